/*
 * Shows one group's topic list under a swipe-to-refresh layout, with one of two list headers: a
 * member header when gj_status is "1", and a join header with owner, stats and join button
 * otherwise. readIntent gets the group id, an optional JoinedGroups object and the login state;
 * initView builds the list, footer, headers and listeners. initData fills the headers from that
 * object or from cached JSON. Each onResume either loads page 1 directly when the offline flag is
 * set or requests the group from the server. bindGroupInfo turns group JSON into header choice and
 * button state and loads the first page once.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import vip.FreeDateChecker;
import app.adapter.EmptyAdapter;
import app.adapter.MultiModeListAdapter;
import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.config.AppConstants;
import app.ui.ResponseHandler;
import image.ImageUrlHelper;
import app.listener.ScrollToTopListener;
import app.net2.HttpUtils2;
import app.common.util.SessionHelper;
import app.resolve.AppUtils;
import toast.ToastUtil;
import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.GroupInfo;
import com.cysania.iq.client.domain.JoinedGroups;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;
import compat.ColorUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 群组的话题列表，并带有下拉刷新功能
 */
public class TopicsInGroupActivity extends BaseActivity implements View.OnClickListener, ScrollToTopListener {

	// 本地持久化存储群组状态值得key
	public String groupCacheKey ;

	public static final int DEFAULT_FLAG = 0;

	// 加载进度等待视图
	public CircularProgressView loadingView;
	
	public View joinHeaderView;
	public View headerView;
	public Button joinButton;
	public TextView groupNameText;
	public Button actionButton;
	public TextView groupTitleText;
	public Button ownerButton;
	public TextView statsText;
	public ImageView groupAvatar;
	public ImageView headerImageRight;
	public ImageView groupAvatarBig;
	public ImageView headerImageLeft;

	public JoinedGroups joinedGroup;

	// 当前群组的create userid
	public String createUserId;

	public LinearLayout publishContainer;
	public RelativeLayout footerView;
	public CircularProgressView footerLoading;
	public TextView footerText;
	public SwipeRefreshLayout swipeRefresh;

	// 群组发话题按钮
	public Button publishButton;
	
	public boolean isSilenced;
	public View spacerView;

	public int currentPage;

	// ListView每页载入的记录数目
	public final int pageIndex = 1;
	/**
	 * Sent as the pagesize query value. pageIndex above is the page number passed for every
	 * first-page load.
	 */
	public final int pageSize = 20;
	public boolean refreshing = false;

	public ListView topicListView;
	public MultiModeListAdapter adapter;
	public List topics;

	/**
	 * 处于禁闭状态的群组，隐藏话题列表
	 */
	public boolean privateGroup = false;

	/**
	 * Lets bindGroupInfo load the first page only once; any later call updates the headers and
	 * buttons without reloading the list.
	 */
	public boolean firstLoad = true;

	/**
	 * Null until bindGroupInfo parses it, and the publish click does nothing while it is null.
	 */
	public GroupInfo groupInfo;
	public String groupId;
	
	@Override
	public final void scrollToTop() {
		if(topicListView != null) {
			topicListView.smoothScrollToPosition(0);
		}
	}

	/**
	 * Same steps as the back key in onKeyDown. When autoLogin is off, the two AppConstants fields
	 * are cleared and MainActivity is started, then this screen finishes. Returning true marks the
	 * back press as handled.
	 */
	@Override
	public final boolean isBackHandled() {
		if(!AppConstants.autoLogin){
			AppConstants.appVersion = null;
			AppConstants.deviceId = null;
			startActivity(new Intent(this, MainActivity.class));
		}
		this.finish();
		return true;
	}

