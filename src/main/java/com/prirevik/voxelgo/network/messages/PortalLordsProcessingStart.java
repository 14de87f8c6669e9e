/*
 * Represents a message that carries nothing beyond the Message header. The stream constructor
 * checks the one format byte after the header. The read and write hooks neither consume nor
 * produce any bytes.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

/**
 * Message with no fields of its own; reading and writing carry only the header handled by
 * Message.
 */
public class PortalLordsProcessingStart extends Message {

    private static final long serialVersionUID = 1L;
    
    public PortalLordsProcessingStart() {
        super("PortalLordsProcessingStart1");
    }

    public PortalLordsProcessingStart(MarkableInputStream input) throws IOException {
        super("PortalLordsProcessingStart1", input);
        // A stream that ends right after the header is accepted as version V1.
        if (input.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // The byte after the header picks the layout: '*' for the tagged form and '+' for the
        // field-status form. Any other value, for example 7, raises a RuntimeException whose text
        // contains 7.
        int version = input.read();
        switch (version) {
            case '*':
                // The loop body runs once. The three reads short-circuit, so the first nonzero
                // byte stops further reads and leaves the version unset.
                do {
                    if (input.read() != 0)
                        break;
                    if (input.read() != 0)
                        break;
                    if (input.read() != 0)
                        break;
                    setVersion(ProtocolVersion.V1);
                    break;
                } while (true);
                break;

            // The field-status form has no fields here, so nothing more is read.
            case '+':
                break;

            default:
                throw new RuntimeException((new StringBuilder())
                        .append("Incompatable grunt version '")
                        .append(version)
                        .append("'")
                        .toString());
        }
    }

    public String toString()
    {
        return (new StringBuilder()).
            append("PortalLordsProcessingStart [").
            append("]").toString();
    }

    @Override
    protected final boolean readFields(MarkableInputStream input, Message msg) {
        return true;
    }

	/**
	 * Writes no bytes at all, not even the leading 42 marker that the other messages' writeTagged
	 * emits.
	 */
	@Override
	public final void writeTagged(LengthPrefixedOutputStream os) {
		
	}

	@Override
	public final void writeFields(LengthPrefixedOutputStream os) {
		
	}
}
