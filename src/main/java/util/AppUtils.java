/*
 * Static helpers used across the app: reading an SDK descriptor from an installed app in one of
 * two candidate packages, MD5 parameter signing, forwarding statistics and errors to an
 * ActivityState's reporter, random IV creation, system bar colours and immersive windows per API
 * level, and parent-activity lookup for up navigation. Most helpers are stateless; the only
 * instance state is an OverScroller built from the constructor's Context.
 */
package util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources.Theme;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.BaseBundle;
import android.os.Build.VERSION;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.OverScroller;

import app.base.BaseActivity;
import app.common.util.BitmapHelper;
import app.common.util.ErrorReporter;
import app.net2.HttpUtils2;
import app.ui.ParentActivity;

import config.AppConfig;

import com.cysania.iq.client.activities.SystemBarsHelper;
import com.cysania.iq.client.activities.ModePage;
import com.viewpagerindicator.R;
import com.vivo.push.f.a0_2;

import insets.InsetsRunnable;

import task.TaskRunner;

import album.AlbumViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

import app.state.ActivityState;

import compat.ColorUtils;

import toast.ToastUtil;

public final class AppUtils {
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
    public final OverScroller scroller;
    public static boolean initialized;

    /**
     * Only the scroller is instance state, and none of the static helpers here read it.
     */
    public AppUtils(Context context) {
        this.scroller = new OverScroller(context);
    }

