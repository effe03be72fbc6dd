/*
 * Recomputes the cost from the whole field after every edit, so typing and deleting digits both
 * update costView.
 */
package watchers;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 赠送积分对话框：输入的积分乘以赠送比例，得到要花费的积分，显示在 costView 中。
 */
public final class ScoreTextWatcher implements TextWatcher {
	public final int rate;
	public final TextView costView;
	public final int kind;

	public ScoreTextWatcher(int rate, TextView costView, int kind) {
		this.rate = rate;
		this.costView = costView;
		this.kind = kind;
	}

	/** 输入为空或不是数字时按 0 计算。 */
	public static int cost(String input, int rate) {
		int score;
		try {
			// Trimming lets " 5 " parse; with rate 10 that costs 50, while empty or non-numeric
			// text counts as 0.
			score = Integer.parseInt(input.trim());
		} catch (NumberFormatException e) {
			score = 0;
		}
		return score * rate;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The font tag colours only the number, and the view's text is rebuilt from scratch on
		// each change.
		costView.setText(Html.fromHtml("<font color = #F25853>" + cost(s.toString(), rate) + "</font>"));
	}
}
