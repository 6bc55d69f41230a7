/*
 * Client side of a binder interface with one call: it sends a resource id and gets back a wrapped
 * object. The constructor gives BaseProxy the binder and the interface descriptor. BaseProxy's
 * helpers then write the token, send the transaction and check the reply for an exception.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.BaseProxy;

/**
 * Proxy for the bitmap descriptor factory delegate.
 */
public final class BitmapDescriptorFactoryDelegateProxy extends BaseProxy implements IBitmapDescriptorFactoryDelegate {
  /**
   * Package-private, so objects come from BitmapDescriptorFactoryDelegateStub.asInterface when the
   * binder belongs to another process.
   */
  BitmapDescriptorFactoryDelegateProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }
  
  @Override
  public final IObjectWrapper fromResource(int resourceId) throws RemoteException {
    // Transaction 1 sends only the resource id. The reply holds a binder, which is turned back
    // into an interface before the reply is recycled.
    Parcel data = obtainAndWriteInterfaceToken();
    data.writeInt(resourceId);
    Parcel reply = transactAndReadException(1, data);
    IObjectWrapper descriptor = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return descriptor;
  }
}
