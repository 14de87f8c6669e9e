/*
 * Holds one guild member's castle-war record in public fields and converts it to and from three
 * binary layouts. writeFields and readFields put a tag byte 16 before each value. writeList and
 * readList give each field one tag followed by its value for every entry, inside a length prefix.
 * writeTagged and readLegacy put an int 42 before each value. The stream constructor picks a
 * reader from the first byte, and all six routines walk the same fields in one fixed order, so a
 * field added or moved must change in each of them; readers stop quietly when bytes run out,
 * leaving later fields unchanged.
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

/**
 * One guild member's standing in a castle war: status, join time, attack and defense counts, points, stamina and the time of the last attack.
 */
public final class WarCastleMember extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * The readers here never leave this null, since an ordinal outside
    * GuildMemberStatus.getValues() becomes UNKNOWN. Every writer calls status.ordinal() without a
    * null check, so setting this to null makes writeFields, writeTagged and writeList throw
    * NullPointerException. Only the ordinal travels, so reordering the enum's constants changes
    * what stored data means.
    */
   public GuildMemberStatus status = GuildMemberStatus.UNKNOWN;
   /**
    * Encoded with BinaryCodec.writeLong and readLong in every layout, as are lastAttackTime,
    * userId, guildId, xp, maxXp and totalXp. Every other scalar field is an int, except
    * autoDonate. Changing a field's Java type changes its width on the wire, so data written
    * before the change would be read misaligned from that field on.
    */
   public long joinTime = 0L;
   /**
    * None of the int fields is range-checked when read, so negative or very large values pass
    * straight from the stream into these fields.
    */
   public int attacksUsed = 0;
   public int attacksWon = 0;
   public int defensesWon = 0;
   public int defensesLost = 0;
   public int damageDealt = 0;
   public int pointsEarned = 0;
   public int bonusPoints = 0;
   public int starsEarned = 0;
   public int heroesLost = 0;
   public int lineupsSet = 0;
   public int staminaUsed = 0;
   public int staminaDonated = 0;
   /**
    * This is the only boolean field. It goes through BinaryCodec.readBoolean and writeBoolean in
    * every layout, so its byte width is whatever that codec uses.
    */
   public boolean autoDonate = false;
   public long lastAttackTime = 0L;
   public int attacksMax = 0;
   public int pointsSpent = 0;
   public int wins = 0;
   public int losses = 0;
   public int score = 0;
   public int crownsEarned = 0;
   public int crownsLost = 0;
   public int attacksLost = 0;
   public int defensesMade = 0;
   public int nodesCaptured = 0;
   public int nodesLost = 0;
   public int heroesDefeated = 0;
   public int battlesFought = 0;
   public long userId = 0L;
   public long guildId = 0L;
   // The member's war stamina state as the match's Unit view keeps it: stored stamina, the regen
   // mode (maxLevel), stamina received from others, regen base and war start times (xp, maxXp),
   // the last regen time (totalXp), max stamina (hp), donation cap (attack) and cost.
   public int stamina = 0;
   public int maxLevel = 0;
   public int staminaReceived = 0;
   public long xp = 0L;
   public long maxXp = 0L;
   public long totalXp = 0L;
   public int hp = 0;
   public int attack = 0;
   public int cost = 0;
   // The heroes this member has used in attacks this war.
   public List<UnitType> usedHeroes = new ArrayList<>(0);

   /**
    * Leaves every field at its declared default without touching any stream. readList uses this
    * constructor to create the blank entries it then fills column by column.
    */
   public WarCastleMember() {
      super("WarMemberData1");
   }

   /**
    * Empty means defaults, 42 plus three zero bytes the legacy form, 43 the field form; anything
    * else throws.
    */
   public WarCastleMember(MarkableInputStream in) throws IOException {
      super("WarMemberData1", in);
      // If nothing is left after the Message constructor has run, no layout byte is read. The
      // version is set to V1 and every field keeps its default.
      if (in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // InputStream.read returns a single byte as 0 to 255, so the selector is one byte, not a
         // BinaryCodec int.
         int version = in.read();
         if (version == 42) {
            // The || chain stops at the first non-zero byte, so for 42 followed by a byte 5 only
            // that one extra byte is consumed. The early return skips both setVersion and
            // readLegacy, so the fields keep their defaults and the version stays as the Message
            // constructor left it.
            if (in.read() != 0 || in.read() != 0 || in.read() != 0) {
               return;
            }
            // The legacy path marks the message as V1 before any field is read, so the version is
            // set even if readLegacy stops after a few fields.
            this.setVersion(ProtocolVersion.V1);
            // markerRead is true because the four bytes just checked stand in for the first
            // field's marker. readLegacy therefore reads the status value at once and expects a
            // marker before each later field.
            this.readLegacy(in, true);
         } else if (version == 43) {
            // The boolean result is dropped. An INVALID field status ends reading with no
            // exception, and fields already read are kept. This branch does not call setVersion.
            this.readFields(in, this);
         } else {
            // Any other first byte, such as 44 or 0, fails with an unchecked RuntimeException
            // rather than the declared IOException, so a caller catching only IOException lets it
            // propagate.
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
         }
      }
   }

   /**
    * Reads the field form into this object. Each field is attempted only while bytes remain, and
    * readFieldStatus then decides its fate. If PRESENT, its value is read. If INVALID, the call
    * ends with false. Any other status leaves the field as it is. The message argument only
    * supplies readFieldStatus, and every value is assigned to this, which is why the constructor
    * passes this for it.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if (in.available() != 0) {
         // 16 is the tag byte that writeFields puts before each value, and the same constant is
         // passed for every field below.
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               final int ordinal = BinaryCodec.readInt(in);
               // An ordinal outside the enum maps to UNKNOWN instead of throwing. If getValues()
               // held, say, four constants, ordinal 2 would select the third one, while -1 or 4
               // would give UNKNOWN.
               this.status = ordinal >= 0 && ordinal < GuildMemberStatus.getValues().length ? GuildMemberStatus.getValues()[ordinal] : GuildMemberStatus.UNKNOWN;
               break;
            }
            // Returning here skips every later field. The same holds at each later INVALID branch:
            // fields assigned earlier in this call are not rolled back, so the object is left
            // partly updated.
            case INVALID:
               return false;
            // For any other status this method reads no value for the field. The field keeps its
            // current value, which for a freshly constructed object is the declared default.
            default:
               break;
         }
      }
      // Each guard like this checks available() before the next tag. A stream that ends after any
      // complete field therefore returns true with the rest untouched, which is what lets shorter
      // data, lacking fields appended later in the order, still load.
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.joinTime = BinaryCodec.readLong(in);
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
               this.attacksUsed = BinaryCodec.readInt(in);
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
               this.attacksWon = BinaryCodec.readInt(in);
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
               this.defensesWon = BinaryCodec.readInt(in);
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
               this.defensesLost = BinaryCodec.readInt(in);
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
               this.damageDealt = BinaryCodec.readInt(in);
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
               this.pointsEarned = BinaryCodec.readInt(in);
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
               this.bonusPoints = BinaryCodec.readInt(in);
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
               this.starsEarned = BinaryCodec.readInt(in);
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
               this.heroesLost = BinaryCodec.readInt(in);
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
               this.lineupsSet = BinaryCodec.readInt(in);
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
               this.staminaUsed = BinaryCodec.readInt(in);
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
               this.staminaDonated = BinaryCodec.readInt(in);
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
               // autoDonate is the one field read with readBoolean. The list and legacy readers
               // use the same call at the same position in the order.
               this.autoDonate = BinaryCodec.readBoolean(in);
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
               this.lastAttackTime = BinaryCodec.readLong(in);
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
               this.attacksMax = BinaryCodec.readInt(in);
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
               this.pointsSpent = BinaryCodec.readInt(in);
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
               this.wins = BinaryCodec.readInt(in);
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
               this.losses = BinaryCodec.readInt(in);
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
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.crownsEarned = BinaryCodec.readInt(in);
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
               this.crownsLost = BinaryCodec.readInt(in);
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
               this.attacksLost = BinaryCodec.readInt(in);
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
               this.defensesMade = BinaryCodec.readInt(in);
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
               this.nodesCaptured = BinaryCodec.readInt(in);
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
               this.nodesLost = BinaryCodec.readInt(in);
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
               this.heroesDefeated = BinaryCodec.readInt(in);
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
               this.battlesFought = BinaryCodec.readInt(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      // userId and guildId sit late in the order. Data cut short before them leaves both at their
      // prior values, which are 0 for a freshly built object.
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT: {
               this.userId = BinaryCodec.readLong(in);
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
               this.guildId = BinaryCodec.readLong(in);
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
               this.stamina = BinaryCodec.readInt(in);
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
               this.maxLevel = BinaryCodec.readInt(in);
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
               this.staminaReceived = BinaryCodec.readInt(in);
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
               this.xp = BinaryCodec.readLong(in);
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
               this.maxXp = BinaryCodec.readLong(in);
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
               this.totalXp = BinaryCodec.readLong(in);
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
               this.hp = BinaryCodec.readInt(in);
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
               this.attack = BinaryCodec.readInt(in);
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
               this.cost = BinaryCodec.readInt(in);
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
               // readHeroes builds a new list, so the old usedHeroes list is replaced rather than
               // filled, and anyone holding the old reference keeps the old contents. A bad
               // element count throws IOException from there instead of making this method return
               // false.
               this.usedHeroes = readHeroes(in);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      // Reaching here means every field was read, skipped, or left alone because bytes ran out.
      // For example, a stream holding only the status and joinTime fields returns true with all
      // later fields unchanged.
      return true;
   }

   /**
    * Reads count entries in columnar form between the stream's marks.
    */
   static boolean readList(MarkableInputStream in, Message message, ArrayList<WarCastleMember> list, int count) throws IOException {
      // The mark is taken before the count check and before any field is read. resetToMark runs
      // only after a successful read, so on false or on an exception the stream is left wherever
      // reading stopped.
      in.setMark();
      // Bounds the count by the bytes still available. A count of 2,000,000 with 300 bytes left
      // throws before any member is created, while a count of 0 is accepted.
      if (count < 0 || count > in.available()) {
         throw new IOException("Invalid element count " + count);
      }
      // Reserves room for the new entries only. Entries already in the list stay in front of them.
      list.ensureCapacity(count);
      for (int index = 0; index < count; ++index) {
         // The blank members are appended, and readListFields then reads one value per entry of
         // the whole list. Entries present before this call are therefore read into as well, and
         // each column must hold list.size() values, not count.
         list.add(new WarCastleMember());
      }
      // On false the new entries stay in the list, holding whatever columns were read before the
      // INVALID tag.
      if (!readListFields(in, message, list)) {
         return false;
      }
      in.resetToMark();
      return true;
   }

   /**
    * Reads into the entries already in the list, in columnar form between the stream's marks.
    */
   static boolean readList(MarkableInputStream in, Message message, ArrayList<WarCastleMember> list) throws IOException {
      // The column length comes from list.size(), so one entry per serialized member must already
      // be in the list. An empty list consumes the tags but no values.
      in.setMark();
      if (!readListFields(in, message, list)) {
         return false;
      }
      in.resetToMark();
      return true;
   }

   /**
    * Columnar layout: one tag, then the value for every entry, for each field in turn.
    */
   private static boolean readListFields(MarkableInputStream in, Message message, ArrayList<WarCastleMember> list) throws IOException {
      // size is taken once, up front. Every PRESENT column below reads exactly size values in list
      // order, and no count is read from the stream.
      final int size = list.size();
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               // With three entries, the tag is followed by three ints here, assigned to entries
               // 0, 1 and 2 in that order. The next tag comes only after the last of them.
               for (int index = 0; index < size; ++index) {
                  final int ordinal = BinaryCodec.readInt(in);
                  list.get(index).status = ordinal >= 0 && ordinal < GuildMemberStatus.getValues().length ? GuildMemberStatus.getValues()[ordinal] : GuildMemberStatus.UNKNOWN;
               }
               break;
            // INVALID is met at a column's tag. Earlier columns stay applied to every entry, while
            // this column and all later ones stay untouched for every entry.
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
                  // Long columns take each entry's value with readLong, so columns differ in width
                  // by field type. The reader relies only on the field order to know which width
                  // comes next.
                  list.get(index).joinTime = BinaryCodec.readLong(in);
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
                  list.get(index).attacksUsed = BinaryCodec.readInt(in);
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
                  list.get(index).attacksWon = BinaryCodec.readInt(in);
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
                  list.get(index).defensesWon = BinaryCodec.readInt(in);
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
                  list.get(index).defensesLost = BinaryCodec.readInt(in);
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
                  list.get(index).damageDealt = BinaryCodec.readInt(in);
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
                  list.get(index).pointsEarned = BinaryCodec.readInt(in);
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
                  list.get(index).bonusPoints = BinaryCodec.readInt(in);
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
                  list.get(index).starsEarned = BinaryCodec.readInt(in);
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
                  list.get(index).heroesLost = BinaryCodec.readInt(in);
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
                  list.get(index).lineupsSet = BinaryCodec.readInt(in);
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
                  list.get(index).staminaUsed = BinaryCodec.readInt(in);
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
                  list.get(index).staminaDonated = BinaryCodec.readInt(in);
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
                  // Each entry's flag is read with readBoolean, matching writeBoolean in
                  // writeList. Any width mismatch between those two calls would shift every later
                  // column.
                  list.get(index).autoDonate = BinaryCodec.readBoolean(in);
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
                  list.get(index).lastAttackTime = BinaryCodec.readLong(in);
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
                  list.get(index).attacksMax = BinaryCodec.readInt(in);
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
                  list.get(index).pointsSpent = BinaryCodec.readInt(in);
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
                  list.get(index).wins = BinaryCodec.readInt(in);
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
                  list.get(index).losses = BinaryCodec.readInt(in);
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
      if (in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
            case PRESENT:
               for (int index = 0; index < size; ++index) {
                  list.get(index).crownsEarned = BinaryCodec.readInt(in);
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
                  list.get(index).crownsLost = BinaryCodec.readInt(in);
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
                  list.get(index).attacksLost = BinaryCodec.readInt(in);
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
                  list.get(index).defensesMade = BinaryCodec.readInt(in);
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
                  list.get(index).nodesCaptured = BinaryCodec.readInt(in);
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
                  list.get(index).nodesLost = BinaryCodec.readInt(in);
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
                  list.get(index).heroesDefeated = BinaryCodec.readInt(in);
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
                  list.get(index).battlesFought = BinaryCodec.readInt(in);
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
                  list.get(index).userId = BinaryCodec.readLong(in);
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
                  list.get(index).guildId = BinaryCodec.readLong(in);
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
                  list.get(index).stamina = BinaryCodec.readInt(in);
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
                  list.get(index).maxLevel = BinaryCodec.readInt(in);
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
                  list.get(index).staminaReceived = BinaryCodec.readInt(in);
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
                  list.get(index).xp = BinaryCodec.readLong(in);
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
                  list.get(index).maxXp = BinaryCodec.readLong(in);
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
                  list.get(index).totalXp = BinaryCodec.readLong(in);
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
                  list.get(index).hp = BinaryCodec.readInt(in);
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
                  list.get(index).attack = BinaryCodec.readInt(in);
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
                  list.get(index).cost = BinaryCodec.readInt(in);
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
                  // The hero column is not fixed-width. Each entry's value is its own count
                  // followed by that many ordinals, read by readHeroes, which can throw
                  // IOException on a bad count instead of returning false.
                  list.get(index).usedHeroes = readHeroes(in);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      // A list stream that ends before some column leaves that column and all later ones unchanged
      // on every entry, and still returns true.
      return true;
   }

   /**
    * The legacy form: an int 42 before each field. When markerRead is true the first marker was
    * already consumed; a missing marker ends reading with the rest left at their defaults.
    */
   public final void readLegacy(MarkableInputStream in, boolean markerRead) throws IOException {
      // With markerRead false, the leading marker is read here. Because && binds tighter than ||,
      // a true markerRead skips the read entirely. A different int or an empty stream returns at
      // once with every field unchanged.
      if (!(markerRead || in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         // This uses the same ordinal-to-status fallback as the other readers, so an out-of-range
         // ordinal gives UNKNOWN.
         final int ordinal = BinaryCodec.readInt(in);
         this.status = ordinal >= 0 && ordinal < GuildMemberStatus.getValues().length ? GuildMemberStatus.getValues()[ordinal] : GuildMemberStatus.UNKNOWN;
      }
      // The marker is read and compared before the value. A wrong marker has already been consumed
      // when the method returns, and since the method returns void, nothing tells the caller that
      // reading stopped early.
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         // Values are read without an available() check; only the markers are guarded. How a
         // stream that ends between a marker and its value is handled is up to BinaryCodec.
         this.joinTime = BinaryCodec.readLong(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.attacksUsed = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.attacksWon = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.defensesWon = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.defensesLost = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.damageDealt = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.pointsEarned = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.bonusPoints = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.starsEarned = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.heroesLost = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.lineupsSet = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.staminaUsed = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.staminaDonated = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.autoDonate = BinaryCodec.readBoolean(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.lastAttackTime = BinaryCodec.readLong(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.attacksMax = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.pointsSpent = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.wins = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.losses = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.score = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.crownsEarned = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.crownsLost = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.attacksLost = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.defensesMade = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.nodesCaptured = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.nodesLost = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.heroesDefeated = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.battlesFought = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.userId = BinaryCodec.readLong(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.guildId = BinaryCodec.readLong(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.stamina = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.maxLevel = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.staminaReceived = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.xp = BinaryCodec.readLong(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.maxXp = BinaryCodec.readLong(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.totalXp = BinaryCodec.readLong(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.hp = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.attack = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         this.cost = BinaryCodec.readInt(in);
      }
      if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
         return;
      }
      {
         // The hero list is the last field, so a complete legacy stream ends with its count and
         // ordinals. As in the other readers, readHeroes replaces usedHeroes with a new list.
         this.usedHeroes = readHeroes(in);
      }
   }

   /**
    * Writes the columnar layout that readListFields expects, inside the length prefix that the
    * readers' mark takes.
    */
   static void writeList(LengthPrefixedOutputStream out, ArrayList<WarCastleMember> list) throws IOException {
      // No entry count is written. Readers learn it from readList's count argument or from a
      // pre-sized list, so the count has to reach the reader by some other route.
      final int size = list.size();
      // Everything up to endLengthPrefix, at the end of this method, is written inside this one
      // length prefix.
      out.beginLengthPrefix();
      // Each column's tag is written unconditionally, so every field is present. For an empty list
      // the output is just the tags, one per field, with no values.
      out.write(16);
      for (int index = 0; index < size; ++index) {
         // A null status on any entry throws NullPointerException here, before any later column is
         // written.
         BinaryCodec.writeInt(out, list.get(index).status.ordinal());
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeLong(out, list.get(index).joinTime);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).attacksUsed);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).attacksWon);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).defensesWon);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).defensesLost);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).damageDealt);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).pointsEarned);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).bonusPoints);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).starsEarned);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).heroesLost);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).lineupsSet);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).staminaUsed);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).staminaDonated);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         // autoDonate is written with writeBoolean for each entry. Apart from the hero lists, it
         // is the only column that is neither int nor long.
         BinaryCodec.writeBoolean(out, list.get(index).autoDonate);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeLong(out, list.get(index).lastAttackTime);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).attacksMax);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).pointsSpent);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).wins);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).losses);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).score);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).crownsEarned);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).crownsLost);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).attacksLost);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).defensesMade);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).nodesCaptured);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).nodesLost);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).heroesDefeated);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).battlesFought);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeLong(out, list.get(index).userId);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeLong(out, list.get(index).guildId);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).stamina);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).maxLevel);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).staminaReceived);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeLong(out, list.get(index).xp);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeLong(out, list.get(index).maxXp);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeLong(out, list.get(index).totalXp);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).hp);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).attack);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         BinaryCodec.writeInt(out, list.get(index).cost);
      }
      out.write(16);
      for (int index = 0; index < size; ++index) {
         // Each entry's hero list is written in full, count then ordinals, one entry after
         // another. This matches the per-entry readHeroes calls in readListFields.
         writeHeroes(out, list.get(index).usedHeroes);
      }
      out.endLengthPrefix();
   }

   /**
    * Writes the field form that readFields reads back: a tag byte 16 and then the value, for every
    * field in the shared order. No field is ever skipped. This method writes no version byte and
    * no length prefix of its own.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      // Only the ordinal is written, so the constant's name never reaches the stream, and readers
      // look it up by position.
      BinaryCodec.writeInt(out, this.status.ordinal());
      out.write(16);
      BinaryCodec.writeLong(out, this.joinTime);
      out.write(16);
      BinaryCodec.writeInt(out, this.attacksUsed);
      out.write(16);
      BinaryCodec.writeInt(out, this.attacksWon);
      out.write(16);
      BinaryCodec.writeInt(out, this.defensesWon);
      out.write(16);
      BinaryCodec.writeInt(out, this.defensesLost);
      out.write(16);
      BinaryCodec.writeInt(out, this.damageDealt);
      out.write(16);
      BinaryCodec.writeInt(out, this.pointsEarned);
      out.write(16);
      BinaryCodec.writeInt(out, this.bonusPoints);
      out.write(16);
      BinaryCodec.writeInt(out, this.starsEarned);
      out.write(16);
      BinaryCodec.writeInt(out, this.heroesLost);
      out.write(16);
      BinaryCodec.writeInt(out, this.lineupsSet);
      out.write(16);
      BinaryCodec.writeInt(out, this.staminaUsed);
      out.write(16);
      BinaryCodec.writeInt(out, this.staminaDonated);
      out.write(16);
      BinaryCodec.writeBoolean(out, this.autoDonate);
      out.write(16);
      BinaryCodec.writeLong(out, this.lastAttackTime);
      out.write(16);
      BinaryCodec.writeInt(out, this.attacksMax);
      out.write(16);
      BinaryCodec.writeInt(out, this.pointsSpent);
      out.write(16);
      BinaryCodec.writeInt(out, this.wins);
      out.write(16);
      BinaryCodec.writeInt(out, this.losses);
      out.write(16);
      BinaryCodec.writeInt(out, this.score);
      out.write(16);
      BinaryCodec.writeInt(out, this.crownsEarned);
      out.write(16);
      BinaryCodec.writeInt(out, this.crownsLost);
      out.write(16);
      BinaryCodec.writeInt(out, this.attacksLost);
      out.write(16);
      BinaryCodec.writeInt(out, this.defensesMade);
      out.write(16);
      BinaryCodec.writeInt(out, this.nodesCaptured);
      out.write(16);
      BinaryCodec.writeInt(out, this.nodesLost);
      out.write(16);
      BinaryCodec.writeInt(out, this.heroesDefeated);
      out.write(16);
      BinaryCodec.writeInt(out, this.battlesFought);
      out.write(16);
      BinaryCodec.writeLong(out, this.userId);
      out.write(16);
      BinaryCodec.writeLong(out, this.guildId);
      out.write(16);
      BinaryCodec.writeInt(out, this.stamina);
      out.write(16);
      BinaryCodec.writeInt(out, this.maxLevel);
      out.write(16);
      BinaryCodec.writeInt(out, this.staminaReceived);
      out.write(16);
      BinaryCodec.writeLong(out, this.xp);
      out.write(16);
      BinaryCodec.writeLong(out, this.maxXp);
      out.write(16);
      BinaryCodec.writeLong(out, this.totalXp);
      out.write(16);
      BinaryCodec.writeInt(out, this.hp);
      out.write(16);
      BinaryCodec.writeInt(out, this.attack);
      out.write(16);
      BinaryCodec.writeInt(out, this.cost);
      out.write(16);
      // The hero list comes last, as a count plus ordinals. A null usedHeroes throws from
      // heroes.size() inside writeHeroes.
      writeHeroes(out, this.usedHeroes);
   }

   /**
    * Writes the legacy layout that readLegacy walks: an int 42 before each value, with the same
    * fields in the same order. Every marker is written, so a reader of this output meets a marker
    * before each field.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // The marker here is written as a BinaryCodec int, while the stream constructor recognises
      // the legacy form by a single byte 42 followed by three zero bytes.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.status.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.joinTime);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.attacksUsed);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.attacksWon);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.defensesWon);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.defensesLost);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.damageDealt);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.pointsEarned);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.bonusPoints);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.starsEarned);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.heroesLost);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.lineupsSet);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.staminaUsed);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.staminaDonated);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeBoolean(out, this.autoDonate);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.lastAttackTime);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.attacksMax);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.pointsSpent);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.wins);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.losses);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.score);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.crownsEarned);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.crownsLost);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.attacksLost);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.defensesMade);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.nodesCaptured);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.nodesLost);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.heroesDefeated);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.battlesFought);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.userId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.guildId);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.stamina);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.maxLevel);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.staminaReceived);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.xp);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.maxXp);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.totalXp);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.hp);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.attack);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.cost);
      BinaryCodec.writeInt(out, 42);
      // The last marker is followed by the hero list. readLegacy checks this marker before calling
      // readHeroes.
      writeHeroes(out, this.usedHeroes);
   }

   /**
    * A hero list travels as its count and then each hero's ordinal; an unknown ordinal reads as
    * DEFAULT. A count larger than the bytes left throws.
    */
   private static List<UnitType> readHeroes(MarkableInputStream in) throws IOException {
      final int count = BinaryCodec.readInt(in);
      // The bound is the number of bytes remaining: with 12 bytes left, a count of 20 throws and a
      // count of 3 passes. The check runs before new ArrayList(count), so no list is sized from a
      // count beyond the remaining bytes.
      if (count < 0 || count > in.available()) {
         throw new IOException("Invalid element count " + count);
      }
      // A new list is built on every call, so callers that assign the result replace usedHeroes
      // rather than adding to it. A count of 0 gives an empty list.
      final List<UnitType> heroes = new ArrayList<>(count);
      for (int index = 0; index < count; ++index) {
         heroes.add(BinaryCodec.fromOrdinal(UnitType.class, BinaryCodec.readInt(in), UnitType.DEFAULT));
      }
      return heroes;
   }

   /**
    * Writes the count and then one ordinal per hero in list order, the layout readHeroes expects.
    * A null list throws NullPointerException from size(). A null element throws from ordinal()
    * after the count and any earlier ordinals have already been written.
    */
   private static void writeHeroes(LengthPrefixedOutputStream out, List<UnitType> heroes) throws IOException {
      BinaryCodec.writeInt(out, heroes.size());
      for (UnitType hero : heroes) {
         BinaryCodec.writeInt(out, hero.ordinal());
      }
   }

   /**
    * Lists every serialized field by name in the shared order, with usedHeroes printed through
    * List.toString. It neither reads nor writes a stream.
    */
   @Override
   public final String toString() {
      return "WarCastleMember [" + "status=" + this.status + ", " + "joinTime=" + this.joinTime + ", " + "attacksUsed=" + this.attacksUsed + ", " + "attacksWon=" + this.attacksWon + ", " + "defensesWon=" + this.defensesWon + ", " + "defensesLost=" + this.defensesLost + ", " + "damageDealt=" + this.damageDealt + ", " + "pointsEarned=" + this.pointsEarned + ", " + "bonusPoints=" + this.bonusPoints + ", " + "starsEarned=" + this.starsEarned + ", " + "heroesLost=" + this.heroesLost + ", " + "lineupsSet=" + this.lineupsSet + ", " + "staminaUsed=" + this.staminaUsed + ", " + "staminaDonated=" + this.staminaDonated + ", " + "autoDonate=" + this.autoDonate + ", " + "lastAttackTime=" + this.lastAttackTime + ", " + "attacksMax=" + this.attacksMax + ", " + "pointsSpent=" + this.pointsSpent + ", " + "wins=" + this.wins + ", " + "losses=" + this.losses + ", " + "score=" + this.score + ", " + "crownsEarned=" + this.crownsEarned + ", " + "crownsLost=" + this.crownsLost + ", " + "attacksLost=" + this.attacksLost + ", " + "defensesMade=" + this.defensesMade + ", " + "nodesCaptured=" + this.nodesCaptured + ", " + "nodesLost=" + this.nodesLost + ", " + "heroesDefeated=" + this.heroesDefeated + ", " + "battlesFought=" + this.battlesFought + ", " + "userId=" + this.userId + ", " + "guildId=" + this.guildId + ", " + "stamina=" + this.stamina + ", " + "maxLevel=" + this.maxLevel + ", " + "staminaReceived=" + this.staminaReceived + ", " + "xp=" + this.xp + ", " + "maxXp=" + this.maxXp + ", " + "totalXp=" + this.totalXp + ", " + "hp=" + this.hp + ", " + "attack=" + this.attack + ", " + "cost=" + this.cost + ", " + "usedHeroes=" + this.usedHeroes + "]";
   }
}
