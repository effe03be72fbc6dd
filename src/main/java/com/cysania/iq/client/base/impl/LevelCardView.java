/*
 * Builds a static info card for one step of a five-step sequence. createView maps the level given
 * to the constructor to a position from 1 to 5. That position selects one icon and one pair of
 * title and subtitle strings for the inflated layout. loadData does nothing, so the card does not
 * change after createView.
 */
package com.cysania.iq.client.base.impl;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BasePager;

import com.cysania.iq.client.R;
public final class LevelCardView extends BasePager {

    /**
     * Set once by the constructor and read only when createView runs.
     */
    public final int level;
    public View root;
    public ImageView icon;
    public TextView titleText;
    public TextView subtitleText;

    @Override
    public final void loadData() {
    }

    @Override
    public final View createView() {
        Context context = this.context;
        root = View.inflate(context, R.layout.view_level_card, null);
        icon = (ImageView) root.findViewById(R.id.iv_info_logo);
        titleText = (TextView) root.findViewById(R.id.tv_info);
        subtitleText = (TextView) root.findViewById(R.id.tv_desc);
        int position = 1;
        // Levels 0 to 3 map to positions 1 to 4. Every other level, including negative ones, falls
        // to position 5, so level 7 shows the fifth card.
        switch (this.level) {
            case 0:
                position = 1;
                break;
            case 1:
                position = 2;
                break;
            case 2:
                position = 3;
                break;
            case 3:
                position = 4;
                break;
            default:
                position = 5;
                break;
        }
        // Each position sets the icon, title and subtitle together from one matching set of
        // resources, so the three views always describe the same step.
        switch (position) {
            case 1:
                icon.setImageResource(R.drawable.img_otf_flow1);
                titleText.setText(context.getString(R.string.str_1644));
                subtitleText.setText(context.getString(R.string.str_1645));
                break;
            case 2:
                icon.setImageResource(R.drawable.img_otf_flow2);
                titleText.setText(context.getString(R.string.str_1646));
                subtitleText.setText(context.getString(R.string.str_1647));
                break;
            case 3:
                icon.setImageResource(R.drawable.img_otf_flow3);
                titleText.setText(context.getString(R.string.str_1648));
                subtitleText.setText(context.getString(R.string.str_1649));
                break;
            case 4:
                icon.setImageResource(R.drawable.img_otf_flow4);
                titleText.setText(context.getString(R.string.str_1650));
                subtitleText.setText(context.getString(R.string.str_1651));
                break;
            case 5:
                icon.setImageResource(R.drawable.img_otf_flow5);
                titleText.setText(context.getString(R.string.str_1652));
                subtitleText.setText(context.getString(R.string.str_1653));
                break;
            default:
                break;
        }

        return root;
    }

    /**
     * The level given here fixes which card this view shows.
     */
    public LevelCardView(int level, BaseActivity activity) {
        super(activity);
        this.level = level;
    }
}
