/*
 * Routes one WebViewClient's callbacks to one of three behaviours, chosen by the mode given at
 * construction: 0 for the topic page, 1 for the in-app browser and 2 for the H5 pay page. Each
 * callback switches on mode and casts the stored host to the matching activity or pay host, then
 * changes that host's views and state. In modes 0 and 1, link clicks are tested in a fixed order
 * and turned into intents for native screens, with a browser or cookie-carrying fallback. In pay
 * mode, callbacks lock the shared NetworkSession while they log, mark load progress, serve locally
 * stored files or forward URLs.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.LoginUserInfo;

import app.common.util.CacheUtils;
import app.common.util.ErrorReporter;
import app.common.util.SessionHelper;
import config.AppConfig;
import app.dialog.DialogHelper;
import app.client.net.H5PayHost;
import h5pay.NetworkSession;
import vip.FreeDateChecker;
import app.defaults.DefaultSettings;
import app.defaults.DownloadTask;
import navigation.ActivityNavigator;
import prefs.AppPrefs;
import app.ui.BinderInterface;
import util.AppUtils;
import app.util3.CommonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared WebViewClient: mode 0 serves TopicContentActivity, mode 1 serves WebViewActivity,
 * any other mode serves the H5 pay page.
 */
public final class MultiModeWebViewClient extends WebViewClient {
    /**
     * Set once in the constructor and read by every callback. 0 and 1 select the topic and browser
     * branches, and mode 2 the pay branches. onPageFinished and shouldOverrideUrlLoading handle
     * pay mode under default, so any other value also reaches their pay casts.
     */
    public final int mode;
    /**
     * Typed as KeyEvent.Callback and cast per mode: TopicContentActivity for 0, WebViewActivity
     * for 1 and H5PayHost for pay. A host that does not match its mode throws ClassCastException
     * at the first callback that casts it.
     */
    public final KeyEvent.Callback host;

