/*
 * A request message with no payload fields: the stream constructor only checks the leading layout
 * byte, readFields reads nothing, and both write methods emit no bytes.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * Request information on the current guild war
 */
public final class RequestGuildWarInfo extends Message {

    private static final long serialVersionUID = 1L;

    public RequestGuildWarInfo() {
        super( "RequestGuildWarInfo1" );
    }

    /**
     * Decoding path: an empty stream sets V1. A first byte of 42 must be followed by three zero
     * bytes before V1 is set, and any non-zero byte returns early without setting it. Byte 43
     * reads nothing further. Any other byte throws a RuntimeException naming it, e.g. a first byte
     * of 7 gives "Incompatable grunt version '7'".
     */
    public RequestGuildWarInfo(MarkableInputStream is) throws IOException {
        super( "RequestGuildWarInfo1", is );
        if (is.available() == 0) {
        	setVersion(ProtocolVersion.V1);
        }
        else {
            int protocolVersion = is.read();
            if (protocolVersion == 42) {
                if (is.read() != 0) {
                    return;
                }
                if (is.read() != 0) {
                    return;
                }
                if (is.read() != 0) {
                    return;
                }
                setVersion(ProtocolVersion.V1);
            } else if (protocolVersion == 43) {
            } else {
                throw new RuntimeException( "Incompatable grunt version '" + protocolVersion + "'" );
            }
        }
    }

    @Override
    protected final boolean readFields(MarkableInputStream is, Message msg) {
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream os) {
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream os) {
    }

    @Override
    public final String toString() {
        return "RequestGuildWarInfo [" + "]";
    }

}
