package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.domain.OtferSearchRoot;

/**
 * Answer of "/app/otfsearch" for the OTF member search. Mode 1 is a new search (page 1, the list
 * starts again), mode 0 the next page asked for while scrolling. The footer shows the spinner while
 * more pages follow and the end text on the last page.
 */
public final class OtferSearchCallback implements OnSuccess {
    public final OTFerSearchActivity activity;
    public final int mode;

    public OtferSearchCallback(OTFerSearchActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void result(JSONObject json, String body) {
        OTFerSearchActivity a = this.activity;
        a.loading = false;
        // The user may have cleared the box while the request ran; the history list stays then.
        if (!"adapter".equals(a.resultList.getTag())) {
            return;
        }
        OtferSearchRoot root;
        try {
            root = JSON.parseObject(body, OtferSearchRoot.class);
        } catch (Exception e) {
            a.footerProgress.setVisibility(View.GONE);
            return;
        }
        a.searchRoot = root;
        if (mode == 1 || a.results == null) {
            a.results = new java.util.ArrayList();
            a.page = 1;
        }
        if (root != null && root.getOtf() != null) {
            a.results.addAll(root.getOtf());
        }
        if (a.resultAdapter == null) {
            a.resultAdapter = new OTFerSearchAdapter(a, 0);
            a.resultList.setAdapter(a.resultAdapter);
        }
        a.resultAdapter.notifyDataSetChanged();
        // The last page (or an empty answer) ends the paging: loading stays true so the scroll
        // listener asks for no more.
        boolean last = root == null || root.getOtf() == null || root.getOtf().isEmpty()
                || TextUtils.equals(root.getPage(), root.getPages());
        if (last) {
            a.loading = true;
            a.footerProgress.setVisibility(View.GONE);
            a.footerText.setVisibility(View.VISIBLE);
        }
    }
}
