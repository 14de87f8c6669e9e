/*
 * Carries a hero type, a hero subclass and a map of long keys to int experience amounts, and
 * converts them to and from two binary layouts. The stream constructor picks the layout from the
 * first byte. A 42 followed by three zero bytes leads to readLegacyFields, a 43 leads to
 * readFields through readPayload, and an empty stream leaves the defaults. writeFields produces
 * the layout readFields expects, with status byte 16 before each field. writeTagged puts an int 42
 * marker before each field, the marker readLegacyFields checks before the subclass and before the
 * map.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class MaxAscendAttachedEssences extends Message {

   private static final long serialVersionUID = 1L;

   /**
    * Defaults keep every field non-null, which writeFields and writeTagged rely on because they
    * call ordinal() and size() without checks.
    */
   public MaxAscendAttachedEssences() {
      super("MaxAscendAttachedEssences1");
      this.hero = UnitType.DEFAULT;
      this.subclass = HeroClass.DEFAULT;
      this.expToAdd = new HashMap(0);
   }

   public MaxAscendAttachedEssences(MarkableInputStream in) throws IOException {
      super("MaxAscendAttachedEssences1", in);
      this.hero = UnitType.DEFAULT;
      this.subclass = HeroClass.DEFAULT;
      this.expToAdd = new HashMap(0);
      int tag;
      // An empty stream is accepted as version V1, with all fields at their defaults.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else if((tag = in.read()) == 42) {
         // legacy format: 42 followed by three zero bytes
         if(in.read() != 0) {
            // A nonzero byte after 42 ends construction early: the fields keep their defaults and
            // no version is set.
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
         if(tag != 43) {
            // Any leading byte other than 42 or 43 is rejected with an unchecked exception rather
            // than an IOException.
            throw new RuntimeException("Incompatable grunt version \'" + tag + "\'");
         }

         // The boolean result is discarded, so a payload that readFields rejects still yields an
         // object holding whatever fields were read before the rejection.
         this.readPayload(in);
      }

   }

   private boolean readPayload(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message template) throws IOException {
      // Each field is optional: it is read only while bytes remain, and a status other than
      // PRESENT or INVALID skips it, leaving the default.
      if(in.available() != 0) {
         switch (template.readFieldStatus(16, in)) {
         case PRESENT:
            int heroIndex = 0 + BinaryCodec.readInt(in);
            // An out-of-range index, for example -1 or one equal to the number of UnitType values,
            // falls back to UnitType.DEFAULT instead of failing.
            if(heroIndex >= 0 && heroIndex < UnitType.getValues().length) {
               this.hero = UnitType.getValues()[heroIndex];
            } else {
               this.hero = UnitType.DEFAULT;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (template.readFieldStatus(16, in)) {
         case PRESENT:
            int subclassIndex = 0 + BinaryCodec.readInt(in);
            if(subclassIndex >= 0 && subclassIndex < HeroClass.getCachedValues().length) {
               this.subclass = HeroClass.getCachedValues()[subclassIndex];
            } else {
               this.subclass = HeroClass.DEFAULT;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (template.readFieldStatus(16, in)) {
         case PRESENT:
            int count = BinaryCodec.readInt(in);
            // The count must not exceed the remaining byte count; with 3 bytes left, a count of 5
            // returns false before any list is allocated.
            if(count < 0 || count > in.available()) {
               return false;
            }

            // Keys and values arrive as two parallel blocks of count elements each, keys first,
            // and putAllFromLists pairs them by position into expToAdd.
            ArrayList keys = new ArrayList(count);
            BinaryCodec.readLongList(in, count, keys);
            ArrayList values = new ArrayList(count);
            BinaryCodec.readIntList(in, count, values);
            BinaryCodec.putAllFromLists(this.expToAdd, keys, values, 0, count);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   private void readLegacyFields(MarkableInputStream in, boolean fromGrunt) throws IOException {
      // The legacy layout starts with the hero index itself, with no marker before it.
      int value = BinaryCodec.readInt(in);
      if(value >= 0 && value < UnitType.getValues().length) {
         this.hero = UnitType.getValues()[value];
      } else {
         this.hero = UnitType.DEFAULT;
      }

      if(in.available() != 0) {
         value = BinaryCodec.readInt(in);
         // Subclass and map are each preceded by an int marker 42; any other value stops reading
         // and leaves the remaining fields at their defaults.
         if(value == 42) {
            value = BinaryCodec.readInt(in);
            if(value >= 0 && value < HeroClass.getCachedValues().length) {
               this.subclass = HeroClass.getCachedValues()[value];
            } else {
               this.subclass = HeroClass.DEFAULT;
            }

            if(in.available() != 0) {
               value = BinaryCodec.readInt(in);
               if(value == 42) {
                  int count = BinaryCodec.readInt(in);
                  // Here a bad count throws IOException, whereas readFields returns false for the
                  // same case.
                  if(count < 0 || count > in.available()) {
                     throw new IOException("Invalid element count " + count);
                  }

                  // Unlike readFields, this replaces the map rather than merging into it.
                  this.expToAdd = new HashMap(count);

                  for(int i = 0; i < count; ++i) {
                     Long key = Long.valueOf(BinaryCodec.readLong(in));
                     Integer exp = Integer.valueOf(BinaryCodec.readInt(in));
                     this.expToAdd.put(key, exp);
                  }

               }
            }
         }
      }
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Every field is written as status byte 16 then its value, in the same order readFields
      // reads them.
      out.write(16);
      // The ordinal is read back as an index into UnitType.getValues(), so the two orders must
      // agree for the hero to survive a round trip.
      BinaryCodec.writeInt(out, this.hero.ordinal());
      out.write(16);
      BinaryCodec.writeInt(out, this.subclass.ordinal());
      out.write(16);
      int size = this.expToAdd.size();
      BinaryCodec.writeInt(out, size);
      ArrayList keys = new ArrayList(size);
      ArrayList values = new ArrayList(size);
      // mapToLists splits the map into parallel key and value lists, written as a key block and
      // then a value block, the order readFields reads them in.
      BinaryCodec.mapToLists(this.expToAdd, keys, values);
      BinaryCodec.writeLongList(out, keys);
      BinaryCodec.writeIntList(out, values);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.hero.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.subclass.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.expToAdd.size());
      // Entries follow the map's iteration order, each written as a long key directly followed by
      // its int value, unlike the separate blocks in writeFields.
      Iterator iterator = this.expToAdd.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         BinaryCodec.writeLong(out, ((Long)entry.getKey()).longValue());
         BinaryCodec.writeInt(out, ((Integer)entry.getValue()).intValue());
      }

   }

   @Override
   public final String toString() {
      String heroPart = "hero=" + this.hero;
      String subclassPart = ", subclass=" + this.subclass;
      String expPart = ", expToAdd=" + this.expToAdd;
      return "MaxAscendAttachedEssences [" + heroPart + subclassPart + expPart + "]";
   }

   /**
    * These fields are public and mutable; the constructors only set defaults, so callers fill them
    * in before writing.
    */
   public UnitType hero;
   public HeroClass subclass;
   public Map<Long,Integer> expToAdd;
}
