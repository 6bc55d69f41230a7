package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.av;

/**
 * Stub for the bitmap descriptor factory delegate. Its main job here is turning a binder into an
 * a_2.
 */
public abstract class d extends av implements a_2 {
  /**
   * Null gives null. A local object is returned as is, and a remote binder gets an e proxy.
   */
  public static a_2 a(IBinder iBinder) {
    if (iBinder == null)
      return null; 
    IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    return (iInterface instanceof a_2) ? (a_2)iInterface : new e(iBinder);
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // This side serves no calls: every incoming transaction throws.
    throw new NoSuchMethodError();
  }
}
