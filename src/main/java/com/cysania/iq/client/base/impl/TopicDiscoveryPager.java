/*
 * Shows a paged list of topics from the user's groups, with pull-to-refresh, load-more on scroll
 * and day/night theming. initViews must run first, since it creates every view the other methods
 * use. loadData sends each request, and the reply passes through parserResult and then bindData:
 * page 1 creates or replaces the list, and later pages append to it. The loading and currentPage
 * fields are shared by the scroll listener and the reply handlers. They keep one load-more request
 * in flight at a time and record the last page that returned data.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.adapter.TopicAdapter;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.domain.JoinedGroupTopicRoot;
import com.cysania.iq.client.domain.JoinedGroupTopics;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.DayNightChangeListener;
import com.cysania.iq.client.interfaces.GroupPageChangeInterface;
import com.cysania.iq.client.interfaces.ScrollUpListener;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.CacheUtils;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.simple.colorful.Colorful;
import com.simple.colorful.setter.ViewGroupSetter;

import java.util.List;

/*话题发现*/
public class TopicDiscoveryPager extends BasePager implements DayNightChangeListener, ScrollUpListener {

    private ListView lvTopic;
    private View noDataView;
    private View loadingView;
    /**
     * Page requested on the first load; pages count from 1.
     */
    private int startPage = 1;
    /**
     * Last page that returned data. The next load-more asks for currentPage + 1, and bindData
     * reads it to choose between replacing and appending.
     */
    private int currentPage = 1;
    /**
     * Page size sent to the server. bindData's short-page check uses the same number, 20, as a
     * literal.
     */
    private int pageSize = 20;
    private RelativeLayout mprogress;
    private CircularProgressView circularProgressView;
    private TextView noMore;
    /**
     * True while a load-more request is outstanding; the scroll listener starts no new one while
     * it is set.
     */
    private boolean loading = false;
    /**
     * The list held by the adapter; load-more appends to this same instance.
     */
    private List<JoinedGroupTopics> groupTopics;
    private TopicAdapter adapter;
    private JoinedGroupTopicRoot groupTopicsRoot;
    private SwipeRefreshLayout swipeLayout;
    private Colorful mColorful;
    private ViewGroupSetter setter;
    private GroupPageChangeInterface mCallBack;


    public TopicDiscoveryPager(BaseActivity activity) {
        super(activity);
    }

    /**
     * Optional; every use checks it for null.
     */
    public void setCallBack(GroupPageChangeInterface callBack) {
        this.mCallBack = callBack;
    }


    @Override
    public View initViews() {
        View view = View.inflate(mActivity, R.layout.pager_topic_discovery, null);
        initView(view);
        this.setupColorful(view);
        return view;
    }

    /**
     * Retries loading only while the empty-state view is visible.
     */
    public void checkInfo() {
        if (noDataView.isShown()) {
            initData();
        }
    }

