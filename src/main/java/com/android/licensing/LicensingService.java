/*
 * Binder interface for requesting a license check, answered through the supplied listener rather
 * than a return value.
 */
package com.android.licensing;

import android.os.IInterface;
import android.os.RemoteException;

public interface LicensingService extends IInterface {
    void checkLicense(long nonce, String name, LicenseResultListener listener) throws RemoteException;
}
