/*
 * Shows the user's seven prop cards in a list, with a progress view while they load. readIntent
 * fills the titles and descriptions arrays from string resources, and initView binds the list and
 * progress view. initData shows the progress view and requests /app/props, handing this activity
 * to CardActionHandler in mode 0 for the response and mode 1 for the error.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import app.base.BaseActivity;
import app.resolve.AppUtils;
import net.ellazo.ApiClient;
import com.cysania.iq.client.R;

/**
 * 超级道具卡
 */
public class CardActivity extends BaseActivity {
    public ListView cardList;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Seven icon ids, aligned by index with zeroIcons, titles, values and descriptions; zeroIcons
     * holds the alternate off image for each slot.
     */
    public final int[] icons = {
            R.drawable.icon_super_card_vip,
            R.drawable.icon_super_card_change,
            R.drawable.icon_super_card_time,
            R.drawable.icon_super_card_tip,
            R.drawable.icon_super_card_tip_double,
            R.drawable.icon_super_card_listen_vote,
            R.drawable.icon_super_card_score_double
    };

    public final int[] zeroIcons = {
            R.drawable.icon_super_card_vip_off,
            R.drawable.icon_super_card_change_off,
            R.drawable.icon_super_card_time_off,
            R.drawable.icon_super_card_tip_off,
            R.drawable.icon_super_card_tip_double_off,
            R.drawable.icon_super_card_listen_vote_off,
            R.drawable.icon_super_card_score_double_off
    };

    public final String[] titles = new String[7];
    /**
     * Each of the seven slots starts as the string "0".
     */
    public final String[] values = {
            "0",
            "0",
            "0",
            "0",
            "0",
            "0",
            "0",
    };
    // 该控件的条目的标题String类型数据的存放位置
    public final String[] descriptions = new String[7];

    public View loadingView;

    public int usedCardType = 99;
    public JSONObject cardData;
    public String cardType;
    public String buyScore;
    public String valueTemplate;

    @Override
    public final void readIntent() {
        // Slots are filled out of order, but each index gets one title and one description: index
        // 0 takes the score strings and index 6 the secret-message ones.
        titles[6] = getString(R.string.secret_message_index);
        titles[1] = getString(R.string.change_answer);
        titles[2] = getString(R.string.time);
        titles[3] = getString(R.string.tip);
        titles[4] = getString(R.string.double_tip);
        titles[5] = getString(R.string.listen_vote_times);
        titles[0] = getString(R.string.score);
        descriptions[6] = getString(R.string.secret_tip_1);
        descriptions[1] = getString(R.string.change_answer_1);
        descriptions[2] = getString(R.string.time_1);
        descriptions[3] = getString(R.string.tip_1);
        descriptions[4] = getString(R.string.double_tip_1);
        descriptions[5] = getString(R.string.listen_vote_times_1);
        descriptions[0] = getString(R.string.get_super_card_tip);
        valueTemplate = getString(R.string.super_card);
    }

    @Override
    public final void initData() {
        // loadingView is assigned in initView, so initView must have run before this call or it
        // fails on null.
        loadingView.setVisibility(View.VISIBLE);

        CardActionHandler onResponse = new CardActionHandler(CardActivity.this, 0);

        CardActionHandler onError = new CardActionHandler(CardActivity.this, 1);

        ApiClient.charset = "gbk";

        ApiClient.getRequest("/app/props", onResponse, onError);

    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_card);

        AppUtils.setupTitleBar(CardActivity.this, getString(R.string.props_card));

        cardList = (ListView) findViewById(R.id.lv_option);

        loadingView = findViewById(R.id.progress_bar);
    }

}
