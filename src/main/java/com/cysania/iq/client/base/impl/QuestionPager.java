/*
 * The question home page: it inflates a layout with twelve fixed category tiles, a horizontal
 * strip of recommended categories, a banner showing today's question count, and a title bar with
 * search and add-question buttons. initViews() must run first, because it binds every view field,
 * computes dateStr and builds the Colorful theme binding that the other methods rely on. Taps on
 * tiles, the search icon and the add button all go through onClick(View), which tells them apart
 * by view ID. A tile tap sends an analytics event and opens AnswerQuestionActivity with the tile's
 * index and color resource. The recommended strip is rebuilt from a JSON string chosen by user
 * age, then from the cached value, then from a built-in default. update() refreshes the banner at
 * most once a day per user.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.HttpServletUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.activities.ManagerQuesActivity;
import com.cysania.iq.client.activities.RegisterPhoneActivity;
import com.cysania.iq.client.activities.SearchAllActivity2;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.NewAddQuesTipsInterface;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.ActivityManager;
import com.cysania.iq.client.ui.CanScrollView;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.TimeUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.UserInfoUtils;
import com.simple.colorful.Colorful;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 描述： 答题首页
 * <p>
 * QuestionPager
 */

public class QuestionPager extends BasePager implements View.OnClickListener, NewAddQuesTipsInterface {

    public QuestionPager(BaseActivity activity) {
        super(activity);
    }

    /**
     * The twelve tiles are bound in initViews(View), and rlCategoryN is the view whose ID is
     * categoryIds[N-1]. These references are kept so the night-mode backgrounds and the shared
     * click listener can be attached to them.
     */
    private LinearLayout rlCategory1;
    private LinearLayout rlCategory2;
    private LinearLayout rlCategory3;
    private LinearLayout rlCategory4;
    private LinearLayout rlCategory6;
    private LinearLayout rlCategory5;
    private LinearLayout rlCategory7;
    private LinearLayout rlCategory8;
    private LinearLayout rlCategory9;
    private LinearLayout rlCategory10;
    private LinearLayout rlCategory11;
    private LinearLayout rlCategory12;
    private TextView tvInfo;
    private FrameLayout title;
    private ImageView ivAddQues;
    private ScrollView svContent;

    /**
     * The search/invite popup is kept between calls so that popupMoreMethod() can close an open
     * popup instead of opening a second one.
     */
    private PopupWindow mPopupWindow;
    private PopupWindow guidePopupWindow;
    /**
     * This is the same object as mActivity, assigned in initViews(View). The JSON builders and the
     * network callback use it to look up strings, so it must be set before parseHotCategory() or
     * showQnum() runs.
     */
    private BaseActivity mainActivity;

    private CanScrollView svContainer;
    private TextView tvHottitle;
    private Colorful mColorful;

    private LinearLayout llHotCategoryContainer;

    /**
     * Holds the raw recommended entries in display order. HotCategoryListener reads it by the
     * index stored in each item's tag, so it must only change when the strip is rebuilt with it.
     */
    private List<String> hotCategory;

    /**
     * 分类对应的控件ID
     */
    private int categoryIds[] = {
            R.id.rl_question_category1,
            R.id.rl_question_category2,
            R.id.rl_question_category3,
            R.id.rl_question_category4,
            R.id.rl_question_category5,
            R.id.rl_question_category6,
            R.id.rl_question_category7,
            R.id.rl_question_category8,
            R.id.rl_question_category9,
            R.id.rl_question_category10,
            R.id.rl_question_category11,
            R.id.rl_question_category12,
    };

    /**
     * 分类对应的颜色值
     */
    private int colors[] = {
            R.color.question_catory_1,
            R.color.question_catory_2,
            R.color.question_catory_3,
            R.color.question_catory_4,
            R.color.question_catory_5,
            R.color.question_catory_6,
            R.color.question_catory_7,
            R.color.question_catory_8,
            R.color.question_catory_9,
            R.color.question_catory_10,
            R.color.question_catory_11,
            R.color.question_catory_12,
    };

    /**
     * Order matters. initViews(View) sets title and mRootView, which setupColorful() passes to the
     * builder. dateStr is formatted with the device's default time zone and only here, so
     * showQnum() keeps using the date on which the page was created.
     */
    @Override
    public View initViews() {
        L.v("1.QuestionPager--initViews");
        mRootView = View.inflate(mActivity, R.layout.pager_question_house, null);
        initViews(mRootView);
        setupColorful();

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        dateStr = sdf.format(date);


        return mRootView;
    }

