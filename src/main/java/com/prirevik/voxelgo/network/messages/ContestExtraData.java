/*
 * Holds six maps and one timestamp, and converts them to and from three binary layouts. The tagged
 * layout puts an int 42 before each field and writes each map as an entry count followed by key,
 * value pairs. The packed single-object layout puts the value 16 before each field and writes a
 * map as a count, then all its keys, then all its values. The packed multi-object layout groups
 * each field across a list of objects and splits it back using per-object counts. Every reader and
 * writer walks the fields in the same fixed order, and each reader checks for end of input between
 * fields, so the fields it does not reach keep their current values.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.prirevik.net.client.io.BinaryCodec.mapToLists;
import static com.prirevik.net.client.io.BinaryCodec.putAllFromLists;
import static com.prirevik.net.client.io.BinaryCodec.readInt;
import static com.prirevik.net.client.io.BinaryCodec.readIntList;
import static com.prirevik.net.client.io.BinaryCodec.readIntListSum;
import static com.prirevik.net.client.io.BinaryCodec.readLong;
import static com.prirevik.net.client.io.BinaryCodec.readLongList;
import static com.prirevik.net.client.io.BinaryCodec.writeInt;
import static com.prirevik.net.client.io.BinaryCodec.writeIntList;
import static com.prirevik.net.client.io.BinaryCodec.writeLong;
import static com.prirevik.net.client.io.BinaryCodec.writeLongList;

/**
 * Both constructors pass the name ContestExtraData1 to Message. Message also supplies
 * readFieldStatus, which decides each packed field's status. This class overrides readFields,
 * writeFields and writeTagged from it.
 */
