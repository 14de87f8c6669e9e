/*
 * Carries one guild id as a request message, with two wire encodings. writeFields writes a tag
 * byte and then the id, and readFields reads the id back only when the head message reports tag 16
 * present. writeTagged writes an int marker of 42 before the id. The stream constructor looks at
 * the first byte: a 42 layout is read inline, and a 43 layout is handed to readFields with the
 * message itself as head.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

public class RequestExtendedGuildInfo extends Message
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Stays 0 when the incoming stream is empty or tag 16 is absent.
     */
    public long guildId = 0;
    
    
    public RequestExtendedGuildInfo()
    {
        super("RequestExtendedGuildInfo1");
    }
    
    
    @Override
    protected final boolean readFields(MarkableInputStream in, Message head) throws IOException
    {
        // An exhausted stream counts as success and leaves guildId unchanged.
        if (in.available() != 0)
        {
            switch (head.readFieldStatus(16, in)) {
                case PRESENT:
                    guildId = BinaryCodec.readLong(in);
                    break;
                case INVALID:
                    // An INVALID status stops decoding and reports failure to the caller.
                    return false;
                default:
                    break;
            }
        }
        return true;
    }
    
    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException
    {
        // each field is preceded by its tag byte
        out.write(16);
        BinaryCodec.writeLong(out, guildId);
    }
    
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
        // legacy format: each field is preceded by a 42 marker
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, guildId);
    }
    
    public RequestExtendedGuildInfo(MarkableInputStream bufferedStream) throws IOException
    {
        super("RequestExtendedGuildInfo1", bufferedStream);
        
        // An empty body is accepted as a V1 message with the default id.
        if (bufferedStream.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 followed by three zero bytes marks the legacy format, 43 the tagged one
        final int grunt = bufferedStream.read();
        if (grunt == 42)
        {
            if (bufferedStream.read() == 0x00 && bufferedStream.read() == 0x00 && bufferedStream.read() == 0x00)
            {
                setVersion(ProtocolVersion.V1);
                guildId = BinaryCodec.readLong(bufferedStream);
            }
            return;
        }
        else if (grunt != 43)
        {
            // Any other first byte, for example 7, is rejected with an unchecked exception.
            throw new RuntimeException("Incompatable grunt version \'" + grunt + "\'");
        }
        
        readFields(bufferedStream, this);
    }
    
    @Override
    public String toString()
    {
        String s = "";
        s += "guildID=" + guildId;
        return "RequestExtendedGuildInfo [" + s + "]";
    }
}
