package app.ui;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The alert dialog that ResponseHandler.createDialog builds from an AlertParams: an
 * AppCompatDialog whose controller (ScrollSyncHelper) holds title, icon, custom view and list.
 */
public class AppAlertDialog extends AppCompatDialog {

    public final ScrollSyncHelper controller;

    public AppAlertDialog(Context context, int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
        controller = new ScrollSyncHelper(getContext(), this, getWindow());
    }

    /**
     * A full resource id is used as given; 0 (or any value without a package byte) takes the
     * alertDialogTheme of the context's theme.
     */
    public static int resolveDialogTheme(Context context, int themeResId) {
        if (((themeResId >>> 24) & 0xff) >= 1) {
            return themeResId;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }
}
