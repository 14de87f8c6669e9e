/*
 * Holds a guild ID, an influence value, a GuildPerk and a cooldownEnd long for the message named
 * "TimedGuildPerkActivated1", and converts them to and from two binary layouts. The stream
 * constructor reads one format byte. It then either decodes the tagged layout inline, where an int
 * 42 marker precedes each value after the first, or passes the stream to readFields, where a 16
 * byte checked through readFieldStatus precedes each value. writeTagged and writeFields produce
 * those layouts. All four methods handle the fields in the same order, so that order must stay in
 * step.
 */
package com.prirevik.voxelgo.network.messages;

public class TimedGuildPerkActivatedMessage extends com.prirevik.net.client.Message
{
    private static final long serialVersionUID = 1L;
    
    public TimedGuildPerkActivatedMessage()
    {
        super("TimedGuildPerkActivated1");
    }
    
    private long guildID = 0;
    public int influence = 0;
    /**
     * Defaults to UNKNOWN, which the decoders also store when the wire ordinal is negative or past
     * the end of GuildPerk's cached values.
     */
    public GuildPerk perk = GuildPerk.UNKNOWN;
    public long cooldownEnd = 0;
    
    /**
     * Decodes from a stream; an empty payload yields version V1 with every field at its default.
     */
    public TimedGuildPerkActivatedMessage(com.prirevik.net.client.io.MarkableInputStream is__) throws java.io.IOException
    {
        super("TimedGuildPerkActivated1", is__);
        if (is__.available() == 0)
        {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        // 42 starts the tagged format, 43 the header format
        int format__ = is__.read();
        switch (format__)
        {
            case 42:
            {
                // Each of these three bytes must be zero; any other byte stops decoding with no
                // version set and every field at its default.
                if (is__.read() != 0)
                {
                    return;
                }
                if (is__.read() != 0)
                {
                    return;
                }
                if (is__.read() != 0)
                {
                    return;
                }        
                setVersion(com.prirevik.net.client.ProtocolVersion.V1);
                // guildID follows the zero bytes with no marker of its own. Each later field is
                // read only if bytes remain and an int 42 comes first; otherwise that field and
                // the ones after it keep their defaults.
                guildID = com.prirevik.net.client.io.BinaryCodec.readLong(is__);
                if (is__.available() == 0)
                {
                    return;
                }
                if (com.prirevik.net.client.io.BinaryCodec.readInt(is__) != 42)
                {
                    return;
                }
                influence = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
                if (is__.available() == 0)
                {
                    return;
                }
                if (com.prirevik.net.client.io.BinaryCodec.readInt(is__) != 42)
                {
                    return;
                }
                int tmpVal0 = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
                // Maps the ordinal back to a constant: -1 gives UNKNOWN, as does any value equal
                // to or above the number of GuildPerk constants.
                perk = tmpVal0 < 0 || tmpVal0 >= GuildPerk.getCachedValues().length ? GuildPerk.UNKNOWN : GuildPerk.getCachedValues()[tmpVal0];
                if (is__.available() == 0)
                {
                    return;
                }
                if (com.prirevik.net.client.io.BinaryCodec.readInt(is__) != 42)
                {
                    return;
                }
                cooldownEnd = com.prirevik.net.client.io.BinaryCodec.readLong(is__);
                return;
            }
            case 43:
            {
                // The boolean result is ignored, so an INVALID status just leaves the remaining
                // fields at their defaults.
                readFields(is__, this);
                return;
            }
            default:
            {
                // Any other first byte, such as 0 or 44, aborts construction with an unchecked
                // exception naming the byte.
                throw new RuntimeException("Incompatable grunt version \'" + format__ + "\'");
            }
        }
    }
    
    /**
     * Reads the four fields in wire order. For each one, if bytes remain, readFieldStatus is asked
     * about marker 16: PRESENT reads the value, INVALID returns false at once with earlier fields
     * already updated, and any other status leaves the field unchanged. Returns true once all four
     * are handled, including when the stream runs out early.
     */
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream is__, com.prirevik.net.client.Message hdr__) throws java.io.IOException
    {
        if (is__.available() != 0)
        {
            switch (hdr__.readFieldStatus(16, is__)) {
                case PRESENT:
                {
                    guildID = com.prirevik.net.client.io.BinaryCodec.readLong(is__);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                {
                    break;
                }
            }
        }
        if (is__.available() != 0)
        {
            switch (hdr__.readFieldStatus(16, is__)) {
                case PRESENT:
                {
                    influence = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                {
                    break;
                }
            }
        }
        if (is__.available() != 0)
        {
            switch (hdr__.readFieldStatus(16, is__)) {
                case PRESENT:
                {
                    int tmpVal1 = com.prirevik.net.client.io.BinaryCodec.readInt(is__);
                    perk = tmpVal1 < 0 || tmpVal1 >= GuildPerk.getCachedValues().length ? GuildPerk.UNKNOWN : GuildPerk.getCachedValues()[tmpVal1];
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                {
                    break;
                }
            }
        }
        if (is__.available() != 0)
        {
            switch (hdr__.readFieldStatus(16, is__)) {
                case PRESENT:
                {
                    cooldownEnd = com.prirevik.net.client.io.BinaryCodec.readLong(is__);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                {
                    break;
                }
            }
        }
        return true;
    }
    
    /**
     * Writes each field after a 16 byte, the marker readFields passes to readFieldStatus. perk
     * goes out as its ordinal, so reordering GuildPerk constants changes what existing data
     * decodes to.
     */
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream os__) throws java.io.IOException
    {
        os__.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(os__, guildID);
        os__.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, influence);
        os__.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, perk.ordinal());
        os__.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(os__, cooldownEnd);
    }
    
    /**
     * Writes int 42 before every field, the marker the tagged branch of the stream constructor
     * checks before each field after guildID.
     */
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream os__) throws java.io.IOException
    {
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(os__, guildID);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, influence);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, perk.ordinal());
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(os__, cooldownEnd);
    }
    
    /**
     * For a guildID of 5 with other fields at defaults, gives "TimedGuildPerkActivated [guildID=5,
     * influence=0, perk=UNKNOWN, cooldownEnd=0]"; the label drops the trailing 1 of the message
     * name.
     */
    @Override
    public String toString()
    {
        StringBuilder sb__ = new StringBuilder();
        sb__.append("TimedGuildPerkActivated [");
        sb__.append("guildID=").append(guildID);
        sb__.append(", influence=").append(influence);
        sb__.append(", perk=").append(perk);
        sb__.append(", cooldownEnd=").append(cooldownEnd);
        sb__.append("]");
        return sb__.toString();
    }
    
}
