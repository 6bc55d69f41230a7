/*
 * Turns a raw binder into an IBitmapDescriptorFactoryDelegate. It picks the in-process object when
 * one exists and a BitmapDescriptorFactoryDelegateProxy otherwise. The class is abstract and
 * answers no transactions itself, so it serves only the calling direction.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.BaseStub;

/**
 * Stub for the bitmap descriptor factory delegate. Its main job here is turning a binder into an
 * IBitmapDescriptorFactoryDelegate.
 */
public abstract class BitmapDescriptorFactoryDelegateStub extends BaseStub implements IBitmapDescriptorFactoryDelegate {
  /**
   * Null gives null. A local object is returned as is, and a remote binder gets a BitmapDescriptorFactoryDelegateProxy.
   */
  public static IBitmapDescriptorFactoryDelegate asInterface(IBinder iBinder) {
    if (iBinder == null)
      return null; 
    // The descriptor must equal the one the proxy passes to BaseProxy. If it differs,
    // queryLocalInterface finds nothing and even a same-process object would be wrapped in a
    // proxy.
    IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    return (iInterface instanceof IBitmapDescriptorFactoryDelegate) ? (IBitmapDescriptorFactoryDelegate)iInterface : new BitmapDescriptorFactoryDelegateProxy(iBinder);
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // This side serves no calls: every incoming transaction throws.
    throw new NoSuchMethodError();
  }
}
