// Stand-in for Meizu push SDK (vendor SDK, not available here): the control part of a push control
// message; a is the control type (2: upload the push log, 4: withdraw a shown notification).
package com.meizu.m;

import android.os.Parcel;
import android.os.Parcelable;

public class a implements Parcelable {

    public int a;
    public int b;
    public int c;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a);
        dest.writeInt(b);
        dest.writeInt(c);
    }
}
