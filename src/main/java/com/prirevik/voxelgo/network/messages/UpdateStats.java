/*
 * Wire message with a shardID int, a statData map of strings to strings, and a statVersions map of
 * strings to longs. The reading constructor chooses by the first byte: 42 followed by three zero
 * bytes goes to readBody, and 43 goes to readFields. An empty stream leaves a default V1 message,
 * and other bytes throw. readBody reads the shard id bare and each map after an int 42 tag,
 * stopping quietly when the stream ends or a tag differs. readFields reads the three fields in the
 * same order, each after a field status. writeFields and writeTagged emit the two layouts in that
 * field order.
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

public class UpdateStats extends Message {
    private static final long serialVersionUID = 1L;
    public int shardID;
    /**
     * Both maps start as empty HashMaps in each constructor, so a map the stream omits decodes as
     * empty, not null.
     */
    public Map<String, String> statData;
    public Map<String, Long> statVersions;

    public UpdateStats() {
        super("UpdateStats1");
        this.shardID = 0;
        this.statData = new HashMap(0);
        this.statVersions = new HashMap(0);
    }

    public UpdateStats(MarkableInputStream input) throws IOException {
        super("UpdateStats1", input);
        this.shardID = 0;
        this.statData = new HashMap(0);
        this.statVersions = new HashMap(0);
        if (input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int control = input.read();
            switch (control) {
                case 42:
                    // Any non-zero byte after the 42 returns here with shardID 0, both maps empty,
                    // and no version set.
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
                    this.readBody(input, true);
                    break;
                case 43:
                    // The boolean result is ignored, so an INVALID status keeps the fields read
                    // before it instead of throwing.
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
        FieldStatus wireType;
        // Fields are read strictly in the order shardID, statData, statVersions; each block is
        // skipped once the stream is empty, and INVALID returns false with earlier fields already
        // set.
        if (input.available() != 0) {
            wireType = m2.readFieldStatus(16, input);
            switch (wireType) {
                case PRESENT:
                    this.shardID = BinaryCodec.readInt(input);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (input.available() != 0) {
            wireType = m2.readFieldStatus(16, input);
            switch (wireType) {
                case PRESENT: {
                    int listSize = BinaryCodec.readInt(input);
                    // Capacity hints are clamped; for example, listSize 300 with 120 bytes
                    // available gives capacity 120, and a negative count gives 0.
                    List keys = new ArrayList(Math.max(0, Math.min(listSize, input.available())));
                    BinaryCodec.readStringList(input, listSize, keys);
                    List values = new ArrayList(Math.max(0, Math.min(listSize, input.available())));
                    // statData values are read as strings here, while the statVersions block below
                    // reads longs, so each map's value reader must match what writeFields wrote
                    // for it.
                    BinaryCodec.readStringList(input, listSize, values);
                    BinaryCodec.putAllFromLists(this.statData, keys, values, 0, listSize);
                    break;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (input.available() != 0) {
            wireType = m2.readFieldStatus(16, input);
            switch (wireType) {
                case PRESENT: {
                    int listSize = BinaryCodec.readInt(input);
                    List keys = new ArrayList(Math.max(0, Math.min(listSize, input.available())));
                    BinaryCodec.readStringList(input, listSize, keys);
                    List values = new ArrayList(Math.max(0, Math.min(listSize, input.available())));
                    BinaryCodec.readLongList(input, listSize, values);
                    BinaryCodec.putAllFromLists(this.statVersions, keys, values, 0, listSize);
                    break;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * The shard id has no tag of its own because the constructor already consumed the 42 and the
     * zero bytes; each map that follows needs its own int 42 tag.
     */
    private void readBody(MarkableInputStream input, boolean requireFieldTagId) throws IOException {
        this.shardID = BinaryCodec.readInt(input);
        if (input.available() == 0) {
            return;
        }

        int fieldTag = BinaryCodec.readInt(input);
        if (fieldTag != 42) {
            return;
        }

        int size = BinaryCodec.readInt(input);
        // Replaces statData rather than adding to it; with size 0 the loop reads nothing and the
        // new empty map stays.
        this.statData = new HashMap(Math.max(0, Math.min(size, input.available())));

        for (int i = 0; i < size; ++i) {
            String key = BinaryCodec.readString(input);
            String value = BinaryCodec.readString(input);
            this.statData.put(key, value);
        }

        // Ending the stream after statData still gives a valid message, with statVersions left as
        // its empty default.
        if (input.available() == 0) {
            return;
        }

        fieldTag = BinaryCodec.readInt(input);
        if (fieldTag != 42) {
            return;
        }

        size = BinaryCodec.readInt(input);
        // Same clamped sizing as statData; a repeated key keeps the last long read for it.
        this.statVersions = new HashMap(Math.max(0, Math.min(size, input.available())));

        for (int i = 0; i < size; ++i) {
            String key = BinaryCodec.readString(input);
            Long value = BinaryCodec.readLong(input);
            this.statVersions.put(key, value);
        }

    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
        // Marker 16 precedes each of the three fields; each map is written as its count, then all
        // keys, then all values, the column order readFields reads back.
        output.write(16);
        BinaryCodec.writeInt(output, this.shardID);
        output.write(16);
        int len = this.statData.size();
        BinaryCodec.writeInt(output, len);
        List keys = new ArrayList(len);
        List values = new ArrayList(len);
        BinaryCodec.mapToLists(this.statData, keys, values);
        BinaryCodec.writeStringList(output, keys);
        BinaryCodec.writeStringList(output, values);
        output.write(16);
        len = this.statVersions.size();
        BinaryCodec.writeInt(output, len);
        keys = new ArrayList(len);
        values = new ArrayList(len);
        BinaryCodec.mapToLists(this.statVersions, keys, values);
        BinaryCodec.writeStringList(output, keys);
        BinaryCodec.writeLongList(output, values);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
        // Tagged form: an int 42 before every field including shardID, then each map as a count
        // followed by each key with its value.
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.shardID);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.statData.size());
        Iterator it = this.statData.entrySet().iterator();

        Entry entry;
        while (it.hasNext()) {
            entry = (Entry)it.next();
            BinaryCodec.writeString(output, (String)entry.getKey());
            BinaryCodec.writeString(output, (String)entry.getValue());
        }

        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.statVersions.size());
        it = this.statVersions.entrySet().iterator();

        while (it.hasNext()) {
            entry = (Entry)it.next();
            BinaryCodec.writeString(output, (String)entry.getKey());
            BinaryCodec.writeLong(output, ((Long)entry.getValue()).longValue());
        }

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("shardID").append('=').append(this.shardID);
        sb.append(", ").append("statData").append('=').append(this.statData);
        sb.append(", ").append("statVersions").append('=').append(this.statVersions);
        return "UpdateStats [" + sb.toString() + "]";
    }
}
