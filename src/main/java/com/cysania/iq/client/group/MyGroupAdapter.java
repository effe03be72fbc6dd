/*
 * Lists the user's joined groups, one row per group with its name and portrait. Rows are inflated
 * once and reused through a ViewHolder tag. The list is used as given and must be non-null,
 * because getCount reads its size.
 */
package com.cysania.iq.client.group;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.MyGroupInfo;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

public class MyGroupAdapter extends BaseAdapter {
	private Context ctx;
	private ArrayList<MyGroupInfo> joinGroupList = null;
	private Handler groupAdapterHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	public MyGroupAdapter(Context ctx, ArrayList<MyGroupInfo> joinGroupList) {
		System.out.println("这是在另一个文件中创建");
		this.ctx = ctx;
		this.joinGroupList = joinGroupList;

	}

	@Override
	public int getCount() {
		return joinGroupList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// group_item_view is inflated only when no recycled row is passed in; otherwise the holder
		// comes from the row's tag.
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.group_item_view, null);
			holder.tv = (TextView) convertView.findViewById(R.id.tv_group_name);
			holder.siv = (SmartImageView) convertView
					.findViewById(R.id.iv_group_portrait);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyGroupInfo myGroupInfo = joinGroupList.get(position);
		holder.tv.setText(myGroupInfo.getGroupName());

		String imgUrl = myGroupInfo.getGroupImgUrl();
		// 图片按文件名第2-4位和第4-6位分目录存放
		String cs1 = imgUrl.subSequence(2, 4).toString();
		String cs2 = imgUrl.subSequence(4, 6).toString();
		imgUrl.substring(imgUrl.lastIndexOf("."));
		
		// Example: imgUrl "ab12cd.png" maps to small/12/cd/ab12cd.png, the same folder scheme
		// GroupTopicActivity uses, so names need at least six characters.
		String url = "http://a.puzzle-host.example/upload/group/small/".concat(cs1).concat("/").concat(cs2).concat("/")
				.concat(imgUrl);
		holder.siv.setImageUrl(url);

		return convertView;
	}

	class ViewHolder {
		TextView tv;
		SmartImageView siv;
	}
}
