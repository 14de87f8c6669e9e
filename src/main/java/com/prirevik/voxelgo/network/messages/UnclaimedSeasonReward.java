/*
 * Carries one unclaimed season reward, a long id, a tier sent as its ordinal and twelve int
 * amounts, and moves it over the wire in two single-record layouts and one columnar list layout.
 * The stream constructor picks the layout from its first byte: a 42 header leads into readLegacy,
 * where each value follows an int 42, and 43 leads into readFields, where each value follows a 16
 * tag checked through readFieldStatus. writeTagged emits the 42-marked layout and writeFields the
 * 16-tagged one, so each writer must keep its reader's field order. readList and writeList handle
 * many records at once, one column per field, and must agree on the same order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A war season's reward that the guild member has not claimed yet: its id, the rank tier it was earned at and the amounts it grants.
 */
public final class UnclaimedSeasonReward extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * The only field sent as a long; every other field except rankTier travels as an int.
    */
   public long rewardId = 0L;
   /**
    * Sent as its ordinal; an ordinal outside WarRankTier's values reads back as UNRANKED, which is
    * also the starting value here.
    */
   public WarRankTier rankTier = WarRankTier.UNRANKED;
   /**
    * The twelve int fields from here to score are written and read in declaration order in all
    * three layouts, so moving one changes the bytes each writer emits.
    */
   public int diamonds = 0;
   public int warTokens = 0;
   public int gold = 0;
   public int heroXp = 0;
   public int guildScrip = 0;
   public int warBoxes = 0;
   public int season = 0;
   public int crowns = 0;
   public int rank = 0;
   public int progress = 0;
   public int progressGoal = 0;
   public int score = 0;

   /**
    * Leaves every field at its default; readList also uses it to create each entry before the
    * columns are filled in.
    */
   public UnclaimedSeasonReward() {
      super("WarSeasonResult1");
   }

   /**
    * Empty means defaults, 42 plus three zero bytes the legacy form, 43 the field form; anything
    * else throws.
    */
   public UnclaimedSeasonReward(MarkableInputStream in) throws IOException {
      super("WarSeasonResult1", in);
      // An empty body still counts as V1, so a message with no bytes after its header decodes to
      // the defaults above.
      if (in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // Only one byte is read here, unlike the int markers read later by readLegacy.
         int version = in.read();
         if (version == 42) {
            // The || stops at the first non-zero byte, so for 42 then 7 only that one further byte
            // is consumed; the early return leaves the version unset and every field at its
            // default.
            if (in.read() != 0 || in.read() != 0 || in.read() != 0) {
               return;
            }
            this.setVersion(ProtocolVersion.V1);
            // The four header bytes already read count as the first field's marker, so readLegacy
            // is told not to look for one before rewardId.
            this.readLegacy(in, true);
         } else if (version == 43) {
            // The boolean result is dropped; when a status comes back INVALID, the fields read
            // before it keep their values and the rest keep their defaults.
            this.readFields(in, this);
         } else {
            // Any first byte other than 42 or 43, for example 0 or 44, aborts construction.
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
         }
      }
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      // Each field is read only while input remains, so a body that ends after gold leaves heroXp
      // through score at their defaults and still returns true.
      if (in.available() != 0) {
         // PRESENT reads the value, INVALID rejects the whole body with false, and any other
         // status moves on to the next field without reading a value.
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.rewardId = BinaryCodec.readLong(in);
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
               final int ordinal = BinaryCodec.readInt(in);
               // For example ordinal 2 picks the third tier, while -1 or any value at or past the
               // number of tiers becomes UNRANKED.
               this.rankTier = ordinal >= 0 && ordinal < WarRankTier.getValues().length ? WarRankTier.getValues()[ordinal] : WarRankTier.UNRANKED;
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
               this.diamonds = BinaryCodec.readInt(in);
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
               this.warTokens = BinaryCodec.readInt(in);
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
               this.gold = BinaryCodec.readInt(in);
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
               this.heroXp = BinaryCodec.readInt(in);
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
               this.guildScrip = BinaryCodec.readInt(in);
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
               this.warBoxes = BinaryCodec.readInt(in);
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
               this.season = BinaryCodec.readInt(in);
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
               this.crowns = BinaryCodec.readInt(in);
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
               this.rank = BinaryCodec.readInt(in);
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
               this.progress = BinaryCodec.readInt(in);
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
               this.progressGoal = BinaryCodec.readInt(in);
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
               this.score = BinaryCodec.readInt(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      // True also when fields were skipped or the input ran out early.
      return true;
   }

   /**
    * Reads count entries in columnar form, inside the mark its caller set before the count.
    */
   static boolean readList(MarkableInputStream in, Message message, ArrayList<UnclaimedSeasonReward> list, int count) throws IOException {
      // A bad count throws instead of returning false; for example a count of 10 with 6 bytes left
      // throws before any entry is created.
      if (count < 0 || count > in.available()) {
         throw new IOException("Invalid element count " + count);
      }
      list.ensureCapacity(count);
      // Entries are created first, at their defaults, so that each column below can be written
      // into them by position.
      for (int index = 0; index < count; ++index) {
         list.add(new UnclaimedSeasonReward());
      }
      // On false the default entries stay in the list, so the caller always gets count new entries
      // whether or not the columns were read.
      if (!readListFields(in, message, list)) {
         return false;
      }
      return true;
   }

   /**
    * Columnar layout: one tag, then the value for every entry, for each field in turn.
    */
   private static boolean readListFields(MarkableInputStream in, Message message, ArrayList<UnclaimedSeasonReward> list) throws IOException {
      // The loops run over the whole list, not only the entries readList added, so the list must
      // come in empty for each column's values to land on the right entries.
      final int size = list.size();
      // Each column is one 16-tag status followed, when present, by one value per entry; a skipped
      // column leaves that field at its default in every entry.
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               // With three entries this reads three longs back to back, the first going to entry
               // 0.
               for (int index = 0; index < size; ++index) {
                  list.get(index).rewardId = BinaryCodec.readLong(in);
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
               for (int index = 0; index < size; ++index) {
                  final int ordinal = BinaryCodec.readInt(in);
                  // The UNRANKED fallback applies to each entry on its own, so one bad ordinal
                  // does not affect its neighbours.
                  list.get(index).rankTier = ordinal >= 0 && ordinal < WarRankTier.getValues().length ? WarRankTier.getValues()[ordinal] : WarRankTier.UNRANKED;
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
               for (int index = 0; index < size; ++index) {
                  list.get(index).diamonds = BinaryCodec.readInt(in);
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
               for (int index = 0; index < size; ++index) {
                  list.get(index).warTokens = BinaryCodec.readInt(in);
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
               for (int index = 0; index < size; ++index) {
                  list.get(index).gold = BinaryCodec.readInt(in);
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
               for (int index = 0; index < size; ++index) {
                  list.get(index).heroXp = BinaryCodec.readInt(in);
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
               for (int index = 0; index < size; ++index) {
                  list.get(index).guildScrip = BinaryCodec.readInt(in);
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
               for (int index = 0; index < size; ++index) {
                  list.get(index).warBoxes = BinaryCodec.readInt(in);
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
               for (int index = 0; index < size; ++index) {
                  list.get(index).season = BinaryCodec.readInt(in);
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
               for (int index = 0; index < size; ++index) {
                  list.get(index).crowns = BinaryCodec.readInt(in);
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
               for (int index = 0; index < size; ++index) {
                  list.get(index).rank = BinaryCodec.readInt(in);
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
               for (int index = 0; index < size; ++index) {
                  list.get(index).progress = BinaryCodec.readInt(in);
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
               for (int index = 0; index < size; ++index) {
                  list.get(index).progressGoal = BinaryCodec.readInt(in);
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
               for (int index = 0; index < size; ++index) {
                  list.get(index).score = BinaryCodec.readInt(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      // Returns true also when the input ends before the last column.
      return true;
   }

   /**
    * The legacy form: an int 42 before each field. When markerRead is true the first marker was
    * already consumed; a missing marker ends reading with the rest left at their defaults.
    */
   public final void readLegacy(MarkableInputStream in, boolean markerRead) throws IOException {
      // With markerRead false the first int is read and must be 42; it is consumed even when it is
      // some other value.
      if (!(markerRead || in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.rewardId = BinaryCodec.readLong(in);
      }
      // Each later marker is an int read before its value; anything other than 42 is consumed and
      // ends the read, so for 42, id, 42, tier, 7 only rewardId and rankTier are set.
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         final int ordinal = BinaryCodec.readInt(in);
         // Same fallback as the tagged layout: an unknown ordinal becomes UNRANKED.
         this.rankTier = ordinal >= 0 && ordinal < WarRankTier.getValues().length ? WarRankTier.getValues()[ordinal] : WarRankTier.UNRANKED;
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.diamonds = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.warTokens = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.gold = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.heroXp = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.guildScrip = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.warBoxes = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.season = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.crowns = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.rank = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.progress = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.progressGoal = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         // score is the last field; any bytes after it are left unread.
         this.score = BinaryCodec.readInt(in);
      }
   }

   /**
    * Writes the columnar layout that readListFields expects; callers put it inside a length
    * prefix.
    */
   static void writeList(LengthPrefixedOutputStream out, ArrayList<UnclaimedSeasonReward> list) throws IOException {
      // No entry count is written here; readList receives the count as an argument, so it has to
      // reach the reader from the caller's own data.
      final int size = list.size();
      // Every column is written with its 16 tag even for an empty list, so zero entries still
      // produce fourteen tags.
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeLong(out, list.get(index).rewardId);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         // Tiers go out as ordinals, matching the index lookup in readListFields.
         BinaryCodec.writeInt(out, list.get(index).rankTier.ordinal());
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).diamonds);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).warTokens);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).gold);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).heroXp);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).guildScrip);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).warBoxes);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).season);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).crowns);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).rank);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).progress);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).progressGoal);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).score);
      }
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Every field is written as present, in the order readFields reads them, so a reader of this
      // layout gets all fourteen values.
      out.write(16);
      BinaryCodec.writeLong(out, this.rewardId);
      out.write(16);
      BinaryCodec.writeInt(out, this.rankTier.ordinal());
      out.write(16);
      BinaryCodec.writeInt(out, this.diamonds);
      out.write(16);
      BinaryCodec.writeInt(out, this.warTokens);
      out.write(16);
      BinaryCodec.writeInt(out, this.gold);
      out.write(16);
      BinaryCodec.writeInt(out, this.heroXp);
      out.write(16);
      BinaryCodec.writeInt(out, this.guildScrip);
      out.write(16);
      BinaryCodec.writeInt(out, this.warBoxes);
      out.write(16);
      BinaryCodec.writeInt(out, this.season);
      out.write(16);
      BinaryCodec.writeInt(out, this.crowns);
      out.write(16);
      BinaryCodec.writeInt(out, this.rank);
      out.write(16);
      BinaryCodec.writeInt(out, this.progress);
      out.write(16);
      BinaryCodec.writeInt(out, this.progressGoal);
      out.write(16);
      BinaryCodec.writeInt(out, this.score);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // The int 42 before each value is the marker readLegacy checks; leaving one out would make
      // the reader stop at that field.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.rewardId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.rankTier.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.diamonds);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.warTokens);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.gold);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.heroXp);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.guildScrip);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.warBoxes);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.season);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.crowns);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.rank);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.progress);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.progressGoal);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.score);
   }

   @Override
   public final String toString() {
      return "UnclaimedSeasonReward [" + "rewardId=" + this.rewardId + ", " + "rankTier=" + this.rankTier + ", " + "diamonds=" + this.diamonds + ", " + "warTokens=" + this.warTokens + ", " + "gold=" + this.gold + ", " + "heroXp=" + this.heroXp + ", " + "guildScrip=" + this.guildScrip + ", " + "warBoxes=" + this.warBoxes + ", " + "season=" + this.season + ", " + "crowns=" + this.crowns + ", " + "rank=" + this.rank + ", " + "progress=" + this.progress + ", " + "progressGoal=" + this.progressGoal + ", " + "score=" + this.score + "]";
   }
}
