/*
 * Shows the accounts that follow the current user, fetched from the showfollowme endpoint.
 * initView reads the "num" and "fromMe" extras and builds the list with a spinner footer. initData
 * then derives the page size from num and requests page 1, so initView has to run before initData.
 * buildSortModels turns names into SortModel rows with a first-letter sort key and a follow state
 * taken from the contacts list. AppConstants.maxItems acts as a shared flag: it is parked at 9,
 * and onResume turns a value of 0, 1 or 2 into a restyled follow button on the row picked by
 * sTabIndex.
 */
package com.cysania.iq.client.activities;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.Contacts;
import com.cysania.iq.client.domain.SortModel;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.HttpUtils;
import com.viewpagerindicator.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.adapter.ContactAdapter;
import app.base.BaseActivity;
import compat.ColorUtils;
import app.config.AppConstants;
import pinyin.PinyinHelper;
import app.resolve.AppUtils;
import net.ellazo.ApiClient;

public class NewFansActivity extends BaseActivity {

	/**
	 * The smaller of totalCount and 20: a num of 7 requests 7 rows, 35 requests 20, and a missing
	 * extra requests 0.
	 */
	public int pageSize;
	/** 可用来显示列表内容 */
	public ListView listView;
	public CircularProgressView progressView;

	/** 底部加载更多时显示可加载更多提示 */
	public TextView footerText;

	public int totalCount;
	/** 用来设置已经加载多少条消息，默认值为0 */
	public int loadedCount;
	/** 底部加载更多时显示的控件 */
	public RelativeLayout footerLayout;
	public ContactAdapter adapter;
	public boolean fromMe;
	public ArrayList sortModels;
	public PinyinHelper characterParser; 
	public List contacts;
	public int currentPage = 1;
	public boolean loading = false;
	/**
	 * Static row index; updateFollowState finds the follow button tagged with this index followed
	 * by "tv", so 3 gives "3tv".
	 */
	public static int sTabIndex = 0;

	@Override
	public final void readIntent() {

	}

	@Override
	public final void initData() {
		loadedCount = totalCount;
		if (totalCount < 20) {
			pageSize = totalCount;
		} else {
			pageSize = 20;
		}
		// 9 matches none of the values onResume acts on, so it marks that no follow change is
		// pending.
		AppConstants.maxItems = 9;
		loadFollowers(1);
	}

	@Override
	public final void initView() {
		setContentView(R.layout.fragment_public_address);

		AppUtils.setupTitleBar(this, getString(R.string.new_fans));
		listView = (ListView) findViewById(R.id.system_message_listView);
		totalCount = getIntent().getIntExtra("num", 0);
		fromMe = getIntent().getBooleanExtra("fromMe", false);

		characterParser	= PinyinHelper.instance;

		footerLayout = (RelativeLayout) View.inflate(
				NewFansActivity.this, R.layout.list_footer,
				null);
		listView.addFooterView(footerLayout);
		progressView = (CircularProgressView) footerLayout
				.findViewById(R.id.loadingview);
		int appColor = ColorUtils.getColor(BaseApplication.instance, R.color.app_title);
		progressView.setColor(appColor);
		footerText = (TextView) footerLayout
				.findViewById(R.id.load_more);
		footerText.setVisibility(View.GONE);

		listView.setOnItemClickListener(new ActivityItemClickListener(
				NewFansActivity.this,14));
		listView.setOnScrollListener(new ScrollDispatcher(10,
				NewFansActivity.this));

	}

	@Override
	public final void onResume() {

		super.onResume();

		// Values other than 0, 1 and 2 change nothing; resetting to 9 afterwards stops the same
		// change from being applied again on the next resume.
		if (AppConstants.maxItems == 2) {
			updateFollowState("2");
		} else if (AppConstants.maxItems == 1) {
			updateFollowState("1");
		} else if (AppConstants.maxItems == 0) {
			updateFollowState("0");
		}
		AppConstants.maxItems = 9;
		return;
	}

