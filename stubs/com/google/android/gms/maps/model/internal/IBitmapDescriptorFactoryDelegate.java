/*
 * Plain stand-in for Google Play services Maps for the JVM host: the bitmap descriptor factory
 * delegate interface that BitmapDescriptorFactoryDelegateStub and its proxy implement.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IBitmapDescriptorFactoryDelegate extends IInterface {
    IObjectWrapper fromResource(int resourceId) throws RemoteException;
}
