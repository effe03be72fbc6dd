/*
 * Shows a paged leaderboard whose kind comes from the subclass's getRankType. The types "friend"
 * and "level" are read as RankInFriends data and any other type as RankInOthers data. initData
 * draws the cached JSON for that type, then requests page 1; scrolling to the footer asks for the
 * next page, and a pull-to-refresh clears the rows and starts over. Each response passes through
 * parseData to bindRankData, which parses the root, adds rows through bindData and works out the
 * percentage used by the share button. The loading, currentPage and refresh fields together keep
 * scrolling from firing a second request while one is pending.
 */
package com.cysania.iq.client.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.activities.TopRankActivity;
import com.cysania.iq.client.domain.RankInFriendsBean;
import com.cysania.iq.client.domain.RankInFriendsRoot;
import com.cysania.iq.client.domain.RankInOthersBean;
import com.cysania.iq.client.domain.RankInOthersRoot;
import com.cysania.iq.client.global.G;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.ScrollUpListener;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.ui.CircularImage;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.BitmapHelper;
import com.cysania.iq.client.utils.CacheUtils;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.cysania.iq.client.utils.UserInfoUtils;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BaseRankPager extends BasePager implements ScrollUpListener {

	/**
	 * Picks which list the adapter and the click handler read: 0 means friend or level rows in
	 * tops, 1 means other rows in otops.
	 */
	private static final int NORMAL_TYPE = 0;
	private static final int OTHERS_TYPE = 1;
	private TextView tvMyRankNum;// 用户自己的排行
	private TextView btShare;
	private String percent;// 超越排行的百分比
	private ListView lvRank;
	private RankInFriendsRoot rankInFriendsRoot;
	private RankInOthersRoot rankInOthersRoot;
	private MyAdapter adapter;
	protected int type;
	private View loadingView;
	private RelativeLayout mprogress;
	/**
	 * True while a page request started by scrolling is pending, and also once the end of the list
	 * is reached; either way the scroll listener asks for nothing more.
	 */
	private boolean loading;
	/**
	 * Retries left when a response fails to parse. It is shared by all pages and never reset: it
	 * starts at 5 and is decremented before the check, so there are at most four retries in the
	 * pager's life.
	 */
	private int requestTimes = 5;
	private CircularProgressView circularProgressView, mainProgressView;
	private TextView noMore;
	private SwipeRefreshLayout swipeLayout;
	/**
	 * Last page requested. It starts at 0, so the first request for page 1 passes the same-page
	 * check in getDataFromService.
	 */
	private int currentPage = 0;
	private int startPage = 1;
	private int pageSize = 20;

	List<RankInFriendsBean> tops = null;
	List<RankInOthersBean> otops = null;
	private String rankNumInFriends;
	/**
	 * Set by pull-to-refresh and by parse retries so that the next getDataFromService call skips
	 * the same-page check exactly once.
	 */
	private boolean refresh = false;

	public BaseRankPager(BaseActivity activity) {
		super(activity);
	}

	@Override
	public View initViews() {
		View view = View.inflate(mActivity, R.layout.pager_rank_view, null);
		initView(view);
		return view;
	}

	/**
	 * Compares now with the time stored under "updatetime" plus the rank type. When more than
	 * 3,600,000 ms have passed, it stores now and returns true; with nothing stored, the default
	 * "0" makes the gap the whole clock value, so the answer is true.
	 */
	private boolean getIsNeedUpdate() {
		long currentTimeMillis = System.currentTimeMillis();

		String timeDate = SharedPreUtils.getString("updatetime"
				+ getRankType(), "0");

		// 计算时间差 1小时
		long timeSub = currentTimeMillis - Long.valueOf(timeDate);

		if (timeSub > 1 * 60 * 60 * 1000) {
			L.v("距离上次更新时间超过了1小时--");
			SharedPreUtils.putString("updatetime" + getRankType(), currentTimeMillis + "");
			return true;
		} else {
			L.v("距离上次更新时间不超过1小时---");
			return false;
		}
	}

	/**
	 * Does nothing until bindRankData has computed a percentage. The shown rank text and the
	 * percent are handed to TopRankActivity, so the hosting activity must be one.
	 */
	private void shareMyRank() {
		if (percent != null)
			((TopRankActivity) mActivity).shareApp(getRankType(), tvMyRankNum
					.getText().toString().trim(), percent);
	}

	private void initView(View view) {
		lvRank = (ListView) view.findViewById(R.id.lv_choice_discovery);
		tvMyRankNum = (TextView) view.findViewById(R.id.tv_myrank_num);
		btShare = (TextView) view.findViewById(R.id.bt_share);
		btShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shareMyRank();
			}
		});

		loadingView = view.findViewById(R.id.loading);
		mainProgressView = (CircularProgressView) view
				.findViewById(R.id.progress_view);
		mainProgressView.setColor(UIUtils.getColor(R.color.app_title));
		mainProgressView.setVisibility(View.VISIBLE);

		// The footer holds both the paging spinner and the no-more text. Both start hidden, and
		// the load and bind code switch them.
		mprogress = (RelativeLayout) View.inflate(mActivity,
				R.layout.item_footview_loading, null);
		lvRank.addFooterView(mprogress);
		circularProgressView = (CircularProgressView) mprogress
				.findViewById(R.id.progress_view);
		circularProgressView.setColor(UIUtils.getColor(R.color.app_title));
		noMore = (TextView) mprogress.findViewById(R.id.tv_no_more);
		circularProgressView.setVisibility(View.GONE);
		noMore.setVisibility(View.GONE);

		swipeLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);
		// Add a nice color scheme.
		swipeLayout.setColorScheme(R.color.holo_blue_bright,
				R.color.holo_green_light, R.color.holo_orange_light,
				R.color.holo_red_light);

		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				Log.v("BaseChoicePager", "重新刷新页面");
				circularProgressView.setVisibility(View.GONE);
				noMore.setVisibility(View.GONE);
				if ("friend".equals(getRankType()) || "level".equals(getRankType())) {
					if (tops != null) {
						tops.clear();
					}
					if (adapter != null)
						adapter.notifyDataSetChanged();
				} else {
					if (otops != null) {
						otops.clear();
					}

					if (adapter != null)
						adapter.notifyDataSetChanged();
				}

				refresh = true;
				initData();

			}
		});

		lvRank.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// position indexes the data list directly, and type picks which list that is. The
				// footer row (loading or no-more) comes after the last data row and opens no one.
				if (position >= adapter.getCount()) {
					return;
				}
				if (type == NORMAL_TYPE) {
					String user_id = tops.get(position).getUser_id();
					OtherUserInfoActivity.startActivity(mActivity, user_id);
				} else {
					String user_id = otops.get(position).getUser_id();
					OtherUserInfoActivity.startActivity(mActivity, user_id);
				}
			}
		});

		lvRank.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					L.v("SCROLL_STATE_IDLE");
					int lastVisiblePosition = lvRank.getLastVisiblePosition();
					// count 20 poistion 19
					if (!loading && lastVisiblePosition > lvRank.getCount() - 2) {
						getDataFromService(currentPage + 1);
						loading = true;
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	public void initData() {
		String pageName = "topRank_" + getRankType();
		String result;
		if (refresh || adapter == null) {
			result = CacheUtils.readData(G.userEmail, pageName);
		} else {
			return;
		}

		JSONObject object = null;
		if (result != null) {
			try {
				object = JSONObject.parseObject(result);
			} catch (Exception e) {
				return;
			}
			bindRankData(result, object);

		}
		getDataFromService(startPage);
	}

	/**
	 * 获取排行榜
	 * 
	 * @param page
	 */
	private void getDataFromService(final int page) {
		// refresh is consumed here, so only the one request after a pull or a retry bypasses the
		// same-page check.
		if (!refresh) {
			if (page == currentPage) {
				return;
			}
		} else {
			refresh = false;
		}
		// currentPage is set when the request is sent, not when it succeeds, and set back when it fails.
		currentPage = page;
		final String url = GlobalConstants.TOPRANK_URL + "&type="
				+ getRankType() + "&page=" + page + "&pagesize=" + pageSize;

		AllRequestUtils.TopRank(getRankType(), page + "", pageSize + "",
				new OnSuccess() {

					@Override
					public void result(JSONObject object, String response) {
						// Hides the full-page spinner, shows the footer spinner and clears loading
						// before parsing, so a bind that finds the end can set loading again.
						L.v("BaseRankPager:2 " + response);
						mainProgressView.setVisibility(View.GONE);
						circularProgressView.setVisibility(View.VISIBLE);
						swipeLayout.setRefreshing(false);
						loading = false;
						parseData(url, response, page);
					}
				}, new OnFailure() {

					@Override
					public void error(int statusCode, String content) {
						// The spinner stops and the failed page is asked for again by the next
						// pull or scroll to the footer.
						swipeLayout.setRefreshing(false);
						loading = false;
						currentPage = page - 1;
						UIUtils.showToast(content);
					}
				});

	}

	/**
	 * On unparseable text the same page is asked for again, with refresh set, while retries
	 * remain. A "tops" value of "false" marks the end: paging stops and the no-more text shows.
	 * Only a "success" status is cached and bound, so the topRank_<type> cache entry holds the
	 * page that arrived last.
	 */
	private void parseData(String url, String result, int page) {
		JSONObject object = null;

		try {
			object = JSONObject.parseObject(result);
		} catch (Exception e1) {
			requestTimes--;
			e1.printStackTrace();
			if (requestTimes > 0) {
				refresh = true;
				getDataFromService(currentPage);
			}
			return;
		}
		String status = object.getString("status");

		String topsString = object.getString("tops");
		if ("false".equals(topsString)) {
			loading = true;
			circularProgressView.setVisibility(View.GONE);
			noMore.setVisibility(View.VISIBLE);
			return;
		} else {
			if ("success".equals(status)) {
				CacheUtils.writeData(result, G.userEmail, "topRank_"
						+ getRankType());
				// Page 1 takes the place of the rows shown from the cache instead of following them.
				if (page == startPage) {
					if (tops != null)
						tops.clear();
					if (otops != null)
						otops.clear();
				}
				bindRankData(result, object);
			}
		}
	}

	/**
	 * For "friend", the total is tops.size(), the rows loaded so far. Rank 3 among 10 rows gives 1
	 * - 0.3 = 0.7, formatted "70.00", which is at least 1, so it is rounded to "70". A value under
	 * 1 becomes "1", and a single-row list gets "99".
	 */
	private void bindRankData(String result, JSONObject object) {
		if ("friend".equals(getRankType()) || "level".equals(getRankType())) {

			rankInFriendsRoot = JSONObject.parseObject(result,
					RankInFriendsRoot.class);
			type = NORMAL_TYPE;
			rankNumInFriends = object.getString("rankNum");
			bindData(NORMAL_TYPE);
			if ("friend".equals(getRankType())) {
				int alltops = tops.size();
				if (alltops != 1) {
					Float rankNumF = Float.valueOf(rankNumInFriends);
					Float allTopsF = Float.valueOf(alltops);
					Float exceed = (1 - (rankNumF / allTopsF));
					percent = new DecimalFormat(".00").format(exceed * 100);
					float percentF = 0;
					try {
						percentF = Float.valueOf(percent);
					} catch (NumberFormatException e) {
						// 格式化结果无法解析时按0处理
					}
					if (percentF < 1) {
						percent = "1";
					} else {
						percent = Math.round(exceed * 100) + "";
					}

				} else {
					percent = "99";
				}
			} else {
				// The level ranking takes allNum from the response and the logged-in user's
				// my_rank, defaulting to "0", which yields 100. For example, rank 50 of 200 gives
				// 75.
				String allNum = object.getString("allNum");
				String rankNum = GlobalConstants.mLoginUserInfo != null
						&& !TextUtils.isEmpty(GlobalConstants.mLoginUserInfo.getMy_rank()) ? GlobalConstants.mLoginUserInfo
						.getMy_rank() : "0";
				Float allNumF = Float.valueOf(allNum);
				Float rankNumF = Float.valueOf(rankNum);
				Float exceed = (1 - (rankNumF / allNumF));
				percent = new DecimalFormat(".00").format(exceed * 100);
				percent = "" + Math.round(exceed * 100);
				if (Float.valueOf(percent) < 1) {
					percent = "1";
				}
			}
		} else {
			// Other types take both rankNum and allNum from the response. Rank 200 of 200 gives 0,
			// which is raised to "1".
			type = OTHERS_TYPE;
			rankInOthersRoot = JSONObject.parseObject(result,
					RankInOthersRoot.class);
			bindData(type);
			String allNum = object.getString("allNum");
			Float rankNumF = Float
					.valueOf(object.getString("rankNum"));
			Float allNumF = Float.valueOf(allNum);
			Float exceed = (1 - (rankNumF / allNumF));
			percent = new DecimalFormat(".00").format(exceed * 100);
			percent = "" + Math.round(exceed * 100);
			if (Float.valueOf(percent) < 1) {
				percent = "1";
			}
		}
	}

	/**
	 * The first bind keeps the parsed list itself as the pager's list, and later binds append to
	 * it. In the friend/level branch paging stops when the list holds exactly 200 rows or fewer
	 * than 20; in the other branch only the 200 check applies.
	 */
	protected void bindData(int type) {
		loadingView.setVisibility(View.GONE);
		if (type == 0) {

			if (tops == null) {
				tops = rankInFriendsRoot.getTops();
			} else {
				List<RankInFriendsBean> tops2 = rankInFriendsRoot.getTops();
				tops.addAll(tops2);
				// A page shorter than 20 rows is the last one, so paging stops; its rows are still
				// handed to the adapter below.
				if (tops2.size() < 20) {
					loading = true;
					circularProgressView.setVisibility(View.GONE);
					noMore.setVisibility(View.VISIBLE);
				}
			}

			if (tops.size() == 200) {
				loading = true;
				circularProgressView.setVisibility(View.GONE);
				noMore.setVisibility(View.VISIBLE);
			}

			if (adapter == null) {
				adapter = new MyAdapter(tops);
				lvRank.setAdapter(adapter);
				if (tops.size() < 20) {
					loading = true;
					circularProgressView.setVisibility(View.GONE);
					noMore.setVisibility(View.VISIBLE);
				}
			} else {
				if (tops.size() < 20) {
					loading = true;
					circularProgressView.setVisibility(View.GONE);
					noMore.setVisibility(View.VISIBLE);
				}
				adapter.updateListView(tops);
			}

			// The friend rank comes from the response's rankNum. Other friend-typed rankings show
			// the logged-in user's my_rank, or blank when it is absent.
			if ("friend".equals(getRankType())) {
				if (rankNumInFriends != null) {
					tvMyRankNum.setText(rankNumInFriends);
				}
			} else {
				if (GlobalConstants.mLoginUserInfo != null
						&& !TextUtils.isEmpty(GlobalConstants.mLoginUserInfo
								.getMy_rank()))
					tvMyRankNum.setText(GlobalConstants.mLoginUserInfo
							.getMy_rank());
				else {
					tvMyRankNum.setText("");
				}
			}
		} else {
			if (otops == null) {
				otops = rankInOthersRoot.getTops();
			} else {
				List<RankInOthersBean> tops2 = rankInOthersRoot.getTops();
				otops.addAll(tops2);
			}

			if (otops.size() == 200) {
				loading = true;
				circularProgressView.setVisibility(View.GONE);
				noMore.setVisibility(View.VISIBLE);
			}

			if (adapter == null) {
				adapter = new MyAdapter(otops, type);
				lvRank.setAdapter(adapter);
			} else {
				adapter.updateListView(otops, type);
			}
			String rankNum = rankInOthersRoot.getRankNum();
			tvMyRankNum.setText(rankNum);
		}
	}

	public abstract String getRankType();

	/**
	 * Reads one of two lists chosen by type. Both updateListView overloads swap the list reference
	 * and the type, then redraw. getItem returns the position, not the row.
	 */
	class MyAdapter extends BaseAdapter {
		private List<RankInFriendsBean> tops;
		private List<RankInOthersBean> topsOthers;
		private int type;

		public MyAdapter(List<RankInFriendsBean> tops2) {
			this.tops = tops2;
		}

		public void updateListView(List<RankInOthersBean> topsOthers, int type) {
			this.topsOthers = topsOthers;
			this.type = type;
			notifyDataSetChanged();
		}

		public MyAdapter(List<RankInOthersBean> tops2, int type) {
			this.type = type;
			this.topsOthers = tops2;
		}

		public void updateListView(List<RankInFriendsBean> tops2) {
			this.tops = tops2;
			type = NORMAL_TYPE;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			List<?> list = type == NORMAL_TYPE ? tops : topsOthers;
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			String image_id = null;
			if (convertView == null) {
				convertView = View.inflate(mActivity, R.layout.item_rank, null);
				viewHolder = new ViewHolder();
				viewHolder.tvName = (TextView) convertView
						.findViewById(R.id.tv_name);
				viewHolder.tvExp = (TextView) convertView
						.findViewById(R.id.tv_exp);
				viewHolder.tvRankNum = (TextView) convertView
						.findViewById(R.id.tv_rank_num);
				viewHolder.civ = (CircularImage) convertView
						.findViewById(R.id.civ_touxiang);
				viewHolder.ivIsme = (ImageView) convertView
						.findViewById(R.id.iv_is_me);
				viewHolder.ivOtf = (ImageView) convertView
						.findViewById(R.id.iv_otf);
				viewHolder.ivVip = (ImageView) convertView
						.findViewById(R.id.iv_vip);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			if (type == NORMAL_TYPE) {
				RankInFriendsBean rankInFriendsBean = tops.get(position);
				viewHolder.tvName.setText(rankInFriendsBean.getUsername());
				viewHolder.tvExp.setText("经验值:" + rankInFriendsBean.getExp());
				image_id = rankInFriendsBean.getImage_id();

				if (TextUtils.equals("vip", rankInFriendsBean.getType())) {
					viewHolder.ivOtf.setVisibility(View.VISIBLE);
				} else {
					viewHolder.ivOtf.setVisibility(View.GONE);
				}

				// 0 hides the crown, 1 shows silver and 2 shows gold; any other value leaves the
				// recycled row's crown as it was.
				int isVip = UserInfoUtils.isVip(rankInFriendsBean.getSee_answer_free_date());
				if(isVip == 0){
					viewHolder.ivVip.setVisibility(View.GONE);
				}else if(isVip == 1){
					viewHolder.ivVip.setVisibility(View.VISIBLE);
					viewHolder.ivVip.setImageResource(R.drawable.icon_silvercrown_s);
				}else if(isVip == 2){
					viewHolder.ivVip.setVisibility(View.VISIBLE);
					viewHolder.ivVip.setImageResource(R.drawable.icon_goldcrown_s);
				}

				// The is-me marker is set only for the friend ranking; other types keep whatever
				// the inflated or recycled row shows.
				if ("friend".equals(getRankType())) {
					if (TextUtils.equals(rankInFriendsBean.getUser_id(),
							GlobalConstants.mCurrentUserId)) {
						viewHolder.ivIsme.setVisibility(View.VISIBLE);
					} else {
						viewHolder.ivIsme.setVisibility(View.GONE);
					}
				}

			} else {
				RankInOthersBean rankInOthersBean = topsOthers.get(position);
				viewHolder.tvName.setText(rankInOthersBean.getUsername());

				String rt_exp = rankInOthersBean.getRt_exp();
				viewHolder.tvExp.setText("经验值:+" + rt_exp);
				image_id = rankInOthersBean.getImage_id();

				if (TextUtils.equals("vip", rankInOthersBean.getType())) {
					viewHolder.ivOtf.setVisibility(View.VISIBLE);
				} else {
					viewHolder.ivOtf.setVisibility(View.GONE);
				}
				
				int isVip = UserInfoUtils.isVip(rankInOthersBean.getSee_answer_free_date());
				if(isVip == 0){
					viewHolder.ivVip.setVisibility(View.GONE);
				}else if(isVip == 1){
					viewHolder.ivVip.setVisibility(View.VISIBLE);
					viewHolder.ivVip.setImageResource(R.drawable.icon_silvercrown_s);
				}else if(isVip == 2){
					viewHolder.ivVip.setVisibility(View.VISIBLE);
					viewHolder.ivVip.setImageResource(R.drawable.icon_goldcrown_s);
				}

			}

			// Positions 0 to 2 use medal images with no text. Lower rows show position + 1 on a
			// background chosen by position: position 9 shows "10" on bg_ranking_2, and position
			// 99 shows "100" on bg_ranking_3.
			if (position == 0) {
				viewHolder.tvRankNum.setBackgroundResource(R.drawable.icon_ranking_1);
				viewHolder.tvRankNum.setText("");
			} else if (position == 1) {
				viewHolder.tvRankNum.setBackgroundResource(R.drawable.icon_ranking_2);
				viewHolder.tvRankNum.setText("");
			} else if (position == 2) {
				viewHolder.tvRankNum.setBackgroundResource(R.drawable.icon_ranking_3);
				viewHolder.tvRankNum.setText("");
			}else{
				if(position < 9){
					viewHolder.tvRankNum.setBackgroundResource(R.drawable.bg_ranking_1);
				}else if(position < 99){
					viewHolder.tvRankNum.setBackgroundResource(R.drawable.bg_ranking_2);
				}else{
					viewHolder.tvRankNum.setBackgroundResource(R.drawable.bg_ranking_3);
				}
				viewHolder.tvRankNum.setText((position + 1) + "");
			}

			BitmapHelper.getBitmapUtilsPortrait().display(viewHolder.civ,
					URLUtils.getImageUrl(image_id));

			return convertView;
		}

	}

	/**
	 * Caches a row's child views in the row's tag so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {
		TextView tvName;
		TextView tvExp;
		TextView tvRankNum;
		CircularImage civ;
		ImageView ivIsme;
		ImageView ivOtf;
		ImageView ivVip;
	}

	/**
	 * Scrolls smoothly back to the first row when the ScrollUpListener is triggered.
	 */
	@Override
	public void up() {
		lvRank.smoothScrollToPosition(0);
	}
}
