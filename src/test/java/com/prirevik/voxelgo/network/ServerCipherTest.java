package com.prirevik.voxelgo.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

/**
 * The connection's codec: frames compressed and masked by one side come back whole on the other,
 * in order, each frame a whole deflate stream of its own under the rolling key; a frame that is not
 * such a stream is refused.
 */
public class ServerCipherTest {

    @Test
    public void framesDecodeInOrderOnTheOtherSide() {
        final ServerCipher client = new ServerCipher();
        final ServerCipher server = new ServerCipher();
        final byte[] noise = new byte[5000];
        new Random(3).nextBytes(noise);
        final byte[][] frames = {
            "BlockUser1 BlockUser1 BlockUser1 BlockUser1".getBytes(StandardCharsets.UTF_8),
            noise,
            "BlockUser1 BlockUser1 BlockUser1 BlockUser1".getBytes(StandardCharsets.UTF_8),
        };
        for (final byte[] frame : frames) {
            final byte[] wire = client.encode(frame.clone());
            assertFalse(Arrays.equals(frame, wire));
            assertArrayEquals(frame, server.decode(wire));
        }
    }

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
