/*
 * Holds a single redirect string and reads or writes it in either the legacy tagged layout or the
 * field-status layout. The reading constructor picks the layout from the first byte, 42 or 43. It
 * leaves redirect empty when the stream holds nothing for it.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class GenerateDiscourseAuthToken extends Message
{
    private static final long serialVersionUID = 1L;
    public String redirect;
    
    public GenerateDiscourseAuthToken() {
        super("GenerateDiscourseAuthToken1");
        this.redirect = "";
    }
    
    /**
     * An empty stream yields a version 1 message with an empty redirect. An unknown first byte
     * throws.
     */
    public GenerateDiscourseAuthToken(final MarkableInputStream markableInputStream) throws IOException {
        super("GenerateDiscourseAuthToken1", markableInputStream);
        this.redirect = "";
        if (markableInputStream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        final int read = markableInputStream.read();
        switch (read) {
            case 42: {
                // legacy format: the marker is followed by three zero bytes
                if (markableInputStream.read() != 0) {
                    // Any nonzero padding byte returns early, keeping the empty redirect and
                    // skipping setVersion.
                    return;
                }
                if (markableInputStream.read() != 0) {
                    return;
                }
                if (markableInputStream.read() != 0) {
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                // The legacy reader expects no further tag before this only field, so the string
                // is read directly after the padding.
                this.redirect = BinaryCodec.readString(markableInputStream);
                break;
            }
            case 43: {
                // The false result for an INVALID status is ignored, and redirect stays empty.
                this.readFields(markableInputStream, this);
                break;
            }
            default: {
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }
        }
    }
    
    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message typeMapSource) throws IOException {
        // A stream with no bytes left, or a status other than PRESENT or INVALID, leaves redirect
        // unchanged and returns true.
        if (in.available() != 0) {
            switch (typeMapSource.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.redirect = BinaryCodec.readString(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }
    
    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
        // Tag byte 16 precedes the field, matching the readFieldStatus call in readFields.
        out.write(16);
        BinaryCodec.writeString(out, this.redirect);
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        // Legacy layout: an int tag of 42 and then the string, with no field-status byte.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.redirect);
    }
    
    @Override
    public final String toString() {
        final String message = "redirect=" + this.redirect;
        return "GenerateDiscourseAuthToken [" + message + "]";
    }
}
