/*
 * Builds the emoji picker for EditTopicActivity in two steps chosen by taskType. Any type other
 * than 0 runs on the caller's thread: it resets pageItems, starts a new thread running type 0, and
 * adds five tab dots to tabBar. Type 0 lists five asset folders, fills pageCounts and pageItems,
 * and wraps the items in EmotionPageView pages. It then sends message 4 to the activity's handler
 * whether or not loading succeeded.
 */
package com.cysania.iq.client.activities;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.config.AppConstants;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.EmotionPageView;

import java.util.ArrayList;
import java.util.TreeMap;

public final class EmojiLoadTask implements Runnable {

    public final int taskType;

    public final EditTopicActivity activity;

    public EmojiLoadTask(EditTopicActivity activity, int kind) {
        this.taskType = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                final EditTopicActivity activity = this.activity;
                Handler handler = activity.handler;
                int[] pageCounts = activity.pageCounts;
                try {
                    // Each folder's file list is cached in this shared map under its asset path,
                    // so it is read from the assets only when no array is stored yet.
                    TreeMap map = AppConstants.sortedCache;

                    String resource = "imagespng/bobo";
                    String[] bobo = (String[]) map.get(resource);
                    if (bobo == null) {
                        bobo = activity.getAssets().list(resource);
                        map.put(resource, bobo);
                    }
                    resource = "imagespng/babycat";
                    String[] babycat = (String[]) map.get(resource);
                    if (babycat == null) {
                        babycat = activity.getAssets().list(resource);
                        map.put(resource, babycat);
                    }

                    resource = "imagespng/face";
                    String[] face = (String[]) map.get(resource);
                    if (face == null) {
                        face = activity.getAssets().list(resource);
                        map.put(resource, face);
                    }
                    resource = "imagespng/tsj";
                    String[] tsj = (String[]) map.get(resource);
                    if (tsj == null) {
                        tsj = activity.getAssets().list(resource);
                        map.put(resource, tsj);
                    }

                    resource = "imagespng/ldw";
                    String[] ldw = (String[]) map.get(resource);
                    if (ldw == null) {
                        ldw = activity.getAssets().list(resource);
                        map.put(resource, ldw);
                    }

                    // Indexes 0 to 4 follow the fixed order bobo, babycat, face, tsj, ldw, the
                    // same ids 0 to 4 that the setup branch gives its dots.
                    pageCounts[0] = EditTopicActivity.computePageCount(activity, bobo);
                    pageCounts[1] = EditTopicActivity.computePageCount(activity, babycat);
                    pageCounts[2] = EditTopicActivity.computePageCount(activity, face);
                    pageCounts[3] = EditTopicActivity.computePageCount(activity, tsj);
                    pageCounts[4] = EditTopicActivity.computePageCount(activity, ldw);

                    // Each array goes to fillPageItems in the same order, and the paging below
                    // works on the combined pageItems list.
                    EditTopicActivity.fillPageItems(activity, bobo);
                    EditTopicActivity.fillPageItems(activity, babycat);
                    EditTopicActivity.fillPageItems(activity, face);
                    EditTopicActivity.fillPageItems(activity, tsj);
                    EditTopicActivity.fillPageItems(activity, ldw);

                    // The entry emotion_del_normal.png is taken out before counting, so it is not
                    // laid out as an ordinary item.
                    activity.pageItems.remove("emotion_del_normal.png");
                    activity.pendingItems = new ArrayList<EmotionPageView>();

                    int itemCount = activity.pageItems.size();
                    // A page holds one item fewer than pageSize * rowCount, and the loop takes the
                    // ceiling of itemCount / totalGridSize. With pageSize 7 and rowCount 3, a page
                    // holds 20 items: 45 items give 2 full pages plus 5 left over, so 3 pages,
                    // while 40 items give exactly 2.
                    int totalGridSize = activity.pageSize * activity.rowCount - 1;

                    int page = 0;
                    while (page < (itemCount % totalGridSize == 0 ? itemCount / totalGridSize : itemCount / totalGridSize + 1)) {
                        activity.pendingItems.add(new EmotionPageView(activity, page, activity.pageItems, handler));
                        page++;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Sent after the try block, so the handler is notified even when listing or paging
                // threw and pendingItems is incomplete or unset.
                handler.sendEmptyMessage(4);
                break;
            }

            default: {
                // 初始化 pageItems 后，新建一个 EmojiLoadTask 处理表情列表

                activity.pageItems = new ArrayList<String>();
                (new Thread(new EmojiLoadTask(activity, 0))).start();

                final EditTopicActivity activity = this.activity;
                for (int index = 0; index < 5; index++) {
                    // These layout parameters are 16 by 16 pixels; dots get view ids 0 to 4 and
                    // the first one starts selected.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(16, 16);
                    ViewGroup parent = activity.tabBar;
                    View view = (ImageView) ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.dot_image, null)
                            .findViewById(R.id.face_dot);
                    view.setId(index);
                    parent.addView(view, layoutParams);
                }

                activity.tabBar.getChildAt(0).setSelected(true);
            }
        }
    }
}
