/*
 * Holds a merchant's state: refresh, expiry and cooldown times, stamina, an unlock flag, an item
 * inventory and heroes per slot. It converts that state to and from binary in three layouts. The
 * stream constructor picks the layout from the first byte: the tagged legacy layout goes to
 * readLegacy, and the field layout goes to readFields, where each field is written after the byte
 * 16 and read back through readFieldStatus. readList and writeList handle many merchants at once,
 * column by column, and pass nested items and hero slots to the list methods of MerchantItemData
 * and MerchantHeroSlotData. Fields carry no names on the wire, so every reader and writer must
 * keep the same field order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Message whose seven public fields are read and written in one fixed order; adding a field
 * means extending each reader and writer at the same position.
 */
public final class MerchantData extends Message {

    private static final long serialVersionUID = 1L;

    public long nextAutoRefresh = 0L;
    /**
     * readFields and readList cast this to ArrayList and add to it, so it must stay an ArrayList
     * or those casts throw ClassCastException; readLegacy replaces it with a fresh ArrayList.
     */
    public List<MerchantItemData> inventory = new ArrayList<MerchantItemData>(0);
    public int staminaMemory = 0;
    public long expiration = 0L;
    public long cooldownEnd = 0L;
    public boolean permUnlocked = false;
    /**
     * Starts as an EnumMap, so writeTagged emits entries in HeroSlot declaration order; after
     * readLegacy it is a HashMap and the order follows that map.
     */
    public Map<HeroSlot, MerchantHeroSlotData> merchantHeroes = new EnumMap<HeroSlot, MerchantHeroSlotData>(HeroSlot.class);

    /**
     * Every field keeps its default, which is also how readList creates each element before
     * filling the columns.
     */
    public MerchantData() {
        super("MerchantData1");
    }

