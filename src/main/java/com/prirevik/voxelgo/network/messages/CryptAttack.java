/*
 * Holds one crypt attack message: an attack base, the attacker lineup, a list of defender heroes,
 * and a rank, stage and duration. It has two wire forms. In the field-status form, writeFields
 * puts a byte 16 before each field and readFields reads a status before each one. In the tagged
 * form, writeTagged puts an int 42 before each field and readPayload checks that marker. The
 * stream constructor picks the form from the first byte: 42 is the legacy tagged form, 43 is the
 * field-status form, and an empty stream keeps the defaults.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CryptAttack extends Message {
   private static final long serialVersionUID = 1L;
   /**
    * Every field starts empty or zero. A field that is absent from the stream, or left unread when
    * decoding stops early, keeps that default.
    */
   public AttackBase base = new AttackBase();
   public Lineup attackerHeroes = new Lineup();
   public List<HeroData> defenderHeroes = new ArrayList<>(0);
   public int rank = 0;
   public int stage = 0;
   public long duration = 0L;

   public CryptAttack() {
      super("CryptAttack1");
   }

   public CryptAttack(MarkableInputStream stream) throws IOException {
      super("CryptAttack1", stream);
      // With nothing to read, the message is marked V1 and all fields keep their defaults.
      if(stream.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = stream.read();
         switch(version) {
         case 42:
            // legacy header: three zero bytes must follow the version byte
            if(stream.read() != 0) {
               return;
            }
            if(stream.read() != 0) {
               return;
            }
            if(stream.read() != 0) {
               return;
            }
            this.setVersion(ProtocolVersion.V1);
            this.readPayload(stream, true);
            return;
         case 43:
            // The boolean result is ignored, so a read that stops partway leaves the fields read
            // so far in place and the rest at their defaults.
            this.readAllFields(stream);
            return;
         default:
            // Any version byte other than 42 or 43 aborts construction.
            throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
         }
      }
   }

   /**
    * Reads up to six fields in the order writeFields writes them: base, attacker lineup,
    * defenders, rank, stage, duration. Each field is skipped once the stream is empty.
    * EnumSwitchMap turns each status into a case: PRESENT (1) reads the field, INVALID (2) returns
    * false at once, and any other status leaves the field at its current value. Returns true when
    * every field was handled or the input ran out.
    */
   @Override
   protected final boolean readFields(MarkableInputStream stream, Message message) throws IOException {
      if(stream.available() != 0) {
         FieldStatus status = message.readFieldStatus(16, stream);
         switch(EnumSwitchMap.statusCases[status.ordinal()]) {
         case 1:
            if(!this.base.readNested(stream, message)) {
               return false;
            }
            break;
         case 2:
            return false;
         }
      }

      if(stream.available() != 0) {
         FieldStatus status = message.readFieldStatus(16, stream);
         switch(EnumSwitchMap.statusCases[status.ordinal()]) {
         case 1:
            if(!this.attackerHeroes.readNested(stream, message)) {
               return false;
            }
            break;
         case 2:
            return false;
         }
      }

      if(stream.available() != 0) {
         FieldStatus status = message.readFieldStatus(16, stream);
         switch(EnumSwitchMap.statusCases[status.ordinal()]) {
         case 1:
            // The defender list sits in its own block so the reader stays aligned with the
            // writer's beginLengthPrefix and endLengthPrefix.
            stream.setMark();
            // The count precedes the heroes, as writeFields wrote it. The existing defenderHeroes
            // list is passed to readList to be filled.
            int count = BinaryCodec.readInt(stream);
            if(!HeroData.readList(stream, message, (ArrayList) this.defenderHeroes, count)) {
               return false;
            }

            stream.resetToMark();
            break;
         case 2:
            return false;
         }
      }

      if(stream.available() != 0) {
         FieldStatus status = message.readFieldStatus(16, stream);
         switch(EnumSwitchMap.statusCases[status.ordinal()]) {
         case 1:
            this.rank = BinaryCodec.readInt(stream);
            break;
         case 2:
            return false;
         }
      }

      if(stream.available() != 0) {
         FieldStatus status = message.readFieldStatus(16, stream);
         switch(EnumSwitchMap.statusCases[status.ordinal()]) {
         case 1:
            this.stage = BinaryCodec.readInt(stream);
            break;
         case 2:
            return false;
         }
      }

      if(stream.available() != 0) {
         FieldStatus status = message.readFieldStatus(16, stream);
         switch(EnumSwitchMap.statusCases[status.ordinal()]) {
         case 1:
            this.duration = BinaryCodec.readLong(stream);
            break;
         case 2:
            return false;
         }
      }

      return true;
   }

   /**
    * Passes this message as the one whose readFieldStatus decodes each status.
    */
   private boolean readAllFields(MarkableInputStream stream) throws IOException {
      return this.readFields(stream, this);
   }

   /**
    * The base is always parsed first. Each later field is read only while input remains and the
    * int marker before it is 42. A marker of 0 or any other value stops decoding. For example,
    * base, then 42, then a lineup, then 0 leaves the defenders, rank, stage and duration at their
    * defaults. The base, lineup and defender list are replaced with new objects before they are
    * read.
    */
   private void readPayload(MarkableInputStream stream, boolean legacy) throws IOException {
      this.base = new AttackBase();
      this.base.parseFrom(stream, false);
      if(stream.available() != 0) {
         int heroesMarker = BinaryCodec.readInt(stream);
         switch(heroesMarker) {
         case 0:
         default:
            break;
         case 42:
            this.attackerHeroes = new Lineup();
            this.attackerHeroes.readSlots(stream, false);
            if(stream.available() != 0) {
               int defendersMarker = BinaryCodec.readInt(stream);

               switch(defendersMarker) {
               case 0:
               default:
                  break;
               case 42:
                  int count = BinaryCodec.readInt(stream);
                  // The capacity is clamped to between 0 and the bytes still available. A count of
                  // 1000 with 40 bytes left gives a capacity of 40, and a negative count gives 0.
                  this.defenderHeroes = new ArrayList<>(Math.max(0, Math.min(count, stream.available())));

                  // The loop ends after count heroes or when the stream runs dry, whichever comes
                  // first. A short stream therefore yields fewer heroes than count.
                  for(int i = 0; i < count && stream.available() != 0; ++i) {
                     HeroData hero = new HeroData();
                     hero.readTagged(stream, false);
                     this.defenderHeroes.add(hero);
                  }

                  if(stream.available() != 0) {
                     int rankMarker = BinaryCodec.readInt(stream);

                     switch(rankMarker) {
                     case 0:
                     default:
                        break;
                     case 42:
                        this.rank = BinaryCodec.readInt(stream);
                        if(stream.available() != 0) {
                           int stageMarker = BinaryCodec.readInt(stream);

                           switch(stageMarker) {
                           case 0:
                           default:
                              break;
                           case 42:
                              this.stage = BinaryCodec.readInt(stream);
                              if(stream.available() != 0) {
                                 int durationMarker = BinaryCodec.readInt(stream);

                                 switch(durationMarker) {
                                 case 0:
                                 default:
                                    break;
                                 case 42:
                                    this.duration = BinaryCodec.readLong(stream);
                                    return;
                                 }
                              }

                              return;
                           }
                        }

                        return;
                     }
                  }

                  return;
               }
            }

            return;
         }
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream stream) throws IOException {
      // Every field is written and each is preceded by byte 16, so readFields sees a status for
      // all six. The defender count and heroes share one length-prefixed block.
      stream.write(16);
      this.base.writeNested(stream);
      stream.write(16);
      this.attackerHeroes.writeNested(stream);
      stream.write(16);
      stream.beginLengthPrefix();
      BinaryCodec.writeInt(stream, this.defenderHeroes.size());
      HeroData.writeList(stream, BinaryCodec.toArrayList(this.defenderHeroes));
      stream.endLengthPrefix();
      stream.write(16);
      BinaryCodec.writeInt(stream, this.rank);
      stream.write(16);
      BinaryCodec.writeInt(stream, this.stage);
      stream.write(16);
      BinaryCodec.writeLong(stream, this.duration);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream stream) throws IOException {
      // The marker 42 precedes every field. The defender count is followed by each hero's own
      // tagged form.
      BinaryCodec.writeInt(stream, 42);
      this.base.writeTagged(stream);
      BinaryCodec.writeInt(stream, 42);
      this.attackerHeroes.writeTagged(stream);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.defenderHeroes.size());

      for(HeroData hero : this.defenderHeroes) {
         hero.writeTagged(stream);
      }

      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.rank);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.stage);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeLong(stream, this.duration);
   }

   @Override
   public final String toString() {
      // Lists the fields in wire order. Nested values use their own toString.
      String baseText = "base=" + this.base;
      String attackerText = ", attackerHeroes=" + this.attackerHeroes;
      String defenderText = ", defenderHeroes=" + this.defenderHeroes;
      String rankText = ", rank=" + this.rank;
      String stageText = ", stage=" + this.stage;
      String durationText = ", duration=" + this.duration;
      return "CryptAttack [" + baseText + attackerText + defenderText + rankText + stageText + durationText + "]";
   }
}
