/*
 * Encodes and decodes a guild summary (id, name, emblem, level, last-season war rank tier and an
 * event id) as a Message with three wire layouts. The stream constructor reads one leading byte
 * and hands off either to readBody for the tag-prefixed legacy body or to readFields for
 * status-prefixed fields; writeTagged and writeFields write those same layouts. readList and
 * writeList carry a whole list column by column. Longs, the int level and the string travel as raw
 * values, while the emblem and rank travel as ordinals that fall back to a default when out of
 * range.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Unlike the avatar message, every field here is public, and two are raw longs with zero as their
 * default.
 */
public class BasicGuildInfo
  extends Message
{
  private static final long serialVersionUID = 1L;
  public long      guildId;
  public String    name;
  public GuildEmblemType emblem;
  public int       level;
  public WarRankTier warRankTierLastSeason;
  public long      portalLordEventId;
  
  public BasicGuildInfo()
  {
    super("BasicGuildInfo1");
    guildId = 0L;
    name = "";
    emblem = GuildEmblemType.ARCANE_CODEX;
    level = 0;
    warRankTierLastSeason = WarRankTier.UNRANKED;
    portalLordEventId = 0L;
  }
  
  /**
   * Fields get their defaults before any reading, so an empty stream, a short one, or a 42 byte
   * not followed by three zeros yields id 0, an empty name, ARCANE_CODEX, level 0, UNRANKED and
   * event id 0.
   */
  public BasicGuildInfo(MarkableInputStream bufferedIn)
    throws IOException
  {
    super("BasicGuildInfo1", bufferedIn);
    guildId = 0L;
    name = "";
    emblem = GuildEmblemType.ARCANE_CODEX;
    level = 0;
    warRankTierLastSeason = WarRankTier.UNRANKED;
    portalLordEventId = 0L;
    int version;
    if (bufferedIn.available() == 0)
    {
      setVersion(ProtocolVersion.V1);
    }
    // 42 followed by three zero bytes marks the legacy layout, 43 the tagged fields
    else if ((version = bufferedIn.read()) == 42)
    {
      // The && stops at the first non-zero byte, and then neither a version is set nor a field
      // read.
      if (bufferedIn.read() == 0 && bufferedIn.read() == 0 && bufferedIn.read() == 0)
      {
        setVersion(ProtocolVersion.V1);
        // true tells readBody that the four bytes that open the body, which it would otherwise
        // read as its first tag, are already consumed.
        readBody(bufferedIn, true);
      }
    }
    else
    {
      // A first byte other than 42 or 43 throws an unchecked exception instead of an IOException.
      if (version != 43) {
        throw new RuntimeException("Incompatable grunt version '" + version + "'");
      }
      readFields(bufferedIn, this);
    }
  }
  
  /**
   * Reads six optional slots in writeFields order, guild id first and event id last. Slots after
   * the end of the stream are skipped, keeping defaults; the first INVALID status returns false
   * with earlier fields already set.
   */
  @Override
  protected final boolean readFields(MarkableInputStream bufferedIn, Message oResponse)
    throws IOException
  {
    int index;
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        // Read as a raw long with no check, so any value, including negative ones, is kept.
        guildId = BinaryCodec.readLong(bufferedIn);
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        name = BinaryCodec.readString(bufferedIn);
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        index = BinaryCodec.readInt(bufferedIn);
        // An index outside GuildEmblemType.getValues(), e.g. -1, yields ARCANE_CODEX rather than
        // an exception.
        if ((index < 0) || (index >= GuildEmblemType.getValues().length)) {
          emblem = GuildEmblemType.ARCANE_CODEX;
        } else {
          emblem = GuildEmblemType.getValues()[index];
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        // The level is taken as sent, with no range check.
        level = BinaryCodec.readInt(bufferedIn);
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        index = BinaryCodec.readInt(bufferedIn);
        if ((index < 0) || (index >= WarRankTier.getValues().length)) {
          warRankTierLastSeason = WarRankTier.UNRANKED;
        } else {
          warRankTierLastSeason = WarRankTier.getValues()[index];
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        portalLordEventId = BinaryCodec.readLong(bufferedIn);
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
   * Fills the guilds already in messages from writeList's column layout, so the list must hold as
   * many objects as were written. Each field has one status; when it is PRESENT, size values
   * follow, e.g. for 2 guilds a present name column is a status then 2 strings. A column skipped
   * by status or end of stream leaves that field unchanged on every guild.
   */
  static boolean readList(MarkableInputStream bufferedIn, Message oResponse, ArrayList<BasicGuildInfo> messages)
    throws IOException
  {
    // resetToMark below runs only on the success path; any INVALID column returns false first.
    bufferedIn.setMark();
    int size = messages.size();
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        for (int i = 0; i < size; i++) {
          messages.get(i).guildId = BinaryCodec.readLong(bufferedIn);
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        for (int i = 0; i < size; i++) {
          messages.get(i).name = BinaryCodec.readString(bufferedIn);
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        for (int i = 0; i < size; i++)
        {
          int index = BinaryCodec.readInt(bufferedIn);
          if ((index < 0) || (index >= GuildEmblemType.getValues().length)) {
            messages.get(i).emblem = GuildEmblemType.ARCANE_CODEX;
          } else {
            messages.get(i).emblem = GuildEmblemType.getValues()[index];
          }
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        for (int i = 0; i < size; i++) {
          messages.get(i).level = BinaryCodec.readInt(bufferedIn);
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        for (int i = 0; i < size; i++)
        {
          int index = BinaryCodec.readInt(bufferedIn);
          if ((index < 0) || (index >= WarRankTier.getValues().length)) {
            messages.get(i).warRankTierLastSeason = WarRankTier.UNRANKED;
          } else {
            messages.get(i).warRankTierLastSeason = WarRankTier.getValues()[index];
          }
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    if (bufferedIn.available() != 0) {
      switch (oResponse.readFieldStatus(16, bufferedIn)) {
      case PRESENT: 
        for (int i = 0; i < size; i++) {
          messages.get(i).portalLordEventId = BinaryCodec.readLong(bufferedIn);
        }
        break;
      case INVALID: 
        return false;
      default: 
        break;
      }
    }
    bufferedIn.resetToMark();
    return true;
  }
  
  /**
   * Reads the writeTagged layout, where an int tag equal to 42 precedes every value. The nesting
   * stops reading at the first wrong tag or at end of stream, so if only the first two tags are
   * present, only guildId and name change; a wrong tag is still consumed.
   */
  public final void readBody(MarkableInputStream bufferedIn, boolean skipCheck)
    throws IOException
  {
    // skipCheck true means the caller already consumed the first tag.
    if ((skipCheck) || ((bufferedIn.available() != 0) && (BinaryCodec.readInt(bufferedIn) == 42)))
    {
      guildId = BinaryCodec.readLong(bufferedIn);
      if ((bufferedIn.available() != 0) && (BinaryCodec.readInt(bufferedIn) == 42))
      {
        name = BinaryCodec.readString(bufferedIn);
        if ((bufferedIn.available() != 0) && (BinaryCodec.readInt(bufferedIn) == 42))
        {
          int index = BinaryCodec.readInt(bufferedIn);
          if ((index < 0) || (index >= GuildEmblemType.getValues().length)) {
            emblem = GuildEmblemType.ARCANE_CODEX;
          } else {
            emblem = GuildEmblemType.getValues()[index];
          }
          if ((bufferedIn.available() != 0) && (BinaryCodec.readInt(bufferedIn) == 42))
          {
            level = BinaryCodec.readInt(bufferedIn);
            if ((bufferedIn.available() != 0) && (BinaryCodec.readInt(bufferedIn) == 42))
            {
              index = BinaryCodec.readInt(bufferedIn);
              if ((index < 0) || (index >= WarRankTier.getValues().length)) {
                warRankTierLastSeason = WarRankTier.UNRANKED;
              } else {
                warRankTierLastSeason = WarRankTier.getValues()[index];
              }
              if ((bufferedIn.available() != 0) && (BinaryCodec.readInt(bufferedIn) == 42))
              {
                portalLordEventId = BinaryCodec.readLong(bufferedIn);
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Writes, between beginLengthPrefix and endLengthPrefix, the 16 marker followed by every guild's
   * value for one field, for each of the six fields in turn; readList reads the same order.
   */
  static void writeList(LengthPrefixedOutputStream out, ArrayList<BasicGuildInfo> messages)
    throws IOException
  {
    out.beginLengthPrefix();
    int size = messages.size();
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeLong(out, messages.get(i).guildId);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeString(out, messages.get(i).name);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).emblem.ordinal());
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).level);
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeInt(out, messages.get(i).warRankTierLastSeason.ordinal());
    }
    out.write(16);
    for (int i = 0; i < size; i++) {
      BinaryCodec.writeLong(out, messages.get(i).portalLordEventId);
    }
    out.endLengthPrefix();
  }
  
  /**
   * Writes the layout readFields decodes: the 16 marker, then each value, in fixed field order.
   */
  @Override
  public final void writeFields(LengthPrefixedOutputStream out)
    throws IOException
  {
    out.write(16);
    BinaryCodec.writeLong(out, guildId);
    out.write(16);
    BinaryCodec.writeString(out, name);
    out.write(16);
    BinaryCodec.writeInt(out, emblem.ordinal());
    out.write(16);
    BinaryCodec.writeInt(out, level);
    out.write(16);
    BinaryCodec.writeInt(out, warRankTierLastSeason.ordinal());
    out.write(16);
    BinaryCodec.writeLong(out, portalLordEventId);
  }
  
  /**
   * Writes the legacy layout, with an int 42 before each of the six values, matching the tag
   * checks in readBody.
   */
  @Override
  public final void writeTagged(LengthPrefixedOutputStream out)
    throws IOException
  {
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, guildId);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeString(out, name);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, emblem.ordinal());
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, level);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, warRankTierLastSeason.ordinal());
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, portalLordEventId);
  }
  
  /**
   * The labels iD and portalLordEventID differ in spelling from the field names guildId and
   * portalLordEventId.
   */
  @Override
  public String toString()
  {
    String idText = "iD=" + guildId;
    
    String nameText = ", name=" + name;
    
    String emblemText = ", emblem=" + emblem;
    
    String levelText = ", level=" + level;
    
    String rankText = ", warRankTierLastSeason=" + warRankTierLastSeason;
    
    String eventText = ", portalLordEventID=" + portalLordEventId;
    
    return "BasicGuildInfo [" + idText + nameText + emblemText + levelText + rankText + eventText + "]";
  }
}
