/*
 * Turns a binder into an IMarkerDelegate. It uses the local object when the binder lives in this
 * process and a MarkerDelegateProxy otherwise; onTransact serves nothing.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.BaseStub;

/**
 * Stub for the marker delegate, used here only to turn binders into IMarkerDelegate.
 */
public abstract class MarkerDelegateStub extends BaseStub implements IMarkerDelegate {
  /**
   * Null gives null. A local object is returned directly, and a remote binder is wrapped in MarkerDelegateProxy.
   */
  public static IMarkerDelegate asInterface(IBinder iBinder) {
    if (iBinder == null)
      return null; 
    // Must match the descriptor MarkerDelegateProxy gives BaseProxy. Otherwise queryLocalInterface
    // returns null and same-process markers would be wrapped in a proxy.
    IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
    return (iInterface instanceof IMarkerDelegate) ? (IMarkerDelegate)iInterface : new MarkerDelegateProxy(iBinder);
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // This side serves no calls: every incoming transaction throws.
    throw new NoSuchMethodError();
  }
}
