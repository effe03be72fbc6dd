/*
 * Shows a grid of groups loaded from the first page of a group listing, and opens a group's topics
 * when a cell is tapped. onCreate tints the bars, wires both back controls and shows a loading
 * dialog. It then starts loadData and builds the list pool and the adapter over it. loadData runs
 * getGroupByPage on the NetworkTools executor: the JSON comes from the server when a connection
 * exists, or from the local cache otherwise, and is parsed into a GoodGroupBean. The result
 * reaches the UI-thread handler as messages. First comes a dialog dismissal, then either BIND_UI,
 * which appends the groups and refreshes the grid, or a toast.
 */
package com.cysania.iq.client.group;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.cysania.iq.client.R;
import com.cysania.iq.client.cache.CacheManager;
import com.cysania.iq.client.common.CheckNetwork;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.domain.GoodGroupBean;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GoodGroupActivity extends FragmentActivity {
	// 控件
	private GridView  grid_main;
	/**
	 * Created by showWaitDialog and closed by DISMISS_DIALOG messages from the loading task.
	 */
	private Dialog dlgLoading;
	// 变量
	//服务器返回json格式
	private final String REQUESR_URL = "http://www.quizsite.example/group/findgroup?p=1&";
	private ImageView ivPic;
	private TextView backTv;
	private ImageView backImg;

	// 数据池
	private List<GoodGroup> goodGroupPool;

	// adapter
	private MyGridAdapter adapter;
	private String userId;

	// ///////////////开始枚举////////////////
	private final int BIND_UI = 0;
	private final int RELOAD_UI = 1;
	private final int DISMISS_DIALOG = 2;
	private final int MAKETOAST = 4;
	private final int TOPIC_PIC = 5;

	// ///////////////结束枚举////////////////

	// ////////////////开始UI方法////////////////

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// RELOAD_UI has no break. It empties the pool and then falls into BIND_UI, which
			// appends the groups from msg.obj, so the list is replaced rather than extended.
			case RELOAD_UI:
				goodGroupPool.clear();
				adapter.notifyDataSetChanged();
			case BIND_UI:
				Log.d("handleMessage@CollectionActivity", "msg handle begin");
				GoodGroupBean bean = (GoodGroupBean) msg.obj;
				for (GoodGroup topic : bean.getGroups()) {
					System.out.println("--->topic:"+topic);
					goodGroupPool.add(topic);
				}
				// Passes the same list the adapter already holds, so only notifyDataSetChanged
				// makes the grid redraw.
				adapter.changeData(goodGroupPool);
				adapter.notifyDataSetChanged();
				break;

			case DISMISS_DIALOG:
				dlgLoading.dismiss();
				break;

			case MAKETOAST:
				String text = (String) msg.obj;
				Toast.makeText(GoodGroupActivity.this, text, Toast.LENGTH_SHORT)
						.show();
				break;

			case TOPIC_PIC:
				// Sets the drawable on ivPic, which points only at the image view of the cell
				// generateView built last.
				ivPic.setImageDrawable((Drawable) msg.obj);
				Log.d("SET_PIC", "OK");
			}
		}
	};
	private Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_good_group);
		//状态栏半透明。target 19+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

			SystemBarTintManager tintManager = new SystemBarTintManager(this); 
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.bar_background);//通知栏所需颜色
		}
		
		backImg = (ImageView) findViewById(R.id.register_back);
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		backTv = (TextView) findViewById(R.id.tv_back);
		backTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

			// Loading starts before the pool and adapter exist. This works because the handler's
			// messages are processed on this UI thread, and only after onCreate returns.
			showWaitDialog();
			loadData();
			
			grid_main = (GridView) findViewById(R.id.gv_group);
			goodGroupPool = new ArrayList<GoodGroup>();
			adapter = new MyGridAdapter(context,goodGroupPool);
			grid_main.setAdapter(adapter);

	}

	// 显示progress dialog
	private void showWaitDialog() {
		// Kept in dlgLoading so the background task can close it with a DISMISS_DIALOG message.
		dlgLoading = createLoadingDialog(this, "正在加载中");
		dlgLoading.show();
	}
	/**
	 * 创建加载对话框
	 * 
	 * @param context
	 * @param msg
	 * @return
	 */
	private Dialog createLoadingDialog(Context context, String msg) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.drawable.anim_loading);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);// 设置加载信息

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		// The back key may close the dialog early. A later DISMISS_DIALOG then dismisses a dialog
		// that is no longer showing, which has no effect.
		loadingDialog.setCancelable(true);// 可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;
	}
	
	/**
	 * Builds a fresh cell for each call, showing the group's name, its member count and a picture
	 * loaded by Picasso. Tapping the cell opens GroupTopicActivity with the group's id as the g_id
	 * extra.
	 */
	private View generateView(final GoodGroup goodGroup){
		View layout=getLayoutInflater().inflate(R.layout.grid_item, null);
		TextView tvGroupName=(TextView)layout.findViewById(R.id.tv_title);
		TextView tvJoinNum=(TextView)layout.findViewById(R.id.tv_join_num);
		// Overwrites the shared ivPic field on every call, so it ends up holding the last cell
		// built.
		ivPic=(ImageView)layout.findViewById(R.id.iv_group_pic);
		
		tvGroupName.setText(goodGroup.getName());
		tvJoinNum.setText("成员:"+goodGroup.getJoin_num());
		String picUrl = addUrl(goodGroup.getPic_url());
		Picasso.with(context).load(picUrl).into(ivPic);
		
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(GoodGroupActivity.this, GroupTopicActivity.class);
				intent.putExtra("g_id", goodGroup.getId());
				startActivity(intent);
			}
		});
		return layout;
	}
	
	
	private String addUrl(String substring) {
		// Example: a pic_url of "ab1234.jpg" gives .../small/12/34/ab1234.jpg, with characters 2-3
		// and 4-5 used as two folder names. A null value, or one shorter than six characters,
		// throws before any URL is built.
		String url = "http://a.quizsite.example/upload/group/small/"+substring.substring(2, 4)+"/"+substring.substring(4, 6)+"/"+substring;
		System.out.println("头像地址"+url);
		return url;
	}
	private void loadData() {
		// 访问服务器获得json数据，然后解析json为一个对象，发送到ui线程显示
		Runnable run = new Runnable() {
			@Override
			public void run() {
				GoodGroupBean bean = null;
				try {
					// Any exception thrown here, including an IOException from the request, leaves
					// bean null, so the failure branch below runs.
					bean = getGroupByPage("1");
				} catch (Exception e) {
					e.printStackTrace();
					Log.d("DEBUGTAG", "error occor");
				}
				// The dialog is dismissed on both paths. On failure the grid stays empty and a
				// toast message is shown.
				if (bean == null) {
					// json解析错误
					Message dmsg = new Message();
					dmsg.what = DISMISS_DIALOG;
					handler.sendMessage(dmsg);

					Message tmsg = new Message();
					tmsg.what = MAKETOAST;
					tmsg.obj = getString(R.string.str_1751);
					handler.sendMessage(tmsg);
				} else {
					Message dmsg = new Message();
					dmsg.what = DISMISS_DIALOG;
					handler.sendMessage(dmsg);

					Message msg = new Message();
					msg.what = BIND_UI;
					msg.obj = bean;
					handler.sendMessage(msg);
				}
			}
		};
		// Submitted to the shared NetworkTools executor, which keeps the request and the parsing
		// off the UI thread.
		NetworkTools.executorService.submit(run);
	}
	/**
	 * 没有网络的时候读取本地缓存数据
	 * 
	 * @param pnum
	 * @return
	 * @throws IOException
	 */
	private GoodGroupBean getGroupByPage(String pnum) throws IOException {
		// The page and pagesize=20 pairs go to NetworkTools.get together with REQUESR_URL, which
		// already contains p=1.
		ArrayList<NameValuePair> list=new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("page", pnum));
		list.add(new BasicNameValuePair("pagesize", "20"));
		String json = "";
		System.out.println("list"+list);
		// Chooses the source: the server when CheckNetwork reports a connection, otherwise the
		// JSON cached under "group_topic" for userId.
		if (CheckNetwork.MyCheckNetworkState(this)) {
			System.out.println("---有网络---"	);	
			json = NetworkTools.get(REQUESR_URL, list);	
			System.out.println("数据"+json	);	 	
		} else {
			System.out.println("---没网络，读本地---"	);	
			json = CacheManager.getjsonCache("group_topic", userId);
		}
		System.out.println("-=========-"	);	
        GoodGroupBean bean;
        try {
            // On a parse error, a DISMISS_DIALOG is posted here and null is returned. loadData
            // then posts its own dismiss and the toast, so the second dismiss finds the dialog
            // already closed.
            bean = NetworkTools.parseJsonToClass(json,new TypeToken<GoodGroupBean>(){});
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DEBUGTAG", "error happen in getProblem ByTag");

            Message dmsg = handler.obtainMessage();
            dmsg.what = DISMISS_DIALOG;
            handler.sendMessage(dmsg);
            bean = null;
        }
        return bean;
	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> item = (HashMap<String, Object>) parent
					.getItemAtPosition(position);
			// 显示所选Item的ItemText
			setTitle((String) item.get("ItemText"));
		}
	}
	/**
	 * Wraps the list reference it was given, so edits the handler makes to goodGroupPool show up
	 * after notifyDataSetChanged. Item ids are simply the positions.
	 */
	private class MyGridAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private List<GoodGroup> goodGroup;

        public MyGridAdapter(Context context,List<GoodGroup> goodGroup) {
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.goodGroup=goodGroup;
        }
        /**
         * Only swaps the reference; callers must still call notifyDataSetChanged for the grid to
         * update.
         */
        public void changeData(List<GoodGroup> goodGroup) {
            this.goodGroup=goodGroup;
        }
        public int getCount() {
            return goodGroup.size();
        }

        public Object getItem(int position) {
            return goodGroup.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        // create a new item view for each position referenced by the Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so every cell that comes into view is inflated and bound
			// anew through generateView.
			return generateView(goodGroup.get(position));
        }
    }
	
}
