/*
 * Base for views built once in the constructor and refreshed through update, all sharing
 * BaseActivity's static image loader.
 */
package app.base;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.BitmapUtils;

public abstract class BaseView
{

    public BaseView(Activity activity)
    {
        this.activity = activity;
        // createView runs before bitmapUtils is assigned, so it must not use that field.
        view = createView();
        bitmapUtils = BaseActivity.bitmapUtils;
    }

    public abstract void update(String s, String s1);

    public abstract View createView();

    public final View view;
    public final Activity activity;
    public final BitmapUtils bitmapUtils;
}
