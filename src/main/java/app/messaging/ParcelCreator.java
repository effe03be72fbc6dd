/*
 * Builds parcelable objects from Android parcels for twelve numbered types, 0 to 11, plus a
 * default type, with the type picked once by the code given to the constructor. createFromParcel
 * creates a fresh instance for that code and fills its fields by reading the parcel in a fixed
 * order, which must match the order the writing side used, since a parcel carries no field names.
 * newArray returns an array of the same type. Cases 7 to 11 catch read errors and return the
 * object as far as it was filled.
 */
package app.messaging;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import anet.channel.request.BodyEntry;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableHeader;
import anetwork.channel.aidl.ParcelableRequest;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.withdraw.b_2;
import com.meizu.withdraw.c_2;
import com.meizu.withdraw.f_2;
import com.meizu.withdraw.g_2;
import com.meizu.withdraw.h_2;
import stats.TrafficStats2;

public final class ParcelCreator implements Parcelable.Creator {
  
  /**
   * Selects the branch in both methods; any value outside 0 to 11 falls to the default branch.
   */
  public final int type;
  
  public ParcelCreator(int type) {
	this.type = type;
  }

  @Override
  public final Object createFromParcel(Parcel source) {
	// Every branch assigns result before its break, so the return never sees it unset.
	Object result;
	switch (type) {
	  case 0:
		// Three ints read back to back into a, b and c; swapping any two reads would silently mix
		// up the values.
		result = new com.meizu.m.a();
		((com.meizu.m.a) result).a = source.readInt();
		((com.meizu.m.a) result).b = source.readInt();
		((com.meizu.m.a) result).c = source.readInt();
		break;
	  case 1:
		// The class loader given to readParcelable decides where the nested parcelable's class is
		// looked up, so each nested read names the class it expects.
		result = new b_2();
		((b_2) result).a_5 = source.readString();
		((b_2) result).b = source.readParcelable(com.meizu.m.a.class.getClassLoader());
		((b_2) result).c = source.readParcelable(f_2.class.getClassLoader());
		break;
	  case 2:
		result = new c_2();
		((c_2) result).a = source.readParcelable(MessageV3.class.getClassLoader());
		((c_2) result).b = source.readString();
		((c_2) result).c = source.readInt();
		((c_2) result).d = source.readInt();
		break;
	  case 3:
		// c is first set to false and then replaced by the byte read; any nonzero byte, for
		// example 1 or 2, yields true.
		result = new f_2(0);
		((f_2) result).c = false;
		((f_2) result).a = source.readString();
		((f_2) result).b = source.readString();
		((f_2) result).c = (0 != source.readByte());
		((f_2) result).d = source.readString();
		((f_2) result).e = source.readString();
		break;
	  case 4:
		// The boolean b comes from a byte, and c is read as a whole string list in one call.
		result = new g_2();
		((g_2) result).a = source.readInt();
		((g_2) result).b = (0 != source.readByte());
		((g_2) result).c = source.createStringArrayList();
		((g_2) result).d = source.readParcelable(b_2.class.getClassLoader());
		((g_2) result).e = source.readString();
		break;
	  case 5:
		result = new h_2();
		((h_2) result).a = source.readParcelable(b_2.class.getClassLoader());
		((h_2) result).b = source.readString();
		((h_2) result).c = source.readInt();
		break;
	  case 6:
		// Delegates entirely to the ParcelImpl creator, so the layout for this code is whatever
		// that creator reads.
		result = ParcelImpl.CREATOR.createFromParcel(source);
		break;
	  case 7:
		// Built with 0 and nulls first, so if a read below throws, the unread fields keep those
		// values.
		result = new DefaultFinishEvent(0, (String) null, (RequestStatistic) null);
		try {
		  ((DefaultFinishEvent) result).a = source.readInt();
		  ((DefaultFinishEvent) result).b = source.readString();
		  ((DefaultFinishEvent) result).c = (TrafficStats2) source.readSerializable();
		} catch (Throwable e) {
		  // keep whatever was read before the failure
		}
		break;
	  case 8:
		result = new DefaultProgressEvent();
		try {
		  ((DefaultProgressEvent) result).a = source.readInt();
		  ((DefaultProgressEvent) result).b = source.readInt();
		  ((DefaultProgressEvent) result).c = source.readInt();
		  // A length int comes before the bytes; 0 or a negative value skips the array and leaves
		  // d unset by this code. For length 3, a 3-byte array is allocated and readByteArray
		  // fills it, which requires the stored array to have that same size.
		  int length = source.readInt();
		  if (length > 0) {
			byte[] bytes = new byte[length];
			source.readByteArray(bytes);
			((DefaultProgressEvent) result).d = bytes;
		  }
		} catch (Exception e) {
		  // keep whatever was read before the failure
		}
		break;
	  case 9:
		result = new NetworkResponse();
		try {
		  ((NetworkResponse) result).a = source.readInt();
		  ((NetworkResponse) result).b = source.readString();
		  int length = source.readInt();
		  if (length > 0) {
			// The array is assigned to c and filled in one statement, so c holds the buffer even
			// if the fill throws.
			source.readByteArray(((NetworkResponse) result).c = new byte[length]);
		  }
		  ((NetworkResponse) result).d = source.readHashMap(NetworkResponse.class.getClassLoader());
		  // The serializable read has its own catch, so a failure there is logged briefly and the
		  // response keeps the code, text, bytes and map already read.
		  try {
			((NetworkResponse) result).e = (TrafficStats2) source.readSerializable();
		  } catch (Throwable e) {
			ALog.i("anet.NetworkResponse", "[readFromParcel] source.readSerializable() error", null);
		  }
		} catch (Exception e) {
		  ALog.w("anet.NetworkResponse", "[readFromParcel]", null, e, new Object[0]);
		}
		break;
	  case 10:
		result = new ParcelableHeader();
		try {
		  // A flag int of 1 means a map follows; any other value skips it. The int a is read after
		  // the map, so order matters here.
		  if (source.readInt() == 1) {
			((ParcelableHeader) result).b = source.readHashMap(ParcelableHeader.class.getClassLoader());
		  }
		  ((ParcelableHeader) result).a = source.readInt();
		} catch (Throwable e) {
		  ALog.e("anet.ParcelableHeader", "[readFromParcel]", null, e, new Object[0]);
		}
		break;
	  case 11:
		result = new ParcelableRequest();
		((ParcelableRequest) result).g = null;
		((ParcelableRequest) result).h = null;
		try {
		  ((ParcelableRequest) result).b = source.readInt();
		  ((ParcelableRequest) result).c = source.readString();
		  ((ParcelableRequest) result).d = source.readString();
		  ((ParcelableRequest) result).e = source.readInt() == 1;
		  ((ParcelableRequest) result).f = source.readString();
		  // Each nonzero flag int announces a map that follows; 0 means no map comes next.
		  if (source.readInt() != 0) {
			((ParcelableRequest) result).g = source.readHashMap(ParcelableRequest.class.getClassLoader());
		  }
		  if (source.readInt() != 0) {
			((ParcelableRequest) result).h = source.readHashMap(ParcelableRequest.class.getClassLoader());
		  }
		  ((ParcelableRequest) result).a = (BodyEntry) source.readParcelable(ParcelableRequest.class.getClassLoader());
		  ((ParcelableRequest) result).i = source.readInt();
		  ((ParcelableRequest) result).j = source.readInt();
		  ((ParcelableRequest) result).k = source.readString();
		  ((ParcelableRequest) result).l = source.readString();
		  if (source.readInt() != 0) {
			((ParcelableRequest) result).m = source.readHashMap(ParcelableRequest.class.getClassLoader());
		  }
		} catch (Throwable e) {
		  ALog.w("anet.ParcelableRequest", "[readFromParcel]", null, e, new Object[0]);
		}
		break;
	  default:
		// a is set to 0 and then replaced by the int read; b is the string that follows it.
		result = new com.meizu.c0.a();
		((com.meizu.c0.a) result).a = 0;
		((com.meizu.c0.a) result).a = source.readInt();
		((com.meizu.c0.a) result).b = source.readString();
		break;
	}
	return result;
  }

  @Override
  public final Object[] newArray(int size) {
	// Uses the same code as createFromParcel, so arrays hold the type that method creates.
	switch (type) {
	  case 0:
		return new com.meizu.m.a[size];
	  case 1:
		return new b_2[size];
	  case 2:
		return new c_2[size];
	  case 3:
		return new f_2[size];
	  case 4:
		return new g_2[size];
	  case 5:
		return new h_2[size];
	  case 6:
		return new ParcelImpl[size];
	  case 7:
		return new DefaultFinishEvent[size];
	  case 8:
		return new DefaultProgressEvent[size];
	  case 9:
		return new NetworkResponse[size];
	  case 10:
		return new ParcelableHeader[size];
	  case 11:
		return new ParcelableRequest[size];
	  default:
		return new com.meizu.c0.a[size];
	}
  }
}
