/*
 * Lists SortModel contacts, each with a name, an avatar, two status icons and an optional follow
 * button whose label and colors follow the contact's follow state. getView reuses rows through a
 * ContactViewHolder stored in the view tag. It passes this adapter, the position and the holder to
 * a MultiActionClickListener, and FollowResultCallback later reads them back as target, index and
 * payload. The SectionIndexer methods map a row to the first character of its sort letters and
 * back, which getView uses to find the first row of each letter group.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.base.BaseActivity;
import app.common.util.BitmapHelper;
import com.cysania.iq.client.activities.MultiActionClickListener;
import com.cysania.iq.client.domain.SortModel;
import com.cysania.iq.client.ui.CircularImage;
import com.lidroid.xutils.BitmapUtils;
import com.viewpagerindicator.R;
import image.ImageUrlHelper;
import vip.FreeDateChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表展示所有的联系人
 */
public final class ContactAdapter
extends BaseAdapter
implements SectionIndexer
{
	public int sectionIndex;
	public final Context context;
	/**
	 * Every item must be a SortModel, since all access casts without checking.
	 */
	public List contacts;
	// 头像化的类。
	public final BitmapUtils bitmapUtils;
	/**
	 * Fixed at construction. The button shows only when this is true and followDisabled is false.
	 */
	public final boolean showFollowButton;
	public boolean followDisabled;

  	/**
  	 * This constructor leaves followDisabled false.
  	 */
  	public ContactAdapter(Context context, ArrayList contacts, boolean showFollowButton)
  	{
			super();
	    this.context = context;
	    this.contacts = contacts;
	    this.bitmapUtils = BitmapHelper.getBitmapUtils();
	    this.showFollowButton = showFollowButton;
  	}

  	public void setContacts(List contacts)
  	{
	    this.contacts = contacts;
	    notifyDataSetChanged();
  	}

	
	@Override
	public int getCount()
	{
  	if (this.contacts == null) {
  		return 0;
  	}
  	return this.contacts.size();
	}

  
	@Override
	public Object getItem(int position) {
	    return this.contacts.get(position);
	}

  
	@Override
	public long getItemId(int position)
	{
	    return position;
	}
	

	@Override
	public int getPositionForSection(int section)
	{
	    // Linear scan that returns the first row whose upper-cased sort letters start with the
	    // given character code, or -1 if none does. For section 66 (B) and rows with sort letters
	    // A, B, B, it returns 1. Every model needs non-empty sort letters.
	    for (int j = 0; j < getCount(); j++)
	    {
	      String str = ((SortModel)this.contacts.get(j)).getSortLetters();
	      char l = str.toUpperCase().charAt(0);
	      if (l == section) {
	        return j;
	      }
	    }
	    return -1;
	}

  
	@Override
	public int getSectionForPosition(int position)
	{
	    // The section is the raw char code of the first sort letter, not upper-cased, for example
	    // 66 for B.
	    return ((SortModel)this.contacts.get(position)).getSortLetters().charAt(0);
	}

	@Override
	public Object[] getSections()
	{
	    // No section objects are supplied.
	    return null;
	}
	// 用户列表使用的方式
	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
	    SortModel chatUserInfo = (SortModel)this.contacts.get(paramInt);
	    ContactViewHolder contactViewHolder;
	    View convertView;
		Context viewContext = this.context;
	    // Reuse assumes every recycled view came from this adapter and carries a ContactViewHolder
	    // tag.
	    if (paramView == null)
	    {
	      contactViewHolder = new ContactViewHolder();
			convertView = LayoutInflater.from(viewContext).inflate(R.layout.item_contactss, null);
	      contactViewHolder.nameView = ((TextView)convertView.findViewById(R.id.title));
	      contactViewHolder.titleView = ((TextView)convertView.findViewById(R.id.catalog));
	      contactViewHolder.followButton = ((TextView)convertView.findViewById(R.id.bt_follow_state));// 关注按钮
	      contactViewHolder.avatarView = ((CircularImage)convertView.findViewById(R.id.civ_touxiang));// 头像
	      contactViewHolder.vipIcon = ((ImageView)convertView.findViewById(R.id.iv_vip));
	      contactViewHolder.answerFreeIcon = ((ImageView)convertView.findViewById(R.id.iv_otf));
	      convertView.setTag(contactViewHolder);
	    } else {
    	  contactViewHolder = (ContactViewHolder)paramView.getTag();
	      convertView = paramView;
	    }
	    // For row 3 the tag is 3tv.
	    contactViewHolder.followButton.setTag(String.valueOf(paramInt) + "tv");// 把位置存起来。
	    // The lookup returns the row's own position only on the first row of its letter group,
	    // which is the only row that takes the header branch.
	    int i2 = getPositionForSection(getSectionForPosition(paramInt));
	    if (paramInt == i2)
	    {
	      contactViewHolder.titleView.setVisibility(View.VISIBLE);
	      contactViewHolder.titleView.setText(chatUserInfo.getSortLetters());
	    }else{
	    	// 不在显示首字母标识了
	    	contactViewHolder.titleView.setVisibility(View.INVISIBLE);
	    }
	    // Whatever the branch above chose, the header ends up hidden on every row.
	    contactViewHolder.titleView.setVisibility(View.GONE);

	    String userName = ((SortModel)this.contacts.get(paramInt)).getName();
	    contactViewHolder.nameView.setText(userName);

	    CircularImage avatarView = contactViewHolder.avatarView;

	    // userName is reused here to hold the avatar URL built from the portrait value.
	    userName = ImageUrlHelper.getImageUrl(((SortModel)this.contacts.get(paramInt)).getPotraitUrl());
	    this.bitmapUtils.display(avatarView, userName);


	    // Free level 0 hides the crown, 1 shows silver and 2 shows gold. Any other value leaves
	    // the icon as the reused row had it.
	    int freeLevel = FreeDateChecker.getFreeLevel(((SortModel)this.contacts.get(paramInt)).getSee_answer_free_date());
	    if (freeLevel == 0)
      {
    	  contactViewHolder.vipIcon.setVisibility(View.GONE);
      }else if (freeLevel == 1)
      {
    	contactViewHolder.vipIcon.setVisibility(View.VISIBLE);
    	  contactViewHolder.vipIcon.setImageResource(R.drawable.icon_silvercrown_s);
      } else if (freeLevel == 2) {
    	  contactViewHolder.vipIcon.setVisibility(View.VISIBLE);
    	  contactViewHolder.vipIcon.setImageResource(R.drawable.icon_goldcrown_s);
      }

	    // Only a type exactly equal to vip shows the second icon, and TextUtils.equals treats null
	    // as not vip.
	    if (TextUtils.equals("vip", ((SortModel)this.contacts.get(paramInt)).getType())) {
	    	contactViewHolder.answerFreeIcon.setVisibility(View.VISIBLE);
	    } else {
	    	contactViewHolder.answerFreeIcon.setVisibility(View.GONE);
	    }
	    if ((!this.showFollowButton) || (this.followDisabled))
	    {
	      contactViewHolder.followButton.setVisibility(View.GONE);
	    } else {
	      contactViewHolder.followButton.setVisibility(View.VISIBLE);

	      String followState = ((SortModel)this.contacts.get(paramInt)).getFollow_state();
	      Drawable background;
	      ColorStateList textColor;
	      // State 2 gets the str_1612 label with the follow_each selectors, 1 gets str_1613 with
	      // follow_ta, and 0 gets str_1614 with follow_me. Null or any other value falls back to
	      // the same look as 1.
	      if (TextUtils.equals("2", followState))
	      {
	    	  contactViewHolder.followButton.setText(viewContext.getString(R.string.str_1612));
	    	  background = viewContext.getDrawable(R.drawable.selector_bt_follow_each);
	    	  textColor = viewContext.getResources().getColorStateList(R.drawable.selector_text_follow_each);
	      }
	      else if (TextUtils.equals("1", followState))
	      {
	    	  contactViewHolder.followButton.setText(viewContext.getString(R.string.str_1613));
	    	  background = viewContext.getDrawable(R.drawable.selector_bt_follow_ta);
	    	  textColor = viewContext.getResources().getColorStateList(R.drawable.selector_text_follow_ta);
	      }
	      else if (TextUtils.equals("0", followState))
	      {
	    	  contactViewHolder.followButton.setText(viewContext.getString(R.string.str_1614));
	    	  background = viewContext.getDrawable(R.drawable.selector_bt_follow_me);
	    	  textColor = viewContext.getResources().getColorStateList(R.drawable.selector_text_follow_me);
	      }
	      else
	      {
	    	  contactViewHolder.followButton.setText(viewContext.getString(R.string.str_1613));
	    	  background = viewContext.getDrawable(R.drawable.selector_bt_follow_ta);
	    	  textColor = viewContext.getResources().getColorStateList(R.drawable.selector_text_follow_ta);
	      }

	      // A null drawable or color list leaves the button's previous style in place.
	      if (background != null) {
	    	  contactViewHolder.followButton.setBackground(background);
	      }
	      if (textColor != null) {
	    	  contactViewHolder.followButton.setTextColor(textColor);
	      }
	    }

	    // 关注用户的动作类
	    contactViewHolder.followButton.setOnClickListener(new MultiActionClickListener(this,paramInt,contactViewHolder,8));

	    return convertView;
	}

	/**
	 * Does the same setup as the first constructor but takes a BaseActivity and sets
	 * followDisabled explicitly.
	 */
	public ContactAdapter(BaseActivity context, ArrayList contacts, boolean showFollowButton, boolean followDisabled)
	{
	    this.context = context;
	    this.contacts = contacts;
	    this.bitmapUtils = BitmapHelper.getBitmapUtils();
	    this.showFollowButton = showFollowButton;
	    this.followDisabled = followDisabled;
	}
}
