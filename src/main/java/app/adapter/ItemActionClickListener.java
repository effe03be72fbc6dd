/*
 * Handles taps on album-list and clue rows, choosing the action by flag. Flag 0 closes the
 * adapter's popup and posts a form that removes a question from an album, with a ResponseHandler
 * bound to the row. Any other flag acts only when the tapped TextView's text matches the question
 * string. It then either opens a confirm dialog showing the remaining free asks and the user's
 * score, or, when text is "-1", highlights the row and calls showAnswer directly.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysania.iq.client.activities.ClueActivity;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.lidroid.xutils.http.RequestParams;
import com.viewpagerindicator.R;

import app.client.net.TaggedHolder;
import compat.ColorUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.net.NetworkHelper;
import app.transport.ClientHelper;
import app.ui.ResponseHandler;

/**
 * Flag 0 expects an AlbumListAdapter and a question id in user_info. Any other flag expects a
 * ClueAdapter and the row's ClueViewHolder.
 */
public final class ItemActionClickListener implements View.OnClickListener {
	/** 专辑 id，"-1" 时不弹确认框 */
	public final String text;
	/** 附加数据对象 */
	public final Object user_info;
	/** 数据模型下标 */
	public final int position;
	/** 标识符 */
	public final int flag;
	/** 所属适配器 */
	public final BaseAdapter adapter;

	public ItemActionClickListener(BaseAdapter adapter, String text, Object user_info, int position,
			int flag) {
		this.flag = flag;
		this.adapter = adapter;
		this.text = text;
		this.user_info = user_info;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (flag) {
		case 0:
			/** 关闭弹窗，从专辑中删除题目 */
			AlbumListAdapter adapter = (AlbumListAdapter) this.adapter;
			adapter.popupWindow.dismiss();
			String delqid = (String) user_info;
			String tempFilePath = AppConstants.tempFilePath;
			// The form is sent as UTF-8, with the question id under delqid and the album id from
			// text under al_a_id.
			RequestParams params = new RequestParams("UTF-8");
			params.addBodyParameter("delqid", delqid);
			params.addBodyParameter("al_a_id", text);
			/** 设置请求及回调 */
			NetworkHelper.postForm("https://www.quizapp.example/member/albumlistdel?p=1",
					params, new ResponseHandler(adapter, position, 20),
					new ClientHelper(1));
			break;
		default:
			ClueViewHolder fragment = (ClueViewHolder) user_info;
			// The cast assumes the clicked view is a TextView, and its label decides whether
			// anything happens.
			String name = ((TextView) v).getText().toString();
			ClueAdapter holder = (ClueAdapter) this.adapter;
			ClueActivity context = holder.activity;
			if (name.equals(context.getString(R.string.question))) {
				boolean isvip = com.umeng.analytics.pro.a0_2.x(context);
				int used = context.tipsUsed;
				// Non-VIP users always get 0. VIP users get 5 minus tipsUsed, so 2 used leaves
				// 3. Zero or less shows the limit message.
				int page = 5 - (isvip ? used : 5);
				String league = page <= 0 ? context
						.getString(R.string.limit_out)
						+ "<font color = #ff9d17>"
						+ AppConstants.userEmail
						+ "</font>"
						+ context.getString(R.string.cost_unit_score)
						: context.getString(R.string.user_can)
								+ page
								+ context.getString(R.string.ask_more_quesiton);
				// Records on the adapter whether a free ask remains. Example: 3 left sets free to
				// true, and 0 sets it to false.
				holder.free = page > 0 ? true : false;
				if (!TextUtils.equals("-1", text)) {
					/** 消耗分数 */
					LoginUserInfo userInfo = AppConstants.loginUserInfo;
					String score;
					// Without a logged-in user, the dialog shows "..." in place of the score.
					if (userInfo != null) {
						score = userInfo.getScore();
					} else {
						score = "...";
					}
					DialogHelper.showDefaultConfirmDialog(context, context
							.getString(R.string.question),
							league,
							context.getString(R.string.cost_some_score)
									+ "<font color = #ff9d17>"
									+ score
									+ "</font>"
									+ context
											.getString(R.string.cost_unit_score),
							new TaggedHolder(12, this),
							new ClientHelper(4));
				} else {
					/** 显示选中效果 */
					fragment.background.setBackgroundColor(ColorUtils.getColor(
							context, R.color.bg_tab_selected));
					holder.showAnswer(fragment.background, "1");
				}
			}
			break;
		}
	}
}
