/*
 * Pairs a Tier with a map from EssenceTier to HeroEssenceData records. The stream constructor uses
 * the same header scheme as the other messages, taking the tagged layout on a first byte of 42 and
 * the tag-16 layout on 43, but here a failed field read throws an IOException. In the tag-16
 * layouts the map is sent as a count, then all keys as one enum list, then all values through
 * HeroEssenceData's columnar list methods, and it is rebuilt by pairing the two lists by index.
 * The list methods extend this to many messages: every map's size is written first, and one
 * flattened key list and value list are sliced by running offsets.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public final class HeroEssenceTierData extends com.prirevik.net.client.Message
{
    public HeroEssenceTierData()
    {
        super("HeroEssenceTierData1");
        // Starting with an empty EnumMap lets writeFields and writeList call size() without a null
        // check.
        states = new java.util.EnumMap(EssenceTier.class);
    }
    
    public HeroEssenceTierData(com.prirevik.net.client.io.MarkableInputStream d) throws IOException 
    {
        super("HeroEssenceTierData1", d);
        states = new java.util.EnumMap(EssenceTier.class);
        if (d.available() == 0)
        {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        } 
        // 42 starts the tagged format, 43 the field-by-field format
        int v = d.read();
        switch (v)
        {
        case 42: 
            if (d.read() != 0) return;
            if (d.read() != 0) return;
            if (d.read() != 0) return;
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            readTagged(d, true);
            return;
        case 43: 
            // A false result from readFields is turned into an IOException here.
            if (!readSelf(d)) throw new IOException("Invalid HeroEssenceTierData fields");
            return;
        }
        throw new RuntimeException("Incompatable grunt version '" + v + "'");
    }
    
    private boolean readSelf(com.prirevik.net.client.io.MarkableInputStream d) throws IOException {
        return readFields(d, this);
    }
    
    /**
     * Returns len unchanged when it lies between 0 and the bytes still available. For example, a
     * length of 500 with 40 bytes left throws an IOException, so a corrupt count never sizes the
     * lists that are built from it.
     */
    private static int checkedLength(com.prirevik.net.client.io.MarkableInputStream d, int len) throws IOException {
        if ((len < 0) || (len > d.available())) {
            throw new IOException("Invalid length " + len);
        }
        return len;
    }
    
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream d, com.prirevik.net.client.Message m) throws IOException 
    {
        if (d.available() != 0)
        {
            switch (m.readFieldStatus(16, d)) {
            case PRESENT: 
                int nVal = com.prirevik.net.client.io.BinaryCodec.readInt(d);
                // An out-of-range tier ordinal falls back to Tier.TIER_1, which is also the
                // field's default.
                tier = ((nVal >= 0) && (nVal < Tier.getValues().length)) ? Tier.getValues()[nVal] : Tier.TIER_1;
                break;
            case INVALID: 
                return false;
            }
        }
        if (d.available() != 0)
        {
            switch (m.readFieldStatus(16, d)) {
            case PRESENT: 
                // The entry count is validated first. The keys are then read as one enum list,
                // with out-of-range keys becoming EssenceTier.ONE, and the values are read as
                // HeroEssenceData columns of the same length.
                int len0 = checkedLength(d, com.prirevik.net.client.io.BinaryCodec.readInt(d));
                java.util.ArrayList list0A = new java.util.ArrayList(len0);
                com.prirevik.net.client.io.BinaryCodec.readEnumList(d, len0, list0A, EssenceTier.getConstants(), EssenceTier.ONE);
                java.util.ArrayList list0B = new java.util.ArrayList(len0);
                if (!HeroEssenceData.readList(d, m, list0B, len0)) return false;
                // Keys and values are passed with offset 0 and count len0, so the two lists are
                // paired by index into states.
                com.prirevik.net.client.io.BinaryCodec.putAllFromLists(states, list0A, list0B, 0, len0);
                break;
            case INVALID: 
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Validates the count, appends that many empty messages and hands off to readListBody, which
     * sizes every column by out.size().
     */
    static boolean readList(com.prirevik.net.client.io.MarkableInputStream d, com.prirevik.net.client.Message m, java.util.ArrayList<HeroEssenceTierData> out, int endLength) throws IOException 
    {
        checkedLength(d, endLength);
        out.ensureCapacity(endLength);
        for (int i = 0; i < endLength; i++) { out.add(new HeroEssenceTierData());
        }
        return readListBody(d, m, out);
    }
    
    static boolean readListBody(com.prirevik.net.client.io.MarkableInputStream d, com.prirevik.net.client.Message m, java.util.ArrayList<HeroEssenceTierData> out) throws IOException 
    {
        int lenSafe = out.size();
        if (d.available() != 0)
        {
            switch (m.readFieldStatus(16, d)) {
            case PRESENT: 
                for (int i = 0; i < lenSafe; i++)
                {
                    int nVal = com.prirevik.net.client.io.BinaryCodec.readInt(d);
                    out.get(i).tier = ((nVal >= 0) && (nVal < Tier.getValues().length)) ? Tier.getValues()[nVal] : Tier.TIER_1;
                }
                break;
            case INVALID: 
                return false;
            }
        }
        if (d.available() != 0)
        {
            switch (m.readFieldStatus(16, d)) {
            case PRESENT: 
                java.util.ArrayList l0A = new java.util.ArrayList(lenSafe);
                // readIntListSum stores each message's map size in l0A and returns their total.
                // With sizes 2 and 1 the total is 3, so three keys and three value records are
                // read as flat lists.
                int len0 = checkedLength(d, com.prirevik.net.client.io.BinaryCodec.readIntListSum(d, lenSafe, l0A));
                java.util.ArrayList l0B = new java.util.ArrayList(len0);
                com.prirevik.net.client.io.BinaryCodec.readEnumList(d, len0, l0B, EssenceTier.getConstants(), EssenceTier.ONE);
                java.util.ArrayList l0C = new java.util.ArrayList(len0);
                if (!HeroEssenceData.readList(d, m, l0C, len0)) return false;
                int i = 0;
                int acc = 0;
                // acc is the offset of the current message's first entry in the flat lists:
                // message 0 takes entries 0 and 1, and message 1 starts at acc 2 and takes entry
                // 2.
                while (i < lenSafe)
                {
                    int nVal = ((Integer)l0A.get(i)).intValue();
                    com.prirevik.net.client.io.BinaryCodec.putAllFromLists(out.get(i).states, l0B, l0C, acc, nVal);
                    acc += nVal;i++;
                }
                break;
            case INVALID: 
                return false;
            }
        }
        
        return true;
    }
    
    public final void readTagged(com.prirevik.net.client.io.MarkableInputStream d, boolean isMessage) throws IOException 
    {
        if ((!isMessage) && ((d.available() == 0) || 
            (42 != com.prirevik.net.client.io.BinaryCodec.readInt(d)))) { return;
        }
        
        int nVal = com.prirevik.net.client.io.BinaryCodec.readInt(d);
        tier = ((nVal >= 0) && (nVal < Tier.getValues().length)) ? Tier.getValues()[nVal] : Tier.TIER_1;
        
        if ((d.available() == 0) || 
            (42 != com.prirevik.net.client.io.BinaryCodec.readInt(d))) { return;
        }
        
        // The length is validated before the HashMap is sized, and states is replaced, so earlier
        // entries are dropped.
        int mapLen = checkedLength(d, com.prirevik.net.client.io.BinaryCodec.readInt(d));
        states = new java.util.HashMap(mapLen);
        int i = 0;
        while (i < mapLen)
        {
            int nVal0 = com.prirevik.net.client.io.BinaryCodec.readInt(d);
            EssenceTier key = ((nVal0 >= 0) && (nVal0 < EssenceTier.getConstants().length)) ? EssenceTier.getConstants()[nVal0] : EssenceTier.ONE;
            HeroEssenceData readVal = new HeroEssenceData();
            // Passing false makes each value check its own leading 42 marker, which
            // HeroEssenceData.writeTagged writes.
            readVal.readTagged(d, false);
            // Because this is Map.put, a repeated key keeps only the last record read for it.
            states.put(key, readVal);i++;
        }
    }
    
    /**
     * Writes the tier column, then every message's map size, then all maps' keys and values
     * flattened in message order, which is the layout readListBody decodes. The sizes come before
     * the entries because the reader needs their sum to know how many keys and values follow.
     */
    static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream c, java.util.ArrayList<HeroEssenceTierData> data) throws IOException 
    {
        int len = data.size();
        c.write(16);
        int i = 0;
        while (i < len)
        {
            com.prirevik.net.client.io.BinaryCodec.writeInt(c, data.get(i).tier.ordinal());i++;
        }
        c.write(16);
        i = 0;
        int acc = 0;
        while (i < len)
        {
            int mapSize = ((HeroEssenceTierData)data.get(i)).states.size();
            acc += mapSize;
            com.prirevik.net.client.io.BinaryCodec.writeInt(c, mapSize);i++;
        }
        // acc, the total of all map sizes, is used only to presize the flat lists.
        java.util.ArrayList lastStatesKeys = new java.util.ArrayList(acc);
        java.util.ArrayList lastStatesValues = new java.util.ArrayList(acc);
        i = 0;
        while (i < len)
        {
            com.prirevik.net.client.io.BinaryCodec.mapToLists(data.get(i).states, lastStatesKeys, lastStatesValues);i++;
        }
        com.prirevik.net.client.io.BinaryCodec.writeEnumList(c, lastStatesKeys);
        HeroEssenceData.writeList(c, lastStatesValues);
    }
    
    /**
     * The map size is written before the key list so that readFields can validate one length and
     * use it for both lists. Keys and values come from the same mapToLists call, so they stay
     * paired by index.
     */
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream c) throws IOException 
    {
        c.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, tier.ordinal());
        c.write(16);
        int mapLen0 = states.size();
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, mapLen0);
        java.util.ArrayList lastStatesKeys = new java.util.ArrayList(mapLen0);
        java.util.ArrayList lastStatesValues = new java.util.ArrayList(mapLen0);
        com.prirevik.net.client.io.BinaryCodec.mapToLists(states, lastStatesKeys, lastStatesValues);
        com.prirevik.net.client.io.BinaryCodec.writeEnumList(c, lastStatesKeys);
        HeroEssenceData.writeList(c, lastStatesValues);
    }
    
    /**
     * Each entry is a key ordinal followed by the record's own tagged form, which begins with its
     * own 42 marker. An EnumMap iterates in constant order, but a HashMap installed by readTagged
     * does not.
     */
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream c) throws IOException 
    {
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, tier.ordinal());
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, states.size());
        for (java.util.Map.Entry writeValueEntry : states.entrySet())
        {
            com.prirevik.net.client.io.BinaryCodec.writeInt(c, ((EssenceTier)writeValueEntry.getKey()).ordinal());
            ((HeroEssenceData)writeValueEntry.getValue()).writeTagged(c);
        }
    }
    
    @Override
    public final String toString()
    {
        StringBuilder b = new StringBuilder();
        b.append("tier=");
        b.append(tier);
        b.append(", heroEssenceStateData=");
        b.append(states);
        return "HeroEssenceTierData [" + b + "]";
    }
    
    public Tier tier = Tier.TIER_1;
    /**
     * This null initializer runs before each constructor body, which then replaces it with an
     * EnumMap.
     */
    public java.util.Map<EssenceTier, HeroEssenceData> states = null;
    private static final long serialVersionUID = 1L;
}
