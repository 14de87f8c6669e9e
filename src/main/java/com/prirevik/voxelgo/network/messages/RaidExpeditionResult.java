/*
 * Carries an expedition result: a list of reward drops and a block of run data. The result is read
 * from either the legacy layout or the grouped tagged layout, and writeFields and writeTagged
 * write it back out in those two layouts. The stream constructor chooses the path from the first
 * byte. The grouped path passes the rewards section to RewardDrop.mergeNewItems and the run data
 * to its readNested. The legacy path reads the rewards one by one with parseTagged.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RaidExpeditionResult extends Message {

   private static final long serialVersionUID = 1L;

   public List<RewardDrop> rewards;
   public ExpeditionRunData runData;

   public RaidExpeditionResult() {
      super("RaidExpeditionResult1");
      this.rewards = new ArrayList(0);
      this.runData = new ExpeditionRunData();
   }

   /**
    * An empty stream gives V1 with an empty reward list and default run data. A non-zero byte
    * after the 42 marker returns early, leaving those defaults and no version set.
    */
   public RaidExpeditionResult(MarkableInputStream in) throws IOException {
      super("RaidExpeditionResult1", in);
      this.rewards = new ArrayList(0);
      this.runData = new ExpeditionRunData();
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 starts the legacy tagged format, 43 the grouped format
         int b = in.read();
         if(b == 42) {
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
            this.readLegacy(in, true);
         } else {
            if(b != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + b + "\'");
            }

            this.readFields(in);
         }

      }
   }

   private boolean readFields(MarkableInputStream in) throws IOException {
      return readFields(in, this);
   }

   @Override
   protected final boolean readFields(MarkableInputStream in, Message base) throws IOException {
      if(in.available() != 0) {
         switch (base.readFieldStatus(16, in)) {
         case INVALID:
            return false;
         case PRESENT:
            // Marked before the count so the stream can skip to the section's end after the merge.
            in.setMark();
            int lstSize = BinaryCodec.readInt(in);
            // A negative count is rejected before mergeNewItems runs, and so is a count of 8 with
            // only 5 bytes left.
            if(lstSize < 0 || lstSize > in.available()) {
               return false;
            }

            if(!RewardDrop.mergeNewItems(in, base, (ArrayList)this.rewards, lstSize)) {
               return false;
            }

            in.resetToMark();
         default:
            if(in.available() != 0) {
               switch (base.readFieldStatus(16, in)) {
               case INVALID:
                  return false;
               case PRESENT:
                  if(!this.runData.readNested(in, base)) {
                     return false;
                  }
               default:
                  return true;
               }
            } else {
               return true;
            }
         }
      } else {
         return true;
      }
   }

   /**
    * isTagged is not consulted. The reward count is read with no marker in front of it, and the
    * run data is replaced and read only if the next int is 42; any other int is consumed and ends
    * parsing.
    */
   private void readLegacy(MarkableInputStream in, boolean isTagged) throws IOException {
      int cnt = BinaryCodec.readInt(in);
      if(cnt < 0 || cnt > in.available()) {
         throw new IOException("Invalid list size " + cnt);
      }

      this.rewards = new ArrayList(cnt);

      for(int i = 0; i < cnt; ++i) {
         RewardDrop value = new RewardDrop();
         value.parseTagged(in, false);
         this.rewards.add(value);
      }

      if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         this.runData = new ExpeditionRunData();
         this.runData.readBody(in, false);
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.rewards.size());
      RewardDrop.writeItemFields(out, BinaryCodec.toArrayList(this.rewards));
      out.endLengthPrefix();
      out.write(16);
      this.runData.writeNested(out);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.rewards.size());
      Iterator rewardIterator = this.rewards.iterator();

      while(rewardIterator.hasNext()) {
         RewardDrop value = (RewardDrop)rewardIterator.next();
         value.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      this.runData.writeTagged(out);
   }

   @Override
   public String toString() {
      String baseStr = "rewards=" + this.rewards;
      baseStr = baseStr + ", runData=" + this.runData;
      return "RaidExpeditionResult" + " [" + baseStr + "]";
   }
}
