/*
 * Handles callbacks for the quiz-answering screen, writing straight into the fields and views of
 * AnswerQuizActivity. In mode 0, result parses the server JSON for the current question and
 * rebuilds the screen: title, countdown, progress, the question body in a WebView or a TextView,
 * and one button per answer option. Other modes show a quiz dialog unless the activity is
 * finishing. onAction requests the question again from the stored questionState. A mode-0 body
 * that fails to parse opens a confirm dialog that is given a mode-2 handler.
 */
package com.cysania.iq.client.activities;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import action.DismissAction;
import callback.ActionCallback;
import callback.ErrorListener;
import callback.JsonResultListener;
import compat.ColorUtils;
import app.dialog.DialogHelper;
import navigation.ActivityNavigator;
import prefs.AppPrefs;
import session.UserSession;
import text.TextUtilsHelper;
import app.util3.CommonUtil;
import app.common.util.AppUtils;

public final class AnswerQuizHandler implements JsonResultListener, ErrorListener, ActionCallback {
    // 0 handles the quiz response, any other value shows the error dialog
    public final int mode;
    public final AnswerQuizActivity activity;

    public AnswerQuizHandler(AnswerQuizActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // With no stored question state, nothing is requested.
        if (this.activity.questionState != null) {
            this.activity.requestQuestion(this.activity.questionState);
        }
    }

