/*
 * Carries a single int rank, decoded from either of two layouts chosen by the first byte. It is
 * encoded by writeFields with a tag byte of 16, or by writeTagged after an int marker of 42. The
 * legacy branch reads the rank straight after its header, and the other branch goes through
 * readFields. If the body is empty, or a non-zero byte stands where the legacy header expects
 * zeros, rank stays 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class RemoveInProgressCryptAttack extends Message {
   private static final long serialVersionUID = 1L;
   public int rank;

   public RemoveInProgressCryptAttack() {
      super("RemoveInProgressCryptAttack1");
      this.rank = 0;
   }

   public RemoveInProgressCryptAttack(MarkableInputStream in) throws IOException {
      super("RemoveInProgressCryptAttack1", in);
      this.rank = 0;
      // An empty body sets version V1 with rank 0.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 introduces the legacy layout, 43 the tagged one
         int format = in.read();
         if(format == 42) {
            // Any non-zero byte among these three returns early without setting a version.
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
            this.rank = BinaryCodec.readInt(in);
         } else {
            if(format != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
            }

            // The result is ignored, so an INVALID status simply leaves rank at 0.
            this.readFields(in, this);
         }

      }
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if(in.available() != 0) {
         // PRESENT reads the rank, INVALID returns false, and any other status leaves it
         // unchanged.
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.rank = BinaryCodec.readInt(in);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      BinaryCodec.writeInt(out, this.rank);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.rank);
   }

   @Override
   public String toString() {
      String text = "rank=" + this.rank;
      return "RemoveInProgressCryptAttack [" + text + "]";
   }
}
