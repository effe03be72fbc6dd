/*
 * One click listener class shared by many screens: the constructor stores an action code, a host
 * object and a payload, and onClick switches on the code and casts host and payload to the types
 * that branch expects. A host or payload of the wrong type for its code fails with a
 * ClassCastException only when the view is clicked, so whoever builds the listener must pair the
 * code with matching objects. Several branches treat the payload as a rolling array of tap times
 * and scroll a page to the top on quick repeated taps. Others open user profiles, download images,
 * toggle a topic's collected state, or route an exam start status.
 */
package com.cysania.iq.client.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.impl.HomeCategoryFragment;
import com.cysania.iq.client.base.impl.HomePageView;
import com.cysania.iq.client.base.impl.HomePageView2;
import com.cysania.iq.client.base.impl.HomeSectionView;
import com.cysania.iq.client.base.impl.MeFragment;
import com.cysania.iq.client.base.impl.MessageListPage;
import com.cysania.iq.client.base.impl.TaskBoardLoader;
import com.cysania.iq.client.domain.ChatMessages;
import com.cysania.iq.client.domain.FollowShow;
import com.cysania.iq.client.ui.CommentLongClickListener;
import com.cysania.iq.client.ui.DownloadCallback;
import com.cysania.iq.client.ui.ImagePreviewDialog;
import com.cysania.iq.client.ui.QuestionImagePreviewDialog;
import com.cysania.iq.client.ui.TopicImagePreviewDialog;
import com.cysania.iq.client.ui.LinkImagePreviewDialog;
import com.cysania.iq.client.ui.ImageViewDialog;
import com.cysania.iq.client.ui.LongClickDialogListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import app.adapter.ChatMessageAdapter;
import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.listener.ScrollToTopListener;
import app.common.util.AppUtils;
import compat.ColorUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.net.NetworkHelper;
import image.ImageUrlHelper;
import app.util.AppHelper;
import app.media.MediaFileUtils;
import app.util3.NetworkUtil;
import permission.PermissionRequester;
import toast.ToastUtil;

