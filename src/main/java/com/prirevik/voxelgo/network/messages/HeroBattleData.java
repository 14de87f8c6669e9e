/*
 * Holds one hero's battle state: health, energy and a map from HeroBattleDataKey to text. It
 * converts that state to and from two layouts. The stream constructor chooses by header byte: 42
 * with three zero bytes goes to readTagged, where each field follows an int 42, and 43 goes to
 * readFields, where each field follows a status read with code 16. Lists of entries use a column
 * layout instead. readList and readColumns read every entry's health, then every energy, then all
 * map sizes, keys and values, and writeList writes them in that same order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class HeroBattleData extends Message {
   private static final long serialVersionUID = 1L;
   public int health = 0;
   public int energy = 0;
   /**
    * The map is an EnumMap when built here, but readTagged replaces it with a HashMap sized from
    * the incoming count.
    */
   public Map<HeroBattleDataKey, String> extra = new EnumMap(HeroBattleDataKey.class);

   public HeroBattleData() {
      super("HeroBattleData1");
   }

   public HeroBattleData(MarkableInputStream in) throws IOException {
      super("HeroBattleData1", in);
      // No bytes after the base header gives a V1 message with defaults. A header of 42 that is
      // not followed by three zero bytes returns early without setting a version.
      if (in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int header = in.read();
         if (header == 42) {
            // tagged format: the header byte is followed by three zero bytes
            if (in.read() != 0) {
               return;
            }

            if (in.read() != 0) {
               return;
            }

            if (in.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            this.readTagged(in, true);
         } else if (header == 43) {
            this.readFrom(in);
         } else {
            throw new RuntimeException("Incompatable grunt version '" + header + "'");
         }
      }
   }

   private boolean readFrom(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               this.health = BinaryCodec.readInt(in);
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               this.energy = BinaryCodec.readInt(in);
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               int count = BinaryCodec.readInt(in);
               ArrayList keys = new ArrayList(initialCapacity(count, in));
               BinaryCodec.readEnumList(in, count, keys, HeroBattleDataKey.cachedValues(), HeroBattleDataKey.DEFAULT);
               ArrayList values = new ArrayList(initialCapacity(count, in));
               BinaryCodec.readStringList(in, count, values);
               BinaryCodec.putAllFromLists(this.extra, keys, values, 0, count);
               break;
            case INVALID:
               return false;
         }
      }

      return true;
   }

   /**
    * Reads the list between setMark and resetToMark; if reading fails it returns false before the
    * reset.
    */
   static boolean readListMarked(MarkableInputStream in, Message message, ArrayList<HeroBattleData> list, int count) throws IOException {
      in.setMark();
      if (!readList(in, message, list, count)) {
         return false;
      } else {
         in.resetToMark();
         return true;
      }
   }

   private static int initialCapacity(int count, MarkableInputStream in) throws IOException {
      return Math.max(0, Math.min(count, in.available()));
   }

   /**
    * Rejects a count larger than the bytes still available, then adds that many blank entries so
    * readColumns can fill them by index. For example, a count of 3 with 2 bytes left throws
    * IOException before anything is added.
    */
   static boolean readList(MarkableInputStream in, Message message, ArrayList<HeroBattleData> list, int count) throws IOException {
      if (count > in.available()) {
         throw new IOException("List size " + count + " exceeds available data");
      }

      list.ensureCapacity(count);

      for(int i = 0; i < count; ++i) {
         list.add(new HeroBattleData());
      }

      return readColumns(in, message, list);
   }

   // reads each field for all list entries at once, column by column
   private static boolean readColumns(MarkableInputStream in, Message message, ArrayList<HeroBattleData> list) throws IOException {
      boolean result = true;
      int count = list.size();
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for(int i = 0; i < count; ++i) {
                  HeroBattleData data = (HeroBattleData)list.get(i);
                  data.health = BinaryCodec.readInt(in);
               }
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for(int i = 0; i < count; ++i) {
                  HeroBattleData data = (HeroBattleData)list.get(i);
                  data.energy = BinaryCodec.readInt(in);
               }
               break;
            case INVALID:
               return false;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               ArrayList sizes = new ArrayList(count);
               // readIntListSum stores one map size per entry, and its return value is used as the
               // total pair count. All keys and values are read in one pass and then split among
               // the entries. For example, sizes [2, 1] give a total of 3: entry 0 takes pairs 0
               // and 1, entry 1 takes pair 2, and offset moves 0, 2, 3.
               int total = BinaryCodec.readIntListSum(in, count, sizes);
               ArrayList keys = new ArrayList(initialCapacity(total, in));
               BinaryCodec.readEnumList(in, total, keys, HeroBattleDataKey.cachedValues(), HeroBattleDataKey.DEFAULT);
               ArrayList values = new ArrayList(initialCapacity(total, in));
               BinaryCodec.readStringList(in, total, values);
               int offset = 0;

               for(int i = 0; i < count; ++i) {
                  int size = ((Integer)sizes.get(i)).intValue();
                  BinaryCodec.putAllFromLists(((HeroBattleData)list.get(i)).extra, keys, values, offset, size);
                  offset += size;
               }
               break;
            case INVALID:
               return false;
         }
      }

      return result;
   }

   /**
    * When tagged is true, the caller has already used up the first marker, so health is read at
    * once. When it is false, an int 42 must be read first or nothing is read. Each later field
    * needs bytes left and its own 42 marker, and the first miss leaves the rest at their defaults.
    */
   public final void readTagged(MarkableInputStream in, boolean tagged) throws IOException {
      if (tagged || in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         this.health = BinaryCodec.readInt(in);
         if (in.available() != 0) {
            int value = BinaryCodec.readInt(in);
            if (value == 42) {
               this.energy = BinaryCodec.readInt(in);
               if (in.available() != 0) {
                  value = BinaryCodec.readInt(in);
                  if (value == 42) {
                     value = BinaryCodec.readInt(in);
                     this.extra = new HashMap(initialCapacity(value, in));

                     for(int i = 0; i < value; ++i) {
                        int ordinal = BinaryCodec.readInt(in);
                        // Ordinals outside the enum's range fall back to DEFAULT; with six
                        // constants, an ordinal of 9 or -1 becomes DEFAULT. If the same key
                        // appears again, the later pair overwrites the earlier value.
                        HeroBattleDataKey key = ordinal >= 0 && ordinal < HeroBattleDataKey.cachedValues().length ? HeroBattleDataKey.cachedValues()[ordinal] : HeroBattleDataKey.DEFAULT;
                        String text = BinaryCodec.readString(in);
                        this.extra.put(key, text);
                     }
                  }
               }
            }
         }

      }
   }

   /**
    * Wraps writeList in a length prefix; it is the write-side counterpart of readListMarked.
    */
   static void writeListMarked(LengthPrefixedOutputStream out, ArrayList<HeroBattleData> list) throws IOException {
      out.beginLengthPrefix();
      writeList(out, list);
      out.endLengthPrefix();
   }

   /**
    * Mirrors readColumns. It writes status byte 16 and then all healths, 16 and then all energies,
    * and 16 and then each entry's map size. After the sizes come every entry's keys and then every
    * entry's values, gathered into two lists so each goes out as one column. The entry count is
    * not written here, so callers must write it first.
    */
   static void writeList(LengthPrefixedOutputStream out, ArrayList<HeroBattleData> list) throws IOException {
      int count = list.size();
      out.write(16);

      int i;
      for(i = 0; i < count; ++i) {
         HeroBattleData data = (HeroBattleData)list.get(i);
         BinaryCodec.writeInt(out, data.health);
      }

      out.write(16);

      for(i = 0; i < count; ++i) {
         HeroBattleData data = (HeroBattleData)list.get(i);
         BinaryCodec.writeInt(out, data.energy);
      }

      out.write(16);
      int total = 0;

      for(i = 0; i < count; ++i) {
         int size = ((HeroBattleData)list.get(i)).extra.size();
         total += size;
         BinaryCodec.writeInt(out, size);
      }

      ArrayList keys = new ArrayList(total);
      ArrayList values = new ArrayList(total);

      for(i = 0; i < count; ++i) {
         HeroBattleData data = (HeroBattleData)list.get(i);
         BinaryCodec.mapToLists(data.extra, keys, values);
      }

      BinaryCodec.writeEnumList(out, keys);
      BinaryCodec.writeStringList(out, values);
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      BinaryCodec.writeInt(out, this.health);
      out.write(16);
      BinaryCodec.writeInt(out, this.energy);
      out.write(16);
      int size = this.extra.size();
      BinaryCodec.writeInt(out, size);
      ArrayList keys = new ArrayList(size);
      ArrayList values = new ArrayList(size);
      BinaryCodec.mapToLists(this.extra, keys, values);
      BinaryCodec.writeEnumList(out, keys);
      BinaryCodec.writeStringList(out, values);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.health);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.energy);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.extra.size());
      Iterator iterator = this.extra.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         BinaryCodec.writeInt(out, ((HeroBattleDataKey)entry.getKey()).ordinal());
         BinaryCodec.writeString(out, (String)entry.getValue());
      }

   }

   @Override
   public final String toString() {
      String healthText = "health=" + this.health;
      String energyText = ", energy=" + this.energy;
      String extraText = ", extra=" + this.extra;
      return "HeroBattleData [" + healthText + energyText + extraText + "]";
   }
}
