/*
 * Shows a pull-to-refresh list of group topics for the current user, fetched page by page from a
 * server or, when offline, from a per-user JSON cache. Network work runs on a shared executor, and
 * results reach the list only through messages posted to a Handler, which appends topics to the
 * shared topicPool and notifies the adapter. onCreateView wires the list and starts loadData for
 * page 1, which also sets pagenum. Scrolling to the last item then fetches further pages while
 * currentpage is below pagenum. Each row is built by generateView and opens the topic's content
 * screen when tapped.
 */
package com.cysania.iq.client.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysania.iq.client.MyApplication;
import com.cysania.iq.client.R;
import com.cysania.iq.client.cache.CacheManager;
import com.cysania.iq.client.common.CheckNetwork;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.domain.Topic;
import com.cysania.iq.client.domain.TopicBean;
import com.cysania.iq.client.group.GroupTopicContentActivity;
import com.cysania.iq.client.model.User;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TopicFragment extends Fragment{

    private final String REQUESR_URL = "http://www.33iq.com/group/mygroup/?p=1&";
    /**
     * Message codes read by the handler's switch; each selects one UI action, and RELOAD_UI
     * deliberately falls through into BIND_UI.
     */
    private final int BIND_UI = 0;
    private final int RELOAD_UI = 1;
    private final int DISMISS_DIALOG = 2;
    private final int ADD_UI = 3;
    private final int MAKETOAST = 4;
    /**
     * Total page count. It stays 1 until loadData computes it from the first page, so reaching the
     * end of the list before then shows the no-more toast.
     */
    private int pagenum = 1;
    /**
     * Highest page appended so far. It is written only inside the synchronized block of the
     * last-item listener and compared against pagenum from both the main thread and executor
     * threads.
     */
    private int currentpage = 1;

    private View viewLoadMoreContainer;

    // 个人信息
    private String userId;

    private MyApplication application;

    private PullToRefreshListView listTopic;
    private TopicAdapter mAdapter;
    /**
     * The one list the adapter reads; it is changed only from handleMessage.
     */
    private List<Topic> topicPool;

    /**
     * Most recently shown loading dialog. DISMISS_DIALOG closes it only if it is still showing,
     * and each showWaitDialog call replaces this reference.
     */
    private Dialog dlgLoading;

    /**
     * Lets worker threads show a toast by routing the text through MAKETOAST to the handler
     * instead of touching the UI directly.
     */
    private void makeToast(String text) {
        Message msg = handler.obtainMessage();
        msg.what = MAKETOAST;
        msg.obj = text;
        handler.sendMessage(msg);
    }

    /**
     * Created with the looper of the thread that constructs the fragment, so topicPool and adapter
     * changes happen on that thread rather than on executor threads.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DISMISS_DIALOG:
                    if (dlgLoading != null && dlgLoading.isShowing()) {
                        dlgLoading.dismiss();
                    }
                    break;

                // No break here: after clearing, control falls through into BIND_UI, which appends
                // the topics of the bean in msg.obj.
                case RELOAD_UI:
                    // 清空旧数据，然后继续绑定新数据
                    topicPool.clear();
                    mAdapter.notifyDataSetChanged();
                case BIND_UI:
                    Log.d("handleMessage@CollectionActivity", "msg handle begin");
                    // BIND_UI needs a non-null bean; loadData sends it only when the first page
                    // parsed.
                    TopicBean bean = (TopicBean) msg.obj;
                    for(Topic topic : bean.getTopics()) {
                        topicPool.add(topic);
                    }
                    mAdapter.changeData(topicPool);
                    mAdapter.notifyDataSetChanged();
                    break;
                case ADD_UI:
                    TopicBean mbean = (TopicBean) msg.obj;
                    // A null bean comes from a failed page fetch, in which case currentpage was
                    // not advanced, so nothing is appended and a later scroll retries the same
                    // page.
                    if (mbean == null) {
                        break;
                    }

                    for(Topic topic : mbean.getTopics()) {
                        topicPool.add(topic);

                        mAdapter.changeData(topicPool);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case MAKETOAST:
                    String text = (String) msg.obj;
                Toast.makeText(TopicFragment.this.getActivity(), text, Toast.LENGTH_SHORT).show();
                break;
                default:
                    break;
            }
        };
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        User user = User.getInstance();
        System.out.println("id:"+user.getUid());
        // userId keys the topic JSON cache used in getTopicByPage.
        userId = user.getUid();

        application = (MyApplication) this.getActivity().getApplication();
        View layout = inflater.inflate(R.layout.fragment_group_topic,container,false);
        listTopic = (PullToRefreshListView) layout.findViewById(R.id.list_view);
        topicPool = new ArrayList<Topic>();
        mAdapter = new TopicAdapter(getActivity(), topicPool);
        listTopic.setAdapter(mAdapter);

        // Pull-down only runs GetDataTask, which waits one second and ends the refresh indicator;
        // no topic data is fetched here.
        listTopic.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        /**
                         * 下拉刷新处理
                         */
                        new GetDataTask().execute();
                    }
                }
        );
        // 加载下一页
        listTopic.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // With pagenum 3 and currentpage 1, successive end-of-list events fetch pages 2
                // and 3; any later one shows the no-more toast.
                if (currentpage < pagenum) {
                    showWaitDialog();
                    // The dialog is closed after one second whether or not the fetch has finished.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            // 关闭对话框
                            Message msg = handler.obtainMessage();
                            msg.what = DISMISS_DIALOG;
                            handler.sendMessage(msg);
                        }
                    }, 1000);
                    NetworkTools.executorService.execute(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                // Page fetches run one at a time, and the page counter advances
                                // only after the page has been fetched and parsed.
                                synchronized (TopicFragment.this) {
                                    // Checked again under the lock because several end-of-list
                                    // events can queue fetches before any of them advances
                                    // currentpage.
                                    if (currentpage >= pagenum) {
                                        return;
                                    }
                                    TopicBean bean = getTopicByPage(Integer.toString(currentpage + 1));
                                    if (bean != null) {
                                        currentpage = currentpage + 1;
                                    }
                                    Log.d("DebugTag", "get Page:" + currentpage);

                                    Message msg = handler.obtainMessage();
                                    msg.what = ADD_UI;
                                    msg.obj = bean;
                                    handler.sendMessage(msg);
                                }
                            }  catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });}
                else{
                    Toast.makeText(TopicFragment.this.getActivity(), "没有更多的题目了", Toast.LENGTH_SHORT).show();
                }
            }
        });

        viewLoadMoreContainer = LayoutInflater.from(getActivity()).inflate(R.layout.more_layout, null);

        // Starts the first-page fetch; the list stays empty until its BIND_UI message arrives.
        loadData();
        return layout;
    }

    private void loadData() {
        // Both outcomes send DISMISS_DIALOG, which does nothing when no dialog is showing.
        NetworkTools.executorService.submit(new Runnable() {

            @Override
            public void run() {
                TopicBean bean = null;
                try {
                    bean = getTopicByPage("1");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("DEBUGTAG", "error occor");
                }
                if (bean == null) {
                    Message dmsg = new Message();
                    dmsg.what = DISMISS_DIALOG;
                    handler.sendMessage(dmsg);
                } else {
                    int numMax = Integer.parseInt(bean.getNummax());
                    int pageSize = Integer.parseInt(bean.getPagesize());
                    // Rounded up: nummax 45 with pagesize 20 gives 3, nummax 40 gives 2. Both
                    // fields must parse as integers and pagesize must be nonzero.
                    // Otherwise an exception leaves this runnable before either message is sent.
                    pagenum = (numMax + pageSize - 1) / pageSize;
                    Message dmsg = new Message();
                    dmsg.what = DISMISS_DIALOG;
                    handler.sendMessage(dmsg);
                    // Dismissal is queued ahead of binding, so the handler closes any dialog
                    // before adding rows.
                    Message msg = new Message();
                    msg.what = BIND_UI;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                }
            }

        });
    }
    /**
     * 辅助方法：生成单个话题条目的视图
     */
    private View generateView(Topic topic) {
        View layout = getActivity().getLayoutInflater().inflate(R.layout.topic_item, null);
        ImageView ivStatus = (ImageView) layout.findViewById(R.id.iv_top_image);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_topic_title);
        TextView tvIsGood = (TextView) layout.findViewById(R.id.iv_topic_jing);
        TextView tvReward = (TextView) layout.findViewById(R.id.tv_topic_xueshi);
        TextView tvGroupName = (TextView) layout.findViewById(R.id.tv_group_name);
        TextView tvLastReply = (TextView) layout.findViewById(R.id.tv_topic_time);
        ImageView ivIsPic = (ImageView) layout.findViewById(R.id.iv_is_image);
        TextView tvLikeNum = (TextView) layout.findViewById(R.id.tv_parise_count);
        TextView tvCommentNum = (TextView) layout.findViewById(R.id.tv_reply_count);

        // Copied into finals so the click listener below can capture them.
        final String gt_id = topic.getGt_id();
        final String gt_comment_num = topic.getGt_comment_num();
        final String author_name = topic.getUsername();
        final String gt_like_num = topic.getGt_like_num();

        // Status 2 shows the top image, 0 and 1 hide it, and any other value keeps the layout's
        // visibility. A null status makes the string switch throw NullPointerException, which
        // getView catches, leaving that row's wrapper empty.
        switch (topic.getGt_status()) {
            case "0":
                ivStatus.setVisibility(View.GONE);
                break;
            case "1":
                ivStatus.setVisibility(View.GONE);
                break;
            case "2":
                ivStatus.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        tvTitle.setText(topic.getGt_title());

        // Only 1 shows the marker; 0 hides it, and other values keep the layout's visibility.
        switch (topic.getGt_isgood()) {
            case "0":
                tvIsGood.setVisibility(View.GONE);
                break;
            case "1":
                tvIsGood.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Any reward other than 0 is shown in brackets, so a reward of 5 becomes [+5].
        switch (topic.getGt_reward()) {
            case "0":
                tvReward.setVisibility(View.GONE);
                break;

            default:
                tvReward.setText("[+"+topic.getGt_reward()+"]");
                break;

        }
        tvGroupName.setText(topic.getName());

        tvLastReply.setText(topic.getGt_lastreply_time());


        // A non-null pic leaves the icon at its layout visibility.
        if (topic.getPic() == null) {
            ivIsPic.setVisibility(View.GONE);
        }
        tvLikeNum.setText(topic.getGt_like_num());
        tvCommentNum.setText(topic.getGt_comment_num());

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GroupTopicContentActivity.class);
                // 将话题的 id、评论数、作者名和点赞数传给话题内容页
                intent.putExtra("gt_id", gt_id);
                intent.putExtra("gt_comment_num", gt_comment_num);
                intent.putExtra("author_name", author_name);
                intent.putExtra("gt_like_num", gt_like_num);
                getActivity().startActivity(intent);
            }
        });
        return layout;
    }

    /**
     * Fetches one page with a fixed pagesize of 20 and type newreply. Online, the fetched JSON
     * overwrites the group_topic cache entry for this user whatever the page number. Offline, that
     * same cached JSON is returned for every page requested.
     */
    private TopicBean getTopicByPage(String page) throws IOException {
        String json=null;
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("page",page));
        list.add(new BasicNameValuePair("pagesize", "20"));
        list.add(new BasicNameValuePair("type", "newreply"));
        System.out.println("list" + list);
        if (CheckNetwork.MyCheckNetworkState(getActivity())){
            System.out.println("---有网络---");
            json  = NetworkTools.get(REQUESR_URL,list);
            Log.d("onCreate@TopicFragment","jsoncontext--->:" + json);

            /**
             * 将话题列表信息加入缓存
             */
            CacheManager.setjsonCache("group_topic", json, userId);
        }
        else{
            System.out.println("---没网络，读本地---");
            json = CacheManager.getjsonCache("group_topic",userId);
        }


        System.out.println("-=========-");
        TopicBean bean = null;
        // If parsing fails, the dialog is dismissed, a no-more-topics toast is posted, and null is
        // returned; both callers treat null as no page.
        try {
            bean = NetworkTools.parseJsonToClass(json, new TypeToken<TopicBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DEBUGTAG", "error happen in getProblem ByTag");
            Message dmsg = handler.obtainMessage();
            dmsg.what = DISMISS_DIALOG;
            handler.sendMessage(dmsg);
            makeToast("没有话题了");
        }
        return bean;
    }

    /**
     * Reads topics from the list it was given, which is topicPool, so the handler's additions
     * appear once notifyDataSetChanged is called.
     */
    private class TopicAdapter extends BaseAdapter
    {
        private List<Topic> topic;
        private LayoutInflater mLayoutInflater;

        public TopicAdapter(Context context,List<Topic> topic){
            this.topic = topic;
            this.mLayoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        /**
         * Only swaps the list reference; callers still have to call notifyDataSetChanged.
         */
        public void changeData(List<Topic> topic){
            this.topic = topic;
        }

        @Override
        public int getCount() {
            return topic.size();
        }

        @Override
        public Object getItem(int position) {
            Log.d("debugTag1", "index"+position);
            return topic.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so the id of a topic follows its place in the list.
            return position;
        }
        @Override
        public View getView(int index, View convertView, ViewGroup group) {
            View contain = null;
            try{
                contain= mLayoutInflater.inflate(R.layout.topic_adapter, null);
                LinearLayout layout = (LinearLayout) contain.findViewById(R.id.adapter_llayout);
                layout.addView(generateView(topic.get(index)));
            }catch(Exception e){
                e.printStackTrace();
            }

            return contain;
        }
    }

    /**
     * doInBackground only sleeps for one second and returns null, so the refresh indicator stays
     * up for about that long.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            return null;
        }



        @Override
        protected void onPostExecute(String[] result) {
            // Call onRefreshComplete when the list has been refreshed.
            listTopic.onRefreshComplete();
            // The toast is chosen by the current network state alone; no data was reloaded by this
            // task.
            if (CheckNetwork.MyCheckNetworkState(getActivity())){
                Toast.makeText(TopicFragment.this.getActivity(), "刷新成功", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(TopicFragment.this.getActivity(), "请检查网络...", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Builds a dialog that the back key can cancel. It shows an animated image and the given text,
     * with the dialog_view layout as content, sized to fill its parent.
     */
    private Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R .drawable.anim_loading);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, R .style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;

    }

    /**
     * Each call makes a new dialog; a previous one that is still showing is no longer referenced
     * by dlgLoading, so DISMISS_DIALOG cannot close it.
     */
    private void showWaitDialog() {
        dlgLoading = createLoadingDialog(getActivity(), "正在加载中");
        dlgLoading.show();
    }

    @Override
    public void onResume() {
        // Page tracking starts here and ends in onPause, so each period the fragment is visible is
        // recorded as one page view.
        super.onResume();
        //MobclickAgent页面统计
        //此处的名称要与onPageEnd中的名称一致
        MobclickAgent.onPageStart("MainScreen");
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }
}
