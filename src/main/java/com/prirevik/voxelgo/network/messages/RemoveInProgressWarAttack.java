/*
 * Carries the details of a war attack to remove: war, guild and member IDs, a lineup slot, a
 * lineup type, nested lineup info and a defeated flag. The stream constructor picks a layout from
 * the first byte. The legacy branch reads the war ID, then each later field only if bytes remain
 * and an int marker of 42 comes before it, stopping at the first missing marker. The other branch
 * uses readFields, which pairs with writeFields through a tag byte of 16 per field. Enum fields
 * are sent as ordinals, and WarLineupInfo encodes and decodes its own nested data.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class RemoveInProgressWarAttack extends Message {
   private static final long serialVersionUID = 1L;
   public long warID;
   public long guildID;
   public WarLineupSlot node;
   public long memberID;
   public LineupType lineupType;
   /**
    * Never null after construction: both constructors create one, and the legacy branch replaces
    * it with a fresh instance before reading into it.
    */
   public WarLineupInfo info;
   public boolean nodeDefeated;

   public RemoveInProgressWarAttack() {
      super("RemoveInProgressWarAttack1");
      this.warID = 0L;
      this.guildID = 0L;
      this.node = WarLineupSlot.DEFAULT;
      this.memberID = 0L;
      this.lineupType = LineupType.DEFAULT;
      this.info = new WarLineupInfo();
      this.nodeDefeated = false;
   }

   public RemoveInProgressWarAttack(MarkableInputStream in) throws IOException {
      super("RemoveInProgressWarAttack1", in);
      this.warID = 0L;
      this.guildID = 0L;
      this.node = WarLineupSlot.DEFAULT;
      this.memberID = 0L;
      this.lineupType = LineupType.DEFAULT;
      this.info = new WarLineupInfo();
      this.nodeDefeated = false;
      // An empty body sets version V1 and keeps every field at its default.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 introduces the legacy layout, 43 the tagged one
         int value = in.read();
         if(value == 42) {
            // Any non-zero byte among these three returns early, keeping the defaults and setting
            // no version.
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
            // Only the war ID is required here. Each later field is nested inside the check before
            // it. For example, if the stream holds the war ID, marker 42 and the guild ID and then
            // ends, node, memberID, lineupType, info and nodeDefeated all keep their defaults.
            this.warID = BinaryCodec.readLong(in);
            if(in.available() != 0) {
               value = BinaryCodec.readInt(in);
               // A marker other than 42 stops the legacy read silently, with no error and no
               // attempt at later fields.
               if(value == 42) {
                  this.guildID = BinaryCodec.readLong(in);
                  if(in.available() != 0) {
                     value = BinaryCodec.readInt(in);
                     if(value == 42) {
                        value = BinaryCodec.readInt(in);
                        WarLineupSlot warNode;
                        // An out-of-range node ordinal falls back to WarLineupSlot.DEFAULT.
                        if(value >= 0 && value < WarLineupSlot.getValues().length) {
                           warNode = WarLineupSlot.getValues()[value];
                        } else {
                           warNode = WarLineupSlot.DEFAULT;
                        }

                        this.node = warNode;
                        if(in.available() != 0) {
                           value = BinaryCodec.readInt(in);
                           if(value == 42) {
                              this.memberID = BinaryCodec.readLong(in);
                              if(in.available() != 0) {
                                 value = BinaryCodec.readInt(in);
                                 if(value == 42) {
                                    value = BinaryCodec.readInt(in);
                                    LineupType slotType;
                                    // An out-of-range slot ordinal falls back to
                                    // LineupType.DEFAULT.
                                    if(value >= 0 && value < LineupType.getValues().length) {
                                       slotType = LineupType.getValues()[value];
                                    } else {
                                       slotType = LineupType.DEFAULT;
                                    }

                                    this.lineupType = slotType;
                                    if(in.available() != 0) {
                                       value = BinaryCodec.readInt(in);
                                       if(value == 42) {
                                          this.info = new WarLineupInfo();
                                          // info consumes its own bytes here, so the marker for
                                          // nodeDefeated is read only after info's data.
                                          this.info.readOptionalFields(in, false);
                                          if(in.available() != 0) {
                                             value = BinaryCodec.readInt(in);
                                             if(value == 42) {
                                                this.nodeDefeated = BinaryCodec.readBoolean(in);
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
         } else {
            if(value != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + value + "\'");
            }

            // The boolean result is dropped, so after an INVALID status, the fields read before it
            // stay set and the rest keep their defaults.
            this.readFields(in, this);
         }

      }
   }

   /**
    * Seven tagged fields are read in the same order writeFields writes them; changing the
    * order on one side alone misreads every later field.
    */
   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      // PRESENT reads the value, INVALID returns false at once, and any other status reads nothing
      // for that field.
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.warID = BinaryCodec.readLong(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.guildID = BinaryCodec.readLong(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            int ordinal = BinaryCodec.readInt(in);
            WarLineupSlot warNode;
            // Same bounds check as the legacy path; for example, an ordinal of -1 yields
            // WarLineupSlot.DEFAULT.
            if(ordinal >= 0 && ordinal < WarLineupSlot.getValues().length) {
               warNode = WarLineupSlot.getValues()[ordinal];
            } else {
               warNode = WarLineupSlot.DEFAULT;
            }

            this.node = warNode;
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.memberID = BinaryCodec.readLong(in);
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            int ordinal = BinaryCodec.readInt(in);
            LineupType slotType;
            // An ordinal equal to LineupType.getValues().length, or a negative one, yields
            // LineupType.DEFAULT.
            if(ordinal >= 0 && ordinal < LineupType.getValues().length) {
               slotType = LineupType.getValues()[ordinal];
            } else {
               slotType = LineupType.DEFAULT;
            }

            this.lineupType = slotType;
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // readNested fills the existing info object. If it fails, the read stops with false
            // and nodeDefeated is not read.
            if(!this.info.readNested(in, message)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.nodeDefeated = BinaryCodec.readBoolean(in);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      // Each field is preceded by the tag byte 16, in the order readFields consumes them.
      out.write(16);
      BinaryCodec.writeLong(out, this.warID);
      out.write(16);
      BinaryCodec.writeLong(out, this.guildID);
      out.write(16);
      BinaryCodec.writeInt(out, this.node.ordinal());
      out.write(16);
      BinaryCodec.writeLong(out, this.memberID);
      out.write(16);
      BinaryCodec.writeInt(out, this.lineupType.ordinal());
      out.write(16);
      // The info bytes come from writeNested, which readNested reads back.
      this.info.writeNested(out);
      out.write(16);
      BinaryCodec.writeBoolean(out, this.nodeDefeated);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // Puts an int marker of 42 before each field, in the same order and with the markers the
      // legacy constructor branch checks between fields.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.warID);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.guildID);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.node.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.memberID);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.lineupType.ordinal());
      BinaryCodec.writeInt(out, 42);
      // The nested info uses its own writeTagged, read back by readOptionalFields in the legacy
      // branch.
      this.info.writeTagged(out);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeBoolean(out, this.nodeDefeated);
   }

   @Override
   public String toString() {
      String text = "warID=" + this.warID;
      text = text + ", guildID=" + this.guildID;
      text = text + ", node=" + this.node;
      text = text + ", memberID=" + this.memberID;
      text = text + ", lineupType=" + this.lineupType;
      text = text + ", info=" + this.info;
      text = text + ", nodeDefeated=" + this.nodeDefeated;
      return "RemoveInProgressWarAttack [" + text + "]";
   }
}
