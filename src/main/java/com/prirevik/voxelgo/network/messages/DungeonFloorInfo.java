/*
 * Holds one dungeon floor's state and converts it to and from two wire layouts through one pair of
 * switches: readValue and writeValue map a field index from 0 to 17 to that field's encoding, and
 * every reader and writer walks those indices in order. writeFields and readFields put a 16 header
 * before each field, while writeTagged and readBody put an int 42 before each. The stream
 * constructor picks the layout from the first byte. A read stops early when input runs out or a
 * marker doesn't match, leaving the later fields at their current values, so a payload that
 * carries only the first fields still decodes.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.EnumMap;

/**
 * Network message for one dungeon floor: its battle mode and boss, difficulty, seed and depth, the
 * tile grid (one byte per cell, row-major) with the start, exit and boss cells as flat indices, the
 * objects on it, its running status, its log and the boss stats. Same encodings as HeroSummary.
 */
public final class DungeonFloorInfo extends Message
{
    private static final long serialVersionUID = 1L;

    /**
     * Sent as its ordinal, and readValue maps an unknown ordinal back to DEFAULT, so reordering
     * the BattleMode constants changes what every stored ordinal means.
     */
    public BattleMode battleMode = BattleMode.DEFAULT;
    public UnitType bossType = UnitType.DEFAULT;
    public int difficulty = 0;
    public long seed = 0L;
    public int depth = 0;
    public boolean publicFlag = false;
    public boolean activeFlag = false;
    /**
     * width, height, startIndex, exitIndex, bossIndex and tiles are read and written independently
     * of one another, so a change to the grid has to update all six together.
     */
    public int width = 0;
    public int height = 0;
    public int startIndex = 0;
    public int exitIndex = 0;
    public int bossIndex = 0;
    /**
     * Written as an int length followed by the raw bytes, so an empty array goes out as the length
     * 0 alone.
     */
    public byte[] tiles = new byte[0];
    public List<DungeonObjectData> objects = new ArrayList<>(0);
    public DungeonStatusData status = new DungeonStatusData();
    public DungeonFloorLogData floorLog = new DungeonFloorLogData();
    /**
     * EnumMap iterates in key ordinal order, so writeValue emits boss entries sorted by UnitType
     * ordinal, whatever order they were put in.
     */
    public Map<UnitType, BossDungeonStatData> bossStats = new EnumMap<>(UnitType.class);
    public long createdAt = 0L;

    public DungeonFloorInfo()
    {
        super("DungeonFloorInfo1");
    }

    /**
     * Empty input yields a V1 message with every field at its default. Otherwise the first byte
     * selects the layout: 42 selects the int-tagged layout of readBody, '+' selects the
     * header-per-field layout of readFields, and any other byte throws.
     */
    public DungeonFloorInfo(MarkableInputStream in) throws IOException
    {
        super("DungeonFloorInfo1", in);
        if (in.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int version = in.read();
        if (version == 42)
        {
            // The next three bytes must all be zero. At the first nonzero byte the constructor
            // returns with every field at its default and no version set.
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            setVersion(ProtocolVersion.V1);
            // The header bytes were consumed here, so readBody is told not to look for the first
            // field's 42.
            readBody(in, true);
            return;
        }
        if (version != '+')
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        // this is passed as the message whose readFieldStatus interprets each field header.
        readFields(in, this);
    }

    /**
     * Rejects negative counts and counts larger than the remaining bytes before any list or map is
     * sized from them.
     */
    private static int checkEntryCount(MarkableInputStream in, int count) throws IOException
    {
        // Example: with 12 bytes left, a count of 13 or of -1 throws, while 12 passes. This bounds
        // the loop before objects or bossStats is cleared.
        if (count < 0 || count > in.available())
            throw new IOException("Invalid entry count " + count);
        return count;
    }

    /** Ordinals outside the range give the fallback. */
    private static <E> E valueAt(E[] values, int ordinal, E fallback)
    {
        // For an enum with 3 constants, ordinals 0 to 2 map to constants, and -1 or 3 give the
        // fallback.
        if (ordinal < 0 || ordinal >= values.length)
            return fallback;
        return values[ordinal];
    }

    /**
     * Reads one field's value; index is the field's position in the order writeValue uses. A false
     * from a nested message aborts the read.
     */
    private boolean readValue(int index, MarkableInputStream in, Message message) throws IOException
    {
        // The cases must match writeValue one for one; an index past 17 reads nothing and reports
        // success.
        switch (index) {
            case 0:
                battleMode = valueAt(BattleMode.values(), BinaryCodec.readInt(in), BattleMode.DEFAULT);
                return true;
            case 1:
                bossType = valueAt(UnitType.values(), BinaryCodec.readInt(in), UnitType.DEFAULT);
                return true;
            case 2:
                difficulty = BinaryCodec.readInt(in);
                return true;
            case 3:
                seed = BinaryCodec.readLong(in);
                return true;
            case 4:
                depth = BinaryCodec.readInt(in);
                return true;
            case 5:
                publicFlag = BinaryCodec.readBoolean(in);
                return true;
            case 6:
                activeFlag = BinaryCodec.readBoolean(in);
                return true;
            case 7:
                width = BinaryCodec.readInt(in);
                return true;
            case 8:
                height = BinaryCodec.readInt(in);
                return true;
            case 9:
                startIndex = BinaryCodec.readInt(in);
                return true;
            case 10:
                exitIndex = BinaryCodec.readInt(in);
                return true;
            case 11:
                bossIndex = BinaryCodec.readInt(in);
                return true;
            case 12:
                tiles = BinaryCodec.readBytes(in);
                return true;
            case 13:
            {
                // The count is checked before clear, so a rejected count throws with the previous
                // objects still in place. A nested failure partway through returns false, with the
                // objects read so far already added.
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                objects.clear();
                for (int i = 0; i < count; ++i)
                {
                    DungeonObjectData value = new DungeonObjectData();
                    if (!value.readNested(in, message))
                        return false;
                    objects.add(value);
                }
                return true;
            }
            case 14:
                if (!status.readNested(in, message))
                    return false;
                return true;
            case 15:
                if (!floorLog.readNested(in, message))
                    return false;
                return true;
            case 16:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                bossStats.clear();
                for (int i = 0; i < count; ++i)
                {
                    // An unknown ordinal yields null; its value is still read so the stream stays
                    // aligned, and then the entry is dropped. A repeated key keeps the last value
                    // read.
                    UnitType key = valueAt(UnitType.values(), BinaryCodec.readInt(in), null);
                    BossDungeonStatData value = new BossDungeonStatData();
                    if (!value.readNested(in, message))
                        return false;
                    if (key != null)
                        bossStats.put(key, value);
                }
                return true;
            }
            case 17:
                createdAt = BinaryCodec.readLong(in);
                return true;
            default:
                return true;
        }
    }

