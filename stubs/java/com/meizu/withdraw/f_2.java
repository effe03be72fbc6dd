// Stand-in for Meizu push SDK (vendor SDK, not available here): the statistics part of a push control
// message: a task id, b push timestamp, d device id, e sequence id.
package com.meizu.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

public class f_2 implements Parcelable {

    public String a;
    public String b;
    public boolean c;
    public String d;
    public String e;

    public f_2(int unused) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeByte((byte) (c ? 1 : 0));
        dest.writeString(d);
        dest.writeString(e);
    }
}
