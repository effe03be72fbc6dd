/*
 * Uploads one local image as a multipart form and reports the parsed JSON reply, or an error,
 * through OnSuccess and OnFailure. upload hands the work to a short-task pool. execute then builds
 * the request by hand over HttpURLConnection, sending the PHPSESSID held in MyCookieStore as a
 * cookie. The body holds one fixed text field followed by the file bytes, and the GBK reply is
 * parsed with fastjson.
 */
package com.cysania.current.net;

import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.cookie.MyCookieStore;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.ThreadManager;

import app.util3.CommonUtil;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadImgUtils {
    /**
     * Each upload call replaces this with a newly created short pool, and only the latest pool is
     * kept here.
     */
    private static ThreadManager.ThreadPoolProxy pool;

    public static void upload(final String localPath, final String hostUrl, final OnSuccess mOnSuccess, final OnFailure mOnFailure) {
        pool = ThreadManager.getInstance().createShortPool();
        pool.excute(new Runnable() {
            @Override
            public void run() {
                // The callbacks are called from inside this pooled task.
                execute(localPath, hostUrl, mOnSuccess, mOnFailure);
            }
        });
    }

    private static void execute(String localPath, String hostUrl, OnSuccess mOnSuccess, OnFailure mOnFailure) {
        // An empty or null path is reported as OnFailure.PathError before any connection is
        // opened.
        if (TextUtils.isEmpty(localPath)) {
            L.v("UploadImgUtils", "上传失败:图片路径不存在");
            if (mOnFailure != null)
                mOnFailure.error(OnFailure.PathError, "localPath==null");
            return;
        }
        // The file name is the text after the last "/". A path without "/" is used whole, since
        // lastIndexOf gives -1 and the substring starts at 0.
        String fileName = localPath.substring(localPath.lastIndexOf("/") + 1);
        L.v("--fileName-" + fileName);
        L.v("--localPath-" + localPath);
        String end = "\r\n";
        String twoHyphens = "--";
        // This boundary must match the one in the Content-Type header below. Each part opens with
        // "--" plus the boundary, and the body ends with "--" boundary "--".
        String boundary = "*****";
        HttpURLConnection con = null;
        DataOutputStream ds = null;
        FileInputStream fStream = null;
        InputStream is = null;
        try {

            URL url = new URL(hostUrl);
            con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setUseCaches(false);
            con.setRequestMethod("GET");
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "GBK");
            // The session comes from MyCookieStore.PHPSESSID, not from the cookie store of the
            // HttpServletUtils client.
            String php_sessionid = "PHPSESSID=" + MyCookieStore.PHPSESSID;
            Log.i("PersonActivity", "new PHPSESSID set");
            con.setRequestProperty("Cookie", php_sessionid);
            con.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundary);

            // With penaltyLog only, disk and network access on this worker thread is logged, not
            // blocked.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork()
                    .penaltyLog().build();
            StrictMode.setThreadPolicy(policy);

            ds = new DataOutputStream(con.getOutputStream());
            // First part: a plain form field ph_for with the value "feedback".
            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; "
                    + "name=\"ph_for\"" + end + end);
            ds.writeBytes("feedback" + end);
            ds.writeBytes(twoHyphens + boundary + end);
            // Second part: the file under the field name imagefile, always labelled image/jpg
            // whatever the file really is.
            ds.writeBytes("Content-Disposition: form-data; "
                    + "name=\"imagefile\";filename=\"" + fileName + "\"" + end);
            ds.writeBytes("Content-Type: image/jpg" + end);
            ds.writeBytes(end);
            fStream = new FileInputStream(localPath);
            // The file is copied in 8 KB chunks, so the whole image is never held in memory at
            // once.
            final int buffer_size = 1024 * 8;
            byte[] buffer = new byte[buffer_size];
            int length = -1;
            while ((length = fStream.read(buffer)) != -1) {
                ds.write(buffer, 0, length);
            }
            ds.writeBytes(end);
            // The closing boundary carries trailing "--" to end the multipart body.
            ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
            fStream.close();
            ds.close();
            is = con.getInputStream();
            int ch;
            StringBuffer b = new StringBuffer();
            // The reply is decoded as GBK, the charset the request names.
            InputStreamReader reader = new InputStreamReader(is, "GBK");
            while ((ch = reader.read()) != -1) {
                b.append((char) ch);
            }
            String string = b.toString().trim();
            L.v("UploadImgUtils", "返回数据：" + string);
            JSONObject json;
            try {
                // A response that is not JSON is reported to mOnFailure with code 1.
                json = JSONObject.parseObject(string);
            } catch (Exception e) {
                e.printStackTrace();
                if (mOnFailure != null)
                    mOnFailure.error(1, "Exception");
                return;
            }
            // Exceptions from mOnSuccess are caught here so they never reach the outer catch,
            // which would otherwise call mOnFailure after a success.
            if (mOnSuccess != null)
                try {
                    mOnSuccess.result(json, string);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            // Any failure while connecting, writing or reading is reported as code 1 with the text
            // "Exception", and the real cause goes only to the log.
            L.v("UploadImgUtils", "失败：" + e.getMessage());
            if (mOnFailure != null)
                mOnFailure.error(1, "Exception");
        } finally {
            // Streams closed above are closed again quietly here, which covers paths where an
            // exception skipped those closes. Then the connection is disconnected if it was
            // opened.
            CommonUtil.closeQuietly(fStream);
            CommonUtil.closeQuietly(ds);
            CommonUtil.closeQuietly(is);
            if (con != null)
                con.disconnect();
        }
    }
}
