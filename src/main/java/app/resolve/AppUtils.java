/*
 * Gathers static helpers that do not depend on each other: MD5 hex encoding, parsing, copying and
 * comparing arrays of path commands, cached value lookups, key-event routing for platform versions
 * before API 28, title-bar setup, offline-cache clearing, category icon lookup, notification
 * layout choice and reading a ZIP end record. The path helpers form one group: parsePathData
 * builds segment arrays, deepCopyPathData copies them and pathDataEquals compares them, with
 * copyOfFloats sizing the float arrays for both. The key-event helpers share static fields that
 * cache a reflected method and field, so each reflective lookup is tried once per process.
 * clearConfig deletes files on the calling thread, then posts its UI update to the main looper.
 */
package app.resolve;

import a0.s_2;
import a0.t_2;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.KeyEventDispatcher;

import app.cache.CacheCallable;
import app.cache.CacheExecutor;
import app.cache.ValueCallable;
import config.AppConfig;
import app.state.ActivityState;
import app.ui.ViewActionClickListener;
import app.util4.KeyboardUtils;

import com.cysania.iq.client.activities.MultiClickListener;
import com.cysania.iq.client.base.impl.OpenIdProvider;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.umeng.analytics.pro.a0_2;
import com.viewpagerindicator.R;

import h0.f_2;

import t.c_2;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipException;

import app.transport.ClientHelper;
import app.log.Logger;

