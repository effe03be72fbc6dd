package com.cysania.iq.client.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;
import app.report.EventLogger;
import network.NetworkSession;
import support.SessionHolder;
import web.SslErrorState;

/**
 * Type 0 expects an OrderActivty target and any other type an SslErrorState.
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
                SslErrorState state = (SslErrorState) this.target;
                ((SslErrorHandler) state.handler).cancel();
                EventLogger.logEvent(((NetworkSession) state.session).logger, "net", "SSLDenied", "2");
                SessionHolder.pendingMessage = SessionHolder.getDefaultResult();
                ((Activity) state.activity).finish();
                return;
        }
    }
}
