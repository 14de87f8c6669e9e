/*
 * Builds, decodes and encodes the request that starts an attack in a war, made of a war id, a
 * lineup slot, a member id, a lineup type and the attacking hero lineup. Both constructors first
 * set every field to its default, so any field that decoding does not reach keeps that default.
 * The stream constructor picks a layout from the first byte: 42 followed by three zero bytes leads
 * to a sequential read with an int 42 checked before each later field, and 43 hands the stream to
 * readFields. writeFields puts a byte 16 before each field, which readFields checks through
 * readFieldStatus, while writeTagged puts an int 42 before each field. Both enum fields travel as
 * ordinals.
 */
package com.prirevik.voxelgo.network.messages;

public class StartWarAttack extends com.prirevik.net.client.Message
{
    
    private static final long serialVersionUID = 1L;
    
    //field ID = 1
    public long warId;
    
    //field ID = 2
    public WarLineupSlot node;
    
    //field ID = 3
    public long memberId;
    
    //field ID = 4
    public LineupType lineupType;
    
    //field ID = 5
    public Lineup attackingHeroes;
    
    
    /**
     * Gives a complete message with default values, ready for its fields to be assigned before it
     * is written.
     */
    public StartWarAttack()
    {   
        super("StartWarAttack1");
        this.warId = 0;
        this.node = WarLineupSlot.DEFAULT;
        this.memberId = 0;
        this.lineupType = LineupType.DEFAULT;
        this.attackingHeroes = new Lineup();
    }
    
    /**
     * An empty stream gives a V1 message with every field at its default and no exception.
     */
    public StartWarAttack(final com.prirevik.net.client.io.MarkableInputStream proxy) throws java.io.IOException
    {
        super("StartWarAttack1", proxy);
        this.warId = 0;
        this.node = WarLineupSlot.DEFAULT;
        this.memberId = 0;
        this.lineupType = LineupType.DEFAULT;
        this.attackingHeroes = new Lineup();
        if (proxy.available() == 0)
        {
            this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
        }
        else
        {
            final int version = proxy.read();
            if (version == 42)
            {
                // If any of the three bytes after 42 is non-zero, nothing more is read and the
                // constructor returns with default fields and no version set by this code.
                if (proxy.read() == 0 && proxy.read() == 0 && proxy.read() == 0)
                {
                    this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
                    this.warId = (long)com.prirevik.net.client.io.BinaryCodec.readLong((java.io.InputStream) proxy);
                    // Every later field needs bytes left and an int equal to 42 first. For
                    // example, a stream that ends right after warId returns here with node,
                    // memberId, lineupType and attackingHeroes still at their defaults.
                    if (proxy.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt((java.io.InputStream) proxy) != 42)
                        return;
                    int index = com.prirevik.net.client.io.BinaryCodec.readInt((java.io.InputStream) proxy);
                    // An ordinal outside the constant range, such as -1, or 3 when there are only
                    // two constants, becomes DEFAULT instead of throwing.
                    this.node = (index >= 0 && index < WarLineupSlot.getValues().length) ? WarLineupSlot.getValues()[index] : WarLineupSlot.DEFAULT;
                    if (proxy.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt((java.io.InputStream) proxy) != 42)
                        return;
                    this.memberId = (long)com.prirevik.net.client.io.BinaryCodec.readLong((java.io.InputStream) proxy);
                    if (proxy.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt((java.io.InputStream) proxy) != 42)
                        return;
                    index = com.prirevik.net.client.io.BinaryCodec.readInt((java.io.InputStream) proxy);
                    this.lineupType = (index >= 0 && index < LineupType.getValues().length) ? LineupType.getValues()[index] : LineupType.DEFAULT;
                    if (proxy.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt((java.io.InputStream) proxy) != 42)
                        return;
                    this.attackingHeroes = new Lineup();
                    this.attackingHeroes.readSlots(proxy, false);
                }
            }
            else if (version == 43)// tagged field format
            {
                readFields(proxy, this);
            }
            else
            {
                // Any first byte other than 42 or 43 fails the whole decode with an unchecked
                // exception.
                throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }
            return;
        }
    }
    
