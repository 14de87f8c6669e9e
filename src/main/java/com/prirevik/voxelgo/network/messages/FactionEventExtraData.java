/*
 * Holds a faction event's keyed task entries, keyed task limits, keyed member data, a boss kind
 * and two counters, and converts them to and from a binary stream in three layouts. The stream
 * constructor chooses a layout from the first byte. A 42 selects the tagged layout, which readData
 * reads and writeTagged writes, with an int 42 before each field. A 43 selects the field-status
 * layout, which readFields reads and writeFields writes, with a 16 header before each field.
 * readList and writeList store a whole list column by column. Fields are always read in the order
 * they are written, so that order is part of the format.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FactionEventExtraData extends com.prirevik.net.client.Message {
    private static final long serialVersionUID = 1l;

    /**
     * readData replaces this map with a newly built one. readFields and readListFields instead
     * hand the existing map to putAllFromLists.
     */
    public Map<Long, FactionEventTaskData> tasks = new HashMap<Long, FactionEventTaskData>(0);

    /**
     * Private, and reached only by the read and write methods here. It follows the same
     * replace-versus-existing-map rule as tasks.
     */
    private Map<Long, Integer> maxTasks = new HashMap<Long, Integer>(0);

    public Map<Long, FactionEventMemberData> memberData = new HashMap<Long, FactionEventMemberData>(0);

    /**
     * Serialized as its ordinal, so reordering the FactionBossType constants changes how stored
     * values decode.
     */
    private FactionBossType portalLord = FactionBossType.UNKNOWN;

    public int freeDismissesUsed = 0;

    public int freePoints = 0;

    // Constructs a new, empty FactionEventExtraData.
    public FactionEventExtraData() {
        super("FactionEventExtraData1");
    }

    /**
     * Decodes one object from data. Empty input gives a V1 object with every field at its default.
     * A first byte of 42 must be followed by three zero bytes before the version is set and
     * readData runs. A first byte of 43 goes through readFields. Any other first byte throws
     * RuntimeException.
     */
    public FactionEventExtraData(com.prirevik.net.client.io.MarkableInputStream data) throws IOException {
        super("FactionEventExtraData1", data);
        if (data.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        int grunt = data.read();
        if (grunt == 42) {
            // The three bytes are ORed into one value that is tested after each read, so the first
            // nonzero byte returns at once. For example, bytes 0, 0, 5 return after the third
            // read, with no version set and the fields at their defaults.
            int protocolVersion = 0;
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
            // Passing true tells readData that the leading tag is already consumed, so it reads
            // the tasks count straight away.
            readData(data, true);
        } else if (grunt == 43) {
            // A failed field read raises an error instead of leaving a partly filled object.
            if (!readFrom(data)) {
                throw new IOException("Invalid field data");
            }
        } else {
            throw new RuntimeException("Incompatable grunt version '" + grunt + "'");
        }
    }

    /**
     * Uses this instance as the message whose readFieldStatus decides each field.
     */
    private boolean readFrom(com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
        return readFields(in, this);
    }

    /**
     * Bounds a decoded count by the bytes still available, before any list or map is sized from
     * it. Negative counts fail. For example, a count of 1000 with 40 bytes left also fails.
     */
    private static boolean isValidSize(int size, com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
        return size >= 0 && size <= in.available();
    }

    /**
     * Reads up to six fields in writeFields order: tasks, maxTasks, memberData, portalLord,
     * freeDismissesUsed, freePoints. A field is examined only while bytes remain, and
     * readFieldStatus(16) decides it. PRESENT decodes the field, INVALID returns false at once,
     * and any other status keeps the current value. Input that ends early therefore leaves the
     * later fields untouched. grunt is also passed to the nested readList calls.
     */
    @Override
    protected boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message grunt) throws IOException {
        if (in.available() != 0) {
            switch (grunt.readFieldStatus(16, in)) {
                case PRESENT: {
                    // Map layout: an entry count, then every key as a long, then every value as
                    // one column.
                    final int tasks_outer_size_len = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                    if (!isValidSize(tasks_outer_size_len, in)) return false;
                    java.util.ArrayList<Long> tasks_outer_key = new java.util.ArrayList<Long>(tasks_outer_size_len);
                    com.prirevik.net.client.io.BinaryCodec.readLongList(in, tasks_outer_size_len, tasks_outer_key);
                    java.util.ArrayList<FactionEventTaskData> tasks_outer_value = new java.util.ArrayList<FactionEventTaskData>(tasks_outer_size_len);
                    // The keys must be fully read before the value column starts, because the
                    // writer puts the whole key list first.
                    if (!FactionEventTaskData.readList(in, grunt, tasks_outer_value, tasks_outer_size_len)) return false;
                    com.prirevik.net.client.io.BinaryCodec.putAllFromLists(this.tasks, tasks_outer_key, tasks_outer_value, 0, tasks_outer_size_len);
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
                    final int maxTasks_outer_size_len = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                    if (!isValidSize(maxTasks_outer_size_len, in)) return false;
                    java.util.ArrayList<Long> maxTasks_outer_key = new java.util.ArrayList<Long>(maxTasks_outer_size_len);
                    com.prirevik.net.client.io.BinaryCodec.readLongList(in, maxTasks_outer_size_len, maxTasks_outer_key);
                    java.util.ArrayList<Integer> maxTasks_outer_value = new java.util.ArrayList<Integer>(maxTasks_outer_size_len);
                    // Unlike tasks and memberData, the values are plain ints read by readIntList
                    // rather than a nested object column.
                    com.prirevik.net.client.io.BinaryCodec.readIntList(in, maxTasks_outer_size_len, maxTasks_outer_value);
                    com.prirevik.net.client.io.BinaryCodec.putAllFromLists(this.maxTasks, maxTasks_outer_key, maxTasks_outer_value, 0, maxTasks_outer_size_len);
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
                    final int memberData_outer_size_len = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                    if (!isValidSize(memberData_outer_size_len, in)) return false;
                    java.util.ArrayList<Long> memberData_outer_key = new java.util.ArrayList<Long>(memberData_outer_size_len);
                    com.prirevik.net.client.io.BinaryCodec.readLongList(in, memberData_outer_size_len, memberData_outer_key);
                    java.util.ArrayList<FactionEventMemberData> memberData_outer_value = new java.util.ArrayList<FactionEventMemberData>(memberData_outer_size_len);
                    // FactionEventMemberData.readList creates the given number of new member
                    // objects itself and then fills them.
                    if (!FactionEventMemberData.readList(in, grunt, memberData_outer_value, memberData_outer_size_len)) return false;
                    com.prirevik.net.client.io.BinaryCodec.putAllFromLists(this.memberData, memberData_outer_key, memberData_outer_value, 0, memberData_outer_size_len);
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
                    final int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                    // Ordinals outside FactionBossType.getValues() decode to UNKNOWN instead of
                    // failing. For example, with five values, both 5 and -1 give UNKNOWN.
                    portalLord = (ordinal >= 0 && ordinal < FactionBossType.getValues().length) ? FactionBossType.getValues()[ordinal] : FactionBossType.UNKNOWN;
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
                    this.freeDismissesUsed = com.prirevik.net.client.io.BinaryCodec.readInt(in);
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
                    this.freePoints = com.prirevik.net.client.io.BinaryCodec.readInt(in);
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
     * Fills the items already in $parentList from one column-layout block. The caller must add the
     * items first, because the list's current size sets how many values each column holds.
     * resetToMark runs only after a successful read; a false result returns before it.
     */
    static boolean readList(com.prirevik.net.client.io.MarkableInputStream data, com.prirevik.net.client.Message grunt, java.util.ArrayList<FactionEventExtraData> $parentList) throws IOException {
        data.setMark();
        if (!readListFields(data, grunt, $parentList)) return false;
        data.resetToMark();
        return true;
    }

    /**
     * Column-layout counterpart of readFields, with the same field order and the same PRESENT and
     * INVALID handling. Each field holds one value per list item, in list order.
     */
    private static boolean readListFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message grunt, java.util.ArrayList<FactionEventExtraData> $parentList) throws IOException {
        final int $parentListSize = $parentList.size();
        if (in.available() != 0) {
            switch (grunt.readFieldStatus(16, in)) {
                case PRESENT: {
                    java.util.ArrayList<Integer> tasks0Cnts = new java.util.ArrayList<Integer>($parentListSize);
                    // One count is read per item. readIntListSum returns their total, which sizes
                    // the flat key and value lists shared by all items.
                    final int tasks0Cnts_sum = com.prirevik.net.client.io.BinaryCodec.readIntListSum(in, $parentListSize, tasks0Cnts);
                    if (!isValidSize(tasks0Cnts_sum, in)) return false;
                    java.util.ArrayList<Long> tasks1Keys = new java.util.ArrayList<Long>(tasks0Cnts_sum);
                    com.prirevik.net.client.io.BinaryCodec.readLongList(in, tasks0Cnts_sum, tasks1Keys);
                    java.util.ArrayList<FactionEventTaskData> tasks1Values = new java.util.ArrayList<FactionEventTaskData>(tasks0Cnts_sum);
                    if (!FactionEventTaskData.readList(in, grunt, tasks1Values, tasks0Cnts_sum)) return false;
                    // lastEnd is where the next item's slice starts in the flat lists. For
                    // example, counts 2, 0, 1 total 3: item 0 takes entries 0 and 1, item 1 takes
                    // none, and item 2 takes entry 2.
                    int lastEnd = 0;

                    for (int i = 0; i < $parentListSize; ++i) {
                        final int cnt = tasks0Cnts.get(i);
                        // Each count is checked on its own because a valid total does not prove
                        // each count is valid. For example, counts 5 and -2 total 3, which passes
                        // isValidSize, but the -2 is rejected here.
                        if (cnt < 0 || cnt > tasks0Cnts_sum - lastEnd) return false;
                        com.prirevik.net.client.io.BinaryCodec.putAllFromLists($parentList.get(i).tasks, tasks1Keys, tasks1Values, lastEnd, cnt);
                        lastEnd += cnt;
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
                    java.util.ArrayList<Integer> maxTasks0Cnts = new java.util.ArrayList<Integer>($parentListSize);
                    final int maxTasks0Cnts_sum = com.prirevik.net.client.io.BinaryCodec.readIntListSum(in, $parentListSize, maxTasks0Cnts);
                    if (!isValidSize(maxTasks0Cnts_sum, in)) return false;
                    java.util.ArrayList<Long> maxTasks1Keys = new java.util.ArrayList<Long>(maxTasks0Cnts_sum);
                    com.prirevik.net.client.io.BinaryCodec.readLongList(in, maxTasks0Cnts_sum, maxTasks1Keys);
                    java.util.ArrayList<Integer> maxTasks1Values = new java.util.ArrayList<Integer>(maxTasks0Cnts_sum);
                    com.prirevik.net.client.io.BinaryCodec.readIntList(in, maxTasks0Cnts_sum, maxTasks1Values);
                    int lastEnd = 0;

                    for (int i = 0; i < $parentListSize; ++i) {
                        final int cnt = maxTasks0Cnts.get(i);
                        if (cnt < 0 || cnt > maxTasks0Cnts_sum - lastEnd) return false;
                        com.prirevik.net.client.io.BinaryCodec.putAllFromLists($parentList.get(i).maxTasks, maxTasks1Keys, maxTasks1Values, lastEnd, cnt);
                        lastEnd += cnt;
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
                    java.util.ArrayList<Integer> memberData0Cnts = new java.util.ArrayList<Integer>($parentListSize);
                    final int memberData0Cnts_sum = com.prirevik.net.client.io.BinaryCodec.readIntListSum(in, $parentListSize, memberData0Cnts);
                    if (!isValidSize(memberData0Cnts_sum, in)) return false;
                    java.util.ArrayList<Long> memberData1Keys = new java.util.ArrayList<Long>(memberData0Cnts_sum);
                    com.prirevik.net.client.io.BinaryCodec.readLongList(in, memberData0Cnts_sum, memberData1Keys);
                    java.util.ArrayList<FactionEventMemberData> memberData1Values = new java.util.ArrayList<FactionEventMemberData>(memberData0Cnts_sum);
                    if (!FactionEventMemberData.readList(in, grunt, memberData1Values, memberData0Cnts_sum)) return false;
                    int lastEnd = 0;

                    for (int i = 0; i < $parentListSize; ++i) {
                        final int cnt = memberData0Cnts.get(i);
                        if (cnt < 0 || cnt > memberData0Cnts_sum - lastEnd) return false;
                        com.prirevik.net.client.io.BinaryCodec.putAllFromLists($parentList.get(i).memberData, memberData1Keys, memberData1Values, lastEnd, cnt);
                        lastEnd += cnt;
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
                    // Scalar columns carry no count: exactly one int per item, in list order.
                    for (int i = 0; i < $parentListSize; ++i) {
                        final int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt(in);
                        $parentList.get(i).portalLord = (ordinal >= 0 && ordinal < FactionBossType.getValues().length) ? FactionBossType.getValues()[ordinal] : FactionBossType.UNKNOWN;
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
                        $parentList.get(i).freeDismissesUsed = com.prirevik.net.client.io.BinaryCodec.readInt(in);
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
                        $parentList.get(i).freePoints = com.prirevik.net.client.io.BinaryCodec.readInt(in);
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
     * Reads the tagged layout written by writeTagged. Reading stops quietly at the end of input or
     * when a tag is not 42, and the later fields keep their current values; a wrong tag is still
     * consumed. With readHeader false the first field also needs its tag. A map count larger than
     * the remaining bytes throws IOException.
     */
    public void readData(com.prirevik.net.client.io.MarkableInputStream data, boolean readHeader) throws IOException {
        if (!readHeader && (data.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(data) != 42)) {
            return;
        }
        final int tasks_key_len = com.prirevik.net.client.io.BinaryCodec.readInt(data);
        if (!isValidSize(tasks_key_len, data)) {
            throw new IOException("Invalid size " + tasks_key_len);
        }
        // The map is replaced, so entries from earlier reads are dropped.
        tasks = new HashMap<Long, FactionEventTaskData>(tasks_key_len);
        for (int tasks_key_index = 0; tasks_key_index < tasks_key_len; ++tasks_key_index) {
            final Long tasks_key = com.prirevik.net.client.io.BinaryCodec.readLong(data);
            final FactionEventTaskData tasks_value = new FactionEventTaskData();
            tasks_value.readFields(data, false);
            tasks.put(tasks_key, tasks_value);
        }

        // Example: input that ends right after the tasks entries returns here, so maxTasks and
        // every later field keep their previous values.
        if (data.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(data) != 42) {
            return;
        }
        final int maxTasks_key_len = com.prirevik.net.client.io.BinaryCodec.readInt(data);
        if (!isValidSize(maxTasks_key_len, data)) {
            throw new IOException("Invalid size " + maxTasks_key_len);
        }
        maxTasks = new HashMap<Long, Integer>(maxTasks_key_len);
        for (int maxTasks_key_index = 0; maxTasks_key_index < maxTasks_key_len; ++maxTasks_key_index) {
            final Long maxTasks_key = com.prirevik.net.client.io.BinaryCodec.readLong(data);
            final Integer maxTasks_value = com.prirevik.net.client.io.BinaryCodec.readInt(data);
            maxTasks.put(maxTasks_key, maxTasks_value);
        }

        if (data.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(data) != 42) {
            return;
        }
        final int memberData_key_len = com.prirevik.net.client.io.BinaryCodec.readInt(data);
        if (!isValidSize(memberData_key_len, data)) {
            throw new IOException("Invalid size " + memberData_key_len);
        }
        memberData = new HashMap<Long, FactionEventMemberData>(memberData_key_len);
        for (int memberData_key_index = 0; memberData_key_index < memberData_key_len; ++memberData_key_index) {
            final Long memberData_key = com.prirevik.net.client.io.BinaryCodec.readLong(data);
            final FactionEventMemberData memberData_value = new FactionEventMemberData();
            // Passing false makes the member check its own leading 42 tag, which
            // FactionEventMemberData.writeTagged writes before its first field.
            memberData_value.readData(data, false);
            memberData.put(memberData_key, memberData_value);
        }

        if (data.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(data) != 42) {
            return;
        }
        {
            final int ordinal = com.prirevik.net.client.io.BinaryCodec.readInt(data);
            // Same out-of-range rule as readFields: an unknown ordinal becomes UNKNOWN.
            portalLord = (ordinal >= 0 && ordinal < FactionBossType.getValues().length) ? FactionBossType.getValues()[ordinal] : FactionBossType.UNKNOWN;
        }

        if (data.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(data) != 42) {
            return;
        }
        freeDismissesUsed = com.prirevik.net.client.io.BinaryCodec.readInt(data);

        if (data.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(data) != 42) {
            return;
        }
        freePoints = com.prirevik.net.client.io.BinaryCodec.readInt(data);
    }

    /**
     * Writes the column layout read by readList, with the body between beginLengthPrefix and
     * endLengthPrefix.
     */
    static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream data, java.util.ArrayList<FactionEventExtraData> $parentList) throws IOException {
        data.beginLengthPrefix();
        writeListFields(data, $parentList);
        data.endLengthPrefix();
    }

    /**
     * Writes each field once for the whole list. Each map column has one entry count per item,
     * then every item's keys, then every item's values.
     */
    private static void writeListFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out, java.util.ArrayList<FactionEventExtraData> $parentList) throws IOException {
        final int $parentListSize = $parentList.size();
        // Each header byte 16 must line up with a readFieldStatus(16) call in readListFields. The
        // order of the fields is part of the format.
        out.write(16);

        // find the total number of elements in item.tasks
        int tasks_key_sizes = 0;
        for (int i = 0; i < $parentListSize; i++) {
            final int keySize = $parentList.get(i).tasks.size();
            tasks_key_sizes += keySize;
            com.prirevik.net.client.io.BinaryCodec.writeInt(out, keySize);
        }
        // mapToLists is called once per item in list order, filling keys and values from the same
        // map together. The flat lists therefore line up with the counts just written, and
        // readListFields can slice them back in that order.
        java.util.ArrayList<Long> tasks_key = new java.util.ArrayList<Long>(tasks_key_sizes);
        java.util.ArrayList<FactionEventTaskData> tasks_values = new java.util.ArrayList<FactionEventTaskData>(tasks_key_sizes);
        for (int i = 0; i < $parentListSize; i++) {
            com.prirevik.net.client.io.BinaryCodec.mapToLists($parentList.get(i).tasks, tasks_key, tasks_values);
        }
        com.prirevik.net.client.io.BinaryCodec.writeLongList(out, tasks_key);
        FactionEventTaskData.writeList(out, tasks_values);

        // Each of the six headers matches one readFieldStatus call in readListFields. Dropping or
        // adding one shifts every later column.
        out.write(16);

        // find the total number of elements in item.maxTasks
        int maxTasks_key_sizes = 0;
        for (int i = 0; i < $parentListSize; i++) {
            final int keySize = $parentList.get(i).maxTasks.size();
            maxTasks_key_sizes += keySize;
            com.prirevik.net.client.io.BinaryCodec.writeInt(out, keySize);
        }
        java.util.ArrayList<Long> maxTasks_key = new java.util.ArrayList<Long>(maxTasks_key_sizes);
        java.util.ArrayList<Integer> maxTasks_values = new java.util.ArrayList<Integer>(maxTasks_key_sizes);
        for (int i = 0; i < $parentListSize; i++) {
            com.prirevik.net.client.io.BinaryCodec.mapToLists($parentList.get(i).maxTasks, maxTasks_key, maxTasks_values);
        }
        com.prirevik.net.client.io.BinaryCodec.writeLongList(out, maxTasks_key);
        com.prirevik.net.client.io.BinaryCodec.writeIntList(out, maxTasks_values);

        out.write(16);

        // find the total number of elements in item.memberData
        int memberData_key_sizes = 0;
        for (int i = 0; i < $parentListSize; i++) {
            final int keySize = $parentList.get(i).memberData.size();
            memberData_key_sizes += keySize;
            com.prirevik.net.client.io.BinaryCodec.writeInt(out, keySize);
        }
        java.util.ArrayList<Long> memberData_key = new java.util.ArrayList<Long>(memberData_key_sizes);
        java.util.ArrayList<FactionEventMemberData> memberData_values = new java.util.ArrayList<FactionEventMemberData>(memberData_key_sizes);
        for (int i = 0; i < $parentListSize; i++) {
            com.prirevik.net.client.io.BinaryCodec.mapToLists($parentList.get(i).memberData, memberData_key, memberData_values);
        }
        com.prirevik.net.client.io.BinaryCodec.writeLongList(out, memberData_key);
        FactionEventMemberData.writeList(out, memberData_values);

        out.write(16);

        // writing enum portalLord
        for (int i = 0; i < $parentListSize; i++) {
            // Only the ordinal is stored. Readers turn ordinals outside
            // FactionBossType.getValues() into UNKNOWN.
            com.prirevik.net.client.io.BinaryCodec.writeInt(out, $parentList.get(i).portalLord.ordinal());
        }

        out.write(16);

        // writing field freeDismissesUsed
        for (int i = 0; i < $parentListSize; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(out, $parentList.get(i).freeDismissesUsed);
        }

        out.write(16);

        // writing field freePoints
        for (int i = 0; i < $parentListSize; i++) {
            com.prirevik.net.client.io.BinaryCodec.writeInt(out, $parentList.get(i).freePoints);
        }

    }

    /**
     * Writes one object in the field-status layout read by readFields: for each of the six fields
     * in read order, a 16 header and then the value. Maps are written as a count, a key column,
     * and a value column; nested objects go through their class's writeList.
     */
    @Override
    public void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        // writing field tasks
        out.write(16);

        final int tasks_key_size = tasks.size();
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, tasks_key_size);
        java.util.ArrayList<Long> tasks_key = new java.util.ArrayList<Long>(tasks_key_size);
        java.util.ArrayList<FactionEventTaskData> tasks_values = new java.util.ArrayList<FactionEventTaskData>(tasks_key_size);
        com.prirevik.net.client.io.BinaryCodec.mapToLists(tasks, tasks_key, tasks_values);
        com.prirevik.net.client.io.BinaryCodec.writeLongList(out, tasks_key);
        FactionEventTaskData.writeList(out, tasks_values);

        // writing field maxTasks
        out.write(16);

        final int maxTasks_key_size = maxTasks.size();
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, maxTasks_key_size);
        java.util.ArrayList<Long> maxTasks_key = new java.util.ArrayList<Long>(maxTasks_key_size);
        java.util.ArrayList<Integer> maxTasks_values = new java.util.ArrayList<Integer>(maxTasks_key_size);
        com.prirevik.net.client.io.BinaryCodec.mapToLists(maxTasks, maxTasks_key, maxTasks_values);
        com.prirevik.net.client.io.BinaryCodec.writeLongList(out, maxTasks_key);
        com.prirevik.net.client.io.BinaryCodec.writeIntList(out, maxTasks_values);

        // writing field memberData
        out.write(16);

        final int memberData_key_size = memberData.size();
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, memberData_key_size);
        java.util.ArrayList<Long> memberData_key = new java.util.ArrayList<Long>(memberData_key_size);
        java.util.ArrayList<FactionEventMemberData> memberData_values = new java.util.ArrayList<FactionEventMemberData>(memberData_key_size);
        com.prirevik.net.client.io.BinaryCodec.mapToLists(memberData, memberData_key, memberData_values);
        com.prirevik.net.client.io.BinaryCodec.writeLongList(out, memberData_key);
        FactionEventMemberData.writeList(out, memberData_values);

        // writing field portalLord
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.portalLord.ordinal());

        // writing field freeDismissesUsed
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.freeDismissesUsed);

        // writing field freePoints
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.freePoints);

    }

    /**
     * Writes the tagged layout read by readData, with an int 42 before each field. Unlike
     * writeFields, map entries are interleaved key then value, and nested task and member values
     * write themselves with their own writeTagged.
     */
    @Override
    public void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        // writing field tasks
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);

        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.tasks.size());
        // HashMap iteration order is unspecified. readData puts each key with the value read right
        // after it, so only that pairing has to hold.
        for (Map.Entry<Long, FactionEventTaskData> tasks_item : tasks.entrySet()) {
            final Long tasks_key = tasks_item.getKey();
            com.prirevik.net.client.io.BinaryCodec.writeLong(out, tasks_key);

            final FactionEventTaskData tasks_value = tasks_item.getValue();
            tasks_value.writeTagged(out);
        }

        // writing field maxTasks
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);

        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.maxTasks.size());
        for (Map.Entry<Long, Integer> maxTasks_item : maxTasks.entrySet()) {
            final Long maxTasks_key = maxTasks_item.getKey();
            com.prirevik.net.client.io.BinaryCodec.writeLong(out, maxTasks_key);

            final Integer maxTasks_value = maxTasks_item.getValue();
            com.prirevik.net.client.io.BinaryCodec.writeInt(out, maxTasks_value);
        }

        // writing field memberData
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);

        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.memberData.size());
        for (Map.Entry<Long, FactionEventMemberData> memberData_item : memberData.entrySet()) {
            final Long memberData_key = memberData_item.getKey();
            com.prirevik.net.client.io.BinaryCodec.writeLong(out, memberData_key);

            final FactionEventMemberData memberData_value = memberData_item.getValue();
            memberData_value.writeTagged(out);
        }

        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);

        // writing enum portalLord
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, portalLord.ordinal());

        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);

        // writing field freeDismissesUsed
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, freeDismissesUsed);

        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);

        // writing field freePoints
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, freePoints);

    }

    /**
     * The maps print through their own toString, so nested task and member values appear through
     * their classes' toString.
     */
    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("FactionEventExtraData [");
        ret.append("tasks=").append(tasks);
        ret.append(", maxTasks=").append(maxTasks);
        ret.append(", memberData=").append(memberData);
        ret.append(", portalLord=").append(portalLord);
        ret.append(", freeDismissesUsed=").append(freeDismissesUsed);
        ret.append(", freePoints=").append(freePoints);
        ret.append(']');
        return ret.toString();
    }
}
