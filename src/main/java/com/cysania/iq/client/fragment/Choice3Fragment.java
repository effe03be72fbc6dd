/*
 * Shows a paged list of topics fetched from a remote endpoint, with pull-to-refresh and two ways
 * to load further pages. Pages are fetched on NetworkTools.executorService threads through
 * getTopicByPage, which falls back to a per-user JSON cache when the device is offline. Results
 * reach the UI only as Messages to handler, which appends the topics to topicPool, the list
 * TopicAdapter renders. loadData fetches page 1 when the view is created and sets pagenum, and
 * currentpage and pagenum then gate the scroll-to-end listener and the load-more button. Each row
 * is built by generateView, and a tap on it opens GroupTopicContentActivity.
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
import android.widget.Button;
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
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Choice3Fragment extends Fragment {
	private MyApplication application;
	/**
	 * Base address handed to NetworkTools.get together with the page, pagesize and type parameters
	 * built in getTopicByPage.
	 */
	private final String REQUESR_URL ="https://www.quizsite.example/group/findtopic/?p=1&";
	private  String userId;
	/**
	 * Message codes for handler; each must stay distinct because handleMessage dispatches on
	 * msg.what alone.
	 */
	private final int BIND_UI = 0;
	private final int RELOAD_UI = 1;
	private final int DISMISS_DIALOG = 2;
	private final int ADD_UI = 3;
	private final int MAKETOAST = 4;
	private PullToRefreshListView listTopic;
	private TopicAdapter mAdapter;
	/**
	 * Shared backing list: handler appends to it and TopicAdapter reads the same instance, so it
	 * is only changed from handleMessage.
	 */
	private List<Topic> topicPool;
	private Dialog dlgLoading;
	private View viewLoadMoreContainer;
	private Button btMore;
	private ImageView ivPic;
	
	/**
	 * pagenum starts at 1 so that, until loadData computes the real count, currentpage >= pagenum
	 * holds and both load-more paths refuse to fetch; both fields are touched from worker threads,
	 * hence volatile.
	 */
	private volatile int pagenum=1;
	private volatile int currentpage=1;
	
	/**
	 * Built without a Looper argument, so handleMessage runs on the thread that created the
	 * fragment; the view updates here depend on that being the main thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// With no break, RELOAD_UI clears the pool and falls through into BIND_UI, so the
			// new bean replaces the list instead of being appended.
			case RELOAD_UI:
				topicPool.clear();
				mAdapter.notifyDataSetChanged();
			case BIND_UI:
				Log.d("handleMessage@CollectionActivity", "msg handle begin");
				TopicBean bean = (TopicBean)msg.obj;
				System.out.println("1.--->bean.getQuestions():"+bean.getTopics());
				List<Topic> topics = bean.getTopics();
				for(Topic topic : topics){
					System.out.println("--->topic:"+topic);
					topicPool.add(topic);
				}
				mAdapter.changeData(topicPool);
				mAdapter.notifyDataSetChanged();
				
				break;
			// A null bean, as returned by getTopicByPage when parsing fails, is skipped so the
			// list is left unchanged.
			case ADD_UI:
				TopicBean mbean = (TopicBean)msg.obj;
				if(mbean == null){
					break;
				}
				List<Topic> msgs = mbean.getTopics();
				for(Topic topic : msgs){
					topicPool.add(topic);
					mAdapter.changeData(topicPool);
					mAdapter.notifyDataSetChanged();
				}
				break;
			case DISMISS_DIALOG:
				if(dlgLoading != null && dlgLoading.isShowing()){
					dlgLoading.dismiss();
				}
				break;
			case MAKETOAST:
				String text = (String)msg.obj;
				if(getActivity() != null){
					Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	}; 
	
	/**
	 * Lets worker threads show a toast by routing the text through handler instead of touching the
	 * UI directly.
	 */
	private void makeToast(String text)
	{
		Message msg = handler.obtainMessage();
		msg.what = MAKETOAST;
		msg.obj = text;
		handler.sendMessage(msg);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		User user = User.getInstance();
		System.out.println("id:"+user.getUid());
		 // The user id also keys the offline JSON cache in getTopicByPage.
		 userId = user.getUid();
		application = (MyApplication) getActivity().getApplication();
		View layout = inflater.inflate(R.layout.fragment_group_topic,
					container, false);
		listTopic = (PullToRefreshListView) layout.findViewById(R.id.list_view);
		topicPool = new ArrayList<Topic>();
		mAdapter = new TopicAdapter(getActivity(), topicPool);
		
		listTopic.setAdapter(mAdapter);
		listTopic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Refresh does not reload data; GetDataTask only waits and then ends the refresh
				// animation.
				new GetDataTask().execute();
			}
		});
		listTopic.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			
			@Override
			public void onLastItemVisible() {
				// With pagenum 3 and currentpage 1, two scrolls to the end fetch pages 2 and 3; a
				// third only shows the no-more toast.
				if(currentpage >= pagenum){
					Toast.makeText(getActivity(), "没有更多的题目了", Toast.LENGTH_SHORT).show();
					return;
				}
				else{
					// The page is fixed here on the main thread before the worker runs, so the
					// fetch uses the value that passed the guard.
					final int page = ++currentpage;
					showWaitDialog();
					// The wait dialog is closed after one second whether or not the fetch has
					// finished.
					handler.postDelayed(new Runnable() {
						public void run() {
							Message msg = handler.obtainMessage();
							msg.what = DISMISS_DIALOG;
							handler.sendMessage(msg);
						}
					}, 1000);
					
					NetworkTools.executorService.execute(new Runnable() {
						
						@Override
						public void run() {
							try{
								// The bean may be null; the ADD_UI branch ignores it.
								TopicBean bean = getTopicByPage(page+"");
								Log.d("DebugTag", "get Page:" + page);
								Message msg = handler.obtainMessage();
								msg.what = ADD_UI;
								msg.obj = bean;
								handler.sendMessage(msg);
							}
							catch(Exception e){
								e.printStackTrace();
							}
						}
					});
				}
				
			}
		});
		 viewLoadMoreContainer = LayoutInflater.from(getActivity()).inflate(R.layout.more_layout, null);
		 btMore = (Button)viewLoadMoreContainer.findViewById(R.id.bt_loadmore);
		 btMore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showWaitDialog();
				NetworkTools.executorService.submit(new Runnable() {
					
					@Override
					public void run() {
						Log.d("DEBUGTAG", "1");
						// This path checks and increments currentpage on the worker thread, then
						// always sends DISMISS_DIALOG so the dialog opened by the click is closed
						// even on a failed fetch.
						if(currentpage >= pagenum){
							makeToast("已经没有题目了");
							Message dmsg = handler.obtainMessage();
							dmsg.what = DISMISS_DIALOG;
							handler.sendMessage(dmsg);
							Log.d("DEBUGTAG", "5");
							return;
						}
						else{
							currentpage++;
							Log.d("DEBUGTAG", "2");
							TopicBean bean = null;
							// An IOException leaves bean null, which ADD_UI ignores.
							try {
								bean = getTopicByPage(currentpage+"");
							} catch (IOException e) {
								e.printStackTrace();
							}
							Log.d("DEBUGTAG", "3");
							Message msg = new Message();
							msg.what = ADD_UI;
							msg.obj = bean;
							Log.d("DEBUGTAG", "4");
							handler.sendMessage(msg);
							Message dmsg = new Message();
							dmsg.what = DISMISS_DIALOG;
							handler.sendMessage(dmsg);
							Log.d("DEBUGTAG", "5");
						}
					}
				});
				
			}
		});
		loadData();
		return layout;
	}
			
	/**
	 * Fetches page 1 off the main thread, computes pagenum from the server's totals and hands the
	 * bean to BIND_UI; on failure it only dismisses the dialog.
	 */
	private void loadData() {
		NetworkTools.executorService.submit(new Runnable() {
					
					@Override
					public void run() {
						TopicBean bean = null;
						try{
							bean = getTopicByPage("1");
						}
						catch(Exception e)
						{
							e.printStackTrace();
							Log.d("DEBUGTAG", "error occor");
						}
						if(bean == null){
							Message dmsg = new Message();
		    				dmsg.what = DISMISS_DIALOG;
		    				handler.sendMessage(dmsg);
						}
						else
						{
							// nummax and pagesize arrive as strings and are parsed here.
							int numMax = Integer.parseInt(bean.getNummax());
							int pageSize = Integer.parseInt(bean.getPagesize());
							// Rounded up: nummax 45 with pagesize 20 gives 3, so the last
							// partial page is counted. A pagesize of 0 throws
							// ArithmeticException.
							pagenum = (numMax + pageSize - 1) / pageSize;
							Message dmsg = new Message();
		    				dmsg.what = DISMISS_DIALOG;
		    				handler.sendMessage(dmsg);
							Message msg = new Message();
							msg.what = BIND_UI;
							msg.obj = bean;
							handler.sendMessage(msg);
						}
					}
				});
	}

	/**
	 * Adapter over the topic list; changeData swaps the list reference, and the handler always
	 * passes topicPool, the same instance it was built with.
	 */
	private class TopicAdapter extends BaseAdapter {
		private LayoutInflater mLayoutInflater;
		private List<Topic> topic;
		public TopicAdapter(Context context, List<Topic> topic) {
			this.topic = topic;
			mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		public void changeData(List<Topic> topic) {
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
			return position;
		}
		
		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row container and adds the view from generateView into
			// it; if that throws, the trace is printed and the container, or null when inflation
			// itself failed, is returned.
			View contain = null;
			try{
				contain = mLayoutInflater.inflate(R.layout.topic_adapter, null);
				LinearLayout layout = (LinearLayout) contain.findViewById(R.id.adapter_llayout);
				layout.addView(generateView(topic.get(index)));
					
			}
			catch(Exception e){
				e.printStackTrace();
			}
			return contain;
		}
	
	}
	
	/**
	 * Builds one row from a Topic: title, cleaned text, optional first picture, group, author,
	 * like and reply counts, plus a click handler.
	 */
	private View generateView(Topic topic) {
		final View layout = getActivity()
					.getLayoutInflater()
					.inflate(R.layout.choice_item,
							null);
		
		TextView tvTitle = (TextView) layout.findViewById(R.id.tv_topic_title);
		TextView tvContent = (TextView) layout.findViewById(R.id.tv_topic_content);
		TextView tvGroupName = (TextView) layout.findViewById(R.id.tv_group_name);
		TextView tvUser = (TextView) layout.findViewById(R.id.tv_topic_user);
		// ivPic is a field, so after each call it refers to the image view of the most recently
		// built row.
		ivPic = (ImageView)layout.findViewById(R.id.iv_topic_pic);
		TextView tvLikeNum = (TextView) layout.findViewById(R.id.tv_parise_count);
		TextView tvCommentNum = (TextView) layout.findViewById(R.id.tv_reply_count);
		LinearLayout llContent = (LinearLayout) layout.findViewById(R.id.ll_content);

		// Copied into finals so the click listener can pass them to the detail screen.
		final String gt_id = topic.getGt_id();
		final String gt_comment_num = topic.getGt_comment_num();
		final String author_name = topic.getUsername();
		final String gt_like_num = topic.getGt_like_num();

		
		tvTitle.setText(topic.getGt_title());
		String contentString = topic.getGt_content();
		// An empty body hides the content block, and the picture branch below is then never
		// reached.
		if(contentString.length() == 0)
		{
			System.out.println("出现一个话题内容为空");
			llContent.setVisibility(View.GONE);
		}
		else{
			// Strips &nbsp; and any tag, matched non-greedily, so "<b>hi</b>" becomes "hi".
			contentString = contentString.replaceAll("&nbsp;", "")
					.replaceAll("<.*?>", "");
			tvContent.setText(contentString);
			if(topic.getPic() == null || topic.getPic().isEmpty()){
				ivPic.setVisibility(View.GONE);
			}
			else{
				Log.d("有图","有");
				List<String> picList = topic.getPic();
				// Picture entries are stored without a scheme, so "http:" is prefixed before
				// loading; only the first picture is shown.
				String picUrl = "http:"+picList.get(0);
				Picasso.with(getActivity()).load(picUrl).into(ivPic);
			}
		}
		tvGroupName.setText("来自："+topic.getName());
		tvUser.setText("发表："+topic.getUsername());
		tvLikeNum.setText(topic.getGt_like_num());
		tvCommentNum.setText(topic.getGt_comment_num());
		
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The topic id and its counts travel as string extras under these four keys.
				Intent intent = new Intent(getActivity(), GroupTopicContentActivity.class);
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
	 * Drives only the pull-to-refresh gesture: the result is always null and unused.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			// Simulates a background job.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// The refresh indicator is cleared first, then the toast text is chosen by the current
			// network state.
			listTopic.onRefreshComplete();
			if(CheckNetwork.MyCheckNetworkState(getActivity())){
				Toast.makeText(getActivity(), "刷新成功", Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(getActivity(), "请检查网络...", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

	}
	
	/**
	 * Returns the parsed bean, or null when parsing fails, after queuing a dialog dismissal and a
	 * toast; an IOException from the network call reaches the caller.
	 */
	private TopicBean getTopicByPage(String Page) throws IOException {
		ArrayList<NameValuePair> list1 = new ArrayList<NameValuePair>();
		list1.add(new BasicNameValuePair("page", Page));
		// The page size is fixed at 20 in this request.
		list1.add(new BasicNameValuePair("pagesize", "20"));
		list1.add(new BasicNameValuePair("type", "renwen"));
		String json;
     	// Online, the response is fetched and saved to the cache; offline, the saved JSON is used
     	// instead.
     	if(CheckNetwork.MyCheckNetworkState(getActivity())){
     		System.out.println("---有网络---");
         	json = NetworkTools.get(REQUESR_URL, list1);
         	Log.d("onCreate@TopicFragment", "jsoncontext--->:"+json);
         	// The cache key holds no page number, so only the most recent response is kept,
         	// whichever page it was.
         	CacheManager.setjsonCache("group_topic", json, userId);
          	
     	}else{
     		System.out.println("---没网络，读本地---");
     		json = CacheManager.getjsonCache("group_topic", userId);
     	}
			System.out.println("-=========-");
			TopicBean bean = null;
			try {
				 bean = NetworkTools.parseJsonToClass(json, new TypeToken<TopicBean>(){});
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("DEBUGTAG", "error happen in getProblem ByTag");
				Message dmsg = handler.obtainMessage();
				dmsg.what = DISMISS_DIALOG;
				handler.sendMessage(dmsg);
				makeToast("没有话题了");

				return null;
			}
			return bean;
	}
	  
	/**
	 * Each call creates a new dialog and replaces dlgLoading, so DISMISS_DIALOG reaches only the
	 * latest one.
	 */
	private void showWaitDialog() {
		dlgLoading = createLoadingDialog(getActivity(), "正在加载中");
		dlgLoading.show();
	}
	
	//加载等待框
	private Dialog createLoadingDialog(Context context, String msg) {
		 
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context,R.drawable.anim_loading);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);// 设置加载信息
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		loadingDialog.setCancelable(true);// 可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局

		// Returned unshown; showWaitDialog calls show.
		return loadingDialog;

	}

	@Override
    public void onResume() {
         super.onResume();
         // Paired with onPageEnd in onPause under the same page name, so the start and end calls
         // match.
         MobclickAgent.onPageStart("MainScreen"); //统计页面
    }
    
    @Override
    public void onPause() {
         super.onPause();
         MobclickAgent.onPageEnd("MainScreen"); 
    }
}
