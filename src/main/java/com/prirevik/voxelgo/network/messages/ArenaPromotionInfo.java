/*
 * Carries an unclaimed demotion and an unclaimed promotion, each as an ArenaTier and a division
 * number, plus a string-to-integer map of claimed rewards, and moves them in two binary layouts.
 * The stream constructor picks the layout from the first byte: 42 followed by three zero bytes
 * goes to readTagged, 43 goes to readFields, and an empty stream keeps the defaults. writeFields
 * and writeTagged emit the five fields in the same order their readers expect. Tiers travel as
 * ordinals, which readers map back through a range check.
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
import java.util.Map;

public final class ArenaPromotionInfo extends Message {

   private static final long serialVersionUID = 1L;
   public ArenaTier unclaimedDemotionTier;
   public int unclaimedDemotionDivision;
   public ArenaTier unclaimedPromotionTier;
   public int unclaimedPromotionDivision;
   public Map<String, Integer> claimedRewards;


   /**
    * Starts every field at ArenaTier.DEFAULT, zero or an empty map, so fields a reader never
    * reaches keep these values.
    */
   public ArenaPromotionInfo() {
      super("ArenaPromotionInfo1");
      this.unclaimedDemotionTier = ArenaTier.DEFAULT;
      this.unclaimedDemotionDivision = 0;
      this.unclaimedPromotionTier = ArenaTier.DEFAULT;
      this.unclaimedPromotionDivision = 0;
      this.claimedRewards = new HashMap<>(0);
   }

   public ArenaPromotionInfo(MarkableInputStream in) throws IOException {
      super("ArenaPromotionInfo1", in);
      // Defaults are set before reading so a short or partial stream still leaves every field
      // initialised.
      this.unclaimedDemotionTier = ArenaTier.DEFAULT;
      this.unclaimedDemotionDivision = 0;
      this.unclaimedPromotionTier = ArenaTier.DEFAULT;
      this.unclaimedPromotionDivision = 0;
      this.claimedRewards = new HashMap<>(0);
      // An empty payload is accepted as a V1 message holding only the defaults.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         if(version == 42) {
            // If any of the three bytes after 42 is nonzero, the constructor returns with the
            // defaults and without setting a version.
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
            // Passes true because the leading marker has already been consumed by the byte checks
            // above.
            this.readTagged(in, true);
         } else {
            // Any first byte other than 42 or 43 is rejected with an unchecked exception rather
            // than an IOException.
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            this.readMessage(in);
         }

      }
   }

   private boolean readMessage(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT: {
            int tier = BinaryCodec.readInt(in);
            // Out-of-range ordinals fall back to DEFAULT instead of throwing; with five tiers, for
            // example, 5 or -1 both give DEFAULT.
            this.unclaimedDemotionTier = tier >= 0 && tier < ArenaTier.getTiers().length ? ArenaTier.getTiers()[tier] : ArenaTier.DEFAULT;
            break;
         }
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.unclaimedDemotionDivision = BinaryCodec.readInt(in);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT: {
            int tier = BinaryCodec.readInt(in);
            this.unclaimedPromotionTier = tier >= 0 && tier < ArenaTier.getTiers().length ? ArenaTier.getTiers()[tier] : ArenaTier.DEFAULT;
            break;
         }
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.unclaimedPromotionDivision = BinaryCodec.readInt(in);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      // Keys and values are read as whole lists, so both lists must hold count entries for putAllFromLists
      // to pair them up by index.
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT: {
            // keys and values arrive as two parallel lists
            int count = readCount(in);
            ArrayList keys = new ArrayList<>(count);
            BinaryCodec.readStringList(in, count, keys);
            ArrayList values = new ArrayList<>(count);
            BinaryCodec.readIntList(in, count, values);
            BinaryCodec.putAllFromLists(this.claimedRewards, keys, values, 0, count);
            break;
         }
         case INVALID:
            return false;
         default:
            break;
         }
      }

      // Reached when every field was read or skipped, or the input ran out first.
      return true;
   }

   // each element takes at least one byte, so a count can never exceed the remaining input
   private static int readCount(MarkableInputStream in) throws IOException {
      int count = BinaryCodec.readInt(in);
      // For example, a count of 10 with only 4 bytes left throws, which bounds the list and map
      // sizes allocated from untrusted input.
      if(count < 0 || count > in.available()) {
         throw new IOException("Invalid collection size " + count);
      }

      return count;
   }

   // every tagged field is preceded by the marker 42
   public final void readTagged(MarkableInputStream in, boolean markerRead) throws IOException {
      // With markerRead false, the first marker must be read here; an empty stream or a first int
      // other than 42 returns with nothing changed.
      if(!markerRead && (in.available() == 0 || BinaryCodec.readInt(in) != 42)) {
         return;
      }

      int demotionTier = BinaryCodec.readInt(in);
      this.unclaimedDemotionTier = demotionTier >= 0 && demotionTier < ArenaTier.getTiers().length ? ArenaTier.getTiers()[demotionTier] : ArenaTier.DEFAULT;
      // Each later field needs input left and a 42 marker; the first missing or wrong marker ends
      // reading, consumes that int, and leaves the remaining fields as they were.
      if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         this.unclaimedDemotionDivision = BinaryCodec.readInt(in);
         if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            int promotionTier = BinaryCodec.readInt(in);
            this.unclaimedPromotionTier = promotionTier >= 0 && promotionTier < ArenaTier.getTiers().length ? ArenaTier.getTiers()[promotionTier] : ArenaTier.DEFAULT;
            if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
               this.unclaimedPromotionDivision = BinaryCodec.readInt(in);
               if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                  int count = readCount(in);
                  // Unlike readFields, this replaces the map rather than adding to it, so earlier
                  // entries are dropped; a duplicate key keeps the last value read.
                  this.claimedRewards = new HashMap<>(count);

                  for(int i = 0; i < count; ++i) {
                     String key = BinaryCodec.readString(in);
                     Integer value = BinaryCodec.readInt(in);
                     this.claimedRewards.put(key, value);
                  }
               }
            }
         }
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Byte 16 before each field is the status that readFields passes to readFieldStatus, and
      // every field is always written, so a reader sees all five.
      out.write(16);
      int value = this.unclaimedDemotionTier.ordinal();
      BinaryCodec.writeInt(out, value);
      out.write(16);
      value = this.unclaimedDemotionDivision;
      BinaryCodec.writeInt(out, value);
      out.write(16);
      value = this.unclaimedPromotionTier.ordinal();
      BinaryCodec.writeInt(out, value);
      out.write(16);
      value = this.unclaimedPromotionDivision;
      BinaryCodec.writeInt(out, value);
      out.write(16);
      // The map is written as its size, then all keys, then all values, matching the parallel
      // lists readFields reads with the same count.
      int size = this.claimedRewards.size();
      BinaryCodec.writeInt(out, size);
      ArrayList keys = new ArrayList<>(size);
      ArrayList values = new ArrayList<>(size);
      BinaryCodec.mapToLists(this.claimedRewards, keys, values);
      BinaryCodec.writeStringList(out, keys);
      BinaryCodec.writeIntList(out, values);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // A 42 int precedes each field, the marker readTagged checks before reading the next one.
      BinaryCodec.writeInt(out, 42);
      int value = this.unclaimedDemotionTier.ordinal();
      BinaryCodec.writeInt(out, value);
      BinaryCodec.writeInt(out, 42);
      value = this.unclaimedDemotionDivision;
      BinaryCodec.writeInt(out, value);
      BinaryCodec.writeInt(out, 42);
      value = this.unclaimedPromotionTier.ordinal();
      BinaryCodec.writeInt(out, value);
      BinaryCodec.writeInt(out, 42);
      value = this.unclaimedPromotionDivision;
      BinaryCodec.writeInt(out, value);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.claimedRewards.size());

      // Keys and values are interleaved per entry here, the layout readTagged's loop reads back; a
      // null value makes intValue throw NullPointerException.
      for(Map.Entry<String, Integer> entry : this.claimedRewards.entrySet()) {
         BinaryCodec.writeString(out, entry.getKey());
         BinaryCodec.writeInt(out, entry.getValue().intValue());
      }

   }

   @Override
   public final String toString() {
      String text = "unclaimedDemotionTier=" + this.unclaimedDemotionTier;
      String partial = text + ", unclaimedDemotionDivision=" + this.unclaimedDemotionDivision;
      text = partial + ", unclaimedPromotionTier=" + this.unclaimedPromotionTier;
      partial = text + ", unclaimedPromotionDivision=" + this.unclaimedPromotionDivision;
      text = partial + ", claimedRewards=" + this.claimedRewards;
      return "ArenaPromotionInfo [" + text + "]";
   }
}
