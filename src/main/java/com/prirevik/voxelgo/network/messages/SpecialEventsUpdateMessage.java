/*
 * Holds a special-events update made of a nested SpecialEventsRaw b, a list of longs c, a
 * long-to-int map d and a TimestampKey-to-long map e, and converts it to and from bytes. The
 * stream constructor reads one leading byte to pick a layout. 42 followed by three zero bytes
 * leads to readLegacy, 43 leads to readFields, and an empty stream keeps the defaults. writeFields
 * emits the tag-16 layout that readFields parses. writeTagged emits each field after an int 42,
 * the marker readLegacy checks before c, d and e.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialEventsUpdateMessage extends Message {
  private static final long serialVersionUID = 1;
  public SpecialEventsRaw b;
  public List<Long> c;
  public Map<Long, Integer> d;
  /**
   * Created as an EnumMap, so it iterates in TimestampKey ordinal order; readLegacy swaps in a
   * HashMap instead.
   */
  public Map<TimestampKey, Long> e;

  /**
   * Every field starts empty, so writeFields, writeTagged and toString can run on a message that
   * was never read.
   */
  public SpecialEventsUpdateMessage() {
    super("SpecialEventsUpdate1");
    b = new SpecialEventsRaw();
    c = new ArrayList<Long>(0);
    d = new HashMap<Long, Integer>(0);
    e = new EnumMap<TimestampKey, Long>(TimestampKey.class);
  }

  public SpecialEventsUpdateMessage(MarkableInputStream stream) throws IOException {
    super("SpecialEventsUpdate1", stream);
    b = new SpecialEventsRaw();
    c = new ArrayList<Long>(0);
    d = new HashMap<Long, Integer>(0);
    e = new EnumMap<TimestampKey, Long>(TimestampKey.class);

    // An empty payload is treated as version V1, with every field left at its default.
    if (stream.available() == 0) {
      setVersion(ProtocolVersion.V1);
    } else {
      int magicNumber = stream.read();

      // 42 starts the legacy layout (followed by three zero bytes), 43 the tagged layout
      if (magicNumber == 42) {
        // Any nonzero padding byte stops parsing at once, keeping the defaults set above and never
        // calling setVersion.
        if (stream.read() != 0) {
          return;
        }

        if (stream.read() != 0) {
          return;
        }

        if (stream.read() != 0) {
          return;
        }

        setVersion(ProtocolVersion.V1);
        this.readLegacy(stream, true);
      } else if (magicNumber == 43) {
        this.readFields(stream, this);
      } else {
        // Any other first byte is rejected with an unchecked exception rather than a false result.
        throw new RuntimeException("Incompatable grunt version '" + magicNumber + "'");
      }
    }
  }

  private boolean readBody(MarkableInputStream stream)
          throws IOException {
    return this.readFields(stream, this);
  }

  /**
   * Clamps a decoded count into the range from zero to the bytes still available, for use only as
   * a starting capacity. A count of 1000 with 24 bytes left gives 24, and -5 gives 0, so a corrupt
   * count cannot force a huge allocation or the IllegalArgumentException a negative ArrayList
   * capacity throws. The read loops still use the raw count.
   */
  private static int initialCapacity(int size, MarkableInputStream stream) throws IOException {
    return Math.max(0, Math.min(size, stream.available()));
  }

  @Override
  protected final boolean readFields(MarkableInputStream stream, Message message)
          throws IOException {
    // Each of the four fields is optional and is read only while bytes remain. readFieldStatus
    // decides the outcome: PRESENT parses the field, INVALID aborts with false, and any other
    // status leaves the current value.
    if (stream.available() != 0) {
      switch (message.readFieldStatus(16, stream)) {
        case PRESENT:
          // A nested read failure returns false, so c, d and e are not read.
          if (!this.b.readNested(stream, message)) {
            return false;
          }
          break;
        case INVALID:
          return false;
      }
    }

    if (stream.available() != 0) {
      switch (message.readFieldStatus(16, stream)) {
        case PRESENT:
          // The size comes first, then the longs, which are appended to c. The raw cast relies on
          // c being the ArrayList the constructors assign.
          BinaryCodec.readLongList(stream, BinaryCodec.readInt((InputStream) stream), (ArrayList) this.c);
          break;
        case INVALID:
          return false;
      }
    }

    if (stream.available() != 0) {
      switch (message.readFieldStatus(16, stream)) {
        case PRESENT:
          // The map arrives as a count, then all keys, then all values. putAllFromLists pairs them
          // by index, so key i gets value i.
          int teamLevelEventStartsSize = BinaryCodec.readInt((InputStream) stream);
          ArrayList<Long> teamLevelEventStartsKeys =
                  new ArrayList<Long>(initialCapacity(teamLevelEventStartsSize, stream));
          BinaryCodec.readLongList(stream, teamLevelEventStartsSize, teamLevelEventStartsKeys);
          ArrayList<Integer> teamLevelEventStartsValues =
                  new ArrayList<Integer>(initialCapacity(teamLevelEventStartsSize, stream));
          BinaryCodec.readIntList(stream, teamLevelEventStartsSize, teamLevelEventStartsValues);
          BinaryCodec.putAllFromLists(this.d, teamLevelEventStartsKeys,
            teamLevelEventStartsValues, 0, teamLevelEventStartsSize);
          break;
        case INVALID:
          return false;
      }
    }

    if (stream.available() != 0) {
      switch (message.readFieldStatus(16, stream)) {
        case PRESENT:
          int timesSize = BinaryCodec.readInt((InputStream) stream);
          ArrayList<TimestampKey> timesKeys =
                  new ArrayList<TimestampKey>(initialCapacity(timesSize, stream));
          // Keys are decoded against TimestampKey.getValues(), and TimestampKey.DEFAULT is passed
          // for codes that fall outside it.
          BinaryCodec.readEnumList(stream, timesSize, timesKeys, TimestampKey.getValues(),
            TimestampKey.DEFAULT);
          ArrayList<Long> timesValues = new ArrayList<Long>(initialCapacity(timesSize, stream));
          BinaryCodec.readLongList(stream, timesSize, timesValues);
          BinaryCodec.putAllFromLists(this.e, timesKeys, timesValues, 0, timesSize);
          break;
        case INVALID:
          return false;
      }
    }

    return true;
  }

  /**
   * Parses the marker-separated layout. b is read first with no marker check, then c, d and e each
   * need bytes remaining and an int 42 in front of them. A missing marker or the end of data
   * returns early and keeps what was read so far.
   */
  private void readLegacy(MarkableInputStream stream, boolean usingMarkableReader)
          throws IOException {
    this.b = new SpecialEventsRaw();
    this.b.readFields(stream, false);

    if (stream.available() == 0) {
      return;
    }

    if (BinaryCodec.readInt((InputStream) stream) != 42) {
      return;
    }

    int snapshotEventsSize = BinaryCodec.readInt((InputStream) stream);
    this.c = new ArrayList<Long>(initialCapacity(snapshotEventsSize, stream));

    for (int idx0 = 0; idx0 < snapshotEventsSize; ++idx0) {
      Long eventId = BinaryCodec.readLong((InputStream) stream);
      this.c.add(eventId);
    }

    if (stream.available() == 0) {
      return;
    }

    if (BinaryCodec.readInt((InputStream) stream) != 42) {
      return;
    }

    int teamLevelEventStartsSize = BinaryCodec.readInt((InputStream) stream);
    this.d = new HashMap<Long, Integer>(initialCapacity(teamLevelEventStartsSize, stream));

    for (int idx0 = 0; idx0 < teamLevelEventStartsSize; ++idx0) {
      Long key = BinaryCodec.readLong((InputStream) stream);
      Integer value = BinaryCodec.readInt((InputStream) stream);
      // If a key repeats, the last value read for it wins.
      this.d.put(key, value);
    }

    if (stream.available() == 0) {
      return;
    }

    if (BinaryCodec.readInt((InputStream) stream) != 42) {
      return;
    }

    int timesSize = BinaryCodec.readInt((InputStream) stream);
    // e becomes a HashMap here, so its iteration order in writeTagged and toString no longer
    // follows TimestampKey ordinals.
    this.e = new HashMap<TimestampKey, Long>(initialCapacity(timesSize, stream));

    for (int idx0 = 0; idx0 < timesSize; ++idx0) {
      int ordinal = BinaryCodec.readInt((InputStream) stream);
      // Out-of-range ordinals fall back to DEFAULT. For example, with a three-entry values array,
      // both -1 and 3 map to DEFAULT. Several such codes collapse onto one key, and later puts
      // overwrite earlier ones.
      TimestampKey key =
              (ordinal < 0 || ordinal >= TimestampKey.getValues().length) ?
                      TimestampKey.DEFAULT : TimestampKey.getValues()[ordinal];
      Long time = BinaryCodec.readLong((InputStream) stream);
      this.e.put(key, time);
    }
  }

  @Override
  public final void writeFields(LengthPrefixedOutputStream stream)
          throws IOException {
    // Each field is preceded by the byte 16 that readFields passes to readFieldStatus, and the
    // fields go out in the same order: b, c, d, e.
    stream.write(16);
    this.b.writeNested(stream);
    stream.write(16);
    BinaryCodec.writeInt(stream, this.c.size());
    BinaryCodec.writeLongList(stream, BinaryCodec.toArrayList(this.c));
    stream.write(16);
    // Unlike writeTagged, the map is split into parallel lists: the count, then every key, then
    // every value, which is the order readFields expects.
    int teamLevelEventStartsSize = this.d.size();
    BinaryCodec.writeInt(stream, teamLevelEventStartsSize);
    ArrayList<Long> teamLevelEventStartsKeys = new ArrayList<Long>(teamLevelEventStartsSize);
    ArrayList<Integer> teamLevelEventStartsValues = new ArrayList<Integer>(teamLevelEventStartsSize);
    BinaryCodec.mapToLists(this.d, teamLevelEventStartsKeys, teamLevelEventStartsValues);
    BinaryCodec.writeLongList(stream, teamLevelEventStartsKeys);
    BinaryCodec.writeIntList(stream, teamLevelEventStartsValues);
    stream.write(16);
    int timesSize = this.e.size();
    BinaryCodec.writeInt(stream, timesSize);
    ArrayList<TimestampKey> timesKeys = new ArrayList<TimestampKey>(timesSize);
    ArrayList<Long> timesValues = new ArrayList<Long>(timesSize);
    BinaryCodec.mapToLists(this.e, timesKeys, timesValues);
    BinaryCodec.writeEnumList(stream, timesKeys);
    BinaryCodec.writeLongList(stream, timesValues);
  }

  @Override
  public final void writeTagged(LengthPrefixedOutputStream stream)
          throws IOException {
    // Here map entries are interleaved as key then value, matching the loops in readLegacy, and e
    // keys are written as enum ordinals.
    BinaryCodec.writeInt(stream, 42);
    this.b.writeTagged(stream);
    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeInt(stream, this.c.size());

    for (Long entry : this.c) {
      BinaryCodec.writeLong(stream, (long) entry);
    }

    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeInt(stream, this.d.size());

    for (Map.Entry<Long, Integer> entry : this.d.entrySet()) {
      BinaryCodec.writeLong(stream, entry.getKey().longValue());
      BinaryCodec.writeInt(stream, entry.getValue().intValue());
    }

    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeInt(stream, this.e.size());

    for (Map.Entry<TimestampKey, Long> entry : this.e.entrySet()) {
      BinaryCodec.writeInt(stream, entry.getKey().ordinal());
      BinaryCodec.writeLong(stream, entry.getValue().longValue());
    }
  }

  @Override
  public String toString() {
    // Labels b, c, d and e as events, snapshotEvents, teamLevelEventStarts and times.
    String events = "events=" + this.b;
    String snapshotEvents = ", snapshotEvents=" + this.c;
    String teamLevelEventStarts = ", teamLevelEventStarts=" + this.d;
    String times = ", times=" + this.e;
    return "SpecialEventsUpdate [" + events + snapshotEvents + teamLevelEventStarts + times + "]";
  }
}
