/*
 * Routes network and UI callbacks to one of several screens, choosing the behavior from kind and
 * casting target to the class that kind needs. The one-argument result handles level entry checks,
 * daily task claims, home banner loading and a question list footer. The two-argument result
 * either stores the logged-in user globally or fills a topic search list page by page. The login
 * branch writes static fields on AppConstants and the "showInspAns" preference, which other code
 * reads back. The search branch keeps its list, adapter and loading flags on the
 * TopicSearchController, so results from successive calls build on each other.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import app.adapter.TopicListAdapter;
import refresh.RefreshCallback;
import callback.ApiErrorCallback;
import callback.StringCallback;
import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.net2.HttpUtils2;
import app.ui.CountUpdater;
import toast.ToastUtil;
import image.ImageUrlHelper;
import util.AppUtils;
import app.util3.CommonUtil;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.ActivityListAdapter;
import com.cysania.iq.client.activities.AnswerMatchActivity;
import com.cysania.iq.client.activities.CallbackHandler;
import com.cysania.iq.client.activities.MultiPageAdapter;
import com.cysania.iq.client.activities.SearchAllActivity;
import com.cysania.iq.client.activities.SearchAllActivity2;
import com.cysania.iq.client.activities.SearchTopicGroupActivity;
import com.cysania.iq.client.domain.FindTopicRoot;
import com.cysania.iq.client.domain.FindTopics;
import com.cysania.iq.client.domain.LoginUserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * One callback object shared by several screens. The kind field picks the branch, and each branch
 * casts target to a fixed type, so a caller must pair each kind with a target of the matching
 * class. onRefresh() always treats target as a TopicGroupFragment and error() always as a
 * UserSearchController, whatever the kind.
 */
