// Stand-in for Colorful (com.simple.colorful, not served by any registry): switches the activity's
// theme and recolours the registered views from the new theme's attributes.
package com.simple.colorful;

import android.app.Activity;
import android.view.View;

import com.simple.colorful.setter.TextColorSetter;
import com.simple.colorful.setter.ViewBackgroundColorSetter;
import com.simple.colorful.setter.ViewBackgroundDrawableSetter;
import com.simple.colorful.setter.ViewSetter;

import java.util.ArrayList;
import java.util.List;

public final class Colorful {

    private final Activity activity;
    private final List<ViewSetter> setters;

    private Colorful(Builder builder) {
        this.activity = builder.activity;
        this.setters = builder.setters;
    }

    /** Applies the theme style to the activity and gives every registered view its new value. */
    public void setTheme(int themeResId) {
        activity.setTheme(themeResId);
        for (ViewSetter setter : setters) {
            setter.setValue(activity.getTheme(), themeResId);
        }
    }

    public static class Builder {
        final Activity activity;
        final List<ViewSetter> setters = new ArrayList<ViewSetter>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder backgroundColor(int viewId, int colorAttrId) {
            setters.add(new ViewBackgroundColorSetter(activity, viewId, colorAttrId));
            return this;
        }

        public Builder backgroundColor(int viewId, int colorAttrId, View root) {
            setters.add(new ViewBackgroundColorSetter(root, viewId, colorAttrId));
            return this;
        }

        public Builder backgroundDrawable(int viewId, int drawableAttrId, View root) {
            setters.add(new ViewBackgroundDrawableSetter(root, viewId, drawableAttrId));
            return this;
        }

        public Builder textColor(int viewId, int colorAttrId) {
            setters.add(new TextColorSetter(activity, viewId, colorAttrId));
            return this;
        }

        public Builder textColor(int viewId, int colorAttrId, View root) {
            setters.add(new TextColorSetter(root, viewId, colorAttrId));
            return this;
        }

        public Builder setter(ViewSetter setter) {
            setters.add(setter);
            return this;
        }

        public Colorful create() {
            return new Colorful(this);
        }
    }
}
