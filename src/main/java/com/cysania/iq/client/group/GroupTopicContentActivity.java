/*
 * Shows one group topic with its comments, and lets the user like, collect, share and reply.
 * onCreate shows a loading dialog, then init reads the intent extras and finds the views, and
 * setListener wires the clicks. After that, a worker fetches the topic JSON and parses it with
 * Gson. Every network call runs on a thread pool and sends its result as a Message to
 * groupTopicContentHandler, which makes all the view changes. onResume reloads the first page of
 * comments, and each pull at the bottom appends the next ten. Paging depends on the shared static
 * PAGE and PAGE_SIZE together with currentPage and ceil.
 */
package com.cysania.iq.client.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cysania.iq.client.CustomProgressDialog;
import com.cysania.iq.client.ImageViewDialog;
import com.cysania.iq.client.R;
import com.cysania.iq.client.webview.ShowWebImageActivity;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.domain.MyGroupTopicInfo;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.GroupUtils;
import com.cysania.iq.client.net.NetUtils;
import com.cysania.iq.client.ui.URLImageParser;
import com.cysania.iq.client.utils.DownLoadUtils;
import com.cysania.iq.client.utils.Format;
import image.HtmlImageGetter;
import com.cysania.iq.client.value.ConstantsValue;
import com.cysania.iq.client.value.GloalValue;
import com.loopj.android.image.SmartImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Needs the extras gt_id and gt_comment_num. gt_comment_num is parsed as an int in init and again
 * on every pull, so a missing or non-numeric value throws.
 */
public class GroupTopicContentActivity extends Activity {

	private static final String TAG = "GroupTopicContentActivity";

	// 加载数据
	protected static final int GET_CONTENT_ERROR = 0;
	/**
	 * These are the msg.what codes for groupTopicContentHandler. A Message whose what is never set
	 * keeps 0 and is handled as GET_CONTENT_ERROR, which dismisses the loading dialog.
	 */
	protected static final int GET_CONTENT_SUCCESS = 1;
	protected static final int GET_COMMENT_ERROR = 2;
	protected static final int GET_COMMENT_SUCCESS = 3;
	protected static final int LIKE_TOPIC = 4;
	protected static final int HAS_NO_COMMENT = 5;

	protected static final int COLLECT_TOPIC_SUCCESS = 6;
	protected static final int UNCOLLECT_TOPIC_SUCCESS = 7;
	protected static final int COLLECT_TOPIC_ERROR = 8;
	protected static final int SHOW_FRONT_COMMENT_SUCCESS = 9;
	protected static final int LIKE_COMMENT_SUCCESS = 10;
	protected static final int LIKE_COMMENT_RANKED = 11;

	// 显示dialog
	protected static final int DISMISS_DLG_LOADING = 12;
	/**
	 * Largest request size the pull logic grows to before it switches to fixed pages of
	 * ORIGIN_PAGE_SIZE.
	 */
	protected static final int NET_PAGE_SIZE = 50;
	protected static final int ORIGIN_PAGE = 1;

	/**
	 * PAGE and PAGE_SIZE are static, so every instance of this activity shares them. onResume
	 * resets both before any further pull reads them.
	 */
	protected static int PAGE = 1;
	protected static int PAGE_SIZE = 10;
	// 单页评论个数
	protected static final int ORIGIN_PAGE_SIZE = 10;
	/**
	 * Added to PAGE_SIZE on each pull while the request is still growing.
	 */
	protected static int INCREAM_COMMENT = 10;

	/**
	 * Runs after onCreate and again whenever the screen comes back, for example from the comment
	 * or reply screen, so a new comment shows at the top. Clearing addTextView lets the no-more
	 * footer be added again after the container is emptied.
	 */
	@Override
	protected void onResume() {
		addTextView = null;
		PAGE = ORIGIN_PAGE;
		PAGE_SIZE = ORIGIN_PAGE_SIZE;
		// Ends any refresh animation that was still running when the activity paused.
		sv_container.onRefreshComplete();
		NetworkTools.executorService.submit(new Runnable() {
			@Override
			public void run() {
				// Asks for page 1 with 10 comments sorted by ctime descending.
				// SHOW_FRONT_COMMENT_SUCCESS makes the handler empty the container and reset
				// currentPage before it adds the rows.
				MyCommentArrayList comments = GroupUtils.getTopicCommentint(gt_id, "ctime",
						"desc", ORIGIN_PAGE, ORIGIN_PAGE_SIZE);
				Message msg = Message.obtain();
				if (comments != null) {
					msg.what = SHOW_FRONT_COMMENT_SUCCESS;
					msg.obj = comments;
				} else {
					msg.what = GET_COMMENT_ERROR;
				}
				// The handler was created on the main thread with no Looper argument, so this
				// hands the result to the main thread.
				groupTopicContentHandler.sendMessage(msg);
			}
		});
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		isFlush = false;
		isFlushComment = false;
		super.onDestroy();
	}