	@Override
	public final void readIntent() {
		// 读取群组id
		Intent launchIntent = getIntent();
		
		this.groupId = launchIntent.getStringExtra("gj_g_id");
		
		AppConstants.nightMode = true;
		// The key joins a fixed prefix, the group id, a fixed suffix and AppConstants.stateFlag.
		// For group id "7" it begins "gj_g_id7_groupInfo_TopicsInGroupActivity", with the flag
		// appended. initData reads cached group JSON under this key.
		this.groupCacheKey = "gj_g_id" + this.groupId + "_groupInfo_TopicsInGroupActivity" + AppConstants.stateFlag;


		// An optional JoinedGroups passed under "group"; any other Serializable type is ignored.
		// When present, initData fills the headers from it instead of from the cache.
		Bundle groupBundle = launchIntent.getBundleExtra("groupBundle");
		if(groupBundle != null) {
			Serializable group = groupBundle.getSerializable("group");
			if(group != null && (group instanceof JoinedGroups)) {
				joinedGroup = (JoinedGroups) group;
				joinedGroup.getName();
			}
		}
		
		// When extras exist, the stored user id decides the path. Any id other than the text
		// "null" reloads groupId from the extras, and restores the session only if no user is held
		// in memory.
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			String userId = SessionHelper.readUserId();
			if(!TextUtils.equals(userId, "null")){
				for(String key : bundle.keySet()){
					String valueSet = bundle.getString(key);
					if(key.equals("gj_g_id")){
						groupId = valueSet;
					}
				}
				if(AppConstants.loginUserInfo == null) {
					SessionHelper.restoreUser(userId);
					FreeDateChecker.refreshLogin(this);
				}
			}else{
				// With the id reading "null", an empty stored user name and an empty uid mark a
				// guest; otherwise only a login refresh is started.
				if("".equals(HttpUtils2.getStringPref("currentUserName", ""))
						&& "".equals(HttpUtils2.getStringPref("uid", ""))){
					for(String key : bundle.keySet()){
						String valueSet = bundle.getString(key);
						if(key.equals("gj_g_id")){
							groupId = valueSet;
						}
					}
					// This path is taken only when neither a stored user name nor a uid exists.
					// With isGuest true, redirectToLoginIfNeeded sends a publish tap to
					// login.
					AppConstants.isGuest =true;
				}else{
					FreeDateChecker.refreshLogin(this);
				}
			}
		}
	}

	@Override
	public final void initData() {
		// Writes into views found in initView, so it relies on initView having run first. Without
		// a JoinedGroups object it falls back to the cached JSON, and it skips binding when
		// nothing or an empty string is stored.
		if(joinedGroup != null) {
			ownerButton.setText(""+joinedGroup.getUsername());
			groupNameText.setText(joinedGroup.getName());
			groupTitleText.setText(""+joinedGroup.getName());
			bitmapUtils.display(groupAvatar , ImageUrlHelper.getFullUrl(joinedGroup.getPic_url()));
			bitmapUtils.display(groupAvatarBig , ImageUrlHelper.getFullUrl(joinedGroup.getPic_url()));

			// For nickname "Tag", 12 joins and 3 scores, the text is "Tag:12", the join label,
			// "3", then the create label.
			String stats = joinedGroup.getNickname() + ":"
					+ joinedGroup.getJoin_num() + getString(R.string.str_join_nums)
					+ joinedGroup.getScore_num() + getString(R.string.str_create_nums);

			statsText.setText(stats);

			// For a non-member, the member header is removed and the join header added, but only
			// when no header remains, so repeated calls do not add it twice.
			if(!"1".equals(joinedGroup.getGj_status())){
				topicListView.removeHeaderView(headerView);
				if(topicListView.getHeaderViewsCount()<1){
					topicListView.addHeaderView(joinHeaderView);
				}
			}
			updateActionButton(joinedGroup.getGj_status());
		}else {
			String json = HttpUtils2.getStringPref(groupCacheKey, null);
			if(json != null && json.length() > 0) {
				bindGroupInfo(json);
			}
		}
	}

	@Override
	public final void initView() {
		setContentView(R.layout.activity_topics_in_group);

		AppUtils.setupTitleBar(this, getString(R.string.group_talks));

		publishButton = (Button) findViewById(R.id.btn_starttopic);
		publishContainer = (LinearLayout) findViewById(R.id.empty_view);

		footerView = (RelativeLayout) View.inflate(this, R.layout.list_item_ptr_footer, null);
		footerLoading = (CircularProgressView) footerView.findViewById(R.id.progress_view);
		footerLoading.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
		footerText = (TextView) footerView.findViewById(R.id.text_listview_ptr_footer);
		footerText.setVisibility(View.GONE);
		footerLoading.setVisibility(View.GONE);

		loadingView = (CircularProgressView) findViewById(R.id.progress_loading_view);
		loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));

		publishContainer.setOnClickListener(new TabClickListener2(3));
		publishButton.setText("发话题");
		
		topicListView = (ListView) findViewById(R.id.group_topics_list_view);
		topicListView.addFooterView(footerView);
		
		// Both headers are inflated now, but only the member header is attached; initData and
		// bindGroupInfo swap in the join header for non-members.
		headerView = View.inflate(this, R.layout.list_header_topics_in_group, null);
		
		joinHeaderView = View.inflate(this, R.layout.list_header_topics_in_group2, null);
		spacerView = findViewById(R.id.spacer);
		
		topicListView.addHeaderView(headerView);

		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
		swipeRefresh.setColorScheme(R.color.theme_color, R.color.eventstream_refresh_line_1, R.color.eventstream_refresh_line_3, R.color.eventstream_refresh_line_2);
		swipeRefresh.setOnRefreshListener(new TopicsInGroupCallback(this, 2));

		groupAvatar = (ImageView) headerView.findViewById(R.id.group_icon);
		headerImageLeft = (ImageView) headerView.findViewById(R.id.iv_left);
		groupNameText = (TextView) headerView.findViewById(R.id.tv_name);
		
		groupTitleText = (TextView) joinHeaderView.findViewById(R.id.tv_name);
		groupAvatarBig = (ImageView) joinHeaderView.findViewById(R.id.group_icon);
		headerImageRight = (ImageView) joinHeaderView.findViewById(R.id.iv_right);
		ownerButton = (Button) joinHeaderView.findViewById(R.id.btn_owner);
		statsText = (TextView) joinHeaderView.findViewById(R.id.text_stats);
		actionButton = (Button) joinHeaderView.findViewById(R.id.btn_action);
		joinButton = (Button) joinHeaderView.findViewById(R.id.btn_join);

		ownerButton.setOnClickListener(new TopicsInGroupClickListener(this, 0));
		joinButton.setOnClickListener(new TopicsInGroupClickListener(this,1));
		headerImageLeft.setOnClickListener(new TopicsInGroupClickListener(this, 2));
		headerImageRight.setOnClickListener(new TopicsInGroupClickListener(this, 3));
		topicListView.setOnItemClickListener(new ActivityItemClickListener(this, 29));
		topicListView.setOnScrollListener(new ScrollDispatcher(21, this));

		actionButton.setOnClickListener(new TopicsInGroupClickListener(this, 4));

		// Silence is checked once, when the view is built. Without a logged-in user, or if the
		// check throws, posting stays allowed.
		isSilenced = false;
		LoginUserInfo localUser = AppConstants.loginUserInfo;
		if(localUser != null) {
			try {
				isSilenced = FreeDateChecker.checkSilent(localUser.getSilent());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		publishButton.setOnClickListener(this);

		topicListView.setAdapter(new EmptyAdapter());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// A publish tap passes three checks in order: a guest is sent to login, a silenced
			// user gets nothing, and nothing happens until groupInfo exists. The id sent to
			// TempActivity comes from groupInfo, not from the intent.
			case R.id.btn_starttopic:
				if(!redirectToLoginIfNeeded()) {
					if(!isSilenced) {
						if(groupInfo != null ){
							String groupId = groupInfo.getId();

							Intent intent = new Intent(getApplicationContext(), TempActivity.class);
							intent.putExtra("groupId", groupId);

							startActivity(intent);
						}
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public final void onDestroy() {
		// Clears the flag set in readIntent before the activity is torn down.
		AppConstants.nightMode = false;
		super.onDestroy();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted, with the same steps as isBackHandled; all other keys
		// go to the base class.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if(!AppConstants.autoLogin){
					AppConstants.appVersion = null;
					AppConstants.deviceId = null;
					startActivity(new Intent(this, MainActivity.class));
				}
				finish();
				return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onResume() {
		super.onResume();

		// A set offline flag is consumed once: it is cleared and page 1 is requested without
		// refreshing group info. Otherwise the group is fetched again on every resume.
		if(AppConstants.offlineMode) {
			AppConstants.offlineMode = false;

			loadTopics(pageIndex);
		} else {
			// 判断获取群组信息
			ApiClient.getGroup(groupId, new TopicsInGroupCallback(this, 0), new CallbackHandler(12));
		}
	}

	/**
	 * Parses group JSON and rebuilds both headers from it. For a non-member whose open_type is
	 * "1", the spinners are hidden, a closed-group toast appears and privateGroup is set, with no
	 * topics loaded. Example: gj_status "2", open_type "0" and firstLoad true give the join
	 * header, loadTopics(1), firstLoad false and a disabled auditing join button.
	 */
	public final void bindGroupInfo(String result) {
		groupInfo = JSON.parseObject(result, GroupInfo.class);
		createUserId = groupInfo.getCreate_userid();

		ownerButton.setText(""+groupInfo.getCreateUserName());
		groupNameText.setText(groupInfo.getName());
		groupTitleText.setText(""+groupInfo.getName());
		bitmapUtils.display(groupAvatar , ImageUrlHelper.getFullUrl(groupInfo.getPic_url()));
		bitmapUtils.display(groupAvatarBig , ImageUrlHelper.getFullUrl(groupInfo.getPic_url()));

		String stats = groupInfo.getNickname() + ":"
				+ groupInfo.getJoin_num() + getString(R.string.str_join_nums)
				+ groupInfo.getScore_num() + getString(R.string.str_create_nums);

		statsText.setText(stats);

		boolean isMemberGroup = "1".equals(groupInfo.getGj_status());
		if(!isMemberGroup) {
			topicListView.removeHeaderView(headerView);
			if(topicListView.getHeaderViewsCount() < 1) {
				topicListView.addHeaderView(joinHeaderView);
			}

			String openType = groupInfo.getOpen_type();
			if("1".equals(openType)) {
				footerLoading.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);

				ToastUtil.show(getString(R.string.close_group));
				privateGroup = true;
			} else {
				if(firstLoad) {
					loadTopics(pageIndex);
					firstLoad = false;

					privateGroup = false;
				}
			}
		} else {
			topicListView.removeHeaderView(joinHeaderView);
			if(topicListView.getHeaderViewsCount() < 1) {
				topicListView.addHeaderView(headerView);
			}

			if(firstLoad) {
				loadTopics(pageIndex);
				firstLoad = false;

				privateGroup = false;
			}
		}

		// The left icon sits on the member header and shows only for members; the right icon, on
		// the join header, shows only for non-members.
		headerImageRight.setVisibility("1".equals(groupInfo.getGj_status()) ? View.INVISIBLE : View.VISIBLE);

		headerImageLeft.setVisibility("1".equals(groupInfo.getGj_status()) ? View.VISIBLE : View.INVISIBLE);

		updateActionButton(groupInfo.getGj_status());
	}

	/**
	 * Sets the join button's text and colors and the publish button for three states. "1" shows
	 * enter with publish visible, and "2" shows auditing with the join button disabled. Anything
	 * else, null included, shows the join text on a pink background.
	 */
	public final void updateActionButton(String gj_status) {
		Drawable backgroundDrawable = null;
		ColorStateList textColor = null;

		if("1".equals(gj_status)) {
			String enterText = getString(R.string.enter_group);
			joinButton.setText(enterText);

			publishButton.setVisibility(View.VISIBLE);

			backgroundDrawable = getResources().getDrawable(R.drawable.ic_last_run_bg);
			textColor = getResources().getColorStateList(R.drawable.enter_group_text_color);

		} else if("2".equals(gj_status)) {
			String auditingText = getString(R.string.in_auditing);
			joinButton.setText(auditingText);

			publishButton.setVisibility(View.GONE);

			backgroundDrawable = getResources().getDrawable(R.drawable.ic_last_run_bg);
			textColor = getResources().getColorStateList(R.drawable.enter_group_text_color);

			joinButton.setEnabled(false);
		} else {
			// 尚未加入的群组
			String joinText = "加入小组";
			joinButton.setText(joinText);

			publishButton.setVisibility(View.GONE);

			backgroundDrawable = getResources().getDrawable(R.drawable.round_rect_pink_bg);
			textColor = getResources().getColorStateList(R.color.colorAccent);
		}

		joinButton.setBackground(backgroundDrawable);
		joinButton.setTextColor(textColor);
	}

	/**
	 * For a guest, starts login with addAccount set, stores this class name and the group id in
	 * AppConstants, and returns true so the caller stops. Returns false otherwise.
	 */
	public final boolean redirectToLoginIfNeeded() {
		if(AppConstants.isGuest) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("addAccount", true);
			AppConstants.appVersion = "TopicsInGroupActivity";
			AppConstants.deviceId = groupId;

			startActivity(intent);

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sets the shared ApiClient charset to utf-8, then requests one page. For page 1, size 20 and
	 * group "7" the path is /group/group/?p=1&page=1&pagesize=20&gtype=topic&type=0&id=7. The
	 * response handler is given the same page number.
	 */
	public final void loadTopics(int pageIndex1) {
		String groupId = this.groupId;
		String pageString = String.valueOf(pageIndex1);
		String pageSizeString = String.valueOf(this.pageSize);
		ResponseHandler handler = new ResponseHandler(this, pageIndex1, 12);
		CallbackHandler errorHandler = new CallbackHandler(13);
		ApiClient.charset = "utf-8";
		ApiClient.getRequest("/group/group/?p=1&page=" + pageString + "&pagesize="
				+ pageSizeString + "&gtype=topic&type=0&id=" + groupId, handler, errorHandler);
	}
}
