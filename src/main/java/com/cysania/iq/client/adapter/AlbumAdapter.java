/*
 * Binds a list of Albums to list-view rows, each showing one text label made from the album's name
 * and count. A row view is inflated once and then recycled through a holder kept in its tag.
 * updateListView swaps in a new list and asks the view to redraw, so the row count always follows
 * the list the adapter holds.
 */
package com.cysania.iq.client.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.Albums;
import com.cysania.iq.client.utils.BitmapHelper;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {
    private int noPosition;
    private List<Albums> list = null ;
    private Context mContext ;
    private boolean isOther;

    private boolean fromMe;
    private BitmapUtils utils;
    private ColorStateList mColorStateList = null;
    private Drawable drawable;

    /**
     * Keeps the given list by reference, so changes the caller makes to it appear after the next
     * redraw.
     */
    public AlbumAdapter(Context context, List<Albums> mList,boolean flag) {
        mContext = context;
        list = mList;
        utils = BitmapHelper.getBitmapUtilsPortrait();
        fromMe = flag;
    }

    public AlbumAdapter(Context context, List<Albums> mList, boolean flag, boolean isOther) {
        mContext = context;
        list = mList;
        utils = BitmapHelper.getBitmapUtilsPortrait();
        fromMe = flag;
        this.isOther = isOther;
    }

    /**
     * Replaces the list reference and triggers a redraw; passing null leaves zero rows, since
     * getCount returns 0 for a null list.
     */
    public void updateListView(List<Albums> mList){
        list = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Albums entity =  list.get(position);
        ViewHolder holder;
        // A fresh row gets a holder stored in its tag; a recycled row reuses that holder, so the
        // findViewById lookup runs once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_album, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            convertView = convertView;
        }

        // For an album named A with a count of 12 the label reads "A (12)".
        String strname =  list.get(position).getName()+" ("+list.get(position).getNum()+")";
        holder.tvName.setText(strname);
        return convertView;
    }


    static final class ViewHolder {
        TextView tvName;
    }
}
