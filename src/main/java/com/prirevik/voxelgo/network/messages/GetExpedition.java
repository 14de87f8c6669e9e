/*
 * A message with no payload fields. The stream constructor only checks the version header, and
 * both write methods emit nothing, so an empty body reads back as version V1.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class GetExpedition extends Message {
    private static final long serialVersionUID = 1L;

    public GetExpedition() {
        super("GetExpedition1");
    }

    public GetExpedition(MarkableInputStream mis) throws IOException {
        super("GetExpedition1", mis);
        // An empty body is taken as version V1, with nothing further to read.
        if (mis.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 starts the legacy format, 43 the tagged format
            int version = mis.read();
            if (version == 42) {
                // The legacy header needs three zero bytes after the 42. Any nonzero byte ends the
                // constructor early without setting a version.
                if (mis.read() != 0) {
                    return;
                }
                if (mis.read() != 0) {
                    return;
                }
                if (mis.read() != 0) {
                    return;
                }
                setVersion(ProtocolVersion.V1);
            } else if (version != 43) {
                throw new RuntimeException("Incompatable grunt version '" + version + '\'');
            }
        }
    }

    @Override
    public final String toString() {
        // The string is empty because there are no fields to list, giving "GetExpedition []".
        String s = "";
        return new StringBuilder().append("GetExpedition [").append(s).append("]").toString();
    }

    @Override
    protected final boolean readFields(MarkableInputStream mis, Message parentStream) {
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream lpos) {
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream lpos) {
    }
}
