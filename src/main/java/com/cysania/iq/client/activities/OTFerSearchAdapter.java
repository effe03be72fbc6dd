/*
 * List adapter for a search screen with two modes set by kind: kind 0 lists the activity's search
 * results as user rows, and any other kind lists its saved search history. Count and binding read
 * the activity's results and history lists directly at call time, so the rows follow those lists
 * as they stand when the list view asks for them. Rows are recycled through a holder stored in the
 * view tag, and each bind sets fresh click listeners that carry the row's user id or search text.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.Otf;
import com.cysania.iq.client.ui.CircularImage;
import image.ImageUrlHelper;
import app.net2.HttpUtils2;
import app.util3.CommonUtil;

public final class OTFerSearchAdapter extends BaseAdapter {

    public final int kind;
    public final OTFerSearchActivity activity;

    public OTFerSearchAdapter(final OTFerSearchActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // @formatter:off
        switch (kind) {
            case 0: {
                // A null list counts as empty instead of throwing.
                return activity.results == null ? 0x0 : activity.results.size();
            }
            default: {
                return activity.history == null ? 0x0 : activity.history.size();
            }
        }
        // @formatter:on
    }

    @Override
    public final Object getItem(final int position) {
        // @formatter:off
        switch (kind) {
            case 0: {
                // Kind 0 returns the position itself as the item, and the history kind returns
                // null, so callers get no list entry from getItem in either mode.
                return position;
            }
            default: {
                return null;
            }
        }
        // @formatter:on
    }

    @Override
    public final long getItemId(final int position) {
        // @formatter:off
        switch (kind) {
            case 0: {
                return position;
            }
            default: {
                return position;
            }
        }
        // @formatter:on
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // @formatter:off
        switch (kind) {
            case 0: {
                View item;
                final OTFerViewHolder holder;
                // A recycled row must carry a OTFerViewHolder tag. Each adapter instance sticks to
                // one kind, so the cast holds.
                if (convertView == null) {
                    holder = new OTFerViewHolder();
                    item = View.inflate(activity, R.layout.p5_otfer_search_item, null);
                    holder.avatar = (CircularImage) item.findViewById(R.id.civ_portrait);
                    holder.nameText = (TextView) item.findViewById(R.id.tv_name);
                    holder.rankText = (TextView) item.findViewById(R.id.tv_no);
                    holder.tipText = (TextView) item.findViewById(R.id.tv_other);
                    holder.container = (LinearLayout) item.findViewById(R.id.ll_otf_info);
                    item.setTag(holder);
                } else {
                    item = convertView;
                    holder = (OTFerViewHolder) convertView.getTag();
                }
                // The row's data is read fresh on each bind, so a recycled view shows the user at
                // this position and not the one it held before.
                final Otf otf = (Otf) activity.results.get(position);
                String om_pic = otf.getOm_pic();
                String om_name = otf.getOm_name();
                String om_no = otf.getOm_no();
                String om_city = otf.getOm_city();
                String om_work = otf.getOm_work();
                String om_university = otf.getOm_university();
                final String om_name_open = otf.getOm_name_open();
                final String om_city_open = otf.getOm_city_open();
                final String om_university_open = otf.getOm_university_open();
                final String om_work_open = otf.getOm_work_open();
                final String om_id = otf.getOm_id();
                // "1" marks a field the user keeps private
                if (TextUtils.equals("1", om_name_open))
                    om_name = "姓名保密";
                if (TextUtils.equals("1", om_city_open))
                    om_city = "城市保密";
                if (TextUtils.equals("1", om_university_open))
                    om_university = "大学保密";
                if (TextUtils.equals("1", om_work_open))
                    om_work = "工作保密";
                // The listener captures this row's user id and is replaced on every bind, so a
                // recycled row never keeps an older id.
                holder.container.setOnClickListener(new MultiClickListener(7, this, om_id));
                // University is added only when it is neither of the two "none" markers nor empty.
                // A null university is left out as well.
                if (om_university != null && !"无".equals(om_university) && !"無".equals(om_university) && !"".equals(om_university))
                    om_city = om_city + "|" + om_work + "|" + om_university;
                else
                    om_city = om_city + "|" + om_work;
                String dataUrl = "";
                // With no picture, dataUrl takes the default URL.
                if (om_pic == null) {
                    final String defaultUrl = ImageUrlHelper.kind;
                    dataUrl = defaultUrl;
                } else
                    dataUrl = ImageUrlHelper.buildUrl("om", "small", om_pic);
                // The avatar's tag remembers the URL last requested for it, so a recycled row
                // whose URL has not changed skips a second image load.
                if (!TextUtils.equals((String) holder.avatar.getTag(), dataUrl)) {
                    BaseActivity.bitmapUtils.display(holder.avatar, dataUrl);
                    holder.avatar.setTag(dataUrl);
                }
                holder.nameText.setText(om_name);
                holder.rankText.setText("No." + om_no);
                // om_city now holds the combined line; for example, city A, work B and university
                // C give A|B|C. A masked university label is non-empty, so it is appended too.
                holder.tipText.setText(om_city);
                return item;
            }
            default: {
                TextImageLayoutHolder holder;
                final View view;
                // History rows are inflated and measured only here. The delete icon's right margin
                // is set at inflation: 16 dp when the night toggle preference is on, and 12 dp
                // otherwise.
                if (convertView == null) {
                    view = View.inflate(activity, R.layout.p5_search_history_item, null);
                    holder = new TextImageLayoutHolder();
                    holder.textView = (TextView) view.findViewById(R.id.tv_history);
                    holder.imageView = (ImageView) view.findViewById(R.id.bt_delete);
                    holder.layout = (LinearLayout) view.findViewById(R.id.ll_history_item);
                    final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
                    if (HttpUtils2.getBooleanPref("toggleViewNight", false))
                        params.rightMargin = CommonUtil.dp2px(16f);
                    else
                        params.rightMargin = CommonUtil.dp2px(12f);
                    holder.imageView.setLayoutParams(params);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (TextImageLayoutHolder) convertView.getTag();
                }
                holder.textView.setText(((String) activity.history.get(position)).toString());
                final String searchStr = ((String) activity.history.get(position)).toString();
                // Both listeners are rebuilt on every bind. The row click carries the search text
                // and the delete icon carries this position, so after recycling they match the
                // row's current entry.
                holder.layout.setOnClickListener(new MultiClickListener(8, this, searchStr));
                holder.imageView.setOnClickListener(new AdapterClickListener(this, position, 2));
                return view;
            }
        }
        // @formatter:on
    }
}
