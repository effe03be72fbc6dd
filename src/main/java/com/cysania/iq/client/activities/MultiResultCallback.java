/*
 * One object stands in for many listener interfaces. Its fixed `type` code picks a branch inside
 * each callback method, and that branch casts `target` to the screen or helper it expects. Network
 * results flow in through the two `result` methods and update a screen's views, lists and shared
 * `AppConfig` flags. The exam-status branch may start a follow-up request with a new type-25
 * callback that wraps this one, so branch 25 reaches the activity through two `target` hops.
 * `onItemPrepared` posts delayed menu tasks on a `MenuHolder` handler, using the menu model as the
 * token, and `onMenuItemCleared` cancels them by that same token.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.OpenIdProvider;
import com.cysania.iq.client.domain.GetGroupRoot;
import com.cysania.iq.client.domain.Questions;
import callback.DialogCallback;
import com.umeng.analytics.MobclickAgent;

import app.base.BaseActivity;
import cache.LruMemoryCache;
import callback.ActionCallback;
import instantiation.ErrorCallback;
import app.dialog.IndexSelectedCallback;
import callback.JsonResultListener;
import config.AppConfig;
import app.crypto.CipherHelper;
import app.common.util.BitmapHelper;
import app.net2.HttpUtils2;
import app.callbacks.ResultHandler;
import image.BitmapCallback;
import listener.EditTextListener;
import menu.MenuEntry;
import menu.MenuHolder;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.PendingMenuTask;
import net.RequestHelper;
import page.PageFactory;
import app.ui.ResponseHandler;
import titlebar.TitleBarUtil;
import app.util3.CommonUtil;
import widget.MenuItemCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Callback shared by several screens: {@link #type} picks the branch that runs and
 * {@link #target} holds the screen or helper that branch works on.
 */
public final class MultiResultCallback implements ActionCallback, OnSuccess, JsonResultListener, EditTextListener, IndexSelectedCallback, ErrorCallback, BitmapCallback, DialogCallback, MenuItemCallback, jp.wasabeef.richeditor.RichEditor.AfterEditorFinish {
    /**
     * Not final: the constructors set it and `wrapWithFlag` replaces it. The class it must hold
     * depends on both `type` and the method being called, and a mismatch fails at the cast inside
     * the branch.
     */
    public Object target;

    /**
     * Codes matched by the switches: 2, 3, 4, 6, 9, 10, 12, 13 and 25 in `result(JSONObject,
     * String)`; 5 in `result(String)`; 19 in `onTextEntered`; 0, 1, 11, 15, 16 and 17 in
     * `execute`; 14 in `reload`. Any other code takes each method's default branch, and each
     * default expects a different target class.
     */
    public final int type;

    public MultiResultCallback() {
        // No case label in this class matches 23, so every switch takes its default branch for an
        // object built this way.
        this.type = 23;
        this.target = new Hashtable<>();
        }

    /**
     * `target` stays null here, so it must be assigned before any callback that casts it runs.
     */
    public MultiResultCallback(int type) {
        this.type = type;
        }

    public MultiResultCallback(int type, Object target) {
        this.type = type;
        this.target = target;
        }

