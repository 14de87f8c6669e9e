/*
 * Carries a map from long keys to FactionEventData records and converts it to and from two binary
 * layouts. The stream constructor reads a leading byte: 42 followed by three zero bytes selects
 * the compact layout parsed by readEvents, 43 selects the field-tagged layout parsed by
 * readFields, and any other byte throws. writeTagged produces the compact layout and writeFields
 * the tagged one, and each reader must consume entries in the order its writer emits them.
 * readFields hands the existing map to putAllFromLists, while readEvents replaces it with a new
 * one.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AllFactionEventDataMessage extends Message {
   private static final long serialVersionUID = 1L;

   //**************************************
   //fields
   //

   public Map<Long, FactionEventData> factionEvents = new HashMap<>(0);

   //*************************************
   //constructor
   public AllFactionEventDataMessage() {
      super("AllFactionEventData1");
   }

   //construct an instance of this classfrom a stream
   public AllFactionEventDataMessage(final MarkableInputStream in) throws IOException {
      super("AllFactionEventData1", in);
      // An empty body counts as version 1 with an empty map.
      if (in.available() == 0) {
         setVersion(ProtocolVersion.V1);
         return;
      }
      final int grunt_magic = in.read();
      if (grunt_magic == 42) {
         int old_framework = in.read();
         // If any of the three bytes after 42 is nonzero, construction ends with the map empty and
         // no version set.
         if (old_framework != 0) return;
         old_framework = in.read();
         if (old_framework != 0) return;
         old_framework = in.read();
         if (old_framework != 0) return;
         setVersion(ProtocolVersion.V1);
         readEvents(in, true);
      } else if (grunt_magic == 43) {
         readEventsFromStream(in);
      } else {
         throw new RuntimeException("Incompatable grunt version '" + grunt_magic + "'");
      }
   }

   private boolean readEventsFromStream(MarkableInputStream in) throws IOException {
      return readFields(in, this);
   }

   /**
    * Clamps a count read from the stream to between zero and the bytes still available. For
    * example, a count of 1000 with 40 bytes left preallocates 40 slots and a count of -5 gives 0,
    * so a bad count cannot reserve huge lists or throw on a negative capacity.
    */
   private static int initialCapacity(final int size, final MarkableInputStream in) throws IOException {
      return Math.max(0, Math.min(size, in.available()));
   }



   @Override
   protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
      if (in.available() != 0) {
         final int field_number = 0;
         // Any status other than PRESENT or INVALID skips the field, and the method returns true
         // with the map unchanged.
         switch (msg.readFieldStatus(16, in)) {
            case PRESENT: {
               final int map_size = BinaryCodec.readInt(in);
               final ArrayList<Long> k;
               final ArrayList<FactionEventData> v;
               k = new ArrayList<>(initialCapacity(map_size, in));
               // All keys come first as one long list and then all values, matching writeFields.
               // putAllFromLists pairs them by index, so with a count of 2 it stores k[0] with
               // v[0] and k[1] with v[1].
               BinaryCodec.readLongList(in, map_size, k);
               v = new ArrayList<>(initialCapacity(map_size, in));
               if (!FactionEventData.readEventList(in, msg, v, map_size)) return false;
               BinaryCodec.putAllFromLists(this.factionEvents, k, v, 0, map_size);
               break;
            }
            case INVALID:
               return false;
            //end of object reached
         }
      }
      return true;
   }

   //read collections from stream
   public final void readEvents(final MarkableInputStream in, final boolean aligned) throws IOException {
      // The constructor passes aligned=true, so the 42 marker check is skipped there. writeTagged
      // writes the 42 before the count, and the constructor has already read a byte before calling
      // this.
      if (!aligned && ((in.available() == 0) || (BinaryCodec.readInt(in) != 42))) return;
      final int map_size = BinaryCodec.readInt(in);
      // Each entry is a long key followed by a nested FactionEventData read with readNested.
      this.factionEvents = new HashMap<>(initialCapacity(map_size, in));
      for (int i = 0; i < map_size; ++i) {
         final Long k;
         k = BinaryCodec.readLong(in);
         final FactionEventData v;
         v = new FactionEventData();
         v.readNested(in, false);
         this.factionEvents.put(k, v);
      }
   }

   @Override
   public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
      out.write(16);
      final int map_size = factionEvents.size();
      BinaryCodec.writeInt(out, map_size);
      final ArrayList<Long> k = new ArrayList<>(map_size);
      final ArrayList<FactionEventData> v = new ArrayList<>(map_size);
      BinaryCodec.mapToLists(factionEvents, k, v);
      BinaryCodec.writeLongList(out, k);
      // Only the value list sits inside a length prefix; the tag, count and key list before it do
      // not.
      out.beginLengthPrefix();
      FactionEventData.writeEventList(out, v);
      out.endLengthPrefix();
   }

   @Override
   public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
      BinaryCodec.writeInt(out, 42);
      BinaryCodec.writeInt(out, factionEvents.size());
      Set<Map.Entry<Long, FactionEventData>> entrySet = factionEvents.entrySet();
      for (Map.Entry<Long, FactionEventData> entry : entrySet) {
         BinaryCodec.writeLong(out, entry.getKey());
         // Each value writes its own tagged form right after its key, which is the order
         // readEvents reads back.
         entry.getValue().writeTagged(out);
      }
   }

   @Override
   public String toString() {
      String params = "";
      params += "factionEvents=" + factionEvents;
      return "AllFactionEventData [" + params + "]";
   }
}
