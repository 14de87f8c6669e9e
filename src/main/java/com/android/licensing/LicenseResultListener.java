/*
 * Binder callback that receives a license check's response code, signed data and signature.
 */
package com.android.licensing;

import android.os.IInterface;
import android.os.RemoteException;

public interface LicenseResultListener extends IInterface {
    void verifyLicense(int responseCode, String signedData, String signature) throws RemoteException;
}
