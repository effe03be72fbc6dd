/*
 * Displays one user-submitted question that was rejected or is still being reviewed, and lets the
 * user reopen it in the question-providing screen to edit it. onResume requests the question data
 * from the server using the id taken from the launching intent, and fillQuestion renders the
 * result. It builds a status or rejection line, the HTML body in a freshly rebuilt RichEditor, the
 * tag labels, and the answer area, shown either as character tiles plus confusion tiles (mode 0)
 * or as lettered option buttons (mode 1), followed by the analysis in a second RichEditor.
 * fillQuestion also leaves behind state that onClick reads later: wrongAnswers, correctAnswerText
 * and isOriginal, together with questionData and chooseMode. onClick copies all of this into
 * string storage under fixed keys and then starts ProvideQuesActivity with isRefuse set.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import java.io.File;
import java.util.ArrayList;

import app.base.BaseActivity;
import files.FileNameUtils;
import app.util.AppHelper;
import net.ellazo.SessionHttpClient;
import jp.wasabeef.richeditor.RichEditor;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import compat.ColorUtils;
import app.resolve.AppUtils;
import app.util3.CommonUtil;
import web.WebViewUtils;

/**
 * Handles clicks for both the edit and the submit button through the same branch of onClick.
 */
public class RefuseQuesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows either the review progress percentage or the rejection reason, depending on the "from"
     * extra.
     */
    public TextView              statusText;
    /**
     * Holds the lettered option buttons and is only visible in choice mode (mode 1).
     */
    public LinearLayout          choiceContainer;
    /**
     * Replaced by a new RichEditor on every fillQuestion call, so any reference kept from earlier
     * points to a destroyed view.
     */
    public RichEditor            contentEditor;
    public View submitButton;
    /**
     * Question JSON read by onClick; while it is null, clicks do nothing.
     */
    public JSONObject            questionData;
    /**
     * Raw qc_answer from the last fillQuestion; onClick upper-cases it before storing it for
     * choice mode.
     */
    public String                correctAnswerText;

    public ScrollView            scrollView;
    public LinearLayout          editorContainer;
    public TextView              questionIdText;
    public TextView              typeTag;
    /** 原创 **/
    public TextView              tagTypeSecondary;
    /** 标签1 **/
    public TextView              tagPrimaryText;
    /** 标签2 **/
    public TextView              tagSecondaryText;
    public TextView              calcTag;
    public TextView              thinkingTag;
    public TextView              reasoningTag;
    public TextView              thoughtTag;
    public TextView              observationTag;
    public TextView              sourceLabel;
    public TextView              helpLabel;
    /**
     * Confusion answers split from qc_wronganswer, with each empty piece kept as a single space so
     * the tile positions are preserved.
     */
    public ArrayList             wrongAnswers;
    /**
     * Display width in pixels, used to size the square answer tiles.
     */
    public int screenWidth;
    /**
     * Rejection reason texts, indexed directly by the server's inspect_reason value.
     */
    public String[]              inspectReasons;
    /**
     * One character per answer tile, taken from qc_answer.
     */
    public char[]                answerChars;
    public String                questionId;
    public LinearLayout          singleChoiceLayout;
    public RichEditor            analysisEditor;

    /**
     * Tile count taken from answerStrNum; it may differ from the length of answerChars.
     */
    public int                   answerCount;

    public LinearLayout          answerRowOne;
    public LinearLayout          answerRowTwo;
    public LinearLayout          wrongRowOne;
    public LinearLayout          wrongRowTwo;
    public LinearLayout          wrongRowThree;
    public LinearLayout          wrongRowFour;

    public static final int                   DEFAULT_MODE                = 0;
    /**
     * Category names; the position of a match becomes the category number in the saved type string
     * and selects the entry in chapterIconIds.
     */
    public String[]              categories;
    /**
     * Set to true only for the "yuanchuang" type; onClick stores it as "1" or "0".
     */
    public boolean                 isOriginal = false;
    /**
     * Runs parallel to categories, both with eleven entries: entry i is passed to
     * CommonUtil.getStringArray to get the chapter names of category i.
     */
    public final int[]              chapterIconIds = new int[]{2130837517, 2130837509, 2130837510, 2130837511,
            2130837513, 2130837515, 2130837514, 2130837516, 2130837508, 2130837512, 2130837507};
    /**
     * 0 时提交混淆答案，否则提交选项
     */
    public int                   chooseMode       = 0;

    /**
     * Loading spinner; fillQuestion hides it once data is shown.
     */
    public CircularProgressView progressView;

    @Override
    public final void initData() {
        // Built from string resources so that the inspect_reason index from the server maps to a
        // localized label.
        inspectReasons = new String[] { getString(R.string.str_1706),
                                       getString(R.string.str_1705),
                                       getString(R.string.str_1706),
                                       getString(R.string.str_1707),
                                       getString(R.string.str_1708),
                                       getString(R.string.str_1709),
                                       getString(R.string.str_1710),
                                       getString(R.string.str_1711),
                                       getString(R.string.str_1712),
                                       getString(R.string.str_1713),
                                       getString(R.string.str_1714), };
        // The order matters, because onClick turns a matched name into its index.
        categories = new String[] {
                getString(R.string.str_1371),
                getString(R.string.str_1372),
                getString(R.string.str_1373),
                getString(R.string.str_1374),
                getString(R.string.str_1375),
                getString(R.string.str_1376),
                getString(R.string.str_1377),
                getString(R.string.str_1378),
                getString(R.string.str_1379),
                getString(R.string.str_1380),
                getString(R.string.str_1381)
        };

        // This id drives the request in onResume and is forwarded to ProvideQuesActivity;
        // fillQuestion later overwrites it with the server's q_id.
        questionId = getIntent().getStringExtra("qId");
        String status = getIntent().getStringExtra("status");
    }


    @Override
    public final void readIntent() {
    }

    /**
     * Shows the spinner; the only matching hide in this code is at the start of fillQuestion.
     */
    public final void showLoading() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_refuse_ques);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // A caller passing from = "checking" gets the under-review title; every other value,
        // including null, gets the rejected title.
        if (TextUtils.equals(getIntent().getStringExtra("from"), "checking")) {
            AppUtils.setupTitleBar(this, "审核中的题目");
        } else {
            AppUtils.setupTitleBar(this, getString(R.string.str_1382));
        }

        this.scrollView = findViewById(R.id.scrollview);

        progressView = findViewById(R.id.progress_view);
        // The spinner color follows the app title color.
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));


        this.editorContainer = findViewById(R.id.above_editor_content);
        this.questionIdText = findViewById(R.id.question_page_qId);
        this.calcTag = findViewById(R.id.calc_tag);
        this.thinkingTag = findViewById(R.id.thinking_tag);
        this.reasoningTag = findViewById(R.id.reasoning_tag);
        this.thoughtTag = findViewById(R.id.thought_tag);
        this.observationTag = findViewById(R.id.observation_tag);
        this.typeTag = findViewById(R.id.type_tag);
        this.tagTypeSecondary = findViewById(R.id.type_tag_secondary);
        this.tagPrimaryText = findViewById(R.id.tag_primary_text);
        this.tagSecondaryText = findViewById(R.id.tag_secondary_text);
        this.sourceLabel = findViewById(R.id.source_label);
        this.helpLabel = findViewById(R.id.question_page_help_label);
        this.statusText = findViewById(R.id.status_text);
        this.contentEditor = findViewById(R.id.editor);
        this.analysisEditor = findViewById(R.id.detail_editor);
        this.choiceContainer = findViewById(R.id.choice_root_container);
        this.singleChoiceLayout = findViewById(R.id.zqk_single_layout);
        this.answerRowOne = findViewById(R.id.zqk_single_row1);
        this.answerRowTwo = findViewById(R.id.zqk_single_row2);
        this.wrongRowOne = findViewById(R.id.zqk_wrong_row1);
        this.wrongRowTwo = findViewById(R.id.zqk_wrong_row2);
        this.wrongRowThree = findViewById(R.id.zqk_wrong_row3);
        this.wrongRowFour = findViewById(R.id.zqk_wrong_row4);
        // Both editors are configured here once, although fillQuestion replaces them with new,
        // separately configured instances.
        setupEditor(contentEditor);
        setupEditor(analysisEditor);

        submitButton = findViewById(R.id.submit_button);
        // The submit button starts hidden but keeps its listener, so it behaves exactly like the
        // edit button if it is shown.
        submitButton.setVisibility(View.GONE);
        View editButton = findViewById(R.id.edit_button);
        submitButton.setOnClickListener(this);
        editButton.setOnClickListener(this);

        HttpUtils2.isNightMode();
    }


    @Override
    public void onClick(View v) {
        // Edit and submit fall through to the same code, which prepares the editing screen's data
        // and opens it.
        switch (v.getId()) {
            case R.id.edit_button:
            case R.id.submit_button:// 打开题目编辑页
                // Nothing has been loaded yet, so there is nothing to hand over.
                if (questionData == null) {
                    return;
                }

                // 题目类型
                String msgType = questionData.getString("ismatch");
                String isChoose = questionData.getString("ischoose");
                String isHelp = questionData.getString("ishelp");
                String isOpen = questionData.getString("isopen");

                // Type code: ismatch "1" wins outright. Otherwise the later checks override the
                // earlier ones: multiple choice gives 4, help gives 2, open gives 5, and help
                // together with open gives 2 again. For example, ischoose=1 and isopen=1 gives 5.
                // If no flag is "1", msgType keeps the raw ismatch value.
                if (TextUtils.equals(msgType, "1")) {
                    msgType = "1";
                } else {
                    if (TextUtils.equals(isChoose, "1")) {//多选
                        msgType = "4";
                    }
                    if (TextUtils.equals(isHelp, "1")) {//求助
                        msgType = "2";
                    }
                    if (TextUtils.equals(isOpen, "1")) {//开放
                        msgType = "5";
                    }
                    if (TextUtils.equals(isHelp, "1") && TextUtils.equals(isOpen, "1")) {
                        msgType = "2";
                    }
                }


                String age = questionData.getString("age");
                String tag = questionData.getString("tag");
                // The tag string is split on spaces. With three or more words, the first is
                // skipped and the second and third are used, so "原创 A B" gives A and B. With two
                // words, "A B" also gives A and B; with one word, "A" keeps the default second
                // source.
                String[] tags = tag.split(" ");
                String sourceOne = "知识百科";
                String sourceTwo = "法律常识";
                if (tags.length > 2) {
                    sourceOne = tags[1];
                    sourceTwo = tags[2];
                } else {
                    if (tags.length > 0) {
                        sourceOne = tags[0];
                    }
                    if (tags.length > 1) {
                        sourceTwo = tags[1];
                    }
                }

                // The original flag from the last fillQuestion is stored as "1" or "0".
                if (isOriginal) {
                    HttpUtils2.putString("refuse_ques_yuanc", "1");
                } else {
                    HttpUtils2.putString("refuse_ques_yuanc", "0");
                }

                // Category is the index of the first category name equal to sourceOne, and stays 1
                // when nothing matches. For example, a match at categories[3] gives 3.
                int category = 1;
                for (int i = 0; i < categories.length; i++) {
                    if (TextUtils.equals(sourceOne, categories[i])) {
                        category = i;
                        break;
                    }
                }
                // The chapter list comes from the category picked above; chapterId is the index of
                // sourceTwo in it and stays 1 when there is no match.
                String[] chapterVIds = CommonUtil.getStringArray(chapterIconIds[category]);
                int chapterId = 1;
                for (int i = 0; i < chapterVIds.length; i++) {
                    if (TextUtils.equals(sourceTwo, chapterVIds[i])) {
                        chapterId = i;
                        break;
                    }
                }

                // Dash-separated type record. For example, msgType 4, age "10", category 3 and
                // chapterId 0 give "4-10-3-0-" followed by sourceOne, "-", sourceTwo and "-?".
                String saveStr = msgType + "-" + age + "-" + category + "-" + chapterId + "-" + sourceOne + "-" + sourceTwo + "-?";

                // 问题信息
                String content = questionData.getString("qc_context");
                String tips = questionData.getString("qc_tips");
                content = questionData.getString("qc_context");
                // Image URLs in the body are switched to the small thumbnail form; a null or empty
                // body is stored as "".
                if (!TextUtils.isEmpty(content)) {
                    content = NetworkHelper.adjustThumbnailUrl(content, "small");
                } else {
                    content = "";
                }
                // Every field is written to string storage under fixed keys before
                // ProvideQuesActivity is started.
                HttpUtils2.putString("provide_ques_content", content);
                HttpUtils2.putString("provide_ques_tips", tips);
                HttpUtils2.putString("provide_ques_source", questionData.getString("qc_source_name"));
                HttpUtils2.putString("provide_ques_sourceurl", questionData.getString("qc_source_url"));
                HttpUtils2.putString("provide_ques_rightanswer", questionData.getString("qc_answer"));
                HttpUtils2.putString("provide_ques_quesanalysis", questionData.getString("qc_process"));
                HttpUtils2.putString("provide_ques_reasonadmin", questionData.getString("inspect_reasonadmin"));
                HttpUtils2.putString("provide_ques_type", saveStr);
                HttpUtils2.putString("provide_ques_copyright", questionData.getString("copyright"));
                // The three tag slots are cleared first so that tags left over from an earlier
                // question cannot remain.
                HttpUtils2.putString("provide_ques_tag1", "");
                HttpUtils2.putString("provide_ques_tag2", "");
                HttpUtils2.putString("provide_ques_tag3", "");
                try {
                    // Up to three topicTag names fill tag1 to tag3 in order, and any further names
                    // are ignored. A failure here, such as a missing array, is swallowed and
                    // leaves the remaining slots empty.
                    JSONArray topicTag = questionData.getJSONArray("topicTag");
                    for (int i = 0; i < topicTag.size(); i++) {
                        JSONObject tagOne = topicTag.getJSONObject(i);
                        String tagName = tagOne.getString("gtt_name");
                        if (i == 0) {
                            HttpUtils2.putString("provide_ques_tag1", tagName);
                        } else if (i == 1) {
                            HttpUtils2.putString("provide_ques_tag2", tagName);
                        } else if (i == 2) {
                            HttpUtils2.putString("provide_ques_tag3", tagName);
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                // The confusion answers are joined with no separator, so ["a", " ", "b"] becomes
                // "a b".
                if (chooseMode == 0) {// 拼接混淆答案
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < wrongAnswers.size(); i++) {
                        buffer.append((String) wrongAnswers.get(i));
                    }
                    HttpUtils2.putString("provide_ques_confuse_choose", buffer.toString());
                }

                // Open-type questions (5) store no options; in choice mode the options and the
                // upper-cased correct answer are stored.
                if (!"5".equals(msgType)) {
                    if (chooseMode != 0) {
                        ArrayList chooseStrings = collectChoices(questionData);
                        HttpUtils2.putList(chooseStrings,
                                "chooseListShare");
                        HttpUtils2.putString("provide_ques_chooseanswer", correctAnswerText.toUpperCase());
                    }
                }

                // The editing screen receives only the refusal flag and the id through the intent;
                // everything else goes through storage.
                Intent intent = new Intent(this, ProvideQuesActivity.class);
                intent.putExtra("isRefuse", true);
                intent.putExtra("qId", questionId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        // Both current WebViews are destroyed before super.onDestroy.
        WebViewUtils.destroyWebView(contentEditor);
        WebViewUtils.destroyWebView(analysisEditor);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The question is fetched on every resume, with the id as a query parameter, so the screen
        // reloads after returning from the editing screen.
        final String fullUrl = "https://www.puzzles.example/index/edit?p=1&question=" + questionId;
        SessionHttpClient.getRequest(fullUrl, new MultiResultCallback(4, this),new UserInfoCallback(25));
        super.onResume();
    }

    /**
     * Convenience overload that opens the screen with a null "from" extra, which selects the
     * rejected title and the rejection reason display.
     */
    public static void startActivity(String qId, android.content.Context context, String status) {
        startActivity(qId, context, status, null);
    }

    /**
     * from为"checking"时按审核中打开
     */
    public static void startActivity(String qId, android.content.Context context, String status, String from) {
        // The intent carries qId, status and from, which initData and initView read back.
        Intent intent = new Intent(context, RefuseQuesActivity.class);
        intent.putExtra("qId", qId);
        intent.putExtra("status", status);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Reads options qc_choose_a to qc_choose_h and keeps the non-empty ones in order. Blanks are
     * dropped, so later options move up: a, an empty b and c yield two entries, which fillQuestion
     * labels A and B.
     */
    public static ArrayList collectChoices( JSONObject questionData) {
        ArrayList chooseStrings = new ArrayList<>();
        String choice1 = questionData.getString("qc_choose_a");
        String choice2 = questionData.getString("qc_choose_b");
        String choice3 = questionData.getString("qc_choose_c");
        String choice4 = questionData.getString("qc_choose_d");
        String choice5 = questionData.getString("qc_choose_e");
        String choice6 = questionData.getString("qc_choose_f");
        String choice7 = questionData.getString("qc_choose_g");
        String choice8 = questionData.getString("qc_choose_h");
        if (!TextUtils.isEmpty(choice1)) {
            chooseStrings.add(choice1);
        }
        if (!TextUtils.isEmpty(choice2)) {
            chooseStrings.add(choice2);
        }
        if (!TextUtils.isEmpty(choice3)) {
            chooseStrings.add(choice3);
        }
        if (!TextUtils.isEmpty(choice4)) {
            chooseStrings.add(choice4);
        }
        if (!TextUtils.isEmpty(choice5)) {
            chooseStrings.add(choice5);
        }
        if (!TextUtils.isEmpty(choice6)) {
            chooseStrings.add(choice6);
        }
        if (!TextUtils.isEmpty(choice7)) {
            chooseStrings.add(choice7);
        }
        if (!TextUtils.isEmpty(choice8)) {
            chooseStrings.add(choice8);
        }

        return chooseStrings;
    }

    /**
     * Renders one question. mchooseMode 0 draws character tiles and 1 draws lettered options; any
     * other value leaves the answer area untouched.
     */
    public final void fillQuestion(JSONObject mJsonObject, int mchooseMode) {
        this.scrollView.setVisibility(View.VISIBLE);
        this.scrollView.scrollTo(0, 0);
        this.progressView.setVisibility(View.GONE);

        // The server id replaces the intent id and is shown prefixed with "#".
        String qNo = mJsonObject.getString("q_id");
        this.questionId = qNo;
        this.questionIdText.setText("#" + qNo);

        // vote
        String vote = mJsonObject.getString("vote");
        String devote = mJsonObject.getString("devote");
        // Progress is (vote + devote) × 100 / 20 in integer arithmetic, so 3 + 2 gives 25%; a sum
        // of 20 or more reaches 100 and shows the waiting-for-admin text instead.
        int voteScore = Integer.parseInt(vote) + Integer.parseInt(devote);
        int voteColor = (voteScore * 100) / 20;

        if (TextUtils.equals(getIntent().getStringExtra("from"), "checking")) {

            if (voteColor >= 100) {
                statusText.setText(getString(R.string.inspect_waitadmin));
            } else {
                statusText.setText(getString(R.string.inspect_jindu) + voteColor + "% " + getString(R.string.inspect_tip));
            }
        } else {
            // Rejected view: the label is looked up by inspect_reason, then inspect_morereason is
            // appended after a space.
            String reasonStr = "拒绝理由：";
            int reasonIndex = mJsonObject.getIntValue("inspect_reason");
            reasonStr = reasonStr + inspectReasons[reasonIndex];
            reasonStr += " " + mJsonObject.getString("inspect_morereason");
            statusText.setText(reasonStr);
        }

        // 题目
        String qcContext = mJsonObject.getString("qc_context");
        // Links are stripped from the body, images are switched to the big thumbnail form, and
        // every img tag is widened to full width with automatic height.
        qcContext = AppHelper.removeLinks(qcContext);
        qcContext = NetworkHelper.adjustThumbnailUrl(qcContext, "big");
        qcContext = qcContext.replaceAll("<img", "<img height=\"auto\" width=\"100%\"");

        // 正确答案
        correctAnswerText = mJsonObject.getString("qc_answer");


        // 替换掉编辑器
        WebViewUtils.destroyWebView(contentEditor);
        // The content editor is destroyed, removed, recreated, configured, loaded, and reinserted
        // at child index 1, so it returns to the same place in the container.
        editorContainer.removeView(contentEditor);
        contentEditor = new RichEditor(RefuseQuesActivity.this);
        setupEditor(contentEditor);
        contentEditor.loadDataWithBaseURL(null, qcContext, "text/html", "utf-8", null);
        editorContainer.addView(contentEditor, 1);

        // 标签
        this.calcTag.setVisibility("1".equals(mJsonObject.getString("jisuan")) ? View.VISIBLE : View.GONE);
        // Each of the five tag labels is visible only when its matching JSON flag equals "1"; like
        // the calculation tag, any other value hides it.
        this.thinkingTag.setVisibility("1".equals(mJsonObject.getString("xiangxiang")) ? View.VISIBLE : View.GONE);
        this.reasoningTag.setVisibility("1".equals(mJsonObject.getString("zhisi")) ? View.VISIBLE : View.GONE);
        this.thoughtTag.setVisibility("1".equals(mJsonObject.getString("siwei")) ? View.VISIBLE : View.GONE);
        this.observationTag.setVisibility("1".equals(mJsonObject.getString("guancha")) ? View.VISIBLE : View.GONE);

        // Sets the type labels and isOriginal. "top" and "notice" change only the text and leave
        // visibility as it was; an unlisted type changes nothing, including isOriginal.
        String typeTagValue = mJsonObject.getString("type");
        switch (typeTagValue) {
            case "top":     // 置顶题
                isOriginal = false;
                typeTag.setText(getString(R.string.str_808));
                break;
            case "notice":  // 公告题
                isOriginal = false;
                typeTag.setText(getString(R.string.str_809));
                break;
            case "jingpin":   // 精品题
                isOriginal = false;
                typeTag.setVisibility(View.VISIBLE);
                typeTag.setText(getString(R.string.str_807));
                tagTypeSecondary.setVisibility(View.GONE);
                break;
            case "question":     // 普通题
                isOriginal = false;
                typeTag.setVisibility(View.GONE);
                tagTypeSecondary.setVisibility(View.GONE);
                break;
            case "jingyuan":    // 精品原创
                isOriginal = false;
                typeTag.setVisibility(View.VISIBLE);
                typeTag.setText(getString(R.string.str_807));
                tagTypeSecondary.setVisibility(View.VISIBLE);
                tagTypeSecondary.setText(getString(R.string.str_806));
                break;
            case "yuanchuang":    // 原创
                isOriginal = true;

                tagTypeSecondary.setVisibility(View.VISIBLE);
                tagTypeSecondary.setText(getString(R.string.str_806));
                typeTag.setVisibility(View.GONE);
                break;
        }

        // The help label is shown only when both ishelp and isopen are "1".
        String isHelp = mJsonObject.getString("ishelp");
        String isOpen = mJsonObject.getString("isopen");
        if (TextUtils.equals(isHelp, "1") && TextUtils.equals(isOpen, "1")) {
            helpLabel.setVisibility(View.VISIBLE);
        }

        // The "原创 " prefix is removed before splitting, so "原创 A B" displays A and B, unlike
        // onClick, which keeps the prefix and skips the first word.
        String tagName = mJsonObject.getString("tag");
        tagName = tagName.replaceAll("原创 ","");
        String[] tagArr = tagName.split(" ");

        if (tagArr.length > 0) {
            this.tagPrimaryText.setText(tagArr[0]);
            this.tagPrimaryText.setVisibility(View.VISIBLE);
        } else {
            this.tagPrimaryText.setVisibility(View.GONE);
        }
        if (tagArr.length > 1) {
            this.tagSecondaryText.setVisibility(View.VISIBLE);
            this.tagSecondaryText.setText(tagArr[1]);
            // Known second-tag names are replaced by string resources; any other name is shown as
            // it is.
            switch (tagArr[1]) {
                case "英语脑筋急转弯":
                    tagSecondaryText.setText(getString(R.string.str_804));
                    break;
                case "益智脑筋急转弯":
                    tagSecondaryText.setText(getString(R.string.str_802));
                    break;
                case "成人脑筋急转弯":
                    tagSecondaryText.setText(getString(R.string.str_803));
                    break;
                case "搞笑脑筋急转弯":
                    tagSecondaryText.setText(getString(R.string.str_801));
                    break;
                case "整人脑筋急转弯":
                    tagSecondaryText.setText(getString(R.string.str_805));
                    break;
            }
        } else {
            this.tagSecondaryText.setVisibility(View.GONE);
        }

        // 答案
        if (mchooseMode == 0) {
            // Tile mode: all six rows are cleared first because fillQuestion runs again on each
            // resume and would otherwise add duplicate tiles.
            this.choiceContainer.setVisibility(View.GONE);
            this.singleChoiceLayout.setVisibility(View.VISIBLE);
            answerRowOne.removeAllViews();
            answerRowTwo.removeAllViews();
            wrongRowOne.removeAllViews();
            wrongRowTwo.removeAllViews();
            wrongRowThree.removeAllViews();
            wrongRowFour.removeAllViews();

            LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

            // Tile side is the screen width in dp divided by 6.428, converted back to pixels. On a
            // 360dp screen this gives about 56dp, so six tiles (about 336dp) fit in one row.
            int side = CommonUtil.dip2px(CommonUtil.px2dip(screenWidth) / 6.428f);
            wrapParams.width = side;
            wrapParams.height = side;

            String numStr = mJsonObject.getString("answerStrNum");
            String answer = mJsonObject.getString("qc_answer");
            answerChars = answer.toCharArray();

            // Tiles 0 to 5 go into row one and the rest into row two, which is hidden when there
            // are fewer than six tiles.
            answerCount = Integer.valueOf(numStr);
            answerRowTwo.setVisibility(answerCount < 6 ? View.GONE : View.VISIBLE);
            for (int i = 0; i < answerCount; i++) {
                Button answerButton = new Button(this);
                answerButton.setLayoutParams(wrapParams);
                // In night mode the tile uses a night background drawn at alpha 150 out of 255.
                if (HttpUtils2.isNightMode()) {
                    Drawable drawable = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
                    drawable.setAlpha(150);
                    answerButton.setBackgroundDrawable(drawable);
                } else {
                    answerButton.setBackgroundResource(R.drawable.selector_shadow_btn_bg);
                }
                if (HttpUtils2.getBoolean("toggleViewNight", false)) {
                    answerButton.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.white_night));
                } else {
                    answerButton.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p6_submit_day));
                }
                answerButton.setTextSize(16);
                // The tile starts as a space. If answerCount exceeds the answer length, the index
                // error is caught and the tile stays blank: answer "abc" with count 4 leaves the
                // fourth tile empty.
                answerButton.setText(" ");

                try {
                    answerButton.setText(answerChars[i] + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (i < 6) {
                    answerRowOne.addView(answerButton);
                } else {
                    answerRowTwo.addView(answerButton);
                }

            }

            // 混淆答案
            String abnormal = mJsonObject.getString("qc_wronganswer");
            // Splits on a literal "|" (escaped because split takes a regex). "x||y" gives x, a
            // space and y, while trailing empties are dropped by String.split, so "x|y|" gives
            // only x and y.
            String[] abnormals = abnormal.split("\\|");
            ArrayList strings = new ArrayList();
            for (String abnormalItem : abnormals) {
                if (TextUtils.isEmpty(abnormalItem)) {
                    strings.add(" ");
                } else {
                    strings.add(abnormalItem);
                }
            }
            wrongAnswers = strings;
            for (int i = 0; i < wrongAnswers.size(); i++) {
                Button answerButton = new Button(this);
                answerButton.setLayoutParams(wrapParams);

                if (HttpUtils2.isNightMode()) {
                    Drawable drawable = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
                    drawable.setAlpha(150);
                    answerButton.setBackgroundDrawable(drawable);
                } else {
                    answerButton.setBackgroundResource(R.drawable.selector_shadow_btn_bg);
                }
                answerButton.setText((String) wrongAnswers.get(i));

                if (HttpUtils2.getBoolean("toggleViewNight", false)) {
                    answerButton.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.white_night));
                } else {
                    answerButton.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p6_submit_day));
                }
                answerButton.setTextSize(16);

                // Six confusion tiles per row: indexes 0 to 5, 6 to 11 and 12 to 17 fill rows one
                // to three, and everything after that goes to row four.
                if (i <= 5) {
                    wrongRowOne.addView(answerButton);
                } else if (i < 12) {
                    wrongRowTwo.addView(answerButton);
                } else if (i < 18) {
                    wrongRowThree.addView(answerButton);
                } else {
                    wrongRowFour.addView(answerButton);
                }
            }
        } else if (mchooseMode == 1) {
            // Choice mode: the correct option is found by comparing qc_answer with each option's
            // letter, case-sensitively, so "B" marks the second button and "b" marks none.
            String answerSymbol = mJsonObject.getString("qc_answer");

            Drawable rightIcon = BaseApplication.instance.getDrawable(R.drawable.icon_test_right);

            this.choiceContainer.setVisibility(View.VISIBLE);
            this.singleChoiceLayout.setVisibility(View.GONE);
            this.choiceContainer.removeAllViews();
            ArrayList chooseStrings = collectChoices(mJsonObject);
            LinearLayout.LayoutParams wrapContentParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            for (int i = 0; i < chooseStrings.size(); i++) {
                // The letter for option i is 'A' + i, so letters follow the compacted order from
                // collectChoices.
                Button chooseButton = new Button(BaseApplication.instance);
                char letter = (char) ('A' + i);
                chooseButton.setText(letter + "、" + (String) chooseStrings.get(i));
                chooseButton.setAllCaps(false);
                // The tag carries the option letter as a Character.
                chooseButton.setTag(letter);

                chooseButton.setLayoutParams(wrapContentParams);
                chooseButton.setLineSpacing(3, 1.2f);
                if (HttpUtils2.isNightMode()) {
                    Drawable drawable = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
                    drawable.setAlpha(150);
                    chooseButton.setBackground(drawable);
                } else {
                    chooseButton.setBackgroundResource(R.drawable.selector_shadow_btn_bg);
                }
                if (HttpUtils2.isNightMode()) {
                    chooseButton.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.white_night));
                } else {
                    chooseButton.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p6_submit_day));
                }
                // Options get a 48dp minimum height, 16dp padding on every side, and left-aligned,
                // vertically centered text.
                chooseButton.setMinHeight(CommonUtil.dip2px(48));
                chooseButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                int padding = CommonUtil.dip2px(16);
                chooseButton.setPadding(
                        padding,
                        padding,
                        padding,
                        padding
                );
                if (HttpUtils2.getBoolean("toggleViewNight", false)) {
                    chooseButton.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.white_night));
                } else {
                    chooseButton.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p6_submit_day));
                }
                chooseButton.setTextSize(16);
                String answerStr = letter + "";
                // Only the matching option gets the check icon, placed on its right side.
                if (TextUtils.equals(answerStr, answerSymbol)) {
                    chooseButton.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
                }

                choiceContainer.addView(chooseButton);
            }
        }

        // 解析
        String analysisContent = mJsonObject.getString("qc_process");
        // The analysis is converted to big thumbnails, prefixed with "解析:", and passed through the
        // same conversion again.
        analysisContent = NetworkHelper.adjustThumbnailUrl(analysisContent, "big");
        analysisContent = NetworkHelper.adjustThumbnailUrl("解析:" + analysisContent, "big");

        // The analysis editor is rebuilt like the content editor, but appended at the end of the
        // container.
        WebViewUtils.destroyWebView(analysisEditor);
        editorContainer.removeView(analysisEditor);
        analysisEditor = new RichEditor(this);
        setupEditor(analysisEditor);
        analysisEditor.loadDataWithBaseURL(null, analysisContent, "text/html", "utf-8", null);
        editorContainer.addView(analysisEditor);
    }
    /**
     * Loads the local editor.html asset, applies WebViewUtils restrictions, enables JavaScript,
     * and registers the image bridge under the name "imagelistner". It then installs a
     * RichEditorWebViewClient bound to this editor before WebViewUtils wraps the client. Finally
     * it turns off scrollbars and sets 8dp left and right margins.
     */
    public final void setupEditor(RichEditor editor) {
        editor.loadUrl("file:///android_asset/editor.html");
        WebViewUtils.restrictWebView(editor);
        editor.getSettings().setJavaScriptEnabled(true);
        editor.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, android.R.color.transparent));
        editor.addJavascriptInterface(
                new JavascriptInterface(this),
                "imagelistner"
        );
        RichEditorWebViewClient richEditorWebViewClient = new RichEditorWebViewClient();
        richEditorWebViewClient.editor = editor;
        editor.setWebViewClient(richEditorWebViewClient);
        WebViewUtils.wrapWebViewClient(editor);

        editor.getSettings().setDefaultTextEncodingName("UTF-8");
        editor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        editor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        editor.setVerticalScrollBarEnabled(false);
        editor.setVerticalScrollbarOverlay(false);
        editor.setHorizontalScrollBarEnabled(false);
        editor.setHorizontalScrollbarOverlay(false);

        LinearLayout.LayoutParams htmlLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        htmlLayout.setMargins(
                CommonUtil.dip2px(8),
                0,
                CommonUtil.dip2px(8),
                0
        );
        editor.setLayoutParams(htmlLayout);
    }

    /**
     * JavaScript bridge whose public annotated methods are callable from the editor page under the
     * name "imagelistner".
     */
    public class JavascriptInterface {

        public final BaseActivity activity;

        public JavascriptInterface(BaseActivity activity) {
            this.activity = activity;
        }

        /**
         * Without this annotation, the WebView does not expose the method to page scripts on
         * current Android versions.
         */
        @android.webkit.JavascriptInterface
        public void openImage(final String img) {
            // A null image address is ignored.
            if (img == null) {
                return;
            }
            // Images are saved under a "noNet" folder in the app cache directory, which is created
            // if it is missing; the file name comes from FileNameUtils.getFileName(img).
            File noNetFolder = new File(BaseApplication.instance.getCacheDir().getAbsolutePath() + File.separator + "noNet");
            if (!noNetFolder.exists()) {
                noNetFolder.mkdirs();
            }
            File imageFile = new File(noNetFolder, FileNameUtils.getFileName(img));
            imageFile.getAbsolutePath();

            // The download runs through NetworkHelper's HTTP client; the callback receives this
            // bridge and the original address.
            NetworkHelper.createHttpUtils().download(img, imageFile.getAbsolutePath(), new BridgeImageDownloadCallback(this, img));
        }

    }

}
