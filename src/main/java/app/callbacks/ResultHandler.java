/*
 * Acts as one multipurpose callback object shared by many screens. The int type is fixed at
 * construction and picks which branch of each interface method runs, while target and extra carry
 * the screen and the value that branch needs, cast back on use. Network responses arrive through
 * the two result methods, which read the server's status and turn it into toasts, dialogs, stored
 * preferences or follow-up requests; some of those requests build a fresh ResultHandler of another
 * type, so the chain continues. Other entry points handle ViewPager inset dispatch, action-mode
 * forwarding, a dialog confirm, payment choice, a downloaded-zip check and a JavaScript reply.
 * Because every branch casts target and extra blindly, an instance must only be invoked through
 * the methods its type was built for, or a ClassCastException follows.
 */
package app.callbacks;

import app.account.AuthCallbackHandler;
import action.DismissAction;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import app.auth.AuthDispatcher;

import app.base.BaseActivity;

import app.client.net.JsCallback;

import callback.ActionCallback;
import callback.ApiErrorCallback;
import callback.StringResultListener;

import collection.ArrayMapStore;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.mrpc.core.ab;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.cysania.current.interfaces.OnOTFPayOk;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.activities.AlbumActivity;
import com.cysania.iq.client.activities.AnswerMatchActivity;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.AnswerTopicActivity;
import com.cysania.iq.client.activities.CheckEmailActivity;
import com.cysania.iq.client.activities.CommentActivity;
import com.cysania.iq.client.activities.AccountActivity;
import com.cysania.iq.client.activities.ContactInviteClickListener;
import com.cysania.iq.client.activities.DismissDialogListener;
import com.cysania.iq.client.activities.EmailCheckCallback;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.LoginUserInfoCallback;
import com.cysania.iq.client.activities.AnswerKeyClickListener;
import com.cysania.iq.client.activities.MultiResultCallback;
import com.cysania.iq.client.activities.NewWriteComment;
import com.cysania.iq.client.activities.OTFStartActivity;
import com.cysania.iq.client.activities.OrderActivty;
import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.activities.OtfStartResultHandler;
import com.cysania.iq.client.activities.PersonalDataActivity;
import com.cysania.iq.client.activities.PersonalDataCallback;
import com.cysania.iq.client.activities.PuzzleQuesActivity;
import com.cysania.iq.client.activities.SeeQuizAnsActivity;
import com.cysania.iq.client.activities.SeeQuizAnsCallback;
import com.cysania.iq.client.activities.SendMailOkActivity;
import com.cysania.iq.client.activities.AnswerTopicClickListener;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.UiDispatchTask;
import com.cysania.iq.client.activities.WriteClueAndAnswerActivity;
import com.cysania.iq.client.activities.ZhuanTiActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.impl.HomeCategoryFragment;
import com.cysania.iq.client.domain.Comments;
import com.cysania.iq.client.domain.GroupInfo;
import com.cysania.iq.client.domain.QuestionInfo;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.R;

import app.config.AppConstants;

import crypto.RsaKeyHolder;

import app.dialog.ArticleWebViewClient;
import app.dialog.DialogHelper;
import app.dialog.ImageClickListener;
import app.dialog.ResultDialogClickListener;

import download.DownloadInfo;

import app.util4.KeyboardUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import menu.CompatMenu;
import menu.MenuWrapper;

import compat.ActionModeCompat;
import compat.ActionModeWrapper;

import net.ellazo.ApiClient;
import net.ellazo.SessionHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import net.RequestHelper;

import compat.ColorUtils;

import app.util3.CommonUtil;

import app.common.util.ErrorReporter;

import app.net2.HttpUtils2;

import instantiation.TaskCallback;

import toast.ToastUtil;

import app.ui.ResponseHandler;

import app.common.util.CacheUtils;
import app.common.util.SessionHelper;
import web.WebViewUtils;

import app.defaults.DownloadTask;

/**
 * Callback shared by several screens; type picks the case (target is the screen, extra the value named here):
 * 4 AlbumActivity.addAlbum failed (album name); 5 / 8 confirm of the careful-answer dialog of AnswerKeyClickListener /
 * AnswerTopicClickListener (joined answer); 6 paid answer (no caller); 7 AnswerQuestionActivity showanswertrue (question
 * JSON); 9 CheckEmailActivity change email (dialog); 10 CommentActivity delete comment (comment); 11 CommentActivity
 * group info (url); 12 LoginActivity reset mail (dialog); 13 LoginActivity SMS login (phone); 14 NewWriteComment save
 * draft (text); 15 OTFStartActivity pay; 16 OrderActivty order (order info); 17 OtherUserInfoActivity send score
 * (amount); 18 AccountActivity new name (name); 19 SeeQuizAnsActivity question (index); 20 TopicContentActivity topic
 * admin (action); 21 TopicContentActivity delete comment (ResponseHandler; comment); 22 WriteClueAndAnswerActivity
 * answer (text); 23 ZhuanTiActivity page (level); 24 HomeCategoryFragment today's count (pref key); 3, 25, 29 value
 * holders (MemoryStore, MultiResultCallback, PayRequest); 1 ViewPager insets; the (Context, url) form holds the
 * vendor RPC services.
 */