    @Override
    public void result(JSONObject res, String responseBody) {

        // `res` is the parsed response and `responseBody` is the raw text; some branches read only
        // one of them.
        switch (type) {
            case 2: {
                // The status must be present because a String switch cannot take null; a status
                // not listed below only hides the progress view.
                String status3 = res.getString("status" );
                // The target is a `ResponseHandler` whose own `target` is the discussion screen
                // and whose `page` names the entry to delete.
                ResponseHandler li = (ResponseHandler) target;
                ((QuestionDiscussActivity) li.target).progressView.setVisibility(View.GONE);
                switch (status3) {
                    case "success":
                        ((QuestionDiscussActivity) li.target).items.remove(li.page);
                        ((QuestionDiscussActivity) li.target).adapter.notifyDataSetChanged();
                        CommonUtil.showToast("删除成功");
                        break;
                    case "forbid":
                        CommonUtil.showToast("没有操作权限");
                        break;
                    case "error":
                        CommonUtil.showToast("错误");
                        break;
                    case "guest":

                        CommonUtil.showToast("未登录");

                        break;
                    case "notexist":
                        CommonUtil.showToast("评论不存在");
                        break;
                    }
                break;
                }
            case 3: {
                com.cysania.iq.client.activities.RecommendGroupsActivity q = (com.cysania.iq.client.activities.RecommendGroupsActivity) target;
                q.progressView.setVisibility(View.GONE);
                // The whole raw body is parsed into `GetGroupRoot`, not the `res` object.
                q.groupRoot = JSON.parseObject(responseBody, GetGroupRoot.class);
                // `nummax` must be a decimal string; when it is 0 or less, no adapter is set and
                // the list keeps what it already showed.
                Integer nummax = Integer.valueOf(q.groupRoot.getNummax());
                if ((nummax.intValue() > 0)) {
                    q.groups = q.groupRoot.getGetGroup();
                    q.groupList.setAdapter(new ActivityListAdapter(13, q));
                    }
                break;
                }
            case 4: {
                com.cysania.iq.client.activities.RefuseQuesActivity m = (com.cysania.iq.client.activities.RefuseQuesActivity) target;
                // The submit button is shown for every status here; "noedit" and "-2" then hide it
                // again and show the source label instead.
                m.progressView.setVisibility(View.GONE);
                m.submitButton.setVisibility(View.VISIBLE);
                String status6 = res.getString("status" );
                switch (status6) {
                    case "forbid":
                        CommonUtil.showToast(m.getString(R.string.str_1386));
                        break;
                    case "noedit":
                        m.submitButton.setVisibility(View.GONE);
                        m.sourceLabel.setVisibility(View.VISIBLE);
                        break;
                    case "-2":
                        m.submitButton.setVisibility(View.GONE);
                        m.sourceLabel.setVisibility(View.VISIBLE);
                        // falls through to fill in the question
                    case "0":
                    case "-1":
                        {
                            // `ischoose` "1" gives mode 1. `ischoose` "0" gives mode 2 when
                            // `isopen` is "1" and mode 0 otherwise. Any other `ischoose` stores
                            // the response but leaves `chooseMode` and the fields unchanged.
                            // Example: `ischoose` "0" with `isopen` "1" sets `chooseMode` 2 and
                            // calls `fillQuestion(res, 2)`.
                            String v = res.getString("ischoose" );
                            String areasure = res.getString("isopen" );
                            m.questionData = res;
                            if (TextUtils.equals("1", v)) {
                                m.chooseMode = 1;
                                m.fillQuestion(res, 1);
                                }
                            else
                            if (TextUtils.equals("0", v)) {
                                if (TextUtils.equals("1", areasure)) {
                                    m.chooseMode = 2;
                                    m.fillQuestion(res, 2);
                                    }
                                else {
                                    m.chooseMode = 0;
                                    m.fillQuestion(res, 0);
                                    }
                                }
                            // This exits the status switch, so the "-2" fall-through stops after
                            // the fill and never reaches "guest".
                            break;
                        }
                    case "guest":
                        CommonUtil.showToast(m.getString(R.string.str_1384));
                        break;
                    case "notexist":
                        CommonUtil.showToast(m.getString(R.string.str_1385));
                        break;
                    }
                break;
                }
            case 6: {
                SearchAllActivity2 searchActivity = (SearchAllActivity2) target;
                // A missing `key` field or an unparsable body throws inside this try and is
                // swallowed, leaving every hot-word slot as it was.
                try {
                    // The comma-separated key list feeds up to ten slots in order. Example:
                    // "a,b,c" gives length 3, so slots one to three get text, are made visible and
                    // get click listeners, and the rest keep their layout state. An empty key
                    // still splits into one empty entry, so the container is hidden only when the
                    // key holds nothing but commas.
                    String[] keys = JSON.parseObject(responseBody).getString("key").split("[,]");
                    int length = keys.length;
                    if (length > 0) {
                        (searchActivity.hintTextOne = searchActivity.setItemText(R.id.search_hot1, keys[0])).setVisibility(View.VISIBLE);
                        // Each slot's click listener gets this callback plus a number passed at
                        // construction.
                        searchActivity.hintTextOne.setOnClickListener(new SearchAllClickListener(this, 0));
                    } else {
                        searchActivity.hotWordsContainer.setVisibility(View.GONE);
                    }
                    if (length > 1) {
                        (searchActivity.hintTextTwo = searchActivity.setItemText(R.id.search_hot2, keys[1])).setVisibility(View.VISIBLE);
                        searchActivity.hintTextTwo.setOnClickListener(new SearchAllClickListener(this, 1));
                    }
                    if (length > 2) {
                        (searchActivity.hintTextThree = searchActivity.setItemText(R.id.search_hot3, keys[2])).setVisibility(View.VISIBLE);
                        searchActivity.hintTextThree.setOnClickListener(new SearchAllClickListener(this, 2));
                    }
                    if (length > 3) {
                        (searchActivity.hintTextFour = searchActivity.setItemText(R.id.search_hot4, keys[3])).setVisibility(View.VISIBLE);
                        searchActivity.hintTextFour.setOnClickListener(new SearchAllClickListener(this, 3));
                    }
                    if (length > 4) {
                        (searchActivity.hintTextFive = searchActivity.setItemText(R.id.search_hot5, keys[4])).setVisibility(View.VISIBLE);
                        searchActivity.hintTextFive.setOnClickListener(new SearchAllClickListener(this, 4));
                    }
                    if (length > 5) {
                        (searchActivity.hintTextSix = searchActivity.setItemText(R.id.search_hot6, keys[5])).setVisibility(View.VISIBLE);
                        searchActivity.hintTextSix.setOnClickListener(new SearchAllClickListener(this, 9));
                    }
                    if (length > 6) {
                        (searchActivity.hintTextSeven = searchActivity.setItemText(R.id.search_hot7, keys[6])).setVisibility(View.VISIBLE);
                        searchActivity.hintTextSeven.setOnClickListener(new SearchAllClickListener(this, 5));
                    }
                    if (length > 6) {
                        (searchActivity.hintTextEight = searchActivity.setItemText(R.id.search_hot8, keys[7])).setVisibility(View.VISIBLE);
                        searchActivity.hintTextEight.setOnClickListener(new SearchAllClickListener(this, 6));
                    }
                    if (length > 7) {
                        (searchActivity.hintTextNine = searchActivity.setItemText(R.id.search_hot9, keys[8])).setVisibility(View.VISIBLE);
                        searchActivity.hintTextNine.setOnClickListener(new SearchAllClickListener(this, 7));
                    }
                    if (length > 8) {
                        (searchActivity.hintTextTen = searchActivity.setItemText(R.id.search_hot10, keys[9])).setVisibility(View.VISIBLE);
                        searchActivity.hintTextTen.setOnClickListener(new SearchAllClickListener(this, 8));
                    }
                } catch (Exception e) {
                    e.toString();
                }
                break;
                }
            case 9: {
                ((SelectPuzzleActivity) target).levelPage = res.getString("userLevel");
                break;
                }
            case 10: {
                SelectTestActivity testActivity = (SelectTestActivity) target;
                int requestCode = SelectTestActivity.ZERO;
                // Only the raw body is used; `res` is ignored in this branch.
                testActivity.showQuizData(responseBody);
                break;
                }
            case 12: {
                // The target is the topic callback, and its `activity` is the topic screen that
                // shows the toasts.
                TopicContentCallback topicCallback = (TopicContentCallback) target;
                String status = res.getString("status");
                switch (status) {
                    case "success": {
                        TopicContentActivity topicActivity = topicCallback.activity;
                        // Only "success", "probity" and "again" set `actionDone`; the other
                        // statuses only show a toast.
                        topicActivity.actionDone = true;
                        CommonUtil.showToast(topicActivity.getString(R.string.str_1463));
                        // The shared `AppConfig` flag is set before the topic reloads, so it is
                        // already true when the reload runs.
                        AppConfig.topicUpdated = true;
                        topicCallback.activity.loadTopic();
                        break;
                    }
                    case "forbid":
                        CommonUtil.showToast(topicCallback.activity.getString(R.string.str_1469));
                        break;
                    case "probity":
                        CommonUtil.showToast(topicCallback.activity.getString(R.string.str_1467));
                        topicCallback.activity.actionDone = true;
                        break;
                    case "again":
                        CommonUtil.showToast(topicCallback.activity.getString(R.string.str_1466));
                        topicCallback.activity.actionDone = true;
                        break;
                    case "error":
                        CommonUtil.showToast(topicCallback.activity.getString(R.string.str_1465));
                        break;
                    case "guest":
                        CommonUtil.showToast(topicCallback.activity.getString(R.string.str_1464));
                        break;
                    case "notexist":
                        CommonUtil.showToast(topicCallback.activity.getString(R.string.str_1470));
                        break;
                    case "noscore":
                        CommonUtil.showToast(topicCallback.activity.getString(R.string.str_1468));
                        break;
                    }
                break;
                }
            case 13: {
                if (responseBody != null) {
                    responseBody.substring(0, Math.min(300, responseBody.length()));
                }
                TopicTagActivity tagActivity = (TopicTagActivity) target;
                tagActivity.loadingProgress.setVisibility(View.GONE);
                // Cleared on every response; the end-of-list checks below set it back to true when
                // no more pages remain.
                tagActivity.loading = false;
                // A null parse result or an "error" status shows the empty view in place of the
                // list.
                if (res == null) {
                    tagActivity.emptyView.setVisibility(View.VISIBLE);
                    tagActivity.topicListView.setVisibility(View.GONE);
                } else if ("error".equals(res.getString("status"))) {
                    res.getString("msg");
                    tagActivity.emptyView.setVisibility(View.VISIBLE);
                    tagActivity.topicListView.setVisibility(View.GONE);
                } else {
                    Object questionsValue = res.get("questions");
                    JSONArray array;
                    // A missing `questions` field or one that is not an array is treated as an
                    // empty page.
                    if (questionsValue instanceof JSONArray) {
                        array = (JSONArray) questionsValue;
                    } else {
                        array = null;
                    }
                    if (array != null && !array.isEmpty()) {
                        tagActivity.emptyView.setVisibility(View.GONE);
                        List list = JSON.parseArray(array.toJSONString(), Questions.class);
                        list.size();
                        String topicName = tagActivity.topicName;
                        // The title is filled from `gtt_name` only while the screen has no topic
                        // name yet, so later pages never change it.
                        if (topicName == null || "".equals(topicName)) {
                            String name = res.getString("gtt_name");
                            if (name != null && !"".equals(name)) {
                                tagActivity.topicName = name;
                                TitleBarUtil.setupTitleBar(tagActivity, name);
                            }
                        }
                        String nummax = res.getString("nummax");
                        if (!TextUtils.isEmpty(nummax)) {
                            try {
                                // 30 questions per page
                                if (Integer.parseInt(nummax) <= tagActivity.currentPage * 30) {
                                    tagActivity.loading = true;
                                    tagActivity.footerText.setVisibility(View.VISIBLE);
                                    tagActivity.footerLoading.setVisibility(View.GONE);
                                }
                            } catch (NumberFormatException e) {}
                        }
                        // The first non-empty page builds the adapter over a new list. The
                        // adapter's `questionList` is that same `topicItems` list, so the later
                        // clear and add calls show up after `notifyDataSetChanged`. Page 1
                        // replaces the items and other pages append.
                        if (tagActivity.adapter == null) {
                            tagActivity.topicItems = new ArrayList<>(list);
                            ArrayList questions = tagActivity.topicItems;
                            ResultListAdapter adapter = new ResultListAdapter(tagActivity, null);
                            adapter.questionList = questions;
                            adapter.options = BitmapHelper.getDefaultOptions();
                            tagActivity.adapter = adapter;
                            tagActivity.topicListView.setAdapter(adapter);
                            tagActivity.adapter.getCount();
                        } else {
                            if (tagActivity.currentPage == 1) {
                                tagActivity.topicItems.clear();
                                tagActivity.topicItems.addAll(list);
                            } else {
                                tagActivity.topicItems.addAll(list);
                            }
                            tagActivity.adapter.notifyDataSetChanged();
                        }
                    } else if (tagActivity.adapter == null) {
                        tagActivity.emptyView.setVisibility(View.VISIBLE);
                        tagActivity.topicListView.setVisibility(View.GONE);
                    } else {
                        tagActivity.footerText.setVisibility(View.VISIBLE);
                        tagActivity.footerLoading.setVisibility(View.GONE);
                        tagActivity.loading = true;
                    }
                }
                break;
                }
            case 25: {
                // The target is the callback that made this request in the default branch, and
                // that callback's own `target` is the activity.
                android.app.Activity activity = (android.app.Activity) ((MultiResultCallback) target).target;
                String status = res.getString("status" );
                String vScore = res.getString("v_score" );
                String reExamTime = res.getString("reexamTime" );
                switch (status) {
                    case "notjoined":
                        OTFStartActivity.start((BaseActivity) activity);
                        break;
                    case "waiting":
                    case "finished":
                        OTFTestFinishActivity.start((BaseActivity) activity);
                        break;
                    case "fail":
                        // A "fail" with no `v_score` opens the finish screen with `noPay` set and
                        // the re-exam time; a "fail" with a score opens the result screen. A
                        // status not listed here opens nothing.
                        if (TextUtils.isEmpty(vScore)) {
                            Context context = (BaseActivity) activity;
                            int requestCode = OTFTestFinishActivity.DEFAULT_INDEX;
                            Intent intent = new Intent(context, OTFTestFinishActivity.class);
                            intent.putExtra("noPay", true);
                            intent.putExtra("mReExamTime", reExamTime);
                            context.startActivity(intent);
                            } else {
                            OTFResultActivity.start((BaseActivity) activity);
                            }break;
                    case "pass":
                        OTFResultActivity.start((BaseActivity) activity);
                        break;
                    }
                break;
                }
            default: {
                // Exam-status router: each status opens a different screen, and "fail" starts a
                // second request instead of opening one directly.
                Activity activity = (Activity) target;
                String status = res.getString("status");
                switch (status) {
                    case "prestart":
                        OTFStartActivity.start((BaseActivity) activity);
                        break;
                    case "finish":
                        OTFTestFinishActivity.start((BaseActivity) activity);
                        break;
                    case "question":
                        OTFStartActivity.start((BaseActivity) activity);
                        break;
                    case "pointed":
                        OTFTestFinishActivity.start((BaseActivity) activity);
                        break;
                    case "process": {
                        Context context = (BaseActivity) activity;
                        int requestCode = OTFAnsQuesActivity.zero;
                        context.startActivity(new Intent(context, OTFAnsQuesActivity.class));
                        break;
                    }
                    case "fail":
                        // the detailed result is handled by branch 25
                        RequestHelper.fetchExamResult(new MultiResultCallback(25, this), new OpenIdProvider(13));
                        break;
                    case "pass":
                        OTFResultActivity.start((BaseActivity) activity);
                        break;
                    case "guest":
                        CommonUtil.showToast("请登录后再试");
                        break;
                    case "notjoined":
                        OTFStartActivity.start((BaseActivity) activity);
                        break;
                    }
                break;
                }
            }

        }

