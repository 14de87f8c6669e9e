/*
 * Request message without payload: incoming bytes are checked only for a known layout marker,
 * readFields always succeeds, and writeFields and writeTagged write no bytes.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * Request the top war rankings
 */
public final class RequestTopWarRankings extends Message {

    private static final long serialVersionUID = 1L;

    public RequestTopWarRankings() {
        super( "RequestTopWarRankings1" );
    }

    /**
     * An empty stream sets V1. A first byte of 42 needs three following zero bytes to reach
     * setVersion(V1); a non-zero one returns early without setting a version here. Byte 43 is
     * accepted with no further reads. Anything else, for example 9, throws
     * RuntimeException("Incompatable grunt version '9'").
     */
    public RequestTopWarRankings(MarkableInputStream is) throws IOException {
        super( "RequestTopWarRankings1", is );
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
        return "RequestTopWarRankings [" + "]";
    }

}
