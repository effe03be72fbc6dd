/*
 * Shows one quiz question opened from the collection screen and lets the user answer it, rate it,
 * like it, bookmark it, share it, and pay for a hint or the worked analysis. onCreate reads the
 * cached ProblemInfo and posts GET_PROBLEM_OK, whose case stores it in _problemInfo and calls
 * bindProblemUIData to build either lettered choice buttons or fill-in letter boxes with option
 * buttons. Server requests run on NetUtils.pool or NetworkTools.executorService and report back by
 * posting a Message to mainActivityHandler (named codes) or handler (mostly bare numbers); both
 * were created on the main thread, so their handleMessage code may touch views. Per-question flags
 * such as hasQues, hasQuesN, hasTip and hasRanked block repeat answers and ratings and are cleared
 * by getNextQuestion. The category tag, star filter and score figures sit in static fields shared
 * by every instance.
 */
package com.cysania.iq.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysania.iq.client.activities.BuyCoinActivity;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.bean.CommentDealResult;
import com.cysania.iq.client.bean.ShowAnswerTrueResult;
import com.cysania.iq.client.bean.ShowTipsResult;
import com.cysania.iq.client.bean.TaskStatusResult;
import com.cysania.iq.client.common.CheckNetwork;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.common.PlaySound;
import com.cysania.iq.client.domain.AnalysisInfo;
import com.cysania.iq.client.domain.ProblemInfo;
import com.cysania.iq.client.domain.UserInfo;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.model.User;
import com.cysania.iq.client.net.NetUtils;
import com.cysania.iq.client.net.ReqUrl;
import com.cysania.iq.client.problempool.ProblemAPIs;
import com.cysania.iq.client.ui.LoadingCircleView;
import com.cysania.iq.client.urlpath.UrlPath;
import com.cysania.iq.client.utils.AnimaUtils;
import com.cysania.iq.client.utils.SharedPrefData;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.value.ConstantsValue;
import com.cysania.iq.client.value.GloalValue;
import com.cysania.iq.client.widget.MyAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.umeng.update.UmengUpdateAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Lifecycle hooks here only forward onResume and onPause to the analytics agent; the rest of the
 * behaviour is driven by click listeners and the three Handler fields.
 */
public class MainActivityForCollection extends Activity{
	protected static final String TAG = "MainActivity";
	/**
	 * Preference wrapper built in onCreate; this class uses it only for the rating-reward counter,
	 * which handler code 23 counts down and getUserSignInfo resets to 10.
	 */
	private SharedPrefData spd;
	private Button btn_analysis, btn_hint;
	private Button  t_btAnswer;
	private String topicId;
	private LinearLayout llayoutAnswerArea;//答案区域
	private ColorStateList answerTextColor;
	/**
	 * Text size for the lettered choice buttons; answerTextSizeBlank below is used for the fill-in
	 * boxes and their option buttons.
	 */
	private Float answerTextSize = 21f;
	private Float answerTextSizeBlank = 24f;
	private TextView qId, qTagmicro_1, qTagmicro_2, qType;//头部信息里
	private TextView qType2;//头部信息原创
	private RelativeLayout mainView;
	private RelativeLayout guideFirst;//第一次引导
	private ImageView guideKnow;//第一次引导
	private ImageView guideBg;//引导界面图
	private ArrayList<Button> lstAnswerButton;//答案框按钮列表
	private ArrayList<Button> lstQuestionButton;//选项按钮列表
	private TextView tvLoadMore;
	private TextView tv_problemContent;    //问题
	private TextView tvScore;              //学识
	private ImageView imgNext, imgShare;   //下一题，分享
	private GifImageView imgProblem;       //问题图片
	private ImageView imgFavorite;         //收藏图片
	private ImageView imgviewMine;         //我的图片
	private ImageView imgviewSelected;     //已选择
	private TextView tvPraise;             //点赞
	private ImageView ivPraise;            //点赞图片
	private LinearLayout llPraise;         //点赞区域
	private LinearLayout llayoutLoadMore;
	private MyAdapter adpMy;
	/**
	 * Sized 20 in onCreate, so a fill-in question can have at most 20 boxes. bindProblemUIData
	 * writes -1 into each slot it uses, and listenerItem stores the option index when box i is
	 * filled.
	 */
	private int[] arrLinkedNum;		//选项与答案框关系数组，关系值为选项list的index
	private FrameLayout fl;		//评分Frame
	private RatingBar rtbarRating;	//评分组件
	private int intRatingScore;		//评分分数
	private EditText etAnswer;
	private UMSocialService mController;
	private ProblemInfo _problemInfo;
	private UserInfo _userInfo;
	/**
	 * Recomputed by scanning for the first empty box in both fill-in listeners and zeroed by
	 * clearState; it is not kept in step between scans.
	 */
	private int currentItem;//答案区域内的第x个格子
	/**
	 * Reset to false and then set from info.getIsopen() on each bind; while true, no answer
	 * controls are built and the hint and analysis buttons only show a toast.
	 */
	private Boolean isOpen = false;
	/**
	 * Set once a sign-in succeeds in showSignSuccessToast; while it stays false, each
	 * GET_USER_INFO_OK starts another getUserSignInfo check.
	 */
	private Boolean todaySign = false;
	/**
	 * Static, so the chosen category outlives this instance. setTag writes both tag and
	 * selectedTag, but getNextQuestionByStar writes only selectedStar, so star can differ from
	 * selectedStar.
	 */
	private static String tag = "随机";
	private static String star = "0";
	/**
	 * Id sent as q_id with each next-question request; it starts at a fixed literal and
	 * bindProblemUIData replaces it with the bound problem's id.
	 */
	private String currentQuesId= "58671";
	/**
	 * Replaced by each showloaddialog call; the handlers dismiss whichever instance is current, so
	 * a wait message must be handled before the message that dismisses it.
	 */
	private Dialog dlgLoading;
	private static String selectedTag = "随机";
	private static String selectedStar = "0";
	/**
	 * Adjusted locally by handler codes 7, 11 and 23 and exposed as text through getIntUserScore;
	 * it is static, so all instances share one value.
	 */
	private static int intUserScore;  //用户总学识
	boolean isExit;
	private static String strScore = "?"; //用户总学识
	private static String strExp = "0"; //用户总经验
	private static Boolean IsVip = false;  //判断用户是不是会员
	private static String Jlxs = "0";     //纪录学识
    /**
     * Read by the switches in handler codes 7 and 11; showPayForAnalysis sets it to "puTong" when
     * the server reports the daily free limit as reached.
     */
    private String stringUserType;//用户类型
	/**
	 * Box count of the current fill-in question; 0 means no fill-in layout is active, and
	 * submitAnswer and MonitorThread skip sending while it is 0.
	 */
	private int answernum = 0;               //答案数量
	private static final String quesTag_Umeng = "from_umeng";
	/**
	 * The message codes below are switched on by mainActivityHandler; handler tests bare numbers,
	 * and SHOW_WAITING_DLG, SHOW_GUIDE and DISMISS_WAITING_DLG are the only constants here that it
	 * tests by name.
	 */
	private static final  int BIND_RIGHT_USER_INFO = 200 ;
	private static final int SET_DEFAULT_PICTURE = 102;//设为默认封面
	private static final int CANCEL_DEFAULT_PICTURE = 105;//取消默认封面
	private static final int SHOW_WAIT_DLG = 106;
	protected static final int DOWNLOAD_IMG_SUCCESS = 103;
	protected static final int SHOW_GUIDE = 27;
	protected static final int SHOW_WAITING_DLG=26;
	protected static final int DOWNLOAD_IMG_FAIL = 104;
	protected static final int DISMISS_WAITING_DLG = 15;

	protected static final int DOWNLOAD_ANAYLYSIS_IMG_SUCCESS = 123;
    private static final int SET_ANALYSIS_DEFAULT_PICTURE = 122;
    private static final int CANCEL_ANALYSIS_DEFAULT_PICTURE = 121;
	protected static final int DOWNLOAD_ANAYLYSIS_IMG_FAIL = 124;
	private static final int BIND_PROBLEMUI_ERROR = 134;


	protected static final int GET_PROBLEM_ERROR = 100;
	protected static final int GET_PROBLEM_OK = 101;
	protected static final int GET_USER_INFO_ERROR = 108;
	protected static final int GET_USER_INFO_OK = 109;
	protected static final int GET_ANSLYSIS_ERROR = 110;
	protected static final int PAY_FOR_ANALYSIS = 112;
	protected static final int PAY_FOR_ANALYSIS_ERROR = 113;
	protected static final int SHOW_ANALYSIS_DIRECTLY = 111;
	protected static final int SCORE_OVER = 114;
	protected static final int LOOK_TIPS_ERROR = 115;
	protected static final int SHOW_TIPS_DIRECTLY = 116;
	protected static final int PAY_SCORE_FOR_TIPS = 117;
	protected static final int PAY_SCORE_FOR_TIPS_ERROR = 118;
	protected static final int PAID_FOR_TIPS = 119;
	protected static final int ACCOUNT_ERROR = 120;
	protected static final int ANSWER_QUESTION_SUCCESS = 125;
	protected static final int ANSWER_QUESTION_WRONG = 126;
	protected static final int ANSWER_QUESTION_SEEANSWER = 128;
	protected static final int ANSWER_QUESTION_REPEAT = 127;
	protected static final int ANSWER_QUESTION_DEFAULT = 129;
	protected static final int CATEGORY_DONE = 107;
	protected static boolean FIRST_INIT = true;
	private  static final int SHOW_GUIDE_ACTIVITY = 130;
    protected static final int SHOW_SIGN_DIALOG = 131;
	protected static final int SIGN_SUCCESS = 132;
	protected static final int SIGN_SIGNED = 133;
	/**
	 * Absolute path of the downloaded question image, set in the DOWNLOAD_IMG_SUCCESS case;
	 * favorite copies this file and ImageViewDialog receives it.
	 */
	private String imgFileLocalPath;  //图片本地地址
	private RightFragment rightFragment;
	private Fragment fragRight;
 	/**
 	 * Answered flag for choice questions: listenerAnswer sets it before the request goes out, so a
 	 * second tap shows the already-answered dialog. getNextQuestion and handler code 1 clear it.
 	 */
 	private Boolean hasQues = false;
 	/**
 	 * Cost multiplier from the score table; handler code 11 applies it when booleanIsEmail is
 	 * false.
 	 */
 	private double notcheck;
 	/**
 	 * Only changes the wording of the already-answered dialog in listenerAnswer; getNextQuestion
 	 * clears it.
 	 */
 	private Boolean hasTip = false;
	/**
	 * Answered flag for fill-in questions: it is set just before AnswerQuestion so a complete
	 * answer is sent once. While true, both fill-in listeners show the already-answered dialog
	 * instead of editing boxes.
	 */
	private Boolean hasQuesN = false;
	/**
	 * Initialised to this during construction, so it is the activity context used for toasts and
	 * the fallback choice buttons.
	 */
	private Context ctxCurrent = this;
  	private String checkSign;
	/**
	 * Chooses between the full analysis cost and the cost scaled by notcheck in handler code 11;
	 * it starts true and is not changed in this class.
	 */
	private boolean booleanIsEmail = true;
	/**
	 * Read by handler code 11 to charge the flat answered cost, and by showPayForAnalysis to show
	 * the answered-correctly label.
	 */
	private boolean answeredSuccess = false;
	private JSONObject praiseObject;
	/**
	 * Discount factors from the score table, multiplied into the hint cost by handler code 7 for
	 * member and life-member users.
	 */
	private double memberDiscont;
	private double lifeMemberDiscont;
	private ImageView icon_analysis_like;
	private ScrollView scroviewArea;
	protected boolean isPng;
	private String isLike;  //一道题的喜欢状态
	private View.OnClickListener listenerAnswer;
	private View.OnClickListener listenerItem;
	private  View.OnClickListener listenerText;
	/**
	 * Set by performed() and cleared at the end of bindProblemUIData.
	 */
	private boolean pic_performed = false;
	/**
	 * Share message text; bindProblemUIData overwrites it with the tag-stripped question content,
	 * and shareMethod cuts it to 110 characters.
	 */
	private String questionStrForShare = "Question is ...";
	/**
	 * Star count copied from the difficulty bar after binding; the rating dialog starts its own
	 * bar at this value.
	 */
	private int ratingBarNum = 0;
	/**
	 * Set by the rating dialog's confirm task right after it queues rank, and cleared by
	 * getNextQuestion; while true the rating frame only shows a toast.
	 */
	protected boolean hasRanked = false;
	private boolean click = true;
	private LoadingCircleView loadingCircleView;
	/**
	 * Count of days already signed this week, computed by showSignDialog before signing in;
	 * showSignSuccessToast uses it to choose the day image.
	 */
	private int signDays = 0;
	private int signScore;
	/**
	 * Reward and cost values loaded from the score table in getUserSignInfo; they stay 0 until
	 * that request succeeds.
	 */
	private int answered;
 	private int putong;
	private int yuanchuang;
	private  int jingpin;
 	private int qiandao1;
	private int qiandao2;
	private int qiandao3;
	private int qiandao4;
	private int qiandao5;
	private int qiandao6;
	private int qiandao7;
	private int tips;

	String appID = "YOUR_WECHAT_APP_ID";
 	/**
 	 * Its uid is appended to every shared question link in shareMethod.
 	 */
 	private User userCurrent = User.getInstance();
 	/**
 	 * Like state handed to ImageViewDialog: true means the question is not yet liked.
 	 * bindProblemUIData and clickPraise keep it in step with isPraise.
 	 */
 	private boolean isClickLike = true;
 	private int favoritelock = 0;
	/**
	 * Static reference to the newest instance; each onCreate overwrites it and this class does not
	 * clear it.
	 */
	public static MainActivityForCollection g_activityInstance = null;

	private MyApplication application;

	private ImageView analysisImg;

	TaskStatusResult result;
	private TextView tv_power1;
	private TextView tv_power2;
	private TextView tv_power3;
	private TextView tv_power4;
	private TextView tv_power5;

