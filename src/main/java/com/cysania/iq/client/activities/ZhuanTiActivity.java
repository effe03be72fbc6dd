/*
 * Shows a paged list of matches, filtered by level and status, with the first match of page 1
 * moved into a list header. readIntent derives the user's level from experience. initData sets
 * dateFormat and calls loadPage(1, "all"), which first renders any cached page 1 and then requests
 * that page, with ResultHandler mode 23 and ModePage receiving the reply. renderMatches caches
 * page 1, replaces or appends the list, fills the header (counts, stage, progress, and start icons
 * from compact time strings) and sets or refreshes the adapter. showFilterPopup builds the level
 * and status filter from the current filter fields. onResume applies a progress update handed over
 * through AppConfig.searchKeyword.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.callbacks.ResultHandler;
import app.common.util.ViewUtils;
import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import image.ImageUrlHelper;
import app.resolve.AppUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import text.TextUtilsHelper;
import network.HttpClient;
import prefs.AppPrefs;
import compat.PermissionChecker;
import app.util3.CommonUtil;
import config.AppConfig;
import app.listener.ScrollToTopListener;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.Matches;
import com.cysania.iq.client.domain.MatchesRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.HttpUtils;
import com.viewpagerindicator.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

public class ZhuanTiActivity extends BaseActivity implements ScrollToTopListener{

	/**
	 * Page last requested; renderMatches uses it to cache page 1, to test for more pages, and to
	 * choose between replacing and appending.
	 */
	public int page;

	public View headerView;
	public ImageView matchImage;
	public TextView titleText;
	public TextView joinText;
	public TextView scoreText;
	public TextView expText;
	public TextView stageText;
	public ImageView statusIcon;
	public ProgressBar progressBar;

	public CircularProgressView loadingView;
	public CircularProgressView footerLoading;

	public SimpleDateFormat dateFormat;
	public TextView endText;
	public ListView listView;
	/**
	 * Matches shown in the list; the header match is removed from it after page 1 renders.
	 */
	public List matches;
	/**
	 * Match shown in the header; it is replaced on every page-1 render.
	 */
	public Matches current;
	/**
	 * Set true in renderMatches when nummax is at most page × 21, the case that shows the end text
	 * and hides the footer spinner; false otherwise.
	 */
	public boolean hasMore;
	public ActivityListAdapter adapter;

	public static final int DEFAULT_FLAG = 0;
	/**
	 * Radio index 0 to 4 checked when the filter popup opens.
	 */
	public int filterType = DEFAULT_FLAG;

	public PopupWindow filterPopup;
	public Button filterConfirm;
	public ImageView filterIcon;
	public View filterAnchor;
	public RadioButton radio0,radio1,radio2,radio3,radio4;

	public RelativeLayout footerView;
	public int extraCount = 0;
	/** Filter chosen in the popup but not yet applied: radio index, its level code and the status. */
	public int pendingFilterIndex = DEFAULT_FLAG;
	public String pendingFilterType = "all";
	public String pendingOption = "all";
	/** Below 1 the header match counts as ended; no reply field lowers it. */
	public int remainingCount = 1;
	public RadioGroup statusGroup;
	public String rangeFilter = "all";
	public String categoryFilter = "all";
	/**
	 * Set by renderMatches: false while the header match's start time is still ahead, true once it
	 * has passed.
	 */
	public boolean started = false;
	/**
	 * Sent as type with each page request; the popup maps nostart, process and complete to their
	 * radio buttons and anything else to status_0.
	 */
	public String statusFilter = "all";
	public String sortFilter = "all";
	/**
	 * User level as text and number, computed in readIntent; defaults to "10".
	 */
	public String levelText;
	public int levelId;
	public ImageView startedIcon;
	public View emptyView;

	@Override
	public final void readIntent() {
		if(AppConfig.loginUserInfo !=null && AppConfig.loginUserInfo.getExp()!=null){
			Integer exp = Integer.valueOf(AppConfig.loginUserInfo.getExp());
			String str="";

			// Experience threshold of each level: i^3 + 2i
			int t[] = new int[200];

			for (int i = 0; i < t.length; i++) {
				t[i] = (int) ((i * 2) + Math.pow(i, 3));
			}
			// Finds j with t[j] ≤ exp < t[j+1]: exp 20 lies between t[2]=12 and t[3]=33, giving
			// level 2. Exp at or above t[199]=7880997, or negative, matches nothing and falls back
			// to "10", as does a missing login or exp.
			for (int j = 0; j < t.length - 1; j++) {
				if (exp >= t[j] && exp < t[j + 1]) {
					str = String.valueOf(j);
					break;
				}
			}

			levelText = str;
			if("".equals(levelText)){
				levelText = "10";
			}
		}else{
			levelText = "10";
		}
		levelId = Integer.parseInt(levelText);
		// Clears any leftover progress update so onResume does not apply it to this list.
		AppConfig.searchKeyword = null;
	}

	@Override
	public final void initData() {
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		loadPage(1,"all");
	}

	@Override
	public final void initView() {
		setContentView(R.layout.fragment_zhuanti);
		AppUtils.setupTitleBar(this, getString(R.string.tab_competition));
		listView = (ListView)findViewById(R.id.list);
		headerView = View.inflate(this, R.layout.list_header_match_show, null);
		matchImage = headerView.findViewById(R.id.match_img);
		titleText = headerView.findViewById(R.id.title_text);
		joinText = headerView.findViewById(R.id.join_text);
		scoreText = headerView.findViewById(R.id.score_text);
		expText = headerView.findViewById(R.id.exp_text);
		stageText = headerView.findViewById(R.id.stage_text);
		statusIcon = headerView.findViewById(R.id.status_icon);
		progressBar = headerView.findViewById(R.id.progress);
		loadingView = (CircularProgressView)findViewById(R.id.loading_view);
		loadingView.setColor(PermissionChecker.getColor(BaseApplication.instance,R.color.app_title));
		Button submitButton = (Button)findViewById(R.id.btn_submit);
		submitButton.setVisibility(View.GONE);
		filterIcon = (ImageView)findViewById(R.id.filter);
		startedIcon = headerView.findViewById(R.id.started_icon);
		startedIcon.setVisibility(View.GONE);
		filterIcon.setVisibility(View.VISIBLE);
		ImageView backButton = (ImageView)findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new ZhuanTiClickListener(this,0));
		emptyView = findViewById(R.id.empty_view);
		emptyView.setVisibility(View.GONE);
		footerView = (RelativeLayout)View.inflate(this, R.layout.list_footer_loading, null);
		footerLoading = (CircularProgressView)footerView.findViewById(R.id.progress_view);
		footerLoading.setColor(PermissionChecker.getColor(BaseApplication.instance,R.color.app_title));
		endText = (TextView)footerView.findViewById(R.id.text_view);
		endText.setVisibility(View.GONE);
		// Footer and header are both added here, before renderMatches sets the adapter.
		listView.addFooterView(footerView);
		listView.addHeaderView(headerView);
		filterAnchor = findViewById(R.id.anchor);
		filterAnchor.setOnClickListener(new ZhuanTiClickListener(this,1));
		filterIcon.setOnClickListener(new ZhuanTiClickListener(this,2));
		headerView.setOnClickListener(new ZhuanTiClickListener(this,3));
		// Scroll events go to ScrollDispatcher mode 23.
		listView.setOnScrollListener(new ScrollDispatcher(23,this));
	}
	@Override
	public final void scrollToTop() {
		if (listView != null) {
			listView.smoothScrollToPosition(0);
		}
	
	}
	@Override
	public final void onResume() {
		super.onResume();
		// Pending progress update in the form "tag:progress:max"
		if(AppConfig.searchKeyword != null){
			String pair = AppConfig.searchKeyword;
			// The tag is compared with view tags such as the m_id renderMatches sets on the header
			// bar; "12:3:10" sets bar 12 to 3 of 10. A missing bar or a non-numeric part is caught
			// and only logged.
			String[] params = pair.split(":");
			String tag = params[0];
			String times = params[1];
			String numq = params[2];
			ProgressBar bar = (ProgressBar)listView.findViewWithTag(tag);
			try{
				int m = Integer.parseInt(times);
				bar.setMax(Integer.parseInt(numq));
				bar.setProgress(m);
			} catch (Exception e) {
				e.printStackTrace();
			}
			AppConfig.searchKeyword = null;
		}
	}

	public final void loadPage(int p,final String level){
		page = p;
		// Only page 1 is read from the per-level cache, so something is shown before the request
		// is sent.
		if (p == 1) {
			String data = CacheUtils.readCache(BitmapHelper.cacheDir,"zhuanti_"+level,false); 
			if (data != null) {
				renderMatches(level,data);
			}
		}
		final String value = String.valueOf(p);
		String nkey = statusFilter;
		final String key = nkey;
		ResultHandler handler = new ResultHandler(23,this,level);
		ModePage errorHandler = new ModePage(this,p,level,2);
		HttpUtils httpUtils = HttpClient.httpUtils;
		// Page size 21 matches the page × 21 test in renderMatches; p is fixed at 1 while page
		// carries the number, and type carries statusFilter. For example, page 2 with level and
		// status "all" gives /zhuanti/index?p=1&page=2&pagesize=21&level=all&type=all.
		HttpClient.get(new StringBuilder("/zhuanti/index?p=1&page=").append(value).append("&pagesize=21&level=").append(level).append("&type=").append(key).toString(), handler, errorHandler);
	}
	
	// Start time plus one week, in compact form
	public final String formatStartTime(Date start_time_date) {
	Objects.toString(start_time_date);
	Date start_time_mine_date = start_time_date;
	GregorianCalendar start_time_begin = new GregorianCalendar(); 
	start_time_begin.setTime(start_time_mine_date);
	
	// Adds one week; the set call writes back the same fields, so the time is unchanged.
	start_time_begin.add(Calendar.WEEK_OF_YEAR, 1);
	start_time_begin.set(start_time_begin.get(start_time_begin.YEAR),start_time_begin.get(start_time_begin.MONTH),start_time_begin.get(start_time_begin.DATE),start_time_begin.get(start_time_begin.HOUR_OF_DAY),start_time_begin.get(start_time_begin.MINUTE),start_time_begin.get(start_time_begin.SECOND)); 
	Date bgin_time= start_time_begin.getTime(); 
	// Formats with dateFormat, so initData must have set it before this runs.
	String st = dateFormat.format(bgin_time);
	String nst = toCompactTime(st);
	return nst;
	}
	
	// "yyyy-MM-dd HH:mm:ss" -> "yyyyMMddHHmmss"
	public static String toCompactTime(final String date_str) {
	String[] strArray = null;
	// Expects one space between the date and time parts; only '-' and ':' are removed, so the zero
	// padding stays and the 14-digit results compare correctly as longs.
	strArray = date_str .toString().split(" ");
	String ymdarray[] = strArray[0].split("-");
	String number1 = "";
	for (int i = 0; i < ymdarray.length; i++) { 
	number1 = TextUtilsHelper.builderOf(number1).append(ymdarray[i]).toString();
	} 
	String time = ""; 
	String hmstime[] = strArray[1].split(":");
	for (int i = 0; i < hmstime.length; i++) { 
	time = TextUtilsHelper.builderOf(time).append(hmstime[i]).toString();
	} 

	String finaltime = TextUtilsHelper.concat(number1, time);
 
	return finaltime; 
	}
	
	public final void renderMatches(String level,String in) {
		JSONObject json = JSON.parseObject(in);
		String emptyValue = "false";
		// The server marks an empty result with the string "false" in matches; the empty view and
		// a toast then take the list's place.
		String nullValue = json.getString("matches");
		boolean isEmpty = TextUtils.equals(emptyValue, nullValue);
		if(isEmpty){
			footerLoading.setVisibility(View.GONE);
			CommonUtil.showToast("什么都没有哦");
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
			MatchesRoot data;
			try {
				// A parse failure returns before caching, so bad data never overwrites the page-1
				// cache.
				data = JSON.parseObject(in,MatchesRoot.class);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		if (page == 1) {
			String CACHE_NAME = "zhuanti_";
			// Written under the same key that loadPage reads for page 1.
			CacheUtils.writeCache(in,BitmapHelper.cacheDir,CACHE_NAME+level);
		}
		// With nummax 40, page 1 (21) leaves hasMore false; page 2 (42) sets it true and shows the
		// end text.
		if (Integer.parseInt(data.getNummax()) <= page * 21) {
			hasMore = true;
			endText.setVisibility(View.VISIBLE);
			footerLoading.setVisibility(View.GONE);
		} else {
			hasMore = false;
		}
		// Page 1 replaces the list; later pages append to it.
		if (matches == null || page == 1) {
			matches = data.getMatches();
		} else {
			List<Matches> back = data.getMatches();
			matches.addAll(back);
		}
		loadingView.setVisibility(View.GONE);
		headerView.setVisibility(View.VISIBLE);
		// The first match is shown in the header and removed from the list
		if (matches != null && (current == null || page == 1)) {
			current = (Matches) matches.get(0);
			ImageUrlHelper.preloadImage(current.getPic());
			BitmapHelper.getImageLoader().display(matchImage,ImageUrlHelper.buildImageUrl("match", "images", current.getPic()));
			current.getName();
			titleText.setText(current.getName()); 
			joinText.setText(current.getJoinnum()+getString(R.string.re));
			scoreText.setText(current.getScore()+getString(R.string.xue));
			expText.setText(current.getExp()+getString(R.string.jingyan));
			String stageTmp = "";
			
			// Shows the first of the five category counts that is not "0"; if all are "0" the
			// previous stage text stays.
			if(!("0".equals(current.getJisuan()))){
				stageTmp = current.getJisuan()+getString(R.string.jisuan);
				stageText.setText(stageTmp);
			}else if(!("0".equals(current.getXiangxiang()))){
				stageTmp = current.getXiangxiang()+getString(R.string.xiangxiang);
				stageText.setText(stageTmp);
			}else if(!("0".equals(current.getZhishi()))){
				stageTmp = current.getZhishi()+getString(R.string.zhishi);
				stageText.setText(stageTmp);
			}else if(!("0".equals(current.getSiwei()))){
				stageTmp = current.getSiwei()+getString(R.string.siwei);
				stageText.setText(stageTmp);
			}else if(!("0".equals(current.getGuancha()))){
				stageTmp = current.getGuancha()+getString(R.string.guancha);
				stageText.setText(stageTmp);
			}
			
			int pos;
			int userCount;
			// A missing user count shows as 0 and a missing question count sets the max to 99.
			if(current.getUserMaxq() == null){
				userCount = 0;
			}else{
				userCount = Integer.parseInt(current.getUserMaxq());
			}
			
			if(current.getNumq()== null){
				pos = 99;
			}else{
				pos = Integer.parseInt(current.getNumq());
			}
			progressBar.setMax(pos);
			progressBar.setProgress(userCount);
			// Tagged with the match id so onResume can find this bar again.
			progressBar.setTag(current.getM_id());
			
			if(current.getStart_time()!=null){
				// ends0 is the start time itself in compact form; time_begin below is start plus
				// one week.
				String ends0 = toCompactTime(current.getStart_time().toString());
				String title = dateFormat.format(new Date());
				
				Date start_time = null;
				try {
					start_time = dateFormat.parse(current.getStart_time().toString());
				} catch (ParseException e) {
					statusIcon.setVisibility(View.GONE);
							joinText.setVisibility(View.VISIBLE);
					return;
				}
				String time_begin = formatStartTime(start_time);
				
				
				String startshow = toCompactTime(title);
				String presetStart = time_begin;
				
				// startedIcon shows whenever now is earlier than start plus one week.
				if(Long.parseLong(startshow) < Long.parseLong(presetStart)){
					startedIcon.setVisibility(View.VISIBLE);
				}else{
					startedIcon.setVisibility(View.GONE);
				}
				
				// Before the start, statusIcon takes the join count's place and started is false;
				// otherwise the join count shows and started is true.
				if(Long.parseLong(startshow) < Long.parseLong(ends0)){
					statusIcon.setVisibility(View.VISIBLE);
						joinText.setVisibility(View.GONE);
					started = false;
				}else{
					statusIcon.setVisibility(View.GONE);
							joinText.setVisibility(View.VISIBLE);
					started = true;
				}
			}else{
					statusIcon.setVisibility(View.GONE);
							joinText.setVisibility(View.VISIBLE);
			}
			// Removes the header match so it does not appear in the list too.
			matches.remove(0);
		}
		if (adapter == null) {
			// Adapter mode 20 reads the list from this activity.
			adapter = new ActivityListAdapter(20,this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		}
	}
	
	public final void showFilterPopup() {
		// A second tap while the popup is showing only closes it.
		if (filterPopup != null) { 
			if (filterPopup.isShowing()) {
				filterPopup.dismiss(); 
				return;
			} 
		}
		View popupView = View.inflate(this,R.layout.popup_layout_match_filter, null);
		int resId = AppPrefs.isNightMode() ? R.drawable.dialog_bg_night
				: R.drawable.dialog_bg;
		popupView.setBackgroundResource(resId);
		radio0 = (RadioButton) popupView.findViewById(R.id.textView0);
		radio1 = (RadioButton) popupView.findViewById(R.id.textView1);
		radio2 = (RadioButton) popupView.findViewById(R.id.textView2);
		radio3 = (RadioButton) popupView.findViewById(R.id.textView3);
		radio4 = (RadioButton) popupView.findViewById(R.id.textView4);
		statusGroup = (RadioGroup) popupView.findViewById(R.id.status_group);
		// The status group is preset from statusFilter before its buttons are checked; status_0
		// covers every other value.
		statusGroup.setOnCheckedChangeListener(new CheckedChangeListener(2,this)); 		int status_id = R.id.status_0;
		String typeKey = statusFilter;
		switch (typeKey) {
		case "nostart":
			status_id = R.id.status_3;
			break;
		case "process":
			status_id = R.id.status_1;
			break;
		case "complete":
			status_id = R.id.status_2;
			break;
		default:
			break;
		}
		statusGroup.check(status_id);
		filterConfirm = (Button)popupView.findViewById(R.id.filter_confirm);
		// filterType picks the radio to check; a value outside 0 to 4 leaves none checked.
		switch (filterType) {
		case 0:
			radio0.setChecked(true);
			break;
		case 1:
			radio1.setChecked(true);
			break;
		case 2:
			radio2.setChecked(true);
			break;
		case 3:
			radio3.setChecked(true);
			break;
		case 4:
			radio4.setChecked(true);
			break;
		}
		// Confirm uses listener mode 4, and every level radio shares mode 5.
		filterConfirm.setOnClickListener(new ZhuanTiClickListener(this,4));
		ZhuanTiClickListener listener = new ZhuanTiClickListener(this,5);
		radio0.setOnClickListener(listener);
		radio1.setOnClickListener(listener);
		radio2.setOnClickListener(listener);
		radio3.setOnClickListener(listener);
		radio4.setOnClickListener(listener);
		// The popup is rebuilt on every open and dismissal goes to DismissListener mode 4.
		filterPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 		filterPopup.setOnDismissListener(new DismissListener(4,this));
		// The arrow is rotated before the popup is shown under the anchor.
		ViewUtils.rotateArrow(filterIcon, false);
		filterPopup.showAsDropDown(filterAnchor);
	}

}
