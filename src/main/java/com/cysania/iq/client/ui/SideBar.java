/*
 * Draws the LETTERS column evenly down the view and maps a touch's y to a letter. When a touch
 * lands on a different letter, it tells the listener, shows that letter in the hint view and
 * redraws with the letter highlighted. Up or cancel clears the highlight and hides the hint. The
 * chosen index is the state shared between touch handling and drawing.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 联系人列表右侧的字母索引条：手指按住或滑过一个字母时，把这个字母交给监听者，
 * 并在 setTextView 给出的提示框中显示它；抬起手指后提示框隐藏。
 */
public class SideBar extends View {
	/** "@" 放在最前（首字母不是英文字母的名字），"#" 放在最后 */
	public static final String[] LETTERS = { "@", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private StringCallback listener;
	private TextView hintView;
	private boolean nightMode;
	/**
	 * -1 means no letter is highlighted; any other value is an index into LETTERS.
	 */
	private int chosen = -1;
	private final Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchingLetterChangedListener(StringCallback listener) {
		this.listener = listener;
	}

	public void setTextView(TextView hintView) {
		this.hintView = hintView;
	}

	public void setNightMode(boolean nightMode) {
		this.nightMode = nightMode;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		if (height == 0) {
			return;
		}
		// Row height is an integer division: height 560 over 28 letters gives 20, so the text size
		// is 14 and baselines fall at 20, 40, ... 560.
		int single = height / LETTERS.length;
		paint.setAntiAlias(true);
		paint.setTextSize(Math.max(single * 0.7f, 1f));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.parseColor("#3399ff") : (nightMode ? Color.GRAY : Color.DKGRAY));
			float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
			canvas.drawText(LETTERS[i], x, single * i + single, paint);
		}
	}

	/** 纵坐标 y 处的字母序号，超出范围时取最近的一端。 */
	public int letterIndexAt(float y) {
		int height = getHeight();
		if (height <= 0) {
			return 0;
		}
		// For example, y 300 in a height of 560 gives 300/560*28 = 15, which is "O". A drag above
		// or below the view clamps to the first or last letter.
		int index = (int) (y / height * LETTERS.length);
		return Math.max(0, Math.min(LETTERS.length - 1, index));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (hintView != null) {
				hintView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		int index = letterIndexAt(event.getY());
		// The listener runs only when the letter changes, so a finger resting on one letter does
		// not repeat the callback.
		if (index != chosen) {
			chosen = index;
			if (listener != null) {
				listener.onResult(LETTERS[index]);
			}
			if (hintView != null) {
				hintView.setText(LETTERS[index]);
				hintView.setVisibility(View.VISIBLE);
			}
			invalidate();
		}
		return true;
	}
}
