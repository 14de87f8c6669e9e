/*
 * Carries a battle mode, a list of reward drops, a boss unit type and a rest flag, and converts
 * them to and from two binary layouts. The stream constructor reads a header byte and sends the
 * tagged layout to readFields, where each field follows a status read with code 16, or the legacy
 * layout to readBody, where each field after the first follows an int 42. writeFields and
 * writeTagged produce those two layouts, so each writer's field order must match its reader's.
 * Enum fields travel as ordinals and fall back to DEFAULT when out of range.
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

public final class VerifyDungeonChestRewards extends Message {
   private static final long serialVersionUID = 1L;
   public BattleMode mode;
   public List<RewardDrop> rewardDrops;
   public UnitType bossType;
   public boolean useDungeonRest;

   public VerifyDungeonChestRewards() {
      super("VerifyDungeonChestRewards1");
      this.mode = BattleMode.DEFAULT;
      this.rewardDrops = new ArrayList(0);
      this.bossType = UnitType.DEFAULT;
      this.useDungeonRest = false;
   }

   /**
    * Fields get their defaults before any read, because both readers leave an absent field
    * untouched. An empty stream sets V1 and keeps every default. A first byte of 42 followed by
    * anything other than three zero bytes reads nothing further and also keeps the defaults.
    */
   public VerifyDungeonChestRewards(MarkableInputStream in) throws IOException {
      super("VerifyDungeonChestRewards1", in);
      this.mode = BattleMode.DEFAULT;
      this.rewardDrops = new ArrayList(0);
      this.bossType = UnitType.DEFAULT;
      this.useDungeonRest = false;
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes starts the legacy format, 43 the tagged format
         int header = in.read();
         if(header == 42) {
            header = in.read();
            if(header == 0) {
               header = in.read();
               if(header == 0) {
                  header = in.read();
                  if(header == 0) {
                     this.setVersion(ProtocolVersion.V1);
                     // Only this path calls setVersion after reading a header; the byte-43 path
                     // goes straight to readFields.
                     this.readBody(in, true);
                     return;
                  }
               }
            }
         } else {
            if(header != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + header + "\'");
            }

            // False means some field carried an INVALID status or the reward list failed to merge.
            if(!this.readFields(in)) {
               throw new IOException("Invalid field status in VerifyDungeonChestRewards");
            }
         }
      }
   }

   private boolean readFields(MarkableInputStream in) throws IOException {
      return this.readFields(in, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            int modeOrdinal = BinaryCodec.readInt((InputStream)in);
            // Guards the array index: an ordinal of -1, or one equal to the number of modes, maps
            // to DEFAULT instead of throwing.
            if(modeOrdinal >= 0 && modeOrdinal < BattleMode.getValues().length) {
               this.mode = BattleMode.getValues()[modeOrdinal];
            } else {
               this.mode = BattleMode.DEFAULT;
            }
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            // The mark is set before the count, and the stream returns to it only after
            // mergeCountedList succeeds; on failure the method returns false without resetting.
            in.setMark();
            int count = BinaryCodec.readInt((InputStream)in);
            if(!RewardDrop.mergeCountedList(in, message, (ArrayList)this.rewardDrops, count)) {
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
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            int bossOrdinal = BinaryCodec.readInt((InputStream)in);
            if(bossOrdinal >= 0 && bossOrdinal < UnitType.getValues().length) {
               this.bossType = UnitType.getValues()[bossOrdinal];
            } else {
               this.bossType = UnitType.DEFAULT;
            }
            break;
         case INVALID:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch (message.readFieldStatus(16, in)) {
         case PRESENT:
            this.useDungeonRest = BinaryCodec.readBoolean(in);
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
    * Mode comes first with no marker, because the constructor has already consumed the four header
    * bytes. Each later field is read only if bytes remain and the next int equals 42. The first
    * missing or different marker stops parsing and leaves the remaining fields at their defaults.
    */
   private void readBody(MarkableInputStream in, boolean legacy) throws IOException {
      int value = BinaryCodec.readInt((InputStream)in);
      if(value >= 0 && value < BattleMode.getValues().length) {
         this.mode = BattleMode.getValues()[value];
      } else {
         this.mode = BattleMode.DEFAULT;
      }

      if(in.available() != 0) {
         value = BinaryCodec.readInt((InputStream)in);
         if(value == 42) {
            int count = BinaryCodec.readInt((InputStream)in);
            // Replaces the default list; a count of zero or below leaves it empty.
            this.rewardDrops = new ArrayList();

            for(int i = 0; i < count; ++i) {
               RewardDrop drop = new RewardDrop();
               drop.parseTagged(in, false);
               this.rewardDrops.add(drop);
            }

            if(in.available() != 0) {
               value = BinaryCodec.readInt((InputStream)in);
               if(value == 42) {
                  value = BinaryCodec.readInt((InputStream)in);
                  if(value >= 0 && value < UnitType.getValues().length) {
                     this.bossType = UnitType.getValues()[value];
                  } else {
                     this.bossType = UnitType.DEFAULT;
                  }

                  if(in.available() != 0) {
                     value = BinaryCodec.readInt((InputStream)in);
                     if(value == 42) {
                        this.useDungeonRest = BinaryCodec.readBoolean(in);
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
      BinaryCodec.writeInt(out, this.mode.ordinal());
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.rewardDrops.size());
      RewardDrop.writeList(out, BinaryCodec.toArrayList(this.rewardDrops));
      out.endLengthPrefix();
      out.write(16);
      BinaryCodec.writeInt(out, this.bossType.ordinal());
      out.write(16);
      BinaryCodec.writeBoolean(out, this.useDungeonRest);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.mode.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.rewardDrops.size());
      Iterator iterator = this.rewardDrops.iterator();

      while(iterator.hasNext()) {
         RewardDrop drop = (RewardDrop)iterator.next();
         drop.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.bossType.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeBoolean(out, this.useDungeonRest);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("VerifyDungeonChestRewards [");
      builder.append("mode=").append(this.mode);
      builder.append(", rewardDrops=").append(this.rewardDrops);
      builder.append(", bossType=").append(this.bossType);
      builder.append(", useDungeonRest=").append(this.useDungeonRest);
      builder.append("]");
      return builder.toString();
   }
}
