/*
 * Carries a list of HeroEssenceTierData entries and converts it to and from two byte layouts. The
 * stream constructor reads a leading format byte. One layout requires three zero bytes next, then
 * reads a count and that many tiers through readContents. The other layout hands off to
 * readFields, which reads a per-field status and then a count-prefixed list. writeTagged produces
 * the count form preceded by the int 42, and writeFields produces the field form with a length
 * prefix around the list. The static parseTierList and writeTierList handle many containers at
 * once: every container's tier count comes first, then all tiers as one flat list.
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

public final class EssenceTierContainer extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * Filled or replaced by the read paths and serialized by both writers; every constructor starts
    * it as an empty list, so it is never null after construction.
    */
   public List<HeroEssenceTierData> essenceTiers;


   public EssenceTierContainer() {
      super("EssenceTierContainer1");
      this.essenceTiers = new ArrayList(0);
   }

   public EssenceTierContainer(MarkableInputStream in) throws IOException {
      super("EssenceTierContainer1", in);
      this.essenceTiers = new ArrayList(0);
      // An empty stream leaves the list empty and only sets the version to V1.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = in.read();
         // 42 marks the untagged layout, 43 the tagged one
         switch(format) {
         case 42:
            // A nonzero value in any of the three bytes after the format byte ends construction
            // early, with the list still empty and no version set here.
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
            this.readContents(in, true);
            return;
         case 43:
            this.readFields(in, this);
            return;
         default:
            throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
         }
      }
   }

   private boolean parseFields(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   /**
    * Reads at most one field. When bytes remain and the status is PRESENT, it reads an int count
    * and HeroEssenceTierData.readList appends that many entries to essenceTiers. INVALID returns
    * false. An empty stream, or a status matching neither case, leaves the list untouched and
    * returns true.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      boolean result = true;
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            in.setMark();
            int count = BinaryCodec.readInt(in);
            // A false result from readList makes the whole read return false, skipping the
            // resetToMark below.
            if(!HeroEssenceTierData.readList(in, message, (ArrayList)this.essenceTiers, count)) {
               return false;
            }

            in.resetToMark();
            break;
         case INVALID:
            return false;
         }
      }

      return result;
   }

   /**
    * Appends count new containers to list. If a PRESENT status follows, it reads one int per
    * container giving that container's tier count. It creates that many empty tiers, stored in
    * both the container's own list and one shared flat list, and readListBody fills them in order.
    * For example, counts 2 and 1 make three tiers: the first two belong to container 0 and the
    * third to container 1. The method returns false on an INVALID status or an out-of-range count.
    */
   static boolean parseTierList(MarkableInputStream in, Message message, ArrayList<EssenceTierContainer> list, int count) throws IOException {
      in.setMark();
      // Preallocation is capped by the bytes remaining, so a large count only reserves that much;
      // the loop below still adds count containers.
      list.ensureCapacity(Math.min(count, in.available()));

      for(int i = 0; i < count; ++i) {
         list.add(new EssenceTierContainer());
      }

      // size counts every container in list, including any present before this call, so a tier
      // count is read for each of them too.
      int size = list.size();
      boolean ok = true;
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            in.setMark();
            ArrayList allTiers = new ArrayList();

            for(int i = 0; i < size; ++i) {
               int tierCount = BinaryCodec.readInt(in);
               // A negative count, or one larger than the bytes remaining, makes the whole parse
               // return false.
               if(tierCount < 0 || tierCount > in.available()) {
                  return false;
               }

               ArrayList tiers = (ArrayList)list.get(i).essenceTiers;
               tiers.ensureCapacity(tierCount);
               allTiers.ensureCapacity(allTiers.size() + tierCount);

               for(int t = 0; t < tierCount; ++t) {
                  HeroEssenceTierData tier = new HeroEssenceTierData();
                  tiers.add(tier);
                  // The same object goes into both lists, so when allTiers is filled, each
                  // container's own list is filled too.
                  allTiers.add(tier);
               }
            }

            HeroEssenceTierData.readListBody(in, message, allTiers);
            in.resetToMark();
            break;
         case INVALID:
            ok = false;
            break;
         }
      }

      // Also reached when no bytes remained or the status matched neither case; those paths return
      // true.
      if(!ok) {
         return false;
      } else {
         in.resetToMark();
         return true;
      }
   }

   /**
    * With force set, the count is read directly. Otherwise bytes must remain and the next int must
    * equal 42. The method replaces essenceTiers with a new list and reads count tiers through
    * readTagged(in, false). A negative count gives an empty list, because the capacity clamps to 0
    * and the loop never runs.
    */
   public final void readContents(MarkableInputStream in, boolean force) throws IOException {
      if(force || in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         int count = BinaryCodec.readInt(in);
         this.essenceTiers = new ArrayList(Math.max(0, Math.min(count, in.available())));

         for(int i = 0; i < count; ++i) {
            HeroEssenceTierData tier = new HeroEssenceTierData();
            tier.readTagged(in, false);
            this.essenceTiers.add(tier);
         }

      }
   }

   /**
    * Writes the layout that parseTierList reads: an outer length prefix, byte 16, an inner length
    * prefix, one int tier count per container, then every tier flattened through writeList. For
    * example, containers holding 2 and 1 tiers write the counts 2 and 1 followed by three tier
    * records.
    */
   static void writeTierList(LengthPrefixedOutputStream out, ArrayList<EssenceTierContainer> list) throws IOException {
      out.beginLengthPrefix();
      int size = list.size();
      out.write(16);
      out.beginLengthPrefix();
      ArrayList allTiers = new ArrayList();

      for(int i = 0; i < size; ++i) {
         ArrayList tiers = BinaryCodec.toArrayList(list.get(i).essenceTiers);
         BinaryCodec.writeInt(out, tiers.size());
         allTiers.addAll(tiers);
      }

      HeroEssenceTierData.writeList(out, allTiers);
      // The two prefixes close in reverse order of opening, the inner one first.
      out.endLengthPrefix();
      out.endLengthPrefix();
   }

   /**
    * Writes the single field that readFields reads back: byte 16, then the tier count and the
    * tiers inside one length prefix.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.essenceTiers.size());
      HeroEssenceTierData.writeList(out, BinaryCodec.toArrayList(this.essenceTiers));
      out.endLengthPrefix();
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // readContents, when force is off, checks this leading int before reading the count.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.essenceTiers.size());
      Iterator iterator = this.essenceTiers.iterator();

      while(iterator.hasNext()) {
         HeroEssenceTierData tier = (HeroEssenceTierData)iterator.next();
         tier.writeTagged(out);
      }

   }

   @Override
   public final String toString() {
      String tiersText = "essenceTiers=" + this.essenceTiers;
      return "EssenceTierContainer [" + tiersText + "]";
   }
}
