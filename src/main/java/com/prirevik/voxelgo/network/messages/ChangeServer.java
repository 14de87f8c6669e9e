/*
 * Holds a server switch target (host, port, content location) and converts it to and from two wire
 * layouts. The stream constructor runs after the superclass constructor has taken the stream, then
 * branches on one byte. 42 plus three zero bytes selects a layout where host follows at once and
 * each later field needs an int 42 first. 43 selects the marker-byte layout parsed by readFields.
 * Any other byte throws. writeFields emits the byte 16 before each field and writeTagged emits an
 * int 42 before each field, both in the order host, port, contentLocation, which every reader
 * relies on.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

public class ChangeServer extends Message
{
    private static final long serialVersionUID = 1L;
    /**
     * These defaults stay in place whenever the stream ends or a separator check fails before a
     * value is read, so an omitted field looks the same as an empty string or zero.
     */
    public String host = "";
    public int port = 0;
    private String contentLocation = "";
    public ChangeServer()
    {
        super("ChangeServer1");
    }
    
    public ChangeServer(MarkableInputStream gruntInputStream_) throws IOException
    {
        super("ChangeServer1", gruntInputStream_);
        // Nothing is left after what the superclass consumed: the message is taken as version V1
        // with every field at its default.
        if(gruntInputStream_.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
        }
        else
        {
            // 42 followed by three zero bytes marks the legacy layout, 43 the tagged layout
            final int legacyHeader = gruntInputStream_.read();
            if(legacyHeader == 42)
            {
                // If any of the three bytes is nonzero, nothing more is read, the version is not
                // set and no error is raised.
                if(gruntInputStream_.read() == 0 && gruntInputStream_.read() == 0 && gruntInputStream_.read() == 0)
                {
                    setVersion(ProtocolVersion.V1);
                    host = BinaryCodec.readString(gruntInputStream_);
                    if(gruntInputStream_.available() == 0)
                    {
                        return;
                    }
                    // Each later field must be preceded by an int 42; any other int ends parsing,
                    // leaving port and contentLocation at their defaults.
                    if(BinaryCodec.readInt(gruntInputStream_) != 42)
                    {
                        return;
                    }
                    port = BinaryCodec.readInt(gruntInputStream_);
                    if(gruntInputStream_.available() == 0)
                    {
                        return;
                    }
                    if(BinaryCodec.readInt(gruntInputStream_) != 42)
                    {
                        return;
                    }
                    contentLocation = BinaryCodec.readString(gruntInputStream_);
                }
            }
            else if(legacyHeader == 43)
            {
                // readFields stops at the first INVALID field status, so fields after it keep
                // their defaults.
                readFields(gruntInputStream_, this);
            }
            else
            {
                // Any first byte other than 42 or 43 aborts construction with an unchecked
                // exception, so no partly built message is returned.
                throw new RuntimeException("Incompatable grunt version '" + legacyHeader + "'");
            }
        }
    }
    
    @Override
    protected final boolean readFields(MarkableInputStream gruntInputStream_, Message gruntMessage_) throws IOException
    {
        // Fields can be dropped from the end: once no bytes remain the method returns true with
        // the remaining fields at defaults. A status other than PRESENT or INVALID skips the
        // assignment.
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                host = BinaryCodec.readString(gruntInputStream_);
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                port = BinaryCodec.readInt(gruntInputStream_);
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        if(gruntInputStream_.available() == 0)
        {
            return true;
        }
        switch (gruntMessage_.readFieldStatus(16, gruntInputStream_)) {
            case PRESENT:
                contentLocation = BinaryCodec.readString(gruntInputStream_);
            break;
            case INVALID:
                return false;
            default:
            break;
        }
        return true;
        
    }
    
    @Override
    public final void writeFields(LengthPrefixedOutputStream gruntOutputStream_) throws IOException
    {
        // The byte 16 before each value is the marker that readFieldStatus is asked to check;
        // changing the order here without changing readFields puts values into the wrong fields.
        gruntOutputStream_.write(16);
        BinaryCodec.writeString(gruntOutputStream_, host);
        gruntOutputStream_.write(16);
        BinaryCodec.writeInt(gruntOutputStream_, port);
        gruntOutputStream_.write(16);
        BinaryCodec.writeString(gruntOutputStream_, contentLocation);
    }
    
    @Override
    public final void writeTagged(LengthPrefixedOutputStream gruntOutputStream_) throws IOException
    {
        // Same field order as writeFields, but each value is preceded by the int 42 rather than
        // the byte 16.
        BinaryCodec.writeInt(gruntOutputStream_, 42);
        BinaryCodec.writeString(gruntOutputStream_, host);
        BinaryCodec.writeInt(gruntOutputStream_, 42);
        BinaryCodec.writeInt(gruntOutputStream_, port);
        BinaryCodec.writeInt(gruntOutputStream_, 42);
        BinaryCodec.writeString(gruntOutputStream_, contentLocation);
    }
    
    @Override
    public String toString()
    {
        final String host_ = "host=" + host;
        final String port_ = ", port=" + port;
        final String contentLocation_ = ", contentLocation=" + contentLocation;
        return "ChangeServer [" + host_ + port_ + contentLocation_ + "]";
    }
}
