package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.au;

/**
 * Proxy for the bitmap descriptor factory delegate.
 */
public final class e extends au implements a_2 {
  e(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }
  
  @Override
  public final com.google.android.gms.a.a_2 a(int resourceId) throws RemoteException {
    // Transaction 1 sends only the resource id. The reply holds a binder, which is turned back
    // into an interface before the reply is recycled.
    Parcel data = c_();
    data.writeInt(resourceId);
    Parcel reply = a(1, data);
    com.google.android.gms.a.a_2 descriptor = com.google.android.gms.a.a_2.a_3.a(reply.readStrongBinder());
    reply.recycle();
    return descriptor;
  }
}
