/*
 * Carries two nested BasicGuildInfoMessage records and four int counters (crowns and score for
 * sides A and B), and moves them to and from a binary stream in two layouts. In the field-header
 * layout, each field is preceded by byte 16 on write and checked with readFieldStatus on read. In
 * the tagged layout, each field is preceded by an int marker 42. The stream constructor picks the
 * layout from the first byte and calls the matching readFields overload, while readList decodes
 * many records column by column. Every writer and reader uses the same field order (guildInfoA,
 * guildInfoB, crownsGuildA, crownsGuildB, scoreGuildA, scoreGuildB), so reordering one side alone
 * breaks decoding.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class ActiveWarSummaryData extends Message {
    private static final long serialVersionUID = 1L;
    /**
     * Both nested records start non-null, so writers and toString can use them even when nothing
     * was read; the tagged reader replaces them with fresh instances.
     */
    public BasicGuildInfoMessage guildInfoA;
    public BasicGuildInfoMessage guildInfoB;
    /**
     * Each counter keeps 0, or its earlier value, whenever the stream omits or skips its field.
     */
    public int crownsGuildA;
    public int crownsGuildB;
    public int scoreGuildA;
    public int scoreGuildB;

    public ActiveWarSummaryData() {
        super("ActiveWarSummaryData1");
        this.guildInfoA = new BasicGuildInfoMessage();
        this.guildInfoB = new BasicGuildInfoMessage();
        this.crownsGuildA = 0;
        this.crownsGuildB = 0;
        this.scoreGuildA = 0;
        this.scoreGuildB = 0;
    }

    /**
     * Fields are first set to defaults so that every early return below leaves a complete object.
     */
    public ActiveWarSummaryData(final MarkableInputStream in) throws IOException {
        super("ActiveWarSummaryData1", in);
        this.guildInfoA = new BasicGuildInfoMessage();
        this.guildInfoB = new BasicGuildInfoMessage();
        this.crownsGuildA = 0;
        this.crownsGuildB = 0;
        this.scoreGuildA = 0;
        this.scoreGuildB = 0;
        // An empty stream is read as a V1 message with all defaults.
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 selects the marker-delimited V1 layout, 43 the field-header layout
        final int version = in.read();
        if (version == 42) {
            // If any of the three bytes after 42 is nonzero, construction stops with defaults and
            // the version is not set.
            if (in.read() != 0) {
                return;
            }
            if (in.read() != 0) {
                return;
            }
            if (in.read() != 0) {
                return;
            }
            this.setVersion(ProtocolVersion.V1);
            // Passing true skips the leading marker read that the tagged reader would otherwise
            // do, since the constructor has already consumed the opening bytes itself.
            this.readFields(in, true);
        }
        else {
            // Any first byte other than 42 or 43, for example 44, throws a RuntimeException naming
            // that value.
            if (version != 43) {
                throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }
            // The object passes itself as msg, so the field status checks run through this
            // instance.
            this.readFields(in, this);
        }
    }

    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message msg) throws IOException {
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                default: {
                    break;
                }
                case PRESENT: {
                    // A nested decode failure is passed up as false, and fields read before it
                    // stay set.
                    if (!this.guildInfoA.readNested(in, msg)) {
                        return false;
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                default: {
                    break;
                }
                case PRESENT: {
                    if (!this.guildInfoB.readNested(in, msg)) {
                        return false;
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                default: {
                    break;
                }
                case PRESENT: {
                    // A counter is read only on PRESENT, so an absent status keeps its current
                    // value.
                    this.crownsGuildA = BinaryCodec.readInt((InputStream) in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                default: {
                    break;
                }
                case PRESENT: {
                    this.crownsGuildB = BinaryCodec.readInt((InputStream) in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                default: {
                    break;
                }
                case PRESENT: {
                    this.scoreGuildA = BinaryCodec.readInt((InputStream) in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                default: {
                    break;
                }
                case PRESENT: {
                    this.scoreGuildB = BinaryCodec.readInt((InputStream) in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Decodes columns, not records. Each field has one status header, followed by that field's
     * values for every element in order. For example, with listSize 3, the crownsGuildA column is
     * one header followed by three ints for elements 0, 1 and 2.
     */
    static boolean readList(final MarkableInputStream in, final Message msg, final ArrayList<ActiveWarSummaryData> list, final int listSize) throws IOException {
        list.ensureCapacity(listSize);
        for (int i = 0; i < listSize; ++i) {
            // Fresh default records are appended, and len is taken from the whole list afterwards,
            // so any entries the list already held are also filled from the stream.
            list.add(new ActiveWarSummaryData());
        }
        final int len = list.size();
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                default: {
                    break;
                }
                case PRESENT: {
                    // The sublist holds references to the records' own nested objects, so the
                    // nested readList fills them in place without copying back.
                    final ArrayList<BasicGuildInfoMessage> subList = new ArrayList<BasicGuildInfoMessage>(len);
                    for (int i = 0; i < len; ++i) {
                        subList.add(list.get(i).guildInfoA);
                    }
                    BasicGuildInfoMessage.readList(in, msg, subList);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                default: {
                    break;
                }
                case PRESENT: {
                    final ArrayList<BasicGuildInfoMessage> subList = new ArrayList<BasicGuildInfoMessage>(len);
                    for (int i = 0; i < len; ++i) {
                        subList.add(list.get(i).guildInfoB);
                    }
                    BasicGuildInfoMessage.readList(in, msg, subList);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                default: {
                    break;
                }
                case PRESENT: {
                    // One header covers the column, so the loop reads exactly len ints with no
                    // marker between them.
                    for (int i = 0; i < len; ++i) {
                        list.get(i).crownsGuildA = BinaryCodec.readInt((InputStream) in);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                default: {
                    break;
                }
                case PRESENT: {
                    for (int i = 0; i < len; ++i) {
                        list.get(i).crownsGuildB = BinaryCodec.readInt((InputStream) in);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                default: {
                    break;
                }
                case PRESENT: {
                    for (int i = 0; i < len; ++i) {
                        list.get(i).scoreGuildA = BinaryCodec.readInt((InputStream) in);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                default: {
                    break;
                }
                case PRESENT: {
                    for (int i = 0; i < len; ++i) {
                        list.get(i).scoreGuildB = BinaryCodec.readInt((InputStream) in);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        // Reaching the end means every column was either read or left at its default.
        return true;
    }

    /**
     * Reads the tagged layout. When checkEndTag is false, the leading int must be 42, and if it is
     * not, or the stream is empty, the object is left unchanged.
     */
    public final void readFields(final MarkableInputStream in, final boolean checkEndTag) throws IOException {
        if (checkEndTag || (in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42)) {
            // A new nested record replaces the old one before decoding, so no state from an
            // earlier read carries into it.
            this.guildInfoA = new BasicGuildInfoMessage();
            this.guildInfoA.readTagged(in, false);
            if (in.available() != 0) {
                // Before each later field, an exhausted stream or a marker other than 42 ends
                // decoding quietly. Fields already read stay set, the rest keep their prior
                // values, and no error is reported.
                final int fieldHeader = BinaryCodec.readInt((InputStream) in);
                if (fieldHeader != 42) {
                    return;
                }
                this.guildInfoB = new BasicGuildInfoMessage();
                this.guildInfoB.readTagged(in, false);
                if (in.available() != 0) {
                    final int fieldHeader2 = BinaryCodec.readInt((InputStream) in);
                    if (fieldHeader2 != 42) {
                        return;
                    }
                    // Each counter is read directly after its marker, with no field status check.
                    this.crownsGuildA = BinaryCodec.readInt((InputStream) in);
                    if (in.available() != 0) {
                        final int fieldHeader3 = BinaryCodec.readInt((InputStream) in);
                        if (fieldHeader3 != 42) {
                            return;
                        }
                        this.crownsGuildB = BinaryCodec.readInt((InputStream) in);
                        if (in.available() != 0) {
                            final int fieldHeader4 = BinaryCodec.readInt((InputStream) in);
                            if (fieldHeader4 != 42) {
                                return;
                            }
                            this.scoreGuildA = BinaryCodec.readInt((InputStream) in);
                            if (in.available() != 0) {
                                final int fieldHeader5 = BinaryCodec.readInt((InputStream) in);
                                if (fieldHeader5 != 42) {
                                    return;
                                }
                                this.scoreGuildB = BinaryCodec.readInt((InputStream) in);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
        // Writes the marker as a single byte with out.write, which matches the readFieldStatus(16,
        // ...) checks. Every field is always written, so the field-header reader sees PRESENT for
        // all six.
        out.write(16);
        this.guildInfoA.writeNested(out);
        out.write(16);
        this.guildInfoB.writeNested(out);
        out.write(16);
        BinaryCodec.writeInt(out, this.crownsGuildA);
        out.write(16);
        BinaryCodec.writeInt(out, this.crownsGuildB);
        out.write(16);
        BinaryCodec.writeInt(out, this.scoreGuildA);
        out.write(16);
        BinaryCodec.writeInt(out, this.scoreGuildB);
    }

    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        // Each marker is written with BinaryCodec.writeInt rather than as a raw byte, matching the
        // readInt marker checks in the tagged reader, and every field is always written.
        BinaryCodec.writeInt(out, 42);
        // Nested records use their own tagged writer, which pairs with the readTagged calls in the
        // tagged reader.
        this.guildInfoA.writeTagged(out);
        BinaryCodec.writeInt(out, 42);
        this.guildInfoB.writeTagged(out);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.crownsGuildA);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.crownsGuildB);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.scoreGuildA);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.scoreGuildB);
    }

    @Override
    public final String toString() {
        // Builds name=value pairs separated by ", ", relying on the nested records' toString for
        // the two info fields.
        final StringBuilder result = new StringBuilder();
        result.append("guildInfoA").append('=').append(this.guildInfoA);
        result.append(", ");
        result.append("guildInfoB").append('=').append(this.guildInfoB);
        result.append(", ");
        result.append("crownsGuildA").append('=').append(this.crownsGuildA);
        result.append(", ");
        result.append("crownsGuildB").append('=').append(this.crownsGuildB);
        result.append(", ");
        result.append("scoreGuildA").append('=').append(this.scoreGuildA);
        result.append(", ");
        result.append("scoreGuildB").append('=').append(this.scoreGuildB);
        // With default fields, the result reads as ActiveWarSummaryData [guildInfoA=...,
        // guildInfoB=..., crownsGuildA=0, crownsGuildB=0, scoreGuildA=0, scoreGuildB=0].
        return "ActiveWarSummaryData [" + (Object)result + "]";
    }
}
