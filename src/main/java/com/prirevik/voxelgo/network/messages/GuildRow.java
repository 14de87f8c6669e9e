/*
 * Wraps a single GuildInfo as a message row and supplies the helpers GuildRankings uses to move
 * lists of rows. A single row uses the same two layouts as the other messages, chosen by the first
 * stream byte. Lists use a column layout: writeRows emits one status byte and then all infos
 * together. On reading, readRowsSized creates the rows first so that readRows can pass their infos
 * to GuildInfo.readInfos in row order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class GuildRow
  extends Message
{
  private static final long serialVersionUID = 1L;
  public GuildInfo guildInfo = new GuildInfo();
  
  public GuildRow()
  {
    super("GuildRow1");
  }
  
  public GuildRow(MarkableInputStream in)
    throws IOException
  {
    super("GuildRow1", in);
    if (in.available() == 0)
    {
      setVersion(ProtocolVersion.V1);
      return;
    }
    int start = in.read();
    // Legacy format: marker 42 followed by three zero bytes
    if (start == 42)
    {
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
      readGuildInfo(in, true);
      return;
    }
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
      switch (m.readFieldStatus(16, in)) {
      default: 
        break;
      case PRESENT: 
        // The nested info reports its own failure, which ends this row's read with false.
        if (!guildInfo.readNested(in, m)) {
          return false;
        }
        break;
      case INVALID: 
        return false;
      }
    }
    return true;
  }
  
  static boolean readRowsSized(MarkableInputStream in, Message m, ArrayList<GuildRow> rows, int count)
    throws IOException
  {
    // Negative counts, and counts above the number of remaining bytes, are rejected before any row
    // is allocated. For example, count 10 with 4 bytes left returns false and leaves rows
    // unchanged.
    if (count < 0 || count > in.available()) {
      return false;
    }
    rows.ensureCapacity(count);
    int i = 0;
    for (;;)
    {
      if (i >= count) {
        return readRows(in, m, rows);
      }
      rows.add(new GuildRow());
      i++;
    }
  }
  
  static boolean readRows(MarkableInputStream in, Message m, ArrayList<GuildRow> rows)
    throws IOException
  {
    int size = rows.size();
    if (in.available() != 0)
    {
      // If the column status is neither PRESENT nor INVALID, the rows keep their empty GuildInfo
      // and the result is still true.
      switch (m.readFieldStatus(16, in)) {
      default: 
        break;
      case PRESENT: 
        // The list holds the rows' own GuildInfo objects, not copies, in row order, so index i of
        // the column belongs to row i.
        ArrayList<GuildInfo> guildInfos = new ArrayList<>(size);
        int i = 0;
        for (;;)
        {
          if (i >= size)
          {
            GuildInfo.readInfos(in, m, guildInfos);
            break;
          }
          guildInfos.add(rows.get(i).guildInfo);
          i++;
        }
        break;
      case INVALID: 
        return false;
      }
    }
    return true;
  }
  
  public final void readGuildInfo(MarkableInputStream in, boolean discard)
    throws IOException
  {
    // With discard true, the caller has already consumed the marker, which acts as the tag.
    // Otherwise an exhausted stream or a tag other than 42 leaves guildInfo unchanged.
    if (!discard)
    {
      if (in.available() == 0) {
        return;
      }
      if (BinaryCodec.readInt(in) != 42) {
        return;
      }
    }
    guildInfo = new GuildInfo();
    guildInfo.readBody(in, false);
  }
  
  static void writeRows(LengthPrefixedOutputStream out, ArrayList<GuildRow> rows)
    throws IOException
  {
    int size = rows.size();
    // One type byte precedes the whole column of infos, matching the single readFieldStatus in
    // readRows.
    out.write(16);
    ArrayList<GuildInfo> guildInfos = new ArrayList<>(size);
    for (int i = 0; i < size; i++) {
      guildInfos.add(rows.get(i).guildInfo);
    }
    GuildInfo.writeInfos(out, guildInfos);
  }
  
  @Override
  public final void writeFields(LengthPrefixedOutputStream out)
    throws IOException
  {
    out.write(16);
    guildInfo.writeNested(out);
  }
  
  @Override
  public final void writeTagged(LengthPrefixedOutputStream out)
    throws IOException
  {
    BinaryCodec.writeInt(out, 42);
    guildInfo.writeTagged(out);
  }
  
  @Override
  public final String toString()
  {
    String guildInfoStr = "guildInfo=" + guildInfo;
    return "GuildRow [" + guildInfoStr + "]";
  }
}
