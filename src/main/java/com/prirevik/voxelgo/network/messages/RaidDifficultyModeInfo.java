/*
 * Holds one raid mode entry: a battle mode, a difficulty, a list of outcomes and a reset item
 * kind. It reads itself from either the legacy layout, where each field follows an int 42 marker,
 * or the grouped layout, where readFieldStatus(16, ...) gates each field and the outcome list sits
 * in a length-prefixed section. readInfoList and readInfoValues rebuild a whole list of entries
 * stored column by column, the layout RaidDifficultyMode.writeFields produces. writeFields and
 * writeTagged emit one entry at a time.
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

public final class RaidDifficultyModeInfo extends Message {

   private static final long serialVersionUID = 1L;

   public BattleMode gameMode;
   public int modeDifficulty;
   public List<RaidOutcome> outcomes;
   public LootItemKind resetItem;

   public RaidDifficultyModeInfo() {
      super("RaidDifficultyModeInfo1");
      this.gameMode = BattleMode.DEFAULT;
      this.modeDifficulty = 0;
      this.outcomes = new ArrayList(0);
      this.resetItem = LootItemKind.DEFAULT;
   }

   /**
    * Fields are set to defaults before parsing, so every field is non-null in three cases: an
    * empty stream, an early return on a non-zero byte after the 42 marker, or a partly read
    * stream.
    */
   public RaidDifficultyModeInfo(MarkableInputStream in) throws IOException {
      super("RaidDifficultyModeInfo1", in);
      this.gameMode = BattleMode.DEFAULT;
      this.modeDifficulty = 0;
      this.outcomes = new ArrayList(0);
      this.resetItem = LootItemKind.DEFAULT;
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
            // Passing true skips readLegacy's own first marker check, because the constructor has
            // already consumed the leading marker bytes.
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
            int modeIndex = BinaryCodec.readInt(in);
            // Ordinals outside the enum, such as -1 or getValues().length, fall back to
            // BattleMode.DEFAULT instead of throwing.
            this.gameMode = modeIndex >= 0 && modeIndex < BattleMode.getValues().length?BattleMode.getValues()[modeIndex]:BattleMode.DEFAULT;
         default:
            if(in.available() != 0) {
               switch (base.readFieldStatus(16, in)) {
               case INVALID:
                  return false;
               case PRESENT:
                  this.modeDifficulty = BinaryCodec.readInt(in);
               default:
                  if(in.available() != 0) {
                     switch (base.readFieldStatus(16, in)) {
                     case INVALID:
                        return false;
                     case PRESENT:
                        in.setMark();
                        int lstSize = BinaryCodec.readInt(in);
                        // Each outcome is assumed to take at least one byte, so a count of 12 with
                        // 9 bytes left returns false.
                        if(lstSize < 0 || lstSize > in.available()) {
                           return false;
                        }

                        if(!RaidOutcome.readList(in, base, (ArrayList)this.outcomes, lstSize)) {
                           return false;
                        }

                        in.resetToMark();
                     default:
                        if(in.available() != 0) {
                           switch (base.readFieldStatus(16, in)) {
                           case INVALID:
                              return false;
                           case PRESENT:
                              int itemIndex = BinaryCodec.readInt(in);
                              // Unknown item indexes fall back to LootItemKind.DEFAULT.
                              this.resetItem = itemIndex >= 0 && itemIndex < LootItemKind.cachedValues().length?LootItemKind.cachedValues()[itemIndex]:LootItemKind.DEFAULT;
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
      } else {
         return true;
      }
   }

   /**
    * Appends cnt default entries and then fills them column by column. With cnt 3 and only 2 bytes
    * available, it returns false without adding anything. readInfoValues iterates over
    * list.size(), so any entries already in list also receive column values.
    */
   static boolean readInfoList(MarkableInputStream in, Message base, ArrayList<RaidDifficultyModeInfo> list, int cnt) throws IOException {
      if(cnt < 0 || cnt > in.available()) {
         return false;
      }

      list.ensureCapacity(cnt);

      for(int i = 0; i < cnt; ++i) {
         list.add(new RaidDifficultyModeInfo());
      }

      return readInfoValues(in, base, list);
   }

   /**
    * Each column holds one value per entry in list order, read in the order
    * RaidDifficultyMode.writeFields writes them: modes, difficulties, outcomes, then reset items.
    * As in readFields, PRESENT falls through to the next column, and the end of input returns
    * true.
    */
   private static boolean readInfoValues(MarkableInputStream in, Message base, ArrayList<RaidDifficultyModeInfo> list) throws IOException {
      int cnt = list.size();
      if(in.available() != 0) {
         int i;
         switch (base.readFieldStatus(16, in)) {
         case INVALID:
            return false;
         case PRESENT:
            for(i = 0; i < cnt; ++i) {
               int n = 0;
               n = BinaryCodec.readInt(in);
               ((RaidDifficultyModeInfo)list.get(i)).gameMode = n >= 0 && n < BattleMode.getValues().length?BattleMode.getValues()[n]:BattleMode.DEFAULT;
            }
         default:
            if(in.available() != 0) {
               switch (base.readFieldStatus(16, in)) {
               case INVALID:
                  return false;
               case PRESENT:
                  for(i = 0; i < cnt; ++i) {
                     int n = 0;
                     n = BinaryCodec.readInt(in);
                     ((RaidDifficultyModeInfo)list.get(i)).modeDifficulty = n;
                  }
               default:
                  if(in.available() != 0) {
                     switch (base.readFieldStatus(16, in)) {
                     case INVALID:
                        return false;
                     case PRESENT:
                        in.setMark();
                        // Gathers every entry's outcomes into one flat list, so their fields are
                        // read in a single readListFields pass once all per-entry counts are
                        // known.
                        ArrayList fieldLists = new ArrayList();

                        int infoIndex;
                        for(infoIndex = 0; infoIndex < cnt; ++infoIndex) {
                           int n = BinaryCodec.readInt(in);
                           // Each count is checked against the bytes left minus the outcomes
                           // already allocated. For example, with 20 bytes available and 5
                           // outcomes allocated, a count of 16 exceeds 15 and returns false.
                           if(n < 0 || n > in.available() - fieldLists.size()) {
                              return false;
                           }

                           ArrayList lst = (ArrayList)((RaidDifficultyModeInfo)list.get(infoIndex)).outcomes;
                           lst.ensureCapacity(n);
                           fieldLists.ensureCapacity(fieldLists.size() + n);
                           int itemCount1 = 0;

                           while(itemCount1 < n) {
                              RaidOutcome outcome = new RaidOutcome();
                              // The same object goes into the entry's own list and the flat list,
                              // so values that readListFields reads through fieldLists land in the
                              // entries.
                              lst.add(outcome);
                              fieldLists.add(outcome);
                              ++itemCount1;
                           }
                        }

                        if(!RaidOutcome.readListFields(in, base, fieldLists)) {
                           return false;
                        }
                        in.resetToMark();
                     default:
                        if(in.available() != 0) {
                           switch (base.readFieldStatus(16, in)) {
                           case INVALID:
                              return false;
                           case PRESENT:
                              for(i = 0; i < cnt; ++i) {
                                 int n1 = 0;
                                 n1 = BinaryCodec.readInt(in);
                                 ((RaidDifficultyModeInfo)list.get(i)).resetItem = n1 >= 0 && n1 < LootItemKind.cachedValues().length?LootItemKind.cachedValues()[n1]:LootItemKind.DEFAULT;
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
      } else {
         return true;
      }
   }

   public final void readLegacy(MarkableInputStream in, boolean isTagged) throws IOException {
      // With isTagged false, the method first consumes an int and continues only if it is 42. Each
      // later field is likewise read only while the next int is 42, so the first other value is
      // consumed and ends parsing, leaving the remaining fields as they were.
      if(isTagged || in.available() != 0 && BinaryCodec.readInt(in) == 42) {
         int n = BinaryCodec.readInt(in);
         this.gameMode = n >= 0 && n < BattleMode.getValues().length?BattleMode.getValues()[n]:BattleMode.DEFAULT;
         if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            this.modeDifficulty = BinaryCodec.readInt(in);
            if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
               int cnt = BinaryCodec.readInt(in);
               // Unlike the grouped readers, a bad outcome count here throws IOException instead
               // of returning false.
               if(cnt < 0 || cnt > in.available()) {
                  throw new IOException("Invalid list size " + cnt);
               }

               this.outcomes = new ArrayList(cnt);

               RaidOutcome value;
               for(int i = 0; i < cnt; ++i) {
                  value = new RaidOutcome();
                  // Outcomes are read back to back with readFields(in, false), with no 42 check
                  // between them.
                  value.readFields(in, false);
                  this.outcomes.add(value);
               }

               if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                  int itemIndex = BinaryCodec.readInt(in);
                  this.resetItem = itemIndex >= 0 && itemIndex < LootItemKind.cachedValues().length?LootItemKind.cachedValues()[itemIndex]:LootItemKind.DEFAULT;
               }
            }
         }
      }

   }

   @Override
   public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      BinaryCodec.writeInt(out, this.gameMode.ordinal());
      out.write(16);
      BinaryCodec.writeInt(out, this.modeDifficulty);
      out.write(16);
      out.beginLengthPrefix();
      BinaryCodec.writeInt(out, this.outcomes.size());
      RaidOutcome.writeList(out, BinaryCodec.toArrayList(this.outcomes));
      out.endLengthPrefix();
      out.write(16);
      BinaryCodec.writeInt(out, this.resetItem.ordinal());
   }

   @Override
   public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.gameMode.ordinal());
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.modeDifficulty);
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.outcomes.size());
      Iterator outcomeIterator = this.outcomes.iterator();

      while(outcomeIterator.hasNext()) {
         RaidOutcome value = (RaidOutcome)outcomeIterator.next();
         value.writeTagged(out);
      }

      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, this.resetItem.ordinal());
   }

   @Override
   public final String toString() {
      String baseStr = "gameMode=" + this.gameMode;
      baseStr = baseStr + ", modeDifficulty=" + this.modeDifficulty;
      baseStr = baseStr + ", outcomes=" + this.outcomes;
      baseStr = baseStr + ", resetItem=" + this.resetItem;
      return "RaidDifficultyModeInfo" + " [" + baseStr + "]";
   }
}
