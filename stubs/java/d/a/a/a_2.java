// Stand-in for an obfuscated guide-overlay helper (d.a.a.a_2, not served by any registry), built on the
// Highlight stand-in: new a_2(activity); a(anchor) sets the view the overlay covers; a(viewId, tipLayout,
// listener) highlights a view with a tip layout below it; b() shows the overlay. A tap on the overlay
// removes it and passes the tap on to the listeners.
package d.a.a;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;

public class a_2 {

    private final HighLight highLight;
    private final List<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();

    public a_2(Activity activity) {
        highLight = new HighLight(activity);
    }

    /** The view the overlay covers. */
    public a_2 a(View anchor) {
        highLight.anchor(anchor);
        return this;
    }

    /** Highlights the view viewId with the tip layout tipLayoutId shown below it. */
    public a_2 a(int viewId, int tipLayoutId, View.OnClickListener listener) {
        highLight.addHighLight(viewId, tipLayoutId, new HighLight.OnPosCallback() {
            @Override
            public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                marginInfo.leftMargin = rectF.left;
                marginInfo.topMargin = rectF.bottom;
            }
        });
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    /** Shows the overlay. */
    public void b() {
        highLight.show();
        final View overlay = highLight.getHightLightView();
        if (overlay == null) {
            return;
        }
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highLight.remove();
                for (View.OnClickListener listener : listeners) {
                    listener.onClick(view);
                }
            }
        });
    }
}
