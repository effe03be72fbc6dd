/*
 * Bundles several callback roles into one final class whose behaviour is picked by the integer
 * variant fixed at construction. resolveName reads a device identifier through one of several
 * system channels: bound services, content providers, a vendor helper or a reflected provider
 * method. error and showMessage decide whether to toast a message, and result parses login JSON
 * into a shared static field. create builds view models by reflection. getInstance keeps one
 * shared instance built with variant 12, which falls to the default branch of resolveName, error
 * and result; the static log helpers and getFolderSize use no instance state.
 */
package com.cysania.iq.client.base.impl;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.iq.client.domain.LoginUserInfo;

import callback.ApiErrorCallback;
import callback.StringResultListener;
import app.common.util.AtSomebodyTarget;
import app.config.AppConstants;
import device.DismissAction;
import deviceid.DeviceIdBinder;
import deviceid.DeviceIdInterface;
import java.io.File;
import java.lang.reflect.Method;
import app.oaid.IdentifierManager;
import observer.IdObserver;
import openid.OpenIdClient;
import app.resolve.NameResolver;
import service.BinderConnection;
import toast.ToastUtil;
import app.value.Record;
import app.value.ValueData;

/**
 * 多种回调的合并实现，由 variant 决定具体行为（包括各厂商 OAID 的获取）
 */
public final class OpenIdProvider implements OnFailure, StringResultListener, ApiErrorCallback, ViewModelProvider.Factory, androidx.appcompat.view.menu.MenuPresenter.Callback, NameResolver {
    /**
     * Filled by the first getInstance call and returned by every later one; being public and
     * non-final, it can also be replaced directly.
     */
    public static OpenIdProvider instance;
    /**
     * Read by resolveName, error and result, each against its own case labels, so a number that
     * picks a branch in one method can fall to default in another.
     */
    public final int variant;

    public OpenIdProvider(int variant) {
        this.variant = variant;
    }

    /**
     * Writes to standard error as "source(code): msg (ERROR)"; for example, logError(3, "x",
     * "Net") prints "Net(3): x (ERROR)".
     */
    public static void logError(int code, String msg, String source) {
        System.err.println(source + "(" + code + "): " + msg + " (ERROR)");
    }

    /**
     * This and the six private log methods below have empty bodies, so calls to them compile but
     * produce no output.
     */
    private final void logDebug(int code, String msg) {
    }

    private final void logVerbose(int code, String msg) {
    }

    private final void logInfo(int code, String msg) {
    }

    private final void logWarning(int code, String msg) {
    }

    private final void logDebugMessage(String msg) {
    }

    private final void logVerboseMessage(String msg) {
    }

    private final void logInfoMessage(String msg) {
    }

    /**
     * With no instance yet, builds one with variant 12; later calls return the stored object
     * whatever variant the caller wanted.
     */
    public static OpenIdProvider getInstance() {
        if (instance == null) {
            instance = new OpenIdProvider(12);
        }
        return instance;
    }

    /**
     * Always prints the fixed code "(1)" to standard output; no source tag is taken.
     */
    public static void logNote(String msg) {
        System.out.println("(1): " + msg + " (NOTE)");
    }

    /**
     * Same layout as logError but goes to standard output with a WARNING suffix.
     */
    public static void logWarningWithTag(int code, String msg, String source) {
        System.out.println(source + "(" + code + "): " + msg + " (WARNING)");
    }

    /**
     * Recursively sums file lengths; directories add nothing themselves. For a folder holding a
     * 10-byte file and a subfolder with a 5-byte file, the result is 15.
     */
    public static long getFolderSize(File file) {
        File[] files = file.listFiles();
        long size = 0;
        // listFiles returns null for a path that is not a directory or cannot be read, so a plain
        // file passed here yields 0, not its own length.
        if (files == null) {
            return 0;
        }
        for (int index = 0; index < files.length; index++) {
            if (files[index].isDirectory()) {
                size += getFolderSize(files[index]);
            } else {
                size += files[index].length();
            }
        }
        return size;
    }

