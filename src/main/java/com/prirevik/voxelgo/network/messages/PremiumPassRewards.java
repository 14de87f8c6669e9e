/*
 * Models an int index plus a list of RewardDrop, encoded either with marker 42 before each field
 * or with tag byte 16 before each field. Besides the single-object readFields and writeFields, the
 * static readList, readItems and writeItems handle many objects in column order, and
 * PremiumPassEventInfo uses them for its nested rewards. In column form, all indexes come first.
 * Then come each object's drop count and finally every object's drops together, written by
 * RewardDrop.writeItemFields and read back by RewardDrop.mergeItemFields into shared placeholder
 * objects.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PremiumPassRewards extends Message {

	private static final long serialVersionUID = 1L;

	public int index = 0;

	/**
	 * readFields and readItems add to this list in place, while readBody replaces it with a new
	 * list.
	 */
	public List<RewardDrop> rewards = new ArrayList<RewardDrop>(0);

	public PremiumPassRewards() {
		super("PremiumPassRewards1");
    }

    private boolean readSelf(MarkableInputStream input) throws IOException {
        return readFields(input, this);
    }

    private static boolean isValidCount(int count, MarkableInputStream input) throws IOException {
        return count >= 0 && count <= input.available();
    }

    protected final boolean readFields(MarkableInputStream input, Message msg)
        throws IOException
    {
        // Running out of input before a field ends the read with success, and that field and later
        // ones keep their values.
        if (input.available() == 0)
            return true;
        switch (msg.readFieldStatus(16, input)) {
        case PRESENT: // '\001'
            index = BinaryCodec.readInt(input);
            break;

        case INVALID: // '\002'
            return false;
        }
        if (input.available() == 0)
            return true;
        switch (msg.readFieldStatus(16, input)) {
        case PRESENT: // '\001'
            // The drop list is read from the length-prefixed section that writeFields writes,
            // bracketed by setMark and resetToMark. A negative count, or one above the remaining
            // bytes, fails before any merge.
            input.setMark();
            int count = BinaryCodec.readInt(input);
            if (!isValidCount(count, input) || !RewardDrop.mergeNewItems(input, msg, (ArrayList<RewardDrop>)rewards, count))
                return false;
            input.resetToMark();
            break;

        case INVALID: // '\002'
            return false;
        }
        return true;
    }

    /**
     * Appends size empty objects and lets readItems fill them. A count that fails isValidCount
     * adds nothing and returns false.
     */
    final static boolean readList(MarkableInputStream input, Message msg, ArrayList<PremiumPassRewards> list, int size)
        throws IOException
    {
        if (!isValidCount(size, input))
            return false;
        list.ensureCapacity(size);
        for (int j = 0; j < size; j++)
            list.add(new PremiumPassRewards());

        return readItems(input, msg, list);
    }

    final static boolean readItems(MarkableInputStream input, Message msg, ArrayList<PremiumPassRewards> list)
        throws IOException
    {
        // size covers every element of list, including any that were present before the call, so
        // each column carries one value per element.
        int size = list.size();
        if (input.available() == 0)
            return true;
        switch (msg.readFieldStatus(16, input)) {
        case PRESENT: // '\001'
            // For three objects, three ints follow the status and are assigned in list order.
            for (int j = 0; j < size; j++)
                list.get(j).index = BinaryCodec.readInt(input);

            break;

        case INVALID: // '\002'
            return false;
        }
        if (input.available() == 0)
            return true;
        switch (msg.readFieldStatus(16, input)) {
        case PRESENT: // '\001'
            input.setMark();
            // For objects with drop counts 1 and 3, allDrops gets four new RewardDrops: the first
            // is shared with object 0 and the next three with object 1. One mergeItemFields pass
            // then fills every object's list.
            ArrayList<RewardDrop> allDrops = new ArrayList<RewardDrop>();
            for (int j = 0; j < size; j++)
            {
                int count = BinaryCodec.readInt(input);
                // The running total is bounded by the remaining bytes. With 1 drop queued and
                // count 3, the total of 4 must not exceed available().
                if (count < 0 || !isValidCount(allDrops.size() + count, input))
                    return false;
                ArrayList<RewardDrop> drops = (ArrayList<RewardDrop>) list.get(j).rewards;
                drops.ensureCapacity(count);
                allDrops.ensureCapacity(allDrops.size() + count);
                for (int k = 0; k < count; k++)
                {
                    RewardDrop rewarddrop = new RewardDrop();
                    drops.add(rewarddrop);
                    allDrops.add(rewarddrop);
                }

            }

            if (!RewardDrop.mergeItemFields(input, msg, allDrops))
                return false;
            input.resetToMark();
        // The present branch falls through to here once mergeItemFields succeeds, and unmapped
        // states also return true.
        default:
            return true;
        case INVALID: // '\002'
            return false;
        }
    }

    public final void readBody(MarkableInputStream input, boolean flag)
        throws IOException
    {
        // flag false requires a leading 42 marker. The constructor passes true after it has read
        // '*' and three zero bytes itself.
        if (!flag && (input.available() == 0 || BinaryCodec.readInt(input) != 42))
            return;
        index = BinaryCodec.readInt(input);
        if (input.available() == 0)
            return;
        if (BinaryCodec.readInt(input) != 42)
            return;
        // A negative count or one above the remaining bytes throws, and the existing list is left
        // untouched.
        int i = BinaryCodec.readInt(input);
        if (!isValidCount(i, input))
            throw new IOException("Invalid element count " + i);
        rewards = new ArrayList<RewardDrop>(i);
        for (int j = 0; j < i; j++)
        {
            RewardDrop rewarddrop = new RewardDrop();
            rewarddrop.parseTagged(input, false);
            rewards.add(rewarddrop);
        }

    }

    /**
     * Writes the layout that readItems expects. First comes tag 16 and every index, then tag 16
     * and a length-prefixed section holding each object's drop count followed by all drops
     * together. The element count itself is not written; PremiumPassEventInfo.writeFields writes
     * it first.
     */
    final static void writeItems(LengthPrefixedOutputStream output, ArrayList<PremiumPassRewards> list)
        throws IOException
    {
        int size = list.size();
        output.write(16);
        for (int i = 0; i < size; i++)
            BinaryCodec.writeInt(output, list.get(i).index);

        output.write(16);
        output.beginLengthPrefix();
        ArrayList<RewardDrop> allDrops = new ArrayList<RewardDrop>();
        for (int l = 0; l < size; l++)
        {
            ArrayList<RewardDrop> drops = BinaryCodec.toArrayList(list.get(l).rewards);
            BinaryCodec.writeInt(output,drops.size());
            allDrops.addAll(drops);
        }

        RewardDrop.writeItemFields(output, allDrops);
        output.endLengthPrefix();
    }

    public final void writeTagged(LengthPrefixedOutputStream output)
        throws IOException
    {
        // Mirrors readBody: 42 before the index, then 42, the drop count and each drop's tagged
        // form.
        BinaryCodec.writeInt(output,42);
        BinaryCodec.writeInt(output,index);
        BinaryCodec.writeInt(output,42);
        BinaryCodec.writeInt(output,rewards.size());
        for (RewardDrop rewarddrop : rewards)
            rewarddrop.writeTagged(output);

    }

    public final void writeFields(LengthPrefixedOutputStream output)
        throws IOException
    {
        // Mirrors readFields: tag 16 and the index, then tag 16 and a length prefix around the
        // drop count and the drop fields.
        output.write(16);
        BinaryCodec.writeInt(output,index);
        output.write(16);
        output.beginLengthPrefix();
        BinaryCodec.writeInt(output,rewards.size());
        RewardDrop.writeItemFields(output, BinaryCodec.toArrayList(rewards));
        output.endLengthPrefix();
    }

    public final String toString()
    {
        String s = (new StringBuilder()).append("index=").append(index).toString();
        String s1 = (new StringBuilder()).append(", rewards=").append(rewards).toString();
        return (new StringBuilder()).append("PremiumPassRewards [").append(s).append(s1).append("]").toString();
    }

    /**
     * An empty stream after the header means V1 with defaults. '*' plus three zero bytes selects
     * the tagged body, '+' selects the field-status body, and any other byte throws.
     */
    public PremiumPassRewards(MarkableInputStream input) throws IOException {
        super("PremiumPassRewards1", input);
        if (input.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int version = input.read();
        switch (version) {
            case '*':
                do {
                    if (input.read() != 0)
                        break;
                    if (input.read() != 0)
                        break;
                    if (input.read() != 0)
                        break;
                    setVersion(ProtocolVersion.V1);
                    readBody(input, true);
                    break;
                } while (true);
                break;

            case '+':
                readSelf(input);
                break;

            default:
                throw new RuntimeException((new StringBuilder())
                        .append("Incompatable grunt version '")
                        .append(version)
                        .append("'")
                        .toString());
        }
    }
}
