package androidx.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AccountActivity;
import com.cysania.iq.client.activities.ActivityItemClickListener;
import com.cysania.iq.client.activities.ActivityListAdapter;
import com.cysania.iq.client.activities.AnswerMatchActivity;
import com.cysania.iq.client.activities.AnswerQuizActivity;
import com.cysania.iq.client.activities.CheckEmailActivity;
import com.cysania.iq.client.activities.ClueActivity;
import com.cysania.iq.client.activities.HighLightRightThirdPos;
import com.cysania.iq.client.activities.HighlightAction;
import com.cysania.iq.client.activities.PuzzleSubmitTipPosCallback;
import com.cysania.iq.client.activities.MultiCountDownTimer;
import com.cysania.iq.client.activities.NewTaskActivity;
import com.cysania.iq.client.activities.NewWriteComment;
import com.cysania.iq.client.activities.PersonalDataCallback;
import com.cysania.iq.client.activities.PuzzleQuesActivity;
import com.cysania.iq.client.activities.RemainActivity;
import com.cysania.iq.client.activities.SelectPuzzleActivity;
import com.cysania.iq.client.activities.StatsCallback;
import com.cysania.iq.client.base.impl.EmotionPageView;
import com.cysania.iq.client.activities.GuideClickListener;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.LoginCallback;
import com.cysania.iq.client.activities.RegisterActivity;
import com.cysania.iq.client.activities.RegisterResultCallback;
import com.cysania.iq.client.activities.SplashUserCallback;
import com.cysania.iq.client.activities.UiDispatchTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.Random;

import app.base.ListPager;
import app.callbacks.ResultHandler;
import app.common.util.SessionHelper;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.net.NetworkHelper;
import navigation.ActivityNavigator;
import net.ellazo.ApiClient;
import toast.ToastUtil;
import zhy.com.highlight.HighLight;

/**
 * The app's small deferred actions (lambdas of the original build, gathered in one class): a is
 * the action, b what it acts on. Each screen that posts one of these adds its action here.
 * <ul>
 * <li>5: a match answer's result is shown (b: AnswerMatchActivity): scroll down to it</li>
 * <li>6: the quiz was already finished (b: AnswerQuizActivity): open its result</li>
 * <li>7: the quiz time ran out (b: MultiCountDownTimer of the quiz): open its result</li>
 * <li>10: load a new captcha picture for the change-email dialog (b: CheckEmailActivity; runs off
 * the main thread, the picture is set through UiDispatchTask kind 5)</li>
 * <li>11: the tip list of the sample puzzle (b: ClueActivity): once, point at the write button</li>
 * <li>13: the guide's register/login button (b: GuideClickListener) opens the login screen</li>
 * <li>14: a password login that got no answer (b: LoginCallback) frees the login form again</li>
 * <li>16: the task counts arrived (b: NewTaskActivity): give them to the task pages already made</li>
 * <li>17: an image of a comment was uploaded (b: NewWriteComment): hide the progress</li>
 * <li>18: worker thread of the comment screen (b: NewWriteComment): build the emotion pages, then
 * message 4</li>
 * <li>19: the time of the one-to-one test ran out (b: MultiCountDownTimer of OTFAnsQuesActivity):
 * end the test; the answer comes to AccountActivity kind 20</li>
 * <li>20: the new user name was saved (b: ResultHandler kind 18): show it on the profile</li>
 * <li>21: the sample puzzle opens (b: PuzzleQuesActivity): once, point at the submit button</li>
 * <li>22: the email registration is being sent (b: RegisterResultCallback): show its progress</li>
 * <li>23: the email registration timed out (b: RegisterActivity): free the register button</li>
 * <li>24: a reminder was opened and taken off the list (b: ActivityItemClickListener of
 * RemainActivity): show the shorter list</li>
 * <li>25: the reminder list is empty (b: ActivityListAdapter of RemainActivity): show the empty view</li>
 * <li>26: the puzzle level screen opens (b: SelectPuzzleActivity): once, point at the tutorial button</li>
 * <li>29: the start screen could not read the saved account's profile (b: SplashUserCallback):
 * forget the session and go to the login screen</li>
 * </ul>
 */
public final class b_2 implements Runnable {

    public final int a;
    public final Object b;

