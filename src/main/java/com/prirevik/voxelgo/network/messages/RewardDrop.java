/*
 * Reads and writes one reward drop: an item kind, a resource type, a quantity, two flags and two
 * nested sub-messages. There are two wire formats. The field-status format puts a 16 before each
 * field and is read through readFieldStatus. The tagged format puts an int 42 marker before each
 * field. The stream constructor picks the format from the first byte, and each reader stops at end
 * of stream, so fields not yet reached keep their current values. The static list helpers use a
 * column layout: a list of N drops holds N item kinds, then N resource types, and so on, with each
 * column led by one status.
 */
package com.prirevik.voxelgo.network.messages;

import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class RewardDrop extends Message implements ContentValue {
    private static final long serialVersionUID = 1L;

    /**
     * Sent as the enum ordinal. On read, an ordinal outside the cached values becomes DEFAULT, so
     * -1 or a too-large value never throws. Reordering the enum constants changes what existing
     * data decodes to.
     */
    public LootItemKind itemType = LootItemKind.DEFAULT;

    public ResourceType resourceType = ResourceType.DEFAULT;

    public int quantity = 0;

    public boolean wasHeroDrop = false;

    public boolean showCategory = false;

    /**
     * Starts as a fresh instance so the write methods can call into it on a default-built drop.
     * readFields merges into this instance, while parseTagged replaces it.
     */
    public PrestigeItemData prestigeItemData = new PrestigeItemData();

    public EmberShardDataMessage emberShardData = new EmberShardDataMessage();

    /**
     * Used by mergeNewItems to build blank placeholders that the column readers then fill.
     */
    public RewardDrop() {
        super("RewardDrop1");
    }

    /**
     * Reads the message from the stream. A leading 42 followed by three zero bytes selects the
     * tagged format, a leading 43 the field-type format.
     *
     * @param in the stream to parse from
     */
    public RewardDrop(MarkableInputStream in) throws IOException {
        super("RewardDrop1", in);
        // An empty stream yields a V1 drop with every field at its default.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            int firstByte = in.read();
            if (firstByte == 42) {
                // If any of the three bytes after 42 is nonzero, the constructor returns without
                // calling setVersion and without reading any field.
                if (in.read() != 0) {
                    return;
                }
                if (in.read() != 0) {
                    return;
                }
                if (in.read() != 0) {
                    return;
                }
                setVersion(ProtocolVersion.V1);
                // Passes true because the bytes just consumed stand for the first field's marker.
                parseTagged(in, true);
            } else if (firstByte == 43) {
                // The boolean result is ignored, so a parse that hits INVALID leaves the fields
                // read before that point in place.
                readFields(in, this);
            } else {
                throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
            }
        }
    }

    /**
     * Internal method to try and merge the data for this object from the given stream. Returns
     * false if there is a problem with parsing the stream.
     *
     * @param in   the marked input stream to read from
     * @param ver  the message used to read the field types
     */
    @Override
    protected final boolean readFields(MarkableInputStream in, Message ver) throws IOException {
        // Fields are read in the same order writeFields writes them. For each one, PRESENT reads a
        // value, INVALID aborts with false, and any other status skips the field without reading
        // anything. Running out of input ends the read early and returns true.
        if (in.available() != 0) {
            switch (ver.readFieldStatus(16, in)) {
                case PRESENT:
                    int i = BinaryCodec.readInt(in);
                    // For example, i = 7 with only 5 cached values gives DEFAULT.
                    itemType = (i < 0 || i >= LootItemKind.cachedValues().length) ? LootItemKind.DEFAULT : LootItemKind.cachedValues()[i];
                    break;
                case INVALID:
                    return false;
            }
        }
        if (in.available() != 0) {
            switch (ver.readFieldStatus(16, in)) {
                case PRESENT:
                    int i2 = BinaryCodec.readInt(in);
                    resourceType = (i2 < 0 || i2 >= ResourceType.getAll().length) ? ResourceType.DEFAULT : ResourceType.getAll()[i2];
                    break;
                case INVALID:
                    return false;
            }
        }
        if (in.available() != 0) {
            switch (ver.readFieldStatus(16, in)) {
                case PRESENT:
                    quantity = BinaryCodec.readInt(in);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (in.available() != 0) {
            switch (ver.readFieldStatus(16, in)) {
                case PRESENT:
                    wasHeroDrop = BinaryCodec.readBoolean(in);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (in.available() != 0) {
            switch (ver.readFieldStatus(16, in)) {
                case PRESENT:
                    showCategory = BinaryCodec.readBoolean(in);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (in.available() != 0) {
            switch (ver.readFieldStatus(16, in)) {
                case PRESENT:
                    // Merges into the existing nested instance. A nested failure fails the whole
                    // read.
                    if (!prestigeItemData.readNested(in, ver)) {
                        return false;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if (in.available() != 0) {
            switch (ver.readFieldStatus(16, in)) {
                case PRESENT:
                    if (!emberShardData.readNested(in, ver)) {
                        return false;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        return true;
    }

    static boolean mergeCountedList(MarkableInputStream in, Message ver,
                                    ArrayList<RewardDrop> items, int numItems) throws IOException {
        // On success the stream is rewound to the mark, so its position is where it was on entry.
        // On failure it stays where parsing stopped, and items keeps the appended placeholders.
        in.setMark();
        if (!mergeNewItems(in, ver, items, numItems)) {
            return false;
        }
        in.resetToMark();
        return true;
    }

    static boolean mergeNewItems(MarkableInputStream in, Message ver,
                                 ArrayList<RewardDrop> items, int numItems) throws IOException {
        // Placeholders are appended after any drops already in the list. mergeItemFields then
        // works on the full size, so 2 existing drops plus numItems 3 means every column reads 5
        // values.
        items.ensureCapacity(numItems);
        for (int i = 0; i < numItems; i++) {
            items.add(new RewardDrop());
        }
        return mergeItemFields(in, ver, items);
    }

    static boolean mergeList(MarkableInputStream in, Message ver,
                             ArrayList<RewardDrop> items) throws IOException {
        // Same mark and rewind as mergeCountedList, but it fills the list's existing drops without
        // adding any.
        in.setMark();
        if (!mergeItemFields(in, ver, items)) {
            return false;
        }
        in.resetToMark();
        return true;
    }

    static boolean mergeItemFields(MarkableInputStream in, Message ver,
                                   ArrayList<RewardDrop> items) throws IOException {
        // The size is taken once. Each PRESENT column reads exactly size values in list order, so
        // the writer must have written the same item count. With 3 drops, the item-kind column
        // reads 3 ints and the flag columns read 3 booleans each.
        int size = items.size();
        if (in.available() != 0) {
            switch (ver.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < size; i++) {
                        int in2 = BinaryCodec.readInt(in);
                        items.get(i).itemType = (in2 < 0 || in2 >= LootItemKind.cachedValues().length) ? LootItemKind.DEFAULT : LootItemKind.cachedValues()[in2];
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if (in.available() != 0) {
            switch (ver.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i2 = 0; i2 < size; i2++) {
                        int in3 = BinaryCodec.readInt(in);
                        items.get(i2).resourceType = (in3 < 0 || in3 >= ResourceType.getAll().length) ? ResourceType.DEFAULT : ResourceType.getAll()[in3];
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if (in.available() != 0) {
            switch (ver.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i3 = 0; i3 < size; i3++) {
                        items.get(i3).quantity = BinaryCodec.readInt(in);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if (in.available() != 0) {
            switch (ver.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i4 = 0; i4 < size; i4++) {
                        items.get(i4).wasHeroDrop = BinaryCodec.readBoolean(in);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if (in.available() != 0) {
            switch (ver.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i5 = 0; i5 < size; i5++) {
                        items.get(i5).showCategory = BinaryCodec.readBoolean(in);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if (in.available() != 0) {
            switch (ver.readFieldStatus(16, in)) {
                case PRESENT:
                    // Collects the drops' own nested instances, not copies, so the list reader
                    // fills each drop's prestigeItemData in place.
                    ArrayList<PrestigeItemData> merged = new ArrayList<>(size);
                    for (int i6 = 0; i6 < size; i6++) {
                        merged.add(items.get(i6).prestigeItemData);
                    }
                    PrestigeItemData.readItemDataList(in, ver, merged);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (in.available() != 0) {
            switch (ver.readFieldStatus(16, in)) {
                case PRESENT:
                    // Same in-place gathering for the shard column.
                    ArrayList<EmberShardDataMessage> merged = new ArrayList<>(size);
                    for (int i6 = 0; i6 < size; i6++) {
                        merged.add(items.get(i6).emberShardData);
                    }
                    EmberShardDataMessage.readShardList(in, ver, merged);
                    break;
                case INVALID:
                    return false;
            }
        }
        return true;
    }

    /**
     * Reads the tagged format, in which every field is preceded by a 42 marker.
     *
     * @param in       the stream to parse from
     * @param taggedIn whether the marker of the first field was already consumed
     */
    public final void parseTagged(MarkableInputStream in, boolean taggedIn) throws IOException {
        // When taggedIn is false, the first marker is read here and must equal 42. After that,
        // each field needs its own 42. The first missing marker or the end of input stops parsing
        // and leaves later fields unchanged. A non-42 marker value is still consumed from the
        // stream.
        if (taggedIn || (in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
            int i = BinaryCodec.readInt(in);
            itemType = (i < 0 || i >= LootItemKind.cachedValues().length) ? LootItemKind.DEFAULT : LootItemKind.cachedValues()[i];
            if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                int i2 = BinaryCodec.readInt(in);
                resourceType = (i2 < 0 || i2 >= ResourceType.getAll().length) ? ResourceType.DEFAULT : ResourceType.getAll()[i2];
                if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                    quantity = BinaryCodec.readInt(in);
                    if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                        wasHeroDrop = BinaryCodec.readBoolean(in);
                        if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                            showCategory = BinaryCodec.readBoolean(in);
                            if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                                // Replaced rather than merged, unlike readFields.
                                prestigeItemData = new PrestigeItemData();
                                prestigeItemData.readData(in, false);
                                if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                                    emberShardData = new EmberShardDataMessage();
                                    emberShardData.readShard(in, false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    static void writeList(LengthPrefixedOutputStream out, ArrayList<RewardDrop> item) throws IOException {
        // The begin and end calls pair up so the column data is framed by a length prefix.
        out.beginLengthPrefix();
        writeItemFields(out, item);
        out.endLengthPrefix();
    }

    /**
     * This is the mirror of mergeItemFields: seven 16 statuses, each followed by one value per
     * drop in list order. An empty list still writes all seven statuses, plus the nested list
     * writers with empty lists.
     */
    static void writeItemFields(LengthPrefixedOutputStream out, ArrayList<RewardDrop> item) throws IOException {
        int size = item.size();
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, item.get(i).itemType.ordinal());
        }
        out.write(16);
        for (int i2 = 0; i2 < size; i2++) {
            BinaryCodec.writeInt(out, item.get(i2).resourceType.ordinal());
        }
        out.write(16);
        for (int i3 = 0; i3 < size; i3++) {
            BinaryCodec.writeInt(out, item.get(i3).quantity);
        }
        out.write(16);
        for (int i4 = 0; i4 < size; i4++) {
            BinaryCodec.writeBoolean(out, item.get(i4).wasHeroDrop);
        }
        out.write(16);
        for (int i5 = 0; i5 < size; i5++) {
            BinaryCodec.writeBoolean(out, item.get(i5).showCategory);
        }
        out.write(16);
        // Gathers the drops' nested objects so they can be written as one column.
        ArrayList<PrestigeItemData> merged = new ArrayList<>(size);
        for (int i6 = 0; i6 < size; i6++) {
            merged.add(item.get(i6).prestigeItemData);
        }
        PrestigeItemData.writeItemDataList(out, merged);
        out.write(16);
        ArrayList<EmberShardDataMessage> merged2 = new ArrayList<>(size);
        for (int i7 = 0; i7 < size; i7++) {
            merged2.add(item.get(i7).emberShardData);
        }
        EmberShardDataMessage.writeShardList(out, merged2);
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
        // This is the single-drop counterpart of readFields, in the same field order with a 16
        // before each field.
        out.write(16);
        BinaryCodec.writeInt(out, this.itemType.ordinal());
        out.write(16);
        BinaryCodec.writeInt(out, this.resourceType.ordinal());
        out.write(16);
        BinaryCodec.writeInt(out, this.quantity);
        out.write(16);
        BinaryCodec.writeBoolean(out, this.wasHeroDrop);
        out.write(16);
        BinaryCodec.writeBoolean(out, this.showCategory);
        out.write(16);
        this.prestigeItemData.writeNested(out);
        out.write(16);
        this.emberShardData.writeNested(out);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        // This is the counterpart of parseTagged, with a 42 before every field including the
        // first. The stream constructor reads the first 42 as four bytes before handing over to
        // parseTagged.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.itemType.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.resourceType.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.quantity);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeBoolean(out, this.wasHeroDrop);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeBoolean(out, this.showCategory);
        BinaryCodec.writeInt(out, 42);
        this.prestigeItemData.writeTagged(out);
        BinaryCodec.writeInt(out, 42);
        this.emberShardData.writeTagged(out);
    }

    @Override
    public final String toString() {
        // Nested messages appear through their own toString.
        String str = "itemType=" + this.itemType;
        String str2 = str + ", resourceType=" + this.resourceType;
        String str3 = str2 + ", quantity=" + this.quantity;
        String str4 = str3 + ", wasHeroDrop=" + this.wasHeroDrop;
        String str5 = str4 + ", showCategory=" + this.showCategory;
        String str6 = str5 + ", prestigeItemData=" + this.prestigeItemData;
        String str7 = str6 + ", emberShardData=" + this.emberShardData;
        return "RewardDrop [" + str7 + "]";
    }
}
