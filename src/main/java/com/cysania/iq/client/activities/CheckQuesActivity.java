/*
 * Shows one quiz question at a time for inspection. initData posts the inspect-type filter.
 * bindQuestion takes a question JSON object and fills in the tags, a question web view, and either
 * a fill-in-the-blank grid or a list of lettered choice buttons, plus a hidden analysis web view.
 * showAnswer grades what is on screen, disables every answer button and reveals the analysis. The
 * pass and next actions post a verdict for the current qcId through submitInspect, and the report
 * action opens a reason dialog. showAnswer reads correctAnswer, selectAnswers and
 * lastSelectedButton, which bindQuestion sets, so it only gives meaningful results after a bind.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import app.adapter.ClickActionListener;
import app.base.BaseActivity;
import app.util3.CommonUtil;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.dialog.DialogActionListener;
import layout.LayoutUtil;
import listeners.ReportSubmitListener;
import app.net.NetworkHelper;
import compat.ColorUtils;
import app.net2.HttpUtils2;
import titlebar.TitleBarHelper;
import toast.ToastUtil;
import app.util.AppHelper;
import app.common.util.AppUtils;
import window.WindowHelper;

public class CheckQuesActivity extends BaseActivity implements View.OnClickListener {
    public ImageView resultIcon;
    public CircularProgressView loadingView;
    public ScrollView scrollView;
    public RichEditor questionEditor;
    public RichEditor analysisEditor;
    public LinearLayout questionContainer;
    public TextView tvQuesId;
    public TextView tvCalc;
    public TextView tvXiangxiang;
    public TextView tvZhisi;
    public TextView tvSiwei;
    public TextView tvGuancha;
    public TextView tvTypeTag;
    public TextView tvYuanchuangTag;
    public TextView tvTag1;
    public TextView tvTag2;
    /**
     * Width of the default display in pixels, stored in initView before any question is bound,
     * because bindQuestion sizes the square blank buttons from it.
     */
    public int screenWidth;
    // 1 为选择题，其余为填空题
    public int mode = 0;
    /**
     * Id of the question on screen, read from "qc_id" in bindQuestion and sent as the id by
     * submitInspect; it is null until the first bind, which is why the pass action checks it.
     */
    public String qcId;
    public ImageView closeButton;
    public View titleView;
    public View showAnswerButton;
    public LinearLayout bottomLayout;
    public LinearLayout sidebarLayout;
    public LinearLayout choiceContainer;
    /**
     * Despite its name, bindQuestion stores here the choice button whose letter equals the correct
     * answer; showAnswer puts the tick on it and reads its Character tag to compare against
     * selectedChar.
     */
    public Button lastSelectedButton;
    // 'Q' 表示未选择
    public char selectedChar = 'Q';
    /**
     * The twelve radio buttons for letters A to L are assigned only when showChoiceDialog inflates
     * its layout, so they are null before the first call.
     */
    public RadioButton raBtnChoiceA;
    public RadioButton raBtnChoiceB;
    public RadioButton raBtnChoiceC;
    public RadioButton raBtnChoiceD;
    public RadioButton raBtnChoiceE;
    public RadioButton raBtnChoiceF;
    public RadioButton raBtnChoiceG;
    public RadioButton raBtnChoiceH;
    public RadioButton raBtnChoiceI;
    public RadioButton raBtnChoiceJ;
    public RadioButton raBtnChoiceK;
    public RadioButton raBtnChoiceL;
    /**
     * Index 0 to 11 that showChoiceDialog uses to pre-check the matching radio button, 0 being A;
     * any other value leaves all twelve unchecked.
     */
    public int selectedIndex = 0;
    public String inspectType;

    public LinearLayout fillBlankLayout;
    public LinearLayout blankRow1;
    public LinearLayout blankRow2;
    public int blankCount;
    /**
     * Letters of the fill-in answer taken from "qc_answer", one per blank; showAnswer compares
     * blank i with element i. For example, "ABC" becomes {'A','B','C'}.
     */
    public char[] correctAnswer;
    /**
     * Labels of the pickable answer buttons in fill mode, in layout order, or null when the
     * question has no "select_answer" array; showAnswer walks this list to find the same buttons
     * again.
     */
    public ArrayList selectAnswers;
    public LinearLayout answerRow1;
    public LinearLayout answerRow2;
    public LinearLayout answerRow3;
    public LinearLayout answerRow4;
    /**
     * Scratch flags for one grading pass in showAnswer; after each pass they are set back to false
     * and true so the next grading starts clean.
     */
    public boolean anyFilled = false;
    public boolean allCorrect = true;

    @Override
    public final void readIntent() {
        getString(R.string.act_intent_argkey_jinpin);
        getString(R.string.act_intent_argkey_jingyuan);
        getString(R.string.act_intent_argkey_question);
        getString(R.string.act_intent_argkey_yuanchuang);
        getString(R.string.act_intent_inspect_type_all);
        getString(R.string.act_intent_inspect_type_normal);
    }

    @Override
    public final void initData() {
        // The spinner stays visible until bindQuestion hides it.
        this.loadingView.setVisibility(View.VISIBLE);
        String value = AppConstants.value;
        String url = "https://www.quizsite.example".concat("/index/inspectq?p=1");
        RequestParams params = new RequestParams("utf-8");
        // "全部" (all) is turned into an empty filter, and only a non-empty value goes through
        // LayoutUtil.encodeValue, so choosing all posts an empty inspect_type.
        if (TextUtils.equals("全部", this.inspectType)) {
            this.inspectType = "";
        }
        if (!TextUtils.isEmpty(this.inspectType)) {
            this.inspectType = LayoutUtil.encodeValue(this.inspectType);
        }
        params.addBodyParameter("inspect_type", this.inspectType);
        // The two callbacks are the same class, told apart by the codes 0 and 1.
        NetworkHelper.postForm(url, params, new CheckQuesResultCallback(this, 0), new CheckQuesResultCallback(this, 1));
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_inspect);
        Display display = getWindowManager().getDefaultDisplay();
        // Display.getWidth reports pixels, and the result feeds ToastUtil.getScreenUnit when blank
        // buttons are sized.
        this.screenWidth = display.getWidth();
        TitleBarHelper.setupTitleBar(this, getString(R.string.str_inspect_tab_title));
        this.scrollView = (ScrollView) findViewById(R.id.id_scrollView);
        this.loadingView = (CircularProgressView) findViewById(R.id.id_loading_view);
        this.loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, com.viewpagerindicator.R.color.app_title));
        this.questionContainer = (LinearLayout) findViewById(R.id.id_question_container);
        this.showAnswerButton = findViewById(R.id.id_showAnswerButton);
        this.bottomLayout = (LinearLayout) findViewById(R.id.id_buttonContainer);
        this.sidebarLayout = (LinearLayout) findViewById(R.id.id_sidebar);
        this.tvQuesId = (TextView) findViewById(R.id.tv_quesId);
        this.tvCalc = (TextView) findViewById(R.id.tv_ques_biaoqian1);
        this.tvXiangxiang = (TextView) findViewById(R.id.tv_ques_biaoqian2);
        this.tvZhisi = (TextView) findViewById(R.id.tv_ques_biaoqian3);
        this.tvSiwei = (TextView) findViewById(R.id.tv_ques_biaoqian4);
        this.tvGuancha = (TextView) findViewById(R.id.tv_ques_biaoqian5);
        this.tvTypeTag = (TextView) findViewById(R.id.tv_tag_type);
        this.tvYuanchuangTag = (TextView) findViewById(R.id.tv_tag_yuanchuang);
        this.tvTag1 = (TextView) findViewById(R.id.tv_tag1);
        this.tvTag2 = (TextView) findViewById(R.id.tv_tag2);
        this.resultIcon = (ImageView) findViewById(R.id.id_result_icon);
        this.questionEditor = (RichEditor) findViewById(R.id.id_editor);
        this.analysisEditor = (RichEditor) findViewById(R.id.id_editor_answer);
        this.choiceContainer = (LinearLayout) findViewById(R.id.id_choice_container);
        this.fillBlankLayout = (LinearLayout) findViewById(R.id.id_rg_select_fill);
        this.blankRow1 = (LinearLayout) findViewById(R.id.id_select_row1);
        this.blankRow2 = (LinearLayout) findViewById(R.id.id_select_row2);
        this.answerRow1 = (LinearLayout) findViewById(R.id.id_answer_row1);
        this.answerRow2 = (LinearLayout) findViewById(R.id.id_answer_row2);
        this.answerRow3 = (LinearLayout) findViewById(R.id.id_answer_row3);
        this.answerRow4 = (LinearLayout) findViewById(R.id.id_answer_row4);
        this.closeButton = (ImageView) findViewById(R.id.id_close);
        this.closeButton.setVisibility(View.VISIBLE);
        this.titleView = findViewById(com.viewpagerindicator.R.id.title);
        // The close icon and the title share one listener class with different int codes.
        this.closeButton.setOnClickListener(new CheckQuesClickListener(this, 0));
        this.titleView.setOnClickListener(new CheckQuesClickListener(this, 1));
        View reportButton = findViewById(R.id.id_reportButton);
        View passButton = findViewById(R.id.id_passButton);
        View nextButton = findViewById(R.id.id_nextButton);
        // These four buttons all land in onClick, which tells them apart by view id.
        reportButton.setOnClickListener(this);
        passButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        this.showAnswerButton.setOnClickListener(this);
        // Both editors get the same setup here, but bindQuestion later destroys them and replaces
        // each with a fresh instance.
        setupEditor(this.questionEditor);
        setupEditor(this.analysisEditor);
        // In night mode only the report and pass buttons get drawables, each built from a normal
        // image and a pressed image.
        if (HttpUtils2.isNightMode()) {
            reportButton.setBackgroundDrawable(ToastUtil.createDrawable(R.drawable.similar_btn_normal_night, R.drawable.similar_btn_pressed_night, R.drawable.similar_btn_pressed_night, 120));
            passButton.setBackgroundDrawable(ToastUtil.createDrawable(R.drawable.like_btn_normal_night, R.drawable.like_btn_pressed_night, R.drawable.like_btn_pressed_night, 120));
        }
    }

    @Override
    public void onClick(View v) {
        // A single map carries the action name into the "33iq_inspect" analytics event for
        // whichever button was pressed.
        HashMap<String, String> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.id_passButton /* R.id.bt_accept */:
                // Pass submits action "-1" with an empty reason, so no comment request follows;
                // the analytics event fires even when no question has been bound.
                if (this.qcId != null) {
                    this.submitInspect(this.qcId, "-1", "");
                }
                map.put("key", "pass");
                MobclickAgent.onEvent(this, "33iq_inspect", map);
                return;
            case R.id.id_reportButton /* R.id.bt_forbin */: {
                // get() is called right after the reference is created, while the activity is
                // still strongly held, so it returns the activity here; the same reference is
                // handed to ReportSubmitListener.
                SoftReference reference = new SoftReference<>(this);
                // The builder is kept in the static DialogHelper.dialogBuilder, and onDestroy sets
                // it back to null.
                DialogHelper.dialogBuilder = new AlertDialog.Builder((Context) reference.get(), DialogHelper.getDialogTheme());
                View dialogView = View.inflate((Context) reference.get(), R.layout.dialog_inspect_refuse, null);
                if (HttpUtils2.isNightMode()) {
                    dialogView.setBackgroundResource(R.drawable.check_answer_night);
                } else {
                    dialogView.setBackgroundResource(R.drawable.check_answer);
                }
                AlertDialog dialog = DialogHelper.dialogBuilder.show();
                // The content view is set after show(), which replaces the builder's default
                // layout with the inflated reason layout.
                dialog.getWindow().setContentView(dialogView);
                // Clearing these window flags lets the EditText in the custom content take focus
                // and the keyboard, and the soft input mode asks for the keyboard to be shown.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.setCanceledOnTouchOutside(true);
                RadioButton reason1 = (RadioButton) dialog.findViewById(R.id.id_rb_reason1);
                RadioButton reason2 = (RadioButton) dialog.findViewById(R.id.id_rb_reason2);
                RadioButton reason3 = (RadioButton) dialog.findViewById(R.id.id_rb_reason3);
                RadioButton reason4 = (RadioButton) dialog.findViewById(R.id.id_rb_reason4);
                RadioButton reason5 = (RadioButton) dialog.findViewById(R.id.id_rb_reason5);
                RadioButton reason6 = (RadioButton) dialog.findViewById(R.id.id_rb_reason6);
                RadioButton reason7 = (RadioButton) dialog.findViewById(R.id.id_rb_reason7);
                // The seven reason buttons go into one list, and both the shared
                // ClickActionListener and the submit listener receive that list.
                ArrayList<RadioButton> reasonButtons = new ArrayList<>();
                reasonButtons.add(reason1);
                reasonButtons.add(reason2);
                reasonButtons.add(reason3);
                reasonButtons.add(reason4);
                reasonButtons.add(reason5);
                reasonButtons.add(reason6);
                reasonButtons.add(reason7);
                ClickActionListener reasonClickListener = new ClickActionListener(5, reasonButtons);
                reason1.setOnClickListener(reasonClickListener);
                reason2.setOnClickListener(reasonClickListener);
                reason3.setOnClickListener(reasonClickListener);
                reason4.setOnClickListener(reasonClickListener);
                reason5.setOnClickListener(reasonClickListener);
                reason6.setOnClickListener(reasonClickListener);
                reason7.setOnClickListener(reasonClickListener);
                Button cancelButton = (Button) dialog.findViewById(R.id.id_btn_refuse_cancel);
                Button submitButton = (Button) dialog.findViewById(R.id.id_btn_refuse_submit);
                EditText reasonInput = (EditText) dialog.findViewById(R.id.id_et_refuse_reason);
                // The hint color follows the "toggleViewNight" preference, which is a separate
                // check from the HttpUtils2.isNightMode call used for the background above.
                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    reasonInput.setHint(Html.fromHtml("<font color = #4d4d4d>优质评论可获得学识奖励哦</font>"));
                } else {
                    reasonInput.setHint(Html.fromHtml("<font color = #bdbdbd>优质评论可获得学识奖励哦</font>"));
                }
                // The cancel and submit buttons get their behavior from the listener objects; this
                // method only records the refuse analytics event.
                cancelButton.setOnClickListener(new DialogActionListener(dialog, 27));
                submitButton.setOnClickListener(new ReportSubmitListener(dialog, reasonInput, reasonButtons, reference, 6));
                map.put("key", "refuse");
                MobclickAgent.onEvent(this, "33iq_inspect", map);
                return;
            }
            case R.id.id_showAnswerButton /* R.id.bt_look_analysis */:
                showAnswer(v);
                return;
            case R.id.id_nextButton /* R.id.bt_next */:
                // Next submits action "4" for the current qcId with an empty reason.
                this.submitInspect(this.qcId, "4", "");
                map.put("key", "next");
                MobclickAgent.onEvent(this, "33iq_inspect", map);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDestroy() {
        // Both web views are destroyed and the static builder is cleared before the base class
        // finishes destruction.
        AppUtils.destroyWebView(this.questionEditor);
        AppUtils.destroyWebView(this.analysisEditor);
        DialogHelper.dialogBuilder = null;
        super.onDestroy();
    }

    public final void bindQuestion(JSONObject question, int selectQuestion) {
        // The view scrolls back to the top so each new question starts at its beginning, and the
        // spinner from initData is hidden.
        this.scrollView.setVisibility(View.VISIBLE);
        this.scrollView.scrollTo(0, 0);
        this.loadingView.setVisibility(View.GONE);
        this.qcId = question.getString("qc_id");
        this.tvQuesId.setText("#" + question.getString("q_id"));
        // The context and the tips are joined with a "提示：" (hint) line, and the image sizes are
        // adjusted with NetworkHelper.adjustThumbnailUrl using "big" before the result goes
        // through AppHelper.stripTags.
        String contentHtml = NetworkHelper.adjustThumbnailUrl(question.getString("qc_context") + "<br>提示：" + question.getString("qc_tips"), "big");
        String text = AppHelper.stripTags(contentHtml);
        // The old question web view is destroyed and removed, and a fresh one is set up and
        // inserted at index 1 of the container, so it takes the same slot every time and nothing
        // from the previous page remains.
        AppUtils.destroyWebView(this.questionEditor);
        this.questionContainer.removeView(this.questionEditor);
        this.questionEditor = new RichEditor(this);
        setupEditor(this.questionEditor);
        this.questionEditor.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        this.questionContainer.addView(this.questionEditor, 1);
        // Each of the five category tags shows only when its field is exactly the string "1"; any
        // other value, or a missing field, hides it.
        this.tvCalc.setVisibility("1".equals(question.getString("jisuan")) ? View.VISIBLE : View.GONE);
        this.tvXiangxiang.setVisibility("1".equals(question.getString("xiangxiang")) ? View.VISIBLE : View.GONE);
        this.tvZhisi.setVisibility("1".equals(question.getString("zhisi")) ? View.VISIBLE : View.GONE);
        this.tvSiwei.setVisibility("1".equals(question.getString("siwei")) ? View.VISIBLE : View.GONE);
        this.tvGuancha.setVisibility("1".equals(question.getString("guancha")) ? View.VISIBLE : View.GONE);
        String quesType = question.getString("type");
        // "jingyuan" shows both tags and "question" hides both. "top" and "notice" only change the
        // type tag's text and leave both visibilities as the previous question set them. Any other
        // type changes nothing, and a missing "type" makes the string switch throw a
        // NullPointerException.
        switch (quesType) {
            case "jingpin":
                this.tvTypeTag.setVisibility(View.VISIBLE);
                this.tvTypeTag.setText(getString(R.string.str_ques_tag_type_jp));
                this.tvYuanchuangTag.setVisibility(View.GONE);
                break;
            case "yuanchuang":
                this.tvTypeTag.setVisibility(View.GONE);
                this.tvYuanchuangTag.setVisibility(View.VISIBLE);
                this.tvYuanchuangTag.setText(getString(R.string.str_ques_tag_type_yc));
                break;
            case "jingyuan":
                this.tvTypeTag.setVisibility(View.VISIBLE);
                this.tvTypeTag.setText(getString(R.string.str_ques_tag_type_jp));
                this.tvYuanchuangTag.setVisibility(View.VISIBLE);
                this.tvYuanchuangTag.setText(getString(R.string.str_ques_tag_type_yc));
                break;
            case "question":
                this.tvTypeTag.setVisibility(View.GONE);
                this.tvYuanchuangTag.setVisibility(View.GONE);
                break;
            case "top":
                this.tvTypeTag.setText(getString(R.string.str_ques_tag_type_top));
                break;
            case "notice":
                this.tvTypeTag.setText(getString(R.string.str_ques_tag_type_notice));
                break;
        }
        // The first micro tag is shown as is. For the second, five known values are swapped for
        // string resources, and any other value keeps its raw text.
        JSONArray tagMicro = question.getJSONArray("tag_micro");
        if (tagMicro.size() > 0) {
            this.tvTag1.setText(tagMicro.getString(0));
            this.tvTag1.setVisibility(View.VISIBLE);
        } else {
            this.tvTag1.setVisibility(View.GONE);
        }
        if (tagMicro.size() > 1) {
            this.tvTag2.setVisibility(View.VISIBLE);
            this.tvTag2.setText(tagMicro.getString(1));
            String micro = tagMicro.getString(1);
            switch(micro) {
                case "成人脑筋急转弯":
                    this.tvTag2.setText(getString(R.string.str_ques_tag_micro_c));
                    break;
                case "益智脑筋急转弯":
                    this.tvTag2.setText(getString(R.string.str_ques_tag_micro_y));
                    break;
                case "搞笑脑筋急转弯":
                    this.tvTag2.setText(getString(R.string.str_ques_tag_micro_g));
                    break;
                case "整人脑筋急转弯":
                    this.tvTag2.setText(getString(R.string.str_ques_tag_micro_z));
                    break;
                case "英语脑筋急转弯":
                    this.tvTag2.setText(getString(R.string.str_ques_tag_micro_e));
                    break;
            }
        } else {
            this.tvTag2.setVisibility(View.GONE);
        }
        // A value of 0 builds the fill layout and 1 builds the choice list; any other value builds
        // neither, but the analysis below is still built.
        if (selectQuestion == 0) {
            this.choiceContainer.setVisibility(View.GONE);
            this.fillBlankLayout.setVisibility(View.VISIBLE);
            this.blankRow1.removeAllViews();
            this.blankRow2.removeAllViews();
            this.answerRow1.removeAllViews();
            this.answerRow2.removeAllViews();
            this.answerRow3.removeAllViews();
            this.answerRow4.removeAllViews();
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The size in dp is ToastUtil.getScreenUnit(screenWidth) divided by 6.428, and the
            // width is set equal to the height so every blank and answer button is square.
            buttonParams.height = ToastUtil.dpToPx((ToastUtil.getScreenUnit(this.screenWidth)) / 6.428f);
            buttonParams.width = buttonParams.height;
            String blankCounts = question.getString("answerStrNum");
            this.correctAnswer = question.getString("qc_answer").toCharArray();//正确答案数组
            // answerStrNum must be a decimal string; otherwise Integer.valueOf throws
            // NumberFormatException before any blank is built.
            this.blankCount = Integer.valueOf(blankCounts);
            // The second row is shown once there are six blanks or more. The first six blanks go
            // into row 1 and the rest into row 2; for example, with 8 blanks, indices 0 to 5 go
            // into row 1 and 6 to 7 into row 2.
            if (this.blankCount >= 6) {
                this.blankRow2.setVisibility(View.VISIBLE);
            } else {
                this.blankRow2.setVisibility(View.GONE);
            }
            // All blank buttons share one listener and start with empty text, which showAnswer
            // treats as an unanswered blank.
            CheckQuesClickListener clickListener0 = new CheckQuesClickListener(this, 5);
            for (int i = 0; i < blankCount; i++) {
                Button btn = new Button(this);
                btn.setLayoutParams(buttonParams);//设置高度和宽度相同
                if (HttpUtils2.isNightMode()) {
                    Drawable drawable = BaseApplication.instance.getResources().getDrawable(R.drawable.fill_btn_night);
                    String value = AppConstants.value;
                    drawable.setAlpha(150);
                    btn.setBackgroundDrawable(drawable);
                } else {
                    btn.setBackgroundResource(R.drawable.fill_btn);
                }
                btn.setOnClickListener(clickListener0);
                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    btn.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.t_4));
                } else {
                    btn.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.content_text_title1));
                }
                btn.setTextSize(16);
                btn.setText("");

                if (i < 6) {
                    blankRow1.addView(btn);
                } else {
                    blankRow2.addView(btn);
                }
            }

            //根据select_answer创建可选择答案按钮
            CheckQuesClickListener clickListener = new CheckQuesClickListener(this, 4);
            ArrayList<String> answers = new ArrayList<String>();
            JSONArray selectAnswer = question.getJSONArray("select_answer");
            // A missing select_answer array leaves selectAnswers null, so no answer buttons are
            // built. Empty entries become a single space so each entry still gets a button.
            if (selectAnswer == null) {
                answers = null;
            } else {
                for (int i = 0; i < selectAnswer.size(); i++) {
                    String letter = selectAnswer.getString(i);
                    if (TextUtils.isEmpty(letter)) {
                        answers.add(" ");
                    } else {
                        answers.add(letter);
                    }
                }
            }

            selectAnswers = answers;

            if (selectAnswers != null) {
                for (int i = 0; i < selectAnswers.size(); i++) {
                    Button btn = new Button(this);
                    btn.setLayoutParams(buttonParams);//设置高度和宽度相同
                    if (HttpUtils2.isNightMode()) {
                        Drawable drawable = BaseApplication.instance.getResources().getDrawable(R.drawable.fill_btn_night);
                        String value = AppConstants.value;
                        drawable.setAlpha(150);
                        btn.setBackgroundDrawable(drawable);
                    } else {
                        btn.setBackgroundResource(R.drawable.fill_btn);
                    }
                    btn.setText((CharSequence) selectAnswers.get(i));
                    btn.setOnClickListener(clickListener);
                    if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                        btn.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.t_4));
                    } else {
                        btn.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.content_text_title1));
                    }
                    btn.setTextSize(16);

                    // Six buttons per row: indices 0 to 5 go into row 1, 6 to 11 into row 2, 12 to
                    // 17 into row 3, and everything from 18 up into row 4. For example, index 13
                    // becomes the second child of row 3. showAnswer uses the same bounds to find
                    // each button again.
                    if (i <= 5) {
                        answerRow1.addView(btn);
                    } else if (i < 12) {
                        answerRow2.addView(btn);
                    } else if (i < 18) {
                        answerRow3.addView(btn);
                    } else {
                        answerRow4.addView(btn);
                    }
                }
            }

        } else if (selectQuestion == 1) {
            // This local String holds the letter of the correct choice and hides the char[] field
            // only inside this branch.
            String correctAnswer = question.getString("qc_answer");
            Drawable drawable = BaseApplication.instance.getDrawable(R.drawable.ic_checked);
            this.choiceContainer.setVisibility(View.VISIBLE);
            this.fillBlankLayout.setVisibility(View.GONE);
            this.choiceContainer.removeAllViews();
            
            // The eight choice fields a to h are read in order, and empty or missing ones are
            // dropped before letters are assigned.
            String[] choices = {
                    question.getString("qc_choose_a"),
                    question.getString("qc_choose_b"),
                    question.getString("qc_choose_c"),
                    question.getString("qc_choose_d"),
                    question.getString("qc_choose_e"),
                    question.getString("qc_choose_f"),
                    question.getString("qc_choose_g"),
                    question.getString("qc_choose_h"),
            };
            List<String> altChoices = new ArrayList<>();

            if (!TextUtils.isEmpty(choices[0])) {
                altChoices.add(choices[0]);
            }

            if (!TextUtils.isEmpty(choices[1])) {
                altChoices.add(choices[1]);
            }

            if (!TextUtils.isEmpty(choices[2])) {
                altChoices.add(choices[2]);
            }

            if (!TextUtils.isEmpty(choices[3])) {
                altChoices.add(choices[3]);
            }
            if (!TextUtils.isEmpty(choices[4])) {
                altChoices.add(choices[4]);
            }
            if (!TextUtils.isEmpty(choices[5])) {
                altChoices.add(choices[5]);
            }
            if (!TextUtils.isEmpty(choices[6])) {
                altChoices.add(choices[6]);
            }
            if (!TextUtils.isEmpty(choices[7])) {
                altChoices.add(choices[7]);
            }
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Letters come from the position among the non-empty choices, 65 being 'A'. For
            // example, with a="x", b empty and c="y", the buttons read "A、x" and "B、y", so
            // qc_answer is matched against these compacted letters.
            for (int i = 0; i < altChoices.size(); i++) {
                final char letter = (char) (65 + i);
                Button btn = new Button(BaseApplication.instance);
                btn.setText(letter + "、" + altChoices.get(i));
                btn.setAllCaps(false);
                // The tag is the letter boxed as a Character. showAnswer casts it back and finds
                // the user's pick with findViewWithTag, which matches by equals.
                btn.setTag(letter);
                btn.setLayoutParams(buttonParams);
                btn.setLineSpacing(3.0f, 1.2f);

                if (HttpUtils2.isNightMode()) {
                    Drawable btn_choice_night = BaseApplication.instance.getResources().getDrawable(R.drawable.fill_btn_night);
                    String value = AppConstants.value;
                    btn_choice_night.setAlpha(150);
                    btn.setBackground(btn_choice_night);
                } else {
                    btn.setBackgroundResource(R.drawable.fill_btn);
                }

                if (HttpUtils2.isNightMode()) {
                    btn.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.t_4));
                } else {
                    btn.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.content_text_title1));
                }
                btn.setMinHeight(ToastUtil.dpToPx(48));
                btn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                int padding = ToastUtil.dpToPx(16);
                btn.setPadding(padding, padding, padding, padding);
                // The text color is set a second time, and this call, based on the
                // "toggleViewNight" preference, is the one that stays.
                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    btn.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.t_4));
                } else {
                    btn.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.content_text_title1));
                }
                btn.setTextSize(16);
                btn.setOnClickListener(new CheckQuesClickListener(this, 3));
                // Only an exact one-letter match updates lastSelectedButton; if qc_answer is null
                // or matches no letter, the field is not touched in this bind.
                if (TextUtils.equals(letter + "", correctAnswer) & null != correctAnswer & null!=drawable) {
                    this.lastSelectedButton = btn;
                }
                this.choiceContainer.addView(btn);
            }
        }

        // The analysis is the answer-tag string resource followed by qc_process. In fill mode this
        // reads the char[] field, because the local String is out of scope here. For example, with
        // {'A','C'} the text "正确答案：AC<br /><br />" is put in front.
        String process = question.getString("qc_process");
        String html = getString(R.string.str_question_tag_answer) + process;
        StringBuilder answerBuilder = new StringBuilder("正确答案：");
        if (selectQuestion == 0) {
            for (char letter : correctAnswer) {
                answerBuilder.append(letter);
            }
            html = answerBuilder.toString() + "<br /><br />" + html;
        }
        // Image sources that start with "//" get https, because the page is loaded with a null
        // base URL.
        html = html.replaceAll("src=\"//", "src=\"https://");
        html = AppHelper.stripTags(html);
        // This recreates the analysis editor like the question editor, but it is set up inline and
        // appended at the end of the container, with a 32dp top margin where setupEditor uses
        // zero.
        AppUtils.destroyWebView(this.analysisEditor);
        this.questionContainer.removeView(this.analysisEditor);
        this.analysisEditor = new RichEditor(this);
        analysisEditor.loadUrl("file:///android_asset/editor.html");
        AppUtils.restrictWebView(analysisEditor);
        analysisEditor.getSettings().setJavaScriptEnabled(true);
        analysisEditor.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, android.R.color.transparent));

        analysisEditor.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");

        analysisEditor.setWebViewClient(new RichEditorWebViewClient(analysisEditor));
        AppUtils.wrapWebViewClient(analysisEditor);

        analysisEditor.getSettings().setDefaultTextEncodingName("UTF-8");
        analysisEditor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This second call overrides NARROW_COLUMNS, so SINGLE_COLUMN is the layout in effect.
        analysisEditor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        analysisEditor.setVerticalScrollBarEnabled(false);
        analysisEditor.setVerticalScrollbarOverlay(false);

        /* 隐藏横向滚动条 */
        analysisEditor.setHorizontalScrollBarEnabled(false);
        analysisEditor.setHorizontalScrollbarOverlay(false);

        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.setMargins(ToastUtil.dpToPx(12), ToastUtil.dpToPx(32), ToastUtil.dpToPx(12), 0);
        analysisEditor.setLayoutParams(bottomParams);
        this.analysisEditor.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        this.questionContainer.addView(this.analysisEditor);
        // The analysis stays hidden until showAnswer, and the show-answer button is made visible
        // again for every new question.
        this.analysisEditor.setVisibility(View.GONE);
        this.showAnswerButton.setVisibility(View.VISIBLE);
    }

    public final void submitInspect(String qc_id, String action, String reason) {
        // The fill-mode result icon from the previous question is hidden as soon as a verdict is
        // sent.
        this.resultIcon.setVisibility(View.GONE);
        String value = AppConstants.value;
        String url = "https://www.quizsite.example/app/inspect?p=1";
        RequestParams params = new RequestParams("utf-8");
        // The id and the action are posted exactly as given, with callback codes 2 and 11.
        params.addBodyParameter("id", qc_id);
        params.addBodyParameter("action", action);
        NetworkHelper.postForm(url, params, new CheckQuesResultCallback(this, 2), new GenericRequestCallback(11));

        // The comment request is made only for a non-empty reason, and it sends the same id under
        // the key "q_id". The two requests are posted one after the other, and nothing here makes
        // the second wait for the first.
        if (!TextUtils.isEmpty(reason)) {
            url = "https://www.quizsite.example/index/inspectcommentdeal?p=1";
            params = new RequestParams("utf-8");
            params.addBodyParameter("q_id", qc_id);
            params.addBodyParameter("action", "comment");
            params.addBodyParameter("ic_context", reason);
            NetworkHelper.postForm(url, params, new GenericRequestCallback(12), new GenericRequestCallback(13));
        }
    }

    public final void showAnswer(View showAnswerButton) {
        // Hiding the button means the answer is revealed once per bind; bindQuestion shows it
        // again for the next question.
        showAnswerButton.setVisibility(View.GONE);

        // This is the text color for disabled answer buttons: blue by default and t_22 in night
        // mode.
        int colors = R.color.common_text_blue;

        if (HttpUtils2.isNightMode()) {
            colors = R.color.t_22;
        }

        // The branch is chosen from the mode field, not from the layout bindQuestion built from
        // its own argument.
        if (mode == 1) {
            Drawable rightMark = BaseApplication.instance.getDrawable(R.drawable.ic_tick);

            if (this.lastSelectedButton != null) {
                this.lastSelectedButton.setCompoundDrawablesWithIntrinsicBounds(null, null, rightMark, null);
            }

            if (null != this.lastSelectedButton) {
                char selectCharacter = (Character) this.lastSelectedButton.getTag();

                // 'Q' means no letter was picked, and then only the tick is shown. If the picked
                // letter differs from the correct one, that button gets a cross.
                if (selectedChar != 'Q') {
                    if (selectCharacter != selectedChar) {
                        Drawable wrongMark = BaseApplication.instance.getDrawable(R.drawable.ic_cuo);
                        Button wrongBtn = (Button) choiceContainer.findViewWithTag(selectedChar);
                        if (null != wrongBtn) {
                            wrongBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, wrongMark, null);
                        }
                    }
                }
            }


            // selectedChar is reset so the next question starts with nothing picked, then every
            // choice button is recolored and made unclickable.
            selectedChar = 'Q';
            final int childCount = this.choiceContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                Button btn = (Button) this.choiceContainer.getChildAt(i);
                btn.setTextColor(ColorUtils.getColor(BaseApplication.instance, colors));
                btn.setClickable(false);
            }
        } else {
            // Grading runs only when row 1 has blanks. Index i maps to row 1 child i, then to row
            // 2 child i minus the row 1 count. Empty blanks are skipped, so with answer "AB" and
            // only the first blank filled with "A", the result is a tick. An index past
            // correctAnswer throws, and the exception is caught and printed.
            int childCountRow1 = blankRow1.getChildCount();
            if (childCountRow1 > 0) {
                //先比较空格作答情况
                for (int i = 0; i < childCountRow1 + blankRow2.getChildCount(); i++) {
                    Button btn = (Button) (i < childCountRow1 ? blankRow1.getChildAt(i) : blankRow2.getChildAt(i - childCountRow1));
                    try {
                        String answer = btn.getText().toString();
                        if (!TextUtils.isEmpty(answer)) {
                            anyFilled = true;
                            if (!TextUtils.equals(correctAnswer[i] + "", answer)) {
                                allCorrect = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The icon appears only if at least one blank was filled; with nothing filled, no
                // icon is shown.
                if (anyFilled) {
                    resultIcon.setVisibility(View.VISIBLE);
                    if (allCorrect) {
                        resultIcon.setImageResource(R.drawable.ic_tick);
                    } else {
                        resultIcon.setImageResource(R.drawable.ic_cuo);
                    }
                }
                anyFilled = false;
                allCorrect = true;
            }

            // After grading, the row 2 blanks are filled with the correct letters, offset by the
            // row 1 count. For example, with six blanks in row 1, row 2 child 0 shows
            // correctAnswer[6]. Row 1 blanks keep what the user entered.
            int childCountRow2 = blankRow2.getChildCount();
            if (childCountRow2 > 0 && blankRow2.getVisibility() == View.VISIBLE) {
                //给第二行空格赋值正确答案
                for (int i = 0; i < childCountRow2; i++) {
                    Button btn = (Button) blankRow2.getChildAt(i);
                    try {
                        btn.setText("" + correctAnswer[childCountRow1 + i]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // This uses the same six-per-row split as bindQuestion to find blankCount buttons and
            // lock them.
            for (int i = 0; i < blankCount; i++) {
                Button btn;
                if (i < 6) {
                    btn = (Button) blankRow1.getChildAt(i);
                } else {
                    btn = (Button) blankRow2.getChildAt(i - 6);
                }
                btn.setClickable(false);
                btn.setTextColor(BaseApplication.instance.getResources().getColor(colors));
            }

            // This uses the same 6, 12 and 18 bounds as bindQuestion to reach each pickable answer
            // button.
            if (selectAnswers != null) {
                for (int i = 0; i < selectAnswers.size(); i++) {
                    Button btn;
                    if (i < 6) {
                        btn = (Button) answerRow1.getChildAt(i);
                    } else if (i < 12) {
                        btn = (Button) answerRow2.getChildAt(i - 6);
                    } else if (i < 18) {
                        btn = (Button) answerRow3.getChildAt(i - 12);
                    } else {
                        btn = (Button) answerRow4.getChildAt(i - 18);
                    }
                    btn.setClickable(false);
                    btn.setTextColor(BaseApplication.instance.getResources().getColor(colors));
                }
            }
        }
        // The analysis is revealed in both modes, after the buttons are locked.
        this.analysisEditor.setVisibility(View.VISIBLE);
    }

    /**
     * Static helper that writes the twelve inflated radio buttons into the activity's fields. All
     * twelve share one listener with code 2, cancel goes through MultiClickListener, and one
     * button is pre-checked from selectedIndex.
     */
    public static void showChoiceDialog(CheckQuesActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View mView = View.inflate(activity, R.layout.fill_choice, null);
        if (HttpUtils2.isNightMode()) {
            mView.setBackgroundResource(R.drawable.check_answer_night);
        } else {
            mView.setBackgroundResource(R.drawable.check_answer);
        }

        final Dialog dialog = builder.create();
        dialog.show();
        // The window is made transparent after show(), and then its content is replaced with the
        // inflated layout.
        WindowHelper.makeWindowTransparent(dialog.getWindow());
        dialog.getWindow().setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        activity.raBtnChoiceA = (RadioButton) mView.findViewById(R.id.id_rb_a);
        activity.raBtnChoiceB = (RadioButton) mView.findViewById(R.id.id_rb_b);
        activity.raBtnChoiceC = (RadioButton) mView.findViewById(R.id.id_rb_c);
        activity.raBtnChoiceD = (RadioButton) mView.findViewById(R.id.id_rb_d);
        activity.raBtnChoiceE = (RadioButton) mView.findViewById(R.id.id_rb_e);
        activity.raBtnChoiceF = (RadioButton) mView.findViewById(R.id.id_rb_f);
        activity.raBtnChoiceG = (RadioButton) mView.findViewById(R.id.id_rb_g);
        activity.raBtnChoiceH = (RadioButton) mView.findViewById(R.id.id_rb_h);
        activity.raBtnChoiceI = (RadioButton) mView.findViewById(R.id.id_rb_i);
        activity.raBtnChoiceJ = (RadioButton) mView.findViewById(R.id.id_rb_j);
        activity.raBtnChoiceK = (RadioButton) mView.findViewById(R.id.id_rb_k);
        activity.raBtnChoiceL = (RadioButton) mView.findViewById(R.id.id_rb_l);
        Button btnCancle = (Button) mView.findViewById(R.id.id_btn_cancle);


        btnCancle.setOnClickListener(new MultiClickListener(2, activity, dialog));
        final CheckQuesClickListener diaAskClickListener = new CheckQuesClickListener(activity , 2);
        activity.raBtnChoiceA.setOnClickListener(diaAskClickListener);
        activity.raBtnChoiceB.setOnClickListener(diaAskClickListener);
        activity.raBtnChoiceC.setOnClickListener(diaAskClickListener);
        activity.raBtnChoiceD.setOnClickListener(diaAskClickListener);
        activity.raBtnChoiceE.setOnClickListener(diaAskClickListener);
        activity.raBtnChoiceF.setOnClickListener(diaAskClickListener);
        activity.raBtnChoiceG.setOnClickListener(diaAskClickListener);
        activity.raBtnChoiceH.setOnClickListener(diaAskClickListener);
        activity.raBtnChoiceI.setOnClickListener(diaAskClickListener);
        activity.raBtnChoiceJ.setOnClickListener(diaAskClickListener);
        activity.raBtnChoiceK.setOnClickListener(diaAskClickListener);
        activity.raBtnChoiceL.setOnClickListener(diaAskClickListener);

        if (activity.selectedIndex == 0) {
            activity.raBtnChoiceA.setChecked(true);
        } else if (activity.selectedIndex == 1) {
            activity.raBtnChoiceB.setChecked(true);
        } else if (activity.selectedIndex == 2) {
            activity.raBtnChoiceC.setChecked(true);
        } else if (activity.selectedIndex == 3) {
            activity.raBtnChoiceD.setChecked(true);
        } else if (activity.selectedIndex == 4) {
            activity.raBtnChoiceE.setChecked(true);
        } else if (activity.selectedIndex == 5) {
            activity.raBtnChoiceF.setChecked(true);
        } else if (activity.selectedIndex == 6) {
            activity.raBtnChoiceG.setChecked(true);
        } else if (activity.selectedIndex == 7) {
            activity.raBtnChoiceH.setChecked(true);
        } else if (activity.selectedIndex == 8) {
            activity.raBtnChoiceI.setChecked(true);
        } else if (activity.selectedIndex == 9) {
            activity.raBtnChoiceJ.setChecked(true);
        } else if (activity.selectedIndex == 10) {
            activity.raBtnChoiceK.setChecked(true);
        } else if (activity.selectedIndex == 11) {
            activity.raBtnChoiceL.setChecked(true);
        }
    }


    /**
     * Loads the editor.html asset, restricts the web view, enables JavaScript and exposes a
     * JavascriptInterface under "imagelistner". It then sets a RichEditorWebViewClient and hands
     * it to AppUtils.wrapWebViewClient, and gives the editor 12dp side margins.
     */
    public final void setupEditor(RichEditor editor) {
        editor.loadUrl("file:///android_asset/editor.html");
        AppUtils.restrictWebView(editor);
        editor.getSettings().setJavaScriptEnabled(true);
        editor.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, android.R.color.transparent));

        editor.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");

        editor.setWebViewClient(new RichEditorWebViewClient(editor));
        AppUtils.wrapWebViewClient(editor);

        editor.getSettings().setDefaultTextEncodingName("UTF-8");
        editor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        editor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        editor.setVerticalScrollBarEnabled(false);
        editor.setVerticalScrollbarOverlay(false);

        /**隐藏横向滚动条*/
        editor.setHorizontalScrollBarEnabled(false);
        editor.setHorizontalScrollbarOverlay(false);

        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.setMargins(ToastUtil.dpToPx(12), 0, ToastUtil.dpToPx(12), 0);
        editor.setLayoutParams(bottomParams);
    }

    /**
     * Bridge object that page script reaches through the "imagelistner" name; it holds the
     * activity it was created for.
     */
    public class JavascriptInterface {
        public final BaseActivity activity;

        public JavascriptInterface(BaseActivity activity) {
            this.activity = activity;
        }

        /**
         * 打开图片
         */
        @android.webkit.JavascriptInterface
        public void openImage(final String img) {
            // A null image URL is ignored, so no file or folder is created.
            if (img == null) return;

            // Images are stored under a "noNet" folder in the app cache directory, which is
            // created on first use.
            String path = BaseApplication.instance.getCacheDir().getAbsolutePath() + File.separator + "noNet";

            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file is named by the md5 of the URL, so the same image URL always maps to the
            // same path.
            file = new File(file, CommonUtil.md5(img));
            final String absPath = file.getAbsolutePath();

            // The download writes to that path, and BridgeImageDownloadCallback receives the
            // bridge and the original URL.
            NetworkHelper.createHttpUtils().download(img, absPath, new BridgeImageDownloadCallback(this, img));
        }
    }
}
