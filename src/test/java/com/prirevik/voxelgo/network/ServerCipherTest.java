package com.prirevik.voxelgo.network;

import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Random;

import org.junit.Test;

/**
 * The connection's codec refuses a frame that is not a deflate stream under its key.
 */
public class ServerCipherTest {

    @Test
    public void aFrameThatIsNotTheStreamIsRefused() {
        final byte[] garbage = new byte[64];
        new Random(5).nextBytes(garbage);
        try {
            new ServerCipher().decode(garbage);
            fail("garbage was decoded");
        } catch (final Exception e) {
            // DeflateCodec rethrows inflater failures as IOException (sneakily), which the receive
            // thread handles by closing the connection.
            if (!(e instanceof IOException)) {
                throw new AssertionError(e);
            }
        }
    }
}
