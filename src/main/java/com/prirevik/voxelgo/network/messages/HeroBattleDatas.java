/*
 * Wraps a list of HeroBattleData entries as one message. The stream constructor picks a path by
 * header byte. A header of 42 with three zero bytes leads to readBody, where each entry reads
 * itself with its tagged reader. A header of 43 leads to readFields, which hands the whole list to
 * HeroBattleData.readList in column layout. writeTagged and writeFields write those same two
 * layouts.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HeroBattleDatas extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * Filled only by the two reading paths in this class.
    */
   private List<HeroBattleData> data = new ArrayList(0);

   public HeroBattleDatas() {
      super("HeroBattleDatas1");
   }

   public HeroBattleDatas(MarkableInputStream in) throws IOException {
      super("HeroBattleDatas1", in);
      if (in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int header = in.read();
         if (header == 42) {
            // tagged format: the header byte is followed by three zero bytes
            if (in.read() != 0) {
               return;
            }

            if (in.read() != 0) {
               return;
            }

            if (in.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            this.readBody(in, true);
         } else if (header == 43) {
            this.readFrom(in);
         } else {
            throw new RuntimeException("Incompatable grunt version '" + header + "'");
         }
      }
   }

   private boolean readFrom(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      // The count comes before the entries, and HeroBattleData.readList throws IOException when
      // the count is larger than the bytes left.
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               in.setMark();
               int count = BinaryCodec.readInt(in);
               if (!HeroBattleData.readList(in, message, (ArrayList)this.data, count)) {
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

   private static int initialCapacity(int count, MarkableInputStream in) throws IOException {
      return Math.max(0, Math.min(count, in.available()));
   }

   /**
    * Each entry is read with readTagged(in, false), so every entry must begin with its own int 42.
    * The loop also stops once the stream is empty, so a count of 5 with the stream empty after 3
    * entries gives a 3-entry list rather than an error.
    */
   private void readBody(MarkableInputStream in, boolean tagged) throws IOException {
      int count = BinaryCodec.readInt(in);
      this.data = new ArrayList(initialCapacity(count, in));

      for(int i = 0; i < count && in.available() > 0; ++i) {
         HeroBattleData entry = new HeroBattleData();
         entry.readTagged(in, false);
         this.data.add(entry);
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.data.size());
      HeroBattleData.writeList(out, BinaryCodec.toArrayList(this.data));
      out.endLengthPrefix();
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // Each entry's writeTagged begins with its own 42, which is the marker readBody's
      // readTagged(in, false) checks for.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.data.size());
      Iterator iterator = this.data.iterator();

      while(iterator.hasNext()) {
         HeroBattleData entry = (HeroBattleData)iterator.next();
         entry.writeTagged(out);
      }

   }

   @Override
   public final String toString() {
      String dataText = "data=" + this.data;
      return "HeroBattleDatas [" + dataText + "]";
   }
}
