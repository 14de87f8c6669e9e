/*
 * Carries a public long guild ID in a war summaries request, with decoding and encoding for two
 * layouts. The stream constructor either reads byte 42 plus three zero bytes and then the ID, or
 * on byte 43 leaves the ID to readFields and its field status check; any other leading byte
 * throws. writeFields prefixes the ID with byte 16 and writeTagged with int 42.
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
 * Request war summaries.
 */
public final class RequestWarSummaries extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * guildId - ID of the guild
     */
    public long guildId = 0L;

    public RequestWarSummaries() {
        super( "RequestWarSummaries1" );
    }

    public RequestWarSummaries(MarkableInputStream is) throws IOException {
        super( "RequestWarSummaries1", is );
        // An empty stream is accepted as V1 with guildId left at 0.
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
                guildId = BinaryCodec.readLong(is);
            } else if (protocolVersion == 43) {
                readFields(is, this);

            } else {
                throw new RuntimeException( "Incompatable grunt version '" + protocolVersion + "'" );
            }
        }
    }

    @Override
    protected final boolean readFields(MarkableInputStream is, Message msg) throws IOException {
        // Status INVALID returns false and PRESENT reads the long; any other status, or no bytes
        // left, keeps guildId and returns true.
        if (is.available() != 0) {
            switch (msg.readFieldStatus(16, is)) {
            case PRESENT:
                guildId = BinaryCodec.readLong(is);
                break;
            case INVALID:
                return false;
            }
        }
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream os) throws IOException {
        // Writes the marker unconditionally, so even a guildId of 0 is sent in full.
        os.write( 16 );
        BinaryCodec.writeLong(os,this.guildId);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream os) throws IOException {
        BinaryCodec.writeInt(os,42);
        BinaryCodec.writeLong(os,this.guildId);
    }

    @Override
    public final String toString() {
    	String fieldsString = "guildID=" + this.guildId;

        return "RequestWarSummaries [" + fieldsString + "]";
    }

}
