/*
 * Wire message carrying a map from stat names to long version numbers. The reading constructor
 * chooses a layout by the first byte: 42 followed by three zero bytes reads count-prefixed name
 * and long pairs through readStatVersions, and 43 reads the field layout through readFields. An
 * empty stream yields an empty V1 message, and anything else throws. writeFields writes marker 16,
 * the count, all names, then all longs; writeTagged writes an int 42, the count, and then each
 * name followed by its long.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class GetUpdatedStats extends Message {
    private static final long serialVersionUID = 1L;
    /**
     * Starts as an empty HashMap in each constructor, so a message with no entries decodes to an
     * empty map, not null.
     */
    public Map<String, Long> statVersions;

    public GetUpdatedStats() {
        super("GetUpdatedStats1");
        this.statVersions = new HashMap(0);
    }

    public GetUpdatedStats(MarkableInputStream input) throws IOException {
        super("GetUpdatedStats1", input);
        this.statVersions = new HashMap(0);
        if (input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int control = input.read();
            switch (control) {
                case 42:
                    // A non-zero byte in any of these three positions ends construction early,
                    // leaving the map empty and no version set by this path.
                    if (input.read() != 0) {
                        return;
                    }

                    if (input.read() != 0) {
                        return;
                    }

                    if (input.read() != 0) {
                        return;
                    }

                    this.setVersion(ProtocolVersion.V1);
                    this.readStatVersions(input, true);
                    break;
                case 43:
                    // The result is not checked here, so an INVALID field status leaves whatever
                    // was read instead of throwing.
                    this.readFields(input, this);
                    break;
                default:
                    throw new RuntimeException("Incompatable grunt version '" + control + "'");
            }
        }

    }

    private boolean parseFields(MarkableInputStream input) throws IOException {
        return this.readFields(input, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream input, Message m2) throws IOException {
        if (input.available() == 0) {
            return true;
        } else {
            // Only PRESENT reads the count and both columns; INVALID returns false, and any other
            // status returns true having read nothing.
            FieldStatus wireType = m2.readFieldStatus(16, input);
            switch (wireType) {
                case PRESENT:
                    int listSize = BinaryCodec.readInt(input);
                    // Both capacity hints are clamped to the bytes available and to zero; for
                    // example, listSize 50 with 12 bytes left gives capacity 12, while the readers
                    // still read 50 items.
                    List keys = new ArrayList(Math.max(0, Math.min(listSize, input.available())));
                    BinaryCodec.readStringList(input, listSize, keys);
                    List values = new ArrayList(Math.max(0, Math.min(listSize, input.available())));
                    BinaryCodec.readLongList(input, listSize, values);
                    BinaryCodec.putAllFromLists(this.statVersions, keys, values, 0, listSize);
                    return true;
                case INVALID:
                    return false;
                default:
                    return true;
            }
        }
    }

    /**
     * Builds a new map sized by the clamped count, then reads size name and long pairs in stream
     * order; a repeated name keeps the last value read.
     */
    private void readStatVersions(MarkableInputStream input, boolean requireFieldTagId) throws IOException {
        int size = BinaryCodec.readInt(input);
        this.statVersions = new HashMap(Math.max(0, Math.min(size, input.available())));

        for (int i = 0; i < size; ++i) {
            String key = BinaryCodec.readString(input);
            Long value = BinaryCodec.readLong(input);
            this.statVersions.put(key, value);
        }

    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
        // Marker 16 precedes the count so readFields' status check for marker 16 finds this field;
        // keys are written as a full column before the values.
        output.write(16);
        int len = this.statVersions.size();
        BinaryCodec.writeInt(output, len);
        List keys = new ArrayList(len);
        List values = new ArrayList(len);
        BinaryCodec.mapToLists(this.statVersions, keys, values);
        BinaryCodec.writeStringList(output, keys);
        BinaryCodec.writeLongList(output, values);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
        // Tagged form: an int 42, the entry count, then each name followed by its long, in the
        // map's iteration order.
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.statVersions.size());
        Iterator it = this.statVersions.entrySet().iterator();

        while (it.hasNext()) {
            Entry entry = (Entry)it.next();
            BinaryCodec.writeString(output, (String)entry.getKey());
            BinaryCodec.writeLong(output, ((Long)entry.getValue()).longValue());
        }

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("statVersions").append('=').append(this.statVersions);
        return "GetUpdatedStats [" + sb.toString() + "]";
    }
}
