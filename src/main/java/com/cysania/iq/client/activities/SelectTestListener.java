package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.Quiz;

import app.util3.NetworkUtil;
import app.util3.CommonUtil;

/**
 * Click handler for the test selection screen. Mode 0 starts a quiz, mode 1 switches category
 * tabs, and any other mode switches the sort.
 */
public final class SelectTestListener implements View.OnClickListener {

	public final int mode;
	public final SelectTestActivity bizField;

	public SelectTestListener(SelectTestActivity bizField, int mode) {
		this.mode = mode;
		this.bizField = bizField;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0: {
				// Starting a quiz needs network and a selected quiz. Without network a toast is
				// shown, and without a quiz nothing happens.
				boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable();
				SelectTestActivity bizField2 = bizField;
				if (!isNetworkAvailable) {
					CommonUtil.showToast(bizField2.getString(R.string.str_1408));
				} else {
					Quiz quiz = bizField2.currentQuiz;
					if (quiz != null) {
						String q_id = quiz.getQ_id();
						String q_title = bizField2.currentQuiz.getQ_title();
						String show_answer = bizField2.currentQuiz.getShow_answer();
						String q_pic = bizField2.currentQuiz.getQ_pic();
						Intent intent = new Intent(bizField2, AnswerQuizActivity.class);
						intent.putExtra("q_id", q_id);
						intent.putExtra("title", q_title);
						intent.putExtra("main_tag", bizField2.title);
						intent.putExtra("show_answer", show_answer);
						intent.putExtra("q_pic", q_pic);
						bizField2.startActivity(intent);
					}
				}
				break;
			}
			case 1: {
				// category tabs: the tab's label selects the tag filter
				SelectTestActivity bizField3 = bizField;
				bizField3.optionSixRadio.setChecked(false);
				bizField3.optionFiveRadio.setChecked(false);
				bizField3.optionFourRadio.setChecked(false);
				bizField3.optionThreeRadio.setChecked(false);
				bizField3.optionTwoRadio.setChecked(false);
				bizField3.optionOneRadio.setChecked(false);
				switch (v.getId()) {
					// tagFilter takes the activity's tag, but "biaozhun" is turned into "", so
					// that tag runs unfiltered.
					case R.id.textView0: {
						SelectTestActivity bizField4 = bizField3;
						bizField4.optionOneRadio.setChecked(true);
						bizField3.selectedOption = 0;
						bizField3.tagFilter = bizField3.tag;
						bizField4 = bizField3;
						if ("biaozhun".equals(bizField4.tagFilter)) {
							bizField3.tagFilter = "";
						}
						break;
					}
					// The tab label is compared with string resources. A label matching none
					// leaves tagFilter at its previous value.
					case R.id.textView1: {
						bizField3.optionTwoRadio.setChecked(true);
						SelectTestActivity bizField5 = bizField3;
						bizField3.selectedOption = 1;
						String trim = bizField5.optionTwoRadio.getText().toString();
						if (bizField3.getString(R.string.str_2194).equals(trim)) {
							bizField3.tagFilter = "biaozhun";
							break;
						} else {
							if (bizField3.getString(R.string.str_2196).equals(trim)) {
								bizField3.tagFilter = "biaozhunxinli";
								break;
							} else {
								if (bizField3.getString(R.string.str_2193).equals(trim)) {
									bizField3.tagFilter = "liangxing";
									break;
								} else {
									if (bizField3.getString(R.string.str_2197).equals(trim)) {
										bizField3.tagFilter = "biaozhunzhiye";
										break;
									}
								}
							}
						}
						break;
					}
					case R.id.textView2: {
						SelectTestActivity bizField6 = bizField3;
						bizField6.optionThreeRadio.setChecked(true);
						bizField3.selectedOption = 2;
						String trim = bizField6.optionThreeRadio.getText().toString();
						if (bizField3.getString(R.string.str_2198).equals(trim)) {
							bizField3.tagFilter = "mensa";
							break;
						} else {
							if (bizField3.getString(R.string.str_2199).equals(trim)) {
								bizField3.tagFilter = "quweixinli";
								break;
							} else {
								if (bizField3.getString(R.string.str_2200).equals(trim)) {
									bizField3.tagFilter = "yuanfen";
									break;
								} else {
									if (bizField3.getString(R.string.str_2201).equals(trim)) {
										bizField3.tagFilter = "zhiyexingqu";
										break;
									}
								}
							}
						}
						break;
					}
					case R.id.textView3: {
						SelectTestActivity bizField7 = bizField3;
						bizField7.optionFourRadio.setChecked(true);
						bizField3.selectedOption = 3;
						String trim = bizField7.optionFourRadio.getText().toString();
						if (bizField3.getString(R.string.str_2202).equals(trim)) {
							bizField3.tagFilter = "xinlijiankang";
							break;
						} else {
							if (bizField3.getString(R.string.str_2203).equals(trim)) {
								bizField3.tagFilter = "zhiyenengli";
								break;
							}
						}
						break;
					}
					// The fifth and sixth tabs only update selectedOption and keep the previous
					// tagFilter.
					case R.id.textView4: {
						SelectTestActivity bizField8 = bizField3;
						bizField8.optionFiveRadio.setChecked(true);
						bizField3.selectedOption = 4;
						break;
					}
					case R.id.textView5: {
						bizField3.optionSixRadio.setChecked(true);
						bizField3.selectedOption = 5;
						break;
					}
					// An unknown id leaves all six radios unchecked.
					default: {
						break;
					}
				}
				break;
			}
			// Sort ids map rb_hot to "hot"/1, rb_random to "new"/0 and rb_recommend to ""/2.
			// Any other id leaves all three radios unchecked and order unchanged.
			default: {
				SelectTestActivity bizField9 = bizField;
				bizField9.newestSortRadio.setChecked(false);
				bizField9.hotSortRadio.setChecked(false);
				bizField9.recommendSortRadio.setChecked(false);
				int id = v.getId();
				if (id == R.id.rb_hot) {
					bizField9.hotSortRadio.setChecked(true);
					bizField9.order = "hot";
					bizField9.defaultSort = 1;
				} else {
					if (id == R.id.rb_random) {
						bizField9.newestSortRadio.setChecked(true);
						bizField9.order = "new";
						bizField9.defaultSort = 0;
					} else {
						if (id != R.id.rb_recommend) {
							break;
						} else {
							bizField9.recommendSortRadio.setChecked(true);
							bizField9.order = "";
							bizField9.defaultSort = 2;
						}
					}
				}
				break;
			}
		}
	}
}
