/*
 * Lists privacy settings as rows whose text is "title-status", each row offering four choices that
 * act like radio buttons. getView splits the text, shows the title and activates the choice that
 * matches the status. A click activates the new choice, writes "title-newStatus" back into the
 * shared list so a rebound row keeps it, and sends the change through AllRequestUtils.profileedit.
 * changestatus turns the row title into the server field name, and a title it does not know sends
 * nothing.
 */
package com.cysania.iq.client.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.utils.UIUtils;

import java.util.List;

public class SetScretAdapter extends BaseAdapter {

	private Activity mActivity;
	private List<String> mDatas;
	/**
	 * Display height in pixels, read once at construction; getView uses it to choose compact
	 * sizing.
	 */
	private int screenhigh;

	public SetScretAdapter(Activity activity, List<String> datas) {
		this.mActivity = activity;
		this.mDatas = datas;
		screenhigh = mActivity.getWindowManager().getDefaultDisplay()
				.getHeight();
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.item_set_scret, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.llAll = (LinearLayout) convertView.findViewById(R.id.ll_all);
			holder.llWebUser = (LinearLayout) convertView
					.findViewById(R.id.ll_webuser);
			holder.llMyfriends = (LinearLayout) convertView
					.findViewById(R.id.ll_myfriends);
			holder.llMyself = (LinearLayout) convertView
					.findViewById(R.id.ll_myself);
			holder.tvTag1 = (TextView) convertView.findViewById(R.id.tv_tag1);
			holder.tvTag2 = (TextView) convertView.findViewById(R.id.tv_tag2);
			holder.tvTag3 = (TextView) convertView.findViewById(R.id.tv_tag3);
			holder.tvTag4 = (TextView) convertView.findViewById(R.id.tv_tag4);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// On displays at most 801 pixels tall the four tag labels drop to 12sp and each choice
		// gets 4dp side padding; taller displays keep the layout's values.
		if (screenhigh <= 801) {
			int PX = UIUtils.dip2px(4);
			holder.tvTag1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			holder.tvTag2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			holder.tvTag3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			holder.tvTag4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			holder.llAll.setPadding(PX, 0, PX, 0);
			holder.llMyfriends.setPadding(PX, 0, PX, 0);
			holder.llMyself.setPadding(PX, 0, PX, 0);
			holder.llWebUser.setPadding(PX, 0, PX, 0);
		}
		
		String string = mDatas.get(position);
		// A row such as "X-3" gives title "X" and status "3"; text without a dash has no second
		// element, and reading split[1] then throws.
		final String[] split = string.split("-");
		final String title = split[0];
		final String status = split[1];
		holder.tvTitle.setText(title);
		setStatus(holder, status);
		// Each listener captures this row's holder, position and title and is replaced on every
		// bind, so a recycled view never acts on an older row.
		holder.llAll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setStatus(holder, "1");
				mDatas.set(position, title + "-1");
				changestatus(title, "1");

			}
		});

		holder.llMyfriends.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setStatus(holder, "3");
				mDatas.set(position, title + "-3");
				changestatus(title, "3");
			}
		});

		holder.llMyself.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				setStatus(holder, "4");
				mDatas.set(position, title + "-4");
				changestatus(title, "4");
			}
		});

		holder.llWebUser.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				setStatus(holder, "2");
				mDatas.set(position, title + "-2");
				changestatus(title, "2");

			}
		});

		return convertView;
	}

	/**
	 * Clears all four choices before setting one, so at most one is active: "1" activates llAll,
	 * "2" llWebUser, "3" llMyfriends, "4" llMyself, and any other status leaves none active.
	 */
	private void setStatus(ViewHolder holder, String status) {
		holder.llAll.setActivated(false);
		holder.llMyfriends.setActivated(false);
		holder.llMyself.setActivated(false);
		holder.llWebUser.setActivated(false);
		switch (status) {
		case "1":
			holder.llAll.setActivated(true);
			break;
		case "2":
			holder.llWebUser.setActivated(true);
			break;
		case "3":
			holder.llMyfriends.setActivated(true);
			break;
		case "4":
			holder.llMyself.setActivated(true);
			break;
		default:
			break;
		}
	}

	class ViewHolder {
		TextView tvTitle;
		LinearLayout llAll;
		LinearLayout llMyfriends;
		LinearLayout llMyself;
		LinearLayout llWebUser;

		TextView tvTag1;
		TextView tvTag2;
		TextView tvTag3;
		TextView tvTag4;

	}

	private void changestatus(String title, String status) {

		// Stays null for an unmatched title, so the empty check below returns before any request
		// is made.
		String type = null;

		switch (title) {
		case "性别":
			type = "gender_open";
			break;
		case "生日":
			type = "birthday_open";
			break;
		case "地区":
			type = "city_open";
			break;
		case "智商":
			type = "vip_open";
			break;
		case "职业":
			type = "work_open";
			break;
		case "最后登录":
			type = "logintime_open";
			break;
		case "成长能力":
			type = "ability_open";
			break;
		default:
			break;
		}

		if (TextUtils.isEmpty(type)) {
			return;
		}

		// Success needs no handling because the row and list were already updated; a failure shows
		// a toast.
		AllRequestUtils.profileedit(type, status, new OnSuccess() {
			@Override
			public void result(JSONObject data, String message) {

			}
		}, new OnFailure() {
			@Override
			public void error(int code, String message) {
				UIUtils.showToast("修改失败");
			}
		});
	}
}
