package com.cysania.iq.client.base.impl;

import android.view.View;
import android.widget.AdapterView;

import app.dialog.DialogHelper;

/**
 * 长按“我的题目”列表里的一行（mode 1：审核不通过的题）：弹出只有“删除”一项的菜单，
 * 点它由 DialogActionListener（mode 1）删题，之后重新加载这一页。
 */
public final class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {

	public final MyQuestionsPage page;
	public final int mode;

	public ItemLongClickHandler(MyQuestionsPage page, int mode) {
		this.page = page;
		this.mode = mode;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表脚（加载更多）不算题目
		if (page.questions == null || position >= page.questions.size()) {
			return false;
		}
		DialogHelper.showListDialog(page.context, "null", "删除", null, position);
		return true;
	}
}
