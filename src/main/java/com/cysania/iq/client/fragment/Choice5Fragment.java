/*
 * Shows a pull-to-refresh list of group topics, loaded 20 per page from the server or from a
 * per-user JSON cache when offline. Fetches run on NetworkTools.executorService, and results come
 * back to the main thread as Handler messages keyed by the int codes below. The handler appends
 * each topic to topicPool, and TopicAdapter renders that list through generateView. The first page
 * is loaded when the view is created and sets pagenum. Later pages come from scrolling to the last
 * item or from the load-more button, and each advances currentpage only while it is below pagenum.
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

public class Choice5Fragment extends Fragment {

	private Button btMore;
	private MyApplication application;
	private View viewLoadMoreContainer;
	private List<Topic> topicPool;
	private PullToRefreshListView listTopic;
	private TopicAdapter mAdapter;
	/**
	 * Request address kept as a field; getTopicByPage passes its own literal to NetworkTools.get.
	 */
	private final String REQUESR_URL = "http://www.quizgroup.example/group/findtopic/?p=1&";
	private ImageView ivPic;
	private String userId;

	/**
	 * Message codes read by handler.handleMessage; each send sets msg.what to one of these.
	 */
	private final int BIND_UI = 0;
	private final int RELOAD_UI = 1;
	private final int DISMISS_DIALOG = 2;
	private final int ADD_UI = 3;
	private final int MAKETOAST = 4;
	/**
	 * Total page count, computed by loadData from the first response. Until that response arrives
	 * it stays 1, so currentpage < pagenum is false and the load-more paths report that nothing is
	 * left.
	 */
	private int pagenum = 1;
	/**
	 * Last page appended to topicPool; both load-more paths advance it on a worker thread before
	 * fetching.
	 */
	private int currentpage = 1;
	/**
	 * Holds only the most recently created dialog, so DISMISS_DIALOG closes that one.
	 */
	private Dialog dlgLoading;

	/**
	 * Runs on the main thread, so every change to topicPool and the adapter goes through here
	 * rather than through the worker runnables.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Has no break, so a reload clears the list and then falls through into BIND_UI, which
			// appends the new bean's topics.
			case RELOAD_UI:
				topicPool.clear();
				mAdapter.notifyDataSetChanged();
			case BIND_UI:
				Log.d("handleMessage@CollectionActivity", "msg handle begin");
				TopicBean bean = (TopicBean) msg.obj;
				System.out.println("1.--->bean.getQuestions():"
						+ bean.getTopics());
				for (Topic topic : bean.getTopics()) {
					System.out.println("--->topic:" + topic);
					topicPool.add(topic);
				}
				mAdapter.changeData(topicPool);
				mAdapter.notifyDataSetChanged();
				break;
			case DISMISS_DIALOG:
				if (dlgLoading != null) {
					dlgLoading.dismiss();
				}
				break;
			case ADD_UI:
				TopicBean mbean = (TopicBean) msg.obj;
				// A null bean, which is what a failed page fetch produces, is skipped and leaves
				// the list as it is.
				if (mbean == null) {
					break;
				}
				for (Topic topic : mbean.getTopics()) {
					topicPool.add(topic);
					mAdapter.changeData(topicPool);
					mAdapter.notifyDataSetChanged();
				}
				break;
			case MAKETOAST:
				String text = (String) msg.obj;
				Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT)
						.show();
				break;
			}

		}
	};

	/**
	 * Lets worker threads show a toast by posting the text to the handler, since Toast must be
	 * shown on the main thread.
	 */
	private void makeToast(String text) {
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
		System.out.println("id:" + user.getUid());
		userId = user.getUid();
		application = (MyApplication) getActivity().getApplication();
		View layout = inflater.inflate(R.layout.fragment_group_topic, container,
				false);
		listTopic = (PullToRefreshListView) layout.findViewById(R.id.list_view);
		topicPool = new ArrayList<Topic>();
		mAdapter = new TopicAdapter(getActivity(), topicPool);
		listTopic.setAdapter(mAdapter); 

		// The refresh task only waits a second before ending the refresh animation and reporting
		// network state; it does not refetch topics.
		listTopic
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						new GetDataTask().execute();
					}
				});
		listTopic
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {

						// With currentpage 1 and pagenum 3, this fetches page 2 and then page 3,
						// and the third time it shows the toast.
						if (currentpage < pagenum) {
							showWaitDialog();

							// The dialog is closed one second after opening, by timer, whether or
							// not the fetch has finished.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									Message msg = handler.obtainMessage();
									msg.what = DISMISS_DIALOG;
									handler.sendMessage(msg);
								}
							}, 1000);

							NetworkTools.executorService.execute(new Runnable() {

								@Override
								public void run() {
									try {
										// The page counter advances on the worker thread before
										// the fetch and is stepped back if the fetch throws.
										currentpage++;
										TopicBean bean = getTopicByPage(""
												+ currentpage);
										Log.d("DebugTag", "get Page:"
												+ currentpage);
										Message msg = handler.obtainMessage();
										msg.what = ADD_UI;
										msg.obj = bean;
										handler.sendMessage(msg);
									} catch (Exception e) {
										currentpage--;
										e.printStackTrace();
									}
								}
							});
						} else {
							Toast.makeText(getActivity(), "没有更多的题目了",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		/**
		 * 添加加载更多布局
		 */
		viewLoadMoreContainer = LayoutInflater.from(getActivity()).inflate(
				R.layout.more_layout, null);
		btMore = (Button) viewLoadMoreContainer.findViewById(R.id.bt_loadmore);
		btMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showWaitDialog();
				// Unlike the scroll path, this checks the page limit on the worker thread, and it
				// closes the dialog only after the ADD_UI message has been queued.
				NetworkTools.executorService.submit(new Runnable() {

					@Override
					public void run() {
						Log.d("DEBUGTAG", "1");
						if (currentpage < pagenum) {
							currentpage++;
							Log.d("DEBUGTAG", "2");
							TopicBean bean = null;
							try {
								// On IOException the bean stays null, and the handler ignores an
								// ADD_UI message that carries null.
								bean = getTopicByPage("" + currentpage);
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

						} else {
							makeToast("已经没有题目了");
							Message dmsg = handler.obtainMessage();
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
	 * Fetches page 1 and, on success, derives pagenum from the reply's nummax and pagesize strings
	 * before sending BIND_UI. DISMISS_DIALOG is sent on success and on failure.
	 */
	private void loadData() {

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
					// Rounding up keeps a partial last page. For example, 45 topics at 20 per
					// page gives pagenum 3.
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
	 * Builds one topic row: the title, the content with HTML removed, the first picture, the group
	 * and author names, and the like and reply counts. Tapping the row opens the topic detail
	 * screen.
	 */
	private View generateView(Topic topic) {
		View layout;

		layout = getActivity().getLayoutInflater().inflate(R.layout.choice_item,
				null);
		TextView tvTitle = (TextView) layout.findViewById(R.id.tv_topic_title);
		TextView tvContent = (TextView) layout
				.findViewById(R.id.tv_topic_content);
		TextView tvGroupName = (TextView) layout
				.findViewById(R.id.tv_group_name);
		TextView tvUser = (TextView) layout.findViewById(R.id.tv_topic_user);
		// Written to the shared field, so after each call ivPic points at the newest row's image
		// view.
		ivPic = (ImageView) layout.findViewById(R.id.iv_topic_pic);
		TextView tvLikeNum = (TextView) layout
				.findViewById(R.id.tv_parise_count);
		TextView tvCommentNum = (TextView) layout
				.findViewById(R.id.tv_reply_count);

		LinearLayout llContent = (LinearLayout) layout
				.findViewById(R.id.ll_content);

		// 获取话题参数
		final String gt_id = topic.getGt_id();
		final String gt_comment_num = topic.getGt_comment_num();
		final String author_name = topic.getUsername();
		final String gt_like_num = topic.getGt_like_num();


		tvTitle.setText(topic.getGt_title());  // 话题题目

		String contentString = new String();
		contentString = topic.getGt_content();


		// The picture check sits inside the else branch, so a topic with empty content shows
		// neither text nor picture.
		if (contentString.length() == 0) { // 如果话题内容为空，隐藏文字区域
			System.out.println("出现一个话题内容为空");
			llContent.setVisibility(View.GONE);
		} else {

			// Removes non-breaking-space entities and then every tag, matching each tag
			// non-greedily. For example, "<p>Hi&nbsp;<b>you</b></p>" becomes "Hiyou".
			contentString = contentString.replaceAll("&nbsp;", "");
			contentString = contentString.replaceAll("<.*?>", "");
			tvContent.setText(contentString);

			if (topic.getPic() == null || topic.getPic().isEmpty()) {
				ivPic.setVisibility(View.GONE);
			} else {

				Log.d("有图", "有");
				List<String> picList = topic.getPic();
				String picUrl = "http:" + picList.get(0);
				Picasso.with(getActivity()).load(picUrl).into(ivPic);
			}

		}

		tvGroupName.setText("来自：" + topic.getName());  // 团组名字
		tvUser.setText("发表：" + topic.getUsername()); // 用户名
		tvLikeNum.setText(topic.getGt_like_num());       // 点赞数
		tvCommentNum.setText(topic.getGt_comment_num()); // 回复数

		// 设置每条动态的点击事件
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						GroupTopicContentActivity.class);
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
	 * Asks for the given page, 20 topics at a time, of type "yule". When the network is up, the
	 * reply is saved under "group_topic" for this user. When it is down, the saved reply is read
	 * back instead. Returns null if the JSON cannot be parsed into a TopicBean, after queuing a
	 * dialog dismissal and a toast.
	 */
	private TopicBean getTopicByPage(String page) throws IOException {
		List<NameValuePair> list = new ArrayList<NameValuePair>();


		list.add(new BasicNameValuePair("page", page));
		list.add(new BasicNameValuePair("pagesize", "20"));
		list.add(new BasicNameValuePair("type", "yule"));

		String jsoncontext = null;
		// The cache is written only on the online branch, so offline reads return whatever reply
		// was stored last.
		if (CheckNetwork.MyCheckNetworkState(getActivity())) { // 先判断网络状态
			System.out.println("---有网络---");
			jsoncontext = NetworkTools
					.get("http://www.quizgroup.example/group/findtopic/?p=1&", list);
			Log.d("onCreate@TopicFragment", "jsoncontext--->:" + jsoncontext);
			CacheManager.setjsonCache("group_topic", jsoncontext, userId);
		} else {
			System.out.println("---没网络，读本地---");
			jsoncontext = CacheManager.getjsonCache("group_topic", userId);
		}

		System.out.println("-=========-");
		TopicBean bean = null;
		try {
			bean = NetworkTools.parseJsonToClass(jsoncontext,
					new TypeToken<TopicBean>() {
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
	 * Must run on the main thread; both callers are UI listeners.
	 */
	private void showWaitDialog() {
		dlgLoading = createLoadingDialog(getActivity(), "正在加载中");
		dlgLoading.show();
	}

	/**
	 * 得到自定义的progressDialog
	 */
	private Dialog createLoadingDialog(Context context, String msg) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater
				.inflate(R.layout.dialog_loading, null);

		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);

		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);

		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.drawable.anim_loading);

		spaceshipImage.startAnimation(hyperspaceJumpAnimation);

		tipTextView.setText(msg);

		// The dialog is cancelable, so the back key can close it before any DISMISS_DIALOG message
		// arrives.
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);

		loadingDialog.setCancelable(true);

		// The content is the inner dialog_view layout, stretched to fill the dialog, and not the
		// whole inflated view.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

		return loadingDialog;
	}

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
			// Ends the pull-to-refresh animation, then toasts success or a network warning
			// depending on current connectivity.
			listTopic.onRefreshComplete();

			if (CheckNetwork.MyCheckNetworkState(getActivity())) {
				Toast.makeText(getActivity(), "刷新成功", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(getActivity(), "请检查网络...", Toast.LENGTH_SHORT)
						.show();
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Holds the same list object as topicPool, so appends made by the handler show up after
	 * notifyDataSetChanged.
	 */
	private class TopicAdapter extends BaseAdapter {

		private LayoutInflater mLayoutInflater;
		private List<Topic> topic;

		public TopicAdapter(Context context, List<Topic> topic) {
			this.topic = topic;
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Only swaps the list reference. The caller must call notifyDataSetChanged for the
		 * ListView to redraw.
		 */
		public void changeData(List<Topic> topic) {
			this.topic = topic;

		}

		@Override
		public int getCount() {
			return topic.size();
		}

		@Override
		public Object getItem(int position) {
			Log.d("debugTag1", "index" + position);
			return topic.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the position as the id, so ids are not stable across inserts.
			return position;
		}

		/**
		 * Inflates a new container and a new row on every call instead of reusing convertView. If
		 * building the row throws, the exception is printed and the returned view may be null.
		 */
		@Override
		public View getView(int index, View convertView, ViewGroup group) {
			View contain = null;

			try {

				contain = mLayoutInflater.inflate(R.layout.topic_adapter, null);

				LinearLayout layout = (LinearLayout) contain
						.findViewById(R.id.adapter_llayout);

				layout.addView(generateView(topic.get(index)));

			} catch (Exception e) {
				e.printStackTrace();
			}
			return contain;
		}

	}
	
	/**
	 * Paired with onPause so the analytics page timing for "MainScreen" starts and ends with the
	 * fragment's visibility.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
}
