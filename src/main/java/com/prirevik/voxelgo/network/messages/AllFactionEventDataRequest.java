/*
 * Defines a message with no payload: both wire formats read and write nothing, so only the leading
 * format bytes checked by the parsing constructor carry information. That constructor checks those
 * bytes the same way as the other messages here, and sets version V1 on an empty stream or a
 * complete tagged header.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class AllFactionEventDataRequest extends Message {

    private static final long serialVersionUID = 1L;

    public AllFactionEventDataRequest() {
        super("AllFactionEventDataRequest1");
    }

    public AllFactionEventDataRequest(MarkableInputStream in) throws IOException {
        super("AllFactionEventDataRequest1", in);
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            int firstByte = in.read();
            // 42 followed by three zero bytes selects the tagged format, 43 the field format
            if (firstByte == 42) {
                // Any nonzero byte among the three returns early with the version left unset and
                // no exception thrown.
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                setVersion(ProtocolVersion.V1);
            } else if (firstByte == 43) {
                // The field format has no fields for this message, so nothing after the 43 byte is
                // read.
                return;
            } else {
                throw new RuntimeException("Incompatable grunt version \'" + firstByte + '\'');
            }
        }
    }

    @Override
    protected final boolean readFields(MarkableInputStream __in, Message msg) {
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream __out) {
    } 

    @Override
    public final void writeTagged(LengthPrefixedOutputStream __out) {
    } 

    @Override
    public final String toString() {
        final StringBuilder __result = new StringBuilder();
        __result.append("AllFactionEventDataRequest [");
        __result.append("]");
        return __result.toString();
    } 
}
