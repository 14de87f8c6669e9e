/*
 * Holds a list of prestige item kinds and encodes it as enum ordinals. As a standalone message,
 * its stream constructor picks a layout from the first byte: 42 reads a count and ordinals through
 * readItems, and 43 reads one tagged field through readFields. The static readItemContainers and
 * writeItemContainers handle many containers at once inside another message's length-prefixed
 * section, one item count and ordinal run per container. Unknown ordinals decode to
 * PrestigeItemType.DEFAULT.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PrestigeItemContainer extends Message {
   private static final long serialVersionUID = 1L;
   public List<PrestigeItemType> items = new ArrayList<>(0);

   public PrestigeItemContainer() {
      super("PrestigeItemContainer1");
   }

   public PrestigeItemContainer(MarkableInputStream in) throws IOException {
      super("PrestigeItemContainer1", in);
      // An empty body keeps the empty item list and only sets the version.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = in.read();
         switch(format) {
         case 42:
            // The three bytes after format 42 must all be zero; otherwise the constructor returns
            // with no items read.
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
            this.readItems(in, true);
            return;
         case 43:
            this.parseFrom(in);
            return;
         default:
            throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
         }
      }
   }

   private boolean parseFrom(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // Both the value table and DEFAULT are passed to the enum reader, the same fallback
            // that readItems applies by hand. No mark is set here, unlike the multi-container
            // helper.
            int count = BinaryCodec.readInt((InputStream)in);
            BinaryCodec.readEnumList(in, count, (ArrayList)this.items, PrestigeItemType.getValues(), PrestigeItemType.DEFAULT);
            return true;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * Appends count new empty containers and then reads one tagged column into them. Because size
    * counts every entry, containers already in the list before the call are filled too. Each
    * container's run is its item count followed by that many ordinals.
    */
   static boolean readItemContainers(MarkableInputStream in, Message message, ArrayList<PrestigeItemContainer> containers, int count) throws IOException {
      boolean ok = true;
      in.setMark();
      // Capacity is clamped to the available bytes, so an oversized count does not reserve a
      // matching array up front.
      containers.ensureCapacity(Math.min(count, in.available()));

      for(int i = 0; i < count; ++i) {
         containers.add(new PrestigeItemContainer());
      }

      int size = containers.size();
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            for(int i = 0; i < size; ++i) {
               int itemCount = BinaryCodec.readInt((InputStream)in);
               BinaryCodec.readEnumList(in, itemCount, (ArrayList)((PrestigeItemContainer)containers.get(i)).items, PrestigeItemType.getValues(), PrestigeItemType.DEFAULT);
            }
            break;
         case INVALID:
            ok = false;
         }
      }

      // The reset to the mark taken at entry happens only on success; on INVALID the method
      // returns false and leaves the stream where the status read stopped.
      if(ok) {
         in.resetToMark();
      }

      return ok;
   }

   public final void readItems(MarkableInputStream in, boolean tagged) throws IOException {
      // In untagged mode, a leading int must read 42 before the body. If no bytes remain, or the
      // int is anything else, nothing more is read and items keeps its previous contents; the
      // leading int is consumed either way.
      if(tagged || in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
         int count = BinaryCodec.readInt((InputStream)in);
         this.items = new ArrayList<>(Math.max(0, Math.min(count, in.available())));

         for(int i = 0; i < count; ++i) {
            int ordinal = BinaryCodec.readInt((InputStream)in);
            PrestigeItemType item;
            // Out-of-range ordinals, including negatives, become DEFAULT; for example, ordinal 9
            // against the seven constants gives DEFAULT.
            if(ordinal >= 0 && ordinal < PrestigeItemType.getValues().length) {
               item = PrestigeItemType.getValues()[ordinal];
            } else {
               item = PrestigeItemType.DEFAULT;
            }

            this.items.add(item);
         }

      }
   }

   static void writeItemContainers(LengthPrefixedOutputStream out, ArrayList<PrestigeItemContainer> containers) throws IOException {
      out.beginLengthPrefix();
      int size = containers.size();
      // A single tag covers the whole column. Each container then contributes its item count and
      // ordinals back to back, the shape readItemContainers reads.
      out.write(16);

      for(int i = 0; i < size; ++i) {
         ArrayList containerItems = BinaryCodec.toArrayList(((PrestigeItemContainer)containers.get(i)).items);
         BinaryCodec.writeInt(out, containerItems.size());
         BinaryCodec.writeEnumList(out, containerItems);
      }

      out.endLengthPrefix();
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Unlike the container helper, this single-field form writes no length prefix, only the tag,
      // the count and the ordinals.
      out.write(16);
      BinaryCodec.writeInt(out, this.items.size());
      BinaryCodec.writeEnumList(out, BinaryCodec.toArrayList(this.items));
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // The tagged layout writes the int 42, the count, then one int ordinal per item in list
      // order.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.items.size());
      Iterator it = this.items.iterator();

      while(it.hasNext()) {
         PrestigeItemType item = (PrestigeItemType)it.next();
         BinaryCodec.writeInt(out, item.ordinal());
      }

   }

   @Override
   public final String toString() {
      String fields = "items=" + this.items;
      return "PrestigeItemContainer [" + fields + "]";
   }
}
