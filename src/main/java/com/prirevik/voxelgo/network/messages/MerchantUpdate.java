/*
 * Carries a merchant kind and its MerchantData, and reads them in the layout chosen by the stream
 * constructor's first byte. A 42 followed by three zero bytes reads the type ordinal directly,
 * then hands data to MerchantData.readLegacy after an int marker of 42. A 43 goes through
 * readFields, which reads a status from readFieldStatus(16, ...) before each of the two fields.
 * writeTagged and writeFields produce the matching orders.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import java.io.IOException;

public class MerchantUpdate extends com.prirevik.net.client.Message {


    private static final long serialVersionUID = 1L;

    public MerchantType type = MerchantType.DEFAULT;

    public MerchantData data = new MerchantData();

    public MerchantUpdate() {
        super("MerchantUpdate1");
    }

    public MerchantUpdate(com.prirevik.net.client.io.MarkableInputStream input) throws IOException {
        super("MerchantUpdate1", input);
        // An empty stream gives version V1 with type DEFAULT and an empty MerchantData.
        if (input.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        int grunt = input.read();
        switch (grunt) {
            case 42:
                {
                    // Each of the three bytes after 42 must be zero; otherwise the constructor
                    // returns with defaults and no version set.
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
                    // The type ordinal has no marker in front of it. An ordinal outside
                    // getValues() becomes DEFAULT; with eleven constants, 11 or -1 map to DEFAULT.
                    int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
                    this.type = ordinal >= 0 && ordinal < com.prirevik.voxelgo.network.messages.MerchantType.getValues().length ? com.prirevik.voxelgo.network.messages.MerchantType.getValues()[ordinal] : com.prirevik.voxelgo.network.messages.MerchantType.DEFAULT;
                    // If the stream is empty or the next int is not 42, data keeps the default
                    // instance created at the field.
                    if (input.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt(input) == 42) {
                        this.data = new MerchantData();
                        this.data.readLegacy(input, false);
                    }
                    return;
                }
            case 43:
                {
                    // The result of readFields is not used, so an INVALID status leaves the fields
                    // at whatever had been read up to that point.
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
        if (input.available() != 0) {
            fieldType = parentMessage.readFieldStatus(16, input);
            switch (fieldType) {
                case PRESENT:
                    {
                        int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
                        this.type = ordinal >= 0 && ordinal < com.prirevik.voxelgo.network.messages.MerchantType.getValues().length ? com.prirevik.voxelgo.network.messages.MerchantType.getValues()[ordinal] : com.prirevik.voxelgo.network.messages.MerchantType.DEFAULT;
                        break;
                    }
                case INVALID:
                    {
                        return false;
                    }
            }
        }
        if (input.available() != 0) {
            fieldType = parentMessage.readFieldStatus(16, input);
            switch (fieldType) {
                case PRESENT:
                    // data is filled in place, and a false from its nested read aborts the whole
                    // read.
                    if (!this.data.readNested(input, parentMessage)) {
                        return false;
                    }
                    break;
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
        // A byte 16 comes before each field, which is the status readFields expects ahead of type
        // and data.
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.type.ordinal());
        out.write(16);
        this.data.writeNested(out);
    }

    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        // Writes an int 42 before the type ordinal and again before the tagged data.
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.type.ordinal());
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        this.data.writeTagged(out);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(900);
        sb.append("type=" + this.type);
        sb.append(", data=" + this.data);
        return "MerchantUpdate [" + sb.toString() + "]";
    }
}
