/*
 * Shows a growth chart for one user. initView points a WebView at a bundled HTML page and looks up
 * five progress bars and their labels. initData requests the profile for the userId read from the
 * intent. getVisualData turns five JSON arrays, held in Object fields, into one JSON string of
 * chart series. Each series takes its name from the static labels filled in readIntent and its
 * color from colors at the same index. The WebView is released through WebViewUtils in onDestroy
 * before the base class tears the activity down.
 */
package com.cysania.iq.client.activities;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.ellazo.ApiClient;
import app.base.BaseActivity;
import prefs.AppPrefs;
import app.resolve.AppUtils;
import web.WebViewUtils;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.SpecificUserInfo;
import com.umeng.socialize.core.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class GrowUpActivity extends BaseActivity {
    // Filled from string resources in readIntent. getVisualData reads indexes 0 to 4, so
    // readIntent must have run before it.
    public static String[] labels;
    // Holds one color per series, matched by index to labels.
    public static final String[] colors = {"#0989c9", "#FFDE66", "#F49B89", "#ED84D8", "#88D08E"};

    public String userId;
    public WebView webview;

    // getVisualData reads each of these through toString and parses it as a JSON array, so all of
    // them must be non-null when it runs.
    public Object sexDataJson;
    public Object ageDataJson;
    public Object scoreJson;
    public Object timeJson;
    public Object rawJson;
    // Its length sets how many points each series gets, and every element is cast to String.
    public Object[] answerValues;

    public SpecificUserInfo userInfo;
    public ProgressBar progressBar1;
    public ProgressBar progressBar2;
    public ProgressBar progressBar3;
    public ProgressBar progressBar4;
    public ProgressBar progressBar5;
    public TextView label1;
    public TextView label2;
    public TextView label3;
    public TextView label4;
    public TextView label5;


    @Override
    public final void readIntent() {
        labels = new String[]{
                getString(R.string.str_1118),
                getString(R.string.str_1119),
                getString(R.string.str_1120),
                getString(R.string.str_1121),
                getString(R.string.str_1122)
        };
    }


    @Override
    public final void initData() {
        // Uses userId, which initView reads from the intent extra, so it is still null if initData
        // runs before initView.
        ApiClient.showProfile(userId, new AccountActivity(1, this), new StatsCallback(0));
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_grow_up);
        AppUtils.setupTitleBar(this, getString(R.string.str_1117));
        userId = getIntent().getStringExtra("user_id");
        webview = findViewById(R.id.webView);
        // Picks the WebView background so that the page area matches the night or day theme before
        // the page loads.
        final int resId;
        if (AppPrefs.isNightMode()) {
            resId = R.color.background_night;
        } else {
            resId = com.viewpagerindicator.R.color.app_title;
        }
        webview.setBackgroundColor(androidx.core.content.ContextCompat.getColor(BaseApplication.instance, resId));
        webview.getSettings().setJavaScriptEnabled(true);
        WebViewUtils.restrictWebView(webview);
        // Wide viewport together with overview mode fits the page to the screen width. Zoom works
        // by gesture, but the on-screen zoom buttons stay hidden.
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.requestFocus();
        final LoadingWebViewClient webViewClient = new LoadingWebViewClient();
        // The loading flag is set before the client is installed, so it is already true for the
        // first page load.
        webViewClient.loading = true;
        webview.setWebViewClient(webViewClient);
        WebViewUtils.wrapWebViewClient(webview);
        webview.loadUrl("file:///android_asset/grow_up_data.html");
        webview.setOnTouchListener(new ImageTintTouchListener(0));
        progressBar1 = findViewById(R.id.pb_js);
        progressBar2 = findViewById(R.id.pb_xx);
        progressBar3 = findViewById(R.id.pb_zs);
        progressBar4 = findViewById(R.id.pb_sw);
        progressBar5 = findViewById(R.id.pb_gc);
        label1 = findViewById(R.id.tv_pb1_value);
        label2 = findViewById(R.id.tv_pb2_value);
        label3 = findViewById(R.id.tv_pb3_value);
        label4 = findViewById(R.id.tv_pb4_value);
        label5 = findViewById(R.id.tv_pb5_value);
    }


    @Override
    public final void onDestroy() {
        // Releases the WebView first, while the activity is still being destroyed, and only then
        // hands over to the base class.
        WebViewUtils.destroyWebView(webview);
        super.onDestroy();
    }

    public final String getVisualData() {
        // questionCount bounds every series loop below, so each source array needs at least this
        // many elements.
        int questionCount = answerValues.length;
        final String[] answerValuesStr = new String[answerValues.length];
        final String[] answerValuesStr_1 = new String[answerValues.length];
        JSONArray jSexDataJson = null;
        JSONArray jAgeDataJson = null;
        JSONArray jLocationJson = null;
        JSONArray jTimeJson = null;
        JSONArray jRawJson = null;
        // A parse failure keeps the arrays parsed so far and leaves the rest null
        try {
            jRawJson = new JSONArray(rawJson.toString());
            jSexDataJson = new JSONArray(sexDataJson.toString());
            jAgeDataJson = new JSONArray(ageDataJson.toString());
            jLocationJson = new JSONArray(scoreJson.toString());
            jTimeJson = new JSONArray(timeJson.toString());
            jRawJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty string means a source array was not parsed, so no series can be built.
        if (jRawJson == null || jSexDataJson == null || jAgeDataJson == null
                || jLocationJson == null || jTimeJson == null) {
            return "";
        }

        // Each answer value must be a String, otherwise this cast throws ClassCastException.
        for (int i = 0; i < answerValues.length; i++) {
            answerValuesStr[i] = (String) answerValues[i];
        }

        final List<Integer> dataList = new ArrayList<>();
        dataList.add(23);
        dataList.add(13);
        dataList.add(43);
        dataList.add(27);
        dataList.add(47);
        dataList.toString();


        try {
            JSONArray charts = new JSONArray();
            // Builds exactly five series objects, one per case below, each holding a name, a value
            // array, a color and a line width of 6.
            for (int i = 0; i < 5; i++) {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", labels[i]);
                JSONArray valuesJsonArray = new JSONArray();
                switch (i) {
                    case 0:
                        // Point j-1 of a series takes element j of its source, so index 0 of every
                        // source is skipped. Worked example: with 6 answer values, j runs from 1
                        // to 5, so each series gets 5 points from source indexes 1 to 5, stored at
                        // 0 to 4.
                        for (int j = 1; j < questionCount; j++) {
                            valuesJsonArray.put(j - 1, Integer.parseInt(jRawJson.getString(j)));
                            int value0 = Integer.parseInt((jRawJson.getString(j)));
                        }
                        break;
                    case 1:
                        for (int j = 1; j < questionCount; j++) {
                            valuesJsonArray.put(j - 1, Integer.parseInt(jSexDataJson.getString(j)));
                            int value0 = Integer.parseInt((jRawJson.getString(j)));
                        }
                        break;
                    case 2:
                        for (int j = 1; j < questionCount; j++) {
                            valuesJsonArray.put(j - 1, Integer.parseInt(jAgeDataJson.getString(j)));
                            int value0 = Integer.parseInt((jRawJson.getString(j)));
                        }
                        break;
                    case 3:
                        for (int j = 1; j < questionCount; j++) {
                            valuesJsonArray.put(j - 1, Integer.parseInt(jLocationJson.getString(j)));
                            int value0 = Integer.parseInt((jRawJson.getString(j)));
                        }
                        break;
                    case 4:
                        for (int j = 1; j < questionCount; j++) {
                            valuesJsonArray.put(j - 1, Integer.parseInt(jTimeJson.getString(j)));
                            int value0 = Integer.parseInt((jRawJson.getString(j)));
                        }
                        break;
                }

                jsonObject.put("value", valuesJsonArray);
                jsonObject.put("color", colors[i]);
                jsonObject.put("line_width", 6);
                charts.put(jsonObject);
            }

            charts.toString();

            // The result is the JSON array of all five series, in labels order.
            return charts.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached when building the series throws JSONException, for example when a source array
        // has fewer than questionCount elements, because getString then fails on an index past its
        // end.
        return null;
    }

}
