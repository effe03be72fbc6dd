/*
 * Routes callbacks from dialogs, network responses, reload and refresh events back to many
 * different screens through one class. Each instance pairs an integer kind with a target object,
 * and most callback methods either switch on kind or cast value straight to the screen type they
 * expect. A kind paired with the wrong target type fails with a ClassCastException. Some branches
 * create a nested instance whose value is the current instance, so a later response can reach the
 * original screen through outer.value. Along the way the branches change shared static state such
 * as ApiClient.charset, DialogHelper.dialogBuilder, the session and stored preferences.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.AgreeOrCancel;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.ContactRoot;
import com.cysania.iq.client.domain.Contacts;
import com.cysania.iq.client.domain.MedalRoot;
import com.cysania.iq.client.domain.OTFerDisplayRoot;
import com.cysania.iq.client.domain.OtfMember;
import com.cysania.iq.client.domain.SpecificUserInfo;
import com.cysania.iq.client.domain.User_metals;
import com.tencent.tauth.Tencent;

import app.adapter.ContactAdapter;
import app.base.BaseActivity;
import app.common.util.AtSomebodyTarget;
import app.common.util.BitmapHelper;
import app.common.util.SessionHelper;
import app.config.AppConstants;
import app.dialog.ConfirmDialogClickListener;
import app.dialog.DialogHelper;
import util.AppUtils;
import app.account.AuthCallbackHandler;
import callback.ActionCallback;
import callback.DialogCallback;
import listeners.ReloadListener;
import callback.StringResultListener;
import app.net.NetworkHelper;
import net.ellazo.ApiClient;
import net.ellazo.SessionHttpClient;
import page.PageFactory;
import app.net2.HttpUtils2;
import refresh.RefreshCallback;
import app.callbacks.ResultHandler;
import toast.ToastUtil;
import app.util3.CommonUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared callback whose behaviour is selected by {@link #kind}; {@link #value} holds the target it acts on.
 */