    public b_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (a) {
            case 5: {
                ((AnswerMatchActivity) b).scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            }
            case 6: {
                AnswerQuizActivity.openResult((AnswerQuizActivity) b);
                break;
            }
            case 7: {
                AnswerQuizActivity.openResult((AnswerQuizActivity) ((MultiCountDownTimer) b).target);
                break;
            }
            case 10: {
                try {
                    String url = "https://www.quizsite.example/utility/captcha?p=1&code=" + new Random().nextInt(1000);
                    HttpResponse response = NetworkHelper.createHttpUtils().getHttpClient().execute(new HttpGet(url));
                    if (response.getStatusLine().getStatusCode() == 200) {
                        Bitmap bitmap = BitmapFactory.decodeStream(response.getEntity().getContent());
                        if (bitmap != null) {
                            ToastUtil.runDelayed(new UiDispatchTask(5, this, bitmap), 0L);
                        }
                    }
                    EntityUtils.consume(response.getEntity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 11: {
                ClueActivity activity = (ClueActivity) b;
                if (TextUtils.equals("-1", activity.puzzleId) && !HttpUtils2.getBooleanPref("clueWriteGuide", false)) {
                    HighLight highLight = new HighLight(activity);
                    highLight.addHighLight(R.id.btn_right_title, R.layout.guide_clue_write, new HighLightRightThirdPos());
                    HttpUtils2.putBooleanPref("clueWriteGuide", true);
                    highLight.show();
                }
                break;
            }
            case 13: {
                GuideClickListener listener = (GuideClickListener) b;
                ActivityNavigator.launch(listener.activity, LoginActivity.class, true);
                break;
            }
            case 14: {
                LoginActivity activity = ((LoginCallback) b).activity;
                activity.loadingView.setVisibility(View.GONE);
                activity.submitButton.setEnabled(true);
                ToastUtil.show(activity.getString(R.string.network_is_not_available));
                break;
            }
            case 16: {
                NewTaskActivity activity = (NewTaskActivity) b;
                for (Object page : activity.pendingTasks.values()) {
                    if (page instanceof ListPager) {
                        try {
                            ((ListPager) page).setData(activity.taskConfig);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 17: {
                ((NewWriteComment) b).progressView.setVisibility(View.GONE);
                // the picture is in: the editor takes input again (as on a cancelled pick)
                ((NewWriteComment) b).submitButton.setEnabled(true);
                ((NewWriteComment) b).commentEdit.setEnabled(true);
                ((NewWriteComment) b).pickImageIcon.setEnabled(true);
                break;
            }
            case 18: {
                NewWriteComment activity = (NewWriteComment) b;
                String[] folders = {"imagespng/bobo", "imagespng/babycat", "imagespng/face", "imagespng/tsj", "imagespng/ldw"};
                try {
                    for (int i = 0; i < folders.length; i++) {
                        String[] faces = (String[]) AppConstants.sortedCache.get(folders[i]);
                        if (faces == null) {
                            faces = activity.getAssets().list(folders[i]);
                            AppConstants.sortedCache.put(folders[i], faces);
                        }
                        activity.sizes[i] = NewWriteComment.getPageCount(activity, faces);
                        NewWriteComment.fillPageItems(activity, faces);
                    }
                    activity.items.remove("emotion_del_normal.png");
                    ArrayList pages = new ArrayList();
                    int perPage = activity.columns * activity.rows - 1;
                    int count = activity.items.size();
                    int pageCount = count % perPage == 0 ? count / perPage : count / perPage + 1;
                    for (int page = 0; page < pageCount; page++) {
                        pages.add(new EmotionPageView(activity, page, activity.items, activity.handler));
                    }
                    activity.cachedItems = pages;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.handler.sendEmptyMessage(4);
                break;
            }
            case 19: {
                ApiClient.examComplete(new AccountActivity(20, this), new StatsCallback(25));
                break;
            }
            case 20: {
                ResultHandler handler = (ResultHandler) b;
                PersonalDataCallback callback = (PersonalDataCallback) ((AccountActivity) handler.target).value;
                callback.activity.nicknameText.setText((String) handler.extra);
                break;
            }
            case 21: {
                PuzzleQuesActivity activity = (PuzzleQuesActivity) b;
                if ((TextUtils.isEmpty(activity.level) || TextUtils.isEmpty(activity.index))
                        && !HttpUtils2.getBooleanPref("puzzleSubmitGuide", false)) {
                    HighLight highLight = new HighLight(activity);
                    highLight.addHighLight(R.id.btn_submit, R.layout.guide_puzzle_submit, new PuzzleSubmitTipPosCallback());
                    HttpUtils2.putBooleanPref("puzzleSubmitGuide", true);
                    highLight.show();
                }
                break;
            }
            case 22: {
                ((RegisterResultCallback) b).activity.progressView.setVisibility(View.VISIBLE);
                break;
            }
            case 23: {
                RegisterActivity activity = (RegisterActivity) b;
                activity.progressView.setVisibility(View.GONE);
                activity.registerBtn.setEnabled(true);
                break;
            }
            case 24: {
                RemainActivity activity = (RemainActivity) ((ActivityItemClickListener) b).activity;
                activity.replyAdapter.notifyDataSetChanged();
                break;
            }
            case 25: {
                ((RemainActivity) ((ActivityListAdapter) b).owner).emptyView.setVisibility(View.VISIBLE);
                break;
            }
            case 26: {
                SelectPuzzleActivity activity = (SelectPuzzleActivity) b;
                if (!HttpUtils2.getBooleanPref("puzzleTutorialGuide", false)) {
                    HighLight highLight = new HighLight(activity);
                    highLight.addHighLight(R.id.login_tip_sure, R.layout.guide_puzzle_tutorial, new HighlightAction());
                    HttpUtils2.putBooleanPref("puzzleTutorialGuide", true);
                    highLight.show();
                }
                break;
            }
            case 29: {
                SplashUserCallback callback = (SplashUserCallback) b;
                SessionHelper.saveSession("null");
                ActivityNavigator.launch(callback.activity, LoginActivity.class, true);
                break;
            }
            default:
                break;
        }
    }
}
