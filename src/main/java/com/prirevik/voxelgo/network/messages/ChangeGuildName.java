/*
 * Carries one guild name string and converts it between the field layout (marker byte 16, read by
 * readFields) and the tagged layout (a leading int 42), whose reader sits inline in the stream
 * constructor.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;

public final class ChangeGuildName extends Message {
   private static final long serialVersionUID = 1L;
   public String                         name = "";

   public ChangeGuildName() {
     super("ChangeGuildName1");
   }

   /**
    * An empty stream leaves name empty. A non-zero padding byte after 42 returns with name still
    * empty and no version set, and a first byte other than 42 or 43 throws.
    */
   public ChangeGuildName(MarkableInputStream mis) throws IOException {
     super("ChangeGuildName1", mis);
      if (mis.available() == 0) {
         setVersion(ProtocolVersion.V1);
         return;
      }
      int firstByte = mis.read();
      // legacy tagged format: 42 followed by three zero bytes
      if (firstByte == 42) {
         if (mis.read() != 0) return;
         if (mis.read() != 0) return;
         if (mis.read() != 0) return;
         setVersion(ProtocolVersion.V1);
         name = BinaryCodec.readString(mis);
         return;
     }
     if (firstByte != 43) {
       throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
     }
      readFields(mis, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message rootMsg) throws IOException {
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
           name = (BinaryCodec.readString(in));
            break;
          case INVALID: 
           return false;
        }
      }
      return true;
   }

   /**
    * Marker 16 and then the string, matching the single field check in readFields.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {

      out.write(16);
      BinaryCodec.writeString(out, name);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, name);
   }

   @Override
   public final String toString() {

      String nameText = "name=" + name;
      return "ChangeGuildName [" + nameText + "]";
   }
}
