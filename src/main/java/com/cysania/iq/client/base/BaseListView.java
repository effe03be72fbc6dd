/*
 * ListView that applies one look from every constructor: the selector, cache colour hint and
 * divider are all taken from the nothing drawable resource.
 */
package com.cysania.iq.client.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.cysania.iq.client.R;
public class BaseListView extends ListView {


    public BaseListView(Context context) {
        super(context);
        this.setupDefaults();
    }

    public BaseListView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.setupDefaults();
    }

    public BaseListView(Context context, AttributeSet attributeset, int defStyleAttr) {
        super(context, attributeset, defStyleAttr);
        this.setupDefaults();
    }

    public final void setupDefaults() {
        this.setSelector(R.drawable.nothing);
        this.setCacheColorHint(this.getResources().getColor(R.drawable.nothing));
        // Reads BaseApplication.instance, so this view can only be built after the application's
        // onCreate has set it.
        this.setDivider(BaseApplication.instance.getDrawable(R.drawable.nothing));
    }

}
