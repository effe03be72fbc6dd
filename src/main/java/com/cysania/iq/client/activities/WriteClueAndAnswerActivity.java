/*
 * Screen where the user writes either a clue (mode 0) or an answer (mode 1) for the puzzle whose
 * id comes in the intent. readIntent copies the intent extras into public fields, and initView
 * branches on those fields to set the title, prefilled text, hint, star rating and whether input
 * is allowed, then hands button clicks to a ViewActionClickListener with action code 24.
 * submitAnswer and submitTip trim the typed text and reject it with a toast if it is empty. For
 * the demo puzzle id "-1" they act locally; otherwise they post the puzzle id and text through
 * ApiClient with result callbacks.
 */
package com.cysania.iq.client.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.callbacks.ResultHandler;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import app.ui.ViewActionClickListener;
import toast.ToastUtil;
import com.cysania.iq.client.R;
import com.cysania.iq.client.ui.CircularProgressView;
import net.ellazo.ApiClient;

/**
 * 撰写提示与答案页面
 */
public class WriteClueAndAnswerActivity extends BaseActivity {


    /**
     * Flag value that start puts in the intent, which selects the clue-writing branch of initView.
     */
    public static final int DEFAULT_FLAG = 0;
    //编辑界面标识
    public int mode;
    // 输入框
    public EditText answerInput;
    //提交按钮
    public Button submitButton;
    public TextView hintText;
    //排名情况
    public LinearLayout rankLayout;
    public CircularProgressView progressView;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public String puzzleId;
    //是否存在正确答案
    public String isAnswer;
    public String answer;
    public String answerNum;
    public String rank;
    public String level;

    /**
     * Only sets the flag and the puzzle id, so an activity launched this way always opens in mode
     * 0, and isAnswer, answer, answerNum, rank and level stay null.
     */
    public static void start(Context context, String strPId) {
        Intent intent = new Intent(context, WriteClueAndAnswerActivity.class);
        intent.putExtra("flag", DEFAULT_FLAG);
        intent.putExtra("pId", strPId);
        context.startActivity(intent);
    }

    @Override
    public final void readIntent() {
        // Defaults to -1 when the extra is missing, in which case initView sets up neither mode
        // but still attaches the click listener.
        mode = getIntent().getIntExtra("flag", -1);
        puzzleId = getIntent().getStringExtra("pId");
        isAnswer = getIntent().getStringExtra("isAnswer");
        answer = getIntent().getStringExtra("answer");
        // Compared with "0" in initView and otherwise spliced into the hint text.
        answerNum = getIntent().getStringExtra("murSpanswernum");
        rank = getIntent().getStringExtra("rank");
        level = getIntent().getStringExtra("level");
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_write_clue_and_answer);
        submitButton = (Button) findViewById(R.id.register);
        submitButton.setVisibility(View.VISIBLE);

        answerInput = (EditText) findViewById(R.id.answer_input);
        hintText = (TextView) findViewById(R.id.hint_text);
        progressView = (CircularProgressView)findViewById(R.id.progress_view);

        rankLayout = (LinearLayout)findViewById(R.id.rank_start);
        // Hidden by default; only mode 1 can show it again.
        rankLayout.setVisibility(View.GONE);
        star1 = (ImageView)findViewById(R.id.main_page_status_iv_star1);
        star2 = (ImageView)findViewById(R.id.main_page_status_iv_star2);
        star3 = (ImageView)findViewById(R.id.main_page_status_iv_star3);
        // Read once here and used both for the unselected star images and for the gray text color
        // of a locked input.
        boolean isNightMode =  HttpUtils2.isNightMode();

