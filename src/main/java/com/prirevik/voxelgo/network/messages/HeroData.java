/*
 * Holds one hero's state as public fields and converts it to and from bytes in three layouts: the
 * 16-header field form (readFields and writeFields), a list form in which one header covers
 * several nested heroes, and the 42-marker form (readTagged and writeTagged). Every layout goes
 * through readValue and writeValue, keyed by a field index from 0 to FIELD_COUNT - 1, so a field's
 * index fixes its position in all three. The stream constructor picks the layout from the first
 * byte after the base header. Map fields travel as a count followed by key-ordinal and value
 * pairs, and each count is checked against the remaining bytes before it is used.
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
import java.util.Map;

/**
 * Network message for one hero of a player: its type, progress, gear, per-mode battle state and
 * essence effects. It has three encodings: the field-by-field '+' form, the list form used when
 * many are sent together, and the '*' tagged form.
 */
public final class HeroData extends Message
{
    private static final long serialVersionUID = 1L;

    /**
     * Field 0. Enum fields are sent as ordinals, and readValue maps an ordinal it can't resolve
     * back to the constant shown here.
     */
    public UnitType unitType = UnitType.DEFAULT;
    public int experience = 0;
    public int level = 0;
    public int tier = 0;
    public RarityTier rarity = RarityTier.DEFAULT;
    public int stars = 0;
    /**
     * Field 6. The enum-keyed maps are EnumMaps, so writeValue walks them in key-ordinal order and
     * the same contents always give the same bytes.
     */
    public Map<ItemRarity, Integer> upgradeLevels = new EnumMap<>(ItemRarity.class);
    public Map<SlotNumber, EquippedItemData> skillSlots = new EnumMap<>(SlotNumber.class);
    public Map<BaseIndex, EpicGearData> itemSlots = new EnumMap<>(BaseIndex.class);
    /**
     * Field 9. readValue puts an unresolved mode key under BattleMode.DEFAULT, so two unknown keys
     * collapse into one entry and the later value wins.
     */
    public Map<BattleMode, HeroBattleData> statBlocks = new EnumMap<>(BattleMode.class);
    public boolean favorite = false;
    public boolean locked = false;
    public int ascension = 0;
    public LootItemKind equipment = LootItemKind.DEFAULT;
    public HeroClass faction = HeroClass.DEFAULT;
    public PrestigeItemType stance = PrestigeItemType.DEFAULT;
    public boolean dormant = false;
    /**
     * Fields 17 to 20 are maps whose unknown keys fall back to a default key instead of being
     * dropped, unlike fields 6 to 8.
     */
    public Map<HeroClass, EssenceTierContainer> factionEffects = new EnumMap<>(HeroClass.class);
    public Map<LineupType, HeroClass> subclassFactions = new EnumMap<>(LineupType.class);
    public Map<ResourceType, Long> resourceTotals = new EnumMap<>(ResourceType.class);
    public Map<ItemRarity, Integer> skillLevels = new EnumMap<>(ItemRarity.class);
    public boolean legendary = false;
    public boolean forHire = false;
    public boolean hired = false;

    public HeroData()
    {
        super("HeroData1");
    }

