/*
 * Stand-in for the Google Play Store's licensing service (the server end of
 * com.android.vending.licensing.ILicensingService), which does not exist on this machine. It keeps
 * the licence check in force: every check is refused with NOT_LICENSED and no signed data.
 */
package com.android.vending.licensing;

import android.os.RemoteException;

import com.android.licensing.LicenseResultListener;
import com.android.licensing.LicensingServiceStub;

public final class PlayStoreLicensingService extends LicensingServiceStub {
    /** The licensing server's answer for an app the user has no licence for. */
    public static final int NOT_LICENSED = 0x1;

    public PlayStoreLicensingService() {
        this.attachInterface(this, "com.android.vending.licensing.ILicensingService");
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public void checkLicense(long nonce, String packageName, LicenseResultListener listener) throws RemoteException {
        if (listener != null) {
            listener.verifyLicense(NOT_LICENSED, null, null);
        }
    }
}
