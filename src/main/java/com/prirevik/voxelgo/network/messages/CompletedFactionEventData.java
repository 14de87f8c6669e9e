/*
 * Carries the final results of a faction event and converts them to and from two binary layouts.
 * The results are a boss type, a rank, a score, three reward-box lists, per-boss score totals,
 * tasks, guild data and a processing flag. The stream constructor picks the layout from the first
 * byte: 43 leads to readFields, which expects a status byte before each field as writeFields
 * writes it. 42 followed by three zero bytes leads to readLegacy, which expects an int 42 before
 * each field as writeTagged writes it. Both readers and both writers walk the eleven fields in the
 * same fixed order, so adding or reordering a field has to be done in all four.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.io.BinaryCodec;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompletedFactionEventData extends com.prirevik.net.client.Message {
   private static final long serialVersionUID = 1L;
   /**
    * Defaults to UNKNOWN, and also becomes UNKNOWN whenever a read ordinal lies outside
    * FactionBossType.getValues().
    */
   public FactionBossType portalLord;
   public int finalRank;
   public int finalScore;
   private List<RewardBox> rankTierBoxes;
   /**
    * Keyed by boss type; the constructors start it as an EnumMap, but readLegacy replaces it with
    * a HashMap sized to the read count.
    */
   public Map<FactionBossType, Long> totalFactionScores;
   public List<RewardBox> benchmarkRewardBoxes;
   public List<RewardBox> factionWinRewardBoxes;
   public List<FactionEventTaskData> tasks;
   public List<GuildFactionEventData> topGuildsInfo;
   public GuildFactionEventData yourGuildFactionEventData;
   public boolean processingRewards;

   /**
    * Builds a message with every field at its default: empty lists and map, a fresh
    * GuildFactionEventData and UNKNOWN as boss type.
    */
   public CompletedFactionEventData() {
      super("CompletedFactionEventData1");
      this.portalLord = FactionBossType.UNKNOWN;
      this.finalRank = 0;
      this.finalScore = 0;
      this.rankTierBoxes = new ArrayList<>(0);
      this.totalFactionScores = new EnumMap<>(FactionBossType.class);
      this.benchmarkRewardBoxes = new ArrayList<>(0);
      this.factionWinRewardBoxes = new ArrayList<>(0);
      this.tasks = new ArrayList<>(0);
      this.topGuildsInfo = new ArrayList<>(0);
      this.yourGuildFactionEventData = new GuildFactionEventData();
      this.processingRewards = false;
   }

   /**
    * An empty stream yields an all-default message marked V1, and a first byte other than 42 or 43
    * throws a RuntimeException.
    */
   public CompletedFactionEventData(com.prirevik.net.client.io.MarkableInputStream stream) throws IOException {
      super("CompletedFactionEventData1", stream);
      this.portalLord = FactionBossType.UNKNOWN;
      this.finalRank = 0;
      this.finalScore = 0;
      this.rankTierBoxes = new ArrayList<>(0);
      this.totalFactionScores = new EnumMap<>(FactionBossType.class);
      this.benchmarkRewardBoxes = new ArrayList<>(0);
      this.factionWinRewardBoxes = new ArrayList<>(0);
      this.tasks = new ArrayList<>(0);
      this.topGuildsInfo = new ArrayList<>(0);
      this.yourGuildFactionEventData = new GuildFactionEventData();
      this.processingRewards = false;
      if (stream.available() == 0) {
         this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
      } else {
         // This first byte selects the layout: 42 is the marker-per-field layout and 43 the
         // status-byte layout.
         int version = stream.read();
         if (version == 42) {
            // The legacy header must be 42 followed by three zero bytes; if any of the three is
            // not zero the constructor returns at once, with every field at its default and no
            // version set.
            if (stream.read() != 0) {
               return;
            }

            if (stream.read() != 0) {
               return;
            }

            if (stream.read() != 0) {
               return;
            }

            this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            // readLegacy reads portalLord first with no marker before it, so the four header bytes
            // checked above are all that precede it here.
            this.readLegacy(stream, true);
         } else {
            if (version == 43) {
               // The boolean from readFields is dropped, so an INVALID status just ends reading
               // and the remaining fields keep their defaults.
               this.readFields(stream, this);
               return;
            }

            throw new RuntimeException("Incompatable grunt version '" + version + "'");
         }
      }
   }

   /**
    * Reads the status-byte layout into this message; the result is false when a field status comes
    * back INVALID.
    */
   private boolean readTagged(com.prirevik.net.client.io.MarkableInputStream stream) throws IOException {
      return this.readFields(stream, this);
   }

   /**
    * Reads an element count and throws an IOException if it is negative or larger than the bytes
    * still available, which keeps a corrupt count from sizing a list; a count of 500 with 40 bytes
    * left throws.
    */
   private static int readCount(com.prirevik.net.client.io.MarkableInputStream stream) throws IOException {
      int count = BinaryCodec.readInt(stream);
      if (count < 0 || count > stream.available()) {
         throw new IOException("Invalid element count " + count);
      }
      return count;
   }

   /**
    * Reads the eleven fields in the order writeFields writes them. Before each one it checks
    * stream.available(), so a stream that ends early leaves the remaining fields at their defaults
    * and still returns true. readFieldStatus is given the status byte 16 that writeFields emits:
    * PRESENT reads the value, INVALID returns false at once, and any other status reads nothing
    * for that field.
    */
   @Override
   protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream stream, com.prirevik.net.client.Message message) throws IOException {
      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT: {
               int ordinal = BinaryCodec.readInt(stream);
               // Ordinals outside the enum map to UNKNOWN instead of throwing; with N enum values,
               // both -1 and N give UNKNOWN.
               this.portalLord = ordinal >= 0 && ordinal < FactionBossType.getValues().length ? FactionBossType.getValues()[ordinal] : FactionBossType.UNKNOWN;
               break;
            }
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               this.finalRank = BinaryCodec.readInt(stream);
               break;
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               this.finalScore = BinaryCodec.readInt(stream);
               break;
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT: {
               // The mark is set before the count and reset after the elements. This pairs with
               // the length prefix written around each list in writeFields.
               stream.setMark();
               int count = readCount(stream);
               // The cast relies on the field holding an ArrayList, which every assignment in this
               // class ensures; a false result from any box stops the whole message.
               if (!RewardBox.readList(stream, message, (ArrayList)this.rankTierBoxes, count)) {
                  return false;
               }

               stream.resetToMark();
               break;
            }
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT: {
               // This map is read with no mark, matching writeFields, which writes it without a
               // length prefix. The layout is the count, then that many boss-type ordinals with
               // UNKNOWN as fallback, then that many longs, and the i-th key is paired with the
               // i-th score. A count of 2 therefore means two ordinals followed by two longs.
               int count = readCount(stream);
               ArrayList bossTypes = new ArrayList(count);
               BinaryCodec.readEnumList(stream, count, bossTypes, FactionBossType.getValues(),
                     FactionBossType.UNKNOWN);
               ArrayList scores = new ArrayList(count);
               BinaryCodec.readLongList(stream, count, scores);
               BinaryCodec.putAllFromLists(this.totalFactionScores, bossTypes, scores, 0, count);
               break;
            }
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT: {
               stream.setMark();
               int count = readCount(stream);
               if (!RewardBox.readList(stream, message, (ArrayList)this.benchmarkRewardBoxes, count)) {
                  return false;
               }

               stream.resetToMark();
               break;
            }
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT: {
               stream.setMark();
               int count = readCount(stream);
               if (!RewardBox.readList(stream, message, (ArrayList)this.factionWinRewardBoxes, count)) {
                  return false;
               }

               stream.resetToMark();
               break;
            }
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT: {
               // Task and guild lists are read with the same sequence as the reward lists, each
               // through its own element type's list reader.
               stream.setMark();
               int count = readCount(stream);
               if (!FactionEventTaskData.readListElements(stream, message, (ArrayList)this.tasks, count)) {
                  return false;
               }

               stream.resetToMark();
               break;
            }
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT: {
               stream.setMark();
               int count = readCount(stream);
               if (!GuildFactionEventData.readList(stream, message, (ArrayList)this.topGuildsInfo, count)) {
                  return false;
               }

               stream.resetToMark();
               break;
            }
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               // Reads into the GuildFactionEventData created by the constructor; a false result
               // from the nested read stops this message as well.
               if (!this.yourGuildFactionEventData.readNested(stream, message)) {
                  return false;
               }
               break;
            case INVALID:
               return false;
         }
      }

      if (stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               this.processingRewards = BinaryCodec.readBoolean(stream);
               break;
            case INVALID:
               return false;
         }
      }

      // Reaching here means no status was INVALID, whether or not every field was present.
      return true;
   }

   /**
    * Reads the marker-per-field layout that writeTagged produces, without the marker before
    * portalLord. After portalLord, each field is read only if bytes remain and the next int is 42.
    * The end of the stream stops reading quietly, and any other int also returns at once, leaving
    * that field and all later ones at their defaults with no error.
    */
   private void readLegacy(com.prirevik.net.client.io.MarkableInputStream stream, boolean withoutMarker) throws IOException {
      int ordinal = BinaryCodec.readInt(stream);
      this.portalLord = ordinal >= 0 && ordinal < FactionBossType.getValues().length ? FactionBossType.getValues()[ordinal] : FactionBossType.UNKNOWN;
      if (stream.available() != 0) {
         if (BinaryCodec.readInt(stream) != 42) {
            return;
         }

         this.finalRank = BinaryCodec.readInt(stream);
         if (stream.available() != 0) {
            if (BinaryCodec.readInt(stream) != 42) {
               return;
            }

            this.finalScore = BinaryCodec.readInt(stream);
            if (stream.available() != 0) {
               if (BinaryCodec.readInt(stream) != 42) {
                  return;
               }

               // Each list is replaced by a new one sized to its count, and its elements are
               // parsed one after another by the element type's own legacy reader.
               int rankTierCount = readCount(stream);
               this.rankTierBoxes = new ArrayList<>(rankTierCount);

               for(int index = 0; index < rankTierCount; ++index) {
                  RewardBox box = new RewardBox();
                  box.parseFields(stream, false);
                  this.rankTierBoxes.add(box);
               }

               if (stream.available() != 0) {
                  if (BinaryCodec.readInt(stream) != 42) {
                     return;
                  }

                  int scoreCount = readCount(stream);
                  // Entries are read as interleaved ordinal/long pairs, as writeTagged writes
                  // them. Out-of-range ordinals become UNKNOWN, and because HashMap.put
                  // overwrites, ordinals -1 and -3 both land on UNKNOWN and only the second score
                  // stays.
                  this.totalFactionScores = new HashMap<>(scoreCount);

                  for(int index = 0; index < scoreCount; ++index) {
                     int keyOrdinal = BinaryCodec.readInt(stream);
                     FactionBossType bossType = keyOrdinal >= 0 && keyOrdinal < FactionBossType.getValues().length
                        ? FactionBossType.getValues()[keyOrdinal]
                        : FactionBossType.UNKNOWN;
                     Long score = BinaryCodec.readLong(stream);
                     this.totalFactionScores.put(bossType, score);
                  }

                  if (stream.available() != 0) {
                     if (BinaryCodec.readInt(stream) != 42) {
                        return;
                     }

                     int benchmarkCount = readCount(stream);
                     this.benchmarkRewardBoxes = new ArrayList<>(benchmarkCount);

                     for(int index = 0; index < benchmarkCount; ++index) {
                        RewardBox box = new RewardBox();
                        box.parseFields(stream, false);
                        this.benchmarkRewardBoxes.add(box);
                     }

                     if (stream.available() != 0) {
                        if (BinaryCodec.readInt(stream) != 42) {
                           return;
                        }

                        int factionWinCount = readCount(stream);
                        this.factionWinRewardBoxes = new ArrayList<>(factionWinCount);

                        for(int index = 0; index < factionWinCount; ++index) {
                           RewardBox box = new RewardBox();
                           box.parseFields(stream, false);
                           this.factionWinRewardBoxes.add(box);
                        }

                        if (stream.available() != 0) {
                           if (BinaryCodec.readInt(stream) != 42) {
                              return;
                           }

                           int taskCount = readCount(stream);
                           this.tasks = new ArrayList<>(taskCount);

                           for(int index = 0; index < taskCount; ++index) {
                              FactionEventTaskData task = new FactionEventTaskData();
                              task.readFields(stream, false);
                              this.tasks.add(task);
                           }

                           if (stream.available() != 0) {
                              if (BinaryCodec.readInt(stream) != 42) {
                                 return;
                              }

                              int guildCount = readCount(stream);
                              this.topGuildsInfo = new ArrayList<>(guildCount);

                              for(int index = 0; index < guildCount; ++index) {
                                 GuildFactionEventData guildData = new GuildFactionEventData();
                                 guildData.readBody(stream, false);
                                 this.topGuildsInfo.add(guildData);
                              }

                              if (stream.available() != 0) {
                                 if (BinaryCodec.readInt(stream) != 42) {
                                    return;
                                 }

                                 // A fresh GuildFactionEventData replaces the default one before
                                 // its body is read.
                                 this.yourGuildFactionEventData = new GuildFactionEventData();
                                 this.yourGuildFactionEventData.readBody(stream, false);
                                 if (stream.available() != 0) {
                                    if (BinaryCodec.readInt(stream) != 42) {
                                       return;
                                    }

                                    this.processingRewards = BinaryCodec.readBoolean(stream);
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

   /**
    * Writes the status-byte layout that readFields reads: the byte 16 before each of the eleven
    * fields, in the same order. Each list is written inside beginLengthPrefix/endLengthPrefix with
    * its size first, while the score map is written bare as size, all keys, then all values.
    */
   @Override
   public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream stream) throws IOException {
      stream.write(16);
      BinaryCodec.writeInt(stream, this.portalLord.ordinal());
      stream.write(16);
      BinaryCodec.writeInt(stream, this.finalRank);
      stream.write(16);
      BinaryCodec.writeInt(stream, this.finalScore);
      stream.write(16);
      stream.beginLengthPrefix();
      BinaryCodec.writeInt(stream, this.rankTierBoxes.size());
      RewardBox.writeList(stream, BinaryCodec.toArrayList(this.rankTierBoxes));
      stream.endLengthPrefix();
      stream.write(16);
      // mapToLists splits the map into parallel key and value lists so that an entry's boss type
      // and score share one index, which readFields relies on when pairing them back.
      int scoreCount = this.totalFactionScores.size();
      BinaryCodec.writeInt(stream, scoreCount);
      ArrayList bossTypes = new ArrayList(scoreCount);
      ArrayList scores = new ArrayList(scoreCount);
      BinaryCodec.mapToLists(this.totalFactionScores, bossTypes, scores);
      BinaryCodec.writeEnumList(stream, bossTypes);
      BinaryCodec.writeLongList(stream, scores);
      stream.write(16);
      stream.beginLengthPrefix();
      BinaryCodec.writeInt(stream, this.benchmarkRewardBoxes.size());
      RewardBox.writeList(stream, BinaryCodec.toArrayList(this.benchmarkRewardBoxes));
      stream.endLengthPrefix();
      stream.write(16);
      stream.beginLengthPrefix();
      BinaryCodec.writeInt(stream, this.factionWinRewardBoxes.size());
      RewardBox.writeList(stream, BinaryCodec.toArrayList(this.factionWinRewardBoxes));
      stream.endLengthPrefix();
      stream.write(16);
      stream.beginLengthPrefix();
      BinaryCodec.writeInt(stream, this.tasks.size());
      FactionEventTaskData.writeListElements(stream, BinaryCodec.toArrayList(this.tasks));
      stream.endLengthPrefix();
      stream.write(16);
      stream.beginLengthPrefix();
      BinaryCodec.writeInt(stream, this.topGuildsInfo.size());
      GuildFactionEventData.writeList(stream, BinaryCodec.toArrayList(this.topGuildsInfo));
      stream.endLengthPrefix();
      stream.write(16);
      this.yourGuildFactionEventData.writeNested(stream);
      stream.write(16);
      BinaryCodec.writeBoolean(stream, this.processingRewards);
   }

   /**
    * Writes the legacy layout: an int 42 before every field including portalLord, and each list as
    * its size followed by each element's own writeTagged output. Map entries go out as interleaved
    * ordinal/long pairs, unlike writeFields, and every map value must be non-null because
    * longValue() is called on it.
    */
   @Override
   public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream stream) throws IOException {
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.portalLord.ordinal());
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.finalRank);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.finalScore);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.rankTierBoxes.size());
      for (RewardBox box : this.rankTierBoxes) {
         box.writeTagged(stream);
      }

      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.totalFactionScores.size());
      for (Map.Entry<FactionBossType, Long> entry : this.totalFactionScores.entrySet()) {
         BinaryCodec.writeInt(stream, entry.getKey().ordinal());
         BinaryCodec.writeLong(stream, entry.getValue().longValue());
      }

      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.benchmarkRewardBoxes.size());
      for (RewardBox box : this.benchmarkRewardBoxes) {
         box.writeTagged(stream);
      }

      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.factionWinRewardBoxes.size());
      for (RewardBox box : this.factionWinRewardBoxes) {
         box.writeTagged(stream);
      }

      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.tasks.size());
      for (FactionEventTaskData task : this.tasks) {
         task.writeTagged(stream);
      }

      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.topGuildsInfo.size());
      for (GuildFactionEventData guildData : this.topGuildsInfo) {
         guildData.writeTagged(stream);
      }

      BinaryCodec.writeInt(stream, 42);
      this.yourGuildFactionEventData.writeTagged(stream);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeBoolean(stream, this.processingRewards);
   }

   /**
    * Lists every field in declaration order, relying on the lists', the map's and the nested guild
    * data's own toString.
    */
   @Override
   public String toString() {
      String portalLordText = "portalLord=" + this.portalLord;
      String finalRankText = ", finalRank=" + this.finalRank;
      String finalScoreText = ", finalScore=" + this.finalScore;
      String rankTierBoxesText = ", rankTierBoxes=" + this.rankTierBoxes;
      String totalFactionScoresText = ", totalFactionScores=" + this.totalFactionScores;
      String benchmarkRewardBoxesText = ", benchmarkRewardBoxes=" + this.benchmarkRewardBoxes;
      String factionWinRewardBoxesText = ", factionWinRewardBoxes=" + this.factionWinRewardBoxes;
      String tasksText = ", tasks=" + this.tasks;
      String topGuildsInfoText = ", topGuildsInfo=" + this.topGuildsInfo;
      String yourGuildText = ", yourGuildFactionEventData=" + this.yourGuildFactionEventData;
      return "CompletedFactionEventData ["
         + portalLordText
         + finalRankText
         + finalScoreText
         + rankTierBoxesText
         + totalFactionScoresText
         + benchmarkRewardBoxesText
         + factionWinRewardBoxesText
         + tasksText
         + topGuildsInfoText
         + yourGuildText
         + ", processingRewards="
         + this.processingRewards
         + "]";
   }
}