public final class AccountActivity
    implements DialogCallback, OnSuccess, AgreeOrCancel, StringResultListener,
    ActionCallback, ReloadListener, RefreshCallback
{
    /**
     * Kind picks the branch in onAction and in both result methods, and value must be the type
     * that branch casts to. For example, kind 26 needs an OrderActivty and kind 9 needs a
     * MedalActivity.
     */
    public AccountActivity(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * The same number is read by onAction and by the result methods. A number with no case falls
     * to each switch's default branch, so an unknown kind is treated as the default target type
     * instead of being rejected.
     */
    public final int kind;
    /**
     * Target of the callbacks. Its runtime type varies by kind and by method, and it is cast
     * without a null or type check.
     */
    public final Object value;

    @Override
    public final void onReload() {
        // The reload path reads value as a PostReplyTopicActivity whatever the kind is.
        PostReplyTopicActivity activity = (PostReplyTopicActivity) this.value;
        Log.v("TopicDiscoveryPager", activity.getString(R.string.waitting));
        // Shows the top and footer spinners and hides the footer text before page 1 is requested
        // again, so the list shows a loading state while it refetches.
        activity.topLoading.setVisibility(View.VISIBLE);
        activity.footerText.setVisibility(View.GONE);
        activity.footerLoading.setVisibility(View.VISIBLE);
        activity.loadPage(1);
    }

    /** A pull to refresh reloads from page 1, as onReload. */
    @Override
    public final void onRefresh() {
        onReload();
    }

    @Override
    public final void agree() {
        // Records in preferences that the first start is over.
        HttpUtils2.putBooleanPref("FIRST_START_APP", false);
        Context applicationContext = ((GuideActivity) this.value).getApplicationContext();
        // Passes the application context rather than the guide activity to the task, which runs 50
        // ms later.
        ToastUtil.postDelayed(new PushStatsStartupTask(applicationContext, 0), 50L);
        // Replaces the static bitmap helper shared through BaseActivity.
        BaseActivity.bitmapUtils = BitmapHelper.create();
    }

    @Override
    public final void onAction() {
        // Each kind reads value as a different type. Kind 8 needs a MatchRateCallback, 16 an
        // OtfAnswerClickListener, 19 an OtfAnsQuesResultCallback and 22 an OtfResultCallback.
        switch (this.kind) {
        case 8:
            MatchRateCallback callback = (MatchRateCallback)
                this.value;
            callback.activity.loadMatchRate();
            break;

        case 15:
            // Kind 15 wraps itself in a kind-14 instance. The examComplete response then reaches
            // case 14 of result(JSONObject, String), which reads this instance's value as an
            // OtfAnswerClickListener.
            ApiClient.examComplete(new AccountActivity(14, this),
                new StatsCallback(20));
            break;

        case 16:
            OtfAnswerClickListener listener = (OtfAnswerClickListener)
                this.value;
            listener.activity.finish();
            break;

        case 18:
            // Works like kind 15, but the nested instance is kind 17 and the second handler is
            // StatsCallback 24 instead of 20.
            ApiClient.examComplete(new AccountActivity(17, this),
                new StatsCallback(24));
            break;

        case 19:
            OtfAnsQuesResultCallback questionCallback = (OtfAnsQuesResultCallback)
                this.value;
            // Reloads the page the activity last requested, not page 1.
            questionCallback.activity.loadQuestions(questionCallback.activity.requestPage);
            break;

        case 21:
            // Two separate ReexamCallback instances, each holding this callback, fill both handler
            // slots.
            ApiClient.requestPlain("/vip/reexam?p=1", new ReexamCallback(this),
                new ReexamCallback(this));
            break;

        case 22:
            OtfResultCallback resultCallback = (OtfResultCallback)
                this.value;
            OTFResultActivity resultActivity = resultCallback.activity;
            // Passes two distinct OtfResultCallback instances for the same result activity.
            ApiClient.examComplete(new OtfResultCallback(resultActivity),
                new OtfResultCallback(resultActivity));
            break;

        default:
            // Any kind not listed above, including 0, requests re-exam page 1 with two
            // OtfTestFinishCallback handlers.
            ApiClient.requestPlain("/vip/reexam?p=1", new OtfTestFinishCallback(this),
                new OtfTestFinishCallback(this));
            break;
        }
    }

    @Override
    public final void cancel() {
        // Declining the guide finishes the guide first and then every activity tracked by
        // BaseActivity.
        GuideActivity activity = (GuideActivity) this.value;
        activity.finish();
        BaseActivity.finishAllActivities(false);
    }

    @Override
    public final void onSubmit() {
        // The handler's owner, target, store and pending fields are cast and passed to
        // submitSponsor in that order. Each field must hold the type cast here.
        AuthCallbackHandler handler = (AuthCallbackHandler)
            this.value;
        GroupIntroduceActivity
            .submitSponsor((GroupIntroduceActivity) handler.owner,
                (String) handler.target,
                (String) handler.store,
                (String) handler.pending);
    }

    @Override
    public final void getString(String email, String result) {
        // Sets the shared static request charset to gbk before the edit. The setting stays in
        // place for later ApiClient calls.
        ApiClient.charset = "gbk";
        // The first argument is sent as the new "username" value and the second argument is
        // ignored. ResultHandler kind 18 receives this callback and the same first string.
        ApiClient.editProfile("username", email, new ResultHandler(18,
                this, email),
            new UserInfoCallback(8));
    }

    @Override
    public final void result(String result) {
        // Only kinds 4 and 26 have their own branch. Every other kind runs the default branch,
        // which reads value as a PhoneVerifyCodeActivity.
        switch (this.kind) {
        case 4: {
            MainResultHandler handler = (MainResultHandler)
                this.value;
            Activity activity = handler.activity;
            // Each weektaskN flag is later parsed with Integer.valueOf, so a missing or
            // non-numeric flag throws NumberFormatException before any dialog appears.
            JSONObject object = JSON.parseObject(result);
            String task7 = object.getString("weektask7");
            String task6 = object.getString("weektask6");
            String task5 = object.getString("weektask5");
            String task4 = object.getString("weektask4");
            String task3 = object.getString("weektask3");
            String task2 = object.getString("weektask2");
            String task1 = object.getString("weektask1");
            String score1 = object.getString("weektask1_score");
            String score2 = object.getString("weektask2_score");
            String score3 = object.getString("weektask3_score");
            String score4 = object.getString("weektask4_score");
            String score5 = object.getString("weektask5_score");
            String score6 = object.getString("weektask6_score");
            String score7 = object.getString("weektask7_score");
            String day = "0";
            String errorScore = score1;
            String rms = score3;
            // Finds the first flag equal to 0 among tasks 2 to 7. For that task k, day becomes
            // k-1, rms takes task k's score and errorScore task k+1's. Example: task1=1, task2=1,
            // task3=0 gives day "2", rms weektask3_score and errorScore weektask4_score. For task
            // 7, errorScore keeps score1.
            if (Integer.valueOf(task1).intValue() != 0) {
                if (Integer.valueOf(task2).intValue() == 0) {
                    day = "1";
                    errorScore = score3;
                    rms = score2;
                } else if (Integer.valueOf(task3).intValue() == 0) {
                    day = "2";
                    errorScore = score4;
                } else if (Integer.valueOf(task4).intValue() == 0) {
                    day = "3";
                    errorScore = score5;
                    rms = score4;
                } else if (Integer.valueOf(task5).intValue() == 0) {
                    day = "4";
                    errorScore = score6;
                    rms = score5;
                } else if (Integer.valueOf(task6).intValue() == 0) {
                    day = "5";
                    errorScore = score7;
                    rms = score6;
                } else if (Integer.valueOf(task7).intValue() == 0) {
                    day = "6";
                    rms = score7;
                } else {
                    rms = score1;
                    errorScore = score2;
                }
            } else {
                // When task1 is 0, and also when every flag is set, day stays "0" with rms score1
                // and errorScore score2.
                rms = score1;
                errorScore = score2;
            }
            // The chosen error score goes into a shared static field before the finishing check,
            // so it is stored even when no dialog is shown.
            AppConstants.lastErrorMessage = errorScore;
            // No dialog is built for an activity that is finishing, since its window may already
            // be on its way out.
            if (!activity.isFinishing()) {
                // Every access below goes through get(). The casts to MainActivity mean
                // handler.activity must be a MainActivity.
                SoftReference activityRef = new SoftReference<>(
                    activity);
                // The builder lives in a static field on DialogHelper, so building a later dialog
                // replaces it.
                DialogHelper.dialogBuilder = new AlertDialog.Builder((Context)
                    activityRef.get(),
                    DialogHelper.getDialogTheme());
                View view = View.inflate((Context) activityRef
                    .get(), R.layout.lesson_completed_dialog, null);
                // The background follows the night-mode preference.
                view.setBackgroundResource(HttpUtils2
                    .isNightMode() ? R.drawable.popup_bottom_bg_night
                    : R.drawable.popup_bottom_bg_day);
                AlertDialog dialog = androidx.fragment.app.a
                    .d(DialogHelper.dialogBuilder);
                // The inflated lesson_completed_dialog layout becomes the window content, so the
                // button and title lookups below find its views.
                dialog.getWindow().setContentView(view);
                dialog.setCanceledOnTouchOutside(true);
                Button okBtn = (Button) dialog
                    .findViewById(R.id.ok_btn);
                TextView exitBtn = (TextView) dialog.findViewById(R.id.exit_btn);
                TextView title = (TextView) dialog
                    .findViewById(R.id.alertTitle);
                // The title is the lesson prefix string, then the day number, then the finished
                // suffix, for example the prefix followed by "2".
                title.setText(((MainActivity) activityRef
                        .get()).getString(R.string.current_lesson_pk)
                    + day + ((MainActivity) activityRef
                        .get()).getString(R.string.current_lesson_finished));
                // The score is wrapped in <b> and rendered through Html.fromHtml, so only the
                // number appears bold between the two strings.
                okBtn.setText(Html
                    .fromHtml(((MainActivity) activityRef
                            .get()).getString(R.string.leary_a_time)
                        + " <b>"
                        + rms
                        + "</b> "
                        + ((MainActivity) activityRef.get())
                        .getString(R.string.current_lesson_finalLessonScore)));
                exitBtn.setText(Html
                    .fromHtml(((MainActivity) activityRef
                            .get()).getString(R.string.current_lesson_error)
                        + " <b>"
                        + errorScore
                        + "</b> "
                        + ((MainActivity) activityRef.get())
                        .getString(R.string.current_lesson_finalLessonScore)));
                // Only the ok button gets a listener here. It receives the dialog, the rms score
                // and the constant 3.
                okBtn
                    .setOnClickListener(new ConfirmDialogClickListener(
                            dialog, rms, 3));
            }
            break;
        }

        case 26: {
            OrderActivty orderActivity = (OrderActivty)
                this.value;
            JSONObject json;
            try {
                // An unparseable response ends the callback with no message to the user.
                json = JSON.parseObject(result);
            } catch (Exception localException) {
                return;
            }
            String status = json.getString("status");
            // A null status throws NullPointerException in a string switch. Statuses other than
            // the three listed are ignored.
            switch (status) {
            case "success": {
                // Shows a modal progress dialog and hands it to a MultiTaskRunnable started on a
                // new thread, so the follow-up work runs off the UI thread while the dialog stays
                // up.
                ProgressDialog progress = ProgressDialog.show(
                    orderActivity, "提示",
                    "正在获取预支付订单...");
                AppUtils
                    .makeWindowTransparent(progress.getWindow());
                new Thread(new MultiTaskRunnable(0, this, progress))
                    .start();
                break;
            }

            case "error":
                // The "error" and "money" statuses each show a toast with their own message
                // resource.
                ToastUtil.show(orderActivity
                    .getString(R.string.alipay_id_or_pid_invalid));
                break;

            case "money":
                ToastUtil.show(orderActivity
                    .getString(R.string.package_price_invalid));
                break;

            default:
                break;
            }
            break;
        }

        default: {
            PhoneVerifyCodeActivity verifyActivity = (PhoneVerifyCodeActivity)
                this.value;
            // The parsed value is cast to JSONObject and its status is converted with toString, so
            // a missing status throws NullPointerException. Nothing happens unless the status is
            // "success".
            if ("success".equals(((JSONObject) JSON.parse(result))
                    .get("status").toString())) {
                // Logging out clears the shared HTTP helper, the session client, the stored
                // session, the mention target and the page cache. It also blanks the stored
                // password, user name and uid.
                NetworkHelper.httpUtils = null;
                SessionHttpClient.reset();
                SessionHelper.setSession("null");
                AtSomebodyTarget.target = null;
                Intent intent = new Intent(verifyActivity,
                    LoginActivity.class);
                intent.putExtra("exitAccount", true);
                PageFactory.cache = null;
                HttpUtils2.putStringPref("pwd", "");
                HttpUtils2.putStringPref("currentUserName", "");
                HttpUtils2.putStringPref("uid", "");
                // Only when a login type was stored is that type cleared and a Tencent instance
                // created to log out with the application context.
                if (!TextUtils.isEmpty(HttpUtils2.getStringPref("type", ""))) {
                    HttpUtils2.putStringPref("type", "");
                    Tencent mTencent = Tencent
                        .createInstance("YOUR_QQ_APP_ID",
                            verifyActivity.getApplicationContext());
                    mTencent.logout(verifyActivity.getApplicationContext());
                }
                // All tracked activities are finished first. LoginActivity is then started from
                // this screen with exitAccount=true, and this screen finishes last.
                BaseActivity.finishAllActivities(false);
                verifyActivity.startActivity(intent);
                verifyActivity.finish();
            }
            break;
        }
        }
    }

    @Override
    public final void result(JSONObject jsonObject, String string) {
        // Kinds 1, 3, 7, 9, 10, 11, 12, 13, 14, 17, 20 and 24 have branches. Any other kind runs
        // the default, which reads value as an OTFerDisplayActivity.
        switch (this.kind) {
        case 1: {
            GrowUpActivity growUpActivity = (GrowUpActivity) this.value;
            // Parses the raw string, not jsonObject, into SpecificUserInfo and keeps it on the
            // activity.
            growUpActivity.userInfo = JSON.parseObject(string, SpecificUserInfo.class);
            growUpActivity.userInfo.toString();
            growUpActivity.label1.setText(growUpActivity.userInfo.getUa_type1());
            growUpActivity.label2.setText(growUpActivity.userInfo.getUa_type2());
            growUpActivity.label3.setText(growUpActivity.userInfo.getUa_type3());
            growUpActivity.label4.setText(growUpActivity.userInfo.getUa_type4());
            growUpActivity.label5.setText(growUpActivity.userInfo.getUa_type5());
            // Each *_deal value is parsed as an int for its progress bar. A non-numeric value
            // throws NumberFormatException before the web chart is updated.
            growUpActivity.progressBar1.setProgress(Integer.valueOf(growUpActivity.userInfo.getUa_type1_deal()).intValue());
            growUpActivity.progressBar2.setProgress(Integer.valueOf(growUpActivity.userInfo.getUa_type2_deal()).intValue());
            growUpActivity.progressBar3.setProgress(Integer.valueOf(growUpActivity.userInfo.getUa_type3_deal()).intValue());
            growUpActivity.progressBar4.setProgress(Integer.valueOf(growUpActivity.userInfo.getUa_type4_deal()).intValue());
            growUpActivity.progressBar5.setProgress(Integer.valueOf(growUpActivity.userInfo.getUa_type5_deal()).intValue());
            List<String> abilityDate = growUpActivity.userInfo.getAbilityDate();
            String abliltyJson = growUpActivity.userInfo.getAbliltyJson();
            // The ability dates become the answerValues array. The five uar_type entries of the
            // ability JSON are stored as raw objects for getVisualData to use.
            growUpActivity.answerValues = abilityDate.toArray();
            JSONObject abilityObject = JSON.parseObject(abliltyJson);
            growUpActivity.rawJson = abilityObject.get("uar_type1");
            growUpActivity.sexDataJson = abilityObject.get("uar_type2");
            growUpActivity.ageDataJson = abilityObject.get("uar_type3");
            growUpActivity.scoreJson = abilityObject.get("uar_type4");
            growUpActivity.timeJson = abilityObject.get("uar_type5");
            growUpActivity.getVisualData();
            // The result of getVisualData is placed inside single quotes in a javascript: URL that
            // calls setContentInfo in the web view.
            String script = "javascript:setContentInfo('" + growUpActivity.getVisualData() + "')";
            growUpActivity.webview.loadUrl(script);
            break;
        }

        case 3: {
            InviteFriendActivity inviteActivity = (InviteFriendActivity) this.value;
            JSONObject inviteJson = JSON.parseObject(string);
            String status = inviteJson.getString("status");
            String inviteVisitNumAll = inviteJson
                .getString("inviteVisitNumAll");
            String inviteVisitNumToday = inviteJson
                .getString("inviteVisitNumToday");
            String inviteVisitReward = inviteJson
                .getString("inviteVisitReward");
            String inviteRegReward = inviteJson
                .getString("inviteRegReward");
            // The views change only on "success"; any other status leaves them as they were.
            if ("success".equals(status)) {
                inviteActivity.visitCountTodayView
                    .setText(inviteVisitNumToday);
                // Each total is a count times the visit reward: 3 visits today at a reward of 5
                // shows "15". The second total multiplies all-time visits by the same visit
                // reward.
                int visitReward = Integer.valueOf(inviteVisitReward);
                inviteActivity.visitRewardTotalView
                    .setText("" + Integer.valueOf(inviteVisitNumToday).intValue() * visitReward);
                inviteActivity.visitCountAllView.setText(inviteVisitNumAll);
                int visitRewardAll = Integer.valueOf(inviteVisitReward);
                inviteActivity.regRewardTotalView
                    .setText("" + Integer.valueOf(inviteVisitNumAll).intValue() * visitRewardAll);
                // Each line puts the reward amount in an orange font tag and repeats the amount
                // after the middle string.
                String visitRewardHtml = inviteActivity
                    .getString(R.string.dynamicic_Money)
                    + "<font color=\"#ff9d17\"> "
                    + inviteVisitReward
                    + " </font>"
                    + inviteActivity.getString(R.string.dynamic_dynamicic)
                    + inviteVisitReward
                    + inviteActivity.getString(R.string.dynamic_every);
                String regRewardHtml = inviteActivity
                    .getString(R.string.dynamicic_Money)
                    + "<font color=\"#ff9d17\"> "
                    + inviteRegReward
                    + " </font>"
                    + inviteActivity.getString(R.string.dynamic_dynamicic)
                    + inviteRegReward
                    + inviteActivity.getString(R.string.dynamic_every);
                inviteActivity.visitRewardView.setText(Html
                    .fromHtml(visitRewardHtml));
                inviteActivity.regRewardView.setText(Html
                    .fromHtml(regRewardHtml));
                String cached = inviteActivity.cachedResponse;
                // Stores the response and redraws the stats only when cachedResponse is null or
                // differs from the response's MD5. The preference key is the MD5 of a fixed invite
                // URL string.
                if (cached == null
                    || !cached.equals(CommonUtil.md5(string)))
                {
                    HttpUtils2.putStringPref(
                        CommonUtil.md5("https://www.33iq.com/app/invite?unuseful=1"), string);
                    inviteActivity.showInviteStats(string);
                }
            }
            break;
        }

        case 7:
            try {
                // A missing matchLevel keeps the old levelPage. Any parse error is swallowed and
                // also leaves it unchanged.
                JSONObject json = JSON.parseObject(string);
                String level = json.getString("matchLevel");
                if (level != null) {
                    ((MatchActivity) this.value).levelPage = level;
                }
            } catch (Exception localException) {
            }
            break;

        case 9: {
            MedalRoot root = JSON.parseObject(string,
                MedalRoot.class);
            root.getStatus();
            User_metals metals = root.getUser_metals();
            MedalActivity medalActivity = (MedalActivity) this.value;
            int[] grayMedalIds = medalActivity.medalIconsGray;
            int[] colorMedalIds = medalActivity.medalIconsColor;
            // With no user_metals, nothing is added and the progress view stays visible.
            if (metals != null) {
                // There are exactly 12 medals, with index i checking its own flag in a fixed
                // order. A flag of "1" picks colorMedalIds[i], and anything else, including null,
                // picks grayMedalIds[i]. Both icon arrays, the descriptions and the names need at
                // least 12 entries.
                for (int i = 0; i < 12; i++) {
                    ItemHolder item = new ItemHolder();
                    switch (i) {
                    case 0:
                        if ("1".equals(metals.getUm_qiandao())) {
                            item.count = colorMedalIds[i];
                        } else {
                            item.count = grayMedalIds[i];
                        }
                        break;

                    case 1:
                        if ("1".equals(metals.getUm_fanxing())) {
                            item.count = colorMedalIds[i];
                        } else {
                            item.count = grayMedalIds[i];
                        }
                        break;

                    case 2:
                        if ("1".equals(metals.getUm_panguan())) {
                            item.count = colorMedalIds[i];
                        } else {
                            item.count = grayMedalIds[i];
                        }
                        break;

                    case 3:
                        if ("1".equals(metals.getUm_jingpin())) {
                            item.count = colorMedalIds[i];
                        } else {
                            item.count = grayMedalIds[i];
                        }
                        break;

                    case 4:
                        if ("1".equals(metals.getUm_yuanchuang())) {
                            item.count = colorMedalIds[i];
                        } else {
                            item.count = grayMedalIds[i];
                        }
                        break;

                    case 5:
                        if ("1".equals(metals.getUm_hutushen())) {
                            item.count = colorMedalIds[i];
                        } else {
                            item.count = grayMedalIds[i];
                        }
                        break;

                    case 6:
                        if ("1".equals(metals.getUm_huashen())) {
                            item.count = colorMedalIds[i];
                        } else {
                            item.count = grayMedalIds[i];
                        }
                        break;

                    case 7:
                        if ("1".equals(metals.getUm_zhousai())) {
                            item.count = colorMedalIds[i];
                        } else {
                            item.count = grayMedalIds[i];
                        }
                        break;

                    case 8:
                        if ("1".equals(metals.getUm_caimi())) {
                            item.count = colorMedalIds[i];
                        } else {
                            item.count = grayMedalIds[i];
                        }
                        break;

                    case 9:
                        if ("1".equals(metals.getUm_zhili())) {
                            item.count = colorMedalIds[i];
                        } else {
                            item.count = grayMedalIds[i];
                        }
                        break;

                    case 10:
                        if ("1".equals(metals.getUm_xuanchuan())) {
                            item.count = colorMedalIds[i];
                        } else {
                            item.count = grayMedalIds[i];
                        }
                        break;

                    case 11:
                        if ("1".equals(metals.getUm_jingji())) {
                            item.count = colorMedalIds[i];
                        } else {
                            item.count = grayMedalIds[i];
                        }
                        break;

                    default:
                        break;
                    }
                    // item.count holds the chosen icon resource, while value and name take the
                    // description and name at the same index.
                    item.value = medalActivity.medalDescriptions[i];
                    item.name = medalActivity.medalNames[i];
                    // Items are appended to medalItems without clearing it first.
                    medalActivity.medalItems.add(item);
                }
                // The kind-8 adapter is set only after all 12 items are in place.
                medalActivity.medalList.setAdapter(new ActivityListAdapter(8,
                        medalActivity));
                medalActivity.progressView.setVisibility(View.GONE);
            }
            break;
        }

        case 10: {
            MyClueActivity clueActivity = (MyClueActivity) this.value;
            // The loading view hides on every response.
            clueActivity.loadingView.setVisibility(View.GONE);
            String mytips = jsonObject.getString("mytips");
            // A null field, an array holding one empty string, or "false" counts as no tips, and
            // the content layout is shown instead of the list.
            if (mytips == null || "[\"\"]".equals(mytips) || "false".equals(mytips)) {
                clueActivity.tipsList.setVisibility(View.GONE);
                clueActivity.contentLayout.setVisibility(View.VISIBLE);
            } else {
                clueActivity.tipsArray = jsonObject.getJSONArray("mytips");
                clueActivity.tipsList.setVisibility(View.VISIBLE);
                clueActivity.contentLayout.setVisibility(View.GONE);
            }
            // The adapter is set on both paths. On the empty path, tipsArray keeps whatever it
            // held before.
            clueActivity.tipsList.setAdapter(new ContentListAdapter(
                    clueActivity, clueActivity.tipsArray));
            break;
        }

        case 11: {
            MyGrowUpActivity myGrowUpActivity = (MyGrowUpActivity) this.value;
            String pref = HttpUtils2.getStringPref(myGrowUpActivity.cacheKey, null);
            // Rebinds and re-caches only when the MD5 of the fresh response differs from the MD5
            // of the copy cached under cacheKey, so an unchanged response skips parsing.
            if (!CommonUtil.md5(string).equals(CommonUtil.md5(pref))) {
                myGrowUpActivity.userInfo = JSON.parseObject(string,
                    SpecificUserInfo.class);
                myGrowUpActivity.userInfo.toString();
                myGrowUpActivity.bindUserInfo();
                HttpUtils2.putStringPref(myGrowUpActivity.cacheKey, string);
            }
            break;
        }

        case 12: {
            NewFansActivity fansActivity = (NewFansActivity) this.value;
            JSONObject fansJson = JSON.parseObject(string);
            String nummax = (String) fansJson.get("nummax");
            fansJson.getString("pagemax");
            fansJson.getString("page");
            fansJson.getString("pagesize");
            // Each response uses up 20 of the remaining count. 45 → 25 gives pageSize 20, 30 → 10
            // gives pageSize 10, and 15 → -5 sets loading true with pageSize 0.
            fansActivity.loadedCount -= 20;
            if (fansActivity.loadedCount > 20) {
                fansActivity.pageSize = 20;
                fansActivity.loading = false;
            } else if (fansActivity.loadedCount < 0) {
                fansActivity.loading = true;
                fansActivity.pageSize = 0;
            } else {
                fansActivity.pageSize = fansActivity.loadedCount;
                fansActivity.loading = false;
            }
            // The first page builds sortModels and a new adapter. Later pages append to sortModels
            // and give the whole list to the existing adapter.
            if (fansActivity.adapter == null) {
                String ids[];
                try {
                    Object jo = JSON.parseObject(string)
                        .get("follows");
                    // A Boolean follows value means there is no contact list, and the callback
                    // returns without touching the footer or spinner.
                    if ((jo instanceof Boolean))
                        return;
                    fansActivity.contacts = JSON.parseObject(string,
                            ContactRoot.class).getFollows();
                    ids = new String[fansActivity.contacts.size()];
                    for (int i = 0; i < fansActivity.contacts.size(); i++)
                        ids[i] = ((Contacts) fansActivity.contacts.get(i))
                            .getUsername();
                } catch (Exception e) {
                    // A parse failure shows the footer text and hides the spinner before
                    // returning.
                    fansActivity.footerText.setVisibility(View.VISIBLE);
                    fansActivity.progressView.setVisibility(View.GONE);
                    return;
                }
                fansActivity.sortModels =
                    fansActivity.buildSortModels(ids);
                // A page with fewer than 20 entries marks the end of the list: the footer text
                // shows and the spinner hides.
                if (fansActivity.sortModels.size() < 20) {
                    fansActivity.footerText.setVisibility(View.VISIBLE);
                    fansActivity.progressView.setVisibility(View.GONE);
                }
                fansActivity.adapter = new ContactAdapter(fansActivity,
                        fansActivity.sortModels,
                        fansActivity.fromMe);
                fansActivity.listView.setAdapter(fansActivity.adapter);
            } else {
                String ids[];
                try {
                    Object jo = JSON.parseObject(string)
                        .get("follows");
                    if ((jo instanceof Boolean))
                        return;
                    fansActivity.contacts = JSON.parseObject(string,
                            ContactRoot.class).getFollows();
                    ids = new String[fansActivity.contacts.size()];
                    for (int i = 0; i < fansActivity.contacts.size(); i++)
                        ids[i] = ((Contacts) fansActivity.contacts.get(i))
                            .getUsername();
                } catch (Exception e) {
                    fansActivity.footerText.setVisibility(View.VISIBLE);
                    fansActivity.progressView.setVisibility(View.GONE);
                    return;
                }
                ArrayList list = fansActivity.buildSortModels(ids);
                if (list.size() < 20) {
                    fansActivity.footerText.setVisibility(View.VISIBLE);
                    fansActivity.progressView.setVisibility(View.GONE);
                }
                // The new page's models are appended to the shared list before the adapter
                // receives it.
                fansActivity.sortModels.addAll(list);
                fansActivity.adapter.setContacts(fansActivity.sortModels);
            }
            break;
        }

        case 13: {
            NewTaskActivity taskActivity = (NewTaskActivity) this.value;
            try {
                // A parse failure shows a retry toast and returns before any icon changes.
                taskActivity.taskConfig = JSON.parseObject(string);
            } catch (Exception localException3) {
                ToastUtil.show("数据加载失败请稍后重试");
                return;
            }
            taskActivity.taskConfig.getString("status");
            taskActivity.taskConfig.getString("recNum");
            String dayNum = taskActivity.taskConfig.getString("dayNum");
            String newNum = taskActivity.taskConfig.getString("newNum");
            String middleNum = taskActivity.taskConfig.getString("middleNum");
            String masterNum = taskActivity.taskConfig.getString("masterNum");
            // Each of the four task icons becomes visible when its count is non-empty and not "0".
            // Icons are never hidden here.
            if (!TextUtils.isEmpty(dayNum) && !
                "0".equals(dayNum)) {
                taskActivity.icon1.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(newNum) && !"0"
                .equals(newNum)) {
                taskActivity.icon2.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(middleNum) && !
                "0".equals(middleNum)) {
                taskActivity.icon3.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(masterNum) && !"0"
                .equals(masterNum)) {
                taskActivity.icon4.setVisibility(View.VISIBLE);
            }
            // The runnable is posted to the pager, and the spinner hidden, only while the activity
            // is not finishing and the pager exists.
            if (!taskActivity.isFinishing() && taskActivity.pager != null) {
                taskActivity.pager.post(new androidx.activity.b_2(16,
                        taskActivity));
                taskActivity.progressView.setVisibility(View.GONE);
            }
            break;
        }

        case 14: {
            // outer is the kind-15 instance built in onAction, so its value is the
            // OtfAnswerClickListener whose activity is closed here.
            AccountActivity outer = (AccountActivity)
                this.value;
            // A missing status throws NullPointerException. "finished" and "waiting" do the same
            // thing: start OTFTestFinishActivity from the answering activity and finish that
            // activity. Any other status does nothing.
            String status = jsonObject.getString("status");
            if (!status.equals("finished")) {
                if (status.equals("waiting")) {
                    OTFTestFinishActivity.start(((OtfAnswerClickListener) outer.value).activity);
                    ((OtfAnswerClickListener) outer.value).activity
                        .finish();
                }
            } else {
                OTFTestFinishActivity.start(((OtfAnswerClickListener) outer.value).activity);
                ((OtfAnswerClickListener) outer.value).activity
                    .finish();
            }
            break;
        }

        case 17: {
            // Same as case 14, with outer being the kind-18 instance built in onAction.
            AccountActivity outer = (AccountActivity)
                this.value;
            String status = jsonObject.getString("status");
            if (!status.equals("finished")) {
                if (status.equals("waiting")) {
                    OTFTestFinishActivity.start(((OtfAnswerClickListener) outer.value).activity);
                    ((OtfAnswerClickListener) outer.value).activity
                        .finish();
                }
            } else {
                OTFTestFinishActivity.start(((OtfAnswerClickListener) outer.value).activity);
                ((OtfAnswerClickListener) outer.value).activity
                    .finish();
            }
            break;
        }

        case 20: {
            // The cast chain must hold: value is a b_2 whose b field is a MultiCountDownTimer
            // targeting an OTFAnsQuesActivity. The status handling matches case 14.
            androidx.activity.b_2 runnable = (androidx.activity.b_2)
                this.value;
            String status = jsonObject.getString("status");
            if (!status.equals("finished")) {
                if (status.equals("waiting")) {
                    OTFTestFinishActivity
                        .start((OTFAnsQuesActivity) ((MultiCountDownTimer) runnable.b).target);
                    ((OTFAnsQuesActivity) ((MultiCountDownTimer) runnable.b).target)
                        .finish();
                }
            } else {
                OTFTestFinishActivity
                    .start((OTFAnsQuesActivity) ((MultiCountDownTimer) runnable.b).target);
                ((OTFAnsQuesActivity) ((MultiCountDownTimer) runnable.b).target)
                    .finish();
            }
            break;
        }

        case 24: {
            // Shows the email. The pay container is visible for a "guest" type or when noPay is
            // set, and hidden otherwise.
            String email = jsonObject.getString("email");
            String type = jsonObject.getString("type");
            OTFTestFinishActivity finishActivity = (OTFTestFinishActivity) this.value;
            finishActivity.emailText.setText(email);
            if (TextUtils.equals(type, "guest") || finishActivity.noPay) {
                finishActivity.payContainer.setVisibility(View.VISIBLE);
            } else {
                finishActivity.payContainer.setVisibility(View.GONE);
            }
            break;
        }

        default: {
            OTFerDisplayActivity displayActivity = (OTFerDisplayActivity) this.value;
            // Clears loading and hides the spinner on every response.
            displayActivity.loading = false;
            displayActivity.progressView.setVisibility(View.GONE);
            // Any otfMember value other than the string "false" is parsed as a page of members.
            // With an existing adapter the members are appended and the adapter notified.
            // Otherwise they become items and a new kind-11 adapter is set on the grid.
            if (!TextUtils.equals("false", jsonObject.getString("otfMember"))) {
                OTFerDisplayRoot root = JSON.parseObject(string, OTFerDisplayRoot.class);
                if (displayActivity.adapter != null) {
                    List<OtfMember> members = root.getOtfMember();
                    displayActivity.items.addAll(members);
                    displayActivity.adapter.notifyDataSetChanged();
                } else {
                    displayActivity.items = root.getOtfMember();
                    displayActivity.adapter = new ActivityListAdapter(11,
                        displayActivity);
                    displayActivity.gridView.setAdapter(displayActivity.adapter);
                }
            } else {
                // An otfMember of "false" means there is no further page. loading is set back to
                // true, a toast is shown, and the footer text replaces the footer spinner.
                displayActivity.loading = true;
                ToastUtil.show("没有啦！");
                displayActivity.footerProgressView.setVisibility(View.GONE);
                displayActivity.footerText.setVisibility(View.VISIBLE);
            }
            break;
        }
        }
    }
}