	/**
	 * Returns a new list for the given names and leaves the sortModels field untouched. contacts
	 * must be set, and every name must match a contact's username: with no match uid stays empty,
	 * the split yields one element, and the reads below need four.
	 */
	public final ArrayList buildSortModels(String[] str) {

		ArrayList sortModels = new ArrayList();
		for (int i = 0; i < str.length; i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(str[i]);
			// 汉字转换成拼音
			String pinyin = characterParser.toPinyin(str[i]);
			// toPinyin must return a non-empty string. A name whose pinyin starts with "z" sorts
			// under "Z"; one starting with "3" fails the A–Z test and sorts under "@".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("@");
			}

			String username = str[i];
			String uid = "";

			Iterator it = contacts.iterator();
			while (it.hasNext()) {
				Contacts contact = (Contacts) it.next();
				if (TextUtils.equals(contact.getUsername(), username)) {
					uid = contact.getImage_id() + "##" + contact.getUser_id()
							+ "##" + contact.getIsmyfan() + "##"
							+ contact.getIsmyfollow();
					break;
				}
			}
			// The -1 limit keeps trailing empty fields, so an empty follow flag still leaves four
			// elements.
			String[] hehe = uid.split("##", -1);
			String potraiturl = hehe[0];
			String user_id = hehe[1];
			String ismyfan = hehe[2];
			String ismyfollow = hehe[3];
			sortModel.setPotraitUrl(potraiturl);
			sortModel.setUser_id(user_id);
			// Both flags "1" give mutual (2), fan only gives 1, follow only gives 0, and neither
			// falls back to 1. For example, ismyfan "1" with ismyfollow "0" gives 1.
			if (TextUtils.equals("1", ismyfan)
					&& TextUtils.equals("1", ismyfollow)) {
				sortModel.setFollow_state("2");
			} else if (TextUtils.equals("1", ismyfan)) {
				sortModel.setFollow_state("1");
			} else if (TextUtils.equals("1", ismyfollow)) {
				sortModel.setFollow_state("0");
			} else {
				sortModel.setFollow_state("1");
			}
			sortModels.add(sortModel);
		}
		return sortModels;
	}

	/**
	 * The parameter shadows the currentPage field, which this method does not update; the query
	 * string is built by plain concatenation with the current pageSize.
	 */
	public final void loadFollowers(int currentPage) {
		String page = String.valueOf(currentPage);
		String pagesize = String.valueOf(pageSize);
		AccountActivity successlistener = new AccountActivity(12,
				NewFansActivity.this);
		StatsCallback errorlistener = new StatsCallback(18);
		HttpUtils httpUtils = ApiClient.httpUtils;
		ApiClient.getRequest("/app/showfollowme?page=" + page + "&pagesize=" + pagesize
							, successlistener, errorlistener);
	}

	public final void updateFollowState(String state) {
		AppConstants.notificationsEnabled = true;
		// findViewWithTag only finds rows attached to the list, so the row for sTabIndex must be
		// on screen for tvFollow to be found.
		TextView tvFollow = (TextView) listView.findViewWithTag(sTabIndex
				+ "tv");

		Drawable db = null;
		ColorStateList csl = null;
		// 0：我关注他,1：他关注我,2：相互关注，默认是1
		if (TextUtils.equals("2", state)) {
			tvFollow.setText(getString(R.string.be_each_other));
			db = getResources().getDrawable(R.drawable.chat_grey_btn_bg);
			csl = getResources().getColorStateList(
					R.drawable.selector_chatlistview_btn_text_color);
		} else if (TextUtils.equals("1", state)) {
			tvFollow.setText(getString(R.string.follow_him));
			db = getResources().getDrawable(R.drawable.chat_blue_btn_bg);
			csl = getResources().getColorStateList(
					R.drawable.selector_chatlistview_btn_text_color_blue);
		} else if (TextUtils.equals("0", state)) {
			tvFollow.setText(getString(R.string.followed));
			db = getResources().getDrawable(R.drawable.chat_green_btn_bg);
			csl = getResources().getColorStateList(
					R.drawable.selector_chatlistview_btn_text_color_green);
		}

		tvFollow.setBackground(db);
		tvFollow.setTextColor(csl);
		return;
	}

}
