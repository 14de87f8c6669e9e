/*
 * Holds a campaign attack result: an attack base, battle mode, chapter, level, earned loot,
 * heroes, stages cleared and loot memory changes, using the same two wire layouts as the other
 * messages. The stream constructor reads the first byte and sends 42 to readBody for the tagged
 * layout or 43 to readFields for the field layout. Nested objects and list elements are read and
 * written by their own classes, so those formats must stay in step with the field order here.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ExperienceGrant extends Message {
   private static final long serialVersionUID = 1L;
   public AttackBase                     base = new AttackBase();
   public BattleMode                     campaignType = BattleMode.DEFAULT;
   public int                            chapter = 0;
   public int                            level = 0;
   /**
    * The list fields must stay ArrayList instances, because readFields casts them and throws
    * ClassCastException for any other List. Writing converts with BinaryCodec.toArrayList, so any
    * List works there.
    */
   public List<RewardDrop>               lootEarned = new ArrayList<RewardDrop>(0);
   public List<UnitType>                 heroes = new ArrayList<UnitType>(0);
   public int                            stagesCleared = 0;
   public List<UserLootMemoryChange>     memoryChanges = new ArrayList<UserLootMemoryChange>(0);

   public ExperienceGrant() {
     super("CampaignAttack1");
   }

   public ExperienceGrant(MarkableInputStream mis) throws IOException {
     super("CampaignAttack1", mis);
      if (mis.available() == 0) {
         setVersion(ProtocolVersion.V1);
         return;
      }
      int firstByte = mis.read();
      // legacy tagged format: 42 followed by three zero bytes
      if (firstByte == 42) {
         if (mis.read() != 0) return;
         if (mis.read() != 0) return;
         if (mis.read() != 0) return;
         setVersion(ProtocolVersion.V1);
         // The header is already consumed, so readBody starts directly with the untagged base.
         readBody(mis, true);
         return;
     }
     if (firstByte != 43) {
       throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
     }
      readFrom(mis);
   }

   private boolean readFrom(MarkableInputStream in) throws IOException {
      return readFields(in, this);
   }

   /**
    * A field is read only while bytes remain: PRESENT reads it, INVALID returns false, and other
    * statuses skip it. The base is filled in place by readNested, and the existing list objects
    * are handed to their parsers rather than replaced.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message rootMsg) throws IOException {
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
           if (!base.readNested(in, rootMsg)) return false;
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
           int o = BinaryCodec.readInt(in);
           campaignType = o >= 0 && o < BattleMode.getValues().length ? BattleMode.getValues()[o] : BattleMode.DEFAULT;
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
           chapter = (BinaryCodec.readInt(in));
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
           level = (BinaryCodec.readInt(in));
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
           in.setMark();
           // The count read here goes to RewardDrop.mergeNewItems, and a false result returns
           // before resetToMark runs.
           int len = BinaryCodec.readInt(in);
           if (!RewardDrop.mergeNewItems(in, rootMsg, (ArrayList<RewardDrop>) lootEarned, len)) return false;
           in.resetToMark();
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
             // Java evaluates the arguments left to right, so the count int is read before
             // readEnumList consumes the ordinals, with UnitType.DEFAULT passed as the fallback.
             BinaryCodec.readEnumList(in, BinaryCodec.readInt(in), (ArrayList<UnitType>) heroes, UnitType.getValues(), UnitType.DEFAULT);
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
           stagesCleared = (BinaryCodec.readInt(in));
            break;
          case INVALID: 
           return false;
        }
      }
      if (in.available() != 0) {
        switch (rootMsg.readFieldStatus(16, in)) {
          case PRESENT: 
           in.setMark();
           // Same pattern as the loot list: the count goes to UserLootMemoryChange.parseList, and
           // a failure returns before resetToMark.
           int len = BinaryCodec.readInt(in);
           if (!UserLootMemoryChange.parseList(in, rootMsg, (ArrayList<UserLootMemoryChange>) memoryChanges, len)) return false;
           in.resetToMark();
            break;
          case INVALID: 
           return false;
        }
      }
      return true;
   }

   /**
    * Bounds preallocation by the count and the bytes left, never below zero. len -3 gives 0, which
    * avoids ArrayList's negative-capacity exception, and len 1000000 with 40 bytes available gives
    * 40.
    */
   private static int initialCapacity(int len, MarkableInputStream mis) throws IOException {
      return Math.max(0, Math.min(len, mis.available()));
   }

   /**
    * The base comes first with no tag, then each further value follows an int tag, and reading
    * stops at end of stream or at a tag other than 42. Each list is a count followed by that many
    * elements and replaces the field's list; the loops still run len times, and a negative len
    * adds nothing.
    */
   private void readBody(MarkableInputStream mis, boolean legacy) throws IOException {

      // A fresh base replaces the current one before parsing, so nothing from an earlier base
      // survives.
      base = new AttackBase();
      base.parseFrom(mis, false);
      if (mis.available() == 0) return;
      int firstByte0 = BinaryCodec.readInt(mis);
      if (firstByte0 != 42) return;

      int o = BinaryCodec.readInt(mis);
      campaignType = o >= 0 && o < BattleMode.getValues().length ? BattleMode.getValues()[o] : BattleMode.DEFAULT;
      if (mis.available() == 0) return;
      int firstByte1 = BinaryCodec.readInt(mis);
      if (firstByte1 != 42) return;

      chapter = BinaryCodec.readInt(mis);
      if (mis.available() == 0) return;
      int firstByte2 = BinaryCodec.readInt(mis);
      if (firstByte2 != 42) return;

      level = BinaryCodec.readInt(mis);
      if (mis.available() == 0) return;
      int firstByte3 = BinaryCodec.readInt(mis);
      if (firstByte3 != 42) return;

      int len = BinaryCodec.readInt(mis);
      lootEarned = new ArrayList<RewardDrop>(initialCapacity(len, mis));
      for (int c = 0; c < len; ++c) {
         RewardDrop simpleList = new RewardDrop();
         simpleList.parseTagged(mis, false);
         lootEarned.add(simpleList);
      }
      if (mis.available() == 0) return;
      int firstByte5 = BinaryCodec.readInt(mis);
      if (firstByte5 != 42) return;

      len = BinaryCodec.readInt(mis);
      heroes = new ArrayList<UnitType>(initialCapacity(len, mis));
      for (int c = 0; c < len; ++c) {
         int o2 = BinaryCodec.readInt(mis);
         // Hero ordinals outside UnitType's range become UnitType.DEFAULT instead of throwing.
         final UnitType simpleList = o2 >= 0 && o2 < UnitType.getValues().length ? UnitType.getValues()[o2] : UnitType.DEFAULT;
         heroes.add(simpleList);
      }
      if (mis.available() == 0) return;
      int firstByte6 = BinaryCodec.readInt(mis);
      if (firstByte6 != 42) return;

      stagesCleared = BinaryCodec.readInt(mis);
      if (mis.available() == 0) return;
      int firstByte7 = BinaryCodec.readInt(mis);
      if (firstByte7 != 42) return;

      len = BinaryCodec.readInt(mis);
      memoryChanges = new ArrayList<UserLootMemoryChange>(initialCapacity(len, mis));
      for (int c = 0; c < len; ++c) {
         UserLootMemoryChange simpleList = new UserLootMemoryChange();
         simpleList.parseLegacyFields(mis, false);
         memoryChanges.add(simpleList);
      }
      
   }

   /**
    * Marker 16 precedes each field, in readFields' order. The loot and memory-change lists are
    * written inside beginLengthPrefix/endLengthPrefix with their count first, while heroes are a
    * bare count followed by ordinals.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {

      out.write(16);
      base.writeNested(out);
      out.write(16);
      BinaryCodec.writeInt(out, campaignType.ordinal());
      out.write(16);
      BinaryCodec.writeInt(out, chapter);
      out.write(16);
      BinaryCodec.writeInt(out, level);
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, lootEarned.size());
      RewardDrop.writeItemFields(out, BinaryCodec.toArrayList(lootEarned));
      out.endLengthPrefix();
      out.write(16);
      BinaryCodec.writeInt(out, heroes.size());
      BinaryCodec.writeEnumList(out, BinaryCodec.toArrayList(heroes));
      out.write(16);
      BinaryCodec.writeInt(out, stagesCleared);
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, memoryChanges.size());
      UserLootMemoryChange.writeList(out, BinaryCodec.toArrayList(memoryChanges));
      out.endLengthPrefix();
   }

   /**
    * Mirrors readBody: int 42 before every value, with the first one forming the header. Lists are
    * written as a count followed by the elements, each RewardDrop and UserLootMemoryChange in its
    * own tagged form and heroes as ordinals.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      
      BinaryCodec.writeInt(out, 42);
      base.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, campaignType.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, chapter);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, level);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, lootEarned.size());
      for (RewardDrop t : lootEarned) t.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, heroes.size());
      for (UnitType t1 : heroes) {
         BinaryCodec.writeInt(out, t1.ordinal());
      }
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, stagesCleared);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, memoryChanges.size());
      for (UserLootMemoryChange t2 : memoryChanges) t2.writeTagged(out);
   }

   /**
    * Labels the output CampaignAttack and prints the nested base and the lists through their own
    * toString.
    */
   @Override
   public final String toString() {

      String baseText = "base=" + base;
      String campaignTypeText = ", campaignType=" + campaignType;
      String chapterText = ", chapter=" + chapter;
      String levelText = ", level=" + level;
      String lootEarnedText = ", lootEarned=" + lootEarned;
      String heroesText = ", heroes=" + heroes;
      String stagesClearedText = ", stagesCleared=" + stagesCleared;
      String memoryChangesText = ", memoryChanges=" + memoryChanges;
      return "CampaignAttack [" + baseText + campaignTypeText + chapterText + levelText + lootEarnedText + heroesText + stagesClearedText + memoryChangesText + "]";
   }
}
