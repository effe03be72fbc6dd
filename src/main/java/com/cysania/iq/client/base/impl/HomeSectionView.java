/*
 * A list page that is filled from the JSON object it inherits once its data is set. It reads an
 * optional middleNum count, then eight named sections. It appends these sections to jsonObjects in
 * a fixed order and binds the list to an ActivityListAdapter built on this page. When the page
 * lives in a NewTaskActivity, it also keeps that activity's icon3 view as badgeImage. A bad
 * middleNum value aborts the whole fill and shows a data-error toast.
 */
package com.cysania.iq.client.base.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import app.base.BaseActivity;
import app.base.ListPager;
import toast.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.activities.ActivityListAdapter;
import com.cysania.iq.client.activities.NewTaskActivity;
import com.viewpagerindicator.R;

import java.util.ArrayList;

public final class HomeSectionView extends ListPager {

    /**
     * Holds the parsed middleNum value. It keeps its previous value, 0 if never set, when the key
     * is missing or empty.
     */
    public int middleNum;

    public String[] labels;
    public String[] hints;
    public String[] tags;
    public boolean[] checked;

    /**
     * Must be created before onDataSet runs, because onDataSet adds to it without creating it.
     * Each call appends eight more entries and does not replace earlier ones.
     */
    public ArrayList<JSONObject> jsonObjects;

    public ImageView badgeImage;

    @Override
    public final void onDataSet() {
        Context context = this.context;
        ArrayList<JSONObject> dataList = this.jsonObjects;
        try {
            // Only a non-empty value is parsed. A value such as "abc" throws
            // NumberFormatException, which skips the sections and the adapter and goes straight to
            // the toast.
            String tag = this.data.getString("middleNum");
            if (!TextUtils.isEmpty(tag)) {
                this.middleNum = Integer.parseInt(tag);
            }
            if (context instanceof NewTaskActivity) {
                badgeImage = ((NewTaskActivity) context).icon3;
            }
            JSONObject integral = this.data.getJSONObject("master_qiandao");
            JSONObject middleQiandao = this.data.getJSONObject("middle_qiandao");
            JSONObject middleLevel = this.data.getJSONObject("middle_level");
            JSONObject middleMatch = this.data.getJSONObject("middle_match");
            JSONObject middleQuize = this.data.getJSONObject("middle_quize");
            JSONObject middleRank = this.data.getJSONObject("middle_rank");
            JSONObject middleInvite = this.data.getJSONObject("middle_invitevisitor");
            JSONObject middleInspect = this.data.getJSONObject("middle_inspect");
            // The order of these adds is the row order the adapter sees. A section missing from
            // the data is added as null, because fastjson's getJSONObject returns null for an
            // absent key.
            dataList.add(integral);
            dataList.add(middleQiandao);
            dataList.add(middleLevel);
            dataList.add(middleMatch);
            dataList.add(middleQuize);
            dataList.add(middleRank);
            dataList.add(middleInvite);
            dataList.add(middleInspect);
            listView.setAdapter(new ActivityListAdapter(21, this));
        } catch (NumberFormatException executionEvent) {
            ToastUtil.show(context.getString(R.string.response_data_exception));
        }
    }

    public HomeSectionView(BaseActivity activity) {
        super(activity);
    }

}
