/*
 * Moves a guide to its next step. A tap removes the current highlight and shows a new one on
 * tv_title_desc inside id_container, with its tip placed below that view's centre by
 * HighLightRightCenterPos.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import app.net2.HttpUtils2;
import com.cysania.iq.client.R;
import zhy.com.highlight.HighLight;

public final class TipHighlightClickListener implements android.view.View.OnClickListener {

    public final GuideHighlightClickListener host;
    public final HighLight highLight;

    public TipHighlightClickListener(GuideHighlightClickListener guidehighlightclicklistener, HighLight highlight) {
        host = guidehighlightclicklistener;
        highLight = highlight;
    }

    @Override
    public final void onClick(View view) {
        // The old highlight is removed first, so the two layers never show together.
        highLight.remove();
        HighLight highlight = new HighLight(host.activity);
        highlight.anchor(host.activity.findViewById(R.id.id_container));
        highlight.addHighLight(R.id.tv_title_desc, R.layout.info_title_tip, new HighLightRightCenterPos());
        HttpUtils2.putBooleanPref("answerQHight", true);
        highlight.show();
    }
}
