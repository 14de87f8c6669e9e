/*
 * Carries one long guild ID in a request and converts it to and from bytes. The stream constructor
 * picks one of two layouts from the first byte: 42 reads the ID directly after a zero-byte check,
 * and 43 defers to readFields, which reads it behind a field status. writeFields prefixes the ID
 * with byte 16, and writeTagged prefixes it with int 42.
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
 * Request guild war rankings for the given guild.
 */
public final class RequestGuildWarRankings extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * guildId - ID of guild ranked
     */
    private long guildId = 0L;

    public RequestGuildWarRankings() {
        super( "RequestGuildWarRankings1" );
    }

    public RequestGuildWarRankings(MarkableInputStream is) throws IOException {
        super( "RequestGuildWarRankings1", is );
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
                // Read only after the three zero bytes; an early return above leaves guildId at 0.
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
        // An exhausted stream is not an error: guildId keeps its value and the method returns
        // true. INVALID returns false, and any other status skips the read.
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

        return "RequestGuildWarRankings [" + fieldsString + "]";
    }

}
