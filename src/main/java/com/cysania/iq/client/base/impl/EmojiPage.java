/*
 * Shows one page of a paged face grid: showPage takes this page's share of the shared face list,
 * binds it to a six-column GridView and, on a tap, turns the face's file name into a gif path and
 * URL and posts both to the caller's Handler. initViews must supply the GridView before showPage
 * runs. recycleBitmap works only after showPage has built the adapter.
 */
package com.cysania.iq.client.base.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.adapter.FaceGVAdapter;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;

import java.util.ArrayList;
import java.util.List;

/**
 * emoji的页面(动态表情)
 */
public class EmojiPage extends BasePager {
    private GridView gridview;
private int columns = 6;
    private int rows = 4;
    private FaceGVAdapter mGvAdapter;
    private Handler handler;
    private int position;
    /**
     * Faces for all pages; this page reads only the slice chosen by position.
     */
    private List<String> staticFacesList;

    public EmojiPage(BaseActivity activity, int position, List<String> staticFacesList, Handler handler) {
        super(activity);
        this.position = position;
        this.staticFacesList = staticFacesList;
        this.handler = handler;
    }

    @Override
    public View initViews() {
            View view = LayoutInflater.from(mActivity).inflate( R.layout.face_gridview, null);
            gridview = (GridView) view.findViewById(R.id.chart_face_gv);

        // Returns the GridView found in the inflated layout, not the layout root.
        return gridview;
    }

    @Override
    public void initData() {
    }

    public void showPage() {
       // Later calls only refresh the existing adapter; the slice and the click listener are set
       // just once.
       if(mGvAdapter != null){
           mGvAdapter.notifyDataSetChanged();
       }else {
           // Each page holds columns*rows-1 = 23 faces; for position 1 and a list of 30 the slice
           // runs from 23 to 30, giving 7 faces, then a "blank" entry is appended.
           List<String> answerList = new ArrayList<>();
           // 每页留最后一格给删除/空白项
           answerList.addAll(staticFacesList.subList((columns * rows - 1) * position,
                   (columns * rows - 1) * (position + 1) > staticFacesList.size() ? staticFacesList.size() : (columns * rows - 1) * (position + 1)));
           answerList.add("blank");
           mGvAdapter = new FaceGVAdapter(answerList, mActivity,1);
           gridview.setAdapter(mGvAdapter);
           gridview.setNumColumns(columns);
           gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view,
                                       int position, long id) {
                   try {
                       // The tapped cell must be a LinearLayout whose second child is a TextView
                       // holding the face name; a failed cast or lookup is caught and printed
                       // below.
                       LinearLayout linearLayout = (LinearLayout) view;
                       String png = ((TextView) linearLayout.getChildAt(1))
                               .getText().toString();
                       L.v("++insetpng++" + png);
                       // Empty names, the "blank" filler and names containing "emotion_del_normal"
                       // are ignored; only other names reach insertEmoji.
                       if (!TextUtils.isEmpty(png) && !TextUtils.equals("blank", png)) {
                           if (png.contains("emotion_del_normal")) {
                               Log.d("png","delete-"+png);
                               return;
                           } else {
                               L.v("insert--" + png);
                               insertEmoji("", png);
                           }

                       } else {
                           return;
                       }

                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }
           });
       }
    }

    /**
     * Needs showPage to have run first, since the adapter is created there.
     */
    public void recycleBitmap() {
        mGvAdapter.recycleBitmap();
    }

    private void insertEmoji(CharSequence title, String path) {
        L.v("png+++" + path);
        // Every "png" becomes "gif", then "imagesgif" is folded back to "images", so
        // "imagespng/a.png" becomes "images/a.gif".
        String pngPath = path.replaceAll("png", "gif").replaceAll(
                "imagesgif", "images");
        L.v("---after-" + pngPath);
        // Protocol-relative URL on the CDN host; the Handler gets what 2, with the relative path
        // under imagePath and imagespng and this URL under imgurl.
        String gifPath = "//"+ GlobalConstants.CDN_HOST+"/js/ueditor/dialogs/emotion/"
                + pngPath;
        Message message = new Message();
        message.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("imagePath", pngPath);
        bundle.putString("imgurl", gifPath);
        bundle.putString("imagespng",pngPath);
        message.setData(bundle);
        handler.sendMessage(message);
    }

}
