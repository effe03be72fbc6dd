/*
 * Binds a list of Contacts to rows showing avatar, name, VIP crown, a badge for type "vip" and an
 * invite button, and sends an invite for question qId when the button is tapped. Whether the
 * button reads as invited depends on whether the contact's fuser id is in invitedList, which the
 * constructor or setInvitedList supplies and a "success" reply appends to. getView sets the button
 * to invited before the request. On a refusal or failure, changestate switches it back, but only
 * while the recycled button's tag still holds the same contact.
 */
package com.cysania.iq.client.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.domain.Contacts;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.ui.CircularImage;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.cysania.iq.client.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteAdapter extends BaseAdapter {
	private BaseActivity mActivity;
	private List<Contacts> mContacts;
	/**
	 * Fuser ids shown as already invited; the list passed in is kept by reference and appended to,
	 * so the caller's list grows too.
	 */
	private List<String> invitedList;
	/**
	 * Question id sent with every invite request from this adapter.
	 */
	private String qId;

	public InviteAdapter(BaseActivity activity, List<Contacts> contacts,
			String q_id, List<String> invited) {
		super();
		mActivity = activity;
		mContacts = contacts;
		qId = q_id;
		invitedList = invited;
		// A null list becomes an empty one, so every row starts in the invite state and contains
		// below has a list to search.
		if (invitedList == null) {
			invitedList = new ArrayList<String>();
		}
	}
	/**
	 * Stores the given list by reference and redraws all rows. Passing null makes every row show
	 * the invite state, and a reply then skips the whole status switch, leaving the tapped button
	 * disabled.
	 */
	public void setInvitedList(List<String> invitedList){
		this.invitedList=invitedList;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// A null contact list means zero rows, so getView is never reached with it.
		return mContacts == null ? 0 : mContacts.size();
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
		ViewHolder holder;

		// Inflate and look up the views once per row view, then cache them in the tag for recycled
		// views.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.item_invite_ans_ques, null);
			holder.civ = (CircularImage) convertView
					.findViewById(R.id.civ_touxiang);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
			holder.tvInviteState = (TextView) convertView
					.findViewById(R.id.bt_invite_state);
			holder.ivOtf = (ImageView) convertView.findViewById(R.id.iv_otf);
			holder.ivVip = (ImageView) convertView.findViewById(R.id.iv_vip);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Contacts contact = mContacts.get(position);

		holder.tvTitle.setText(contact.getUsername());
		String imageId = URLUtils.getImageUrl(contact.getImage_id());
		// The avatar's tag holds the URL last shown, so a recycled row that already shows this URL
		// skips reloading it.
		if(!TextUtils.equals((String) holder.civ.getTag(), imageId)){
			BaseActivity.utils.display(holder.civ, imageId);
			holder.civ.setTag(imageId);
		}
			
		int userVipState = UserInfoUtils.isVip(contact.getSee_answer_free_date());
		// 0非vip，1白银；2黄金

		if (userVipState == 0) {
			holder.ivVip.setVisibility(View.GONE);
		} else if (userVipState == 1) {
			holder.ivVip.setVisibility(View.VISIBLE);
			holder.ivVip.setImageResource(R.drawable.icon_silvercrown_s);
		} else if (userVipState == 2) {
			holder.ivVip.setVisibility(View.VISIBLE);
			holder.ivVip.setImageResource(R.drawable.icon_goldcrown_s);
		}
		// Matching uses getFuser_id, the same id the invite request sends.
		if (invitedList != null && invitedList.contains(contact.getFuser_id())) {
			changestate(0, holder.tvInviteState);
		} else {
			changestate(1, holder.tvInviteState);
		}
		// The button's tag marks which contact it currently shows; the callbacks compare it by
		// identity so a reply doesn't reset a button recycled for another row.
		holder.tvInviteState.setTag(contact);
		final ViewHolder holder1 = holder;
		holder.tvInviteState.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The button turns to invited and is disabled before the request, so it can't be
				// tapped again. Statuses again, forbid, error and guest and the failure callback
				// switch it back. Unknown statuses leave it disabled.
				changestate(0, holder1.tvInviteState);

				// Logs getUser_id, while the request below sends getFuser_id.
				L.v("===id====" + contact.getUser_id());
				AllRequestUtils.Invitequestion(qId, contact.getFuser_id(),
						new OnSuccess() {
							@Override
							public void result(JSONObject d, String hint) {
								String status = d.getString("status");
								if(invitedList!=null){
									switch (status) {
									case "success":
										// Recording the id keeps the row invited when it is bound
										// again; the button itself was already switched before the
										// request.
										invitedList.add(contact.getFuser_id() == null?"00":contact
										.getFuser_id());
										break;
									case "again":
										UIUtils.showToast("已经邀请过了");
										if (holder1.tvInviteState.getTag() == contact)
											changestate(1, holder1.tvInviteState);
										break;
									case "forbid":
										UIUtils.showToast("已经达到了今日邀请上限");
										if (holder1.tvInviteState.getTag() == contact)
											changestate(1, holder1.tvInviteState);
										break;
									case "error":
										UIUtils.showToast("错误");
										if (holder1.tvInviteState.getTag() == contact)
											changestate(1, holder1.tvInviteState);
										break;
									case "guest":
										UIUtils.showToast("未登录");
										if (holder1.tvInviteState.getTag() == contact)
											changestate(1, holder1.tvInviteState);
										break;
	
									default:
										break;
									}
								}
								

							}
						}, new OnFailure() {
							@Override
							public void error(int errorCode, String msg) {
								// On a failed request the button returns to the invite state, so
								// the user can tap again.
								if (holder1.tvInviteState.getTag() == contact)
									changestate(1, holder1.tvInviteState);
							}
						});

			}

		});

		// The badge depends only on the contact's type, not on the VIP state used for the crown.
		if (TextUtils.equals("vip", contact.getType())) {
			holder.ivOtf.setVisibility(View.VISIBLE);
		} else {
			holder.ivOtf.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Sets the button to one of two looks: 0 shows the invited text with the follow_me selectors
	 * and disables it, 1 shows the invite text with the follow_ta selectors and enables it. Any
	 * other value leaves the view unchanged.
	 */
	private void changestate(int i, TextView tv) {
		Drawable draw;
		ColorStateList color;
		switch (i) {

		case 0:
			tv.setText("已邀请");
			draw = mActivity.getResources().getDrawable(
					R.drawable.selector_bt_follow_me);
			color = mActivity.getResources().getColorStateList(
					R.drawable.selector_text_follow_me);
			// setBackground exists only from API 16 (Jelly Bean), so older devices use
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				tv.setBackgroundDrawable(draw);
			} else {
				tv.setBackground(draw);
			}
			tv.setTextColor(color);
			tv.setEnabled(false);

			break;

		case 1:
			tv.setText("邀请");
			draw = mActivity.getResources().getDrawable(
					R.drawable.selector_bt_follow_ta);
			color = mActivity.getResources().getColorStateList(
					R.drawable.selector_text_follow_ta);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				tv.setBackgroundDrawable(draw);
			} else {
				tv.setBackground(draw);
			}
			tv.setTextColor(color);
			tv.setEnabled(true);
			break;
		}
	}

	static class ViewHolder {
		CircularImage civ;
		TextView tvTitle, tvInviteState;
		ImageView ivVip, ivOtf;
	}

}
