/*
 * Defines a message of one string and seven long fields, and converts it to and from bytes in two
 * layouts. The stream constructor reads one leading byte to choose a layout. The 42 layout is
 * parsed inline, and the 43 layout is handed to readFields, which asks the base class for a
 * per-field status. writeTagged emits the same 42-marked layout that the inline parser reads, and
 * writeFields emits the 16-marked fields that readFields reads. All four codec paths use the same
 * field order, so reordering, adding or removing a field means changing all four together.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;

public class ClockChange extends Message {
    private static final long serialVersionUID = 1L;
    /**
     * Both constructors reset these to zero, or an empty string for source. Any decode that stops
     * early leaves the fields it did not reach at those values.
     */
    public String source;
    public long serverTime;
    public long clientTime;
    public long deviceRunningTime;
    public long roundTrip;
    public long timeSinceReceived;
    public long serverDelay;
    public long offsetDelta;

    /**
     * Builds a message for sending with every field at its default. It passes the same name to
     * super as the stream constructor does.
     */
    public ClockChange() {
        super("ClockChange1");
        this.source = "";
        this.serverTime = 0;
        this.clientTime = 0;
        this.deviceRunningTime = 0;
        this.roundTrip = 0;
        this.timeSinceReceived = 0;
        this.serverDelay = 0;
        this.offsetDelta = 0;
    }

    /**
     * Decodes a message from the stream. The stream's first byte decides whether the inline 42
     * parser or readFields is used.
     */
    public ClockChange(MarkableInputStream gruntInputStream) throws IOException {
        super("ClockChange1", gruntInputStream);
        this.source = "";
        this.serverTime = 0;
        this.clientTime = 0;
        this.deviceRunningTime = 0;
        this.roundTrip = 0;
        this.timeSinceReceived = 0;
        this.serverDelay = 0;
        this.offsetDelta = 0;
        // An empty body is accepted as a V1 message whose fields all keep their defaults, so no
        // byte is read.
        if (gruntInputStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int read = gruntInputStream.read();
        // 42 marks the V1 layout (42 0 0 0, then 42-prefixed fields); 43 marks the tagged layout
        if (read == 42) {
            // The three following bytes must all be zero. Because && short-circuits, a nonzero
            // byte stops the check at once and leaves the rest of the stream unread. In that case
            // no version is set and every field keeps its default.
            InputStream inputStream = gruntInputStream;
            if (inputStream.read() == 0 && inputStream.read() == 0 && inputStream.read() == 0) {
                setVersion(ProtocolVersion.V1);
                this.source = BinaryCodec.readString(gruntInputStream);
                // Each later field is read only if bytes remain and the next four-byte int equals
                // 42. The int is consumed even when it is not 42, and the chain then stops. For
                // example, a body ending right after serverTime leaves clientTime through
                // offsetDelta at zero.
                if (gruntInputStream.available() != 0 && BinaryCodec.readInt((InputStream) gruntInputStream) == 42) {
                    this.serverTime = BinaryCodec.readLong((InputStream) gruntInputStream);
                    if (gruntInputStream.available() != 0 && BinaryCodec.readInt((InputStream) gruntInputStream) == 42) {
                        this.clientTime = BinaryCodec.readLong((InputStream) gruntInputStream);
                        if (gruntInputStream.available() != 0 && BinaryCodec.readInt((InputStream) gruntInputStream) == 42) {
                            this.deviceRunningTime = BinaryCodec.readLong((InputStream) gruntInputStream);
                            if (gruntInputStream.available() != 0 && BinaryCodec.readInt((InputStream) gruntInputStream) == 42) {
                                this.roundTrip = BinaryCodec.readLong((InputStream) gruntInputStream);
                                if (gruntInputStream.available() != 0 && BinaryCodec.readInt((InputStream) gruntInputStream) == 42) {
                                    this.timeSinceReceived = BinaryCodec.readLong((InputStream) gruntInputStream);
                                    if (gruntInputStream.available() != 0 && BinaryCodec.readInt((InputStream) gruntInputStream) == 42) {
                                        this.serverDelay = BinaryCodec.readLong((InputStream) gruntInputStream);
                                        if (gruntInputStream.available() != 0 && BinaryCodec.readInt((InputStream) gruntInputStream) == 42) {
                                            this.offsetDelta = BinaryCodec.readLong((InputStream) gruntInputStream);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (read == 43) {
            // The boolean that readFields returns is ignored here, so an INVALID status ends
            // decoding quietly. It throws nothing and leaves the remaining fields at their
            // defaults.
            readFields(gruntInputStream, this);
        } else {
            // Any other leading byte, such as 44, raises an unchecked exception whose text
            // includes that byte's value.
            throw new RuntimeException("Incompatable grunt version '" + read + "'");
        }
    }

    /**
     * Reads the eight fields in wire order, each guarded by a status that the base class reads for
     * marker 16. PRESENT reads the value, INVALID aborts with false, and any other status skips
     * that field without reading a value. A field whose value is not read keeps its current value.
     */
    @Override
    protected final boolean readFields(MarkableInputStream gruntInputStream, Message gruntMessage) throws IOException {
        // Checking available() first lets a body end after any field, so trailing fields may be
        // left out.
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                case PRESENT:
                    this.source = BinaryCodec.readString(gruntInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                case PRESENT:
                    this.serverTime = BinaryCodec.readLong((InputStream) gruntInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                case PRESENT:
                    this.clientTime = BinaryCodec.readLong((InputStream) gruntInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                case PRESENT:
                    this.deviceRunningTime = BinaryCodec.readLong((InputStream) gruntInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                case PRESENT:
                    this.roundTrip = BinaryCodec.readLong((InputStream) gruntInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                case PRESENT:
                    this.timeSinceReceived = BinaryCodec.readLong((InputStream) gruntInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                case PRESENT:
                    this.serverDelay = BinaryCodec.readLong((InputStream) gruntInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (gruntInputStream.available() != 0) {
            switch (gruntMessage.readFieldStatus(16, gruntInputStream)) {
                case PRESENT:
                    this.offsetDelta = BinaryCodec.readLong((InputStream) gruntInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        // Returns true when every field was handled or the stream ran out first, and false is
        // reserved for an INVALID status.
        return true;
    }

    /**
     * Writes a 16 byte before each field in the order readFields expects. Every field is always
     * written, so the output never relies on the defaults that readFields falls back to.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream gruntOutputStream) throws IOException {
        gruntOutputStream.write(16);
        BinaryCodec.writeString(gruntOutputStream, this.source);
        gruntOutputStream.write(16);
        BinaryCodec.writeLong(gruntOutputStream, this.serverTime);
        gruntOutputStream.write(16);
        BinaryCodec.writeLong(gruntOutputStream, this.clientTime);
        gruntOutputStream.write(16);
        BinaryCodec.writeLong(gruntOutputStream, this.deviceRunningTime);
        gruntOutputStream.write(16);
        BinaryCodec.writeLong(gruntOutputStream, this.roundTrip);
        gruntOutputStream.write(16);
        BinaryCodec.writeLong(gruntOutputStream, this.timeSinceReceived);
        gruntOutputStream.write(16);
        BinaryCodec.writeLong(gruntOutputStream, this.serverDelay);
        gruntOutputStream.write(16);
        BinaryCodec.writeLong(gruntOutputStream, this.offsetDelta);
    }

    /**
     * Writes each field after a four-byte 42 marker, which matches the nested checks in the stream
     * constructor's 42 branch. The first marker supplies the leading 42 byte and the three zero
     * bytes that the constructor tests before it reads source.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream gruntOutputStream) throws IOException {
        BinaryCodec.writeInt(gruntOutputStream, 42);
        BinaryCodec.writeString(gruntOutputStream, this.source);
        BinaryCodec.writeInt(gruntOutputStream, 42);
        BinaryCodec.writeLong(gruntOutputStream, this.serverTime);
        BinaryCodec.writeInt(gruntOutputStream, 42);
        BinaryCodec.writeLong(gruntOutputStream, this.clientTime);
        BinaryCodec.writeInt(gruntOutputStream, 42);
        BinaryCodec.writeLong(gruntOutputStream, this.deviceRunningTime);
        BinaryCodec.writeInt(gruntOutputStream, 42);
        BinaryCodec.writeLong(gruntOutputStream, this.roundTrip);
        BinaryCodec.writeInt(gruntOutputStream, 42);
        BinaryCodec.writeLong(gruntOutputStream, this.timeSinceReceived);
        BinaryCodec.writeInt(gruntOutputStream, 42);
        BinaryCodec.writeLong(gruntOutputStream, this.serverDelay);
        BinaryCodec.writeInt(gruntOutputStream, 42);
        BinaryCodec.writeLong(gruntOutputStream, this.offsetDelta);
    }

    @Override
    public String toString() {
        // Lists the fields in wire order. String concatenation prints a null source as the text
        // null instead of throwing.
        return "ClockChange [source=" + this.source + ", serverTime=" + this.serverTime + ", clientTime=" + this.clientTime + ", deviceRunningTime=" + this.deviceRunningTime + ", roundTrip=" + this.roundTrip + ", timeSinceReceived=" + this.timeSinceReceived + ", serverDelay=" + this.serverDelay + ", offsetDelta=" + this.offsetDelta + "]";
    }
}
