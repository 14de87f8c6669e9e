/*
 * Holds the running state of a dungeon floor as a message that can be built empty, decoded from a
 * stream, or encoded in two layouts. The stream constructor reads the first byte to pick the
 * layout and hands off to readBody for the '*' layout or to readFields for the '+' layout. Both
 * readers walk the same 23 field positions through readValue, and writeFields and writeTagged emit
 * them through writeValue, so a field's index in those two switches is its identity on the wire.
 * Enum values travel as ordinals, and collections travel as a count followed by entries, with the
 * count checked against the remaining input before any loop. Decoding overwrites the public fields
 * in place and clears each collection before refilling it.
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
 * Network message for the running state of a dungeon floor: stamina, perk and room-effect counts,
 * round, move and wave counters, disabled skills, per-unit key, token and clear counts, and the
 * started, completed, revealed, cleared and locked markers (positive means set). Same encodings
 * as HeroSummary.
 */
public final class DungeonStatusData extends Message
{
    private static final long serialVersionUID = 1L;

    public int stamina = 0;
    /**
     * EnumMap iterates in PerkType ordinal order, so writeValue emits these entries in ascending
     * ordinal order whatever order they were put in.
     */
    public Map<PerkType, Integer> resourceCounts = new EnumMap<>(PerkType.class);
    public Map<RoomEffectType, Integer> counterValues = new EnumMap<>(RoomEffectType.class);
    public int roundCount = 0;
    public int moveCount = 0;
    public int waveCount = 0;
    public int open = 0;
    /**
     * Each element is encoded as a nested message through writeNested and readNested, not as a
     * flat value.
     */
    public List<DungeonDisabledSkill> items = new ArrayList<>(0);
    public Map<UnitType, Integer> keyCounts = new EnumMap<>(UnitType.class);
    public Map<UnitType, Integer> tokenCounts = new EnumMap<>(UnitType.class);
    /**
     * List elements keep their order and duplicates through a round trip, but an element whose
     * ordinal is outside the reader's UnitType range is dropped, so the list can come back
     * shorter.
     */
    public List<UnitType> enabledTypes = new ArrayList<>(0);
    public Map<UnitType, Integer> timesCleared = new EnumMap<>(UnitType.class);
    public List<RoomEffectType> counterTypes = new ArrayList<>(0);
    public long flags = 0L;
    public int difficultyLevel = 0;
    public int started = 0;
    public List<PerkType> rewardTypes = new ArrayList<>(0);
    /**
     * Reading this field never leaves it null, because an unknown ordinal falls back to NONE.
     */
    public PerkType rewardType = PerkType.NONE;
    public int completed = 0;
    public int revealed = 0;
    public int cleared = 0;
    public int locked = 0;
    /** Revives used on the floor (DungeonInstance.getReviveCount). */
    public int reviveCount = 0;

    public DungeonStatusData()
    {
        super("DungeonStatusData1");
    }

