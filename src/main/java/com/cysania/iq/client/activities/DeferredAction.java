/*
 * A single Runnable type serves many small deferred steps: the caseId given at construction
 * selects one branch of run(), which casts target to the type that branch needs and acts on it. A
 * caseId paired with a target of another type fails with ClassCastException when run. The steps
 * range from splash routing, through showing or hiding views after pages load, to uploading
 * identifier statistics and showing a crash toast. The second constructor always yields case 25,
 * which does nothing.
 */
package com.cysania.iq.client.activities;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.base.LoadingStateRunnable;
import app.common.util.AppUtils;
import app.common.util.SessionHelper;
import app.crash.CrashLogger;
import app.net2.HttpUtils2;
import app.utils.SdkUtils;
import navigation.ActivityNavigator;
import app.util.TrackEmitter;
import drawable.AnimatedDrawable;
import app.ui.BinderInterface;
import image.HtmlImageGetter;
import h5pay.NetworkSession;
import app.util3.CommonUtil;
import vms.IdProviderClient;
import vms.VmsStatsStore;
import web.share.WebCallbackHandler;
import widget.ActionHolder;
import widget.ClearableView;
import worker.TaskHolder;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.LoadingPager;
import com.cysania.iq.client.ui.PhotoView;
import com.cysania.iq.client.ui.UnderlinePageIndicatorEx;
import com.cysania.iq.client.webview.ZoomableImageView;

import zhy.com.highlight.HighLight;

public final class DeferredAction implements Runnable {

	/**
	 * Read only in run(): 0 through 26 have their own branches, and every other value, negatives
	 * included, reaches the TaskHolder default.
	 */
	public final int caseId;
	public final Object target;

	public DeferredAction(int action, Object source) {
		caseId = action;
		target = source;
	}

