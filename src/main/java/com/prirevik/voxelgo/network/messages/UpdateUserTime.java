/*
 * Carries a TimeType and a long time value as a message with two wire layouts. The stream
 * constructor reads a tag byte and either decodes the legacy layout inline or delegates to
 * readFields. writeTagged and writeFields write the matching layouts. The type is sent as its enum
 * ordinal, and an ordinal outside the cached values decodes as TimeType.DEFAULT. Both fields are
 * private, and type always comes before time.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;

public class UpdateUserTime extends Message {
    private static final long serialVersionUID = 1L;
    /**
     * Starts at DEFAULT and is reset to DEFAULT whenever a decoded ordinal is out of range, so the
     * decoders never leave it null.
     */
    private TimeType type;
    private long time;

    public UpdateUserTime() {
        super("UpdateUserTime1");
        this.type = TimeType.DEFAULT;
        this.time = 0L;
    }

    /**
     * Defaults are set before decoding, so any early return leaves the fields not yet reached at
     * DEFAULT and 0.
     */
    public UpdateUserTime(final MarkableInputStream in) throws IOException {
        super("UpdateUserTime1", in);
        this.type = TimeType.DEFAULT;
        this.time = 0L;
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        }
        else {
            // 42: legacy layout (tag followed by three zero bytes), 43: tagged fields
            final int tag = in.read();
            switch (tag) {
                case 42: {
                    // Stops at the first non-zero padding byte, because || short-circuits, and
                    // returns without setting a version.
                    if (in.read() != 0 || in.read() != 0 || in.read() != 0) {
                        return;
                    }
                    this.setVersion(ProtocolVersion.V1);
                    int ordinal = BinaryCodec.readInt((InputStream)in);
                    // With n cached TimeType values, an ordinal of 0 to n-1 picks that constant;
                    // for example, -1 or n yields DEFAULT.
                    this.type = ((ordinal >= 0 && ordinal < TimeType.getCachedValues().length) ? TimeType.getCachedValues()[ordinal] : TimeType.DEFAULT);
                    if (in.available() == 0) {
                        return;
                    }
                    // time is read only after an int of 42, matching writeTagged; any other marker
                    // leaves it at 0.
                    if (BinaryCodec.readInt((InputStream)in) == 42) {
                        this.time = BinaryCodec.readLong((InputStream)in);
                        break;
                    }
                    break;
                }
                case 43: {
                    this.readFields(in, this);
                    break;
                }
                default: {
                    throw new RuntimeException("Incompatable grunt version '" + tag + "'");
                }
            }
        }
    }

    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message parent) throws IOException {
        // Fields are read in order only while bytes remain. PRESENT reads the field, INVALID
        // returns false, and any other status keeps the default.
        if (in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    int ordinal = BinaryCodec.readInt((InputStream)in);
                    this.type = ((ordinal >= 0 && ordinal < TimeType.getCachedValues().length) ? TimeType.getCachedValues()[ordinal] : TimeType.DEFAULT);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.time = BinaryCodec.readLong((InputStream)in);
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
        // The 16 before each field is the value readFields hands to readFieldStatus; type and time
        // are written in the order readFields reads them.
        out.write(16);
        BinaryCodec.writeInt(out, this.type.ordinal());
        out.write(16);
        BinaryCodec.writeLong(out, this.time);
    }

    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        // Writes an int 42 ahead of each field, which is what the constructor's legacy branch
        // checks for.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.type.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.time);
    }

    @Override
    public String toString() {
        final String _type = "type=" + this.type;
        final String _time = ", time=" + this.time;
        return "UpdateUserTime [" + _type + _time + "]";
    }
}
