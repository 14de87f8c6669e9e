/*
 * Carries one display string, read in the layout chosen by the stream constructor's first byte. A
 * 42 followed by three zero bytes reads the string directly with readString. A 43 reads it in
 * readFields after a status from readFieldStatus(16, ...). writeTagged puts an int 42 before the
 * string and writeFields puts a byte 16 before it.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import java.io.IOException;

public class Notification2 extends com.prirevik.net.client.Message {

    private static final long serialVersionUID = 1L;

    /**
     * Stays empty when the stream is empty, when the header bytes fail, or when the field is
     * absent.
     */
    public String displayString = "";

    public Notification2() {
        super("Notification1");
    }

    public Notification2(com.prirevik.net.client.io.MarkableInputStream input) throws IOException {
        super("Notification1", input);
        // An empty stream gives version V1 and leaves displayString empty.
        if (input.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        int grunt = input.read();
        switch (grunt) {
            case 42:
                {
                    // Each of the three bytes after 42 must be zero; otherwise the constructor
                    // returns with the empty string and no version set.
                    if (input.read() != 0) {
                        return;
                    }
                    if (input.read() != 0) {
                        return;
                    }
                    if (input.read() != 0) {
                        return;
                    }
                    setVersion(com.prirevik.net.client.ProtocolVersion.V1);
                    // The string follows the header directly, with no int 42 marker in front of
                    // it.
                    this.displayString = com.prirevik.net.client.io.BinaryCodec.readString(input);
                    return;
                }
            case 43:
                {
                    // The boolean from readFields is not used, so an INVALID status leaves the
                    // string empty.
                    readFields(input, this);
                    return;
                }
            default:
                {
                    // Any other first byte, including -1 at end of stream, throws a
                    // RuntimeException.
                    throw new RuntimeException("Incompatable grunt version '" + grunt + "'");
                }
        }
    }

    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream input, com.prirevik.net.client.Message parentMessage) throws IOException {
        FieldStatus fieldType;
        // With no bytes left, the field is skipped and the method still returns true.
        if (input.available() != 0) {
            fieldType = parentMessage.readFieldStatus(16, input);
            switch (fieldType) {
                case PRESENT:
                    {
                        this.displayString = com.prirevik.net.client.io.BinaryCodec.readString(input);
                        break;
                    }
                case INVALID:
                    {
                        return false;
                    }
            }
        }
        return true;
    }

    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        // The byte 16 is the status readFields reads before the string.
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeString(out, this.displayString);
    }

    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        // Puts an int 42 ahead of the string.
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeString(out, this.displayString);
    }

    @Override
    public String toString() {
        // Wraps the single field in a "Notification [...]" label.
        StringBuilder sb = new StringBuilder(900);
        sb.append("displayString=" + this.displayString);
        return "Notification [" + sb.toString() + "]";
    }
}
