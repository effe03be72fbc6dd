/*
 * Serves the other-user profile screen as response handler, dialog callback and score-send hook,
 * with action picking the behaviour. A reply under action 0 checks whether score can be sent and,
 * on "success", opens the send-score dialog. Any other action parses a SpecificUserInfo and fills
 * the profile views, then passes per-category counts to the web view's setContentInfo script.
 * Failures re-enable the right icon (action 1), report a failed send (action 3), or offer a retry
 * dialog whose confirm reloads the profile with actions 4 and 7.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.SpecificUserInfo;
import com.viewpagerindicator.R;

import java.lang.ref.SoftReference;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import app.common.util.AppUtils;
import callback.ActionCallback;
import callback.DialogCallback;
import listeners.ReloadListener;
import app.util3.CommonUtil;
import device.DeviceUtils;
import app.dialog.DialogHelper;
import dialogs.SendScoreClickListener;
import app.callbacks.ResultHandler;
import image.ImageUrlHelper;
import network.HttpClient;
import prefs.AppPrefs;
import compat.ColorUtils;
import app.base.BaseActivity;
import watchers.ScoreTextWatcher;

/**
 * onAction, onConfirm and getString ignore action, so every instance behaves the same there; only
 * error and result branch on it.
 */
public final class OtherUserProfileCallback implements OnSuccess, OnFailure, DialogCallback, ReloadListener, ActionCallback {
    /**
     * Values created here are 2 for the retry dialog, 3 for a failed score send, 4 and 7 for a
     * profile reload, and 5 for the send dialog. result treats 0 specially and every other value
     * as a profile reply.
     */
    public final int action;
    public final OtherUserInfoActivity activity;

    public OtherUserProfileCallback(OtherUserInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Opens the VIP purchase screen; this activity is not finished, so back returns to it.
        activity.startActivity(new Intent(activity, BuyVIPActivity.class));
    }

    @Override
    public void onConfirm() {
        // Requests the profile again. Success arrives as action 4 and failure as action 7, and
        // both fall into the default branches, so a failed reload offers the same retry dialog
        // again.
        HttpClient.showProfile(activity.userId
                , new OtherUserProfileCallback(activity, 4)
                , new OtherUserProfileCallback(activity, 7));
    }

    @Override
    public void error(int code, String msg) {
        switch (action) {
            case 1:
                // Action 1 only re-enables rightIcon so it can be tapped again; no message is
                // shown.
                activity.rightIcon.setEnabled(true);
                break;
            case 3:
                // Action 3 is the failure of the post made in getString: the loading view hides
                // and a send-failed toast shows.
                activity.loadingView.setVisibility(View.GONE);
                CommonUtil.showToast("赠送失败");
                return;
            default:
                // Any other action, such as 7 from a reload, opens the two-button dialog with an
                // action-2 instance, whose onConfirm reloads the profile.
                DialogHelper.showTwoButtonDialog(activity, new OtherUserProfileCallback(activity, 2), null);
                break;
        }
    }

    @Override
    public void getString(String cent, String msg) {
        // userInfo must already hold a parsed profile, because user_id is read from it.
        activity.loadingView.setVisibility(View.VISIBLE);
        // Posts user_id, the score amount (cent) and message. ResultHandler kind 17 receives the
        // amount on success, and action 3 handles failure, which hides the loading view again.
        HttpClient.postThreePairs("/member/sendscore?p=1"
                , "user_id", activity.userInfo.getUser_id()
                , "score", cent
                , "message", msg
                , new ResultHandler(17, activity, cent)
                , new OtherUserProfileCallback(activity, 3));
    }

