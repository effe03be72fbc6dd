/*
 * Runs an app update download as a started foreground service. onStartCommand accepts a request
 * only when no download is running, then picks a file path from the version. It shows an ongoing
 * notification with a percent view and hands the URL to MultiTaskRunnable. Its fields, such as the
 * notification views, downloadHandler and the downloading flag, are public, so code given this
 * service can reach them. onDestroy cancels the handler if a download is still flagged as running.
 */
package com.cysania.iq.client.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.MultiTaskRunnable;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import app.base.BaseActivity;

/**
 * 下载新版本安装包的前台服务：通知栏显示下载进度（DownloadCallback 类型 6 更新进度），
 * 下载完成后打开系统安装界面，然后停止服务。同一时间只下载一个。
 */
public class UpdateService extends Service {

	public static final int INITIAL_STATE = 0;
	public static final String CHANNEL_ID = "app_update";

	public NotificationManager notificationManager;
	public RemoteViews remoteViews;
	public Notification notification;
	/**
	 * Only onStartCommand sets it here, and only to true. Until something else clears it, every
	 * later start request on this instance is ignored.
	 */
	public final AtomicBoolean downloading = new AtomicBoolean(false);
	/** 安装包保存位置 */
	public String apkPath;
	public String savePath;
	public HttpHandler downloadHandler;

	/**
	 * Same as startUpdateService; the activity serves only as the Context.
	 */
	public static void start(BaseActivity activity, String url, String version) {
		startUpdateService(activity, url, version);
	}

	/** 开始下载 url 指向的安装包，version 为新版本号 */
	public static void startUpdateService(Context context, String url, String version) {
		Intent intent = new Intent(context, UpdateService.class);
		intent.putExtra("url", url);
		intent.putExtra("version", version);
		// Repeated calls reach the same running service, whose onStartCommand drops them while the
		// flag is set.
		context.startService(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 正在下载时忽略新的请求
		if (intent == null || !downloading.compareAndSet(false, true)) {
			// START_NOT_STICKY: if the process is killed, the system does not recreate the service
			// to redeliver a null intent.
			return START_NOT_STICKY;
		}
		String url = intent.getStringExtra("url");
		String version = intent.getStringExtra("version");
		// getExternalFilesDir returns null when shared storage is unavailable, so the cache
		// directory is the fallback. For example, version "2.1" gives a file named iq_2.1.apk in
		// that apk folder.
		File dir = getExternalFilesDir("apk");
		if (dir == null) {
			dir = new File(getCacheDir(), "apk");
		}
		apkPath = new File(dir, "iq_" + version + ".apk").getAbsolutePath();
		savePath = apkPath;

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From Android 8.0, a notification needs a channel. Creating an existing channel again
		// only updates its name and importance.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.update_channel_name), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		remoteViews = new RemoteViews(getPackageName(), R.layout.notification_update);
		remoteViews.setTextViewText(R.id.tv_percent, "0%");
		notification = builder.setSmallIcon(R.drawable.icon)
				.setContent(remoteViews)
				.setOngoing(true)
				.build();
		// Puts the service in the foreground for the whole download; 1 is the notification id.
		startForeground(1, notification);

		// 下载由 MultiTaskRunnable 交给 xUtils，回调为 DownloadCallback(6, this)
		new MultiTaskRunnable(3, this, url).run();
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Cancels only when a handler has been stored and the flag still shows a download running.
		if (downloadHandler != null && downloading.get()) {
			downloadHandler.cancel();
		}
		super.onDestroy();
	}
}
