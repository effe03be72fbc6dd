// Stand-in for Colorful (com.simple.colorful, not served by any registry): background colour from a
// theme attribute.
package com.simple.colorful.setter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

public class ViewBackgroundColorSetter extends ViewSetter {

    public ViewBackgroundColorSetter(Activity activity, int viewId, int attrResId) {
        super(activity, viewId, attrResId);
    }

    public ViewBackgroundColorSetter(View root, int viewId, int attrResId) {
        super(root, viewId, attrResId);
    }

    @Override
    public void setValue(Resources.Theme newTheme, int themeId) {
        View target = findView();
        if (target != null) {
            apply(target, newTheme);
        }
    }

    @Override
    public void apply(View target, Resources.Theme theme) {
        Integer value = color(theme, attrResId);
        if (value != null) {
            target.setBackgroundColor(value);
        }
    }
}
