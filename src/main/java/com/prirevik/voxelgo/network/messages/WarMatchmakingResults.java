/*
 * Holds one matchmaking result and converts it to and from two binary layouts. The result is a
 * long id, a reason string, a shard int, four long time fields and three maps keyed by long. The
 * stream constructor picks the layout from the lead byte: an empty stream keeps the defaults, 42
 * followed by three zero bytes goes to readBody, and 43 goes to readFields. writeFields writes the
 * tag-byte layout that readFields reads, with each map sent as a count, all keys, then all values.
 * writeTagged writes a 42 int before each field and each map entry's key and value side by side,
 * which is the marker readBody checks between fields.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class WarMatchmakingResults extends Message {

   private static final long serialVersionUID = 1L;
   /**
    * Each field starts at a default of 0, the empty string or an empty map. Both readers leave
    * that default in place for any field the stream does not carry.
    */
   private long resultId = 0L;
   private String matchmakingReason = "";
   private int shardId = 0;
   private long matchTime = 0L;
   private long initTime = 0L;
   private long startTime = 0L;
   private long endTime = 0L;
   private Map<Long, WarMatchmakingGuildInfo> guilds = new HashMap<>(0);
   private Map<Long, Long> matches = new HashMap<>(0);
   private Map<Long, String> failedMatches = new HashMap<>(0);


   /**
    * Creates a message whose fields all hold their defaults, ready to be filled and written.
    */
   public WarMatchmakingResults() {
      super("WarMatchmakingResults1");
   }

   public WarMatchmakingResults(MarkableInputStream in) throws IOException {
      super("WarMatchmakingResults1", in);
      // An empty body is valid input: it sets V1 and keeps every default.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         if(version == 42) {
            // After lead byte 42, each of the next three bytes must be zero. On the first nonzero
            // byte the constructor returns at once, with no version set and no fields read.
            int padding = in.read();
            if(padding != 0) {
               return;
            }

            padding = in.read();
            if(padding != 0) {
               return;
            }

            padding = in.read();
            if(padding != 0) {
               return;
            }

            // The lead byte and the three padding bytes are already consumed here, so readBody
            // starts directly at resultId.
            this.setVersion(ProtocolVersion.V1);
            this.readBody(in, true);
         } else {
            // Lead byte 43 selects the field-tagged layout read by readFields; any other lead
            // byte throws.
            if(version == 43) {
               if(!this.readFrom(in)) {
                  throw new IOException("Invalid field status in WarMatchmakingResults");
               }
            } else {
               // This exception is unchecked, unlike the IOException thrown for bad field data, so
               // a caller that catches only IOException lets it pass.
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }
         }
      }
   }

   /**
    * Passes this message as the one whose readFieldStatus judges each field.
    */
   private boolean readFrom(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   /**
    * Accepts a count from 0 up to the number of bytes still available. For example, count 5 with
    * 40 bytes left passes, while count 500 or -1 with 40 bytes left throws. This also caps the
    * initial capacity handed to ArrayList and HashMap by the size of the remaining input.
    */
   private static int checkCount(int count, MarkableInputStream in) throws IOException {
      if(count < 0 || count > in.available()) {
         throw new IOException("Invalid element count " + count);
      }
      return count;
   }

   /**
    * Reads the fields in a fixed order, each behind a status read with the marker 16 that
    * writeFields writes. PRESENT reads the value, INVALID makes the whole read return false, and
    * any other status leaves the field unchanged. Once available() reaches 0 every later field is
    * skipped, so a short stream yields partial data and still returns true.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.resultId = BinaryCodec.readLong((InputStream)in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.matchmakingReason = BinaryCodec.readString(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.shardId = BinaryCodec.readInt((InputStream)in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.matchTime = BinaryCodec.readLong((InputStream)in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.initTime = BinaryCodec.readLong((InputStream)in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.startTime = BinaryCodec.readLong((InputStream)in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.endTime = BinaryCodec.readLong((InputStream)in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // The guild section holds a count, then that many long keys, then that many guild
            // values read by WarMatchmakingGuildInfo.readList. Keys and values are paired by
            // index, so key 0 goes with value 0.
            int guildCount = checkCount(BinaryCodec.readInt((InputStream)in), in);
            ArrayList keys = new ArrayList(guildCount);
            BinaryCodec.readLongList(in, guildCount, keys);
            ArrayList guildValues = new ArrayList(guildCount);
            // A failed nested read returns before anything is put into guilds, so the map keeps
            // what it held before.
            if(!WarMatchmakingGuildInfo.readList(in, message, guildValues, guildCount)) {
               return false;
            }

            BinaryCodec.putAllFromLists(this.guilds, keys, guildValues, 0, guildCount);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // Same shape as the guild section, with the values read as a list of longs.
            int matchCount = checkCount(BinaryCodec.readInt((InputStream)in), in);
            ArrayList keys = new ArrayList(matchCount);
            BinaryCodec.readLongList(in, matchCount, keys);
            ArrayList matchValues = new ArrayList(matchCount);
            BinaryCodec.readLongList(in, matchCount, matchValues);
            BinaryCodec.putAllFromLists(this.matches, keys, matchValues, 0, matchCount);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // Same shape again, with the values read as a list of strings.
            int failedCount = checkCount(BinaryCodec.readInt((InputStream)in), in);
            ArrayList keys = new ArrayList(failedCount);
            BinaryCodec.readLongList(in, failedCount, keys);
            ArrayList failedValues = new ArrayList(failedCount);
            BinaryCodec.readStringList(in, failedCount, failedValues);
            BinaryCodec.putAllFromLists(this.failedMatches, keys, failedValues, 0, failedCount);
            break;
         case INVALID:
            return false;
         }
      }

      // Reaching this line only means no field had status INVALID; the stream may have ended
      // before the last field.
      return true;
   }

   /**
    * Reads the marker layout. resultId comes first with no marker, and each later field is read
    * only if bytes remain and the next int equals 42. The marker int is consumed even when it is
    * not 42. The first mismatch or end of stream stops the read, leaving that field and every
    * later one as it was.
    */
   private void readBody(MarkableInputStream in, boolean first) throws IOException {
      this.resultId = BinaryCodec.readLong((InputStream)in);
      if(in.available()!= 0 && BinaryCodec.readInt((InputStream)in) == 42) {
         this.matchmakingReason = BinaryCodec.readString(in);
         if(in.available()!= 0 && BinaryCodec.readInt((InputStream)in) == 42) {
            this.shardId = BinaryCodec.readInt((InputStream)in);
            if(in.available()!= 0 && BinaryCodec.readInt((InputStream)in) == 42) {
               this.matchTime = BinaryCodec.readLong((InputStream)in);
               if(in.available()!= 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                  this.initTime = BinaryCodec.readLong((InputStream)in);
                  if(in.available()!= 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                     this.startTime = BinaryCodec.readLong((InputStream)in);
                     if(in.available()!= 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                        this.endTime = BinaryCodec.readLong((InputStream)in);
                        if(in.available()!= 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                           // Each guild entry is a long key followed directly by that guild's own
                           // body. readFields instead reads all keys first and then all values.
                           int guildCount = checkCount(BinaryCodec.readInt((InputStream)in), in);
                           // Unlike readFields, this replaces the map rather than adding to it.
                           this.guilds = new HashMap(guildCount);

                           for(int index = 0; index < guildCount; ++index) {
                              Long key = Long.valueOf(BinaryCodec.readLong((InputStream)in));
                              WarMatchmakingGuildInfo guild = new WarMatchmakingGuildInfo();
                              guild.readBody(in, false);
                              this.guilds.put(key, guild);
                           }

                           if(in.available()!= 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                              int matchCount = checkCount(BinaryCodec.readInt((InputStream)in), in);
                              // Each match entry is a key followed by its value. A duplicate key
                              // keeps the later value, as HashMap.put replaces the earlier one.
                              this.matches = new HashMap(matchCount);

                              for(int index = 0; index < matchCount; ++index) {
                                 Long key = Long.valueOf(BinaryCodec.readLong((InputStream)in));
                                 Long value = Long.valueOf(BinaryCodec.readLong((InputStream)in));
                                 this.matches.put(key, value);
                              }

                              if(in.available()!= 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                                 int failedCount = checkCount(BinaryCodec.readInt((InputStream)in), in);
                                 // failedMatches is rebuilt the same way, each entry a long key
                                 // followed by its reason string.
                                 this.failedMatches = new HashMap(failedCount);

                                 for(int index = 0; index < failedCount; ++index) {
                                    Long key = Long.valueOf(BinaryCodec.readLong((InputStream)in));
                                    String reason = BinaryCodec.readString(in);
                                    this.failedMatches.put(key, reason);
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
    * Writes every field unconditionally, each after the byte 16 that readFields checks, and in the
    * same order that readFields reads them.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      BinaryCodec.writeLong(out, this.resultId);
      out.write(16);
      BinaryCodec.writeString(out, this.matchmakingReason);
      out.write(16);
      BinaryCodec.writeInt(out, this.shardId);
      out.write(16);
      BinaryCodec.writeLong(out, this.matchTime);
      out.write(16);
      BinaryCodec.writeLong(out, this.initTime);
      out.write(16);
      BinaryCodec.writeLong(out, this.startTime);
      out.write(16);
      BinaryCodec.writeLong(out, this.endTime);
      out.write(16);
      // Keys and values come from a single mapToLists call and go out as two separate lists.
      // readFields pairs them back by index, so both lists must keep the same order.
      int guildCount = this.guilds.size();
      BinaryCodec.writeInt(out, guildCount);
      ArrayList guildKeys = new ArrayList(guildCount);
      ArrayList guildValues = new ArrayList(guildCount);
      BinaryCodec.mapToLists(this.guilds, guildKeys, guildValues);
      BinaryCodec.writeLongList(out, guildKeys);
      // The guild values use WarMatchmakingGuildInfo.writeList, whose output
      // WarMatchmakingGuildInfo.readList must accept.
      WarMatchmakingGuildInfo.writeList(out, guildValues);
      out.write(16);
      int matchCount = this.matches.size();
      BinaryCodec.writeInt(out, matchCount);
      ArrayList matchKeys = new ArrayList(matchCount);
      ArrayList matchValues = new ArrayList(matchCount);
      BinaryCodec.mapToLists(this.matches, matchKeys, matchValues);
      BinaryCodec.writeLongList(out, matchKeys);
      BinaryCodec.writeLongList(out, matchValues);
      out.write(16);
      int failedCount = this.failedMatches.size();
      BinaryCodec.writeInt(out, failedCount);
      ArrayList failedKeys = new ArrayList(failedCount);
      ArrayList failedValues = new ArrayList(failedCount);
      BinaryCodec.mapToLists(this.failedMatches, failedKeys, failedValues);
      BinaryCodec.writeLongList(out, failedKeys);
      BinaryCodec.writeStringList(out, failedValues);
   }

   /**
    * Writes a 42 int before every field, including resultId. Each map goes out as its size
    * followed by each key and value together, in HashMap iteration order, which is not sorted.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.resultId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeString(out, this.matchmakingReason);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.shardId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.matchTime);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.initTime);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.startTime);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.endTime);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.guilds.size());

      for(Map.Entry<Long, WarMatchmakingGuildInfo> entry : this.guilds.entrySet()) {
         BinaryCodec.writeLong(out, entry.getKey().longValue());
         // Each guild writes its own tagged form straight after its key, matching the per-entry
         // readBody call when reading.
         entry.getValue().writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.matches.size());

      for(Map.Entry<Long, Long> entry : this.matches.entrySet()) {
         BinaryCodec.writeLong(out, entry.getKey().longValue());
         BinaryCodec.writeLong(out, entry.getValue().longValue());
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.failedMatches.size());

      for(Map.Entry<Long, String> entry : this.failedMatches.entrySet()) {
         BinaryCodec.writeLong(out, entry.getKey().longValue());
         BinaryCodec.writeString(out, entry.getValue());
      }

   }

   /**
    * The labels iD and shardID differ from the field names. Maps print through HashMap.toString,
    * so the order of entries in the output is not stable.
    */
   @Override
   public final String toString() {
      String idPart = "iD=" + this.resultId;
      String reasonPart = ", matchmakingReason=" + this.matchmakingReason;
      String shardPart = ", shardID=" + this.shardId;
      String matchTimePart = ", matchTime=" + this.matchTime;
      String initTimePart = ", initTime=" + this.initTime;
      String startTimePart = ", startTime=" + this.startTime;
      String endTimePart = ", endTime=" + this.endTime;
      String guildsPart = ", guilds=" + this.guilds;
      String matchesPart = ", matches=" + this.matches;
      String failedPart = ", failedMatches=" + this.failedMatches;
      return "WarMatchmakingResults [" + idPart + reasonPart + shardPart + matchTimePart + initTimePart + startTimePart + endTimePart + guildsPart + matchesPart + failedPart + "]";
   }
}
