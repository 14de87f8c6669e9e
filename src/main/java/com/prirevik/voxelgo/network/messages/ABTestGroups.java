/*
 * Wire message carrying a map of test-group names to int values. The reading constructor picks a
 * layout from the first byte: 42 followed by three zero bytes reads count-prefixed name and int
 * pairs through readTestGroups, and 43 reads the field layout through readFields. An empty stream
 * gives an empty V1 message, and any other byte throws. writeFields writes marker 16, the count,
 * all keys, then all values; writeTagged writes an int 42, the count, and then each key followed
 * by its value.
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

public class ABTestGroups extends Message {
    private static final long serialVersionUID = 1L;
    /**
     * Each constructor starts this as an empty HashMap, so an empty or omitted payload decodes to
     * an empty map, not null.
     */
    public Map<String, Integer> testGroups;

    public ABTestGroups() {
        super("ABTestGroups1");
        this.testGroups = new HashMap(0);
    }

    public ABTestGroups(MarkableInputStream input) throws IOException {
        super("ABTestGroups1", input);
        this.testGroups = new HashMap(0);
        if (input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int control = input.read();
            switch (control) {
                case 42:
                    // If any of the three bytes after 42 is non-zero, the constructor returns
                    // early with the map still empty and no version set.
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
                    this.readTestGroups(input, true);
                    break;
                case 43:
                    // The boolean result is not checked, so an INVALID status leaves the map as
                    // read so far instead of throwing.
                    this.readFields(input, this);
                    break;
                default:
                    throw new RuntimeException("Incompatable grunt version '" + control + "'");
            }
        }

    }

    @Override
    protected final boolean readFields(MarkableInputStream input, Message m2) throws IOException {
        if (input.available() == 0) {
            return true;
        } else {
            // Only PRESENT consumes a payload; INVALID reports failure, and any other status
            // counts as success with nothing read.
            FieldStatus wireType = m2.readFieldStatus(16, input);
            switch (wireType) {
                case PRESENT:
                    int size = BinaryCodec.readInt(input);
                    // The capacity hint is clamped to the bytes still available and to zero, so a
                    // huge or negative count does not size the list directly; for example, size
                    // 1000 with 40 bytes left gives capacity 40.
                    List keys = new ArrayList(Math.max(0, Math.min(size, input.available())));
                    BinaryCodec.readStringList(input, size, keys);
                    List values = new ArrayList(Math.max(0, Math.min(size, input.available())));
                    BinaryCodec.readIntList(input, size, values);
                    BinaryCodec.putAllFromLists(this.testGroups, keys, values, 0, size);
                    return true;
                case INVALID:
                    return false;
                default:
                    return true;
            }
        }
    }

    /**
     * Replaces the map with a new one sized by the clamped count, then reads count string and int
     * pairs in stream order; a later duplicate key overwrites an earlier one.
     */
    private void readTestGroups(MarkableInputStream input, boolean requireFieldTagId) throws IOException {
        int size = BinaryCodec.readInt(input);
        this.testGroups = new HashMap(Math.max(0, Math.min(size, input.available())));

        for (int i = 0; i < size; ++i) {
            String key = BinaryCodec.readString(input);
            Integer value = BinaryCodec.readInt(input);
            this.testGroups.put(key, value);
        }

    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
        // Marker 16 comes before the count, matching the readFieldStatus(16, ...) check in
        // readFields.
        output.write(16);
        int len = this.testGroups.size();
        BinaryCodec.writeInt(output, len);
        List keys = new ArrayList(len);
        List values = new ArrayList(len);
        BinaryCodec.mapToLists(this.testGroups, keys, values);
        BinaryCodec.writeStringList(output, keys);
        BinaryCodec.writeIntList(output, values);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.testGroups.size());
        Iterator it = this.testGroups.entrySet().iterator();

        while (it.hasNext()) {
            Entry entry = (Entry)it.next();
            BinaryCodec.writeString(output, (String)entry.getKey());
            BinaryCodec.writeInt(output, ((Integer)entry.getValue()).intValue());
        }

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("testGroups").append('=').append(this.testGroups);
        return "ABTestGroups [" + sb.toString() + "]";
    }
}
