/*
 * Click handling for QuestionDiscussActivity: the mode picks between choosing a sort order,
 * applying it, answering, writing a comment and opening a fixed topic. Radio taps in the default
 * mode only record orderType and orderKey and call sort. Mode 0 applies the choice, clearing the
 * list and loading page 1 only when it changed.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.cysania.iq.client.R;
import config.AppConfig;
import app.util3.CommonUtil;

import java.util.List;

public final class QuestionDiscussListener implements View.OnClickListener {

	public final int mode;
	public final QuestionDiscussActivity activity;

	public QuestionDiscussListener(QuestionDiscussActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0: {
				// reload only when the chosen order differs from the current one
				if (!activity.currentOrder.equals(activity.orderKey)) {
					int orderType = activity.orderType;
					// Both the key and the type must differ. For example, current "vote" with
					// chosen "ctime" and type 2 against last 1 reloads; otherwise the popup just
					// closes.
					if (orderType != activity.lastOrderType) {
						activity.currentOrder = activity.orderKey;
						activity.lastOrderType = orderType;
						List list = activity.items;
						if (list != null) {
							// The list is emptied and the adapter notified before page 1 loads, so
							// old rows never mix with the new order.
							list.clear();
						}
						BaseAdapter baseAdapter = activity.adapter;
						if (baseAdapter != null) {
							baseAdapter.notifyDataSetChanged();
						}
						activity.footerText.setVisibility(View.GONE);
						activity.footerProgress.setVisibility(View.VISIBLE);
						activity.loadPage(1);
						activity.sortPopup.dismiss();
						break;
					}
				}
				activity.sortPopup.dismiss();
				break;
			}
			case 1: {
				Intent intent = new Intent(activity, AnswerQuestionActivity.class);
				intent.putExtra("from_search_q_id", activity.questionId);
				activity.startActivity(intent);
				break;
			}
			case 2: {
				Intent intent = new Intent(activity, TopicContentActivity.class);
				intent.putExtra("gt_id", "159572");
				activity.startActivity(intent);
				break;
			}
			case 3: {
				// While updateAvailable is set, the reply screen is not opened and a toast is
				// shown instead.
				if (AppConfig.updateAvailable) {
					CommonUtil.showToast("您已经被禁言，无法回复。");
				} else {
					Intent intent = new Intent(activity, NewWriteComment.class);
					intent.putExtra("flag", "4");
					intent.putExtra("gt_id", activity.questionId);
					intent.putExtra("layer", "");
					intent.putExtra("to_userName", "");
					intent.putExtra("oriCommentContext", "");
					intent.putExtra("to_userid", "");
					intent.putExtra("attach", activity.writeText);
					activity.startActivity(intent);
				}
				break;
			}
			case 4: {
				QuestionDiscussActivity.showSortPopup(activity);
				break;
			}
			case 5: {
				QuestionDiscussActivity.showSortPopup(activity);
				break;
			}
			default: {
				// Both radios are cleared first. rb_hot maps to type 1 and key "vote", rb_new to
				// type 2 and "ctime", and any other id leaves both unchecked without calling sort.
				activity.hotRadio.setChecked(false);
				activity.newRadio.setChecked(false);
				int id = v.getId();
				if (id == R.id.rb_hot) {
					activity.orderType = 1;
					activity.hotRadio.setChecked(true);
					activity.orderKey = "vote";
					QuestionDiscussActivity.sort(activity);
					break;
				} else {
					if (id != R.id.rb_new) {
						break;
					} else {
						activity.orderType = 2;
						activity.newRadio.setChecked(true);
						activity.orderKey = "ctime";
						QuestionDiscussActivity.sort(activity);
					}
				}
				break;
			}
		}
	}
}
