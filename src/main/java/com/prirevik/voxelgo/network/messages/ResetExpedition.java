/*
 * Holds a message with a first-reset flag, a difficulty int and a nested special-events record,
 * and moves it between objects and the byte stream. The stream constructor reads one marker byte
 * after the base header, then either parses the separator-delimited layout inline or hands off to
 * readFields, which visits the three fields in a fixed order. writeFields and writeTagged emit the
 * same three fields in that same order for the two layouts, so readers and writers must change
 * together if a field is added or moved.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import java.io.IOException;
import java.io.InputStream;

public final class ResetExpedition extends Message {
    private static final long serialVersionUID = 1L;
    public boolean firstEverReset;
    public int difficulty;
    /**
     * Both constructors set this to a fresh empty instance, so neither leaves it null for toString
     * or the writers.
     */
    public SpecialEventsUsedMessage specialEvents;

    public ResetExpedition() {
        // The name "ResetExpedition1" passed to the base class is shared by both constructors; all
        // fields start at false, 0 and an empty record.
        super("ResetExpedition1");
        this.firstEverReset = false;
        this.difficulty = 0;
        this.specialEvents = new SpecialEventsUsedMessage();
    }

    public ResetExpedition(com.prirevik.net.client.io.MarkableInputStream input) throws IOException {
        super("ResetExpedition1", input);
        this.firstEverReset = false;
        this.difficulty = 0;
        this.specialEvents = new SpecialEventsUsedMessage();
        // A body that ends right after the base header counts as V1 with every field at its
        // default, and nothing more is read.
        if(input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
    
        // 42 starts the legacy layout (three zero bytes, then fields separated by 42), 43 the tagged layout
        int read = input.read();
        if(read != 42) {
            if(read == 43) {
                // The boolean returned by readFields is discarded, so an INVALID field status
                // simply stops reading and leaves the remaining fields at their defaults without
                // any error.
                this.readFields(input, this);
            }
            else {
                // Any other marker, for example 7, raises an unchecked RuntimeException rather
                // than an IOException.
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
            // In this layout the first field has no prefix and each later field follows an int 42
            // separator; end of input or a separator other than 42 stops parsing with the
            // remaining fields at their defaults.
            this.firstEverReset = com.prirevik.net.client.io.BinaryCodec.readBoolean(input);
            if(input.available() == 0) {
                return;
            }
    
            if(com.prirevik.net.client.io.BinaryCodec.readInt(((InputStream)input)) != 42) {
                return;
            }
    
            this.difficulty = com.prirevik.net.client.io.BinaryCodec.readInt(((InputStream)input));
            if(input.available() == 0) {
                return;
            }
    
            if(com.prirevik.net.client.io.BinaryCodec.readInt(((InputStream)input)) != 42) {
                return;
            }
    
            // The instance created at construction is replaced before reading, and readFromStream
            // is called with false.
            this.specialEvents = new SpecialEventsUsedMessage();
            this.specialEvents.readFromStream(input, false);
        }
    }

    // Field header result 1 reads the field, 3 aborts parsing
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream input, Message message) throws IOException {
        // Each field is read only while bytes remain, so a shorter body leaves the trailing fields
        // at their defaults; for example, a body holding only the flag keeps difficulty at 0.
        if(input.available() != 0) {
            // Statuses other than PRESENT and INVALID fall out of the switch, which skips this
            // field and goes on to the next one.
            switch (message.readFieldStatus(16, input)) {
                case PRESENT: {
                    this.firstEverReset = com.prirevik.net.client.io.BinaryCodec.readBoolean(input);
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
                    this.difficulty = com.prirevik.net.client.io.BinaryCodec.readInt(((InputStream)input));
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
                    // The nested record is read against the same message, and its failure is
                    // passed up as false.
                    if(!this.specialEvents.readNested(input, message)) {
                        return false;
                    }
    
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
    
        // True is also returned when input ran out before all three fields were seen.
        return true;
    }

    /**
     * Each field is preceded by a 16 header byte, matching the 16 passed to readFieldStatus when
     * reading.
     */
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream output) throws IOException {
        output.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeBoolean(output, this.firstEverReset);
        output.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(output, this.difficulty);
        output.write(16);
        this.specialEvents.writeNested(output);
    }

    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream output) throws IOException {
        // Each field here is preceded by an int 42, including the first, and no 16 header bytes
        // are written.
        com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
        com.prirevik.net.client.io.BinaryCodec.writeBoolean(output, this.firstEverReset);
        com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(output, this.difficulty);
        com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
        this.specialEvents.writeTagged(output);
    }

    @Override
    public final String toString() {
        String first = "firstEverReset=" + this.firstEverReset;
        String second = ", difficulty=" + this.difficulty;
        String third = ", specialEvents=" + this.specialEvents;
        return "ResetExpedition [" + first + second + third + "]";
    }
}
