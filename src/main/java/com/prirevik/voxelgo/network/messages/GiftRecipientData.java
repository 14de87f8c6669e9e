/*
 * Pairs a PlayerRow with an event completion count. Besides the per-message read and write, it
 * reads and writes whole lists of entries column by column. readList adds blank entries, then
 * readEntries fills every user row with one PlayerRow.readRowList call and then reads one count
 * per entry. writeList writes the same two columns, each after a 16 tag, so the two must keep the
 * same order. The stream constructor chooses the legacy path (42, via readPayload) or the tagged
 * path (43, via readFields) from the first byte.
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

public final class GiftRecipientData extends Message {
    private static final long serialVersionUID = 1L;
    
    public PlayerRow userInfo;
    public int eventCompletionCount;
    
    public GiftRecipientData() {
        super("GiftRecipientData1");
        userInfo = new PlayerRow();
        eventCompletionCount = 0;
    }
    
    public GiftRecipientData(MarkableInputStream mis) throws IOException {
        super("GiftRecipientData1", mis);
        userInfo = new PlayerRow();
        eventCompletionCount = 0;
        if (mis.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 starts the legacy format, 43 the tagged format
            int version = mis.read();
            if (version == 42) {
                // Three zero bytes must follow 42. A nonzero byte returns with defaults and no
                // version set.
                if (mis.read() != 0) {
                    return;
                }
                if (mis.read() != 0) {
                    return;
                }
                if (mis.read() != 0) {
                    return;
                }
                setVersion(ProtocolVersion.V1);
                // Passing true means readPayload reads the user info without looking for a leading
                // marker first.
                readPayload(mis, true);
            } else if (version == 43) {
                // The result is ignored, so a failed tagged read keeps whatever was read before
                // it.
                readFields(mis, this);
            } else {
                throw new RuntimeException((new StringBuilder(51)).append("Incompatable grunt version '").append(version).append('\'').toString());
            }
        }
    }
    
    @Override
    protected final boolean readFields(MarkableInputStream mis, Message parentStream) throws IOException {
        if (mis.available() != 0) {
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
                case PRESENT: {
                    // A nested read failure returns false; INVALID also returns false, and other
                    // statuses leave the field unchanged.
                    if (!userInfo.readNested(mis, parentStream)) {
                        return false;
                    }
                    break;
                }
                
                case INVALID: {
                    return false;
                }
            }
        }
        if (mis.available() != 0) {
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
                case PRESENT: {
                    eventCompletionCount = BinaryCodec.readInt(mis);
                    break;
                }
                
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Appends size blank entries and then reads columns for every entry in the list. Because
     * readEntries uses list.size(), existing entries are read too: a list that held 2 entries,
     * given size 3, ends with 5 entries, and 5 rows and 5 counts are consumed. A negative size
     * adds nothing.
     */
    static boolean readList(MarkableInputStream mis, Message parentStream, ArrayList<GiftRecipientData> list, int size) throws IOException {
        list.ensureCapacity(size);
        for (int i = 0; i < size; ++i) {
            list.add(new GiftRecipientData());
        }
        return readEntries(mis, parentStream, list);
    }
    
    private static boolean readEntries(MarkableInputStream mis, Message parentStream, ArrayList<GiftRecipientData> list) throws IOException {
        // The size is fixed before reading, and each column below covers exactly this many
        // entries.
        final int size = list.size();
        if (mis.available() != 0) {
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
                case PRESENT: {
                    // auidata holds the entries' own PlayerRow objects, in entry order, so state
                    // that readRowList writes into those objects shows up in the entries.
                    ArrayList<PlayerRow> auidata = new ArrayList<PlayerRow>(size);
                    for (int k = 0; k < size; ++k) {
                        auidata.add(list.get(k).userInfo);
                    }
                    if (!PlayerRow.readRowList(mis, parentStream, (ArrayList)auidata)) {
                        return false;
                    }
                    break;
                }
                
                case INVALID: {
                    return false;
                }
            }
        }
        if (mis.available() != 0) {
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
                case PRESENT: {
                    // One status byte covers the whole column, followed by one count int per entry
                    // in list order, with no count prefix.
                    for (int i = 0; i < size; ++i) {
                        list.get(i).eventCompletionCount = BinaryCodec.readInt(mis);
                    }
                    break;
                }
                
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }
    
    public final void readPayload(MarkableInputStream mis, boolean checkTag) throws IOException {
        // With checkTag false, an int-42 marker must come first; an empty stream or a different
        // int returns with the fields untouched, and the mismatched int is consumed. With checkTag
        // true, reading starts at the user info.
        if (!checkTag && (mis.available() == 0 || BinaryCodec.readInt(mis) != 42)) {
            return;
        }
        // A fresh PlayerRow replaces the current one, so an earlier userInfo object is not
        // refilled.
        userInfo = new PlayerRow();
        userInfo.readFrom(mis, false);
        if (mis.available() != 0) {
            // The count is optional and read only after a 42 marker; otherwise it keeps its prior
            // value.
            int marker = BinaryCodec.readInt(mis);
            if (marker == 42) {
                eventCompletionCount = BinaryCodec.readInt(mis);
            }
        }
    }
    
    /**
     * Writes the columns readEntries expects: tag 16, all user rows in one writeRowList call, tag
     * 16, then every count. The list size itself is not written, so the reader has to supply it as
     * readList's size.
     */
    static void writeList(LengthPrefixedOutputStream lpos, ArrayList<GiftRecipientData> list) throws IOException {
        int size = list.size();
        lpos.write(16);
        final ArrayList<PlayerRow> auidata = new ArrayList<PlayerRow>(size);
        for (int k = 0; k < size; ++k) {
            auidata.add(list.get(k).userInfo);
        }
        PlayerRow.writeRowList(lpos, (ArrayList)auidata);
        lpos.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(lpos, list.get(i).eventCompletionCount);
        }
    }
    
    @Override
    public final void writeFields(LengthPrefixedOutputStream lpos) throws IOException {
        // Per-message tagged layout: tag 16 and the nested user row, then tag 16 and the count.
        lpos.write(16);
        userInfo.writeNested(lpos);
        lpos.write(16);
        BinaryCodec.writeInt(lpos, eventCompletionCount);
    }
    
    @Override
    public final void writeTagged(LengthPrefixedOutputStream lpos) throws IOException {
        // Marker layout read by readPayload with checkTag false: a 42 marker, the user info,
        // another 42 marker, then the count.
        BinaryCodec.writeInt(lpos, 42);
        userInfo.writeTagged(lpos);
        BinaryCodec.writeInt(lpos, 42);
        BinaryCodec.writeInt(lpos, eventCompletionCount);
    }
    
    @Override
    public final String toString() {
        String s = (new StringBuilder()).append("").append("userInfo=").append(userInfo).toString();
        s = (new StringBuilder(2 + String.valueOf(s).length() + String.valueOf(", eventCompletionCount=").length())).append(s).append(", eventCompletionCount=").append(eventCompletionCount).toString();
        return new StringBuilder().append("GiftRecipientData [").append(s).append("]").toString();
    }
    
}
