/*
 * Shows a user's five ability scores as labels and progress bars, their history as a five-line
 * chart, and a row of five dates. initView must run before initData, because it inflates the
 * layout, finds every widget, styles the chart and sets the cacheKey and userId that initData
 * reads. initData binds a cached profile at once when one is stored, then always requests a fresh
 * profile from ApiClient and binds that on success. bindUserInfo is the only path from a
 * SpecificUserInfo to the screen and can run twice per load. Each run rewrites the texts and bars,
 * and also the chart data when the history parses.
 */
package com.cysania.iq.client.activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.cysania.iq.client.domain.SpecificUserInfo;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import app.util3.CommonUtil;
import net.ellazo.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 成长跟踪
 */
public class MyGrowUpActivity extends BaseActivity {

    /**
     * Loaded in initView and applied to the left axis labels and the chart value text.
     */
    public Typeface typeface;
    /**
     * Raw fastjson values under the keys uar_type1 to uar_type5 of the ability JSON, kept from the
     * last bind. Each must print as a JSON array whose items parse as floats.
     */
    public Object abilityValue1;
    public Object abilityValue2;
    public Object abilityValue3;
    public Object abilityValue4;
    public Object abilityValue5;

    /**
     * Profile last bound, replaced by each cached or fetched response before bindUserInfo reads
     * it.
     */
    public SpecificUserInfo userInfo;
    /**
     * Array copy of the ability dates, set on each bind that has dates.
     */
    public Object[] abilityDates;

    public String userId;
    public LineChart lineChart;
    /**
     * Preference key for the cached profile JSON, built by md5Concat from two constants and not
     * from userId.
     */
    public String cacheKey;

    /**
     * Declared here, and indexed in bindUserInfo, in the order 1, 3, 2, 4, 5. Each bar is paired
     * with the value of the same number, so this order has no visible effect.
     */
    public ProgressBar progressBar1;
    public ProgressBar progressBar3;
    public ProgressBar progressBar2;
    public ProgressBar progressBar4;
    public ProgressBar progressBar5;
    public TextView uaText1;
    public TextView uaText3;
    public TextView uaText2;
    public TextView uaText4;
    public TextView uaText5;

    public TextView dateLabel1;
    public TextView dateLabel2;
    public TextView dateLabel3;
    public TextView dateLabel4;
    public TextView dateLabel5;
    /**
     * Five caption labels, recoloured in initView when night view is on.
     */
    public TextView nightLabel1, nightLabel2, nightLabel3, nightLabel4, nightLabel5;


    @Override
    public final void readIntent() {
        getString(R.string.profile_string1);
        getString(R.string.profile_string2);
        getString(R.string.profile_string3);
        getString(R.string.profile_string4);
        getString(R.string.profile_string5);
    }

    @Override
    public final void initData() {
        // The null default plus the isEmpty check send both a missing and an empty cache entry to
        // the network-only branch.
        String cachedData = HttpUtils2.getStringPref(cacheKey, null);

        if (!TextUtils.isEmpty(cachedData)) {
            // The cached copy fills the screen before the request returns. The request below still
            // runs and replaces it.
            userInfo = JSON.parseObject(cachedData, SpecificUserInfo.class);
            bindUserInfo();
            // Each success parses the second callback argument as JSON and rebinds. The error
            // callback does nothing, so a failed request keeps whatever is already shown, cached
            // or blank.
            ApiClient.showProfile(userId, (profileObj, profileJson) -> {
                userInfo = JSON.parseObject(profileJson, SpecificUserInfo.class);
                bindUserInfo();
            }, (errorCode, error) -> {
            });
        } else {
            // Without a cache, the widgets keep their layout defaults until this request succeeds.
            ApiClient.showProfile(userId, (profileObj, profileJson) -> {
                userInfo = JSON.parseObject(profileJson, SpecificUserInfo.class);
                bindUserInfo();
            }, (errorCode, error) -> {
            });
        }
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_my_trail);
        AppUtils.setupTitleBar(this, getString(R.string.title_my_grow_up));
        // Set here so it exists before initData reads it.
        cacheKey = CommonUtil.md5Concat(AppConstants.stateFlag,
                AppConstants.profileUrlTemplate);
        // Null if the starting intent has no user_id extra. It is passed as is to showProfile in
        // initData.
        userId = getIntent().getStringExtra("user_id");

