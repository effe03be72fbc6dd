/*
 * Shows a fixed 15-cell grid of stages for one level, whose key the subclass supplies through
 * getLevel(), and lets the user try to enter a stage. initViews must run before initData or
 * refresh, because parsing writes into the grid and spinner it looks up. Stage data comes first
 * from the local cache and then from the MATCH_LIST post; each parse stores match_List, sums the
 * stars and creates or refreshes LevelAdapter. A tap on an unlocked cell posts to CHECK_JOIN_URL,
 * and the returned status selects a toast, a membership or buy dialog, a pay step against
 * PAYFORJOINMATCH, or the opening of AnswerMatchActivity. All cells share the canClick flag, which
 * blocks further taps while one request is pending.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerMatchActivity;
import com.cysania.iq.client.activities.BuyCoinActivity;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.activities.MatchActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.domain.LevelList;
import com.cysania.iq.client.domain.MatchLevelRoot;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.CancelOperation;
import com.cysania.iq.client.interfaces.ComfirmOperation;
import com.cysania.iq.client.interfaces.ErrorResult;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.DialogManager;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.CacheUtils;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 闯关页面的基类
 */
public abstract class BaseMatchPage extends BasePager {
	/**
	 * Header text built from the level key, e.g. key "3" gives "Level3".
	 */
	private TextView tvLevel;
	private GridView gvContent;
	/**
	 * Held only so initViews can load the typeface from the app's assets.
	 */
	private AssetManager assets;

	/**
	 * Loading spinner, hidden at the end of the first parse that gets past the JSON check, whether
	 * its data came from the cache or the network.
	 */
	private CircularProgressView progressview;

	/**
	 * Whole response mapped to MatchLevelRoot; a failed mapping keeps whatever value this field
	 * held before.
	 */
	private MatchLevelRoot matchLevel;
	/**
	 * Stages the server lists for this level, index i being stage i+1; null when the server sends
	 * [""]. Its size decides the unlocking in getView: the first size cells show stars, cell size
	 * is the next playable stage and later cells are locked.
	 */
	private List<LevelList> match_List;
	/**
	 * Level key read from MatchActivity; it is used only when match_List is null, to decide
	 * whether the first cell of this page is open.
	 */
	private String levelPage;
	/**
	 * Sum of the star values in match_List; it is reset to 0 on every parse.
	 */
	private int allStarNum = 0;

	public BaseMatchPage(BaseActivity activity) {
		super(activity);
	}


	/**
	 * Created by the first successful parse. Once it is non-null, initData no longer reloads, so
	 * refresh is the way to fetch data again.
	 */
	private LevelAdapter adapter;
	/**
	 * Font for the stage numbers. It is loaded in initViews, before any cell is bound.
	 */
	private  Typeface tf;

	/**
	 * Inflates the page and loads the font; the returned view is the page content.
	 */
	@Override
	public View initViews() {
		View view = View.inflate(mActivity, R.layout.page_match_level, null);
		assets = mActivity.getAssets();
		// 第一个参数是AssetManager，第二个是字体文件的路径
		tf = Typeface.createFromAsset(assets,"fonts/FranklinGothicITCbyBT-Heavy.otf");
		initView(view);
		return view;
	}

