/*
 * One BaseAdapter serves five different lists, and viewType picks which. Type 0 is the question
 * list of a QuestionListFragment and type 1 the search results of a SearchResultPage. Type 2 is
 * the task rows of a TaskBoardLoader, type 3 a fixed 15-cell level grid of a PuzzlePager, and any
 * other value a checkbox list over the titles of a WrongQuestionActivity. The data field holds the
 * owner object, and each switch casts it according to viewType, so the two must match or a
 * ClassCastException follows. getCount, getItem and getView read the owner's fields each time they
 * are called, so the owner changes its list and then notifies the adapter. The checkbox branch
 * stores each row's checkbox in the shared DialogHelper.cache, and getItem reads it back from
 * there.
 */
package com.cysania.iq.client.base.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.ItemViews;
import app.base.PuzzlePager;
import app.dialog.DialogHelper;
import image.ImageUrlHelper;
import app.net2.HttpUtils2;
import toast.ToastUtil;
import app.util.AppHelper;

import com.cysania.iq.client.activities.MultiActionClickListener;
import com.cysania.iq.client.activities.WrongQuestionActivity;
import com.cysania.iq.client.domain.PuzzleItem;
import com.cysania.iq.client.domain.Questions;
import com.cysania.iq.client.domain.SearchQuesInfo;
import com.viewpagerindicator.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public final class MultiViewAdapter extends BaseAdapter {

    /**
     * Chooses the branch in every switch below. Values 0 to 3 have their own branches, and any
     * other value, such as the 4 set by the activity constructor, takes the default branch.
     */
    public final int viewType;

    /**
     * Holds the owner the rows are read from: a fragment, page or loader for types 0 to 3, or a
     * SoftReference to the WrongQuestionActivity for the default branch.
     */
    public final Object data;

    public static final int DEFAULT_TYPE = 0;

    /**
     * Builds the checkbox-list adapter. It holds the activity through a SoftReference, so this
     * adapter alone does not keep the activity from being collected.
     */
    public MultiViewAdapter(WrongQuestionActivity activity) {
        this.viewType = 4;
        data = new SoftReference<>(activity);
    }

    public MultiViewAdapter(int viewType, Object data) {
        super();
        this.viewType = viewType;
        this.data = data;
    }

    @Override
    public final int getCount() {
        // Types 0 and 1 report 0 rows while their list is null. Type 2 reads rows directly, type 3
        // always reports 15 cells, and the default branch uses the number of titles.
        switch (this.viewType) {

            case 0:

                QuestionListFragment collectionListFragment = (QuestionListFragment) data;
                List<Questions> datas = collectionListFragment.questionList;
                return datas == null ? 0 : datas.size();
            case 1:

                SearchResultPage searchResultPage = (SearchResultPage) data;
                List<SearchQuesInfo> datas2 = searchResultPage.results;
                return datas2 == null ? 0 : datas2.size();
            case 2:

                TaskBoardLoader taskBoardLoader = (TaskBoardLoader) data;
                return taskBoardLoader.rows.size();
            case 3:
                return 15;
            default:
                WrongQuestionActivity reference = ((SoftReference<WrongQuestionActivity>) data).get();
                return reference.titles.length;
        }

    }

    @Override
    public final Object getItem(int position) {
        // Types 0 and 1 return the list element. Types 2 and 3 return the boxed position. The
        // default branch returns the checkbox that getView cached for that position, or null if
        // that row has not been drawn yet.
        switch (this.viewType) {

            case 0:

                QuestionListFragment collectionListFragment = (QuestionListFragment) data;
                return collectionListFragment.questionList.get(position);
            case 1:

                return ((SearchResultPage) data).results.get(position);
            case 2:
                return position;
            case 3:
                return position;
            default:
                return DialogHelper.cache.get("" + position);
        }
    }

    @Override
    public final long getItemId(int position) {
        // Types 0 to 3 use the position as the id, and the default branch returns 0 for every row.
        switch (this.viewType) {

            case 0:
                return position;
            case 1:
                return position;
            case 2:
                return position;
            case 3:
                return position;
            default:
                return 0L;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final View getView(int position, View convertView, ViewGroup parent) {

        switch (viewType) {

            case 0:

                QuestionListFragment collectionListFragment = (QuestionListFragment) data;
                Questions questions = (Questions) collectionListFragment.questionList.get(position);

                QuestionViewHolder holder = null;
                // Views are looked up once, when a row is first inflated, and kept in a holder
                // stored as the view's tag. Recycled rows get their holder back from the tag
                // instead of calling findViewById again.
                if (convertView == null) {
                    holder = new QuestionViewHolder();
                    convertView = View.inflate(collectionListFragment.context, R.layout.list_item_comment, null);

                    holder.idText = convertView
                            .findViewById(R.id.id);
                    holder.contentText = convertView
                            .findViewById(R.id.content);
                    holder.ratingBar = convertView
                            .findViewById(R.id.ratingBar);
                    holder.tagContainer = convertView
                            .findViewById(R.id.tag_container);
                    holder.imageView1 = convertView
                            .findViewById(R.id.image1);
                    holder.imageView2 = convertView
                            .findViewById(R.id.image2);
                    holder.imageView3 = convertView
                            .findViewById(R.id.image3);
                    holder.tagOne = convertView.findViewById(R.id.tag_one);
                    holder.tagTwo = convertView.findViewById(R.id.tag_two);
                    holder.praiseText = convertView.findViewById(R.id.praise);
                    holder.commentText = convertView.findViewById(R.id.comment);
                    convertView.setTag(holder);
                } else {
                    holder = (QuestionViewHolder) convertView.getTag();
                }
                // A recycled row may still show the previous row's image and tag area, so both are
                // hidden first and shown again only when this item has an image.
                holder.imageView1.setVisibility(View.GONE);
                holder.imageView2.setVisibility(View.GONE);
                holder.imageView3.setVisibility(View.GONE);
                holder.tagContainer.setVisibility(View.GONE);
                String fpicUrl = questions.getFpic();
                // An image is shown only for a non-null, non-empty URL that does not end in
                // ".gif". For example, "x.gif" leaves image1 and the tag container hidden.
                if (fpicUrl != null && !"".equals(fpicUrl) && !fpicUrl.endsWith(".gif")) {
                    String normalizeUrl = ImageUrlHelper.normalizeUrl(fpicUrl);
                    fpicUrl = ImageUrlHelper.fullUrl(normalizeUrl);

                    collectionListFragment.bitmapUtils.display(holder.imageView1, fpicUrl);
                    collectionListFragment.bitmapUtils.configDefaultLoadingImage(R.drawable.img_loading);
                    collectionListFragment.bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_loadfail);
                    holder.imageView1.setVisibility(View.VISIBLE);
                    holder.tagContainer.setVisibility(View.VISIBLE);
                }

                holder.praiseText.setText(questions.getPraise() + "点赞");
                holder.commentText.setText(questions.getTaolun() + "评论");

                List<String> tm = questions.getTag_micro();
                // The first micro-tag goes to tagOne and the second to tagTwo. Each view is hidden
                // when the list is too short to fill it.
                if (tm.size() > 0) {
                    holder.tagOne.setText(tm.get(0));
                    holder.tagOne.setVisibility(View.VISIBLE);
                } else {
                    holder.tagOne.setVisibility(View.GONE);
                }
                if (tm.size() > 1) {
                    holder.tagTwo.setVisibility(View.VISIBLE);
                    holder.tagTwo.setText(tm.get(1));
                    String tagange = tm.get(1);
                    // Five known category names are replaced by their string resources. Any other
                    // second tag keeps its raw text, which was set just above.
                    switch (tagange) {
                        case "搞笑脑筋急转弯":
                            holder.tagTwo.setText(ToastUtil.getString(R.string.question_topic_tag_1));
                            break;
                        case "益智脑筋急转弯":
                            holder.tagTwo.setText(ToastUtil.getString(R.string.question_topic_tag_2));
                            break;
                        case "整人脑筋急转弯":
                            holder.tagTwo.setText(ToastUtil.getString(R.string.question_topic_tag_5));
                            break;
                        case "成人脑筋急转弯":
                            holder.tagTwo.setText(ToastUtil.getString(R.string.question_topic_tag_3));
                            break;
                        case "英语脑筋急转弯":
                            holder.tagTwo.setText(ToastUtil.getString(R.string.question_topic_tag_4));
                            break;
                    }
                } else {
                    holder.tagTwo.setVisibility(View.GONE);
                }
                holder.idText.setText("#" + questions.getQ_id());
                // The question text passes through highlightKeyword and then Html.fromHtml, so any
                // markup in it is rendered, not shown as text.
                String content = AppHelper.highlightKeyword(questions.getQc_context());
                holder.contentText.setText(Html.fromHtml(content));
                // The ceil rounds up. For example, 65 gives ceil(3.25) = 4, so the bar gets
                // 5 - 4 = 1; 100 gives 0, and 0 gives 5. A non-numeric ratio throws
                // NumberFormatException.
                int ratingInt = Integer.parseInt(questions.getRight_ratio());
                int ratingBarInt = (int) (5 - Math.ceil(ratingInt / 20.0));
                holder.ratingBar.setProgress(ratingBarInt);
                return convertView;
            case 1:
                // Uses the same holder pattern as type 0, with the smaller rating layout that has
                // only an id, the content and a rating bar.
                SearchResultPage searchResultPage = (SearchResultPage) data;
                SearchQuesInfo question = (SearchQuesInfo) searchResultPage.results.get(position);
                RatingViewHolder ratingViewHolder = null;
                if (convertView == null) {

                    ratingViewHolder = new RatingViewHolder();
                    convertView = View.inflate(searchResultPage.activity, R.layout.list_item_rating, null);

                    ratingViewHolder.title = convertView.findViewById(R.id.id);
                    ratingViewHolder.subtitle = convertView.findViewById(R.id.content);
                    ratingViewHolder.ratingBar = convertView.findViewById(R.id.ratingBar);
                    convertView.setTag(ratingViewHolder);
                } else {
                    ratingViewHolder = (RatingViewHolder) convertView.getTag();
                }
                ratingViewHolder.title.setText("#" + question.getQ_id());
                String qc_context = AppHelper.highlightKeyword(question.getQc_context());
                ratingViewHolder.subtitle.setText(Html.fromHtml(qc_context));
                String right_ratio = question.getRight_ratio();
                int ratingBarInt2 = Integer.valueOf(right_ratio);
                // Uses the same formula as type 0. For example, a ratio of 40 gives ceil(2.0) = 2,
                // so the bar is set to 3.
                int ratingBar2 = (int) (5 - Math.ceil(ratingBarInt2 / 20.0));
                ratingViewHolder.ratingBar.setProgress(ratingBar2);
                return convertView;
            case 2:
                TaskBoardLoader taskBoardLoader = (TaskBoardLoader) data;
                BaseActivity context = taskBoardLoader.context;
                ItemHolder newTaskItemHolder = null;
                if (convertView == null) {
                    newTaskItemHolder = new ItemHolder();
                    convertView = View.inflate(context, R.layout.list_item_newtask, null);
                    newTaskItemHolder.titleText = convertView.findViewById(R.id.title);
                    newTaskItemHolder.subtitleText = convertView
                            .findViewById(R.id.subtitle);
                    newTaskItemHolder.actionButton = convertView
                            .findViewById(R.id.actionbutton);
                    newTaskItemHolder.iconView = convertView.findViewById(R.id.icon);
                    convertView.setTag(newTaskItemHolder);
                } else {
                    newTaskItemHolder = (ItemHolder) convertView.getTag();
                }

                // The icon is hidden on every task row, including recycled ones.
                newTaskItemHolder.iconView.setVisibility(View.GONE);
                // Each row is a String array of at least six entries. Entry 0 is the title, 3 the
                // subtitle and 2 the button text. Entry 1 is a state code, 4 is passed to the
                // click listener, and 5 is shown only in the "-1" state.
                String[] item = (String[]) taskBoardLoader.rows.get(position);
                String col1 = item[0];
                String col2 = item[1];
                String col3 = item[2];
                String col4 = item[3];
                String col5 = item[4];
                String col6 = item[5];
                newTaskItemHolder.titleText.setText(col1);
                newTaskItemHolder.subtitleText.setText(col4);
                newTaskItemHolder.actionButton.setText(col3);
                // The state code picks the button form. "-1" shows entry 2 and entry 5 joined by a
                // slash, for example "2/5". "0" shows the go-to-complete text. Any other code
                // shows the completed text. The button tag records which of "-1", "0" or "1"
                // applied.
                if (TextUtils.equals("-1", col2)) {
                    newTaskItemHolder.actionButton.setText(col3 + "/" + col6);
                    newTaskItemHolder.actionButton.setTag("-1");
                    // For the "-1" and completed states, the colour resource passed depends on the
                    // toggleViewNight preference, which defaults to false.
                    if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                        androidx.fragment.app.a.z(context, R.color.disable_text_color, newTaskItemHolder.actionButton);
                    } else {
                        androidx.fragment.app.a.z(context, R.color.forbiddenTrans, newTaskItemHolder.actionButton);
                    }
                } else if (TextUtils.equals("0", col2)) {
                    newTaskItemHolder.actionButton.setText(context.getString(R.string.go_to_complete));
                    newTaskItemHolder.actionButton.setTag("0");
                    androidx.fragment.app.a.z(context, R.color.app_title, newTaskItemHolder.actionButton);
                } else {
                    newTaskItemHolder.actionButton.setText(context.getString(R.string.you_to_complete));
                    newTaskItemHolder.actionButton.setTag("1");
                    if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                        androidx.fragment.app.a.z(context, R.color.disable_text_color, newTaskItemHolder.actionButton);
                    } else {
                        androidx.fragment.app.a.z(context, R.color.forbiddenTrans, newTaskItemHolder.actionButton);
                    }
                }
                // A new listener is attached on every bind, so a recycled button carries only the
                // current row's entry 4 and position.
                newTaskItemHolder.actionButton.setOnClickListener(new MultiActionClickListener(this, col5, position, 7));
                return convertView;
            case 3:

                // Draws one cell of the fixed 15-cell grid. Depending on puzzles and the position,
                // a cell shows stars for a loaded level, an open next level, or a download button.
                PuzzlePager puzzlePager = (PuzzlePager) data;
                BaseActivity activity = puzzlePager.context;
                ItemViews puzzleHolder = null;
                if (convertView == null) {
                    puzzleHolder = new ItemViews();
                    convertView = View.inflate(activity, R.layout.list_item_puzzle, null);
                    puzzleHolder.title = (TextView) convertView
                            .findViewById(R.id.tv_level_num);
                    puzzleHolder.image1 = (ImageView) convertView
                            .findViewById(R.id.img_one);
                    puzzleHolder.image2 = (ImageView) convertView
                            .findViewById(R.id.img_two);
                    puzzleHolder.image3 = (ImageView) convertView
                            .findViewById(R.id.img_three);
                    puzzleHolder.image4 = (ImageView) convertView.findViewById(R.id.puzzle_question_lock);
                    puzzleHolder.container = convertView.findViewById(R.id.item_root);
                    puzzleHolder.layout = convertView.findViewById(R.id.star_lay);
                    convertView.setTag(puzzleHolder);
                } else {
                    puzzleHolder = (ItemViews) convertView.getTag();
                }

                // The lit star is the same in day and night mode; only the grey one changes
                int starlight = R.drawable.icon_star_small_12;
                int starGray = R.drawable.icon_star_grey_small_12;
                // In night mode the cell background is changed and the grey star swaps to its
                // night version.
                if (HttpUtils2.isNightMode()) {
                    puzzleHolder.container.setBackgroundResource(R.drawable.ripples_list_item_bg_2);
                    starGray = R.drawable.icon_star_grey_small_night_12;
                }

                //关卡位置
                if (puzzlePager.puzzles == null) {
                    String dataSource = puzzlePager.source;
                    String sourceType = "" + puzzlePager.level;
                    if (TextUtils.equals(dataSource, sourceType) && position == 0) {
                        //需要显示的位置
                        puzzleHolder.image4.setVisibility(View.GONE);
                        puzzleHolder.layout.setVisibility(View.VISIBLE);
                        puzzleHolder.title.setVisibility(View.VISIBLE);
                        puzzleHolder.image1.setImageResource(starGray);
                        puzzleHolder.image2.setImageResource(starGray);
                        puzzleHolder.image3.setImageResource(starGray);
                        puzzleHolder.title.setText("" + (position + 1));
                        puzzleHolder.title.setTypeface(puzzlePager.typeface);
                        if (!HttpUtils2.isNightMode()) {
                            puzzleHolder.title.setTextColor(activity.getResources().getColor(R.color.c_bg));
                        } else {
                            puzzleHolder.title.setTextColor(activity.getResources().getColor(R.color.c_40));
                        }
                    } else {
                        puzzleHolder.image4.setVisibility(View.VISIBLE);
                        if (!HttpUtils2.isNightMode()) {
                            puzzleHolder.image4.setImageResource(R.drawable.puzzle_download_button);
                        } else {
                            puzzleHolder.image4.setImageResource(R.drawable.puzzle_download_button_night);
                        }
                        puzzleHolder.layout.setVisibility(View.GONE);
                        puzzleHolder.title.setVisibility(View.GONE);
                    }
                } else if (puzzlePager.puzzles.size() == 15) {
                    puzzlePager.selectedItem = (PuzzleItem) puzzlePager.puzzles.get(position);
                    puzzleHolder.image4.setVisibility(View.GONE);
                    puzzleHolder.layout.setVisibility(View.VISIBLE);
                    puzzleHolder.title.setVisibility(View.VISIBLE);
                    puzzleHolder.title.setTypeface(puzzlePager.typeface);
                    puzzleHolder.title.setText("" + (position + 1));
                    puzzleHolder.image1.setImageResource(starGray);
                    puzzleHolder.image2.setImageResource(starGray);
                    puzzleHolder.image3.setImageResource(starGray);
                    puzzlePager.selectedItem.getStar();
                    // A star value of "1", "2" or "3" lights that many stars and colours the
                    // number orange. Any other value leaves all three stars grey.
                    if ("1".equals(puzzlePager.selectedItem.getStar())) {
                        puzzleHolder.title.setTextColor(Color.parseColor("#ff9d17"));
                        puzzleHolder.image1.setImageResource(starlight);
                    } else if ("2".equals(puzzlePager.selectedItem.getStar())) {
                        puzzleHolder.title.setTextColor(Color.parseColor("#ff9d17"));
                        puzzleHolder.image1.setImageResource(starlight);
                        puzzleHolder.image2.setImageResource(starlight);
                    } else if ("3".equals(puzzlePager.selectedItem.getStar())) {
                        puzzleHolder.image1.setImageResource(starlight);
                        puzzleHolder.image2.setImageResource(starlight);
                        puzzleHolder.image3.setImageResource(starlight);
                        puzzleHolder.title.setTextColor(Color.parseColor("#ff9d17"));
                    }

                } else if (position <= puzzlePager.puzzles.size() - 1) {
                    puzzlePager.selectedItem = (PuzzleItem) puzzlePager.puzzles.get(position);
                    puzzleHolder.image4.setVisibility(View.GONE);
                    puzzleHolder.layout.setVisibility(View.VISIBLE);
                    puzzleHolder.title.setVisibility(View.VISIBLE);
                    puzzleHolder.title.setText("" + (position + 1));
                    puzzleHolder.title.setTypeface(puzzlePager.typeface);
                    puzzleHolder.image1.setImageResource(starGray);
                    puzzleHolder.image2.setImageResource(starGray);
                    puzzleHolder.image3.setImageResource(starGray);

                    if ("1".equals(puzzlePager.selectedItem.getStar())) {
                        puzzleHolder.title.setTextColor(Color.parseColor("#ff9d17"));
                        puzzleHolder.image1.setImageResource(starlight);
                    } else if ("2".equals(puzzlePager.selectedItem.getStar())) {
                        puzzleHolder.title.setTextColor(Color.parseColor("#ff9d17"));
                        puzzleHolder.image1.setImageResource(starlight);
                        puzzleHolder.image2.setImageResource(starlight);
                    } else if ("3".equals(puzzlePager.selectedItem.getStar())) {
                        puzzleHolder.title.setTextColor(Color.parseColor("#ff9d17"));
                        puzzleHolder.image1.setImageResource(starlight);
                        puzzleHolder.image2.setImageResource(starlight);
                        puzzleHolder.image3.setImageResource(starlight);
                    }
                } else if (position == puzzlePager.puzzles.size()) {

                    puzzleHolder.image4.setVisibility(View.GONE);
                    puzzleHolder.layout.setVisibility(View.VISIBLE);
                    puzzleHolder.title.setVisibility(View.VISIBLE);
                    puzzleHolder.image1.setImageResource(starGray);
                    puzzleHolder.image2.setImageResource(starGray);
                    puzzleHolder.image3.setImageResource(starGray);

                    puzzleHolder.title.setText("" + (position + 1));
                    puzzleHolder.title.setTypeface(puzzlePager.typeface);
                    if (!HttpUtils2.isNightMode()) {
                        puzzleHolder.title.setTextColor(activity.getResources().getColor(R.color.c_bg));
                    } else {
                        puzzleHolder.title.setTextColor(activity.getResources().getColor(R.color.c_40));
                    }
                } else {
                    puzzleHolder.image4.setVisibility(View.VISIBLE);
                    if (!HttpUtils2.isNightMode()) {
                        puzzleHolder.image4.setImageResource(R.drawable.puzzle_download_button);
                    } else {
                        puzzleHolder.image4.setImageResource(R.drawable.puzzle_download_button_night);
                    }
                    puzzleHolder.layout.setVisibility(View.GONE);
                    puzzleHolder.title.setVisibility(View.GONE);
                }
                return convertView;
            default:

                // This branch inflates a fresh row on every call and ignores convertView. Each
                // bind therefore makes a new checkbox, which replaces the cached one for that
                // position.
                SoftReference softReference = (SoftReference) data;
                convertView = View.inflate((Context) softReference.get(), R.layout.dialog_item_list, null);
                TextView wordText = convertView.findViewById(R.id.txt_message);
                WrongQuestionActivity wrongQuestionActivity = ((SoftReference<WrongQuestionActivity>) data).get();
                CharSequence cha = wrongQuestionActivity.titles[position];
                wordText.setText(cha);
                CheckBox checkBox = convertView.findViewById(R.id.cb_option);

                HashMap cache = DialogHelper.cache;
                // The cache is a static map shared through DialogHelper and keyed by position as a
                // string, for example "2". getItem reads the checkbox back from it by the same
                // key.
                cache.put("" + position, checkBox);

                // Only the row whose position equals DialogHelper.checkedPosition is checked here.
                // Every other row keeps the checkbox state of the newly inflated layout.
                int dialogTheme = DialogHelper.checkedPosition;
                if (position == dialogTheme) {
                    checkBox.setChecked(true);
                }
                int size = cache.size();
                return convertView;
        }
    }
}
