/*
 * Carries one nested castle record, yourCastle, and converts it to and from two wire layouts. The
 * stream constructor picks the layout from the first byte. A '+' leads to readFields, which reads
 * a tag-16 field status and, when the field is present, lets the castle parse itself as a nested
 * record. A '*' followed by three zero bytes leads to readCastle, the older tagged layout.
 * writeFields and writeTagged produce those same two layouts, so each writer must stay in step
 * with its reader.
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

public class WarPreparationInfo extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty castle; readCastle replaces it with a freshly parsed one.
     */
    public WarCastleInfo yourCastle = new WarCastleInfo();

    public WarPreparationInfo()
    {
        super("WarPreparationInfo1");
    }

    public WarPreparationInfo(final MarkableInputStream inStream) throws IOException
    {
        super("WarPreparationInfo1", inStream);

        // An empty stream is treated as a V1 message that keeps the default empty castle.
        if(inStream.available() == 0)
            super.setVersion(ProtocolVersion.V1);
        else
        {
            int streamVersion = inStream.read();

            // If any of the three bytes after '*' is non-zero, reading stops at that byte and no
            // castle is read.
            if('*' == streamVersion)
            {
                // the legacy marker is followed by three zero bytes
                if(inStream.read() == 0 && inStream.read() == 0 && inStream.read() == 0)
                {
                    super.setVersion(ProtocolVersion.V1);
                    readCastle(inStream, true);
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
        // Running out of bytes before the field counts as success and leaves yourCastle at its
        // default.
        if(inStream.available() == 0)
            return true;
        FieldStatus action = message.readFieldStatus(16, inStream);
        switch (action) {
        case PRESENT:
            // A failed nested read returns false, as INVALID does; any other status skips the
            // field without reading it.
            if(!yourCastle.readNested(inStream, message))
                return false;
            break;
        case INVALID:
            return false;
        default:
            break;
        }

        return true;
    }

    public final void readCastle(final MarkableInputStream inStream, final boolean hasInternalHeader) throws IOException
    {
        // With hasInternalHeader false, the castle is read only if a four-byte int equal to '*'
        // (42) comes first; otherwise yourCastle stays as it was.
        if(hasInternalHeader || (inStream.available() != 0 && BinaryCodec.readInt((InputStream) inStream) == '*'))
        {
            yourCastle = new WarCastleInfo();
            yourCastle.readBody(inStream, false);
        }
    }

    @Override
    public final void writeFields(final LengthPrefixedOutputStream outStream) throws IOException
    {
        // The tag 16 written here is the same tag that readFields passes to readFieldStatus.
        outStream.write(16);
        yourCastle.writeNested(outStream);
    }

    @Override
    public final void writeTagged(final LengthPrefixedOutputStream outStream) throws IOException
    {
        // 42 is the int value of '*', the marker readCastle checks for.
        BinaryCodec.writeInt(outStream, 42);
        yourCastle.writeTagged(outStream);
    }

    @Override
    public String toString()
    {
        String retVal = "";
        String yourCastleLabel = "yourCastle=";

        yourCastleLabel = yourCastleLabel + yourCastle;

        retVal = "[" + yourCastleLabel + "]";
        return "WarPreparationInfo " + retVal;
    }
}
