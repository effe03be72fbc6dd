/*
 * Shows the topics of one group, whose id comes from the "g_id" intent extra, in a pull-to-refresh
 * list with a collapsible group header and a join button. Each network call runs on
 * NetworkTools.executorService and reports back through handler, which runs on the main thread and
 * is the only caller of bindHead and bindBody. onCreate must call init before setListener and the
 * first load, because both use the views and g_id that init sets. Loads fill or extend
 * groupTopicList, the list GroupTopicAdapter is built with, before bindBody refreshes the adapter;
 * page holds the last page appended.
 */
package com.cysania.iq.client.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysania.iq.client.R;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.domain.MyGroupInfo;
import com.cysania.iq.client.domain.MyGroupTopicInfo;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.GroupUtils;
import com.cysania.iq.client.ui.SettingItemView;
import com.cysania.iq.client.value.GloalValue;
import com.loopj.android.image.SmartImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.shamanland.fab.FloatingActionButton;
import com.shamanland.fab.ShowHideOnScroll;

import java.util.List;

/**
 * 小组内帖子列表界面
 */
public class GroupTopicActivity extends Activity implements View.OnClickListener {
	/**
	 * Base folder for group images; bindHead appends two subfolders and the file name to it.
	 */
	private String BASIC_PATH = "http://a.puzzle-host.example/upload/group/small";
	ImageView iv_arrow;
	private LinearLayout ll_group_desc;
	private boolean isRL = false;
	private GroupTopicAdapter adapter;
	private PullToRefreshListView lv_group_topic;
	private List<MyGroupTopicInfo> groupTopicList;
	protected int groupPage = 1;
	protected int groupTopicPage = 1;
	protected int pageSize = 30;
	/**
	 * onCreate and pull-up send pageSize and type with each request; pull-down passes the same
	 * values, 30 and 0, as literals.
	 */
	protected int type = 0;
	/**
	 * Last page shown: starts at 1, moves forward only after a pull-up page is appended, and goes
	 * back to 1 on REFLUSH_GROUP_LIST.
	 */
	protected int page = 1;
	/**
	 * Codes for handler; each background task sends one of them as msg.what.
	 */
	protected static final int FIRST_GET_GROUP_TOPIC_SUCCESS = 0;
	protected static final int GET_GROUP_TOPIC_SUCCESS = 1;
	protected static final int GROUP_TOPIC_NULL = 2;
	protected static final int HANDLE_EXIT_JOIN_GROUP = 3;
	private static final int REFLUSH_GROUP_LIST = 4;
	private SettingItemView siv_creator;
	private SettingItemView siv_member;
	private TextView group_introduce;
	private Button btn_join;
	protected static final int TopicMAXPage = 10;
	/**
	 * Created on the main thread, so handleMessage runs on the UI thread where views may be
	 * changed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FIRST_GET_GROUP_TOPIC_SUCCESS:
				// The header is bound only after the first successful load; later loads bind just
				// the list.
				bindHead();
				// falls through to bind the list body
			case GET_GROUP_TOPIC_SUCCESS:
				lv_group_topic.onRefreshComplete();
				bindBody();
				break;
			case GROUP_TOPIC_NULL:
				// Sent on any failed load: it stops the refresh indicator and retries the header,
				// and leaves the list as it was.
				lv_group_topic.onRefreshComplete();
				bindHead();
				break;
			case HANDLE_EXIT_JOIN_GROUP:
				// The status is expected as "success-<result>" and is split on "-"; if the first
				// part is not "success" the screen does not change.
				String infomation = (String) msg.obj;
				String[] split = infomation.split("-");
				if (split[0].equals("success")) {
					// Results: "creator" keeps the creator in the group, "del" means the user
					// left, "noreason" opens ApplyJoinGroupActivity, and "1" means joined and
					// collapses the panel; any other result changes nothing.
					if ("creator".equals(split[1])) {
						Toast.makeText(GroupTopicActivity.this, "管理员不能退出",
								Toast.LENGTH_SHORT).show();
					} else if ("del".equals(split[1])) {
						btn_join.setText("加入");
						btn_join.setBackgroundResource(R.drawable.group_no_join);
						Toast.makeText(GroupTopicActivity.this, "退出小组成功",
								Toast.LENGTH_SHORT).show();
						// showGroupDesc reads this flag to label the button the next time the
						// panel opens.
						GloalValue.isJoinGroup = false;
					} else if ("noreason".equals(split[1])) {
						Toast.makeText(GroupTopicActivity.this, "需要填写申请理由并等待管理员审核",
								Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						intent.setClass(GroupTopicActivity.this,
								ApplyJoinGroupActivity.class);
						intent.putExtra("g_id", g_id);
						startActivity(intent);
					} else if ("1".equals(split[1])) {
						ll_group_desc.setVisibility(View.GONE);
						btn_join.setText("已加入");
						btn_join.setBackgroundResource(R.drawable.group_joined);
						Toast.makeText(GroupTopicActivity.this, "加入成功", Toast.LENGTH_SHORT)
								.show();
						GloalValue.isJoinGroup = true;
					}
				}
				break;
			case REFLUSH_GROUP_LIST:
				L.v("刷新话题列表...");
				// Pull-down has just replaced the list with page 1, so the next pull-up asks for
				// page 2.
				page = 1;
				lv_group_topic.onRefreshComplete();
				bindBody();
				break;
			}
		}
	};
	private ShowHideOnScroll shc;
	private FloatingActionButton fab_writetopic;
	private RelativeLayout rl_group_desc;
	private String g_id;
	private MyGroupInfo groupInfo;
	private TextView groupName;
	private SmartImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_topic_list);
		init();
		setListener();
		NetworkTools.executorService.submit(new Runnable() {
			@Override
			public void run() {
				// The result is stored in groupTopicList before the message is sent, so the
				// handler binds the fresh list.
				groupTopicList = GroupUtils.getGroupTopicList(g_id, page,
						pageSize, type);
				Message msg = Message.obtain();
				if (groupTopicList == null) {
					msg.what = GROUP_TOPIC_NULL;
				} else {
					msg.what = FIRST_GET_GROUP_TOPIC_SUCCESS;
				}
				handler.sendMessage(msg);
			}
		});
	}

	protected void bindHead() {
		// groupInfo is still null when neither the cache nor the fetch started in init has
		// supplied it; the header then stays unset.
		if (groupInfo == null) {
			return;
		}
		String imgUrl = groupInfo.getGroupImgUrl();
		// 图片按文件名第2-4位和第4-6位分目录存放
		CharSequence cs1 = imgUrl.subSequence(2, 4);
		CharSequence cs2 = imgUrl.subSequence(4, 6);
		// Example: imgUrl "ab12cd.jpg" gives cs1 "12" and cs2 "cd", so the URL ends in
		// "/12/cd/ab12cd.jpg"; the name needs at least six characters.
		String url = BASIC_PATH + "/" + cs1 + "/" + cs2 + "/" + imgUrl;
		imageView.setImageUrl(url);
		groupName.setText(groupInfo.getGroupName());
	}

	private void setListener() {
		// The scroll listener below works out the direction and tells shc, which shows or hides
		// fab_writetopic.
		shc = new ShowHideOnScroll(fab_writetopic);
		lv_group_topic.setOnScrollListener(new AbsListView.OnScrollListener() {
			// First visible row when a touch scroll began; it is compared with the row at rest to
			// pick the direction.
			int firstPosition_start = 0;
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// 当不滚动时
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
					int firstPosition_end = view.getFirstVisiblePosition();
					L.v("空闲状态,起始位置:"+firstPosition_start+",终止位置:"+firstPosition_end);
					// Example: starting at row 5 and stopping at row 2 calls onScrollDown, while
					// stopping at row 5 or later calls onScrollUp. A fling keeps the start row of
					// the last touch scroll.
					if (firstPosition_start>firstPosition_end) {
						shc.onScrollDown();
					}else {
						shc.onScrollUp();
					}
					break;
				}
				// 当触动后滚动时
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					L.v("触摸后滚动");
					firstPosition_start = view.getFirstVisiblePosition();
					break;
				// 当滚动状态
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					L.v("滚动状态  ");
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				L.v(firstVisibleItem + "---" + visibleItemCount + "--"
						+ totalItemCount);
			}

		});
		fab_writetopic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v("发布话题", "iv_writetopic");
				Intent intent = new Intent(getApplicationContext(),
						AddTopicActivity.class);
				// The new topic is posted to this activity's group.
				intent.putExtra("g_id", g_id);
				startActivity(intent);
			}
		});
		/**
		 * 跳转到话题内容界面
		 */
		lv_group_topic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("onItemClick");
				// A click opens a topic only while isRL is false.
				if (!isRL) {
					Intent intent = new Intent();
					// List positions run one ahead of groupTopicList, so position 1 opens index 0.
					MyGroupTopicInfo myGroupTopicInfo = groupTopicList
							.get(position - 1);
					String gt_id = myGroupTopicInfo.getGt_id();
					intent.putExtra("gt_id", gt_id);
					intent.putExtra("gt_comment_num",
							myGroupTopicInfo.getGt_comment_num());
					intent.putExtra("author_name",
							myGroupTopicInfo.getGt_author_name());
					intent.putExtra("gt_like_num",
							myGroupTopicInfo.getGt_like_num());
					intent.setClass(getApplicationContext(),
							GroupTopicContentActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				}
			}
		});
		/**
		 * 刷新监听
		 */
		lv_group_topic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				L.v("下拉刷新");
				NetworkTools.executorService.submit(new Runnable() {
					@Override
					public void run() {
						// Always reloads page 1, whatever page is.
						List<MyGroupTopicInfo> refreshGroupTopicList = GroupUtils
								.getGroupTopicList(g_id, 1, 30, 0);

						Message msg = Message.obtain();

						if (refreshGroupTopicList != null) {
							for (int i = 0; i < refreshGroupTopicList.size(); i++) {
								MyGroupTopicInfo groupTopicInfo = refreshGroupTopicList
										.get(i);
								L.v(groupTopicInfo.getGt_title());
							}
							// Clearing and refilling keeps the same list object the adapter holds,
							// so notifyDataSetChanged in bindBody shows the new rows.
							if (groupTopicList == null) {
								groupTopicList = refreshGroupTopicList;
							} else {
								groupTopicList.clear();
								groupTopicList.addAll(refreshGroupTopicList);
							}
							msg.what = REFLUSH_GROUP_LIST;
						} else {
							msg.what = GROUP_TOPIC_NULL;
						}
						handler.sendMessage(msg);
					}
				});
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				System.out.println("加载下一页数据");
				// The next page number is worked out on the UI thread; page moves to it only once
				// that page has been appended.
				final int nextPage = page + 1;
				NetworkTools.executorService.submit(new Runnable() {
					@Override
					public void run() {
						final List<MyGroupTopicInfo> newGroupTopicList = GroupUtils
								.getGroupTopicList(g_id, nextPage, pageSize, type);

						Message msg = Message.obtain();
						if (newGroupTopicList == null) {
							// page stays unchanged here, so the next pull-up asks for the same
							// page again.
							msg.what = GROUP_TOPIC_NULL;
						} else {
							// Appends to the list the adapter shows, on the UI thread. The handler
							// then calls notifyDataSetChanged through bindBody.
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (groupTopicList == null) {
										groupTopicList = newGroupTopicList;
									} else {
										groupTopicList.addAll(newGroupTopicList);
									}
									page = nextPage;
								}
							});
							// This message is queued on the same handler after the posted append,
							// so bindBody runs only once the page has been added.
							msg.what = GET_GROUP_TOPIC_SUCCESS;
						}
						handler.sendMessage(msg);
					}
				});
			}
		});
	}

	private void init() {
		// On KitKat and later the status and navigation bars become translucent and the status bar
		// is tinted with bar_background.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow()
					.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow()
					.addFlags(
							WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.bar_background);
		}
		lv_group_topic = (PullToRefreshListView) findViewById(R.id.lv_group_topic);
		// BOTH enables both the pull-down refresh and the pull-up paging set up in setListener.
		lv_group_topic.setMode(PullToRefreshBase.Mode.BOTH);
		imageView = (SmartImageView) findViewById(R.id.iv_group_topic_portrait);
		groupName = (TextView) findViewById(R.id.tv_group_topic_groupname);
		rl_group_desc = (RelativeLayout) findViewById(R.id.rl_group_desc);
		ll_group_desc = (LinearLayout) findViewById(R.id.ll_group_desc);
		// Hidden until rl_group_desc is tapped; showGroupDesc toggles it.
		ll_group_desc.setVisibility(View.GONE);
		iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
		fab_writetopic = (FloatingActionButton) findViewById(R.id.fab_writetopic);
		rl_group_desc.setOnClickListener(this);
		g_id = getIntent().getStringExtra("g_id");
		// Group details come from the joined-groups cache when they are there; otherwise they are
		// fetched into groupInfo in the background, and bindHead and showGroupDesc read them
		// later.
		if (GroupUtils.joinGroupMap != null) {
			groupInfo = GroupUtils.joinGroupMap.get(g_id);
		}
		if (groupInfo == null) {
			NetworkTools.executorService.submit(new Runnable() {
				@Override
				public void run() {
					groupInfo = GroupUtils.getGroupInfo(g_id);
				}
			});
		}
	}

	protected void bindBody() {
		// The first call builds the adapter around groupTopicList and sets the labels for the top
		// and bottom pull indicators; later calls only notify the adapter, which reads the same
		// list.
		if (adapter == null) {
			adapter = new GroupTopicAdapter(groupTopicList, this);
			lv_group_topic.setAdapter(adapter);
			ILoadingLayout startLabels = lv_group_topic
					.getLoadingLayoutProxy(true, false);
			startLabels.setPullLabel("下拉刷新...");
			startLabels.setRefreshingLabel("正在载入...");
			startLabels.setReleaseLabel("放开刷新...");

			ILoadingLayout endLabels = lv_group_topic.getLoadingLayoutProxy(
					false, true);
			endLabels.setPullLabel("上拉刷新...");
			endLabels.setRefreshingLabel("正在载入...");
			endLabels.setReleaseLabel("放开刷新...");
		} else {
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent ev) {
		return super.dispatchGenericMotionEvent(ev);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == rl_group_desc.getId()) {
			// 小组信息相应操作
			showGroupDesc();
		}

	}

	private void showGroupDesc() {
		int visibility = ll_group_desc.getVisibility();
		// The visibility decides the action: GONE opens the panel and turns the arrow up, VISIBLE
		// closes it and turns the arrow down.
		if (visibility == View.GONE) {
			iv_arrow.setImageDrawable(getResources().getDrawable(
					R.drawable.group_list_arrow_up));
			ll_group_desc.setVisibility(View.VISIBLE);
			// These views are looked up and their listeners set again each time the panel opens.
			siv_creator = (SettingItemView) findViewById(R.id.siv_creator);
			siv_member = (SettingItemView) findViewById(R.id.siv_member);
			group_introduce = (TextView) findViewById(R.id.tv_group_introduce);

			// 加入小组按钮
			btn_join = (Button) findViewById(R.id.btn_join);
			if (GloalValue.isJoinGroup) {
				btn_join.setBackgroundResource(R.drawable.group_joined);
				btn_join.setText("已加入");
			} else {
				btn_join.setBackgroundResource(R.drawable.group_no_join);
				btn_join.setText("加入");
			}
			// The same request is sent whether or not the user is in the group; the result in the
			// reply decides, in the handler, whether it was a join or an exit.
			btn_join.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NetworkTools.executorService.submit(new Runnable() {
						@Override
						public void run() {
							String status = GroupUtils.exitJoinGroup(g_id, "");
							Message msg = Message.obtain();
							msg.obj = status;
							msg.what = HANDLE_EXIT_JOIN_GROUP;
							handler.sendMessage(msg);
						}
					});
				}
			});

			// The creator name comes from GloalValue, not from groupInfo.
			siv_creator.setValue(GloalValue.groupCreatorName);
			// Filled only when groupInfo is set when the panel opens.
			if (groupInfo != null) {
				siv_member.setValue(groupInfo.getGroupJoinNum());
				group_introduce.setText(groupInfo.getGroupDescription());
			}
			siv_creator.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					L.v("显示个人主页");
					Intent intent = new Intent(GroupTopicActivity.this,
							GroupPersonHomePage.class);
					startActivity(intent);

				}
			});
		} else if (visibility == View.VISIBLE) {
			ll_group_desc.setVisibility(View.GONE);
			iv_arrow.setImageDrawable(getResources().getDrawable(
					R.drawable.group_list_arrow_down));
		}

	}

	@Override
	protected void onDestroy() {
		// Drops the adapter reference before the activity is torn down.
		if (adapter != null) {
			adapter = null;
		}
		super.onDestroy();
	}

	/**
	 * Closes the screen with the tran_pre_in and tran_pre_out animations; the View parameter lets
	 * it be used as a click handler.
	 */
	public void finishActivity(View v) {
		finish();
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
	}
}
