package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * An item shown with a chat message: the item, its tier and a caption. Read and written as a
 * nested message of ChatMessage, field by field like PrestigeItemData.
 */
public final class ChatAttachment extends Message {
   private static final long serialVersionUID = 1L;
   public ItemType item;
   public int tier;
   public String caption;

   public ChatAttachment() {
      super("ChatAttachment1");
      this.item = ItemType.DEFAULT;
      this.tier = 0;
      this.caption = "";
   }

   private static ItemType itemAt(int ordinal) {
      // An ordinal outside the enum falls back to DEFAULT instead of throwing.
      return ordinal >= 0 && ordinal < ItemType.values().length ? ItemType.values()[ordinal] : ItemType.DEFAULT;
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.item = itemAt(BinaryCodec.readInt(in));
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.tier = BinaryCodec.readInt(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.caption = BinaryCodec.readString(in);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * Fills entries already in the list column by column; the caller sizes the list first.
    */
   static boolean readList(MarkableInputStream in, Message message, ArrayList<ChatAttachment> list) throws IOException {
      in.setMark();
      int size = list.size();
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            for(int i = 0; i < size; ++i) {
               list.get(i).item = itemAt(BinaryCodec.readInt(in));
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
               list.get(i).tier = BinaryCodec.readInt(in);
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
               list.get(i).caption = BinaryCodec.readString(in);
            }
            break;
         case INVALID:
            return false;
         }
      }

      in.resetToMark();
      return true;
   }

   /**
    * Reads the tagged layout: each field is preceded by 42, checked before each value.
    */
   public final void readTagged(MarkableInputStream in, boolean tagged) throws IOException {
      if(tagged || in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         this.item = itemAt(BinaryCodec.readInt(in));
         if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            this.tier = BinaryCodec.readInt(in);
            if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
               this.caption = BinaryCodec.readString(in);
            }
         }
      }
   }

   /**
    * Writes the three columns inside one length prefix, matching readList.
    */
   static void writeList(LengthPrefixedOutputStream out, ArrayList<ChatAttachment> list) throws IOException {
      out.beginLengthPrefix();
      int size = list.size();
      out.write(16);

      int i;
      for(i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, list.get(i).item.ordinal());
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, list.get(i).tier);
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeString(out, list.get(i).caption);
      }

      out.endLengthPrefix();
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      BinaryCodec.writeInt(out, this.item.ordinal());
      out.write(16);
      BinaryCodec.writeInt(out, this.tier);
      out.write(16);
      BinaryCodec.writeString(out, this.caption);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.item.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.tier);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.caption);
   }

   @Override
   public final String toString() {
      return "ChatAttachment [item=" + this.item + ", tier=" + this.tier + ", caption=" + this.caption + "]";
   }
}
