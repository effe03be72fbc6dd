/*
 * Runs a three-page VIP purchase screen whose radio group and ViewPager share the index order free
 * (0), pay (1), lifetime (2). initData requests /index/appscore and, when the night toggle is
 * stored, overwrites the day colour tables with the night ones in place. initView builds the three
 * pages and sets the starting page and status-bar colour from the VIP level. It then renders any
 * cached response and requests /index/payforscore. applyGoodsInfo parses a response into
 * priceInfo, asks every page to reload, and decides what the tip line shows; the static getters
 * expose an instance's private injected views.
 */
package com.cysania.iq.client.activities;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import app.base.BaseActivity;
import app.base.BasePager;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.ui.ViewActionClickListener;
import app.util3.CommonUtil;
import net.ellazo.ApiClient;
import device.DeviceUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.BuyVipPage;
import com.cysania.iq.client.base.impl.LifetimeVipView;
import com.cysania.iq.client.base.impl.VipPurchaseView;
import com.cysania.iq.client.domain.BuyVipRoot;
import com.cysania.iq.client.domain.GoodsInfo;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import compat.ColorUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 购买VIP界面
 * <p/>
 * Contain three views,two of them are real-money-pay and another is free member
 */

public class BuyVIPActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    @ViewInject(R.id.iv_finish)
    private ImageView ivFinish;
    @ViewInject(R.id.ll_layout_bottom)
    private LinearLayout llBackground;
    @ViewInject(R.id.viewpager)
    private ViewPager mViewPager;
    @ViewInject(R.id.rb_pay)
    private RadioButton rbPay;

    @ViewInject(R.id.rb_forever)
    private RadioButton rbForever;

    @ViewInject(R.id.rg_group)
    private RadioGroup rgGroup;

    @ViewInject(R.id.rb_free)
    private RadioButton rbFree;

    /**
     * Indexed both by VIP level and by page position; the trailing comments give each id's index.
     */
    public final int[] radioIds = {
            R.id.rb_free,// 0
            R.id.rb_pay,// 1
            R.id.rb_forever,// 2
    };

    public boolean autoSelect = true;
    public BuyVipPage buyVipPage;
    public VipPurchaseView vipPurchaseView;
    public LifetimeVipView lifetimeVipView;
    public BuyVipRoot buyVipRoot;
    public GoodsInfo priceInfo;

    public ArrayList pages;
    public ImageView backgroundImage;
    public TextView tipText;
    public String cacheKey;
    public int selectedPosition;

    /**
     * Status-bar colours per page index, in the same order as radioIds.
     */
    public final int[] colorIds = {
            R.color.color_blue_indicator_free,
            R.color.color_blue_indicator_pay,
            R.color.color_blue_indicator_forever
    };

    public View bottomView;

    public View footerView;

    /**
     * RGB triples per page index; initData may overwrite the values with nightColors, so after
     * that these rows hold night values despite the name.
     */
    public final int[][] dayColors = {
            // free
            {16, 113, 166},
            // pay
            {23, 152, 209},
            // forever
            {39, 170, 252}
    };

    /**
     * Two rows only, replaced in place by nightAccentColors in night mode, like dayColors.
     */
    public final int[][] dayAccentColors = {
            {7, 39, 43},
            {16, 18, 43}
    };

    public final int[][] nightColors = {
            {26, 26, 26},
            {66, 66, 66},
            {80, 80, 80}
    };

    public final int[][] nightAccentColors = {
            {40, 40, 40},
            {14, 14, 14}
    };

    /**
     * Stays 0 until initView resolves the page colour; both mode getters fall back to
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS while it is 0.
     */
    public int statusBarColor;

    public String userId;
    public String username;
    /**
     * Budget shared by every applyGoodsInfo call, successful or not; see that method.
     */
    public int retryCount = 10;

    public BuyVIPActivity() {
        String baseUrl = AppConstants.baseUrl;
    }

    public static ViewPager getViewPager(BuyVIPActivity activity) {
        return activity.mViewPager;
    }

    public static LinearLayout getBackgroundLayout(BuyVIPActivity activity) {
        return activity.llBackground;
    }

    public static RadioButton getForeverButton(BuyVIPActivity activity) {
        return activity.rbForever;
    }

    public static RadioButton getFreeButton(BuyVIPActivity activity) {
        return activity.rbFree;
    }

    public static RadioGroup getRadioGroup(BuyVIPActivity activity) {
        return activity.rgGroup;
    }

    public static RadioButton getPayButton(BuyVIPActivity activity) {
        return activity.rbPay;
    }

    @Override
    public final int getTitleBarMode() {
        // Returns the same value as getStatusBarMode: the resolved colour once initView has set
        // it, the window flag before.
        if (statusBarColor != 0) {
            return statusBarColor;
        } else {
            return WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        }

    }

    @Override
    public final int getStatusBarMode() {
        if (statusBarColor != 0) {
            return statusBarColor;
        } else {
            return WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        }
    }

    @Override
    public final void readIntent() {
        userId = getIntent().getStringExtra("user_id");
        username = getIntent().getStringExtra("username");
    }

    @Override
    public final void initData() {
        // Mode 1 of BuyVipResultCallback serves the appscore request; loadPayForScoreData uses
        // mode 0 for payforscore.
        BuyVipResultCallback responseUi = new BuyVipResultCallback(BuyVIPActivity.this, 1);
        GenericRequestCallback userQuestImp = new GenericRequestCallback(6);

        ApiClient.charset = "gbk";

        ApiClient.getRequest("/index/appscore?p=1", responseUi, userQuestImp);

        boolean toggleViewNight = HttpUtils2.getBooleanPref("toggleViewNight", false);

        // Copies element by element instead of swapping references because the array fields are
        // final; the shapes match, 3x3 for the page colours and 2x3 for the accents.
        if (toggleViewNight) {
            for (int i = 0; i < dayColors.length; i++) {
                for (int j = 0; j < dayColors[i].length; j++) {
                    dayColors[i][j] = nightColors[i][j];
                }
            }

            for (int i = 0; i < dayAccentColors.length; i++) {
                for (int j = 0; j < dayAccentColors[i].length; j++) {
                    dayAccentColors[i][j] = nightAccentColors[i][j];
                }
            }
        }
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_buy_vip);

        ViewUtils.inject(this);

        backgroundImage = (ImageView) findViewById(R.id.iv_bg);
        tipText = (TextView) findViewById(R.id.tip_text);

        ivFinish.setOnClickListener(new ViewActionClickListener(3, BuyVIPActivity.this));
        rgGroup.setOnCheckedChangeListener(new CheckedChangeListener(0, BuyVIPActivity.this));
        buyVipPage = new BuyVipPage(BuyVIPActivity.this);

        // Each purchase page gets the user id and name from readIntent; when a user id is present,
        // its for-user view and score text are made visible.
        VipPurchaseView purchaseView = new VipPurchaseView(BuyVIPActivity.this);
        purchaseView.userId = userId;
        purchaseView.username = username;
        if (userId != null) {
            ((LinearLayout) purchaseView.view.findViewById(R.id.ll_for_user)).setVisibility(View.VISIBLE);
            purchaseView.scoreText.setVisibility(View.VISIBLE);
        }
        vipPurchaseView = purchaseView;

        LifetimeVipView lifetimeView = new LifetimeVipView(BuyVIPActivity.this);
        lifetimeView.userId = userId;
        lifetimeView.username = username;
        if (userId != null) {
            ((TextView) lifetimeView.view.findViewById(R.id.tv_for_user)).setVisibility(View.VISIBLE);
            lifetimeView.scoreText.setVisibility(View.VISIBLE);
        }
        lifetimeVipView = lifetimeView;

        // Page order here must match radioIds and colorIds, since one index is used for all three.
        pages = new ArrayList();

        pages.add(buyVipPage);
        pages.add(vipPurchaseView);
        pages.add(lifetimeVipView);

        mViewPager.setAdapter(new MultiPageAdapter(1, BuyVIPActivity.this));
        mViewPager.setOnPageChangeListener(new BuyVipPageChangeListener(BuyVIPActivity.this));

        // The level indexes radioIds, colorIds and pages, so it must be 0, 1 or 2; a crown is
        // drawn on the tab of the current level.
        int level = DeviceUtils.getVipLevel();
        Drawable crown = getResources().getDrawable(R.drawable.icon_crown);
        switch (level) {
            case 0:
                rbFree.setCompoundDrawablesWithIntrinsicBounds(null, crown, null, null);
                break;

            case 1:
                rbPay.setCompoundDrawablesWithIntrinsicBounds(null, crown, null, null);
                break;

            case 2:
                rbForever.setCompoundDrawablesWithIntrinsicBounds(null, crown, null, null);
                break;
        }

        // The group is first checked on the current level, then a free-level user (0) is moved to
        // the pay tab. So level 0 ends on page 1, and only that page's loadData runs here.
        rgGroup.check(radioIds[level]);

        if (level == 0) {
            level = 1;
        }

        rgGroup.check(radioIds[level]);
        ((BasePager) pages.get(level)).loadData();

        statusBarColor = ColorUtils.getColor(BuyVIPActivity.this, colorIds[level]);

        getWindow().setStatusBarColor(statusBarColor);

        bottomView = findViewById(R.id.rg_group_root);
        footerView = findViewById(R.id.layout_footer);

        // Posted so it runs after layout, when rbPay has a measured width. The bottom padding
        // becomes that width plus the footer's left and right padding, e.g. 120 + 16 + 16 = 152
        // pixels.
        rbPay.post(new Runnable() {
            @Override
            public void run() {
                int i = rbPay.getWidth() + footerView.getPaddingLeft() + footerView.getPaddingRight();

                bottomView.setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(), bottomView.getPaddingRight(), i);
            }
        });

        // The cache key is the MD5 of the appscore URL; a cached body is shown first, and the
        // payforscore request is sent in both branches.
        cacheKey = CommonUtil.md5(AppConstants.appScoreUrl);
        String responseValue = HttpUtils2.getStringPref(cacheKey, null);

        if (responseValue != null) {
            applyGoodsInfo(responseValue);// 填充数据

            loadPayForScoreData();// 刷新接口
        } else {
            loadPayForScoreData();// 刷新接口
        }

        //友盟统计
        Map<String, String> map = new HashMap<String, String>();

        map.put("type", "member");

        MobclickAgent.onEvent(BuyVIPActivity.this, "33iq_pay", map);
    }

    /**
     * Reloads both endpoints: payforscore with mode 0 and appscore with mode 1.
     */
    public final void refreshData() {
        loadPayForScoreData();

        BuyVipResultCallback responseUi = new BuyVipResultCallback(BuyVIPActivity.this, 1);
        GenericRequestCallback userQuestImp = new GenericRequestCallback(6);

        ApiClient.charset = "gbk";

        ApiClient.getRequest("/index/appscore?p=1", responseUi, userQuestImp);
    }

    /**
     * 获取购买积分数据 接口
     */
    public final void loadPayForScoreData() {

        BuyVipResultCallback onResponse = new BuyVipResultCallback(BuyVIPActivity.this, 0);

        GenericRequestCallback onError = new GenericRequestCallback(5);

        ApiClient.charset = "gbk";

        ApiClient.getRequest("/index/payforscore?p=1", onResponse, onError);
    }

    /**
     * 填充数据
     */
    public final void applyGoodsInfo(String responseValue) {

        // Every call spends one unit before parsing, so the first ten calls proceed (counter 9
        // down to 0). From the eleventh on, the method returns at once, even if earlier parses
        // succeeded.
        retryCount--;

        if (retryCount < 0) {
            return;
        }

        try {
            priceInfo = JSON.parseObject(responseValue, GoodsInfo.class);
        } catch (Exception e) {

            // A parse failure re-requests payforscore and leaves priceInfo and the pages as they
            // were.
            loadPayForScoreData();

            return;
        }

        // All three pages reload, not only the current one, once priceInfo has been replaced.
        for (int x = 0; x < pages.size(); x++) {
            ((BasePager) pages.get(x)).loadData();
        }

        LoginUserInfo mUserInfo = AppConstants.loginUserInfo;
        // A missing user or missing date falls back to a fixed placeholder string, so the
        // comparison and checkExpiry below never see null.
        String lifetimeMember = mUserInfo == null ? null : mUserInfo.getSee_answer_free_date();

        if (lifetimeMember == null) {
            lifetimeMember = "0000-00-00";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        // isForever holds only when the stored date equals this exact literal; it suppresses the
        // member notice.
        boolean isForever = lifetimeMember.equals("2038-01-01");
        String isScorePost = priceInfo.getIsMemberPost();

        // With the flag "1" the member notice text is set and shown unless isForever; any other
        // flag hides the tip and sets the top background.
        if ("1".equals(isScorePost)) {
            String scorePost = priceInfo.getMemberPost();

            tipText.setText(scorePost);
            if (isForever) {
                tipText.setVisibility(View.GONE);
            } else {
                tipText.setVisibility(View.VISIBLE);
            }
        } else {
            tipText.setVisibility(View.GONE);
            backgroundImage.setBackgroundResource(R.drawable.bg_buy_top);
        }

        // A result of 1 replaces the tip with the member expiry date, after the notice choice
        // above.
        int result = DeviceUtils.checkExpiry(lifetimeMember);

        if (result == 1) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText("您当前会员到期时间为：" + lifetimeMember);
        }

        // Checked last, so a passed-in user id wins over both the notice and the expiry text.
        if (userId != null) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(getString(R.string.txt_user_id_vip) + username);

            return;
        }

    }
}
