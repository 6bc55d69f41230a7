package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.au;
import com.google.android.gms.internal.aw;

/**
 * Marker proxy. Transaction codes 17, 16 and 11 must match the remote marker's numbering.
 */
public final class h extends au implements f {
  h(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
  }
  
  @Override
  public final int b() throws RemoteException {
    // Transaction 17 takes no arguments and replies with one int.
    Parcel parcel = a(17, c_());
    int i = parcel.readInt();
    parcel.recycle();
    return i;
  }
  
  @Override
  public final boolean a(f marker) throws RemoteException {
    Parcel data = c_();
    aw.a(data, marker);
    Parcel reply = a(16, data);
    boolean result = aw.a(reply);
    reply.recycle();
    return result;
  }
  
  @Override
  public final void a() throws RemoteException {
    // Sent through b, so no reply parcel is read here.
    b(11, c_());
  }
}
