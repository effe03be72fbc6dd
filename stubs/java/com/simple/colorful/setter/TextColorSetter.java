// Stand-in for Colorful (com.simple.colorful, not served by any registry): text colour of a
// TextView from a theme attribute.
package com.simple.colorful.setter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

public class TextColorSetter extends ViewSetter {

    public TextColorSetter(Activity activity, int viewId, int attrResId) {
        super(activity, viewId, attrResId);
    }

    public TextColorSetter(View root, int viewId, int attrResId) {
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
        if (!(target instanceof TextView)) {
            return;
        }
        ColorStateList value = colorList(theme, attrResId);
        if (value != null) {
            ((TextView) target).setTextColor(value);
        }
    }
}
