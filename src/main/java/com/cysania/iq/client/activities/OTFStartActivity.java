/*
 * Entry screen for the test: shows pass statistics and a rules paragraph with tappable links, and
 * sets up the start button for the status the server reports. Data comes either from a "result"
 * JSON string extra or, when that extra is empty, from a GET to "/app/otf" handled by
 * OtfStartCallback. onResume repeats that request once when AppConstants.loggedIn is set, then
 * clears the flag. bindStatus turns resultObject into scorePay, challengeLeft and userScore, fills
 * the "[S]" placeholder that readIntent leaves in rulesHtml, and hands the status to the start
 * button's listener. showConfirmDialog builds the payment dialog from a price, scorePay and the
 * activity's challengeLeft.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;

import app.base.BaseActivity;
import app.callbacks.ResultHandler;
import app.util3.CommonUtil;
import compat.ColorUtils;
import app.config.AppConstants;
import app.dialog.CheckBoxExclusiveListener;
import app.dialog.DialogHelper;
import app.dialog.PayOptionClickListener;
import app.net2.HttpUtils2;
import network.HttpClient;
import app.resolve.AppUtils;

import java.lang.ref.SoftReference;

public class OTFStartActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public ImageView iconView;
    public TextView rulesView;
    public TextView titleView;
    public TextView hintView;
    public LinearLayout container;
    public TextView contentText;
    public Button historyButton;
    public Button startButton;
    public String rulesHtml;

    public int screenWidth;
    public String resultJson;
    public CircularProgressView progressView;

    public JSONObject resultObject;
    public String scorePay;
    public String challengeLeft;
    public String userScore;

    /**
     * Builds the payment dialog: it inflates pop_otf_pay into an AlertDialog, enables each of the
     * two payment checkboxes only when its balance is enough, pre-checks a default, and passes
     * both parsed amounts to PayOptionClickListener. The scan count comes from
     * activity.challengeLeft, which bindStatus sets and defaults to "0".
     */
    public static void showConfirmDialog(final OTFStartActivity activity,
                                         String otfPay, final String
                                                 scorePay) {
        String userScore = activity.challengeLeft;

        ResultHandler handler = new ResultHandler(
                15,
                activity, otfPay);
        String originalPrice = DialogHelper.payAmount;
        // The activity parameter stays strongly reachable for the whole method, so each
        // contextRef.get() below returns it.
        SoftReference<Context> contextRef = new SoftReference<>(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get(),
                DialogHelper.getDialogTheme());
        View popupView = View.inflate(contextRef.get(), R.layout.pop_otf_pay, null);
        if (HttpUtils2.isNightMode()) {
            popupView.setBackgroundResource(R.drawable.pop_otf_pay_night);
        } else {
            popupView.setBackgroundResource(R.drawable.pop_otf_pay_day);
        }

        final AlertDialog dialog = builder.create();
        DialogHelper.applyShowListener(dialog);
        // The custom popup replaces the window content only after show(), which is when the
        // AlertDialog's window has been built.
        dialog.show();
        dialog.getWindow().setContentView(popupView);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvOriginalPrice = (TextView) popupView.findViewById(R.id.otf_pay_original_price);
        CheckBox fromScoreCheckBox = (CheckBox) popupView.findViewById(R.id.otf_pay_from_score);
        CheckBox fromScanCheckBox = (CheckBox) popupView.findViewById(R.id.otf_pay_from_scan);
        Button noPayButton = (Button) popupView.findViewById(R.id.otf_pay_no_pay_button);
        Button payButton = (Button) popupView.findViewById(R.id.otf_pay_button);
        TextView textView = (TextView) popupView.findViewById(R.id.otf_user_score_text);
        TextView textViewThree = (TextView) popupView.findViewById(R.id.otf_pay_scan_text);
        textViewThree.setText(contextRef.get().getString(R.string.otf_start_activity_dialog_scan_score_first)
                + userScore + contextRef.get().getString(R.string.otf_start_activity_dialog_scan_score_second));
        // A null price is shown as "1998" in the pay text; the amount checks below use scorePay,
        // not this value.
        if (otfPay == null) {
            otfPay = "1998";
        }
        int textColor;
        if (HttpUtils2.isNightMode()) {
            textColor = R.color.otf_pay_disable_color_night;
        } else {
            textColor = R.color.otf_pay_disable_color_day;
        }
        textView.setText(contextRef.get().getString(R.string.otf_start_activity_pay_text_first)
                + otfPay
                + contextRef.get().getString(R.string.otf_start_activity_pay_text_second));
        boolean scoreEnable = false;
        // A null scorePay counts as 0. The score option is greyed out and disabled below 1998, so
        // "1500" disables it and "2000" leaves it enabled.
        int scoreValue = Integer.parseInt(scorePay == null ? "0" : scorePay);
        if (scoreValue < 1998) {
            fromScoreCheckBox.setChecked(false);
            fromScoreCheckBox.setEnabled(false);
            textView.setTextColor(contextRef.get().getResources().getColor(textColor));
            if (HttpUtils2.isNightMode()) {
                fromScoreCheckBox.setButtonDrawable(R.drawable.disable_uncheck_night_bg);
            } else {
                fromScoreCheckBox.setButtonDrawable(R.drawable.disable_uncheck_day_bg);
            }
        } else {
            scoreEnable = true;
        }
        boolean scanEnable = false;
        // The scan option needs a challengeLeft count of at least 1; 0 greys it out and disables
        // it.
        int userScoreValue = Integer.parseInt(scorePay == null ? "0" : userScore);
        if (userScoreValue < 1) {
            fromScanCheckBox.setChecked(false);
            fromScanCheckBox.setEnabled(false);
            textViewThree.setTextColor(contextRef.get().getResources().getColor(textColor));
            if (HttpUtils2.isNightMode()) {
                fromScanCheckBox.setButtonDrawable(R.drawable.disable_uncheck_night_bg);
            } else {
                fromScanCheckBox.setButtonDrawable(R.drawable.disable_uncheck_day_bg);
            }
        } else {
            scanEnable = true;
        }
        tvOriginalPrice.setText(Html.fromHtml(contextRef.get().getString(R.string.otf_start_activity_original_price_text)
                + "<font color=\"#ff9d17\">" + scorePay + "</font>"));
        // When both options are available, scan is pre-checked and both stay clickable. When only
        // one is available, it is checked and locked. When neither is available, the score box
        // stays unchecked and disabled.
        if (scoreEnable && scanEnable) {
            fromScanCheckBox.setChecked(true);
        } else if (scanEnable) {
            fromScanCheckBox.setChecked(true);
            fromScanCheckBox.setEnabled(false);
        } else if (scoreEnable) {
            fromScoreCheckBox.setChecked(true);
            fromScoreCheckBox.setEnabled(false);
        } else {
            fromScoreCheckBox.setChecked(false);
            fromScoreCheckBox.setEnabled(false);
        }

        // Both listeners receive the same pair of boxes; index 0 is given to the scan box's
        // listener and 1 to the score box's.
        fromScanCheckBox.setOnClickListener(new CheckBoxExclusiveListener
                (fromScanCheckBox, fromScoreCheckBox, 0));
        fromScoreCheckBox.setOnClickListener(new CheckBoxExclusiveListener
                (fromScanCheckBox, fromScoreCheckBox, 1));

        // This uses 1990, not the 1998 above: a scorePay of 1995 with no challenges left disables
        // the score box but keeps the default pay button text.
        if (scoreValue < 1990 && userScoreValue < 1) {
            payButton.setText(contextRef.get().getString(R.string.otf_start_activity_pay_text_third));
        }
        noPayButton.setOnClickListener(new DismissDialogListener(dialog,
                7));
        payButton.setOnClickListener(new PayOptionClickListener(scoreValue,
                userScoreValue, contextRef, dialog, fromScanCheckBox, handler));
    }

    /**
     * The empty "result" extra makes initData fetch the status from "/app/otf" instead of parsing
     * JSON.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, OTFStartActivity.class);
        intent.putExtra("result", "");
        activity.startActivity(intent);
    }

    @Override
    public final void readIntent() {
        // The rules are joined as HTML. The links with hrefs "num" and "otfques" are later turned
        // into LinkSpans by bindStatus, and "[S]" stays in place until bindStatus fills it with
        // scorePay.
        rulesHtml = getString(R.string.otf_start_activity_rule_one);
        rulesHtml += "<br/>" + getString(R.string.otf_start_activity_rule_two) + " <a href=\"num\">[S]</a>";
        rulesHtml += getString(R.string.otf_start_activity_rule_three) + "<a href=\"num\">1</a>";
        rulesHtml += getString(R.string.otf_start_activity_rule_four) + "(<a href=\"otfques\">" + getString(R.string.otf_start_activity_rule_five) + "</a>)。";
        resultJson = getIntent().getStringExtra("result");
    }

    @Override
    public final void initData() {
        // A missing or empty extra triggers the request with callback codes 3 and 4. Otherwise the
        // JSON is parsed and bound at once, which needs startButton, contentText and progressView
        // from initView.
        if (TextUtils.isEmpty(resultJson)) {
            HttpClient.getRequest("/app/otf",
                    new OtfStartCallback(this,
                            3),
                    new OtfStartCallback(this, 4));
        } else {
            resultObject = JSON.parseObject(resultJson);
            bindStatus();
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initView() {
        setContentView(R.layout.otf_start_activity);
        AppUtils.setupTitleBar(this, getString(R.string.otf_start_activity_title_text));
        iconView = (ImageView) findViewById(R.id.common_activity_title_icon);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.otf_question_icon));
        titleView = (TextView) findViewById(R.id.otf_start_activity_score_text);
        rulesView = (TextView) findViewById(R.id.otf_start_activity_rank_text);
        hintView = (TextView) findViewById(R.id.otf_start_activity_average_text);
        progressView = (CircularProgressView) findViewById(R.id.common_activity_loading);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, com.viewpagerindicator.R.color.app_title));
        container = (LinearLayout) findViewById(R.id.report_card_panel_container);
        contentText = (TextView) findViewById(R.id.otf_start_activity_rule_text);
        historyButton = (Button) findViewById(R.id.otf_start_activity_history_button);
        screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        Button backButton=(Button) findViewById(R.id.nav_LeftButton);
        backButton.setOnClickListener(new NavClickListener(this,0));
        if (HttpUtils2.isNightMode()) {
            container.setBackgroundResource(R.drawable.report_card_panel_bg);
            iconView.setImageDrawable(getResources().getDrawable(R.drawable.otf_question_icon_night));
        }
        progressView.setVisibility(View.VISIBLE);
        iconView.setOnClickListener(new NavClickListener(this, 1));
        startButton = (Button) findViewById(R.id.otf_start_activity_start_button);
        // The history button is pushed down by (screenWidth - 32dp) * 82 / 294 using integer
        // division. If dip2px(32) were 96 on a 1080 px screen, that is 984 * 82 / 294 = 274.
        int progressHeight = (screenWidth - CommonUtil.dip2px(32)) * 82 / 294;
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams)
                        historyButton.getLayoutParams();
        layoutParams.topMargin = progressHeight;
        historyButton.setOnClickListener(new NavClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        // The flag makes the status reload once, with callback codes 1 and 2, and is cleared so
        // later resumes don't fetch again; super.onResume still runs in every case.
        if (AppConstants.loggedIn) {
            startButton.setText("开始测试");
            progressView.setVisibility(View.VISIBLE);
            HttpClient.getRequest("/app/otf",
                    new OtfStartCallback(this,
                            1),
                    new OtfStartCallback(this, 2));
            AppConstants.loggedIn = false;
        }
        super.onResume();
    }

    /**
     * Needs resultObject to be set, and its "status" must be present, because a switch on a null
     * String throws NullPointerException. "notemail" hides the spinner and shows the email dialog.
     * "pointed", "fail", "pass" and "finish" all set the second button text. Any other status
     * leaves the button text as it was.
     */
    public final void bindStatus() {
        String value = resultObject.getString("status");
        switch (value) {
            case "notemail":
                progressView.setVisibility(View.GONE);
                showNotEmailDialog();
                break;
            case "pointed":
                startButton.setText(getString(R.string.otf_start_activity_button_text_second));
                break;
            case "fail":
                startButton.setText(getString(R.string.otf_start_activity_button_text_second));
                break;
            case "pass":
                startButton.setText(getString(R.string.otf_start_activity_button_text_second));
                break;
            case "finish":
                startButton.setText(getString(R.string.otf_start_activity_button_text_second));
                break;
        }
        challengeLeft = resultObject.getString("challengeLeft");
        scorePay = resultObject.getString("scorepay");
        // A missing "scorepay" becomes "0", so the "[S]" in the rules and the dialog amount check
        // read 0.
        scorePay = scorePay == null ? "0" : resultObject.getString("scorepay");
        resultObject.getString("otfpay");
        String allNum = resultObject.getString("allNum");
        String passNum = resultObject.getString("passNum");
        // The rulesHtml field keeps its "[S]", so each bindStatus call shows the current scorePay.
        Spanned qaNote = Html.fromHtml(rulesHtml.replace("[S]", scorePay));
        contentText.setText(qaNote);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence qaHtml = contentText.getText();
        // clearSpans removes every span that fromHtml produced, styling included, so only the
        // LinkSpans re-added at each original URLSpan's range remain in the text.
        if (qaHtml instanceof Spannable) {
            int end = qaHtml.length();
            Spannable spanned = (Spannable) contentText.getText();
            URLSpan[] urlSpans = spanned.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(qaHtml);
            spannableStringBuilder.clearSpans();
            // 用自定义的链接点击处理替换原有的 URLSpan
            for (URLSpan urlSpan : urlSpans) {
                LinkSpan linkSpan = new LinkSpan(this, urlSpan.getURL(), 2);
                spannableStringBuilder.setSpan(linkSpan, spanned.getSpanStart(urlSpan), spanned.getSpanEnd(urlSpan),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentText.setText(spannableStringBuilder);
        }
        if (challengeLeft == null) challengeLeft = "0";
        int allNumNumber = Integer.parseInt(allNum == null ? "0" : allNum);
        int passNumNumber = Integer.parseInt(passNum == null ? "0" : passNum);
        // The pass rate is passNum * 100 / allNum with two decimals, so 37 passes out of 120 shows
        // "30.83%". An allNum of 0 gives "0.00%" instead of dividing by zero.
        String average = String.format("%.2f",
                allNumNumber == 0 ? (float) 0 : ((float) passNumNumber * 100) / allNumNumber);
        average += "%";
        titleView.setText(allNumNumber + "");
        rulesView.setText(passNumNumber + "");
        hintView.setText(average);
        // userScore comes from currentUserInfo first, then specificUserInfo, and is "0" when
        // neither is set.
        if (AppConstants.currentUserInfo != null) {
            userScore = AppConstants.currentUserInfo.getScore();
        } else if (AppConstants.specificUserInfo != null) {
            userScore = AppConstants.specificUserInfo.getScore();
        } else {
            userScore = String.valueOf(0);
        }
        // The listener is rebuilt on every bind with code 5 and the raw status string, so it
        // always sees the latest status.
        startButton.setOnClickListener(new MultiClickListener(5, this, value));
    }

    /**
     * Shown for status "notemail": a confirm dialog with an empty third text, cancel and resend
     * button labels, an OtfStartCallback with code 0 and a StatsCallback with code 28.
     */
    public final void showNotEmailDialog() {
        DialogHelper.showConfirmDialog(this,
                getString(R.string.dialog_alert_title_text),
                getString(R.string.otf_start_activity_dialog_content),
                "",
                getString(R.string.dialog_cancel_button_text),
                getString(R.string.sign_in_activity_resend_text),
                new OtfStartCallback(this, 0),
                new StatsCallback(28));
    }
}
