/*
 * Shows a pull-to-refresh list of topics fetched page by page from a server, and reads a per-user
 * JSON cache when there is no network. onCreateView wires the list, a footer button and a scroll
 * listener, then loadData fetches page 1 on the shared executor and derives the page count.
 * Background work never touches views directly: results, dialog dismissal and toasts are sent as
 * messages to handler, which appends topics to topicPool and refreshes TopicAdapter. Both
 * load-more paths advance currentpage under pageLock. Each row is built by generateView, and
 * clicking it opens a detail screen with the topic's id and counts.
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

public class ChoiceFragment extends Fragment {
	private MyApplication application;
	
	private PullToRefreshListView listTopic;
	private Dialog dlgLoading;
	// 数据显示列表
	private TopicAdapter mAdapter;
	/**
	 * Same list instance the adapter reads; it is only changed inside handleMessage, so additions
	 * and clearing happen on the handler's thread.
	 */
	private List<Topic> topicPool;
	
	private final String REQUESR_URL = "http://www.iq-site.example/group/findtopic/?p=1&";
	/**
	 * Message codes for handler; RELOAD_UI clears the pool and then falls through into the BIND_UI
	 * branch.
	 */
	private final int BIND_UI = 0;
	private final int RELOAD_UI = 1;
	private final int DISMISS_DIALOG = 2;
	private final int ADD_UI = 3;
	private final int MAKETOAST = 4;

	// data of loadmode
	private int pagenum = 1;
	/**
	 * Starts at 1 because loadData always fetches page 1. Both load-more paths increment it once
	 * the next page has arrived, while holding pageLock.
	 */
	private int currentpage = 1;
	/**
	 * Guards both load-more runnables so two fetches of the next page never run at once; each one
	 * rechecks currentpage < pagenum after taking it.
	 */
	private final Object pageLock = new Object();
	private String userId;

	private ImageView ivPic;

	private View viewLoadMoreContainer;

	private Button btMore;

	/**
	 * Lets background runnables show a toast by routing the text through handler instead of
	 * calling Toast off the handler's thread.
	 */
	private void makeToast(String str) {
		Message msg = handler.obtainMessage();
		msg.what = MAKETOAST;
		msg.obj = str;
		handler.sendMessage(msg);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		User user = User.getInstance();
        System.out.println("id:" + user.getUid());
        // userId is part of the cache key in getTopicByPage, so it must be set before loadData
        // runs below.
        userId = user.getUid();
		
		application = (MyApplication) getActivity().getApplication();
		View v = inflater.inflate(R.layout.fragment_group_topic, container,
				false);
		listTopic = (PullToRefreshListView) v.findViewById(R.id.list_view);

		topicPool = new ArrayList<Topic>();
		mAdapter = new TopicAdapter(getActivity(), topicPool);
		// The adapter holds topicPool itself, so topics the handler appends appear after
		// notifyDataSetChanged.
		listTopic.setAdapter(mAdapter);

		listTopic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The refresh task only waits and reports; it does not fetch or replace topics.
				new GetDataTask().execute();
			}
		});

		listTopic
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {

						// This unlocked check only decides whether to show the dialog or the "no
						// more" toast; the real decision is repeated under pageLock on the worker
						// thread.
						if (currentpage < pagenum) {
							showWaitDialog();
							// The dialog is closed by a fixed one-second timer, regardless of when
							// the page arrives.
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
										synchronized (pageLock) {
											// Rechecked because the footer button's runnable may
											// have advanced currentpage while this one waited for
											// the lock.
											if (currentpage < pagenum) {
												TopicBean bean = getTopicByPage(""
														+ (currentpage + 1));
												if (bean != null) {
													// currentpage moves only when the page parsed, so
													// after a failure the same page is asked for next
													// time, and ADD_UI with a null bean adds nothing.
													currentpage++;
												}
												Log.d("DebugTag", "get Page:"
														+ currentpage);
												Message msg = handler.obtainMessage();
												msg.what = ADD_UI;
												msg.obj = bean;
												handler.sendMessage(msg);
											}
										}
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

		// 用于在Lisview底部生成加载更多按钮
		viewLoadMoreContainer = LayoutInflater.from(getActivity()).inflate(
				R.layout.more_layout, null);
		btMore = (Button) viewLoadMoreContainer.findViewById(R.id.bt_loadmore);
		// The footer is added after setAdapter, on the inner ListView returned by
		// getRefreshableView.
		listTopic.getRefreshableView().addFooterView(viewLoadMoreContainer);

		btMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击loadingmore后开始加载
				showWaitDialog();

				// Unlike the scroll path, this one sends DISMISS_DIALOG after the fetch finishes,
				// and reports "no more" from the background through makeToast.
				NetworkTools.executorService.submit(new Runnable() {
					@Override
					public void run() {
						Log.d("DEBUGTAG", "1");
						synchronized (pageLock) {
						if (currentpage < pagenum) {
							Log.d("DEBUGTAG", "2");
							TopicBean bean = null;
							try {
								bean = getTopicByPage("" + (currentpage + 1));
								if (bean != null) {
									currentpage++;
								}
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
					}
				});

			}
		});

		// Starts the first fetch; the list stays empty until BIND_UI arrives.
		loadData();
		return v;
	}

	/**
	 * 此函数用于调用函数来得到所需的Topic数据
	 */
	private void loadData() {
		NetworkTools.executorService.submit(new Runnable() {

			@Override
			public void run() {
				TopicBean bean = null;
				try {
					// Always page 1; a failure leaves bean null and takes the dismiss-only branch
					// below.
					bean = getTopicByPage("1");
				} catch (Exception e) {
					e.printStackTrace();
					Log.d("DEBUGTAG", "error occor");
				}

				if (bean == null) {
					// 消除旋转的按钮
					Message dmsg = new Message();
					dmsg.what = DISMISS_DIALOG;
					handler.sendMessage(dmsg);
				} else {
					int numMax = Integer.parseInt(bean.getNummax());
					int pageSize = Integer.parseInt(bean.getPagesize());
					// Rounding up keeps a partial last page: 45 topics at page size 20 gives
					// 3. A pagesize of "0" throws ArithmeticException, and a non-numeric string
					// throws NumberFormatException.
					pagenum = (numMax + pageSize - 1) / pageSize;

					// 消除旋转的按钮
					Message dmsg = new Message();
					// Dismiss is queued before BIND_UI on the same handler, so the dialog closes
					// before the rows are bound.
					dmsg.what = DISMISS_DIALOG;
					handler.sendMessage(dmsg);

					// getting Content
					Message msg = new Message();
					msg.what = BIND_UI;
					msg.obj = bean;
					handler.sendMessage(msg);
				}

			}
		});

	}

	/**
	 * 用于生成listView的界面视图
	 * 
	 * @param topic
	 *            对应的Topic实例
	 * @return
	 */
	private View generateView(final Topic topic) {
		// Builds a fresh row view for one topic; it is called from TopicAdapter.getView on every
		// bind.
		View v = getActivity().getLayoutInflater().inflate(
				R.layout.choice_item, null);

		TextView tvTitle = (TextView) v.findViewById(R.id.tv_topic_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_topic_content);
		TextView tvGroupName = (TextView) v.findViewById(R.id.tv_group_name);
		TextView tvUser = (TextView) v.findViewById(R.id.tv_topic_user);
		ivPic = (ImageView) v.findViewById(R.id.iv_topic_pic);
		TextView tvLikeNum = (TextView) v.findViewById(R.id.tv_parise_count);
		TextView tvCommentNum = (TextView) v.findViewById(R.id.tv_reply_count);

		// 选做的功能，若含有图片，则加载
		LinearLayout llContent = (LinearLayout) v.findViewById(R.id.ll_content);

		// 将其用于进入详细页面
		final String gt_id = topic.getGt_id();
		final String gt_comment_num = topic.getGt_comment_num();
		final String author_name = topic.getUsername();
		final String gt_like_num = topic.getGt_like_num();

		tvTitle.setText(topic.getGt_title());

		String contentString = topic.getGt_content();
		// A null content would throw here; getView catches it and prints the trace.
		if (contentString.length() == 0) {
			System.out.println("出现一个话题内容为空");
			llContent.setVisibility(View.GONE);
		} else {
			// Removes &nbsp; and tags with a non-greedy match, so "<b>hi</b>&nbsp;" becomes "hi".
			contentString = contentString.replaceAll("&nbsp;", "")
					.replaceAll("<.*?>", "");
			tvContent.setText(contentString);

			if (topic.getPic() == null || topic.getPic().isEmpty()) {
				ivPic.setVisibility(View.GONE);
			} else {
				Log.d("有图", "有");

				List<String> picList = topic.getPic();
				// Only the first picture is shown, and "http:" is prefixed, so each stored path is
				// expected to start with "//".
				String picUrl = "http:" + picList.get(0);
				Picasso.with(getActivity()).load(picUrl).into(ivPic);
			}
		}

		tvGroupName.setText("来自：" + topic.getName());
		tvUser.setText("发表：" + topic.getUsername());

		tvLikeNum.setText(topic.getGt_like_num());
		tvCommentNum.setText(topic.getGt_comment_num());

		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						GroupTopicContentActivity.class);
				// The detail screen receives these four extras, captured as finals when the row
				// was built.
				intent.putExtra("gt_id", gt_id);
				intent.putExtra("gt_comment_num", gt_comment_num);
				intent.putExtra("author_name", author_name);
				intent.putExtra("gt_like_num", gt_like_num);
				getActivity().startActivity(intent);
			}
		});
		return v;
	}

	/**
	 * Builds the query with the page number, a fixed page size of 20 and a type, then GETs it when
	 * the network is up and stores the raw JSON in the cache. Offline, it reads the cache instead,
	 * which is keyed by "group_topic" and the user id but not by page. A network IOException
	 * propagates to the caller. A parse failure dismisses the dialog, toasts and returns null.
	 */
	private TopicBean getTopicByPage(String num) throws IOException {
		String url = REQUESR_URL;
		String jsonContext;

		// 缓存解决
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("page", num));
		pairs.add(new BasicNameValuePair("pagesize", "20"));
		pairs.add(new BasicNameValuePair("type", "yizhi"));

		if (CheckNetwork.MyCheckNetworkState(getActivity())) {
			System.out.println("---有网络---");
			jsonContext = NetworkTools.get(url, pairs);

			Log.d("onCreate@TopicFragment", "jsoncontext--->:" + jsonContext);
			// 写入cache
			CacheManager.setjsonCache("group_topic", jsonContext,userId);

		} else {
			System.out.println("---没网络，读本地---");
			jsonContext = CacheManager.getjsonCache("group_topic",userId);
		}
		System.out.println("-=========-");
		TopicBean bean;
		try {
			// 下面是竟然带了模板的情况
			bean = NetworkTools.parseJsonToClass(jsonContext,
					new TypeToken<TopicBean>() {
					});
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("DEBUGTAG", "error happen in getProblem ByTag");

			// Sent from the worker thread, so the dialog closes even though the caller only sees
			// null.
			Message dmsg = handler.obtainMessage();
			dmsg.what = DISMISS_DIALOG;
			handler.sendMessage(dmsg);

			makeToast("没有话题了");

			bean = null;
		}
		return bean;
	}

	/**
	 * 显示动画界面
	 */
	private void showWaitDialog() {
		// Each call creates a new dialog and overwrites dlgLoading, so DISMISS_DIALOG acts on the
		// most recently shown one.
		dlgLoading = createLoadingDialog(getActivity(), "正在加载中");
		dlgLoading.show();
	}

	/**
	 * 自定义动画效果来显示操作进程
	 * 
	 * @param context
	 * @param msg
	 * @return
	 */
	private Dialog createLoadingDialog(Context context, String msg) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_loading, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.drawable.anim_loading);

		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);

		// The inner dialog_view layout, not the inflated root, becomes the dialog's content, with
		// the spinner animation already started.
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

		loadingDialog.setCancelable(true);// 是否可以按“返回键”消失
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
		return loadingDialog;
	}

	/**
	 * 此内部Adapter用于话题列表显示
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
		 * Only swaps the reference and does not notify; every caller in this class passes
		 * topicPool itself and then calls notifyDataSetChanged.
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
			// Positions double as ids, so ids change when the list is cleared.
			return position;
		}

		@Override
		public View getView(final int index, View convertView, ViewGroup parent) {
			View contain = null;

			try {
				// convertView is never reused: each call inflates a wrapper and adds a new row
				// from generateView. If an exception occurs, it is printed and contain is returned
				// as it stood.
				contain = mLayoutInflater
						.inflate(R.layout.topic_adapter, null);
				LinearLayout llayout = (LinearLayout) contain
						.findViewById(R.id.adapter_llayout);
				llayout.addView(generateView(topic.get(index)));

			} catch (Exception e) {
				e.printStackTrace();
			}

			return contain;
		}

	}

	/**
	 * Handler built with the no-argument constructor, so it delivers on the looper of the thread
	 * that creates the fragment; all view, dialog and topicPool changes go through here.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case DISMISS_DIALOG:
				if (dlgLoading != null) {
					dlgLoading.dismiss();
				}
				break;
			// With no break, the message must also carry a TopicBean, because BIND_UI reads
			// msg.obj next.
			case RELOAD_UI:
				// 重新加载Topic：清空后继续绑定新数据
				topicPool.clear();
				mAdapter.notifyDataSetChanged();
			case BIND_UI:
				// 当有话题项时，此时需要数据的绑定
				Log.d("handleMessage@CollectionActivity", "msg handle begin");

				// No null check here; loadData sends BIND_UI only with a non-null bean.
				TopicBean bean = (TopicBean) msg.obj;
				System.out.println("1.--->bean.getQuestions():"
						+ bean.getTopics());
				for (Topic topic : bean.getTopics()) {
					System.out.println("--->topic:" + topic);
					topicPool.add(topic);
				}
				// 更新UI界面
				mAdapter.changeData(topicPool);
				mAdapter.notifyDataSetChanged();
				break;
			case ADD_UI:
				TopicBean mbean = (TopicBean) msg.obj;
				// A null bean means the page fetch or parse failed; nothing is added.
				if (mbean == null) {
					break;
				}
				// The adapter is notified once per appended topic rather than once per page.
				for (Topic topic : mbean.getTopics()) {
					topicPool.add(topic);
					// 更新UI界面
					mAdapter.changeData(topicPool);
					mAdapter.notifyDataSetChanged();
				}
				break;
			case MAKETOAST:
				String str = (String) msg.obj;
				Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	
	
	@Override
	public void onResume() {
		super.onResume();
		// Analytics page timing; onPageStart and the onPageEnd in onPause must use the same page
		// name.
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	/**
	 * Backs pull-to-refresh: it sleeps one second on a background thread, then ends the refresh
	 * indicator and toasts success or a network hint based on the current network state.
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

			// 通知数据置换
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
}
