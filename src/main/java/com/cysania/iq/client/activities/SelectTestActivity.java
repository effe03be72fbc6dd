/*
 * Lists the quizzes of one category, loaded page by page from the quiz index endpoint with a tag
 * filter and a sort order. readIntent stores the category tag and the title strings. initView uses
 * both to pick the title, the tag filter and the option list, and builds a list with a header card
 * and a loading footer. initData then requests page 1, and loadQuizPage first renders a cached
 * copy of page 1 through showQuizData before sending the request with callback objects.
 * showQuizData parses a response, caches page 1, appends to or replaces quizList, moves the first
 * quiz into the header card and refreshes the adapter, while onClick reloads from page 1 when the
 * tag filter or order differs from the last loaded one.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.Quiz;
import com.cysania.iq.client.domain.QuizRoot;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import compat.ColorUtils;
import image.ImageUrlHelper;
import app.listener.ScrollToTopListener;
import net.ellazo.ApiClient;
import app.net2.HttpUtils2;
import com.cysania.iq.client.utils.TimeUtils;
import app.resolve.AppUtils;
import toast.ToastUtil;
import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import app.common.util.ViewUtils;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SelectTestActivity extends BaseActivity implements View.OnClickListener, ScrollToTopListener {
    public static final int ZERO = 0;
    public ListView listView;
    public TextView questionNumView;
    public TextView finishTimeView;
    public TextView userNumView;
    public TextView titleTextView;
    public String[] titles;
    public ImageView newBadge;
    public RelativeLayout footerView;
    public View headerView;
    public CircularProgressView footerProgress;
    public TextView footerText;
    public ActivityListAdapter adapter;
    public ImageView quizImage;
    public CircularProgressView titleBar;
    public ImageView filterButton;
    public int defaultSort;
    public int selectedOption;
    public PopupWindow popupWindow;
    public RadioButton optionOneRadio;
    public RadioButton optionTwoRadio;
    public RadioButton optionThreeRadio;
    public RadioButton optionFourRadio;
    public RadioButton optionFiveRadio;
    public RadioButton optionSixRadio;
    public LinearLayout optionsLayout;
    public LinearLayout optionsSubLayout;
    public RadioButton newestSortRadio;
    public RadioButton hotSortRadio;
    public RadioButton recommendSortRadio;
    /**
     * Category tags in the same order as titles, so the position of the intent tag here selects
     * its title; for example "xinli" is at index 1 and picks titles[1].
     */
    public final String[] sortTags = {"biaozhun", "xinli", "qingshang", "xingge", "aiqing", "zhiye", "quwei"};
    /**
     * Quizzes shown below the header card; it stays null until the first parsed success response,
     * and afterwards it is cleared and refilled rather than replaced.
     */
    public List quizList;
    /**
     * Set when the response page equals pagemax, and reset to false by a filter reload.
     */
    public boolean reachedLastPage;
    /**
     * Page most recently requested; showQuizData reads it to decide whether to cache the response,
     * clear the list and refill the header card.
     */
    public int pageNumber;
    public View titleBar_;
    public String[] options;
    /**
     * Tag sent with each request and used in the cache key; it is empty for the category whose
     * title equals str_2251.
     */
    public String tagFilter;
    /**
     * Order and tag filter of the list currently loaded; onClick compares them with order and
     * tagFilter to decide whether a reload is needed.
     */
    public String lastOrder;
    public String lastTag;
    public String title;
    public String tag;
    public String order;
    /**
     * Quiz shown in the header card; it is removed from quizList so it is not listed twice.
     */
    public Quiz currentQuiz;
    public final int[] iconResIds;
    
    public SelectTestActivity() {
        this.order = "";
        // Resource ids passed to ToastUtil.getStringArray in initView, where the entry is chosen
        // by the category title.
        this.iconResIds = new int[] { 2130837520, 2130837519, 2130837518, 2130837521 };
        this.selectedOption = 0;
        // 2 makes the popup check recommendSortRadio, 1 hotSortRadio and 0 newestSortRadio.
        this.defaultSort = 2;
        this.reachedLastPage = false;
        this.pageNumber = 0;
    }
    
    @Override
    public final void scrollToTop() {
        this.listView.smoothScrollToPosition(0);
    }
    
    @Override
    public final void readIntent() {
        // Seven titles, one per entry in sortTags and in the same order; initView indexes this
        // array with the tag's position.
        this.titles = new String[] { this.getString(R.string.str_1159), this.getString(R.string.str_1160), this.getString(R.string.str_1161), this.getString(R.string.str_1162), this.getString(R.string.str_1163), this.getString(R.string.str_1164), this.getString(R.string.str_2250) };
        // Must be read before initView runs, because initView looks this tag up in sortTags.
        this.tag = this.getIntent().getStringExtra("tag");
    }
    
    @Override
    public final void initData() {
        this.loadQuizPage(1);
    }
    
    @Override
    public final void initView() {
        this.setContentView(R.layout.p5_select_test);
        // Position of the intent tag in sortTags, used as the index into titles.
        final int index = Arrays.asList(this.sortTags).indexOf(this.tag);
        AppUtils.setupTitleBar(this, this.titles[index]);
        this.title = this.titles[index];
        this.tagFilter = this.tag;
        // For the category titled str_2251 the tag filter is empty, so both the requests and the
        // cache key carry no tag.
        if (TextUtils.equals(this.getString(R.string.str_2251), this.titles[index])) {
            this.tagFilter = "";
        }
        // Record the starting filter as the loaded one, so an OK press with no changes does not
        // reload.
        this.lastOrder = this.order;
        this.lastTag = this.tagFilter;
        // Only four titles have an option list; for any other category options stays null and the
        // popup hides both option rows.
        if (TextUtils.equals(this.getString(R.string.str_2251), this.titles[index])) {
            this.options = ToastUtil.getStringArray(this.iconResIds[0]);
        } else if (TextUtils.equals(this.getString(R.string.str_2252), this.titles[index])) {
            this.options = ToastUtil.getStringArray(this.iconResIds[1]);
        } else if (TextUtils.equals(this.getString(R.string.str_2253), this.titles[index])) {
            this.options = ToastUtil.getStringArray(this.iconResIds[2]);
        } else if (TextUtils.equals(this.getString(R.string.str_2254), this.titles[index])) {
            this.options = ToastUtil.getStringArray(this.iconResIds[3]);
        }
        this.titleBar_ = this.findViewById(R.id.title);
        (this.titleBar = (CircularProgressView)this.findViewById(R.id.titleBar)).setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        this.headerView = View.inflate(this, R.layout.p5_select_test_header, null);
        this.quizImage = (ImageView)this.headerView.findViewById(R.id.quizImage);
        this.titleTextView = (TextView)this.headerView.findViewById(R.id.cardTextView);
        this.questionNumView = (TextView)this.headerView.findViewById(R.id.questionNumView);
        this.finishTimeView = (TextView)this.headerView.findViewById(R.id.finishTimeView);
        this.userNumView = (TextView)this.headerView.findViewById(R.id.userNumView);
        this.newBadge = (ImageView)this.headerView.findViewById(R.id.newBadge);
        ((TextView)this.findViewById(R.id.toolbarRightButton)).setOnClickListener(this);
        this.headerView.setOnClickListener(new SelectTestListener(this, 0));
        (this.filterButton = (ImageView)this.findViewById(R.id.filterButton)).setOnClickListener(this);
        this.filterButton.setVisibility(View.VISIBLE);
        this.footerView = (RelativeLayout)View.inflate(this, R.layout.footer_rank_loading, null);
        (this.footerProgress = (CircularProgressView)this.footerView.findViewById(R.id.cprogressbar)).setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        this.footerProgress.setVisibility(View.VISIBLE);
        (this.footerText = (TextView)this.footerView.findViewById(R.id.ll_footer_text)).setVisibility(View.GONE);
        this.listView = (ListView)this.findViewById(R.id.listView);
        // Header and footer are added before any adapter is set; the adapter itself is set later,
        // in showQuizData.
        this.listView.addHeaderView(this.headerView);
        this.listView.addFooterView(this.footerView);
        this.listView.setOnScrollListener(new ScrollDispatcher(18, this));
    }
    
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // Closes or opens the popup, then reloads from page 1 only if a list and adapter exist
            // and the tag filter or order changed since the last load; the okButton case below
            // does the same.
            case R.id.toolbarRightButton: {
                this.toggleFilterPopup();
                if (this.quizList != null && this.adapter != null && (!this.tagFilter.equals(this.lastTag) || !this.order.equals(this.lastOrder))) {
                    this.lastOrder = this.order;
                    this.lastTag = this.tagFilter;
                    // Reset the list, header and footer so the new filter starts empty at page 1
                    // with the spinner showing.
                    this.quizList.clear();
                    this.headerView.setVisibility(View.GONE);
                    this.adapter.notifyDataSetChanged();
                    this.loadQuizPage(1);
                    this.footerText.setVisibility(View.GONE);
                    this.footerProgress.setVisibility(View.VISIBLE);
                    this.reachedLastPage = false;
                    break;
                }
                break;
            }
            // Only toggles the popup; no reload check is made here.
            case R.id.filterButton: {
                this.toggleFilterPopup();
                break;
            }
            case R.id.okButton: {
                this.toggleFilterPopup();
                if (this.quizList != null && this.adapter != null && (!this.tagFilter.equals(this.lastTag) || !this.order.equals(this.lastOrder))) {
                    this.lastOrder = this.order;
                    this.lastTag = this.tagFilter;
                    this.quizList.clear();
                    this.headerView.setVisibility(View.GONE);
                    this.adapter.notifyDataSetChanged();
                    this.loadQuizPage(1);
                    this.footerText.setVisibility(View.GONE);
                    this.footerProgress.setVisibility(View.VISIBLE);
                    this.reachedLastPage = false;
                    break;
                }
                break;
            }
        }
    }
    
    /**
     * Requests one page of 20 quizzes with the current tagFilter and order; for page 1 the cached
     * response for this tag is rendered first, so the list has content before the network answers.
     */
    public final void loadQuizPage(final int number) {
        if (number == 1) {
            // Show the cached first page while the request is running
            final String cached = CacheUtils.readCache("quiz_" + this.tagFilter);
            if (cached != null) {
                this.showQuizData(cached);
            }
        }
        // Updated only after the cached render, so that render still sees the previous page
        // number; on the first load that is 0, so the cached copy is not saved again.
        this.pageNumber = number;
        final String page = String.valueOf(number);
        // Assigns the shared static charset on ApiClient before this request is sent.
        ApiClient.charset = "gbk";
        ApiClient.requestFourPairs("/quiz/index?p=1", "page", page, "pagesize", "20", "tag", this.tagFilter, "order", this.order, new MultiResultCallback(10, this), new CallbackHandler(1));
    }
    
    /**
     * Parses a quiz index response and renders it; on a parse failure only the footer spinner is
     * hidden and a toast is shown, and a response whose status is not "success" changes nothing
     * beyond the spinner and the page 1 cache.
     */
    public final void showQuizData(final String s) {
        this.footerProgress.setVisibility(View.GONE);
        QuizRoot quizRoot;
        try {
            quizRoot = JSON.parseObject(s, QuizRoot.class);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            ToastUtil.showToast(this.getString(R.string.str_2255));
            return;
        }
        // Only page 1 is cached, keyed by tag filter, and the raw text is saved even when its
        // status is not success.
        if (this.pageNumber == 1) {
            CacheUtils.saveCache(s, "quiz_" + this.tagFilter);
        }
        if (TextUtils.equals(quizRoot.getStatus(), "success")) {
            final String pagemax = quizRoot.getPagemax();
            // Pages are compared as strings; for example page "3" with pagemax "3" marks the last
            // page and shows the footer text.
            if (quizRoot.getPage().equals(pagemax)) {
                this.reachedLastPage = true;
                this.footerText.setVisibility(View.VISIBLE);
                this.footerProgress.setVisibility(View.GONE);
            }
            else {
                this.reachedLastPage = false;
            }
            // The first response supplies the list object itself. After a reload quizList is only
            // cleared, never set to null, so later pages are appended to it and a page 1 response
            // replaces its contents.
            if (this.quizList == null) {
                this.quizList = quizRoot.getQuiz();
            }
            else {
                final List<Quiz> quiz = quizRoot.getQuiz();
                if (this.pageNumber == 1) {
                    this.quizList.clear();
                }
                this.quizList.addAll(quiz);
            }
            this.titleBar.setVisibility(View.GONE);
            // The first quiz is shown in the list header
            if (this.quizList != null && !this.quizList.isEmpty() && (this.currentQuiz == null || this.pageNumber == 1)) {
                this.currentQuiz = (Quiz) this.quizList.get(0);
                BitmapHelper.getInstance().display(this.quizImage, ImageUrlHelper.getImageUrl("quiz", "images", this.currentQuiz.getQ_pic()));
                this.titleTextView.setText(this.currentQuiz.getQ_title());
                this.questionNumView.setText(this.currentQuiz.getQuestion_num() + this.getString(R.string.str_2188));
                // The count must be a decimal integer string; above 10000, for example 12000, the
                // number text is replaced by the str_2190 text.
                final int userNum = Integer.parseInt(this.currentQuiz.getQ_user_num());
                this.userNumView.setText(this.currentQuiz.getQ_user_num() + this.getString(R.string.str_2189));
                if (userNum > 10000) {
                    this.userNumView.setText(this.getString(R.string.str_2190));
                }
                // The badge shows while the current time token, read as a number, is below the
                // value getNextWeekTime gives for the publish time; a ParseException hides it.
                final String buildTimeToken = TimeUtils.buildTimeToken(new Date());
                try {
                    final String nextWeekTime = TimeUtils.getNextWeekTime(this.currentQuiz.getQ_publish_time());
                    if (Long.parseLong(buildTimeToken) < Long.parseLong(nextWeekTime)) {
                        this.newBadge.setVisibility(View.VISIBLE);
                    }
                    else {
                        this.newBadge.setVisibility(View.GONE);
                    }
                }
                catch (ParseException ex2) {
                    this.newBadge.setVisibility(View.GONE);
                }
                this.finishTimeView.setText(this.currentQuiz.getQ_finish_time() + this.getString(R.string.str_2191));
                // After this removal the list adapter starts from the second quiz of the response.
                this.quizList.remove(0);
            }
            this.headerView.setVisibility(View.VISIBLE);
            this.quizList.size();
            // The adapter is created once, on the first success, and afterwards only notified.
            if (this.adapter == null) {
                this.adapter = new ActivityListAdapter(19, this);
                this.listView.setAdapter(this.adapter);
            }
            else {
                this.adapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Dismisses the popup if it is showing; otherwise it inflates a new popup view, so the radio
     * fields are reassigned and their checked state is rebuilt from selectedOption and defaultSort
     * each time it opens.
     */
    public final void toggleFilterPopup() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        else {
            final View inflate = View.inflate(this, R.layout.p5_select_test_filter, null);
            inflate.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_navbar_shadow_dark : R.drawable.bg_bottom_shadow);
            this.optionOneRadio = (RadioButton)inflate.findViewById(R.id.textView0);
            this.optionTwoRadio = (RadioButton)inflate.findViewById(R.id.textView1);
            this.optionThreeRadio = (RadioButton)inflate.findViewById(R.id.textView2);
            this.optionFourRadio = (RadioButton)inflate.findViewById(R.id.textView3);
            this.optionFiveRadio = (RadioButton)inflate.findViewById(R.id.textView4);
            this.optionSixRadio = (RadioButton)inflate.findViewById(R.id.textView5);
            this.optionsLayout = (LinearLayout)inflate.findViewById(R.id.optionsLayout);
            this.optionsSubLayout = (LinearLayout)inflate.findViewById(R.id.optionsSubLayout);
            if (this.options == null) {
                this.optionsLayout.setVisibility(View.GONE);
                this.optionsSubLayout.setVisibility(View.GONE);
            }
            else {
                // With fewer than four options the second option row is hidden.
                if (this.options.length < 4) {
                    this.optionsSubLayout.setVisibility(View.GONE);
                }
                // Falls through so that every option up to the count is shown
                switch (this.options.length) {
                    // For example a length of 3 fills radios three, two and one; lengths of 5 or
                    // more match no case, so no option radio is filled in.
                    case 4: {
                        this.optionFourRadio.setText(this.options[3]);
                        this.optionFourRadio.setVisibility(View.VISIBLE);
                        if (this.selectedOption == 3) {
                            this.optionFourRadio.setChecked(true);
                        }
                    }
                    case 3: {
                        this.optionThreeRadio.setText(this.options[2]);
                        this.optionThreeRadio.setVisibility(View.VISIBLE);
                        if (this.selectedOption == 2) {
                            this.optionThreeRadio.setChecked(true);
                        }
                    }
                    case 2: {
                        this.optionTwoRadio.setText(this.options[1]);
                        this.optionTwoRadio.setVisibility(View.VISIBLE);
                        if (this.selectedOption == 1) {
                            this.optionTwoRadio.setChecked(true);
                        }
                    }
                    case 1: {
                        this.optionOneRadio.setText(this.options[0]);
                        this.optionOneRadio.setVisibility(View.VISIBLE);
                        if (this.selectedOption == 0) {
                            this.optionOneRadio.setChecked(true);
                        }
                        break;
                    }
                }
            }
            this.newestSortRadio = (RadioButton)inflate.findViewById(R.id.rb_random);
            this.hotSortRadio = (RadioButton)inflate.findViewById(R.id.rb_hot);
            this.recommendSortRadio = (RadioButton)inflate.findViewById(R.id.rb_recommend);
            // The recommend radio gets a different label when the showTuijian preference is false;
            // the preference defaults to true.
            if (!HttpUtils2.getBooleanPref("showTuijian", true)) {
                this.recommendSortRadio.setText("默认测试");
            }
            // Any defaultSort other than 0, 1 or 2 leaves no sort radio checked.
            switch (this.defaultSort) {
                case 2: {
                    this.recommendSortRadio.setChecked(true);
                    break;
                }
                case 1: {
                    this.hotSortRadio.setChecked(true);
                    break;
                }
                case 0: {
                    this.newestSortRadio.setChecked(true);
                    break;
                }
            }
            ((Button)inflate.findViewById(R.id.okButton)).setOnClickListener(this);
            final SelectTestListener selectTestListener = new SelectTestListener(this, 1);
            this.optionOneRadio.setOnClickListener(selectTestListener);
            this.optionTwoRadio.setOnClickListener(selectTestListener);
            this.optionThreeRadio.setOnClickListener(selectTestListener);
            this.optionFourRadio.setOnClickListener(selectTestListener);
            this.optionFiveRadio.setOnClickListener(selectTestListener);
            this.optionSixRadio.setOnClickListener(selectTestListener);
            final SelectTestListener selectTestListener2 = new SelectTestListener(this, 2);
            this.newestSortRadio.setOnClickListener(selectTestListener2);
            this.hotSortRadio.setOnClickListener(selectTestListener2);
            this.recommendSortRadio.setOnClickListener(selectTestListener2);
            (this.popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setOnDismissListener(new DismissListener(3, this));
            ViewUtils.rotateArrow(this.filterButton, false);
            this.popupWindow.showAsDropDown(this.titleBar_);
        }
    }
}
