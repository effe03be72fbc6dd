/*
 * Shows one level's grid of fifteen puzzles, fetched from the server by level number, and draws
 * each cell as finished with stars, open or locked. initData sets the title and fetches once, and
 * refresh fetches again. The reply's star_all total goes to the hosting SelectPuzzleActivity when
 * that activity's current page is this level. Its puzzle_list becomes puzzleList, which both
 * LevelAdapter and the click listener read. Tapping a locked cell shows a message, tapping a
 * finished puzzle opens its result, and tapping any other unlocked cell opens the question screen.
 */
package com.cysania.iq.client.base;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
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
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.PuzzleQuesActivity;
import com.cysania.iq.client.activities.PuzzleResultActivity;
import com.cysania.iq.client.activities.SelectPuzzleActivity;
import com.cysania.iq.client.domain.PuzzleItem;
import com.cysania.iq.client.domain.PuzzleRoot;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;

import java.util.List;

public class BasePuzzlePage extends BasePager {
	/**
	 * Scratch slot that getView overwrites with the item for the cell it is drawing.
	 */
	private PuzzleItem puzzleItem = null;
	private int level;
	private TextView tvLevel;
	private GridView gvContent;
	private LevelAdapter adapter;
	private PuzzleRoot puzzleRoot;
	/**
	 * Items from the server's puzzle_list, whose size decides how many cells count as finished: a
	 * size of 4 means cells 1 to 4 are done.
	 */
	private List<PuzzleItem> puzzleList;
	/**
	 * Raw star_all text from the last successful reply, or "0" when the reply had none; it stays
	 * null until a reply arrives.
	 */
	private String allStarNum;
	private CircularProgressView progressview;
	private Typeface tf;
	private AssetManager mgr;
	/**
	 * Level number taken from SelectPuzzleActivity.getLevelPage(). While puzzleList is null, it
	 * decides whether the first cell is open.
	 */
	private String levelPage;
	/**
	 * The exp value from the last reply with puzzles, passed on to PuzzleResultActivity.
	 */
	private String getExp;

	public BasePuzzlePage(BaseActivity activity, int newLevel) {
		super(activity);
		// Assigned only after super(activity) returns, so level is still 0 while initViews and
		// initView run. Code that reads it later, such as the click listener and initData, sees
		// the real value.
		this.level = newLevel;
	}

	@Override
	public View initViews() {
		View view = View.inflate(mActivity, R.layout.page_match_level, null);
		mgr = mActivity.getAssets();

		// Font used for every cell's number, loaded once because initViews runs a single time per
		// page.
		tf = Typeface.createFromAsset(mgr, "fonts/FranklinGothicITCbyBT-Heavy.otf");
		initView(view);

		return view;
	}

