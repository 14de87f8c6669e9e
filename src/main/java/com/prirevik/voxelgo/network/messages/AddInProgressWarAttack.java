/*
 * Encodes and decodes a message holding war, guild and member ids, a lineup slot and a lineup
 * type. The stream constructor chooses a layout from the first byte. 42 means three zero bytes,
 * then values separated by int markers of 42. 43 hands off to readFields, which asks
 * readFieldStatus about tag 16 before each value. Any other byte throws. writeFields and
 * writeTagged emit the five values in the order both read paths consume them, so that order is
 * shared by all four methods. An empty stream yields a V1 message with every field at its default.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class AddInProgressWarAttack extends Message {
    private static final long serialVersionUID = 1L;
    /**
     * Public and mutable, so any code holding the message can change these between decoding and
     * writing.
     */
    public long warID;
    public long guildID;
    /**
     * Both constructors start this at DEFAULT, and decoding never assigns null. Both writers call
     * ordinal() on it, so it must not be null when the message is written.
     */
    public WarLineupSlot node;
    public long memberID;
    public LineupType lineupType;
    
    /**
     * Builds an unfilled message named AddInProgressWarAttack1 with zero ids and DEFAULT enums.
     */
    public AddInProgressWarAttack() {
        super("AddInProgressWarAttack1");
        this.warID = 0L;
        this.guildID = 0L;
        this.node = WarLineupSlot.DEFAULT;
        this.memberID = 0L;
        this.lineupType = LineupType.DEFAULT;
    }
    
    public AddInProgressWarAttack(final MarkableInputStream stream) throws IOException {
        super("AddInProgressWarAttack1", stream);
        // Defaults are set before any read, so every early return below leaves the fields it did
        // not reach at these values.
        this.warID = 0L;
        this.guildID = 0L;
        this.node = WarLineupSlot.DEFAULT;
        this.memberID = 0L;
        this.lineupType = LineupType.DEFAULT;
        // No bytes left after the superclass constructor is accepted as a V1 message with all
        // defaults, not treated as an error.
        if (stream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        // The first byte picks the layout: 42 for the marker layout, 43 for tagged fields, and
        // anything else throws.
        final int version = stream.read();
        if (version == 42) {
            // Byte 42 must be followed by three zero bytes. On any mismatch the constructor
            // returns before setVersion is reached.
            if (stream.read() != 0) {
                return;
            }
            if (stream.read() != 0) {
                return;
            }
            if (stream.read() != 0) {
                return;
            }
            this.setVersion(ProtocolVersion.V1);
            int intVal;
            // The first value follows the four header bytes directly, with no int marker before
            // it.
            this.warID = BinaryCodec.readLong(stream);
            // Running out of bytes after a field ends decoding normally, and the later fields keep
            // their defaults.
            if (stream.available() == 0) {
                return;
            }
            // Each later field must be preceded by an int 42. Any other value ends decoding
            // quietly instead of throwing.
            if (BinaryCodec.readInt(stream) != 42) {
                return;
            }
            this.guildID = BinaryCodec.readLong(stream);
            if (stream.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(stream) != 42) {
                return;
            }
            intVal = BinaryCodec.readInt(stream);
            // Out-of-range ordinals fall back to DEFAULT. With getValues() of length 3, an input
            // of 2 gives the third entry, while 3 or -1 gives DEFAULT.
            this.node = ((intVal < 0 || intVal >= WarLineupSlot.getValues().length) ? WarLineupSlot.DEFAULT : WarLineupSlot.getValues()[intVal]);
            if (stream.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(stream) != 42) {
                return;
            }
            this.memberID = BinaryCodec.readLong(stream);
            if (stream.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(stream) != 42) {
                return;
            }
            intVal = BinaryCodec.readInt(stream);
            this.lineupType = ((intVal < 0 || intVal >= LineupType.getValues().length) ? LineupType.DEFAULT : LineupType.getValues()[intVal]);
            return;
        }
        else {
            if (version == 43) {
                // The boolean result is not checked here, so a stop on INVALID just leaves the
                // fields after it at their defaults.
                this.readFields(stream, this);
                return;
            }
            // Any first byte other than 42 or 43 fails the whole decode with an unchecked
            // exception.
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }
    }
    
    @Override
    protected final boolean readFields(final MarkableInputStream stream, final Message message) throws IOException {
        // This check comes before each field, so a shorter body still decodes and leaves the
        // remaining fields at their defaults.
        if (stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                default: {
                    break;
                }
                case PRESENT: {
                    this.warID = BinaryCodec.readLong(stream);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                default: {
                    break;
                }
                case PRESENT: {
                    this.guildID = BinaryCodec.readLong(stream);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                default: {
                    break;
                }
                case PRESENT: {
                    // This uses the same range guard as the marker path, so an unknown ordinal
                    // becomes DEFAULT instead of raising an index exception.
                    final int intVal = BinaryCodec.readInt(stream);
                    this.node = ((intVal < 0 || intVal >= WarLineupSlot.getValues().length) ? WarLineupSlot.DEFAULT : WarLineupSlot.getValues()[intVal]);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                default: {
                    break;
                }
                case PRESENT: {
                    this.memberID = BinaryCodec.readLong(stream);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                default: {
                    break;
                }
                case PRESENT: {
                    final int intVal = BinaryCodec.readInt(stream);
                    this.lineupType = ((intVal < 0 || intVal >= LineupType.getValues().length) ? LineupType.DEFAULT : LineupType.getValues()[intVal]);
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
     * Enums are written as ordinals, so reordering the constants of WarLineupSlot or
     * LineupType changes how existing messages decode.
     */
    @Override
    public final void writeFields(final LengthPrefixedOutputStream stream) throws IOException {
        // The tag byte 16 before each value is the tag readFields hands to readFieldStatus.
        stream.write(16);
        BinaryCodec.writeLong(stream, this.warID);
        stream.write(16);
        BinaryCodec.writeLong(stream, this.guildID);
        stream.write(16);
        BinaryCodec.writeInt(stream, this.node.ordinal());
        stream.write(16);
        BinaryCodec.writeLong(stream, this.memberID);
        stream.write(16);
        BinaryCodec.writeInt(stream, this.lineupType.ordinal());
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream stream) throws IOException {
        // Marker layout: int 42 goes before every value, the first included, in the same field
        // order the constructor's 42 path reads.
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeLong(stream, this.warID);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeLong(stream, this.guildID);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, this.node.ordinal());
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeLong(stream, this.memberID);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, this.lineupType.ordinal());
    }
    
    @Override
    public String toString() {
        // Produces text like AddInProgressWarAttack [warID=5, guildID=9, node=..., memberID=3,
        // lineupType=...], with the enums shown through their own toString.
        final StringBuilder sb = new StringBuilder();
        final String sep = ", ";
        sb.append("warID" + '=' + this.warID);
        sb.append(sep);
        sb.append("guildID" + '=' + this.guildID);
        sb.append(sep);
        sb.append("node" + '=' + this.node);
        sb.append(sep);
        sb.append("memberID" + '=' + this.memberID);
        sb.append(sep);
        sb.append("lineupType" + '=' + this.lineupType);
        return "AddInProgressWarAttack [" + sb.toString() + "]";
    }
}