public final class ContestExtraData extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * This is the first field on the wire in all three layouts, with int keys and int values. It
     * is private, so only this class's readers, writers and toString touch it.
     */
    private Map<Integer, Integer> deprecatedTaskCompletionCount;
    /**
     * This is the second field in every layout. It is public, so callers may replace it, but every
     * writer calls size() on it, so it must never be null when writing.
     */
    public  Map<Integer, Integer> taskPartialCount;
    /**
     * This is the third field in every layout, with int keys and int values like the two before
     * it.
     */
    private Map<Integer, Integer> deprecatedTaskDailyCompletionCount;
    /**
     * This is the fourth field. It is a single long per object, and the multi-object layout writes
     * it with no count.
     */
    public long                   lastDailyResetTime;
    /**
     * This is the fifth field, and it is the only one whose keys are longs.
     */
    private Map<Long, Long>       contribution;
    /**
     * This is the sixth field, with int keys and long values.
     */
    public Map<Integer, Long>     taskCompletionCount;
    /**
     * This is the seventh and last field. Its widths are the same as the sixth.
     */
    public Map<Integer, Long>     taskDailyCompletionCount;

    /**
     * Every map starts empty and the time starts at zero, so all writers can run on a fresh object
     * without meeting a null map.
     */
    public ContestExtraData() {
        super("ContestExtraData1");
        taskPartialCount = new HashMap<>(0);
        taskCompletionCount = new HashMap<>(0);
        lastDailyResetTime = 0;
        deprecatedTaskCompletionCount = new HashMap<>(0);
        deprecatedTaskDailyCompletionCount = new HashMap<>(0);
        contribution = new HashMap<>(0);
        taskDailyCompletionCount = new HashMap<>(0);
    }

    /**
     * An empty stream yields the defaults with version V1. Otherwise the first byte picks the
     * reader, and any other first byte throws a RuntimeException that includes the byte's value.
     */
    public ContestExtraData(MarkableInputStream is) throws IOException {
        super("ContestExtraData1", is);
        // The defaults are set before any reading, because each reader may stop early and leave
        // the fields it did not reach untouched.
        taskPartialCount = new HashMap<>(0);
        taskCompletionCount = new HashMap<>(0);
        lastDailyResetTime = 0;
        deprecatedTaskCompletionCount = new HashMap<>(0);
        deprecatedTaskDailyCompletionCount = new HashMap<>(0);
        contribution = new HashMap<>(0);
        taskDailyCompletionCount = new HashMap<>(0);
        // available() is checked before read(), so an empty stream never reaches the version byte.
        if (is.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 followed by three zero bytes selects the simple format, 43 the packed one
        final int ver = is.read();
        if (ver == 42) {
            // A nonzero byte here returns without an error. The fields keep the defaults set
            // above, and no version is set.
            if (is.read() != 0) return;
            if (is.read() != 0) return;
            if (is.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            // The constructor has already consumed the leading 42 and the three zero bytes, so
            // isRequired tells readData to read the first field without looking for another
            // marker.
            readData(is, true);
        }
        else if (ver == 43) {
            // Unlike the 42 branch, this branch calls no setVersion. The boolean that readFields
            // returns is the last thing this constructor acts on.
            if (readFields(is)) return;
        }
        else {
            throw new RuntimeException("Incompatable grunt version '" + ver + "'");
        }
    }

    /**
     * This reads the packed single-object layout into this object, using this object as the
     * Message that answers readFieldStatus.
     */
    private boolean readFields(MarkableInputStream is) throws IOException {
        return readFields(is, this);
    }

    /**
     * This caps the preallocated capacity of a list or map at the bytes still available, so a
     * large declared length does not allocate a large collection up front. For example, len
     * 1000000 with 40 bytes available gives a capacity of 40, and the collection still grows as
     * elements are added. A negative length throws an IOException.
     */
    private static int initialCapacity(int len, MarkableInputStream is) throws IOException {
        if (len < 0) {
            throw new IOException("Invalid length " + len);
        }
        return Math.min(len, is.available());
    }

    @Override
    protected final boolean readFields(MarkableInputStream is, Message grunt) throws IOException {
        int _field_len;
        // End of input before a field counts as a normal finish: true is returned and the
        // remaining fields keep their values. The same check comes before each of the seven
        // fields.
        if (is.available() == 0) {
            return true;
        }
        // The status is requested with the value 16 that writeFields writes before every field.
        // PRESENT reads the field, INVALID returns false with the later fields unread, and any
        // other status reads nothing more for this field.
        switch (grunt.readFieldStatus(16, is)) {
        case PRESENT:
            // A map field is one int count n, then n keys, then n values, in the order writeFields
            // emits them. With n = 3, three keys are read, then three values, and putAllFromLists
            // receives offset 0 and count 3.
            _field_len = readInt(is);
            {
                List<Integer> readList_1 = new ArrayList<>(initialCapacity(_field_len, is));
                readIntList(is, _field_len, readList_1);
                List<Integer> readList_2 = new ArrayList<>(initialCapacity(_field_len, is));
                readIntList(is, _field_len, readList_2);
                // putAllFromLists pairs the i-th key with the i-th value, so the two lists must be
                // read in key-then-value order.
                putAllFromLists(deprecatedTaskCompletionCount, readList_1, readList_2, 0, _field_len);
            }
            break;
        case INVALID:
            return false;
        default:
            break;
        }
        if (is.available() == 0) {
            return true;
        }
        switch (grunt.readFieldStatus(16, is)) {
        case PRESENT:
            _field_len = readInt(is);
            {
                List<Integer> readList_3 = new ArrayList<>(initialCapacity(_field_len, is));
                readIntList(is, _field_len, readList_3);
                List<Integer> readList_4 = new ArrayList<>(initialCapacity(_field_len, is));
                readIntList(is, _field_len, readList_4);
                putAllFromLists(taskPartialCount, readList_3, readList_4, 0, _field_len);
            }
            break;
        case INVALID:
            return false;
        default:
            break;
        }
        if (is.available() == 0) {
            return true;
        }
        switch (grunt.readFieldStatus(16, is)) {
        case PRESENT:
            _field_len = readInt(is);
            {
                List<Integer> readList_5 = new ArrayList<>(initialCapacity(_field_len, is));
                readIntList(is, _field_len, readList_5);
                List<Integer> readList_6 = new ArrayList<>(initialCapacity(_field_len, is));
                readIntList(is, _field_len, readList_6);
                putAllFromLists(deprecatedTaskDailyCompletionCount, readList_5, readList_6, 0, _field_len);
            }
            break;
        case INVALID:
            return false;
        default:
            break;
        }
        if (is.available() == 0) {
            return true;
        }
        switch (grunt.readFieldStatus(16, is)) {
        case PRESENT:
            // The time field has no count in front of it; it is just one long.
            lastDailyResetTime = readLong(is);
            break;
        case INVALID:
            return false;
        default:
            break;
        }
        if (is.available() == 0) {
            return true;
        }
        switch (grunt.readFieldStatus(16, is)) {
        case PRESENT:
            _field_len = readInt(is);
            {
                // The key list is read with readLongList as well, matching the two writeLongList
                // calls in writeFields for this map.
                List<Long> readList_7 = new ArrayList<>(initialCapacity(_field_len, is));
                readLongList(is, _field_len, readList_7);
                List<Long> readList_8 = new ArrayList<>(initialCapacity(_field_len, is));
                readLongList(is, _field_len, readList_8);
                putAllFromLists(contribution, readList_7, readList_8, 0, _field_len);
            }
            break;
        case INVALID:
            return false;
        default:
            break;
        }
        if (is.available() == 0) {
            return true;
        }
        switch (grunt.readFieldStatus(16, is)) {
        case PRESENT:
            _field_len = readInt(is);
            {
                // Keys are read as ints and values as longs, which are the widths writeFields uses
                // for this map.
                List<Integer> readList_9 = new ArrayList<>(initialCapacity(_field_len, is));
                readIntList(is, _field_len, readList_9);
                List<Long> readList_10 = new ArrayList<>(initialCapacity(_field_len, is));
                readLongList(is, _field_len, readList_10);
                putAllFromLists(taskCompletionCount, readList_9, readList_10, 0, _field_len);
            }
            break;
        case INVALID:
            return false;
        default:
            break;
        }
        if (is.available() == 0) {
            return true;
        }
        switch (grunt.readFieldStatus(16, is)) {
        case PRESENT:
            _field_len = readInt(is);
            {
                List<Integer> readList_11 = new ArrayList<>(initialCapacity(_field_len, is));
                readIntList(is, _field_len, readList_11);
                List<Long> readList_12 = new ArrayList<>(initialCapacity(_field_len, is));
                readLongList(is, _field_len, readList_12);
                putAllFromLists(taskDailyCompletionCount, readList_11, readList_12, 0, _field_len);
            }
            break;
        case INVALID:
            return false;
        default:
            break;
        }
        // After the seventh field, true is returned and any bytes still in the stream are left
        // unread.
        return true;
    }

    /**
     * This fills the objects already in out from the packed multi-object layout. The mark is set
     * before the first field, and resetToMark runs only after readAllFields returns true. A false
     * result returns at once, without reaching the reset.
     */
    static boolean readList(MarkableInputStream is, Message grunt, ArrayList<ContestExtraData> out) throws IOException {
        is.setMark();
        if (!readAllFields(is, grunt, out)) return false;
        is.resetToMark();
        return true;
    }

    private static boolean readAllFields(MarkableInputStream is, Message grunt, ArrayList<ContestExtraData> out) throws IOException {
        // The object count comes from out.size(). So out must already hold one object per encoded
        // entry, in the order they were written; this method fills those objects and never adds
        // new ones.
        final int numItems = out.size();
        int _field_len;
        if (is.available() == 0) {
            return true;
        }
        switch (grunt.readFieldStatus(16, is)) {
        case PRESENT:
            List<Integer> _fieldLengths = new ArrayList<>(numItems);
            // readIntListSum reads numItems per-object counts into _fieldLengths. Its result is
            // used as the total length of the key list and the value list that follow.
            _field_len = readIntListSum(is, numItems, _fieldLengths);
            List<Integer> readListValues_1 = new ArrayList<>(initialCapacity(_field_len, is));
            readIntList(is, _field_len, readListValues_1);
            List<Integer> readListValues_2 = new ArrayList<>(initialCapacity(_field_len, is));
            readIntList(is, _field_len, readListValues_2);
            // Each object takes the next slice of the concatenated lists. With counts 2, 0 and 3
            // the total is 5: object 0 gets entries 0 and 1 at offset 0, object 1 gets none at
            // offset 2, and object 2 gets entries 2 to 4 at offset 2.
            int _field_offset = 0;
            for ( int i=0 ; i<numItems ; ++i ) {
                int _field_item_len = _fieldLengths.get(i);
                putAllFromLists(out.get(i).deprecatedTaskCompletionCount, readListValues_1, readListValues_2, _field_offset, _field_item_len);
                // The offset grows by each object's count in list order. This is the same order
                // writeAllFields used to flatten the maps.
                _field_offset += _field_item_len;
            }
            break;
        case INVALID:
            return false;
        default:
            break;
        }
        if (is.available() == 0) {
            return true;
        }
        switch (grunt.readFieldStatus(16, is)) {
        case PRESENT:
            List<Integer> _fieldLengths = new ArrayList<>(numItems);
            _field_len = readIntListSum(is, numItems, _fieldLengths);
            List<Integer> readListValues_1 = new ArrayList<>(initialCapacity(_field_len, is));
            readIntList(is, _field_len, readListValues_1);
            List<Integer> readListValues_2 = new ArrayList<>(initialCapacity(_field_len, is));
            readIntList(is, _field_len, readListValues_2);
            int _field_offset = 0;
            for ( int i=0 ; i<numItems ; ++i ) {
                int _field_item_len = _fieldLengths.get(i);
                putAllFromLists(out.get(i).taskPartialCount, readListValues_1, readListValues_2, _field_offset, _field_item_len);
                _field_offset += _field_item_len;
            }
            break;
        case INVALID:
            return false;
        default:
            break;
        }
        if (is.available() == 0) {
            return true;
        }
        switch (grunt.readFieldStatus(16, is)) {
        case PRESENT:
            List<Integer> _fieldLengths = new ArrayList<>(numItems);
            _field_len = readIntListSum(is, numItems, _fieldLengths);
            List<Integer> readListValues_1 = new ArrayList<>(initialCapacity(_field_len, is));
            readIntList(is, _field_len, readListValues_1);
            List<Integer> readListValues_2 = new ArrayList<>(initialCapacity(_field_len, is));
            readIntList(is, _field_len, readListValues_2);
            int _field_offset = 0;
            for ( int i=0 ; i<numItems ; ++i ) {
                int _field_item_len = _fieldLengths.get(i);
                putAllFromLists(out.get(i).deprecatedTaskDailyCompletionCount, readListValues_1, readListValues_2, _field_offset, _field_item_len);
                _field_offset += _field_item_len;
            }
            break;
        case INVALID:
            return false;
        default:
            break;
        }
        if (is.available() == 0) {
            return true;
        }
        switch (grunt.readFieldStatus(16, is)) {
        case PRESENT:
            // This field holds one long per object, read in list order, with no counts and no
            // slicing.
            for ( int i=0 ; i<numItems ; ++i ) {
                out.get(i).lastDailyResetTime = readLong(is);
            }
            break;
        case INVALID:
            return false;
        default:
            break;
        }
        if (is.available() == 0) {
            return true;
        }
        switch (grunt.readFieldStatus(16, is)) {
        case PRESENT:
            List<Integer> _fieldLengths = new ArrayList<>(numItems);
            // This uses the same sliced layout as the other map fields, but both the key list and
            // the value list are longs.
            _field_len = readIntListSum(is, numItems, _fieldLengths);
            List<Long> readListValues_1 = new ArrayList<>(initialCapacity(_field_len, is));
            readLongList(is, _field_len, readListValues_1);
            List<Long> readListValues_2 = new ArrayList<>(initialCapacity(_field_len, is));
            readLongList(is, _field_len, readListValues_2);
            int _field_offset = 0;
            for ( int i=0 ; i<numItems ; ++i ) {
                int _field_item_len = _fieldLengths.get(i);
                putAllFromLists(out.get(i).contribution, readListValues_1, readListValues_2, _field_offset, _field_item_len);
                _field_offset += _field_item_len;
            }
            break;
        case INVALID:
            return false;
        default:
            break;
        }
        if (is.available() == 0) {
            return true;
        }
        switch (grunt.readFieldStatus(16, is)) {
        case PRESENT:
            List<Integer> _fieldLengths = new ArrayList<>(numItems);
            // Keys are ints and values are longs here, matching the writeIntList and writeLongList
            // pair in writeAllFields.
            _field_len = readIntListSum(is, numItems, _fieldLengths);
            List<Integer> readListValues_1 = new ArrayList<>(initialCapacity(_field_len, is));
            readIntList(is, _field_len, readListValues_1);
            List<Long> readListValues_2 = new ArrayList<>(initialCapacity(_field_len, is));
            readLongList(is, _field_len, readListValues_2);
            int _field_offset = 0;
            for ( int i=0 ; i<numItems ; ++i ) {
                int _field_item_len = _fieldLengths.get(i);
                putAllFromLists(out.get(i).taskCompletionCount, readListValues_1, readListValues_2, _field_offset, _field_item_len);
                _field_offset += _field_item_len;
            }
            break;
        case INVALID:
            return false;
        default:
            break;
        }
        if (is.available() == 0) {
            return true;
        }
        switch (grunt.readFieldStatus(16, is)) {
        case PRESENT:
            List<Integer> _fieldLengths = new ArrayList<>(numItems);
            _field_len = readIntListSum(is, numItems, _fieldLengths);
            List<Integer> readListValues_1 = new ArrayList<>(initialCapacity(_field_len, is));
            readIntList(is, _field_len, readListValues_1);
            List<Long> readListValues_2 = new ArrayList<>(initialCapacity(_field_len, is));
            readLongList(is, _field_len, readListValues_2);
            int _field_offset = 0;
            for ( int i=0 ; i<numItems ; ++i ) {
                int _field_item_len = _fieldLengths.get(i);
                putAllFromLists(out.get(i).taskDailyCompletionCount, readListValues_1, readListValues_2, _field_offset, _field_item_len);
                _field_offset += _field_item_len;
            }
            break;
        case INVALID:
            return false;
        default:
            break;
        }
        // All seven statuses were consumed. Any object fields whose status was neither PRESENT nor
        // INVALID keep their earlier values.
        return true;
    }

    /**
     * Reads the simple layout written by writeTagged. A 42 int precedes each field. The field
     * order must match writeTagged. If the stream ends or a marker is not 42, reading stops, and
     * the fields not yet reached keep their current values. Maps that are read are replaced by new
     * ones, not merged into.
     */
    public final void readData(MarkableInputStream is, boolean isRequired) throws IOException {
        // When isRequired is true, the first field is read with no marker check. Otherwise the
        // stream must have data and the next int must be 42. The && means readInt only runs when
        // bytes are available, and a non-42 int is consumed before the method returns.
        if (isRequired || (is.available() != 0 && readInt(is) == 42)) {
            {
                // Each tagged map is an int entry count followed by key, value pairs. If a key
                // appears twice, the later value wins because put overwrites.
                int _entries = readInt(is);
                // The field is given a new map rather than having the old one cleared. Any
                // reference held elsewhere to the old map therefore keeps its old contents.
                deprecatedTaskCompletionCount = new HashMap<>(initialCapacity(_entries, is));
                for ( int i=0 ; i<_entries ; i++ ) {
                    Integer _key = readInt(is);
                    Integer _val = readInt(is);
                    deprecatedTaskCompletionCount.put(_key, _val);
                }
            }
            // Every later marker check stops reading when input ends or the int is not 42. The int
            // read for the check is consumed in either case.
            if (is.available() == 0 || readInt(is) != 42) return;
            {
                int _entries = readInt(is);
                taskPartialCount = new HashMap<>(initialCapacity(_entries, is));
                for ( int i=0 ; i<_entries ; i++ ) {
                    Integer _key = readInt(is);
                    Integer _val = readInt(is);
                    taskPartialCount.put(_key, _val);
                }
            }
            if (is.available() == 0 || readInt(is) != 42) return;
            {
                int _entries = readInt(is);
                deprecatedTaskDailyCompletionCount = new HashMap<>(initialCapacity(_entries, is));
                for ( int i=0 ; i<_entries ; i++ ) {
                    Integer _key = readInt(is);
                    Integer _val = readInt(is);
                    deprecatedTaskDailyCompletionCount.put(_key, _val);
                }
            }
            if (is.available() == 0 || readInt(is) != 42) return;
            // The time field follows its marker directly, as one long with no count.
            lastDailyResetTime = readLong(is);
            if (is.available() == 0 || readInt(is) != 42) return;
            {
                int _entries = readInt(is);
                contribution = new HashMap<>(initialCapacity(_entries, is));
                for ( int i=0 ; i<_entries ; i++ ) {
                    // This map uses long keys and long values. The two later completion-count maps
                    // use int keys with long values, and the first three maps use int for both.
                    // Reading must use the same widths that writeTagged uses.
                    Long _key = readLong(is);
                    Long _val = readLong(is);
                    contribution.put(_key, _val);
                }
            }
            if (is.available() == 0 || readInt(is) != 42) return;
            {
                // A negative count throws in initialCapacity before the map is created, so this
                // field keeps its previous map.
                int _entries = readInt(is);
                taskCompletionCount = new HashMap<>(initialCapacity(_entries, is));
                for ( int i=0 ; i<_entries ; i++ ) {
                    Integer _key = readInt(is);
                    Long _val = readLong(is);
                    taskCompletionCount.put(_key, _val);
                }
            }
            if (is.available() == 0 || readInt(is) != 42) return;
            {
                int _entries = readInt(is);
                taskDailyCompletionCount = new HashMap<>(initialCapacity(_entries, is));
                for ( int i=0 ; i<_entries ; i++ ) {
                    Integer _key = readInt(is);
                    Long _val = readLong(is);
                    taskDailyCompletionCount.put(_key, _val);
                }
            }
        }
    }

    /**
     * This brackets the multi-object output between beginLengthPrefix and endLengthPrefix. The two
     * calls must stay paired around the field data.
     */
    static void writeList(LengthPrefixedOutputStream os, ArrayList<ContestExtraData> inList) throws IOException {
        os.beginLengthPrefix();
        writeAllFields(os, inList);
        os.endLengthPrefix();
    }

    /**
     * For each map field, this writes the value 16, then one int count per object, then all
     * objects' keys as one list and all their values as one list. readAllFields splits the lists
     * back using the counts. The counts and the flattened entries must therefore come from the
     * same maps in the same object order, and no map may change during the call.
     */
    private static void writeAllFields(LengthPrefixedOutputStream os, ArrayList<ContestExtraData> inList) throws IOException {
        final int numItems = inList.size();
        // This is the value that readAllFields passes to readFieldStatus; one is written before
        // each of the seven fields.
        os.write(16);
        {
            // _entries sums the counts only to size the flattening lists. It is never written to
            // the stream, because the reader recomputes the total from the per-object counts.
            int _entries = 0;
            for ( int i=0 ; i<numItems ; ++i ) {
                int _field_item_len = inList.get(i).deprecatedTaskCompletionCount.size();
                _entries += _field_item_len;
                writeInt(os, _field_item_len);
            }
            List<Integer> writeMapToLists_1 = new ArrayList<>(_entries);
            List<Integer> writeMapToLists_2 = new ArrayList<>(_entries);
            // Each map's keys and values are appended after the previous object's, so object i's
            // entries start at the offset the reader computes by adding up the counts before it.
            for ( int i=0 ; i<numItems ; ++i ) {
                mapToLists(inList.get(i).deprecatedTaskCompletionCount, writeMapToLists_1, writeMapToLists_2);
            }
            writeIntList(os, writeMapToLists_1);
            writeIntList(os, writeMapToLists_2);
        }
        os.write(16);
        {
            int _entries = 0;
            for ( int i=0 ; i<numItems ; ++i ) {
                int _field_item_len = inList.get(i).taskPartialCount.size();
                _entries += _field_item_len;
                writeInt(os, _field_item_len);
            }
            List<Integer> writeMapToLists_1 = new ArrayList<>(_entries);
            List<Integer> writeMapToLists_2 = new ArrayList<>(_entries);
            for ( int i=0 ; i<numItems ; ++i ) {
                mapToLists(inList.get(i).taskPartialCount, writeMapToLists_1, writeMapToLists_2);
            }
            writeIntList(os, writeMapToLists_1);
            writeIntList(os, writeMapToLists_2);
        }
        os.write(16);
        {
            int _entries = 0;
            for ( int i=0 ; i<numItems ; ++i ) {
                int _field_item_len = inList.get(i).deprecatedTaskDailyCompletionCount.size();
                _entries += _field_item_len;
                writeInt(os, _field_item_len);
            }
            List<Integer> writeMapToLists_1 = new ArrayList<>(_entries);
            List<Integer> writeMapToLists_2 = new ArrayList<>(_entries);
            for ( int i=0 ; i<numItems ; ++i ) {
                mapToLists(inList.get(i).deprecatedTaskDailyCompletionCount, writeMapToLists_1, writeMapToLists_2);
            }
            writeIntList(os, writeMapToLists_1);
            writeIntList(os, writeMapToLists_2);
        }
        os.write(16);
        // This writes one long per object, with no counts, matching the plain loop in
        // readAllFields.
        for ( int i=0 ; i<numItems ; ++i ) {
            writeLong(os, inList.get(i).lastDailyResetTime);
        }
        os.write(16);
        {
            int _entries = 0;
            for ( int i=0 ; i<numItems ; ++i ) {
                int _field_item_len = inList.get(i).contribution.size();
                _entries += _field_item_len;
                writeInt(os, _field_item_len);
            }
            // Both lists hold longs here, because this map's keys and values are both long.
            List<Long> writeMapToLists_1 = new ArrayList<>(_entries);
            List<Long> writeMapToLists_2 = new ArrayList<>(_entries);
            for ( int i=0 ; i<numItems ; ++i ) {
                mapToLists(inList.get(i).contribution, writeMapToLists_1, writeMapToLists_2);
            }
            writeLongList(os, writeMapToLists_1);
            writeLongList(os, writeMapToLists_2);
        }
        os.write(16);
        {
            int _entries = 0;
            for ( int i=0 ; i<numItems ; ++i ) {
                int _field_item_len = inList.get(i).taskCompletionCount.size();
                _entries += _field_item_len;
                writeInt(os, _field_item_len);
            }
            // The key list is int and the value list is long, matching the order of readIntList
            // then readLongList on the reading side.
            List<Integer> writeMapToLists_1 = new ArrayList<>(_entries);
            List<Long> writeMapToLists_2 = new ArrayList<>(_entries);
            for ( int i=0 ; i<numItems ; ++i ) {
                mapToLists(inList.get(i).taskCompletionCount, writeMapToLists_1, writeMapToLists_2);
            }
            writeIntList(os, writeMapToLists_1);
            writeLongList(os, writeMapToLists_2);
        }
        os.write(16);
        {
            int _entries = 0;
            for ( int i=0 ; i<numItems ; ++i ) {
                int _field_item_len = inList.get(i).taskDailyCompletionCount.size();
                _entries += _field_item_len;
                writeInt(os, _field_item_len);
            }
            List<Integer> writeMapToLists_1 = new ArrayList<>(_entries);
            List<Long> writeMapToLists_2 = new ArrayList<>(_entries);
            for ( int i=0 ; i<numItems ; ++i ) {
                mapToLists(inList.get(i).taskDailyCompletionCount, writeMapToLists_1, writeMapToLists_2);
            }
            writeIntList(os, writeMapToLists_1);
            writeLongList(os, writeMapToLists_2);
        }
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream os) throws IOException {
        os.write(16);
        final int deprecatedTaskCompletionCount_len = deprecatedTaskCompletionCount.size();
        writeInt(os, deprecatedTaskCompletionCount_len);
        // The size is read once and used for both the count and the list capacity. The lists
        // written must hold exactly that many entries, because the reader takes the count as the
        // length of both runs.
        List<Integer> writeMapToLists_1 = new ArrayList<>(deprecatedTaskCompletionCount_len);
        List<Integer> writeMapToLists_2 = new ArrayList<>(deprecatedTaskCompletionCount_len);
        // Keys and values go into separate lists so they can be written as two runs, and the
        // reader pairs them back up by index.
        mapToLists(deprecatedTaskCompletionCount, writeMapToLists_1, writeMapToLists_2);
        writeIntList(os, writeMapToLists_1);
        writeIntList(os, writeMapToLists_2);
        os.write(16);
        final int taskPartialCount_len = taskPartialCount.size();
        writeInt(os, taskPartialCount_len);
        List<Integer> writeMapToLists_3 = new ArrayList<>(taskPartialCount_len);
        List<Integer> writeMapToLists_4 = new ArrayList<>(taskPartialCount_len);
        mapToLists(taskPartialCount, writeMapToLists_3, writeMapToLists_4);
        writeIntList(os, writeMapToLists_3);
        writeIntList(os, writeMapToLists_4);
        os.write(16);
        final int deprecatedTaskDailyCompletionCount_len = deprecatedTaskDailyCompletionCount.size();
        writeInt(os, deprecatedTaskDailyCompletionCount_len);
        List<Integer> writeMapToLists_5 = new ArrayList<>(deprecatedTaskDailyCompletionCount_len);
        List<Integer> writeMapToLists_6 = new ArrayList<>(deprecatedTaskDailyCompletionCount_len);
        mapToLists(deprecatedTaskDailyCompletionCount, writeMapToLists_5, writeMapToLists_6);
        writeIntList(os, writeMapToLists_5);
        writeIntList(os, writeMapToLists_6);
        os.write(16);
        // The time is written right after its 16, with no count.
        writeLong(os, lastDailyResetTime);
        os.write(16);
        final int contribution_len = contribution.size();
        writeInt(os, contribution_len);
        List<Long> writeMapToLists_7 = new ArrayList<>(contribution_len);
        List<Long> writeMapToLists_8 = new ArrayList<>(contribution_len);
        mapToLists(contribution, writeMapToLists_7, writeMapToLists_8);
        // Both runs use writeLongList, because readFields reads this map with readLongList for
        // both keys and values.
        writeLongList(os, writeMapToLists_7);
        writeLongList(os, writeMapToLists_8);
        os.write(16);
        final int taskCompletionCount_len = taskCompletionCount.size();
        writeInt(os, taskCompletionCount_len);
        List<Integer> writeMapToLists_9 = new ArrayList<>(taskCompletionCount_len);
        List<Long> writeMapToLists_10 = new ArrayList<>(taskCompletionCount_len);
        mapToLists(taskCompletionCount, writeMapToLists_9, writeMapToLists_10);
        writeIntList(os, writeMapToLists_9);
        writeLongList(os, writeMapToLists_10);
        os.write(16);
        final int taskDailyCompletionCount_len = taskDailyCompletionCount.size();
        writeInt(os, taskDailyCompletionCount_len);
        List<Integer> writeMapToLists_11 = new ArrayList<>(taskDailyCompletionCount_len);
        List<Long> writeMapToLists_12 = new ArrayList<>(taskDailyCompletionCount_len);
        mapToLists(taskDailyCompletionCount, writeMapToLists_11, writeMapToLists_12);
        writeIntList(os, writeMapToLists_11);
        writeLongList(os, writeMapToLists_12);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream os) throws IOException {
        writeInt(os, 42);
        // The count must match the number of pairs written below, because readData reads exactly
        // that many pairs.
        writeInt(os, deprecatedTaskCompletionCount.size());
        for (Map.Entry<Integer, Integer> _entry : deprecatedTaskCompletionCount.entrySet()) {
            writeInt(os, _entry.getKey());
            writeInt(os, _entry.getValue());
        }
        writeInt(os, 42);
        writeInt(os, taskPartialCount.size());
        for (Map.Entry<Integer, Integer> _entry : taskPartialCount.entrySet()) {
            writeInt(os, _entry.getKey());
            writeInt(os, _entry.getValue());
        }
        writeInt(os, 42);
        writeInt(os, deprecatedTaskDailyCompletionCount.size());
        for (Map.Entry<Integer, Integer> _entry : deprecatedTaskDailyCompletionCount.entrySet()) {
            writeInt(os, _entry.getKey());
            writeInt(os, _entry.getValue());
        }
        writeInt(os, 42);
        // This field is a long with no count, the same as in readData.
        writeLong(os, lastDailyResetTime);
        writeInt(os, 42);
        writeInt(os, contribution.size());
        for (Map.Entry<Long, Long> _entry : contribution.entrySet()) {
            writeLong(os, _entry.getKey());
            writeLong(os, _entry.getValue());
        }
        writeInt(os, 42);
        writeInt(os, taskCompletionCount.size());
        // The key is written with writeInt and the value with writeLong, matching the Integer and
        // Long reads in readData.
        for (Map.Entry<Integer, Long> _entry : taskCompletionCount.entrySet()) {
            writeInt(os, _entry.getKey());
            writeLong(os, _entry.getValue());
        }
        writeInt(os, 42);
        writeInt(os, taskDailyCompletionCount.size());
        for (Map.Entry<Integer, Long> _entry : taskDailyCompletionCount.entrySet()) {
            writeInt(os, _entry.getKey());
            writeLong(os, _entry.getValue());
        }
    }

    /**
     * This prints all seven fields, private ones included, in wire order. Each map is shown
     * through its own toString.
     */
    @Override public final String toString() {
        return "ContestExtraData [" +
        "deprecatedTaskCompletionCount="+deprecatedTaskCompletionCount+
        ", taskPartialCount="+taskPartialCount+
        ", deprecatedTaskDailyCompletionCount="+deprecatedTaskDailyCompletionCount+
        ", lastDailyResetTime="+lastDailyResetTime+
        ", contribution="+contribution+
        ", taskCompletionCount="+taskCompletionCount+
        ", taskDailyCompletionCount="+taskDailyCompletionCount+"]";
    }

}
