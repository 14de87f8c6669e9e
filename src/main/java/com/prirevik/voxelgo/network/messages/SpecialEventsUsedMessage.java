/*
 * Holds a long b and a list of long IDs c, and serializes them either one message at a time or as
 * a column-wise batch over many messages. The stream constructor branches on the first byte. 42
 * with three zero bytes calls readFromStream with legacy true, and 43 calls readFields.
 * writeFields and readFields use tag-16 fields, and writeTagged emits int-42 markers. writeList
 * and readList handle a whole list of messages inside one length-prefixed block.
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
import java.util.List;

public final class SpecialEventsUsedMessage extends Message {
  private static final long serialVersionUID = 1;
  public long b;
  public List<Long> c;

  public SpecialEventsUsedMessage() {
    super("SpecialEventsUsed1");
    this.b = 0L;
    this.c = new ArrayList<Long>(0);
  }

  /**
   * Defaults are set before parsing, so any early return still leaves a complete message.
   */
  public SpecialEventsUsedMessage(MarkableInputStream stream) throws IOException {
    super("SpecialEventsUsed1", stream);
    this.b = 0L;
    this.c = new ArrayList<Long>(0);

    // An empty payload sets V1 and keeps b at zero and c empty.
    if (stream.available() == 0) {
      setVersion(ProtocolVersion.V1);
    } else {
      int magicNumber = stream.read();

      // 42 starts the legacy layout (followed by three zero bytes), 43 the tagged layout
      if (magicNumber == 42) {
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
        this.readFromStream(stream, true);
      } else if (magicNumber == 43) {
        this.readFields(stream, this);
      } else {
        throw new RuntimeException("Incompatable grunt version '" + magicNumber + "'");
      }
    }
  }

  private boolean readBody(MarkableInputStream stream)
          throws IOException {
    return this.readFields(stream, this);
  }

  /**
   * Same clamp as used for capacities elsewhere. For example, a count of 500 with 16 bytes
   * available gives 16, and a negative count gives 0.
   */
  private static int initialCapacity(int size, MarkableInputStream stream) throws IOException {
    return Math.max(0, Math.min(size, stream.available()));
  }

  @Override
  protected final boolean readFields(MarkableInputStream stream, Message message)
          throws IOException {
    // Each field is read only when bytes remain and readFieldStatus reports PRESENT. INVALID stops
    // with false, and any other status keeps the default.
    if (stream.available() != 0) {
      switch (message.readFieldStatus(16, stream)) {
        case PRESENT:
          this.b = BinaryCodec.readLong((InputStream) stream);
          break;
        case INVALID:
          return false;
      }
    }

    if (stream.available() != 0) {
      switch (message.readFieldStatus(16, stream)) {
        case PRESENT:
          // An int size precedes the longs, which are appended to c.
          BinaryCodec.readLongList(stream, BinaryCodec.readInt((InputStream) stream), (ArrayList) this.c);
          break;
        case INVALID:
          return false;
      }
    }

    return true;
  }

  /**
   * Parses a batch into messages the caller has already created. Nothing is added to the list, so
   * its size sets how many values are read. resetToMark runs only after a complete parse; on a
   * false result the method returns without it.
   */
  static boolean readList(MarkableInputStream stream, Message message,
          ArrayList<SpecialEventsUsedMessage> messages) throws IOException {
    stream.setMark();

    if (!readListFields(stream, message, messages)) {
      return false;
    } else {
      stream.resetToMark();
      return true;
    }
  }

  private static boolean readListFields(MarkableInputStream stream, Message message2,
          ArrayList<SpecialEventsUsedMessage> messages) throws IOException {
    // Columns are read in order: first b for every message, then each message's c with its own
    // size prefix. The stream holds no message count of its own.
    int listSize = messages.size();

    if (stream.available() != 0) {
      switch (message2.readFieldStatus(16, stream)) {
        case PRESENT:
          for (int idx0 = 0; idx0 < listSize; ++idx0) {
            SpecialEventsUsedMessage message = messages.get(idx0);
            message.b = BinaryCodec.readLong((InputStream) stream);
          }
          break;
        case INVALID:
          return false;
      }
    }

    if (stream.available() != 0) {
      switch (message2.readFieldStatus(16, stream)) {
        case PRESENT:
          for (int idx0 = 0; idx0 < listSize; ++idx0) {
            SpecialEventsUsedMessage message = messages.get(idx0);
            BinaryCodec.readLongList(stream, BinaryCodec.readInt((InputStream) stream), (ArrayList) message.c);
          }
          break;
        case INVALID:
          return false;
      }
    }

    return true;
  }

  public final void readFromStream(MarkableInputStream stream, boolean legacy)
          throws IOException {
    // With legacy false, bytes must remain and an int 42 must lead before b is read. With legacy
    // true, as the constructor passes, b is read straight away.
    if (!legacy && (stream.available() == 0 || BinaryCodec.readInt((InputStream) stream) != 42)) {
      return;
    } else {
      this.b = BinaryCodec.readLong((InputStream) stream);

      if (stream.available() == 0) {
        return;
      }

      // c is replaced only when an int 42 follows b; otherwise it keeps its earlier contents.
      if (BinaryCodec.readInt((InputStream) stream) != 42) {
        return;
      } else {
        int eventIDsSize = BinaryCodec.readInt((InputStream) stream);
        this.c = new ArrayList<Long>(initialCapacity(eventIDsSize, stream));

        for (int idx0 = 0; idx0 < eventIDsSize; ++idx0) {
          Long eventId = BinaryCodec.readLong((InputStream) stream);
          this.c.add(eventId);
        }

      }
    }
  }

  /**
   * Wraps the column data in a length prefix, which is the block readList parses.
   */
  static void writeList(LengthPrefixedOutputStream stream,
          ArrayList<SpecialEventsUsedMessage> messages) throws IOException {
    stream.beginLengthPrefix();
    writeListFields(stream, messages);
    stream.endLengthPrefix();
  }

  private static void writeListFields(LengthPrefixedOutputStream stream,
          ArrayList<SpecialEventsUsedMessage> messages) throws IOException {
    // Writes one tag and then every message's b, then one tag and each message's size and IDs. A
    // reader must therefore hold the same number of messages in the same order.
    int listSize = messages.size();
    stream.write(16);

    for (int idx0 = 0; idx0 < listSize; ++idx0) {
      SpecialEventsUsedMessage message = messages.get(idx0);
      BinaryCodec.writeLong(stream, message.b);
    }

    stream.write(16);

    for (int idx0 = 0; idx0 < listSize; ++idx0) {
      SpecialEventsUsedMessage message = messages.get(idx0);
      ArrayList<Long> tmpList = BinaryCodec.toArrayList(message.c);
      BinaryCodec.writeInt(stream, tmpList.size());
      BinaryCodec.writeLongList(stream, tmpList);
    }

  }

  @Override
  public final void writeFields(LengthPrefixedOutputStream stream)
          throws IOException {
    // Tag 16 precedes each field, in the order readFields consumes them.
    stream.write(16);
    BinaryCodec.writeLong(stream, this.b);
    stream.write(16);
    BinaryCodec.writeInt(stream, this.c.size());
    BinaryCodec.writeLongList(stream, BinaryCodec.toArrayList(this.c));
  }

  @Override
  public final void writeTagged(LengthPrefixedOutputStream stream)
          throws IOException {
    // Produces the layout readFromStream reads with legacy false: 42, b, 42, the ID count, then
    // the IDs.
    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeLong(stream, this.b);
    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeInt(stream, this.c.size());

    for (Long entry : this.c) {
      BinaryCodec.writeLong(stream, (long) entry);
    }

  }

  @Override
  public final String toString() {
    String snapshotTime = "snapshotTime=" + this.b;
    String eventIds = ", eventIDs=" + this.c;
    return "SpecialEventsUsed [" + snapshotTime + eventIds + "]";
  }
}
