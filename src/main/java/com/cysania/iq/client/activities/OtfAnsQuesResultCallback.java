/*
 * Handles the server reply for one page of a timed test in OTFAnsQuesActivity. It sets the next
 * and submit buttons for the page, parses the reply into questionRoot and updates progress. It
 * then either leaves for the finish screen, or keeps the countdown in step with the server's
 * remaining time and draws the question and its option buttons. A question that handleImages
 * accepts goes into the web view, otherwise into the text view, and a reply with no question
 * requests the same page again. onAction closes the activity, and error shows a network-off
 * confirm dialog.
 */
package com.cysania.iq.client.activities;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.OTFQuesRoot;
import com.cysania.iq.client.domain.Vq_options;

import java.util.List;

import compat.ColorUtils;
import app.net2.HttpUtils2;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.common.util.AppUtils;
import app.util.AppHelper;
import callback.ActionCallback;
import session.UserSession;
import app.util3.CommonUtil;

public final class OtfAnsQuesResultCallback implements ActionCallback, OnSuccess, OnFailure {

    public final int mode;
    public final OTFAnsQuesActivity activity;

    public OtfAnsQuesResultCallback(OTFAnsQuesActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }


    }

    @Override
    public final void error(int i, String str) {
        DialogHelper.showDefaultConfirmDialog(this.activity, this.activity.getString(R.string.confirm_title_hint), this.activity.getString(R.string.confirm_network_off_hint), "", new AccountActivity(19, this), new UserInfoCallback(25));
    }

    @Override
    public final void result(JSONObject json, String str) {
        // Page 30 turns the next button into an orange submit label with no drawable and hides the
        // separate submit button. Any other page shows the btn_do_not_understand_hint label with a
        // right-hand arrow chosen by night mode.
        if (this.activity.requestPage == 30) {
            this.activity.nextButton.setText(Html.fromHtml("<font color=\"#ff9d17\">" + this.activity.getString(R.string.dialog_submit_answer_hint) + "</font>"));
            this.activity.nextButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            this.activity.submitButton.setVisibility(View.GONE);
        } else {
            this.activity.nextButton.setText(this.activity.getString(R.string.btn_do_not_understand_hint));
            if (HttpUtils2.isNightMode()) {
                this.activity.nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_double_arrow_green, 0);
            } else {
                this.activity.nextButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.errorDrawable, null);
            }
            this.activity.submitButton.setVisibility(View.VISIBLE);
        }
        // Everything below reads questionRoot, which replaces the activity's previous page.
        this.activity.questionRoot = JSON.parseObject(str, OTFQuesRoot.class);
        String left_min = this.activity.questionRoot.getLeft_min();
        String left_sec = this.activity.questionRoot.getLeft_sec();
        int progress = this.activity.requestPage;
        this.activity.progressBar.setProgress(progress);
        this.activity.progressText.setText(new StringBuilder().append(this.activity.requestPage).toString());
        // A finished paper returns here, before the timer or the question views are touched.
        if ("finish".equals(this.activity.questionRoot.getStatus())) {
            this.activity.loadingView.setVisibility(View.GONE);
            OTFTestFinishActivity.start(this.activity);
            this.activity.finish();
            CommonUtil.showToast(this.activity.getString(R.string.toast_finish_paper_hint));
            return;
        }
        // Compares the server's minutes with the minutes on the running clock; a gap above 2 marks
        // the clock for resync. For example, left_min "25" against a shown "21:40" gives 4. An
        // empty or non-numeric value throws NumberFormatException, which is caught so the page
        // still renders.
        if (this.activity.timer != null) {
            String[] split = this.activity.timeText.getText().toString().split(":");
            try {
                if (Math.abs(Integer.valueOf(left_min).intValue() - Integer.valueOf(split[0]).intValue()) > 2) {
                    this.activity.loaded = true;
                }
                String minutes = split[0];
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Feeds the server's remaining time straight into the tick handler, which only rewrites
        // the clock text. For example, left_min "3" and left_sec "20" give (20 + 180) * 1000 =
        // 200000 ms, shown as "03:20".
        if (this.activity.loaded && this.activity.timer != null && !TextUtils.isEmpty(left_min) && !TextUtils.isEmpty(left_sec)) {
            this.activity.timer.onTick((long) ((Integer.valueOf(left_sec).intValue() + (Integer.valueOf(left_min).intValue() * 60)) * 1000));
            this.activity.loaded = false;
        }
        // The first reply creates and starts the mode 4 timer. Missing minutes or seconds count as
        // 0 and set loaded, so the next reply resyncs the clock. The product is formed in int
        // before widening, so it holds only up to about 2147483 seconds.
        if (this.activity.timer == null) {
            if (TextUtils.isEmpty(left_min)) {
                this.activity.loaded = true;
                left_min = "0";
            }
            if (TextUtils.isEmpty(left_sec)) {
                this.activity.loaded = true;
                left_sec = "0";
            }
            long intValue = (long) (((Integer.valueOf(left_sec).intValue() + (Integer.valueOf(left_min).intValue() * 60)) * 1000));
            this.activity.timer = new MultiCountDownTimer(this.activity, intValue, 4);
            this.activity.timer.start();
        }
        OTFQuesRoot questionRoot = this.activity.questionRoot;
        this.activity.contentScroll.scrollTo(0, 0);
        if (questionRoot.getVip_question() != null && questionRoot.getVip_question().getVq_context() != null) {
            this.activity.lastImagePath = questionRoot.getVip_question().getVq_context();
            // handleImages decides from the question text whether the web view or the plain text
            // view shows it.
            if (this.activity.handleImages(this.activity.lastImagePath)) {
                this.activity.questionText.setVisibility(View.GONE);
                this.activity.webView.setVisibility(View.VISIBLE);
                String content = UserSession.adjustThumbnailUrl(this.activity.lastImagePath, "big");
                this.activity.webView.loadUrl("file:///android_asset/editor.html");
                AppUtils.restrictWebView(this.activity.webView);
                this.activity.webView.getSettings().setJavaScriptEnabled(true);
                this.activity.webView.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, android.R.color.transparent));
                // The JavaScript interface is registered under the name "imagelistner" before the
                // content is loaded, with JavaScript switched on just above, so page script can
                // reach it.
                this.activity.webView.addJavascriptInterface(this.activity.new JavascriptInterface(this.activity), "imagelistner");
                AnswerWebViewClient webViewClient = new AnswerWebViewClient(3);
                webViewClient.webView = this.activity.webView;
                this.activity.webView.setWebViewClient(webViewClient);
                AppUtils.wrapWebViewClient(this.activity.webView);
                this.activity.webView.getSettings().setDefaultTextEncodingName("UTF-8");
                this.activity.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            } else {
                this.activity.questionText.setVisibility(View.VISIBLE);
                this.activity.webView.setVisibility(View.GONE);
                Spanned fromHtml = Html.fromHtml(AppHelper.formatHtml(this.activity.lastImagePath, false));
                this.activity.questionText.setText(fromHtml);
            }
            // An empty question text hides the text view even after the branch above showed it.
            if (TextUtils.isEmpty(this.activity.lastImagePath)) {
                this.activity.questionText.setVisibility(View.GONE);
            }
            this.activity.optionsLayout.removeAllViews();
            this.activity.pendingImageUrl = questionRoot.getVip_question().getVuq_id();
            this.activity.questions = questionRoot.getQuestion_list();
            List vq_options = questionRoot.getVip_question().getVq_options();
            View.OnClickListener clickListener = new OtfAnswerClickListener(this.activity, 6);
            android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Creates one button per option, labelled from 'A' by adding the index to 65, so index
            // 2 reads "C、" followed by the option text. The tag holds the 1-based index, so that
            // button carries 3, and all buttons share one click listener.
            for (int i = 0; i < vq_options.size(); i++) {
                Button button = new Button(BaseApplication.instance);
                button.setText((((char) (i + 65)) + "、") + ((Vq_options) vq_options.get(i)).getContext());
                button.setAllCaps(false);
                button.setTag(Integer.valueOf(i + 1));
                button.setLayoutParams(layoutParams);
                button.setLineSpacing(3.0f, 1.2f);
                // The background follows isNightMode, using the night drawable at alpha 150 of
                // 255, while the text colour follows the separate "toggleViewNight" preference.
                if (HttpUtils2.isNightMode()) {
                    Drawable drawable = BaseApplication.instance.getResources().getDrawable(R.drawable.btn_topic_bg_night);
                    String tempFilePath = AppConstants.tempFilePath;
                    drawable.setAlpha(150);
                    button.setBackground(drawable);
                } else {
                    button.setBackgroundResource(R.drawable.btn_topic_bg_white);
                }
                button.setMinHeight(CommonUtil.dp(48.0f));
                button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                int padding = CommonUtil.dp(16.0f);
                button.setPadding(padding, padding, padding, padding);
                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    button.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.white));
                } else {
                    button.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_base_font_color));
                }
                button.setTextSize(16.0f);
                button.setOnClickListener(clickListener);
                // An option the server marks with select "true" gets placeholderDrawable on its
                // right side.
                if ("true".equals(((Vq_options) vq_options.get(i)).getSelect())) {
                    button.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.placeholderDrawable, null);
                }
                this.activity.optionsLayout.addView(button);
            }
        } else {
            // With no question in the reply, the same page is requested again; the loading view is
            // hidden below in either case.
            this.activity.loadQuestions(this.activity.requestPage);
        }
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
