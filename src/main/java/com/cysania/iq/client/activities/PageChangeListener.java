/*
 * Routes ViewPager callbacks to one of several activities, chosen by the pageKind passed at
 * construction. Each callback switches on pageKind and casts the stored Activity to the class that
 * kind expects, so a mismatched pair fails with ClassCastException. onPageScrolled slides a tab
 * indicator by setting its left margin from the scroll position. onPageSelected updates labels,
 * loads page data, or recolors toolbar buttons and indicator dots, while onPageScrollStateChanged
 * only adjusts CollectionActivity's selectedTab. The listener keeps no state of its own; it reads
 * and writes public fields of the activity such as screenWidth, selectedTab, pageCounts and
 * indicator views.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.base.BasePager;
import com.cysania.iq.client.R;
import toast.ToastUtil;
import app.net2.HttpUtils2;
import page.PageFactory;
import compat.ColorUtils;

/**
 * Page change listener shared by several activities; {@code pageKind} selects the activity it serves.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Each constant is a pageKind value that the three callbacks compare against. The cast in each
     * case fixes which activity class a kind requires, for example 1 for CollectionActivity and 13
     * for TopRankActivity.
     */
    private static final int PAGE_0 = 0;
    private static final int PAGE_1 = 1;
    private static final int PAGE_2 = 2;
    private static final int PAGE_3 = 3;
    private static final int PAGE_4 = 4;
    private static final int PAGE_5 = 5;
    private static final int PAGE_6 = 6;
    private static final int PAGE_7 = 7;
    private static final int PAGE_8 = 8;
    private static final int PAGE_9 = 9;
    private static final int PAGE_10 = 10;
    private static final int PAGE_11 = 11;
    private static final int PAGE_12 = 12;
    private static final int PAGE_13 = 13;

    /**
     * Fixed at construction, so one listener always serves the same kind. A value outside 0 to 13
     * reaches the default branch of onPageScrolled, which casts to TopicGroupChoiceActivity.
     */
    public final int pageKind;
    /**
     * Cast again in every callback; callers must pass an instance of the class that matches
     * pageKind.
     */
    public final Activity activity;

    /**
     * Nothing here ties activity to pageKind, so a mismatch surfaces only on the first callback
     * that casts.
     */
    public PageChangeListener(Activity activity, int pageKind) {
        this.pageKind = pageKind;
        this.activity = activity;
    }

    private final void stubPage00(int position) {}
    private final void stubPage01(int position) {}
    private final void stubPage02(int position) {}
    private final void stubPage03(int position) {}
    private final void stubPage04(int position) {}
    private final void stubPage05(int position) {}
    private final void stubPage06(int position) {}
    private final void stubPage07(int position) {}
    private final void stubPage08(int position) {}
    private final void stubPage09(int position) {}
    private final void stubPage10(int position) {}
    private final void stubPage11(int position) {}
    private final void stubPage12(int position) {}
    private final void stubPage13(int position, float positionOffset, int positionPixels) {}
    private final void stubPage14(int position, float positionOffset, int positionPixels) {}
    private final void stubPage15(int position, float positionOffset, int positionOffsetPixels) {}
    private final void stubPage16(int position, float positionOffset, int positionPixels) {}
    private final void stubPage17(int position) {}
    private final void stubPage18(int position, float startX, int startY) {}
    private final void stubPage19(int position, float positionOffset, int positionOffsetPixels) {}
    private final void stubPage20(int position) {}
    private final void stubPage21(int position) {}
    private final void stubPage22(int position, float positionOffset, int positionOffsetPixels) {}
    private final void stubPage23(int position) {}
    private final void stubPage24(int position) {}
    private final void stubPage25(int position) {}
    private final void stubPage26(int position) {}
    private final void stubPage27(int position) {}

    /**
     * Only kind 1 reacts. State 0 is ViewPager's idle state, reached once a drag or fling settles.
     * Together with onPageSelected, settling on page 0 first sets selectedTab to 1 and then, once
     * idle, to 2. Page 1 leaves selectedTab at 0.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (pageKind) {
            case PAGE_0:
                break;
            case PAGE_1:
                if (state == 0) {
                    CollectionActivity collection = (CollectionActivity) this.activity;
                    if (collection.selectedTab == 1) {
                        collection.selectedTab = 2;
                    }
                }
                break;
            default:
                return;
        }
    }

    /**
     * Each tab-style kind places its indicator at position times one tab width plus positionOffset
     * of a tab, so the indicator follows the finger continuously instead of jumping on selection.
     * Kinds that return early have no sliding indicator.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (pageKind) {
            case PAGE_0:
                break;
            case PAGE_1: {
                CollectionActivity collection = (CollectionActivity) this.activity;
                // Two tabs, so each spans half the screen width. With screenWidth 1080 and a drag
                // from page 0 at offset 0.25, leftMargin becomes 0 * 540 + 135 = 135.
                int page = collection.screenWidth / 2;
                // The params are read, edited and set back because setLayoutParams is what
                // requests a new layout. Changing leftMargin alone would not move the view.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) CollectionActivity.getYellowLine(collection).getLayoutParams();
                params.leftMargin = position * page + (int) (page * positionOffset);
                CollectionActivity.getYellowLine(collection).setLayoutParams(params);
                break;
            }
            case PAGE_5: {
                NewTaskActivity newTask = (NewTaskActivity) this.activity;
                // Five tabs. Integer division drops the remainder, so for widths not divisible by
                // five the last tab's slot ends a few pixels short of the edge.
                int page = newTask.screenWidth / 5;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) newTask.tabIndicator.getLayoutParams();
                params.leftMargin = position * page + (int) (page * positionOffset);
                newTask.tabIndicator.setLayoutParams(params);
                return;
            }
            case PAGE_2:
            case PAGE_3:
            case PAGE_4:
                return;
            case PAGE_7: {
                SearchAllActivity searchAll = (SearchAllActivity) this.activity;
                // Four tabs share the full screen width.
                int page = searchAll.screenWidth / 4;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) searchAll.tabBar.getLayoutParams();
                params.leftMargin = position * page + (int) (page * positionOffset);
                searchAll.tabBar.setLayoutParams(params);
                return;
            }
            case PAGE_6:
                return;
            case PAGE_8: {
                SearchAllActivity2 searchAll2 = (SearchAllActivity2) this.activity;
                // Here the indicator travels only half the screen. basePart, clamped to 0..1, plus
                // offset/3 is scaled by screenWidth / 2, so pages 0 to 3 map to margins of 0, 1/6,
                // 1/3 and 1/2 of the width.
                float basePart;
                if (position <= 0) {
                    basePart = 0.0F;
                } else if (position >= 3) {
                    basePart = 1.0F;
                } else {
                    basePart = (float) position / 3.0F;
                }

                // Example: screenWidth 1080, position 2, offset 0.5 gives (0.5/3 + 2/3) * 540 =
                // 0.8333 * 540 = 450. At position 3 or more the base is pinned at 1, but a nonzero
                // offset still adds to it.
                int margin = (int) ((positionOffset / 3.0F + basePart) * (float) (searchAll2.screenWidth / 2));
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) searchAll2.tabBar.getLayoutParams();
                params.leftMargin = margin;
                searchAll2.tabBar.setLayoutParams(params);
                return;
            }
            case PAGE_9: {
                SearchTopicGroupActivity searchTopicGroup = (SearchTopicGroupActivity) this.activity;
                // Two tabs, each half the screen width.
                int page = searchTopicGroup.screenWidth / 2;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) searchTopicGroup.tabBar.getLayoutParams();
                params.leftMargin = position * page + (int) (page * positionOffset);
                searchTopicGroup.tabBar.setLayoutParams(params);
                return;
            }
            case PAGE_11: {
                ShowMyQuesActivity showMyQues = (ShowMyQuesActivity) this.activity;
                // Three tabs, each a third of the screen width.
                int page = showMyQues.screenWidth / 3;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) showMyQues.tabIndicator.getLayoutParams();
                params.leftMargin = position * page + (int) (page * positionOffset);
                showMyQues.tabIndicator.setLayoutParams(params);
                return;
            }
            case PAGE_10:
                return;
            case PAGE_13: {
                TopRankActivity topRank = (TopRankActivity) this.activity;
                // The track is the screen width minus ToastUtil.dpToPx(32.0F), split into five
                // tabs. The params are LinearLayout ones, so the indicator's parent must be a
                // LinearLayout or the cast throws.
                int page = (topRank.screenWidth - ToastUtil.dpToPx(32.0F)) / 5;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topRank.tabIndicator.getLayoutParams();
                params.leftMargin = position * page + (int) (page * positionOffset);
                topRank.tabIndicator.setLayoutParams(params);
                return;
            }
            case PAGE_12:
                return;
            default: {
                // Reached only for a pageKind outside 0 to 13; three tabs across the full width.
                TopicGroupChoiceActivity topicGroupChoice = (TopicGroupChoiceActivity) this.activity;
                int page = topicGroupChoice.screenWidth / 3;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topicGroupChoice.tabIndicator.getLayoutParams();
                params.leftMargin = position * page + (int) (page * positionOffset);
                topicGroupChoice.tabIndicator.setLayoutParams(params);
                return;
            }
        }
    }

    /**
     * Position is the 0-based index of the page just selected. Kinds 5, 7, 8, 9 and 11, and any
     * value outside 0 to 13, do nothing here.
     */
    @Override
    public final void onPageSelected(int position) {
        switch (pageKind) {
            case PAGE_0: {
                BrowsePicActivity browsePic = (BrowsePicActivity) this.activity;
                // position is 0-based, so the first image shows "1/N", where N is the size of
                // picUrls.
                browsePic.indexView.setText(position + 1 + "/" + browsePic.picUrls.size());
                return;
            }
            case PAGE_1: {
                // loadData runs on the selected fragment every time it is selected, so every entry
                // in fragments must be a BasePager. Positions 0 and 1 set selectedTab to 1 and 0
                // respectively, the reverse of the page index. Other positions leave selectedTab
                // unchanged.
                CollectionActivity collection = (CollectionActivity) this.activity;
                ((BasePager) collection.fragments.get(position)).loadData();
                if (position == 1) {
                    collection.selectedTab = 0;
                } else if (position == 0) {
                    collection.selectedTab = 1;
                }
                return;
            }
            case PAGE_2: {
                EditTopicActivity editTopic = (EditTopicActivity) this.activity;
                // All six buttons are first reset to the unselected color. Night mode uses a fixed
                // parsed color and day mode uses the p6_submit_day resource. This reset means only
                // the button picked below ends up highlighted.
                if (HttpUtils2.isNightMode()) {
                    editTopic.tabButtonOne.setTextColor(Color.parseColor("#888888"));
                    editTopic.tabButtonTwo.setTextColor(Color.parseColor("#888888"));
                    editTopic.tabButtonThree.setTextColor(Color.parseColor("#888888"));
                    editTopic.tabButtonFour.setTextColor(Color.parseColor("#888888"));
                    editTopic.tabButtonFive.setTextColor(Color.parseColor("#888888"));
                    editTopic.tabButtonSix.setTextColor(Color.parseColor("#888888"));
                } else {
                    editTopic.tabButtonOne.setTextColor(ColorUtils.getColor(editTopic, R.color.p6_submit_day));
                    editTopic.tabButtonTwo.setTextColor(ColorUtils.getColor(editTopic, R.color.p6_submit_day));
                    editTopic.tabButtonThree.setTextColor(ColorUtils.getColor(editTopic, R.color.p6_submit_day));
                    editTopic.tabButtonFour.setTextColor(ColorUtils.getColor(editTopic, R.color.p6_submit_day));
                    editTopic.tabButtonFive.setTextColor(ColorUtils.getColor(editTopic, R.color.p6_submit_day));
                    editTopic.tabButtonSix.setTextColor(ColorUtils.getColor(editTopic, R.color.p6_submit_day));
                }
                // Find the toolbar tab whose page range contains the selected page.
                int toolbarIndex = 0;
                int pageIndex = 0;
                // pageCounts holds the number of pager pages that belong to each toolbar tab, laid
                // end to end. pageIndex keeps a running total until it passes position. With
                // pageCounts {3, 5, 2} and position 4, the totals are 3 then 8, so toolbarIndex
                // stops at 1. A position at or beyond the sum returns here with no button
                // highlighted.
                while (true) {
                    int[] pageCounts = editTopic.pageCounts;
                    if (toolbarIndex >= pageCounts.length) {
                        return;
                    }
                    pageIndex += pageCounts[toolbarIndex];
                    if (position < pageIndex) {
                        break;
                    }
                    toolbarIndex++;
                }

                ((Button) editTopic.tabButtons.get(toolbarIndex)).setTextColor(ColorUtils.getColor(editTopic, R.color.comment_tab_selected));
                // tabButtons must list buttons in pageCounts order. pageIndex is now one past the
                // tab's last page, so tabCount - (pageIndex - position) + 1 is the 1-based page
                // within the tab. In the example, 5 - (8 - 4) + 1 = 2.
                int tabCount = editTopic.pageCounts[toolbarIndex];
                editTopic.updatePageIndicator(tabCount, tabCount - (pageIndex - position) + 1);
                return;
            }
            case PAGE_3: {
                // loadHomeData runs on every selection, before the selected page loads its own
                // data and before the tab bar is updated. PageFactory.getPage receives the raw
                // 0-based position.
                MainActivity main = (MainActivity) this.activity;
                main.loadHomeData();
                PageFactory.getPage(position, main).loadData();
                main.updateTabSelection(position);
                return;
            }
            case PAGE_4: {
                MatchActivity match = (MatchActivity) this.activity;
                // selectedLevel is 1-based while position is 0-based. Each of the five level views
                // supplies its totalStars, together with "/45", for levelText. Positions above 4
                // skip the text call but still set selectedLevel and the highlight.
                match.selectedLevel = position + 1;
                match.highlightStar(position);
                switch (position) {
                    case 0:
                        androidx.fragment.app.a.q(match.level1View.totalStars, "/45", match.levelText);
                        break;
                    case 1:
                        androidx.fragment.app.a.q(match.level2View.totalStars, "/45", match.levelText);
                        break;
                    case 2:
                        androidx.fragment.app.a.q(match.level3View.totalStars, "/45", match.levelText);
                        break;
                    case 3:
                        androidx.fragment.app.a.q(match.level4View.totalStars, "/45", match.levelText);
                        break;
                    case 4:
                        androidx.fragment.app.a.q(match.level5View.totalStars, "/45", match.levelText);
                }
                return;
            }
            case PAGE_5:
                return;
            case PAGE_6: {
                NewWriteComment writeComment = (NewWriteComment) this.activity;
                // Same reset as kind 2, except day mode reads the color through
                // getResources().getColor.
                if (HttpUtils2.isNightMode()) {
                    writeComment.boboButton.setTextColor(Color.parseColor("#888888"));
                    writeComment.babycatButton.setTextColor(Color.parseColor("#888888"));
                    writeComment.faceButton.setTextColor(Color.parseColor("#888888"));
                    writeComment.tsjButton.setTextColor(Color.parseColor("#888888"));
                    writeComment.youaButton.setTextColor(Color.parseColor("#888888"));
                    writeComment.ldwButton.setTextColor(Color.parseColor("#888888"));
                } else {
                    writeComment.boboButton.setTextColor(writeComment.getResources().getColor(R.color.p6_submit_day));
                    writeComment.babycatButton.setTextColor(writeComment.getResources().getColor(R.color.p6_submit_day));
                    writeComment.faceButton.setTextColor(writeComment.getResources().getColor(R.color.p6_submit_day));
                    writeComment.tsjButton.setTextColor(writeComment.getResources().getColor(R.color.p6_submit_day));
                    writeComment.youaButton.setTextColor(writeComment.getResources().getColor(R.color.p6_submit_day));
                    writeComment.ldwButton.setTextColor(writeComment.getResources().getColor(R.color.p6_submit_day));
                }
                // Find the toolbar tab whose page range contains the selected page.
                int toolbarIndex = 0;
                int pageIndex = 0;
                // Same running-total search as kind 2, over sizes. toolbarButtons must be in the
                // same order as sizes.
                while (true) {
                    int[] sizes = writeComment.sizes;
                    if (toolbarIndex >= sizes.length) {
                        return;
                    }
                    pageIndex += sizes[toolbarIndex];
                    if (position < pageIndex) {
                        break;
                    }
                    toolbarIndex++;
                }

                ((Button) writeComment.toolbarButtons.get(toolbarIndex)).setTextColor(writeComment.getResources().getColor(R.color.comment_tab_selected));
                int tabCount = writeComment.sizes[toolbarIndex];
                // This is a 1-based index within the tab, e.g. 2 for sizes {3, 5, 2} and position
                // 4.
                int relativeIndex = tabCount - (pageIndex - position) + 1;
                // All five dots are hidden and deselected first, so dots left over from the
                // previous tab do not linger. indicatorLayout needs at least five children;
                // otherwise getChildAt returns null and the call throws.
                writeComment.indicatorLayout.getChildAt(0).setVisibility(View.GONE);
                writeComment.indicatorLayout.getChildAt(1).setVisibility(View.GONE);
                writeComment.indicatorLayout.getChildAt(2).setVisibility(View.GONE);
                writeComment.indicatorLayout.getChildAt(3).setVisibility(View.GONE);
                writeComment.indicatorLayout.getChildAt(4).setVisibility(View.GONE);
                writeComment.indicatorLayout.getChildAt(0).setSelected(false);
                writeComment.indicatorLayout.getChildAt(1).setSelected(false);
                writeComment.indicatorLayout.getChildAt(2).setSelected(false);
                writeComment.indicatorLayout.getChildAt(3).setSelected(false);
                writeComment.indicatorLayout.getChildAt(4).setSelected(false);
                // Show one indicator dot per page of this tab.
                switch (tabCount) {
                    // The missing breaks make the cases fall through, so tabCount 3 enters at case
                    // 3 and shows dots 2, 1 and 0. A tab with zero or more than five pages matches
                    // no case and leaves every dot hidden.
                    case 5:
                        writeComment.indicatorLayout.getChildAt(4).setVisibility(View.VISIBLE);
                    case 4:
                        writeComment.indicatorLayout.getChildAt(3).setVisibility(View.VISIBLE);
                    case 3:
                        writeComment.indicatorLayout.getChildAt(2).setVisibility(View.VISIBLE);
                    case 2:
                        writeComment.indicatorLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    case 1:
                        writeComment.indicatorLayout.getChildAt(0).setVisibility(View.VISIBLE);
                }

                // Each case here breaks, so only one dot is selected; relativeIndex 2 selects
                // child 1. Values above 5 select none.
                switch (relativeIndex) {
                    case 1:
                        writeComment.indicatorLayout.getChildAt(0).setSelected(true);
                        break;
                    case 2:
                        writeComment.indicatorLayout.getChildAt(1).setSelected(true);
                        break;
                    case 3:
                        writeComment.indicatorLayout.getChildAt(2).setSelected(true);
                        break;
                    case 4:
                        writeComment.indicatorLayout.getChildAt(3).setSelected(true);
                        break;
                    case 5:
                        writeComment.indicatorLayout.getChildAt(4).setSelected(true);
                }
                return;
            }
            case PAGE_7:
            case PAGE_8:
            case PAGE_9:
                return;
            case PAGE_10: {
                // highlightLevel gets the 0-based position, while currentLevel stores it 1-based.
                // The title is built from the matching page's starCount() and "/45". Positions
                // above 4 leave the title unchanged.
                SelectPuzzleActivity selectPuzzle = (SelectPuzzleActivity) this.activity;
                selectPuzzle.highlightLevel(position);
                selectPuzzle.currentLevel = position + 1;
                switch (position) {
                    case 0:
                        androidx.fragment.app.a.q(selectPuzzle.pageOne.starCount(), "/45", selectPuzzle.titleView);
                        break;
                    case 1:
                        androidx.fragment.app.a.q(selectPuzzle.pageTwo.starCount(), "/45", selectPuzzle.titleView);
                        break;
                    case 2:
                        androidx.fragment.app.a.q(selectPuzzle.pageThree.starCount(), "/45", selectPuzzle.titleView);
                        break;
                    case 3:
                        androidx.fragment.app.a.q(selectPuzzle.pageFour.starCount(), "/45", selectPuzzle.titleView);
                        break;
                    case 4:
                        androidx.fragment.app.a.q(selectPuzzle.pageFive.starCount(), "/45", selectPuzzle.titleView);
                }
                return;
            }
            case PAGE_11:
                break;
            case PAGE_12: {
                // Same scheme as kind 6, but using TempActivity's pageCounts, toolbarButtons and
                // the five-child emojiIndicator.
                TempActivity temp = (TempActivity) this.activity;
                if (HttpUtils2.isNightMode()) {
                    temp.boldButton.setTextColor(Color.parseColor("#888888"));
                    temp.italicButton.setTextColor(Color.parseColor("#888888"));
                    temp.underlineButton.setTextColor(Color.parseColor("#888888"));
                    temp.quoteButton.setTextColor(Color.parseColor("#888888"));
                    temp.linkButton.setTextColor(Color.parseColor("#888888"));
                    temp.imageButton.setTextColor(Color.parseColor("#888888"));
                } else {
                    temp.boldButton.setTextColor(temp.getResources().getColor(R.color.p6_submit_day));
                    temp.italicButton.setTextColor(temp.getResources().getColor(R.color.p6_submit_day));
                    temp.underlineButton.setTextColor(temp.getResources().getColor(R.color.p6_submit_day));
                    temp.quoteButton.setTextColor(temp.getResources().getColor(R.color.p6_submit_day));
                    temp.linkButton.setTextColor(temp.getResources().getColor(R.color.p6_submit_day));
                    temp.imageButton.setTextColor(temp.getResources().getColor(R.color.p6_submit_day));
                }
                // Find the toolbar tab whose page range contains the selected page.
                int toolbarIndex = 0;
                int pageIndex = 0;
                // Running total over pageCounts. A position past the last tab returns after the
                // reset, with no button highlighted.
                while (true) {
                    int[] pageCounts = temp.pageCounts;
                    if (toolbarIndex >= pageCounts.length) {
                        return;
                    }
                    pageIndex += pageCounts[toolbarIndex];
                    if (position < pageIndex) {
                        break;
                    }
                    toolbarIndex++;
                }

                temp.toolbarButtons.get(toolbarIndex).setTextColor(temp.getResources().getColor(R.color.comment_tab_selected));
                int tabCount = temp.pageCounts[toolbarIndex];
                // The 1-based page within the selected tab, derived exactly as for kind 6.
                int relativeIndex = tabCount - (pageIndex - position) + 1;
                // Clears the dots from the previous selection. emojiIndicator must have at least
                // five children.
                temp.emojiIndicator.getChildAt(0).setVisibility(View.GONE);
                temp.emojiIndicator.getChildAt(1).setVisibility(View.GONE);
                temp.emojiIndicator.getChildAt(2).setVisibility(View.GONE);
                temp.emojiIndicator.getChildAt(3).setVisibility(View.GONE);
                temp.emojiIndicator.getChildAt(4).setVisibility(View.GONE);
                temp.emojiIndicator.getChildAt(0).setSelected(false);
                temp.emojiIndicator.getChildAt(1).setSelected(false);
                temp.emojiIndicator.getChildAt(2).setSelected(false);
                temp.emojiIndicator.getChildAt(3).setSelected(false);
                temp.emojiIndicator.getChildAt(4).setSelected(false);
                // Show one indicator dot per page of this tab.
                switch (tabCount) {
                    // Falls through like kind 6, so tabCount dots from child 0 upward become
                    // visible. Counts outside 1 to 5 show none.
                    case 5:
                        temp.emojiIndicator.getChildAt(4).setVisibility(View.VISIBLE);
                    case 4:
                        temp.emojiIndicator.getChildAt(3).setVisibility(View.VISIBLE);
                    case 3:
                        temp.emojiIndicator.getChildAt(2).setVisibility(View.VISIBLE);
                    case 2:
                        temp.emojiIndicator.getChildAt(1).setVisibility(View.VISIBLE);
                    case 1:
                        temp.emojiIndicator.getChildAt(0).setVisibility(View.VISIBLE);
                }

                // Marks only the dot for the current page in the tab, e.g. relativeIndex 1 selects
                // child 0.
                switch (relativeIndex) {
                    case 1:
                        temp.emojiIndicator.getChildAt(0).setSelected(true);
                        break;
                    case 2:
                        temp.emojiIndicator.getChildAt(1).setSelected(true);
                        break;
                    case 3:
                        temp.emojiIndicator.getChildAt(2).setSelected(true);
                        break;
                    case 4:
                        temp.emojiIndicator.getChildAt(3).setSelected(true);
                        break;
                    case 5:
                        temp.emojiIndicator.getChildAt(4).setSelected(true);
                }
                break;
            }
            default:
                return;
        }
    }
}
