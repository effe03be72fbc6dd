/*
 * One click listener whose integer action, fixed at construction, picks what a tap does on the
 * activity's answering screen. Actions 4 and 5 step requestPage forward or back within 1 to 30 and
 * reload questions. Action 1 opens a grid of numbered page buttons, action 3 shows an image, and
 * action 6 posts an answer to the server. The grid buttons share a listener with action 7, which
 * runs the default branch: it highlights the tapped button and stores its number in currentPage.
 * Every branch reads and writes the activity's fields directly, so the default branch depends on
 * answerButtons having been filled by action 1.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.Question_list;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.ImagePreviewDialog;

import app.dialog.DialogHelper;
import app.report.EventLogger;
import network.HttpClient;
import prefs.AppPrefs;
import compat.ColorUtils;

public final class OtfAnswerClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; values 0 to 6 have their own cases and any other
     * value, such as the 7 given to grid buttons, falls to the default branch.
     */
    public final int action;
    public final OTFAnsQuesActivity activity;

    public OtfAnswerClickListener(OTFAnsQuesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                String msg;
                // When the boolean check passes, a fixed message is shown; otherwise the message
                // embeds the activity's wrongCount.
                if (OTFAnsQuesActivity.wrongAnswerCount(activity)) {
                    msg = activity.getString(R.string.str_1187);
                } else {
                    // Built by concatenation, so a wrongCount of 3 gives str_1188 + "3" +
                    // str_1189, an HTML line-break tag, then str_1190.
                    msg = activity.getString(R.string.str_1188) + activity.wrongCount + activity.getString(R.string.str_1189) + "<br/>" + activity.getString(R.string.str_1190);
                }
                // This instance goes into AccountActivity, so the dialog result comes back with
                // code 15. Case 4 uses code 18 for the same dialog.
                DialogHelper.showConfirmDialog(activity
                        , activity.getString(R.string.str_1186)
                        , msg
                        , ""
                        , activity.getString(R.string.str_1191)
                        , activity.getString(R.string.str_1192)
                        , new AccountActivity(15, this)
                        , null);
                break;
            case 1:
                // With no questions loaded the tap does nothing and no grid appears.
                if (activity.questions != null) {
                    // Local alias of the activity's array; the buttons found below are stored in
                    // it so the default branch can restyle them later.
                    final Button[] answerButtons = activity.answerButtons;

                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
                    final View view = View.inflate(activity, R.layout.p5_otf_answer_card, null);
                    view.setBackgroundResource(AppPrefs.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
                    AlertDialog mDialog = mBuilder.create();
                    // The dialog is shown before its window content is set, because AlertDialog
                    // installs its own layout when first shown and would overwrite a view set
                    // earlier.
                    mDialog.show();
                    EventLogger.makeWindowTransparent(mDialog.getWindow());
                    mDialog.getWindow().setContentView(view);
                    mDialog.setCanceledOnTouchOutside(true);
                    // One shared listener for every grid button; action 7 matches no case, so
                    // their taps run the default branch.
                    final OtfAnswerClickListener actionCallback = new OtfAnswerClickListener(activity, 7);
                    // Index 0 to 29 map to bt_1 to bt_30, so the activity's array needs at least
                    // 30 slots.
                    answerButtons[0] = (Button) view.findViewById(R.id.bt_1);
                    answerButtons[1] = (Button) view.findViewById(R.id.bt_2);
                    answerButtons[2] = (Button) view.findViewById(R.id.bt_3);
                    answerButtons[3] = (Button) view.findViewById(R.id.bt_4);
                    answerButtons[4] = (Button) view.findViewById(R.id.bt_5);
                    answerButtons[5] = (Button) view.findViewById(R.id.bt_6);
                    answerButtons[6] = (Button) view.findViewById(R.id.bt_7);
                    answerButtons[7] = (Button) view.findViewById(R.id.bt_8);
                    answerButtons[8] = (Button) view.findViewById(R.id.bt_9);
                    answerButtons[9] = (Button) view.findViewById(R.id.bt_10);
                    answerButtons[10] = (Button) view.findViewById(R.id.bt_11);
                    answerButtons[11] = (Button) view.findViewById(R.id.bt_12);
                    answerButtons[12] = (Button) view.findViewById(R.id.bt_13);
                    answerButtons[13] = (Button) view.findViewById(R.id.bt_14);
                    answerButtons[14] = (Button) view.findViewById(R.id.bt_15);
                    answerButtons[15] = (Button) view.findViewById(R.id.bt_16);
                    answerButtons[16] = (Button) view.findViewById(R.id.bt_17);
                    answerButtons[17] = (Button) view.findViewById(R.id.bt_18);
                    answerButtons[18] = (Button) view.findViewById(R.id.bt_19);
                    answerButtons[19] = (Button) view.findViewById(R.id.bt_20);
                    answerButtons[20] = (Button) view.findViewById(R.id.bt_21);
                    answerButtons[21] = (Button) view.findViewById(R.id.bt_22);
                    answerButtons[22] = (Button) view.findViewById(R.id.bt_23);
                    answerButtons[23] = (Button) view.findViewById(R.id.bt_24);
                    answerButtons[24] = (Button) view.findViewById(R.id.bt_25);
                    answerButtons[25] = (Button) view.findViewById(R.id.bt_26);
                    answerButtons[26] = (Button) view.findViewById(R.id.bt_27);
                    answerButtons[27] = (Button) view.findViewById(R.id.bt_28);
                    answerButtons[28] = (Button) view.findViewById(R.id.bt_29);
                    answerButtons[29] = (Button) view.findViewById(R.id.bt_30);
                    final Button btn_cancel = (Button) view.findViewById(R.id.bt_cancel);
                    final Button btn_confirm = (Button) view.findViewById(R.id.bt_confirm);
                    // Cancel only dismisses the grid; confirm is handled by MultiClickListener
                    // with code 4 and this dialog.
                    btn_cancel.setOnClickListener(new DismissDialogListener(mDialog, 0));
                    btn_confirm.setOnClickListener(new MultiClickListener(4, activity, mDialog));
                    for (int i = 0; i < activity.questions.size(); i++) {
                        // Tags are 1-based, so the button at index 0 carries 1; the default branch
                        // reads this back as currentPage.
                        answerButtons[i].setTag(i + 1);
                        answerButtons[i].setOnClickListener(actionCallback);

                        answerButtons[i].setVisibility(View.VISIBLE);

                        // TextUtils.equals treats null as different from "0", so a null answer is
                        // coloured like any other non-"0" answer.
                        if (!TextUtils.equals("0", ((Question_list) activity.questions.get(i)).getVuq_answer())) {

                            if (AppPrefs.isNightMode()) {
                                answerButtons[i].setTextColor(Color.parseColor("#888888"));
                            } else {
                                answerButtons[i].setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p5_answer_done));
                            }

                        } else {
                            if (AppPrefs.isNightMode()) {
                                answerButtons[i].setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p5_answer_current));
                            } else {
                                answerButtons[i].setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p6_state_gray));
                            }
                        }
                        // Highlight the page currently shown
                        if (activity.requestPage == (i + 1)) {
                            // Runs after the colour choice and overrides it; with requestPage 5
                            // the button at index 4 turns white on bg_ranking_1.
                            answerButtons[i].setTextColor(Color.WHITE);
                            answerButtons[i].setBackgroundResource(R.drawable.bg_ranking_1);
                        }
                    }
                }
                break;
            case 2:
                // Same confirm pattern as case 0, but with code 16 and a StatsCallback with code
                // 23 as the second callback.
                DialogHelper.showDefaultConfirmDialog(activity
                        , activity.getString(R.string.str_1202)
                        , activity.getString(R.string.str_1203)
                        , ""
                        , new AccountActivity(16, this)
                        , new StatsCallback(23));
                break;
            case 3:
                // Nothing happens until lastImagePath is set; autoDownload then decides between
                // handing the path to handleImages and opening a preview.
                if (activity.lastImagePath != null) {
                    if (activity.autoDownload) {
                        activity.handleImages(activity.lastImagePath);
                    } else {
                        if (activity.currentImageUrl != null) {

                            ImagePreviewDialog builder = new ImagePreviewDialog(activity, activity.currentImageUrl);
                            // Kept on the activity so it can reach the open preview.
                            activity.imageDialog = builder;
                            builder.setCanceledOnTouchOutside(true);
                            builder.show();
                            // Change layout params
                            Window window = builder.getWindow();
                            window.getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams lp = window.getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                            window.setAttributes(lp);
                        }
                    }
                }
                break;
            case 4:
                // Page 30 is the last one, so a forward tap there opens a finish confirmation
                // instead of loading page 31.
                if (activity.requestPage == 30) {
                    String msg1;
                    if (OTFAnsQuesActivity.wrongAnswerCount(activity)) {
                        msg1 = activity.getString(R.string.str_1187);
                    } else {
                        // Differs from the case 0 message only in its closing string.
                        msg1 = activity.getString(R.string.str_1188) + activity.wrongCount + activity.getString(R.string.str_1189) + "<br/>" + activity.getString(R.string.str_1193);
                    }
                    DialogHelper.showConfirmDialog(activity
                            , activity.getString(R.string.str_1186)
                            , msg1
                            , ""
                            , activity.getString(R.string.str_1191)
                            , activity.getString(R.string.str_1192)
                            , new AccountActivity(18, this)
                            , null);
                } else {
                    // Pre-increment updates requestPage before loadQuestions gets it, so page 4
                    // becomes 5 and page 5 is loaded.
                    activity.tintButtons();
                    activity.loadQuestions(++activity.requestPage);
                    // The image panel is hidden so it does not stay open over the next page.
                    if (activity.imageScroll.getVisibility() == View.VISIBLE) {
                        activity.imageScroll.setVisibility(View.GONE);
                    }
                }
                break;
            case 5:
                // Page 1 is the lower bound; a back tap there does nothing, otherwise page 5
                // becomes 4 and is reloaded.
                if (activity.requestPage != 1) {
                    activity.tintButtons();
                    activity.loadQuestions(--activity.requestPage);
                    if (activity.imageScroll.getVisibility() == View.VISIBLE) {
                        activity.imageScroll.setVisibility(View.GONE);
                    }
                }
                break;
            case 6:
                activity.tintButtons();
                // The loading view is shown here and is not hidden in this listener.
                activity.loadingView.setVisibility(View.VISIBLE);
                // The tapped view's tag must be an Integer, since the cast fails on null or any
                // other type; its value is sent as the answer in decimal text.
                final int res = (int) v.getTag();
                // Submit the chosen answer
                HttpClient.charset = "utf-8";
                // Posts two form pairs, the pending image URL and the answer; two separate
                // OtfSubmitCallback objects wrapping this listener take the last two arguments.
                HttpClient.postTwoPairs("/app/otfsubans?p=1"
                        , "subquestion", activity.pendingImageUrl
                        , "answer", String.valueOf(res)
                        , new OtfSubmitCallback(this)
                        , new OtfSubmitCallback(this));
                break;
            default:
                // Every grid button is first reset to the unhighlighted look, using the same
                // colour rule as case 1 plus the plain index background. That way only the tapped
                // one stands out.
                for (int i = 0; i < activity.questions.size(); i++) {
                    if (!TextUtils.equals("0", ((Question_list) activity.questions.get(i)).getVuq_answer())) {

                        if (AppPrefs.isNightMode()) {
                            activity.answerButtons[i].setTextColor(Color.parseColor("#888888"));
                        } else {
                            activity.answerButtons[i].setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p5_answer_done));
                        }

                    } else {
                        if (AppPrefs.isNightMode()) {
                            activity.answerButtons[i].setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p5_answer_current));
                        } else {
                            activity.answerButtons[i].setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p6_state_gray));
                        }
                    }
                    activity.answerButtons[i].setBackgroundResource(R.drawable.shape_otf_ans_index);
                }

                // Only currentPage changes here; tapping bt_7 sets it to 7, while requestPage and
                // the loaded questions stay as they were.
                activity.currentPage = (int) v.getTag();
                Button button = (Button) v;
                button.setBackgroundResource(R.drawable.bg_ranking_1);
                button.setTextColor(Color.WHITE);
        }
    }
}
