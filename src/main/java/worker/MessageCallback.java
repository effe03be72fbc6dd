package worker;

import android.os.Handler;
import android.os.Message;

import app.account.AuthCallbackHandler;

/**
 * Message callback of AuthCallbackHandler's worker thread (type 13): what=1 runs the posted
 * Runnable and then asks the owner to stop an idle thread; what=0 only stops it.
 */
public final class MessageCallback implements Handler.Callback {

    public final AuthCallbackHandler owner;

    public MessageCallback(AuthCallbackHandler owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            ((Runnable) msg.obj).run();
            synchronized (owner.target) {
                ((Handler) owner.pending).sendEmptyMessageDelayed(0, 10000);
            }
            return true;
        }
        if (msg.what == 0) {
            owner.stopHandlerThread();
            return true;
        }
        return true;
    }
}
