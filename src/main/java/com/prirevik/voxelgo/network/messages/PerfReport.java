/*
 * Holds one client performance report of ten values and moves it over the wire. The values are a
 * report number, a measurement name, average frame rate, two draw-call averages, a mode string, a
 * short version number, a phone model, a slow-frame ratio and an allocation byte count. The stream
 * constructor reads a lead byte: 43 selects readFields(stream, Message), whose 16-tagged fields
 * mirror writeFields, and 42 with three zero bytes selects readFields(stream, boolean), whose
 * int-42 markers mirror writeTagged. All four methods keep the same field order, so a new field
 * must go at the same position in each.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class PerfReport extends Message {

    private static final long serialVersionUID = 1L;

    public int reportNumber = 0;

    /**
     * String fields start as empty strings rather than null, and a reader leaves this default when
     * the field is absent.
     */
    public String measurementName = "";

    public int avgFPS = 0;

    public int avgISODrawCalls = 0;

    public int avgUIDrawCalls = 0;

    public String lowPerfMode = "";

    public int shortClientVersion = 0;

    public String phoneModel = "";

    /**
     * The only float field, carried by writeFloat and readFloat at the same position in both
     * layouts.
     */
    public float slowFrameRatio = 0.0f;

    /**
     * A long, carried by writeLong and readLong in both layouts.
     */
    public long allocatedUnsafeBytes = 0;

    public PerfReport(MarkableInputStream markableInputStream) throws IOException {
        super("PerfReport1", markableInputStream);
        // An empty stream yields a V1 report with every field at its default.
        if (markableInputStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 starts the untagged format, 43 the tagged one
        int read = markableInputStream.read();
        if (read == 42) {
            // If any of the three bytes after 42 is not zero, the constructor returns with
            // defaults and without setting a version.
            if (markableInputStream.read() != 0) {
                return;
            }
            if (markableInputStream.read() != 0) {
                return;
            }
            if (markableInputStream.read() != 0) {
                return;
            }
            setVersion(ProtocolVersion.V1);
            // markerConsumed is true because the 42 header already read serves as the first
            // field's marker.
            readFields(markableInputStream, true);
        } else if (read != 43) {
            // Lead bytes other than 42 and 43, e.g. 0 or 44, throw a RuntimeException that names
            // the byte.
            throw new RuntimeException("Incompatable grunt version '" + read + "'");
        } else {
            // The result is discarded, so an INVALID tag leaves earlier fields set and later ones
            // at their defaults, with no error raised.
            readFields(markableInputStream, this);
        }
    }

    public PerfReport() {
        super("PerfReport1");
    }

    /**
     * Each of the ten fields is guarded the same way. If bytes remain, readFieldStatus checks for
     * the 16 tag: PRESENT reads the value, INVALID returns false at once, and any other status
     * moves on with the current value kept. Running out of input leaves the rest unchanged.
     */
    @Override
    protected final boolean readFields(MarkableInputStream markableInputStream, Message message) throws IOException {
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.reportNumber = BinaryCodec.readInt(markableInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.measurementName = BinaryCodec.readString(markableInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.avgFPS = BinaryCodec.readInt(markableInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.avgISODrawCalls = BinaryCodec.readInt(markableInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.avgUIDrawCalls = BinaryCodec.readInt(markableInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.lowPerfMode = BinaryCodec.readString(markableInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.shortClientVersion = BinaryCodec.readInt(markableInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.phoneModel = BinaryCodec.readString(markableInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.slowFrameRatio = BinaryCodec.readFloat(markableInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.allocatedUnsafeBytes = BinaryCodec.readLong(markableInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        // true means no INVALID tag was met, not that every field arrived.
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
        // Writes every field unconditionally, each behind a 16 tag, in the order the 16-tag reader
        // checks them: ten tags in all.
        output.write(16);
        BinaryCodec.writeInt(output, this.reportNumber);
        output.write(16);
        BinaryCodec.writeString(output, this.measurementName);
        output.write(16);
        BinaryCodec.writeInt(output, this.avgFPS);
        output.write(16);
        BinaryCodec.writeInt(output, this.avgISODrawCalls);
        output.write(16);
        BinaryCodec.writeInt(output, this.avgUIDrawCalls);
        output.write(16);
        BinaryCodec.writeString(output, this.lowPerfMode);
        output.write(16);
        BinaryCodec.writeInt(output, this.shortClientVersion);
        output.write(16);
        BinaryCodec.writeString(output, this.phoneModel);
        output.write(16);
        BinaryCodec.writeFloat(output, this.slowFrameRatio);
        output.write(16);
        BinaryCodec.writeLong(output, this.allocatedUnsafeBytes);
    }

    /**
     * Values nest: each field is read only while the stream has data and the next int is 42, so
     * the first missing or different marker leaves that field and every later one at its prior
     * value. For example, a stream that ends after avgFPS leaves avgISODrawCalls through
     * allocatedUnsafeBytes untouched.
     */
    public final void readFields(MarkableInputStream markableInputStream, boolean markerConsumed) throws IOException {
        // With markerConsumed false, an int 42 must come first; any other value is consumed and
        // nothing is read.
        if (markerConsumed || (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42)) {
            this.reportNumber = BinaryCodec.readInt(markableInputStream);
            // The marker int is consumed even when it is not 42, so the stream is not left at that
            // int.
            if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                this.measurementName = BinaryCodec.readString(markableInputStream);
                if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                    this.avgFPS = BinaryCodec.readInt(markableInputStream);
                    if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                        this.avgISODrawCalls = BinaryCodec.readInt(markableInputStream);
                        if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                            this.avgUIDrawCalls = BinaryCodec.readInt(markableInputStream);
                            if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                                this.lowPerfMode = BinaryCodec.readString(markableInputStream);
                                if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                                    this.shortClientVersion = BinaryCodec.readInt(markableInputStream);
                                    if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                                        this.phoneModel = BinaryCodec.readString(markableInputStream);
                                        if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                                            this.slowFrameRatio = BinaryCodec.readFloat(markableInputStream);
                                            if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                                                this.allocatedUnsafeBytes = BinaryCodec.readLong(markableInputStream);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
        // Ten int 42 markers, one before each value, which readFields(stream, boolean) consumes in
        // the same sequence.
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.reportNumber);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeString(output, this.measurementName);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.avgFPS);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.avgISODrawCalls);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.avgUIDrawCalls);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeString(output, this.lowPerfMode);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.shortClientVersion);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeString(output, this.phoneModel);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeFloat(output, this.slowFrameRatio);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeLong(output, this.allocatedUnsafeBytes);
    }

    @Override
    public final String toString() {
        // Produces e.g. PerfReport [reportNumber=1, measurementName=..., ...,
        // allocatedUnsafeBytes=0], listing all ten fields in wire order.
        String str = "reportNumber=" + this.reportNumber;
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(", measurementName=").append(this.measurementName);
        StringBuilder sb2 = new StringBuilder(sb.toString());
        sb2.append(", avgFPS=").append(this.avgFPS);
        StringBuilder sb3 = new StringBuilder(sb2.toString());
        sb3.append(", avgISODrawCalls=").append(this.avgISODrawCalls);
        StringBuilder sb4 = new StringBuilder(sb3.toString());
        sb4.append(", avgUIDrawCalls=").append(this.avgUIDrawCalls);
        StringBuilder sb5 = new StringBuilder(sb4.toString());
        sb5.append(", lowPerfMode=").append(this.lowPerfMode);
        StringBuilder sb6 = new StringBuilder(sb5.toString());
        sb6.append(", shortClientVersion=").append(this.shortClientVersion);
        StringBuilder sb7 = new StringBuilder(sb6.toString());
        sb7.append(", phoneModel=").append(this.phoneModel);
        StringBuilder sb8 = new StringBuilder(sb7.toString());
        sb8.append(", slowFrameRatio=").append(this.slowFrameRatio);
        StringBuilder sb9 = new StringBuilder(sb8.toString());
        sb9.append(", allocatedUnsafeBytes=").append(this.allocatedUnsafeBytes);
        return "PerfReport [" + sb9.toString() + "]";
    }
}
