// Stand-in for the Sina Weibo SDK WebData (vendor SDK, not available here): what the Weibo web screen
// shows. b = kind (the app uses 1 for a share, 2 for a sign-in).
package com.sina.weibo.sdk.web;

import android.os.Parcel;
import android.os.Parcelable;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WebData implements Parcelable {

    public final int b;
    private final String c;
    private final String d;

    public WebData(AuthInfo authInfo, int type, String url, String key) {
        b = type;
        c = url;
        d = key;
    }

    public String getUrl() {
        return c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(b);
        dest.writeString(c);
        dest.writeString(d);
    }

    public static final Creator<WebData> CREATOR = new Creator<WebData>() {
        @Override
        public WebData createFromParcel(Parcel source) {
            return new WebData(null, source.readInt(), source.readString(), source.readString());
        }

        @Override
        public WebData[] newArray(int size) {
            return new WebData[size];
        }
    };
}
