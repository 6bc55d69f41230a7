package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.av;

/**
 * Stub for the marker delegate, used here only to turn binders into f.
 */
public abstract class g extends av implements f {
  /**
   * Null gives null. A local object is returned directly, and a remote binder is wrapped in h.
   */
  public static f a(IBinder iBinder) {
    if (iBinder == null)
      return null; 
    IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
    return (iInterface instanceof f) ? (f)iInterface : new h(iBinder);
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // This side serves no calls: every incoming transaction throws.
    throw new NoSuchMethodError();
  }
}
