/*
 * Handles a button in one of several result and settings dialogs. The caller's actionId selects
 * the branch, and each branch dismisses the dialog first. Branches cast the activity in the
 * SoftReference to the screen they need, such as AnswerQuestionActivity, SettingActivity,
 * RemainActivity or QuizResultActivity, so the id must match the screen that built the dialog. Ids
 * 2 and 5, and any unmatched value, all open the share dialog. The settings branches read the
 * shared check boxes in DialogHelper and store the choice in HttpUtils2.prefs, creating it when
 * needed.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.base.BaseActivity;
import app.config.AppConstants;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import com.cysania.iq.client.R;
import page.PageFactory;
import toast.ToastUtil;
import app.util.AppHelper;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.activities.QuizResultActivity;
import com.cysania.iq.client.activities.QuizResultCallback;
import com.cysania.iq.client.activities.RemainActivity;
import com.cysania.iq.client.activities.SettingActivity;
import com.cysania.iq.client.activities.UserInfoCallback;
import com.cysania.iq.client.activities.WrongQuestionActivity;
import com.cysania.iq.client.base.BaseApplication;
import com.lidroid.xutils.http.RequestParams;

import java.lang.ref.SoftReference;

public final class ResultDialogClickListener implements View.OnClickListener
{

    public final int actionId;
    public final AlertDialog dialog;
    public final SoftReference activityRef;

    public ResultDialogClickListener(AlertDialog dialog, SoftReference activityRef, int actionId)
    {
        this.actionId = actionId;
        this.dialog = dialog;
        this.activityRef = activityRef;
    }

    @Override
    public final void onClick(View view)
    {
        switch (actionId)
        {
            case 0:
                dialog.dismiss();
                // The rank flag is stored before the store page is tried, so it stays set even if
                // no app can open the market link.
                HttpUtils2.putBooleanPref("isRankApp", true);
                try
                {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder("market://details?id=")).append(BaseApplication.instance.getPackageName()).toString()));
                    ((BaseActivity)activityRef.get()).startActivity(intent);
                    return;
                }
                catch (Exception e)
                {
                    // startActivity throws ActivityNotFoundException when nothing handles the
                    // market URI; the failure is logged and shown as a toast, not rethrown.
                    e.printStackTrace();
                    ToastUtil.show(ToastUtil.getString(R.string.str_693));
                }
                break;

            case 1:
                dialog.dismiss();
                HttpUtils2.putBooleanPref("isRankApp", true);
                Intent intent = new Intent((Context)activityRef.get(), WrongQuestionActivity.class);
                intent.putExtra("flag", "1");
                ((BaseActivity)activityRef.get()).startActivity(intent);
                return;

            case 2:
                dialog.dismiss();
                ((AnswerQuestionActivity)activityRef.get()).showShareDialog();
                return;

            case 3:
                dialog.dismiss();
                ((RemainActivity)activityRef.get()).deleteOrMarkReply(0, true);
                return;

            case 4:
                dialog.dismiss();
                AppHelper.launch((Activity)activityRef.get(), BuyVIPActivity.class, false);
                return;

            case 5:
                dialog.dismiss();
                ((AnswerQuestionActivity)activityRef.get()).showShareDialog();
                return;

            case 6:
                dialog.dismiss();
                // The first checked box decides: box 1 gives 1, otherwise box 2 gives 2, and
                // neither gives 3.
                byte language = (byte)(DialogHelper.choiceBox1.isChecked() ? 1 : !DialogHelper.choiceBox2.isChecked() ? 3 : 2);
                // prefs is created here in private mode on first use, the same lazy setup as in
                // the text size branch.
                if(HttpUtils2.prefs == null)
                    HttpUtils2.prefs = BaseApplication.instance.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE);
                HttpUtils2.prefs.edit().putInt("language", language).apply();
                ((SettingActivity)activityRef.get()).refreshDisplayValues();
                Context context = (SettingActivity)activityRef.get();
                // After the language changes, ads are turned on and the page cache is dropped.
                // Every activity is then finished and MainActivity starts with NEW_TASK and
                // CLEAR_TASK as the root of a new task. context is taken before
                // finishAllActivities runs.
                AppConstants.adsEnabled = true;
                PageFactory.cache = null;
                Intent intent1 = new Intent(context, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                BaseActivity.finishAllActivities(false);
                context.startActivity(intent1);
                return;

            case 7:
                dialog.dismiss();
                int textSize;
                // Boxes are tested in order, so the lowest checked box decides; if no box is
                // checked the size is 5.
                if(DialogHelper.choiceBox1.isChecked())
                    textSize = 1;
                else if(DialogHelper.choiceBox2.isChecked())
                    textSize = 2;
                else if(DialogHelper.choiceBox3.isChecked())
                    textSize = 3;
                else if(DialogHelper.choiceBox4.isChecked())
                    textSize = 4;
                else
                    textSize = 5;
                if(HttpUtils2.prefs == null)
                    HttpUtils2.prefs = BaseApplication.instance.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE);
                HttpUtils2.prefs.edit().putInt("textSize", textSize).apply();
                ((SettingActivity)activityRef.get()).refreshDisplayValues();
                return;

            case 8:
                dialog.dismiss();
                QuizResultActivity activity = (QuizResultActivity)activityRef.get();
                RequestParams params = new RequestParams("GBK");
                // The quiz id comes from the result screen and the body is GBK encoded.
                // QuizResultCallback with code 2 and UserInfoCallback with 0x16 are the two
                // handlers given to postForm.
                params.addBodyParameter("q_id", activity.quizId);
                NetworkHelper.postForm("https://www.quizhub.example/quiz/seeanswerpay", params, new QuizResultCallback(activity, 2), new UserInfoCallback(0x16));
                return;

            default:
                dialog.dismiss();
                ((AnswerQuestionActivity)activityRef.get()).showShareDialog();
                return;
        }
    }
}
