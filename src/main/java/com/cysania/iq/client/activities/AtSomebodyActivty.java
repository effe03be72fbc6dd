/*
 * Lets the user pick someone to mention from two lists shown together: up to 10 users from
 * /app/abc, followed by the user's follows from /app/showmyfollow sorted by the first letter of
 * their pinyin. initData shows a cached copy of the first list and requests it again.
 * parseUserList builds that list, then shows cached follows and requests the full follow list.
 * parseFollows sorts the follows, appends them and sets a new adapter. The search box and side bar
 * go to dispatcher classes holding this activity.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.AtSomebodyBean;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.ui.ClearEditText;
import com.cysania.iq.client.ui.SideBar;
import com.viewpagerindicator.R;

import java.util.ArrayList;
import java.util.Collections;

import app.adapter.EmptyAdapter;
import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.ui.ViewActionClickListener;
import app.common.util.CacheUtils;
import compat.ColorUtils;
import pinyin.PinyinHelper;
import app.net2.HttpUtils2;
import titlebar.TitleBarHelper;
import app.text.watcher.TextWatcherDispatcher;

public class AtSomebodyActivty extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public ListView cpListView;

    public LinearLayout emptyView;

    /**
     * Cleared when the server reports no user list.
     */
    public boolean hasMoreData = true;

    public View footerView;

    /**
     * allUsers holds at most 10 entries from /app/abc, followUsers the sorted follows, and
     * mergedUsers both in that order; mergedUsers is what the adapter shows.
     */
    public ArrayList allUsers;
    public ArrayList<AtSomebodyBean> followUsers;
    public ArrayList mergedUsers;
    public boolean searchMode;
    public LinearLayout headerLayout;
    public SideBar sideBar;
    public java.util.Comparator<AtSomebodyBean> pinyinComparator;
    public ClearEditText searchEdit;
    public CircularProgressView loadingView;
    public PinyinHelper characterParser;
    public AtSomebodyAdapter adapter;

    @Override
    public final void readIntent() {

    }


    @Override
    public final void initData() {
        String cache = CacheUtils.readCache("appabc");
        // The cached reply, if any, is parsed before the request is sent, so a list can appear
        // without waiting for the network.
        if (!TextUtils.isEmpty(cache)) {
            parseUserList(JSON.parseObject(cache));
        }
        ApiClient.requestPlain("/app/abc?p=1", new AtSomebodyCallback(this, 1), new GenericRequestCallback(2));
    }

    @Override
    public final void initView() {
        // requestWindowFeature must run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_at);
        // The keyboard stays hidden on entry even though the search box is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        TitleBarHelper.setupTitleBar(this, getString(R.string.at_someone));

        cpListView = findViewById(R.id.mListView);
        loadingView = findViewById(R.id.loading);
        loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));

        sideBar = findViewById(R.id.sidrbar);
        sideBar.setNightMode(HttpUtils2.isNightMode());
        TextView lastFirstVisibleItem = findViewById(R.id.lastFirstVisibleItem);

        searchEdit = findViewById(R.id.et_search);
        //汉字转换成拼音的类
        characterParser = PinyinHelper.instance;
        // 根据a-z进行排序源数据
        pinyinComparator = (o1, o2) -> o1.getSortLetters().equals(o2.getSortLetters()) ? 0
                : "@".equals(o1.getSortLetters()) || "#".equals(o2.getSortLetters()) ? -1
                : "#".equals(o1.getSortLetters()) || "@".equals(o2.getSortLetters()) ? 1 : o1.getSortLetters().compareTo(o2.getSortLetters());

        emptyView = findViewById(R.id.layout_empty);
        footerView = View.inflate(this, R.layout.footer_at, null);
        cpListView.addFooterView(footerView);
        // The follow header sits inside the footer view and stays hidden until parseUserList finds
        // no user list.
        headerLayout = footerView.findViewById(R.id.follow_at_header);
        headerLayout.setVisibility(View.GONE);
        Button changeRoomBtn = (Button) footerView.findViewById(R.id.change_room);

        // Night mode swaps this button's background here and the search text colour further down.
        if (HttpUtils2.isNightMode()) {// 如果是晚间模式  开启该changeRoom背景
            changeRoomBtn.setBackground(getResources().getDrawable(R.drawable.no_niubility));
        }
        changeRoomBtn.setOnClickListener(new ViewActionClickListener(2,this));

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new AtSomebodyCallback(this, 0));

        if (HttpUtils2.isNightMode()) {// 查找框内字体
            searchEdit.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.gray));
        }
        // 根据输入框输入值的改变来过滤搜索
        searchEdit.addTextChangedListener(new TextWatcherDispatcher(this, 1));

        cpListView.setOnItemClickListener(new ActivityItemClickListener(this, 5));

    }

    public final void parseUserList(JSONObject jsonObject) {
        // Does nothing unless status is "success". A user_list equal to the text "false" means no
        // users: the spinner is hidden, an EmptyAdapter is set and the header is shown. An empty
        // array changes nothing and leaves the spinner visible.
        if (TextUtils.equals(jsonObject.getString("status"), "success")) {
            if (TextUtils.equals(jsonObject.getString("user_list"), "false")) {
                hasMoreData = false;
                loadingView.setVisibility(View.GONE);
                cpListView.setAdapter(new EmptyAdapter());
                headerLayout.setVisibility(View.VISIBLE);
                return;
            }
            JSONArray userJSONArray = jsonObject.getJSONArray("user_list");
            if (userJSONArray.size() > 0) {

                allUsers = new ArrayList<>();
                for (int i = 0; i < userJSONArray.size(); i++) {
                    String user_id = userJSONArray.getJSONObject(i).getString("user_id");
                    String name = userJSONArray.getJSONObject(i).getString("username");
                    String image_id = userJSONArray.getJSONObject(i).getString("image_id");
                    String type = userJSONArray.getJSONObject(i).getString("type");
                    String freeDate = userJSONArray.getJSONObject(i).getString("see_answer_free_date");

                    // Every entry is read, but only indices 0 to 9 are kept; with 25 users,
                    // allUsers ends with 10.
                    if (i < 10) {
                        allUsers.add(new AtSomebodyBean(user_id, name, image_id, type, freeDate));
                    }
                }
                // Follows are loaded only once allUsers exists, since parseFollows appends to it.
                // A cached follow list is shown first, then all follows are requested in one page
                // by passing Integer.MAX_VALUE, 2147483647, as pagesize.
                String cache = CacheUtils.readCache("showmyfollow");
                if (!TextUtils.isEmpty(cache)) {
                    parseFollows(JSON.parseObject(cache));
                }
                ApiClient.getRequest("/app/showmyfollow?p=1&pagesize=2147483647", new AtSomebodyCallback(this, 2), new GenericRequestCallback(3));
            }
        }
    }

    public final void parseFollows(JSONObject jsonObject) {
        if (TextUtils.equals(jsonObject.getString("status"), "success")) {
            // nummax is parsed as an integer, so a non-numeric value throws NumberFormatException;
            // zero or less skips the rebuild below.
            int num = Integer.valueOf(jsonObject.getString("nummax"));
            if (num > 0) {

                followUsers = new ArrayList<>();
                JSONArray follows = jsonObject.getJSONArray("follows");
                for (int j = 0; j < follows.size(); j++) {
                    String fuser_id = follows.getJSONObject(j).getString("fuser_id");
                    String name = follows.getJSONObject(j).getString("username");
                    String image_id = follows.getJSONObject(j).getString("image_id");
                    String type = follows.getJSONObject(j).getString("type");
                    String freeDate = follows.getJSONObject(j).getString("see_answer_free_date");
                    followUsers.add(new AtSomebodyBean(fuser_id, name, image_id, type, freeDate));
                }
                ArrayList<AtSomebodyBean> chartUsers = new ArrayList<>();
                // Each follow is copied into a new bean that also carries a sort letter.
                for (int i = 0; i < followUsers.size(); i++) {
                    // 实例化一个AtSomebodyBean
                    AtSomebodyBean sortModel = new AtSomebodyBean();
                    // 根据用户的信息存储用户
                    AtSomebodyBean atSomebody = followUsers.get(i);
                    sortModel.setUsername(atSomebody.getUsername());

                    // 汉字转换成拼音
                    String pinyin = characterParser.getPinyin(atSomebody.getUsername());
                    String sortString;

                    // The sort letter is the first pinyin character in upper case, or Z when the
                    // pinyin is empty; anything outside A-Z becomes "@". So pinyin "li" gives L,
                    // and pinyin starting with a digit gives "@".
                    if (pinyin.length() > 0) {
                        sortString = pinyin.substring(0, 1).toUpperCase();
                    } else {
                        sortString = "Z";
                    }

                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        sortModel.setSortLetters(sortString.toUpperCase());
                    } else {
                        sortModel.setSortLetters("@");
                    }
                    sortModel.setImage_id(atSomebody.getImage_id());
                    sortModel.setUser_id(atSomebody.getUser_id());
                    sortModel.setFreeDate(atSomebody.getFreeDate());
                    sortModel.setType(atSomebody.getType());
                    chartUsers.add(sortModel);
                }
                // The comparator set in initView puts "@" before letters and "#" after them, and
                // orders the rest alphabetically, so B, @, A sorts to @, A, B.
                followUsers = chartUsers;
                // 根据a-z进行排序源数据
                Collections.sort(followUsers, pinyinComparator);
                // Recent users come first, then the sorted follows. When this block is skipped, an
                // earlier merged list is kept, and only if none exists yet does a copy of allUsers
                // take its place below.
                mergedUsers = new ArrayList<>();
                mergedUsers.addAll(allUsers);
                mergedUsers.addAll(followUsers);
            }
        }
        loadingView.setVisibility(View.GONE);
        if (mergedUsers == null) {
            mergedUsers = new ArrayList<>(allUsers);
        }

        // The adapter is created again on each call that reaches this point.
        adapter = new AtSomebodyAdapter(AtSomebodyActivty.this, mergedUsers);
        cpListView.setAdapter(adapter);

    }

}
