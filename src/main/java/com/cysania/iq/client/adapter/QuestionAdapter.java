/*
 * Binds a JSONArray of clue entries to rows inflated from list_item_clue_answer, reusing
 * convertView when the list passes one. Each row shows the entry's context string and a status
 * text chosen by comparing the answer field with "0", "1", "2", "3" and "-1". Any other value
 * leaves the status blank.
 */
package com.cysania.iq.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;

/**
 * 益智题下面的提示/答案列表：每行是一条提示（context）和它的状态（answer：0 待审核，1 已采纳，2 未采纳，3 已删除，-1 已屏蔽）。
 * items 为 null 时列表为空。
 */
public class QuestionAdapter extends BaseAdapter {

	private Context context;
	private JSONArray items;

	public QuestionAdapter(Context context, JSONArray items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// With null items getCount is 0, so the list asks for no position here.
		return items.getJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_clue_answer, null);
		}
		TextView contextView = (TextView) convertView.findViewById(R.id.tv_clue_info);
		TextView statusView = (TextView) convertView.findViewById(R.id.tv_status);
		JSONObject item = items.getJSONObject(position);
		contextView.setText(item.getString("context"));
		String answer = item.getString("answer");
		// TextUtils.equals accepts null, so an entry without an answer field falls through to the
		// blank status instead of throwing.
		if (TextUtils.equals("0", answer)) {
			statusView.setText(R.string.str_1619);
		} else if (TextUtils.equals("1", answer)) {
			statusView.setText(R.string.str_1620);
		} else if (TextUtils.equals("2", answer)) {
			statusView.setText(R.string.str_1621);
		} else if (TextUtils.equals("3", answer)) {
			statusView.setText(R.string.str_1622);
		} else if (TextUtils.equals("-1", answer)) {
			statusView.setText(R.string.str_1623);
		} else {
			statusView.setText("");
		}
		return convertView;
	}
}
