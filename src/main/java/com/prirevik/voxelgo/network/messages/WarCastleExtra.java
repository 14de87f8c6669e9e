/*
 * Decodes and encodes a record made of a nested BasicGuildInfoMessage, several int snapshots and
 * counters, two enum values, a members map keyed by long and a nodes map keyed by WarLineupSlot.
 * The stream constructor reads one header byte. With 42 it calls readLegacyFields, which expects
 * an int 42 before each field after info. With 43 it goes through readFrom to readFields, which
 * asks for a status marker 16 before each field. writeFields produces the 16-marker layout and
 * writeTagged the 42-marker layout; all four walk the eleven fields in the same order, and enum
 * values travel as ordinals that readers map back to a fallback constant when out of range.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class WarCastleExtra extends com.prirevik.net.client.Message {
    private static final long serialVersionUID = 1L;

    /**
     * Builds a message named "WarCastleExtra1" whose fields hold the initializer defaults, such as
     * fleesRemaining 2 and an empty EnumMap of nodes.
     */
    public WarCastleExtra() {
        super("WarCastleExtra1");
    }

    public WarCastleExtra(com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
        super("WarCastleExtra1", in);
        // When nothing is left after the superclass has read its part, the message is taken as V1
        // with all defaults.
        if (in.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        int header = in.read();
        // 42 starts the legacy format, 43 the tagged format
        switch (header) {
            case 42:
                // The header 42 must be followed by three zero bytes; any other byte ends decoding
                // with the version unset and all fields at their defaults.
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                setVersion(com.prirevik.net.client.ProtocolVersion.V1);
                readLegacyFields(in, true);
                return;
            case 43:
                // The success flag from readFrom is not used here; if readFields stops on an
                // INVALID status, the fields decoded before it keep their values.
                readFrom(in);
                return;
            default:
                // Headers other than 42 and 43 abort construction with a RuntimeException naming
                // the byte.
                throw new RuntimeException("Incompatable grunt version '" + header + "'");
        }
    }

    private void readLegacyFields(com.prirevik.net.client.io.MarkableInputStream in, boolean isLegacy) throws IOException {
        // info is replaced by a fresh instance before reading, so legacy data does not merge into
        // the initializer's object; it is read with no marker in front of it.
        info = new com.prirevik.voxelgo.network.messages.BasicGuildInfoMessage();
        info.readTagged(in, false);
        // Each later field needs bytes remaining and a preceding int 42; if either check fails,
        // decoding stops and that field and all later ones keep their current values.
        if (in.available() == 0) return;
        if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) return;
        this.rankSnapshot = com.prirevik.net.client.io.BinaryCodec.readInt(in);
        if (in.available() == 0) return;
        if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) return;
        int ordinal0 = com.prirevik.net.client.io.BinaryCodec.readInt(in);
        // An ordinal outside WarRankTier.getValues() becomes UNRANKED, so with five constants, for
        // example, an ordinal of 7 or -1 yields UNRANKED instead of an index error.
        this.rankTierSnapshot = (ordinal0 >= 0) && (ordinal0 < com.prirevik.voxelgo.network.messages.WarRankTier.getValues().length) ? com.prirevik.voxelgo.network.messages.WarRankTier.getValues()[ordinal0] : com.prirevik.voxelgo.network.messages.WarRankTier.UNRANKED;
        if (in.available() == 0) return;
        if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) return;
        this.crownsSnapshot = com.prirevik.net.client.io.BinaryCodec.readInt(in);
        if (in.available() == 0) return;
        if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) return;
        int memberCount = com.prirevik.net.client.io.BinaryCodec.readInt(in);
        // initialCapacity caps the preallocation at the bytes still available, so a count claiming
        // a million members on a 40-byte remainder reserves room for 40; a negative count gives
        // capacity 0, and the loop below then runs zero times.
        members = new HashMap<Long, com.prirevik.voxelgo.network.messages.WarCastleMember>(initialCapacity(memberCount, in));
        for (int count1 = 0; count1 < memberCount; count1++) {
            Long key;
            com.prirevik.voxelgo.network.messages.WarCastleMember value;
            key = com.prirevik.net.client.io.BinaryCodec.readLong(in);
            value = new com.prirevik.voxelgo.network.messages.WarCastleMember();
            // Each entry is a long key followed directly by the member's own legacy encoding; a
            // key repeated in the stream makes the later member replace the earlier one.
            value.readLegacy(in, false);
            members.put(key , value);
        }
        if (in.available() == 0) return;
        if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) return;
        int nodeCount = com.prirevik.net.client.io.BinaryCodec.readInt(in);
        // On the legacy path this replaces the initializer's EnumMap with a HashMap, so the map
        // class behind nodes depends on which decoding path ran.
        nodes = new HashMap<com.prirevik.voxelgo.network.messages.WarLineupSlot, com.prirevik.voxelgo.network.messages.WarNodeData>(initialCapacity(nodeCount, in));
        for (int count1 = 0; count1 < nodeCount; count1++) {
            com.prirevik.voxelgo.network.messages.WarLineupSlot key;
            com.prirevik.voxelgo.network.messages.WarNodeData value;
            int slotOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt(in);
            // Slot ordinals out of range become DEFAULT, so two unknown ordinals both land on
            // DEFAULT and the second node overwrites the first.
            key = (slotOrdinal >= 0) && (slotOrdinal < com.prirevik.voxelgo.network.messages.WarLineupSlot.getValues().length) ? com.prirevik.voxelgo.network.messages.WarLineupSlot.getValues()[slotOrdinal] : com.prirevik.voxelgo.network.messages.WarLineupSlot.DEFAULT;
            value = new com.prirevik.voxelgo.network.messages.WarNodeData();
            value.readFrom(in, false);
            nodes.put(key , value);
        }
        if (in.available() == 0) return;
        if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) return;
        this.fleesRemaining = com.prirevik.net.client.io.BinaryCodec.readInt(in);
        if (in.available() == 0) return;
        if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) return;
        this.donatedPoints = com.prirevik.net.client.io.BinaryCodec.readInt(in);
        if (in.available() == 0) return;
        if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) return;
        // ordinal0 is reused for the PowerType ordinal; out-of-range values fall back to
        // PowerType.NONE.
        ordinal0 = com.prirevik.net.client.io.BinaryCodec.readInt(in);
        this.fluidAspect = (ordinal0 >= 0) && (ordinal0 < com.prirevik.voxelgo.network.messages.PowerType.getValues().length) ? com.prirevik.voxelgo.network.messages.PowerType.getValues()[ordinal0] : com.prirevik.voxelgo.network.messages.PowerType.NONE;
        if (in.available() == 0) return;
        if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) return;
        this.seasonTierSnapshot = com.prirevik.net.client.io.BinaryCodec.readInt(in);
        if (in.available() == 0) return;
        if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 42) return;
        this.warVersion = com.prirevik.net.client.io.BinaryCodec.readInt(in);
    }

    // Tagged format: every field is preceded by the marker 16
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        // Each field is preceded by the byte 16, which readFields checks through
        // readFieldStatus(16, in); info uses its nested encoding, which readFields reads back with
        // readNested.
        out.write(16);
        this.info.writeNested(out);
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.rankSnapshot);
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.rankTierSnapshot.ordinal());
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.crownsSnapshot);
        out.write(16);
        // A map is written as its size, then all keys, then all values; readFields rebuilds it by
        // pairing keys1[i] with values1[i], so the two lists must hold each entry's key and value
        // at the same position.
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, members.size());
        int count1 = members.size();
        java.util.ArrayList<Long> keys1 = new java.util.ArrayList<Long>(count1);
        java.util.ArrayList<com.prirevik.voxelgo.network.messages.WarCastleMember> values1 = new java.util.ArrayList<com.prirevik.voxelgo.network.messages.WarCastleMember>(count1);
        com.prirevik.net.client.io.BinaryCodec.mapToLists(members, keys1, values1);
        com.prirevik.net.client.io.BinaryCodec.writeLongList(out, keys1);
        com.prirevik.voxelgo.network.messages.WarCastleMember.writeList(out, values1);
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, nodes.size());
        int count2 = nodes.size();
        java.util.ArrayList<com.prirevik.voxelgo.network.messages.WarLineupSlot> keys2 = new java.util.ArrayList<com.prirevik.voxelgo.network.messages.WarLineupSlot>(count2);
        java.util.ArrayList<com.prirevik.voxelgo.network.messages.WarNodeData> values2 = new java.util.ArrayList<com.prirevik.voxelgo.network.messages.WarNodeData>(count2);
        com.prirevik.net.client.io.BinaryCodec.mapToLists(nodes, keys2, values2);
        com.prirevik.net.client.io.BinaryCodec.writeEnumList(out, keys2);
        // Only the node value list is wrapped in a length prefix; beginLengthPrefix and
        // endLengthPrefix must stay paired around it, and the member value list above has no such
        // wrapper.
        out.beginLengthPrefix();
        com.prirevik.voxelgo.network.messages.WarNodeData.writeList(out, values2);
        out.endLengthPrefix();
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.fleesRemaining);
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.donatedPoints);
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.fluidAspect.ordinal());
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.seasonTierSnapshot);
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.warVersion);
    }

    // Legacy format: every field is preceded by the marker 42
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        // Unlike writeFields, each map here goes out as its size followed by key and value
        // interleaved per entry, which is the shape readLegacyFields loops over. Iteration order
        // over a HashMap is unspecified, so two encodings of equal maps can differ in byte order.
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        this.info.writeTagged(out);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.rankSnapshot);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        // ordinal() needs a non-null rankTierSnapshot; the initializer supplies UNRANKED and both
        // readers fall back to UNRANKED for unknown ordinals.
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.rankTierSnapshot.ordinal());
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.crownsSnapshot);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, members.size());
        for (Map.Entry<Long, com.prirevik.voxelgo.network.messages.WarCastleMember> entry1 : members.entrySet()) {
            com.prirevik.net.client.io.BinaryCodec.writeLong(out, entry1.getKey());
            entry1.getValue().writeTagged(out);
        }
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, nodes.size());
        for (Map.Entry<com.prirevik.voxelgo.network.messages.WarLineupSlot, com.prirevik.voxelgo.network.messages.WarNodeData> entry2 : nodes.entrySet()) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(out, entry2.getKey().ordinal());
            entry2.getValue().writeTagged(out);
        }
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.fleesRemaining);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.donatedPoints);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.fluidAspect.ordinal());
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.seasonTierSnapshot);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.warVersion);
    }

    /**
     * Walks the eleven fields in write order and returns true as soon as the stream is empty, so
     * missing trailing fields keep their values. It returns false on the first INVALID status or
     * when a nested or list reader reports failure.
     */
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message other) throws IOException {
        if (in.available() == 0) return true;
        // readFieldStatus returns a 1-based FieldStatus position, hence the -1 when indexing the
        // table. A value that maps to neither 1 nor 2 falls through, and the field is then neither
        // read nor skipped.
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                // info is read in place into the existing instance, and the nested reader's result
                // decides whether decoding continues.
                if (this.info.readNested(in, other) == false) return false;
                break;
            case INVALID:
                return false;
        }
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                this.rankSnapshot = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                break;
            case INVALID:
                return false;
        }
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                int ordinal0 = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                this.rankTierSnapshot = (ordinal0 >= 0) && (ordinal0 < com.prirevik.voxelgo.network.messages.WarRankTier.getValues().length) ? com.prirevik.voxelgo.network.messages.WarRankTier.getValues()[ordinal0] : com.prirevik.voxelgo.network.messages.WarRankTier.UNRANKED;
                break;
            case INVALID:
                return false;
        }
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                this.crownsSnapshot = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                break;
            case INVALID:
                return false;
        }
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                // A negative count is rejected; otherwise the keys are read as one list and the
                // values as another, in the order writeFields emitted them.
                int count1 = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                if (count1 < 0) return false;
                java.util.ArrayList<Long> keys1 = new java.util.ArrayList<Long>(initialCapacity(count1, in));
                com.prirevik.net.client.io.BinaryCodec.readLongList(in, count1, keys1);
                java.util.ArrayList<com.prirevik.voxelgo.network.messages.WarCastleMember> values1 = new java.util.ArrayList<com.prirevik.voxelgo.network.messages.WarCastleMember>(initialCapacity(count1, in));
                if (com.prirevik.voxelgo.network.messages.WarCastleMember.readList(in, other, values1, count1) == false) return false;
                // putAllFromLists is given the range 0 to count1, pairing keys1[i] with values1[i]
                // and putting each pair into members.
                com.prirevik.net.client.io.BinaryCodec.putAllFromLists(members, keys1, values1, 0, count1);
                break;
            case INVALID:
                return false;
        }
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                int count2 = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                if (count2 < 0) return false;
                java.util.ArrayList<com.prirevik.voxelgo.network.messages.WarLineupSlot> keys2 = new java.util.ArrayList<com.prirevik.voxelgo.network.messages.WarLineupSlot>(initialCapacity(count2, in));
                // Unknown slot ordinals in the key list map to WarLineupSlot.DEFAULT, as in the
                // legacy reader.
                com.prirevik.net.client.io.BinaryCodec.readEnumList(in, count2, keys2, com.prirevik.voxelgo.network.messages.WarLineupSlot.getValues(), com.prirevik.voxelgo.network.messages.WarLineupSlot.DEFAULT);
                java.util.ArrayList<com.prirevik.voxelgo.network.messages.WarNodeData> values2 = new java.util.ArrayList<com.prirevik.voxelgo.network.messages.WarNodeData>(initialCapacity(count2, in));
                if (com.prirevik.voxelgo.network.messages.WarNodeData.readList(in, other, values2, count2) == false) return false;
                // nodes is not reassigned on this path, so it stays the map it already was, an
                // EnumMap when it came from the initializer.
                com.prirevik.net.client.io.BinaryCodec.putAllFromLists(nodes, keys2, values2, 0, count2);
                break;
            case INVALID:
                return false;
        }
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                this.fleesRemaining = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                break;
            case INVALID:
                return false;
        }
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                this.donatedPoints = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                break;
            case INVALID:
                return false;
        }
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                int ordinal0 = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                this.fluidAspect = (ordinal0 >= 0) && (ordinal0 < com.prirevik.voxelgo.network.messages.PowerType.getValues().length) ? com.prirevik.voxelgo.network.messages.PowerType.getValues()[ordinal0] : com.prirevik.voxelgo.network.messages.PowerType.NONE;
                break;
            case INVALID:
                return false;
        }
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                this.seasonTierSnapshot = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                break;
            case INVALID:
                return false;
        }
        if (in.available() == 0) return true;
        switch (other.readFieldStatus(16, in)) {
            case PRESENT:
                this.warVersion = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                break;
            case INVALID:
                return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return new StringBuilder("WarCastleExtra [")
            .append("info=").append(info)
            .append(", rankSnapshot=").append(rankSnapshot)
            .append(", rankTierSnapshot=").append(rankTierSnapshot)
            .append(", crownsSnapshot=").append(crownsSnapshot)
            .append(", members=").append(members)
            .append(", nodes=").append(nodes)
            .append(", fleesRemaining=").append(fleesRemaining)
            .append(", donatedPoints=").append(donatedPoints)
            .append(", fluidAspect=").append(fluidAspect)
            .append(", seasonTierSnapshot=").append(seasonTierSnapshot)
            .append(", warVersion=").append(warVersion)
            .append("]")
            .toString();
    }

    /**
     * The fields are private and set only by the readers and the initializer here; each reader
     * assigns a field only when its data is present, so unread fields keep the initializer values.
     */
    private com.prirevik.voxelgo.network.messages.BasicGuildInfoMessage info;
    private int rankSnapshot;
    private com.prirevik.voxelgo.network.messages.WarRankTier rankTierSnapshot;
    private int crownsSnapshot;
    private java.util.Map<Long, com.prirevik.voxelgo.network.messages.WarCastleMember> members;
    private java.util.Map<com.prirevik.voxelgo.network.messages.WarLineupSlot, com.prirevik.voxelgo.network.messages.WarNodeData> nodes;
    private int fleesRemaining;
    private int donatedPoints;
    private com.prirevik.voxelgo.network.messages.PowerType fluidAspect;
    private int seasonTierSnapshot;
    private int warVersion;

    /**
     * Decodes with this message as the source of field statuses and returns the result of
     * readFields unchanged.
     */
    private boolean readFrom(com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
        boolean successful = readFields(in, this);
        return successful;
    }

    /**
     * Bounds a count taken from the stream, for preallocation only: the min with in.available()
     * keeps an oversized count from reserving more than the remaining bytes could fill, and the
     * max with 0 turns a negative count into 0. For a count of 300 with 12 bytes available it
     * returns 12; for a count of -5 it returns 0.
     */
    private static int initialCapacity(int count, com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
        return Math.max(0, Math.min(count, in.available()));
    }

    {
        // These are the values any field not reached by a reader keeps; fleesRemaining starts at 2
        // while the other ints start at 0, and nodes begins as an EnumMap keyed by WarLineupSlot.
        this.info = new com.prirevik.voxelgo.network.messages.BasicGuildInfoMessage();
        this.rankSnapshot = 0;
        this.rankTierSnapshot = com.prirevik.voxelgo.network.messages.WarRankTier.UNRANKED;
        this.crownsSnapshot = 0;
        this.members = new HashMap<Long, com.prirevik.voxelgo.network.messages.WarCastleMember>(0);
        this.nodes = new EnumMap<com.prirevik.voxelgo.network.messages.WarLineupSlot, com.prirevik.voxelgo.network.messages.WarNodeData>(com.prirevik.voxelgo.network.messages.WarLineupSlot.class);
        this.fleesRemaining = 2;
        this.donatedPoints = 0;
        this.fluidAspect = com.prirevik.voxelgo.network.messages.PowerType.NONE;
        this.seasonTierSnapshot = 0;
        this.warVersion = 0;
    }
}
