/*
 * Extends the library underline indicator so it holds an androidx ViewPager in its own field and
 * reads the base class's private fade state. setViewPager checks and stores the pager, redraws,
 * then posts a DeferredAction to run later; the static getters reach the base fields through one
 * reflective helper.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import com.cysania.iq.client.activities.DeferredAction;
import com.viewpagerindicator.UnderlinePageIndicator;

public class UnderlinePageIndicatorEx extends UnderlinePageIndicator {
    /** The androidx pager (the library's own field is private and of the support-library type). */
    public ViewPager mViewPager;

    public UnderlinePageIndicatorEx(Context context) {
        super(context, null);
    }

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs) {
        // Default style attribute
        super(context, attrs, 2130903698);
    }

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            return;
        }
        // A pager without an adapter is rejected before anything is stored.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        mViewPager = view;
        invalidate();

        post(new DeferredAction(13, this));
    }

    /**
     * Field.get returns a boxed value, which is cast here and then unboxed.
     */
    public static boolean getFades(UnderlinePageIndicatorEx ins) {
        return (Boolean) superField(ins, "mFades");
    }

    public static Runnable getFadeRunnable(UnderlinePageIndicatorEx ins) {
        return (Runnable) superField(ins, "mFadeRunnable");
    }

    /** The library keeps these fields private, so they are read by reflection. */
    private static Object superField(UnderlinePageIndicatorEx ins, String name) {
        try {
            // Looked up on the base class, since getDeclaredField does not search the superclasses
            // of the runtime type.
            Field field = UnderlinePageIndicator.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(ins);
        } catch (ReflectiveOperationException e) {
            // Lookup or access failures become unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