    /**
     * Tries the two candidate packages in order and returns a descriptor from the first one whose
     * identity service belongs to that same package and whose bundled asset parses as JSON;
     * otherwise it returns null.
     */
    public static ModePage queryWeiboAuthInfo(Context context) {
        String[] array = new String[]{"com.sina.weibo", "com.sina.weibog3"};
        int i = 0;

        while (true) {
            if (i >= 2) {
                return null;
            }

            String candidate = array[i];
            Intent intent = new Intent("com.sina.weibo.action.sdkidentity");
            intent.setPackage(candidate);
            intent.addCategory("android.intent.category.DEFAULT");
            // With a null context the lookup is skipped, so both iterations fall through to
            // returning null.
            if (context != null) {
                PackageManager pm = context.getPackageManager();
                List<ResolveInfo> srvList = pm.queryIntentServices(intent, 0);
                if (srvList != null && !srvList.isEmpty()) {
                    ModePage auth = null;

                    for (ResolveInfo resolveInfo : srvList) {
                        if (resolveInfo.serviceInfo != null && resolveInfo.serviceInfo.applicationInfo != null) {
                            if (TextUtils.isEmpty(resolveInfo.serviceInfo.packageName)) {
                                continue;
                            }

                            String pkgName = resolveInfo.serviceInfo.packageName;
                            // Services owned by a package other than the current candidate are
                            // skipped.
                            if (!TextUtils.equals(candidate, pkgName)) {
                                continue;
                            }

                            if (!TextUtils.isEmpty(pkgName)) {
                                try {
                                    // The asset is opened through a Context for the other package,
                                    // so the file comes from that app's APK rather than this one.
                                    Context pkgContext = context.createPackageContext(pkgName, 2);
                                    AssetManager as = pkgContext.getAssets();
                                    try (InputStream is = as.open("weibo_for_sdk.json")) {
                                    StringBuilder sb = new StringBuilder();

                                    byte[] buffer = new byte[4096];

                                    int bytesRead;
                                    // Chunks are appended until read returns -1 at the end of the
                                    // stream.
                                    while ((bytesRead = is.read(buffer, 0, buffer.length)) != -1) {
                                        sb.append(new String(buffer, 0, bytesRead));
                                    }

                                    JSONObject json = new JSONObject(sb.toString());
                                    // support_api defaults to -1 and authActivityName to null when
                                    // absent, and the package name is kept so the caller knows
                                    // which app answered.
                                    auth = new ModePage(6);
                                    auth.index = json.optInt("support_api", -1);
                                    auth.context = json.optString("authActivityName", null);
                                    auth.view = pkgName;
                                    }
                                } catch (NameNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (auth != null) {
                                return auth;
                            }
                        }
                    }
                }
            }

            ++i;
        }
    }

    // MD5 hex of the key-sorted "key=value" pairs followed by privateKey
    public static String md5Sign(LinkedHashMap<String, String> params, String privateKey) {
        // Copying into a TreeMap orders the pairs by key regardless of insertion order, and pairs
        // are joined with no separator, so {b=2, a=1} with key k hashes "a=1b=2k".
        Set<Entry<String, String>> treeParams = new TreeMap(params).entrySet();
        StringBuilder sb = new StringBuilder();

        for (Entry<String, String> param : treeParams) {
            sb.append(param.getKey()).append("=").append(param.getValue());
        }

        sb.append(privateKey);
        String toMd5 = sb.toString();

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII values are hashed in that
            // encoding.
            byte[] byteArray = messageDigest.digest(toMd5.getBytes());
            StringBuilder sign = new StringBuilder();

            for (byte b : byteArray) {
                // Masking maps the signed byte to 0..255 (so -1 becomes ff), and values below 16
                // get a leading zero so each byte yields two digits, giving 32 characters.
                int i = b & 255;
                if (i < 16) {
                    sign.append(0);
                }

                sign.append(Integer.toHexString(i));
            }

            return sign.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static and synchronized, so concurrent calls serialize on the AppUtils class lock; with a
     * null context or activity nothing happens, not even the logging.
     */
    public static synchronized void stashStatistic(Context context, String level1, String level2, ActivityState activity) {
        if (context != null && activity != null) {
            ToastUtil.log("mspl", "StatisticManager stash start");
            AppConfig config = AppConfig.instance();
            // When the config check passes, the work is handed to TaskRunner; otherwise the stat
            // is appended inline, and any Throwable is logged so the failure does not reach the
            // caller.
            if (config.isEnabled(null)) {
                TaskRunner.execute(new AlbumViewHolder(context, level1, level2, activity));
            } else {
                try {
                    app.common.util.AppUtils.appendStat(context, activity.reporter.formatKey(level1), level2);
                } catch (Throwable e) {
                    ToastUtil.logError(e);
                }
            }

            ToastUtil.log("mspl", "StatisticManager stash finish");
        }
    }

    /**
     * Like the other wrappers below that take the ActivityState first, returns silently on a null
     * activity; the category is recorded under the fixed key "biz".
     */
    public static void recordEvent(ActivityState activity, String category) {
        if (activity == null) {
            return;
        }
        activity.reporter.record("biz", category);
    }

    public static void recordKeyValue(ActivityState activity, String level1, String level2, String data) {
        if (activity == null) {
            return;
        }
        ErrorReporter reporter = activity.reporter;
        // level2 and data are joined with a pipe, so "open" and "42" are recorded as "open|42"
        // under level1.
        reporter.record(level1, (new StringBuilder()).append(level2).append("|").append(data).toString());
    }

    public static void recordError(ActivityState activity, String category, String message, Throwable error) {
        if (activity == null) {
            return;
        }
        ErrorReporter reporter = activity.reporter;
        reporter.report(category, message, ErrorReporter.describe(error));
    }

    /**
     * Plain alias of recordError.
     */
    public static void logError(ActivityState activity, String category, String message, Throwable error) {
        recordError(activity, category, message, error);
    }

    public static void recordErrorWithMessage(ActivityState activity, String message, Throwable error, String details) {
        if (activity == null) {
            return;
        }
        ErrorReporter reporter = activity.reporter;
        // The details, ": " and the described error are passed to that helper, and its result is
        // reported under "biz".
        reporter.report("biz", message, androidx.fragment.app.a.m(details, ": ", ErrorReporter.describe(error)));
    }

    /**
     * Returns a new array of the cipher's block length filled from SecureRandom, for example 16
     * bytes for AES.
     */
    public static byte[] generateIv(Cipher cipher, String ivSeed) {
        SecureRandom random = new SecureRandom();
        int ivLength = cipher.getBlockSize();
        byte[] iv = new byte[ivLength];
        random.nextBytes(iv);
        return iv;
    }

    /**
     * Expects a non-null activity whenever context is non-null, since its reporter is read
     * directly.
     */
    public static synchronized void sendStatistic(Context context, String type, String event, ActivityState activity) {
        if (context != null) {
            BitmapHelper.saveStatistic(context, activity.reporter, type, event);
        }
    }

    public static void logEvent(ActivityState activity, String category, String biz, String data) {
        if (activity == null) {
            return;
        }
        activity.reporter.report(category, biz, data);
    }

    /**
     * On API 29+ the navigation bar is made transparent before the helper call; the insets work is
     * deferred by posting to the decor view, so it runs on the UI thread after the current
     * message.
     */
    public static void makeWindowTransparent(Window window) {
        if (VERSION.SDK_INT >= 29) {
            window.setNavigationBarColor(Color.TRANSPARENT);
            a0_2.s(window);
        }

        View decor = window.getDecorView();
        if (decor != null) {
            decor.post(new InsetsRunnable(window, 0));
        }
    }

    /**
     * Below API 30 only the fullscreen flag is set; from 30 on, system-window fitting is turned
     * off through the helper, both bars become transparent, and a fixed background colour is
     * applied.
     */
    public static void setImmersiveWindow(Window window) {
        if (VERSION.SDK_INT < 30) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            SystemBarsHelper.disableFitsSystemWindows(window);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            a0_2.h(window);
            a0_2.s(window);
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                SystemBarsHelper.setLightSystemBars(controller);
            }

            window.setBackgroundDrawable(new ColorDrawable(-536870912));
        }
    }

    /**
     * Prefers the activity's own getParentActivityIntent, then falls back to the manifest lookup;
     * a missing entry for the activity itself is rethrown as IllegalArgumentException, while an
     * unresolvable parent is logged and yields null.
     */
    public static Intent getParentIntent(ParentActivity activity) {
        Intent result = activity.getParentActivityIntent();
        if (result != null) {
            return result;
        } else {
            String parent = null;

            try {
                parent = getParentActivityName(activity, activity.getComponentName());
            } catch (NameNotFoundException e) {
                throw new IllegalArgumentException(e);
            }

            if (parent == null) {
                return null;
            } else {
                ComponentName target = new ComponentName(activity, parent);

                try {
                    // A parent that declares no parent of its own is treated as a root and gets a
                    // main-launcher intent; otherwise it gets a plain component intent.
                    return getParentActivityName(activity, target) == null ? Intent.makeMainActivity(target) : (new Intent()).setComponent(target);
                } catch (NameNotFoundException e) {
                    Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parent + "' in manifest");
                    return null;
                }
            }
        }
    }

