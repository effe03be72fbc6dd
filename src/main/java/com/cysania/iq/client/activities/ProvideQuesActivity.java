/*
 * Drives a form for submitting a new quiz question, or for resubmitting a refused one when the
 * intent carries isRefuse. Draft values live in Prefs under provide_ques_* keys, and the
 * validators, refreshView and submitQuestion read them back from there. readIntent restores the
 * type, difficulty, score and choice picks from a dash-joined draft string before initView builds
 * the screen, and initData loads the score rules. onResume re-runs refreshView, so the check marks
 * follow the latest draft. checkAndSubmit validates type, content and answer in that order, asks
 * for a captcha when needed, then posts the form.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.http.RequestParams;
import com.viewpagerindicator.R;
import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.util3.CommonUtil;
import compat.ColorCompat;
import config.AppConfig;
import app.dialog.ClientHolder;
import app.dialog.DialogHelper;
import app.dialog.ImageClickListener;
import app.dialog.EditClickListener;
import session.UserSession;
import navigation.ActivityNavigator;
import prefs.Prefs;
import tags.TagUtils;
import titlebar.TitleBarUtils;
import ui.UiUtils;
import util.AppUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Implements View.OnClickListener so one onClick serves the submit button, the type, content and
 * answer rows and the original-work row. Other widgets use ProvideQuesOptionListener instances,
 * and the integer passed to each one picks its behaviour.
 */
