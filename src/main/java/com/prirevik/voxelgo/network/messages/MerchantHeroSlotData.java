/*
 * Holds one hero assignment, made of a UnitType, a HeroSlot and a selection time, and converts it
 * to and from binary in the same three layouts as MerchantData: tagged legacy, single
 * field-by-field, and column-by-column lists. Enums travel as ordinals, and every reader maps an
 * ordinal outside its enum's range to that enum's DEFAULT constant. readList and writeList are the
 * entry points MerchantData uses for its hero maps. They wrap the private readEachSlot and
 * writeEachSlot, which keep the field order hero, slot, selectionTime.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class MerchantHeroSlotData extends Message {

    private static final long serialVersionUID = 1L;

    public UnitType hero = UnitType.DEFAULT;
    public HeroSlot slot = HeroSlot.DEFAULT;
    public long selectionTime = 0L;

    public MerchantHeroSlotData() {
        super("MerchantHeroSlotData1");
    }

    /**
     * Uses the same dispatch as MerchantData. An empty stream gives defaults at V1, 42 plus three
     * zero bytes gives the tagged layout, 43 gives the field layout, and any other first byte
     * throws RuntimeException.
     */
    public MerchantHeroSlotData(MarkableInputStream in) throws IOException {
        super("MerchantHeroSlotData1", in);
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return; // nothing written, treat as default
        }
        final int insertedVersion = in.read();
        switch (insertedVersion) {
            case 42: {
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                setVersion(ProtocolVersion.V1);
                readLegacy(in, true);
                break;
            }
            case 43: {
                // The result of readFields is not checked, so fields read before an INVALID status
                // stay set.
                readFields(in, this);
                break;
            }
            default: {
                throw new RuntimeException("Incompatable grunt version '"+insertedVersion+"'");
            }
        }
    }

    /**
     * Reads hero, slot and selectionTime in order while bytes remain. INVALID returns false at
     * once, and any other status leaves that field unchanged.
     */
    @Override
    protected final boolean readFields(MarkableInputStream in, Message root) throws IOException {
        // field 1 = hero
        if (in.available() != 0) {

            switch (root.readFieldStatus(16, in)) {
                case PRESENT: {
                    final int ordinal = BinaryCodec.readInt(in);
                    // An ordinal of -1, or one at or past the number of UnitType values, becomes
                    // UnitType.DEFAULT instead of indexing outside the array.
                    this.hero = ordinal < 0 || ordinal >= UnitType.getValues().length ? UnitType.DEFAULT : UnitType.getValues()[ordinal];
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }

        // field 2 = slot
        if (in.available() != 0) {

            switch (root.readFieldStatus(16, in)) {
                case PRESENT: {
                    final int ordinal = BinaryCodec.readInt(in);
                    // HeroSlot has three values, so ordinals 0 to 2 map directly and an ordinal of
                    // 5 becomes DEFAULT.
                    this.slot = ordinal < 0 || ordinal >= HeroSlot.getValues().length ? HeroSlot.DEFAULT : HeroSlot.getValues()[ordinal];
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }

        // field 3 = selectionTime
        if (in.available() != 0) {

            switch (root.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.selectionTime = BinaryCodec.readLong(in);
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
     * Brackets the list read with the stream mark; on failure it returns false before resetToMark
     * is reached.
     */
    static boolean readList(MarkableInputStream in, Message root, ArrayList<MerchantHeroSlotData> all, int count) throws IOException {
        in.setMark();
        if (!MerchantHeroSlotData.allocateAndRead(in, root, all, count)) return false;
        in.resetToMark();
        return true;
    }

    /**
     * Rejects a count that is negative or larger than the bytes left, then appends count default
     * elements. readEachSlot takes its length from all.size(), so all must start empty or earlier
     * elements join the columns.
     */
    private static boolean allocateAndRead(MarkableInputStream in, Message root, ArrayList<MerchantHeroSlotData> all, int count) throws IOException {
        if (count < 0 || count > in.available()) {
            throw new IOException("Invalid element count " + count);
        }
        all.ensureCapacity(count);
        for (int i = 0; i < count; i++) {
            all.add(new MerchantHeroSlotData());
        }
        return MerchantHeroSlotData.readEachSlot(in, root, all);
    }

    /**
     * Reads each field as one column holding a value per element. Unlike readFields, reaching end
     * of stream before a field returns true, leaving that field and any later ones at their
     * defaults for every element; only INVALID gives false.
     */
    private static boolean readEachSlot(MarkableInputStream in, Message root, ArrayList<MerchantHeroSlotData> all) throws IOException {
        final int localCount = all.size();
        do {
            // field 1 = hero
            if (in.available() != 0) {

                switch (root.readFieldStatus(16, in)) {
                    case PRESENT: {
                        for (int x = 0; x < localCount; x++) {
                            final int ordinal = BinaryCodec.readInt(in);
                            all.get(x).hero = ordinal < 0 || ordinal >= UnitType.getValues().length ? UnitType.DEFAULT : UnitType.getValues()[ordinal];
                        }
                        break;
                    }
                    case INVALID: {
                        return false;
                    }
                }
            } else {
                return true; // still fine
            }
    
            // field 2 = slot
            if (in.available() != 0) {

                switch (root.readFieldStatus(16, in)) {
                    case PRESENT: {
                        for (int x = 0; x < localCount; x++) {
                            final int ordinal = BinaryCodec.readInt(in);
                            all.get(x).slot = ordinal < 0 || ordinal >= HeroSlot.getValues().length ? HeroSlot.DEFAULT : HeroSlot.getValues()[ordinal];
                        }
                        break;
                    }
                    case INVALID: {
                        return false;
                    }
                }
            } else {
                return true; // still fine
            }
    
            // field 3 = selectionTime
            if (in.available() != 0) {

                switch (root.readFieldStatus(16, in)) {
                    case PRESENT: {
                        for (int x = 0; x < localCount; x++) {
                            all.get(x).selectionTime = BinaryCodec.readLong(in);
                        }
                        break;
                    }
                    case INVALID: {
                        return false;
                    }
                }
            } else {
                return true; // still fine
            }
    
        } while (false);

        return true;
    }

    /**
     * Reads the tagged layout: the int 42 precedes each value, and reading stops at end of stream
     * or at any other marker. With wasTagged true, the caller has already consumed the first
     * marker.
     */
    public final void readLegacy(MarkableInputStream in, boolean wasTagged) throws IOException {
        if (!wasTagged) {
            if (in.available() == 0) return; // nothing written, treat as default
            if (BinaryCodec.readInt(in) != 42) return;
        }
        final int ordinal = BinaryCodec.readInt(in);
        this.hero = ordinal < 0 || ordinal >= UnitType.getValues().length ? UnitType.DEFAULT : UnitType.getValues()[ordinal];

        if (in.available() == 0) return; // done
        if (BinaryCodec.readInt(in) != 42) return; // done
        final int ordinal2 = BinaryCodec.readInt(in);
        this.slot = ordinal2 < 0 || ordinal2 >= HeroSlot.getValues().length ? HeroSlot.DEFAULT : HeroSlot.getValues()[ordinal2];

        if (in.available() == 0) return; // done
        if (BinaryCodec.readInt(in) != 42) return; // done
        this.selectionTime = BinaryCodec.readLong(in);

    }

    /**
     * The inverse of readList: writes all elements as columns inside one length prefix.
     */
    static void writeList(LengthPrefixedOutputStream out, ArrayList<MerchantHeroSlotData> all) throws IOException {
        out.beginLengthPrefix();
        MerchantHeroSlotData.writeEachSlot(out, all);
        out.endLengthPrefix();
    }

    /**
     * Writes the hero ordinals of every element, then the slot ordinals, then the selection times,
     * each column after the byte 16, in the order readEachSlot reads them.
     */
    private static void writeEachSlot(LengthPrefixedOutputStream out, ArrayList<MerchantHeroSlotData> all) throws IOException {
        final int localCount = all.size();

        // field 1 = hero
        out.write(16);
        for (int i = 0; i < localCount; i++) {
            BinaryCodec.writeInt(out, all.get(i).hero.ordinal());
        }

        // field 2 = slot
        out.write(16);
        for (int i = 0; i < localCount; i++) {
            BinaryCodec.writeInt(out, all.get(i).slot.ordinal());
        }

        // field 3 = selectionTime
        out.write(16);
        for (int i = 0; i < localCount; i++) {
            BinaryCodec.writeLong(out, all.get(i).selectionTime);
        }

    }

    /**
     * Writes the single-element field layout that readFields reads: each value after the byte 16,
     * with enums as ordinals.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream root) throws IOException {
        // field 1 = hero
        root.write(16);
        BinaryCodec.writeInt(root, this.hero.ordinal());

        // field 2 = slot
        root.write(16);
        BinaryCodec.writeInt(root, this.slot.ordinal());

        // field 3 = selectionTime
        root.write(16);
        BinaryCodec.writeLong(root, this.selectionTime);

    }

    /**
     * Writes the tagged layout that readLegacy reads: the int 42 before each value, with enums as
     * ordinals.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.hero.ordinal());

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.slot.ordinal());

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.selectionTime);

    }

    /**
     * Renders the three fields in declaration order, with enums shown by their constant names.
     */
    @Override
    public final String toString() {
        final StringBuilder result = new StringBuilder();

        // field 1 = hero
        result.append("hero=");
        result.append(this.hero);

        // field 2 = slot
        result.append(", slot=");
        result.append(this.slot);

        // field 3 = selectionTime
        result.append(", selectionTime=");
        result.append(this.selectionTime);

        return "MerchantHeroSlotData [" + result.toString() + "]";
    }

}