        if (mode == 0) {
            AppUtils.setupTitleBar(this, getString(R.string.activity_clue_title));
            submitButton.setText(getString(R.string.activity_clue_submit));
            answerInput.setHint(getString(R.string.activity_clue_hint) + AppConstants.userCity + getString(R.string.activity_clue_hint_2));
            hintText.setVisibility(View.GONE);
            rankLayout.setVisibility(View.GONE);
            // A puzzle id of "-1" marks the demo puzzle, whose field is prefilled with the demo
            // tip.
            if(TextUtils.equals("-1", puzzleId)){
                answerInput.setText(getString(R.string.demo_tip));
            }
            // Posting queues the runnable behind pending UI work, so it runs after the button has
            // been attached and laid out.
            submitButton.post(new GuideHighlightRunnable(this, mode));
        }else if(mode == 1){
            AppUtils.setupTitleBar(this, getString(R.string.activity_write_answer_title));

            submitButton.setText(getString(R.string.activity_clue_submit));
            hintText.setVisibility(View.VISIBLE);
            answerInput.setText(answer);
            if(TextUtils.equals("-1", puzzleId)){
                answerInput.setText(getString(R.string.demo));
            }
            // Only the exact string "-1" hides the stars; any other value, including null, shows
            // them.
            if("-1".equals(rank)){
                rankLayout.setVisibility(View.GONE);
            } else {
                rankLayout.setVisibility(View.VISIBLE);
            }
            submitButton.post(new GuideHighlightRunnable(this, mode));
            String rankConfig = rank;
            // All three stars are first reset to the unselected image for the current theme, so
            // the checks below only need to light stars and never clear them.
            if (isNightMode) {
                star1.setImageResource(R.drawable.night_yellow_star_unslected);
                star2.setImageResource(R.drawable.night_yellow_star_unslected);
                star3.setImageResource(R.drawable.night_yellow_star_unslected);

            }else {
                star1.setImageResource(R.drawable.yellow_star_unselected);
                star2.setImageResource(R.drawable.yellow_star_unselected);
                star3.setImageResource(R.drawable.yellow_star_unselected);
            }
            // Lights the first N stars for rank "1", "2" or "3". For example, rank "2" lights
            // star1 and star2 and leaves star3 unselected. Any other rank leaves all three
            // unselected.
            if ("1".equals(rankConfig)) {
                star1.setImageResource(R.drawable.yellow_star_slected);
            } else if ("2".equals(rankConfig)) {
                star1.setImageResource(R.drawable.yellow_star_slected);
                star2.setImageResource(R.drawable.yellow_star_slected);
            } else if ("3".equals(rankConfig)) {
                star1.setImageResource(R.drawable.yellow_star_slected);
                star2.setImageResource(R.drawable.yellow_star_slected);
                star3.setImageResource(R.drawable.yellow_star_slected);
            }
            // An existing correct answer locks the screen: button and input are disabled, the text
            // is grayed and the hint is hidden.
            if(TextUtils.equals("1", isAnswer)){
                //存在正确答案
                submitButton.setText(getString(R.string.has_exist_answer));
                submitButton.setEnabled(false);
                answerInput.setEnabled(false);
                if(isNightMode){
                    answerInput.setTextColor(getResources().getColor(R.color.primary_gray_true));
                } else {
                    answerInput.setTextColor(getResources().getColor(R.color.primary_gray));
                }

                hintText.setVisibility(View.GONE);
            }else {
                //不存在正确答案
                if("0".equals(answerNum)) {
                    if(TextUtils.equals("3", rank)) {
                        //三星
                        hintText.setText(getString(R.string.is_day_man));
                        submitButton.setText("");
                    } else {
                        //一星或者两星
                        hintText.setText(getString(R.string.please_write));
                    }
                    submitButton.setEnabled(false);
                    answerInput.setEnabled(false);
                    if(isNightMode){
                        answerInput.setTextColor(getResources().getColor(R.color.primary_gray_true));
                    } else {
                        answerInput.setTextColor(getResources().getColor(R.color.primary_gray));
                    }
                }else {
                    // With any other answerNum, rank "3" still locks the input. Lower ranks stay
                    // editable and show a hint built as hint_3 + answerNum + hint_4; for example,
                    // "2" is placed between the two strings.
                    if(TextUtils.equals("3", rank)){
                        hintText.setText(getString(R.string.is_day_man));
                        submitButton.setEnabled(false);
                        answerInput.setEnabled(false);
                        if(isNightMode){
                            answerInput.setTextColor(getResources().getColor(R.color.primary_gray_true));
                        } else {
                            answerInput.setTextColor(getResources().getColor(R.color.primary_gray));
                        }
                    } else {
                        hintText.setText(getString(R.string.hint_3) + answerNum + getString(R.string.hint_4));
                    }

                }
            }
        }

        // Set after both branches, so the button gets the same listener in every mode.
        submitButton.setOnClickListener(new ViewActionClickListener(24, this));
    }

    /**
     * 用户提交答案
     */
    public final void submitAnswer() {
        // Trimming means input made only of whitespace counts as empty.
        String userInput = answerInput.getEditableText().toString().trim();
        if (TextUtils.isEmpty(userInput)) {
            // Hides the progress indicator before returning, so no spinner is left on screen after
            // the toast.
            progressView.setVisibility(View.GONE);
            ToastUtil.showToast(getString(R.string.activity_write_answer_no_answer));
            return;
        }
        // The demo puzzle is never sent to the server; the screen just closes.
        if(TextUtils.equals("-1", puzzleId)){
            progressView.setVisibility(View.GONE);
            finish();
        }else {
            // Sends p_id and answer. The ResultHandler gets code 22 and the submitted text, and
            // the second callback is a ClueResultCallback with code 0.
            ApiClient.requestTwoPairs("/puzzle/answersub?p=1", "p_id", puzzleId, "answer", userInput,
                    new ResultHandler(22, this, userInput),
                    new ClueResultCallback(this, 0));
        }
    }

    /**
     * 用户提交提示
     */
    public final void submitTip() {
        String userInput = answerInput.getEditableText().toString().trim();
        if (TextUtils.isEmpty(userInput)) {
            progressView.setVisibility(View.GONE);
            ToastUtil.showToast(getString(R.string.activity_write_clue_no_clue));
            return;
        }
        // In the demo, instead of submitting, this opens PuzzleQuesActivity with the stored page
        // URL and gender. Unlike submitAnswer, it does not finish this screen.
        if(TextUtils.equals("-1", puzzleId)) {
            //Demo页面提交成功处理
            PuzzleQuesActivity.start(this, AppConstants.lastPageUrl, AppConstants.userGender);
        }else {
            // The clue text is sent under the key "context". Both callbacks are ClueResultCallback
            // instances, told apart only by the codes 1 and 2.
            ApiClient.requestTwoPairs("/puzzle/tipsub?p=1", "p_id", puzzleId, "context", userInput,
                    new ClueResultCallback(this, 1),
                    new ClueResultCallback(this, 2));
        }
    }
}
