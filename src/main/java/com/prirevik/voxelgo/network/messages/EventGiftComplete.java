/*
 * Holds one productID string and converts it to and from two byte layouts. The stream constructor
 * checks a format byte. One layout needs three zero bytes and then reads the string directly. The
 * other goes through readFields, which reads the string only when the field status is PRESENT.
 * writeFields emits byte 16 and then the string, while writeTagged emits the int 42 and then the
 * string.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class EventGiftComplete extends Message {
   private static final long serialVersionUID = 1L;
   public String productID;


   public EventGiftComplete() {
      super("EventGiftComplete1");
      // Defaults to the empty string, so an unread message holds "" rather than null.
      this.productID = "";
   }

   public EventGiftComplete(MarkableInputStream in) throws IOException {
      super("EventGiftComplete1", in);
      this.productID = "";
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = in.read();
         // 42 marks the untagged layout, 43 the tagged one
         switch(format) {
         case 42:
            // A nonzero value in any of the three bytes returns early, with productID still empty
            // and no version set.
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
            this.productID = BinaryCodec.readString(in);
            return;
         case 43:
            this.readFields(in, this);
            return;
         default:
            throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
         }
      }
   }

   /**
    * Reads at most one field. With no bytes left, or a status matching neither case, productID
    * stays as it was and true is returned; INVALID returns false.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      boolean result = true;
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.productID = BinaryCodec.readString(in);
            break;
         case INVALID:
            return false;
         }
      }

      return result;
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Unlike the list messages, the string is written without a length prefix, directly after
      // the status byte.
      out.write(16);
      BinaryCodec.writeString(out, this.productID);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.productID);
   }

   @Override
   public String toString() {
      String productText = "productID=" + this.productID;
      return "EventGiftComplete [" + productText + "]";
   }
}
