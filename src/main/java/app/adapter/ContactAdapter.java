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
	public List contacts;
	// 头像化的类。
	public final BitmapUtils bitmapUtils;
	public final boolean showFollowButton;
	public boolean followDisabled;

  	/**
  	 * With this constructor followDisabled stays false, so the follow button shows whenever
  	 * showFollowButton is true.
  	 */
  	public ContactAdapter(Context context, ArrayList contacts, boolean showFollowButton)
  	{
			super();
	    this.context = context;
	    this.contacts = contacts;
	    this.bitmapUtils = BitmapHelper.getBitmapUtils();
	    this.showFollowButton = showFollowButton;
  	}

  	/**
  	 * Keeps the given list itself, not a copy. A null list gives zero rows.
  	 */
  	public void setContacts(List paramList)
  	{
	    this.contacts = paramList;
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
	public Object getItem(int paramInt) {
	    return this.contacts.get(paramInt);
	}

  
	@Override
	public long getItemId(int paramInt)
	{
	    return paramInt;
	}
	

	@Override
	public int getPositionForSection(int paramInt)
	{
	    // Linear scan for the first contact whose upper-cased first sort letter equals the section
	    // code. For example, section 66 ('B') finds the first "b…" or "B…" entry. Returns -1 if
	    // none matches. An empty sort string throws.
	    for (int j = 0; j < getCount(); j++)
	    {
	      String str = ((SortModel)this.contacts.get(j)).getSortLetters();
	      char l = str.toUpperCase().charAt(0);
	      if (l == paramInt) {
	        return j;
	      }
	    }
	    return -1;
	}

  
	@Override
	public int getSectionForPosition(int paramInt)
	{
	    // The section is the raw char code of the first sort letter, not upper-cased, e.g. "A"
	    // gives 65.
	    return ((SortModel)this.contacts.get(paramInt)).getSortLetters().charAt(0);
	}

	@Override
	public Object[] getSections()
	{
	    // No section labels are offered to the list.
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
	    if (paramView == null)
	    {
	      contactViewHolder = new ContactViewHolder();
			convertView = LayoutInflater.from(viewContext).inflate(2131427593, null);
	      contactViewHolder.nameView = ((TextView)convertView.findViewById(R.id.title));
	      contactViewHolder.titleView = ((TextView)convertView.findViewById(2131231010));
	      contactViewHolder.followButton = ((TextView)convertView.findViewById(2131230930));// 关注按钮
	      contactViewHolder.avatarView = ((CircularImage)convertView.findViewById(2131231042));// 头像
	      contactViewHolder.vipIcon = ((ImageView)convertView.findViewById(2131231399));
	      contactViewHolder.answerFreeIcon = ((ImageView)convertView.findViewById(2131231322));
	      convertView.setTag(contactViewHolder);
	    } else {
    	  contactViewHolder = (ContactViewHolder)paramView.getTag();
	      convertView = paramView;
	    }
	    // The tag stores the position as text, e.g. row 3 gets "3tv".
	    contactViewHolder.followButton.setTag(String.valueOf(paramInt) + "tv");// 把位置存起来。
	    // Only the first row of a section qualifies for the letter header.
	    int i2 = getPositionForSection(getSectionForPosition(paramInt));
	    if (paramInt == i2)
	    {
	      contactViewHolder.titleView.setVisibility(View.VISIBLE);
	      contactViewHolder.titleView.setText(chatUserInfo.getSortLetters());
	    }else{
	    	// 不在显示首字母标识了
	    	contactViewHolder.titleView.setVisibility(View.INVISIBLE);
	    }
	    // Whatever the branch above chose, the header always ends up GONE.
	    contactViewHolder.titleView.setVisibility(View.GONE);

	    String userName = ((SortModel)this.contacts.get(paramInt)).getName();
	    contactViewHolder.nameView.setText(userName);

	    CircularImage localCircularImage = contactViewHolder.avatarView;

	    userName = ImageUrlHelper.getImageUrl(((SortModel)this.contacts.get(paramInt)).getPotraitUrl());
	    this.bitmapUtils.display(localCircularImage, userName);


	    // Level 0 hides the icon, and levels 1 and 2 pick different images. Other values leave the
	    // recycled row's icon as it was.
	    int freeLevel = FreeDateChecker.getFreeLevel(((SortModel)this.contacts.get(paramInt)).getSee_answer_free_date());
	    if (freeLevel == 0)
      {
    	  contactViewHolder.vipIcon.setVisibility(View.GONE);
      }else if (freeLevel == 1)
      {
    	contactViewHolder.vipIcon.setVisibility(View.VISIBLE);
    	  contactViewHolder.vipIcon.setImageResource(2131165718);
      } else if (freeLevel == 2) {
    	  contactViewHolder.vipIcon.setVisibility(View.VISIBLE);
    	  contactViewHolder.vipIcon.setImageResource(2131165542);
      }

	    // Only the exact type "vip" shows answerFreeIcon.
	    if (TextUtils.equals("vip", ((SortModel)this.contacts.get(paramInt)).getType())) {
	    	contactViewHolder.answerFreeIcon.setVisibility(View.VISIBLE);
	    } else {
	    	contactViewHolder.answerFreeIcon.setVisibility(View.GONE);
	    }
	    // A hidden button still gets a fresh click listener below.
	    if ((!this.showFollowButton) || (this.followDisabled))
	    {
	      contactViewHolder.followButton.setVisibility(View.GONE);
	    } else {
	      contactViewHolder.followButton.setVisibility(View.VISIBLE);

	      String potraitUrl = ((SortModel)this.contacts.get(paramInt)).getFollow_state();
	      Drawable localDrawable;
	      ColorStateList localColorStateList;
	      // follow_state "2", "1" and "0" each get their own text and style. Any other value,
	      // including null, looks the same as "1".
	      if (TextUtils.equals("2", potraitUrl))
	      {
	    	  contactViewHolder.followButton.setText(viewContext.getString(2131624825));
	    	  localDrawable = viewContext.getDrawable(2131165933);
	    	  localColorStateList = viewContext.getResources().getColorStateList(2131165998);
	      }
	      else if (TextUtils.equals("1", potraitUrl))
	      {
	    	  contactViewHolder.followButton.setText(viewContext.getString(2131624826));
	    	  localDrawable = viewContext.getDrawable(2131165935);
	    	  localColorStateList = viewContext.getResources().getColorStateList(2131166000);
	      }
	      else if (TextUtils.equals("0", potraitUrl))
	      {
	    	  contactViewHolder.followButton.setText(viewContext.getString(2131624827));
	    	  localDrawable = viewContext.getDrawable(2131165934);
	    	  localColorStateList = viewContext.getResources().getColorStateList(2131165999);
	      }
	      else
	      {
	    	  contactViewHolder.followButton.setText(viewContext.getString(2131624826));
	    	  localDrawable = viewContext.getDrawable(2131165935);
	    	  localColorStateList = viewContext.getResources().getColorStateList(2131166000);
	      }

	      if (localDrawable != null) {
	    	  contactViewHolder.followButton.setBackground(localDrawable);
	      }
	      if (localColorStateList != null) {
	    	  contactViewHolder.followButton.setTextColor(localColorStateList);
	      }
	    }

	    // 关注用户的动作类
	    contactViewHolder.followButton.setOnClickListener(new MultiActionClickListener(this,paramInt,contactViewHolder,8));

	    return convertView;
	}

	/**
	 * Also takes followDisabled, which hides the follow button on every row when true.
	 */
	public ContactAdapter(BaseActivity context, ArrayList paramList, boolean showFollowButton, boolean flag)
	{
	    this.context = context;
	    this.contacts = paramList;
	    this.bitmapUtils = BitmapHelper.getBitmapUtils();
	    this.showFollowButton = showFollowButton;
	    this.followDisabled = flag;
	}
}
