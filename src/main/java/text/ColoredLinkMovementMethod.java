package text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement method that shows a pressed link on a coloured background while the finger is
 * on it; the link is clicked when the finger is lifted on it.
 */
public final class ColoredLinkMovementMethod extends LinkMovementMethod {

    public final int pressedColor;
    private BackgroundColorSpan pressedSpan;

    public ColoredLinkMovementMethod(int pressedColor) {
        this.pressedColor = pressedColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ClickableSpan link = findLink(widget, buffer, event);
            if (link != null) {
                pressedSpan = new BackgroundColorSpan(pressedColor);
                buffer.setSpan(pressedSpan, buffer.getSpanStart(link), buffer.getSpanEnd(link),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(link), buffer.getSpanEnd(link));
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (pressedSpan != null) {
                buffer.removeSpan(pressedSpan);
                pressedSpan = null;
            }
            Selection.removeSelection(buffer);
            if (action == MotionEvent.ACTION_UP) {
                ClickableSpan link = findLink(widget, buffer, event);
                if (link != null) {
                    link.onClick(widget);
                }
            }
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private static ClickableSpan findLink(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        return links.length > 0 ? links[0] : null;
    }
}