    public DungeonStatusData(MarkableInputStream in) throws IOException
    {
        super("DungeonStatusData1", in);
        // A stream with nothing after the base header yields an all-default message at protocol
        // version 1.
        if (in.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // The first byte selects the format: 42 ('*') or '+'; anything else is rejected.
        int version = in.read();
        if (version == 42)
        {
            // In the '*' layout the marker byte must be followed by three zero bytes; on any
            // nonzero byte the constructor returns early, leaving every field at its default and
            // no version set.
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            setVersion(ProtocolVersion.V1);
            // Passing true tells readBody that the leading tag is already consumed, so it reads
            // field 0 without a tag in front of it.
            readBody(in, true);
            return;
        }
        if (version != '+')
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        // The boolean result is not checked here, so a read stopped by an invalid header leaves
        // the earlier fields decoded and the later ones at their defaults.
        readFields(in, this);
    }

    /**
     * Rejects negative counts and counts larger than the remaining bytes before any list or map is
     * sized from them.
     */
    private static int checkEntryCount(MarkableInputStream in, int count) throws IOException
    {
        // Example: a count of 5 with only 3 bytes left throws before the loop runs; a count of 0
        // passes and just clears the collection.
        if (count < 0 || count > in.available())
            throw new IOException("Invalid entry count " + count);
        return count;
    }

    /** Ordinals outside the range give the fallback. */
    private static <E> E valueAt(E[] values, int ordinal, E fallback)
    {
        // Collection readers pass a null fallback so that unknown ordinals can be skipped; single
        // enum fields pass a real default instead.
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
        switch (index) {
            case 0:
                stamina = BinaryCodec.readInt(in);
                return true;
            case 1:
            {
                // The key ordinal and its value are both read before the key is checked, so an
                // unknown key still consumes its value and the stream stays aligned for the next
                // entry.
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                // Clearing first makes the decoded map replace the instance's earlier contents
                // rather than merge with them.
                resourceCounts.clear();
                for (int i = 0; i < count; ++i)
                {
                    PerkType key = valueAt(PerkType.values(), BinaryCodec.readInt(in), null);
                    int value = BinaryCodec.readInt(in);
                    // If the input repeats an ordinal, put overwrites the earlier entry, so the
                    // last one wins.
                    if (key != null)
                        resourceCounts.put(key, value);
                }
                return true;
            }
            case 2:
            {
                // Same layout as resourceCounts, keyed by RoomEffectType ordinals.
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                counterValues.clear();
                for (int i = 0; i < count; ++i)
                {
                    RoomEffectType key = valueAt(RoomEffectType.values(), BinaryCodec.readInt(in), null);
                    int value = BinaryCodec.readInt(in);
                    if (key != null)
                        counterValues.put(key, value);
                }
                return true;
            }
            case 3:
                roundCount = BinaryCodec.readInt(in);
                return true;
            case 4:
                moveCount = BinaryCodec.readInt(in);
                return true;
            case 5:
                waveCount = BinaryCodec.readInt(in);
                return true;
            case 6:
                open = BinaryCodec.readInt(in);
                return true;
            case 7:
            {
                // Entries are read one at a time; a false from readNested returns at once, leaving
                // items with only the entries read before the failure.
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                items.clear();
                for (int i = 0; i < count; ++i)
                {
                    DungeonDisabledSkill value = new DungeonDisabledSkill();
                    // The message given to readValue is passed on to the nested read, not the new
                    // element itself.
                    if (!value.readNested(in, message))
                        return false;
                    items.add(value);
                }
                return true;
            }
            case 8:
            {
                // keyCounts, tokenCounts and timesCleared below all share the ordinal-plus-int
                // entry layout of resourceCounts.
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                keyCounts.clear();
                for (int i = 0; i < count; ++i)
                {
                    UnitType key = valueAt(UnitType.values(), BinaryCodec.readInt(in), null);
                    int value = BinaryCodec.readInt(in);
                    if (key != null)
                        keyCounts.put(key, value);
                }
                return true;
            }
            case 9:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                tokenCounts.clear();
                for (int i = 0; i < count; ++i)
                {
                    UnitType key = valueAt(UnitType.values(), BinaryCodec.readInt(in), null);
                    int value = BinaryCodec.readInt(in);
                    if (key != null)
                        tokenCounts.put(key, value);
                }
                return true;
            }
            case 10:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                enabledTypes.clear();
                for (int i = 0; i < count; ++i)
                {
                    // Unknown ordinals are dropped rather than replaced by a default, so the list
                    // can hold fewer elements than the count read.
                    UnitType value = valueAt(UnitType.values(), BinaryCodec.readInt(in), null);
                    if (value != null)
                        enabledTypes.add(value);
                }
                return true;
            }
            case 11:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                timesCleared.clear();
                for (int i = 0; i < count; ++i)
                {
                    UnitType key = valueAt(UnitType.values(), BinaryCodec.readInt(in), null);
                    int value = BinaryCodec.readInt(in);
                    if (key != null)
                        timesCleared.put(key, value);
                }
                return true;
            }
            case 12:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                counterTypes.clear();
                for (int i = 0; i < count; ++i)
                {
                    RoomEffectType value = valueAt(RoomEffectType.values(), BinaryCodec.readInt(in), null);
                    if (value != null)
                        counterTypes.add(value);
                }
                return true;
            }
            case 13:
                // The only field read and written as a long; the other scalars use readInt and
                // writeInt.
                flags = BinaryCodec.readLong(in);
                return true;
            case 14:
                difficultyLevel = BinaryCodec.readInt(in);
                return true;
            case 15:
                started = BinaryCodec.readInt(in);
                return true;
            case 16:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                rewardTypes.clear();
                for (int i = 0; i < count; ++i)
                {
                    PerkType value = valueAt(PerkType.values(), BinaryCodec.readInt(in), null);
                    if (value != null)
                        rewardTypes.add(value);
                }
                return true;
            }
            case 17:
                // An out-of-range ordinal becomes NONE rather than being dropped, since there is
                // no collection to leave it out of.
                rewardType = valueAt(PerkType.values(), BinaryCodec.readInt(in), PerkType.NONE);
                return true;
            case 18:
                completed = BinaryCodec.readInt(in);
                return true;
            case 19:
                revealed = BinaryCodec.readInt(in);
                return true;
            case 20:
                cleared = BinaryCodec.readInt(in);
                return true;
            case 21:
                locked = BinaryCodec.readInt(in);
                return true;
            case 22:
                reviveCount = BinaryCodec.readInt(in);
                return true;
            // Reached only for indices at or beyond FIELD_COUNT, which none of the loops pass; it
            // consumes nothing.
            default:
                return true;
        }
    }

    /** Number of fields; a field is appended after the last, never inserted. */
    private static final int FIELD_COUNT = 23;

    /** Writes one field's value in the layout readValue reads. */
    private void writeValue(int index, LengthPrefixedOutputStream out) throws IOException
    {
        switch (index) {
            case 0:
                BinaryCodec.writeInt(out, stamina);
                break;
            case 1:
                // The count is written first and must match the entries that follow, because
                // readValue loops exactly that many times.
                BinaryCodec.writeInt(out, resourceCounts.size());
                for (Map.Entry<PerkType, Integer> entry : resourceCounts.entrySet())
                {
                    // Keys travel as ordinals, so reordering or inserting constants in PerkType
                    // changes which key a stored ordinal decodes to.
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    BinaryCodec.writeInt(out, entry.getValue());
                }
                break;
            case 2:
                BinaryCodec.writeInt(out, counterValues.size());
                for (Map.Entry<RoomEffectType, Integer> entry : counterValues.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    BinaryCodec.writeInt(out, entry.getValue());
                }
                break;
            case 3:
                BinaryCodec.writeInt(out, roundCount);
                break;
            case 4:
                BinaryCodec.writeInt(out, moveCount);
                break;
            case 5:
                BinaryCodec.writeInt(out, waveCount);
                break;
            case 6:
                BinaryCodec.writeInt(out, open);
                break;
            case 7:
                // The list size goes first, then each element is written as a nested message in
                // list order.
                BinaryCodec.writeInt(out, items.size());
                for (DungeonDisabledSkill value : items)
                {
                    value.writeNested(out);
                }
                break;
            case 8:
                BinaryCodec.writeInt(out, keyCounts.size());
                for (Map.Entry<UnitType, Integer> entry : keyCounts.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    BinaryCodec.writeInt(out, entry.getValue());
                }
                break;
            case 9:
                BinaryCodec.writeInt(out, tokenCounts.size());
                for (Map.Entry<UnitType, Integer> entry : tokenCounts.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    BinaryCodec.writeInt(out, entry.getValue());
                }
                break;
            case 10:
                BinaryCodec.writeInt(out, enabledTypes.size());
                for (UnitType value : enabledTypes)
                {
                    BinaryCodec.writeInt(out, value.ordinal());
                }
                break;
            case 11:
                BinaryCodec.writeInt(out, timesCleared.size());
                for (Map.Entry<UnitType, Integer> entry : timesCleared.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    BinaryCodec.writeInt(out, entry.getValue());
                }
                break;
            case 12:
                BinaryCodec.writeInt(out, counterTypes.size());
                for (RoomEffectType value : counterTypes)
                {
                    BinaryCodec.writeInt(out, value.ordinal());
                }
                break;
            case 13:
                BinaryCodec.writeLong(out, flags);
                break;
            case 14:
                BinaryCodec.writeInt(out, difficultyLevel);
                break;
            case 15:
                BinaryCodec.writeInt(out, started);
                break;
            case 16:
                BinaryCodec.writeInt(out, rewardTypes.size());
                for (PerkType value : rewardTypes)
                {
                    BinaryCodec.writeInt(out, value.ordinal());
                }
                break;
            case 17:
                // The field must be non-null here, because ordinal() is called on it directly.
                BinaryCodec.writeInt(out, rewardType.ordinal());
                break;
            case 18:
                BinaryCodec.writeInt(out, completed);
                break;
            case 19:
                BinaryCodec.writeInt(out, revealed);
                break;
            case 20:
                BinaryCodec.writeInt(out, cleared);
                break;
            case 21:
                BinaryCodec.writeInt(out, locked);
                break;
            case 22:
                BinaryCodec.writeInt(out, reviveCount);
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
        // Example: a payload holding headers for fields 0 to 4 only hits available() == 0 at index
        // 5 and returns true, leaving fields 5 to 22 with whatever values they held.
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            if (in.available() == 0)
                return true;
            // The header is read through the message passed in rather than through this instance.
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    if (!readValue(index, in, message))
                        return false;
                    break;
                case ABSENT:
                    break;
                // Fields before the invalid header keep their decoded values; nothing after it is
                // read.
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
            // Every field gets the header byte, so output from writeFields lists all 23 fields in
            // index order with none skipped.
            out.write(16);
            writeValue(index, out);
        }
    }

    // Reads the '*' format, in which each field is preceded by the tag 42.
    public final void readBody(MarkableInputStream in, boolean skipTypeHeader) throws IOException
    {
        // When skipTypeHeader is false, the first int must be 42; if the input is empty or holds
        // another value, nothing is read.
        if (!skipTypeHeader && (in.available() == 0 || BinaryCodec.readInt(in) != 42))
        {
            // Default value.
            return;
        }
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            // The tag for field 0 is handled above, so the per-field tag check starts at index 1.
            if (index > 0)
            {
                // A missing or wrong tag ends the read silently, with earlier fields decoded and
                // later ones untouched; unlike readFields, this method has no result to report it.
                if (in.available() == 0)
                    return;
                if (BinaryCodec.readInt(in) != 42)
                    return;
            }
            // A false from a nested read inside readValue also ends the loop here.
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
        // Collections print through their own toString, so the text for items depends on
        // DungeonDisabledSkill's toString.
        return "DungeonStatusData [" + "stamina=" + stamina
                + ", resourceCounts=" + resourceCounts
                + ", counterValues=" + counterValues
                + ", roundCount=" + roundCount
                + ", moveCount=" + moveCount
                + ", waveCount=" + waveCount
                + ", open=" + open
                + ", items=" + items
                + ", keyCounts=" + keyCounts
                + ", tokenCounts=" + tokenCounts
                + ", enabledTypes=" + enabledTypes
                + ", timesCleared=" + timesCleared
                + ", counterTypes=" + counterTypes
                + ", flags=" + flags
                + ", difficultyLevel=" + difficultyLevel
                + ", started=" + started
                + ", rewardTypes=" + rewardTypes
                + ", rewardType=" + rewardType
                + ", completed=" + completed
                + ", revealed=" + revealed
                + ", cleared=" + cleared
                + ", locked=" + locked
                + ", reviveCount=" + reviveCount + "]";
    }
}
