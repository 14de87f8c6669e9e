/*
 * Carries a Game Circle id, a display name and a user id, and moves them through a byte stream in
 * two layouts. The reading constructor picks the layout from the first byte. A 42 means the legacy
 * tagged layout written by writeTagged. A 43 means the field-status layout of readFields and
 * writeFields. Missing fields keep their constructor defaults. All read and write paths use the
 * order gameCircleID, displayName, userID.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class GameCircleUserInfo extends Message {
    private static final long serialVersionUID = 1L;
    public String gameCircleID;
    public String displayName;
    public long userID;
    
    /**
     * Outgoing instance with empty strings and a zero user id.
     */
    public GameCircleUserInfo() {
        super("GameCircleUserInfo1");
        this.gameCircleID = "";
        this.displayName = "";
        this.userID = 0L;
    }
    
    /**
     * No bytes at all gives a version 1 message with defaults. A first byte other than 42 or 43
     * throws a RuntimeException that includes the byte.
     */
    public GameCircleUserInfo(final MarkableInputStream markableInputStream) throws IOException {
        super("GameCircleUserInfo1", markableInputStream);
        this.gameCircleID = "";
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
                    // Any nonzero padding byte returns here with defaults and no setVersion call.
                    return;
                }
                if (markableInputStream.read() != 0) {
                    return;
                }
                if (markableInputStream.read() != 0) {
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                this.gameCircleID = BinaryCodec.readString(markableInputStream);
                // displayName and then userID are each read only when bytes remain and an int tag
                // of 42 comes first. A mismatched tag is consumed and parsing stops. So a stream
                // holding only the id and then a tag of 7 leaves displayName empty and userID 0.
                if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                    this.displayName = BinaryCodec.readString(markableInputStream);
                    if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                        this.userID = BinaryCodec.readLong(markableInputStream);
                    }
                    break;
                }
                break;
            }
            case 43: {
                // The result is ignored, so an INVALID status simply stops with earlier fields
                // kept.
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
        // Each field is read only while bytes remain, and the method returns true when the stream
        // ends early. Statuses other than PRESENT and INVALID leave the field unchanged.
        if (in.available() != 0) {
            switch (typeMapSource.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.gameCircleID = BinaryCodec.readString(in);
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
        // A 16 byte precedes every field, mirroring the readFieldStatus tag in readFields.
        out.write(16);
        BinaryCodec.writeString(out, this.gameCircleID);
        out.write(16);
        BinaryCodec.writeString(out, this.displayName);
        out.write(16);
        BinaryCodec.writeLong(out, this.userID);
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        // Legacy layout: an int 42 before each of the three fields.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.gameCircleID);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.displayName);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.userID);
    }
    
    @Override
    public final String toString() {
        final String message = "gameCircleID=" + this.gameCircleID;
        final String message2 = ", displayName=" + this.displayName;
        final String message3 = ", userID=" + this.userID;
        return "GameCircleUserInfo [" + message + message2 + message3 + "]";
    }
}
