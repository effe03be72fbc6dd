/*
 * Shows a follow list in the order the server returns it. This is the signed-in user's list, or
 * another user's when an "otherId" extra is given. initView picks the title from "from_me", hides
 * the create-group row for another user's list and wires the listeners. onResume draws any cached
 * response first and then always calls requestContacts, whose callback is given this activity.
 * showContacts builds two lists from the same response: a pinyin-sorted one in sortModels and an
 * unsorted one in noSortModels. Only the unsorted list reaches the adapter, and the side bar is
 * hidden when showContacts returns, whichever path it takes.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysania.iq.client.parser.PinyinComparator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.ContactRoot;
import com.cysania.iq.client.domain.Contacts;
import com.cysania.iq.client.domain.SortModel;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.ClearEditText;
import com.cysania.iq.client.ui.SideBar;

import app.adapter.ContactAdapter;
import app.base.BaseActivity;
import app.common.util.CacheUtils;
import compat.ColorUtils;
import app.config.AppConstants;
import app.resolve.AppUtils;
import app.net2.HttpUtils2;
import app.listener.ScrollToTopListener;
import app.net.NetworkHelper;
import pinyin.PinyinHelper;
import toast.ToastUtil;
import app.util3.CommonUtil;
import app.text.watcher.TextWatcherDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 联系人界面
 *
 */
public class ContactsNoSortActivity extends BaseActivity implements ScrollToTopListener {
	public List<Contacts> contacts;
	public ClearEditText searchEditText;
	public ContactAdapter adapter;
	public SideBar sideBar;
	public ListView listView;
	public LinearLayout emptyView;
	public boolean fromMe;
	public boolean isTransmit;
	public String contentForCopy;
	public String cacheKey;
	public int maxCount;
	/**
	 * Rows in server order, all with sort letter "A"; this is the list the adapter displays.
	 */
	public ArrayList<SortModel> noSortModels;
	/**
	 * Rows sorted by PinyinComparator; built and sorted on each load but not handed to the
	 * adapter.
	 */
	public ArrayList<SortModel> sortModels;
	public PinyinHelper pinyinHelper;
	public PinyinComparator sortComparator;
	public LinearLayout createGroupLayout;
	public LinearLayout footerHint;
	public CircularProgressView circularProgressView;
	public boolean isFiltering = false;
	/**
	 * Id of the user whose follows are shown; null or empty means the signed-in user's own list.
	 */
	public String otherId = null;

	public View footerView;
	@Override
	public final void scrollToTop() {        //滚动到顶端
		if (listView != null) {
			// Called through ScrollToTopListener; the null check covers a call made before
			// initView has set the list.
			listView.smoothScrollToPosition(0);
		}
	}

	@Override
	public final void initData() {}

	@Override
	public final void readIntent() {}

