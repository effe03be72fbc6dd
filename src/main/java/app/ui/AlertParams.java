/*
 * Holds the settings for building an alert dialog: the themed context with the layout inflater
 * fetched from it, plus title, icon, custom view and list-click behavior. DialogItemClickListener
 * reads itemClickListener and keepDialogOpen on each list click.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

public final class AlertParams {
    public final ContextThemeWrapper context;
    public final LayoutInflater inflater;
    public View customView;
    public Drawable icon;
    public CharSequence title;
    /**
     * When false, DialogItemClickListener dismisses the dialog after every item click.
     */
    public boolean keepDialogOpen;
    public DialogInterface.OnClickListener itemClickListener;
    /** Installed as the dialog's key listener when set. */
    public DialogInterface.OnKeyListener adapter;
    public int checkedItem = -1;
    public Object extraData;

    public AlertParams(ContextThemeWrapper contextThemeWrapper) {
        this.context = contextThemeWrapper;
        this.inflater = (LayoutInflater) contextThemeWrapper.getSystemService("layout_inflater");
    }
}
