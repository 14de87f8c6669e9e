/*
 * Builds, parses and prints a war attack request holding a war ID, a WarLineupSlot, a member ID, a
 * LineupType and a hero lineup. The stream constructor first resets every field to its default,
 * then reads a marker byte. It parses either the legacy layout, with the int 42 before each field,
 * or the flagged layout through readFields. writeTagged and writeFields emit those two layouts.
 * Both enum fields travel as ordinals and are mapped back through getValues(), falling back to
 * DEFAULT when the ordinal is out of range.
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

public final class StartWarAttackRequest extends Message {
   private static final long serialVersionUID = 1L;
   public long warID = 0L;
   /**
    * node, memberID, lineupType and attackingHeroes get their defaults in each constructor rather
    * than at declaration. The stream constructor assigns them before parsing, so any early return
    * leaves them set.
    */
   public WarLineupSlot node;
   public long memberID;
   public LineupType lineupType;
   public Lineup attackingHeroes;

   public StartWarAttackRequest() {
      super("StartWarAttack1");
      this.node = WarLineupSlot.DEFAULT;
      this.memberID = 0L;
      this.lineupType = LineupType.DEFAULT;
      this.attackingHeroes = new Lineup();
   }

   public StartWarAttackRequest(MarkableInputStream in) throws IOException {
      super("StartWarAttack1", in);
      this.node = WarLineupSlot.DEFAULT;
      this.memberID = 0L;
      this.lineupType = LineupType.DEFAULT;
      this.attackingHeroes = new Lineup();
      // An empty body yields a V1 request with every field at its default.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 plus three zero bytes starts the legacy layout, 43 starts the flagged layout
         int formatMarker = in.read();
         if(formatMarker == 42) {
            // A nonzero padding byte, or -1 at end of stream, ends construction quietly without
            // calling setVersion.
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
            // The legacy sequence is long warID, int slot ordinal, long memberID, int lineup
            // ordinal, then the lineup slots, with an int 42 before each field after the first. A
            // wrong separator or an exhausted stream stops parsing, and the later fields keep
            // their defaults.
            this.warID = BinaryCodec.readLong((InputStream)in);
            if(in.available() == 0) {
               return;
            }

            if(BinaryCodec.readInt((InputStream)in) != 42) {
               return;
            }

            int nodeIndex = BinaryCodec.readInt((InputStream)in);
            // An out-of-range ordinal, for example -1 or a value equal to the length of
            // getValues(), becomes WarLineupSlot.DEFAULT instead of throwing. A stream from a newer enum
            // may therefore silently map to DEFAULT.
            this.node = nodeIndex >= 0 && nodeIndex < WarLineupSlot.getValues().length?WarLineupSlot.getValues()[nodeIndex]:WarLineupSlot.DEFAULT;
            if(in.available() == 0) {
               return;
            }

            if(BinaryCodec.readInt((InputStream)in) != 42) {
               return;
            }

            this.memberID = BinaryCodec.readLong((InputStream)in);
            if(in.available() == 0) {
               return;
            }

            if(BinaryCodec.readInt((InputStream)in) != 42) {
               return;
            }

            int lineupIndex = BinaryCodec.readInt((InputStream)in);
            // This uses the same mapping as node: with N values in LineupType.getValues(), indices
            // 0 to N-1 map directly and anything else becomes LineupType.DEFAULT.
            this.lineupType = lineupIndex >= 0 && lineupIndex < LineupType.getValues().length?LineupType.getValues()[lineupIndex]:LineupType.DEFAULT;
            if(in.available() == 0) {
               return;
            }

            if(BinaryCodec.readInt((InputStream)in) != 42) {
               return;
            }

            // A fresh Lineup replaces the constructor's default before its slots are read.
            this.attackingHeroes = new Lineup();
            this.attackingHeroes.readSlots(in, false);
         } else {
            if(formatMarker != 43) {
               // Any other marker aborts construction with an unchecked exception.
               throw new RuntimeException("Incompatable grunt version \'" + formatMarker + "\'");
            }

            // The boolean from readFields is not checked, so an INVALID status just leaves the
            // later fields at their defaults.
            this.readFields(in, this);
         }

      }
   }

   /**
    * Reads the five fields in writeFields order, each only while bytes remain.
    * root.readFieldStatus with tag 16 decides each one: PRESENT reads it, INVALID returns false,
    * and any other status keeps the current value. A failed nested lineup read also returns false.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message root) throws IOException {
      if(in.available() != 0) {
         FieldStatus flag = root.readFieldStatus(16, in);
         if(flag == FieldStatus.PRESENT) {
            this.warID = BinaryCodec.readLong((InputStream)in);
         } else if(flag == FieldStatus.INVALID) {
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus flag = root.readFieldStatus(16, in);
         if(flag == FieldStatus.PRESENT) {
            int nodeIndex = BinaryCodec.readInt((InputStream)in);
            // For example, ordinal 2 becomes getValues()[2] when at least three slots exist, and
            // DEFAULT otherwise.
            this.node = nodeIndex >= 0 && nodeIndex < WarLineupSlot.getValues().length?WarLineupSlot.getValues()[nodeIndex]:WarLineupSlot.DEFAULT;
         } else if(flag == FieldStatus.INVALID) {
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus flag = root.readFieldStatus(16, in);
         if(flag == FieldStatus.PRESENT) {
            this.memberID = BinaryCodec.readLong((InputStream)in);
         } else if(flag == FieldStatus.INVALID) {
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus flag = root.readFieldStatus(16, in);
         if(flag == FieldStatus.PRESENT) {
            int lineupIndex = BinaryCodec.readInt((InputStream)in);
            this.lineupType = lineupIndex >= 0 && lineupIndex < LineupType.getValues().length?LineupType.getValues()[lineupIndex]:LineupType.DEFAULT;
         } else if(flag == FieldStatus.INVALID) {
            return false;
         }
      }

      if(in.available() != 0) {
         FieldStatus flag = root.readFieldStatus(16, in);
         if(flag == FieldStatus.PRESENT) {
            if(!this.attackingHeroes.readNested(in, root)) {
               return false;
            }
         } else if(flag == FieldStatus.INVALID) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Field order and types must match readFields: long, int ordinal, long, int ordinal,
      // then the lineup.
      out.write(16);
      BinaryCodec.writeLong(out, this.warID);
      out.write(16);
      // Sending ordinals ties the wire format to enum declaration order. Reordering or inserting
      // constants in WarLineupSlot or LineupType changes what existing data decodes to.
      BinaryCodec.writeInt(out, this.node.ordinal());
      out.write(16);
      BinaryCodec.writeLong(out, this.memberID);
      out.write(16);
      BinaryCodec.writeInt(out, this.lineupType.ordinal());
      out.write(16);
      this.attackingHeroes.writeNested(out);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // Legacy layout mirroring the constructor's 42 path. It writes the separator before each of
      // warID, the node ordinal, memberID, the lineupType ordinal and the tagged lineup.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.warID);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.node.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.memberID);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.lineupType.ordinal());
      BinaryCodec.writeInt(out, 42);
      this.attackingHeroes.writeTagged(out);
   }

   @Override
   public final String toString() {
      // For warID 5 and memberID 9, the result begins "StartWarAttack [warID=5, node=", followed
      // by the slot's toString, then ", memberID=9".
      String warPart = "warID=" + this.warID;
      String nodePart = warPart + ", node=" + this.node;
      String memberPart = nodePart + ", memberID=" + this.memberID;
      String lineupPart = memberPart + ", lineupType=" + this.lineupType;
      String heroesPart = lineupPart + ", attackingHeroes=" + this.attackingHeroes;
      return "StartWarAttack [" + heroesPart + "]";
   }
}
