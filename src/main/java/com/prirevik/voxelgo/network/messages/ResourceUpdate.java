/*
 * Carries a change of one resource: its type and a signed long delta, converted to and from the
 * byte stream. The type is sent as its enum ordinal and decoded back through ResourceType.getAll,
 * with out-of-range indexes falling back to DEFAULT in both read paths. The stream constructor
 * picks the separator-delimited layout or readFields from a marker byte, and the two writers emit
 * type then delta to match.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import java.io.IOException;
import java.io.InputStream;

public class ResourceUpdate extends Message {
    private static final long serialVersionUID = 1L;
    public ResourceType type;
    public long delta;

    public ResourceUpdate() {
        super("ResourceUpdate1");
        // DEFAULT also serves as the fallback value when a received index cannot be mapped.
        this.type = ResourceType.DEFAULT;
        this.delta = 0;
    }

    public ResourceUpdate(com.prirevik.net.client.io.MarkableInputStream input) throws IOException {
        super("ResourceUpdate1", input);
        this.type = ResourceType.DEFAULT;
        this.delta = 0;
        // An empty body after the base header yields a V1 message of type DEFAULT with delta 0.
        if(input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
    
        // 42 starts the legacy layout (three zero bytes, then fields separated by 42), 43 the tagged layout
        int read = input.read();
        if(read != 42) {
            if(read == 43) {
                // The return value is dropped, so an INVALID status just leaves the remaining
                // fields at their defaults.
                this.readFields(input, this);
            }
            else {
                // Any marker byte other than 42 or 43 throws an unchecked RuntimeException.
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
            // The type travels as its ordinal; an index outside the enum falls back to DEFAULT
            // rather than throwing, e.g. -1 or 44 become DEFAULT.
            this.setVersion(ProtocolVersion.V1);
            // The read variable is reused to hold the type index; for example, an index of 4
            // resolves to GOLD.
            read = com.prirevik.net.client.io.BinaryCodec.readInt(((InputStream)input));
            ResourceType[] types = ResourceType.getAll();
            ResourceType resolved = read < 0 || read >= types.length ? ResourceType.DEFAULT : types[read];
            this.type = resolved;
            if(input.available() == 0) {
                return;
            }
    
            // The delta is read only when more input follows and an int 42 separator precedes it;
            // otherwise it stays 0.
            if(com.prirevik.net.client.io.BinaryCodec.readInt(((InputStream)input)) != 42) {
                return;
            }
    
            this.delta = com.prirevik.net.client.io.BinaryCodec.readLong(((InputStream)input));
        }
    }

    // Field header result 1 reads the field, 3 aborts parsing
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream input, Message message) throws IOException {
        // Each field is read only while bytes remain, so a body holding only the type keeps delta
        // at 0.
        if(input.available() != 0) {
            // Statuses other than PRESENT and INVALID skip this field and move on to the delta.
            switch (message.readFieldStatus(16, input)) {
                case PRESENT: {
                    int index = com.prirevik.net.client.io.BinaryCodec.readInt(((InputStream)input));
                    ResourceType[] types = ResourceType.getAll();
                    // This uses the same bounds check as the legacy path, so both layouts decode a
                    // bad index to DEFAULT.
                    ResourceType resolved = index < 0 || index >= types.length ? ResourceType.DEFAULT : types[index];
                    this.type = resolved;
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
                    this.delta = com.prirevik.net.client.io.BinaryCodec.readLong(((InputStream)input));
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
    
        // Success is reported even when input ends before the delta.
        return true;
    }

    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream output) throws IOException {
        output.write(16);
        // The ordinal is written directly, so both ends must share the same constant order.
        com.prirevik.net.client.io.BinaryCodec.writeInt(output, this.type.ordinal());
        output.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(output, this.delta);
    }

    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream output) throws IOException {
        // The tagged form puts an int 42 before each of the two fields, with no 16 header bytes.
        com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(output, this.type.ordinal());
        com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(output, this.delta);
    }

    @Override
    public String toString() {
        String first = "type=" + this.type;
        String second = ", delta=" + this.delta;
        return "ResourceUpdate [" + first + second + "]";
    }
}
