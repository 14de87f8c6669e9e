/*
 * Holds a list of RewardDrop, a string and a long, and encodes them in one of two layouts chosen
 * by the byte after the Message header. In the tagged layout, writeTagged and readBody put the int
 * 42 before each field, and reading stops at the first missing marker or at end of stream. In the
 * field-status layout, writeFields and readFields put byte 16 before each field and wrap the drop
 * list in a length prefix. Fields absent from the stream keep their initial values: an empty list,
 * "" and 0.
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

public class PossibleChestDrops extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * readFields fills this list in place through RewardDrop.mergeNewItems, whereas readBody
     * replaces it with a new list.
     */
    public List<RewardDrop> bronzeDrops = new ArrayList<RewardDrop>(0);
    private String gold10xGuarantee = "";
    private long endTime = 0L;
    
    public PossibleChestDrops() {
        super("PossibleChestDrops1");
    }

    private boolean readSelf(MarkableInputStream input) throws IOException {
        return readFields(input, this);
    }

    /**
     * Rejects negative counts and any count above the bytes still available before a list is sized
     * from it. For example, 50 with 12 bytes left returns false.
     */
    private static boolean isValidCount(int count, MarkableInputStream input) throws IOException {
        return count >= 0 && count <= input.available();
    }

    protected final boolean readFields(MarkableInputStream input, Message msg)
        throws IOException
    {
        // Fields may be missing at the tail. Running out of input before a field ends the read
        // with success, and the remaining fields keep their current values.
        if (input.available() == 0)
            return true;
        // readFieldStatus returns an ordinal starting at 1, hence the minus one; map value 2 marks
        // an invalid field, and any unmapped state skips the field.
        switch (msg.readFieldStatus(16, input)) {
        case PRESENT: // '\001'
            // The drop list is the section that writeFields wraps in beginLengthPrefix and
            // endLengthPrefix. Reading it is bracketed by setMark and resetToMark.
            input.setMark();
            int count = BinaryCodec.readInt(input);
            // A bad count or a failed merge aborts the whole read with false, which the stream
            // constructor turns into an IOException.
            if (!isValidCount(count, input) || !RewardDrop.mergeNewItems(input, msg, (ArrayList<RewardDrop>)bronzeDrops, count))
                return false;
            input.resetToMark();
            break;
        case INVALID: // '\002'
            return false;
        }
        if (input.available() == 0)
            return true;
        switch (msg.readFieldStatus(16, input)) {
        case PRESENT: // '\001'
            gold10xGuarantee = BinaryCodec.readString(input);
            break;
        case INVALID: // '\002'
            return false;
        }
        if (input.available() == 0)
            return true;
        switch (msg.readFieldStatus(16, input)) {
        case PRESENT: // '\001'
            endTime = BinaryCodec.readLong(input);
            break;

        case INVALID: // '\002'
            return false;
        }
        return true;
    }

    public final void readBody(MarkableInputStream input, boolean flag)
        throws IOException
    {
        // With flag false, the body must open with the int marker 42. With flag true that check is
        // skipped; the constructor passes true after it has read '*' and three zero bytes itself.
        if (!flag && (input.available() == 0 || BinaryCodec.readInt(input) != 42))
            return;
        int i = BinaryCodec.readInt(input);
        if (!isValidCount(i, input))
            throw new IOException("Invalid element count " + i);
        // This replaces the list rather than appending to it, so drops from any earlier read are
        // discarded.
        bronzeDrops = new ArrayList<RewardDrop>(i);
        for (int j = 0; j < i; j++)
        {
            RewardDrop rewarddrop = new RewardDrop();
            rewarddrop.parseTagged(input, false);
            bronzeDrops.add(rewarddrop);
        }

        // Each later field is optional. End of stream or a marker other than 42 stops reading,
        // leaving that field and all after it unchanged.
        if (input.available() == 0)
            return;
        if (BinaryCodec.readInt(input) != 42)
            return;
        gold10xGuarantee = BinaryCodec.readString(input);
        if (input.available() == 0)
            return;
        if (BinaryCodec.readInt(input) != 42)
            return;
        endTime = BinaryCodec.readLong(input);
    }

    public final void writeTagged(LengthPrefixedOutputStream output)
        throws IOException
    {
        // Mirrors readBody: 42 before each field, and the list written as a count followed by each
        // drop's own tagged form.
        BinaryCodec.writeInt(output,42);
        BinaryCodec.writeInt(output, bronzeDrops.size());
        for (RewardDrop rewarddrop : bronzeDrops)
            rewarddrop.writeTagged(output);

        BinaryCodec.writeInt(output,42);
        BinaryCodec.writeString(output,gold10xGuarantee);
        BinaryCodec.writeInt(output,42);
        BinaryCodec.writeLong(output,endTime);
    }

    public final void writeFields(LengthPrefixedOutputStream output)
        throws IOException
    {
        // Mirrors readFields: tag byte 16 before each field, which is the value passed to
        // readFieldStatus. Only the list is length-prefixed.
        output.write(16);
        output.beginLengthPrefix();
        BinaryCodec.writeInt(output, bronzeDrops.size());
        RewardDrop.writeItemFields(output, BinaryCodec.toArrayList(bronzeDrops));
        output.endLengthPrefix();

        output.write(16);
        BinaryCodec.writeString(output,gold10xGuarantee);
        output.write(16);
        BinaryCodec.writeLong(output,endTime);
    }

    public String toString()
    {
        String s = (new StringBuilder()).append("bronzeDrops=").append(bronzeDrops).toString();
        String s1 = (new StringBuilder()).append(", gold10xGuarantee=").append(gold10xGuarantee).toString();
        String s2 = (new StringBuilder()).append(", endTime=").append(endTime).toString();
        return (new StringBuilder()).append("PossibleChestDrops [").append(s).append(s1).append(s2).append("]").toString();
    }

    public PossibleChestDrops(MarkableInputStream input) throws IOException {
        // An empty stream after the header means V1 with default fields. '*' plus three zero bytes
        // selects the tagged body, '+' selects the field-status body, and any other byte throws.
        super("PossibleChestDrops1", input);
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
                // A false result from readFields, for instance from a negative drop count, is
                // raised here as an IOException.
                if (!readSelf(input))
                    throw new IOException("Invalid field-state data in PossibleChestDrops");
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
