/*
 * Holds four dungeon progress counters for a network message and moves them to and from a byte
 * stream in two layouts. The stream constructor picks the layout from the first byte. 42 starts
 * the tagged layout, where each value follows a 42 tag as writeTagged emits. 43 hands off to
 * readFields, which reads the layout writeFields produces. An empty stream gives V1 defaults. Both
 * layouts keep the same field order, and a field the stream leaves out keeps its constructor
 * default.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class EpicDungeonStatData extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * Starts at 1, while the other three counters start at 0; both constructors set these values
    * before any reading.
    */
   private int highestDifficultyUnlocked;
   private int allTimeFloorsDefeated;
   private int allTimeBossesKilled;
   private long bestCompletionTime;

   public EpicDungeonStatData() {
      super("EpicDungeonStatData1");
      this.highestDifficultyUnlocked = 1;
      this.allTimeFloorsDefeated = 0;
      this.allTimeBossesKilled = 0;
      this.bestCompletionTime = 0L;
   }

   public EpicDungeonStatData(MarkableInputStream input) throws IOException {
      super("EpicDungeonStatData1", input);
      // Defaults are set before reading so that a stream that ends early, or whose tag check
      // fails, leaves the unread fields at these values.
      this.highestDifficultyUnlocked = 1;
      this.allTimeFloorsDefeated = 0;
      this.allTimeBossesKilled = 0;
      this.bestCompletionTime = 0L;
      // An empty stream is taken as a V1 message carrying only defaults.
      if(input.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = input.read();
         if(format == 42) {
            // After the 42 byte, three zero bytes must follow; otherwise reading stops with
            // defaults kept and no version set.
            if(input.read() != 0) {
               return;
            }

            if(input.read() != 0) {
               return;
            }

            if(input.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            this.highestDifficultyUnlocked = BinaryCodec.readInt(input);
            // From here each further field is optional. End of stream keeps the rest at defaults,
            // and a tag other than 42 stops reading. For example, a stream holding only the
            // difficulty yields floors 0, bosses 0 and time 0.
            if(input.available() == 0) {
               return;
            }

            if(BinaryCodec.readInt(input) != 42) {
               return;
            }

            this.allTimeFloorsDefeated = BinaryCodec.readInt(input);
            if(input.available() == 0) {
               return;
            }

            if(BinaryCodec.readInt(input) != 42) {
               return;
            }

            this.allTimeBossesKilled = BinaryCodec.readInt(input);
            if(input.available() == 0) {
               return;
            }

            if(BinaryCodec.readInt(input) != 42) {
               return;
            }

            this.bestCompletionTime = BinaryCodec.readLong(input);
         } else if(format == 43) {
            // Format 43 uses the status-byte layout; message is this object, so readFields fills
            // these same fields.
            this.readFields(input, this);
         } else {
            // Any other format byte is rejected outright rather than read with defaults.
            throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
         }
      }
   }

   @Override
   protected final boolean readFields(MarkableInputStream input, Message message) throws IOException {
      // Each field is read only while bytes remain. PRESENT reads the value, and INVALID returns
      // false, leaving fields read earlier as set. Any other status leaves the field at its
      // current value.
      if(input.available() != 0) {
         // readFieldStatus's result is 1-based, hence the - 1 before indexing ordinalMap.
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.highestDifficultyUnlocked = BinaryCodec.readInt(input);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.allTimeFloorsDefeated = BinaryCodec.readInt(input);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.allTimeBossesKilled = BinaryCodec.readInt(input);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.bestCompletionTime = BinaryCodec.readLong(input);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      // Reached when each field was read, skipped, or left out because the stream ended.
      return true;
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
      // The 16 written before each value matches the readFieldStatus(16, ...) call in readFields; the
      // field order must stay the same in both.
      output.write(16);
      BinaryCodec.writeInt(output, this.highestDifficultyUnlocked);
      output.write(16);
      BinaryCodec.writeInt(output, this.allTimeFloorsDefeated);
      output.write(16);
      BinaryCodec.writeInt(output, this.allTimeBossesKilled);
      output.write(16);
      BinaryCodec.writeLong(output, this.bestCompletionTime);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
      // Each value follows an int 42 tag, the layout the constructor's format-42 branch expects:
      // four tags, three ints, then the long.
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.highestDifficultyUnlocked);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.allTimeFloorsDefeated);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.allTimeBossesKilled);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeLong(output, this.bestCompletionTime);
   }

   @Override
   public final String toString() {
      String difficulty = "highestDifficultyUnlocked=" + this.highestDifficultyUnlocked;
      String floors = ", allTimeFloorsDefeated=" + this.allTimeFloorsDefeated;
      String bosses = ", allTimeBossesKilled=" + this.allTimeBossesKilled;
      String completionTime = ", bestCompletionTime=" + this.bestCompletionTime;
      return "EpicDungeonStatData [" + difficulty + floors + bosses + completionTime + "]";
   }
}
