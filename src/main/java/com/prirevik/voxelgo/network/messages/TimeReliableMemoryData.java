/*
 * Holds a float value with a long timestamp, which can be decoded as a message of its own or as
 * entries of a list inside another message. On its own it uses the same header, layout byte and
 * per-field status encoding as the other messages. readEntries and writeEntries instead store a
 * list column by column, all values and then all timestamps, each column behind one status marker
 * and the whole block inside a length prefix. The entry count is not written by writeEntries; it
 * reaches readEntries as the length argument.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class TimeReliableMemoryData extends Message {

  private static final long serialVersionUID = 1L;
  public float memoryValue;
  public long lastUpdated;

  public TimeReliableMemoryData()
  {
    super("TimeReliableMemoryData1");
    memoryValue = 0f;
    lastUpdated = 0L;
  }

  public TimeReliableMemoryData(MarkableInputStream in)
    throws IOException
  {
    super("TimeReliableMemoryData1", in);
    // An empty body sets V1 and leaves both fields at 0.
    if (in.available() == 0)
    {
      setVersion(ProtocolVersion.V1);
    }
    else
    {
      // 42: fields separated by int 42 markers; 43: fields prefixed by stream tags
      final int streamType = in.read();
      switch (streamType)
      {
        case 42:
          boolean hasError = in.read() != 0;
          if (hasError) return;
          hasError = in.read() != 0;
          if (hasError) return;
          hasError = in.read() != 0;
          if (hasError) return;
          setVersion(ProtocolVersion.V1);
          readTaggedFields(in, true);
          break;
        case 43:
          readFields(in, this);
          break;
        default:
          throw new RuntimeException("Incompatable grunt version '" + streamType + "'");
      }
    }
  }

  @Override
  protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException
  {
    // Returns true once input runs out; each field is read when PRESENT, makes the read fail on
    // INVALID, and otherwise keeps its current value.
    if (in.available() == 0) return true;
    {
      FieldStatus ___streamTag = msg.readFieldStatus(16, in);
      switch (___streamTag) {
        case PRESENT:
          memoryValue = BinaryCodec.readFloat(in);
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    if (in.available() == 0) return true;
    {
      FieldStatus ___streamTag = msg.readFieldStatus(16, in);
      switch (___streamTag) {
        case PRESENT:
          lastUpdated = BinaryCodec.readLong(in);
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    return true;
  }

  // Reads the fields column by column: all memory values first, then all timestamps.
  static boolean readEntries(MarkableInputStream in, Message msg, ArrayList<TimeReliableMemoryData> list, int length) throws IOException
  {
    // This mark pairs with resetToMark at the successful end, so the stream then sits at the end
    // of the length-prefixed block.
    in.setMark();
    boolean incomplete = false;
    // A negative count, or one above the bytes remaining, fails before any entry is created.
    if (length < 0 || length > in.available()) return false;
    list.ensureCapacity(length);
    for (int i = 0; i < length; i++)
    {
      list.add(new TimeReliableMemoryData());
    }
    // From here the loops cover the whole list, including entries it already held: a list of 2
    // given length 3 grows to 5, and each column then reads 5 values.
    length = list.size();
    if (in.available() == 0) {}
    else
    {
      FieldStatus tag = msg.readFieldStatus(16, in);
      switch (tag) {
        case PRESENT:
          // Fills the value column for every entry before any timestamp is read, matching
          // writeEntries.
          for (int i = 0; i < length; i++)
          {
            TimeReliableMemoryData entry = list.get(i);
            entry.memoryValue = BinaryCodec.readFloat(in);
          }
          break;
        case INVALID:
          // INVALID ends the read with false; entries already added stay in the list.
          incomplete = true;
          break;
        default:
          break;
      }
    }
    if (incomplete) return false;
    if (in.available() == 0) {}
    else
    {
      FieldStatus tag = msg.readFieldStatus(16, in);
      switch (tag) {
        case PRESENT:
          for (int i = 0; i < length; i++)
          {
            TimeReliableMemoryData entry = list.get(i);
            entry.lastUpdated = BinaryCodec.readLong(in);
          }
          break;
        case INVALID:
          incomplete = true;
          break;
        default:
          break;
      }
    }
    if (incomplete) return false;
    in.resetToMark();
    return true;
  }

  public final void readTaggedFields(MarkableInputStream in, boolean notLastTag) throws IOException
  {
    // With notLastTag false, a leading int 42 is required, and the method returns with the fields
    // unchanged if data is missing or the int differs. With true, as when called from the
    // constructor, the value is read at once.
    if (!notLastTag && (in.available() == 0 || BinaryCodec.readInt(in) != 42)) return;
    memoryValue = BinaryCodec.readFloat(in);
    if (in.available() == 0) {}
    else
    {
      int tagId = BinaryCodec.readInt(in);
      // A missing or different marker leaves lastUpdated unchanged.
      if (tagId == 42)
      {
        lastUpdated = BinaryCodec.readLong(in);

      }
    }
  }

  /**
   * Two entries, (1.5, 10) and (2.5, 20), give 16, 1.5, 2.5, 16, 10, 20 inside one length prefix.
   */
  static void writeEntries(LengthPrefixedOutputStream out, ArrayList<TimeReliableMemoryData> list) throws IOException
  {
    out.beginLengthPrefix();
    int entryCount = list.size();
    out.write(16);
    for (int i = 0; i < entryCount; i++)
    {
      TimeReliableMemoryData entry = list.get(i);
      BinaryCodec.writeFloat(out, entry.memoryValue);
    }
    out.write(16);
    for (int i = 0; i < entryCount; i++)
    {
      TimeReliableMemoryData entry = list.get(i);
      BinaryCodec.writeLong(out, entry.lastUpdated);
    }
    out.endLengthPrefix();
  }

  @Override
  public final void writeFields(LengthPrefixedOutputStream out) throws IOException
  {
    out.write(16);
    BinaryCodec.writeFloat(out, memoryValue);
    out.write(16);
    BinaryCodec.writeLong(out, lastUpdated);
  }

  @Override
  public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
  {
    // An int 42 goes before each field, which is the layout readTaggedFields reads back.
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeFloat(out, memoryValue);
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, lastUpdated);

  }

  @Override
  public final String toString()
  {
    final StringBuilder builder = new StringBuilder("TimeReliableMemoryData [");
    builder.append("memoryValue=").append(memoryValue);
    builder.append(", lastUpdated=").append(lastUpdated);

    return builder.append("]").toString();
  }
}
