/*
 * Holds a list of dungeon records as a message and converts it to and from two byte layouts. The
 * stream constructor reads a leading format byte. Byte 42 selects a tagged layout, where three
 * zero bytes must follow before the count and the per-dungeon records are read in turn. Byte 43
 * selects a field layout, which readFields parses. writeFields emits the field layout one
 * attribute column at a time, and writeTagged emits the tagged layout; both walk the shared
 * dungeons list that the readers replace or fill.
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
import java.util.Iterator;
import java.util.List;

public class AllDungeonInfo extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * Starts empty with zero capacity, so an instance built from an empty stream, or never filled,
    * writes a count of zero.
    */
   public List<DungeonInfo> dungeons = new ArrayList<>(0);

   public AllDungeonInfo() {
      super("AllDungeonInfo1");
   }

   public AllDungeonInfo(MarkableInputStream in) throws IOException {
      super("AllDungeonInfo1", in);
      // An empty body leaves the list empty and only records the version.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = in.read();
         switch(format) {
         case 42:
            // The tagged layout needs three zero bytes after the format byte; if any of them is
            // nonzero, the constructor returns early with the list empty and without calling
            // setVersion.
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
            this.readDungeons(in, true);
            return;
         case 43:
            this.parseFrom(in);
            return;
         default:
            // Any format byte other than 42 or 43 aborts construction with an unchecked exception;
            // for example, a byte of 7 yields a message quoting '7'.
            throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
         }
      }
   }

   private boolean parseFrom(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if(in.available() != 0) {
         // A status other than PRESENT or INVALID falls out of the switch, leaves the list as it
         // was and still returns true.
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // The mark holds the end of the length-prefixed list, so the reset skips to it once the
            // list helper has consumed the columns.
            in.setMark();
            int count = BinaryCodec.readInt((InputStream)in);
            // A false result from the list helper is passed straight up, and the reset to the mark
            // is skipped.
            if(!DungeonInfo.readList(in, message, (ArrayList)this.dungeons, count)) {
               return false;
            }

            in.resetToMark();
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   private void readDungeons(MarkableInputStream in, boolean tagged) throws IOException {
      int count = BinaryCodec.readInt((InputStream)in);
      // Capacity is clamped to the bytes still available, so a huge count cannot force a large
      // allocation; for example, count 1000 with 40 bytes left reserves 40 slots. A negative count
      // gives capacity 0 and skips the loop.
      this.dungeons = new ArrayList<>(Math.max(0, Math.min(count, in.available())));

      for(int i = 0; i < count; ++i) {
         DungeonInfo dungeon = new DungeonInfo();
         dungeon.readLegacyFields(in, false);
         this.dungeons.add(dungeon);
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Tag 16 precedes one length-prefixed section holding the count and then one tagged column
      // per attribute, each with size values in list order. The order of these columns defines the
      // layout.
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.dungeons.size());
      ArrayList list = BinaryCodec.toArrayList(this.dungeons);
      int size = list.size();
      out.write(16);

      int i;
      for(i = 0; i < size; ++i) {
         // Enums go out as ordinals, so reordering enum constants changes the values on the wire.
         BinaryCodec.writeInt(out, ((DungeonInfo)list.get(i)).gameMode.ordinal());
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, ((DungeonInfo)list.get(i)).depth);
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeLong(out, ((DungeonInfo)list.get(i)).resetTime);
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeLong(out, ((DungeonInfo)list.get(i)).floorGenTime);
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, ((DungeonInfo)list.get(i)).bossType.ordinal());
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, ((DungeonInfo)list.get(i)).modeDifficulty);
      }

      out.write(16);

      for(i = 0; i < size; ++i) {
         BinaryCodec.writeInt(out, ((DungeonInfo)list.get(i)).bossesDefeated);
      }

      out.write(16);
      int totalStats = 0;

      int j;
      // This column records how many stat entries each dungeon owns. The flat key and value lists
      // written after it join all entries in dungeon order, so these counts decide how those lists
      // divide; for example, counts 2 and 1 give three keys, and the first two belong to dungeon
      // 0.
      for(j = 0; j < size; ++j) {
         int statCount = ((DungeonInfo)list.get(j)).bossDungeonStats.size();
         totalStats += statCount;
         BinaryCodec.writeInt(out, statCount);
      }

      ArrayList keys = new ArrayList(totalStats);
      ArrayList values = new ArrayList(totalStats);

      for(j = 0; j < size; ++j) {
         BinaryCodec.mapToLists(((DungeonInfo)list.get(j)).bossDungeonStats, keys, values);
      }

      BinaryCodec.writeEnumList(out, keys);
      BossDungeonStatData.writeList(out, values);
      // Closes the prefix opened after the first tag, so the length covers the count, every column
      // and both stat lists.
      out.endLengthPrefix();
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // The tagged layout is the int 42, then the count, then each dungeon's own tagged encoding
      // in list order.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.dungeons.size());
      Iterator it = this.dungeons.iterator();

      while(it.hasNext()) {
         DungeonInfo dungeon = (DungeonInfo)it.next();
         dungeon.writeTagged(out);
      }

   }

   @Override
   public String toString() {
      String fields = "dungeons=" + this.dungeons;
      return "AllDungeonInfo [" + fields + "]";
   }
}
