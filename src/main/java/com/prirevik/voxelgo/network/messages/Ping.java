/*
 * Ping message that carries a timestamp, a server delay and a server time as longs. The stream
 * constructor reads one of two layouts. A first byte of 42 followed by three zero bytes starts a
 * legacy layout, with the longs separated by int markers of 42. A first byte of 43 starts a
 * status-tagged layout, which readFields decodes. Any other first byte throws. writeTagged and
 * writeFields write these two layouts with the fields in the order the readers expect.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import java.io.IOException;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.BinaryCodec;

public class Ping extends Message {
    private static final long serialVersionUID = 1L;
    public long timestamp = 0L;
    public long serverDelay = 0L;
    /**
     * Set to wall-clock milliseconds when the object is created; neither layout writes or reads
     * it.
     */
    private long clientTime = System.currentTimeMillis();
    public long serverTime = 0L;

    public Ping() {
        super("Ping1");
    }

    public Ping(MarkableInputStream in) throws IOException {
        super("Ping1", in);

        // If there is no payload after the header, every field keeps its default and the message
        // is marked V1.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        int gruntVersion = in.read();
        if (gruntVersion == 42) {
            // If any of the three bytes after 42 is nonzero, decoding stops with the defaults in
            // place and no version set.
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            setVersion(ProtocolVersion.V1);

            this.timestamp = BinaryCodec.readLong(in);
            // A missing or different marker ends decoding early. For example, a stream holding
            // only the timestamp leaves serverDelay and serverTime at 0.
            if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.serverDelay = BinaryCodec.readLong(in);
            if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.serverTime = BinaryCodec.readLong(in);
        } else if (gruntVersion == 43) {
            readFields(in, this);
        } else {
            throw new RuntimeException("Incompatable grunt version '" + gruntVersion + "'");
        }
    }

    @Override
    protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                    this.timestamp = BinaryCodec.readLong(in);
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                    this.serverDelay = BinaryCodec.readLong(in);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                    this.serverTime = BinaryCodec.readLong(in);
                    break;
                case INVALID:
                    return false;
            }
        }
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream os) throws IOException {
        // Each value is preceded by byte 16, the tag that readFields expects before every field.
        os.write(16);
        BinaryCodec.writeLong(os, this.timestamp);
        os.write(16);
        BinaryCodec.writeLong(os, this.serverDelay);
        os.write(16);
        BinaryCodec.writeLong(os, this.serverTime);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        // The int marker 42 comes before every field, including the first, matching the markers
        // the legacy constructor checks.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.timestamp);

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.serverDelay);

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.serverTime);
    }

    @Override public String toString() {
        String timestampPart = "timestamp=" + this.timestamp;
        String delayPart = ", serverDelay=" + this.serverDelay;
        String serverTimePart = ", serverTime=" + this.serverTime;
        return "Ping [" + timestampPart + delayPart + serverTimePart + "]";
    }
}
