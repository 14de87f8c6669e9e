/*
 * Carries a hero-upgrade request: a hero type, a subclass, a map from long ids to experience
 * amounts, and a list of essence attachments. The stream constructor reads a format byte and hands
 * off to one of two readers. readLegacyFields reads a layout whose fields are separated by int 42
 * markers, and readFields expects each field behind a status tag of 16. writeFields produces the
 * tag-16 layout read by readFields, and writeTagged produces the 42-marker layout read by
 * readLegacyFields. A decoded enum ordinal outside its value table falls back to DEFAULT, and
 * absent trailing fields keep the constructor defaults.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class UpgradeAndAttachEssences extends Message {
   private static final long serialVersionUID = 1L;
   public UnitType hero;
   public HeroClass subclass;
   public Map<Long, Integer> expToAdd;
   public List<AttachEssenceData> essenceToAttach;

   /**
    * Defaults keep every field non-null, so writeFields and writeTagged can call ordinal() and
    * size() on a freshly built message.
    */
   public UpgradeAndAttachEssences() {
      super("UpgradeAndAttachEssences1");
      this.hero = UnitType.DEFAULT;
      this.subclass = HeroClass.DEFAULT;
      this.expToAdd = new HashMap(0);
      this.essenceToAttach = new ArrayList(0);
   }

   public UpgradeAndAttachEssences(MarkableInputStream in) throws IOException {
      super("UpgradeAndAttachEssences1", in);
      // Defaults are assigned before parsing, so a field the stream omits, or a header rejected
      // below, still leaves a usable value.
      this.hero = UnitType.DEFAULT;
      this.subclass = HeroClass.DEFAULT;
      this.expToAdd = new HashMap(0);
      this.essenceToAttach = new ArrayList(0);
      // An empty body is accepted as version V1 with all defaults.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = in.read();
         // 42 marks the legacy layout, 43 the tagged layout
         if(format == 42) {
            // The legacy header is the 42 byte followed by three zero bytes; any nonzero byte ends
            // construction with defaults and without setting a version.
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
            this.readLegacyFields(in, true);
         } else {
            if(format != 43) {
               // A format byte other than 42 or 43 aborts decoding with an unchecked exception
               // that names the byte.
               throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
            }

            // The boolean from readFrom is not checked, so a false result keeps whatever fields
            // were read before the failing one.
            this.readFrom(in);
         }
      }

   }

   private boolean readFrom(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      // Each of the four fields is read only while bytes remain, so a body truncated after any
      // field yields defaults for the rest; an INVALID status stops reading and returns false, and
      // any other non-PRESENT status moves on to the next field.
      if(in.available() != 0) {
         FieldStatus status = message.readFieldStatus(16, in);
         if(status == FieldStatus.PRESENT) {
            int ordinal = BinaryCodec.readInt((InputStream)in);
            // Example: ordinal 2 picks the third UnitType value, while -1 or any value at or past
            // the table length yields UnitType.DEFAULT.
            this.hero = ordinal >= 0 && ordinal < UnitType.getValues().length?UnitType.getValues()[ordinal]:UnitType.DEFAULT;
         } else if(status == FieldStatus.INVALID) {
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus status = message.readFieldStatus(16, in);
         if(status == FieldStatus.PRESENT) {
            int ordinal = BinaryCodec.readInt((InputStream)in);
            this.subclass = ordinal >= 0 && ordinal < HeroClass.getCachedValues().length?HeroClass.getCachedValues()[ordinal]:HeroClass.DEFAULT;
         } else if(status == FieldStatus.INVALID) {
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus status = message.readFieldStatus(16, in);
         if(status == FieldStatus.PRESENT) {
            // Map entries travel as one count, then all keys as longs, then all values as ints,
            // the same order writeFields emits them; putAllFromLists then pairs the two columns
            // into expToAdd.
            int count = BinaryCodec.readInt((InputStream)in);
            ArrayList keys = new ArrayList(initialCapacity(count, in));
            BinaryCodec.readLongList(in, count, keys);
            ArrayList values = new ArrayList(initialCapacity(count, in));
            BinaryCodec.readIntList(in, count, values);
            BinaryCodec.putAllFromLists(this.expToAdd, keys, values, 0, count);
         } else if(status == FieldStatus.INVALID) {
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus status = message.readFieldStatus(16, in);
         if(status == FieldStatus.PRESENT) {
            in.setMark();
            int count = BinaryCodec.readInt((InputStream)in);
            // A false result from the essence list reader aborts the whole decode with false.
            if(!AttachEssenceData.readList(in, message, (ArrayList<AttachEssenceData>)this.essenceToAttach, count)) {
               return false;
            }

            in.resetToMark();
         } else if(status == FieldStatus.INVALID) {
            return false;
         }
      }

      return true;
   }

   private static int initialCapacity(int count, MarkableInputStream in) throws IOException {
      // Capacity is bounded by the bytes still available, so a huge or corrupt count cannot force
      // a large preallocation; for example count 1,000,000 with 40 bytes left gives 40, and a
      // count of zero or below gives 0.
      return count <= 0 ? 0 : Math.min(count, Math.max(0, in.available()));
   }

   // each field after the first is preceded by a 42 marker
   private void readLegacyFields(MarkableInputStream in, boolean legacy) throws IOException {
      // Fields nest so that each is read only if bytes remain and the next int equals 42; a
      // missing or different marker stops reading and keeps defaults for the remaining fields.
      int heroOrdinal = BinaryCodec.readInt((InputStream)in);
      this.hero = heroOrdinal >= 0 && heroOrdinal < UnitType.getValues().length?UnitType.getValues()[heroOrdinal]:UnitType.DEFAULT;
      if(in.available() != 0) {
         if(BinaryCodec.readInt((InputStream)in) == 42) {
            int subclassOrdinal = BinaryCodec.readInt((InputStream)in);
            this.subclass = subclassOrdinal >= 0 && subclassOrdinal < HeroClass.getCachedValues().length?HeroClass.getCachedValues()[subclassOrdinal]:HeroClass.DEFAULT;
            if(in.available() != 0) {
               if(BinaryCodec.readInt((InputStream)in) == 42) {
                  int expCount = BinaryCodec.readInt((InputStream)in);
                  // The map is replaced rather than merged, and a repeated key keeps the value
                  // read last, since put overwrites.
                  this.expToAdd = new HashMap(initialCapacity(expCount, in));

                  Long key;
                  Integer value;
                  for(int i = 0; i < expCount; i++) {
                     key = BinaryCodec.readLong((InputStream)in);
                     value = BinaryCodec.readInt((InputStream)in);
                     this.expToAdd.put(key, value);
                  }

                  if(in.available() != 0) {
                     if(BinaryCodec.readInt((InputStream)in) == 42) {
                        int essenceCount = BinaryCodec.readInt((InputStream)in);
                        this.essenceToAttach = new ArrayList(initialCapacity(essenceCount, in));

                        for(int i = 0; i < essenceCount; ++i) {
                           // Each essence decodes itself from the shared stream in turn, so it
                           // must consume exactly its own bytes for the next one to line up.
                           AttachEssenceData essence = new AttachEssenceData();
                           essence.readFields(in, false);
                           this.essenceToAttach.add(essence);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Each field is preceded by the byte 16, the tag value readFields passes to readFieldStatus,
      // and fields are written in the order readFields expects.
      out.write(16);
      BinaryCodec.writeInt(out, this.hero.ordinal());
      out.write(16);
      BinaryCodec.writeInt(out, this.subclass.ordinal());
      out.write(16);
      int size = this.expToAdd.size();
      BinaryCodec.writeInt(out, size);
      ArrayList keys = new ArrayList(size);
      ArrayList values = new ArrayList(size);
      // Keys and values are split into two parallel lists so they can be written as separate
      // columns after the single size.
      BinaryCodec.mapToLists(this.expToAdd, keys, values);
      BinaryCodec.writeLongList(out, keys);
      BinaryCodec.writeIntList(out, values);
      out.write(16);
      // The essence count and list are written between beginLengthPrefix and endLengthPrefix,
      // which must stay paired around that section.
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.essenceToAttach.size());
      AttachEssenceData.writeList(out, BinaryCodec.toArrayList(this.essenceToAttach));
      out.endLengthPrefix();
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // The hero ordinal is preceded by an int 42, and each later field by another, giving the
      // marker layout readLegacyFields walks.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.hero.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.subclass.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.expToAdd.size());
      // HashMap iteration order is unspecified, so entry order on the wire can differ between
      // runs; the reader puts entries into a map, so the decoded result is the same.
      Iterator iterator = this.expToAdd.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         BinaryCodec.writeLong(out, (((Long)entry.getKey()).longValue()));
         BinaryCodec.writeInt(out, (((Integer)entry.getValue()).intValue()));
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.essenceToAttach.size());
      iterator = this.essenceToAttach.iterator();

      while(iterator.hasNext()) {
         AttachEssenceData essence = (AttachEssenceData)iterator.next();
         essence.writeTagged(out);
      }

   }

   @Override
   public final String toString() {
      String heroText = "hero=" + this.hero;
      String subclassText = ", subclass=" + this.subclass;
      String expText = ", expToAdd=" + this.expToAdd;
      String essenceText = ", essenceToAttach=" + this.essenceToAttach;
      return "UpgradeAndAttachEssences [" + heroText + subclassText + expText + essenceText + "]";
   }
}
