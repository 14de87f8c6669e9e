/*
 * Records one purchase entry, made of two string identifiers, a long date and a string note, and
 * converts it to and from binary in two layouts. writeFields and readFields use a 0x10 header byte
 * and a per-field status. writeTagged writes an int 42 before each value, and the stream
 * constructor's tagged branch reads the values back, stopping at the first missing marker. The
 * first body byte read by the stream constructor decides which reader runs.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;

public final class GooglePurchaseLog extends Message
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Declaration order is the wire order on all paths; empty strings and 0 are what a field keeps
     * when a read stops before it.
     */
    public String transactionID = "";
    public String productID = "";
    public long transactionDate = 0;
    public String note = "";

    public GooglePurchaseLog()
    {
        super("GooglePurchaseLog1");
    }

    public GooglePurchaseLog(MarkableInputStream inStream) throws IOException
    {
        super("GooglePurchaseLog1", inStream);
        // An empty body sets version V1 and keeps every default.
        if (inStream.available() == 0)
        {
            // Empty messages are valid... just initialize with defaults.
            setVersion(ProtocolVersion.V1);
            return;
        }

        // 42 selects the tagged layout and 43 the status layout; any other byte throws.
        int typeData = inStream.read();
        if (typeData == 42)
        {
            // Any nonzero byte among the three after 42 returns early with no version set.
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
            this.transactionID = BinaryCodec.readString(inStream);
            // Each next field is read only when data remains and the next int is 42. If the marker
            // before transactionDate is not 42, transactionDate stays 0 and note stays empty.
            if(inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42)
            {
                this.productID = BinaryCodec.readString(inStream);
                if(inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42)
                {
                    this.transactionDate = BinaryCodec.readLong(inStream);
                    if(inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42)
                    {
                        this.note = BinaryCodec.readString(inStream);
                    }
                }
            }
        }
        else if (typeData == 43)
        {
            // The boolean from readFields is dropped, so an INVALID partway through is silent and
            // leaves earlier fields set.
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

        // For each field, an empty stream skips the step, PRESENT reads the value, INVALID returns
        // false at once, and any other status leaves the field unchanged and continues.
        if(in.available() != 0) {
            FieldStatus currentCase = msg.readFieldStatus(16, in);
            switch (currentCase) {
                case PRESENT:
                {
                    this.transactionID = BinaryCodec.readString(in);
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
                    this.productID = BinaryCodec.readString(in);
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
                    // transactionDate is the only long and must keep its third position on both
                    // sides.
                    this.transactionDate = BinaryCodec.readLong(in);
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
                    this.note = BinaryCodec.readString(in);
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
     * {@inheritDoc} 
     */
    @Override
    public void writeFields(LengthPrefixedOutputStream out) throws IOException
    {
        // Header bytes and value types must line up with readFields: string, string, long, string.
        out.write(0x10);
        BinaryCodec.writeString(out, this.transactionID);
        out.write(0x10);
        BinaryCodec.writeString(out, this.productID);
        out.write(0x10);
        BinaryCodec.writeLong(out, this.transactionDate);
        out.write(0x10);
        BinaryCodec.writeString(out, this.note);
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
        // Every field, the first included, gets a 42 marker, though the constructor reads
        // transactionID without checking one.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.transactionID);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.productID);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.transactionDate);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.note);
    }

    @Override
    public String toString() 
    {
        StringBuilder sb = new StringBuilder();
        sb.append("GooglePurchaseLog [");
        sb.append("transactionID=").append(transactionID);
        sb.append(", productID=").append(productID);
        sb.append(", transactionDate=").append(transactionDate);
        sb.append(", note=").append(note);
        sb.append("]");
        return sb.toString();
    }
}
