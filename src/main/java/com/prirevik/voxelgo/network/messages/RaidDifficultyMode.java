/*
 * Holds a list of per-mode raid entries, a raid time and a special-events block, and converts them
 * to and from two wire layouts. The stream constructor picks the layout from the first byte. The
 * legacy path reads each later field only after an int 42 marker. The grouped path gates each
 * field with readFieldStatus(16, ...). writeFields stores the entry list column by column, so that
 * RaidDifficultyModeInfo.readInfoList can rebuild it, while writeTagged writes each entry whole
 * through RaidDifficultyModeInfo.writeTagged.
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

public final class RaidDifficultyMode extends Message {

   private static final long serialVersionUID = 1L;

   public List<RaidDifficultyModeInfo> raids = new ArrayList<>(0);
   public long raidTime = 0L;
   public SpecialEventsUsedMessage specialEvents = new SpecialEventsUsedMessage();

   public RaidDifficultyMode() {
      super("RaidDifficultyMode1");
   }

   /**
    * An empty stream yields a V1 message with all defaults. In the legacy case, a non-zero byte
    * among the three after the marker makes the constructor return early, with fields left at
    * their defaults and no version set.
    */
   public RaidDifficultyMode(MarkableInputStream in) throws IOException {
      super("RaidDifficultyMode1", in);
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
            this.readLegacyFields(in, true);
         } else {
            if(b != 43) {
               // Any first byte other than 42 or 43 aborts construction with an unchecked
               // exception rather than an IOException.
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
            in.setMark();
            int lstSize = BinaryCodec.readInt(in);
            // A negative count is rejected, and so is one larger than the bytes left; for example,
            // 10 entries with 6 bytes remaining returns false before any entry is allocated.
            if(lstSize < 0 || lstSize > in.available()) {
               return false;
            }

            if(!RaidDifficultyModeInfo.readInfoList(in, base, (ArrayList)this.raids, lstSize)) {
               return false;
            }

            in.resetToMark();
         default:
            if(in.available() != 0) {
               switch (base.readFieldStatus(16, in)) {
               case INVALID:
                  return false;
               case PRESENT:
                  this.raidTime = BinaryCodec.readLong(in);
               default:
                  if(in.available() != 0) {
                     switch (base.readFieldStatus(16, in)) {
                     case INVALID:
                        return false;
                     case PRESENT:
                        if(!this.specialEvents.readNested(in, base)) {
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
      } else {
         return true;
      }
   }

   /**
    * isTagged is not consulted, and each entry checks its own 42 marker because readLegacy is
    * called with false. raidTime and specialEvents are read only while the next int equals 42, so
    * the first other int is consumed and ends parsing.
    */
   private void readLegacyFields(MarkableInputStream in, boolean isTagged) throws IOException {
      int cnt = BinaryCodec.readInt(in);
      if(cnt < 0 || cnt > in.available()) {
         throw new IOException("Invalid list size " + cnt);
      }

      this.raids = new ArrayList(cnt);

      for(int i = 0; i < cnt; ++i) {
         RaidDifficultyModeInfo value = new RaidDifficultyModeInfo();
         value.readLegacy(in, false);
         this.raids.add(value);
      }

      if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         this.raidTime = BinaryCodec.readLong(in);
         if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            this.specialEvents = new SpecialEventsUsedMessage();
            this.specialEvents.readFromStream(in, false);
         }
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.raids.size());
      ArrayList values = BinaryCodec.toArrayList(this.raids);
      int cnt = values.size();
      out.write(16);

      for(int i = 0; i < cnt; ++i) {
         BinaryCodec.writeInt(out, ((RaidDifficultyModeInfo)values.get(i)).gameMode.ordinal());
      }

      out.write(16);

      for(int i = 0; i < cnt; ++i) {
         BinaryCodec.writeInt(out, ((RaidDifficultyModeInfo)values.get(i)).modeDifficulty);
      }

      out.write(16);
      out.beginLengthPrefix();
      // The outcome column is its own length-prefixed section: one count per entry, then all
      // outcomes as one flat list. For example, entries with 2 and 1 outcomes write 2 and 1, then
      // a single list of 3.
      ArrayList allOutcomes = new ArrayList();

      int i;
      for(i = 0; i < cnt; ++i) {
         ArrayList fieldLists = BinaryCodec.toArrayList(((RaidDifficultyModeInfo)values.get(i)).outcomes);
         BinaryCodec.writeInt(out, fieldLists.size());
         allOutcomes.addAll(fieldLists);
      }

      RaidOutcome.writeList(out, allOutcomes);
      out.endLengthPrefix();
      out.write(16);

      for(i = 0; i < cnt; ++i) {
         BinaryCodec.writeInt(out, ((RaidDifficultyModeInfo)values.get(i)).resetItem.ordinal());
      }

      out.endLengthPrefix();
      out.write(16);
      BinaryCodec.writeLong(out, this.raidTime);
      out.write(16);
      this.specialEvents.writeNested(out);
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      // Every field, including the entry count, follows an int 42 marker, which is what the
      // constructor and readLegacyFields test for.
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.raids.size());

      for(RaidDifficultyModeInfo value : this.raids) {
         value.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeLong(out, this.raidTime);
      BinaryCodec.writeInt(out, 42);
      this.specialEvents.writeTagged(out);
   }

   @Override
   public final String toString() {
      String baseStr = "raids=" + this.raids;
      baseStr = baseStr + ", raidTime=" + this.raidTime;
      baseStr = baseStr + ", specialEvents=" + this.specialEvents;
      return "RaidDifficultyMode" + " [" + baseStr + "]";
   }
}
