/*
 * Holds one dungeon object's type, location, disabled flag, subtype, seed and revealed flag and
 * encodes it in two binary layouts. writeFields, and writeList for many objects, put a 16 tag
 * before each field or column; readFields and readList read these back. writeTagged puts an int 42
 * before each field, and readLegacyFields parses that layout. The stream constructor chooses the
 * reader from one header byte: 42 followed by three zero bytes for the delimited form, 43 for the
 * tagged form. An out-of-range type ordinal decodes to DungeonObjectType.DEFAULT.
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

public final class DungeonObjectData extends Message {
   private static final long serialVersionUID = 1L;
   public DungeonObjectType type = DungeonObjectType.DEFAULT;
   public int location = 0;
   public boolean disabled = false;
   public int subtype = 0;
   public long seed = 0L;
   public boolean revealed = false;

   /**
    * Every field starts at its default; readList builds placeholders this way before filling them.
    */
   public DungeonObjectData() {
      super("DungeonObjectData1");
   }

   public DungeonObjectData(MarkableInputStream input) throws IOException {
      super("DungeonObjectData1", input);
      // An empty stream yields a V1 object with all fields at their defaults.
      if(input.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int header = input.read();
         // 42 followed by three zero bytes marks the delimited legacy format, 43 the tagged format
         if(header == 42) {
            header = input.read();
            // A nonzero byte after the 42 ends construction before V1 is set and before any field
            // is read.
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
            // Passing true skips the leading delimiter check because the constructor has already
            // consumed those four bytes.
            this.readLegacyFields(input, true);
         } else {
            if(header != 43) {
               // Any first byte other than 42 or 43 is rejected with an exception.
               throw new RuntimeException("Incompatable grunt version \'" + header + "\'");
            }

            // The boolean result is discarded, so a failed read keeps whatever fields were set
            // before the failure.
            this.readFields(input, this);
         }
      }

   }

   @Override
   protected final boolean readFields(MarkableInputStream input, Message message) throws IOException {
      boolean result = false;
      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            int typeIndex = BinaryCodec.readInt((InputStream)input);
            DungeonObjectType[] types = DungeonObjectType.getCachedValues();
            // With four object types, for example, an index of 4 or -1 becomes
            // DungeonObjectType.DEFAULT.
            if(typeIndex >= 0 && typeIndex < types.length) {
               this.type = DungeonObjectType.getCachedValues()[typeIndex];
            } else {
               this.type = DungeonObjectType.DEFAULT;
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
            this.location = BinaryCodec.readInt((InputStream)input);
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.disabled = BinaryCodec.readBoolean(input);
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.subtype = BinaryCodec.readInt((InputStream)input);
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.seed = BinaryCodec.readLong((InputStream)input);
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.revealed = BinaryCodec.readBoolean(input);
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   /**
    * A count that is negative or larger than the remaining bytes is refused before any placeholder
    * is created; for example, 10 objects with 6 bytes left returns false.
    */
   static boolean readList(MarkableInputStream input, Message message, ArrayList<DungeonObjectData> list, int count) throws IOException {
      if(count < 0 || count > input.available()) {
         return false;
      }

      list.ensureCapacity(count);

      // The placeholders must exist before readListFields runs, because each column loop assigns
      // into list.get(index).
      for(int index = 0; index < count; ++index) {
         list.add(new DungeonObjectData());
      }

      return readListFields(input, message, list);
   }

   private static boolean readListFields(MarkableInputStream input, Message message, ArrayList<DungeonObjectData> list) throws IOException {
      // size is the number of objects, and each PRESENT column reads exactly size values in list
      // order.
      int size = list.size();
      boolean result;
      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               int typeIndex = BinaryCodec.readInt((InputStream)input);
               DungeonObjectType[] types = DungeonObjectType.getCachedValues();
               if(typeIndex >= 0 && typeIndex < types.length) {
                  ((DungeonObjectData)list.get(index)).type = DungeonObjectType.getCachedValues()[typeIndex];
               } else {
                  ((DungeonObjectData)list.get(index)).type = DungeonObjectType.DEFAULT;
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
               ((DungeonObjectData)list.get(index)).location = BinaryCodec.readInt((InputStream)input);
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
               ((DungeonObjectData)list.get(index)).disabled = BinaryCodec.readBoolean(input);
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
               ((DungeonObjectData)list.get(index)).subtype = BinaryCodec.readInt((InputStream)input);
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
               ((DungeonObjectData)list.get(index)).seed = BinaryCodec.readLong((InputStream)input);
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
               ((DungeonObjectData)list.get(index)).revealed = BinaryCodec.readBoolean(input);
            }
            break;
         case INVALID:
            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   public final void readLegacyFields(MarkableInputStream input, boolean headerRead) throws IOException {
      // When headerRead is false the first int must be the 42 delimiter. After that, each field
      // needs its own 42, and reading stops at the first missing or different delimiter.
      if(headerRead || input.available() != 0 && BinaryCodec.readInt((InputStream)input) == 42) {
         // The labelled block lets a full chain of matched delimiters skip the return and reach
         // the revealed read; any break in the chain falls through to the return.
         readRevealed: {
            int typeIndex = BinaryCodec.readInt((InputStream)input);
            DungeonObjectType[] types = DungeonObjectType.getCachedValues();
            if(typeIndex >= 0 && typeIndex < types.length) {
               this.type = DungeonObjectType.getCachedValues()[typeIndex];
            } else {
               this.type = DungeonObjectType.DEFAULT;
            }

            if(input.available() != 0 && BinaryCodec.readInt((InputStream)input) == 42) {
               this.location = BinaryCodec.readInt((InputStream)input);
               if(input.available() != 0 && BinaryCodec.readInt((InputStream)input) == 42) {
                  this.disabled = BinaryCodec.readBoolean(input);
                  if(input.available() != 0 && BinaryCodec.readInt((InputStream)input) == 42) {
                     this.subtype = BinaryCodec.readInt((InputStream)input);
                     if(input.available() != 0 && BinaryCodec.readInt((InputStream)input) == 42) {
                        this.seed = BinaryCodec.readLong((InputStream)input);
                        if(input.available() != 0 && BinaryCodec.readInt((InputStream)input) == 42) {
                           // Only after the sixth delimiter matches does control leave the block
                           // and go on to read revealed.
                           break readRevealed;
                        }
                     }
                  }
               }
            }

            // Reached when the stream ends or a delimiter is not 42; the remaining fields keep
            // their previous values.
            return;
         }

         this.revealed = BinaryCodec.readBoolean(input);
      }

   }

   /**
    * Writes the columnar layout that readListFields reads: one 16 tag per field, then that field
    * for every object in list order. It writes no count of its own.
    */
   static void writeList(LengthPrefixedOutputStream output, ArrayList<DungeonObjectData> list) throws IOException {
      int size = list.size();
      output.write(16);

      // type travels as its ordinal, so reordering DungeonObjectType changes how existing data
      // decodes.
      for(int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(output, ((DungeonObjectData)list.get(index)).type.ordinal());
      }

      int index;
      output.write(16);

      for(index = 0; index < size; ++index) {
         BinaryCodec.writeInt(output, ((DungeonObjectData)list.get(index)).location);
      }

      output.write(16);

      for(index = 0; index < size; ++index) {
         BinaryCodec.writeBoolean(output, ((DungeonObjectData)list.get(index)).disabled);
      }

      output.write(16);

      for(index = 0; index < size; ++index) {
         BinaryCodec.writeInt(output, ((DungeonObjectData)list.get(index)).subtype);
      }

      output.write(16);

      for(index = 0; index < size; ++index) {
         BinaryCodec.writeLong(output, ((DungeonObjectData)list.get(index)).seed);
      }

      output.write(16);

      for(index = 0; index < size; ++index) {
         BinaryCodec.writeBoolean(output, ((DungeonObjectData)list.get(index)).revealed);
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
      // Tag 16 before each field matches readFieldStatus(16, ...) in readFields, and the field
      // order must stay in step with it.
      output.write(16);
      BinaryCodec.writeInt(output, this.type.ordinal());
      output.write(16);
      BinaryCodec.writeInt(output, this.location);
      output.write(16);
      BinaryCodec.writeBoolean(output, this.disabled);
      output.write(16);
      BinaryCodec.writeInt(output, this.subtype);
      output.write(16);
      BinaryCodec.writeLong(output, this.seed);
      output.write(16);
      BinaryCodec.writeBoolean(output, this.revealed);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
      // An int 42 comes before each field, forming the delimited layout that readLegacyFields
      // parses in this same order.
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.type.ordinal());
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.location);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeBoolean(output, this.disabled);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.subtype);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeLong(output, this.seed);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeBoolean(output, this.revealed);
   }

   @Override
   public final String toString() {
      // Prints every field by name inside "DungeonObjectData [...]", with type shown by the enum's
      // toString.
      String text = "type=" + this.type;
      text = text + ", location=" + this.location;
      text = text + ", disabled=" + this.disabled;
      text = text + ", subtype=" + this.subtype;
      text = text + ", seed=" + this.seed;
      text = text + ", revealed=" + this.revealed;
      return "DungeonObjectData [" + text + "]";
   }
}
