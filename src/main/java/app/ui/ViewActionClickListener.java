/*
 * Routes clicks from many screens through one listener. The constructor fixes an action id and a
 * target, and onClick switches on the id, casts the target to the type that branch expects and
 * runs that screen's behaviour. That behaviour includes finishing, opening another activity with
 * extras, showing confirm or share dialogs, and clearing search history. Each id must be paired
 * with a target of the matching type, because a mismatch shows up only as a ClassCastException on
 * click. Several branches read or reset static fields in AppConstants, and some hand this listener
 * itself to other handlers with their own codes.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.view.ActionMode;
import action.DismissAction;
import app.auth.AuthDispatcher;
import app.base.BaseActivity;
import app.config.AppConstants;
import app.dialog.ClientHolder;
import app.dialog.DialogHelper;
import app.dialog.EmptyTextWatcher;
import app.client.net.ActivityFinisher;
import app.client.net.H5PayHost;
import app.client.net.TouchState;
import app.net2.HttpUtils2;
import com.cysania.iq.client.R;
import toast.ToastUtil;
import app.util.AppHelper;
import vip.FreeDateChecker;

import com.cysania.iq.client.activities.AccountActivity;
import com.cysania.iq.client.activities.AccuracyActivity;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.AnswerTopicActivity;
import com.cysania.iq.client.activities.AtSomebodyActivty;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.activities.BuyVipListener;
import com.cysania.iq.client.activities.CheckEmailActivity;
import com.cysania.iq.client.activities.ClueActivity;
import com.cysania.iq.client.activities.CollectionActivity;
import com.cysania.iq.client.activities.ConfirmClickListener;
import com.cysania.iq.client.activities.DeferredAction;
import com.cysania.iq.client.activities.DismissDialogListener;
import com.cysania.iq.client.activities.GroupIntroduceActivity;
import com.cysania.iq.client.activities.InviteAnsQuesActivity;
import com.cysania.iq.client.activities.InviteFriendActivity;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.activities.MatchActivity;
import com.cysania.iq.client.activities.MatchRateActivity;
import com.cysania.iq.client.activities.MyClueActivity;
import com.cysania.iq.client.activities.MyTestActivity;
import com.cysania.iq.client.activities.OTFTestFinishActivity;
import com.cysania.iq.client.activities.OTFerDisplayActivity;
import com.cysania.iq.client.activities.OTFerInfoActivity;
import com.cysania.iq.client.activities.OTFerSearchActivity;
import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.activities.PuzzleActivity;
import com.cysania.iq.client.activities.PuzzleQuesActivity;
import com.cysania.iq.client.activities.QuizResultActivity;
import com.cysania.iq.client.activities.RedeemCodeActivity;
import com.cysania.iq.client.activities.SearchAllActivity;
import com.cysania.iq.client.activities.SearchTopicGroupActivity;
import com.cysania.iq.client.activities.SearchUserActivity;
import com.cysania.iq.client.activities.SelectAddressActivity;
import com.cysania.iq.client.activities.SelectPuzzleActivity;
import com.cysania.iq.client.activities.SendMailOkActivity;
import com.cysania.iq.client.activities.TestSearchActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.TopicsInGroupActivity;
import com.cysania.iq.client.activities.WriteActivity;
import com.cysania.iq.client.activities.WriteClueAndAnswerActivity;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.ui.ImageViewDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/* Shared click listener; actionId selects which screen's handling runs on target. */
public final class ViewActionClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick. Ids 0 to 28 have their own branch, and every other
     * value, negatives included, falls to the default, which casts target to Toolbar.
     */
    public final int actionId;
    /**
     * Object that each branch casts and acts on. It is never checked, so its runtime type must
     * match the branch selected by actionId.
     */
    public final Object target;

    /**
     * Stores both values as given, with no validation; a wrong pairing is found only on the first
     * click.
     */
    public ViewActionClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * Each branch returns straight after its work. The clicked view btn is read only by branches
     * 15 and 27; the others act on target alone.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View btn) {
        switch (this.actionId) {
            case 0:
                // Instead of acting on the dialog here, posts a message with what = 1 and the
                // dialog as obj to the helper's handler, so the handling runs later on that
                // handler's looper.
                ScrollSyncHelper alertDialogController = (ScrollSyncHelper) this.target;
                alertDialogController.messageHandler.obtainMessage(1, alertDialogController.dialog).sendToTarget();
                return;
            case 1:
                ((AccuracyActivity) this.target).finish();
                return;
            case 2:
                AtSomebodyActivty at = (AtSomebodyActivty) this.target;
                String m = at.searchEdit.getText().toString();
                // An empty search field starts nothing. Otherwise the text goes to
                // SearchUserActivity as "key", along with a true "fromAtSomeBody" extra.
                if (!TextUtils.isEmpty(m)) {
                    Intent s = new Intent(at, SearchUserActivity.class);
                    s.putExtra("key", m);
                    s.putExtra("fromAtSomeBody", true);
                    at.startActivity(s);
                }
                return;
            case 3:
                BuyVIPActivity target = (BuyVIPActivity) this.target;
                // The free-date check runs before finish(), while the activity is still alive.
                FreeDateChecker.check(target);
                target.finish();
                return;
            case 4:
                final CheckEmailActivity s2 = (CheckEmailActivity) this.target;
                // The captcha field is cleared first, then a b_2 task built with code 10 and this
                // activity is handed to the shared client's executor.
                s2.captchaInput.setText("");
                ClientHolder.INSTANCE.getClient().execute(new androidx.activity.b_2(10, s2));
                return;
            case 5:
                ClueActivity clueActivity = (ClueActivity) this.target;
                // A puzzle id of "-1" goes straight to the write screen. Otherwise, when
                // canLoadMore is set, MyClueActivity opens with the tips as "mTips" and the puzzle
                // id as "pId". In every other case the write screen opens as well.
                if (TextUtils.equals("-1", clueActivity.puzzleId)) {
                    WriteClueAndAnswerActivity.start(clueActivity, clueActivity.puzzleId);
                    return;
                } else if (clueActivity.canLoadMore) {
                    String cluePuzzleId = clueActivity.puzzleId;
                    String clueTips = clueActivity.myTips;
                    int clueDefaultPage = MyClueActivity.DEFAULT_VALUE;
                    Intent clueIntent = new Intent(clueActivity, MyClueActivity.class);
                    clueIntent.putExtra("mTips", clueTips);
                    clueIntent.putExtra("pId", cluePuzzleId);
                    clueActivity.startActivity(clueIntent);
                    return;
                } else {
                    WriteClueAndAnswerActivity.start(clueActivity, clueActivity.puzzleId);
                    return;
                }
            case 6:
                CollectionActivity collectionActivity = (CollectionActivity) this.target;
                // Only tab index 2 opens the filter popup; clicks on any other tab do nothing.
                if (collectionActivity.selectedTab == 2) {
                    collectionActivity.showFilterPopup();
                    return;
                }
                return;
            case 7:
                GroupIntroduceActivity groupIntroduceActivity = (GroupIntroduceActivity) this.target;
                String groupScore = groupIntroduceActivity.score;
                // The dispatcher, built with code 28 around this listener, is created up front so
                // it can be handed to the confirm handler later in this branch.
                AuthDispatcher authDispatcher = new AuthDispatcher(28, this);
                String payAmount = DialogHelper.payAmount;
                // The activity is held through a SoftReference, and every later use (the dialog's
                // context, inflation and string lookups) goes through get() again.
                SoftReference softReference = new SoftReference(groupIntroduceActivity);
                AlertDialog donateDialog = new AlertDialog.Builder((Context) softReference.get(), DialogHelper.getDialogTheme()).create();
                View dialogView = View.inflate((Context) softReference.get(), R.layout.dialog_send_score, null);
                dialogView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
                DialogHelper.applyShowListener(donateDialog);
                // show() comes before setContentView on the window because showing an AlertDialog
                // installs its own layout, which would replace a view set earlier.
                donateDialog.show();
                donateDialog.getWindow().setContentView(dialogView);
                donateDialog.setCanceledOnTouchOutside(true);
                // Clearing both flags lets the dialog window take focus and input-method
                // interaction, so the edit fields can raise the soft keyboard; the next line asks
                // for it to be visible.
                donateDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                donateDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                TextView title = (TextView) dialogView.findViewById(R.id.tv_title);
                TextView content = (TextView) dialogView.findViewById(R.id.tv_title2);
                TextView coinsText = (TextView) dialogView.findViewById(R.id.tv_title3);
                TextView commit = (TextView) dialogView.findViewById(R.id.tv_name1);
                TextView cancel = (TextView) dialogView.findViewById(R.id.tv_name3);
                ((LinearLayout) dialogView.findViewById(R.id.ll_set2)).setVisibility(View.GONE);
                TextView wordNum = (TextView) dialogView.findViewById(R.id.tv_real);
                EditText scoreInput = (EditText) dialogView.findViewById(R.id.et_context1);
                EditText remarkInput = (EditText) dialogView.findViewById(R.id.et_message);
                Button cancelButton = (Button) dialogView.findViewById(R.id.bt_cancel);
                Button confirmButton = (Button) dialogView.findViewById(R.id.bt_confirm);
                title.setText(((BaseActivity) softReference.get()).getString(R.string.donate_title));
                // The message is HTML: the first string, then the group's score in an orange font
                // tag, then the second string.
                content.setText(Html.fromHtml(((BaseActivity) softReference.get()).getString(R.string.donate_title2_1) + " <font color = #ff9d17>" + groupScore + "</font> " + ((BaseActivity) softReference.get()).getString(R.string.donate_title2_2)));
                commit.setText(((BaseActivity) softReference.get()).getString(R.string.donate_name1));
                cancel.setText(((BaseActivity) softReference.get()).getString(R.string.donate_name3));
                confirmButton.setText(((BaseActivity) softReference.get()).getString(R.string.global_confirm));
                cancelButton.setText(((BaseActivity) softReference.get()).getString(R.string.global_cancel));
                // The third title line and the ll_set2 row are both hidden, leaving the title,
                // message, two labels and the edit fields.
                coinsText.setVisibility(View.GONE);
                // Only digits can be typed in the score field.
                scoreInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The counter starts as a red "0" before any text is entered.
                wordNum.setText(Html.fromHtml("<font color = #F25853>0</font>"));
                scoreInput.addTextChangedListener(new EmptyTextWatcher());
                // The cancel button only dismisses the dialog, with code 6.
                cancelButton.setOnClickListener(new DismissDialogListener(donateDialog, 6));
                // Confirm reads both edit fields and passes them, with the dispatcher and dialog,
                // to a handler with code 3.
                confirmButton.setOnClickListener(new ClickHandler(scoreInput, remarkInput, authDispatcher, donateDialog, 3));
                return;
            // Casts target to InviteAnsQuesActivity, then casts its presenter's target field back
            // to that same type and clears that activity's input field.
            case 8:
                ((InviteAnsQuesActivity) ((InviteAnsQuesActivity) this.target).presenter.target).inputEdit.setText("");
                return;
            case 9:
                final InviteFriendActivity ifa = (InviteFriendActivity) this.target;
                ifa.getClass();
                // Five share actions are built on the same activity. The first carries only the
                // thumbnail image and a text made of the title plus the download URL. The other
                // four each carry their own web card.
                ShareAction shareAction = new ShareAction(ifa);
                ShareAction shareAction_qq = new ShareAction(ifa);
                ShareAction shareAction_qcircle = new ShareAction(ifa);
                ShareAction shareAction_wechat = new ShareAction(ifa);
                ShareAction shareAction_wxcircle = new ShareAction(ifa);
                UMWeb web = new UMWeb(ifa.downloadUrl);
                UMWeb web2 = new UMWeb(ifa.downloadUrl);
                UMWeb web3 = new UMWeb(ifa.downloadUrl);
                UMWeb web4 = new UMWeb(ifa.downloadUrl);
                UMWeb web5 = new UMWeb(ifa.downloadUrl);
                // Four web cards get the description, the title and a fresh thumbnail each, while
                // the first UMWeb gets the title text as its description and a blank title.
                web.setDescription(ifa.titleText);
                String description = ifa.descriptionText;
                web2.setDescription(description);
                web3.setDescription(description);
                web5.setDescription(description);
                web4.setDescription(description);
                web.setTitle(" ");
                String titleText = ifa.titleText;
                web2.setTitle(titleText);
                web3.setTitle(titleText);
                web5.setTitle(titleText);
                web4.setTitle(titleText);
                UMImage thumb = new UMImage(ifa, R.drawable.product_icon2);
                web2.setThumb(new UMImage(ifa, R.drawable.product_icon2));
                web3.setThumb(new UMImage(ifa, R.drawable.product_icon2));
                web5.setThumb(new UMImage(ifa, R.drawable.product_icon2));
                web4.setThumb(new UMImage(ifa, R.drawable.product_icon2));
                shareAction.withMedia(thumb);
                shareAction.withText(ifa.titleText + " " + ifa.downloadUrl);
                shareAction_wxcircle.withMedia(web4);
                shareAction_wechat.withMedia(web5);
                shareAction_qq.withMedia(web2);
                shareAction_qcircle.withMedia(web3);
                DialogHelper.showShareDialog(ifa, shareAction, shareAction_qq, shareAction_qcircle, shareAction_wechat, shareAction_wxcircle, "", "");
                return;
            case 10:
                MatchRateActivity matchRateActivity = (MatchRateActivity) this.target;
                // Starts the match screen at this activity's match level.
                MatchActivity.start(matchRateActivity, matchRateActivity.matchLevel);
                return;
            case 11:
                MyClueActivity myClue = (MyClueActivity) this.target;
                WriteClueAndAnswerActivity.start(myClue, myClue.tipId);
                return;
            case 12:
                MyTestActivity myTestActivity = (MyTestActivity) this.target;
                myTestActivity.startActivity(new Intent(myTestActivity, TestSearchActivity.class));
                return;
            case 13:
                OTFTestFinishActivity otfTest = (OTFTestFinishActivity) this.target;
                // The retake button is disabled while the branch runs and re-enabled on both paths
                // right after the dialog or launch call returns.
                otfTest.retakeButton.setEnabled(false);
                if (otfTest.canRetake) {
                    // When a retake is allowed, a confirm dialog opens whose message joins two
                    // strings with an HTML line break. Its confirm action is an AccountActivity
                    // built with code 23 and this listener.
                    DialogHelper.showConfirmDialog(otfTest, otfTest.getString(R.string.str_1263), otfTest.getString(R.string.str_1264) + "<br/>" + otfTest.getString(R.string.str_1265), "", otfTest.getString(R.string.str_1266), otfTest.getString(R.string.str_1267), new AccountActivity(23, this), null);
                    otfTest.retakeButton.setEnabled(true);
                    return;
                }
                // Without a retake, CheckEmailActivity is launched through AppHelper, with false
                // as the last argument.
                AppHelper.launch(otfTest, CheckEmailActivity.class, false);
                otfTest.retakeButton.setEnabled(true);
                return;
            case 14:
                OTFerDisplayActivity otFerDisplayActivity = (OTFerDisplayActivity) this.target;
                int searchOffset = OTFerSearchActivity.DEFAULT_VALUE;
                otFerDisplayActivity.startActivity(new Intent(otFerDisplayActivity, OTFerSearchActivity.class));
                return;
            case 15:
                OTFerInfoActivity activity = (OTFerInfoActivity) this.target;
                // Branches on the clicked view's id. bt_more finishes when flag is "1" and
                // otherwise opens OTFerDisplayActivity. fl_back1 finishes. tv_info1 opens
                // OtherUserInfoActivity with "to_user_id" only when omUserId is non-null. Any
                // other id does nothing.
                int id = btn.getId();
                if (id != R.id.bt_more) {
                    if (id != R.id.fl_back1) {
                        if (id == R.id.tv_info1 && activity.omUserId != null) {
                            Intent intent = new Intent(activity, OtherUserInfoActivity.class);
                            intent.putExtra("to_user_id", activity.omUserId);
                            activity.startActivity(intent);
                            return;
                        }
                        return;
                    }
                    activity.finish();
                    return;
                } else if (!TextUtils.equals("1", activity.flag)) {
                    int displayPage = OTFerDisplayActivity.defaultPage;
                    activity.startActivity(new Intent(activity, OTFerDisplayActivity.class));
                    return;
                } else {
                    activity.finish();
                    return;
                }
            case 16:
                final PuzzleActivity puzzleActivity = (PuzzleActivity) this.target;
                String isVip;
                // Any exception while reading the date, such as AppConstants.loginUserInfo being
                // null, ends the click silently, and so does a null date.
                try {
                    isVip = AppConstants.loginUserInfo.getSee_answer_free_date();
                    if (isVip == null) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                // Today is formatted as yyyy-MM-dd in the default time zone so it can be compared
                // with the stored date as plain strings. With zero-padded fields ordered year,
                // month, day, String.compareTo order matches date order.
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                String currentTime = f.format(new Date());
                // The first sentinel string opens level selection directly. The second sentinel
                // string shows the buy-VIP dialog with BuyVipListener code 0, and a date before
                // today shows it with code 1. Today or later opens level selection with levelTitle
                // as "levelPage".
                if (!isVip.equals("2038-01-01")) {
                    if (isVip.equals("0000-00-00")) {
                        // The dialog is shown only while the activity is not finishing, so it is
                        // never attached to a window that is going away.
                        if (!puzzleActivity.isFinishing()) {
                            DialogHelper.showConfirmDialog(puzzleActivity, puzzleActivity.getString(R.string.str_1670), puzzleActivity.getString(R.string.str_1671), "", puzzleActivity.getString(R.string.str_1673), puzzleActivity.getString(R.string.str_1672), new BuyVipListener(this, 0), null);
                        }
                    } else if (isVip.compareTo(currentTime) < 0) {
                        if (!puzzleActivity.isFinishing()) {
                            DialogHelper.showConfirmDialog(puzzleActivity, puzzleActivity.getString(R.string.str_1670), puzzleActivity.getString(R.string.str_1671), "", puzzleActivity.getString(R.string.str_1673), puzzleActivity.getString(R.string.str_1672), new BuyVipListener(this, 1), null);
                        }
                    } else {
                        String levelTitle = puzzleActivity.levelTitle;
                        int puzzleDefaultPage = SelectPuzzleActivity.defaultLevel;
                        Intent levelIntent = new Intent(puzzleActivity, SelectPuzzleActivity.class);
                        levelIntent.putExtra("levelPage", levelTitle);
                        puzzleActivity.startActivity(levelIntent);
                    }
                } else {
                    String levelTitle = puzzleActivity.levelTitle;
                    int puzzleDefaultPage = SelectPuzzleActivity.defaultLevel;
                    Intent levelIntent = new Intent(puzzleActivity, SelectPuzzleActivity.class);
                    levelIntent.putExtra("levelPage", levelTitle);
                    puzzleActivity.startActivity(levelIntent);
                }
                return;
            case 17:
                // Redeem submission is delegated to a static method on the activity.
                RedeemCodeActivity.submitRedeem((RedeemCodeActivity) this.target);
                return;
            case 18:
                SearchAllActivity searchAllActivity = (SearchAllActivity) this.target;
                // The history is cleared and refreshed before the footer is hidden. INVISIBLE
                // keeps the footer's layout space.
                searchAllActivity.historyStore.clear();
                searchAllActivity.refreshHistory();
                searchAllActivity.footerButton.setVisibility(View.INVISIBLE);
                // The adapter can be null here; in that case only the store, the history view and
                // the footer change.
                if (searchAllActivity.adapter != null) {
                    searchAllActivity.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 19:
                SearchTopicGroupActivity searchTopicGroupActivity = (SearchTopicGroupActivity) this.target;
                // Same steps as branch 18, applied to the topic-and-group search screen's store,
                // footer and adapter.
                searchTopicGroupActivity.historyStore.clear();
                searchTopicGroupActivity.refreshHistory();
                searchTopicGroupActivity.footerButton.setVisibility(View.INVISIBLE);
                if (searchTopicGroupActivity.adapter != null) {
                    searchTopicGroupActivity.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 20:
                SelectAddressActivity selectAddressActivity = (SelectAddressActivity) this.target;
                // Acts as a two-step back. While a search is active, a click reloads the full city
                // list from the repository, leaves search mode and notifies the adapter. A click
                // outside search mode finishes the activity.
                if (selectAddressActivity.isSearching) {
                    selectAddressActivity.cities = selectAddressActivity.cityRepository.getCities();
                    selectAddressActivity.isSearching = false;
                    selectAddressActivity.cityAdapter.notifyDataSetChanged();
                    return;
                }
                selectAddressActivity.finish();
                return;
            case 21:
                // Opens PuzzleQuesActivity with two empty strings, then resets
                // AppConstants.lastPageUrl and userGender to empty after the start call.
                PuzzleQuesActivity.start((SelectPuzzleActivity) this.target, "", "");
                AppConstants.lastPageUrl = "";
                AppConstants.userGender = "";
                return;
            case 22:
                SendMailOkActivity sendMail = (SendMailOkActivity) this.target;
                // A toast is shown, then a VIEW intent with the DEFAULT and BROWSABLE categories
                // opens mailUrl in whatever app handles that URI.
                ToastUtil.showToast(sendMail.getString(R.string.str_1411));
                Intent login = new Intent();
                login.setAction("android.intent.action.VIEW");
                login.addCategory("android.intent.category.DEFAULT");
                login.addCategory("android.intent.category.BROWSABLE");
                login.setData(Uri.parse(sendMail.mailUrl));
                sendMail.startActivity(login);
                return;
            case 23:
                ((WriteActivity) this.target).finish();
                return;
            case 24:
                final WriteClueAndAnswerActivity writeClue = (WriteClueAndAnswerActivity) this.target;
                // Modes 0 and 1 run the same checks, ending in submitTip or submitAnswer
                // respectively; any other mode does nothing. A blank answer (after trim) hides the
                // progress view and shows a toast. A puzzle id of "-1" submits without a dialog.
                if (writeClue.mode == 0) {
                    if (TextUtils.isEmpty(writeClue.answerInput.getEditableText().toString().trim())) {
                        writeClue.progressView.setVisibility(View.GONE);
                        ToastUtil.showToast(writeClue.getString(R.string.str_1513));
                        return;
                    } else if (TextUtils.equals("-1", writeClue.puzzleId)) {
                        writeClue.submitTip();
                        return;
                    } else {
                        // Other puzzles ask for confirmation first. The message highlights
                        // AppConstants.userCity and the next line the user's score, which is 0
                        // when there is no login info. The dialog uses ConfirmClickListener code 0
                        // and DismissAction code 15.
                        DialogHelper.showDefaultConfirmDialog(writeClue, writeClue.getString(R.string.str_1514), writeClue.getString(R.string.str_1515) + "<font color = #ff9d17>" + AppConstants.userCity + "</font>" + writeClue.getString(R.string.str_1504), writeClue.getString(R.string.str_1516) + "<font color = #ff9d17>" + (AppConstants.loginUserInfo == null ? 0 : AppConstants.loginUserInfo.getScore()) + "</font>" + writeClue.getString(R.string.str_1504), new ConfirmClickListener(this, 0), new DismissAction(15));
                        return;
                    }
                } else if (writeClue.mode == 1) {
                    if (TextUtils.isEmpty(writeClue.answerInput.getEditableText().toString().trim())) {
                        writeClue.progressView.setVisibility(View.GONE);
                        ToastUtil.showToast(writeClue.getString(R.string.str_1513));
                        return;
                    } else if (TextUtils.equals("-1", writeClue.puzzleId)) {
                        writeClue.submitAnswer();
                        return;
                    } else {
                        int i;
                        try {
                            // The cost shown is level times AppConstants.userBirthday, both parsed
                            // as ints. For example, "3" and "5" give 15, and a non-numeric value
                            // in either gives 0.
                            i = Integer.parseInt(writeClue.level) * Integer.parseInt(AppConstants.userBirthday);
                        } catch (NumberFormatException e2) {
                            e2.printStackTrace();
                            i = 0;
                        }
                        String dialogTitle = writeClue.getString(R.string.str_1514);
                        String message = writeClue.getString(R.string.str_1515) + "<font color = #ff9d17>" + i + "</font>" + writeClue.getString(R.string.str_1504);
                        StringBuilder sb = new StringBuilder();
                        sb.append(writeClue.getString(R.string.str_1516));
                        sb.append("<font color = #ff9d17>");
                        LoginUserInfo loginUserInfo = AppConstants.loginUserInfo;
                        // The score line is built in a StringBuilder in the same form as in mode
                        // 0. This dialog uses ConfirmClickListener code 1 and DismissAction code
                        // 16.
                        DialogHelper.showDefaultConfirmDialog(writeClue, dialogTitle, message, sb.append(loginUserInfo == null ? 0 : loginUserInfo.getScore()).append("</font>").append(writeClue.getString(R.string.str_1504)).toString(), new ConfirmClickListener(this, 1), new DismissAction(16));
                        return;
                    }
                } else {
                    return;
                }
            // Delegates to the dialog's own image download.
            case 25:
                ((ImageViewDialog) this.target).downloadImage();
                return;
            case 26:
                Activity activity2 = (Activity) this.target;
                // Each check whose type matches while auto-login is off (TopicContentActivity also
                // needs night mode off) clears AppConstants.appVersion and deviceId and starts
                // MainActivity. finish() then runs in every case.
                if ((activity2 instanceof TopicContentActivity) && !AppConstants.autoLogin && !AppConstants.nightMode) {
                    AppConstants.appVersion = null;
                    AppConstants.deviceId = null;
                    activity2.startActivity(new Intent(activity2, MainActivity.class));
                }
                if ((activity2 instanceof AnswerQuestionActivity) && !AppConstants.autoLogin) {
                    AppConstants.appVersion = null;
                    AppConstants.deviceId = null;
                    activity2.startActivity(new Intent(activity2, MainActivity.class));
                }
                if ((activity2 instanceof TopicsInGroupActivity) && !AppConstants.autoLogin) {
                    AppConstants.appVersion = null;
                    AppConstants.deviceId = null;
                    activity2.startActivity(new Intent(activity2, MainActivity.class));
                }
                if ((activity2 instanceof QuizResultActivity) && !AppConstants.autoLogin) {
                    AppConstants.appVersion = null;
                    AppConstants.deviceId = null;
                    activity2.startActivity(new Intent(activity2, MainActivity.class));
                }
                if ((activity2 instanceof MyTestActivity) && !AppConstants.autoLogin) {
                    AppConstants.appVersion = null;
                    AppConstants.deviceId = null;
                    activity2.startActivity(new Intent(activity2, MainActivity.class));
                }
                if ((activity2 instanceof QuizResultActivity) && !AppConstants.autoLogin) {
                    AppConstants.appVersion = null;
                    AppConstants.deviceId = null;
                    activity2.startActivity(new Intent(activity2, MainActivity.class));
                }
                if ((activity2 instanceof AnswerTopicActivity) && !AppConstants.autoLogin) {
                    AppConstants.appVersion = null;
                    AppConstants.deviceId = null;
                    activity2.startActivity(new Intent(activity2, MainActivity.class));
                }
                activity2.finish();
                return;
            case 27:
                H5PayHost host = (H5PayHost) this.target;
                // Without a TouchState the click is ignored. Otherwise the clicked view is
                // disabled at once and a DeferredAction with code 19 and that view is posted to
                // run 256 ms later; only then is the view compared with the host's two targets.
                TouchState touchState = host.touchState;
                if (touchState != null) {
                    btn.setEnabled(false);
                    H5PayHost.handler.postDelayed(new DeferredAction(19, btn), 256L);
                    if (btn == host.firstTarget) {
                        // touchState is cast to ActivityFinisher, so it must be one.
                        // finishActivity runs while holding that object's monitor, so it never
                        // overlaps other code synchronized on the same finisher.
                        ActivityFinisher finisher = (ActivityFinisher) touchState;
                        synchronized (finisher) {
                            finisher.finishActivity();
                        }
                        return;
                    } else if (btn == host.secondTarget) {
                        ((ActivityFinisher) touchState).dispatchTouch(host);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            // Ends the action mode passed as target.
            case 28:
                ((ActionMode) this.target).finish();
                return;
            default:
                // Collapses the action item's view only when both the holder and its item are
                // present (Toolbar makes both checks). Otherwise nothing happens.
                ((Toolbar) this.target).collapseActionView();
                return;
        }
    }
}
