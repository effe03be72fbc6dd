/*
 * Everything here is a plain static field: nothing is loaded or checked, so each mutable field
 * starts at null, 0 or false (maxCount at 10) and keeps the last value written until the process
 * ends. URLs are constant joins of host and a path, and callers fill templates with
 * String.replace, as QuestionLinkClickListener does with {q_id}. ViewAnswerConfirmListener reads
 * the coin balance from loginUserInfo's score and writes the server's new value back, so
 * loginUserInfo may be null and readers check it first.
 */
package app.config;

import android.app.Dialog;

import com.cysania.iq.client.domain.CurrentUserInfo;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.domain.SpecificUserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Shared state of the running app (the logged-in user, badge counts, flags that one screen sets and
 * another reads) and the server URLs. Every URL is the ApiClient host plus a path; templates carry
 * their placeholders ({id}, {q_id}, {g_id}, [ID], [m_id], [level], [index], [q_no]).
 * config.AppConfig extends this class, so AppConfig.x and AppConstants.x are the same field.
 */
public class AppConstants {

	/**
	 * Protected so only subclasses can call it; all use goes through static members, and no state
	 * lives in an instance.
	 */
	protected AppConstants() {
	}

	/** 服务器地址，与 net.ellazo.ApiClient.baseUrl 相同 */
	public static final String host = "https://www.quizhost.example";
	/**
	 * These aliases are compile-time constants equal to host, so Java copies their text into each
	 * class that uses them; after host changes, those classes must be recompiled as well.
	 */
	public static final String baseUrl = host;
	public static final String BASE_URL = host;
	public static final String siteUrl = host;
	public static final String serverAddress = host;

	// ---- 登录与账号 ----
	public static final String loginUrl = host + "/index/login?p=1";
	/**
	 * Like most endpoints here it already ends in ?p=1, so any extra parameter a caller adds has
	 * to begin with &.
	 */
	public static final String logoutUrl = host + "/member/logout1?p=1";
	/** 第三方登录（type, uid, access_token, action=login） */
	public static final String connectAppUrl = host + "/connect/applogin?p=1";
	/** 第三方账号绑定/注册 */
	public static final String connectRegisterUrl = host + "/connect/appregister?p=1";
	public static final String checkUsernameUrl = host + "/member/checkusername?p=1";
	public static final String fetchPasswordUrl = host + "/fetchpassword.html?p=1";
	public static final String userInfoUrl = host + "/app/userinfo?unuseful=1";
	/**
	 * Same address as userInfoUrl, but a separate constant, so changing one leaves the other
	 * unchanged.
	 */
	public static final String homeUrl = host + "/app/userinfo?unuseful=1";
	/**
	 * Example: replacing {id} with 7 gives host + "/showprofile/id-7.html?p=1".
	 */
	public static final String profileUrlTemplate = host + "/showprofile/id-{id}.html?p=1";

	// ---- 首页、签到、任务、消息数 ----
	public static final String coverImageUrl = host + "/app/fengmian?unuseful=1";
	public static final String signRecordUrl = host + "/app/signrecord?p=1";
	public static final String signUrl = host + "/sign/";
	public static final String trainRewardUrl = host + "/answer/trainreward?p=1";
	/**
	 * taskAllUrl and loadNumUrl carry no query, unlike their neighbours, so a parameter added to
	 * them begins with ?.
	 */
	public static final String taskAllUrl = host + "/app/taskall";
	public static final String loadNumUrl = host + "/app/loadnum";
	public static final String feedUpdateUrl = host + "/follow/feedupdate?p=1";
	public static final String inviteUrl = host + "/app/invite?unuseful=1";
	public static final String rankAppUrl = host + "/index/appscore?p=1";
	public static final String topRankUrl = host + "/app/toprank?unuseful=1";

