// Stand-in for Colorful (com.simple.colorful, not served by any registry): one view, found by id,
// whose property follows a theme attribute.
package com.simple.colorful.setter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

public abstract class ViewSetter {

    protected View view;
    protected final int viewId;
    protected final int attrResId;
    private final Activity activity;
    private final View root;

    protected ViewSetter(View view, int attrResId) {
        this.view = view;
        this.viewId = view != null ? view.getId() : View.NO_ID;
        this.attrResId = attrResId;
        this.activity = null;
        this.root = null;
    }

    protected ViewSetter(Activity activity, int viewId, int attrResId) {
        this.activity = activity;
        this.root = null;
        this.viewId = viewId;
        this.attrResId = attrResId;
    }

    protected ViewSetter(View root, int viewId, int attrResId) {
        this.activity = null;
        this.root = root;
        this.viewId = viewId;
        this.attrResId = attrResId;
    }

    /** Finds the view the first time it is needed, so views inflated after create() are reached. */
    protected View findView() {
        if (view == null) {
            if (root != null) {
                view = root.findViewById(viewId);
            } else if (activity != null) {
                view = activity.findViewById(viewId);
            }
        }
        return view;
    }

    public abstract void setValue(Resources.Theme newTheme, int themeId);

    /** Applies this setter's kind of value to the given view. */
    public abstract void apply(View target, Resources.Theme theme);

    public int getViewId() {
        return viewId;
    }

    protected static TypedValue resolve(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        if (theme == null || !theme.resolveAttribute(attr, value, true)) {
            return null;
        }
        return value;
    }

    protected static Integer color(Resources.Theme theme, int attr) {
        TypedValue value = resolve(theme, attr);
        if (value == null) {
            return null;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        if (value.resourceId != 0) {
            return theme.getResources().getColor(value.resourceId, theme);
        }
        return null;
    }

    protected static ColorStateList colorList(Resources.Theme theme, int attr) {
        TypedValue value = resolve(theme, attr);
        if (value == null) {
            return null;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return ColorStateList.valueOf(value.data);
        }
        if (value.resourceId != 0) {
            return theme.getResources().getColorStateList(value.resourceId, theme);
        }
        return null;
    }

    protected static Drawable drawable(Resources.Theme theme, int attr) {
        TypedValue value = resolve(theme, attr);
        if (value == null) {
            return null;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return new ColorDrawable(value.data);
        }
        if (value.resourceId != 0) {
            return theme.getResources().getDrawable(value.resourceId, theme);
        }
        return null;
    }
}
