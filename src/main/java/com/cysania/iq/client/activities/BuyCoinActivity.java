/*
 * Presents six priced score packages and opens an order screen for the one tapped. initView binds
 * the views and logs an analytics event. It renders any cached payforscore response through
 * applyGoodsInfo, and in every case sends a fresh request to /index/payforscore whose handler
 * receives this activity. applyGoodsInfo is the only writer of the prices and coinAmounts arrays,
 * and openOrder reads them, so a tap does nothing until a parse has succeeded. Price buttons go
 * through onClick, which turns a view id into a package index via buttonIds; the close icon and
 * the six coin layouts use BuyCoinClickListener instances carrying a flag.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import app.auth.AuthDispatcher;
import app.base.BaseActivity;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.util3.CommonUtil;
import net.ellazo.ApiClient;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.GoodsInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import compat.ColorUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买积分Activity
 */

public class BuyCoinActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Flag given to the close icon's listener; the six coin layouts get flags 1 to 6 instead.
     */
    public static final int DEFAULT_FLAG = 0;
    @ViewInject(R.id.iv_finish)
    private ImageView ivFinish;
    public ImageView backgroundImage;
    public TextView tipText;

    public Button priceButton1;
    public Button priceButton2;
    public Button priceButton3;
    public Button priceButton4;
    public Button priceButton5;
    public Button priceButton6;

    public LinearLayout coinLayout1;
    public LinearLayout coinLayout2;
    public LinearLayout coinLayout3;
    public LinearLayout coinLayout4;
    public LinearLayout coinLayout5;
    public LinearLayout coinLayout6;

    public TextView amountText1;
    public TextView amountText2;
    public TextView amountText3;
    public TextView amountText4;
    public TextView amountText5;
    public TextView amountText6;

    /**
     * Package slots 0 to 5, filled by applyGoodsInfo from score_price1..6 and score_amount1..6;
     * entries stay null until then, which openOrder uses to ignore early taps.
     */
    public final String[] prices = new String[6];
    public final String[] coinAmounts = new String[6];

    /**
     * Order matters: the position of an id here is the package index that onClick passes to
     * openOrder, so button_price_1 maps to slot 0.
     */
    public final int[] buttonIds = {
            R.id.button_price_1,
            R.id.button_price_2,
            R.id.button_price_3,
            R.id.button_price_4,
            R.id.button_price_5,
            R.id.button_price_6
    };

    public GoodsInfo goodsInfo;

    public String cacheKey;

    public String userId;
    public String username;
    /**
     * Remaining parse failures allowed before applyGoodsInfo stops re-requesting. Starting from
     * 10, at most nine re-requests follow failed parses: the counts 9 down to 1 pass the > 0 test,
     * and the tenth failure reaches 0 and does not.
     */
    public int retryCount = 10;

    public BuyCoinActivity() {
        String baseUrl = AppConstants.baseUrl;
    }

    @Override
    public final int getTitleBarMode() {
        // resolveAttribute with resolveRefs true follows theme references; if the attribute is
        // absent, the fresh TypedValue keeps data 0 and that is returned.
        TypedValue typedValue = new TypedValue();

        getTheme().resolveAttribute(R.attr.titleBarMode, typedValue, true);

        return typedValue.data;
    }

    @Override
    public final void readIntent() {
        userId = getIntent().getStringExtra("user_id");
        username = getIntent().getStringExtra("username");
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_buy_coin);

        ViewUtils.inject(this);

        ivFinish.setOnClickListener(new BuyCoinClickListener(this, DEFAULT_FLAG));

        backgroundImage = (ImageView) findViewById(R.id.iv_bg);
        tipText = (TextView) findViewById(R.id.tip_text);

        // Night mode only recolours the tip text; day mode keeps the layout's colour.
        if (HttpUtils2.isNightMode()) {
            tipText.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.b9));
        }

        priceButton1 = (Button) findViewById(R.id.button_price_1);
        priceButton2 = (Button) findViewById(R.id.button_price_2);
        priceButton3 = (Button) findViewById(R.id.button_price_3);
        priceButton4 = (Button) findViewById(R.id.button_price_4);
        priceButton5 = (Button) findViewById(R.id.button_price_5);
        priceButton6 = (Button) findViewById(R.id.button_price_6);

        coinLayout1 = (LinearLayout) findViewById(R.id.coin_layout_1);
        coinLayout2 = (LinearLayout) findViewById(R.id.coin_layout_2);
        coinLayout3 = (LinearLayout) findViewById(R.id.coin_layout_3);
        coinLayout4 = (LinearLayout) findViewById(R.id.coin_layout_4);
        coinLayout5 = (LinearLayout) findViewById(R.id.coin_layout_5);
        coinLayout6 = (LinearLayout) findViewById(R.id.coin_layout_6);

        amountText1 = (TextView) findViewById(R.id.amount_text_1);
        amountText2 = (TextView) findViewById(R.id.amount_text_2);
        amountText3 = (TextView) findViewById(R.id.amount_text_3);
        amountText4 = (TextView) findViewById(R.id.amount_text_4);
        amountText5 = (TextView) findViewById(R.id.amount_text_5);
        amountText6 = (TextView) findViewById(R.id.amount_text_6);

        // All six buttons share this activity as listener; onClick tells them apart by view id.
        priceButton1.setOnClickListener(this);
        priceButton2.setOnClickListener(this);
        priceButton3.setOnClickListener(this);
        priceButton4.setOnClickListener(this);
        priceButton5.setOnClickListener(this);
        priceButton6.setOnClickListener(this);

        coinLayout1.setOnClickListener(new BuyCoinClickListener(this, 1));
        coinLayout2.setOnClickListener(new BuyCoinClickListener(this, 2));
        coinLayout3.setOnClickListener(new BuyCoinClickListener(this, 3));
        coinLayout4.setOnClickListener(new BuyCoinClickListener(this, 4));
        coinLayout5.setOnClickListener(new BuyCoinClickListener(this, 5));
        coinLayout6.setOnClickListener(new BuyCoinClickListener(this, 6));

        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "score");

        MobclickAgent.onEvent(BuyCoinActivity.this, "33iq_pay", map);

        // The cache key is the MD5 of the payforscore URL; null means nothing is stored under that
        // hash yet.
        cacheKey = CommonUtil.md5(AppConstants.payForScoreUrl);
        String responseValue = HttpUtils2.getStringPref(cacheKey, null);

        // A cached body is rendered at once so prices appear before the network answers; both
        // branches then issue the same request, so the screen is refreshed either way.
        if (responseValue != null) {
            applyGoodsInfo(responseValue);// 填充数据

            // 刷新接口数据
            AuthDispatcher onResponse = new AuthDispatcher(26, BuyCoinActivity.this);
            GenericRequestCallback onError = new GenericRequestCallback(4);

            // charset is a static setting on ApiClient, so it is set right before the request that
            // needs the gbk encoding.
            ApiClient.charset = "gbk";

            ApiClient.getRequest("/index/payforscore?p=1", onResponse, onError);
        } else {
            // 刷新接口
            AuthDispatcher onResponse = new AuthDispatcher(26, BuyCoinActivity.this);
            GenericRequestCallback onError = new GenericRequestCallback(4);

            ApiClient.charset = "gbk";

            ApiClient.getRequest("/index/payforscore?p=1", onResponse, onError);
        }
    }

    @Override
    public void onClick(View view) {
        // Linear search over buttonIds; an unmatched id leaves flag at -1, which openOrder
        // ignores. Example: tapping button_price_3 matches at i = 2, so prices[2] and
        // coinAmounts[2] are sent.
        int viewId = view.getId();
        int flag = -1;

        for (int i = 0; i < buttonIds.length; i++) {
            if (buttonIds[i] == viewId) {
                flag = i;

                break;
            }
        }

        openOrder(flag);
    }

    /**
     * 打开订单界面
     */
    public final void openOrder(int flag) {
        // flag indexes prices and coinAmounts (0 to 5). Before a successful parse those slots are
        // null, and the tap is ignored. The coin amount is sent twice, as coin
        // and as scoreTypeParams.
        if (flag != -1 && prices[flag] != null) {
            Intent intent = new Intent(this, OrderActivty.class);

            intent.putExtra("type", "coin");
            intent.putExtra("price", prices[flag]);
            intent.putExtra("coin", coinAmounts[flag]);
            // user_id and username come from readIntent and are passed on unchanged, null if the
            // caller did not supply them.
            intent.putExtra("user_id", userId);
            intent.putExtra("username", username);
            intent.putExtra("scoreTypeParams", coinAmounts[flag]);

            startActivity(intent);
        }
    }

    /**
     * 填充数据
     */
    public final void applyGoodsInfo(String responseValue) {
        // If parsing throws, nothing on screen or in the arrays changes; one retry is spent and,
        // while the counter stays above zero, the same payforscore request is sent again.
        try {
            goodsInfo = JSON.parseObject(responseValue, GoodsInfo.class);
        } catch (Exception e) {
            retryCount--;

            if (retryCount > 0) {
                AuthDispatcher onResponse = new AuthDispatcher(26, BuyCoinActivity.this);
                GenericRequestCallback onError = new GenericRequestCallback(4);

                ApiClient.charset = "gbk";

                ApiClient.getRequest("/index/payforscore?p=1", onResponse, onError);
            }

            return;
        }

        // Each label is the price string after a yuan sign, e.g. "6" shows as ￥6; the raw strings
        // without the sign go into prices for the order screen.
        priceButton1.setText("￥" + goodsInfo.getScore_price1());
        priceButton2.setText("￥" + goodsInfo.getScore_price2());
        priceButton3.setText("￥" + goodsInfo.getScore_price3());
        priceButton4.setText("￥" + goodsInfo.getScore_price4());
        priceButton5.setText("￥" + goodsInfo.getScore_price5());
        priceButton6.setText("￥" + goodsInfo.getScore_price6());

        prices[0] = goodsInfo.getScore_price1();
        prices[1] = goodsInfo.getScore_price2();
        prices[2] = goodsInfo.getScore_price3();
        prices[3] = goodsInfo.getScore_price4();
        prices[4] = goodsInfo.getScore_price5();
        prices[5] = goodsInfo.getScore_price6();

        coinAmounts[0] = goodsInfo.getScore_amount1();
        coinAmounts[1] = goodsInfo.getScore_amount2();
        coinAmounts[2] = goodsInfo.getScore_amount3();
        coinAmounts[3] = goodsInfo.getScore_amount4();
        coinAmounts[4] = goodsInfo.getScore_amount5();
        coinAmounts[5] = goodsInfo.getScore_amount6();

        // Each amount label is the amount string followed by the txt_score resource, e.g. "100"
        // plus that suffix.
        amountText1.setText(goodsInfo.getScore_amount1() + getString(R.string.txt_score));
        amountText2.setText(goodsInfo.getScore_amount2() + getString(R.string.txt_score));
        amountText3.setText(goodsInfo.getScore_amount3() + getString(R.string.txt_score));
        amountText4.setText(goodsInfo.getScore_amount4() + getString(R.string.txt_score));
        amountText5.setText(goodsInfo.getScore_amount5() + getString(R.string.txt_score));
        amountText6.setText(goodsInfo.getScore_amount6() + getString(R.string.txt_score));

        String isScorePost = goodsInfo.getIsScorePost();
        goodsInfo.getScoreNum();

        // Only the exact string "1" shows the server's notice; any other value, including null,
        // hides the tip and sets the top background image instead.
        if ("1".equals(isScorePost)) {
            String scorePost = goodsInfo.getScorePost();

            tipText.setVisibility(View.VISIBLE);
            tipText.setText(scorePost);
        } else {
            tipText.setVisibility(View.GONE);

            backgroundImage.setBackgroundResource(R.drawable.bg_buy_top);
        }
        // Runs last, so when a user id was passed in it overrides the notice choice above: the tip
        // is shown again with the txt_user_id label and the username.
        if (userId != null) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(getString(R.string.txt_user_id) + username);
        }
    }

}
