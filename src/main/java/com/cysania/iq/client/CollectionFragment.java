/*
 * Shows the user's collected problems in a paged pull-to-refresh list that can be filtered by
 * category. Page fetches run on NetworkTools.executorService and hand their parsed ProblemBean
 * back through the handler, which updates problemPool, pagenum, tvPage and the adapter on the UI
 * thread. onCreateView shows the loading dialog and requests page 1; reaching the last row or
 * pressing the load-more button appends page currentpage+1; picking a category in the popup clears
 * the list and reloads page 1 for that tag. When there is no network, the JSON last cached for
 * this user is parsed instead.
 */
package com.cysania.iq.client;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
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
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysania.iq.client.cache.CacheManager;
import com.cysania.iq.client.common.CheckNetwork;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.domain.ProblemInfo;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.model.User;
import com.cysania.iq.client.net.NetUtils;
import com.cysania.iq.client.problempool.ProblemBean;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CollectionFragment extends Fragment {
	private Dialog dlgLoading;// 加载时对话框
	private Button btPop, btMore;
	private TextView tvPage;
	private ImageView imgReturn;
	private List<ProblemInfo> problemPool;
	private ProblemAdapter mAdapter;
	private PullToRefreshListView lstProblem;
	private MyApplication application;
	private View viewContainer;
	/**
	 * Static holder for the most recently received page. getProblem indexes this page only, not
	 * the accumulated list, so after page 2 arrives getProblem(0) is the first question of page 2.
	 */
	private static ProblemBean beans = null;
	private String userId;
	private View viewLoadMoreContainer;
	/**
	 * The query already fixes p=1; the requested page travels separately as the "page" POST
	 * parameter.
	 */
	private final String REQUESR_URL = "https://www.quizsite.example/index/showfavorite?p=1";
	private TextView qTagmicro_1;
	private TextView qTagmicro_2;
	private TextView qType;
	private TextView qType2;
	private TextView tv_power1;
	private TextView tv_power2;
	private TextView tv_power3;
	private TextView tv_power4;
	private TextView tv_power5;

	/* 消息what值 */
	private final int BIND_UI = 0;
	private final int RELOAD_UI = 1;
	private final int DISMISS_DIALOG = 2;
	private final int ADD_UI = 3;
	private final int MAKETOAST = 4;
	/*页码设置*/
	private int pagenum = 1;
	/**
	 * Last page requested; starts at 1 because loadData always fetches page 1.
	 */
	private int currentpage = 1;

	/**
	 * Current category, read from the tapped popup button's text; while it equals this default
	 * value no "tag" parameter is sent.
	 */
	private String tag = "全部题目";
	/* 接受网络线程的消息 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// There is no break, so after clearing the list control falls through into BIND_UI and
			// rebinds from msg.obj.
			case RELOAD_UI:// 清空列表，以便刷新使用
				problemPool.clear();
				mAdapter.notifyDataSetChanged();
			case BIND_UI:// 首次加载,绑定列表
				Log.d("handleMessage@CollectionActivity", "msg handle begin");
				ProblemBean bean = (ProblemBean) msg.obj;
				beans = bean;
				// A missing pagemax yields 0, so both paging paths see 1 < 0 as false and report
				// that no more problems exist.
				if (bean.getPagemax() != null)
					pagenum = Integer.parseInt(bean.getPagemax());
				else
					pagenum = 0;
				System.out
						.println("1.--->bean.getQuestions():"
								+ bean.getQuestions());
				// Shows the position as page/pagemax, for example "2/5".
				tvPage.setText(bean.getPage() + "/" + bean.getPagemax());
				if (bean != null) {
					for (ProblemInfo problem : bean.getQuestions()) {
						System.out.println("--->problem:" + problem);
						problemPool.add(problem);
					}
				}
				mAdapter.changeData(problemPool);
				mAdapter.notifyDataSetChanged();
				break;
			case ADD_UI:// 增加列表
				try {
					// A null bean arrives when the fetch threw or the JSON did not parse; the
					// break leaves the list unchanged. pagemax is parsed before the loop, so a
					// NumberFormatException adds none of the page's questions.
					ProblemBean mbean = (ProblemBean) msg.obj;
					// 获取失败时没有数据可加
					if (mbean == null)
						break;
					beans = mbean;
					pagenum = Integer.parseInt(mbean.getPagemax());
					tvPage.setText(mbean.getPage() + "/" + mbean.getPagemax());
					for (ProblemInfo problem : mbean.getQuestions()) {
						problemPool.add(problem);
						mAdapter.changeData(problemPool);
						mAdapter.notifyDataSetChanged();
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				break;
			case DISMISS_DIALOG:// 关闭加载数据的对话框
				// Closes whichever dialog showWaitDialog created last, since each call overwrites
				// dlgLoading.
				dlgLoading.dismiss();
				break;
			case MAKETOAST:
				String text = (String) msg.obj;
				try {
					// getActivity() returns null once the fragment is detached, so a late toast
					// would throw; the exception is caught and only printed.
					Toast.makeText(getActivity().getApplicationContext(), text,
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
	PopupWindow windowPop;

	/**
	 * Returns null until a first page has been delivered; an index outside the latest page's
	 * questions throws.
	 */
	public static ProblemInfo getProblem(int index) {
		if (beans == null)
			return null;
		return beans.getQuestions().get(index);
	}

	/**
	 * Routes the toast through the handler so worker threads can call it.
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
		// 获取用户信息(账号、ID)，准备好缓存
		User user = User.getInstance();
		System.out.println("id:" + user.getUid());
		// Keys the offline JSON cache to this user.
		userId = user.getUid();
		// 获取全局Appliction
		application = (MyApplication) getActivity().getApplication();
		View layout = inflater.inflate(R.layout.collection_frame, container,
				false);
		lstProblem = (PullToRefreshListView) layout.findViewById(R.id.list_view);
		tvPage = (TextView) layout.findViewById(R.id.collection_text);
		imgReturn = (ImageView) layout.findViewById(R.id.collection_back);
		btPop = (Button) layout.findViewById(R.id.pop_bt);
		// 获得分类弹框
		InitPopWindows();
		problemPool = new ArrayList<ProblemInfo>();
		mAdapter = new ProblemAdapter(getActivity(), problemPool);
		lstProblem.setAdapter(mAdapter);
		// Pull-to-refresh does not refetch: GetDataTask waits about a second, ends the refresh
		// animation and toasts according to network state.
		lstProblem.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				new GetDataTask().execute();
			}

		});
		// 设置滑到底事件，加载下一页
		lstProblem.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// The page number is advanced on the UI thread and copied into page, so the worker
				// requests the value fixed here; with pagenum 3 and currentpage 1 it requests page
				// 2. The dialog is closed after a fixed 1000 ms regardless of how long the fetch
				// takes.
				if (currentpage < pagenum) {
					currentpage += 1;
					final int page = currentpage;
					showWaitDialog();
					handler.postDelayed(new Runnable() {
						public void run() {
							Message msg = handler.obtainMessage();
							msg.what = DISMISS_DIALOG;
							handler.sendMessage(msg);
						}
					}, 1000);
					// If the fetch throws, no ADD_UI message is sent and the list stays as it was.
					NetworkTools.executorService.execute(new Runnable() {
						@Override
						public void run() {
							try {
								ProblemBean bean = getProblemByPage(page
										+ "");
								Log.d("DebugTag", "get Page:" + page);
								Message msg = handler.obtainMessage();
								msg.what = ADD_UI;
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

				// Unlike the scroll path, the page check and increment run on the worker thread.
				// An IOException leaves bean null, which ADD_UI ignores; DISMISS_DIALOG is queued
				// after ADD_UI, so the append is handled first.
				NetworkTools.executorService.submit(new Runnable() {
					@Override
					public void run() {
						Log.d("DEBUGTAG", "1");
						if (currentpage < pagenum) {
							currentpage += 1;
							Log.d("DEBUGTAG", "2");
							ProblemBean bean = null;
							try {
								bean = getProblemByPage(currentpage + "");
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

		// 返回监听
		imgReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		// 分类按钮监听
		btPop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopWindow(v);
			}
		});
		// The dialog shown here is closed by the DISMISS_DIALOG that loadData, or a parse failure
		// in getProblemByPage, sends.
		showWaitDialog();
		loadData();
		return layout;
	}

	/**
	 * All eight buttons share taglistener, which uses the tapped button's text as the new tag.
	 */
	private void InitPopWindows() {
		/* 加载分类弹框的布局 */
		viewContainer = LayoutInflater.from(getActivity()).inflate(
				R.layout.popup_window, null);
		Button bt1 = (Button) viewContainer.findViewById(R.id.butt1);
		bt1.setOnClickListener(taglistener);
		Button bt2 = (Button) viewContainer.findViewById(R.id.butt2);
		bt2.setOnClickListener(taglistener);
		Button bt3 = (Button) viewContainer.findViewById(R.id.butt3);
		bt3.setOnClickListener(taglistener);
		Button bt4 = (Button) viewContainer.findViewById(R.id.butt4);
		bt4.setOnClickListener(taglistener);
		Button bt5 = (Button) viewContainer.findViewById(R.id.butt5);
		bt5.setOnClickListener(taglistener);
		Button bt6 = (Button) viewContainer.findViewById(R.id.butt6);
		bt6.setOnClickListener(taglistener);
		Button bt7 = (Button) viewContainer.findViewById(R.id.butt7);
		bt7.setOnClickListener(taglistener);
		Button bt8 = (Button) viewContainer.findViewById(R.id.butt8);
		bt8.setOnClickListener(taglistener);

	}

	/**
	 * Always requests page 1 with the current tag. DISMISS_DIALOG is queued before BIND_UI, so the
	 * dialog closes before the list binds; a null bean only closes the dialog, and a parse failure
	 * may already have sent a dismissal of its own.
	 */
	private void loadData() {
		NetworkTools.executorService.submit(new Runnable() {
			@Override
			public void run() {
				ProblemBean bean = null;
				try {
					bean = getProblemByPage(1 + "");
				} catch (Exception e) {
					e.printStackTrace();
					Log.d("DEBUGTAG", "error occor");
				}
				if (bean == null) {
					Message dmsg = new Message();
					dmsg.what = DISMISS_DIALOG;
					handler.sendMessage(dmsg);
				} else {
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
	 * 生成item view
	 * 
	 * @param problem
	 * @return
	 */
	private View generateView(final ProblemInfo problem) {
		// Builds one list row. It reassigns the fragment's qTag, qType and tv_power fields to this
		// row's views, so those fields always point at the most recently generated row.
		View layout = getActivity().getLayoutInflater().inflate(
				R.layout.collection_item, null);
		TextView tv_question = (TextView) layout
				.findViewById(R.id.coitem_question);
		RatingBar bar_rank = (RatingBar) layout.findViewById(R.id.coitem_star);
		bar_rank.setVisibility(View.INVISIBLE);
		TextView tv_num = (TextView) layout.findViewById(R.id.coitem_num);
		
		// 图形化设置
		qTagmicro_1 = (TextView) layout.findViewById(R.id.tv_tagmicro_1);
		qTagmicro_2 = (TextView) layout.findViewById(R.id.tv_tagmicro_2);
		qType = (TextView) layout.findViewById(R.id.tv_type);
		qType2 = (TextView) layout.findViewById(R.id.tv_type2);
		// 五种属性设置
		tv_power1 = (TextView) layout.findViewById(R.id.tv_power1);
		tv_power2 = (TextView) layout.findViewById(R.id.tv_power2);
		tv_power3 = (TextView) layout.findViewById(R.id.tv_power3);
		tv_power4 = (TextView) layout.findViewById(R.id.tv_power4);
		tv_power5 = (TextView) layout.findViewById(R.id.tv_power5);
		// Each ability badge is shown only when its flag is exactly "1"; any other value, null
		// included, hides it.
		if("1".equals(problem.getJisuan())){
			tv_power1.setVisibility(View.VISIBLE);
		}else{
			tv_power1.setVisibility(View.GONE);
		}
		if("1".equals(problem.getXiangxiang())){
			tv_power2.setVisibility(View.VISIBLE);
		}else{
			tv_power2.setVisibility(View.GONE);
		}
		if("1".equals(problem.getZhishi())){
			tv_power3.setVisibility(View.VISIBLE);
		}else{
			tv_power3.setVisibility(View.GONE);
		}
		if("1".equals(problem.getSiwei())){
			tv_power4.setVisibility(View.VISIBLE);
		}else{
			tv_power4.setVisibility(View.GONE);
		}
		if("1".equals(problem.getGuancha())){
			tv_power5.setVisibility(View.VISIBLE);
		}else{
			tv_power5.setVisibility(View.GONE);
		}
		
		// qc_context must be non-null. Paragraph breaks become line breaks: "<p>A</p><p>B</p>"
		// loses its leading "<p>" to give "A</p><p>B</p>", then "</p><p>" becomes "<p>" and "<p>"
		// becomes "<br />", giving "A<br />B</p>".
		String problemcontext = problem.getQc_context();
		L.v("source1--", problemcontext);
		if(problemcontext.startsWith("<p>"))
			problemcontext=problemcontext.substring("<p>".length());
		problemcontext=problemcontext.replace("<br /><br />","<br />")
				.replace("</p><p>", "<p>").replace("<p>", "<br />")
				.replace("<br /><br />", "<br />");
				
		
		L.v("source2--", problemcontext);
		String result = NetUtils.removeHTMLTag(problemcontext);		

		L.v("result--", result);
		Spanned fromHtml = Html.fromHtml(result.replace("<br /><br />",
				"<br />"), null, null);
		L.v("fromHtml--", fromHtml.toString());
		String context = fromHtml.toString();
		// A preview of 80 characters becomes its first 50 plus "......"; exactly 50 also gets the
		// suffix. Shorter text keeps the Spanned with its formatting.
		if (context.length() >= 50) {						
			context = context.subSequence(0, 50).toString()+"......";
			tv_question.setText(context);
		} else {
			tv_question.setText(fromHtml);
		}
		tv_num.setText("#" + problem.getQ_id());
		// The bar is invisible but is still filled; a null or non-numeric interestvalue throws,
		// which getView catches.
		bar_rank.setRating(Float.parseFloat(problem.getInterestvalue()));
		// 标签化设置
		List<String> microlist = problem.getTag_micro();
		
		qTagmicro_1.setText(microlist.get(0));
		switch (microlist.get(1)) {
		case "英语脑筋急转弯":
			qTagmicro_2.setText("英语类");
			break;
		case "整人脑筋急转弯":
			qTagmicro_2.setText("整人类");
			break;
		case "益智脑筋急转弯":
			qTagmicro_2.setText("益智类");
			break;
		case "成人脑筋急转弯":
			qTagmicro_2.setText("成人类");
			break;
		case "搞笑脑筋急转弯":
			qTagmicro_2.setText("搞笑类");
			break;

		default:
			qTagmicro_2.setText(microlist.get(1));
			break;
		}
		String type = problem.getType();
		// A null type throws here. "top" and "notice" only set text and leave visibility as the
		// layout defines it, as does any unlisted type.
		switch (type) {
		case "question":
			qType2.setVisibility(View.GONE);
			qType.setVisibility(View.GONE);
			break;
		case "jingpin":
			qType2.setVisibility(View.GONE);
			qType.setVisibility(View.VISIBLE);
			qType.setText("精品");
			break;
		case "yuanchuang":
			qType.setVisibility(View.GONE);
			qType2.setVisibility(View.VISIBLE);
			qType2.setText("原创");
			break;
		case "jingyuan":
			qType.setVisibility(View.VISIBLE);
			qType2.setVisibility(View.VISIBLE);
			qType.setText("精品");
			qType2.setText("原创");
			break;
		case "top":
			qType.setText("置顶");
			break;
		case "notice":
			qType.setText("公告");
			break;
		default:

			break;
		}
		

		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The problem is passed through the application cache under "collection_problem";
				// the intent itself carries only the "tag" extra.
				application.setCache("collection_problem", problem);
				Intent intent = new Intent(getActivity(),
						MainActivityForCollection.class);
				intent.putExtra("tag", "from_collection");

				getActivity().startActivity(intent);
			}
		});
		return layout;
	}

	/**
	 * Shares the same list object as problemPool, so adding to problemPool changes what getCount
	 * and getItem see once notifyDataSetChanged is called.
	 */
	private class ProblemAdapter extends BaseAdapter {
		private List<ProblemInfo> problems;
		private Context context;
		private LayoutInflater mLayoutInflater;

		public ProblemAdapter(Context context, List<ProblemInfo> problems) {
			this.problems = problems;
			this.context = context;
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void changeData(List<ProblemInfo> problems) {
			this.problems = problems;
		}

		@Override
		public int getCount() {
			return problems.size();
		}

		@Override
		public Object getItem(int position) {
			Log.d("debugTag1", "index" + position);
			return problems.get(position);// 返回的是整个对象
		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		@Override
		public View getView(int index, View convertView, ViewGroup group) {
			
			View contain = null;
			try {
				Log.d("Problems", problems.get(index).getQc_context());
				contain = mLayoutInflater.inflate(R.layout.problem_adapter,null);
				LinearLayout layout = (LinearLayout) contain.findViewById(R.id.adapter_llayout);
				layout.addView(generateView(problems.get(index)));
			} catch (Exception e) {
				e.printStackTrace();
			}

			return contain;
		}
	}

	/**
	 * 分类弹框监听事件
	 */
	private View.OnClickListener taglistener = new View.OnClickListener() {
		// Resets to page 1 and clears the list before reloading; pagenum keeps its old value until
		// the new page 1 arrives.
		@Override
		public void onClick(View v) {
			tag = (String) ((Button) v).getText();
			problemPool.clear();
			currentpage = 1;
			mAdapter.changeData(problemPool);
			mAdapter.notifyDataSetChanged();
			Log.d("DEBUGTAG", "tag is :" + tag);
			btPop.setText(tag);
			showWaitDialog();
			loadData();
			windowPop.dismiss();
		}
	};

	/**
	 * 弹出分类布局
	 * 
	 * @param target
	 */
	private void showPopWindow(View target) {
		// A new PopupWindow wraps the same prebuilt viewContainer on each show; the true argument
		// makes it focusable.
		windowPop = new PopupWindow(viewContainer, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		windowPop.setTouchable(true);
		// 点击背景时，也能够dismiss popwindow
		windowPop.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.store_item_bg));
		windowPop.showAsDropDown(target);
	}

	/**
	 * Only delays; the null result is passed to onPostExecute unused.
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
			lstProblem.onRefreshComplete();
			try {
				if (CheckNetwork.MyCheckNetworkState(getActivity())) {
					Toast.makeText(getActivity(), "刷新成功", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(getActivity(), "请检查网络...",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Runs on worker threads. The network path posts with GBK encoding and overwrites the single
	 * "collection_problem" cache entry for this user whatever the page or tag, so offline every
	 * page request returns whichever page was saved last. A parse failure closes the dialog,
	 * toasts and returns null.
	 */
	private ProblemBean getProblemByPage(String page) throws IOException {
		String json;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("page", page));
		if (!tag.equals("全部题目")) {
			params.add(new BasicNameValuePair("tag", tag));
		}
		if (CheckNetwork.MyCheckNetworkState(getActivity())) {
			L.v(tag);
			System.out.println("---有网络---");
			json = NetworkTools.post(REQUESR_URL, params, "GBK");
			L.v(json);
			CacheManager.setjsonCache("collection_problem", json, userId);
		} else {
			System.out.println("---没网络，读本地---");
			json = CacheManager.getjsonCache("collection_problem", userId);
		}
		System.out.println("-=========-");
		ProblemBean bean = null;
		try {
			bean = NetworkTools.parseJsonToClass(json,
					new TypeToken<ProblemBean>() {});
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("DEBUGTAG", "error happen in getProblem ByTag");
			Message dmsg = handler.obtainMessage();
			dmsg.what = DISMISS_DIALOG;
			handler.sendMessage(dmsg);
			makeToast("此分类没有题目");
		}

		return bean;
	}

	/**
	 * Creates a new dialog on every call rather than reusing the previous one.
	 */
	private void showWaitDialog() {
		dlgLoading = createLoadingDialog(getActivity(), "正在加载中");
		dlgLoading.show();
	}

	/**
	 * 得到自定义的progressDialog
	 * 
	 * @param context
	 * @param msg
	 * @return
	 */
	private Dialog createLoadingDialog(Context context, String msg) {
		// 首先得到整个View
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading,
				null);
		// 获取整个布局
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.drawable.anim_loading);
		// 生成动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		// 提示信息
		tipTextView.setText(msg);
		// 创建加载对话框
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		// Cancelable, so the back key can close the dialog before any DISMISS_DIALOG arrives.
		loadingDialog.setCancelable(true);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		return loadingDialog;
	}


	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so the analytics page time spans the visible period.
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
}
