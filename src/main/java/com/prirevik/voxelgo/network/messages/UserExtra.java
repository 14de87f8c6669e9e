/*
 * Holds a player's extra saved state in seventy-one indexed fields and converts it to and from two
 * wire layouts through one shared pair of per-field routines. Both readers, readFields for the
 * 16-tagged layout and readBody for the 42-marked one, call readField with each index from 0
 * upward, and both writers call writeField with the same indices, so field order lives only in
 * those two switches and FIELD_COUNT. readCount and readItemKind give readField its bounds check
 * on entry counts and its fallback for item kinds. A read that fails part way stops there, keeping
 * the values already stored and leaving later fields as they were.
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
 * Grunt message UserExtra1: the player's saved state beside the user info, as PlayerData loads and
 * keeps it: account flags and values, merchants, counters, campaign level results, flagged event
 * ids, arena promotion, loot seeds, item counts and times, event times, heroes, essences, lineups,
 * mercenaries, prestige items, resources, timers, tutorial acts, stats, guild name, test groups and
 * language. Fields are written and read in the order of their index below, in the same tagged and
 * legacy encodings as the other messages in this package; a map is its entry count, then each key
 * and value, a list its count and values, and nested messages sit in their own length prefix.
 */
public class UserExtra
  extends Message
{
  private static final long serialVersionUID = 1L;
  // Number of fields on the wire; readField and writeField handle the indices 0 to FIELD_COUNT - 1.
  private static final int FIELD_COUNT = 71;

  /**
   * Index 0; every collection field starts empty and is replaced with a new instance, not cleared,
   * each time its field is read.
   */
  public Map<String, Boolean> flagSettings = new HashMap<>(0);
  public Map<String, Integer> flagValues = new HashMap<>(0);
  /**
   * Index 2; keys are written as ordinals and an unknown ordinal reads as MerchantType.DEFAULT, so
   * two unknown keys collapse into one entry, the later value winning.
   */
  public Map<MerchantType, MerchantData> merchants = new EnumMap<>(MerchantType.class);
  public Map<Integer, Integer> intCounts = new HashMap<>(0);
  /**
   * Index 4; a list of nested messages kept in wire order.
   */
  public List<CampaignLevelStatus> campaignLevels = new ArrayList<>(0);
  public List<Long> flaggedIds = new ArrayList<>(0);
  /**
   * Index 6; read into this existing object rather than replaced, like avatar.
   */
  public ArenaPromotionInfo arenaTracker = new ArenaPromotionInfo();
  public Map<LootSource, Long> seeds = new EnumMap<>(LootSource.class);
  /**
   * Index 8; a HashMap keyed by item kind, whose keys are read through readItemKind rather than
   * fromOrdinal.
   */
  public Map<LootItemKind, Long> itemTimestamps = new HashMap<>(0);
  public Map<TimeType, Long> eventTimes = new EnumMap<>(TimeType.class);
  public List<Long> snapshotEvents = new ArrayList<>(0);
  public Map<Long, Integer> teamLevelEventStarts = new HashMap<>(0);
  /**
   * Index 12; the wire carries no separate key, each entry is keyed by the unitType of the
   * HeroData read, so two heroes with the same unitType leave only the later one.
   */
  public Map<UnitType, HeroData> heroes = new EnumMap<>(UnitType.class);
  public List<TutorialActMessage> tutorialActs = new ArrayList<>(0);
  public Map<Integer, Integer> stats = new HashMap<>(0);
  /**
   * Index 15; written as a bare string with no presence flag, unlike language.
   */
  public String guildName = "";
  public Map<String, Integer> testGroups = new HashMap<>(0);
  // The player's language code; null until one is stored (PlayerData then stores English).
  public String language = null;
  public int teamLevel = 0;
  public long guildWallTime = 0L;
  public Map<LootItemKind, Integer> items = new HashMap<>(0);
  public List<LootItemKind> unlocked = new ArrayList<>(0);
  public Map<LootItemKind, Float> lootMemory = new HashMap<>(0);
  public Map<ResourceType, Long> resourceAmounts = new EnumMap<>(ResourceType.class);
  public Map<ResourceType, Float> resourceFloats = new EnumMap<>(ResourceType.class);
  /**
   * Index 25; keyed by each value's essenceID, with no key of its own on the wire.
   */
  public Map<Long, HeroEssenceData> essences = new HashMap<>(0);
  public Map<LineupType, Lineup> lineups = new EnumMap<>(LineupType.class);
  public Map<LineupType, Integer> lineupFlags = new EnumMap<>(LineupType.class);
  public Map<BattleMode, BattleCountsData> battleCounts = new EnumMap<>(BattleMode.class);
  public Map<BattleMode, MercenaryContainer> mercenaries = new EnumMap<>(BattleMode.class);
  public Map<UnitType, PrestigeItemContainer> prestigeItems = new EnumMap<>(UnitType.class);
  public Map<String, Integer> stringCounters = new HashMap<>(0);
  public Map<String, Integer> tempCounters = new HashMap<>(0);
  public Map<AttackType, Long> attackTimes = new EnumMap<>(AttackType.class);
  public Map<Integer, Long> timedProperties = new HashMap<>(0);
  public Map<TimestampKey, Long> timestamps = new EnumMap<>(TimestampKey.class);
  /**
   * Index 36; values go out as ClaimableStatus ordinals and an unknown one reads back as
   * UNCLAIMABLE_TODAY.
   */
  public Map<Integer, ClaimableStatus> claimables = new HashMap<>(0);
  public Map<String, Integer> badges = new HashMap<>(0);
  public Map<Integer, Boolean> seenIdMap = new HashMap<>(0);
  public Map<Long, Long> actionTimes = new HashMap<>(0);
  public Map<Long, Integer> timers = new HashMap<>(0);
  public Map<ResourceType, Long> resourceTimers = new EnumMap<>(ResourceType.class);
  /**
   * Index 42; an unknown ordinal reads back as MEMBER, the starting value here.
   */
  public GuildRole guildRole = GuildRole.MEMBER;
  public float floatY = 0f;
  /**
   * Index 44; read in place like arenaTracker.
   */
  public AvatarMessage avatar = new AvatarMessage();
  public int teamXpPool = 0;
  public Map<String, Integer> guildIds = new HashMap<>(0);
  public List<Integer> seenIds = new ArrayList<>(0);
  public List<String> seenEvents = new ArrayList<>(0);
  public Map<Integer, Integer> storePlatforms = new HashMap<>(0);
  public List<Long> seenLongs = new ArrayList<>(0);
  public Map<Long, Integer> pendingCounts = new HashMap<>(0);
  public List<Long> flaggedLongs = new ArrayList<>(0);
  public Map<Long, Integer> longCounters = new HashMap<>(0);
  public Map<Long, Integer> counterValues = new HashMap<>(0);
  public List<String> badgeNotices = new ArrayList<>(0);
  public long arenaTimer = 0L;
  public boolean autoSetting = false;
  public boolean secondAutoSetting = false;
  public long lastRefresh = 0L;
  /**
   * Index 60; an unknown ordinal falls back to DEFAULT, also the starting value.
   */
  public ArenaTier arenaTier = ArenaTier.DEFAULT;
  public long lastEventStamp = 0L;
  public Map<String, String> timeOffsets = new HashMap<>(0);
  public String playerName = "";
  // The guild the player's mercenary heroes were posted in, kept when the player posts them.
  public long mercenaryGuildId = 0L;
  // The expedition the server last sent for this player.
  public long expeditionId = 0L;
  // The player's royal tournament division, kept with the tier in arenaTier.
  public int tournamentDivision = 0;
  // Promotion state per arena kind, beside the one arenaTracker holds; PlayerData wraps each entry.
  public Map<DefaultEnum, ArenaPromotionInfo> defaultEnums = new EnumMap<>(DefaultEnum.class);
  // The features whose how-to-play page the player has viewed.
  public Map<FeatureType, Boolean> howToPlay = new EnumMap<>(FeatureType.class);
  // The crypt the player's guild runs, which the main menu asks for when it is set; field 69.
  public long cryptId = 0L;
  // The day reached on the monthly sign-in track (PlayerData's sign-in index); field 70.
  public int signinIndex = 0;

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
    // Only one byte is taken here; in the legacy case the three bytes after it are read next.
    int start = in.read();
    // Legacy format: marker 42 followed by three zero bytes; otherwise the message keeps its defaults.
    if (start == 42)
    {
      // The && stops at the first non-zero byte, so after 42 then 5 only that byte is consumed and
      // the version stays unset.
      if (in.read() == 0 && in.read() == 0 && in.read() == 0)
      {
        setVersion(ProtocolVersion.V1);
        // The four header bytes count as the first field's marker, hence skipCheck true: readBody
        // reads field 0 straight away.
        readBody(in, true);
      }
      return;
    }
    // First byte 43 selects the field-typed format; other values are rejected.
    if (start != 43) {
      throw new RuntimeException("Incompatable grunt version '" + start + "'");
    }
    // The result is dropped, so a body that fails at some field still constructs, with the fields
    // before it read and the rest at their defaults.
    readFields(in, this);
  }

  /**
   * Reads an entry count; a count larger than the bytes left can't be real (every entry takes at
   * least one byte) and reads as -1.
   */
  private static int readCount(MarkableInputStream in)
    throws IOException
  {
    // For example a count of 10 with 4 bytes left, or a count of -3, gives -1, which each caller
    // in readField treats as a failed field.
    int size = BinaryCodec.readInt(in);
    return (size < 0 || size > in.available()) ? -1 : size;
  }

  /**
   * Item kinds travel by their number, which is their slot in the kind table; an unknown number
   * reads as DEFAULT.
   */
  private static LootItemKind readItemKind(MarkableInputStream in)
    throws IOException
  {
    int id = BinaryCodec.readInt(in);
    // For example -1, or a number equal to the table's length, gives DEFAULT; the writer sends
    // ordinal(), so known kinds read back as themselves.
    return (id >= 0 && id < LootItemKind.cachedValues().length) ? LootItemKind.cachedValues()[id] : LootItemKind.DEFAULT;
  }

  /**
   * Reads the value of field {@code index}. Returns false when a count is out of range or a
   * nested message can't be read. Enum keys out of range fall back to their first constant.
   */
  private boolean readField(int index, MarkableInputStream in, Message m)
    throws IOException
  {
    int size;
    // Each case reads exactly what the same case of writeField writes; changing one without the
    // other shifts every later field.
    switch (index) {
    case 0:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      // A new map replaces the old one, so references taken before the read keep the old contents.
      flagSettings = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        String key = BinaryCodec.readString(in);
        Boolean value = Boolean.valueOf(BinaryCodec.readBoolean(in));
        // A repeated key keeps the later value while the count includes both, so the map can end
        // smaller than size.
        flagSettings.put(key, value);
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
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        flagValues.put(key, value);
      }
      break;
    case 2:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      merchants = new EnumMap<>(MerchantType.class);
      for (int i = 0; i < size; i++) {
        // The last argument is the constant used for an ordinal outside MerchantType.
        MerchantType key = BinaryCodec.fromOrdinal(MerchantType.class, BinaryCodec.readInt(in), MerchantType.DEFAULT);
        MerchantData value = new MerchantData();
        // A nested failure returns at once; merchants then holds the entries read so far and no
        // later field is read.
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
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        intCounts.put(key, value);
      }
      break;
    case 4:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      // A new list sized to the count; each element must read fully before it is added.
      campaignLevels = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        CampaignLevelStatus value = new CampaignLevelStatus();
        if (!value.readNested(in, m)) {
          return false;
        }
        campaignLevels.add(value);
      }
      break;
    case 5:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      flaggedIds = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        Long value = Long.valueOf(BinaryCodec.readLong(in));
        flaggedIds.add(value);
      }
      break;
    case 6:
      // Returns readNested's own result, so a failure here ends the whole read just as a bad count
      // does.
      return arenaTracker.readNested(in, m);
    case 7:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      seeds = new EnumMap<>(LootSource.class);
      for (int i = 0; i < size; i++) {
        LootSource key = BinaryCodec.fromOrdinal(LootSource.class, BinaryCodec.readInt(in), LootSource.DEFAULT);
        Long value = Long.valueOf(BinaryCodec.readLong(in));
        seeds.put(key, value);
      }
      break;
    case 8:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      itemTimestamps = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        LootItemKind key = readItemKind(in);
        Long value = Long.valueOf(BinaryCodec.readLong(in));
        itemTimestamps.put(key, value);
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
        Long value = Long.valueOf(BinaryCodec.readLong(in));
        eventTimes.put(key, value);
      }
      break;
    case 10:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      snapshotEvents = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        Long value = Long.valueOf(BinaryCodec.readLong(in));
        snapshotEvents.add(value);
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
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        teamLevelEventStarts.put(key, value);
      }
      break;
    case 12:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      heroes = new EnumMap<>(UnitType.class);
      for (int i = 0; i < size; i++) {
        HeroData value = new HeroData();
        if (!value.readNested(in, m)) {
          return false;
        }
        // The key comes from the hero just read, not from the stream; writeField correspondingly
        // writes only the values.
        heroes.put(value.unitType, value);
      }
      break;
    case 13:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      tutorialActs = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        TutorialActMessage value = new TutorialActMessage();
        if (!value.readNested(in, m)) {
          return false;
        }
        tutorialActs.add(value);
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
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        stats.put(key, value);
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
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        testGroups.put(key, value);
      }
      break;
    case 17:
      // A flag tells whether a code follows, so a missing language stays null.
      language = BinaryCodec.readBoolean(in) ? BinaryCodec.readString(in) : null;
      break;
    case 18:
      teamLevel = BinaryCodec.readInt(in);
      break;
    case 19:
      guildWallTime = BinaryCodec.readLong(in);
      break;
    case 20:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      items = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        // Item kinds in keys and lists all go through readItemKind, so an unknown number becomes
        // DEFAULT and may merge with a real DEFAULT entry.
        LootItemKind key = readItemKind(in);
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        items.put(key, value);
      }
      break;
    case 21:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      unlocked = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        // A list keeps duplicates, so two unknown numbers give two DEFAULT entries here rather
        // than one.
        LootItemKind value = readItemKind(in);
        unlocked.add(value);
      }
      break;
    case 22:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      lootMemory = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        LootItemKind key = readItemKind(in);
        Float value = Float.valueOf(BinaryCodec.readFloat(in));
        lootMemory.put(key, value);
      }
      break;
    case 23:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      resourceAmounts = new EnumMap<>(ResourceType.class);
      for (int i = 0; i < size; i++) {
        ResourceType key = BinaryCodec.fromOrdinal(ResourceType.class, BinaryCodec.readInt(in), ResourceType.DEFAULT);
        Long value = Long.valueOf(BinaryCodec.readLong(in));
        resourceAmounts.put(key, value);
      }
      break;
    case 24:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      resourceFloats = new EnumMap<>(ResourceType.class);
      for (int i = 0; i < size; i++) {
        ResourceType key = BinaryCodec.fromOrdinal(ResourceType.class, BinaryCodec.readInt(in), ResourceType.DEFAULT);
        Float value = Float.valueOf(BinaryCodec.readFloat(in));
        resourceFloats.put(key, value);
      }
      break;
    case 25:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      essences = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        HeroEssenceData value = new HeroEssenceData();
        if (!value.readNested(in, m)) {
          return false;
        }
        // Keyed by essenceID from the value, as heroes are by unitType.
        essences.put(value.essenceID, value);
      }
      break;
    case 26:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      lineups = new EnumMap<>(LineupType.class);
      for (int i = 0; i < size; i++) {
        LineupType key = BinaryCodec.fromOrdinal(LineupType.class, BinaryCodec.readInt(in), LineupType.DEFAULT);
        Lineup value = new Lineup();
        if (!value.readNested(in, m)) {
          return false;
        }
        lineups.put(key, value);
      }
      break;
    case 27:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      lineupFlags = new EnumMap<>(LineupType.class);
      for (int i = 0; i < size; i++) {
        LineupType key = BinaryCodec.fromOrdinal(LineupType.class, BinaryCodec.readInt(in), LineupType.DEFAULT);
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        lineupFlags.put(key, value);
      }
      break;
    case 28:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      battleCounts = new EnumMap<>(BattleMode.class);
      for (int i = 0; i < size; i++) {
        BattleMode key = BinaryCodec.fromOrdinal(BattleMode.class, BinaryCodec.readInt(in), BattleMode.DEFAULT);
        BattleCountsData value = new BattleCountsData();
        if (!value.readNested(in, m)) {
          return false;
        }
        battleCounts.put(key, value);
      }
      break;
    case 29:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      mercenaries = new EnumMap<>(BattleMode.class);
      for (int i = 0; i < size; i++) {
        BattleMode key = BinaryCodec.fromOrdinal(BattleMode.class, BinaryCodec.readInt(in), BattleMode.DEFAULT);
        MercenaryContainer value = new MercenaryContainer();
        if (!value.readNested(in, m)) {
          return false;
        }
        mercenaries.put(key, value);
      }
      break;
    case 30:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      prestigeItems = new EnumMap<>(UnitType.class);
      for (int i = 0; i < size; i++) {
        UnitType key = BinaryCodec.fromOrdinal(UnitType.class, BinaryCodec.readInt(in), UnitType.DEFAULT);
        PrestigeItemContainer value = new PrestigeItemContainer();
        if (!value.readNested(in, m)) {
          return false;
        }
        prestigeItems.put(key, value);
      }
      break;
    case 31:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      stringCounters = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        String key = BinaryCodec.readString(in);
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        stringCounters.put(key, value);
      }
      break;
    case 32:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      tempCounters = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        String key = BinaryCodec.readString(in);
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        tempCounters.put(key, value);
      }
      break;
    case 33:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      attackTimes = new EnumMap<>(AttackType.class);
      for (int i = 0; i < size; i++) {
        AttackType key = BinaryCodec.fromOrdinal(AttackType.class, BinaryCodec.readInt(in), AttackType.DEFAULT);
        Long value = Long.valueOf(BinaryCodec.readLong(in));
        attackTimes.put(key, value);
      }
      break;
    case 34:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      timedProperties = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        Integer key = Integer.valueOf(BinaryCodec.readInt(in));
        Long value = Long.valueOf(BinaryCodec.readLong(in));
        timedProperties.put(key, value);
      }
      break;
    case 35:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      timestamps = new EnumMap<>(TimestampKey.class);
      for (int i = 0; i < size; i++) {
        TimestampKey key = BinaryCodec.fromOrdinal(TimestampKey.class, BinaryCodec.readInt(in), TimestampKey.DEFAULT);
        Long value = Long.valueOf(BinaryCodec.readLong(in));
        timestamps.put(key, value);
      }
      break;
    case 36:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      claimables = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        Integer key = Integer.valueOf(BinaryCodec.readInt(in));
        // The fallback for a value here is UNCLAIMABLE_TODAY, for example for ordinal -1.
        ClaimableStatus value = BinaryCodec.fromOrdinal(ClaimableStatus.class, BinaryCodec.readInt(in), ClaimableStatus.UNCLAIMABLE_TODAY);
        claimables.put(key, value);
      }
      break;
    case 37:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      badges = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        String key = BinaryCodec.readString(in);
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        badges.put(key, value);
      }
      break;
    case 38:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      seenIdMap = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        Integer key = Integer.valueOf(BinaryCodec.readInt(in));
        Boolean value = Boolean.valueOf(BinaryCodec.readBoolean(in));
        seenIdMap.put(key, value);
      }
      break;
    case 39:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      actionTimes = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        Long key = Long.valueOf(BinaryCodec.readLong(in));
        Long value = Long.valueOf(BinaryCodec.readLong(in));
        actionTimes.put(key, value);
      }
      break;
    case 40:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      timers = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        Long key = Long.valueOf(BinaryCodec.readLong(in));
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        timers.put(key, value);
      }
      break;
    case 41:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      resourceTimers = new EnumMap<>(ResourceType.class);
      for (int i = 0; i < size; i++) {
        ResourceType key = BinaryCodec.fromOrdinal(ResourceType.class, BinaryCodec.readInt(in), ResourceType.DEFAULT);
        Long value = Long.valueOf(BinaryCodec.readLong(in));
        resourceTimers.put(key, value);
      }
      break;
    case 42:
      guildRole = BinaryCodec.fromOrdinal(GuildRole.class, BinaryCodec.readInt(in), GuildRole.MEMBER);
      break;
    case 43:
      floatY = BinaryCodec.readFloat(in);
      break;
    case 44:
      // Like case 6, avatar is read in place and its result returned.
      return avatar.readNested(in, m);
    case 45:
      teamXpPool = BinaryCodec.readInt(in);
      break;
    case 46:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      guildIds = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        String key = BinaryCodec.readString(in);
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        guildIds.put(key, value);
      }
      break;
    case 47:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      seenIds = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        seenIds.add(value);
      }
      break;
    case 48:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      seenEvents = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        String value = BinaryCodec.readString(in);
        seenEvents.add(value);
      }
      break;
    case 49:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      storePlatforms = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        Integer key = Integer.valueOf(BinaryCodec.readInt(in));
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        storePlatforms.put(key, value);
      }
      break;
    case 50:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      seenLongs = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        Long value = Long.valueOf(BinaryCodec.readLong(in));
        seenLongs.add(value);
      }
      break;
    case 51:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      pendingCounts = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        Long key = Long.valueOf(BinaryCodec.readLong(in));
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        pendingCounts.put(key, value);
      }
      break;
    case 52:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      flaggedLongs = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        Long value = Long.valueOf(BinaryCodec.readLong(in));
        flaggedLongs.add(value);
      }
      break;
    case 53:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      longCounters = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        Long key = Long.valueOf(BinaryCodec.readLong(in));
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        longCounters.put(key, value);
      }
      break;
    case 54:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      counterValues = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        Long key = Long.valueOf(BinaryCodec.readLong(in));
        Integer value = Integer.valueOf(BinaryCodec.readInt(in));
        counterValues.put(key, value);
      }
      break;
    case 55:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      badgeNotices = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        String value = BinaryCodec.readString(in);
        badgeNotices.add(value);
      }
      break;
    case 56:
      arenaTimer = BinaryCodec.readLong(in);
      break;
    case 57:
      autoSetting = BinaryCodec.readBoolean(in);
      break;
    case 58:
      secondAutoSetting = BinaryCodec.readBoolean(in);
      break;
    case 59:
      lastRefresh = BinaryCodec.readLong(in);
      break;
    case 60:
      arenaTier = BinaryCodec.fromOrdinal(ArenaTier.class, BinaryCodec.readInt(in), ArenaTier.DEFAULT);
      break;
    case 61:
      lastEventStamp = BinaryCodec.readLong(in);
      break;
    case 62:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      timeOffsets = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        String key = BinaryCodec.readString(in);
        String value = BinaryCodec.readString(in);
        timeOffsets.put(key, value);
      }
      break;
    case 63:
      playerName = BinaryCodec.readString(in);
      break;
    case 64:
      mercenaryGuildId = BinaryCodec.readLong(in);
      break;
    case 65:
      expeditionId = BinaryCodec.readLong(in);
      break;
    case 66:
      tournamentDivision = BinaryCodec.readInt(in);
      break;
    case 67:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      defaultEnums = new EnumMap<>(DefaultEnum.class);
      for (int i = 0; i < size; i++) {
        DefaultEnum key = BinaryCodec.fromOrdinal(DefaultEnum.class, BinaryCodec.readInt(in), DefaultEnum.DEFAULT);
        // Each entry gets a fresh ArenaPromotionInfo, unlike arenaTracker, which is read into the
        // existing object.
        ArenaPromotionInfo value = new ArenaPromotionInfo();
        if (!value.readNested(in, m)) {
          return false;
        }
        defaultEnums.put(key, value);
      }
      break;
    case 68:
      size = readCount(in);
      if (size < 0) {
        return false;
      }
      howToPlay = new EnumMap<>(FeatureType.class);
      for (int i = 0; i < size; i++) {
        FeatureType key = BinaryCodec.fromOrdinal(FeatureType.class, BinaryCodec.readInt(in), FeatureType.DEFAULT);
        Boolean value = Boolean.valueOf(BinaryCodec.readBoolean(in));
        howToPlay.put(key, value);
      }
      break;
    case 69:
      cryptId = BinaryCodec.readLong(in);
      break;
    case 70:
      signinIndex = BinaryCodec.readInt(in);
      break;
    // An index with no case reads nothing and reports success; FIELD_COUNT keeps the loops from
    // reaching it.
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
    // Each case mirrors readField's case: collections as an int count then entries, enum values as
    // ordinals, nested messages through writeNested.
    switch (index) {
    case 0:
      BinaryCodec.writeInt(out, flagSettings.size());
      // HashMap iteration order is unspecified, so the same map can produce its entries in a
      // different order; the reader puts them back into a map, so only the set of entries matters.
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
      // The count is taken from size() just before the loop, so the map must not change while it
      // is written or count and entries would disagree.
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
      for (CampaignLevelStatus value : campaignLevels) {
        value.writeNested(out);
      }
      break;
    case 5:
      BinaryCodec.writeInt(out, flaggedIds.size());
      for (Long value : flaggedIds) {
        BinaryCodec.writeLong(out, value.longValue());
      }
      break;
    case 6:
      arenaTracker.writeNested(out);
      break;
    case 7:
      BinaryCodec.writeInt(out, seeds.size());
      // EnumMap iterates in ordinal order, so enum-keyed maps are written in a stable order.
      for (Map.Entry<LootSource, Long> e : seeds.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeLong(out, e.getValue().longValue());
      }
      break;
    case 8:
      BinaryCodec.writeInt(out, itemTimestamps.size());
      for (Map.Entry<LootItemKind, Long> e : itemTimestamps.entrySet()) {
        // Kinds go out as ordinal(), which readItemKind looks up in LootItemKind's cached table.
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
      for (Long value : snapshotEvents) {
        BinaryCodec.writeLong(out, value.longValue());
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
      // Only the values are written; readField rebuilds each key from the HeroData's unitType.
      for (HeroData value : heroes.values()) {
        value.writeNested(out);
      }
      break;
    case 13:
      BinaryCodec.writeInt(out, tutorialActs.size());
      for (TutorialActMessage value : tutorialActs) {
        value.writeNested(out);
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
      // The flag comes first so readField knows whether a string follows; a null language writes
      // just the false flag.
      BinaryCodec.writeBoolean(out, language != null);
      if (language != null) {
        BinaryCodec.writeString(out, language);
      }
      break;
    case 18:
      BinaryCodec.writeInt(out, teamLevel);
      break;
    case 19:
      BinaryCodec.writeLong(out, guildWallTime);
      break;
    case 20:
      BinaryCodec.writeInt(out, items.size());
      for (Map.Entry<LootItemKind, Integer> e : items.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 21:
      BinaryCodec.writeInt(out, unlocked.size());
      for (LootItemKind value : unlocked) {
        BinaryCodec.writeInt(out, value.ordinal());
      }
      break;
    case 22:
      BinaryCodec.writeInt(out, lootMemory.size());
      for (Map.Entry<LootItemKind, Float> e : lootMemory.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeFloat(out, e.getValue().floatValue());
      }
      break;
    case 23:
      BinaryCodec.writeInt(out, resourceAmounts.size());
      for (Map.Entry<ResourceType, Long> e : resourceAmounts.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeLong(out, e.getValue().longValue());
      }
      break;
    case 24:
      BinaryCodec.writeInt(out, resourceFloats.size());
      for (Map.Entry<ResourceType, Float> e : resourceFloats.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeFloat(out, e.getValue().floatValue());
      }
      break;
    case 25:
      BinaryCodec.writeInt(out, essences.size());
      // Values only, keyed again by essenceID on reading.
      for (HeroEssenceData value : essences.values()) {
        value.writeNested(out);
      }
      break;
    case 26:
      BinaryCodec.writeInt(out, lineups.size());
      for (Map.Entry<LineupType, Lineup> e : lineups.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        e.getValue().writeNested(out);
      }
      break;
    case 27:
      BinaryCodec.writeInt(out, lineupFlags.size());
      for (Map.Entry<LineupType, Integer> e : lineupFlags.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 28:
      BinaryCodec.writeInt(out, battleCounts.size());
      for (Map.Entry<BattleMode, BattleCountsData> e : battleCounts.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        e.getValue().writeNested(out);
      }
      break;
    case 29:
      BinaryCodec.writeInt(out, mercenaries.size());
      for (Map.Entry<BattleMode, MercenaryContainer> e : mercenaries.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        e.getValue().writeNested(out);
      }
      break;
    case 30:
      BinaryCodec.writeInt(out, prestigeItems.size());
      for (Map.Entry<UnitType, PrestigeItemContainer> e : prestigeItems.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        e.getValue().writeNested(out);
      }
      break;
    case 31:
      BinaryCodec.writeInt(out, stringCounters.size());
      for (Map.Entry<String, Integer> e : stringCounters.entrySet()) {
        BinaryCodec.writeString(out, e.getKey());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 32:
      BinaryCodec.writeInt(out, tempCounters.size());
      for (Map.Entry<String, Integer> e : tempCounters.entrySet()) {
        BinaryCodec.writeString(out, e.getKey());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 33:
      BinaryCodec.writeInt(out, attackTimes.size());
      for (Map.Entry<AttackType, Long> e : attackTimes.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeLong(out, e.getValue().longValue());
      }
      break;
    case 34:
      BinaryCodec.writeInt(out, timedProperties.size());
      for (Map.Entry<Integer, Long> e : timedProperties.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().intValue());
        BinaryCodec.writeLong(out, e.getValue().longValue());
      }
      break;
    case 35:
      BinaryCodec.writeInt(out, timestamps.size());
      for (Map.Entry<TimestampKey, Long> e : timestamps.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeLong(out, e.getValue().longValue());
      }
      break;
    case 36:
      BinaryCodec.writeInt(out, claimables.size());
      for (Map.Entry<Integer, ClaimableStatus> e : claimables.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().intValue());
        // The status is sent as its ordinal and read back with UNCLAIMABLE_TODAY as fallback.
        BinaryCodec.writeInt(out, e.getValue().ordinal());
      }
      break;
    case 37:
      BinaryCodec.writeInt(out, badges.size());
      for (Map.Entry<String, Integer> e : badges.entrySet()) {
        BinaryCodec.writeString(out, e.getKey());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 38:
      BinaryCodec.writeInt(out, seenIdMap.size());
      for (Map.Entry<Integer, Boolean> e : seenIdMap.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().intValue());
        BinaryCodec.writeBoolean(out, e.getValue().booleanValue());
      }
      break;
    case 39:
      BinaryCodec.writeInt(out, actionTimes.size());
      for (Map.Entry<Long, Long> e : actionTimes.entrySet()) {
        BinaryCodec.writeLong(out, e.getKey().longValue());
        BinaryCodec.writeLong(out, e.getValue().longValue());
      }
      break;
    case 40:
      BinaryCodec.writeInt(out, timers.size());
      for (Map.Entry<Long, Integer> e : timers.entrySet()) {
        BinaryCodec.writeLong(out, e.getKey().longValue());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 41:
      BinaryCodec.writeInt(out, resourceTimers.size());
      for (Map.Entry<ResourceType, Long> e : resourceTimers.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeLong(out, e.getValue().longValue());
      }
      break;
    case 42:
      BinaryCodec.writeInt(out, guildRole.ordinal());
      break;
    case 43:
      BinaryCodec.writeFloat(out, floatY);
      break;
    case 44:
      // Written through writeNested so it matches the readNested call in case 44.
      avatar.writeNested(out);
      break;
    case 45:
      BinaryCodec.writeInt(out, teamXpPool);
      break;
    case 46:
      BinaryCodec.writeInt(out, guildIds.size());
      for (Map.Entry<String, Integer> e : guildIds.entrySet()) {
        BinaryCodec.writeString(out, e.getKey());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 47:
      BinaryCodec.writeInt(out, seenIds.size());
      for (Integer value : seenIds) {
        BinaryCodec.writeInt(out, value.intValue());
      }
      break;
    case 48:
      BinaryCodec.writeInt(out, seenEvents.size());
      for (String value : seenEvents) {
        BinaryCodec.writeString(out, value);
      }
      break;
    case 49:
      BinaryCodec.writeInt(out, storePlatforms.size());
      for (Map.Entry<Integer, Integer> e : storePlatforms.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().intValue());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 50:
      BinaryCodec.writeInt(out, seenLongs.size());
      for (Long value : seenLongs) {
        BinaryCodec.writeLong(out, value.longValue());
      }
      break;
    case 51:
      BinaryCodec.writeInt(out, pendingCounts.size());
      for (Map.Entry<Long, Integer> e : pendingCounts.entrySet()) {
        BinaryCodec.writeLong(out, e.getKey().longValue());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 52:
      BinaryCodec.writeInt(out, flaggedLongs.size());
      for (Long value : flaggedLongs) {
        BinaryCodec.writeLong(out, value.longValue());
      }
      break;
    case 53:
      BinaryCodec.writeInt(out, longCounters.size());
      for (Map.Entry<Long, Integer> e : longCounters.entrySet()) {
        BinaryCodec.writeLong(out, e.getKey().longValue());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 54:
      BinaryCodec.writeInt(out, counterValues.size());
      for (Map.Entry<Long, Integer> e : counterValues.entrySet()) {
        BinaryCodec.writeLong(out, e.getKey().longValue());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 55:
      BinaryCodec.writeInt(out, badgeNotices.size());
      for (String value : badgeNotices) {
        BinaryCodec.writeString(out, value);
      }
      break;
    case 56:
      BinaryCodec.writeLong(out, arenaTimer);
      break;
    case 57:
      BinaryCodec.writeBoolean(out, autoSetting);
      break;
    case 58:
      BinaryCodec.writeBoolean(out, secondAutoSetting);
      break;
    case 59:
      BinaryCodec.writeLong(out, lastRefresh);
      break;
    case 60:
      BinaryCodec.writeInt(out, arenaTier.ordinal());
      break;
    case 61:
      BinaryCodec.writeLong(out, lastEventStamp);
      break;
    case 62:
      BinaryCodec.writeInt(out, timeOffsets.size());
      for (Map.Entry<String, String> e : timeOffsets.entrySet()) {
        BinaryCodec.writeString(out, e.getKey());
        BinaryCodec.writeString(out, e.getValue());
      }
      break;
    case 63:
      BinaryCodec.writeString(out, playerName);
      break;
    case 64:
      BinaryCodec.writeLong(out, mercenaryGuildId);
      break;
    case 65:
      BinaryCodec.writeLong(out, expeditionId);
      break;
    case 66:
      BinaryCodec.writeInt(out, tournamentDivision);
      break;
    case 67:
      BinaryCodec.writeInt(out, defaultEnums.size());
      for (Map.Entry<DefaultEnum, ArenaPromotionInfo> e : defaultEnums.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        e.getValue().writeNested(out);
      }
      break;
    case 68:
      BinaryCodec.writeInt(out, howToPlay.size());
      for (Map.Entry<FeatureType, Boolean> e : howToPlay.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeBoolean(out, e.getValue().booleanValue());
      }
      break;
    case 69:
      BinaryCodec.writeLong(out, cryptId);
      break;
    case 70:
      BinaryCodec.writeInt(out, signinIndex);
      break;
    // Unreachable from the write loops, which stop at FIELD_COUNT - 1.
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
    // No field number travels on the wire: the nth status read belongs to index n, so a skipped
    // field still uses up its position.
    for (int index = 0; index < FIELD_COUNT; index++)
    {
      // Input ending early is not an error; later fields keep whatever values they had and the
      // method returns true.
      if (in.available() == 0) {
        break;
      }
      // PRESENT reads the value, INVALID fails the whole read, and any other status moves on to
      // the next index with nothing read.
      switch (m.readFieldStatus(16, in)) {
      case PRESENT:
        // A bad count or nested read ends here with false, after the fields before it were already
        // stored.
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
      // For index 0 with skipCheck true no int is read; otherwise an int is consumed even when it
      // is not 42, so for 42, field 0, 7 the read stops after field 0 with the 7 gone from the
      // stream.
      boolean marked = (index == 0 && skipCheck) || ((in.available() != 0) && (BinaryCodec.readInt(in) == 42));
      // A failed readField also just returns; the method has no result, so the caller can't tell a
      // full read from one that stopped.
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
    // All seventy-one fields are written as present each time; this layout has no way to send only
    // some of them.
    for (int index = 0; index < FIELD_COUNT; index++)
    {
      // The 16 tag is what readFieldStatus checks for before each value on the reading side.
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
    // The int 42 before field 0 is the marker readBody reads when skipCheck is false.
    for (int index = 0; index < FIELD_COUNT; index++)
    {
      BinaryCodec.writeInt(out, 42);
      writeField(index, out);
    }
  }

  @Override
  public String toString()
  {
    // Collections print through their own toString, so EnumMaps list keys in ordinal order while
    // HashMaps use their unspecified order.
    return "UserExtra [flagSettings=" + flagSettings + ", flagValues=" + flagValues
      + ", merchants=" + merchants + ", intCounts=" + intCounts + ", campaignLevels=" + campaignLevels
      + ", flaggedIds=" + flaggedIds + ", arenaTracker=" + arenaTracker + ", seeds=" + seeds
      + ", itemTimestamps=" + itemTimestamps + ", eventTimes=" + eventTimes
      + ", snapshotEvents=" + snapshotEvents + ", teamLevelEventStarts=" + teamLevelEventStarts
      + ", heroes=" + heroes + ", tutorialActs=" + tutorialActs + ", stats=" + stats
      + ", guildName=" + guildName + ", testGroups=" + testGroups + ", language=" + language
      + ", teamLevel=" + teamLevel + ", guildWallTime=" + guildWallTime + ", items=" + items
      + ", unlocked=" + unlocked + ", lootMemory=" + lootMemory + ", resourceAmounts=" + resourceAmounts
      + ", resourceFloats=" + resourceFloats + ", essences=" + essences + ", lineups=" + lineups
      + ", lineupFlags=" + lineupFlags + ", battleCounts=" + battleCounts + ", mercenaries=" + mercenaries
      + ", prestigeItems=" + prestigeItems + ", stringCounters=" + stringCounters
      + ", tempCounters=" + tempCounters + ", attackTimes=" + attackTimes
      + ", timedProperties=" + timedProperties + ", timestamps=" + timestamps + ", claimables=" + claimables
      + ", badges=" + badges + ", seenIdMap=" + seenIdMap + ", actionTimes=" + actionTimes
      + ", timers=" + timers + ", resourceTimers=" + resourceTimers + ", guildRole=" + guildRole
      + ", floatY=" + floatY + ", avatar=" + avatar + ", teamXpPool=" + teamXpPool
      + ", guildIds=" + guildIds + ", seenIds=" + seenIds + ", seenEvents=" + seenEvents
      + ", storePlatforms=" + storePlatforms + ", seenLongs=" + seenLongs
      + ", pendingCounts=" + pendingCounts + ", flaggedLongs=" + flaggedLongs
      + ", longCounters=" + longCounters + ", counterValues=" + counterValues
      + ", badgeNotices=" + badgeNotices + ", arenaTimer=" + arenaTimer + ", autoSetting=" + autoSetting
      + ", secondAutoSetting=" + secondAutoSetting + ", lastRefresh=" + lastRefresh
      + ", arenaTier=" + arenaTier + ", lastEventStamp=" + lastEventStamp + ", timeOffsets=" + timeOffsets
      + ", playerName=" + playerName + ", mercenaryGuildId=" + mercenaryGuildId
      + ", expeditionId=" + expeditionId + ", tournamentDivision=" + tournamentDivision
      + ", defaultEnums=" + defaultEnums + ", howToPlay=" + howToPlay + ", cryptId=" + cryptId
      + ", signinIndex=" + signinIndex + "]";
  }
}