    /**
     * Reads the five fields in the order writeFields writes them, and reads each one only while
     * bytes remain, so a short stream leaves the trailing fields at their defaults. PRESENT reads
     * the value and INVALID returns false at once, keeping the fields already read. Any other
     * status leaves that field unchanged and moves on to the next one.
     */
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream proxy, com.prirevik.net.client.Message message) throws java.io.IOException
    {
        if (proxy.available() != 0)
        {
            switch (message.readFieldStatus(16, proxy)) {
                case PRESENT:
                    this.warId = (long)com.prirevik.net.client.io.BinaryCodec.readLong((java.io.InputStream) proxy);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (proxy.available() != 0)
        {
            switch (message.readFieldStatus(16, proxy)) {
                case PRESENT:
                    int index = com.prirevik.net.client.io.BinaryCodec.readInt((java.io.InputStream) proxy);
                    this.node = (index >= 0 && index < WarLineupSlot.getValues().length) ? WarLineupSlot.getValues()[index] : WarLineupSlot.DEFAULT;
                    break;
                case INVALID:
                    return false;
            }
        }
        if (proxy.available() != 0)
        {
            switch (message.readFieldStatus(16, proxy)) {
                case PRESENT:
                    this.memberId = (long)com.prirevik.net.client.io.BinaryCodec.readLong((java.io.InputStream) proxy);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (proxy.available() != 0)
        {
            switch (message.readFieldStatus(16, proxy)) {
                case PRESENT:
                    int index = com.prirevik.net.client.io.BinaryCodec.readInt((java.io.InputStream) proxy);
                    this.lineupType = (index >= 0 && index < LineupType.getValues().length) ? LineupType.getValues()[index] : LineupType.DEFAULT;
                    break;
                case INVALID:
                    return false;
            }
        }
        if (proxy.available() != 0)
        {
            switch (message.readFieldStatus(16, proxy)) {
                case PRESENT:
                    // A failure inside the nested lineup makes the whole read fail, after the
                    // first four fields are already set.
                    if (! this.attackingHeroes.readNested(proxy, message))
                        return false;
                    break;
                case INVALID:
                    return false;
            }
        }
        return true;
    }
    
    /**
     * Writes all five fields every time, with no check for default values. The order and the
     * byte-16 tags must match readFields, and the enum ordinals must stay stable, because readers
     * look them up by index in getValues.
     */
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream proxy) throws java.io.IOException
    {
        //write field 1
        proxy.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(proxy, this.warId);
        //write field 2
        proxy.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(proxy, this.node.ordinal());
        //write field 3
        proxy.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(proxy, this.memberId);
        //write field 4
        proxy.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(proxy, this.lineupType.ordinal());
        //write field 5
        proxy.write(16);
        this.attackingHeroes.writeNested(proxy);
    }
    
    /**
     * Writes each field after an int 42, the same marker that the sequential branch of the stream
     * constructor checks between fields. The lineup writes itself with its own writeTagged.
     */
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream proxy) throws java.io.IOException
    {
        //write field 1
        com.prirevik.net.client.io.BinaryCodec.writeInt(proxy, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(proxy, this.warId);
        //write field 2
        com.prirevik.net.client.io.BinaryCodec.writeInt(proxy, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(proxy, this.node.ordinal());
        //write field 3
        com.prirevik.net.client.io.BinaryCodec.writeInt(proxy, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(proxy, this.memberId);
        //write field 4
        com.prirevik.net.client.io.BinaryCodec.writeInt(proxy, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(proxy, this.lineupType.ordinal());
        //write field 5
        com.prirevik.net.client.io.BinaryCodec.writeInt(proxy, 42);
        this.attackingHeroes.writeTagged(proxy);
    }
    
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("StartWarAttack [");
        builder.append("warID=" + this.warId);
        builder.append(", node=" + this.node);
        builder.append(", memberID=" + this.memberId);
        builder.append(", lineupType=" + this.lineupType);
        // The lineup text comes from Lineup's own toString.
        builder.append(", attackingHeroes=" + this.attackingHeroes);
        builder.append("]");
        return builder.toString();
    }
}
