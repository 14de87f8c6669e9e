package com.android.licensing;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls a licence result listener in another process through its binder.
 */
final class LicenseResultListenerProxy implements LicenseResultListener {

    private IBinder remote;

    LicenseResultListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void verifyLicense(int responseCode, String signedData, String signature) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(LicenseResultListenerStub.DESCRIPTOR);
            data.writeInt(responseCode);
            data.writeString(signedData);
            data.writeString(signature);
            // One way, like the service's own call: no reply is awaited.
            remote.transact(LicenseResultListenerStub.TRANSACTION_verifyLicense, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
