/*
 * Holds a map from long keys to ContestData entries and converts it to and from two binary
 * layouts. The stream constructor inspects a lead byte to choose between the tagged layout, read
 * by readTagged, and the field layout, read by readFields. writeTagged and writeFields produce
 * those same two layouts. Both readers check each declared entry count against the bytes still
 * available before they allocate anything.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AllContestData extends Message
{
    private static final long serialVersionUID = 1L;

    /**
     * Keyed by one long per contest; it starts empty, readTagged replaces it, and readFields adds
     * to it.
     */
    public Map<Long, ContestData> contests = new HashMap<>(0);

    public AllContestData()
    {
        super("AllContestData1");
    }

    public AllContestData(MarkableInputStream in) throws IOException
    {
        super("AllContestData1", in);
        // An empty stream gives a V1 message with an empty map rather than an error.
        if (in.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
            // Empty default Message
            return;
        }
        int version = in.read();
        // 42 is '*' in ASCII, and the tagged layout needs three zero bytes after it; a nonzero
        // byte among them returns early with the map empty and no version set.
        if (version == 42)
        {
            // '*' marks the protocol version 1 format.
            if (in.read() != 0)
                return;

            if (in.read() != 0)
                return;

            if (in.read() != 0)
                return;

            // Initialize protocol version 1.
            setVersion(ProtocolVersion.V1);
            readTagged(in, true);
            return;
        }
        
        // Any lead byte other than '*' or '+' aborts construction; for example, a lead byte of 0
        // throws with '0' in the message.
        if (version != '+')
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        
        // '+' prefixes the field-by-field format.
        readOwnFields(in);
    }

    private boolean readOwnFields(MarkableInputStream in) throws IOException
    {
        return readFields(in, this);
    }

    /**
     * Rejects a count below zero or above the remaining byte count, so a corrupt length cannot
     * force a huge allocation; for example, 10 entries declared with 6 bytes left throws
     * IOException.
     */
    private static int checkEntryCount(MarkableInputStream in, int count) throws IOException
    {
        if (count < 0 || count > in.available())
            throw new IOException("Invalid entry count " + count);
        return count;
    }
    
    @Override
    protected final boolean readFields(MarkableInputStream in, Message message) throws IOException
    {
        
        // Running out of input before this field leaves the map untouched and still counts as
        // success.
        if (in.available() == 0)
            return true;

        // The field must begin with the 16 marker that writeFields writes; INVALID ends the read
        // with false.
        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                {
                    final int listLength_contests = checkEntryCount(in, BinaryCodec.readInt(in));
                    final ArrayList<Long> keys_contests = new ArrayList<>(listLength_contests);
                    final ArrayList<ContestData> values_contests = new ArrayList<>(listLength_contests);
                    
                    // Keys and values arrive as two separate runs, all keys first and then all
                    // values, each with listLength_contests items.
                    BinaryCodec.readLongList(in, listLength_contests, keys_contests);
                    if (!ContestData.readList(in, message, values_contests, listLength_contests))
                        return false;
                    // Pairs keys with values by index into the existing map, so entries already
                    // present survive unless a key repeats.
                    BinaryCodec.putAllFromLists(contests, keys_contests, values_contests, 0, listLength_contests);
                }
                break;
                
            case ABSENT:
                break;
                
            case INVALID:
                return false;

            default:
                break;
        }

        
        return true;
    }

    // Reads the '*' format, in which each field is preceded by the tag 42.
    public final void readTagged(MarkableInputStream in, boolean skipTypeHeader) throws IOException
    {
        // When skipTypeHeader is false, the stream must start with the int 42; otherwise the map
        // stays as it was.
        if (!skipTypeHeader && (in.available() == 0 || BinaryCodec.readInt(in) != 42))
        {
            // Default value.
            return;
        }

        final int listLength_contests = checkEntryCount(in, BinaryCodec.readInt(in));
        // Replaces the map outright, so earlier entries are dropped; a key that repeats in the
        // stream keeps its last value.
        contests = new HashMap<>(listLength_contests);
        for (int i_contests = 0; i_contests < listLength_contests; ++i_contests)
        {
            final Long o_key_o = BinaryCodec.readLong(in);
            final ContestData o_value_o = new ContestData();
            o_value_o.readLegacy(in, false);
            contests.put((Long) o_key_o, (ContestData) o_value_o);
        }
        
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException
    {
        
        out.write(16);
        final int size_contests = contests.size();
        BinaryCodec.writeInt(out, size_contests);
        final ArrayList<Long> keys_contests = new ArrayList<>(size_contests);
        final ArrayList<ContestData> values_contests = new ArrayList<>(size_contests);
        BinaryCodec.mapToLists(contests, keys_contests, values_contests);
        BinaryCodec.writeLongList(out, keys_contests);
        // The run of values is wrapped in a length prefix that is opened and closed around
        // ContestData.writeList.
        out.beginLengthPrefix();
        ContestData.writeList(out, values_contests);
        out.endLengthPrefix();
        
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
        
        
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, contests.size());
        // Entries are written in the map's iteration order, each as a long key followed by the
        // value's own tagged form.
        for (Map.Entry<Long, ContestData> entry : contests.entrySet())
        {
            BinaryCodec.writeLong(out, entry.getKey());
            entry.getValue().writeTagged(out);
        }
        
    }

    @Override
    public String toString()
    {
        String str_contests = "contests=" + contests;
        return "AllContestData [" + str_contests + "]";
    }

}
