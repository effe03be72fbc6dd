/*
 * Shows a pull-to-refresh list of group topics fetched page by page from a remote endpoint, and
 * reads a cached JSON copy when the device is offline. Network work runs on
 * NetworkTools.executorService, and results reach the UI through the handler, which appends each
 * TopicBean's topics to the shared topicPool and refreshes the adapter. loadData fetches page 1
 * and sets pagenum from the server's totals. Scrolling to the last item, or pressing the load-more
 * button, then raises currentpage until it reaches pagenum. Each row is built by generateView, and
 * tapping a row opens GroupTopicContentActivity with that topic's id and counts.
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

public class Choice2Fragment extends Fragment {

	/**
	 * The base query already holds a fixed p=1 and ends with '&'; the page, pagesize and type
	 * pairs built in getTopicByPage are handed to NetworkTools.get alongside it.
	 */
	private final String REQUESR_URL = "https://www.quizhub.example/group/findtopic/?p=1&";
	private PullToRefreshListView listTopic; // 列表控件
	private TopicAdapter mAdapter;
	private MyApplication application;
	private List<Topic> topicPool; // 存储话题信息的列表
	private View viewLoadMoreContainer;
	private Button btMore;
	private String userId;
	private Dialog dlgLoading;

	private ImageView ivPic; // 要显示的图片

	/**
	 * Message codes for the handler: each send site sets msg.what to one of these, and
	 * handleMessage switches on it.
	 */
	private final int BIND_UI = 0;
	private final int RELOAD_UI = 1;
	private final int DISMISS_DIALOG = 2;
	private final int ADD_UI = 3;
	private final int MAKETOAST = 4;
	/**
	 * pagenum is the total page count, set by loadData from the first response. Because it starts
	 * at 1, currentpage < pagenum is false and paging is refused until that response arrives.
	 * currentpage is the last page requested.
	 */
	private int pagenum = 1;
	private int currentpage = 1;

	/**
	 * Built when the fragment is created on the main thread, so handleMessage runs there; it is
	 * where topicPool and the adapter change after setup.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// RELOAD_UI has no break: after clearing the list it falls through into BIND_UI, so
			// the new bean replaces the list instead of extending it.
			case RELOAD_UI:
				// 清空原来列表
				topicPool.clear();
				mAdapter.notifyDataSetChanged();
			case BIND_UI:
				Log.d("handleMessage@CollectionActivity", "msg handle begin");
				TopicBean bean = (TopicBean) msg.obj;
				System.out.println("1.--->bean.getQuestions():"
						+ bean.getTopics());
				// The bean itself is non-null here, because loadData, the only sender of BIND_UI,
				// checks it first.
				for (Topic topic : bean.getTopics()) {
					System.out.println("--->topic:" + topic);
					topicPool.add(topic);
				}
				// changeData is handed the same topicPool instance the adapter already holds, so
				// notifyDataSetChanged is what makes the list re-read it.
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
				// The load-more button path sends ADD_UI with a null bean when its fetch throws,
				// and getTopicByPage returns null on a parse failure; both are dropped here.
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
				Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Can be called from worker threads, because the toast itself is shown later by the handler on
	 * the main thread.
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
		// The user id keys the JSON cache that getTopicByPage writes and reads.
		User user = User.getInstance();
		System.out.println("id:" + user.getUid());
		userId = user.getUid();
		application = (MyApplication) getActivity().getApplication();

		View layout = inflater.inflate(R.layout.fragment_group_topic, container,
				false);
		listTopic = (PullToRefreshListView) layout.findViewById(R.id.list_view);
		// The list is created before the adapter so both refer to the same list instance.
		topicPool = new ArrayList<Topic>();
		mAdapter = new TopicAdapter(getActivity(), topicPool);
		listTopic.setAdapter(mAdapter);

		// 设置下拉刷新监听
		listTopic
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-to-refresh only runs GetDataTask, which waits and then ends the
						// refresh indicator; it does not fetch topics again.
						new GetDataTask().execute();
					}
				});

		listTopic.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// With pagenum 3, scrolling to the end appends pages 2 and 3, and any later scroll
				// shows the no-more toast instead.
				if (currentpage < pagenum) {
					showWaitDialog();
					// This closes the dialog after a fixed second, whether or not the fetch has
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
							try {
								// Incremented on the worker thread before the request and taken
								// back if the fetch fails, so the page can be requested again.
								currentpage += 1;
								// An exception skips the ADD_UI message entirely. A null bean from
								// a parse failure is still sent and is ignored by the handler.
								TopicBean bean = getTopicByPage(currentpage + "");
								Log.d("DebugTag", "get Page:" + currentpage);
								Message msg = handler.obtainMessage();
								msg.what = ADD_UI;
								msg.obj = bean;
								handler.sendMessage(msg);
							} catch (Exception e) {
								e.printStackTrace();
								currentpage -= 1;
							}

						}
					});

				} else {
					Toast.makeText(getActivity(), "没有更多的题目了", Toast.LENGTH_SHORT)
							.show();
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
				// Here the page check and the increment both run on the worker thread, and the
				// dialog is closed by message once the fetch returns rather than on a timer.
				NetworkTools.executorService.submit(new Runnable() {

					@Override
					public void run() {
						Log.d("DEBUGTAG", "1");
						if (currentpage < pagenum) {
							currentpage += 1;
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

							// Queued after ADD_UI on the same handler, so the new rows are bound
							// before the dialog closes.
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
	 * Loads page 1 once per view creation. If the fetch fails, only the dialog is dismissed,
	 * pagenum stays at 1, and paging remains off.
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
					return;
				}
				// Both counts arrive as strings in the bean and are parsed before the page count
				// is derived.
				int numMax = Integer.parseInt(bean.getNummax());
				int pageSize = Integer.parseInt(bean.getPagesize());
				// Rounded up: 45 topics with a page size of 20 gives pagenum 3.
				pagenum = (numMax + pageSize - 1) / pageSize;
				// The dismiss is queued ahead of BIND_UI, so the dialog closes just before the
				// first page is bound.
				Message dmsg = new Message();
				dmsg.what = DISMISS_DIALOG;
				handler.sendMessage(dmsg);

				Message msg = new Message();
				msg.what = BIND_UI;
				msg.obj = bean;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * Adapter over the fragment's topic list. Each row is a fresh topic_adapter layout wrapping
	 * the card returned by generateView.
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
		 * Only swaps the list reference; callers still have to call notifyDataSetChanged.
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
			// The position doubles as the id, so ids follow list order, not topic identity.
			return position;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup group) {

			// convertView is not reused, so every call inflates a new row. If inflation or
			// generateView throws, the exception is only logged, and whatever contain holds,
			// possibly null, is returned.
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
	 * Builds one topic card and sets its click to open the detail screen. The id, comment count,
	 * author and like count are copied into finals so the listener can pass them as intent extras.
	 */
	private View generateView(final Topic topic) {

		View layout = getActivity().getLayoutInflater().inflate(
				R.layout.choice_item, null);
		TextView tvTitle = (TextView) layout.findViewById(R.id.tv_topic_title);
		TextView tvContent = (TextView) layout
				.findViewById(R.id.tv_topic_content);
		TextView tvGroupName = (TextView) layout
				.findViewById(R.id.tv_group_name);
		TextView tvUser = (TextView) layout.findViewById(R.id.tv_topic_user);
		// ivPic is a field, so it is reassigned to the newest card's image view each time a card
		// is built.
		ivPic = (ImageView) layout.findViewById(R.id.iv_topic_pic);
		TextView tvLikeNum = (TextView) layout.findViewById(R.id.tv_parise_count);
		TextView tvCommentNum = (TextView) layout.findViewById(R.id.tv_reply_count);
		LinearLayout llContent = (LinearLayout) layout.findViewById(R.id.ll_content);
		
		final String gt_id = topic.getGt_id(); // 话题的id
		final String gt_comment_num = topic.getGt_comment_num();
		final String author_name = topic.getUsername();
		final String gt_like_num = topic.getGt_like_num();
		
		tvTitle.setText(topic.getGt_title());
		String contentString = topic.getGt_content();
		
		// An empty body hides the content block and skips the image branch below.
		if(contentString.length() == 0) {
			System.out.println("出现一个话题内容为空");
			llContent.setVisibility(View.GONE);
		} 
		else {
			// Removes "&nbsp;" and any HTML tags. The non-greedy pattern strips each tag on its
			// own, so "<p>hi&nbsp;</p>" becomes "hi".
			contentString = contentString.replaceAll("&nbsp;", "").replaceAll(
					"<.*?>", "");
			tvContent.setText(contentString);
			

			if (topic.getPic() == null || topic.getPic().isEmpty()) {
				ivPic.setVisibility(View.GONE);
			}
			/**
			 * 通过 picasso 来缓存图片
			 */
			else {
				Log.d("有图", "有");
				List<String> picList = topic.getPic();
				String picUrl = "http:" + picList.get(0);
				Picasso.with(getActivity()).load(picUrl).into(ivPic);
			}
		}
		
		tvGroupName.setText("来自：" + topic.getName());
		tvUser.setText("发表：" + topic.getUsername());
		tvLikeNum.setText(topic.getGt_like_num());
		tvCommentNum.setText(topic.getGt_comment_num());
		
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
	 * Fetches one page of 20 topics of a fixed type and parses it into a TopicBean. Online, the
	 * response is also saved as the user's cached JSON. Offline, that cache is read instead; its
	 * key has no page number, so every page gets the same last-saved response. An IOException from
	 * the request goes to the caller.
	 */
	private TopicBean getTopicByPage(String qPage) throws IOException {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("page", qPage));
		list.add(new BasicNameValuePair("pagesize", "20"));
		list.add(new BasicNameValuePair("type", "keji"));
		String context = null;
		if (CheckNetwork.MyCheckNetworkState(getActivity())) {
			System.out.println("---有网络---");
			context = NetworkTools.get(REQUESR_URL, list);
			Log.d("onCreate@TopicFragment", "jsoncontext--->:" + context);
			CacheManager.setjsonCache("group_topic", context, userId);
		} else {
			System.out.println("---没网络，读本地---");
			context = CacheManager.getjsonCache("group_topic", userId);
		}
		System.out.println("-=========-");
		TopicBean bean = null;
		// A parse failure is not thrown: it closes the loading dialog, shows a toast, and returns
		// null, which callers treat as no data.
		try {
			bean = NetworkTools.parseJsonToClass(context,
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

	private void showWaitDialog() {

		// Each call creates a new dialog and overwrites dlgLoading, so DISMISS_DIALOG closes only
		// the most recent one.
		dlgLoading = createLoadingDialog(getActivity(), "正在加载中");
		dlgLoading.show();
	}

	private Dialog createLoadingDialog(Context context, String info) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_loading, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.drawable.anim_loading);
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(info);
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		// Cancelable, so the back key can close it before DISMISS_DIALOG arrives.
		loadingDialog.setCancelable(true);
		// The inner dialog_view layout, not the inflated root, becomes the dialog's content.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		return loadingDialog;
	}

	@Override
	public void onResume() {
		
		super.onResume();
		// Paired with onPageEnd in onPause so the analytics agent records time spent on this
		// screen.
		MobclickAgent.onPageStart("MainScreen"); //统计页面
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	
	// 模拟加载数据的异步任务
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			// Simulates a background job.
			try {
				// The one-second pause only keeps the refresh indicator visible; nothing is
				// loaded, and null is returned.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Call onRefreshComplete when the list has been refreshed.
			listTopic.onRefreshComplete();
			// The toast reports the network state at that moment, not the result of any load.
			if(CheckNetwork.MyCheckNetworkState(getActivity())) {
				Toast.makeText(getActivity(), "刷新成功", Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(getActivity(), "请检查网络...", Toast.LENGTH_SHORT).show();
			}
			

			super.onPostExecute(result);
		}
	}


}