    @Override
    public void result(String responseBody) {
        switch (type) {
            case 5: {
                // The target is the register result callback, and its `activity` is the
                // registration screen.
                com.cysania.iq.client.activities.RegisterActivity a = ((RegisterResultCallback) target).activity;
                // Both steps run before the status is read, so the button is usable again whatever
                // the outcome.
                a.progressView.setVisibility(View.GONE);
                a.registerBtn.setEnabled(true);
                JSONObject json = JSON.parseObject(responseBody);
                String status = json.getString("status");
                switch (status) {
                    case "success":
                        // Set for both success paths, before the redirect check.
                        AppConfig.loadCount = 6;
                        AppConfig.isGuest = false;
                        // When the screen can return to a previous page, only the timeout task is
                        // cancelled. Otherwise the code logs the event, stores the credentials,
                        // clears the page cache, finishes every activity, then starts the sex and
                        // age screen and finishes this one.
                        if (a.redirectToPrevious()) {
                            a.handler.removeCallbacks(a.timeoutTask);
                            a.registerBtn.setEnabled(true);
                            } else {
                            HashMap<String, String> registerSuccess = new HashMap<String, String>();
                            registerSuccess.put("type", "regSuccess");
                            MobclickAgent.onEvent(a, "33iq_reg", registerSuccess);
                            String passWord = a.passwordInput.getText().toString();
                            try {
                                // The password is encrypted, then encoded, before it is stored.
                                // Any exception is swallowed, so registration moves on even if the
                                // credentials were not saved.
                                String pwd = CipherHelper.encode(new CipherHelper().encrypt(passWord));
                                HttpUtils2.putStringPref("currentUserName", a.emailInput.getText().toString().trim() );
                                HttpUtils2.putStringPref("pwd", pwd);
                                HttpUtils2.putStringPref("type", "");
                                } catch (Exception e) {
                                }
                            Intent sex_age_intent = new Intent(a, com.cysania.iq.client.activities.InputSexAgeActivity.class);
                            sex_age_intent.putExtra("exitAccount", true);
                            PageFactory.cache = null;
                            BaseActivity.finishAllActivities(false);
                            a.startActivity(sex_age_intent);
                            a.finish();
                            }

                        break;
                    case "error":
                        // Only the first non-empty error is shown, in the order email, username,
                        // password, confirm password, captcha, ip, phone, after the `str_1398`
                        // prefix. Example: an empty `emailError` and a `usernameError` of "taken"
                        // give the prefix followed by "taken". Only `ipError` is replaced with ""
                        // when null; the others have `.equals` called on them directly, so the
                        // server must send each one.
                        final String emailError = json.getString("emailError");
                        final String usernameError = json.getString("usernameError");
                        final String passwordError = json.getString("passwordError");
                        final String checkpasswordError = json.getString("checkpasswordError");
                        final String captchaError = json.getString("captchaError");
                        String ipError = json.getString("ipError");
                        if ((ipError == null)) {
                            ipError = "";
                            }
                        final String phoneError = json.getString("phoneError");
                        if (emailError.equals("")) {
                            if (usernameError.equals("")) {
                                if (passwordError.equals("")) {
                                    if (checkpasswordError.equals("")) {
                                        if (captchaError.equals("")) {
                                            if (ipError.equals("")) {
                                                // When every field is empty, no toast is shown.
                                                if (phoneError.equals("")) ;
                                                else {
                                                    CommonUtil.showToast((a.getString( R.string.str_1398) + phoneError));
                                                    }
                                                }
                                            else {
                                                CommonUtil.showToast((a.getString( R.string.str_1398) + ipError));
                                                }
                                            }
                                        else {
                                            CommonUtil.showToast((a.getString( R.string.str_1398) + captchaError));
                                            }
                                        }
                                    else {
                                        CommonUtil.showToast((a.getString( R.string.str_1398) + checkpasswordError));
                                        }
                                    }
                                else {
                                    CommonUtil.showToast((a.getString( R.string.str_1398) + passwordError));
                                    }
                                }
                            else {
                                CommonUtil.showToast((a.getString( R.string.str_1398) + usernameError));
                                }
                            }
                        else {
                            CommonUtil.showToast((a.getString( R.string.str_1398) + emailError));
                            }
                                break;
                    }
                break;
                }
            default: {
                // The response body is not read: the screen closes and the "sent" toast appears
                // whatever the server returned.
                com.cysania.iq.client.activities.SearchUserActivity sua = ((com.cysania.iq.client.activities.SearchUserActivity) target);
                sua.finish();
                CommonUtil.showToast("已发送");
                }
            }

        }

