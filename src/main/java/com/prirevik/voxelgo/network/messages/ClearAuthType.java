/*
 * Carries a user id and an AuthType. Its two layouts are the 42 marker-tagged one, read inline in
 * the stream constructor, and the 43 field-status one, read by readFields. writeTagged and
 * writeFields emit them with userId first and authType second. authType defaults to EMAIL whenever
 * the field is absent or its ordinal is out of range.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;

public class ClearAuthType extends Message {
    public ClearAuthType() {
        super("ClearAuthType1");
        this.userId = 0;
        this.authType = AuthType.EMAIL;
    }

    @Override  // com.prirevik.net.client.Message
    protected final boolean readFields(final MarkableInputStream stream, final Message message) throws IOException {
        if(stream.available() != 0) {
            // If this field is absent or has a status other than PRESENT or INVALID, userId stays
            // 0.
            switch (message.readFieldStatus(16, stream)) {
                case PRESENT: {
                    this.userId = BinaryCodec.readLong((InputStream) stream);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }

        if(stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                case PRESENT: {
                    int typeIndex = BinaryCodec.readInt((InputStream) stream);
                    // Ordinals outside the cached array fall back to EMAIL. For example, -1 yields
                    // EMAIL, as does any index equal to or above the array length.
                    AuthType type = typeIndex < 0 || typeIndex >= AuthType.getCachedValues().length ? AuthType.EMAIL : AuthType.getCachedValues()[typeIndex];
                    this.authType = type;
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }

        return true;
    }

    public ClearAuthType(final MarkableInputStream stream) throws IOException {
        super("ClearAuthType1", stream);
        this.userId = 0;
        this.authType = AuthType.EMAIL;
        // An empty remainder leaves userId 0 and authType EMAIL, marked V1.
        if(stream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }

        int version = stream.read();
        switch(version) {
            case 42: {
                // A nonzero byte among the three after 42 stops decoding with the defaults and no
                // version set.
                if(stream.read() != 0 || stream.read() != 0 || stream.read() != 0) {
                    return;
                }

                this.setVersion(ProtocolVersion.V1);
                // userId follows the header directly. Only authType is guarded by its own 42
                // marker.
                this.userId = BinaryCodec.readLong((InputStream) stream);
                // If the stream ends or the next int is not 42, authType keeps its EMAIL default.
                if(stream.available() != 0 && BinaryCodec.readInt((InputStream) stream) == 42) {
                    int typeIndex = BinaryCodec.readInt((InputStream) stream);
                    AuthType type = typeIndex < 0 || typeIndex >= AuthType.getCachedValues().length ? AuthType.EMAIL : AuthType.getCachedValues()[typeIndex];
                    this.authType = type;
                }

                return;
            }
            case 43: {
                this.readFields(stream, this);
                return;
            }
            default: {
                // Unknown version bytes throw an unchecked RuntimeException.
                throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }
        }
    }

    @Override  // com.prirevik.net.client.Message
    public final void writeFields(final LengthPrefixedOutputStream stream) throws IOException {
        stream.write(16);
        BinaryCodec.writeLong(stream, this.userId);
        stream.write(16);
        // The type is written by ordinal, so reordering the AuthType constants changes how
        // existing data decodes.
        BinaryCodec.writeInt(stream, this.authType.ordinal());
    }

    @Override  // com.prirevik.net.client.Message
    public final void writeTagged(final LengthPrefixedOutputStream stream) throws IOException {
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeLong(stream, this.userId);
        // This 42 marker is the one the 42 branch of the constructor checks before reading the
        // type.
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, this.authType.ordinal());
    }

    @Override  // java.lang.Object
    public String toString() {
        return "ClearAuthType [" + ("userID=" + this.userId) + (", authType=" + this.authType) + "]";
    }

    private static final long serialVersionUID = 1L;
    public long userId;
    public AuthType authType;
}

/**
 * Version: 1
 */
