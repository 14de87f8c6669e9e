/*
 * Holds a war record made of a summary, two member lists and a battle list, and converts it to and
 * from a binary stream. The stream constructor reads one leading byte to pick a layout: 42 leads
 * to the marker-separated layout read by readLists, 43 to the field layout read by readFields, and
 * any other value throws. writeTagged emits the marker-separated layout. writeFields emits the
 * field layout, with the byte 16 before each field and the battles stored column by column. The
 * four public fields are the state that both read paths fill and both write paths read.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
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

public class WarLog extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * Both constructors set these to an empty summary and empty lists, so a read that stops early
    * leaves empty values rather than nulls.
    */
   public WarSummaryMessage war;
   public List<WarMemberInfo> yourGuildMembers;
   public List<WarMemberInfo> enemyGuildMembers;
   public List<WarBattle> battles;

   /**
    * With these defaults the write methods work on a fresh message, writing zero for every list
    * size.
    */
   public WarLog() {
      super("WarLog1");
      this.war = new WarSummaryMessage();
      this.yourGuildMembers = new ArrayList(0);
      this.enemyGuildMembers = new ArrayList(0);
      this.battles = new ArrayList(0);
   }

   /**
    * The superclass reads its own part of the stream first. If nothing remains, the result is an
    * empty V1 message. In the legacy branch, a nonzero byte in any of the three bytes after the
    * marker returns at once, leaving the empty defaults set just above.
    */
   public WarLog(MarkableInputStream in) throws IOException {
      super("WarLog1", in);
      this.war = new WarSummaryMessage();
      this.yourGuildMembers = new ArrayList(0);
      this.enemyGuildMembers = new ArrayList(0);
      this.battles = new ArrayList(0);
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         // Example: a stream whose next bytes are 42, 0, 0, 0 is marked V1 and read by readLists.
         // One starting with 43 goes to readFields. A first byte of 7 throws, with 7 in the
         // message.
         if(version == 42) {
            // legacy format: marker 42 followed by three zero bytes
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
            this.readLists(in, true);
         } else {
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + '\'');
            }

            this.readFrom(in);
         }
      }

   }

   /**
    * Makes this message the root that readFields passes to readFieldStatus and to every nested
    * reader.
    */
   private boolean readFrom(MarkableInputStream in) throws IOException {
      Message root = this;
      return this.readFields(in, root);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message root) throws IOException {
      if(in.available() != 0) {
         switch (root.readFieldStatus(16, in)) {
         case PRESENT:
            if(!this.war.readNested(in, root)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (root.readFieldStatus(16, in)) {
         case PRESENT:
            // Each list is read between a mark set before its int element count and a reset to
            // that mark once the elements are read.
            in.setMark();
            int s = BinaryCodec.readInt((InputStream)in);
            if(!WarMemberInfo.populateMembers(in, root, (ArrayList)this.yourGuildMembers, s)) {
               return false;
            }

            in.resetToMark();
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         FieldStatus status = root.readFieldStatus(16, in);

         switch (status) {
         case PRESENT:
            in.setMark();
            int s = BinaryCodec.readInt((InputStream)in);
            if(!WarMemberInfo.populateMembers(in, root, (ArrayList)this.enemyGuildMembers, s)) {
               return false;
            }

            in.resetToMark();
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch (root.readFieldStatus(16, in)) {
         case PRESENT:
            in.setMark();
            int s = BinaryCodec.readInt((InputStream)in);
            // Battles use the same count-then-elements framing as the member lists, but
            // WarBattle.readList fills them.
            if(!WarBattle.readList(in, root, (ArrayList)this.battles, s)) {
               return false;
            }

            in.resetToMark();
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      return true;
   }

   /**
    * Reads the summary payload, then each list only if bytes remain and the next int is 42,
    * followed by an int count and that many element bodies. A missing marker or the end of the
    * stream stops reading, so later lists keep the empty values the constructor set.
    */
   private void readLists(MarkableInputStream in, boolean topLevel) throws IOException {
      this.war = new WarSummaryMessage();
      this.war.readPayload(in, false);
      // Example: after the summary, the ints 42 and 2 read two members into yourGuildMembers. If
      // the next int is not 42, enemyGuildMembers and battles stay empty.
      if(in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
         int count = BinaryCodec.readInt((InputStream)in);
         this.yourGuildMembers = new ArrayList();

         // A count of zero or below adds no elements, but the list has still been replaced.
         for(int i = 0; i < count; ++i) {
            WarMemberInfo member = new WarMemberInfo();
            member.readBody(in, false);
            this.yourGuildMembers.add(member);
         }

         if(in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
            count = BinaryCodec.readInt((InputStream)in);
            this.enemyGuildMembers = new ArrayList();

            for(int i = 0; i < count; ++i) {
               WarMemberInfo member = new WarMemberInfo();
               member.readBody(in, false);
               this.enemyGuildMembers.add(member);
            }

            if(in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42) {
               count = BinaryCodec.readInt((InputStream)in);
               this.battles = new ArrayList();

               for(int i = 0; i < count; ++i) {
                  WarBattle battle = new WarBattle();
                  battle.readBody(in, false);
                  this.battles.add(battle);
               }

            }
         }
      }
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Every field opens with the byte 16, matching the 16 that readFieldStatus is given on the
      // read side. The summary is written nested, and each member list is wrapped in a length
      // prefix that holds its int size and then the member fields.
      out.write(16);
      this.war.writeNested(out);
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.yourGuildMembers.size());
      WarMemberInfo.writeMemberFields(out, BinaryCodec.toArrayList(this.yourGuildMembers));
      out.endLengthPrefix();
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.enemyGuildMembers.size());
      WarMemberInfo.writeMemberFields(out, BinaryCodec.toArrayList(this.enemyGuildMembers));
      out.endLengthPrefix();
      out.write(16);
      // This length prefix stays open until the end of the method, so one frame covers the battle
      // count and every battle column below.
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.battles.size());
      ArrayList<WarBattle> battleList = BinaryCodec.toArrayList(this.battles);
      int count = battleList.size();
      // Each scalar column starts with the byte 16 and then holds one int per battle in list
      // order, so battle i sits at position i in every column.
      out.write(16);

      // battle fields are written column by column
      int index;
      for(index = 0; index < count; ++index) {
         BinaryCodec.writeInt(out, battleList.get(index).battleId);
      }

      out.write(16);

      for(index = 0; index < count; ++index) {
         BinaryCodec.writeInt(out, battleList.get(index).startTime);
      }

      out.write(16);

      for(index = 0; index < count; ++index) {
         BinaryCodec.writeInt(out, battleList.get(index).endTime);
      }

      out.write(16);

      for(index = 0; index < count; ++index) {
         BinaryCodec.writeInt(out, battleList.get(index).rounds);
      }

      out.write(16);

      for(index = 0; index < count; ++index) {
         // Enums are written by ordinal, so reordering the enum's constants changes the encoded
         // values.
         BinaryCodec.writeInt(out, battleList.get(index).outcome.ordinal());
      }

      out.write(16);

      for(index = 0; index < count; ++index) {
         BinaryCodec.writeInt(out, battleList.get(index).attackerScore);
      }

      out.write(16);

      for(index = 0; index < count; ++index) {
         BinaryCodec.writeInt(out, battleList.get(index).defenderScore);
      }

      out.write(16);

      for(index = 0; index < count; ++index) {
         BinaryCodec.writeInt(out, battleList.get(index).attackerHealth);
      }

      out.write(16);

      for(index = 0; index < count; ++index) {
         BinaryCodec.writeInt(out, battleList.get(index).defenderHealth);
      }

      out.write(16);

      for(index = 0; index < count; ++index) {
         BinaryCodec.writeInt(out, battleList.get(index).attackerEnergy);
      }

      out.write(16);

      for(index = 0; index < count; ++index) {
         BinaryCodec.writeInt(out, battleList.get(index).defenderEnergy);
      }

      out.write(16);

      for(index = 0; index < count; ++index) {
         BinaryCodec.writeInt(out, battleList.get(index).slot.ordinal());
      }

      out.write(16);

      for(index = 0; index < count; ++index) {
         BinaryCodec.writeInt(out, battleList.get(index).turns);
      }

      out.write(16);
      // Attacker and defender users are gathered in battle order and written with one list call
      // per side.
      ArrayList attackers = new ArrayList(count);

      for(int i = 0; i < count; ++i) {
         attackers.add(battleList.get(i).attacker);
      }

      BasicUserInfo.writeList(out, attackers);
      out.write(16);
      ArrayList defenders = new ArrayList(count);

      for(int i = 0; i < count; ++i) {
         defenders.add(battleList.get(i).defender);
      }

      BasicUserInfo.writeList(out, defenders);
      out.write(16);
      out.beginLengthPrefix();
      ArrayList items = new ArrayList();

      int j;
      // Per-battle item lists are flattened: every battle's item count is written first, then all
      // the items as one list, so a reader splits them again by those counts. Example: battles
      // with 2 and 0 attacker items write the counts 2 and 0, then two items.
      for(j = 0; j < count; ++j) {
         ArrayList entries = BinaryCodec.toArrayList(battleList.get(j).attackerItems);
         BinaryCodec.writeInt(out, entries.size());
         items.addAll(entries);
      }

      HeroSummary.writeList(out, items);
      out.endLengthPrefix();
      out.write(16);
      out.beginLengthPrefix();
      items = new ArrayList();

      for(j = 0; j < count; ++j) {
         ArrayList entries = BinaryCodec.toArrayList(battleList.get(j).defenderItems);
         BinaryCodec.writeInt(out, entries.size());
         items.addAll(entries);
      }

      HeroSummary.writeList(out, items);
      out.endLengthPrefix();
      out.write(16);
      out.beginLengthPrefix();
      items = new ArrayList();

      for(j = 0; j < count; ++j) {
         ArrayList entries = BinaryCodec.toArrayList(battleList.get(j).defenderSupport);
         BinaryCodec.writeInt(out, entries.size());
         items.addAll(entries);
      }

      HeroSummary.writeList(out, items);
      out.endLengthPrefix();
      out.write(16);

      for(index = 0; index < count; ++index) {
         BinaryCodec.writeInt(out, battleList.get(index).buff.ordinal());
      }

      out.write(16);
      // index now sums up the map sizes
      index = 0;

      int pos;
      // Example: bonus maps of sizes 3 and 1 write the sizes 3 and 1, leave index at 4, and size
      // the key and value lists for four entries.
      for(pos = 0; pos < count; ++pos) {
         int mapSize = battleList.get(pos).warBonuses.size();
         index += mapSize;
         BinaryCodec.writeInt(out, mapSize);
      }

      ArrayList keys = new ArrayList(index);
      ArrayList values = new ArrayList(index);

      for(pos = 0; pos < count; ++pos) {
         BinaryCodec.mapToLists(battleList.get(pos).warBonuses, keys, values);
      }

      // All collected keys go out as one enum list and all values as one int list, after every
      // per-battle size.
      BinaryCodec.writeEnumList(out, keys);
      BinaryCodec.writeIntList(out, values);
      out.write(16);
      out.beginLengthPrefix();
      items = new ArrayList();

      // The three hero lists follow the same pattern as the item lists: per-battle counts first,
      // then one combined summary list inside its own length prefix.
      for(j = 0; j < count; ++j) {
         ArrayList entries = BinaryCodec.toArrayList(battleList.get(j).attackerHeroes);
         BinaryCodec.writeInt(out, entries.size());
         items.addAll(entries);
      }

      ExtendedHeroSummary.writeSummaryList(out, items);
      out.endLengthPrefix();
      out.write(16);
      out.beginLengthPrefix();
      items = new ArrayList();

      for(j = 0; j < count; ++j) {
         ArrayList entries = BinaryCodec.toArrayList(battleList.get(j).defenderHeroes);
         BinaryCodec.writeInt(out, entries.size());
         items.addAll(entries);
      }

      ExtendedHeroSummary.writeSummaryList(out, items);
      out.endLengthPrefix();
      out.write(16);
      out.beginLengthPrefix();
      items = new ArrayList();

      for(j = 0; j < count; ++j) {
         ArrayList entries = BinaryCodec.toArrayList(battleList.get(j).defenseHeroes);
         BinaryCodec.writeInt(out, entries.size());
         items.addAll(entries);
      }

      ExtendedHeroSummary.writeSummaryList(out, items);
      out.endLengthPrefix();
      out.write(16);

      for(index = 0; index < count; ++index) {
         BinaryCodec.writeInt(out, battleList.get(index).index);
      }

      // troopsLeft, troopsMax, tier, attackerGuild, defenderGuild and timestamp, the columns WarBattle.readList reads after index.
      out.write(16);
      for(WarBattle battle : battleList) BinaryCodec.writeInt(out, battle.troopsLeft);
      out.write(16);
      for(WarBattle battle : battleList) BinaryCodec.writeInt(out, battle.troopsMax);
      out.write(16);
      for(WarBattle battle : battleList) BinaryCodec.writeInt(out, battle.tier);
      // Guild infos are gathered per side in battle order, like the user lists above, and written
      // with one call per side.
      ArrayList<BasicGuildInfoMessage> attackerGuilds = new ArrayList<>(count), defenderGuilds = new ArrayList<>(count);
      for(WarBattle battle : battleList) { attackerGuilds.add(battle.attackerGuild); defenderGuilds.add(battle.defenderGuild); }
      out.write(16);
      BasicGuildInfoMessage.writeList(out, attackerGuilds);
      out.write(16);
      BasicGuildInfoMessage.writeList(out, defenderGuilds);
      out.write(16);
      // Timestamps are the only column written as longs.
      for(WarBattle battle : battleList) BinaryCodec.writeLong(out, battle.timestamp);
      // Closes the prefix opened before the battle count, so the whole battle section is framed
      // once.
      out.endLengthPrefix();
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // Writes an int 42 before the summary and before each list. Each list then gets an int size
      // and the tagged output of each element in list order, which is the marker-and-count
      // structure that readLists reads.
      BinaryCodec.writeInt(out, 42);
      this.war.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.yourGuildMembers.size());
      Iterator iterator = this.yourGuildMembers.iterator();

      while(iterator.hasNext()) {
         WarMemberInfo member = (WarMemberInfo)iterator.next();
         member.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.enemyGuildMembers.size());
      iterator = this.enemyGuildMembers.iterator();

      while(iterator.hasNext()) {
         WarMemberInfo member = (WarMemberInfo)iterator.next();
         member.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.battles.size());
      iterator = this.battles.iterator();

      while(iterator.hasNext()) {
         WarBattle battle = (WarBattle)iterator.next();
         battle.writeTagged(out);
      }

   }

   @Override
   public String toString() {
      // Builds text in the form WarLog [war=..., yourGuildMembers=..., enemyGuildMembers=...,
      // battles=...], using each part's own toString.
      String warPart = "war=" + this.war;
      String yourPart = warPart + ", yourGuildMembers=" + this.yourGuildMembers;
      String enemyPart = yourPart + ", enemyGuildMembers=" + this.enemyGuildMembers;
      String battlesPart = enemyPart + ", battles=" + this.battles;
      return "WarLog [" + battlesPart + "]";
   }
}
