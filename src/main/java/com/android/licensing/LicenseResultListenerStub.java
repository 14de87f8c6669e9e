package com.android.licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of the licence result listener: the licensing service calls verifyLicense on it with
 * its answer, one way.
 */
public abstract class LicenseResultListenerStub extends Binder implements LicenseResultListener {

    public LicenseResultListenerStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    public static LicenseResultListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }

        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        // A listener in this process is called directly, without parceling.
        if (local != null && local instanceof LicenseResultListener) {
            return (LicenseResultListener) local;
        }

        return new LicenseResultListenerProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }

            case TRANSACTION_verifyLicense: {
                // Read in the order the proxy writes: token, response code, signed data, signature.
                data.enforceInterface(DESCRIPTOR);
                int responseCode = data.readInt();
                String signedData = data.readString();
                String signature = data.readString();
                verifyLicense(responseCode, signedData, signature);
                return true;
            }
        }

        return super.onTransact(code, data, reply, flags);
    }

    static final int TRANSACTION_verifyLicense = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final String DESCRIPTOR = "com.android.vending.licensing.ILicenseResultListener";
}
