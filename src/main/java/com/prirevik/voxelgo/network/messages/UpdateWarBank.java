/*
 * Carries a war id, a guild id and an int point count as a message with two wire layouts. The
 * stream constructor reads a tag byte and either walks the legacy layout itself or hands the
 * stream to readFields. readFields asks the parent message for each field's status before reading
 * it. writeTagged produces the bytes the legacy branch reads, and writeFields produces the bytes
 * readFields reads. All four paths keep the order warID, guildID, currentPoints.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;

public class UpdateWarBank extends Message {
    private static final long serialVersionUID = 1L;
    public long warID;
    public long guildID;
    /**
     * Read and written as a plain int with no range check, so any value the sender writes,
     * including a negative one, is kept as is.
     */
    public int currentPoints;

    public UpdateWarBank() {
        super("UpdateWarBank1");
        this.warID = 0L;
        this.guildID = 0L;
        this.currentPoints = 0;
    }

    /**
     * Every field is reset before decoding, so a stream that ends or breaks partway leaves the
     * remaining fields at 0.
     */
    public UpdateWarBank(final MarkableInputStream in) throws IOException {
        super("UpdateWarBank1", in);
        this.warID = 0L;
        this.guildID = 0L;
        this.currentPoints = 0;
        // An empty body is taken as version 1 with all fields zero.
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        }
        else {
            // 42: legacy layout (tag followed by three zero bytes), 43: tagged fields
            final int tag = in.read();
            switch (tag) {
                case 42: {
                    // The || short-circuits on the first non-zero padding byte; the constructor
                    // then returns without setting a version, and all fields stay 0.
                    if (in.read() != 0 || in.read() != 0 || in.read() != 0) {
                        return;
                    }
                    this.setVersion(ProtocolVersion.V1);
                    this.warID = BinaryCodec.readLong((InputStream)in);
                    if (in.available() == 0) {
                        return;
                    }
                    // Each field after warID must be preceded by an int of 42. Example: warID, 42,
                    // guildID, 5 decodes both ids and leaves currentPoints at 0.
                    if (BinaryCodec.readInt((InputStream)in) != 42) {
                        return;
                    }
                    this.guildID = BinaryCodec.readLong((InputStream)in);
                    if (in.available() == 0) {
                        return;
                    }
                    // The last field follows the same marker rule; a mismatch ends decoding with
                    // currentPoints still 0.
                    if (BinaryCodec.readInt((InputStream)in) == 42) {
                        this.currentPoints = BinaryCodec.readInt((InputStream)in);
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
        // While bytes remain, each field's status decides the result: PRESENT reads the value,
        // INVALID returns false immediately, and any other status keeps the zero default, so
        // trailing fields may be omitted.
        if (in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.warID = BinaryCodec.readLong((InputStream)in);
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
                    this.guildID = BinaryCodec.readLong((InputStream)in);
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
                    this.currentPoints = BinaryCodec.readInt((InputStream)in);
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
        // Each value is preceded by 16, the same number readFields passes to readFieldStatus, in
        // the order readFields expects.
        out.write(16);
        BinaryCodec.writeLong(out, this.warID);
        out.write(16);
        BinaryCodec.writeLong(out, this.guildID);
        out.write(16);
        BinaryCodec.writeInt(out, this.currentPoints);
    }

    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        // Writes an int 42 before each field, which is the sequence the constructor's legacy
        // branch expects.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.warID);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.guildID);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.currentPoints);
    }

    @Override
    public String toString() {
        final String _warID = "warID=" + this.warID;
        final String _guildID = ", guildID=" + this.guildID;
        final String _currentPoints = ", currentPoints=" + this.currentPoints;
        return "UpdateWarBank [" + _warID + _guildID + _currentPoints + "]";
    }
}
