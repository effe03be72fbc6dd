package config;

import app.config.AppConstants;

import com.cysania.iq.client.domain.SpecificUserInfo;

/**
 * AppConfig shares every static field of AppConstants (it extends it), so AppConfig.stateFlag and
 * AppConstants.stateFlag are one field. It adds the few URLs and flags only its callers name, and a
 * small settings object for the payment/statistics helpers (getInstance().enabled, fallbackEnabled).
 */
public class AppConfig extends AppConstants {

	public static final String URL_ADD_QUES = host + "/index/add?p=1";
	public static final String addUrl = URL_ADD_QUES;
	public static final String URL_TAG = host + "/app/tag";
	public static final String followUrl = host + "/follow/follow?p=1";
	public static final String checkEmailUrl = host + "/member/checkemail?p=1";
	public static final String checkJoinedUrl = host + "/match/checkjoined?p=1";
	public static final String getTaskUrl = host + "/member/gettask?p=1";
	public static final String registerUrl = host + "/member/register?p=1";
	public static final String feedbackUrl = host + "/app/feedback";
	public static final String quizAnswerSeeUrl = host + "/quiz/seeanswer?p=1";

	/** 专题进度 "m_id:已答数:总数" */
	public static String searchKeyword;
	public static boolean isLoggingIn;
	public static boolean topicUpdated;
	public static String cookie;
	public static String cachedValue;
	public static String userId;
	/** 登录后取到的个人资料 */
	public static SpecificUserInfo userInfo;

	private static final AppConfig INSTANCE = new AppConfig();

	/** 统计上报是否开启 */
	public boolean enabled = false;
	/** 页面未创建时是否回一个默认结果 */
	public boolean fallbackEnabled = true;

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	public static AppConfig instance() {
		return INSTANCE;
	}

	public boolean isEnabled(Object key) {
		return enabled;
	}
}
