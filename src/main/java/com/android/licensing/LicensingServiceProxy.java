/*
 * Client side of the license-check interface: packs a request into a Parcel and sends it as a
 * one-way binder transaction.
 */
package com.android.licensing;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class LicensingServiceProxy implements LicensingService {
    
    private IBinder remote;

    LicensingServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void checkLicense(long nonce, String name, LicenseResultListener listener) 
        throws RemoteException {

        Parcel data = Parcel.obtain();

        try {
            // Token first, then nonce, name and listener binder, in the exact order the receiving
            // stub reads them.
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeLong(nonce);
            data.writeString(name);
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            // One-way with no reply parcel, so the call returns at once and nothing is read back.
            remote.transact(TRANSACTION_checkLicense, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    static final int TRANSACTION_checkLicense = (IBinder.FIRST_CALL_TRANSACTION + 0);
    private static final String DESCRIPTOR = "com.android.vending.licensing.ILicensingService";
}