    /**
     * Stores both arguments without checks, so the caller must pair each mode with a host of the
     * matching type.
     */
    public MultiModeWebViewClient(KeyEvent.Callback host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    /**
     * Decides whether the session cookie may be attached to a URL. Only http or https URLs whose
     * host is the site domain or one of its subdomains pass. Scheme and host are lower-cased with
     * Locale.ROOT, so letter case and locale case rules do not change the result.
     */
    private static boolean isSiteUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String h = uri.getHost();
        // Relative or opaque strings parse with no scheme or host and are rejected here, before
        // either value is dereferenced.
        if (scheme == null || h == null) return false;
        scheme = scheme.toLowerCase(Locale.ROOT);
        if (!scheme.equals("http") && !scheme.equals("https")) return false;
        h = h.toLowerCase(Locale.ROOT);
        return h.equals("quizsite.example") || h.endsWith(".quizsite.example");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Only modes 0 and 2 act at page start. Mode 1 and any other mode go straight to the base
        // call.
        switch (mode) {
            case 0: {
                // JavaScript is turned on before the page runs so that its scripts execute from
                // the start. onPageFinished sets it again before it injects the image-click
                // script.
                view.getSettings().setJavaScriptEnabled(true);
                break;
            }
            case 1:
                break;
            case 2: {
                H5PayHost host = (H5PayHost) this.host;
                NetworkSession session = ((NetworkSession) host.session);
                // Every pay-mode callback locks this same session object, so logging, load flags
                // and button changes from different callbacks do not interleave.
                synchronized (session) {
                    // Records under key h5ld the elapsed-realtime milliseconds and the URL as
                    // formatted for logs, joined by '|'. The same format is used for the h5ldd
                    // record written when the page finishes.
                    AppUtils.recordKeyValue(session.state, "biz", "h5ld", SystemClock.elapsedRealtime() + "|" + CacheUtils.urlForLog(url));
                    // A URL ending in .apk does not mark the page loaded, and neither does an
                    // empty URL.
                    if (!TextUtils.isEmpty(url) && !url.endsWith(".apk")) {
                        session.markPageLoaded();
                    }
                }
                // Pay mode returns here, so the super.onPageStarted call at the end of the method
                // is not reached for it.
                super.onPageFinished(view, url);
                return;
            }
            default:
                break;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 0: {
                TopicContentActivity host = (TopicContentActivity) this.host;
                // Called with "1" on every finished load of the topic WebView, so a reload calls
                // it again.
                host.loadHotComments("1");
                // JavaScript must be on for the click-binding script injected next to run.
                view.getSettings().setJavaScriptEnabled(true);
                // route every image click to the page's Java bridge
                host.webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{    " +
                        "objs[i].onclick=function()      " +
                        "{          window.imagelistner.openImage(this.src);  " +
                        "    }  }" +
                        "})()");

                // The night colours are applied after load because document.body exists only once
                // the page has been parsed. The topic screen uses a #262626 background with
                // #888888 text.
                if (AppPrefs.isNightMode()) {
                    String js = "document.body.style.backgroundColor=\"#262626\";document.body.style.color=\"#888888\";";
                    host.webView.evaluateJavascript(js, null);
                }

                // Turns automatic image loading back on if it is off, so images on the page are
                // fetched now. The check leaves the setting alone when it is already true.
                if (!host.webView.getSettings().getLoadsImagesAutomatically()) {
                    host.webView.getSettings().setLoadsImagesAutomatically(true);
                }
                // Posts DeferredAction kind 5 with this client to run 500 ms later, after the
                // injected script and styling have been applied.
                CommonUtil.postDelayed(new DeferredAction(5, this), 500L);
                break;
            }
            case 1: {
                WebViewActivity host = (WebViewActivity) this.host;
                // The browser screen's night colours differ from the topic screen's: a #1A1A1A
                // body with #888888 text, and the WebView's own background set to black.
                if (AppPrefs.isNightMode()) {
                    String js = "document.body.style.backgroundColor=\"#1A1A1A\";document.body.style.color=\"#888888\";";
                    host.webView.evaluateJavascript(js, null);
                    host.webView.setBackgroundColor(Color.parseColor("#000000"));
                }
                // Both navigation buttons are hidden first, so a page without history clears what
                // the previous page showed. Each button is then shown only if the WebView can move
                // in its direction.
                host.refreshButton.setVisibility(View.GONE);
                host.forwardButton.setVisibility(View.GONE);
                if (host.webView.canGoBack()) {
                    // refreshButton gets WebNavClickListener kind 0 and appears only when back
                    // history exists. forwardButton gets kind 1 below.
                    host.refreshButton.setOnClickListener(new WebNavClickListener(this, 0));
                    host.refreshButton.setVisibility(View.VISIBLE);
                }
                if (host.webView.canGoForward()) {
                    host.forwardButton.setOnClickListener(new WebNavClickListener(this, 1));
                    host.forwardButton.setVisibility(View.VISIBLE);
                    // When forward is possible and back is not, refreshButton becomes INVISIBLE,
                    // which keeps its layout space.
                    if (!host.webView.canGoBack()) {
                        host.refreshButton.setVisibility(View.INVISIBLE);
                    }
                }
                // The loading indicator is hidden once the page finishes, after the buttons are
                // settled.
                host.loadingView.setVisibility(View.GONE);
                break;
            }
            // Pay-mode finish logs under h5ldd in the same format as h5ld, marks the page loaded
            // and shows the refresh button.
            default: {
                H5PayHost host = (H5PayHost) this.host;
                NetworkSession session = ((NetworkSession) host.session);
                synchronized (session) {
                    AppUtils.recordKeyValue(session.state, "biz", "h5ldd", SystemClock.elapsedRealtime() + "|" + CacheUtils.urlForLog(url));
                    session.markPageLoaded();
                    host.getRefreshButton().setVisibility(View.VISIBLE);
                }
                // Returns before the base onPageFinished call at the end, which only modes 0 and 1
                // reach.
                return;
            }
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (mode) {
            case 1: {
                // cancel() stops the load that hit the certificate error, and the toast then tells
                // the user the page was blocked.
                handler.cancel();
                Toast.makeText((WebViewActivity) this.host, "当前页面存在安全风险，已阻止加载", Toast.LENGTH_LONG).show();
                break;
            }
            case 2: {
                NetworkSession session = (NetworkSession) ((H5PayHost) this.host).session;
                synchronized (session) {
                    Activity activity = session.activity;
                    // With no activity attached, the method returns without calling proceed() or
                    // cancel() on the handler.
                    if (activity == null) return;
                    // The event detail is "2-" followed by the SslError's string form.
                    AppUtils.logEvent(session.state, "net", "SSLError", "2-" + error);
                    // The handler is handed to a BinderInterface of kind 4, run on the activity's
                    // UI thread, so the decision on the handler is made there and not in this
                    // callback.
                    activity.runOnUiThread(new BinderInterface(session, activity, handler, 4));
                }
                break;
            }
            default:
                // Any mode other than 1 and 2 keeps WebViewClient's default handling, which
                // cancels the load.
                super.onReceivedSslError(view, handler, error);
                break;
        }
    }

    /**
     * Uses the older error callback, which receives an int code and the failing URL.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (mode) {
            case 2: {
                H5PayHost host = (H5PayHost) this.host;
                NetworkSession session = ((NetworkSession) host.session);
                synchronized (session) {
                    // loadFailed is set under the session lock, then the failure is logged with
                    // code and URL, and the refresh button is shown so the load can be retried.
                    session.loadFailed = true;
                    AppUtils.logEvent(session.state, "net", "webError", "onReceivedError:" + errorCode + "|" + failingUrl);
                    host.getRefreshButton().setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                break;
        }
        // Every mode still reaches the base handler, pay mode after its bookkeeping.
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Called for each resource request the page makes, on a thread other than the UI thread.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        switch (mode) {
            case 2: {
                // DefaultSettings.DEFAULT supplies the shared DownloadTask, whose urlToFile map
                // and baseDir locate locally stored pay-page files.
                DownloadTask manager = DefaultSettings.DEFAULT;
                boolean enabled = manager.isEnabled();
                WebResourceResponse response = null;
                // When the store is disabled, response stays null and the WebView fetches the URL
                // from the network.
                if (enabled) {
                    // look up a locally cached copy of the requested resource, ignoring the query string
                    String localPath;
                    if (manager.isEnabled()) {
                        String key;
                        int queryStart;
                        if (!TextUtils.isEmpty(url) && (queryStart = url.indexOf('?')) != -1) {
                            key = url.substring(0, queryStart);
                        } else {
                            key = url;
                        }
                        // A mapped value is a file name under baseDir: a key mapped to app.js
                        // gives baseDir + "/app.js". No mapping, or an empty one, gives an empty
                        // path, which skips the file steps below.
                        if (!TextUtils.isEmpty((String) manager.urlToFile.get(key))) {
                            localPath = manager.baseDir + "/" + (String) manager.urlToFile.get(key);
                        } else {
                            CommonUtil.log("LocalWebPayManager", "getLocalFilePath get null, url：" + url);
                            localPath = "";
                        }
                    } else {
                        localPath = "";
                    }
                    // The resolved path is logged even when it is empty, which makes lookup misses
                    // visible in the log.
                    CommonUtil.log("LocalWebPayManager", "getLocalFilePath result:" + localPath);
                    if (!TextUtils.isEmpty(localPath)) {
                        File file = new File(localPath);
                        // A mapped file that is missing on disk is not served, so the request
                        // falls back to the network.
                        if (file.exists()) {
                            try {
                                FileInputStream stream = new FileInputStream(file);
                                // The MIME type comes from the text after the last '.':
                                // ".../app.js" gives "js". A path with no dot uses the whole path
                                // as the extension, and an unknown extension gives a null type.
                                String mimeType = MimeTypeMap.getSingleton()
                                        .getMimeTypeFromExtension(localPath.substring(localPath.lastIndexOf(".") + 1));
                                HashMap<String, String> headers = new HashMap<>();
                                // Access-Control-Allow-Origin * lets pages from any origin read
                                // the local file, as cross-origin fetches and scripts require.
                                headers.put("Access-Control-Allow-Origin", "*");
                                response = new WebResourceResponse(mimeType, "UTF-8", stream);
                                response.setResponseHeaders(headers);
                            } catch (Throwable e) {
                                CommonUtil.logError(e);
                            }
                        }
                    }
                    if (response != null) {
                        // Logs only the requests that are served from local files.
                        CommonUtil.log("mspl", "shouldInterceptRequest return not null, url=" + url);
                    }
                }
                // Pay mode returns its own result, null or the local file, without calling the
                // base class.
                return response;
            }
            default:
                break;
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, String url) {
        switch (mode) {
            case 0: {
                TopicContentActivity host = (TopicContentActivity) this.host;
                // Native routing happens only when isGuest is false. Either way mode 0
                // returns true, so this WebView never navigates itself.
                if (AppConfig.isGuest) {

                } else {
                    // The checks run from top to bottom, and the first one that passes decides the
                    // screen. A more specific URL must stay above any broader check that would
                    // also pass it.
                    if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/group\\/[0-9]+(\\/){0,1}(.){0,}", url)) {
                        // The group id is the text after "group/", cut at its first non-digit:
                        // ".../group/123/abc" gives "123/abc", then "123".
                        String g_id = url.substring(url.indexOf("group/") + 6).replaceAll("[^0-9].*$", "");
                        Intent intent = new Intent(host, TopicsInGroupActivity.class);
                        intent.putExtra("gj_g_id", g_id);
                        host.startActivity(intent);
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/group\\/topic\\/[0-9]+(\\/){0,1}(.){0,}", url)) {
                        // The offset 12 skips "group/topic" and the slash after it:
                        // ".../group/topic/88?p=2" gives "88?p=2", then "88".
                        String gt_id = url.substring(url.indexOf("group/topic") + 12).replaceAll("[^0-9].*$", "");
                        Intent intent = new Intent(host, TopicContentActivity.class);
                        intent.putExtra("gt_id", gt_id);
                        host.startActivity(intent);
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/question\\/[0-9]+(\\.html){0,1}(.){0,}", url)) {
                        // The id is the text between the last '/' and the last '.', so
                        // "…/question/123.html" gives "123". Without a dot after the last slash,
                        // the id runs to the end of the URL.
                        int lastDot = url.lastIndexOf(".");
                        int lastSlash = url.lastIndexOf("/");
                        url = url.substring(lastSlash + 1, lastDot > lastSlash ? lastDot : url.length());
                        Intent intent = new Intent(host, AnswerQuestionActivity.class);
                        intent.putExtra("from_search_q_id", url);
                        host.startActivity(intent);
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/showprofile\\/id-[0-9]+(\\.html){0,1}(.){0,}", url)) {
                        // The offset 15 is the length of "showprofile/id-":
                        // ".../showprofile/id-42.html" gives "42.html", then "42".
                        String user_id = url.substring(url.indexOf("showprofile/id-") + 15).replaceAll("[^0-9].*$", "");
                        Intent intent = new Intent(host, OtherUserInfoActivity.class);
                        intent.putExtra("to_user_id", user_id);
                        host.startActivity(intent);
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/index\\/payforfreeanswer", url)) {
                        host.startActivity(new Intent(host, BuyVIPActivity.class));
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/index\\/payforscore", url)) {
                        host.startActivity(new Intent(host, BuyCoinActivity.class));
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www\\.){0,1}quizsite\\.example\\/match\\/match\\?id=[0-9]+.*", url)) {
                        // The leading .* is greedy, so group 1 holds the digits after the last
                        // "id=" in the URL. For ".../match/match?id=42" it is "42".
                        Pattern p = Pattern.compile(".*id=([0-9]+).*");
                        Matcher m = p.matcher(url);
                        m.matches();
                        m.group(1);
                        String m_id = m.group(1);
                        Intent todayQuizIntent = new Intent(host, AnswerTopicActivity.class);
                        todayQuizIntent.putExtra("m_id", m_id);
                        // The name extra is empty because the URL carries none.
                        todayQuizIntent.putExtra("name", "");
                        host.startActivity(todayQuizIntent);
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/zhuanti(.){0,}", url)) {
                        host.startActivity(new Intent(host, ZhuanTiActivity.class));
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/match(\\/){0,}", url)) {
                        // The plain /match URL and the two level URLs below all start
                        // MatchActivity with "1".
                        MatchActivity.start(host, "1");
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/match\\/level1.html(.){0,}", url)) {
                        MatchActivity.start(host, "1");
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/match\\/level[1-9]\\/stage(.){0,}", url)) {
                        MatchActivity.start(host, "1");
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/quiz\\/question\\/(.){0,}", url)) {
                        new Intent(host, AnswerQuizActivity.class);
                        // The id runs from just after "question/" to the last '.':
                        // ".../quiz/question/55.html" gives "55". When the URL ends with '/', the
                        // start moves one character further in.
                        AnswerQuizActivity.launch(host, " ", url.endsWith("/") ? url.substring(url.indexOf("question/") + 10, url.lastIndexOf(".")) : url.substring(url.indexOf("question/") + 9, url.lastIndexOf(".")), " ", "true");
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/quiz\\/(.){0,}", url)) {
                        // Tags are tested in the order written, and the first substring found
                        // wins. A URL containing "zhiyexingqu" gets "zhiye", because "zhiye" is
                        // tested earlier. If no tag matches, MyTestActivity opens instead of
                        // SelectTestActivity.
                        String tag = null;
                        if (url.contains("biaozhun")) {
                            tag = "biaozhun";
                        } else if (url.contains("xinli")) {
                            tag = "xinli";
                        } else if (url.contains("biaozhunxinli")) {
                            tag = "biaozhunxinli";
                        } else if (url.contains("quweixinli")) {
                            tag = "quweixinli";
                        } else if (url.contains("xinlijiankang")) {
                            tag = "xinlijiankang";
                        } else if (url.contains("qingshang")) {
                            tag = "qingshang";
                        } else if (url.contains("xingge")) {
                            tag = "xingge";
                        } else if (url.contains("aiqing")) {
                            tag = "aiqing";
                        } else if (url.contains("liangxing")) {
                            tag = "liangxing";
                        } else if (url.contains("yuanfen")) {
                            tag = "yuanfen";
                        } else if (url.contains("zhiye")) {
                            tag = "zhiye";
                        } else if (url.contains("biaozhunzhiye")) {
                            tag = "biaozhunzhiye";
                        } else if (url.contains("zhiyexingqu")) {
                            tag = "zhiyexingqu";
                        } else if (url.contains("zhiyenengli")) {
                            tag = "zhiyenengli";
                        }
                        if (tag == null) {
                            host.startActivity(new Intent(host, MyTestActivity.class));
                        } else {
                            Intent testIntent = new Intent(host, SelectTestActivity.class);
                            testIntent.putExtra("tag", tag);
                            host.startActivity(testIntent);
                        }
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite\\.example\\/inspectquestions(.){0,}", url)) {
                        ActivityNavigator.launch(host, CheckQuesActivity.class, false);
                    } else if (androidx.fragment.app.a.A("(https://|http://){0,1}(www){0,1}(\\.){0,1}quizsite\\.example\\/addquestion(.){0,}", url)) {
                        LoginUserInfo loginUserInfo = AppConfig.loginUserInfo;
                        // With no logged-in user, "10" is passed to FreeDateChecker.formatLevel.
                        // An empty result does nothing. A non-empty result is parsed with
                        // Integer.valueOf, which throws NumberFormatException on non-digits. Level
                        // 2 or more opens ProvideQuesActivity, and lower levels get the no_60exp
                        // toast.
                        String exp = FreeDateChecker.formatLevel(loginUserInfo == null ? "10" : loginUserInfo.getExp());
                        if (!TextUtils.isEmpty(exp)) {
                            int expInt = Integer.valueOf(exp);
                            if (expInt >= 2) {
                                ActivityNavigator.launch(host, ProvideQuesActivity.class, false);
                            } else {
                                CommonUtil.showToast(host.getString(R.string.no_60exp));
                            }
                        }
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite\\.example\\/member\\/question(/.*){0,}", url)) {
                        ShowMyQuesActivity.start(host, null);
                    } else {
                        // Groups 6 and 7 hold the level and stage numbers, because groups 1 to 5
                        // are taken by the optional scheme and www parts.
                        // ".../puzzle/level3/stage12.html" gives level "3" and stage "12".
                        Matcher levelMatcher = Pattern.compile("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite.example/puzzle/level(\\d+)/stage(\\d+).html").matcher(url);
                        boolean levelMatched = levelMatcher.matches();
                        // Any other puzzle URL leads to the puzzle list rather than a single
                        // stage, and level and stage stay empty.
                        boolean isPuzzle = androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite.example/puzzle(.){0,}", url);
                        if (levelMatched || isPuzzle) {
                            String level = "", stage = "";
                            if (levelMatched) {
                                level = levelMatcher.group(6);
                                stage = levelMatcher.group(7);
                            }
                            LoginUserInfo loginUserInfo = AppConfig.loginUserInfo;
                            // With no logged-in user nothing opens, but true is still returned, so
                            // the WebView stays on its page.
                            if (loginUserInfo != null) {
                                String see_answer_free_date;
                                try {
                                    // A null free date, or any exception while reading it, also
                                    // ends handling with true and no screen.
                                    see_answer_free_date = loginUserInfo.getSee_answer_free_date();
                                    if (see_answer_free_date == null) {
                                        return true;
                                    }
                                } catch (Exception e1) {
                                    return true;
                                }
                                // Both values are zero-padded year-month-day strings, whose
                                // character order matches calendar order, so compareTo below
                                // detects a date before today.
                                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                                // One fixed date value opens the puzzle at once, and another fixed
                                // value shows the buy-member dialog. A date before today shows the
                                // free-run-out dialog. Any other date, today or later, opens the
                                // puzzle.
                                if (see_answer_free_date.equals("2038-01-01")) {
                                    if (!levelMatched) {
                                        host.startActivity(new Intent(host, PuzzleActivity.class));
                                    } else {
                                        PuzzleQuesActivity.start(host, level, stage);
                                        // After the stage screen starts, stage is stored in
                                        // AppConfig.userGender and level in AppConfig.lastPageUrl.
                                        AppConfig.userGender = stage;
                                        AppConfig.lastPageUrl = level;
                                    }
                                } else if (see_answer_free_date.equals("0000-00-00")) {
                                    // TopicBuyVipAction kind 0 is the confirm action of the
                                    // buy-member dialog, and kind 1 below is that of the
                                    // free-run-out dialog.
                                    DialogHelper.showConfirmDialog(host, host.getString(R.string.buying_vip_member), host.getString(R.string.buying_member_description), "", host.getString(R.string.cancel), host.getString(R.string.to_buy_member), new TopicBuyVipAction(this, 0), null);
                                } else if (see_answer_free_date.compareTo(today) < 0) {
                                    DialogHelper.showConfirmDialog(host, host.getString(R.string.free_run_out), host.getString(R.string.free_run_out_dialog_des), "", host.getString(R.string.str_1487), host.getString(R.string.see_solution), new TopicBuyVipAction(this, 1), null);
                                } else if (!levelMatched) {
                                    host.startActivity(new Intent(host, PuzzleActivity.class));
                                } else {
                                    PuzzleQuesActivity.start(host, level, stage);
                                    AppConfig.userGender = stage;
                                    AppConfig.lastPageUrl = level;
                                }
                            }
                        } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite.example/myprofile/mycode.html", url)) {
                            ActivityNavigator.launch(host, InviteFriendActivity.class, false);
                        } else {
                            // Group 6 is the ranking key between /member/top/ and .html. week and
                            // lastweek map to page 3, day and lastday to 2, and month and
                            // lastmonth to 4. level maps to 0 if the URL contains "show" and to 1
                            // otherwise. Unknown keys stay at page 0.
                            Pattern p = Pattern.compile("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite.example/member/top/(\\S+)\\.html.*");
                            Matcher m = p.matcher(url);
                            if (m.matches()) {
                                String key = m.group(6);
                                int index = 0;
                                switch (key) {
                                    case "lastweek":
                                    case "week":
                                        index = 3;
                                        break;
                                    case "day":
                                    case "lastday":
                                        index = 2;
                                        break;
                                    case "level":
                                        index = url.contains("show") ? 0 : 1;
                                        break;
                                    case "lastmonth":
                                    case "month":
                                        index = 4;
                                        break;
                                }
                                Intent intent = new Intent(host, TopRankActivity.class);
                                intent.putExtra("page", index);
                                host.startActivity(intent);
                            } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite.example/member/task(/.*){0,}", url)) {
                                host.startActivity(new Intent(host, NewTaskActivity.class));
                            } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite.example/mymedals\\.html", url)) {
                                host.startActivity(new Intent(host, MedalActivity.class));
                            } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite.example/member/props(/.*){0,}", url)) {
                                ActivityNavigator.launch(host, CardActivity.class, false);
                            } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite.example/follow/showmyfollow(/.*){0,}", url)) {
                                Intent intent = new Intent(host, ContactsNoSortActivity.class);
                                intent.putExtra("from_me", true);
                                host.startActivity(intent);
                            } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite.example/follow/showfollowme(/.*){0,}", url)) {
                                Intent intent = new Intent(host, FansActivity.class);
                                intent.putExtra("from_me", true);
                                host.startActivity(intent);
                            } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite.example/myprofile/favorite\\.html", url)) {
                                ActivityNavigator.launch(host, CollectionActivity.class, false);
                            } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite.example/myprofile\\.html", url) && AppConfig.loginUserInfo != null) {
                                Intent intent = new Intent(host, PersonalDataActivity.class);
                                intent.putExtra("user_id", AppConfig.loginUserInfo.getUser_id());
                                host.startActivity(intent);
                            } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite.example/member/mydata(/.*){0,}", url) && AppConfig.loginUserInfo != null) {
                                Intent intent = new Intent(host, MyGrowUpActivity.class);
                                intent.putExtra("user_id", AppConfig.loginUserInfo.getUser_id());
                                host.startActivity(intent);
                            } else {
                                // Only an exact /showprofile/id-<digits>.html URL matches here,
                                // and group 6 is the numeric id.
                                Matcher profileMatcher = Pattern.compile("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite.example/showprofile/id-(\\d+)\\.html").matcher(url);
                                if (profileMatcher.matches()) {
                                    OtherUserInfoActivity.launch(host, profileMatcher.group(6));
                                } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www){0,1}(\\.){0,1}quizsite.example/member/questionwrong(/.*){0,}", url)) {
                                    host.startActivity(new Intent(host, MyWrongQuestionActivity.class));
                                } else {
                                    // Both album patterns need an explicit scheme and the www
                                    // host. Group 2 is the user id and group 3 the album id:
                                    // ".../album/7/15" gives user 7 and album 15. Results come
                                    // back with request code 1.
                                    Pattern memberAlbumPattern = Pattern.compile("(https://|http://)www.quizsite.example/album/(\\d+)/(\\d+).*");
                                    Matcher albumMatcher = memberAlbumPattern.matcher(url);
                                    if (albumMatcher.matches()) {
                                        String userId = albumMatcher.group(2);
                                        String albumId = albumMatcher.group(3);
                                        Intent intent = new Intent(host, AlbumListActivity.class);
                                        intent.putExtra("from_me", false);
                                        intent.putExtra("album_id", albumId);
                                        intent.putExtra("user_id", userId);
                                        host.startActivityForResult(intent, 1);
                                    } else {
                                        Matcher memberAlbumMatcher = Pattern.compile("(https://|http://)www.quizsite.example/member/album/(\\d+).*").matcher(url);
                                        if (memberAlbumMatcher.matches()) {
                                            String userId = memberAlbumMatcher.group(2);
                                            Intent intent = new Intent(host, AlbumActivity.class);
                                            intent.putExtra("from_me", false);
                                            intent.putExtra("userId", userId);
                                            host.startActivityForResult(intent, 1);
                                        } else {
                                            // A URL that no rule claimed, on the site or
                                            // elsewhere, opens in WebViewActivity with the URL as
                                            // the url extra.
                                            Intent intent = new Intent(host, WebViewActivity.class);
                                            intent.putExtra("url", url);
                                            host.startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return true;
            }
            case 1: {
                WebViewActivity host = (WebViewActivity) this.host;
                // Guests get no routing, yet true is still returned below, so links do nothing for
                // them in this mode.
                if (AppConfig.isGuest) {

                } else {
                    // Mode 1 tries fewer routes than mode 0 and starts with the profile route. The
                    // topic screen opens with request code 2, and the question and album screens
                    // with 1.
                    if (androidx.fragment.app.a.A("(https://|http://){0,1}(www.){0,1}quizsite\\.example\\/showprofile\\/id-[0-9]+(\\.html){0,1}(.){0,}", url)) {
                        String user_id = url.substring(url.indexOf("showprofile/id-") + 15).replaceAll("[^0-9].*$", "");
                        Intent intent = new Intent(host, OtherUserInfoActivity.class);
                        intent.putExtra("to_user_id", user_id);
                        host.startActivity(intent);
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/group\\/[0-9]+(\\/){0,1}(.){0,}", url)) {
                        String g_id = url.substring(url.indexOf("group/") + 6).replaceAll("[^0-9].*$", "");
                        Intent intent = new Intent(host, TopicsInGroupActivity.class);
                        intent.putExtra("gj_g_id", g_id);
                        host.startActivity(intent);
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/group\\/topic\\/[0-9]+(\\/){0,1}(.){0,}", url)) {
                        String gt_id = url.substring(url.indexOf("group/topic") + 12).replaceAll("[^0-9].*$", "");
                        Intent intent = new Intent(host, TopicContentActivity.class);
                        intent.putExtra("gt_id", gt_id);
                        // keepSession false and request code 2 are set only on this route.
                        intent.putExtra("keepSession", false);
                        host.startActivityForResult(intent, 2);
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/question\\/[0-9]+(\\.html){0,1}(.){0,}", url)) {
                        // Takes the same id as mode 0 does, ".../question/123.html" giving "123",
                        // and adds backType "1".
                        url = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".") > url.lastIndexOf("/") ? url.lastIndexOf(".") : url.length());
                        Intent intent = new Intent(host, AnswerQuestionActivity.class);
                        intent.putExtra("from_search_q_id", url);
                        intent.putExtra("backType", "1");
                        host.startActivityForResult(intent, 1);
                    } else if (androidx.fragment.app.a.A("((https://)|(http://)){0,1}(www.){0,1}quizsite\\.example\\/quiz\\/quizresult\\/(.){0,}", url)) {
                        new Intent(host, AnswerQuizActivity.class);
                        // The offset 11 is the length of "quizresult/", or 12 when the URL ends
                        // with '/': ".../quiz/quizresult/9.html" gives "9".
                        AnswerQuizActivity.launch(host, " ", url.endsWith("/") ? url.substring(url.indexOf("quizresult/") + 12, url.lastIndexOf(".")) : url.substring(url.indexOf("quizresult/") + 11, url.lastIndexOf(".")), " ", "true");
                    } else {
                        Pattern memberAlbumPattern = Pattern.compile("(https://|http://)www.quizsite.example/album/(\\d+)/(\\d+).*");
                        Matcher m = memberAlbumPattern.matcher(url);
                        if (m.matches()) {
                            String userId = m.group(2);
                            String albumId = m.group(3);
                            Intent intent = new Intent(host, AlbumListActivity.class);
                            intent.putExtra("from_me", false);
                            intent.putExtra("album_id", albumId);
                            intent.putExtra("user_id", userId);
                            host.startActivityForResult(intent, 1);
                        } else {
                            Matcher memberAlbumMatcher = Pattern.compile("(https://|http://)www.quizsite.example/member/album/(\\d+).*").matcher(url);
                            if (memberAlbumMatcher.matches()) {
                                String userId = memberAlbumMatcher.group(2);
                                Intent intent = new Intent(host, AlbumActivity.class);
                                intent.putExtra("from_me", false);
                                intent.putExtra("userId", userId);
                                host.startActivityForResult(intent, 1);
                            } else if (!TextUtils.equals("https://www.quizsite.example/vip/exam", url) && !TextUtils.equals("https://www.quizsite.example/vip/exam/", url)) {
                                // UiDispatchTask kind 19 is posted to the WebView's message queue
                                // with the URL, so it runs after this callback returns.
                                host.webView.post(new UiDispatchTask(19, this, url));
                                CookieManager cookieManager = CookieManager.getInstance();
                                cookieManager.setAcceptCookie(true);
                                // Session cookies are removed and third-party cookies are allowed
                                // before the site cookie is written.
                                cookieManager.removeSessionCookie();
                                CookieManager.getInstance().setAcceptThirdPartyCookies(host.webView, true);//你需要接受第三方cookies
                                // PHPSESSID is written only when isSiteUrl passes, so the app's
                                // session id is attached only to http or https URLs on the site's
                                // hosts.
                                if (isSiteUrl(url)) {
                                    cookieManager.setCookie(url, "PHPSESSID=" + SessionHelper.getSessionId());
                                }
                                SessionHelper.getSessionId();
                                // flush() writes the cookie store out before the load begins.
                                CookieManager.getInstance().flush();
                                // Loading by hand and returning true makes the cookie setup above
                                // run before each navigation, instead of letting the WebView
                                // navigate on its own.
                                view.loadUrl(url);
                            } else {
                                OTFStartActivity.start(host);
                            }
                        }
                    }
                }
                return true;
            }
            default: {
                NetworkSession session = ((NetworkSession) ((H5PayHost) this.host).session);
                synchronized (session) {
                    // An empty URL skips all pay handling and reaches the base class once the lock
                    // is released.
                    if (!TextUtils.isEmpty(url)) {
                        Activity activity = session.activity;
                        // With no activity attached, the URL is consumed and dropped.
                        if (activity == null) return true;
                        // CacheUtils.interceptUrl is asked first, and if it returns true nothing
                        // else runs.
                        if (CacheUtils.interceptUrl(activity, url, session.state)) return true;
                        if (url.startsWith("alipayjsbridge://")) {
                            // 17 is the length of the prefix just checked, so handleBridgeCall
                            // gets only the text after it.
                            session.handleBridgeCall(url.substring(17));
                        } else if (TextUtils.equals(url, "sdklite://h5quit")) {
                            // The fixed quit URL ends the session through quit(false).
                            session.quit(false);
                        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            // hand any other scheme to the system
                            try {
                                Intent viewIntent = new Intent();
                                viewIntent.setAction(Intent.ACTION_VIEW);
                                viewIntent.setData(Uri.parse(url));
                                // ACTION_VIEW lets the system choose an app for the scheme. If no
                                // app can take it, startActivity throws ActivityNotFoundException,
                                // which the catch reports.
                                activity.startActivity(viewIntent);
                            } catch (Throwable e) {
                                // The failure is reported only when the session has a state object
                                // to report through.
                                if (session.state != null)
                                    session.state.reporter.report("biz", e.getClass().getSimpleName(), ErrorReporter.describe(e));
                            }
                        } else {
                            // http and https URLs are not loaded by this WebView. They are passed
                            // to the session's bridge instead.
                            session.bridge.handleScheme(url);
                        }
                        // Every non-empty URL is consumed, whichever branch ran.
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
