/*
 * Describes one war record (ids, shard, season, type, start and end times, an ended flag and two
 * nested guild summaries) and reads and writes it in three layouts. The field-status layout puts a
 * 16 byte before each field in a fixed order. The column layout does the same for a whole list,
 * but emits every element's value for one field before moving to the next field. The tagged layout
 * puts an int 42 before each field, and its reader stops at the first marker that does not match.
 * Readers and writers must keep the same field order, since positions carry no names, and the list
 * readers take their element count from the destination list's current size.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class WarSummary extends Message {
  private static final long serialVersionUID = 1L;
  private long summaryId;
  public long warId;
  private int shardId;
  private int season;
  /**
   * Decoded from an ordinal on every read path; any ordinal outside WarType.getAllValues() becomes
   * UNKNOWN.
   */
  private WarType type;
  public long startTime;
  public long endTime;
  public boolean ended;
  /**
   * Non-null after either constructor, so the nested reads and writes below always have an object
   * to call.
   */
  public WarGuildSummary yourGuild;
  public WarGuildSummary enemyGuild;

  public WarSummary() {
    super("WarSummary1");
    summaryId = 0L;
    warId = 0L;
    shardId = 0;
    season = 0;
    type = WarType.UNKNOWN;
    startTime = 0L;
    endTime = 0L;
    ended = false;
    yourGuild = new WarGuildSummary();
    enemyGuild = new WarGuildSummary();
  }

  public WarSummary(final MarkableInputStream in) throws IOException {
    super("WarSummary1", in);
    // Defaults are set before any reading, so a field the stream omits keeps a defined value, and
    // both guild summaries exist for the nested readers.
    summaryId = 0L;
    warId = 0L;
    shardId = 0;
    season = 0;
    type = WarType.UNKNOWN;
    startTime = 0L;
    endTime = 0L;
    ended = false;
    yourGuild = new WarGuildSummary();
    enemyGuild = new WarGuildSummary();
    if (in.available() == 0) {
      setVersion(ProtocolVersion.V1);
    } else {
      final int firstByte = in.read();

      if (firstByte == 42) {
        // Only the header 42 followed by three zero bytes triggers the tagged read, with dir true
        // so that the first field is read without a leading marker.
        if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
          setVersion(ProtocolVersion.V1);
          readFields(in, true);
        }
      } else if (firstByte == 43) {

        readFields(in, this);
      } else {
        // Any header other than 42 or 43 is rejected with an unchecked exception that reports the
        // byte.
        throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
      }
    }
  }

  @Override
  protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
    // read field 'iD'
    if (in.available() != 0) {
      // Each field is optional: it is read only while bytes remain, a PRESENT status consumes the
      // value, INVALID aborts the whole read with false, and any other status leaves the default
      // in place.
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          summaryId = BinaryCodec.readLong((InputStream)in);
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'warID'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          warId = BinaryCodec.readLong((InputStream)in);
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'shardID'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          shardId = BinaryCodec.readInt((InputStream)in);
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'season'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          season = BinaryCodec.readInt((InputStream)in);
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'type'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          final int warTypeOrdinal = BinaryCodec.readInt((InputStream)in);
          // Example: with N entries in getAllValues, ordinal N or -1 maps to UNKNOWN instead of
          // indexing out of range.
          type = ((warTypeOrdinal >= 0 && warTypeOrdinal < WarType.getAllValues().length) ? WarType.getAllValues()[warTypeOrdinal] : WarType.UNKNOWN);
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'startTime'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          startTime = BinaryCodec.readLong((InputStream)in);
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'endTime'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          endTime = BinaryCodec.readLong((InputStream)in);
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'ended'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          ended = BinaryCodec.readBoolean(in);
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'yourGuild'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          // readNested is called on the instance made by the constructor; a false result from it
          // aborts the outer read.
          if (!yourGuild.readNested(in, msg)) {
            return false;
          }
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'enemyGuild'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          if (!enemyGuild.readNested(in, msg)) {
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
   * Used by WarSummaries for its field-status list: the count has just been read, listSize new
   * records are appended to dst, and then all of them are filled column by column.
   */
  static boolean readSizedList(MarkableInputStream in, Message msg, ArrayList<WarSummary> dst, int listSize) throws IOException {
    // The remaining byte count serves as an upper bound, so a negative or oversized count throws
    // IOException instead of allocating.
    if (listSize < 0 || listSize > in.available()) {
      throw new IOException("Invalid list size " + listSize);
    }
    // dst is padded with default records because readColumns uses dst.size() as the element count;
    // any records already in dst would also get one value per column.
    dst.ensureCapacity(listSize);
    for (int ii = 0; ii < listSize; ++ii) {
      dst.add(new WarSummary());
    }
    return readColumns(in, msg, dst);
  }

  /**
   * Unlike readSizedList, no count is read here; the caller must size dst beforehand, and exactly
   * that many values are read per column.
   */
  static boolean readList(MarkableInputStream in, Message msg, ArrayList<WarSummary> dst) throws IOException {
    // The mark is set before the columns and restored only after a successful read; on failure the
    // method returns false without resetting.
    in.setMark();
    if (!readColumns(in, msg, dst)) {
      return false;
    }
    in.resetToMark();
    return true;
  }

  private static boolean readColumns(MarkableInputStream in, Message msg, ArrayList<WarSummary> dst) throws IOException {
    // Example for two records: status, id0, id1, then status, warId0, warId1, and so on through
    // enemyGuild; one status covers a whole column.
    int listSize = dst.size();
    // read field 'iD'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          // Values are assigned in list order, so element ii receives the ii-th value of the
          // column.
          for (int ii = 0; ii < listSize; ++ii) {
            dst.get(ii).summaryId = BinaryCodec.readLong((InputStream)in);
          }
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'warID'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          for (int ii = 0; ii < listSize; ++ii) {
            dst.get(ii).warId = BinaryCodec.readLong((InputStream)in);
          }
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'shardID'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          for (int ii = 0; ii < listSize; ++ii) {
            dst.get(ii).shardId = BinaryCodec.readInt((InputStream)in);
          }
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'season'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          for (int ii = 0; ii < listSize; ++ii) {
            dst.get(ii).season = BinaryCodec.readInt((InputStream)in);
          }
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'type'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          for (int ii = 0; ii < listSize; ++ii) {
            final int warTypeOrdinal = BinaryCodec.readInt((InputStream)in);
            dst.get(ii).type = ((warTypeOrdinal >= 0 && warTypeOrdinal < WarType.getAllValues().length) ? WarType.getAllValues()[warTypeOrdinal] : WarType.UNKNOWN);
          }
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'startTime'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          for (int ii = 0; ii < listSize; ++ii) {
            dst.get(ii).startTime = BinaryCodec.readLong((InputStream)in);
          }
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'endTime'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          for (int ii = 0; ii < listSize; ++ii) {
            dst.get(ii).endTime = BinaryCodec.readLong((InputStream)in);
          }
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'ended'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          for (int ii = 0; ii < listSize; ++ii) {
            dst.get(ii).ended = BinaryCodec.readBoolean(in);
          }
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'yourGuild'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:

          // Collects each element's existing yourGuild instance, in list order, so
          // WarGuildSummary.readList works on those same objects and not on new ones.
          ArrayList<WarGuildSummary> structListField = new ArrayList<WarGuildSummary>(listSize);
          for (int ii = 0; ii < listSize; ++ii) {
            structListField.add(dst.get(ii).yourGuild);
          }
          if (!WarGuildSummary.readList(in, msg, structListField)) {
            return false;
          }
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    // read field 'enemyGuild'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:

          // Same gathering as the yourGuild column, using each element's enemyGuild.
          ArrayList<WarGuildSummary> structListField = new ArrayList<WarGuildSummary>(listSize);
          for (int ii = 0; ii < listSize; ++ii) {
            structListField.add(dst.get(ii).enemyGuild);
          }
          if (!WarGuildSummary.readList(in, msg, structListField)) {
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

  public final void readFields(final MarkableInputStream in, boolean dir) throws IOException {
    // With dir true the first marker is taken as already consumed; otherwise an int 42 must be
    // read first. Each later field needs its own 42 marker, and the chain stops at the first
    // missing or different marker. That field and every later one keep their current values. A
    // marker int that does not equal 42 is still consumed from the stream.
    if (dir || (in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42)) {
      summaryId = BinaryCodec.readLong((InputStream)in);
      if (in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
        warId = BinaryCodec.readLong((InputStream)in);
        if (in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
          shardId = BinaryCodec.readInt((InputStream)in);
          if (in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
            season = BinaryCodec.readInt((InputStream)in);
            if (in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
              final int warTypeOrdinal = BinaryCodec.readInt((InputStream)in);
              type = ((warTypeOrdinal >= 0 && warTypeOrdinal < WarType.getAllValues().length) ? WarType.getAllValues()[warTypeOrdinal] : WarType.UNKNOWN);
              if (in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                startTime = BinaryCodec.readLong((InputStream)in);
                if (in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                  endTime = BinaryCodec.readLong((InputStream)in);
                  if (in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                    ended = BinaryCodec.readBoolean(in);
                    if (in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                      // A fresh guild object replaces the existing one before its tagged body is
                      // read; without a matching marker the old object stays.
                      yourGuild = new WarGuildSummary();
                      yourGuild.readBody(in, false);
                      if (in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                        enemyGuild = new WarGuildSummary();
                        enemyGuild.readBody(in, false);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Wraps the columns in a block, matching the setMark and resetToMark calls in readList.
   */
  static void writeList(LengthPrefixedOutputStream out, ArrayList<WarSummary> src) throws IOException {
    out.beginLengthPrefix();
    writeColumns(out, src);
    out.endLengthPrefix();
  }

  static void writeColumns(LengthPrefixedOutputStream out, ArrayList<WarSummary> src) throws IOException {
    // Writes the fields in exactly the order readColumns expects: each column gets one 16 byte
    // followed by listSize values, so a reader needs the same element count to stay aligned.
    int listSize = src.size();
    // write field 'iD'
    out.write(16);

    for (int ii = 0; ii < listSize; ++ii) {
      BinaryCodec.writeLong(out, src.get(ii).summaryId);
    }
    // write field 'warID'
    out.write(16);

    for (int ii = 0; ii < listSize; ++ii) {
      BinaryCodec.writeLong(out, src.get(ii).warId);
    }
    // write field 'shardID'
    out.write(16);

    for (int ii = 0; ii < listSize; ++ii) {
      BinaryCodec.writeInt(out, src.get(ii).shardId);
    }
    // write field 'season'
    out.write(16);

    for (int ii = 0; ii < listSize; ++ii) {
      BinaryCodec.writeInt(out, src.get(ii).season);
    }
    // write field 'type'
    out.write(16);

    for (int ii = 0; ii < listSize; ++ii) {
      // type is stored by ordinal, so reordering WarType's constants changes what earlier written
      // values decode to.
      BinaryCodec.writeInt(out, src.get(ii).type.ordinal());
    }
    // write field 'startTime'
    out.write(16);

    for (int ii = 0; ii < listSize; ++ii) {
      BinaryCodec.writeLong(out, src.get(ii).startTime);
    }
    // write field 'endTime'
    out.write(16);

    for (int ii = 0; ii < listSize; ++ii) {
      BinaryCodec.writeLong(out, src.get(ii).endTime);
    }
    // write field 'ended'
    out.write(16);

    for (int ii = 0; ii < listSize; ++ii) {
      BinaryCodec.writeBoolean(out, src.get(ii).ended);
    }
    // write field 'yourGuild'
    out.write(16);

    // The nested column is built from each element's guild, in list order, and written as its own
    // list through WarGuildSummary.writeList.
    ArrayList<WarGuildSummary> structListField = new ArrayList<WarGuildSummary>(listSize);
    for (int ii = 0; ii < listSize; ++ii) {
      structListField.add(src.get(ii).yourGuild);
    }
    WarGuildSummary.writeList(out, structListField);
    // write field 'enemyGuild'
    out.write(16);

    // The holder list is rebuilt rather than cleared, so the yourGuild list passed above is left
    // as it was.
    structListField = new ArrayList<WarGuildSummary>(listSize);
    for (int ii = 0; ii < listSize; ++ii) {
      structListField.add(src.get(ii).enemyGuild);
    }
    WarGuildSummary.writeList(out, structListField);
  }

  /**
   * Single-record counterpart of writeColumns, with the same field order and the same 16 byte
   * before each field, in the order readFields(MarkableInputStream, Message) reads them.
   */
  @Override
  public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
    // write field 'iD'
    out.write(16);
    BinaryCodec.writeLong(out, summaryId);
    // write field 'warID'
    out.write(16);
    BinaryCodec.writeLong(out, warId);
    // write field 'shardID'
    out.write(16);
    BinaryCodec.writeInt(out, shardId);
    // write field 'season'
    out.write(16);
    BinaryCodec.writeInt(out, season);
    // write field 'type'
    out.write(16);
    BinaryCodec.writeInt(out, type.ordinal());
    // write field 'startTime'
    out.write(16);
    BinaryCodec.writeLong(out, startTime);
    // write field 'endTime'
    out.write(16);
    BinaryCodec.writeLong(out, endTime);
    // write field 'ended'
    out.write(16);
    BinaryCodec.writeBoolean(out, ended);
    // write field 'yourGuild'
    out.write(16);
    // Nested guilds are written through their own writeNested, matching the readNested call on the
    // read side.
    yourGuild.writeNested(out);
    // write field 'enemyGuild'
    out.write(16);
    enemyGuild.writeNested(out);
  }

  /**
   * Writes the layout that readFields(in, dir) parses: an int 42 before every field, including the
   * first, so a reader called with dir false sees the leading marker it checks for.
   */
  @Override
  public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
    // write field 'iD'
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, summaryId);
    // write field 'warID'
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, warId);
    // write field 'shardID'
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, shardId);
    // write field 'season'
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, season);
    // write field 'type'
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, type.ordinal());
    // write field 'startTime'
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, startTime);
    // write field 'endTime'
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeLong(out, endTime);
    // write field 'ended'
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeBoolean(out, ended);
    // write field 'yourGuild'
    BinaryCodec.writeInt(out, 42);
    // Each nested guild is written in its own tagged form right after its marker.
    yourGuild.writeTagged(out);
    // write field 'enemyGuild'
    BinaryCodec.writeInt(out, 42);
    enemyGuild.writeTagged(out);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder(64);
    // Labels use the wire field names (iD, warID, shardID), which differ from the Java field
    // names.
    sb.append("iD=").append(summaryId);
    sb.append(", warID=").append(warId);
    sb.append(", shardID=").append(shardId);
    sb.append(", season=").append(season);
    sb.append(", type=").append(type);
    sb.append(", startTime=").append(startTime);
    sb.append(", endTime=").append(endTime);
    sb.append(", ended=").append(ended);
    sb.append(", yourGuild=").append(yourGuild);
    sb.append(", enemyGuild=").append(enemyGuild);
    return new StringBuilder(64).append("WarSummary [").append(sb).append("]").toString();
  }
}
