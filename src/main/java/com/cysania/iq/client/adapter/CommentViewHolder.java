/*
 * Holds the views of one comment row (author, floor, time, content, up to three pictures, likes
 * and a foldable reply section), so an adapter can reuse them without looking each one up again.
 */
package com.cysania.iq.client.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

/**
 * 评论视图
 */
class CommentViewHolder {
	CircularImage ivPortrait;// 头像
	ImageView ivVip;
	TextView tvCommenterName;// 回帖人
	TextView tvLayer;// 楼层
	TextView tvCommentTime;// 回帖时间

	TextView tvCommentContent;// 内容
	LinearLayout llShowImg;// 显示图片
	ImageView ivParise;// 赞
	TextView tvPariseNum;// 赞的数量
	ImageView ivReplyMe;// 回复我的
	FrameLayout flMore;//是否折叠部分
	TextView tvReplyContent;
	ImageView ivMore;// 折叠时候显示+
	TextView tvNum;// 折叠时候显示的数字

	ImageView ivPic1;
	ImageView ivPic2;
	ImageView ivPic3;
	FrameLayout flPic3;
}
