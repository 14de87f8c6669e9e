/*
 * Holds a map from WarLineupSlot to GuildWarPreparedNodeData plus a war version, and converts them
 * to and from the same two layouts as GuildWarInfo. A 42,0,0,0 header leads to readLegacy, and
 * byte 43 leads to readFields. writeTagged produces the marker-42 layout and writeFields the
 * byte-16 layout. In both layouts the map travels as an entry count, slot ordinals and the values'
 * own encodings.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class GuildWarPreparationData extends Message {
    private static final long serialVersionUID = 1L;

    private Map<WarLineupSlot, GuildWarPreparedNodeData> nodes;

    private int warVersion;

    public GuildWarPreparationData() {
        super("GuildWarPreparationData1");
        // An EnumMap iterates in slot ordinal order, which is the order writeTagged emits entries
        // while nodes stays an EnumMap.
        this.nodes = new EnumMap<WarLineupSlot, GuildWarPreparedNodeData>(WarLineupSlot.class);
        this.warVersion = 0;
    }

    /**
     * Same header handling as GuildWarInfo. Empty input marks V1. A 42 not followed by three zero
     * bytes leaves the defaults. 43 reads tagged fields and ignores the result. Any other first
     * byte throws.
     */
    public GuildWarPreparationData(MarkableInputStream input) throws IOException {
        super("GuildWarPreparationData1", input);
        this.nodes = new EnumMap<WarLineupSlot, GuildWarPreparedNodeData>(WarLineupSlot.class);
        this.warVersion = 0;
        if (input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }

        int grunt = input.read();
        // legacy format: marker 42 followed by three zero bytes
        if (grunt == 42) {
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
            this.readLegacy(input, true);
        }

        else if (grunt == 43) {
            this.readFrom(input);
        }
        
        else {
            throw new RuntimeException("Incompatable grunt version '" + grunt + "'");
        }
    }

    private boolean readFrom(MarkableInputStream input) throws IOException {
        return this.readFields(input, this);
    }

    /**
     * Clamps a stream count to the range from 0 to the available bytes before it is used as a
     * collection capacity. For example, -1 gives 0 and 500 with 12 bytes left gives 12.
     */
    private static int initialCapacity(int size, MarkableInputStream input) throws IOException {
        return Math.max(0, Math.min(size, input.available()));
    }

    /**
     * The map is read as an int count, then that many slot ordinals into keyList with
     * WarLineupSlot.DEFAULT passed as the fallback, then the node values into valueList. The two
     * lists are merged into nodes only after every value was read, so a failed value read leaves
     * nodes untouched and returns false.
     */
    @Override
    protected final boolean readFields(MarkableInputStream input, Message __message) throws IOException {
        if (input.available() != 0) {
            switch (__message.readFieldStatus(16, input)) {
                case PRESENT: {
                    int __count = BinaryCodec.readInt(input);
                    ArrayList<WarLineupSlot> keyList = new ArrayList<WarLineupSlot>(initialCapacity(__count, input));
                    BinaryCodec.readEnumList(input, __count, keyList, WarLineupSlot.getValues(), WarLineupSlot.DEFAULT);
                    ArrayList<GuildWarPreparedNodeData> valueList = new ArrayList<GuildWarPreparedNodeData>(initialCapacity(__count, input));
                    boolean completed = GuildWarPreparedNodeData.readNodesCounted(input, __message, valueList, __count);
                    if (completed) {
                        BinaryCodec.putAllFromLists(this.nodes, keyList, valueList, 0, __count);
                        break;
                    }

                    return false;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (input.available() != 0) {
            switch (__message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.warVersion = BinaryCodec.readInt(input);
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
     * The legacy map has no leading marker: an int count, then for each entry an int ordinal and
     * the value's fields. nodes is replaced by a HashMap, so after a legacy read writeTagged emits
     * entries in HashMap order, not slot ordinal order. Two entries with the same slot leave one
     * map entry holding the later value, so the count written back can be lower than the count
     * read.
     */
    private void readLegacy(MarkableInputStream input, boolean isCompleteMessage) throws IOException {
        int size = BinaryCodec.readInt(input);
        this.nodes = new HashMap<WarLineupSlot, GuildWarPreparedNodeData>(initialCapacity(size, input));
        int nodeIndex = 0;
        while (nodeIndex < size) {
            WarLineupSlot key = null;
            int enumValue = BinaryCodec.readInt(input);
            // An ordinal outside the enum's range maps to DEFAULT instead of throwing. If there
            // were five slots, -1 and 5 would both become DEFAULT, and such entries collapse into
            // one.
            if (enumValue < 0 || enumValue >= WarLineupSlot.getValues().length) {
                key = WarLineupSlot.DEFAULT;
            } else {
                key = WarLineupSlot.getValues()[enumValue];
            }

            GuildWarPreparedNodeData value = new GuildWarPreparedNodeData();
            value.readFields(input, false);
            this.nodes.put(key, value);
            nodeIndex += 1;
        }

        if (input.available() == 0) {
            return;
        }

        int __type = BinaryCodec.readInt(input);
        if (__type != 42) {
            return;
        }

        this.warVersion = BinaryCodec.readInt(input);
    }

    /**
     * Writes byte 16, the entry count and the keys as an enum list, then the values inside one
     * length prefix, then byte 16 and warVersion. keyList and valueList come from a single
     * mapToLists call, and readFields reads them back as two parallel lists.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
        output.write(16);

        BinaryCodec.writeInt(output, this.nodes.size());

        ArrayList<WarLineupSlot> keyList = new ArrayList<WarLineupSlot>(this.nodes.size());
        ArrayList<GuildWarPreparedNodeData> valueList = new ArrayList<GuildWarPreparedNodeData>(this.nodes.size());
        BinaryCodec.mapToLists(this.nodes, keyList, valueList);
        BinaryCodec.writeEnumList(output, keyList);

        output.beginLengthPrefix();
        GuildWarPreparedNodeData.writeNodes(output, valueList);
        output.endLengthPrefix();

        output.write(16);

        BinaryCodec.writeInt(output, this.warVersion);
    }

    /**
     * Writes an int 42 and the count, then each entry as its slot ordinal followed by the value's
     * writeTagged output, then 42 and warVersion. Entries follow the map's current iteration
     * order.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
        BinaryCodec.writeInt(output, 42);

        BinaryCodec.writeInt(output, this.nodes.size());

        WarLineupSlot key;
        for (Map.Entry<WarLineupSlot, GuildWarPreparedNodeData> node : this.nodes.entrySet()) {
            key = node.getKey();
            BinaryCodec.writeInt(output, key.ordinal());
            node.getValue().writeTagged(output);
        }

        BinaryCodec.writeInt(output, 42);

        BinaryCodec.writeInt(output, this.warVersion);
    }

    @Override
    public final String toString() {
        String result = "nodes=" + this.nodes + ", warVersion=" + this.warVersion;
        return "GuildWarPreparationData [" + result + "]";
    }
}
