/*
 * Encodes one attachment's item, tier and caption in two layouts: readFields and writeFields put a
 * 16 header before each value, while readTagged and writeTagged put the int 42 before each.
 * readList and writeList store a list column by column, with one header per column followed by
 * that field's value for every element. The item travels as its ItemType ordinal and is mapped
 * back through itemAt.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The item a chat message carries as its attachment: the item, its tier and the caption shown
 * beside its icon on the author's card. Read and written nested in a ChatMessage, in the order
 * item, tier, caption.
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

   /**
    * Turns an ordinal from the wire back into an ItemType, so a bad ordinal never throws. With
    * three values, -1 and 3 both give DEFAULT and 2 gives the third value.
    */
   private static ItemType itemAt(int index) {
      return index >= 0 && index < ItemType.getCachedValues().length?ItemType.getCachedValues()[index]:ItemType.DEFAULT;
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message parent) throws IOException {
      // Each field is read only while input remains, so a short message leaves the later fields at
      // their constructor defaults. Statuses other than PRESENT and INVALID keep the current
      // value.
      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            this.item = itemAt(BinaryCodec.readInt(in));
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            this.tier = BinaryCodec.readInt(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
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
    * Fills the attachments already in the list column by column, between the list's marks.
    */
   static boolean readList(MarkableInputStream in, Message parent, ArrayList<ChatAttachment> list) throws IOException {
      in.setMark();
      // The count comes from the list itself: each column is read as exactly list.size() values.
      // The caller must size the list to match the writer, and this method never adds or removes
      // elements. An empty list reads only the headers.
      int size = list.size();
      int index;
      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            for(index = 0; index < size; ++index) {
               list.get(index).item = itemAt(BinaryCodec.readInt(in));
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            for(index = 0; index < size; ++index) {
               list.get(index).tier = BinaryCodec.readInt(in);
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            for(index = 0; index < size; ++index) {
               list.get(index).caption = BinaryCodec.readString(in);
            }
            break;
         case INVALID:
            return false;
         }
      }

      // Only the successful path reaches the reset. A return on INVALID leaves the stream where
      // reading stopped.
      in.resetToMark();
      return true;
   }

   /**
    * The legacy layout: each field after a 42, the first one's already read when tagAlreadyRead.
    */
   public final void readTagged(MarkableInputStream in, boolean tagAlreadyRead) throws IOException {
      // Each step needs its own 42, and later fields are read only after earlier ones. With no
      // marker before the tier, the tier and caption keep their current values. When
      // tagAlreadyRead is true, the first 42 is not checked.
      if(tagAlreadyRead || in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         this.item = itemAt(BinaryCodec.readInt(in));
         if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            this.tier = BinaryCodec.readInt(in);
            if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
               this.caption = BinaryCodec.readString(in);
            }
         }
      }
   }

   static void writeList(LengthPrefixedOutputStream out, ArrayList<ChatAttachment> list) throws IOException {
      // All three headers are written even for an empty list. For two attachments the columns run
      // 16, ordinal, ordinal, 16, tier, tier, 16, caption, caption.
      out.beginLengthPrefix();
      int size = list.size();
      out.write(16);

      int index;
      for(index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).item.ordinal());
      }

      out.write(16);

      for(index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).tier);
      }

      out.write(16);

      for(index = 0; index < size; ++index) {
         BinaryCodec.writeString(out, list.get(index).caption);
      }

      out.endLengthPrefix();
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // The order must match readFields: item, tier, caption.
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
      // Ordinals are written, so reordering the ItemType constants changes what existing encoded
      // data means.
      BinaryCodec.writeInt(out, this.item.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.tier);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.caption);
   }

   @Override
   public String toString() {
      return "ChatAttachment [item=" + this.item + ", tier=" + this.tier + ", caption=" + this.caption + "]";
   }
}
