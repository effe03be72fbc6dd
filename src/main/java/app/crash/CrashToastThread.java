/*
 * Background thread that prepares its own Looper so a Toast can be shown off the main thread, then
 * loops to keep that thread alive.
 */
package app.crash;

import android.os.Looper;
import android.widget.Toast;

public final class CrashToastThread extends Thread {
    public final CrashHandler handler;

    public CrashToastThread(CrashHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void run() {
        Looper.prepare();
        Toast.makeText(handler.application.getApplicationContext(), "很抱歉,程序出现异常,即将退出,稍后程序会重新启动.", Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
