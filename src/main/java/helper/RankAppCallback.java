package helper;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import callback.CallbackHooks;
import callback.StringResultListener;

/**
 * Reply of the app-score request ("rate this app" prompt, asked once, three minutes after the
 * first start). The prompt is wanted only for a user with more than two check-in days, when it was
 * not asked before and the tip view is not showing; then the listener's onAction runs.
 */
public final class RankAppCallback implements StringResultListener {

	public final boolean isRankApp;
	public final TextView tipView;
	public final CallbackHooks listener;

	public RankAppCallback(boolean isRankApp, TextView tipView, CallbackHooks listener) {
		this.isRankApp = isRankApp;
		this.tipView = tipView;
		this.listener = listener;
	}

	@Override
	public void result(String response) {
		JSONObject json;
		try {
			json = JSON.parseObject(response);
		} catch (Exception e) {
			return;
		}
		String signDays = json == null ? null : json.getString("ua_sign_in_days");
		if (signDays == null) {
			return;
		}
		if (Integer.parseInt(signDays) > 2 && !isRankApp && tipView.getVisibility() != View.VISIBLE && listener != null) {
			listener.onAction();
		}
	}
}