    /**
     * Same resolution for an arbitrary component, but the parent is placed in the target's package
     * and lookup failures propagate to the caller.
     */
    public static Intent getParentIntentFor(ParentActivity activity, ComponentName target) throws NameNotFoundException {
        String parent = getParentActivityName(activity, target);
        if (parent == null) {
            return null;
        } else {
            ComponentName target2 = new ComponentName(target.getPackageName(), parent);
            return getParentActivityName(activity, target2) == null ? Intent.makeMainActivity(target2) : (new Intent()).setComponent(target2);
        }
    }

    public static String getParentActivityName(Context context, ComponentName target) throws NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        int flags = VERSION.SDK_INT >= 29 ? 269222528 : (VERSION.SDK_INT >= 24 ? 787072 : 640);
        // getActivityInfo throws NameNotFoundException for an unknown component, and this method
        // passes it on.
        ActivityInfo info = pm.getActivityInfo(target, flags);
        String parentActivity;
        BaseBundle bundle;
        // The manifest parentActivityName attribute takes precedence, and the support meta-data
        // key is consulted only when it is absent.
        if (info.parentActivityName != null) {
            parentActivity = info.parentActivityName;
            return parentActivity;
        } else {
            bundle = info.metaData;
            if (bundle == null) {
                return null;
            } else {
                parentActivity = bundle.getString("android.support.PARENT_ACTIVITY");
                if (parentActivity == null) {
                    return null;
                } else if (parentActivity.charAt(0) == '.') {
                    parentActivity = context.getPackageName() + parentActivity;
                    return parentActivity;
                } else {
                    return parentActivity;
                }
            }
        }
    }

    /**
     * Integer.MIN_VALUE for either colour means use a default: the status bar falls back to a
     * night or day colour resource, and the navigation colour to the theme's
     * header_background_color.
     */
    public static void setSystemBarColors(BaseActivity activity, int statusColor, int navigationColor) {
        Window window = activity.getWindow();
        boolean isNightMode = HttpUtils2.isNightMode();
        statusColor = statusColor != Integer.MIN_VALUE ? statusColor :
                ColorUtils.getColor(activity, isNightMode ? R.color.story_viewer_status_bar : R.color.app_title);

        // When the navigation colour defaults, the bar itself gets 0 and the resolved theme colour
        // is used only for the decor background layer further down.
        int navBarColor = navigationColor != Integer.MIN_VALUE ? navigationColor : 0;
        if (navigationColor == Integer.MIN_VALUE) {
            TypedValue outValue = new TypedValue();
            Theme theme = activity.getTheme();
            theme.resolveAttribute(R.attr.header_background_color, outValue, true);
            navigationColor = outValue.data;
        }

        if (VERSION.SDK_INT >= 30) {
            SystemBarsHelper.disableFitsSystemWindows(window);
            window.setStatusBarColor(statusColor);
        } else {
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(statusColor);
        }

        if (VERSION.SDK_INT >= 30) {
            window.setNavigationBarColor(navBarColor);
        } else {
            window.addFlags(Integer.MIN_VALUE);
            window.setNavigationBarColor(-16777216);
        }

        if (VERSION.SDK_INT >= 30) {
            // The navigation colour fills the whole decor background; when the status_bar_height
            // resource is not found, the height stays 0 and the status layer collapses.
            int heightResource = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusHeight = 0;
            if (heightResource > 0) {
                statusHeight = activity.getResources().getDimensionPixelSize(heightResource);
            }

            int statusWidth = activity.getResources().getDisplayMetrics().widthPixels;
            ColorDrawable navigationDrawable = new ColorDrawable(navigationColor);
            ColorDrawable statusDrawable = new ColorDrawable(statusColor);
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{navigationDrawable, statusDrawable});
            // the status colour is a strip of the status bar's height at the top
            layerDrawable.setLayerGravity(1, android.view.Gravity.TOP);
            layerDrawable.setLayerSize(1, statusWidth, statusHeight);
            View decor = window.getDecorView();
            if (decor != null) {
                decor.setBackground(layerDrawable);
            }
        }

        if (VERSION.SDK_INT >= 29) {
            a0_2.h(window);
            a0_2.s(window);
        }

        // Light bar appearance is requested only outside night mode; on 30+ it goes through the
        // insets controller and only once a decor view exists, while API 23 to 29 toggles the flag
        // in systemUiVisibility.
        if (VERSION.SDK_INT >= 30) {
            if (window.peekDecorView() != null) {
                WindowInsetsController controller = window.getInsetsController();
                if (controller != null) {
                    int appearance = isNightMode ? 0 : WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
                    if (VERSION.SDK_INT >= 26 && !isNightMode) {
                        appearance |= WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
                    }

                    SystemBarsHelper.applySystemBarsAppearance(controller, appearance);
                }
            }
        } else if (VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            // Other visibility flags are kept, and only the light status bar bit is set or
            // cleared.
            int visibility = decor.getSystemUiVisibility();
            if (!isNightMode) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            decor.setSystemUiVisibility(visibility);
        }

    }
}
