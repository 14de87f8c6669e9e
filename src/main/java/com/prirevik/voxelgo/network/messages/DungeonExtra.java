/*
 * Carries three location ints, nested status and floor data, a list of floor logs, a boss unit
 * type, a difficulty int and per-boss stats keyed by UnitType, and converts them to and from
 * bytes. A first byte of 43 selects the status-byte layout, read by readFields(zzIn, this) and
 * written by writeFields. A first byte of 42 selects the marker layout, read by readFields(zzIn,
 * boolean) and written by writeTagged, and any other byte throws. Both layouts use the same field
 * order, from currentLocation to bossDungeonStats, so each reader and writer pair must change
 * together. Nested objects and list elements use the matching readers and writers of their own
 * classes.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message containing additional information about the dungeon
 */
public final class DungeonExtra extends com.prirevik.net.client.Message {

    private static final long serialVersionUID = 1L;

    /**
     * The three locations are raw ints with no range check on read; 0 is kept when the field is
     * absent.
     */
    private int currentLocation = 0;
    private int targetLocation = 0;
    private int respawnLocation = 0;
    /**
     * statusData and floorData start as fresh instances. The status-byte reader fills these in
     * place, while the legacy reader replaces them with new ones.
     */
    private DungeonStatusData statusData = new DungeonStatusData();
    private FloorData floorData = new FloorData();
    /**
     * Must stay an ArrayList, because the status-byte reader casts it to ArrayList before filling
     * it; every assignment shown here uses ArrayList.
     */
    private List<DungeonFloorLogData> floorLogs = new ArrayList<>(0);
    /**
     * Sent as an ordinal and decoded with a fallback to UnitType.DEFAULT.
     */
    private UnitType bossType = UnitType.DEFAULT;
    private int modeDifficulty = 0;
    /**
     * Starts as an EnumMap. The legacy reader swaps in a new HashMap, while the status-byte reader
     * adds to the existing map.
     */
    private Map<UnitType, BossDungeonStatData> bossDungeonStats = new EnumMap<>(UnitType.class);

    public DungeonExtra() {
        super("DungeonExtra1");
    }

