// Stand-in for Meizu push SDK (vendor SDK, not available here): a push control message. a_5 is its
// JSON text, b its control part, c its statistics. The stand-in's keys are named after the parts:
// {"control": {"type": n}, "statistics": {"taskId": "...", "pushTimestamp": "..."}}; missing keys read
// 0 or null.
package com.meizu.withdraw;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class b_2 implements Parcelable {

    public String a_5;
    public com.meizu.m.a b;
    public f_2 c;

    public b_2() {
    }

    public b_2(String controlMessage, String deviceId, String seqId) {
        b_2 parsed = a(controlMessage);
        this.a_5 = controlMessage;
        this.b = parsed.b;
        this.c = parsed.c;
        this.c.d = deviceId;
        this.c.e = seqId;
    }

    public static b_2 a(String controlMessage) {
        b_2 message = new b_2();
        message.a_5 = controlMessage;
        message.b = new com.meizu.m.a();
        message.c = new f_2(0);
        if (!TextUtils.isEmpty(controlMessage)) {
            try {
                JSONObject object = new JSONObject(controlMessage);
                JSONObject control = object.optJSONObject("control");
                if (control != null) {
                    message.b.a = control.optInt("type");
                }
                JSONObject statistics = object.optJSONObject("statistics");
                if (statistics != null) {
                    message.c.a = statistics.optString("taskId", null);
                    message.c.b = statistics.optString("pushTimestamp", null);
                }
            } catch (Exception e) {
                // not JSON: an empty control message
            }
        }
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a_5);
        dest.writeParcelable(b, flags);
        dest.writeParcelable(c, flags);
    }
}
