// Stand-in for the Alibaba ANet network SDK RequestStatistic (vendor SDK, not available here): the
// timings and facts of one request, filled in by the callers and sent nowhere.
package anet.channel.statist;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestStatistic {

    public String traceId;
    public String host;
    public String ip;
    public JSONObject extra;
    public String userInfo;
    public String speedBucket;
    public String abTestBucket;
    public int startType;
    public int isFromExternal;
    public int deviceLevel;
    public long start;
    public long netReqStart;
    public long reqServiceTransmissionEnd;
    public long rspEnd;
    public long rspCbStart;
    public long rspCbEnd;
    public long callbackTime;
    public long lastProcessTime;
    public long oneWayTime;
    public long retryCostTime;
    public long serializeTransferTime;
    public long sinceInitTime;
    public long sinceLastLaunchTime;

    public void putExtra(String key, Object value) {
        try {
            if (extra == null) {
                extra = new JSONObject();
            }
            extra.put(key, value);
        } catch (JSONException e) {
            // a bad value is left out
        }
    }

    @Override
    public String toString() {
        return "RequestStatistic[traceId=" + traceId + ", host=" + host + ", oneWayTime=" + oneWayTime + "]";
    }
}
