package com.cysania.iq.client.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;
import app.report.EventLogger;
import app.ui.BinderInterface;
import app.util4.AppUtils;
import h5pay.NetworkSession;

/**
 * Type 0 expects an OrderActivty target and any other type the BinderInterface (kind 4) that
 * showed the SSL warning: target the session, payload the activity, callbackArg the handler.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                ((OrderActivty) this.target).finish();
                return;
            default:
                // Cancelling the handler stops the load for the rejected certificate; the event is
                // logged and the default result stored before the activity closes.
                BinderInterface state = (BinderInterface) this.target;
                ((SslErrorHandler) state.callbackArg).cancel();
                EventLogger.logEvent(((NetworkSession) state.target).state, "net", "SSLDenied", "2");
                AppUtils.pendingMessage = AppUtils.getDefaultResult();
                ((Activity) state.payload).finish();
                return;
        }
    }
}
