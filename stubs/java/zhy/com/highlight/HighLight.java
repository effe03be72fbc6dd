// Stand-in for Highlight (zhy.com.highlight, not served by any registry): a guide overlay that dims
// the anchor view, leaves holes over the highlighted views and shows a tip layout beside each.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HighLight {

    /** Places the tip: rightMargin/bottomMargin are the distances from the target to the anchor's right and bottom edges. */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Where a tip layout goes, filled in by OnPosCallback (pixels, in the anchor). */
    public static class MarginInfo {
        /**
         * This stub has only the top and left margins, and the tip is placed from these two alone;
         * the library's MarginInfo also carries rightMargin and bottomMargin.
         */
        public float topMargin;
        public float leftMargin;
    }

    private static final class Item {
        final int viewId;
        final int tipLayoutId;
        final OnPosCallback callback;

        Item(int viewId, int tipLayoutId, OnPosCallback callback) {
            this.viewId = viewId;
            this.tipLayoutId = tipLayoutId;
            this.callback = callback;
        }
    }

    private final Context context;
    private final List<Item> items = new ArrayList<Item>();
    private View anchor;
    private OverlayView overlay;

    public HighLight(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            anchor = ((Activity) context).findViewById(android.R.id.content);
        }
    }

    public HighLight anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public HighLight addHighLight(int viewId, int tipLayoutId, OnPosCallback callback) {
        items.add(new Item(viewId, tipLayoutId, callback));
        return this;
    }

    public View getHightLightView() {
        return overlay;
    }

    public void show() {
        if (overlay != null || anchor == null) {
            return;
        }
        ViewGroup host = host();
        if (host == null) {
            return;
        }
        overlay = new OverlayView(context);
        int[] hostPos = new int[2];
        int[] anchorPos = new int[2];
        host.getLocationInWindow(hostPos);
        anchor.getLocationInWindow(anchorPos);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(anchor.getWidth(), anchor.getHeight());
        params.leftMargin = anchorPos[0] - hostPos[0];
        params.topMargin = anchorPos[1] - hostPos[1];
        if (anchor == host) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Item item : items) {
            View target = anchor.getRootView().findViewById(item.viewId);
            if (target == null) {
                continue;
            }
            int[] targetPos = new int[2];
            target.getLocationInWindow(targetPos);
            float left = targetPos[0] - anchorPos[0];
            float top = targetPos[1] - anchorPos[1];
            RectF rect = new RectF(left, top, left + target.getWidth(), top + target.getHeight());
            overlay.holes.add(rect);
            View tip = inflater.inflate(item.tipLayoutId, overlay, false);
            MarginInfo margin = new MarginInfo();
            if (item.callback != null) {
                item.callback.getPos(anchor.getWidth() - rect.right, anchor.getHeight() - rect.bottom, rect, margin);
            }
            FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tipParams.leftMargin = (int) margin.leftMargin;
            tipParams.topMargin = (int) margin.topMargin;
            overlay.addView(tip, tipParams);
        }
        host.addView(overlay, params);
    }

    public void remove() {
        if (overlay == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        overlay = null;
    }

    /** The overlay goes into a FrameLayout: the anchor itself, or the window's decor view. */
    private ViewGroup host() {
        if (anchor instanceof FrameLayout) {
            return (ViewGroup) anchor;
        }
        View root = anchor.getRootView();
        return root instanceof ViewGroup ? (ViewGroup) root : null;
    }

    private static final class OverlayView extends FrameLayout {
        final List<RectF> holes = new ArrayList<RectF>();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        OverlayView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(0xcc, 0, 0, 0));
            for (RectF hole : holes) {
                canvas.drawRoundRect(hole, 6, 6, clear);
            }
        }
    }
}
