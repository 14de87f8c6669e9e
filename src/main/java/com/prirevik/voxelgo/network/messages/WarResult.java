/*
 * Stores a war result: ids, a nested WarSummaryMessage, a token reward, extra rewards keyed by
 * ResourceType, a version and a new season tier. A single record uses either a marker layout
 * (written by writeTagged, read by readFromStream) or a field-status layout (written by
 * writeFields, read by readFields). The stream constructor chooses between them from the first
 * byte. Lists of records use a column layout. writeList emits each field once for all records, and
 * readList with readFieldList fills blank instances in the same field order. Each reader stops at
 * the end of the data and leaves later fields untouched.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class WarResult extends Message {
   private static final long serialVersionUID = 1L;
   public long warId = 0L;
   /**
    * Though private, shardId and userId are filled by every reader, sent by every writer and shown
    * in toString.
    */
   private int shardId = 0;
   private long userId = 0L;
   public WarSummaryMessage war = new WarSummaryMessage();
   public int warTokenReward = 0;
   /**
    * This starts as an EnumMap, but readFromStream replaces it with a HashMap, so the map type and
    * its iteration order can differ between instances.
    */
   public Map<ResourceType, Integer> otherRewards = new EnumMap(ResourceType.class);
   public int warVersion = 0;
   public int newSeasonTier = 0;
   
   public WarResult() {
      super("WarResult1");
   }
   
   public WarResult(MarkableInputStream stream) throws IOException {
      super("WarResult1", stream);
      // An empty payload is accepted as V1 with every field at its default.
      if(stream.available() == 0) {
         setVersion(ProtocolVersion.V1);
      } else {
         int hold = stream.read();
         if(hold == 42) {
            hold = stream.read();
            if(hold != 0) {
               return;
            }
            
            hold = stream.read();
            if(hold != 0) {
               return;
            }
            
            hold = stream.read();
            if(hold != 0) {
               return;
            }
            
            this.setVersion(ProtocolVersion.V1);
            // true stops readFromStream from expecting a 42 before warId, since the four header
            // bytes were just consumed here.
            this.readFromStream(stream, true);
         } else if(hold == 43) {
            this.readFrom(stream);
         } else {
            throw new RuntimeException("Incompatable grunt version \'" + hold + "\'");
         }
      }
   }
   
   private boolean readFrom(MarkableInputStream stream) throws IOException {
      if(!this.readFields(stream, this)) {
         return false;
      } else {
         return true;
      }
   }
   
   @Override
   protected final boolean readFields(MarkableInputStream stream, Message message) throws IOException {
      // Fields are checked in a fixed order, each only while bytes remain. On the
      // readFieldStatus(16) result, PRESENT reads, INVALID returns false at once and keeps earlier
      // fields, and any other status leaves the current value.
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               this.warId = BinaryCodec.readLong((InputStream)stream);
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               shardId = BinaryCodec.readInt((InputStream)stream);
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               this.userId = BinaryCodec.readLong((InputStream)stream);
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               // The existing summary object reads itself from the same stream, and its failure
               // fails the whole record.
               if(!this.war.readNested(stream, message)) {
                  return false;
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               this.warTokenReward = BinaryCodec.readInt((InputStream)stream);
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT: {
               // The map comes as a count, then count keys, then count values. For count 2 the
               // stream holds key0, key1, value0, value1, and putAllFromLists pairs index 0 with 0
               // and 1 with 1 starting at offset 0.
               int count = BinaryCodec.readInt((InputStream)stream);
               if(count < 0) {
                  return false;
               }
               
               // Capping the presize at the remaining bytes stops a huge count from reserving
               // memory the stream cannot back. The read calls are still given the full count.
               int capacity = Math.min(count, stream.available());
               ArrayList<ResourceType> temp0 = new ArrayList(capacity);
               BinaryCodec.readEnumList(stream, count, temp0, ResourceType.getAll(), ResourceType.DEFAULT);
               ArrayList<Integer> temp1 = new ArrayList(capacity);
               BinaryCodec.readIntList(stream, count, temp1);
               // Entries go into the current otherRewards map; no new map is created here.
               BinaryCodec.putAllFromLists(this.otherRewards, temp0, temp1, 0, count);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               this.warVersion = BinaryCodec.readInt((InputStream)stream);
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               this.newSeasonTier = BinaryCodec.readInt((InputStream)stream);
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
    * dataAhead is the record count and is rejected when negative or larger than the bytes left.
    * That many blank records are then appended. Because readFieldList takes its count from the
    * list size, any records already in obtainFrom are read into as well.
    */
   static boolean readList(MarkableInputStream stream, Message message, ArrayList<WarResult> obtainFrom, int dataAhead) throws IOException {
      if(dataAhead < 0 || dataAhead > stream.available()) {
         return false;
      }
      
      obtainFrom.ensureCapacity(dataAhead);
      
      for(int i = 0; i < dataAhead; ++i) {
         obtainFrom.add(new WarResult());
      }
      
      if(!readFieldList(stream, message, (ArrayList)obtainFrom)) {
         return false;
      } else {
         return true;
      }
   }
   
   /**
    * Reads the column layout from writeList. Each field has a single status check followed by
    * values for every record, so record i's value sits at position i in each column.
    */
   private static boolean readFieldList(MarkableInputStream stream, Message message, ArrayList<WarResult> structs) throws IOException {
      int count = structs.size();

      int i;
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               for(i = 0; i < count; ++i) {
                  ((WarResult)structs.get(i)).warId = BinaryCodec.readLong((InputStream)stream);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               for(i = 0; i < count; ++i) {
                  ((WarResult)structs.get(i)).shardId = BinaryCodec.readInt((InputStream)stream);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               for(i = 0; i < count; ++i) {
                  ((WarResult)structs.get(i)).userId = BinaryCodec.readLong((InputStream)stream);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT: {
               // Each record's own war object is collected in list order and passed to
               // readListDelimited. The list holds those same instances, not copies.
               ArrayList<WarSummaryMessage> messages = new ArrayList(count);
               
               for(i = 0; i < count; ++i) {
                  messages.add((WarSummaryMessage)((WarResult)structs.get(i)).war);
               }
               
               WarSummaryMessage.readListDelimited(stream, message, (ArrayList)messages);
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               for(i = 0; i < count; ++i) {
                  ((WarResult)structs.get(i)).warTokenReward = BinaryCodec.readInt((InputStream)stream);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT: {
               // Per-struct entry counts first, then all keys and values flattened across structs
               ArrayList<Integer> temp0 = new ArrayList(count);
               // readIntListSum puts the count per-record sizes into temp0 and returns their
               // total, which is the length of the flat key and value columns. A negative total
               // fails.
               int dataPoints = BinaryCodec.readIntListSum(stream, count, temp0);
               if(dataPoints < 0) {
                  return false;
               }
               
               int capacity = Math.min(dataPoints, stream.available());
               ArrayList<ResourceType> temp1 = new ArrayList(capacity);
               BinaryCodec.readEnumList(stream, dataPoints, temp1, ResourceType.getAll(), ResourceType.DEFAULT);
               ArrayList<Integer> temp2 = new ArrayList(capacity);
               BinaryCodec.readIntList(stream, dataPoints, temp2);
               int temp3 = 0;
               
               for(int j = 0; j < count; ++j) {
                  int entries = ((Integer)temp0.get(j)).intValue();
                  // temp3 is the running offset into the flat columns. With sizes [2, 1], the
                  // first record takes entries 0–1 and the second takes entry 2. A size that is
                  // negative or runs past the remaining entries fails the read.
                  if(entries < 0 || entries > dataPoints - temp3) {
                     return false;
                  }
                  
                  BinaryCodec.putAllFromLists(((WarResult)structs.get(j)).otherRewards, temp1, temp2, temp3, entries);
                  temp3 += entries;
               }
               break;
            }
            case INVALID:
               return false;
            default:
               break;
         }
      }
      
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               for(i = 0; i < count; ++i) {
                  ((WarResult)structs.get(i)).warVersion = BinaryCodec.readInt((InputStream)stream);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      
      if(stream.available() != 0) {
         switch (message.readFieldStatus(16, stream)) {
            case PRESENT:
               for(i = 0; i < count; ++i) {
                  ((WarResult)structs.get(i)).newSeasonTier = BinaryCodec.readInt((InputStream)stream);
               }
               break;
            case INVALID:
               return false;
            default:
               break;
         }
      }
      
      return true;
   }
   
   // Older format: every field after the first is preceded by the marker 42
   public final void readFromStream(MarkableInputStream stream, boolean ignoreHeader) throws IOException {
      // With ignoreHeader false, an int 42 must come first; with true, reading starts at warId. A
      // missing marker or an empty stream ends the read, and later fields keep their current
      // values.
      if(ignoreHeader || stream.available() != 0 && BinaryCodec.readInt((InputStream)stream) == 42) {
         this.warId = BinaryCodec.readLong((InputStream)stream);
         if(stream.available() != 0 && BinaryCodec.readInt((InputStream)stream) == 42) {
            this.shardId = BinaryCodec.readInt((InputStream)stream);
            if(stream.available() != 0 && BinaryCodec.readInt((InputStream)stream) == 42) {
               this.userId = BinaryCodec.readLong((InputStream)stream);
               if(stream.available() != 0 && BinaryCodec.readInt((InputStream)stream) == 42) {
                  // The summary is replaced by a new instance before reading, whereas readFields
                  // reads into the existing one.
                  this.war = new WarSummaryMessage();
                  ((WarSummaryMessage)this.war)
                          .readPayload(stream, false);
                  if(stream.available() != 0 && BinaryCodec.readInt((InputStream)stream) == 42) {
                     this.warTokenReward = BinaryCodec.readInt((InputStream)stream);
                     if(stream.available() != 0 && BinaryCodec.readInt((InputStream)stream) == 42) {
                        // Here entries alternate ordinal then value, matching writeTagged.
                        // writeFields instead uses separate key and value columns.
                        int temp0 = BinaryCodec.readInt((InputStream)stream);
                        // The capacity is clamped to 0..available, which keeps a negative count
                        // from making the HashMap constructor throw and a huge one from
                        // overallocating. A negative count also makes the loop run zero times.
                        this.otherRewards = new HashMap(Math.max(0, Math.min(temp0, stream.available())));
                        
                        for(int i = 0; i < temp0; ++i) {
                           ResourceType temp2 = null;
                           int temp1 = BinaryCodec.readInt((InputStream)stream);
                           // An ordinal outside ResourceType.getAll() becomes DEFAULT. Two unknown
                           // ordinals therefore collapse to one key, and HashMap.put keeps the
                           // later value.
                           if(temp1 >= 0 && temp1 < ResourceType.getAll().length) {
                              temp2 = ResourceType.getAll()[temp1];
                           } else {
                              temp2 = ResourceType.DEFAULT;
                           }
                           
                           temp1 = BinaryCodec.readInt((InputStream)stream);
                           this.otherRewards.put(temp2, Integer.valueOf(temp1));
                        }
                        
                        if(stream.available() != 0 && BinaryCodec.readInt((InputStream)stream) == 42) {
                           this.warVersion = BinaryCodec.readInt((InputStream)stream);
                           if(stream.available() != 0 && BinaryCodec.readInt((InputStream)stream) == 42) {
                              this.newSeasonTier = BinaryCodec.readInt((InputStream)stream);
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
    * Writes records column by column for readFieldList: the byte 16, then one field's value for
    * every record, repeated for each field in the order readFields uses.
    */
   static void writeList(LengthPrefixedOutputStream stream, ArrayList<WarResult> cargo) throws IOException {
      int count = cargo.size();
      stream.write(16);
      
      int t;
      for(t = 0; t < count; ++t) {
         BinaryCodec.writeLong(stream, ((WarResult)cargo.get(t)).warId);
      }
      
      stream.write(16);
      
      for(t = 0; t < count; ++t) {
         BinaryCodec.writeInt(stream, ((WarResult)cargo.get(t)).shardId);
      }
      
      stream.write(16);
      
      for(t = 0; t < count; ++t) {
         BinaryCodec.writeLong(stream, ((WarResult)cargo.get(t)).userId);
      }
      
      stream.write(16);
      // The summaries are gathered in record order so WarSummaryMessage.writeList can write them
      // as one column.
      ArrayList<WarSummaryMessage> temp5 = new ArrayList(count);
      
      for(t = 0; t < count; ++t) {
         temp5.add((WarSummaryMessage)((WarResult)cargo.get(t)).war);
      }
      
      WarSummaryMessage.writeList(stream, temp5);
      stream.write(16);
      
      for(t = 0; t < count; ++t) {
         BinaryCodec.writeInt(stream, ((WarResult)cargo.get(t)).warTokenReward);
      }
      
      stream.write(16);
      // temp6 totals the per-record sizes written just above, so the flat lists can be presized.
      // On read, readIntListSum recovers the same total.
      int temp6 = 0;
      
      int temp7;
      for(temp7 = 0; temp7 < count; ++temp7) {
         int size = ((WarResult)cargo.get(temp7)).otherRewards.size();
         temp6 += size;
         BinaryCodec.writeInt(stream, size);
      }
      
      ArrayList<ResourceType> temp = new ArrayList(temp6);
      ArrayList<Integer> temp2 = new ArrayList(temp6);
      
      for(temp7 = 0; temp7 < count; ++temp7) {
         // Each record's keys and values are added to the shared lists in record order. This is
         // what lets readFieldList cut them back out by running offset.
         BinaryCodec.mapToLists(((WarResult)cargo.get(temp7)).otherRewards, temp, temp2);
      }
      
      BinaryCodec.writeEnumList(stream, temp);
      BinaryCodec.writeIntList(stream, temp2);
      stream.write(16);
      
      for(temp7 = 0; temp7 < count; ++temp7) {
         BinaryCodec.writeInt(stream, ((WarResult)cargo.get(temp7)).warVersion);
      }
      
      stream.write(16);
      
      for(temp7 = 0; temp7 < count; ++temp7) {
         BinaryCodec.writeInt(stream, ((WarResult)cargo.get(temp7)).newSeasonTier);
      }
   }
   
   @Override
   public final void writeFields(LengthPrefixedOutputStream stream) throws IOException {
      // The byte 16 comes before every field, in the order readFields expects. The map is written
      // as its size, then all keys, then all values.
      stream.write(16);
      BinaryCodec.writeLong(stream, this.warId);
      stream.write(16);
      BinaryCodec.writeInt(stream, this.shardId);
      stream.write(16);
      BinaryCodec.writeLong(stream, this.userId);
      stream.write(16);
      // The summary writes its own encoding here, which readFields reads back through readNested.
      this.war.writeNested(stream);
      stream.write(16);
      BinaryCodec.writeInt(stream, this.warTokenReward);
      stream.write(16);
      int temp0 = this.otherRewards.size();
      BinaryCodec.writeInt(stream, temp0);
      ArrayList<ResourceType> temp = new ArrayList(temp0);
      ArrayList<Integer> temp2 = new ArrayList(temp0);
      BinaryCodec.mapToLists(this.otherRewards, temp, temp2);
      BinaryCodec.writeEnumList(stream, temp);
      BinaryCodec.writeIntList(stream, temp2);
      stream.write(16);
      BinaryCodec.writeInt(stream, this.warVersion);
      stream.write(16);
      BinaryCodec.writeInt(stream, this.newSeasonTier);
   }
   
   @Override
   public final void writeTagged(LengthPrefixedOutputStream stream) throws IOException {
      // The marker here is the int 42 rather than a byte, and the map is written as its size
      // followed by ordinal/value pairs in iteration order. This is the shape readFromStream reads
      // back, with ignoreHeader false to take the first 42.
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeLong(stream, this.warId);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.shardId);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeLong(stream, this.userId);
      BinaryCodec.writeInt(stream, 42);
      this.war.writeTagged(stream);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.warTokenReward);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.otherRewards.size());
      Iterator temp2 = this.otherRewards.entrySet().iterator();
      
      while(temp2.hasNext()) {
         Entry<ResourceType, Integer> temp0 = (Entry)temp2.next();
         BinaryCodec.writeInt(stream, ((ResourceType)temp0.getKey()).ordinal());
         BinaryCodec.writeInt(stream, ((Integer)temp0.getValue()).intValue());
      }
      
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.warVersion);
      BinaryCodec.writeInt(stream, 42);
      BinaryCodec.writeInt(stream, this.newSeasonTier);
   }
   
   @Override
   public final String toString() {
      String temp = "iD=" + this.warId;
      temp += ", shardID=" + this.shardId;
      temp += ", userID=" + this.userId;
      temp += ", war=" + this.war;
      temp += ", warTokenReward=" + this.warTokenReward;
      temp += ", otherRewards=" + this.otherRewards;
      temp += ", warVersion=" + this.warVersion;
      temp += ", newSeasonTier=" + this.newSeasonTier;
      return "WarResult [" + temp + "]";
   }
}
