/*
 * Carries five avatar settings (a unit type, a skin, last season's war rank tier, a border type
 * and a border colour) and converts them to and from two binary layouts. The stream constructor
 * reads the first byte to choose a layout. One is the tagged layout, which puts an int 42 before
 * each field (writeTagged/readTagged). The other is the field-status layout, which puts a byte 16
 * before each field (writeFields/readFields). writeList and readList move many messages at once as
 * columns inside one length-prefixed section. Every enum is written as its ordinal and read back
 * through a range check that falls back to a default, so an out-of-range index yields a default
 * value instead of an array error.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Constructor: {@link #AvatarMessage()} {@link #AvatarMessage(MarkableInputStream)}
 * 
 * Serializer Function: {@link #writeFields(LengthPrefixedOutputStream)} {@link #writeTagged(LengthPrefixedOutputStream)} {@link #readTagged(MarkableInputStream,boolean)} {@link #writeList(LengthPrefixedOutputStream,ArrayList)} {@link #readList(MarkableInputStream,Message,ArrayList)}
 */
public final class AvatarMessage extends Message {
    private static final long serialVersionUID = 1L;

    public AvatarMessage() {
        super("Avatar1");
    }

    /**
     * Decodes a message from what the base constructor leaves in the stream, choosing the layout
     * from the next byte.
     */
    public AvatarMessage(MarkableInputStream inStream) throws IOException {
        super("Avatar1", inStream);
        // With nothing left after the base header, all five fields keep their defaults and the
        // version is set to V1.
        if (inStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // The first byte selects the layout: 42 for tagged, 43 for field-status, and anything else
        // throws. For example, a first byte of 7 gives a RuntimeException whose text names 7.
        final int firstByte = inStream.read();
        if (firstByte == 42) {
            // The tagged branch needs three zero bytes after the 42. If any of them is nonzero,
            // the constructor returns with default fields and without setting a version.
            if (inStream.read() != 0)
                return;
            if (inStream.read() != 0)
                return;
            if (inStream.read() != 0)
                return;

            setVersion(ProtocolVersion.V1);
            // firstRead is true because the leading 42 and the three zero bytes were consumed
            // above, so readTagged starts directly at the unit value.
            readTagged(inStream, true);
        } else if (firstByte == 43) {
            // No version is set in this branch and the boolean result of readFields is not
            // checked, so an INVALID status simply leaves the remaining fields at their defaults.
            readFields(inStream, this);
        } else {
            throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
        }

    }

    /**
     * Reads the five fields in writeFields order, each guarded by a status read with the byte 16
     * that writeFields emits. Statuses are read through msg2 while values go into this instance.
     * PRESENT decodes the field, INVALID returns false at once, and any other status leaves the
     * field as it is and moves on. An empty stream skips the remaining blocks, so trailing fields
     * keep their current values.
     */
    @Override
    protected final boolean readFields(MarkableInputStream inStream, Message msg2) throws IOException {
        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    final int idx = BinaryCodec.readInt(inStream);
                    // Out-of-range indexes fall back: an index of -1, or one equal to the number
                    // of UnitType values, makes unit UnitType.DEFAULT.
                    unit = idx < 0 || idx >= UnitType.getValues().length ? UnitType.DEFAULT : UnitType.getValues()[idx];
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    final int idx = BinaryCodec.readInt(inStream);
                    skin = idx < 0 || idx >= LootItemKind.cachedValues().length ? LootItemKind.DEFAULT
                            : LootItemKind.cachedValues()[idx];
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    final int idx = BinaryCodec.readInt(inStream);
                    // War rank falls back to UNRANKED rather than a DEFAULT constant, matching the
                    // field's initial value.
                    warRankTierLastSeason = idx < 0 || idx >= WarRankTier.getValues().length
                            ? WarRankTier.UNRANKED
                            : WarRankTier.getValues()[idx];
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    final int idx = BinaryCodec.readInt(inStream);
                    borderType = idx < 0 || idx >= LootItemKind.cachedValues().length ? LootItemKind.DEFAULT
                            : LootItemKind.cachedValues()[idx];
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    final int idx = BinaryCodec.readInt(inStream);
                    borderColor = idx < 0 || idx >= LootItemKind.cachedValues().length ? LootItemKind.DEFAULT
                            : LootItemKind.cachedValues()[idx];
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        return true;
    }

    /**
     * Fills the fields of existing list elements column by column. Each column is a status byte
     * followed by one value per element, in the order writeList produces. The list must already
     * hold argSize non-null messages, since this method only assigns fields and never adds
     * elements. Example: for three elements, a PRESENT unit column holds three ints assigned to
     * elements 0, 1 and 2.
     */
    static boolean readList(final MarkableInputStream inStream, final Message msg2, final java.util.ArrayList<AvatarMessage> list)
            throws IOException {
        // The mark holds the end of the length-prefixed section, so the stream can skip to it once
        // every column has been read.
        inStream.setMark();

        // Once any column is INVALID, valid stays false and every later column is skipped without
        // reading.
        boolean valid = true;
        // With an empty list each column's status is still read, but no values follow it.
        final int argSize = list.size();

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    for (int pt = 0; pt < argSize; ++pt) {
                        final int idx = BinaryCodec.readInt(inStream);
                        list.get(pt).unit = idx < 0 || idx >= UnitType.getValues().length ? UnitType.DEFAULT : UnitType.getValues()[idx];
                    }
                    break;
                }
                case INVALID:
                    valid = false;
                    break;
            }
        }

        if (valid && inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    for (int pt = 0; pt < argSize; ++pt) {
                        final int idx = BinaryCodec.readInt(inStream);
                        // skin, borderType and borderColor share the LootItemKind type, so all
                        // three use the same cachedValues() range check.
                        list.get(pt).skin = idx < 0 || idx >= LootItemKind.cachedValues().length ? LootItemKind.DEFAULT
                                : LootItemKind.cachedValues()[idx];
                    }
                    break;
                }
                case INVALID:
                    valid = false;
                    break;
            }
        }

        if (valid && inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    for (int pt = 0; pt < argSize; ++pt) {
                        final int idx = BinaryCodec.readInt(inStream);
                        list.get(pt).warRankTierLastSeason = idx < 0 || idx >= WarRankTier.getValues().length ? WarRankTier.UNRANKED
                                : WarRankTier.getValues()[idx];
                    }
                    break;
                }
                case INVALID:
                    valid = false;
                    break;
            }
        }

        if (valid && inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    for (int pt = 0; pt < argSize; ++pt) {
                        final int idx = BinaryCodec.readInt(inStream);
                        list.get(pt).borderType = idx < 0 || idx >= LootItemKind.cachedValues().length ? LootItemKind.DEFAULT
                                : LootItemKind.cachedValues()[idx];
                    }
                    break;
                }
                case INVALID:
                    valid = false;
                    break;
            }
        }

        if (valid && inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    for (int pt = 0; pt < argSize; ++pt) {
                        final int idx = BinaryCodec.readInt(inStream);
                        list.get(pt).borderColor = idx < 0 || idx >= LootItemKind.cachedValues().length ? LootItemKind.DEFAULT
                                : LootItemKind.cachedValues()[idx];
                    }
                    break;
                }
                case INVALID:
                    valid = false;
                    break;
            }
        }

        // Columns read before the failure keep the values already assigned to the list elements.
        if (!valid)
            return false;

        // The skip happens only on success; on failure the stream stays where reading stopped.
        inStream.resetToMark();

        return true;
    }

    /**
     * Reads fields in writeTagged order, each expected after an int marker 42. With firstRead true
     * the first marker counts as already consumed; otherwise one int is read and must be 42. At
     * each later step, an exhausted stream or a marker other than 42 ends the read and leaves the
     * remaining fields unchanged; the mismatched int has already been consumed by then.
     */
    public final void readTagged(final MarkableInputStream inStream, final boolean firstRead) throws IOException {
        final boolean isTagged = firstRead || inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42;

        if (!isTagged)
            return;

        final int idx = BinaryCodec.readInt(inStream);
        unit = idx < 0 || idx >= UnitType.getValues().length ? UnitType.DEFAULT : UnitType.getValues()[idx];

        // For example, if the int read here is 41, skin and the three fields after it keep their
        // current values.
        if (inStream.available() == 0 || BinaryCodec.readInt(inStream) != 42)
            return;

        final int idx1 = BinaryCodec.readInt(inStream);
        skin = idx1 < 0 || idx1 >= LootItemKind.cachedValues().length ? LootItemKind.DEFAULT : LootItemKind.cachedValues()[idx1];

        if (inStream.available() == 0 || BinaryCodec.readInt(inStream) != 42)
            return;

        final int idx2 = BinaryCodec.readInt(inStream);
        warRankTierLastSeason = idx2 < 0 || idx2 >= WarRankTier.getValues().length ? WarRankTier.UNRANKED
                : WarRankTier.getValues()[idx2];

        if (inStream.available() == 0 || BinaryCodec.readInt(inStream) != 42)
            return;

        final int idx3 = BinaryCodec.readInt(inStream);
        borderType = idx3 < 0 || idx3 >= LootItemKind.cachedValues().length ? LootItemKind.DEFAULT
                : LootItemKind.cachedValues()[idx3];

        if (inStream.available() == 0 || BinaryCodec.readInt(inStream) != 42)
            return;

        final int idx4 = BinaryCodec.readInt(inStream);
        borderColor = idx4 < 0 || idx4 >= LootItemKind.cachedValues().length ? LootItemKind.DEFAULT
                : LootItemKind.cachedValues()[idx4];
    }

    /**
     * Writes the list as five columns inside one length prefix: a byte 16, then each element's
     * unit ordinal, then the same pattern for skin, war rank, border type and border colour. An
     * empty list still writes the five status bytes. Every element's enum fields must be non-null,
     * since ordinal() is called on them.
     */
    static void writeList(final LengthPrefixedOutputStream outStream, final java.util.ArrayList<AvatarMessage> list) throws IOException {
        // Must be matched by endLengthPrefix after the last column so that the prefix spans all
        // five columns.
        outStream.beginLengthPrefix();

        final int argSize = list.size();
        // This byte is the status that readList passes to readFieldStatus before reading the
        // column's values.
        outStream.write(16);
        for (int pt = 0; pt < argSize; ++pt) {
            BinaryCodec.writeInt(outStream, list.get(pt).unit.ordinal());
        }
        outStream.write(16);
        for (int pt2 = 0; pt2 < argSize; ++pt2) {
            // LootItemKind fields are written with ordinal() but read back as an index into
            // cachedValues, so the two must agree for a value to round-trip.
            BinaryCodec.writeInt(outStream, list.get(pt2).skin.ordinal());
        }
        outStream.write(16);
        for (int pt3 = 0; pt3 < argSize; ++pt3) {
            BinaryCodec.writeInt(outStream, list.get(pt3).warRankTierLastSeason.ordinal());
        }
        outStream.write(16);
        for (int pt4 = 0; pt4 < argSize; ++pt4) {
            BinaryCodec.writeInt(outStream, list.get(pt4).borderType.ordinal());
        }
        outStream.write(16);
        for (int pt5 = 0; pt5 < argSize; ++pt5) {
            BinaryCodec.writeInt(outStream, list.get(pt5).borderColor.ordinal());
        }
        outStream.endLengthPrefix();
    }

    /**
     * Emits each field as byte 16 followed by its value, in the order readFields and readList
     * expect. Changing the order or count here without changing the readers would shift every
     * later field.
     */
    @Override
    public final void writeFields(final LengthPrefixedOutputStream outStream) throws IOException {
        outStream.write(16);
        BinaryCodec.writeInt(outStream, unit.ordinal());
        outStream.write(16);
        BinaryCodec.writeInt(outStream, skin.ordinal());
        outStream.write(16);
        BinaryCodec.writeInt(outStream, warRankTierLastSeason.ordinal());
        outStream.write(16);
        BinaryCodec.writeInt(outStream, borderType.ordinal());
        outStream.write(16);
        BinaryCodec.writeInt(outStream, borderColor.ordinal());
    }

    /**
     * Emits int 42 before every field, including the first. readTagged checks each marker after
     * the first, which the stream constructor consumes on its own.
     */
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream outStream) throws IOException {
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeInt(outStream, unit.ordinal());
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeInt(outStream, skin.ordinal());
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeInt(outStream, warRankTierLastSeason.ordinal());
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeInt(outStream, borderType.ordinal());
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeInt(outStream, borderColor.ordinal());
    }

    /**
     * Builds a one-line summary of the form Avatar [unit=..., skin=..., ...] using each enum's
     * toString.
     */
    @Override
    public final String toString() {
        final StringBuilder msgStrBld = new StringBuilder();
        msgStrBld.append("Avatar").append(" [");

        msgStrBld.append("unit=");
        msgStrBld.append(unit);

        msgStrBld.append(", skin=");
        msgStrBld.append(skin);

        msgStrBld.append(", warRankTierLastSeason=");
        msgStrBld.append(warRankTierLastSeason);

        msgStrBld.append(", borderType=");
        msgStrBld.append(borderType);

        msgStrBld.append(", borderColor=");
        msgStrBld.append(borderColor);

        msgStrBld.append("]");
        return msgStrBld.toString();
    }

    /**
     * These initial values are also what a decode leaves in place when a field is absent, skipped
     * or cut off.
     */
    public UnitType unit = UnitType.DEFAULT;
    public LootItemKind skin = LootItemKind.DEFAULT;
    /**
     * Starts as UNRANKED, the same value the readers use for an out-of-range index.
     */
    public WarRankTier warRankTierLastSeason = WarRankTier.UNRANKED;
    public LootItemKind borderType = LootItemKind.DEFAULT;
    public LootItemKind borderColor = LootItemKind.DEFAULT;
}
