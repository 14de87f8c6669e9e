/*
 * Carries one long eventID and converts it to and from two binary layouts. writeTagged writes a 42
 * marker and the long, and writeFields writes tag byte 16 and the long. The stream constructor
 * reads the first byte: it takes the long directly when the byte is 42 followed by three zero
 * bytes, defers to readFields when it is 43, and throws otherwise.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

final public class RequestEventGiftRecipientsMessage extends Message {
   private static final long serialVersionUID = 1L;
    
    /**
     * Remains 0 after an empty body, a failed header check or an absent field.
     */
    public long eventID = 0;
  
    public RequestEventGiftRecipientsMessage() {
        super("RequestEventGiftRecipients1");
    }

    public RequestEventGiftRecipientsMessage(final MarkableInputStream in) throws IOException {
        super("RequestEventGiftRecipients1", in);
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        final int grunt_magic = in.read();
        if (grunt_magic == 42) {
            int old_framework = in.read();
            // A nonzero byte in the three after 42 returns early, leaving eventID 0 and the
            // version unset.
            if (old_framework != 0) return;
            old_framework = in.read();
            if (old_framework != 0) return;
            old_framework = in.read();
            if (old_framework != 0) return;
            setVersion(ProtocolVersion.V1);
            eventID = BinaryCodec.readLong(in);
        } else if (grunt_magic == 43) {
            readFields(in, this);
        } else {
            throw new RuntimeException("Incompatable grunt version '" + grunt_magic + "'");
        }
    }
    
    

    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message msg) throws IOException {
        if (in.available() != 0) {
            // A status other than PRESENT or INVALID leaves eventID untouched and still returns
            // true.
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: eventID = BinaryCodec.readLong(in); break;
                case INVALID: return false; //end of object reached
            }
        }
  	
        return true;
    }

    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
        // The tag byte 16 is matched by readFieldStatus(16, in) during reading.
        out.write(16); 
        BinaryCodec.writeLong(out, eventID);
    }

    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, eventID);
    }
	
    @Override
    public final String toString() {
        String params = "";
        params += "eventID=" + eventID;      
        return "RequestEventGiftRecipients [" + params + "]";
    }
}
