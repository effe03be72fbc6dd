package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.cysania.iq.client.R;
import config.AppConfig;
import app.util3.CommonUtil;

import java.util.List;

/**
 * Click handler for the question discussion screen, with mode selecting the action. The default
 * branch handles the two sort radios in the sort popup.
 */
public final class QuestionDiscussListener implements View.OnClickListener {

	public final int mode;
	public final QuestionDiscussActivity bizField;

	public QuestionDiscussListener(QuestionDiscussActivity bizField, int mode) {
		this.mode = mode;
		this.bizField = bizField;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0: {
				// reload only when the chosen order differs from the current one
				QuestionDiscussActivity bizField2 = bizField;
				if (!bizField2.currentOrder.equals(bizField2.orderKey)) {
					int i = bizField2.orderType;
					// Both the key and the type must differ from the current ones. Otherwise the
					// popup just closes without reloading.
					if (i != bizField2.lastOrderType) {
						bizField2.currentOrder = bizField2.orderKey;
						bizField2.lastOrderType = i;
						// The list is cleared and the adapter notified before loadPage(1), so old
						// rows never show under the new order.
						List list = bizField2.items;
						if (list != null) {
							list.clear();
						}
						BaseAdapter baseAdapter = bizField2.adapter;
						if (baseAdapter != null) {
							baseAdapter.notifyDataSetChanged();
						}
						bizField2.footerText.setVisibility(View.GONE);
						bizField2.footerProgress.setVisibility(View.VISIBLE);
						bizField2.loadPage(1);
						bizField2.sortPopup.dismiss();
						break;
					}
				}
				bizField2.sortPopup.dismiss();
				break;
			}
			case 1: {
				QuestionDiscussActivity bizField3 = bizField;
				Intent intent = new Intent(bizField3, AnswerQuestionActivity.class);
				intent.putExtra("from_search_q_id", bizField3.questionId);
				bizField3.startActivity(intent);
				break;
			}
			case 2: {
				QuestionDiscussActivity bizField4 = bizField;
				Intent intent2 = new Intent(bizField4, TopicContentActivity.class);
				intent2.putExtra("gt_id", "159572");
				bizField4.startActivity(intent2);
				break;
			}
			case 3: {
				QuestionDiscussActivity bizField5 = bizField;
				// Replying is blocked while AppConfig.updateAvailable is set. Otherwise
				// NewWriteComment opens with flag "4" for questionId and empty reply-target
				// fields.
				if (AppConfig.updateAvailable) {
					CommonUtil.showToast("您已经被禁言，无法回复。");
				} else {
					String str = bizField5.questionId;
					String str2 = bizField5.writeText;
					int i2 = NewWriteComment.zero;

					Intent intent3 = new Intent(bizField5, NewWriteComment.class);
					intent3.putExtra("flag", "4");
					intent3.putExtra("gt_id", str);
					intent3.putExtra("layer", "");
					intent3.putExtra("to_userName", "");
					intent3.putExtra("oriCommentContext", "");
					intent3.putExtra("to_userid", "");
					intent3.putExtra("attach", str2);
					bizField5.startActivity(intent3);
				}
				break;
			}
			case 4: {
				QuestionDiscussActivity bizField6 = bizField;
				QuestionDiscussActivity.showSortPopup(bizField6);
				break;
			}
			case 5: {
				QuestionDiscussActivity bizField7 = bizField;
				QuestionDiscussActivity.showSortPopup(bizField7);
				break;
			}
			default: {
				// Both radios are cleared first. An id matching neither leaves them cleared, keeps
				// orderType and orderKey, and skips applySort.
				bizField.timeRadio.setChecked(false);
				QuestionDiscussActivity bizField8 = bizField;
				bizField8.voteRadio.setChecked(false);
				int id = v.getId();
				if (id == R.id.rb_hot) {
					bizField8.orderType = 1;
					bizField8.timeRadio.setChecked(true);
					bizField8.orderKey = "vote";
					QuestionDiscussActivity.sort(bizField8);
					break;
				} else {
					if (id != R.id.rb_new) {
						break;
					} else {
						bizField8.orderType = 2;
						bizField8.voteRadio.setChecked(true);
						bizField8.orderKey = "ctime";
						QuestionDiscussActivity.sort(bizField8);
					}
				}
				break;
			}
		}
	}
}
