/*
 * Encodes and decodes a campaign attack result message: a nested attack base, the battle mode,
 * chapter, level, earned loot, heroes, stages cleared and loot memory changes. Two wire layouts
 * exist, chosen by the first byte read in the stream constructor. Byte 43 selects the field
 * layout, where each field carries a status byte 16 and is handled by readFields and writeFields.
 * Byte 42, followed by three zero bytes, selects the older tagged layout, where each field is
 * preceded by an int 42 and is handled by readLegacyFields and writeTagged. Each reader and its
 * writer must list the fields in the same order.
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
import java.util.Iterator;
import java.util.List;

public class CampaignAttack extends Message {
   private static final long serialVersionUID = 1L;
   public AttackBase base;
   public BattleMode campaignType;
   public int chapter;
   public int level;
   public List<RewardDrop> lootEarned;
   public List<UnitType> heroes;
   public int stagesCleared;
   public List<UserLootMemoryChange> memoryChanges;

   /**
    * Lists start empty and the mode starts at DEFAULT, so the writers can call size() and
    * ordinal() on a freshly built message without null checks.
    */
   public CampaignAttack() {
      super("CampaignAttack1");
      this.base = new AttackBase();
      this.campaignType = BattleMode.DEFAULT;
      this.chapter = 0;
      this.level = 0;
      this.lootEarned = new ArrayList(0);
      this.heroes = new ArrayList(0);
      this.stagesCleared = 0;
      this.memoryChanges = new ArrayList(0);
   }

   /**
    * Fields get the same defaults as the no-argument constructor before any byte is read, so any
    * field the stream leaves out keeps its default.
    */
   public CampaignAttack(MarkableInputStream in) throws IOException {
      super("CampaignAttack1", in);
      this.base = new AttackBase();
      this.campaignType = BattleMode.DEFAULT;
      this.chapter = 0;
      this.level = 0;
      this.lootEarned = new ArrayList(0);
      this.heroes = new ArrayList(0);
      this.stagesCleared = 0;
      this.memoryChanges = new ArrayList(0);
      // An empty stream yields a V1 message with every field at its default.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         if(version == 42) {
            // If any of the three bytes after 42 is nonzero, the constructor returns at once,
            // leaving all fields at their defaults and no version set.
            if(in.read() != 0 || in.read() != 0 || in.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            this.readLegacyFields(in, true);
         } else {
            // Any first byte other than 42 or 43 is rejected with an unchecked RuntimeException
            // rather than an IOException.
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            this.readFields(in, this);
         }

      }
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if(in.available() != 0) {
         // The 16 passed here matches the status byte writeFields puts before every field.
         switch (message.readFieldStatus(16, in)) {
         case INVALID:
            return false;
         case PRESENT:
            if(!this.base.readNested(in, message)) {
               return false;
            }
         default:
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case INVALID:
            return false;
         case PRESENT:
            int modeOrdinal = BinaryCodec.readInt((InputStream)in);
            // An out-of-range ordinal maps to DEFAULT instead of failing: with three modes,
            // ordinal 7 or -1 both give DEFAULT.
            this.campaignType = modeOrdinal >= 0 && modeOrdinal < BattleMode.getValues().length?BattleMode.getValues()[modeOrdinal]:BattleMode.DEFAULT;
         default:
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case INVALID:
            return false;
         case PRESENT:
            this.chapter = BinaryCodec.readInt((InputStream)in);
         default:
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case INVALID:
            return false;
         case PRESENT:
            this.level = BinaryCodec.readInt((InputStream)in);
         default:
         }
      }

      // size is shared by the loot and memory-change sections below.
      int size;
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case INVALID:
            return false;
         case PRESENT:
            // The two list fields that writeFields wraps in beginLengthPrefix and endLengthPrefix
            // are the ones read between setMark and resetToMark.
            in.setMark();
            size = checkCount(in, BinaryCodec.readInt((InputStream)in));
            // The size passed here has already been bounded by checkCount, so a corrupt count
            // raises an IOException before any element is parsed.
            if(!RewardDrop.mergeNewItems(in, message, (ArrayList)this.lootEarned, size)) {
               return false;
            }

            in.resetToMark();
         default:
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case INVALID:
            return false;
         case PRESENT:
            // Hero ordinals outside UnitType's range become UnitType.DEFAULT, the same rule the
            // legacy reader applies by hand.
            BinaryCodec.readEnumList(in, checkCount(in, BinaryCodec.readInt((InputStream)in)), (ArrayList)this.heroes, UnitType.getValues(), UnitType.DEFAULT);
         default:
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case INVALID:
            return false;
         case PRESENT:
            this.stagesCleared = BinaryCodec.readInt((InputStream)in);
         default:
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case INVALID:
            return false;
         case PRESENT:
            in.setMark();
            size = checkCount(in, BinaryCodec.readInt((InputStream)in));
            if(!UserLootMemoryChange.parseList(in, message, (ArrayList)this.memoryChanges, size)) {
               return false;
            }

            in.resetToMark();
         default:
         }
      }

      return true;
   }

   /**
    * Rejects negative counts and counts above the bytes still available: with 3 bytes left, counts
    * of 5 or -1 both throw, while 3 passes.
    */
   private static int checkCount(MarkableInputStream in, int count) throws IOException {
      if(count < 0 || count > in.available()) {
         throw new IOException("Invalid element count " + count);
      }
      return count;
   }

   /**
    * Each field is read only if bytes remain and the next int equals 42; the first missing or
    * different marker ends parsing and leaves the later fields at their defaults. The int that is
    * checked is consumed even when it does not match.
    */
   private void readLegacyFields(MarkableInputStream in, boolean skipMarker) throws IOException {
      this.base = new AttackBase();
      // The base is always read, without a marker of its own, before any marked field.
      this.base.parseFrom(in, false);
      if(in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
         int modeOrdinal = BinaryCodec.readInt((InputStream)in);
         this.campaignType = modeOrdinal >= 0 && modeOrdinal < BattleMode.getValues().length?BattleMode.getValues()[modeOrdinal]:BattleMode.DEFAULT;
         if(in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
            this.chapter = BinaryCodec.readInt((InputStream)in);
            if(in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
               this.level = BinaryCodec.readInt((InputStream)in);
               if(in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                  int count = checkCount(in, BinaryCodec.readInt((InputStream)in));
                  // Each list is replaced, not appended to, and is sized from the count that
                  // checkCount has checked.
                  this.lootEarned = new ArrayList(count);

                  for(int index = 0; index < count; ++index) {
                     RewardDrop drop = new RewardDrop();
                     drop.parseTagged(in, false);
                     this.lootEarned.add(drop);
                  }

                  if(in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                     count = checkCount(in, BinaryCodec.readInt((InputStream)in));
                     this.heroes = new ArrayList(count);

                     for(int index = 0; index < count; ++index) {
                        int heroOrdinal = BinaryCodec.readInt((InputStream)in);
                        // A hero ordinal outside UnitType's range becomes UnitType.DEFAULT.
                        UnitType hero = heroOrdinal >= 0 && heroOrdinal < UnitType.getValues().length?UnitType.getValues()[heroOrdinal]:UnitType.DEFAULT;
                        this.heroes.add(hero);
                     }

                     if(in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                        this.stagesCleared = BinaryCodec.readInt((InputStream)in);
                        if(in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
                           count = checkCount(in, BinaryCodec.readInt((InputStream)in));
                           this.memoryChanges = new ArrayList(count);

                           for(int index = 0; index < count; ++index) {
                              UserLootMemoryChange change = new UserLootMemoryChange();
                              change.parseLegacyFields(in, false);
                              this.memoryChanges.add(change);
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
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      this.base.writeNested(out);
      out.write(16);
      BinaryCodec.writeInt(out, this.campaignType.ordinal());
      out.write(16);
      BinaryCodec.writeInt(out, this.chapter);
      out.write(16);
      BinaryCodec.writeInt(out, this.level);
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.lootEarned.size());
      // The count is written before the items, so the count readFields passes to checkCount comes
      // first.
      RewardDrop.writeItemFields(out, BinaryCodec.toArrayList(this.lootEarned));
      out.endLengthPrefix();
      out.write(16);
      BinaryCodec.writeInt(out, this.heroes.size());
      BinaryCodec.writeEnumList(out, BinaryCodec.toArrayList(this.heroes));
      out.write(16);
      BinaryCodec.writeInt(out, this.stagesCleared);
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.memoryChanges.size());
      UserLootMemoryChange.writeList(out, BinaryCodec.toArrayList(this.memoryChanges));
      out.endLengthPrefix();
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      this.base.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.campaignType.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.chapter);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.level);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.lootEarned.size());
      Iterator iterator = this.lootEarned.iterator();

      while(iterator.hasNext()) {
         RewardDrop drop = (RewardDrop)iterator.next();
         drop.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.heroes.size());
      iterator = this.heroes.iterator();

      while(iterator.hasNext()) {
         UnitType hero = (UnitType)iterator.next();
         // Writing ordinals ties the wire values to the declaration order of UnitType; reordering
         // its constants changes which hero a stored ordinal decodes to.
         BinaryCodec.writeInt(out, hero.ordinal());
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.stagesCleared);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.memoryChanges.size());
      iterator = this.memoryChanges.iterator();

      while(iterator.hasNext()) {
         UserLootMemoryChange change = (UserLootMemoryChange)iterator.next();
         change.writeTagged(out);
      }

   }

   @Override
   public String toString() {
      return "CampaignAttack [" + "base=" + this.base + ", campaignType=" + this.campaignType + ", chapter=" + this.chapter + ", level=" + this.level + ", lootEarned=" + this.lootEarned + ", heroes=" + this.heroes + ", stagesCleared=" + this.stagesCleared + ", memoryChanges=" + this.memoryChanges + "]";
   }
}
