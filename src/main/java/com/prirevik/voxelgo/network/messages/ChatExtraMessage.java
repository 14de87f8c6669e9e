/*
 * Carries the extra data attached to a chat message: a hero lineup, a map from ChatExtraKey to
 * string, and a list of completed cosmetic ids. The stream constructor picks a decoder from the
 * first byte. The legacy path runs readBody, where each section follows an int marker 42; the
 * tagged path runs readFields, where each field follows status code 16. writeTagged and
 * writeFields produce those two layouts, writing the three sections in the order the readers
 * expect. Later sections may be absent, and then the readers leave them at their defaults.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChatExtraMessage extends Message {
    private static final long serialVersionUID = 1L;
    private LineupData heroes = new LineupData();
    /**
     * Starts as an EnumMap, but readBody replaces it with a HashMap, so code must not rely on the
     * keys coming out in enum order.
     */
    private Map<ChatExtraKey, String> extra = new EnumMap<>(ChatExtraKey.class);
    private List<Integer> completedCosmeticIds = new ArrayList<>(0);

    public ChatExtraMessage() {
        super("ChatExtra1");
    }

    public ChatExtraMessage(MarkableInputStream stream) throws IOException {
        super("ChatExtra1", stream);
        // An empty body is valid and yields a V1 message with every field at its default.
        if (stream.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes: legacy layout; 43: tagged field layout
            int read = stream.read();
            switch(read) {
            case 42:
                // If any of the three bytes after 42 is non-zero, the constructor returns without
                // setting a version or reading a body.
                if (stream.read() != 0) {
                    return;
                }

                if (stream.read() != 0) {
                    return;
                }

                if (stream.read() != 0) {
                    return;
                }

                setVersion(ProtocolVersion.V1);
                readBody(stream, true);
                break;
            case 43:
                if (!readFields(stream)) {
                    return;
                }
                break;
            default:
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }

        }
    }

    private boolean readFields(MarkableInputStream stream) throws IOException {
        return readFields(stream, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream stream, Message obsoleteCodes) throws IOException {
        // Each field is optional. The available check lets a body that ends early stop here, a
        // status of INVALID aborts the whole read with false, and any other status that is not
        // PRESENT leaves the field as it was.
        if (stream.available() != 0) {
            switch (obsoleteCodes.readFieldStatus(16, stream)) {
            case PRESENT:
                if (!this.heroes.readNested(stream, obsoleteCodes)) {
                    return false;
                }
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }

        if (stream.available() != 0) {
            switch (obsoleteCodes.readFieldStatus(16, stream)) {
            case PRESENT: {
                // Keys and values arrive as two parallel lists of the same length, keys first,
                // with DEFAULT passed as the fallback key. putAllFromLists then pairs them by
                // position into the map.
                int length = BinaryCodec.readInt((InputStream)stream);
                ArrayList<ChatExtraKey> keys = new ArrayList<>();
                BinaryCodec.readEnumList(stream, length, keys, ChatExtraKey.getValues(), ChatExtraKey.DEFAULT);
                ArrayList<String> values = new ArrayList<>();
                BinaryCodec.readStringList(stream, length, values);
                BinaryCodec.putAllFromLists(this.extra, keys, values, 0, length);
                break;
            }
            case INVALID:
                return false;
            default:
                break;
            }
        }

        if (stream.available() != 0) {
            switch (obsoleteCodes.readFieldStatus(16, stream)) {
            case PRESENT:
                BinaryCodec.readIntList(stream, BinaryCodec.readInt((InputStream)stream), (ArrayList)this.completedCosmeticIds);
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }

        return true;
    }

    public final void readBody(MarkableInputStream stream, boolean tag) throws IOException {
        // When tag is true, the caller has already consumed the legacy header, so the heroes are
        // read at once; otherwise an int 42 must come first. Each later section is read only if
        // the one before it was, so a stream that stops after the heroes leaves the extra map and
        // the cosmetic ids unchanged.
        if (tag || stream.available() != 0 && BinaryCodec.readInt((InputStream)stream) == 42) {
            this.heroes = new LineupData();
            this.heroes.readFrom(stream, false);
            if (stream.available() != 0 && BinaryCodec.readInt((InputStream)stream) == 42) {
                int length = BinaryCodec.readInt((InputStream)stream);
                // Replacing the map drops any entries it already held.
                this.extra = new HashMap<>();

                for (int i = 0; i < length; ++i) {
                    int keyIndex = BinaryCodec.readInt((InputStream)stream);
                    // Ordinals outside the enum fall back to DEFAULT. With 23 keys, index 7 gives
                    // MOTD, while 23 or -1 gives DEFAULT. A repeated key keeps the last value
                    // read.
                    ChatExtraKey key = keyIndex >= 0 && keyIndex < ChatExtraKey.getValues().length ? ChatExtraKey.getValues()[keyIndex] : ChatExtraKey.DEFAULT;
                    String value = BinaryCodec.readString(stream);
                    this.extra.put(key, value);
                }

                if (stream.available() != 0 && BinaryCodec.readInt((InputStream)stream) == 42) {
                    length = BinaryCodec.readInt((InputStream)stream);
                    this.completedCosmeticIds = new ArrayList<>();

                    for (int i = 0; i < length; ++i) {
                        Integer id = BinaryCodec.readInt((InputStream)stream);
                        this.completedCosmeticIds.add(id);
                    }

                }
            }
        }
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream stream) throws IOException {
        // Every field is written unconditionally, each after the 16 status code that readFields
        // checks, in the order heroes, extra, cosmetic ids.
        stream.write(16);
        this.heroes.writeNested(stream);
        stream.write(16);
        int length = this.extra.size();
        BinaryCodec.writeInt(stream, length);
        ArrayList<ChatExtraKey> keys = new ArrayList<>(length);
        ArrayList<String> values = new ArrayList<>(length);
        // The map is split into parallel key and value lists after its size is written, and
        // readFields pairs them again by position.
        BinaryCodec.mapToLists(this.extra, keys, values);
        BinaryCodec.writeEnumList(stream, keys);
        BinaryCodec.writeStringList(stream, values);
        stream.write(16);
        BinaryCodec.writeInt(stream, this.completedCosmeticIds.size());
        BinaryCodec.writeIntList(stream, BinaryCodec.toArrayList(this.completedCosmeticIds));
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream stream) throws IOException {
        // Each section is preceded by int 42, the marker readBody tests. Keys go out as ordinals,
        // so reordering ChatExtraKey changes how earlier data decodes.
        BinaryCodec.writeInt(stream, 42);
        this.heroes.writeTagged(stream);
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, this.extra.size());

        for (Map.Entry<ChatExtraKey, String> entry : this.extra.entrySet()) {
            BinaryCodec.writeInt(stream, entry.getKey().ordinal());
            BinaryCodec.writeString(stream, entry.getValue());
        }

        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, this.completedCosmeticIds.size());

        for (Integer id : this.completedCosmeticIds) {
            BinaryCodec.writeInt(stream, id.intValue());
        }

    }

    @Override
    public final String toString() {
        String fields = "heroes=" + this.heroes;
        fields += ", extra=" + this.extra;
        fields += ", completedCosmeticIDs=" + this.completedCosmeticIds;
        return "ChatExtra [" + fields + "]";
    }
}
