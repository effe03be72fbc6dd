/*
 * Runs DialogHelper.applyNightTextColors once on the view. The listener unregisters itself before
 * doing its work, so later frames skip it, and it returns true so the pending draw goes ahead.
 */
package app.dialog;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnceDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final View view;

    public OnceDrawListener(View view)
    {
        this.view = view;
    }

    @Override
    public final boolean onPreDraw()
    {
        View view = this.view;
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        DialogHelper.applyNightTextColors(view);
        return true;
    }
}
