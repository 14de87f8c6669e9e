package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Grunt message CryptData1: the guild's crypt as the server sends it in answer to GetCrypt. It
 * holds the guild, its members' and opponents' summaries, the star level (difficulty), the round
 * and its times, the local member's attacks, score, skulls and heroes, and the crypt log; the crypt
 * handlers update it in place. Fields are written and read in the order of their index below, in the same
 * tagged and legacy encodings as the other messages in this package.
 */
public class BannerProgressMessage
  extends Message
{
  private static final long serialVersionUID = 1L;
  // Number of fields on the wire; readField and writeField handle the indices 0 to FIELD_COUNT - 1.
  private static final int FIELD_COUNT = 34;

  public BasicGuildInfoMessage guildInfo = new BasicGuildInfoMessage();
  public ArrayList<CryptMemberSummary> members = new ArrayList<>(0);
  public ArrayList<CryptOpponentSummary> opponents = new ArrayList<>(0);
  public int starLevel = 0;
  public boolean active = false;
  public int roundCount = 0;
  public int currentRound = 0;
  public int lastRound = 0;
  public long nextStartTime = 0L;
  public long attackWindowEnd = 0L;
  public long resultsDeadline = 0L;
  public long nextResetTime = 0L;
  public long lastUpdateTime = 0L;
  public int maxAttacks = 0;
  public int attacksUsed = 0;
  public int extraAttacksUsed = 0;
  public int bonusCount = 0;
  public int score = 0;
  public int memberScore = 0;
  public int heroesLeft = 0;
  public int totalHeroes = 0;
  public int attacksDone = 0;
  public int whiteSkulls = 0;
  public int goldSkulls = 0;
  public ArrayList<CryptLogData> logEntries = new ArrayList<>(0);
  // Read by the crypt card and result dialogs; appended after the log, as fields 25 to 33.
  public int skulls = 0;
  public int maxSkulls = 0;
  public String name = "";
  public int currentCount = 0;
  public int maxCount = 0;
  public int rewardCount = 0;
  public int current = 0;
  public int goal = 0;
  public boolean owned = false;

  public BannerProgressMessage()
  {
    super("CryptData1");
  }

  public BannerProgressMessage(MarkableInputStream in)
    throws IOException
  {
    super("CryptData1", in);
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
   * Reads the value of field {@code index}. Returns false when a nested entry can't be read or a
   * list count exceeds the bytes left.
   */
  private boolean readField(int index, MarkableInputStream in, Message m)
    throws IOException
  {
    int size;
    switch (index) {
    case 0:
      return guildInfo.readNested(in, m);
    case 1:
      // A list is its entry count, then each entry nested in its own length prefix.
      size = BinaryCodec.readInt(in);
      if (size < 0 || size > in.available()) {
        return false;
      }
      members = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        CryptMemberSummary entry = new CryptMemberSummary();
        if (!entry.readNested(in, m)) {
          return false;
        }
        members.add(entry);
      }
      break;
    case 2:
      // A list is its entry count, then each entry nested in its own length prefix.
      size = BinaryCodec.readInt(in);
      if (size < 0 || size > in.available()) {
        return false;
      }
      opponents = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        CryptOpponentSummary entry = new CryptOpponentSummary();
        if (!entry.readNested(in, m)) {
          return false;
        }
        opponents.add(entry);
      }
      break;
    case 3:
      starLevel = BinaryCodec.readInt(in);
      break;
    case 4:
      active = BinaryCodec.readBoolean(in);
      break;
    case 5:
      roundCount = BinaryCodec.readInt(in);
      break;
    case 6:
      currentRound = BinaryCodec.readInt(in);
      break;
    case 7:
      lastRound = BinaryCodec.readInt(in);
      break;
    case 8:
      nextStartTime = BinaryCodec.readLong(in);
      break;
    case 9:
      attackWindowEnd = BinaryCodec.readLong(in);
      break;
    case 10:
      resultsDeadline = BinaryCodec.readLong(in);
      break;
    case 11:
      nextResetTime = BinaryCodec.readLong(in);
      break;
    case 12:
      lastUpdateTime = BinaryCodec.readLong(in);
      break;
    case 13:
      maxAttacks = BinaryCodec.readInt(in);
      break;
    case 14:
      attacksUsed = BinaryCodec.readInt(in);
      break;
    case 15:
      extraAttacksUsed = BinaryCodec.readInt(in);
      break;
    case 16:
      bonusCount = BinaryCodec.readInt(in);
      break;
    case 17:
      score = BinaryCodec.readInt(in);
      break;
    case 18:
      memberScore = BinaryCodec.readInt(in);
      break;
    case 19:
      heroesLeft = BinaryCodec.readInt(in);
      break;
    case 20:
      totalHeroes = BinaryCodec.readInt(in);
      break;
    case 21:
      attacksDone = BinaryCodec.readInt(in);
      break;
    case 22:
      whiteSkulls = BinaryCodec.readInt(in);
      break;
    case 23:
      goldSkulls = BinaryCodec.readInt(in);
      break;
    case 24:
      size = BinaryCodec.readInt(in);
      if (size < 0 || size > in.available()) {
        return false;
      }
      logEntries = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        CryptLogData entry = new CryptLogData();
        if (!entry.readNested(in, m)) {
          return false;
        }
        logEntries.add(entry);
      }
      break;
    case 25:
      skulls = BinaryCodec.readInt(in);
      break;
    case 26:
      maxSkulls = BinaryCodec.readInt(in);
      break;
    case 27:
      name = BinaryCodec.readString(in);
      break;
    case 28:
      currentCount = BinaryCodec.readInt(in);
      break;
    case 29:
      maxCount = BinaryCodec.readInt(in);
      break;
    case 30:
      rewardCount = BinaryCodec.readInt(in);
      break;
    case 31:
      current = BinaryCodec.readInt(in);
      break;
    case 32:
      goal = BinaryCodec.readInt(in);
      break;
    case 33:
      owned = BinaryCodec.readBoolean(in);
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
      guildInfo.writeNested(out);
      break;
    case 1:
      BinaryCodec.writeInt(out, members.size());
      for (CryptMemberSummary entry : members) {
        entry.writeNested(out);
      }
      break;
    case 2:
      BinaryCodec.writeInt(out, opponents.size());
      for (CryptOpponentSummary entry : opponents) {
        entry.writeNested(out);
      }
      break;
    case 3:
      BinaryCodec.writeInt(out, starLevel);
      break;
    case 4:
      BinaryCodec.writeBoolean(out, active);
      break;
    case 5:
      BinaryCodec.writeInt(out, roundCount);
      break;
    case 6:
      BinaryCodec.writeInt(out, currentRound);
      break;
    case 7:
      BinaryCodec.writeInt(out, lastRound);
      break;
    case 8:
      BinaryCodec.writeLong(out, nextStartTime);
      break;
    case 9:
      BinaryCodec.writeLong(out, attackWindowEnd);
      break;
    case 10:
      BinaryCodec.writeLong(out, resultsDeadline);
      break;
    case 11:
      BinaryCodec.writeLong(out, nextResetTime);
      break;
    case 12:
      BinaryCodec.writeLong(out, lastUpdateTime);
      break;
    case 13:
      BinaryCodec.writeInt(out, maxAttacks);
      break;
    case 14:
      BinaryCodec.writeInt(out, attacksUsed);
      break;
    case 15:
      BinaryCodec.writeInt(out, extraAttacksUsed);
      break;
    case 16:
      BinaryCodec.writeInt(out, bonusCount);
      break;
    case 17:
      BinaryCodec.writeInt(out, score);
      break;
    case 18:
      BinaryCodec.writeInt(out, memberScore);
      break;
    case 19:
      BinaryCodec.writeInt(out, heroesLeft);
      break;
    case 20:
      BinaryCodec.writeInt(out, totalHeroes);
      break;
    case 21:
      BinaryCodec.writeInt(out, attacksDone);
      break;
    case 22:
      BinaryCodec.writeInt(out, whiteSkulls);
      break;
    case 23:
      BinaryCodec.writeInt(out, goldSkulls);
      break;
    case 24:
      BinaryCodec.writeInt(out, logEntries.size());
      for (CryptLogData entry : logEntries) {
        entry.writeNested(out);
      }
      break;
    case 25:
      BinaryCodec.writeInt(out, skulls);
      break;
    case 26:
      BinaryCodec.writeInt(out, maxSkulls);
      break;
    case 27:
      BinaryCodec.writeString(out, name);
      break;
    case 28:
      BinaryCodec.writeInt(out, currentCount);
      break;
    case 29:
      BinaryCodec.writeInt(out, maxCount);
      break;
    case 30:
      BinaryCodec.writeInt(out, rewardCount);
      break;
    case 31:
      BinaryCodec.writeInt(out, current);
      break;
    case 32:
      BinaryCodec.writeInt(out, goal);
      break;
    case 33:
      BinaryCodec.writeBoolean(out, owned);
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
        // The nested guild keeps its own legacy markers.
        guildInfo.readTagged(in, false);
      } else if (!readField(index, in, this)) {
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
      if (index == 0) {
        guildInfo.writeTagged(out);
      } else {
        writeField(index, out);
      }
    }
  }

  @Override
  public String toString()
  {
    return "BannerProgressMessage [guildInfo=" + guildInfo + ", members=" + members
      + ", opponents=" + opponents + ", starLevel=" + starLevel + ", active=" + active
      + ", roundCount=" + roundCount + ", currentRound=" + currentRound + ", lastRound=" + lastRound
      + ", nextStartTime=" + nextStartTime + ", attackWindowEnd=" + attackWindowEnd
      + ", resultsDeadline=" + resultsDeadline + ", nextResetTime=" + nextResetTime
      + ", lastUpdateTime=" + lastUpdateTime + ", maxAttacks=" + maxAttacks + ", attacksUsed=" + attacksUsed
      + ", extraAttacksUsed=" + extraAttacksUsed + ", bonusCount=" + bonusCount + ", score=" + score
      + ", memberScore=" + memberScore + ", heroesLeft=" + heroesLeft + ", totalHeroes=" + totalHeroes
      + ", attacksDone=" + attacksDone + ", whiteSkulls=" + whiteSkulls + ", goldSkulls=" + goldSkulls
      + ", logEntries=" + logEntries + ", skulls=" + skulls + ", maxSkulls=" + maxSkulls + ", name=" + name
      + ", currentCount=" + currentCount + ", maxCount=" + maxCount + ", rewardCount=" + rewardCount
      + ", current=" + current + ", goal=" + goal + ", owned=" + owned + "]";
  }
}
