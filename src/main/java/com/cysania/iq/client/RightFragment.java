/*
 * Shows the signed-in user's profile on the right-hand page of the main screen: name, score, VIP
 * badge, rank movement, level with an experience bar and a cached portrait. onActivityCreated must
 * run first, because it fills the level table, looks up every view through the host activity and
 * wires the menu rows, most of which check the network before opening another screen. A UserInfo
 * then arrives as a BIND_RIGHT_USER_INFO message on rightFragmentHandler, and bindUserInfo renders
 * it. Portrait loading and the group lookup finish later and post their results back to the same
 * handler, so views are only touched from that handler's thread.
 */
package com.cysania.iq.client;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cysania.iq.client.Switch.AppSwitch;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.activities.CollectionActivity;
import com.cysania.iq.client.bean.TaskStatusResult;
import com.cysania.iq.client.common.CheckNetwork;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.domain.MyGroupInfo;
import com.cysania.iq.client.domain.UserInfo;
import com.cysania.iq.client.group.GroupActivity;
import com.cysania.iq.client.model.User;
import com.cysania.iq.client.net.GroupUtils;
import com.cysania.iq.client.value.ConstantsValue;
import com.cysania.iq.client.value.GloalValue;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.ConversationActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;

public class RightFragment extends Fragment {
    private static final String TAG = "RightFragment";

