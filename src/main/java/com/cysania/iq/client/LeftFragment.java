/*
 * Builds the slide-out side menu for picking a question category and a difficulty level, then
 * tells MainActivity which question to load. onCreateView fills the localized category tables,
 * inflates the layout and wires the difficulty radio group and the random button.
 * onActivityCreated reads the screen size and attaches an accordion-style expandable list whose
 * child clicks become simplified-character tags of the form "category-subcategory". Both paths end
 * in setTag or setStar, which store the choice in MainActivity's static state and load a question
 * or, for star "5" without VIP, post a message that opens an upgrade dialog.
 */
package com.cysania.iq.client;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class LeftFragment extends Fragment{
	/**
	 * Child labels per group, filled in onCreateView; row i holds the children of group i, so its
	 * length must match generalsTypes order and the row length of generallogos.
	 */
	private String[][] generals;
	/**
	 * Localized group labels shown in the list; the group count and group order of the adapter
	 * come from this array.
	 */
	private String[] generalsTypes;
	private LinearLayout randombt;
	private ImageView imageView1;
	private RadioGroup radioGroup;
	private RadioButton radioButton0;
	private RadioButton radioButton1;
	private RadioButton radioButton2;
	private RadioButton radioButton3;
	private RadioButton radioButton4;
	private RadioButton radioButton5;
	/**
	 * Group icons indexed by group position in getGroupView, so it needs at least as many entries
	 * as generalsTypes (nine each here).
	 */
	int[] logos = new int[]{R.drawable.zttl,R.drawable.ljsw,R.drawable.mydq,
			R.drawable.njjzw,R.drawable.qwyz,R.drawable.txsj,R.drawable.sxtd,R.drawable.zsbk,R.drawable.jcpd};
	/**
	 * Fixed simplified-character group names used as tag prefixes in onChildClick, so the tag is
	 * the same whatever language the resources show.
	 */
	private String[] generalsTypes2 = new String[]{"侦探推理","逻辑思维","谜语大全",
			"脑筋急转弯","趣味益智","图形视觉","数学天地","知识百科","决策判断"};
	/**
	 * Child icons indexed as [groupPosition][childPosition] in getChildView; each row must be at
	 * least as long as the matching row of generals (6, 4, 7, 5, 7, 6, 5, 6, 5), or building a
	 * child view throws ArrayIndexOutOfBoundsException.
	 */
	public int[][] generallogos = new int[][]{
			{R.drawable.select_icon0,R.drawable.select_icon0,R.drawable.select_icon0,
			R.drawable.select_icon0,R.drawable.select_icon0,R.drawable.select_icon0},
			{R.drawable.select_icon0,R.drawable.select_icon0,R.drawable.select_icon0,
			R.drawable.select_icon0},
			{R.drawable.select_icon0,R.drawable.select_icon0,R.drawable.select_icon0,
			R.drawable.select_icon0,R.drawable.select_icon0,R.drawable.select_icon0,
			R.drawable.select_icon0},
			{R.drawable.select_icon0,R.drawable.select_icon0,R.drawable.select_icon0,
			R.drawable.select_icon0,R.drawable.select_icon0},
			{R.drawable.select_icon0,R.drawable.select_icon0,R.drawable.select_icon0,
			R.drawable.select_icon0,R.drawable.select_icon0,R.drawable.select_icon0,
			R.drawable.select_icon0},
			{R.drawable.select_icon0,R.drawable.select_icon0,R.drawable.select_icon0,
			R.drawable.select_icon0,R.drawable.select_icon0,R.drawable.select_icon0},
			{R.drawable.select_icon0,R.drawable.select_icon0,R.drawable.select_icon0,
			R.drawable.select_icon0,R.drawable.select_icon0},
			{R.drawable.select_icon0,R.drawable.select_icon0,R.drawable.select_icon0,
			R.drawable.select_icon0,R.drawable.select_icon0,R.drawable.select_icon0},
			{R.drawable.select_icon0,R.drawable.select_icon0,R.drawable.select_icon0,
			R.drawable.select_icon0,R.drawable.select_icon0},
	};
	/**
	 * Set in onCreateView and used by the handler as the dialog's context.
	 */
	private FragmentActivity fragmentActivity;

	HideMenu hideMenu;
	/**
	 * 自定义隐藏菜单的接口
	 */
	public interface HideMenu{
		public void callBackMenu();
	}
	/**
	 * 对外提供隐藏菜单的方法
	 * @param s
	 */
	public void hideMenu(HideMenu s){
		this.hideMenu = s;
	}

	/**
	 * 屏幕宽
	 */
	int width = 0;
	/**
	 * 屏幕高
	 */
	int height = 0;
	/**
	 * Handles only message 0, sent by setTag and setStar when a non-VIP user picks star "5"; the
	 * dialog is shown when the message is processed, after the calling click handler has returned.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 0){
				System.out.println("msg == 0");
				// The dialog is shown first and its content replaced with a custom layout, so the
				// close and join buttons are looked up in that layout through the window.
				final AlertDialog dlg = new AlertDialog.Builder(fragmentActivity).create();
				dlg.show();
				Window window  = dlg.getWindow();
				window.setContentView(R.layout.dialog_question_diffcult);
				ImageView close  =(ImageView) window.findViewById(R.id.iv_close);
				close.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.dismiss();
					}
				});
				// Opens StoreActivity; the dialog itself is not dismissed here and stays open
				// behind the store screen.
				Button joinVip  = (Button)window.findViewById(R.id.bt_join_vip);
				joinVip.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent =  new Intent();
						intent.setClass(getActivity(), StoreActivity.class);
						startActivity(intent);
						
					}
				});
			}
		}
		
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept so the handler can build its dialog without calling getActivity() from inside the
		// Handler subclass.
		this.fragmentActivity = getActivity();
		String tv_right_zttl  =getString(R.string.tv_right_zttl).toString();
		String tv_right_ljsw =getString(R.string.tv_right_ljsw).toString();
		String tv_right_mydq =getString(R.string.tv_right_mydq).toString();
		String tv_right_njjzq =getString(R.string.tv_right_njjzq).toString();
		String tv_right_qwyz =getString(R.string.tv_right_qwyz).toString();
		String tv_right_txsj =getString(R.string.tv_right_txsj).toString();
		String tv_right_sxtd =getString(R.string.tv_right_sxtd).toString();
		String tv_right_zsbk =getString(R.string.tv_right_zsbk).toString();
		String tv_right_jcpd =getString(R.string.tv_right_jcpd).toString();
		// Group labels in display order; the index of each entry is the group position used by
		// logos, generals and the prefix indices in onChildClick.
		generalsTypes = new String[]{tv_right_zttl,tv_right_ljsw,
				tv_right_mydq,tv_right_njjzq,tv_right_qwyz,
				tv_right_txsj,tv_right_sxtd,tv_right_zsbk,
				tv_right_jcpd };

		String tv_right_dptl = getString(R.string.tv_right_dptl).toString();
		String tv_right_cptl = getString(R.string.tv_right_cptl).toString();
		String tv_right_mmt = getString(R.string.tv_right_mmt1).toString();
		String tv_right_ygh = getString(R.string.tv_right_ygh1).toString();
		String tv_right_swxx = getString(R.string.tv_right_swxx).toString();
		String tv_right_kbtl = getString(R.string.tv_right_kbtl).toString();

		String tv_right_sztl = getString(R.string.tv_right_sztl).toString();
		String tv_right_txtl = getString(R.string.tv_right_txtl).toString();
		String tv_right_ljtl = getString(R.string.tv_right_ljtl).toString();
		String tv_right_txst = getString(R.string.tv_right_txst).toString();
		String tv_right_kjfz = getString(R.string.tv_right_kjfz).toString();
		String tv_right_txfp = getString(R.string.tv_right_txfp).toString();
		String tv_right_cstp = getString(R.string.tv_right_cstp).toString();
		String tv_right_kcgc = getString(R.string.tv_right_kcgc).toString();
		String tv_right_djlz = getString(R.string.tv_right_djlz).toString();
		String tv_right_swlt = getString(R.string.tv_right_swlt).toString();

		String tv_right_gll= getString(R.string.tv_right_gll1).toString();
		String tv_right_yzl= getString(R.string.tv_right_yzl1).toString();
		String tv_right_crl= getString(R.string.tv_right_crl1).toString();
		String tv_right_yyl= getString(R.string.tv_right_yyl1).toString();
		String tv_right_zrl= getString(R.string.tv_right_zrl1).toString();

		String tv_right_cygg= getString(R.string.tv_right_cygg).toString();
		String tv_right_cylo= getString(R.string.tv_right_cylo).toString();
		String tv_right_jkxh= getString(R.string.tv_right_jkxh).toString();
		String tv_right_nhtp= getString(R.string.tv_right_nhtp).toString();
		String tv_right_qyhc= getString(R.string.tv_right_qyhc).toString();
		String tv_right_cybb= getString(R.string.tv_right_cybb).toString();
		String tv_right_mszl= getString(R.string.tv_right_mszl).toString();
		String tv_right_xxas= getString(R.string.tv_right_xxas).toString();
		String tv_right_zxsc= getString(R.string.tv_right_zxsc).toString();
		String tv_right_gdsx= getString(R.string.tv_right_gdsx).toString();
		String tv_right_qwsx= getString(R.string.tv_right_qwsx).toString();
		String tv_right_qwjh= getString(R.string.tv_right_qwjh).toString();
		String tv_right_swmy= getString(R.string.tv_right_swmy).toString();
		String tv_right_ctdm= getString(R.string.tv_right_ctdm).toString();
		String tv_right_cyzm= getString(R.string.tv_right_cyzm).toString();
		String tv_right_yymy= getString(R.string.tv_right_yymy).toString();
		String tv_right_ktcm= getString(R.string.tv_right_ktcm).toString();
		String tv_right_mygs= getString(R.string.tv_right_mygs).toString();
		String tv_right_xhy= getString(R.string.tv_right_xhy1).toString();

		String tv_right_shcs= getString(R.string.tv_right_shcs).toString();
		String tv_right_lkzs= getString(R.string.tv_right_lkzs).toString();
		String tv_right_wszs= getString(R.string.tv_right_wszs).toString();
		String tv_right_zzzz= getString(R.string.tv_right_zzzz).toString();
		String tv_right_flcs= getString(R.string.tv_right_flcs).toString();
		String tv_right_ylbk= getString(R.string.tv_right_ylbk).toString();

		String tv_right_shjc= getString(R.string.tv_right_shjc).toString();
		String tv_right_lsjc= getString(R.string.tv_right_lsjc).toString();
		String tv_right_qgjc= getString(R.string.tv_right_qgjc).toString();
		String tv_right_sypd= getString(R.string.tv_right_sypd).toString();
		String tv_right_jgpd= getString(R.string.tv_right_jgpd).toString();
		// Each row lists the children of the group at the same index; the order inside a row is
		// the on-screen order and also the column index into generallogos.
		generals = new String[][] { 
				{tv_right_kbtl,tv_right_dptl,tv_right_cptl,tv_right_swxx,tv_right_mmt,tv_right_ygh},
				{tv_right_sztl,tv_right_ljtl,tv_right_txtl,tv_right_txst},
				{tv_right_ktcm,tv_right_cyzm,tv_right_swmy,tv_right_ctdm,tv_right_mygs,tv_right_xhy,tv_right_yymy},
				{tv_right_gll,tv_right_yzl,tv_right_zrl,tv_right_crl,tv_right_yyl},
				{tv_right_cygg,tv_right_cylo,tv_right_nhtp,tv_right_qyhc,tv_right_cybb,tv_right_jkxh,tv_right_mszl},
				{tv_right_cstp,tv_right_kcgc,tv_right_swlt,tv_right_kjfz,tv_right_txfp,tv_right_djlz},
				{tv_right_qwsx,tv_right_qwjh,tv_right_xxas,tv_right_zxsc,tv_right_gdsx},
				{tv_right_shcs,tv_right_lkzs,tv_right_wszs,tv_right_zzzz,tv_right_flcs,tv_right_ylbk},
				{tv_right_shjc,tv_right_qgjc,tv_right_lsjc,tv_right_sypd,tv_right_jgpd},	};

		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		final View view = inflater.inflate(R.layout.left_main,container,false);
		randombt = (LinearLayout) view.findViewById(R.id.random_bt);
		imageView1 = (ImageView) view.findViewById(R.id.imageView1);
		
		//难度选择单选按钮 初始化！
		radioButton0 = (RadioButton) view.findViewById(R.id.radiobutton0);
		radioButton1 = (RadioButton) view.findViewById(R.id.radiobutton1);
		radioButton2 = (RadioButton) view.findViewById(R.id.radiobutton2);
		radioButton3 = (RadioButton) view.findViewById(R.id.radiobutton3);
		radioButton4 = (RadioButton) view.findViewById(R.id.radiobutton4);
		radioButton5 = (RadioButton) view.findViewById(R.id.radiobutton5);
		radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
		/****难度选择单选按钮的实现*****/
		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The checked id is read from the group instead of using checkedId; the button is
				// then found in this fragment's own view.
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) view.findViewById(radioButtonId);
				String value;
				try {
					// If no button is checked or the lookup fails, the exception is caught and the
					// choice falls back to the "全部" case, i.e. star "0".
					value = rb.getText().toString();
				} catch (Exception e) {
					//取不到选中按钮时按“全部”处理
					value = "全部";
					e.printStackTrace();
				}
				System.out.println("您选择的是：" + value);
				// Matching is on the button's text, so both simplified and traditional spellings
				// are listed; a label matching no case reaches default and changes nothing.
				// Example: text "專家" falls through to "专家" and calls setStar("5").
				switch (value) {
				case "全部":
					setStar("0");
					break;
				case"小学":
				case"小學":
					setStar("1");
					break;
				case"初中":
					setStar("2");
					break;
				case"高中":
					setStar("3");
					break;
				case"成人":
					setStar("4");
					break;
				case"专家":
				case"專家":
					setStar("5");
					break;
				default:
					break;
				}
			}
		});
		/****随机一题的实现*****/
		randombt.setOnClickListener(new OnClickListener() {
			@Override
			public void  onClick(View v) {
				// Uses a fixed tag instead of a category; setTag still applies the checked
				// difficulty and the VIP gate for star "5".
				setTag("随机");
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Reads the display size through MainActivity's window manager, so the fragment must be
		// hosted by MainActivity or the cast fails.
		DisplayMetrics dm = new DisplayMetrics();    
		((MainActivity)this.getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);    
		width = dm.widthPixels;
		height = dm.heightPixels;
		// Small-screen layout rule used here and again in both view builders: both dimensions must
		// be within 480x800. Example: 480x800 uses the tight padding, while 720x1280 or 480x854
		// use the larger padding. Values are in pixels.
		if(width <= 480 && height <= 800){
			randombt.setPadding(10, 15, 10, 15);
			imageView1.setPadding(20, 0, 15, 0);
			Log.d("width", "480");
		}
		
		// Builds every row in code instead of from layout files; group and child data come
		// straight from generalsTypes, generals and the two logo arrays.
		final BaseExpandableListAdapter adapter = new BaseExpandableListAdapter(){

			@Override
			public boolean hasStableIds() {
				// Ids are plain positions; they remain stable because the data arrays are never
				// changed after onCreateView.
				return true;
			}
			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				return true;
			}
			@Override
			public Object getChild(int groupPosition, int childPosition) {
				// Returns the localized child label; onChildClick switches on this value, so it
				// must equal one of the spellings listed there.
				return generals[groupPosition][childPosition];
			}
			@Override
			public long getChildId(int groupPosition, int childPosition) {
				return childPosition;
			}
			@Override
			public int getChildrenCount(int groupPosition) {
				return generals[groupPosition].length;
			}
			@Override
			public Object getGroup(int groupPosition) {
				return generalsTypes[groupPosition];
			}
			@Override
			public int getGroupCount() {
				return generalsTypes.length;
			}
			@Override
			public long getGroupId(int groupPosition) {
				return groupPosition;
			}
			/**
			 * 功能描述：设置textview属性
			 * @return 返回TextView组件
			 */
			TextView getTextView(){
				// Height is a fixed 80 pixels regardless of screen density; callers override the
				// text size of 24 with 18.
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
						 LayoutParams.MATCH_PARENT,80 );
				TextView textView = new TextView(getActivity());
				textView.setLayoutParams(lp);
				textView.setGravity(Gravity.LEFT);   
				textView.setPadding(0, 0, 0, 0);
				textView.setTextSize(24);
				textView.setTextColor(Color.WHITE);
				return textView;
			}
			/**
			 * 功能描述：设置子选项属性
			 * @return 返回RelativeLayout组件
			 */
			@Override
			public View getChildView(int groupPosition, int childPosition,
					boolean isLastChild, View convertView, ViewGroup parent) {				
				// A new row is built on every call and convertView is never reused, so each scroll
				// creates fresh views.
				RelativeLayout rl = new RelativeLayout(getActivity());
				rl.setGravity(Gravity.CENTER_VERTICAL);
				rl.setBackgroundResource(R.drawable.select_cover);
				ImageView generallogo = new ImageView(getActivity());
				generallogo.setImageResource(generallogos[groupPosition][childPosition]);
				// Ids 1 and 2 only need to be unique inside this RelativeLayout, where the text is
				// placed right of the view with id 1.
				generallogo.setId(1);
				if(width <= 480 && height <= 800){
					rl.setPadding(10, 15, 10, 15);
					generallogo.setPadding(15, 0, 0, 0);					
				}else{
					rl.setPadding(20, 30, 20, 30);
					generallogo.setPadding(30, 0, 0, 0);					
				}
				rl.addView(generallogo);
				TextView textView = getTextView();
				textView.setTextSize(18);
				textView.setText(getChild(groupPosition, childPosition).toString());
				textView.setId(2);
				LayoutParams lp1  = new LayoutParams(LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT);
				// Aligns the text vertically and places it right of the icon with id 1.
				lp1.addRule(RelativeLayout.CENTER_VERTICAL,1);
				lp1.addRule(RelativeLayout.RIGHT_OF,1);
					rl.addView(textView,lp1);
				return rl;
			}

			/**
			 * 功能描述：设置父选项属性
			 * @return 返回RelativeLayout组件
			 */
			@Override
			public View getGroupView(int groupPosition, boolean isExpanded,
					View convertView, ViewGroup parent) {
				RelativeLayout rl = new RelativeLayout(getActivity());
				rl.setGravity(Gravity.CENTER_VERTICAL);
				// Group rows use a different background selector from child rows.
				rl.setBackgroundResource(R.drawable.selector_item2);
				ImageView logo = new ImageView(getActivity());
				logo.setImageResource(logos[groupPosition]);
				logo.setId(1);
				if(width <= 480 && height <= 800){
					rl.setPadding(10, 15, 10, 15);
					logo.setPadding(20, 0, 15, 0);
				}else{
					rl.setPadding(20, 30, 20, 30);
					logo.setPadding(40, 0, 30, 0);
				}
				// The icon is added first so it exists when the text's RIGHT_OF rule refers to id
				// 1.
				rl.addView(logo);//放进去第一个图片
				TextView textView = getTextView();
				textView.setTextColor(Color.WHITE);
				textView.setTextSize(18);
				textView.setText(getGroup(groupPosition).toString());
				textView.setId(2);//放进去第二个文字
				LayoutParams lp1  = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT); 
				lp1.addRule(RelativeLayout.RIGHT_OF,1);
				lp1.addRule(RelativeLayout.CENTER_VERTICAL,1);
				rl.addView(textView, lp1);
				return rl;
			}
		};
		// The list is looked up in the activity's view hierarchy, not the fragment's, so the id
		// must exist there when this runs after onCreateView.
		final ExpandableListView expandableListView = (ExpandableListView)
				getActivity().findViewById(R.id.expandablelist);
		expandableListView.setAdapter(adapter);
		// Removes the default expand/collapse arrow; the group rows show only their own icon and
		// text.
		expandableListView.setGroupIndicator(null);
		expandableListView.setOnGroupExpandListener(new OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {				
				// Collapses every other group when one expands, so at most one group is open at a
				// time. Example: opening group 3 while group 1 is open collapses group 1 and
				// leaves group 3 expanded.
				for(int i=0;i<adapter.getGroupCount();i++){
					if(groupPosition != i){
						expandableListView.collapseGroup(i);
					}
				}

			}
		});
		expandableListView.setOnChildClickListener(new OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				//繁体标签先转换为简体，再拼上所属大类
				String tag = (String)adapter.getChild(groupPosition, childPosition);
				// Every branch returns false, so the list still runs its default click handling. A
				// label with no case reaches default and sends no tag.
				switch (tag) {
				case "三維立體圖":
					tag = "三维立体图";
					setTag(generalsTypes2[5]+"-"+tag);
					return false;
				case "三维立体图":
					setTag(generalsTypes2[5]+"-"+tag);
					return false;
				case "面試智力題":
					tag = "面试智力题";
					setTag(generalsTypes2[4]+"-"+tag);
					return false;
				case "面试智力题":
					setTag(generalsTypes2[4]+"-"+tag);
					return false;
				case "密码题":
					setTag(generalsTypes2[0]+"-"+tag);
					return false;
				case "密碼題":
					tag = "密码题";
					setTag(generalsTypes2[0]+"-"+tag);
					return false;
				case "成人类":
					// Labels ending in "类" get that character replaced. Example: "成人类" becomes
					// "成人脑筋急转弯", sent as "脑筋急转弯-成人脑筋急转弯".
					tag = tag.replace("类", "脑筋急转弯");
					setTag(generalsTypes2[3]+"-"+tag);
					return false;
				case "成人類":
					// The traditional label is first swapped for its simplified form, then the
					// same replacement runs, so both spellings send the same tag.
					tag = "成人类".replace("类", "脑筋急转弯");
					setTag(generalsTypes2[3]+"-"+tag);
					return false;
				case "整人类":
					tag = tag.replace("类", "脑筋急转弯");
					setTag(generalsTypes2[3]+"-"+tag);
					return false;
				case "整人類":
					tag = "整人类".replace("类", "脑筋急转弯");
					setTag(generalsTypes2[3]+"-"+tag);
					return false;
				case "搞笑类":
					tag = tag.replace("类", "脑筋急转弯");
					setTag(generalsTypes2[3]+"-"+tag);
					return false;
				case "搞笑類":
					tag = "搞笑类".replace("类", "脑筋急转弯");
					setTag(generalsTypes2[3]+"-"+tag);
					return false;
				case "歇后语":
					setTag(generalsTypes2[2]+"-"+tag);
					return false;
				case "歇後語":
					tag = "歇后语";
					setTag(generalsTypes2[2]+"-"+tag);
					return false;
				case "益智类":
					tag = tag.replace("类", "脑筋急转弯");
					setTag(generalsTypes2[3]+"-"+tag);
					return false;
				case "益智類":
					tag = "益智类".replace("类", "脑筋急转弯");
					setTag(generalsTypes2[3]+"-"+tag);
					return false;
				case "英語類":
					tag = "英语类".replace("类", "脑筋急转弯");
					setTag(generalsTypes2[3]+"-"+tag);
					return false;
				case "英语类":
					tag = tag.replace("类", "脑筋急转弯");
					setTag(generalsTypes2[3]+"-"+tag);
					return false;
				case "預告函":
					tag = "预告函";
					setTag(generalsTypes2[0]+"-"+tag);
					return false;
				case "预告函":
					setTag(generalsTypes2[0]+"-"+tag);
					return false;
				case "創意LOGO":
					tag = "创意LOGO";
					setTag(generalsTypes2[4]+"-"+tag);
					return false;
				case "大家來找茬":
					tag = "大家来找茬";
					setTag(generalsTypes2[5]+"-"+tag);
					return false;
				case "大家来找茬":
					setTag(generalsTypes2[5]+"-"+tag);
					return false;
				case "中学数学":
					setTag(generalsTypes2[6]+"-"+tag);
					return false;
				case "中學數學":
					tag = "中学数学";
					setTag(generalsTypes2[6]+"-"+tag);
					return false;
				case "事物謎語":
					tag = "事物谜语";
					setTag(generalsTypes2[2]+"-"+tag);
					return false;
				case "事物谜语":
					setTag(generalsTypes2[2]+"-"+tag);
					return false;
				case "价格判断":
					setTag(generalsTypes2[8]+"-"+tag);
					return false;
				case "传统灯谜":
					setTag(generalsTypes2[2]+"-"+tag);
					return false;
				case "價格判斷":
					tag = "价格判断";
					setTag(generalsTypes2[8]+"-"+tag);
					return false;
				case "傳統燈謎":
					tag = "传统灯谜";
					setTag(generalsTypes2[2]+"-"+tag);
					return false;
				case "內涵圖片":
					tag = "内涵图片";
					setTag(generalsTypes2[4]+"-"+tag);
					return false;
				case "内涵图片":
					setTag(generalsTypes2[4]+"-"+tag);
					return false;
				case "创意广告":
					setTag(generalsTypes2[4]+"-"+tag);
					return false;
				case "创意表白":
					setTag(generalsTypes2[4]+"-"+tag);
					return false;
				case "創意廣告":
					tag = "创意广告";
					setTag(generalsTypes2[4]+"-"+tag);
					return false;
				case "創意表白":
					tag = "创意表白";
					setTag(generalsTypes2[4]+"-"+tag);
					return false;
				case "历史决策":
					setTag(generalsTypes2[8]+"-"+tag);
					return false;
				case "图形分拼":
					setTag(generalsTypes2[5]+"-"+tag);
					return false;
				case "图形推理":
					setTag(generalsTypes2[1]+"-"+tag);
					return false;
				case "圖形分拼":
					tag = "图形分拼";
					setTag(generalsTypes2[5]+"-"+tag);
					return false;
				case "圖形推理":
					tag = "图形推理";
					setTag(generalsTypes2[1]+"-"+tag);
					return false;
				case "娱乐百科":
					setTag(generalsTypes2[7]+"-"+tag);
					return false;
				case "小学奥数":
					setTag(generalsTypes2[6]+"-"+tag);
					return false;
				case "小學奧數":
					// Example: "小學奧數" becomes "小学奥数" and, with prefix generalsTypes2[6], the tag
					// sent is "数学天地-小学奥数".
					tag = "小学奥数";
					setTag(generalsTypes2[6]+"-"+tag);
					return false;
				case "实验判断":
					setTag(generalsTypes2[8]+"-"+tag);
					return false;
				case "實驗判斷":
					tag = "实验判断";
					setTag(generalsTypes2[8]+"-"+tag);
					return false;
				case "巧移火柴":
					setTag(generalsTypes2[4]+"-"+tag);
					return false;
				case "恐怖推理":
					setTag(generalsTypes2[0]+"-"+tag);
					return false;
				case "情感决策":
					setTag(generalsTypes2[8]+"-"+tag);
					return false;
				case "情感決策":
					tag = "情感决策";
					setTag(generalsTypes2[8]+"-"+tag);
					return false;
				case "成語字謎":
					tag = "成语字谜";
					setTag(generalsTypes2[2]+"-"+tag);
					return false;
				case "成语字谜":
					setTag(generalsTypes2[2]+"-"+tag);
					return false;
				case "文史知識":
					tag = "文史知识";
					setTag(generalsTypes2[7]+"-"+tag);
					return false;
				case "文史知识":
					setTag(generalsTypes2[7]+"-"+tag);
					return false;
				case "数字推理":
					setTag(generalsTypes2[1]+"-"+tag);
					return false;
				case "數字推理":
					tag = "数字推理";
					setTag(generalsTypes2[1]+"-"+tag);
					return false;
				case "极客笑话":
					setTag(generalsTypes2[4]+"-"+tag);
					return false;
				case "極客笑話":
					tag = "极客笑话";
					setTag(generalsTypes2[4]+"-"+tag);
					return false;
				case "死亡訊息":
					tag = "死亡讯息";
					setTag(generalsTypes2[0]+"-"+tag);
					return false;
				case "死亡讯息":
					setTag(generalsTypes2[0]+"-"+tag);
					return false;
				case "歷史決策":
					tag = "历史决策";
					setTag(generalsTypes2[8]+"-"+tag);
					return false;
				case "法律常识":
					setTag(generalsTypes2[7]+"-"+tag);
					return false;
				case "理科知識":
					tag = "理科知识";
					setTag(generalsTypes2[7]+"-"+tag);
					return false;
				case "理科知识":
					setTag(generalsTypes2[7]+"-"+tag);
					return false;
				case "生活决策":
					setTag(generalsTypes2[8]+"-"+tag);
					return false;
				case "生活常識":
					tag = "生活常识";
					setTag(generalsTypes2[7]+"-"+tag);
					return false;
				case "生活常识":
					setTag(generalsTypes2[7]+"-"+tag);
					return false;
				case "生活決策":
					tag = "生活决策";
					setTag(generalsTypes2[8]+"-"+tag);
					return false;
				case "看图猜谜":
					setTag(generalsTypes2[2]+"-"+tag);
					return false;
				case "看圖猜謎":
					tag = "看图猜谜";
					setTag(generalsTypes2[2]+"-"+tag);
					return false;
				case "短篇推理":
					setTag(generalsTypes2[0]+"-"+tag);
					return false;
				case "空間翻轉":
					tag = "空间翻转";
					setTag(generalsTypes2[5]+"-"+tag);
					return false;
				case "空间翻转":
					setTag(generalsTypes2[5]+"-"+tag);
					return false;
				case "自然知識":
					tag = "自然知识";
					setTag(generalsTypes2[7]+"-"+tag);
					return false;
				case "自然知识":
					setTag(generalsTypes2[7]+"-"+tag);
					return false;
				case "英語謎語":
					tag = "英语谜语";
					setTag(generalsTypes2[2]+"-"+tag);
					return false;
				case "英语谜语":
					setTag(generalsTypes2[2]+"-"+tag);
					return false;
				case "謎語故事":
					tag = "谜语故事";
					setTag(generalsTypes2[2]+"-"+tag);
					return false;
				case "趣味几何":
					setTag(generalsTypes2[6]+"-"+tag);
					return false;
				case "趣味幾何":
					tag = "趣味几何";
					setTag(generalsTypes2[6]+"-"+tag);
					return false;
				case "趣味数学":
					setTag(generalsTypes2[6]+"-"+tag);
					return false;
				case "趣味數學":
					tag = "趣味数学";
					setTag(generalsTypes2[6]+"-"+tag);
					return false;
				case "谜语故事":
					setTag(generalsTypes2[2]+"-"+tag);
					return false;
				case "逻辑推理":
					setTag(generalsTypes2[1]+"-"+tag);
					return false;
				case "逻辑试题":
					setTag(generalsTypes2[1]+"-"+tag);
					return false;
				case "邏輯推理":
					tag = "逻辑推理";
					setTag(generalsTypes2[1]+"-"+tag);
					return false;
				case "邏輯試題":
					tag = "逻辑试题";
					setTag(generalsTypes2[1]+"-"+tag);
					return false;
				case "錯視圖片":
					tag = "错视图片";
					setTag(generalsTypes2[5]+"-"+tag);
					return false;
				case "長篇推理":
					tag = "长篇推理";
					setTag(generalsTypes2[0]+"-"+tag);
					return false;
				case "长篇推理":
					setTag(generalsTypes2[0]+"-"+tag);
					return false;
				case "错视图片":
					setTag(generalsTypes2[5]+"-"+tag);
					return false;
				case "考考觀察力":
					tag = "考考观察力";
					setTag(generalsTypes2[5]+"-"+tag);
					return false;
				case "考考观察力":
					setTag(generalsTypes2[5]+"-"+tag);
					return false;
				case "高等数学":
					setTag(generalsTypes2[6]+"-"+tag);
					return false;
				case "高等數學":
					tag = "高等数学";
					setTag(generalsTypes2[6]+"-"+tag);
					return false;
				case "创意LOGO":
					setTag(generalsTypes2[4]+"-"+tag);
					return false;
				// Unknown labels do nothing; a label added to the strings without a matching case
				// here never loads a question.
				default:
					return false;
				}

			}

		});

	}

	/**
	 * 選項監聽事件
	 * @param tag
	 */
	private void setTag(String tag){
		// The tag is stored in MainActivity's static state before the gate below, even when a
		// dialog ends up shown instead of a question.
		MainActivity.setTag(tag);
		// Sets the star from whichever radio button is checked; with no button checked, or an id
		// not listed, the star is "0".
		int radioGroupID = radioGroup.getCheckedRadioButtonId();
		switch (radioGroupID) {
		case R.id.radiobutton0:
			MainActivity.setStar("0");
			break;
		case R.id.radiobutton1:
			MainActivity.setStar("1");
			break;
		case R.id.radiobutton2:
			MainActivity.setStar("2");
			break;
		case R.id.radiobutton3:
			MainActivity.setStar("3");
			break;
		case R.id.radiobutton4:
			MainActivity.setStar("4");
			break;
		case R.id.radiobutton5:
			MainActivity.setStar("5");
			break;
		default:
			MainActivity.setStar("0");
			break;
		}
		// Reduces to: VIP, or star other than "5". Example: star "3" for a non-VIP loads the
		// question; star "5" for a non-VIP goes to the dialog branch.
		if(MainActivity.getIsVip() || (!MainActivity.getIsVip() && !"5".equals(MainActivity.getStar()))){
			((MainActivity)getActivity()).getSupportFragmentManager().beginTransaction().commit();
			((MainActivity)getActivity()).getSlidingMenu().showContent();	
			((MainActivity)getActivity()).getNextQuestionByTag(tag);
		}else if(!MainActivity.getIsVip() && "5".equals(MainActivity.getStar())){
			// Hands off to the handler, which shows the upgrade dialog instead of loading a
			// question.
			Message msg = handler.obtainMessage();
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}

	private void setStar(String star){
		// Stars other than "5" are stored and loaded at once, without a VIP check.
		if(!"5".equals(star)){
			MainActivity.setStar(star);
			((MainActivity)getActivity()).getSupportFragmentManager().beginTransaction().commit();
			((MainActivity)getActivity()).getSlidingMenu().showContent();	
			((MainActivity)getActivity()).getNextQuestionByStar(star);
		}
		// Star "5" is stored and loaded only for VIP users.
		if("5".equals(star) && MainActivity.getIsVip()){
			System.out.println("vip is true");
			MainActivity.setStar(star);
			((MainActivity)getActivity()).getSupportFragmentManager().beginTransaction().commit();
			((MainActivity)getActivity()).getSlidingMenu().showContent();	
			((MainActivity)getActivity()).getNextQuestionByStar(star);
		}
		// For a non-VIP user star "5" is not stored, so MainActivity keeps its previous star; only
		// the upgrade dialog is posted.
		if("5".equals(star) && !MainActivity.getIsVip() ){
			System.out.println("vip is false");
			Message msg = handler.obtainMessage();
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts page tracking under "MainScreen"; onPause must end the same page name so each
		// start has a matching end.
		MobclickAgent.onPageStart( "MainScreen"); //统计页面，"MainScreen"为页面名称，可自定义
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page started in onResume, using the same name.
		MobclickAgent.onPageEnd("MainScreen");
	}
}
