/*
 * Routes each tap on the answer screen to a branch picked by mode, reading and writing the
 * activity's public fields directly. Filter choices are staged: pickStar and pickCategory change
 * only mTempStarSet and selectedChoice, and applyFilter copies them into starSet, mStarFilter and
 * category before reloading. For fill-in answers, putLetter moves a candidate's text into a slot
 * and records the candidate as that slot's tag, and takeLetter uses the tag to move the text back.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.HashSet;

import app.config.AppConstants;
import app.net2.HttpUtils2;
import net.ellazo.ApiClient;

/**
 * 答题界面的点击处理，mode 表示被点的控件：
 * 0 底栏讨论 / 2 写答案按钮：先查讨论区能否进入（AnswerQuestionCallback 模式 10 打开讨论页）；
 * 1 等级不足遮罩上的“出题”按钮；3 专辑名：打开专辑题目列表；4 标题：打开筛选面板；
 * 5 筛选面板的确定；6 更多菜单“加入专辑”；7 更多菜单“推荐置顶”（出题人）；8 更多菜单“分享”；
 * 9 更多菜单“纠错”（题目有误或有疑问）；10 筛选面板的子分类；11 难度星级；12 推荐/默认排序；
 * 13 填字题的候选字；14 填字题已填的字（点一下退回）；15 选择题的选项（提交答案）。
 */
public final class AnswerQuestionClickListener implements View.OnClickListener {
    public final AnswerQuestionActivity activity;
    public final int mode;

    public AnswerQuestionClickListener(AnswerQuestionActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        AnswerQuestionActivity a = activity;
        switch (mode) {
            case 0:
            case 2:
                // Both entries share this path, and nothing is fetched while isActivityAliveOrBusy
                // returns true.
                if (a.isActivityAliveOrBusy()) {
                    return;
                }
                a.fetchComments();
                return;
            case 1:
                a.startActivity(new Intent(a, ProvideQuesActivity.class));
                return;
            case 3: {
                Intent intent = new Intent(a, AlbumListActivity.class);
                intent.putExtra("album_id", a.albumId);
                intent.putExtra("user_id", a.albumUserId);
                a.startActivity(intent);
                return;
            }
            case 4:
                a.onClick(a.menuButton);
                return;
            case 5:
                applyFilter(a);
                return;
            case 6: {
                // The popup is closed before the guard, so it goes away even when the guard
                // returns early.
                dismissMore(a);
                if (a.isActivityAliveOrBusy() || a.questionInfo == null) {
                    return;
                }
                Intent intent = new Intent(a, AlbumActivity.class);
                intent.putExtra("q_id", a.questionInfo.getQ_id());
                intent.putExtra("type", "add");
                a.startActivity(intent);
                return;
            }
            case 7:
                dismissMore(a);
                if (a.dialogPending || a.questionInfo == null) {
                    return;
                }
                // dialogPending is set before the request, so repeat taps return at the check
                // above.
                a.dialogPending = true;
                ApiClient.charset = "utf-8";
                // Sends q_id with action=cost; AnswerQuestionCallback modes 14 and 15 are the two
                // outcome handlers.
                ApiClient.requestTwoPairs("/index/usertop", "q_id", a.questionInfo.getQ_id(), "action", "cost",
                        new AnswerQuestionCallback(a, 14), new AnswerQuestionCallback(a, 15));
                return;
            case 8:
                dismissMore(a);
                if (!a.isActivityAliveOrBusy()) {
                    a.showShareDialog();
                }
                return;
            case 9: {
                dismissMore(a);
                if (a.questionInfo == null) {
                    return;
                }
                Intent intent = new Intent(a, WrongQuestionActivity.class);
                intent.putExtra("q_id", a.questionInfo.getQ_id());
                intent.putExtra("flag", "0");
                a.startActivity(intent);
                return;
            }
            case 10:
                pickCategory(a, v);
                return;
            case 11:
                pickStar(a, v);
                return;
            case 12:
                // Tapping radioRecommend gives sortType 1 and order "new", while any other radio
                // gives 0 and "good". Both radios are set so that only one stays checked.
                a.sortType = v == a.radioRecommend ? 1 : 0;
                a.sortOrder = a.sortType == 1 ? "new" : "good";
                a.radioRecommend.setChecked(a.sortType == 1);
                a.radioDefault.setChecked(a.sortType == 0);
                return;
            case 13:
                putLetter(a, (Button) v);
                return;
            case 14:
                takeLetter((Button) v);
                return;
            case 15:
                if (a.isActivityAliveOrBusy() || a.questionInfo == null) {
                    return;
                }
                // The tag holds a character code as an Integer, so a tag of 65 submits "A".
                a.submitComment(String.valueOf((char) ((Integer) v.getTag()).intValue()));
                return;
            default:
                break;
        }
    }

    private static void dismissMore(AnswerQuestionActivity a) {
        if (a.favoritePopup != null && a.favoritePopup.isShowing()) {
            a.favoritePopup.dismiss();
        }
    }