public final class MultiClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; codes 0 to 28 have their own cases and any other value goes to
     * the chat message branch.
     */
    public final int action;

    /**
     * Object the branch acts on; depending on the code it is an activity, an adapter whose owner
     * field holds the screen, a long-click listener holding a dialog, a page view or a fragment.
     */
    public final Object host;

    /**
     * Branch-specific data: a view, a dialog to dismiss, a user id or status string, a two-element
     * String array, a domain object, or a long array of tap times.
     */
    public final Object payload;

    /**
     * Stores the three values as given with no type checks.
     */
    public MultiClickListener(int in_action, Object in_object, Object in_payload) {

        this.action = in_action;

        this.host = in_object;

        this.payload = in_payload;

    }

    @Override
    public final void onClick(View v) {

        switch (action) {

            // Clears all three sort radios and then checks the clicked one, so the clicked radio
            // ends up the only checked one of the three.
            case 0:
                ((AnswerQuestionActivity) host).radioSortDefault.setChecked(false);
                ((AnswerQuestionActivity) host).radioSortNew.setChecked(false);
                ((AnswerQuestionActivity) host).radioSortHot.setChecked(false);

                RadioButton radioButton = (RadioButton) v;
                radioButton.setChecked(true);

                // If the clicked view is none of the three radios, no branch matches and sortMode
                // keeps its previous value.
                if (((AnswerQuestionActivity) host).radioSortDefault.isChecked())
                    ((AnswerQuestionActivity) host).sortMode = 1;
                else if (((AnswerQuestionActivity) host).radioSortNew.isChecked())
                    ((AnswerQuestionActivity) host).sortMode = 2;
                else if (((AnswerQuestionActivity) host).radioSortHot.isChecked())
                    ((AnswerQuestionActivity) host).sortMode = 3;

                // sortMode 1, 2 and 3 follow the kind radios 综合, 开放题 and 求助题. The payload, the
                // difficulty block, is shown only for 综合.
                if (((AnswerQuestionActivity) host).sortMode == 1)
                    ((View) payload).setVisibility(View.VISIBLE);
                else
                    ((View) payload).setVisibility(View.GONE);
                break;

            case 1:

                // Host is an adapter owned by an AtActivity; the payload is the user id sent to
                // the profile screen as to_user_id.
                Intent intent1 = new Intent((AtActivity) ((ActivityListAdapter) host).owner, OtherUserInfoActivity.class);
                intent1.putExtra("to_user_id", (String) payload);
                ((AtActivity) ((ActivityListAdapter) host).owner).startActivity(intent1);
                break;

            // The payload is the dialog to close before CheckQuesActivity reloads its data.
            case 2:
                ((AlertDialog) payload).dismiss();
                ((CheckQuesActivity) host).initData();
                break;

            // Same as code 1, but the payload is a FollowShow and its user id is what gets passed.
            case 3:

                Intent intent = new Intent((FollowShowActivity) ((ActivityListAdapter) host).owner, OtherUserInfoActivity.class);
                intent.putExtra("to_user_id", ((FollowShow) payload).getUser_id());
                ((FollowShowActivity) ((ActivityListAdapter) host).owner).startActivity(intent);
                break;

            // Reloads currentPage itself, so the page that was showing is fetched again rather
            // than the next one.
            case 4:
                ((AlertDialog) payload).dismiss();
                ((OTFAnsQuesActivity) host).loadQuestions(((OTFAnsQuesActivity) host).currentPage);
                break;

            // The start button is disabled before the status is handled so repeated taps do
            // nothing meanwhile; the status branches turn it back on except for fail and unmatched
            // statuses.
            case 5:
                ((OTFStartActivity) host).startButton.setEnabled(false);
                // The payload is the exam status string; a null status makes the string switch
                // throw a NullPointerException.
                switch ((String) payload) {
                    case "guest":
                        ToastUtil.showToast(((OTFStartActivity) host).getString(R.string.tip_login_with_score));
                        ((OTFStartActivity) host).startButton.setEnabled(true);
                        break;

                    // prestart, notjoined and question take the same path: re-enable the button
                    // and show the confirm dialog with scorePay and userScore.
                    case "prestart":
                        ((OTFStartActivity) host).startButton.setEnabled(true);
                        OTFStartActivity.showConfirmDialog(((OTFStartActivity) host), ((OTFStartActivity) host).scorePay, ((OTFStartActivity) host).userScore);
                        break;
                    case "notjoined":
                        ((OTFStartActivity) host).startButton.setEnabled(true);
                        OTFStartActivity.showConfirmDialog(((OTFStartActivity) host), ((OTFStartActivity) host).scorePay, ((OTFStartActivity) host).userScore);
                        break;
                    case "fail":
                        // A new OtfStartResultCallback wrapping this listener is passed separately
                        // as the success and the failure handler, and the button is left disabled
                        // here.
                        ApiClient.examComplete(new OtfStartResultCallback(this), new OtfStartResultCallback(this));
                        break;
                    // finish, pass and pointed open a result screen and finish the start activity,
                    // so going back does not return to it.
                    case "finish":
                        OTFTestFinishActivity.start(((OTFStartActivity) host));
                        ((OTFStartActivity) host).startButton.setEnabled(true);
                        ((OTFStartActivity) host).finish();
                        break;
                    case "pass":
                        OTFResultActivity.start(((OTFStartActivity) host));
                        ((OTFStartActivity) host).startButton.setEnabled(true);
                        ((OTFStartActivity) host).finish();
                        break;
                    case "pointed":
                        ((OTFStartActivity) host).startButton.setEnabled(true);
                        OTFTestFinishActivity.start(((OTFStartActivity) host));
                        ((OTFStartActivity) host).finish();
                        break;
                    case "question":
                        ((OTFStartActivity) host).startButton.setEnabled(true);
                        OTFStartActivity.showConfirmDialog(((OTFStartActivity) host), ((OTFStartActivity) host).scorePay, ((OTFStartActivity) host).userScore);
                        break;
                    case "process":
                        // A running exam opens the answering screen and closes the start screen.
                        Intent intent2 = new Intent(((OTFStartActivity) host), OTFAnsQuesActivity.class);
                        ((OTFStartActivity) host).startActivity(intent2);
                        ((OTFStartActivity) host).startButton.setEnabled(true);
                        ((OTFStartActivity) host).finish();
                        break;
                    default:
                        break;
                }
                break;
            case 6:
                String news_pic = (String) payload;
                // A null picture URL does nothing; otherwise the preview dialog is kept in the
                // activity's helper field, shown, and its window then stretched to the full screen
                // with no decor padding.
                if (news_pic != null) {
                    ((OTFerInfoActivity) host).helper = new ImagePreviewDialog(((OTFerInfoActivity) host), news_pic);
                    ((OTFerInfoActivity) host).helper.setCanceledOnTouchOutside(true);
                    ((OTFerInfoActivity) host).helper.show();
                    Window dialogWindow = ((OTFerInfoActivity) host).helper.getWindow();
                    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
                    dialogWindow.setAttributes(lp);
                }
                break;

            case 7:
                // Opens the info screen for the user id in the payload, passing "1" as the third
                // argument.
                OTFerInfoActivity.start(((OTFerSearchAdapter) host).activity, (String) payload, "1");
                break;

            // Shows the result list and fills the search box with the tapped history entry.
            case 8:
                ((OTFerSearchAdapter) host).activity.resultList.setVisibility(View.VISIBLE);

                ((OTFerSearchAdapter) host).activity.searchInput.setText((String) payload);

                // Moves an existing entry to the front, e.g. history [a, b, c] with c tapped
                // becomes [c, a, b]; an entry not in history is not added here, though the history
                // is saved and the list refreshed either way.
                if (((OTFerSearchAdapter) host).activity.history.contains((String) payload)) {
                    ((OTFerSearchAdapter) host).activity.history.remove((String) payload);

                    ((OTFerSearchAdapter) host).activity.history.addFirst((String) payload);
                }

                ((OTFerSearchAdapter) host).activity.saveHistory();

                ((OTFerSearchAdapter) host).notifyDataSetChanged();
                break;

            case 9:

                // Same as code 1 for an adapter owned by a PraiseActivity.
                Intent intent3 = new Intent((PraiseActivity) ((ActivityListAdapter) host).owner, OtherUserInfoActivity.class);
                intent3.putExtra("to_user_id", (String) payload);
                ((PraiseActivity) ((ActivityListAdapter) host).owner).startActivity(intent3);
                break;

            case 10:
                // When requireLogin returns true, only the popup is closed and the collected state
                // is left untouched.
                if (((TopicContentActivity) host).requireLogin()) {
                    ((TopicContentActivity) host).popupWindow.dismiss();
                    return;
                }

                String action1 = "";

                // Any collected value other than "1", null included, counts as not collected and
                // flips to "1" with the collect action; "1" flips to "0" with collect_delete.
                if (!"1".equals(((TopicContentActivity) host).topicContent.getCollected())) {
                    ((TopicContentActivity) host).topicContent.setCollected("1");
                    action1 = "collect";
                    ((ImageView) payload).setImageResource(R.drawable.icon_collcet_press);
                } else {
                    ((TopicContentActivity) host).topicContent.setCollected("0");
                    action1 = "collect_delete";
                    ((ImageView) payload).setImageResource(R.drawable.icon_collect_nomal);
                }

                // The flag and icon change locally before the request is sent, so the screen
                // updates without waiting for the server reply.
                AppUtils.scaleImage((ImageView) payload);

                // The request carries the topic id, the chosen action and type topic, and its
                // reply goes to a CallbackHandler with code 8.
                RequestParams params2 = new RequestParams();
                params2.addBodyParameter("id", ((TopicContentActivity) host).topicContent.getGt_id());
                params2.addBodyParameter("action", action1);
                params2.addBodyParameter("type", "topic");

                NetworkHelper.postAsync(((TopicContentActivity) host), "https://www.quizsite.example/index/commentdeal?p=1", params2,
                        new CallbackHandler(8));
                break;

            case 11:
                ((AlertDialog) payload).dismiss();
                ((WriteQuesChooseAndAnslysisActivity) host).startActivity(new Intent((WriteQuesChooseAndAnslysisActivity) host, BuyVIPActivity.class));
                break;

            // Puts the suggested tag in the input with the cursor at its end, then clicks the
            // add-tag button so the tag is added through that button's own handler.
            case 12:
                ((WriteQuesContentActivity) host).tagInput.setText((String) payload);
                ((WriteQuesContentActivity) host).tagInput.setSelection(((String) payload).length());
                ((WriteQuesContentActivity) host).addTagButton.performClick();
                break;

            case 13:
                String gtId = null;

                // Only these two section keys map to a topic id; any other payload leaves gtId
                // null and the click does nothing.
                if ("middle_match".equals((String) payload))
                    gtId = "173451";
                else if ("middle_quize".equals((String) payload))
                    gtId = "173433";

                if (gtId != null) {
                    Intent intent5 = new Intent(((HomeSectionView) ((ActivityListAdapter) host).owner).context, TopicContentActivity.class);
                    intent5.putExtra("gt_id", gtId);
                    ((HomeSectionView) ((ActivityListAdapter) host).owner).context.startActivity(intent5);
                    break;
                }
                break;

            case 14:
                // The payload is a [kind, id] pair: kind topic opens that topic by the id at index
                // 1, and any other kind opens the invite-friend screen without using the id.
                if ("topic".equals(((String[]) payload)[0])) {
                    Intent intent6 = new Intent(((TaskBoardLoader) ((ActivityListAdapter) host).owner).context, TopicContentActivity.class);
                    intent6.putExtra("gt_id", ((String[]) payload)[1]);
                    ((TaskBoardLoader) ((ActivityListAdapter) host).owner).context.startActivity(intent6);
                } else {
                    AppHelper.launch(((TaskBoardLoader) ((ActivityListAdapter) host).owner).context,
                            InviteFriendActivity.class, false);
                }
                break;

            case 15:
                // Each element holds a tap time; the array length n decides that n taps within 500
                // ms are needed to trigger.
                long[] mHits1 = (long[]) payload;

                // Shifts every slot one to the left, dropping the oldest tap time to make room for
                // the new one.
                System.arraycopy(mHits1, 1, mHits1, 0, mHits1.length - 1);

                mHits1[mHits1.length - 1] = SystemClock.uptimeMillis();

                // Example with length 2: taps at 1000 and 1300 ms leave [1000, 1300] and 1000 >=
                // 800 scrolls; a second tap at 1600 gives 1000 >= 1100, which is false. A length-1
                // array triggers on every tap.
                if (mHits1[0] >= (SystemClock.uptimeMillis() - 500)) {
                    ((HomePageView2) host).scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
                break;

            case 16:
                // Identical to code 14, with the same [kind, id] payload and the same fallback to
                // the invite-friend screen.
                if ("topic".equals(((String[]) payload)[0])) {
                    Intent intent6 = new Intent(((TaskBoardLoader) ((ActivityListAdapter) host).owner).context, TopicContentActivity.class);
                    intent6.putExtra("gt_id", ((String[]) payload)[1]);
                    ((TaskBoardLoader) ((ActivityListAdapter) host).owner).context.startActivity(intent6);
                } else {
                    AppHelper.launch(((TaskBoardLoader) ((ActivityListAdapter) host).owner).context,
                            InviteFriendActivity.class, false);
                }
                break;

            case 17:

                // Same tap-time check as code 15, scrolling the home page's scroll view to the
                // top.
                long[] mHits = (long[]) payload;

                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    ((HomePageView) host).scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
                break;

            case 18:
                // Records the tap time in the array the same way as code 15.
                long[] mHits2 = (long[]) payload;

                System.arraycopy(mHits2, 1, mHits2, 0, mHits2.length - 1);

                mHits2[mHits2.length - 1] = SystemClock.uptimeMillis();

                if (mHits2[0] >= (SystemClock.uptimeMillis() - 500)) {

                    ((MeFragment) host).getClass();
                }
                break;

            case 19:
                // Same tap-time check; the message list scrolls smoothly to the first row, and
                // only once its listView exists.
                long[] mHits3 = (long[]) payload;

                System.arraycopy(mHits3, 1, mHits3, 0, mHits3.length - 1);

                mHits3[mHits3.length - 1] = SystemClock.uptimeMillis();

                if (mHits3[0] >= (SystemClock.uptimeMillis() - 500)) {

                    if (((MessageListPage) host).listView != null)
                        ((MessageListPage) host).listView.smoothScrollToPosition(0);
                }
                break;

            case 20:
                // Same tap-time check applied to the category fragment's content scroll view.
                long[] mHits4 = (long[]) payload;

                System.arraycopy(mHits4, 1, mHits4, 0, mHits4.length - 1);

                mHits4[mHits4.length - 1] = SystemClock.uptimeMillis();

                if (mHits4[0] >= (SystemClock.uptimeMillis() - 500)) {
                    ((HomeCategoryFragment) host).contentScroll.fullScroll(ScrollView.FOCUS_UP);
                }
                break;

            case 21:
                // Parses the question's HTML content and downloads each img source into the
                // picture directory; with no images only the dialog is closed.
                Document doc = Jsoup.parse(((LongClickDialogListener) host).dialog.question.getQc_context());

                Elements imgElements = doc.select("img");

                if (imgElements.size() > 0) {
                    for (Element element : imgElements) {

                        String picurl = element.attr("src");

                        // The URL is normalized by fixImageUrl before the file name is taken, and
                        // the download then uses the toOriginalUrl form while the name stays from
                        // the normalized one.
                        picurl = ImageUrlHelper.fixImageUrl(picurl);

                        // The name keeps its leading slash, so for .../img/b.jpg it is "/b.jpg"; a
                        // URL with no slash gives lastIndexOf -1 and substring throws.
                        String filename = picurl.substring(picurl.lastIndexOf("/"));

                        // Each image gets its own HttpUtils and its own DownloadCallback with code
                        // 1 wrapping this listener.
                        HttpUtils http = NetworkHelper.createHttpUtils();

                        picurl = ImageUrlHelper.toOriginalUrl(picurl);

                        http.download(picurl, MediaFileUtils.getPictureDir().getAbsolutePath() + "/" + filename,
                                new DownloadCallback(1, this));
                    }
                }

                ((AlertDialog) payload).dismiss();
                break;

            case 22:
                // The dialog kept by the long-click listener is an ImagePreviewDialog here and
                // supplies the context and sourceUrl.
                ImagePreviewDialog dialog9 = (ImagePreviewDialog) ((CommentLongClickListener) host).dialog;

                // The write permission is checked only below API level 33; from 33 on the file
                // downloads straight away.
                if (Build.VERSION.SDK_INT < 33) {
                    if (ColorUtils.checkPermission(dialog9.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // Without the permission, code 2 is requested and the URL rides in the
                        // same array after the permission name; the download is not started in
                        // this branch.
                        PermissionRequester.requestPermissions(2,
                                (Activity) dialog9.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, dialog9.sourceUrl});

                        // The message dialog is kept in AppConstants.loadingDialog rather than a
                        // local, so code outside this branch can reach it later.
                        AppConstants.loadingDialog = DialogHelper.createMessageDialog(((BaseActivity) dialog9.context),
                                BaseApplication.instance.getString(R.string.text_message_request_write_external_storage_for_download)
                                , BaseApplication.instance.getString(R.string.label_checking_permission));
                    } else
                        NetworkUtil.downloadFile(dialog9.sourceUrl);

                } else
                    NetworkUtil.downloadFile(dialog9.sourceUrl);

                ((AlertDialog) payload).dismiss();
                break;

            case 23:
                // Same permission flow as code 22 for a QuestionImagePreviewDialog, using its
                // sourceUrl.
                QuestionImagePreviewDialog dialog10 = (QuestionImagePreviewDialog) ((CommentLongClickListener) host).dialog;

                if (Build.VERSION.SDK_INT < 33) {
                    if (ColorUtils.checkPermission(dialog10.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        PermissionRequester.requestPermissions(2,
                                (Activity) dialog10.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, dialog10.sourceUrl});

                        AppConstants.loadingDialog = DialogHelper.createMessageDialog(((BaseActivity) dialog10.context),
                                BaseApplication.instance.getString(R.string.text_message_request_write_external_storage_for_download)
                                , BaseApplication.instance.getString(R.string.label_checking_permission));
                    } else
                        NetworkUtil.downloadFile(dialog10.sourceUrl);

                } else
                    NetworkUtil.downloadFile(dialog10.sourceUrl);

                ((AlertDialog) payload).dismiss();
                break;

            case 24:

                ((ImageViewDialog) ((CommentLongClickListener) host).dialog).downloadImage();

                ((AlertDialog) payload).dismiss();
                break;

            case 25:
                // Same permission flow as code 22 for a TopicImagePreviewDialog, using its rawUrl.
                TopicImagePreviewDialog dialog13 = (TopicImagePreviewDialog) ((CommentLongClickListener) host).dialog;

                if (Build.VERSION.SDK_INT < 33) {
                    if (ColorUtils.checkPermission(dialog13.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        PermissionRequester.requestPermissions(2,
                                (Activity) dialog13.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, dialog13.rawUrl});

                        AppConstants.loadingDialog = DialogHelper.createMessageDialog(((BaseActivity) dialog13.context),
                                BaseApplication.instance.getString(R.string.text_message_request_write_external_storage_for_download)
                                , BaseApplication.instance.getString(R.string.label_checking_permission));
                    } else
                        NetworkUtil.downloadFile(dialog13.rawUrl);

                } else
                    NetworkUtil.downloadFile(dialog13.rawUrl);

                ((AlertDialog) payload).dismiss();
                break;

            case 26:
                ((TopicImagePreviewDialog) host).dismiss();

                ((TopicContentActivity) payload).shareTopic();
                break;

            case 27:
                // Same permission flow as code 22 for a LinkImagePreviewDialog, using its url.
                LinkImagePreviewDialog dialog14 = (LinkImagePreviewDialog) ((CommentLongClickListener) host).dialog;

                if (Build.VERSION.SDK_INT < 33) {
                    if (ColorUtils.checkPermission(dialog14.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        PermissionRequester.requestPermissions(2,
                                (Activity) dialog14.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, dialog14.url});

                        AppConstants.loadingDialog = DialogHelper.createMessageDialog(((BaseActivity) dialog14.context),
                                BaseApplication.instance.getString(R.string.text_message_request_write_external_storage_for_download)
                                , BaseApplication.instance.getString(R.string.label_checking_permission));
                    } else
                        NetworkUtil.downloadFile(dialog14.url);

                } else
                    NetworkUtil.downloadFile(dialog14.url);

                ((AlertDialog) payload).dismiss();
                break;

            case 28:

                // Set up only by the second constructor, with an Activity host.
                long[] mHits16 = (long[]) payload;
                // 将mHits数组中的所有元素先往前移动一个单位,即数组右边第一个元素的值存放到左边第一个元素的位置上
                System.arraycopy(mHits16, 1, mHits16, 0, mHits16.length - 1);
                // 接着将点击的时间存放到数组中的最后一位,以此循环直到所有的点击事件都存放到mHits数组中
                mHits16[mHits16.length - 1] = SystemClock.uptimeMillis();
                // 判断开机时间与第一个元素的时间,即判断窗口是否是双击
                if (mHits16[0] >= (SystemClock.uptimeMillis() - 500)) {

                    // Hosts that do not implement ScrollToTopListener record the tap but otherwise
                    // ignore it.
                    if ((Activity) host instanceof ScrollToTopListener) {
                        ((ScrollToTopListener) (Activity) host).scrollToTop();
                    }
                }
                break;

            default:

                // Host is a chat message adapter and the payload the tapped message.
                Activity activity = ((ChatMessageAdapter) host).activity;

                ChatMessages messages = (ChatMessages) payload;

                // A sender id of "1" opens nothing; TextUtils.equals treats null as unequal, so a
                // null sender id still opens the profile with a null extra.
                if (!TextUtils.equals("1", messages.getFrom_user_id())) {
                    Intent intent9 = new Intent(activity, OtherUserInfoActivity.class);
                    intent9.putExtra("to_user_id", messages.getFrom_user_id());
                    activity.startActivity(intent9);
                }
                break;
        }
    }

    /**
     * Fixes the code at 28 for the tap-to-top check; note that the payload comes first and the
     * host second, unlike the other constructor.
     */
    public MultiClickListener(long[] in_payload, Activity in_host) {

        this.action = 28;

        this.payload = in_payload;

        this.host = in_host;

    }
}
