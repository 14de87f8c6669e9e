/*
 * Carries a screen name and a recording duration, decoded from either of two layouts chosen by the
 * first byte and encodable in both. In the legacy branch the screen string follows the header
 * directly, and the duration comes only after an int marker of 42. The other branch goes through
 * readFields, which pairs with writeFields through a tag byte of 16 per field. Omitted fields stay
 * as an empty string and 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class ReplayKitEnded extends Message {
   private static final long serialVersionUID = 1L;
   public String screen;
   public long recordingDuration;

   public ReplayKitEnded() {
      super("ReplayKitEnded1");
      this.screen = "";
      this.recordingDuration = 0L;
   }

   public ReplayKitEnded(MarkableInputStream in) throws IOException {
      super("ReplayKitEnded1", in);
      this.screen = "";
      this.recordingDuration = 0L;
      // An empty body sets version V1 and keeps screen empty and recordingDuration at 0.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 introduces the legacy layout, 43 the tagged one
         int value = in.read();
         if(value == 42) {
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
            this.screen = BinaryCodec.readString(in);
            // The duration is optional. A stream that ends after the string, or a next int other
            // than 42, leaves it at 0.
            if(in.available() != 0) {
               value = BinaryCodec.readInt(in);
               if(value == 42) {
                  this.recordingDuration = BinaryCodec.readLong(in);
               }
            }
         } else {
            if(value != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + value + "\'");
            }

            // The boolean result is ignored, so an INVALID status keeps whatever was read before
            // it.
            this.readFields(in, this);
         }

      }
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      // screen is read first and recordingDuration second, each only while bytes remain. PRESENT
      // reads the value, INVALID returns false, and any other status reads nothing.
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.screen = BinaryCodec.readString(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.recordingDuration = BinaryCodec.readLong(in);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // The string must be written before the long, matching the order readFields expects.
      out.write(16);
      BinaryCodec.writeString(out, this.screen);
      out.write(16);
      BinaryCodec.writeLong(out, this.recordingDuration);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // Each field follows an int marker of 42, as the legacy branch checks before the duration.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.screen);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.recordingDuration);
   }

   @Override
   public final String toString() {
      String text = "screen=" + this.screen;
      text = text + ", recordingDuration=" + this.recordingDuration;
      return "ReplayKitEnded [" + text + "]";
   }
}
