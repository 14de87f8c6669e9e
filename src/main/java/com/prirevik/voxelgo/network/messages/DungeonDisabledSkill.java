/*
 * Holds three enum values (unit, skill and source) and converts them to and from a byte stream in
 * three layouts. The stream constructor reads a version byte: 43 selects the status-byte layout
 * that writeFields produces, 42 selects the legacy marker layout that writeTagged produces, and
 * any other value throws. readList and writeList handle many instances at once, one column per
 * field. Every enum travels as its ordinal, and every decode maps an out-of-range ordinal to that
 * field's default.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;

public final class DungeonDisabledSkill extends com.prirevik.net.client.Message {

    private static final long serialVersionUID = 1L;

    /**
     * All three public fields start at their enum defaults, and a reader overwrites one only when
     * its value is found in the stream, so a short or empty stream leaves the rest at these
     * values.
     */
    public UnitType unit = UnitType.DEFAULT;
    public ItemRarity skill = ItemRarity.NONE;
    public DungeonObjectType source = DungeonObjectType.DEFAULT;

    /**
     * Builds a message with all three defaults, ready to be filled in and written.
     */
    public DungeonDisabledSkill() {
        super("DungeonDisabledSkill1");
    }

    /**
     * An empty stream yields version V1 with all defaults. In the 42 layout, a non-zero byte in
     * any of the next three positions makes it return with nothing read and no version set.
     */
    public DungeonDisabledSkill(com.prirevik.net.client.io.MarkableInputStream zzIn) throws IOException {
        super("DungeonDisabledSkill1", zzIn);
        int zzVersion;
        if (zzIn.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        zzVersion = zzIn.read();
        if (zzVersion == 42) {
            // legacy header: 42 followed by three zero bytes
            if (zzIn.read() != 0) {
                return;
            }
            if (zzIn.read() != 0) {
                return;
            }
            if (zzIn.read() != 0) {
                return;
            }
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            readFields(zzIn, true);
        } else if (zzVersion == 43) {
            // Version 43 reads each field behind its status byte; an INVALID status ends decoding
            // and keeps the fields read before it.
            readFields(zzIn, this);
        } else {
            // Any other first byte, for example 0 or 44, aborts construction with an unchecked
            // RuntimeException rather than an IOException.
            throw new RuntimeException("Incompatable grunt version '" + zzVersion + "'");
        }
    }

    /**
     * Reads unit, skill and source in that order, each only while bytes remain. For each one,
     * readFieldStatus(16, ...) decides the outcome: PRESENT reads an int ordinal, INVALID returns
     * false and keeps earlier fields, and any other status leaves the field unchanged. Returns
     * true once all three are handled or the stream runs out.
     */
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream zzIn, com.prirevik.net.client.Message zzObj) throws IOException {
        if (zzIn.available() != 0) {
            switch (zzObj.readFieldStatus(16, zzIn)) {
                case PRESENT: {
                    int zzTemp = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
                    // Enums travel as ordinals, so reordering or removing constants of UnitType,
                    // ItemRarity or DungeonObjectType changes the meaning of old data. Unknown
                    // ordinals fall back to the default, never throw.
                    this.unit = zzTemp >= 0 && zzTemp < UnitType.getValues().length ? UnitType.getValues()[zzTemp] : UnitType.DEFAULT;
                    break;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (zzIn.available() != 0) {
            switch (zzObj.readFieldStatus(16, zzIn)) {
                case PRESENT: {
                    int zzTemp = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
                    // Same bounds check as for unit, but falling back to NONE. With five rarities,
                    // for example, ordinal 4 selects the last one, while 5 or -1 give NONE.
                    this.skill = zzTemp >= 0 && zzTemp < ItemRarity.getValues().length ? ItemRarity.getValues()[zzTemp] : ItemRarity.NONE;
                    break;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (zzIn.available() != 0) {
            switch (zzObj.readFieldStatus(16, zzIn)) {
                case PRESENT: {
                    int zzTemp = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
                    // source is bounded by getCachedValues() rather than getValues(), and falls
                    // back to DEFAULT.
                    this.source = zzTemp >= 0 && zzTemp < DungeonObjectType.getCachedValues().length ? DungeonObjectType.getCachedValues()[zzTemp] : DungeonObjectType.DEFAULT;
                    break;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Reads count messages stored column by column, as writeList writes them: one status byte and
     * count ordinals for unit, then the same for skill, then for source. A negative count, or one
     * larger than the bytes still available, returns false before anything is added.
     */
    static boolean readList(com.prirevik.net.client.io.MarkableInputStream zzIn, com.prirevik.net.client.Message zzObj, ArrayList<DungeonDisabledSkill> destList, int count) throws IOException {
        if (count < 0 || count > zzIn.available()) {
            return false;
        }
        // Reserves room and appends count default instances first, so each column loop below only
        // overwrites fields.
        destList.ensureCapacity(count);
        for (int i = 0; i < count; i++) {
            destList.add(new DungeonDisabledSkill());
        }
        // The loops run over the whole list, so elements already in destList before the call would
        // also consume ints from the stream; with an empty list this equals count.
        int zzFieldCount = destList.size();
        if (zzIn.available() != 0) {
            switch (zzObj.readFieldStatus(16, zzIn)) {
                case PRESENT: {
                    // One status byte covers the whole column: PRESENT means every element's unit
                    // follows, so a count of 3 reads three ints here.
                    for (int i = 0; i < zzFieldCount; i++) {
                        int zzTemp = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
                        destList.get(i).unit = zzTemp >= 0 && zzTemp < UnitType.getValues().length ? UnitType.getValues()[zzTemp] : UnitType.DEFAULT;
                    }
                    break;
                }
                // On INVALID the list keeps the appended elements with whatever fields had already
                // been set.
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (zzIn.available() != 0) {
            switch (zzObj.readFieldStatus(16, zzIn)) {
                case PRESENT: {
                    for (int i = 0; i < zzFieldCount; i++) {
                        int zzTemp = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
                        destList.get(i).skill = zzTemp >= 0 && zzTemp < ItemRarity.getValues().length ? ItemRarity.getValues()[zzTemp] : ItemRarity.NONE;
                    }
                    break;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (zzIn.available() != 0) {
            switch (zzObj.readFieldStatus(16, zzIn)) {
                case PRESENT: {
                    for (int i = 0; i < zzFieldCount; i++) {
                        int zzTemp = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
                        destList.get(i).source = zzTemp >= 0 && zzTemp < DungeonObjectType.getCachedValues().length ? DungeonObjectType.getCachedValues()[zzTemp] : DungeonObjectType.DEFAULT;
                    }
                    break;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Legacy layout: each field is an int ordinal preceded by an int 42 marker. With zzHasTypes
     * true, as the constructor passes after its own header, the marker check before unit is
     * skipped; with false the marker must come first. An empty stream or a different marker int
     * stops reading and leaves the remaining fields as they were, with that int already consumed.
     */
    public final void readFields(com.prirevik.net.client.io.MarkableInputStream zzIn, boolean zzHasTypes) throws IOException {
        if (!zzHasTypes && (zzIn.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(zzIn) != 42)) {
            return;
        }

        int zzTemp = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
        this.unit = zzTemp >= 0 && zzTemp < UnitType.getValues().length ? UnitType.getValues()[zzTemp] : UnitType.DEFAULT;

        if (zzIn.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(zzIn) != 42) {
            return;
        }

        zzTemp = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
        this.skill = zzTemp >= 0 && zzTemp < ItemRarity.getValues().length ? ItemRarity.getValues()[zzTemp] : ItemRarity.NONE;

        if (zzIn.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(zzIn) != 42) {
            return;
        }

        zzTemp = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
        this.source = zzTemp >= 0 && zzTemp < DungeonObjectType.getCachedValues().length ? DungeonObjectType.getCachedValues()[zzTemp] : DungeonObjectType.DEFAULT;
    }

    /**
     * Writes a column-major block: status byte 16 followed by each element's unit ordinal, then
     * the same for skill and for source. No count is written, so readList must get it from its
     * caller. Two elements give 16,u0,u1,16,s0,s1,16,o0,o1.
     */
    static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream zzOut, ArrayList<DungeonDisabledSkill> list) throws IOException {
        int zzFieldCount = list.size();
        zzOut.write(16);
        for (int i = 0; i < zzFieldCount; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, list.get(i).unit.ordinal());
        }

        zzOut.write(16);
        for (int i = 0; i < zzFieldCount; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, list.get(i).skill.ordinal());
        }

        zzOut.write(16);
        for (int i = 0; i < zzFieldCount; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, list.get(i).source.ordinal());
        }
    }

    /**
     * The field order here must stay unit, skill, source to match readFields(zzIn, this) and
     * readList.
     */
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream zzOut) throws IOException {
        // Header byte 16 precedes each field, matching readFieldStatus(16, ...) in readFields.
        zzOut.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.unit.ordinal());

        zzOut.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.skill.ordinal());

        zzOut.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.source.ordinal());
    }

    /**
     * Writes the legacy marker layout, with int 42 before each of the three ordinals, which
     * readFields(zzIn, boolean) reads back.
     */
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream zzOut) throws IOException {
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.unit.ordinal());

        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.skill.ordinal());

        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.source.ordinal());
    }

    /**
     * Each enum is rendered by its own toString, giving DungeonDisabledSkill [unit=..., skill=...,
     * source=...].
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DungeonDisabledSkill [");
        sb.append("unit=").append(this.unit);
        sb.append(", ").append("skill=").append(this.skill);
        sb.append(", ").append("source=").append(this.source);
        sb.append("]");
        return sb.toString();
    }
}
