/*
 * Holds one dungeon's state (mode, depth, two timestamps, boss type, difficulty, bosses defeated
 * and a map of boss stats per unit type) and converts it to and from two binary layouts.
 * writeFields puts a 16 tag byte before each field, and readFields reads that layout back one
 * field at a time through readFieldStatus. writeTagged puts an int 42 delimiter before each field,
 * and readLegacyFields parses that layout. The stream constructor reads one header byte to pick
 * the reader. readList and readListFields decode many messages stored column by column. Enums
 * travel as ordinals, and an out-of-range ordinal decodes to the enum's DEFAULT.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class DungeonInfo extends Message {
   private static final long serialVersionUID = 1L;
   public BattleMode gameMode = BattleMode.DEFAULT;
   public int depth = 0;
   public long resetTime = 0L;
   public long floorGenTime = 0L;
   public UnitType bossType = UnitType.DEFAULT;
   public int modeDifficulty = 0;
   public int bossesDefeated = 0;
   /**
    * Keyed by boss unit type; readLegacyFields swaps this EnumMap for a HashMap instead of adding
    * to it.
    */
   public Map<UnitType, BossDungeonStatData> bossDungeonStats = new EnumMap(UnitType.class);

   /**
    * Every field starts at its default; readList builds placeholders this way and then fills them
    * column by column.
    */
   public DungeonInfo() {
      super("DungeonInfo1");
   }

   public DungeonInfo(MarkableInputStream input) throws IOException {
      super("DungeonInfo1", input);
      // An empty stream yields a V1 message with all fields at their defaults.
      if(input.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int header = input.read();
         // 42 followed by three zero bytes marks the delimited legacy format, 43 the tagged format
         if(header == 42) {
            header = input.read();
            // A nonzero byte after the 42 ends construction here, before V1 is set and before any
            // field is read, so every field keeps its default.
            if(header != 0) {
               return;
            }

            header = input.read();
            if(header != 0) {
               return;
            }

            header = input.read();
            if(header != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            // Passing true tells readLegacyFields that the leading delimiter is already consumed,
            // so its first read is the gameMode ordinal.
            this.readLegacyFields(input, true);
         } else {
            if(header != 43) {
               // Any other first byte, for example 0 or 44, is rejected with an exception.
               throw new RuntimeException("Incompatable grunt version \'" + header + "\'");
            }

            // The boolean result is not checked here, so a read that stops early keeps whatever
            // fields it set before stopping.
            this.readFields(input);
         }
      }

   }

   /**
    * Uses this message as the source of field statuses and returns the same boolean as the
    * two-argument reader.
    */
   private boolean readFields(MarkableInputStream input) throws IOException {
      boolean failure = false;
      boolean result;
      if(this.readFields(input, this)) {
         result = true;
      } else {
         result = failure;
      }

      return result;
   }

   @Override
   protected final boolean readFields(MarkableInputStream input, Message message) throws IOException {
      boolean result;
      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            int modeIndex = BinaryCodec.readInt((InputStream)input);
            BattleMode[] modes = BattleMode.getValues();
            // With three modes, for example, an index of 3 or -1 falls back to BattleMode.DEFAULT
            // instead of throwing.
            if(modeIndex >= 0 && modeIndex < modes.length) {
               this.gameMode = BattleMode.getValues()[modeIndex];
            } else {
               this.gameMode = BattleMode.DEFAULT;
            }
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.depth = BinaryCodec.readInt((InputStream)input);
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.resetTime = BinaryCodec.readLong((InputStream)input);
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.floorGenTime = BinaryCodec.readLong((InputStream)input);
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            int typeIndex = BinaryCodec.readInt((InputStream)input);
            UnitType[] types = UnitType.getValues();
            if(typeIndex >= 0 && typeIndex < types.length) {
               this.bossType = UnitType.getValues()[typeIndex];
            } else {
               this.bossType = UnitType.DEFAULT;
            }
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.modeDifficulty = BinaryCodec.readInt((InputStream)input);
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.bossesDefeated = BinaryCodec.readInt((InputStream)input);
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            int count = BinaryCodec.readInt((InputStream)input);
            // Comparing the count with the bytes left is a cheap upper bound: a count of 5 with 3
            // bytes remaining is refused before any list is allocated.
            if(count < 0 || count > input.available()) {
               result = false;
               return result;
            }

            // All keys come before all values, matching the writeEnumList then writeList order in
            // writeFields.
            ArrayList keys = new ArrayList(count);
            BinaryCodec.readEnumList(input, count, keys, UnitType.getValues(), UnitType.DEFAULT);
            ArrayList values = new ArrayList(count);
            if(BossDungeonStatData.readList(input, message, values, count)) {
               // Copies count key/value pairs, starting at index 0 of both lists, into
               // bossDungeonStats; index i of keys pairs with index i of values.
               BinaryCodec.putAllFromLists(this.bossDungeonStats, keys, values, 0, count);
               break;
            }

            result = false;
            return result;
         case INVALID:
            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   /**
    * Decodes count messages by first creating count default instances and then filling one field
    * across all of them at a time. It uses the same count-versus-available bound as the map count.
    */
   static boolean readList(MarkableInputStream input, Message message, ArrayList<DungeonInfo> list, int count) throws IOException {
      if(count < 0 || count > input.available()) {
         return false;
      }

      list.ensureCapacity(count);

      for(int index = 0; index < count; ++index) {
         list.add(new DungeonInfo());
      }

      return readListFields(input, message, list);
   }

   private static boolean readListFields(MarkableInputStream input, Message message, ArrayList<DungeonInfo> list) throws IOException {
      // size is the number of messages, and every column loop below reads exactly size values.
      int size = list.size();
      boolean result;
      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               int modeIndex = BinaryCodec.readInt((InputStream)input);
               BattleMode[] modes = BattleMode.getValues();
               if(modeIndex >= 0 && modeIndex < modes.length) {
                  ((DungeonInfo)list.get(index)).gameMode = BattleMode.getValues()[modeIndex];
               } else {
                  ((DungeonInfo)list.get(index)).gameMode = BattleMode.DEFAULT;
               }
            }
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               ((DungeonInfo)list.get(index)).depth = BinaryCodec.readInt((InputStream)input);
            }
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               ((DungeonInfo)list.get(index)).resetTime = BinaryCodec.readLong((InputStream)input);
            }
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               ((DungeonInfo)list.get(index)).floorGenTime = BinaryCodec.readLong((InputStream)input);
            }
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               int typeIndex = BinaryCodec.readInt((InputStream)input);
               UnitType[] types = UnitType.getValues();
               if(typeIndex >= 0 && typeIndex < types.length) {
                  ((DungeonInfo)list.get(index)).bossType = UnitType.getValues()[typeIndex];
               } else {
                  ((DungeonInfo)list.get(index)).bossType = UnitType.DEFAULT;
               }
            }
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               ((DungeonInfo)list.get(index)).modeDifficulty = BinaryCodec.readInt((InputStream)input);
            }
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               ((DungeonInfo)list.get(index)).bossesDefeated = BinaryCodec.readInt((InputStream)input);
            }
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            ArrayList counts = new ArrayList(size);
            // counts receives one map size per message; total is the number of flattened key/value
            // pairs that follow.
            int total = BinaryCodec.readIntListSum(input, size, counts);
            if(total < 0 || total > input.available()) {
               result = false;
               return result;
            }

            ArrayList keys = new ArrayList(total);
            BinaryCodec.readEnumList(input, total, keys, UnitType.getValues(), UnitType.DEFAULT);
            ArrayList values = new ArrayList(total);
            if(BossDungeonStatData.readList(input, message, values, total)) {
               // keys and values of all maps arrive flattened; each message takes its own count of them
               int offset = 0;

               // For counts [2, 0, 3], total is 5. Message 0 takes pairs 0 to 1, message 1 takes
               // none at offset 2, and message 2 takes pairs 2 to 4.
               for(int index = 0; index < size; ++index) {
                  int count = ((Integer)counts.get(index)).intValue();
                  BinaryCodec.putAllFromLists(((DungeonInfo)list.get(index)).bossDungeonStats, keys, values, offset, count);
                  offset += count;
               }
               break;
            }

            result = false;
            return result;
         case INVALID:
            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   public final void readLegacyFields(MarkableInputStream input, boolean headerRead) throws IOException {
      // When headerRead is false the first int must be the 42 delimiter. Each later field needs
      // its own 42, and the first missing or different delimiter stops reading, leaving the
      // remaining fields unchanged. A delimiter int is consumed even when it is not 42.
      if(headerRead || input.available() != 0 && BinaryCodec.readInt((InputStream)input) == 42) {
         int value = BinaryCodec.readInt((InputStream)input);
         BattleMode[] modes = BattleMode.getValues();
         if(value >= 0 && value < modes.length) {
            this.gameMode = BattleMode.getValues()[value];
         } else {
            this.gameMode = BattleMode.DEFAULT;
         }

         if(input.available() != 0 && BinaryCodec.readInt((InputStream)input) == 42) {
            this.depth = BinaryCodec.readInt((InputStream)input);
            if(input.available() != 0 && BinaryCodec.readInt((InputStream)input) == 42) {
               this.resetTime = BinaryCodec.readLong((InputStream)input);
               if(input.available() != 0 && BinaryCodec.readInt((InputStream)input) == 42) {
                  this.floorGenTime = BinaryCodec.readLong((InputStream)input);
                  if(input.available() != 0 && BinaryCodec.readInt((InputStream)input) == 42) {
                     value = BinaryCodec.readInt((InputStream)input);
                     UnitType[] types = UnitType.getValues();
                     if(value >= 0 && value < types.length) {
                        this.bossType = UnitType.getValues()[value];
                     } else {
                        this.bossType = UnitType.DEFAULT;
                     }

                     if(input.available() != 0 && BinaryCodec.readInt((InputStream)input) == 42) {
                        this.modeDifficulty = BinaryCodec.readInt((InputStream)input);
                        if(input.available() != 0 && BinaryCodec.readInt((InputStream)input) == 42) {
                           this.bossesDefeated = BinaryCodec.readInt((InputStream)input);
                           if(input.available() != 0 && BinaryCodec.readInt((InputStream)input) == 42) {
                              value = BinaryCodec.readInt((InputStream)input);
                              // A count that is negative or larger than the remaining bytes stops
                              // reading; the fields set so far stay, and the map is left
                              // untouched.
                              if(value < 0 || value > input.available()) {
                                 return;
                              }

                              // Replaces the existing map, sized for the value entries about to be
                              // read.
                              this.bossDungeonStats = new HashMap(value);

                              for(int index = 0; index < value; ++index) {
                                 int keyIndex = BinaryCodec.readInt((InputStream)input);
                                 UnitType[] keyTypes = UnitType.getValues();
                                 UnitType key;
                                 if(keyIndex >= 0 && keyIndex < keyTypes.length) {
                                    key = UnitType.getValues()[keyIndex];
                                 } else {
                                    key = UnitType.DEFAULT;
                                 }

                                 BossDungeonStatData stats = new BossDungeonStatData();
                                 // Each stats entry is read directly after its key ordinal,
                                 // matching the interleaved order that writeTagged uses.
                                 stats.readFromStream(input, false);
                                 // A repeated key, or two out-of-range ordinals that both map to
                                 // DEFAULT, keeps only the last stats entry read.
                                 this.bossDungeonStats.put(key, stats);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
      // Tag 16 before each field is what readFieldStatus(16, ...) expects in readFields; keep this
      // order in step with the reader.
      output.write(16);
      BinaryCodec.writeInt(output, this.gameMode.ordinal());
      output.write(16);
      BinaryCodec.writeInt(output, this.depth);
      output.write(16);
      BinaryCodec.writeLong(output, this.resetTime);
      output.write(16);
      BinaryCodec.writeLong(output, this.floorGenTime);
      output.write(16);
      BinaryCodec.writeInt(output, this.bossType.ordinal());
      output.write(16);
      BinaryCodec.writeInt(output, this.modeDifficulty);
      output.write(16);
      BinaryCodec.writeInt(output, this.bossesDefeated);
      output.write(16);
      // The map size is written before the key list, and readFields checks it against the bytes
      // remaining.
      int size = this.bossDungeonStats.size();
      BinaryCodec.writeInt(output, size);
      ArrayList keys = new ArrayList(size);
      ArrayList values = new ArrayList(size);
      // Splits the map into parallel key and value lists in iteration order, so index i of each
      // list forms one pair for writeEnumList and writeList.
      BinaryCodec.mapToLists(this.bossDungeonStats, keys, values);
      BinaryCodec.writeEnumList(output, keys);
      BossDungeonStatData.writeList(output, values);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
      // An int 42 comes before each field, which is the delimited layout that readLegacyFields
      // parses in the same field order.
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.gameMode.ordinal());
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.depth);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeLong(output, this.resetTime);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeLong(output, this.floorGenTime);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.bossType.ordinal());
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.modeDifficulty);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.bossesDefeated);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.bossDungeonStats.size());

      // Each entry is its key ordinal followed by the value's own tagged encoding, interleaved per
      // entry rather than in columns.
      for(Map.Entry entry : this.bossDungeonStats.entrySet()) {
         BinaryCodec.writeInt(output, ((UnitType)entry.getKey()).ordinal());
         ((BossDungeonStatData)entry.getValue()).writeTagged(output);
      }

   }

   @Override
   public final String toString() {
      // Includes the map through its own toString, so each stats entry prints as
      // BossDungeonStatData formats it.
      String text = "gameMode=" + this.gameMode;
      text = text + ", depth=" + this.depth;
      text = text + ", resetTime=" + this.resetTime;
      text = text + ", floorGenTime=" + this.floorGenTime;
      text = text + ", bossType=" + this.bossType;
      text = text + ", modeDifficulty=" + this.modeDifficulty;
      text = text + ", bossesDefeated=" + this.bossesDefeated;
      text = text + ", bossDungeonStats=" + this.bossDungeonStats;
      return "DungeonInfo [" + text + "]";
   }
}
