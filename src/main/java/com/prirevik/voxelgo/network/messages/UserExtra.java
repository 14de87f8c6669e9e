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
 * Grunt message UserExtra1: the player's saved state beside the user info, as PlayerData loads it:
 * account flags and values, merchants, counters, campaign level results, flagged event ids, arena
 * promotion, loot seeds, recent item times, event times, heroes, tutorial acts, stats, guild name,
 * test groups and language. Fields are written and read in the order of their index below, in the same
 * tagged and legacy encodings as the other messages in this package; maps are their entry count,
 * then each key and value, and nested messages sit in their own length prefix.
 */
public class UserExtra
  extends Message
{
  private static final long serialVersionUID = 1L;
  // Number of fields on the wire; readField and writeField handle the indices 0 to FIELD_COUNT - 1.
  private static final int FIELD_COUNT = 18;

  public Map<String, Boolean> flagSettings = new HashMap<>(0);
  public Map<String, Integer> flagValues = new HashMap<>(0);
  public Map<MerchantType, MerchantData> merchants = new EnumMap<>(MerchantType.class);
  public Map<Integer, Integer> intCounts = new HashMap<>(0);
  public List<CampaignLevelStatus> campaignLevels = new ArrayList<>(0);
  public List<Long> flaggedIds = new ArrayList<>(0);
  public ArenaPromotionInfo arenaTracker = new ArenaPromotionInfo();
  public Map<LootSource, Long> seeds = new EnumMap<>(LootSource.class);
  public Map<LootItemKind, Long> itemTimestamps = new HashMap<>(0);
  public Map<TimeType, Long> eventTimes = new EnumMap<>(TimeType.class);
  public List<Long> snapshotEvents = new ArrayList<>(0);
  public Map<Long, Integer> teamLevelEventStarts = new HashMap<>(0);
  public Map<UnitType, HeroData> heroes = new EnumMap<>(UnitType.class);
  public List<TutorialActMessage> tutorialActs = new ArrayList<>(0);
  public Map<Integer, Integer> stats = new HashMap<>(0);
  public String guildName = "";
  public Map<String, Integer> testGroups = new HashMap<>(0);
  // The player's language code; null until one is stored (PlayerData then stores English).
  public String language = null;

  public UserExtra()
  {
    super("UserExtra1");
  }

  public UserExtra(MarkableInputStream in)
    throws IOException
  {
    super("UserExtra1", in);
    // An empty stream yields a V1 message holding only the defaults.
    if (in.available() == 0)
    {
      setVersion(ProtocolVersion.V1);
      return;
    }
    int start = in.read();
    // Legacy format: marker 42 followed by three zero bytes; otherwise the message keeps its defaults.
    if (start == 42)
    {
      if (in.read() == 0 && in.read() == 0 && in.read() == 0)
      {
        setVersion(ProtocolVersion.V1);
        readBody(in, true);
      }
      return;
    }
    // First byte 43 selects the field-typed format; other values are rejected.
    if (start != 43) {
      throw new RuntimeException("Incompatable grunt version '" + start + "'");
    }
    readFields(in, this);
  }

  /**
   * Reads an entry count; a count larger than the bytes left can't be real (every entry takes at
   * least one byte) and reads as -1.
   */
  private static int readCount(MarkableInputStream in)
    throws IOException
  {
    int size = BinaryCodec.readInt(in);
    return (size < 0 || size > in.available()) ? -1 : size;
  }

  /**
   * Reads the value of field {@code index}. Returns false when a count is out of range or a
   * nested message can't be read. Enum keys out of range fall back to DEFAULT.
   */
  private boolean readField(int index, MarkableInputStream in, Message m)
    throws IOException
  {
    int size;
    switch (index) {
    case 0:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      flagSettings = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        String key = BinaryCodec.readString(in);
        flagSettings.put(key, Boolean.valueOf(BinaryCodec.readBoolean(in)));
      }
      break;
    case 1:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      flagValues = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        String key = BinaryCodec.readString(in);
        flagValues.put(key, Integer.valueOf(BinaryCodec.readInt(in)));
      }
      break;
    case 2:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      merchants = new EnumMap<>(MerchantType.class);
      for (int i = 0; i < size; i++) {
        MerchantType key = BinaryCodec.fromOrdinal(MerchantType.class, BinaryCodec.readInt(in), MerchantType.DEFAULT);
        MerchantData value = new MerchantData();
        if (!value.readNested(in, m)) {
          return false;
        }
        merchants.put(key, value);
      }
      break;
    case 3:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      intCounts = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        Integer key = Integer.valueOf(BinaryCodec.readInt(in));
        intCounts.put(key, Integer.valueOf(BinaryCodec.readInt(in)));
      }
      break;
    case 4:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      campaignLevels = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        CampaignLevelStatus entry = new CampaignLevelStatus();
        if (!entry.readNested(in, m)) {
          return false;
        }
        campaignLevels.add(entry);
      }
      break;
    case 5:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      flaggedIds = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        flaggedIds.add(Long.valueOf(BinaryCodec.readLong(in)));
      }
      break;
    case 6:
      return arenaTracker.readNested(in, m);
    case 7:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      seeds = new EnumMap<>(LootSource.class);
      for (int i = 0; i < size; i++) {
        LootSource key = BinaryCodec.fromOrdinal(LootSource.class, BinaryCodec.readInt(in), LootSource.DEFAULT);
        seeds.put(key, Long.valueOf(BinaryCodec.readLong(in)));
      }
      break;
    case 8:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      itemTimestamps = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        // Item kinds travel by their number, which is their slot in the kind table.
        int id = BinaryCodec.readInt(in);
        LootItemKind key = (id >= 0 && id < LootItemKind.cachedValues().length) ? LootItemKind.cachedValues()[id] : LootItemKind.DEFAULT;
        itemTimestamps.put(key, Long.valueOf(BinaryCodec.readLong(in)));
      }
      break;
    case 9:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      eventTimes = new EnumMap<>(TimeType.class);
      for (int i = 0; i < size; i++) {
        TimeType key = BinaryCodec.fromOrdinal(TimeType.class, BinaryCodec.readInt(in), TimeType.DEFAULT);
        eventTimes.put(key, Long.valueOf(BinaryCodec.readLong(in)));
      }
      break;
    case 10:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      snapshotEvents = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        snapshotEvents.add(Long.valueOf(BinaryCodec.readLong(in)));
      }
      break;
    case 11:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      teamLevelEventStarts = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        Long key = Long.valueOf(BinaryCodec.readLong(in));
        teamLevelEventStarts.put(key, Integer.valueOf(BinaryCodec.readInt(in)));
      }
      break;
    case 12:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      heroes = new EnumMap<>(UnitType.class);
      for (int i = 0; i < size; i++) {
        // Each hero is keyed by the unit type it carries.
        HeroData hero = new HeroData();
        if (!hero.readNested(in, m)) {
          return false;
        }
        heroes.put(hero.unitType, hero);
      }
      break;
    case 13:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      tutorialActs = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        TutorialActMessage entry = new TutorialActMessage();
        if (!entry.readNested(in, m)) {
          return false;
        }
        tutorialActs.add(entry);
      }
      break;
    case 14:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      stats = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        Integer key = Integer.valueOf(BinaryCodec.readInt(in));
        stats.put(key, Integer.valueOf(BinaryCodec.readInt(in)));
      }
      break;
    case 15:
      guildName = BinaryCodec.readString(in);
      break;
    case 16:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      testGroups = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        String key = BinaryCodec.readString(in);
        testGroups.put(key, Integer.valueOf(BinaryCodec.readInt(in)));
      }
      break;
    case 17:
      // A flag tells whether a code follows, so a missing language stays null.
      language = BinaryCodec.readBoolean(in) ? BinaryCodec.readString(in) : null;
      break;
    default:
      break;
    }
    return true;
  }

  /**
   * Writes the value of field {@code index}, in the form readField reads it.
   */
  private void writeField(int index, LengthPrefixedOutputStream out)
    throws IOException
  {
    switch (index) {
    case 0:
      BinaryCodec.writeInt(out, flagSettings.size());
      for (Map.Entry<String, Boolean> e : flagSettings.entrySet()) {
        BinaryCodec.writeString(out, e.getKey());
        BinaryCodec.writeBoolean(out, e.getValue().booleanValue());
      }
      break;
    case 1:
      BinaryCodec.writeInt(out, flagValues.size());
      for (Map.Entry<String, Integer> e : flagValues.entrySet()) {
        BinaryCodec.writeString(out, e.getKey());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 2:
      BinaryCodec.writeInt(out, merchants.size());
      for (Map.Entry<MerchantType, MerchantData> e : merchants.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        e.getValue().writeNested(out);
      }
      break;
    case 3:
      BinaryCodec.writeInt(out, intCounts.size());
      for (Map.Entry<Integer, Integer> e : intCounts.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().intValue());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 4:
      BinaryCodec.writeInt(out, campaignLevels.size());
      for (CampaignLevelStatus entry : campaignLevels) {
        entry.writeNested(out);
      }
      break;
    case 5:
      BinaryCodec.writeInt(out, flaggedIds.size());
      for (Long entry : flaggedIds) {
        BinaryCodec.writeLong(out, entry.longValue());
      }
      break;
    case 6:
      arenaTracker.writeNested(out);
      break;
    case 7:
      BinaryCodec.writeInt(out, seeds.size());
      for (Map.Entry<LootSource, Long> e : seeds.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeLong(out, e.getValue().longValue());
      }
      break;
    case 8:
      BinaryCodec.writeInt(out, itemTimestamps.size());
      for (Map.Entry<LootItemKind, Long> e : itemTimestamps.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeLong(out, e.getValue().longValue());
      }
      break;
    case 9:
      BinaryCodec.writeInt(out, eventTimes.size());
      for (Map.Entry<TimeType, Long> e : eventTimes.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeLong(out, e.getValue().longValue());
      }
      break;
    case 10:
      BinaryCodec.writeInt(out, snapshotEvents.size());
      for (Long entry : snapshotEvents) {
        BinaryCodec.writeLong(out, entry.longValue());
      }
      break;
    case 11:
      BinaryCodec.writeInt(out, teamLevelEventStarts.size());
      for (Map.Entry<Long, Integer> e : teamLevelEventStarts.entrySet()) {
        BinaryCodec.writeLong(out, e.getKey().longValue());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 12:
      BinaryCodec.writeInt(out, heroes.size());
      for (HeroData hero : heroes.values()) {
        hero.writeNested(out);
      }
      break;
    case 13:
      BinaryCodec.writeInt(out, tutorialActs.size());
      for (TutorialActMessage entry : tutorialActs) {
        entry.writeNested(out);
      }
      break;
    case 14:
      BinaryCodec.writeInt(out, stats.size());
      for (Map.Entry<Integer, Integer> e : stats.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().intValue());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 15:
      BinaryCodec.writeString(out, guildName);
      break;
    case 16:
      BinaryCodec.writeInt(out, testGroups.size());
      for (Map.Entry<String, Integer> e : testGroups.entrySet()) {
        BinaryCodec.writeString(out, e.getKey());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 17:
      BinaryCodec.writeBoolean(out, language != null);
      if (language != null) {
        BinaryCodec.writeString(out, language);
      }
      break;
    default:
      break;
    }
  }

  /**
   * Tagged layout: a 16 before each present field. A RETURN action stops parsing early, leaving the
   * remaining fields at their defaults.
   */
  @Override
  protected final boolean readFields(MarkableInputStream in, Message m)
    throws IOException
  {
    for (int index = 0; index < FIELD_COUNT; index++)
    {
      if (in.available() == 0) {
        break;
      }
      switch (m.readFieldStatus(16, in)) {
      case PRESENT:
        if (!readField(index, in, m)) {
          return false;
        }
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
   * Legacy layout: the int 42 precedes each field, and a missing marker ends the read with later
   * fields left at their defaults. The first marker is read here only when skipCheck is false.
   */
  public final void readBody(MarkableInputStream in, boolean skipCheck)
    throws IOException
  {
    for (int index = 0; index < FIELD_COUNT; index++)
    {
      boolean marked = (index == 0 && skipCheck) || ((in.available() != 0) && (BinaryCodec.readInt(in) == 42));
      if (!marked || !readField(index, in, this)) {
        return;
      }
    }
  }

  /**
   * Tag byte 16 before each field; keep this in step with readFields.
   */
  @Override
  public final void writeFields(LengthPrefixedOutputStream out)
    throws IOException
  {
    for (int index = 0; index < FIELD_COUNT; index++)
    {
      out.write(16);
      writeField(index, out);
    }
  }

  /**
   * Mirror of readBody: each value follows the int 42, in the same order.
   */
  @Override
  public final void writeTagged(LengthPrefixedOutputStream out)
    throws IOException
  {
    for (int index = 0; index < FIELD_COUNT; index++)
    {
      BinaryCodec.writeInt(out, 42);
      writeField(index, out);
    }
  }

  @Override
  public String toString()
  {
    return "UserExtra [flagSettings=" + flagSettings + ", flagValues=" + flagValues + ", merchants=" + merchants
      + ", intCounts=" + intCounts
      + ", campaignLevels=" + campaignLevels + ", flaggedIds=" + flaggedIds + ", arenaTracker=" + arenaTracker
      + ", seeds=" + seeds + ", itemTimestamps=" + itemTimestamps + ", eventTimes=" + eventTimes
      + ", snapshotEvents=" + snapshotEvents + ", teamLevelEventStarts=" + teamLevelEventStarts
      + ", heroes=" + heroes + ", tutorialActs=" + tutorialActs + ", stats=" + stats
      + ", guildName=" + guildName + ", testGroups=" + testGroups + ", language=" + language + "]";
  }
}
