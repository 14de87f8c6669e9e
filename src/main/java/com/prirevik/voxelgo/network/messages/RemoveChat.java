/*
 * Carries a chat ID and a chat channel, decoding either of two incoming layouts chosen by the
 * first byte and encoding both. The legacy branch reads the ID directly, and the channel only
 * after an int marker of 42. The other branch uses readFields, which pairs with writeFields
 * through a tag byte of 16 before each field. Both paths map the channel ordinal through
 * ChatChannel.getValues() and use GLOBAL when it is out of range.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class RemoveChat extends Message {
   private static final long serialVersionUID = 1L;
   public long chatID;
   /**
    * GLOBAL until a decoded stream supplies another channel.
    */
   private ChatChannel room;

   public RemoveChat() {
      super("RemoveChat1");
      this.chatID = 0L;
      this.room = ChatChannel.GLOBAL;
   }

   public RemoveChat(MarkableInputStream in) throws IOException {
      super("RemoveChat1", in);
      this.chatID = 0L;
      this.room = ChatChannel.GLOBAL;
      // An empty body sets version V1 and keeps chatID at 0 and room at GLOBAL.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 introduces the legacy layout, 43 the tagged one
         int value = in.read();
         if(value == 42) {
            // Any non-zero byte among these three ends construction early, keeping the defaults
            // and setting no version.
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
            this.chatID = BinaryCodec.readLong(in);
            // The channel is optional here. A stream that ends after the ID, or a next int other
            // than 42, leaves room at GLOBAL.
            if(in.available() != 0) {
               value = BinaryCodec.readInt(in);
               if(value == 42) {
                  value = BinaryCodec.readInt(in);
                  ChatChannel channel;
                  if(value >= 0 && value < ChatChannel.getValues().length) {
                     channel = ChatChannel.getValues()[value];
                  } else {
                     channel = ChatChannel.GLOBAL;
                  }

                  this.room = channel;
               }
            }
         } else {
            if(value != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + value + "\'");
            }

            // The boolean result is dropped, so after an INVALID status, whatever was read before
            // it stays set.
            this.readFields(in, this);
         }

      }
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      // chatID is read first and room second, each only while bytes remain. PRESENT reads a value,
      // INVALID returns false, and any other status reads nothing.
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.chatID = BinaryCodec.readLong(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            int ordinal = BinaryCodec.readInt(in);
            ChatChannel channel;
            // For example, an ordinal equal to getValues().length, or a negative one, falls back
            // to GLOBAL.
            if(ordinal >= 0 && ordinal < ChatChannel.getValues().length) {
               channel = ChatChannel.getValues()[ordinal];
            } else {
               channel = ChatChannel.GLOBAL;
            }

            this.room = channel;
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
      BinaryCodec.writeLong(out, this.chatID);
      out.write(16);
      // The channel is sent as its ordinal, so reordering the ChatChannel constants changes how
      // sent values decode.
      BinaryCodec.writeInt(out, this.room.ordinal());
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.chatID);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.room.ordinal());
   }

   @Override
   public String toString() {
      String text = "chatID=" + this.chatID;
      text = text + ", room=" + this.room;
      return "RemoveChat [" + text + "]";
   }
}