	@Override
	public final void initView() {
		setContentView(R.layout.activity_contacts);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		cacheKey = CommonUtil.md5Concat(AppConstants.stateFlag, AppConstants.myFollowUrl);
		fromMe = getIntent().getBooleanExtra("from_me", false);
		isTransmit = getIntent().getBooleanExtra("isTransmit", false);
		contentForCopy = getIntent().getStringExtra("contentForCopy");
		otherId = getIntent().getStringExtra("otherId");
		if(fromMe){
			AppUtils.setupTitleBar(this, getString(R.string.contacts_show));
		}else{
			AppUtils.setupTitleBar(this, getString(R.string.uc_Follow));
		}
		LinearLayout titleBar = (LinearLayout)findViewById(R.id.title_bar_assist);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setOnClickListener(new ContactsSearchClickListener(this, 0));

		searchEditText = (ClearEditText)findViewById(R.id.filter_edit);

		// 创建群组
		createGroupLayout = (LinearLayout) findViewById(R.id.create_group_ll);

		// Group creation is offered only on the user's own list.
		if(!TextUtils.isEmpty(otherId)){
			createGroupLayout.setVisibility(View.GONE);
		}else{
			createGroupLayout.setVisibility(View.VISIBLE);
		}

		// In night mode both the search text here and the invite button text below are set to
		// white through the application-context colour lookup.
		if(HttpUtils2.isNightMode()){
			searchEditText.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.ph_white));
		}

		emptyView = (LinearLayout)findViewById(R.id.empty_content_layout);

		pinyinHelper = PinyinHelper.instance;

		// 根据a-z进行排序源数据
		sortComparator = new PinyinComparator();

		// 设置右侧触摸监听(A-Z)
		sideBar = (SideBar)findViewById(R.id.sidrbar);
		sideBar.setNightMode(HttpUtils2.isNightMode());
		sideBar.setTextView((TextView)findViewById(R.id.dialog));
		listView = (ListView)findViewById(R.id.contactList);
		footerView = View.inflate(this, R.layout.limit_everyday_free_footer, null);
		listView.addFooterView(footerView);
		// Unlike the sorted screen, the footer itself stays shown and only its add-friend hint is
		// hidden.
		footerHint = (LinearLayout) footerView.findViewById(R.id.add_friend_circle);
		footerHint.setVisibility(View.GONE);
		circularProgressView = (CircularProgressView) findViewById(R.id.circular_progress_view);
		Button invite = (Button)footerView.findViewById(R.id.invite_friend);
		if(HttpUtils2.isNightMode()){
			invite.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.ph_white));
		}

		invite.setOnClickListener(new ContactsSearchClickListener(this, 1));
		listView.setOnItemClickListener(new ActivityItemClickListener(this, 9));

		sideBar.setOnTouchingLetterChangedListener(new ContactsNoSortCallback(this));
		searchEditText.addTextChangedListener(new TextWatcherDispatcher(this, 4));
	}

	@Override
	public final void onResume() {
		String cache = CacheUtils.readCache(ContactsNoSortActivity.this, cacheKey, AppConstants.stateFlag);
		if (cache != null){
			showContacts(cache);
			requestContacts();
		}else{
			requestContacts();
		}
		super.onResume();
	}

	public final void requestContacts(){
		String url = AppConstants.myFollowUrl.concat("?pagesize=2147483647");
		// For another user's list the id is added as one more query parameter, giving
		// "...?pagesize=2147483647&id=" followed by otherId.
		if(!TextUtils.isEmpty(otherId)){
			url = url.concat("&id=" + otherId);
		}
		NetworkHelper.getAsync(ContactsNoSortActivity.this, url, new ContactsNoSortCallback(this));
	}

	public final void showContacts(String responseText){
		JSONObject parseObject;
		try{
			// A parse exception and a null result both show the same error toast and hide the side
			// bar without touching the list.
			parseObject = JSON.parseObject(responseText);
		}catch (Exception e) {
			ToastUtil.showToast(getString(R.string.get_followed_info_error));
			sideBar.setVisibility(View.GONE);
			return;
		}
		if (parseObject == null) {
			ToastUtil.showToast(getString(R.string.get_followed_info_error));
			sideBar.setVisibility(View.GONE);
			return;
		}
		// A missing "nummax" hides the side bar and leaves any current list in place.
		String nummax = (String)parseObject.get("nummax");
		if(nummax != null){
			maxCount = Integer.valueOf(nummax);
		}else{
			sideBar.setVisibility(View.GONE);
			return;
		}
		if (maxCount > 0) {
			ContactRoot contactsRoot = JSON.parseObject(responseText, ContactRoot.class);
			contacts = contactsRoot.getFollows();
			String[] friendsName = new String[contacts.size()];
			for (int i = 0; i < contacts.size(); i++) {
				friendsName[i] = contacts.get(i).getUsername();
			}
			ArrayList<SortModel> list = new ArrayList<SortModel>();
			for(int i = 0; i < friendsName.length; i++){
				SortModel sortModel = new SortModel();
				sortModel.setName(friendsName[i]);
				String pinyin = pinyinHelper.convert(friendsName[i]);
				String sortString;
				// An empty pinyin string is treated as "Z" so substring cannot fail; any first
				// character that is not a letter still maps to "@".
				if(pinyin.length() > 0){
					sortString = pinyin.substring(0, 1).toUpperCase();
				}else{
					sortString = "Z";
				}
				// 正则表达式，判断首字母是否是英文字母
				if(sortString.matches("[A-Z]")){
					sortModel.setSortLetters(sortString.toUpperCase());
				}else{
					sortModel.setSortLetters("@");
				}
				String name = friendsName[i];
				String full_answer_free_date = "";
				// Each of the three scans below takes the first contact with this username, so
				// follows that share a name all get the first one's date, image, id and follow
				// state.
				for (Contacts contact : contacts) {
					if (TextUtils.equals(contact.getUsername(), name)) {
						full_answer_free_date = contact.getSee_answer_free_date();
						break;
					}
				}
				String potrait_and_userid = "";
				for (Contacts contact : contacts) {
					if (TextUtils.equals(contact.getUsername(), name)) {
						potrait_and_userid = contact.getImage_id() + "##" + contact.getFuser_id();
						break;
					}
				}
				String[] images = potrait_and_userid.split("##", -1);
				sortModel.setSee_answer_free_date(full_answer_free_date);
				//保存头像 用户id
				sortModel.setPotraitUrl(images[0]);
				sortModel.setUser_id(images[1]);
				String followed = "";
				for (Contacts contacts1 : contacts) {
					if(TextUtils.equals(contacts1.getUsername(), name)) {
						String ismyfollow = contacts1.getIsmyfollow();
						String ismyfan = contacts1.getIsmyfan();
						// Follow state codes: both flags "1" gives "2", fan only gives "1", follow
						// only gives "0", and neither gives an empty string.
						if(TextUtils.equals("1", ismyfan) && TextUtils.equals("1", ismyfollow)){
							followed = "2";
						}else if(TextUtils.equals("1", ismyfan)){
							followed = "1";
						}else if(TextUtils.equals("1", ismyfollow)){
							followed = "0";
						}else{
							followed = "";
						}
						break;
					}
				}
				sortModel.setFollow_state(followed);
				list.add(sortModel);
			}
			sortModels = list;
			// 根据a-z进行排序源数据
			Collections.sort(sortModels, sortComparator);

			// A second pass over the same contacts makes one row per entry in server order, with
			// no pinyin work. Here neither flag set maps to "1" rather than an empty string, and
			// the type is copied as well.
			ArrayList<SortModel> noSorts = new ArrayList<SortModel>();
			List<Contacts> follows = contacts;
			for (int i = 0; i < follows.size(); i++) {
				Contacts contacts = follows.get(i);
				SortModel sortModel = new SortModel();
				sortModel.setName(contacts.getUsername());
				sortModel.setPotraitUrl(contacts.getImage_id());
				sortModel.setUser_id(contacts.getFuser_id());
				sortModel.setSortLetters("A");
				String ismyfollow = contacts.getIsmyfollow();
				String ismyfan = contacts.getIsmyfan();
				if(TextUtils.equals("1", ismyfan) && TextUtils.equals("1", ismyfollow)){
					sortModel.setFollow_state("2");
				}else if(TextUtils.equals("1", ismyfan)){
					sortModel.setFollow_state("1");
				}else if(TextUtils.equals("1", ismyfollow)){
					sortModel.setFollow_state("0");
				}else {
					sortModel.setFollow_state("1");
				}
				sortModel.setSee_answer_free_date(contacts.getSee_answer_free_date());
				sortModel.setType(contacts.getType());
				noSorts.add(sortModel);
			}
			noSortModels = noSorts;
			// isOther tells the adapter that the list belongs to another user.
			boolean isOther = !TextUtils.isEmpty(otherId);
			adapter = new ContactAdapter(ContactsNoSortActivity.this, noSortModels, fromMe, isOther);
			listView.setAdapter(adapter);
			emptyView.setVisibility(View.INVISIBLE);
			sideBar.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.INVISIBLE);
			// 如果之前有下载成功
			if (adapter != null) {
				// Both lists from an earlier load are cleared; the adapter holds noSortModels, so
				// that clear is what empties the screen.
				sortModels.clear();
				noSortModels.clear();
				adapter.notifyDataSetChanged();
			}
		}
		// Runs after both branches, so the VISIBLE set above does not last past this method.
		sideBar.setVisibility(View.GONE);
	}

}