    /**
     * Returns the identifier string, or null when the chosen channel is unavailable or fails; most
     * failures are swallowed rather than thrown.
     */
    @Override // app.resolve.NameResolver
    public final String resolveName(Context context) {
        // Branches that query but find nothing return this initial null.
        String openId = null;
        switch (this.variant) {
            case 22:
                BinderConnection connection = new BinderConnection(0);
                Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
                intent.setPackage("com.huawei.hwid");
                // A false result means nothing was bound, so there is nothing to unbind.
                if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    return null;
                }
                // Once the bind has succeeded, the outer finally unbinds on every exit path,
                // including the successful return.
                try {
                    IBinder binder = connection.getBinder();
                    // Both parcels come from the platform pool and are recycled in the inner
                    // finally, after the reply string has already been read.
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // The interface token must come first in the parcel; the remote side
                        // checks it before reading anything else.
                        data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                        binder.transact(1, data, reply, 0);
                        // Rethrows an exception sent back by the remote side; the catch below
                        // turns it into a null result.
                        reply.readException();
                        return reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Exception e) {
                    return null;
                } finally {
                    context.unbindService(connection);
                }
            case 23:
                if (context == null) {
                    return null;
                }
                Context currentApplication;
                try {
                    // ActivityThread.currentApplication() is looked up once and cached
                    if (AtSomebodyTarget.currentApplicationMethod == null) {
                        AtSomebodyTarget.currentApplicationMethod = Class.forName("android.app.ActivityThread")
                                .getMethod("currentApplication", (Class<?>[]) null);
                        AtSomebodyTarget.currentApplicationMethod.setAccessible(true);
                    }
                    // The reflected method is static, so it is invoked with a null target.
                    currentApplication = (Context) AtSomebodyTarget.currentApplicationMethod.invoke(null, (Object[]) null);
                } catch (Exception e) {
                    Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
                    currentApplication = null;
                }
                // Without an application context, or when the first support check fails, this
                // branch returns null before touching the cache.
                if (currentApplication == null || !OpenIdClient.getInstance().isSupported(currentApplication, false)) {
                    return null;
                }
                OpenIdClient openIdClient = OpenIdClient.getInstance();
                Context applicationContext = context.getApplicationContext();
                // The record caches the last value with an expiry time; a future expiry returns
                // the cached value without querying the provider.
                Record record = (Record) openIdClient.record;
                if (record.expiry > System.currentTimeMillis()) {
                    return record.value;
                }
                if (openIdClient.isSupported(applicationContext, true)) {
                    Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                    Cursor cursor = null;
                    try {
                        // The record's key is passed as the selection argument.
                        cursor = applicationContext.getContentResolver().query(uri, null, null, new String[]{record.key}, null);
                        if (cursor != null) {
                            ValueData valueData = OpenIdClient.parseValue(cursor);
                            openId = valueData.value;
                            // The fetched value and expiry are written back into the cache before
                            // the status code is checked, so even a non-1000 response refreshes
                            // the cache.
                            record.value = openId;
                            record.expiry = valueData.expired;
                            // Any code other than 1000 resets the client's support state and
                            // re-checks it before the value is returned.
                            if (valueData.code != 1000) {
                                openIdClient.resetSupport(applicationContext);
                                if (!openIdClient.isSupported(applicationContext, false)) {
                                    // forces a fresh support query
                                    openIdClient.isSupported(applicationContext, true);
                                }
                            }
                        } else if (openIdClient.isSupported(applicationContext, false)) {
                            openIdClient.isSupported(applicationContext, true);
                        }
                        if (cursor == null) {
                            return openId;
                        }
                        cursor.close();
                        return openId;
                    } catch (Exception e) {
                        e.getMessage();
                        if (cursor == null) {
                            return openId;
                        }
                        cursor.close();
                        return openId;
                    } catch (Throwable th) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        throw th;
                    }
                }
                // Reached when the second support check fails, so the result is null.
                return openId;
            case 24:
                if (context == null) {
                    return null;
                }
                Cursor query = context.getContentResolver().query(Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid"), null, null, null, null);
                if (query != null) {
                    // Only the first row is read, and a missing column name is not checked before
                    // getString.
                    if (query.moveToNext()) {
                        openId = query.getString(query.getColumnIndex("device_ids_grndid"));
                    }
                    query.close();
                }
                return openId;
            case 25:
                BinderConnection deviceIdConnection = new BinderConnection(1);
                Intent serviceIntent = new Intent();
                // Targets the service by explicit component, not by an action.
                serviceIntent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
                if (!context.bindService(serviceIntent, deviceIdConnection, Context.BIND_AUTO_CREATE)) {
                    return null;
                }
                try {
                    // Failures in binding, proxy creation or getId come back as null, and the
                    // finally unbinds in every case.
                    return DeviceIdBinder.asInterface(deviceIdConnection.getBinder()).getId();
                } catch (Exception e) {
                    return null;
                } finally {
                    context.unbindService(deviceIdConnection);
                }
            case 26:
                if (context == null) {
                    return null;
                }
                // Called for its side effect of setting up the static state that supported and the
                // later fields depend on.
                DismissAction.getInstance(context);
                if (!DismissAction.supported) {
                    return null;
                }
                DismissAction.getInstance(context);
                if (!DismissAction.supported) {
                    return null;
                }
                // A value already held is returned without a new query.
                if (DismissAction.oaid != null) {
                    return DismissAction.oaid;
                }
                DismissAction.queryId(0);
                // The observer is stored statically, so it is registered only once; idType 0
                // matches the queryId(0) argument above.
                if (DismissAction.oaidObserver == null) {
                    Context appContext = DismissAction.appContext;
                    DismissAction dismissAction = DismissAction.instance;
                    IdObserver observer = new IdObserver(null);
                    observer.owner = dismissAction;
                    observer.idType = 0;
                    DismissAction.oaidObserver = observer;
                    // The true flag also reports changes to URIs below this path, and registration
                    // uses the stored application context rather than the caller's.
                    appContext.getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, DismissAction.oaidObserver);
                }
                // Returns whatever the static field holds after the query, which may still be
                // null.
                return DismissAction.oaid;
            default:
                if (context == null) {
                    return null;
                }
                // The provider counts as available only when both the class and the instance were
                // set up.
                boolean available = (IdentifierManager.providerClass == null || IdentifierManager.providerInstance == null) ? false : true;
                if (!available) {
                    return null;
                }
                Object provider = IdentifierManager.providerInstance;
                Method oaidMethod = IdentifierManager.getOaidMethod;
                if (provider == null || oaidMethod == null) {
                    return null;
                }
                try {
                    Object value = oaidMethod.invoke(provider, context);
                    if (value == null) {
                        return null;
                    }
                    // A non-String result throws ClassCastException inside the try, so it is
                    // logged and null is returned.
                    return (String) value;
                } catch (Exception e) {
                    Log.e("IdentifierManager", "invoke exception!", e);
                    return null;
                }
        }
    }

    /**
     * Both menu callbacks do nothing; returning false from onOpenSubMenu tells the framework the
     * submenu was not handled here.
     */
    @Override // g.w_2
    public final void onCloseMenu(androidx.appcompat.view.menu.MenuBuilder menu, boolean state) {
    }

    @Override // g.w_2
    public final boolean onOpenSubMenu(androidx.appcompat.view.menu.MenuBuilder menu) {
        return false;
    }

    /** 网络层的提示（ApiClient.toaster），按 error 的规则显示。 */
    public final void showMessage(String msg) {
        // The code 0 has no effect, because error never reads its code argument.
        error(0, msg);
    }

    @Override
    public final void error(int code, String msg) {
        // Variants 0, 5 and any unlisted value toast msg; 4 toasts and then breaks, with the same
        // effect; 1, 2, 3 and 13 show nothing.
        switch (this.variant) {
            case 0:
                ToastUtil.showToast(msg);
                return;
            case 1:
            case 2:
            case 3:
                break;
            case 4:
                ToastUtil.showToast(msg);
                break;
            case 5:
                ToastUtil.showToast(msg);
                return;
            case 14:
                // Has no break, so it falls into case 13's return; the caller's msg is replaced
                // with a fixed text.
                ToastUtil.showToast("网络请求失败，请稍候重试");
            case 13:
                return;
            default:
                ToastUtil.showToast(msg);
                return;
        }
    }

    @Override
    public final void result(String msg) {
        // Only variant 15 acts, and a parse failure only prints a stack trace, leaving the
        // previous login info in place.
        switch (this.variant) {
            case 15:
                try {
                    AppConstants.loginUserInfo = JSON.parseObject(msg, LoginUserInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            default:
                break;
        }
    }

    /**
     * Builds the requested class through its no-argument constructor; a request for ViewModel
     * itself returns a new empty view model.
     */
    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls) {
        // ViewModel itself is abstract, so the reflective path would fail for it; the anonymous
        // subclass below covers that case.
        if (!ViewModel.class.equals(cls)) {
            try {
                return (ViewModel) cls.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                // A missing or inaccessible constructor, an abstract class, an exception thrown by
                // the constructor, or a class that is not a ViewModel (the cast sits inside the
                // try) all end up wrapped in this RuntimeException.
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            }
        }
        return new ViewModel() {
        };
    }
}
