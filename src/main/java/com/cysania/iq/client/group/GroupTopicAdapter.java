/*
 * Turns each MyGroupTopicInfo in the list it is given into a group_topic_item_view2 row with
 * title, author, formatted last reply time, like and comment counts, and markers for pinned,
 * featured, reward and picture. The constructor keeps the caller's list itself, so callers change
 * that list and call notifyDataSetChanged to refresh the rows; getCount reports 0 while the list
 * is null.
 */
package com.cysania.iq.client.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.MyGroupTopicInfo;
import com.cysania.iq.client.utils.Format;

import java.util.List;

/**
 * 小组内的话题列表使用的适配器
 */
public class GroupTopicAdapter extends BaseAdapter {

	private List<MyGroupTopicInfo> groupTopicList;
	private Context ctx;
	/**
	 * The item bound by the latest getView call.
	 */
	private MyGroupTopicInfo topicInfo;

	public GroupTopicAdapter(List<MyGroupTopicInfo> groupTopicList, Context ctx) {
		this.groupTopicList = groupTopicList;
		this.ctx = ctx;

	}

	@Override
	public int getCount() {
		return groupTopicList != null ? groupTopicList.size() : 0;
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
		// A row is inflated only when no recycled view is passed in, and its child views are
		// cached in a ViewHolder tag that recycled rows reuse.
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.group_topic_item_view2,
					null);
			holder.tv_group_topic_name = (TextView) convertView
					.findViewById(R.id.tv_group_topic_name);
			holder.tv_group_topic_author = (TextView) convertView
					.findViewById(R.id.tv_group_topic_author);
			holder.tv_gt_lastreply_time = (TextView) convertView
					.findViewById(R.id.tv_gt_lastreply_time);
			holder.tv_group_topic_like = (TextView) convertView
					.findViewById(R.id.tv_group_topic_like);
			holder.tv_group_topic_comment = (TextView) convertView
					.findViewById(R.id.tv_group_topic_comment);
			holder.tv_topic_jing = (TextView) convertView
					.findViewById(R.id.tv_topic_jing);

			holder.tv_topic_xueshi = (TextView) convertView
					.findViewById(R.id.tv_topic_xueshi);
			holder.iv_top_image = (ImageView) convertView
					.findViewById(R.id.iv_top_image);
			holder.iv_is_image = (ImageView) convertView
					.findViewById(R.id.iv_is_image);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// position is below getCount, so the list is non-null here.
		topicInfo = groupTopicList.get(position);
		holder.tv_group_topic_name.setText(topicInfo.getGt_title());
		holder.tv_group_topic_author.setText(topicInfo.getGt_author_name());
		String time = topicInfo.getGroupLastReplyTime();
		
		holder.tv_gt_lastreply_time.setText(Format.formatReplayDate(time));
		holder.tv_group_topic_like.setText(topicInfo.getGt_like_num());
		holder.tv_group_topic_comment.setText(topicInfo.getGt_comment_num());

		String status = topicInfo.getGt_status();//2为置顶
		String isgood = topicInfo.getGt_isgood();//1为精华
		String reward = topicInfo.getGt_reward();//0为无奖励
		String pic = topicInfo.getPic();//为null时无图片
		// Each marker sets both VISIBLE and GONE, because a recycled row keeps the visibility it
		// had for its previous item; status, isgood and reward must be non-null since equals is
		// called on them.
		if (status.equals("2")) {
			holder.iv_top_image.setVisibility(View.VISIBLE);
		} else {
			holder.iv_top_image.setVisibility(View.GONE);
		}
		if (isgood.equals("1")) {
			holder.tv_topic_jing.setVisibility(View.VISIBLE);
		} else {
			holder.tv_topic_jing.setVisibility(View.GONE);
		}
		if (!reward.equals("0")) {
			holder.tv_topic_xueshi.setVisibility(View.VISIBLE);
			// Example: reward "5" shows "[+5]", while "0" hides the label.
			holder.tv_topic_xueshi.setText("[+" + reward + "]");
		} else {
			holder.tv_topic_xueshi.setVisibility(View.GONE);
		}
		if (pic != null) {
			holder.iv_is_image.setVisibility(View.VISIBLE);
		} else {
			holder.iv_is_image.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_group_topic_name;
		ImageView iv_top_image;
		TextView tv_group_topic_author;
		TextView tv_gt_lastreply_time;
		TextView tv_group_topic_comment;
		TextView tv_group_topic_like;
		TextView tv_topic_jing;
		TextView tv_topic_xueshi;
		ImageView iv_is_image;

	}

}
