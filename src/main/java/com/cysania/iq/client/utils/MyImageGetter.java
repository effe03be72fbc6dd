/*
 * Supplies images for Html.fromHtml by turning an img source into a Drawable, taken from the
 * shared bitmap cache, from bundled assets, from a JPEG saved on disk, or from a network download.
 * Emoticon and banner URLs are read from assets. Any other URL is looked up as a file under
 * ALBUM_PATH named by Md5Utils.encode of the URL. When that file is absent, a URLDrawable
 * placeholder is returned and LoadImageAsync downloads, saves and swaps in the real image. Each
 * returned drawable is sized by adjustImgSize, which reads the imgWidth field, so each branch sets
 * imgWidth before sizing. After a download the task either sends a message to the given Handler or
 * re-sets the TextView's text so the image span is redrawn.
 */
package com.cysania.iq.client.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 * html文字中获取图片
 * 
 */
public class MyImageGetter implements Html.ImageGetter {

	private static final String TAG = "IMAGE_GETTER";

	/**
	 * Static and shared by all instances: each constructor overwrites it with
	 * FileUtils.getIconDir(), so this initial value applies only until the first instance is
	 * built. Both the disk lookup in getDrawable and saveFile use it.
	 */
	private static String ALBUM_PATH = Environment
			.getExternalStorageDirectory() + "/download_test/";// 下载的图片存放位置

	private TextView textView;
	private int screenW;

	/**
	 * Set only by the four-argument constructor, as is text; while it is null, LoadImageAsync
	 * falls back to re-setting the TextView's text.
	 */
	private Handler handler;
	private String text;

	/**
	 * Target width in pixels read by adjustImgSize; each sizing call in getDrawable is preceded by
	 * an assignment to it.
	 */
	private int imgWidth;
	private boolean addEmpty = false;

	public MyImageGetter(TextView textView, int screenW) {
		this.textView = textView;
		this.screenW = screenW;
		ALBUM_PATH = FileUtils.getIconDir().getAbsolutePath();
	}
	
	public MyImageGetter(TextView textView, int screenW, String filterHtml, Handler mHandler) {
		this.textView = textView;
		this.screenW = screenW;
		this.handler = mHandler;
		ALBUM_PATH = FileUtils.getIconDir().getAbsolutePath();
		this.text = filterHtml;
	}
	
	/**
	 * 
	 * @param addEmpty 是否添加空格
	 */
	public MyImageGetter(TextView textView, int screenW, boolean addEmpty) {
		this.textView = textView;
		this.screenW = screenW;
		ALBUM_PATH = FileUtils.getIconDir().getAbsolutePath();
		this.addEmpty = addEmpty;
	}

