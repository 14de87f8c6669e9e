package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

/**
 * First message of a session: the server's clock at boot, from which the client's clock offset is taken.
 */
public final class BootData extends Message
{
    private static final long serialVersionUID = 1L;

    public long serverTime = 0L;

    public BootData()
    {
        super("BootData1");
    }

    public BootData(MarkableInputStream in) throws IOException
    {
        super("BootData1", in);
        // A stream with nothing after the base header yields an all-default message at protocol
        // version 1.
        if (in.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // The first byte selects the format: 42 ('*') or '+'; anything else is rejected.
        int version = in.read();
        if (version == 42)
        {
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            setVersion(ProtocolVersion.V1);
            readTagged(in, true);
            return;
        }
        if (version != '+')
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        readFields(in, this);
    }

    /**
     * Fields are read in a fixed order, each behind a header read with 16. A present field is
     * read, an absent one keeps its default, and an invalid header stops the read with false.
     * Running out of input between fields returns true.
     */
    @Override
    protected final boolean readFields(MarkableInputStream in, Message message) throws IOException
    {
        if (in.available() == 0)
            return true;
        switch (message.readFieldStatus(16, in)) {
            case PRESENT:
                serverTime = BinaryCodec.readLong(in);
                break;
            case ABSENT:
                break;
            case INVALID:
                return false;
            default:
                break;
        }

        return true;
    }

    // Reads the '*' format, in which each field is preceded by the tag 42.
    public final void readTagged(MarkableInputStream in, boolean skipTypeHeader) throws IOException
    {
        if (!skipTypeHeader && (in.available() == 0 || BinaryCodec.readInt(in) != 42))
        {
            // Default value.
            return;
        }
        serverTime = BinaryCodec.readLong(in);
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException
    {
        out.write(16);
        BinaryCodec.writeLong(out, serverTime);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, serverTime);
    }

    @Override
    public final String toString()
    {
        return "BootData [" + "serverTime=" + serverTime + "]";
    }

}