	/**
	 * 闯关界面初始化
	 */
	private void initView(View view) {
		tvLevel = (TextView) view.findViewById(R.id.tv_level);
		tvLevel.setText("Level" + getLevel());
		gvContent = (GridView) view.findViewById(R.id.gv_content);
		progressview= (CircularProgressView) view.findViewById(R.id.progress_view);
		// Tints the spinner with the app's title colour.
		progressview.setColor(UIUtils.getColor(R.color.app_title));
		// levelPage is only read when the host activity is MatchActivity; any other host leaves it
		// unset.
		if(mActivity instanceof  MatchActivity) {
			levelPage = ((MatchActivity) mActivity).getLevelPage();
		}
		// Grid item clicks do nothing; taps are handled by the click listener that getView puts on
		// each cell's rlLevelItem.
		gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					}
				});
	}

	/**
	 * Checks the network, then posts the level key and the 1-based stage to CHECK_JOIN_URL and
	 * hands the reply to parserDoMatchData. An error reply is ignored.
	 */
	protected void doMatch(final int position) {
		if (!UIUtils.isNetAvailable()) {
			UIUtils.showToast("请检查网络");
			return;
		}
		RequestParams params=new RequestParams();
		params.addBodyParameter("level", getLevel());
		// Stages are 1-based on the server, so position 0 is sent as "1".
		params.addBodyParameter("stage",(position + 1) + "");

		L.v("++level++"+ getLevel());
		XUtilsHelper.sendPost(GlobalConstants.CHECK_JOIN_URL,
				params,
				new SuccessResult() {

					@Override
					public void result(String result) {
						parserDoMatchData(result,position);
					}

				}, new ErrorResult() {

					@Override
					public void result(String result) {

					}
				});

	}

	/**
	 * Maps the "status" field of the join check to an action. Text that cannot be parsed returns
	 * silently, and a status not listed below does nothing.
	 */
	protected void parserDoMatchData(String result, int position) {
		JSONObject jsonObject = null;
		try {
			jsonObject = (JSONObject) JSONObject.parse(result);
		} catch (Exception e) {

			return;
		}

		String status = jsonObject.getString("status");
		switch (status) {
		case "no author":
			UIUtils.showToast("您还没有完成之前的所有闯关系列");
			break;
		case "vip only":
			DialogManager.commonDialog(mActivity, "开通会员", "这个关卡只有会员才可以哦", "", "取消", "开通会员",new ComfirmOperation() {
				@Override
				public void doSomething() {
					mActivity.startActivity(new Intent(mActivity, BuyVIPActivity.class));
				}
			},null);
			break;
		case "user level":
			UIUtils.showToast("等级达到2级才可以闯关哦，快去答题吧");
			break;
		case "joined":
			// Both branches open the same stage; the last flag is true only when the stage already
			// appears in match_List. For example, with 4 listed stages, position 3 gives true and
			// position 4 gives false.
			if (match_List == null) {
				AnswerMatchActivity.startActivity(mActivity, getLevel(),(position + 1) + "","",false);
			} else {
				if(match_List.size()-1>=position){
					AnswerMatchActivity.startActivity(mActivity, getLevel(),(position + 1) + "","",true);
				}else{
					AnswerMatchActivity.startActivity(mActivity, getLevel(),(position + 1) + "","",false);
				}
			}
			break;
		// The pay amount is read from the same JSON object inside showPayCoinDialog.
		case "pay":
			showPayCoinDialog(jsonObject, position);
			break;
		case "no match":
			UIUtils.showToast("没有这个闯关");
			break;
		case "nottoday":
			DialogManager.commonDialog(mActivity, "开通会员", "<font color=\"#ff9d17\">今天答题已经到上限" ,"开通会员可以继续闯关</font>", "取消", "开通会员",new ComfirmOperation() {
				@Override
				public void doSomething() {
					mActivity.startActivity(new Intent(mActivity,BuyVIPActivity.class));
				}
			},null);
			break;
		}

	}

	/**
	 * Shows the cost from "payscore". On confirm it posts the same level and stage to
	 * PAYFORJOINMATCH and maps that reply's status. "success" and "joined" open the stage the same
	 * way the join check does, and "no score" offers BuyCoinActivity.
	 */
	private void showPayCoinDialog(JSONObject jsonObject, final int position) {
		String payScore = jsonObject.getString("payscore");
		DialogManager.commonDialog(mActivity, "支付学识", "当前闯关需要支付学识才能进行", "支付<font color = #ff9d17> " + payScore + " </font>学识", new ComfirmOperation() {
			@Override
			public void doSomething() {
				// This request is built with utf-8 encoding, while the list request uses GBK.
				RequestParams params=new RequestParams("utf-8");
				params.addBodyParameter("level",getLevel());
				params.addBodyParameter("stage",(position + 1) + "");
				XUtilsHelper.sendPost(GlobalConstants.PAYFORJOINMATCH, params, new SuccessResult() {
					@Override
					public void result(String result) {
						// A reply that cannot be parsed is dropped without any message to the
						// user.
						JSONObject jsonObject = null;
						try {
							jsonObject = (JSONObject) JSONObject.parse(result);
						} catch (Exception e) {

							return;
						}

						String status = jsonObject.getString("status");
						switch (status) {
						case "success":
							if (match_List == null) {
								AnswerMatchActivity.startActivity(mActivity,  getLevel(), (position + 1) + "","",false);
							} else {
								if(match_List.size()-1>=position){
									AnswerMatchActivity.startActivity(mActivity,  getLevel(), (position + 1) + "","",true);
								}else{
									AnswerMatchActivity.startActivity(mActivity,  getLevel(), (position + 1) + "","",false);
								}
							}
							break;
						case "not log in":
							UIUtils.showToast("没有登录");
							break;
						case "joined":
							if (match_List == null) {
								AnswerMatchActivity.startActivity(mActivity,  getLevel(), (position + 1) + "","",false);
							} else {
								if(match_List.size()-1>=position){
									AnswerMatchActivity.startActivity(mActivity,  getLevel(), (position + 1) + "","",true);
								}else{
									AnswerMatchActivity.startActivity(mActivity,  getLevel(), (position + 1) + "","",false);
								}
							}
							break;
						case "no match":
							UIUtils.showToast("没有这个闯关");
							break;
						case "error":
							UIUtils.showToast("没有这个闯关");
							break;
						case "no score":
							DialogManager.commonDialog(mActivity, "你的学识不够哦", "现在购买学识？","",new ComfirmOperation() {
									@Override
									public void doSomething() {
										mActivity.startActivity(new Intent(mActivity,BuyCoinActivity.class));
									}
								},null);
							break;
						case "vip only":
							DialogManager.commonDialog(mActivity, "开通会员", "这个关卡只有会员才可以哦", "", "取消", "开通会员",new ComfirmOperation() {
								@Override
								public void doSomething() {
									mActivity.startActivity(new Intent(mActivity, BuyVIPActivity.class));
								}
							},null);
							break;
						case "user level":
							UIUtils.showToast("等级达到2级才可以闯关哦，赶快去答题吧");
							break;
						case "nottoday":
							DialogManager.commonDialog(mActivity, "开通会员", "<font color=#ff9d17>今天答题已经到上限" ,"开通会员可以继续闯关</font>", "取消", "开通会员",new ComfirmOperation() {
								@Override
								public void doSomething() {
									mActivity.startActivity(new Intent(mActivity,BuyVIPActivity.class));
								}
							},null);
							break;
						}
					}
				},null);
			}

		}, null);
	}

	/**
	 * Loads only while no adapter exists, so a page that is shown again keeps its data until
	 * refresh is called.
	 */
	@Override
	public void initData() {

		if (adapter != null) {
			return;
		}
		getDataFormSever();
	}

	/**
	 * Parses the cached copy first so the grid can fill before the network answers, then posts for
	 * fresh data. Both paths go through parserNetData, so it can run twice for one load, and the
	 * network reply wins.
	 */
	private void getDataFormSever() {
		String levlNumber = getLevel();
		// The cache key is per level, e.g. key "3" reads "matchLevel_3"; null means nothing is
		// cached yet.
		String saveJson = CacheUtils.readData("matchLevel_" + levlNumber);
		if (saveJson != null) {
			parserNetData(saveJson);
		}
		// The list request is built with GBK encoding.
		RequestParams params=new RequestParams("GBK");
		params.addBodyParameter("level",getLevel());
		XUtilsHelper.sendPost(GlobalConstants.MATCH_LIST,
				params,
				new SuccessResult() {

					@Override
					public void result(String result) {
						parserNetData(result) ;
					}

				}, new ErrorResult() {

					// A failed list request leaves the grid as the cache left it, and the spinner
					// stays up if there was no cache.
					@Override
					public void result(String result) {

					}
				});
	}
	/**
	 * No-op cancel callback passed to the dialogs opened from a cell tap.
	 */
	private CancelOperation cacleListener = new CancelOperation() {
		@Override
		public void doSomething() {

		}

	};
	private int setText = 1;
	/**
	 * Shared by all cells. It is set to false when a tap sends its request and back to true when a
	 * reply or an error arrives. getView applies it to every cell it binds, so cells drawn during
	 * a pending request are disabled as well.
	 */
	private boolean canClick = true;
	/**
	 * Stores the stage list and star total, reports the total to MatchActivity and redraws the
	 * grid. Text that is not a JSON object returns before anything is cached or shown.
	 */
	private void parserNetData(String result) {
		final JSONObject jsonObject;
		try {
			jsonObject = JSONObject.parseObject(result);
		} catch (Exception e) {

			return;
		}

		// Every parseable reply is cached before its fields are checked, and a cached copy is
		// written back unchanged.
		CacheUtils.writeData(result, "matchLevel_" + getLevel());
		String user_level = jsonObject.getString("user_level");
		String match_list = jsonObject.getString("match_list");
		L.v("++match_list++"+match_list);
		// Exact text [""] means no stages yet. That input takes the else branch, giving a null
		// match_List and a total of 0.
		if (!"[\"\"]".equals(match_list)) {
			try {
				matchLevel = JSONObject.parseObject(result,MatchLevelRoot.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			match_List = matchLevel.getMatch_list();
			// Reset before summing so that the second parse (cache, then network) does not count
			// the stars twice. For example, stars "3", "2" and "1" give 6.
			allStarNum = 0;
			if (match_List!=null){

			for (int i = 0; i <match_List.size();i++){
				String starString = match_List.get(i).getStar();
				// Each star must be an integer string; otherwise Integer.parseInt throws here, and
				// nothing in this method catches it.
				int star = Integer. parseInt (starString);
				allStarNum+=star ;
			}}
			// The total is pushed only when this page is the one MatchActivity is showing. The int
			// page is compared as text, so page 2 matches key "2" but not "02".
			if(this.mActivity instanceof MatchActivity) {
				int realLevel = ((MatchActivity) this.mActivity).getCurrentPage();
				if ((realLevel+"").equals(getLevel())) {
					((MatchActivity) mActivity).setMatchAccomplishText(allStarNum);
				}
			}
		} else {
			match_List = null;
			allStarNum = 0;
		}

		// The first parse attaches a new adapter; later parses only ask the grid to rebind.
		if (adapter == null) {
			adapter = new LevelAdapter();
			gvContent.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		progressview.setVisibility(View.GONE);



	}
	/**
	 * Star total from the latest parse; 0 before any data or when there are no stages.
	 */
	public int getAllStarNum(){
		return allStarNum ;
	}

	// 刷新关卡界面
	public void refresh() {

		// Re-reads levelPage and reloads from cache and network, skipping the adapter check in
		// initData.
		if(mActivity instanceof MatchActivity) {
			levelPage = ((MatchActivity) mActivity).getLevelPage();
		}
		getDataFormSever();

	}

	/**
	 * Views of one cell, looked up once and stored as the cell view's tag for reuse.
	 */
	class ViewHolder {
		TextView tvLevelNum; // 关卡数
		ImageView ivLevel1; // 一星
		ImageView ivLevel2; // 二星
		ImageView ivLevel3; // 三星
		ImageView ivLevelLock; // 关卡锁
		RelativeLayout rlLevelItem;
		LinearLayout llStar;
	}
	/**
	 * Stage bound by the current getView call; it is set and read within the same call.
	 */
	private LevelList levelItem = null;
	/**
	 * Always reports 15 cells, whatever the size of match_List, and decides each cell's state from
	 * that list.
	 */
	class LevelAdapter extends BaseAdapter{

		@Override
		public Object getItem(int position) {
			// Items are identified by position only; the data is read from match_List in getView.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Builds or reuses a cell, sets it to completed, next or locked, and installs the tap
		 * handler. For example, with 4 listed stages, cells 0 to 3 show stars, cell 4 is open with
		 * gray stars, and cells 5 to 14 are locked.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			if(convertView==null) {
				holder = new ViewHolder();

				convertView=View.inflate(mActivity, R.layout.item_level,null);

				holder.tvLevelNum= (TextView) convertView.findViewById(R.id.tv_level_num);  // 关卡数
				holder.ivLevel1 = (ImageView) convertView.findViewById(R.id.iv_level_1); // 一星
				holder.ivLevel2 = (ImageView) convertView.findViewById(R.id.iv_level_2); // 二星
				holder.ivLevel3 = (ImageView) convertView.findViewById(R.id.iv_level_3); // 三星
				holder.ivLevelLock = (ImageView) convertView.findViewById(R.id.iv_level_lock); // 关卡锁
				holder.rlLevelItem = (RelativeLayout) convertView.findViewById(R.id.rl_level_item);
				holder.llStar = (LinearLayout) convertView.findViewById(R.id.ll_star);

				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Night mode sets a different cell background; day mode leaves the layout's own
			// background.
			if(SharedPreUtils.getNightMode()){
				holder.rlLevelItem.setBackgroundResource(R.drawable.bg_btn_press);
			}
			// No stage data: only the first cell is open, and only when levelPage equals this
			// page's key. Every other cell shows the lock.
			if(match_List==null){
					if (levelPage.equals(getLevel())){
						 if (position==0){
							holder.ivLevelLock.setVisibility(View.GONE);
							holder.llStar.setVisibility(View.VISIBLE);
							holder.tvLevelNum.setVisibility(View.VISIBLE);
							if(!SharedPreUtils.getNightMode()) {
								holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray);
								holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray);
								holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray);
							}else{
								holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
								holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
								holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
							}
							holder.tvLevelNum.setText((position+1)+"");
							holder.tvLevelNum.setTypeface(tf);
							if(!SharedPreUtils.getNightMode()) {
								holder.tvLevelNum.setTextColor(mActivity.getResources().getColor(R.color.text_black_color_xx));
							}else{
								holder.tvLevelNum.setTextColor(mActivity.getResources().getColor(R.color.text_black_color_70));
							}
						}else{
							holder.ivLevelLock.setVisibility(View.VISIBLE);
							if(!SharedPreUtils.getNightMode()) {
								holder.ivLevelLock.setImageResource(R.drawable.icon_lock);
							}else{
								holder.ivLevelLock.setImageResource(R.drawable.icon_lock_dark);
							}
							holder.llStar.setVisibility(View.GONE);
							holder.tvLevelNum.setVisibility(View.GONE);
						}
					}else {
						holder.ivLevelLock.setVisibility(View.VISIBLE);
						if(!SharedPreUtils.getNightMode()) {
							holder.ivLevelLock.setImageResource(R.drawable.icon_lock);
						}else{
							holder.ivLevelLock.setImageResource(R.drawable.icon_lock_dark);
						}
						holder.llStar.setVisibility(View.GONE);
						holder.tvLevelNum.setVisibility(View.GONE);
					}
			} else if (match_List.size()==15){
				levelItem = match_List.get(position);
				holder.ivLevelLock.setVisibility(View.GONE);
				holder.llStar.setVisibility(View.VISIBLE);
				holder.tvLevelNum.setVisibility(View.VISIBLE);
				holder.tvLevelNum.setTypeface(tf);
				holder.tvLevelNum.setText((position+1)+"");
				if(!SharedPreUtils.getNightMode()) {
					holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray);
					holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray);
					holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray);
				}else{
					holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
					holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
					holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
				}
					// Stars are drawn gray first, and then the first 1 to 3 are turned orange. Any
					// other star value leaves them gray and keeps the text colour from earlier
					// binds.
					if ("1".equals(levelItem.getStar())) {
						holder.tvLevelNum.setTextColor(Color.parseColor("#ff9d17"));
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_orange);
					} else if ("2".equals(levelItem.getStar())){
						holder.tvLevelNum.setTextColor(Color.parseColor("#ff9d17"));
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_orange);
						holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_orange);
					}else if ("3".equals(levelItem.getStar())){
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_orange);
						holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_orange);
						holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_orange);
						holder.tvLevelNum.setTextColor(Color.parseColor("#ff9d17"));
					}
			}else if (position<=match_List.size()-1){
				levelItem = match_List.get(position);
				holder.ivLevelLock.setVisibility(View.GONE);
				holder.llStar.setVisibility(View.VISIBLE);
				holder.tvLevelNum.setVisibility(View.VISIBLE);
				holder.tvLevelNum.setText((position+1)+"");
				holder.tvLevelNum.setTypeface(tf);
				if(!SharedPreUtils.getNightMode()) {
					holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray);
					holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray);
					holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray);
				}else{
					holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
					holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
					holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
				}
					if ("1".equals(levelItem.getStar())) {
						holder.tvLevelNum.setTextColor(Color.parseColor("#ff9d17"));
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_orange);
					} else if ("2".equals(levelItem.getStar())){
						holder.tvLevelNum.setTextColor(Color.parseColor("#ff9d17"));
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_orange);
						holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_orange);
					}else if ("3".equals(levelItem.getStar())){
						holder.tvLevelNum.setTextColor(Color.parseColor("#ff9d17"));
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_orange);
						holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_orange);
						holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_orange);
					}
			}else if (position==match_List.size()){
				holder.ivLevelLock.setVisibility(View.GONE);
				holder.llStar.setVisibility(View.VISIBLE);
				holder.tvLevelNum.setVisibility(View.VISIBLE);
				if(!SharedPreUtils.getNightMode()) {
					holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray);
					holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray);
					holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray);
				}else{
					holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
					holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
					holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
				}
				holder.tvLevelNum.setText((position+1)+"");
				holder.tvLevelNum.setTypeface(tf);
				if(!SharedPreUtils.getNightMode()) {
					holder.tvLevelNum.setTextColor(mActivity.getResources().getColor(R.color.text_black_color_xx));
				}else{
					holder.tvLevelNum.setTextColor(mActivity.getResources().getColor(R.color.text_black_color_70));
				}

			}else {
				holder.ivLevelLock.setVisibility(View.VISIBLE);
				if(!SharedPreUtils.getNightMode()) {
					holder.ivLevelLock.setImageResource(R.drawable.icon_lock);
				}else{
					holder.ivLevelLock.setImageResource(R.drawable.icon_lock_dark);
				}
				holder.llStar.setVisibility(View.GONE);
				holder.tvLevelNum.setVisibility(View.GONE);
			}

			// Applies the shared flag, so a cell bound while a request is pending stays disabled.
			holder.rlLevelItem.setEnabled(canClick);
			L.v("++canClick++"+canClick);
			holder.rlLevelItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(!UIUtils.isNetAvailable()){
						UIUtils.showToast("请检查网络");
						return ;
					}
					// The lock icon's visibility is the lock state, so a locked cell refuses the
					// tap without sending a request.
					if (holder.ivLevelLock.isShown()){
						UIUtils.showToast("您还没有完成之前的所有闯关系列");
						return;
					}
					RequestParams params=new RequestParams();
					params.addBodyParameter("level", getLevel());
					params.addBodyParameter("stage",(position + 1) + "");

					L.v("++level++"+ getLevel());

					// Disabled before sending, so repeated taps on this cell cannot send a second
					// check while one is pending.
					canClick = false;
					holder.rlLevelItem.setEnabled(canClick);
					XUtilsHelper.sendPost(GlobalConstants.CHECK_JOIN_URL,
							params,
							new SuccessResult() {

								@Override
								public void result(String result) {
									// Re-enabled before parsing, so a reply that fails to parse
									// still frees the cell.
									canClick = true;
									holder.rlLevelItem.setEnabled(canClick);
									JSONObject jsonObject = null;
									try {
										jsonObject = (JSONObject) JSONObject.parse(result);
									} catch (Exception e) { return ; }

									String status = jsonObject.getString("status");
									switch (status) {
									case "no author":
										UIUtils.showToast("您还没有完成之前的所有闯关系列");
										break;
									case "vip only":
										DialogManager.commonDialog(mActivity, "开通会员", "这个关卡只有会员才可以哦", "", "取消", "开通会员",new ComfirmOperation() {
											@Override
											public void doSomething() {
												mActivity.startActivity(new Intent(mActivity, BuyVIPActivity.class));

											}
										},cacleListener);
										break;
									case "user level":
										UIUtils.showToast("等级达到2级才可以闯关哦，快去答题吧");
										break;
									case "joined":
										if (match_List == null) {
											AnswerMatchActivity.startActivity(mActivity, getLevel(),(position + 1) + "","",false);
										} else {
											if(match_List.size()-1>=position){
												AnswerMatchActivity.startActivity(mActivity, getLevel(),(position + 1) + "","",true);
											}else{
												AnswerMatchActivity.startActivity(mActivity, getLevel(),(position + 1) + "","",false);
											}
										}
										break;
									// Same pay step as showPayCoinDialog, except that the dialogs
									// it opens pass the no-op cancel callback and a failed pay
									// request has an empty error handler.
									case "pay":
										String payScore = jsonObject.getString("payscore");
										DialogManager.commonDialog(mActivity, "支付学识", "当前闯关需要支付学识才能进行", "支付<font color = #ff9d17> " + payScore + " </font>学识", new ComfirmOperation() {
											@Override
											public void doSomething() {

												RequestParams params=new RequestParams("utf-8");
												params.addBodyParameter("level",getLevel());
												params.addBodyParameter("stage",(position + 1) + "");
												XUtilsHelper.sendPost(GlobalConstants.PAYFORJOINMATCH, params, new SuccessResult() {
													@Override
													public void result(String result) {
														JSONObject jsonObject = null;
														try {
															jsonObject = (JSONObject) JSONObject.parse(result);
														} catch (Exception e) {

															return;
														}

														String status = jsonObject.getString("status");
														switch (status) {
														case "success":
															if (match_List == null) {
																AnswerMatchActivity.startActivity(mActivity,  getLevel(), (position + 1) + "","",false);
															} else {
																if(match_List.size()-1>=position){
																	AnswerMatchActivity.startActivity(mActivity,  getLevel(), (position + 1) + "","",true);
																}else{
																	AnswerMatchActivity.startActivity(mActivity,  getLevel(), (position + 1) + "","",false);
																}
															}
															break;
														case "not log in":
															UIUtils.showToast("没有登录");
															break;
														case "joined":
															if (match_List == null) {
																AnswerMatchActivity.startActivity(mActivity,  getLevel(), (position + 1) + "","",false);
															} else {
																if(match_List.size()-1>=position){
																	AnswerMatchActivity.startActivity(mActivity,  getLevel(), (position + 1) + "","",true);
																}else{
																	AnswerMatchActivity.startActivity(mActivity,  getLevel(), (position + 1) + "","",false);
																}
															}
															break;
														case "no match":
															UIUtils.showToast("没有这个闯关");
															break;
														case "error":
															UIUtils.showToast("没有这个闯关");
															break;
														case "no score":
															DialogManager.commonDialog(mActivity, "你的学识不够哦", "现在购买学识？","",new ComfirmOperation() {
																@Override
																public void doSomething() {
																	mActivity.startActivity(new Intent(mActivity,BuyCoinActivity.class));
																}
															},cacleListener);
															break;
														case "vip only":
															DialogManager.commonDialog(mActivity, "开通会员", "这个关卡只有会员才可以哦", "", "取消", "开通会员",new ComfirmOperation() {
																@Override
																public void doSomething() {
																	mActivity.startActivity(new Intent(mActivity, BuyVIPActivity.class));
																}
															},cacleListener);
															break;
														case "user level":
															UIUtils.showToast("等级达到2级才可以闯关哦，赶快去答题吧");
															break;
														case "nottoday":
															DialogManager.commonDialog(mActivity, "开通会员", "<font color=#ff9d17>今天答题已经到上限" ,"开通会员可以继续闯关</font>", "取消", "开通会员",new ComfirmOperation() {
																@Override
																public void doSomething() {
																	mActivity.startActivity(new Intent(mActivity,BuyVIPActivity.class));
																}
															},cacleListener);
															break;
														}
													}
												}, new ErrorResult() {

													@Override
													public void result(String result) {

													}
												});
											}

										}, null);
										break;
									case "no match":
										UIUtils.showToast("没有这个闯关");
										break;
									case "nottoday":
										DialogManager.commonDialog(mActivity, "开通会员", "<font color=\"#ff9d17\">今天答题已经到上限" ,"开通会员可以继续闯关</font>", "取消", "开通会员",new ComfirmOperation() {
											@Override
											public void doSomething() {
												mActivity.startActivity(new Intent(mActivity,BuyVIPActivity.class));
											}
										},cacleListener);
										break;
									}


								}

							}, new ErrorResult() {

								@Override
								public void result(String result) {
									// A failed check only re-enables the cell; the user gets no
									// message.
									canClick = true;
									holder.rlLevelItem.setEnabled(canClick);
								}
							});

				}
			});
			return convertView;
		}

		@Override
		public int getCount() {
			// Fixed number of stages per level, which matches the full-list case in getView.
			return 15;
		}
	}

	/**
	 * Level key supplied by each subclass. It is used in the header, the cache key and every
	 * request, and it is compared with levelPage and with MatchActivity's current page.
	 */
	public abstract String getLevel();


}
