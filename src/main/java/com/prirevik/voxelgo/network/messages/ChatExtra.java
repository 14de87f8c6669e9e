/*
 * Decodes and encodes a chat extras message that holds a hero lineup and a map from ChatExtraType
 * to text. The stream constructor picks the layout from the first byte. 42 selects the
 * marker-tagged layout read by readFromStream, and 43 selects the field-status layout read by
 * readFields. writeTagged and writeFields emit those same two layouts. Each reader must keep its
 * writer's field order: the lineup first, then the extras map.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class ChatExtra extends Message {
    public ChatExtra() {
        super("ChatExtra1");
        this.heroes = new LineupData();
        this.extra = new EnumMap<ChatExtraType, String>(ChatExtraType.class);
    }

    public ChatExtra(final MarkableInputStream stream) throws IOException {
        super("ChatExtra1", stream);
        this.heroes = new LineupData();
        this.extra = new EnumMap<ChatExtraType, String>(ChatExtraType.class);
        // With no bytes after the base header, the message keeps an empty lineup and an empty map
        // and is marked V1.
        if(stream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }

        int version = stream.read();
        switch(version) {
            case 42: {
                // Three zero bytes must follow the 42. Otherwise the constructor returns with the
                // defaults and never sets the version.
                if(stream.read() != 0 || stream.read() != 0 || stream.read() != 0) {
                    return;
                }

                this.setVersion(ProtocolVersion.V1);
                // force is true because the header is already consumed, so readFromStream reads
                // the lineup at once instead of first expecting a 42 marker.
                this.readFromStream(stream, true);
                return;
            }
            case 43: {
                // If readFields meets an INVALID status it stops early, and every later field
                // keeps its default.
                this.readFields(stream, this);
                return;
            }
            default: {
                // Any other first byte raises an unchecked RuntimeException rather than an
                // IOException.
                throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }
        }
    }

    @Override  // com.prirevik.net.client.Message
    protected final boolean readFields(final MarkableInputStream stream, final Message message) throws IOException {
        // Each field is optional. An exhausted stream skips it, PRESENT reads it, INVALID aborts
        // with false, and any other status leaves the default.
        if(stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                case PRESENT: {
                    if(!this.heroes.readNested(stream, message)) {
                        return false;
                    }

                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }

        if(stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                case PRESENT: {
                    int count = readCount(stream);
                    // This caps preallocation by the bytes left. For example, a count of 1000000
                    // with 40 bytes remaining reserves room for only 40 entries.
                    int capacity = Math.min(count, stream.available());
                    ArrayList keys = new ArrayList(capacity);
                    // The map arrives column-wise: all count type ordinals first, with DEFAULT for
                    // out-of-range ones, then all count strings, paired by index.
                    BinaryCodec.readEnumList(stream, count, keys, ChatExtraType.getValues(), ChatExtraType.DEFAULT);
                    ArrayList values = new ArrayList(capacity);
                    BinaryCodec.readStringList(stream, count, values);
                    BinaryCodec.putAllFromLists(this.extra, keys, values, 0, count);  // 0: int
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }

        return true;
    }

    public final void readFromStream(final MarkableInputStream stream, final boolean force) throws IOException {
        // && binds tighter than ||, so with force true no marker is read. Otherwise the next int
        // must be 42 before anything is read.
        if(force || stream.available() != 0 && BinaryCodec.readInt((InputStream) stream) == 42) {
            this.heroes = new LineupData();
            this.heroes.readFrom(stream, false);
            if(stream.available() != 0 && BinaryCodec.readInt((InputStream) stream) == 42) {
                int count = readCount(stream);
                // extra becomes a HashMap here, so writeTagged later emits entries in hash order
                // rather than ordinal order.
                this.extra = new HashMap<ChatExtraType, String>(Math.min(count, stream.available()));
                int index = 0;
                while(index < count) {
                    int typeIndex = BinaryCodec.readInt((InputStream) stream);
                    // Out-of-range ordinals become DEFAULT. Because Map.put replaces, several
                    // unknown types collapse into one DEFAULT entry holding the last string read.
                    ChatExtraType type = typeIndex < 0 || typeIndex >= ChatExtraType.getValues().length ? ChatExtraType.DEFAULT : ChatExtraType.getValues()[typeIndex];
                    this.extra.put(type, BinaryCodec.readString(stream));
                    ++index;
                }
            }
        }
    }

    private static int readCount(final MarkableInputStream stream) throws IOException {
        int count = BinaryCodec.readInt((InputStream) stream);
        // A count of zero is accepted as empty, and a negative count throws before any allocation.
        if(count < 0) {
            throw new IOException("Invalid element count " + count);
        }

        return count;
    }

    @Override  // com.prirevik.net.client.Message
    public final void writeFields(final LengthPrefixedOutputStream stream) throws IOException {
        // The 16 byte written before each field is the tag that readFieldStatus(16, ...) checks
        // when reading.
        stream.write(16);
        this.heroes.writeNested(stream);
        stream.write(16);
        int size = this.extra.size();
        BinaryCodec.writeInt(stream, size);
        ArrayList keys = new ArrayList(size);
        ArrayList values = new ArrayList(size);
        BinaryCodec.mapToLists(this.extra, keys, values);
        BinaryCodec.writeEnumList(stream, keys);
        BinaryCodec.writeStringList(stream, values);
    }

    @Override  // com.prirevik.net.client.Message
    public final void writeTagged(final LengthPrefixedOutputStream stream) throws IOException {
        BinaryCodec.writeInt(stream, 42);
        this.heroes.writeTagged(stream);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, this.extra.size());
        for(Map.Entry<ChatExtraType, String> entry: this.extra.entrySet()) {
            // Types are stored by ordinal, so reordering ChatExtraType constants changes the
            // meaning of data already encoded.
            BinaryCodec.writeInt(stream, entry.getKey().ordinal());
            BinaryCodec.writeString(stream, entry.getValue());
        }
    }

    @Override  // java.lang.Object
    public String toString() {
        return "ChatExtra [" + ("heroes=" + this.heroes) + (", extra=" + this.extra) + "]";
    }

    private static final long serialVersionUID = 1L;
    private LineupData heroes;
    private Map<ChatExtraType, String> extra;
}

/**
 * Version: 1
 */
