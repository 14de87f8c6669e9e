/*
 * Carries a combat start tick and end tick, decoded from either of two layouts chosen by the first
 * byte and encodable in both. In the legacy branch the start tick follows the header directly, and
 * the end tick comes only after an int marker of 42. The other branch goes through readFields,
 * which pairs with writeFields through a tag byte of 16 per field. Any tick the stream omits stays
 * 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class Replay extends Message {
   private static final long serialVersionUID = 1L;
   public int combatStartTick;
   public int combatEndTick;

   public Replay() {
      super("Replay1");
      this.combatStartTick = 0;
      this.combatEndTick = 0;
   }

   public Replay(MarkableInputStream in) throws IOException {
      super("Replay1", in);
      this.combatStartTick = 0;
      this.combatEndTick = 0;
      // An empty body sets version V1 and keeps both ticks at 0.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 introduces the legacy layout, 43 the tagged one
         int value = in.read();
         if(value == 42) {
            // Any non-zero byte among these three returns early without setting a version, leaving
            // both ticks at 0.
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
            this.combatStartTick = BinaryCodec.readInt(in);
            // The end tick is optional. A stream that ends after the start tick, or a next int
            // other than 42, leaves combatEndTick at 0.
            if(in.available() != 0) {
               value = BinaryCodec.readInt(in);
               if(value == 42) {
                  this.combatEndTick = BinaryCodec.readInt(in);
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
      // The start tick is read first and the end tick second, each only while bytes remain.
      // PRESENT reads the int, INVALID returns false, and any other status reads nothing.
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.combatStartTick = BinaryCodec.readInt(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.combatEndTick = BinaryCodec.readInt(in);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // The tag and field order must match readFields, or the two ticks swap or misalign.
      out.write(16);
      BinaryCodec.writeInt(out, this.combatStartTick);
      out.write(16);
      BinaryCodec.writeInt(out, this.combatEndTick);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // The 42 markers match what the legacy branch checks before the end tick.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.combatStartTick);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.combatEndTick);
   }

   @Override
   public final String toString() {
      String text = "combatStartTick=" + this.combatStartTick;
      text = text + ", combatEndTick=" + this.combatEndTick;
      return "Replay [" + text + "]";
   }
}