	/**
	 * Set to PULL_FROM_END in setListener, so only a pull at the bottom starts a refresh, and that
	 * refresh loads more comments.
	 */
	private PullToRefreshScrollView sv_container;
	private TextView tv_topic_content;
	private TextView tv_page;
	private LinearLayout ll_comment_container;

	private ImageView iv_commemt_topic;
	private TextView tv_group_topic_groupname;

	private ImageView iv_topic_like;
	private TextView tv_topic_like_num;
	private ImageView iv_topic_collect;
	/**
	 * Total pages of 10 comments, computed in init. It is shown after the slash in tv_page, and
	 * currentPage jumps to it once every comment is on screen. It stays 0 when the topic has no
	 * comments.
	 */
	private int ceil;
	private int netCommentPage;
	/**
	 * Total comment count taken from the intent as text. It is not updated when new comments load.
	 */
	private String gt_comment_num;
	private String gt_like_num;
	private String gt_id;
	private RelativeLayout rl_group_name;
	/**
	 * Whether the user has liked the topic. It is set from praise in bindTopicUIData and flipped
	 * on each successful like response, which chooses the icon and colour.
	 */
	private boolean isLikeTopic;
	private ImageView iv_topic_share;
	private String author_name;
	private TextView tv_topic_title;
	private TextView tv_topic_create_time;
	private DownLoadUtils downLoadUtils;
	SmartImageView siv_topic_author;
	private TextView tv_topic_author;
	/**
	 * Written on the worker thread in onCreate. The same object reaches the handler through
	 * msg.obj and is stored as topicInfo.
	 */
	private MyGroupTopicInfo _groupTopicContent;
	private Dialog dlgLoading;
	private RelativeLayout rl_topic_comment;
	private UMSocialService mController;
	/**
	 * Page address for the topic, built in init from gt_id and used as the share text and target.
	 */
	private String url;
	private int windowWidth;

	/**
	 * Each call creates a new dialog and stores it in dlgLoading. The handler dismisses it on
	 * GET_CONTENT_ERROR or DISMISS_DLG_LOADING.
	 */
	private void showloaddialog() {
		dlgLoading = CustomProgressDialog.createDialog(this);
		dlgLoading.show();
	}

	/**
	 * Left-hand number in tv_page. SHOW_FRONT_COMMENT_SUCCESS sets it to 1, each successful pull
	 * adds one on the worker, and it becomes ceil once every comment is shown.
	 */
	private int currentPage = 1;
	/**
	 * Holds only the last batch handed to the handler, not all rows on screen.
	 */
	private MyCommentArrayList commentList = null;

	private boolean isFlush = true;

	private boolean isCommentGifDown = false;

	private boolean isFlushComment = true;

	private WebView wv_topic_content;
	/**
	 * Starts as an empty instance from init and is replaced by the parsed topic on
	 * GET_CONTENT_SUCCESS. The group, comment and share clicks read it, so before the content
	 * arrives they see the empty instance's values.
	 */
	private MyGroupTopicInfo topicInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must run before setListener because the listeners are attached to views that init
		// finds. Both must run before the fetch because the worker reads gt_id set in init.
		setContentView(R.layout.activity_topic_content);

		showloaddialog();

		init();
		setListener();

