/*
 * Callback used for several request and chart hooks, where the mode set at construction picks the
 * behaviour. In mode 3 a string response carrying counts is parsed, and the counts are summed into
 * AppConstants.retryTimes. The raw text is also kept in the "new_task" preference, while other
 * modes ignore the response. Errors toast the message in modes 0, 1, 2 and 9, and the chart fill
 * hook returns a fixed position.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.FillFormatter;
import com.github.mikephil.charting.interfaces.LineDataProvider;
import com.cysania.current.interfaces.OnFailure;
import callback.ApiErrorCallback;
import callback.CancelListener;
import callback.StringResultListener;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import toast.ToastUtil;

public final class StatsCallback implements OnFailure, StringResultListener, ApiErrorCallback, CancelListener, FillFormatter {

    public final int mode;

    private void resetView() {
    }

    private void onStepP(int code, final String message) {
    }

    private void onStepO(int code, final String message) {
    }

    private void onStepN(int code, final String message) {
    }

    private void onStepM(int code, final String message) {
    }

    private void onStepL(int code, final String message) {
    }

    private void onStepK(int code, final String message) {
    }

    private void prepareStart() {
    }

    private void onStepJ(int code, String message) {
    }

    private void onStepI(int code, final String message) {
    }

    private void onStepH(int code, String message) {
    }

    private void onTextS(String text) {
    }

    private void onTextR(final String text) {
    }

    private void onTextT(String text) {
    }

    @Override
    public void onComplete() {
        final int m = mode;
    }

    @Override
    public void result(final String response) {
        final int m = mode;
        switch (m) {
            case 3: {
                JSONObject json;
                try {
                    // A body that is not valid JSON is logged and dropped, which leaves retryTimes
                    // and the stored preference unchanged.
                    json = JSON.parseObject(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                String dayNum = json.getString("dayNum");
                String newNum = json.getString("newNum");
                String middleNum = json.getString("middleNum");
                String masterNum = json.getString("masterNum");

                if (dayNum != null) {
                    Integer.parseInt(dayNum);
                }

                // A missing count counts as 0, but a non-numeric one throws NumberFormatException
                // out of result, since only the JSON parse is inside the try; newNum "2",
                // middleNum "1" and no masterNum give 3.
                int newnum = newNum != null ? Integer.parseInt(newNum) : 0;
                int midnum = middleNum != null ? Integer.parseInt(middleNum) : 0;
                int master = masterNum != null ? Integer.parseInt(masterNum) : 0;

                int times = newnum + midnum + master;
                AppConstants.retryTimes = times;
                // The raw response is stored rather than the sum, so readers of "new_task" still
                // get every field.
                HttpUtils2.putStringPref("new_task", response);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void error(int code, final String message) {
        // Modes other than 0, 1, 2 and 9 drop the error without showing anything.
        if (mode == 0 || mode == 1) {
            ToastUtil.showToast(message);
        } else if (mode == 2 || mode == 9) {
            ToastUtil.showToast(message);
        }
    }

    private void hideLoading() {
    }

    private void prepareCache() {
    }

    private void refreshTabs() {
    }

    @Override
    public float getFillLinePosition(final LineDataSet dataSet, final LineDataProvider provider) {
        // Gives the line chart a constant y of -10 as the edge of its filled area, so the fill
        // reaches down to -10 for every data set.
        return -10.0f;
    }

    private void showContent() {
    }

    private void showEmpty() {
    }

    public StatsCallback(final int mode) {
        this.mode = mode;
    }
}
