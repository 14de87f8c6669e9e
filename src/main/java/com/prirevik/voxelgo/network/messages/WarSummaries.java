/*
 * Holds a list of WarSummary records and converts it to and from two wire formats. In the
 * field-status format the whole list is one length-prefixed block: a count, then one column per
 * record field. In the tagged format an int 42 and a count come first, then each record's own
 * tagged encoding. The stream constructor picks the format from the first byte and fills wars. The
 * write methods produce the matching layouts through WarSummary's static column helpers and
 * per-record writers.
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
import java.util.List;

public class WarSummaries extends Message {
  private static final long serialVersionUID = 1L;
  public List<WarSummary> wars = new ArrayList<WarSummary>(0);

  public WarSummaries() {
    super("WarSummaries1");
  }

  public WarSummaries(final MarkableInputStream in) throws IOException {
    super("WarSummaries1", in);
    // An empty stream leaves wars as an empty list and marks the message as V1.
    if (in.available() == 0) {
      setVersion(ProtocolVersion.V1);
    } else {
      final int firstByte = in.read();

      if (firstByte == 42) {
        // The tagged body is read only when the three bytes after 42 are all zero; otherwise the
        // constructor returns with wars still empty.
        if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
          setVersion(ProtocolVersion.V1);
          readSummaries(in, true);
        }
      } else if (firstByte == 43) {

        readFields(in, this);
      } else {
        throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
      }
    }
  }

  @Override
  protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
    // read field 'wars'
    if (in.available() != 0) {
      switch (msg.readFieldStatus(16, in)) {
        case PRESENT:
          in.setMark();
          // The count comes before the columns, and WarSummary.readSizedList checks it against the
          // bytes still available before creating that many default records.
          int sizeOfWars = BinaryCodec.readInt((InputStream)in);

          if (!WarSummary.readSizedList(in, msg, (ArrayList<WarSummary>)wars, sizeOfWars)) {
            return false;
          }
          in.resetToMark();
          break;
        case INVALID:
          return false;
        default:
          break;
      }
    }
    return true;
  }

  private void readSummaries(final MarkableInputStream in, boolean dir) throws IOException {
    int numWars = BinaryCodec.readInt((InputStream)in);
    // Example: a count of 5 with only 3 bytes left fails here, before any record is allocated.
    if (numWars < 0 || numWars > in.available()) {
      throw new IOException("Invalid list size " + numWars);
    }
    wars = new ArrayList<WarSummary>(numWars);
    for (int wi = 0; wi < numWars; ++wi) {
      WarSummary war = new WarSummary();
      war.readFields(in, false);
      wars.add(war);
    }
  }

  @Override
  public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
    // write field 'wars'
    out.write(16);
    out.beginLengthPrefix();
    BinaryCodec.writeInt(out, wars.size());
    WarSummary.writeColumns(out, BinaryCodec.toArrayList(wars));
    out.endLengthPrefix();
  }

  @Override
  public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
    // write field 'wars'
    BinaryCodec.writeInt(out, 42);
    BinaryCodec.writeInt(out, wars.size());
    for (final WarSummary war : wars) {
      war.writeTagged(out);
    }
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder(64);
    sb.append("wars=").append(wars);
    // Wraps the list's own toString, so each record prints through WarSummary.toString.
    return new StringBuilder(64).append("WarSummaries [").append(sb).append("]").toString();
  }
}
