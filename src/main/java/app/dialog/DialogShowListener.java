/*
 * Strips a dialog's backgrounds once it is shown. The window background becomes a transparent
 * drawable, the decor and content views get transparent colours, and
 * AppUtils.makeWindowTransparent adjusts the window. A OnceDrawListener is then attached to the
 * decor view, so DialogHelper.applyNightTextColors runs over the laid-out views just before the
 * first frame.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import util.AppUtils;

public final class DialogShowListener implements android.content.DialogInterface.OnShowListener
{
    public final AlertDialog dialog;

    public DialogShowListener(AlertDialog dialog2)
    {
        dialog = dialog2;
    }

    @Override
    public final void onShow(DialogInterface dialoginterface)
    {
        AlertDialog alertdialog = dialog;
        alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View decorView = alertdialog.getWindow().getDecorView();
        if(decorView != null)
            decorView.setBackgroundColor(Color.TRANSPARENT);
        View view = alertdialog.getWindow().findViewById(android.R.id.content);
        if(view != null)
            view.setBackgroundColor(Color.TRANSPARENT);
        Window window = alertdialog.getWindow();
        if(window != null)
            AppUtils.makeWindowTransparent(window);
        if(decorView != null)
            decorView.getViewTreeObserver().addOnPreDrawListener(new OnceDrawListener(decorView));
    }
}
