package app.widget;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 链接点击方式：按下链接时给链接文字加上按压底色，抬起或移出时去掉，点击仍交给 LinkMovementMethod。
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {

	private final int pressedColor;
	private BackgroundColorSpan pressedSpan;

	public LinkTouchMovementMethod(int pressedColor) {
		this.pressedColor = pressedColor;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			ClickableSpan span = findSpan(widget, buffer, event);
			if (span != null) {
				pressedSpan = new BackgroundColorSpan(pressedColor);
				buffer.setSpan(pressedSpan, buffer.getSpanStart(span), buffer.getSpanEnd(span),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			clearPressed(buffer);
		}
		boolean handled = super.onTouchEvent(widget, buffer, event);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			Selection.removeSelection(buffer);
		}
		return handled;
	}

	private void clearPressed(Spannable buffer) {
		if (pressedSpan != null) {
			buffer.removeSpan(pressedSpan);
			pressedSpan = null;
		}
	}

	private static ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
		int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
		int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
		if (widget.getLayout() == null) {
			return null;
		}
		int line = widget.getLayout().getLineForVertical(y);
		int off = widget.getLayout().getOffsetForHorizontal(line, x);
		ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
		return spans.length > 0 ? spans[0] : null;
	}
}
