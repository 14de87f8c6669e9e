/*
 * Carries one user ID for the message named "UnblockUser1" and converts it to and from two
 * layouts. After a 42 byte and three zero bytes, the long follows directly. After a 43 byte,
 * readFields reads it behind a 16 marker checked through readFieldStatus. writeTagged and
 * writeFields produce the matching output.
 */
package com.prirevik.voxelgo.network.messages;

public final class UnblockUserMessage extends com.prirevik.net.client.Message
{
    private static final long serialVersionUID = 1L;
    
    public UnblockUserMessage()
    {
        super("UnblockUser1");
    }
    
    public long userID = 0;
    
    /**
     * An empty payload yields version V1 with userID 0.
     */
    public UnblockUserMessage(com.prirevik.net.client.io.MarkableInputStream is__) throws java.io.IOException
    {
        super("UnblockUser1", is__);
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
                // Any nonzero byte among these three stops decoding with no version set and userID
                // left at 0.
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
                userID = com.prirevik.net.client.io.BinaryCodec.readLong(is__);
                return;
            }
            case 43:
            {
                // The result is ignored, so an INVALID status leaves userID at 0.
                readFields(is__, this);
                return;
            }
            default:
            {
                // Any other first byte aborts with an unchecked exception naming it.
                throw new RuntimeException("Incompatable grunt version \'" + format__ + "\'");
            }
        }
    }
    
    /**
     * If bytes remain, PRESENT reads userID, INVALID returns false, and any other status keeps the
     * current value; otherwise this returns true.
     */
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream is__, com.prirevik.net.client.Message hdr__) throws java.io.IOException
    {
        if (is__.available() != 0)
        {
            switch (hdr__.readFieldStatus(16, is__)) {
                case PRESENT:
                {
                    userID = com.prirevik.net.client.io.BinaryCodec.readLong(is__);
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
    
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream os__) throws java.io.IOException
    {
        os__.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeLong(os__, userID);
    }
    
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream os__) throws java.io.IOException
    {
        // Writes one int 42 and then the long; with a single field there are no further markers.
        com.prirevik.net.client.io.BinaryCodec.writeInt(os__, 42);
        com.prirevik.net.client.io.BinaryCodec.writeLong(os__, userID);
    }
    
    @Override
    public final String toString()
    {
        StringBuilder sb__ = new StringBuilder();
        sb__.append("UnblockUser [");
        sb__.append("userID=").append(userID);
        sb__.append("]");
        return sb__.toString();
    }
    
}
