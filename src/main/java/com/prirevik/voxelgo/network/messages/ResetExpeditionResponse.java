/*
 * Holds a message carrying a long expedition ID, a nested run-data record and a count of resets,
 * and converts it to and from the byte stream. The stream constructor checks one marker byte after
 * the base header and then reads either the separator-delimited layout inline or the headered
 * layout through readFields. writeFields and writeTagged produce those two layouts with the fields
 * in the same order as the readers expect: ID, record, count.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import java.io.IOException;
import java.io.InputStream;

public class ResetExpeditionResponse extends Message {
    private static final long serialVersionUID = 1L;
    public long expeditionID;
    /**
     * Both constructors start this as an empty record, so it is never null straight after
     * construction.
     */
    public ExpeditionRunData currentExpedition;
    public int resetsDone;

    public ResetExpeditionResponse() {
        super("ResetExpeditionResponse1");
        this.expeditionID = 0;
        this.currentExpedition = new ExpeditionRunData();
        this.resetsDone = 0;
    }

    public ResetExpeditionResponse(com.prirevik.net.client.io.MarkableInputStream input) throws IOException {
        super("ResetExpeditionResponse1", input);
        this.expeditionID = 0;
        this.currentExpedition = new ExpeditionRunData();
        this.resetsDone = 0;
        // No bytes after the base header means a V1 message whose ID and count are 0.
        if(input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
    
        // 42 starts the legacy layout (three zero bytes, then fields separated by 42), 43 the tagged layout
        int read = input.read();
        if(read != 42) {
            if(read == 43) {
                // readFields' result is ignored here; an INVALID status halts parsing and leaves
                // later fields at defaults, and no exception is raised.
                this.readFields(input, this);
            }
            else {
                // Unknown marker bytes end construction with an unchecked RuntimeException.
                throw new RuntimeException("Incompatable grunt version \'" + String.valueOf(read) + "\'");
            }
        }
        else if(input.read() != 0) {
        }
        else if(input.read() != 0) {
        }
        else if(input.read() != 0) {
        }
        else {
            this.setVersion(ProtocolVersion.V1);
            // The ID is read with no prefix; the record and the count each need an int 42 before
            // them, and a missing or different separator ends parsing early.
            this.expeditionID = com.prirevik.net.client.io.BinaryCodec.readLong(((InputStream)input));
            if(input.available() == 0) {
                return;
            }
    
            if(com.prirevik.net.client.io.BinaryCodec.readInt(((InputStream)input)) != 42) {
                return;
            }
    
            this.currentExpedition = new ExpeditionRunData();
            // readBody is called with false on a fresh record that replaces the one made at
            // construction.
            this.currentExpedition.readBody(input, false);
            if(input.available() == 0) {
                return;
            }
    
            if(com.prirevik.net.client.io.BinaryCodec.readInt(((InputStream)input)) != 42) {
                return;
            }
    
            this.resetsDone = com.prirevik.net.client.io.BinaryCodec.readInt(((InputStream)input));
        }
    }

    // Field header result 1 reads the field, 3 aborts parsing
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream input, Message message) throws IOException {
        // Fields are attempted in order only while input remains; for example, a body holding just
        // the ID leaves the record empty and resetsDone at 0.
        if(input.available() != 0) {
            // Any status besides PRESENT or INVALID skips this field without failing.
            switch (message.readFieldStatus(16, input)) {
                case PRESENT: {
                    this.expeditionID = com.prirevik.net.client.io.BinaryCodec.readLong(((InputStream)input));
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
    
        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT: {
                    // The nested record shares this message's reader, and a false from it aborts
                    // the whole parse.
                    if(!this.currentExpedition.readNested(input, message)) {
                        return false;
                    }
    
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
    
        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
                case PRESENT: {
                    this.resetsDone = com.prirevik.net.client.io.BinaryCodec.readInt(((InputStream)input));
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
    
        // Reaching the end with fields still unread also counts as success.
        return true;
    }

    /**
     * The 16 header bytes match the tag value checked by readFieldStatus during reading.
     */
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream output) throws IOException {
        output.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(output, this.expeditionID);
        output.write(16);
        // writeNested pairs with the readNested call used when reading this field.
        this.currentExpedition.writeNested(output);
        output.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(output, this.resetsDone);
    }

    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream output) throws IOException {
        // This layout puts an int 42 ahead of every field and uses no 16 header bytes.
        com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(output, this.expeditionID);
        com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
        this.currentExpedition.writeTagged(output);
        com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(output, this.resetsDone);
    }

    @Override
    public String toString() {
        String first = "expeditionID=" + this.expeditionID;
        // The nested record is rendered through its own toString.
        String second = ", currentExpedition=" + this.currentExpedition;
        String third = ", resetsDone=" + this.resetsDone;
        return "ResetExpeditionResponse [" + first + second + third + "]";
    }
}