    /**
     * The base header is read by the superclass constructor first, so in.available() below counts
     * only the bytes that follow it.
     */
    public HeroData(MarkableInputStream in) throws IOException
    {
        super("HeroData1", in);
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
            // A 42 must be followed by three zero bytes. If any of them is non-zero, construction
            // returns at once with every field at its default and no version set, and the bytes
            // still left in the stream are not read.
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            setVersion(ProtocolVersion.V1);
            // The constructor has already consumed the leading marker bytes, so readTagged is told
            // to skip the marker before field 0 and begins with the first value.
            readTagged(in, true);
            return;
        }
        // The char '+' is compared as its int value 43. Any other first byte, such as 7, throws an
        // unchecked exception here rather than an IOException.
        if (version != '+')
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        // The boolean result is ignored, so a read that stops at an invalid header still returns a
        // constructed message with the fields read up to that point.
        readFields(in, this);
    }

    /**
     * Rejects negative counts and counts larger than the remaining bytes before any list or map is
     * sized from them.
     */
    private static int checkEntryCount(MarkableInputStream in, int count) throws IOException
    {
        // A count must be between 0 and in.available(). For example, a count of 5 with only 3
        // bytes left throws, so a corrupt length can't size a map or list far past the data. This
        // is only a bound, not an exact size check.
        if (count < 0 || count > in.available())
            throw new IOException("Invalid entry count " + count);
        return count;
    }

    /** Ordinals outside the range, and empty slots, give the fallback. */
    private static <E> E valueAt(E[] values, int ordinal, E fallback)
    {
        // The null check also covers arrays such as LootItemKind.cachedValues() that may hold
        // empty slots. For example, ordinal -1, or an ordinal equal to values.length, returns the
        // fallback.
        if (ordinal < 0 || ordinal >= values.length || values[ordinal] == null)
            return fallback;
        return values[ordinal];
    }

    /**
     * Reads one field's value; index is the field's position in the order writeValue uses. A false
     * from a nested message aborts the read.
     */
    private boolean readValue(int index, MarkableInputStream in, Message message) throws IOException
    {
        // Map cases add entries to the map already held in the field and don't clear it first.
        // Reading into a fresh HeroData starts from empty maps, but reading twice into one object
        // merges the two results.
        switch (index) {
            case 0:
                unitType = valueAt(UnitType.values(), BinaryCodec.readInt(in), UnitType.DEFAULT);
                return true;
            case 1:
                experience = BinaryCodec.readInt(in);
                return true;
            case 2:
                level = BinaryCodec.readInt(in);
                return true;
            case 3:
                tier = BinaryCodec.readInt(in);
                return true;
            case 4:
                rarity = valueAt(RarityTier.values(), BinaryCodec.readInt(in), RarityTier.DEFAULT);
                return true;
            case 5:
                stars = BinaryCodec.readInt(in);
                return true;
            case 6:
            {
                // Map layout: count, then key and value side by side. Unknown keys are dropped
                // after their value is consumed.
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                for (int i = 0; i < count; ++i)
                {
                    // A null fallback marks an unknown rarity, and the value is still read so the
                    // stream stays aligned for the next entry.
                    final ItemRarity key = valueAt(ItemRarity.values(), BinaryCodec.readInt(in), null);
                    final int value = BinaryCodec.readInt(in);
                    if (key != null)
                        upgradeLevels.put(key, value);
                }
                return true;
            }
            case 7:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                for (int i = 0; i < count; ++i)
                {
                    final SlotNumber key = valueAt(SlotNumber.values(), BinaryCodec.readInt(in), null);
                    final EquippedItemData value = new EquippedItemData();
                    // The nested reader receives the outer message so it can use that message's
                    // header reading. On failure the loop returns at once, keeping only the
                    // entries already put.
                    if (!value.readNested(in, message))
                        return false;
                    // The value is read even when the key is unknown, because skipping it would
                    // misalign every later field.
                    if (key != null)
                        skillSlots.put(key, value);
                }
                return true;
            }
            case 8:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                for (int i = 0; i < count; ++i)
                {
                    final BaseIndex key = valueAt(BaseIndex.values(), BinaryCodec.readInt(in), null);
                    final EpicGearData value = new EpicGearData();
                    if (!value.readNested(in, message))
                        return false;
                    if (key != null)
                        itemSlots.put(key, value);
                }
                return true;
            }
            case 9:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                for (int i = 0; i < count; ++i)
                {
                    final BattleMode key = valueAt(BattleMode.values(), BinaryCodec.readInt(in), BattleMode.DEFAULT);
                    final HeroBattleData value = new HeroBattleData();
                    if (!value.readNested(in, message))
                        return false;
                    // Unlike cases 6 to 8, an unknown key here is not dropped and goes under
                    // BattleMode.DEFAULT.
                    statBlocks.put(key, value);
                }
                return true;
            }
            case 10:
                favorite = BinaryCodec.readBoolean(in);
                return true;
            case 11:
                locked = BinaryCodec.readBoolean(in);
                return true;
            case 12:
                ascension = BinaryCodec.readInt(in);
                return true;
            case 13:
                equipment = valueAt(LootItemKind.cachedValues(), BinaryCodec.readInt(in), LootItemKind.DEFAULT);
                return true;
            case 14:
                faction = valueAt(HeroClass.values(), BinaryCodec.readInt(in), HeroClass.DEFAULT);
                return true;
            case 15:
                stance = valueAt(PrestigeItemType.values(), BinaryCodec.readInt(in), PrestigeItemType.DEFAULT);
                return true;
            case 16:
                dormant = BinaryCodec.readBoolean(in);
                return true;
            case 17:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                for (int i = 0; i < count; ++i)
                {
                    final HeroClass key = valueAt(HeroClass.values(), BinaryCodec.readInt(in), HeroClass.DEFAULT);
                    final EssenceTierContainer value = new EssenceTierContainer();
                    if (!value.readNested(in, message))
                        return false;
                    factionEffects.put(key, value);
                }
                return true;
            }
            case 18:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                for (int i = 0; i < count; ++i)
                {
                    final LineupType key = valueAt(LineupType.values(), BinaryCodec.readInt(in), LineupType.DEFAULT);
                    // Both key and value are ordinals. An unknown faction value becomes
                    // HeroClass.DEFAULT rather than being skipped.
                    subclassFactions.put(key, valueAt(HeroClass.values(), BinaryCodec.readInt(in), HeroClass.DEFAULT));
                }
                return true;
            }
            case 19:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                for (int i = 0; i < count; ++i)
                {
                    final ResourceType key = valueAt(ResourceType.values(), BinaryCodec.readInt(in), ResourceType.DEFAULT);
                    // Each entry here is an int ordinal followed by a long, so an entry is wider
                    // than the int-valued maps of cases 6 and 20.
                    resourceTotals.put(key, BinaryCodec.readLong(in));
                }
                return true;
            }
            case 20:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                for (int i = 0; i < count; ++i)
                {
                    // The fallback key is ItemRarity.NONE, whereas case 6 drops unknown rarities.
                    // The two rarity maps therefore treat the same bad ordinal differently.
                    final ItemRarity key = valueAt(ItemRarity.values(), BinaryCodec.readInt(in), ItemRarity.NONE);
                    skillLevels.put(key, BinaryCodec.readInt(in));
                }
                return true;
            }
            case 21:
                legendary = BinaryCodec.readBoolean(in);
                return true;
            case 22:
                forHire = BinaryCodec.readBoolean(in);
                return true;
            case 23:
                hired = BinaryCodec.readBoolean(in);
                return true;
            // An index at or past FIELD_COUNT reads nothing and reports success, so such an index
            // can't consume bytes.
            default:
                return true;
        }
    }

    /** Number of fields; a field is appended after the last, never inserted. */
    private static final int FIELD_COUNT = 24;

    /** Writes one field's value in the layout readValue reads. */
    private void writeValue(int index, LengthPrefixedOutputStream out) throws IOException
    {
        // Each case must write exactly what the matching readValue case reads, in the same order,
        // or every later field is misread.
        switch (index) {
            case 0:
                BinaryCodec.writeInt(out, unitType.ordinal());
                break;
            case 1:
                BinaryCodec.writeInt(out, experience);
                break;
            case 2:
                BinaryCodec.writeInt(out, level);
                break;
            case 3:
                BinaryCodec.writeInt(out, tier);
                break;
            case 4:
                BinaryCodec.writeInt(out, rarity.ordinal());
                break;
            case 5:
                BinaryCodec.writeInt(out, stars);
                break;
            case 6:
                // The count is written first and the pairs follow in EnumMap order. readValue
                // checks this count against the remaining bytes, and every pair takes at least one
                // byte, so the count never exceeds what follows.
                BinaryCodec.writeInt(out, upgradeLevels.size());
                for (Map.Entry<ItemRarity, Integer> entry : upgradeLevels.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    BinaryCodec.writeInt(out, entry.getValue());
                }
                break;
            case 7:
                BinaryCodec.writeInt(out, skillSlots.size());
                for (Map.Entry<SlotNumber, EquippedItemData> entry : skillSlots.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    // writeNested puts the nested message inside its own length prefix, which
                    // readNested relies on when it reads the value back.
                    entry.getValue().writeNested(out);
                }
                break;
            case 8:
                BinaryCodec.writeInt(out, itemSlots.size());
                for (Map.Entry<BaseIndex, EpicGearData> entry : itemSlots.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    entry.getValue().writeNested(out);
                }
                break;
            case 9:
                BinaryCodec.writeInt(out, statBlocks.size());
                for (Map.Entry<BattleMode, HeroBattleData> entry : statBlocks.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    entry.getValue().writeNested(out);
                }
                break;
            case 10:
                BinaryCodec.writeBoolean(out, favorite);
                break;
            case 11:
                BinaryCodec.writeBoolean(out, locked);
                break;
            case 12:
                BinaryCodec.writeInt(out, ascension);
                break;
            case 13:
                BinaryCodec.writeInt(out, equipment.ordinal());
                break;
            case 14:
                BinaryCodec.writeInt(out, faction.ordinal());
                break;
            case 15:
                BinaryCodec.writeInt(out, stance.ordinal());
                break;
            case 16:
                BinaryCodec.writeBoolean(out, dormant);
                break;
            case 17:
                // EssenceTierContainer values are written nested like cases 7 to 9. On read, an
                // unknown HeroClass key maps to HeroClass.DEFAULT.
                BinaryCodec.writeInt(out, factionEffects.size());
                for (Map.Entry<HeroClass, EssenceTierContainer> entry : factionEffects.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    entry.getValue().writeNested(out);
                }
                break;
            case 18:
                BinaryCodec.writeInt(out, subclassFactions.size());
                for (Map.Entry<LineupType, HeroClass> entry : subclassFactions.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    BinaryCodec.writeInt(out, entry.getValue().ordinal());
                }
                break;
            case 19:
                BinaryCodec.writeInt(out, resourceTotals.size());
                for (Map.Entry<ResourceType, Long> entry : resourceTotals.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    BinaryCodec.writeLong(out, entry.getValue());
                }
                break;
            case 20:
                BinaryCodec.writeInt(out, skillLevels.size());
                for (Map.Entry<ItemRarity, Integer> entry : skillLevels.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    BinaryCodec.writeInt(out, entry.getValue());
                }
                break;
            case 21:
                BinaryCodec.writeBoolean(out, legendary);
                break;
            case 22:
                BinaryCodec.writeBoolean(out, forHire);
                break;
            case 23:
                BinaryCodec.writeBoolean(out, hired);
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
        // The index advances for both present and absent fields, so an absent header still takes
        // its field's slot and the next header belongs to the next index.
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            // A payload written with fewer fields, for example 20 of 24, stops here after field
            // 19, leaving fields 20 to 23 at their defaults.
            if (in.available() == 0)
                return true;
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
        // Every field is written with a 16 before it and none is ever marked absent, so a reader
        // of this output sees all FIELD_COUNT fields present.
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            out.write(16);
            writeValue(index, out);
        }
    }

    /** Creates length empty heroes and then fills them from the list form. */
    static boolean readList(MarkableInputStream in, Message message, ArrayList<HeroData> messageList, int length) throws IOException
    {
        // The return value is unused. The call is made only for its check, so a negative length or
        // one larger than the remaining bytes throws before any hero is created.
        checkEntryCount(in, length);
        messageList.ensureCapacity(messageList.size() + length);
        final ArrayList<HeroData> added = new ArrayList<>(length);
        for (int i = 0; i < length; ++i)
            added.add(new HeroData());
        // The new heroes join messageList before any is read, so if the read fails the caller's
        // list still holds them, partly filled or all at defaults.
        messageList.addAll(added);
        // Only the newly added heroes are passed on, so entries already in messageList are not
        // read again.
        return readListFields(in, message, added);
    }

    /**
     * List form: one 16 header, then every hero of the list in turn, each inside its own length
     * prefix. The list size must match the count the writer used.
     */
    static boolean readListFields(MarkableInputStream in, Message message, ArrayList<HeroData> messageList) throws IOException
    {
        // With no bytes left, the heroes keep their defaults and the call still succeeds.
        if (in.available() == 0)
            return true;
        switch (message.readFieldStatus(16, in)) {
            case PRESENT:
                for (HeroData hero : messageList)
                {
                    // Heroes are read in list order, so the list must already hold one entry per
                    // hero written. A shorter list leaves later nested heroes unread in the
                    // stream.
                    if (!hero.readNested(in, message))
                        return false;
                }
                // Individual fields inside each nested hero are read by readFields through
                // readNested, so each hero can still omit trailing fields.
                return true;
            case ABSENT:
                return true;
            case INVALID:
                return false;
            default:
                return true;
        }
    }

    /** Writes the list form that readListFields expects. */
    static void writeList(LengthPrefixedOutputStream out, ArrayList<HeroData> messageList) throws IOException
    {
        // One 16 covers the whole list. The hero count itself is not written here and reaches the
        // reader as readList's length argument.
        out.write(16);
        for (HeroData hero : messageList)
            hero.writeNested(out);
    }

    // Reads the '*' format, in which each field is preceded by the tag 42.
    public final void readTagged(MarkableInputStream in, boolean skipTypeHeader) throws IOException
    {
        // When skipTypeHeader is false, the first field's 42 marker is consumed here. The loop
        // below then handles the markers for index 1 onward.
        if (!skipTypeHeader && (in.available() == 0 || BinaryCodec.readInt(in) != 42))
        {
            // Default value.
            return;
        }
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            // Index 0's marker was handled above, whether it was read or skipped, so markers are
            // only read from index 1.
            if (index > 0)
            {
                if (in.available() == 0)
                    return;
                // A missing or wrong marker ends the read quietly with no error. For example, if
                // the marker before field 5 is not 42, fields 5 to 23 keep their defaults.
                if (BinaryCodec.readInt(in) != 42)
                    return;
            }
            // A failed nested read also ends the read silently, because this method returns void.
            // Fields before the failure keep their new values.
            if (!readValue(index, in, this))
                return;
        }
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
        // Every field, including the first, is preceded by 42, which matches readTagged when it is
        // called with skipTypeHeader false.
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            // The marker is written with BinaryCodec.writeInt, the same call readTagged reads it
            // with through readInt, so its width matches on both sides.
            BinaryCodec.writeInt(out, 42);
            writeValue(index, out);
        }
    }

    @Override
    public final String toString()
    {
        // Fields are listed in index order, which matches the order they are written on the wire.
        return "HeroData [unitType=" + unitType + ", experience=" + experience + ", level=" + level
                + ", tier=" + tier + ", rarity=" + rarity + ", stars=" + stars + ", upgradeLevels=" + upgradeLevels
                + ", skillSlots=" + skillSlots + ", itemSlots=" + itemSlots + ", statBlocks=" + statBlocks
                + ", favorite=" + favorite + ", locked=" + locked + ", ascension=" + ascension
                + ", equipment=" + equipment + ", faction=" + faction + ", stance=" + stance + ", dormant=" + dormant
                + ", factionEffects=" + factionEffects + ", subclassFactions=" + subclassFactions
                + ", resourceTotals=" + resourceTotals + ", skillLevels=" + skillLevels + ", legendary=" + legendary
                + ", forHire=" + forHire + ", hired=" + hired + "]";
    }

}
