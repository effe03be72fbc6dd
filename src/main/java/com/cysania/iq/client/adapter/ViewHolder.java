/*
 * Caches the child views of one list row so an adapter can reuse them without finding them again.
 */
package com.cysania.iq.client.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	TextView tvGroupName;
	ImageView ivTopicImg1;
	ImageView ivTopicImg2;
	ImageView ivTopicImg3;
	TextView tvTopicTitle;
	TextView tvTopicTime;
	TextView tvCommentNum;
	ImageView ivComment;
	LinearLayout llPic;
}
