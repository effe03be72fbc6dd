/*
 * Shows a paged grid of OTF members fetched from "/app/otfmember", 21 per page. initView builds
 * the grid and a loading spinner, and inserts a loading footer layout into the grid as a header
 * row. It then attaches scroll, item-click and back-to-top listeners, each built with this
 * activity. initData starts from page 1 through loadPage. Paging and list state live in public
 * fields (page, items, loading, adapter).
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.listener.ScrollToTopListener;
import app.resolve.AppUtils;
import compat.ColorUtils;
import net.ellazo.ApiClient;
import app.ui.ViewActionClickListener;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.FixedViewInfo;
import com.cysania.iq.client.ui.GridViewWithHeaderAndFooter;
import com.cysania.iq.client.ui.HeaderContainer;
import com.cysania.iq.client.ui.HeaderGridAdapter;
import com.viewpagerindicator.R;

import java.util.List;

public class OTFerDisplayActivity extends BaseActivity implements ScrollToTopListener {
    /**
     * Assigned 0 in the static block; the page field has its own start value of 1.
     */
    public static final int defaultPage;
    public int page = 1;
    public GridViewWithHeaderAndFooter gridView;
    public RelativeLayout footerView;
    public CircularProgressView progressView;
    public CircularProgressView footerProgressView;
    public TextView footerText;
    public ActivityListAdapter adapter;
    public List items;
    public boolean loading = false;

    static {
        defaultPage = 0;
    }

    @Override
    public final void initData() {
        // Always starts from the first page; loadPage stores that number in page before sending
        // the request.
        loadPage(1);
    }

    public ImageView scrollTopButton;

    @Override
    public final void scrollToTop() {
        // The null check covers a call before initView has found the grid.
        if (gridView != null)
            gridView.smoothScrollToPosition(0);
    }

    @Override
    public final void readIntent() {
    }

    @Override
    public final void initView() {
        setContentView(R.layout.p5_otfer_display);
        AppUtils.setupTitleBar(this, "OTF会员");
        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.apps_grid);
        progressView = (CircularProgressView) findViewById(R.id.circular_progress_view);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        progressView.setVisibility(View.VISIBLE);

        // Inflated without a parent, so its layout params can be null; the branch below only
        // copies sizes when they exist.
        footerView = (RelativeLayout) View.inflate(this, R.layout.footer_rank_loading, null);
        footerProgressView = (CircularProgressView) footerView
                .findViewById(R.id.circular_progress_view);
        footerProgressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
        footerText = (TextView) footerView.findViewById(R.id.footer_text);
        footerText.setVisibility(View.GONE);

        // footerView wird als Kopfzeile des Rasters eingefügt
        ListAdapter adapter = gridView.getAdapter();
        // A header can only be added while the grid has no adapter or already has a
        // HeaderGridAdapter. Any other adapter would not read headerInfos, so this throws.
        if (adapter != null && !(adapter instanceof HeaderGridAdapter)) {
            throw new IllegalStateException(
                    "Cannot add header view to grid -- setAdapter has already been called.");
        }

        ViewGroup.LayoutParams params = footerView.getLayoutParams();

        FixedViewInfo info = new FixedViewInfo();
        // The footer is wrapped in a HeaderContainer tied to the grid; that wrapper, not
        // footerView, becomes the header's view.
        HeaderContainer layout = new HeaderContainer(gridView, gridView.getContext());
        if (params != null) {
            // Carries the inflated width and height over: FrameLayout params for the child inside
            // the container, and AbsListView params for the container inside the grid.
            footerView.setLayoutParams(new FrameLayout.LayoutParams(params.width, params.height));
            layout.setLayoutParams(new AbsListView.LayoutParams(params.width, params.height));
        }
        layout.addView(footerView);
        info.view = layout;
        info.isSelectable = true;
        // Adding to headerInfos is what puts the view into the grid. If an adapter already exists,
        // notifyChanged makes it redraw with the new header.
        gridView.headerInfos.add(info);
        if (adapter != null) {
            ((HeaderGridAdapter) adapter).dataSetObservable.notifyChanged();
        }

        // Scroll events go to a ScrollDispatcher built with 11 and this activity.
        gridView.setOnScrollListener(new ScrollDispatcher(11, this));

        gridView.setOnItemClickListener(new ActivityItemClickListener(this, 15));

        scrollTopButton = (ImageView) findViewById(R.id.back_top_button);
        scrollTopButton.setVisibility(View.VISIBLE);
        scrollTopButton.setOnClickListener(new ViewActionClickListener(14, this));
    }

    /**
     * 加载指定页
     *
     * @param page 页码
     */
    public final void loadPage(int page) {
        this.page = page;
        // Sends two query pairs, e.g. loadPage(3) sends page=3 and pagesize=21. page is set first,
        // so it already holds the requested page while the response is pending.
        ApiClient.requestTwoPairs("/app/otfmember", "page", String.valueOf(page),
                "pagesize", "21", new AccountActivity(25, this), new CallbackHandler(1));
    }

}
