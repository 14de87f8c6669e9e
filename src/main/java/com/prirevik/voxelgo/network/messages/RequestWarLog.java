/*
 * Holds a long war ID for a war-log request and reads or writes it in two layouts. The opening
 * byte of a stream decides which: 42 checks three zero bytes and reads the ID, and 43 passes to
 * readFields, where the ID sits behind a field status. writeFields writes byte 16 before the ID;
 * writeTagged writes int 42 before it.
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
 * Request the log of a war
 */
public final class RequestWarLog extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * warID - the warId
     */
    public long warId = 0L;

    public RequestWarLog() {
        super( "RequestWarLog1" );
    }

    public RequestWarLog(MarkableInputStream is) throws IOException {
        super( "RequestWarLog1", is );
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
                // Any earlier return leaves warId at 0, with no version set by this constructor.
                warId = BinaryCodec.readLong(is);
            } else if (protocolVersion == 43) {
                readFields(is, this);

            } else {
                throw new RuntimeException( "Incompatable grunt version '" + protocolVersion + "'" );
            }
        }
    }

    @Override
    protected final boolean readFields(MarkableInputStream is, Message msg) throws IOException {
        // Same contract as the other single-field readers: true on an empty stream or an unknown
        // status, and false only on INVALID.
        if (is.available() != 0) {
            switch (msg.readFieldStatus(16, is)) {
            case PRESENT:
                warId = BinaryCodec.readLong(is);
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
        BinaryCodec.writeLong(os,this.warId);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream os) throws IOException {
        BinaryCodec.writeInt(os,42);
        BinaryCodec.writeLong(os,this.warId);
    }

    @Override
    public final String toString() {
    	String fieldsString = "warID=" + this.warId;

        return "RequestWarLog [" + fieldsString + "]";
    }

}
