/*
 * Encodes and decodes a hero summary of sixteen fields, indexed 0 to 15, and readValue and
 * writeValue are the one per-field codec that every encoding goes through. The stream constructor
 * picks the encoding from the first byte. In the '+' form each field has a 16 header, and in the
 * '*' form each field has a 42 tag. readList, readListFields and writeList carry a batch of heroes
 * behind one shared header, with each hero length-prefixed. Reading fills the existing object in
 * place, so the maps and the effect list add to what they already hold, and a field that is absent
 * or never reached keeps its initial value.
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
import java.util.List;
import java.util.Map;

/**
 * Network message for the short form of a hero shown in other players' lineups and logs: its
 * type, level, gear stats and the essence effects of its current faction. Same three encodings as
 * HeroData.
 */
public final class HeroSummary extends Message
{
    private static final long serialVersionUID = 1L;

    /**
     * Each enum field travels as its ordinal int, and readValue turns an ordinal it cannot resolve
     * into that enum's DEFAULT constant. Reordering one of these enums therefore changes what
     * payloads that are already stored or in flight decode to.
     */
    public UnitType unitType = UnitType.DEFAULT;
    public int level = 0;
    public int tier = 0;
    public RarityTier rarity = RarityTier.DEFAULT;
    public int stars = 0;
    public boolean locked = false;
    public LootItemKind equipment = LootItemKind.DEFAULT;
    public HeroClass faction = HeroClass.DEFAULT;
    public PrestigeItemType stance = PrestigeItemType.DEFAULT;
    public boolean legendaryGear = false;
    /**
     * The three maps are EnumMaps, so writeValue emits their entries in ascending key ordinal
     * order. On read, entries are put into the map already held here rather than a fresh one, so
     * keys from an earlier read that the new data does not mention stay.
     */
    public Map<ItemRarity, Integer> upgradeLevels = new EnumMap<>(ItemRarity.class);
    public Map<GearRank, BonusType> itemStats = new EnumMap<>(GearRank.class);
    public Map<SlotNumber, EquippedItemData> skillSlots = new EnumMap<>(SlotNumber.class);
    /**
     * Case 13 of readValue appends to this list without clearing it first, so effects from an
     * earlier read into the same object are kept in front of the new ones.
     */
    public List<HeroEssenceTierData> factionEffects = new ArrayList<>(0);
    public int experience = 0;
    // The hero's id, which a guild member panel looks the hero up by; field 15.
    public long heroId = 0L;

    /**
     * Holds only the initial values above. readList creates its heroes this way and fills them
     * afterwards.
     */
    public HeroSummary()
    {
        super("HeroSummary1");
    }