        progressBar1 = (ProgressBar) findViewById(R.id.progress_bar1);
        progressBar3 = (ProgressBar) findViewById(R.id.progress_bar3);
        progressBar2 = (ProgressBar) findViewById(R.id.progress_bar2);
        progressBar4 = (ProgressBar) findViewById(R.id.progress_bar4);
        progressBar5 = (ProgressBar) findViewById(R.id.progress_bar5);

        uaText1 = (TextView) findViewById(R.id.ua_string1);
        uaText3 = (TextView) findViewById(R.id.ua_string3);
        uaText2 = (TextView) findViewById(R.id.ua_string2);
        uaText4 = (TextView) findViewById(R.id.ua_string4);
        uaText5 = (TextView) findViewById(R.id.ua_string5);

        nightLabel1 = (TextView) findViewById(R.id.big_five_text1);
        nightLabel2 = (TextView) findViewById(R.id.big_five_text2);
        nightLabel3 = (TextView) findViewById(R.id.big_five_text3);
        nightLabel4 = (TextView) findViewById(R.id.big_five_text4);
        nightLabel5 = (TextView) findViewById(R.id.big_five_text5);

        // The same toggleViewNight preference later picks the colour of the reference line in
        // bindUserInfo.
        boolean toggleView = HttpUtils2.getBooleanPref("toggleViewNight", false);
        if (toggleView){
            nightLabel1.setTextColor(getResources().getColor(R.color.navi_bar));
            nightLabel2.setTextColor(getResources().getColor(R.color.navi_bar));
            nightLabel3.setTextColor(getResources().getColor(R.color.navi_bar));
            nightLabel4.setTextColor(getResources().getColor(R.color.navi_bar));
            nightLabel5.setTextColor(getResources().getColor(R.color.navi_bar));
        }
        lineChart = (LineChart) findViewById(R.id.bigFiveChart);
        lineChart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Zero left, right and bottom offsets let the plot reach the view's edges, with 20 kept
        // free at the top.
        lineChart.setViewPortOffsets(0, 20, 0, 0);
        lineChart.setBackgroundColor(Color.TRANSPARENT);
        // no description text
        lineChart.setDescription("");
        // With touch off the chart takes no gestures, so the drag, scale and pinch flags below
        // only matter if touch is turned back on.
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);

        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        XAxis xAxis = lineChart.getXAxis();
        // The x axis is hidden, so the 1..n labels built in bindUserInfo are not drawn. The dates
        // come from the five TextViews instead.
        xAxis.setEnabled(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        // Six unforced labels and no zero start let the left axis fit the data range, so the scale
        // begins near the lowest value rather than at 0.
        leftAxis.setLabelCount(6, false);
        leftAxis.setStartAtZero(false);
        leftAxis.setTextColor(Color.parseColor("#ffffff"));
        // Labels sit inside the plot, matching the zero left viewport offset set above.
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(Color.parseColor("#ffffff"));

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        dateLabel1 = (TextView) findViewById(R.id.Time1);
        dateLabel2 = (TextView) findViewById(R.id.Time2);
        dateLabel3 = (TextView) findViewById(R.id.Time3);
        dateLabel4 = (TextView) findViewById(R.id.Time4);
        dateLabel5 = (TextView) findViewById(R.id.Time5);
    }


    /**
     * 绑定用户信息
     */
    public final void bindUserInfo() {
        uaText1.setText(userInfo.getUa_type1());

        uaText3.setText(userInfo.getUa_type3());

        uaText2.setText(userInfo.getUa_type2());

        uaText4.setText(userInfo.getUa_type4());


        uaText5.setText(userInfo.getUa_type5());

        // bars and barsValue are parallel, so index i in each refers to the same numbered type.
        ProgressBar bars[] = {progressBar1, progressBar3, progressBar2, progressBar4, progressBar5};
        String barsValue[] = {userInfo.getUa_type1_deal(),
                userInfo.getUa_type3_deal(),
                userInfo.getUa_type2_deal(),
                userInfo.getUa_type4_deal(),
                userInfo.getUa_type5_deal()};

        for (int i = 0; i < 5; i++) {
            String tmp = barsValue[i];
            // A null value shows an empty bar, and "72" sets progress 72. A non-numeric string
            // makes Integer.valueOf throw NumberFormatException, which is not caught here and ends
            // the bind before the chart.
            if (tmp == null) {
                bars[i].setProgress(0);
            } else {
                bars[i].setProgress(Integer.valueOf(tmp));
            }
        }
        List<String> abilityDate = userInfo.getAbilityDate();
        String abilityValue = userInfo.getAbliltyJson();
        // Without dates, the chart and the date labels are left untouched, so whatever an earlier
        // bind drew stays on screen.
        if (abilityDate != null) {
            abilityDates = abilityDate.toArray();
            JSONObject jsonObject = JSON.parseObject(abilityValue);
            abilityValue1 = jsonObject.get("uar_type1");
            abilityValue2 = jsonObject.get("uar_type2");
            abilityValue3 = jsonObject.get("uar_type3");
            abilityValue4 = jsonObject.get("uar_type4");
            abilityValue5 = jsonObject.get("uar_type5");


            JSONArray yssadf = null;
            JSONArray type2Array = null;
            JSONArray type3Array = null;
            JSONArray type4Array = null;
            JSONArray type5Array = null;
            // The fastjson values are turned back into text and reparsed with org.json so each
            // series can be read by index. A JSONException stops at the failing series and leaves
            // it and the later arrays null.
            try {
                yssadf = new JSONArray(abilityValue1.toString());
                type2Array = new JSONArray(abilityValue2.toString());
                type3Array = new JSONArray(abilityValue3.toString());
                type4Array = new JSONArray(abilityValue4.toString());
                type5Array = new JSONArray(abilityValue5.toString());
                String s = yssadf.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Only the first series decides whether a chart is built, and its length sets the
            // number of x labels.
            if (yssadf != null) {

                //x轴上的值给数组
                ArrayList<String> xVals = new ArrayList<String>();
                for (int i = 0; i < yssadf.length(); i++) {
                    // Labels are 1-based positions as text; three values give 1, 2, 3.
                    xVals.add((i + 1) + "");
                }

                //y轴的值
                ArrayList<Entry> y11dys = new ArrayList<Entry>();
                ArrayList<Entry> y22dys = new ArrayList<Entry>();
                ArrayList<Entry> y33dys = new ArrayList<Entry>();
                ArrayList<Entry> y44dys = new ArrayList<Entry>();
                ArrayList<Entry> y55dys = new ArrayList<Entry>();
                // y66dys holds the optional flat reference line.
                ArrayList<Entry> y66dys = new ArrayList<Entry>();

                JSONArray[] array = {yssadf, type2Array, type3Array, type4Array, type5Array};

                try {
                    // scores keeps only the last value of each series, or 0 for an empty one, so
                    // [10, 25] gives 25. Sorting ascending puts the largest last value in
                    // scores[4]. Because scores is a field, a failure part way leaves the later
                    // slots from the previous bind and skips the sort.
                    for (int j = 0; j < 5; j++) {
                        JSONArray tmp = array[j];
                        scores[j] = tmp.length() == 0 ? 0 : Float.parseFloat(tmp.getString(tmp.length() - 1));
                    }
                    Arrays.sort(scores);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                float min_num = scores[0];
                float max_num = scores[4];

                // Entry(value, index) places each value at its position within its own series, so
                // series of different lengths end at different x indices. Any failure here,
                // including a non-numeric item or a null array, stops filling at that point and
                // keeps the entries built so far.
                try {
                    for (int i = 0; i < yssadf.length(); i++) {
                        String m = yssadf.getString(i);
                        float fm = Float.parseFloat(m);
                        y11dys.add(new Entry(fm, i));
                    }
                    for (int c = 0; c < type2Array.length(); c++) {
                        String ci = type2Array.getString(c);
                        float fc = Float.parseFloat(ci);
                        y22dys.add(new Entry(fc, c));
                    }


                    for (int o = 0; o < type3Array.length(); o++) {
                        String r = type3Array.getString(o);
                        float fr = Float.parseFloat(r);
                        y33dys.add(new Entry(fr, o));
                    }


                    for (int q = 0; q < type4Array.length(); q++) {
                        String qq = type4Array.getString(q);
                        float fq = Float.parseFloat(qq);
                        y44dys.add(new Entry(fq, q));
                    }

                    for (int p = 0; p < type5Array.length(); p++) {
                        String pp = type5Array.getString(p);
                        float fp = Float.parseFloat(pp);
                        y55dys.add(new Entry(fp, p));
                    }

                    // The flat line at 63 spans every index of the first series and is added only
                    // when the largest last score is under 40. For example, last values 12, 30,
                    // 25, 38 and 20 give a maximum of 38, so the line appears. Any last value of
                    // 40 or more leaves y66dys empty.
                    if (scores[4] < 40) {

                        for (int u = 0; u < yssadf.length(); u++) {

                            y66dys.add(new Entry(63, u));
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();;
                }

                //设置第一条线的属性
                LineDataSet setComp1 = new LineDataSet(y11dys, "rruar_type 1");
                // All five score series share this styling and differ only in colour and label.
                setComp1.setDrawCubic(true);
                setComp1.setCubicIntensity(0.2f);
                setComp1.setDrawCircles(false);
                setComp1.setLineWidth(1.8f);
                setComp1.setCircleSize(4f);
                setComp1.setCircleColor(Color.parseColor("#0989c9"));
                setComp1.setHighLightColor(Color.rgb(244, 117, 117));
                setComp1.setColor(Color.parseColor("#0989c9"));
                setComp1.setFillColor(Color.parseColor("#0989c9"));
                setComp1.setFillAlpha(100);
                setComp1.setDrawHorizontalHighlightIndicator(false);

                // The fill boundary sits 10 below this series' lowest value, so a minimum of 20
                // gives 10 and any fill reaches below the curve.
                setComp1.setFillFormatter((dataSet, dataProvider) -> dataSet.getYMin() - 10);

                //设置第二条线的值
                LineDataSet setComp2 = new LineDataSet(y22dys, "rruar_type 2");
                setComp2.setDrawCubic(true);
                setComp2.setCubicIntensity(0.2f);
                setComp2.setDrawCircles(false);
                setComp2.setLineWidth(1.8f);
                setComp2.setCircleSize(4f);
                setComp2.setCircleColor(Color.parseColor("#F49B89"));
                setComp2.setHighLightColor(Color.rgb(244, 117, 117));
                setComp2.setColor(Color.parseColor("#F49B89"));
                setComp2.setFillColor(Color.parseColor("#F49B89"));
                setComp2.setFillAlpha(100);
                setComp2.setDrawHorizontalHighlightIndicator(false);
                setComp2.setFillFormatter((dataSet, dataProvider) -> dataSet.getYMin() - 10);


                //设置第三条线的属性
                LineDataSet setComp3 = new LineDataSet(y33dys, "rruar_type 3");
                setComp3.setDrawCubic(true);
                setComp3.setCubicIntensity(0.2f);
                setComp3.setDrawCircles(false);
                setComp3.setLineWidth(1.8f);
                setComp3.setCircleSize(4f);
                setComp3.setCircleColor(Color.parseColor("#FFDE66"));
                setComp3.setHighLightColor(Color.rgb(244, 117, 117));
                setComp3.setColor(Color.parseColor("#FFDE66"));
                setComp3.setFillColor(Color.parseColor("#FFDE66"));
                setComp3.setFillAlpha(100);
                setComp3.setDrawHorizontalHighlightIndicator(false);
                setComp3.setFillFormatter((dataSet, dataProvider) -> dataSet.getYMin() - 10);


                LineDataSet setComp4 = new LineDataSet(y44dys, "rruar_type 4");
                setComp4.setDrawCubic(true);
                setComp4.setCubicIntensity(0.2f);
                setComp4.setDrawCircles(false);
                setComp4.setLineWidth(1.8f);
                setComp4.setCircleSize(4f);
                setComp4.setCircleColor(Color.parseColor("#ED84D8"));
                setComp4.setHighLightColor(Color.rgb(244, 117, 117));
                setComp4.setColor(Color.parseColor("#ED84D8"));
                setComp4.setFillColor(Color.parseColor("#ED84D8"));
                setComp4.setFillAlpha(100);
                setComp4.setDrawHorizontalHighlightIndicator(false);
                setComp4.setFillFormatter((dataSet, dataProvider) -> dataSet.getYMin() - 10);

                LineDataSet setComp5 = new LineDataSet(y55dys, "rruar_type 5");
                setComp5.setDrawCubic(true);
                setComp5.setCubicIntensity(0.2f);
                setComp5.setDrawCircles(false);
                setComp5.setLineWidth(1.8f);
                setComp5.setCircleSize(4f);

                setComp5.setCircleColor(Color.parseColor("#88D08E"));
                setComp5.setHighLightColor(Color.rgb(244, 117, 117));
                setComp5.setColor(Color.parseColor("#88D08E"));
                setComp5.setFillColor(Color.parseColor("#88D08E"));

                setComp5.setFillAlpha(100);
                setComp5.setDrawHorizontalHighlightIndicator(false);
                setComp5.setFillFormatter((dataSet, dataProvider) -> dataSet.getYMin() - 10);

                // The reference series gets a fully transparent fill, and its line colour follows
                // the night-view preference.
                LineDataSet setComp6 = new LineDataSet(y66dys, "empty");
                setComp6.setDrawCubic(true);
                setComp6.setCubicIntensity(0.2f);
                setComp6.setDrawCircles(false);
                setComp6.setLineWidth(1.8f);
                setComp6.setCircleSize(4f);

                setComp6.setFillAlpha(0);
                setComp6.setDrawHorizontalHighlightIndicator(false);
                if (HttpUtils2.getBooleanPref("toggleViewNight", false)) {
                    setComp6.setCircleColor(this.getResources().getColor(R.color.white));
                    setComp6.setHighLightColor(Color.rgb(244, 117, 117));
                    setComp6.setColor(this.getResources().getColor(R.color.white));
                    setComp6.setFillColor(this.getResources().getColor(R.color.white));
                }else {
                    setComp6.setCircleColor(this.getResources().getColor(R.color.app_title));
                    setComp6.setHighLightColor(Color.rgb(244, 117, 117));
                    setComp6.setColor(this.getResources().getColor(R.color.app_title));
                    setComp6.setFillColor(this.getResources().getColor(R.color.app_title));
                }

                // Its fill boundary is 10 above its highest value, which is 73 for the line at 63.
                setComp6.setFillFormatter((dataSet, dataProvider) -> dataSet.getYMax() + 10);


                //添加到线集合
                ArrayList<LineDataSet> setsComp = new ArrayList<LineDataSet>();
                // The list order is the drawing order, so the reference line is drawn last, over
                // the score lines.
                setsComp.add(setComp1);
                setsComp.add(setComp2);
                setsComp.add(setComp3);
                setsComp.add(setComp4);
                setsComp.add(setComp5);
                setsComp.add(setComp6);


                //x轴上的值 数据
                LineData compdata = new LineData(xVals, setsComp);
                // Value labels are switched off below, so this typeface and size only apply if
                // they are switched on.
                compdata.setValueTypeface(typeface);
                compdata.setValueTextSize(9f);
                compdata.setDrawValues(false);
                // Replaces any data set by an earlier bind.
                lineChart.setData(compdata);

            }


            // These steps run whenever dates exist, even if no new data was set. A bind whose
            // history fails to parse therefore re-animates the chart already shown.
            lineChart.getLegend().setEnabled(false);
            lineChart.animateXY(2000, 2000);

            LineData data = lineChart.getData();


            // getData is null when no data has ever been set on the chart.
            if (data != null) {
                for (LineDataSet set : data.getDataSets()) {
                    set.setDrawCubic(true);
                }
            }

            lineChart.invalidate();

            TextView allDateLable[] = {dateLabel1, dateLabel2, dateLabel3, dateLabel4, dateLabel5};
            // Labels read dates 0, 7, 15, 23 and the last one; a list of 30 gives 0,7,15,23,29.
            // Indices past the end of a shorter list fall back to the last date.
            int allDataAs[] = {0, 7, 15, 23, abilityDate.size() - 1};

            for (int j = 0; j < 5; j++) {
                // A list of one date or none clears all five labels.
                if (allDataAs[4] > 0) {
                    // Each date is split on hyphens, and parts 1 and 2 are joined with a slash. A
                    // date with fewer than three parts throws ArrayIndexOutOfBoundsException. With
                    // ten dates, the labels read indices 0, 7, 9, 9 and 9.
                    String[] allValue = abilityDate.get(Math.min(allDataAs[j], allDataAs[4])).split("-");
                    String allTmp = allValue[1] + "/" + allValue[2];
                    allDateLable[j].setText(allTmp);
                } else {
                    allDateLable[j].setText("");
                }


            }
        }
    }

    /**
     * The same five hex colours that are set inline on the series, listed in the order 1, 3, 2, 4,
     * 5 used for the bars.
     */
    public static final String[] chartColors = {"#0989c9", "#FFDE66", "#F49B89", "#ED84D8", "#88D08E"};

    /**
     * Last value of each series, reused across binds and sorted in place by bindUserInfo.
     */
    public final float[] scores = new float[5];


}
