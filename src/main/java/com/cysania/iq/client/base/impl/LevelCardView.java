package com.cysania.iq.client.base.impl;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BasePager;

/**
 * Pager page showing one level card, made of an icon, a title and a subtitle chosen by level.
 */
public final class LevelCardView extends BasePager {

    public final int level;
    public View root;
    public ImageView icon;
    public TextView titleText;
    public TextView subtitleText;

    /**
     * Nothing to load, because createView fills in the whole card.
     */
    @Override
    public final void loadData() {
    }

    @Override
    public final View createView() {
        Context context = this.context;
        root = View.inflate(context, 2131427671, null);
        icon = (ImageView) root.findViewById(2131231298);
        titleText = (TextView) root.findViewById(2131232346);
        subtitleText = (TextView) root.findViewById(2131232283);
        // Levels 0 to 3 map to slots 1 to 4. Every other level, negative ones included, maps to
        // slot 5, so the default branch of the next switch is never reached.
        int position = 1;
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
        switch (position) {
            case 1:
                icon.setImageResource(2131165807);
                titleText.setText(context.getString(2131624858));
                subtitleText.setText(context.getString(2131624859));
                break;
            case 2:
                icon.setImageResource(2131165808);
                titleText.setText(context.getString(2131624860));
                subtitleText.setText(context.getString(2131624861));
                break;
            case 3:
                icon.setImageResource(2131165809);
                titleText.setText(context.getString(2131624862));
                subtitleText.setText(context.getString(2131624863));
                break;
            case 4:
                icon.setImageResource(2131165810);
                titleText.setText(context.getString(2131624865));
                subtitleText.setText(context.getString(2131624866));
                break;
            case 5:
                icon.setImageResource(2131165811);
                titleText.setText(context.getString(2131624867));
                subtitleText.setText(context.getString(2131624868));
                break;
            default:
                break;
        }

        return root;
    }

    public LevelCardView(int level, BaseActivity activity) {
        super(activity);
        this.level = level;
    }
}