public final class ResultHandler implements OnApplyWindowInsetsListener, ApiErrorCallback, ActionCallback,
        StringResultListener, OnSuccess, OnOTFPayOk {

    public static ResultHandler instance;
    public static DataReportResult lastReportResult;

    // selects which callback behaviour this instance performs
    public final int type;
    /**
     * The object each branch acts on, usually the calling screen. Its class must match what the
     * branch for this type casts it to.
     */
    public Object target;
    /**
     * Per-type payload such as a dialog, a comment, a string value, a JSON object or a Rect. It
     * can be null for a handler whose branch reads it only on paths that are never reached, such
     * as the type-7 handler created in the type-6 branch.
     */
    public Object extra;

    /**
     * General form used by most callers. The three arguments are stored unchanged, and no check
     * ties the type to the classes of target and extra.
     */
    public ResultHandler(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    /**
     * RPC-service form with type 0. The gatewayUrl is handed to the config object, and the factory
     * built on the context is then asked, with that config, for a BugTrackMessageService and a
     * DataReportService. The first result lands in extra and the second in target, so the null
     * assignments above are overwritten before the constructor returns.
     */
    public ResultHandler(Context context, String gatewayUrl) {
        this.type = 0;
        extra = null;
        target = null;
        ab config = new ab();
        config.a(gatewayUrl);
        com.alipay.android.phone.mrpc.core.h_2 rpcClientFactory = new com.alipay.android.phone.mrpc.core.h_2(context);
        extra = rpcClientFactory.a(BugTrackMessageService.class, config);
        target = rpcClientFactory.a(DataReportService.class, config);
    }

    /**
     * Stores the same three fields as the (int, Object, Object) form, with the parameters in the
     * opposite order. The boolean only gives this constructor a distinct signature and is never
     * read.
     */
    public ResultHandler(Object extra, Object target, int type, boolean unused) {
        this.type = type;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Type 1 form for a pager. The Rect in extra is scratch space reused on every inset pass, so
     * one instance must serve exactly one pager and must not be called from two passes at once.
     */
    public ResultHandler(ViewPager viewPager) {
        this.type = 1;
        target = viewPager;
        extra = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ViewPager viewPager = (ViewPager) this.target;
        // The view's own inset handling runs first. If it consumes the insets, the children are
        // skipped and the consumed insets are returned as they are.
        insets = ViewCompat.onApplyWindowInsets(view, insets);
        if (insets.isConsumed()) {
            return insets;
        }
        // Seed the scratch rect with the full system insets. Each child can then only lower a
        // side, never raise it.
        Rect rect = (Rect) this.extra;
        rect.left = insets.getSystemWindowInsetLeft();
        rect.top = insets.getSystemWindowInsetTop();
        rect.right = insets.getSystemWindowInsetRight();
        rect.bottom = insets.getSystemWindowInsetBottom();
        int childCount = viewPager.getChildCount();
        // keep the smallest inset that any child reports on each side
        for (int i = 0; i < childCount; i++) {
            // Every child receives the same untouched insets rather than whatever an earlier child
            // left behind. This way pages laid out alike see identical values.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), insets);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        // Example: with a system top inset of 63, one child returning 63 and another returning 0,
        // rect.top ends at 0. The pager then reports no top inset left, while sides that no child
        // changed keep their system values.
        return insets.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    // the confirm button of the dialogs that kinds 5, 8 and 14 are handed to
    @Override
    public void onAction() {
        switch (this.type) {
            case 5: {
                // extra is the StringBuilder the answer parts were joined into. It is turned into
                // a string only here at confirm time, so the text sent is what it holds when the
                // button is pressed.
                AnswerKeyClickListener matchAnswerTask = (AnswerKeyClickListener) this.target;
                AnswerMatchActivity.checkAnswer(matchAnswerTask.activity, ((StringBuilder) this.extra).toString(),
                        matchAnswerTask.answer);
                return;
            }
            case 8: {
                AnswerTopicClickListener topicAnswerTask = (AnswerTopicClickListener) this.target;
                AnswerTopicActivity.submitAnswer(topicAnswerTask.activity, ((StringBuilder) this.extra).toString(),
                        topicAnswerTask.tag);
                return;
            }
            default: {
                // Every type other than 5 and 8 lands here, so onAction may only be used by
                // handlers of types 5, 8 and 14. For type 14, extra is the draft text and target
                // the comment screen.
                NewWriteComment newWriteComment = (NewWriteComment) this.target;
                // The draft is written under the screen's draftKey before the screen finishes, so
                // the text is already stored when the screen goes away.
                HttpUtils2.putString(newWriteComment.draftKey, (String) this.extra);
                newWriteComment.finish();
                return;
            }
        }
    }

    /**
     * Runs once a download has finished. target is the DownloadTask holding tempDir, targetDir and
     * context, and extra is the DownloadInfo with the expected SHA-256. Only when the zip's hash
     * matches is the zip extracted into tempDir, the old targetDir removed and tempDir renamed
     * onto it; on a mismatch both directories stay as they were. A null DownloadInfo skips all the
     * work. In every case the task's updating flag is cleared at the end, so a later update can
     * start.
     */
    public void unzipAndVerify() {
        ToastUtil.log("LocalWebPayManager", "checkAndUpdateLocalData downloadListener onSuccess");
        DownloadTask downloadTask = (DownloadTask) this.target;
        DownloadInfo downloadInfo = (DownloadInfo) this.extra;
        if (downloadInfo != null) {
            String str = downloadInfo.sha256;
            ToastUtil.log("LocalWebPayManager", "unzipAndCheckSHA256 dataSHA256:" + str);
            try {
                File[] listFiles = new File(downloadTask.tempDir).listFiles();
                File file = null;
                // The loop does not stop at the first match: if several names end in .zip, the
                // last one listed is used.
                for (int i = 0; i < listFiles.length; i++) {
                    if (listFiles[i].getName().endsWith(".zip")) {
                        file = listFiles[i];
                    }
                }
                String zipSha256 = CacheUtils.fileSha256(file);
                ToastUtil.log("LocalWebPayManager", "unzipAndCheckSHA256 fileSha256:" + zipSha256);
                // The comparison is exact and case-sensitive, so the stored hash and the computed
                // one must use the same letter case to match.
                if (TextUtils.equals(zipSha256, str)) {
                    ToastUtil.log("LocalWebPayManager", "unzipAndCheckSHA256 unzip");
                    // The archive is extracted into the same temp directory it sits in, and that
                    // whole directory then becomes the target directory.
                    SessionHelper.unzip(file.getAbsolutePath(), downloadTask.tempDir);
                    File file0 = new File(downloadTask.targetDir);
                    File file1 = new File(downloadTask.tempDir);
                    // The existing target directory is deleted first because renameTo cannot move
                    // a directory onto an existing non-empty one. The boolean the rename returns
                    // is only logged, never acted on.
                    if (file0.exists()) {
                        KeyboardUtils.deleteDir(downloadTask.targetDir);
                    }
                    ToastUtil.log("LocalWebPayManager", "unzipAndCheckSHA256 resultReNameTo:" + file1.renameTo(file0));
                }
            } catch (Throwable th) {
                // Any failure in listing, hashing, unzipping or renaming is logged and reported
                // under this event name. Control then still reaches the line that clears the
                // updating flag.
                ToastUtil.logError(th);
                ErrorReporter.report(downloadTask.context, "biz", "LocalWebPayManager.unzipAndCheckSHA256Error", th);
            }
        }
        ((DownloadTask) this.target).updating = false;
    }

    /**
     * Replies to the JavaScript callback held in extra with one object: the success flag z, the
     * random token stored in target, the given JSON as code and the status string str. The
     * JSONException that put declares is swallowed.
     */
    public void sendCallback(JSONObject jSONObject, String str, boolean z) {
        try {
            ((JsCallback) this.extra)
                    .onResult(new JSONObject().put("success", z).put("random", (String) this.target)
                            .put("code", jSONObject).put("status", str));
        } catch (JSONException unused) {
        }
    }

    /**
     * Parses the string held in target. It returns null for a null or empty string and also for
     * malformed JSON, which is logged as well, so callers must check for null.
     */
    public JSONObject parseStoredJson() {
        JSONObject jSONObject;
        String str = (String) this.target;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            jSONObject = new JSONObject(str);
        } catch (Exception e) {
            ToastUtil.logError(e);
            jSONObject = null;
        }
        return jSONObject;
    }

    // target: the sub-decor view of the screen whose action mode ends (appcompat's own delegate does
    // the mode bar's fade-out); extra: the wrapped platform callback
    public void onDestroyActionMode2(ActionModeCompat actionMode) {
        // extra is a wrapper whose target field is the platform ActionMode.Callback. The compat
        // mode is converted with wrapActionMode before being forwarded, so the callback only ever
        // sees platform types.
        AuthCallbackHandler authCallbackHandler = (AuthCallbackHandler) this.extra;
        ((ActionMode.Callback) authCallbackHandler.target)
                .onDestroyActionMode(authCallbackHandler.wrapActionMode(actionMode));
        // Insets are requested again after the callback has been told the mode ended, so the view
        // reruns its inset pass with the mode gone.
        View view = (View) this.target;
        view.requestApplyInsets();
    }

    /**
     * Mirrors the destroy path. It asks for an inset pass, then forwards to the platform callback
     * with a wrapped mode and a wrapped menu, and returns that callback's answer.
     */
    public boolean onPrepareActionMode(ActionModeCompat actionMode, Menu menu) {
        View view = (View) this.target;
        view.requestApplyInsets();
        AuthCallbackHandler authCallbackHandler = (AuthCallbackHandler) this.extra;
        ActionMode.Callback callback = (ActionMode.Callback) authCallbackHandler.target;
        ActionModeWrapper actionModeWrapper = authCallbackHandler.wrapActionMode(actionMode);
        // owner maps each compat menu to its platform wrapper, and store supplies the Context used
        // when a new wrapper is built.
        ArrayMapStore menus = (ArrayMapStore) authCallbackHandler.owner;
        // reuse the wrapper already created for this menu, if any
        Menu wrappedMenu = (Menu) menus.getOrDefault(menu, null);
        // Because the wrapper is cached, repeated prepare calls for the same menu hand the
        // callback the same Menu object, so items it keeps references to stay consistent.
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper((Context) authCallbackHandler.store, (CompatMenu) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(actionModeWrapper, wrappedMenu);
    }

    @Override
    public void pay(String str) {
        // target is the start screen, and its progress view is shown before the request is sent.
        OTFStartActivity oTFStartActivity = (OTFStartActivity) this.target;
        oTFStartActivity.progressView.setVisibility(View.VISIBLE);

        String str2;
        // The chosen method maps to the paytype form value: "card" gives "2" and "score" gives
        // "1". Any other string shows a toast and returns without sending a request.
        if (TextUtils.equals("card", str)) {
            str2 = "2";
        } else {
            if (!TextUtils.equals("score", str)) {
                ToastUtil.show(oTFStartActivity.getString(R.string.str_1255));
                return;
            }
            str2 = "1";
        }

        // One pair is sent to the exam-payment path. Two separate OtfStartResultHandler instances
        // built around this handler serve as the two callbacks the request takes.
        ApiClient.requestOnePair("/vip/payforexam?p=1", "paytype", str2, new OtfStartResultHandler(this),
                new OtfStartResultHandler(this));
    }

    /**
     * Entry for raw string responses, where str is the body. Types 4, 6, 7, 12 and 16 have their
     * own branches, and every other type falls to the default branch written for the quiz screen
     * (type 19). The local i starts at 2; in the status switches below, the one listed status that
     * assigns nothing leaves it at 2, so that status reaches case 2.
     */
    @Override
    public void result(String str) {
        int type = this.type;
        String sign = null;
        int i = 2;
        Object obj = this.extra;
        Object obj2 = this.target;
        switch (type) {
            case 4:
                // Type 4 ignores the body and opens a two-button dialog on the album screen. This
                // handler is passed to the dialog's first action, and a DismissAction is passed as
                // the second.
                DialogHelper.showTwoButtonDialog((AlbumActivity) obj2, new AuthDispatcher(10, this), new DismissAction(6));
                return;
            case 6: {
                AnswerQuestionActivity answerQuestionActivity = (AnswerQuestionActivity) obj2;
                // The loading state is turned off before parsing, so it goes away even when the
                // body is not JSON and the error toast returns early.
                answerQuestionActivity.showLoading(false);
                com.alibaba.fastjson.JSONObject parseObject;
                try {
                    parseObject = JSON.parseObject(str);
                } catch (Exception unused) {
                    ToastUtil.show("出现了一个错误，请稍后重试吧！");
                    return;
                }
                String string = parseObject.getString("status");
                // A screen that is no longer alive gets no toast, dialog or follow-up request for
                // any status.
                if (answerQuestionActivity.isActivityAlive()) {
                    // Maps the status text to a case number. For example, "limit" keeps i at 2 and
                    // shows the question-limit toast, "scoreover" gives 4, and an unknown status
                    // gives -1 and the generic error toast.
                    switch (string) {
                        case "success":
                            i = 0;
                            break;
                        case "guest":
                            i = 1;
                            break;
                        case "limit":
                            break;
                        case "notexist":
                            i = 3;
                            break;
                        case "scoreover":
                            i = 4;
                            break;
                        default:
                            i = -1;
                            break;
                    }
                    switch (i) {
                        case 0: {
                            // extra holds the score as a decimal string and is added with
                            // addScore. The answer is then fetched by posting the question id with
                            // a new type-7 handler for this screen.
                            CommonUtil.addScore(Integer.valueOf((String) obj));
                            RequestParams params = new RequestParams();
                            params.addBodyParameter("q_id", answerQuestionActivity.questionInfo.getQ_id());
                            String baseUrl = AppConstants.baseUrl;
                            RequestHelper.post(answerQuestionActivity,
                                    "https://www.puzzlehub.example/index/showanswertrue?p=1", params,
                                    new ResultHandler(7, answerQuestionActivity, null));
                            break;
                        }
                        case 1:
                            ToastUtil.show(answerQuestionActivity.getString(R.string.error_guest));
                            break;
                        case 2:
                            ToastUtil.show(answerQuestionActivity.getString(R.string.question_limit));
                            break;
                        case 3:
                            ToastUtil.show(answerQuestionActivity.getString(R.string.str_1385));
                            break;
                        case 4: {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("socreover", "dati");
                            // An analytics event tagged for this screen is recorded before the
                            // score dialog opens.
                            MobclickAgent.onEventValue(answerQuestionActivity, "33iq_score_over", hashMap, 3221);
                            DialogHelper.showScoreDialog(answerQuestionActivity, false);
                            break;
                        }
                        default:
                            ToastUtil.show(answerQuestionActivity.getString(R.string.str_618));
                            break;
                    }
                }
                return;
            }
            case 7: {
                AnswerQuestionActivity answerQuestionActivity2 = (AnswerQuestionActivity) obj2;
                com.alibaba.fastjson.JSONObject parseObject2 = JSON.parseObject(str);
                String string2 = parseObject2.getString("status");
                // Only "success" builds the analysis dialog. "notpaid" offers the question-type
                // dialog, "silent" shows the muted-account toast, and any other status does
                // nothing.
                if (string2.equals("success")) {
                    if (answerQuestionActivity2.isActivityAlive()) {
                        if (!answerQuestionActivity2.isFinishing()) {
                            QuestionInfo questionInfo = answerQuestionActivity2.questionInfo;
                            String string3 = parseObject2.getString("answer");
                            String string4 = parseObject2.getString("explanation");
                            // The dialog's listeners receive a SoftReference to the screen instead
                            // of the screen itself. Every get() in this block runs while the local
                            // variable still holds the screen strongly, so none of them returns
                            // null here.
                            SoftReference softReference = new SoftReference<>(answerQuestionActivity2);
                            Context context = (Context) softReference.get();
                            int theme = DialogHelper.getDialogTheme();
                            // The new builder is stored in DialogHelper's static field, replacing
                            // whatever builder was kept there before.
                            DialogHelper.builder = new AlertDialog.Builder(context, theme);
                            View inflate = View.inflate((Context) softReference.get(), R.layout.dialog_answer_analysis, null);
                            inflate.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
                            AlertDialog d = androidx.fragment.app.a.d(DialogHelper.builder);
                            // The inflated layout is set as the content of the created dialog's
                            // window, not passed to the builder as its view.
                            d.getWindow().setContentView(inflate);
                            d.setCanceledOnTouchOutside(true);
                            TextView textView = (TextView) inflate.findViewById(R.id.tv_praise_num);
                            textView.setText(questionInfo.getPraise());
                            TextView textView2 = (TextView) inflate.findViewById(R.id.tv_ans);
                            ScrollView scrollView = (ScrollView) inflate.findViewById(R.id.sv_webview);
                            textView2.setText(string3);
                            // The plain answer view is filled but hidden; the answer is shown
                            // inside the web view instead.
                            textView2.setVisibility(View.GONE);
                            WebView webView = (WebView) inflate.findViewById(R.id.richEditor);
                            // The editor page from the app assets is loaded first and then
                            // restricted. The HTML passed to loadDataWithBaseURL further down
                            // replaces that page.
                            webView.loadUrl("file:///android_asset/editor.html");
                            WebViewUtils.restrictWebView(webView);
                            webView.getSettings().setJavaScriptEnabled(true);
                            if (HttpUtils2.isNightMode()) {
                                // In night mode the page body gets a dark background and grey
                                // text, and the view itself is set to black.
                                webView.evaluateJavascript("document.body.style.backgroundColor=\"#262626\";"
                                        + "document.body.style.color=\"#888888\";", null);
                                webView.setBackgroundColor(Color.parseColor("#000000"));
                            }
                            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_praise);
                            ToastUtil.dp2px(280.0f);
                            ToastUtil.dp2px(32.0f);
                            // The page is a fixed head with styles, then the answer in bold and
                            // centred, then the explanation after formatContent with "big". In the
                            // explanation, fixed heights are removed first and then every img is
                            // given automatic height and full width. For example, <img height="40"
                            // src=x> becomes <img height="auto" width="100%" src=x>, and because
                            // the removal runs first, the added height survives.
                            webView.loadDataWithBaseURL(null,
                                    com.umeng.analytics.pro.a0_2.i("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><style>html{font-family:sans-serif;-webkit-text-size-adjust:100%;}body{margin:0;padding:0;font-size:16px;line-height:1.6;word-wrap:break-word;}img{max-width:100%;height:auto;}</style></head><body>",
                                            com.umeng.analytics.pro.a0_2.j("<div class=\"text\" style=\" text-align:center;\"><B>",
                                                    string3, "</B></div>",
                                                    RequestHelper.formatContent(string4.replaceAll("height=\".*?\"", "")
                                                            .replaceAll("<img", "<img height=\"auto\" width=\"100%\""), "big")),
                                            "</body></html>"),
                                    "text/html", "utf-8", null);
                            // This runs after the night-mode black colour, so the web view ends up
                            // transparent in both modes.
                            webView.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance,
                                    android.R.color.transparent));
                            Context context1 = (Context) softReference.get();
                            // Page scripts can reach the screen's JavascriptInterface under the
                            // name imagelistner.
                            webView.addJavascriptInterface(
                                    ((AnswerQuestionActivity) context1).new JavascriptInterface((BaseActivity) context1),
                                    "imagelistner");
                            BaseActivity host = (BaseActivity) softReference.get();
                            TaskCallback taskCallback = new TaskCallback(11);
                            // The web view client gets the web view, the host screen and a
                            // TaskCallback of kind 11. It is installed before wrapWebViewClient is
                            // called, so that call finds this client already in place.
                            ArticleWebViewClient articleWebViewClient = new ArticleWebViewClient();
                            articleWebViewClient.webView = webView;
                            articleWebViewClient.context = host;
                            articleWebViewClient.callback = taskCallback;
                            webView.setWebViewClient(articleWebViewClient);
                            WebViewUtils.wrapWebViewClient(webView);
                            webView.getSettings().setDefaultTextEncodingName("UTF-8");
                            View imageView2 = (ImageView) inflate.findViewById(R.id.iv_share);
                            ImageView imageView3 = (ImageView) inflate.findViewById(R.id.iv_collect);
                            String isFavorite = questionInfo.getIsFavorite();
                            questionInfo.getIsFavorite();
                            // A favourite value of "0" shows the normal collect icon. Any other
                            // value, null included, shows the pressed icon.
                            if ("0".equals(isFavorite)) {
                                imageView3.setImageResource(R.drawable.icon_collect_nomal);
                            } else {
                                imageView3.setImageResource(R.drawable.icon_collcet_press);
                            }
                            // The collect and share icons get their click handlers here. The share
                            // handler also receives the dialog.
                            imageView3.setOnClickListener(new ImageClickListener(softReference, imageView3, 1));
                            imageView2.setOnClickListener(new ResultDialogClickListener(d, softReference, 9));
                            String isPraise = questionInfo.getIsPraise();
                            questionInfo.getIsFavorite();
                            // An isPraise value of "0" shows the plain like icon with one count
                            // colour. Any other value shows the pressed icon and the title colour.
                            if ("0".equals(isPraise)) {
                                imageView.setImageResource(R.drawable.icon_like_dark);
                                androidx.fragment.app.a.u(BaseApplication.instance, R.color.p5_answer_done, textView);
                            } else {
                                imageView.setImageResource(R.drawable.icon_like_press);
                                androidx.fragment.app.a.u(BaseApplication.instance, R.color.app_title, textView);
                            }
                            imageView.setOnClickListener(new ContactInviteClickListener(softReference, imageView, textView));
                            Button button = (Button) inflate.findViewById(R.id.btn_next_q);
                            button.setText(R.string.str_2075);
                            // The next button, labelled by str_2075, closes the dialog through a
                            // DismissDialogListener of kind 26.
                            button.setOnClickListener(new DismissDialogListener(d, 26));
                            AnswerQuestionActivity answerQuestionActivity3 = (AnswerQuestionActivity) softReference.get();
                            // the dialog's praise icon and count, kept in step when the image preview praises
                            answerQuestionActivity3.zoomImage = imageView;
                            answerQuestionActivity3.praiseHintView = textView;
                        }
                        // This runs for any live screen on success, whether or not it is finishing
                        // and so whether or not the dialog was built.
                        answerQuestionActivity2.hideCannotView();
                    }
                } else if (string2.equals("notpaid")) {
                    if (!answerQuestionActivity2.isFinishing()) {
                        // Here extra is expected to be the question JSON. The type-7 handler built
                        // in the type-6 branch passes null.
                        DialogHelper.showQuestionTypeDialog(answerQuestionActivity2, (com.alibaba.fastjson.JSONObject) obj);
                    }
                } else if (string2.equals("silent")) {
                    ToastUtil.show("账号已被禁言，无法查看解析！");
                }
                return;
            }
            case 12: {
                // extra is the reset-mail dialog. Only "success" closes it and opens the sent-mail
                // screen with the email address the login screen kept in resetEmail. "email" and
                // "captcha" (which keeps i at 2) show toasts, and other statuses are silent.
                LoginActivity loginActivity = (LoginActivity) obj2;
                String string = JSON.parseObject(str).getString("status");
                switch (string) {
                    case "success":
                        i = 0;
                        break;
                    case "email":
                        i = 1;
                        break;
                    case "captcha":
                        break;
                    default:
                        i = -1;
                        break;
                }
                switch (i) {
                    case 0: {
                        ((AlertDialog) obj).dismiss();
                        Intent intent = new Intent(loginActivity, SendMailOkActivity.class);
                        intent.putExtra("email", loginActivity.resetEmail);
                        loginActivity.startActivity(intent);
                        break;
                    }
                    case 1:
                        ToastUtil.show(loginActivity.getString(R.string.str_652));
                        break;
                    case 2:
                        ToastUtil.show(loginActivity.getString(R.string.str_653));
                        break;
                    default:
                        break;
                }
                return;
            }
            case 16: {
                // extra is the order info string to be signed. A body that fails to parse is
                // ignored with no message.
                String str4 = (String) obj;
                Context context = (OrderActivty) obj2;
                com.alibaba.fastjson.JSONObject parseObject;
                try {
                    parseObject = JSON.parseObject(str);
                } catch (Exception unused) {
                    return;
                }
                String string = parseObject.getString("status");
                // "success" signs the order and starts payment, "error" and "money" (which keeps i
                // at 2) show toasts, and other statuses do nothing.
                switch (string) {
                    case "success":
                        i = 0;
                        break;
                    case "error":
                        i = 1;
                        break;
                    case "money":
                        break;
                    default:
                        i = -1;
                        break;
                }
                switch (i) {
                    case 0: {
                        // sign the order info with the RSA key before handing it to the payment task
                        try {
                            // The key bytes are read as a PKCS#8 private key for RSA. The
                            // signature is SHA1WithRSA over the UTF-8 bytes of the order info, and
                            // its raw bytes are then turned into text with RsaKeyHolder.encode.
                            byte[] decode = RsaKeyHolder.getKeyBytes();
                            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(decode);
                            PrivateKey generatePrivate = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
                            Signature instance = Signature.getInstance("SHA1WithRSA");
                            instance.initSign(generatePrivate);
                            instance.update(str4.getBytes("UTF-8"));
                            sign = RsaKeyHolder.encode(instance.sign());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The encoded signature is URL-encoded so that the characters it
                            // contains survive inside the key=value string built next.
                            sign = URLEncoder.encode(sign, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Appends the signature and its type as quoted fields. For example, order
                        // info a="1" becomes a="1"&sign="<encoded>"&sign_type="RSA".
                        String str5 = str4 + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
                        // The signed string is handed to a UiDispatchTask of kind 12 together with
                        // this handler, and that task runs on a new thread rather than the calling
                        // one.
                        UiDispatchTask uiDispatchTask = new UiDispatchTask(12, this, str5);
                        new Thread(uiDispatchTask).start();
                        break;
                    }
                    case 1:
                        ToastUtil.show(context.getString(R.string.str_660));
                        break;
                    case 2:
                        ToastUtil.show(context.getString(R.string.str_659));
                        break;
                    default:
                        break;
                }
                return;
            }
            default: {
                // Reached by type 19 and by any type without its own branch, so target must then
                // be the quiz screen.
                SeeQuizAnsActivity seeQuizAnsActivity = (SeeQuizAnsActivity) obj2;
                com.alibaba.fastjson.JSONObject parseObject3;
                try {
                    parseObject3 = JSON.parseObject(str);
                } catch (Exception unused) {
                    // A body that is not JSON opens a confirm dialog whose two buttons get
                    // SeeQuizAnsCallback kinds 0 and 1, both bound to this handler.
                    DialogHelper.showDefaultConfirmDialog(seeQuizAnsActivity, seeQuizAnsActivity.getString(R.string.str_2140),
                            seeQuizAnsActivity.getString(R.string.str_2141), "", new SeeQuizAnsCallback(this, 0),
                            new SeeQuizAnsCallback(this, 1));
                    return;
                }
                // Parsed data goes to bindQuizData whatever the status is.
                if (TextUtils.equals(parseObject3.getString("status"), "success")) {
                    seeQuizAnsActivity.bindQuizData(parseObject3);
                } else {
                    seeQuizAnsActivity.bindQuizData(parseObject3);
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only type 29 has its own text: the envelope string from extra and the body string from
        // target are passed to the helper together with the Letter tag pieces. Every other type
        // uses Object's default text.
        switch (this.type) {
            case 29:
                return com.umeng.analytics.pro.a0_2.k("<Letter envelop=", (String) this.extra, " body=",
                        (String) this.target, ">");
            default:
                return super.toString();
        }
    }

    /**
     * Entry for responses delivered both as a parsed fastjson object and as the raw text str. Most
     * branches read status from the parsed object, while types 11, 17 and 23 use str. Types 9 to
     * 23 that appear below have branches, and every other type goes to the home-category branch
     * (type 24). Here i starts at -1, so an unlisted status in type 17 ends silently.
     */
    @Override
    public void result(com.alibaba.fastjson.JSONObject jSONObject, String str) {
        int type = this.type;
        int i = -1;
        Object extra = this.extra;
        Object target = this.target;
        switch (type) {
            case 9: {
                Dialog alertDialog = (AlertDialog) extra;
                CheckEmailActivity checkEmailActivity = (CheckEmailActivity) target;
                // The loading view is hidden first for every status.
                checkEmailActivity.loadingView.setVisibility(View.GONE);
                String status = jSONObject.getString("status");
                String msg = jSONObject.getString("msg");
                // "success" and "exist" close the email dialog held in extra, while "error",
                // "guest" and "captcha" only show toasts and leave it open. The server's msg text
                // is shown as it is only for "error".
                switch (status) {
                    case "success": {
                        ToastUtil.show(checkEmailActivity.getString(R.string.str_1050));
                        alertDialog.dismiss();
                        // reload the page's user info, as initData does
                        SessionHttpClient.getRequest("https://www.puzzlehub.example?p=2",
                                new EmailCheckCallback(checkEmailActivity, 0),
                                new EmailCheckCallback(checkEmailActivity, 1));
                        break;
                    }
                    case "error":
                        ToastUtil.show(msg);
                        break;
                    case "exist":
                        alertDialog.dismiss();
                        ToastUtil.show(checkEmailActivity.getString(R.string.str_1053));
                        break;
                    case "guest":
                        ToastUtil.show(checkEmailActivity.getString(R.string.str_1052));
                        break;
                    case "captcha":
                        ToastUtil.show(checkEmailActivity.getString(R.string.str_1054));
                        break;
                    default:
                        break;
                }
                return;
            }
            case 10: {
                CommentActivity commentActivity = (CommentActivity) target;
                commentActivity.loadingView.setVisibility(View.GONE);
                String status = jSONObject.getString("status");
                switch (status) {
                    case "success": {
                        // The Comments object held in extra is removed from the screen's list and
                        // the adapter is refreshed. The other statuses only show toasts.
                        commentActivity.comments.remove((Comments) extra);
                        commentActivity.commentAdapter.notifyDataSetChanged();
                        ToastUtil.show("删除成功");
                        break;
                    }
                    case "forbid":
                        ToastUtil.show("没有操作权限");
                        break;
                    case "error":
                        ToastUtil.show("错误");
                        break;
                    case "guest":
                        ToastUtil.show("未登录");
                        break;
                    case "notexist":
                        ToastUtil.show("评论不存在");
                        break;
                    default:
                        break;
                }
                return;
            }
            case 11: {
                CommentActivity commentActivity2 = (CommentActivity) target;
                // extra is the comment text kept for a resubmit, and str is parsed into GroupInfo.
                String commentText = (String) extra;
                Pattern pattern = CommentActivity.PARAGRAPH_PATTERN;
                GroupInfo groupInfo;
                try {
                    groupInfo = JSON.parseObject(str, GroupInfo.class);
                } catch (Exception unused) {
                    // On a parse failure the retry counter drops by one and the comment is
                    // submitted again through submitComment.
                    commentActivity2.retryCount--;
                    commentActivity2.submitComment(commentText);
                    return;
                }
                String groupStatus = groupInfo.getGj_status();
                commentActivity2.gjStatus = groupStatus;
                // A missing group status is handled like a failed parse: the counter drops and the
                // comment is resubmitted.
                if (groupStatus == null) {
                    commentActivity2.retryCount--;
                    commentActivity2.submitComment(commentText);
                } else {
                    // "1" marks the user as a group member and any other non-null value clears it.
                    // The reply state is refreshed either way.
                    if ("1".equals(groupStatus)) {
                        commentActivity2.isGroupMember = true;
                    } else {
                        commentActivity2.isGroupMember = false;
                    }
                    commentActivity2.updateReplyState();
                }
                return;
            }
            case 13: {
                LoginActivity loginActivity2 = (LoginActivity) target;
                String status = jSONObject.getString("status");
                // On success the stored login becomes an SMS login. The phone number from extra
                // becomes currentUserName, the password, uid and token are emptied, type is set to
                // "sms" and loadCount to 6. User info is then fetched with two
                // LoginUserInfoCallback instances bound to this handler. On this path the loading
                // view stays visible.
                if ("success".equals(status)) {
                    AppConstants.loadCount = 6;
                    HttpUtils2.putString("currentUserName", (String) extra);
                    HttpUtils2.putString("pwd", "");
                    HttpUtils2.putString("type", "sms");
                    HttpUtils2.putString("uid", "");
                    HttpUtils2.putString("access_token", "");
                    ApiClient.getRequest("/app/userinfo?unuseful=1", new LoginUserInfoCallback(this),
                            new LoginUserInfoCallback(this));
                } else {
                    // Only failures hide the loading view and re-enable the SMS login button
                    // before showing a toast for each status.
                    loginActivity2.loadingView.setVisibility(View.GONE);
                    loginActivity2.smsLoginButton.setEnabled(true);
                    if ("phoneerror".equals(status)) {
                        ToastUtil.show(loginActivity2.getString(R.string.login_sms_error_phone_format));
                    } else if ("codeerror".equals(status)) {
                        ToastUtil.show(loginActivity2.getString(R.string.login_sms_error_code_wrong));
                    } else if ("notexist".equals(status)) {
                        ToastUtil.show(loginActivity2.getString(R.string.login_sms_error_not_exist));
                    } else {
                        ToastUtil.show(loginActivity2.getString(R.string.str_648));
                    }
                }
                return;
            }
            case 17: {
                OtherUserInfoActivity otherUserInfoActivity = (OtherUserInfoActivity) target;
                // extra is the amount sent, as a decimal string. The body is read from the raw
                // text, not from the parsed object.
                String score = (String) extra;
                otherUserInfoActivity.loadingView.setVisibility(View.GONE);
                String string = JSON.parseObject(str).getString("status");
                // Maps status to a case number. For example, "score error" gives 5, which records
                // an analytics event and then shows a toast, while an unlisted status keeps -1 and
                // shows nothing.
                switch (string) {
                    case "success":
                        i = 0;
                        break;
                    case "silent":
                        i = 1;
                        break;
                    case "no score":
                        i = 2;
                        break;
                    case "fail":
                        i = 3;
                        break;
                    case "self":
                        i = 4;
                        break;
                    case "score error":
                        i = 5;
                        break;
                    case "black":
                        i = 6;
                        break;
                    default:
                        break;
                }
                switch (i) {
                    case 0:
                        try {
                            // The amount is passed to addScore. A non-numeric amount only prints a
                            // stack trace, and the success toast still shows.
                            CommonUtil.addScore(Integer.parseInt(score));
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        ToastUtil.show(otherUserInfoActivity.getString(R.string.str_1283));
                        break;
                    case 1:
                        ToastUtil.show(otherUserInfoActivity.getString(R.string.msg_silent));
                        break;
                    case 2:
                        ToastUtil.show(otherUserInfoActivity.getString(R.string.str_1287));
                        break;
                    case 3:
                        ToastUtil.show(otherUserInfoActivity.getString(R.string.str_1286));
                        break;
                    case 4:
                        ToastUtil.show(otherUserInfoActivity.getString(R.string.str_1284));
                        break;
                    case 5: {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("socreover", "qitayonghu");
                        MobclickAgent.onEventValue(otherUserInfoActivity, "33iq_score_over", hashMap, 3221);
                        ToastUtil.show(otherUserInfoActivity.getString(R.string.str_1285));
                        break;
                    }
                    case 6:
                        ToastUtil.show(otherUserInfoActivity.getString(R.string.black_info));
                        break;
                    default:
                        break;
                }
                return;
            }
            case 18: {
                // target is an AccountActivity whose value field holds the PersonalDataCallback.
                // The callback's activity is the personal data screen that gets updated.
                PersonalDataCallback personalDataCallback =
                        (PersonalDataCallback) ((AccountActivity) target).value;
                if (TextUtils.equals(jSONObject.getString("status"), "success")) {
                    ToastUtil.show(personalDataCallback.activity.getString(R.string.str_1294));
                    PersonalDataActivity personalDataActivity = personalDataCallback.activity;
                    if (personalDataActivity.nicknameText != null && !personalDataActivity.isFinishing()) {
                        // The follow-up is posted to the nickname view only when that view exists
                        // and the screen is not finishing, so it runs after the view's pending
                        // work.
                        personalDataCallback.activity.nicknameText.post(new androidx.activity.b_2(20, this));
                    }
                } else {
                    // When the response has no errorMsg, a fixed failure toast is shown instead.
                    String errorMsg = jSONObject.getString("errorMsg");
                    if (errorMsg != null) {
                        ToastUtil.show(errorMsg);
                    } else {
                        ToastUtil.show(personalDataCallback.activity.getString(R.string.str_1295));
                    }
                }
                return;
            }
            case 20: {
                // extra is the admin action name. On success the matching flag is set and the
                // screen is finished. "delete" also sets the global topicDeleted flag, while
                // "deleteconfirm" sets only the local one.
                TopicContentActivity topicContentActivity = (TopicContentActivity) target;
                String status = jSONObject.getString("status");
                switch (status) {
                    case "success":
                        ToastUtil.show(topicContentActivity.getString(R.string.str_1471));
                        switch ((String) extra) {
                            case "addtop":
                                topicContentActivity.isTop = true;
                                break;
                            case "delete":
                                topicContentActivity.isDeleted = true;
                                AppConstants.topicDeleted = true;
                                break;
                            case "addgood":
                                topicContentActivity.isGood = true;
                                break;
                            case "deleteconfirm":
                                topicContentActivity.isDeleted = true;
                                break;
                            case "deletetop":
                                topicContentActivity.isTop = false;
                                break;
                            case "recover":
                                topicContentActivity.isDeleted = false;
                                break;
                            case "deletegood":
                                topicContentActivity.isGood = false;
                                break;
                            default:
                                break;
                        }
                        topicContentActivity.finish();
                        break;
                    case "forbid":
                        ToastUtil.show(topicContentActivity.getString(R.string.str_1469));
                        break;
                    case "topover":
                        ToastUtil.show(topicContentActivity.getString(R.string.str_1473));
                        break;
                    case "error":
                        ToastUtil.show(topicContentActivity.getString(R.string.str_1472));
                        break;
                    case "notexist":
                        ToastUtil.show(topicContentActivity.getString(R.string.str_1470));
                        break;
                    default:
                        break;
                }
                // This runs for every status, including right after finish() on success, and it
                // reloads the topic unless the topic is marked deleted.
                if (!topicContentActivity.isDeleted) {
                    topicContentActivity.loadTopic();
                }
                return;
            }
            case 21: {
                String string = jSONObject.getString("status");
                // target is a ResponseHandler whose own target is the topic screen. That screen's
                // progress view is hidden for every status.
                ResponseHandler responseHandler = (ResponseHandler) target;
                ((TopicContentActivity) responseHandler.target).progressView.setVisibility(View.GONE);
                switch (string) {
                    // On success the Comments object in extra is removed from the topic screen's
                    // list and the adapter is refreshed.
                    case "success": {
                        ((TopicContentActivity) responseHandler.target).comments.remove((Comments) extra);
                        ((TopicContentActivity) responseHandler.target).commentAdapter.notifyDataSetChanged();
                        ToastUtil.show("删除成功");
                        break;
                    }
                    case "forbid":
                        ToastUtil.show("没有操作权限");
                        break;
                    case "error":
                        ToastUtil.show("错误");
                        break;
                    case "guest":
                        ToastUtil.show("未登录");
                        break;
                    case "notexist":
                        ToastUtil.show("评论不存在");
                        break;
                    default:
                        break;
                }
                return;
            }
            case 22: {
                WriteClueAndAnswerActivity writeClueAndAnswerActivity = (WriteClueAndAnswerActivity) target;
                writeClueAndAnswerActivity.progressView.setVisibility(View.GONE);
                String string14 = jSONObject.getString("status");
                if (TextUtils.equals("success", string14)) {
                    // On success the answer from extra is shown read-only and the submit button is
                    // disabled. The puzzle screen is then started with the stored page URL and
                    // gender, coins are added, a toast is shown and this screen finishes.
                    writeClueAndAnswerActivity.answerInput.setText((String) extra);
                    writeClueAndAnswerActivity.answerInput.setEnabled(false);
                    writeClueAndAnswerActivity.submitButton.setText(R.string.str_1508);
                    writeClueAndAnswerActivity.submitButton.setEnabled(false);
                    PuzzleQuesActivity.start(writeClueAndAnswerActivity, AppConstants.lastPageUrl, AppConstants.userGender);
                    // nothing sets clueScore: no coins are added then
                    CommonUtil.addScore(AppConstants.clueScore == null ? 0 : Integer.parseInt(AppConstants.clueScore));
                    ToastUtil.show(writeClueAndAnswerActivity.getString(R.string.str_1517));
                    writeClueAndAnswerActivity.finish();
                } else if (TextUtils.equals("notexist", string14)) {
                    ToastUtil.show(writeClueAndAnswerActivity.getString(R.string.str_1518));
                } else if (TextUtils.equals("noscore", string14)) {
                    // "noscore" opens a confirm dialog whose confirm action is a
                    // MultiResultCallback of kind 15 bound to this handler. No cancel action is
                    // given.
                    DialogHelper.showDefaultConfirmDialog(writeClueAndAnswerActivity,
                            writeClueAndAnswerActivity.getString(R.string.str_1520),
                            writeClueAndAnswerActivity.getString(R.string.str_1519), "",
                            new MultiResultCallback(15, this), null);
                } else if (TextUtils.equals("nextday", string14)) {
                    ToastUtil.show(writeClueAndAnswerActivity.getString(R.string.str_1521));
                }
                return;
            }
            case 23: {
                ZhuanTiActivity zhuanTiActivity = (ZhuanTiActivity) target;
                // The level from extra and the raw body go to renderMatches; the parsed object is
                // not used here.
                zhuanTiActivity.renderMatches((String) extra, str);
                return;
            }
            default: {
                // Type 24: target is the home category fragment, and extra is the preference key
                // that records that today's count was fetched.
                HomeCategoryFragment homeCategoryFragment = (HomeCategoryFragment) target;
                String status = jSONObject.getString("status");
                if (TextUtils.equals(status, "success")) {
                    // On success the key is set to true and the tip text is built from two strings
                    // with num between them. For example, num "3" gives the first string, then
                    // "3", then the second string. Because the [num] marker is inserted and then
                    // replaced, any [num] already inside either string is replaced too.
                    HttpUtils2.putBoolean((String) extra, true);
                    String num = jSONObject.getString("num");
                    String message = (homeCategoryFragment.mainActivity.getString(R.string.str_1713) + "[num]"
                            + homeCategoryFragment.mainActivity.getString(R.string.str_1714)).replace("[num]", num);
                    homeCategoryFragment.tipButton.setText(message);
                }
                // This check is separate from the success check above. A "guest" status hides the
                // tip button, and any other status leaves it unchanged.
                if (TextUtils.equals(status, "guest")) {
                    homeCategoryFragment.tipButton.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
