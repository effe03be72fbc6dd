/*
 * Base for activities that share one static activity list, theme, locale and permission handling:
 * onCreate adds the instance to activityStack and onDestroy removes it, so finishAllActivities can
 * close whatever is still open. Creation runs readIntent, then setTheme, then initView and
 * initData before super.onCreate, followed by system bar colors, the back callback and the insets
 * listener. Preferences read through HttpUtils2 steer night mode, language, first start and the
 * notification-permission flag, and that flag is written back from both onResume and
 * onRequestPermissionsResult. Request code 2 pairs with ImageSaver, which stores a loading dialog
 * that the permission result dismisses.
 */
package app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.heytap.mcssdk.PushService;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.BrowsePicActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import app.common.util.BitmapHelper;
import app.client.net.TaggedHolder;
import app.config.AppConstants;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import app.transport.ClientHelper;
import util.AppUtils;
import app.util3.NetworkUtil;
import ui.WindowInsetsListener;
import device.DeviceUtils;
import net.ellazo.ApiClient;
import compat.ColorUtils;

/**
 * Activity基类
 * 
 * 核心功能：
 * - Activity栈管理：维护全局Activity栈，支持finishAllActivities()批量关闭
 * - 生命周期统一管理：onCreate/onDestroy中统一处理栈操作和系统栏设置
 * - 主题切换：根据夜间模式切换主题
 * - 权限处理：统一处理通知权限（Android 13+）、存储权限等的请求结果
 * - 全局资源加载：非首次启动时初始化BitmapUtils图片框架
 * - 多语言支持：根据language设置动态切换语言
 * - 字体大小适配：fontScale < 0.9 时重置为 1.0
 * - 统计集成：onResume/onPause中调用Umeng统计
 * - 状态保存：onSaveInstanceState中保存session ID
 * - 返回键处理：Android 14+ 注册OnBackInvokedCallback
 * - 推送集成：处理Oppo/OnePlus通知权限请求
 * 
 * 关键钩子方法（子类可重写）：
 * - readIntent()：读取Intent参数
 * - initView()：初始化View
 * - initData()：初始化数据
 * - onResumeHook()：onResume生命周期钩子
 * - onPauseHook()：onPause生命周期钩子
 * - onDestroyHook()：onDestroy清理工作
 * - needsWindowInsets()：是否设置WindowInsets监听（默认true）
 * - getTitleBarMode()/getStatusBarMode()：自定义系统栏模式
 * - isBackHandled()：是否自己处理返回键
 */
public abstract class BaseActivity extends Activity {

	/** Activity栈，保存所有打开的Activity实例 */
	public static final LinkedList activityStack = new LinkedList();
	
	/** 全局图片加载工具 */
	public static BitmapUtils bitmapUtils;
	
	/** 返回键回调 - Android 14+ */
    public ActivityBackCallback backCallback;
    
