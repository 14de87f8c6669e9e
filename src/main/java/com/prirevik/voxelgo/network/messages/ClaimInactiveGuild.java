/*
 * Carries a single guild id as a long. The stream constructor reads it either straight after the
 * 42 header or, under the 43 layout, through readFields as one optional tagged field. writeTagged
 * and writeFields produce the matching layouts.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;

public class ClaimInactiveGuild extends Message {
    public ClaimInactiveGuild() {
        super("ClaimInactiveGuild1");
        this.guildId = 0;
    }

    @Override  // com.prirevik.net.client.Message
    protected final boolean readFields(final MarkableInputStream stream, final Message message) throws IOException {
        if(stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                case PRESENT: {
                    // If the field is missing or has a status other than PRESENT or INVALID,
                    // guildId stays 0.
                    this.guildId = BinaryCodec.readLong((InputStream) stream);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }

        return true;
    }

    public ClaimInactiveGuild(final MarkableInputStream stream) throws IOException {
        super("ClaimInactiveGuild1", stream);
        this.guildId = 0;
        if(stream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }

        int version = stream.read();
        switch(version) {
            case 42: {
                // Any nonzero byte among the three after 42 stops decoding, with guildId 0 and no
                // version set.
                if(stream.read() != 0 || stream.read() != 0 || stream.read() != 0) {
                    return;
                }

                this.setVersion(ProtocolVersion.V1);
                // The only field follows the header directly, with no 42 marker read before it.
                this.guildId = BinaryCodec.readLong((InputStream) stream);
                return;
            }
            case 43: {
                this.readFields(stream, this);
                return;
            }
            default: {
                throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }
        }
    }

    @Override  // com.prirevik.net.client.Message
    public final void writeFields(final LengthPrefixedOutputStream stream) throws IOException {
        // The 16 tag is what readFieldStatus(16, ...) checks before the long is read back.
        stream.write(16);
        BinaryCodec.writeLong(stream, this.guildId);
    }

    @Override  // com.prirevik.net.client.Message
    public final void writeTagged(final LengthPrefixedOutputStream stream) throws IOException {
        BinaryCodec.writeInt(stream, 42);
        // The tagged form is a 42 marker followed by the long.
        BinaryCodec.writeLong(stream, this.guildId);
    }

    @Override  // java.lang.Object
    public String toString() {
        return "ClaimInactiveGuild [" + "guildID=" + this.guildId + "]";
    }

    private static final long serialVersionUID = 1L;
    public long guildId;
}

/**
 * Version: 1
 */
