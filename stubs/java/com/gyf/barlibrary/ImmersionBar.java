// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served by any registry): hands each call on
// to the served ImmersionBar 3.x (com.geyifeng.immersionbar:immersionbar, package com.gyf.immersionbar).
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {

    private final com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        this.bar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    /** statusBarColor: a colour resource id. */
    public ImmersionBar statusBarColor(int statusBarColorRes) {
        bar.statusBarColor(statusBarColorRes);
        return this;
    }

    public void init() {
        bar.init();
    }

    /** 3.x lets go of the activity by itself when the activity is destroyed; nothing is left to free here. */
    public void destroy() {
    }
}
