/*
 * Holds two per-user flags for a mail message, opened and attachmentsClaimed, and moves them to
 * and from binary streams in two layouts. In the header layout, writeFields puts a 0x10 byte
 * before each value and readFields reads it back through readFieldStatus. In the tagged layout,
 * writeTagged puts an int 42 before each value and readFieldsFrom reads it back. The stream
 * constructor picks the layout from the first body byte. readList and writeList handle a whole
 * list column by column: every entry's opened flag first, then every entry's attachmentsClaimed
 * flag.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;
import java.util.ArrayList;

public final class GlobalMailMessagePerUserData extends Message
{
    private static final long serialVersionUID = 1L;
    
    private boolean opened = false;
    private boolean attachmentsClaimed = false;

    public GlobalMailMessagePerUserData()
    {
        super("GlobalMailMessagePerUserData1");
    }

    public GlobalMailMessagePerUserData(MarkableInputStream inStream) throws IOException
    {
        super("GlobalMailMessagePerUserData1", inStream);
        // If nothing is left after the base constructor, the version is set to V1 and both flags
        // keep their false defaults.
        if (inStream.available() == 0)
        {
            // Empty messages are valid... just initialize with defaults.
            setVersion(ProtocolVersion.V1);
            return;
        }

        // The first body byte selects the layout: 42 is tagged, 43 is header-per-field, and any
        // other value throws.
        int typeData = inStream.read();
        if (typeData == 42)
        {
            // The three bytes after 42 must all be zero; otherwise the constructor returns early
            // without setting a version.
            if(inStream.read() != 0)
            {
                return;
            }
            if(inStream.read() != 0)
            {
                return;
            }
            if(inStream.read() != 0)
            {
                return;
            }

            setVersion(ProtocolVersion.V1);
            // allowread is true because the leading marker bytes were just consumed here, so
            // readFieldsFrom starts at the first value.
            this.readFieldsFrom(inStream, true);
        }
        else if (typeData == 43)
        {
            // The boolean result is dropped, so an INVALID status does not fail construction and
            // leaves any flag read before it in place.
            readFields(inStream, this);
        }
        else
        {
            throw new RuntimeException("Incompatable grunt version '" + typeData + "'");
        }
    }
    /**
     * {@inheritDoc} 
     */
    @Override
    protected boolean readFields(MarkableInputStream in, Message msg) throws IOException
    {

        // Each field is guarded by available(), so a body that ends early returns true with the
        // remaining flags unchanged; any status other than PRESENT or INVALID moves on without
        // reading a value.
        if(in.available() != 0) {
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.opened = BinaryCodec.readBoolean(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
            }
        }
        if(in.available() != 0) {
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.attachmentsClaimed = BinaryCodec.readBoolean(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
            }
        }

        return true;
    }
   
    /**
     * Reads a list of this structure one field at a time for all entries.
     * caseRepeatValue new entries are appended to the list before reading.
     */
    static boolean readList(MarkableInputStream inStream, Message msg, ArrayList<GlobalMailMessagePerUserData> list, int caseRepeatValue) throws IOException
    {
        inStream.setMark();
        
        list.ensureCapacity(caseRepeatValue);
        for(int i = 0; i < caseRepeatValue; i++)
        {
            list.add(new GlobalMailMessagePerUserData());
        }
        // count is the list size after appending, so entries already in the list are read too: a
        // list holding 2 entries with caseRepeatValue 3 reads 5 booleans per column.
        int count = list.size();

        if(inStream.available() != 0) 
        {
            // One status covers a whole column; PRESENT then reads count booleans in list order,
            // the layout writeList produces.
            FieldStatus currentCase = msg.readFieldStatus(16, inStream);
            switch (currentCase) {
                case PRESENT:
                {
                    for(int i = 0; i < count; i++)
                    {
                        list.get(i).opened = BinaryCodec.readBoolean(inStream);
                    }
                    break;
                }
                case INVALID:
                {
                    // Returning here skips resetToMark below; only a fully successful read reaches
                    // it.
                    return false;
                }
            }
        }

        if(inStream.available() != 0) 
        {
            FieldStatus currentCase = msg.readFieldStatus(16, inStream);
            switch (currentCase) {
                case PRESENT:
                {
                    for(int i = 0; i < count; i++)
                    {
                        list.get(i).attachmentsClaimed = BinaryCodec.readBoolean(inStream);
                    }
                    break;
                }
                case INVALID:
                {
                    return false;
                }
            }
        }

        inStream.resetToMark();
        return true;
    }

    public void readFieldsFrom(MarkableInputStream in, boolean allowread) throws IOException
    {
        // With allowread false the leading int 42 is read here; an empty stream or any other int
        // leaves both flags untouched.
        if(!allowread && ( in.available() == 0 || BinaryCodec.readInt(in) != 42 ))
        {
            // this entire message is optional.
            return;
        }
        this.opened = BinaryCodec.readBoolean(in);
        // The if has no braces and governs only the next line; a different marker is still
        // consumed and leaves attachmentsClaimed unchanged.
        if(in.available() != 0 && BinaryCodec.readInt(in) == 42)
        this.attachmentsClaimed = BinaryCodec.readBoolean(in);
    }

    static void writeList(LengthPrefixedOutputStream out, ArrayList<GlobalMailMessagePerUserData> list) throws IOException
    {
        int count, i;
        // Both columns share one length prefix, each a 0x10 byte then one boolean per entry; an
        // empty list writes just the two 0x10 bytes.
        out.beginLengthPrefix();
        count = (list.size());
        out.write(0x10);
        for(i = 0; i < count; i++)
        {
            BinaryCodec.writeBoolean(out, list.get(i).opened);
        }

        out.write(0x10);
        for(i = 0; i < count; i++)
        {
            BinaryCodec.writeBoolean(out, list.get(i).attachmentsClaimed);
        }

        out.endLengthPrefix();
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public void writeFields(LengthPrefixedOutputStream out) throws IOException
    {
        // This field-header form mirrors readFields: a 0x10 header precedes each value, in
        // the same order.
        out.write(0x10);
        BinaryCodec.writeBoolean(out, this.opened);
        out.write(0x10);
        BinaryCodec.writeBoolean(out, this.attachmentsClaimed);
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
        // The first marker is the one readFieldsFrom consumes itself when allowread is false.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeBoolean(out, this.opened);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeBoolean(out, this.attachmentsClaimed);
    }

    @Override
    public String toString() 
    {
        StringBuilder sb = new StringBuilder();
        sb.append("GlobalMailMessagePerUserData [");
        sb.append("opened=").append(opened);
        sb.append(", attachmentsClaimed=").append(attachmentsClaimed);
        sb.append("]");
        return sb.toString();
    }
}
