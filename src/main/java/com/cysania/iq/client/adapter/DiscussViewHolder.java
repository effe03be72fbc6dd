/*
 * Caches the child views of one comment-or-reply row under a topic so an adapter can rebind
 * recycled rows without repeated findViewById lookups; the fields are package-private for adapters
 * in this package.
 */
package com.cysania.iq.client.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

/** 主题下的评论,回复 */
 class DiscussViewHolder {
		TextView tvCommenterName;
		TextView tvCommentTime;
		TextView tvCommentContent;
		TextView tvReplyContent;
		TextView tvNum;
		TextView tvPariseNum;
		ImageView ivReplyMe;//回复按钮
		ImageView ivParise;//点赞按钮
		ImageView ivPic1;
		ImageView ivPic2;
		ImageView ivPic3;
		FrameLayout flPic3;
		ImageView ivMore;
		CircularImage ivPortrait;
		LinearLayout llShowImg;
		TextView tvLayer;
		ImageView ivVip;
		ImageView ivOtf;
	}
