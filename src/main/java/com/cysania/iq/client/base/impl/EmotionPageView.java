/*
 * Shows one page of emotion icons in a grid and reports taps to a shared Handler. createView
 * inflates the layout and keeps its GridView. populateGrid must run after createView, because it
 * sets the adapter, column count and click listener on that grid. populateGrid cuts this page's
 * slice from the shared emotion list, adds a trailing "blank" cell and wires a
 * ListItemClickHandler of type 0, which calls sendEmotion when an emotion is tapped. sendEmotion
 * posts a message with what = 2 whose Bundle carries the derived image path and URL.
 */
package com.cysania.iq.client.base.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import app.adapter.RankAndEmojiAdapter;
import app.base.BaseActivity;
import app.base.BasePager;
import app.config.AppConstants;

import com.cysania.iq.client.R;
import java.util.ArrayList;
import java.util.List;

public final class EmotionPageView extends BasePager {

    /**
     * The full emotion list is shared by all pages; each page reads only its own slice.
     */
    public final List emotions;
    public final Handler handler;

    /**
     * Zero-based page number; populateGrid uses it to pick this page's slice.
     */
    public final int pageIndex;
    public final int columnCount = 6;
    /**
     * A page has 6 × 4 = 24 cells, one of them kept for the "blank" cell.
     */
    public final int rowCount = 4;
    public GridView gridView;
    public RankAndEmojiAdapter adapter;

    public EmotionPageView(BaseActivity baseActivity, int pageIndex, ArrayList emotions, Handler handler) {
        super(baseActivity);
        this.pageIndex = pageIndex;
        this.emotions = emotions;
        this.handler = handler;
    }

    public static void sendEmotion(EmotionPageView emotionPageView, String emotion) {
        EmotionPageView emotionPageView1 = emotionPageView;
        // Every "png" becomes "gif", then "imagesgif" is folded back to "images", so
        // "imagespng/01.png" becomes "images/01.gif".
        String imgPath = emotion.replaceAll("png", "gif").replaceAll("imagesgif",
                "images");
        String tempFilePath = AppConstants.tempFilePath;
        String imgUrl = "//static.emotes.example/js/ueditor/dialogs/emotion/" + imgPath;
        Message msg = new Message();
        msg.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("imagePath", imgPath);
        bundle.putString("imgurl", imgUrl);
        // The same converted path is stored under both "imagePath" and "imagespng".
        bundle.putString("imagespng", imgPath);
        msg.setData(bundle);
        emotionPageView1.handler.sendMessage(msg);
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final View createView() {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View roomInforView = mInflater.inflate(R.layout.face_gridview, null);
        this.gridView = ((GridView) roomInforView.findViewById(R.id.chart_face_gv));
        return this.gridView;
    }

    public final void populateGrid() {
        // Later calls only refresh the existing adapter; the slice is not recomputed.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        } else {
            // Each page holds rows * columns - 1 emotions followed by a "blank" cell
            ArrayList abs = new ArrayList();
            int count = this.rowCount * this.columnCount - 1;
            // The slice end is capped at the list size. With count 23, page 2 of a 50-item list
            // starts at 46 and ends at min(69, 50) = 50, giving 4 emotions plus "blank". The start
            // must not pass the list size, or subList throws.
            int fromIndex = count * this.pageIndex;
            int toIndex = count * (this.pageIndex + 1) > this.emotions.size() ? this.emotions.size() : count * (this.pageIndex + 1);
            abs.addAll(this.emotions.subList(fromIndex, toIndex));
            abs.add("blank");
            RankAndEmojiAdapter emojiAdapter = new RankAndEmojiAdapter();
            emojiAdapter.otherItems = new ArrayList();
            new ArrayList();
            emojiAdapter.items = abs;
            emojiAdapter.context = this.context;
            emojiAdapter.mode = 1;
            this.adapter = emojiAdapter;
            this.gridView.setAdapter(this.adapter);
            this.gridView.setNumColumns(this.columnCount);
            this.gridView.setOnItemClickListener(new ListItemClickHandler(0, this));
        }
    }
}
