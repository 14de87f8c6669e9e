/*
 * Wraps one MercenaryHeroData record as a message. The stream constructor follows the same header
 * scheme as the other messages. On the 42 path it builds a fresh hero and lets that record read
 * its own tagged fields; on the 43 path, readFields fills the existing hero in place through
 * readNested. writeFields and writeTagged write the tag 16 or the 42 marker and then hand off to
 * the hero's own nested or tagged writer.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public final class HeroHired extends com.prirevik.net.client.Message
{
    public HeroHired()
    {
        super("HeroHired1");
    }
    
    public HeroHired(com.prirevik.net.client.io.MarkableInputStream d) throws IOException 
    {
        super("HeroHired1", d);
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
            hero = new MercenaryHeroData();
            hero.readTagged(d, false);
            return;
        case 43: 
            readFields(d, this);
            return;
        }
        throw new RuntimeException("Incompatable grunt version '" + v + "'");
    }
    
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream d, com.prirevik.net.client.Message m) throws IOException 
    {
        if (d.available() != 0)
        {
            switch (m.readFieldStatus(16, d)) {
            case PRESENT: 
                // A false result from readNested ends the read with false.
                if (!hero.readNested(d, m)) return false;
                break;
            case INVALID: 
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream c) throws IOException 
    {
        c.write(16);
        hero.writeNested(c);
    }
    
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream c) throws IOException 
    {
        com.prirevik.net.client.io.BinaryCodec.writeInt(c, 42);
        hero.writeTagged(c);
    }
    
    @Override
    public final String toString()
    {
        StringBuilder b = new StringBuilder();
        b.append("hero=");
        b.append(hero);
        return "HeroHired [" + b + "]";
    }
    
    /**
     * Created up front so readFields and both writers can call into hero without a null check; the
     * tagged path replaces it.
     */
    private MercenaryHeroData hero = new MercenaryHeroData();
    private static final long serialVersionUID = 1L;
}
