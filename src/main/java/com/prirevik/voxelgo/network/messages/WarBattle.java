/*
 * Holds one guild-war battle record and converts it to and from a binary stream in three layouts.
 * The tagged layout puts the byte 16 before each field (readFields, writeFields). The columnar
 * layout reads a whole batch of battles (readList, readColumns). The legacy layout puts the int 42
 * before each field (readBody, writeTagged). The stream constructor picks a layout from the first
 * byte, and every reader walks the same thirty fields in one fixed order, stopping when input runs
 * out and leaving later fields at the defaults the constructors set.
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
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One battle of a guild war (WarBattle1): the two players, their heroes, the tower slot, the war
 * bonuses and the result. WarLog carries a list of them; its column writer fixes the field order,
 * which every reader and writer here keeps: legacy fields each preceded by the int 42, tagged
 * fields each preceded by the byte 16.
 */
public final class WarBattle extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * Each int field defaults to 0 and travels as one BinaryCodec int in every layout, so a reader
    * that stops before reaching it leaves it at 0.
    */
   public int battleId;
   public int startTime;
   public int endTime;
   public int rounds;
   /**
    * Written as its ordinal. Readers map any ordinal outside BattleOutcome.getCachedValues() to
    * UNKNOWN, so -1 and an ordinal past the last constant both read back as UNKNOWN.
    */
   public BattleOutcome outcome;
   public int attackerScore;
   public int defenderScore;
   public int attackerHealth;
   public int defenderHealth;
   public int attackerEnergy;
   public int defenderEnergy;
   /**
    * Written as its ordinal. Readers turn an ordinal outside WarLineupSlot.getValues() into
    * DEFAULT instead of throwing.
    */
   public WarLineupSlot slot;
   public int turns;
   /**
    * Never null after construction. readFields and readColumns fill this existing object, readBody
    * replaces it with a new one, and both writers call its methods without a null check, so it
    * must not be set to null before writing.
    */
   public BasicUserInfo attacker;
   public BasicUserInfo defender;
   /**
    * The three HeroSummary lists and the three ExtendedHeroSummary lists below start empty and are
    * replaced by a new list whenever a reader reaches them. They are written as their size
    * followed by the elements; the writers call size() unguarded, so none of them may be null.
    */
   public List<HeroSummary> attackerItems;
   public List<HeroSummary> defenderItems;
   public List<HeroSummary> defenderSupport;
   /**
    * Written as its ordinal. An ordinal outside WarBuffType.getValues() reads back as NONE.
    */
   public WarBuffType buff;
   /**
    * An EnumMap after either constructor, readFields or readColumns, but a HashMap once readBody
    * reaches the bonus field. Both writers walk it in its own iteration order, which for the
    * EnumMap is ordinal order.
    */
   public Map<WarBuffType, Integer> warBonuses;
   public List<ExtendedHeroSummary> attackerHeroes;
   public List<ExtendedHeroSummary> defenderHeroes;
   public List<ExtendedHeroSummary> defenseHeroes;
   public int index;
   public int troopsLeft;
   public int troopsMax;
   // The tier (1 or 2) of the tower the battle was fought at, as getTowerTooltip names it.
   public int tier;
   // The two guilds of a spar battle and when it was fought (milliseconds), as the spar log shows them.
   public BasicGuildInfoMessage attackerGuild;
   public BasicGuildInfoMessage defenderGuild;
   /**
    * The only long field: every reader uses readLong and every writer uses writeLong for it, in
    * the last position.
    */
   public long timestamp;

   /**
    * Sets the same defaults as the stream constructor. readList builds every battle of a batch
    * with this constructor, so a default changed in one constructor must be changed in the other
    * too.
    */
   public WarBattle() {
      super("WarBattle1");
      this.battleId = 0;
      this.startTime = 0;
      this.endTime = 0;
      this.rounds = 0;
      this.outcome = BattleOutcome.UNKNOWN;
      this.attackerScore = 0;
      this.defenderScore = 0;
      this.attackerHealth = 0;
      this.defenderHealth = 0;
      this.attackerEnergy = 0;
      this.defenderEnergy = 0;
      this.slot = WarLineupSlot.DEFAULT;
      this.turns = 0;
      this.attacker = new BasicUserInfo();
      this.defender = new BasicUserInfo();
      this.attackerItems = new ArrayList<HeroSummary>(0);
      this.defenderItems = new ArrayList<HeroSummary>(0);
      this.defenderSupport = new ArrayList<HeroSummary>(0);
      this.buff = WarBuffType.NONE;
      this.warBonuses = new EnumMap<WarBuffType, Integer>(WarBuffType.class);
      this.attackerHeroes = new ArrayList<ExtendedHeroSummary>(0);
      this.defenderHeroes = new ArrayList<ExtendedHeroSummary>(0);
      this.defenseHeroes = new ArrayList<ExtendedHeroSummary>(0);
      this.index = 0;
      this.troopsLeft = 0;
      this.troopsMax = 0;
      this.tier = 0;
      this.attackerGuild = new BasicGuildInfoMessage();
      this.defenderGuild = new BasicGuildInfoMessage();
      this.timestamp = 0L;
   }

   /**
    * Defaults are assigned before any byte is read, so each early exit below, including the silent
    * returns after a bad legacy marker, still leaves a fully populated object.
    */
   public WarBattle(MarkableInputStream in) throws IOException {
      super("WarBattle1", in);
      this.battleId = 0;
      this.startTime = 0;
      this.endTime = 0;
      this.rounds = 0;
      this.outcome = BattleOutcome.UNKNOWN;
      this.attackerScore = 0;
      this.defenderScore = 0;
      this.attackerHealth = 0;
      this.defenderHealth = 0;
      this.attackerEnergy = 0;
      this.defenderEnergy = 0;
      this.slot = WarLineupSlot.DEFAULT;
      this.turns = 0;
      this.attacker = new BasicUserInfo();
      this.defender = new BasicUserInfo();
      this.attackerItems = new ArrayList<HeroSummary>(0);
      this.defenderItems = new ArrayList<HeroSummary>(0);
      this.defenderSupport = new ArrayList<HeroSummary>(0);
      this.buff = WarBuffType.NONE;
      this.warBonuses = new EnumMap<WarBuffType, Integer>(WarBuffType.class);
      this.attackerHeroes = new ArrayList<ExtendedHeroSummary>(0);
      this.defenderHeroes = new ArrayList<ExtendedHeroSummary>(0);
      this.defenseHeroes = new ArrayList<ExtendedHeroSummary>(0);
      this.index = 0;
      this.troopsLeft = 0;
      this.troopsMax = 0;
      this.tier = 0;
      this.attackerGuild = new BasicGuildInfoMessage();
      this.defenderGuild = new BasicGuildInfoMessage();
      this.timestamp = 0L;
      // A stream with no bytes left is accepted as an empty battle: version V1 and every field at
      // its default.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // The layout selector is one raw byte from in.read(), not a BinaryCodec int; 42 leads to
         // the legacy reader, 43 to the tagged reader.
         int version = in.read();
         if(version == 42) {
            // legacy format: marker 42 followed by three zero bytes
            if(in.read() != 0) {
               // A nonzero byte here, or at either of the two checks below, ends construction
               // without an error. All fields keep their defaults and setVersion is not called on
               // this path.
               return;
            }

            if(in.read() != 0) {
               return;
            }

            if(in.read() != 0) {
               return;
            }

            // Only this path and the empty-stream path call setVersion in this constructor; the 43
            // path does not.
            this.setVersion(ProtocolVersion.V1);
            // Fields after battleId still each need their own int 42. A stream holding only the
            // four marker bytes and a battleId therefore yields a battle with just battleId set
            // and everything else at its default.
            this.readBody(in, true);
         } else {
            if(version != 43) {
               // Any selector other than 42 or 43 throws. For example, a stream that starts
               // directly with the field tag 16 that writeFields emits is rejected here.
               throw new RuntimeException("Incompatable grunt version \'" + version + '\'');
            }

            // This object is passed as root, so its own readFieldStatus judges each tag. The
            // boolean result is ignored: an INVALID tag ends reading quietly and leaves the
            // remaining fields at their defaults without an exception.
            this.readFields(in, this);
         }
      }
   }

   /**
    * Returns the count unchanged when it lies between 0 and the bytes still available. Otherwise
    * it throws IOException before any list is sized from it. For example, a count of 1000 with 12
    * bytes left throws, and so does any negative count, while 0 passes.
    */
   private static int checkCount(MarkableInputStream in, int count) throws IOException {
      if(count < 0 || count > in.available()) {
         throw new IOException("Invalid element count " + count);
      }
      return count;
   }

   /**
    * Reads the tagged layout one field at a time, in writeFields order. A field is examined only
    * while bytes remain, and root.readFieldStatus(16, in) classifies its tag. PRESENT reads the
    * value, INVALID returns false and abandons the rest, and any other status keeps the current
    * value. Fields read before a false return stay set.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message root) throws IOException {
      if(in.available() != 0) {
         switch (root.readFieldStatus(16, in)) {
         case PRESENT:
            this.battleId = BinaryCodec.readInt((InputStream) in);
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
            this.startTime = BinaryCodec.readInt((InputStream) in);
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
            this.endTime = BinaryCodec.readInt((InputStream) in);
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
            this.rounds = BinaryCodec.readInt((InputStream) in);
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
            int outcomeOrdinal = BinaryCodec.readInt((InputStream) in);
            // An out-of-range ordinal does not throw. For example, ordinal 7 with fewer than eight
            // BattleOutcome constants sets outcome to UNKNOWN.
            this.outcome = outcomeOrdinal >= 0 && outcomeOrdinal < BattleOutcome.getCachedValues().length ? BattleOutcome.getCachedValues()[outcomeOrdinal] : BattleOutcome.UNKNOWN;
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
            this.attackerScore = BinaryCodec.readInt((InputStream) in);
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
            this.defenderScore = BinaryCodec.readInt((InputStream) in);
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
            this.attackerHealth = BinaryCodec.readInt((InputStream) in);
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
            this.defenderHealth = BinaryCodec.readInt((InputStream) in);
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
            this.attackerEnergy = BinaryCodec.readInt((InputStream) in);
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
            this.defenderEnergy = BinaryCodec.readInt((InputStream) in);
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
            int slotOrdinal = BinaryCodec.readInt((InputStream) in);
            this.slot = slotOrdinal >= 0 && slotOrdinal < WarLineupSlot.getValues().length ? WarLineupSlot.getValues()[slotOrdinal] : WarLineupSlot.DEFAULT;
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
            this.turns = BinaryCodec.readInt((InputStream) in);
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
            // The nested user is read into the existing attacker object, and the same root judges
            // its tags. A false result from the nested read fails the whole read with the later
            // fields untouched.
            if(!this.attacker.readNested(in, root)) {
               return false;
            }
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
            if(!this.defender.readNested(in, root)) {
               return false;
            }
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
            // The count and the heroes are read between setMark and resetToMark on the same
            // stream. This pairing mirrors the beginLengthPrefix and endLengthPrefix calls that
            // writeFields wraps around the same data, so the two calls must stay together around
            // the list.
            in.setMark();
            // checkCount runs before the ArrayList is created, so the capacity requested from a
            // corrupt count can never exceed the bytes left in the stream.
            int attackerItemsCount = checkCount(in, BinaryCodec.readInt((InputStream) in));
            this.attackerItems = new ArrayList<HeroSummary>(attackerItemsCount);
            // The cast holds because the field was assigned a new ArrayList on the line above.
            // Assigning another List type there would break it.
            if(!HeroSummary.readList(in, root, (ArrayList<HeroSummary>) this.attackerItems, attackerItemsCount)) {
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
            int defenderItemsCount = checkCount(in, BinaryCodec.readInt((InputStream) in));
            this.defenderItems = new ArrayList<HeroSummary>(defenderItemsCount);
            // Same pattern as attackerItems, applied to the defender's list; readList fills the
            // list it was given up to the checked count.
            if(!HeroSummary.readList(in, root, (ArrayList<HeroSummary>) this.defenderItems, defenderItemsCount)) {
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
            int defenderSupportCount = checkCount(in, BinaryCodec.readInt((InputStream) in));
            this.defenderSupport = new ArrayList<HeroSummary>(defenderSupportCount);
            if(!HeroSummary.readList(in, root, (ArrayList<HeroSummary>) this.defenderSupport, defenderSupportCount)) {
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
            int buffOrdinal = BinaryCodec.readInt((InputStream) in);
            // An out-of-range ordinal falls back to NONE, the same value the constructors use.
            this.buff = buffOrdinal >= 0 && buffOrdinal < WarBuffType.getValues().length ? WarBuffType.getValues()[buffOrdinal] : WarBuffType.NONE;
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
            // Map entries arrive as the count, then all keys, then all values, not as pairs. For
            // example, count 2 gives key0, key1, value0, value1. readEnumList turns unknown
            // ordinals into NONE.
            int bonusCount = checkCount(in, BinaryCodec.readInt((InputStream) in));
            ArrayList<WarBuffType> bonusKeys = new ArrayList<WarBuffType>(bonusCount);
            BinaryCodec.readEnumList(in, bonusCount, bonusKeys, WarBuffType.getValues(), WarBuffType.NONE);
            ArrayList<Integer> bonusValues = new ArrayList<Integer>(bonusCount);
            BinaryCodec.readIntList(in, bonusCount, bonusValues);
            // putAllFromLists pairs key i with value i for the checked count, starting at offset
            // 0, into the existing warBonuses. That map comes from the constructor and is not
            // cleared here.
            BinaryCodec.putAllFromLists(this.warBonuses, bonusKeys, bonusValues, 0, bonusCount);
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
            int attackerHeroesCount = checkCount(in, BinaryCodec.readInt((InputStream) in));
            this.attackerHeroes = new ArrayList<ExtendedHeroSummary>(attackerHeroesCount);
            // The three ExtendedHeroSummary lists use readSummaryList, the reader side of the
            // writeSummaryList calls in writeFields, with the same mark bracketing as the
            // HeroSummary lists.
            if(!ExtendedHeroSummary.readSummaryList(in, root, (ArrayList<ExtendedHeroSummary>) this.attackerHeroes, attackerHeroesCount)) {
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
            int defenderHeroesCount = checkCount(in, BinaryCodec.readInt((InputStream) in));
            this.defenderHeroes = new ArrayList<ExtendedHeroSummary>(defenderHeroesCount);
            if(!ExtendedHeroSummary.readSummaryList(in, root, (ArrayList<ExtendedHeroSummary>) this.defenderHeroes, defenderHeroesCount)) {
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
            int defenseHeroesCount = checkCount(in, BinaryCodec.readInt((InputStream) in));
            this.defenseHeroes = new ArrayList<ExtendedHeroSummary>(defenseHeroesCount);
            if(!ExtendedHeroSummary.readSummaryList(in, root, (ArrayList<ExtendedHeroSummary>) this.defenseHeroes, defenseHeroesCount)) {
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
            // index, troopsLeft, troopsMax and tier are plain ints, each behind its own tag, in
            // this order in every layout.
            this.index = BinaryCodec.readInt((InputStream) in);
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
            this.troopsLeft = BinaryCodec.readInt((InputStream) in);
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
            this.troopsMax = BinaryCodec.readInt((InputStream) in);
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
            this.tier = BinaryCodec.readInt((InputStream) in);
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
            // Like the users, each guild is read into the existing object created by the
            // constructor, and a false nested result fails the whole read.
            if(!this.attackerGuild.readNested(in, root)) {
               return false;
            }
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
            if(!this.defenderGuild.readNested(in, root)) {
               return false;
            }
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
            // The last field is read with readLong to pair with writeLong in writeFields; it is
            // the only eight-byte read in this method.
            this.timestamp = BinaryCodec.readLong((InputStream) in);
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      // Reached when input runs out or all thirty fields are handled. Any bytes after timestamp
      // are left unread for the caller.
      return true;
   }

   /**
    * Fills count new battles and reads them column by column, in the order WarLog.writeFields
    * writes them: one tagged column per field, for all battles at once.
    */
   static boolean readList(MarkableInputStream in, Message root, ArrayList<WarBattle> battles, int count) throws IOException {
      // The returned count is discarded; the call is kept for the IOException it throws on a
      // negative count or one above the bytes left.
      checkCount(in, count);
      battles.ensureCapacity(battles.size() + count);
      // Each new battle comes from the no-arg constructor and starts with all defaults, including
      // its own lists and maps, before any column touches it.
      ArrayList<WarBattle> added = new ArrayList<WarBattle>(count);

      for(int i = 0; i < count; ++i) {
         added.add(new WarBattle());
      }

      // The new battles join the caller's list before any column is read. After a false return or
      // an exception, that list still holds all of them, partly filled. For example, a list of 2
      // read with count 3 always ends with 5 entries.
      battles.addAll(added);
      return readColumns(in, root, added);
   }

   /**
    * Reads one column per field for the whole batch: a single tag from root.readFieldStatus, then
    * the value for battle 0, battle 1 and so on. With three battles, the battleId column is one
    * tag followed by three ints. A status other than PRESENT or INVALID leaves that field at its
    * default in every battle.
    */
   private static boolean readColumns(MarkableInputStream in, Message root, ArrayList<WarBattle> battles) throws IOException {
      int size = battles.size();

      if(in.available() != 0) {
         switch (root.readFieldStatus(16, in)) {
         case PRESENT:
            for(int i = 0; i < size; ++i) {
               battles.get(i).battleId = BinaryCodec.readInt((InputStream) in);
            }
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
            for(int i = 0; i < size; ++i) {
               battles.get(i).startTime = BinaryCodec.readInt((InputStream) in);
            }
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
            for(int i = 0; i < size; ++i) {
               battles.get(i).endTime = BinaryCodec.readInt((InputStream) in);
            }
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
            for(int i = 0; i < size; ++i) {
               battles.get(i).rounds = BinaryCodec.readInt((InputStream) in);
            }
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
            for(int i = 0; i < size; ++i) {
               int outcomeOrdinal = BinaryCodec.readInt((InputStream) in);
               // The ordinal fallback is applied per battle, so one unknown ordinal makes only
               // that battle's outcome UNKNOWN.
               battles.get(i).outcome = outcomeOrdinal >= 0 && outcomeOrdinal < BattleOutcome.getCachedValues().length ? BattleOutcome.getCachedValues()[outcomeOrdinal] : BattleOutcome.UNKNOWN;
            }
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
            for(int i = 0; i < size; ++i) {
               battles.get(i).attackerScore = BinaryCodec.readInt((InputStream) in);
            }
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
            for(int i = 0; i < size; ++i) {
               battles.get(i).defenderScore = BinaryCodec.readInt((InputStream) in);
            }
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
            for(int i = 0; i < size; ++i) {
               battles.get(i).attackerHealth = BinaryCodec.readInt((InputStream) in);
            }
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
            for(int i = 0; i < size; ++i) {
               battles.get(i).defenderHealth = BinaryCodec.readInt((InputStream) in);
            }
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
            for(int i = 0; i < size; ++i) {
               battles.get(i).attackerEnergy = BinaryCodec.readInt((InputStream) in);
            }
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
            for(int i = 0; i < size; ++i) {
               battles.get(i).defenderEnergy = BinaryCodec.readInt((InputStream) in);
            }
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
            for(int i = 0; i < size; ++i) {
               int slotOrdinal = BinaryCodec.readInt((InputStream) in);
               battles.get(i).slot = slotOrdinal >= 0 && slotOrdinal < WarLineupSlot.getValues().length ? WarLineupSlot.getValues()[slotOrdinal] : WarLineupSlot.DEFAULT;
            }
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
            for(int i = 0; i < size; ++i) {
               battles.get(i).turns = BinaryCodec.readInt((InputStream) in);
            }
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
            // BasicUserInfo.readList receives each battle's own attacker object, in battle order,
            // so no field needs reassigning afterwards. The list size must equal the number of
            // battles, or the column would be misread.
            ArrayList<BasicUserInfo> attackers = new ArrayList<BasicUserInfo>(size);
            for(int i = 0; i < size; ++i) {
               attackers.add(battles.get(i).attacker);
            }

            if(!BasicUserInfo.readList(in, root, attackers)) {
               return false;
            }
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
            ArrayList<BasicUserInfo> defenders = new ArrayList<BasicUserInfo>(size);
            for(int i = 0; i < size; ++i) {
               defenders.add(battles.get(i).defender);
            }

            if(!BasicUserInfo.readList(in, root, defenders)) {
               return false;
            }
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
            ArrayList<HeroSummary> allattackerItems = new ArrayList<HeroSummary>();
            // each battle's count first, then the heroes of all battles in one list
            for(int i = 0; i < size; ++i) {
               // Each per-battle count is checked against the bytes still available at the moment
               // it is read.
               int count = checkCount(in, BinaryCodec.readInt((InputStream) in));
               // The same hero object goes into both the battle's own list and the flat list,
               // which is how one flat read fills every battle.
               ArrayList<HeroSummary> own = new ArrayList<HeroSummary>(count);
               for(int k = 0; k < count; ++k) {
                  HeroSummary hero = new HeroSummary();
                  own.add(hero);
                  allattackerItems.add(hero);
               }
               battles.get(i).attackerItems = own;
            }

            // Worked case with three battles whose counts are 2, 0 and 1: the flat list holds
            // three new heroes. Battle 0 owns the first two, battle 1 gets an empty list, and
            // battle 2 owns the third. readListFields then fills all three through the shared
            // objects.
            if(!HeroSummary.readListFields(in, root, allattackerItems)) {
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
            ArrayList<HeroSummary> alldefenderItems = new ArrayList<HeroSummary>();
            // each battle's count first, then the heroes of all battles in one list
            for(int i = 0; i < size; ++i) {
               int count = checkCount(in, BinaryCodec.readInt((InputStream) in));
               ArrayList<HeroSummary> own = new ArrayList<HeroSummary>(count);
               for(int k = 0; k < count; ++k) {
                  HeroSummary hero = new HeroSummary();
                  own.add(hero);
                  alldefenderItems.add(hero);
               }
               // The battle's list is replaced, not appended to, so only this column's heroes end
               // up there.
               battles.get(i).defenderItems = own;
            }

            if(!HeroSummary.readListFields(in, root, alldefenderItems)) {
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
            ArrayList<HeroSummary> alldefenderSupport = new ArrayList<HeroSummary>();
            // each battle's count first, then the heroes of all battles in one list
            for(int i = 0; i < size; ++i) {
               int count = checkCount(in, BinaryCodec.readInt((InputStream) in));
               ArrayList<HeroSummary> own = new ArrayList<HeroSummary>(count);
               for(int k = 0; k < count; ++k) {
                  HeroSummary hero = new HeroSummary();
                  own.add(hero);
                  alldefenderSupport.add(hero);
               }
               battles.get(i).defenderSupport = own;
            }

            if(!HeroSummary.readListFields(in, root, alldefenderSupport)) {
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
            for(int i = 0; i < size; ++i) {
               int buffOrdinal = BinaryCodec.readInt((InputStream) in);
               // Each battle's buff falls back to NONE on its own when its ordinal is out of
               // range.
               battles.get(i).buff = buffOrdinal >= 0 && buffOrdinal < WarBuffType.getValues().length ? WarBuffType.getValues()[buffOrdinal] : WarBuffType.NONE;
            }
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
            ArrayList<Integer> bonusCounts = new ArrayList<Integer>(size);
            // readIntListSum reads one count per battle into bonusCounts and returns their total,
            // which is then checked like any other count. With counts 1 and 2, the total is 3, and
            // keys k0, k1, k2 follow, then values v0, v1, v2.
            int bonusTotal = checkCount(in, BinaryCodec.readIntListSum(in, size, bonusCounts));
            ArrayList<WarBuffType> bonusKeys = new ArrayList<WarBuffType>(bonusTotal);
            BinaryCodec.readEnumList(in, bonusTotal, bonusKeys, WarBuffType.getValues(), WarBuffType.NONE);
            ArrayList<Integer> bonusValues = new ArrayList<Integer>(bonusTotal);
            BinaryCodec.readIntList(in, bonusTotal, bonusValues);
            int next = 0;
            // the flat key and value lists are split back into battles by their counts
            for(int i = 0; i < size; ++i) {
               int count = bonusCounts.get(i).intValue();
               // Takes count entries starting at next. In the example, battle 0 gets (k0, v0) from
               // offset 0; next becomes 1, and battle 1 gets (k1, v1) and (k2, v2). The offsets
               // line up only because keys and values were both read with the same total.
               BinaryCodec.putAllFromLists(battles.get(i).warBonuses, bonusKeys, bonusValues, next, count);
               next += count;
            }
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
            ArrayList<ExtendedHeroSummary> allattackerHeroes = new ArrayList<ExtendedHeroSummary>();
            // each battle's count first, then the heroes of all battles in one list
            for(int i = 0; i < size; ++i) {
               int count = checkCount(in, BinaryCodec.readInt((InputStream) in));
               ArrayList<ExtendedHeroSummary> own = new ArrayList<ExtendedHeroSummary>(count);
               for(int k = 0; k < count; ++k) {
                  ExtendedHeroSummary hero = new ExtendedHeroSummary();
                  own.add(hero);
                  allattackerHeroes.add(hero);
               }
               battles.get(i).attackerHeroes = own;
            }

            // Same split as the HeroSummary columns: per-battle counts, one flat list of shared
            // objects, then readSummaryFields fills them all.
            if(!ExtendedHeroSummary.readSummaryFields(in, root, allattackerHeroes)) {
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
            ArrayList<ExtendedHeroSummary> alldefenderHeroes = new ArrayList<ExtendedHeroSummary>();
            // each battle's count first, then the heroes of all battles in one list
            for(int i = 0; i < size; ++i) {
               int count = checkCount(in, BinaryCodec.readInt((InputStream) in));
               ArrayList<ExtendedHeroSummary> own = new ArrayList<ExtendedHeroSummary>(count);
               for(int k = 0; k < count; ++k) {
                  ExtendedHeroSummary hero = new ExtendedHeroSummary();
                  own.add(hero);
                  alldefenderHeroes.add(hero);
               }
               battles.get(i).defenderHeroes = own;
            }

            if(!ExtendedHeroSummary.readSummaryFields(in, root, alldefenderHeroes)) {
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
            ArrayList<ExtendedHeroSummary> alldefenseHeroes = new ArrayList<ExtendedHeroSummary>();
            // each battle's count first, then the heroes of all battles in one list
            for(int i = 0; i < size; ++i) {
               int count = checkCount(in, BinaryCodec.readInt((InputStream) in));
               ArrayList<ExtendedHeroSummary> own = new ArrayList<ExtendedHeroSummary>(count);
               for(int k = 0; k < count; ++k) {
                  ExtendedHeroSummary hero = new ExtendedHeroSummary();
                  own.add(hero);
                  alldefenseHeroes.add(hero);
               }
               battles.get(i).defenseHeroes = own;
            }

            if(!ExtendedHeroSummary.readSummaryFields(in, root, alldefenseHeroes)) {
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
            for(int i = 0; i < size; ++i) {
               // The remaining int columns follow the same shape: one tag, then one value per
               // battle in list order.
               battles.get(i).index = BinaryCodec.readInt((InputStream) in);
            }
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
            for(int i = 0; i < size; ++i) {
               battles.get(i).troopsLeft = BinaryCodec.readInt((InputStream) in);
            }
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
            for(int i = 0; i < size; ++i) {
               battles.get(i).troopsMax = BinaryCodec.readInt((InputStream) in);
            }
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
            for(int i = 0; i < size; ++i) {
               battles.get(i).tier = BinaryCodec.readInt((InputStream) in);
            }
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
            // Guilds are gathered from the battles exactly like the users, so
            // BasicGuildInfoMessage.readList sees each battle's existing object in order.
            ArrayList<BasicGuildInfoMessage> attackerGuilds = new ArrayList<BasicGuildInfoMessage>(size);
            for(int i = 0; i < size; ++i) {
               attackerGuilds.add(battles.get(i).attackerGuild);
            }

            if(!BasicGuildInfoMessage.readList(in, root, attackerGuilds)) {
               return false;
            }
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
            ArrayList<BasicGuildInfoMessage> defenderGuilds = new ArrayList<BasicGuildInfoMessage>(size);
            for(int i = 0; i < size; ++i) {
               defenderGuilds.add(battles.get(i).defenderGuild);
            }

            if(!BasicGuildInfoMessage.readList(in, root, defenderGuilds)) {
               return false;
            }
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
            for(int i = 0; i < size; ++i) {
               // One long per battle, read with readLong like the single-record timestamp.
               battles.get(i).timestamp = BinaryCodec.readLong((InputStream) in);
            }
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      // Returns true once input ends or every column is handled; bytes after the timestamp column
      // are not consumed.
      return true;
   }

   /**
    * Legacy layout. With first set the leading 42 marker has already been read; each later field
    * needs its own 42 marker, and a missing one leaves the rest at their defaults.
    */
   public final void readBody(MarkableInputStream in, boolean first) throws IOException {
      // With first false, the leading 42 is read here as a BinaryCodec int. Each nested condition
      // both checks and consumes the next int, so a value other than 42 is lost from the stream
      // and every later field keeps its current value. For example, a 7 in place of the marker
      // after startTime leaves endTime through timestamp untouched.
      if(first || in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
         this.battleId = BinaryCodec.readInt((InputStream) in);
         if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
            this.startTime = BinaryCodec.readInt((InputStream) in);
            if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
               this.endTime = BinaryCodec.readInt((InputStream) in);
               if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                  this.rounds = BinaryCodec.readInt((InputStream) in);
                  if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                     int outcomeOrdinal = BinaryCodec.readInt((InputStream) in);
                     // The same UNKNOWN fallback as the tagged readers.
                     this.outcome = outcomeOrdinal >= 0 && outcomeOrdinal < BattleOutcome.getCachedValues().length ? BattleOutcome.getCachedValues()[outcomeOrdinal] : BattleOutcome.UNKNOWN;
                     if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                        this.attackerScore = BinaryCodec.readInt((InputStream) in);
                        if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                           this.defenderScore = BinaryCodec.readInt((InputStream) in);
                           if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                              this.attackerHealth = BinaryCodec.readInt((InputStream) in);
                              if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                 this.defenderHealth = BinaryCodec.readInt((InputStream) in);
                                 if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                    this.attackerEnergy = BinaryCodec.readInt((InputStream) in);
                                    if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                       this.defenderEnergy = BinaryCodec.readInt((InputStream) in);
                                       if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                          int slotOrdinal = BinaryCodec.readInt((InputStream) in);
                                          this.slot = slotOrdinal >= 0 && slotOrdinal < WarLineupSlot.getValues().length ? WarLineupSlot.getValues()[slotOrdinal] : WarLineupSlot.DEFAULT;
                                          if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                             this.turns = BinaryCodec.readInt((InputStream) in);
                                             if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                // Unlike readFields, this path replaces attacker
                                                // with a new object before filling it with
                                                // parseFrom, so a reference held to the old object
                                                // no longer reflects the battle.
                                                this.attacker = new BasicUserInfo();
                                                this.attacker.parseFrom(in, false);
                                                if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                   this.defender = new BasicUserInfo();
                                                   this.defender.parseFrom(in, false);
                                                   if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                      // Each hero is read whole with readTagged, one after
                                                      // another, with no length prefix around the list.
                                                      // The count is checked before the list is sized.
                                                      int attackerItemsCount = checkCount(in, BinaryCodec.readInt((InputStream) in));
                                                      this.attackerItems = new ArrayList<HeroSummary>(attackerItemsCount);
                                                      for(int i = 0; i < attackerItemsCount; ++i) {
                                                         HeroSummary hero = new HeroSummary();
                                                         hero.readTagged(in, false);
                                                         this.attackerItems.add(hero);
                                                      }
                                                      if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                         int defenderItemsCount = checkCount(in, BinaryCodec.readInt((InputStream) in));
                                                         this.defenderItems = new ArrayList<HeroSummary>(defenderItemsCount);
                                                         for(int i = 0; i < defenderItemsCount; ++i) {
                                                            HeroSummary hero = new HeroSummary();
                                                            hero.readTagged(in, false);
                                                            this.defenderItems.add(hero);
                                                         }
                                                         if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                            int defenderSupportCount = checkCount(in, BinaryCodec.readInt((InputStream) in));
                                                            this.defenderSupport = new ArrayList<HeroSummary>(defenderSupportCount);
                                                            for(int i = 0; i < defenderSupportCount; ++i) {
                                                               HeroSummary hero = new HeroSummary();
                                                               hero.readTagged(in, false);
                                                               this.defenderSupport.add(hero);
                                                            }
                                                            if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                               int buffOrdinal = BinaryCodec.readInt((InputStream) in);
                                                               this.buff = buffOrdinal >= 0 && buffOrdinal < WarBuffType.getValues().length ? WarBuffType.getValues()[buffOrdinal] : WarBuffType.NONE;
                                                               if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                                  int bonusCount = checkCount(in, BinaryCodec.readInt((InputStream) in));
                                                                  // The map becomes a HashMap sized by the count,
                                                                  // replacing the EnumMap, and pairs arrive
                                                                  // interleaved as key then value. A repeated key
                                                                  // keeps only its last value, and any two ordinals
                                                                  // outside the range both become NONE, so count 2
                                                                  // with two such ordinals leaves one NONE entry
                                                                  // holding the second value.
                                                                  this.warBonuses = new HashMap<WarBuffType, Integer>(bonusCount);
                                                                  for(int i = 0; i < bonusCount; ++i) {
                                                                     int keyOrdinal = BinaryCodec.readInt((InputStream) in);
                                                                     WarBuffType key = keyOrdinal >= 0 && keyOrdinal < WarBuffType.getValues().length ? WarBuffType.getValues()[keyOrdinal] : WarBuffType.NONE;
                                                                     this.warBonuses.put(key, Integer.valueOf(BinaryCodec.readInt((InputStream) in)));
                                                                  }
                                                                  if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                                     int attackerHeroesCount = checkCount(in, BinaryCodec.readInt((InputStream) in));
                                                                     this.attackerHeroes = new ArrayList<ExtendedHeroSummary>(attackerHeroesCount);
                                                                     for(int i = 0; i < attackerHeroesCount; ++i) {
                                                                        ExtendedHeroSummary hero = new ExtendedHeroSummary();
                                                                        // These extended heroes are read with readNested
                                                                        // rather than readTagged, one per element, in list
                                                                        // order.
                                                                        hero.readNested(in, false);
                                                                        this.attackerHeroes.add(hero);
                                                                     }
                                                                     if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                                        int defenderHeroesCount = checkCount(in, BinaryCodec.readInt((InputStream) in));
                                                                        this.defenderHeroes = new ArrayList<ExtendedHeroSummary>(defenderHeroesCount);
                                                                        for(int i = 0; i < defenderHeroesCount; ++i) {
                                                                           ExtendedHeroSummary hero = new ExtendedHeroSummary();
                                                                           hero.readNested(in, false);
                                                                           this.defenderHeroes.add(hero);
                                                                        }
                                                                        if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                                           int defenseHeroesCount = checkCount(in, BinaryCodec.readInt((InputStream) in));
                                                                           this.defenseHeroes = new ArrayList<ExtendedHeroSummary>(defenseHeroesCount);
                                                                           for(int i = 0; i < defenseHeroesCount; ++i) {
                                                                              ExtendedHeroSummary hero = new ExtendedHeroSummary();
                                                                              hero.readNested(in, false);
                                                                              this.defenseHeroes.add(hero);
                                                                           }
                                                                           if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                                              this.index = BinaryCodec.readInt((InputStream) in);
                                                                              if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                                                 this.troopsLeft = BinaryCodec.readInt((InputStream) in);
                                                                                 if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                                                    this.troopsMax = BinaryCodec.readInt((InputStream) in);
                                                                                    if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                                                       this.tier = BinaryCodec.readInt((InputStream) in);
                                                                                       if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                                                          // Both guilds are replaced with new objects filled
                                                                                          // by readTagged, like the users above.
                                                                                          this.attackerGuild = new BasicGuildInfoMessage();
                                                                                          this.attackerGuild.readTagged(in, false);
                                                                                          if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                                                             this.defenderGuild = new BasicGuildInfoMessage();
                                                                                             this.defenderGuild.readTagged(in, false);
                                                                                             if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                                                                // The last legacy field; if its marker is missing,
                                                                                                // timestamp keeps the default 0L.
                                                                                                this.timestamp = BinaryCodec.readLong((InputStream) in);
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
    * Writes every field, in the order readFields and readColumns expect, each behind a single tag
    * byte 16 written with out.write rather than a BinaryCodec int. No field is optional on this
    * side, so the output always carries all thirty tags.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      BinaryCodec.writeInt(out, this.battleId);
      out.write(16);
      BinaryCodec.writeInt(out, this.startTime);
      out.write(16);
      BinaryCodec.writeInt(out, this.endTime);
      out.write(16);
      BinaryCodec.writeInt(out, this.rounds);
      out.write(16);
      // Enums go out as ordinal(), so the constant order of BattleOutcome, WarLineupSlot and
      // WarBuffType is part of the format; reordering constants changes what stored data reads
      // back as.
      BinaryCodec.writeInt(out, this.outcome.ordinal());
      out.write(16);
      BinaryCodec.writeInt(out, this.attackerScore);
      out.write(16);
      BinaryCodec.writeInt(out, this.defenderScore);
      out.write(16);
      BinaryCodec.writeInt(out, this.attackerHealth);
      out.write(16);
      BinaryCodec.writeInt(out, this.defenderHealth);
      out.write(16);
      BinaryCodec.writeInt(out, this.attackerEnergy);
      out.write(16);
      BinaryCodec.writeInt(out, this.defenderEnergy);
      out.write(16);
      BinaryCodec.writeInt(out, this.slot.ordinal());
      out.write(16);
      BinaryCodec.writeInt(out, this.turns);
      out.write(16);
      // Nested users and guilds use writeNested here, the counterpart of the readNested calls in
      // readFields.
      this.attacker.writeNested(out);
      out.write(16);
      this.defender.writeNested(out);
      out.write(16);
      // The length prefix covers the count and the elements together. The count must come first
      // because readFields reads it back and checks it before calling its list reader.
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.attackerItems.size());
      // toArrayList supplies the ArrayList type that HeroSummary.writeList takes, whatever List
      // implementation the field holds.
      HeroSummary.writeList(out, BinaryCodec.toArrayList(this.attackerItems));
      out.endLengthPrefix();
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.defenderItems.size());
      HeroSummary.writeList(out, BinaryCodec.toArrayList(this.defenderItems));
      out.endLengthPrefix();
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.defenderSupport.size());
      HeroSummary.writeList(out, BinaryCodec.toArrayList(this.defenderSupport));
      out.endLengthPrefix();
      out.write(16);
      BinaryCodec.writeInt(out, this.buff.ordinal());
      out.write(16);
      // No length prefix here: the map goes out as its size, then all keys, then all values.
      // mapToLists fills both lists in one walk of the map, so key i and value i come from the
      // same entry.
      BinaryCodec.writeInt(out, this.warBonuses.size());
      ArrayList<WarBuffType> bonusKeys = new ArrayList<WarBuffType>(this.warBonuses.size());
      ArrayList<Integer> bonusValues = new ArrayList<Integer>(this.warBonuses.size());
      BinaryCodec.mapToLists(this.warBonuses, bonusKeys, bonusValues);
      BinaryCodec.writeEnumList(out, bonusKeys);
      BinaryCodec.writeIntList(out, bonusValues);
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.attackerHeroes.size());
      // The three ExtendedHeroSummary lists repeat the prefix, count, then writeSummaryList
      // pattern of the HeroSummary lists.
      ExtendedHeroSummary.writeSummaryList(out, BinaryCodec.toArrayList(this.attackerHeroes));
      out.endLengthPrefix();
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.defenderHeroes.size());
      ExtendedHeroSummary.writeSummaryList(out, BinaryCodec.toArrayList(this.defenderHeroes));
      out.endLengthPrefix();
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.defenseHeroes.size());
      ExtendedHeroSummary.writeSummaryList(out, BinaryCodec.toArrayList(this.defenseHeroes));
      out.endLengthPrefix();
      out.write(16);
      BinaryCodec.writeInt(out, this.index);
      out.write(16);
      BinaryCodec.writeInt(out, this.troopsLeft);
      out.write(16);
      BinaryCodec.writeInt(out, this.troopsMax);
      out.write(16);
      BinaryCodec.writeInt(out, this.tier);
      out.write(16);
      this.attackerGuild.writeNested(out);
      out.write(16);
      this.defenderGuild.writeNested(out);
      out.write(16);
      // The last tagged field, written with writeLong to match readLong in both tagged readers.
      BinaryCodec.writeLong(out, this.timestamp);
   }

   /**
    * Every field is preceded by the 42 marker, as readBody expects.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.battleId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.startTime);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.endTime);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.rounds);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.outcome.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.attackerScore);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.defenderScore);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.attackerHealth);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.defenderHealth);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.attackerEnergy);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.defenderEnergy);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.slot.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.turns);
      BinaryCodec.writeInt(out, 42);
      this.attacker.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      this.defender.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.attackerItems.size());
      for(HeroSummary hero : this.attackerItems) {
         hero.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.defenderItems.size());
      for(HeroSummary hero : this.defenderItems) {
         hero.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.defenderSupport.size());
      for(HeroSummary hero : this.defenderSupport) {
         hero.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.buff.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.warBonuses.size());
      // Entries follow the map's iteration order: ordinal order for an EnumMap, and the HashMap's
      // own order after readBody. The key is written as its ordinal, so a map holding NONE writes
      // NONE's ordinal.
      for(Map.Entry<WarBuffType, Integer> entry : this.warBonuses.entrySet()) {
         BinaryCodec.writeInt(out, entry.getKey().ordinal());
         BinaryCodec.writeInt(out, entry.getValue().intValue());
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.attackerHeroes.size());
      for(ExtendedHeroSummary hero : this.attackerHeroes) {
         hero.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.defenderHeroes.size());
      for(ExtendedHeroSummary hero : this.defenderHeroes) {
         hero.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.defenseHeroes.size());
      for(ExtendedHeroSummary hero : this.defenseHeroes) {
         hero.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.index);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.troopsLeft);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.troopsMax);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.tier);
      BinaryCodec.writeInt(out, 42);
      this.attackerGuild.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      this.defenderGuild.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      // The last legacy field, written as a long to match readLong in readBody.
      BinaryCodec.writeLong(out, this.timestamp);
   }

   @Override
   public final String toString() {
      // Lists every field in wire order. Nested users, guilds, hero lists and the bonus map
      // contribute their own toString output.
      return "WarBattle [" + "battleId=" + this.battleId + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", rounds=" + this.rounds + ", outcome=" + this.outcome + ", attackerScore=" + this.attackerScore + ", defenderScore=" + this.defenderScore + ", attackerHealth=" + this.attackerHealth + ", defenderHealth=" + this.defenderHealth + ", attackerEnergy=" + this.attackerEnergy + ", defenderEnergy=" + this.defenderEnergy + ", slot=" + this.slot + ", turns=" + this.turns + ", attacker=" + this.attacker + ", defender=" + this.defender + ", attackerItems=" + this.attackerItems + ", defenderItems=" + this.defenderItems + ", defenderSupport=" + this.defenderSupport + ", buff=" + this.buff + ", warBonuses=" + this.warBonuses + ", attackerHeroes=" + this.attackerHeroes + ", defenderHeroes=" + this.defenderHeroes + ", defenseHeroes=" + this.defenseHeroes + ", index=" + this.index + ", troopsLeft=" + this.troopsLeft + ", troopsMax=" + this.troopsMax + ", tier=" + this.tier + ", attackerGuild=" + this.attackerGuild + ", defenderGuild=" + this.defenderGuild + ", timestamp=" + this.timestamp + "]";
   }
}
