/*
 * Carries the purchase-data string of an in-app purchase completion message and converts it to and
 * from two wire layouts. The stream constructor chooses the layout from a leading marker byte.
 * Marker 42 reads the string inline after three zero bytes, and marker 43 goes through readFields.
 * writeTagged and writeFields produce those two layouts.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class DiamondPurchase extends Message {
    private static final long serialVersionUID = 1L;

    /** Purchase data for the IAP */
    public String purchaseData;

    public DiamondPurchase() {
        super("IAPCompletePurchase1");
        this.purchaseData = "";
    }

    public DiamondPurchase(MarkableInputStream stream) throws IOException {
        super("IAPCompletePurchase1", stream);
        this.purchaseData = "";
        // An empty stream is accepted: the version becomes V1 and purchaseData stays the empty
        // string.
        if (stream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // The first byte selects the layout; any value other than 42 or 43, such as 7, throws a
        // RuntimeException.
        int marker = stream.read();
        if (marker == 42) {
            // If any of the three bytes after marker 42 is non-zero, the constructor returns with
            // purchaseData still empty and no version set.
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            this.purchaseData = BinaryCodec.readString(stream);
        } else if (marker == 43) {
            readFields(stream, this);
            return;
        } else
            throw new RuntimeException("Incompatable grunt version \'" + marker + "\'");
    }

    @Override
    protected final boolean readFields(MarkableInputStream stream, Message topMessage) throws IOException {
        // With no bytes left the current value is kept and the read counts as a success; only an
        // INVALID status makes it return false.
        if (stream.available() != 0) {
            switch (topMessage.readFieldStatus(16, stream)) {
            case PRESENT:
                this.purchaseData = BinaryCodec.readString(stream);
                break;
            case INVALID: return false;
        }
    }

    return true;
}

@Override
public final void writeFields(LengthPrefixedOutputStream stream)
    throws IOException
{
    stream.write(16);
    BinaryCodec.writeString(stream, this.purchaseData);
}

@Override
public final void writeTagged(LengthPrefixedOutputStream stream)
    throws IOException
{
    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeString(stream, this.purchaseData);
}

@Override
public final String toString() {
    String body;
    body = "purchaseData=" + this.purchaseData;
    return "IAPCompletePurchase [" + body + "]";
}
}