    @Override
    public void onTextEntered(String text) {
        // Type 19 writes the text into the analysis view; any other type writes it into the
        // discussion writer's preview.
        switch (type) {
            case 19:
                ((WriteQuesChooseAndAnslysisActivity) target).analysisView.setText(text);
                return;
            default:
                ((WriteQuestionDiscussActivity) target).previewText.setText(text);
                return;
            }
        }

    @Override
    public void onMenuItemCleared(MenuModel menuModel, MenuItem item) {
        ((MenuHolder) target).handler.removeCallbacksAndMessages(menuModel);
    }

    public void cacheBitmap(Bitmap bitmap, String key) {
        // A null or empty key, or a null bitmap, is skipped, so the cache never gets a null entry.
        if (TextUtils.isEmpty(key)) {
            return;
            }
        if (key != null && bitmap != null) {
            ((LruMemoryCache) target).put(key, bitmap);
            }
        }

    /** The editor page has loaded (RichEditor): the same as execute. */
    @Override
    public void afterEditorFinished(String html) {
        execute();
    }

    /** The confirm button of the dialogs the execute kinds are handed to (DialogHelper calls onAction). */
    @Override
    public void onAction() {
        execute();
    }

    @Override
    public void execute() {
        // Also reached through `afterEditorFinished` and `onAction`, so the type decides what a
        // dialog confirm or an editor load does.
        switch (type) {
            case 0: {
                ((PuzzleQuesCallback) target).activity.initData();
                }break;
            case 1: {
                ((PuzzleQuesCallback) target).activity.initData();
                }break;
            // Makes the topic screen held by the menu listener post a "delete" action.
            case 11: {
                ((com.cysania.iq.client.activities.TopicMenuClickListener) target).target.postTopicAction("delete");
                }break;
            // Types 15 and 16 both open the coin purchase screen from the clue writer, reaching it
            // through different holders.
            case 15: {
                ResultHandler r = (ResultHandler) target;
                Intent intent = new Intent((com.cysania.iq.client.activities.WriteClueAndAnswerActivity) r.target, BuyCoinActivity.class);
                ((com.cysania.iq.client.activities.WriteClueAndAnswerActivity) r.target).startActivity(intent);
                }break;
            case 16: {
                WriteClueAndAnswerActivity wqca = ((ClueResultCallback) target).activity;
                Intent intent = new Intent(wqca, BuyCoinActivity.class);
                wqca.startActivity(intent);
                }break;
            case 17: {
                // Empties every confuse-answer field; an empty list does nothing.
                ArrayList<EditText> fields = ((com.cysania.iq.client.activities.WriteQuesClickListener) target).target.confuseEditors;
                int i = 0;
                int len = fields.size();
                while(i < len){
                    fields.get(i).setText("");
                    i = i + 1;
                    }
                }break;
            default: {
                ((ScrollView) target).setVisibility(View.VISIBLE);
                }
            }

        }

