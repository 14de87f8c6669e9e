package com.prirevik.common.parse;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public abstract class UiCommand {
    
    /**
     * Calculate the CRC32 checksum of the contents of the given input stream.
     */
    public static long checksum(InputStream input) throws IOException {
        CRC32 result = new CRC32();
        byte[] buffer = new byte[4096];
        // Reads until read returns 0 or -1 and leaves the stream open. The CRC32 value fits in the
        // low 32 bits.
        for (int bytesRead = input.read(buffer) ; bytesRead > 0 ; bytesRead = input.read(buffer)) {
            result.update(buffer, 0, bytesRead);
        }
        return result.getValue();
    }
}
