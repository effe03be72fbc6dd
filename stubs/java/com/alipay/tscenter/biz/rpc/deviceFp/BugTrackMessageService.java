// Stand-in for the Alipay device security SDK log upload service (vendor SDK, not available here): an
// RPC interface; nothing here implements it, so nothing is uploaded.
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {

    String logCollect(String content);
}
