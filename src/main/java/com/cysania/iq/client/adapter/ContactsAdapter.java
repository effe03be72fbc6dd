/*
 * Binds a list of SortModel contacts to rows showing avatar, name, crown badge, a "vip" type icon
 * and, when fromMe is set and isOther is not, a follow-state button. getView fills each row
 * through a ViewHolder cached as the view's tag. It wires the button according to the host
 * activity: inside ContactsNoSortActivity it records the row in noPosition and opens an unfollow
 * dialog, and noFollow later reads that position to post the unfollow; inside FansActivity or
 * NewFansActivity it posts a follow request and restyles the button from the reply. The
 * SectionIndexer methods map rows to the char code of their first sort letter, and callers swap
 * data through updateListView.
 */
package com.cysania.iq.client.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.ContactsNoSortActivity;
import com.cysania.iq.client.activities.FansActivity;
import com.cysania.iq.client.activities.NewFansActivity;
import com.cysania.iq.client.domain.SortModel;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.DialogManager;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.ui.CircularImage;
import com.cysania.iq.client.utils.BitmapHelper;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.cysania.iq.client.utils.UserInfoUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 联系人列表adapter
 * 
 * fromMe为true且isOther为false时显示关注状态按钮
 */
public class ContactsAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Backing rows; may be null, which getCount reports as zero, but getItem, getView and the
	 * section lookups read it without a null check.
	 */
	private List<SortModel> list = null;
	private Context mContext;
	/**
	 * Row index saved when the button is tapped inside ContactsNoSortActivity; noFollow reads it
	 * later, so that tap must come before noFollow for the intended contact to be targeted.
	 */
	private int noPosition;// 用来取消关注，点击item里面的位置
	/**
	 * Together with isOther this decides the follow-state button: it shows only when fromMe is
	 * true and isOther is false.
	 */
	private boolean fromMe;
	private boolean isOther;
	private BitmapUtils utils;

	/**
	 * Last background and text colours chosen for a follow button; as adapter fields they carry
	 * over between getView calls and follow callbacks rather than belonging to one row.
	 */
	private ColorStateList mColorStateList = null;
	private Drawable drawable;
	

	/**
	 * Leaves isOther false, so the follow-state button shows whenever fromMe is true.
	 */
	public ContactsAdapter(Context mContext, List<SortModel> list, boolean fromMe) {
		this.mContext = mContext;
		this.list = list;
		utils = BitmapHelper.getBitmapUtilsPortrait();
		this.fromMe = fromMe;
	}
	public ContactsAdapter(Context mContext, List<SortModel> list, boolean fromMe, boolean isOther) {
		this.mContext = mContext;
		this.list = list;
		utils = BitmapHelper.getBitmapUtilsPortrait();
		this.fromMe = fromMe;
		this.isOther = isOther;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateListView(List<SortModel> list) {
		// Swaps in the new list, then notifyDataSetChanged makes the ListView rebind every visible
		// row from it.
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		// A null list counts as empty, so an adapter built before data arrives shows no rows.
		if (this.list == null) {
			return 0;
		}
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled, so every view state set below must be reset on each call or a row would
	 * keep the previous contact's badge, button or listener.
	 */
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		final SortModel mContent = list.get(position);

		// Inflates and looks up child views only for a fresh row; a recycled row reuses the
		// ViewHolder stored in its tag.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_contactss, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.tvFollowState = (TextView) view.findViewById(R.id.bt_follow_state);
			viewHolder.civ = (CircularImage)view.findViewById(R.id.civ_touxiang);
			viewHolder.ivVip = (ImageView)view.findViewById(R.id.iv_vip);
			viewHolder.ivOtf = (ImageView)view.findViewById(R.id.iv_otf);
			
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		// Gives the button a per-row tag built from the index, e.g. row 3 gives "3tv".
		viewHolder.tvFollowState.setTag(position+"tv");
		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.INVISIBLE);
		}
		viewHolder.tvLetter.setVisibility(View.GONE);
		viewHolder.tvTitle.setText(this.list.get(position).getName());
		// The stored portrait path goes through URLUtils.getImageUrl to form the address that the
		// BitmapUtils loader displays in the circular avatar.
		String url = URLUtils.getImageUrl(list.get(position).getPotraitUrl());
		utils.display(viewHolder.civ, url);
		
		String myDate2 = list.get(position).getSee_answer_free_date();
		L.v("===="+position+"   "+myDate2);
		// isVip derives a level from the free-answer date string: 0 hides the crown, 1 shows the
		// silver one, 2 the gold one.
		int vip = UserInfoUtils.isVip(myDate2);
		if(vip==0){
			viewHolder.ivVip.setVisibility(View.GONE);
		}else if(vip==1){
			viewHolder.ivVip.setVisibility(View.VISIBLE);
			viewHolder.ivVip.setImageResource(R.drawable.icon_silvercrown_s);
		}else if(vip==2){
			viewHolder.ivVip.setVisibility(View.VISIBLE);
			viewHolder.ivVip.setImageResource(R.drawable.icon_goldcrown_s);
		}
		
		String type=list.get(position).getType();
		// TextUtils.equals treats a null type as not "vip", so the extra icon is hidden for it.
		if(TextUtils.equals("vip", type)){
			viewHolder.ivOtf.setVisibility(View.VISIBLE);
		}else{
			viewHolder.ivOtf.setVisibility(View.GONE);
		}
		
		//关注状态
		if(fromMe && !isOther){
			// Follow state codes: "2" selects the mutual-follow style, "1" the follow-TA style,
			// "0" a third style; any other value reuses drawable and mColorStateList from their
			// last assignment.
			viewHolder.tvFollowState.setVisibility(View.VISIBLE);
			
			String follow_state_str = list.get(position).getFollow_state();
			if(TextUtils.equals("2", follow_state_str)){
				// 如果互相关注,显示互相关注
				viewHolder.tvFollowState.setText(mContext.getString(R.string.str_1612));
				drawable = mContext.getResources().getDrawable(R.drawable.selector_bt_follow_each);
				mColorStateList = mContext.getResources().getColorStateList(R.drawable.selector_text_follow_each);
			}else if(TextUtils.equals("1", follow_state_str)){
				// 如果没关注此人,显示关注TA
				viewHolder.tvFollowState.setText(mContext.getString(R.string.str_1613));
				drawable=mContext.getResources().getDrawable(R.drawable.selector_bt_follow_ta);
				mColorStateList = mContext.getResources().getColorStateList(R.drawable.selector_text_follow_ta);
			}else if(TextUtils.equals("0", follow_state_str)){
				viewHolder.tvFollowState.setText(mContext.getString(R.string.str_1614));
				drawable=mContext.getResources().getDrawable(R.drawable.selector_bt_follow_me);
				mColorStateList = mContext.getResources().getColorStateList(R.drawable.selector_text_follow_me);
			}
			// setBackground exists only from API 16 (Jelly Bean), so older devices go through the
			// deprecated setBackgroundDrawable.
			if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
				viewHolder.tvFollowState.setBackgroundDrawable(drawable);
			} else {
				viewHolder.tvFollowState.setBackground(drawable);
			}
			viewHolder.tvFollowState.setTextColor(mColorStateList);
		}else{
			//隐藏
			viewHolder.tvFollowState.setVisibility(View.GONE);
		}
		
		// Final copy of the holder so the anonymous listener and the network callbacks can reach
		// this row's button.
		final ViewHolder viewHolder2 = viewHolder;
		// A new listener replaces the previous one on every bind, so it always captures the
		// current position and model.
		viewHolder2.tvFollowState.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				L.v("tvFollowState.setOnClickList....");
				// Without a network the tap does nothing.
				if (!UIUtils.isNetAvailable()){
					return;
				}
				
				// The host activity decides the action; in ContactsNoSortActivity the tap only
				// stores the row and opens the unfollow confirmation.
				if (mContext instanceof ContactsNoSortActivity) {
					noPosition = position;
					DialogManager.showNoFollowDialog(mContext, ContactsAdapter.this, list.get(noPosition).getName());
				}
				
				if (mContext instanceof FansActivity) {
					// 加关注
					final RequestParams params = new RequestParams();
					// The follow request sends the contact's user id as the "id" body field and is
					// posted through the activity's parent.
					params.addBodyParameter("id", list.get(position).getUser_id());
					XUtilsHelper.post(((FansActivity) mContext).getParent(),GlobalConstants.FOLLOW_USER_URL,params, new SuccessResult() {
						@Override
						public void result(String string) {
							L.v(string);
							 JSONObject jsonObject=null;
							 try {
								 // A reply that fails to parse shows a generic error toast and
								 // leaves the button unchanged.
								 jsonObject=new JSONObject();
								 jsonObject=JSONObject.parseObject(string);
							} catch (Exception e) {
								UIUtils.showToast(mContext.getString(R.string.str_1616));
								return;
							}
							
							String getstatus = jsonObject.getString("status");
							// Only "successmutual" restyles the button: the model's state becomes
							// "2" so later binds also show mutual follow, and the holder is
							// updated directly without notifyDataSetChanged.
							if ("successmutual".equals(getstatus)) {//代表互相关注成功
								mContent.setFollow_state("2");
								viewHolder2.tvFollowState.setText(mContext.getString(R.string.str_1612));
								drawable=mContext.getResources().getDrawable(R.drawable.selector_bt_follow_each);
								mColorStateList = mContext.getResources().getColorStateList(R.drawable.selector_text_follow_each);
								
								viewHolder2.tvFollowState.setBackgroundDrawable(drawable);
								
								viewHolder2.tvFollowState.setTextColor(mColorStateList);
								UIUtils.showToast("关注成功");
							}
							// On "overlimit" the toast appends the server's maxfollow value; any
							// other status gives no feedback.
							if ("overlimit".equals(getstatus)) {// 代表达到上限
								UIUtils.showToast(mContext.getString(R.string.str_665)
										+ jsonObject.get("maxfollow").toString());
							}
						}

					});
				}
				
				if (mContext instanceof NewFansActivity) {
					// 加关注
					final RequestParams params = new RequestParams();
					params.addBodyParameter("id", list.get(position).getUser_id());
					XUtilsHelper.post(((NewFansActivity) mContext).getParent(), GlobalConstants.FOLLOW_USER_URL, params, new SuccessResult() {
						@Override
						public void result(String string) {
							L.v(string);
							// The global refresh flag is set for every reply before parsing, so
							// even an unparsable response sets it.
							GlobalConstants.REFRESH = true;
							JSONObject jsonObject=null;
							try {
								jsonObject=new JSONObject();
								jsonObject=JSONObject.parseObject(string);
							} catch (Exception e) {
								UIUtils.showToast(mContext.getString(R.string.str_1616));
								return;
							}
							
							String getstatus = jsonObject.getString("status");
							if ("successmutual".equals(getstatus)) {// 代表互相关注成功
								mContent.setFollow_state("2");
								viewHolder2.tvFollowState.setText(mContext.getString(R.string.str_1612));
								drawable=mContext.getResources().getDrawable(R.drawable.selector_bt_follow_each);
								mColorStateList = mContext.getResources().getColorStateList(R.drawable.selector_text_follow_each);
								
								viewHolder2.tvFollowState.setBackgroundDrawable(drawable);
								viewHolder2.tvFollowState.setTextColor(mColorStateList);
								UIUtils.showToast("关注成功");
							}
							if ("overlimit".equals(getstatus)) {// 代表达到上限
								UIUtils.showToast(mContext.getString(R.string.str_665)+ jsonObject.get("maxfollow").toString());
								
							}
						}

					});
				}
			}
		});

		return view;

	}

	/**
	 * Child views of one row, cached in the row's tag so findViewById runs once per inflated row.
	 */
	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		TextView tvFollowState;
		CircularImage civ;
		ImageView ivVip;
		ImageView ivOtf;
	}

	public int getSectionForPosition(int position) {
		// The section id is the char code of the first sort letter, e.g. "B" gives 66; an empty
		// sort string would throw.
		return list.get(position).getSortLetters().charAt(0);
	}

	public int getPositionForSection(int section) {
		// Linear scan that returns the first row whose upper-cased first letter equals the section
		// code, or -1 when none does; getView compares this with the position to find the first
		// row of a letter group.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	private String getAlpha(String str) {
		// Trims, keeps the first character and upper-cases it: " zhang" gives "Z", while a digit
		// or Chinese character gives "#"; a blank string throws from substring.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		// Returns no section labels; only the position-to-section mapping is provided.
		return null;
	}

	// 取消关注
	public void noFollow() {
		final RequestParams params = new RequestParams();
		// An empty list shows a toast and sends nothing, which also keeps list.get(noPosition)
		// from being called on it.
		if(list==null || list.size()==0){
			UIUtils.showToast(mContext.getString(R.string.str_1617));
			return;
		}
		// The contact is captured before the request so the reply removes that object even if rows
		// shift meanwhile; removal goes by object, not by noPosition.
		final SortModel target = list.get(noPosition);
		params.addBodyParameter("id", target.getUser_id());
		// Casts the context to ContactsNoSortActivity, so this must only run with that host, which
		// is the only case where the click handler sets noPosition.
		XUtilsHelper.post(((ContactsNoSortActivity) mContext).getParent(), GlobalConstants.UNFOLLOW_USER_URL, params,
				new SuccessResult() {
					@Override
					public void result(String string) {
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject();
							jsonObject = JSONObject.parseObject(string);
						} catch (Exception e) {
							UIUtils.showToast(mContext.getString(R.string.str_1616));
							return;
						}
						if (jsonObject == null) {
							return;
						}
						String getstatus = jsonObject.getString("status");
						// Only "success" removes the row and refreshes the list; other statuses
						// leave it unchanged without a message.
						if ("success".equals(getstatus)) {// 代表取消关注成功
							list.remove(target);
							notifyDataSetChanged();
							UIUtils.showToast(mContext.getString(R.string.str_1618));
						}
					}

				});
	}

	public void changeState(int position, String state) {
				// Updates only the model; the row shows the new state after the caller triggers
				// notifyDataSetChanged or updateListView.
				list.get(position).setFollow_state(state);
	}

}
