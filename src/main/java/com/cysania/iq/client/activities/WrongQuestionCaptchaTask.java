/*
 * Runs one of three jobs for WrongQuestionActivity, chosen by mode. Mode 0 fetches a captcha image
 * over HTTP using a random code in the query. It decodes the image into a Bitmap and posts it to
 * the UI through a UiDispatchTask. Mode 1 shows a toast about fetching the captcha, and any other
 * mode shows progressView.
 */
package com.cysania.iq.client.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

import com.cysania.iq.client.R;

import session.UserSession;
import toast.ToastUtil;

public final class WrongQuestionCaptchaTask implements Runnable {

    public final int mode;

    public final WrongQuestionActivity activity;
    public WrongQuestionCaptchaTask(WrongQuestionActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int w = this.mode;
        WrongQuestionActivity activity = this.activity;
        switch(w) {
            // Mode 0 does blocking network I/O, so it must run off the Android main thread.
            case 0:
                try {
                    // The random value, from 0 to 999, varies the request URL between fetches.
                    String url = "https://www.quizsite.example/utility/captcha?p=1&code=" + Long.toString(
                            new Random().nextInt(1000));
                    HttpResponse response =
                            UserSession.createHttpUtils().getHttpClient().execute(
                                    new HttpGet(url));
                    // Only an HTTP 200 reply is decoded; any other reply is just consumed.
                    if(response.getStatusLine().getStatusCode() == 200) {
                        Bitmap bm =
                                BitmapFactory.decodeStream(
                                        response.getEntity().getContent());
                        // A zero delay queues the bitmap for the UI right away. An image that
                        // fails to decode is passed on as null.
                        ToastUtil.runDelayed(new UiDispatchTask(26, this, bm), 0L);
                    }
                    // The entity is consumed whatever the status code, which releases the
                    // connection.
                    EntityUtils.consume(response.getEntity());
                }catch(Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                ToastUtil.show(activity.getString(R.string.obtain_picture_of_the_verification_code));
                break;
            default:
                activity.progressView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