    /**
     * Registers each themed view with the theme attribute it should take: the page background, the
     * twelve tile shadows, the title background, the title text color and the add-question icon
     * background. Later calls to setTheme() on mColorful restyle them. Views are looked up under
     * mRootView or under title, as given in each call.
     */
    private void setupColorful() {

        mColorful = new Colorful.Builder(mActivity)
                .backgroundColor(R.id.root_view, R.attr.common_use_gray, mRootView)
                .backgroundDrawable(R.id.rl_question_category1, R.attr.selector_shadow_bg, mRootView)
                .backgroundDrawable(R.id.rl_question_category2, R.attr.selector_shadow_bg, mRootView)
                .backgroundDrawable(R.id.rl_question_category3, R.attr.selector_shadow_bg, mRootView)
                .backgroundDrawable(R.id.rl_question_category4, R.attr.selector_shadow_bg, mRootView)
                .backgroundDrawable(R.id.rl_question_category5, R.attr.selector_shadow_bg, mRootView)
                .backgroundDrawable(R.id.rl_question_category6, R.attr.selector_shadow_bg, mRootView)
                .backgroundDrawable(R.id.rl_question_category7, R.attr.selector_shadow_bg, mRootView)
                .backgroundDrawable(R.id.rl_question_category8, R.attr.selector_shadow_bg, mRootView)
                .backgroundDrawable(R.id.rl_question_category9, R.attr.selector_shadow_bg, mRootView)
                .backgroundDrawable(R.id.rl_question_category10, R.attr.selector_shadow_bg, mRootView)
                .backgroundDrawable(R.id.rl_question_category11, R.attr.selector_shadow_bg, mRootView)
                .backgroundDrawable(R.id.rl_question_category12, R.attr.selector_shadow_bg, mRootView)
                .backgroundColor(R.id.app_title_rl_bg, R.attr.app_title_bg, title)
                .textColor(R.id.tv_title_desc, R.attr.app_title_desc, title)
                .backgroundDrawable(R.id.iv_add_ques, R.attr.iv_add_ques, title)
                .create();


    }

    /**
     * The search icon is not registered with Colorful, and the add-question image source is
     * separate from its registered background, so both image resources are swapped here by hand.
     * The recommended strip is built outside Colorful, so it is inflated again to pick up the
     * current mode.
     */
    public void changeThemeWithColorful() {
        L.v("---切换QuesPageTheme主题");
        if (SharedPreUtils.getNightMode()) {
            mColorful.setTheme(R.style.NightMode);
            ivPagerMore.setImageResource(R.drawable.icon_search_gray);
            ivAddQues.setImageResource(R.drawable.icon_makequestion_dark);
        } else {
            mColorful.setTheme(R.style.LightMode);
            ivPagerMore.setImageResource(R.drawable.icon_search_white);
            ivAddQues.setImageResource(R.drawable.icon_makequestion);
        }
        // 重新生成热门推荐icon
        parseHotCategory();
    }

    /**
     * Date in yyyy-MM-dd form, set once in initViews() and used as the prefix of the once-a-day
     * banner key in showQnum().
     */
    private String dateStr;

    private ImageView ivPagerMore;

    /**
     * Binds all view fields and wires the listeners. parseHotCategory() at the end depends on
     * hotCategory, mainActivity and llHotCategoryContainer, which are assigned above it.
     */
    private void initViews(View view) {
        hotCategory = new ArrayList<>();
        mainActivity = mActivity;
        svContent = (ScrollView) view.findViewById(R.id.sv_content);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.app_title_rl_bg);

