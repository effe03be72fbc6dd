/*
 * Sends the portrait with a multipart body written by hand, then reads the reply as GBK text and
 * shows a toast on the main thread. Any exception while connecting, writing or reading leaves
 * response null. A null response, a parse error or a status other than "success" all lead to the
 * failure toast.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.common.util.SessionHelper;
import app.config.AppConstants;
import toast.ToastUtil;

/**
 * Uploads the cropped portrait of PersonalDataActivity (kind 0): the file temp_take_photo.jpg in
 * the cache directory goes to AppConstants.UPLOAD_URL as multipart form data (field ph_for "face",
 * file field imagefile) with the session cookie, the same form as the feedback picture upload.
 * Runs on a background thread; the outcome is shown as a toast on the main thread.
 */
public final class PortraitUploader implements Runnable {
    public final PersonalDataActivity activity;
    public final int kind;

    public PortraitUploader(PersonalDataActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // If the file is missing, FileInputStream throws, the catch below logs it, and the user
        // sees the failure message.
        File file = new File(activity.getCacheDir() + "/temp_take_photo.jpg");
        String response = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppConstants.UPLOAD_URL).openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "GBK");
            connection.setRequestProperty("Cookie", "PHPSESSID=" + SessionHelper.getSessionId());
            // The boundary "*****" must match the delimiters written below: "--*****" before each
            // part and "--*****--" after the last one.
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // writeBytes keeps only the low byte of each char, so every header string written this
            // way must stay ASCII.
            out.writeBytes("--*****\r\n");
            out.writeBytes("Content-Disposition: form-data; name=\"ph_for\"\r\n\r\n");
            out.writeBytes("face\r\n");
            out.writeBytes("--*****\r\n");
            out.writeBytes("Content-Disposition: form-data; name=\"imagefile\";filename=\"/" + file.getName() + "\"\r\n");
            out.writeBytes("Content-Type: image/jpg\r\n\r\n");
            FileInputStream in = new FileInputStream(file);
            try {
                // The file is copied in 8192-byte chunks until read returns -1 at end of file.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.writeBytes("\r\n--*****--\r\n");
            } finally {
                in.close();
                out.close();
            }
            // HttpURLConnection throws here for error statuses, so a 4xx or 5xx reply ends in the
            // catch with response still null.
            InputStream reply = connection.getInputStream();
            StringBuilder sb = new StringBuilder();
            int c;
            // The reply is decoded as GBK, the charset the request names.
            InputStreamReader reader = new InputStreamReader(reply, "GBK");
            while ((c = reader.read()) != -1) {
                sb.append((char) c);
            }
            reply.close();
            response = sb.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: {"status":"success"} gives true. {"status":"fail"}, an empty reply, or text
        // that is not a JSON object gives false; a parse exception is caught.
        boolean ok = false;
        try {
            ok = !TextUtils.isEmpty(response) && "success".equals(JSON.parseObject(response).getString("status"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String message = ok ? "头像已上传" : "头像上传失败";
        // run() executes on a background thread, so the toast is posted to the UI thread. message
        // is final so the anonymous Runnable can capture it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(message);
            }
        });
    }
}
