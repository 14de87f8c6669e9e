/*
 * Carries a war id, a guild id, a WarLineupSlot and a marked flag as a message with two wire
 * layouts. The stream constructor reads a tag byte and either decodes the legacy layout field by
 * field or delegates to readFields, which asks the parent message for each field's status.
 * writeTagged emits the layout the legacy branch reads, and writeFields emits the one readFields
 * reads. The slot travels as its enum ordinal, and an unknown ordinal decodes as
 * WarLineupSlot.DEFAULT on both read paths. All four paths must keep the order warID, guildID,
 * node, marked.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;

public class UpdateMarkedWarNode extends Message {
    private static final long serialVersionUID = 1L;
    public long warID;
    public long guildID;
    /**
     * Never left null by the code shown: the constructors start it at DEFAULT, and both decoders
     * map an out-of-range ordinal to DEFAULT.
     */
    public WarLineupSlot node;
    public boolean marked;

    public UpdateMarkedWarNode() {
        super("UpdateMarkedWarNode1");
        this.warID = 0L;
        this.guildID = 0L;
        this.node = WarLineupSlot.DEFAULT;
        this.marked = false;
    }

    /**
     * Decoding is tolerant: an early return leaves every field not yet reached at the default
     * assigned just above. Only an unknown tag byte throws.
     */
    public UpdateMarkedWarNode(final MarkableInputStream in) throws IOException {
        super("UpdateMarkedWarNode1", in);
        this.warID = 0L;
        this.guildID = 0L;
        this.node = WarLineupSlot.DEFAULT;
        this.marked = false;
        // An empty body counts as version 1 with all defaults.
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        }
        else {
            // 42: legacy layout (tag followed by three zero bytes), 43: tagged fields
            final int tag = in.read();
            switch (tag) {
                case 42: {
                    // The first non-zero padding byte ends the check (the || short-circuits) and
                    // the constructor returns with defaults and no version set.
                    if (in.read() != 0 || in.read() != 0 || in.read() != 0) {
                        return;
                    }
                    this.setVersion(ProtocolVersion.V1);
                    this.warID = BinaryCodec.readLong((InputStream)in);
                    if (in.available() == 0) {
                        return;
                    }
                    // Every field after warID needs a preceding int of 42. Example: warID, 42,
                    // guildID, then 7 stops here, leaving node at DEFAULT and marked false.
                    if (BinaryCodec.readInt((InputStream)in) != 42) {
                        return;
                    }
                    this.guildID = BinaryCodec.readLong((InputStream)in);
                    if (in.available() == 0) {
                        return;
                    }
                    if (BinaryCodec.readInt((InputStream)in) != 42) {
                        return;
                    }
                    int ordinal = BinaryCodec.readInt((InputStream)in);
                    // With n slot constants, ordinals 0 to n-1 select the constant at that
                    // position, while -1 or n falls back to DEFAULT instead of throwing.
                    this.node = ((ordinal >= 0 && ordinal < WarLineupSlot.getValues().length) ? WarLineupSlot.getValues()[ordinal] : WarLineupSlot.DEFAULT);
                    if (in.available() == 0) {
                        return;
                    }
                    // A final marker other than 42 leaves marked false.
                    if (BinaryCodec.readInt((InputStream)in) == 42) {
                        this.marked = BinaryCodec.readBoolean(in);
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
        // Each block runs only while bytes remain. PRESENT decodes the field, INVALID returns
        // false at once, and any other status keeps the default, so a shorter message from the
        // sender still decodes.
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
                    int ordinal = BinaryCodec.readInt((InputStream)in);
                    // Uses the same bounds check as the legacy branch, so both layouts treat a bad
                    // ordinal the same way.
                    this.node = ((ordinal >= 0 && ordinal < WarLineupSlot.getValues().length) ? WarLineupSlot.getValues()[ordinal] : WarLineupSlot.DEFAULT);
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
                    this.marked = BinaryCodec.readBoolean(in);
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
        // Each field is preceded by 16, the value readFields passes to readFieldStatus, and
        // written in the order readFields reads them.
        out.write(16);
        BinaryCodec.writeLong(out, this.warID);
        out.write(16);
        BinaryCodec.writeLong(out, this.guildID);
        out.write(16);
        // The node is sent as its ordinal, so reordering WarLineupSlot constants changes what
        // the other side decodes.
        BinaryCodec.writeInt(out, this.node.ordinal());
        out.write(16);
        BinaryCodec.writeBoolean(out, this.marked);
    }

    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        // Emits the legacy layout: an int 42 before each field, in the order the constructor's 42
        // branch reads them.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.warID);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.guildID);
        BinaryCodec.writeInt(out, 42);
        // The ordinal here is also read back through the bounds check, so a value the reader does
        // not know becomes DEFAULT there.
        BinaryCodec.writeInt(out, this.node.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeBoolean(out, this.marked);
    }

    @Override
    public String toString() {
        final String _warID = "warID=" + this.warID;
        final String _guildID = ", guildID=" + this.guildID;
        final String _node = ", node=" + this.node;
        final String _marked = ", marked=" + this.marked;
        return "UpdateMarkedWarNode [" + _warID + _guildID + _node + _marked + "]";
    }
}
