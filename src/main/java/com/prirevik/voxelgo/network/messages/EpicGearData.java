/*
 * Carries a HeroType, a level, stars and three GearRank-keyed maps, and converts them to and from
 * bytes in two layouts. The stream constructor reads a leading version byte and sends decoding
 * either to readData, which walks the '*'-marked layout written by writeTagged, or to readFields,
 * which reads the tag-prefixed layout written by writeFields. readList and writeList handle a
 * batch column by column: one field for every element before the next field, with map sizes, keys
 * and values each sent as flat runs. Enum ordinals decoded by hand fall back to a default constant
 * when out of range.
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

public final class EpicGearData extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * Decoded from an ordinal and written back with ordinal(), so the value on the wire depends on
    * the order of HeroType's constants.
    */
   public HeroType type;
   /**
    * level and stars travel as plain ints with no range check when written or read.
    */
   public int level;
   public int stars;
   /**
    * Starts as an EnumMap, but readData replaces it with a HashMap. After a marker-layout read,
    * iteration order, which the writers and toString use, need not follow rank order.
    */
   public Map<GearRank, BonusType> activeBonuses;
   /**
    * polishValues and shineValues share one encoding: a rank key plus a long value.
    */
   public Map<GearRank, Long> polishValues;
   public Map<GearRank, Long> shineValues;

   /**
    * Every field starts at its default. readList uses this constructor for each element before
    * filling the columns.
    */
   public EpicGearData() {
      super("EpicGearData1");
      this.type = HeroType.DEFAULT;
      this.level = 0;
      this.stars = 0;
      this.activeBonuses = new EnumMap(GearRank.class);
      this.polishValues = new EnumMap(GearRank.class);
      this.shineValues = new EnumMap(GearRank.class);
   }

   /**
    * Fields are set to defaults before any reading, so anything the stream omits or stops short of
    * keeps a defined value.
    */
   public EpicGearData(MarkableInputStream in) throws IOException {
      super("EpicGearData1", in);
      this.type = HeroType.DEFAULT;
      this.level = 0;
      this.stars = 0;
      this.activeBonuses = new EnumMap(GearRank.class);
      this.polishValues = new EnumMap(GearRank.class);
      this.shineValues = new EnumMap(GearRank.class);
      // An empty stream is accepted as a version-1 message with every field at its default.
      if (in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes selects the marker-based format, 43 the tagged-field format
         int version = in.read();
         if (version == 42) {
            // Any nonzero byte after 42 ends decoding quietly: defaults stay and no version is
            // set.
            if (in.read() != 0) {
               return;
            }

            if (in.read() != 0) {
               return;
            }

            if (in.read() != 0) {
               return;
            }

            // The first marker was consumed just above, so readData is told not to look for it.
            this.setVersion(ProtocolVersion.V1);
            this.readData(in, true);
         } else {
            // Any other leading byte raises an unchecked RuntimeException rather than an
            // IOException.
            if (version != 43) {
               throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }

            // No version is set on this path. If readFields stops at an INVALID tag, fields
            // decoded before it keep their values and the later ones keep their defaults.
            this.readFrom(in);
         }
      }

   }

   /**
    * Decodes the tagged layout, with this instance answering readFieldStatus.
    */
   private boolean readFrom(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   // every entry takes at least one byte, so the remaining input bounds the presized capacity
   private static int initialCapacity(int count, MarkableInputStream in) throws IOException {
      return Math.max(0, Math.min(count, in.available()));
   }

   // Every field starts with a tag: mapped value 1 means the field follows, 2 aborts reading.
   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               int typeIndex = BinaryCodec.readInt(in);
               // Example: a typeIndex of -1, or any index not below HeroType's length, yields
               // HeroType.DEFAULT instead of an ArrayIndexOutOfBoundsException.
               this.type = typeIndex >= 0 && typeIndex < HeroType.getValues().length ? HeroType.getValues()[typeIndex] : HeroType.DEFAULT;
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               this.level = BinaryCodec.readInt(in);
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               this.stars = BinaryCodec.readInt(in);
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               // Map layout: one count, then count keys, then count values, not interleaved pairs.
               // Both lists are presized from initialCapacity rather than the raw count.
               // GearRank.ONE and BonusType.DEFAULT, the same constants the hand-written lookups
               // fall back to, are passed along.
               int count = BinaryCodec.readInt(in);
               int capacity = initialCapacity(count, in);
               ArrayList keys = new ArrayList(capacity);
               BinaryCodec.readEnumList(in, count, keys, GearRank.getValues(), GearRank.ONE);
               ArrayList values = new ArrayList(capacity);
               BinaryCodec.readEnumList(in, count, values, BonusType.getValues(), BonusType.DEFAULT);
               BinaryCodec.putAllFromLists(this.activeBonuses, keys, values, 0, count);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               // Same layout as activeBonuses, but the values are longs read by readLongList. The
               // shineValues block below repeats this shape.
               int count = BinaryCodec.readInt(in);
               int capacity = initialCapacity(count, in);
               ArrayList keys = new ArrayList(capacity);
               BinaryCodec.readEnumList(in, count, keys, GearRank.getValues(), GearRank.ONE);
               ArrayList values = new ArrayList(capacity);
               BinaryCodec.readLongList(in, count, values);
               BinaryCodec.putAllFromLists(this.polishValues, keys, values, 0, count);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               int count = BinaryCodec.readInt(in);
               int capacity = initialCapacity(count, in);
               ArrayList keys = new ArrayList(capacity);
               BinaryCodec.readEnumList(in, count, keys, GearRank.getValues(), GearRank.ONE);
               ArrayList values = new ArrayList(capacity);
               BinaryCodec.readLongList(in, count, values);
               BinaryCodec.putAllFromLists(this.shineValues, keys, values, 0, count);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }

      return true;
   }

   /**
    * Decodes a batch written by writeList. count fresh instances are appended first, and then each
    * column is read across every element of list. Because size comes from list.size(), this
    * includes any elements already present before the call. The method returns false at the first
    * INVALID column tag, leaving later columns at their defaults. Otherwise it calls resetToMark,
    * pairing with the setMark made on entry, and returns true.
    */
   static boolean readList(MarkableInputStream in, Message message, ArrayList<EpicGearData> list, int count) throws IOException {
      in.setMark();
      list.ensureCapacity(count);

      for (int i = 0; i < count; i++) {
         list.add(new EpicGearData());
      }

      int size = list.size();
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               // A PRESENT column holds one value per element, in list order.
               for (int i = 0; i < size; i++) {
                  int typeIndex = BinaryCodec.readInt(in);
                  list.get(i).type = typeIndex >= 0 && typeIndex < HeroType.getValues().length ? HeroType.getValues()[typeIndex] : HeroType.DEFAULT;
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int i = 0; i < size; i++) {
                  list.get(i).level = BinaryCodec.readInt(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int i = 0; i < size; i++) {
                  list.get(i).stars = BinaryCodec.readInt(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               // Example: two elements with 2 and 1 bonuses give counts [2, 1] and a total of 3.
               // Keys and values are read as three-entry runs. Through the running offset, element
               // 0 takes entries 0 and 1, and element 1 takes entry 2.
               ArrayList<Integer> counts = new ArrayList<>(size);
               int total = BinaryCodec.readIntListSum(in, size, counts);
               int capacity = initialCapacity(total, in);
               ArrayList keys = new ArrayList(capacity);
               BinaryCodec.readEnumList(in, total, keys, GearRank.getValues(), GearRank.ONE);
               ArrayList values = new ArrayList(capacity);
               BinaryCodec.readEnumList(in, total, values, BonusType.getValues(), BonusType.DEFAULT);
               int offset = 0;
               for (int i = 0; i < size; i++) {
                  int entryCount = counts.get(i).intValue();
                  BinaryCodec.putAllFromLists(list.get(i).activeBonuses, keys, values, offset, entryCount);
                  // offset must advance by exactly each element's count so the slices stay aligned
                  // with the flat runs. A wrong count would shift the entries of every later
                  // element.
                  offset += entryCount;
               }
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               // Same slicing as activeBonuses, with long values read by readLongList.
               ArrayList<Integer> counts = new ArrayList<>(size);
               int total = BinaryCodec.readIntListSum(in, size, counts);
               int capacity = initialCapacity(total, in);
               ArrayList keys = new ArrayList(capacity);
               BinaryCodec.readEnumList(in, total, keys, GearRank.getValues(), GearRank.ONE);
               ArrayList values = new ArrayList(capacity);
               BinaryCodec.readLongList(in, total, values);
               int offset = 0;
               for (int i = 0; i < size; i++) {
                  int entryCount = counts.get(i).intValue();
                  BinaryCodec.putAllFromLists(list.get(i).polishValues, keys, values, offset, entryCount);
                  offset += entryCount;
               }
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }

      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               ArrayList<Integer> counts = new ArrayList<>(size);
               int total = BinaryCodec.readIntListSum(in, size, counts);
               int capacity = initialCapacity(total, in);
               ArrayList keys = new ArrayList(capacity);
               BinaryCodec.readEnumList(in, total, keys, GearRank.getValues(), GearRank.ONE);
               ArrayList values = new ArrayList(capacity);
               BinaryCodec.readLongList(in, total, values);
               int offset = 0;
               for (int i = 0; i < size; i++) {
                  int entryCount = counts.get(i).intValue();
                  BinaryCodec.putAllFromLists(list.get(i).shineValues, keys, values, offset, entryCount);
                  offset += entryCount;
               }
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }

      in.resetToMark();
      return true;
   }

   /**
    * Reads the marker layout produced by writeTagged: an int equal to '*' (42) before each field,
    * with each map written as a size followed by interleaved rank and value pairs. markerRead true
    * means the first marker was already consumed. Reading stops at the first missing or non-marker
    * int, leaving that field and all later ones at their current values.
    */
   public final void readData(MarkableInputStream in, boolean markerRead) throws IOException {
      if (markerRead || in.available() != 0 && BinaryCodec.readInt(in) == '*') {
         int typeIndex = BinaryCodec.readInt(in);
         this.type = typeIndex >= 0 && typeIndex < HeroType.getValues().length ? HeroType.getValues()[typeIndex] : HeroType.DEFAULT;
         if (in.available() != 0 && BinaryCodec.readInt(in) == '*') {
            this.level = BinaryCodec.readInt(in);
            if (in.available() != 0 && BinaryCodec.readInt(in) == '*') {
               this.stars = BinaryCodec.readInt(in);
               if (in.available() != 0 && BinaryCodec.readInt(in) == '*') {
                  int count = BinaryCodec.readInt(in);
                  // The map is replaced by a HashMap sized through initialCapacity. A negative
                  // count gives an empty map and no loop iterations.
                  this.activeBonuses = new HashMap(initialCapacity(count, in));

                  int i;
                  GearRank rank;
                  for(i = 0; i < count; ++i) {
                     int index = BinaryCodec.readInt(in);
                     // Example: index 5 is past GearRank's five constants (0 to 4), so the entry
                     // is stored under GearRank.ONE. A later entry with the same rank overwrites
                     // the earlier one.
                     rank = index >= 0 && index < GearRank.getValues().length ? GearRank.getValues()[index] : GearRank.ONE;
                     index = BinaryCodec.readInt(in);
                     // Any index of 4 or more, or a negative one, falls back to BonusType.DEFAULT.
                     BonusType bonus = index >= 0 && index < BonusType.getValues().length ? BonusType.getValues()[index] : BonusType.DEFAULT;
                     this.activeBonuses.put(rank, bonus);
                  }

                  if (in.available() != 0 && BinaryCodec.readInt(in) == '*') {
                     count = BinaryCodec.readInt(in);
                     this.polishValues = new HashMap(initialCapacity(count, in));

                     int rankIndex;
                     for(int j = 0; j < count; ++j) {
                        rankIndex = BinaryCodec.readInt(in);
                        rank = rankIndex >= 0 && rankIndex < GearRank.getValues().length ? GearRank.getValues()[rankIndex] : GearRank.ONE;
                        // Each polish entry is an int rank index followed by a long, and the shine
                        // loop below reads the same pair shape.
                        Long polish = BinaryCodec.readLong(in);
                        this.polishValues.put(rank, polish);
                     }

                     if (in.available() != 0 && BinaryCodec.readInt(in) == '*') {
                        count = BinaryCodec.readInt(in);
                        this.shineValues = new HashMap(initialCapacity(count, in));

                        for(i = 0; i < count; ++i) {
                           rankIndex = BinaryCodec.readInt(in);
                           rank = rankIndex >= 0 && rankIndex < GearRank.getValues().length ? GearRank.getValues()[rankIndex] : GearRank.ONE;
                           Long shine = BinaryCodec.readLong(in);
                           this.shineValues.put(rank, shine);
                        }

                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Writes a batch in the column layout that readList expects, framed between beginLengthPrefix
    * and endLengthPrefix. Each column starts with the tag byte 16 and holds that field for every
    * element in list order. All six columns are always written.
    */
   static void writeList(LengthPrefixedOutputStream out, ArrayList<EpicGearData> list) throws IOException {
      out.beginLengthPrefix();
      int size = list.size();
      out.write(16);
      int first = 0;

      int n;
      for(n = 0; n < size; ++n) {
         BinaryCodec.writeInt(out, ((EpicGearData)list.get(n)).type.ordinal());
      }

      out.write(16);

      for(n = 0; n < size; ++n) {
         BinaryCodec.writeInt(out, ((EpicGearData)list.get(n)).level);
      }

      out.write(16);

      for(n = 0; n < size; ++n) {
         BinaryCodec.writeInt(out, ((EpicGearData)list.get(n)).stars);
      }

      // Map column: first every element's size, then all keys of all elements as one run, then all
      // values. Element order is kept the same in both runs so that readList can slice them by the
      // sizes.
      out.write(16);
      n = 0;

      for(int i = 0; i < size; ++i) {
         // n sums the entry counts only to presize the flattened key and value lists.
         int mapSize = ((EpicGearData)list.get(i)).activeBonuses.size();
         n += mapSize;
         BinaryCodec.writeInt(out, mapSize);
      }

      ArrayList bonusKeys = new ArrayList(n);
      ArrayList bonusValues = new ArrayList(n);

      int j;
      for(j = 0; j < size; ++j) {
         // The two shared lists collect entries element after element, so the keys and values of
         // each element stay contiguous and in the same order as the sizes written above.
         BinaryCodec.mapToLists(((EpicGearData)list.get(j)).activeBonuses, bonusKeys, bonusValues);
      }

      BinaryCodec.writeEnumList(out, bonusKeys);
      BinaryCodec.writeEnumList(out, bonusValues);
      out.write(16);
      n = 0;

      int m;
      // Polish column, with the same layout and long values; the shine column below repeats it.
      for(j = 0; j < size; ++j) {
         m = ((EpicGearData)list.get(j)).polishValues.size();
         n += m;
         BinaryCodec.writeInt(out, m);
      }

      ArrayList polishKeys = new ArrayList(n);
      ArrayList polishList = new ArrayList(n);

      for(m = 0; m < size; ++m) {
         BinaryCodec.mapToLists(((EpicGearData)list.get(m)).polishValues, polishKeys, polishList);
      }

      BinaryCodec.writeEnumList(out, polishKeys);
      BinaryCodec.writeLongList(out, polishList);
      out.write(16);
      n = 0;

      int idx;
      for(idx = 0; idx < size; ++idx) {
         int shineSize = ((EpicGearData)list.get(idx)).shineValues.size();
         n += shineSize;
         BinaryCodec.writeInt(out, shineSize);
      }

      ArrayList shineKeys = new ArrayList(n);
      ArrayList shineList = new ArrayList(n);

      for(idx = first; idx < size; ++idx) {
         BinaryCodec.mapToLists(((EpicGearData)list.get(idx)).shineValues, shineKeys, shineList);
      }

      BinaryCodec.writeEnumList(out, shineKeys);
      BinaryCodec.writeLongList(out, shineList);
      out.endLengthPrefix();
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      // Enums go out as ordinal(), so reordering HeroType's constants changes the meaning of
      // stored data.
      BinaryCodec.writeInt(out, this.type.ordinal());
      out.write(16);
      BinaryCodec.writeInt(out, this.level);
      out.write(16);
      BinaryCodec.writeInt(out, this.stars);
      out.write(16);
      // readFields uses this size both to presize its lists and as the entry count for the key and
      // value runs.
      int bonusCount = this.activeBonuses.size();
      BinaryCodec.writeInt(out, bonusCount);
      ArrayList bonusKeys = new ArrayList(bonusCount);
      ArrayList bonusValues = new ArrayList(bonusCount);
      BinaryCodec.mapToLists(this.activeBonuses, bonusKeys, bonusValues);
      BinaryCodec.writeEnumList(out, bonusKeys);
      BinaryCodec.writeEnumList(out, bonusValues);
      out.write(16);
      int polishCount = this.polishValues.size();
      BinaryCodec.writeInt(out, polishCount);
      ArrayList polishKeys = new ArrayList(polishCount);
      ArrayList polishList = new ArrayList(polishCount);
      BinaryCodec.mapToLists(this.polishValues, polishKeys, polishList);
      BinaryCodec.writeEnumList(out, polishKeys);
      BinaryCodec.writeLongList(out, polishList);
      out.write(16);
      int shineCount = this.shineValues.size();
      BinaryCodec.writeInt(out, shineCount);
      ArrayList shineKeys = new ArrayList(shineCount);
      ArrayList shineList = new ArrayList(shineCount);
      BinaryCodec.mapToLists(this.shineValues, shineKeys, shineList);
      BinaryCodec.writeEnumList(out, shineKeys);
      BinaryCodec.writeLongList(out, shineList);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.type.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.level);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.stars);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.activeBonuses.size());
      // Pairs are emitted in the map's iteration order. readData stores them back by key, so the
      // order does not change the decoded map.
      Iterator iterator = this.activeBonuses.entrySet().iterator();

      Entry entry;
      while(iterator.hasNext()) {
         entry = (Entry)iterator.next();
         BinaryCodec.writeInt(out, ((GearRank)entry.getKey()).ordinal());
         BinaryCodec.writeInt(out, ((BonusType)entry.getValue()).ordinal());
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.polishValues.size());
      iterator = this.polishValues.entrySet().iterator();

      while(iterator.hasNext()) {
         entry = (Entry)iterator.next();
         BinaryCodec.writeInt(out, ((GearRank)entry.getKey()).ordinal());
         // Values must be non-null, because longValue() throws NullPointerException on a null
         // Long.
         BinaryCodec.writeLong(out, ((Long)entry.getValue()).longValue());
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.shineValues.size());
      iterator = this.shineValues.entrySet().iterator();

      while(iterator.hasNext()) {
         entry = (Entry)iterator.next();
         BinaryCodec.writeInt(out, ((GearRank)entry.getKey()).ordinal());
         BinaryCodec.writeLong(out, ((Long)entry.getValue()).longValue());
      }

   }

   @Override
   public final String toString() {
      String text = "type=" + this.type;
      text = text + ", level=" + this.level;
      text = text + ", stars=" + this.stars;
      text = text + ", activeBonuses=" + this.activeBonuses;
      text = text + ", polishValues=" + this.polishValues;
      text = text + ", shineValues=" + this.shineValues;
      return "EpicGearData [" + text + "]";
   }
}
