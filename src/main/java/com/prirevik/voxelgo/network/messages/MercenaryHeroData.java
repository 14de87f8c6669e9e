/*
 * Carries one hero offer made up of nested HeroData, an owner id and name, a post time, hire times
 * and costs per BattleMode, and a garrison id and index. Every reader and writer here handles
 * these eight fields in the same fixed order. The stream constructor picks either the tagged
 * layout, where each field follows the int 42, or the field layout, where each field follows a 16
 * marker and reading stops without error when input runs out. readList, readListFields and
 * writeList handle many messages in a column layout, with one field for all elements and then the
 * next field for all elements. The two map fields carry an entry count for each element, so the
 * flattened runs of keys and values can be split back to their owners.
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

public final class MercenaryHeroData extends Message
{
    private static final long serialVersionUID = 1L;

    /**
     * Always non-null: field reads fill this object in place, while readTagged swaps in a fresh
     * one.
     */
    public HeroData programDataInProgram_heroData = new HeroData();
    public long ownerID = 0L;
    public String ownerName = "";
    public long postTime = 0L;
    /**
     * Starts as an EnumMap; readFields adds to it, and readTagged replaces it with a HashMap.
     */
    public Map<BattleMode, Long> hireTimes = new EnumMap<>(BattleMode.class);
    public Map<BattleMode, Integer> costs = new EnumMap<>(BattleMode.class);
    /**
     * Private, so only the readers and writers here and toString touch the garrison id and index.
     */
    private long programDataInProgram_garrisonID = 0L;
    private int programDataInProgram_garrisonIndex = 0;

    public MercenaryHeroData()
    {
        super("MercenaryHeroData1");
    }

    public MercenaryHeroData(MarkableInputStream in) throws IOException
    {
        super("MercenaryHeroData1", in);
        // An empty stream gives a V1 message with every field at its default.
        if (in.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
            // Empty default Message
            return;
        }
        int version = in.read();
        // 42 is '*' in ASCII and must be followed by three zero bytes; a nonzero byte among them
        // returns early with defaults kept and no version set.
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
        
        // Any lead byte other than '*' or '+' aborts construction with a RuntimeException.
        if (version != '+')
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        
        // '+' prefixes the field-by-field format.
        readOwnFields(in);
    }

    private boolean readOwnFields(MarkableInputStream in) throws IOException
    {
        return readFields(in, this);
    }

    private static int checkEntryCount(MarkableInputStream in, int count) throws IOException
    {
        // Rejects a count below zero or above the remaining byte count; for example, a count of 50
        // with 20 bytes left throws IOException before any list is sized.
        if (count < 0 || count > in.available())
            throw new IOException("Invalid entry count " + count);
        return count;
    }
    
    @Override
    protected final boolean readFields(MarkableInputStream in, Message message) throws IOException
    {
        
        // Each of the eight blocks first checks for end of input, so a shorter stream sets only
        // its leading fields; for example, a stream holding just the first two fields returns true
        // with postTime still 0.
        if (in.available() == 0)
            return true;

        // readFieldStatus consumes the 16 marker; INVALID makes the whole read return false, with
        // the earlier fields already set.
        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                // The nested hero is read into the existing object, and a false result from it
                // stops this read too.
                if (!programDataInProgram_heroData.readNested(in, message))
                    return false;
                break;
                
            case ABSENT:
                break;
                
            case INVALID:
                return false;

            default:
                break;
        }

        
        if (in.available() == 0)
            return true;

        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                ownerID = BinaryCodec.readLong(in);
                break;
                
            case ABSENT:
                break;
                
            case INVALID:
                return false;

            default:
                break;
        }

        
        if (in.available() == 0)
            return true;

        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                ownerName = BinaryCodec.readString(in);
                break;
                
            case ABSENT:
                break;
                
            case INVALID:
                return false;

            default:
                break;
        }

        
        if (in.available() == 0)
            return true;

        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                postTime = BinaryCodec.readLong(in);
                break;
                
            case ABSENT:
                break;
                
            case INVALID:
                return false;

            default:
                break;
        }

        
        if (in.available() == 0)
            return true;

        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                {
                    // The map field is a count, then that many BattleMode keys, then that many
                    // long values, paired by index.
                    final int listLength_hireTimes = checkEntryCount(in, BinaryCodec.readInt(in));
                    final ArrayList<BattleMode> keys_hireTimes = new ArrayList<>(listLength_hireTimes);
                    final ArrayList<Long> values_hireTimes = new ArrayList<>(listLength_hireTimes);
                    
                    // BattleMode.DEFAULT is passed as the fallback key, so two entries may end up
                    // sharing a key, and the map then keeps only one of them.
                    BinaryCodec.readEnumList(in, listLength_hireTimes, keys_hireTimes, BattleMode.getValues(), BattleMode.DEFAULT);
                    BinaryCodec.readLongList(in, listLength_hireTimes, values_hireTimes);
                    // Adds into the existing map rather than replacing it, so entries not named in
                    // the stream survive.
                    BinaryCodec.putAllFromLists(hireTimes, keys_hireTimes, values_hireTimes, 0, listLength_hireTimes);
                }
                break;
                
            case ABSENT:
                break;
                
            case INVALID:
                return false;

            default:
                break;
        }

        
        if (in.available() == 0)
            return true;

        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                {
                    // Same layout as hireTimes, but with int values.
                    final int listLength_costs = checkEntryCount(in, BinaryCodec.readInt(in));
                    final ArrayList<BattleMode> keys_costs = new ArrayList<>(listLength_costs);
                    final ArrayList<Integer> values_costs = new ArrayList<>(listLength_costs);
                    
                    BinaryCodec.readEnumList(in, listLength_costs, keys_costs, BattleMode.getValues(), BattleMode.DEFAULT);
                    BinaryCodec.readIntList(in, listLength_costs, values_costs);
                    BinaryCodec.putAllFromLists(costs, keys_costs, values_costs, 0, listLength_costs);
                }
                break;
                
            case ABSENT:
                break;
                
            case INVALID:
                return false;

            default:
                break;
        }

        
        if (in.available() == 0)
            return true;

        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                // The garrison id and index come last, so a stream that ends earlier leaves them
                // at 0.
                programDataInProgram_garrisonID = BinaryCodec.readLong(in);
                break;
                
            case ABSENT:
                break;
                
            case INVALID:
                return false;

            default:
                break;
        }

        
        if (in.available() == 0)
            return true;

        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                programDataInProgram_garrisonIndex = BinaryCodec.readInt(in);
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

    /**
     * Checks length against the available bytes, creates that many default messages, and then
     * fills them column by column.
     */
    static boolean readList(MarkableInputStream in, Message message, java.util.ArrayList<MercenaryHeroData> messageList, int length) throws IOException
    {
        checkEntryCount(in, length);
        messageList.ensureCapacity(length);
        for (int i = 0; i < length; ++i)
            messageList.add(new MercenaryHeroData());
        return readListFields(in, message, messageList);
    }

    /**
     * Reads the column layout that writeList writes: each field holds one value for every element
     * in list order, so size must equal the count the writer used.
     */
    static boolean readListFields(MarkableInputStream in, Message message, java.util.ArrayList<MercenaryHeroData> messageList) throws IOException
    {
        final int size = messageList.size();
        
        if (in.available() == 0)
            return true;

        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                // Gathers each element's own HeroData object, in order, so HeroData.readListFields
                // reads that column into the matching element.
                final ArrayList<HeroData> list_heroData = new ArrayList<>(size);
                for (int i = 0; i < size; ++i)
                    list_heroData.add(messageList.get(i).programDataInProgram_heroData);
                HeroData.readListFields(in, message, list_heroData);
                break;
                
            case ABSENT:
                break;
                
            case INVALID:
                return false;

            default:
                break;
        }

        
        if (in.available() == 0)
            return true;

        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                // One long per element, in list order.
                for (int i = 0; i < size; ++i)
                    messageList.get(i).ownerID = BinaryCodec.readLong(in);
                break;
                
            case ABSENT:
                break;
                
            case INVALID:
                return false;

            default:
                break;
        }

        
        if (in.available() == 0)
            return true;

        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                for (int i = 0; i < size; ++i)
                    messageList.get(i).ownerName = BinaryCodec.readString(in);
                break;
                
            case ABSENT:
                break;
                
            case INVALID:
                return false;

            default:
                break;
        }

        
        if (in.available() == 0)
            return true;

        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                for (int i = 0; i < size; ++i)
                    messageList.get(i).postTime = BinaryCodec.readLong(in);
                break;
                
            case ABSENT:
                break;
                
            case INVALID:
                return false;

            default:
                break;
        }

        
        if (in.available() == 0)
            return true;

        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                final ArrayList<Integer> list_hireTimes = new ArrayList<>(size);
                // readIntListSum fills list_hireTimes with one entry count per element and returns
                // their total; that total is checked against the remaining bytes and sizes the
                // flattened runs that follow.
                final int count_hireTimes = checkEntryCount(in, BinaryCodec.readIntListSum(in, size, list_hireTimes));
                final ArrayList<BattleMode> keys_hireTimes = new ArrayList<>(count_hireTimes);
                final ArrayList<Long> values_hireTimes = new ArrayList<>(count_hireTimes);
                
                BinaryCodec.readEnumList(in, count_hireTimes, keys_hireTimes, BattleMode.getValues(), BattleMode.DEFAULT);
                BinaryCodec.readLongList(in, count_hireTimes, values_hireTimes);
                
                // Walks the flattened runs with a running offset; for example, counts 2, 0 and 1
                // give element 0 entries 0 and 1, element 1 none, and element 2 entry 2.
                int startIndex_hireTimes = 0;
                for (int i = 0; i < size; ++i)
                {
                    int count = list_hireTimes.get(i);
                    // Adds into each element's existing map, so defaults or earlier entries with
                    // other keys stay.
                    BinaryCodec.putAllFromLists(messageList.get(i).hireTimes, keys_hireTimes, values_hireTimes, startIndex_hireTimes, count);
                    startIndex_hireTimes += count;
                }
                break;
                
            case ABSENT:
                break;
                
            case INVALID:
                return false;

            default:
                break;
        }

        
        if (in.available() == 0)
            return true;

        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                final ArrayList<Integer> list_costs = new ArrayList<>(size);
                // Same scheme as hireTimes: per-element counts, their checked total, then all keys
                // and all int values.
                final int count_costs = checkEntryCount(in, BinaryCodec.readIntListSum(in, size, list_costs));
                final ArrayList<BattleMode> keys_costs = new ArrayList<>(count_costs);
                final ArrayList<Integer> values_costs = new ArrayList<>(count_costs);
                
                BinaryCodec.readEnumList(in, count_costs, keys_costs, BattleMode.getValues(), BattleMode.DEFAULT);
                BinaryCodec.readIntList(in, count_costs, values_costs);
                
                int startIndex_costs = 0;
                for (int i = 0; i < size; ++i)
                {
                    int count = list_costs.get(i);
                    // The offset advances by each element's count, keeping the slices contiguous
                    // and in element order.
                    BinaryCodec.putAllFromLists(messageList.get(i).costs, keys_costs, values_costs, startIndex_costs, count);
                    startIndex_costs += count;
                }
                break;
                
            case ABSENT:
                break;
                
            case INVALID:
                return false;

            default:
                break;
        }

        
        if (in.available() == 0)
            return true;

        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                // One long garrison id per element, in list order.
                for (int i = 0; i < size; ++i)
                    messageList.get(i).programDataInProgram_garrisonID = BinaryCodec.readLong(in);
                break;
                
            case ABSENT:
                break;
                
            case INVALID:
                return false;

            default:
                break;
        }

        
        if (in.available() == 0)
            return true;

        switch (message.readFieldStatus(16, in)) {
            
            case PRESENT:
                // One int garrison index per element; this is the last column, matching writeList.
                for (int i = 0; i < size; ++i)
                    messageList.get(i).programDataInProgram_garrisonIndex = BinaryCodec.readInt(in);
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
        // When skipTypeHeader is false, a missing or wrong leading int 42 leaves every field
        // unchanged.
        if (!skipTypeHeader && (in.available() == 0 || BinaryCodec.readInt(in) != 42))
        {
            // Default value.
            return;
        }

        // The nested hero is always replaced with a new object, which then reads its own tagged
        // form with its header check.
        programDataInProgram_heroData = new HeroData();
        programDataInProgram_heroData.readTagged(in, false);
        
        // After each field, end of input keeps the remaining fields at their current values, and a
        // tag other than 42 stops reading; neither case raises an error.
        if (in.available() == 0)
        {
            // Default value.
            return;
        }

        if (BinaryCodec.readInt(in) != 42)
        {
            // Incorrect type.
            return;
        }

        ownerID = BinaryCodec.readLong(in);
        
        if (in.available() == 0)
        {
            // Default value.
            return;
        }

        if (BinaryCodec.readInt(in) != 42)
        {
            // Incorrect type.
            return;
        }

        ownerName = BinaryCodec.readString(in);
        
        if (in.available() == 0)
        {
            // Default value.
            return;
        }

        if (BinaryCodec.readInt(in) != 42)
        {
            // Incorrect type.
            return;
        }

        postTime = BinaryCodec.readLong(in);
        
        if (in.available() == 0)
        {
            // Default value.
            return;
        }

        if (BinaryCodec.readInt(in) != 42)
        {
            // Incorrect type.
            return;
        }

        final int listLength_hireTimes = checkEntryCount(in, BinaryCodec.readInt(in));
        // Replaces the map with a HashMap sized to the checked count, so earlier entries are
        // dropped.
        hireTimes = new HashMap<>(listLength_hireTimes);
        for (int i_hireTimes = 0; i_hireTimes < listLength_hireTimes; ++i_hireTimes)
        {
            final int e_key_e = BinaryCodec.readInt(in);
            final Object o_key_o;
            // The key arrives as an int ordinal, and any value below 0 or at or past the number of
            // BattleMode values becomes BattleMode.DEFAULT; for example, -1 gives DEFAULT.
            // Repeated keys keep the last value.
            if (e_key_e < 0 || e_key_e >= BattleMode.getValues().length)
                o_key_o = BattleMode.DEFAULT;
            else
                o_key_o = BattleMode.getValues()[e_key_e];
            final Long o_value_o = BinaryCodec.readLong(in);
            hireTimes.put((BattleMode) o_key_o, o_value_o);
        }
        
        if (in.available() == 0)
        {
            // Default value.
            return;
        }

        if (BinaryCodec.readInt(in) != 42)
        {
            // Incorrect type.
            return;
        }

        final int listLength_costs = checkEntryCount(in, BinaryCodec.readInt(in));
        // Same as hireTimes, replacing the map and reading an int value per entry.
        costs = new HashMap<>(listLength_costs);
        for (int i_costs = 0; i_costs < listLength_costs; ++i_costs)
        {
            final int e_key_e = BinaryCodec.readInt(in);
            final Object o_key_o;
            if (e_key_e < 0 || e_key_e >= BattleMode.getValues().length)
                o_key_o = BattleMode.DEFAULT;
            else
                o_key_o = BattleMode.getValues()[e_key_e];
            final Integer o_value_o = BinaryCodec.readInt(in);
            costs.put((BattleMode) o_key_o, o_value_o);
        }
        
        if (in.available() == 0)
        {
            // Default value.
            return;
        }

        if (BinaryCodec.readInt(in) != 42)
        {
            // Incorrect type.
            return;
        }

        // The garrison id follows its own 42 tag, like every field after the hero.
        programDataInProgram_garrisonID = BinaryCodec.readLong(in);
        
        if (in.available() == 0)
        {
            // Default value.
            return;
        }

        if (BinaryCodec.readInt(in) != 42)
        {
            // Incorrect type.
            return;
        }

        programDataInProgram_garrisonIndex = BinaryCodec.readInt(in);
        
    }

    /**
     * Writes the column layout that readListFields reads: a 16 marker for each field, then that
     * field for every element in list order.
     */
    static void writeList(LengthPrefixedOutputStream out, java.util.ArrayList<MercenaryHeroData> messageList) throws IOException
    {
        final int size = messageList.size();
        out.write(16);
        {
            // Collects the heroes in element order so HeroData.writeList writes them as one
            // column.
            final ArrayList<HeroData> list_heroData = new ArrayList<>(size);
            for (int i = 0; i < size; ++i)
                list_heroData.add(messageList.get(i).programDataInProgram_heroData);
            HeroData.writeList(out, list_heroData);
        }
        out.write(16);
        {
            for (int i = 0; i < size; ++i)
                BinaryCodec.writeLong(out, messageList.get(i).ownerID);
        }
        out.write(16);
        {
            for (int i = 0; i < size; ++i)
                BinaryCodec.writeString(out, messageList.get(i).ownerName);
        }
        out.write(16);
        {
            for (int i = 0; i < size; ++i)
                BinaryCodec.writeLong(out, messageList.get(i).postTime);
        }
        out.write(16);
        {
            // Writes each element's entry count while totalling them; for example, map sizes 2, 0
            // and 1 write 2, 0 and 1 with a total of 3, which the reader splits back.
            int count_hireTimes = 0;
            for (int i = 0; i < size; ++i)
            {
                int count = messageList.get(i).hireTimes.size();
                count_hireTimes += count;
                BinaryCodec.writeInt(out, count);
            }
            final ArrayList<BattleMode> keys_hireTimes = new ArrayList<>(count_hireTimes);
            final ArrayList<Long> values_hireTimes = new ArrayList<>(count_hireTimes);
            // Keys and values from every element go into shared lists in element order, so the
            // flattened runs line up with the counts above.
            for (int i = 0; i < size; ++i)
                BinaryCodec.mapToLists(messageList.get(i).hireTimes, keys_hireTimes, values_hireTimes);
            BinaryCodec.writeEnumList(out, keys_hireTimes);
            BinaryCodec.writeLongList(out, values_hireTimes);
        }
        out.write(16);
        {
            int count_costs = 0;
            // Costs use the same counts-then-keys-then-values scheme, with int values.
            for (int i = 0; i < size; ++i)
            {
                int count = messageList.get(i).costs.size();
                count_costs += count;
                BinaryCodec.writeInt(out, count);
            }
            final ArrayList<BattleMode> keys_costs = new ArrayList<>(count_costs);
            final ArrayList<Integer> values_costs = new ArrayList<>(count_costs);
            for (int i = 0; i < size; ++i)
                BinaryCodec.mapToLists(messageList.get(i).costs, keys_costs, values_costs);
            BinaryCodec.writeEnumList(out, keys_costs);
            BinaryCodec.writeIntList(out, values_costs);
        }
        out.write(16);
        {
            // One long garrison id per element, then one int index per element, in list order.
            for (int i = 0; i < size; ++i)
                BinaryCodec.writeLong(out, messageList.get(i).programDataInProgram_garrisonID);
        }
        out.write(16);
        {
            for (int i = 0; i < size; ++i)
                BinaryCodec.writeInt(out, messageList.get(i).programDataInProgram_garrisonIndex);
        }
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException
    {
        
        // Writes all eight fields, each after the marker 16, in the order readFields expects.
        out.write(16);
        // The nested hero writes itself in its own field form, which readNested reads back.
        programDataInProgram_heroData.writeNested(out);
        
        out.write(16);
        BinaryCodec.writeLong(out, ownerID);
        
        out.write(16);
        BinaryCodec.writeString(out, ownerName);
        
        out.write(16);
        BinaryCodec.writeLong(out, postTime);
        
        out.write(16);
        // Writes the count, then all keys, then all values, which is the order readFields pairs by
        // index.
        final int size_hireTimes = hireTimes.size();
        BinaryCodec.writeInt(out, size_hireTimes);
        final ArrayList<BattleMode> keys_hireTimes = new ArrayList<>(size_hireTimes);
        final ArrayList<Long> values_hireTimes = new ArrayList<>(size_hireTimes);
        BinaryCodec.mapToLists(hireTimes, keys_hireTimes, values_hireTimes);
        BinaryCodec.writeEnumList(out, keys_hireTimes);
        BinaryCodec.writeLongList(out, values_hireTimes);
        
        out.write(16);
        final int size_costs = costs.size();
        BinaryCodec.writeInt(out, size_costs);
        final ArrayList<BattleMode> keys_costs = new ArrayList<>(size_costs);
        final ArrayList<Integer> values_costs = new ArrayList<>(size_costs);
        BinaryCodec.mapToLists(costs, keys_costs, values_costs);
        BinaryCodec.writeEnumList(out, keys_costs);
        BinaryCodec.writeIntList(out, values_costs);
        
        out.write(16);
        BinaryCodec.writeLong(out, programDataInProgram_garrisonID);
        
        out.write(16);
        BinaryCodec.writeInt(out, programDataInProgram_garrisonIndex);
        
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
        
        
        // Each field is preceded by the int 42 that readTagged checks before reading it.
        BinaryCodec.writeInt(out, 42);
        programDataInProgram_heroData.writeTagged(out);
        
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, ownerID);
        
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, ownerName);
        
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, postTime);
        
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, hireTimes.size());
        for (Map.Entry<BattleMode, Long> entry : hireTimes.entrySet())
        {
            // Enum keys are written by ordinal, and readTagged turns each one back into a
            // BattleMode through BattleMode.getValues().
            BinaryCodec.writeInt(out, entry.getKey().ordinal());
            BinaryCodec.writeLong(out, entry.getValue());
        }
        
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, costs.size());
        for (Map.Entry<BattleMode, Integer> entry : costs.entrySet())
        {
            BinaryCodec.writeInt(out, entry.getKey().ordinal());
            BinaryCodec.writeInt(out, entry.getValue());
        }
        
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, programDataInProgram_garrisonID);
        
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, programDataInProgram_garrisonIndex);
        
    }

    @Override
    public final String toString()
    {
        // The hero and garrison fields are printed under the shorter names heroData, garrisonID
        // and garrisonIndex.
        String str_programDataInProgram_heroData = "heroData=" + programDataInProgram_heroData;
        String str_ownerID = ", ownerID=" + ownerID;
        String str_ownerName = ", ownerName=" + ownerName;
        String str_postTime = ", postTime=" + postTime;
        String str_hireTimes = ", hireTimes=" + hireTimes;
        String str_costs = ", costs=" + costs;
        String str_programDataInProgram_garrisonID = ", garrisonID=" + programDataInProgram_garrisonID;
        String str_programDataInProgram_garrisonIndex = ", garrisonIndex=" + programDataInProgram_garrisonIndex;
        return "MercenaryHeroData [" + str_programDataInProgram_heroData + str_ownerID + str_ownerName + str_postTime + str_hireTimes + str_costs + str_programDataInProgram_garrisonID + str_programDataInProgram_garrisonIndex + "]";
    }

}
