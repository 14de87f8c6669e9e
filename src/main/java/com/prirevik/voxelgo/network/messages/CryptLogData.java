/*
 * Encodes and decodes one log record (a result tier, ids, counters, power totals and two lists of
 * hero summaries) in two single-record wire layouts plus a column-wise layout for lists of
 * records. The stream constructor reads a leading version byte and then hands off to the
 * marker-separated reader readFields(input, boolean) or to the tag-per-field reader
 * readFields(input, Message); writeTagged and writeFields write those two layouts. readList,
 * readListFields and writeList handle many records at once: each field is written once for the
 * whole list, and the nested hero lists of all records are flattened into one combined list
 * preceded by per-record counts. Each reader follows the fixed field order of its writer and
 * leaves any field it does not reach at its constructor default. checkedCount bounds every decoded
 * count by the bytes still available before a list is sized.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CryptLogData extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * Every reader decodes this from an int ordinal, and a negative or too-large ordinal becomes
    * FAILED rather than throwing; both constructors start it at FAILED.
    */
   public ResultTier result;
   public long userID;
   public int powerDefeated;
   public long time;
   public int attackNum;
   public int attackerPower;
   /**
    * The column readers append into the existing list. The marker reader replaces it with a new
    * list sized to the decoded count.
    */
   public List<HeroSummary> attackers;
   public int defenderPower;
   public List<ExtendedHeroSummary> defenders;


   /**
    * Starts every field at its default; readList creates its blank records with this constructor
    * and then fills them column by column.
    */
   public CryptLogData() {
      super("CryptLogData1");
      this.result = ResultTier.FAILED;
      this.userID = 0L;
      this.powerDefeated = 0;
      this.time = 0L;
      this.attackNum = 0;
      this.attackerPower = 0;
      this.attackers = new ArrayList<>(0);
      this.defenderPower = 0;
      this.defenders = new ArrayList<>(0);
   }

   /**
    * Reads one version byte and dispatches on it. An empty stream yields a version-1 record with
    * defaults, 42 selects the marker-separated layout, and 43 selects the field-status layout; any
    * other byte throws a RuntimeException naming the byte.
    */
   public CryptLogData(MarkableInputStream input) throws IOException {
      super("CryptLogData1", input);
      this.result = ResultTier.FAILED;
      this.userID = 0L;
      this.powerDefeated = 0;
      this.time = 0L;
      this.attackNum = 0;
      this.attackerPower = 0;
      this.attackers = new ArrayList<>(0);
      this.defenderPower = 0;
      this.defenders = new ArrayList<>(0);
      if(input.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = input.read();
         // Byte 42 must be followed by three zero bytes. If any of them is nonzero, the
         // constructor returns with all defaults and without calling setVersion.
         if(version == 42) {
            if(input.read() != 0) {
               return;
            }

            if(input.read() != 0) {
               return;
            }

            if(input.read() != 0) {
               return;
            }

            // The 42 byte and the three zero bytes already stand in for the leading marker, so
            // readFields is told to skip it rather than read another.
            this.setVersion(ProtocolVersion.V1);
            this.readFields(input, true);
         } else {
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            this.readFrom(input);
         }
      }
   }

   /**
    * Uses this record as the Message whose readFieldStatus decodes each tag. It returns false when
    * a tag is INVALID or a nested list read aborts.
    */
   private boolean readFrom(MarkableInputStream input) throws IOException {
      return this.readFields(input, this);
   }

   /**
    * Rejects a count that is negative or larger than the bytes left after alreadyAllocated
    * elements. For example, with 10 bytes available and 4 already allocated, a count of 6 passes
    * and 7 throws IOException. Lists are sized only after this check passes.
    */
   private static int checkedCount(int count, int alreadyAllocated, MarkableInputStream input) throws IOException {
      if(count < 0 || count > input.available() - alreadyAllocated) {
         throw new IOException("Invalid element count " + count);
      }

      return count;
   }

   /**
    * Reads the field-status layout written by writeFields: each of the nine fields is preceded by
    * a tag decoded through message.readFieldStatus(16, input), in the same order as the writer. It
    * returns true once all tags are handled.
    */
   @Override
   protected final boolean readFields(MarkableInputStream input, Message message) throws IOException {
      // Every field is optional. At end of input, or for a status other than PRESENT or INVALID,
      // the field keeps its default and reading moves on; INVALID aborts the whole read with
      // false.
      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            int resultOrdinal = BinaryCodec.readInt(input);
            // Bounds the ordinal before indexing. If getValues() has three entries, ordinal 2
            // picks the third, while 3 or -1 falls back to FAILED instead of throwing
            // ArrayIndexOutOfBoundsException.
            this.result = resultOrdinal >= 0 && resultOrdinal < ResultTier.getValues().length?ResultTier.getValues()[resultOrdinal]:ResultTier.FAILED;
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.userID = BinaryCodec.readLong(input);
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.powerDefeated = BinaryCodec.readInt(input);
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.time = BinaryCodec.readLong(input);
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.attackNum = BinaryCodec.readInt(input);
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.attackerPower = BinaryCodec.readInt(input);
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            // The mark set before the list is restored afterwards, so the read position returns to
            // just before the count; this relies on the length-prefixed block written by
            // writeFields.
            input.setMark();
            // The count comes first inside the block and sizes the list. HeroSummary.readList then
            // creates and fills that many entries in this.attackers.
            int attackerCount = checkedCount(BinaryCodec.readInt(input), 0, input);
            if(!HeroSummary.readList(input, message, (ArrayList)this.attackers, attackerCount)) {
               return false;
            }

            input.resetToMark();
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            this.defenderPower = BinaryCodec.readInt(input);
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            input.setMark();
            int defenderCount = checkedCount(BinaryCodec.readInt(input), 0, input);
            // Same pattern as the attacker block, using ExtendedHeroSummary's list reader to fill
            // this.defenders.
            if(!ExtendedHeroSummary.readSummaryList(input, message, (ArrayList)this.defenders, defenderCount)) {
               return false;
            }

            input.resetToMark();
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      return true;
   }

   /**
    * Creates count blank records before reading anything, because readListFields takes the number
    * of values in each column from the list size. count is checked against the available bytes
    * before ensureCapacity, so the requested capacity never exceeds what the stream could hold.
    */
   static boolean readList(MarkableInputStream input, Message message, ArrayList<CryptLogData> list, int count) throws IOException {
      checkedCount(count, 0, input);
      list.ensureCapacity(count);

      for(int index = 0; index < count; ++index) {
         list.add(new CryptLogData());
      }

      return readListFields(input, message, list);
   }

   /**
    * Reads the column-wise layout written by writeList. Each PRESENT tag is followed by one value
    * per record, in list order, and one INVALID tag or nested abort returns false for the whole
    * list.
    */
   private static boolean readListFields(MarkableInputStream input, Message message, ArrayList<CryptLogData> list) throws IOException {
      int size = list.size();
      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            // With three records, this reads three ints in a row and gives the first to record 0,
            // the second to record 1 and the third to record 2.
            for(int index = 0; index < size; ++index) {
               int resultOrdinal = BinaryCodec.readInt(input);
               list.get(index).result = resultOrdinal >= 0 && resultOrdinal < ResultTier.getValues().length?ResultTier.getValues()[resultOrdinal]:ResultTier.FAILED;
            }
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               list.get(index).userID = BinaryCodec.readLong(input);
            }
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               list.get(index).powerDefeated = BinaryCodec.readInt(input);
            }
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               list.get(index).time = BinaryCodec.readLong(input);
            }
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               list.get(index).attackNum = BinaryCodec.readInt(input);
            }
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               list.get(index).attackerPower = BinaryCodec.readInt(input);
            }
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            input.setMark();
            // All records' attackers are read as one flat list. For two records with 2 and 3
            // attackers, the counts 2 and 3 are read first, then five summaries come column-wise
            // in one call, and the first two belong to record 0.
            ArrayList<HeroSummary> allAttackers = new ArrayList<>();

            for(int index = 0; index < size; ++index) {
               // Passes the running total as alreadyAllocated, so the combined count across
               // records stays bounded by the available bytes. Each record's count does not get
               // the full budget on its own.
               int count = checkedCount(BinaryCodec.readInt(input), allAttackers.size(), input);
               ArrayList<HeroSummary> attackers = (ArrayList)list.get(index).attackers;
               attackers.ensureCapacity(count);
               allAttackers.ensureCapacity(allAttackers.size() + count);

               for(int item = 0; item < count; ++item) {
                  HeroSummary attacker = new HeroSummary();
                  // The same object goes into the record's own list and into the combined list.
                  // Filling allAttackers therefore fills every record's attackers in place.
                  attackers.add(attacker);
                  allAttackers.add(attacker);
               }
            }

            // A nested abort stops the outer read.
            if(!HeroSummary.readListFields(input, message, allAttackers)) {
               return false;
            }
            input.resetToMark();
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            for(int index = 0; index < size; ++index) {
               list.get(index).defenderPower = BinaryCodec.readInt(input);
            }
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      if(input.available() != 0) {
         switch (message.readFieldStatus(16, input)) {
         case PRESENT:
            input.setMark();
            // Same flattening as the attacker column: per-record counts first, then one combined
            // read through ExtendedHeroSummary.
            ArrayList<ExtendedHeroSummary> allDefenders = new ArrayList<>();

            for(int index = 0; index < size; ++index) {
               int count = checkedCount(BinaryCodec.readInt(input), allDefenders.size(), input);
               ArrayList<ExtendedHeroSummary> defenders = (ArrayList)list.get(index).defenders;
               defenders.ensureCapacity(count);
               allDefenders.ensureCapacity(allDefenders.size() + count);

               for(int item = 0; item < count; ++item) {
                  ExtendedHeroSummary defender = new ExtendedHeroSummary();
                  defenders.add(defender);
                  allDefenders.add(defender);
               }
            }

            // Defender summaries are filled through the shared objects, just like the attackers.
            // An abort here also returns false for the whole list.
            if(!ExtendedHeroSummary.readSummaryFields(input, message, allDefenders)) {
               return false;
            }
            input.resetToMark();
            break;
         case INVALID:
            return false;
         default:
            ;
         }
      }

      return true;
   }

   /**
    * Reads the marker-separated layout written by writeTagged, where an int 42 comes before every
    * field. Reading stops silently at end of input or at any other marker value; fields already
    * read keep their new values and the rest keep their previous ones.
    */
   public final void readFields(MarkableInputStream input, boolean skipMarker) throws IOException {
      // With skipMarker true, the short-circuit skips the availability and marker check entirely,
      // so the caller must have consumed the first marker. Otherwise a missing or wrong first
      // marker leaves the record untouched.
      if(skipMarker || input.available() != 0 && BinaryCodec.readInt(input) == 42) {
         int resultOrdinal = BinaryCodec.readInt(input);
         this.result = resultOrdinal >= 0 && resultOrdinal < ResultTier.getValues().length?ResultTier.getValues()[resultOrdinal]:ResultTier.FAILED;
         // The same guard comes before each later field, so a record cut short after, say, userID
         // still keeps its result and userID.
         if(input.available() == 0 || BinaryCodec.readInt(input) != 42) {
            return;
         }

         this.userID = BinaryCodec.readLong(input);
         if(input.available() == 0 || BinaryCodec.readInt(input) != 42) {
            return;
         }

         this.powerDefeated = BinaryCodec.readInt(input);
         if(input.available() == 0 || BinaryCodec.readInt(input) != 42) {
            return;
         }

         this.time = BinaryCodec.readLong(input);
         if(input.available() == 0 || BinaryCodec.readInt(input) != 42) {
            return;
         }

         this.attackNum = BinaryCodec.readInt(input);
         if(input.available() == 0 || BinaryCodec.readInt(input) != 42) {
            return;
         }

         this.attackerPower = BinaryCodec.readInt(input);
         if(input.available() == 0 || BinaryCodec.readInt(input) != 42) {
            return;
         }

         // Replaces the attacker list rather than appending to it. Entries from an earlier read
         // are dropped, and capacity is bounded by checkedCount.
         int attackerCount = checkedCount(BinaryCodec.readInt(input), 0, input);
         this.attackers = new ArrayList<>(attackerCount);

         for(int index = 0; index < attackerCount; ++index) {
            HeroSummary attacker = new HeroSummary();
            // Each nested summary reads its own leading marker, matching writeTagged, which
            // writes one per element.
            attacker.readTagged(input, false);
            this.attackers.add(attacker);
         }

         if(input.available() == 0 || BinaryCodec.readInt(input) != 42) {
            return;
         }

         this.defenderPower = BinaryCodec.readInt(input);
         if(input.available() == 0 || BinaryCodec.readInt(input) != 42) {
            return;
         }

         // The defenders are replaced the same way, each read by readNested without skipping its
         // own leading marker.
         int defenderCount = checkedCount(BinaryCodec.readInt(input), 0, input);
         this.defenders = new ArrayList<>(defenderCount);

         for(int index = 0; index < defenderCount; ++index) {
            ExtendedHeroSummary defender = new ExtendedHeroSummary();
            defender.readNested(input, false);
            this.defenders.add(defender);
         }
      }

   }

   /**
    * Writes the columns that readListFields reads. Each column is a 16 byte followed by one value
    * per record in list order, and the field order must stay the same as in the reader.
    */
   static void writeList(LengthPrefixedOutputStream output, ArrayList<CryptLogData> list) throws IOException {
      int size = list.size();
      output.write(16);

      int index;
      for(index = 0; index < size; ++index) {
         BinaryCodec.writeInt(output, list.get(index).result.ordinal());
      }

      output.write(16);

      for(index = 0; index < size; ++index) {
         BinaryCodec.writeLong(output, list.get(index).userID);
      }

      output.write(16);

      for(index = 0; index < size; ++index) {
         BinaryCodec.writeInt(output, list.get(index).powerDefeated);
      }

      output.write(16);

      for(index = 0; index < size; ++index) {
         BinaryCodec.writeLong(output, list.get(index).time);
      }

      output.write(16);

      for(index = 0; index < size; ++index) {
         BinaryCodec.writeInt(output, list.get(index).attackNum);
      }

      output.write(16);

      for(index = 0; index < size; ++index) {
         BinaryCodec.writeInt(output, list.get(index).attackerPower);
      }

      output.write(16);
      // The length-prefixed block holds every record's attacker count and then all their summaries
      // as one list. For records with 2 and 3 attackers, this writes 2, 3, then five summaries.
      output.beginLengthPrefix();
      ArrayList combined = new ArrayList();

      for(index = 0; index < size; ++index) {
         ArrayList attackers = BinaryCodec.toArrayList(list.get(index).attackers);
         BinaryCodec.writeInt(output, attackers.size());
         combined.addAll(attackers);
      }

      HeroSummary.writeList(output, combined);
      output.endLengthPrefix();
      output.write(16);

      for(index = 0; index < size; ++index) {
         BinaryCodec.writeInt(output, list.get(index).defenderPower);
      }

      output.write(16);
      // The defender block has the same structure, so the reader's count-then-combined-list pass
      // can split the summaries back per record.
      output.beginLengthPrefix();
      combined = new ArrayList();

      for(index = 0; index < size; ++index) {
         ArrayList defenders = BinaryCodec.toArrayList(list.get(index).defenders);
         BinaryCodec.writeInt(output, defenders.size());
         combined.addAll(defenders);
      }

      ExtendedHeroSummary.writeSummaryList(output, combined);
      output.endLengthPrefix();
   }

   /**
    * Writes the single-record field-status layout: a 16 byte before each of the nine fields, in
    * the order readFields(input, Message) expects.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
      output.write(16);
      BinaryCodec.writeInt(output, this.result.ordinal());
      output.write(16);
      BinaryCodec.writeLong(output, this.userID);
      output.write(16);
      BinaryCodec.writeInt(output, this.powerDefeated);
      output.write(16);
      BinaryCodec.writeLong(output, this.time);
      output.write(16);
      BinaryCodec.writeInt(output, this.attackNum);
      output.write(16);
      BinaryCodec.writeInt(output, this.attackerPower);
      output.write(16);
      // The list count and the summaries share one length-prefixed block. The count is written
      // before the list so the reader can bound and size the list before reading elements.
      output.beginLengthPrefix();
      BinaryCodec.writeInt(output, this.attackers.size());
      HeroSummary.writeList(output, BinaryCodec.toArrayList(this.attackers));
      output.endLengthPrefix();
      output.write(16);
      BinaryCodec.writeInt(output, this.defenderPower);
      output.write(16);
      output.beginLengthPrefix();
      BinaryCodec.writeInt(output, this.defenders.size());
      ExtendedHeroSummary.writeSummaryList(output, BinaryCodec.toArrayList(this.defenders));
      output.endLengthPrefix();
   }

   /**
    * Writes the marker-separated layout read by readFields(input, boolean): an int 42 before each
    * field. Each nested list is written as its size followed by every element's own tagged form.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.result.ordinal());
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeLong(output, this.userID);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.powerDefeated);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeLong(output, this.time);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.attackNum);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.attackerPower);
      BinaryCodec.writeInt(output, 42);
      // The size comes right after its marker, which lets the reader check the count and
      // preallocate before reading any element.
      BinaryCodec.writeInt(output, this.attackers.size());
      Iterator<HeroSummary> attackerIterator = this.attackers.iterator();

      while(attackerIterator.hasNext()) {
         HeroSummary attacker = attackerIterator.next();
         attacker.writeTagged(output);
      }

      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.defenderPower);
      BinaryCodec.writeInt(output, 42);
      BinaryCodec.writeInt(output, this.defenders.size());
      Iterator<ExtendedHeroSummary> defenderIterator = this.defenders.iterator();

      while(defenderIterator.hasNext()) {
         ExtendedHeroSummary defender = defenderIterator.next();
         defender.writeTagged(output);
      }

   }

   /**
    * Lists the fields in declaration order. The two summary lists are appended through the list's
    * own string form, so their entries print with their own toString.
    */
   @Override
   public final String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("result=").append(this.result);
      buffer.append(", userID=").append(this.userID);
      buffer.append(", powerDefeated=").append(this.powerDefeated);
      buffer.append(", time=").append(this.time);
      buffer.append(", attackNum=").append(this.attackNum);
      buffer.append(", attackerPower=").append(this.attackerPower);
      buffer.append(", attackers=").append(this.attackers);
      buffer.append(", defenderPower=").append(this.defenderPower);
      buffer.append(", defenders=").append(this.defenders);
      return "CryptLogData [" + buffer.toString() + "]";
   }
}
