/*
 * Plain stand-in for Google Play services Maps for the JVM host: the parcel helpers the
 * maps.model.internal delegate stubs and proxies use.
 */
package com.google.android.gms.internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class Codecs {

    /** Reads a boolean written as an int. */
    public static boolean createBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    /** Reads a value written by writeParcelableAsReturnValue: a presence flag, then the value. */
    public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeStrongBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** Writes a reply value: a presence flag, then the value. */
    public static void writeParcelableAsReturnValue(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
    }
}
