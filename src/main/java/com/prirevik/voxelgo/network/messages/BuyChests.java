/*
 * Holds seven values and converts them to and from bytes in two layouts. Among them are an enum
 * chest kind, a list of RewardDrop entries and a nested SpecialEventsUsedMessage. The reading
 * constructor picks the layout from the first byte and calls readFromStream for the marker layout
 * or readFields, through readSelf, for the status layout. writeTagged and writeFields emit the
 * matching layouts and hand the list and the nested message to RewardDrop and
 * SpecialEventsUsedMessage. Enum values travel as ordinals and decode to DEFAULT when out of
 * range.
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
import java.util.Iterator;
import java.util.List;

public final class BuyChests extends Message {
   private static final long serialVersionUID = 1L;
   public RewardSource chestType = RewardSource.DEFAULT;
   public int count = 0;
   /**
    * Starts empty; readFields passes this same list to RewardDrop.mergeNewItems, while the marker
    * reader replaces it with a new list.
    */
   public List<RewardDrop> rewardDrops = new ArrayList(0);
   public int cost = 0;
   public LootItemKind usedItem;
   public SpecialEventsUsedMessage specialEvents;
   public int usedItemQuantity;

   public BuyChests() {
      super("BuyChests1");
      this.usedItem = LootItemKind.DEFAULT;
      this.specialEvents = new SpecialEventsUsedMessage();
      this.usedItemQuantity = 0;
   }

   public BuyChests(MarkableInputStream grunt) throws IOException {
      super("BuyChests1", grunt);
      // These defaults must be set before the parse below; if they were moved after it, they would
      // overwrite the decoded values.
      this.usedItem = LootItemKind.DEFAULT;
      this.specialEvents = new SpecialEventsUsedMessage();
      this.usedItemQuantity = 0;
      if(grunt.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42: marker-delimited format, 43: tagged fields
         int gruntVersion = grunt.read();
         if(gruntVersion == 42) {
            // Three zero bytes must follow 42; otherwise the constructor returns with its defaults
            // and no version set.
            if(grunt.read() != 0) {
               return;
            }

            if(grunt.read() != 0) {
               return;
            }

            if(grunt.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            this.readFromStream(grunt, true);
         } else if(gruntVersion == 43) {
            if(!readSelf(grunt)) {
               return;
            }
         } else {
            // An unknown first byte throws, whereas bad content after a known byte only returns
            // early.
            throw new RuntimeException("Incompatable grunt version \'" + gruntVersion + "\'");
         }

      }
   }

   private boolean readSelf(MarkableInputStream grunt) throws IOException {
      return readFields(grunt, this);
   }

   /**
    * Reads the seven fields in declaration order, each only while bytes remain and after
    * parent.readFieldStatus(16, ...). PRESENT decodes, INVALID returns false, and any other status
    * keeps the current value.
    */
   @Override
   protected final boolean readFields(MarkableInputStream grunt, Message parent) throws IOException {
      FieldStatus fieldHeader;
      if(grunt.available() != 0) {
         fieldHeader = parent.readFieldStatus(16, grunt);
         switch (fieldHeader) {
         case PRESENT:
            int chestTypeOrdinal = BinaryCodec.readInt(grunt);
            // An ordinal of -1, or one equal to getValues().length, falls back to DEFAULT instead
            // of indexing out of bounds.
            this.chestType = chestTypeOrdinal >= 0 && chestTypeOrdinal < RewardSource.getValues().length ? RewardSource.getValues()[chestTypeOrdinal] : RewardSource.DEFAULT;
            break;
         case INVALID:
            return false;
         }
      }

      if(grunt.available() != 0) {
         fieldHeader = parent.readFieldStatus(16, grunt);
         switch (fieldHeader) {
         case PRESENT:
            this.count = BinaryCodec.readInt(grunt);
            break;
         case INVALID:
            return false;
         }
      }

      if(grunt.available() != 0) {
         fieldHeader = parent.readFieldStatus(16, grunt);
         switch (fieldHeader) {
         case PRESENT:
            // The cast below requires rewardDrops to be an ArrayList at run time; another List
            // implementation would throw ClassCastException. A false result from mergeNewItems
            // aborts the whole read.
            grunt.setMark();
            int listCount = BinaryCodec.readInt(grunt);
            if(!RewardDrop.mergeNewItems(grunt, parent, (ArrayList)this.rewardDrops, listCount)) {
               return false;
            }

            grunt.resetToMark();
            break;
         case INVALID:
            return false;
         }
      }

      if(grunt.available() != 0) {
         fieldHeader = parent.readFieldStatus(16, grunt);
         switch (fieldHeader) {
         case PRESENT:
            this.cost = BinaryCodec.readInt(grunt);
            break;
         case INVALID:
            return false;
         }
      }

      if(grunt.available() != 0) {
         fieldHeader = parent.readFieldStatus(16, grunt);
         switch (fieldHeader) {
         case PRESENT:
            int usedItemOrdinal = BinaryCodec.readInt(grunt);
            this.usedItem = usedItemOrdinal >= 0 && usedItemOrdinal < LootItemKind.cachedValues().length ? LootItemKind.cachedValues()[usedItemOrdinal] : LootItemKind.DEFAULT;
            break;
         case INVALID:
            return false;
         }
      }

      if(grunt.available() != 0) {
         fieldHeader = parent.readFieldStatus(16, grunt);
         switch (fieldHeader) {
         case PRESENT:
            // Decodes into the instance made by the constructor rather than a new one, and a false
            // result aborts the read.
            if(!this.specialEvents.readNested(grunt, parent)) {
               return false;
            }
            break;
         case INVALID:
            return false;
         }
      }

      if(grunt.available() != 0) {
         fieldHeader = parent.readFieldStatus(16, grunt);
         switch (fieldHeader) {
         case PRESENT:
            this.usedItemQuantity = BinaryCodec.readInt(grunt);
            break;
         case INVALID:
            return false;
         }
      }

      return true;
   }

   /**
    * The marker layout puts an int 42 before every value except chestType, which is read at once.
    * Parsing stops at the first exhausted stream or non-42 marker, so later fields keep their
    * defaults.
    */
   private void readFromStream(MarkableInputStream grunt, boolean isNested) throws IOException {
      // chestTypeOrdinal is reused below to hold each marker, the drop count and the usedItem
      // ordinal.
      int chestTypeOrdinal = BinaryCodec.readInt(grunt);
      this.chestType = chestTypeOrdinal >= 0 && chestTypeOrdinal < RewardSource.getValues().length ? RewardSource.getValues()[chestTypeOrdinal] : RewardSource.DEFAULT;
      if(grunt.available() != 0) {
         chestTypeOrdinal = BinaryCodec.readInt(grunt);
         if(chestTypeOrdinal == 42) {
            this.count = BinaryCodec.readInt(grunt);
            if(grunt.available() != 0) {
               chestTypeOrdinal = BinaryCodec.readInt(grunt);
               if(chestTypeOrdinal == 42) {
                  chestTypeOrdinal = BinaryCodec.readInt(grunt);
                  // Capacity is clamped between 0 and the bytes left. A count of 1000 with 40
                  // bytes remaining reserves 40 slots, and a count of -5 reserves 0 and skips the
                  // loop.
                  this.rewardDrops = new ArrayList(Math.max(0, Math.min(chestTypeOrdinal, grunt.available())));

                  // The loop also ends when input runs out, so the list can be shorter than the
                  // declared count.
                  for(int i = 0; i < chestTypeOrdinal && grunt.available() != 0; ++i) {
                     RewardDrop drop = new RewardDrop();
                     // Drops sit back to back with no marker between them, so each must consume
                     // exactly its own bytes for the next 42 to line up.
                     drop.parseTagged(grunt, false);
                     this.rewardDrops.add(drop);
                  }

                  if(grunt.available() != 0) {
                     chestTypeOrdinal = BinaryCodec.readInt(grunt);
                     if(chestTypeOrdinal == 42) {
                        this.cost = BinaryCodec.readInt(grunt);
                        if(grunt.available() != 0) {
                           chestTypeOrdinal = BinaryCodec.readInt(grunt);
                           if(chestTypeOrdinal == 42) {
                              chestTypeOrdinal = BinaryCodec.readInt(grunt);
                              this.usedItem = chestTypeOrdinal >= 0 && chestTypeOrdinal < LootItemKind.cachedValues().length ? LootItemKind.cachedValues()[chestTypeOrdinal] : LootItemKind.DEFAULT;
                              if(grunt.available() != 0) {
                                 chestTypeOrdinal = BinaryCodec.readInt(grunt);
                                 if(chestTypeOrdinal == 42) {
                                    // A fresh instance replaces the one from the constructor
                                    // before the nested read.
                                    this.specialEvents = new SpecialEventsUsedMessage();
                                    this.specialEvents.readFromStream(grunt, false);
                                    if(grunt.available() != 0) {
                                       chestTypeOrdinal = BinaryCodec.readInt(grunt);
                                       if(chestTypeOrdinal == 42) {
                                          this.usedItemQuantity = BinaryCodec.readInt(grunt);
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
    * Writes a 16 byte before each of the seven values, in the order readFields reads them.
    */
   @Override
   public final void writeFields(LengthPrefixedOutputStream grunt) throws IOException {
      grunt.write(16);
      BinaryCodec.writeInt(grunt, this.chestType.ordinal());
      grunt.write(16);
      BinaryCodec.writeInt(grunt, this.count);
      grunt.write(16);
      // The drop count and the RewardDrop column data share one length prefix, so begin and end
      // must stay paired around both.
      grunt.beginLengthPrefix();

      BinaryCodec.writeInt(grunt, this.rewardDrops.size());
      RewardDrop.writeItemFields(grunt, BinaryCodec.toArrayList(this.rewardDrops));
      grunt.endLengthPrefix();
      grunt.write(16);
      BinaryCodec.writeInt(grunt, this.cost);
      grunt.write(16);
      BinaryCodec.writeInt(grunt, this.usedItem.ordinal());
      grunt.write(16);
      // Written through writeNested, which pairs with readNested in readFields.
      this.specialEvents.writeNested(grunt);
      grunt.write(16);
      BinaryCodec.writeInt(grunt, this.usedItemQuantity);
   }

   /**
    * Writes an int 42 before every value, the first included; the drop count is followed by each
    * drop's own tagged form with nothing between them.
    */
   @Override
   public final void writeTagged(LengthPrefixedOutputStream grunt) throws IOException {
      BinaryCodec.writeInt(grunt, 42);
      BinaryCodec.writeInt(grunt, this.chestType.ordinal());
      BinaryCodec.writeInt(grunt, 42);
      BinaryCodec.writeInt(grunt, this.count);
      BinaryCodec.writeInt(grunt, 42);
      BinaryCodec.writeInt(grunt, this.rewardDrops.size());
      Iterator iterator = this.rewardDrops.iterator();

      while(iterator.hasNext()) {
         RewardDrop item = (RewardDrop)iterator.next();
         item.writeTagged(grunt);
      }

      BinaryCodec.writeInt(grunt, 42);
      BinaryCodec.writeInt(grunt, this.cost);
      BinaryCodec.writeInt(grunt, 42);
      BinaryCodec.writeInt(grunt, this.usedItem.ordinal());
      BinaryCodec.writeInt(grunt, 42);
      this.specialEvents.writeTagged(grunt);
      BinaryCodec.writeInt(grunt, 42);
      BinaryCodec.writeInt(grunt, this.usedItemQuantity);
   }

   @Override
   public final String toString() {
      String out = "chestType=" + this.chestType + ", count=" + this.count + ", rewardDrops=" + this.rewardDrops + ", cost=" + this.cost + ", usedItem=" + this.usedItem + ", specialEvents=" + this.specialEvents + ", usedItemQuantity=" + this.usedItemQuantity;
      return "BuyChests [" + out + "]";
   }
}