	// html文字中获取图片
	@Override
	public Drawable getDrawable(String source) {
		L.v("MyImageGetter---" + source);

		if (source == null) {
			return null;
		}

        //返回缓存LruCache中得图片
		Bitmap cache = GlobalConstants.mImageControlUtils.get(source);
		L.v("-----cacheBp source-----" + source);
		if (cache != null) {
			L.v("-----cacheBp != null-----" + source);
		}
		source = URLUtils.addHttps(source);

		L.d("+++source+++" + source);
		if (source.startsWith("//a.quizsite.example/js/ueditor/dialogs/emotion/images")
				|| source
						.startsWith("https://a.quizsite.example/js/ueditor/dialogs/emotion/images")
				|| source
						.startsWith("http://a.quizsite.example/js/ueditor/dialogs/emotion/images")) {
			// 来自于 html 的本地表情图片
			String string = null;

			// The asset path is cut out by prefix length: the https form drops the length of
			// SERVER_IMG_URL plus the emotion folder, the other form drops "//" plus CDN_HOST plus
			// the same folder, and the rest is opened from the app's assets.
			if (source.contains("https")) {
				string = source.substring((GlobalConstants.SERVER_IMG_URL
						+ "/js/ueditor/dialogs/emotion/").length());
			} else {
				string = source.substring(("//" + GlobalConstants.CDN_HOST
						+ "/js/ueditor/dialogs/emotion/").length());
			}

			L.v("----调用本地表情图片1" + string);
			// Decoded from assets only on a cache miss; on IOException cache stays null and the
			// BitmapDrawable is built without a bitmap.
			if (cache == null) {
				try (InputStream in = UIUtils.getContext().getAssets().open(string)) {
					Bitmap decodeStream = BitmapFactory.decodeStream(in);
					cache = decodeStream;
					GlobalConstants.mImageControlUtils.put(source, decodeStream);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			BitmapDrawable bd = new BitmapDrawable(cache);
			// Emoticons get a fixed width of 40 dp converted to pixels; adjustImgSize derives the
			// height from the aspect ratio.
			imgWidth = UIUtils.dip2px(40f);
			bd.setBounds(getDefaultBitmapRounds(adjustImgSize(bd)));
			return bd;

		} else if (source
				.startsWith("//www.quizsite.example/images/banner/")
				|| source.startsWith("http://www.quizsite.example/images/banner/")
				|| source.startsWith("http://www.quizsite.example/images/banner/")
				|| source
						.startsWith("https://www.quizsite.example/images/banner/")
				|| source
						.startsWith("https://www.quizsite.example/images/banner/")) {
			// 来自于 html 的本地图片
			// 截取参数中最后一个 "/" 之后的字符串
			L.v("---调用本地图片2-" + source);

			// Only the last path segment is used, so a source ending in "/banner/top.png" opens
			// the asset "top.png".
			String string = source.substring(source.lastIndexOf("/") + 1);
			if (cache == null) {
				try (InputStream in = UIUtils.getContext().getAssets().open(string)) {
					cache = BitmapFactory.decodeStream(in);
					GlobalConstants.mImageControlUtils.put(source, cache);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			BitmapDrawable bd = new BitmapDrawable(cache);
			imgWidth = screenW;
			bd.setBounds(getDefaultBitmapRounds(adjustImgSize(bd)));
			return bd;

		} else {
			// 来自于网络的图片

			File file = new File(ALBUM_PATH);
			if (!file.exists()) {
				file.mkdir();
			}
			// LoadImageAsync.doInBackground saves downloads under the same name, Md5Utils.encode
			// of the URL plus ".jpg", so a finished download is found here on the next call.
			File imgNameFile = new File(ALBUM_PATH,
					Md5Utils.encode(source).concat(".jpg"));

			// The length check skips a zero-byte file, such as one saveFile opens before a failed
			// compress.
			if (imgNameFile.exists() && imgNameFile.length() > 0) {
				// 如果图片存在
				if (cache == null) {
					cache = BitmapFactory
							.decodeFile(imgNameFile.getAbsolutePath());
					GlobalConstants.mImageControlUtils.put(source, cache);
				}
				BitmapDrawable bd = new BitmapDrawable(cache);
				imgWidth = screenW;
				bd.setBounds(getDefaultBitmapRounds(adjustImgSize(bd)));
				return bd;
			} else {
				// 图片不存在、先用loading图片显示占位,等加载完再显示到holer上
				if(cache != null){
					BitmapDrawable bd = new BitmapDrawable(cache);
					imgWidth = screenW;
					bd.setBounds(getDefaultBitmapRounds(adjustImgSize(bd)));
					return bd;
				}
				L.v("----down---");
				URLDrawable urlDrawable = new URLDrawable();
				LoadImageAsync loadImageAsync = new LoadImageAsync(urlDrawable);
				loadImageAsync.execute(source, Md5Utils.encode(source));// 调用加载图片的异步线程

				// The URLDrawable constructor sized itself with whatever imgWidth held before this
				// line; these bounds replace that size with the screen width.
				imgWidth = screenW;
				urlDrawable.setBounds(getDefaultBitmapRounds(adjustImgSize(urlDrawable)));
				if(source != null){
					if(urlDrawable.getBitmap() != null){
						GlobalConstants.mImageControlUtils.put(source, urlDrawable.getBitmap());
					}
				}

				return urlDrawable;
			}
		}
	}

	/**
	 * The target path is joined by plain concatenation, so saveDirPath must end with a separator.
	 * The input stream is read to its end but left for the caller to close.
	 */
	public void saveBitmap2File(InputStream inputStream, String saveDirPath,
			String imageName) throws IOException {// 保存图片到本地
		if (inputStream == null)
			return;
		if (saveDirPath == null || saveDirPath.equals(""))
			return;
		if (imageName == null || imageName.equals(""))
			return;
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// sdcard不能获取//
			return;
		}
		File file = new File(saveDirPath);
		if (!file.exists()) { // 如果文件夹不存在，创建文件夹
			file.mkdirs();
		}

		file = new File(saveDirPath + imageName);
		if (!file.exists()) {// 如果文件不存在，创建文件
			file.createNewFile();
		}
		OutputStream outputStream = new FileOutputStream(file);
		byte buffer[] = new byte[1024];
		int len = -1;
		while ((len = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, len);
		}
		outputStream.flush();
		outputStream.close();
	}

	/**
	 * Uses a 5-second connect timeout. It returns null for any status other than 200, and the
	 * caller owns and must close the returned stream.
	 */
	public InputStream getImageStream(String path) throws Exception { // 根据url取出一个网络图片的输入流，以便后面取出二进制流
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() == 200) {
			return conn.getInputStream();
		}
		return null;
	}

	/**
	 * 保存图片 保存在默认 ALBUM_PATH相对路径下
	 * @param bitmap
	 * @param imgNamePath
	 * @throws IOException
	 */
	public void saveFile(Bitmap bitmap, String imgNamePath) throws IOException {

		// mkdir creates only the last directory level, so the parent of ALBUM_PATH must already
		// exist.
		File file = new File(ALBUM_PATH);
		if (!file.exists()) {// 如果文件夹不存在
			file.mkdir();// 创建文件夹
		}

		file = new File(ALBUM_PATH, imgNamePath);

		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(file));
		try {
			// Written as JPEG at quality 80 whatever the file name's extension.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
		} finally {
			bos.close();
		}

	}

	/**
	 * 获取默认的Rect(int,int,int,int)，可采用这种方式对图片进行缩放
	 * 这里是不使用任何的缩放，但是不能不写，编辑text时会出不来图像，通过这个方法设置一下，就可以显示了
	 */
	public Rect getDefaultBitmapRounds(int[] rounds) {
		// The rect starts at the origin; for example {1080, 540} gives a 1080 by 540 box.
		return new Rect(0, 0, rounds[0], rounds[1]);
	}

	/** 调整图片大小，按比例设置， 固定图片的宽度，高度按比例 */
	private int[] adjustImgSize(Drawable urlDrawable) {
		int width = urlDrawable.getIntrinsicWidth();
		int height = urlDrawable.getIntrinsicHeight();
		// The aspect ratio is kept as height over width. For example, a 200 by 100 drawable with
		// imgWidth 1080 gives scale 0.5 and a result of {1080, 540}. Both branches of the
		// following if assign the same width.
		float scale = (float) height / width;
		if(width>height){
			width = imgWidth * 1;
		} else {
			width = imgWidth * 1;
		}
		return new int[] {width, (int)(scale*width)};
	}

	/**
	 * 图片显示控制
	 */

	public class URLDrawable extends BitmapDrawable {

		/**
		 * Painted on top of the base drawable. It starts as the loading image and is replaced by
		 * the downloaded drawable in onPostExecute.
		 */
		protected Drawable drawable;

		public URLDrawable() {
			drawable = UIUtils.getDrawable(R.drawable.img_loading);
			// Sized with the imgWidth value current at construction time.
			int[] rects = adjustImgSize(drawable);

			setBounds(getDefaultBitmapRounds(rects));
			drawable.setBounds(getDefaultBitmapRounds(rects));
		}

		@Override
		public void draw(Canvas canvas) {
			super.draw(canvas);
			if (drawable != null) {
				drawable.draw(canvas);
			}
		}
	}

	public class LoadImageAsync extends AsyncTask<String, Void, Drawable> {

		URLDrawable mUrlDrawable;

		public LoadImageAsync(URLDrawable urlDrawable) {
			mUrlDrawable = urlDrawable;
		}

		@Override
		protected Drawable doInBackground(String... params) {

			// This is the source after addHttps, as passed to execute in getDrawable.
			String url = params[0];

			L.v("图片下载地址---" + url);

			Bitmap decodeStream;
			// Any exception, including decode or save failing after a non-200 reply, returns null
			// so onPostExecute leaves the placeholder in place.
			try (InputStream in = getImageStream(url)) {
				decodeStream = BitmapFactory
						.decodeStream(in);
				// Saved under the name getDrawable checks, so later requests load from disk.
				saveFile(decodeStream, Md5Utils.encode(url).concat(".jpg"));
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			// Sized from screenW here; the shared imgWidth field belongs to the UI thread.
			BitmapDrawable bd = new BitmapDrawable(decodeStream);
			L.v("mBitmap--" + decodeStream.getWidth() + ","
					+ decodeStream.getHeight());
			// For example, a 400 by 300 bitmap with screenW 1080 gives scale 0.75 and bounds of
			// 1080 by 810.
			float scale = (float) bd.getIntrinsicHeight() / bd.getIntrinsicWidth();
			int[] rects = new int[] {screenW, (int) (scale * screenW)};
			bd.setBounds(getDefaultBitmapRounds(rects));

			// With text set and no tag, a what-0 message carries the text in obj. Otherwise a
			// handler gets what 1 when the tag is "1" and what 2 for any other tag, both with the
			// text under "context". With no handler, the TextView is refreshed.
			if(!TextUtils.isEmpty(text) && textView.getTag() == null){
				L.v("---Imagegetter--handler do times----");
				if(handler != null){
					Message msg = Message.obtain();
					msg.what = 0;
					msg.obj = text;
					handler.sendMessage(msg);
				}
			} else {
				if(handler != null){
					if(TextUtils.equals("1", (String)textView.getTag())){
						Bundle bundle = new Bundle();
						bundle.putString("context", text);
						Message mes = new Message();
						mes.what = 1;
						mes.setData(bundle);
						handler.sendMessage(mes);
					}else {
						Bundle bundle = new Bundle();
						bundle.putString("context", text);
						Message mes = new Message();
						mes.what = 2;
						mes.setData(bundle);
						handler.sendMessage(mes);
					}
				}else {
					// Posted because doInBackground runs off the UI thread, and the TextView must
					// only be changed on the UI thread.
					textView.post(new Runnable() {
						
						@Override
						public void run() {
							textView.invalidate();
							textView.setText(textView.getText());					
						}
					});
				}
			}

			return bd;
		}

		/**
		 * 解析成Drawable之后,将这个Drawable传入重新加载
		 */
		@Override
		protected void onPostExecute(Drawable result) {
			// A null result means the download failed, and the placeholder is kept.
			if (result != null) {
				mUrlDrawable.drawable = result;
				mUrlDrawable.setBounds(result.getBounds());
				// Re-setting the same text makes the TextView measure the span again with the new
				// bounds.
				textView.setText(textView.getText());
				textView.requestLayout();
			}
		}

	}
}
