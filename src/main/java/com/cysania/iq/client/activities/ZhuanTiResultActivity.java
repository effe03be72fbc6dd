/*
 * Shows the result screen for a finished match. launch packs the match fields into an Intent, and
 * readIntent unpacks them under the same keys and fills the match id into matchFinishedUrl.
 * initView binds the views and routes clicks through shared listeners, and initData calls
 * fetchResult, which requests the match-finished path and passes the response to
 * ZhuanTiResultCallback. When AppConstants.autoLogin is false, leaving via back clears appVersion
 * and deviceId and starts MainActivity. Share results are forwarded to UMShareAPI from
 * onActivityResult.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.umeng.socialize.UMShareAPI;
import com.viewpagerindicator.R;

import java.util.Date;

import app.base.BaseActivity;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import util.DateUtils;
import compat.ColorUtils;
import net.ellazo.ApiClient;

public class ZhuanTiResultActivity extends BaseActivity {
	public static final int DEFAULT_FLAG = 0;
	public TextView nameView;
	public TextView rewardView;
	public Button actionButton;

	public ListView listView;
	public LinearLayout bottomLayout;
	public TextView footerView;
	public ScrollView scrollView;
	public CircularProgressView progressView;

	public ContentListAdapter resultAdapter;

	public String matchName;
	/**
	 * The [m_id] token is replaced once in readIntent. For example, a match id of "42" yields
	 * ...matchfinished?p=1&id=42.
	 */
	public String matchFinishedUrl = "https://www.mindbox.example/match/matchfinished?p=1&id=[m_id]";
	/**
	 * Carries [rank], [name] and [percent] tokens that are substituted by plain text replacement.
	 */
	public String shareTemplate = "我是第[rank]名完成《[name]》，超越[percent]%朋友。";
	public String matchId;
	public String reward;
	public String imageId;
	public String passNum;
	public String questionCount;
	public String lastText;
	public String pendingText;
	public boolean isFirstCome;

	public final String downloadText = "下载MindBox，把思维训练装进你的口袋！";
	/**
	 * Built in the instance initializer from AppConstants.stateFlag as it stands when the activity
	 * object is constructed. A stateFlag of 7, for example, gives ...rruID=7&source=ard.
	 */
	public final String downloadUrl;
	{
		downloadUrl = new StringBuilder("https://www.mindbox.example/app/download?rruID=").append(
				AppConstants.stateFlag).append("&source=ard").toString();
	}

	/**
	 * Always reports the back press as handled. When autoLogin is off, it first clears the two
	 * AppConstants values and opens MainActivity.
	 */
	@Override
	public final boolean isBackHandled() {
		if(!AppConstants.autoLogin) {
			AppConstants.appVersion = null;
			AppConstants.deviceId = null;
			startActivity(new Intent(this, MainActivity.class));
		}
		return true;
	}

	/**
	 * The extra keys written here must stay identical to the ones readIntent reads, or the fields
	 * arrive null.
	 */
	public static void launch(BaseActivity activity, String name, String matchId,String reward,
							  String imageId,String passNum, boolean isFirstCome,String questionCount) {
		Intent intent = new Intent(activity, ZhuanTiResultActivity.class);
		intent.putExtra("name", name);
		intent.putExtra("reward", reward);
		intent.putExtra("m_id", matchId);
		intent.putExtra("image_id", imageId);
		intent.putExtra("passnum", passNum);
		intent.putExtra("numq", questionCount);
		intent.putExtra("isFirstComein", isFirstCome);
		activity.startActivity(intent);
	}

	@Override
	public final void readIntent() {
		matchName = getIntent().getStringExtra("name");
		reward = getIntent().getStringExtra("reward");
		matchId = getIntent().getStringExtra("m_id");
		imageId = getIntent().getStringExtra("image_id");
		passNum = getIntent().getStringExtra("passnum");
		questionCount = getIntent().getStringExtra("numq");
		isFirstCome = getIntent().getBooleanExtra("isFirstComein",false);
		// String.replace throws a NullPointerException on a null replacement, so the m_id extra
		// must be present. initView also calls matchId.trim() and depends on the same value.
		matchFinishedUrl = matchFinishedUrl.replace("[m_id]", matchId);
	}

	@Override
	public final void initData() {
		fetchResult();
	}

	@Override
	public final void initView() {
		setContentView(R.layout.zhuanti_result_view);
		AppUtils.setupTitleBar(this, matchName);
		View titleView = findViewById(R.id.title);
		Button backBtn = (Button) titleView.findViewById(R.id.button_left);
		View shareView = titleView.findViewById(R.id.button_right);

		nameView = (TextView) findViewById(R.id.name);
		rewardView = (TextView) findViewById(R.id.reward);
		actionButton = (Button) findViewById(R.id.action_more);
		listView = (ListView) findViewById(R.id.list);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		progressView = (CircularProgressView) findViewById(R.id.progress);
		progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));

		footerView = (TextView) findViewById(R.id.footer);
		backBtn.setText(getString(R.string.back));
		backBtn.setVisibility(View.VISIBLE);

		// Each ZhuanTiResultClickListener shares one class and is told its source by an int: 1 for
		// the action button, 2 for back and 0 for share.
		listView.setOnItemClickListener(new ItemClickRouter(0, this));
		actionButton.setOnClickListener(new ZhuanTiResultClickListener(this, 1));
		backBtn.setOnClickListener(new ZhuanTiResultClickListener(this, 2));
		shareView.setOnClickListener(new ZhuanTiResultClickListener(this, 0));

		// Assumes formatDate returns at least three dash-separated parts; fewer would throw
		// ArrayIndexOutOfBoundsException. The parts are joined with the dashes removed, so "a-b-c"
		// becomes "abc".
		String strD[] = DateUtils.formatDate(new Date()).split("-");
		String nodeTime = strD[0]+strD[1]+strD[2];
		// The parsed values are not used further.
		Long.parseLong(HttpUtils2.getStringPref("zhuantiShowAd"+matchId.trim()+AppConstants.stateFlag,"0"));
		// Also throws if matchId holds non-digits or if the joined digits exceed Long's 19-digit
		// limit. For example, 8 date digits plus a 12-digit id make 20 digits.
		Long.parseLong(nodeTime+matchId.trim());
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors isBackHandled for the hardware back key, but still hands the event to super so
		// normal back handling continues.
		if(keyCode == KeyEvent.KEYCODE_BACK && !AppConstants.autoLogin) {
			AppConstants.appVersion = null;
			AppConstants.deviceId = null;
			startActivity(new Intent(this, MainActivity.class));
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onResume() {
		// Resets the scroll position on every resume, not only on first display.
		scrollView.scrollTo(0, 0);
		super.onResume();
	}

	public final void fetchResult() {
		String matchId = this.matchId;
		// Two separate instances of the same callback class serve as the success and error
		// handlers.
		ZhuanTiResultCallback successCallback = new ZhuanTiResultCallback(this);
		ZhuanTiResultCallback errorCallback = new ZhuanTiResultCallback(this);
		// ApiClient.charset is shared static state, so it is set right before the request.
		ApiClient.charset = "gbk";
		// Requests the same path that matchFinishedUrl holds, minus the host.
		ApiClient.getRequest("/match/matchfinished?p=1&id=" + matchId, successCallback, errorCallback);
	}
}