    /**
     * An empty stream gives V1 with all defaults. In the 42 layout, a non-zero byte among the next
     * three returns with nothing read and no version set.
     */
    public DungeonExtra(com.prirevik.net.client.io.MarkableInputStream zzIn) throws IOException {
        super("DungeonExtra1", zzIn);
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
            // Version 43 goes through readBody, and its boolean result is dropped, so decoding
            // simply stops at an INVALID field.
            readBody(zzIn);
        } else {
            // An unknown version byte causes an unchecked RuntimeException.
            throw new RuntimeException("Incompatable grunt version '" + zzVersion + "'");
        }
    }

    /**
     * Delegates to the status-byte reader, with this message supplying the field statuses.
     */
    private boolean readBody(com.prirevik.net.client.io.MarkableInputStream zzIn) throws IOException {
        return readFields(zzIn, this);
    }

    /**
     * Reads the nine fields in writeFields order, each only while bytes remain. For each,
     * readFieldStatus(16, ...) decides: PRESENT reads it, INVALID returns false at once, and any
     * other status skips it. A stream that ends early returns true and leaves the remaining fields
     * untouched.
     */
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream zzIn, com.prirevik.net.client.Message zzObj) throws IOException {
        if (zzIn.available() != 0) {
            switch (zzObj.readFieldStatus(16, zzIn)) {
                case PRESENT:
                    this.currentLocation = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (zzIn.available() != 0) {
            switch (zzObj.readFieldStatus(16, zzIn)) {
                case PRESENT:
                    this.targetLocation = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (zzIn.available() != 0) {
            switch (zzObj.readFieldStatus(16, zzIn)) {
                case PRESENT:
                    this.respawnLocation = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (zzIn.available() != 0) {
            switch (zzObj.readFieldStatus(16, zzIn)) {
                case PRESENT:
                    // The nested object reads into the existing instance, and a false from it
                    // aborts the whole message.
                    if (! this.statusData.readNested(zzIn, zzObj))
                        return false;
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (zzIn.available() != 0) {
            switch (zzObj.readFieldStatus(16, zzIn)) {
                case PRESENT:
                    if (! this.floorData.readNested(zzIn, zzObj))
                        return false;
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (zzIn.available() != 0) {
            switch (zzObj.readFieldStatus(16, zzIn)) {
                case PRESENT:
                    // The floor log list is written inside a length prefix. The mark is set before
                    // the count is read, and after the list has been read the stream is reset to
                    // that mark. Keep that mark/reset pairing matched with
                    // beginLengthPrefix/endLengthPrefix in writeFields.
                    zzIn.setMark();
                    int listLength = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
                    // readFloorList receives the live floorLogs list, so decoded entries go into
                    // it rather than into a replacement list.
                    if (! DungeonFloorLogData.readFloorList(zzIn, zzObj, (ArrayList<DungeonFloorLogData>)this.floorLogs, listLength))
                        return false;
                    zzIn.resetToMark();
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (zzIn.available() != 0) {
            switch (zzObj.readFieldStatus(16, zzIn)) {
                case PRESENT:
                    // Out-of-range ordinals, such as -1 or any value at or beyond
                    // getValues().length, fall back to UnitType.DEFAULT.
                    int zzTemp = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
                    this.bossType = zzTemp >= 0 && zzTemp < UnitType.getValues().length ? UnitType.getValues()[zzTemp] : UnitType.DEFAULT;
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (zzIn.available() != 0) {
            switch (zzObj.readFieldStatus(16, zzIn)) {
                case PRESENT:
                    this.modeDifficulty = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (zzIn.available() != 0) {
            switch (zzObj.readFieldStatus(16, zzIn)) {
                case PRESENT:
                    // The count must lie between 0 and the number of bytes still available, so a
                    // count of 1000 with 200 bytes left returns false before any list is built.
                    int count = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
                    if (count < 0 || count > zzIn.available())
                        return false;
                    ArrayList<UnitType> zzTemp_key_en = new ArrayList<>(count);
                    // The keys come first as count ordinals, then count values, matching
                    // writeEnumList followed by writeList in writeFields; key i pairs with value
                    // i.
                    com.prirevik.net.client.io.BinaryCodec.readEnumList(zzIn, count, zzTemp_key_en, UnitType.getValues(), UnitType.DEFAULT);
                    ArrayList<BossDungeonStatData> zzTemp_value_en = new ArrayList<>(count);
                    if (! BossDungeonStatData.readList(zzIn, zzObj, zzTemp_value_en, count))
                        return false;
                    // Entries are added to the existing map rather than to a new one.
                    com.prirevik.net.client.io.BinaryCodec.putAllFromLists(this.bossDungeonStats, zzTemp_key_en, zzTemp_value_en, 0, count);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Legacy reader: currentLocation is read with no marker before it, right after the
     * constructor's four header bytes, and every later field needs an int 42 marker first. Reading
     * stops at the first empty stream or wrong marker, leaving later fields as they were.
     */
    private void readFields(com.prirevik.net.client.io.MarkableInputStream zzIn, boolean zzHasTypes) throws IOException {
        this.currentLocation = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);

        if (zzIn.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(zzIn) != 42) {
            return;
        }

        this.targetLocation = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);

        if (zzIn.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(zzIn) != 42) {
            return;
        }

        this.respawnLocation = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);

        if (zzIn.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(zzIn) != 42) {
            return;
        }

        // A fresh nested instance replaces the current one before reading, so no earlier values
        // survive.
        this.statusData = new DungeonStatusData();
        this.statusData.readBody(zzIn, false);

        if (zzIn.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(zzIn) != 42) {
            return;
        }

        this.floorData = new FloorData();
        this.floorData.readFrom(zzIn, false);

        if (zzIn.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(zzIn) != 42) {
            return;
        }

        // A count below 0 or above the bytes left stops reading, leaving floorLogs and every later
        // field unchanged. Otherwise floorLogs is replaced by a new list of that many entries,
        // each read in its legacy form.
        int listLength = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
        if (listLength < 0 || listLength > zzIn.available()) {
            return;
        }
        this.floorLogs = new ArrayList<>(listLength);
        DungeonFloorLogData elem;
        for (int i = 0; i < listLength; i++) {
            elem = new DungeonFloorLogData();
            elem.readLegacyFields(zzIn, false);
            this.floorLogs.add(elem);
        }

        if (zzIn.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(zzIn) != 42) {
            return;
        }

        int zzTemp = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
        this.bossType = zzTemp >= 0 && zzTemp < UnitType.getValues().length ? UnitType.getValues()[zzTemp] : UnitType.DEFAULT;

        if (zzIn.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(zzIn) != 42) {
            return;
        }

        this.modeDifficulty = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);

        if (zzIn.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(zzIn) != 42) {
            return;
        }

        // Bounded like the list count; a valid count replaces the map with a new HashMap of that
        // size.
        int entryCount = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
        if (entryCount < 0 || entryCount > zzIn.available()) {
            return;
        }
        this.bossDungeonStats = new HashMap<>(entryCount);
        UnitType key;
        BossDungeonStatData value;
        for (int i = 0; i < entryCount; i++) {
            zzTemp = com.prirevik.net.client.io.BinaryCodec.readInt(zzIn);
            // Keys decode with the DEFAULT fallback, and put replaces an existing key. So two
            // out-of-range ordinals, such as 99 and -5, both become DEFAULT, and only the second
            // value stays.
            key = zzTemp >= 0 && zzTemp < UnitType.getValues().length ? UnitType.getValues()[zzTemp] : UnitType.DEFAULT;
            value = new BossDungeonStatData();
            value.readFromStream(zzIn, false);
            this.bossDungeonStats.put(key, value);
        }
    }

    /**
     * Writes the layout read by readFields(zzIn, this): status byte 16 before every field, in the
     * same nine-field order.
     */
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream zzOut) throws IOException {
        zzOut.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.currentLocation);

        zzOut.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.targetLocation);

        zzOut.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.respawnLocation);

        zzOut.write(16);
        this.statusData.writeNested(zzOut);

        zzOut.write(16);
        this.floorData.writeNested(zzOut);

        zzOut.write(16);
        // The length prefix wraps both the count and all elements, so the reader's mark and reset
        // cover the same span. The list goes through BinaryCodec.toArrayList because
        // writeFloorList takes an ArrayList.
        zzOut.beginLengthPrefix();
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.floorLogs.size());
        DungeonFloorLogData.writeFloorList(zzOut, com.prirevik.net.client.io.BinaryCodec.toArrayList(this.floorLogs));
        zzOut.endLengthPrefix();

        zzOut.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.bossType.ordinal());

        zzOut.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.modeDifficulty);

        zzOut.write(16);
        // The map is split into parallel key and value lists, so keys and values go out as two
        // blocks after the count. mapToLists must keep key i matched with value i, because
        // readFields pairs them by index.
        int mapSize = this.bossDungeonStats.size();
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, mapSize);
        ArrayList<UnitType> listKey;
        ArrayList<BossDungeonStatData> listValue;
        listKey = new ArrayList<>(mapSize);
        listValue = new ArrayList<>(mapSize);
        com.prirevik.net.client.io.BinaryCodec.mapToLists(this.bossDungeonStats, listKey, listValue);
        com.prirevik.net.client.io.BinaryCodec.writeEnumList(zzOut, listKey);
        BossDungeonStatData.writeList(zzOut, listValue);
    }

    /**
     * Legacy writer: int 42 before every field, including currentLocation, with nested objects and
     * list elements in their own tagged form. The list and the map are each preceded by their
     * size.
     */
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream zzOut) throws IOException {
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.currentLocation);

        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.targetLocation);

        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.respawnLocation);

        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, 42);
        this.statusData.writeTagged(zzOut);

        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, 42);
        this.floorData.writeTagged(zzOut);

        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.floorLogs.size());
        for (DungeonFloorLogData elem : this.floorLogs) {
            elem.writeTagged(zzOut);
        }

        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.bossType.ordinal());

        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.modeDifficulty);

        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, this.bossDungeonStats.size());
        // Pairs are written interleaved here, key ordinal then value, whereas writeFields writes
        // all keys first and then all values.
        for (Map.Entry<UnitType, BossDungeonStatData> zzTemp : this.bossDungeonStats.entrySet()) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(zzOut, zzTemp.getKey().ordinal());
            zzTemp.getValue().writeTagged(zzOut);
        }
    }

    /**
     * Nested objects, the list and the map are rendered through their own toString.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DungeonExtra [");
        sb.append("currentLocation=").append(this.currentLocation);
        sb.append(", ").append("targetLocation=").append(this.targetLocation);
        sb.append(", ").append("respawnLocation=").append(this.respawnLocation);
        sb.append(", ").append("statusData=").append(this.statusData);
        sb.append(", ").append("floorData=").append(this.floorData);
        sb.append(", ").append("floorLogs=").append(this.floorLogs);
        sb.append(", ").append("bossType=").append(this.bossType);
        sb.append(", ").append("modeDifficulty=").append(this.modeDifficulty);
        sb.append(", ").append("bossDungeonStats=").append(this.bossDungeonStats);
        sb.append("]");
        return sb.toString();
    }
}
