/*
 * Sets up emoticon pages for TempActivity in two modes. The default mode resets paddedItems,
 * starts a new thread running mode 0, then adds five indicator dots and selects the first. Mode 0
 * lists five PNG asset folders, caching each listing in AppConstants.sortedCache, and records a
 * page count per folder. It then has TempActivity pad and append each folder's items, drops the
 * delete-button image, and builds one EmotionPageView per page. It finally sends message 4 to the
 * activity's handler, whether or not loading failed.
 */
package com.cysania.iq.client.activities;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.EmotionPageView;

import app.config.AppConstants;

import java.util.ArrayList;
import java.util.TreeMap;

public final class EmotionLoader implements Runnable {
  public final int mode;
  public final TempActivity activity;

  public EmotionLoader(TempActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void run() {
    TempActivity activity;
    ViewGroup.LayoutParams params;
    switch(this.mode) {
      case 0:
        activity = this.activity;
        Handler handler = activity.handler;
        int[] pageCounts = activity.pageCounts;

        try {
          // The cache is keyed by asset path, so each folder is listed from assets only the first
          // time; later runs reuse the stored array.
          TreeMap cache = AppConstants.sortedCache;

          String[] bobo = (String[])cache.get("imagespng/bobo");

          if (bobo == null) {
            bobo = activity.getAssets().list("imagespng/bobo");
            cache.put("imagespng/bobo", bobo);
          }

          cache = AppConstants.sortedCache;

          String[] babycat = (String[])cache.get("imagespng/babycat");

          if (babycat == null) {
            babycat = activity.getAssets().list("imagespng/babycat");
            cache.put("imagespng/babycat", babycat);
          }

          cache = AppConstants.sortedCache;

          String[] face = (String[])cache.get("imagespng/face");

          if (face == null) {
            face = activity.getAssets().list("imagespng/face");
            cache.put("imagespng/face", face);
          }

          cache = AppConstants.sortedCache;

          String[] tsj = (String[])cache.get("imagespng/tsj");

          if (tsj == null) {
            tsj = activity.getAssets().list("imagespng/tsj");
            cache.put("imagespng/tsj", tsj);
          }

          cache = AppConstants.sortedCache;

          String[] ldw = (String[])cache.get("imagespng/ldw");

          if (ldw == null) {
            ldw = activity.getAssets().list("imagespng/ldw");
            cache.put("imagespng/ldw", ldw);
          }

          // pageCounts indices 0 to 4 follow the folder order, and padAndAddItems below appends
          // the folders in that same order.
          pageCounts[0] = TempActivity.pageCount(activity, bobo);
          pageCounts[1] = TempActivity.pageCount(activity, babycat);
          pageCounts[2] = TempActivity.pageCount(activity, face);
          pageCounts[3] = TempActivity.pageCount(activity, tsj);
          pageCounts[4] = TempActivity.pageCount(activity, ldw);
          TempActivity.padAndAddItems(activity, bobo);
          TempActivity.padAndAddItems(activity, babycat);
          TempActivity.padAndAddItems(activity, face);
          TempActivity.padAndAddItems(activity, tsj);
          TempActivity.padAndAddItems(activity, ldw);
          String pngName = "emotion_del_normal.png";
          // The delete image is not counted as an emoticon; each page reserves a slot for it
          // instead.
          activity.paddedItems.remove(pngName);
          activity.imageList = new ArrayList();
          int itemCount = activity.paddedItems.size();
          // one slot per page is kept for the delete button
          int perPage = activity.rowCount * activity.columnCount - 1;
          int pageTotal;
          // This is ceiling division. With 3 rows of 7, perPage is 20: 45 items give 2 remainder
          // 5, so 3 pages, while 40 items give exactly 2.
          if(itemCount % perPage == 0) {
            pageTotal = itemCount / perPage;

          } else {
            pageTotal = itemCount / perPage + 1;
          }

          EmotionPageView pageView;
          for(int page = 0; page < pageTotal; ++page) {
            // Every page receives the whole paddedItems list along with its own page index and the
            // handler.
            pageView = new EmotionPageView(activity, page, activity.paddedItems, handler);
            activity.imageList.add(pageView);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        handler.sendEmptyMessage(4);
        break;
      default:
        activity = this.activity;
        // A fresh list is assigned before the background thread starts filling it.
        activity.paddedItems = new ArrayList();
        (new Thread(new EmotionLoader(activity, 0))).start();

        for (int i = 0; i < 5; ++i) {
          // Creates five dots with ids 0 to 4, each given 16 by 16 pixel layout params.
          params = new ViewGroup.LayoutParams(16, 16);
          View item = ((LayoutInflater)activity.getSystemService("layout_inflater")).inflate(R.layout.dot_image, null);
          ImageView imageView = (ImageView)item.findViewById(R.id.face_dot);
          imageView.setId(i);
          activity.emojiIndicator.addView(imageView, params);
        }

        // The first dot starts as the selected one.
        activity.emojiIndicator.getChildAt(0).setSelected(true);
        break;
    }

  }
}
