/*
 * Carries one arena type and sends it as its enum ordinal, in either the legacy tagged layout or
 * the field-status layout chosen by the first byte. Both read paths map the received int back
 * through ArenaType.getModes(). They fall back to ArenaType.DEFAULT when the int is out of range.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class GetArenaInfo extends Message {
    private static final long serialVersionUID = 1L;
    public ArenaType arenaType;
    
    public GetArenaInfo() {
        super("GetArenaInfo1");
        this.arenaType = ArenaType.DEFAULT;
    }
    
    /**
     * With no bytes left the message is version 1 with arenaType DEFAULT. A first byte other than
     * 42 or 43 throws.
     */
    public GetArenaInfo(final MarkableInputStream markableInputStream) throws IOException {
        super("GetArenaInfo1", markableInputStream);
        this.arenaType = ArenaType.DEFAULT;
        if (markableInputStream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        final int read = markableInputStream.read();
        switch (read) {
            case 42: {
                // legacy format: the marker is followed by three zero bytes
                if (markableInputStream.read() != 0) {
                    // A nonzero padding byte returns with arenaType still DEFAULT.
                    return;
                }
                if (markableInputStream.read() != 0) {
                    return;
                }
                if (markableInputStream.read() != 0) {
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                final int ordinal = BinaryCodec.readInt(markableInputStream);
                // Indexes getModes() only for 0 <= ordinal < its length. For example, -1 or a
                // value equal to the length gives DEFAULT instead of an
                // ArrayIndexOutOfBoundsException.
                this.arenaType = ((ordinal >= 0 && ordinal < ArenaType.getModes().length) ? ArenaType.getModes()[ordinal] : ArenaType.DEFAULT);
                break;
            }
            case 43: {
                this.readFields(markableInputStream, this);
                break;
            }
            default: {
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }
        }
    }
    
    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message typeMapSource) throws IOException {
        if (in.available() != 0) {
            switch (typeMapSource.readFieldStatus(16, in)) {
                case PRESENT: {
                    final int ordinal = BinaryCodec.readInt(in);
                    // Same bounds check as the legacy path, so any out-of-range int reads as
                    // DEFAULT.
                    this.arenaType = ((ordinal >= 0 && ordinal < ArenaType.getModes().length) ? ArenaType.getModes()[ordinal] : ArenaType.DEFAULT);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }
    
    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        // The ordinal is the wire value. The order of ArenaType constants must match the order of
        // getModes() for a value to come back as the same type.
        BinaryCodec.writeInt(out, this.arenaType.ordinal());
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.arenaType.ordinal());
    }
    
    @Override
    public final String toString() {
        return "GetArenaInfo [" + ("type=" + this.arenaType) + "]";
    }
}
