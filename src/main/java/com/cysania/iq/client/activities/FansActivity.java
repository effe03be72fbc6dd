/*
 * Shows a paged list of the users who follow the current user or, when an "otherId" extra is
 * present, another user, with a letter side bar and a search box. initView wires the views and
 * listeners, then initData either requests page 1 or, when offline and without otherId, parses the
 * cached "getMyFans" response. parseFans reads the paging fields, builds SortModel rows through
 * buildModels on the first load, and appends rows for later pages. Two AppConstants values carry
 * state from other screens: onResume reads maxItems to restyle one row's button through
 * updateFollowButton, and a true notificationsEnabled forces a reload from page 1.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.ContactRoot;
import com.cysania.iq.client.domain.Contacts;
import com.cysania.iq.client.domain.SortModel;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.ClearEditText;
import com.cysania.iq.client.ui.SideBar;
import com.viewpagerindicator.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ContactAdapter;
import app.base.BaseActivity;
import compat.ColorUtils;
import app.config.AppConstants;
import app.resolve.AppUtils;
import app.listener.ScrollToTopListener;
import net.ellazo.ApiClient;
import pinyin.PinyinHelper;
import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import app.net2.HttpUtils2;
import app.util3.CommonUtil;
import app.util3.NetworkUtil;
import app.text.watcher.TextWatcherDispatcher;

public class FansActivity extends BaseActivity implements ScrollToTopListener {
    public ListView listView;
    public View emptyView;
    public RelativeLayout footerLayout;
    public List contacts;
    public TextView footerText;
    public CircularProgressView footerProgress;
    public CircularProgressView loadingView;
    /**
     * Static, so it is shared by every instance; updateFollowButton looks up the row text view
     * tagged with this index followed by "tv".
     */
    public static int tagIndex;
    public PinyinHelper characterParser;
    public SideBar sideBar;
    public ClearEditText searchEdit;
    /**
     * Rows handed to the adapter; null when the first page has no contacts, and extended with
     * addAll for each later page.
     */
    public ArrayList sortedModels;
    public ContactAdapter adapter;
    public boolean isLoading = false;
    public int page = 1;
    public boolean isLastPage = false;
    /**
     * Taken from the response's "nummax" field, or 0 when that field is absent.
     */
    public int totalNum;
    public com.cysania.iq.client.parser.PinyinComparator pager;
    public ContactRoot contactRoot;
    public boolean fromMe;
    public LinearLayout emptyLayout;

    /**
     * Filled in initView from AppConstants.unfollowNum and shown in the count badge.
     */
    public int freeAnswerCount = 0;
    public RelativeLayout countLayout;
    public TextView countText;
    public RelativeLayout freeHintLayout;

    /**
     * When non-empty, the screen lists this user's fans, skips the offline cache and asks the
     * adapter to hide the my-fan flag.
     */
    public String otherId = null;

    @Override
    public final void scrollToTop() {
        // listView is only assigned in initView, so a call made before then does nothing.
        if (listView != null) {
            listView.smoothScrollToPosition(0);
        }
    }

    @Override
    public final void readIntent() {
        Intent intent = getIntent();
        // The presence of any extras at all, whatever their keys, sets firstLaunch.
        if (intent.getExtras() != null) {
            AppConstants.firstLaunch = true;
        }
    }

    @Override
    public final void initData() {
        // 9 lies outside the 0 to 2 range that onResume handles, so no row is restyled until
        // another screen stores a follow state here.
        AppConstants.maxItems = 9;
        AppConstants.notificationsEnabled = false;
        // Online, page 1 is always requested; offline, a request is still made for another user's
        // list, and only the user's own list falls back to the cache.
        if (NetworkUtil.isNetworkAvailable()) {
            requestFans(1);
        } else {
            if (!TextUtils.isEmpty(otherId)){
                requestFans(1);
            }else {
                // parseFans writes this key only when it builds the adapter, so the cache holds a
                // first-load response.
                String cache = CacheUtils.readCache(BitmapHelper.cacheDir, "getMyFans", false);
                if (cache != null) {
                    parseFans(cache);
                }
            }
        }
    }

    @Override
    public final void initView() {
        // The no-title feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xlistview_ios_dark);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        CommonUtil.md5Concat(AppConstants.followMeUrl,
                AppConstants.profileUrlTemplate);

        // otherId is read here and later decides the request path, the cache fallback and the
        // adapter flag.
        fromMe = getIntent().getBooleanExtra("from_me", false);
        otherId = getIntent().getStringExtra("otherId");
        AppUtils.setupTitleBar(this, getString(R.string.fAndF_follow));
        searchEdit = (ClearEditText) findViewById(R.id.filter_edit);
        emptyLayout = (LinearLayout) findViewById(R.id.user_empty_view);
        countLayout = (RelativeLayout) findViewById(R.id.countLayout);
        countText = (TextView) findViewById(R.id.countText);
        freeHintLayout = (RelativeLayout) findViewById(R.id.freeHintLayout);
        // unfollowNum must be numeric or null; any other text makes parseInt throw. A nonzero count
        // shows both the count badge and the free-answer hint.
        if (AppConstants.unfollowNum != null && Integer.parseInt(AppConstants.unfollowNum) != 0) {
            freeAnswerCount = Integer.parseInt(AppConstants.unfollowNum);
            countText.setText(freeAnswerCount + "");
            countLayout.setVisibility(View.VISIBLE);
            freeHintLayout.setVisibility(View.VISIBLE);
        } else {
            countLayout.setVisibility(View.GONE);
            freeHintLayout.setVisibility(View.GONE);
        }
        countLayout.setOnClickListener(new FansClickListener(this, 0));
        characterParser = PinyinHelper.instance;
        pager = new com.cysania.iq.client.parser.PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        sideBar.setNightMode(HttpUtils2.isNightMode());
        TextView dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        listView = (ListView) findViewById(R.id.lv_user);
        emptyView = View.inflate(this, R.layout.user_empty_view, null);
        loadingView = (CircularProgressView) findViewById(R.id.loadingView);
        loadingView.setColor(ColorUtils.getColor(BaseApplication
                .instance, R.color.app_title));

        footerLayout = (RelativeLayout) View.inflate(this,
                R.layout.load_more_footer, null);
        // The footer is added here, before parseFans sets the adapter.
        listView.addFooterView(footerLayout);
        footerProgress = (CircularProgressView) footerLayout
                .findViewById(R.id.loading);
        footerProgress.setColor(ColorUtils.getColor(BaseApplication
                .instance, R.color.app_title));
        footerText = (TextView) footerLayout.findViewById(R.id.load_more);
        footerText.setVisibility(View.GONE);
        Button btnStart = (Button) emptyView.findViewById(R.id.btn_start);
        btnStart.setOnClickListener(new FansClickListener(this, 1));
        listView.setOnItemClickListener(new ActivityItemClickListener(this, 10));
        listView.setOnScrollListener(new ScrollDispatcher(6, this));
        sideBar.setOnTouchingLetterChangedListener(new FansCallback(this, 4));
        searchEdit.addTextChangedListener(new TextWatcherDispatcher(this, 6));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Maps a follow state that another screen stored in maxItems (0, 1 or 2) onto the row
        // tagged by tagIndex; maxItems is then reset to 9 so the change is applied only once.
        switch (AppConstants.maxItems) {
            case 2:
                updateFollowButton("2");
                break;
            case 1:
                updateFollowButton("1");
                break;
            case 0:
                updateFollowButton("0");
                break;
        }
        AppConstants.maxItems = 9;
        // Clearing adapter and sortedModels sends the next parseFans call down its first-load
        // branch, which rebuilds the list from page 1.
        if (AppConstants.notificationsEnabled) {
            sortedModels = null;
            adapter = null;
            requestFans(1);
            AppConstants.notificationsEnabled = false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only initView makes these views visible again, so they stay hidden after the activity
        // returns from the background.
        countLayout.setVisibility(View.GONE);
        freeHintLayout.setVisibility(View.GONE);
    }

    /**
     * 为ListView填充数据
     */
    public final ArrayList buildModels(String[] names) {
        // Each name produces one SortModel. Its section letter is the upper-cased first character
        // of the name's pinyin: pinyin starting with "q" gives "Q", and one starting with a digit
        // gives "@". toPinyin must return a non-empty string, or substring throws.
        ArrayList models = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            String originalName = names[i];

            SortModel model = new SortModel();
            model.setName(names[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.toPinyin(names[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                model.setSortLetters(sortString.toUpperCase());
            } else {
                model.setSortLetters("@");
            }

            String profileUrl = "";
            String user_id = "";
            String see_answer_free_date = "";
            String ismyfan = "";
            String ismyfollow = "";
            String type = "";

            // Data comes from the first contact whose username equals the name, so contacts that
            // share a name all receive the first one's data. Null fields turn into the text "null"
            // when joined.
            for (Object obj : contacts) {
                String contactName = ((Contacts) obj).getUsername();
                if (TextUtils.equals(contactName, originalName)) {
                    String image_id = ((Contacts) obj).getImage_id();
                    user_id = ((Contacts) obj).getUser_id();
                    ismyfan = ((Contacts) obj).getIsmyfan();
                    ismyfollow = ((Contacts) obj).getIsmyfollow();
                    type = ((Contacts) obj).getType();

                    profileUrl = image_id + "##" + user_id + "##" + ismyfan + "##" + ismyfollow + "##" + type;
                    break;
                }
            }
            // A limit of -1 keeps trailing empty parts, so five fields always come back when a
            // contact matched. The names are taken from contacts, which guarantees a match.
            String[] profileArray = profileUrl.split("##", -1);

            for (Object obj : contacts) {
                String contactName = ((Contacts) obj).getUsername();
                if (TextUtils.equals(contactName, originalName)) {
                    see_answer_free_date = ((Contacts) obj).getSee_answer_free_date();
                    break;
                }
            }

            model.setPotraitUrl(profileArray[0]);
            model.setUser_id(profileArray[1]);
            String ismyfan2 = profileArray[2];
            String ismyfollow2 = profileArray[3];
            String type2 = profileArray[4];
            // Both flags "1" gives "2" (mutual); fan only gives "1"; followed only gives "0";
            // neither also gives "1". For example, ismyfan "1" with ismyfollow "0" gives "1".
            if (TextUtils.equals("1", ismyfan2)
                    && TextUtils.equals("1", ismyfollow2)) {
                model.setFollow_state("2");
            } else if (TextUtils.equals("1", ismyfan2)) {
                model.setFollow_state("1");
            } else if (TextUtils.equals("1", ismyfollow2)) {
                model.setFollow_state("0");
            } else {
                model.setFollow_state("1");
            }
            model.setSee_answer_free_date(see_answer_free_date);
            model.setType(type2);

            models.add(model);
        }
        return models;
    }

    /**
     * Requests page2 with a page size of 20. When otherId is set it is appended as id and a
     * different pair of FansCallback codes is used.
     */
    public final void requestFans(final int page2) {
        if (!TextUtils.isEmpty(otherId)){
            String p = String.valueOf(page2);
            ApiClient.getRequest("/app/showfollowme?page=" + p + "&pagesize=20&id=" + otherId,
                    new FansCallback(this, 0), new FansCallback(this, 1));
        }else {
            String p = String.valueOf(page2);
            ApiClient.getRequest("/app/showfollowme?page=" + p + "&pagesize=20" ,
                    new FansCallback(this, 2), new FansCallback(this, 3));
        }
    }

    public final void parseFans(String result) {
        String pagemax;
        isLastPage = false;
        JSONObject js = JSON.parseObject(result);
        // The cast requires "nummax" to be a JSON string or to be absent.
        String nummaxStr = (String) js.get("nummax");
        totalNum = Integer.valueOf(nummaxStr== null? "0": nummaxStr);
        pagemax = js.getString("pagemax");
        String page2 = js.getString("page");
        js.getString("pagesize");

        // Pages are compared as text, so page "3" with pagemax "3" marks the last page and shows
        // the end-of-list footer. When both fields are missing they also count as equal.
        if (TextUtils.equals(pagemax, page2)){
            isLastPage = true;
            footerText.setVisibility(View.VISIBLE);
            footerProgress.setVisibility(View.GONE);
        }
        // A null adapter means this is the first load, or a reload that onResume forced.
        if (adapter == null) {
            Object follows = JSON.parseObject(result).get("follows");
            // A boolean "follows" value means there are no fans. Returning before the adapter is
            // set keeps later responses on this branch.
            if (follows instanceof Boolean) {
                emptyLayout.setVisibility(View.VISIBLE);
                return;
            }
            try {
                contactRoot = JSON.parseObject(result,
                        ContactRoot.class);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // The cache is written only after the response has parsed successfully.
            CacheUtils.saveCache(result, BitmapHelper.cacheDir, "getMyFans");
            contacts = contactRoot.getFollows();
            if (contacts == null || contacts.size() == 0) {
                sortedModels = null;
            } else {
                String[] names = new String[contacts.size()];
                for (int i = 0; i < contacts.size(); i++) {
                    names[i] = ((Contacts) contacts.get(i))
                            .getUsername();
                }
                sortedModels = this.buildModels(names);
            }

            // True when viewing another user's fans.
            boolean hideMyFanFlag = !TextUtils.isEmpty(otherId);
            adapter = new ContactAdapter(this, sortedModels, fromMe, hideMyFanFlag);
            listView.setAdapter(adapter);
        } else {
            // Appending requires sortedModels to be non-null, which holds when the first page had
            // contacts.
            Object follows = JSON.parseObject(result).get("follows");
            if (follows instanceof Boolean) {
                emptyLayout.setVisibility(View.VISIBLE);
                return;
            }
            contactRoot = JSON.parseObject(result, ContactRoot.class);
            contacts = contactRoot.getFollows();
            String[] names = new String[contacts.size()];
            for (int i = 0; i < contacts.size(); i++) {
                names[i] = ((Contacts) contacts.get(i))
                        .getUsername();
            }
            ArrayList adapterData = buildModels(names);

            sortedModels.addAll(adapterData);
            adapter.setContacts(sortedModels);
        }
    }


    /**
     * 根据关注状态变化更新关注按钮
     */
    public final void updateFollowButton(String type) {
        // For example, tagIndex 4 looks up "4tv". If that row is not found among the list's views,
        // nothing changes.
        TextView tv = (TextView) listView.findViewWithTag(tagIndex
                + "tv");
        if (tv == null) return;
        Drawable bg;
        ColorStateList txtColorState;
        if (TextUtils.equals("2", type)) {
            tv.setText(getString(R.string.fAndF_bilateral));
            bg = getResources().getDrawable(
                    R.drawable.recommended_user_friend_bg_corner);
            txtColorState = getResources()
                    .getColorStateList(
                            R.drawable.user_bottom_line_friend_txt_color);
        } else if (TextUtils.equals("1", type)) {
            tv.setText(getString(R.string.fAndF_my_fan));
            bg = getResources().getDrawable(
                    R.drawable.recommended_user_fan_bg_corner);
            txtColorState = getResources()
                    .getColorStateList(
                            R.drawable.user_bottom_line_txt_color);
        } else if (TextUtils.equals("0", type)) {
            tv.setText(getString(R.string.fAndF_assist));
            bg = getResources().getDrawable(
                    R.drawable.recommended_user_focus_bg_corner);
            txtColorState = getResources()
                    .getColorStateList(
                            R.drawable.user_bottom_line_focus_txt_color);
        } else {
            // Any other type keeps the current text but clears the background and the text colour.
            bg = null;
            txtColorState = null;
        }
        tv.setBackground(bg);
        tv.setTextColor(txtColorState);
    }
}