public class ProvideQuesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The type, difficulty, score and choice radios belong to the type dialog. They are reassigned
     * from its newly inflated view every time that dialog opens, so they stay null until the first
     * opening and then point at the latest dialog.
     */
    public RadioButton typeRadio0;
    public RadioButton typeRadio4;
    public RadioButton typeRadio5;
    public RadioButton typeRadio2;
    public RadioButton typeRadio1;
    public RadioButton ageRadio1;
    public RadioButton ageRadio2;
    public RadioButton ageRadio3;
    public RadioButton ageRadio4;
    public RadioButton ageRadio5;
    public RadioButton scoreRadio0;
    public RadioButton scoreRadio1;
    public RadioButton scoreRadio2;
    public RadioButton scoreRadio3;
    public RadioButton scoreRadio4;
    public RadioButton scoreRadio5;
    public RadioButton scoreRadio6;
    public RadioButton scoreRadio7;
    public RadioButton scoreRadio8;
    public RadioButton scoreRadio9;
    public RadioButton scoreRadio10;
    public RadioButton choiceRadio0;
    public RadioButton choiceRadio1;
    public RadioButton choiceRadio2;
    public RadioButton choiceRadio3;
    public RadioButton choiceRadio4;
    public RadioButton choiceRadio5;
    public RadioButton choiceRadio6;
    public RelativeLayout contentLayout;
    public RelativeLayout chooseLayout;
    public RelativeLayout typeLayout;
    public RelativeLayout yuanchuangLayout;
    public CircularProgressView progressView;
    public ImageView contentCheckIcon;
    public ImageView answerCheckIcon;
    public LinearLayout typeGroupLayout;

    public Button submitButton;
    public CheckBox yuanchuangCheck;

    public EditText adminReasonInput;
    public LinearLayout adminReasonLayout;

    /**
     * Index of the picked score radio, 0 to 10, which setChoiceItems also uses to index
     * iconResIds. The value -1 means nothing is chosen; readIntent overwrites it from the draft
     * string.
     */
    public int scoreIndex = -1;
    /**
     * Index of the picked choice radio, 0 to 6. While it is -1, the choice row stays hidden when
     * the type dialog opens.
     */
    public int choiceIndex = -1;
    /**
     * Score text shown in the type dialog. updateScore rebuilds it, and readIntent restores it
     * from the optional seventh dash-separated part of the draft.
     */
    public String scoreDisplay;
    public TextView tipsView;
    public TextView scoreHintView;
    public TextView scoreTextView;
    public TextView tagTitleView;
    public TextView yuanchuangLabel;
    /**
     * Type code that validateType accepts only as "0", "1", "2", "4" or "5". Type "2" skips the
     * answer section and shows helpScore, and type "5" divides scores by qRewardTimes.
     */
    public String questionType;
    /**
     * Difficulty code "1" to "5", one per age radio. It is sent as the age parameter only for new
     * questions.
     */
    public String difficulty;
    public String mainTag;
    public String subTag;
    public String copyright;
    public ArrayList<String> chooseList;
    /**
     * The exact value "1" pre-ticks the original-work box in initView; clearDraft resets it to
     * "0".
     */
    public String refuseYuanc;
    public String chooseAnswer;
    /**
     * Sent as captcha_text with every submission; starts empty.
     */
    public String captchaText = "";
    /**
     * Recomputed in submitQuestion as "1" or "0" from the original-work box. It is sent as
     * originalcheck when resubmitting and as yuanchuang_apply otherwise.
     */
    public String originalFlag;

    /**
     * Comes from the qId extra and is appended to the edit URL when resubmitting a refused
     * question.
     */
    public String questionId;
    public boolean isRefuse;
    /**
     * Sent as the status parameter, and only in refuse mode.
     */
    public String reviewStatus;
    /**
     * Score rule values from parseScores, kept as strings and parsed to integers in updateScore.
     * scoreExpTimes divides the score into the second figure shown, and qRewardTimes divides both
     * figures further for type "5".
     */
    public String scoreExpTimes;
    public String qRewardTimes;
    public String helpScore;
    /**
     * Parallel arrays from parseScores: entry i of scoreList is the score for the tag named by
     * entry i of nameList.
     */
    public JSONArray scoreList;
    public JSONArray nameList;

    public static final int DEFAULT_INDEX = 0;
    /**
     * The choice row and its two sub-rows inside the type dialog. setChoiceItems shows the top
     * sub-row for more than three choices and the bottom one for more than six.
     */
    public LinearLayout choiceRow;
    public LinearLayout choiceRowTop;
    public LinearLayout choiceRowBottom;
    /**
     * Tip text as HTML. readIntent builds it, and initView renders it with clickable links.
     */
    public String htmlTips;

    public ProvideQuesActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    public static void updateTitle(ProvideQuesActivity provideQuesActivity) {
        String title = "";
        if(provideQuesActivity.yuanchuangCheck.isChecked()) {
            if(provideQuesActivity.copyright.equals("0")) {
                title = provideQuesActivity.getString(R.string.str_1896) + "(" + provideQuesActivity.getString(R.string.copyright0) + ")";
            } else if(provideQuesActivity.copyright.equals("1")) {
                title = provideQuesActivity.getString(R.string.str_1896) + "(" + provideQuesActivity.getString(R.string.copyright1) + ")";
            } else if(provideQuesActivity.copyright.equals("2")) {
                title = provideQuesActivity.getString(R.string.str_1896) + "(" + provideQuesActivity.getString(R.string.copyright2) + ")";
            } else {
                title = provideQuesActivity.getString(R.string.str_1896);
            }
        } else {
            title = provideQuesActivity.getString(R.string.str_1896);
        }
        provideQuesActivity.yuanchuangLabel.setText(Html.fromHtml(title));
    }


    /**
     * 清空草稿箱
     */
    public static void clearDraft(ProvideQuesActivity activity) {
        // Each draft key is set to an empty string rather than removed, except chooseListShare, so
        // later getString calls with a "" default see the same empty value. refuse_ques_yuanc goes
        // back to "0" to match readIntent's default, while provide_ques_copyright and
        // provide_ques_reasonadmin are not touched here.
        Prefs.putString("provide_ques_tag1", "");
        Prefs.putString("provide_ques_tag2", "");
        Prefs.putString("provide_ques_tag3", "");
        Prefs.putString("provide_ques_content", "");
        Prefs.putString("provide_ques_tips", "");
        Prefs.putString("provide_ques_source", "");
        Prefs.putString("provide_ques_sourceurl", "");
        Prefs.putString("provide_ques_rightanswer", "");
        Prefs.putString("provide_ques_quesanalysis", "");
        Prefs.putString("provide_ques_type", "");
        Prefs.putString("provide_ques_confuse_choose", "");
        Prefs.remove("chooseListShare");
        Prefs.putString("provide_ques_chooseanswer", "");
        Prefs.putString("refuse_ques_yuanc", "0");
        Objects.toString(Prefs.getList("chooseListShare"));
    }

    @Override
    public final void readIntent() {
        // The tip mixes localized strings with two anchors. initView later replaces each anchor's
        // URLSpan with a KeyFormatClickListener that receives the href.
        htmlTips = getString(R.string.str_2176) + ":<br/>"
                + getString(R.string.str_2177) + "<a href=\"https://www.quizsite.example/group/topic/35395/\">" + getString(R.string.str_2178) + "</a>。<br/>"
                + getString(R.string.str_2179) + "<br/>"
                + getString(R.string.str_2180) + "<br/>"
                + getString(R.string.str_2181) + "<a href=\"123456789\">123456789</a>。";

        // isRefuse switches the screen to resubmitting a refused question. In that mode the admin
        // reason box shows, some type options are locked and submitQuestion posts to the edit
        // endpoint.
        isRefuse = getIntent().getBooleanExtra("isRefuse", false);
        questionId = getIntent().getStringExtra("qId");

        // The draft type string is dash-joined as
        // type-difficulty-scoreIndex-choiceIndex-mainTag-subTag, with an optional seventh part for
        // scoreDisplay. For example, "0-3-2-1-A-B" gives type "0", difficulty "3", scoreIndex 2,
        // choiceIndex 1, mainTag "A" and subTag "B". A part that itself contains a dash shifts
        // every later field.
        String provide_ques_type = Prefs.getString("provide_ques_type", "");
        refuseYuanc = Prefs.getString("refuse_ques_yuanc", "0");
        copyright = Prefs.getString("provide_ques_copyright", "0");
        if(!TextUtils.isEmpty(provide_ques_type)) {
            try {
                String[] ques_types = provide_ques_type.split("-");
                questionType = ques_types[0];
                difficulty = ques_types[1];
                scoreIndex = Integer.valueOf(ques_types[2]);
                choiceIndex = Integer.valueOf(ques_types[3]);
                mainTag = ques_types[4];
                subTag = ques_types[5];
                if (ques_types.length > 6) {
                    scoreDisplay = ques_types[6];
                }
            } catch (Exception e) {
                // Fewer than six parts or a non-numeric index ends up here and clears the stored
                // draft string. Fields assigned before the failing part keep their new values.
                Prefs.putString("provide_ques_type", "");
                e.printStackTrace();
            }
        }

        // A stored choice list replaces chooseList only when it is non-empty. An empty saved list
        // leaves chooseList null, and validateAnswer then fails for types "4" and "1".
        ArrayList<String> chooseList2 = Prefs.getList("chooseListShare");
        Objects.toString(chooseList2);
        if (chooseList2 != null && chooseList2.size() > 0)
            chooseList = Prefs.getList("chooseListShare");
    }

    @Override
    public final void initData() {
        // Parses the last response cached under the MD5 of URL_ADD_QUES first, so score rules
        // exist before the request below returns. The fresh response goes to ProvideQuesListener
        // mode 4, and errors go to ErrorCallback3 mode 13.
        String result = Prefs.getString(CommonUtil.md5(AppConfig.URL_ADD_QUES), "");
        if (!TextUtils.isEmpty(result)) {
            parseScores(result);
        }
        ApiClient.getRequest("/index/add?p=1", new ProvideQuesListener(this, 4), new ErrorCallback3(13));
    }

    @Override
    public final void initView() {
        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.activity_provide_ques);
        View.inflate(this, R.layout.activity_provide_ques, null);
        TitleBarUtils.setup(this, getString(R.string.str_1303));
        findViewById(R.id.title);

        progressView = (CircularProgressView) findViewById(R.id.waiting);
        int color = ColorCompat.getColor(BaseApplication.instance, R.color.app_title);
        progressView.setColor(color);

        submitButton = (Button) findViewById(R.id.btn_right_title);
        tagTitleView = (TextView) findViewById(R.id.tv_tag_title);
        typeLayout = (RelativeLayout) findViewById(R.id.ques_type_layout);
        ScrollView allScroll = (ScrollView) findViewById(R.id.scrollcheck);
        contentLayout = (RelativeLayout) findViewById(R.id.ques_content);
        chooseLayout = (RelativeLayout) findViewById(R.id.ques_answer);
        yuanchuangLayout = (RelativeLayout) findViewById(R.id.yuanchuang_layout);

        adminReasonLayout = (LinearLayout) findViewById(R.id.ll_ques_reasonadmin);

        adminReasonInput = (EditText) findViewById(R.id.admin_reason_input);
        // Only a refused question shows the admin reason box, pre-filled with the reason saved in
        // the draft.
        if (isRefuse) {
            adminReasonLayout.setVisibility(View.VISIBLE);
            adminReasonInput.setText(Prefs.getString("provide_ques_reasonadmin", ""));
        }

        yuanchuangCheck = (CheckBox) findViewById(R.id.yuanchuang_check);
        yuanchuangLabel = (TextView) findViewById(R.id.yuanchuang_label);

        contentCheckIcon = (ImageView) findViewById(R.id.content_check);
        answerCheckIcon = (ImageView) findViewById(R.id.answer_check);
        tipsView = (TextView) findViewById(R.id.tips);
        // LinkMovementMethod makes the anchors in the rendered HTML respond to taps.
        tipsView.setText(Html.fromHtml(htmlTips));
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());

        if (copyright == null && "".equals(copyright)) {
            copyright = "0";
        }

        // Only the exact string "1" ticks the box; anything else, including null, leaves it
        // unticked.
        if (TextUtils.equals(refuseYuanc, "1")) {
            yuanchuangCheck.setChecked(true);
        } else {
            yuanchuangCheck.setChecked(false);
        }

        String title = getString(R.string.str_1896);
        if(yuanchuangCheck.isChecked()) {
            if(copyright.equals("0")) {
                title = new StringBuilder(title).append("(").append(getString(R.string.copyright0)).append(")").toString();
                yuanchuangLabel.setText(Html.fromHtml(title));
            } else if(copyright.equals("1")) {
                title = new StringBuilder(title).append("(").append(getString(R.string.copyright1)).append(")").toString();
                yuanchuangLabel.setText(Html.fromHtml(title));
            } else if(copyright.equals("2")) {
                title = new StringBuilder(title).append("(").append(getString(R.string.copyright2)).append(")").toString();
                yuanchuangLabel.setText(Html.fromHtml(title));
            }
        } else {
            yuanchuangLabel.setText(Html.fromHtml(title));
        }

        // Label taps and check changes go to external handlers, each in mode 0. The check box is
        // also registered with this activity's onClick below, but the switch has no case for its
        // id, so such taps end in default.
        yuanchuangLabel.setOnClickListener(new ProvideQuesOptionListener(this, 0));
        yuanchuangCheck.setOnCheckedChangeListener(new CheckedChangeHandler(0, this));

        /**
         * 设置可以点击链接
         */
        CharSequence text = tipsView.getText();
        // Links are rewritten only when the displayed text is Spannable; otherwise the URLSpans
        // from Html.fromHtml stay as they are.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tipsView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // Copies the text and removes every span from the copy, including any non-link
            // styling. It then puts a KeyFormatClickListener in mode 3 over each former URLSpan
            // range, with that span's href.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan url : urls) {
                KeyFormatClickListener myFilter = new KeyFormatClickListener(this,
                        url.getURL(), 3);
                style.setSpan(myFilter, sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tipsView.setText(style);
        }

        // The left title button is handled by ProvideQuesOptionListener mode 1, and the right one
        // becomes the visible submit button.
        Button draftButton = (Button) findViewById(R.id.btn_left_title);
        draftButton.setOnClickListener(new ProvideQuesOptionListener(this, 1));
        submitButton.setText(getString(R.string.str_1304));
        submitButton.setVisibility(View.VISIBLE);
        typeLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        chooseLayout.setOnClickListener(this);
        yuanchuangCheck.setOnClickListener(this);
        yuanchuangLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Type "2" has no answer section. refreshView applies the same rule again on every resume.
        if(TextUtils.equals(questionType, "2")) {
            chooseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == 0 && resultCode == RESULT_OK) {
                chooseList = data.getStringArrayListExtra("chooseList");
                chooseAnswer = data.getStringExtra("chooseanswer");
                Objects.toString(chooseList);
                if (chooseList != null) {
                    Prefs.putList(chooseList, "chooseListShare");
                }
                if (!TextUtils.isEmpty(chooseAnswer)) {
                    Prefs.putString("provide_ques_chooseanswer", chooseAnswer);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_right_title:
                // In refuse mode a confirm dialog comes first, with its two buttons going to
                // ProvideQuesListener modes 0 and 1. checkAndSubmit is not called on this path.
                if (isRefuse) {
                    DialogHelper.showConfirmDialog(this, getString(R.string.str_1309), getString(R.string.str_1310),
                            "", getString(R.string.str_1311), getString(R.string.str_1312), new ProvideQuesListener(this, 0), new ProvideQuesListener(this, 1));
                    break;
                }
                checkAndSubmit();
                break;
            case R.id.ques_type_layout:
                // A new dialog is built on every tap. show runs before setContentView so the
                // custom view replaces the AlertDialog's own content. Back presses and outside
                // taps cannot cancel it, and the OK button is wired to DialogButtonListener mode
                // 0.
                AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
                View optionView = View.inflate(this, R.layout.dialog_provide_ques_type, null);
                int drawableId = Prefs.isNightMode() ? R.drawable.bg_dialogs_dark
                        : R.drawable.bg_dialogs;
                optionView.setBackgroundResource(drawableId);
                AlertDialog dialog = confirmDialog.create();
                dialog.show();
                AppUtils.makeWindowTransparent(dialog.getWindow());
                dialog.getWindow().setContentView(optionView);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                // 初始化组件
                View ansy1 = optionView.findViewById(R.id.ansy1);
                View ansy2 = optionView.findViewById(R.id.ansy2);
                View ansy3 = optionView.findViewById(R.id.ansy3);
                // Resubmitting hides the three ansy views here and, further down, disables the
                // difficulty radios, so a refused question keeps its difficulty.
                if (isRefuse) {
                    ansy1.setVisibility(View.GONE);
                    ansy2.setVisibility(View.GONE);
                    ansy3.setVisibility(View.GONE);
                }
                typeGroupLayout = (LinearLayout) optionView.findViewById(R.id.type_group);
                scoreHintView = (TextView) optionView
                        .findViewById(R.id.same_score_hint);
                scoreTextView = (TextView) optionView.findViewById(R.id.same_score_text);
                typeRadio0 = (RadioButton) optionView.findViewById(R.id.choose_1);
                typeRadio4 = (RadioButton) optionView.findViewById(R.id.choose_2);
                typeRadio5 = (RadioButton) optionView.findViewById(R.id.choose_3);
                typeRadio2 = (RadioButton) optionView.findViewById(R.id.choose_4);
                typeRadio1 = (RadioButton) optionView.findViewById(R.id.choose_5);

                ageRadio1 = (RadioButton) optionView.findViewById(R.id.choose_age_1);
                ageRadio2 = (RadioButton) optionView.findViewById(R.id.choose_age_2);
                ageRadio3 = (RadioButton) optionView.findViewById(R.id.choose_age_3);
                ageRadio4 = (RadioButton) optionView.findViewById(R.id.choose_age_4);
                ageRadio5 = (RadioButton) optionView.findViewById(R.id.choose_age_5);
                scoreRadio0 = (RadioButton) optionView.findViewById(R.id.choose_score_0);
                scoreRadio1 = (RadioButton) optionView.findViewById(R.id.choose_score_1);
                scoreRadio2 = (RadioButton) optionView.findViewById(R.id.choose_score_2);
                scoreRadio3 = (RadioButton) optionView.findViewById(R.id.choose_score_3);
                scoreRadio4 = (RadioButton) optionView.findViewById(R.id.choose_score_4);
                scoreRadio5 = (RadioButton) optionView.findViewById(R.id.choose_score_5);
                scoreRadio6 = (RadioButton) optionView.findViewById(R.id.choose_score_6);
                scoreRadio7 = (RadioButton) optionView.findViewById(R.id.choose_score_7);
                scoreRadio8 = (RadioButton) optionView.findViewById(R.id.choose_score_8);
                scoreRadio9 = (RadioButton) optionView.findViewById(R.id.choose_score_9);
                scoreRadio10 = (RadioButton) optionView.findViewById(R.id.choose_score_10);
                choiceRadio0 = (RadioButton) optionView.findViewById(R.id.choice_0);
                choiceRadio1 = (RadioButton) optionView.findViewById(R.id.choice_1);
                choiceRadio2 = (RadioButton) optionView.findViewById(R.id.choice_2);
                choiceRadio3 = (RadioButton) optionView.findViewById(R.id.choice_3);
                choiceRadio4 = (RadioButton) optionView.findViewById(R.id.choice_4);
                choiceRadio5 = (RadioButton) optionView.findViewById(R.id.choice_5);
                choiceRadio6 = (RadioButton) optionView.findViewById(R.id.choice_6);

                choiceRow = (LinearLayout) optionView.findViewById(R.id.ques_choice_item);
                choiceRow.setVisibility(View.GONE);
                choiceRowTop = (LinearLayout) optionView.findViewById(R.id.choice_row_top);
                choiceRowBottom = (LinearLayout) optionView.findViewById(R.id.choice_row_bottom);
                // 处理组件
                Button confirmButton = (Button) optionView.findViewById(R.id.dialog_ok);
                confirmButton.setOnClickListener(new DialogButtonListener(this, dialog, 0));

                // Each radio group shares one ProvideQuesOptionListener, and its mode tells the
                // groups apart: 5 for type, 2 for difficulty, 3 for score, 4 for choice.
                ProvideQuesOptionListener typeListener = new ProvideQuesOptionListener(this, 5);
                ProvideQuesOptionListener ageListener = new ProvideQuesOptionListener(this, 2);
                ProvideQuesOptionListener scoreListener = new ProvideQuesOptionListener(this, 3);
                ProvideQuesOptionListener choiceClickListener = new ProvideQuesOptionListener(this, 4);

                typeRadio0.setOnClickListener(typeListener);
                typeRadio4.setOnClickListener(typeListener);
                typeRadio5.setOnClickListener(typeListener);
                typeRadio2.setOnClickListener(typeListener);
                typeRadio1.setOnClickListener(typeListener);

                if (isRefuse) {
                    ageRadio1.setEnabled(false);
                    ageRadio1.setClickable(false);
                    ageRadio2.setEnabled(false);
                    ageRadio2.setClickable(false);
                    ageRadio3.setEnabled(false);
                    ageRadio3.setClickable(false);
                    ageRadio4.setEnabled(false);
                    ageRadio4.setClickable(false);
                    ageRadio5.setEnabled(false);
                    ageRadio5.setClickable(false);
                } else {
                    ageRadio1.setOnClickListener(ageListener);
                    ageRadio2.setOnClickListener(ageListener);
                    ageRadio3.setOnClickListener(ageListener);
                    ageRadio4.setOnClickListener(ageListener);
                    ageRadio5.setOnClickListener(ageListener);
                }

                scoreRadio0.setOnClickListener(scoreListener);
                scoreRadio1.setOnClickListener(scoreListener);
                scoreRadio2.setOnClickListener(scoreListener);
                scoreRadio3.setOnClickListener(scoreListener);
                scoreRadio4.setOnClickListener(scoreListener);
                scoreRadio5.setOnClickListener(scoreListener);
                scoreRadio6.setOnClickListener(scoreListener);
                scoreRadio7.setOnClickListener(scoreListener);
                scoreRadio8.setOnClickListener(scoreListener);
                scoreRadio9.setOnClickListener(scoreListener);
                scoreRadio10.setOnClickListener(scoreListener);
                choiceRadio0.setOnClickListener(choiceClickListener);
                choiceRadio1.setOnClickListener(choiceClickListener);
                choiceRadio2.setOnClickListener(choiceClickListener);
                choiceRadio3.setOnClickListener(choiceClickListener);
                choiceRadio4.setOnClickListener(choiceClickListener);
                choiceRadio5.setOnClickListener(choiceClickListener);
                choiceRadio6.setOnClickListener(choiceClickListener);

                // Re-checks the previous picks from the fields, so reopening the dialog shows the
                // current draft.
                if ("0".equals(questionType)) {
                    typeRadio0.setChecked(true);
                } else if ("4".equals(questionType)) {
                    typeRadio4.setChecked(true);
                } else if ("5".equals(questionType)) {
                    typeRadio5.setChecked(true);
                } else if ("2".equals(questionType)) {
                    typeRadio2.setChecked(true);
                } else if ("1".equals(questionType)) {
                    typeRadio1.setChecked(true);
                }

                typeRadio0.setVisibility(View.VISIBLE);
                typeRadio4.setVisibility(View.VISIBLE);
                typeRadio5.setVisibility(View.VISIBLE);
                typeRadio2.setVisibility(View.VISIBLE);
                // Type "1" is offered only when the logged-in user reports hasAnswerVipQuestion
                // "1". Otherwise it is INVISIBLE, which hides it but keeps its space in the row.
                LoginUserInfo loginUserInfo = AppConfig.loginUserInfo;
                if (loginUserInfo != null) {
                    String sjtdVip = loginUserInfo.getHasAnswerVipQuestion();
                    if (sjtdVip != null) {
                        if (sjtdVip.equals("1")) {
                            typeRadio1.setVisibility(View.VISIBLE);
                        } else {
                            typeRadio1.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        typeRadio1.setVisibility(View.INVISIBLE);
                    }
                } else {
                    typeRadio1.setVisibility(View.INVISIBLE);
                }

                // A refused type "2" question cannot change type: every other type radio and the
                // whole type group are removed.
                if (isRefuse && "2".equals(questionType)) {
                    typeRadio0.setVisibility(View.GONE);
                    typeRadio4.setVisibility(View.GONE);
                    typeRadio5.setVisibility(View.GONE);
                    typeRadio1.setVisibility(View.GONE);
                    typeGroupLayout.setVisibility(View.GONE);
                }

                // A refused question of any other type cannot switch to type "2".
                if (isRefuse && !"2".equals(questionType))
                    typeRadio2.setVisibility(View.GONE);

                if ("1".equals(difficulty)) {
                    ageRadio1.setChecked(true);
                } else if ("2".equals(difficulty)) {
                    ageRadio2.setChecked(true);
                } else if ("3".equals(difficulty)) {
                    ageRadio3.setChecked(true);
                } else if ("4".equals(difficulty)) {
                    ageRadio4.setChecked(true);
                } else if ("5".equals(difficulty)) {
                    ageRadio5.setChecked(true);
                }

                // Values outside 0 to 10, including the -1 default, leave every score radio
                // unchecked.
                if (scoreIndex == 0) {
                    scoreRadio0.setChecked(true);
                } else if (scoreIndex == 1) {
                    scoreRadio1.setChecked(true);
                } else if (scoreIndex == 2) {
                    scoreRadio2.setChecked(true);
                } else if (scoreIndex == 3) {
                    scoreRadio3.setChecked(true);
                } else if (scoreIndex == 4) {
                    scoreRadio4.setChecked(true);
                } else if (scoreIndex == 5) {
                    scoreRadio5.setChecked(true);
                } else if (scoreIndex == 6) {
                    scoreRadio6.setChecked(true);
                } else if (scoreIndex == 7) {
                    scoreRadio7.setChecked(true);
                } else if (scoreIndex == 8) {
                    scoreRadio8.setChecked(true);
                } else if (scoreIndex == 9) {
                    scoreRadio9.setChecked(true);
                } else if (scoreIndex == 10) {
                    scoreRadio10.setChecked(true);
                }

                // A saved choice shows the choice row filled for the saved score. setChoiceItems
                // clears subTag and the score text, so the saved score text or help score is
                // written back just after. subTag is then re-read from the checked radio below.
                if (choiceIndex != -1) {
                    choiceRow.setVisibility(View.VISIBLE);
                    setChoiceItems(scoreIndex);
                    if (scoreDisplay != null) {
                    	if(TextUtils.equals(questionType, "2")) {
                            scoreTextView.setText(helpScore + getString(R.string.str_1322));
                            scoreHintView.setText(getString(R.string.str_1323));
                    	}else{
                            scoreHintView.setText(getString(R.string.str_1324));
                            scoreTextView.setText(scoreDisplay);
                    	}
                    }
                }

                // subTag is taken from the checked radio's trimmed label, so it follows the choice
                // texts loaded from iconResIds[scoreIndex].
                if (choiceIndex == 0) {
                    choiceRadio0.setChecked(true);
                    subTag = choiceRadio0.getText().toString().trim();
                } else if (choiceIndex == 1) {
                    choiceRadio1.setChecked(true);
                    subTag = choiceRadio1.getText().toString().trim();
                } else if (choiceIndex == 2) {
                    choiceRadio2.setChecked(true);
                    subTag = choiceRadio2.getText().toString().trim();
                } else if (choiceIndex == 3) {
                    choiceRadio3.setChecked(true);
                    subTag = choiceRadio3.getText().toString().trim();
                } else if (choiceIndex == 4) {
                    choiceRadio4.setChecked(true);
                    subTag = choiceRadio4.getText().toString().trim();
                } else if (choiceIndex == 5) {
                    choiceRadio5.setChecked(true);
                    subTag = choiceRadio5.getText().toString().trim();
                } else if (choiceIndex == 6) {
                    choiceRadio6.setChecked(true);
                    subTag = choiceRadio6.getText().toString().trim();
                }

                // Recomputes the score text from subTag. If the score rules are not loaded yet, it
                // returns at once and the restored text stays.
                updateScore();
                break;
            case R.id.ques_content:
                // The content editor opens only once type, difficulty and both tags are set. Types
                // "5" and "2" launch it with isOpen true; the other types go through
                // ActivityNavigator with false.
                if (validateType()) {
                    Intent intent2 = null;
                    if ("5".equals(questionType) || "2".equals(questionType)) {
                        intent2 = new Intent(this, WriteQuesContentActivity.class);
                        intent2.putExtra("isOpen", true);
                        startActivity(intent2);
                    } else {
                        ActivityNavigator.launch(this, WriteQuesContentActivity.class, false);
                    }
                } else
                    UiUtils.showToast(getString(R.string.str_1314));
                break;
            case R.id.ques_answer:
                // Editing the answer needs a valid type and valid content. Types "4" and "1" start
                // the editor for result 0 and pass the current list and answer, taking the field
                // first and then the saved draft. Other types open it plainly with ismatch set to
                // the type.
                String ismatch = "";
                if (validateType()) {
                    if (!validateContent()) {
                        UiUtils.showToast(getString(R.string.str_1317));
                        break;
                    }
                    intent = new Intent(this, WriteQuesChooseAndAnslysisActivity.class);
                    if ("4".equals(questionType) || "1".equals(questionType)) {
                        intent.putExtra("ismatch", questionType);
                        if (chooseList != null) {
                            intent.putStringArrayListExtra("chooseList", chooseList);
                        }
                        if (!TextUtils.isEmpty(chooseAnswer)) {
                            intent.putExtra("chooseanswer", chooseAnswer);
                        } else {
                            String chooseAnswer2 = Prefs.getString("provide_ques_chooseanswer", "");
                            if (!TextUtils.isEmpty(chooseAnswer2)) {
                                intent.putExtra("chooseanswer", chooseAnswer2);
                            }
                        }
                        startActivityForResult(intent, 0);
                        break;
                    } else {
                        ismatch = questionType;
                    }
                    intent.putExtra("ismatch", ismatch);
                    startActivity(intent);
                } else
                    UiUtils.showToast(getString(R.string.str_1314));
                break;
            case R.id.yuanchuang_layout:
                // Tapping anywhere on the row toggles the box, and execution then falls into
                // default.
                yuanchuangCheck.toggle();

            default:
                break;
        }
    }

    @Override
    public final void onResume() {
        // Also runs on returning from the content and answer editors, so the tag title and check
        // icons reflect what those screens saved.
        super.onResume();
        this.refreshView();
    }

    /**
     * Re-enables the entry rows and the submit button after checkAndSubmit has disabled them.
     */
    public final void enableActions() {
        typeLayout.setEnabled(true);
        contentLayout.setEnabled(true);
        chooseLayout.setEnabled(true);
        yuanchuangLayout.setEnabled(true);
        submitButton.setEnabled(true);
    }

    public final void checkAndSubmit() {
        // All entry rows and the submit button are disabled first to block repeat taps. Each
        // failure path below shows its own message and re-enables them.
        typeLayout.setEnabled(false);
        contentLayout.setEnabled(false);
        chooseLayout.setEnabled(false);
        yuanchuangLayout.setEnabled(false);
        submitButton.setEnabled(false);

        // The checks run in a fixed order (type, then content, then answer), so the first failing
        // one decides the toast.
        if (!validateType()) {
            UiUtils.showToast(getString(R.string.str_1314));
            enableActions();
            return;
        }
        if (!validateContent()) {
            UiUtils.showToast(getString(R.string.str_1315));
            enableActions();
            return;
        }
        if (!validateAnswer()) {
            UiUtils.showToast(getString(R.string.str_1316));
            enableActions();
            return;
        }
        // Missing user info or an empty captcha flag counts as "0". That value means a captcha
        // dialog is shown instead of submitting right away.
        String captcha = (AppConfig.loginUserInfo != null
                && !TextUtils.isEmpty(AppConfig.loginUserInfo.getCaptcha()) ? AppConfig.loginUserInfo
                .getCaptcha() : "0");
        if ("0".equals(captcha)) {
            // 验证码对话框
            SoftReference reference = new SoftReference<>(this);
            DialogHelper.dialogBuilder = new AlertDialog.Builder((Context) reference.get(), DialogHelper.getDialogTheme());
            View captchaView = View.inflate((Context) reference.get(), R.layout.dialog_provide_captcha, null);
            captchaView.setBackgroundResource(Prefs.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
            Dialog captchaDialog = DialogHelper.dialogBuilder.show();
            captchaDialog.getWindow().setContentView(captchaView);
            captchaDialog.setCanceledOnTouchOutside(true);
            // Clearing these window flags lets the dialog's EditText take focus, and
            // SOFT_INPUT_STATE_VISIBLE then opens the keyboard.
            captchaDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            captchaDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            View okButton = (Button) captchaView.findViewById(R.id.bt_send);
            EditText captchaInput = (EditText) captchaView.findViewById(R.id.et_captcha);
            ImageView captchaImage = (ImageView) captchaView.findViewById(R.id.iv_captcha);
            captchaInput.setText("");
            ClientHolder.INSTANCE.getClient().execute(new ImageLoadTask(captchaImage, 0));
            captchaImage.setOnClickListener(new ImageClickListener(reference, captchaImage, 0));
            okButton.setOnClickListener(new EditClickListener(captchaInput, reference));
            enableActions();
            return;
        }
        // The spinner is shown only on the direct submit path.
        progressView.setVisibility(View.VISIBLE);
        this.submitQuestion();
    }

    /**
     * 检查问题的解析和答案等
     *
     * @return 是否正确
     */
    public final boolean validateAnswer() {
        // Type "2" needs nothing. Every other type needs a saved analysis, and then: types "4" and
        // "1" a non-empty choice list, type "0" a right answer plus at least 24 confusion
        // characters, type "5" nothing more. Any other type fails. For example, type "0" with 20
        // confusion characters returns false.
        if (TextUtils.equals(questionType, "2")) {
            return true;
        }

        String quesAnalysis = Prefs.getString("provide_ques_quesanalysis", "");
        if(TextUtils.isEmpty(quesAnalysis)) {
            return false;
        }

        if ("4".equals(questionType) || "1".equals(questionType)) {
            if (chooseList != null) {
                return !chooseList.isEmpty();
            } else {
                return false;
            }
        } else if ("0".equals(questionType)) {
            String choose = Prefs.getString("provide_ques_rightanswer", "");
            String confuseChoose = Prefs.getString("provide_ques_confuse_choose", "");
            // The minimum of 24 matches the wronganswer0 to wronganswer23 fields that
            // submitQuestion sends.
            return !TextUtils.isEmpty(choose) && confuseChoose.length() >= 24;

        } else if ("5".equals(questionType)) {
            return true;
        }
        return false;
    }

    /**
     * 验证问题内容
     */
    public final boolean validateContent() {
        // Content is always required. For types "5" and "2" tips is replaced by a placeholder, so
        // only the content counts for them.
        String content = Prefs.getString("provide_ques_content", "");
        String tips = Prefs.getString("provide_ques_tips", "");
        if (TextUtils.equals(questionType, "5"))
            tips = "unuseless";
        if (TextUtils.equals(questionType, "2"))
            tips = "unuseless";

        return !TextUtils.isEmpty(content) && !TextUtils.isEmpty(tips);

    }

    /**
     * 验证问题类型
     */
    public final boolean validateType() {
        boolean ret = false;
        // The type must be one of the five codes, and difficulty, mainTag and subTag must all be
        // non-empty; an unknown type returns false without checking the rest.
        if ("4".equals(questionType) || "0".equals(questionType) || "5".equals(questionType) || "2".equals(questionType) || "1".equals(questionType)) {
            ret = !(TextUtils.isEmpty(questionType) || TextUtils
                    .isEmpty(difficulty)
                    || TextUtils.isEmpty(mainTag) || TextUtils
                    .isEmpty(subTag));
        }
        return ret;
    }

    /**
     * 提交
     */
    public final void submitQuestion() {
        String url = AppConfig.URL_ADD_QUES;
        String content = Prefs.getString("provide_ques_content", "");

        String quesAnalysis = Prefs.getString("provide_ques_quesanalysis", "");
        String tag1 = Prefs.getString("provide_ques_tag1", "");
        String tag2 = Prefs.getString("provide_ques_tag2", "");
        String tag3 = Prefs.getString("provide_ques_tag3", "");
        String tips = Prefs.getString("provide_ques_tips", "");
        String source = Prefs.getString("provide_ques_source", "");
        String sourceurl = Prefs.getString("provide_ques_sourceurl", "");

        if (yuanchuangCheck.isChecked()) {
            originalFlag = "1";
        } else {
            originalFlag = "0";
        }

        // The form body is encoded as GBK.
        RequestParams params = new RequestParams("GBK");
        params.addBodyParameter("context", content);
        params.addBodyParameter("ismatch", questionType);
        params.addBodyParameter("process", quesAnalysis);
        params.addBodyParameter("main_tag", TagUtils.convert(mainTag));
        // An empty subTag stops here with a toast after some parameters were already added. The
        // params object is then dropped, nothing is sent, and the progress view stays as it was.
        if (TextUtils.isEmpty(subTag)) {
            UiUtils.showToast(getString(R.string.str_2185));
            return;
        }
        params.addBodyParameter("sub_tag", TagUtils.convert(subTag));
        TagUtils.convert(mainTag);
        TagUtils.convert(subTag);
        // An empty new_tag is sent first, and each non-empty draft tag follows as a new_tag[]
        // entry, so up to three tags go out as an array.
        String tags = "";
        params.addBodyParameter("new_tag", tags);
        // Refused questions send originalcheck plus the trimmed admin reason; new questions send
        // yuanchuang_apply.
        if (isRefuse) {
            params.addBodyParameter("originalcheck", originalFlag);
            params.addBodyParameter("inspect_reasonadmin", adminReasonInput.getText()
                    .toString().trim());
        } else {
            params.addBodyParameter("yuanchuang_apply", originalFlag);
        }
        params.addBodyParameter("copyright", copyright);
        params.addBodyParameter("captcha_text", captchaText);
        params.addBodyParameter("add_special", "0");
        params.addBodyParameter("help_special", "0");

        params.addBodyParameter("source_name", source);
        params.addBodyParameter("source_url", sourceurl);
        // 添加tag
        if (!TextUtils.isEmpty(tag1))
            params.addBodyParameter("new_tag[]", tag1);
        if (!TextUtils.isEmpty(tag2))
            params.addBodyParameter("new_tag[]", tag2);
        if (!TextUtils.isEmpty(tag3))
            params.addBodyParameter("new_tag[]", tag3);

        // Resubmission posts to the edit endpoint for questionId and adds status. A new question
        // posts to URL_ADD_QUES with its difficulty as age.
        if (isRefuse) {
            url = "https://www.quizsite.example/index/edit?p=1&question=" + questionId;
            params.addBodyParameter("status", reviewStatus);
        } else {
            params.addBodyParameter("age", difficulty);
        }
        // For types "4" and "1" the answer letter comes from the saved draft first, then from
        // chooseAnswer. Only when both are empty is it derived from the list.
        if ("4".equals(questionType) || "1".equals(questionType)) {
            params.addBodyParameter("tips", tips);
            String chooseAnswer2 = Prefs.getString("provide_ques_chooseanswer", "");
            if (TextUtils.isEmpty(chooseAnswer2) && !TextUtils.isEmpty(chooseAnswer)) {
                chooseAnswer2 = chooseAnswer;
            }
            if (TextUtils.isEmpty(chooseAnswer2) && chooseList != null
                    && !chooseList.isEmpty()) {
                // The derived letter marks where the list's first item lands after an in-place
                // shuffle; index + 65 turns 0 into 'A' and 2 into 'C'. The shuffled order is also
                // the order sent as choosetext[] below.
                String item = chooseList.get(0);
                Collections.shuffle(chooseList);
                for (int index = 0; index < chooseList.size(); index++) {
                    if (item.equals(chooseList.get(index))) {
                        chooseAnswer2 = String.valueOf((char) (index + 65));
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(chooseAnswer2)) {
                UiUtils.showToast("请选择正确答案");
                return;
            }
            params.addBodyParameter("chooseanswer", chooseAnswer2);
            // chooseList is non-empty here, because validateAnswer required that before
            // checkAndSubmit got this far.
            for (int i = 0; i < chooseList.size(); i++) {
                System.out.println("--" + chooseList.get(i));
                params.addBodyParameter("choosetext[]", chooseList.get(i));
            }
        } else if ("0".equals(questionType)) {
            // Type "0" sends the right answer and one wronganswerN field per confusion character,
            // with N from 0 to 23; characters after the 24th are dropped.
            String rightAnswer = Prefs.getString("provide_ques_rightanswer", "");
            params.addBodyParameter("tips", tips);
            params.addBodyParameter("answer", rightAnswer);
            String confuseChoose = Prefs.getString("provide_ques_confuse_choose", "");
            if (!TextUtils.isEmpty(confuseChoose) && confuseChoose.length() > 0) {
                char[] confuseList = confuseChoose.toCharArray();
                for (int i = 0; i < confuseList.length; i++) {
                    if (i > 23) { // 最多24个字符
                        break;
                    }
                    params.addBodyParameter("wronganswer" + i, "" + confuseList[i]);
                }
            }
        } else if ("5".equals(questionType)) {
        } else if ("2".equals(questionType)) {
        }
        // Success and failure go to ProvideQuesListener modes 2 and 3.
        UserSession.send(null, url, params, new ProvideQuesListener(this, 2), new ProvideQuesListener(this, 3));
    }

    /**
     * 解析积分标准
     */
    public final void parseScores(String responseString) {
        JSONObject scores;
        // Expects a JSON object whose score and name fields hold JSON array text. Unparsable text,
        // or a non-object (the cast is inside the try), returns early and keeps the earlier
        // values.
        try {
            scores = (JSONObject) JSON.parse(responseString);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String score = scores.getString("score");
        String name = scores.getString("name");
        scoreExpTimes = scores.getString("scoreExpTimes");
        qRewardTimes = scores.getString("qRewardTimes");
        helpScore = scores.getString("helpScore");
        scoreList = JSON.parseArray(score);
        nameList = JSON.parseArray(name);
    }

    /**
     * 重新加载视图
     */
    public final void refreshView() {
        // Whenever a subTag is set, it is posted to URL_TAG, with the callbacks going to
        // ErrorCallback3 modes 14 and 12.
        if (!TextUtils.isEmpty(subTag)) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("tag", subTag);
            UserSession.post(AppConfig.URL_TAG, params, new ErrorCallback3(14), new ErrorCallback3(12));
        }
        // The answer row is shown first and hidden again only for type "2".
        chooseLayout.setVisibility(View.VISIBLE);
        String title = "";
        if ("0".equals(questionType)) {
            title = getString(R.string.str_1305);
        } else if ("4".equals(questionType)) {
            title = getString(R.string.str_1306);
        } else if ("5".equals(questionType)) {
            title = getString(R.string.str_1307);
        } else if ("2".equals(questionType)) {
            title = getString(R.string.str_1308);
            chooseLayout.setVisibility(View.GONE);
        } else if ("1".equals(questionType)) {
            title = getString(R.string.str_1805_viptop);
        }
        // The title reads as the type name, a space, then subTag. An unknown type leaves the
        // previous title unchanged.
        if (!TextUtils.isEmpty(title)) {
        	StringBuilder builder = new StringBuilder();
        	builder.append(title);
        	builder.append(" ");
        	builder.append(subTag);
            tagTitleView.setText(builder.toString());
        }

        // The check icons mirror the same validators that checkAndSubmit uses, based on the saved
        // draft.
        if (this.validateContent()) {
            contentCheckIcon.setVisibility(View.VISIBLE);
        } else {
            contentCheckIcon.setVisibility(View.GONE);
        }

        if (this.validateAnswer()) {
            answerCheckIcon.setVisibility(View.VISIBLE);
        } else {
            answerCheckIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 积分显示
     */
    public final void updateScore() {
        // Does nothing until parseScores has filled nameList.
        if (nameList == null) {
            return;
        }
        int index = -1;
        // The loop has no break, so the last entry named subTag wins.
        for (int i = 0; i < nameList.size(); i++) {
            if (TextUtils.equals((String) nameList.get(i), subTag)) {
                index = i;
            }
        }
        if (index != -1) {
            int u_stand = 0;
            String score = (String) scoreList.get(index);
            // With score "300" and scoreExpTimes "10", a type other than "5" shows 300 and 300/10
            // = 30. Type "5" with qRewardTimes "3" gives 300/10/3 = 10 and a score of 300/3 = 100.
            // Without those rules the fallbacks divide by 10, or by 30 and 3, and all divisions
            // truncate.
            if (!TextUtils.equals(questionType, "5")) {
                if (scoreExpTimes != null) {
                    u_stand = Integer.valueOf(score) / Integer.valueOf(scoreExpTimes);
                } else {
                    u_stand = Integer.valueOf(score) / 10;
                }
            } else {
                if (scoreExpTimes != null && qRewardTimes != null) {
                    u_stand = Integer.valueOf(score) / Integer.valueOf(scoreExpTimes) / Integer.valueOf(qRewardTimes);
                    score = "" + Integer.valueOf(score) / Integer.valueOf(qRewardTimes);
                } else {
                    u_stand = Integer.valueOf(score) / 30;
                    score = "" + Integer.valueOf(score) / 3;
                }
            }
            
            // The text reads score, str_2183, second figure, str_2184. It is also kept in
            // scoreDisplay for the next time the dialog opens.
            StringBuilder builder = new StringBuilder();
            builder.append(score);
            String className = getString(R.string.str_2183);
            builder.append(className);
            builder.append(u_stand);
            builder.append(getString(R.string.str_2184));
            scoreDisplay = builder.toString();
            scoreTextView.setText(scoreDisplay);
        } else {
            scoreTextView.setText("");
        }
        // Type "2" always replaces the text with helpScore and its own hint, even when no tag
        // matched.
        if(TextUtils.equals(questionType, "2")) {
            scoreDisplay = helpScore + getString(R.string.str_1322);
            scoreTextView.setText(helpScore + getString(R.string.str_1322));
            scoreHintView.setText(getString(R.string.str_1323));
        }else{
            scoreHintView.setText(getString(R.string.str_1324));
        }
    }

    /**
     * 选择题列表的显示
     */
    public final void setChoiceItems(int score) {
        // Resets subTag and the score text and unchecks every choice, so a choice must be picked
        // again after the score changes.
        subTag = "";
        scoreTextView.setText("");
        choiceRadio0.setChecked(false);
        choiceRadio1.setChecked(false);
        choiceRadio2.setChecked(false);
        choiceRadio3.setChecked(false);
        choiceRadio4.setChecked(false);
        choiceRadio5.setChecked(false);
        choiceRadio6.setChecked(false);

        // score must be 0 to 10 to index iconResIds. The resource it selects is read as a string
        // array of choice labels, and at most seven of them are used.
        String[] choices = UiUtils.getStringArray(iconResIds[score]);
        // For example, five choices show the top row only, and seven show both rows.
        if (choices.length > 6) {
            choiceRowTop.setVisibility(View.VISIBLE);
            choiceRowBottom.setVisibility(View.VISIBLE);
        } else if (choices.length > 3) {
            choiceRowTop.setVisibility(View.VISIBLE);
            choiceRowBottom.setVisibility(View.GONE);
        } else {
            choiceRowTop.setVisibility(View.GONE);
            choiceRowBottom.setVisibility(View.GONE);
        }
        // The cases fall through on purpose: length 5 enters at case 5 and fills radios 4 down to
        // 0.
        switch (choices.length) {
            case 7:
                choiceRadio6.setVisibility(View.VISIBLE);
                choiceRadio6.setText(choices[6]);
            case 6:
                choiceRadio5.setVisibility(View.VISIBLE);
                choiceRadio5.setText(choices[5]);
            case 5:
                choiceRadio4.setVisibility(View.VISIBLE);
                choiceRadio4.setText(choices[4]);
            case 4:
                choiceRadio3.setVisibility(View.VISIBLE);
                choiceRadio3.setText(choices[3]);
            case 3:
                choiceRadio2.setVisibility(View.VISIBLE);
                choiceRadio2.setText(choices[2]);
            case 2:
                choiceRadio1.setVisibility(View.VISIBLE);
                choiceRadio1.setText(choices[1]);
            case 1:
                choiceRadio0.setVisibility(View.VISIBLE);
                choiceRadio0.setText(choices[0]);
            default:
                break;
        }
        // Radios past the end of the list become INVISIBLE, so the rows keep their spacing; length
        // 5 hides radios 5 and 6. A length of 0 or more than 7 leaves every radio as it was.
        if (choices.length == 1) {
            choiceRadio1.setVisibility(View.INVISIBLE);
            choiceRadio2.setVisibility(View.INVISIBLE);
            choiceRadio3.setVisibility(View.INVISIBLE);
            choiceRadio4.setVisibility(View.INVISIBLE);
            choiceRadio5.setVisibility(View.INVISIBLE);
            choiceRadio6.setVisibility(View.INVISIBLE);
        } else if (choices.length == 2) {
            choiceRadio2.setVisibility(View.INVISIBLE);
            choiceRadio3.setVisibility(View.INVISIBLE);
            choiceRadio4.setVisibility(View.INVISIBLE);
            choiceRadio5.setVisibility(View.INVISIBLE);
            choiceRadio6.setVisibility(View.INVISIBLE);
        } else if (choices.length == 3) {
            choiceRadio3.setVisibility(View.INVISIBLE);
            choiceRadio4.setVisibility(View.INVISIBLE);
            choiceRadio5.setVisibility(View.INVISIBLE);
            choiceRadio6.setVisibility(View.INVISIBLE);
        } else if (choices.length == 4) {
            choiceRadio4.setVisibility(View.INVISIBLE);
            choiceRadio5.setVisibility(View.INVISIBLE);
            choiceRadio6.setVisibility(View.INVISIBLE);
        } else if (choices.length == 5) {
            choiceRadio5.setVisibility(View.INVISIBLE);
            choiceRadio6.setVisibility(View.INVISIBLE);
        } else if (choices.length == 6) {
            choiceRadio6.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * One resource id per score radio, 0 to 10, which setChoiceItems passes to
     * UiUtils.getStringArray.
     */
    public final int[] iconResIds = {2130837517,
            2130837509, 2130837510, 2130837511,
            2130837513, 2130837515, 2130837514,
            2130837516, 2130837508, 2130837512,
            2130837507};

}