    /**
     * 关闭所有Activity
     * 
     * @param development true时关闭所有Activity后杀死进程，false时仅关闭所有Activity
     */
    public static void finishAllActivities(boolean development) {
    	// Resets the shared AppConstants.autoLogin flag first, whatever value development has.
    	AppConstants.autoLogin = false;
        // The lock is the same one onCreate and onDestroy use, so the list cannot change while the
        // copy is taken; finish() only schedules destruction, so the removals in onDestroy happen
        // later.
        synchronized (activityStack) {
            //遍历拷贝集合，不直接操作原集合，因为关闭activity的时候，会触发生命周期钩子，从而修改集合，从而导致异常
            for (Iterator iter = new LinkedList(activityStack).iterator(); iter.hasNext(); ) {
                BaseActivity activity = (BaseActivity) iter.next();
                // Skips null entries; the raw list would accept them, though onCreate only ever
                // adds this.
                if (activity != null) {
                    activity.finish();
                }
            }
            // With development true the process is killed right after the finish() requests, while
            // the lock is still held.
            if(development){
                // kill进程
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    /**
     * Worked example: a system fontScale of 0.85 becomes 1.0 here, while 0.9 or 1.3 pass through
     * unchanged, so only smaller-than-normal text is raised. The method is final, so subclasses
     * cannot skip it.
     */
    @Override
	public final void attachBaseContext(Context newBase) {
		//字体比例小于0.9时重置为1，防止布局显示错乱
		Configuration configuration = newBase.getResources().getConfiguration();
		if (configuration.fontScale < 0.9f) {
			configuration.fontScale = 1;
			newBase = newBase.createConfigurationContext(configuration);
		}
		super.attachBaseContext(newBase);
	}

    /**
     * 初始化View
     * 
     * @note 在onCreate()中设置主题之后调用
     */
    public abstract void initView();

    /**
     * 初始化数据
     * 
     * @note 在onCreate()中initView()之后调用
     */
    public abstract void initData();
    
    /**
     * 读取Intent参数
     * 
     * @note 在onCreate()中设置主题之前调用
     */
    public abstract void readIntent();

    /** 钩子方法 - onResume调用，可被子类重写 */
    public void onResumeHook() {
    }
    
    /** 钩子方法 - onPause调用，可被子类重写 */
    public void onPauseHook() {
    }
    
    /** 钩子方法 - onDestroy调用，可被子类重写 */
    public void onDestroyHook() {
    }
    
    /**
     * 子类可重写此方法向Bundle添加自定义状态，
     * BaseActivity随后添加session id（phpsession键）
     * 
     * @param savedInstanceState 系统传递的Bundle对象
     * @return 处理后的Bundle
     */
    public Bundle addSaveState(Bundle savedInstanceState) {
    	// The default returns the given Bundle unchanged; overrides should add to that same Bundle
    	// and return it, because onSaveInstanceState hands the returned object to super, and a
    	// null return fails on the putString that follows.
    	return savedInstanceState;
    }
    
    /**
     * Integer.MIN_VALUE is returned unless a subclass overrides; onCreate passes this value as the
     * third argument of AppUtils.setSystemBarColors.
     */
    public int getTitleBarMode() {
		return Integer.MIN_VALUE;
	}
    
    /**
     * Same default as getTitleBarMode; onCreate passes it as the second argument of
     * AppUtils.setSystemBarColors.
     */
    public int getStatusBarMode() {
		return Integer.MIN_VALUE;
	}

    /**
     * 声明是否自己处理返回键
     * 
     * 用于Android 14+ 的返回键回调，返回true时回调不会finish当前Activity
     * 
     * @return 默认false
     */
    public boolean isBackHandled() {
		// ActivityBackCallback asks this on each back event, so an override can change its answer
		// at runtime; the callback exists only on Android 14 and above.
		return false;
	}

    /**
     * 声明是否需要设置WindowInsets监听
     * 用于Android 11+
     */
    public boolean needsWindowInsets() {
    	// BrowsePicActivity不需要
    	return !(this instanceof BrowsePicActivity);
	}

    /**
     * 根据夜间模式返回标题栏背景色
     */
    public final int getBackgroundColor(){
    	// The night-mode preference is read on every call, not cached, so the color follows the
    	// current setting.
    	if(HttpUtils2.isNightMode()){
    		return ColorUtils.getColor(this, R.color.bg_action_bar_nightMode);
    	}
    	else{
    		return ColorUtils.getColor(this, R.color.bg_action_bar);
    	}
    }
    
    /** 读取当前主题中com_context_backGroup属性的值 */
    public final int getThemeAttrValue() {
    	// If the theme lacks com_context_backGroup, resolveAttribute returns false and the new
    	// TypedValue keeps data 0, so callers receive 0; with resolveRefs true, a reference is
    	// followed to its final value.
    	TypedValue t = new TypedValue();
    	getTheme().resolveAttribute(R.attr.com_context_backGroup, t, true);
		return t.data;
	}


	
    /**
     * 覆盖getResources()以应用多语言支持
     * 
     * 语言选项：
     *   - 0: 默认（系统语言）
     *   - 1: 中文（CHINESE）
     *   - 2: 繁体中文（TAIWAN）
     * 
     * @return 应用语言设置后的Resources对象
     */
    @Override
    public final Resources getResources() {

        // Runs on every resource lookup: it builds a new configuration, reads the language
        // preference and applies it with updateConfiguration to the shared Resources object before
        // returning that same object.
        Resources systemRes = super.getResources();

        //创建新配置
        Configuration config = new Configuration();
        // Starting from setToDefaults means every field except locale takes its default value when
        // applied, for example fontScale becomes 1.
        config.setToDefaults();

        //读取语言设置
        int language = HttpUtils2.getIntPref("language", 0);
        // Values other than 0, 1 and 2 match no case and leave the locale as setToDefaults set it.
        switch (language){
            case 0:
                config.locale = systemRes.getConfiguration().locale;//默认语言（系统语言）
                break;
            case 1:
                config.locale = Locale.CHINESE;
                break;
            case 2:
                config.locale = Locale.TAIWAN;
                break;
        }


        systemRes.updateConfiguration(config, systemRes.getDisplayMetrics());

        return systemRes;
    }


    @Override
	public void onCreate(Bundle savedInstanceState) {
		
		// On first start (preference missing or true) the static bitmapUtils is left as it is; on
		// later starts it is replaced with a new instance each time any activity is created, and
		// all open activities share that latest one.
		if(!HttpUtils2.getBooleanPref("FIRST_START_APP", true)) {
			bitmapUtils = BitmapHelper.createBitmapUtils();
		}
		
		// 强制竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Added under the lock that finishAllActivities and onDestroy also take; the list keeps
		// creation order.
		synchronized (activityStack) {
			activityStack.add(this);
		}
		for (Iterator it = activityStack.iterator(); it.hasNext(); ) {
			BaseActivity ac = (BaseActivity) it.next();
		}
		// readIntent runs before setTheme and before super.onCreate, so overrides can read the
		// intent but no content view exists yet.
		readIntent();
		//onCreate()方法中只能设置主题资源，并且在setContentView或inflate布局前调用
		boolean isNightMode = HttpUtils2.isNightMode();
		// The theme comes from the night-mode preference when each activity is created; a change
		// only reaches activities created afterwards.
		int themeId = isNightMode? R.style.AppNightTheme : R.style.AppTheme;
		setTheme(themeId);

		// initView and initData both see the theme set above and run before super.onCreate; the
		// insets step below looks up the content view that initView builds.
		initView();
		initData();
		
		super.onCreate(savedInstanceState);
    	
		// Status bar mode is passed second and title bar mode third; neither getter is read
		// anywhere else in this class.
		AppUtils.setSystemBarColors(this, getStatusBarMode(), getTitleBarMode());


		// Android 14+ 注册返回键回调
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			// The instance is kept in a field so onDestroy can unregister exactly the callback
			// registered here.
			backCallback = new ActivityBackCallback(this);
			BackCallbacks.registerCallback(getOnBackInvokedDispatcher(), backCallback);
		}

		// Android 11+ 为内容视图设置WindowInsets监听
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && needsWindowInsets()) {
			// If android.R.id.content is not found, no insets listener is installed and no insets
			// pass is requested.
			View rootView = findViewById(android.R.id.content);
			if (rootView != null) {
				// 设置WindowInsets监听器
				rootView.setOnApplyWindowInsetsListener(new WindowInsetsListener());
				// 触发初始应用
				rootView.requestApplyInsets();
			}
		}

	}
	
	@Override
	public void onDestroy() {
		// Removal comes first, under the shared lock, so the activity is out of the list before
		// onDestroyHook and super.onDestroy run; remove() drops the first matching entry.
		synchronized (activityStack) {
			activityStack.remove(this);
		}
		for (Iterator it = activityStack.iterator(); it.hasNext(); ) {
			BaseActivity ac = (BaseActivity) it.next();
		}

		// The hook runs before the back callback is unregistered and before super.onDestroy.
		onDestroyHook();

		// Android 14+ 注销返回键回调
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && backCallback != null) {
			// backCallback stays null below Android 14, so the version check and the null check
			// agree.
			getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
		}

		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back key-down finishes the activity and the event is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		// Order is super.onPause, then MobclickAgent, then the subclass hook.
		super.onPause();
		MobclickAgent.onPause(this);
		onPauseHook();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Any loading dialog stored in AppConstants, such as the one ImageSaver shows while asking
		// for storage, is dismissed for every request code, before the empty-result check.
		if(AppConstants.loadingDialog!=null) {
			AppConstants.loadingDialog.dismiss();
		}
		// An empty result array, which Android delivers when a request is interrupted, returns
		// here without calling super.
		if(grantResults==null || grantResults.length==0) {
			return;
		}
		// Only the first result is examined; for code 2 the request array holds the storage
		// permission followed by the image URL, so index 0 is the permission.
		int result = grantResults[0];
		if(requestCode==123) {
			if(result!=PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this, "权限被禁止，将无法正常使用Mindora所有功能", Toast.LENGTH_SHORT).show();
			}
		}else if(requestCode==2) {
			// 保存图片
			if (result== PackageManager.PERMISSION_GRANTED) {
				// permissions[1] is the image URL that ImageSaver placed after the permission
				// name; a one-element array skips the download without a message.
				if(permissions.length>1)
				NetworkUtil.downloadFile(permissions[1]);
			}else {
				Toast.makeText(this, "权限被禁止，图片无法保存。", Toast.LENGTH_SHORT).show();
			}
		}else if(requestCode==3) {
			// 加载GIF图片
			if (result!= PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this, "权限被禁止，GIF图片无法加载。", Toast.LENGTH_SHORT).show();
			}
		}else if(requestCode==4) {
			// 下载升级APP
			if (result== PackageManager.PERMISSION_GRANTED) {
				ApiClient.getRequest("/app/ardversion", new TaggedHolder(15, this), new ClientHelper(10));
			}else {
				Toast.makeText(this, "权限被禁止，无法下载升级APP。", Toast.LENGTH_SHORT).show();
			}

		}else if(requestCode==10086){
			// Android 13+ 通知权限回调
			HttpUtils2.putBooleanPref("NOTIFY_PERM_REQUESTED", true);
			// The flag above is written whether or not the user grants, so onResume stops asking;
			// push is started here only on a grant.
			if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
				// 用户授权成功，初始化推送
				BaseApplication.pushInitialized = false;
				BaseApplication.initPush(this);
			}
		}
	    // Reached for every non-empty result, including request codes not matched above.
	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
    public void onResume() {
    	super.onResume();
        MobclickAgent.onResume(this);

        onResumeHook();

        //oppo 与一加，手动请求通知权限
        String manufacturer = android.os.Build.MANUFACTURER;
        // Manufacturer names are compared ignoring case; on those two makers the push library's
        // own permission request runs on every resume, separately from the Android 13 flow below.
        if ("oppo".equalsIgnoreCase(manufacturer) || "oneplus".equalsIgnoreCase(manufacturer)) {
            PushService.getInstance().requestNotificationPermission();
        }

        // Android 13+ 通知权限请求
        if (Build.VERSION.SDK_INT >= 33) {
            // Four paths on Android 13 and above: first start does nothing; flag unset and
            // permission missing shows a rationale dialog or requests directly; flag unset and
            // permission present only sets the flag; flag set and permission granted starts push
            // if pushInitialized is false.
            boolean isFirstStart = HttpUtils2.getBooleanPref("FIRST_START_APP", true);
            if (!isFirstStart && !HttpUtils2.getBooleanPref("NOTIFY_PERM_REQUESTED", false)) {
                int permResult = DeviceUtils.checkPermission(this);
                if (permResult != PackageManager.PERMISSION_GRANTED) {
                    boolean rationale = DeviceUtils.shouldShowRationale(this);
                    // When DeviceUtils.shouldShowRationale is true, the user first sees an
                    // explanation whose positive button requests the permission through
                    // NotificationPermissionListener; the negative button only closes the dialog
                    // and leaves the flag unset, so it appears again on the next resume.
                    if (rationale) {
                        AlertDialog permDialog = new AlertDialog.Builder(this)
                                .setTitle("权限说明")
                                .setMessage("开启通知权限后您将收到答题提醒、新消息等重要通知")
                                .setPositiveButton("去授权", new NotificationPermissionListener(this))
                                .setNegativeButton("取消", null)
                                .create();
                        permDialog.show();
                        AppUtils.makeWindowTransparent(permDialog.getWindow());
                    } else {
                        // Without rationale the system request is made directly, on each resume
                        // until NOTIFY_PERM_REQUESTED becomes true.
                        DeviceUtils.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"});
                    }
                } else {
                    // 已有授权，标记已处理
                    HttpUtils2.putBooleanPref("NOTIFY_PERM_REQUESTED", true);
                }
            } else if (!isFirstStart && HttpUtils2.getBooleanPref("NOTIFY_PERM_REQUESTED", false)) {
                int permResult = DeviceUtils.checkPermission(this);
                // Checked on every resume while the flag is set, so a permission granted later,
                // for example from system settings, still starts push.
                if (permResult == PackageManager.PERMISSION_GRANTED && !BaseApplication.pushInitialized) {
                    BaseApplication.pushInitialized = false;
                    BaseApplication.initPush(this);
                }
            }
        }

        String path = AppConstants.tempFilePath;
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // Subclass state is added first, so the phpsession value written next overwrites any
        // subclass entry under the same key.
        savedInstanceState = addSaveState(savedInstanceState);
        savedInstanceState.putString("phpsession", NetworkHelper.getSessionId());
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Android 8.0（SDK 26）上，半透明或浮动的Activity不设置屏幕方向
     * @param requestedOrientation 确定朝向的常量
     */
    @Override
    public final void setRequestedOrientation(int requestedOrientation) {
        // Only API 26 is special-cased: Android 8.0 throws when a translucent or floating activity
        // requests a fixed orientation, so such activities skip the call entirely.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            boolean isTranslucentOrFloating = false;
            try {
                // Reflection on internal platform classes; any failure, such as a missing field or
                // method, lands in the catch, leaves the flag false, and the orientation is then
                // set as usual.
                int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
                final TypedArray ta = obtainStyledAttributes(styleableRes);
                try {
                    Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                    m.setAccessible(true);
                    isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                    m.setAccessible(false);
                } finally {
                    // Recycled in finally, so the TypedArray is released even when the reflective
                    // call throws.
                    ta.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isTranslucentOrFloating) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }
}
