package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grunt message holding the server's record of a guild: its summary, settings, member count,
 * influence, perks, unlocks, power rankings, crypt settings and the stats its summary screen shows. It uses the same tagged, legacy and
 * column-wise encodings as the other messages in this package; every field is written and read in
 * the order of its index below.
 */
public class GuildInfo
  extends Message
{
  private static final long serialVersionUID = 1L;
  // Number of fields on the wire; readField and writeField handle the indices 0 to FIELD_COUNT - 1.
  private static final int FIELD_COUNT = 31;

  public BasicGuildInfoMessage summary = new BasicGuildInfoMessage();
  public String        motto = "";
  public GuildJoinType newMemberPolicy = GuildJoinType.PRIVATE;
  public int           minLevel = 0;
  public String        timeZone = "";
  public boolean       open = false;
  public int           memberCount = 0;
  public int           influence = 0;
  public WarQueueStatus warQueueStatus = WarQueueStatus.NOT_QUEUED;
  public long          lastUpdate = 0L;
  public long          teamPower = 0L;
  public int           teamPowerRank = 0;
  public long          totalPower = 0L;
  public int           totalPowerRank = 0;
  public long          totalStars = 0L;
  public int           totalStarsRank = 0;
  public Map<GuildPerk, Integer> perks = new HashMap<>(0);
  public Map<GuildPerk, Long>    longPerks = new HashMap<>(0);
  public Map<ItemType, Long>     unlocks = new HashMap<>(0);
  public Map<Long, Long>         entries = new HashMap<>(0);
  public int           cryptDifficulty = 0;
  public int           cryptMaxAttacks = 0;
  public int           dailyXp = 0;
  public long          averagePower = 0L;
  public int           weeklyScore = 0;
  public int           warWins = 0;
  public int           guildCoins = 0;
  public int           influenceCap = 0;
  public int           starRank = 0;
  // The guild's league (rankings row) and its reward (team level widget); fields 29 and 30.
  public int           league = 0;
  public int           reward = 0;

  public GuildInfo()
  {
    super("GuildInfo1");
  }

  public GuildInfo(MarkableInputStream in)
    throws IOException
  {
    super("GuildInfo1", in);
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
   * Reads the value of field {@code index} from the stream. Enum ordinals out of range fall back to
   * the constant the field starts with. Returns false only when the nested summary can't be read.
   */
  private boolean readField(int index, MarkableInputStream in, Message m)
    throws IOException
  {
    int size;
    switch (index) {
    case 0:
      return summary.readNested(in, m);
    case 1:
      motto = BinaryCodec.readString(in);
      break;
    case 2:
      newMemberPolicy = BinaryCodec.fromOrdinal(GuildJoinType.class, BinaryCodec.readInt(in), GuildJoinType.PRIVATE);
      break;
    case 3:
      minLevel = BinaryCodec.readInt(in);
      break;
    case 4:
      timeZone = BinaryCodec.readString(in);
      break;
    case 5:
      open = BinaryCodec.readBoolean(in);
      break;
    case 6:
      memberCount = BinaryCodec.readInt(in);
      break;
    case 7:
      influence = BinaryCodec.readInt(in);
      break;
    case 8:
      warQueueStatus = BinaryCodec.fromOrdinal(WarQueueStatus.class, BinaryCodec.readInt(in), WarQueueStatus.NOT_QUEUED);
      break;
    case 9:
      lastUpdate = BinaryCodec.readLong(in);
      break;
    case 10:
      teamPower = BinaryCodec.readLong(in);
      break;
    case 11:
      teamPowerRank = BinaryCodec.readInt(in);
      break;
    case 12:
      totalPower = BinaryCodec.readLong(in);
      break;
    case 13:
      totalPowerRank = BinaryCodec.readInt(in);
      break;
    case 14:
      totalStars = BinaryCodec.readLong(in);
      break;
    case 15:
      totalStarsRank = BinaryCodec.readInt(in);
      break;
    case 16:
      // Each map is its entry count, then the keys, then the values; a duplicate key keeps the last
      // value read.
      size = BinaryCodec.readInt(in);
      perks = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        perks.put(BinaryCodec.fromOrdinal(GuildPerk.class, BinaryCodec.readInt(in), GuildPerk.UNKNOWN), Integer.valueOf(BinaryCodec.readInt(in)));
      }
      break;
    case 17:
      size = BinaryCodec.readInt(in);
      longPerks = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        longPerks.put(BinaryCodec.fromOrdinal(GuildPerk.class, BinaryCodec.readInt(in), GuildPerk.UNKNOWN), Long.valueOf(BinaryCodec.readLong(in)));
      }
      break;
    case 18:
      size = BinaryCodec.readInt(in);
      unlocks = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        unlocks.put(BinaryCodec.fromOrdinal(ItemType.class, BinaryCodec.readInt(in), ItemType.DEFAULT), Long.valueOf(BinaryCodec.readLong(in)));
      }
      break;
    case 19:
      size = BinaryCodec.readInt(in);
      entries = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        entries.put(Long.valueOf(BinaryCodec.readLong(in)), Long.valueOf(BinaryCodec.readLong(in)));
      }
      break;
    case 20:
      cryptDifficulty = BinaryCodec.readInt(in);
      break;
    case 21:
      cryptMaxAttacks = BinaryCodec.readInt(in);
      break;
    case 22:
      dailyXp = BinaryCodec.readInt(in);
      break;
    case 23:
      averagePower = BinaryCodec.readLong(in);
      break;
    case 24:
      weeklyScore = BinaryCodec.readInt(in);
      break;
    case 25:
      warWins = BinaryCodec.readInt(in);
      break;
    case 26:
      guildCoins = BinaryCodec.readInt(in);
      break;
    case 27:
      influenceCap = BinaryCodec.readInt(in);
      break;
    case 28:
      starRank = BinaryCodec.readInt(in);
      break;
    case 29:
      league = BinaryCodec.readInt(in);
      break;
    case 30:
      reward = BinaryCodec.readInt(in);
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
      summary.writeNested(out);
      break;
    case 1:
      BinaryCodec.writeString(out, motto);
      break;
    case 2:
      BinaryCodec.writeInt(out, newMemberPolicy.ordinal());
      break;
    case 3:
      BinaryCodec.writeInt(out, minLevel);
      break;
    case 4:
      BinaryCodec.writeString(out, timeZone);
      break;
    case 5:
      BinaryCodec.writeBoolean(out, open);
      break;
    case 6:
      BinaryCodec.writeInt(out, memberCount);
      break;
    case 7:
      BinaryCodec.writeInt(out, influence);
      break;
    case 8:
      BinaryCodec.writeInt(out, warQueueStatus.ordinal());
      break;
    case 9:
      BinaryCodec.writeLong(out, lastUpdate);
      break;
    case 10:
      BinaryCodec.writeLong(out, teamPower);
      break;
    case 11:
      BinaryCodec.writeInt(out, teamPowerRank);
      break;
    case 12:
      BinaryCodec.writeLong(out, totalPower);
      break;
    case 13:
      BinaryCodec.writeInt(out, totalPowerRank);
      break;
    case 14:
      BinaryCodec.writeLong(out, totalStars);
      break;
    case 15:
      BinaryCodec.writeInt(out, totalStarsRank);
      break;
    case 16:
      BinaryCodec.writeInt(out, perks.size());
      for (Map.Entry<GuildPerk, Integer> e : perks.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeInt(out, e.getValue().intValue());
      }
      break;
    case 17:
      BinaryCodec.writeInt(out, longPerks.size());
      for (Map.Entry<GuildPerk, Long> e : longPerks.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeLong(out, e.getValue().longValue());
      }
      break;
    case 18:
      BinaryCodec.writeInt(out, unlocks.size());
      for (Map.Entry<ItemType, Long> e : unlocks.entrySet()) {
        BinaryCodec.writeInt(out, e.getKey().ordinal());
        BinaryCodec.writeLong(out, e.getValue().longValue());
      }
      break;
    case 19:
      BinaryCodec.writeInt(out, entries.size());
      for (Map.Entry<Long, Long> e : entries.entrySet()) {
        BinaryCodec.writeLong(out, e.getKey().longValue());
        BinaryCodec.writeLong(out, e.getValue().longValue());
      }
      break;
    case 20:
      BinaryCodec.writeInt(out, cryptDifficulty);
      break;
    case 21:
      BinaryCodec.writeInt(out, cryptMaxAttacks);
      break;
    case 22:
      BinaryCodec.writeInt(out, dailyXp);
      break;
    case 23:
      BinaryCodec.writeLong(out, averagePower);
      break;
    case 24:
      BinaryCodec.writeInt(out, weeklyScore);
      break;
    case 25:
      BinaryCodec.writeInt(out, warWins);
      break;
    case 26:
      BinaryCodec.writeInt(out, guildCoins);
      break;
    case 27:
      BinaryCodec.writeInt(out, influenceCap);
      break;
    case 28:
      BinaryCodec.writeInt(out, starRank);
      break;
    case 29:
      BinaryCodec.writeInt(out, league);
      break;
    case 30:
      BinaryCodec.writeInt(out, reward);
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
      if (!marked) {
        return;
      }
      if (index == 0) {
        // The nested summary keeps its own legacy markers.
        summary.readTagged(in, false);
      } else {
        readField(index, in, this);
      }
    }
  }

  /**
   * Columnar read into existing entries: the list's current size decides how many values each
   * block consumes.
   */
  static boolean readInfos(MarkableInputStream in, Message m, ArrayList<GuildInfo> infos)
    throws IOException
  {
    in.setMark();
    int size = infos.size();
    for (int index = 0; index < FIELD_COUNT; index++)
    {
      if (in.available() == 0) {
        break;
      }
      switch (m.readFieldStatus(16, in)) {
      case PRESENT:
        for (int i = 0; i < size; i++) {
          if (!infos.get(i).readField(index, in, m)) {
            return false;
          }
        }
        break;
      case INVALID:
        return false;
      default:
        break;
      }
    }
    in.resetToMark();
    return true;
  }

  /**
   * Writes each field as a 16 tag followed by all entries' values, in the order readInfos reads
   * them, the whole list inside one length prefix.
   */
  static void writeInfos(LengthPrefixedOutputStream out, List<GuildInfo> infos)
    throws IOException
  {
    out.beginLengthPrefix();
    int size = infos.size();
    for (int index = 0; index < FIELD_COUNT; index++)
    {
      out.write(16);
      for (int i = 0; i < size; i++) {
        infos.get(i).writeField(index, out);
      }
    }
    out.endLengthPrefix();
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
      if (index == 0) {
        summary.writeTagged(out);
      } else {
        writeField(index, out);
      }
    }
  }

  @Override
  public String toString()
  {
    return "GuildInfo [summary=" + summary + ", motto=" + motto + ", newMemberPolicy=" + newMemberPolicy
      + ", minLevel=" + minLevel + ", timeZone=" + timeZone + ", open=" + open + ", memberCount=" + memberCount
      + ", influence=" + influence + ", warQueueStatus=" + warQueueStatus + ", lastUpdate=" + lastUpdate
      + ", teamPower=" + teamPower + ", teamPowerRank=" + teamPowerRank + ", totalPower=" + totalPower
      + ", totalPowerRank=" + totalPowerRank + ", totalStars=" + totalStars + ", totalStarsRank=" + totalStarsRank
      + ", perks=" + perks + ", longPerks=" + longPerks + ", unlocks=" + unlocks + ", entries=" + entries
      + ", cryptDifficulty=" + cryptDifficulty + ", cryptMaxAttacks=" + cryptMaxAttacks
      + ", dailyXp=" + dailyXp + ", averagePower=" + averagePower + ", weeklyScore=" + weeklyScore + ", warWins=" + warWins
      + ", guildCoins=" + guildCoins + ", influenceCap=" + influenceCap + ", starRank=" + starRank
      + ", league=" + league + ", reward=" + reward + "]";
  }
}
