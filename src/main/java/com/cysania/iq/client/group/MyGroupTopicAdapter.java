/*
 * Feeds a list view with group topics, one row per entry in the supplied list, showing title,
 * author, a last-reply age, like count and comment count. getView inflates the row layout only
 * when no recycled view is passed in, caches its five text views in a ViewHolder stored as the
 * view's tag, and on later calls pulls that holder back from the tag. The last-reply timestamp is
 * parsed as "yyyy-MM-dd HH:mm:ss" and turned into an elapsed-time label, or into the bare date
 * once it is ten days old or more.
 */
package com.cysania.iq.client.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.MyGroupTopicInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyGroupTopicAdapter extends BaseAdapter {

	private List<MyGroupTopicInfo> groupTopicList;
	private Context ctx;
	private MyGroupTopicInfo topicInfo;

	public MyGroupTopicAdapter(List<MyGroupTopicInfo> groupTopicList,
			Context ctx) {
		System.out.println("-----抽取出来的Adapter----");
		this.groupTopicList = groupTopicList;
		this.ctx = ctx;
	}

	public int getCount() {
		return groupTopicList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View converView, ViewGroup parent) {

		// A fresh holder is built on every call, but on the recycled path it is replaced by the
		// one already tagged on the view.
		ViewHolder holder = new ViewHolder();

		if (converView == null) {
			converView = View.inflate(ctx, R.layout.group_topic_item_view,
					null);
			holder.tv_group_topic_name = (TextView) converView
					.findViewById(R.id.tv_group_topic_name);
			holder.tv_group_topic_author = (TextView) converView
					.findViewById(R.id.tv_group_topic_author);
			holder.tv_gt_lastreply_time = (TextView) converView
					.findViewById(R.id.tv_gt_lastreply_time);
			holder.tv_group_topic_like = (TextView) converView
					.findViewById(R.id.tv_group_topic_like);
			holder.tv_group_topic_comment = (TextView) converView
					.findViewById(R.id.tv_group_topic_comment);

			converView.setTag(holder);
		} else {
			holder = (ViewHolder) converView.getTag();
		}
		// topicInfo is a field overwritten on each call, so it only holds the row most recently
		// bound.
		topicInfo = groupTopicList.get(position);
		holder.tv_group_topic_name.setText(topicInfo.getGt_title());
		holder.tv_group_topic_author.setText(topicInfo.getGt_author_name());
		String c_time = topicInfo.getGroupLastReplyTime();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date1 = sdf.parse(c_time);
			long time = date1.getTime();
			long timeMillis = System.currentTimeMillis();
			// Whole seconds since the last reply. For a reply 7200 s ago, dx/60 is 120, which is
			// not under 60, and dx/60/60 is 2, which is under 24, so the label is "2" plus the
			// hours suffix.
			long dx = (timeMillis-time)/1000;
			if (dx < 60) {
				holder.tv_gt_lastreply_time.setText(dx + "秒前");
			}else if(dx/60 < 60 ){
				holder.tv_gt_lastreply_time.setText(dx/60 + "分钟前");
			}else if(dx/60/60 < 24 ){
				holder.tv_gt_lastreply_time.setText(dx/60/60 + "小时前");
			}else if(dx/60/60/24 < 10){
				holder.tv_gt_lastreply_time.setText(dx/60/60/24 + "天前");
			}else{
				// With ten days or more, this shows the text before the first space, which is the
				// yyyy-MM-dd part of the stored timestamp.
				holder.tv_gt_lastreply_time.setText(c_time.split(" ")[0]);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.tv_group_topic_like.setText(topicInfo.getGt_like_num());
		holder.tv_group_topic_comment.setText(topicInfo.getGt_comment_num());
		return converView;
	}

	/**
	 * Inner holder for the row's views, kept on the row as its tag so findViewById runs once per
	 * inflated row.
	 */
	class ViewHolder {
		TextView tv_group_topic_name;
		TextView tv_group_topic_author;
		TextView tv_gt_lastreply_time;
		TextView tv_group_topic_like;
		TextView tv_group_topic_comment;
	}
}
