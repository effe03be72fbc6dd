/*
 * Backs two lists on the topic search screen, picked by the id given at construction. Id 0 lists
 * the activity's search history newest first, one query per row, each with a close icon. Any other
 * id lays the search results out two per row, binding each half from a Matches item with image,
 * name, join count and a progress bar set from numq and userMaxq. Data is read straight from the
 * activity's lists on each call, so counts and rows follow those lists as they change.
 */
package com.cysania.iq.client.activities;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.Matches;

import app.util3.CommonUtil;
import app.common.util.BitmapHelper;
import image.ImageUrlHelper;
import navigation.ActivityNavigator;
import prefs.AppPrefs;

public final class ZhuanTiSearchAdapter extends BaseAdapter {
    public final ZhuanTiSearchActivity activity;

    public ZhuanTiSearchAdapter(ZhuanTiSearchActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        int rowCount;
        switch (id) {
            default:
                if (this.activity.resultItems == null) {
                    return 0;
                }
                // two results per row
                if (1 == this.activity.resultItems.size() % 2) {
                    rowCount = (this.activity.resultItems.size() / 2) + 1;
                } else {
                    rowCount = this.activity.resultItems.size() / 2;
                }
                return rowCount;
            case 0:
                // A null history shows an empty list.
                if (this.activity.searchHistory == null) {
                    return 0;
                }
                return this.activity.searchHistory.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (id) {
            default:
                // The result list returns the position itself; getView reads items from the
                // activity directly.
                return position;
            // For 3 entries, position 0 maps to index 2 and position 2 to index 0.
            case 0:
                // newest history entry first
                return activity.searchHistory.get((activity.searchHistory.size() - 1) - position);
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (id) {
            default:
                return position;
            case 0:
                return position;
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        int leftIndex;
        switch (id) {
            default: {
                ItemViewHolder holder = null;
                int pairStart;
                int rightIndex;
                // A new row inflates the layout once and stores its holder in the view's tag; a
                // recycled row takes the holder back from the tag.
                if (view == null) {
                    holder = new ItemViewHolder();
                    view = View.inflate(activity, R.layout.feedtomecontent, null);
                    holder.leftLayout = (RelativeLayout) view.findViewById(R.id.div_unity5_Plugin);
                    holder.leftImageView = (ImageView) view.findViewById(R.id.head_img_2);
                    holder.leftJoinNumView = (TextView) view.findViewById(R.id.first_data);
                    holder.leftNameView = (TextView) view.findViewById(R.id.details_comn);
                    holder.leftProgressBar = (ProgressBar) view.findViewById(R.id.pb_loadin);
                    holder.rightLayout = (RelativeLayout) view.findViewById(R.id.div_unity6_Plugin);
                    holder.rightImageView = (ImageView) view.findViewById(R.id.head_img_2_0);
                    holder.rightJoinNumView = (TextView) view.findViewById(R.id.first_data_0);
                    holder.rightNameView = (TextView) view.findViewById(R.id.details_comn_0);
                    holder.rightProgressBar = (ProgressBar) view.findViewById(R.id.pb_loadin2);
                    view.setTag(holder);
                } else {
                    holder = (ItemViewHolder) view.getTag();
                }
                // the row shows items 2 * position and 2 * position + 1
                if (position == 0) {
                    leftIndex = 0;
                    rightIndex = 1;
                } else {
                    pairStart = position * 2;
                    leftIndex = pairStart;
                    rightIndex = pairStart + 1;
                }
                Matches matches = (Matches) activity.resultItems.get(leftIndex);
                String pic = matches.getPic();
                String name = ActivityNavigator.normalizeText(matches.getName());
                String joinnum = matches.getJoinnum();
                String userMaxqString = matches.getUserMaxq();
                // A null count is read as 0; a non-numeric string makes Integer.parseInt throw
                // NumberFormatException.
                int userMaxq = Integer.parseInt(userMaxqString == null ? "0" : userMaxqString);
                int numq = Integer.parseInt(matches.getNumq() == null ? "0" : matches.getNumq());
                // The image view's tag remembers the picture it shows, so a recycled row with the
                // same picture is not reloaded; getPic() must not be null here.
                if (!pic.equals((String) holder.leftImageView.getTag())) {
                    holder.leftImageView.setTag(pic);
                    BitmapHelper.getBitmapUtils().display(holder.leftImageView, ImageUrlHelper.buildImageUrl(pic));
                }
                // The join count is formatted by the activity, then followed by the suffix string.
                holder.leftJoinNumView.setText(ZhuanTiSearchActivity.formatCount(activity, joinnum) + activity.getString(R.string.zhuanti_info_c2object));
                holder.leftNameView.setText(Html.fromHtml(name));
                // The bar's maximum is numq and its progress is userMaxq; the tag holds the match
                // id.
                holder.leftProgressBar.setMax(numq);
                holder.leftProgressBar.setProgress(userMaxq);
                holder.leftProgressBar.setTag(matches.getM_id());
                // The second slot is past the end only on the last row of an odd count, e.g. row 2
                // of 5 items has rightIndex = 5.
                if (rightIndex == activity.resultItems.size()) {
                    // INVISIBLE keeps the empty half's width.
                    holder.rightLayout.setVisibility(View.INVISIBLE);
                    // Only the left half gets a click listener on this path.
                    holder.rightLayout.setEnabled(false);
                    holder.leftLayout.setOnClickListener(new MatchClickListener(this, matches, holder, 1));
                    return view;
                }
                // A recycled row may have had its right half hidden, so it is shown and enabled
                // again.
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setEnabled(true);
                Matches matches2 = (Matches) activity.resultItems.get(rightIndex);
                String pic2 = matches2.getPic();
                String name2 = ActivityNavigator.normalizeText(matches2.getName());
                String joinnum2 = matches2.getJoinnum();
                String userMaxqString2 = matches2.getUserMaxq();
                int userMaxq2 = Integer.parseInt(userMaxqString2 == null ? "0" : userMaxqString2);
                int numq2 = Integer.parseInt(matches2.getNumq() != null ? matches2.getNumq() : "0");
                if (!pic2.equals((String) holder.rightImageView.getTag())) {
                    holder.rightImageView.setTag(pic2);
                    BitmapHelper.getBitmapUtils().display(holder.rightImageView, ImageUrlHelper.buildImageUrl(pic2));
                }
                holder.rightJoinNumView.setText(ZhuanTiSearchActivity.formatCount(activity, joinnum2) + activity.getString(R.string.zhuanti_info_c2object));
                holder.rightNameView.setText(Html.fromHtml(name2));
                holder.rightProgressBar.setMax(numq2);
                holder.rightProgressBar.setProgress(userMaxq2);
                holder.rightProgressBar.setTag(matches2.getM_id());
                // MatchClickListener takes id 0 for the right half and 1 for the left.
                holder.rightLayout.setOnClickListener(new MatchClickListener(this, matches2, holder, 0));
                holder.leftLayout.setOnClickListener(new MatchClickListener(this, matches, holder, 1));
                return view;
            }
            case 0:
                // History rows are inflated anew on every call, without reusing the recycled view.
                view = View.inflate(this.activity, R.layout.search_item, null);
                TextView queryText = (TextView) view.findViewById(R.id.tv_text);
                ImageView closeIcon = (ImageView) view.findViewById(R.id.ib_close);
                queryText.setText((String) this.getItem(position));
                // The close icon's listener, id 7, carries this row's position.
                closeIcon.setOnClickListener(new AdapterClickListener(this, position, 7));
                LinearLayout.LayoutParams closeLayoutParams = (LinearLayout.LayoutParams) closeIcon.getLayoutParams();
                // In night mode the close icon gets a 16 dp right margin, otherwise 12 dp.
                boolean isNight = AppPrefs.getBooleanPref("toggleViewNight", false);
                if (isNight) {
                    closeLayoutParams.rightMargin = CommonUtil.dpToPx(16.0f);
                } else {
                    closeLayoutParams.rightMargin = CommonUtil.dpToPx(12.0f);
                }
                closeIcon.setLayoutParams(closeLayoutParams);
                return view;
        }
    }

    public final int id;
}
