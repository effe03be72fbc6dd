/*
 * Process-wide holder created once by Android: onCreate builds two string-keyed maps, one for
 * config and one for cache, and publishes the instance through a static getter. Screens share a
 * few values through plain accessors: the topic id, a tag, the login activity and user info. An
 * inner uncaught-exception handler writes the device's Build fields and the stack trace into
 * log.txt on external storage and then kills the process.
 */
package com.cysania.iq.client;

import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.alipay.android.app.net.HttpClient;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.domain.UserInfo;
import com.cysania.iq.client.log.L;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;

@SuppressWarnings("unused")
public class MyApplication extends Application{
	
	private static final String TAG = MyApplication.class.getName();
	/**
	 * Set in onCreate; getApplication returns null before that has run.
	 */
	private static MyApplication application;
	/**
	 * Plain HashMaps with no locking, so calls from several threads at once need outside locking.
	 */
	private HashMap<String, Object> mapConfig;
	private HashMap<String, Object> mapCache;
	
	private String topicId;
	private LoginActivity loginActivity;
	private PushAgent mPushAgent;
	private UserInfo _userInfo;
	private String tag;

    @Override
    public void onCreate() {
        
    	super.onCreate();
    	
    	mapConfig= new HashMap<String, Object>();
        mapCache= new HashMap<String, Object>();
        application = this;
    }
    
    @Override
    public void onTerminate() {
    	super.onTerminate();
    	Log.d("onTerminate@MyApplication", "onTerminate Application");
    	mapConfig = null;
    }
    
    
    public static MyApplication getApplication() {
        return application;}  
    
    /**
     * Returns the cached value or null when the key is missing; the try turns a failed lookup,
     * such as one on a map not yet built, into null. Each call also constructs an HttpClient with
     * the application context, and any exception from that is only printed.
     */
    public Object getCache(String key){

    	try {
    		new HttpClient(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	Object object = null;
    	try {
			object = mapCache.get(key);
		} catch (Exception e) {
		}
    	
    	return object;
    }
    public void setCache(String key,Object value){
    	mapCache.put(key, value);
    }
    public void clearCache(){
    	mapCache.clear();
    }
    public void dropCache(String key){
    	mapCache.remove(key);
    }
    /**
     * A missing key, or a map not yet created or set to null by onTerminate, gives null rather
     * than an exception.
     */
    public Object getConfig(String key) {
    	Object object = null;
    	try {
			object = mapConfig.get(key);
		} catch (Exception e) {
		}
		return object;
	}
	public void setConfig(String key,Object value) {
		mapConfig.put(key, value);
	}
	
	public void clearConfig() {
		mapConfig.clear();
	}
	
	public void dropConfig(String key) {
		mapConfig.remove(key);
	}
	
	public void showKeys() {
		for (String key : mapConfig.keySet()) {
			Log.d("showKeys@MyApplication", "contains key:"+key);
		}
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
	//access
	public void setLoginActivity(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	public LoginActivity getLoginActivity() {
		return loginActivity;
	}
	//userInfo
		public void setUserInfo(UserInfo _userInfo) {
			this._userInfo = _userInfo;
		}

		public UserInfo getUserInfo() {
			return _userInfo;
		}
	
	 /**
	  * Writes one "name--value" line per Build field and then the stack trace into log.txt at the
	  * root of external storage.
	  */
	 private class MyExecptionHandler implements Thread.UncaughtExceptionHandler {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				try {
					L.v("我捕获了异常。。。");
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);

					//没有办法捕捉，只能采用反射，取值在打印，并记录到本地log里面
					System.out.println("产生了异常，但是被哥给捕获了。");
					// setAccessible lets private fields be read too; get(null) reads each one as a
					// static field.
					Field[] fileds = Build.class.getDeclaredFields();
					for (Field filed : fileds) {
						filed.setAccessible(true);
						System.out.println(filed.getName()+"--"+filed.get(null));
						sw.write(filed.getName()+"--"+filed.get(null)+"\n");
					}
					
					// The trace goes into the same StringWriter after the Build lines, so the file
					// holds both in that order.
					ex.printStackTrace(pw);
					// FileOutputStream replaces any earlier log.txt instead of appending to it.
					File file = new File(Environment.getExternalStorageDirectory(), "log.txt");
					FileOutputStream fos = new FileOutputStream(file);
					try {
						fos.write(sw.toString().getBytes());
					} finally {
						fos.close();
					}
					pw.close();
					sw.close();
					
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The process is killed after the log is written and closed, or after writing it fails.
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
		}
	
}