	@Override
	public final void run() {

		switch (caseId) {

		case 0:

			ActivityNavigator.startActivity(((SplashUserCallback) target).activity, MainActivity.class, true);

			break;
		case 1:
			// Cases 1 to 3 store the string "null" as the session before opening login; case 1
			// reaches its activity through activityRef.holder, cases 2 and 3 through the
			// callback's activity field.
			SessionHelper.saveSession("null");
			ActivityNavigator.startActivity((SplashActivity) ((SplashUserInfoCallback) target).activityRef.holder, LoginActivity.class, true);

			break;
		case 2:
			SessionHelper.saveSession("null");
			ActivityNavigator.startActivity(((SplashUserCallback) target).activity, LoginActivity.class, true);

			break;
		case 3:
			SessionHelper.saveSession("null");
			ActivityNavigator.startActivity(((SplashUserCallback) target).activity, LoginActivity.class, true);

			break;
		case 4:

			// show the topic header guide only once
			if (!HttpUtils2.getBooleanPref("topic_head_guide", false)) {
				final TopicContentActivity activity = ((TopicContentActivity) target);

				HighLight highLight = new HighLight(activity);

				highLight.anchor(activity.findViewById(R.id.buttonContainer));
				highLight.addHighLight(R.id.contentText, R.layout.guid_topic_header, new TopicHeaderTipPosCallback());

				// The flag is written before show(), so the guide counts as seen even if showing
				// it does not complete.
				HttpUtils2.putBooleanPref("topic_head_guide", true);
				highLight.show();
			}

			break;
		case 5:

			// The target is the web view client, and its host must be a TopicContentActivity.
			final TopicContentActivity activity2 = (TopicContentActivity) ((MultiModeWebViewClient) target).host;

			activity2.progressView.setVisibility(View.GONE);
			activity2.scrollView.scrollTo(0, 0);

			final WebView contentWebView = activity2.webView;

			// With no web view, only the spinner is hidden and the scroll reset; the praise,
			// reward and title areas stay as they were.
			if (contentWebView != null) {
				AppUtils.fadeIn(contentWebView);
				activity2.praiseLayout.setVisibility(View.VISIBLE);

				// Reward text appears when either hasReward or rewardedByMe is set; the title
				// layout also waits for commentsLoaded.
				if (activity2.hasReward || activity2.rewardedByMe) {
					activity2.rewardText.setVisibility(View.VISIBLE);
				}

				if (activity2.commentsLoaded) {
					activity2.titleLayout.setVisibility(View.VISIBLE);
				}

				activity2.focusVisiblePanel();
			}

			break;
		case 6:

			((WebViewActivity) target).loadingView.setVisibility(View.GONE);

			break;
		// Cases 7 to 9 unwrap two nested UiDispatchTask targets to reach the activity, so the
		// runnable must be built around the outer task.
		case 7:

			((WriteQuesChooseAndAnslysisActivity) ((UiDispatchTask) ((UiDispatchTask) target).target).target).analysisContainer.setVisibility(View.GONE);

			break;
		case 8:

			((WriteQuesContentActivity) ((UiDispatchTask) ((UiDispatchTask) target).target).target).divider.setVisibility(View.GONE);

			break;
		case 9:

			((WriteQuestionDiscussActivity) ((UiDispatchTask) ((UiDispatchTask) target).target).target).progressView.setVisibility(View.GONE);

			break;
		case 10:

			final WrongQuestionActivity activity3 = (WrongQuestionActivity) ((BinderInterface) target).target;
			activity3.submitButton.setEnabled(true);

			// The flag chooses the toast and is cleared after use, so the next run shows the other
			// toast unless something sets it again.
			if (activity3.imageTooLarge) {
				CommonUtil.showToast(activity3.getString(R.string.no_answer));
				activity3.imageTooLarge = false;
			} else {
				CommonUtil.showToast(activity3.getString(R.string.next_page_tip));
			}

			break;
		case 11:

			final ZhuanTiResultActivity activity4 = (ZhuanTiResultActivity) target;
			activity4.listView.setVisibility(View.VISIBLE);
			activity4.scrollView.scrollTo(0, 1000);

			break;
		case 12:

			final PhotoView photoView = (PhotoView) target;
			// Forwards a click to the photo view's own listener; with none set, the run does
			// nothing.
			final View.OnClickListener clickListener = photoView.onClickListener;
			if (clickListener != null) {
				clickListener.onClick(photoView);
			}

			break;
		case 13:

			final UnderlinePageIndicatorEx pageIndicatorEx = ((UnderlinePageIndicatorEx) target);
			if (UnderlinePageIndicatorEx.getFades(pageIndicatorEx)) {
				pageIndicatorEx.post(UnderlinePageIndicatorEx.getFadeRunnable(pageIndicatorEx));
			}

			break;
		case 14:

			// upload the collected identifier statistics, then reset the counters
			if (VmsStatsStore.oaidQueryCount + VmsStatsStore.oaidSuccessCount + VmsStatsStore.oaidFailCount + VmsStatsStore.oaidErrorCount
					+ (VmsStatsStore.vaidQueryCount + VmsStatsStore.vaidSuccessCount + VmsStatsStore.vaidFailCount + VmsStatsStore.vaidErrorCount)
					+ (VmsStatsStore.aaidQueryCount + VmsStatsStore.aaidSuccessCount + VmsStatsStore.aaidFailCount + VmsStatsStore.aaidErrorCount) > 0) {
				// The upload runs only when the twelve counters sum above zero; for example, one
				// oaid query and nothing else sums to 1, which is enough.
				ContentValues cv = new ContentValues();
				cv.put("oaid", VmsStatsStore.buildStats((VmsStatsStore) target, VmsStatsStore.oaidQueryCount, VmsStatsStore.oaidSuccessCount, VmsStatsStore.oaidFailCount, VmsStatsStore.oaidErrorCount));
				cv.put("vaid", VmsStatsStore.buildStats((VmsStatsStore) target, VmsStatsStore.vaidQueryCount, VmsStatsStore.vaidSuccessCount, VmsStatsStore.vaidFailCount, VmsStatsStore.vaidErrorCount));
				cv.put("aaid", VmsStatsStore.buildStats((VmsStatsStore) target, VmsStatsStore.aaidQueryCount, VmsStatsStore.aaidSuccessCount, VmsStatsStore.aaidFailCount, VmsStatsStore.aaidErrorCount));
				// All three stats share one ContentValues, so bulkInsert receives a single row
				// with oaid, vaid and aaid columns.
				ContentValues[] cvs = new ContentValues[]{cv};
				IdProviderClient providerClient = VmsStatsStore.providerClient;

				Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");

				if (uri != null) {
					try {
						// The logged number is the row count returned by bulkInsert; any exception
						// is logged and swallowed.
						Log.d("VMS_SDK_DB", "insert:" + providerClient.context.getContentResolver().bulkInsert(uri, cvs));
					} catch (Exception e) {
						Log.e("VMS_SDK_DB", "return insert is error");
					}
				}

				// Counters are reset whether or not the insert succeeded, so numbers from a failed
				// upload are not sent again.
				VmsStatsStore.aaidSuccessCount = 0;
				VmsStatsStore.aaidQueryCount = 0;
				VmsStatsStore.vaidSuccessCount = 0;
				VmsStatsStore.vaidQueryCount = 0;
				VmsStatsStore.oaidSuccessCount = 0;
				VmsStatsStore.oaidQueryCount = 0;
				VmsStatsStore.aaidErrorCount = 0;
				VmsStatsStore.aaidFailCount = 0;
				VmsStatsStore.vaidErrorCount = 0;
				VmsStatsStore.vaidFailCount = 0;
				VmsStatsStore.oaidErrorCount = 0;
				VmsStatsStore.oaidFailCount = 0;
			}

			break;
		case 15:

			AnimatedDrawable animatedDrawable = (AnimatedDrawable) target;
			// Marks the drawable running, then invalidateSelf asks for a redraw so the change
			// appears.
			animatedDrawable.setRunning(true);
			animatedDrawable.invalidateSelf();

			break;
		case 16:

			final HtmlImageGetter htmlImageGetter = ((HtmlImageGetter) target);
			htmlImageGetter.textView.invalidate();
			// Setting the text to itself forces a new layout on top of the redraw, so image sizes
			// changed by the getter take effect.
			htmlImageGetter.textView.setText(htmlImageGetter.textView.getText());

			break;
		case 17:

			final TrackEmitter taskRunnable = ((TrackEmitter) target);

			// compareAndSet lets execute run at most once, even if this runnable is run several
			// times or from several threads.
			if (taskRunnable.executed.compareAndSet(false, true)) {
				taskRunnable.execute();
			}

			break;
		case 18:

			((NetworkSession) target).activity.finish();

			break;
		case 19:

			((View) target).setEnabled(true);

			break;
		case 20:

			((ZoomableImageView) target).postInvalidate();

			break;
		case 21:

			final ClearableView clearableView = (ClearableView) target;

			clearableView.pendingState = null;
			clearableView.drawableStateChanged();

			break;
		case 22:

			// Toolbar shows its overflow menu only when its menu view and presenter both exist.
			((Toolbar) target).showOverflowMenu();

			break;
		case 23:

			try {
				WebCallbackHandler.pruneOldLogs((WebCallbackHandler) target);
			} catch (Exception localException) {
				SdkUtils.logException(localException);
			}

			break;
		case 24:

			// Sleeps one second on the running thread, so this case belongs off the main thread;
			// the state is read after the pause and handed, with this runnable, to a
			// LoadingStateRunnable.
			SystemClock.sleep(1000L);
			int loadingState = ((LoadingPager) target).getState();

			if (BaseApplication.instance != null) {
				CommonUtil.postDelayed(new LoadingStateRunnable(this, loadingState), 0L);
			}

			break;
		case 25:

			// Does nothing; the ActionHolder constructor selects this case.
			break;
		case 26:

			// Looper.prepare gives the thread a message queue so the Toast can show there; it
			// throws if the thread already has a Looper. Looper.loop then blocks, so break is
			// reached only after the loop quits.
			Looper.prepare();
			Toast.makeText(((CrashLogger) target).context, "程序异常", Toast.LENGTH_SHORT).show();
			Looper.loop();

			break;
		// Any caseId not matched above lands here, so its target must be a TaskHolder.
		default:

			((TaskHolder) target).process();

			break;
		}

	}

	/**
	 * The int argument is ignored and the case is fixed at 25, so run() on such an instance does
	 * nothing.
	 */
	public DeferredAction(ActionHolder actionHolder, int ignored) {
		this.caseId = 25;
		this.target = actionHolder;
	}

}
