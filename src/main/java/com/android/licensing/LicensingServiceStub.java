/*
 * Server-side binder base that decodes incoming license-check transactions and hands them to the
 * abstract checkLicense; asInterface chooses between a local object and a proxy for a given
 * binder.
 */
package com.android.licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LicensingServiceStub extends Binder implements LicensingService {
    public static LicensingService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }

        // A binder living in the same process yields its local implementation, so calls skip
        // marshalling; any other binder gets a proxy wrapped around it.
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local != null && local instanceof LicensingService) {
            return (LicensingService) local;
        }

        return new LicensingServiceProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }

            case TRANSACTION_checkLicense: {
                // Rejects parcels whose leading interface token does not match, then reads the
                // fields in the order the proxy wrote them.
                data.enforceInterface(DESCRIPTOR);
                long nonce = data.readLong();
                String name = data.readString();
                LicenseResultListener result =
                    LicenseResultListenerStub.asInterface(data.readStrongBinder());
                checkLicense(nonce, name, result);
                return true;
            }
        }
        
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    static final int TRANSACTION_checkLicense = (IBinder.FIRST_CALL_TRANSACTION + 0);
    private static final String DESCRIPTOR = "com.android.vending.licensing.ILicensingService";
}
