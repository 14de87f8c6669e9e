/*
 * Wire message with four fields: message text, updateURL, minVersion and updatePackage, which
 * default to empty strings and 0. The reading constructor switches on the first byte. A 42
 * followed by three zero bytes reads the fields in order, with each field after the first guarded
 * by an int tag of 42. A 43 reads them through readFields with a field status before each. An
 * empty stream gives a default V1 message, and other bytes throw. Parsing stops quietly at an
 * exhausted stream or a wrong tag, so trailing fields keep their defaults.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;

public class UpdateClient extends Message {
    private static final long serialVersionUID = 1L;
    public String message;
    public String updateURL;
    public int minVersion;
    public String updatePackage;

    public UpdateClient() {
        super("UpdateClient1");
        this.message = "";
        this.updateURL = "";
        this.minVersion = 0;
        this.updatePackage = "";
    }

    public UpdateClient(MarkableInputStream input) throws IOException {
        super("UpdateClient1", input);
        // Defaults are set before parsing, so any field the stream stops short of keeps an empty
        // string or 0 rather than null.
        this.message = "";
        this.updateURL = "";
        this.minVersion = 0;
        this.updatePackage = "";
        if (input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int control = input.read();
            switch (control) {
                case 42:
                    if (input.read() != 0) {
                        return;
                    }

                    if (input.read() != 0) {
                        return;
                    }

                    if (input.read() != 0) {
                        return;
                    }

                    this.setVersion(ProtocolVersion.V1);
                    this.message = BinaryCodec.readString(input);
                    // For example, a stream holding only the message text ends here, with
                    // updateURL empty, minVersion 0 and updatePackage empty.
                    if (input.available() == 0) {
                        return;
                    }

                    // Each later field needs an int 42 tag first; any other value stops parsing
                    // without error and leaves the remaining fields at their defaults.
                    int fieldTag = BinaryCodec.readInt(input);
                    if (fieldTag != 42) {
                        return;
                    }

                    this.updateURL = BinaryCodec.readString(input);
                    if (input.available() == 0) {
                        return;
                    }

                    fieldTag = BinaryCodec.readInt(input);
                    if (fieldTag != 42) {
                        return;
                    }

                    this.minVersion = BinaryCodec.readInt(input);
                    if (input.available() == 0) {
                        return;
                    }

                    fieldTag = BinaryCodec.readInt(input);
                    if (fieldTag != 42) {
                        return;
                    }

                    this.updatePackage = BinaryCodec.readString(input);
                    break;
                case 43:
                    // The result is not checked, so an INVALID status leaves the fields read
                    // before it set and the rest at defaults.
                    this.readFields(input, this);
                    break;
                default:
                    throw new RuntimeException("Incompatable grunt version '" + control + "'");
            }
        }

    }

    @Override
    protected final boolean readFields(MarkableInputStream input, Message m2) throws IOException {
        FieldStatus wireType;
        // Each of the four blocks runs only while bytes remain, so a stream that ends early leaves
        // later fields at their defaults.
        if (input.available() != 0) {
            wireType = m2.readFieldStatus(16, input);
            switch (wireType) {
                case PRESENT:
                    this.message = BinaryCodec.readString(input);
                    break;
                case INVALID:
                    // INVALID aborts at once with earlier fields already assigned, while statuses
                    // other than PRESENT leave this field unchanged and move on to the next.
                    return false;
                default:
                    break;
            }
        }
        if (input.available() != 0) {
            wireType = m2.readFieldStatus(16, input);
            switch (wireType) {
                case PRESENT:
                    this.updateURL = BinaryCodec.readString(input);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (input.available() != 0) {
            wireType = m2.readFieldStatus(16, input);
            switch (wireType) {
                case PRESENT:
                    this.minVersion = BinaryCodec.readInt(input);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (input.available() != 0) {
            wireType = m2.readFieldStatus(16, input);
            switch (wireType) {
                case PRESENT:
                    this.updatePackage = BinaryCodec.readString(input);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
        // Writes all four fields unconditionally, each behind marker 16, in the same order that
        // readFields checks them.
        output.write(16);
        BinaryCodec.writeString(output, this.message);
        output.write(16);
        BinaryCodec.writeString(output, this.updateURL);
        output.write(16);
        BinaryCodec.writeInt(output, this.minVersion);
        output.write(16);
        BinaryCodec.writeString(output, this.updatePackage);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
        // Tagged form: an int 42 before each of the four fields, in declaration order.
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeString(output, this.message);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeString(output, this.updateURL);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.minVersion);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeString(output, this.updatePackage);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("message").append('=').append(this.message);
        sb.append(", ").append("updateURL").append('=').append(this.updateURL);
        sb.append(", ").append("minVersion").append('=').append(this.minVersion);
        sb.append(", ").append("updatePackage").append('=').append(this.updatePackage);
        return "UpdateClient [" + sb.toString() + "]";
    }
}
