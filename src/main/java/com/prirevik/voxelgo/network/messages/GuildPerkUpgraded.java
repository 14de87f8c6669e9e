/*
 * Carries one guild perk upgrade (guild id, influence, the perk and its new level) and converts it
 * to and from two byte layouts. The stream constructor chooses the layout from the first byte: 42
 * followed by three zero bytes selects the legacy tagged layout, decoded inline, and 43 selects
 * the field-status layout, decoded by readFields. writeTagged and writeFields produce those two
 * layouts, and both readers expect the four fields in the order the writers emit them.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class GuildPerkUpgraded
  extends Message
{
  private static final long serialVersionUID = 1L;
  private long guildId = 0;
  public int influence = 0;
  public GuildPerk perk = GuildPerk.UNKNOWN;
  public int perkLevel = 0;
  
  public GuildPerkUpgraded()
  {
    super("GuildPerkUpgraded1");
  }
  
  public GuildPerkUpgraded(MarkableInputStream in)
    throws IOException
  {
    super("GuildPerkUpgraded1", in);
    // An empty body leaves every field at its default and marks the message as V1.
    if (in.available() == 0)
    {
      setVersion(ProtocolVersion.V1);
      return;
    }
    int start = in.read();
    // Legacy format: marker 42 followed by three zero bytes
    if (start == 42)
    {
      // If any of the three bytes after the marker is non-zero, construction ends with every field
      // at its default and no version set.
      if (in.read() != 0) {
        return;
      }
      if (in.read() != 0) {
        return;
      }
      if (in.read() != 0) {
        return;
      }
      setVersion(ProtocolVersion.V1);
      guildId = BinaryCodec.readLong(in);
      // After guildId, each field is preceded by an int tag of 42. A missing tag or an exhausted
      // stream stops decoding and leaves the remaining fields at their defaults.
      if (in.available() != 0 && BinaryCodec.readInt(in) == 42)
      {
        influence = BinaryCodec.readInt(in);
        if (in.available() != 0 && BinaryCodec.readInt(in) == 42)
        {
          int _ordinal = BinaryCodec.readInt(in);
          // Ordinals outside 0 to 86 map to UNKNOWN instead of throwing, so 200 gives UNKNOWN.
          perk = ((_ordinal >= 0) && (_ordinal < GuildPerk.getCachedValues().length) ? GuildPerk.getCachedValues()[_ordinal] : GuildPerk.UNKNOWN);
          if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            perkLevel = BinaryCodec.readInt(in);
          }
        }
      }
      return;
    }
    // Any leading byte other than 42 or 43 is rejected with an unchecked exception.
    if (start != 43) {
      throw new RuntimeException("Incompatable grunt version '" + start + "'");
    }
    readFields(in, this);
  }
  
  @Override
  protected final boolean readFields(MarkableInputStream in, Message m)
    throws IOException
  {
    if (in.available() != 0)
    {
      // Each field is prefixed by a status read against type code 16, the same byte writeFields
      // emits. PRESENT reads the value, INVALID returns false and skips every later field, and any
      // other status keeps the default.
      switch (m.readFieldStatus(16, in)) {
      default: 
        break;
      case PRESENT: 
        guildId = BinaryCodec.readLong(in);
        break;
      case INVALID: 
        return false;
      }
    }
    if (in.available() != 0)
    {
      switch (m.readFieldStatus(16, in)) {
      default: 
        break;
      case PRESENT: 
        influence = BinaryCodec.readInt(in);
        break;
      case INVALID: 
        return false;
      }
    }
    if (in.available() != 0)
    {
      switch (m.readFieldStatus(16, in)) {
      default: 
        break;
      case PRESENT: 
        int _ordinal = BinaryCodec.readInt(in);
        perk = (_ordinal >= 0) && (_ordinal < GuildPerk.getCachedValues().length) ? GuildPerk.getCachedValues()[_ordinal] : GuildPerk.UNKNOWN;
        break;
      case INVALID: 
        return false;
      }
    }
    if (in.available() != 0)
    {
      switch (m.readFieldStatus(16, in)) {
      default: 
        break;
      case PRESENT: 
        perkLevel = BinaryCodec.readInt(in);
        break;
      case INVALID: 
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void writeFields(LengthPrefixedOutputStream out)
    throws IOException
  {
    out.write(16);
    BinaryCodec.writeLong(out, guildId);
    out.write(16);
    BinaryCodec.writeInt(out, influence);
    out.write(16);
    BinaryCodec.writeInt(out, perk.ordinal());
    out.write(16);
    BinaryCodec.writeInt(out, perkLevel);
  }
  
  @Override
  public final void writeTagged(LengthPrefixedOutputStream out)
    throws IOException
  {
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, guildId);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, influence);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, perk.ordinal());
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, perkLevel);
  }
  
  @Override
  public String toString()
  {
    String guildIDStr = "guildID=" + guildId;
    String influenceStr = ", influence=" + influence;
    String perkStr = ", perk=" + perk;
    String perkLevelStr = ", perkLevel=" + perkLevel;
    return "GuildPerkUpgraded [" + guildIDStr + influenceStr + perkStr + perkLevelStr + "]";
  }
}
