/*
 * Carries one snapshot time together with the event IDs used for it, and offers static helpers
 * that encode a whole list of these records column by column. A single message is decoded by the
 * stream constructor, which picks readFields or readLegacy from the header bytes, and encoded by
 * writeFields or writeTagged in the same field order. readUsedList and writeUsedList form a pair:
 * the writer puts all times and then every ID list inside one length-prefixed block, and the
 * reader fills records the caller has already placed in the list.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores a listing of all event IDs used for a snapshot time
 */
public class SpecialEventsUsed extends Message {
    
    private static final long serialVersionUID = 1L;
    
    public long snapshotTime = (long) 0;
    
    // Listing of event IDs
    public List<Long> eventIDs = new ArrayList<>(0);
    
    public SpecialEventsUsed() {
        super("SpecialEventsUsed1");
    }
    
    /**
     * Applies the same header rule as the other messages here: an empty stream gives V1 defaults,
     * 42 plus three zero bytes goes to readLegacy with ignoreUnknownFields set to true, 43 goes to
     * readFields, and anything else throws.
     */
    public SpecialEventsUsed(MarkableInputStream str) throws IOException {
        super("SpecialEventsUsed1", str);
        if (str.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        int version;
        version = str.read();
        if (version == (int)42) {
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
        this.readFields(str, this);
    }
    
    /**
     * Both fields are optional. An exhausted stream, or a status that is neither PRESENT nor
     * INVALID, leaves a field as it is, while INVALID returns false at once.
     */
    @Override
    protected final boolean readFields(MarkableInputStream str, Message message) throws IOException {
        
        // Read a snapshot time
        if (str.available() != 0) {
            switch (message.readFieldStatus(16, str)) {
                case PRESENT:
                    this.snapshotTime = BinaryCodec.readLong(str);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        } 
        
        // Read a list of event IDs
        if (str.available() != 0) {
            switch (message.readFieldStatus(16, str)) {
                case PRESENT:
                    int grunt$arrLen = BinaryCodec.readInt(str);
                    // Passes the existing list to readLongList; the cast needs eventIDs to be an
                    // ArrayList.
                    BinaryCodec.readLongList(str, grunt$arrLen, (ArrayList<Long>) this.eventIDs);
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
     * Decodes the column layout written by writeUsedList into items the caller has already
     * created; the record count comes from items.size(), not from the stream. The mark is set
     * first and the stream is reset to it only on success, so on false the position stays wherever
     * reading stopped. Example: with two items, the bytes 16, 5, 9, 16 followed by the lists 2,1,2
     * and 0 give times 5 and 9 and ID lists [1,2] and [].
     */
    static boolean readUsedList(MarkableInputStream str, Message message, ArrayList<SpecialEventsUsed> items) throws IOException {
        str.setMark();
        int grunt$size = items.size();
        boolean grunt$ret = true;
        if (str.available() != 0) {
            switch (message.readFieldStatus(16, str)) {
                case PRESENT:
                    // Read the simple array of snapshot times
                    for (int i = 0; i < grunt$size; i++) {
                        items.get(i).snapshotTime = BinaryCodec.readLong(str);
                    }
                    break;
                case INVALID:
                    grunt$ret = false;
                    break;
                default:
                    break;
            }
            
        } if (grunt$ret && str.available() != 0) {
            switch (message.readFieldStatus(16, str)) {
                case PRESENT:
                    // Read the lists of event IDs of each snapshot
                    for (int i = 0; i < grunt$size; i++) {
                        // The cast needs each item's eventIDs to be an ArrayList.
                        ArrayList<Long> thisIDs = (ArrayList<Long>) items.get(i).eventIDs;
                        int grunt$listSize = BinaryCodec.readInt(str);
                        BinaryCodec.readLongList(str, grunt$listSize, thisIDs);
                    }
                    break;
                case INVALID:
                    grunt$ret = false;
                    break;
                default:
                    break;
            }
            
        } if (!grunt$ret) {
            return false;
        }
        // Pairs with beginLengthPrefix and endLengthPrefix in writeUsedList, the same way
        // StartBattleArenaResponse handles its hero block.
        str.resetToMark();
        return true;
    }
    
    /**
     * With ignoreUnknownFields true, as the constructor passes it, no first marker is read and the
     * snapshot time is taken directly; with false, the time is read only when the next int is 42.
     * The ID list follows only behind another 42 marker and replaces eventIDs.
     */
    public final void readLegacy(MarkableInputStream str, boolean ignoreUnknownFields) throws IOException {
        
        if (ignoreUnknownFields || ((str.available() != 0) && (BinaryCodec.readInt(str) == (int)42))) {
            this.snapshotTime = BinaryCodec.readLong(str);
            if (str.available() != 0) if (BinaryCodec.readInt(str) == (int)42) {
                int grunt$arrLength_1 = BinaryCodec.readInt(str);
                this.eventIDs = new ArrayList<Long>(capacityFor(grunt$arrLength_1, str));
                for (int i = 0; i < grunt$arrLength_1; i++) {
                    Long val_1 = BinaryCodec.readLong(str);
                    this.eventIDs.add(val_1);
                }
            }
        }
        return;
    }
    
    /**
     * Wraps both columns in one length-prefixed block: a byte 16, every snapshot time in list
     * order, another byte 16, then each item's ID count and IDs. No record count is written, so
     * the reader must already know how many items to fill.
     */
    static void writeUsedList(LengthPrefixedOutputStream str, ArrayList<SpecialEventsUsed> items) throws IOException {
        str.beginLengthPrefix();
        int grunt$size = items.size();
        str.write(16);
        // Simple array of longs
        for (int i = 0; i < grunt$size; i++) {
            BinaryCodec.writeLong(str, items.get(i).snapshotTime);
        }
        str.write(16);
        // Array of arrays
        for (int i = 0; i < grunt$size; i++) {
            ArrayList<Long> thisIDs = BinaryCodec.toArrayList(items.get(i).eventIDs);
            BinaryCodec.writeInt(str, thisIDs.size());
            BinaryCodec.writeLongList(str, thisIDs);
        }
        str.endLengthPrefix();
    }
    
    /**
     * The same clamp as in SpecialEventsUpdate; for example, a count of 500 with 16 bytes left
     * presizes to 16.
     */
    private static int capacityFor(int length, MarkableInputStream str) throws IOException {
        return Math.max(0, Math.min(length, str.available()));
    }
    
    /**
     * Always writes both fields, each behind a byte 16, in readFields order.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream str) throws IOException {
        str.write(16);
        BinaryCodec.writeLong(str, this.snapshotTime);
        str.write(16);
        BinaryCodec.writeInt(str, this.eventIDs.size());
        ArrayList<Long> keyList = BinaryCodec.toArrayList(this.eventIDs);
        BinaryCodec.writeLongList(str, keyList);
    }
    
    /**
     * Writes the tagged layout read by readLegacy: an int 42 then the time, then an int 42, the
     * count and the IDs.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream str) throws IOException {
        BinaryCodec.writeInt(str, 42);
        BinaryCodec.writeLong(str, this.snapshotTime);
        BinaryCodec.writeInt(str, 42);
        BinaryCodec.writeInt(str, this.eventIDs.size());
        for (Long val_1 : this.eventIDs) {
            BinaryCodec.writeLong(str, val_1);
        }
    }
    
    @Override
    public String toString() {
        String out = "snapshotTime=" + this.snapshotTime;
        out = out + ", " + "eventIDs=" + this.eventIDs;
        return "SpecialEventsUsed [" + out + "]";
    }

}
