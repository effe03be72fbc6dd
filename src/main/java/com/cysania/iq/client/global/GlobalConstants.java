/*
 * Gathers server addresses, emoji tables, an image cache and mutable run-time state as public
 * static fields. Every URL constant is SERVER_URL joined to a path when the class loads, so HOST
 * decides every address. The fields after the URLs are plain mutable statics with no locking, open
 * to any code in the process. Their values last until the process dies and are shared across
 * threads without synchronization.
 */
package com.cysania.iq.client.global;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.cysania.iq.client.domain.CurrentUserInfo;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.domain.SpecificUserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局常量与全局状态（com.cysania.iq.client.base.* 这一代页面使用）。
 * 服务器与 net.ellazo.ApiClient 相同；图片走 CDN_HOST。
 */
public class GlobalConstants {

	/** 主站域名（不带协议） */
	public static final String HOST = "www.quizhost.example";
	/** 图片/静态文件域名（不带协议） */
	public static final String CDN_HOST = "a.quizhost.example";
	public static final String SERVER_URL = "https://" + HOST;
	/**
	 * Also a compile-time constant, built from CDN_HOST the same way.
	 */
	public static final String SERVER_IMG_URL = "https://" + CDN_HOST;
	/** 缩略图后缀 */
	public static final String CDN_VER = "!33.jpg";
	/** 头像：PORTRAIT_URL + 图片 id + ".jpg" */
	public static final String PORTRAIT_URL = SERVER_IMG_URL + "/data/uploaded-files/big/";

	/**
	 * Most addresses already carry a query such as ?p=1 or ?unuseful=1, so extra parameters must
	 * be joined with &. FENGMIAN_URL, METION_NUM_URL, SEARCH_SOME_QUESTION_URL, UPLOAD_TOPIC_URL
	 * and PAYFORJOINMATCH have no query.
	 */
	public static final String LOGIN_URL = SERVER_URL + "/index/login?p=1";
	public static final String LOGOUT_URL = SERVER_URL + "/member/logout1?p=1";
	public static final String GET_USERINFO_URL = SERVER_URL + "/app/userinfo?unuseful=1";
	public static final String FENGMIAN_URL = SERVER_URL + "/app/fengmian";
	public static final String METION_NUM_URL = SERVER_URL + "/app/loadnum";
	public static final String SIGN_STATA_URL = SERVER_URL + "/app/signrecord?p=1";
	public static final String SUBMIT_CHECK_IN_URL = SERVER_URL + "/index/signin?p=1";
	public static final String SUBMIT_GET_TASK_URL = SERVER_URL + "/member/gettask?p=1";
	public static final String TOPRANK_URL = SERVER_URL + "/app/toprank?unuseful=1";
	public static final String FOLLOW_USER_URL = SERVER_URL + "/follow/follow?p=1";
	public static final String UNFOLLOW_USER_URL = SERVER_URL + "/follow/delete?p=1";
	public static final String MESSAGE_URL = SERVER_URL + "/myprofile/message.html?p=1";
	public static final String WRITE_MESSAGE_URL = SERVER_URL + "/myprofile/writemessage.html?p=1";
	public static final String DELETE_WECHAT_URL = SERVER_URL + "/message/delete?p=1";
	public static final String REPORT_URL = SERVER_URL + "/index/reportsubmit?p=1";
	public static final String SEARCH_URL = SERVER_URL + "/index/search?p=1";
	public static final String SEARCH_SOME_QUESTION_URL = SERVER_URL + "/app/question";
	public static final String SHOW_MY_QUESTION_URL = SERVER_URL + "/member/question/?p=1";
	public static final String QUESTION_COLLECTION_URL = SERVER_URL + "/index/showfavorite?p=1";
	public static final String JOIN_OR_EXIT_GROUP_URL = SERVER_URL + "/group/joingroup?p=1";
	/**
	 * Ends in a slash with no query, so callers append the rest of the path directly.
	 */
	public static final String UPLOAD_TOPIC_URL = SERVER_URL + "/imgupload/";
	public static final String MATCH_LIST = SERVER_URL + "/match/matchlist?p=1";
	public static final String CHECK_JOIN_URL = SERVER_URL + "/match/checkjoined?p=1";
	public static final String PAYFORJOINMATCH = SERVER_URL + "/match/payforjoinmatch";

	/** 表情文字（[文字] 对应 CDN 上的 gif） */
	public static final String[] bobo = {};
	public static final String[] face = {};
	public static final String[] babycat = {};
	public static final String[] ldw = {};
	public static final String[] tsj = {};
	public static final String[] jx2 = {};
	/**
	 * final fixes only the map reference. Entries can still be added or removed at run time, and
	 * HashMap has no synchronization, so concurrent writers need their own locking.
	 */
	public static final Map<String, String> imgUrlMap = new HashMap<String, String>();
	public static final Map<String, String[]> emojiPath = new HashMap<String, String[]>();
	/**
	 * LruCache with maxSize 100 and the default sizeOf counts entries, not bytes: putting a 101st
	 * bitmap evicts the least recently used one.
	 */
	public static final LruCache<String, Bitmap> mImageControlUtils = new LruCache<String, Bitmap>(100);

	/** 按钮半透明值 */
	public static final int setAlpha = 150;
	/**
	 * Same value as setAlpha; on Android's 0–255 alpha scale, 150 is about 59% opaque.
	 */
	public static final int alp = 150;

	// ---- 当前用户 ----
	public static LoginUserInfo mLoginUserInfo;
	public static CurrentUserInfo mCurrentUserInfo;
	public static SpecificUserInfo mSpecificUserInfo;
	public static String mCurrentUserId;
	/**
	 * Starts false until assigned, like every boolean below; the object and String fields here
	 * start null.
	 */
	public static boolean ISVISITOR;
	public static String ANDROID_TOKEN;

	// ---- 数量角标（字符串数字） ----
	public static String TASK_NUM;
	/**
	 * Counts are kept as strings, so arithmetic needs a parse first, and null means not yet set.
	 */
	public static String MSG_NUM;
	public static String TIXIN_NUM;
	public static String NEW_FANS_NUM;
	/**
	 * Unlike the string counts above, this one is an int and starts at 0.
	 */
	public static int OTHER_TASK_NUM;

	// ---- 页面之间的状态 ----
	public static AlertDialog authorityDialog;
	public static boolean MAINACTIVITY;
	public static boolean TOPICSINGROUP;
	public static boolean exitAccount;
	public static boolean isRefresh;
	public static boolean REFRESH;
	public static boolean ISCHILD;
	public static String type;
	public static String id;
	public static String changString;
	public static String CludeIndex;
	public static String ClueLevel;
	/** 买提示花费的学识（数字字符串） */
	public static String TipsScore = "0";
}
