/*
 * Holds a purchase id, a success flag and a product id, and converts them to and from two binary
 * layouts. The stream constructor picks the layout from the first byte. 42 followed by three zero
 * bytes selects the older layout, where a 42 int marker comes before each later field. 43 selects
 * the field-status layout read by readFields, and any other byte throws. writeTagged and
 * writeFields produce those two layouts, each writing the three fields in the order its reader
 * expects.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public class AmazonVerificationResponse extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * These defaults are what a field keeps whenever a reader stops before it or does not find it
    * marked present.
    */
   public String purchaseId = "";
   public boolean success = false;
   public String productId = "";

   public AmazonVerificationResponse() {
      super("AmazonVerificationResponse1");
   }

   public AmazonVerificationResponse(MarkableInputStream stream) throws IOException {
      super("AmazonVerificationResponse1", stream);
      // An empty payload is accepted as V1 with every field left at its default.
      if(stream.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int hold = stream.read();
         if(hold == 42) {
            hold = stream.read();
            // A nonzero byte among the next three ends parsing without setting a version, so all
            // fields keep their defaults.
            if(hold != 0) {
               return;
            }

            hold = stream.read();
            if(hold != 0) {
               return;
            }

            hold = stream.read();
            if(hold != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            this.purchaseId = BinaryCodec.readString(stream);
            // After purchaseId, each later field is read only while bytes remain and an int 42
            // comes first; otherwise it and any fields after it stay at their defaults.
            if(stream.available() != 0) {
               hold = BinaryCodec.readInt(stream);
               if(hold == 42) {
                  this.success = BinaryCodec.readBoolean(stream);
                  if(stream.available() != 0) {
                     hold = BinaryCodec.readInt(stream);
                     if(hold == 42) {
                        this.productId = BinaryCodec.readString(stream);
                     }
                  }
               }
            }
         } else if(hold == 43) {
            this.readFields(stream, this);
         } else {
            throw new RuntimeException("Incompatable grunt version \'" + hold + "\'");
         }
      }
   }

   @Override
   protected final boolean readFields(MarkableInputStream stream, Message message) throws IOException {
      // Each field is checked only while bytes remain. On the readFieldStatus(16) result, PRESENT
      // reads the value, INVALID returns false and keeps fields already read, and any other status
      // leaves the default.
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
         case PRESENT:
            this.purchaseId = BinaryCodec.readString(stream);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
         case PRESENT:
            this.success = BinaryCodec.readBoolean(stream);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
         case PRESENT:
            this.productId = BinaryCodec.readString(stream);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      return true;
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream stream) throws IOException {
      // The byte 16 comes before each field, in the order readFields checks them, so reordering
      // here needs the same change there.
      stream.write(16);
      BinaryCodec.writeString(stream, this.purchaseId);
      stream.write(16);
      BinaryCodec.writeBoolean(stream, this.success);
      stream.write(16);
      BinaryCodec.writeString(stream, this.productId);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream stream) throws IOException {
      // The int 42 comes before each field, the same marker the constructor's older path checks
      // before success and productId.
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeString(stream, this.purchaseId);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeBoolean(stream, this.success);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeString(stream, this.productId);
   }

   @Override
   public String toString() {
      String text = "purchaseID=" + this.purchaseId;
      text = text + ", success=" + this.success;
      text = text + ", productID=" + this.productId;
      return "AmazonVerificationResponse [" + text + "]";
   }
}
