package com.cysania.iq.client.log;

/**
 * 旧搜索页、首页测试页用的日志名：d 与 AppLog 相同，输出到 logcat。
 */
public class LogUtil extends AppLog {
}