    /**
     * Checks only the tapped radio and stores its position, where 0 is radioRandom. A view that is
     * not in the array unchecks every radio and leaves selectedChoice as it was.
     */
    private static void pickCategory(AnswerQuestionActivity a, View v) {
        RadioButton[] radios = {a.radioRandom, a.radioChoiceA, a.radioChoiceB, a.radioChoiceC, a.radioChoiceD,
                a.radioChoiceE, a.radioChoiceF, a.radioChoiceG, a.radioChoiceH};
        for (int i = 0; i < radios.length; i++) {
            radios[i].setChecked(radios[i] == v);
            if (radios[i] == v) {
                a.selectedChoice = i;
            }
        }
    }

    private static void pickStar(AnswerQuestionActivity a, View v) {
        RadioButton[] radios = {a.radioStarAll, a.radioStar1, a.radioStar2, a.radioStar3, a.radioStar4, a.radioStar5};
        // The staged set starts as a copy of the committed starSet whenever it is empty.
        if (a.mTempStarSet.isEmpty()) {
            a.mTempStarSet.addAll(a.starSet);
        }
        for (int i = 0; i < radios.length; i++) {
            if (radios[i] != v) {
                continue;
            }
            // 0 means all levels. Choosing 0 leaves only 0. Choosing a star drops 0 and toggles
            // that star, and an emptied set falls back to 0. For example, {0} followed by star 3
            // gives {3}, and star 3 again gives {0}.
            if (i == 0) {
                a.mTempStarSet.clear();
                a.mTempStarSet.add(0);
            } else {
                a.mTempStarSet.remove(0);
                if (!a.mTempStarSet.remove(i)) {
                    a.mTempStarSet.add(i);
                }
                if (a.mTempStarSet.isEmpty()) {
                    a.mTempStarSet.add(0);
                }
            }
        }
        for (int i = 0; i < radios.length; i++) {
            radios[i].setChecked(a.mTempStarSet.contains(i));
        }
    }

    /** 按所选子分类、难度和排序重新取题 */
    private static void applyFilter(AnswerQuestionActivity a) {
        // Commits the staged stars and starts a new staging set; an empty staged set leaves
        // starSet unchanged.
        if (!a.mTempStarSet.isEmpty()) {
            a.starSet.clear();
            a.starSet.addAll(a.mTempStarSet);
            a.mTempStarSet = new HashSet<>();
        }
        StringBuilder stars = new StringBuilder();
        // Joins the stars with commas in the set's iteration order, so {1, 3} gives "1,3".
        for (Integer star : a.starSet) {
            stars.append(stars.length() == 0 ? "" : ",").append(star);
        }
        a.mStarFilter = stars.toString();
        if (a.categoryTitle != null && a.categoryIndex != 0) {
            // selectedChoice counts from 1 into choiceOptions, so choice 2 picks choiceOptions[1].
            // Choice 0, missing options or a choice past the end keeps categoryTitle.
            a.category = a.selectedChoice == 0 || a.choiceOptions == null || a.selectedChoice > a.choiceOptions.length
                    ? a.categoryTitle : a.choiceOptions[a.selectedChoice - 1];
        }
        if (a.sharePopup != null && a.sharePopup.isShowing()) {
            a.sharePopup.dismiss();
        }
        // Blanks the stored preference keyed by the new category before the history is cleared and
        // the next question is loaded.
        HttpUtils2.putStringPref(a.category + AppConstants.stateFlag + "48", "");
        if (a.questionHistory != null) {
            a.questionHistory.clear();
        }
        a.loadNextQuestion(a.category, a.defaultQuestionId, a.sortOrder);
    }

    /** 候选字填进第一个空格；填满后提交答案 */
    private static void putLetter(AnswerQuestionActivity a, Button letter) {
        if (TextUtils.isEmpty(letter.getText())) {
            return;
        }
        Button empty = null;
        StringBuilder answer = new StringBuilder();
        // Only the first empty slot is filled, but every slot's text is appended, so answer holds
        // the whole entry.
        for (int i = 0; i < a.answerCount; i++) {
            Button slot = slot(a, i);
            if (empty == null && TextUtils.isEmpty(slot.getText())) {
                empty = slot;
                slot.setText(letter.getText());
                slot.setTag(letter);
                letter.setText("");
            }
            answer.append(slot.getText());
        }
        // Submits only when this tap filled a slot and the text reaches answerCount characters.
        // With answerCount 4 and three slots already filled, the fourth tap submits.
        if (empty != null && answer.length() >= a.answerCount && !a.isActivityAliveOrBusy()) {
            a.submitComment(answer.toString());
        }
    }

    /** 已填的字退回到原来的候选格 */
    private static void takeLetter(Button slot) {
        // A slot without a Button tag was never filled by putLetter and is left unchanged.
        if (slot.getTag() instanceof Button) {
            ((Button) slot.getTag()).setText(slot.getText());
            slot.setTag(null);
            slot.setText("");
        }
    }

    private static Button slot(AnswerQuestionActivity a, int i) {
        // Slots 0 to 5 are children of answerRowOne. From 6 on, they index answerRowSix from zero,
        // so slot 7 is its child 1.
        LinearLayout row = i < 6 ? a.answerRowOne : a.answerRowSix;
        return (Button) row.getChildAt(i < 6 ? i : i - 6);
    }
}
