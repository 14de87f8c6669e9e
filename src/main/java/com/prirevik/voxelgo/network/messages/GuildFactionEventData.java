/*
 * Carries one guild's entry in a faction event: nested guild info plus the ints rank, score and
 * questsCompleted. The stream constructor picks a layout from the first byte after the header. 42
 * followed by three zero bytes selects the marker layout, which readBody reads, and 43 selects the
 * field-status layout, which readFields reads. writeTagged and writeFields write those two layouts
 * in the same field order. readList and writeList handle many records at once by sending each
 * field as a column across all of them.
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

public final class GuildFactionEventData extends Message {
   private static final long serialVersionUID = 1L;
   public BasicGuildInfoMessage basicGuildInfo = new BasicGuildInfoMessage();
   public int rank = 0;
   public int score = 0;
   private int questsCompleted = 0;

   public GuildFactionEventData() {
      super("GuildFactionEventData1");
   }

   public GuildFactionEventData(MarkableInputStream in) throws IOException {
      super("GuildFactionEventData1", in);
      // A message with nothing after the header keeps every default and is marked V1.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes marks the V1 layout, 43 the tagged layout
         int format = in.read();
         if(format == 42) {
            // If any of the three bytes after 42 is nonzero, the constructor returns with default
            // fields and sets no version here.
            if(in.read() != 0) {
               return;
            }

            if(in.read() != 0) {
               return;
            }

            if(in.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            // markerRead is true because the four bytes just checked stand for the first marker,
            // so readBody must not read a marker before the guild info.
            this.readBody(in, true);
         } else {
            if(format != 43) {
               // Any other format byte, such as 0 or 44, ends construction with an unchecked
               // RuntimeException rather than an IOException.
               throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
            }

            // The boolean result is not checked, so an INVALID status keeps whatever fields were
            // read before it.
            readFields(in, this);
         }

      }
   }

   /**
    * Reads the four fields in writeFields order, each one only while bytes remain, so a short
    * stream leaves the later fields at their current values. PRESENT reads the value, INVALID
    * stops with false, and any other status skips the field without reading a value.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            if(!this.basicGuildInfo.readNested(in, message)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.rank = BinaryCodec.readInt(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.score = BinaryCodec.readInt(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.questsCompleted = BinaryCodec.readInt(in);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   static boolean readList(MarkableInputStream in, Message message, ArrayList<GuildFactionEventData> list, int count) throws IOException {
      // The count may not be negative or larger than the bytes left; for example, count 5 with 3
      // bytes available throws IOException.
      if(count < 0 || count > in.available()) {
         throw new IOException("Invalid element count " + count);
      }

      list.ensureCapacity(count);

      for(int i = 0; i < count; ++i) {
         list.add(new GuildFactionEventData());
      }

      // count fresh elements were appended to whatever the list already held, and size covers all
      // entries, so each column loop below reads one value per entry, old ones included.
      int size = list.size();
      if(in.available() != 0) {
         FieldStatus type = message.readFieldStatus(16, in);
         switch (type) {
         case PRESENT:
            // The nested guild info objects are gathered in list order and handed to
            // BasicGuildInfoMessage.readList for the guild info column.
            ArrayList infos = new ArrayList(size);

            for(int i = 0; i < size; ++i) {
               infos.add(((GuildFactionEventData)list.get(i)).basicGuildInfo);
            }

            BasicGuildInfoMessage.readList(in, message, infos);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus type = message.readFieldStatus(16, in);
         switch (type) {
         case PRESENT:
            // Values arrive as a column: every rank in list order, followed by the next field's
            // column.
            for(int i = 0; i < size; ++i) {
               ((GuildFactionEventData)list.get(i)).rank = BinaryCodec.readInt(in);
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus type = message.readFieldStatus(16, in);
         switch (type) {
         case PRESENT:
            for(int i = 0; i < size; ++i) {
               ((GuildFactionEventData)list.get(i)).score = BinaryCodec.readInt(in);
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus type = message.readFieldStatus(16, in);
         switch (type) {
         case PRESENT:
            for(int i = 0; i < size; ++i) {
               ((GuildFactionEventData)list.get(i)).questsCompleted = BinaryCodec.readInt(in);
            }
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * Reads the marker layout, where an int 42 comes before each field. Reading stops at the first
    * missing or different marker, and that field and all later ones keep their values. A
    * mismatched marker is still consumed. With markerRead false, the first marker is read here.
    */
   public final void readBody(MarkableInputStream in, boolean markerRead) throws IOException {
      if(markerRead || in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         // A new object replaces the old guild info before readTagged fills it.
         this.basicGuildInfo = new BasicGuildInfoMessage();
         this.basicGuildInfo.readTagged(in, false);
         if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            this.rank = BinaryCodec.readInt(in);
            if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
               this.score = BinaryCodec.readInt(in);
               if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                  this.questsCompleted = BinaryCodec.readInt(in);
               }
            }
         }

      }
   }

   /**
    * Writes the column layout readList expects: for each of the four fields, a byte 16 and then
    * that field for every element in list order.
    */
   static void writeList(LengthPrefixedOutputStream out, ArrayList<GuildFactionEventData> list) throws IOException {
      int size = list.size();
      out.write(16);
      ArrayList infos = new ArrayList(size);

      int i;
      for(i = 0; i < size; ++i) {
         infos.add(((GuildFactionEventData)list.get(i)).basicGuildInfo);
      }

      BasicGuildInfoMessage.writeList(out, infos);
      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, ((GuildFactionEventData)list.get(i)).rank);
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, ((GuildFactionEventData)list.get(i)).score);
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, ((GuildFactionEventData)list.get(i)).questsCompleted);
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Byte 16 comes before each field, and the fields are written in the order readFields reads
      // them.
      out.write(16);
      this.basicGuildInfo.writeNested(out);
      out.write(16);
      BinaryCodec.writeInt(out, this.rank);
      out.write(16);
      BinaryCodec.writeInt(out, this.score);
      out.write(16);
      BinaryCodec.writeInt(out, this.questsCompleted);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // An int 42 comes before each field, in the order readBody checks them.
      BinaryCodec.writeInt(out, 42);
      this.basicGuildInfo.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.rank);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.score);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.questsCompleted);
   }

   @Override
   public final String toString() {
      String text = "basicGuildInfo=" + this.basicGuildInfo;
      text = text + ", rank=" + this.rank;
      text = text + ", score=" + this.score;
      text = text + ", questsCompleted=" + this.questsCompleted;
      return "GuildFactionEventData [" + text + "]";
   }
}
