/*
 * Holds daily check-in totals, daily and weekly reset times, and two maps from long keys to int
 * counts, and decodes or encodes them in two layouts. As in the other messages, 42 plus three zero
 * bytes selects the tagged layout and 43 selects the status-byte layout. The tagged layout goes
 * through readAllFields and writeTagged, and stores each map as a count followed by interleaved
 * key/value pairs. The status-byte layout goes through readFields and writeFields, and stores each
 * map as a count followed by a key column and then a value column. Both readers pass each count
 * through readSize and initialCapacity before allocating anything.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class GuildCheckinsData extends Message {
    private static final long serialVersionUID = 1L;

    private int totalCheckinsToday = 0;
    private int totalCheckinsYesterday = 0;
    private long nextDailyResetTime = 0;
    private long nextWeeklyResetTime = 0;
    /**
     * Both maps start empty. readFields adds decoded entries into the existing instances, while
     * readAllFields swaps in new maps.
     */
    private Map<Long, Integer>  checkinsThisWeek = new HashMap<Long, Integer>(0);
    private Map<Long, Integer>  checkinsLastWeek = new HashMap<Long, Integer>(0);


    public GuildCheckinsData() {
        super("GuildCheckinsData1");
    }


    public GuildCheckinsData(MarkableInputStream in) throws IOException {
        super("GuildCheckinsData1", in);
        // An empty body gives a V1 message with zero totals and empty maps.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int version = in.read();
        if (version == 42) {
            // A non-zero byte among the three after 42 returns with no version set and every field
            // untouched.
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            readAllFields(in, true);
            return;
        }
        // Any first byte other than 42 or 43 raises an unchecked exception.
        if (version != 43) {
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }
        readFields(in);
    }


    /**
     * Passes this message itself as the status source; the constructor's 43 path uses this
     * overload.
     */
    private boolean readFields(MarkableInputStream in) throws IOException {
        return readFields(in, this);
    }


    /**
     * A negative count raises IOException; a decoded -1, for example, gives "Invalid collection
     * size -1". Zero is allowed and produces no entries.
     */
    private static int readSize(MarkableInputStream in) throws IOException {
        int size = BinaryCodec.readInt(in);
        if (size < 0) {
            throw new IOException("Invalid collection size " + size);
        }
        return size;
    }


    /**
     * Caps the starting capacity at the bytes still available, so a claimed count of 1,000,000
     * with 40 bytes left reserves room for 40, while a count of 5 with 100 bytes left gives 5. A
     * negative available() is clamped to 0, and the collections still grow if more elements
     * arrive.
     */
    private static int initialCapacity(int size, MarkableInputStream in) throws IOException {
        return Math.min(size, Math.max(in.available(), 0));
    }


    /**
     * Every field follows the same status rule: it is read only while bytes remain, PRESENT reads
     * it, INVALID returns false, and any other status skips it. The two maps come after the four
     * scalar fields.
     */
    @Override
    protected final boolean readFields(MarkableInputStream in, Message msg)
            throws IOException {
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                totalCheckinsToday = BinaryCodec.readInt(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                totalCheckinsYesterday = BinaryCodec.readInt(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                nextDailyResetTime = BinaryCodec.readLong(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                nextWeeklyResetTime = BinaryCodec.readLong(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                {
                    // The whole key column is read before any value, which is the order
                    // writeFields writes them in. putAllFromLists receives the current map
                    // instance and the range 0 to size, not a freshly built map.
                    int size = readSize(in);
                    ArrayList<Long> keys = new ArrayList<Long>(initialCapacity(size, in));
                    BinaryCodec.readLongList(in, size, keys);
                    ArrayList<Integer> values = new ArrayList<Integer>(initialCapacity(size, in));
                    BinaryCodec.readIntList(in, size, values);
                    BinaryCodec.<Long,Integer>putAllFromLists(checkinsThisWeek, keys, values, 0, size);
                }
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                {
                    // Same column layout as the this-week map, applied to the last-week map.
                    int size = readSize(in);
                    ArrayList<Long> keys = new ArrayList<Long>(initialCapacity(size, in));
                    BinaryCodec.readLongList(in, size, keys);
                    ArrayList<Integer> values = new ArrayList<Integer>(initialCapacity(size, in));
                    BinaryCodec.readIntList(in, size, values);
                    BinaryCodec.<Long,Integer>putAllFromLists(checkinsLastWeek, keys, values, 0, size);
                }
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
     * Reads the tagged body after the header. The first field has no marker, and every later field
     * must be preceded by 42. End of input or a different marker stops reading and leaves the
     * remaining fields as they were; the method returns normally either way.
     */
    private void readAllFields(MarkableInputStream in, boolean skipHeader)
            throws IOException {
        // int totalCheckinsToday
        totalCheckinsToday = BinaryCodec.readInt(in);
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;

        // int totalCheckinsYesterday
        totalCheckinsYesterday = BinaryCodec.readInt(in);
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;

        // long nextDailyResetTime
        nextDailyResetTime = BinaryCodec.readLong(in);
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;

        // long nextWeeklyResetTime
        nextWeeklyResetTime = BinaryCodec.readLong(in);
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;

        // Map<Long, Integer> checkinsThisWeek
        int checkinsThisWeekSize = readSize(in);
        // This path replaces the map outright, unlike readFields, which adds into it. A repeated
        // key keeps the last value read.
        this.checkinsThisWeek = new HashMap<Long, Integer>(initialCapacity(checkinsThisWeekSize, in));
        // Each entry is a key followed by its value, unlike the column layout of writeFields; with
        // size 2 the stream holds long, int, long, int.
        for (int fIndex = 0; fIndex < checkinsThisWeekSize; ++fIndex) {
            // Map key
            Long key0;
            key0 = BinaryCodec.readLong(in);
            // Map value
            Integer value0;
            value0 = BinaryCodec.readInt(in);
            checkinsThisWeek.put(key0, value0);
        }
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;

        // Map<Long, Integer> checkinsLastWeek
        int checkinsLastWeekSize = readSize(in);
        // Replaced in the same way as the this-week map. This is the last field, so no marker
        // check follows its loop.
        this.checkinsLastWeek = new HashMap<Long, Integer>(initialCapacity(checkinsLastWeekSize, in));
        for (int gIndex = 0; gIndex < checkinsLastWeekSize; ++gIndex) {
            // Map key
            Long key1;
            key1 = BinaryCodec.readLong(in);
            // Map value
            Integer value1;
            value1 = BinaryCodec.readInt(in);
            checkinsLastWeek.put(key1, value1);
        }
    }


    /**
     * Writes the count, then the key list and value list, matching the order readFields reads.
     * The count is written separately from the lists.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream out)
            throws IOException {
        // int totalCheckinsToday
        out.write(16);
        BinaryCodec.writeInt(out, totalCheckinsToday);

        // int totalCheckinsYesterday
        out.write(16);
        BinaryCodec.writeInt(out, totalCheckinsYesterday);

        // long nextDailyResetTime
        out.write(16);
        BinaryCodec.writeLong(out, nextDailyResetTime);

        // long nextWeeklyResetTime
        out.write(16);
        BinaryCodec.writeLong(out, nextWeeklyResetTime);

        // Map<Long, Integer> checkinsThisWeek
        out.write(16);
        BinaryCodec.writeInt(out, checkinsThisWeek.size());
        {
            // Both lists are presized to the map, so filling them never grows their backing
            // arrays.
            int size = checkinsThisWeek.size();
            ArrayList<Long> keys = new ArrayList<Long>(size);
            ArrayList<Integer> values = new ArrayList<Integer>(size);
            BinaryCodec.<Long,Integer>mapToLists(checkinsThisWeek, keys, values);
            BinaryCodec.writeLongList(out,keys);
            BinaryCodec.writeIntList(out,values);
        }

        // Map<Long, Integer> checkinsLastWeek
        out.write(16);
        BinaryCodec.writeInt(out, checkinsLastWeek.size());
        {
            int size = checkinsLastWeek.size();
            ArrayList<Long> keys = new ArrayList<Long>(size);
            ArrayList<Integer> values = new ArrayList<Integer>(size);
            BinaryCodec.<Long,Integer>mapToLists(checkinsLastWeek, keys, values);
            BinaryCodec.writeLongList(out,keys);
            BinaryCodec.writeIntList(out,values);
        }

    }


    /**
     * Writes 42 before every field, and writes each map as its size followed by key/value pairs,
     * the form readAllFields reads back.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out)
            throws IOException {
        // int totalCheckinsToday
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, totalCheckinsToday);

        // int totalCheckinsYesterday
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, totalCheckinsYesterday);

        // long nextDailyResetTime
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, nextDailyResetTime);

        // long nextWeeklyResetTime
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, nextWeeklyResetTime);

        // Map<Long, Integer> checkinsThisWeek
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, checkinsThisWeek.size());
        // Pairs come out in HashMap iteration order, which is unspecified. readAllFields puts each
        // pair by its key, so that order does not change the decoded map.
        for (Map.Entry<Long, Integer> entry : checkinsThisWeek.entrySet()) {
            BinaryCodec.writeLong(out, entry.getKey());
            BinaryCodec.writeInt(out, entry.getValue());
        }

        // Map<Long, Integer> checkinsLastWeek
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, checkinsLastWeek.size());
        for (Map.Entry<Long, Integer> entry : checkinsLastWeek.entrySet()) {
            BinaryCodec.writeLong(out, entry.getKey());
            BinaryCodec.writeInt(out, entry.getValue());
        }

    }


    /**
     * Maps print through HashMap.toString; one entry with key 7 and count 3 appears as
     * checkinsThisWeek={7=3}.
     */
    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder("GuildCheckinsData [");
        {
            s.append("totalCheckinsToday=");
            s.append(totalCheckinsToday);
        }
        {
            s.append(", totalCheckinsYesterday=");
            s.append(totalCheckinsYesterday);
        }
        {
            s.append(", nextDailyResetTime=");
            s.append(nextDailyResetTime);
        }
        {
            s.append(", nextWeeklyResetTime=");
            s.append(nextWeeklyResetTime);
        }
        {
            s.append(", checkinsThisWeek=");
            s.append(checkinsThisWeek);
        }
        {
            s.append(", checkinsLastWeek=");
            s.append(checkinsLastWeek);
        }
        s.append("]");
        return s.toString();
    }

}
