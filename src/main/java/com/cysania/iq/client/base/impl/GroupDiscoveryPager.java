/*
 * Shows the signed-in user's joined groups in a paged list, together with their topic and reply
 * counts, and recolors itself when day/night mode changes. initViews inflates the layout, wires
 * the listeners and registers theme targets; initData then requests the first group page and the
 * user info at the same time. When the list comes to rest at its end, another page is requested;
 * parserResult either ends paging, merges the page through bindData, or shows the no-data view.
 * The loading flag and currentPage are shared between the scroll listener and the request
 * callbacks.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.PostReplyTopicActivity;
import com.cysania.iq.client.activities.TopicsInGroupActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.domain.JoinedGroups;
import com.cysania.iq.client.domain.JoinedGroupsRoot;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.DayNightChangeListener;
import com.cysania.iq.client.interfaces.GroupPageChangeInterface;
import com.cysania.iq.client.interfaces.ScrollUpListener;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.CacheUtils;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.simple.colorful.Colorful;
import com.simple.colorful.setter.ViewGroupSetter;

import java.util.List;

public class GroupDiscoveryPager extends BasePager implements DayNightChangeListener,ScrollUpListener {
    // 列表
    private ListView lvJoinedGroups;
    // 页码问题
    private int startPage = 1;
    private int currentPage = 1;
    private int pageSize = 20;
    // 是否在加载 下一页
    private boolean loading = false;
    private RelativeLayout rlMyPost;
    private RelativeLayout rlMyReply;
    private TextView tvMyPost;
    private TextView tvMyReply;
    private ViewGroupSetter setter;
    private Colorful mColorful;
    // 没有数据
    private View noDataView;
    /**
     * Footer row under the list. It holds the spinner and the "no more" text, and parserResult
     * swaps between them.
     */
    private RelativeLayout mprogress;
    private TextView noMore;
    private CircularProgressView circularProgressView;

    /**
     * groupsRoot holds the most recently parsed response. groups is the list the adapter shows,
     * grown in place for pages after the first.
     */
    private JoinedGroupsRoot groupsRoot;
    private List<JoinedGroups> groups;
    private MyAdapter adapter;

    private boolean isInitData = false;
    /**
     * Optional host callback; while it is null, the find button on the no-data view does nothing.
     */
    private GroupPageChangeInterface mCallBack;

    public GroupDiscoveryPager(BaseActivity mActivity) {
	super(mActivity);
    }

    public void setCallBack(GroupPageChangeInterface mCallBack) {
	this.mCallBack = mCallBack;
    }

    @Override
    public View initViews() {
	View view = View.inflate(mActivity, R.layout.pager_group_discovery,
		null);
	initView(view);
	setupColorful(view);
	return view;
    }

    /**
     * Reloads only while the no-data view is shown, which happens after a load that haveData
     * rejected; isShown also needs every ancestor to be visible.
     */
    public void checkInfo() {
        if (noDataView.isShown()){
            initData();
        }
    }

    private void initView(View view) {
	rlMyPost = (RelativeLayout) view.findViewById(R.id.rl_mypost);
	rlMyReply = (RelativeLayout) view.findViewById(R.id.rl_myreply);
	tvMyPost = (TextView) view.findViewById(R.id.tv_mypost);
	tvMyReply = (TextView) view.findViewById(R.id.tv_myreply);
	// 数据缺失
	noDataView = view.findViewById(R.id.no_data);
	TextView tvNoData = (TextView) noDataView.findViewById(R.id.tv_nodata);
	Button btFind = (Button) noDataView.findViewById(R.id.bt_find);
	ImageView ivBack = (ImageView) noDataView
		.findViewById(R.id.iv_nodata_bg);
	ivBack.setImageResource(R.drawable.bg_nogroup);
	tvNoData.setText(mActivity.getString(R.string.str_594));
	btFind.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		if (mCallBack != null) {
		    // Hands page index 2 to the host callback; this is the only place the pager asks its
		    // host to switch pages.
		    mCallBack.changepage(2);
		}
	    }
	});

	lvJoinedGroups = (ListView) view.findViewById(R.id.lv_group_discovery);
	lvJoinedGroups.setVerticalScrollBarEnabled(false);
	// 脚布局(滚动提示)
	mprogress = (RelativeLayout) View.inflate(mActivity,
		R.layout.item_footview_loading, null);
	// The footer is added here, before any adapter is set, as older Android versions require for
	// addFooterView.
	lvJoinedGroups.addFooterView(mprogress);

	circularProgressView = (CircularProgressView) mprogress
		.findViewById(R.id.progress_view);
	circularProgressView.setColor(UIUtils
		.getColor(R.color.app_title));
	noMore = (TextView) mprogress.findViewById(R.id.tv_no_more);
	noMore.setVisibility(View.GONE);
	circularProgressView.setVisibility(View.VISIBLE);

	// 添加item监听
	lvJoinedGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	    @Override
	    public void onItemClick(AdapterView<?> parent, View view,
		    int position, long id) {
		if (!UIUtils.isNetAvailable()) {
		    UIUtils.showToast(mActivity
			    .getString(R.string.str_1694));
		    return;
		}
		// 点击脚布局时没有对应的群组
		if (groups == null || position >= groups.size()) {
		    return;
		}
		// 跳转到某一群组的帖子信息
		String gj_g_id = groups.get(position).getGj_g_id();
		String name = groups.get(position).getName();
		String pic_url = groups.get(position).getPic_url();
		String join_num = groups.get(position).getJoin_num();
		String description = groups.get(position).getDescription();
		Intent intent = new Intent(mActivity,
			TopicsInGroupActivity.class);
		intent.putExtra("gj_g_id", gj_g_id);
		intent.putExtra("name", name);
		intent.putExtra("pic_url", pic_url);
		intent.putExtra("join_num", join_num);
		intent.putExtra("description", description);
		// Besides the separate string extras, the whole group object travels as a Serializable
		// inside a Bundle.
		JoinedGroups group = groups.get(position);
		Bundle b = new Bundle();
		b.putSerializable("group", group);
		intent.putExtra("groupBundle", b);
		mActivity.startActivity(intent);
	    }
	});
	// 滚动监听
	lvJoinedGroups.setOnScrollListener(new AbsListView.OnScrollListener() {

	    @Override
	    public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 空闲状态
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
		    L.v("SCROLL_STATE_IDLE");
		    int lastPosition = lvJoinedGroups.getLastVisiblePosition();
		    L.v("lastPosition:"
			    + lastPosition
			    + "--"
			    + lvJoinedGroups.getCount());
		    // 倒数第二条可见时加载下一页
		    if (lastPosition > lvJoinedGroups.getCount() - 2) {
			if (!loading) {
			    int loadPage = currentPage + 1;
			    L.v("加载更多,加载第几页？" + loadPage);
			    // The flag is cleared in parserResult or when the request fails, so further idle events do not request
			    // the same page again while this one is in flight. It is set first because a request
			    // without network fails at once.
			    loading = true;
			    loadData(loadPage);
			}
		    }
		}
	    }

	    @Override
	    public void onScroll(AbsListView view, int firstVisibleItem,
		    int visibleItemCount, int totalItemCount) {

	    }
	});
	// 我的发表、回复
	rlMyPost.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		Intent i = new Intent(mActivity, PostReplyTopicActivity.class);
		i.putExtra("type", "mytopic");
		mActivity.startActivity(i);
	    }
	});
	rlMyReply.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		Intent i = new Intent(mActivity, PostReplyTopicActivity.class);
		i.putExtra("type", "myreply");
		mActivity.startActivity(i);
	    }
	});
    }

    // 初始化数据
    @Override
    public void initData() {
	L.v("--GroupDiscoveryPager----initData----");
	// Both requests start at once and finish in separate callbacks, so group data and user info
	// may arrive in either order.
	loadData(startPage);
	CacheUtils.readData("replyAndPost");

	// 获取个人信息
	AllRequestUtils.appuserinfo(new OnSuccess() {

	    @Override
	    public void result(JSONObject reponse, String responseStr) {
		L.v("Discover:2 " + responseStr);
		handleReplyPostData(responseStr);
	    }
	}, new OnFailure() {

	    @Override
	    public void error(int code, String errStr) {
		UIUtils.showToast(errStr);
	    }
	});
    }
    /**
     * Parses the user info. If parsing throws, it returns without caching or updating anything.
     * Otherwise it caches the raw text, publishes the user globally and fills the two count
     * labels. showInspAns is stored as true only when getinspectanswer is exactly "1"; null or any
     * other value stores false.
     */
    private void handleReplyPostData(String responseStr){
	
	LoginUserInfo loginInfo = null;
	try {
	    loginInfo = JSONObject.parseObject(responseStr,
		    LoginUserInfo.class);
	} catch (Exception e) {
	    e.printStackTrace();
	    return;
	}
	// Cached only after a successful parse, so the cache entry always held parseable text.
	CacheUtils.writeData(responseStr, "replyAndPost");
	// 赋值全局变量
	GlobalConstants.mCurrentUserId = loginInfo.getUser_id();
	GlobalConstants.mLoginUserInfo = loginInfo;
	tvMyPost.setText(GlobalConstants.mLoginUserInfo.getTopic() + mActivity.getString(R.string.str_595));
	tvMyReply.setText(GlobalConstants.mLoginUserInfo.getTopic_reply()
		+ mActivity.getString(R.string.str_596));
	if (GlobalConstants.mLoginUserInfo != null){
	    String getinspectanswer = GlobalConstants.mLoginUserInfo.getGetinspectanswer();
	    if (getinspectanswer != null){
		if (getinspectanswer.equals("1")){
		    SharedPreUtils.putBoolean("showInspAns", true);
		}else {
		    SharedPreUtils.putBoolean("showInspAns", false);
		}
	    }else {
		SharedPreUtils.putBoolean("showInspAns", false);
	    }
	    L.v("---hasAnswerVipQuestion---" + getinspectanswer);
	}else {
	    SharedPreUtils.putBoolean("showInspAns", false);
	}
    }

    private void loadData(final int page) {
	
	// Guests send no request and get no callback, so the list stays empty and the page values stay
	// unchanged.
	if (GlobalConstants.ISVISITOR) {//如果是游客
	    return;
	}
	
	// The cache is read only while no page beyond the first has been bound.
	if (currentPage == 1) {
	    CacheUtils.readData("joinedGroupOfGroup");
	}

	// Page and page size go as strings. page is final so the callback parses the response against
	// the page it asked for, not against currentPage.
	AllRequestUtils.MyGroup(page + "", pageSize + "", "showgroup", new OnSuccess() {

	    @Override
	    public void result(JSONObject reponse, String responseStr) {
		parserResult(responseStr, page);
	    }
	}, new OnFailure() {

	    @Override
	    public void error(int code, String errStr) {
		UIUtils.showToast(errStr);
		// Clearing the flag on failure lets the next idle scroll at the bottom retry the same
		// page.
		loading = false;
	    }
	});
    }

    /**
     * When haveData accepts the response, a Boolean in place of the Groups array means no more
     * groups. In that case it shows a toast, swaps the spinner for the "no more" text, and returns
     * before loading is reset, so later idle scrolls send no further requests. A page with groups
     * is bound and the empty view hidden. A rejected response shows the empty view and disables
     * the post and reply rows.
     */
    protected void parserResult(String responseStr, int page) {
	JSONObject jsStr = (JSONObject) JSONObject.parse(responseStr);
	if (haveData(jsStr)) {
	    Object object = jsStr.get("Groups");
	    if (object instanceof Boolean) {
		UIUtils.showToast(mActivity.getString(R.string.str_597));

		noMore.setVisibility(View.VISIBLE);
		circularProgressView.setVisibility(View.GONE);
		return;
	    }
	    // currentPage moves forward only here, after a page with groups, so a failed or empty
	    // request leaves the next-page number unchanged.
	    this.currentPage = page;
	    groupsRoot = JSON.parseObject(responseStr, JoinedGroupsRoot.class);
	    if (groupsRoot == null) {
		L.v("groupsRoot----null" + responseStr);
	    }
	    bindData();
	    // Once this view is hidden, checkInfo stops triggering reloads.
	    noDataView.setVisibility(View.INVISIBLE);
	    rlMyPost.setEnabled(true);
	    rlMyReply.setEnabled(true);
	    // 写入缓存
	    if (currentPage == 1) {
		CacheUtils.writeData(responseStr, "joinedGroupOfGroup");
	    }
	} else {
	    noDataView.setVisibility(View.VISIBLE);
	    rlMyPost.setEnabled(false);
	    rlMyReply.setEnabled(false);
	}
	loading = false;
    }

    /**
     * On the first bind the adapter wraps the parsed list directly. Later, page 1 replaces the
     * list, and any other page is appended to the field list: for example, 20 rows followed by a
     * 5-row page 2 gives 25 rows.
     */
    private void bindData() {
	if (adapter == null) {
	    groups = groupsRoot.getGroups();
	    L.v("--bindData--" + groups.size());
	    adapter = new MyAdapter(groups);
	    lvJoinedGroups.setAdapter(adapter);
	} else {
	    if (currentPage == 1) {
		groups = groupsRoot.getGroups();
		L.v("groupList.size---" + groups.size());
		adapter.updateListAdapter(groups);
		adapter.notifyDataSetChanged();
		groups = groupsRoot.getGroups();
		L.v("groupList.size---" + groups.size());
		adapter.updateListAdapter(groups);
	    } else {
		// This local list shadows the field; its items are appended to this.groups, the list the
		// adapter is then pointed at.
		List<JoinedGroups> groups = groupsRoot.getGroups();
		this.groups.addAll(groups);
		adapter.updateListAdapter(this.groups);
		adapter.notifyDataSetChanged();

	    }
	}
    }

    /**
     * Reads from its own list reference, which updateListAdapter swaps out; a notifyDataSetChanged
     * call is what makes the list redraw. Item ids are just positions.
     */
    class MyAdapter extends BaseAdapter {
	private List<JoinedGroups> groups;

	public MyAdapter(List<JoinedGroups> groups) {
	    super();
	    this.groups = groups;
	}

	@Override
	public int getCount() {
	    return groups.size();
	}

	public void updateListAdapter(List<JoinedGroups> list) {
	    this.groups = list;
	}

	@Override
	public JoinedGroups getItem(int position) {
	    return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
	    return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder holder;
	    View view;
	    // Only a fresh row is inflated and has its child views looked up; a recycled row reuses
	    // the holder stored in its tag.
	    if (convertView == null) {
		holder = new ViewHolder();
		view = View.inflate(mActivity, R.layout.item_group_discovery,
			null);
		holder.tvGroupName = (TextView) view
			.findViewById(R.id.tv_group_name);
		holder.ivGroupPortrait = (ImageView) view
			.findViewById(R.id.iv_group_portrait);
		view.setTag(holder);
	    } else {
		view = convertView;
		holder = (ViewHolder) view.getTag();
	    }

	    JoinedGroups group = getItem(position);
	    holder.tvGroupName.setText(group.getName());

	    String photoUrl = URLUtils.getGroupPortraitUrl(group.getPic_url());
	    L.v(photoUrl);
	    utils.display(holder.ivGroupPortrait, photoUrl);
	    return view;
	}
    }

    class ViewHolder {
	TextView tvGroupName;
	ImageView ivGroupPortrait;
    }

    @Override
    public void onChangeDayNight() {
	// The footer and its text are colored by hand because they are not registered with the
	// Colorful builder or the row setter.
	if (SharedPreUtils.getNightMode()) {
	    mColorful.setTheme(R.style.NightMode);
	    mprogress.setBackgroundColor(mActivity.getResources().getColor(
		    R.color.common_use_gray_night));
	    noMore.setTextColor(mActivity.getResources().getColor(
		    R.color.text_black_color_70));

	} else {
	    mColorful.setTheme(R.style.LightMode);
	    mprogress.setBackgroundColor(mActivity.getResources().getColor(
		    R.color.common_use_gray));
	    noMore.setTextColor(mActivity.getResources().getColor(
		    R.color.text_black_color_26));
	}
    }

    private void setupColorful(View view) {
	// Registers child ids inside list rows, so theme changes also recolor rows the list has
	// already created.
	setter = new ViewGroupSetter(lvJoinedGroups);
	setter.childViewTextColor(R.id.tv_group_name,
		R.attr.text_black_color_87)
		.childViewBgColor(R.id.ll_group_item, R.attr.common_use_gray)
		.childViewBgDrawable(R.id.ll_item, R.attr.topic_adapter_bg);

	// These ids are looked up in the pager's root view, so the theme covers the header rows,
	// divider, tips text and root background.
	mColorful = new Colorful.Builder(mActivity)
		.backgroundDrawable(R.id.rl_mypost, R.attr.topic_adapter_bg,
			view)
		.textColor(R.id.tv_mypost, R.attr.text_black_color_54, view)
		.backgroundColor(R.id.divide_view, R.attr.divider_bg, view)
		.backgroundDrawable(R.id.rl_myreply, R.attr.topic_adapter_bg,
			view)
		.textColor(R.id.tv_myreply, R.attr.text_black_color_54, view)
		.backgroundColor(R.id.tv_tips, R.attr.common_use_gray, view)
		.backgroundColor(R.id.ll_group_dis_root, R.attr.common_use_gray,
			view).setter(setter).create();

    }

	@Override
	public void up() {
		// Called through ScrollUpListener; it scrolls the list back to the first row with
		// animation, without changing the page state.
		lvJoinedGroups.smoothScrollToPosition(0);
	}
}
