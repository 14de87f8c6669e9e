package com.android.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A licence check crosses the binder: the service's proxy writes the nonce, the package name and the
 * listener in the order its stub reads them, and the service's answer reaches the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class LicensingServiceTest {

    private static final class Answer extends LicenseResultListenerStub {
        int code = -1;
        String signedData = "unset";

        @Override
        public void verifyLicense(final int responseCode, final String signedData, final String signature) {
            this.code = responseCode;
            this.signedData = signedData;
        }
    }

    @Test
    public void checkReachesTheServiceAndTheAnswerReachesTheListener() throws RemoteException {
        final long[] nonce = new long[1];
        final String[] name = new String[1];
        final LicensingServiceStub service = new LicensingServiceStub() {
            @Override
            public void checkLicense(final long n, final String packageName, final LicenseResultListener listener)
                    throws RemoteException {
                nonce[0] = n;
                name[0] = packageName;
                listener.verifyLicense(0x1, null, null);
            }

            @Override
            public android.os.IBinder asBinder() {
                return this;
            }
        };

        final LicensingService remote = LicensingServiceStub.asInterface(service);
        assertTrue(remote instanceof LicensingServiceProxy);
        final Answer answer = new Answer();
        remote.checkLicense(-7L, "com.prirevik.voxelgo", answer);

        assertEquals(-7L, nonce[0]);
        assertEquals("com.prirevik.voxelgo", name[0]);
        assertEquals(0x1, answer.code);
        assertNull(answer.signedData);
    }
}