    /**
     * Message codes for rightFragmentHandler; 200–204 keep them apart from the 1–3 codes used by
     * the private handler.
     */
    protected static final int BIND_RIGHT_USER_INFO = 200;
	protected static final int GET_USER_PORTRAIT_ERROR = 201;
	protected static final int GET_USER_PORTRAIT_OK = 202;
	protected static final int NO_JOIN_ANY_GROUP = 203;
	protected static final int JOINED_SOME_GROUP = 204;
	private RightFragment context = RightFragment.this;
    // 拉取用户信息需要的参数
    private User user = User.getInstance();
    /**
     * Read once when the fragment is constructed, so a later change of the User singleton's uid is
     * not seen here.
     */
    private String userId = user.getUid();
    	//用户资料
	private static TextView mine_coinNum;
	private TextView mine_id;
	private ImageView vip_icon;
	private LinearLayout myData, favoriteFolder, store, settings, group, task;
	private TextView mine_rank;//排名
	private TextView mine_rank_change;
	private ImageView rightHead;
	private ImageView rankImage;
	private ImageView iv_logo;
	private TextView mine_level;
	private ProgressBar expprogress;
	TaskStatusResult result;
	double maxExp;
	/**
	 * Experience needed for each level, filled in onActivityCreated as i³ + 2i (0, 3, 12, 33, 72,
	 * …), so bindUserInfo must not run before that.
	 */
	private int fixedexp[]=new int[40];//升级经验
	private int expNew;
	/**
	 * Percentage of maxExp shown on the progress bar, which onCreateView caps at 100.
	 */
	private int overexp;
	private int level;//等级
	private TextView tv_progress;
	private SignDialog mdialog;
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The bar's maximum of 100 matches overexp, which is a percentage rather than a raw
        // experience count.
        View rootView = inflater.inflate(R.layout.right_main, container, false);
        expprogress = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		expprogress.setMax(100);
		tv_progress = (TextView) rootView.findViewById(R.id.tv_progress);
		return rootView;
    }
	
	/**
	 * Static, so callers can update the score without holding the fragment; before
	 * onActivityCreated assigns mine_coinNum the call throws, and the exception is caught and
	 * printed.
	 */
	public static void setUserScore(String score){
		try {
			mine_coinNum.setText(score);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Fills every profile view from one UserInfo, then loads the portrait from local storage or
     * the network; the views and fixedexp must already be set, and the rank and exp strings must
     * parse as ints.
     */
    protected void bindUserInfo(UserInfo userInfo) {
		userIdForHideFunction = userInfo.getUser_id();
		mine_id.setText(userInfo.getUsername());// 用户名称
		mine_coinNum.setText(userInfo.getScore());// 用户分数

		// 会员的显示规则
		String free_date = userInfo.getSee_answer_free_date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The yyyy-MM-dd pattern makes plain string comparison match date order, which the default
		// branch relies on; a null free_date throws because Java switches on a String.
		String currentTime = sdf.format(new Date());

		// 判断会员时间是否过期
		switch (free_date) {
		// 永久会员
		case "2038-01-01":// 永久会员
			// The fixed 2038-01-01 date means a permanent member and gets its own badge, while
			// 0000-00-00 means no membership.
			vip_icon.setVisibility(View.VISIBLE);
			vip_icon.setImageResource(R.drawable.personal_center_member_yongjiu);
			mine_id.setTextColor(Color.RED);
			break;
		case "0000-00-00":
			vip_icon.setVisibility(View.GONE);
			break;
		default:
			// A date before today hides the badge; a date equal to today or later still counts as
			// a paid member.
			if (free_date.compareTo(currentTime) < 0) {
				vip_icon.setVisibility(View.GONE);
			} else {
				vip_icon.setVisibility(View.VISIBLE);
				vip_icon.setImageResource(R.drawable.personal_center_member_fufei);
				mine_id.setTextColor(Color.RED);
			}
			break;
		}
		
		// Positive change means the user moved up: last 120 and now 100 gives 20 with the up
		// arrow, while the reverse gives −20, shown as 20 with the down arrow.
		int lastRank = Integer.parseInt(userInfo.getLastrank());
		int myRank = Integer.parseInt(userInfo.getMy_rank());
		int rank_change = lastRank - myRank;
		Log.v(TAG,lastRank+"--"+myRank+"--"+rank_change);
		
		rankImage.setVisibility(View.VISIBLE);
		if(rank_change < 0){
			try {
				rankImage.setImageDrawable(getResources().getDrawable(R.drawable.rank_down));
			} catch (Exception e) {
				e.printStackTrace();
			}
			rank_change = rank_change*(-1);
		}else if(rank_change > 0){
			try {
				rankImage.setImageDrawable(getResources().getDrawable(R.drawable.rank_up));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			rankImage.setVisibility(View.INVISIBLE);
		}
		mine_rank.setText(userInfo.getMy_rank());
		// Large moves are capped in the text, and no move leaves the text empty with the arrow
		// invisible.
		if(rank_change > 9999){
			mine_rank_change.setText("9999+");
		}else if(rank_change == 0){
			mine_rank_change.setText("");
		}else mine_rank_change.setText(rank_change+"");
			// Level is the index i where fixedexp[i] ≤ exp < fixedexp[i+1]; for exp 40 the bounds
			// 33 and 72 give level 3.
			expNew =Integer.parseInt(userInfo.getExp());
			int iexp =Integer.parseInt(userInfo.getExp());
			int l=0;
			for(int i=0;i<fixedexp.length;i++){
				try {
					// At the last index, fixedexp[i+1] is out of range; the catch then assigns the
					// top level when exp has reached its threshold.
					if(iexp>=fixedexp[i]&&iexp<fixedexp[i+1]){
						l=i;
						level = l;
					}
				} catch (Exception e) {
					// 超出最高等级的经验
					if(iexp>=fixedexp[i]){
						l=i;
						level = l;
					}
					e.printStackTrace();
				}
			}
			// Equals fixedexp[level+1], the next level's threshold: level 3 gives 4³ + 8 = 72, so
			// exp 40 shows "40/72" and progress (int)(40/72·100) = 55.
			maxExp=Math.pow(level+1, 3)+(level+1)*2;
			overexp=(int)((iexp/maxExp)*100);
		mine_level.setText("Lv "+level);
			tv_progress.setText(expNew+"/"+(int)maxExp);
		expprogress.setProgress(overexp);
		
		Log.v(TAG+",portrait id", userInfo.getImage_id());
		// The bracketed token is replaced by the user's image id to form the download address.
		String portrait_url = "https://www.quizapp.example/data/uploaded-files/big/【image_id】.jpg";
		portrait_url = StringUtils.replace(portrait_url, "【image_id】",
				userInfo.getImage_id());
		Log.v(TAG, portrait_url);
		// dir
		String dirAbsolutePath = ConstantsValue.user_portrait_local_path;
		dirAbsolutePath = StringUtils.replace(dirAbsolutePath, "【user_id】",
				userInfo.getUser_id());
		// The user id fills the directory template and also names the file, so each user has one
		// cached portrait.
		final String portrait_local_path = dirAbsolutePath
				.concat(userInfo.getUser_id()).concat(".jpg");
		File dir = new File(dirAbsolutePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		File portrait_file = new File(portrait_local_path);
		// Only a non-empty cached file counts; an empty one is downloaded again over the same
		// path.
		if (portrait_file.exists() && portrait_file.length() > 0) {
			Log.v(TAG + ",用户头像存在", portrait_file.getName());
			Message msg = Message.obtain();
			msg.what = GET_USER_PORTRAIT_OK;
			msg.obj = portrait_file;
			rightFragmentHandler.sendMessage(msg);
		} else {
			Log.v(TAG, portrait_file.getName() + ",用户头像不存在");
			HttpUtils http = new HttpUtils();
			// The xUtils callbacks post to rightFragmentHandler rather than setting the image
			// directly, so the view update happens on the handler's thread.
			http.download(portrait_url, portrait_local_path,
					new RequestCallBack<File>() {
						@Override
						public void onSuccess(ResponseInfo<File> responseInfo) {
							Message msg = Message.obtain();
							msg.what = GET_USER_PORTRAIT_OK;
							msg.obj = responseInfo.result;
							rightFragmentHandler.sendMessage(msg);
						}

						@Override
						public void onFailure(HttpException e, String msg) {
							rightFragmentHandler
									.sendEmptyMessage(GET_USER_PORTRAIT_ERROR);
						}
					});
		}
	}
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the fragment; background work reaches the views only through these messages.
     */
    public Handler rightFragmentHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BIND_RIGHT_USER_INFO:
				Log.v(TAG, "BIND_RIGHT_USER_INFO");
				UserInfo userInfo = (UserInfo) msg.obj;
				bindUserInfo(userInfo);
				break;
				// msg.obj must be the portrait File, either the cached file or the download
				// result.
				case GET_USER_PORTRAIT_OK:
					File portraitFile = (File) msg.obj;

					Bitmap bitmap = BitmapFactory.decodeFile(portraitFile
							.getAbsolutePath());
					rightHead.setImageBitmap(bitmap);
					break;
				// Both group outcomes record the result in GloalValue.HAS_JOINED and open the same
				// screen; the check on getActivity() skips navigation once the fragment is
				// detached.
				case NO_JOIN_ANY_GROUP:// 没有加入任何小组
					GloalValue.HAS_JOINED = false;
					if (getActivity() == null) break;
					Intent intent_join = new Intent();
					intent_join.setClass(getActivity(),
							GroupActivity.class);
					startActivity(intent_join);
					break;
				case JOINED_SOME_GROUP:// 加入了小组
					GloalValue.HAS_JOINED = true;
					if (getActivity() == null) break;
					Intent intent_joined = new Intent();
					intent_joined.setClass(getActivity(),
							GroupActivity.class);
					startActivity(intent_joined);
					break;

			default:
				break;
			}
		}
    	
    };
	/**
	 * 传递值方法
	 */
	private Handler handler = new Handler() {
		// Separate from rightFragmentHandler: code 2 logs msg.obj and code 3 closes the sign
		// dialog.
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
			}else if(msg.what==2){
				try {
		         System.out.println("---xx----->" + msg.obj);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(msg.what==3){
				// mdialog is created in onActivityCreated, so code 3 must not arrive before that.
				mdialog.dismiss();
			}
		}

	};
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must come before any bindUserInfo call, since the level search reads this table.
		for(int i=0;i<fixedexp.length;i++){
			fixedexp[i]=(int)(Math.pow(i, 3)+(i*2));
		}
		for(int i : fixedexp){
			System.out.print(i+",");
		}
		// Looked up through the activity's view hierarchy rather than rootView, so these ids must
		// be reachable from the host activity.
		mine_id = (TextView) getActivity().findViewById(R.id.mine_id);
		mine_coinNum = (TextView) getActivity().findViewById(R.id.mine_coinNum);
		mine_rank = (TextView) getActivity().findViewById(R.id.mine_rank);
		mine_rank_change = (TextView) getActivity().findViewById(R.id.mine_rank_change);
		mine_level = (TextView) getActivity().findViewById(R.id.mine_level);
		myData = (LinearLayout)getActivity().findViewById(R.id.ll_my_data);
		favoriteFolder = (LinearLayout)getActivity().findViewById(R.id.ll_favorite_folder);
		store = (LinearLayout)getActivity().findViewById(R.id.ll_store);
		settings = (LinearLayout)getActivity().findViewById(R.id.ll_settings);
		group = (LinearLayout)getActivity().findViewById(R.id.ll_group);
		task = (LinearLayout) getActivity().findViewById(R.id.ll_task);
		vip_icon = (ImageView)getActivity().findViewById(R.id.vip_icon);
		rightHead = (ImageView) getActivity().findViewById(R.id.iv_head);
		rankImage = (ImageView) getActivity().findViewById(R.id.img_rank);
		iv_logo = (ImageView) getActivity().findViewById(R.id.iv_logo);

		rightHead.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("you click iv_head");
				Intent i = new Intent();
				i.setClass(getActivity(), PersonActivity.class);
				startActivity(i);
			}
		});
		// Kept in a field so the private handler's code 3 can dismiss it later.
		mdialog = new SignDialog(getActivity());
		userIDForPersonInfo = user.getUid();
		myData.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CheckNetwork.MyCheckNetworkState(getActivity())) {
					Intent i = new Intent();
					i.setClass(getActivity(), MyDataActivity.class);
					startActivity(i);
				} else
					Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_LONG).show();
			}
		});
		task.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CheckNetwork.MyCheckNetworkState(getActivity())) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), TaskActivity.class);
					startActivity(intent);
				} else
					Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_LONG).show();
			}
		});
		
		favoriteFolder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CheckNetwork.MyCheckNetworkState(getActivity())) {
					// The host activity must be a MainActivityForCollection, otherwise this cast
					// throws.
					String tag = ((MainActivityForCollection) (android.app.Activity) getActivity()).getTag();
					Log.d("DEBUGTAG", "tag is:" + tag);
					Intent i = new Intent();
					i.setClass(getActivity(), CollectionActivity.class);
					startActivity(i);
				} else
					Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_LONG).show();
			}
		});
		
		store.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 网络检测判断
				if (CheckNetwork.MyCheckNetworkState(getActivity())) {
					Intent i = new Intent();
					i.setClass(getActivity(), BuyVIPActivity.class);
					startActivity(i);
				} else
					Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_LONG).show();
			}
		});
		
		settings.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(getActivity(), SettingsActivity.class);
				startActivity(i);
			}

		});
		group.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CheckNetwork.MyCheckNetworkState(getActivity())) {
					Intent i = new Intent();
					i.setClass(getActivity(), ConversationActivity.class);
					// The new-task flag opens the feedback conversation screen in its own task.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				} else
					Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_LONG).show();
			}
		});
		
		
		 iv_logo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.v("开启小组", AppSwitch.openGroup + "");
				if (AppSwitch.openGroup) {
					
					
					// The group list is fetched off the main thread; a null list counts as not
					// having joined any group.
					NetworkTools.executorService.submit(new Runnable() {
						
						@Override
						public void run() {
							// 判读用户是否加入小组要用TreeMap<String,MyGroupInfo>
							TreeMap<String, MyGroupInfo> list = GroupUtils.getGroupList(1, 10);
							if (list == null) {
								rightFragmentHandler
										.sendEmptyMessage(NO_JOIN_ANY_GROUP);
							} else {
								rightFragmentHandler.sendEmptyMessage(JOINED_SOME_GROUP);
							}
						}
					});
					
	
				} else {
					boolean isHideFunctionUser = "710470".equals(userIdForHideFunction);
				}
			}
		});
	
	}
	
	/**
	 * Holds the last three call times, oldest first.
	 */
	long[] mHits = new long[3];
	private String userIDForPersonInfo;
	private String userIdForHideFunction;
	/**
	 * 双击事件
	 */
	@SuppressWarnings("static-access")
	public void doubleClick(){
		// Shifting left drops the oldest time and appends the newest, so the dialog opens only
		// when three calls fall within 500 ms.
		System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
		mHits[mHits.length - 1] = SystemClock.uptimeMillis();
		if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
			 showEnterPwdDialog();
		} 
	}
	
	/**
	 * 双击弹出来的dialog
	 */
	private void showEnterPwdDialog(){
		// The buttons are looked up on the inflated dialog view, because their ids are not in the
		// fragment's layout.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View dialogView = View.inflate(getActivity(), R.layout.dialog_enter_pwd, null);
		builder.setView(dialogView);
		final AlertDialog dialog = builder.create();
		dialog.show();
		Button bt_ok = (Button) dialogView.findViewById(R.id.bt_ok);
		Button bt_cancel = (Button) dialogView.findViewById(R.id.bt_cancel);
		final EditText et_enter_pwd = (EditText) dialogView.findViewById(R.id.et_enter_pwd);
		bt_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		bt_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String pwd = et_enter_pwd.getText().toString().trim();
				if(TextUtils.isEmpty(pwd)){
					Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
				}else{
					// Only the exact fixed password turns on both AppSwitch flags; any other
					// non-empty input leaves them unchanged and shows an error.
					if("UNLOCK_PASSWORD_PLACEHOLDER".equals(pwd)){
						AppSwitch.allSwitch = true;
						AppSwitch.openSeachPro = true;
						dialog.dismiss();
						Toast.makeText(getActivity(), "功能开启成功", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(getActivity(), "密码不正确", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
	}
	

	
	public void hideMenu(RightHideMenu right) {
		
	}

	
	public interface RightHideMenu{
		/**
		 * 隐藏菜单接口回调
		 */
		public void callBackMenu();
	}
	
	/**
	 * Posts code 1 to the private handler, whose branch for 1 has no body.
	 */
	public void update() {
		Message msg = handler.obtainMessage();
		msg.what = 1;
		handler.sendMessage(msg);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		String id = "MainScreen"; // 友盟，记录页面统计
		// Umeng page tracking: each onPageStart here is matched by onPageEnd with the same id in
		// onPause.
		MobclickAgent.onPageStart(id);
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
		String id = "MainScreen"; // 友盟 
		// The id must equal the one passed to onPageStart for Umeng to pair the two calls.
		MobclickAgent.onPageEnd(id);
	}

}
