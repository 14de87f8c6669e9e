/*
 * Names the member to remove from a guild by the long id in userToKick. The stream constructor
 * accepts three cases. An empty body gives V1 with id 0. The legacy layout is byte 42, three zero
 * bytes and the id as a long. On byte 43 it reads the status layout through readFields.
 * writeTagged and writeFields write those same two layouts.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class KickFromGuild
extends Message {
    private static final long serialVersionUID = 1;
    /**
     * Stays 0 if the body is empty, a legacy header byte is nonzero, or the status layout skips
     * the field.
     */
    public long userToKick = 0L;

    public KickFromGuild() {
        super("KickFromGuild1");
    }

    public KickFromGuild(MarkableInputStream markableInputStream) throws IOException {
        super("KickFromGuild1", markableInputStream);
        if (markableInputStream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        int n = markableInputStream.read();
        if (n == 42) {
            int n2 = markableInputStream.read();
            if (n2 != 0) {
                return;
            }
            int n3 = markableInputStream.read();
            if (n3 != 0) {
                return;
            }
            int n4 = markableInputStream.read();
            if (n4 != 0) {
                return;
            }
            this.setVersion(ProtocolVersion.V1);
            // The long comes straight after the four header bytes, with no marker in between.
            this.userToKick = BinaryCodec.readLong(markableInputStream);
            return;
        }
        if (n == 43) {
            this.readFields(markableInputStream, this);
            return;
        }
        // First bytes other than 42 and 43 are rejected with an exception.
        throw new RuntimeException("Incompatable grunt version '" + n + "'");
    }

    /**
     * The single field is read only if bytes remain. INVALID returns false, and any status other
     * than PRESENT or INVALID leaves userToKick as it was.
     */
    @Override
    protected final boolean readFields(MarkableInputStream markableInputStream, Message message2) throws IOException {
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    this.userToKick = BinaryCodec.readLong(markableInputStream);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The byte 16 marker must match what readFieldStatus expects when reading.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeLong(lengthPrefixedOutputStream, this.userToKick);
    }

    /**
     * Writes an int 42, then the id as a long.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeLong(lengthPrefixedOutputStream, this.userToKick);
    }

    @Override
    public final String toString() {
        String string = "userToKick=" + this.userToKick;
        return "KickFromGuild [" + string + "]";
    }
}
