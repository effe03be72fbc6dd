/*
 * Supplies a grid of emoticons whose list holds asset file names. getView picks an asset folder
 * from marker substrings in each name and stores the resulting path in the cell's text view. It
 * shows the bitmap from the shared GlobalConstants.mImageControlUtils cache, and on a miss decodes
 * it from assets through decodeAsset and puts it in the cache. The flag field carries the chosen
 * folder from the marker checks to the decode step and across calls, and clear drops the Context,
 * so it belongs after the grid stops rendering.
 */
package com.cysania.iq.client.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 表情adapter
 */
public class FaceGVAdapter extends BaseAdapter {
	private List<String> list;
	private List<Bitmap> bitmapList = new ArrayList<Bitmap>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	private Context mContext;
	/**
	 * Folder code chosen in getView: 1 bobo, 2 babycat, 3 face, 4 jx2, 5 tsj, 6 youa, 7 ldw, 8
	 * blank; a name with no marker keeps the value from the constructor or the previous cell.
	 */
	private int flag;
	private static final String TAG = "FaceGVAdapter";

	public FaceGVAdapter(List<String> list, Context mContext,int flag) {
		this.list = list;
		this.mContext = mContext;
		this.flag = flag;
	}

	/** 清空环境 */
	public void clear() {
		// After this, getView can no longer inflate or decode, since both need mContext.
		this.mContext = null;
	}

	public int getCount() {
		// list must not be null; nothing guards it here.
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.face_image, null);
			hodler.iv = (ImageView) convertView.findViewById(R.id.face_img);
			hodler.tv = (TextView) convertView.findViewById(R.id.face_text);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
 
		try {
			// 根据表情名称确定所在的资源目录
			String str = list.get(position);
			// The checks run in order and none stops the others, so a name with several markers
			// ends with the last match; e.g. "b_001.png" contains "b_0", giving flag 1 and the
			// text "imagespng/bobo/b_001.png".
			if (str.contains("C_0")) {
				flag = 2;
				hodler.tv.setText("imagespng/babycat/" + list.get(position));
			}
			if (str.contains("b_0")) {
				flag = 1;
				hodler.tv.setText("imagespng/bobo/" + list.get(position));
			}
			if (str.contains("i_f")) {
				flag = 3;
				hodler.tv.setText("imagespng/face/" + list.get(position));
			}
			if (str.contains("j_0")) {
				flag = 4;
				hodler.tv.setText("imagespng/jx2/" + list.get(position));
			}
			
			if(str.contains("w_0")){
				flag = 7;
				hodler.tv.setText("imagespng/ldw/" + list.get(position));
			}
			
			if (str.contains("t_0")) {
				flag = 5;
				hodler.tv.setText("imagespng/tsj/" + list.get(position));
			}
			if (str.contains("y_0")) {
				flag = 6;
				hodler.tv.setText("imagespng/youa/" + list.get(position));
			}
			if(str.contains("blank")){
				// Any name containing "blank" maps to one shared transparent asset rather than a
				// file of that name.
				flag = 8;
				hodler.tv.setText("blank");
			}
			
			// 表情缓存先从缓存中取表情bitmap
			Bitmap bitmap = GlobalConstants.mImageControlUtils.get((list.get(position)));
			L.v("---position---"+list.get(position));
			if (bitmap == null) {
				L.v("++bp++null+");
				// On a miss the decode folder follows flag; the default case leaves bitmap null
				// and that null is put in the cache.
				switch (flag) {
				case 1:
					bitmap = decodeAsset(mContext, "imagespng/bobo/"+ list.get(position));
					hodler.tv.setText("imagespng/bobo/" + list.get(position));
					break;

				case 2:
					bitmap = decodeAsset(mContext, "imagespng/babycat/"+ list.get(position));
					hodler.tv.setText("imagespng/babycat/" + list.get(position));
					break;
				case 3:
					bitmap = decodeAsset(mContext, "imagespng/face/"+ list.get(position));
					hodler.tv.setText("imagespng/face/" + list.get(position));
					break;
				case 4:
					bitmap = decodeAsset(mContext, "imagespng/jx2/"+ list.get(position));
					hodler.tv.setText("imagespng/jx2/" + list.get(position));
					break;
				case 5:
					bitmap = decodeAsset(mContext, "imagespng/tsj/"+ list.get(position));
					hodler.tv.setText("imagespng/tsj/" + list.get(position));
					break;
				case 6:
					bitmap = decodeAsset(mContext, "imagespng/youa/"+ list.get(position));
					hodler.tv.setText("imagespng/youa/" + list.get(position));
					break;
				case 7:
					bitmap = decodeAsset(mContext, "imagespng/ldw/"+ list.get(position));
					hodler.tv.setText("imagespng/ldw/" + list.get(position));
					break;
				case 8:
					// The blank cell decodes a fixed transparent asset regardless of its name.
					bitmap = decodeAsset(mContext, "imagespng/50_transparent.png");
					hodler.tv.setText("blank");
					break;
				default:
					break;
				}
				GlobalConstants.mImageControlUtils.put((list.get(position)),bitmap);
			} else {
				L.v("++bp++has+");
			} 
			
			hodler.iv.setImageBitmap(bitmap); 
		} catch (IOException e) {
			// A missing or unreadable asset is only logged, and the cell is returned without
			// setting a new bitmap.
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Opens the asset and closes the stream in finally even when decoding throws; decodeStream
	 * returns null for undecodable data instead of throwing.
	 */
	public static Bitmap decodeAsset(Context c, String path) throws IOException {
		InputStream is = c.getAssets().open(path);
		try {
			return BitmapFactory.decodeStream(is);
		} finally {
			is.close();
		}
	}

	/**
	 * Per-cell image and text views kept in the convertView tag.
	 */
	class ViewHodler {
		ImageView iv;
		TextView tv;
	}
	
	public void recycleBitmap() {
		if (bitmapList.size() == 0) {
		}
	}
}
