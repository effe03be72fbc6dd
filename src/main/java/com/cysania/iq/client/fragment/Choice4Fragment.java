/*
 * Shows a paged list of group topics in a pull-to-refresh list. loadData fetches page 1 on the
 * shared executor, works out the total page count, and posts the result to the handler. The
 * handler appends the topics to topicPool, which is the same list the adapter reads. Reaching the
 * last item or pressing the load-more button fetches the next page the same way and posts ADD_UI.
 * getTopicByPage reads JSON from the network and caches it when online, or reads that cache when
 * offline; worker threads reach the UI only through handler messages. Each row is built by
 * generateView, and tapping a row opens the topic's detail activity.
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

public class Choice4Fragment extends Fragment {
	private final String REQUESR_URL = "http://www.quiz-portal.example/group/findtopic/?p=1&";
	private static final int BIND_UI = 0;
	private static final int RELOAD_UI = 1;
	private static final int DISMISS_DIALOG = 2;
	private static final int ADD_UI = 3;
	private static final int MAKETOAST = 4;
	private MyApplication application;
	private Dialog dlgLoading; // 用来加载用户数据的圆形进度条
	private Button btMore;
	private String userId;
	/**
	 * Total page count, set by loadData from the first page's nummax and pagesize. It stays 1 if
	 * that fetch fails, so neither load-more path fetches anything further.
	 */
	private int pagenum = 1;
	/**
	 * Number of the last page appended to the list. Both load-more paths compare it with pagenum.
	 */
	private int currentpage = 1;
	/**
	 * The single list shared with mAdapter. Only the handler adds to it or clears it.
	 */
	private List<Topic> topicPool;
	private TopicAdapter mAdapter;
	private View viewLoadMoreContainer;
	/**
	 * Overwritten by each generateView call, so it refers to the image of the most recently built
	 * row.
	 */
	private ImageView ivPic;
	private PullToRefreshListView listTopic;

	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment. Worker
	 * threads send results here so that list and dialog changes happen on that thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// There is no break here: a reload empties the pool and then falls through to BIND_UI,
			// so msg.obj must also carry a TopicBean for RELOAD_UI.
			case RELOAD_UI: {
				topicPool.clear();
				mAdapter.notifyDataSetChanged();
			}
				//case reload then bind
			case BIND_UI: {
				Log.d("handleMessage@CollectionActivity", "msg handle begin");
				TopicBean bean = (TopicBean) msg.obj;
				System.out.println("1.--->bean.getQuestions():" + bean.getTopics());
				for (Topic topic : bean.getTopics()) {
					System.out.println("--->topic:" + topic);
					topicPool.add(topic);
				}
				mAdapter.changeData(topicPool);
				mAdapter.notifyDataSetChanged();
			}
				break;
			case ADD_UI: {
				TopicBean mbean = (TopicBean) msg.obj;
				// A null bean is posted when a page fetch or parse fails, and it is ignored here.
				if (mbean == null)
					break;
				// The adapter is notified after every added topic, so a 20-topic page triggers 20
				// notifications.
				for (Topic topic : mbean.getTopics()) {
					topicPool.add(topic);
					mAdapter.changeData(topicPool);
					mAdapter.notifyDataSetChanged();
				}
			}
				break;
			case DISMISS_DIALOG: {
				// dlgLoading holds only the latest dialog from showWaitDialog, so an earlier
				// dialog still showing is not closed here.
				if (dlgLoading != null && dlgLoading.isShowing()) {
					dlgLoading.dismiss();
				}
			}
				break;
			case MAKETOAST: {
				String text = (String) msg.obj;
				Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
			}
				break;
			}
		}
	};

	/**
	 * Lets code running on executor threads show a toast by routing the text through the handler.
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
		mAdapter = new TopicAdapter(this.getActivity(), topicPool);
		listTopic.setAdapter(mAdapter);
		listTopic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				new GetDataTask().execute();
			}
		});
		listTopic.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			public void onLastItemVisible() {
				// With pagenum 3 and currentpage 1, this path can still fetch pages 2 and 3; once
				// currentpage reaches 3, the no-more toast is shown instead.
				if (currentpage < pagenum) {
					showWaitDialog();
					// The dialog closes after a fixed second, regardless of when the fetch below
					// finishes.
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
							try {
								TopicBean bean = null;
								// currentpage is advanced only after the next page has been
								// fetched and parsed.
								bean = getTopicByPage((currentpage + 1) + "");
								if (bean != null)
									currentpage = currentpage + 1;
								Log.d("DebugTag", "get Page:" + currentpage);
								Message msg = handler.obtainMessage();
								msg.what = ADD_UI;
								// bean may be null here; ADD_UI ignores it.
								msg.obj = bean;
								handler.sendMessage(msg);
							} catch (Exception e) {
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
		viewLoadMoreContainer = LayoutInflater.from(getActivity()).inflate(
				R.layout.more_layout, null);
		btMore = (Button) viewLoadMoreContainer.findViewById(R.id.bt_loadmore);
		btMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWaitDialog();
				NetworkTools.executorService.submit(new Runnable() {
					@Override
					public void run() {
						Log.d("DEBUGTAG", "1");
						// Unlike the last-item path, the counter is advanced before the fetch, so
						// a page whose fetch fails is still counted.
						if (currentpage < pagenum) {
							currentpage = currentpage + 1;
							Log.d("DEBUGTAG", "2");
							TopicBean bean = null;
							try {
								bean = getTopicByPage(currentpage + "");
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
							// makeToast is used because this branch runs on an executor thread,
							// not the handler's thread.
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

		// Starts fetching page 1 when the view is created. No dialog is shown first, so the
		// DISMISS_DIALOG messages from loadData close one only if it is already open.
		loadData();
		return layout;

	}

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
				// On failure only the dialog is dismissed, and pagenum keeps its earlier value.
				if (bean == null) {
					Message dmsg = new Message();
					dmsg.what = DISMISS_DIALOG;
					handler.sendMessage(dmsg);
				} else {
					int numMax = Integer.parseInt(bean.getNummax());
					// A pagesize of 0 makes the division below throw ArithmeticException; the
					// submitted task then ends without sending any message.
					int pageSize = Integer.parseInt(bean.getPagesize());
					// Rounded up: nummax 45 and pagesize 20 give pagenum 3. parseInt throws
					// on a non-numeric value.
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
	 * Builds one row view for a topic; called by the adapter's getView for every row. It fills in
	 * the title, the tag-stripped content, the first picture, the group, the author and the
	 * counts.
	 */
	private View generateView(Topic topic) {
		View layout = this.getActivity().getLayoutInflater()
				.inflate(R.layout.choice_item, null);
		TextView tvTitle = (TextView) layout.findViewById(R.id.tv_topic_title);
		TextView tvContent = (TextView) layout
				.findViewById(R.id.tv_topic_content);
		TextView tvGroupName = (TextView) layout
				.findViewById(R.id.tv_group_name);
		TextView tvUser = (TextView) layout.findViewById(R.id.tv_topic_user);
		ivPic = (ImageView) layout.findViewById(R.id.iv_topic_pic);
		TextView tvLikeNum = (TextView) layout.findViewById(R.id.tv_parise_count);
		TextView tvCommentNum = (TextView) layout.findViewById(R.id.tv_reply_count);
		LinearLayout llContent = (LinearLayout) layout.findViewById(R.id.ll_content);

		final String gt_id = topic.getGt_id();
		final String gt_comment_num = topic.getGt_comment_num();
		final String author_name = topic.getUsername();
		final String gt_like_num = topic.getGt_like_num();
		tvTitle.setText(topic.getGt_title());
		String contentString = topic.getGt_content();
		// Empty content hides the whole content block and skips the picture step, so the image
		// keeps the visibility set in the layout.
		if (contentString.length() == 0) {
			System.out.println("出现一个话题内容为空");
			llContent.setVisibility(View.GONE);
		} else {
			contentString = contentString.replaceAll("&nbsp;", "");
			// Non-greedy match removes each tag on its own: "<b>Hi</b>&nbsp;x" becomes "Hix".
			contentString = contentString.replaceAll("<.*?>", "");
			tvContent.setText(contentString);
			if (topic.getPic() == null || topic.getPic().isEmpty()) {
				ivPic.setVisibility(View.GONE);
			} else {
				Log.d("有图", "有");

				List<String> picList = topic.getPic();
				String picUrl = "http:" + picList.get(0);
				Picasso.with(this.getActivity()).load(picUrl).into(ivPic);
			}
		}

		tvGroupName.setText("来自：" + topic.getName());
		tvUser.setText("发表：" + topic.getUsername());

		tvLikeNum.setText(topic.getGt_like_num());
		tvCommentNum.setText(topic.getGt_comment_num());
		// The values captured above become extras for GroupTopicContentActivity.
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
	 * Fetches one page of 20 topics and parses the JSON into a TopicBean. If parsing fails it
	 * dismisses the dialog, posts a toast and returns null. An IOException from the network call
	 * propagates to the caller. It runs on executor threads.
	 */
	private TopicBean getTopicByPage(String page) throws IOException {

		TopicBean bean = null;
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("page", page));
			list.add(new BasicNameValuePair("pagesize", "20"));
			list.add(new BasicNameValuePair("type", "xuexi"));
			String jsoncontext = "";
			if (CheckNetwork.MyCheckNetworkState(this.getActivity())) {
				System.out.println("---有网络---");
				jsoncontext = NetworkTools.get(REQUESR_URL, list);

				Log.d("onCreate@TopicFragment", "jsoncontext--->:" + jsoncontext);

				// The cache key does not include the page number, so each fetched page overwrites
				// the previous one. The offline branch therefore returns the most recently fetched
				// page, whichever page is requested.
				CacheManager.setjsonCache("group_topic", jsoncontext, userId);
			} else {
				// 读取本地缓存
				System.out.println("---没网络，读本地---");
				jsoncontext = CacheManager.getjsonCache("group_topic", userId);
			}

			System.out.println("-=========-");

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
	 * Builds list rows from whatever list it currently holds; the fragment always passes
	 * topicPool.
	 */
	private class TopicAdapter extends BaseAdapter {

		private List<Topic> topic;

		private LayoutInflater mLayoutInflater;

		public TopicAdapter(Context context, List<Topic> topic) {
			this.topic = topic;
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Replaces only the list reference, so callers must still call notifyDataSetChanged.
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
			return position;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {

			// convertView is not reused: each call inflates a new wrapper and adds a freshly built
			// row. If building fails, the exception is printed and whatever was inflated so far is
			// returned, or null if inflation itself failed.
			View contain = null;
			try {
				contain = mLayoutInflater
						.inflate(R.layout.topic_adapter, null);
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
	 * Each call creates and shows a new dialog and replaces dlgLoading with it.
	 */
	private void showWaitDialog() {
		dlgLoading = createLoadingDialog(getActivity(), "正在加载中");
		dlgLoading.show();
	}

	/**
	 * 弹出一个自定义的圆形的进度条
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            提示文字
	 */
	private Dialog createLoadingDialog(Context context, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_loading, null);

		// The inner dialog_view layout, not the inflated root, becomes the dialog's content below.
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.drawable.anim_loading);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);

		tipTextView.setText(msg);// 设置加载信息

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

		loadingDialog.setCancelable(true);// 可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;

	}

	/**
	 * Drives pull-to-refresh: it waits one second off the main thread, then ends the refresh
	 * indicator and shows a toast that depends on the network state. topicPool and the page
	 * counters are left unchanged.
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
			listTopic.onRefreshComplete();
			if (CheckNetwork
					.MyCheckNetworkState(Choice4Fragment.this.getActivity())) {
				Toast.makeText(Choice4Fragment.this.getActivity(), "刷新成功",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(Choice4Fragment.this.getActivity(), "请检查网络...",
						Toast.LENGTH_SHORT).show();
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * onPageStart here and onPageEnd in onPause use the same page name so the analytics library
	 * can pair them.
	 */
	@Override
	public void onResume() {
		super.onResume(); // 统计时长
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

}
