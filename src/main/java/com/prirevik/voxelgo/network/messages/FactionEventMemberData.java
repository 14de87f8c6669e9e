/*
 * Holds a member's task selection count, last generation time and bought selections, and reads and
 * writes them in the same three layouts as FactionEventExtraData. The stream constructor picks
 * from the first byte. One choice is the tagged layout, read by readData and written by
 * writeTagged, with an int 42 before each field. The other is the field-status layout, read by
 * readFields and written by writeFields, with a 16 header before each field. readList and
 * writeList store a list column by column, and FactionEventExtraData uses them for its memberData
 * values.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public final class FactionEventMemberData extends com.prirevik.net.client.Message {
    private static final long serialVersionUID = 1l;

    public int taskSelections = 0;

    public long lastGenerationTime = 0L;

    public int taskSelectionsBought = 0;

    // Constructs a new, empty FactionEventMemberData.
    public FactionEventMemberData() {
        super("FactionEventMemberData1");
    }

    /**
     * Same header handling as FactionEventExtraData's stream constructor. Empty input gives a V1
     * object with defaults. 42 followed by three zero bytes goes to readData, 43 goes to
     * readFields, and any other first byte throws RuntimeException.
     */
    public FactionEventMemberData(com.prirevik.net.client.io.MarkableInputStream data) throws IOException {
        super("FactionEventMemberData1", data);
        if (data.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        int grunt = data.read();
        if (grunt == 42) {
            int protocolVersion = 0;
            // Bytes are ORed and tested one at a time. The first nonzero byte returns, leaving the
            // fields at their defaults and no version set.
            protocolVersion |= data.read();
            if (protocolVersion != 0) {
                return;
            }

            protocolVersion |= data.read();
            if (protocolVersion != 0) {
                return;
            }

            protocolVersion |= data.read();
            if (protocolVersion != 0) {
                return;
            }

            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            readData(data, true);
        } else if (grunt == 43) {
            readFields(data, this);
        } else {
            throw new RuntimeException("Incompatable grunt version '" + grunt + "'");
        }
    }

    /**
     * Reads taskSelections, lastGenerationTime and taskSelectionsBought in writeFields order, each
     * only while bytes remain. PRESENT decodes the field, INVALID returns false, and any other
     * status keeps the current value.
     */
    @Override
    protected boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message grunt) throws IOException {
        if (in.available() != 0) {
            switch (grunt.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.taskSelections = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (grunt.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.lastGenerationTime = com.prirevik.net.client.io.BinaryCodec.readLong(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (grunt.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.taskSelectionsBought = com.prirevik.net.client.io.BinaryCodec.readInt(in);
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
     * Appends $size new default members to $parentList and fills them column by column.
     * resetToMark runs only when the read succeeds.
     */
    static boolean readList(com.prirevik.net.client.io.MarkableInputStream data, com.prirevik.net.client.Message grunt, java.util.ArrayList<FactionEventMemberData> $parentList, int $size) throws IOException {
        data.setMark();
        if (!readListItems(data, grunt, $parentList, $size)) return false;
        data.resetToMark();
        return true;
    }

    /**
     * readListFields reads one value for every element of the whole list, so any element already
     * present would also take a value. FactionEventExtraData always passes a newly created empty
     * list.
     */
    private static boolean readListItems(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message grunt, java.util.ArrayList<FactionEventMemberData> $parentList, int $size) throws IOException {
        $parentList.ensureCapacity($size);
        for (int $count = 0; $count < $size; ++$count) {
            $parentList.add(new FactionEventMemberData());
        }
        return readListFields(in, grunt, $parentList);
    }

    /**
     * Each present column holds one value per item, in list order. The two counts are ints and
     * lastGenerationTime is a long, so a column's byte width depends on the field.
     */
    private static boolean readListFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message grunt, java.util.ArrayList<FactionEventMemberData> $parentList) throws IOException {
        final int $parentListSize = $parentList.size();
        if (in.available() != 0) {
            switch (grunt.readFieldStatus(16, in)) {
                case PRESENT: {
                    for (int i = 0; i < $parentListSize; ++i) {
                        $parentList.get(i).taskSelections = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (grunt.readFieldStatus(16, in)) {
                case PRESENT: {
                    for (int i = 0; i < $parentListSize; ++i) {
                        $parentList.get(i).lastGenerationTime = com.prirevik.net.client.io.BinaryCodec.readLong(in);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (grunt.readFieldStatus(16, in)) {
                case PRESENT: {
                    for (int i = 0; i < $parentListSize; ++i) {
                        $parentList.get(i).taskSelectionsBought = com.prirevik.net.client.io.BinaryCodec.readInt(in);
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

    /**
     * Reads the tagged layout from writeTagged, with each field behind an int 42. It stops at the
     * end of input or at a wrong tag, which is consumed, and keeps the remaining fields. With
     * readHeader true the first check is skipped because the caller already read the header.
     * FactionEventExtraData.readData passes false, so the tag is checked here.
     */
    public void readData(com.prirevik.net.client.io.MarkableInputStream data, boolean readHeader) throws IOException {
        if (!readHeader && (data.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(data) != 42)) {
            return;
        }
        this.taskSelections = com.prirevik.net.client.io.BinaryCodec.readInt(data);

        if (data.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(data) != 42) {
            return;
        }
        this.lastGenerationTime = com.prirevik.net.client.io.BinaryCodec.readLong(data);

        if (data.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(data) != 42) {
            return;
        }
        this.taskSelectionsBought = com.prirevik.net.client.io.BinaryCodec.readInt(data);
    }

    /**
     * Writes the column layout between beginLengthPrefix and endLengthPrefix.
     * FactionEventExtraData writes its flattened memberData values through this.
     */
    static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream data, java.util.ArrayList<FactionEventMemberData> $parentList) throws IOException {
        data.beginLengthPrefix();
        writeListFields(data, $parentList);
        data.endLengthPrefix();
    }

    /**
     * Each of the three 16 headers pairs with one readFieldStatus call in readListFields. All
     * items' values for a field are written before the next header.
     */
    private static void writeListFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out, java.util.ArrayList<FactionEventMemberData> $parentList) throws IOException {
        final int $parentListSize = $parentList.size();
        out.write(16);

        // writing field taskSelections
        for (int i = 0; i < $parentListSize; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(out, $parentList.get(i).taskSelections);
        }

        out.write(16);

        // writing field lastGenerationTime
        for (int i = 0; i < $parentListSize; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeLong(out, $parentList.get(i).lastGenerationTime);
        }

        out.write(16);

        // writing field taskSelectionsBought
        for (int i = 0; i < $parentListSize; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(out, $parentList.get(i).taskSelectionsBought);
        }

    }

    /**
     * Same field order as readFields, with each value behind a 16 header.
     */
    @Override
    public void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        // writing field taskSelections
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.taskSelections);

        // writing field lastGenerationTime
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(out, this.lastGenerationTime);

        // writing field taskSelectionsBought
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.taskSelectionsBought);

    }

    /**
     * Puts an int 42 before each field, matching readData. FactionEventExtraData.writeTagged calls
     * this for each memberData value, right after the key.
     */
    @Override
    public void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        // writing field taskSelections
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.taskSelections);

        // writing field lastGenerationTime
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(out, this.lastGenerationTime);

        // writing field taskSelectionsBought
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.taskSelectionsBought);

    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("FactionEventMemberData [");
        ret.append("taskSelections=").append(taskSelections);
        ret.append(", lastGenerationTime=").append(lastGenerationTime);
        ret.append(", taskSelectionsBought=").append(taskSelectionsBought);
        ret.append(']');
        return ret.toString();
    }
}