	// 图片下载进度，msg.what 为进度值
	public Handler imgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Created during construction on the main thread, so this runs there and the progress
			// view can be updated from download code posting on any thread.
			loadingCircleView.setProgress(msg.what);
		}
	};

	/**
	 * Sets up window tint, the share and update SDKs, sounds and views, then queues the problem.
	 * The SHOW_WAIT_DLG post and the GET_PROBLEM_OK post both wait in the main queue until
	 * onCreate returns and then run in that order, so the loading dialog exists before
	 * GET_PROBLEM_OK dismisses it, and the button lists built below exist before bindProblemUIData
	 * fills them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        application = (MyApplication) getApplication();
        g_activityInstance = this;
        // Translucent status and navigation bars with a tinted status bar from KitKat on; older
        // releases keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.bar_background);
 		}
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		spd = new SharedPrefData(getApplicationContext(), -1);
        UmengUpdateAgent.update(this);
   		answerTextColor = getBaseContext().getResources().getColorStateList(R.color.main_text);
		overridePendingTransition(R.anim.fade, R.anim.hold);
		PlaySound.init(this);
		setContentView(R.layout.activity_main_collection);
		scroviewArea = (ScrollView) findViewById(R.id.scollview);
		// Posted rather than called directly, so the dialog is created after setContentView and
		// the view setup below have run.
		mainActivityHandler.sendEmptyMessage(SHOW_WAIT_DLG);
		initView();
		initListener();
 		lstAnswerButton = new ArrayList<Button>();
		lstQuestionButton = new ArrayList<Button>();
		// Fixed capacity for the box-to-option links; a fill-in question with more than 20 boxes
		// would not fit.
		arrLinkedNum = new int[20];
		String intentTag =  getIntent().getStringExtra("tag");
		// Only the from_collection entry path loads a problem here; with any other tag nothing is
		// posted and the queued wait dialog stays up.
		if(intentTag.equals("from_collection")){
   			_userInfo = ((MyApplication) getApplication()).getUserInfo();
			imgFavorite.setImageResource(R.drawable.main_collect_after);
			// The problem comes from the application cache, not the network. If the cache holds
			// nothing, GET_PROBLEM_OK carries null and bindProblemUIData answers with
			// BIND_PROBLEMUI_ERROR.
			ProblemInfo problem = (ProblemInfo) application.getCache("collection_problem");
			Message msg = Message.obtain();
			msg.what=GET_PROBLEM_OK;
			msg.obj = problem;
			mainActivityHandler.sendMessage(msg);
		}

 	}

    /**
     * Pairs with onPause so the analytics agent sees the session start and end.
     */
    @Override
	public void onResume() {
 		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Binds view fields and also switches the static UrlPath.GET_PROBLEM endpoint by the saved
	 * language: "0", which is also the default when the key is missing, picks GET_PROBLEM_ZH_CN
	 * and any other value GET_PROBLEM_ZH_TW. The change is global, so it affects every later
	 * caller of that field.
	 */
	private void initView() {
		SharedPreferences sp = getSharedPreferences("Settings", Context.MODE_PRIVATE);
		String language = sp.getString("language", "0");
		if ("0".equals(language)) {
			UrlPath.GET_PROBLEM = UrlPath.GET_PROBLEM_ZH_CN;
		} else {
			UrlPath.GET_PROBLEM = UrlPath.GET_PROBLEM_ZH_TW;
 		}

		loadingCircleView = (LoadingCircleView) findViewById(R.id.loading_cirle_view);
		loadingCircleView.setVisibility(View.GONE);
		//引导部分
		fl = (FrameLayout) findViewById(R.id.fl_rt);
 		mainView = (RelativeLayout) findViewById(R.id.reletiveLayout_unlock);
		guideFirst = (RelativeLayout) findViewById(R.id.rl_guide_first);
		guideKnow = (ImageView) findViewById(R.id.iv_iknow);
		guideBg = (ImageView) findViewById(R.id.iv_guide_bg);
		llayoutAnswerArea = (LinearLayout) findViewById(R.id.answerarea);
		tv_problemContent = (TextView) findViewById(R.id.problem_content);
		qId = (TextView) findViewById(R.id.tv_question_number);
		qTagmicro_1 = (TextView) findViewById(R.id.tv_tagmicro_1);
		qTagmicro_2 = (TextView) findViewById(R.id.tv_tagmicro_2);
		qType = (TextView) findViewById(R.id.tv_type);
		tv_power1 = (TextView) findViewById(R.id.tv_power1);
		tv_power2 = (TextView) findViewById(R.id.tv_power2);
		tv_power3 = (TextView) findViewById(R.id.tv_power3);
		tv_power4 = (TextView) findViewById(R.id.tv_power4);
		tv_power5 = (TextView) findViewById(R.id.tv_power5);
 		qType2 = (TextView) findViewById(R.id.tv_type2);//原创标签
		tvScore = (TextView) findViewById(R.id.xueshitv);
		imgviewSelected = (ImageView) findViewById(R.id.iv_select);
		imgFavorite = (ImageView) findViewById(R.id.like_it);
		imgShare = (ImageView) findViewById(R.id.share);
		btn_analysis = (Button) findViewById(R.id.btn_analysis);
		btn_hint = (Button) findViewById(R.id.btn_hint);
		imgNext = (ImageView) findViewById(R.id.iv_next);
 		// Created in code and not added to the layout; only the fallback choice buttons write into
 		// it.
 		etAnswer = new EditText(this);
 		imgProblem = (GifImageView) findViewById(R.id.img_problem);
		// Hidden until an image download or the placeholder codes make it visible.
		imgProblem.setVisibility(View.GONE);
		tvPraise = (TextView) findViewById(R.id.tv_praise);
		ivPraise = (ImageView) findViewById(R.id.iv_praise);
		llPraise = (LinearLayout) findViewById(R.id.ll_praise);
 		tvScore = (TextView) findViewById(R.id.xueshitv);
		rtbarRating = (RatingBar) findViewById(R.id.coitem_star);
 	};

	/**
	 * Builds the three listeners that bindProblemUIData attaches to dynamic buttons (listenerText
	 * for answer boxes, listenerItem for fill-in options, listenerAnswer for choices) and wires
	 * the fixed views. It runs in onCreate before any bind, since buttons built earlier would
	 * receive null listeners.
	 */
	private  void initListener(){
		// Returns a letter from a filled answer box to its option button: arrLinkedNum[index]
		// names the option that filled this box, so its text is copied back and the option
		// re-enabled, then the box is cleared. Example: box 2 holding "C" from option 5 gives
		// option 5 the text "C" again and leaves box 2 empty.
		listenerText = new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("len text:hasQuesN?" + String.valueOf(hasQuesN));
				PlaySound.startMusicButton();
				if(hasQuesN == false){
					final Button tempbt = (Button) v;
					tempbt.setClickable(false);
					try {
						// The catch below logs the out-of-bounds case, for example when the box is
						// not in lstAnswerButton (index -1) or its link is still -1.
						final int index = lstAnswerButton.indexOf(tempbt);
						// This scan only records the first empty box in currentItem; the letter is
						// returned to its option below regardless of what it finds.
						for (int i = 0; i < answernum; i++) {
 							if(lstAnswerButton.get(i).getText().toString().equals("") ||  lstAnswerButton.get(i).getText().toString() == null ){
								currentItem = i;
								tempbt.setClickable(false);
								break;
							}
						}
						Button qbt = lstQuestionButton.get(arrLinkedNum[index]);
						qbt.setClickable(true);
						if(!tempbt.getText().toString().equals("") || tempbt.getText().toString() != null){
							qbt.setText(tempbt.getText());
						}
						tempbt.setText("");
 					} catch (Exception e) {
							e.printStackTrace();
							Log.e("initView@MainActivity", "Listener:textlistener  index out of bounds!");
						}
					}else{
						// Shown instead of editing boxes once hasQuesN is set for this question.
						final AlertDialog dlg3 = new AlertDialog.Builder(MainActivityForCollection.this).create();
						dlg3.show();
						Window window3 = dlg3.getWindow();
						window3.setContentView(R.layout.dialog_answed);
						System.out.println("这是在listenerText显示dialog--》您已经打过该题");
						ImageView close3 = (ImageView) window3.findViewById(R.id.iv_close);
						close3.setOnClickListener(new OnClickListener() {
							@Override
 							public void onClick(View v) {
								dlg3.dismiss();
							}
						});
					}
			}
		};
 		// Moves a tapped option into the first empty answer box: the box gets the option's text
 		// and becomes clickable, arrLinkedNum records which option filled it, and the option is
 		// blanked and disabled. If every box is already full, nothing moves. submitAnswer then
 		// runs after each tap and sends only once the boxes form a complete answer.
 		listenerItem = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlaySound.startMusicButton();
				System.out.println("lin item hasques?"+hasQuesN);
				if(hasQuesN == false){
					Button tempbt = (Button) v;
  						for (int i = 0; i < lstAnswerButton.size(); i++) {
							String bttext = lstAnswerButton.get(i).getText().toString();
							if(bttext.equals("") || bttext == null ){
								currentItem = i;
   								changeText(currentItem, tempbt.getText().toString());
								// Stored so listenerText can later give the letter back to this
								// exact option button.
								arrLinkedNum[currentItem] = lstQuestionButton.indexOf(tempbt);
								tempbt.setText("");
 								tempbt.setClickable(false);
								break;
							}
						}
   					submitAnswer();
 				}else{
					AlertDialog dlg3 = new AlertDialog.Builder(MainActivityForCollection.this).create();
					dlg3.show();
					Window window3 = dlg3.getWindow();
					window3.setContentView(R.layout.dialog_answed);
					System.out.println("这是在lintenerItem显示dialog--》您已经打过该题");
					ImageView close3 = (ImageView) window3.findViewById(R.id.iv_close);
					close3.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dlg3.dismiss();
						}
					});
				}
			}

			// getAnswer returns null unless the joined box text has exactly answernum characters,
			// so the request goes out only when each box holds one character. Example: answernum 4
			// with boxes "A","B","","" gives "AB", length 2, and nothing is sent; filling the last
			// two to "ABCD" sends it and sets hasQuesN, so later taps show the answered dialog.
			private void submitAnswer() {
				String useranswer = getAnswer();
				if (useranswer != null) {
					if (answernum != 0) {
						L.v(useranswer.length() + "");
						L.v(answernum + "");
						L.v(hasQuesN + "");
						if (useranswer.length() == answernum && hasQuesN == false && hasQuesN == false) {
							hasQuesN = true;
							// Each status branch of AnswerQuestion posts an ANSWER_* code whose
							// case dismisses this dialog, including the null-result and bad-JSON
							// paths.
							mainActivityHandler.sendEmptyMessage(SHOW_WAIT_DLG);
							AnswerQuestion(useranswer);
							}
					}

				}
			}
		};
		// For choice buttons. The first character of the button text is the letter, because
		// bindProblemUIData labels each button as letter, "、", space, text; a button reading "B、
		// 12" sends "B". hasQues is set and the button disabled before the request, so any further
		// tap shows the answered dialog.
		listenerAnswer = new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				PlaySound.startMusicButton();
				Log.v("MainActivity", String.valueOf(hasQues));
				if (hasQues) {
					//已经回答过
					final AlertDialog dlg3 = new AlertDialog.Builder(MainActivityForCollection.this).create();
					dlg3.show();
					Window window3 = dlg3.getWindow();
					window3.setContentView(R.layout.dialog_answed);
					// After a hint or analysis has been taken the dialog text changes to explain
					// that answering is no longer allowed.
					if(hasTip){
						TextView tvDialog = (TextView) window3.findViewById(R.id.iv_face);
						tvDialog.setText("查看解析之后，不能回答该题");
					}
					ImageView close3 = (ImageView) window3.findViewById(R.id.iv_close);
					close3.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dlg3.dismiss();
						}
					});
 				} else {
					//尚未回答
					mainActivityHandler.sendEmptyMessage(SHOW_WAIT_DLG);
					// Set before the reply arrives, so a slow or failed request still counts as
					// answered for this question until getNextQuestion clears the flag.
					hasQues = true;
					String current_click_item = ((Button) v).getText().subSequence(0, 1).toString();
					Button tmpBt = (Button)v;
					tmpBt.setClickable(false);
					tmpBt.setBackgroundResource(R.drawable.main_answer2);
					AnswerQuestion(current_click_item);
 				}
			}
		};

		// Like and unlike share one toggle; clickPraise decides the direction from the problem's
		// isPraise value.
		llPraise.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				clickPraise();
			}
		});

		// Open questions have no analysis or hint, so both buttons only show a toast for them.
		btn_analysis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isOpen){
					UIUtils.showToast("开放题暂不提供解析");
				}else{
					lookAnalysis();
				}
			}
		});

		btn_hint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isOpen){
					UIUtils.showToast("开放题暂不提供提示");
				}else{
                    lookTips();
                }
 			}
		});

 		imgShare.setOnClickListener(new OnClickListener() {
 			@Override
			public void onClick(View v) {
				shareMethod();
			}
		});

		// The rating frame opens the rating dialog once per question; hasRanked turns later taps
		// into a toast.
		fl.setOnClickListener(new View.OnClickListener() {
 			@Override
			public void onClick(View v) {
				if (hasRanked) {
 					showToast(MainActivityForCollection.this, "该题您已经评分过！");
				} else {
					showRatingDialog();
				}
			}
 			// The dialog bar starts at ratingBarNum, and the confirm button is enabled only while
 			// the user's rating rounds above 0 (0.5 rounds to 1 and enables it). Confirming queues
 			// a task that calls rank, which queues the real request; hasRanked is set right after
 			// that, before the server replies.
 			private void showRatingDialog() {
				//建立评分对话框
				final AlertDialog dlg = new AlertDialog.Builder(MainActivityForCollection.this).create();
				dlg.show();
				Window window = dlg.getWindow();
				window.setContentView(R.layout.dialog_main_ratingbar);
				ImageView yes = (ImageView) window.findViewById(R.id.iv_yes);
				RatingBar rb = (RatingBar) window.findViewById(R.id.coitem_star_main_dlg);
				rb.setRating(ratingBarNum);
				rb.setOnRatingBarChangeListener((new RatingBar.OnRatingBarChangeListener() {
					public void onRatingChanged(RatingBar ratingBar,
												float rating, boolean fromUser) {
						// Ignores programmatic changes such as the initial setRating, so only the
						// user's own touches switch the confirm button.
						if (fromUser) {
							int RatingScore = Math.round(rating);
							if (RatingScore > 0) {
								// 按钮可点击
								yes.setClickable(true);
								yes.setImageDrawable(getResources().getDrawable(R.drawable.selector_yes));
							} else {
								// 按钮不可点击
								yes.setClickable(false);
								yes.setImageDrawable(getResources().getDrawable(R.drawable.selector_yes_unclick));
							}
						}
					}
				}));
				yes.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View v) {
						dlg.dismiss();
						// Read after dismiss; Math.round gives whole stars, for example 3.5
						// becomes 4.
						intRatingScore = Math.round(rb.getRating());
						//上传数据
						NetworkTools.executorService.submit(new Runnable() {
							@Override
							public void run() {

								rank(intRatingScore);
								hasRanked = true;
							}
						});
					}
				});
				ImageView no = (ImageView) window.findViewById(R.id.iv_no);
				no.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.dismiss();
					}
				});
 			}
		});

		// Opens a full-screen ImageViewDialog only when CheckNetwork reports a connection; the
		// dialog gets the current drawable, the local file path, the id, the like state, the
		// praise count text and isPng, and is sized to the display width and height.
		imgProblem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 放大显示图片
                if (CheckNetwork.MyCheckNetworkState(MainActivityForCollection.this)) {
                    ImageViewDialog dialog = new ImageViewDialog(MainActivityForCollection.this, imgProblem.getDrawable(),
                            imgFileLocalPath, _problemInfo.getQ_id(), isClickLike, 1, tvPraise.getText().toString(), isPng);
                    dialog.show();
                    Window dialogWindow = dialog.getWindow();
                    WindowManager m = getWindowManager();
                    Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
                    WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                    p.height = d.getHeight(); // 高度设置为屏幕高度
                    p.width = d.getWidth(); // 宽度设置为屏幕宽度
                    dialogWindow.setAttributes(p);
                }
			}
		});

		// Bookmark toggle; clickCollect updates the icon at once and sends the request in the
		// background.
		imgFavorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickCollect();
			}
		});
	}

	/**
	 * Resets fill-in bookkeeping before a new layout is built; the old buttons are removed
	 * separately by llayoutAnswerArea.removeAllViews. arrLinkedNum is not cleared here;
	 * bindProblemUIData writes -1 into each slot it uses.
	 */
	private void clearState(){
		lstAnswerButton.clear();
		lstQuestionButton.clear();
		currentItem = 0;
 		answernum = 0;
	}

 	/**
 	 * Fills box index with text and makes it clickable so listenerText can take the letter back;
 	 * an index outside lstAnswerButton throws, and listenerItem passes only indexes from its own
 	 * scan.
 	 */
 	private void changeText(int index, String text){
		Button answer = lstAnswerButton.get(index);
		answer.setText(text);
		answer.setClickable(true);
	}

	/**
	 * Handles the bare-number codes. It refreshes fragRight when that is set before any branch,
	 * and the whole body sits in a catch that drops any exception, so a failing branch shows
	 * nothing.
	 */
	private Handler handler =  new Handler(){

		@Override
		public void handleMessage(Message msg) {
			System.out.println("----->执行handler.msg.what: "+msg.what);
 			try{
				if (fragRight != null) {
					((RightFragment)fragRight).update();
				}


				if(msg.what == 0)
				{
				}
				else if(msg.what == 20){
					System.out.println("--->handler 20");
					Toast.makeText(MainActivityForCollection.this, "你已经评过了，不能重复评分", Toast.LENGTH_SHORT).show();
				}
				else if(msg.what == 21){
					System.out.println("--->handler 21");
					Toast.makeText(MainActivityForCollection.this, "评分成功！", Toast.LENGTH_SHORT).show();
				}
				else if(msg.what == 22){
					System.out.println("--->handler 22");
					Toast.makeText(MainActivityForCollection.this, "网络连接错误...", Toast.LENGTH_SHORT).show();
				}
				else if(msg.what == 23){
					// Rating accepted with a reward: the toast shows +1 each time, but the local
					// score rises only while the daily counter is positive, and each such time the
					// counter drops by one, so after a reset to 10 at most 10 ratings raise
					// intUserScore.
					System.out.println("--->handler 23");
					Toast.makeText(MainActivityForCollection.this, "学识+"+"1", Toast.LENGTH_SHORT).show();
					if(spd.getPingFengLimit() > 0){
						int limit = spd.getPingFengLimit();
						spd.setPingFengLimit(limit-1);
						intUserScore += 1;
					}
				}
				else if(msg.what == 24){
					// Shown when a category has no more questions; the close image only dismisses
					// the dialog.
					dlgLoading.dismiss();
					final AlertDialog dlg = new AlertDialog.Builder(MainActivityForCollection.this).create();
					dlg.show();
					Window window = dlg.getWindow();
					window.setContentView(R.layout.dialog_question_over);
					ImageView close = (ImageView) window.findViewById(R.id.iv_over);
					close.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dlg.dismiss();
						}
					});
 				}
				else if(msg.what == SHOW_WAITING_DLG){
					showloaddialog();
				}else if(msg.what == SHOW_GUIDE){
					guideFirst.setVisibility(View.VISIBLE);
 					guideKnow.setVisibility(View.VISIBLE);
				}
                else if(msg.what == DISMISS_WAITING_DLG){
                    dlgLoading.dismiss();
                }
                else if(msg.what == 1){
                	// Shows the problem text carried in msg.obj as plain text and clears both
                	// answered flags for the new question.
                	dlgLoading.dismiss();
					Log.v("strExp314",strExp);
					Log.d("DEbug", "dialogdismiss and binddata start");
					String problemContent = (String)msg.obj;
					Log.d("DEbug", problemContent);

					Spanned sp1 = Html.fromHtml(problemContent,null,null);
					tv_problemContent.setText(problemContent);
					System.out.println("----nContext.setText((Spanned)msg.obj);");
					hasQuesN = false;
					hasQues = false;
 				}
				else if(msg.what == 2){
					// Hides the loading row, shows the load-more text and refreshes adpMy when one
					// is set.
					llayoutLoadMore.setVisibility(View.GONE);
					tvLoadMore.setVisibility(View.VISIBLE);
					if (adpMy != null) {
						adpMy.notifyDataSetChanged();
					}
				}
				else if(msg.what == 3){
 				}else if (msg.what == 5) {
					//学识不足提示
					coinLess();
 				} else if(msg.what == 6){
					//查看提示
					showTipsDialog(((ShowTipsResult)msg.obj).getTips());
				}else if(msg.what == 7){
					// Local charge for a paid hint, scaled by user type. The compound -= casts the
					// double result back to int, truncating toward zero: score 100, tips 10 and
					// memberDiscont 0.75 give 100 − 7.5 = 92.5, stored as 92. An unmatched type
					// leaves the score unchanged.
					switch (stringUserType) {
					case "lifeMember":
						intUserScore -= tips * lifeMemberDiscont;
						break;
					case "member":
						intUserScore -= tips * memberDiscont;
						break;
					case "puTong":
						intUserScore -= tips;
						break;
					default:
						break;
					}
					showTipsDialog(((ShowTipsResult)msg.obj).getTips());
				}
				else if(msg.what == 8){
					showToast(ctxCurrent, "用户被禁言，未登录或题目不存在");
  				}else if (msg.what == 9 || msg.what == 10) {
 				}
				else if (msg.what == 11) {
					System.out.println("msg ==11");
					// Local charge for viewing an analysis, applied only to puTong users. After a
					// correct answer the flat answered cost applies; otherwise the cost follows
					// the problem type, multiplied by notcheck when booleanIsEmail is false.
					// Example: putong 20, notcheck 1.5 and no checked email take 30. jingyuan uses
					// the jingpin cost.
					switch (stringUserType) {
					case "puTong":
						if(answeredSuccess){
							intUserScore -= answered;
						}else{
							switch (_problemInfo.getType()) {
							case "question":
								if(booleanIsEmail){
									intUserScore -= putong;
                                }else{
                                    intUserScore -= putong * notcheck;
								}
 								break;
							case "yuanchuang":
								if(booleanIsEmail) {
									intUserScore -=yuanchuang;
 								}else{
                                    intUserScore -=yuanchuang * notcheck;
								}
 								break;
							case "jingpin":
									if(booleanIsEmail){
                                    intUserScore -=jingpin;
                                }else{
                                    intUserScore -=jingpin * notcheck;
								}
								break;
							case "jingyuan":
	                            	if(booleanIsEmail){
	                                    intUserScore -=jingpin;
	                                }else{
	                                    intUserScore -=jingpin * notcheck;
									}
									break;
	                            default:
	                            	break;
	 						}
						}
						break;
					case "member":

						break;
					case "lifeMember":

						break;
					default:
						break;
					}
 				}
				else if (msg.what==12) {
					//对话框提示学识不足
 					coinLess();
				}else if (msg.what==13) {
 				}else if (msg.what==14) {
 				}else if(msg.what == 15){
 					dlgLoading.dismiss();
 				}
				else if(msg.what == 16){
					// Image ready after performed(): a path ending in .gif is shown through
					// GifDrawable, any other path shows the drawable cached under "drawable", and
					// an empty path shows nothing new; then the next question is requested with
					// the current tag and star.
					loadingCircleView.setVisibility(View.GONE);
					dlgLoading.dismiss();
					if(!"".equals(GloalValue.problemImgPath)){
 						if (GloalValue.problemImgPath.endsWith(".gif")) {
 							GifDrawable drawable = new GifDrawable(new File(GloalValue.problemImgPath));
 							imgProblem.setImageDrawable(drawable);
 						}else{
							Drawable d = (Drawable) application.getCache("drawable");
							imgProblem.setImageDrawable(d);
 						}
					}
 					getNextQuestion(selectedTag, currentQuesId, selectedStar);
 				}else if(msg.what == 25){
 					// Placeholder state before a download: visible thumbnail and a progress circle
 					// reset to 0, which imgHandler then advances.
 					imgProblem.setVisibility(View.VISIBLE);
					loadingCircleView.setVisibility(View.VISIBLE);
					loadingCircleView.setProgress(0);
					imgProblem.setImageResource(R.drawable.thumbnail);
				}
				else if(msg.what == 27){
					imgProblem.setVisibility(View.GONE);
					loadingCircleView.setVisibility(View.GONE);
				}
 				else if(msg.what == 17){
				}
				else if(msg.what == 18){
					handler.obtainMessage();
				}
				else if(msg.what == 19){
					System.out.println("msg ==19");
 				}
 			}catch(Exception e){
 			}
 		}
	};

	/**
	 * Each call replaces dlgLoading, so only the newest loading dialog can be dismissed by the
	 * handlers; touches outside do not close it.
	 */
	private void showloaddialog() {
		dlgLoading = CustomProgressDialog.createDialog(MainActivityForCollection.this);
		dlgLoading.setCanceledOnTouchOutside(false);
		dlgLoading.show();
	}

	 /**
	  * Blocking POST of a bookmark action for the current problem, run by clickCollect on
	  * NetworkTools.executorService with "collect" or "collect_delete". For a successful collect
	  * while the question image is shown, the downloaded image file is copied into the collection
	  * directory. Any failure, including malformed JSON, is printed and ignored, leaving the state
	  * clickCollect already set.
	  */
	 private void favorite(final String action) {
		 String url = "https://www.quizsite.example/".concat("index/commentdeal?p=1");
		 List<NameValuePair> params = new ArrayList<NameValuePair>();
		 params.add(new BasicNameValuePair("id", _problemInfo.getQ_id()));
		 params.add(new BasicNameValuePair("action", action));
		 try {
			 // 提交收藏数据
			 String favoriteResult = NetworkTools.post(url, params);
			 System.out.println("favoriteResult:"+favoriteResult);
			 JSONObject obj = new JSONObject(favoriteResult);
			 String status = obj.optString("status");
			 // Only the "success" status is acted on; other statuses leave the local bookmark
			 // state as it is.
			 if("success".equals(status)){
				 // 收藏成功
				 if("collect".equals(action)) {
					 Log.v("MainActivity", imgProblem.getVisibility() + "");
					 if(imgProblem.getVisibility() == View.VISIBLE) {
						 saveCollectProImg(imgFileLocalPath, ConstantsValue.pro_collection_img_local_path);
					 }
				 }
 			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies file src into directory desc as q_id plus the source extension, creating desc first.
	 * desc is joined by plain concatenation, so it must end with a path separator. Example: src
	 * ending "a1.png" with q_id "7" writes desc + "7.png". A src without a dot makes substring(-1)
	 * throw, which the outer catch only logs.
	 */
	private  void saveCollectProImg(String src, String desc){
    try {
        File descFile = new File(desc);
        if (!descFile.exists()) {
            descFile.mkdirs();
        }
        String imgStyle = src.substring(src.lastIndexOf("."));//扩展名
         Log.v("MainActivity", imgStyle);
        String s = desc.concat(_problemInfo.getQ_id()).concat(imgStyle);
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(src));
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(s));
            // Copies in 2 KiB chunks until read returns -1, writing only the len bytes each read
            // filled.
            byte[] buffer = new byte[1024 * 2];
            int len ;
            while ((len=bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        } finally {
            // Nested finally closes the output first and then the input, even when closing the
            // output throws.
            try {
                if (bos != null) {
                    bos.close();
                }
            } finally {
                bis.close();
            }
        }
        Log.v("MainActivity", "图片保存成功(collect)");
    } catch (Exception e) {
        e.printStackTrace();
    }
}



	
	//打分任务
	private void rank(final int value) {
		// Queues the rating request for the current problem and maps the reply to handler codes:
		// malformed JSON or "error" gives 22, "success" with isScorechange "0" gives 21, any other
		// success gives 23, and "ranked" gives 20. An IOException from the post sends nothing, so
		// no toast appears.
		NetworkTools.executorService.submit(new Runnable() {

			@Override
			public void run() {
				String url = "https://www.quizsite.example/".concat("index/rank?p=1");
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("id", _problemInfo.getQ_id()));
				params.add(new BasicNameValuePair("value", String.valueOf(value)));
				try {
					// 提交评分数据
					String rankResult = NetworkTools.post(url, params);
					
					// One message per reply; each branch below sends it at most once.
					Message msg = handler.obtainMessage();
					System.out.println("rankResult:--->"+rankResult);
					JSONObject a = null;
					String str_status = null;
					String str_isScorechange = null;
					
					String str_ScoreChangevalue;
					System.out.println("=========================");
					
					try {
						a = new JSONObject(rankResult);
						System.out.println("a:--->"+a);
						System.out.println("a.get(status):--->"+a.get("status"));
						str_status = a.get("status").toString();
					} catch (JSONException e) {
						e.printStackTrace();
						str_status = "error";
					}
					
					System.out.println("=========================");
					
					if (str_status.equals("error")) {
						msg.what = 22;
						handler.sendMessage(msg);
					}
					else if (str_status.equals("success")) {
						System.out.println("----->str_status==success");
						try {
							str_isScorechange = a.get("isScorechange").toString();
							// scoreChangevalue is read only for the log; handler code 23 always
							// credits one point.
							if(str_isScorechange.equals("0") || str_isScorechange == "0"){
								System.out.println("str_isScorechange == 0");
								msg.what = 21;
								handler.sendMessage(msg);
							}else{
								System.out.println("str_isScorechange != 0");
								str_ScoreChangevalue = a.get("scoreChangevalue").toString();
								System.out.println("ScoreChangevalue ="+str_ScoreChangevalue);
 								msg.what = 23;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					else if(str_status.equals("ranked")){
						msg.what = 20;
						System.out.println("----->你已经评分过了");
						handler.sendMessage(msg);
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}



    /**
     * Synchronous answer submission used by the fallback choice buttons, so it must run off the
     * main thread. Returns the parsed CommentDealResult, or null when the post throws IOException.
     */
    private CommentDealResult commitAnswer(final String answer) {
		String url = "https://www.quizsite.example/".concat("index/commentdeal?p=1");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("action", "comment"));
		params.add(new BasicNameValuePair("isanswer", "1"));//表示是作答提交
		params.add(new BasicNameValuePair("id", _problemInfo.getQ_id()));
		try {
			// Re-decodes the platform-default bytes as UTF-8, which leaves the text unchanged when
			// the default charset is UTF-8, as on Android.
			params.add(new BasicNameValuePair("context", new String(answer
					.getBytes(), "UTF-8")));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		params.add(new BasicNameValuePair("type", "comment"));
		params.add(new BasicNameValuePair("sina_post", "0"));
		params.add(new BasicNameValuePair("qq_post", "0"));

		try {
			String result = NetworkTools.utfpost(url, params);
			Log.v("回答题目", result);

			CommentDealResult result1 = NetworkTools.parseJsonToClass(
					result, new TypeToken<CommentDealResult>() {
					});
			Log.d("in func:commitAnswer@MainActivity", "result is :"
					+ result1.getStatus() );
			return result1;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Blocking fetch of the correct answer and explanation, joined with a newline; any non-success
	 * status or IO failure returns the literal "error happen", which callers then show as the
	 * analysis text.
	 */
	private String showAnswerTrue(){
		String url = "https://www.quizsite.example/".concat("index/showanswertrue?p=1");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("q_id", _problemInfo.getQ_id()));
		try {
			String showTrueResult = NetworkTools.post(url, params);
			System.out.println("解析+"+showTrueResult);
			ShowAnswerTrueResult result = NetworkTools.parseJsonToClass(showTrueResult, new TypeToken<ShowAnswerTrueResult>(){});
			// 这里判断是否成功
			if(result.getStatus().equals("success")){
				// Example: answer "B" and explanation "x" give "B\nx", which showAnalysisDialog
				// later feeds to handleAnalysisText.
				return result.getAnswer()+"\n"+result.getExplanation();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "error happen";
	}
	
	/**
	 * Writes both static tag fields so fromLeftSelected, which reads tag, and the image and
	 * listener paths, which read selectedTag, agree.
	 */
	public static void setTag(String mtag) {
		tag = mtag;
		selectedTag = mtag;
	}

	/**
	 * Keeps star and selectedStar equal; getNextQuestionByStar updates selectedStar alone.
	 */
	public static void setStar(String mstar) {
		star = mstar;
		selectedStar = mstar;
	}

	public static String getStar() {
		return star;
	}

	public static String gettvScore() {
		return strScore;
 	}

	public static Boolean getIsVip() {
 		return IsVip;
	}

	public static String gettvJlxs() {
		return Jlxs;
	}

	/**
	 * Text form of the static local score, which reflects the local adjustments made by the
	 * handlers.
	 */
	public static String getIntUserScore() {
		return String.valueOf(intUserScore);
 	}

	public static String getExp() {
		return strExp;
	}

	/**
	 * Any key press, not only Back, finishes the activity; returning false leaves the event
	 * unconsumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		finish();
		return false;
	}
	
 	/**
 	 * Called once the question image has loaded: it marks pic_performed and lets handler code 16
 	 * show the image, which also requests the next question.
 	 */
 	public void performed(){
 		pic_performed = true;
 		Message msg = handler.obtainMessage();
		msg.what = 16;
		handler.sendMessage(msg);
 	}

	public void analysisNoPic(){
	}
	
	public void analysisYesPic(){
	}

	/**
	 * Posts the placeholder code so a caller on any thread gets the thumbnail and empty progress
	 * on the main thread.
	 */
	public void prePerformed(){
		Message msg = handler.obtainMessage();
		msg.what = 25;
		handler.sendMessage(msg);
	}

	/**
	 * These four hooks only post codes, so callers on worker threads get the view changes on the
	 * main thread.
	 */
	public void setQuestionDefaultPicture(){
 		 mainActivityHandler.sendEmptyMessage(SET_DEFAULT_PICTURE);
 	}

    public void setAnalysisDefaultPicture(){
        mainActivityHandler.sendEmptyMessage(SET_ANALYSIS_DEFAULT_PICTURE);
    }

    public void cancelQuestionDefaultPicture(){
 		mainActivityHandler.sendEmptyMessage(CANCEL_DEFAULT_PICTURE);
 	}

    public void cancelAnalysisDefaultPicture(){
        mainActivityHandler.sendEmptyMessage(CANCEL_ANALYSIS_DEFAULT_PICTURE);
    }

	public void questionNoPic(){
		Message msg = handler.obtainMessage();
		msg.what = 27;
		handler.sendMessage(msg);
 
 	}

	/**
	 * Two-press exit: the first press sets isExit and schedules mHandler to clear it after 2000
	 * ms; a second press inside that window clears the application config and kills the process.
	 */
	private void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(ctxCurrent, "再按一次退出应用", Toast.LENGTH_SHORT).show();
			// 利用handler延迟发送更改状态信息
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			// Config is cleared before killProcess because nothing after that call runs.
			application.clearConfig();
			android.os.Process.killProcess(android.os.Process.myPid());
			finish();
		}
	}

 	public String getTag() {
		return tag;
 	}

	/**
	 * Any message clears isExit, which ends the two-second window opened by exit().
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

   /**
    * True only when the problem has a non-empty choice A; a null problem or null choice throws
    * inside the try and yields false. MonitorThread uses it to tell fill-in problems from choice
    * problems.
    */
   private boolean isSelectedProblem(ProblemInfo p){
		boolean flag = false;
		try{
			if (!p.getQc_choose_a().equals("")) {
				flag = true;
			}
		}catch (Exception e){ 
		}
		return flag;
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before the cast: 50 dp at density 3.0 gives 150.5,
	 * cast to 150.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Builds share content and opens the SDK panel: general text with the question link and an
	 * image from qc_share_url, plus WeiXinShareContent and CircleShareContent entries whose
	 * picture is picked by the first micro tag. Links carry the current user's uid. Nothing is
	 * built when questionStrForShare is null.
	 */
	private void shareMethod() {
		String questionString = "Question is ...";
		if (questionStrForShare != null) {
			questionString = questionStrForShare.toString();
			// Example: a 150-character question keeps its first 110 characters, and the general
			// share text then appends "..." and the link.
			if (questionString.length() > 110) {
				questionString = questionString.substring(0, 110);
 			}
			mController.setShareContent(questionString+"...（分享自 @QuizSite网）https://www.quizsite.example/question/" + _problemInfo.getQ_id()+".html");
			mController.setShareMedia(new UMImage(this,"https://www.quizsite.example/"+_problemInfo.getQc_share_url()));

			// 创建微信分享内容
			 String shareIamgeUrl = "http://a.quizsite.example/images/wxshare/zttl.png";
			 // Needs at least one micro tag; an unlisted tag keeps the default picture set above.
			 String shareTag = _problemInfo.getTag_micro().get(0);
			 switch(shareTag){
			 case "侦探推理":shareIamgeUrl= "http://a.quizsite.example/images/wxshare/zttl.png";break;
			 case "图形视觉":shareIamgeUrl= "http://a.quizsite.example/images/wxshare/txsj.png";break;
			 case "数学天地":shareIamgeUrl= "http://a.quizsite.example/images/wxshare/sxtd.png";break;
			 case "棋牌世界":shareIamgeUrl= "http://a.quizsite.example/images/wxshare/qpsj.png";break;
			 case "趣味益智":shareIamgeUrl= "http://a.quizsite.example/images/wxshare/qwyz.png";break;
			 case "谜语大全":shareIamgeUrl= "http://a.quizsite.example/images/wxshare/mydq.png";break;
			 case "逻辑思维":shareIamgeUrl= "http://a.quizsite.example/images/wxshare/ljsw.png";break;
			 case "脑筋急转弯":shareIamgeUrl= "http://a.quizsite.example/images/wxshare/njjzw.png";break;
			 }
			 UMWXHandler wxHandler = new UMWXHandler(this, appID);
			 wxHandler.addToSocialSDK();
			 UMImage imgWxShare = new UMImage(this, shareIamgeUrl);
			 WeiXinShareContent weixinContent = new WeiXinShareContent();
			 weixinContent.setShareContent(questionString+"（分享自 @QuizSite网）https://www.quizsite.example/question/"+_problemInfo.getQ_id()+".html?rruID="+userCurrent.getUid());
			 String tag = _problemInfo.getTag_micro().get(0);
			 // That one tag is shortened before it is put into the title template.
			 if("面试智力题".equals(tag)){
				 tag = "面试智力";
			 }
			 weixinContent.setTitle("一道" + tag + "题，高手们敢来挑战么?");   //分享标题
			 weixinContent.setTargetUrl("https://www.quizsite.example/question/"+_problemInfo.getQ_id()+".html?rruID="+userCurrent.getUid());
			 mController.setShareMedia(weixinContent);
			 
			 
			 // 创建朋友圈分享内容
			 UMWXHandler wxCircleHandler = new UMWXHandler(this, appID);
			 wxCircleHandler.setToCircle(true);
			 wxCircleHandler.addToSocialSDK();
			 CircleShareContent circleMedia = new CircleShareContent(new UMImage(this, shareIamgeUrl));
			 circleMedia.setShareContent(questionString+"（分享自 @QuizSite网）https://www.quizsite.example/question/"+_problemInfo.getQ_id()+".html?rruID="+userCurrent.getUid());
			 circleMedia.setTitle("一道" + tag + "题，高手们敢来挑战么?");   //分享标题
			 circleMedia.setTargetUrl("https://www.quizsite.example/question/"+_problemInfo.getQ_id()+".html?rruID="+userCurrent.getUid());
			 mController.setShareMedia(circleMedia);
			 
			 
			 // Two platforms are removed and the panel order set before openShare, so the panel
			 // shows the configured order.
			 mController.getConfig().removePlatform( SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN);
			 mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA,
			 		SHARE_MEDIA.RENREN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.EMAIL, SHARE_MEDIA.TENCENT);
			 mController.openShare(MainActivityForCollection.this, false);
		}
	}

	/**
	 * Out-of-score dialog with routes to the VIP and coin purchase screens; those two buttons
	 * start the screens without dismissing the dialog.
	 */
	private void coinLess() {
		final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(MainActivityForCollection.this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_money_less);
		ImageView close = (ImageView) window.findViewById(R.id.iv_close);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		Button joinVip = (Button) window.findViewById(R.id.bt_join_vip);
		joinVip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainActivityForCollection.this, BuyVIPActivity.class);
				startActivity(intent);
			}
		});
		Button buyCoin = (Button) window.findViewById(R.id.bt_buy_coin);
		buyCoin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainActivityForCollection.this, BuyCoinActivity.class);
				intent.putExtra("type", "coin");
				startActivity(intent);
			}
		});
	}
	

	@Override
	public void onPause() {
 		super.onPause();
 		MobclickAgent.onPause(this);
	}

    /**
     * Forwards activity results to the share SDK's SSO handler for that request code, which the
     * SDK needs to finish a single sign-on authorisation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 使用SSO授权必须添加如下代码
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

 
	/**
	 * Requests the next question with the current tag, id and star when either isWifi or
	 * isConnected reports a network; otherwise it only shows a toast.
	 */
	private class NextQuestionListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Log.v("MainActivity", "准备获取下一题");
			loadingCircleView.setVisibility(View.GONE);
			boolean wifi = NetUtils.isWifi(MainActivityForCollection.this);
			boolean connected = NetUtils.isConnected(MainActivityForCollection.this);
			if(wifi || connected) {
				getNextQuestion(selectedTag, currentQuesId, selectedStar);
			}else{
				showToast(MainActivityForCollection.this, "请检查网络");
			}

		}
	}
 	/**
 	 * Sends the like request for the current problem on the executor, the same request for liking
 	 * and unliking, and shows the count from the reply; the label update goes through
 	 * runOnUiThread because this runs on a worker. praiseObject keeps the last reply.
 	 */
 	private void praise(){
            NetworkTools.executorService.submit(new Runnable() {
                @Override
                public void run() {
                    String url = "https://www.quizsite.example/".concat("index/praise?p=1");
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("q_id", _problemInfo.getQ_id()));
                    params.add(new BasicNameValuePair("type", "question"));
                    try {
                        praiseObject = new JSONObject(NetworkTools.post(url, params));
                        System.out.println("favoriteResult:"+String.valueOf(praiseObject));
                        final String num = praiseObject.optString("num");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvPraise.setText(num);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

    }

	/**
	 * Finishes the activity; named with a View parameter so a layout onClick attribute can call
	 * it.
	 */
	public void back(View v) {
		finish();
	}

	/**
	 * Goes through setTag so both static tag fields change before fromLeftSelected reads tag.
	 */
	public void getNextQuestionByTag(String tag){
        	setTag(tag);
			Log.v("MainActivityselectedStar", selectedStar);
			Log.v("MainActivityselectedTag", selectedTag);
			fromLeftSelected();
	}

	/**
	 * This reads the static tag field, which only setTag changes; getNextQuestionByTag goes
	 * through setTag too. The static setters keep both pairs in step.
	 */
	private void fromLeftSelected(){
		// Both branches pass the same tag value; the random tag is only written as a literal in
		// the first.
		if(tag.equals("随机")){
			getNextQuestion("随机", currentQuesId, selectedStar);
		}else{
			getNextQuestion(tag, currentQuesId, selectedStar);
 		}
	}

	/**
	 * Changes selectedStar only, then requests with the current tag.
	 */
	public void getNextQuestionByStar(String star){
			Log.v("MainActivityselectedStar", selectedStar);
			Log.v("MainActivityselectedTag", selectedTag);
			selectedStar = star;
			fromLeftSelected();
 	}

	/**
	 * Clears the per-question state and icons on the main thread, then fetches on NetUtils.pool.
	 * "success" or "1" posts GET_PROBLEM_OK with the parsed problem, "done" posts CATEGORY_DONE, a
	 * null result posts GET_PROBLEM_ERROR, and any other status posts no message.
	 */
	public  void getNextQuestion(final String tag, final String q_id, final String star){
		// Stops the image download handler of the previous question before loading the next one.
		NetUtils.closeDownHandler();
		mainActivityHandler.sendEmptyMessage(SHOW_WAIT_DLG);
		// Icons return to the not-liked and not-bookmarked state until bindProblemUIData applies
		// the new problem's values.
		ivPraise.setImageResource(R.drawable.main_btn_praise);
		tvPraise.setTextColor(getResources().getColor(R.color.main_praise_blue));
		imgFavorite.setImageResource(R.drawable.main_collect);
		hasQues = false;
		hasTip = false;
		hasQuesN = false;
		hasRanked = false;
		NetUtils.pool.submit(new Runnable() {
			@Override
			public void run() {
				Log.v("MainActivity开始请求数据", tag+"--"+star+"--"+q_id);
				String result;
				// The from_umeng tag, the value of quesTag_Umeng, loads one question by id instead
				// of by category and star.
				if("from_umeng".equals(tag)){
					result = NetUtils.getPrombleById_HttpClient("https://www.quizsite.example/question/【q_id】.html?p=3", q_id);
				}else{
					result = NetUtils.getPromble_HttpClient(ReqUrl.req_question_url, tag, q_id, star);
				}
				if (result == null) {

					mainActivityHandler.sendEmptyMessage(GET_PROBLEM_ERROR);
				} else {
					Message msg = Message.obtain();
					Gson gson = new Gson();
					// The reply is a JSON array and only its first element is used; an empty array
					// throws on the worker thread.
					ProblemInfo info = ((List<ProblemInfo>) gson.fromJson(result,new TypeToken<List<ProblemInfo>>(){}.getType())).get(0);   //区别与单一的fromJson方法
					Log.v("MainActivity,TypeToken",info.toString());

					if ("success".equals(info.getStatus()) || "1".equals(info.getStatus())) {
						msg.obj = info;
						msg.what = GET_PROBLEM_OK;
						mainActivityHandler.sendMessage(msg);
					} else if ("done".equals(info.getStatus())) {
						mainActivityHandler.sendEmptyMessage(CATEGORY_DONE);
					}

				}
			}
 		});
	}

   /**
    * Rebuilds the answer area and header for info. Open questions get no answer controls,
    * non-choice questions (ischoose not "1") get answer boxes plus option buttons, and choice
    * questions get lettered buttons. The header then shows praise, a difficulty rating, bookmark
    * state, id, tags, ability badges, type labels and the filtered text. It reads _problemInfo for
    * the id passed to removeHTMLTag, so callers set _problemInfo to info first, as GET_PROBLEM_OK
    * does.
    */
   protected void bindProblemUIData(final ProblemInfo info) {
		// A null problem only posts BIND_PROBLEMUI_ERROR; the previous question's views stay as
		// they were.
		if(info==null){
			mainActivityHandler.sendEmptyMessage(BIND_PROBLEMUI_ERROR);
 		}else{
		llayoutAnswerArea.removeAllViews();
		String isopen = info.getIsopen();
		// Reset on each bind so an open question does not leave the hint and analysis buttons
		// blocked for the next one.
		isOpen = false;
		if(isopen.equals("1")){
				showToast(this,"此题为开放题,无选项提供");
				isOpen = true;
			}else if(!info.getIschoose().equals("1")){
				//非选择题
 				clearState();
 				// answerStrNum must parse as an int; a non-numeric value throws
 				// NumberFormatException out of this method.
 				answernum = Integer.parseInt( info.getAnswerStrNum());	//获取答案框数目，确定循环基准
 				List<String> textlist = info.getSelect_answer();						//获取选项list
				final LinearLayout llayoutFist = new LinearLayout(this);//创建Linearlayout存放选项里的按钮
				final LinearLayout llayoutSecind = new LinearLayout(this);
				final LinearLayout llayoutLast = new LinearLayout(this);
				final LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				param.setMargins(0, 0, 0, 0);
				final LinearLayout showlayout = new LinearLayout(this);
				showlayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
				showlayout.setOrientation(LinearLayout.HORIZONTAL);
				showlayout.setLayoutParams(param);
				showlayout.setPadding(0, 30, 0, 30);
				final LinearLayout showsecondlayout = new LinearLayout(this);
				showsecondlayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
				showsecondlayout.setOrientation(LinearLayout.HORIZONTAL);
				showsecondlayout.setLayoutParams(param);
				showsecondlayout.setPadding(0, 30, 0, 30);
  				DisplayMetrics dm = new DisplayMetrics();  
				getWindowManager().getDefaultDisplay().getMetrics(dm);  
				// Each box is one ninth of the screen width, so six boxes fill two thirds of a
				// row.
				int width = dm.widthPixels;                                         //获取终端屏幕宽度
 				// Each box starts empty, unclickable and unlinked (-1); it becomes clickable only
 				// when listenerItem fills it. Boxes 0 to 5 go in the first row and the rest in the
 				// second, so 8 boxes give rows of 6 and 2.
 				for (int i = 0; i < answernum; i++) {
					t_btAnswer = new Button(this);
					arrLinkedNum[i] = -1;
					t_btAnswer.setWidth(width/9);
					t_btAnswer.setTextSize(answerTextSizeBlank);
					t_btAnswer.setTextColor(getResources().getColor(R.color.main_text));
					t_btAnswer.setBackgroundResource(R.drawable.main_answerbox1);
					t_btAnswer.setClickable(false);
 					lstAnswerButton.add(t_btAnswer);
					t_btAnswer.setOnClickListener(
							listenerText);
					if (i<6 ) {
						showlayout.addView(t_btAnswer);
					}else{
						showsecondlayout.addView(t_btAnswer);	
					}
				}
				llayoutAnswerArea.addView(showlayout);
				// With exactly 6 boxes the second row is added but stays empty.
				if (answernum>=6) {
					llayoutAnswerArea.addView(showsecondlayout);	
				}

 				llayoutFist.setOrientation(LinearLayout.HORIZONTAL);
				llayoutSecind.setOrientation(LinearLayout.HORIZONTAL);
				llayoutLast.setOrientation(LinearLayout.HORIZONTAL);
				// Option buttons are built only for lists longer than 8, in rows of 8 with equal
				// weight. The first two rows take indexes 0 to 15, and a third row with 16 to 23
				// is added only when the list has exactly 24 entries.
				int size = textlist.size();											//确定选项数量
				if(size > 8){
					for (int i = 0; i < 8; i++) {
						Button bt = new Button(this);									//生成选项按钮控件
						bt.setText(textlist.get(i));
						bt.setLayoutParams(new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT, 1.0f));	//按比例添加控件
						llayoutFist.addView(bt);
						bt.setBackgroundResource(R.drawable.main_answerbox1);
						bt.setTextSize(answerTextSizeBlank);
						bt.setTextColor(getResources().getColor(R.color.main_text));
  						bt.setOnClickListener(listenerItem);
						lstQuestionButton.add(bt);
					}
					llayoutAnswerArea.addView(llayoutFist);
					for (int i = 8; i < 16; i++) {
						Button bt = new Button(this);
						bt.setText(textlist.get(i));
						bt.setBackgroundResource(R.drawable.main_answerbox1);
						bt.setTextSize(answerTextSizeBlank);
						bt.setTextColor(getResources().getColor(R.color.main_text));
						bt.setLayoutParams(new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT, 1.0f));
						llayoutSecind.addView(bt);
						bt.setOnClickListener(listenerItem);
						lstQuestionButton.add(bt);
					}
					llayoutAnswerArea.addView(llayoutSecind);
					if(size == 24){
						for (int i = 16; i < 24; i++) {
							Button bt = new Button(this);
							bt.setText(textlist.get(i));
							bt.setTextSize(answerTextSizeBlank);
							bt.setBackgroundResource(R.drawable.main_answerbox1);
							bt.setTextColor(getResources().getColor(R.color.main_text));
							bt.setLayoutParams(new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.FILL_PARENT,
									ViewGroup.LayoutParams.FILL_PARENT, 1.0f));
							llayoutLast.addView(bt);
							bt.setOnClickListener(listenerItem);
							lstQuestionButton.add(bt);
						}
						llayoutAnswerArea.addView(llayoutLast);
					}
				}
 			}
			else{
			//选择题
   				String abcd[] = { "A、", "B、", "C、", "D、", "E、", "F、", "G、", "H、" };
   				// Counts 2 to 8 use the matching inflated layouts select_b to select_h, each
   				// button labelled letter, "、", space, text and wired to listenerAnswer; the third
   				// of four choices "12" becomes "C、 12".
   				List<String> listItems = ProblemAPIs.getChoices(info);

 				if (listItems.size()==2) {
					View v = getLayoutInflater().inflate(R.layout.select_b,
							null);
					Button bta = (Button) v.findViewById(R.id.select_b1);
					Button btb = (Button) v.findViewById(R.id.select_b2);
					bta.setText(abcd[0] + " " + listItems.get(0));
					bta.setTextSize(answerTextSize);
					btb.setTextSize(answerTextSize);
					bta.setTextColor(answerTextColor);
					btb.setTextColor(answerTextColor);
					bta.setOnClickListener(listenerAnswer);
					btb.setText(abcd[1] + " " + listItems.get(1));
					btb.setOnClickListener(listenerAnswer);
					bta.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btb.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					llayoutAnswerArea.addView(v);
				}else if(listItems.size()==3){
					View v = getLayoutInflater().inflate(R.layout.select_c, null);
					Button bta = (Button) v.findViewById(R.id.select_c1);
					Button btb = (Button) v.findViewById(R.id.select_c2);
					Button btc = (Button) v.findViewById(R.id.select_c3);
					bta.setTextSize(answerTextSize);
					btb.setTextSize(answerTextSize);
					btc.setTextSize(answerTextSize);
					bta.setTextColor(answerTextColor);
					btb.setTextColor(answerTextColor);
					btc.setTextColor(answerTextColor);
					bta.setText(abcd[0]+" "+listItems.get(0));
					bta.setOnClickListener(listenerAnswer);
					btb.setText(abcd[1]+" "+listItems.get(1));
					btb.setOnClickListener(listenerAnswer);
					btc.setText(abcd[2]+" "+listItems.get(2));
					btc.setOnClickListener(listenerAnswer);
					bta.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL); 
					btb.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					llayoutAnswerArea.addView(v);
				}else if(listItems.size()==4){
					View v = getLayoutInflater().inflate(R.layout.select_d, null);
					Button bta = (Button) v.findViewById(R.id.select_d1);
					Button btb = (Button) v.findViewById(R.id.select_d2);
					Button btc = (Button) v.findViewById(R.id.select_d3);
					Button btd = (Button) v.findViewById(R.id.select_d4);
					bta.setTextSize(answerTextSize);
					btb.setTextSize(answerTextSize);
					btc.setTextSize(answerTextSize);
					btd.setTextSize(answerTextSize);
					bta.setTextColor(answerTextColor);
					btb.setTextColor(answerTextColor);
					btc.setTextColor(answerTextColor);
					btd.setTextColor(answerTextColor);
					bta.setText(abcd[0]+" "+listItems.get(0));
					bta.setOnClickListener(listenerAnswer);
					btb.setText(abcd[1]+" "+listItems.get(1));
					btb.setOnClickListener(listenerAnswer);
					btc.setText(abcd[2]+" "+listItems.get(2));
					btc.setOnClickListener(listenerAnswer);
					btd.setText(abcd[3]+" "+listItems.get(3));
					btd.setOnClickListener(listenerAnswer);
					bta.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btb.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btd.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					llayoutAnswerArea.addView(v);
				}else if(listItems.size()==5){
					View v = getLayoutInflater().inflate(R.layout.select_e, null);
					Button bta = (Button) v.findViewById(R.id.select_e1);
					Button btb = (Button) v.findViewById(R.id.select_e2);
					Button btc = (Button) v.findViewById(R.id.select_e3);
					Button btd = (Button) v.findViewById(R.id.select_e4);
					Button bte = (Button) v.findViewById(R.id.select_e5);
					bta.setTextSize(answerTextSize);
					btb.setTextSize(answerTextSize);
					btc.setTextSize(answerTextSize);
					btd.setTextSize(answerTextSize);
					bte.setTextSize(answerTextSize);
					bta.setTextColor(answerTextColor);
					btb.setTextColor(answerTextColor);
					btc.setTextColor(answerTextColor);
					btd.setTextColor(answerTextColor);
					bte.setTextColor(answerTextColor);
					bta.setText(abcd[0]+" "+listItems.get(0));
					bta.setOnClickListener(listenerAnswer);
					btb.setText(abcd[1]+" "+listItems.get(1));
					btb.setOnClickListener(listenerAnswer);
					btc.setText(abcd[2]+" "+listItems.get(2));
					btc.setOnClickListener(listenerAnswer);
					btd.setText(abcd[3]+" "+listItems.get(3));
					btd.setOnClickListener(listenerAnswer);
					bte.setText(abcd[4]+" "+listItems.get(4));
					bte.setOnClickListener(listenerAnswer);
					bta.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btb.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btd.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					bte.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					llayoutAnswerArea.addView(v);
				}else if(listItems.size()==6){
					View v = getLayoutInflater().inflate(R.layout.select_f, null);
					Button bta = (Button) v.findViewById(R.id.select_f1);
					Button btb = (Button) v.findViewById(R.id.select_f2);
					Button btc = (Button) v.findViewById(R.id.select_f3);
					Button btd = (Button) v.findViewById(R.id.select_f4);
					Button bte = (Button) v.findViewById(R.id.select_f5);
					Button btf = (Button) v.findViewById(R.id.select_f6);
					bta.setTextSize(answerTextSize);
					btb.setTextSize(answerTextSize);
					btc.setTextSize(answerTextSize);
					btd.setTextSize(answerTextSize);
					bte.setTextSize(answerTextSize);
					btf.setTextSize(answerTextSize);
					bta.setTextColor(answerTextColor);
					btb.setTextColor(answerTextColor);
					btc.setTextColor(answerTextColor);
					btd.setTextColor(answerTextColor);
					bte.setTextColor(answerTextColor);
					btf.setTextColor(answerTextColor);
					bta.setText(abcd[0]+" "+listItems.get(0));
					bta.setOnClickListener(listenerAnswer);
					btb.setText(abcd[1]+" "+listItems.get(1));
					btb.setOnClickListener(listenerAnswer);
					btc.setText(abcd[2]+" "+listItems.get(2));
					btc.setOnClickListener(listenerAnswer);
					btd.setText(abcd[3]+" "+listItems.get(3));
					btd.setOnClickListener(listenerAnswer);
					bte.setText(abcd[4]+" "+listItems.get(4));
					bte.setOnClickListener(listenerAnswer);
					btf.setText(abcd[5]+" "+listItems.get(5));
					btf.setOnClickListener(listenerAnswer);
					bta.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btb.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btd.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					bte.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btf.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					llayoutAnswerArea.addView(v);
				}else if(listItems.size()==7){
					View v = getLayoutInflater().inflate(R.layout.select_g, null);
					Button bta = (Button) v.findViewById(R.id.select_g1);
					Button btb = (Button) v.findViewById(R.id.select_g2);
					Button btc = (Button) v.findViewById(R.id.select_g3);
					Button btd = (Button) v.findViewById(R.id.select_g4);
					Button bte = (Button) v.findViewById(R.id.select_g5);
					Button btf = (Button) v.findViewById(R.id.select_g6);
					Button btg = (Button) v.findViewById(R.id.select_g7);
					bta.setTextSize(answerTextSize);
					btb.setTextSize(answerTextSize);
					btc.setTextSize(answerTextSize);
					btd.setTextSize(answerTextSize);
					bte.setTextSize(answerTextSize);
					btf.setTextSize(answerTextSize);
					btg.setTextSize(answerTextSize);
					bta.setTextColor(answerTextColor);
					btb.setTextColor(answerTextColor);
					btc.setTextColor(answerTextColor);
					btd.setTextColor(answerTextColor);
					bte.setTextColor(answerTextColor);
					btf.setTextColor(answerTextColor);
					btg.setTextColor(answerTextColor);
					bta.setText(abcd[0]+" "+listItems.get(0));
					bta.setOnClickListener(listenerAnswer);
					btb.setText(abcd[1]+" "+listItems.get(1));
					btb.setOnClickListener(listenerAnswer);
					btc.setText(abcd[2]+" "+listItems.get(2));
					btc.setOnClickListener(listenerAnswer);
					btd.setText(abcd[3]+" "+listItems.get(3));
					btd.setOnClickListener(listenerAnswer);
					bte.setText(abcd[4]+" "+listItems.get(4));
					bte.setOnClickListener(listenerAnswer);
					btf.setText(abcd[5]+" "+listItems.get(5));
					btf.setOnClickListener(listenerAnswer);
					btg.setText(abcd[6]+" "+listItems.get(6));
					btg.setOnClickListener(listenerAnswer);
					bta.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btb.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btd.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					bte.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btf.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					llayoutAnswerArea.addView(v);
				}else if(listItems.size()==8){
					View v = getLayoutInflater().inflate(R.layout.select_h, null);
					Button bta = (Button) v.findViewById(R.id.select_h1);
					Button btb = (Button) v.findViewById(R.id.select_h2);
					Button btc = (Button) v.findViewById(R.id.select_h3);
					Button btd = (Button) v.findViewById(R.id.select_h4);
					Button bte = (Button) v.findViewById(R.id.select_h5);
					Button btf = (Button) v.findViewById(R.id.select_h6);
					Button btg = (Button) v.findViewById(R.id.select_h7);
					Button bth = (Button) v.findViewById(R.id.select_h8);
					bta.setTextSize(answerTextSize);
					btb.setTextSize(answerTextSize);
					btc.setTextSize(answerTextSize);
					btd.setTextSize(answerTextSize);
					bte.setTextSize(answerTextSize);
					btf.setTextSize(answerTextSize);
					btg.setTextSize(answerTextSize);
					bth.setTextSize(answerTextSize);
					bta.setTextColor(answerTextColor);
					btb.setTextColor(answerTextColor);
					btc.setTextColor(answerTextColor);
					btd.setTextColor(answerTextColor);
					bte.setTextColor(answerTextColor);
					btf.setTextColor(answerTextColor);
					btg.setTextColor(answerTextColor);
					bth.setTextColor(answerTextColor);
					bta.setText(abcd[0]+" "+listItems.get(0));
					bta.setOnClickListener(listenerAnswer);
					btb.setText(abcd[1]+" "+listItems.get(1));
					btb.setOnClickListener(listenerAnswer);
					btc.setText(abcd[2]+" "+listItems.get(2));
					btc.setOnClickListener(listenerAnswer);
					btd.setText(abcd[3]+" "+listItems.get(3));
					btd.setOnClickListener(listenerAnswer);
					bte.setText(abcd[4]+" "+listItems.get(4));
					bte.setOnClickListener(listenerAnswer);
					btf.setText(abcd[5]+" "+listItems.get(5));
					btf.setOnClickListener(listenerAnswer);
					btg.setText(abcd[6]+" "+listItems.get(6));
					btg.setOnClickListener(listenerAnswer);
					bth.setText(abcd[7]+" "+listItems.get(7));
					bth.setOnClickListener(listenerAnswer);
					bta.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btb.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btd.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					bte.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btf.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					btg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					bth.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					llayoutAnswerArea.addView(v);
				}else{
					// Other choice counts get buttons built in code; these send through
					// commitAnswer on the executor and post code 14 and then a second message with
					// arg1 5, without touching hasQues.
					Log.v("MainActivity", "莫名其妙的一个判断，暂时看不懂");
					for (int i = 0; i < listItems.size(); i++){
						Button choose = new Button(ctxCurrent);
						choose.setGravity(Gravity.CENTER_VERTICAL);
						choose.setGravity(Gravity.LEFT);
						choose.setText(abcd[i] + "  " + listItems.get(i));
						choose.setHeight(dip2px(ctxCurrent, 50));
						choose.setBackgroundResource(R.drawable.selector_answer_item);
						choose.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								PlaySound.startMusicButton();
								// Same first-character rule as listenerAnswer, so "A  text" sends
								// "A".
								String current_click_item = ((Button) v).getText().subSequence(0, 1).toString(); // 获取点击选项的内容
								etAnswer.setText(current_click_item);
								NetworkTools.executorService.submit(new Runnable() {
									@Override
									public void run() {
										CommentDealResult result = commitAnswer(current_click_item);
										Message msg = handler.obtainMessage();
										msg.what = 14;
										msg.obj = result;
										handler.sendMessage(msg);
										msg = handler.obtainMessage();
										msg.arg1 = 5;
										handler.sendMessage(msg);
 									}
								});
							}
						});
						
						llayoutAnswerArea.addView(choose);
					}
				}
			}
			
		    // The count is shown as the server text; praiseProblem later treats a count containing
		    // "+" as not numeric.
		    tvPraise.setText(info.getPraise());
			String isPraise = info.getIsPraise();
			// "1" means already liked, shown red; any other value shows the blue not-liked state.
			switch(isPraise){
			default:
				ivPraise.setImageResource(R.drawable.main_btn_praise);
				tvPraise.setTextColor(getResources().getColor(
						R.color.main_praise_blue));
				isClickLike = true;
				break;
			case "1":
				ivPraise.setImageResource(R.drawable.main_btn_praise_b);
				tvPraise.setTextColor(getResources().getColor(
						R.color.main_praise_red));
				isClickLike = false;
				break;
			}

			// Fewer correct answers mean more stars: a right ratio of 35 is below 40 and gives 4
			// stars, 100 gives 1, and a value above 100 leaves the bar unchanged.
			float q_rank = Float.parseFloat(info.getRight_ratio());
			
			  if (q_rank<20) {
				  rtbarRating.setRating(5);
			  }
			  else if (q_rank<40) {
				  rtbarRating.setRating(4);
			  }
			  else if (q_rank<60) {
				  rtbarRating.setRating(3);
			  }
			  else if (q_rank<80) {
				  rtbarRating.setRating(2);
			  }
			  else if (q_rank<=100) {
				  rtbarRating.setRating(1);
			  }

			// "0" shows the not-bookmarked icon; any other value shows it as bookmarked.
			if("0".equals(info.getIsFavorite())){
				imgFavorite.setImageResource(R.drawable.main_collect);
			}else{
				imgFavorite.setImageResource(R.drawable.main_collect_after);
			}
			// Copied after the rating is set above, so the rating dialog starts from this
			// question's difficulty.
			ratingBarNum = (int) rtbarRating.getRating();
			// The next-question request is sent relative to this id.
			currentQuesId = info.getQ_id();
			qId.setText("#" + info.getQ_id());
			List<String> microlist = info.getTag_micro();
 			try {
				// The second tag is shortened for five known values and shown unchanged otherwise;
				// a list with fewer than two tags throws here, which the catch prints, leaving the
				// previous label text.
				switch (microlist.get(1)) {
				case "益智脑筋急转弯":
					qTagmicro_2.setText("益智类");
					break;
				case "整人脑筋急转弯":
					qTagmicro_2.setText("整人类");
					break;
				case "搞笑脑筋急转弯":
					qTagmicro_2.setText("搞笑类");
					break;
				case "成人脑筋急转弯":
					qTagmicro_2.setText("成人类");
					break;
				case "英语脑筋急转弯":
					qTagmicro_2.setText("英语类");
					break;
 				default:
					qTagmicro_2.setText(microlist.get(1));
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			try {
			qTagmicro_1.setText(microlist.get(0));
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			 try {
			     // Each of the five ability badges is shown only when its flag is exactly "1".
			     if ("1".equals(info.getJisuan())) {
			    	 tv_power1.setVisibility(View.VISIBLE);
			     }else{
			    	 tv_power1.setVisibility(View.GONE);
			     }
			     if ("1".equals(info.getXiangxiang())) {
			    	 tv_power2.setVisibility(View.VISIBLE);
			     }else{
			    	 tv_power2.setVisibility(View.GONE);
			     }
			     if ("1".equals(info.getZhishi())) {
			    	 tv_power3.setVisibility(View.VISIBLE);
			     }else{
			    	 tv_power3.setVisibility(View.GONE);
			     }
			     if ("1".equals(info.getSiwei())) {
			    	 tv_power4.setVisibility(View.VISIBLE);
			     }else{
			    	 tv_power4.setVisibility(View.GONE);
			     }
			     if ("1".equals(info.getGuancha())) {
			    	 tv_power5.setVisibility(View.VISIBLE);
			     }else{
			    	 tv_power5.setVisibility(View.GONE);
			     }
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			
			//类型
			switch (info.getType()) {
			// "top" and "notice" change only the qType text and leave both labels' visibility as
			// it was.
			case "top":
				qType.setText("置顶");
				break;
			case "jingpin" :
				qType.setVisibility(View.VISIBLE);
				qType.setText("精品");
				qType2.setVisibility(View.GONE);
				break;
			case "notice" :
				qType.setText("公告");
				break;
			case "question":
				qType.setVisibility(View.GONE);
				qType2.setVisibility(View.GONE);
				break;
			case "yuanchuang" :
				qType2.setVisibility(View.VISIBLE);
				qType2.setText("原创");
				qType.setVisibility(View.GONE);
				break;
			case "jingyuan" :
				qType.setVisibility(View.VISIBLE);
				qType.setText("精品");
				qType2.setVisibility(View.VISIBLE);
				qType2.setText("原创");
				break;
 			}

			String result = null;
			String source = info.getQc_context();
			L.v(source);

			L.v("source1--", source);

			//过滤html标签
			if (source.startsWith("<p>")) {
				// Example: "<p>a</p><p>b</p>" becomes "a</p><p>b</p>", then "a<p>b</p>" after the
				// joint is collapsed, then "a<br />b</p>" after the next replacements.
				source = source.substring("<p>".length());
			}

			// Double breaks are collapsed both before and after the paragraph conversion, since
			// converting paragraphs can create new adjacent pairs.
			source = source.replace("<br /><br />", "<br />");
			source = source.replace("</p><p>", "<p>");
			source = source.replace("<p>","<br />");

 			source = source.replace("<br /><br />", "<br />");

			L.v("source2--", source);
			// Uses the id of _problemInfo, which GET_PROBLEM_OK has already set to info.
			result = NetUtils.removeHTMLTag(source, this, 1, _problemInfo.getQ_id());

			// The share text comes from this filtered version, before the final break collapse
			// below.
			questionStrForShare = result;
			L.v("result--", result);
			result = result.replace("<br /><br />", "<br />");

			// This Spanned is only written to the log; the text view is filled from a separate
			// filter below.
			Spanned spanned = Html.fromHtml(result,null, null);

			L.v("fromHtml--", spanned.toString());

			// The displayed text comes from the raw qc_context through
			// filterHtmlTagForQuesContent, independent of the share text built above.
			Spanned sp = Html.fromHtml(NetUtils.filterHtmlTagForQuesContent(info.getQc_context().trim()));
			tv_problemContent.setText(sp);
			if(pic_performed){
				pic_performed = false;
			}
}
 	}

	// 点赞
	public void clickPraise() {
		// Flips the like icon, colour, isClickLike and _problemInfo's isPraise ("0" to "1" and
		// back) at once and sends praise(); values other than "0" and "1" change nothing. If
		// reading the state throws, it is treated as "1".
		String isPraise;
		try{
			isPraise = _problemInfo.getIsPraise();
		}catch (Exception e){
			isPraise ="1";
			e.printStackTrace();
		}
		L.v("isPraise:" + isPraise);
		if ("0".equals(isPraise)) {
			ivPraise.setImageResource(R.drawable.main_btn_praise_b);
			tvPraise.setTextColor(getResources().getColor(R.color.main_praise_red));
			isClickLike = false;
			praise();
			_problemInfo.setIsPraise("1");
		}
		else if ("1".equals(isPraise)) {
			ivPraise.setImageResource(R.drawable.main_btn_praise);
			tvPraise.setTextColor(getResources().getColor(R.color.main_praise_blue));
			isClickLike = true;
			praise();
			_problemInfo.setIsPraise("0");
		}
	}
	protected void lookAnalysis() {
		// Fetches the analysis status on NetUtils.pool. A success with type putong, jingpin or
		// yuanchuang posts PAY_FOR_ANALYSIS with type, pay, isLimit and multiple in a Bundle; type
		// "answered" runs payScoreForAnalysis through runOnUiThread; status "show" fetches the
		// answer text on this worker and posts SHOW_ANALYSIS_DIRECTLY. A null result posts
		// GET_ANSLYSIS_ERROR.
		NetUtils.pool.submit(new Runnable() {
			@Override
			public void run() {
				String result = NetUtils.lookAnalysis(_problemInfo.getQ_id());
				if (result==null) {
					mainActivityHandler.sendEmptyMessage(GET_ANSLYSIS_ERROR);
				}else{
					Gson gson = new Gson();
					AnalysisInfo info = gson.fromJson(result, AnalysisInfo.class);
					Log.v("MainActivity", info.getStatus());
					Message msg = Message.obtain();
					switch (info.getStatus()) {
					case "success":
						String type = info.getType();
						switch (type) {
							case "putong":
							case "jingpin":
							case "yuanchuang":
								msg.what = PAY_FOR_ANALYSIS;
								Bundle bundle = new Bundle();
								bundle.putString("type", info.getType());
								bundle.putString("pay", info.getPay());
								bundle.putString("isLimit", info.getIsLimit());
								bundle.putString("multiple", info.getMultiple());
								msg.setData(bundle);
								mainActivityHandler.sendMessage(msg);
								btn_analysis.setClickable(true);
								break;
							case "answered":
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									payScoreForAnalysis();
								}
							});
							btn_analysis.setClickable(true);
							break;
						default:
							btn_analysis.setClickable(true);
							break;
						}
						break;
					case "show":
						msg.what = SHOW_ANALYSIS_DIRECTLY;
						// showAnswerTrue blocks, which is acceptable here because this runs on the
						// pool thread.
						String answertext = showAnswerTrue();
						msg.obj = answertext;
						mainActivityHandler.sendMessage(msg);
						btn_analysis.setClickable(true);
						break;
					default:
						btn_analysis.setClickable(true);
						break;
					}
				}
			}
		});
	}
	
	 /**
	  * Fetches the user record on NetUtils.pool; the GET_USER_INFO_OK case stores it in the
	  * application, sets IsVip and may start the sign-in check.
	  */
	 public void getUserInfo() {
  		 NetUtils.pool.submit(new Runnable() {
			@Override
			public void run() {
				String result = NetUtils.getUserInfo_HttpClient();
				if (result == null) {
					mainActivityHandler.sendEmptyMessage(GET_USER_INFO_ERROR);
				} else {
					Gson gson = new Gson();
					UserInfo userInfo = gson.fromJson(result, UserInfo.class);
					Message msg = Message.obtain();
					msg.obj = userInfo;
					msg.what = GET_USER_INFO_OK;
					mainActivityHandler.sendMessage(msg);
				}
			}
		});
	}
	
	/**
	 * Sets IsVip from the free-answer date. Two literal date strings decide directly; any other
	 * value is compared as text with today's yyyy-MM-dd, which orders like the calendar because
	 * the fields are zero-padded and most significant first.
	 */
	protected void bindUserData(UserInfo _userInfo) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(new Date());
		String vipDate = _userInfo.getSee_answer_free_date();
		switch (vipDate) {
		case "2038-01-01":
			IsVip =true;
			break;
		case "0000-00-00":
			IsVip = false;
			break;
		default:
			// A free date before today clears IsVip; today or later sets it.
			if(vipDate.compareTo(date)<0){
				IsVip = false;
			}else{
				IsVip = true;
			}
			break;
		}
	}

	/**
	 * 提示用户
	 * @param context 上下文
	 * @param msg 提示信息
	 */
	public void showToast(Context context,String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}





	/**
	 * Main-thread dispatcher for the named codes posted by the background tasks. Cases that end a
	 * request shown with SHOW_WAIT_DLG dismiss dlgLoading, and cases after a charge or reward
	 * (analysis, tips, correct or wrong answer, sign-in) call getUserInfo so the user data is
	 * fetched again.
	 */
	public Handler mainActivityHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.v("MainActivity执行", String.valueOf(msg.what));
			switch (msg.what) {
			case GET_PROBLEM_ERROR:
				dlgLoading.dismiss();
				showToast(MainActivityForCollection.this, "获取题目信息失败");
				break;
			case GET_PROBLEM_OK:
 				// _problemInfo is assigned before binding because bindProblemUIData and every
 				// later action read it.
 				_problemInfo = (ProblemInfo) msg.obj;
  				bindProblemUIData(_problemInfo);
  				dlgLoading.dismiss();
 				break;
			// No more questions in the category: the loading dialog is closed and an end dialog
			// shown whose close image only dismisses it.
			case CATEGORY_DONE:
				dlgLoading.dismiss(); 
  				final AlertDialog dlg = new AlertDialog.Builder(MainActivityForCollection.this).create();
				dlg.show();
				Window window = dlg.getWindow();
				window.setContentView(R.layout.dialog_question_over);
				ImageView close = (ImageView) window.findViewById(R.id.iv_over);
				close.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.dismiss();
					}
				});
				break;
			case CANCEL_DEFAULT_PICTURE:
				imgProblem.setVisibility(View.GONE);
				loadingCircleView.setVisibility(View.GONE);
				dlgLoading.dismiss();
				break;
			case SET_DEFAULT_PICTURE:
				imgProblem.setVisibility(View.VISIBLE);
				loadingCircleView.setVisibility(View.VISIBLE);
				loadingCircleView.setProgress(0);
				imgProblem.setImageResource(R.drawable.thumbnail);
				break;
			// analysisImg is assigned only in showAnalysisDialog, so these two codes and the
			// analysis download result need that dialog to have been shown first.
			case CANCEL_ANALYSIS_DEFAULT_PICTURE:
                analysisImg.setVisibility(View.GONE);
                break;
            case SET_ANALYSIS_DEFAULT_PICTURE:
                analysisImg.setVisibility(View.VISIBLE);
				break;
			case SHOW_WAIT_DLG:
				showloaddialog();
				break;
			// msg.obj is the downloaded File. isPng is derived from the extension, a .gif is shown
			// through GifDrawable, and other files are decoded with Drawable.createFromPath.
			case DOWNLOAD_IMG_SUCCESS:
			    dlgLoading.dismiss();
				loadingCircleView.setVisibility(View.GONE);
				File imgFile = (File) msg.obj;
				imgFileLocalPath = imgFile.getAbsolutePath() ;
                if (imgFileLocalPath.endsWith(".png")) {
                    isPng = true;
                }else{
                    isPng = false;
                }
				if (imgFileLocalPath.endsWith(".gif")) {
 					try {
 						GifDrawable drawable = new GifDrawable(
								imgFile);
						if(adjustImgSize(drawable)){
							imgProblem.setImageDrawable(drawable);
						}else {
							showToast(MainActivityForCollection.this, "加载图片失败");
							Log.v("MainActivity", "加载图片失败");
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}else{
					// createFromPath returns null for an undecodable file; adjustImgSize then
					// fails inside its try and returns false, which leads to the failure toast.
					Drawable drawable = Drawable.createFromPath(imgFileLocalPath);
					if(adjustImgSize(drawable)){
						imgProblem.setImageDrawable(drawable);
					}else {
						showToast(MainActivityForCollection.this, "加载图片失败");
						Log.v("MainActivity", "加载图片失败");
					}
				}
				break;
			case DOWNLOAD_ANAYLYSIS_IMG_SUCCESS:
				File imgAnalysisFile = (File) msg.obj ;
				String imgAnalysisPath = imgAnalysisFile.getAbsolutePath();
				Drawable drawable = Drawable.createFromPath(imgAnalysisPath);
				if(adjustImgSize(drawable)){
					analysisImg.setImageDrawable(drawable);
				}else {
					showToast(MainActivityForCollection.this, "加载解析图片失败");
					Log.v("MainActivity", "加载解析图片失败");
				}
				break;
			case DOWNLOAD_ANAYLYSIS_IMG_FAIL:
				showToast(MainActivityForCollection.this, "解析的图片下载失败");
				break;
			case DOWNLOAD_IMG_FAIL:
				dlgLoading.dismiss();
				showToast(MainActivityForCollection.this, "图片加载失败");
				break;
			case GET_USER_INFO_ERROR:
				showToast(MainActivityForCollection.this, "获取用户信息失败");
				break;
			case GET_USER_INFO_OK:
				_userInfo = (UserInfo) msg.obj;
				MyApplication myApplication = (MyApplication)getApplication();
				myApplication.setUserInfo(_userInfo);
				bindUserData(_userInfo);
				
				// Once todaySign is set by a successful sign-in, later user-info refreshes skip
				// the sign check.
				if (!todaySign) {
					getUserSignInfo();
				}
				break;
			case GET_ANSLYSIS_ERROR:
				showToast(MainActivityForCollection.this, "获得解析失败");
				break;
			case PAY_FOR_ANALYSIS:
				showPayForAnalysis(msg);
				break;
			case PAY_FOR_ANALYSIS_ERROR:
				showToast(MainActivityForCollection.this, "支付学识查看解析失败");
				break;
			// getUserInfo refetches the user data after the charge before the analysis dialog
			// opens.
			case SHOW_ANALYSIS_DIRECTLY:
			    getUserInfo();
				String analysisStr = (String) msg.obj;

				showAnalysisDialog(analysisStr);

				break;
			case SCORE_OVER:
				coinLess();
				break;
			case LOOK_TIPS_ERROR:
				showToast(MainActivityForCollection.this, "查看提示失败");
				break;
			// Both codes carry the tip text in msg.obj and show it the same way after refetching
			// the user data.
			case SHOW_TIPS_DIRECTLY:
			case PAID_FOR_TIPS:
				getUserInfo();
				String tips = (String) msg.obj;
				showTipsDialog(tips);
				break;
			case PAY_SCORE_FOR_TIPS:
				showPayForTips();
				break;
			case PAY_SCORE_FOR_TIPS_ERROR:
				showToast(MainActivityForCollection.this, "花费学识查看提示失败");
				break;
			case ACCOUNT_ERROR:
				showToast(MainActivityForCollection.this, "用户被禁言，未登录或题目不存在");
				break;
			//回答成功
			case ANSWER_QUESTION_SUCCESS:
				dlgLoading.dismiss();
				getUserInfo();
				showAnserSuccessDialog(msg.obj);
				break;
			// 回答错误
			case ANSWER_QUESTION_WRONG:
				dlgLoading.dismiss();
				getUserInfo();
				showAnserWrongDialog(msg.obj);
				break;
			//回答重复
			case ANSWER_QUESTION_REPEAT:
				dlgLoading.dismiss();
				showRepeatDialog();
				break;
			//回答看答案
			case ANSWER_QUESTION_SEEANSWER:
				dlgLoading.dismiss();
				showSeeAnswerDialog();
				break;
			// Used for null replies, bad JSON, "error" and unknown statuses; it only closes the
			// loading dialog.
			case ANSWER_QUESTION_DEFAULT:
				dlgLoading.dismiss();
				break;
			case SHOW_GUIDE_ACTIVITY:
				guideFirst.setVisibility(View.VISIBLE);
				guideKnow.setVisibility(View.VISIBLE);
				break;
			case SHOW_SIGN_DIALOG:
				showSignDialog(msg.obj);
				break;
			case SIGN_SUCCESS:
				getUserInfo();//获取用户分数及用户信息
				showSignSuccessToast();
				break;
			case BIND_PROBLEMUI_ERROR:
				showToast(MainActivityForCollection.this,"获取题目信息失败，请重新测试");
				break;
			default:
				break;
			}
		}

		// Scales the drawable's bounds to the screen: a wider-than-tall image takes 80% of the
		// width, otherwise 60%, keeping the aspect ratio. Example on a 1080-pixel screen: 400×300
		// gives 864×648, and 300×600 gives 648×1296. Returns false only when something throws,
		// such as a null drawable.
		private boolean adjustImgSize(Drawable drawable) {
 			try{
			Display mdisplay = getWindowManager().getDefaultDisplay();
			int screenwidth = mdisplay.getWidth();
			int w = drawable.getIntrinsicWidth();
			int h = drawable.getIntrinsicHeight();
			float rate = h/((float)w);
 			if(w>h){//横图
				w = (int) (screenwidth*0.8);
				}else{//竖图
				w = (int) (screenwidth*0.6);
					}
			drawable.setBounds(0, 0, w, (int) (w * rate));
			return (true);
			}catch(Exception e){
				e.printStackTrace();
 				}
			return (false);
 		}
	};


	/**
	 * Marks today as signed, then shows a long centred toast with the reward amount and the day
	 * image chosen by signDays.
	 */
	protected void showSignSuccessToast() {
		todaySign = true; 
 		int coin = Integer.valueOf(_userInfo.getScore());
		Toast toast=Toast.makeText(getApplicationContext(), "+"+signScore+"学识", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0 ,0); 
		// Relies on the default toast view being a LinearLayout; the day image is inserted at
		// index 0, above the text.
		LinearLayout totalLayout = (LinearLayout) toast.getView(); 
		ImageView imageCodeProject = new ImageView(getApplicationContext());
		// signDays 0 to 6 choose the day image; any other value adds an ImageView with no image.
		switch (signDays) {
		case 0:
			imageCodeProject.setImageResource(R.drawable.personal_sign_1_sel);//      设置ImageView对象要显示的图像
			break;
		case 1:
			imageCodeProject.setImageResource(R.drawable.personal_sign_2_sel);//      设置ImageView对象要显示的图像
			break;
		case 2:
			imageCodeProject.setImageResource(R.drawable.personal_sign_3_sel);//      设置ImageView对象要显示的图像
			break;
		case 3:
			imageCodeProject.setImageResource(R.drawable.personal_sign_4_sel);//      设置ImageView对象要显示的图像
			break;
		case 4:
			imageCodeProject.setImageResource(R.drawable.personal_sign_5_sel);//      设置ImageView对象要显示的图像
			break;
		case 5:
			imageCodeProject.setImageResource(R.drawable.personal_sign_6_sel);//      设置ImageView对象要显示的图像
			break;
		case 6:
			imageCodeProject.setImageResource(R.drawable.personal_sign_7_sel);//      设置ImageView对象要显示的图像
			break;
		}
		totalLayout.addView(imageCodeProject,0); 
		toast.show(); 
		
		
	}

	/**
	 * Posts the sign-in with an empty form on NetUtils.pool; only "success" leads to a visible
	 * result, through SIGN_SUCCESS.
	 */
	private void signIn() {
		NetUtils.pool.submit(new Runnable() {
			@Override
			public void run() {
				List<NameValuePair> param = new ArrayList<NameValuePair>();
				String result = NetUtils.HttpClientPost("https://www.quizsite.example/index/signin?p=1", param);
				if (result != null) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String status = jsonObject.optString("status");
					switch (status) {
					case "success":
						mainActivityHandler.sendEmptyMessage(SIGN_SUCCESS);
						break;
					case "signed":
						mainActivityHandler.sendEmptyMessage(SIGN_SIGNED);
					case "error":
					default:
						break;
					}
				}
			}
		});
	}

	/**
	 * Marks each weekday whose weektask value is above 0, counts them in signDays, then highlights
	 * the next day and picks its reward. Example: weektask1 to weektask3 above 0 give signDays 3,
	 * so day 4 is highlighted and signScore becomes qiandao4; with all seven signed, signScore
	 * keeps its old value.
	 */
	protected void showSignDialog(Object obj) {
		JSONObject object = (JSONObject)obj;
		final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(MainActivityForCollection.this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_login_everyday);
		ImageView day1= (ImageView) window.findViewById(R.id.iv_day1);
		ImageView day2= (ImageView) window.findViewById(R.id.iv_day2);
		ImageView day3= (ImageView) window.findViewById(R.id.iv_day3);
		ImageView day4= (ImageView) window.findViewById(R.id.iv_day4);
		ImageView day5= (ImageView) window.findViewById(R.id.iv_day5);
		ImageView day6= (ImageView) window.findViewById(R.id.iv_day6);
		ImageView day7= (ImageView) window.findViewById(R.id.iv_day7);
		ImageView iv_get = (ImageView) window.findViewById(R.id.iv_get);
 		// Tapping the button starts the sign-in request and closes the dialog at once, without
 		// waiting for the reply.
 		iv_get.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.v("MainActivity", "提交签到");
 				signIn();
				dlg.dismiss();
			}
		});
		try{
			// Reset so a second dialog does not count on top of the first; a non-numeric weektask
			// value throws NumberFormatException and stops counting at that day.
			signDays = 0;
			if(Integer.parseInt(object.optString("weektask1"))>0){
				day1.setImageResource(R.drawable.personal_sign_1_b);
				signDays ++;
			}
			if(Integer.parseInt(object.optString("weektask2"))>0){
				day2.setImageResource(R.drawable.personal_sign_2_b);
				signDays ++;
			}
			if(Integer.parseInt(object.optString("weektask3"))>0){
				day3.setImageResource(R.drawable.personal_sign_3_b);
				signDays ++;
			}
			if(Integer.parseInt(object.optString("weektask4"))>0){
				day4.setImageResource(R.drawable.personal_sign_4_b);
				signDays ++;
			}
			if(Integer.parseInt(object.optString("weektask5"))>0){
				day5.setImageResource(R.drawable.personal_sign_5_b);
				signDays ++;
			}
			if(Integer.parseInt(object.optString("weektask6"))>0){
				day6.setImageResource(R.drawable.personal_sign_6_b);
				signDays ++;
			}
			if(Integer.parseInt(object.optString("weektask7"))>0){
				day7.setImageResource(R.drawable.personal_sign_7_b);
				signDays ++;
			}
			System.out.println("签到数"+signDays);
			switch (signDays) {
			case 0:
				day1.setImageResource(R.drawable.personal_sign_1_sel);
				signScore = qiandao1;
				break;
			case 1: 
				day2.setImageResource(R.drawable.personal_sign_2_sel);
				signScore = qiandao2;
				break;
			case 2:
				day3.setImageResource(R.drawable.personal_sign_3_sel);
				signScore = qiandao3;
				break;
			case 3:
				day4.setImageResource(R.drawable.personal_sign_4_sel);
				signScore = qiandao4;
				break;
			case 4:
				day5.setImageResource(R.drawable.personal_sign_5_sel);
				signScore = qiandao5;
				break;
			case 5:
				day6.setImageResource(R.drawable.personal_sign_6_sel);
				signScore = qiandao6;
				break;
			case 6:
				day7.setImageResource(R.drawable.personal_sign_7_sel);
				signScore = qiandao7;
				break;
			default:
				break;
			}
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Checks on NetUtils.pool whether the user has signed in today. If today's yyyy-MM-dd sorts
	 * after the first 10 characters of the last sign-in time, it resets the rating-reward counter
	 * to 10, loads the reward table and score table, stores the costs, and posts SHOW_SIGN_DIALOG
	 * with the reward JSON.
	 */
	@SuppressLint("SimpleDateFormat")
	protected void getUserSignInfo() {
		NetUtils.pool.submit(new Runnable() {
			@Override
			public void run() {
				String url = StringUtils.replace("https://www.quizsite.example/showprofile/id-【user_id】.html?p=1", "【user_id】", _userInfo.getUser_id());
				String result = NetUtils.HttpClientGet(url);
				Log.v("MainActivity,Sign Info", result);
				if (result != null) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String last_sign_time = jsonObject.optString("ua_last_sign_in_time");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String nowDate = sdf.format(new Date());
					// Takes the yyyy-MM-dd prefix; the server value needs at least 10 characters.
					String lastSignDate = last_sign_time.substring(0, 10);
					// Text comparison works as a date comparison because both strings share the
					// zero-padded yyyy-MM-dd layout.
					if (nowDate.compareTo(lastSignDate)>0) {
						Log.d("MainActivity", "没签");
						spd.setPingFengLimit(10);
						String signReward = NetUtils.HttpClientGet("https://www.quizsite.example/answer/trainreward?p=1");
						String net_score = NetUtils.HttpClientGet("https://www.quizsite.example/index/appscore");
						if (net_score != null) {
							JSONObject json = null;
							try { 
 								json= new JSONObject(net_score);
							} catch (JSONException e) {
								e.printStackTrace();
 							}
							// optInt and optDouble give 0 or NaN for missing keys, so an
							// incomplete table leaves those costs at 0 or NaN.
							qiandao1=json.optInt("qiandao1");
							qiandao2=json.optInt("qiandao2");
							qiandao3=json.optInt("qiandao3");
							qiandao4=json.optInt("qiandao4");
							qiandao5=json.optInt("qiandao5");
							qiandao6=json.optInt("qiandao6");
							qiandao7=json.optInt("qiandao7");
							tips=json.optInt("tips");		
							answered=json.optInt("answered");
							putong=json.optInt("putong");
							yuanchuang=json.optInt("yuanchuang");
 							jingpin=json.optInt("jingpin");
							memberDiscont=json.optDouble("memberDiscont");
							lifeMemberDiscont=json.optDouble("lifeMemberDiscont");
							notcheck=json.optDouble("notcheck");
							
							if (signReward != null) {
								JSONObject reward = null;
								try {
									reward = new JSONObject(signReward);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// Obtained from handler, but sendMessage retargets it, so
								// mainActivityHandler receives it.
								Message msg = handler.obtainMessage();
								msg.obj = reward;
								msg.what = SHOW_SIGN_DIALOG;
								mainActivityHandler.sendMessage(msg);
							}
						}
							
					}else {
						Log.d("MainActivity", "签了");
					}
				}
			}
		});
	}

	/**
	 * Joins the box texts in order and returns null unless the result has exactly answernum
	 * characters. Example: answernum 3 with boxes "A","","C" gives "AC", length 2, so null; "ABC"
	 * is returned as is. Any exception also gives null.
	 */
	private String getAnswer(){
		try {
			String s = "";
			for (int i = 0; i < answernum; i++) {
				String text = lstAnswerButton.get(i).getText().toString();
				s += text; 
			}
			if(s.length() != answernum){
				s = null;
			}
			return s;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Plays the pass sound and shows the gains: score, experience unless exp is "false", each
	 * ability whose value is not "0", and a rank rise when rank is above 0. The like button
	 * mirrors the current count and state; the next-question button is hidden.
	 */
	protected void showAnserSuccessDialog(Object obj) {
		PlaySound.startMusicPass();
 		final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(MainActivityForCollection.this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_answer_true);
		TextView less = (TextView) window.findViewById(R.id.tv_less);
		JSONObject jsonObject = (JSONObject)obj;
		StringBuilder sb = new StringBuilder();
		if(!"0".equals(jsonObject.opt("jisuan"))){
			sb.append( "计算 +"+jsonObject.opt("jisuan") + " ");
		}
		if(!"0".equals(jsonObject.optString("xiangxiang"))){
			sb.append("想象 +"+jsonObject.opt("xiangxiang") + " ");
		}
		if(!"0".equals(jsonObject.optString("zhishi"))){
			sb.append("知识 +"+jsonObject.opt("zhishi") + " ");
		}
		if(!"0".equals(jsonObject.optString("siwei"))){
			sb.append("思维 +"+jsonObject.opt("siwei") + " ");
		}
		if(!"0".equals(jsonObject.optString("guancha"))){
			sb.append("观察 +"+jsonObject.opt("guancha") + " ");
		}
		String score = jsonObject.optString("score"); 
		// An exp value of "false" omits the experience part, so the line reads only the score gain
		// followed by the ability list.
		if("false".equals(jsonObject.opt("exp"))){
			less.setText("学识 +" + score+"\n" +sb.toString());
		}else{
			less.setText("学识 +" + score+" 经验 +"+jsonObject.opt("exp") +"\n" +sb.toString());
		}
		String rank = jsonObject.optString("rank");
		// rank must be numeric; a value of 3 appends a line showing a rise of 3.
		if (Integer.valueOf(rank)>0) {
			less.append("\n排名上升 ↑"+rank);
		}
		ImageView close = (ImageView) window.findViewById(R.id.iv_close);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		
		final Button bt_analysis_like = (Button) window.findViewById(R.id.bt_analysis_like);
		// Starts from the count on the main screen, so the dialog and the main label agree when it
		// opens.
		bt_analysis_like.setText(tvPraise.getText().toString());
		icon_analysis_like = (ImageView) window.findViewById(R.id.icon_analysis_like);
 		String isPraise = _problemInfo.getIsPraise();
		if("0".equals(isPraise)){
			icon_analysis_like.setImageResource(R.drawable.icon_analysis_like);
		}else if("1".equals(isPraise)){
			icon_analysis_like.setImageResource(R.drawable.icon_analysis_like_pressed);
		}
		bt_analysis_like.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	  			praiseProblem(bt_analysis_like);
			}

		});
		
		Button next = (Button)window.findViewById(R.id.bt_next_question);
		next.setVisibility(View.GONE);
		next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}
	
	/**
	 * Updates the dialog's like button by one before clickPraise flips the state: "12" while not
	 * liked becomes "13", and while liked becomes "11". A count containing "+" is shown unchanged.
	 */
	private void praiseProblem(Button bt_analysis_like) {
		if("0".equals(_problemInfo.getIsPraise())){
			icon_analysis_like.setImageResource(R.drawable.icon_analysis_like_pressed);
			String number = tvPraise.getText().toString();
			if(!number.contains("+")){
				bt_analysis_like.setText((Integer.valueOf(number)+1)+"");
			}else{
				bt_analysis_like.setText(number);
			}
			
		}else if("1".equals(_problemInfo.getIsPraise())){
			icon_analysis_like.setImageResource(R.drawable.icon_analysis_like);
			String number = tvPraise.getText().toString();
			if(!number.contains("+")){
				bt_analysis_like.setText((Integer.valueOf(number)-1)+"");
			}else{
				bt_analysis_like.setText(number);
			}
			
		}
		// The animation and clickPraise run even when isPraise is neither "0" nor "1", in which
		// case clickPraise changes nothing.
		AnimaUtils.scaleAnimXml(this, icon_analysis_like);
		clickPraise();
	}

	/**
	 * Plays the error sound and shows the deducted score as a positive number: a score of "-5"
	 * shows 5. The help button opens sharing and the other button opens the analysis flow.
	 */
	protected void showAnserWrongDialog(Object obj) {
		JSONObject jsonObject = (JSONObject)obj;
		PlaySound.startMusicError();
		final android.app.AlertDialog dlg2 = new android.app.AlertDialog.Builder(MainActivityForCollection.this).create();
		dlg2.show();
		Window window2 = dlg2.getWindow();
		window2.setContentView(R.layout.dialog_answer_error);
		TextView less2 = (TextView) window2.findViewById(R.id.tv_less);
		String score = jsonObject.optString("score");
       Integer scoreInt = Integer.valueOf(score);
		less2.setText("您被扣除了 " + Math.abs(scoreInt) + "学识");
		ImageView close2 = (ImageView) window2.findViewById(R.id.iv_close);
		close2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg2.dismiss();
			}
		});
		Button help2 = (Button) window2.findViewById(R.id.bt_help);
		help2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg2.dismiss();
				shareMethod();
			}
		});
		Button analysis = (Button) window2.findViewById(R.id.bt_next_question);
		analysis.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg2.dismiss();
				lookAnalysis();
			}
		});
	}


	/**
	 * Same layout as the already-answered dialog, with text saying answering is blocked after
	 * viewing the analysis.
	 */
	protected void showSeeAnswerDialog() {
		final android.app.AlertDialog dlg4 = new android.app.AlertDialog.Builder(MainActivityForCollection.this).create();
		dlg4.show();
		Window window4 = dlg4.getWindow();
		window4.setContentView(R.layout.dialog_answed);
		ImageView close4 = (ImageView) window4.findViewById(R.id.iv_close);
		TextView tvDialog = (TextView) window4.findViewById(R.id.iv_face);
		tvDialog.setText("查看解析之后，不能回答该题");
		close4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg4.dismiss();
			}
		});
	}

 
	protected void showRepeatDialog() {
		final android.app.AlertDialog dlg3 = new android.app.AlertDialog.Builder(MainActivityForCollection.this).create();
		dlg3.show();
		Window window3 = dlg3.getWindow();
		window3.setContentView(R.layout.dialog_answed);
		ImageView close3 = (ImageView) window3.findViewById(R.id.iv_close);
		close3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg3.dismiss();
			}
		});
	}
	
	/**
	 * 作答
	 * @param answer 答案
	 */
	private void AnswerQuestion(final String answer) {
		// Posts the answer for the current problem on NetUtils.pool and maps the status to a named
		// code; each branch's code dismisses the loading dialog. "scoreover" first posts
		// ANSWER_QUESTION_DEFAULT to close it and then SCORE_OVER for the purchase dialog.
		NetUtils.pool.submit(new Runnable() {
			@Override
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("action", "comment"));
				params.add(new BasicNameValuePair("id", _problemInfo.getQ_id()));
				params.add(new BasicNameValuePair("type", "comment"));
				params.add(new BasicNameValuePair("sina_post", "0"));
				params.add(new BasicNameValuePair("qq_post", "0"));
				params.add(new BasicNameValuePair("isanswer", "1"));
				try {
					params.add(new BasicNameValuePair("context", new String(
							answer.getBytes(), "UTF-8")));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				String result = NetUtils.HttpClientPost("https://www.quizsite.example/index/commentdeal?p=1", params);
				Log.v("MainActivity", String.valueOf(result));
				// A null result means the post failed; only the loading dialog is closed.
				if (result == null) {
					Log.v("MainActivity", "Error");
					mainActivityHandler.sendEmptyMessage(ANSWER_QUESTION_DEFAULT);
				}else{
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(result);
					} catch (JSONException e) {
						e.printStackTrace();
						mainActivityHandler.sendEmptyMessage(ANSWER_QUESTION_DEFAULT);
						return;
					}
					String status = jsonObject.optString("status");
					Message msg = Message.obtain();
					msg.obj = jsonObject;
					// msg.obj holds the whole reply, which the success and wrong dialogs read for
					// score, gains and rank.
					switch (status) {
					case "success":
						msg.what = ANSWER_QUESTION_SUCCESS;
						mainActivityHandler.sendMessage(msg);
						break;
					case "wrong":
						msg.what = ANSWER_QUESTION_WRONG;
						mainActivityHandler.sendMessage(msg);
						break;
					case "repeat":
						msg.what = ANSWER_QUESTION_REPEAT;
						mainActivityHandler.sendMessage(msg);
						break; 
					case "seeanswer":
						msg.what = ANSWER_QUESTION_SEEANSWER;
						mainActivityHandler.sendMessage(msg);
						break;
					case "scoreover":
						mainActivityHandler.sendEmptyMessage(ANSWER_QUESTION_DEFAULT);
						mainActivityHandler.sendEmptyMessage(SCORE_OVER);
						break;
					case "error":
					default://账号被禁言
						msg.what = ANSWER_QUESTION_DEFAULT;
						mainActivityHandler.sendMessage(msg);
						break;
					}
					
				}
			}
		});
	}

	/**
	 * Confirmation for buying a hint; the number shown depends on the same free-answer date rules
	 * as bindUserData. Confirming runs payScoreForTips.
	 */
	@SuppressLint("SimpleDateFormat")
	protected void showPayForTips() {
		final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_hint);
		TextView count = (TextView)window.findViewById(R.id.tv_hint_count);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(new Date());
		String vipDate = _userInfo.getSee_answer_free_date();
		switch (vipDate) {
		case "2038-01-01":
			count.setText("15");
			break;
		case "0000-00-00":
			count.setText("30");
			break;
		default:
			if(vipDate.compareTo(date)<0){
				count.setText("30");
			}else{
				count.setText("24");
			}
			break;
		}
		ImageView iv_yes = (ImageView) window.findViewById(R.id.iv_yes);
		iv_yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				payScoreForTips();
			}
		});
		ImageView No = (ImageView) window.findViewById(R.id.iv_no);
		No.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}

	/**
	 * Buys or reopens a hint on NetUtils.pool: "success" and "again" both post the tip text,
	 * "scoreover" posts SCORE_OVER, any other status ACCOUNT_ERROR, and a null result
	 * PAY_SCORE_FOR_TIPS_ERROR.
	 */
	protected void payScoreForTips() {
		NetUtils.pool.submit(new Runnable() {
			@Override
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("q_id", _problemInfo.getQ_id()));
				String result = NetUtils.HttpClientPost("https://www.quizsite.example/index/showtips?p=1", params);
				if (result == null) {
					mainActivityHandler.sendEmptyMessage(PAY_SCORE_FOR_TIPS_ERROR);
				}else{
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String status = jsonObject.optString("status");
					Message msg = Message.obtain();
					switch (status) {
					case "success":
						msg.what = SHOW_TIPS_DIRECTLY;
						msg.obj = jsonObject.optString("tips");
						break;
					case "again":
						msg.obj = jsonObject.optString("tips");
						msg.what = PAID_FOR_TIPS;
						break;
					case "scoreover":
						msg.what = SCORE_OVER;
						break;
					default://账号被禁言
						msg.what = ACCOUNT_ERROR;
						break;
					}
					mainActivityHandler.sendMessage(msg);
				}
			}
		});
	}

	/**
	 * A null tip text is replaced by a fixed server-fault message, so the dialog shows some text.
	 */
	protected void showTipsDialog(String text) {
		String s = text==null? "服务器出现故障":text;
		final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_hint_content);
		TextView hintContent = (TextView) window.findViewById(R.id.tv_content);
		hintContent.setText(s);
		ImageView close = (ImageView) window.findViewById(R.id.iv_close);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}

	/**
	 * Builds the pay-for-analysis dialog from the Bundle posted by lookAnalysis: guests see the
	 * email-check row, the type label shows unless the question was answered correctly, and
	 * isLimit "1" shows the limit notice and sets stringUserType to "puTong".
	 */
	protected void showPayForAnalysis(Message msg) {
		final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_analysis);
		LinearLayout checkEmail = (LinearLayout) window.findViewById(R.id.ll_check_email);
		
		switch (_userInfo.getType()) {
		case "guest":
			checkEmail.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
		TextView qType = ((TextView) window.findViewById(R.id.tv_q_type));
		if(!answeredSuccess){
			switch (_problemInfo.getType()) {
			case "jingpin":
				qType.setVisibility(View.VISIBLE);
				qType.setText("这是一道精品题");
				break;
			case "yuanchuang":
				qType.setVisibility(View.VISIBLE);
				qType.setText("这是一道原创题");
				break;
			case "jingyuan":
				qType.setVisibility(View.VISIBLE);
				qType.setText("这是一道精品题");
				break;
			default:
				qType.setVisibility(View.GONE);
				break;
			}
		}else{
			qType.setVisibility(View.VISIBLE);
			qType.setText("你已经答对该题");
		}
		
		TextView limitOver = (TextView) window.findViewById(R.id.tv_limit_over);
		Bundle bundle = msg.getData();
		String isLimit = bundle.getString("isLimit");
		switch (isLimit) {
		case "1":
			limitOver.setVisibility(View.VISIBLE);
			limitOver.setText("免费看解析数超过每日上限");
            stringUserType = "puTong";
			break;
		default:
			break;
		}
		TextView coin = (TextView) window.findViewById(R.id.tv_coin);
		String pay = bundle.getString("pay");
		Integer payInt = Integer.valueOf(pay);
		coin.setText(pay);
		TextView emailBack = (TextView) window.findViewById(R.id.tv_email_back);
		Float multipleFloat = Float.valueOf(bundle.getString("multiple"));
		// Cost after email check, rounded up: pay 25 with multiple 2 gives ceil(12.5) = 13, and
		// pay 30 gives 15; pay and multiple must parse as numbers.
		emailBack.setText("后仅需花费"+(int)Math.ceil(payInt*1.0/multipleFloat)+"学识");
		ImageView yes = (ImageView) window.findViewById(R.id.iv_yes);
		yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					payScoreForAnalysis();
					dlg.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		ImageView no = (ImageView) window.findViewById(R.id.iv_no);
		no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}

	/**
	 * Pays for the analysis on NetUtils.pool; on "success" it fetches the answer text on the same
	 * worker and posts SHOW_ANALYSIS_DIRECTLY, "scoreover" posts SCORE_OVER, and a null result,
	 * "error" or any other status post PAY_FOR_ANALYSIS_ERROR.
	 */
	protected void payScoreForAnalysis() {
		NetUtils.pool.submit(new Runnable() {
			@Override
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("q_id", _problemInfo.getQ_id()));
				String result = NetUtils.HttpClientPost("https://www.quizsite.example/index/payforshowanswer?p=1", params);
				if (result == null) {
					mainActivityHandler.sendEmptyMessage(PAY_FOR_ANALYSIS_ERROR);
				}else{
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String status = jsonObject.optString("status");
					Message msg = Message.obtain();
					switch (status) {
					case "success":
						String answertext = showAnswerTrue();
						msg.what = SHOW_ANALYSIS_DIRECTLY;
						msg.obj = answertext;
						mainActivityHandler.sendMessage(msg);
						break;
					case "error":
						mainActivityHandler.sendEmptyMessage(PAY_FOR_ANALYSIS_ERROR);
						break;
					case "scoreover":
						mainActivityHandler.sendEmptyMessage(SCORE_OVER);
						break;
					default://账号被禁言
						mainActivityHandler.sendEmptyMessage(PAY_FOR_ANALYSIS_ERROR);
						break;
					}
				}
			}
		});
	}

	/**
	 * Shows the analysis text with clickable links and assigns analysisImg, which the
	 * analysis-image codes in mainActivityHandler need. The like and bookmark buttons here switch
	 * their own background and then call the shared toggles.
	 */
	protected void showAnalysisDialog(String analysisStr) {
		final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_analysis_content);
		// Every "thumbs" substring becomes "thumbs/big" before the text is handed to
		// handleAnalysisText.
		String s = analysisStr.replace("thumbs", "thumbs/big");
		TextView analysisContent = (TextView) window.findViewById(R.id.tv_content);
		analysisImg = (ImageView) window.findViewById(R.id.iv_anl_img);
		Log.v("MainActivity,analysisStr", s);
		String result = NetUtils.handleAnalysisText(s,this, 1);

		analysisContent.setText(result);
		analysisContent.setMovementMethod(LinkMovementMethod.getInstance());//实现点击效果
        Button bt_analysis_collect = (Button) window.findViewById(R.id.bt_analysis_collect);
        Button bt_analysis_like = (Button) window.findViewById(R.id.bt_analysis_like);
        String isFavorite = _problemInfo.getIsFavorite();
        String isPraise = _problemInfo.getIsPraise();
        if("0".equals(isPraise)){
            bt_analysis_like.setBackgroundResource(R.drawable.analysis_like);
        }else if("1".equals(isPraise)){
            bt_analysis_like.setBackgroundResource(R.drawable.analysis_like_pressed);
        }
        if("0".equals(isFavorite)){
            bt_analysis_collect.setBackgroundResource(R.drawable.analysis_colect);
        }else {
            bt_analysis_collect.setBackgroundResource(R.drawable.analysis_colect_pressed);
        }
        // The background is flipped from the state before clickPraise runs, so "0" here means the
        // tap is a like.
        bt_analysis_like.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("0".equals(_problemInfo.getIsPraise())){
					bt_analysis_like.setBackgroundResource(R.drawable.analysis_like_pressed);
				}else if("1".equals(_problemInfo.getIsPraise())){
					bt_analysis_like.setBackgroundResource(R.drawable.analysis_like);
				}
  				clickPraise();
			}
		});

        bt_analysis_collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	if("0".equals(_problemInfo.getIsFavorite())){
					bt_analysis_collect.setBackgroundResource(R.drawable.analysis_colect_pressed);
				}else{
					bt_analysis_collect.setBackgroundResource(R.drawable.analysis_colect);
				}
                clickCollect();//点击收藏
            }
        });
		// Passes the question image's path and isPng with the analysis drawable, so the enlarged
		// view gets the question's file details.
		analysisImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 放大显示图片
				ImageViewDialog dialog = new ImageViewDialog(MainActivityForCollection.this, analysisImg.getDrawable(),
						imgFileLocalPath, _problemInfo.getQ_id(), isClickLike, 1, tvPraise.getText().toString(), isPng);
				dialog.show();
				Window dialogWindow = dialog.getWindow();
				WindowManager m = getWindowManager();
				Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
				WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
				p.height = d.getHeight(); // 高度设置为屏幕高度
				p.width = d.getWidth(); // 宽度设置为屏幕宽度
				dialogWindow.setAttributes(p);
			}
		});
		ImageView close = (ImageView) window.findViewById(R.id.iv_close);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}

	/**
	 * Asks on NetUtils.pool whether the hint must be bought: "buy" posts PAY_SCORE_FOR_TIPS for
	 * the confirm dialog, "show" runs payScoreForTips through runOnUiThread, and any other status
	 * posts ACCOUNT_ERROR.
	 */
	protected void lookTips() {
		NetUtils.pool.submit(new Runnable() {
			@Override
			public void run() {
				String result = NetUtils.lookTips(_problemInfo.getQ_id());
				if (result==null) {
					mainActivityHandler.sendEmptyMessage(LOOK_TIPS_ERROR);
				}else{
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String status = jsonObject.optString("status");
					// Obtained from handler, but sendMessage retargets it to mainActivityHandler.
					Message msg = handler.obtainMessage();
					switch (status) {
					case "buy":
						msg.what = PAY_SCORE_FOR_TIPS;
						mainActivityHandler.sendMessage(msg);
						break;
					case "show":
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								payScoreForTips();
							}
						});
						break;
					default:
						msg.what = ACCOUNT_ERROR;
						mainActivityHandler.sendMessage(msg);
						break;
					}
				}
			}
		});
	}

	//收藏
	public void clickCollect() {

		// Flips the bookmark state, icon and toast at once and then sends favorite on the
		// executor; "0" leads to collect, any other value to collect_delete. The local state is
		// not rolled back if the request fails.
		String isFavorite = _problemInfo.getIsFavorite();

		if ("0".equals(isFavorite)) {
			_problemInfo.setIsFavorite("1");
			imgFavorite.setImageResource(R.drawable.main_collect_after);
			Toast.makeText(ctxCurrent, "收藏成功", Toast.LENGTH_SHORT).show();
			NetworkTools.executorService.submit(new Runnable() {
				@Override
				public void run() {
					favorite("collect");
				}
			});
		} else {
			_problemInfo.setIsFavorite("0");
			imgFavorite.setImageResource(R.drawable.main_collect);
			Toast.makeText(ctxCurrent, "取消收藏", Toast.LENGTH_SHORT).show();
			NetworkTools.executorService.submit(new Runnable() {
				@Override
				public void run() {
					favorite("collect_delete");
				}
			});
		}
	}

	/**
	 * Polls every 800 ms while running is true: for a problem without choice A that is not open,
	 * it reads the boxes with getAnswer and sends a complete answer once, using hasQuesN as the
	 * once-only flag and without the loading dialog.
	 */
	private class MonitorThread extends Thread{
		boolean running =true;
		@Override
		public void run() {
			while(running)
			{
				try {
					Thread.sleep(800);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// The null check comes after isSelectedProblem, which already returns false for a
				// null problem.
				if(!isSelectedProblem(_problemInfo) && _problemInfo!=null && !"1".equals(_problemInfo.getIsopen())){
					Log.v("MainActivity", "这是一道非选择题");
					try {
						final String useranswer = getAnswer();
						if (useranswer != null) {
							if (answernum != 0) {
								if (useranswer.length() == answernum && hasQuesN == false && hasQuesN == false) {
									hasQuesN = true;
									AnswerQuestion(useranswer);
							 	}
							}

						}
					} catch (Exception e) {
 						e.printStackTrace();
					}
				}
 			}	
		}
	}

}
