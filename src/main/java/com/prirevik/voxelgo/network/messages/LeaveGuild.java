/*
 * Requests leaving a guild and carries no fields. The stream constructor only checks the header.
 * An empty body, or byte 42 followed by three zero bytes, sets V1. A legacy header with a nonzero
 * byte returns without a version, 43 is accepted with nothing more to read, and any other byte
 * throws. readFields always succeeds and both writers emit no bytes.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class LeaveGuild
extends Message {
    private static final long serialVersionUID = 1;

    public LeaveGuild() {
        super("LeaveGuild1");
    }

    public LeaveGuild(MarkableInputStream markableInputStream) throws IOException {
        super("LeaveGuild1", markableInputStream);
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
            return;
        }
        if (n == 43) {
            // No fields follow in the status layout, so readFields is not called.
            return;
        }
        throw new RuntimeException("Incompatable grunt version '" + n + "'");
    }

    @Override
    protected final boolean readFields(MarkableInputStream markableInputStream, Message message2) {
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream lengthPrefixedOutputStream) {
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream lengthPrefixedOutputStream) {
    }

    @Override
    public final String toString() {
        return "LeaveGuild [" + "]";
    }
}