    /** Number of fields; a field is appended after the last, never inserted. */
    private static final int FIELD_COUNT = 18;

    /** Writes one field's value in the layout readValue reads. */
    private void writeValue(int index, LengthPrefixedOutputStream out) throws IOException
    {
        switch (index) {
            case 0:
                BinaryCodec.writeInt(out, battleMode.ordinal());
                break;
            case 1:
                BinaryCodec.writeInt(out, bossType.ordinal());
                break;
            case 2:
                BinaryCodec.writeInt(out, difficulty);
                break;
            case 3:
                BinaryCodec.writeLong(out, seed);
                break;
            case 4:
                BinaryCodec.writeInt(out, depth);
                break;
            case 5:
                BinaryCodec.writeBoolean(out, publicFlag);
                break;
            case 6:
                BinaryCodec.writeBoolean(out, activeFlag);
                break;
            case 7:
                BinaryCodec.writeInt(out, width);
                break;
            case 8:
                BinaryCodec.writeInt(out, height);
                break;
            case 9:
                BinaryCodec.writeInt(out, startIndex);
                break;
            case 10:
                BinaryCodec.writeInt(out, exitIndex);
                break;
            case 11:
                BinaryCodec.writeInt(out, bossIndex);
                break;
            case 12:
                // The length goes first, in the form readValue reads back with readBytes.
                BinaryCodec.writeInt(out, tiles.length);
                out.write(tiles);
                break;
            case 13:
                BinaryCodec.writeInt(out, objects.size());
                for (DungeonObjectData value : objects)
                {
                    value.writeNested(out);
                }
                break;
            case 14:
                status.writeNested(out);
                break;
            case 15:
                floorLog.writeNested(out);
                break;
            case 16:
                BinaryCodec.writeInt(out, bossStats.size());
                for (Map.Entry<UnitType, BossDungeonStatData> entry : bossStats.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    entry.getValue().writeNested(out);
                }
                break;
            case 17:
                BinaryCodec.writeLong(out, createdAt);
                break;
            default:
                break;
        }
    }

    /**
     * Fields are read in a fixed order, each behind a header read with 16. A present field is
     * read, an absent one keeps its default, and an invalid header stops the read with false.
     * Running out of input between fields returns true, so shorter payloads leave the later
     * fields at their defaults.
     */
    @Override
    protected final boolean readFields(MarkableInputStream in, Message message) throws IOException
    {
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            if (in.available() == 0)
                return true;
            // Only PRESENT consumes a value; ABSENT and any unlisted status move to the next index
            // with the field unchanged.
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    if (!readValue(index, in, message))
                        return false;
                    break;
                case ABSENT:
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException
    {
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            // Every field is written as present with the byte 16, so this writer never produces an
            // ABSENT field.
            out.write(16);
            writeValue(index, out);
        }
    }

    // Reads the '*' format, in which each field is preceded by the tag 42.
    public final void readBody(MarkableInputStream in, boolean skipTypeHeader) throws IOException
    {
        // With skipTypeHeader false, an empty stream or a first int other than 42 returns before
        // any field is touched.
        if (!skipTypeHeader && (in.available() == 0 || BinaryCodec.readInt(in) != 42))
        {
            // Default value.
            return;
        }
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            // The marker for index 0 is either checked above or already consumed by the
            // constructor, so only the later fields read one here.
            if (index > 0)
            {
                if (in.available() == 0)
                    return;
                if (BinaryCodec.readInt(in) != 42)
                    return;
            }
            // A failed nested read ends the read silently, since this method returns nothing; the
            // fields before it are already set.
            if (!readValue(index, in, this))
                return;
        }
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
        // Every field, including the first, is preceded by 42, which matches readBody when it is
        // called with skipTypeHeader false.
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            BinaryCodec.writeInt(out, 42);
            writeValue(index, out);
        }
    }

    @Override
    public final String toString()
    {
        // tiles is printed element by element, so the string grows with the grid size.
        return "DungeonFloorInfo [" + "battleMode=" + battleMode
                + ", bossType=" + bossType
                + ", difficulty=" + difficulty
                + ", seed=" + seed
                + ", depth=" + depth
                + ", publicFlag=" + publicFlag
                + ", activeFlag=" + activeFlag
                + ", width=" + width
                + ", height=" + height
                + ", startIndex=" + startIndex
                + ", exitIndex=" + exitIndex
                + ", bossIndex=" + bossIndex
                + ", tiles=" + java.util.Arrays.toString(tiles)
                + ", objects=" + objects
                + ", status=" + status
                + ", floorLog=" + floorLog
                + ", bossStats=" + bossStats
                + ", createdAt=" + createdAt + "]";
    }
}
