/*
 * Builds the home tab page. createView inflates the layout once and caches it, sizes the banner
 * pager and adds five indicator dots. It also hides most panels, wires each panel to a
 * HomeItemClickListener kind and the title bar to a MultiClickListener, then registers theme
 * colours with Colorful. loadData requests the cover images through a ResultDispatcher of kind 5
 * while canRefresh is set, and hides the tip label for guests. redirectIfLoggedOut is the guest
 * gate that panel clicks pass through first.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cysania.iq.client.activities.MultiClickListener;
import com.cysania.iq.client.activities.RegisterActivity;
import com.simple.colorful.Colorful;
import com.viewpagerindicator.R;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BasePager;
import app.config.AppConstants;
import app.ui.CountUpdater;
import app.net.NetworkHelper;
import toast.ToastUtil;

public final class HomePageView extends BasePager {
    public final ArrayList bannerLinks = new ArrayList();
    public int screenWidth;
    public ViewPager viewPager;
    public RelativeLayout topBanner;
    public LinearLayout dotIndicator;
    public RelativeLayout quizPanel;
    public RelativeLayout topicPanel;
    public RelativeLayout matchPanel;
    public RelativeLayout rankPanel;
    public RelativeLayout startPanel;
    public TextView tipLabel;
    public Colorful colorful;
    public FrameLayout titleBar;
    public ScrollView scrollView;
    public CountUpdater bannerRotator;
    public RelativeLayout moneyPanel;
    public RelativeLayout vipPanel;
    public ArrayList bannerViews;
    /**
     * When false, loadData skips the cover-image request. It starts true and is not changed within
     * this class.
     */
    public boolean canRefresh = true;
    public HomeItemClickListener bannerClickListener;
    public final ArrayList bannerImageUrls = new ArrayList();

    public HomePageView(BaseActivity activity) {
        super(activity);
    }


    @Override
    public final void loadData() {
        // The reply goes to ResultDispatcher kind 5 with this page as owner. The guest check below
        // runs either way, so guests lose the tip label even when no refresh is made.
        if (this.canRefresh) {
            String urlStr = AppConstants.coverImageUrl;
            ResultDispatcher dispatcher = new ResultDispatcher(5, this);
            NetworkHelper.getAsync(this.context, urlStr, dispatcher);
        }
        if (AppConstants.isGuest) {
            this.tipLabel.setVisibility(View.GONE);
        }

    }

    @Override
    public final View createView() {
        // The inflated view is cached, so the lookups, dots and listeners below are set up only
        // once per page instance.
        if (this.view != null) {
            return this.view;
        } else {
            this.view = View.inflate(this.context, R.layout.page_home, null);
            this.titleBar = (FrameLayout) this.view.findViewById(R.id.title);
            TextView titleText = (TextView) this.view.findViewById(R.id.tv_title_desc);
            this.tipLabel = (TextView) this.view.findViewById(R.id.tv_news_num);
            titleText.setText(this.context.getString(R.string.str_588_new));
            this.topBanner = (RelativeLayout) this.view.findViewById(R.id.rl_find_tiku);
            this.startPanel = (RelativeLayout) this.view.findViewById(R.id.rl_find_zhuanti);
            this.rankPanel = (RelativeLayout) this.view.findViewById(R.id.rl_fresh);
            this.moneyPanel = (RelativeLayout) this.view.findViewById(R.id.rl_find_test);
            this.viewPager = (ViewPager) this.view.findViewById(R.id.vp_content);
            this.screenWidth = this.context.getWindow().getWindowManager().getDefaultDisplay().getWidth();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.viewPager.getLayoutParams();
            // The pager height is width × 14 / 36, a 36:14 banner. Example: 1080 px gives 1080 /
            // 36 × 14 = 420 px. The cast assumes the pager's parent is a FrameLayout.
            layoutParams.height = (int) ((float) this.screenWidth / 36.0F * 14.0F);
            this.viewPager.setLayoutParams(layoutParams);
            this.dotIndicator = (LinearLayout) this.view.findViewById(R.id.face_dots_container);
            // Each dot is 12 dp square with a 16 dp left margin, converted to pixels. This one
            // params object is shared by all five dots.
            LinearLayout.LayoutParams recyclerLayoutParams = new LinearLayout.LayoutParams(ToastUtil.dip2px(12.0F), ToastUtil.dip2px(12.0F));
            recyclerLayoutParams.leftMargin = ToastUtil.dip2px(16.0F);

            // Exactly five dots with ids 0 to 4; the first starts selected, and
            // TabPageChangeListener kind 2 is attached to the pager.
            for (int index = 0; index < 5; ++index) {
                ImageView itemView = new ImageView(this.context);
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                itemView.setId(index);
                itemView.setImageResource(R.drawable.dots);
                dotIndicator.addView(itemView, recyclerLayoutParams);
            }

            dotIndicator.getChildAt(0).setSelected(true);
            dotIndicator.setVisibility(View.VISIBLE);
            viewPager.setOnPageChangeListener(new TabPageChangeListener(this, 2));
            quizPanel = (RelativeLayout) view.findViewById(R.id.rl_find_match);
            topicPanel = (RelativeLayout) view.findViewById(R.id.rl_find_puzzle);
            matchPanel = (RelativeLayout) view.findViewById(R.id.rl_start_otf);
            vipPanel = (RelativeLayout) view.findViewById(R.id.rl_start_viptop);
            // The tip, pager, dots and all panels except matchPanel and vipPanel start hidden;
            // those two keep their layout visibility.
            topicPanel.setVisibility(View.GONE);
            quizPanel.setVisibility(View.GONE);
            tipLabel.setVisibility(View.GONE);
            topBanner.setVisibility(View.GONE);
            startPanel.setVisibility(View.GONE);
            rankPanel.setVisibility(View.GONE);

            moneyPanel.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            dotIndicator.setVisibility(View.GONE);
            // Kinds map to HomeItemClickListener targets. 0 matchPanel opens OTFStartActivity, 1
            // topicPanel PuzzleActivity, 2 quizPanel MatchRateActivity, 3 moneyPanel
            // MyTestActivity, 4 vipPanel VipTopActivity, 5 topBanner AlbumDiscoverActivity, 6
            // rankPanel FollowShowActivity, and 7 startPanel ZhuanTiActivity.
            matchPanel.setOnClickListener(new HomeItemClickListener(this, 0));
            topicPanel.setOnClickListener(new HomeItemClickListener(this, 1));
            quizPanel.setOnClickListener(new HomeItemClickListener(this, 2));
            moneyPanel.setOnClickListener(new HomeItemClickListener(this, 3));
            vipPanel.setOnClickListener(new HomeItemClickListener(this, 4));
            topBanner.setOnClickListener(new HomeItemClickListener(this, 5));
            rankPanel.setOnClickListener(new HomeItemClickListener(this, 6));
            startPanel.setOnClickListener(new HomeItemClickListener(this, 7));
            scrollView = (ScrollView) view.findViewById(R.id.sv_content);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.app_title_rl_bg);
            // A new zero-filled two-element array is handed to MultiClickListener kind 17 along
            // with this page.
            long[] lastClickTime = new long[2];
            MultiClickListener multiClickListener = new MultiClickListener(17, this, lastClickTime);
            relativeLayout.setOnClickListener(multiClickListener);
            this.bannerViews = new ArrayList();
            // Each entry binds a view id to a theme attribute so Colorful can recolour text,
            // backgrounds and drawables. The title entries are looked up under titleBar; the rest
            // are looked up under the page view.
            Colorful.Builder colorBuilder = (new Colorful.Builder(this.context)).textColor(R.id.tv_news, 2130903640, this.view).textColor(R.id.tv_start_otf, 2130903640, this.view).textColor(R.id.tv_start_viptop, 2130903640, this.view).textColor(R.id.tv_news_num, 2130903706, this.view).textColor(R.id.tv_find_tiku, 2130903640, this.view).textColor(R.id.tv_find_topic, 2130903640, this.view).textColor(R.id.tv_find_test, 2130903640, this.view).textColor(R.id.tv_find_match, 2130903640, this.view).textColor(R.id.tv_find_puzzle, 2130903640, this.view).backgroundDrawable(R.id.rl_fresh, 2130903671, this.view).backgroundDrawable(R.id.rl_start_otf, 2130903671, this.view).backgroundDrawable(R.id.rl_start_viptop, 2130903671, this.view).backgroundDrawable(R.id.rl_find_zhuanti, 2130903671, this.view).backgroundColor(R.id.ll_root_view, 2130903161, this.view).backgroundDrawable(R.id.rl_find_tiku, 2130903671, this.view).backgroundDrawable(R.id.rl_find_match, 2130903671, this.view).backgroundDrawable(R.id.rl_find_test, 2130903671, this.view).backgroundColor(R.id.app_title_rl_bg, 2130903086, this.titleBar).textColor(R.id.tv_title_desc, 2130903087, this.titleBar);
            colorBuilder = colorBuilder.backgroundDrawable(R.id.rl_find_puzzle, 2130903671, this.view);
            this.colorful = colorBuilder.create();
            return this.view;
        }
    }

    /**
     * 未登录则跳转登陆界面
     */
    public final boolean redirectIfLoggedOut() {
        // Returns true after starting RegisterActivity with addAccount set, so callers skip their
        // own launch. The test is AppConstants.isGuest alone.
        if (AppConstants.isGuest) {
            Intent intent = new Intent(this.context, RegisterActivity.class);
            intent.putExtra("addAccount", true);
            this.context.startActivity(intent);
            return true;
        }
        return false;
    }

}
