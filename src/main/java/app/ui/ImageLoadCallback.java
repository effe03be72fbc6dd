package app.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintInfo;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AccountManagerActivity;
import com.cysania.iq.client.activities.AccountManagerCallback;
import com.cysania.iq.client.activities.AlbumActivity;
import com.cysania.iq.client.activities.ChangePhoneActivity;
import com.cysania.iq.client.activities.InputSexAgeActivity;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.activities.ModifyPDActivity;
import com.cysania.iq.client.activities.PhoneVerifyCodeActivity;
import com.cysania.iq.client.activities.SplashActivity;
import com.cysania.iq.client.activities.TempActivity;
import com.cysania.iq.client.activities.LoginResultHandler;
import com.cysania.iq.client.activities.ModePage;
import com.cysania.iq.client.activities.LoginRedirectTask;
import com.cysania.iq.client.activities.SplashUserInfoCallback;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.lidroid.xutils.http.RequestParams;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AccessTokenHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.share.ShareTransActivity;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.web.WebData;

import app.net.NetworkHelper;
import app.handler.ModifyPdCallback;
import app.base.BaseActivity;
import app.common.util.SessionHelper;
import app.common.util.AtSomebodyTarget;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import action.DismissAction;
import callback.ActionCallback;
import callback.ApiErrorCallback;
import callback.StringResultListener;
import app.crypto.CipherHelper;
import page.PageFactory;
import app.net2.HttpUtils2;
import app.auth.AuthDispatcher;
import toast.ToastUtil;
import phonebind.NewPhoneFragment;

import h.v0_2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParserException;

public final class ImageLoadCallback implements ActionCallback, StringResultListener, OnSuccess, ApiErrorCallback, e3.h_2, IWBAPI {
    /**
     * Fixed per instance. The constructors that do not take a kind set their own (15, 13, 0, 11,
     * 18), and the others take it from the caller. Both result overloads and toString branch on
     * it, and any value without a case falls to their default branch.
     */
    public final int kind;
    /**
     * Untyped slots whose contents depend on the constructor used. Methods cast them without
     * checking, so a mismatched instance fails with ClassCastException.
     */
    public Object first;
    public Object second;
    public Object holder;

    public static ImageLoadCallback instance;

    /**
     * Kind 15: toString prints first as the url and holder as the headers map, and second keeps
     * the byte array.
     */
    public ImageLoadCallback(String first, Map holder, byte[] second) {
        this.kind = 15;
        this.first = first;
        this.second = second;
        this.holder = holder;
    }