    @Override
    public void reload() {
        switch (type) {
            case 14: {
                // The `ModePage` carries the screen in `context`, the index and, in `view`, a
                // String that is passed on as the second argument.
                ModePage info = (ModePage) target;
                int p = TopicTagActivity.START_PAGE;
                ((com.cysania.iq.client.activities.TopicTagActivity) info.context).loadTopics(info.index, (String) info.view);
                break;
                }
            default: {
                ModePage info = (ModePage) target;
                int p = ZhuanTiActivity.DEFAULT_FLAG;
                ((com.cysania.iq.client.activities.ZhuanTiActivity) info.context).loadPage(info.index, (String) info.view);
                break;
                }
            }

        }

    @Override
    public void onIndexSelected(int index) {
        // Index 0 returns at once, so choosing the first entry loads nothing.
        if (index==0) {
            return;
            }
        String iIndx = androidx.fragment.app.a.h(index, "");
        com.cysania.iq.client.activities.SeeQuizAnsActivity sqaa = ((com.cysania.iq.client.activities.SeeQuizAnsActivity) target);
        String current = com.cysania.iq.client.activities.SeeQuizAnsActivity.currentImageUrl;
        // Receives the String built from `index` above.
        sqaa.loadQuestion(iIndx);
        }

    @Override
    public void onItemPrepared(MenuModel menuModel, MenuItemModel item) {
        MenuHolder menuHolder = ((MenuHolder) target);
        // A null token removes every pending callback and message on the handler, not just this
        // menu's.
        menuHolder.handler.removeCallbacksAndMessages(null);
        ArrayList<MenuEntry> menuItems = menuHolder.items;
        int c = -1;
        int i = 0;
        int length = menuItems.size();
        while(i < length){
            // Compares by identity, so only the exact same menu model object matches.
            if (menuModel==menuItems.get(i).menu) {
                c = i;
                break;
                } else {
                i = i + 1;
                continue;
                }
            }
        // A menu model not in the list posts nothing.
        if (c==-1) {
            return;
            }
        MenuEntry next = null;
        // The last entry has no successor, so the task gets a null `next`. Example: with three
        // entries and a match at index 2, `next` stays null.
        if (c+1 < menuItems.size()) {
            next = menuItems.get(c+1);
            }
        long uptimeMillis = SystemClock.uptimeMillis();
        Handler handler = menuHolder.handler;
        // Runs 200 ms after now, tokened with the menu model so `onMenuItemCleared` can cancel it.
        handler.postAtTime(new PendingMenuTask(this, next, item, menuModel), menuModel, uptimeMillis + 200L);
        }

    public void wrapWithFlag(Boolean flag) {
        // The current target must be a `ResultHandler` or null, or the cast throws; each call
        // nests one more level.
        target = new ResultHandler(flag, (ResultHandler) target, 25, false);
        }

    /**
     * `text` is not used; this behaves like the `(3, activity)` constructor.
     */
    public MultiResultCallback(RecommendGroupsActivity activity, String text) {
        type = 3;
        target = activity;
        }

}
