/*
 * Wraps a single ItemUpdate and hands its encoding to that type. readFields and writeFields nest
 * it behind a 16 header, readList and writeList pass all the details' items to ItemUpdate's list
 * methods, and readTagged and writeTagged put the int 42 before it.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * What a chat message offers to exchange: the item, its loot kind and count. Read and written
 * nested in a ChatMessage.
 */
public final class ChatDetails extends Message {
   private static final long serialVersionUID = 1L;
   public ItemUpdate item;

   public ChatDetails() {
      super("ChatDetails1");
      this.item = new ItemUpdate();
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message parent) throws IOException {
      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            // A failed nested read returns false, so the caller stops at the same point.
            if(!this.item.readNested(in, parent)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * Fills the details already in the list column by column, between the list's marks.
    */
   static boolean readList(MarkableInputStream in, Message parent, ArrayList<ChatDetails> list) throws IOException {
      in.setMark();
      int size = list.size();
      if(in.available() != 0) {
         switch (parent.readFieldStatus(16, in)) {
         case PRESENT:
            // The temporary list holds the details' own ItemUpdate objects, not copies, so the
            // list reader works on the items the details hold. Its length is list.size(), so the
            // caller must size the list before reading.
            ArrayList<ItemUpdate> items = new ArrayList<>(size);

            for(int index = 0; index < size; ++index) {
               items.add(list.get(index).item);
            }

            if(!ItemUpdate.readList(in, parent, items)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         }
      }

      // The reset is skipped on either failure return.
      in.resetToMark();
      return true;
   }

   /**
    * The legacy layout: the item after a 42, already read when tagAlreadyRead.
    */
   public final void readTagged(MarkableInputStream in, boolean tagAlreadyRead) throws IOException {
      if(tagAlreadyRead || in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         // A fresh ItemUpdate replaces the old one before reading, so nothing from the previous
         // item survives. Without the 42 marker, the existing item is kept unchanged.
         this.item = new ItemUpdate();
         this.item.readTagged(in, false);
      }
   }

   static void writeList(LengthPrefixedOutputStream out, ArrayList<ChatDetails> list) throws IOException {
      // One length-prefixed block holds a single 16 header followed by ItemUpdate's own list
      // encoding. readList expects this same shape.
      out.beginLengthPrefix();
      int size = list.size();
      out.write(16);
      ArrayList<ItemUpdate> items = new ArrayList<>(size);

      for(int index = 0; index < size; ++index) {
         items.add(list.get(index).item);
      }

      ItemUpdate.writeList(out, items);
      out.endLengthPrefix();
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      this.item.writeNested(out);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      this.item.writeTagged(out);
   }

   @Override
   public String toString() {
      return "ChatDetails [item=" + this.item + "]";
   }
}