public final class ResultDispatcher implements StringCallback, OnSuccess,
		ApiErrorCallback, RefreshCallback, OnFailure {
	/**
	 * Selects the branch in both result methods and is fixed once constructed.
	 */
	public final int kind;
	public final Object target;

	/**
	 * Stores both values as given. Nothing checks that they match, so a wrong pairing fails only
	 * with a ClassCastException when a callback runs.
	 */
	public ResultDispatcher(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onRefresh() {
		// Logs at verbose level, then passes 1 to the fragment's loadTopics.
		Log.v("TopicDiscoveryPager", "重新刷新页面");
		((TopicGroupFragment) target).loadTopics(1);
	}

	@Override
	public void error(final int type, final String text) {
		// Both checks are evaluated independently, so only the progress view of the matching
		// activity is hidden. A host of any other type leaves the UI unchanged, and type and text
		// are never read.
		if (((UserSearchController) target).hostActivity instanceof SearchAllActivity) {
			((SearchAllActivity) ((UserSearchController) target).hostActivity).progressView
					.setVisibility(View.GONE);
		}
		if (((UserSearchController) target).hostActivity instanceof SearchAllActivity2) {
			((SearchAllActivity2) ((UserSearchController) target).hostActivity).progressView
					.setVisibility(View.GONE);
		}
	}

	/**
	 * The parsed json argument is never read; text is parsed again in each branch. Kind 4 expects a
	 * JoinedGroupsPage, and every other kind, including 8 from the second constructor, expects a
	 * TopicSearchController.
	 */
	@Override
	public void result(final JSONObject json, final String text) {
		switch (kind) {
			case 4: {
				JoinedGroupsPage joinedGroupsPage;
				joinedGroupsPage = (JoinedGroupsPage)target;
				final Context con = joinedGroupsPage.context;
				LoginUserInfo loginInfo = null;
				try {
					// On a parse failure the branch returns before the cache and the globals are
					// touched, so the previous login state stays in place.
					loginInfo = JSON.parseObject(text, LoginUserInfo.class);
				} catch (final Exception e) {
					e.printStackTrace();
					return;
				}
				// The raw text is cached under "replyAndPost" only after it parsed successfully.
				CacheUtils.saveCache(text, "replyAndPost");
				// These are static fields, so every screen reading AppConstants sees this user id
				// and login object from here on.
				AppConstants.stateFlag = loginInfo.getUser_id();
				AppConstants.loginUserInfo = loginInfo;

				// Each label is a count from the login info followed by a localized suffix. For
				// example, a topic value of 12 gives "12" followed by the R.string.Tiezi text.
				joinedGroupsPage.titleView.setText(AppConstants.loginUserInfo.getTopic() + con.getString(R.string.Tiezi));
				joinedGroupsPage.countView.setText(AppConstants.loginUserInfo.getTopic_reply() + con.getString(R.string.huifu));
				// "showInspAns" is stored true only when getinspectanswer is exactly "1". A null
				// value, "0" or any other value stores false.
				if (AppConstants.loginUserInfo != null) {
					final String getInspectAnswer = AppConstants.loginUserInfo.getGetinspectanswer();
					if (getInspectAnswer != null) {
						if (getInspectAnswer.equals("1")) {
							HttpUtils2.putBooleanPref("showInspAns",true);
						} else {
							HttpUtils2.putBooleanPref("showInspAns",false);
						}
					} else {
						HttpUtils2.putBooleanPref("showInspAns",false);
					}
				} else {
					HttpUtils2.putBooleanPref("showInspAns",false);
				}
			} break;
			default: {
				TopicSearchController topicSearchController;
				topicSearchController = (TopicSearchController)target;
				final Activity activity = topicSearchController.activity;
				// If the activity is finishing, the response is dropped without touching any view.
				if (activity.isFinishing()) {
					return;
				}
				// Type checks below use hostActivity, while the adapters cast activity to that same
				// type. Both fields must therefore hold the same kind of activity.
				final Activity context = topicSearchController.hostActivity;
				try {
					// The parsed root is kept on the controller. A parse failure returns and
					// leaves the earlier topicRoot in place.
					topicSearchController.topicRoot = JSON.parseObject(text, FindTopicRoot.class);
				} catch (final Exception e) {
					e.printStackTrace();
					return;
				}
				// An "error" status always shows the footer text and hides the spinner, whether or
				// not the empty-state block below runs.
				if ("error".equals(topicSearchController.topicRoot.getStatus())) {
					topicSearchController.footerText.setVisibility(View.VISIBLE);
					topicSearchController.progressView.setVisibility(View.GONE);
				}
				if ("error".equals(topicSearchController.topicRoot.getStatus()) || (topicSearchController.topicRoot.getData() == null)) {
					// When loading is false, the empty view is shown and items is cleared in
					// place. When loading is true, nothing more happens. Either way the method
					// returns before the host's progress view is hidden at the end.
					if (!topicSearchController.loading) {
						topicSearchController.emptyView.setVisibility(View.VISIBLE);
						topicSearchController.footerText.setVisibility(View.GONE);
						topicSearchController.progressView.setVisibility(View.GONE);
						if (topicSearchController.items != null) {
							topicSearchController.items.clear();
							topicSearchController.adapter.findTopics = topicSearchController.items;
							topicSearchController.adapter.notifyDataSetChanged();
							topicSearchController.adapter.notifyDataSetChanged();
						}
					}
					return;
				}
				if (topicSearchController.adapter == null) {
					// On the first result no adapter exists yet, so the returned list becomes
					// items and the adapter is built around it.
					topicSearchController.items = topicSearchController.topicRoot.getData();
					topicSearchController.items.size();
					// If hostActivity is none of the three search activities, no adapter is built and
					// the list view receives a null adapter.
					if (context instanceof SearchTopicGroupActivity) {
						final List loader = topicSearchController.items;
						final SearchTopicGroupActivity iv = (SearchTopicGroupActivity) activity;
						// The adapter holds the controller's items list itself, so a later addAll
						// on items changes what it shows. All three branches use listType 3.
						final TopicListAdapter imageLoader = new TopicListAdapter();
						imageLoader.imageLoader = BitmapHelper.getImageLoader();
						imageLoader.activity = iv;
						imageLoader.findTopics = loader;
						imageLoader.listType = 3;
						topicSearchController.adapter = imageLoader;
					}
					if (context instanceof SearchAllActivity) {
						final List list = topicSearchController.items;
						final SearchAllActivity iv = (SearchAllActivity) activity;
						final TopicListAdapter topicSearchAdapter = new TopicListAdapter();
						topicSearchAdapter.imageLoader = BitmapHelper.getImageLoader();
						topicSearchAdapter.activity = iv;
						topicSearchAdapter.findTopics = list;
						topicSearchAdapter.listType = 3;
						topicSearchController.adapter = topicSearchAdapter;
					}
					if (context instanceof SearchAllActivity2) {
						final List list = topicSearchController.items;
						final SearchAllActivity2 iv = (SearchAllActivity2) activity;
						final TopicListAdapter topicSearchAdapter = new TopicListAdapter();
						topicSearchAdapter.imageLoader = BitmapHelper.getImageLoader();
						topicSearchAdapter.activity = iv;
						topicSearchAdapter.findTopics = list;
						topicSearchAdapter.listType = 3;
						topicSearchController.adapter = topicSearchAdapter;
					}
					topicSearchController.listView.setAdapter(topicSearchController.adapter);
					// A first page shorter than 20 shows the footer text and hides the spinner.
					// For example, 7 results do so, while exactly 20 leave the spinner showing.
					if (topicSearchController.items.size() < 20) {
						topicSearchController.footerText.setVisibility(View.VISIBLE);
						topicSearchController.progressView.setVisibility(View.GONE);
					}
				} else {
					// When active is true, the new page replaces items instead of being appended.
					// SpinnerSelectTask is posted to the list view, so it runs after this callback
					// returns.
					if (topicSearchController.active) {
						topicSearchController.items = topicSearchController.topicRoot.getData();
						topicSearchController.adapter.findTopics = topicSearchController.items;
						topicSearchController.adapter.notifyDataSetChanged();
						if (topicSearchController.items.size() < 20) {
							topicSearchController.footerText.setVisibility(View.VISIBLE);
							topicSearchController.progressView.setVisibility(View.GONE);
						}
						topicSearchController.listView.post(new SpinnerSelectTask(topicSearchController, 1));
					} else {
						// Otherwise the page is appended. loading is set true for a null page or
						// one under 20 entries, and false for a page of 20 or more. While loading
						// is true, a later error or empty response skips the empty-state reset
						// above.
						final List<FindTopics> topics = topicSearchController.topicRoot.getData();
						if (topics == null) {
							topicSearchController.footerText.setVisibility(View.VISIBLE);
							topicSearchController.progressView.setVisibility(View.GONE);
							topicSearchController.loading = true;
							return;
						}
						if (topics.size() < 20) {
							topicSearchController.footerText.setVisibility(View.VISIBLE);
							topicSearchController.progressView.setVisibility(View.GONE);
							topicSearchController.loading = true;
						} else {
							if (topics.size() == 0) {
								return;
							}
							topicSearchController.loading = false;
						}
						// The same list the adapter holds grows here. For example, 20 shown rows
						// plus 13 new ones gives 33 rows and a visible footer.
						topicSearchController.items.addAll(topics);
						topicSearchController.adapter.findTopics = topicSearchController.items;
						topicSearchController.adapter.notifyDataSetChanged();
						topicSearchController.adapter.notifyDataSetChanged();
					}
				}
				// Hides the host activity's own progress view after any list update. The error and
				// no-data returns above skip this.
				if (context instanceof SearchTopicGroupActivity) {
					((SearchTopicGroupActivity)context).progressView.setVisibility(View.GONE);
				}
				if (context instanceof SearchAllActivity) {
					((SearchAllActivity)context).progressView.setVisibility(View.GONE);
				}
				if (context instanceof SearchAllActivity2) {
					((SearchAllActivity2)context).progressView.setVisibility(View.GONE);
				}
			} break;
		}
	}

	// The kind argument is ignored; this constructor always selects kind 8.
	public ResultDispatcher( final TopicSearchController OwnerActivity, final int kind) {
		this.kind = 8;
		this.target = OwnerActivity;
	}

	@Override
	public void result(final String text) {
		switch (kind) {
			case 0: {
				LevelPage levelPage;
				levelPage = (LevelPage)target;
				// Passes the unparsed text straight to the level page.
				levelPage.showMatchList(text);
				break;
			}
			case 1: {
				PaymentAction paymentAction;
				paymentAction = (PaymentAction)target;
				// Each dialog and launch below reaches the LevelPage through this chain:
				// owner.target must be an ActivityListAdapter whose owner is a LevelPage.
				final AnswerStatusCallback answerStatusCallback = paymentAction.owner;
				JSONObject parseObject = null;
				try {
					// Text that doesn't parse, or that parses to something other than a
					// JSONObject, lands in the catch and returns with no message.
					parseObject = (JSONObject)JSON.parse(text);
				} catch (final Exception e) {
					return;
				}
				final String status = parseObject.getString("status");
				// A status not listed below takes no action.
				switch (status) {
					case "no score":
						// Each purchase prompt passes this dispatcher to a VipPurchaseAction with
						// its own code (1, 0 or 2). It also passes a CallbackHandler with code 24,
						// 23 or 25.
						DialogHelper.showDefaultConfirmDialog(((LevelPage)((ActivityListAdapter)answerStatusCallback.owner.target).owner).context, "你的学识不够哦", "现在购买学识？", "", new VipPurchaseAction(this, 1), new CallbackHandler(24));
						break;
					case "vip only":
						DialogHelper.showConfirmDialog(((LevelPage)((ActivityListAdapter)answerStatusCallback.owner.target).owner).context, "开通会员", "这个关卡只有会员才可以哦", "", "取消", "开通会员", new VipPurchaseAction(this, 0), new CallbackHandler(23));
						break;
					case "nottoday":
						DialogHelper.showConfirmDialog(((LevelPage)((ActivityListAdapter)answerStatusCallback.owner.target).owner).context, "开通会员", "<font color=#ff9d17>今天答题已经到上限", "开通会员可以继续闯关</font>", "取消", "开通会员", new VipPurchaseAction(this, 2), new CallbackHandler(25));
						break;
					case "no match":
						ToastUtil.show("没有这个闯关");
						break;
					case "not log in":
						ToastUtil.show("没有登录");
						break;
					case "error":
						ToastUtil.show("没有这个闯关");
						break;
					case "user level":
						ToastUtil.show("等级达到2级才可以闯关哦，赶快去答题吧");
						break;
					case "success": {
						// The level string is index + 1, so index 0 launches "1". The final flag
						// is true only when matchList has an entry at index. For example, size 3
						// with index 2 gives true, index 3 gives false, and a null list gives
						// false.
						final List matchList = ((LevelPage)((ActivityListAdapter)answerStatusCallback.owner.target).owner).matchList;
						if (matchList == null) {
							final LevelPage tabletFragment = ((LevelPage)((ActivityListAdapter)answerStatusCallback.owner.target).owner);
							AnswerMatchActivity.launch(tabletFragment.levelNumber(), new StringBuilder().append(answerStatusCallback.owner.index + 1).toString(), "", tabletFragment.context, false);
							break;
						}
						if (matchList.size() - 1 >= answerStatusCallback.owner.index) {
							final LevelPage context = ((LevelPage)((ActivityListAdapter)answerStatusCallback.owner.target).owner);
							AnswerMatchActivity.launch(context.levelNumber(), answerStatusCallback.owner.index + 1 + "", "", context.context, true);
						} else {
							final LevelPage tabletFragment = (LevelPage)((ActivityListAdapter)answerStatusCallback.owner.target).owner;
							AnswerMatchActivity.launch(tabletFragment.levelNumber(), "" + (answerStatusCallback.owner.index + 1), "", tabletFragment.context, false);
						}
						break;
					}
					case "joined": {
						// Runs the same steps as "success".
						final List matchList = ((LevelPage)((ActivityListAdapter)answerStatusCallback.owner.target).owner).matchList;
						if (matchList == null) {
							final LevelPage tabletFragment = ((LevelPage)((ActivityListAdapter)answerStatusCallback.owner.target).owner);
							AnswerMatchActivity.launch(tabletFragment.levelNumber(), new StringBuilder().append(answerStatusCallback.owner.index + 1).toString(), "", tabletFragment.context, false);
							break;
						}
						if (matchList.size() - 1 >= answerStatusCallback.owner.index) {
							final LevelPage context = ((LevelPage)((ActivityListAdapter)answerStatusCallback.owner.target).owner);
							AnswerMatchActivity.launch(context.levelNumber(), answerStatusCallback.owner.index + 1 + "", "", context.context, true);
						} else {
							final LevelPage tabletFragment = (LevelPage)((ActivityListAdapter)answerStatusCallback.owner.target).owner;
							AnswerMatchActivity.launch(tabletFragment.levelNumber(), "" + (answerStatusCallback.owner.index + 1), "", tabletFragment.context, false);
						}
						break;
					}
				}

			} break;
			// count is decremented only when the task is claimed. The icon is hidden when count was
			// 1 or less beforehand. For example, 2 becomes 1 and the icon stays; 1 becomes 0 and the
			// icon hides.
			case 2: {
				// Reuses the listener's fields: dialog is the item holder, softRef is the task row
				// and context is the adapter whose owner is the TaskBoardLoader.
				final MultiActionClickListener activityCheckInAction = (MultiActionClickListener) target;
				final ItemHolderAlt dailyTaskHolder = (ItemHolderAlt) activityCheckInAction.dialog;
				final List list = (List) activityCheckInAction.softRef;
				final TaskBoardLoader dailyTaskAdapter = (TaskBoardLoader) ((ActivityListAdapter) activityCheckInAction.context).owner;
				JSONObject response = null;
				// This parse is not wrapped, so text that doesn't parse throws out of the
				// callback.
				response = JSON.parseObject(text);
				final String status = response.getString("status");
				response.getString("card");
				final String num = response.getString("num");
				// On success the row at index also has element 1 set to "1" in the loader's rows.
				if ("success".equals(status)) {
					if (dailyTaskAdapter.count > 1) {
						dailyTaskAdapter.count--;
					} else {
						dailyTaskAdapter.count--;
						dailyTaskAdapter.icon.setVisibility(View.GONE);
					}
					((List) dailyTaskAdapter.rows.get(activityCheckInAction.index))
							.set(1, "1");
					// A row value of "1~+200" means the amount comes from num. Otherwise the row's
					// own value is parsed. For example, a row of "50" adds 50, and a "1~+200" row
					// with num "-10" adds -10.
					if ("1~+200".equals(list.get(2))) {
						final int reward = Integer.parseInt(num);
						CommonUtil.addScore(reward);
					} else {
						CommonUtil.addScore(Integer.parseInt((String) list.get(2)));
					}
					// A dialog is shown only while the activity is alive. Otherwise the same
					// amount goes into a toast.
					if (!dailyTaskAdapter.context.isFinishing()) {
						final AlertDialog create = new AlertDialog.Builder(
								dailyTaskAdapter.context).create();
						final View dialogView = View.inflate(dailyTaskAdapter.context,
								R.layout.dailytask_congratul_msg, null);
						final View viewById = dialogView
								.findViewById(R.id.daily_balckground);
						if (HttpUtils2.isNightMode()) {
							viewById.setBackgroundResource(R.drawable.bg_copy_night);
						}
						final TextView tvContent = (TextView) dialogView
								.findViewById(R.id.dailytask_msg_content);
						final TextView txtTotal = (TextView) dialogView
								.findViewById(R.id.dailytask_total);
						// The total is read after addScore, so it already includes this reward.
						txtTotal.setText(CommonUtil.getScore());
						if ("1~+200".equals(list.get(2))) {
							// A negative amount is shown as it is ("-10"), and any other gets a
							// plus sign ("30" becomes "+30").
							if (Integer.parseInt(num) < 0) {
								tvContent.setText(num);
							} else {
								tvContent.setText(new StringBuilder().append("+").append(num).toString());
							}
						} else {
							tvContent.setText(new StringBuilder().append("+").append((String) list.get(2)).toString());
						}
						dialogView.findViewById(R.id.dailytask_confirm).setOnClickListener(new ActionClickListener(0, create));
						// The dialog is shown first. Only then are its window made transparent,
						// given the custom view, given the show listener and centered.
						create.show();
						AppUtils.makeWindowTransparent(create.getWindow());
						create.getWindow().setContentView(dialogView);
						DialogHelper.applyShowListener(create);
						final WindowManager.LayoutParams d2Params = create.getWindow().getAttributes();
						d2Params.gravity = Gravity.CENTER;
						create.getWindow().setAttributes(d2Params);

						// The item's button gets the finished text. Its color follows the
						// "toggleViewNight" preference, while the dialog background above follows
						// isNightMode().
						dailyTaskHolder.actionButton.setText(dailyTaskAdapter.context
								.getString(R.string.task_finished_tip));
						if (HttpUtils2
								.getBooleanPref("toggleViewNight",
										false)) {
							androidx.fragment.app.a.z(dailyTaskAdapter.context, R.color.daily_task_item_bg_night_style, dailyTaskHolder.actionButton);
						} else {
							androidx.fragment.app.a.z(dailyTaskAdapter.context, R.color.daily_task_hint_color, dailyTaskHolder.actionButton);
						}
					} else {
						final String format;
						// Applies the same sign rule as the dialog text. The toast puts the amount
						// between three localized strings.
						if ("1~+200".equals(list.get(2))) {
							final int reward = Integer.parseInt(num);
							if (reward < 0) {
								format = num;
							} else {
								format = com.umeng.analytics.pro.a0_2.h("+", num);
							}
						} else {
							format = new StringBuilder().append("+").append((String) list.get(2)).toString();
						}
						ToastUtil.show(dailyTaskAdapter.context
								.getString(R.string.msg_submitionsuccess)
								+ dailyTaskAdapter.context
								.getString(R.string.Youget)
								+ format
								+ dailyTaskAdapter.context
								.getString(R.string.rp1));
					}
				} else if ("done".equals(status)) {
					// "done" and "error" only show a toast, and any other status does nothing.
					ToastUtil.show(dailyTaskAdapter.context
							.getString(R.string.dailytask_finished_todayalready));
				} else if ("error".equals(status)) {
					ToastUtil.show(dailyTaskAdapter.context.getString(R.string.dailytask_parameter_invalid));
				}
			} break;
			case 3: {
				HomePageView2 homePageView2;
				homePageView2 = (HomePageView2)target;
				final ArrayList<String> bannerLinks = homePageView2.bannerLinks;
				final ArrayList<String> bannerImageUrls = homePageView2.bannerImageUrls;

				// shouldLoad is cleared before parsing begins.
				homePageView2.shouldLoad = false;
				final JSONObject object = JSONObject.parseObject(text);
				// Falls through: a count of n adds the last n banner slots
				switch (object.size() / 3) {
					// The slot count is the key count divided by 3. For example, 9 keys give 3 and
					// add slots 2 to 4, 12 to 14 keys give 4, and 15 keys give 5 and add nothing.
					// A slot with an empty fm_url is skipped. Entries are appended to the lists
					// already on the view.
					case 4:
						if (!"".equals(object.getString("fm_url1"))) {
							bannerLinks.add(object.getString("fm_url1"));
							bannerImageUrls.add(ImageUrlHelper.resolve(object.getString("fm_android1")));
						}
					case 3:
						if (!"".equals(object.getString("fm_url2"))) {
							bannerLinks.add(object.getString("fm_url2"));
							bannerImageUrls.add(ImageUrlHelper.resolve(object.getString("fm_android2")));
						}
					case 2:
						if (!"".equals(object.getString("fm_url3"))) {
							bannerLinks.add(object.getString("fm_url3"));
							bannerImageUrls.add(ImageUrlHelper.resolve(object.getString("fm_android3")));
						}
					case 1:
						if (!"".equals(object.getString("fm_url4"))) {
							bannerLinks.add(object.getString("fm_url4"));
							bannerImageUrls.add(ImageUrlHelper.resolve(object.getString("fm_android4")));
						}
						break;
					default:
						break;
				}
				new StringBuilder().append(bannerImageUrls.toString());
				// The view list and the click listener are created once and reused on later calls.
				if (homePageView2.bannerViews == null) {
					homePageView2.bannerViews = new ArrayList<>();
				}
				if (homePageView2.menuClickListener == null) {
					homePageView2.menuClickListener = new HomeMenuClickListener(homePageView2, 8);
				}
				for(int i = 0; i < bannerImageUrls.size(); ++i) {
					// Existing views are reused only when their count equals the URL count.
					// Otherwise a view is appended. For example, with 3 URLs and no views, the
					// count goes 0, 1, 2, 3 over the three passes.
					if (homePageView2.bannerViews.size() == bannerImageUrls.size()) {
						final ImageView imageView = (ImageView) homePageView2.bannerViews.get(i);
						homePageView2.bitmapUtils.display((View) imageView, bannerImageUrls.get(i));
						imageView.setTag( bannerLinks.get(i));
						imageView.setOnClickListener(homePageView2.menuClickListener);
					} else {
						final ImageView bannerView = new ImageView(homePageView2.context);
						homePageView2.bitmapUtils.display((View) bannerView, bannerImageUrls.get(i));
						bannerView.setTag(bannerLinks.get(i));
						bannerView.setOnClickListener(homePageView2.menuClickListener);
						homePageView2.bannerViews.add(bannerView);
					}
					// A new adapter and item 1000 are set on every pass, so the pager ends with
					// the final view list. The rotator is created once, keeps the page only weakly
					// and sends its first message after 9000 ms.
					final MultiPageAdapter homeAdapter = new MultiPageAdapter(17, homePageView2);
					homePageView2.bannerPager.setAdapter(homeAdapter);
					homePageView2.bannerPager.setCurrentItem(1000, true);
					if (homePageView2.bannerRotator == null) {
						final CountUpdater handler = new CountUpdater(9);
						handler.target = new WeakReference<>(homePageView2);
						homePageView2.bannerRotator = handler;
						handler.sendEmptyMessageDelayed(0, 9000L);
					}
				}
			} break;
			// Mirrors kind 3 for HomePageView, with adapter type 18 and a CountUpdater of type
			// 10 stored in bannerRotator.
			case 5: {
				HomePageView homePageView;
				homePageView = (HomePageView)target;
				final ArrayList<String> bannerLinks = homePageView.bannerLinks;
				final ArrayList<String> bannerImageUrls = homePageView.bannerImageUrls;
				// canRefresh plays the role that shouldLoad plays in kind 3.
				homePageView.canRefresh = false;
				final JSONObject object = JSONObject.parseObject(text);
				// Falls through: a count of n adds the last n banner slots
				switch (object.size() / 3) {
					case 4:
						if (!"".equals(object.getString("fm_url1"))) {
							bannerLinks.add(object.getString("fm_url1"));
							bannerImageUrls.add(ImageUrlHelper.resolve(object.getString("fm_android1")));
						}
					case 3:
						if (!"".equals(object.getString("fm_url2"))) {
							bannerLinks.add(object.getString("fm_url2"));
							bannerImageUrls.add(ImageUrlHelper.resolve(object.getString("fm_android2")));
						}
					case 2:
						if (!"".equals(object.getString("fm_url3"))) {
							bannerLinks.add(object.getString("fm_url3"));
							bannerImageUrls.add(ImageUrlHelper.resolve(object.getString("fm_android3")));
						}
					case 1:
						if (!"".equals(object.getString("fm_url4"))) {
							bannerLinks.add(object.getString("fm_url4"));
							bannerImageUrls.add(ImageUrlHelper.resolve(object.getString("fm_android4")));
						}
						break;
					default:
						break;
				}

				new StringBuilder().append(bannerImageUrls.toString());
				if (homePageView.bannerViews == null) {
					homePageView.bannerViews = new ArrayList<>();
				}
				if (homePageView.bannerClickListener == null) {
					homePageView.bannerClickListener = new HomeItemClickListener(homePageView, 8);
				}
				for(int i = 0; i < bannerImageUrls.size(); ++i) {
					// Follows the same reuse-or-append rule as kind 3.
					if (homePageView.bannerViews.size() == bannerImageUrls.size()) {
						final ImageView imageView = (ImageView) homePageView.bannerViews.get(i);
						homePageView.bitmapUtils.display((View) imageView, bannerImageUrls.get(i));
						imageView.setTag(bannerLinks.get(i));
						imageView.setOnClickListener(homePageView.bannerClickListener);
					} else {
						final ImageView bannerView = new ImageView(homePageView.context);
						homePageView.bitmapUtils.display((View) bannerView, bannerImageUrls.get(i));
						bannerView.setTag(bannerLinks.get(i));
						bannerView.setOnClickListener(homePageView.bannerClickListener);

						homePageView.bannerViews.add(bannerView);
					}
					final MultiPageAdapter homeAdapter = new MultiPageAdapter(18, homePageView);
					homePageView.viewPager.setAdapter(homeAdapter);
					homePageView.viewPager.setCurrentItem(1000, true);
					if (homePageView.bannerRotator == null) {
						final CountUpdater handler = new CountUpdater(10);
						handler.target = new WeakReference<>(homePageView);
						homePageView.bannerRotator = handler;
						handler.sendEmptyMessageDelayed(0, 9000L);
					}
				}
			} break;
			default: {
				// Any other kind, including 4 and 8, treats target as a QuestionListFragment and
				// only hides its footer progress. The text is not read.
				QuestionListFragment collectionFragment;
				collectionFragment = (QuestionListFragment)target;
				collectionFragment.footerProgress.setVisibility(View.GONE);
			} break;
		}
	}
}
