/*
 * Lets the user fill in the answer side of a question, with the screen chosen by the "ismatch"
 * extra: "1" or "4" gives editable choice options A–H with toggle buttons for the right one, "0"
 * gives a fill-in answer plus 24 single-character distractor boxes, and "5" gives only the answer
 * field. Every type also gets a rich-text analysis editor. readIntent stores the extras, and
 * initView builds the matching layout and restores earlier input cached in AppPrefs. onClick
 * checks the input, writes it back to AppPrefs (and, for choice types, to a result Intent) and
 * finishes. For choice types, optionViews, the children of optionContainer and selectedIndex
 * describe the same option list and must change together, and refreshOptionButtons rebuilds the
 * toggle row from them.
 */
package com.cysania.iq.client.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import app.base.BaseActivity;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;

import app.util3.CommonUtil;
import config.AppConfig;
import app.dialog.DialogHelper;
import compat.ColorUtils;
import app.report.EventLogger;
import media.MediaUtil;
import permission.PermissionHelper;
import prefs.AppPrefs;
import titlebar.TitleBarUtil;
import app.text.watcher.TextWatcherDispatcher;

import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

public class WriteQuesChooseAndAnslysisActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public LinearLayout optionContainer;
    public Button addOptionButton;
    public Button removeOptionButton;
    public LinearLayout answerButtonContainer;
    /**
     * One inflated row per option; the row at index i carries the label for letter 'A' + i, and
     * the list stays in the same order and length as optionContainer's children.
     */
    public ArrayList<View> optionViews;
    /**
     * Option texts passed in by the caller; null when the extra is absent, which initView treats
     * like an empty list.
     */
    public ArrayList<String> chooseItems;
    /**
     * Previously chosen answer letter; only its first character, upper-cased, is used to find the
     * option index.
     */
    public String chooseAnswer;
    /**
     * The "ismatch" extra, compared as a string against "0", "1", "4" and "5" to pick the layout
     * and the submit checks.
     */
    public String questionType;
    /**
     * Index of the option marked as the answer, -1 until one is set; addOptionView sets it for a
     * checked option, removal clamps it, and submit turns it into the answer letter.
     */
    public int selectedIndex = -1;
    public EditText answerInput;

    public RichEditor analysisEditor;
    public HorizontalScrollView typeScrollView;
    public TextView analysisView;
    public Button submitButton;
    public View analysisContainer;

    public Button confuseClearButton;
    public Button confuseFillButton;
    public Button confuseResetButton;

    public EditText quesInput;
    public TextView remainCountView;
    public EditText confuseInput;
    /**
     * The 24 one-character distractor boxes in display order; submit concatenates their text in
     * this order.
     */
    public ArrayList<EditText> confuseEditors;
    /**
     * Four horizontal rows that hold the distractor boxes, six per row.
     */
    public ArrayList<LinearLayout> confuseRows;
    public LinearLayout confuseLayout;
    public LinearLayout confuseRowContainer;

    /** 弹出提示对话框 */
    public static void showTipDialog(WriteQuesChooseAndAnslysisActivity activity) {
        // The dialog is shown first, and only then is the inflated view set as its window content.
        // Tapping outside cancels it, the close button gets a DismissDialogListener and the
        // confirm button a MultiClickListener, and both listeners hold the same dialog.
        final View view = View.inflate(activity, R.layout.dialog_record_video_tip, null);
        if (AppPrefs.isNightMode()) {
            view.setBackgroundResource(R.drawable.dialog_background_night);
        } else {
            view.setBackgroundResource(R.drawable.dialog_background);
        }
        TextView contentText = (TextView) view.findViewById(R.id.text_content);
        contentText.setText(R.string.tip_video_record);
        Button confirmBtn = (Button) view.findViewById(R.id.btn_confirm);
        confirmBtn.setText(R.string.got_it);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        EventLogger.makeWindowTransparent(dialog.getWindow());
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.btn_close_dialog).setOnClickListener(new DismissDialogListener(dialog, 1));
        confirmBtn.setOnClickListener(new MultiClickListener(11, activity, dialog));
    }

    /**
     * 将待检测的文本分类,返回一个状态值
     *        1 纯汉字类型(含空字符串)
     *        2 纯英文类型
     *        3 混合型
     *       -1 其它特殊符号种类(非字母&汉字)
     *       -2 其余情况
     * @param checkText 待检测的文本
     * @return 检测状态值
     */
    public static int classifyText(String checkText) {
        // Sorts every char into one of three counts; the checks below then run in a fixed order.
        // Example: "北京" has two Chinese chars equal to its length, so it gives 1; "abc" gives 2;
        // "中a1" fails the first two checks but has both kinds, so it gives 3 even with the digit;
        // "12" gives -1. checkText must not be null, because toCharArray is called on it directly.
        int chineseNum = 0;   //汉字个数
        int letterNum = 0;    //字母个数
        int otherCharNum = 0; //其它特殊符号个数
        char[] chars = checkText.toCharArray();
        for (char c : chars) {
            // Each UTF-16 char is tested against the two inclusive ranges that the existing
            // comment treats as Chinese. A surrogate half of a character outside the BMP falls in
            // neither range and is not a Latin letter, so it counts as other.
            if ((19968 <= c && c <= 40869) || (63744 <= c && c <= 64045)) {
                //判断是否是汉字,如果满足Unicode中的中文编码,则是中文
                chineseNum++;
                // Both branches print one line per char to standard output, so output grows with
                // the input length.
                System.out.println(c + " 是 汉字");
            } else {
                System.out.println(c + " 不是 汉字");
                if (('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z')) {
                    letterNum++;  //判断是否是英文
                } else {
                    otherCharNum++; //判断是否是其它字符,或特殊符号
                }
            }
        }

        // An empty string has length 0 and chineseNum 0, so it returns 1 here, as the javadoc
        // says.
        if (checkText.length() == chineseNum) { //如果汉字数与字符串总长度相等
            return 1;
        }
        if (checkText.length() == letterNum) { //如果字母数与字符串总长度相等
            return 2;
        }
        if (chineseNum > 0 && letterNum > 0) { //如果是由字母中英文组成成
            return 3;
        }
        if (otherCharNum > 0) { //如果是由特殊字符组成
            return -1;
        }
        return -2; //其余情况
    }

    @Override
    public final void readIntent() {
        // All three extras come back null when the caller did not set them; initView reads
        // questionType and so depends on this method having run first.
        questionType = getIntent().getStringExtra("ismatch");
        chooseItems = getIntent().getStringArrayListExtra("chooseList");
        chooseAnswer = getIntent().getStringExtra("chooseanswer");
        // 默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final ScrollView scrollView;
        // requestWindowFeature only takes effect before setContentView, which each branch below
        // calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Every branch inflates the same layout and then shows or hides its sections; if
        // questionType matches none of them, no content view is set here.
        if ("4".equals(questionType) || "1".equals(questionType)) {
            setContentView(R.layout.activity_quescenter_write_ques_choose_and_slysis);
            analysisContainer = findViewById(R.id.container_analysis);
            analysisView = (TextView) findViewById(R.id.text_edit_ques_analysis);
            analysisEditor = (RichEditor) findViewById(R.id.ques_detail_analysis_editor);
            analysisEditor.setHtml(AppPrefs.getStringPref("provide_ques_quesanalysis", ""));
            answerInput = (EditText) findViewById(R.id.ques_fill_answer);
            findViewById(R.id.confuse_layout).setVisibility(View.GONE);
            findViewById(R.id.image).setVisibility(View.GONE);
            findViewById(R.id.add_image).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.text_input_option)).setVisibility(View.VISIBLE);
            optionContainer = (LinearLayout) findViewById(R.id.option_container);
            optionContainer.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.text_select_answer)).setVisibility(View.VISIBLE);
            answerButtonContainer = (LinearLayout) findViewById(R.id.answer_button_container);
            answerButtonContainer.setVisibility(View.VISIBLE);
            findViewById(R.id.container_option_action).setVisibility(View.VISIBLE);
            addOptionButton = (Button) findViewById(R.id.btn_add_option);
            removeOptionButton = (Button) findViewById(R.id.btn_remove_option);
            addOptionButton.setOnClickListener(this);
            removeOptionButton.setOnClickListener(this);
            optionViews = new ArrayList<View>();
            // With no incoming options, four blank ones are created and none is checked, so
            // selectedIndex stays -1, but refreshOptionButtons still shows the first toggle as
            // active.
            if (chooseItems == null || chooseItems.isEmpty()) {
                for (int i = 0; i < 4; i++) {
                    addOptionView(i, "", false);
                }
            } else {
                for (int i = 0; i < chooseItems.size(); i++) {
                    boolean selected;
                    if (!TextUtils.isEmpty(chooseAnswer)) {
                        // Maps the stored letter to an index: "c" becomes 'C' - 'A' = 2, so the
                        // third option starts checked. Without a stored answer, the first option
                        // is checked.
                        selected = i == chooseAnswer.toUpperCase().charAt(0) - 'A';
                    } else {
                        selected = i == 0;
                    }
                    addOptionView(i, chooseItems.get(i), selected);
                }
            }
            // 设置TitleBar 为选项解析
            TitleBarUtil.setupTitleBar(WriteQuesChooseAndAnslysisActivity.this, "填写选项解析");
            // The submit button is only looked up here; its click listener is attached in the
            // shared block further down.
            submitButton = (Button) findViewById(R.id.btn_submit);
            submitButton.setVisibility(View.VISIBLE);
        } else if ("0".equals(questionType)) {
            setContentView(R.layout.activity_quescenter_write_ques_choose_and_slysis);
            confuseRowContainer = (LinearLayout) findViewById(R.id.confuse_row_container);
            confuseRowContainer.setVisibility(View.VISIBLE);
            // Four rows are built before any box is made, because each box is placed by looking up
            // its row in confuseRows.
            confuseRows = new ArrayList<LinearLayout>();
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowParams.leftMargin = CommonUtil.dpToPx(8.0F);
            rowParams.rightMargin = CommonUtil.dpToPx(8.0F);
            for (int i = 0; i < 4; i++) {
                LinearLayout row = new LinearLayout(this);
                row.setGravity(Gravity.CENTER);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setLayoutParams(rowParams);
                confuseRowContainer.addView(row);
                confuseRows.add(row);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every box shares this one params object, so changing it changes all 24 boxes.
            params.height = CommonUtil.dpToPx(48.0F);
            params.weight = CommonUtil.dpToPx(48.0F);
            confuseEditors = new ArrayList<EditText>();
            for (int i = 0; i < 24; i++) {
                // Six boxes per row: i = 13 gives row 2 (the third row), and i = 23 is the last
                // box of row 3.
                int rowIndex = i / 6;
                final LinearLayout currentRow = confuseRows.get(rowIndex);
                final EditText confuseEditor = new EditText(this);
                confuseEditor.setLayoutParams(params);
                // Each box holds at most one character, so the joined distractor string is never
                // longer than 24.
                confuseEditor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});

                confuseEditor.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                confuseEditor.setInputType(InputType.TYPE_CLASS_TEXT);
                // Only the last box gets DONE, so the keyboard's action key steps through the
                // boxes and closes on the 24th.
                if (i == 23) {
                    confuseEditor.setImeOptions(EditorInfo.IME_ACTION_DONE);
                }
                confuseEditor.setSingleLine(true);
                confuseEditor.setGravity(Gravity.CENTER_HORIZONTAL);
                if (AppPrefs.isNightMode()) {
                    confuseEditor.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.subject_item_title_night));
                    confuseEditor.setBackgroundResource(R.drawable.bg_indicator_fill_input_text_night);
                } else {
                    confuseEditor.setTextColor(Color.parseColor("#888888"));
                    confuseEditor.setBackgroundResource(R.drawable.bg_indicator_fill_input_text);
                }
                confuseEditor.setOnFocusChangeListener(new EditTextFocusListener(1));
                currentRow.addView(confuseEditor);
                confuseEditors.add(confuseEditor);
            }
            confuseClearButton = (Button) findViewById(R.id.btn_confuse_clear);
            confuseFillButton = (Button) findViewById(R.id.btn_confuse_fill);
            confuseResetButton = (Button) findViewById(R.id.btn_confuse_reset);

            quesInput = (EditText) findViewById(R.id.text_ques);
            answerInput = (EditText) findViewById(R.id.ques_fill_answer);
            confuseInput = (EditText) findViewById(R.id.ques_fill_confuse);
            ((LinearLayout) findViewById(R.id.ll_ques_input)).setVisibility(View.GONE);
            remainCountView = (TextView) findViewById(R.id.ques_remain_word_count);
            remainCountView.setVisibility(View.GONE);

            analysisView = (TextView) findViewById(R.id.text_edit_ques_analysis);
            analysisEditor = (RichEditor) findViewById(R.id.ques_detail_analysis_editor);
            analysisContainer = findViewById(R.id.container_analysis);
            findViewById(R.id.image).setVisibility(View.GONE);
            findViewById(R.id.add_image).setVisibility(View.GONE);

            // 从缓存中读取已填写的内容
            analysisEditor.setHtml(AppPrefs.getStringPref("provide_ques_quesanalysis", ""));
            answerInput.setText(AppPrefs.getStringPref("provide_ques_rightanswer", ""));
            confuseInput.setText(AppPrefs.getStringPref("provide_ques_confuse_choose", ""));
            // 将缓存的干扰项逐字填入对应的输入框
            char[] confuseValues = AppPrefs.getStringPref("provide_ques_confuse_choose", "").toCharArray();
            for (int j = 0; j < confuseValues.length; j++) {
                confuseEditors.get(j).setText(confuseValues[j] + "");
            }
            // The three distractor buttons share WriteQuesClickListener and differ only by the
            // integer, which selects the action.
            confuseClearButton.setOnClickListener(new WriteQuesClickListener(this, 10));
            confuseFillButton.setOnClickListener(new WriteQuesClickListener(this, 19));
            confuseResetButton.setOnClickListener(new WriteQuesClickListener(this, 23));

            answerInput.setHint(getString(R.string.please_input_fill_answer_with_split_hint));
            // The typed answer is capped at 8 characters, and the free-text distractor field at 24
            // to match the box count.
            InputFilter[] filters = {new InputFilter.LengthFilter(8)};
            answerInput.setFilters(filters);
            confuseInput.setHint(getString(R.string.please_input_ques_confuse_choose));
            InputFilter[] confuseFilter = {new InputFilter.LengthFilter(24)};
            confuseInput.setFilters(confuseFilter);
            confuseInput.addTextChangedListener(new TextWatcherDispatcher(this, 16));
            String confuses = AppPrefs.getStringPref("provide_ques_confuse_choose", "");
            // Remaining count is 24 minus the cached length, for example "abcde" shows 19;
            // anything longer than 24 shows 0, and nothing is set when the cache is empty.
            if (!TextUtils.isEmpty(confuses)) {
                //统计剩余字数
                if (confuses.length() > 24) {
                    remainCountView.setText("0");
                } else {
                    remainCountView.setText(24 - confuses.length() + "");
                }
            }
        } else if ("5".equals(questionType)) {
            // This type keeps only the answer and analysis parts; the distractor section is
            // hidden.
            setContentView(R.layout.activity_quescenter_write_ques_choose_and_slysis);
            answerInput = (EditText) findViewById(R.id.ques_fill_answer);
            confuseLayout = (LinearLayout) findViewById(R.id.confuse_layout);
            analysisView = (TextView) findViewById(R.id.text_edit_ques_analysis);
            analysisEditor = (RichEditor) findViewById(R.id.ques_detail_analysis_editor);
            analysisContainer = findViewById(R.id.container_analysis);
            findViewById(R.id.image).setVisibility(View.GONE);
            findViewById(R.id.add_image).setVisibility(View.GONE);
            confuseLayout.setVisibility(View.GONE);
        }
        // Runs for every non-empty type, so this is where the submit button of all branches gets
        // this activity as its click handler and the "next step" label.
        if (!TextUtils.isEmpty(questionType)) {
            TitleBarUtil.setupTitleBar(WriteQuesChooseAndAnslysisActivity.this,
                    getString(R.string.please_input_answer));
            submitButton = (Button) findViewById(R.id.btn_submit);
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText(getString(R.string.next_step));
            submitButton.setOnClickListener(this);
            answerInput.setHint(getString(R.string.please_input_fill_answer_with_split_hint));
            //发布问题的工具条
            typeScrollView = (HorizontalScrollView) findViewById(R.id.scrollview_type);
            // The formatting toolbar stays visible only for type "5".
            if (!TextUtils.equals(questionType, "5")) {
                typeScrollView.setVisibility(View.GONE);
            }
        }
        // This block, and the editor setup after it, dereferences answerInput and analysisEditor,
        // which are assigned only inside the branches above.
        if (AppPrefs.isNightMode()) {
            answerInput.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.subject_item_title_night));
            analysisEditor.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.subject_item_title_night));
        }
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        analysisEditor.setOnFocusChangeListener(new WriteQuesFocusListener(this, 0));
        // 装载Web Editor的页面内容
        analysisEditor.loadUrl("file:///android_asset/editor.html");
        analysisEditor.setEditorHeight(150);
        analysisEditor.setEditorFontSize(15);
        analysisEditor.setEditorFontColor(Color.BLACK);
        // The black font color set just above is replaced here in both the night and the day
        // branch.
        if (AppPrefs.isNightMode()) {
            analysisEditor.setEditorFontColor(ColorUtils.getColor(BaseApplication.instance, R.color.subject_item_title_night));
            analysisEditor.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, R.color.subject_item_background_night));
        } else {
            analysisEditor.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, R.color.subject_item_background));
            analysisEditor.setEditorFontColor(ColorUtils.getColor(BaseApplication.instance, R.color.textGray));
        }
        analysisEditor.setPadding(16, 10, 16, 10);
        analysisEditor.setPlaceholder(getString(R.string.write_question_analysis));

        analysisEditor.setOnFocusChangeListener(new WriteQuesFocusListener(this, 1));
        // Text changes in the editor go to a MultiResultCallback built with selector 19 and this
        // activity.
        analysisEditor.setOnTextChangeListener(new MultiResultCallback(19, this));
        // Each toolbar button gets its own WriteQuesClickListener, and the integer selects which
        // action it runs. The values used here are 0–9, 11–18, 20–22, 24 and 25, which leaves out
        // 10, 19 and 23, already used by the distractor buttons.
        findViewById(R.id.action_h1).setOnClickListener(new WriteQuesClickListener(this, 24));
        findViewById(R.id.action_h2).setOnClickListener(new WriteQuesClickListener(this, 25));

        findViewById(R.id.action_underline).setOnClickListener(new WriteQuesClickListener(this, 0));
        findViewById(R.id.action_italic).setOnClickListener(new WriteQuesClickListener(this, 1));
        findViewById(R.id.action_strikethrough).setOnClickListener(new WriteQuesClickListener(this, 2));
        findViewById(R.id.action_bold).setOnClickListener(new WriteQuesClickListener(this, 3));
        findViewById(R.id.action_subscript).setOnClickListener(new WriteQuesClickListener(this, 4));
        findViewById(R.id.action_superscript).setOnClickListener(new WriteQuesClickListener(this, 5));

        findViewById(R.id.action_align_left).setOnClickListener(new WriteQuesClickListener(this, 6));
        findViewById(R.id.action_align_center).setOnClickListener(new WriteQuesClickListener(this, 7));
        findViewById(R.id.action_align_right).setOnClickListener(new WriteQuesClickListener(this, 8));
        findViewById(R.id.action_justify_full).setOnClickListener(new WriteQuesClickListener(this, 9));
        findViewById(R.id.action_insert_bullets).setOnClickListener(new WriteQuesClickListener(this, 11));
        findViewById(R.id.action_insert_numbers).setOnClickListener(new WriteQuesClickListener(this, 12));

        // The two color buttons use EditOptionClickListener instead, with 0 and 1 as their
        // selectors.
        findViewById(R.id.action_font_color).setOnClickListener(new EditOptionClickListener(this, 0));
        findViewById(R.id.action_background_color).setOnClickListener(new EditOptionClickListener(this, 1));

        findViewById(R.id.action_undo).setOnClickListener(new WriteQuesClickListener(this, 13));
        findViewById(R.id.action_redo).setOnClickListener(new WriteQuesClickListener(this, 14));

        findViewById(R.id.action_insert_image).setOnClickListener(new WriteQuesClickListener(this, 15));
        findViewById(R.id.action_insert_link).setOnClickListener(new WriteQuesClickListener(this, 16));
        findViewById(R.id.action_blockquote).setOnClickListener(new WriteQuesClickListener(this, 17));
        findViewById(R.id.action_insert_audio).setOnClickListener(new WriteQuesClickListener(this, 18));
        findViewById(R.id.action_insert_youtube).setOnClickListener(new WriteQuesClickListener(this, 20));
        findViewById(R.id.action_code).setOnClickListener(new WriteQuesClickListener(this, 21));
        findViewById(R.id.action_indent).setOnClickListener(new WriteQuesClickListener(this, 22));
        // 如果缓存了问题分析内容,显示出来
        String analysis = AppPrefs.getStringPref("provide_ques_quesanalysis", "");
        if (!TextUtils.isEmpty(analysis)) {
            analysisEditor.setHtml(analysis);
            analysisView.setText(analysis);
        }
        // The scroll view is handed to the callback that runs when the editor finishes, so that
        // callback can work on the page's scroll position.
        analysisEditor.setAfterEditorFinish(new MultiResultCallback(18, scrollView));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns at once, before the request code is checked.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // 502 is the request code pickImage uses. The picked image is copied to a temp file,
            // and a new thread runs UiDispatchTask with that path so the work stays off the UI
            // thread. On RESULT_OK, data is expected to be non-null.
            case 502:
                if (resultCode == Activity.RESULT_OK) {
                    Uri selectedImageUri = data.getData();
                    //获取图片的路径
                    String path = MediaUtil.copyUriToTempFile(getApplicationContext(), selectedImageUri);
                    Thread thread = new Thread(new UiDispatchTask(21, this, path));
                    thread.start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, so only views whose click listener is this activity reach this
        // switch.
        int buttonId = view.getId();
        switch (buttonId) {
            case R.id.btn_submit:
                String answer = "";
                String confused = "";
                // 选择题需要把选项和答案返回给上一个Activity
                if ("4".equals(questionType) || "1".equals(questionType)) {
                    // 选项列表
                    ArrayList<String> chooseList = new ArrayList<String>();
                    for (int i = 0; i < optionViews.size(); i++) {
                        // 输入的选项值
                        EditText optionInputText = (EditText) optionViews.get(i).findViewById(R.id.text_input_me);
                        answer = optionInputText.getText().toString().trim();
                        if ("".equals(answer)) {
                            CommonUtil.showToast(getString(R.string.edit_option_hint_prefix_with));
                            return;
                        }
                        chooseList.add(answer);
                    }
                    answer = (char) (selectedIndex + 'A') + "";
                    String analysis1 = analysisView.getText().toString().trim();
                    if (TextUtils.isEmpty(analysis1)) {
                        CommonUtil.showToast(getString(R.string.can_not_analysis_empty));
                        return;
                    }
                    // 返回时把选项和答案带回给上一个Activity
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("chooseList", chooseList);
                    intent.putExtra("chooseanswer", answer);
                    setResult(Activity.RESULT_OK, intent);
                } else if ("0".equals(questionType)) {
                    // 取填空内容和填空的干扰项
                    answer = answerInput.getText().toString().trim();
                    // The answer is cached before it is checked, so rejected input is still
                    // restored the next time the screen opens.
                    AppPrefs.putStringPref("provide_ques_rightanswer", answer);
                    if ("".equals(answer)) {
                        CommonUtil.showToast(getString(R.string.no_answer));
                        return;
                    }
                    // A one-character answer that is a Latin letter, such as "A", is rejected; a
                    // single Chinese character passes this check.
                    if (answer.length() == 1) {
                        char[] answerChars = answer.toCharArray();
                        char firstChar = answerChars[0];
                        if (('a' <= firstChar && firstChar <= 'z') || ('A' <= firstChar && firstChar <= 'Z')) {
                            CommonUtil.showToast(getString(R.string.fill_answer_single_letter));
                            return;
                        }
                    }
                    // The distractors are read from the 24 boxes, not from confuseInput.
                    StringBuilder confusedBuilder = new StringBuilder();
                    confuseInput.getText().toString();
                    for (EditText confuseEditText : confuseEditors) {
                        confusedBuilder.append(confuseEditText.getText().toString().trim());
                    }
                    confused = confusedBuilder.toString().trim();
                    // The '|' separators are removed before the answer is classified: "北京|上海"
                    // becomes "北京上海", which gives 1.
                    answer = answer.replace("|", "");
                    int answerState = classifyText(answer);
                    int confuseState = classifyText(confused);
                    int valid;
                    // Chinese and English must not be mixed between the answer and the
                    // distractors. Answer "北京" with all-letter distractors gives 2, and with mixed
                    // distractors gives 4; answer "abc" with Chinese distractors gives 3. Matching
                    // states, or a mixed answer, give 1, which passes.
                    if (answerState > 0 && confuseState > 0) { //统一编码
                        if (answerState != confuseState) { //检测答案与干扰项编码统一
                            if (answerState == 1) {
                                if (confuseState == 2) {
                                    valid = 2; //答案为纯汉字,干扰项为英文
                                } else {
                                    valid = 4;
                                }
                            } else if (answerState == 2) {
                                if (confuseState == 1) {
                                    valid = 3;  //答案为纯英文,干扰项为中文
                                } else {
                                    valid = 5;
                                }
                            } else {
                                valid = 1;
                            }
                        } else {
                            valid = 1; //编码一致,提交
                        }
                    } else if (answerState < 0 || confuseState >= 0) {
                        valid = -1; //答案中含有特殊字符
                    } else {
                        valid = -2; //干扰项中含有特殊字符
                    }
                    if (valid == -1) {
                        CommonUtil.showToast(getString(R.string.exist_mix_symbol));
                        return;
                    } else if (valid == -2) {
                        CommonUtil.showToast(getString(R.string.exist_symbol));
                        return;
                    } else if (valid == 2) {
                        CommonUtil.showToast(getString(R.string.answer_ch_confuse_en));
                        return;
                    } else if (valid == 3) {
                        CommonUtil.showToast(getString(R.string.answer_en_confuse_ch));
                        return;
                    } else if (valid == 4) {
                        CommonUtil.showToast(getString(R.string.answer_ch_confuse_symbolic));
                        return;
                    } else if (valid == 5) {
                        CommonUtil.showToast(getString(R.string.answer_en_confuse_symbolic));
                        return;
                    }
                    // 干扰项只能是汉字或字母
                    for (char c : confused.toCharArray()) {
                        if (!(19968 <= c && c <= 40869)
                                && !(63744 <= c && c <= 64045)
                                && (('a' > c || c > 'z')
                                && ('A' > c || c > 'Z'))) {
                            CommonUtil.showToast(getString(R.string.result_mix));
                            return;
                        }
                    }
                    // The distractors are cached before the length check so that partly filled
                    // boxes survive. Submit needs exactly 24 characters, meaning every box is
                    // filled; with 23 filled it shows a toast and stops.
                    AppPrefs.putStringPref("provide_ques_confuse_choose", confused);
                    if (confused.length() < 24) {
                        CommonUtil.showToast(getString(R.string.always_max_count));
                        return;
                    }
                } else if ("5".equals(questionType)) {
                }
                // Shared by every type: the trimmed analysis must have at least 5 characters
                // before it is cached and the activity finishes.
                String analysis = analysisView.getText().toString().trim();
                if (analysis.length() < 5) {
                    CommonUtil.showToast(getString(R.string.analysis_label_least_five));
                    return;
                }
                AppPrefs.putStringPref("provide_ques_quesanalysis", analysis);
                finish();
                break;
            case R.id.btn_add_option:
                // At most 8 options (A–H). The new blank, unchecked option is appended at index
                // size, so its label letter matches its position.
                if (optionViews.size() >= 8) {
                    CommonUtil.showToast(getString(R.string.option_max_number_hint));
                    return;
                }
                int insertPos = optionViews.size();
                String insertLabel = "";
                addOptionView(insertPos, insertLabel, false);
                break;
            case R.id.btn_remove_option:
                // At least two options must remain. The last option is removed from both the list
                // and the container at the same index, so the two stay aligned. Example: with 5
                // options and E selected, the removal leaves 4 options and selects D, then every
                // label is rewritten and the toggles rebuilt.
                if (optionViews.size() > 2) {
                    int removePos = optionViews.size() - 1;
                    if (optionViews.size() > 2) {
                        optionViews.remove(removePos);
                        optionContainer.removeViewAt(removePos);
                        if (selectedIndex >= optionViews.size()) {
                            selectedIndex = optionViews.size() - 1;
                        }
                        for (int i = 0; i < optionViews.size(); i++) {
                            TextView label = (TextView) optionViews.get(i).findViewById(R.id.text_demo);
                            label.setText("选项" + (char) (i + 'A'));
                        }
                        refreshOptionButtons();
                    }
                }
                break;
            case R.id.confuse_image_pick:
                // Below Android 13, write-storage permission is requested with code 1, which
                // onRequestPermissionsResult handles. The message dialog kept in
                // AppConfig.loadingDialog stays up until that callback dismisses it. On 13 and
                // above, the picker opens directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (ColorUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionHelper.requestPermissions(1, this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        AppConfig.loadingDialog = DialogHelper.createMessageDialog(this,
                                getString(R.string.permission_required), getString(R.string.permission_tip));
                    } else {
                        pickImage();
                    }
                } else {
                    pickImage();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission dialog is dismissed first, whatever the request code.
        if (AppConfig.loadingDialog != null) {
            AppConfig.loadingDialog.dismiss();
        }
        if (requestCode == 1) {
            // On Android 13 and above the picker opens whatever the grant result, and returns
            // early after calling super once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pickImage();
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
            // 表示用户允许了当前的授权
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            } else {
                Toast.makeText(this, "权限被禁止，无法使用该功能", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens the system picker over external images; the result comes back to onActivityResult
     * under code 502.
     */
    public final void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 502);
    }

    /**
     * Callers pass index equal to the current list size, so the label letter matches the row's
     * position. selectedIndex changes only when checked is true, so an earlier selection is kept
     * otherwise. The toggle buttons are rebuilt after every add, which the initView loop does once
     * per option.
     */
    public final void addOptionView(int index, String text, boolean checked) {
        View item = LayoutInflater.from(this).inflate(R.layout.item_write_option, optionContainer, false);
        TextView label = (TextView) item.findViewById(R.id.text_demo);
        label.setText("选项" + (char) (index + 'A'));
        EditText input = (EditText) item.findViewById(R.id.text_input_me);
        if (!TextUtils.isEmpty(text)) {
            input.setText(text);
        }
        if (AppPrefs.isNightMode()) {
            input.setTextColor(getResources().getColor(R.color.main_msg_title_color_night));
        }
        optionViews.add(item);
        optionContainer.addView(item);
        if (checked) {
            selectedIndex = index;
        }
        refreshOptionButtons();
    }

    /**
     * The toggles are rebuilt from scratch each time. The active index is clamped into [0, count -
     * 1] for display only and is not written back to selectedIndex. Six options give one row A–D
     * and a second row E–F with an 8dp top margin.
     */
    public final void refreshOptionButtons() {
        answerButtonContainer.removeAllViews();
        int count = optionViews.size();
        if (count == 0) {
            return;
        }
        int activeIndex = selectedIndex;
        if (activeIndex >= count) {
            activeIndex = count - 1;
        }
        if (activeIndex < 0 && count > 0) {
            activeIndex = 0;
        }
        LinearLayout currentRow = null;
        for (int i = 0; i < count; i++) {
            // A new row starts every four buttons; i = 0 always starts one, so currentRow is set
            // before the first addView.
            if (i % 4 == 0) {
                currentRow = new LinearLayout(this);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowParams.topMargin = CommonUtil.dpToPx(8.0F);
                }
                currentRow.setLayoutParams(rowParams);
                answerButtonContainer.addView(currentRow);
            }
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(CommonUtil.dpToPx(56.0F), CommonUtil.dpToPx(32.0F));
            buttonParams.rightMargin = CommonUtil.dpToPx(8.0F);
            ToggleButton button = new ToggleButton(this);
            button.setLayoutParams(buttonParams);
            String label = "选项" + (char) (i + 'A');
            button.setText(label);
            button.setTextOff(label);
            button.setTextOn(label);
            button.setTextSize(12.0F);
            button.setPadding(0, 0, 0, 0);
            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.questions_type_click));
            if (AppPrefs.isNightMode()) {
                button.setTextColor(getResources().getColorStateList(R.color.toggle_text_color_night));
            } else {
                button.setTextColor(getResources().getColorStateList(R.color.toggle_text_color));
            }
            // The listener is attached before setChecked, so checking the active button also
            // notifies that option's ChooseToggleListener.
            button.setOnCheckedChangeListener(new ChooseToggleListener(this, i));
            if (i == activeIndex) {
                button.setChecked(true);
            }
            currentRow.addView(button);
        }
    }

}
