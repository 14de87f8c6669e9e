/*
 * Request message that carries no data. Reading only validates the first byte and, for the 42
 * layout, the three padding bytes after it. Writing emits nothing.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class GetCrypt extends Message
{
    private static final long serialVersionUID = 1L;
    
    public GetCrypt() {
        super("GetCrypt1");
    }
    
    /**
     * Version 1 is set for an empty stream or a complete legacy header. A first byte of 43 needs
     * no further reading, and other bytes throw a RuntimeException.
     */
    public GetCrypt(final MarkableInputStream markableInputStream) throws IOException {
        super("GetCrypt1", markableInputStream);
        if (markableInputStream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        final int read = markableInputStream.read();
        switch (read) {
            case 42: {
                // legacy format: the marker is followed by three zero bytes
                if (markableInputStream.read() != 0) {
                    // Returns early on a nonzero padding byte, without setting the version.
                    return;
                }
                if (markableInputStream.read() != 0) {
                    return;
                }
                if (markableInputStream.read() != 0) {
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                break;
            }
            case 43: {
                break;
            }
            default: {
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }
        }
    }
    
    @Override
    public final String toString() {
        return new StringBuilder().append("GetCrypt [").append("]").toString();
    }
    
    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message typeMapSource) {
        // Nothing to parse, so the result is always true.
        return true;
    }
    
    /**
     * Both write methods are empty since the message has no fields.
     */
    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) {
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) {
    }
}
