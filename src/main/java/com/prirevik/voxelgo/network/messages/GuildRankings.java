/*
 * Holds a guild ranking result: the ranking category, the caller's guild value and rank, and a
 * list of top guild rows. The stream constructor dispatches on the first byte, sending the legacy
 * 42-tagged layout to readBody and the status-prefixed layout to readFields via readFrom.
 * writeTagged and writeFields emit those same two layouts. Rows are handled by GuildRow, one row
 * at a time in the tagged layout and as a column in the field layout.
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

public class GuildRankings
  extends Message
{
  private static final long serialVersionUID = 1L;
  /**
   * RankingCategory.DEFAULT is both the starting value and the fallback for an ordinal that the
   * local enum does not have.
   */
  public RankingCategory rankType = RankingCategory.DEFAULT;
  public long yourGuildValue = 0;
  public int yourGuildRank = 0;
  public List<GuildRow> topGuilds = new ArrayList<>(0);
  
  public GuildRankings()
  {
    super("GuildRankings1");
  }
  
  public GuildRankings(MarkableInputStream in)
    throws IOException
  {
    super("GuildRankings1", in);
    if (in.available() == 0)
    {
      setVersion(ProtocolVersion.V1);
      return;
    }
    int start = in.read();
    // Legacy format: marker 42 followed by three zero bytes
    if (start == 42)
    {
      // A non-zero byte after the 42 marker ends construction with every field at its default and
      // no version set.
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
      readBody(in, true);
      return;
    }
    if (start != 43) {
      throw new RuntimeException("Incompatable grunt version '" + start + "'");
    }
    readFrom(in);
  }
  
  private boolean readFrom(MarkableInputStream in)
    throws IOException
  {
    return readFields(in, this);
  }
  
  @Override
  protected final boolean readFields(MarkableInputStream in, Message m)
    throws IOException
  {
    if (in.available() != 0)
    {
      switch (m.readFieldStatus(16, in)) {
      default: 
        break;
      case PRESENT: 
        int _ordinal = BinaryCodec.readInt(in);
        rankType = (_ordinal >= 0) && (_ordinal < RankingCategory.getCachedValues().length) ? RankingCategory.getCachedValues()[_ordinal] : RankingCategory.DEFAULT;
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
        yourGuildValue = BinaryCodec.readLong(in);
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
        yourGuildRank = BinaryCodec.readInt(in);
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
        // The list arrives as an int count followed by the row column. readRowsSized first creates
        // that many empty rows and then fills their GuildInfo objects.
        in.setMark();
        int _len = BinaryCodec.readInt(in);
        // A false result from row reading ends the whole message read. This includes a count below
        // zero or above the number of bytes left.
        if (!GuildRow.readRowsSized(in, m, (ArrayList)topGuilds, _len)) {
          return false;
        }
        in.resetToMark();
        break;
      case INVALID: 
        return false;
      }
    }
    return true;
  }
  
  private void readBody(MarkableInputStream in, boolean discard)
    throws IOException
  {
    // The marker bytes take the place of the first tag, so rankType is read without one. Every
    // later field needs an int 42 tag, and decoding stops without error if the tag or the data is
    // missing.
    int _ordinal = BinaryCodec.readInt(in);
    rankType = ((_ordinal >= 0) && (_ordinal < RankingCategory.getCachedValues().length) ? RankingCategory.getCachedValues()[_ordinal] : RankingCategory.DEFAULT);
    if (in.available() == 0) {
      return;
    }
    if (BinaryCodec.readInt(in) != 42) {
      return;
    }
    yourGuildValue = BinaryCodec.readLong(in);
    if (in.available() == 0) {
      return;
    }
    if (BinaryCodec.readInt(in) != 42) {
      return;
    }
    yourGuildRank = BinaryCodec.readInt(in);
    if (in.available() == 0) {
      return;
    }
    if (BinaryCodec.readInt(in) != 42) {
      return;
    }
    int _len = BinaryCodec.readInt(in);
    // The count is bounded by the remaining bytes: 5 rows with 3 bytes left is refused, and
    // topGuilds keeps its earlier content.
    if (_len < 0 || _len > in.available()) {
      return;
    }
    topGuilds = new ArrayList<>(_len);
    int i = 0;
    for (;;)
    {
      if (i >= _len) {
        return;
      }
      GuildRow item = new GuildRow();
      // Passing false makes each row check its own 42 tag, which matches the tag
      // GuildRow.writeTagged emits before each guild info. A row without that tag keeps an empty
      // GuildInfo but is still added.
      item.readGuildInfo(in, false);
      topGuilds.add(item);
      i++;
    }
  }
  
  @Override
  public final void writeFields(LengthPrefixedOutputStream out)
    throws IOException
  {
    out.write(16);
    BinaryCodec.writeInt(out, rankType.ordinal());
    out.write(16);
    BinaryCodec.writeLong(out, yourGuildValue);
    out.write(16);
    BinaryCodec.writeInt(out, yourGuildRank);
    out.write(16);
    out.beginLengthPrefix();
    // The count is written before the column so that readRowsSized can create the rows before
    // readRows fills them.
    BinaryCodec.writeInt(out, topGuilds.size());
    GuildRow.writeRows(out, BinaryCodec.toArrayList(topGuilds));
    out.endLengthPrefix();
  }
  
  @Override
  public final void writeTagged(LengthPrefixedOutputStream out)
    throws IOException
  {
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, rankType.ordinal());
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, yourGuildValue);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, yourGuildRank);
    BinaryCodec.writeInt(out, 42);
    // Only the count carries a tag here, because each row writes its own tag ahead of its guild
    // info.
    BinaryCodec.writeInt(out, topGuilds.size());
    for (GuildRow item : topGuilds) {
      item.writeTagged(out);
    }
  }
  
  @Override
  public String toString()
  {
    String rankTypeStr = "rankType=" + rankType;
    String yourGuildValueStr = ", yourGuildValue=" + yourGuildValue;
    String yourGuildRankStr = ", yourGuildRank=" + yourGuildRank;
    String topGuildsStr = ", topGuilds=" + topGuilds;
    return "GuildRankings [" + rankTypeStr + yourGuildValueStr + yourGuildRankStr + topGuildsStr + "]";
  }
}