public abstract class AppUtils {
    /**
     * Lookup table indexed by a nibble value from 0 to 15; md5Hex reads it twice per digest byte,
     * so it must keep exactly these sixteen lowercase characters in this order.
     */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * 将字节数组转换为16进制字串形式的MD5值
     */
    public static String md5Hex(byte[] bO) {
        try {
            // A missing algorithm or any other exception lands in the catch below. Callers must
            // therefore be ready for a null result instead of a hash.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bO);
            byte[] digest = messageDigest.digest();
            // An MD5 digest is 16 bytes, and each byte becomes two hex characters, which gives the
            // fixed 32-character buffer.
            char[] cs = new char[32];
            int i = 0;

            for(int i1 = 0; i1 < 16; ++i1) {
                byte b = digest[i1];
                // The byte is sign-extended to int before the shift, and the mask keeps only the
                // high nibble. For example, b = -91 (0xA5) becomes 0xFFFFFFA5; shifting right by 4
                // and masking with 15 gives 10, which maps to 'a', and the low nibble 5 maps to
                // '5'.
                cs[i++] = HEX_DIGITS[b >>> 4 & 15];
                cs[i++] = HEX_DIGITS[b & 15];
            }

            return new String(cs);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //判断PathData是否相等
    public static boolean pathDataEquals(c_2[] pathSegmentArr, c_2[] pathSegmentArr2) {
        // Returns false when either array is null, including when both are null.
        if (pathSegmentArr == null || pathSegmentArr2 == null) {
            return false;
        }
        if (pathSegmentArr.length != pathSegmentArr2.length) {
            return false;
        }
        for (int i = 0; i < pathSegmentArr.length; i++) {
            // Only the command letter and the number of floats are compared per segment; the float
            // values themselves are not looked at. So "M1,2" and "M3,4" count as equal, which is
            // enough to tell whether two paths have the same shape of commands.
            if (pathSegmentArr[i].a != pathSegmentArr2[i].a) {
                return false;
            }
            if (pathSegmentArr[i].b.length != pathSegmentArr2[i].b.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * 拷贝
     */
    public static float[] copyOfFloats(float[] original, int i) {
        // Returns a new array of length i: the first min(i, original.length) values are copied and
        // the rest stay 0. A negative length throws IllegalArgumentException, and a null original
        // throws NullPointerException when its length is read.
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        int length = original.length;
        if (length < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // For example, original {1, 2, 3} with i = 5 gives {1, 2, 3, 0, 0}, and with i = 2 it
        // gives {1, 2}.
        int min = Math.min(i, length);
        float[] fArr = new float[i];
        System.arraycopy(original, 0, fArr, 0, min);
        return fArr;
    }

    //解析
    public static c_2[] parsePathData(String str) {
        // Splits a path string into one segment per command letter, each holding its letter and
        // its numbers; a null input gives null. Trace for "M10,20L30 40z": the first slice is
        // "M10,20", giving M with [10, 20]; the next is "L30 40", giving L with [30, 40]; the lone
        // trailing "z" is added after the loop with no numbers.
        if (str == null) {
            return null;
        }
        ArrayList<c_2> arrayList = new ArrayList<>();
        // start marks where the current command begins and end runs ahead to where the next one
        // begins. end starts at 1 so the letter at index 0 is not taken as the boundary of its own
        // segment.
        int end = 1;
        int start = 0;
        for (; end < str.length(); end++) {
            // advance to the next command letter (exponent markers excluded)
            for (; end < str.length(); end++) {
                char charAt = str.charAt(end);
                // (c - 90) * (c - 65) <= 0 holds exactly when c lies between 'A' and 'Z', and the
                // second product does the same for 'a' to 'z'. Exponent letters are excluded so
                // that a number such as "1e5" is not split into two commands.
                if (((charAt - 90) * (charAt - 65) <= 0 || (charAt - 122) * (charAt - 97) <= 0) && charAt != 'e'
                        && charAt != 'E') {
                    break;
                }
            }
            // The slice from the command letter up to the next command letter, with surrounding
            // whitespace trimmed; a slice that is blank after trimming adds no segment.
            String trim = str.substring(start, end).trim();
            if (trim.length() > 0) {
                float[] parseFloats;
                // Close commands take no numbers, so they get an empty float array and any
                // characters after the letter are ignored.
                if (trim.charAt(0) != 'z' && trim.charAt(0) != 'Z') {
                    try {
                        // The slice length is an upper bound on how many numbers it can hold,
                        // because each number uses at least one character. copyOfFloats cuts the
                        // array down to count at the end.
                        float[] fArr = new float[trim.length()];
                        int length = trim.length();
                        // Index 0 is the command letter, so number scanning begins at index 1.
                        int numberStart = 1;
                        int count = 0;
                        while (numberStart < length) {
                            int index = numberStart;
                            boolean inExponent = false;
                            boolean dotSeen = false;
                            boolean numberEnded = false;
                            // separatorIsPartOfNext marks a character that ends the current number
                            // but also begins the next one, such as a minus sign or a second dot,
                            // so that character must not be skipped.
                            boolean separatorIsPartOfNext = false;
                            for (; index < trim.length(); index++) {
                                char charAt = trim.charAt(index);
                                if (charAt != ' ') {
                                    if (charAt != 'E' && charAt != 'e') {
                                        switch (charAt) {
                                            case ',':
                                                inExponent = false;
                                                numberEnded = true;
                                                break;
                                            case '-':
                                                // a minus starts a new number unless it follows an exponent
                                                if (index != numberStart && !inExponent) {
                                                    inExponent = false;
                                                    numberEnded = true;
                                                    separatorIsPartOfNext = true;
                                                    break;
                                                }
                                                inExponent = false;
                                                break;
                                            case '.':
                                                // a second dot starts a new number
                                                if (!dotSeen) {
                                                    inExponent = false;
                                                    dotSeen = true;
                                                    break;
                                                }
                                                inExponent = false;
                                                numberEnded = true;
                                                separatorIsPartOfNext = true;
                                                break;
                                            default:
                                                inExponent = false;
                                                break;
                                        }
                                    } else {
                                        // After 'e' or 'E' the next character may be a minus that
                                        // belongs to the exponent, so "1e-5" stays one number.
                                        inExponent = true;
                                    }
                                } else {
                                    // A space ends the current number just as a comma does, and it
                                    // is skipped rather than carried over.
                                    inExponent = false;
                                    numberEnded = true;
                                }
                                if (numberEnded) {
                                    break;
                                }
                            }
                            // An empty run between two separators, as in ", " or "  ", is skipped,
                            // so repeated separators add no zero values.
                            if (numberStart < index) {
                                fArr[count] = Float.parseFloat(trim.substring(numberStart, index));
                                count++;
                            }
                            // When the ending character starts the next number, scanning resumes
                            // on it; otherwise the separator is stepped over.
                            if (separatorIsPartOfNext) {
                                numberStart = index;
                            } else {
                                numberStart = index + 1;
                            }
                        }
                        // The array is trimmed to the count of numbers read, so the segment holds
                        // no padding zeros.
                        parseFloats = copyOfFloats(fArr, count);
                    } catch (NumberFormatException e) {
                        // A malformed number is rethrown as an unchecked RuntimeException that has
                        // the NumberFormatException as its cause.
                        throw new RuntimeException(a0_2.i("error in parsing \"", trim, "\""), e);
                    }
                } else {
                    parseFloats = new float[0];
                }
                char type = trim.charAt(0);
                c_2 pathSegment = new c_2();
                pathSegment.a = type;
                pathSegment.b = parseFloats;
                arrayList.add(pathSegment);
            }
            // The next command begins at the letter where the inner scan stopped; the outer loop's
            // end++ then moves past that letter before scanning again.
            start = end;
        }
        // A final command that is a single letter, such as a trailing "z", is not handled by the
        // loop, because end is already at the string's length once start reaches it. This check
        // adds it with no numbers. A final command that has numbers was already added in the loop,
        // and then start equals the length, so this check fails.
        if (end - start == 1 && start < str.length()) {
            char type = str.charAt(start);
            float[] parseFloats = new float[0];
            c_2 pathSegment2 = new c_2();
            pathSegment2.a = type;
            pathSegment2.b = parseFloats;
            arrayList.add(pathSegment2);
        }
        // An empty string leaves the loop unrun and fails the check above because start is not
        // less than 0, so it returns an empty array.
        return arrayList.toArray(new c_2[arrayList.size()]);
    }

    //深拷贝PathData
    public static c_2[] deepCopyPathData(c_2[] pathSegmentArr) {
        // Each segment and its float array are new objects, so changing the copy leaves the source
        // untouched; a null source gives null. Every element must be non-null, because its fields
        // are read directly.
        if (pathSegmentArr == null) {
            return null;
        }
        c_2[] pathSegmentArr2 = new c_2[pathSegmentArr.length];
        for (int i = 0; i < pathSegmentArr.length; i++) {
            c_2 pathSegment = pathSegmentArr[i];
            c_2 pathSegment2 = new c_2();
            pathSegment2.a = pathSegment.a;
            // copyOfFloats with the full length gives an independent array holding the same
            // values.
            pathSegment2.b = copyOfFloats(pathSegment.b, pathSegment.b.length);
            pathSegmentArr2[i] = pathSegment2;
        }
        return pathSegmentArr2;
    }

    /**
     * initInstance sets this flag together with sInstance, so that KeyboardUtils.create runs at
     * most once.
     */
    public static boolean sInitialized;
    public static Logger sInstance;
    /**
     * Set to true after the first lookup of the action bar's onMenuKeyEvent, found or not, so a
     * failed lookup is not repeated; sMenuKeyMethod stays null if the method was missing.
     */
    public static boolean sMenuKeyMethodResolved;
    public static Method sMenuKeyMethod;
    /**
     * Set to true after the first attempt to open Dialog's mOnKeyListener field; sKeyListenerField
     * stays null if the field was not found.
     */
    public static boolean sKeyListenerFieldResolved;
    public static Field sKeyListenerField;

    public static String getCachedValue(Context context, ActivityState activityState) {
        ConcurrentHashMap map = CacheExecutor.cache;
        // The callable receives the application context instead of the given one, and a null
        // context is passed on as null.
        Context appContext = context == null ? null : context.getApplicationContext();
        OpenIdProvider provider = new OpenIdProvider(8);
        ValueCallable callable = new ValueCallable(appContext, activityState);
        // Fetches through CacheExecutor with a one-day unit and a three-second unit, using the
        // given state.
        return (String) CacheExecutor.fetch(3, 1, TimeUnit.DAYS, provider, callable, true, 3,
                TimeUnit.SECONDS, activityState, false);
    }

    public static String getDailyCachedValue(Context context, ActivityState activityState) {
        // When the config is disabled, an empty string is returned and the cache is not consulted
        // at all.
        if (!AppConfig.getInstance().enabled) {
            return "";
        }
        ConcurrentHashMap map = CacheExecutor.cache;
        Context appContext = context == null ? null : context.getApplicationContext();
        OpenIdProvider provider = new OpenIdProvider(6);
        CacheCallable callable = new CacheCallable(0, appContext);
        return (String) CacheExecutor.fetch(1, 1, TimeUnit.DAYS, provider, callable, true, 200,
                TimeUnit.MILLISECONDS, activityState, true);
    }

    public static void initInstance() {
        // Double-checked locking: the outer check avoids the lock once setup is done, and the
        // inner check under the class lock stops two threads from both calling create.
        if (sInstance == null && !sInitialized) {
            synchronized (AppUtils.class) {
                if (sInstance == null && !sInitialized) {
                    sInstance = KeyboardUtils.create();
                    // The flag is set even when create returns null, so setup is never retried.
                    sInitialized = true;
                }
            }
        }
    }

    // Before API 28, routes a key event to the view that captured its key code.
    public static boolean preDispatchKeyEvent(View view, KeyEvent event) {
        WeakHashMap viewMap = t_2.a;
        // On API 28 and above the method does nothing and returns false.
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList viewsWithListeners = s_2.d;
            int managerTagKey = androidx.core.R.id.tag_unhandled_key_event_manager;
            s_2 manager = (s_2) view.getTag(managerTagKey);
            Reference reference = null;
            // A manager object is created on first use and stored in the view's tag under the
            // unhandled-key-event id, so later events reuse it.
            if (manager == null) {
                manager = new s_2();
                manager.a = null;
                manager.b = null;
                manager.c = null;
                view.setTag(managerTagKey, manager);
            }
            Reference lastEvent = manager.c;
            // The last event seen is held weakly, so one event object passed in twice is handled
            // only the first time, and the second call returns false.
            if (lastEvent == null || lastEvent.get() != event) {
                manager.c = new WeakReference<>(event);
                if (manager.b == null) {
                    manager.b = new SparseArray<>();
                }
                SparseArray capturedKeys = manager.b;
                // On key release the capture entry for this key code is removed, so the mapping
                // ends with the key release.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // On key release the entry for this key code is removed as it is read, so the
                    // mapping ends with the release.
                    int indexOfKey = capturedKeys.indexOfKey(event.getKeyCode());
                    if (indexOfKey >= 0) {
                        reference = (WeakReference) capturedKeys.valueAt(indexOfKey);
                        capturedKeys.removeAt(indexOfKey);
                    }
                }
                if (reference == null) {
                    // For other actions, or when release found nothing, the entry is read without
                    // being removed.
                    reference = (WeakReference) capturedKeys.get(event.getKeyCode());
                }
                if (reference != null) {
                    View capturedView = (View) reference.get();
                    if (capturedView != null && capturedView.isAttachedToWindow()) {
                        ArrayList listeners = (ArrayList) capturedView.getTag(androidx.core.R.id.tag_unhandled_key_listeners);
                        if (listeners != null) {
                            int last = listeners.size() - 1;
                            if (last >= 0) {
                                listeners.get(last).getClass();
                                throw new ClassCastException();
                            }
                        }
                    }
                    // Returns true whenever an entry for the key code exists, even if the
                    // referenced view has been collected or is no longer attached.
                    return true;
                }
            }
        }
        // Returns false on API 28 and above, for an event already seen, and when no entry exists
        // for the key code.
        return false;
    }

    public static boolean dispatchKeyEvent(KeyEventDispatcher.Component component, View view, Window.Callback callback, KeyEvent event) {
        boolean menuHandled = false;
        // A null component returns false without dispatching anything.
        if (component != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                // From API 28 the component's own super dispatch handles the event and the code
                // below is skipped.
                return component.superDispatchKeyEvent(event);
            }
            boolean isActivity = callback instanceof Activity;
            KeyEvent.DispatcherState state = null;
            // result stays true unless event.dispatch runs and reports otherwise, so an event
            // consumed by an earlier step reports as handled.
            boolean result = true;
            if (isActivity) {
                Activity activity = (Activity) callback;
                // The activity is told about user interaction before any handler sees the key.
                activity.onUserInteraction();
                Window window = activity.getWindow();
                // The menu key goes to the action bar before the window sees it.
                if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    ActionBar actionBar = activity.getActionBar();
                    if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        // look up the action bar's menu key handler once via reflection
                        if (!sMenuKeyMethodResolved) {
                            try {
                                sMenuKeyMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                            } catch (NoSuchMethodException e) {}
                            sMenuKeyMethodResolved = true;
                        }
                        Method menuKeyMethod = sMenuKeyMethod;
                        if (menuKeyMethod != null) {
                            try {
                                // The returned Boolean is unboxed, and an access or invocation
                                // failure leaves menuHandled false so that the window still gets
                                // the event.
                                menuHandled = (Boolean) menuKeyMethod.invoke(actionBar, event);
                            } catch (IllegalAccessException | InvocationTargetException e) {}
                        }
                        if (menuHandled) {
                            return result;
                        }
                    }
                }
                // Order of handling: the window first, then t_2.b on the decor view, then
                // event.dispatch with the activity as receiver. Each later step runs only if the
                // earlier ones did not consume the event.
                if (!window.superDispatchKeyEvent(event)) {
                    View decorView = window.getDecorView();
                    if (!t_2.b(decorView, event)) {
                        // When there is no decor view, a null dispatcher state is passed.
                        result = event.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : state,
                                activity);
                    }
                }
                return result;
            }
            if (callback instanceof Dialog) {
                Dialog dialog = (Dialog) callback;
                // read the dialog's key listener once via reflection
                if (!sKeyListenerFieldResolved) {
                    try {
                        (sKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener")).setAccessible(true);
                    } catch (NoSuchFieldException e) {}
                    sKeyListenerFieldResolved = true;
                }
                Field keyListenerField = sKeyListenerField;
                DialogInterface.OnKeyListener listener;
                if (keyListenerField != null) {
                    try {
                        listener = (DialogInterface.OnKeyListener) keyListenerField.get(dialog);
                    } catch (IllegalAccessException e) {
                        listener = null;
                    }
                } else {
                    listener = null;
                }
                // A listener that consumes the key ends dispatch with true; otherwise the dialog's
                // window and decor view get the event in the same order as in the activity path.
                if (listener == null || !listener.onKey(dialog, event.getKeyCode(), event)) {
                    Window window = dialog.getWindow();
                    if (!window.superDispatchKeyEvent(event)) {
                        View decorView = window.getDecorView();
                        if (!t_2.b(decorView, event)) {
                            result = event.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : state,
                                    dialog);
                        }
                    }
                }
                return result;
            }
            // && binds tighter than ||, so t_2.b is tried only with a non-null view, and the
            // component's super dispatch runs only if that returns false.
            if (view != null && t_2.b(view, event) || component.superDispatchKeyEvent(event)) {
                return true;
            }
        }
        return false;
    }

