/*
 * Encodes and decodes the special-event status message in two wire layouts: a field layout with a
 * byte 16 before each field, and a tagged layout with an int 42 before each field. The stream
 * constructor picks the layout from the first bytes, then fills the four public fields through
 * readFields or readLegacy. writeFields and writeTagged emit the same four fields in the same
 * order, so a reader and its writer must change together. In the field layout a map travels as a
 * count, then all keys, then all values; in the tagged layout keys and values alternate.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Special event status update message
 */
public class SpecialEventsUpdate extends Message {
    
    private static final long serialVersionUID = 1L;
    
    // Raw special event data
    public SpecialEventsRaw events = new SpecialEventsRaw();
    
    /**
     * Starts as an ArrayList because readFields casts it to ArrayList before passing it to
     * readLongList; assigning another List type would make that cast fail.
     */
    public List<Long> snapshotEvents = new ArrayList<>(0);
    
    /**
     * readLegacy replaces this map with a new HashMap, while readFields passes the existing map to
     * BinaryCodec.putAllFromLists.
     */
    public Map<Long, Integer> teamLevelEventStarts = new HashMap<>(0);
    
    /**
     * Starts as an EnumMap, but readLegacy swaps in a HashMap, so after a legacy read the
     * iteration order follows HashMap rules rather than ordinal order.
     */
    public Map<TimeType, Long> times = new EnumMap<>(TimeType.class);
    
    /**
     * Creates an empty message for sending; every field keeps its default until set.
     */
    public SpecialEventsUpdate() {
        super("SpecialEventsUpdate1");
    }
    
