/*
 * Holds one guild shop booth's state (a refresh timestamp, a list of shop items, a list of reward
 * drops and a map from shop stat to integer) and converts it to and from two binary layouts. The
 * stream constructor checks the first byte. A 42 selects the legacy layout, which readData decodes
 * and writeTagged writes, with each field following an int marker of 42. A 43 selects the
 * field-status layout of readFields and writeFields, where each field is preceded by the byte 16.
 * readList and writeList handle many booths at once by storing each field as one column across all
 * booths, with nested lists flattened into one merged list.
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

public final class GuildShopBoothData extends Message {
    /**
     * Zero by default, and the first field in every layout this class reads or writes.
     */
    private long lastAutoRefresh;

    public List<GuildShopItem> shopItems;

    public List<RewardDrop> dailyInventory;

    /**
     * Created as an EnumMap, but readData replaces it with a HashMap sized to the decoded count,
     * so code must not rely on the concrete map type; in readData a repeated key keeps the last
     * value read, since Map.put replaces.
     */
    public Map<GuildShopStat, Integer> shopUpgrades;

    private static final long serialVersionUID = 1;

    public GuildShopBoothData() {
        super("GuildShopBoothData1");
        this.lastAutoRefresh = 0;
        this.shopItems = new ArrayList<GuildShopItem>(0);
        this.dailyInventory = new ArrayList<RewardDrop>(0);
        this.shopUpgrades = new EnumMap<GuildShopStat, Integer>(
                GuildShopStat.class);
    }

    /**
     * Every field gets its default before the stream is examined, so whichever branch stops early
     * still leaves a fully initialised object.
     */
    public GuildShopBoothData(MarkableInputStream in) throws IOException {
        super("GuildShopBoothData1", in);
        this.lastAutoRefresh = 0;
        this.shopItems = new ArrayList<GuildShopItem>(0);
        this.dailyInventory = new ArrayList<RewardDrop>(0);
        this.shopUpgrades = new EnumMap<GuildShopStat, Integer>(
                GuildShopStat.class);
        // An empty body is accepted as version V1 with every field at its default.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int grunt_version = in.read();
        if (grunt_version == 42) {
            // legacy format: 42 followed by three zero bytes
            int int_1 = in.read();
            // A non-zero byte in any of the three positions ends construction silently, with no
            // version set and no fields read.
            if (int_1 != 0)
                return;
            int int_2 = in.read();
            if (int_2 != 0)
                return;
            int int_3 = in.read();
            if (int_3 != 0)
                return;
            setVersion(ProtocolVersion.V1);
            // topcall is true because the leading bytes were already consumed here, so readData
            // starts straight at lastAutoRefresh without expecting a marker.
            readData(in, true);
        }
        else if (grunt_version == 43) {
            // In this branch a decoding failure becomes an exception rather than a partly filled
            // object.
            if (!readFrom(in)) {
                throw new IOException("Invalid tagged data");
            }
        }
        else {
            // Any first byte other than 42 or 43 is rejected with an unchecked exception, not an
            // IOException.
            throw new RuntimeException("Incompatable grunt version '"
                    + grunt_version + "'");
        }
    }

    private boolean readFrom(MarkableInputStream in) throws IOException {
        return readFields(in, this);
    }

    /**
     * Accepts a count only when it is non-negative and no larger than the bytes still available,
     * which bounds the capacity later handed to ensureCapacity or an ArrayList constructor. A
     * count of 5 with 3 bytes left fails, as does -1; 0 always passes.
     */
    private static boolean isValidCount(int count, MarkableInputStream in)
            throws IOException {
        return count >= 0 && count <= in.available();
    }

    /**
     * Decodes the four fields in fixed order, each only while bytes remain, so a shorter body
     * leaves the later fields as they are. For each field, readFieldStatus decides the outcome:
     * PRESENT decodes it, INVALID aborts the whole read with false, and any other status skips it.
     * Returns true only when no field was INVALID and every count and nested list decoded.
     */
    @Override
    protected final boolean readFields(MarkableInputStream in,
            Message _this) throws IOException {
        if (in.available() != 0) {
            switch (_this.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.lastAutoRefresh = BinaryCodec.readLong(in);
                    break;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (_this.readFieldStatus(16, in)) {
                case PRESENT: {
                    in.setMark();
                    // The element count comes first and must pass isValidCount before
                    // GuildShopItem.readList allocates that many items.
                    int int_1 = BinaryCodec.readInt(in);
                    if (!isValidCount(int_1, in)) {
                        return false;
                    }
                    // The cast requires shopItems to be an ArrayList, which every assignment in
                    // this class provides.
                    if (!GuildShopItem.readList(in, _this,
                            (ArrayList<GuildShopItem>) this.shopItems,
                            int_1)) {
                        return false;
                    }
                    in.resetToMark();
                    break;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (_this.readFieldStatus(16, in)) {
                case PRESENT: {
                    in.setMark();
                    int int_1 = BinaryCodec.readInt(in);
                    if (!isValidCount(int_1, in)) {
                        return false;
                    }
                    // Reward drops go through RewardDrop.mergeNewItems with the same count check
                    // and the same ArrayList cast rule as the shop items.
                    if (!RewardDrop.mergeNewItems(in, _this,
                            (ArrayList<RewardDrop>) this.dailyInventory,
                            int_1)) {
                        return false;
                    }
                    in.resetToMark();
                    break;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (_this.readFieldStatus(16, in)) {
                case PRESENT: {
                    // The map has no length prefix of its own (see writeFields): a count, then
                    // that many keys, then that many values, not interleaved pairs.
                    int int_1 = BinaryCodec.readInt(in);
                    if (!isValidCount(int_1, in)) {
                        return false;
                    }
                    ArrayList<GuildShopStat> key = new ArrayList<GuildShopStat>(
                            int_1);
                    // DEFAULT is passed as the fallback value for the enum reader.
                    BinaryCodec.readEnumList(in, int_1, key,
                            GuildShopStat.values(), GuildShopStat.DEFAULT);
                    ArrayList<Integer> value = new ArrayList<Integer>(int_1);
                    BinaryCodec.readIntList(in, int_1, value);
                    // The map is not cleared first, so entries already in it are not removed here.
                    BinaryCodec.putAllFromLists(shopUpgrades, key, value, 0,
                            int_1);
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
     * Decodes size booths appended to list from a column layout, where each column holds one field
     * for every booth in order. Returns false on a bad count or an INVALID field status; booths
     * already appended stay in the list even then.
     */
    static boolean readList(MarkableInputStream in, Message _this,
                            ArrayList<GuildShopBoothData> list, int size)
            throws IOException {
        if (!isValidCount(size, in)) {
            return false;
        }
        in.setMark();
        list.ensureCapacity(size);
        for (int idx = 0; idx < size; idx++) {
            list.add(new GuildShopBoothData());
        }
        // newcount is the list size after appending, which equals size only when list started
        // empty; every column below is read for all newcount entries.
        final int newcount = list.size();
        boolean fail = false;
        if (in.available() != 0) {
            switch (_this.readFieldStatus(16, in)) {
                case PRESENT: {
                    for (int idx = 0; idx < newcount; idx++) {
                        // First column: one lastAutoRefresh long per booth, back to back.
                        list.get(idx).lastAutoRefresh = BinaryCodec.readLong(in);
                    }
                    break;
                }
                case INVALID:
                    fail = true;
                    break;
                default:
                    break;
            }
        }
        if (!fail && in.available() != 0) {
            switch (_this.readFieldStatus(16, in)) {
                case PRESENT: {
                    in.setMark();
                    // All booths' items share one merged list so GuildShopItem.readColumns decodes
                    // them in one pass. Each new item is also added to its own booth's list, and
                    // because both lists hold the same object, filling the merged list fills every
                    // booth. With counts 2 and 3, items 0-1 belong to booth 0 and items 2-4 to
                    // booth 1.
                    ArrayList<GuildShopItem> mergelist = new ArrayList<GuildShopItem>();
                    for (int idx = 0; idx < newcount; idx++) {
                        int itemcount = BinaryCodec.readInt(in);
                        // The check is cumulative: the running total, not just this booth's count,
                        // must fit in the remaining bytes.
                        if (itemcount < 0
                                || !isValidCount(mergelist.size() + itemcount, in)) {
                            fail = true;
                            break;
                        }
                        ArrayList<GuildShopItem> targetlist = (ArrayList<GuildShopItem>) (list
                                .get(idx).shopItems);
                        targetlist.ensureCapacity(itemcount);
                        mergelist.ensureCapacity(mergelist.size() + itemcount);
                        for (int idx2 = 0; idx2 < itemcount; idx2++) {
                            GuildShopItem newone = new GuildShopItem();
                            targetlist.add(newone);
                            mergelist.add(newone);
                        }
                    }
                    // The break inside the loop above only leaves the for loop, so the failure is
                    // checked again here before any items are decoded.
                    if (fail) {
                        break;
                    }
                    if (!GuildShopItem.readColumns(in, _this, mergelist)) {
                        fail = true;
                        break;
                    }
                    in.resetToMark();
                    break;
                }
                case INVALID:
                    fail = true;
                    break;
                default:
                    break;
            }
        }
        if (!fail && in.available() != 0) {
            switch (_this.readFieldStatus(16, in)) {
                case PRESENT: {
                    in.setMark();
                    // Same merged-list scheme as the shop items column, decoded by
                    // RewardDrop.mergeItemFields.
                    ArrayList<RewardDrop> mergelist = new ArrayList<RewardDrop>();
                    for (int idx = 0; idx < newcount; idx++) {
                        int itemcount = BinaryCodec.readInt(in);
                        if (itemcount < 0
                                || !isValidCount(mergelist.size() + itemcount, in)) {
                            fail = true;
                            break;
                        }
                        ArrayList<RewardDrop> targetlist = (ArrayList<RewardDrop>) (list
                                .get(idx).dailyInventory);
                        targetlist.ensureCapacity(itemcount);
                        mergelist.ensureCapacity(mergelist.size() + itemcount);
                        for (int idx2 = 0; idx2 < itemcount; idx2++) {
                            RewardDrop newone = new RewardDrop();
                            targetlist.add(newone);
                            mergelist.add(newone);
                        }
                    }
                    if (fail) {
                        break;
                    }
                    if (!RewardDrop.mergeItemFields(in, _this, mergelist)) {
                        fail = true;
                        break;
                    }
                    in.resetToMark();
                    break;
                }
                case INVALID:
                    fail = true;
                    break;
                default:
                    break;
            }
        }
        if (!fail && in.available() != 0) {
            switch (_this.readFieldStatus(16, in)) {
                case PRESENT: {
                    // per-entry map sizes come first, then all keys, then all values
                    ArrayList<Integer> lengths = new ArrayList<Integer>(
                            newcount);
                    // readIntListSum stores each booth's map size in lengths and returns their
                    // total, which bounds the key and value columns. With lengths [2, 1] the total
                    // is 3: booth 0 takes indexes 0-1 of the keys and values, booth 1 takes index
                    // 2.
                    int totalcount = BinaryCodec.readIntListSum(in,
                            newcount, lengths);
                    if (!isValidCount(totalcount, in)) {
                        fail = true;
                        break;
                    }
                    ArrayList<GuildShopStat> key = new ArrayList<GuildShopStat>(
                            totalcount);
                    BinaryCodec.readEnumList(in, totalcount, key,
                            GuildShopStat.values(), GuildShopStat.DEFAULT);
                    ArrayList<Integer> value = new ArrayList<Integer>(
                            totalcount);
                    BinaryCodec.readIntList(in, totalcount, value);
                    int lastused = 0;
                    for (int idx = 0; idx < newcount; idx++) {
                        int mapsize = lengths.get(idx);
                        // Each size must be non-negative and fit in what is left of the columns;
                        // lastused marks where the next booth's slice starts.
                        if (mapsize < 0 || mapsize > totalcount - lastused) {
                            fail = true;
                            break;
                        }
                        BinaryCodec.putAllFromLists(
                                list.get(idx).shopUpgrades, key, value,
                                lastused, mapsize);
                        lastused += mapsize;
                    }
                    break;
                }
                case INVALID:
                    fail = true;
                    break;
                default:
                    break;
            }
        }

        // Once a column fails, every later column is skipped by its !fail guard and the method
        // reports false here.
        if (fail) {
            return false;
        }
        in.resetToMark();
        return true;
    }

    /**
     * Legacy reader. Fields appear in fixed order, each after an int marker of 42. With topcall
     * false, the first field needs its own marker as well. A missing marker or an exhausted stream
     * returns quietly and leaves later fields at their current values, but a negative or oversized
     * element count throws an IOException.
     */
    public final void readData(MarkableInputStream in, boolean topcall)
            throws IOException {
        if (!topcall) {
            if (in.available() == 0) {
                return;
            }
            int fingerprint = BinaryCodec.readInt(in);
            if (fingerprint != 42) {
                return;
            }
        }
        this.lastAutoRefresh = BinaryCodec.readLong(in);
        if (in.available() != 0) {
            int fingerprint = BinaryCodec.readInt(in);
            if (fingerprint != 42) {
                return;
            }

        }
        else {
            return;
        }

        {
            final int size = BinaryCodec.readInt(in);
            if (!isValidCount(size, in)) {
                throw new IOException("Invalid element count: " + size);
            }
            // The list is replaced rather than appended to, and each element decodes its own
            // nested legacy form.
            this.shopItems = new ArrayList<GuildShopItem>(size);
            for (int idx = 0; idx < size; ++idx) {
                GuildShopItem newone = new GuildShopItem();
                newone.readFrom(in, false);
                this.shopItems.add(newone);
            }
        }
        if (in.available() != 0) {
            int fingerprint = BinaryCodec.readInt(in);
            if (fingerprint != 42) {
                return;
            }

        }
        else {
            return;
        }

        {
            final int size = BinaryCodec.readInt(in);
            if (!isValidCount(size, in)) {
                throw new IOException("Invalid element count: " + size);
            }
            this.dailyInventory = new ArrayList<RewardDrop>(size);
            for (int idx = 0; idx < size; ++idx) {
                RewardDrop newone = new RewardDrop();
                newone.parseTagged(in, false);
                this.dailyInventory.add(newone);
            }
        }
        if (in.available() != 0) {
            int fingerprint = BinaryCodec.readInt(in);
            if (fingerprint != 42) {
                return;
            }

        }
        else {
            return;
        }

        final int newcount1 = BinaryCodec.readInt(in);
        if (!isValidCount(newcount1, in)) {
            throw new IOException("Invalid element count: " + newcount1);
        }
        // Entries here are interleaved key and value pairs, as writeTagged writes them.
        shopUpgrades = new HashMap<GuildShopStat, Integer>(newcount1);
        for (int idx1 = 0; idx1 < newcount1; ++idx1) {
            GuildShopStat key;
            {
                int enval = BinaryCodec.readInt(in);
                // A stored ordinal that is negative or at least values().length falls back to
                // DEFAULT instead of failing.
                if (enval < 0
                        || enval >= GuildShopStat.values().length) {
                    key = GuildShopStat.DEFAULT;
                }
                else {
                    key = GuildShopStat.values()[enval];
                }
            }
            Integer value = BinaryCodec.readInt(in);
            this.shopUpgrades.put(key, value);
        }
    }

    /**
     * Column-layout writer matching readList: the whole block sits inside one length prefix, each
     * column is preceded by the byte 16, and columns come in the order readList reads them. Each
     * item column has its own inner prefix, in which the per-booth counts come before the merged
     * items so readList can split them back per booth.
     */
    static void writeList(LengthPrefixedOutputStream out,
            ArrayList<GuildShopBoothData> list) throws IOException {
        out.beginLengthPrefix();
        final int size = list.size();
        // The timestamp column has no inner prefix: one long per booth.
        out.write(16);
        {
            for (int idx = 0; idx < size; idx++) {
                BinaryCodec.writeLong(out, list.get(idx).lastAutoRefresh);
            }
        }
        out.write(16);
        out.beginLengthPrefix();
        {
            ArrayList<GuildShopItem> mergelist = new ArrayList<GuildShopItem>();
            for (int idx = 0; idx < size; idx++) {
                ArrayList<GuildShopItem> list2 = BinaryCodec
                        .toArrayList(list.get(idx).shopItems);
                BinaryCodec.writeInt(out, list2.size());
                mergelist.addAll(list2);
            }
            GuildShopItem.writeColumns(out, mergelist);
        }
        out.endLengthPrefix();
        out.write(16);
        out.beginLengthPrefix();
        {
            ArrayList<RewardDrop> mergelist = new ArrayList<RewardDrop>();
            for (int idx = 0; idx < size; idx++) {
                ArrayList<RewardDrop> list2 = BinaryCodec
                        .toArrayList(list.get(idx).dailyInventory);
                BinaryCodec.writeInt(out, list2.size());
                mergelist.addAll(list2);
            }
            RewardDrop.writeItemFields(out, mergelist);
        }
        out.endLengthPrefix();
        out.write(16);
        {
            // Map column: every booth's map size first, then all keys, then all values; totlen
            // only presizes the merged lists. Maps of sizes 2 and 1 give the sizes 2, 1, followed
            // by three keys and three values.
            int totlen = 0;
            for (int idx = 0; idx < size; idx++) {
                Map<GuildShopStat, Integer> map = list.get(idx).shopUpgrades;
                int len = map.size();
                totlen += len;
                BinaryCodec.writeInt(out, len);
            }
            ArrayList<GuildShopStat> key = new ArrayList<GuildShopStat>(totlen);
            ArrayList<Integer> value = new ArrayList<Integer>(totlen);
            for (int idx = 0; idx < size; idx++) {
                // readList pairs keys and values by their index in these merged lists.
                BinaryCodec.mapToLists(list.get(idx).shopUpgrades, key, value);
            }
            BinaryCodec.writeEnumList(out, key);
            BinaryCodec.writeIntList(out, value);
        }
        out.endLengthPrefix();
    }

    /**
     * Writes the layout readFields decodes, with the byte 16 before each field in the same order.
     * Each list sits in a length prefix holding its count and then its items in column form; the
     * map is a count, all keys, then all values, with no prefix.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream out)
            throws IOException {
        out.write(16);
        BinaryCodec.writeLong(out, this.lastAutoRefresh);
        out.write(16);
        final int size = this.shopItems.size();
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, size);
        {
            ArrayList<GuildShopItem> list = BinaryCodec
                    .toArrayList(this.shopItems);
            GuildShopItem.writeColumns(out, list);
        }
        out.endLengthPrefix();
        out.write(16);
        final int size1 = this.dailyInventory.size();
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, size1);
        {
            ArrayList<RewardDrop> list1 = BinaryCodec
                    .toArrayList(this.dailyInventory);
            RewardDrop.writeItemFields(out, list1);
        }
        out.endLengthPrefix();
        out.write(16);
        final int size2 = this.shopUpgrades.size();
        BinaryCodec.writeInt(out, size2);
        {
            ArrayList<GuildShopStat> key = new ArrayList<GuildShopStat>(size2);
            ArrayList<Integer> value = new ArrayList<Integer>(size2);
            BinaryCodec.mapToLists(this.shopUpgrades, key, value);
            BinaryCodec.writeEnumList(out, key);
            BinaryCodec.writeIntList(out, value);
        }
    }

    /**
     * Writes the legacy layout readData decodes, with an int 42 before every field including the
     * first, which readData skips only when topcall is true. Map entries are interleaved ordinal
     * and value pairs, so reordering GuildShopStat constants changes which stat a stored value
     * decodes to.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out)
            throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.lastAutoRefresh);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.shopItems.size());
        {
            for (GuildShopItem item : this.shopItems) {
                item.writeTagged(out);
            }
        }
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.dailyInventory.size());
        {
            for (RewardDrop item : this.dailyInventory) {
                item.writeTagged(out);
            }
        }
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.shopUpgrades.size());
        {
            for (Map.Entry<GuildShopStat, Integer> entry : this.shopUpgrades
                    .entrySet()) {
                BinaryCodec.writeInt(out, (entry.getKey()).ordinal());
                BinaryCodec.writeInt(out, entry.getValue().intValue());
            }
        }
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(
                "GuildShopBoothData [");
        sb.append("lastAutoRefresh=").append(this.lastAutoRefresh);
        sb.append(", shopItems=").append(this.shopItems);
        sb.append(", dailyInventory=").append(this.dailyInventory);
        sb.append(", shopUpgrades=").append(this.shopUpgrades);
        sb.append("]");
        return sb.toString();
    }
}
