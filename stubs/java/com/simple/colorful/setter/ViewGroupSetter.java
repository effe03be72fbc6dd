// Stand-in for Colorful (com.simple.colorful, not served by any registry): recolours the children of
// a ViewGroup (e.g. the rows of a ListView) by child view id.
package com.simple.colorful.setter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

public class ViewGroupSetter extends ViewSetter {

    private final List<ViewSetter> childSetters = new ArrayList<ViewSetter>();

    public ViewGroupSetter(ViewGroup viewGroup) {
        super(viewGroup, 0);
    }

    public ViewGroupSetter childViewTextColor(int viewId, int colorAttrId) {
        childSetters.add(new TextColorSetter((View) null, viewId, colorAttrId));
        return this;
    }

    public ViewGroupSetter childViewBgColor(int viewId, int colorAttrId) {
        childSetters.add(new ViewBackgroundColorSetter((View) null, viewId, colorAttrId));
        return this;
    }

    public ViewGroupSetter childViewBgDrawable(int viewId, int drawableAttrId) {
        childSetters.add(new ViewBackgroundDrawableSetter((View) null, viewId, drawableAttrId));
        return this;
    }

    @Override
    public void setValue(Resources.Theme newTheme, int themeId) {
        if (view == null) {
            return;
        }
        apply(view, newTheme);
        if (view instanceof AbsListView) {
            // rows made from now on are bound again with the new theme
            ((AbsListView) view).invalidateViews();
        }
    }

    @Override
    public void apply(View target, Resources.Theme theme) {
        for (ViewSetter setter : childSetters) {
            if (target.getId() == setter.getViewId()) {
                setter.apply(target, theme);
            }
        }
        if (target instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) target;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), theme);
            }
        }
    }
}
