/*
 * Passes the binder from the service-connected callback to a waiting thread through a queue that
 * holds one element. getBinder blocks for that hand-off.
 */
package service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 绑定设备标识服务用的连接：kind 0 为华为 OAID 服务，1 为三星设备标识服务。getBinder 等待连接建立。
 */
public final class BinderConnection implements ServiceConnection {
    public final int kind;
    private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

    public BinderConnection(int kind) {
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // offer never blocks; if an unread binder is already queued, a later one is dropped.
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /** 最多等 10 秒，服务未连上时抛出异常。 */
    public IBinder getBinder() throws InterruptedException {
        // Call this off the main thread, because onServiceConnected is delivered on the main
        // thread and cannot arrive while the main thread waits here.
        IBinder binder = binders.poll(10, TimeUnit.SECONDS);
        if (binder == null) {
            throw new IllegalStateException("service not connected");
        }
        return binder;
    }
}
