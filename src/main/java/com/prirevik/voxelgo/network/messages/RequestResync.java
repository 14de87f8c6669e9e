/*
 * Wraps a single int request number in a resync request and handles its byte encoding. The first
 * byte of an incoming stream selects the layout: 42 reads the int right after three zero bytes,
 * and 43 goes through readFields with a field status in front. For sending, writeFields puts byte
 * 16 before the int and writeTagged puts int 42 before it.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import java.io.IOException;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * Request a resync
 */
public final class RequestResync extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * requestNum - Request number
     */
    private int requestNum = 0;

    public RequestResync() {
        super( "RequestResync1" );
    }

    public RequestResync(MarkableInputStream is) throws IOException {
        super( "RequestResync1", is );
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
                // Unlike the guild and war request messages, the payload here is read with readInt
                // rather than readLong.
                requestNum = BinaryCodec.readInt(is);
            } else if (protocolVersion == 43) {
                readFields(is, this);

            } else {
                throw new RuntimeException( "Incompatable grunt version '" + protocolVersion + "'" );
            }
        }
    }

    @Override
    protected final boolean readFields(MarkableInputStream is, Message msg) throws IOException {
        // Returns false only on INVALID; an empty stream or an unrecognised status returns true
        // with requestNum unchanged.
        if (is.available() != 0) {
            switch (msg.readFieldStatus(16, is)) {
            case PRESENT:
                requestNum = BinaryCodec.readInt(is);
                break;
            case INVALID:
                return false;
            }
        }
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream os) throws IOException {
        os.write( 16 );
        BinaryCodec.writeInt(os,this.requestNum);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream os) throws IOException {
        BinaryCodec.writeInt(os,42);
        BinaryCodec.writeInt(os,this.requestNum);
    }

    @Override
    public final String toString() {
    	String fieldsString = "requestNum=" + this.requestNum;

        return "RequestResync [" + fieldsString + "]";
    }

}
