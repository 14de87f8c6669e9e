/*
 * Carries four user fields and converts them to and from a byte stream in two layouts. The reading
 * constructor looks at the leading byte. A 42 selects the legacy layout, which writeTagged
 * produces. A 43 selects the field-status layout, which readFields reads and writeFields produces.
 * Fields absent from the stream keep the defaults set in the constructors. Every reader and writer
 * handles the fields in the same order: gameCenterID, maxAge, displayName, userID.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class GameCenterUserInfo extends Message {
    private static final long serialVersionUID = 1L;
    public String gameCenterID;
    public int maxAge;
    public String displayName;
    public long userID;
    
    /**
     * Builds an outgoing message with empty strings and zeros as defaults.
     */
    public GameCenterUserInfo() {
        super("GameCenterUserInfo1");
        this.gameCenterID = "";
        this.maxAge = 0;
        this.displayName = "";
        this.userID = 0L;
    }
    
    /**
     * An empty stream is accepted as a version 1 message with all defaults. Any leading byte other
     * than 42 or 43 throws a RuntimeException naming that byte.
     */
    public GameCenterUserInfo(final MarkableInputStream markableInputStream) throws IOException {
        super("GameCenterUserInfo1", markableInputStream);
        this.gameCenterID = "";
        this.maxAge = 0;
        this.displayName = "";
        this.userID = 0L;
        if (markableInputStream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        final int read = markableInputStream.read();
        switch (read) {
            case 42: {
                // legacy format: the marker is followed by three zero bytes
                if (markableInputStream.read() != 0) {
                    // A nonzero byte here ends parsing with every field at its default and without
                    // calling setVersion.
                    return;
                }
                if (markableInputStream.read() != 0) {
                    return;
                }
                if (markableInputStream.read() != 0) {
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                this.gameCenterID = BinaryCodec.readString(markableInputStream);
                // Each later field is read only if bytes remain and the next int equals 42, the
                // tag writeTagged puts before it. A failed check still consumes that int and stops
                // parsing. For example, if the stream ends right after gameCenterID, maxAge stays
                // 0, displayName stays empty and userID stays 0.
                if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                    this.maxAge = BinaryCodec.readInt(markableInputStream);
                    if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                        this.displayName = BinaryCodec.readString(markableInputStream);
                        if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                            this.userID = BinaryCodec.readLong(markableInputStream);
                        }
                    }
                    break;
                }
                break;
            }
            case 43: {
                // The boolean result is not used, so an INVALID status stops reading with the
                // earlier fields already set.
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
        // Every field is guarded by available(), so a stream that runs out leaves the remaining
        // fields as they are and still returns true. A status other than PRESENT or INVALID moves
        // to the next field without reading a value here.
        if (in.available() != 0) {
            // readFieldStatus returns a 1-based state, hence the minus one before indexing
            // ordinalMap; case 1 means present, case 2 invalid, and 0 skips the field.
            switch (typeMapSource.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.gameCenterID = BinaryCodec.readString(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (typeMapSource.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.maxAge = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (typeMapSource.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.displayName = BinaryCodec.readString(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (typeMapSource.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.userID = BinaryCodec.readLong(in);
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
        // Tag byte 16 goes before each field, the same tag readFields passes to readFieldStatus,
        // in the order readFields expects.
        out.write(16);
        BinaryCodec.writeString(out, this.gameCenterID);
        out.write(16);
        BinaryCodec.writeInt(out, this.maxAge);
        out.write(16);
        BinaryCodec.writeString(out, this.displayName);
        out.write(16);
        BinaryCodec.writeLong(out, this.userID);
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        // Every field, the first included, is preceded by an int 42. The reading constructor
        // checks for that tag between fields.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.gameCenterID);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.maxAge);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.displayName);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.userID);
    }
    
    @Override
    public final String toString() {
        // Builds a bracketed name=value listing of all four fields in wire order.
        final String message = "gameCenterID=" + this.gameCenterID;
        final String message2 = ", maxAge=" + this.maxAge;
        final String message3 = ", displayName=" + this.displayName;
        final String message4 = ", userID=" + this.userID;
        return "GameCenterUserInfo [" + message + message2 + message3 + message4 + "]";
    }
}