    /**
     * An empty stream gives all defaults at version V1. A first byte of 42 followed by three zero
     * bytes selects the tagged layout. A first byte of 43 selects the field layout. Any other
     * first byte throws RuntimeException.
     */
    public MerchantData(MarkableInputStream in) throws IOException {
        super("MerchantData1", in);
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return; // nothing written, treat as default
        }
        final int insertedVersion = in.read();
        switch (insertedVersion) {
            case 42: {
                // If any of the three bytes after 42 is non-zero, the constructor returns here
                // without calling setVersion and leaves every field at its default.
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                setVersion(ProtocolVersion.V1);
                // Passing true tells readLegacy that the leading marker is already consumed, so it
                // starts straight at the first value.
                readLegacy(in, true);
                break;
            }
            case 43: {
                // The boolean from the field read is dropped, so a stop on INVALID keeps whatever
                // fields were read before it, and setVersion is not called on this path.
                readStream(in);
                break;
            }
            default: {
                throw new RuntimeException("Incompatable grunt version '"+insertedVersion+"'");
            }
        }
    }

    private boolean readStream(MarkableInputStream in) throws IOException {
        return readFields(in, this);
    }

    /**
     * Bounds a count taken from the stream by the bytes still available, so a corrupt count cannot
     * size a huge list. With 12 bytes left, a count of 1000 or -1 throws IOException, while 12
     * passes.
     */
    private static int checkCount(int count, MarkableInputStream in) throws IOException {
        if (count < 0 || count > in.available()) {
            throw new IOException("Invalid element count " + count);
        }
        return count;
    }

    /**
     * Reads the seven fields in order, each only while bytes remain, so a shorter stream leaves
     * later fields at their current values. PRESENT reads the value, INVALID returns false at
     * once, and any other status moves on without reading that field's value.
     */
    @Override
    protected final boolean readFields(MarkableInputStream in, Message root) throws IOException {
        // field 1 = nextAutoRefresh
        if (in.available() != 0) {

            // readFieldStatus returns a one-based wire type, hence the minus one; a result of 0 would
            // index -1 and throw.
            switch (root.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.nextAutoRefresh = BinaryCodec.readLong(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }

        // field 2 = inventory
        if (in.available() != 0) {

            switch (root.readFieldStatus(16, in)) {
                case PRESENT: {
                    in.setMark();
                    // The element count comes first, then MerchantItemData.readList appends the
                    // items to the existing inventory list; a false result from it ends this read
                    // with false.
                    final int count = checkCount(BinaryCodec.readInt(in), in);
                    if (!MerchantItemData.readList(in, root, (ArrayList<MerchantItemData>) this.inventory, count)) return false;
                    in.resetToMark();
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }

        // field 3 = staminaMemory
        if (in.available() != 0) {

            switch (root.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.staminaMemory = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }

        // field 4 = expiration
        if (in.available() != 0) {

            switch (root.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.expiration = BinaryCodec.readLong(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }

        // field 5 = cooldownEnd
        if (in.available() != 0) {

            switch (root.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.cooldownEnd = BinaryCodec.readLong(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }

        // field 6 = permUnlocked
        if (in.available() != 0) {

            switch (root.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.permUnlocked = BinaryCodec.readBoolean(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }

        // field 7 = merchantHeroes
        if (in.available() != 0) {

            switch (root.readFieldStatus(16, in)) {
                case PRESENT: {
                    // Hero slots arrive as a count, then every key, then every value, matching
                    // writeFields, with HeroSlot.DEFAULT passed as the fallback key.
                    final int count = checkCount(BinaryCodec.readInt(in), in);
                    final ArrayList<HeroSlot> keys = new ArrayList<HeroSlot>(count);
                    BinaryCodec.readEnumList(in, count, keys, HeroSlot.getValues(), HeroSlot.DEFAULT);
                    final ArrayList<MerchantHeroSlotData> vals = new ArrayList<MerchantHeroSlotData>(count);
                    if (!MerchantHeroSlotData.readList(in, root, vals, count)) return false;
                    // Pairs the two lists position by position, starting at index 0 for count
                    // entries, into the existing merchantHeroes map.
                    BinaryCodec.putAllFromLists(this.merchantHeroes, keys, vals, 0, count);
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
     * Reads count merchants stored column by column: for count 3, field 1 is three longs back to
     * back, then field 2's data for all three, and so on. All count defaults are appended before
     * any field is read, and localCount is all.size(), so all must be empty on entry or its
     * earlier elements join the columns too.
     */
    static boolean readList(MarkableInputStream in, Message root, ArrayList<MerchantData> all, int count) throws IOException {
        in.setMark();
        checkCount(count, in);
        all.ensureCapacity(count);
        for (int i = 0; i < count; i++) {
            all.add(new MerchantData());
        }
        final int localCount = all.size();
        // The labelled do-while(false) gives failure a single exit. Any INVALID status or failed
        // nested read breaks to return false, skipping resetToMark, and the merchants already
        // appended stay in all with whatever fields were read.
        fields: do {
            // field 1 = nextAutoRefresh
            if (in.available() != 0) {

                switch (root.readFieldStatus(16, in)) {
                    case PRESENT: {
                        for (int x = 0; x < localCount; x++) {
                            all.get(x).nextAutoRefresh = BinaryCodec.readLong(in);
                        }
                        break;
                    }
                    case INVALID: {
                        break fields;
                    }
                }
            }
    
            // field 2 = inventory
            if (in.available() != 0) {

                switch (root.readFieldStatus(16, in)) {
                    case PRESENT: {
                        in.setMark();
                        // Each merchant's item count comes first. Its items are created both in
                        // its own inventory and in one flat masterList, so a single columnar read
                        // fills them all. With counts 2 and 1, masterList holds three items: the
                        // first two belong to merchant 0 and the third to merchant 1.
                        final ArrayList<MerchantItemData> masterList = new ArrayList<MerchantItemData>();
                        for (int x = 0; x < localCount; x++) {
                            final int subCount = checkCount(BinaryCodec.readInt(in), in);
                            final ArrayList<MerchantItemData> all2 = (ArrayList<MerchantItemData>) all.get(x).inventory;
                            all2.ensureCapacity(subCount);
                            masterList.ensureCapacity(masterList.size() + subCount);
                            for (int i = 0; i < subCount; i++) {
                                final MerchantItemData obj2 = new MerchantItemData();
                                all2.add(obj2);
                                masterList.add(obj2);
                            }
                        }

                        // As with the other nested reads, a failure inside the items stops this
                        // list.
                        if (!MerchantItemData.readListFields(in, root, masterList)) break fields;

                        in.resetToMark();
                        break;
                    }
                    case INVALID: {
                        break fields;
                    }
                }
            }
    
            // field 3 = staminaMemory
            if (in.available() != 0) {

                switch (root.readFieldStatus(16, in)) {
                    case PRESENT: {
                        for (int x = 0; x < localCount; x++) {
                            all.get(x).staminaMemory = BinaryCodec.readInt(in);
                        }
                        break;
                    }
                    case INVALID: {
                        break fields;
                    }
                }
            }
    
            // field 4 = expiration
            if (in.available() != 0) {

                switch (root.readFieldStatus(16, in)) {
                    case PRESENT: {
                        for (int x = 0; x < localCount; x++) {
                            all.get(x).expiration = BinaryCodec.readLong(in);
                        }
                        break;
                    }
                    case INVALID: {
                        break fields;
                    }
                }
            }
    
            // field 5 = cooldownEnd
            if (in.available() != 0) {

                switch (root.readFieldStatus(16, in)) {
                    case PRESENT: {
                        for (int x = 0; x < localCount; x++) {
                            all.get(x).cooldownEnd = BinaryCodec.readLong(in);
                        }
                        break;
                    }
                    case INVALID: {
                        break fields;
                    }
                }
            }
    
            // field 6 = permUnlocked
            if (in.available() != 0) {

                switch (root.readFieldStatus(16, in)) {
                    case PRESENT: {
                        for (int x = 0; x < localCount; x++) {
                            all.get(x).permUnlocked = BinaryCodec.readBoolean(in);
                        }
                        break;
                    }
                    case INVALID: {
                        break fields;
                    }
                }
            }
    
            // field 7 = merchantHeroes
            if (in.available() != 0) {

                switch (root.readFieldStatus(16, in)) {
                    case PRESENT: {
                        // Reads one map size per merchant into subAll and uses the returned total
                        // as the length of the flat key and value lists that follow.
                        final ArrayList<Integer> subAll = new ArrayList<Integer>(localCount);
                        final int sharedIntSize = checkCount(BinaryCodec.readIntListSum(in, localCount, subAll), in);

                        final ArrayList<HeroSlot> keys = new ArrayList<HeroSlot>(sharedIntSize);
                        final ArrayList<MerchantHeroSlotData> values = new ArrayList<MerchantHeroSlotData>(sharedIntSize);

                        BinaryCodec.readEnumList(in, sharedIntSize, keys, HeroSlot.getValues(), HeroSlot.DEFAULT);
                        if (!MerchantHeroSlotData.readList(in, root, values, sharedIntSize)) break fields;

                        // x walks the flat lists in merchant order. With sizes 2 and 1, merchant 0
                        // takes entries 0 and 1 and merchant 1 takes entry 2, the same order in
                        // which writeList flattens them.
                        int x = 0;
                        for (int i = 0; i < localCount; i++) {
                            final int subCount = subAll.get(i).intValue();
                            BinaryCodec.putAllFromLists(all.get(i).merchantHeroes, keys, values, x, subCount);
                            x += subCount;
                        }
                        break;
                    }
                    case INVALID: {
                        break fields;
                    }
                }
            }
    
            in.resetToMark();
            return true;
        } while (false);

        return false;
    }

    /**
     * Reads the tagged layout, where each value is preceded by the int 42. Reading stops at end of
     * stream or at any other marker, leaving later fields at their current values. With wasTagged
     * false, the first marker has not been consumed yet and is checked here.
     */
    public final void readLegacy(MarkableInputStream in, boolean wasTagged) throws IOException {
        if (!wasTagged) {
            if (in.available() == 0) return; // nothing written, treat as default
            if (BinaryCodec.readInt(in) != 42) return;
        }
        this.nextAutoRefresh = BinaryCodec.readLong(in);
        if (in.available() == 0) return; // done
        if (BinaryCodec.readInt(in) != 42) return; // done

        // The new list replaces inventory only after every item is read, so an exception part-way
        // through keeps the old list.
        final int itemCount = checkCount(BinaryCodec.readInt(in), in);
        final ArrayList<MerchantItemData> items = new ArrayList<MerchantItemData>(itemCount);
        for (int i = 0; i < itemCount; i++) {
            final MerchantItemData item = new MerchantItemData();
            item.readFrom(in, false);
            items.add(item);
        }
        this.inventory = items;

        if (in.available() == 0) return; // done
        if (BinaryCodec.readInt(in) != 42) return; // done
        this.staminaMemory = BinaryCodec.readInt(in);

        if (in.available() == 0) return; // done
        if (BinaryCodec.readInt(in) != 42) return; // done
        this.expiration = BinaryCodec.readLong(in);

        if (in.available() == 0) return; // done
        if (BinaryCodec.readInt(in) != 42) return; // done
        this.cooldownEnd = BinaryCodec.readLong(in);

        if (in.available() == 0) return; // done
        if (BinaryCodec.readInt(in) != 42) return; // done
        this.permUnlocked = BinaryCodec.readBoolean(in);

        if (in.available() == 0) return; // done
        if (BinaryCodec.readInt(in) != 42) return; // done
        final int merchantHeroesCount = checkCount(BinaryCodec.readInt(in), in);
        final Map<HeroSlot, MerchantHeroSlotData> merchantHeroesMap = new HashMap<HeroSlot, MerchantHeroSlotData>(merchantHeroesCount);
        for (int i = 0; i < merchantHeroesCount; i++) {
            // Each entry is an ordinal followed by the hero data in tagged form. An ordinal
            // outside 0 to 2 becomes DEFAULT, and a repeated key overwrites the earlier entry, as
            // HashMap.put does.
            final int ordinal = BinaryCodec.readInt(in);
            final HeroSlot key = ordinal < 0 || ordinal >= HeroSlot.getValues().length ? HeroSlot.DEFAULT : HeroSlot.getValues()[ordinal];
            final MerchantHeroSlotData value = new MerchantHeroSlotData();
            value.readLegacy(in, false);
            merchantHeroesMap.put(key, value);
        }
        // From here the field holds a HashMap rather than the EnumMap set at construction.
        this.merchantHeroes = merchantHeroesMap;

    }

    /**
     * The inverse of readList: writes every merchant's value of one field before the next field
     * starts, all inside one length prefix.
     */
    static void writeList(LengthPrefixedOutputStream out, ArrayList<MerchantData> all) throws IOException {
        out.beginLengthPrefix();
        final int localCount = all.size();

        // field 1 = nextAutoRefresh
        out.write(16);
        for (int i = 0; i < localCount; i++) {
            BinaryCodec.writeLong(out, all.get(i).nextAutoRefresh);
        }

        // field 2 = inventory
        out.write(16);
        // Per-merchant item counts come first, then all items flattened in merchant order through
        // one MerchantItemData.writeList call, all inside a nested length prefix.
        out.beginLengthPrefix();
        final ArrayList<MerchantItemData> masterList2 = new ArrayList<MerchantItemData>();
        for (int i = 0; i < localCount; i++) {
            final ArrayList<MerchantItemData> unwrappedInventory = BinaryCodec.toArrayList(all.get(i).inventory);
            BinaryCodec.writeInt(out, unwrappedInventory.size());
            masterList2.addAll(unwrappedInventory);
        }
        MerchantItemData.writeList(out, masterList2);
        out.endLengthPrefix();

        // field 3 = staminaMemory
        out.write(16);
        for (int i = 0; i < localCount; i++) {
            BinaryCodec.writeInt(out, all.get(i).staminaMemory);
        }

        // field 4 = expiration
        out.write(16);
        for (int i = 0; i < localCount; i++) {
            BinaryCodec.writeLong(out, all.get(i).expiration);
        }

        // field 5 = cooldownEnd
        out.write(16);
        for (int i = 0; i < localCount; i++) {
            BinaryCodec.writeLong(out, all.get(i).cooldownEnd);
        }

        // field 6 = permUnlocked
        out.write(16);
        for (int i = 0; i < localCount; i++) {
            BinaryCodec.writeBoolean(out, all.get(i).permUnlocked);
        }

        // field 7 = merchantHeroes
        out.write(16);
        // Writes every merchant's map size, then all keys, then all values. readList reads the
        // sizes back and slices the flat lists by them, so the flattening must follow merchant
        // order.
        int totalSize7 = 0;
        for (int i = 0; i < localCount; i++) {
            final int currSize7 = all.get(i).merchantHeroes.size();
            totalSize7 += currSize7;
            BinaryCodec.writeInt(out, currSize7);
        }
        final ArrayList<HeroSlot> keysOut7 = new ArrayList<HeroSlot>(totalSize7);
        final ArrayList<MerchantHeroSlotData> valuesOut7 = new ArrayList<MerchantHeroSlotData>(totalSize7);
        for (int i = 0; i < localCount; i++) {
            BinaryCodec.mapToLists(all.get(i).merchantHeroes, keysOut7, valuesOut7);
        }
        BinaryCodec.writeEnumList(out, keysOut7);
        MerchantHeroSlotData.writeList(out, valuesOut7);
        out.endLengthPrefix();

    }

    /**
     * Writes one merchant in the field layout that readFields expects, each value after the byte
     * 16; the inventory count and its items share a nested length prefix.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream root) throws IOException {
        // field 1 = nextAutoRefresh
        root.write(16);
        BinaryCodec.writeLong(root, this.nextAutoRefresh);

        // field 2 = inventory
        root.write(16);
        root.beginLengthPrefix();
        BinaryCodec.writeInt(root, this.inventory.size());
        final ArrayList<MerchantItemData> unwrappedInventory = BinaryCodec.toArrayList(this.inventory);
        MerchantItemData.writeList(root, unwrappedInventory);
        root.endLengthPrefix();

        // field 3 = staminaMemory
        root.write(16);
        BinaryCodec.writeInt(root, this.staminaMemory);

        // field 4 = expiration
        root.write(16);
        BinaryCodec.writeLong(root, this.expiration);

        // field 5 = cooldownEnd
        root.write(16);
        BinaryCodec.writeLong(root, this.cooldownEnd);

        // field 6 = permUnlocked
        root.write(16);
        BinaryCodec.writeBoolean(root, this.permUnlocked);

        // field 7 = merchantHeroes
        root.write(16);
        // Hero slots go out as the size, then the keys, then the values, split into two lists by
        // mapToLists; the reader pairs the lists by position.
        final int merchantHeroesSize = this.merchantHeroes.size();
        BinaryCodec.writeInt(root, merchantHeroesSize);
        final ArrayList<HeroSlot> merchantHeroesKeys = new ArrayList<HeroSlot>(merchantHeroesSize);
        final ArrayList<MerchantHeroSlotData> merchantHeroesValues = new ArrayList<MerchantHeroSlotData>(merchantHeroesSize);
        BinaryCodec.mapToLists(this.merchantHeroes, merchantHeroesKeys, merchantHeroesValues);
        BinaryCodec.writeEnumList(root, merchantHeroesKeys);
        MerchantHeroSlotData.writeList(root, merchantHeroesValues);

    }

    /**
     * Writes the tagged layout that readLegacy reads: the int 42 before each value, inventory
     * items and hero values through their own writeTagged, and hero keys as ordinals in the map's
     * iteration order.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.nextAutoRefresh);

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.inventory.size());
        for (MerchantItemData e : this.inventory) {
            e.writeTagged(out);
        }

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.staminaMemory);

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.expiration);

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.cooldownEnd);

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeBoolean(out, this.permUnlocked);

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.merchantHeroes.size());
        for (Map.Entry<HeroSlot, MerchantHeroSlotData> e : this.merchantHeroes.entrySet()) {
            BinaryCodec.writeInt(out, e.getKey().ordinal());
            e.getValue().writeTagged(out);
        }

    }

    /**
     * Lists every field in declaration order; inventory and merchantHeroes are rendered by their
     * own toString.
     */
    @Override
    public final String toString() {
        final StringBuilder result = new StringBuilder();

        // field 1 = nextAutoRefresh
        result.append("nextAutoRefresh=");
        result.append(this.nextAutoRefresh);

        // field 2 = inventory
        result.append(", inventory=");
        result.append(this.inventory);

        // field 3 = staminaMemory
        result.append(", staminaMemory=");
        result.append(this.staminaMemory);

        // field 4 = expiration
        result.append(", expiration=");
        result.append(this.expiration);

        // field 5 = cooldownEnd
        result.append(", cooldownEnd=");
        result.append(this.cooldownEnd);

        // field 6 = permUnlocked
        result.append(", permUnlocked=");
        result.append(this.permUnlocked);

        // field 7 = merchantHeroes
        result.append(", merchantHeroes=");
        result.append(this.merchantHeroes);

        return "MerchantData [" + result.toString() + "]";
    }

}
