/*
 * Base class for the app's activities. onCreate calls the subclass hooks init, initView and
 * initData in that order around theme and status bar setup. Every live instance is tracked in a
 * shared static list so that killAll can finish them together. The class also requests portrait
 * orientation, skipping it on Android 8.0 for translucent or floating windows, and overrides
 * resources to apply the chosen language. It handles permission results for saving pictures,
 * loading GIFs and downloading updates, and lifecycle callbacks forward to analytics and to empty
 * hooks that subclasses override.
 */
package com.cysania.iq.client.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.heytap.mcssdk.PushService;
import com.cysania.current.constant.GlobalVariable;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.services.UpdateService;
import com.cysania.iq.client.utils.BitmapHelper;
import com.cysania.iq.client.utils.NetUtils;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public abstract class BaseActivity extends Activity {
    /**
     * Shared bitmap loader. onCreate assigns it only once the first-start preference is false, so
     * it stays null before that.
     */
    public static BitmapUtils utils;
    /**
     * Holds every BaseActivity between its onCreate and its onDestroy. Changes synchronize on the
     * list itself. killAll uses it, and getActivities exposes it.
     */
    private static final List<BaseActivity> mActivities = new LinkedList<>();
    private ImmersionBar mImmersionBar;

    /**
     * Runs first in onCreate, before the theme is applied and before any view exists.
     */
    public abstract void init();

    // 初始化view
    public abstract void initView();

    // 初始化数据
    public abstract void initData();

    public void fLeft() {

    }

    /**
     * Called from onDestroy before the status bar helper is released, so subclass cleanup runs
     * while that helper is still live.
     */
    public void myDestory() {


    }

    /**
     * Called from onResume after the analytics resume call.
     */
    protected void myonResume() {

    }

    /**
     * Called from onPause after the analytics pause call.
     */
    protected void MyPause() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored flag defaults to true, so a missing value also skips fetching the loader.
        if (!SharedPreUtils.getBoolean("FIRST_START_APP", true)) {
            utils = BitmapHelper.getBitmapUtilsDefault();
        }
        // 固定屏幕为竖屏状态
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Registered before any hook runs, so the list already includes this activity while init,
        // initView and initData execute.
        synchronized (mActivities) {
            mActivities.add(this);
        }

        // Builds a comma-separated list of the tracked activities' class names, used only for the
        // log line.
        StringBuilder sb = new StringBuilder();
        for (BaseActivity activity : mActivities) {
            sb.append(activity.getClass().getSimpleName() + ",");
        }

        L.v("BaseActivity onCreate", getClass().getSimpleName() + "--list--" + sb.toString());
        init();
        // The theme is set after init but before initView, so the views inflated in initView pick
        // up the night or light style.
        setTheme(SharedPreUtils.getNightMode() ? R.style.NightMode : R.style.LightMode);
        initView();

        // The first instance is kept so that onDestroy can destroy it. The second chained call
        // sets the status bar to the title colour for the current mode and turns off fitting
        // system windows.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();

        int mColorId = SharedPreUtils.getNightMode() ? R.color.app_title_night : R.color.app_title;
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(mColorId).init();  //所有子类都将继承这些相同的属性

        initData();
        super.onCreate(savedInstanceState);
    }

    /**
     * 利用反射调用ActivityInfo.isTranslucentOrFloating，判断当前窗口是否透明或浮动
     */
    private boolean isTranslucentOrFloating() {
        // Reads the window style attributes through the internal styleable array, then calls
        // ActivityInfo's hidden static isTranslucentOrFloating on them. Any reflection failure is
        // logged and treated as not translucent. The typed array is recycled in finally even if
        // invoke throws.
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 利用反射查找到并且将screenOrientation属性修改为UNSPECIFIED，即不设定强制横竖屏
     */
    private boolean fixOrientation() {
        // Uses reflection to overwrite the private mActivityInfo orientation with UNSPECIFIED.
        // Returns true on success and false if the lookup or access throws.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            //修改系统对该属性的设定值
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 8.0上透明或浮动的窗口不设置屏幕方向
     **/
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Only on API 26, translucent or floating windows skip the orientation request, since that
        // release throws when such windows ask for a fixed orientation. The portrait request in
        // onCreate also passes through this check.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }


    /**
     * 基类中添加声明这个方法，如果子页面有同样的方法也会覆盖
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The shared permission dialog is dismissed first, then the result is handled per request
        // code. grantResults[0] is read unconditionally, so at least one result is required.
        GlobalConstants.authorityDialog.dismiss();
        L.v("回掉成功" + requestCode + grantResults[0]);
        // Request code 123 only shows a warning when the permission is denied.
        if (requestCode == 123) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "权限被禁止，将无法正常使用33IQ所有功能", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == GlobalVariable.SavePic_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The second element of permissions is handed to downPicFromNet. With a single
                // element, nothing is downloaded even if the permission is granted.
                if (permissions.length > 1) {
                    NetUtils.downPicFromNet(permissions[1]);
                }
            } else {
                Toast.makeText(this, "权限被禁止，图片无法保存。", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == GlobalVariable.Gif_REQUEST_CODE) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "权限被禁止，GIF图片无法加载。", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == GlobalVariable.APK_REQUEST_CODE) {
            // When granted, fetches the latest version info. The update service starts only if all
            // three fields are non-empty, that version is not already marked as downloaded in
            // preferences, and it is newer than the installed one.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AllRequestUtils.getNewVersion(new OnSuccess() {
                    @Override
                    public void result(JSONObject jsonObject, String content) {
                        String versionName = UIUtils.getVersionName();
                        String ardVer = jsonObject.getString("ardVer");
                        String ardInfo = jsonObject.getString("ardInfo");
                        String ardUrl = jsonObject.getString("ardUrl");
                        if (!TextUtils.isEmpty(ardVer) && !TextUtils.isEmpty(ardUrl) && !TextUtils.isEmpty(ardInfo)) {
                            boolean apkdown = SharedPreUtils.getBoolean(ardVer, false);

                            if (!apkdown) {
                                // 去掉点号后按整数比较版本号
                                int LocalVC = Integer.parseInt(versionName.replace(".", ""));
                                int ardVerInt = Integer.parseInt(ardVer.replace(".", ""));
                                if (ardVerInt > LocalVC) {
                                    UpdateService.startUpdateService(BaseActivity.this, ardUrl, ardVer);
                                }
                            }
                        }
                    }
                }, new OnFailure() {
                    // Failures are ignored, so no update is offered.
                    @Override
                    public void error(int code, String content) {

                    }
                });
            } else {
                Toast.makeText(this, "权限被禁止，无法下载升级APP。", Toast.LENGTH_SHORT).show();
            }
        }
        // The framework callback still runs after the handling above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 设置状态栏着色
     * <p/>
     * api>=19; 使用SystemBarTintManager
     */
    public void initActionBar() {
        // onCreate does not call this. It makes the status bar translucent on API 19 and above and
        // tints it with the title colour for the current mode.
        int mColorId = SharedPreUtils.getNightMode() ? R.color.app_title_night : R.color.app_title;
        L.v("颜色" + mColorId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 设置状态栏为透明色
            setTranslucentStatus(true);

        }
        // 创造SystemBarTintManager对象
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // 设置为true,表示着色状态栏
        tintManager.setStatusBarTintEnabled(true);
        // 设置默认着色资源
        tintManager.setStatusBarTintResource(mColorId);
    }

    public void finishMyActivtity() {
        L.v("BaseActivity finishMyActivtity", getClass().getName());
        this.finish();
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // 获取到当前窗口
        Window win = getWindow();
        // 返回窗口属性集
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit and leaves other window flags unchanged,
        // then reapplies the attributes.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // 设置窗口属性
        win.setAttributes(winParams);
    }

    @Override
    protected void onDestroy() {
        // The name is captured for the log. Removal synchronizes on the list just like
        // registration. myDestory runs before the status bar helper is released and before the
        // framework onDestroy.
        String name = getClass().getSimpleName();
        synchronized (mActivities) {
            mActivities.remove(this);
        }
        StringBuilder sb = new StringBuilder();
        for (BaseActivity activity : mActivities) {
            sb.append(activity.getClass().getSimpleName() + ",");
        }
        L.v("BaseActivity onDestroy", name + "--list--" + sb.toString());
        myDestory();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        super.onDestroy();
    }

    public static void killAll(boolean isKillProcess) {
        // Clears the main-activity flag, then finishes each tracked activity from a copy of the
        // list. This keeps the loop independent of the removals that onDestroy makes, and null
        // entries are skipped. The process is killed afterwards only if requested.
        GlobalConstants.MAINACTIVITY = false;
        synchronized (mActivities) {
            List<BaseActivity> copy = new LinkedList<>(mActivities);
            for (BaseActivity activity : copy) {
                if (null != activity) {
                    activity.finish();
                }
            }

            if (isKillProcess) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    public List<BaseActivity> getActivities() {
        // Returns the live shared list, not a copy, so it changes as activities are created and
        // destroyed.
        return mActivities;
    }

    // 响应后退键,关闭当前页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity here, and the key event is still passed to the framework
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    //友盟统计
    @Override
    protected void onResume() {
        // Each resume runs the analytics resume, then the subclass hook, then a notification
        // permission request through the push SDK.
        super.onResume();
        MobclickAgent.onResume(this);
        myonResume();
        PushService.getInstance().requestNotificationPermission();

        // A missing logged-in user only produces a log line and changes nothing else.
        if (GlobalConstants.mLoginUserInfo == null) {
            L.v("已经切换");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MyPause();
    }

    /**
     * 获取资源
     */
    @Override
    public Resources getResources() {
        // Each resource lookup builds a default configuration carrying the locale from the saved
        // language setting. Setting 0 keeps the current locale, 1 uses Chinese and 2 uses Chinese
        // for Taiwan, and any other value keeps the default configuration's locale.
        // updateConfiguration applies this to the returned resources.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        int language = SharedPreUtils.getInt("language", 0);
        switch (language) {
            case 0:
                Locale mLocale = resources.getConfiguration().locale;
                configuration.locale = mLocale;
                break;
            case 1:
                configuration.locale = Locale.CHINESE;
                break;
            case 2:
                configuration.locale = Locale.TAIWAN;
                break;
        }
        resources.updateConfiguration(configuration,
                resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets subclasses add their own state through saveData first, then stores the current
        // session string under "phpsession" in the saved state.
        Bundle data = saveData(outState);
        String session = XUtilsHelper.getPhpSession();
        data.putString("phpsession", session);
        L.v("----onSaveInstanceState----" + session);
        super.onSaveInstanceState(data);
    }

    /**
     * Hook for subclasses to add or replace saved state. The bundle it returns is the one passed
     * on to be saved.
     */
    protected Bundle saveData(Bundle outState) {
        return outState;
    }


}
