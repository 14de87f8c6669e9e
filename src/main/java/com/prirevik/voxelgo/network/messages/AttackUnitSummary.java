/*
 * Holds one unit's combat statistics and moves them across the stream in two layouts. writeTagged
 * and readDelimited put an int 42 marker before every field, while writeFields and readFields put
 * a 16 byte before each field and let Message.readFieldStatus judge it. The stream constructor
 * chooses between the two readers from the first byte. writeList and readList handle a whole list
 * at once in a column layout: one tag per field, followed by that field's value for every element,
 * wrapped in a length prefix. Every reader and writer visits the ten fields in the same order, so
 * that order is the wire contract.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class AttackUnitSummary extends Message {

   private static final long serialVersionUID = 1L;

   /**
    * Enum fields travel as ordinals, so reordering UnitType or LineupSelectionMode constants
    * changes what already-encoded values decode to.
    */
   public UnitType type = UnitType.DEFAULT;
   public LineupSelectionMode selectionType = LineupSelectionMode.DEFAULT;
   /**
    * activeSkillUses and skillsCanceled travel as ints and the other amounts as floats; each
    * reader and writer below keeps both that type and the declared order, so changing either one
    * shifts every later value on the wire.
    */
   public float startingHP = 0.0F;
   public float startingEnergy = 0.0F;
   public int activeSkillUses = 0;
   public float damageDone = 0.0F;
   public float healingDone = 0.0F;
   public float damageTaken = 0.0F;
   public float healingTaken = 0.0F;   
   public int skillsCanceled = 0;


   /**
    * Leaves every field at its declared default; prepareAndReadList creates list entries this way
    * and then fills them column by column.
    */
   public AttackUnitSummary() {
      super("AttackUnitSummary1");
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream stream) throws IOException {
      // Each field goes out as an int 42 marker followed by its value, which is the pairing
      // readDelimited checks before each read.
      BinaryCodec.writeInt(stream, 42);
      // Enums go out as ordinals; every reader maps an ordinal outside 0..length-1 back to
      // DEFAULT.
      BinaryCodec.writeInt(stream, this.type.ordinal());
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.selectionType.ordinal());
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeFloat(stream, this.startingHP);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeFloat(stream, this.startingEnergy);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.activeSkillUses);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeFloat(stream, this.damageDone);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeFloat(stream, this.healingDone);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeFloat(stream, this.damageTaken);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeFloat(stream, this.healingTaken);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.skillsCanceled);
   }

   // Each field is preceded by a 42 marker; markerConsumed means the first marker was already read.
   public final void readDelimited(MarkableInputStream stream, boolean markerConsumed) throws IOException {
      // When markerConsumed is true the first marker check is skipped; otherwise an empty stream,
      // or a first int other than 42, leaves every field untouched. That int is consumed even when
      // it is not 42.
      if(markerConsumed || stream.available() != 0 && BinaryCodec.readInt(stream) == 42) {
         int type = BinaryCodec.readInt(stream);
         // Example: a decoded int of -1, or one equal to UnitType.getValues().length, fails the
         // bounds test, so type becomes UnitType.DEFAULT instead of the array lookup throwing
         // ArrayIndexOutOfBoundsException.
         this.type = type >= 0 && type < UnitType.getValues().length?UnitType.getValues()[type]:UnitType.DEFAULT;
         // Each later field is read only if bytes remain and its marker is 42. The first missing
         // or mismatched marker ends decoding, so a truncated message keeps the values already
         // read and the current values for the rest.
         if(stream.available() != 0 && BinaryCodec.readInt(stream) == 42) {
            int lineup1 = BinaryCodec.readInt(stream);
            this.selectionType = lineup1 >= 0 && lineup1 < LineupSelectionMode.getValues().length?LineupSelectionMode.getValues()[lineup1]:LineupSelectionMode.DEFAULT;
            if(stream.available() != 0 && BinaryCodec.readInt(stream) == 42) {
               this.startingHP = BinaryCodec.readFloat(stream);
               if(stream.available() != 0 && BinaryCodec.readInt(stream) == 42) {
                  this.startingEnergy = BinaryCodec.readFloat(stream);
                  if(stream.available() != 0 && BinaryCodec.readInt(stream) == 42) {
                     this.activeSkillUses = BinaryCodec.readInt(stream);
                     if(stream.available() != 0 && BinaryCodec.readInt(stream) == 42) {
                        this.damageDone = BinaryCodec.readFloat(stream);
                        if(stream.available() != 0 && BinaryCodec.readInt(stream) == 42) {
                           this.healingDone = BinaryCodec.readFloat(stream);
                           if(stream.available() != 0 && BinaryCodec.readInt(stream) == 42) {
                              this.damageTaken = BinaryCodec.readFloat(stream);
                              if(stream.available() != 0 && BinaryCodec.readInt(stream) == 42) {
                                 this.healingTaken = BinaryCodec.readFloat(stream);
                                 if(stream.available() != 0 && BinaryCodec.readInt(stream) == 42) {
                                    this.skillsCanceled = BinaryCodec.readInt(stream);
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
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream stream) throws IOException {
      // Uses the same field order as writeTagged, but each value is led by a single 16 byte, which
      // is the tag readFields hands to readFieldStatus.
      stream.write(16);
      BinaryCodec.writeInt(stream, this.type.ordinal());
      stream.write(16);
      BinaryCodec.writeInt(stream, this.selectionType.ordinal());
      stream.write(16);
      BinaryCodec.writeFloat(stream, this.startingHP);
      stream.write(16);
      BinaryCodec.writeFloat(stream, this.startingEnergy);
      stream.write(16);
      BinaryCodec.writeInt(stream, this.activeSkillUses);
      stream.write(16);
      BinaryCodec.writeFloat(stream, this.damageDone);
      stream.write(16);
      BinaryCodec.writeFloat(stream, this.healingDone);
      stream.write(16);
      BinaryCodec.writeFloat(stream, this.damageTaken);
      stream.write(16);
      BinaryCodec.writeFloat(stream, this.healingTaken);
      stream.write(16);
      BinaryCodec.writeInt(stream, this.skillsCanceled);
   }

   @Override
   public final String toString() {
      String pre = "type=" + this.type + ", selectionType=" + this.selectionType + ", startingHP=" + this.startingHP + ", startingEnergy=" + this.startingEnergy + ", activeSkillUses=" + this.activeSkillUses + ", damageDone=" + this.damageDone + ", healingDone=" + this.healingDone + ", damageTaken=" + this.damageTaken + ", healingTaken=" + this.healingTaken + ", skillsCanceled=" + this.skillsCanceled;
      return "AttackUnitSummary [" + pre + "]";
   }

   // First byte selects the format: 42 = marker-delimited, 43 = tagged fields.
   public AttackUnitSummary(MarkableInputStream stream) throws IOException {
      // The stream is handed to Message first, and the format byte is read only after that call
      // returns.
      super("AttackUnitSummary1", stream);
      // An empty stream yields a V1 message with all fields at their defaults.
      if(stream.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int grunt = stream.read();
         if(grunt == 42) {
            // After a 42 byte, each of the next three bytes must be 0. Any other byte returns
            // early, with fields at their defaults and no version set here.
            if(stream.read() != 0) {
               return;
            }

            if(stream.read() != 0) {
               return;
            }

            if(stream.read() != 0) {
               return;
            }

            // The full marker has been consumed at this point, which is why readDelimited is told
            // markerConsumed is true.
            this.setVersion(ProtocolVersion.V1);
            this.readDelimited(stream, true);
         } else if(grunt == 43) {
            // This object serves as its own header, so its readFieldStatus judges each tag. The
            // boolean result is discarded, so an INVALID status still completes construction, with
            // later fields left at their defaults.
            this.readFields(stream, this);
         } else {
            // Any other first byte throws, so callers get a RuntimeException here rather than an
            // IOException.
            throw new RuntimeException("Incompatable grunt version \'" + grunt + '\'');
         }

      }
   }
   @Override
   protected final boolean readFields(MarkableInputStream stream, Message header) throws IOException {
      // Each field is optional. With no bytes left it is skipped and keeps its value; PRESENT
      // reads it; INVALID returns false with earlier fields already set; any other status moves on
      // to the next field without reading a value.
      if(stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
            int type = BinaryCodec.readInt(stream);
            this.type = type >= 0 && type < UnitType.getValues().length?UnitType.getValues()[type]:UnitType.DEFAULT;
            break;
         case INVALID:
            return false;
         }
      }

      if(stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
            int lineup1 = BinaryCodec.readInt(stream);
            this.selectionType = lineup1 >= 0 && lineup1 < LineupSelectionMode.getValues().length?LineupSelectionMode.getValues()[lineup1]:LineupSelectionMode.DEFAULT;
            break;
         case INVALID:
            return false;
         }
      }

      if(stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
            this.startingHP = BinaryCodec.readFloat(stream);
            break;
         case INVALID:
            return false;
         }
      }

      if(stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
            this.startingEnergy = BinaryCodec.readFloat(stream);
            break;
         case INVALID:
            return false;
         }
      }

      if(stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
            this.activeSkillUses = BinaryCodec.readInt(stream);
            break;
         case INVALID:
            return false;
         }
      }

      if(stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
            this.damageDone = BinaryCodec.readFloat(stream);
            break;
         case INVALID:
            return false;
         }
      }

      if(stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
            this.healingDone = BinaryCodec.readFloat(stream);
            break;
         case INVALID:
            return false;
         }
      }

      if(stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
            this.damageTaken = BinaryCodec.readFloat(stream);
            break;
         case INVALID:
            return false;
         }
      }

      if(stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
            this.healingTaken = BinaryCodec.readFloat(stream);
            break;
         case INVALID:
            return false;
         }
      }
      if(stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
            this.skillsCanceled = BinaryCodec.readInt(stream);
            break;
         case INVALID:
            return false;
         }
      }
      // Reaching here means no INVALID status was seen, even if the stream ran out before the last
      // field.
      return true;
   }
   
   /**
    * The columns are wrapped in a length prefix, which readList relies on through setMark to land
    * past the whole list.
    */
   static void writeList(LengthPrefixedOutputStream stream, ArrayList<AttackUnitSummary> list) throws IOException {
      stream.beginLengthPrefix();
      writeListFields(stream, list);
      stream.endLengthPrefix();
   }
   
   private static void writeListFields(LengthPrefixedOutputStream stream, ArrayList<AttackUnitSummary> list) throws IOException {
      // The output is columns, not rows. Example: for two entries it writes 16, the type of entry
      // 0, the type of entry 1, 16, both selectionTypes, and so on through ten tags. An empty list
      // still writes the ten tag bytes. The element count is not written here; readList takes it
      // as a parameter.
      int size = list.size();
      stream.write(16);
      for (int i = 0; i < size; ++i) {
         // A null element in the list throws NullPointerException here, after earlier bytes are
         // already written.
         BinaryCodec.writeInt(stream, list.get(i).type.ordinal());
      }
      stream.write(16);
      for (int i = 0; i < size; ++i) {
         BinaryCodec.writeInt(stream, list.get(i).selectionType.ordinal());
      }
      stream.write(16);
      for (int i = 0; i < size; ++i) {
         BinaryCodec.writeFloat(stream, list.get(i).startingHP);
      }
      stream.write(16);
      for (int i = 0; i < size; ++i) {
         BinaryCodec.writeFloat(stream, list.get(i).startingEnergy);
      }
      stream.write(16);
      for (int i = 0; i < size; ++i) {
         BinaryCodec.writeInt(stream, list.get(i).activeSkillUses);
      }
      stream.write(16);
      for (int i = 0; i < size; ++i) {
         BinaryCodec.writeFloat(stream, list.get(i).damageDone);
      }
      stream.write(16);
      for (int i = 0; i < size; ++i) {
         BinaryCodec.writeFloat(stream, list.get(i).healingDone);
      }
      stream.write(16);
      for (int i = 0; i < size; ++i) {
         BinaryCodec.writeFloat(stream, list.get(i).damageTaken);
      }
      stream.write(16);
      for (int i = 0; i < size; ++i) {
         BinaryCodec.writeFloat(stream, list.get(i).healingTaken);
      }
      stream.write(16);
      for (int i = 0; i < size; ++i) {
         BinaryCodec.writeInt(stream, list.get(i).skillsCanceled);
      }
   }
   
   /**
    * The mark is taken before reading: setMark reads the list's length prefix and marks its end,
    * so the reset on success leaves the stream position after the list data.
    */
   static boolean readList(MarkableInputStream stream, Message header, ArrayList<AttackUnitSummary> list, int size) throws IOException {
      stream.setMark();
      if (!prepareAndReadList(stream, header, list, size)) {
         // On failure no reset happens, so the stream stays wherever reading stopped inside the
         // list.
         return false;
      }
      stream.resetToMark();
      return true;
   }
   
   private static boolean prepareAndReadList(MarkableInputStream stream, Message header, ArrayList<AttackUnitSummary> list, int size) throws IOException {
      // Entries are appended to the caller's list before any bytes are read, so a false result
      // still leaves size new entries there, filled up to the column that failed. A negative size
      // makes the ArrayList constructor below throw IllegalArgumentException.
      list.ensureCapacity(size);
      // added holds only the new entries, so decoding by index never overwrites entries the
      // caller's list already had.
      ArrayList<AttackUnitSummary> added = new ArrayList<AttackUnitSummary>(size);
      for (int i = 0; i < size; ++i) {
         AttackUnitSummary item = new AttackUnitSummary();
         list.add(item);
         added.add(item);
      }
      return readListFields(stream, header, added);
   }
   /**
    * Reads the column layout written by writeListFields; size comes from the list passed in,
    * which holds only the newly appended entries.
    */
   private static boolean readListFields(MarkableInputStream stream, Message header, ArrayList<AttackUnitSummary> list) throws IOException {
      int size = list.size();
      if (stream.available() != 0) {
         // There is one status per column, not per entry. PRESENT reads size values in a row,
         // INVALID returns false, any other status skips the whole column, and an exhausted stream
         // leaves the remaining columns at their defaults.
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
         {
            // The entry at index i takes the i-th value of every column, so entries line up only
            // if each present column holds exactly size values.
            for (int i = 0; i < size; ++i) {
               int type = BinaryCodec.readInt(stream);
               list.get(i).type = type >= 0 && type < UnitType.getValues().length ? UnitType.getValues()[type] : UnitType.DEFAULT;
            }
            break;
         }
         case INVALID:
            return false;
         }
      }

      if (stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
         {
            for (int i = 0; i < size; ++i) {
               int selectionType = BinaryCodec.readInt(stream);
               list.get(i).selectionType = selectionType >= 0 && selectionType < LineupSelectionMode.getValues().length ? LineupSelectionMode.getValues()[selectionType] : LineupSelectionMode.DEFAULT;
            }
            break;
         }
         case INVALID:
            return false;
         }
      }

      if (stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
         {
            for (int i = 0; i < size; ++i) {
               list.get(i).startingHP = BinaryCodec.readFloat(stream);
            }
            break;
         }
         case INVALID:
            return false;
         }
      }

      if (stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
         {
            for (int i = 0; i < size; ++i) {
               list.get(i).startingEnergy = BinaryCodec.readFloat(stream);
            }
            break;
         }
         case INVALID:
            return false;
         }
      }

      if (stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
         {
            for (int i = 0; i < size; ++i) {
               list.get(i).activeSkillUses = BinaryCodec.readInt(stream);
            }
            break;
         }
         case INVALID:
            return false;
         }
      }

      if (stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
         {
            for (int i = 0; i < size; ++i) {
               list.get(i).damageDone = BinaryCodec.readFloat(stream);
            }
            break;
         }
         case INVALID:
            return false;
         }
      }

      if (stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
         {
            for (int i = 0; i < size; ++i) {
               list.get(i).healingDone = BinaryCodec.readFloat(stream);
            }
            break;
         }
         case INVALID:
            return false;
         }
      }

      if (stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
         {
            for (int i = 0; i < size; ++i) {
               list.get(i).damageTaken = BinaryCodec.readFloat(stream);
            }
            break;
         }
         case INVALID:
            return false;
         }
      }

      if (stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
         {
            for (int i = 0; i < size; ++i) {
               list.get(i).healingTaken = BinaryCodec.readFloat(stream);
            }
            break;
         }
         case INVALID:
            return false;
         }
      }
      if (stream.available() != 0) {
         switch (header.readFieldStatus(16, stream)) {
         case PRESENT:
         {
            for (int i = 0; i < size; ++i) {
               list.get(i).skillsCanceled = BinaryCodec.readInt(stream);
            }
            break;
         }
         case INVALID:
            return false;
         }
      }
      // Returns true even when trailing columns were missing because the stream ended.
      return true;
   }
}
