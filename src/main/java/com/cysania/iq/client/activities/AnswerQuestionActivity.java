/*
 * Shows one quiz question at a time and lets the user answer, praise, rate, favorite, comment on
 * and share it. readIntent and initView read the launch extras into flags (collection, search,
 * wrong-list, direct id or category browsing). initData uses those flags to choose between
 * loadQuestionById and loadNextQuestion. The server reply reaches bindQuestionJson, which parses
 * it into questionInfo and, when the question is viewable, calls setupAnswerMode to build the
 * choice buttons or letter slots and to render the content, tags, rating and source. readIntent
 * must run before initView because initView reads categoryNames, and initView must run before
 * initData because initData uses the views and flags it sets. Most actions read questionInfo, so
 * they need a question to have been loaded first.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.BaseBundle;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysania.iq.client.R;
import vip.FreeDateChecker;
import action.DismissAction;
import app.base.BaseActivity;
import com.cysania.iq.client.utils.BitmapHelper;
import app.common.util.SessionHelper;
import app.common.util.ViewUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.dialog.QuestionLinkClickListener;
import app.dialog.RatingChangeListener;
import app.dialog.ShareClickListener;
import app.dialog.ShareResultListener;
import app.media.MediaFileUtils;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import app.util.AppHelper;
import app.util3.CommonUtil;
import app.util3.NetworkUtil;
import callback.QuestionActionCallback;
import compat.ColorUtils;
import handler.QuestionActionHandler;
import image.ImageUrlHelper;
import json.JsonContext;
import net.ellazo.ApiClient;
import net.ellazo.SessionHttpClient;
import permission.PermissionRequester;
import layout.LayoutUtil;
import app.resolve.AppUtils;
import toast.ToastUtil;

import com.google.gson.reflect.TypeToken;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.DownloadPercentView;
import com.cysania.iq.client.ui.QuestionImagePreviewDialog;
import com.cysania.iq.client.ui.QuestionImageDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

/**
 * 答题界面
 */