	// ---- 题目 ----
	public static final String getQuestionnewp = host + "/answer/getquestionnewp?p=1";
	public static final String getSingleQuestionnew = host + "/answer/getquestion?p=1";
	/**
	 * Here {q_id} sits in the query, while questionShareUrl has it in the path; filling the latter
	 * with 42 gives host + "/question/42.html".
	 */
	public static final String getSingleQuestion = host + "/app/question?id={q_id}";
	public static final String questionUrl = host + "/app/question";
	public static final String questionShareUrl = host + "/question/{q_id}.html";
	public static final String textActionUrl = host + "/index/showtips?p=1";
	public static final String codeActionUrl = host + "/index/showanswernew?p=1";
	/**
	 * Uses the same /index/praise path as praiseUrl.
	 */
	public static final String sendTknQuestionRank = host + "/index/praise?p=1";
	public static final String commentUrl = host + "/index/comment?p=1";
	public static final String commentDealUrl = host + "/index/commentdeal?p=1";
	public static final String reportSubmitUrl = host + "/index/reportsubmit?p=1";
	public static final String favoriteListUrl = host + "/index/showfavorite?p=1";
	public static final String wrongQuestionsUrl = host + "/member/questionwrong?p=1";
	public static final String myQuestionsUrl = host + "/member/question/?p=1";
	public static final String searchUrl = host + "/index/search?p=1";
	public static final String UPLOAD_URL = host + "/index/uppic?p=1";
	public static final String imageUploadUrl = host + "/imgupload/";
	/**
	 * The only address not built from host, so moving host does not move where uploaded images are
	 * read from.
	 */
	public static final String uploadedImageBaseUrl = "https://a.quizhost.example/data/uploaded-files/big/";

	// ---- 测试、闯关、比赛、付费 ----
	public static final String quizLoadUrl = host + "/quiz/question/[ID].html?p=1";
	/**
	 * [ID] is replaced the same way as in quizLoadUrl; 9 gives host +
	 * "/quiz/quizresult/9.html?p=1".
	 */
	public static final String quizFinishedUrl = host + "/quiz/quizresult/[ID].html?p=1";
	public static final String seeAnswerCheckUrl = host + "/quiz/seeanswerpay";
	public static final String read_question_url = host + "/match/match?p=1&id=[m_id]&q_no=[q_no]";
	/**
	 * Example: level 2, index 0 and q_no 5 give host + "/match/match?p=1&level=2&index=0&q_no=5";
	 * any placeholder left unreplaced stays in the URL as its bracketed text.
	 */
	public static final String matchByLevelUrl = host + "/match/match?p=1&level=[level]&index=[index]&q_no=[q_no]";
	public static final String matchListUrl = host + "/match/matchlist?p=1";
	public static final String payForJoinMatchUrl = host + "/match/payforjoinmatch";
	public static final String payForScoreUrl = host + "/index/payforscore?p=1";
	/**
	 * Same path as rankAppUrl.
	 */
	public static final String appScoreUrl = host + "/index/appscore?p=1";

	// ---- 小组、话题 ----
	public static final String groupListUrl = host + "/group/group/?p=1";
	public static final String groupTopicUrl = host + "/group/topic?p=1";
	public static final String groupCommentUrl = host + "/group/comment?p=1";
	public static final String groupCommentDealUrl = host + "/group/commentdeal?p=1";
	/**
	 * Same address as groupCommentDealUrl.
	 */
	public static final String groupCommentActionUrl = host + "/group/commentdeal?p=1";
	public static final String praiseUrl = host + "/index/praise?p=1";
	public static final String joinGroupUrl = host + "/group/joingroup?p=1";
	public static final String editTopicUrl = host + "/group/edittopic?id={g_id}&p=1";

	// ---- 关注、私信 ----
	public static final String myFollowUrl = host + "/app/showmyfollow";
	public static final String followMeUrl = host + "/app/showfollowme";
	public static final String newMessageUrl = host + "/app/newmessage";
	public static final String messageUrl = host + "/app/message";
	public static final String inboxUrl = host + "/myprofile/message.html?p=1";
	public static final String deleteMessageUrl = host + "/message/delete?p=1";

