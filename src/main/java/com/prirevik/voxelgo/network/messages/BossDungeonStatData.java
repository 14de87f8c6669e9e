/*
 * Holds four dungeon statistics and converts them to and from bytes in two layouts. The reading
 * constructor picks the layout from the first byte. The marker branch goes through readFromStream,
 * where each value follows an int 42. The tagged branch goes through readFields, where each value
 * follows a status read with 16. writeTagged and writeFields emit those layouts in the field order
 * the readers expect, and readList and writeList carry many instances at once, grouped column by
 * column.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class BossDungeonStatData extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * Starts at 1 rather than 0; both readers leave this value in place when the field is absent,
    * and the fresh elements built by readList keep it too.
    */
   public int highestDifficultyUnlocked = 1;
   public int allTimeFloorsDefeated = 0;
   public int allTimeBossesKilled = 0;
   public long bestCompletionTime = 0L;

   public BossDungeonStatData() {
      super("BossDungeonStatData1");
   }

   public BossDungeonStatData(MarkableInputStream grunt) throws IOException {
      super("BossDungeonStatData1", grunt);
      // Empty input gives a V1 message holding every default.
      if(grunt.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42: marker-delimited format, 43: tagged fields
         int gruntVersion = grunt.read();
         if(gruntVersion == 42) {
            // The three bytes after 42 must each be zero; any other byte returns early, keeping
            // the defaults and setting no version.
            if(grunt.read() != 0) {
               return;
            }

            if(grunt.read() != 0) {
               return;
            }

            if(grunt.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            this.readFromStream(grunt, true);
         } else if(gruntVersion == 43) {
            // A false result stops parsing, but fields decoded before the failing header keep
            // their new values.
            if(!readFields(grunt, this)) {
               return;
            }
         } else {
            // Only a first byte other than 42 or 43 throws; malformed content after a known byte
            // just returns early.
            throw new RuntimeException("Incompatable grunt version \'" + gruntVersion + "\'");
         }

      }
   }

   /**
    * Reads the four fields in declaration order, each only while bytes remain and after a status
    * from message.readFieldStatus(16, ...). PRESENT decodes the value, INVALID returns false, and
    * any other status leaves the field unchanged, as does running out of input. A stream holding
    * only the first two fields therefore sets those and keeps the defaults for the last two.
    */
   @Override
   protected final boolean readFields(MarkableInputStream grunt, Message message) throws IOException {
      FieldStatus fieldHeader;
      if(grunt.available() != 0) {
         fieldHeader = message.readFieldStatus(16, grunt);
         switch (fieldHeader) {
         case PRESENT:
            this.highestDifficultyUnlocked = BinaryCodec.readInt(grunt);
            break;
         case INVALID:
            return false;
         }
      }

      if(grunt.available() != 0) {
         fieldHeader = message.readFieldStatus(16, grunt);
         switch (fieldHeader) {
         case PRESENT:
            this.allTimeFloorsDefeated = BinaryCodec.readInt(grunt);
            break;
         case INVALID:
            return false;
         }
      }

      if(grunt.available() != 0) {
         fieldHeader = message.readFieldStatus(16, grunt);
         switch (fieldHeader) {
         case PRESENT:
            this.allTimeBossesKilled = BinaryCodec.readInt(grunt);
            break;
         case INVALID:
            return false;
         }
      }

      if(grunt.available() != 0) {
         fieldHeader = message.readFieldStatus(16, grunt);
         switch (fieldHeader) {
         case PRESENT:
            this.bestCompletionTime = BinaryCodec.readLong(grunt);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * Decodes size instances stored column by column: one status header, then that field for every
    * element, then the next header and column. A negative size, or one above the bytes remaining,
    * fails before any element is created.
    */
   static boolean readList(MarkableInputStream grunt, Message parent, ArrayList<BossDungeonStatData> list, int size) throws IOException {
      grunt.setMark();
      if(size < 0 || size > grunt.available()) {
         return false;
      }

      list.ensureCapacity(size);

      // Elements are created before any column is read, so a column that is absent or not PRESENT
      // leaves every element at its defaults (1, 0, 0, 0).
      for(int added = 0; added < size; ++added) {
         list.add(new BossDungeonStatData());
      }

      // size1 counts every element of list, including any it held before the call, so each column
      // loop writes across all of them.
      int size1 = list.size();
      FieldStatus fieldHeader;
      int i;
      if(grunt.available() != 0) {
         fieldHeader = parent.readFieldStatus(16, grunt);
         switch (fieldHeader) {
         case PRESENT:
            for(i = 0; i < size1; ++i) {
               list.get(i).highestDifficultyUnlocked = BinaryCodec.readInt(grunt);
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(grunt.available() != 0) {
         fieldHeader = parent.readFieldStatus(16, grunt);
         switch (fieldHeader) {
         case PRESENT:
            for(i = 0; i < size1; ++i) {
               list.get(i).allTimeFloorsDefeated = BinaryCodec.readInt(grunt);
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(grunt.available() != 0) {
         fieldHeader = parent.readFieldStatus(16, grunt);
         switch (fieldHeader) {
         case PRESENT:
            for(i = 0; i < size1; ++i) {
               list.get(i).allTimeBossesKilled = BinaryCodec.readInt(grunt);
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(grunt.available() != 0) {
         fieldHeader = parent.readFieldStatus(16, grunt);
         switch (fieldHeader) {
         case PRESENT:
            for(i = 0; i < size1; ++i) {
               list.get(i).bestCompletionTime = BinaryCodec.readLong(grunt);
            }
            break;
         case INVALID:
            return false;
         }
      }

      grunt.resetToMark();
      return true;
   }

   /**
    * Parsing stops at the first exhausted stream or non-42 marker, leaving that field and every
    * later one unchanged. The mismatched marker int has already been consumed by then.
    */
   public final void readFromStream(MarkableInputStream grunt, boolean isNested) throws IOException {
      int gruntVersion;
      // the first field's 42 marker is only read here when isNested is false
      if(!isNested) {
         if(grunt.available() == 0) {
            return;
         }

         gruntVersion = BinaryCodec.readInt(grunt);
         if(gruntVersion != 42) {
            return;
         }
      }

      this.highestDifficultyUnlocked = BinaryCodec.readInt(grunt);
      if(grunt.available() != 0) {
         gruntVersion = BinaryCodec.readInt(grunt);
         if(gruntVersion == 42) {
            this.allTimeFloorsDefeated = BinaryCodec.readInt(grunt);
            if(grunt.available() != 0) {
               gruntVersion = BinaryCodec.readInt(grunt);
               if(gruntVersion == 42) {
                  this.allTimeBossesKilled = BinaryCodec.readInt(grunt);
                  if(grunt.available() != 0) {
                     gruntVersion = BinaryCodec.readInt(grunt);
                     if(gruntVersion == 42) {
                        this.bestCompletionTime = BinaryCodec.readLong(grunt);
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * beginLengthPrefix and endLengthPrefix must bracket the column data exactly once each, so the
    * reader sees it as one sized block.
    */
   static void writeList(LengthPrefixedOutputStream grunt, ArrayList<BossDungeonStatData> list) throws IOException {
      grunt.beginLengthPrefix();
      writeListFields(grunt, list);
      grunt.endLengthPrefix();
   }

   /**
    * Writes one 16 byte per field, then that field for every element in list order, matching
    * readList. Two elements give 16, int, int, 16, int, int, 16, int, int, 16, long, long.
    */
   private static void writeListFields(LengthPrefixedOutputStream grunt, ArrayList<BossDungeonStatData> list) throws IOException {
      int size = list.size();
      grunt.write(16);

      int i;
      for(i = 0; i < size; ++i) {
         BinaryCodec.writeInt(grunt, list.get(i).highestDifficultyUnlocked);
      }

      grunt.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeInt(grunt, list.get(i).allTimeFloorsDefeated);
      }

      grunt.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeInt(grunt, list.get(i).allTimeBossesKilled);
      }

      grunt.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeLong(grunt, list.get(i).bestCompletionTime);
      }

   }

   /**
    * The single-instance form of the same status layout: a 16 byte before each value, read back by
    * readFields.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream grunt) throws IOException {
      grunt.write(16);
      BinaryCodec.writeInt(grunt, this.highestDifficultyUnlocked);
      grunt.write(16);
      BinaryCodec.writeInt(grunt, this.allTimeFloorsDefeated);
      grunt.write(16);
      BinaryCodec.writeInt(grunt, this.allTimeBossesKilled);
      grunt.write(16);
      BinaryCodec.writeLong(grunt, this.bestCompletionTime);
   }

   /**
    * Emits an int 42 ahead of every value, the first one included, in the order readFromStream
    * consumes them.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream grunt) throws IOException {
      BinaryCodec.writeInt(grunt, 42);
      BinaryCodec.writeInt(grunt, this.highestDifficultyUnlocked);
      BinaryCodec.writeInt(grunt, 42);
      BinaryCodec.writeInt(grunt, this.allTimeFloorsDefeated);
      BinaryCodec.writeInt(grunt, 42);
      BinaryCodec.writeInt(grunt, this.allTimeBossesKilled);
      BinaryCodec.writeInt(grunt, 42);
      BinaryCodec.writeLong(grunt, this.bestCompletionTime);
   }

   @Override
   public final String toString() {
      String out = "highestDifficultyUnlocked=" + this.highestDifficultyUnlocked + ", allTimeFloorsDefeated=" + this.allTimeFloorsDefeated + ", allTimeBossesKilled=" + this.allTimeBossesKilled + ", bestCompletionTime=" + this.bestCompletionTime;
      return "BossDungeonStatData [" + out + "]";
   }
}