    /**
     * 初始化控件,注册监听器
     */
    private void initView(View view) {
        lvTopic = (ListView) view.findViewById(R.id.lv_topic_discovery);
        noDataView = view.findViewById(R.id.no_data);
        loadingView = view.findViewById(R.id.loading);
        loadingView.setVisibility(View.GONE);
        TextView tv_nodata = (TextView) noDataView.findViewById(R.id.tv_nodata);
        Button bt_find = (Button) noDataView.findViewById(R.id.bt_find);
        ImageView iv_nodata_bg = (ImageView) noDataView.findViewById(R.id.iv_nodata_bg);

        // Footer row with a spinner and a no-more label. As a footer it sits at position
        // groupTopics.size() and counts in lvTopic.getCount().
        mprogress = (RelativeLayout) View.inflate(mActivity, R.layout.item_footview_loading, null);
        circularProgressView = (CircularProgressView) mprogress.findViewById(R.id.progress_view);
        circularProgressView.setColor(UIUtils.getColor(R.color.app_title));
        noMore = (TextView) mprogress.findViewById(R.id.tv_no_more);
        noMore.setVisibility(View.GONE);
        lvTopic.addFooterView(mprogress);

        iv_nodata_bg.setImageResource(R.drawable.bg_notopic);
        tv_nodata.setText(mActivity.getString(R.string.str_591));
        bt_find.setText(mActivity.getString(R.string.str_592));
        // Asks the host, through the callback, to switch to page index 2.
        bt_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCallBack) {
                    mCallBack.changepage(2);
                }
            }
        });
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeLayout.setColorScheme(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // Pull-to-refresh always reloads page 1 and ignores the loading flag.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.v("TopicDiscoveryPager", "重新刷新页面");
                TopicDiscoveryPager.this.loadData(1);
            }
        });


        lvTopic.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {//空闲模式
                    L.v("SCROLL_STATE_IDLE");

                    int lastPosition = lvTopic.getLastVisiblePosition();
                    L.v("lastPosition:" + lastPosition + "--" + lvTopic.getCount());
                    // 如果滚动到最后一个item,则继续加载下一页
                    if (lastPosition > lvTopic.getCount() - 2 && !loading) {
                        int loadPage = currentPage + 1;
                        L.v("加载更多,加载第几页？" + loadPage);
                        loadData(loadPage);// 加载更多
                        // Set after loadData returns; the reply handlers clear it.
                        loading = true;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        /*item点击事件*/
        lvTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 处理点击事件，打开详细页面 动弹id:gt_id
                //如果没有网络,提示用户没有网络
                if (!UIUtils.isNetAvailable()) {
                    UIUtils.showToast(mActivity.getString(R.string.str_1751));
                    return;
                }
                // Ignores a tap on the footer, whose position equals the list size, and taps that
                // arrive before any data.
                if (groupTopics == null || position >= groupTopics.size()) {
                    return;
                }
                String gt_id = groupTopics.get(position).getGt_id();
                if (TextUtils.isEmpty(gt_id)) {
                    //数据错误
                    UIUtils.showToast("数据错误请稍后重试");
                } else {
                    //开启动弹内容页面
                    Intent intent = new Intent(mActivity, TopicContentActivity.class);
                    // The topic is passed both as its id and, serialized inside a bundle, as the
                    // whole object.
                    intent.putExtra("gt_id", gt_id);
                    JoinedGroupTopics topics = groupTopics.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("joinTopics", topics);
                    intent.putExtra("joinTopicsBundle", bundle);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        // An existing adapter means a page is already loaded, so reopening the pager only hides
        // the loading view and sends no request.
        if (adapter != null) {
            //如果适配器不为null 则表明当前页面已经加载过信息 则不再显示加载框
            loadingView.setVisibility(View.GONE);
        } else {
            loadData(startPage);
        }
    }

    private void loadData(final int page) {
        // Visitors never send a request.
        if (GlobalConstants.ISVISITOR) return;

        if (currentPage == 1) {
            //动弹数据的网络缓存
            CacheUtils.readData("topicsOfGroup");
        }

        // Page and size are sent as strings. The failure branch clears the refresh spinner and the
        // loading flag so the user can retry.
        AllRequestUtils.MyGroup("" + page, "" + pageSize, "newreply", new OnSuccess() {
            @Override
            public void result(JSONObject root, String result) {
                L.v("TopicDiscoveryPager:2 " + page + " : " + result);
                parserResult(result, page);
            }

        }, new OnFailure() {
            @Override
            public void error(int errorCode, String msg) {
                UIUtils.showToast(msg);
                swipeLayout.setRefreshing(false);
                loading = false;
            }
        });

    }

    protected void parserResult(String result, int page) {
        // An empty reply resets the refresh indicator and the loading flag before returning.
        if (TextUtils.isEmpty(result)) {
            UIUtils.showToast(mActivity.getString(R.string.str_1750));
            swipeLayout.setRefreshing(false);
            loading = false;
            return;
        }
        // From here the reply is non-empty, so the loading view is hidden and the host is notified
        // with action 1 before the body is parsed.
        loadingView.setVisibility(View.GONE);
        if (null != mCallBack)
            mCallBack.doAction(1);
        JSONObject object;
        try {
            // A reply that is not JSON clears the same state as an empty one and leaves the list
            // unchanged.
            object = (JSONObject) JSONObject.parse(result);
        } catch (Exception e) {
            e.printStackTrace();
            swipeLayout.setRefreshing(false);
            loading = false;
            return;
        }

        if (haveData(object)) {
            // A Boolean groupTopic is treated as the end of the list, and the footer switches to
            // the no-more label. This return skips clearing loading, so loading stays true and
            // scrolling requests no further pages.
            if (object.get("groupTopic") instanceof Boolean) {
                UIUtils.showToast(mActivity.getString(R.string.str_593));
                circularProgressView.setVisibility(View.GONE);
                noMore.setVisibility(View.VISIBLE);
                return;
            }
            //有数据   不显示点击重试
            currentPage = page;

            if (page==1){
                // Only page 1 is written to the cache, under the same key loadData reads.
                CacheUtils.writeData(result, "topicsOfGroup");
            }

            bindData(result);
            noDataView.setVisibility(View.INVISIBLE);
        } else {
            // Without data, the empty-state view shows and currentPage stays unchanged, so the
            // next load-more asks for the same page again.
            noDataView.setVisibility(View.VISIBLE);
        }
        swipeLayout.setRefreshing(false);
        loading = false;//加载更多完成

    }

    private void bindData(String result) {
        L.v("++++++++bindData+++++++");
        // The first reply with data creates the adapter; later replies either replace the list or
        // add to it.
        if (adapter == null) {
            //第一次加载数据
            groupTopicsRoot = JSONObject.parseObject(result, JoinedGroupTopicRoot.class);
            groupTopics = groupTopicsRoot.getGroupTopic();

            L.v("---adapter == null size:" + groupTopics.size());
            adapter = new TopicAdapter(groupTopics, (Activity) mActivity, utils);
            lvTopic.setAdapter(adapter);
            // Fewer than 20 topics on the first page means there is no next page, so the spinner
            // gives way to the no-more label.
            if (groupTopics.size() < 20) {
                //如果是最后一页 则不再显示加载更多
                circularProgressView.setVisibility(View.GONE);
                noMore.setVisibility(View.VISIBLE);
            }
        } else {
            //刷新数据处理
            if (currentPage == 1) {
                //下拉刷新
                groupTopicsRoot = JSONObject.parseObject(result, JoinedGroupTopicRoot.class);
                groupTopics = groupTopicsRoot.getGroupTopic();
                L.v("---刷新的是第一页 :" + groupTopics.size());
                adapter.updateListAdapter(groupTopics);
            } else {
                //加载更多
                groupTopicsRoot = JSONObject.parseObject(result, JoinedGroupTopicRoot.class);
                List<JoinedGroupTopics> groupTopics2 = groupTopicsRoot.getGroupTopic();
                // Appends to the list the adapter was built with, then passes that same list back
                // to the adapter.
                groupTopics.addAll(groupTopics2);
                L.v("---adapter != null size :" + groupTopics.size());
                adapter.updateListAdapter(groupTopics);
            }
        }

    }


    @Override
    public void onChangeDayNight() {
        //换肤功能
        if (SharedPreUtils.getNightMode()) {
            mColorful.setTheme(R.style.NightMode);
        } else {
            mColorful.setTheme(R.style.LightMode);
        }
    }

    private void setupColorful(View parent) {
        // Needs lvTopic, which is why initViews calls this only after initView. The setter maps
        // views inside each list row, by id, to theme attributes, so rows restyle when the theme
        // changes.
        setter = new ViewGroupSetter(lvTopic)
                .childViewBgDrawable(R.id.rl_item, R.attr.topic_adapter_bg)
                .childViewTextColor(R.id.tv_topic_title, R.attr.text_black_color_87)
                .childViewTextColor(R.id.tv_group_name, R.attr.groupname_color)
                .childViewBgDrawable(R.id.tv_group_name, R.attr.shape_ques_tag)
                .childViewTextColor(R.id.tv_topic_time, R.attr.send_time_bg)
                .childViewTextColor(R.id.tv_comment_num, R.attr.comments_num_bg);
        mColorful = new Colorful.Builder(mActivity)
                .backgroundColor(R.id.ll_topic_root, R.attr.common_use_gray, parent)
                .setter(setter)
                .create();
    }

    @Override
    public void up() {
        // lvTopic is null until initViews has run, so a scroll-to-top before then does nothing.
        if (null != lvTopic)
            lvTopic.smoothScrollToPosition(0);
    }

}
