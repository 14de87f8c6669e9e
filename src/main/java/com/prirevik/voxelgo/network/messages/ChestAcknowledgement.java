/*
 * A payload-free acknowledgement message. Both writers emit nothing, and readFields always reports
 * success. The stream constructor only checks the version byte that follows the base header.
 */
package com.prirevik.voxelgo.network.messages;


import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import java.io.IOException;

public class ChestAcknowledgement extends Message {
    public ChestAcknowledgement() {
        super("ChestAcknowledgement1");
    }

    @Override  // com.prirevik.net.client.Message
    protected final boolean readFields(final MarkableInputStream stream, final Message message) {
        return true;
    }

    public ChestAcknowledgement(final MarkableInputStream stream) throws IOException {
        super("ChestAcknowledgement1", stream);
        // An empty remainder is accepted as V1.
        if(stream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }

        int version = stream.read();
        switch(version) {
            case 42: {
                // A 42 must be followed by three zero bytes before the version is set. Otherwise
                // the message is left without one.
                if(stream.read() != 0 || stream.read() != 0 || stream.read() != 0) {
                    return;
                }

                this.setVersion(ProtocolVersion.V1);
                return;
            }
            case 43: {
                // The 43 layout has no fields, so nothing more is read.
                return;
            }
            default: {
                throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }
        }
    }

    @Override  // com.prirevik.net.client.Message
    public final void writeFields(final LengthPrefixedOutputStream stream) {
    }

    @Override  // com.prirevik.net.client.Message
    public final void writeTagged(final LengthPrefixedOutputStream stream) {
    }

    @Override  // java.lang.Object
    public String toString() {
        return "ChestAcknowledgement [" + "]";
    }

    private static final long serialVersionUID = 1L;
}

/**
 * Version: 1
 */
