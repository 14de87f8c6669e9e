/*
 * Holds one member's war lineup state (member id, lineup type, two stage summaries, attack and
 * defeat flags, and who defeated them) and converts it to and from two binary layouts. The stream
 * constructor picks the layout from the first byte. The tagged layout goes through
 * readOptionalFields. The field-status layout goes through readFields, where each field is
 * preceded by a status and the nested summaries are read by LineupSummary. writeTagged and
 * writeFields produce those two layouts for one object, while readList and writeList handle a list
 * column by column: every entry's value for one field before the next field. Fields absent from
 * the stream keep the defaults set in the constructors.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class WarLineupInfo extends Message {
   private static final long serialVersionUID = 1L;
   public long memberId;
   /**
    * Stored on the wire as its ordinal, and every reader maps an out-of-range ordinal back to
    * DEFAULT.
    */
   public LineupType lineupType;
   /**
    * Never null after construction. readFields and readList fill the existing summary objects,
    * while readOptionalFields replaces them with new ones.
    */
   public LineupSummary stage1;
   public LineupSummary stage2;
   public boolean underAttack;
   public boolean defeated;
   /**
    * Starts as an empty string rather than null, so the writers always have a string to encode.
    */
   public String defeatedBy;

   public WarLineupInfo() {
      super("WarLineupInfo1");
      this.memberId = 0L;
      this.lineupType = LineupType.DEFAULT;
      this.stage1 = new LineupSummary();
      this.stage2 = new LineupSummary();
      this.underAttack = false;
      this.defeated = false;
      this.defeatedBy = "";
   }

   /**
    * Defaults are assigned before anything is read, so a stream that ends early or omits fields
    * yields the same values as the no-argument constructor.
    */
   public WarLineupInfo(MarkableInputStream in) throws IOException {
      super("WarLineupInfo1", in);
      this.memberId = 0L;
      this.lineupType = LineupType.DEFAULT;
      this.stage1 = new LineupSummary();
      this.stage2 = new LineupSummary();
      this.underAttack = false;
      this.defeated = false;
      this.defeatedBy = "";
      // An empty stream is accepted as version V1 with every field at its default.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes marks the tagged format, 43 the field-status format
         int version = in.read();
         if(version == 42) {
            if(in.read() != 0) {
               // If any of the three bytes after 42 is nonzero, the constructor returns at that
               // point with all fields at their defaults and no version set here.
               return;
            }

            if(in.read() != 0) {
               return;
            }

            if(in.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            // The marker just consumed takes the place of the first field's 42 tag, so memberId is
            // read directly.
            this.readOptionalFields(in, true);
         } else {
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            // readFields returns false on an INVALID status or a failed nested summary, and that
            // becomes an IOException here.
            if(!this.readFields(in, this)) {
               throw new IOException("Invalid WarLineupInfo field data");
            }
         }

      }
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.memberId = BinaryCodec.readLong(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            int ordinal = BinaryCodec.readInt(in);
            // Example: if LineupType has three values, ordinal 2 maps to the third value, while 3
            // or -1 fall back to DEFAULT, so a bad ordinal never throws here.
            this.lineupType = ordinal >= 0 && ordinal < LineupType.getValues().length?LineupType.getValues()[ordinal]:LineupType.DEFAULT;
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // readNested fills the existing stage1 object. A false result from it aborts the whole
            // read.
            if(!this.stage1.readNested(in, message)) {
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
            if(!this.stage2.readNested(in, message)) {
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
            this.underAttack = BinaryCodec.readBoolean(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.defeated = BinaryCodec.readBoolean(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.defeatedBy = BinaryCodec.readString(in);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * readList takes its count from list.size(), so this method first adds count default entries
    * and then lets readList overwrite them. A count of 0 gives an empty list, and each present
    * column then reads no values.
    */
   static boolean readListOfSize(MarkableInputStream in, Message message, ArrayList<WarLineupInfo> list, int count) throws IOException {
      list.ensureCapacity(count);

      for(int i = 0; i < count; ++i) {
         list.add(new WarLineupInfo());
      }

      return readList(in, message, list);
   }

   /**
    * Reads the column layout that writeList produces: one status for each field across the whole
    * list, then that field's values for entries 0 to size-1 in order. The entries must already
    * exist, and the list's current size decides how many values each column holds. Returns false
    * on an INVALID status or a failed summary list; by then, earlier columns may already have been
    * stored in the entries.
    */
   static boolean readList(MarkableInputStream in, Message message, ArrayList<WarLineupInfo> list) throws IOException {
      int size = list.size();
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            for(int i = 0; i < size; ++i) {
               ((WarLineupInfo)list.get(i)).memberId = BinaryCodec.readLong(in);
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            for(int i = 0; i < size; ++i) {
               int ordinal = BinaryCodec.readInt(in);
               ((WarLineupInfo)list.get(i)).lineupType = ordinal >= 0 && ordinal < LineupType.getValues().length?LineupType.getValues()[ordinal]:LineupType.DEFAULT;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // Collects each entry's own stage1 object in list order, so LineupSummary.readList
            // works on those objects.
            ArrayList stage1List = new ArrayList(size);

            for(int i = 0; i < size; ++i) {
               stage1List.add(((WarLineupInfo)list.get(i)).stage1);
            }

            // As in readBody, an abort inside a summary stops this list as well.
            if(!LineupSummary.readList(in, message, stage1List)) {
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
            ArrayList stage2List = new ArrayList(size);

            for(int i = 0; i < size; ++i) {
               stage2List.add(((WarLineupInfo)list.get(i)).stage2);
            }

            if(!LineupSummary.readList(in, message, stage2List)) {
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
            for(int i = 0; i < size; ++i) {
               ((WarLineupInfo)list.get(i)).underAttack = BinaryCodec.readBoolean(in);
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            for(int i = 0; i < size; ++i) {
               ((WarLineupInfo)list.get(i)).defeated = BinaryCodec.readBoolean(in);
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            for(int i = 0; i < size; ++i) {
               ((WarLineupInfo)list.get(i)).defeatedBy = BinaryCodec.readString(in);
            }
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * Tags are read as ints, and with skipFirstTag false the first field also needs its own 42 tag.
    * A tag that is not 42 has still been consumed when reading stops, and the fields after it keep
    * their current values.
    */
   public final void readOptionalFields(MarkableInputStream in, boolean skipFirstTag) throws IOException {
      // Every field after the first is preceded by a 42 tag; reading stops at the first missing tag
      if(skipFirstTag || in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         this.memberId = BinaryCodec.readLong(in);
         if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            int ordinal = BinaryCodec.readInt(in);
            this.lineupType = ordinal >= 0 && ordinal < LineupType.getValues().length?LineupType.getValues()[ordinal]:LineupType.DEFAULT;
            if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
               // A new summary replaces the previous one before readFrom fills it.
               this.stage1 = new LineupSummary();
               this.stage1.readFrom(in, false);
               if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                  this.stage2 = new LineupSummary();
                  this.stage2.readFrom(in, false);
                  if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                     this.underAttack = BinaryCodec.readBoolean(in);
                     if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                        this.defeated = BinaryCodec.readBoolean(in);
                        if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                           this.defeatedBy = BinaryCodec.readString(in);
                        }
                     }
                  }
               }
            }

         }
      }
   }

   /**
    * Mirrors readList: one 16 before each column, then that field's value for every entry. No
    * count is written, so the reader must already hold a list of the same size.
    */
   static void writeList(LengthPrefixedOutputStream out, ArrayList<WarLineupInfo> list) throws IOException {
      int size = list.size();
      out.write(16);

      int i;
      for(i = 0; i < size; ++i) {
         BinaryCodec.writeLong(out, ((WarLineupInfo)list.get(i)).memberId);
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, ((WarLineupInfo)list.get(i)).lineupType.ordinal());
      }

      out.write(16);
      // Summaries are gathered per stage so that LineupSummary.writeList can write them as a
      // column in the same entry order.
      ArrayList stage1List = new ArrayList(size);

      for(i = 0; i < size; ++i) {
         stage1List.add(((WarLineupInfo)list.get(i)).stage1);
      }

      LineupSummary.writeList(out, stage1List);
      out.write(16);
      ArrayList stage2List = new ArrayList(size);

      for(i = 0; i < size; ++i) {
         stage2List.add(((WarLineupInfo)list.get(i)).stage2);
      }

      LineupSummary.writeList(out, stage2List);
      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeBoolean(out, ((WarLineupInfo)list.get(i)).underAttack);
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeBoolean(out, ((WarLineupInfo)list.get(i)).defeated);
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeString(out, ((WarLineupInfo)list.get(i)).defeatedBy);
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Each field is preceded by 16, the same value readFields passes to readFieldStatus. The
      // field order here must stay in step with readFields.
      out.write(16);
      BinaryCodec.writeLong(out, this.memberId);
      out.write(16);
      // The type is stored by ordinal, so reordering the LineupType constants changes what already
      // stored values mean.
      BinaryCodec.writeInt(out, this.lineupType.ordinal());
      out.write(16);
      this.stage1.writeNested(out);
      out.write(16);
      this.stage2.writeNested(out);
      out.write(16);
      BinaryCodec.writeBoolean(out, this.underAttack);
      out.write(16);
      BinaryCodec.writeBoolean(out, this.defeated);
      out.write(16);
      BinaryCodec.writeString(out, this.defeatedBy);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // Unlike writeFields, this writes an int 42 before every field, including the first. The
      // field order matches readOptionalFields.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.memberId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.lineupType.ordinal());
      BinaryCodec.writeInt(out, 42);
      this.stage1.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      this.stage2.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeBoolean(out, this.underAttack);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeBoolean(out, this.defeated);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.defeatedBy);
   }

   @Override
   public final String toString() {
      // The label reads memberID, while the field is memberId.
      String memberPart = "memberID=" + this.memberId;
      String lineupTypePart = ", lineupType=" + this.lineupType;
      String stage1Part = ", stage1=" + this.stage1;
      String stage2Part = ", stage2=" + this.stage2;
      String underAttackPart = ", underAttack=" + this.underAttack;
      String defeatedPart = ", defeated=" + this.defeated;
      String defeatedByPart = ", defeatedBy=" + this.defeatedBy;
      return "WarLineupInfo [" + memberPart + lineupTypePart + stage1Part + stage2Part + underAttackPart + defeatedPart + defeatedByPart + "]";
   }
}
