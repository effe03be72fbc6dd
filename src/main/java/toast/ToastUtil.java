/*
 * Static helpers reached from anywhere: short messages, an out-of-score dialog, string resources,
 * version name, dp/px conversion, delayed main-thread work, logging and three-state backgrounds.
 * Resources are read through BaseApplication.instance, so the application must already exist.
 * Main-thread work goes through handler(), which prefers the application's shared handler and
 * otherwise builds one on the main looper. All messages share one Toast, so a new message replaces
 * the old text instead of queuing.
 */
package toast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.BuyCoinActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.manager.CategoryManager;

/**
 * 全局的提示、资源、尺寸换算和主线程投递工具。一律使用 Application 的上下文，
 * 所以可以在任何线程调用；提示总是在主线程显示。
 */
public class ToastUtil {
    private static final String TAG = "ToastUtil";
    /**
     * Created on the first show and reused afterwards; only touched on the main thread, because
     * show moves itself there first.
     */
    private static Toast toast;
    /**
     * Fallback main-looper handler, built lazily and used only while BaseApplication.mainHandler
     * is null.
     */
    private static Handler handler;

    public static Context getContext() {
        return BaseApplication.instance;
    }

    private static Resources res() {
        return getContext().getResources();
    }

    private static Handler handler() {
        if (BaseApplication.mainHandler != null) {
            return BaseApplication.mainHandler;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** 显示短提示；同一个 Toast 复用，连续调用只替换文字。 */
    public static void show(final String msg) {
        // Off the main thread the call re-posts itself, so the second run passes this check and
        // builds and shows the Toast on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler().post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
        }
        // Changing the text of the reused Toast makes back-to-back calls show only the latest
        // message.
        toast.setText(msg);
        toast.show();
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    /** 积分不足时以积分文字作为提示。 */
    public static void showMessage(Activity activity, String score) {
        // The activity is not used; the score text is shown as a plain message.
        show(score);
    }

    /** 积分不足对话框：显示需要的积分，可去购买积分。 */
    public static void showScoreOverDialog(final Activity activity, String needScore) {
        // A null or finishing activity gets no dialog, so a late callback after the screen closes
        // shows nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A null needScore is shown as "0"; the positive button opens BuyCoinActivity from this
        // activity and the negative one only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_title_score_not_enough)
                .setMessage(activity.getString(R.string.coreui_score_need, needScore == null ? "0" : needScore))
                .setPositiveButton(R.string.coreui_buy_score, (dialog, which) ->
                        activity.startActivity(new Intent(activity, BuyCoinActivity.class)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public static void showScoreOver(Activity activity, String needScore) {
        showScoreOverDialog(activity, needScore);
    }

    public static void showNoScore(Activity activity, String needScore) {
        showScoreOverDialog(activity, needScore);
    }

    public static String getString(int resId) {
        return res().getString(resId);
    }

    public static String getResString(int resId) {
        return getString(resId);
    }

    public static String getText(int resId) {
        return getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return res().getStringArray(resId);
    }

    public static String getVersionName() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package entry gives an empty version name instead of an exception.
            return "";
        }
    }

    /** dp 转 px，四舍五入。 */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds non-negative values to nearest: 10dp at density
        // 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * res().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    /** px 转 dp（不取整）。 */
    public static float pxToDp(float px) {
        return px / res().getDisplayMetrics().density;
    }

    public static int px2dip(float px) {
        // Rounds like dpToPx: 30px at density 2.75 is about 10.9 dp, giving 11.
        return (int) (pxToDp(px) + 0.5f);
    }

    /** 屏幕宽度（px）换算成的 dp 数，用来按屏宽分格。 */
    public static float getScreenUnit(float screenWidthPx) {
        // For example 1080px at density 3 gives 360.
        return pxToDp(screenWidthPx);
    }

    /** 在主线程延迟执行。 */
    public static void postDelayed(Runnable r, long delayMillis) {
        // Runs on the main thread whichever thread calls it; the delay counts from the moment of
        // posting.
        handler().postDelayed(r, delayMillis);
    }

    public static void runDelayed(Runnable r, long delayMillis) {
        postDelayed(r, delayMillis);
    }

    public static void log(String tag, String msg) {
        // String.valueOf lets a null message be logged as the text null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(Throwable e) {
        Log.e(TAG, "error", e);
    }

    public static void logException(Throwable e) {
        Log.w(TAG, "exception", e);
    }

    /** 分类名对应的图标。 */
    public static Bitmap loadBitmap(String category) {
        return CategoryManager.getCategoryIcon(category);
    }

    /** 按下/选中/普通三态的背景，alpha 为 0-255 的透明度。 */
    public static StateListDrawable createStateDrawable(int normal, int pressed, int selected, int alpha) {
        StateListDrawable states = new StateListDrawable();
        // mutate gives each drawable its own state, so setAlpha here does not change other users
        // of the same resource.
        Drawable p = res().getDrawable(pressed).mutate();
        Drawable s = res().getDrawable(selected).mutate();
        Drawable n = res().getDrawable(normal).mutate();
        p.setAlpha(alpha);
        s.setAlpha(alpha);
        n.setAlpha(alpha);
        // Order matters because the first matching entry wins: pressed beats selected, and the
        // empty state set added last catches every other state.
        states.addState(new int[]{android.R.attr.state_pressed}, p);
        states.addState(new int[]{android.R.attr.state_selected}, s);
        states.addState(new int[]{}, n);
        return states;
    }

    public static StateListDrawable createDrawable(int normal, int pressed, int selected, int alpha) {
        return createStateDrawable(normal, pressed, selected, alpha);
    }
}
