/*
 * Carries one string, screen, and converts it to and from two binary layouts. writeTagged emits a
 * 42 marker and the string, and writeFields emits the string as a field tagged with byte 16. The
 * stream constructor picks the reader from the first byte, and readFields reads the tagged form.
 * With an empty body the string stays empty and the version is set to 1.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

final public class ReplayKitStartedMessage extends Message {
	private static final long serialVersionUID = 1L;
	 

	

  


	






	
	
    
    /**
     * Defaults to the empty string, which a reader keeps when the body is empty, the header check
     * fails or the field is absent.
     */
    public String screen = "";

  


	






	
	
    


    public ReplayKitStartedMessage() {
        super("ReplayKitStarted1");
    }


    
    public ReplayKitStartedMessage(final MarkableInputStream in) throws IOException {
        super("ReplayKitStarted1", in);
        
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);  
            return;
        }
        
        // The first byte selects the layout: 42 is the compact layout written by writeTagged, 43
        // is the field-tagged layout read by readFields, and any other value throws.
        final int grunt_magic = in.read();
        if (grunt_magic == 42) {
           int old_framework = in.read();
           // A nonzero byte among the three after 42 ends construction with screen empty and no
           // version set.
           if (old_framework != 0) return;
           old_framework = in.read();
           if (old_framework != 0) return;
           old_framework = in.read();
           if (old_framework != 0) return;
            setVersion(ProtocolVersion.V1);
            screen = BinaryCodec.readString(in);
        } else if (grunt_magic == 43) {
            readFields(in, this);
        } else {
            throw new RuntimeException("Incompatable grunt version '" + grunt_magic + "'");
        }
    }
    

    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message msg) throws IOException {
        
        
        if (in.available() != 0) {

            // Only PRESENT reads the string. Any other status except INVALID leaves screen as it
            // was and returns true.
            switch (msg.readFieldStatus(16, in)) {
     

                    case PRESENT: screen = BinaryCodec.readString(in); break;
    

                    case INVALID: return false;
            }
        }

        return true;
    }
    
    

    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
        
        // The 16 written here is the tag that readFieldStatus(16, in) looks for when reading.
        out.write(16); 
        BinaryCodec.writeString(out, screen);
    
    }



    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
       
        BinaryCodec.writeInt(out, 42);
      
        BinaryCodec.writeString(out, screen);
       
    }


    @Override
    public final String toString() {
        String params = "";
       
        params += "screen=" + screen;
      
      
        return "ReplayKitStarted [" + params + "]";
    }

}