		// 从服务器获取话题内容
		NetUtils.pool.submit(new Runnable() {
			@Override
			public void run() {
				String url = "https://www.puzzlehub.example/group/topic?p=1&id=【gt_id】";
				// The bracketed token in the template is swapped for the topic id.
				url = StringUtils.replace(url, "【gt_id】", gt_id);
				String result = NetUtils.HttpClientGet(url);
				// A null result is treated as a failed request; the handler then only dismisses
				// the dialog and binds nothing.
				if (result == null) {
					groupTopicContentHandler
							.sendEmptyMessage(GET_CONTENT_ERROR);
				} else {// 去服务器拿取数据成功
					Message msg = Message.obtain();
					Gson gson = new Gson();
					// Gson throws on malformed JSON, and then no message is sent at all.
					_groupTopicContent = gson.fromJson(result,
							MyGroupTopicInfo.class);

					msg.obj = _groupTopicContent;
					msg.what = GET_CONTENT_SUCCESS;
					groupTopicContentHandler.sendMessage(msg);
				}
			}
		});
	}

	/**
	 * Every view change from background results happens here on the main thread, chosen by
	 * msg.what.
	 */
	private Handler groupTopicContentHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GET_CONTENT_SUCCESS:
				// 获取话题信息成功
				topicInfo = (MyGroupTopicInfo) msg.obj;
				bindTopicUIData(topicInfo);
				// The dialog closes one second later through DISMISS_DLG_LOADING, which also
				// reveals the comment bar.
				groupTopicContentHandler.sendEmptyMessageDelayed(
						DISMISS_DLG_LOADING, 1000);// 获取成功后关闭dialog
				break;
			case GET_CONTENT_ERROR:
				dlgLoading.dismiss();
				break;
			case GET_COMMENT_ERROR:
				break;
			case LIKE_TOPIC:
				String status = (String) msg.obj;
				// A success status looks like "success-N", where N is the new like count. For
				// example, "success-12" sets the count text to "12". The other statuses leave the
				// screen unchanged.
				if (status.startsWith("success")) { // 成功
					tv_topic_like_num.setText(status.split("-")[1]);
					// isLikeTopic still holds the state before this click, so true means the click
					// removed the like and the plain icon comes back.
					if (isLikeTopic) { // 点过赞，变为之前的状态
						iv_topic_like
								.setImageDrawable(getResources().getDrawable(
										R.drawable.group_topic_like));
						tv_topic_like_num.setTextColor(getResources()
								.getColor(R.color.tv_like_num));
					} else {
						iv_topic_like.setImageDrawable(getResources()
								.getDrawable(R.drawable.group_topic_like_b));
						tv_topic_like_num.setTextColor(getResources()
								.getColor(R.color.tv_like_num_l));
					}
					isLikeTopic = !isLikeTopic;
				} else if ("error".equals(status)) {

				} else if ("ranked".equals(status)) {

				} else if ("guest".equals(status)) {

				}
				break;
			case LIKE_COMMENT_SUCCESS:
				// The status has the same "success-N" form. The list holds the clicked row's vote
				// TextView at index 0 and its like ImageView at index 1, in the order the click
				// runnable added them.
				String status1 = msg.getData().getString("status");
				@SuppressWarnings("unchecked")
				ArrayList<Object> list = (ArrayList<Object>) msg.obj;
				TextView tv_vote = (TextView) list.get(0);
				ImageView like_comment = (ImageView) list.get(1);
				String[] split = status1.split("-");
				String likeNum = split[1];
				tv_vote.setText(likeNum);
				tv_vote.setTextColor(getResources().getColor(
						R.color.tv_like_num_l));
				like_comment.setImageDrawable(getResources().getDrawable(
						R.drawable.group_topic_like_b_s));
				break;
			case LIKE_COMMENT_RANKED:
				break;
			case COLLECT_TOPIC_SUCCESS:
				iv_topic_collect.setImageDrawable(getResources().getDrawable(
						R.drawable.group_topic_collect_));
				break;
			case UNCOLLECT_TOPIC_SUCCESS:
				iv_topic_collect.setImageDrawable(getResources().getDrawable(
						R.drawable.group_topic_collect));
				break;
			// Shows the "no more" footer. The null check stops repeated pulls from adding a second
			// footer.
			case HAS_NO_COMMENT:
				sv_container.onRefreshComplete();
				tv_page.setText(currentPage + " / " + ceil);
				if (addTextView == null) {
					addTextView = new TextView(getApplicationContext());
					addTextView.setText("没有更多的回应");
					addTextView.setTextSize(18);
					addTextView.setTextColor(getResources().getColor(
							R.color.tv_like_num));
					addTextView.setGravity(Gravity.CENTER);
					ll_comment_container.addView(addTextView);
				}
				break;
			case SHOW_FRONT_COMMENT_SUCCESS:
				// 重新显示第一页评论，然后继续执行 GET_COMMENT_SUCCESS 的逻辑
				currentPage = 1;
				// This also removes the footer, which is why onResume clears addTextView.
				ll_comment_container.removeAllViews();
			case GET_COMMENT_SUCCESS:
				// 请求评论成功 关闭刷新
				tv_page.setText(currentPage + " / " + ceil);
				sv_container.onRefreshComplete();
				commentList = (MyCommentArrayList) msg.obj;
				// Adds one inflated row per comment in the batch after the existing rows. The
				// child count therefore equals the comments shown, plus one once the footer
				// exists.
				for (int i = 0; i < commentList.size(); i++) {
					final View view = View.inflate(
							GroupTopicContentActivity.this,
							R.layout.group_topic_item_comment, null);
					TextView username = (TextView) view
							.findViewById(R.id.c_tv_group_topic_username);
					TextView ctime = (TextView) view
							.findViewById(R.id.c_tv_gt_lastreply_time);
					TextView tvcomment = (TextView) view
							.findViewById(R.id.c_tv_group_topic_comment);
					TextView recall_comment = (TextView) view
							.findViewById(R.id.c_tv_group_topic_recall_comment);
					TextView comment_recall = (TextView) view
							.findViewById(R.id.c_tv_group_topic_comment_recall);
					final ImageView iv_like_comment = (ImageView) view
							.findViewById(R.id.iv_like_comment);
					final SmartImageView portrait = (SmartImageView) view
							.findViewById(R.id.c_topic_comment_url);
					final TextView vote = (TextView) view
							.findViewById(R.id.c_tv_group_topic_like);

					// These are final copies so the row's click listeners can capture this
					// comment's values.
					final String reply_content = commentList.get(i)
							.getReply_content();

					final String user_name = commentList.get(i).getUsername();
					final String c_time = commentList.get(i).getCtime();
					final String context = commentList.get(i).getContext();
					final String image_id = commentList.get(i).getImage_id();
					final String vote_num = commentList.get(i).getVote();
					final String c_id = commentList.get(i).getC_id();
					final String from_user_id = commentList.get(i)
							.getFrom_user_id();
					final String layer = commentList.get(i).getLayer();
					final String commentUserName = commentList.get(i)
							.getUsername();
					commentList.get(i).getContext();

					username.setText(user_name);
					ctime.setText(c_time);
					portrait.setImageUrl(image_id);
					vote.setText(vote_num);

					// 判断回应的message
					String temp = context;
					// An empty reply_content marks a plain comment: the quote view is hidden and
					// the whole context goes to recall_comment. A null reply_content takes the
					// quoted branch.
					if ("".equals(reply_content)) {
						tvcomment.setVisibility(View.GONE);
						recall_comment.setText(Html.fromHtml(temp,
								new URLImageParser(recall_comment,
										GroupTopicContentActivity.this), null));
					} else {
						// A non-empty reply_content means the context starts with a quoted block
						// that ends in a closing div tag. The tag case is normalised first so
						// lastIndexOf finds it. The 6 is the length of "</div>". For
						// "<div>quote</div>reply", index is 10, so quoteHtml is "<div>quote</div>" for
						// tvcomment and replyHtml is "reply" for recall_comment.
						temp = temp.replace("</DIV>", "</div>");
						int index = temp.lastIndexOf("</div>");
						String quoteHtml = temp.substring(0, index + 6);
						String replyHtml = temp.substring(index + 6);
						tvcomment.setText(Html.fromHtml(quoteHtml,
								new URLImageParser(tvcomment,
										GroupTopicContentActivity.this), null));
						recall_comment.setText(Html.fromHtml(replyHtml,
								new URLImageParser(recall_comment,
										GroupTopicContentActivity.this), null));
					}
					// Turns the whole context into plain text. It is passed to the reply screen as
					// the text being answered.
					String tt = Html.fromHtml(temp, null, null).toString();
					final String commentContext = tt;
					// The user's own comments get no reply button. INVISIBLE keeps the button's
					// space in the row.
					if (GloalValue.userId.equals(from_user_id)) { // 如果回应人是当前用户，不显示回复
						comment_recall.setVisibility(View.INVISIBLE);
					} else {
						comment_recall.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								onClickCommentRecall(gt_id, from_user_id,
										layer, commentUserName, commentContext);
							}
						});
					}
					// 评论点赞
					iv_like_comment.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// vote and iv_like_comment belong to this row, so passing them in the
							// message lets the handler update the row that was tapped.
							NetworkTools.executorService
									.submit(new Runnable() {

										@Override
										public void run() {
											String status = GroupUtils
													.likeGroupComment(c_id);
											Message msg = Message.obtain();
											if (status.startsWith("success")) { // 如果成功
												msg.what = LIKE_COMMENT_SUCCESS;
												ArrayList<Object> list = new ArrayList<Object>();
												list.add(vote);
												list.add(iv_like_comment);
												msg.obj = list;
												Bundle data = new Bundle();
												data.putString("status", status);
												msg.setData(data);
											} else if (status.equals("ranked")) {
												msg.what = LIKE_COMMENT_RANKED;
											}
											groupTopicContentHandler
													.sendMessage(msg);
										}
									});
						}
					});
					// The row goes below the earlier ones, so pages build up in order.
					ll_comment_container.addView(view);
				}
				break;
			// rl_topic_comment was hidden in init and is shown only now.
			case DISMISS_DLG_LOADING:
				dlgLoading.dismiss(); // 关闭提示dialog
				rl_topic_comment.setVisibility(View.VISIBLE);
				sv_container.scrollTo(10, 10);
				break;
			default:
				break;
			}
		};
	};
	/**
	 * The "no more" footer; null means it is not on screen.
	 */
	private TextView addTextView = null;

	/**
	 * WebView javascript接口
	 */
	public class JavascriptInterface {
		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		/**
		 * 点击图片使用新的activity打开
		 */
		public void openImage(String img) {
			System.out.println("img:" + img);
			// Opens ShowWebImageActivity with the image address in the extra "image".
			Intent intent = new Intent();
			intent.putExtra("image", img);
			intent.setClass(context, ShowWebImageActivity.class);
			context.startActivity(intent);
			System.out.println(img);
		}
	}

	/**
	 * When a page finishes, it injects the image click script into wv_topic_content.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			// JavaScript must be on before the javascript: URL injected by addImageClickListner
			// can run.
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			addImageClickListner();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	/**
	 * The script sets onclick only on img elements that exist when it runs; images added later get
	 * no handler.
	 */
	private void addImageClickListner() {
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
		wv_topic_content
				.loadUrl("javascript:(function(){"
						+ "var objs = document.getElementsByTagName(\"img\"); "
						+ "for(var i=0;i<objs.length;i++)  " + "{"
						+ "    objs[i].onclick=function()  "
						+ "    {"
						+ "          window.imagelistner.openImage(this.src);"
						+ "      }" + "  }" + "})()");
	}

	/**
	 * Attaches every click and pull handler. It reads views found in init, so it runs after init.
	 */
	private void setListener() {
		// 跳转群页面
		rl_group_name.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Uses the group id from topicInfo, so the result depends on whether the content
				// has loaded yet.
				intent.putExtra("g_id", topicInfo.getGroupId());
				intent.setClass(GroupTopicContentActivity.this,
						GroupTopicActivity.class);
				startActivity(intent);
			}
		});
		sv_container.setOnPullEventListener(new OnPullEventListener<ScrollView>() {
			@Override
			public void onPullEvent(
					PullToRefreshBase<ScrollView> refreshView, State state,
					Mode direction) {
				System.out.println("这是什么。。。。");
			}
		});
		// 话题分享
		iv_topic_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareMethod();
			}
		});

		// 话题评论
		iv_commemt_topic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Passes the topic id and title to CommentTopicActivity. When it closes, onResume
				// reloads the first page so the new comment appears.
				intent.putExtra("gt_id", gt_id);
				intent.putExtra("gt_title", topicInfo.getGt_title());
				intent.setClass(getApplicationContext(),
						CommentTopicActivity.class);
				startActivity(intent);
			}
		});
		// 话题收藏
		iv_topic_collect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NetworkTools.executorService.submit(new Runnable() {
					@Override
					public void run() {
						// Works as a toggle. The status "collected" means the topic is already
						// saved, so a second request uncollects it, and only its "success" sends
						// UNCOLLECT_TOPIC_SUCCESS.
						String collect_status = GroupUtils.collectTopic(gt_id);
						Message msg = Message.obtain();
						if ("success".equals(collect_status)) { // 收藏成功
							msg.what = COLLECT_TOPIC_SUCCESS;
						} else if ("collected".equals(collect_status)) { // 已经收藏,取消收藏
							String uncollect_status = GroupUtils
									.unCollectTopic(gt_id);
							if ("success".equals(uncollect_status)) { // 取消收藏成功
								msg.what = UNCOLLECT_TOPIC_SUCCESS;
							}
						} else if (collect_status == null) {
							msg.what = COLLECT_TOPIC_ERROR;
						}
						groupTopicContentHandler.sendMessage(msg);
					}
				});
			}
		});
		// 对话题点赞
		iv_topic_like.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NetworkTools.executorService.submit(new Runnable() {
					@Override
					public void run() {
						// The raw status goes to the handler, which parses the "success-N" form.
						String status = GroupUtils.likeGroupTopic(gt_id);
						Message msg = Message.obtain();
						msg.what = LIKE_TOPIC;
						msg.obj = status;
						groupTopicContentHandler.sendMessage(msg);
					}
				});
			}
		});
		// 上拉到底部加载更多
		sv_container.setMode(Mode.PULL_FROM_END);
		sv_container.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				NetworkTools.executorService.submit(new Runnable() {
					@Override
					public void run() {
						Log.i(TAG, "gt_comment_num:" + gt_comment_num);
						Log.i(TAG, "PAGESIZE:" + PAGE_SIZE);
						// Counts the rows on screen against the total. For 23 comments: the first
						// page shows 10 and a pull adds 10 for 20. The next pull asks for 30, gets
						// 23, and removeRange(0, 20) keeps 3, for 23 rows. The pull after that
						// finds 23 >= 23 and sends HAS_NO_COMMENT.
						int childCount = ll_comment_container.getChildCount(); // 已显示的评论数
						if (childCount >= Integer.parseInt(gt_comment_num)) { // 与评论总数比较
							Message msg = Message.obtain();
							msg.what = HAS_NO_COMMENT;
							// With 23 comments, ceil is 3, so tv_page then reads "3 / 3".
							currentPage = ceil;
							groupTopicContentHandler.sendMessage(msg);
						} else {
							// Each pull widens the request by 10 and later cuts away what was
							// already shown. From PAGE_SIZE 10, one pull asks for page 1 with size
							// 20, and removeRange(0, 10) keeps items 11 to 20. When the size would
							// pass NET_PAGE_SIZE (50 to 60), PAGE jumps to the size-10 page that
							// follows the first 50 comments, and from then on PAGE advances by one
							// with the size kept at 10, so removeRange(0, 0) keeps the whole list.
							PAGE_SIZE += INCREAM_COMMENT;
							if (PAGE_SIZE > NET_PAGE_SIZE || PAGE > ORIGIN_PAGE) {
								// The first jump gives 50 / 10 + 1 = 6, and page 6 of size 10
								// holds comments 51 to 60. Page 7 follows on the next pull.
								PAGE = PAGE > ORIGIN_PAGE ? PAGE + 1 : NET_PAGE_SIZE / ORIGIN_PAGE_SIZE + 1;
								PAGE_SIZE = ORIGIN_PAGE_SIZE;
							}
							MyCommentArrayList comments = GroupUtils.getTopicCommentint(gt_id,
									"ctime", "desc", PAGE, PAGE_SIZE);
							if (comments != null) {
								comments.removeRange(0, PAGE_SIZE
										- ORIGIN_PAGE_SIZE);
							}
							Message msg = Message.obtain();
							if (comments != null) {
								msg.what = GET_COMMENT_SUCCESS;
								// currentPage rises only when the fetch returned a list; on
								// GET_COMMENT_ERROR it stays put and the refresh animation is not
								// ended.
								currentPage++;
								msg.obj = comments;
							} else {
								msg.what = GET_COMMENT_ERROR;
							}
							groupTopicContentHandler.sendMessage(msg);
						}
					}
				});
			}
		});

	}

	private void init() {
		// 透明状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.bar_background);// 通知栏所需颜色
		}
		windowWidth = getWindowManager().getDefaultDisplay().getWidth();
		// mController is the share controller that shareMethod fills and opens.
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		Intent intent = getIntent();
		gt_id = intent.getStringExtra("gt_id");
		gt_comment_num = intent.getStringExtra("gt_comment_num");
		author_name = intent.getStringExtra("author_name");
		gt_like_num = intent.getStringExtra("gt_like_num");

		commentList = new MyCommentArrayList();
		downLoadUtils = new DownLoadUtils();

		tv_group_topic_groupname = (TextView) findViewById(R.id.tv_group_topic_groupname);
		tv_topic_content = (TextView) findViewById(R.id.tv_topic_content);
		rl_group_name = (RelativeLayout) findViewById(R.id.rl_group_name);
		rl_topic_comment = (RelativeLayout) findViewById(R.id.rl_topic_comment);
		rl_topic_comment.setVisibility(View.GONE);

		siv_topic_author = (SmartImageView) findViewById(R.id.siv_topic_author);
		tv_page = (TextView) findViewById(R.id.tv_page);

		// 计算评论总页数
		int comment_num = Integer.parseInt(gt_comment_num);
		// With 0 comments, the page label is hidden and ceil stays 0.
		if (comment_num == 0) {
			tv_page.setVisibility(View.INVISIBLE);
		} else {
			double d = comment_num * 1.0 / ORIGIN_PAGE_SIZE;
			double dd = comment_num * 1.0 / NET_PAGE_SIZE;
			ceil = (int) Math.ceil(d);// 45.0/10=4.5----->5
			// Comment count over 50, rounded up; for example, 45 comments give 1.
			netCommentPage = (int) Math.ceil(dd);
			tv_page.setText(currentPage + " / " + ceil);
		}

		// 返回键，结束话题内容页
		ImageView imgBack = (ImageView) findViewById(R.id.register_back);
		TextView tvBack = (TextView) findViewById(R.id.tv_title);
		imgBack.setOnClickListener(new OnClickListener() { // 为返回按钮添加事件

					@Override
					public void onClick(View v) {
						finish();
						overridePendingTransition(R.anim.tran_pre_in,
								R.anim.tran_pre_out);
					}
				});
		tvBack.setOnClickListener(new OnClickListener() { // 为返回按钮添加事件

					@Override
					public void onClick(View v) {
						finish();
						overridePendingTransition(R.anim.tran_pre_in,
								R.anim.tran_pre_out);
					}
				});

		tv_topic_title = (TextView) findViewById(R.id.tv_topic_title);
		tv_topic_create_time = (TextView) findViewById(R.id.tv_topic_create_time);

		tv_topic_author = (TextView) findViewById(R.id.tv_topic_author);
		ll_comment_container = (LinearLayout) findViewById(R.id.ll_comment_container);

		sv_container = (PullToRefreshScrollView) findViewById(R.id.sv_container);

		iv_topic_like = (ImageView) findViewById(R.id.iv_topic_like);
		iv_topic_collect = (ImageView) findViewById(R.id.iv_topic_collect);
		tv_topic_like_num = (TextView) findViewById(R.id.tv_topic_like_num);

		iv_commemt_topic = (ImageView) findViewById(R.id.iv_commemt_topic);
		iv_topic_share = (ImageView) findViewById(R.id.iv_topic_share);
		tv_topic_like_num.setText(gt_like_num);

		topicInfo = new MyGroupTopicInfo();
		url = "https://www.puzzlehub.example/group/topic/【话题ID】/?iswebview=1";
		// The token is replaced by gt_id to form the page address shared by shareMethod.
		url = StringUtils.replaceEach(url, new String[] { "【话题ID】" },
				new String[] { gt_id });
		// The arguments select only the end (bottom) loading layout, matching PULL_FROM_END, so
		// these labels show on the bottom pull.
		ILoadingLayout endLabels = sv_container.getLoadingLayoutProxy(false,
				true);
		endLabels.setPullLabel("上拉刷新...");
		endLabels.setRefreshingLabel("正在载入...");
		endLabels.setReleaseLabel("放开刷新...");
	}

	/**
	 * 绑定话题UI数据
	 * 
	 * @param topicInfo
	 */
	private void bindTopicUIData(MyGroupTopicInfo topicInfo) {
		// The author name comes from the intent extra, not from the parsed topic.
		tv_group_topic_groupname.setText(topicInfo.getGroupName());

		tv_topic_title.setText(topicInfo.getGt_title());
		tv_topic_author.setText(author_name);
		tv_topic_create_time.setText(Format.getStandTime(
				topicInfo.getGt_create_time(), ""));
		// 判断是否点过赞
		String praise = topicInfo.getPraise();
		// "1" means the user has already liked the topic; otherwise the icon keeps its layout
		// default and only the count colour is set.
		if (praise.equals("1")) { // 点过赞
			iv_topic_like.setImageDrawable(getResources().getDrawable(
					R.drawable.group_topic_like_b));
			tv_topic_like_num.setTextColor(getResources().getColor(
					R.color.tv_like_num_l));
			isLikeTopic = true;
		} else {
			isLikeTopic = false;
			tv_topic_like_num.setTextColor(getResources().getColor(
					R.color.tv_like_num));
		}
		String collected = topicInfo.getCollected();
		// Only the collected case changes the icon; the uncollected icon comes from the layout.
		if (collected.equals("1")) { // 已经收藏
			iv_topic_collect.setImageDrawable(getResources().getDrawable(
					R.drawable.group_topic_collect_));
		}

		// 设定用户头像
		String image_id = topicInfo.getImage_id();
		String temp = "http://a.puzzlehub.example/data/uploaded-files/small/【image_id】.jpg";
		// The avatar address is built by putting image_id into the template token.
		String url = StringUtils.replace(temp, "【image_id】", image_id);
		// 用户头像
		siv_topic_author.setImageUrl(url);
		String gt_content = topicInfo.getGt_content();
		L.v(gt_content);

		// 用imageGetter加载话题内容中的图片
		HtmlImageGetter imageGetter = new HtmlImageGetter(this, tv_topic_content);

		Spanned spanned = Html.fromHtml(gt_content, imageGetter, null);
		tv_topic_content.setText(spanned);
		// LinkMovementMethod is needed so the ClickableSpans added below get tap events.
		tv_topic_content.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = tv_topic_content.getText();
		// Spans can only be added or removed when the stored text is a Spannable.
		if (text instanceof Spannable) {
			Spannable sp = (Spannable) tv_topic_content.getText();
			ImageSpan[] spans = sp.getSpans(0, sp.length(), ImageSpan.class);
			// Each ImageSpan gets its own ClickableSpan over the same range, so tapping an image
			// opens it full screen.
			for (ImageSpan span : spans) {
				final String image_src = span.getSource();
				int start = sp.getSpanStart(span);
				int end = sp.getSpanEnd(span);
				ClickableSpan click_span = new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						// Takes the file name after the last slash, so ".../x/pic.jpg" gives
						// "pic.jpg". That name is looked up under group_topic_content_img_path.
						// Drawable.createFromPath returns null when the file cannot be decoded.
						String img_name = image_src.substring(image_src
								.lastIndexOf("/") + 1);
						L.v(img_name);
						String path = ConstantsValue.group_topic_content_img_path
								.concat(img_name);
						Drawable d = Drawable.createFromPath(path);
						ImageViewDialog dialog = new ImageViewDialog(
								GroupTopicContentActivity.this, d,
								false);
						dialog.show();
						Window dialogWindow = dialog.getWindow();
						WindowManager m = getWindowManager();
						Display d1 = m.getDefaultDisplay(); // 获取屏幕宽、高用
						WindowManager.LayoutParams p = dialogWindow
								.getAttributes(); // 获取对话框当前的参数值
						// The dialog window is set to the full screen width and height after show,
						// once its window exists.
						p.height = d1.getHeight(); // 高度设置为屏幕高度
						p.width = d1.getWidth(); // 宽度设置为屏幕宽度
						dialogWindow.setAttributes(p);
					}
				};
				// 移除该图片位置上已有的点击span
				ClickableSpan[] click_spans = sp.getSpans(start, end,
						ClickableSpan.class);
				// Removing them leaves the new span as the only click handler over the image.
				if (click_spans.length != 0) {
					for (ClickableSpan c_span : click_spans) {
						sp.removeSpan(c_span);
					}
				}
				// With EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not join the span.
				sp.setSpan(click_span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	/**
	 * Opens RecallCommentActivity with the topic id, the comment author's id, the comment's layer,
	 * their name and the plain text being answered.
	 */
	private void onClickCommentRecall(String gt_id, String to_userid,
			String layer, String commentUserName, String commentContext) {
		Intent intent = new Intent();
		intent.putExtra("gt_id", gt_id);
		intent.putExtra("to_userid", to_userid);
		intent.putExtra("layer", layer);
		intent.putExtra("commentUserName", commentUserName);
		intent.putExtra("commentContext", commentContext);
		intent.setClass(this, RecallCommentActivity.class);
		startActivity(intent);
	}

	private void shareMethod() {
		String temp = topicInfo.getGt_title();
		// Titles longer than 110 characters are cut to the first 110. For example, a 150-character
		// title keeps characters 0 to 109.
		if (temp.length() > 110)
			temp = temp.substring(0, 110);
		// Only this general share text adds "..." after the title, even when the title was not
		// cut.
		mController.setShareContent(temp + "...（分享自 @PuzzleHub网）" + url);

		// 添加微信
		UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WECHAT_APP_ID");
		// The WeChat handlers are built and registered on every call, before the share panel
		// opens.
		wxHandler.addToSocialSDK();

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(temp + "（分享自 @PuzzleHub网）" + url);
		weixinContent.setTitle(temp);
		weixinContent.setTargetUrl(url);
		mController.setShareMedia(weixinContent);

		// 添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this,
				"YOUR_WECHAT_APP_ID");
		// setToCircle(true) makes this second handler post to WeChat Moments rather than to a
		// chat.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		// 支持微信朋友圈
		CircleShareContent circleMedia = new CircleShareContent(new UMImage(
				this, url));
		circleMedia.setShareContent(temp + "（分享自 @PuzzleHub网）" + url);
		circleMedia.setTitle(temp);
		circleMedia.setTargetUrl(url);
		mController.setShareMedia(circleMedia);

		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,
				SHARE_MEDIA.DOUBAN);
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.SINA, SHARE_MEDIA.RENREN, SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE, SHARE_MEDIA.EMAIL, SHARE_MEDIA.TENCENT);
		// Opens the share panel with the content and platforms set above.
		mController.openShare(GroupTopicContentActivity.this, false);
	}

	/**
	 * A public method taking a View, the signature an android:onClick attribute needs. It closes
	 * with the same animation as the back buttons in init.
	 */
	public void finishActivity(View v) {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
}
