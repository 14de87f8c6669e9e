/*
 * Holds a list of DungeonFloorLogData entries and a reset time, and converts them to and from two
 * wire layouts. The stream constructor reads a leading version byte. A 42 followed by three zero
 * bytes leads to readLegacy, a 43 leads to readFields, and an empty stream keeps the defaults.
 * writeFields emits the layout readFields expects: a 16 tag before the length-prefixed log block
 * and another before the reset time in milliseconds. writeTagged puts int 42 markers in place of
 * those tags. DungeonFloorLogData's static list helpers read and write the log entries in bulk.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * A history of dungeon floor logs, and the time it was reset
 */
public class DungeonHistory extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * readFields fills this list in place through DungeonFloorLogData.readFloorList, but
     * readLegacy replaces it with a new list. Because it starts empty, both writers emit a count
     * of 0 when nothing was read.
     */
    public List<DungeonFloorLogData> logs = new ArrayList<DungeonFloorLogData>(0);
    /**
     * Stays at the epoch (0 ms) when the reset-time field is absent, when the legacy marker before
     * it is not 42, or when the stream ends first.
     */
    private Date resetTime = new Date(0L);

    
    public DungeonHistory() {
        super("DungeonHistory1");
    }

    /**
     * An empty stream yields a V1 message with default fields. An unrecognised version byte throws
     * RuntimeException.
     */
    public DungeonHistory(MarkableInputStream stream) throws java.io.IOException {
        super("DungeonHistory1", stream);
        if (stream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int version = stream.read();

        // 42 followed by three zero bytes marks the legacy tagged format, 43 the field format
        if (version == 42) {
            // If any of the three bytes after 42 is not zero, the constructor returns without
            // setting a version or reading any field.
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            readLegacy(stream, true);
            return;
        }

        // Any first byte other than 42 or 43 aborts construction.
        if (version != 43) throw new RuntimeException("Incompatable grunt version '" + version + "'");

        readFrom(stream);
    }

    private boolean readFrom(com.prirevik.net.client.io.MarkableInputStream stream) throws java.io.IOException {
        return readFields(stream, (Message) this);
    }

    /**
     * Reads fields in writeFields order, logs then reset time, each preceded by a status read for
     * tag 16. It returns true when the stream runs out between fields, leaving later fields
     * unchanged. It returns false on INVALID or a failed log list. For any other status it moves
     * on without reading a value.
     */
    @Override
    protected final boolean readFields(MarkableInputStream stream, Message message) throws IOException {
        FieldStatus tag; int recordLength;

        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            stream.setMark();
            // The int read right after the mark goes to readFloorList as the record length, and
            // the entries are added to the existing logs list.
            recordLength = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
            if (!com.prirevik.voxelgo.network.messages.DungeonFloorLogData.readFloorList(stream, message, (ArrayList)logs, recordLength)) return false;
            // Skips past the length-prefixed block of logs, so that the reset time is read next.
            stream.resetToMark();
            break;
        case INVALID:
            return false;
        }
        if (stream.available() == 0) return true;
        tag = message.readFieldStatus(16, stream);
        switch (tag) {
        case PRESENT:
            // The long is taken as milliseconds since the epoch, the same unit getTime() gives the
            // writers.
            resetTime = new Date(com.prirevik.net.client.io.BinaryCodec.readLong(stream));
            break;
        case INVALID:
            return false;
        }
        return true;
    }

    /**
     * Starts after the constructor has consumed the 42 and three zero bytes. It reads an int log
     * count, then each log through readLegacyFields, then an int 42 marker and the reset time as a
     * long.
     */
    private void readLegacy(MarkableInputStream stream, boolean num) throws IOException {
        int count = com.prirevik.net.client.io.BinaryCodec.readInt(stream);
        // A negative count, or one above the remaining byte count (for example 500 with 120 bytes
        // left), returns with logs and resetTime unchanged.
        if (count < 0 || count > stream.available()) return;
        logs = new ArrayList<DungeonFloorLogData>(count);
        for (int ii = 0; ii < count; ii++) {
            DungeonFloorLogData tmpmessage = new DungeonFloorLogData();
            tmpmessage.readLegacyFields(stream, false);
            logs.add(tmpmessage);
        }
        // The marker int is consumed even when it is not 42. In that case, or at end of stream,
        // resetTime keeps its current value.
        if (stream.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(stream) != 42) return;
        resetTime = new Date(com.prirevik.net.client.io.BinaryCodec.readLong(stream));
    }

    /**
     * The begin/endLengthPrefix pair puts a length in front of the count and log list. The field
     * order must stay the same as in readFields.
     */
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream stream) throws java.io.IOException {
        stream.write(16);
        stream.beginLengthPrefix();
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, logs.size());
        DungeonFloorLogData.writeFloorList(stream, com.prirevik.net.client.io.BinaryCodec.toArrayList(logs));
        stream.endLengthPrefix();
        stream.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(stream, resetTime.getTime());
    }

    /**
     * For two logs reset at 1000 ms, the output is int 42, int 2, both logs in tagged form, int
     * 42, then 1000 as a long.
     */
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream stream) throws java.io.IOException {
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, logs.size());
        for (Iterator<DungeonFloorLogData> i = logs.iterator(); i.hasNext(); (i.next()).writeTagged(stream));
        com.prirevik.net.client.io.BinaryCodec.writeInt(stream, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(stream, resetTime.getTime());
    }

    /**
     * Gives text such as DungeonHistory [logs=[...], resetTime=...], using the default string form
     * of the list and the Date.
     */
    @Override
    public java.lang.String toString() {
        String temp1 = "logs=" + logs;
        String temp2 = ", resetTime=" + resetTime;
        return "DungeonHistory [" + (temp1 + temp2) + "]";
    }
}
