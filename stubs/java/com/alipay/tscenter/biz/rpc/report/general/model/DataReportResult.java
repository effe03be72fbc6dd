// Stand-in for the Alipay device security SDK report result (vendor SDK, not available here).
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportResult {

    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}
