/*
 * Shows the signed-in user's follow list as a pinyin-sorted list with a letter side bar. initView
 * sets up the views and listeners and reads the intent flags. onResume draws any cached response
 * for cacheKey first, then always asks the server for a fresh copy through a ContactsCallback.
 * loadContacts turns the JSON into SortModel rows, sorts them with PinyinComparator and installs a
 * new ContactAdapter. When the count is not positive it shows the empty view instead. The side
 * bar, the search box and the list items each act through a listener object that is given this
 * activity.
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
import com.cysania.iq.client.domain.ContactRoot;
import com.cysania.iq.client.domain.Contacts;
import com.cysania.iq.client.domain.SortModel;
import com.cysania.iq.client.ui.ClearEditText;
import com.cysania.iq.client.ui.SideBar;

import app.adapter.ContactAdapter;
import app.base.BaseActivity;
import app.common.util.CacheUtils;
import app.config.AppConstants;
import app.resolve.AppUtils;
import app.net2.HttpUtils2;
import app.net.NetworkHelper;
import pinyin.PinyinHelper;
import app.util3.CommonUtil;
import app.text.watcher.TextWatcherDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 联系人界面
 *
 */
public class ContactsActivity extends BaseActivity {
	public List<Contacts> contacts;
	public ClearEditText mClearEditText;
	public ContactAdapter adapter;
	public SideBar sideBar;
	public ListView listView;
	public LinearLayout emptyView;
	public boolean fromMe;
	public boolean isTransmit;
	public String contentForCopy;
	public String cacheKey;
	public int maxCount;
	public ArrayList<SortModel> sortModels;
	public PinyinHelper pinyinHelper;
	public PinyinComparator comparator;
	public boolean isFiltering = false;

	public View footerView;

	@Override
	public final void initData() {}

	@Override
	public final void readIntent() {}

	@Override
	public final void initView() {
		setContentView(R.layout.activity_contacts);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The same key is read in onResume, so the cached response is tied to this state flag and
		// follow URL.
		cacheKey = CommonUtil.md5Concat(AppConstants.stateFlag, AppConstants.myFollowUrl);
		fromMe = getIntent().getBooleanExtra("from_me", false);
		isTransmit = getIntent().getBooleanExtra("isTransmit", false);
		contentForCopy = getIntent().getStringExtra("contentForCopy");
		AppUtils.setupTitleBar(this, getString(R.string.liulangzhe));
		LinearLayout titleBar = (LinearLayout)findViewById(R.id.title_bar_assist);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setOnClickListener(new ContactsClickListener(this, 0));

		mClearEditText = (ClearEditText)findViewById(R.id.filter_edit);
		mClearEditText.setHint(getString(R.string.find_the_clues));

		emptyView = (LinearLayout)findViewById(R.id.empty_content_layout);

		pinyinHelper = PinyinHelper.instance;

		// 根据a-z进行排序源数据
		comparator = new PinyinComparator();

		// 设置右侧触摸监听(A-Z)
		sideBar = (SideBar)findViewById(R.id.sidrbar);
		sideBar.setNightMode(HttpUtils2.isNightMode());
		sideBar.setTextView((TextView)findViewById(R.id.dialog));
		listView = (ListView)findViewById(R.id.contactList);
		// The footer is added before any adapter is set and starts hidden; its invite button gets
		// its own click listener below.
		footerView = View.inflate(this, R.layout.limit_everyday_free_footer, null);
		listView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		Button invite = (Button)footerView.findViewById(R.id.invite_friend);
		invite.setOnClickListener(new ContactsClickListener(this, 1));
		listView.setOnItemClickListener(new ActivityItemClickListener(this, 8));

		sideBar.setOnTouchingLetterChangedListener(new ContactsCallback(this, 1));
		mClearEditText.addTextChangedListener(new TextWatcherDispatcher(this, 3));
	}

	@Override
	public final void onResume() {
		// A cached response is drawn at once so the list is not blank while the request runs; the
		// request is sent on both paths.
		String cache = CacheUtils.readCache(ContactsActivity.this, cacheKey, AppConstants.stateFlag);
		if (cache != null){
			loadContacts(cache);
			// A page size of Integer.MAX_VALUE asks for every follow in one page, so this screen
			// needs no paging.
			NetworkHelper.getAsync(ContactsActivity.this, AppConstants.myFollowUrl.concat("?pagesize=2147483647"), new ContactsCallback(this, 0));
		}else{
			NetworkHelper.getAsync(ContactsActivity.this, AppConstants.myFollowUrl.concat("?pagesize=2147483647"), new ContactsCallback(this, 0));
		}
        super.onResume();
	}

	public final void loadContacts(String responseText) {
		try{
			JSONObject parseObject = JSON.parseObject(responseText);
			// A "nummax" that is not a number leaves the screen as it was and returns before any
			// view changes.
			maxCount = Integer.valueOf((String)parseObject.get("nummax"));
		}catch(NumberFormatException e){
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
				// Only the first pinyin character picks the index letter. If convert gave
				// "zhangsan" the letter is "Z", while a result starting with "3" falls to "@".
				String sortString = pinyin.substring(0, 1).toUpperCase();

				// 正则表达式，判断首字母是否是英文字母
				if(sortString.matches("[A-Z]")){
					sortModel.setSortLetters(sortString.toUpperCase());
				}else{
					sortModel.setSortLetters("@");
				}
				String name = friendsName[i];
				String potrait_and_userid = "";
				// Takes the first contact with this username, so two follows with the same name
				// both get the first one's image and id.
				for (Contacts contact : contacts) {
					if (TextUtils.equals(contact.getUsername(), name)) {
						potrait_and_userid = contact.getImage_id() + "##" + contact.getFuser_id();
						break;
					}
				}
				// The -1 limit keeps trailing empty fields, so "img##" still splits into two
				// parts: "img" and an empty id.
				String[] images = potrait_and_userid.split("##", -1);
				//保存头像 用户id
				sortModel.setPotraitUrl(images[0]);
				sortModel.setUser_id(images[1]);
				list.add(sortModel);
			}
			sortModels = list;
			// 根据a-z进行排序源数据
			Collections.sort(sortModels, comparator);
			// 在加载好的数据加入Adapter
			adapter = new ContactAdapter(this, sortModels, fromMe);
			// A fresh adapter replaces any earlier one on each successful load, so the cached
			// render and the network render each build their own.
			listView.setAdapter(adapter);
			emptyView.setVisibility(View.INVISIBLE);
			sideBar.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.INVISIBLE);
			// 如果之前有下载成功
			if (adapter != null) {
				// sortModels is the list the adapter holds, so clearing it and notifying empties
				// the rows left from an earlier load.
				sortModels.clear();
				adapter.notifyDataSetChanged();
			}
		}
	}

}
