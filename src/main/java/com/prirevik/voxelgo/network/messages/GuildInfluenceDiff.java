/*
 * Reports an influence change for one guild, as a long guildID and an int influence. The stream
 * constructor reads the 42 marker layout inline and the 43 field-status layout through readFields.
 * writeTagged and writeFields write those two layouts.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class GuildInfluenceDiff extends Message {
   private static final long serialVersionUID = 1L;
   private long guildID = 0L;
   public int influence = 0;

   public GuildInfluenceDiff() {
      super("GuildInfluenceDiff1");
   }

   public GuildInfluenceDiff(MarkableInputStream in) throws IOException {
      super("GuildInfluenceDiff1", in);
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes marks the V1 layout, 43 the tagged layout
         int format = in.read();
         if(format == 42) {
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
            // guildID follows the checked bytes directly. influence is read only if another int 42
            // comes next; otherwise it keeps its current value.
            this.guildID = BinaryCodec.readLong(in);
            if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
               this.influence = BinaryCodec.readInt(in);
            }
         } else {
            if(format != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
            }

            // The result is ignored, so an INVALID status on influence still keeps a guildID
            // already read.
            readFields(in, this);
         }

      }
   }

   /**
    * Reads guildID and then influence, each only while bytes remain. PRESENT reads the value,
    * INVALID returns false, and any other status skips the field.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.guildID = BinaryCodec.readLong(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.influence = BinaryCodec.readInt(in);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Byte 16 comes before each field, in the order readFields reads them.
      out.write(16);
      BinaryCodec.writeLong(out, this.guildID);
      out.write(16);
      BinaryCodec.writeInt(out, this.influence);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // An int 42 comes before each field, in the order the constructor's V1 path reads them.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.guildID);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.influence);
   }

   @Override
   public String toString() {
      String text = "guildID=" + this.guildID;
      text = text + ", influence=" + this.influence;
      return "GuildInfluenceDiff [" + text + "]";
   }
}
