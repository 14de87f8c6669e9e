/*
 * Holds a list of WarRankingsTier entries and moves it across two wire layouts. After the
 * constructor reads the version byte, a '+' hands off to readFields, which reads a tag-16 status,
 * a count and then the rows through WarRankingsTier.readRows. A '*' with three zero bytes hands
 * off to readTiers, which reads a count and parses each tier in turn. checkListSize validates both
 * counts before anything is allocated or looped over.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;

/**
 * List of ranking tiers; the tagged format wraps the count and the entries in beginLengthPrefix/endLengthPrefix.
 */
public class WarRankings extends Message {

    private static final long serialVersionUID = 1L;

    public java.util.List<WarRankingsTier> tiers = new java.util.ArrayList<WarRankingsTier>(0);

    public WarRankings()
    {
        super("WarRankings1");
    }

    public WarRankings(final MarkableInputStream inStream) throws IOException
    {
        super("WarRankings1", inStream);

        // An empty stream yields a V1 message with an empty tier list.
        if(inStream.available() == 0)
            super.setVersion(ProtocolVersion.V1);
        else
        {
            int streamVersion = inStream.read();

            if('*' == streamVersion)
            {
                // the legacy marker is followed by three zero bytes
                if(inStream.read() == 0 && inStream.read() == 0 && inStream.read() == 0)
                {
                    super.setVersion(ProtocolVersion.V1);
                    readTiers(inStream, true);
                }
            }
            else if('+' == streamVersion)
                readFields(inStream, this);
            else
                throw new RuntimeException("Incompatable grunt version '" + streamVersion + "'");
        }
    }

    @Override
    protected final boolean readFields(final MarkableInputStream inStream, final Message message) throws IOException
    {
        if(inStream.available() == 0)
            return true;
        FieldStatus action = message.readFieldStatus(16, inStream);
        switch (action) {
        case PRESENT:
            // The mark is set before the count. After the rows are read successfully, resetToMark
            // returns the stream to that point; on failure the method returns false without
            // resetting.
            inStream.setMark();
            // For example, a count of 10 with only 4 bytes available throws IOException, and so
            // does any negative count.
            int i = checkListSize(inStream, BinaryCodec.readInt((InputStream) inStream));
            // readRows fills the existing list through an ArrayList cast; the field initializer
            // and readTiers both create ArrayList instances.
            if(!WarRankingsTier.readRows(inStream, message, (java.util.ArrayList<WarRankingsTier>) tiers, i))
                return false;
            inStream.resetToMark();
            break;
        case INVALID:
            return false;
        default:
            break;
        }

        return true;
    }

    private static int checkListSize(final MarkableInputStream inStream, final int size) throws IOException
    {
        // Comparing against available() caps the capacity that readTiers allocates at the number
        // of bytes still in the stream.
        if(size < 0 || size > inStream.available())
            throw new IOException("Invalid list size " + size);
        return size;
    }

    private void readTiers(final MarkableInputStream inStream, final boolean hasInternalHeader) throws IOException
    {
        int i = checkListSize(inStream, BinaryCodec.readInt((InputStream) inStream));
        // The list is replaced rather than appended to, so any tiers held before an older-format
        // read are dropped.
        tiers = new java.util.ArrayList<WarRankingsTier>(i);
        for(int j = 0; j < i; j++)
        {
            WarRankingsTier tier = new WarRankingsTier();
            // Tiers are parsed back to back in list order; this loop reads nothing between them.
            tier.parseFields(inStream, false);
            tiers.add(tier);
        }
    }

    @Override
    public final void writeFields(final LengthPrefixedOutputStream outStream) throws IOException
    {
        outStream.write(16);
        // The count and the rows are written between beginLengthPrefix and endLengthPrefix, after
        // the tag 16 that readFields expects.
        outStream.beginLengthPrefix();
        BinaryCodec.writeInt(outStream, tiers.size());
        WarRankingsTier.writeTierList(outStream, BinaryCodec.toArrayList(tiers));
        outStream.endLengthPrefix();
    }

    @Override
    public final void writeTagged(final LengthPrefixedOutputStream outStream) throws IOException
    {
        BinaryCodec.writeInt(outStream, 42);
        // The count comes first, then each tier's own tagged form, matching the count-then-parse
        // loop in readTiers.
        BinaryCodec.writeInt(outStream, tiers.size());
        for(WarRankingsTier tiers : tiers)
            tiers.writeTagged(outStream);
    }

    @Override
    public String toString()
    {
        String retVal = "";
        String tiersLabel = "tiers=";

        tiersLabel = tiersLabel + tiers;

        retVal = "[" + tiersLabel + "]";
        return "WarRankings " + retVal;
    }
}
