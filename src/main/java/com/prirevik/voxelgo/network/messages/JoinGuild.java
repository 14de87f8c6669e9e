/*
 * Asks to join the guild whose id is held in guildID. The stream constructor reads either the
 * legacy layout or, on 43, a single field through readFields. The legacy layout is byte 42, three
 * zero bytes, then the id as a long. writeTagged and writeFields write the same two layouts.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class JoinGuild
extends Message {
    private static final long serialVersionUID = 1;
    /**
     * Stays 0 when the body is empty or a legacy header byte after the 42 is nonzero.
     */
    public long guildID = 0L;

    public JoinGuild() {
        super("JoinGuild1");
    }

    public JoinGuild(MarkableInputStream markableInputStream) throws IOException {
        super("JoinGuild1", markableInputStream);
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
            // The id follows the header directly, with no 42 marker before it.
            this.guildID = BinaryCodec.readLong(markableInputStream);
            return;
        }
        if (n == 43) {
            this.readFields(markableInputStream, this);
            return;
        }
        // Any first byte other than 42 or 43 throws.
        throw new RuntimeException("Incompatable grunt version '" + n + "'");
    }

    /**
     * PRESENT reads the long and INVALID returns false. Any other status, or an empty stream,
     * leaves guildID unchanged and returns true.
     */
    @Override
    protected final boolean readFields(MarkableInputStream markableInputStream, Message message2) throws IOException {
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    this.guildID = BinaryCodec.readLong(markableInputStream);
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
     * The byte 16 precedes the field and must match the value passed to readFieldStatus.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeLong(lengthPrefixedOutputStream, this.guildID);
    }

    /**
     * Writes an int 42, then the id as a long.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeLong(lengthPrefixedOutputStream, this.guildID);
    }

    @Override
    public final String toString() {
        String string = "guildID=" + this.guildID;
        return "JoinGuild [" + string + "]";
    }
}
