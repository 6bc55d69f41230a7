/*
 * Plain stand-in for Google Play services Maps for the JVM host: the bitmap descriptor factory
 * delegate interface that the stub d and the proxy e implement.
 */
package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

public interface a_2 extends IInterface {
    com.google.android.gms.a.a_2 a(int resourceId) throws RemoteException;
}
