/*
 * Runs one startup job on a background-ready Runnable, picked by the mode fixed at construction;
 * each branch of run does its work and returns. Mode 3 fills the shared static
 * AppConstants.emojiCache from six name arrays in GlobalConstants, mapping "[name]" to an image
 * path. Mode 6 copies the bundled university.db asset into the app's files directory the first
 * time it is missing. Any mode outside 0 to 6 rebuilds HttpUtils2.cacheStore from a name saved in
 * HttpUtils2.defaultPrefs.
 */
package com.cysania.iq.client.activities;

import android.content.SharedPreferences;
import android.text.TextUtils;

import anet.channel.util.ALog;

import com.cysania.iq.client.base.BaseApplication;

import app.cache.CacheHolder;
import app.config.AppConstants;
import com.cysania.iq.client.global.GlobalConstants;
import app.net2.HttpUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StartupTask implements Runnable {
	
	/**
	 * Read only by run, so each instance performs exactly one job no matter how often it is run.
	 */
	public final int mode;
	
	public StartupTask(int mode) {
		super();
		this.mode = mode;
	}
	
	private final void stepOne() {
		
	}
	
	private final void stepTwo() {
	
	}
	
	private final void stepThree() {
		
	}
	
	private final void stepFour() {
		
	}
	
	@Override
	public final void run() {
		if (mode == 0) {
			
			return;
		}
		
		if (mode == 1) {
			
			return;
		}
		
		if (mode == 2) {
			
			return;
		}
		
		if (mode == 3) {
			// Skips the rebuild when an earlier run already filled the map.
			if (!AppConstants.emojiCache.isEmpty()) {
				return;
			}
			
			int length2 = GlobalConstants.bobo.length, length3 = GlobalConstants.babycat.length,
					length4 = GlobalConstants.face.length,
					length5 = GlobalConstants.ldw.length,
					length6 = GlobalConstants.tsj.length,
					length7 = GlobalConstants.jx2.length;
			for (int i1 = 0; i1 < 100; i1++) {
				// Two-digit, one-based index: i1 0 gives "01", i1 8 gives "09", i1 9 gives "10".
				String suffix = i1 < 9 ? "0" + (i1 + 1) : (i1 + 1) + "";
				// Each set is added only while i1 is inside its own array, so shorter arrays
				// simply stop contributing; because the loop stops at 100, names past the
				// hundredth in any array get no entry.
				if (i1 < length2) {
					AppConstants.emojiCache.put(
							"[" + GlobalConstants.bobo[i1] + "]",
							"//static.quizhost.example/js/ueditor/dialogs/emotion/images/bobo/b_00"
									+ suffix + ".gif");
				}
				if (i1 < length4) {
					AppConstants.emojiCache
							.put("["
									+ GlobalConstants.face[i1]
									+ "]",
									"//static.quizhost.example/js/ueditor/dialogs/emotion/images/face/i_f_"
											+ suffix + ".gif");
				}
				if (i1 < length3) {
					AppConstants.emojiCache
							.put("["
									+ GlobalConstants.babycat[i1]
									+ "]",
									"//static.quizhost.example/js/ueditor/dialogs/emotion/images/babycat/C_00"
											+ suffix + ".gif");
				}
				if (i1 < length5) {
					AppConstants.emojiCache
							.put("["
									+ GlobalConstants.ldw[i1]
									+ "]",
									"//static.quizhost.example/js/ueditor/dialogs/emotion/images/ldw/w_00"
											+ suffix + ".gif");
				}
				if (i1 < length6) {
					AppConstants.emojiCache
							.put("["
									+ GlobalConstants.tsj[i1]
									+ "]",
									"//static.quizhost.example/js/ueditor/dialogs/emotion/images/tsj/t_00"
											+ suffix + ".gif");
				}
				if (i1 < length7) {
					AppConstants.emojiCache
							.put("["
									+ GlobalConstants.jx2[i1]
									+ "]",
									"//static.quizhost.example/js/ueditor/dialogs/emotion/images/jx2/j_00"
											+ suffix + ".gif");
				}
			}
			
			return;
		}
		
		if (mode == 4) {
			
			return;
		}
		
		if (mode == 5) {
			HttpUtils2.getBooleanPref("ques_provide_guide", false);
			return;
		}
		
		if (mode == 6) {
			File file = new File(BaseApplication.instance.getFilesDir(), "university.db");
			if (!file.exists()) {// 数据库首次使用时需要从assets复制
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					is = BaseApplication.instance.getAssets().open("university.db");
					fos = new FileOutputStream(file);
					// Copies in 1024-byte chunks until read returns -1 at the end of the asset.
					byte buf[] = new byte[1024];
					int len;
					while ((len = is.read(buf)) != -1) {
						fos.write(buf, 0, len);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					// Removes a partly written copy so exists() is false next time and the copy is
					// retried.
					file.delete();
				} finally {
					// Each stream is closed in its own try so a failure closing one still lets the
					// other close.
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			return;
		}
		
		try {
			SharedPreferences prefs = HttpUtils2.defaultPrefs;
			// A null prefs object or a missing or empty saved name leaves cacheStore untouched.
			if (!TextUtils.isEmpty(prefs == null ? null : prefs.getString(
					"networksdk_target_cookie_name", null))) {
				SharedPreferences prefs1 = HttpUtils2.defaultPrefs;
				HttpUtils2.cacheStore = new CacheHolder(
						prefs1 == null ? null : prefs1.getString(
								"networksdk_target_cookie_name", null));
			}
		} catch (Exception e) {
			// Any exception here is logged and swallowed, so run never throws from this path.
			ALog.e("anet.CookieManager", "", null, e);
		}
	}// end run
}// end class
