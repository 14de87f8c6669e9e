/*
 * Acknowledges a chest with a message that has no payload: both write methods emit nothing, and
 * readFields succeeds without reading.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class ChestAcknowledgementMessage extends Message {
    private static final long serialVersionUID = 1L;

    public ChestAcknowledgementMessage() {
        super("ChestAcknowledgement1");
    }

    public ChestAcknowledgementMessage(MarkableInputStream stream) throws IOException {
        super("ChestAcknowledgement1", stream);
        // Each accepted header leaves the message empty. An empty body, or 42 followed by three
        // zero bytes, sets version V1, while 43 returns with no fields to read. A non-zero byte
        // after 42 returns early without setting a version, and any other first byte throws a
        // RuntimeException.
        if (stream.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes: legacy layout; 43: tagged field layout
            int read = stream.read();
            switch(read) {
            case 42:
                if (stream.read() != 0) {
                    return;
                }

                if (stream.read() != 0) {
                    return;
                }

                if (stream.read() != 0) {
                    return;
                }

                setVersion(ProtocolVersion.V1);
                break;
            case 43:
                return;
            default:
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }

        }
    }

    @Override
    public String toString() {
        return "ChestAcknowledgement [" + "]";
    }

    @Override
    protected final boolean readFields(MarkableInputStream stream, Message obsoleteCodes) {
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream stream) {
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream stream) {
    }
}