	// ---- 第三方平台（占位） ----
	public static final String qqAppId = "YOUR_QQ_APP_ID";
	public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
	public static final String apiSecret = "YOUR_WECHAT_APP_SECRET";
	public static final String tencentAppId = "YOUR_WECHAT_PARTNER_ID";

	/** 登录输入框的邮箱后缀提示 */
	public static final String[] emailDomains = {"@qq.com", "@163.com", "@126.com", "@sina.com", "@sohu.com",
			"@139.com", "@yeah.net", "@foxmail.com", "@hotmail.com", "@gmail.com"};

	// ---- 当前用户 ----
	public static LoginUserInfo loginUserInfo;
	public static SpecificUserInfo specificUserInfo;
	public static CurrentUserInfo currentUserInfo;
	/** 当前用户 id（登录后为 uid/user_id） */
	public static String stateFlag;
	public static String uid;
	public static String password;
	public static int loginType;
	public static int loadCount;
	public static boolean loggedIn;
	public static boolean guestMode;
	public static boolean accountChanged;
	public static boolean autoLogin;

	// ---- 消息、任务数（字符串数字） ----
	public static String msgNum;
	/**
	 * These counts are kept as strings, so an unset one is null rather than "0"; any reader that
	 * parses them has to handle null and non-numeric text, as ViewAnswerConfirmListener does for
	 * the score.
	 */
	public static String tixinNum;
	public static String taskNum;
	public static String unfollowNum;
	public static String atNum;
	public static String unpraiseNum;
	public static int pendingCount;
	public static int retryTimes;
	public static String loginFlagText;

	// ---- 屏幕之间传递的状态 ----
	public static Dialog loadingDialog;
	/** 设备推送 token */
	public static String tempFilePath;
	/** 登录后返回的页面和 id */
	public static String appVersion;
	public static String deviceId;
	public static String returnActivity;
	public static String returnId;
	public static String userSignature;
	public static String userAvatarUrl;
	public static String pushToken;
	public static String lastPageUrl;
	public static String userGender;
	public static String userCity;
	public static String userBirthday;
	public static String userEmail;
	public static String puzzleId;
	public static String puzzleType;
	public static String clueScore;
	public static String userToken;
	public static String userPhone;
	public static String userLevel;
	public static String lastErrorMessage;
	public static String answerProgress;
	public static String value;
	public static String configValue;
	public static Object savedState;
	public static Object savedData;
	public static int counter;
	public static int maxItems;
	/** 每答多少题出一次广告位（服务器 appAdper） */
	public static int maxCount = 10;
	/**
	 * isGuest is a separate field from guestMode, and syncPending from pendingSync; writing one
	 * never changes the other.
	 */
	public static boolean isGuest;
	public static boolean notificationsEnabled;
	public static boolean adsEnabled;
	public static boolean nightMode;
	public static boolean debugEnabled;
	public static boolean pendingSync;
	public static boolean syncPending;
	public static boolean updateAvailable;
	public static boolean updateChecked;
	public static boolean offlineMode;
	public static boolean vibrationEnabled;
	public static boolean soundEnabled;
	public static boolean shouldBeKilled;
	public static boolean serverStatusReceived;
	public static boolean firstLaunch;
	public static boolean downloadActive;
	public static boolean useAltArrays;
	public static boolean topicDeleted;
	public static boolean mainActivityRunning;
	public static boolean STOP_THREADS;

	// ---- 缓存 ----
	public static final TreeMap sortedCache = new TreeMap();
	/**
	 * A raw HashMap with no locking, so threads that share it must synchronize themselves;
	 * sortedCache above is a TreeMap, so its keys must be mutually comparable and non-null.
	 */
	public static final Map emojiCache = new HashMap();
	/**
	 * Another name for the same map object, so an entry put through either name is visible through
	 * both.
	 */
	public static final Map emotionMap = emojiCache;
	/** Emoji bitmaps decoded from assets (RankAndEmojiAdapter), by item name; an eighth of the heap. */
	public static final cache.LruMemoryCache memoryCache = new cache.LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));
}
