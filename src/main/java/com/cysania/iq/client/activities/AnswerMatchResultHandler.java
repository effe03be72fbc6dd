/*
 * Handles the server reply for a submitted match answer and moves the AnswerMatchActivity on. With
 * type 0 it reads the reply's status and then does one of four things: advances to the next
 * question, shows an explanation dialog, charges points for a wrong answer, or asks for more
 * points. Any other type ignores the reply and shows a two-button dialog. The activity's progress
 * view is hidden first in both paths, and the option buttons are re-enabled wherever the user must
 * answer again.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.umeng.analytics.MobclickAgent;
import callback.JsonResultListener;
import callback.ErrorListener;
import toast.ToastUtil;
import insets.InsetsRunnable;
import app.net.NetworkHelper;
import util.AppUtils;
import app.util3.CommonUtil;
import app.net2.HttpUtils2;
import app.dialog.DialogHelper;

import java.util.HashMap;

/**
 * Callbacks for answering the match questions.
 */
@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public final class AnswerMatchResultHandler implements JsonResultListener, ErrorListener {

    public final AnswerMatchActivity activity;
    // Level number of the question just answered, kept as a decimal string; it is parsed with
    // Integer.valueOf each time the next level is computed.
    public final String currentLevel;
    public final String userName;
    // Zero selects the status-driven answer flow; any other value only shows the two-button
    // dialog.
    public final int type;

    public AnswerMatchResultHandler(AnswerMatchActivity activity, String currentLevel, String userName, int type) {
        this.type = type;
        this.activity = activity;
        this.currentLevel = currentLevel;
        this.userName = userName;
    }

    @Override
    public final void result(final String response) {
        // The reply is not read in this branch; each dialog button gets its own MatchTabListener
        // wrapping this handler.
        if (type != 0) {
            activity.loadingProgress.setVisibility(View.GONE);
            DialogHelper.showTwoButtonDialog(activity, new MatchTabListener(this), new MatchTabListener(this));
            return;
        }
        final View loadingProgress = activity.loadingProgress;
        final String totalQuestions = activity.totalQuestions;

        loadingProgress.setVisibility(View.GONE);
        final JSONObject json;
        final String status;
        // A reply that is not JSON, or has no status, re-enables the options so the same question
        // can be answered again.
        try {
            json = JSON.parseObject(response);
            status = json.getString("status");
        } catch (Exception e) {
            activity.setOptionsEnabled(true, true);
            return;
        }
        if (status == null) {
            activity.setOptionsEnabled(true, true);
            return;
        }
        // A status not listed below leaves the screen as it is and does not re-enable the options.
        switch (status) {
            case "passed":
                // 过关
                ToastUtil.showToast(activity.getString(R.string.well_done));
                // Example: currentLevel "5" and totalQuestions "5" give next 6, which is past the
                // end, so the result page opens and this screen finishes; with currentLevel "4"
                // the question "5" is loaded instead.
                int next = Integer.valueOf(currentLevel) + 1;
                if (next > Integer.valueOf(totalQuestions)) {
                    // 全部答完,进入结果页
                    MatchResultActivity.start(activity.matchId, activity.level, activity.index, activity, true);
                    activity.finish();
                } else {
                    // 加载下一题
                    activity.loadQuestion("" + next);
                }
                break;
            case "answer correct":
                // 答对
                final String analyze = json.getString("analyze");
                boolean isPassed = false;
                next = Integer.valueOf(currentLevel) + 1;
                if (next > Integer.valueOf(totalQuestions)) {
                    isPassed = true;
                }

                // A finishing activity or an empty explanation skips the dialog and advances
                // straight away, as the passed case does.
                if (activity.isFinishing() || TextUtils.isEmpty(analyze)) {
                    ToastUtil.showToast(activity.getString(R.string.answer_right));
                    if (isPassed) {
                        // 全部答完,进入结果页
                        MatchResultActivity.start(activity.matchId, activity.level, activity.index, activity, true);
                        activity.finish();
                    } else {
                        // 加载下一题
                        activity.loadQuestion("" + next);
                    }
                    return;
                }

                // 显示解答弹出框
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View conentView = View.inflate(activity, R.layout.dialog_quiz_answer, null);
                View ly_content = conentView.findViewById(R.id.ly_content);
                ly_content.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
                final AlertDialog dialog = builder.create();
                dialog.show();
                AppUtils.makeWindowTransparent(dialog.getWindow());
                Window window1 = dialog.getWindow();
                window1.setContentView(conentView);// 设置布局
                // The dialog cannot be dismissed by back or an outside touch, so btnNext is its
                // only way out and the only path to the next step.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                View decorView = window1.getDecorView();
                if (decorView != null) {
                    decorView.post(new InsetsRunnable(window1, 1));
                }

                final boolean isFinish = isPassed;
                // fix dialog width
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(p);

                TextView tvTitle = (TextView) conentView.findViewById(R.id.tv_title);
                TextView tv_answer_name = (TextView) conentView.findViewById(R.id.tv_answer_name);
                TextView tvContent = (TextView) conentView.findViewById(R.id.tv_content);
                Button btnNext = (Button) conentView.findViewById(R.id.btn_next);

                tvTitle.setText(activity.getString(R.string.answer_right));
                tv_answer_name.setText(activity.getString(R.string.answer_by) + userName);
                final String updateAnswerUrl = NetworkHelper.adjustThumbnailUrl(analyze, "big");

                // One-element array used as a mutable cell; the AnswerHandler and the posted
                // DialogConfirmListener receive the same instance.
                final int[] tag;
                tag = new int[1];
                final AnswerHandler myhandler = new AnswerHandler(activity, tvContent, tag, 0);

                // Loading of the explanation content is posted to tvContent's message queue, so it
                // runs on the main thread after this method returns.
                tvContent.post(new DialogConfirmListener(activity, tag, tvContent, updateAnswerUrl, myhandler, 0));
                // The button label follows isPassed: after the last question it leads to the match
                // list, otherwise to the next question.
                if (isPassed) {
                    btnNext.setText(R.string.go_match_list);
                } else {
                    btnNext.setText(R.string.next_question);
                }

                btnNext.setOnClickListener(new AnswerResultClickListener(activity, dialog, isFinish, currentLevel, 0));
                break;
            case "answer wrong":
                // 答错
                int pay = 0;
                // wrongPay must be an integer string. The penalty is negated before use: wrongPay
                // "5" gives pay -5, which goes to CommonUtil.subtractScore and appears as -5 in
                // the toast.
                final int wrongPay = Integer.valueOf(json.getString("wrongPay"));
                pay = pay - wrongPay;
                CommonUtil.subtractScore(pay);
                ToastUtil.showToast(activity.getString(R.string.answer_wrong) + pay + activity.getString(R.string.score_unit));
                // The wrong-answer counter lives on the activity, and its text view is refreshed
                // from it after each increment.
                activity.wrongAnswerCount++;
                activity.wrongCountText.setText("" + activity.wrongAnswerCount);
                // 可以继续回答
                activity.setOptionsEnabled(true, true);
                break;
            case "no score":
                // 提醒分数不够
                final HashMap<String, String> hashMap = new HashMap<>();
                // Reports the out-of-points event to Umeng analytics with a fixed attribute map
                // and value, then shows the activity's tips dialog for the answer context.
                hashMap.put("socreover", "chuangguan");
                MobclickAgent.onEventValue(activity, "33iq_score_over", hashMap, 3221);
                activity.showTipsDialog("answer");
                break;
        }
    }
}
