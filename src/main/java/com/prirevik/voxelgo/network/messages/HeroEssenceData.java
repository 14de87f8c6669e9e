/*
 * Carries one hero essence record of six fields: three enums sent as ordinals, an experience int,
 * a long id and an ascension level. The stream constructor reads a first byte to pick a layout: 42
 * followed by three zero bytes selects the marker-per-field layout read by readTagged, and 43
 * selects the tag-16 layout read by readFields. writeFields and writeTagged produce those two
 * layouts in the order the readers expect, so the order rarity, aspect, heroRole, exp, essenceID,
 * ascensionLevel must stay the same in all four methods. readList and writeList handle many
 * records at once in a columnar layout, where each field is stored for every record before the
 * next field begins.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public final class HeroEssenceData extends com.prirevik.net.client.Message
{
    public HeroEssenceData()
    {
        super("HeroEssenceData1");
    }
    
    public HeroEssenceData(com.prirevik.net.client.io.MarkableInputStream d) throws IOException 
    {
        super("HeroEssenceData1", d);
        // An empty body leaves every field at its default and only sets the version.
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
            // If any of the three bytes after 42 is nonzero, the constructor returns with every
            // field at its default and without setting a version.
            if (d.read() != 0) return;
            if (d.read() != 0) return;
            if (d.read() != 0) return;
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            // Passing true tells readTagged that the header is already consumed, so it reads the
            // first value without checking for a marker.
            readTagged(d, true);
            return;
        case 43: 
            readFields(d, this);
            return;
        }
        // Any other first byte, for example 7, ends construction with a RuntimeException rather
        // than an IOException.
        throw new RuntimeException("Incompatable grunt version '" + v + "'");
    }
    
    /**
     * Each field is read only while bytes remain, so a body that ends early leaves the later
     * fields at their current values. readFieldStatus checks for tag 16: INVALID returns false at
     * once and keeps any fields already read, PRESENT reads the value, and any other status leaves
     * that field unchanged and moves on to the next.
     */
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream d, com.prirevik.net.client.Message m) throws IOException 
    {
        if (d.available() != 0)
        {
            switch (m.readFieldStatus(16, d)) {
            case PRESENT: 
                int nVal0 = com.prirevik.net.client.io.BinaryCodec.readInt(d);
                // The ordinal is range-checked against the cached constants, so a value of -1, or
                // one past the last index, gives RarityTier.DEFAULT instead of throwing.
                rarity = ((nVal0 >= 0) && (nVal0 < RarityTier.getCachedValues().length)) ? RarityTier.getCachedValues()[nVal0] : RarityTier.DEFAULT;
                break;
            case INVALID: 
                return false;
            }
        }
        if (d.available() != 0)
        {
            switch (m.readFieldStatus(16, d)) {
            case PRESENT: 
                int nVal1 = com.prirevik.net.client.io.BinaryCodec.readInt(d);
                // Same bounds check as rarity; an out-of-range ordinal becomes PowerType.NONE.
                aspect = ((nVal1 >= 0) && (nVal1 < PowerType.getValues().length)) ? PowerType.getValues()[nVal1] : PowerType.NONE;
                break;
            case INVALID: 
                return false;
            }
        }
        if (d.available() != 0)
        {
            switch (m.readFieldStatus(16, d)) {
            case PRESENT: 
                int nVal2 = com.prirevik.net.client.io.BinaryCodec.readInt(d);
                // Same bounds check; an out-of-range ordinal becomes HeroRole.NONE.
                heroRole = ((nVal2 >= 0) && (nVal2 < HeroRole.getCachedValues().length)) ? HeroRole.getCachedValues()[nVal2] : HeroRole.NONE;
                break;
            case INVALID: 
                return false;
            }
        }
        if (d.available() != 0)
        {
            switch (m.readFieldStatus(16, d)) {
            case PRESENT: 
                exp = com.prirevik.net.client.io.BinaryCodec.readInt(d);
                break;
            case INVALID: 
                return false;
            }
        }
        if (d.available() != 0)
        {
            switch (m.readFieldStatus(16, d)) {
            case PRESENT: 
                // essenceID is the only eight-byte field, so it is read with readLong to match
                // writeLong on the writing side.
                essenceID = com.prirevik.net.client.io.BinaryCodec.readLong(d);
                break;
            case INVALID: 
                return false;
            }
        }
        if (d.available() != 0)
        {
            switch (m.readFieldStatus(16, d)) {
            case PRESENT: 
                ascensionLevel = com.prirevik.net.client.io.BinaryCodec.readInt(d);
                break;
            case INVALID: 
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Appends endLength new records to out and then reads one column per field, matching
     * writeList. Each column holds that field for every record in order. For example, with
     * endLength 2 the rarity column is tag 16 followed by two ints, the first for out[0] and the
     * second for out[1]. endLength is rejected if it is negative or larger than the bytes still
     * available, which also caps the ensureCapacity allocation. lenSafe counts every element of
     * out, so any records already in the list would also be overwritten from the stream; out is
     * expected to start empty.
     */
    static boolean readList(com.prirevik.net.client.io.MarkableInputStream d, com.prirevik.net.client.Message m, java.util.ArrayList<HeroEssenceData> out, int endLength) throws IOException 
    {
        if ((endLength < 0) || (endLength > d.available())) {
            throw new IOException("Invalid list length " + endLength);
        }
        d.setMark();
        out.ensureCapacity(endLength);
        for (int i = 0; i < endLength; i++) out.add(new HeroEssenceData());
        
        int lenSafe = out.size();
        if (d.available() != 0)
        {
            switch (m.readFieldStatus(16, d)) {
            case PRESENT: 
                for (int i = 0; i < lenSafe; i++)
                {
                    int nVal = com.prirevik.net.client.io.BinaryCodec.readInt(d);
                    out.get(i).rarity = ((nVal >= 0) && (nVal < RarityTier.getCachedValues().length)) ? RarityTier.getCachedValues()[nVal] : RarityTier.DEFAULT;
                }
                break;
            case INVALID: 
                // On INVALID the method returns false with out already holding all endLength
                // records, and earlier columns are already filled in.
                return false;
            }
        }
        if (d.available() != 0)
        {
            switch (m.readFieldStatus(16, d)) {
            case PRESENT: 
                for (int i = 0; i < lenSafe; i++)
                {
                    int nVal = com.prirevik.net.client.io.BinaryCodec.readInt(d);
                    out.get(i).aspect = ((nVal >= 0) && (nVal < PowerType.getValues().length)) ? PowerType.getValues()[nVal] : PowerType.NONE;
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
                for (int i = 0; i < lenSafe; i++)
                {
                    int nVal = com.prirevik.net.client.io.BinaryCodec.readInt(d);
                    out.get(i).heroRole = ((nVal >= 0) && (nVal < HeroRole.getCachedValues().length)) ? HeroRole.getCachedValues()[nVal] : HeroRole.NONE;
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
                // Non-enum columns are copied straight into each record, with no range check.
                for (int i = 0; i < lenSafe; i++) out.get(i).exp = com.prirevik.net.client.io.BinaryCodec.readInt(d);
                break;
            case INVALID: 
                return false;
            }
        }
        if (d.available() != 0)
        {
            switch (m.readFieldStatus(16, d)) {
            case PRESENT: 
                for (int i = 0; i < lenSafe; i++) out.get(i).essenceID = com.prirevik.net.client.io.BinaryCodec.readLong(d);
                break;
            case INVALID: 
                return false;
            }
        }
        if (d.available() != 0)
        {
            switch (m.readFieldStatus(16, d)) {
            case PRESENT: 
                for (int i = 0; i < lenSafe; i++) out.get(i).ascensionLevel = com.prirevik.net.client.io.BinaryCodec.readInt(d);
                break;
            case INVALID: 
                return false;
            }
        }
        
        d.resetToMark();
        return true;
    }
    
    /**
     * Reads the marker-per-field layout, where each value follows an int 42. Reading stops quietly
     * at the first missing or different marker and leaves the later fields at their current
     * values. When isMessage is false the first marker is checked too, which is how a record
     * nested inside another message is read; when it is true, the caller has already consumed the
     * header.
     */
    public final void readTagged(com.prirevik.net.client.io.MarkableInputStream d, boolean isMessage) throws IOException 
    {
        if ((!isMessage) && ((d.available() == 0) || 
            (42 != com.prirevik.net.client.io.BinaryCodec.readInt(d)))) { return;
        }
        
        int nVal0 = com.prirevik.net.client.io.BinaryCodec.readInt(d);
        rarity = ((nVal0 >= 0) && (nVal0 < RarityTier.getCachedValues().length)) ? RarityTier.getCachedValues()[nVal0] : RarityTier.DEFAULT;
        
        // A mismatched marker int has already been consumed by the time the method returns.
        if ((d.available() == 0) || 
            (42 != com.prirevik.net.client.io.BinaryCodec.readInt(d))) { return;
        }
        
        int nVal1 = com.prirevik.net.client.io.BinaryCodec.readInt(d);
        aspect = ((nVal1 >= 0) && (nVal1 < PowerType.getValues().length)) ? PowerType.getValues()[nVal1] : PowerType.NONE;
        
        if ((d.available() == 0) || 
            (42 != com.prirevik.net.client.io.BinaryCodec.readInt(d))) { return;
        }
        
        int nVal2 = com.prirevik.net.client.io.BinaryCodec.readInt(d);
        heroRole = ((nVal2 >= 0) && (nVal2 < HeroRole.getCachedValues().length)) ? HeroRole.getCachedValues()[nVal2] : HeroRole.NONE;
        
        if ((d.available() == 0) || 
            (42 != com.prirevik.net.client.io.BinaryCodec.readInt(d))) { return;
        }
        
        exp = com.prirevik.net.client.io.BinaryCodec.readInt(d);
        
        if ((d.available() == 0) || 
            (42 != com.prirevik.net.client.io.BinaryCodec.readInt(d))) { return;
        }
        
        // Only essenceID is a long here, so every other value in the tagged layout is an int.
        essenceID = com.prirevik.net.client.io.BinaryCodec.readLong(d);
        
        if ((d.available() == 0) || 
            (42 != com.prirevik.net.client.io.BinaryCodec.readInt(d))) { return;
        }
        
        ascensionLevel = com.prirevik.net.client.io.BinaryCodec.readInt(d);
    }
    
    /**
     * Writes the records column by column between beginLengthPrefix and endLengthPrefix: tag 16
     * and then every rarity ordinal, tag 16 and then every aspect, and so on through
     * ascensionLevel. An empty list still writes all six tags, with no values after them. The
     * record count is not written here, so readList must be given it as endLength. A null enum
     * field throws NullPointerException at ordinal().
     */
    static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream c, java.util.ArrayList<HeroEssenceData> data) throws IOException 
    {
        c.beginLengthPrefix();
        int len = data.size();
        c.write(16);
        int i = 0;
        while (i < len)
        {
            com.prirevik.net.client.io.BinaryCodec.writeInt(c, data.get(i).rarity.ordinal());i++;
        }
        c.write(16);
        i = 0;
        while (i < len)
        {
            com.prirevik.net.client.io.BinaryCodec.writeInt(c, data.get(i).aspect.ordinal());i++;
        }
        c.write(16);
        i = 0;
        while (i < len)
        {
            com.prirevik.net.client.io.BinaryCodec.writeInt(c, data.get(i).heroRole.ordinal());i++;
        }
        c.write(16);
        i = 0;
        while (i < len)
        {
            com.prirevik.net.client.io.BinaryCodec.writeInt(c, data.get(i).exp);i++;
        }
        c.write(16);
        i = 0;
        while (i < len)
        {
            com.prirevik.net.client.io.BinaryCodec.writeLong(c, data.get(i).essenceID);i++;
        }
        c.write(16);
        i = 0;
        while (i < len)
        {
            com.prirevik.net.client.io.BinaryCodec.writeInt(c, data.get(i).ascensionLevel);i++;
        }
        c.endLengthPrefix();
    }
    
    /**
     * Writes tag 16 before each value, in the order readFields reads them. Enums go out as
     * ordinal(), so reordering the constants of RarityTier, PowerType or HeroRole changes what a
     * reader decodes.
     */
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream c) throws IOException 
    {
        c.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, rarity.ordinal());
        c.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, aspect.ordinal());
        c.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, heroRole.ordinal());
        c.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, exp);
        c.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(c, essenceID);
        c.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, ascensionLevel);
    }
    
    /**
     * Writes int 42 before every value, which matches readTagged with isMessage false, since that
     * path also expects the leading marker.
     */
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream c) throws IOException 
    {
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, rarity.ordinal());
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, aspect.ordinal());
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, heroRole.ordinal());
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, exp);
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(c, essenceID);
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, ascensionLevel);
    }
    
    @Override
    public final String toString()
    {
        StringBuilder b = new StringBuilder();
        b.append("rarity=");
        b.append(rarity);
        b.append(", aspect=");
        b.append(aspect);
        b.append(", heroRole=");
        b.append(heroRole);
        b.append(", exp=");
        b.append(exp);
        b.append(", essenceID=");
        b.append(essenceID);
        b.append(", ascensionLevel=");
        b.append(ascensionLevel);
        return "HeroEssenceData [" + b + "]";
    }
    
    /**
     * These defaults match the fallbacks the readers use for out-of-range ordinals, so an absent
     * field and a bad ordinal decode to the same value.
     */
    public RarityTier rarity = RarityTier.DEFAULT;
    public PowerType aspect = PowerType.NONE;
    public HeroRole heroRole = HeroRole.NONE;
    public int exp = 0;
    public long essenceID = 0L;
    public int ascensionLevel = 0;
    private static final long serialVersionUID = 1L;
}