    /**
     * Chooses the decoder from the first byte. An empty stream gives a V1 message with default
     * fields; byte 42 followed by three zero bytes selects readLegacy; byte 43 selects readFields;
     * any other value throws. For example, a stream starting 42,0,0,0 goes to readLegacy, while
     * 42,0,7 returns after the third byte with no fields read and no version set here.
     */
    public SpecialEventsUpdate(MarkableInputStream str) throws IOException {
        super("SpecialEventsUpdate1", str);
        if (str.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        int version;
        version = str.read();
        if (version == (int)42) {
            // The || short-circuits, so reading stops at the first nonzero byte and at most three
            // bytes are consumed.
            if ((str.read() != 0) || (str.read() != 0) || (str.read() != 0)) {
                return;
            }
            else {
                this.setVersion(ProtocolVersion.V1);
                readLegacy(str, true);
                return;
            }
                    
        }
        else if (version != (int)43) {
            throw new RuntimeException("Incompatable grunt version '" + version +
                    "'");
        }
        // Fields decoded before a failing field keep their values, and later ones stay at their
        // defaults.
        this.readFields(str, this);
    }
    
    /**
     * Reads up to four optional fields in fixed order, each guarded by available(), so a stream
     * that ends early leaves the remaining fields as they are. For each field, readFieldStatus(16,
     * str) decides what happens: PRESENT decodes it, INVALID returns false at once, and any other
     * status moves on to the next field.
     */
    @Override
    protected final boolean readFields(MarkableInputStream str, Message message) throws IOException {
        
        if (str.available() != 0) {
            switch (message.readFieldStatus(16, str)) {
                case PRESENT:
                    // The nested raw-events reader reports failure as a boolean, and that result
                    // is passed straight up.
                    if (!this.events.readNested(str, message)) {
                        return false;
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        } 
        
        if (str.available() != 0) {
            switch (message.readFieldStatus(16, str)) {
                case PRESENT:
                    // A count comes first, then that many longs go into the existing list; the
                    // cast relies on the field still being an ArrayList.
                    int grunt$arrLen = BinaryCodec.readInt(str);
                    BinaryCodec.readLongList(str, grunt$arrLen, (ArrayList<Long>) this.snapshotEvents);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        } 
        
        if (str.available() != 0) {
            switch (message.readFieldStatus(16, str)) {
                case PRESENT:
                    
                    // Parse the key first
                    int grunt$keySetSize = BinaryCodec.readInt(str);
                    // Presized with capacityFor, so a huge or negative count from the stream
                    // cannot reserve more slots than there are bytes left.
                    ArrayList<Long> grunt$keySet = new ArrayList<Long>(capacityFor(grunt$keySetSize, str));
                    BinaryCodec.readLongList(str, grunt$keySetSize, grunt$keySet);
                    
                    // Parse the value
                    ArrayList<Integer> grunt$valArray = new ArrayList<Integer>(capacityFor(grunt$keySetSize, str));
                    // One count drives both lists, so the wire holds N keys and then N values, and
                    // key i pairs with value i.
                    BinaryCodec.readIntList(str, grunt$keySetSize, grunt$valArray);
                    
                    // Turn the key and value arrays into a map
                    BinaryCodec.putAllFromLists(this.teamLevelEventStarts, grunt$keySet, grunt$valArray, 0, grunt$keySetSize);
                    
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        } 
        
        if (str.available() != 0) {
            switch (message.readFieldStatus(16, str)) {
                case PRESENT:
                    
                    // Parse the key first
                    int grunt$keySetSize = BinaryCodec.readInt(str);
                    ArrayList<TimeType> grunt$keySet = new ArrayList<TimeType>(capacityFor(grunt$keySetSize, str));
                    // Keys are resolved through TimeType.getCachedValues(), with TimeType.DEFAULT
                    // passed as the fallback.
                    BinaryCodec.readEnumList(str, grunt$keySetSize, grunt$keySet, TimeType.getCachedValues(), TimeType.DEFAULT);
                    
                    // Parse the value
                    ArrayList<Long> grunt$valArray = new ArrayList<Long>(capacityFor(grunt$keySetSize, str));
                    BinaryCodec.readLongList(str, grunt$keySetSize, grunt$valArray);
                    
                    // Turn the key and value arrays into a map
                    BinaryCodec.putAllFromLists(this.times, grunt$keySet, grunt$valArray, 0, grunt$keySetSize);
                    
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
     * Reads the tagged layout: events first with no marker, then each later field only if the next
     * int equals 42. The checks nest, so a missing or different marker, or an exhausted stream,
     * leaves that field and every later one at its current value. Lists and maps are replaced, not
     * added to.
     */
    private void readLegacy(MarkableInputStream str, boolean ignoreUnknownFields) throws IOException {
        
        // A new object, so nothing from an earlier read carries into the raw events.
        this.events = new SpecialEventsRaw();
        this.events.readFields(str, false);
        if (str.available() != 0) if (BinaryCodec.readInt(str) == (int)42) {
            int grunt$arrLength_1 = BinaryCodec.readInt(str);
            this.snapshotEvents = new ArrayList<Long>(capacityFor(grunt$arrLength_1, str));
            for (int i = 0; i < grunt$arrLength_1; i++) {
                Long val_1 = BinaryCodec.readLong(str);
                this.snapshotEvents.add(val_1);
            }
            if (str.available() != 0) if (BinaryCodec.readInt(str) == (int)42) {
                int grunt$arrLength_2 = BinaryCodec.readInt(str);
                // Entries arrive as interleaved key/value pairs; a repeated key keeps the last
                // value, because put overwrites.
                this.teamLevelEventStarts = new HashMap<Long, Integer>(capacityFor(grunt$arrLength_2, str));
                for (int i = 0; i < grunt$arrLength_2; i++) {
                    Long key_1 = BinaryCodec.readLong(str);
                    Integer value_2 = BinaryCodec.readInt(str);
                    this.teamLevelEventStarts.put(key_1, value_2);
                }
                if (str.available() != 0) if (BinaryCodec.readInt(str) == (int)42) {
                    int grunt$arrLength_3 = BinaryCodec.readInt(str);
                    this.times = new HashMap<TimeType, Long>(capacityFor(grunt$arrLength_3, str));
                    for (int i = 0; i < grunt$arrLength_3; i++) {
                        int grunt$tempValue_4 = BinaryCodec.readInt(str);
                        // Out-of-range ordinals fall back to TimeType.DEFAULT. For example, with
                        // four cached values, 2 selects index 2, while 4 or -1 becomes DEFAULT,
                        // and two such keys collapse into one entry holding the later value.
                        TimeType key_3 = (grunt$tempValue_4 < 0 ||
                            grunt$tempValue_4 >= TimeType.getCachedValues().length) ?
                                TimeType.DEFAULT :
                                TimeType.getCachedValues()[grunt$tempValue_4];
                        Long value_4 = BinaryCodec.readLong(str);
                        this.times.put(key_3, value_4);
                    }}
            }}
        return;
    }
    
    /**
     * Clamps a count read from the stream to the range [0, available()], for use only as an
     * initial capacity. For example, a length of 1000 with 40 bytes left gives 40, and a length of
     * -3 gives 0. The loops and list readers still use the unclamped count.
     */
    private static int capacityFor(int length, MarkableInputStream str) throws IOException {
        return Math.max(0, Math.min(length, str.available()));
    }
    
    /**
     * Writes every field unconditionally, each behind a byte 16, in the order readFields expects;
     * each map goes out as its size, a key list and a value list.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream str) throws IOException {
        str.write(16);
        this.events.writeNested(str);
        str.write(16);
        BinaryCodec.writeInt(str, this.snapshotEvents.size());
        ArrayList<Long> keyList = BinaryCodec.toArrayList(this.snapshotEvents);
        BinaryCodec.writeLongList(str, keyList);
        str.write(16);
        
        // Write the length of the set
        int grunt$keySetSize = this.teamLevelEventStarts.size();
        BinaryCodec.writeInt(str, grunt$keySetSize);
        
        // Build the key and value arrays
        ArrayList<Long> grunt$keyList = new ArrayList<Long>(grunt$keySetSize);
        ArrayList<Integer> grunt$valList = new ArrayList<Integer>(grunt$keySetSize);
        // The key and value lists must stay index-aligned, because the reader pairs them by
        // position.
        BinaryCodec.mapToLists(this.teamLevelEventStarts, grunt$keyList, grunt$valList);
        
        // Write the key and value arrays
        BinaryCodec.writeLongList(str, grunt$keyList);
        BinaryCodec.writeIntList(str, grunt$valList);
        str.write(16);
        
        // Write the length of the set
        int grunt$keySetSize_1 = this.times.size();
        BinaryCodec.writeInt(str, grunt$keySetSize_1);
        
        // Build the key and value arrays
        ArrayList<TimeType> grunt$keyList_1 = new ArrayList<TimeType>(grunt$keySetSize_1);
        ArrayList<Long> grunt$valList_1 = new ArrayList<Long>(grunt$keySetSize_1);
        BinaryCodec.mapToLists(this.times, grunt$keyList_1, grunt$valList_1);
        
        // Write the key and value arrays
        BinaryCodec.writeEnumList(str, grunt$keyList_1);
        BinaryCodec.writeLongList(str, grunt$valList_1);
    }
    
    /**
     * Emits the tagged layout: an int 42 before each of the four fields, lists as a count followed
     * by the items, and maps as a count followed by alternating keys and values, with TimeType
     * keys written as ordinals that readLegacy indexes into getCachedValues().
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream str) throws IOException {
        BinaryCodec.writeInt(str, 42);
        this.events.writeTagged(str);
        BinaryCodec.writeInt(str, 42);
        BinaryCodec.writeInt(str, this.snapshotEvents.size());
        for (Long val_1 : this.snapshotEvents) {
            BinaryCodec.writeLong(str, val_1);
        }
        BinaryCodec.writeInt(str, 42);
        BinaryCodec.writeInt(str, this.teamLevelEventStarts.size());
        for (java.util.Map.Entry<Long, Integer> e_2 : this.teamLevelEventStarts.entrySet()) {
            BinaryCodec.writeLong(str, e_2.getKey());
            BinaryCodec.writeInt(str, e_2.getValue());
        }
        BinaryCodec.writeInt(str, 42);
        BinaryCodec.writeInt(str, this.times.size());
        for (java.util.Map.Entry<TimeType, Long> e_4 : this.times.entrySet()) {
            BinaryCodec.writeInt(str, e_4.getKey().ordinal());
            BinaryCodec.writeLong(str, e_4.getValue());
        }
    }
    
    @Override
    public String toString() {
        String out = "events=" + this.events;
        out = out + ", " + "snapshotEvents=" + this.snapshotEvents;
        out = out + ", " + "teamLevelEventStarts=" + this.teamLevelEventStarts;
        out = out + ", " + "times=" + this.times;
        return "SpecialEventsUpdate [" + out + "]";
    }

}
