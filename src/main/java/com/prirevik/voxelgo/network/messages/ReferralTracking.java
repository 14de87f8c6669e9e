/*
 * Holds two strings, referalData and deviceID, in the two layouts the other messages use. A 43
 * first byte sends the stream through readFields, which checks a field status before each string.
 * A 42 byte followed by three zero bytes reads referalData at once, and reads deviceID only after
 * an int 42 marker. writeFields and writeTagged produce these two layouts, and a field missing
 * from the stream keeps its empty default.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class ReferralTracking extends Message {

    private static final long serialVersionUID = 1L;

    public String referalData = "";

    public String deviceID = "";

    public ReferralTracking() {
        super("ReferralTracking1");
    }

    /**
     * An empty stream gives V1 with empty strings. A 42 byte followed by a non-zero byte returns
     * with no version set and nothing read, and any first byte other than 42 or 43 throws
     * RuntimeException.
     */
    public ReferralTracking(MarkableInputStream markableInputStream) throws IOException {
        super("ReferralTracking1", markableInputStream);
        if (markableInputStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int version = markableInputStream.read();
        if (version != 42) {
            if (version != 43) {
                throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }
            readFields(markableInputStream, this);
            return;
        }
        if (markableInputStream.read() != 0 || markableInputStream.read() != 0 || markableInputStream.read() != 0) {
            return;
        }
        setVersion(ProtocolVersion.V1);
        this.referalData = BinaryCodec.readString(markableInputStream);
        if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
            this.deviceID = BinaryCodec.readString(markableInputStream);
        }
    }

    /**
     * Reads referalData and then deviceID. PRESENT reads the string, INVALID returns false, any
     * other status skips the field, and running out of bytes returns true. A stream that ends
     * after referalData therefore succeeds, and deviceID keeps its current value.
     */
    @Override
    protected final boolean readFields(MarkableInputStream markableInputStream, Message message2) throws IOException {
        FieldStatus tag;
        if (markableInputStream.available() != 0 && ((tag = message2.readFieldStatus(16, markableInputStream)) == FieldStatus.PRESENT || tag == FieldStatus.INVALID)) {
            if (tag == FieldStatus.PRESENT) {
                this.referalData = BinaryCodec.readString(markableInputStream);
            } else {
                return false;
            }
        }
        if (markableInputStream.available() != 0) {
            FieldStatus lastTag = message2.readFieldStatus(16, markableInputStream);
            if (lastTag == FieldStatus.PRESENT || lastTag == FieldStatus.INVALID) {
                if (lastTag == FieldStatus.PRESENT) {
                    this.deviceID = BinaryCodec.readString(markableInputStream);
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * A 16 byte precedes each string, in the order readFields reads them.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeString(lengthPrefixedOutputStream, this.referalData);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeString(lengthPrefixedOutputStream, this.deviceID);
    }

    /**
     * An int 42 marker precedes each string. The constructor's marker path checks only the second
     * one, just before deviceID.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeString(lengthPrefixedOutputStream, this.referalData);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeString(lengthPrefixedOutputStream, this.deviceID);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReferralTracking [");
        sb.append("referalData=" + this.referalData);
        sb.append(", deviceID=" + this.deviceID);
        sb.append("]");
        return sb.toString();
    }
}