    /**
     * Cases 20 to 23 each build a different helper state, and any other value takes the default
     * branch's document config.
     */
    public ImageLoadCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20: {
                // One log file per calendar day, named from this pattern by openLogFile.
                this.first = new SimpleDateFormat("yyyy-MM-dd");
                p4.d_2 encoder = new p4.d_2();
                encoder.b = 0;
                char[] alphabet = new char[64];
                // The log alphabet is the base alphabet rotated by an offset derived from a seed string.
                encoder.b = "lo".charAt(0) % '\r';
                // With 'l' = 108 and '\r' = 13, b = 108 % 13 = 4. So alphabet[0] = c[4],
                // alphabet[59] = c[63] and alphabet[60] wraps to c[0]: the table is c shifted left
                // by four places.
                for (int i = 0; i < 64; i++) {
                    alphabet[i] = p4.d_2.c[(encoder.b + i) % 64];
                }
                encoder.a = alphabet;
                this.second = encoder;
                return;
            }
            case 21: {
                // The random UUID string is the multipart boundary. second starts as the MIXED
                // type, and holder collects the parts that addPart appends.
                String boundary = UUID.randomUUID().toString();
                this.second = MultipartBody.MIXED;
                this.holder = new ArrayList<>();
                if (boundary == null) {
                    throw new IllegalArgumentException("s == null");
                }
                // The boundary is wrapped from its bytes in the charset v5.n_2.a, and the
                // wrapper's c field keeps the original string.
                v5.c_2 boundaryBytes = new v5.c_2(boundary.getBytes(v5.n_2.a));
                boundaryBytes.c = boundary;
                this.first = boundaryBytes;
                return;
            }
            case 22: {
                this.first = new HashMap<>();
                // Table for lookup(int) with 20 buckets; c holds 20 * 0.75 = 15.
                t6.f_2 table = new t6.f_2();
                table.a = new ModePage[20];
                table.c = (int) (20 * 0.75f);
                this.second = table;
                return;
            }
            case 23: {
                o.n_2 loader = new o.n_2(23);
                o.n_2 fallbackLoader = new o.n_2(22);
                this.first = new HashSet<>();
                this.second = loader;
                this.holder = fallbackLoader;
                return;
            }
            default: {
                // The fallback leaves first and holder null and puts in second a config whose g is
                // "MEMORY" and whose h starts as an empty Vector.
                this.first = null;
                e3.a docConfig = new e3.a();
                docConfig.f = null;
                new e3.i_2();
                docConfig.h = new Vector<>();
                docConfig.g = "MEMORY";
                this.second = docConfig;
                this.holder = null;
                return;
            }
        }
    }

    /**
     * Sets only kind. The public slots stay null until a caller assigns them.
     */
    public ImageLoadCallback(int kind, boolean z) {
        this.kind = kind;
    }

    /**
     * holder must be the ModifyPDActivity. The session globals are cleared first in every case.
     * Without stored login info, or with an empty email, the change counts as done: a success
     * toast, haspassword set to "1", and the activity closes. Otherwise it logs in again with the
     * email and the new password and hands the outcome to ModifyPdCallback kinds 4 and 5.
     */
    public static void changePassword(ImageLoadCallback imageLoadCallback, String str) {
        ModifyPDActivity modifyPDActivity = (ModifyPDActivity) imageLoadCallback.holder;
        NetworkHelper.httpUtils = null;
        // The literal "null" is the value the splash handler treats as no session, so it does not
        // write it back.
        SessionHelper.setSession("null");
        AtSomebodyTarget.value = null;
        AtSomebodyTarget.kind = null;
        LoginUserInfo loginUserInfo = AppConstants.loginUserInfo;
        if (loginUserInfo == null) {
            ToastUtil.show("修改成功");
            AppConstants.currentUserInfo.setHaspassword("1");
            modifyPDActivity.finish();
            return;
        }
        String email = loginUserInfo.getEmail();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show("修改成功");
            AppConstants.currentUserInfo.setHaspassword("1");
            modifyPDActivity.finish();
            return;
        }
        RequestParams requestParams = new RequestParams("utf-8");
        requestParams.addBodyParameter("email", email);
        requestParams.addBodyParameter("password", str);
        requestParams.addBodyParameter("ememberme", "1");
        NetworkHelper.sendPost(modifyPDActivity, AppConstants.loginUrl, requestParams, new ModifyPdCallback(imageLoadCallback, 4), new ModifyPdCallback(imageLoadCallback, 5));
    }

    public static void format2(String str, Object... objArr) {
        String.format(Locale.US, str, objArr);
    }

    /**
     * Wraps the styled attributes in a kind 13 instance, with no default style resource. The
     * caller must call recycleArray on the result when done.
     */
    public static ImageLoadCallback obtainStyled(Context context, AttributeSet attributeSet, int[] iArr, int i) {
        return new ImageLoadCallback(context, context.obtainStyledAttributes(attributeSet, iArr, i, 0));
    }

    /**
     * Throws UnsupportedClassVersionError on API 29 or newer instead of returning.
     */
    public static void assertPreApi29() {
        if (Build.VERSION.SDK_INT >= 29) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }

    /**
     * holder must be the part list of a kind 21 instance. Content-Type is checked before
     * Content-Length, so headers carrying both fail with the Content-Type message. Both are
     * refused because OkHttp takes them from the RequestBody.
     */
    public void addPart(Headers headers, RequestBody body) {
        if (headers.get("Content-Type") != null) {
            throw new IllegalArgumentException("Unexpected header: Content-Type");
        } else if (headers.get("Content-Length") == null) {
            MultipartBody.Part part = MultipartBody.Part.create(headers, body);
            ((ArrayList) this.holder).add(part);
        } else {
            throw new IllegalArgumentException("Unexpected header: Content-Length");
        }
    }

    /**
     * Saves U and V and zeroes them while D(i) and A(i2) apply the new size, then restores them
     * with negatives clamped to 0. For example, a saved U of -5 comes back as 0 and 12 comes back
     * as 12. K() then runs on the container held in holder, which need not be the argument.
     */
    public void applyDimensions(n.e_2 constraintWidgetContainer, int i, int i2) {
        int i3 = constraintWidgetContainer.U;
        int i4 = constraintWidgetContainer.V;
        constraintWidgetContainer.U = 0;
        constraintWidgetContainer.V = 0;
        constraintWidgetContainer.D(i);
        constraintWidgetContainer.A(i2);
        if (i3 < 0) {
            constraintWidgetContainer.U = 0;
        } else {
            constraintWidgetContainer.U = i3;
        }
        if (i4 < 0) {
            constraintWidgetContainer.V = 0;
        } else {
            constraintWidgetContainer.V = i4;
        }
        ((n.e_2) this.holder).K();
    }

    /**
     * Needs a non-null listener, stored in the handler's b so authorizeCallback can report to it.
     * When e5.b_2.l(activity) holds and g7.a.a returns info, it takes the c path used by
     * authorizeClient; otherwise it takes the d path used by authorizeWeb.
     */
    @Override
    public void authorize(Activity activity, WbAuthListener wbAuthListener) {
        a1.b_2 ssoHandler = (a1.b_2) this.second;
        e5.b_2.f("WBSsoTag", "authorize()");
        if (wbAuthListener != null) {
            ssoHandler.b = wbAuthListener;
            if (e5.b_2.l(activity)) {
                if (g7.a.a(activity) != null) {
                    ssoHandler.c(activity);
                    return;
                }
            }
            ssoHandler.d(activity);
            return;
        }
        throw new RuntimeException("listener can not be null.");
    }

    /**
     * Reports through the listener saved by the last authorize call and does nothing if none was
     * saved. A RESULT_OK with a null intent reports nothing at all.
     */
    @Override
    public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent intent) {
        a1.b_2 ssoHandler = (a1.b_2) this.second;
        e5.b_2.f("WBSsoTag", "authorizeCallback()");
        WbAuthListener wbAuthListener = (WbAuthListener) ssoHandler.b;
        if (wbAuthListener != null) {
            // Only request code 32973 is handled. Any result code other than RESULT_OK and
            // RESULT_CANCELED is reported as an error.
            if (32973 != requestCode) {
                wbAuthListener.onError(new UiError(-7, "request code is error", "requestCode is error"));
            } else if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String error = intent.getStringExtra("error");
                    String errorType = intent.getStringExtra("error_type");
                    String errorDescription = intent.getStringExtra("error_description");
                    // Success needs all three error extras empty. Only then is the token parsed,
                    // and it is saved with AccessTokenHelper before onComplete; a null token
                    // becomes error -4. With an error, access_denied or OAuthAccessDeniedException
                    // counts as a cancel, and anything else becomes error -5 carrying error_type
                    // and error_description.
                    if (TextUtils.isEmpty(error) && TextUtils.isEmpty(errorType) && TextUtils.isEmpty(errorDescription)) {
                        Oauth2AccessToken parseAccessToken = Oauth2AccessToken.parseAccessToken(intent.getExtras());
                        if (parseAccessToken != null) {
                            AccessTokenHelper.writeAccessToken(activity, parseAccessToken);
                            ((WbAuthListener) ssoHandler.b).onComplete(parseAccessToken);
                            return;
                        }
                        ((WbAuthListener) ssoHandler.b).onError(new UiError(-4, "oauth2AccessToken is null", "oauth2AccessToken is null"));
                    } else if ("access_denied".equals(error) || "OAuthAccessDeniedException".equals(error)) {
                        ((WbAuthListener) ssoHandler.b).onCancel();
                    } else {
                        ((WbAuthListener) ssoHandler.b).onError(new UiError(-5, errorType, errorDescription));
                    }
                }
            } else if (resultCode != Activity.RESULT_CANCELED) {
                wbAuthListener.onError(new UiError(-6, "result code is error", "result code is error"));
            } else {
                wbAuthListener.onCancel();
            }
        }
    }

    /**
     * With a non-null listener it goes straight to the c path, without checking e5.b_2.l or the
     * version info.
     */
    @Override
    public void authorizeClient(Activity activity, WbAuthListener wbAuthListener) {
        a1.b_2 ssoHandler = (a1.b_2) this.second;
        e5.b_2.f("WBSsoTag", "authorizeClient()");
        if (wbAuthListener != null) {
            ssoHandler.b = wbAuthListener;
            ssoHandler.c(activity);
            return;
        }
        throw new RuntimeException("listener can not be null.");
    }

    /**
     * With a non-null listener it goes straight to the d path.
     */
    @Override
    public void authorizeWeb(Activity activity, WbAuthListener wbAuthListener) {
        a1.b_2 ssoHandler = (a1.b_2) this.second;
        e5.b_2.f("WBSsoTag", "authorizeWeb()");
        if (wbAuthListener != null) {
            ssoHandler.b = wbAuthListener;
            ssoHandler.d(activity);
            return;
        }
        throw new RuntimeException("listener can not be null.");
    }

    /**
     * holder must be the TempActivity, and first and second hold the draft's two strings. They are
     * saved under keys built from its draftKey with "title" and "context", then the activity
     * closes.
     */
    @Override
    public void onConfirm() {
        StringBuilder builder = new StringBuilder();
        TempActivity tempActivity = (TempActivity) this.holder;
        HttpUtils2.putStringPref(com.umeng.analytics.pro.a0_2.n(builder, tempActivity.draftKey, "title"), (String) this.first);
        HttpUtils2.putStringPref(com.umeng.analytics.pro.a0_2.n(new StringBuilder(), tempActivity.draftKey, "context"), (String) this.second);
        tempActivity.finish();
    }

    /**
     * Only API 21 rebuilds the tint from the view's own tint list and mode. The reused TintInfo is
     * reset first so values from an earlier call never leak. With neither value set, or on other
     * levels, second is applied if present.
     */
    public void applyImageTint() {
        ImageView imageView = (ImageView) this.first;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            v0_2.b(drawable);
        }
        // With no drawable nothing is tinted, and holder is not created.
        if (drawable != null) {
            if (Build.VERSION.SDK_INT == 21) {
                Object obj = this.holder;
                if (obj == null) {
                    this.holder = new TintInfo();
                    obj = this.holder;
                }
                TintInfo tintInfo = (TintInfo) obj;
                tintInfo.mTintList = null;
                tintInfo.mHasTintList = false;
                tintInfo.mTintMode = null;
                tintInfo.mHasTintMode = false;
                ColorStateList imageTintList = imageView.getImageTintList();
                if (imageTintList != null) {
                    tintInfo.mHasTintList = true;
                    tintInfo.mTintList = imageTintList;
                }
                PorterDuff.Mode imageTintMode = imageView.getImageTintMode();
                if (imageTintMode != null) {
                    tintInfo.mHasTintMode = true;
                    tintInfo.mTintMode = imageTintMode;
                }
                if (tintInfo.mHasTintList || tintInfo.mHasTintMode) {
                    h.s_2.d(drawable, tintInfo, imageView.getDrawableState());
                    return;
                }
            }
            TintInfo backgroundTint = (TintInfo) this.second;
            if (backgroundTint != null) {
                h.s_2.d(drawable, backgroundTint, imageView.getDrawableState());
            }
        }
    }

    /**
     * Flushes before closing so buffered lines reach the file. Clearing holder makes later
     * writeLog calls no-ops and makes a second closeLog harmless.
     */
    public void closeLog() throws IOException {
        if (((BufferedWriter) this.holder) != null) {
            ((BufferedWriter) this.holder).flush();
            ((BufferedWriter) this.holder).close();
            this.holder = null;
        }
    }

    /**
     * Rebuilds first from scratch with every child in j0 whose first or second i0 entry is 3. For
     * example, a child with i0 = {1, 3} is kept and one with {1, 1} is not. Then l0.b is set to
     * true.
     */
    public void collectMatchParents(n.e_2 constraintWidgetContainer) {
        ArrayList arrayList = (ArrayList) this.first;
        arrayList.clear();
        int size = constraintWidgetContainer.j0.size();
        for (int i = 0; i < size; i++) {
            n.d_2 constraintWidget = constraintWidgetContainer.j0.get(i);
            int[] iArr = constraintWidget.i0;
            if (iArr[0] == 3 || iArr[1] == 3) {
                arrayList.add(constraintWidget);
            }
        }
        constraintWidgetContainer.l0.b = true;
    }

    @Override
    public void doResultIntent(Intent intent, WbShareCallback wbShareCallback) {
        // Nothing happens when the intent, callback or extras are null. A missing error code reads
        // as -1 and, like any code other than 0, 1 or 2, triggers no callback. Code 2 reports the
        // client's error string, and an exception while reading becomes error -1.
        if (intent != null && wbShareCallback != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                try {
                    int i = extras.getInt("_weibo_resp_errcode", -1);
                    if (i == 0) {
                        wbShareCallback.onComplete();
                    } else if (i == 1) {
                        wbShareCallback.onCancel();
                    } else if (i == 2) {
                        wbShareCallback.onError(new UiError(i, extras.getString("_weibo_resp_errstr"), "error from weibo client!"));
                    }
                } catch (Exception e2) {
                    wbShareCallback.onError(new UiError(-1, e2.getMessage(), e2.getMessage()));
                }
            }
        }
    }

    /**
     * Needs a kind 13 instance. A non-zero resource id is resolved through AppCompatResources
     * against first. If the attribute has no value, its id is 0, or that lookup returns null, the
     * TypedArray's own getColorStateList is used.
     */
    public ColorStateList getColorStateListCompat(int i) {
        TypedArray typedArray = (TypedArray) this.second;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList((Context) this.first, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * System.mapLibraryName turns the base name into the platform file name, such as
     * libpl_droidsonroids_gif.so on Android. The file sits in the app's private "lib" directory,
     * which getDir creates if needed.
     */
    public File getNativeLibFile(Context context) {
        String mapLibraryName = System.mapLibraryName("pl_droidsonroids_gif");
        return new File(context.getDir("lib", 0), mapLibraryName);
    }

    /**
     * Same lookup order as getColorStateListCompat, except that an AppCompat result is returned
     * even when it is null.
     */
    public Drawable getDrawableCompat(int i) {
        TypedArray typedArray = (TypedArray) this.second;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                return AppCompatResources.getDrawable((Context) this.first, resourceId);
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Unlike getDrawableCompat, there is no TypedArray fallback: no value or a zero id gives null.
     * The lookup on the shared instance from h.s_2.a() runs inside that instance's lock.
     */
    public Drawable getCachedDrawable(int i) {
        Drawable drawable;
        TypedArray typedArray = (TypedArray) this.second;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                h.s_2 drawableManager = h.s_2.a();
                Context context = (Context) this.first;
                synchronized (drawableManager) {
                    drawable = drawableManager.a.g(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    @Override
    public boolean isWBAppInstalled() {
        // first must be a Context.
        return e5.b_2.l((Context) this.first);
    }

    @Override
    public boolean isWBAppSupportMultipleImage() {
        // Needs the client detected by e5.b_2.l and version info with index at least 10772. For
        // example, 10771 gives false and 10772 gives true, and missing info also gives false.
        Context context = (Context) this.first;
        ModePage appInfo = e5.b_2.l(context) ? g7.a.a(context) : null;
        if (appInfo == null || appInfo.index < 10772) {
            return false;
        }
        return true;
    }

    /**
     * Needs a kind 13 instance, and holder lazily becomes a TypedValue that later calls reuse. A
     * zero resource id or a restricted context returns null without telling fontCallback. A value
     * with no string throws NotFoundException.
     */
    public Typeface loadFont(int index, int style, ResourcesCompat.FontCallback fontCallback) {
        int resourceId = ((TypedArray) this.second).getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        }
        Object obj = this.holder;
        if (obj == null) {
            this.holder = new TypedValue();
            obj = this.holder;
        }
        Context context = (Context) this.first;
        TypedValue typedValue = (TypedValue) obj;
        if (context.isRestricted()) {
            return null;
        }
        Resources resources = context.getResources();
        resources.getValue(resourceId, typedValue, true);
        CharSequence charSequence = typedValue.string;
        if (charSequence == null) {
            throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" (" + Integer.toHexString(resourceId) + ") is not a Font: " + typedValue);
        }
        String fontPath = charSequence.toString();
        // Only paths under res/ are loaded; any other path reports failure -3.
        if (!fontPath.startsWith("res/")) {
            fontCallback.onFontRetrievalFailed(-3);
            return null;
        }
        k.f_2 typefaceCache = t.d_2.b;
        // A cache hit is keyed by resources, resource id and style, and is reported through
        // fontCallback before returning.
        Typeface cachedTypeface = (Typeface) typefaceCache.a(t.d_2.b(resources, resourceId, style));
        if (cachedTypeface != null) {
            fontCallback.onFontRetrieved(cachedTypeface);
            return cachedTypeface;
        }
        try {
            // An .xml path is parsed as a font family and handed, with the callback, to t.d_2.a.
            // Any other path is loaded directly, cached on success, and reported to the callback
            // either way.
            if (fontPath.toLowerCase().endsWith(".xml")) {
                s.a familyEntry = s.e_2.f(resources.getXml(resourceId), resources);
                if (familyEntry == null) {
                    Log.e("ResourcesCompat", "Failed to find font-family tag");
                    fontCallback.onFontRetrievalFailed(-3);
                    return null;
                }
                return t.d_2.a(context, familyEntry, resources, resourceId, style, fontCallback);
            }
            Typeface typeface = t.d_2.a.o(context, resources, resourceId, fontPath, style);
            if (typeface != null) {
                typefaceCache.b(t.d_2.b(resources, resourceId, style), typeface);
            }
            if (typeface != null) {
                fontCallback.onFontRetrieved(typeface);
            } else {
                fontCallback.onFontRetrievalFailed(-3);
            }
            return typeface;
        } catch (XmlPullParserException e2) {
            Log.e("ResourcesCompat", "Failed to parse xml resource " + fontPath, e2);
        } catch (IOException e3) {
            Log.e("ResourcesCompat", "Failed to read xml resource " + fontPath, e3);
        }
        fontCallback.onFontRetrievalFailed(-3);
        return null;
    }

    /**
     * first must be the ImageView. Reads AppCompatImageView attributes through a temporary kind 13
     * wrapper and records them with saveAttributeDataForStyleable. The finally block recycles the
     * array even if a step throws.
     */
    public void loadSrcCompat(AttributeSet attributeSet, int i) {
        ImageView imageView = (ImageView) this.first;
        ImageLoadCallback obtainStyled = obtainStyled(imageView.getContext(), attributeSet, androidx.appcompat.R.styleable.AppCompatImageView, i);
        TypedArray typedArray = (TypedArray) obtainStyled.second;
        ViewCompat.saveAttributeDataForStyleable(imageView, imageView.getContext(), androidx.appcompat.R.styleable.AppCompatImageView, attributeSet, (TypedArray) obtainStyled.second, i, 0);
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                // srcCompat is applied only when the view has no drawable yet, so an existing
                // drawable is kept; -1 marks a missing attribute.
                int resourceId = typedArray.getResourceId(androidx.appcompat.R.styleable.AppCompatImageView_srcCompat, -1);
                if (resourceId != -1) {
                    drawable = AppCompatResources.getDrawable(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                v0_2.b(drawable);
            }
            int tintIndex = androidx.appcompat.R.styleable.AppCompatImageView_tint;
            if (typedArray.hasValue(tintIndex)) {
                ColorStateList colorStateListCompat = obtainStyled.getColorStateListCompat(tintIndex);
                int sdkInt = Build.VERSION.SDK_INT;
                imageView.setImageTintList(colorStateListCompat);
                // On API 21 the drawable is set on the view again after the tint list changes,
                // with its state resynced first if it is stateful. This is skipped when there is
                // no drawable or no tint list.
                if (sdkInt == 21) {
                    Drawable drawable2 = imageView.getDrawable();
                    if (drawable2 != null && imageView.getImageTintList() != null) {
                        if (drawable2.isStateful()) {
                            drawable2.setState(imageView.getDrawableState());
                        }
                        imageView.setImageDrawable(drawable2);
                    }
                }
            }
            int tintModeIndex = androidx.appcompat.R.styleable.AppCompatImageView_tintMode;
            if (typedArray.hasValue(tintModeIndex)) {
                // A missing value (-1) or an unknown one maps to the null fallback, which is
                // passed on to setImageTintMode.
                PorterDuff.Mode tintMode = DrawableUtils.parseTintMode(typedArray.getInt(tintModeIndex, -1), null);
                int sdkInt = Build.VERSION.SDK_INT;
                imageView.setImageTintMode(tintMode);
                if (sdkInt == 21) {
                    Drawable drawable3 = imageView.getDrawable();
                    if (drawable3 != null && imageView.getImageTintList() != null) {
                        if (drawable3.isStateful()) {
                            drawable3.setState(imageView.getDrawableState());
                        }
                        imageView.setImageDrawable(drawable3);
                    }
                }
            }
        } finally {
            obtainStyled.recycleArray();
        }
    }

    /**
     * Uses the reusable measure in second (kind 18). It copies the widget's i0 behaviours, its l()
     * and i() sizes and i into the measure, clears the i flag and lets measurer.b fill the result.
     * That result is written back through D, A, y and T, and j returns to 0. The return value is
     * the i flag that measurer.b left.
     */
    public boolean measureWidget(p.f_2 measurer, n.d_2 constraintWidget, int i) {
        o.b_2 measure = (o.b_2) this.second;
        int[] iArr = constraintWidget.i0;
        int[] iArr2 = constraintWidget.n_3;
        measure.a = iArr[0];
        measure.b = iArr[1];
        measure.c = constraintWidget.l();
        measure.d = constraintWidget.i();
        measure.i = false;
        measure.j = i;
        boolean z = measure.a == 3;
        boolean z2 = measure.b == 3;
        boolean z3 = z && constraintWidget.P > 0.0f;
        boolean z4 = z2 && constraintWidget.P > 0.0f;
        // A behaviour of 3 with P > 0 becomes 1 when the matching n_3 entry is 4. For example, i0
        // = {3, 3}, P = 1.5 and n_3 = {4, 0} leave a = 1 and b = 3.
        if (z3 && iArr2[0] == 4) {
            measure.a = 1;
        }
        if (z4 && iArr2[1] == 4) {
            measure.b = 1;
        }
        measurer.b(constraintWidget, measure);
        constraintWidget.D(measure.e);
        constraintWidget.A(measure.f);
        constraintWidget.y = measure.h;
        constraintWidget.y = (constraintWidget.T = measure.g) > 0;
        measure.j = 0;
        return measure.i;
    }

    /**
     * first must be the document builder. When its current node is a text node, the first i
     * characters are appended, e is reset to 0 and the parent's e() is called. Otherwise a new
     * text node holding those characters goes to f.
     */
    public void onCharacters(char[] cArr, int i) {
        e3.b_2 docBuilder = (e3.b_2) this.first;
        e3.d_2 currentNode = docBuilder.g;
        if (currentNode instanceof e3.k_2) {
            e3.k_2 textNode = (e3.k_2) currentNode;
            textNode.f.append(cArr, 0, i);
            textNode.e = 0;
            e3.a parent = textNode.a;
            if (parent != null) {
                parent.e();
                return;
            }
            return;
        }
        e3.k_2 newTextNode = new e3.k_2(new String(cArr, 0, i));
        docBuilder.f(newTextNode);
    }

    /**
     * first must be the kind 20 date format. The directory is created if missing, or IOException
     * is thrown. Today's file opens in append mode, so reopening on the same day continues it, and
     * pruning runs only when a new file was just created.
     */
    public void openLogFile(String dirPath) throws IOException {
        File dir = new File(dirPath);
        if (dir.exists() || dir.mkdirs()) {
            String date = ((SimpleDateFormat) this.first).format(new Date());
            File logFile = new File(dirPath, date + ".log.txt");
            if (!logFile.exists()) {
                // If creation fails, the error is logged and FileWriter below still tries to open
                // the path.
                if (!logFile.createNewFile()) {
                    Log.e("EncryptionWriter", "create new file " + date + " failed !!!");
                } else {
                    // Keep only the newest seven log files.
                    File[] listFiles = dir.listFiles(f -> f.getName().endsWith(".log.txt"));
                    if (listFiles != null && listFiles.length > 7) {
                        // Names start with yyyy-MM-dd, so a reverse name sort is also newest
                        // first. For example, with nine files, indices 7 and 8, the two oldest,
                        // are deleted.
                        Arrays.sort(listFiles, (a, b) -> b.getName().compareTo(a.getName()));
                        for (int i = 7; i < listFiles.length; i++) {
                            listFiles[i].delete();
                        }
                    }
                }
            }
            this.holder = new BufferedWriter(new FileWriter(logFile, true));
            return;
        }
        throw new IOException(com.umeng.analytics.pro.a0_2.i("create ", dirPath, " dir failed!!!"));
    }

    /**
     * Writes one log line, encoded as Base64 with the rotated alphabet built in the constructor.
     */
    public void writeLog(String prefix, String tag, String message) throws IOException {
        // Nothing is written while the log is closed. The line is encoded from its bytes in the
        // platform default charset and ends with CRLF.
        if ((BufferedWriter) this.holder != null) {
            String line = prefix + tag + " " + message;
            Writer writer = (BufferedWriter) this.holder;
            p4.d_2 encoder = (p4.d_2) this.second;
            byte[] bytes = line.getBytes();
            char fourBitMask = p4.d_2.e;
            char twoBitMask = p4.d_2.d;
            String encoded;
            if (bytes != null && bytes.length != 0) {
                // Capacity is four characters per started group of three bytes. For example, 4
                // bytes give (4 + 2) / 3 * 4 = 8.
                StringBuilder builder = new StringBuilder((bytes.length + 2) / 3 * 4);
                int length = bytes.length;
                int i = 0;
                while (i < length) {
                    int next = i + 1;
                    int byte0 = bytes[i] & 0xff;
                    String padding;
                    // A final single byte gives two characters plus "==". For example, 4 bytes
                    // become one full four-character group, then two characters and "==", eight in
                    // all.
                    if (next == length) {
                        builder.append(encoder.a[byte0 >>> 2]);
                        builder.append(encoder.a[(byte0 & twoBitMask) << 4]);
                        padding = "==";
                    } else {
                        int third = i + 2;
                        int byte1 = bytes[next] & 0xff;
                        // Full groups split three bytes into four 6-bit indices into the rotated
                        // alphabet, with the p4.d_2 masks keeping the low bits that carry into the
                        // next index. A final pair of bytes gives three characters plus "=".
                        if (third != length) {
                            i += 3;
                            int byte2 = bytes[third] & 0xff;
                            builder.append(encoder.a[byte0 >>> 2]);
                            builder.append(encoder.a[(byte0 & twoBitMask) << 4 | byte1 >>> 4]);
                            builder.append(encoder.a[(byte1 & fourBitMask) << 2 | byte2 >>> 6]);
                            builder.append(encoder.a[p4.d_2.f & byte2]);
                            continue;
                        }
                        builder.append(encoder.a[byte0 >>> 2]);
                        builder.append(encoder.a[(twoBitMask & byte0) << 4 | byte1 >>> 4]);
                        builder.append(encoder.a[(byte1 & fourBitMask) << 2]);
                        padding = "=";
                    }
                    builder.append(padding);
                    break;
                }
                encoded = builder.toString();
            } else {
                encoded = null;
            }
            writer.write(encoded);
            ((BufferedWriter) this.holder).write("\r\n");
        }
    }

    /**
     * second must be the kind 22 table. The sign bit is masked off so that negative ids still land
     * in range: for example, -1 becomes 2147483647, and 2147483647 % 20 = 7. The chain is followed
     * through each entry's context until an index equals i, and a miss returns null.
     */
    public String lookup(int i) {
        ModePage[] table = ((t6.f_2) this.second).a;
        ModePage entry = table[(Integer.MAX_VALUE & i) % table.length];
        while (entry != null) {
            if (entry.index == i) {
                return (String) entry.view;
            }
            entry = (ModePage) entry.context;
        }
        return null;
    }

    /**
     * second must be a TypedArray, and it must not be read through this instance after recycling.
     */
    public void recycleArray() {
        ((TypedArray) this.second).recycle();
    }

    /**
     * Same as the three-argument form with no listener.
     */
    @Override
    public void registerApp(Context context, AuthInfo authInfo) {
        registerApp(context, authInfo, null);
    }

    /**
     * Registration happens once: the first call with a non-null authInfo stores it in e5.b_2.d and
     * sets e5.b_2.c. After that every call returns at once, neither throwing for null nor calling
     * the listener. Before registration, a null authInfo throws.
     */
    @Override
    public void registerApp(Context context, AuthInfo authInfo, SdkListener sdkListener) {
        if (!e5.b_2.c) {
            if (authInfo != null) {
                e5.b_2.d = authInfo;
                e5.b_2.c = true;
                if (sdkListener != null) {
                    sdkListener.onInitSuccess();
                }
            } else {
                throw new RuntimeException("authInfo must not be null.");
            }
        }
    }

    /**
     * Dispatches on kind. Kind 2 handles an account switch on AccountManagerActivity, 3 shows a
     * two-button dialog on AlbumActivity, and 6 handles a login reply on LoginActivity. Any other
     * kind treats holder as SplashActivity for an automatic login. The login branches expect a
     * JSON object with status and, on success, uid.
     */
    @Override
    public void result(String str) {
        switch (this.kind) {
            case 2: {
                String password = (String) this.second;
                String userName = (String) this.first;
                AccountManagerActivity accountActivity = (AccountManagerActivity) this.holder;
                // As in kind 6, a body that fails to parse is caught here.
                accountActivity.progressView.setVisibility(View.GONE);
                JSONObject response;
                try {
                    response = JSON.parseObject(str);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtil.show(accountActivity.getString(R.string.str_1140));
                    return;
                }
                // On success, the uid and encrypted password go into AppConstants and preferences,
                // loadCount is reset to 6 and PageFactory.cache is cleared before the profile
                // request starts. If encryption throws, null is stored as the password.
                if ("1".equals(response.getString("status"))) {
                    ToastUtil.show(accountActivity.getString(R.string.str_603));
                    AppConstants.uid = response.getString("uid");
                    CipherHelper cipherHelper = new CipherHelper();
                    String encryptedPassword;
                    try {
                        encryptedPassword = CipherHelper.encode(cipherHelper.encrypt(password));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        encryptedPassword = null;
                    }
                    HttpUtils2.putStringPref("currentUserName", userName);
                    HttpUtils2.putStringPref("pwd", encryptedPassword);
                    AppConstants.password = encryptedPassword;
                    AppConstants.loadCount = 6;
                    AppConstants.accountChanged = true;
                    PageFactory.cache = null;
                    String uid = AppConstants.uid;
                    NetworkHelper.sendGet(accountActivity, "https://www.quizsite.example/showprofile/id-{id}.html?p=1".replace("{id}", uid),
                            new AccountManagerCallback(accountActivity, 2),
                            new AccountManagerCallback(accountActivity, 3));
                } else {
                    String status = response.getString("status");
                    if ("usernameerror".equals(status)) {
                        ToastUtil.show(accountActivity.getString(R.string.str_642));
                    } else if ("passwordwrong".equals(status)) {
                        ToastUtil.show(accountActivity.getString(R.string.str_911));
                    } else if ("timeserror".equals(status)) {
                        // timeserror builds one toast from four string resources around
                        // login_error1, login_error0 and login_error2, in that order.
                        String loginError1 = response.getString("login_error1");
                        String loginError0 = response.getString("login_error0");
                        String loginError2 = response.getString("login_error2");
                        ToastUtil.show(accountActivity.getString(R.string.str_644) + loginError1 + accountActivity.getString(R.string.str_645) + loginError0
                                + accountActivity.getString(R.string.str_646) + loginError2 + accountActivity.getString(R.string.str_647));
                    } else {
                        ToastUtil.show(accountActivity.getString(R.string.str_648) + str);
                    }
                    // Any failed status also stores the returned uid, clears the saved password,
                    // turns off autoLogin, and sends the user to LoginActivity, closing this
                    // screen.
                    AppConstants.uid = response.getString("uid");
                    HttpUtils2.putStringPref("currentUserName", userName);
                    HttpUtils2.putStringPref("pwd", "");
                    AppConstants.password = "";
                    AppConstants.loadCount = 6;
                    Intent intent = new Intent(accountActivity, LoginActivity.class);
                    AppConstants.accountChanged = true;
                    PageFactory.cache = null;
                    AppConstants.autoLogin = false;
                    accountActivity.startActivity(intent);
                    accountActivity.finish();
                }
                return;
            }
            case 3:
                // holder must be an AlbumActivity. The dialog's two actions are AuthDispatcher
                // kind 12 holding this instance and DismissAction kind 8.
                DialogHelper.showTwoButtonDialog((AlbumActivity) this.holder, new AuthDispatcher(12, this), new DismissAction(8));
                return;
            case 6: {
                LoginActivity loginActivity = (LoginActivity) this.holder;
                // The submit button is enabled again before parsing, so it recovers on every
                // reply. The loading view is hidden on a parse failure or a failed status, but
                // stays up during the profile request after success.
                loginActivity.submitButton.setEnabled(true);
                JSONObject response;
                try {
                    response = JSON.parseObject(str);
                } catch (Exception e1) {
                    loginActivity.loadingView.setVisibility(View.GONE);
                    ToastUtil.show(loginActivity.getString(R.string.str_1140));
                    return;
                }
                if ("1".equals(response.getString("status"))) {
                    AppConstants.uid = response.getString("uid");
                    CipherHelper cipherHelper = new CipherHelper();
                    String encryptedPassword;
                    try {
                        encryptedPassword = CipherHelper.encode(cipherHelper.encrypt((String) this.first));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        encryptedPassword = null;
                    }
                    AppConstants.password = encryptedPassword;
                    AppConstants.loadCount = 6;
                    HttpUtils2.putStringPref("currentUserName", (String) this.second);
                    HttpUtils2.putStringPref("pwd", encryptedPassword);
                    // After a password login, the type, uid and access_token preferences are
                    // emptied.
                    HttpUtils2.putStringPref("type", "");
                    HttpUtils2.putStringPref("uid", "");
                    HttpUtils2.putStringPref("access_token", "");
                    NetworkHelper.sendGet(loginActivity,
                            "https://www.quizsite.example/showprofile/id-{id}.html?p=1".replace("{id}", response.getString("uid")),
                            new LoginResultHandler(this, 0), new LoginResultHandler(this, 1));
                } else {
                    loginActivity.loadingView.setVisibility(View.GONE);
                    String status = response.getString("status");
                    if ("usernameerror".equals(status)) {
                        ToastUtil.show(loginActivity.getString(R.string.str_642));
                    } else if ("passwordwrong".equals(status)) {
                        // Shows shadowLevel, then lowers it by one: for example, 3 is shown and 2
                        // remains.
                        ToastUtil.show(loginActivity.getString(R.string.str_643) + loginActivity.shadowLevel + "次");
                        loginActivity.shadowLevel--;
                    } else if ("timeserror".equals(status)) {
                        String loginError1 = response.getString("login_error1");
                        String loginError0 = response.getString("login_error0");
                        String loginError2 = response.getString("login_error2");
                        ToastUtil.show(loginActivity.getString(R.string.str_644) + loginError1 + loginActivity.getString(R.string.str_645) + loginError0
                                + loginActivity.getString(R.string.str_646) + loginError2 + loginActivity.getString(R.string.str_647));
                    } else if ("-1".equals(status)) {
                        ToastUtil.show(loginActivity.getString(R.string.error_limit_login));
                    } else {
                        ToastUtil.show(loginActivity.getString(R.string.str_648) + str);
                    }
                }
                return;
            }
            default: {
                // holder must be a SplashActivity. Each dead end schedules a LoginRedirectTask:
                // variant 0 after 3000 ms when status is missing, 1 after 3000 ms when parsing
                // throws, and 2 after delayMillis on a failed status.
                SplashActivity splashActivity = (SplashActivity) this.holder;
                JSONObject response;
                try {
                    response = JSON.parseObject(str);
                    if (response.getString("status") == null) {
                        ToastUtil.postDelayed(new LoginRedirectTask(this, 0), 3000L);
                        return;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtil.show(splashActivity.getString(R.string.str_1430));
                    ToastUtil.postDelayed(new LoginRedirectTask(this, 1), 3000L);
                    return;
                }
                if ("1".equals(response.getString("status"))) {
                    AppConstants.uid = response.getString("uid");
                    // The stored session is written back only when it is non-empty and not the
                    // literal "null" that changePassword stores.
                    String session = SessionHelper.getSession();
                    if (!TextUtils.isEmpty(session) && !"null".equals(session)) {
                        SessionHelper.setSession(session);
                    }
                    CipherHelper cipherHelper = new CipherHelper();
                    String encryptedPassword;
                    try {
                        encryptedPassword = CipherHelper.encode(cipherHelper.encrypt((String) this.first));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        encryptedPassword = null;
                    }
                    AppConstants.password = encryptedPassword;
                    AppConstants.loadCount = 6;
                    HttpUtils2.putStringPref("currentUserName", (String) this.second);
                    HttpUtils2.putStringPref("pwd", encryptedPassword);
                    HttpUtils2.putStringPref("type", "");
                    HttpUtils2.putStringPref("uid", "");
                    HttpUtils2.putStringPref("access_token", "");
                    NetworkHelper.sendGet(splashActivity,
                            "https://www.quizsite.example/showprofile/id-{id}.html?p=1".replace("{id}", response.getString("uid")),
                            new SplashUserInfoCallback(this, 0), new SplashUserInfoCallback(this, 1));
                } else {
                    String status = response.getString("status");
                    if ("usernameerror".equals(status)) {
                        ToastUtil.show(splashActivity.getString(R.string.str_642));
                    } else if ("passwordwrong".equals(status)) {
                        // Same countdown as the login screen, using retryCount.
                        ToastUtil.show(splashActivity.getString(R.string.str_643) + splashActivity.retryCount + "次");
                        splashActivity.retryCount--;
                    } else if ("timeserror".equals(status)) {
                        String loginError1 = response.getString("login_error1");
                        String loginError0 = response.getString("login_error0");
                        String loginError2 = response.getString("login_error2");
                        ToastUtil.show(splashActivity.getString(R.string.str_644) + loginError1 + splashActivity.getString(R.string.str_645) + loginError0
                                + splashActivity.getString(R.string.str_646) + loginError2 + splashActivity.getString(R.string.str_647));
                    } else {
                        ToastUtil.show(splashActivity.getString(R.string.str_648) + str);
                    }
                    ToastUtil.postDelayed(new LoginRedirectTask(this, 2), splashActivity.delayMillis);
                }
                return;
            }
        }
    }

    /**
     * Dispatches on kind. Kind 4 handles a ChangePhoneActivity code request from the parsed
     * object, and kind 5 parses str for a profile-field update on InputSexAgeActivity. Any other
     * kind handles a PhoneVerifyCodeActivity code request. Statuses without a case are ignored
     * silently.
     */
    @Override
    public void result(JSONObject jSONObject, String str) {
        int kind = this.kind;
        String oldCode = "";
        String defaultPhoneError = "请输入正确的手机号码";
        switch (kind) {
            case 4: {
                String phone = (String) this.second;
                String action = (String) this.first;
                ChangePhoneActivity changePhoneActivity = (ChangePhoneActivity) this.holder;
                String status = jSONObject.getString("status");
                switch (status) {
                    case "success":
                        ToastUtil.show("请注意查收短信");
                        // After a code is sent, the old-phone action moves to entering the old
                        // code. The new-phone action moves to entering the new code and carries
                        // oldCode from the "new_phone" NewPhoneFragment's arguments, or "" when
                        // absent. Other actions only show the toast.
                        if (TextUtils.equals("get_old_phone_code", action)) {
                            changePhoneActivity.onAction(new String[]{"input_old_code", phone});
                            break;
                        }
                        if (TextUtils.equals("get_new_phone_code", action)) {
                            Fragment fragment = changePhoneActivity.fragmentManager.findFragmentByTag("new_phone");
                            if (fragment instanceof NewPhoneFragment) {
                                Bundle arguments = fragment.getArguments();
                                if (arguments != null) {
                                    oldCode = arguments.getString("oldCode", "");
                                }
                            }
                            changePhoneActivity.onAction(new String[]{"input_new_code", phone, oldCode});
                        }
                        break;
                    case "overlimit":
                        ToastUtil.show("已经达到每日上限5次");
                        break;
                    case "again":
                        ToastUtil.show("请在一分钟后再请求");
                        break;
                    case "exist":
                        ToastUtil.show("该手机号已经验证过");
                        break;
                    case "guest":
                        ToastUtil.show("请先登录");
                        break;
                    case "errornum": {
                        String message = jSONObject.getString("message");
                        // Shows the server's message when it is non-empty, and otherwise the
                        // default phone-number text.
                        ToastUtil.show(message != null && message.length() != 0 ? message : defaultPhoneError);
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            case 5: {
                InputSexAgeActivity inputActivity = (InputSexAgeActivity) this.holder;
                String field = (String) this.first;
                String value = (String) this.second;
                JSONObject response;
                try {
                    // A reply that fails to parse sends the user to MainActivity instead of
                    // updating any label.
                    response = (JSONObject) JSON.parse(str);
                } catch (Exception e1) {
                    navigation.ActivityNavigator.startActivity(inputActivity, MainActivity.class, true);
                    return;
                }
                if ("success".equals(response.getString("status"))) {
                    // On success, gender updates the sex label and flag, identity changes nothing,
                    // and any other field is treated as the birthday.
                    if ("gender".equals(field)) {
                        inputActivity.sexSelected = true;
                        inputActivity.sexLabel.setText("" + value);
                    } else if (!"identity".equals(field)) {
                        inputActivity.ageSelected = true;
                        inputActivity.birthdayLabel.setText("" + value);
                    }
                } else if ("gender".equals(field)) {
                    inputActivity.sexSelected = false;
                    inputActivity.sexLabel.setText("" + inputActivity.getString(R.string.str_1127));
                } else if ("identity".equals(field)) {
                    inputActivity.identityLabel.setText("" + inputActivity.getString(R.string.str_1127));
                } else {
                    inputActivity.ageSelected = false;
                    inputActivity.birthdayLabel.setText("" + inputActivity.getString(R.string.str_1127));
                }
                return;
            }
            default: {
                String status = jSONObject.getString("status");
                switch (status) {
                    case "success":
                        ToastUtil.show("请注意查收短信");
                        // Only the get_phone_code action moves on to code entry, passing second as
                        // the number.
                        if (TextUtils.equals("get_phone_code", (String) this.first)) {
                            String[] actionArgs = {"input_code", (String) this.second};
                            ((PhoneVerifyCodeActivity) this.holder).onAction(actionArgs);
                        }
                        break;
                    case "overlimit":
                        ToastUtil.show("已经达到每日上限5次");
                        break;
                    case "again":
                        ToastUtil.show("请在一分钟后再请求");
                        break;
                    case "exist":
                        ToastUtil.show("该手机号已经验证过");
                        break;
                    case "guest":
                        ToastUtil.show("请先登录");
                        break;
                    case "errornum": {
                        String message = jSONObject.getString("message");
                        ToastUtil.show(message != null && message.length() != 0 ? message : defaultPhoneError);
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
        }
    }

    @Override
    public void setLoggerEnable(boolean enable) {
        // Writes a static flag, so the setting applies process-wide rather than to this instance.
        e5.b_2.e = enable;
    }

    @Override
    public void setShareUriParseV2(boolean enable) {
        // Also a static flag shared by every instance.
        y4.a.c = enable;
    }

    /**
     * holder must be the share handler whose a_5 keeps the last share time. A share within 5000 ms
     * of the previous one is dropped: for example, a call 3000 ms after the last does nothing. The
     * time is recorded before dispatch, so an attempt that later fails still starts the window.
     */
    @Override
    public void shareMessage(Activity activity, WeiboMultiMessage weiboMultiMessage, boolean clientOnly) {
        j6.c_2 shareHandler = (j6.c_2) this.holder;
        // When clientOnly is true the installed client is required, and nothing happens if it is missing.
        // When clientOnly is false, the client or the web page is used.
        if (activity != null && (e5.b_2.l(activity) || !clientOnly)) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - shareHandler.a_5 >= 5000) {
                shareHandler.a_5 = currentTimeMillis;
                if (clientOnly) {
                    j6.c_2.a(activity, weiboMultiMessage);
                    return;
                }
                // Without clientOnly, the client is still used when it is detected and its version
                // index is above 10000. Otherwise the web path runs: it throws if registerApp
                // never ran, and does nothing when no AuthInfo is stored.
                ModePage appInfo = g7.a.a(activity);
                if (e5.b_2.l(activity) && appInfo != null) {
                    ModePage latestAppInfo = g7.a.a(activity);
                    if (latestAppInfo != null && latestAppInfo.index > 10000) {
                        j6.c_2.a(activity, weiboMultiMessage);
                        return;
                    }
                }
                if (!e5.b_2.c) {
                    throw new RuntimeException("please init sdk before use it. Wb.install()");
                }
                AuthInfo authInfo = e5.b_2.d;
                if (authInfo != null) {
                    WebData webData = new WebData(authInfo, 1, null, null);
                    // The current time in milliseconds serves as the transaction id.
                    String str = "" + System.currentTimeMillis();
                    String packageName = activity.getPackageName();
                    Oauth2AccessToken readAccessToken = AccessTokenHelper.readAccessToken(activity);
                    String accessToken = readAccessToken != null ? readAccessToken.getAccessToken() : null;
                    // An empty stored token is sent as null.
                    if (TextUtils.isEmpty(accessToken)) {
                        accessToken = null;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("web_data", webData);
                    // webData was built with type 1 just above, so web_type is put as 1 here.
                    int i = webData.b;
                    if (i != 1) {
                        if (i != 2) {
                            if (i == 3) {
                                bundle.putInt("web_type", 3);
                            }
                        } else {
                            bundle.putInt("web_type", 2);
                        }
                    } else {
                        bundle.putInt("web_type", 1);
                    }
                    bundle.putString("_weibo_transaction", str);
                    if (weiboMultiMessage != null) {
                        weiboMultiMessage.writeToBundle(bundle);
                    }
                    bundle.putString("token", accessToken);
                    bundle.putString("packageName", packageName);
                    // Launches ShareTransActivity for a result with request code 10001, naming the
                    // web activity for it to open.
                    Intent intent = new Intent(activity, ShareTransActivity.class);
                    intent.putExtra("start_flag", 1001);
                    intent.putExtra("start_web_activity", "com.sina.weibo.sdk.web.WebActivity");
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, 10001);
                }
            }
        }
    }

    @Override
    public String toString() {
        // Kind 10 prints holder's a after "BuildDoc: ", or returns null when holder is null. Kind
        // 15 prints the url and headers, and other kinds use Object.toString.
        switch (this.kind) {
            case 10:
                Object obj = this.holder;
                if (((e3.f_2) obj) == null) {
                    return null;
                }
                return new StringBuffer("BuildDoc: ").append(((e3.f_2) obj).a).toString();
            case 15:
                return String.format("<UrlConnectionConfigure url=%s headers=%s>", (String) this.first, (Map) this.holder);
            default:
                return super.toString();
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false: empty input,
     * length outside 6 to 16 inclusive (5 rejected, 16 accepted), mismatch with the confirmation,
     * any forbidden character, then presence in either list. first and second must be Lists here.
     */
    public boolean validateNewPassword(String newPassword, String confirmPassword) {
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.show("请输入新密码");
            return false;
        } else if (newPassword.length() < 6 || newPassword.length() > 16) {
            ToastUtil.show("新密码限定在6到16位");
            return false;
        } else if (!TextUtils.equals(confirmPassword, newPassword)) {
            ToastUtil.show("新密码和确认密码不一致");
            return false;
        } else {
            // ASCII punctuation plus full-width punctuation, checked one char at a time against
            // the new password.
            String forbiddenChars = "\"'<>`+/\\;:[]|=?,.《》；：、【】？，。";
            for (int i = 0; i < newPassword.length(); i++) {
                if (forbiddenChars.indexOf(newPassword.charAt(i)) >= 0) {
                    ToastUtil.show("密码中有非法字符");
                    return false;
                }
            }
            if (((List) this.first).contains(newPassword) || ((List) this.second).contains(newPassword)) {
                ToastUtil.show("密码太简单，请重新填写");
                return false;
            }
            return true;
        }
    }

    /**
     * Kind 13 wrapper for the styled-attribute readers: first is the Context for resource lookups,
     * and second is the TypedArray that recycleArray releases.
     */
    public ImageLoadCallback(Context context, TypedArray typedArray) {
        this.kind = 13;
        this.first = context;
        this.second = typedArray;
    }

    /**
     * Kind 0: keeps the context and LocationManager, with a new c.b0_2 in holder.
     */
    public ImageLoadCallback(Context context, LocationManager locationManager) {
        this.kind = 0;
        this.holder = new c.b0_2();
        this.first = context;
        this.second = locationManager;
    }

    /**
     * Kind 11: first is the ImageView read by applyImageTint and loadSrcCompat. second stays null,
     * so applyImageTint has no fallback tint unless one is assigned.
     */
    public ImageLoadCallback(ImageView imageView) {
        this.kind = 11;
        this.first = imageView;
    }

    /**
     * Kind 18: first is the list collectMatchParents fills, second the measure reused by
     * measureWidget, and holder the container applyDimensions finishes with K().
     */
    public ImageLoadCallback(n.e_2 constraintWidgetContainer) {
        this.kind = 18;
        this.first = new ArrayList<>();
        this.second = new o.b_2();
        this.holder = constraintWidgetContainer;
    }

    /**
     * holder takes the activity, and first and second take the two strings in their order. What
     * the two strings mean depends on kind. For kind 2, first is the user name and second the
     * password. For kind 6 and the splash default it is the other way round. For kind 4 they are
     * the action and the phone number, and for kind 5 the field and the value.
     */
    public ImageLoadCallback(BaseActivity baseActivity, String first, String second, int kind) {
        this.kind = kind;
        this.holder = baseActivity;
        this.first = first;
        this.second = second;
    }
}
