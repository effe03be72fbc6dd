package app.utils;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 设备日志上下文描述器（DeviceLogInfo Builder）
 * <p>
 * 终点诉求：<br/>
 * 以统一格式输出日志行，包含：时间、设备型号、应用ID、组件标识、版本标识、<br/>
 * traceId、sessionId、userId；并对外部返回 CSV 形式的行文本。<br/>
 * <p>
 * 出参规格：
 * <p>
 * 1) toString() → String（单行 CSV，不含末尾逗号）<br/>
 *    示例：<br/>
 *    {@code 20250131221530123,SM-G9900,com.xxx.demo,APPSecuritySDK-ALIPAYSDK,3.4.0.202507280853,abc...,sess...,user...}<br/>
 *    字段说明：<br/>
 *    - timestamp：yyyyMMddHHmmssSSS（系统当前时间毫秒精度）<br/>
 *    - deviceModel：设备型号（Build.MODEL）<br/>
 *    - appId：应用标识<br/>
 *    - producerTag：固定字面量 {@code APPSecuritySDK-ALIPAYSDK}<br/>
 *    - versionTag：固定字面量 {@code 3.4.0.202507280853}<br/>
 *    - traceId/sessionId/userId：最后三字段，长度≥20则截断到20位；小于20则原样写入；为空时仍以逗号占位写出。<br/>
 * <p>
 * 行为说明：<br/>
 * - 纯内存构造+纯字符串输出，无 IO、无反射、无异常抛出；<br/>
 * - traceId/sessionId/userId 需由调用方预先置入；缺失不影响输出结构。<br/>
 * <p>
 */
public final class DeviceLogInfo {
    /**
     * 链路追踪标识（≥20位时将被截断到20位输出）。<br/>
     * trace identifier; if length ≥ 20 we output the first 20 characters.
     */
    public String traceId;


    /**
     * 会话标识（≥20 位将截断到 20 位）<br/>
     * session identifier (truncate to first 20 chars if length ≥ 20)。<br/>
     */
    public String sessionId;


    /**
     * 业务用户标识（≥20位将截断到20位）。<br/>
     * business user identifier; truncated similarly.
     */
    public String userId;


    /**
     * 应用标识<br/>
     * application identifier。<br/>
     */
    public String appId;


    /**
     * 组装为单行 CSV 文本。<br/>
     * Builds a single-line CSV string with fixed schema:
     * <ol>
     *   <li>timestamp: yyyyMMddHHmmssSSS</li>
     *   <li>deviceModel: Build.MODEL</li>
     *   <li>appId: e.g. com.xxx.demo</li>
     *   <li>producerTag: APPSecuritySDK-ALIPAYSDK</li>
     *   <li>versionTag: 3.4.0.202507280853</li>
     *   <li>traceId/sessionId/userId: trimmed to first 20 chars if long</li>
     * </ol>
     * <p>
     * 结构示例：<br/>
     * {@code timestamp,deviceModel,appId,producerTag,versionTag,traceId,sessionId,userId}
     * <p>
     * 关键参数/环境影响：<br/>
     * - timestamp 来源于当前系统毫秒时间，格式固定为 yyyyMMddHHmmssSSS；<br/>
     * - 任何为空的标识仍以逗号占位保持 CSV 列宽一致。<br/>
     */
    @Override
    public final String toString() {
        StringBuffer ret = new StringBuffer();
        String str = this.userId;
        String str2 = this.sessionId;
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe, so
        // sharing one instance between threads could corrupt the output. The timestamp is always
        // 17 digits: 4 for the year, then 2 each for month, day, hour, minute and second, then 3
        // for milliseconds.
        String format = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().getTime());
        ret.append(format);
        ret.append("," + Build.MODEL);
        ret.append("," + this.appId);
        // Both fixed columns go in one literal, so the comma between them sits inside the string.
        ret.append(",APPSecuritySDK-ALIPAYSDK,3.4.0.202507280853");

        // Values of 20 or more characters are cut to their first 20; a 25-char id keeps 20. A null
        // id is written as the text "null", and a blank id is written unchanged.
        ret.append("," + ((!SdkUtils.isBlank(this.traceId) && this.traceId.length() >= 20) ? this.traceId.substring(0, 20) : this.traceId));
        ret.append("," + ((!SdkUtils.isBlank(str2) && str2.length() >= 20) ? str2.substring(0, 20) : str2));
        ret.append("," + ((!SdkUtils.isBlank(str) && str.length() >= 20) ? str.substring(0, 20) : str));


        return ret.toString();
    }
}
