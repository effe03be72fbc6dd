/*
 * Handles the clicks of CheckQuesActivity, choosing behavior by a type fixed at construction and
 * writing straight into the activity's fields and button rows. The radio branch leaves one of
 * twelve choice buttons checked and records its label and index. The option branches move a
 * button's text into the first empty slot of a grid of rows, six buttons per row, and clear the
 * source button, so the text moves rather than copies. Picking a tagged choice, or filling the
 * last blank, ends in showAnswer on the activity.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

/**
 * CheckQuesActivity 的 OnClickListener.
 *  0, 1 → CheckQuesActivity.showChoiceDialog()
 *  2 → 单选题型
 *  3 → 选择选项并显示答案
 *  4 → 把选项填入空格
 *  其他 → 把选项填入答案格
 */
public final class ClickHandler2 implements View.OnClickListener {

    public final int type;

    public ClickHandler2(CheckQuesActivity holder, int type) {
        this.type = type;
        activity = holder;
    }

    public final CheckQuesActivity activity;

    @Override
    public void onClick(View v) {
        switch (type) {
            // Types 0 and 1 both open the same choice dialog.
            case 0: {
                CheckQuesActivity.showChoiceDialog(activity);
            }
            break;
            case 1: {
                CheckQuesActivity.showChoiceDialog(activity);
            }
            break;
            case 2: {
                // Clearing all twelve buttons and then checking the tapped one leaves only that
                // button checked.
                CheckQuesActivity a = activity;
                a.raBtnChoiceA.setChecked(false);
                a.raBtnChoiceB.setChecked(false);
                a.raBtnChoiceC.setChecked(false);
                a.raBtnChoiceD.setChecked(false);
                a.raBtnChoiceE.setChecked(false);
                a.raBtnChoiceF.setChecked(false);
                a.raBtnChoiceG.setChecked(false);
                a.raBtnChoiceH.setChecked(false);
                a.raBtnChoiceI.setChecked(false);
                a.raBtnChoiceJ.setChecked(false);
                a.raBtnChoiceK.setChecked(false);
                a.raBtnChoiceL.setChecked(false);
                RadioButton radioButton = (RadioButton) v;
                radioButton.setChecked(true);
                a.inspectType = radioButton.getText().toString();
                // The chain reads the index from whichever field is now checked; for a tap on
                // raBtnChoiceC, A and B are false, so selectedIndex becomes 2. If the tapped view
                // is none of the twelve fields, nothing matches and selectedIndex keeps its old
                // value.
                if (a.raBtnChoiceA.isChecked()) {
                    a.selectedIndex = 0;
                } else if (a.raBtnChoiceB.isChecked()) {
                    a.selectedIndex = 1;
                } else if (a.raBtnChoiceC.isChecked()) {
                    a.selectedIndex = 2;
                } else if (a.raBtnChoiceD.isChecked()) {
                    a.selectedIndex = 3;
                } else if (a.raBtnChoiceE.isChecked()) {
                    a.selectedIndex = 4;
                } else if (a.raBtnChoiceF.isChecked()) {
                    a.selectedIndex = 5;
                } else if (a.raBtnChoiceG.isChecked()) {
                    a.selectedIndex = 6;
                } else if (a.raBtnChoiceH.isChecked()) {
                    a.selectedIndex = 7;
                } else if (a.raBtnChoiceI.isChecked()) {
                    a.selectedIndex = 8;
                } else if (a.raBtnChoiceJ.isChecked()) {
                    a.selectedIndex = 9;
                } else if (a.raBtnChoiceK.isChecked()) {
                    a.selectedIndex = 10;
                } else if (a.raBtnChoiceL.isChecked()) {
                    a.selectedIndex = 11;
                }
            }
            break;
            case 3: {
                // The view's tag must hold a Character; any other tag makes this cast throw.
                char selected = (char) v.getTag();
                activity.selectedChar = selected;
                CheckQuesActivity a = activity;
                a.showAnswer(a.showAnswerButton);
            }
            break;
            case 4: {
                // An empty label means this option was already moved into a blank, so the tap does
                // nothing.
                Button btnRight = (Button) v;
                String option = btnRight.getText().toString();
                if (!"".equals(option)) {
                    // Blank i lives in blankRow1 for i below 6 and in blankRow2 at i - 6; with
                    // blankCount 8, blank 7 is child 1 of blankRow2.
                    for (int i = 0; i < activity.blankCount; i++) {
                        Button btn;
                        if (i < 6) {
                            btn = (Button) activity.blankRow1.getChildAt(i);
                        } else {
                            btn = (Button) activity.blankRow2.getChildAt(i - 6);
                        }
                        CharSequence btnText = btn.getText();
                        if ("".equals(btnText)) {
                            btn.setText(option);
                            btnRight.setText("");
                            // Blanks fill left to right, so filling index blankCount - 1 means
                            // every blank is full, and only then is the answer shown.
                            if (i == activity.blankCount - 1) {
                                StringBuilder buffer = new StringBuilder();
                                for (int j = 0; j < activity.blankCount; j++) {
                                    if (j < 6) {
                                        buffer.append(((Button) activity.blankRow1.getChildAt(j)).getText().toString().trim());
                                    } else {
                                        buffer.append(((Button) activity.blankRow2.getChildAt(j - 6)).getText().toString().trim());
                                    }
                                }
                                CheckQuesActivity a = activity;
                                a.showAnswer(a.showAnswerButton);
                            }
                            // Stops at the first empty blank so one tap fills exactly one slot.
                            break;
                        }
                    }
                }
            }
            break;
            default: {
                Button btnAnswer = (Button) v;
                // The label is trimmed, so a label of only spaces counts as empty and is ignored.
                String answer = btnAnswer.getText().toString().trim();
                if (!"".equals(answer)) {
                    // Slot count comes from selectAnswers.size(); slot i sits in answerRow1 to
                    // answerRow4 at i, i - 6, i - 12 or i - 18, so slot 13 is child 1 of
                    // answerRow3. When every slot is already filled, the tap changes nothing.
                    for (int i = 0; i < activity.selectAnswers.size(); i++) {
                        Button btn;
                        if (i < 6) {
                            btn = (Button) activity.answerRow1.getChildAt(i);
                        } else if (i < 12) {
                            btn = (Button) activity.answerRow2.getChildAt(i - 6);
                        } else if (i < 18) {
                            btn = (Button) activity.answerRow3.getChildAt(i - 12);
                        } else {
                            btn = (Button) activity.answerRow4.getChildAt(i - 18);
                        }
                        String select = btn.getText().toString().trim();
                        if ("".equals(select)) {
                            btn.setText(answer);
                            btnAnswer.setText("");
                            break;
                        }
                    }
                }
            }
            break;
        }

    }

}
