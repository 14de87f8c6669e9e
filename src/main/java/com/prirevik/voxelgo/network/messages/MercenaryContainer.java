/*
 * Holds a list of MercenaryHeroData and reads or writes it in two binary layouts. The stream
 * constructor chooses between them the same way as the other messages: a leading 42 with three
 * zero bytes selects the tagged reader, 43 selects the status-byte reader, and an empty stream
 * leaves the list empty. The static readMercenaryList and writeMercenaryList handle many
 * containers at once. They put every container's hero count first and then all heroes as one flat
 * list, which MercenaryHeroData reads or writes in a single pass.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MercenaryContainer extends Message {

   private static final long serialVersionUID = 1L;

   public MercenaryContainer() {
      super("MercenaryContainer1");
      this.mercenaries = new ArrayList(0);
   }

   public MercenaryContainer(MarkableInputStream in) throws IOException {
      super("MercenaryContainer1", in);
      this.mercenaries = new ArrayList(0);
      int tag;
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else if((tag = in.read()) == 42) {
         // legacy format: 42 followed by three zero bytes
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
         // Passing true makes readFields start straight at the element count, without first
         // reading an int 42 marker.
         this.readFields(in, true);
      } else {
         if(tag != 43) {
            throw new RuntimeException("Incompatable grunt version \'" + tag + "\'");
         }

         // The result is ignored, so a rejected payload still leaves whatever heroes were read.
         this.readPayload(in);
      }

   }

   private boolean readPayload(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message template) throws IOException {
      if(in.available() != 0) {
         switch (template.readFieldStatus(16, in)) {
         case PRESENT:
            in.setMark();
            int count = 0 + BinaryCodec.readInt(in);
            // A negative count, or one above the remaining byte count, rejects the whole payload.
            if(count < 0 || count > in.available()) {
               return false;
            }

            // The cast requires mercenaries to be an ArrayList, which every constructor and
            // readFields(in, fromGrunt) create.
            if(!MercenaryHeroData.readList(in, template, (ArrayList)this.mercenaries, count)) {
               return false;
            }

            in.resetToMark();
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * Appends totalElements empty containers to destList, then fills only those new entries, from
    * index first up to the list size, under one status byte for the whole group.
    */
   static boolean readMercenaryList(MarkableInputStream in, Message template, ArrayList<MercenaryContainer> destList, int totalElements) throws IOException {
      in.setMark();
      int first = destList.size();
      destList.ensureCapacity(totalElements);

      for(int i = 0; i < totalElements; ++i) {
         destList.add(new MercenaryContainer());
      }

      int size = destList.size();
      boolean ok;
      if(in.available() != 0) {
         switch (template.readFieldStatus(16, in)) {
         case PRESENT:
            in.setMark();
            // all heroes of all containers are read as one flat list
            ArrayList<MercenaryHeroData> allHeroes = new ArrayList();

            for(int i = first; i < size; ++i) {
               int count = 0 + BinaryCodec.readInt(in);
               // The bound subtracts the heroes already allocated for earlier containers: with 10
               // bytes left and 4 heroes allocated, a count above 6 returns false.
               if(count < 0 || count > in.available() - allHeroes.size()) {
                  // Returning here leaves the new containers in destList, holding the heroes
                  // allocated so far but not read.
                  return false;
               }

               ArrayList<MercenaryHeroData> heroes = (ArrayList)destList.get(i).mercenaries;
               heroes.ensureCapacity(count);
               allHeroes.ensureCapacity(allHeroes.size() + count);

               for(int j = 0; j < count; ++j) {
                  MercenaryHeroData hero = new MercenaryHeroData();
                  heroes.add(hero);
                  allHeroes.add(hero);
               }
            }

            // Fills every allocated hero in one pass over the flat list; the same objects sit in
            // each container's list, so each container sees the filled values.
            MercenaryHeroData.readListFields(in, template, allHeroes);
            in.resetToMark();
            ok = true;
            break;
         case INVALID:
            ok = false;
            break;
         // A status other than PRESENT or INVALID still succeeds and leaves the new containers
         // with empty hero lists.
         default:
            ok = true;
            break;
         }
      } else {
         ok = true;
      }

      if(!ok) {
         return false;
      } else {
         in.resetToMark();
         return true;
      }
   }

   public final void readFields(MarkableInputStream in, boolean fromGrunt) throws IOException {
      // With fromGrunt false, an int marker 42 must come first, and an empty stream or any other
      // marker leaves the list unchanged; with fromGrunt true, short-circuiting skips the marker
      // read.
      if(fromGrunt || in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         int count = BinaryCodec.readInt(in);
         if(count < 0 || count > in.available()) {
            throw new IOException("Invalid element count " + count);
         }

         // Replaces the list rather than appending to it, so earlier heroes are dropped.
         this.mercenaries = new ArrayList(count);

         for(int i = 0; i < count; ++i) {
            MercenaryHeroData hero = new MercenaryHeroData();
            hero.readTagged(in, false);
            this.mercenaries.add(hero);
         }

      }
   }

   /**
    * Writes the layout readMercenaryList reads: one status byte 16, then each container's hero
    * count in list order, then all heroes as one list, all inside two nested length prefixes.
    */
   static void writeMercenaryList(LengthPrefixedOutputStream out, ArrayList<MercenaryContainer> listToWrite) throws IOException {
      out.beginLengthPrefix();
      int size = listToWrite.size();
      out.write(16);
      out.beginLengthPrefix();
      ArrayList allHeroes = new ArrayList();

      for(int i = 0; i < size; ++i) {
         ArrayList heroes = BinaryCodec.toArrayList(((MercenaryContainer)listToWrite.get(i)).mercenaries);
         // Counts come before any hero data so the reader can allocate every hero and split the
         // flat list back up by container.
         BinaryCodec.writeInt(out, heroes.size());
         allHeroes.addAll(heroes);
      }

      MercenaryHeroData.writeList(out, allHeroes);
      out.endLengthPrefix();
      out.endLengthPrefix();
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      out.beginLengthPrefix();
      // The count and the hero list sit inside a length prefix after the status byte, in the order
      // readFields reads them.
      BinaryCodec.writeInt(out, this.mercenaries.size());
      MercenaryHeroData.writeList(out, BinaryCodec.toArrayList(this.mercenaries));
      out.endLengthPrefix();
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // Marker 42, the count, and then each hero's tagged form is the sequence readFields(in,
      // false) expects.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.mercenaries.size());
      Iterator iterator = this.mercenaries.iterator();

      while(iterator.hasNext()) {
         MercenaryHeroData hero = (MercenaryHeroData)iterator.next();
         hero.writeTagged(out);
      }

   }

   @Override
   public final String toString() {
      String mercenariesPart = "mercenaries=" + this.mercenaries;
      return "MercenaryContainer [" + mercenariesPart + "]";
   }

   public List<MercenaryHeroData> mercenaries;
}
