package androidx.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.CheckEmailActivity;
import com.cysania.iq.client.activities.GuideClickListener;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.LoginCallback;
import com.cysania.iq.client.activities.RegisterActivity;
import com.cysania.iq.client.activities.RegisterResultCallback;
import com.cysania.iq.client.activities.SplashUserCallback;
import com.cysania.iq.client.activities.UiDispatchTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

import java.util.Random;

import app.common.util.SessionHelper;
import app.net.NetworkHelper;
import navigation.ActivityNavigator;
import toast.ToastUtil;

/**
 * The app's small deferred actions (lambdas of the original build, gathered in one class): a is
 * the action, b what it acts on. Each screen that posts one of these adds its action here.
 * <ul>
 * <li>10: load a new captcha picture for the change-email dialog (b: CheckEmailActivity; runs off
 * the main thread, the picture is set through UiDispatchTask kind 5)</li>
 * <li>13: the guide's register/login button (b: GuideClickListener) opens the login screen</li>
 * <li>14: a password login that got no answer (b: LoginCallback) frees the login form again</li>
 * <li>22: the email registration is being sent (b: RegisterResultCallback): show its progress</li>
 * <li>23: the email registration timed out (b: RegisterActivity): free the register button</li>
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
                } catch (Exception e) {
                    e.printStackTrace();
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
