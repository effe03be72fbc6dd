/*
 * Shows group search results in a ListView that pages on scroll. initData starts a new search, or
 * shows the empty view for a "#" plus digits key; loadData requests one page of 20 with the key
 * URL-encoded as GBK; and parseFindGroupInfo either replaces the list, for the first response or a
 * new search, or appends the next page. The flags loading and serachAgain are shared between these
 * steps and the scroll listener, which only asks for the next page when neither is set. Tapping a
 * row opens that group's topics.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.TopicsInGroupActivity;
import com.cysania.iq.client.base.BaseSearchTopicGroupPager;
import com.cysania.iq.client.domain.FindGroupRoot;
import com.cysania.iq.client.domain.GetGroup;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.URLUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class GroupSearchResultPager extends BaseSearchTopicGroupPager {
    private View view;
    private GroupsAdapter adapter;
    private FindGroupRoot mGroupRoot;
    private LinearLayout llNoDataView;
    private ListView lvGroup;
    private TextView noMore;

    /**
     * 请求到的组织的list
     */
    private List<GetGroup> groups;
    private CircularProgressView circularProgressView;
    private RelativeLayout mprogress;
    /**
     * True while a next-page request is pending, and left true once a short or empty page shows
     * there is nothing more to load.
     */
    private boolean loading = false;

    /**
     * 判断是否又搜索了一个不同的关键字
     */
    private boolean serachAgain = false;
    /**
     * Holds the GBK-encoded form of the last key passed to loadData; this is what the request
     * sends.
     */
    private String encodegbk;

    /**
     * 当前页码数
     */
    private int currentPage;

    public GroupSearchResultPager(Activity activity) {
        super(activity);
    }

    private String searchKey;
    private String searchType;

    @Override
    public View initViews() {
        view = UIUtils.inflate(R.layout.pager_group_search);
        llNoDataView = (LinearLayout) view.findViewById(R.id.ll_no_data);
        lvGroup = (ListView) view.findViewById(R.id.lv_group);

        // Footer layout with its own progress view and "no more" text, inflated and prepared here.
        mprogress = (RelativeLayout) View.inflate(mActivity, R.layout.item_footview_loading, null);
        circularProgressView = (CircularProgressView) mprogress.findViewById(R.id.progress_view);
        circularProgressView.setColor(UIUtils.getColor(R.color.app_title));
        noMore = (TextView) mprogress.findViewById(R.id.tv_no_more);

        noMore.setVisibility(View.GONE);
        lvGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(mActivity,
                        TopicsInGroupActivity.class);
                // Passes the clicked group's id to the topics screen under the key "gj_g_id".
                intent.putExtra("gj_g_id", groups.get(position).getId());
                mActivity.startActivity(intent);

            }
        });


        /** 滑动到底部时加载下一页 */
        lvGroup.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    L.v("++++++正在加载++++++++++loading" + loading + "     ++++++++serachAgain:" + serachAgain);
                    // Loads more only when idle and the last row is visible: with 20 rows, a last
                    // visible position of 19 is greater than 18. The flags block a second request
                    // while one is pending or while a new search has not yet answered.
                    if (lvGroup.getLastVisiblePosition() > lvGroup
                            .getCount() - 2 && !loading && !serachAgain) {

                        int nextPage = currentPage + 1;
                        L.v("加载更多,加载第几页？" + nextPage);
                        // Set before the request so further idle scrolls do not queue duplicate
                        // page loads.
                        loading = true;
                        serachAgain = false;
                        loadData(searchKey, nextPage, searchType);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
        return view;
    }

    @Override
    public void initData(int page, String key, String type) {
        L.v("find group ...");
        this.searchKey = key;
        this.searchType = type;
        // Marks a new search so its response replaces the list rather than appending, and blocks
        // scroll paging until that response arrives.
        this.serachAgain = true;
        this.loading = false;
        llNoDataView.setVisibility(View.INVISIBLE);

        // matches() needs the whole key to be "#" followed by digits: "#42" goes to the empty
        // view, "#42a" or "abc" is searched normally.
        boolean isIdKey = Pattern.compile("^#[0-9]+").matcher(key).matches();
        L.v("----b----" + isIdKey);
        if (isIdKey) {
            llNoDataView.setVisibility(View.VISIBLE);
            lvGroup.setVisibility(View.GONE);
            if (adapter != null) {
                // Clears the shown rows; getCount returns 0 when groups is null.
                groups = null;
                adapter.notifyDataSetChanged();
            }
        } else {
            lvGroup.setVisibility(View.VISIBLE);
            loadData(key, page, type);
        }
    }

    /**
     * 请求小组搜索的数据
     *
     * @param key
     * @param page
     */
    private void loadData(String key, final int page, String type) {
        // The page is recorded before the request so the scroll listener's next page is one past
        // it; the failure callback rolls it back.
        this.currentPage = page;
        try {
            encodegbk = URLEncoder.encode(key, "gbk");
            L.v("encodegbk:" + encodegbk);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        /* umeng 统计 */
        Map<String, String> map = new HashMap<String, String>();

        map.put("key", key);
        MobclickAgent.onEvent(mActivity, "33iq_search", map);

        // Asks for 20 rows per page, the same size parseFindGroupInfo uses to tell a full page
        // from the last one.
        AllRequestUtils.Search(type, encodegbk, page + "", "20", new OnSuccess() {
                    @Override
                    public void result(JSONObject jsonObject, String data) {
                        // Drops the response if the host activity is finishing.
                        if (mActivity.isFinishing()) return;
                        L.v("Groupserach:2 " + data);

                        parseFindGroupInfo(data, page);
                    }
                },
                new OnFailure() {
                    @Override
                    public void error(int errorCode, String errorMessage) {
                        // Rolls the page back and clears loading so the next idle scroll retries
                        // the same page.
                        currentPage = page - 1;
                        loading = false;
                        UIUtils.showToast(errorMessage);
                    }
                });

    }

    protected void parseFindGroupInfo(String data, int page) {
        JSONObject object = null;
        // Data that is not valid JSON is ignored and the list stays as it was.
        try {
            object = JSONObject.parseObject(data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String status = object.getString("status");
        if (status.equals("success")) {
            lvGroup.setVisibility(View.VISIBLE);
            String groupData = object.getString("data");
            L.v("data---" + groupData);
            mGroupRoot = JSONObject.parseObject(groupData, FindGroupRoot.class);
            // The first successful response creates the adapter over this page's list; later pages
            // append into that same list.
            if (adapter == null) {
                groups = mGroupRoot.getGetGroupTopics();
                adapter = new GroupsAdapter();
                lvGroup.setAdapter(adapter);
                serachAgain = false;
            } else {
                // A new search replaces the list and jumps back to the top.
                if (serachAgain) {
                    groups = mGroupRoot.getGetGroupTopics();
                    adapter.notifyDataSetChanged();
                    lvGroup.setSelection(0);
                    serachAgain = false;
                } else {
                    List<GetGroup> getGroupTopicss = mGroupRoot
                            .getGetGroupTopics();
                    // A missing list on a next page sets loading, which stops further paging until
                    // a new search resets it.
                    if (getGroupTopicss == null) {
                        loading = true;
                        return;
                    }
                    // Fewer than 20 rows means the last page, so loading stays true and scrolling
                    // asks for no more; a full page clears loading so paging can go on.
                    if (getGroupTopicss.size() < 20) {
                        loading = true;
                    } else if (getGroupTopicss.size() == 0) {
                        return;
                    } else {
                        loading = false;
                    }
                    groups.addAll(getGroupTopicss);
                    adapter.notifyDataSetChanged();
                }
            }


        } else {
            // A non-success status while loading is true keeps the rows already shown; only a
            // first or new search switches to the empty view.
            if (loading) {
                return;
            }
            llNoDataView.setVisibility(View.VISIBLE);
            lvGroup.setVisibility(View.GONE);


            // Empties the current results so a later search starts from a cleared list.
            if (groups != null) {
                groups.clear();
                adapter.notifyDataSetChanged();
            }


        }
    }

    class GroupsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports no rows until a search has produced a list, and after a "#" key cleared it.
            if (groups == null) {
                return 0;
            } else {
                return groups.size();
            }
        }

        @Override
        public GetGroup getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewholder;
            GetGroup getItem = getItem(position);
            // Rows are reused through the ViewHolder stored in the view's tag, so lookups run only
            // when a row is first inflated.
            if (convertView == null) {
                viewholder = new ViewHolder();
                convertView = View.inflate(mActivity, R.layout.item_recomment, null);
                viewholder.tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
                viewholder.tvGroupMemNum = (TextView) convertView.findViewById(R.id.tv_group_member);
                viewholder.ivGroupPortrait = (ImageView) convertView.findViewById(R.id.iv_group_portrait);

                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }

            viewholder.tvGroupName.setText(getItem.getName());
            viewholder.tvGroupMemNum.setText(getItem.getJoin_num() + "成员");

            String tag = (String) viewholder.ivGroupPortrait.getTag();
            // The portrait is requested again only when the row's picture URL differs from the one
            // stored in the ImageView's tag, so rebinding a row for the same group skips the load.
            if (!TextUtils.equals(getItem.getPic_url(), tag)) {
                utils.display(viewholder.ivGroupPortrait, URLUtils.getGroupPortraitUrl(getItem.getPic_url()));//组织头像URL
                viewholder.ivGroupPortrait.setTag(getItem.getPic_url());
            }

            return convertView;
        }

    }

    static class ViewHolder {
        TextView tvGroupName, tvGroupMemNum;
        ImageView ivGroupPortrait;
    }
}