    @Override
    public void result(String str) {
        switch (this.mode) {
            case 0:
                AnswerQuizActivity answerQuizActivity = this.activity;
                JSONObject parseObject;
                try {
                    // A body that cannot be parsed ends in the catch, and nothing on the screen
                    // changes.
                    parseObject = JSON.parseObject(str);
                } catch (Exception e) {
                    DialogHelper.showDefaultConfirmDialog(answerQuizActivity, answerQuizActivity.getString(R.string.str_957), answerQuizActivity.getString(R.string.str_958), "", new AnswerQuizHandler(answerQuizActivity, 2), new DismissAction(26));
                    return;
                }
                String status = parseObject.getString("status");
                // Both "success" and "nostart" draw the question; "finished" shows a toast and
                // schedules a delayed action; any other status is ignored.
                if (TextUtils.equals(status, "success") || TextUtils.equals(status, "nostart")) {
                    answerQuizActivity.scrollView.scrollTo(1, 1);
                    answerQuizActivity.loading.setVisibility(View.GONE);
                    String timeCount = parseObject.getString("timecount");
                    answerQuizActivity.container.setVisibility(View.VISIBLE);
                    answerQuizActivity.sourceType = parseObject.getString("type");
                    String questionNo = parseObject.getString("question");
                    // The title is set only for question "1"; a missing or malformed quiz object
                    // is logged and does not stop the rest of the rendering.
                    if (TextUtils.equals("1", questionNo)) {
                        try {
                            JSONObject quizObject = parseObject.getJSONObject("quiz");
                            if (quizObject != null) {
                                String title = quizObject.getString("q_title");
                                if (title != null) {
                                    answerQuizActivity.titleView.setText(title);
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Only "yes" enables the timer, and it is created only when none exists, so
                    // later questions keep the running timer; for example left_min "2" and
                    // left_sec "30" give (120 + 30) * 1000 = 150000 ms. Both fields must be
                    // numeric or Integer.valueOf throws.
                    if (TextUtils.equals(timeCount, "yes")) {
                        String leftMin = parseObject.getString("left_min");
                        String leftSec = parseObject.getString("left_sec");
                        answerQuizActivity.timeCount = true;
                        if (answerQuizActivity.countDownTimer == null) {
                            answerQuizActivity.countDownTimer = new MultiCountDownTimer(answerQuizActivity, ((Integer.valueOf(leftMin).intValue() * 60) + Integer.valueOf(leftSec).intValue()) * 1000, 0);
                            answerQuizActivity.countDownTimer.start();
                        }
                    } else {
                        // Without a countdown, the timer text is hidden and the flag is cleared.
                        answerQuizActivity.timer_tv.setVisibility(View.GONE);
                        answerQuizActivity.timeCount = false;
                    }
                    // quizCount is the length of question_list.
                    answerQuizActivity.quizCount = parseObject.getJSONArray("question_list").size();
                    // quiz_question holds a JSON string that is parsed a second time; from here on
                    // parseObject refers to that inner question object.
                    parseObject = JSON.parseObject(parseObject.getString("quiz_question"));
                    answerQuizActivity.imageSrc = parseObject.getString("qq_context");
                    JSONArray options = parseObject.getJSONArray("qq_options");
                    answerQuizActivity.sourceTag = parseObject.getString("qq_id");
                    answerQuizActivity.questionType = parseObject.getString("qq_type");
                    answerQuizActivity.jindu_text.setText(answerQuizActivity.quizCount + "");
                    answerQuizActivity.progress_tv.setText(TextUtilsHelper.builderOf(questionNo).append(answerQuizActivity.getString(R.string.str_962)).toString());
                    answerQuizActivity.score_tv.setText(questionNo);
                    // The seek bar is zero-based: with 10 questions and question "3", the max is 9
                    // and the progress is 2; questionNo must be numeric.
                    answerQuizActivity.jindu_seekBar.setMax(answerQuizActivity.quizCount - 1);
                    answerQuizActivity.jindu_seekBar.setProgress(Integer.valueOf(questionNo).intValue() - 1);
                    // parseImages decides the rendering: true uses the WebView path, false shows
                    // processed HTML text in hint_tv.
                    if (answerQuizActivity.parseImages(answerQuizActivity.imageSrc)) {
                        answerQuizActivity.hint_tv.setVisibility(View.GONE);
                        answerQuizActivity.webView.setVisibility(View.VISIBLE);
                        // The non-greedy patterns strip each style and height attribute, then
                        // every <img tag gets height="auto" width="100%"; for example <img
                        // height="40" src="a"> becomes <img height="auto" width="100%"  src="a">.
                        answerQuizActivity.imageSrc = answerQuizActivity.imageSrc.replaceAll("style=\".*?\"", "");
                        answerQuizActivity.imageSrc = answerQuizActivity.imageSrc.replaceAll("height=\".*?\"", "");
                        answerQuizActivity.imageSrc = answerQuizActivity.imageSrc.replaceAll("<img\\b", "<img height=\"auto\" width=\"100%\"");
                        String content = answerQuizActivity.imageSrc == null ? "" : answerQuizActivity.imageSrc;
                        if (TextUtils.isEmpty(content)) {
                            content = "";
                        }
                        String html = UserSession.formatHtml(content, "big");
                        if (answerQuizActivity.webView != null) {
                            if (html == null) {
                                html = "";
                            }
                            // The asset page is loaded first and the settings applied, but the
                            // final loadDataWithBaseURL call puts the formatted question HTML on
                            // screen.
                            answerQuizActivity.webView.loadUrl("file:///android_asset/editor.html");
                            answerQuizActivity.webView.getSettings().setJavaScriptEnabled(true);
                            AppUtils.restrictWebView(answerQuizActivity.webView);
                            answerQuizActivity.webView.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, android.R.color.transparent));
                            // Page scripts reach the activity through the interface name
                            // "imagelistner".
                            answerQuizActivity.webView.addJavascriptInterface(answerQuizActivity.new JavascriptInterface(answerQuizActivity), "imagelistner");
                            AnswerWebViewClient webViewClient = new AnswerWebViewClient(1);
                            webViewClient.webView = answerQuizActivity.webView;
                            answerQuizActivity.webView.setWebViewClient(webViewClient);
                            AppUtils.wrapWebViewClient(answerQuizActivity.webView);
                            answerQuizActivity.webView.getSettings().setDefaultTextEncodingName("UTF-8");
                            answerQuizActivity.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    } else {
                        // The text path hides the WebView and hides hint_tv again when the content
                        // is empty.
                        answerQuizActivity.hint_tv.setVisibility(View.VISIBLE);
                        answerQuizActivity.webView.setVisibility(View.GONE);
                        answerQuizActivity.hint_tv.setText(Html.fromHtml(ActivityNavigator.processHtml(answerQuizActivity.imageSrc, false)));
                        if (TextUtils.isEmpty(answerQuizActivity.imageSrc)) {
                            answerQuizActivity.hint_tv.setVisibility(View.GONE);
                        }
                    }
                    // Old option buttons are removed first, so a repeated response does not stack
                    // a second set.
                    answerQuizActivity.answerOptions_ll.removeAllViews();
                    List optionTexts = new ArrayList();
                    int size = options.size();
                    for (int i = 0; i < size; i++) {
                        String option = options.getString(i);
                        optionTexts.add(ActivityNavigator.cleanOption(option.trim().toString()));
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // A single listener serves every option button and carries the question id,
                    // question number and question count.
                    MultiActionClickListener clickListener = new MultiActionClickListener(answerQuizActivity, answerQuizActivity.sourceTag, questionNo, answerQuizActivity.quizCount);
                    int index = 0;
                    while (index < optionTexts.size()) {
                        Button button = new Button(BaseApplication.instance);
                        // options are labelled A, B, C ...
                        button.setText((char) (index + 65) + "\u3001" + (String) optionTexts.get(index));
                        button.setAllCaps(false);
                        // index is incremented before setTag, so tags are 1-based: button A gets 1
                        // and button B gets 2.
                        index++;
                        button.setTag(Integer.valueOf(index));
                        button.setLayoutParams(layoutParams);
                        button.setLineSpacing(3.0f, 1.2f);
                        // The text color set here is overwritten below by the "toggleViewNight"
                        // preference, which decides the final color.
                        if (AppPrefs.isNightMode()) {
                            Drawable drawable = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
                            drawable.setAlpha(150);
                            button.setBackground(drawable);
                            button.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.white_night));
                        } else {
                            button.setBackgroundResource(R.drawable.selector_shadow_btn_bg);
                            button.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p6_submit_day));
                        }
                        button.setMinHeight(CommonUtil.dp2px(48.0f));
                        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        int padding = CommonUtil.dp2px(16.0f);
                        button.setPadding(padding, padding, padding, padding);
                        if (AppPrefs.getBoolean("toggleViewNight", false)) {
                            button.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.white_night));
                        } else {
                            button.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p6_submit_day));
                        }
                        button.setTextSize(16.0f);
                        button.setOnClickListener(clickListener);
                        answerQuizActivity.answerOptions_ll.addView(button);
                    }
                    return;
                } else if (TextUtils.equals(status, "finished")) {
                    CommonUtil.showToast(answerQuizActivity.getString(R.string.str_959));
                    answerQuizActivity.loading.setVisibility(View.GONE);
                    // After the toast, a runnable built with the activity runs 1000 ms later.
                    CommonUtil.postDelayed(new androidx.activity.b_2(6, answerQuizActivity), 1000L);
                    return;
                } else {
                    return;
                }
            default:
                AnswerQuizActivity answerQuizActivity2 = this.activity;
                // No dialog is shown for an activity that is already finishing.
                if (!answerQuizActivity2.isFinishing()) {
                    DialogHelper.showQuizDialog(answerQuizActivity2, 1);
                }
                return;
        }
    }
}