    @Override
    public void result(JSONObject result, final String rawJson) {
        SpecificUserInfo userData;
        switch (action) {
            case 0:
                // The icon is re-enabled before parsing, so it is usable again whatever the reply
                // holds.
                activity.rightIcon.setEnabled(true);
                JSONObject json;
                try {
                    // rawJson is parsed here and the result parameter is not read; a parse failure
                    // simply returns.
                    json = JSON.parseObject(rawJson);
                } catch (Exception e) {
                    activity.rightIcon.setEnabled(true);
                    return;
                }
                Objects.toString(json);
                String status = json.getString("status");
                String sendScoreLeft = json.getString("score_left");
                json.getString("sendScoreLimit");
                json.getString("sendScoreTerm");
                String canScoreSend = json.getString("sendScore");
                String giftRate = json.getString("sendScoreRate");

                // sendScore "0" or status "unsendable" both end here: showConfirmDialog runs and
                // the status switch is skipped.
                if (TextUtils.equals(canScoreSend, "0") || TextUtils.equals(status, "unsendable")) {
                    activity.rightIcon.setEnabled(true);
                    activity.showConfirmDialog();
                    break;
                }

                // Status values other than the listed cases do nothing.
                switch (status) {
                    case "not log in":
                        CommonUtil.showToast(activity.getString(R.string.str_1288));
                        break;
                    case "unsendable":
                        activity.showConfirmDialog();
                        return;
                    case "success":
                        // No dialog is built for an activity that is already finishing.
                        if (activity.isFinishing()) {
                            return;
                        }

                        // Dialog for sending score to this user
                        OtherUserProfileCallback sendListener = new OtherUserProfileCallback(activity, 5);
                        // The dialog code reaches the activity through this SoftReference; each
                        // get() below reads it again.
                        SoftReference reference = new SoftReference<>(activity);
                        AlertDialog.Builder builder = new AlertDialog.Builder((Context) reference.get(), DialogHelper.getDialogTheme());
                        View dialogView = View.inflate((Context) reference.get(), R.layout.dialog_send_score, null);
                        dialogView.setBackgroundResource(AppPrefs.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
                        AlertDialog dialog = builder.create();
                        DialogHelper.prepareDialog(dialog);
                        // The content view is set after show() because AlertDialog installs its
                        // own layout when first shown, which would replace a view set earlier.
                        dialog.show();
                        dialog.getWindow().setContentView(dialogView);
                        dialog.setCanceledOnTouchOutside(true);
                        // Clearing these flags lets the dialog's edit fields take focus and
                        // receive the soft keyboard.
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        // The keyboard opens as soon as the dialog gains focus.
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        // sendScoreRate must parse as a decimal int here; the rate goes to
                        // ScoreTextWatcher together with costView.
                        int rate = Integer.parseInt(giftRate);
                        TextView dialogTitleView = (TextView) dialogView.findViewById(R.id.tv_title);
                        TextView scoreLeftView = (TextView) dialogView.findViewById(R.id.tv_title2);
                        TextView rateView = (TextView) dialogView.findViewById(R.id.tv_title3);
                        TextView costView = (TextView) dialogView.findViewById(R.id.tv_real);
                        EditText scoreInput = (EditText) dialogView.findViewById(R.id.et_context1);
                        EditText messageInput = (EditText) dialogView.findViewById(R.id.et_message);
                        Button cancelButton = (Button) dialogView.findViewById(R.id.bt_cancel);
                        Button confirmButton = (Button) dialogView.findViewById(R.id.bt_confirm);
                        // score_left is shown in orange between two resource strings;
                        // Html.fromHtml turns the font tag into a colour span.
                        scoreLeftView.setText(Html.fromHtml(((BaseActivity) reference.get()).getString(R.string.str_2123)
                                + "<font color = #ff9d17>" + sendScoreLeft + "</font>"
                                + ((BaseActivity) reference.get()).getString(R.string.str_2124)));
                        // The rate is shown the same way, in red.
                        rateView.setText(Html.fromHtml(((BaseActivity) reference.get()).getString(R.string.str_2125)
                                + "<font color = #F25853>" + giftRate + "</font>"
                                + ((BaseActivity) reference.get()).getString(R.string.str_2126)));
                        // Restricts the score field to digits.
                        scoreInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // The cost reads a red 0 until something is typed.
                        costView.setText(Html.fromHtml("<font color = #F25853>0</font>"));
                        scoreInput.addTextChangedListener(new ScoreTextWatcher(rate, costView, 1));
                        // Cancel dismisses the dialog through DismissDialogListener kind 5.
                        cancelButton.setOnClickListener(new DismissDialogListener(dialog, 5));
                        // Confirm receives both inputs, the cost view, the remaining score, the
                        // activity reference, the action-5 instance and the dialog; that
                        // instance's getString is the method that posts a score.
                        confirmButton.setOnClickListener(new SendScoreClickListener(scoreInput, messageInput, costView,
                                sendScoreLeft, reference, sendListener, dialog));
                        break;
                }
                break;
            // Every action other than 0 treats rawJson as a profile; this covers reload success
            // (4) and any other action value.
            default:
                try {
                    userData = JSON.parseObject(rawJson, SpecificUserInfo.class);
                } catch (Exception e) {
                    // An unparsable profile offers the retry dialog instead of filling the views.
                    DialogHelper.showTwoButtonDialog(activity, new OtherUserProfileCallback(activity, 2), null);
                    return;
                }
                activity.userInfo = userData;
                // This is the activity's own array, so the writes further down change
                // activity.categoryCounts.
                int[] correctRatios = activity.categoryCounts;

                activity.loadingView.setVisibility(View.GONE);
                // The content fades in only after a profile has parsed.
                AppUtils.fadeIn(activity.contentScrollView);

                // The status picks the crown: 0 hides it, 1 shows silver, 2 shows gold.
                int freeStatus = DeviceUtils.getFreeDateStatus(activity.userInfo.getSee_answer_free_date());
                // Values other than 0, 1 and 2 leave vipIcon as it was.
                switch (freeStatus) {
                    case 0:
                        activity.vipIcon.setVisibility(View.GONE);
                        break;
                    case 1:
                        activity.vipIcon.setVisibility(View.VISIBLE);
                        activity.vipIcon.setImageResource(R.drawable.icon_silvercrown);
                        break;
                    case 2:
                        activity.vipIcon.setVisibility(View.VISIBLE);
                        activity.vipIcon.setImageResource(R.drawable.icon_goldcrown);
                        break;
                }

                String imageUrl = ImageUrlHelper.getImageUrl(activity.userInfo.getImage_id());
                // The avatar URL is built from the image id and loaded through the activity's
                // bitmapUtils.
                activity.bitmapUtils.display(activity.avatarImage, imageUrl);
                String user_name = activity.userInfo.getUsername();
                activity.nameView.setText(user_name);

                String memberLevel = "";
                String user_exp = activity.userInfo.getExp();
                int[] cubics = activity.cubicTable;
                // The level is the index i with cubics[i] <= exp < cubics[i + 1]. With a table {0,
                // 10, 80, 270}, exp 50 gives level 1. An exp below the first entry or at or above
                // the last leaves the level empty, so the text reads "Lv. ".
                if (user_exp == null) {
                    memberLevel = "";
                } else {
                    Integer user_exp_int = Integer.valueOf(user_exp);
                    for (int i = 0; i < cubics.length - 1; i++) {
                        if (user_exp_int >= cubics[i] && user_exp_int < cubics[i + 1]) {
                            memberLevel = "" + i;
                            break;
                        }
                    }
                }
                activity.levelView.setText("Lv." + memberLevel + " ");

                String vip_type = activity.userInfo.getV_type();
                String vip_iq = activity.userInfo.getV_score();
                if ("prestart".equals(vip_type)) {
                    activity.iqView.setText("还未测试");
                } else {
                    activity.iqView.setText(vip_iq);
                }

                activity.userInfo.getTopic();
                String albums = activity.userInfo.getAlbum_num();
                activity.questionSetCountView.setText(albums);

                String mur_level = activity.userInfo.getMur_level();
                String mur_index = activity.userInfo.getMur_index();
                // Integer.parseInt also throws NumberFormatException on null, so a missing level
                // and a non-numeric level both end with empty text.
                try {
                    int mur_levelInt = Integer.parseInt(mur_level);
                    // Beyond level 5, or exactly 5 with index "0", counts as all done; otherwise
                    // level 3 with index 2 shows "Level 3-2".
                    if ((mur_levelInt > 5) || (mur_levelInt == 5 && "0".equals(mur_index))) {
                        activity.challengeView.setText("全部完成");
                    } else {
                        activity.challengeView.setText("Level " + mur_level + "-" + mur_index);
                    }
                } catch (NumberFormatException e) {
                    activity.challengeView.setText("");
                }

                String mur_splevel = activity.userInfo.getMur_splevel();
                String mur_spindex = activity.userInfo.getMur_spindex();
                try {
                    // Unlike the challenge above, only the level is checked here, not the index.
                    int mur_splevelInt = Integer.parseInt(mur_splevel);
                    if (mur_splevelInt > 5) {
                        activity.situationGuessView.setText("全部完成");
                    } else {
                        activity.situationGuessView.setText("Level " + mur_splevel + "-" + mur_spindex);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    activity.situationGuessView.setText("");
                }

                String ts_last_login = activity.userInfo.getTs_last_login();
                // The date is formatted before the privacy check and is shown only when
                // canShowAction allows it.
                ts_last_login = app.util4.AppUtils.formatEpochDate(ts_last_login);
                String logintime_open = activity.userInfo.getLogintime_open();
                if (activity.canShowAction(logintime_open)) {
                    activity.lastLoginView.setText(ts_last_login);
                } else {
                    activity.lastLoginView.setText("保密");
                }

                String ipaddress = activity.userInfo.getIpaddress();
                activity.ipLocationView.setText(ipaddress);

                String ua_sign_in_all_days = activity.userInfo.getUa_sign_in_all_days();
                activity.checkInCountView.setText(ua_sign_in_all_days);

                String studyCoinCount = activity.userInfo.getScore();
                activity.studyCountView.setText(studyCoinCount);

                String university_name = activity.userInfo.getUniversity_name();
                if (TextUtils.isEmpty(university_name)) {
                    activity.universityView.setText("未填写");
                } else {
                    activity.universityView.setText(activity.userInfo.getUniversity_name());
                }
                String postedQuestions = activity.userInfo.getQuestions();
                activity.questionsAskedView.setText(postedQuestions);

                String vistors = activity.userInfo.getVistors();
                activity.visitCountView.setText(vistors);

                String birthday = activity.userInfo.getBirthday();
                String birthday_open = activity.userInfo.getBirthday_open();
                // A birthday equal to the string "false" means none was entered.
                if (!TextUtils.equals("false", birthday)) {
                    final String fBirth = app.util4.AppUtils.formatEpochDate(birthday);
                    if (activity.canShowAction(birthday_open)) {
                        activity.birthdayView.setText(fBirth);
                    } else {
                        activity.birthdayView.setText("保密");
                    }
                } else {
                    activity.birthdayView.setText("未填写");
                }

                String work = activity.userInfo.getWork();
                String work_open = activity.userInfo.getWork_open();
                // Privacy is checked first; an empty job only shows the not-filled text when the
                // job is visible.
                if (activity.canShowAction(work_open)) {
                    if (TextUtils.isEmpty(work)) {
                        activity.jobView.setText("未填写");
                    } else {
                        activity.jobView.setText(work);
                    }
                } else {
                    activity.jobView.setText("保密");
                }

                String userType = activity.userInfo.getType();
                String isVip_open = activity.userInfo.getVip_open();
                // With VIP shown, a VIP user gets an icon span after the level and the score in
                // the app title colour. A non-VIP user without a score gets the not-tested text
                // and nicknameView hides. With VIP hidden, the score shows the private text, but a
                // VIP user still gets the icon.
                if (activity.canShowAction(isVip_open)) {
                    if ("vip".equals(userType)) {
                        SpannableString spanStr = OtherUserInfoActivity.buildIconSpan();
                        activity.levelView.append(spanStr);
                        activity.iqView.setText(vip_iq);
                        activity.iqView.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
                    } else if (vip_iq == null || vip_iq.equals("")) {
                        activity.nicknameView.setVisibility(View.GONE);
                        activity.iqView.setText("未测试");
                    } else {
                        activity.iqView.setText(vip_iq);
                    }
                } else {
                    activity.iqView.setText("保密");
                    if ("vip".equals(userType)) {
                        SpannableString spanStr = OtherUserInfoActivity.buildIconSpan();
                        activity.levelView.append(spanStr);
                    }
                }

                String om_id = activity.userInfo.getOm_id();
                // omId is stored even when empty; an empty id also hides nicknameView.
                activity.omId = om_id;
                if (TextUtils.isEmpty(om_id)) {
                    activity.nicknameView.setVisibility(View.GONE);
                }

                String black = activity.userInfo.getBlack();
                if (black != null) {
                    // black must be a decimal int when present; only 2 switches the button to the
                    // cancel-blacklist text.
                    activity.tabIndex = Integer.parseInt(black);
                } else {
                    activity.tabIndex = 0;
                }
                if (activity.tabIndex == 2) {
                    activity.blacklistButton.setText(R.string.black_cancel);
                } else {
                    activity.blacklistButton.setText(R.string.black_sure);
                }

                String achievement = activity.userInfo.getAchievement();
                activity.achievementView.setText(achievement);

                String follow_num = activity.userInfo.getFollow_num();
                activity.followingCountView.setText(follow_num);

                String follower_num = activity.userInfo.getFollower_num();
                if (follower_num == null) {
                    activity.fansCountView.setText("");
                } else {
                    activity.fansCountView.setText(follower_num);
                }

                String signature = activity.userInfo.getSignature();
                // The string "false" stands for an empty signature, as with the introduction
                // below.
                if ("false".equals(signature)) {
                    activity.signatureView.setText("");
                } else {
                    activity.signatureView.setText(activity.userInfo.getSignature());
                }

                String self_introduction = activity.userInfo.getSelf_introduction();
                if ("false".equals(self_introduction)) {
                    activity.introView.setText("");
                } else {
                    // The introduction is rendered as HTML, and a null value becomes a single
                    // space.
                    activity.introView.setText(Html.fromHtml(activity.userInfo.getSelf_introduction() != null ? activity.userInfo.getSelf_introduction() : " "));
                }

                String city = activity.userInfo.getCity();
                String city_open = activity.userInfo.getCity_open();
                if (activity.canShowAction(city_open)) {
                    if (TextUtils.isEmpty(city)) {
                        activity.cityView.setText("未填写");
                    } else {
                        activity.cityView.setText(activity.userInfo.getCity());
                    }
                } else {
                    activity.cityView.setText("保密");
                }

                int totalCorrect;
                int totalWrong;

                // Missing counts are taken as 0.
                if (activity.userInfo.getUa_correct_num() != null) {
                    totalCorrect = Integer.valueOf(activity.userInfo.getUa_correct_num());
                } else {
                    totalCorrect = 0;
                }

                if (activity.userInfo.getUa_wrong_num() != null) {
                    totalWrong = Integer.valueOf(activity.userInfo.getUa_wrong_num());
                } else {
                    totalWrong = 0;
                }

                activity.answerCountView.setText("" + (totalCorrect + totalWrong));
                int percentCorrect;
                if ((totalCorrect + totalWrong) == 0) {
                    percentCorrect = 0;
                } else {
                    // Integer division truncates: 7 correct and 2 wrong give 700 / 9 = 77%. The
                    // zero check above avoids dividing by zero when there are no answers.
                    percentCorrect = totalCorrect * 100
                            / (totalCorrect + totalWrong);
                }
                activity.accuracyView.setText(percentCorrect + "%");

                String isfollow = activity.userInfo.getIsfollow();
                String isfan = activity.userInfo.getIsfan();

                // Only the exact "0"/"1" pairs pick the first three cases; any other pair, nulls
                // included, falls to (true, true).
                if ("0".equals(isfollow) && "0".equals(isfan)) {
                    activity.updateFollowButton(false, false);
                } else if ("1".equals(isfollow) && "0".equals(isfan)) {
                    activity.updateFollowButton(true, false);
                } else if ("0".equals(isfollow) && "1".equals(isfan)) {
                    activity.updateFollowButton(false, true);
                } else {
                    activity.updateFollowButton(true, true);
                }

                String gender = activity.userInfo.getGender();
                String gender_open = activity.userInfo.getGender_open();
                if (activity.canShowAction(gender_open)) {
                    // Only the exact value "男" gets the man icon; any other value, empty included,
                    // gets the woman icon. INVISIBLE keeps the icon's space in the layout.
                    if ("男".equals(gender)) {
                        activity.sexIcon.setImageResource(R.drawable.icon_man);
                    } else {
                        activity.sexIcon.setImageResource(R.drawable.icon_woman);
                    }
                } else {
                    activity.sexIcon.setVisibility(View.INVISIBLE);
                }

                // Missing category counts default to "0" before parsing.
                String ua_type1_deal = activity.userInfo.getUa_type1_deal() == null ? "0" : activity.userInfo.getUa_type1_deal();
                String ua_type2_deal = activity.userInfo.getUa_type2_deal() == null ? "0" : activity.userInfo.getUa_type2_deal();
                String ua_type3_deal = activity.userInfo.getUa_type3_deal() == null ? "0" : activity.userInfo.getUa_type3_deal();
                String ua_type4_deal = activity.userInfo.getUa_type4_deal() == null ? "0" : activity.userInfo.getUa_type4_deal();
                String ua_type5_deal = activity.userInfo.getUa_type5_deal() == null ? "0" : activity.userInfo.getUa_type5_deal();

                correctRatios[0] = Integer.valueOf(ua_type1_deal);
                // Type 2 goes to index 2 and type 3 to index 1, so the two swap places relative to
                // the type numbers; the index order is that of categoryNames and categoryColors.
                correctRatios[2] = Integer.valueOf(ua_type2_deal);
                correctRatios[1] = Integer.valueOf(ua_type3_deal);
                correctRatios[3] = Integer.valueOf(ua_type4_deal);
                correctRatios[4] = Integer.valueOf(ua_type5_deal);

                // Pass the per-category counts to the chart page
                StringBuilder pendingJsBuilder = new StringBuilder(JS_SET_CONTENT + "('");
                // Builds one {name, value, color} object per category name, giving e.g.
                // javascript:setContentInfo('[{"name":"A","value":3,"color":…}]').
                String[] categoryNames = activity.categoryNames;
                String categories;
                JSONArray array = new JSONArray();
                try {
                    // categoryCounts and categoryColors must be at least as long as categoryNames.
                    for (int i = 0; i < categoryNames.length; i++) {
                        org.json.JSONObject cateObj = new org.json.JSONObject();
                        cateObj.put("name", categoryNames[i]);
                        cateObj.put("value", correctRatios[i]);
                        cateObj.put("color", activity.categoryColors[i]);
                        array.put(cateObj);
                    }
                    array.toString();
                    categories = array.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a JSONException, StringBuilder.append(null) writes the text null, so the
                    // script receives 'null'.
                    categories = null;
                }
                pendingJsBuilder.append(categories);
                pendingJsBuilder.append("')");

                // The script URL is kept in pendingUrl as well as loaded at once.
                activity.pendingUrl = pendingJsBuilder.toString();

                activity.webView.loadUrl(activity.pendingUrl);
                break;
        }
    }

    /**
     * Name of the chart page's script function; the category JSON is passed as its single quoted
     * argument.
     */
    private static final String JS_SET_CONTENT = "javascript:setContentInfo";
}
