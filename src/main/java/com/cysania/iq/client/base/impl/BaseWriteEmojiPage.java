/*
 * Shows one emoji set as a grid of pages in a ViewPager, with one dot per page. The constructor's
 * flag picks the asset folder. Nothing is built until showView, which lists the folder's files and
 * splits them into pages of columns * rows - 1 faces plus a delete cell. A face tap becomes a gif
 * path and a URL sent to the caller's Handler as message 2. recycleBitmap frees the grid adapters
 * and sets emojiViews back to null, so the next showView rebuilds everything from the assets.
 */
package com.cysania.iq.client.base.impl;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.adapter.FaceGVAdapter;
import com.cysania.iq.client.adapter.FaceVPAdapter;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BaseWriteEmojiPage extends BasePager {

	private int columns = 6;
	private int rows = 4;
	private List<View> emojiViews;
	
	private ArrayList<String> staticFacesList;
	
	private ViewPager mViewPager;
	private LinearLayout mDotsLayout;
	private int flag;
	private Handler handler;
	private String name;
    private ArrayList<FaceGVAdapter> adapterList = new ArrayList<FaceGVAdapter>();

	public BaseWriteEmojiPage(BaseActivity activity, Handler handler, int flag) {
		super(activity);
		this.handler = handler;
		this.flag = flag;
		
		L.v("+++flag1++++"+ flag);
		
		// Flags 1 to 7 each pick an asset folder; any other flag leaves name null.
		switch (flag) {
		case 1:
			name = "imagespng/bobo";
			break;
		case 2:
			name = "imagespng/babycat";
			break;
		case 3:
			name = "imagespng/face";
			break;
		case 4:
			name = "imagespng/jx2";
			break;
		case 5:
			name = "imagespng/tsj";
			break;
		case 6:
			name = "imagespng/youa";
			break;
		case 7:
			name = "imagespng/ldw";
			break;

		default:
			break;
		}
		
	}

	@Override
	public View initViews() {
		View view = View.inflate(mActivity, R.layout.page_base_emoji, null);
		mViewPager = (ViewPager) view.findViewById(R.id.face_viewpager);
		mDotsLayout = (LinearLayout) view.findViewById(R.id.face_dots_container);
		mViewPager.setOnPageChangeListener(new PageChange());
		L.v("+++flag++++"+ flag);
		return view;
	}

	@Override
	public void initData() {
	}
	
	/**
	 * Builds one grid page and one dot per page. It must run after initStaticFaces has filled
	 * staticFacesList.
	 */
	private void InitViewPager() {   
		Log.d("png", "InitViewPager");
		Runtime rt = Runtime.getRuntime();  
		long freeMem = rt.freeMemory();
		L.v("+++freeMemory++"+ freeMem);
		
		emojiViews = new ArrayList<View>();

		// The old dots are removed first, so a rebuild after recycleBitmap does not add a second
		// set.
		mDotsLayout.removeAllViewsInLayout();
		
		for (int i = 0; i < getPagerCount(); i++) {
			emojiViews.add(viewPagerItem(i));

			// Each dot's view id is its page index. PageChange relies on there being one dot per
			// page, in page order.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(16, 16);
			mDotsLayout.addView(dotsItem(i), params);
		}
		
		long endfree = rt.freeMemory();  
		
		L.v("+++free++"+ (freeMem-endfree));
		
		FaceVPAdapter mVpAdapter = new FaceVPAdapter(emojiViews);
		mViewPager.setAdapter(mVpAdapter);

		mDotsLayout.getChildAt(0).setSelected(true);
		
	}

	// Each page holds columns * rows - 1 faces; the last cell is the delete button
	private int getPagerCount() {
		
		// Page count is the ceiling of faces / 23 (6 * 4 - 1). For example, 50 faces gives 50 % 23
		// = 4, so 50 / 23 + 1 = 3 pages.
		int count = staticFacesList.size();
		return count % (columns * rows - 1) == 0 ? count/ (columns * rows - 1): count/ (columns * rows - 1) + 1;
	
	}

	private void initStaticFaces(String name) {
		
		L.v("++name++"+ name);
		
		try {
			staticFacesList = new ArrayList<String>();
			// Files are listed by name only, in the order AssetManager returns them. If listing
			// fails, the list stays empty and no pages are made.
			String[] faces = mActivity.getAssets().list(name);
			
			for (int i = 0; i < faces.length; i++) {
				staticFacesList.add(faces[i]);
			}
			
			// The delete icon is taken out so it is not counted as a face; viewPagerItem adds it
			// back as the last cell of every page.
			staticFacesList.remove("emotion_del_normal.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	private View viewPagerItem(int position) {
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.face_gridview, null);
		GridView gridview = (GridView) layout.findViewById(R.id.chart_face_gv);
		
		
		List<String> subList = new ArrayList<String>();
		// The slice end is capped at the list size. For page 2 of 50 faces this is subList(46,
		// min(69, 50)), which gives 4 faces plus the delete cell.
		subList.addAll(staticFacesList
				.subList(position * (columns * rows - 1),
						(columns * rows - 1) * (position + 1) > staticFacesList
								.size() ? staticFacesList.size() : (columns * rows - 1)* (position + 1)));
		
		subList.add("emotion_del_normal.png");
		FaceGVAdapter mGvAdapter = new FaceGVAdapter(subList, mActivity, flag);
		// Each adapter is kept so recycleBitmap can free its bitmaps later.
		adapterList.add(mGvAdapter);
		gridview.setAdapter(mGvAdapter);
		gridview.setNumColumns(columns);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					
					LinearLayout linearLayout = (LinearLayout) view;
					
					// The face's file name is read from the text in the cell's second child view.
					// The delete cell is only logged here.
					TextView textView = (TextView) linearLayout.getChildAt(1);
					
					String png = textView.getText().toString();
					if (!png.contains("emotion_del_normal")) {
						
						L.v("insert--"+ png);
						
						insertEmoji("", png);
						
					} else{
						
						Log.d("png", "delete-"+ png);
					}
                   
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		
		return gridview;
	}

	private ImageView dotsItem(int position) {
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dot_image, null);
		ImageView imageView = (ImageView) layout.findViewById(R.id.face_dot);
		imageView.setId(position);
		return imageView;
	}

	private SpannableStringBuilder getFace(String png) {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		try {
			String tempText = "#[" + png + "]#";
			
			Log.d("png", png);
			
			sb.append(tempText);
			sb.setSpan(
					new ImageSpan(mActivity, BitmapFactory.decodeStream(mActivity
							.getAssets().open(png))), sb.length()
							- tempText.length(), sb.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb;
	}
	
	/**
	 * Sends a selected face to the Handler. Every "png" in the name becomes "gif", and then
	 * "imagesgif" becomes "images". For example, imagespng/bobo/01.png becomes
	 * imagesgif/bobo/01.gif and then images/bobo/01.gif. The source argument is not used.
	 */
	private void insertEmoji(CharSequence source, String png) {
		
		L.v("png+++"+png);
	
		String after = png.replaceAll("png", "gif").replaceAll("imagesgif", "images");
	
		L.v("---after-"+after);

		String url = GlobalConstants.SERVER_IMG_URL+"/js/ueditor/dialogs/emotion/"+after;
	
		Message message = new Message();
		message.what = 2;
		Bundle data = new Bundle();
		data.putString("imagePath", after);
		data.putString("imgurl", url);
		message.setData(data);
		handler.sendMessage(message);
		
	}
	
	class PageChange implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			
			// All dots are cleared and then the dot matching the page index is selected.
			for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
				mDotsLayout.getChildAt(i).setSelected(false);
			}
			mDotsLayout.getChildAt(position).setSelected(true);
		}

	}
	
	/**
	 * This builds the pages only once; later calls do nothing until recycleBitmap sets emojiViews
	 * back to null.
	 */
	public void showView(){
		if(emojiViews == null){
			initStaticFaces(name);
			InitViewPager();
		}
	}
	
	/**
	 * Frees each grid adapter's bitmaps and each page's drawing cache. It then clears the adapter
	 * list and emojiViews, so the next showView builds new pages and adapters.
	 */
	public void recycleBitmap(){
		
		L.v("++recycleBitmap00+++");
		
		for (int i = 0; i < adapterList.size(); i++) {

			Runtime rt = Runtime.getRuntime();
			long freeMem = rt.freeMemory();
			
			adapterList.get(i).recycleBitmap();
			
			L.v("+++nowFree++"+ (rt.freeMemory() - freeMem));
		}
		adapterList.clear();
		
        if(emojiViews != null){
            for (int i = 0; i < emojiViews.size(); i++) {
                View view = emojiViews.get(i);
                view.destroyDrawingCache();
            }
        }
        
        emojiViews = null;
        
        System.gc();
	}
	

}
