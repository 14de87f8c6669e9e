package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

/**
 * Grunt message ServerNotice1: the server's notice to the client. Its handler keeps it as the last
 * notice and tells those waiting for it that it came; no caller reads a field, so it has none:
 * both wire formats write nothing, and reading consumes only the header.
 */
public class ServerNotice extends Message {

    private static final long serialVersionUID = 1L;

    public ServerNotice() {
        super("ServerNotice1");
    }

    /**
     * An empty body means V1. A 42 header needs three zero bytes after it to set V1; 43 means the
     * tagged format, which has nothing to merge; any other byte throws.
     */
    public ServerNotice(MarkableInputStream markableInputStream) throws IOException {
        super("ServerNotice1", markableInputStream);
        if (markableInputStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int version = markableInputStream.read();
        if (version == 42) {
            if (markableInputStream.read() != 0 || markableInputStream.read() != 0 || markableInputStream.read() != 0) {
                return;
            }
            setVersion(ProtocolVersion.V1);
            return;
        }
        // Version 43 returns without setting the version or reading anything more.
        if (version != 43) {
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }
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
    public String toString() {
        StringBuilder sb = new StringBuilder("ServerNotice [");
        sb.append("]");
        return sb.toString();
    }
}
