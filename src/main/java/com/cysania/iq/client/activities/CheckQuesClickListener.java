/*
 * Handles taps on the question review screen. The choice taps record their result in the
 * activity's selectedIndex or selectedChar. The fill-in taps pair a blank with a pool button
 * through visibility and tag: a pool button whose letter fills a blank is made INVISIBLE and
 * tagged with that letter, and the default case finds it by the tag to show it again. A letter is
 * never copied without its pool button being hidden, so each letter is in only one place at a
 * time.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 审题页的点击，mode 区分：0 关闭；1 点标题回到顶部；2 选项对话框里的单选（记下序号）；
 * 3 选择题的选项（记下所选字母）；4 填空题的备选字，填进第一个空格；5 点已填的空格把字退回。
 */
public final class CheckQuesClickListener implements View.OnClickListener {

    public final CheckQuesActivity activity;
    public final int mode;

    public CheckQuesClickListener(CheckQuesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        CheckQuesActivity a = activity;
        switch (mode) {
            case 0:
                a.finish();
                break;
            case 1:
                a.scrollView.scrollTo(0, 0);
                break;
            case 2: {
                // An index in this array is the stored selectedIndex; for example, tapping
                // raBtnChoiceC stores 2. Null entries are skipped when unchecking, but they still
                // take up their index.
                RadioButton[] radios = {a.raBtnChoiceA, a.raBtnChoiceB, a.raBtnChoiceC, a.raBtnChoiceD,
                        a.raBtnChoiceE, a.raBtnChoiceF, a.raBtnChoiceG, a.raBtnChoiceH, a.raBtnChoiceI,
                        a.raBtnChoiceJ, a.raBtnChoiceK, a.raBtnChoiceL};
                for (int i = 0; i < radios.length; i++) {
                    boolean hit = radios[i] == v;
                    if (radios[i] != null) {
                        radios[i].setChecked(hit);
                    }
                    if (hit) {
                        // If v is none of these radios, every radio is unchecked and selectedIndex
                        // keeps its old value.
                        a.selectedIndex = i;
                    }
                }
                break;
            }
            case 3: {
                // The tag must be a Character set when the choice views were built. Every other
                // child of choiceContainer is deselected.
                a.selectedChar = (Character) v.getTag();
                for (int i = 0; i < a.choiceContainer.getChildCount(); i++) {
                    View child = a.choiceContainer.getChildAt(i);
                    child.setSelected(child == v);
                }
                break;
            }
            case 4: {
                String letter = ((Button) v).getText().toString();
                if (TextUtils.isEmpty(letter.trim())) {
                    break;
                }
                // blankRow1 is tried before blankRow2. The pool button is hidden only when a blank
                // took the letter, so with every blank full the tap changes nothing.
                if (fillFirstBlank(a.blankRow1, letter) || fillFirstBlank(a.blankRow2, letter)) {
                    v.setVisibility(View.INVISIBLE);
                    v.setTag(letter);
                }
                break;
            }
            default: {
                Button blank = (Button) v;
                String letter = blank.getText().toString();
                // Unlike mode 4, this text is not trimmed, so a blank holding only spaces is still
                // treated as filled.
                if (TextUtils.isEmpty(letter)) {
                    break;
                }
                blank.setText("");
                LinearLayout[] rows = {a.answerRow1, a.answerRow2, a.answerRow3, a.answerRow4};
                for (LinearLayout row : rows) {
                    for (int i = 0; i < row.getChildCount(); i++) {
                        View candidate = row.getChildAt(i);
                        // The scan runs from answerRow1 to answerRow4 and restores the first
                        // hidden button tagged with this letter. With a repeated letter, any one
                        // of the matching hidden buttons comes back.
                        if (candidate.getVisibility() == View.INVISIBLE && letter.equals(candidate.getTag())) {
                            candidate.setVisibility(View.VISIBLE);
                            candidate.setTag(null);
                            return;
                        }
                    }
                }
                break;
            }
        }
    }

    /** 把字填进这一行第一个空着的格子；填上了返回 true */
    public static boolean fillFirstBlank(LinearLayout row, String letter) {
        for (int i = 0; i < row.getChildCount(); i++) {
            Button blank = (Button) row.getChildAt(i);
            // Only truly empty text counts as free; a blank holding a space is skipped.
            if (TextUtils.isEmpty(blank.getText())) {
                blank.setText(letter);
                return true;
            }
        }
        return false;
    }
}