    public HeroSummary(MarkableInputStream in) throws IOException
    {
        super("HeroSummary1", in);
        // An empty stream is a valid all-default hero at ProtocolVersion.V1.
        if (in.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int version = in.read();
        // A first byte of 42 must be followed by three zero bytes. If any of them is nonzero, the
        // constructor returns with the defaults and without setting a version. Otherwise the
        // tagged reader runs and treats the first tag as already read.
        if (version == 42)
        {
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            setVersion(ProtocolVersion.V1);
            readTagged(in, true);
            return;
        }
        // Apart from 42, only '+' is accepted, and any other first byte throws an unchecked
        // exception rather than an IOException.
        if (version != '+')
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        // The boolean from readFields is not checked here. A payload that stops at an invalid
        // header yields a hero with the fields read up to that point.
        readFields(in, this);
    }

    /**
     * Rejects negative counts and counts larger than the remaining bytes before any list or map is
     * sized from them.
     */
    private static int checkEntryCount(MarkableInputStream in, int count) throws IOException
    {
        // Example: a count of 1000 with 10 bytes left throws IOException, and so does -1. A count
        // of 0 passes, and the caller then reads no entries.
        if (count < 0 || count > in.available())
            throw new IOException("Invalid entry count " + count);
        return count;
    }

    /** Ordinals outside the range, and empty slots, give the fallback. */
    private static <E> E valueAt(E[] values, int ordinal, E fallback)
    {
        // Example: with four constants, ordinal 4 or -1 returns fallback and ordinal 2 returns the
        // third constant. Map readers pass null as the fallback so that they can tell an unknown
        // key apart from a real one.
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
        // Each case consumes exactly what the same case in writeValue emits. An index with no case
        // consumes nothing and reports success.
        switch (index) {
            case 0:
                unitType = valueAt(UnitType.values(), BinaryCodec.readInt(in), UnitType.DEFAULT);
                return true;
            case 1:
                level = BinaryCodec.readInt(in);
                return true;
            case 2:
                tier = BinaryCodec.readInt(in);
                return true;
            case 3:
                rarity = valueAt(RarityTier.values(), BinaryCodec.readInt(in), RarityTier.DEFAULT);
                return true;
            case 4:
                stars = BinaryCodec.readInt(in);
                return true;
            case 5:
                locked = BinaryCodec.readBoolean(in);
                return true;
            case 6:
                equipment = valueAt(LootItemKind.cachedValues(), BinaryCodec.readInt(in), LootItemKind.DEFAULT);
                return true;
            case 7:
                faction = valueAt(HeroClass.values(), BinaryCodec.readInt(in), HeroClass.DEFAULT);
                return true;
            case 8:
                stance = valueAt(PrestigeItemType.values(), BinaryCodec.readInt(in), PrestigeItemType.DEFAULT);
                return true;
            case 9:
                legendaryGear = BinaryCodec.readBoolean(in);
                return true;
            case 10:
            {
                // Map layout: count, then key and value side by side. Unknown keys are dropped
                // after their value is consumed.
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                for (int i = 0; i < count; ++i)
                {
                    final ItemRarity key = valueAt(ItemRarity.values(), BinaryCodec.readInt(in), null);
                    final int value = BinaryCodec.readInt(in);
                    if (key != null)
                        upgradeLevels.put(key, value);
                }
                return true;
            }
            case 11:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                for (int i = 0; i < count; ++i)
                {
                    final GearRank key = valueAt(GearRank.values(), BinaryCodec.readInt(in), null);
                    // An unknown bonus ordinal is kept as BonusType.DEFAULT, but an unknown rank
                    // ordinal drops the whole pair.
                    final BonusType value = valueAt(BonusType.values(), BinaryCodec.readInt(in), BonusType.DEFAULT);
                    if (key != null)
                        itemStats.put(key, value);
                }
                return true;
            }
            case 12:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                for (int i = 0; i < count; ++i)
                {
                    final SlotNumber key = valueAt(SlotNumber.values(), BinaryCodec.readInt(in), null);
                    // The item is read before the key is tested, so an unknown slot still consumes
                    // its item. A nested failure returns false at once, and the slots read before
                    // it stay in the map.
                    final EquippedItemData value = new EquippedItemData();
                    if (!value.readNested(in, message))
                        return false;
                    if (key != null)
                        skillSlots.put(key, value);
                }
                return true;
            }
            case 13:
            {
                final int count = checkEntryCount(in, BinaryCodec.readInt(in));
                for (int i = 0; i < count; ++i)
                {
                    // Effects keep their stream order. A failed nested read stops the loop, and
                    // the effects already appended stay in the list.
                    final HeroEssenceTierData value = new HeroEssenceTierData();
                    if (!value.readNested(in, message))
                        return false;
                    factionEffects.add(value);
                }
                return true;
            }
            case 14:
                experience = BinaryCodec.readInt(in);
                return true;
            case 15:
                // heroId is the only long field, and it pairs with writeLong in case 15 of
                // writeValue.
                heroId = BinaryCodec.readLong(in);
                return true;
            default:
                return true;
        }
    }

    /** Number of fields; a field is appended after the last, never inserted. */
    private static final int FIELD_COUNT = 16;

    /** Writes one field's value in the layout readValue reads. */
    private void writeValue(int index, LengthPrefixedOutputStream out) throws IOException
    {
        // Writes no presence header or tag itself. writeFields adds 16 and writeTagged adds 42
        // before each call.
        switch (index) {
            case 0:
                BinaryCodec.writeInt(out, unitType.ordinal());
                break;
            case 1:
                BinaryCodec.writeInt(out, level);
                break;
            case 2:
                BinaryCodec.writeInt(out, tier);
                break;
            case 3:
                BinaryCodec.writeInt(out, rarity.ordinal());
                break;
            case 4:
                BinaryCodec.writeInt(out, stars);
                break;
            case 5:
                BinaryCodec.writeBoolean(out, locked);
                break;
            case 6:
                BinaryCodec.writeInt(out, equipment.ordinal());
                break;
            case 7:
                BinaryCodec.writeInt(out, faction.ordinal());
                break;
            case 8:
                BinaryCodec.writeInt(out, stance.ordinal());
                break;
            case 9:
                BinaryCodec.writeBoolean(out, legendaryGear);
                break;
            case 10:
                // The count is the map size at this moment, and exactly that many key and value
                // pairs follow it, which is what case 10 of readValue expects.
                BinaryCodec.writeInt(out, upgradeLevels.size());
                for (Map.Entry<ItemRarity, Integer> entry : upgradeLevels.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    BinaryCodec.writeInt(out, entry.getValue());
                }
                break;
            case 11:
                BinaryCodec.writeInt(out, itemStats.size());
                for (Map.Entry<GearRank, BonusType> entry : itemStats.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    BinaryCodec.writeInt(out, entry.getValue().ordinal());
                }
                break;
            case 12:
                BinaryCodec.writeInt(out, skillSlots.size());
                for (Map.Entry<SlotNumber, EquippedItemData> entry : skillSlots.entrySet())
                {
                    BinaryCodec.writeInt(out, entry.getKey().ordinal());
                    // Each item writes itself with writeNested, the counterpart of the readNested
                    // call in case 12 of readValue.
                    entry.getValue().writeNested(out);
                }
                break;
            case 13:
                BinaryCodec.writeInt(out, factionEffects.size());
                for (HeroEssenceTierData effect : factionEffects)
                    effect.writeNested(out);
                break;
            case 14:
                BinaryCodec.writeInt(out, experience);
                break;
            case 15:
                BinaryCodec.writeLong(out, heroId);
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
            // message is the message whose read started this one. Nested readers pass it down, so
            // the header is parsed through that outer message.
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
            // The same 16 header is written before every field, so this writer never leaves a
            // field out and a reader sees all sixteen.
            out.write(16);
            writeValue(index, out);
        }
    }

    /** Creates length empty heroes and then fills them from the list form. */
    static boolean readList(MarkableInputStream in, Message message, ArrayList<HeroSummary> messageList, int length) throws IOException
    {
        // Validates length against the remaining bytes before any hero is created, so a bad length
        // throws IOException and leaves messageList unchanged.
        checkEntryCount(in, length);
        messageList.ensureCapacity(messageList.size() + length);
        final ArrayList<HeroSummary> added = new ArrayList<>(length);
        for (int i = 0; i < length; ++i)
            added.add(new HeroSummary());
        // The new heroes join messageList before they are read. If readListFields returns false,
        // the caller's list already holds them, filled only as far as the read got.
        messageList.addAll(added);
        return readListFields(in, message, added);
    }

    /**
     * List form: one 16 header, then every hero of the list in turn, each inside its own length
     * prefix. The list size must match the count the writer used.
     */
    static boolean readListFields(MarkableInputStream in, Message message, ArrayList<HeroSummary> messageList) throws IOException
    {
        if (in.available() == 0)
            return true;
        switch (message.readFieldStatus(16, in)) {
            case PRESENT:
                for (HeroSummary hero : messageList)
                {
                    // A hero whose nested read fails stops the loop, and the heroes after it keep
                    // their defaults.
                    if (!hero.readNested(in, message))
                        return false;
                }
                return true;
            // ABSENT leaves every hero in the batch at its defaults.
            case ABSENT:
                return true;
            case INVALID:
                return false;
            default:
                return true;
        }
    }

    /** Writes the list form that readListFields expects. */
    static void writeList(LengthPrefixedOutputStream out, ArrayList<HeroSummary> messageList) throws IOException
    {
        // The 16 header is written even for an empty list, and nothing follows it then.
        out.write(16);
        for (HeroSummary hero : messageList)
            hero.writeNested(out);
    }

    // Reads the '*' format, in which each field is preceded by the tag 42.
    public final void readTagged(MarkableInputStream in, boolean skipTypeHeader) throws IOException
    {
        // With skipTypeHeader true, the caller has already consumed the first tag, as the stream
        // constructor does.
        if (!skipTypeHeader && (in.available() == 0 || BinaryCodec.readInt(in) != 42))
        {
            // Default value.
            return;
        }
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            // Field 0 is not tag-checked in the loop, because its tag was taken above or by the
            // caller. Each later field must be preceded by 42.
            if (index > 0)
            {
                if (in.available() == 0)
                    return;
                if (BinaryCodec.readInt(in) != 42)
                    return;
            }
            // A wrong tag, the end of input or a failed field read ends the read quietly with the
            // fields read so far kept. The method returns nothing, so the caller cannot tell that
            // it stopped early.
            if (!readValue(index, in, this))
                return;
        }
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
        for (int index = 0; index < FIELD_COUNT; ++index)
        {
            // 42 is written before field 0 as well. Output from here is therefore read back with
            // skipTypeHeader false, or after the caller has taken that first tag.
            BinaryCodec.writeInt(out, 42);
            writeValue(index, out);
        }
    }

    @Override
    public final String toString()
    {
        return "HeroSummary [unitType=" + unitType + ", level=" + level + ", tier=" + tier + ", rarity=" + rarity
                + ", stars=" + stars + ", locked=" + locked + ", equipment=" + equipment + ", faction=" + faction
                + ", stance=" + stance + ", legendaryGear=" + legendaryGear + ", upgradeLevels=" + upgradeLevels
                + ", itemStats=" + itemStats + ", skillSlots=" + skillSlots + ", factionEffects=" + factionEffects
                + ", experience=" + experience + ", heroId=" + heroId + "]";
    }

}
