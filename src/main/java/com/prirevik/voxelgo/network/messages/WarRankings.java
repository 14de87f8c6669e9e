package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.grunt.translate.GruntMessage;
import com.prirevik.grunt.translate.GruntVersion;
import com.prirevik.grunt.translate.io.GruntInputStream;
import com.prirevik.grunt.translate.io.GruntOutputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * List of ranking tiers; the tagged format wraps the count and the entries in beginList/endList.
 */
public class WarRankings extends GruntMessage {

    private static final long serialVersionUID = 1L;

    public java.util.List<WarRankingsTier> tiers = new java.util.ArrayList<WarRankingsTier>(0);

    public WarRankings()
    {
        super("WarRankings1");
    }

    public WarRankings(final GruntInputStream inStream) throws IOException
    {
        super("WarRankings1", inStream);

        // An empty body leaves the tier list empty and marks version 1.
        if(inStream.available() == 0)
            super.setVersion(GruntVersion.V1);
        else
        {
            int streamVersion = inStream.read();

            if('*' == streamVersion)
            {
                // the legacy marker is followed by three zero bytes
                if(inStream.read() == 0 && inStream.read() == 0 && inStream.read() == 0)
                {
                    super.setVersion(GruntVersion.V1);
                    readTiers(inStream, true);
                }
            }
            else if('+' == streamVersion)
                parseFields(inStream, this);
            else
                throw new RuntimeException("Incompatable grunt version '" + streamVersion + "'");
        }
    }

    @Override
    protected final boolean parseFields(final GruntInputStream inStream, final GruntMessage message) throws IOException
    {
        if(inStream.available() == 0)
            return true;
        GruntMessage.FieldAction action = message.resolveFieldAction(16, inStream);
        switch(action)
        {
        case READ:
            inStream.beginList();
            // The count is bounded by the bytes still available, so a corrupt or negative size
            // throws before any allocation instead of reserving a huge list.
            int i = checkListSize(inStream, BinaryCodec.readInt((InputStream) inStream));
            // Tiers are read into the existing list, so the cast only holds while tiers is an
            // ArrayList.
            if(!WarRankingsTier.readTierList(inStream, message, (java.util.ArrayList<WarRankingsTier>) tiers, i))
                return false;
            inStream.endList();
            break;
        case RETURN:
            return false;
        default:
            break;
        }

        return true;
    }

    /**
     * Each element takes at least one byte, so a count above available() cannot be valid; for
     * example, 10 bytes remaining rejects a size of 11.
     */
    private static int checkListSize(final GruntInputStream inStream, final int size) throws IOException
    {
        if(size < 0 || size > inStream.available())
            throw new IOException("Invalid list size " + size);
        return size;
    }

    private void readTiers(final GruntInputStream inStream, final boolean hasInternalHeader) throws IOException
    {
        // Legacy path: unlike readFields in the other messages, this does not check for a '*'
        // marker here or between elements.
        int i = checkListSize(inStream, BinaryCodec.readInt((InputStream) inStream));
        tiers = new java.util.ArrayList<WarRankingsTier>(i);
        for(int j = 0; j < i; j++)
        {
            WarRankingsTier tier = new WarRankingsTier();
            tier.readFrom(inStream, false);
            tiers.add(tier);
        }
    }

    @Override
    public final void writeFields(final GruntOutputStream outStream) throws IOException
    {
        outStream.write(16);
        outStream.beginList();
        BinaryCodec.writeInt(outStream, tiers.size());
        // The size is written before the elements so the reader can preallocate and bound-check
        // it.
        WarRankingsTier.writeTierList(outStream, BinaryCodec.toArrayList(tiers));
        outStream.endList();
    }

    @Override
    public final void writeFieldsLegacy(final GruntOutputStream outStream) throws IOException
    {
        BinaryCodec.writeInt(outStream, 42);
        // Legacy layout is the '*' marker, then the count, then each tier's own legacy fields.
        BinaryCodec.writeInt(outStream, tiers.size());
        for(WarRankingsTier tiers : tiers)
            tiers.writeFieldsLegacy(outStream);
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
