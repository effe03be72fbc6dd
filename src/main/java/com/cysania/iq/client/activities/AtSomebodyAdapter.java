/*
 * Binds a list of AtSomebodyBean users to rows, reusing row views through a view holder. Each row
 * shows the avatar, the username, a badge when the user type is "vip", and a silver or gold crown
 * chosen by FreeDateChecker from the user's free date. Letter headers depend on position. Row 0
 * gets a fixed heading string. Rows at or past the activity's allUsers size show their sort
 * letter, but only when it differs from the previous row's letter. Setting hideSortLetters turns
 * every header off.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.domain.AtSomebodyBean;
import com.cysania.iq.client.ui.CircularImage;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import image.ImageUrlHelper;
import vip.FreeDateChecker;

import java.util.ArrayList;

public final class AtSomebodyAdapter extends BaseAdapter {
    /**
     * Raw list that getView casts to AtSomebodyBean; getCount and positions index it directly.
     */
    public ArrayList items;
    public final AtSomebodyActivty activity;

    /**
     * When true, every row hides its header, container and divider, whatever its position.
     */
    public boolean hideSortLetters=false;



    public AtSomebodyAdapter(AtSomebodyActivty act, ArrayList users) {
        this.activity = act;
        this.items = users;
    }


    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the bean, so callers that need the user must
        // read items.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }



    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AtSomebodyBean user = (AtSomebodyBean) items.get(position);
        AtSomebodyActivty activity = this.activity;
        AtSomebodyViewHolder holder;
        // A holder is created once per inflated row and stored as its tag. Recycled rows keep
        // their previous visibilities, which is why each branch below sets every view again.
        if(convertView == null) {
            holder = new AtSomebodyViewHolder();
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_at_somebody, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.lettersView = (TextView) convertView.findViewById(R.id.tv_letters);
            holder.avatar = (CircularImage) convertView.findViewById(R.id.civ_touxiang);
            holder.container = convertView.findViewById(R.id.catalog);
            holder.dividerView = convertView.findViewById(R.id.bt_follow_state);
            holder.badgeView =  (ImageView) convertView.findViewById(R.id.iv_otf);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_vip);
            convertView.setTag(holder);
        } else {
            holder = (AtSomebodyViewHolder) convertView.getTag();
        }

        String avatarUrl = ImageUrlHelper.getImageUrl(user.getImage_id());
        BaseActivity.bitmapUtils.display(holder.avatar, avatarUrl);
        holder.titleView.setText(user.getUsername());
        if (TextUtils.equals("vip", user.getType())) {
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
        // Type 0 hides the crown, 1 shows silver and 2 shows gold; any other value leaves the
        // icon's visibility and image unchanged.
        int type = FreeDateChecker.getFreeType(user.getFreeDate());
        if(type==0){
            holder.iconView.setVisibility(View.GONE);
        }else if(type==1){
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(R.drawable.icon_silvercrown_s);
        }else  if(type==2){
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(R.drawable.icon_goldcrown_s);
        }

        if (this.hideSortLetters) { //没有排序字母
            holder.container.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
            holder.lettersView.setVisibility(View.GONE);
        } else if (position == 0) { //最近使用
            holder.lettersView.setVisibility(View.VISIBLE);
            holder.lettersView.setText(activity.getString(R.string.str_1005));
            holder.container.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        } else if (position >= this.activity.allUsers.size()) { //排序显示字母首字母
            holder.container.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
            holder.lettersView.setVisibility(View.VISIBLE);
            String atSomebody = user.getSortLetters();
            holder.lettersView.setText(atSomebody);
            if(position >= this.activity.allUsers.size()+1){
                // The previous letter comes from mergedUsers rather than items, so headers line up
                // only when both lists hold the same order.
                String atSomebodyPrev =  ((AtSomebodyBean)this.activity.mergedUsers.get(position-1)).getSortLetters();
                if(TextUtils.equals(atSomebodyPrev,atSomebody)){
                    holder.lettersView.setVisibility(View.GONE);
                }else{
                    holder.lettersView.setVisibility(View.VISIBLE);
                }
            }

        }else{                                                              //不显示字母
            // Rows 1 to allUsers.size() - 1 show no header.
            holder.lettersView.setVisibility(View.GONE);
            holder.container.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        }

        return convertView;
    }

}
