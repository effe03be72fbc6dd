/*
 * Each instance is bound by mode to one control. The radio modes build an array of their group's
 * buttons and let check() tick only the clicked button. The button's index is then turned into an
 * activity field: a 1-based difficulty, a category with its text, or a type code. Category,
 * subcategory and type changes then call back into the activity (setChoiceItems, updateScore).
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.RadioButton;

import com.viewpagerindicator.R;

import toast.ToastUtil;

/**
 * 出题页的点击，mode 区分：
 * 0 点“原创”文字切换勾选；1 标题栏左键：草稿已在各编辑页存下，提示后返回；
 * 2 难度；3 大类（换大类时重排小类）；4 小类；5 题型。2 到 5 的单选钮分在几行里，互斥由这里处理。
 */
public final class ProvideQuesOptionListener implements View.OnClickListener {

    public final ProvideQuesActivity activity;
    public final int mode;

    public ProvideQuesOptionListener(ProvideQuesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        ProvideQuesActivity a = activity;
        switch (mode) {
            case 0:
                // The label click toggles the separate checkbox.
                a.yuanchuangCheck.toggle();
                break;
            case 1:
                // Nothing is saved here; the toast only reports it.
                ToastUtil.show(a.getString(R.string.toast_saved));
                a.finish();
                break;
            case 2: {
                RadioButton[] ages = {a.ageRadio1, a.ageRadio2, a.ageRadio3, a.ageRadio4, a.ageRadio5};
                int index = check(ages, v);
                // An index of -1 means v was not in the group. check() has then unchecked every
                // button, and the fields are left unchanged.
                if (index >= 0) {
                    // Difficulty is 1-based: clicking ageRadio3 gives index 2, stored as "3".
                    a.difficulty = String.valueOf(index + 1);
                }
                break;
            }
            case 3: {
                RadioButton[] scores = {a.scoreRadio0, a.scoreRadio1, a.scoreRadio2, a.scoreRadio3,
                        a.scoreRadio4, a.scoreRadio5, a.scoreRadio6, a.scoreRadio7, a.scoreRadio8,
                        a.scoreRadio9, a.scoreRadio10};
                int index = check(scores, v);
                if (index >= 0) {
                    a.scoreIndex = index;
                    a.mainTag = scores[index].getText().toString().trim();
                    // A new category resets the subcategory index to -1, shows the subcategory row
                    // and refills it for this category index.
                    a.choiceIndex = -1;
                    a.choiceRow.setVisibility(View.VISIBLE);
                    a.setChoiceItems(index);
                }
                break;
            }
            case 4: {
                RadioButton[] choices = {a.choiceRadio0, a.choiceRadio1, a.choiceRadio2, a.choiceRadio3,
                        a.choiceRadio4, a.choiceRadio5, a.choiceRadio6};
                int index = check(choices, v);
                if (index >= 0) {
                    a.choiceIndex = index;
                    a.subTag = choices[index].getText().toString().trim();
                    // The score is recalculated after each subcategory or type pick.
                    a.updateScore();
                }
                break;
            }
            default: {
                // The buttons are listed in the same order as codes, so each index maps to its
                // button's own digit. Example: typeRadio5 gives index 2, so the code is "5". The
                // default case covers mode 5 and any other value.
                RadioButton[] types = {a.typeRadio0, a.typeRadio4, a.typeRadio5, a.typeRadio2, a.typeRadio1};
                String[] codes = {"0", "4", "5", "2", "1"};
                int index = check(types, v);
                if (index >= 0) {
                    a.questionType = codes[index];
                    a.updateScore();
                }
                break;
            }
        }
    }

    /** 只勾上被点的那个，返回它的序号；不在组里时为 -1 */
    public static int check(RadioButton[] group, View clicked) {
        int index = -1;
        // Every button is visited, so a click outside the group unchecks them all. If one view
        // appeared twice, the later index would win.
        for (int i = 0; i < group.length; i++) {
            boolean hit = group[i] == clicked;
            group[i].setChecked(hit);
            if (hit) {
                index = i;
            }
        }
        return index;
    }
}
