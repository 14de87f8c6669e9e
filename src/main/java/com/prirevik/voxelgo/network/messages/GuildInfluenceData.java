/*
 * Holds a guild's influence records: lifetime totals in a long-to-long map, the next weekly reset
 * time, and this week's and last week's influence in long-to-int maps. The stream constructor
 * reads the 42 marker layout through readBody or the 43 field-status layout through readFields.
 * writeTagged and writeFields write those same two layouts. The two layouts send maps differently.
 * readFields and writeFields use a count, then a key column, then a value column. readBody and
 * writeTagged use a count followed by key and value pairs.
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
import java.util.Set;

public final class GuildInfluenceData extends Message {
   private static final long serialVersionUID = 1L;
   private Map<Long, Long> lifetimeInfluence = new HashMap(0);
   private long nextWeeklyResetTime = 0L;
   private Map<Long, Integer> influenceThisWeek = new HashMap(0);
   private Map<Long, Integer> influenceLastWeek = new HashMap(0);

   public GuildInfluenceData() {
      super("GuildInfluenceData1");
   }

   public GuildInfluenceData(MarkableInputStream in) throws IOException {
      super("GuildInfluenceData1", in);
      // An empty body keeps the empty maps and the zero reset time, and marks the message V1.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes marks the V1 layout, 43 the tagged layout
         int format = in.read();
         if(format == 42) {
            // A nonzero byte after 42 ends construction with default fields and no version set
            // here.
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
            this.readBody(in, true);
         } else {
            if(format != 43) {
               // Any other format byte throws an unchecked RuntimeException.
               throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
            }

            // The result is ignored, so an INVALID status stops reading and keeps the maps filled
            // before it.
            this.readFields(in);
         }

      }
   }

   private boolean readFields(MarkableInputStream in) throws IOException {
      return readFields(in, this);
   }

   /**
    * Rejects a negative count, or one larger than the bytes left, before any list or map is sized
    * from it; for example, count 10 with 4 bytes available throws IOException, while count 4
    * passes.
    */
   private static int checkCount(MarkableInputStream in, int count) throws IOException {
      if(count < 0 || count > in.available()) {
         throw new IOException("Invalid element count " + count);
      }

      return count;
   }

   /**
    * Fields are read in writeFields order, each only while bytes remain. PRESENT reads the value,
    * INVALID returns false, and any other status skips the field without reading it.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      // Each map is sent as a count, then all keys, then all values, in matching order. putAllFromLists
      // pairs keys and values by index. Lifetime values are longs; the weekly maps use int values.
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // Checking the count first keeps a negative value from reaching the ArrayList
            // constructor, which would throw IllegalArgumentException.
            int count = checkCount(in, BinaryCodec.readInt(in));
            ArrayList keys = new ArrayList(count);
            BinaryCodec.readLongList(in, count, keys);
            ArrayList values = new ArrayList(count);
            BinaryCodec.readLongList(in, count, values);
            BinaryCodec.putAllFromLists(this.lifetimeInfluence, keys, values, 0, count);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.nextWeeklyResetTime = BinaryCodec.readLong(in);
            break;
         case INVALID:
            return false;
         }
      }

      // count is shared by both weekly map cases below.
      int count;
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            count = checkCount(in, BinaryCodec.readInt(in));
            ArrayList thisWeekKeys = new ArrayList(count);
            BinaryCodec.readLongList(in, count, thisWeekKeys);
            ArrayList thisWeekValues = new ArrayList(count);
            BinaryCodec.readIntList(in, count, thisWeekValues);
            BinaryCodec.putAllFromLists(this.influenceThisWeek, thisWeekKeys, thisWeekValues, 0, count);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            count = checkCount(in, BinaryCodec.readInt(in));
            ArrayList lastWeekKeys = new ArrayList(count);
            BinaryCodec.readLongList(in, count, lastWeekKeys);
            ArrayList lastWeekValues = new ArrayList(count);
            BinaryCodec.readIntList(in, count, lastWeekValues);
            BinaryCodec.putAllFromLists(this.influenceLastWeek, lastWeekKeys, lastWeekValues, 0, count);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * Reads the marker layout. The lifetime map comes first with no marker of its own, because the
    * constructor has already consumed it, and is sent as a count followed by pairs of two longs.
    * Each later field needs an int 42 first, and reading stops at the first missing or different
    * marker, which is still consumed.
    */
   private void readBody(MarkableInputStream in, boolean markerRead) throws IOException {
      int lifetimeCount = checkCount(in, BinaryCodec.readInt(in));
      // The map is replaced, not merged, so a legacy read discards any earlier contents. By
      // contrast, putAllFromLists in readFields adds to the existing map.
      this.lifetimeInfluence = new HashMap(lifetimeCount);

      Long key;
      Long value;
      for(int i = 0; i < lifetimeCount; ++i) {
         key = BinaryCodec.readLong(in);
         value = BinaryCodec.readLong(in);
         this.lifetimeInfluence.put(key, value);
      }

      if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         this.nextWeeklyResetTime = BinaryCodec.readLong(in);
         if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            int count = checkCount(in, BinaryCodec.readInt(in));
            // This week's map is likewise replaced with a new map sized to the checked count.
            this.influenceThisWeek = new HashMap(count);

            for(int i = 0; i < count; ++i) {
               key = BinaryCodec.readLong(in);
               Integer influence = Integer.valueOf(BinaryCodec.readInt(in));
               this.influenceThisWeek.put(key, influence);
            }

            if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
               count = checkCount(in, BinaryCodec.readInt(in));
               this.influenceLastWeek = new HashMap(count);

               for(int i = 0; i < count; ++i) {
                  // In this loop the variable value holds the key read from the stream, and
                  // influence holds the int that goes with it.
                  value = BinaryCodec.readLong(in);
                  Integer influence = Integer.valueOf(BinaryCodec.readInt(in));
                  this.influenceLastWeek.put(value, influence);
               }
            }
         }
      }

   }

   /**
    * Writes each field after a byte 16, in the order readFields reads them. For each map,
    * mapToLists splits the entries into a key list and a value list. readFields pairs these by
    * index, so the two lists must keep the same entry order.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      int lifetimeSize = this.lifetimeInfluence.size();
      BinaryCodec.writeInt(out, lifetimeSize);
      ArrayList lifetimeKeys = new ArrayList(lifetimeSize);
      ArrayList lifetimeValues = new ArrayList(lifetimeSize);
      BinaryCodec.mapToLists(this.lifetimeInfluence, lifetimeKeys, lifetimeValues);
      BinaryCodec.writeLongList(out, lifetimeKeys);
      BinaryCodec.writeLongList(out, lifetimeValues);
      out.write(16);
      BinaryCodec.writeLong(out, this.nextWeeklyResetTime);
      out.write(16);
      int thisWeekSize = this.influenceThisWeek.size();
      BinaryCodec.writeInt(out, thisWeekSize);
      ArrayList thisWeekKeys = new ArrayList(thisWeekSize);
      ArrayList thisWeekValues = new ArrayList(thisWeekSize);
      BinaryCodec.mapToLists(this.influenceThisWeek, thisWeekKeys, thisWeekValues);
      BinaryCodec.writeLongList(out, thisWeekKeys);
      BinaryCodec.writeIntList(out, thisWeekValues);
      out.write(16);
      int lastWeekSize = this.influenceLastWeek.size();
      BinaryCodec.writeInt(out, lastWeekSize);
      ArrayList lastWeekKeys = new ArrayList(lastWeekSize);
      ArrayList lastWeekValues = new ArrayList(lastWeekSize);
      BinaryCodec.mapToLists(this.influenceLastWeek, lastWeekKeys, lastWeekValues);
      BinaryCodec.writeLongList(out, lastWeekKeys);
      BinaryCodec.writeIntList(out, lastWeekValues);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // Writes the marker layout readBody reads: an int 42 before each field, and each map as its
      // entry count followed by key and value pairs in entrySet iteration order. Each pair carries
      // its own key, so readBody does not depend on that order.
      BinaryCodec.writeInt(out, 42);
      Set entries = this.lifetimeInfluence.entrySet();
      BinaryCodec.writeInt(out, entries.size());
      Iterator iterator = entries.iterator();

      Entry entry;
      while(iterator.hasNext()) {
         entry = (Entry)iterator.next();
         BinaryCodec.writeLong(out, ((Long)entry.getKey()).longValue());
         BinaryCodec.writeLong(out, ((Long)entry.getValue()).longValue());
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.nextWeeklyResetTime);
      BinaryCodec.writeInt(out, 42);
      entries = this.influenceThisWeek.entrySet();
      BinaryCodec.writeInt(out, entries.size());
      iterator = entries.iterator();

      while(iterator.hasNext()) {
         entry = (Entry)iterator.next();
         BinaryCodec.writeLong(out, ((Long)entry.getKey()).longValue());
         BinaryCodec.writeInt(out, ((Integer)entry.getValue()).intValue());
      }

      BinaryCodec.writeInt(out, 42);
      entries = this.influenceLastWeek.entrySet();
      BinaryCodec.writeInt(out, entries.size());
      iterator = entries.iterator();

      while(iterator.hasNext()) {
         entry = (Entry)iterator.next();
         BinaryCodec.writeLong(out, ((Long)entry.getKey()).longValue());
         BinaryCodec.writeInt(out, ((Integer)entry.getValue()).intValue());
      }

   }

   @Override
   public final String toString() {
      String text = "lifetimeInfluence=" + this.lifetimeInfluence;
      text = text + ", nextWeeklyResetTime=" + this.nextWeeklyResetTime;
      text = text + ", influenceThisWeek=" + this.influenceThisWeek;
      text = text + ", influenceLastWeek=" + this.influenceLastWeek;
      return "GuildInfluenceData [" + text + "]";
   }
}
