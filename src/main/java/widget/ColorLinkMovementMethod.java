/*
 * Highlights a link while it is pressed. On ACTION_DOWN it covers the touched ClickableSpan's
 * range with a BackgroundColorSpan of pressedColor, and on ACTION_UP or ACTION_CANCEL it removes
 * that span again. Every event is then passed on to LinkMovementMethod, which still handles the
 * link itself.
 */
package widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that marks the link under the finger with a background colour while it is
 * pressed (instead of the default selection), and clears the mark when the finger leaves.
 */
public class ColorLinkMovementMethod extends LinkMovementMethod {

    public final int pressedColor;
    /**
     * Holds the highlight currently set on the buffer, or null when nothing is highlighted, so the
     * up or cancel event removes exactly the span added on down.
     */
    private BackgroundColorSpan pressedSpan;

    public ColorLinkMovementMethod(int pressedColor) {
        this.pressedColor = pressedColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ClickableSpan link = linkAt(widget, buffer, event);
            if (link != null) {
                pressedSpan = new BackgroundColorSpan(pressedColor);
                // The highlight takes the link's own bounds, e.g. a link over offsets 5 to 12 gets
                // a background over 5 to 12; EXCLUSIVE_EXCLUSIVE keeps it from growing when text
                // is inserted at either edge.
                buffer.setSpan(pressedSpan, buffer.getSpanStart(link), buffer.getSpanEnd(link),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Only up and cancel clear the highlight; move events leave it in place.
            if (pressedSpan != null) {
                buffer.removeSpan(pressedSpan);
                pressedSpan = null;
            }
        }
        // Delegating after the highlight change lets LinkMovementMethod run the link's behaviour
        // and report whether the event was consumed.
        return super.onTouchEvent(widget, buffer, event);
    }

    private static ClickableSpan linkAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Converts view coordinates into layout coordinates by subtracting padding and adding
        // scroll, e.g. x=120 with 20 px left padding and scrollX 0 gives 100.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        // The line is found from y, then the character offset nearest x on that line.
        int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        // When several links cover the offset, the first returned is used; null means the touch is
        // not on a link.
        return links.length == 0 ? null : links[0];
    }
}
