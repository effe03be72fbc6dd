// Stand-in for Colorful (com.simple.colorful, not served by any registry): background drawable from
// a theme attribute.
package com.simple.colorful.setter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBackgroundDrawableSetter extends ViewSetter {

    public ViewBackgroundDrawableSetter(View root, int viewId, int attrResId) {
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
        Drawable value = drawable(theme, attrResId);
        if (value != null) {
            target.setBackground(value);
        }
    }
}