public class AnswerQuestionActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_TYPE = 0;
    public LinearLayout choiceContainer;
    public TextView moreButton;
    public ShareAction shareAction0;
    public TextView rankNumText;
    public RadioButton radioRandom;
    public LinearLayout answerRowSix;
    public RadioButton radioChoiceA;
    public RadioButton radioChoiceB;
    public RadioButton radioChoiceC;
    public TextView copyrightText;
    public RadioButton radioChoiceD;
    public TextView lastInspectText;
    public RadioButton radioChoiceE;
    public TextView sourceText;
    public String questionType;
    public RadioButton radioChoiceF;
    public TextView topicLabel;
    public String imageUrl;
    public RadioButton radioChoiceG;
    public TextView topicTagView1;
    public String imageLink;
    public RadioButton radioChoiceH;
    public TextView topicTagView2;
    /**
     * Created in readIntent with up to five simultaneous streams on the music stream, and released
     * in onDestroy.
     */
    public SoundPool soundPool;
    public int answerCount;
    public TextView topicTagView3;
    /**
     * Maps the keys 1, 2 and 3 that playSound receives to the sample ids that SoundPool.load
     * returned in readIntent.
     */
    public HashMap<Integer, Integer> soundIds;
    public ImageView moreMenuIcon;
    public TextView albumText;
    public View bottomDivider;
    /**
     * Candidate letters for the fill-in layout, taken from getSelect_answer in setupAnswerMode
     * mode 1. It is null when the server sends none, and then no candidate buttons are built.
     */
    public List selectedAnswers;
    public RelativeLayout albumLayout;
    public View nextDivider;
    /**
     * Window width in pixels read in readIntent. setupAnswerMode sizes the answer slots from
     * screenWidth, which initView sets, not from this field.
     */
    public int screenWidthPx;
    public ImageView shareQqIcon;
    public DownloadPercentView downloadProgress;
    public ImageView shareQzoneIcon;
    /**
     * Index taken from the "category" extra. 0 means no category. A value below
     * categoryNames.length picks the title, and a nonzero value picks choiceOptions from
     * iconIds[categoryIndex - 1].
     */
    public int categoryIndex;
    public ImageView shareMomentsIcon;
    public int pendingValue;
    public String fromCollectId;
    public ImageView shareWechatIcon;
    public int pendingIndex;
    public String fromSearchId;
    public ImageView shareWeiboIcon;
    public RelativeLayout imageFrame;
    public String questionIdExtra;
    public QuestionImagePreviewDialog imagePreviewDialog;
    public LinearLayout bottomPraiseLayout;
    public String fromWrongId;
    /**
     * String array loaded in readIntent and indexed by categoryIndex in initView to get the
     * category name that is sent as the request tag.
     */
    public String[] categoryNames;
    public TextView praiseLabel;
    /**
     * Subcategory labels shown as radio buttons A to H in the sort popup. The popup can show at
     * most eight of them.
     */
    public String[] choiceOptions;
    public WebView contentWebView;
    public CircularProgressView loadingSpinner;
    /**
     * Handle of the running GIF download, kept so that onDestroy can cancel it.
     */
    public HttpHandler gifHandler;
    public PopupWindow sharePopup;
    public int screenWidth;
    public int textSizeSp;
    public PopupWindow favoritePopup;
    public File imageFile;
    public LinearLayout choicePanel;
    public View anchorView;
    public FrameLayout prevQuestionContainer;
    public RadioButton radioRecommend;
    public RadioButton radioSortDefault;
    public RadioButton radioDefault;
    public RadioButton radioSortNew;
    public ImageView thumbImage;
    public RadioButton radioSortHot;
    public Button submitButton;
    public LinearLayout inputPanel;
    public int pendingMode;
    /**
     * Ids of questions visited while browsing a category, in first-seen order and without repeats.
     * It is null outside category browsing, so setupAnswerMode records nothing then.
     */
    public ArrayList<String> questionHistory;
    public LinearLayout answerRowOne;
    public TextView cannotViewText;
    public View resultPanel;
    /**
     * Subcategory that the sort popup marks as checked: 0 checks the random button and 1 to 8
     * check A to H. Other values check none.
     */
    public int selectedChoice;
    public LinearLayout answerRowTwo;
    public TextView openAnswerText;
    /**
     * Sort radio checked when the popup opens: 0 checks the default radio and 1 checks the
     * recommend radio. initView sets it to 1 when the needSort extra is true.
     */
    public int sortType;
    public LinearLayout answerRowThree;
    public TextView uqrSuccessText;
    public TextView jisuanTag;
    public LinearLayout answerRowFour;
    public TextView uqrFailText;
    public TextView xiangxiangTag;
    public LinearLayout answerRowFive;
    public RelativeLayout inspectOverlay;
    public TextView zhishiTag;
    public RadioButton radioStarAll;
    public LinearLayout contentLayout;
    public TextView siweiTag;
    public RadioButton radioStar1;
    public Button inspectButton;
    public TextView guanchaTag;
    public RadioButton radioStar2;
    public TextView jingpinLabel;
    public RadioButton radioStar3;
    public String customTitle;
    public TextView yuanchuangLabel;
    public RadioButton radioStar4;
    public ImageView inspectIcon;
    public TextView tagMicroOne;
    public RadioButton radioStar5;
    public TextView inspectTitle;
    public TextView tagMicroTwo;
    public Button popupConfirmButton;
    public TextView inspectSubtitle;
    public ImageView menuButton;
    public ScrollView contentScrollView;
    public ViewStub extraViewStub;
    public FrameLayout tipsContainer;
    public AudioManager audioManager;
    public FrameLayout analysisContainer;
    public String albumId;
    public FrameLayout nextQuestionContainer;
    public String albumUserId;
    public String categoryTitle;
    public TextView praiseCountText;
    public TextView idText;
    public TextView praiseHintView;
    public TextView contentText;
    public ImageView praiseIcon;
    public ShareAction shareAction1;
    public TextView thanksText;
    public ImageView zoomImage;
    public ShareAction shareAction2;
    public RatingBar ratingBar;
    public LinearLayout praiseLayout;
    public ShareAction shareAction3;
    public QuestionInfo questionInfo;
    public LinearLayout ratingLayout;
    public ShareAction shareAction4;
    /**
     * Last mode passed to setupAnswerMode. disableChoices reads it to know which button layout to
     * lock: 0 for choice buttons, 1 for letter slots.
     */
    public int currentMode = 0;
    /**
     * Difficulty filter. 0 stands for all stars, and loadNextQuestion sends the other members as
     * star[] values. It starts as {0}, and initView resets it to {0} for search launches.
     */
    public final HashSet<Integer> starSet = new HashSet<>(Arrays.asList(new Integer[]{0}));
    public String category = "";
    public String mStarFilter = "0";
    /**
     * Id of the question on screen. setupAnswerMode sets it, and next-question requests use it as
     * their anchor. The literal value is the anchor before any question loads; search launches
     * replace it with "1".
     */
    public String defaultQuestionId = "71062";
    /**
     * loadNextQuestion resets this to false. When it is true, tapping the thumbnail re-runs mode
     * selection instead of opening a preview, and setupAnswerMode starts a full-size download of
     * single non-GIF images.
     */
    public boolean canDownloadImage = false;
    /**
     * One-shot guard for the tips request. The tips click clears it so that a second tap does not
     * send another request.
     */
    public boolean canNext = true;
    /**
     * One-shot guard for the analysis request. The analysis click clears it before calling
     * fetchAnswerDetail.
     */
    public boolean canRefresh = true;
    /**
     * True while browsing a category in sequence. It enables the per-category last-id preference,
     * the next and previous buttons, and questionHistory.
     */
    public boolean isNormalMode = false;
    /**
     * Resource ids of per-category string arrays used for choiceOptions. readIntent may overwrite
     * entries 3 and 4 when the alternate arrays are enabled; the array reference is final, but its
     * contents are not.
     */
    public final int[] iconIds = new int[]{2130837517, 2130837509, 2130837510, 2130837511, 2130837513, 2130837515,
            2130837514, 2130837516, 2130837508, 2130837512, 2130837507};
    public boolean fromCollectFlag = false;
    public boolean fromSearchFlag = false;
    public boolean fromQuestionFlag = false;
    public boolean fromWrongFlag = false;
    /**
     * Question type sent as qtype. The sort popup checks radio 1, 2 or 3 from it. The difficulty
     * filter row is shown, and star[] values are sent, only when it is 1.
     */
    public int sortMode = 1;
    public HashSet<Integer> mTempStarSet = new HashSet<>();
    /**
     * Retry budget for bindQuestionJson. Starting at 2 allows one automatic reload: the first
     * failure decrements it to 1 and retries, and the second decrements it to 0, shows an error
     * and resets it to 2.
     */
    public int retryCount = 2;
    public int mStep = 0;
    public boolean dialogPending = false;
    /**
     * Blocks a second praise request while it is set. toggleFavoriteLike sets it before changing
     * any state.
     */
    public boolean praiseBusy = false;
    /**
     * "1" makes the title bar back area use this activity's onClick. Any other value, including a
     * missing extra (which becomes "0"), uses listener code 4.
     */
    public String backType = "0";
    /**
     * Sort sent with next-question requests: "good" by default and "new" when the needSort extra
     * is true.
     */
    public String sortOrder = "good";

    /**
     * 从标签中获取键值
     */
    public static HashMap parseTagMap(Object o) {
        String[] values = o.toString().replace("{", "").replace("}", "").replace(" ", "").split("[,]");
        String[] value0 = values[0].split("[=]");
        String[] value1 = values[1].split("[=]");
        HashMap hashMap = new HashMap<>();
        hashMap.put(value0[0], value0[1]);
        hashMap.put(value1[0], value1[1]);
        return hashMap;
    }

    public static void showHighlightDialog(AnswerQuestionActivity activity, String first, String second) {
        // Clears the pending flag before showing, so a later check sees no dialog waiting.
        activity.dialogPending = false;
        // Fills the %1$s placeholder of each resource string by hand with an orange font tag
        // around the value, so the dialog can render the value highlighted as HTML.
        String firstText = activity.getString(R.string.str_recommend_desc).replace("%1$s",
                "<font color='#FF9D17'>" + first + "</font>");
        String secondText = activity.getString(R.string.str_recommend_desc2).replace("%1$s",
                "<font color='#FF9D17'>" + second + "</font>");
        // Confirm goes to ConfirmDialogListener with both raw values. The second handler is
        // AnswerQuestionCallback with code 16.
        DialogHelper.showDefaultConfirmDialog(activity, activity.getString(R.string.str_recommend_title), firstText, secondText,
                new ConfirmDialogListener(activity, first, second), new AnswerQuestionCallback(activity, 16));
    }

    /**
     * Strips one trailing occurrence. Example: removeSuffix("Q<br />", "<br />") returns "Q", and
     * text that does not end with the suffix is returned unchanged.
     */
    public static String removeSuffix(String text, String suffix) {
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    /**
     * 获取作答信息
     */
    public final void fetchAnswerDetail() {
        // With no loaded question there is nothing to ask for, so the spinner that the analysis
        // click showed is hidden again.
        QuestionInfo question = this.questionInfo;
        if (question == null) {
            showLoading(false);
            return;
        }
        String questionId = question.getQ_id();
        AnswerQuestionCallback success = new AnswerQuestionCallback(this, 1);
        AnswerQuestionCallback failure = new AnswerQuestionCallback(this, 2);
        // ApiClient.charset is shared static state, so it is set right before each request rather
        // than once.
        ApiClient.charset = "utf-8";
        // Sends the question id as q_id. The reply goes to AnswerQuestionCallback with code 1 or
        // code 2.
        ApiClient.requestOnePair("/index/showanswernew?p=1", "q_id", questionId, success, failure);
    }

    /**
     * 获取最新一条评论
     */
    public final void fetchComments() {
        // No request is made before a question has loaded, because the id comes from questionInfo.
        if (questionInfo == null) {
            return;
        }
        String tempPath = AppConstants.tempFilePath;
        RequestParams params = new RequestParams("utf-8");
        // Page 1 with a page size of 1, ordered by ctime descending, asks for the single newest
        // comment.
        params.addBodyParameter("action", "show");
        params.addBodyParameter("id", questionInfo.getQ_id());
        params.addBodyParameter("order", "ctime");
        params.addBodyParameter("by", "desc");
        params.addBodyParameter("page", "1");
        params.addBodyParameter("pagesize", "1");
        // The reply goes to AnswerQuestionCallback with code 10, and DismissAction with code 20 is
        // the other handler.
        SessionHttpClient.postRequest("https://www.quizsite.example/index/comment?p=1", params,
                new AnswerQuestionCallback(this, 10), new DismissAction(20));
    }

    /**
     * 由JSON数组创建出Question
     */
    public final void bindQuestionJson(String response) {
        // The reply must be a JSON array of questions, and the first element becomes questionInfo.
        // An empty array or malformed JSON throws inside this try and goes to the retry handling
        // below.
        JsonContext jsonContext = new JsonContext(1);
        try {
            List questionList = (List) jsonContext.fromJson(response, new TypeToken<List<QuestionInfo>>() {
            }.getType());
            questionInfo = (QuestionInfo) questionList.get(0);
            String questionId = questionInfo.getQ_id();

            // Rebinds the five inline share icons to the new question id on each successful parse,
            // so they never share a previous question.
            ShareInfo article = new ShareInfo();
            article.kind = "question";
            article.id = questionId;
            shareMomentsIcon.setOnClickListener(new AnswerShareClickListener(this, article, 0));
            shareWechatIcon.setOnClickListener(new AnswerShareClickListener(this, article, 1));
            shareWeiboIcon.setOnClickListener(new AnswerShareClickListener(this, article, 2));
            shareQqIcon.setOnClickListener(new AnswerShareClickListener(this, article, 3));
            shareQzoneIcon.setOnClickListener(new AnswerShareClickListener(this, article, 4));
        } catch (Exception exc) {//解析出问题（或没有题目）的时候，重新加载一条，只重试一次
            exc.toString();
            if (--retryCount > 0) {
                loadNextQuestion(category, defaultQuestionId, sortOrder);
            } else {
                retryCount = 2;
                loadingSpinner.setVisibility(View.GONE);
                ToastUtil.show(getString(R.string.str_904));
            }
            MobclickAgent.reportError(this, "json解析错误，内容:" + response);
            return;
        }
        customTitle = questionInfo.getQc_title();
        QuestionInfo question = this.questionInfo;
        if (question == null) {
            if (--retryCount > 0) {
                loadNextQuestion(category, defaultQuestionId, sortOrder);
                return;
            }
        } else {
            // A parsed question restores the full retry budget for the next load.
            retryCount = 2;
            String answerUserId = question.getUser_id();
            String answerStatus = questionInfo.getStatus();
            // Status "done" leads to the locked view further down. Other statuses are viewable
            // when they are "1" or "success", or when the user id in AppConstants.stateFlag equals
            // the question's user id.
            if (!"done".equals(answerStatus)) {
                if (!"1".equals(answerStatus) && !"success".equals(answerStatus)
                        && (TextUtils.isEmpty(AppConstants.stateFlag)
                        || !AppConstants.stateFlag.equals(answerUserId))) {
                    // Status "0" gets a review-specific toast, and other statuses get the generic
                    // error. Both hide the answer panel and clear the stored last id, so category
                    // browsing does not reopen this question.
                    if ("0".equals(answerStatus)) {
                        ToastUtil.show("题目正在审核中，您没有权限访问");
                        loadingSpinner.setVisibility(View.GONE);
                        choicePanel.setVisibility(View.GONE);
                        moreMenuIcon.setVisibility(View.GONE);
                        HttpUtils2.putStringPref(category + AppConstants.stateFlag + "48", "");
                        return;
                    }
                    ToastUtil.show(getString(R.string.str_904));
                    loadingSpinner.setVisibility(View.GONE);
                    choicePanel.setVisibility(View.GONE);
                    moreMenuIcon.setVisibility(View.GONE);
                    HttpUtils2.putStringPref(category + AppConstants.stateFlag + "48", "");
                    return;
                }
                contentScrollView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                moreMenuIcon.setVisibility(View.VISIBLE);
                if (inspectOverlay != null) {
                    inspectOverlay.setVisibility(View.GONE);
                }
                String isCorrectUser = questionInfo.getIschoose();
                String isPrivate = questionInfo.getIsopen();
                String answerQuestionId = questionInfo.getQ_id();
                // In category browsing the id is stored under the key category + stateFlag + "48",
                // which initData reads to reopen the same question next time.
                if (isNormalMode) {
                    HttpUtils2.putStringPref(category + AppConstants.stateFlag + "48", answerQuestionId);
                }
                // Mode priority, first match wins: ischoose "1" gives choice buttons (0), isopen
                // "0" gives letter slots (1), ishelp "1" gives the locked view (3), and isopen "1"
                // gives the open-answer view (2). When none match, setupAnswerMode is not called
                // and the previous layout stays. The thumbnail click repeats the same order.
                if ("1".equals(isCorrectUser)) {
                    setupAnswerMode(0);
                } else if ("0".equals(isPrivate)) {
                    setupAnswerMode(1);
                } else if ("1".equals(questionInfo.getIshelp())) {
                    setupAnswerMode(3);
                } else if ("1".equals(isPrivate)) {
                    setupAnswerMode(2);
                }
                contentScrollView.scrollTo(0, 0);
                loadingSpinner.setVisibility(View.GONE);
                contentScrollView.setVisibility(View.VISIBLE);
                if (inspectOverlay != null) {
                    inspectOverlay.setVisibility(View.GONE);
                }
                contentLayout.setVisibility(View.VISIBLE);
                moreMenuIcon.setVisibility(View.VISIBLE);
                return;
            }
            // The locked path for "done" questions: the content is hidden, answering is locked and
            // the stored last id is cleared.
            loadingSpinner.setVisibility(View.GONE);
            contentScrollView.setVisibility(View.INVISIBLE);
            disableChoices();
            HttpUtils2.putStringPref(category + AppConstants.stateFlag + "48", "");
            if (isActivityAlive()) {
                contentLayout.setVisibility(View.GONE);
                moreMenuIcon.setVisibility(View.INVISIBLE);
                // A ViewStub can be inflated once, so the first pass inflates it and keeps its
                // views in fields, and later passes just show the kept overlay.
                if (inspectOverlay == null) {
                    View view = extraViewStub.inflate();
                    inspectOverlay = (RelativeLayout) view.findViewById(R.id.ll_no_data);
                    inspectButton = (Button) view.findViewById(R.id.bt_provid_ques);
                    inspectButton.setOnClickListener(new AnswerQuestionClickListener(this, 1));
                    inspectIcon = (ImageView) view.findViewById(R.id.iv_pic);
                    inspectTitle = (TextView) view.findViewById(R.id.tv_good);
                    inspectSubtitle = (TextView) view.findViewById(R.id.tv_another);
                } else {
                    inspectOverlay.setVisibility(View.VISIBLE);
                }
                LoginUserInfo loginUserInfo = AppConstants.loginUserInfo;
                // A logged-out user is given the value "10" for formatLevel. When the resulting
                // level parses to 3 or lower, the overlay switches to the level-up message and its
                // button is hidden.
                String expLevel = FreeDateChecker.formatLevel(loginUserInfo == null ? "10" : loginUserInfo.getExp());
                if (!TextUtils.isEmpty(expLevel) && Integer.valueOf(expLevel).intValue() <= 3) {
                    inspectTitle.setText("想解锁更多难题？加油升级吧！");
                    inspectSubtitle.setText("等级越高，能浏览的题目越多哦~");
                    inspectIcon.setImageResource(R.drawable.img_q_blank_3);
                    inspectButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Needs a loaded question. Shows the spinner, posts q_id, and passes the text on to
     * QuestionActionHandler with code 6.
     */
    public final void postQuestionWithText(String text) {
        showLoading(true);
        RequestParams params = new RequestParams();
        params.addBodyParameter("q_id", questionInfo.getQ_id());
        NetworkHelper.postAsync(this, AppConstants.textActionUrl, params, new QuestionActionHandler(6, this, text));
    }

    /**
     * Same request shape as postQuestionWithText, sent to the code-action URL with
     * QuestionActionCallback, which gets the code and the value 2.
     */
    public final void postQuestionWithCode(int code) {
        showLoading(true);
        RequestParams params = new RequestParams();
        params.addBodyParameter("q_id", questionInfo.getQ_id());
        NetworkHelper.postAsync(this, AppConstants.codeActionUrl, params, new QuestionActionCallback(this, code, 2));
    }

    /**
     * Nothing plays before readIntent has created the pool.
     */
    public final void playSound(int sound) {
        if (soundPool == null) {
            return;
        }
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Plays at the user's music-stream level. Example: a volume of 9 out of a maximum of 15
        // gives 0.6 for both channels, at priority 1, with no loop and normal rate. A key that is
        // not in soundIds unboxes null and throws NullPointerException.
        float volRatio = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
        soundPool.play(soundIds.get(sound), volRatio, volRatio, 1, 0, 1.0F);
    }

    /**
     * 点赞或取消点赞
     */
    public final void toggleFavoriteLike(ImageView icon, TextView countText, int flag) {
        // For guests, isActivityAliveOrBusy opens registration and returns true, so guests never
        // send a praise. praiseBusy stops a second tap while the first request is in flight.
        if (isActivityAliveOrBusy() || praiseBusy) {
            return;
        }
        praiseBusy = true;
        // The UI is updated before the request: the local praise state and the icons flip now, and
        // PraiseResultCallback receives countText and flag to deal with the server's answer.
        questionInfo.setIsKeng("0");
        if ("1".equals(questionInfo.getIsPraise())) {
            // 取消点赞
            questionInfo.setIsPraise("0");
            // flag 0 restyles only the views passed in. flag 1 also restyles this screen's
            // praiseIcon and praiseCountText. flags 2 and 3 use the white save-picture icon and
            // post updater jobs to the main screen's views.
            if (flag == 0) {
                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    icon.setImageResource(R.drawable.icon_like_dark);
                    // Both branches use the same icon, and only the count colour depends on the
                    // night preference.
                    countText.setTextColor(BaseApplication.instance.getResources().getColor(R.color.p3_count_text_night));
                } else {
                    icon.setImageResource(R.drawable.icon_like_dark);
                    countText.setTextColor(BaseApplication.instance.getResources().getColor(R.color.p5_answer_done));
                }
            } else if (flag == 1) {
                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    icon.setImageResource(R.drawable.icon_like_dark);
                    countText.setTextColor(BaseApplication.instance.getResources().getColor(R.color.p3_count_text_night));
                    this.praiseCountText.setTextColor(BaseApplication.instance.getResources().getColor(R.color.p5_answer_done));
                } else {
                    icon.setImageResource(R.drawable.icon_like_dark);
                    countText.setTextColor(BaseApplication.instance.getResources().getColor(R.color.p5_answer_done));
                    this.praiseCountText.setTextColor(BaseApplication.instance.getResources().getColor(R.color.p5_answer_done));
                }
                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    praiseIcon.setImageResource(R.drawable.icon_like_dark);
                } else {
                    praiseIcon.setImageResource(R.drawable.icon_like_dark);
                }
            } else if (flag == 2) {
                icon.setImageResource(R.drawable.icon_picsave_like);
                countText.setTextColor(BaseApplication.instance.getResources().getColor(R.color.white));
                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    // The updater is posted to the view's queue, so it runs after the current
                    // layout pass on the UI thread. The night and day variants use updater codes 9
                    // and 10.
                    this.praiseCountText.post(new AnswerQuestionUpdater(this, 9));
                } else {
                    this.praiseCountText.post(new AnswerQuestionUpdater(this, 10));
                }
            } else if (flag == 3) {
                icon.setImageResource(R.drawable.icon_picsave_like);
                countText.setTextColor(BaseApplication.instance.getResources().getColor(R.color.white));
                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    praiseIcon.post(new AnswerQuestionUpdater(this, 11));
                } else {
                    praiseIcon.post(new AnswerQuestionUpdater(this, 0));
                }
            }
        } else {
            // Praising uses the pressed icon and the title colour for the count, whatever the
            // night preference.
            questionInfo.setIsPraise("1");
            if (flag == 0) {
                icon.setImageResource(R.drawable.icon_like_press);
                countText.setTextColor(BaseApplication.instance.getResources().getColor(com.viewpagerindicator.R.color.app_title));
            } else if (flag == 1) {
                icon.setImageResource(R.drawable.icon_like_press);
                countText.setTextColor(BaseApplication.instance.getResources().getColor(com.viewpagerindicator.R.color.app_title));
                this.praiseCountText.setTextColor(BaseApplication.instance.getResources().getColor(com.viewpagerindicator.R.color.app_title));
                praiseIcon.setImageResource(R.drawable.icon_like_press);
            } else if (flag == 2) {
                icon.setImageResource(R.drawable.icon_like_press);
                countText.setTextColor(BaseApplication.instance.getResources().getColor(com.viewpagerindicator.R.color.app_title));
                this.praiseCountText.post(new AnswerQuestionUpdater(this, 1));
            } else if (flag == 3) {
                icon.setImageResource(R.drawable.icon_like_press);
                countText.setTextColor(BaseApplication.instance.getResources().getColor(com.viewpagerindicator.R.color.app_title));
                this.praiseCountText.post(new AnswerQuestionUpdater(this, 2));
                // The hint and zoom views can be null, so they are updated only when they exist.
                if (praiseHintView != null) {
                    praiseHintView.post(new AnswerQuestionUpdater(this, 3));
                }
                if (zoomImage != null) {
                    zoomImage.post(new AnswerQuestionUpdater(this, 4));
                }
            }
        }
        // The fade runs on the passed icon for every flag, after its resource has changed.
        ViewUtils.fadeIn(icon);
        if (flag != 0) {
            praiseIcon.post(new AnswerQuestionUpdater(this, 5));
        }
        if (flag == 3) {
            if (zoomImage != null) {
                zoomImage.post(new AnswerQuestionUpdater(this, 6));
            }
        }
        String questionId = questionInfo.getQ_id();
        PraiseResultCallback success = new PraiseResultCallback(this, countText, flag, 0);
        AnswerQuestionCallback failure = new AnswerQuestionCallback(this, 0);
        // Sends q_id and type=question. PraiseResultCallback handles success, and
        // AnswerQuestionCallback with code 0 handles failure.
        ApiClient.charset = "utf-8";
        ApiClient.requestTwoPairs("/index/praise?p=1", "q_id", questionId, "type", "question", success, failure);
    }

    /**
     * 确认并提交评分
     */
    public final void submitRating(float rating) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", questionInfo.getQ_id());
        // The rating is truncated to an integer, so 3.5 stars is sent as "3".
        params.addBodyParameter("value", "" + (int) rating);
        NetworkHelper.postAsync(this, AppConstants.sendTknQuestionRank, params, new AnswerResultCallback(this, rating));
    }

    /**
     * 禁用答案选择
     */
    public final void disableChoices() {
        int textColor;
        // Locked buttons get the gray text colour, or its night variant.
        if (HttpUtils2.isNightMode()) {
            textColor = R.color.p6_blank_night;
        } else {
            textColor = R.color.p6_state_gray;
        }
        // Mode 0 locks every child of choiceContainer, which holds the buttons that
        // setupAnswerMode built.
        if (currentMode == 0) {
            int itemCount = choiceContainer.getChildCount();
            for (int index = 0; index < itemCount; index++) {
                Button choiceAnswer = (Button) choiceContainer.getChildAt(index);
                choiceAnswer.setTextColor(ColorUtils.getColor(BaseApplication.instance, textColor));
                choiceAnswer.setClickable(false);
            }
        }
        // Mode 1 locks the first answerCount slot buttons: indices 0 to 5 come from answerRowOne
        // and 6 upward from answerRowSix at index - 6. This matches where setupAnswerMode placed
        // them.
        if (currentMode == 1) {
            for (int index = 0; index < answerCount; index++) {
                Button choiceAnswer;
                if (index < 6) {
                    choiceAnswer = (Button) answerRowOne.getChildAt(index);
                } else {
                    choiceAnswer = (Button) answerRowSix.getChildAt(index - 6);
                }
                choiceAnswer.setClickable(false);
                choiceAnswer.setTextColor(BaseApplication.instance.getResources().getColor(textColor));
            }
            // Candidate buttons are spread six per row. For example, index 13 is child 1 of
            // answerRowFour, and index 18 and above use answerRowFive.
            if (questionInfo.getSelect_answer() != null) {
                for (int index = 0; index < questionInfo.getSelect_answer().size(); index++) {
                    Button choiceAnswer;
                    if (index < 6) {
                        choiceAnswer = (Button) answerRowTwo.getChildAt(index);
                    } else if (index < 12) {
                        choiceAnswer = (Button) answerRowThree.getChildAt(index - 6);
                    } else if (index < 18) {
                        choiceAnswer = (Button) answerRowFour.getChildAt(index - 12);
                    } else {
                        choiceAnswer = (Button) answerRowFive.getChildAt(index - 18);
                    }
                    choiceAnswer.setClickable(false);
                    choiceAnswer.setTextColor(BaseApplication.instance.getResources().getColor(textColor));
                }
            }
        }
    }

    public final void showLoading(boolean isLoading) {
        if (isLoading) {
            loadingSpinner.setVisibility(View.VISIBLE);
            return;
        }
        loadingSpinner.setVisibility(View.GONE);
    }

    /**
     * Hides both locked-state hints. setupAnswerMode calls this first and then shows the one its
     * mode needs.
     */
    public final void hideCannotView() {
        cannotViewText.setVisibility(View.GONE);
        openAnswerText.setVisibility(View.GONE);
    }

    /**
     * 弹出分享面板
     */
    public final void showShareDialog() {
        // The ShareAction fields are rebuilt first, so the buttons below get actions for the
        // current question.
        prepareShareContent();
        String questionId = questionInfo.getQ_id();
        ShareAction action1 = this.shareAction1;
        ShareAction action2 = this.shareAction2;
        ShareAction action3 = this.shareAction3;
        ShareAction action4 = this.shareAction4;
        ShareAction action0 = shareAction0;
        String shareQuestionId = questionInfo.getQ_id();
        SoftReference reference = new SoftReference<>(this);
        // The activity is kept in DialogHelper's static weak reference. The dialog is built only
        // when the activity still exists and is not finishing.
        if ((DialogHelper.activityRef = new WeakReference<>((BaseActivity) reference.get())).get() != null
                && !DialogHelper.activityRef.get().isFinishing()) {
            DialogHelper.dialogBuilder = new AlertDialog.Builder((Context) DialogHelper.activityRef.get(),
                    DialogHelper.getDialogTheme());
            View view = View.inflate((Context) DialogHelper.activityRef.get(), R.layout.dialog_question_share, null);
            view.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
            AlertDialog dialog = DialogHelper.dialogBuilder.show();
            dialog.getWindow().setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            LinearLayout shareAction0Layout = (LinearLayout) view.findViewById(R.id.ll_share_wechat_moment);
            LinearLayout shareAction4Layout = (LinearLayout) view.findViewById(R.id.ll_share_wechat);
            LinearLayout textShareLayout = (LinearLayout) view.findViewById(R.id.ll_share_weibo);
            LinearLayout simpleLayout = (LinearLayout) view.findViewById(R.id.ll_share_qq_weibo);
            LinearLayout shareAction2Layout = (LinearLayout) view.findViewById(R.id.ll_share_qq);
            LinearLayout shareAction3Layout = (LinearLayout) view.findViewById(R.id.ll_share_qq_qzone);
            LinearLayout linkLayout = (LinearLayout) view.findViewById(R.id.ll_invite);
            // One result listener is shared by the share buttons, tagged with the content type and
            // the question id.
            ShareResultListener resultListener = new ShareResultListener(dialog, "question", shareQuestionId);
            LoginUserInfo loginUserInfo = AppConstants.loginUserInfo;
            if (loginUserInfo != null) {
                loginUserInfo.getUser_id();
                AppConstants.loginUserInfo.getUsername();
            }
            // The invite entry gets a link listener for this question. Each platform entry gets
            // its own ShareAction and a different listener code (5 to 9). The combined QQ-Weibo
            // entry uses SimpleClickListener with code 6 instead.
            linkLayout.setOnClickListener(new QuestionLinkClickListener(reference, questionId, dialog));
            shareAction0Layout.setOnClickListener(new ShareClickListener(reference, action0, resultListener, 5));
            shareAction4Layout.setOnClickListener(new ShareClickListener(reference, action4, resultListener, 6));
            textShareLayout.setOnClickListener(new ShareClickListener(reference, action1, resultListener, 7));
            simpleLayout.setOnClickListener(new SimpleClickListener(6));
            shareAction2Layout.setOnClickListener(new ShareClickListener(reference, resultListener, action2, 8));
            shareAction3Layout.setOnClickListener(new ShareClickListener(reference, action3, resultListener, 9));
        }
    }

    /**
     * 准备分享内容
     */
    public final void prepareShareContent() {
        shareAction1 = new ShareAction(this);
        shareAction2 = new ShareAction(this);
        shareAction3 = new ShareAction(this);
        shareAction4 = new ShareAction(this);
        shareAction0 = new ShareAction(this);
        // The plain-text summary is produced by formatting the question HTML and then stripping
        // the tags through Html.fromHtml.
        String summaryText = Html.fromHtml(AppHelper.formatHtml(questionInfo.getQc_context().trim(), true)).toString();
        UMImage image;
        // Without a content image, the thumbnail comes from a bitmap keyed by the second micro
        // tag, or the first when there is one. Every case label falls into default, so all tags
        // take this path. getTag_micro must hold at least one entry.
        if (TextUtils.isEmpty(imageLink)) {
            String imageTag = questionInfo.getTag_micro().get(0);
            String tempPath = AppConstants.tempFilePath;
            switch (imageTag) {
                case "侦探推理":
                case "图形视觉":
                case "数学天地":
                case "棋牌世界":
                case "趣味益智":
                case "谜语大全":
                case "逻辑思维":
                case "脑筋急转弯":
                default: {
                    String bannerTag;
                    if (questionInfo.getTag_micro().size() > 1) {
                        bannerTag = questionInfo.getTag_micro().get(1);
                    } else {
                        bannerTag = questionInfo.getTag_micro().get(0);
                    }
                    Bitmap bmp = ToastUtil.loadBitmap(bannerTag);
                    AppUtils.prepareTag(bannerTag);
                    // 分享图片
                    if (bmp != null) {
                        image = new UMImage(this, bmp);
                        break;
                    }
                    image = null;
                    break;
                }
            }
        } else {
            // 分享图片
            String shareImageUrl = imageLink;
            image = new UMImage(this, shareImageUrl);
            image.toString();
        }
        String purl;
        // The share URL fills {q_id} and adds rruID, which is the logged-in user's id or 1 when
        // logged out, plus source=ard.
        if (AppConstants.loginUserInfo == null) {
            purl = AppConstants.questionShareUrl.replace("{q_id}", questionInfo.getQ_id()) + "?rruID=1&source=ard";
        } else {
            purl = AppConstants.questionShareUrl.replace("{q_id}", questionInfo.getQ_id()) + "?rruID="
                    + AppConstants.loginUserInfo.getUser_id() + "&source=ard";
        }
        String description;
        // Text longer than 133 characters is cut to 133 and gets "..." appended. A 200-character
        // summary becomes 133 characters plus "...", and a 100-character summary is used as it is.
        // A non-empty customTitle replaces the text in both cases.
        if (summaryText.length() > 133) {
            String shortText = summaryText.substring(0, 133);
            description = "[xx]...".replace("[xx]", !TextUtils.isEmpty(customTitle) ? customTitle : shortText);
        } else if (summaryText.length() < 136) {
            description = "[xx]".replace("[xx]", !TextUtils.isEmpty(customTitle) ? customTitle : summaryText);
        } else {
            description = "[xx]...".replace("[xx]", !TextUtils.isEmpty(customTitle) ? customTitle : summaryText);
        }
        BaseMediaObject unusedWeb = new UMWeb(purl);
        UMWeb web1 = new UMWeb(purl);
        UMWeb web2 = new UMWeb(purl);
        UMWeb web3 = new UMWeb(purl);
        UMWeb web4 = new UMWeb(purl);
        if (image != null) {
            unusedWeb.setThumb(image);
            web1.setThumb(image);
            web2.setThumb(image);
            web3.setThumb(image);
            web4.setThumb(image);
        }
        String tagOne = questionInfo.getTag_micro().get(0);
        String tagTwo;//微标签
        if (questionInfo.getTag_micro().size() > 1) {
            tagTwo = questionInfo.getTag_micro().get(1);
        } else {
            tagTwo = questionInfo.getTag_micro().get(0);
        }
        //面试智力题，微标签为：面试智力
        if ("面试智力题".equals(category)) {
            tagTwo = "面试智力";
        }
        // Drops one trailing "题" before appending it again. A tag "数学题" gives "考考你一道数学题，敢来挑战么?"
        // rather than doubling the character. A custom title overrides the whole sentence.
        String questionTitle = "考考你一道"
                + (tagTwo.endsWith("题") ? tagTwo.substring(0, tagTwo.length() - 1) : tagTwo)
                + "题，敢来挑战么?";
        if (!TextUtils.isEmpty(customTitle)) {
            questionTitle = customTitle;
        }
        unusedWeb.setTitle(" ");
        web1.setTitle(questionTitle);
        web2.setTitle(questionTitle);
        web3.setTitle(questionTitle);
        web4.setTitle(questionTitle);
        TextUtils.isEmpty(customTitle);
        unusedWeb.setDescription(description);
        web1.setDescription(summaryText);
        web2.setDescription(summaryText);
        web3.setDescription(summaryText);
        web4.setDescription(summaryText);
        // shareAction1 shares the image together with text and the URL. The other four
        // ShareActions each get their own web object with the title, the summary and the
        // thumbnail.
        shareAction1.withMedia(image);
        shareAction1.withText(description + " " + purl);
        shareAction0.withMedia(web1);
        shareAction4.withMedia(web2);
        shareAction2.withMedia(web3);
        shareAction3.withMedia(web4);
    }

    /**
     * 提交答案评论
     */
    public final void submitComment(String content) {
        LoginUserInfo loginUserInfo = AppConstants.loginUserInfo;
        // Silenced users get a toast and no request. A logged-out user is not checked here.
        if (loginUserInfo != null ? FreeDateChecker.isSilent(loginUserInfo.getSilent()) : false) {
            ToastUtil.show(getString(R.string.str_609));
            return;
        }
        // Answering is locked and the spinner is shown before the request. AnswerQuestionCallback
        // codes 4 and 5 handle the reply.
        disableChoices();
        showLoading(true);
        String questionId = questionInfo.getQ_id();
        AnswerQuestionCallback success = new AnswerQuestionCallback(this, 4);
        AnswerQuestionCallback failure = new AnswerQuestionCallback(this, 5);
        ApiClient.charset = "utf-8";
        // Posts the text as an answer comment (isanswer=1) on this question, with both
        // cross-posting flags off.
        ApiClient.postSevenPairs("/index/commentdeal?p=1", "type", "comment", "sina_post", "0", "qq_post", "0",
                "context", content, "id", questionId, "isanswer", "1", "action", "comment", success, failure);
    }

    @Override
    public final int getTitleBarMode() {
        return getBackgroundColor();
    }

    @Override
    public final boolean isBackHandled() {
        // When the app was not started through auto-login, the stored return target is cleared and
        // the user goes to MainActivity instead of back. onKeyDown repeats this for the hardware
        // back key.
        if (!AppConstants.autoLogin) {
            AppConstants.appVersion = null;
            AppConstants.deviceId = null;
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return true;
        }
        finishPage();
        return true;
    }

    @Override
    public final void readIntent() {
        // Swaps in alternate string arrays for two categories before initView picks choiceOptions
        // from iconIds.
        if (AppConstants.useAltArrays) {
            int[] ids = iconIds;
            ids[3] = 2130837504;
            ids[4] = 2130837505;
        }
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            String sessionId = SessionHelper.getSession();
            // With a session present, an extra named "q_id" or "id" opens that question directly.
            // When both are present, the one iterated last wins, because key order is not defined.
            if (!TextUtils.equals(sessionId, "null")) {
                for (String key : extras.keySet()) {
                    String value = extras.getString(key);
                    if (key.equals("q_id")) {
                        questionIdExtra = value;
                        fromQuestionFlag = true;
                        isNormalMode = false;
                    }
                    if (key.equals("id")) {
                        questionIdExtra = value;
                        fromQuestionFlag = true;
                        isNormalMode = false;
                    }
                }
                SessionHelper.saveSession(sessionId);
                if (AppConstants.loginUserInfo == null) {
                    FreeDateChecker.checkFreeDate(this);
                }
            } else if ("".equals(HttpUtils2.getStringPref("currentUserName", ""))
                    && "".equals(HttpUtils2.getStringPref("uid", ""))) {
                for (String key : extras.keySet()) {
                    String value = extras.getString(key);
                    if (key.equals("q_id")) {
                        questionIdExtra = value;
                        fromQuestionFlag = true;
                        isNormalMode = false;
                    }
                    if (key.equals("id")) {
                        questionIdExtra = value;
                        fromQuestionFlag = true;
                        isNormalMode = false;
                    }
                }
                AppConstants.isGuest = true;
            } else {
                String currentQuestionId = getIntent().getStringExtra("q_id");
                if (currentQuestionId != null) {
                    questionIdExtra = currentQuestionId;
                    fromQuestionFlag = true;
                    isNormalMode = false;
                    if (AppConstants.loginUserInfo == null) {
                        FreeDateChecker.checkFreeDate(this);
                    }
                }
            }
        }
        // Sound keys 1 to 3 are loaded here for playSound. Loading is asynchronous, so a sound
        // played right away may be silent.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        soundIds = new HashMap<>();
        soundIds.put(1, soundPool.load(this, R.raw.sound_coin, 1));
        soundIds.put(2, soundPool.load(this, R.raw.sound_false, 1));
        soundIds.put(3, soundPool.load(this, R.raw.btn_sound, 1));
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // categoryNames must be loaded here, because initView indexes it by categoryIndex.
        categoryNames = ToastUtil.getStringArray(2130837506);
        screenWidthPx = getWindowManager().getDefaultDisplay().getWidth();
        getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    public final void initData() {
        // Starts out of category mode, and the next, menu and divider views are hidden. Only the
        // final else branch turns them back on.
        isNormalMode = false;
        nextQuestionContainer.setVisibility(View.GONE);
        menuButton.setVisibility(View.GONE);
        bottomDivider.setVisibility(View.GONE);
        // Launch sources are checked in this order: collection, search, direct id, wrong list,
        // then category browsing. The first flag set decides which id is loaded and which title is
        // shown.
        if (fromCollectFlag) {
            AppUtils.setupTitleBar(this, getString(R.string.str_800));
            loadQuestionById(fromCollectId);
        } else if (fromSearchFlag) {
            AppUtils.setupTitleBar(this, getString(R.string.str_599));
            loadQuestionById(fromSearchId);
        } else if (fromQuestionFlag) {
            AppUtils.setupTitleBar(this, getString(R.string.str_599));
            loadQuestionById(questionIdExtra);
        } else if (fromWrongFlag) {
            if ("0".equals(questionType)) {
                AppUtils.setupTitleBar(this, getString(R.string.title_questionlist));
            } else if ("1".equals(questionType)) {
                AppUtils.setupTitleBar(this, getString(R.string.str_813));
            } else if ("2".equals(questionType)) {
                AppUtils.setupTitleBar(this, getString(R.string.wo_album));
            } else {
                AppUtils.setupTitleBar(this, getString(R.string.title_questionlist));
            }
            loadQuestionById(fromWrongId);
        } else {
            isNormalMode = true;
            nextQuestionContainer.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            // Reopens the last question of this category for this user. With nothing stored, the
            // next question after defaultQuestionId is requested.
            String lastQuestionId = HttpUtils2.getStringPref(category + AppConstants.stateFlag + "48", "");
            questionHistory = new ArrayList<>();
            if (TextUtils.equals("", lastQuestionId)) {//如果该分类的问题id为空
                loadNextQuestion(category, defaultQuestionId, sortOrder);
            } else {
                loadQuestionById(lastQuestionId);
            }
        }
        // Previous-question navigation needs history, so history exists only in category mode and
        // is set to null otherwise.
        if (isNormalMode) {
            prevQuestionContainer.setVisibility(View.VISIBLE);
            if (questionHistory == null) {
                questionHistory = new ArrayList<>();
            }
            return;
        }
        prevQuestionContainer.setVisibility(View.GONE);
        questionHistory = null;
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_answer_question);
        Intent intent1 = getIntent();
        fromCollectId = intent1.getStringExtra("from_collect_q_id");
        fromSearchId = intent1.getStringExtra("from_search_q_id");
        fromWrongId = intent1.getStringExtra("from_wrong_q_id");
        // qType chooses the wrong-list title: "1" and "2" have their own strings, and anything
        // else uses the question-list title.
        questionType = intent1.getStringExtra("qType");
        backType = intent1.getStringExtra("backType");
        if (backType == null) {
            backType = "0";
        }
        contentLayout = (LinearLayout) findViewById(R.id.fl_allview);
        String hotCategory = intent1.getStringExtra("hotCategory");// 热题来自主页，和普通的分类title不一样
        categoryIndex = intent1.getIntExtra("category", 0);
        intent1.getIntExtra("colorId", 0);
        // needSort starts the screen in "new" order with the recommend radio checked.
        if (intent1.getBooleanExtra("needSort", false)) {
            this.sortType = 1;
            this.sortOrder = "new";
        }
        extraViewStub = (ViewStub) findViewById(R.id.vs_no_data);
        copyrightText = (TextView) findViewById(R.id.tv_advice);
        lastInspectText = (TextView) findViewById(R.id.tv_last_inspect_time);
        sourceText = (TextView) findViewById(R.id.tv_source);
        topicLabel = (TextView) findViewById(R.id.tv_biaoqian);
        topicTagView1 = (TextView) findViewById(R.id.tv_tag0);
        topicTagView2 = (TextView) findViewById(R.id.tv_tag1);
        topicTagView3 = (TextView) findViewById(R.id.tv_tag2);
        albumText = (TextView) findViewById(R.id.tv_albumname);
        albumLayout = (RelativeLayout) findViewById(R.id.ll_q_album);
        screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        shareQqIcon = (ImageView) findViewById(R.id.tv_share_qq);
        shareQzoneIcon = (ImageView) findViewById(R.id.tv_share_qq_qzone);
        shareMomentsIcon = (ImageView) findViewById(R.id.tv_share_wechat_moment);
        shareWechatIcon = (ImageView) findViewById(R.id.tv_share_wechat);
        shareWeiboIcon = (ImageView) findViewById(R.id.tv_share_weibo);

        // The title bar may be set several times below, and the last call wins: wrong list, then
        // collection, then search, then category name, then hot category.
        if (fromWrongId != null) {
            fromWrongFlag = true;
            if ("0".equals(questionType)) {
                AppUtils.setupTitleBar(this, getString(R.string.title_questionlist));
            } else if ("1".equals(questionType)) {
                AppUtils.setupTitleBar(this, getString(R.string.str_813));
            } else if ("2".equals(questionType)) {
                AppUtils.setupTitleBar(this, getString(R.string.wo_album));
            } else {
                AppUtils.setupTitleBar(this, getString(R.string.title_questionlist));
            }
            isNormalMode = false;
        }

        if (fromCollectId != null) {
            fromCollectFlag = true;
            AppUtils.setupTitleBar(this, getString(R.string.str_800));
            isNormalMode = false;
        }

        // A search launch clears the category and the difficulty filter and anchors on id "1", so
        // category filters do not apply to searched questions.
        if (fromSearchId != null) {
            fromSearchFlag = true;
            category = "";
            mStarFilter = "0";
            starSet.clear();
            starSet.add(0);
            defaultQuestionId = "1";
            AppUtils.setupTitleBar(this, getString(R.string.str_599));
            isNormalMode = false;
        }

        // Out-of-range indexes keep the earlier title and the empty category.
        if (categoryIndex < categoryNames.length) {
            AppUtils.setupTitleBar(this, categoryNames[categoryIndex]);
            category = categoryNames[categoryIndex];
            categoryTitle = category;
        }
        // 热题的category以"-"分隔，前半部分为标题
        if (hotCategory != null) {
            category = hotCategory;
            categoryTitle = hotCategory.split("-")[0];
            AppUtils.setupTitleBar(this, categoryTitle);
            isNormalMode = true;
        }
        anchorView = findViewById(com.viewpagerindicator.R.id.title);

        contentWebView = (WebView) findViewById(R.id.wv_q_content);
        menuButton = (ImageView) findViewById(R.id.iv_category);
        thumbImage = (ImageView) findViewById(R.id.giv_question);
        praiseIcon = (ImageView) findViewById(R.id.iv_praise);
        moreMenuIcon = (ImageView) findViewById(R.id.iv_more);
        moreMenuIcon.setVisibility(View.VISIBLE);
        idText = (TextView) findViewById(R.id.tv_q_id);
        resultPanel = findViewById(R.id.framelayout_normal);
        contentText = (TextView) findViewById(R.id.tv_q_content);
        thanksText = (TextView) findViewById(R.id.tv_q_provider);
        moreButton = (TextView) findViewById(R.id.tv_title_desc);
        rankNumText = (TextView) findViewById(R.id.tv_rank_num);
        cannotViewText = (TextView) findViewById(R.id.tv_ques_help);
        openAnswerText = (TextView) findViewById(R.id.tv_ques_open);
        uqrSuccessText = (TextView) findViewById(R.id.tv_answered_right);
        uqrFailText = (TextView) findViewById(R.id.tv_answered_wrong);
        jisuanTag = (TextView) findViewById(R.id.tv_power1);
        xiangxiangTag = (TextView) findViewById(R.id.tv_power2);
        zhishiTag = (TextView) findViewById(R.id.tv_power3);
        siweiTag = (TextView) findViewById(R.id.tv_power4);
        guanchaTag = (TextView) findViewById(R.id.tv_power5);
        jingpinLabel = (TextView) findViewById(R.id.tv_type1);
        yuanchuangLabel = (TextView) findViewById(R.id.tv_type2);
        tagMicroOne = (TextView) findViewById(R.id.tv_tagmicro1);
        tagMicroTwo = (TextView) findViewById(R.id.tv_tagmicro2);
        submitButton = (Button) findViewById(R.id.bt_open_ques);

        imageFrame = (RelativeLayout) findViewById(R.id.rl_show_image);
        bottomPraiseLayout = (LinearLayout) findViewById(R.id.rl_taolun);
        praiseLabel = (TextView) findViewById(R.id.tv_taolun_num);
        downloadProgress = (DownloadPercentView) findViewById(R.id.downloadView);
        praiseCountText = (TextView) findViewById(R.id.tv_praise_num);
        bottomPraiseLayout.setOnClickListener(new AnswerQuestionClickListener(this, 0));
        submitButton.setOnClickListener(new AnswerQuestionClickListener(this, 2));
        if (HttpUtils2.isNightMode()) {
            praiseCountText.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p5_answer_done));
            praiseLabel.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p5_answer_done));
        } else {
            praiseCountText.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p5_answer_done));
        }
        contentScrollView = (ScrollView) findViewById(R.id.scrollview);
        ratingLayout = (LinearLayout) findViewById(R.id.ll_rb_q);
        ratingBar = (RatingBar) findViewById(R.id.rb_q_rank);
        praiseLayout = (LinearLayout) findViewById(R.id.rl_praise);
        prevQuestionContainer = (FrameLayout) findViewById(R.id.rl_presre_q);
        tipsContainer = (FrameLayout) findViewById(R.id.rl_tips);
        analysisContainer = (FrameLayout) findViewById(R.id.rl_analysis);
        nextQuestionContainer = (FrameLayout) findViewById(R.id.rl_next_q);
        choicePanel = (LinearLayout) findViewById(R.id.ll_bottom);
        if (HttpUtils2.isNightMode()) {
            choicePanel.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, R.color.background_night));
        } else {
            choicePanel.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, R.color.white));
        }
        choiceContainer = (LinearLayout) findViewById(R.id.ll_choose_container);
        inputPanel = (LinearLayout) findViewById(R.id.ll_space_container);
        nextDivider = findViewById(R.id.view_divider1);
        bottomDivider = findViewById(R.id.view_divider2);
        answerRowOne = (LinearLayout) findViewById(R.id.ll_space_answer0);
        answerRowSix = (LinearLayout) findViewById(R.id.ll_space_answer0_ex);
        answerRowTwo = (LinearLayout) findViewById(R.id.ll_space_answer1);
        answerRowThree = (LinearLayout) findViewById(R.id.ll_space_answer2);
        answerRowFour = (LinearLayout) findViewById(R.id.ll_space_answer3);
        answerRowFive = (LinearLayout) findViewById(R.id.ll_space_answer4);
        loadingSpinner = (CircularProgressView) findViewById(R.id.progress_view);
        loadingSpinner.setColor(ColorUtils.getColor(BaseApplication.instance, com.viewpagerindicator.R.color.app_title));
        // A nonzero categoryIndex uses iconIds[categoryIndex - 1], and 0 uses iconIds[1].
        // categoryIndex must therefore be at most iconIds.length.
        int mCategory = categoryIndex;
        if (mCategory != 0) {
            menuButton.setVisibility(View.VISIBLE);
            choiceOptions = ToastUtil.getStringArray(iconIds[categoryIndex - 1]);
        } else {
            menuButton.setVisibility(View.VISIBLE);
            choiceOptions = ToastUtil.getStringArray(iconIds[1]);
        }
        if (hotCategory != null) {
            menuButton.setVisibility(View.VISIBLE);
            String title = hotCategory.split("-")[0];
            // Maps the hot-category title, in either simplified or traditional form, to an iconIds
            // index. For example, "数学天地" gives 6, so iconIds[6] supplies the options. An unknown
            // title gives 0.
            switch (title) {
                case "决策判断":
                case "決策判斷":
                    mCategory = 8;
                    break;
                case "图形视觉":
                case "圖形視覺":
                    mCategory = 5;
                    break;
                case "数学天地":
                case "數學天地":
                    mCategory = 6;
                    break;
                case "知識百科":
                case "知识百科":
                    mCategory = 7;
                    break;
                case "謎語大全":
                case "谜语大全":
                    mCategory = 2;
                    break;
                case "趣味益智":
                    mCategory = 4;
                    break;
                case "逻辑思维":
                case "邏輯思維":
                    mCategory = 1;
                    break;
                case "脑筋急转弯":
                case "腦筋急轉彎":
                    mCategory = 3;
                    break;
                default:
                    mCategory = 0;
                    break;
            }
            choiceOptions = ToastUtil.getStringArray(iconIds[mCategory]);
        }
        menuButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        moreMenuIcon.setOnClickListener(this);
        thumbImage.setOnClickListener(this);
        ratingLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        nextQuestionContainer.setOnClickListener(this);
        analysisContainer.setOnClickListener(this);
        tipsContainer.setOnClickListener(this);
        prevQuestionContainer.setOnClickListener(this);
        thanksText.setOnClickListener(this);

        // Without a category index or a hot category, the request tag is empty.
        if (categoryIndex == 0 && hotCategory == null) {
            category = "";
        }
        if (fromSearchId != null) {
            AppUtils.setupTitleBar(this, getString(R.string.str_599));
            menuButton.setVisibility(View.GONE);
        }

        // 初始化题目文字大小
        int textSizeLevel = HttpUtils2.getIntPref("textSize", 2);
        textSizeSp = 16;
        switch (textSizeLevel) {
            case 1:
                textSizeSp = 20;
                break;
            case 2:
                textSizeSp = 16;
                break;
            case 3:
                textSizeSp = 12;
                break;
            case 4:
                textSizeSp = 24;
                break;
            case 5:
                textSizeSp = 36;
                break;
        }
        contentText.setTextSize(textSizeSp);

        View backLayout = (LinearLayout) anchorView.findViewById(R.id.ll_back);
        backLayout.setVisibility(View.VISIBLE);
        // backType "1" routes the back area to onClick. Any other value uses listener code 4.
        if (backType.equals("1")) {
            backLayout.setOnClickListener(this);
        } else {
            backLayout.setOnClickListener(new AnswerQuestionClickListener(this, 4));
        }

        ((FrameLayout) findViewById(R.id.fl_ads)).setVisibility(View.GONE);

        // Night mode uses the dark selector backgrounds for both praise areas.
        if (HttpUtils2.isNightMode()) {
            bottomPraiseLayout.setBackgroundResource(R.drawable.selector_rb_ques_category_dark);
            praiseLayout.setBackgroundResource(R.drawable.selector_rb_ques_category_dark);
            return;
        }
        bottomPraiseLayout.setBackgroundResource(R.drawable.selector_rb_ques_category);
        praiseLayout.setBackgroundResource(R.drawable.selector_rb_ques_category);
    }

    public void nextQuestion(View view) {
        // Requests the question after the current one, using its id as the anchor. A question must
        // already be loaded.
        loadNextQuestion(category, questionInfo.getQ_id(), sortOrder);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share library so that its platform callbacks can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Every branch reads questionInfo, so clicks do nothing until a question has loaded.
        if (questionInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.giv_question: {
                // With canDownloadImage set, tapping the thumbnail re-runs mode selection in the
                // same priority order as bindQuestionJson instead of opening a preview.
                if (canDownloadImage) {
                    String isChoose = questionInfo.getIschoose();
                    String isOpen = questionInfo.getIsopen();
                    if ("1".equals(isChoose)) {
                        setupAnswerMode(0);
                        return;
                    }
                    if ("0".equals(isOpen)) {
                        setupAnswerMode(1);
                        return;
                    }
                    if ("1".equals(questionInfo.getIshelp())) {
                        setupAnswerMode(3);
                        return;
                    }
                    if ("1".equals(isOpen)) {
                        setupAnswerMode(2);
                        return;
                    }
                    break;
                }
                // Still images open the full-screen preview from imageLink. GIFs open
                // QuestionImageDialog from the downloaded imageFile and do nothing until that file
                // exists.
                if (thumbImage.getTag().toString().equalsIgnoreCase("isNotGif")) {
                    Dialog previewDialog = new QuestionImagePreviewDialog(this, imageLink, questionInfo, zoomImage);
                    previewDialog.setCanceledOnTouchOutside(true);
                    previewDialog.show();
                    try {
                        // The decor padding is removed and the window is stretched to match the
                        // parent after show(), so the dialog fills the screen. A failure here
                        // leaves the default size.
                        Window dialogWindow = previewDialog.getWindow();
                        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        dialogWindow.setAttributes(lp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                if (imageFile == null) {
                    break;
                }
                Dialog imageDialog = new QuestionImageDialog(this, imageFile, questionInfo, thumbImage.getTag().toString());
                imageDialog.setCanceledOnTouchOutside(true);
                imageDialog.show();
                try {
                    Window dialogWindow = imageDialog.getWindow();
                    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    dialogWindow.setAttributes(lp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.iv_category:
            case R.id.tv_title_desc: {
                // Search launches have no category sort, so the menu and title taps do nothing.
                if (fromSearchFlag) {
                    break;
                }
                PopupWindow popup = sharePopup;
                // A second tap while the popup is showing closes it.
                if (popup != null && popup.isShowing()) {
                    sharePopup.dismiss();
                    return;
                }
                View mSortView = View.inflate(this, R.layout.popup_question_sort, null);
                mSortView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_navbar_shadow_dark : R.drawable.bg_bottom_shadow);
                radioSortDefault = (RadioButton) mSortView.findViewById(R.id.rb_ques_normal);
                radioSortNew = (RadioButton) mSortView.findViewById(R.id.rb_ques_open);
                radioSortHot = (RadioButton) mSortView.findViewById(R.id.rb_ques_help);
                View flagLineView = mSortView.findViewById(R.id.ll_diffcult);
                // The difficulty row is shown only for sortMode 1, the only mode in which
                // loadNextQuestion sends star[] values.
                if (sortMode == 1) {
                    radioSortDefault.setChecked(true);
                    flagLineView.setVisibility(View.VISIBLE);
                } else if (sortMode == 2) {
                    radioSortNew.setChecked(true);
                    flagLineView.setVisibility(View.GONE);
                } else if (sortMode == 3) {
                    radioSortHot.setChecked(true);
                    flagLineView.setVisibility(View.GONE);
                }
                MultiClickListener flagLineListener = new MultiClickListener(0, this, flagLineView);
                radioSortDefault.setOnClickListener(flagLineListener);
                radioSortNew.setOnClickListener(flagLineListener);
                radioSortHot.setOnClickListener(flagLineListener);

                radioRandom = (RadioButton) mSortView.findViewById(R.id.textView0);
                radioChoiceA = (RadioButton) mSortView.findViewById(R.id.textView1);
                radioChoiceB = (RadioButton) mSortView.findViewById(R.id.textView2);
                radioChoiceC = (RadioButton) mSortView.findViewById(R.id.textView3);
                radioChoiceD = (RadioButton) mSortView.findViewById(R.id.textView4);
                radioChoiceE = (RadioButton) mSortView.findViewById(R.id.textView5);
                radioChoiceF = (RadioButton) mSortView.findViewById(R.id.textView6);
                radioChoiceG = (RadioButton) mSortView.findViewById(R.id.textView7);
                radioChoiceH = (RadioButton) mSortView.findViewById(R.id.textView8);

                radioStarAll = (RadioButton) mSortView.findViewById(R.id.rb_random);
                radioStar1 = (RadioButton) mSortView.findViewById(R.id.rb_diffcult1);
                radioStar2 = (RadioButton) mSortView.findViewById(R.id.rb_diffcult2);
                radioStar3 = (RadioButton) mSortView.findViewById(R.id.rb_diffcult3);
                radioStar4 = (RadioButton) mSortView.findViewById(R.id.rb_diffcult4);
                radioStar5 = (RadioButton) mSortView.findViewById(R.id.rb_diffcult5);
                radioDefault = (RadioButton) mSortView.findViewById(R.id.rb_good);
                // When the recommend feature is turned off, the default sort radio is relabelled
                // "默认".
                if (!HttpUtils2.getBooleanPref("showTuijian", true)) {
                    radioDefault.setText("默认");
                }
                radioRecommend = (RadioButton) mSortView.findViewById(R.id.rb_new);

                popupConfirmButton = (Button) mSortView.findViewById(R.id.btn_confirm);
                LinearLayout choiceRow1 = (LinearLayout) mSortView.findViewById(R.id.ll_category_1);
                LinearLayout choiceRow2 = (LinearLayout) mSortView.findViewById(R.id.ll_category_2);
                LinearLayout choiceRow3 = (LinearLayout) mSortView.findViewById(R.id.ll_category_3);
                // With no category, or no options, the whole subcategory section is hidden.
                if (this.categoryIndex == 0 || this.choiceOptions.length == 0) {
                    choiceRow1.setVisibility(View.GONE);
                    choiceRow2.setVisibility(View.GONE);
                    choiceRow3.setVisibility(View.GONE);
                    mSortView.findViewById(R.id.tv_category).setVisibility(View.GONE);
                }

                // One extra slot is counted for the random button, three per row. For example, 8
                // options give ceil(9 / 3) = 3 rows, 4 options give 2 rows, and 2 options give 1
                // row.
                int rows = (int) Math.ceil((choiceOptions.length + 1) * 1.0 / 3.0); //考虑随机，所以+1
                radioRandom.setText("随机");
                radioRandom.setVisibility(View.VISIBLE);
                if (rows == 1) {
                    choiceRow2.setVisibility(View.GONE);
                    choiceRow3.setVisibility(View.GONE);
                } else if (rows == 2) {
                    choiceRow3.setVisibility(View.GONE);
                } else if (rows == 3 && this.categoryIndex != 0) {
                    choiceRow1.setVisibility(View.VISIBLE);
                    choiceRow2.setVisibility(View.VISIBLE);
                    choiceRow3.setVisibility(View.VISIBLE);
                }
                // Falls through on purpose, so a length of n reveals buttons A to the nth letter.
                // For example, 5 options show A to E. More than eight options reveals none.
                switch (choiceOptions.length) {
                    case 8:
                        radioChoiceH.setText(choiceOptions[7]);
                        radioChoiceH.setVisibility(View.VISIBLE);
                    case 7:
                        radioChoiceG.setText(choiceOptions[6]);
                        radioChoiceG.setVisibility(View.VISIBLE);
                    case 6:
                        radioChoiceF.setText(choiceOptions[5]);
                        radioChoiceF.setVisibility(View.VISIBLE);
                    case 5:
                        radioChoiceE.setText(choiceOptions[4]);
                        radioChoiceE.setVisibility(View.VISIBLE);
                    case 4:
                        radioChoiceD.setText(choiceOptions[3]);
                        radioChoiceD.setVisibility(View.VISIBLE);
                    case 3:
                        radioChoiceC.setText(choiceOptions[2]);
                        radioChoiceC.setVisibility(View.VISIBLE);
                    case 2:
                        radioChoiceB.setText(choiceOptions[1]);
                        radioChoiceB.setVisibility(View.VISIBLE);
                    case 1:
                        radioChoiceA.setText(choiceOptions[0]);
                        radioChoiceA.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                AnswerQuestionClickListener recommendListener = new AnswerQuestionClickListener(this, 12);
                radioRecommend.setOnClickListener(recommendListener);
                radioDefault.setOnClickListener(recommendListener);
                AnswerQuestionClickListener choiceListener = new AnswerQuestionClickListener(this, 10);
                radioRandom.setOnClickListener(choiceListener);
                radioChoiceA.setOnClickListener(choiceListener);
                radioChoiceB.setOnClickListener(choiceListener);
                radioChoiceC.setOnClickListener(choiceListener);
                radioChoiceD.setOnClickListener(choiceListener);
                radioChoiceE.setOnClickListener(choiceListener);
                radioChoiceF.setOnClickListener(choiceListener);
                radioChoiceG.setOnClickListener(choiceListener);
                radioChoiceH.setOnClickListener(choiceListener);

                AnswerQuestionClickListener starListener = new AnswerQuestionClickListener(this, 11);
                radioStarAll.setOnClickListener(starListener);
                radioStar1.setOnClickListener(starListener);
                radioStar2.setOnClickListener(starListener);
                radioStar3.setOnClickListener(starListener);
                radioStar4.setOnClickListener(starListener);
                radioStar5.setOnClickListener(starListener);
                popupConfirmButton.setOnClickListener(new AnswerQuestionClickListener(this, 5));
                sharePopup = new PopupWindow(mSortView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                sharePopup.setFocusable(true);
                sharePopup.setOnDismissListener(new DismissListener(0, this));
                ViewUtils.rotateArrow(menuButton, false);
                sharePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
                sharePopup.showAsDropDown(anchorView);
                // Checked states are restored from the saved filter, subcategory and sort fields
                // after the popup is shown.
                radioStarAll.setChecked(starSet.contains(0));
                radioStar1.setChecked(starSet.contains(1));
                radioStar2.setChecked(starSet.contains(2));
                radioStar3.setChecked(starSet.contains(3));
                radioStar4.setChecked(starSet.contains(4));
                radioStar5.setChecked(starSet.contains(5));
                switch (selectedChoice) {
                    case 0:
                        radioRandom.setChecked(true);
                        break;
                    case 1:
                        radioChoiceA.setChecked(true);
                        break;
                    case 2:
                        radioChoiceB.setChecked(true);
                        break;
                    case 3:
                        radioChoiceC.setChecked(true);
                        break;
                    case 4:
                        radioChoiceD.setChecked(true);
                        break;
                    case 5:
                        radioChoiceE.setChecked(true);
                        break;
                    case 6:
                        radioChoiceF.setChecked(true);
                        break;
                    case 7:
                        radioChoiceG.setChecked(true);
                        break;
                    case 8:
                        radioChoiceH.setChecked(true);
                        break;
                    default:
                        break;
                }
                if (sortType == 0) {
                    radioDefault.setChecked(true);
                    return;
                }
                if (sortType == 1) {
                    radioRecommend.setChecked(true);
                    return;
                }
                break;
            }
            case R.id.iv_more:
                // The more menu is not offered for locked ("done") questions, and a second tap
                // closes an open menu.
                if (!"done".equals(questionInfo.getStatus())) {
                    PopupWindow popup = favoritePopup;
                    if (popup != null && popup.isShowing()) {
                        favoritePopup.dismiss();
                        break;
                    }
                    View moreMenuView = View.inflate(this, R.layout.popup_question_more, null);
                    moreMenuView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_more_dark : R.drawable.bg_more);
                    LinearLayout wrongQuesLayout = (LinearLayout) moreMenuView.findViewById(R.id.ll_wrong_ques);
                    LinearLayout shareLayout = (LinearLayout) moreMenuView.findViewById(R.id.ll_share_ques);
                    LinearLayout collectLayout = (LinearLayout) moreMenuView.findViewById(R.id.ll_collect_ques);
                    LinearLayout albumAddLayout = (LinearLayout) moreMenuView.findViewById(R.id.ll_albumadd);
                    LinearLayout voiceLayout = (LinearLayout) moreMenuView.findViewById(R.id.ll_voice);
                    LinearLayout layoutInspection = (LinearLayout) moreMenuView.findViewById(R.id.ll_recommend);
                    TextView textInspection = (TextView) moreMenuView.findViewById(R.id.tv_recommend);
                    ImageView favGoodIcon = (ImageView) moreMenuView.findViewById(R.id.iv_collect);
                    ImageView voiceIcon = (ImageView) moreMenuView.findViewById(R.id.iv_voice);
                    if (HttpUtils2.getBooleanPref("toggleViewVoice", true)) {
                        voiceIcon.setImageResource(R.drawable.icon_volume_on);
                    } else {
                        voiceIcon.setImageResource(R.drawable.icon_volume_off);
                    }
                    String isFavorite;
                    // Falls back to "0" and writes it back when reading the favorite state throws,
                    // so the icon and later toggles see a value.
                    try {
                        isFavorite = questionInfo.getIsFavorite();
                    } catch (Exception e) {
                        questionInfo.setIsFavorite("0");
                        e.printStackTrace();
                        isFavorite = "0";
                    }
                    favGoodIcon.setImageResource("0".equals(isFavorite) ? R.drawable.icon_collect_nomal : R.drawable.icon_collcet_press);
                    collectLayout.setOnClickListener(new FavoriteClickListener(this, favGoodIcon, 0));
                    albumAddLayout.setOnClickListener(new AnswerQuestionClickListener(this, 6));
                    voiceLayout.setOnClickListener(new FavoriteClickListener(this, voiceIcon, 1));
                    QuestionInfo question = questionInfo;
                    if (question != null) {
                        String userId = AppConstants.stateFlag;
                        String answerUserId = question.getUser_id();
                        // The recommend entry appears only for the question's own author, and only
                        // for a non-notice question with status "1". When hasFutureComment is
                        // true, its label switches to the already-recommended text.
                        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(answerUserId) && userId.equals(answerUserId)
                                && !"notice".equals(questionInfo.getType()) && "1".equals(questionInfo.getStatus())) {
                            layoutInspection.setVisibility(View.VISIBLE);
                            if (hasFutureComment()) {
                                textInspection.setText(R.string.str_recommended);
                            }
                            layoutInspection.setOnClickListener(new AnswerQuestionClickListener(this, 7));
                        }
                    }
                    shareLayout.setOnClickListener(new AnswerQuestionClickListener(this, 8));
                    wrongQuesLayout.setOnClickListener(new AnswerQuestionClickListener(this, 9));
                    favoritePopup = new PopupWindow(moreMenuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    favoritePopup.setFocusable(true);
                    favoritePopup.setBackgroundDrawable(
                            new ColorDrawable(getResources().getColor(android.R.color.transparent)));
                    // Shown at the top-right of the title bar, 25 dp down.
                    favoritePopup.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, 0, ToastUtil.dpToPx(25.0F));
                }
                break;
            case R.id.ll_rb_q: {
                // Guests are sent to registration, and a finishing activity shows no dialog.
                if (isActivityAliveOrBusy() || !isActivityAlive()) {
                    break;
                }
                float ratingValue = ratingBar.getRating();
                SoftReference activityRef = new SoftReference<>(this);
                DialogHelper.dialogBuilder = new AlertDialog.Builder((Context) activityRef.get(), DialogHelper.getDialogTheme());
                View view = View.inflate((Context) activityRef.get(), R.layout.dialog_question_rating, null);
                view.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
                AlertDialog dialog = DialogHelper.dialogBuilder.show();
                dialog.getWindow().setContentView(view);
                dialog.setCanceledOnTouchOutside(true);
                Button confirmButton = (Button) view.findViewById(R.id.bt_confirm);
                Button closeButton = (Button) view.findViewById(R.id.bt_cancel);
                TextView shareTextConfirm = (TextView) view.findViewById(R.id.tv_task_status);
                RatingBar yourRatingBar = (RatingBar) view.findViewById(R.id.item_rating);
                yourRatingBar.setRating(ratingValue);
                // 根据星级不同展示不同文案
                switch ((int) ratingValue) {
                    case 0:
                        shareTextConfirm.setText(((AnswerQuestionActivity) activityRef.get()).getString(R.string.str_2093));
                        break;
                    case 1:
                        shareTextConfirm.setText(((AnswerQuestionActivity) activityRef.get()).getString(R.string.str_2094));
                        break;
                    case 2:
                        shareTextConfirm.setText(((AnswerQuestionActivity) activityRef.get()).getString(R.string.str_2095));
                        break;
                    case 3:
                        shareTextConfirm.setText(((AnswerQuestionActivity) activityRef.get()).getString(R.string.str_2096));
                        break;
                    case 4:
                        shareTextConfirm.setText(((AnswerQuestionActivity) activityRef.get()).getString(R.string.str_2097));
                        break;
                    case 5:
                        shareTextConfirm.setText(((AnswerQuestionActivity) activityRef.get()).getString(R.string.str_2098));
                        break;
                }
                closeButton.setOnClickListener(new DismissDialogListener(dialog, 10));
                // Confirm is passed the dialog's own rating bar, and the change listener updates
                // the button and text as the user drags.
                confirmButton.setOnClickListener(new CaptchaRefreshListener(dialog, activityRef, yourRatingBar));
                yourRatingBar.setOnRatingBarChangeListener(
                        new RatingChangeListener(confirmButton, shareTextConfirm, activityRef));
                return;
            }
            case R.id.rl_analysis:
                // The container is disabled at once to block repeat taps. The guest path enables
                // it again right away. Otherwise updater code 8 is posted to run one second later.
                analysisContainer.setEnabled(false);
                if (isActivityAliveOrBusy()) {
                    analysisContainer.setEnabled(true);
                    return;
                }
                // The analysis is fetched once per canRefresh, and never for locked questions.
                if (canRefresh && !"done".equals(questionInfo.getStatus())) {
                    showLoading(true);
                    canRefresh = false;
                    fetchAnswerDetail();
                }
                analysisContainer.postDelayed(new AnswerQuestionUpdater(this, 8), 1000L);
                return;
            case R.id.rl_next_q:
                if (isNormalMode) {
                    ArrayList<String> history = questionHistory;
                    // Example history [A, B, C]: when the current id is C, the last entry, a new
                    // question is requested; when it is B, C is loaded from history. When the
                    // current id is missing, lastIndexOf returns -1 and history[0] is loaded.
                    if (history != null) {
                        if (history.size() == 0) {
                            loadNextQuestion(category, defaultQuestionId, sortOrder);
                            return;
                        }
                        // 最后一条记录是当前的记录
                        if (TextUtils.equals(questionHistory.get(questionHistory.size() - 1), defaultQuestionId)) {
                            loadNextQuestion(category, defaultQuestionId, sortOrder);
                            return;
                        }
                        int index = questionHistory.lastIndexOf(defaultQuestionId);
                        loadQuestionById(questionHistory.get(index + 1));
                        return;
                    }
                    loadNextQuestion(category, defaultQuestionId, sortOrder);
                    return;
                }
                loadNextQuestion(category, defaultQuestionId, sortOrder);
                return;
            case R.id.rl_praise:
                if (isActivityAliveOrBusy()) {
                    break;
                }
                toggleFavoriteLike(praiseIcon, praiseCountText, 0);
                return;
            case R.id.rl_presre_q:
                if (isNormalMode && questionHistory != null) {
                    QuestionInfo question = questionInfo;
                    if (question != null) {
                        String currentQuestionId = question.getQ_id();
                        // Example: with history [A, B, C], current C goes back to B and current A
                        // shows the no-previous toast.
                        int index = questionHistory.lastIndexOf(currentQuestionId);
                        if (index > 0) {
                            loadQuestionById(questionHistory.get(index - 1));
                            return;
                        }
                        ToastUtil.show("没有上一道题目了");
                        return;
                    }
                }
                break;
            case R.id.rl_tips:
                // Same tap guard as the analysis container. canNext keeps the tips request to one
                // per load, and locked questions never send it.
                tipsContainer.setEnabled(false);
                if (isActivityAliveOrBusy()) {
                    tipsContainer.setEnabled(true);
                    return;
                }
                if (canNext && !"done".equals(questionInfo.getStatus())) {
                    showLoading(true);
                    canNext = false;
                    if (questionInfo == null) {
                        break;
                    }
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("q_id", questionInfo.getQ_id());
                    // The reply goes to AnswerQuestionCallback with code 7 or code 8.
                    NetworkHelper.sendPost(this, AppConstants.getQuestionnewp, params,
                            new AnswerQuestionCallback(this, 7), new AnswerQuestionCallback(this, 8));
                    return;
                }
                break;
            case R.id.tv_q_provider: {
                // A provider whose user id is "1" has no profile page to open.
                if (isActivityAliveOrBusy() || "1".equals(questionInfo.getUser_id())) {
                    break;
                }
                Intent intent = new Intent(this, OtherUserInfoActivity.class);
                intent.putExtra("to_user_id", questionInfo.getUser_id());
                startActivity(intent);
                return;
            }
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        // Frees the sound samples, stops a running GIF download, clears the shared return target
        // and destroys the WebView before the base teardown.
        SoundPool pool = soundPool;
        if (pool != null) {
            pool.release();
        }
        if (gifHandler != null) {
            gifHandler.cancel();
        }
        AppConstants.appVersion = null;
        AppConstants.deviceId = null;
        ViewUtils.destroyWebView(contentWebView);
        System.gc();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same routing as isBackHandled, for the hardware back key.
            if (!AppConstants.autoLogin) {
                AppConstants.appVersion = null;
                AppConstants.deviceId = null;
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return true;
            }
            finishPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Dismisses the explanation dialog that setupAnswerMode showed next to the permission
        // request.
        Dialog loading = AppConstants.loadingDialog;
        if (loading != null) {
            loading.dismiss();
        }
        // From API 33 on, setupAnswerMode downloads GIFs without this permission, so there is
        // nothing to resume here.
        if (Build.VERSION.SDK_INT >= 33) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Request code 3 is the storage request made in setupAnswerMode. A first result of 0 means
        // it was granted, and the GIF address that was packed as the second entry is then
        // downloaded.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == 0) {
            int size = permissions.length;
            // 第二项携带待下载的 gif 地址
            if (permissions.length > 1) {
                downloadGifImage(permissions[1]);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged-out users who are not guests get the free-date check each time the screen
        // returns.
        if (!AppConstants.isGuest) {
            LoginUserInfo loginUserInfo = AppConstants.loginUserInfo;
            if (loginUserInfo == null) {
                FreeDateChecker.checkFreeDate(this);
            }
        }
        // The flag makes the album-added toast show once when returning to this screen and is then
        // cleared.
        if (AppConstants.soundEnabled) {
            ToastUtil.show(getString(R.string.album_add_success));
            AppConstants.soundEnabled = false;
        }
    }

    /**
     * 切换题目作答状态
     */
    public final void setupAnswerMode(int mode) {
        QuestionInfo question = this.questionInfo;
        if (question == null) {
            return;
        }
        // Records the shown id once, at its first position, which next and previous navigation use
        // to move through the history.
        if (questionHistory != null) {
            String id = question.getQ_id();
            if (!questionHistory.contains(id)) {
                questionHistory.add(id);
            }
        }
        currentMode = mode;
        if (mode == 0) {
            analysisContainer.setVisibility(View.VISIBLE);
            tipsContainer.setVisibility(View.VISIBLE);
            hideCannotView();
            resultPanel.setVisibility(View.VISIBLE);
            inputPanel.setVisibility(View.GONE);
            choiceContainer.setVisibility(View.VISIBLE);
            choiceContainer.removeAllViews();
            QuestionInfo quest = questionInfo;
            ArrayList answers = new ArrayList<>();
            // Options are collected in order and stop at the first empty one. For example, with a
            // to c filled and d empty, three buttons are built even if e is filled.
            if (!"".equals(quest.getQc_choose_a())) {
                answers.add(quest.getQc_choose_a());
                if (!"".equals(quest.getQc_choose_b())) {
                    answers.add(quest.getQc_choose_b());
                    if (!"".equals(quest.getQc_choose_c())) {
                        answers.add(quest.getQc_choose_c());
                        if (!"".equals(quest.getQc_choose_d())) {
                            answers.add(quest.getQc_choose_d());
                            if (!"".equals(quest.getQc_choose_e())) {
                                answers.add(quest.getQc_choose_e());
                                if (!"".equals(quest.getQc_choose_f())) {
                                    answers.add(quest.getQc_choose_f());
                                    if (!"".equals(quest.getQc_choose_g())) {
                                        answers.add(quest.getQc_choose_g());
                                        if (!"".equals(quest.getQc_choose_h())) {
                                            answers.add(quest.getQc_choose_h());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // 渲染到界面
            LinearLayout.LayoutParams choiceParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            AnswerQuestionClickListener clickListener = new AnswerQuestionClickListener(this, 15);
            for (int i = 0; i < answers.size(); i++) {
                BaseApplication application = BaseApplication.instance;
                Button choice = new Button(application);
                // Code 65 is 'A', so the third option reads "C、…" and its tag is the Integer 67.
                int label = i + 65;// 选项字母，从'A'开始
                choice.setText(Html.fromHtml((char) label + "、" + (String) answers.get(i)));
                choice.setAllCaps(false);
                choice.setTag(Integer.valueOf(label));
                choice.setLayoutParams(choiceParam);
                choice.setLineSpacing(3.0F, 1.2F);
                if (HttpUtils2.isNightMode()) {
                    Drawable drawable = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
                    String tempPath = AppConstants.tempFilePath;
                    drawable.setAlpha(150);
                    choice.setBackground(drawable);
                } else {
                    choice.setBackgroundResource(R.drawable.selector_shadow_btn_bg);
                }
                choice.setMinHeight(ToastUtil.dpToPx(48.0F));
                choice.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                int mPadding = ToastUtil.dpToPx(16.0F);
                choice.setPadding(mPadding, mPadding, mPadding, mPadding);
                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    choice.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.white_night));
                } else {
                    choice.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p6_submit_day));
                }
                choice.setTextSize(16.0F);
                choice.setOnClickListener(clickListener);
                choiceContainer.addView(choice);
            }
            submitButton.setVisibility(View.GONE);
            choicePanel.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            analysisContainer.setVisibility(View.VISIBLE);
            tipsContainer.setVisibility(View.VISIBLE);
            hideCannotView();
            resultPanel.setVisibility(View.VISIBLE);
            choiceContainer.setVisibility(View.GONE);
            inputPanel.setVisibility(View.VISIBLE);
            answerRowOne.removeAllViews();
            answerRowSix.removeAllViews();
            answerRowTwo.removeAllViews();
            answerRowThree.removeAllViews();
            answerRowFour.removeAllViews();
            answerRowFive.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Slot width and height are the screen width in dp divided by 6.428. For example, a
            // 360 dp screen gives about 56 dp per slot.
            layoutParams.height = layoutParams.width = ToastUtil.dpToPx(ToastUtil.pxToDp(screenWidth) / 6.428F);
            // 答案字数
            int count = answerCount = Integer.valueOf(questionInfo.getAnswerStrNum());
            answerRowSix.setVisibility(count < 6 ? View.GONE : View.VISIBLE);
            AnswerQuestionClickListener answerChangeListener = new AnswerQuestionClickListener(this, 14);
            for (int i = 0; i < answerCount; i++) {
                Button button = new Button(this);
                button.setLayoutParams(layoutParams);
                if (HttpUtils2.isNightMode()) {
                    Drawable drawable = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
                    String tempPath = AppConstants.tempFilePath;
                    drawable.setAlpha(150);
                    button.setBackgroundDrawable(drawable);
                } else {
                    button.setBackgroundResource(R.drawable.selector_shadow_btn_bg);
                }
                button.setOnClickListener(answerChangeListener);
                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    button.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.white_night));
                } else {
                    button.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p6_submit_day));
                }
                button.setTextSize(16.0F);
                // Slots 0 to 5 go to the first row and the rest to answerRowSix. disableChoices
                // relies on this split.
                if (i < 6) {
                    answerRowOne.addView(button);
                } else {
                    answerRowSix.addView(button);
                }
            }
            selectedAnswers = questionInfo.getSelect_answer();
            if (selectedAnswers != null) {
                AnswerQuestionClickListener answerForQuestionListener = new AnswerQuestionClickListener(this, 13);
                for (int i = 0; i < selectedAnswers.size(); i++) {
                    Button button = new Button(this);
                    button.setLayoutParams(layoutParams);
                    if (HttpUtils2.isNightMode()) {
                        Drawable drawable = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
                        String tempPath = AppConstants.tempFilePath;
                        drawable.setAlpha(150);
                        button.setBackgroundDrawable(drawable);
                    } else {
                        button.setBackgroundResource(R.drawable.selector_shadow_btn_bg);
                    }
                    button.setText((CharSequence) selectedAnswers.get(i));
                    button.setOnClickListener(answerForQuestionListener);
                    if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                        button.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.white_night));
                    } else {
                        button.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p6_submit_day));
                    }
                    button.setTextSize(16.0F);
                    // Candidate letters fill rows of six: indices 0 to 5, 6 to 11, 12 to 17, and
                    // 18 onward in the last row.
                    if (i <= 5) {
                        answerRowTwo.addView(button);
                    } else if (i < 12) {
                        answerRowThree.addView(button);
                    } else if (i < 18) {
                        answerRowFour.addView(button);
                    } else {
                        answerRowFive.addView(button);
                    }
                }
            }
            submitButton.setVisibility(View.GONE);
            choicePanel.setVisibility(View.VISIBLE);
        } else if (mode == 3) {
            hideCannotView();
            cannotViewText.setVisibility(View.VISIBLE);
            resultPanel.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            choicePanel.setVisibility(View.VISIBLE);
            analysisContainer.setVisibility(View.GONE);
            tipsContainer.setVisibility(View.GONE);
            // Collection launches hide the panel again, overriding the VISIBLE set just above.
            if (fromCollectFlag) {
                choicePanel.setVisibility(View.GONE);
            } else {
                choicePanel.setVisibility(View.VISIBLE);
            }
        } else if (mode == 2) {
            analysisContainer.setVisibility(View.VISIBLE);
            tipsContainer.setVisibility(View.VISIBLE);
            hideCannotView();
            openAnswerText.setVisibility(View.VISIBLE);
            resultPanel.setVisibility(View.GONE);
            nextDivider.setVisibility(View.GONE);
            tipsContainer.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            choicePanel.setVisibility(View.VISIBLE);
        }
        praiseLayout.setVisibility(View.VISIBLE);
        ratingLayout.setVisibility(View.VISIBLE);
        // The bottom praise area is hidden for a match question without a reward, for guests, for
        // logged-out users and for users whose getExpLeast is "0".
        if ("1".equals(questionInfo.getIsmatch()) && "0".equals(questionInfo.getIsreward())) {
            bottomPraiseLayout.setVisibility(View.GONE);
        } else {
            bottomPraiseLayout.setVisibility(View.VISIBLE);
        }
        if (AppConstants.isGuest) {
            bottomPraiseLayout.setVisibility(View.GONE);
        } else {
            LoginUserInfo loginUserInfo = AppConstants.loginUserInfo;
            if (loginUserInfo != null) {
                if ("0".equals(loginUserInfo.getExpLeast())) {
                    bottomPraiseLayout.setVisibility(View.GONE);
                } else if (!("1".equals(questionInfo.getIsmatch()) && "0".equals(questionInfo.getIsreward()))) {
                    bottomPraiseLayout.setVisibility(View.VISIBLE);
                }
            } else {
                bottomPraiseLayout.setVisibility(View.GONE);
            }
        }
        // Image handling depends on how many img tags the content has: none clears imageLink, one
        // shows a thumbnail, and several switch the text to a WebView.
        Elements imgFilter = Jsoup.parse(questionInfo.getQc_context()).select("img");
        thumbImage.setVisibility(imgFilter.size() > 0 ? View.VISIBLE : View.GONE);
        downloadProgress.setVisibility(imgFilter.size() > 0 ? View.VISIBLE : View.GONE);
        int multipleImages;
        if (imgFilter.size() > 0) {
            String url = ImageUrlHelper.normalizeImageUrl(imgFilter.get(0).attr("src"));
            imageUrl = url;
            imageLink = ImageUrlHelper.getOriginalUrl(url);
            if (imgFilter.size() > 1) {
                imageFrame.setVisibility(View.GONE);
                multipleImages = 1;
            } else {
                imageFrame.setVisibility(View.VISIBLE);
                BitmapUtils bitmapUtils = BitmapHelper.getBitmapUtilsDefault();
                bitmapUtils.configDefaultLoadingImage(R.drawable.img_loading);
                bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_loadfail);
                // GIFs are downloaded in full. Below API 33 without storage permission, the URL is
                // packed into the permission request, and onRequestPermissionsResult downloads it
                // after the grant.
                if (url.endsWith(".gif")) {
                    if (Build.VERSION.SDK_INT < 33) {
                        if (ColorUtils.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            // 第二项携带待下载的 gif 地址，授权后取出
                            PermissionRequester.requestPermission(3, this,
                                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", url});
                            AppConstants.loadingDialog = DialogHelper.createMessageDialog(this, getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE),
                                    getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
                        } else {
                            downloadGifImage(url);
                        }
                    } else {
                        downloadGifImage(url);
                    }
                    // The thumbnail tag tells the click handler whether to open the GIF dialog or
                    // the still-image preview.
                    thumbImage.setTag("isGif");
                } else {
                    thumbImage.setTag("isNotGif");
                    if (canDownloadImage) {
                        downloadProgress.setStatus(3);
                        downloadProgress.setProgress(1);
                        downloadProgress.setVisibility(View.VISIBLE);
                        // Saves the full image under the pictures directory as md5(url).jpg, while
                        // the thumbnail URL is displayed right away below.
                        NetworkHelper.createHttpUtils().download(ImageUrlHelper.getThumbnailUrl(url),
                                MediaFileUtils.getPictureDir().getAbsolutePath() + "/" + CommonUtil.md5(url) + ".jpg",
                                new ImageDownloadCallback(this, 0));
                    }
                    bitmapUtils.display(thumbImage, ImageUrlHelper.getThumbnailUrl(url), new ImageLoadCallback(1, this));
                }
                multipleImages = 0;
            }
        } else {
            imageLink = "";
            multipleImages = 0;
        }

        // From here on, next-question requests and the guest return target anchor on this
        // question's id.
        defaultQuestionId = questionInfo.getQ_id();
        idText.setText("#" + defaultQuestionId);

        if (multipleImages != 0) {
            contentText.setVisibility(View.GONE);
            contentWebView.setVisibility(View.VISIBLE);
            String contentWord;
            if (questionInfo.getQc_context() == null) {
                contentWord = "";
            } else {
                contentWord = AppHelper.removeLinks(questionInfo.getQc_context().trim());
            }
            String html = NetworkHelper.adjustThumbnailUrl(TextUtils.isEmpty(contentWord) ? "" : contentWord, "big");
            WebView webView = contentWebView;
            if (webView != null) {
                // Loads the editor page first and then replaces it with the question HTML.
                // JavaScript and the imagelistner bridge let images in the page call
                // JavascriptInterface.openImage.
                String data = html == null ? "" : html;
                webView.loadUrl("file:///android_asset/editor.html");
                ViewUtils.restrictWebView(contentWebView);
                contentWebView.getSettings().setJavaScriptEnabled(true);
                contentWebView.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, android.R.color.transparent));
                contentWebView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
                AnswerWebViewClient webViewClient = new AnswerWebViewClient(0);
                webViewClient.webView = contentWebView;
                contentWebView.setWebViewClient(webViewClient);
                ViewUtils.wrapWebViewClient(contentWebView);
                contentWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                contentWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            }
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentWebView.setVisibility(View.GONE);
            Html.fromHtml(AppHelper.formatHtml(questionInfo.getQc_context().trim(), false));
            // Removes anchors and images, trims trailing paragraph and break endings and a leading
            // "<p>", and turns paragraph breaks into <br/>. Example: "<p>Q1</p><p>Q2<br /></p>"
            // becomes "Q1<br/>Q2".
            String receiveString = questionInfo.getQc_context().trim();
            String withoutLinks = Pattern.compile("(<a.*?>|</a>)", Pattern.CASE_INSENSITIVE).matcher(receiveString)
                    .replaceAll("");
            String withoutImages = removeSuffix(removeSuffix(
                    Pattern.compile("(<img.*?>|<img.*?><br />)", Pattern.CASE_INSENSITIVE).matcher(withoutLinks)
                            .replaceAll(""), "<br /></p>"), "</p><p>");
            String cleaned = removeSuffix(removeSuffix(removeSuffix(
                    withoutImages.startsWith("<p>") ? withoutImages.substring(3) : withoutImages, "</p><p></p>"),
                    "</p><p> </p>"), "<br />")
                    .replace("<br /><br/>", "<br />").replace("<br/><br />", "<br />").replace("</p><p>", "<br/>");
            contentText.setText(Html.fromHtml(cleaned));
        }
        praiseLabel.setText(questionInfo.getTaolun());

        // Provider id "1" is shown in plain text and other providers in colour. The time shown is
        // the part of getInspect_time before its first space.
        String thankText = "1".equals(questionInfo.getUser_id()) ? "感谢 【provider】<br />于 【time】 提供"
                : "感谢<font color=\"#5BAFC9\"> 【provider】 </font><br />于 【time】 提供";
        Spanned spanned = Html.fromHtml(TextUtils.replace(thankText, new String[]{"【provider】", "【time】"},
                new String[]{questionInfo.getUsername(), questionInfo.getInspect_time().split(" ")[0]}).toString());
        thanksText.setText(spanned);

        // 正确率越低星级越高
        float rightNum = Float.parseFloat(questionInfo.getRight_ratio());
        int hostRatingStar = rightNum < 20.0F ? 5 : rightNum < 40.0F ? 4 : rightNum < 60.0F ? 3 : rightNum < 80.0F ? 2 : 1;
        ratingBar.setRating(hostRatingStar);
        jisuanTag.setVisibility("1".equals(questionInfo.getJisuan()) ? View.VISIBLE : View.GONE);
        xiangxiangTag.setVisibility("1".equals(questionInfo.getXiangxiang()) ? View.VISIBLE : View.GONE);
        zhishiTag.setVisibility("1".equals(questionInfo.getZhishi()) ? View.VISIBLE : View.GONE);
        siweiTag.setVisibility("1".equals(questionInfo.getSiwei()) ? View.VISIBLE : View.GONE);
        guanchaTag.setVisibility("1".equals(questionInfo.getGuancha()) ? View.VISIBLE : View.GONE);
        boolean nightMode = HttpUtils2.getBooleanPref("toggleViewNight", false);
        int defaultPraiseIcon = R.drawable.icon_like_dark;
        if (nightMode) {
            praiseIcon.setImageResource("1".equals(questionInfo.getIsPraise()) ? R.drawable.icon_like_press : defaultPraiseIcon);
            praiseCountText.setTextColor("1".equals(questionInfo.getIsPraise())
                    ? ColorUtils.getColor(BaseApplication.instance, com.viewpagerindicator.R.color.app_title)
                    : ColorUtils.getColor(BaseApplication.instance, R.color.p5_answer_done));
        } else {
            praiseIcon.setImageResource("1".equals(questionInfo.getIsPraise()) ? R.drawable.icon_like_press : defaultPraiseIcon);
            praiseCountText.setTextColor("1".equals(questionInfo.getIsPraise())
                    ? ColorUtils.getColor(BaseApplication.instance, com.viewpagerindicator.R.color.app_title)
                    : ColorUtils.getColor(BaseApplication.instance, R.color.p5_answer_done));
        }
        praiseCountText.setText(questionInfo.getPraise());
        rankNumText.setText("(" + questionInfo.getRanknum() + ")");
        rankNumText.post(new AnswerQuestionUpdater(this, 7));

        List<String> micro = questionInfo.getTag_micro();
        if (micro.size() > 0) {
            tagMicroOne.setText(micro.get(0));
            tagMicroOne.setVisibility(View.VISIBLE);
        } else {
            tagMicroOne.setVisibility(View.GONE);
        }
        if (micro.size() > 1) {
            tagMicroTwo.setVisibility(View.VISIBLE);
            tagMicroTwo.setText(micro.get(1));
            // 微标签替换字符串
            String tagMicrostr = micro.get(1);
            // Known second micro tags are replaced by localized strings, and other tags are shown
            // as they are.
            switch (tagMicrostr) {
                case "英语脑筋急转弯":
                    tagMicroTwo.setText(getString(R.string.str_804));
                    break;
                case "益智脑筋急转弯":
                    tagMicroTwo.setText(getString(R.string.str_802));
                    break;
                case "成人脑筋急转弯":
                    tagMicroTwo.setText(getString(R.string.str_803));
                    break;
                case "搞笑脑筋急转弯":
                    tagMicroTwo.setText(getString(R.string.str_801));
                    break;
                case "整人脑筋急转弯":
                    tagMicroTwo.setText(getString(R.string.str_805));
                    break;
                default:
                    break;
            }
        } else {
            tagMicroTwo.setVisibility(View.GONE);
        }
        String questionKind = questionInfo.getType();
        String copyright = questionInfo.getCopyright();
        if (copyright == null) {
            copyright = "0";
        }
        switch (copyright) {
            case "0":
                copyrightText.setText(getString(R.string.question_copyright) + "，" + getString(R.string.copyright0));
                break;
            case "1":
                copyrightText.setText(getString(R.string.question_copyright) + "，" + getString(R.string.copyright1));
                break;
            case "2":
                copyrightText.setText(getString(R.string.question_copyright) + "，" + getString(R.string.copyright2));
                break;
            default:
                break;
        }
        copyrightText.setVisibility(View.GONE);

        String lastInspectTimetext = questionInfo.getLastInspectTime();
        String sourceName = questionInfo.getQc_source_name();
        String sourceUrl = questionInfo.getQc_source_url();
        if (lastInspectTimetext != null && !lastInspectTimetext.equals("false") && !lastInspectTimetext.equals("")) {
            lastInspectText.setVisibility(View.VISIBLE);
            lastInspectText.setText(getString(R.string.question_lasttime) + " " + lastInspectTimetext);
        } else {
            lastInspectText.setVisibility(View.GONE);
        }
        if (sourceName != null && !sourceName.equals("false") && !sourceName.equals("")) {
            if (sourceUrl != null && !sourceUrl.equals("false") && !sourceUrl.equals("")
                    && !sourceUrl.equals("http://")) {
                sourceText.setVisibility(View.VISIBLE);
                sourceText.setText(Html.fromHtml(getString(R.string.question_source) + "：<a href=\"" + sourceUrl + "\">"
                        + sourceName + "</a>"));
                sourceText.setMovementMethod(LinkMovementMethod.getInstance());
                CharSequence text = sourceText.getText();
                // Copies the text into a builder, clears its spans and puts a LinkSpan at each
                // original URLSpan's range, so link taps go through this activity's handler.
                if (text instanceof Spannable) {
                    int end = text.length();
                    Spannable sp = (Spannable) sourceText.getText();
                    URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    style.clearSpans();
                    for (URLSpan url : urls) {
                        String linkUrl = url.getURL();
                        style.setSpan(new LinkSpan(this, linkUrl, 1), sp.getSpanStart(url), sp.getSpanEnd(url),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    sourceText.setText(style);
                }
            } else {
                sourceText.setVisibility(View.VISIBLE);
                sourceText.setText(getString(R.string.question_source) + "：" + sourceName);
            }
        } else {
            sourceText.setVisibility(View.GONE);
        }

        this.albumId = questionInfo.getAlbumId();
        this.albumUserId = questionInfo.getAlbumUserId();
        String album = this.albumId;
        // Treats null, "false" and an empty string as meaning the question has no album.
        if (album != null && !album.equals("false") && !this.albumId.equals("")) {
            albumLayout.setVisibility(View.VISIBLE);
            String name = questionInfo.getAlbumName();
            albumText.setText(name);
            albumText.setOnClickListener(new AnswerQuestionClickListener(this, 3));
        } else {
            albumLayout.setVisibility(View.GONE);
        }
        HttpUtils2.isNightMode();
        List<Object> topic = questionInfo.getTopicTag();
        topicTagView1.setVisibility(View.GONE);
        topicTagView2.setVisibility(View.GONE);
        topicTagView3.setVisibility(View.GONE);
        topicLabel.setVisibility(View.GONE);
        int topicTagSize;
        if (topic != null) {
            topicTagSize = topic.size();
        } else {
            topicTagSize = 0;
        }
        Objects.toString(topic);
        new HashMap<>();
        // Up to three topic tags are shown. Each entry is parsed by parseTagMap into gtt_id and
        // gtt_name for its label and click listener, and null entries are skipped.
        if (topicTagSize >= 1 && topic.get(0) != null) {
            topicLabel.setVisibility(View.VISIBLE);
            topicTagView1.setVisibility(View.VISIBLE);
            HashMap topicTag0 = parseTagMap(topic.get(0));
            String gttName = (String) topicTag0.get("gtt_name");
            String gttId = (String) topicTag0.get("gtt_id");
            topicTagView1.setText((CharSequence) topicTag0.get("gtt_name"));
            String gttId1 = (String) topicTag0.get("gtt_id");
            String gttName1 = (String) topicTag0.get("gtt_name");
            topicTagView1.setOnClickListener(new TopicTagClickListener(this, gttId1, gttName1, 0));
        }
        if (topicTagSize >= 2 && topic.get(1) != null) {
            topicTagView2.setVisibility(View.VISIBLE);
            HashMap topicTag1 = parseTagMap(topic.get(1));
            topicTagView2.setText((CharSequence) topicTag1.get("gtt_name"));
            String gttId2 = (String) topicTag1.get("gtt_id");
            String gttName2 = (String) topicTag1.get("gtt_name");
            topicTagView2.setOnClickListener(new TopicTagClickListener(this, gttId2, gttName2, 1));
        }
        if (topicTagSize >= 3 && topic.get(2) != null) {
            topicTagView3.setVisibility(View.VISIBLE);
            HashMap topicTag2 = parseTagMap(topic.get(2));
            topicTagView3.setText((CharSequence) topicTag2.get("gtt_name"));
            String gttId3 = (String) topicTag2.get("gtt_id");
            String gttName3 = (String) topicTag2.get("gtt_name");
            topicTagView3.setOnClickListener(new TopicTagClickListener(this, gttId3, gttName3, 2));
        }

        // The question type switches the quality and original labels. notice and top only change
        // the label text and leave its visibility as it was.
        switch (questionKind) {
            case "jingpin":
                jingpinLabel.setVisibility(View.VISIBLE);
                jingpinLabel.setText(getString(R.string.str_807));
                yuanchuangLabel.setVisibility(View.GONE);
                break;
            case "question":
                jingpinLabel.setVisibility(View.GONE);
                yuanchuangLabel.setVisibility(View.GONE);
                break;
            case "notice":
                jingpinLabel.setText(getString(R.string.str_809));
                break;
            case "top":
                jingpinLabel.setText(getString(R.string.str_808));
                break;
            case "yuanchuang":
                yuanchuangLabel.setVisibility(View.VISIBLE);
                yuanchuangLabel.setText(getString(R.string.str_806));
                copyrightText.setVisibility(View.VISIBLE);
                jingpinLabel.setVisibility(View.GONE);
                break;
            case "jingyuan":
                jingpinLabel.setVisibility(View.VISIBLE);
                jingpinLabel.setText(getString(R.string.str_807));
                yuanchuangLabel.setVisibility(View.VISIBLE);
                yuanchuangLabel.setText(getString(R.string.str_806));
                copyrightText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // For an answered question, answering is locked and the result is shown: uqr type "1"
        // shows the answered-wrong view, "2" shows the answered-right view, and any other value
        // shows neither.
        if ("1".equals(questionInfo.getIsDone())) {
            disableChoices();
            String uqr = questionInfo.getuqr_type();
            if ("1".equals(uqr)) {
                uqrSuccessText.setVisibility(View.GONE);
                uqrFailText.setVisibility(View.VISIBLE);
                return;
            }
            if ("2".equals(uqr)) {
                uqrSuccessText.setVisibility(View.VISIBLE);
                uqrFailText.setVisibility(View.GONE);
                return;
            }
            uqrSuccessText.setVisibility(View.GONE);
            uqrFailText.setVisibility(View.GONE);
            return;
        }
        uqrSuccessText.setVisibility(View.GONE);
        uqrFailText.setVisibility(View.GONE);
    }

    /**
     * 加入或取消收藏
     */
    public final void toggleFavorite(ImageView collectQuestionImage) {
        // Any value other than "0" counts as favorited, so it flips to "0" and sends
        // collect_delete. The icon changes before the request is sent.
        String addFavFlag = questionInfo.getIsFavorite();
        questionInfo.getIsFavorite();
        String typeStr;
        if ("0".equals(addFavFlag)) {
            questionInfo.setIsFavorite("1");
            collectQuestionImage.setImageResource(R.drawable.icon_collcet_press);
            typeStr = "collect";
        } else {
            questionInfo.setIsFavorite("0");
            collectQuestionImage.setImageResource(R.drawable.icon_collect_nomal);
            typeStr = "collect_delete";
        }
        ViewUtils.fadeIn(collectQuestionImage);
        String questionId = questionInfo.getQ_id();
        DismissAction success = new DismissAction(18);
        DismissAction failure = new DismissAction(19);
        ApiClient.charset = "utf-8";
        ApiClient.requestThreePairs("/index/commentdeal?p=1", "id", questionId, "action", typeStr, "type", "question",
                success, failure);
    }

    public final void downloadGifImage(String endFileUrl) {
        // Downloads the original-size GIF to the pictures directory as md5(url).gif. The handle is
        // kept so that onDestroy can cancel it.
        gifHandler = NetworkHelper.createHttpUtils().download(ImageUrlHelper.getOriginalUrl(endFileUrl),
                MediaFileUtils.getPictureDir().getAbsolutePath() + "/" + CommonUtil.md5(endFileUrl) + ".gif",
                new ImageDownloadCallback(this, 1));
    }

    public final void finishPage() {
        // Screens opened straight from a question id return to MainActivity rather than to
        // whatever lies below.
        if (fromQuestionFlag) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        finish();
    }

    public final void loadNextQuestion(String tag, String questionId, String sort) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(getString(R.string.str_903));
            loadingSpinner.setVisibility(View.GONE);
            return;
        }
        // A null anchor falls back to the literal default id, a null tag to the current category,
        // and the "noset" sort to sortOrder.
        if (questionId == null) {
            questionId = "71062";
        }
        if (tag == null) {
            tag = category;
        }
        if ("noset".equals(sort)) {
            sort = sortOrder;
        }
        loadingSpinner.setVisibility(View.VISIBLE);
        // canDownloadImage is reset so that the next question does not start a full-size download
        // or re-run mode selection from the thumbnail.
        canDownloadImage = false;
        String encodedTag = LayoutUtil.encodeTag(tag);
        RequestParams params = new RequestParams("utf-8");
        params.addBodyParameter("tag", encodedTag);
        params.addBodyParameter("q_id", questionId);
        if (sortMode == 1) {
            // 难度筛选
            for (Integer star : starSet) {
                int value = star;
                if (value != 0) {
                    params.addBodyParameter("star[]", String.valueOf(value));
                }
            }
        }
        params.addBodyParameter("sort", sort);
        params.addBodyParameter("qtype", "" + sortMode);
        // The session id is sent as a PHPSESSID cookie so the server can tie the request to the
        // session.
        params.addHeader("Cookie", new StringBuffer("PHPSESSID=").append(SessionHelper.getSession() + ";").toString());
        NetworkHelper.postAsync(this, AppConstants.getSingleQuestionnew, params, new AnswerQuestionCallback(this, 3));
    }

    public final void loadQuestionById(String questionId) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(getString(R.string.str_903));
            loadingSpinner.setVisibility(View.GONE);
            return;
        }
        loadingSpinner.setVisibility(View.VISIBLE);
        // Fills {q_id} into the single-question URL. The reply goes to AnswerQuestionCallback with
        // code 6 or code 9.
        NetworkHelper.sendGet(this, AppConstants.getSingleQuestion.replace("{q_id}", questionId),
                new AnswerQuestionCallback(this, 6), new AnswerQuestionCallback(this, 9));
    }

    public final boolean isActivityAlive() {
        return !isFinishing();
    }

    /**
     * 评论时间是否晚于当前时间
     */
    public final boolean hasFutureComment() {
        long dateNumber, time;
        if (questionInfo == null)
            return false;
        String commentTime = questionInfo.getComment_time();
        if (TextUtils.isEmpty(commentTime))
            return false;

        try {
            dateNumber = Long.parseLong(commentTime);
            time = System.currentTimeMillis() / 1000;
            return dateNumber > time;
        } catch (NumberFormatException e) {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(commentTime);
                if (date != null) {
                    dateNumber = date.getTime() / 1000;
                    time = System.currentTimeMillis() / 1000;
                    return dateNumber > time;
                } else {
                    return false;
                }
            } catch (ParseException pe) {
                return false;
            }
        }
    }

    public final boolean isActivityAliveOrBusy() {
        // Despite its name, this returns true only for guests: it opens phone registration and
        // stores this screen and the current question id as the return target, which the back
        // handlers and onDestroy clear.
        if (AppConstants.isGuest) {
            Intent intent = new Intent(this, RegisterPhoneActivity.class);
            intent.putExtra("addAccount", true);
            AppConstants.appVersion = "AnswerQuestionActivity";
            AppConstants.deviceId = defaultQuestionId;
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Bridge object that the content WebView exposes to page script under the name "imagelistner".
     */
    public class JavascriptInterface {
        public final BaseActivity activity;

        public JavascriptInterface(BaseActivity activity) {
            this.activity = activity;
        }

        //显示所选中的网络图片
        @android.webkit.JavascriptInterface
        public void openImage(String url) {
            if (url == null) {
                return;
            }
            String path = BaseApplication.instance.getCacheDir().getAbsolutePath() + File.separator + "noNet";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            String filename = CommonUtil.md5(url);
            new File(file, filename).getAbsolutePath();
            AnswerQuestionActivity outer = AnswerQuestionActivity.this;
            // The page script calls this on the bridge thread; the dialog is built on the UI thread.
            outer.runOnUiThread(() -> {
                outer.imagePreviewDialog = new QuestionImagePreviewDialog(outer, url, outer.questionInfo, outer.zoomImage);
                outer.imagePreviewDialog.setCanceledOnTouchOutside(true);
                outer.imagePreviewDialog.show();
            });
        }
    }
}
