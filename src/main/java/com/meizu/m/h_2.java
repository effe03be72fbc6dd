/*
 * A Parcelable record with three fields, a, b and c, which are written to a Parcel in that order.
 * CREATOR comes from a shared ParcelCreator, which must read the fields back in the same order.
 * toString prints all three fields for logging.
 */
package com.meizu.m;

import android.os.Parcel;
import android.os.Parcelable;

import app.messaging.ParcelCreator;
import com.meizu.withdraw.b_2;

public class h_2 implements Parcelable {

  /**
   * The argument 5 selects this type's reader inside ParcelCreator, and that reader must match
   * writeToParcel.
   */
  public static final Creator<h_2> CREATOR = new ParcelCreator(5);
  public b_2 a;

  public String b;

  public int c;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("WithDrawMessage{");
    sb.append("controlMessage=").append(a);
    sb.append(", revokePackageName='").append(b).append('\'');
    sb.append(", notifyId=").append(c);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // a must be Parcelable to be written here, and it may be null.
    dest.writeParcelable(a, flags);
    dest.writeString(b);
    dest.writeInt(c);
  }
}
