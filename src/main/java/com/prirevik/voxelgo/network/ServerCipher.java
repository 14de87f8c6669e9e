/*
 * Codec for server traffic that chains a DeflateCodec and an XorCipher, in that argument order,
 * using the static eight-byte key.
 */
package com.prirevik.voxelgo.network;

import com.prirevik.common.codec.ChainedCodec;
import com.prirevik.common.codec.DeflateCodec;
import com.prirevik.common.codec.XorCipher;

public class ServerCipher extends ChainedCodec {
    private static byte[] key = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };

    public ServerCipher() {
        super(new DeflateCodec(), new XorCipher(key));
    }
}