	private void initView(View view) {
		tvLevel = (TextView) view.findViewById(R.id.tv_level);
		gvContent = (GridView) view.findViewById(R.id.gv_content);
		progressview = (CircularProgressView) view.findViewById(R.id.progress_view);
		progressview.setColor(UIUtils.getColor(R.color.app_title));
		gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// isShown is true only when the lock icon and all its ancestors are visible, and
				// getView makes the lock visible only on cells past the first open one.
				if (itemView.findViewById(R.id.iv_level_lock).isShown()) {
					UIUtils.showToast(mActivity.getString(R.string.str_1654));
				} else {
					// An index inside puzzleList means that puzzle is finished, so its stored star
					// value and the page's exp go to the result screen. Positions are passed
					// one-based, so position 0 is sent as "1".
					if (puzzleList != null && puzzleList.size() > position) {
						String star = puzzleList.get(position).getStar();

						PuzzleResultActivity
								.startActivity(mActivity, star, "" + level, "" + ((int) position + 1), getExp);

					} else {
						PuzzleQuesActivity.startActivity(mActivity, "" + level, "" + ((int) position + 1));
						GlobalConstants.CludeIndex = "" + ((int) position + 1);
						GlobalConstants.ClueLevel = "" + level;
					}
				}

			}
		});

		// Read once when the view is built; refresh reads it again so a newly reached level can
		// open its first cell.
		if (mActivity instanceof SelectPuzzleActivity) {
			levelPage = ((SelectPuzzleActivity) mActivity).getLevelPage();
			L.d("+++levelPage++" + levelPage);
		}
	}

	@Override
	public void initData() {
		tvLevel.setText("Level" + level);
		// An existing adapter means data was already fetched, so showing this page again only
		// updates the title. Use refresh to fetch anew.
		if (adapter != null)
			return;
		getDateFromServer();
	}

	private void getDateFromServer() {
		// Both callbacks hide the spinner, so it shows only while a request is pending. On failure
		// nothing else changes, and the grid keeps its previous adapter or has none.
		AllRequestUtils.puzzlelist("" + level, new OnSuccess() {

			@Override
			public void result(JSONObject jb, String jsonResult) {
				progressview.setVisibility(View.GONE);
				String puzzleData = jb.getString("puzzle_list");
				allStarNum = jb.getString("star_all");

				if (TextUtils.isEmpty(allStarNum))
					allStarNum = "0";
				// Only the page whose level matches the activity's current page updates the header
				// total, so replies for other levels don't overwrite it. Comparing the two as
				// strings gives the same result as comparing the ints.
				if (mActivity instanceof SelectPuzzleActivity) {
					int CurrentPage = ((SelectPuzzleActivity) mActivity).getCurrentPage();
					if (("" + CurrentPage).equals("" + level)) {
						((SelectPuzzleActivity) mActivity).setPuzzleAccomplishText(allStarNum);
					}
				}

				L.d("+++puzzleData++" + puzzleData);
				// A puzzle_list of [""] means no puzzles are done. A fresh adapter replaces any
				// current one, and puzzleList is left as it was (null on a first load), so getView
				// opens at most the first cell. Otherwise the whole reply is parsed into
				// PuzzleRoot.
				if ("[\"\"]".equals(puzzleData)) {
					adapter = new LevelAdapter();
					gvContent.setAdapter(adapter);
				} else {
					getExp = jb.getString("exp");
					puzzleRoot = JSONObject.parseObject(jsonResult, PuzzleRoot.class);
					bindData(puzzleRoot);
				}
			}
		}, new OnFailure() {

			@Override
			public void error(int requestCode, String errorMsg) {
				progressview.setVisibility(View.GONE);
			}
		});
	}

	private void bindData(PuzzleRoot root) {
		puzzleList = root.getPuzzle_list();
		// The first bind attaches a new adapter, and later binds, as from refresh, keep it and
		// only redraw with the new list.
		if (adapter == null) {
			adapter = new LevelAdapter();
			gvContent.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	class LevelAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Always fifteen cells whatever the list size; getView works out each cell's state
			// from its position against puzzleList.
			return 15;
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
			ViewHolder holder;
			View view = null;
			// Recycled cells keep their holder in the tag and carry the previous cell's
			// visibilities. Each branch below therefore sets the lock, star row and number
			// visibility it relies on.
			if (convertView == null) {
				holder = new ViewHolder();
				view = View.inflate(mActivity, R.layout.item_level, null);
				holder.tvLevelNum = (TextView) view.findViewById(R.id.tv_level_num);
				holder.ivLevel1 = (ImageView) view.findViewById(R.id.iv_level_1);
				holder.ivLevel2 = (ImageView) view.findViewById(R.id.iv_level_2);
				holder.ivLevel3 = (ImageView) view.findViewById(R.id.iv_level_3);
				holder.ivLevelLock = (ImageView) view.findViewById(R.id.iv_level_lock);
				holder.rlLevelItem = (RelativeLayout) view.findViewById(R.id.rl_level_item);
				holder.llStar = (LinearLayout) view.findViewById(R.id.ll_star);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) convertView.getTag();
			}

			if (SharedPreUtils.getNightMode()) {
				// 是否是夜间模式
				holder.rlLevelItem.setBackgroundResource(R.drawable.bg_btn_press);
			}

			// With no list, the only open cell is position 0, and only on the page whose level
			// equals levelPage. For example, levelPage "2" on level 2 opens cell 1 with grey
			// stars, and every other cell shows the lock.
			if (puzzleList == null) {
				L.d("+++levelPage+++" + levelPage + "+++level++++" + level);
				if (TextUtils.equals(levelPage, "" + level) && position == 0) {
					holder.ivLevelLock.setVisibility(View.GONE);
					holder.llStar.setVisibility(View.VISIBLE);
					holder.tvLevelNum.setVisibility(View.VISIBLE);
					// 是否是夜间模式
					if (!SharedPreUtils.getNightMode()) {
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray);
						holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray);
						holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray);
					} else {
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
						holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
						holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
					}
					holder.tvLevelNum.setText("" + (position + 1));
					holder.tvLevelNum.setTypeface(tf);
					// 是否是夜间模式
					if (!SharedPreUtils.getNightMode()) {
						holder.tvLevelNum.setTextColor(mActivity.getResources().getColor(R.color.text_black_color_xx));
					} else {
						holder.tvLevelNum.setTextColor(mActivity.getResources().getColor(
								R.color.text_black_color_70));
					}
				} else {
					holder.ivLevelLock.setVisibility(View.VISIBLE);
					// 是否是夜间模式
					if (!SharedPreUtils.getNightMode()) {
						holder.ivLevelLock.setImageResource(R.drawable.icon_lock);
					} else {
						holder.ivLevelLock.setImageResource(R.drawable.icon_lock_dark);
					}
					holder.llStar.setVisibility(View.GONE);
					holder.tvLevelNum.setVisibility(View.GONE);
				}
			} else {
				// A full list of fifteen marks every cell finished. Stars start grey, and the
				// first one, two or three turn orange for star values "1", "2" or "3", with the
				// number shown in orange.
				if (puzzleList.size() == 15) {// 全部都通过了
					puzzleItem = puzzleList.get(position);
					holder.ivLevelLock.setVisibility(View.GONE);
					holder.llStar.setVisibility(View.VISIBLE);
					holder.tvLevelNum.setVisibility(View.VISIBLE);
					holder.tvLevelNum.setTypeface(tf);
					holder.tvLevelNum.setText("" + (position + 1));
					// 是否是夜间模式
					if (!SharedPreUtils.getNightMode()) {
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray);
						holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray);
						holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray);
					} else {
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
						holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
						holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
					}
					L.d(">>>>>>>" + puzzleItem.getStar());
					if ("1".equals(puzzleItem.getStar())) {
						holder.tvLevelNum.setTextColor(Color.parseColor("#ff9d17"));
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_orange);
					} else if ("2".equals(puzzleItem.getStar())) {
						holder.tvLevelNum.setTextColor(Color.parseColor("#ff9d17"));
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_orange);
						holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_orange);
					} else if ("3".equals(puzzleItem.getStar())) {
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_orange);
						holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_orange);
						holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_orange);
						holder.tvLevelNum.setTextColor(Color.parseColor("#ff9d17"));
					}
				} else if (position <= puzzleList.size() - 1) {// 部分通过了
					puzzleItem = puzzleList.get(position);
					holder.ivLevelLock.setVisibility(View.GONE);
					holder.llStar.setVisibility(View.VISIBLE);
					holder.tvLevelNum.setVisibility(View.VISIBLE);

					holder.tvLevelNum.setText("" + (position + 1));
					holder.tvLevelNum.setTypeface(tf);
					// 是否是夜间模式
					if (!SharedPreUtils.getNightMode()) {
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray);
						holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray);
						holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray);
					} else {
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
						holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
						holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
					}
					if ("1".equals(puzzleItem.getStar())) {
						holder.tvLevelNum.setTextColor(Color.parseColor("#ff9d17"));
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_orange);
					} else if ("2".equals(puzzleItem.getStar())) {
						holder.tvLevelNum.setTextColor(Color.parseColor("#ff9d17"));
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_orange);
						holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_orange);
					} else if ("3".equals(puzzleItem.getStar())) {
						holder.tvLevelNum.setTextColor(Color.parseColor("#ff9d17"));
						holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_orange);
						holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_orange);
						holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_orange);
					}
				} else {// 未通过的关卡
					// The cell just past the last finished one is the next playable puzzle: it is
					// open with grey stars and a plainly coloured number. With 4 items that is
					// position 4, labelled "5", and positions 5 to 14 fall to the locked branch
					// below.
					if (position == puzzleList.size()) {
						holder.ivLevelLock.setVisibility(View.GONE);
						holder.llStar.setVisibility(View.VISIBLE);
						holder.tvLevelNum.setVisibility(View.VISIBLE);
						// 是否是夜间模式
						if (!SharedPreUtils.getNightMode()) {
							holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray);
							holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray);
							holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray);
						} else {
							holder.ivLevel1.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
							holder.ivLevel2.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
							holder.ivLevel3.setImageResource(R.drawable.icon_bigbigstar_gray_dark);
						}
						holder.tvLevelNum.setText("" + (position + 1));
						holder.tvLevelNum.setTypeface(tf);
						// 是否是夜间模式
						if (!SharedPreUtils.getNightMode()) {
							holder.tvLevelNum.setTextColor(mActivity.getResources().getColor(
									R.color.text_black_color_xx));
						} else {
							holder.tvLevelNum.setTextColor(mActivity.getResources().getColor(
									R.color.text_black_color_70));
						}
					} else {
						// Locked cells hide the stars and number, and the visible lock is what the
						// click listener checks.
						holder.ivLevelLock.setVisibility(View.VISIBLE);
						// 是否是夜间模式
						if (!SharedPreUtils.getNightMode()) {
							holder.ivLevelLock.setImageResource(R.drawable.icon_lock);
						} else {
							holder.ivLevelLock.setImageResource(R.drawable.icon_lock_dark);
						}
						holder.llStar.setVisibility(View.GONE);
						holder.tvLevelNum.setVisibility(View.GONE);
					}
				}
			}

			return view;
		}

	}

	class ViewHolder {
		TextView tvLevelNum;
		ImageView ivLevel1;
		ImageView ivLevel2;
		ImageView ivLevel3;
		ImageView ivLevelLock;
		RelativeLayout rlLevelItem;
		LinearLayout llStar;

	}

	public int getStarNum() {
		if (TextUtils.isEmpty(allStarNum))
			return 0;
		// Parses the saved star_all text and returns 0 before any reply; a non-numeric value
		// throws NumberFormatException.
		return Integer.parseInt(allStarNum);
	}

	public void refresh() {
		if (mActivity instanceof SelectPuzzleActivity) {
			levelPage = ((SelectPuzzleActivity) mActivity).getLevelPage();
			L.d("+++levelPage++" + levelPage);
		}
		// Unlike initData, this always fetches. Because the adapter then exists, a reply with
		// puzzles only makes bindData notify it to redraw.
		getDateFromServer();
	}

}
