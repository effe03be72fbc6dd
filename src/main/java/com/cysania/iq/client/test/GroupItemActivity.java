/*
 * Shows a list of groups and opens a topic screen for the tapped row. The list is driven by
 * groupList: a message with what == 1 sent to the main-thread handler checks that groupList is
 * non-null and then attaches a new MyGroupAdapter to lv_group. The adapter reads groupList
 * directly for its row count and row contents. For each row's portrait, it builds an image path
 * from the group's image name, using characters of that name as two directory levels. A tap passes
 * only the row position to GroupTopicActivity.
 */
package com.cysania.iq.client.test;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.domain.MyGroupInfo;
import com.cysania.iq.client.domain.MyGroupTopicInfo;
import com.cysania.iq.client.group.GroupTopicActivity;
import com.cysania.iq.client.log.L;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 组列表
 */
public class GroupItemActivity extends Activity {

	/**
	 * Log tag used when getView logs the composed image path.
	 */
	public static final String TAG = "GroupItemActivity";
	
	protected static final int groupPage= 1;
	
	protected static final String PAGESIZE = "10";
	
	protected static final String TYPE = "0";
	
	private ListView lv_group;
	
	/**
	 * Prefix for every portrait path built in getView.
	 */
	private String BASIC_PATH = "http://a.quizsite.example/upload/group/small";
	
	private MyGroupAdapter adapter;
	
	public static List<MyGroupTopicInfo> groupTopicList = null;
	
	/**
	 * Read by the handler, the click listener and the adapter; getCount and getView index into it,
	 * so it must be non-null before the adapter is attached.
	 */
	private List<MyGroupInfo> groupList = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_list);
		
		lv_group = (ListView) findViewById(R.id.lv_group);
		
		// Work submitted here runs on the shared executor's thread, not the UI thread, so it must
		// not touch lv_group directly.
		NetworkTools.executorService.submit(new Runnable(){
			@Override
			public void run() {
			}
		});
		
		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				MyGroupInfo mg = groupList.get(position);
				Intent intent = new Intent(GroupItemActivity.this, GroupTopicActivity.class);
				// The receiving activity gets only the list position under "groupPosition", not
				// the MyGroupInfo object.
				intent.putExtra("groupPosition", position);
				startActivity(intent);
			}
		});
	}

	/**
	 * Created with no Looper argument during activity construction, so it binds to the main thread
	 * and handleMessage may update lv_group.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1: 
				System.out.println("执行完下载");
				// Stops before the adapter is created, so getCount never runs against a null list
				// from this path.
				if(null == groupList) {
					System.out.println("groupList==null");
					break;
				}
				// An empty but non-null list makes get(0) throw IndexOutOfBoundsException before
				// the adapter is set.
				String name = groupList.get(0).getGroupName();
				System.out.println("name::" + name);
				adapter = new MyGroupAdapter();
				lv_group.setAdapter(adapter);
			// Case 1 falls through to here, which only breaks.
			default:
				break;
			}
		}
		
	};
	
	class MyGroupAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return groupList.size();
		}

		@Override
		public Object getItem(int position) {
			// Every row reports a null item and id 0; rows are rendered from groupList by position
			// instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A fresh holder is built each call, but for a recycled view it is replaced by the one
			// stored in the view's tag.
			ViewHolder holder = new ViewHolder();
			if(convertView == null) {
				convertView = View.inflate(GroupItemActivity.this, R.layout.group_item_view, null);
				holder.tv = (TextView) convertView.findViewById(R.id.tv_group_name);
				holder.civ = (CircleImageView) convertView.findViewById(R.id.iv_group_portrait);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			MyGroupInfo mg = groupList.get(position);
			holder.tv.setText(mg.getGroupName());
			
			String imgUrl = mg.getGroupImgUrl();
			
		      // For imgUrl "ab12cd34.jpg" the two pieces are "12" and "cd", giving
		      // BASIC_PATH/12/cd/ab12cd34.jpg; a name shorter than six characters throws
		      // StringIndexOutOfBoundsException.
		      CharSequence subseq1 = imgUrl.subSequence(2, 4);
		      CharSequence subseq2 = imgUrl.subSequence(4, 6);
		      Log.i(TAG, "subSequence:" + BASIC_PATH + "/" + subseq1
	              + "/" + subseq2 + "/" + imgUrl);
		      
		      // 用groupImgUrl的第3-4位和第5-6位字符作为两级子目录
		      String path = BASIC_PATH + "/" + subseq1
	              + "/" + subseq2 + "/" + imgUrl;
		      
		      /* 图片在服务器上的路径 */
		      L.v(path);
				holder.civ.setImageURI(Uri.parse(path));
			return convertView;
		}
	
		class ViewHolder {
			TextView tv;
			CircleImageView civ;
		}
	}

}
