/*
 * Runs a quiz screen for one match. It takes the match id and saved progress from the launching
 * intent, fetches one question at a time from a URL template, and shows it either as letter blanks
 * with a shuffled pool of letter buttons, or as a column of lettered option buttons. Network
 * replies come back through callback objects built from this activity and an integer selector.
 * Those callbacks drive bindQuestion, showAnalysis, refreshButtonStates and the card requests. The
 * answered flag, set only by markAllAnswered, turns every later render into a read-only review
 * showing tip, answer and analysis. readIntent must substitute matchId into urlTemplate before
 * loadQuestion runs.
 */
package com.cysania.iq.client.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.DownloadPercentView;
import com.cysania.iq.client.ui.ImagePreviewDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;

import vip.FreeDateChecker;
import app.base.BaseActivity;
import app.util3.CommonUtil;
import compat.ColorUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.common.util.BitmapHelper;
import app.common.util.SessionHelper;
import app.util.AppHelper;
import image.HtmlImageGetter;
import image.ImageUrlHelper;
import app.media.MediaFileUtils;
import app.net.NetworkHelper;
import app.util3.NetworkUtil;
import permission.PermissionRequester;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class AnswerTopicActivity extends BaseActivity implements OnClickListener {
	
	public static final int DEFAULT_MODE;
	/**
	 * Raw display width in pixels, set in initView. setHtml and showAnalysis subtract 32dp from it
	 * to size the images inside the analysis HTML.
	 */
	public int screenWidth;
	public ScrollView scrollView;
	public View contentPanel;
	public TextView questionNoText;
	public TextView totalText;
	public TextView tipsText;
	public TextView answerText;
	public TextView analysisText;
	public TextView wrongCountText;
	public ImageView imageView;
	public SeekBar progressSeekBar;
	public RelativeLayout answerCardLayout;
	public RelativeLayout prevLayout;// 上一题
	public RelativeLayout answerSheetLayout;// 答题卡
	public RelativeLayout nextLayout;// 下一题
	public RelativeLayout tipsCardLayout;// 提示卡
	public String contextHtml;
	/**
	 * Replaced by the reply's wrongAnswer field each time bindQuestion runs, and shown in
	 * wrongCountText.
	 */
	public int wrongAnswers = 0;
	public String reward;
	public String userMaxQuestion;
	public String passNum;
	/**
	 * The "30" default is overwritten by readIntent (possibly with null) and again by each reply's
	 * match.numq. It is parsed with Integer.valueOf for next-question bounds, the seek bar maximum
	 * and markAllAnswered, so a non-numeric value throws NumberFormatException there.
	 */
	public String numQuestions = "30";
	/**
	 * Stays null until the first bindQuestion. Every click branch in onClick checks it, so the
	 * tips, navigation and analysis panels do nothing before a question has loaded.
	 */
	public String questionNo;
	public DownloadPercentView downloadProgressView;
	public String matchId;
	public String matchName = "";
	public String analysisHtml;
	public String tipCount;
	public String imageId;
	/**
	 * Holds the [m_id] and [q_no] placeholders. readIntent replaces [m_id] once. loadQuestion
	 * fills [q_no] per request, or strips the q_no parameter while the match is unfinished.
	 */
	public String urlTemplate = AppConstants.read_question_url;
	public TextView contextText;// 题目内容
	public LinearLayout optionContainer;//选项答案
	public Button actionButton;
	public String imageUrl;
	public HttpHandler downloadHandler;
	public TextView questionIndexText;//题目序号
	public TextView titleText;
	public LinearLayout answerArea;//答案区域
	public LinearLayout answerRowOne;//答案第一行
	public LinearLayout answerRowTwo;//答案第二行
	public LinearLayout wordRowOne;
	public LinearLayout wordRowTwo;
	public LinearLayout wordRowThree;
	public LinearLayout wordRowFour;
	public CircularProgressView loadingView;
	public View dividerBottom;
	public View dividerTop;
	/**
	 * Pool letters in the order their buttons were laid out. Indexes 0-5, 6-11 and 12-17 sit in
	 * wordRowOne to wordRowThree, and every index from 18 up sits in wordRowFour. bindQuestion and
	 * refreshButtonStates rely on this same mapping.
	 */
	public ArrayList shuffledChars;//乱序的字母串
	/**
	 * Count of answer blanks from the reply's blankStrNum. Blanks 0-5 go into answerRowOne and the
	 * rest into answerRowTwo.
	 */
	public int blankCount;//待填充的空数
	/**
	 * Letters of the revealed answer, filled only in review mode. Blank i shows answerChars[i], so
	 * it must hold at least blankCount letters.
	 */
	public char[] answerChars;
	public int screenWidthPx;
	/**
	 * refreshButtonStates chooses between option buttons (1) and letter buttons (0) from this
	 * field, not from the mode argument passed to bindQuestion.
	 */
	public int answerMode = 0;//0字母模式,1文字模式
	/**
	 * Set to true only by markAllAnswered. Once set, bindQuestion renders review screens,
	 * loadQuestion keeps the q_no parameter, and refreshButtonStates keeps every button disabled.
	 */
	public boolean answered = false;
	/**
	 * Built by markAllAnswered as one "1" entry per question. The answer sheet dialog opens only
	 * once this list exists.
	 */
	public ArrayList placeholderAnswers;
	public boolean imageDownloadEnabled;
	/**
	 * Set by bindQuestion, so onResume does not refetch after returning from another screen. A
	 * load that never reaches bindQuestion leaves it false, and the next resume tries again.
	 */
	public boolean loaded = false;
	public ImagePreviewDialog imagePreviewDialog;
	/**
	 * 实现HTML图片下载的接口
	 */
	public final ImageGetterHandler imageGetterHolder = new ImageGetterHandler(0, this);

	static {
		DEFAULT_MODE = 0;
	}

	/**
	 * Checks the network before launching, so the activity never opens offline from here. The
	 * extra keys set here are the ones readIntent reads back.
	 */
	public static void start(BaseActivity activity, String name, String id,String num,String maxq, String reward,String image_id, String passnum) {
		if (!NetworkUtil.isNetworkAvailable()) {
			CommonUtil.showToast(activity.getString(R.string.str_963));
			return;
		}

		// All extras are Strings and readIntent reads them back with getStringExtra. onResume
		// later parses userMaxq as an integer, so callers must pass a decimal number, "0" or null.
		Intent intent = new Intent(activity, AnswerTopicActivity.class);
		intent.putExtra("name", name);
		intent.putExtra("m_id", id);
		intent.putExtra("numq", num);
		intent.putExtra("userMaxq", maxq);
		intent.putExtra("reward", reward);
		intent.putExtra("image_id", image_id);
		intent.putExtra("passnum", passnum);
		activity.startActivity(intent);
	}

	/**
	 * Calls refreshButtonStates(false, false) to grey out and disable every answer button, and
	 * shows the spinner before posting. This means no second answer can be entered while the check
	 * is pending. The match id, answer text and question number go in a UTF-8 form. The two
	 * AnswerTopicResultHandler objects passed to postForm are told apart by their trailing
	 * selectors 0 and 1.
	 */
	public static void submitAnswer(AnswerTopicActivity instance, String answer, String currentQNo) {
		instance.refreshButtonStates(false, false);
		instance.loadingView.setVisibility(View.VISIBLE);
		String baseUrl = AppConstants.baseUrl;
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("m_id", instance.matchId);
		params.addBodyParameter("answer", answer);
		params.addBodyParameter("q_no", currentQNo);
		NetworkHelper.postForm("https://www.puzzle.example/match/checkanswer?p=1", params,
				new AnswerTopicResultHandler(instance, currentQNo, answer, 0),
				new AnswerTopicResultHandler(instance, answer, currentQNo, 1));
	}

	/**
	 * Renders analysisHtml into analysisText with line breaks formatted and images scaled to
	 * screenWidth minus 32dp. For example, on a 1080px screen where dpToPx(32) is 96, images get
	 * 984px. Called directly from bindQuestion, or from onRequestPermissionsResult once the
	 * storage permission request ends.
	 */
	public final void setHtml() {
		analysisText.setText(Html.fromHtml(AppHelper.formatHtmlBreaks(analysisHtml), new HtmlImageGetter(analysisText,
				screenWidth - CommonUtil.dpToPx(32), analysisHtml, imageGetterHolder), null));
		// Without LinkMovementMethod, links in the rendered analysis would show but not respond to
		// taps.
		analysisText.setMovementMethod(LinkMovementMethod.getInstance());
		BitmapHelper.fixLinkColor(this, analysisText);
	}

	/**
	 * Shows a single-button dialog with fixed title and button text and no listener attached.
	 */
	public final void showTipsDialog(String message) {
		String title = getString(R.string.str_984);
		String buttonText = getString(R.string.str_985);
		DialogHelper.showSingleButtonDialog(this, title, message, buttonText, null);
	}

	/**
	 * Posts a GBK-encoded tips_left card request for the current match and question. onClick uses
	 * it when FreeDateChecker.getFreeState() is 0 and calls useCard directly otherwise. Replies go
	 * to AnswerTopicActionCallback selectors 4 and 5.
	 */
	public final void requestTipsCard() {
		loadingView.setVisibility(View.VISIBLE);
		String baseUrl = AppConstants.baseUrl;
		RequestParams params = new RequestParams("GBK");
		params.addBodyParameter("m_id", matchId);
		params.addBodyParameter("q_no", questionNo);
		params.addBodyParameter("card", "tips_left");
		NetworkHelper.postForm("https://www.puzzle.example/match/usercard", params, new AnswerTopicActionCallback(this, 4),
				new AnswerTopicActionCallback(this, 5));
	}

	@Override
	public final int getTitleBarMode() {
		return getBackgroundColor();
	}

	@Override
	public final boolean isBackHandled() {
		// When auto-login is off, back clears the cached appVersion and deviceId, opens
		// MainActivity and finishes this screen, returning true to consume the key. Otherwise it
		// returns false.
		if(!AppConstants.autoLogin) {
			AppConstants.appVersion = null;
			AppConstants.deviceId = null;
			startActivity(new Intent(AnswerTopicActivity.this, MainActivity.class));
			this.finish();
			return true;
		}
		return false;
	}

	@Override
	public final void readIntent() {
		// Plain extras from start are read first. The bundle scan below can then override matchId
		// and blank matchName.
		matchName = getIntent().getStringExtra("name");
		matchId = getIntent().getStringExtra("m_id");
		numQuestions = getIntent().getStringExtra("numq");
		reward = getIntent().getStringExtra("reward");
		userMaxQuestion = getIntent().getStringExtra("userMaxq");
		imageId = getIntent().getStringExtra("image_id");
		passNum = getIntent().getStringExtra("passnum");
		// The bundle is non-null whenever extras exist, which includes every launch through start.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String session = SessionHelper.getSessionValue();
			// Compares against the literal text "null", not a null reference. This separates the
			// guest and login checks from the branch that resets the stored session.
			if (TextUtils.equals(session, "null")) {
				// With no stored user name and no uid, the screen runs as a guest. matchId comes
				// from the m_id or id key, whichever is seen last, and matchName is blanked for
				// every key, so the title stays empty until bindQuestion sets it.
				if ("".equals(HttpUtils2.getStringPref("currentUserName", "")) && "".equals(HttpUtils2.getStringPref("uid", ""))) {
					Set<String> keySet = bundle.keySet();
					for (String key : keySet) {
						// Bundle.getString returns null for keys holding non-String values. Only
						// the m_id and id keys are assigned, so other keys can be of any type.
						String value = bundle.getString(key);
						if (key.equals("m_id")) {
							matchId = value;
						}
						if (key.equals("id")) {
							matchId = value;
						}
						matchName = "";
					}
					AppConstants.isGuest = true;
				} else {
					// Stored credentials exist but no user is loaded in memory, so the login
					// requirement is raised. The matchId and matchName from plain extras are kept
					// unchanged on this path.
					if (AppConstants.loginUserInfo == null) {
						FreeDateChecker.requireLogin(this);
					}
				}
			} else {
				// Same key scan as the guest branch. Afterwards the session value is passed to
				// resetSession, and login is required if no user is loaded.
				Set<String> keySet = bundle.keySet();
				for (String key : keySet) {
					String value = bundle.getString(key);
					if (key.equals("m_id")) {
						matchId = value;
					}
					if (key.equals("id")) {
						matchId = value;
					}
					matchName = "";
				}
				SessionHelper.resetSession(session);
				if (AppConstants.loginUserInfo == null) {
					FreeDateChecker.requireLogin(this);
				}
			}
		}
		// matchId must be non-null here, since String.replace throws NullPointerException for a
		// null replacement.
		this.urlTemplate = urlTemplate.replace("[m_id]", matchId);
	}
	
	@Override
	public final void initData() {
	}

	@Override
	public final void initView() {
		setContentView(R.layout.activity_answer_topic);
		// screenWidth sizes the HTML images. The same display width is read again into
		// screenWidthPx, which sizes the letter buttons in bindQuestion.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		if (matchName == null) {
			matchName = "";
		}
		AppUtils.setupTitleBar(this, matchName);
		WindowManager wm = this.getWindow().getWindowManager();
		screenWidthPx = wm.getDefaultDisplay().getWidth();
		// The title bar is found through an id from the view pager indicator library's R class.
		// Its right-hand button goes to AnswerTopicViewListener selector 0.
		View headerView = findViewById(com.viewpagerindicator.R.id.title);
		titleText = (TextView) headerView.findViewById(R.id.tv_title_desc);
		actionButton = (Button) headerView.findViewById(R.id.btn_right_title);
		actionButton.setOnClickListener(new AnswerTopicViewListener(this, 0));
		contentPanel = findViewById(R.id.ll_process);
		questionNoText = (TextView) findViewById(R.id.tv_now_process);
		totalText = (TextView) findViewById(R.id.tv_all_quiz);
		tipsText = (TextView) findViewById(R.id.tv_tips);
		answerText = (TextView) findViewById(R.id.tv_ans);
		analysisText = (TextView) findViewById(R.id.tv_analysis);
		wrongCountText = (TextView) findViewById(R.id.tv_wrong_times);
		// Shows zero until bindQuestion writes the reply's wrong-answer count.
		wrongCountText.setText("0");
		questionIndexText = (TextView) findViewById(R.id.tv_ques_type);
		contextText = (TextView) findViewById(R.id.tv_q_content);
		optionContainer = (LinearLayout) findViewById(R.id.ll_choose_container);
		tipsCardLayout = (RelativeLayout) findViewById(R.id.rl_tips);
		imageView = (ImageView) findViewById(R.id.giv_question);
		progressSeekBar = (SeekBar) findViewById(R.id.sb_exp);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		downloadProgressView = (DownloadPercentView) findViewById(R.id.downloadView);
		loadingView = (CircularProgressView) findViewById(R.id.progress_view1);
		loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, com.viewpagerindicator.R.color.app_title));
		dividerTop = findViewById(R.id.ll_bottom);
		dividerBottom = findViewById(R.id.ll_bottom_done);
		answerCardLayout = (RelativeLayout) findViewById(R.id.rl_analysis);
		prevLayout =(RelativeLayout)findViewById(R.id.rl_pre_ques);
		answerSheetLayout =(RelativeLayout)findViewById(R.id.rl_position_ques);
		nextLayout =(RelativeLayout)findViewById(R.id.rl_next_ques);
		LinearLayout cellLayout = (LinearLayout) findViewById(R.id.ll_pos_container);
		HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.hsv_position);
		List<Button> buttons = new ArrayList<>();
		//seekBar滑不动
		progressSeekBar.setEnabled(false);
		// Image taps go to AnswerTopicViewListener selector 1. The tag set in loadImage records
		// whether the image went down the gif path.
		imageView.setOnClickListener(new AnswerTopicViewListener(this, 1));
		answerArea = (LinearLayout) findViewById(R.id.ll_space_container);
		answerRowOne = (LinearLayout) findViewById(R.id.ll_space_answer0);
		answerRowTwo = (LinearLayout) findViewById(R.id.ll_space_answer0_ex);
		wordRowOne = (LinearLayout) findViewById(R.id.ll_space_answer1);
		wordRowTwo = (LinearLayout) findViewById(R.id.ll_space_answer2);
		wordRowThree = (LinearLayout) findViewById(R.id.ll_space_answer3);
		wordRowFour = (LinearLayout) findViewById(R.id.ll_space_answer4);
		// All five bottom panels share this activity as listener and are told apart by view id in
		// onClick.
		tipsCardLayout.setOnClickListener(this);
		prevLayout.setOnClickListener(this);
		answerSheetLayout.setOnClickListener(this);
		nextLayout.setOnClickListener(this);
		answerCardLayout.setOnClickListener(this);
		
		// In night mode the two bottom bars take the night background and the previous/next
		// buttons get their arrow icons. In day mode only the bar backgrounds are set, to white.
		if(HttpUtils2.isNightMode()) {
			dividerTop.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance,R.color.background_night));
			dividerBottom.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance,R.color.background_night));
			((Button) findViewById(R.id.bt_pre_quiz)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_before, 0, 0, 0);
			((Button) findViewById(R.id.bt_next_quiz)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_next, 0);
		} else {
			dividerTop.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance,R.color.white));
			dividerBottom.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance,R.color.white));
		}
		((FrameLayout)findViewById(R.id.fl_ads)).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Every panel click is refused with a toast while offline, before any per-panel check.
		if(!NetworkUtil.isNetworkAvailable()) {
			CommonUtil.showToast(getString(R.string.str_963));
			return;
		}
		switch (v.getId()) {
		case R.id.rl_tips:
			if (questionNo != null) {
				// A free state of 0 first asks for the tips card through requestTipsCard. Any
				// other state uses the card straight away.
				if (FreeDateChecker.getFreeState() == 0) {
					requestTipsCard();
				} else {
					useCard("tips_left");
				}
			}
			break;
		case R.id.rl_pre_ques:
			if (questionNo != null) {
				// Integer.valueOf throws NumberFormatException on a non-numeric questionNo. On
				// question 1, previous becomes 0 and nothing loads.
				int current = Integer.valueOf(questionNo);
				int previous = --current;
				if (previous > 0) {
					loadQuestion(previous + "");
				}
			}
			break;
		case R.id.rl_position_ques:
			// placeholderAnswers exists only after markAllAnswered, so the answer sheet opens only
			// in review mode. It opens at the current question, and picks go to
			// AnswerTopicActionCallback selector 2.
			if (questionNo != null && placeholderAnswers != null) {
				int current = Integer.valueOf(questionNo);
				DialogHelper.showAnswerButtonsDialog(AnswerTopicActivity.this, current,
					new AnswerTopicActionCallback(this, 2),
					placeholderAnswers);
			}
			break;
		case R.id.rl_next_ques:
			if (questionNo != null) {
				int current = Integer.valueOf(questionNo);
				int next = ++current;
				// With numQuestions "30" and questionNo "29", next is 30 and loads. On question
				// 30, next is 31, which exceeds the total, so nothing happens.
				int total = Integer.valueOf(numQuestions);
				if (total >= next) {
					loadQuestion(next + "");
				}
			}
			break;
			case R.id.rl_analysis:
				// Requests the match_answer_left card for this question as a GBK form. Replies go
				// to AnswerTopicActionCallback selectors 13 and 14.
				if (questionNo != null) {
					loadingView.setVisibility(View.VISIBLE);
					String baseUrl = AppConstants.baseUrl;
					RequestParams params = new RequestParams("GBK");
					params.addBodyParameter("m_id", matchId);
					params.addBodyParameter("q_no", questionNo);
					params.addBodyParameter("card", "match_answer_left");
					NetworkHelper.postForm("https://www.puzzle.example/match/usercard", params,
							new AnswerTopicActionCallback(this, 13), new AnswerTopicActionCallback(this, 14));
				}
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void onDestroy() {
		// System.gc only hints to the runtime before the base class tears down, and the runtime
		// may ignore it.
		System.gc();
		super.onDestroy();
	}
	
	/**
	 * Back is routed to isBackHandled, and super is not called for that key.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return isBackHandled();
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public final void onPause() {
		// Progress is saved only for a logged-in user with an id, while not in review and not on
		// question 1. A null questionNo still passes the question-1 check, which lands in the else
		// branch below.
		LoginUserInfo userInfo = AppConstants.loginUserInfo;
		if (userInfo != null && !answered && userInfo.getUser_id() != null && !TextUtils.equals(questionNo, "1")) {
			// 记录未完成的答题进度
			if (matchId != null && questionNo != null && numQuestions != null) {
				// Saved as match id, the number of the question before the current one, and the
				// total. For example, match "12" on question 7 of 30 gives "12:6:30".
				AppConstants.answerProgress = matchId + ":" + (Integer.valueOf(questionNo) - 1) + ":" + numQuestions;
			} else {
				AppConstants.answerProgress = null;
			}
		}
		super.onPause();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions,
											  int[] grantResults) {
		// Dismisses the explanation dialog that bindQuestion stored in AppConstants.loadingDialog
		// when it asked for storage access.
		Dialog dialog = AppConstants.loadingDialog;
		if(dialog != null) {
			dialog.dismiss();
		}
		switch (requestCode) {
			// Request code 1 matches the PermissionRequester call in bindQuestion.
			case 1:
				// On API 33 and up the analysis is rendered whatever the result. The early return
				// keeps super from being called twice.
				if (Build.VERSION.SDK_INT >= 33) {
					super.onRequestPermissionsResult(requestCode, permissions, grantResults);
					setHtml();
					return;
				} else {
					// Below API 33 the analysis is rendered only when the permission was granted.
					// A denial shows a toast and leaves analysisText unrendered.
					if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						setHtml();
					} else {
						Toast.makeText(AnswerTopicActivity.this, "权限被禁止，无法正常显示内容", Toast.LENGTH_SHORT).show();
					}
				}
				break;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResume() {
		super.onResume();
		// userMaxQuestion comes from the userMaxq extra. "0" starts at question 1. A value equal
		// to the total switches to review mode and starts again at 1. Any other value resumes one
		// past it; for example, "7" of "30" loads "8".
		if (!loaded) {
			if (userMaxQuestion != null) {
				if (!TextUtils.equals("0", userMaxQuestion)) {
					if(TextUtils.equals(userMaxQuestion, numQuestions)) {
						markAllAnswered();
						loadQuestion("1");
					} else {
						int q_no_next = Integer.valueOf(userMaxQuestion) + 1;
						loadQuestion("" + q_no_next);
					}
				} else {
					loadQuestion("1");
				}
			} else if (AppConstants.isGuest) {
				DialogHelper.showConfirmDialog(
					AnswerTopicActivity.this,
					getString(R.string.str_994),
					getString(R.string.str_995),
					"",
					getString(R.string.str_996),
					getString(R.string.str_997),
					new AnswerTopicActionCallback(this, 11),
					new AnswerTopicActionCallback(this, 12));
			} else {
				loadQuestion("1");
			}
		}
	}

	/**
	 * 绑定数据
	 */
	public final void bindQuestion(JSONObject object, int answerModeOrIsReEntry) {
		// Marked loaded first, so a later onResume will not fetch again.
		this.loaded = true;
		JSONObject match = object.getJSONObject("match");
		// The reply's match.numq and name replace the intent values, which is how the title gets a
		// name after readIntent blanked it.
		numQuestions = match.getString("numq");
		matchName = match.getString("name");
		titleText.setText(matchName);
		scrollView.scrollTo(0, 0);
		contentPanel.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		contextHtml = object.getString("context");
		String q_no = object.getString("q_no");
		questionNo = q_no;
		questionIndexText.setText(q_no + getString(R.string.str_967));
		totalText.setText("" + numQuestions);
		questionNoText.setText(q_no);
		// The seek bar is zero-based. Question 8 of 30 gives max 29 and progress 7.
		progressSeekBar.setMax(Integer.valueOf(numQuestions) - 1);
		progressSeekBar.setProgress(Integer.valueOf(q_no) - 1);

		String maxQ = object.getString("maxq");
		String answer = object.getString("answer");
		// When the reply's maxq equals the total and it carries an answer, the match counts as
		// finished and review mode starts. From this load on, every question shows its answer.
		if (TextUtils.equals(maxQ, numQuestions)) {
			if (!this.answered) {
				if (!TextUtils.isEmpty(answer)){
					markAllAnswered();
				}
			}
		}
		if (!this.answered) {
			actionButton.setText(getString(R.string.str_156));
			actionButton.setVisibility(View.VISIBLE);
		}

		if(this.answered) {
			analysisText.setVisibility(View.VISIBLE);
			actionButton.setText(getString(R.string.str_964));
			actionButton.setVisibility(View.VISIBLE);
			// Review mode shows the tip and answer behind their labels, and prefixes the process
			// HTML with a heading string before the image URLs are adjusted.
			String tip = object.getString("tip");
			String answerKey = object.getString("answer");
			tipsText.setText(getString(R.string.str_968) + tip);
			answerText.setText(getString(R.string.str_969) + answerKey);
			analysisHtml = getString(R.string.str_970) + object.getString("process");
			//有大图的处理大图下载
			analysisHtml = NetworkHelper.adjustThumbnailUrl(analysisHtml, "big");
			// Below API 33, rendering waits for write-storage access when it is missing. The
			// explanation dialog is kept in AppConstants.loadingDialog so
			// onRequestPermissionsResult can dismiss it and render afterwards.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
				//申请写入权限
				if(ColorUtils.checkPermission(AnswerTopicActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					PermissionRequester.requestPermissions(1, AnswerTopicActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
					AppConstants.loadingDialog = DialogHelper.createMessageDialog(AnswerTopicActivity.this, getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE), getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
				} else {
					//已授予权限
					setHtml();
				}
			} else {
				setHtml();
			}

				// Panels for an empty tip, answer or process are hidden after rendering.
				if(TextUtils.isEmpty(object.getString("process"))){
					analysisText.setVisibility(View.GONE);
				}else {
					analysisText.setVisibility(View.VISIBLE);
				}
				if(TextUtils.isEmpty(tip)){
					tipsText.setVisibility(View.GONE);
				}
				if(TextUtils.isEmpty(answerKey)){
					answerText.setVisibility(View.GONE);
				}
				if(TextUtils.isEmpty(analysisHtml)){
					analysisText.setVisibility(View.GONE);
				}
				Integer.parseInt(questionNo);
		}
		// Only the first image in the content is shown, in imageView by loadImage. The text below
		// renders the HTML without an image getter.
		loadImage(contextHtml);
		Spanned html = Html.fromHtml(AppHelper.formatHtml(contextHtml, false));
		contextText.setText(html);
		if(TextUtils.isEmpty(contextHtml)){
			contextText.setVisibility(View.GONE);
		}
		// A missing or non-numeric wrongAnswer field throws NumberFormatException here, before any
		// answer buttons are built.
		wrongAnswers = Integer.valueOf(object.getString("wrongAnswer"));
		wrongCountText.setText("" + wrongAnswers);
		// Mode 0 is letter filling. Every row is emptied first because each load rebuilds all of
		// its buttons.
		if (answerModeOrIsReEntry == 0) {
			optionContainer.setVisibility(View.GONE);
			answerArea.setVisibility(View.VISIBLE);
			answerRowOne.removeAllViews();
			answerRowTwo.removeAllViews();
			wordRowOne.removeAllViews();
			wordRowTwo.removeAllViews();
			wordRowThree.removeAllViews();
			wordRowFour.removeAllViews();
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each square button's side is the screen width in dp divided by 6.428, converted back
			// to pixels. For example, a 360dp screen gives about 56dp per button, leaving room for
			// six per row.
			float rate = 6.428f;
			int width = CommonUtil.dpToPx(CommonUtil.pxToDp(screenWidthPx) / rate);
			params.height = width;
			params.width = width;
			String strLenth = object.getString("blankStrNum");
			if(this.answered) {
				answerChars = object.getString("answer").toCharArray();
			}
			this.blankCount = Integer.valueOf(strLenth);
			int blankCount = this.blankCount;
			// The second blank row is shown only from six blanks up. Blanks 0-5 always fill the
			// first row.
			answerRowTwo.setVisibility(blankCount < 6 ? View.GONE : View.VISIBLE);
			Button button;
			OnClickListener clickListener = new AnswerTopicViewListener(this, 2);
			for(int i = 0; i < this.blankCount; i++) {
				button = new Button(this);
				button.setLayoutParams(params);
				if(HttpUtils2.isNightMode()) {
					Drawable bgDrawable = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
					String baseUrl = AppConstants.baseUrl;
					 bgDrawable.setAlpha(150);
					 button.setBackgroundDrawable(bgDrawable);
				} else {
					button.setBackgroundResource(R.drawable.selector_shadow_btn_bg);
				}
				button.setOnClickListener(clickListener);
				if(HttpUtils2.getBooleanPref("toggleViewNight",false)){
		    		   button.setTextColor(ColorUtils.getColor(BaseApplication.instance,R.color.white_night));
		    	 }else{
		    		 button.setTextColor(ColorUtils.getColor(BaseApplication.instance,R.color.p6_submit_day));
		    	 }
				button.setTextSize(16);
				// In review mode each blank shows its revealed letter. An empty answer instead
				// opens a two-button dialog (AnswerTopicQuestionCallback selector 3,
				// AnswerTopicActionCallback selector 20) and returns, so the letter pool and the
				// review styling below are never built.
				if (this.answered && answerChars != null) {
					if (answerChars.length == 0) {
						if(!isFinishing()) {
							DialogHelper.showTwoButtonDialog(AnswerTopicActivity.this,
									new AnswerTopicQuestionCallback(this, q_no, 3),
									new AnswerTopicActionCallback(this, 20));
						}
						return;
					}
					button.setText("" + answerChars[i]);
				}
 				if(i < 6) {
					answerRowOne.addView(button);
				} else {
					answerRowTwo.addView(button);
				}
			} 
			
			ArrayList<String> chars = new ArrayList<String>(); 
			// In review mode every occurrence of each answer letter in the pool text is replaced
			// by a space. For example, wronganswer "ABCD" with answer "BD" becomes "A C ", giving
			// pool buttons A, space, C and space.
			String wrongAnswer = object.getString("wronganswer");
			if(this.answered && answerChars != null) {
				for(int i = 0; i < answerChars.length; i++) {
					char c = answerChars[i];
					wrongAnswer = wrongAnswer.replace("" + c, " ");
				}
			}
			char[] letters = wrongAnswer.toCharArray();
			int length = letters.length;
			if(length > 0) {
				for(int i = 0; i < length; i++) {
					chars.add("" + letters[i]); 
				} 
			}
			// Shuffled again on each load, so the pool order changes between visits. shuffledChars
			// keeps this exact order for refreshButtonStates to restore letters.
			Collections.shuffle(chars);//乱序
			shuffledChars = chars;
			Button button2;
			// One listener serves every pool button and carries the question number, with selector
			// 0.
			OnClickListener clickListener2 = new AnswerTopicClickListener(AnswerTopicActivity.this,q_no,0);
			for(int i = 0; i < shuffledChars.size(); i++) {
				button2 = new Button(this);
				button2.setLayoutParams(params);
				if(HttpUtils2.isNightMode()) {
					Drawable bgDrawable = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
					String baseUrl = AppConstants.baseUrl;
					bgDrawable.setAlpha(150);
					button2.setBackgroundDrawable(bgDrawable);
				} else {
					button2.setBackgroundResource(R.drawable.selector_shadow_btn_bg);
				}
				button2.setText(shuffledChars.get(i).toString());
				button2.setOnClickListener(clickListener2);
				if(HttpUtils2.getBooleanPref("toggleViewNight",false)){
		    		   button2.setTextColor(ColorUtils.getColor(BaseApplication.instance,R.color.white_night));
		    	 }else{
		    		 button2.setTextColor(ColorUtils.getColor(BaseApplication.instance,R.color.p6_submit_day));
		    	 }
				button2.setTextSize(16);
				// Six pool buttons per row for the first three rows. Index 18 and above all go
				// into the fourth row.
				if(i <= 5) {
					wordRowOne.addView(button2);
				} else if(i < 12) {
					wordRowTwo.addView(button2);
				} else if(i < 18) {
					wordRowThree.addView(button2);
				} else {
					wordRowFour.addView(button2);
				}
			}
		} else if (answerModeOrIsReEntry == 1) {
			// Mode 1 is multiple choice. The correct letter and check icon are loaded only in
			// review mode.
			String correctAnswerOption = null;
			Drawable answerCorrectDrawable = null;
			if (answered) {
				correctAnswerOption = object.getString("answer");
				answerCorrectDrawable = BaseApplication.instance.getDrawable(R.drawable.icon_test_right);
			}
			optionContainer.setVisibility(View.VISIBLE);
			answerArea.setVisibility(View.GONE);
			optionContainer.removeAllViews();
			ArrayList<String> optionList = new ArrayList<>();
			String optionA = object.getString("choose_a");
			String optionB = object.getString("choose_b");
			String optionC = object.getString("choose_c");
			String optionD = object.getString("choose_d");
			String optionE = object.getString("choose_e");
			String optionF = object.getString("choose_f");
			String optionG = object.getString("choose_g");
			String optionH = object.getString("choose_h");
			// Empty options are skipped and the rest are lettered consecutively. So if choose_b is
			// empty, choose_c is shown and tagged as B.
			if (!TextUtils.isEmpty(optionA)) {
				optionList.add(optionA);
			}
			if (!TextUtils.isEmpty(optionB)) {
				optionList.add(optionB);
			}
			if (!TextUtils.isEmpty(optionC)) {
				optionList.add(optionC);
			}
			if (!TextUtils.isEmpty(optionD)) {
				optionList.add(optionD);
			}
			if (!TextUtils.isEmpty(optionE)) {
				optionList.add(optionE);
			}
			if (!TextUtils.isEmpty(optionF)) {
				optionList.add(optionF);
			}
			if (!TextUtils.isEmpty(optionG)) {
				optionList.add(optionG);
			}
			if (!TextUtils.isEmpty(optionH)) {
				optionList.add(optionH);
			}
			Button optionButton;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			OnClickListener optionClickListener = new AnswerTopicClickListener(AnswerTopicActivity.this,q_no,1);
			for (int i = 0; i < optionList.size(); i++) {
				optionButton = new Button(BaseApplication.instance);
				// Letters start at A for index 0, and the tag holds the letter as a Character for
				// the click listener.
				char symbol =(char)(i+'A');
				optionButton.setText(symbol + "、"+optionList.get(i));
				optionButton.setAllCaps(false);
				optionButton.setTag(symbol);
				optionButton.setLayoutParams(params);
				int verticalSpace = 3;
				float lineHeight = 1.2f;
				optionButton.setLineSpacing(verticalSpace, lineHeight);
				if(HttpUtils2.isNightMode()) {
					Drawable drawable = BaseApplication.instance.getResources().getDrawable(R.drawable.selector_shadow_btn_bg_night);
					String baseUrl = AppConstants.baseUrl;
					drawable.setAlpha(150);
					optionButton.setBackground(drawable);
				} else {
					optionButton.setBackgroundResource(R.drawable.selector_shadow_btn_bg);
				}
				if(HttpUtils2.isNightMode()){
		    		   optionButton.setTextColor(ColorUtils.getColor(BaseApplication.instance,R.color.white_night));
		    	 }else{
		    		 optionButton.setTextColor(ColorUtils.getColor(BaseApplication.instance,R.color.p6_submit_day));
		    	 }
				int height = CommonUtil.dpToPx(48);
				optionButton.setMinHeight(height);
				optionButton.setGravity(android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL);
				int padding = CommonUtil.dpToPx(16);
				optionButton.setPadding(padding, padding, padding, padding);
				if(HttpUtils2.getBooleanPref("toggleViewNight",false)){
		    		   optionButton.setTextColor(ColorUtils.getColor(BaseApplication.instance,R.color.white_night));
		    	 }else{
		    		 optionButton.setTextColor(ColorUtils.getColor(BaseApplication.instance,R.color.p6_submit_day));
		    	 }
				int textSize = 16;
				optionButton.setTextSize(textSize);
				optionButton.setOnClickListener(optionClickListener);
				// In review mode only the option whose letter equals the reply's answer gets the
				// check icon on its right.
				if(this.answered && TextUtils.equals(symbol + "", 
						correctAnswerOption) & correctAnswerOption != null & answerCorrectDrawable != null) {
					optionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, answerCorrectDrawable, null);
				}
				optionContainer.addView(optionButton);
			}
		}
		// Review styling runs after the buttons exist. Blanks keep the active text color but are
		// made unclickable, and every pool button turns gray and unclickable.
		if (answered) {
			if (answerModeOrIsReEntry == 0) {
				int nightColor = HttpUtils2.isNightMode() ? R.color.white_night : R.color.p6_submit_day;
				int nightColor2 = HttpUtils2.isNightMode() ? R.color.p6_blank_night : R.color.p6_state_gray;
				for(int i = 0; i < this.blankCount; i++) {
					Button childButton;
					if(i < 6) {
						childButton = (Button) answerRowOne.getChildAt(i);
					} else {
						childButton = (Button) answerRowTwo.getChildAt(i - 6);
					}
					childButton.setClickable(false);
					childButton.setTextColor(BaseApplication.instance.getResources().getColor(nightColor));
				}
				if (shuffledChars != null) {
					Button childButton2;
					for (int i = 0; i < shuffledChars.size(); i++) {
						if (i < 6) {
							childButton2 = (Button) wordRowOne.getChildAt(i);
						} else if (i < 12) {
							childButton2 = (Button) wordRowTwo.getChildAt(i - 6);
						} else if (i < 18) {
							childButton2 = (Button) wordRowThree.getChildAt(i - 12);
						} else {
							childButton2 = (Button) wordRowFour.getChildAt(i - 18);
						}
						childButton2.setClickable(false);
						childButton2.setTextColor(BaseApplication.instance.getResources().getColor(nightColor2));
					}
				}
			} else if (answerModeOrIsReEntry == 1) {
				//如果是重复进入页面则将答案按钮设为不可点击
				refreshButtonStates(false,false);
			}
		}
	}
	
	public final void buyTipsCard() {
		// Posts a purchase of the tips_left card. Replies go to AnswerTopicActionCallback
		// selectors 6 and 7.
		loadingView.setVisibility(View.VISIBLE);
		String baseUrl = AppConstants.baseUrl;
		NetworkHelper.postForm("https://www.puzzle.example/member/cardbuy",
				androidx.fragment.app.a.f("GBK", "type", "tips_left"), new AnswerTopicActionCallback(this, 6),
				new AnswerTopicActionCallback(this, 7));
	}
	
	public final void buyMatchAnswerCard(String answerProcess) {
		// Posts a purchase of the match_answer_left card. Replies go to AnswerTopicActionCallback
		// selectors 18 and 19.
		loadingView.setVisibility(View.VISIBLE);
		String baseUrl = AppConstants.baseUrl;
		NetworkHelper.postForm("https://www.puzzle.example/member/cardbuy",
				androidx.fragment.app.a.f("GBK", "type", "match_answer_left"), new AnswerTopicActionCallback(this, 18),
				new AnswerTopicActionCallback(this, 19));
	}
	
	public final void loadQuestion(String questionNo) {
		loadingView.setVisibility(View.VISIBLE);
		// Before the match is finished, the analysis panel is cleared and the whole &q_no=[q_no]
		// text is removed, so the request URL carries no question number. That removal matches
		// only this exact substring. The requested number is still passed to both
		// AnswerTopicQuestionCallback objects (selectors 1 and 2).
		String targetUrl = urlTemplate.replace("[q_no]", questionNo);
		if(!this.answered){
			//点击下一题后上一次答统计立即消失
			showAnalysis("", "", "", false, false);
			targetUrl = urlTemplate.replace("&q_no=[q_no]","");
		}
		NetworkHelper.getWithTimestamp(targetUrl, new AnswerTopicQuestionCallback(this, questionNo, 1),
				new AnswerTopicQuestionCallback(this, questionNo, 2));
	}

	public final void loadImage(String html) {
		// Only the first img tag counts. imageView and the download progress view are shown only
		// when at least one tag exists.
		Document doc = Jsoup.parse(html);
		Elements tags = doc.select("img");
		imageView.setVisibility(tags.size() > 0 ? View.VISIBLE : View.GONE);
		downloadProgressView.setVisibility(tags.size() > 0 ? View.VISIBLE : View.GONE);
		if (tags.size() > 0) {
			BitmapUtils bitmapUtils = BitmapHelper.getBitmapUtils();
			bitmapUtils.configDefaultLoadingImage(R.drawable.img_loading);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_loadfail);
			String src = tags.get(0).attr("src");
			// The source is rewritten to a thumbnail JPG form first, and the gif check below tests
			// this rewritten URL.
			src = NetworkHelper.adjustThumbnailUrl(src, "");
			src = NetworkHelper.toThumbnailJpg(src);
			imageUrl = ImageUrlHelper.resolve(src);
			// Gifs are downloaded to the picture directory under the MD5 of the source plus ".gif"
			// and handed to TopicImageCallback selector 0. BitmapUtils never displays them, and
			// the handler is kept in downloadHandler.
			if (src.endsWith(".gif")) {
				imageView.setTag("isGif");
				downloadHandler = NetworkHelper.createHttpUtils().download(ImageUrlHelper.resolve(src),
						MediaFileUtils.getPictureDir().getAbsolutePath() + '/' + CommonUtil.md5(src) + ".gif",
						new TopicImageCallback(this, 0));
				return;
			}
			imageView.setTag("isNotGif");
			// When enabled, still images are also saved as MD5-named JPGs with progress reported
			// to TopicImageCallback selector 1. Display through BitmapUtils happens either way,
			// with the loading and failure placeholders set above.
			if(this.imageDownloadEnabled) {
				String content = ImageUrlHelper.resolve(src);
				downloadProgressView.setStatus(3);
				downloadProgressView.setProgress(1);
				downloadProgressView.setVisibility(View.VISIBLE);
				NetworkHelper.createHttpUtils().download(ImageUrlHelper.resolve(src),
						MediaFileUtils.getPictureDir().getAbsolutePath() + '/' + CommonUtil.md5(src) + ".jpg",
						new TopicImageCallback(this, 1));
			}
			bitmapUtils.display(imageView, ImageUrlHelper.resolve(src), new ImageLoadCallback(3, this));
			return;
		}
		// Cleared so no stale image URL remains from the previous question.
		imageUrl = "";
	}

	public final void markAllAnswered() {
		// Swaps the bottom bars for the review layout and builds the answer sheet list. A total of
		// "30" gives thirty "1" entries. A null or non-numeric numQuestions throws
		// NumberFormatException.
		dividerBottom.setVisibility(View.VISIBLE);
		dividerTop.setVisibility(View.GONE);
		this.answered = true;
		int numTo = Integer.valueOf(numQuestions);
		placeholderAnswers = new ArrayList();
		for (int i = 0; i < numTo; i++) {
			placeholderAnswers.add("1");
		}
	}

	public final void useCard(String type) {
		// Posts a GBK request to use the given card type on the current question. One reply goes
		// to AnswerTopicQuestionCallback, carrying the type and selector 0; the other goes to
		// AnswerTopicActionCallback selector 3.
		loadingView.setVisibility(View.VISIBLE);
		String baseUrl = AppConstants.baseUrl;
		RequestParams params = new RequestParams("GBK");
		params.addBodyParameter("m_id", matchId);
		params.addBodyParameter("q_no", questionNo);
		params.addBodyParameter("card", type);
		NetworkHelper.postForm("https://www.puzzle.example/match/usecard", params,
				new AnswerTopicQuestionCallback(this, type, 0), new AnswerTopicActionCallback(this, 3));
	}

	public final void refreshButtonStates(boolean clickable, boolean clearContent) {
		// Review mode always wins, so no call can re-enable answering once answered is set.
		if (answered) {
			clickable = false;
		}
		int colorId;
		if (clickable) {
			colorId = HttpUtils2.isNightMode() ? R.color.white_night : R.color.p6_submit_day;
		} else {
			colorId = HttpUtils2.isNightMode() ? R.color.p6_blank_night : R.color.p6_state_gray;
		}
		Button childButton;
		Button childButton2;
		if (answerMode == 1) {
			int childCount = optionContainer.getChildCount();
			for(int i = 0; i < childCount; i++) {
				childButton = (Button) optionContainer.getChildAt(i);
				childButton.setTextColor(ColorUtils.getColor(BaseApplication.instance,colorId));
				childButton.setClickable(clickable);
			}
		} else if (answerMode == 0) {
			int i;
			for (i = 0; i < this.blankCount; i++) {
				if (i < 6) {
					childButton2 = (Button) answerRowOne.getChildAt(i);
				} else {
					childButton2 = (Button) answerRowTwo.getChildAt(i - 6);
				}
				childButton2.setClickable(clickable);
				childButton2.setTextColor(BaseApplication.instance.getResources().getColor(colorId));
				// Clearing happens only when buttons are enabled. Blanks are emptied and each pool
				// button gets its letter back from shuffledChars, which resets a partly entered
				// answer.
				if (clickable && clearContent) {
					childButton2.setText("");
				}
			}
			// The row arithmetic must match the layout in bindQuestion, or getChildAt returns the
			// wrong button or null.
			if (shuffledChars != null) {
				for (i = 0; i < shuffledChars.size(); i++) {
					if (i < 6) {
						childButton = (Button) wordRowOne.getChildAt(i);
					} else if (i < 12) {
						childButton = (Button) wordRowTwo.getChildAt(i - 6);
					} else if (i < 18) {
						childButton = (Button) wordRowThree.getChildAt(i - 12);
					} else {
						childButton = (Button) wordRowFour.getChildAt(i - 18);
					}
					childButton.setClickable(clickable);
					childButton.setTextColor(BaseApplication.instance.getResources().getColor(colorId));
					if (clickable && clearContent) {
						childButton.setText(shuffledChars.get(i).toString());
					}
				}
			}
		}
	}
	
	public final void showAnalysis(String tip, String answer, String process, boolean show, boolean showButton) {
		// With show false, all three panels are hidden; loadQuestion uses this to clear the
		// previous answer. With show true, tip and answer are made visible only outside review
		// mode, then each panel with empty content is hidden.
		if (show) {
			analysisText.setVisibility(View.VISIBLE);
			if (!this.answered) {
				tipsText.setVisibility(View.VISIBLE);
				answerText.setVisibility(View.VISIBLE);
			}
			tipsText.setText(getString(R.string.str_916) + tip);
			answerText.setText(getString(R.string.str_918) + answer);
			process = NetworkHelper.adjustThumbnailUrl(process, "big");
			String processHtml = "解析:" + process;
			// Rendered like setHtml, but from the process argument under a fixed heading rather
			// than from analysisHtml.
			analysisText.setText(Html.fromHtml(AppHelper.formatHtmlBreaks(processHtml), new HtmlImageGetter(analysisText,
					screenWidth - CommonUtil.dpToPx(32), processHtml, imageGetterHolder), null));
			analysisText.setMovementMethod(LinkMovementMethod.getInstance());
			BitmapHelper.fixLinkColor(this, analysisText);
			if(TextUtils.isEmpty(tip)){
				tipsText.setVisibility(View.GONE);
			}
			if(TextUtils.isEmpty(answer)){
				answerText.setVisibility(View.GONE);
			}
			if(TextUtils.isEmpty(process)){
				analysisText.setVisibility(View.GONE);
			}
		} else {
			analysisText.setVisibility(View.GONE);
			
			tipsText.setVisibility(View.GONE);
			answerText.setVisibility(View.GONE);
		}
		if (showButton) {
			// The scroll is posted so it runs after the new text has been laid out, bringing the
			// analysis into view.
			answerText.post(new Runnable() {
				@Override
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
		}
	}

	public final void showBuyDialog(String type) {
		// loginUserInfo must be non-null and its score numeric, or this throws before any dialog
		// shows.
		String userScore = AppConstants.loginUserInfo.getScore();
		int score = Integer.valueOf(userScore);
		String cardFree = "20";
		// The figure shown in the second line is "20" unless the score is below 30, in which case
		// it is the score itself. Score 12 shows "12"; score 45 shows "20".
		if (score < 30) {
			cardFree = userScore;
		}
		// The cost shown is tipCount, or "10" when tipCount is unset. The buyTips type always
		// shows 30 instead. The choices go to AnswerTopicActionCallback selectors 0 and 1.
		String cardCost = (this.tipCount == null ? "10" : this.tipCount);
		String desc2 = getString(R.string.str_975) + "<font color=\"#ff9d17\"> " + cardCost + " </font>" + getString(R.string.str_976);
		if (TextUtils.equals(type, "buyTips")) {
			desc2 = getString(R.string.str_977) + "<font color=\"#ff9d17\"> 30 </font>" + getString(R.string.str_976);
		}
		String title = getString(R.string.str_978);
		String buyAndUse = getString(R.string.str_979) + "<font color=\"#ff9d17\"> " + cardFree + " </font>" + getString(R.string.str_980);
		String confirmText = getString(R.string.str_981);
		String cancelText = getString(R.string.str_982);
		DialogHelper.showFullConfirmDialog(this, title, desc2, buyAndUse, true, confirmText, cancelText,
				new AnswerTopicActionCallback(this, 0), new AnswerTopicActionCallback(this, 1), false);
	}
	
}
