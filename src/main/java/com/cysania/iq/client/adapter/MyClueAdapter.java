/*
 * Shows a JSON array of clue objects as rows. Each row holds the clue text from "context" and a
 * status label whose text and colors setTextView picks from the "answer" code. Tapping the clue
 * text opens the full text in a tips dialog. The array is set only in the constructor, and the
 * adapter offers no way to replace it.
 */
package com.cysania.iq.client.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.manager.DialogManager;
import com.cysania.iq.client.utils.SharedPreUtils;

public class MyClueAdapter extends BaseAdapter {

	/**
	 * Rows read their object from this array by position.
	 */
	private JSONArray jsonArray;
	private BaseActivity mActivity;

	public MyClueAdapter(BaseActivity mActivity, JSONArray jsonArray) {
		this.mActivity = mActivity;
		this.jsonArray = jsonArray;
	}

	@Override
	public int getCount() {

		// A null array gives zero rows.
		return jsonArray == null ? 0 : jsonArray.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the JSON object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// The first bind inflates the row and caches its views in the tag; recycled views reuse
		// them.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.item_my_clue, null);
			holder.tvClueInfo = (TextView) convertView
					.findViewById(R.id.tv_clue_info);
			holder.tvStatus = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.flRoot = (FrameLayout) convertView
					.findViewById(R.id.fl_root);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The row background is replaced only in night mode; otherwise the layout's own background
		// is left as it is.
		if (SharedPreUtils.getNightMode()) {
			holder.flRoot.setBackgroundResource(R.drawable.bg_btn_press);
		}
		JSONObject jsonObject = jsonArray.getJSONObject(position);
		final String clueText = jsonObject.getString("context");
		// "answer" holds a status code such as "0" or "-1", not answer text, and goes straight to
		// setTextView.
		String status = jsonObject.getString("answer");

		holder.tvClueInfo.setText(clueText);
		// The listener is set on every bind so it captures this row's text, not that of the row
		// the view last showed.
		holder.tvClueInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogManager.showTips(mActivity, clueText);
			}
		});
		setTextView(status, holder.tvStatus);
		return convertView;
	}

	/**
	 * Maps the status code to a label with white text. "1" gets the app_title background, "-1"
	 * red, and "0", "2" and "3" dark backgrounds. For example, "-1" shows str_1623 on red. Any
	 * other value, null included, leaves the label as the recycled view had it.
	 */
	public void setTextView(String status, TextView tvStatus) {
		if (TextUtils.equals("0", status)) {
			tvStatus.setText(mActivity.getString(R.string.str_1619));
			tvStatus.setTextColor(mActivity.getResources()
					.getColor(R.color.white));
			tvStatus.setBackgroundColor(mActivity.getResources().getColor(
					R.color.text_black_color_26));
		} else if (TextUtils.equals("1", status)) {
			tvStatus.setText(mActivity.getString(R.string.str_1620));
			tvStatus.setTextColor(mActivity.getResources()
					.getColor(R.color.white));
			tvStatus.setBackgroundColor(mActivity.getResources().getColor(
					R.color.app_title));
		} else if (TextUtils.equals("2", status)) {
			tvStatus.setText(mActivity.getString(R.string.str_1621));
			tvStatus.setTextColor(mActivity.getResources()
					.getColor(R.color.white));
			tvStatus.setBackgroundColor(mActivity.getResources().getColor(
					R.color.text_black_color_26));
		} else if (TextUtils.equals("3", status)) {
			tvStatus.setText(mActivity.getString(R.string.str_1622));
			tvStatus.setTextColor(mActivity.getResources()
					.getColor(R.color.white));
			tvStatus.setBackgroundColor(mActivity.getResources().getColor(
					R.color.text_black_color_26));
		} else if (TextUtils.equals("-1", status)) {
			tvStatus.setText(mActivity.getString(R.string.str_1623));
			tvStatus.setTextColor(mActivity.getResources()
					.getColor(R.color.white));
			tvStatus.setBackgroundColor(mActivity.getResources().getColor(
					R.color.red));
		}
	}

	class ViewHolder {
		TextView tvClueInfo, tvStatus;
		FrameLayout flRoot;
	}
}
