/*
 * Click handling for SelectTestActivity: mode 0 starts the currently selected quiz, mode 1
 * switches category tabs and the default mode switches the sort order. Tab and sort taps only
 * update activity fields (selectedOption, tagFilter, order, defaultSort) and the radio checks.
 * Nothing here reloads the list.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.Quiz;

import app.util3.NetworkUtil;
import app.util3.CommonUtil;

public final class SelectTestListener implements View.OnClickListener {

	public final int mode;
	public final SelectTestActivity activity;

	public SelectTestListener(SelectTestActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0: {
				boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable();
				// When offline, only a toast is shown and no quiz is started.
				if (!isNetworkAvailable) {
					CommonUtil.showToast(activity.getString(R.string.str_1408));
				} else {
					Quiz quiz = activity.currentQuiz;
					// With no currentQuiz the tap does nothing. The extras carry the quiz's fields
					// plus the activity's title as main_tag.
					if (quiz != null) {
						String q_id = quiz.getQ_id();
						String q_title = activity.currentQuiz.getQ_title();
						String show_answer = activity.currentQuiz.getShow_answer();
						String q_pic = activity.currentQuiz.getQ_pic();
						Intent intent = new Intent(activity, AnswerQuizActivity.class);
						intent.putExtra("q_id", q_id);
						intent.putExtra("title", q_title);
						intent.putExtra("main_tag", activity.title);
						intent.putExtra("show_answer", show_answer);
						intent.putExtra("q_pic", q_pic);
						activity.startActivity(intent);
					}
				}
				break;
			}
			case 1: {
				// category tabs: the tab's label selects the tag filter
				activity.optionSixRadio.setChecked(false);
				activity.optionFiveRadio.setChecked(false);
				activity.optionFourRadio.setChecked(false);
				activity.optionThreeRadio.setChecked(false);
				activity.optionTwoRadio.setChecked(false);
				activity.optionOneRadio.setChecked(false);
				switch (v.getId()) {
					case R.id.textView0: {
						activity.optionOneRadio.setChecked(true);
						activity.selectedOption = 0;
						// Tab 0 uses the activity's own tag, except that "biaozhun" becomes ""
						// here, while tab 1 can set "biaozhun" explicitly.
						activity.tagFilter = activity.tag;
						if ("biaozhun".equals(activity.tagFilter)) {
							activity.tagFilter = "";
						}
						break;
					}
					case R.id.textView1: {
						activity.optionTwoRadio.setChecked(true);
						activity.selectedOption = 1;
						// The displayed label is compared with string resources, so the filter
						// follows the tab's text. If no resource matches, tagFilter keeps its
						// previous value.
						String trim = activity.optionTwoRadio.getText().toString();
						if (activity.getString(R.string.str_2194).equals(trim)) {
							activity.tagFilter = "biaozhun";
							break;
						} else {
							if (activity.getString(R.string.str_2196).equals(trim)) {
								activity.tagFilter = "biaozhunxinli";
								break;
							} else {
								if (activity.getString(R.string.str_2193).equals(trim)) {
									activity.tagFilter = "liangxing";
									break;
								} else {
									if (activity.getString(R.string.str_2197).equals(trim)) {
										activity.tagFilter = "biaozhunzhiye";
										break;
									}
								}
							}
						}
						break;
					}
					case R.id.textView2: {
						activity.optionThreeRadio.setChecked(true);
						activity.selectedOption = 2;
						// Same label matching as tab 1, with four candidate resources.
						String trim = activity.optionThreeRadio.getText().toString();
						if (activity.getString(R.string.str_2198).equals(trim)) {
							activity.tagFilter = "mensa";
							break;
						} else {
							if (activity.getString(R.string.str_2199).equals(trim)) {
								activity.tagFilter = "quweixinli";
								break;
							} else {
								if (activity.getString(R.string.str_2200).equals(trim)) {
									activity.tagFilter = "yuanfen";
									break;
								} else {
									if (activity.getString(R.string.str_2201).equals(trim)) {
										activity.tagFilter = "zhiyexingqu";
										break;
									}
								}
							}
						}
						break;
					}
					case R.id.textView3: {
						activity.optionFourRadio.setChecked(true);
						activity.selectedOption = 3;
						// Only two labels map here; any other text leaves tagFilter unchanged.
						String trim = activity.optionFourRadio.getText().toString();
						if (activity.getString(R.string.str_2202).equals(trim)) {
							activity.tagFilter = "xinlijiankang";
							break;
						} else {
							if (activity.getString(R.string.str_2203).equals(trim)) {
								activity.tagFilter = "zhiyenengli";
								break;
							}
						}
						break;
					}
					case R.id.textView4: {
						activity.optionFiveRadio.setChecked(true);
						// Tabs 4 and 5 change only the selection index and leave tagFilter as it
						// was.
						activity.selectedOption = 4;
						break;
					}
					case R.id.textView5: {
						activity.optionSixRadio.setChecked(true);
						activity.selectedOption = 5;
						break;
					}
					default: {
						break;
					}
				}
				break;
			}
			// Sort ids map rb_hot to "hot"/1, rb_random to "new"/0 and rb_recommend to ""/2.
			// Any other id leaves all three radios unchecked and order unchanged.
			default: {
				activity.newestSortRadio.setChecked(false);
				activity.hotSortRadio.setChecked(false);
				activity.recommendSortRadio.setChecked(false);
				int id = v.getId();
				if (id == R.id.rb_hot) {
					activity.hotSortRadio.setChecked(true);
					activity.order = "hot";
					activity.defaultSort = 1;
				} else {
					if (id == R.id.rb_random) {
						activity.newestSortRadio.setChecked(true);
						activity.order = "new";
						activity.defaultSort = 0;
					} else {
						if (id != R.id.rb_recommend) {
							break;
						} else {
							activity.recommendSortRadio.setChecked(true);
							activity.order = "";
							activity.defaultSort = 2;
						}
					}
				}
				break;
			}
		}
	}
}