    public static void setupTitleBar(final Activity activity, String title) {
        // The activity's layout must contain R.id.title, which holds title_text and
        // dailyanswer_tips_ll, and also R.id.btn_back. Otherwise the calls below fail with a
        // NullPointerException or a ClassCastException.
        View titleBar = activity.findViewById(R.id.title);
        TextView titleText = (TextView) titleBar.findViewById(R.id.title_text);
        // The title goes through Html.fromHtml, so markup in it is interpreted rather than shown
        // as text.
        titleText.setText(Html.fromHtml(title));
        // The back button is looked up on the whole activity, not inside the title bar, so it may
        // sit anywhere in the layout.
        View btnBack = activity.findViewById(R.id.btn_back);
        RelativeLayout rightBtn = (RelativeLayout) titleBar.findViewById(R.id.dailyanswer_tips_ll);
        rightBtn.setOnClickListener(new MultiClickListener(new long[]{0, 0}, activity));
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new ViewActionClickListener(26, activity));
    }
    /**
     * 清除离线缓存（设置页在后台线程调用）：删掉缓存、图片、离线目录和 WebView 缓存的内容，
     * 然后在主线程收起设置页的加载框并把缓存大小显示为 0。
     */
    public static void clearConfig() {
        // Only the contents of these three directories are deleted; the directories themselves are
        // kept. A null entry is skipped by deleteContents.
        java.io.File[] dirs = {app.media.MediaFileUtils.getCacheSubDir("cache"), app.media.MediaFileUtils.getPictureDir(),
                app.media.MediaFileUtils.getCacheSubDir("noNet")};
        for (java.io.File dir : dirs) {
            deleteContents(dir);
        }
        // Any subdirectory of the application cache dir whose lowercased name contains "webview"
        // has its contents cleared; listFiles returns null when the directory cannot be read,
        // which is why that case is checked.
        java.io.File[] cacheDirs = com.cysania.iq.client.base.BaseApplication.instance.getCacheDir().listFiles();
        if (cacheDirs != null) {
            for (java.io.File f : cacheDirs) {
                if (f.isDirectory() && f.getName().toLowerCase().contains("webview")) {
                    deleteContents(f);
                }
            }
        }
        // The view updates are posted to the main looper because this method runs off the main
        // thread and views may only be changed on the main thread.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The stack is iterated while holding its monitor, so code that changes it under
                // the same lock cannot do so in the middle of the loop.
                synchronized (app.base.BaseActivity.activityStack) {
                    for (Object o : app.base.BaseActivity.activityStack) {
                        if (o instanceof com.cysania.iq.client.activities.SettingActivity) {
                            com.cysania.iq.client.activities.SettingActivity setting = (com.cysania.iq.client.activities.SettingActivity) o;
                            setting.loadingView.setVisibility(View.GONE);
                            // Formatting 0 with the pattern "0.00" gives "0.00", so each open
                            // settings screen shows "0.00B".
                            setting.cacheSizeText.setText(new java.text.DecimalFormat("0.00").format(0d) + "B");
                        }
                    }
                }
                toast.ToastUtil.showToast("缓存已清除");
            }
        });
    }

    private static void deleteContents(java.io.File dir) {
        // A null directory, or one that cannot be listed, is ignored.
        java.io.File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (java.io.File f : files) {
            // Children are deleted before the directory's own delete call, because File.delete
            // fails on a directory that is not empty.
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }

    /** 分类标签对应的图标路径（assets 下）。 */
    public static String prepareTag(String tag) {
        // Delegates unchanged to getCategoryIconPath, so a null tag throws just as it does there.
        return getCategoryIconPath(tag);
    }

    public static String getCategoryIconPath(String category) {
        // This starting value is not the fallback: names that are not listed reach the default
        // branch, which replaces it. It survives only for the one case pair below that breaks
        // without assigning.
        String iconPath = "icon_luoji/icon_second_tuxing.png";
        // category must not be null, because a switch on a null String throws NullPointerException.
        // Names not listed fall through to the default path, and names listed in pairs share one
        // icon.
        switch (category) {
            case "\u4e09\u7dad\u7acb\u9ad4\u5716":
                iconPath = "icon_tuxing/icon_second_sanwei.png";
                break;
            case "\u4e09\u7ef4\u7acb\u4f53\u56fe":
                iconPath = "icon_tuxing/icon_second_sanwei.png";
                break;
            case "\u9762\u8a66\u667a\u529b\u984c":
                iconPath = "icon_yizhi/icon_second_interview.png";
                break;
            case "\u9762\u8bd5\u667a\u529b\u9898":
                iconPath = "icon_yizhi/icon_second_interview.png";
                break;
            case "\u82f1\u8a9e\u8166\u7b4b\u6025\u8f49\u5f4e":
                iconPath = "icon_juece/icon_second_en.png";
                break;
            case "\u82f1\u8bed\u8111\u7b4b\u6025\u8f6c\u5f2f":
                iconPath = "icon_juece/icon_second_en.png";
                break;
            case "\u51b7\u77e5\u8b58":
                iconPath = "icon_baike/icon_second_lengzhishi.png";
                break;
            case "\u51b7\u77e5\u8bc6":
                iconPath = "icon_baike/icon_second_lengzhishi.png";
                break;
            case "\u5bc6\u7801\u9898":
                iconPath = "icon_zhentan/icon_second_mima.png";
                break;
            case "\u5bc6\u78bc\u984c":
                iconPath = "icon_zhentan/icon_second_mima.png";
                break;
            case "\u6b47\u540e\u8bed":
                iconPath = "icon_miyu/icon_second_xiehouyu.png";
                break;
            case "\u6b47\u5f8c\u8a9e":
                iconPath = "icon_miyu/icon_second_xiehouyu.png";
                break;
            case "\u9810\u544a\u51fd":
                iconPath = "icon_zhentan/icon_second_yugao.png";
                break;
            case "\u9884\u544a\u51fd":
                iconPath = "icon_zhentan/icon_second_yugao.png";
                break;
            case "\u5275\u610fLOGO":
            case "\u521b\u610fLOGO":
                iconPath = "icon_yizhi/icon_second_logo.png";
                break;
            case "\u76ca\u667a\u8111\u7b4b\u6025\u8f6c\u5f2f":
                iconPath = "icon_jizhuanwan/icon_second_yizhi.png";
                break;
            case "\u76ca\u667a\u8166\u7b4b\u6025\u8f49\u5f4e":
                iconPath = "icon_jizhuanwan/icon_second_yizhi.png";
                break;
            case "\u6210\u4eba\u8111\u7b4b\u6025\u8f6c\u5f2f":
                iconPath = "icon_jizhuanwan/icon_second_chengren.png";
                break;
            case "\u6210\u4eba\u8166\u7b4b\u6025\u8f49\u5f4e":
                iconPath = "icon_jizhuanwan/icon_second_chengren.png";
                break;
            case "\u4e8b\u52a1\u8c1c\u8bed":
                iconPath = "icon_miyu/icon_second_shiwu.png";
                break;
            case "\u4e8b\u52d9\u8b0e\u8a9e":
                iconPath = "icon_miyu/icon_second_shiwu.png";
                break;
            case "\u4e2d\u7b49\u6570\u5b66":
                iconPath = "icon_shuxue/icon_second_zhongxue.png";
                break;
            case "\u4e2d\u7b49\u6578\u5b78":
                iconPath = "icon_shuxue/icon_second_zhongxue.png";
                break;
            case "\u4ef7\u683c\u5224\u65ad":
                iconPath = "icon_juece/icon_second_jiagejue.png";
                break;
            case "\u4fa6\u63a2\u63a8\u7406":
                iconPath = "first/icon_home_tuili.png";
                break;
            case "\u4f20\u7edf\u706f\u8c1c":
                iconPath = "icon_miyu/icon_second_dengmi.png";
                break;
            case "\u5075\u63a2\u63a8\u7406":
                iconPath = "first/icon_home_tuili.png";
                break;
            case "\u50f9\u683c\u5224\u65b7":
                iconPath = "icon_juece/icon_second_jiagejue.png";
                break;
            case "\u50b3\u7d71\u71c8\u8b0e":
                iconPath = "icon_miyu/icon_second_dengmi.png";
                break;
            case "\u5167\u6db5\u5716\u7247":
                iconPath = "icon_yizhi/icon_second_neihan.png";
                break;
            case "\u5185\u6db5\u56fe\u7247":
                iconPath = "icon_yizhi/icon_second_neihan.png";
                break;
            case "\u521b\u610f\u5e7f\u544a":
                iconPath = "icon_yizhi/icon_second_guanggao.png";
                break;
            case "\u521b\u610f\u8868\u767d":
                iconPath = "icon_yizhi/icon_second_biaobai.png";
                break;
            case "\u5275\u610f\u5ee3\u544a":
                iconPath = "icon_yizhi/icon_second_guanggao.png";
                break;
            case "\u5275\u610f\u8868\u767d":
                iconPath = "icon_yizhi/icon_second_biaobai.png";
                break;
            case "\u51b3\u7b56\u5224\u65ad":
            case "\u6c7a\u7b56\u5224\u65b7":
                iconPath = "first/icon_home_juece.png";
                break;
            case "\u5386\u53f2\u51b3\u7b56":
            case "\u6b77\u53f2\u6c7a\u7b56":
                iconPath = "icon_juece/icon_second_lishijue.png";
                break;
            case "\u56fe\u5f62\u5206\u62fc":
                iconPath = "icon_tuxing/icon_second_fenpin.png";
                break;
            case "\u56fe\u5f62\u63a8\u7406":
            case "\u5716\u5f62\u63a8\u7406":
                break;
            case "\u56fe\u5f62\u89c6\u89c9":
            case "\u5716\u5f62\u8996\u89ba":
                iconPath = "first/icon_home_tuxing.png";
                break;
            case "\u5716\u5f62\u5206\u62fc":
                iconPath = "icon_tuxing/icon_second_fenpin.png";
                break;
            case "\u5927\u5bb6\u627e\u832c":
                iconPath = "icon_tuxing/icon_second_zhaocha.png";
                break;
            case "\u5a31\u4e50\u767e\u79d1":
            case "\u5a1b\u6a02\u767e\u79d1":
                iconPath = "icon_baike/icon_second_yule.png";
                break;
            case "\u5c0f\u5b66\u5965\u6570":
            case "\u5c0f\u5b78\u5967\u6578":
                iconPath = "icon_shuxue/icon_second_xiaoxue.png";
                break;
            case "\u5bf9\u8054\u5927\u5168":
            case "\u5c0d\u806f\u5927\u5168":
                iconPath = "first/icon_home_duilian.png";
                break;
            case "\u5b9e\u9a8c\u5224\u65ad":
            case "\u5be6\u9a57\u5224\u65b7":
                iconPath = "icon_juece/icon_second_shiyanjue.png";
                break;
            case "\u5de7\u79fb\u706b\u67f4":
                iconPath = "icon_yizhi/icon_second_huochai.png";
                break;
            case "\u6050\u6016\u63a8\u7406":
                iconPath = "icon_zhentan/icon_second_kongbu.png";
                break;
            case "\u60c5\u611f\u51b3\u7b56":
            case "\u60c5\u611f\u6c7a\u7b56":
                iconPath = "icon_juece/icon_second_qingganjue.png";
                break;
            case "\u6210\u8a9e\u5b57\u8b0e":
            case "\u6210\u8bed\u5b57\u8c1c":
                iconPath = "icon_miyu/icon_second_chengyu.png";
                break;
            case "\u6295\u8d44\u51b3\u7b56":
            case "\u6295\u8cc7\u6c7a\u7b56":
                iconPath = "icon_juece/icon_second_touzi.png";
                break;
            case "\u63a8\u7406\u6f2b\u753b":
            case "\u63a8\u7406\u6f2b\u756b":
                iconPath = "icon_zhentan/icon_second_comic.png";
                break;
            case "\u6587\u53f2\u77e5\u8b58":
            case "\u6587\u53f2\u77e5\u8bc6":
                iconPath = "icon_baike/icon_second_wenshi.png";
                break;
            case "\u6570\u5b66\u5929\u5730":
            case "\u6578\u5b78\u5929\u5730":
                iconPath = "first/icon_home_math.png";
                break;
            case "\u6570\u5b57\u63a8\u7406":
            case "\u6578\u5b57\u63a8\u7406":
                iconPath = "icon_luoji/icon_second_shuzi.png";
                break;
            case "\u6570\u72ec\u6e38\u620f":
            case "\u6578\u7368\u904a\u6232":
                iconPath = "icon_shuxue/icon_second_shudu.png";
                break;
            case "\u6781\u5ba2\u7b11\u8bdd":
            case "\u6975\u5ba2\u7b11\u8a71":
                iconPath = "icon_yizhi/icon_second_geek.png";
                break;
            case "\u68cb\u724c\u4e16\u754c":
                iconPath = "first/icon_home_qipai.png";
                break;
            case "\u6b7b\u4ea1\u8a0a\u606f":
            case "\u6b7b\u4ea1\u8baf\u606f":
                iconPath = "icon_zhentan/icon_second_siwang.png";
                break;
            case "\u7406\u79d1\u77e5\u8b58":
            case "\u7406\u79d1\u77e5\u8bc6":
                iconPath = "icon_baike/icon_second_like.png";
                break;
            case "\u751f\u6d3b\u51b3\u7b56":
            case "\u751f\u6d3b\u6c7a\u7b56":
                iconPath = "icon_juece/icon_second_shenghuojue.png";
                break;
            case "\u751f\u6d3b\u5e38\u8b58":
            case "\u751f\u6d3b\u5e38\u8bc6":
                iconPath = "icon_baike/icon_second_shenghuo.png";
                break;
            case "\u770b\u56fe\u731c\u8c1c":
            case "\u770b\u5716\u731c\u8b0e":
                iconPath = "icon_miyu/icon_second_tumi.png";
                break;
            case "\u77ed\u7bc7\u63a8\u7406":
                iconPath = "icon_zhentan/icon_second_duanpian.png";
                break;
            case "\u77e5\u8b58\u767e\u79d1":
            case "\u77e5\u8bc6\u767e\u79d1":
                iconPath = "first/icon_home_baike.png";
                break;
            case "\u7a7a\u9593\u53cd\u8f49":
            case "\u7a7a\u95f4\u53cd\u8f6c":
                iconPath = "icon_tuxing/icon_second_kongjian.png";
                break;
            case "\u7cbe\u9009\u9898\u76ee":
            case "\u7cbe\u9078\u984c\u76ee":
                iconPath = "icon_jingxuan.png";
                break;
            case "\u81ea\u7136\u77e5\u8b58":
            case "\u81ea\u7136\u77e5\u8bc6":
                iconPath = "icon_baike/icon_second_ziran.png";
                break;
            case "\u82f1\u8a9e\u8b0e\u8a9e":
            case "\u82f1\u8bed\u8c1c\u8bed":
                iconPath = "icon_miyu/icon_second_yinyu.png";
                break;
            case "\u8b0e\u8a9e\u5927\u5168":
            case "\u8c1c\u8bed\u5927\u5168":
                iconPath = "first/icon_home_miyu.png";
                break;
            case "\u8b0e\u8a9e\u6545\u4e8b":
            case "\u8c1c\u8bed\u6545\u4e8b":
                iconPath = "icon_miyu/icon_second_gushi.png";
                break;
            case "\u8da3\u5473\u51e0\u4f55":
            case "\u8da3\u5473\u5e7e\u4f55":
                iconPath = "icon_shuxue/icon_second_jihe.png";
                break;
            case "\u8da3\u5473\u6570\u5b66":
            case "\u8da3\u5473\u6578\u5b78":
                iconPath = "icon_shuxue/icon_second_quwei.png";
                break;
            case "\u8da3\u5473\u76ca\u667a":
            case "\u8da3\u5473\u8b1a\u667a":
                iconPath = "first/icon_home_yizhi.png";
                break;
            case "\u903b\u8f91\u601d\u7ef4":
            case "\u908f\u8f2f\u601d\u7dad":
                iconPath = "first/icon_home_luoji.png";
                break;
            case "\u903b\u8f91\u63a8\u7406":
            case "\u908f\u8f2f\u63a8\u7406":
                iconPath = "icon_luoji/icon_second_luoji.png";
                break;
            case "\u903b\u8f91\u8bd5\u9898":
            case "\u908f\u8f2f\u8a66\u984c":
                iconPath = "icon_luoji/icon_second_shiti.png";
                break;
            case "\u932f\u8996\u5716\u7247":
            case "\u9519\u89c6\u56fe\u7247":
                iconPath = "icon_tuxing/icon_second_cuoshi.png";
                break;
            case "\u9577\u7bc7\u63a8\u7406":
            case "\u957f\u7bc7\u63a8\u7406":
                iconPath = "icon_zhentan/icon_second_changpian.png";
                break;
            case "\u8003\u8003\u89c0\u5bdf\u529b":
            case "\u8003\u8003\u89c2\u5bdf\u529b":
                iconPath = "icon_tuxing/icon_second_guancha.png";
                break;
            case "\u9ad8\u7b49\u6570\u5b66":
            case "\u9ad8\u7b49\u6578\u5b78":
                iconPath = "icon_shuxue/icon_second_gaoshu.png";
                break;
            case "\u8111\u7b4b\u6025\u8f6c\u5f2f":
            case "\u8166\u7b4b\u6025\u8f49\u5f4e":
                iconPath = "first/icon_home_jizhuanwan.png";
                break;
            case "\u641e\u7b11\u8111\u7b4b\u6025\u8f6c\u5f2f":
            case "\u641e\u7b11\u8166\u7b4b\u6025\u8f49\u5f4e":
                iconPath = "icon_jizhuanwan/icon_second_gaoxiao.png";
                break;
            case "\u6574\u4eba\u8111\u7b4b\u6025\u8f6c\u5f2f":
            case "\u6574\u4eba\u8166\u7b4b\u6025\u8f49\u5f4e":
                iconPath = "icon_jizhuanwan/icon_second_zhengren.png";
                break;
            case "\u6cd5\u5f8b\u5e38\u8b58":
            case "\u6cd5\u5f8b\u5e38\u8bc6":
            default:
                iconPath = "icon_baike/icon_second_falv.png";
                break;
        }
        // Every result gets the same folder prefix; for example, an unlisted name returns
        // "category_icons/icon_baike/icon_second_falv.png".
        return "category_icons/" + iconPath;
    }
    public static int getPureNotificationLayout(Context context) {
        // Versions 1 to 6 share one layout, while 7 and 8 each have their own. Zero, negative
        // values and 9 or above fall through to the choice based on screen density.
        int flymeVersion2 = MzSystemUtils.getFlymeVersion();
        if (flymeVersion2 > 0 && flymeVersion2 <= 6) {
            return ClientHelper.getResourceId(context, "push_pure_pic_notification_f6", "layout");
        } else if (flymeVersion2 == 7) {
            return ClientHelper.getResourceId(context, "push_pure_pic_notification_f7", "layout");
        } else if (flymeVersion2 == 8) {
            return ClientHelper.getResourceId(context, "push_pure_pic_notification_f8", "layout");
        } else {
            // The density is compared as text: String.valueOf turns 3.0f into "3.0", and only the
            // first three characters are kept.
            String valueOf = String.valueOf(context.getResources().getDisplayMetrics().density);
            if (valueOf.length() > 3) {
                // For example, density 2.75 gives "2.75", cut to "2.7", which matches neither list
                // and picks the _275 layout; 3.0 matches the first list, and 3.3125 becomes "3.3"
                // and picks _337.
                valueOf = valueOf.substring(0, 3);
            }
            if ("2.0".equals(valueOf) || "3.0".equals(valueOf) || "4.0".equals(valueOf) || "6.0".equals(valueOf)) {
                    return ClientHelper.getResourceId(context, "push_pure_pic_notification_f9", "layout");
            } else if ("3.3".equals(valueOf) || "2.2".equals(valueOf)) {
                    return ClientHelper.getResourceId(context, "push_pure_pic_notification_f9_337", "layout");
            } else {
                    return ClientHelper.getResourceId(context, "push_pure_pic_notification_f9_275", "layout");
            }
        }
    }

    // Scans backwards from the end of the file for the end of central directory record.
    public static f_2 readZipEndRecord(RandomAccessFile randomAccessFile) throws IOException {
        long length = randomAccessFile.length();
        // 22 bytes is the size of an end record with an empty comment, so the last possible start
        // is 22 bytes before the end of the file, and a shorter file is rejected.
        long position = length - 22L;
        long lowestPosition = 0L;
        if (position < 0L) {
            throw new ZipException("File too short to be a zip file: " + randomAccessFile.length());
        }
        // The record can be followed by a comment of at most 65535 bytes, so the search goes back
        // at most 65558 bytes from the end, or to the start of a smaller file.
        long searchLimit = length - 65558L;
        if (searchLimit >= 0L) {
            lowestPosition = searchLimit;
        }
        // ZIP stores the signature little-endian, while readInt reads big-endian, so the constant
        // is byte-reversed once and compared with the raw int read at each position.
        int reverseBytes = Integer.reverseBytes(101010256);
        do {
            randomAccessFile.seek(position);
            if (randomAccessFile.readInt() == reverseBytes) {
                // These skip the four 2-byte fields that follow the signature: the disk number,
                // the disk where the central directory starts, and the two entry counts.
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                f_2 zipEndRecord = new f_2();
                // ZIP fields are little-endian, so each int is byte-reversed, then masked with
                // 0xFFFFFFFF so that values of 2 GB or more stay positive as unsigned longs. b
                // gets the central directory size and a its offset, in the order they appear in
                // the record.
                zipEndRecord.b = Integer.reverseBytes(randomAccessFile.readInt()) & 4294967295L;
                zipEndRecord.a = Integer.reverseBytes(randomAccessFile.readInt()) & 4294967295L;
                return zipEndRecord;
            }
            // Moves back one byte at a time, because the comment length is unknown and the
            // signature can start at any offset.
            position -= 1L;
        } while (position >= lowestPosition);
        // Reached when no position in the search window starts with the signature.
        throw new ZipException("End Of Central Directory signature not found");
    }
}
