// Stand-in for the Alipay device security SDK report service (vendor SDK, not available here): an RPC
// interface; nothing here implements it, so nothing is reported.
package com.alipay.tscenter.biz.rpc.report.general;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public interface DataReportService {

    DataReportResult reportData(DataReportRequest request);
}