        // 双击标题栏回到顶部
        final long[] mHits = new long[2];
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    up();
                }
            }
        });

        L.v("1 QuestionPager--initViews");
        title = (FrameLayout) view.findViewById(R.id.title);
        tvInfo = (TextView) view.findViewById(R.id.tv_info);
        TextView tvTitleDesc = (TextView) title.findViewById(R.id.tv_title_desc);
        ivAddQues = (ImageView) title.findViewById(R.id.iv_add_ques);
        tvTitleDesc.setText(mActivity.getString(R.string.str_2139));
        tvHottitle = (TextView) view.findViewById(R.id.tv_hottitle);
        svContainer = (CanScrollView) view.findViewById(R.id.sv_container);
        // The recommended strip is shown by default. When the flag is stored as false, only the
        // strip and its heading are hidden; parseHotCategory() still fills the hidden container.
        boolean showTuijian = SharedPreUtils.getBoolean("showTuijian", true);
        if (!showTuijian) {
            svContainer.setVisibility(View.GONE);
            tvHottitle.setVisibility(View.GONE);
        }

        LinearLayout llAddQues = (LinearLayout) view.findViewById(R.id.ll_add_ques);
        llAddQues.setVisibility(View.VISIBLE);

        llHotCategoryContainer = (LinearLayout) view.findViewById(R.id.ll_hot_category_container);

        // Banner taps open category 0 with colors[0], like the first tile, but they also pass
        // needSort = true, which tile taps never set.
        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, AnswerQuestionActivity.class);
                intent.putExtra("category", 0);
                intent.putExtra("colorId", colors[0]);
                intent.putExtra("needSort", true);
                mActivity.startActivity(intent);
            }
        });


        ivPagerMore = (ImageView) title.findViewById(R.id.iv_search);
        ivPagerMore.setVisibility(View.VISIBLE);

        rlCategory1 = (LinearLayout) view.findViewById(R.id.rl_question_category1);
        rlCategory2 = (LinearLayout) view.findViewById(R.id.rl_question_category2);
        rlCategory3 = (LinearLayout) view.findViewById(R.id.rl_question_category3);
        rlCategory4 = (LinearLayout) view.findViewById(R.id.rl_question_category4);
        rlCategory5 = (LinearLayout) view.findViewById(R.id.rl_question_category5);
        rlCategory6 = (LinearLayout) view.findViewById(R.id.rl_question_category6);
        rlCategory7 = (LinearLayout) view.findViewById(R.id.rl_question_category7);
        rlCategory8 = (LinearLayout) view.findViewById(R.id.rl_question_category8);
        rlCategory9 = (LinearLayout) view.findViewById(R.id.rl_question_category9);
        rlCategory10 = (LinearLayout) view.findViewById(R.id.rl_question_category10);
        rlCategory11 = (LinearLayout) view.findViewById(R.id.rl_question_category11);
        rlCategory12 = (LinearLayout) view.findViewById(R.id.rl_question_category12);


        TextView tvAllCategory = (TextView) view.findViewById(R.id.tv_all_category);

        // In night mode each tile gets a drawable fetched separately, with the shared alpha
        // applied.
        if (SharedPreUtils.getNightMode()) {
            int alpha = GlobalConstants.alp;
            Drawable cn1 = UIUtils.getResource().getDrawable(R.drawable.selector_shadow_btn_bg_night);
            cn1.setAlpha(alpha);
            Drawable cn2 = UIUtils.getResource().getDrawable(R.drawable.selector_shadow_btn_bg_night);
            cn2.setAlpha(alpha);
            Drawable cn3 = UIUtils.getResource().getDrawable(R.drawable.selector_shadow_btn_bg_night);
            cn3.setAlpha(alpha);
            Drawable cn4 = UIUtils.getResource().getDrawable(R.drawable.selector_shadow_btn_bg_night);
            cn4.setAlpha(alpha);
            Drawable cn5 = UIUtils.getResource().getDrawable(R.drawable.selector_shadow_btn_bg_night);
            cn5.setAlpha(alpha);
            Drawable cn6 = UIUtils.getResource().getDrawable(R.drawable.selector_shadow_btn_bg_night);
            cn6.setAlpha(alpha);
            Drawable cn7 = UIUtils.getResource().getDrawable(R.drawable.selector_shadow_btn_bg_night);
            cn7.setAlpha(alpha);
            Drawable cn8 = UIUtils.getResource().getDrawable(R.drawable.selector_shadow_btn_bg_night);
            cn8.setAlpha(alpha);
            Drawable cn9 = UIUtils.getResource().getDrawable(R.drawable.selector_shadow_btn_bg_night);
            cn9.setAlpha(alpha);
            Drawable cn10 = UIUtils.getResource().getDrawable(R.drawable.selector_shadow_btn_bg_night);
            cn10.setAlpha(alpha);
            Drawable cn11 = UIUtils.getResource().getDrawable(R.drawable.selector_shadow_btn_bg_night);
            cn11.setAlpha(alpha);
            Drawable cn12 = UIUtils.getResource().getDrawable(R.drawable.selector_shadow_btn_bg_night);
            cn12.setAlpha(alpha);

            // View.setBackground() exists only from API 16 (JELLY_BEAN), so older devices take the
            // deprecated setBackgroundDrawable() branch. The two branches assign the same
            // drawables.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                rlCategory1.setBackgroundDrawable(cn1);
                rlCategory2.setBackgroundDrawable(cn2);
                rlCategory3.setBackgroundDrawable(cn3);
                rlCategory4.setBackgroundDrawable(cn4);
                rlCategory5.setBackgroundDrawable(cn5);
                rlCategory6.setBackgroundDrawable(cn6);
                rlCategory7.setBackgroundDrawable(cn7);
                rlCategory8.setBackgroundDrawable(cn8);
                rlCategory9.setBackgroundDrawable(cn9);
                rlCategory10.setBackgroundDrawable(cn10);
                rlCategory11.setBackgroundDrawable(cn11);
                rlCategory12.setBackgroundDrawable(cn12);
            } else {
                rlCategory1.setBackground(cn1);
                rlCategory2.setBackground(cn2);
                rlCategory3.setBackground(cn3);
                rlCategory4.setBackground(cn4);
                rlCategory5.setBackground(cn5);
                rlCategory6.setBackground(cn6);
                rlCategory7.setBackground(cn7);
                rlCategory8.setBackground(cn8);
                rlCategory9.setBackground(cn9);
                rlCategory10.setBackground(cn10);
                rlCategory11.setBackground(cn11);
                rlCategory12.setBackground(cn12);

            }
        }

        // The pager is the single listener for the tiles, the search icon and the add-question
        // area. onClick(View) dispatches on the view ID, so any new view registered here needs a
        // matching branch there.
        rlCategory1.setOnClickListener(this);
        rlCategory2.setOnClickListener(this);
        rlCategory3.setOnClickListener(this);
        rlCategory4.setOnClickListener(this);
        rlCategory5.setOnClickListener(this);
        rlCategory6.setOnClickListener(this);
        rlCategory7.setOnClickListener(this);
        rlCategory8.setOnClickListener(this);
        rlCategory9.setOnClickListener(this);
        rlCategory10.setOnClickListener(this);
        rlCategory11.setOnClickListener(this);
        rlCategory12.setOnClickListener(this);
        ivPagerMore.setOnClickListener(this);
        llAddQues.setOnClickListener(this);
        parseHotCategory();


        ivPagerMore.post(new Runnable() {
            @Override
            public void run() {
                boolean ques_provide_guide = SharedPreUtils.getBoolean("ques_provide_guide", false);
            }
        });

        tvAllCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }


    /**
     * Colors the banner for the current mode. Light mode uses a light blue background with blue
     * text; night mode uses a dark gray background with gray text. showQnum() reapplies only the
     * night colors, so light-mode styling comes from this method alone.
     */
    @Override
    public void initData() {
        L.v("QuestionPager--initData");
        if (SharedPreUtils.getNightMode()) {
            tvInfo.setBackgroundColor(Color.parseColor("#262626"));
            tvInfo.setTextColor(Color.parseColor("#888888"));
        } else {
            tvInfo.setBackgroundColor(Color.parseColor("#b3e6ff"));
            tvInfo.setTextColor(Color.parseColor("#17a7ff"));
        }
    }

    /**
     * The key joins dateStr, a fixed marker and the current user ID, so the "already loaded" flag
     * is separate for each user and each day. Once a success is stored for that key, every later
     * call on the same date hides the banner without a request.
     */
    private void showQnum() {
        final String key = dateStr + "todayqnum" + GlobalConstants.mCurrentUserId;
        L.v("----key----" + key);
        boolean todayLoad = SharedPreUtils.getBoolean(key, false);

        // The placeholder text is set before the request. If the request fails, or returns a
        // status other than success or guest, the banner stays visible with this text.
        tvInfo.setText(R.string.str_2233);
        if (SharedPreUtils.getNightMode()) {
            tvInfo.setBackgroundColor(Color.parseColor("#262626"));
            tvInfo.setTextColor(Color.parseColor("#888888"));
        }

        // Only the first load of the day shows the banner and asks the server. The flag is written
        // only after a success reply, so failed attempts are retried on the next update().
        if (!todayLoad) {
            //请求今天题目数量
            tvInfo.setVisibility(View.VISIBLE);
            HttpServletUtils.sendGet(GlobalConstants.SERVER_URL + "/app/todayqnum",
                    new OnSuccess() {
                        @Override
                        public void result(JSONObject object, String response) {
                            L.v("---response-new--" + response);
                            String status = object.getString("status");
                            if (TextUtils.equals(status, "success")) {
                                SharedPreUtils.putBoolean(key, true);
                                String num = object.getString("num");
                                // The count is put between two localized pieces through a "[num]"
                                // marker. For a num of "25", the result is str_1713 followed by 25
                                // followed by str_1714.
                                String format = mainActivity.getString(R.string.str_1713) +
                                        "[num]" +
                                        mainActivity.getString(R.string.str_1714);
                                String resultStr = format.replace("[num]", num);
                                tvInfo.setText(resultStr);
                            }

                            // A guest status hides the banner. It does not set the daily flag, so
                            // the next update() asks again.
                            if (TextUtils.equals(status, "guest")) {
                                tvInfo.setVisibility(View.GONE);
                            }
                        }
                    }, new OnFailure() {
                        @Override
                        public void error(int code, String errString) {

                        }
                    });

        } else {
            tvInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 解析热门推荐分类
     */

    public void parseHotCategory() {
        // Sources are tried in order: the age-based list (null for visitors or when no usable
        // birthday is known), then the cached list in shared preferences, then the six-entry
        // default built below. A successful age lookup also overwrites that cache.
        String result = getHotCatoryByUserAge();
        L.v("----result33----" + result);

        if (result == null) {
            result = SharedPreUtils.getHotCategory();
            L.v("----result332----" + result);
            if (TextUtils.isEmpty(result)) {
                result = "{\"apptuijian0\":\"" +
                        mainActivity.getString(R.string.str_2263) +
                        "\",\"apptuijian1\":\"" +
                        mainActivity.getString(R.string.str_2248) +
                        "\",\"apptuijian2\":\"" +
                        mainActivity.getString(R.string.str_2242) +
                        "\",\"apptuijian3\":\"" +
                        mainActivity.getString(R.string.str_2247) +
                        "\",\"apptuijian4\":\"" +
                        mainActivity.getString(R.string.str_2249) +
                        "\",\"apptuijian5\":\"" +
                        mainActivity.getString(R.string.str_2237) +
                        "\"}";
            }

        }

        // Clearing both the views and the list first lets this method be called again, for example
        // on a theme change, without duplicating items. It also keeps list indexes matching item
        // tags.
        llHotCategoryContainer.removeAllViews();
        hotCategory.clear();
        L.v("----result333----" + result);


        // Keys are read from apptuijian1 upward, so an apptuijian0 entry is never displayed. The
        // loop stops at the first missing key. With keys 0 to 5, it reads 1 to 5, stops at
        // apptuijian6 and shows five items.
        JSONObject object = JSONObject.parseObject(result);
        String categoryName = "apptuijian" + 1;
        L.v("--object.getString(categoryName)--" + object.getString(categoryName));


        int i = 1;
        while (object.getString(categoryName) != null) {
            hotCategory.add(object.getString(categoryName));
            categoryName = "apptuijian" + ++i;
        }
        L.v("--hotCategory.size()--" + hotCategory.size());
        HotCategoryListener listener = new HotCategoryListener();
        for (int j = 0; j < hotCategory.size(); j++) {
            View view = View.inflate(mActivity, R.layout.item_hot_category, null);
            LinearLayout ll_hot_category_in = (LinearLayout) view.findViewById(R.id.ll_hot_category_in);
            // An entry may have the form "prefix-name". The background selector is chosen from the
            // text before the first "-", and the label and icon from the text after it. Without a
            // "-", split returns the whole string, so all three come from the full entry.
            ll_hot_category_in.setBackgroundDrawable(UIUtils.getDrawalbeSelector(hotCategory.get(j).split("-")[0]));
            ll_hot_category_in.setClickable(true);

            TextView tvCategoryName = (TextView) ll_hot_category_in.findViewById(R.id.tv_category_name);
            ImageView ivCategoryIcon = (ImageView) ll_hot_category_in.findViewById(R.id.iv_category_icon);
            Bitmap drawalbeIcon;
            if (hotCategory.get(j).contains("-")) {
                tvCategoryName.setText(hotCategory.get(j).split("-")[1]);
                drawalbeIcon = UIUtils.getDrawalbeIcon(hotCategory.get(j).split("-")[1]);
            } else {
                tvCategoryName.setText(hotCategory.get(j));
                drawalbeIcon = UIUtils.getDrawalbeIcon(hotCategory.get(j));
            }
            ivCategoryIcon.setImageBitmap(drawalbeIcon);
            ll_hot_category_in.setOnClickListener(listener);
            // The tag is the entry's index in hotCategory. The single shared HotCategoryListener
            // uses it to find which entry was tapped.
            ll_hot_category_in.setTag(j);

            llHotCategoryContainer.addView(view);

        }
    }


    /**
     * Returns null, and caches nothing, for visitors, when mSpecificUserInfo is null, or when the
     * birthday is null or the string "false". Otherwise it computes an age, sets
     * GlobalConstants.ISCHILD, picks one of six recommendation lists by age bracket and stores it
     * with setHotCategory().
     */
    private String getHotCatoryByUserAge() {
        if (GlobalConstants.ISVISITOR) {
            return null;
        }
        String result = null;

        if (GlobalConstants.mSpecificUserInfo != null) {
            String birthday = GlobalConstants.mSpecificUserInfo.getBirthday();
            L.v("birth day---" + birthday);

            if (birthday == null || "false".equals(birthday)) {
                return null;
            }
            long currentTime = System.currentTimeMillis();
            // The current time, in whole seconds as a decimal string, goes through the same
            // formatter as the stored birthday. This gives daysBetween two values in the same
            // form.
            long nowSeconds = currentTime / 1000;
            String timeInterval = nowSeconds + "";
            result = null;

            String todayTime = TimeUtils.formatBirthDateTime(timeInterval);

            String birthTime = TimeUtils.formatBirthDateTime(birthday);
            L.v("birthTime-------" + birthTime);


            // The formatted birthday must match yyyy-MM-dd. If it does not, the ParseException is
            // caught, age stays 0, and the days/365 fallback below decides the age.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            int age = 0;
            try {
                date = sdf.parse(birthTime);
                age = TimeUtils.getAgeByBirthday(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            L.v("todayTime---" + todayTime);

            L.v("birthTime---" + birthTime);
            try {
                // If daysBetween throws, the catch below skips both the ISCHILD update and the
                // list choice, and the method returns null.
                int days = TimeUtils.daysBetween(birthTime, todayTime);
                L.v("days:" + days);

                // The fallback applies whenever age is 0, whether parsing failed or the helper
                // returned 0. For example, 5000 days gives 5000 / 365 = 13 by integer division,
                // which falls in the 12–14 bracket.
                if (age == 0) {
                    age = days / 365;
                }

                // The child flag uses 16 as its threshold, separate from the list brackets. A
                // 15-year-old counts as a child but gets the 15–17 list.
                if (age < 16) {
                    GlobalConstants.ISCHILD = true;
                } else {
                    GlobalConstants.ISCHILD = false;
                }


                // 按年龄段推荐不同的分类
                if (age < 12) {
                    result =
                            "{\"apptuijian0\":\"" +
                                    mainActivity.getString(R.string.str_2263) +
                                    "\",\"apptuijian1\":\"" +
                                    mainActivity.getString(R.string.str_2234) +
                                    "\",\"apptuijian2\":\"" +
                                    mainActivity.getString(R.string.str_2235) +
                                    "\",\"apptuijian3\":\"" +
                                    mainActivity.getString(R.string.str_2236) +
                                    "\",\"apptuijian4\":\"" +
                                    mainActivity.getString(R.string.str_2237) +
                                    "\",\"apptuijian5\":\"" +
                                    mainActivity.getString(R.string.str_2238) +
                                    "\"}";
                }
                else if (age < 15) {
                    result =
                            "{\"apptuijian0\":\"" +
                                    mainActivity.getString(R.string.str_2263) +
                                    "\",\"apptuijian1\":\"" +
                                    mainActivity.getString(R.string.str_2239) +
                                    "\",\"apptuijian2\":\"" +
                                    mainActivity.getString(R.string.str_2234) +
                                    "\",\"apptuijian3\":\"" +
                                    mainActivity.getString(R.string.str_2236) +
                                    "\",\"apptuijian4\":\"" +
                                    mainActivity.getString(R.string.str_2235) +
                                    "\",\"apptuijian5\":\"" +
                                    mainActivity.getString(R.string.str_2240) +
                                    "\"}";
                }
                else if (age < 18) {
                    result =
                            "{\"apptuijian0\":\"" +
                                    mainActivity.getString(R.string.str_2263) +
                                    "\",\"apptuijian1\":\"" +
                                    mainActivity.getString(R.string.str_2239) +
                                    "\",\"apptuijian2\":\"" +
                                    mainActivity.getString(R.string.str_2236) +
                                    "\",\"apptuijian3\":\"" +
                                    mainActivity.getString(R.string.str_2241) +
                                    "\",\"apptuijian4\":\"" +
                                    mainActivity.getString(R.string.str_2242) +
                                    "\",\"apptuijian5\":\"" +
                                    mainActivity.getString(R.string.str_2243) +
                                    "\"}";
                }
                else if (age < 25) {
                    result =
                            "{\"apptuijian0\":\"" +
                                    mainActivity.getString(R.string.str_2263) +
                                    "\",\"apptuijian1\":\"" +
                                    mainActivity.getString(R.string.str_2244) +
                                    "\",\"apptuijian2\":\"" +
                                    mainActivity.getString(R.string.str_2245) +
                                    "\",\"apptuijian3\":\"" +
                                    mainActivity.getString(R.string.str_2237) +
                                    "\",\"apptuijian4\":\"" +
                                    mainActivity.getString(R.string.str_2242) +
                                    "\",\"apptuijian5\":\"" +
                                    mainActivity.getString(R.string.str_2235) +
                                    "\"}";
                }
                else if (age < 35) {
                    result =
                            "{\"apptuijian0\":\"" +
                                    mainActivity.getString(R.string.str_2263) +
                                    "\",\"apptuijian1\":\"" +
                                    mainActivity.getString(R.string.str_2236) +
                                    "\",\"apptuijian2\":\"" +
                                    mainActivity.getString(R.string.str_2242) +
                                    "\",\"apptuijian3\":\"" +
                                    mainActivity.getString(R.string.str_2246) +
                                    "\",\"apptuijian4\":\"" +
                                    mainActivity.getString(R.string.str_2247) +
                                    "\",\"apptuijian5\":\"" +
                                    mainActivity.getString(R.string.str_2237) +
                                    "\"}";
                }
                else {
                    result =
                            "{\"apptuijian0\":\"" +
                                    mainActivity.getString(R.string.str_2263) +
                                    "\",\"apptuijian1\":\"" +
                                    mainActivity.getString(R.string.str_2248) +
                                    "\",\"apptuijian2\":\"" +
                                    mainActivity.getString(R.string.str_2242) +
                                    "\",\"apptuijian3\":\"" +
                                    mainActivity.getString(R.string.str_2247) +
                                    "\",\"apptuijian4\":\"" +
                                    mainActivity.getString(R.string.str_2249) +
                                    "\",\"apptuijian5\":\"" +
                                    mainActivity.getString(R.string.str_2237) +
                                    "\"}";
                }

                // Every path that reaches this line has chosen a bracket, so the cache always
                // holds the latest age-based list. It serves as the fallback when a later call
                // returns null.
                SharedPreUtils.setHotCategory(result);


            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The add-question and search branches return early; visitors are sent to phone registration
     * with addAccount set. Any other ID falls through to the analytics call and the category
     * lookup. Only the twelve tiles are registered with this listener besides those two views.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ll_add_ques) {
            //添加题目
            if (GlobalConstants.ISVISITOR) {
                Intent intent = new Intent(mActivity, RegisterPhoneActivity.class);
                intent.putExtra("addAccount", true);
                mActivity.startActivity(intent);
                return;
            }

            // With no login info, the level is calculated from "10"; otherwise from the user's exp
            // value.
            String userLevel = GlobalConstants.mLoginUserInfo == null ? "10" : GlobalConstants.mLoginUserInfo.getExp();
            userLevel = UserInfoUtils.calcUserLevel(userLevel);
            int level = 0;
            if (!TextUtils.isEmpty(userLevel)) {
                level = Integer.valueOf(userLevel);
            }

            ActivityManager.StartActivity(mainActivity, ManagerQuesActivity.class, false);
            return;
        } else if (id == R.id.iv_search) {
            L.v("more...");
            if (GlobalConstants.ISVISITOR) {
                Intent intent = new Intent(mActivity, RegisterPhoneActivity.class);
                intent.putExtra("addAccount", true);
                mActivity.startActivity(intent);
                return;
            }
            mActivity.startActivity(new Intent(mActivity, SearchAllActivity2.class));

            return;
        }
        upInfo(id);
        int categoryCheck = categoryCheck(id);
        if (categoryCheck != -1) {

            // A guest or missing login record starts a user-info refresh. The answer screen is
            // still opened right after that call returns.
            if (GlobalConstants.mLoginUserInfo != null) {
                if (TextUtils.equals(GlobalConstants.mLoginUserInfo.getType(), "guest")) {
                    L.v("重新请求次数据");
                    UserInfoUtils.getUserInfoFromNet(mActivity);
                }
            } else {
                UserInfoUtils.getUserInfoFromNet(mActivity);
            }

            Intent intent = new Intent(mActivity, AnswerQuestionActivity.class);
            intent.putExtra("category", categoryCheck);
            // The color extra is a resource ID from colors, picked with the same index as the
            // tile's position in categoryIds.
            intent.putExtra("colorId", colors[categoryCheck]);
            mActivity.startActivity(intent);
        }


    }

    /**
     * A linear search that maps a tile's view ID to its position in categoryIds, or -1 when the ID
     * is not a tile. That position also indexes colors, so the two arrays must keep the same
     * length and order.
     */
    private int categoryCheck(int id) {
        for (int i = 0; i < categoryIds.length; i++) {
            if (categoryIds[i] == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Toggles the search/invite popup. A tap while it is open dismisses it; otherwise a new popup
     * is inflated each time. It is made focusable with a transparent background so that touches
     * outside it can close it. It is placed at the top-right of the window, 25 dp down, converted
     * to pixels by dip2px.
     */
    protected void popupMoreMethod() {

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {

            final View view = View.inflate(mActivity, R.layout.popup_invite_search, null);
            LinearLayout ll_search_ques = (LinearLayout) view.findViewById(R.id.ll_search_ques);


            LinearLayout ll_invita_friends = (LinearLayout) view.findViewById(R.id.ll_invita_friends);

            ll_search_ques.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both menu actions close the popup before acting, so it does not stay over
                    // the screen they open.
                    mPopupWindow.dismiss();
                    ActivityManager.StartActivity(mActivity, SearchAllActivity2.class, false);

                }
            });


            ll_invita_friends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupWindow.dismiss();
                    shareApp();
                }
            });
            mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);


            mPopupWindow.setFocusable(true);

            mPopupWindow.setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(android.R.color.transparent)));

            mPopupWindow.showAtLocation(title, Gravity.TOP | Gravity.RIGHT, 0, UIUtils.dip2px(25));
        }
    }

    /**
     * Shows a full-screen guide overlay that closes on any tap of its content. Calling it while
     * the guide is showing closes it instead. The "ques_provide_guide" flag is set to true as soon
     * as the guide is shown, not when it is dismissed.
     */
    public void showPopGuide() {
        if (guidePopupWindow != null && guidePopupWindow.isShowing()) {
            guidePopupWindow.dismiss();
        } else {
            View view = View.inflate(mainActivity, R.layout.ques_page_guide, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (guidePopupWindow.isShowing()) {
                        guidePopupWindow.dismiss();
                    }
                }
            });

            guidePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
            guidePopupWindow.setFocusable(true);
            guidePopupWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
            SharedPreUtils.putBoolean("ques_provide_guide", true);
        }
    }

    /**
     * Refresh hook for the pager. It only re-runs the daily banner logic in showQnum().
     */
    @Override
    public void update() {
        showQnum();
    }

    /**
     * 统计分类点击
     */
    public void upInfo(int id) {
        HashMap<String, String> map = new HashMap<>();
        switch (id) {
            case R.id.rl_question_category1:
                map.put("quesType", "meiyuejingxuan");
                break;
            case R.id.rl_question_category10:
                map.put("quesType", "juecepanduan");
                break;
            case R.id.rl_question_category11:
                map.put("quesType", "qipaishijie");
                break;
            case R.id.rl_question_category12:
                map.put("quesType", "duiliandaquan");
                break;
            case R.id.rl_question_category2:
                map.put("quesType", "zhentantuili");
                break;
            case R.id.rl_question_category3:
                map.put("quesType", "luojisiwei");
                break;
            case R.id.rl_question_category4:
                map.put("quesType", "miyvdaquan");
                break;
            case R.id.rl_question_category5:
                map.put("quesType", "naojinjizhuanwan");
                break;
            case R.id.rl_question_category6:
                map.put("quesType", "qvweiyizhi");
                break;
            case R.id.rl_question_category7:
                map.put("quesType", "tuxingshijue");
                break;
            case R.id.rl_question_category8:
                map.put("quesType", "shuxuetiandi");
                break;
            case R.id.rl_question_category9:
                map.put("quesType", "zhishibaike");
                break;
            default:
                break;
        }
        MobclickAgent.onEventValue(mainActivity, "33iq_ques_type", map, 3333);
    }

    /**
     * One instance is shared by every recommended item. It reads the item's index from its tag,
     * refreshes user info for guests or when there is no login record, and passes the raw entry,
     * including any part before "-", as the "hotCategory" extra rather than the displayed name.
     */
    class HotCategoryListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (GlobalConstants.mLoginUserInfo != null) {
                if (TextUtils.equals(GlobalConstants.mLoginUserInfo.getType(), "guest")) {
                    L.v("重新请求次数据");
                    UserInfoUtils.getUserInfoFromNet(mActivity);
                }
            } else {
                UserInfoUtils.getUserInfoFromNet(mActivity);
            }

            String category = hotCategory.get((Integer) v.getTag());
            Intent intent = new Intent(mActivity, AnswerQuestionActivity.class);
            intent.putExtra("hotCategory", category);
            mActivity.startActivity(intent);
        }
    }

    /**
     * Scrolls the content area to the top. It is called when the title bar is double-tapped.
     */
    private void up() {
        svContent.fullScroll(View.FOCUS_UP);
    }

    public void shareApp() {

    }
}
