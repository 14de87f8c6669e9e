/*
 * Holds one contest standing, which is points, rank, participant count and nested extra data, and
 * reads and writes it in two binary layouts. One layout puts a status byte 16 before each field,
 * and the legacy one puts an int 42 before each field. The static readList and writeList handle a
 * whole list of entries column by column: every entry's points, then every rank, then every
 * participant count, then the extra data of all entries as one list. writeList emits no count, so
 * the reader must be given it by the caller.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.io.BinaryCodec;
import java.io.IOException;
import java.util.ArrayList;

public final class ContestData extends com.prirevik.net.client.Message {
   private static final long serialVersionUID = 1L;
   public long points;
   private int rank;
   public int totalParticipants;
   public ContestExtraData extraData;

   public ContestData() {
      super("ContestData1");
      this.points = 0L;
      this.rank = 0;
      this.totalParticipants = 0;
      this.extraData = new ContestExtraData();
   }

   /**
    * Same header rules as the other stream constructor here: an empty stream means all defaults at
    * V1, 42 plus three zero bytes selects readLegacy, 43 selects readFields, and anything else
    * throws.
    */
   public ContestData(com.prirevik.net.client.io.MarkableInputStream stream) throws IOException {
      super("ContestData1", stream);
      this.points = 0L;
      this.rank = 0;
      this.totalParticipants = 0;
      this.extraData = new ContestExtraData();
      if (stream.available() == 0) {
         this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
      } else {
         int version = stream.read();
         if (version == 42) {
            if (stream.read() != 0) {
               return;
            }

            if (stream.read() != 0) {
               return;
            }

            if (stream.read() != 0) {
               return;
            }

            this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            // Passing true makes readLegacy read points without looking for a 42 marker first.
            this.readLegacy(stream, true);
         } else {
            if (version == 43) {
               this.readFields(stream, this);
               return;
            }

            throw new RuntimeException("Incompatable grunt version '" + version + "'");
         }
      }
   }

   /**
    * Reads the four fields in writeFields order; a field is skipped when the stream is exhausted
    * or its status is neither PRESENT nor INVALID, and INVALID returns false at once.
    */
   @Override
   protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream stream, com.prirevik.net.client.Message message) throws IOException {
      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               this.points = BinaryCodec.readLong(stream);
               break;
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               this.rank = BinaryCodec.readInt(stream);
               break;
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               this.totalParticipants = BinaryCodec.readInt(stream);
               break;
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               if (!this.extraData.readNested(stream, message)) {
                  return false;
               }
               break;
            case INVALID:
               return false;
         }
      }

      return true;
   }

   /**
    * Sets a mark, appends count entries read column by column, and resets to the mark only on
    * success; on failure it returns false without the reset.
    */
   static boolean readList(com.prirevik.net.client.io.MarkableInputStream stream, com.prirevik.net.client.Message message, ArrayList<ContestData> list, int count)
      throws IOException {
      stream.setMark();
      if (!readListItems(stream, message, list, count)) {
         return false;
      } else {
         stream.resetToMark();
         return true;
      }
   }

   private static boolean readListItems(com.prirevik.net.client.io.MarkableInputStream stream, com.prirevik.net.client.Message message, ArrayList<ContestData> list, int count) throws IOException {
      // The count is bounded by the bytes left, so 10 entries with 6 bytes remaining throw an
      // IOException before any entry is created.
      if (count < 0 || count > stream.available()) {
         throw new IOException("Invalid element count " + count);
      }

      list.ensureCapacity(count);
      ArrayList<ContestData> added = new ArrayList<>(count);

      for(int index = 0; index < count; ++index) {
         added.add(new ContestData());
      }

      // The new entries join the caller's list before their fields are read, so after a false
      // result the list still holds them, partly filled.
      list.addAll(added);
      return readListFields(stream, message, added);
   }

   private static boolean readListFields(com.prirevik.net.client.io.MarkableInputStream stream, com.prirevik.net.client.Message message, ArrayList<ContestData> list) throws IOException {
      // Each column is one status byte followed by one value per entry; for 3 entries the points
      // column is the status byte and then 3 longs. A skipped column leaves that field at its
      // default in every entry.
      int size = list.size();
      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               for(int index = 0; index < size; ++index) {
                  list.get(index).points = BinaryCodec.readLong(stream);
               }
               break;
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               for(int index = 0; index < size; ++index) {
                  list.get(index).rank = BinaryCodec.readInt(stream);
               }
               break;
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               for(int index = 0; index < size; ++index) {
                  list.get(index).totalParticipants = BinaryCodec.readInt(stream);
               }
               break;
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT: {
               ArrayList<ContestExtraData> extraDataList = new ArrayList<>(size);

               for(int index = 0; index < size; ++index) {
                  // The list holds each entry's own extraData reference in entry order, the same
                  // order writeList uses.
                  extraDataList.add(list.get(index).extraData);
               }

               // A failure inside the extra data stops the list.
               if (!ContestExtraData.readList(stream, message, extraDataList)) {
                  return false;
               }
               break;
            }
            case INVALID:
               return false;
         }
      }

      return true;
   }

   /**
    * Reads the marker-per-field layout. With withoutMarker false, points is read only if bytes
    * remain and an int 42 comes first; any other int is consumed and nothing is read. After
    * points, each field needs its own 42 marker, and reading stops quietly at the end of the
    * stream or at the first wrong marker.
    */
   public final void readLegacy(com.prirevik.net.client.io.MarkableInputStream stream, boolean withoutMarker) throws IOException {
      if (withoutMarker || stream.available() != 0 && BinaryCodec.readInt(stream) == 42) {
         this.points = BinaryCodec.readLong(stream);
         if (stream.available() != 0) {
            if (BinaryCodec.readInt(stream) != 42) {
               return;
            }

            this.rank = BinaryCodec.readInt(stream);
            if (stream.available() != 0) {
               if (BinaryCodec.readInt(stream) != 42) {
                  return;
               }

               this.totalParticipants = BinaryCodec.readInt(stream);
               if (stream.available() != 0) {
                  if (BinaryCodec.readInt(stream) != 42) {
                     return;
                  }

                  // The default extraData is replaced by a new instance before its data is read.
                  this.extraData = new ContestExtraData();
                  this.extraData.readData(stream, false);
               }
            }
         }
      }
   }

   /**
    * Mirrors readListFields: a status byte 16 and then one column per field. Neither the count nor
    * a length prefix is written here.
    */
   static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream stream, ArrayList<ContestData> list) throws IOException {
      int size = list.size();
      stream.write(16);

      int index;
      for(index = 0; index < size; ++index) {
         BinaryCodec.writeLong(stream, list.get(index).points);
      }

      stream.write(16);

      for(index = 0; index < size; ++index) {
         BinaryCodec.writeInt(stream, list.get(index).rank);
      }

      stream.write(16);

      for(index = 0; index < size; ++index) {
         BinaryCodec.writeInt(stream, list.get(index).totalParticipants);
      }

      stream.write(16);
      ArrayList<ContestExtraData> extraDataList = new ArrayList<>(size);

      for(int extraIndex = 0; extraIndex < size; ++extraIndex) {
         extraDataList.add(list.get(extraIndex).extraData);
      }

      ContestExtraData.writeList(stream, extraDataList);
   }

   /**
    * Writes the status-byte layout that readFields reads, with extraData nested last.
    */
   @Override
   public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream stream) throws IOException {
      stream.write(16);
      BinaryCodec.writeLong(stream, this.points);
      stream.write(16);
      BinaryCodec.writeInt(stream, this.rank);
      stream.write(16);
      BinaryCodec.writeInt(stream, this.totalParticipants);
      stream.write(16);
      this.extraData.writeNested(stream);
   }

   /**
    * Writes the legacy layout that readLegacy reads: an int 42 before each of the four fields.
    */
   @Override
   public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream stream) throws IOException {
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeLong(stream, this.points);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.rank);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.totalParticipants);
      BinaryCodec.writeInt(stream, 42);
      this.extraData.writeTagged(stream);
   }

   @Override
   public final String toString() {
      String pointsText = "points=" + this.points;
      String rankText = ", rank=" + this.rank;
      String totalParticipantsText = ", totalParticipants=" + this.totalParticipants;
      String extraDataText = ", extraData=" + this.extraData;
      return "ContestData [" + pointsText + rankText + totalParticipantsText + extraDataText + "]";
   }
}
