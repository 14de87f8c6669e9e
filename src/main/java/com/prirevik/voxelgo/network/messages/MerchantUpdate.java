package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

/**
 * Carries a merchant type and its data. Fields are read and written in the order type, then data.
 */
public class MerchantUpdate extends com.prirevik.net.client.Message {


    private static final long serialVersionUID = 1L;

    public MerchantType type = MerchantType.DEFAULT;

    public MerchantData data = new MerchantData();

    public MerchantUpdate() {
        super("MerchantUpdate1");
    }

    /**
     * After the 42 header the type is read with no leading marker; data follows only if an int 42
     * comes next, otherwise it keeps its fresh default.
     */
    public MerchantUpdate(com.prirevik.net.client.io.MarkableInputStream input) throws IOException {
        super("MerchantUpdate1", input);
        if (input.available() == 0) {
            setProtocolVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        int grunt = input.read();
        switch (grunt) {
            case 42:
                {
                    if (input.read() != 0) {
                        return;
                    }
                    if (input.read() != 0) {
                        return;
                    }
                    if (input.read() != 0) {
                        return;
                    }
                    setProtocolVersion(com.prirevik.net.client.ProtocolVersion.V1);
                    int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
                    // An unknown ordinal becomes DEFAULT instead of failing the read.
                    this.type = ordinal >= 0 && ordinal < com.prirevik.voxelgo.network.messages.MerchantType.getValues().length ? com.prirevik.voxelgo.network.messages.MerchantType.getValues()[ordinal] : com.prirevik.voxelgo.network.messages.MerchantType.DEFAULT;
                    if (input.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt(input) == 42) {
                        this.data = new MerchantData();
                        // The tagged layout uses readLegacy; the false argument means its own
                        // first marker has not already been consumed.
                        this.data.readLegacy(input, false);
                    }
                    return;
                }
            case 43:
                {
                    mergeFrom(input, this);
                    return;
                }
            default:
                {
                    throw new RuntimeException("Incompatable grunt version '" + grunt + "'");
                }
        }
    }

    @Override
    protected final boolean mergeFrom(com.prirevik.net.client.io.MarkableInputStream input, com.prirevik.net.client.Message parentMessage) throws IOException {
        int fieldType;
        if (input.available() != 0) {
            fieldType = parentMessage.nextField(16, input);
            switch (com.prirevik.voxelgo.network.messages.MerchantUpdateSwitchMap.fieldOrdinals[fieldType - 1]) {
                case 1:
                    {
                        int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
                        this.type = ordinal >= 0 && ordinal < com.prirevik.voxelgo.network.messages.MerchantType.getValues().length ? com.prirevik.voxelgo.network.messages.MerchantType.getValues()[ordinal] : com.prirevik.voxelgo.network.messages.MerchantType.DEFAULT;
                        break;
                    }
                case 2:
                    {
                        return false;
                    }
            }
        }
        if (input.available() != 0) {
            fieldType = parentMessage.nextField(16, input);
            switch (com.prirevik.voxelgo.network.messages.MerchantUpdateSwitchMap.fieldOrdinals[fieldType - 1]) {
                case 1:
                    // data merges in place, so values from before this call persist unless the
                    // stream overwrites them.
                    if (!this.data.mergeFields(input, parentMessage)) {
                        return false;
                    }
                    break;
                case 2:
                    {
                        return false;
                    }
            }
        }
        return true;
    }

    @Override
    public final void writeTo(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.type.ordinal());
        out.write(16);
        this.data.writeEmbedded(out);
    }

    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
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
