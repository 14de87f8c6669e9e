/*
 * Holds four values (status, nextMatchTime, enteredQueueTime and warAutoQueue) and serializes them
 * in two layouts. The stream constructor reads one version byte. A '+' selects the field-status
 * reader, readFields(MarkableInputStream, Message). A '*' plus three zero bytes selects the older
 * reader, readFields(MarkableInputStream, boolean). Both readers take the fields in the same fixed
 * order, and writeFields and writeTagged emit them in that order, so reordering any one of the
 * four methods breaks its counterpart. Fields missing at the end of the stream keep whatever value
 * they already had.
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

public class WarQueueState extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * These initial values survive when a field is absent from the stream; status also falls back
     * to NOT_QUEUED when the stored index is out of range.
     */
    public WarQueueStatus status = WarQueueStatus.NOT_QUEUED;
    public long nextMatchTime = 0L;
    public long enteredQueueTime = 0L;
    public boolean warAutoQueue = false;

    public WarQueueState()
    {
        super("WarQueueState1");
    }

    public WarQueueState(final MarkableInputStream inStream) throws IOException
    {
        super("WarQueueState1", inStream);

        // An empty stream yields a V1 message holding the defaults above.
        if(inStream.available() == 0)
            super.setVersion(ProtocolVersion.V1);
        else
        {
            int streamVersion = inStream.read();

            // If any of the three bytes after '*' is non-zero, reading stops at that byte and no
            // field is read.
            if('*' == streamVersion)
            {
                // the legacy marker is followed by three zero bytes
                if(inStream.read() == 0 && inStream.read() == 0 && inStream.read() == 0)
                {
                    super.setVersion(ProtocolVersion.V1);
                    readFields(inStream, true);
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
        // Each of the four blocks first checks for end of stream. A message that ends after the
        // second field therefore returns true, with enteredQueueTime and warAutoQueue unchanged.
        if(inStream.available() == 0)
            return true;
        // INVALID aborts with false. Statuses other than PRESENT and INVALID leave the field as it
        // is and move on to the next one.
        FieldStatus action = message.readFieldStatus(16, inStream);
        switch (action) {
        case PRESENT:
            int i = BinaryCodec.readInt((InputStream) inStream);
            // The index is bounds-checked against getValues(), so -1, or any i at or past its
            // length, becomes NOT_QUEUED instead of throwing. The writers send status.ordinal(),
            // so getValues() must list the constants in ordinal order for values to round-trip.
            this.status = (0 <= i && i < WarQueueStatus.getValues().length) ? WarQueueStatus.getValues()[i] : WarQueueStatus.NOT_QUEUED;
            break;
        case INVALID:
            return false;
        default:
            break;
        }

        if(inStream.available() == 0)
            return true;
        action = message.readFieldStatus(16, inStream);
        switch (action) {
        case PRESENT:
            this.nextMatchTime = BinaryCodec.readLong((InputStream) inStream);
            break;
        case INVALID:
            return false;
        default:
            break;
        }

        if(inStream.available() == 0)
            return true;
        action = message.readFieldStatus(16, inStream);
        switch (action) {
        case PRESENT:
            this.enteredQueueTime = BinaryCodec.readLong((InputStream) inStream);
            break;
        case INVALID:
            return false;
        default:
            break;
        }

        if(inStream.available() == 0)
            return true;
        action = message.readFieldStatus(16, inStream);
        switch (action) {
        case PRESENT:
            this.warAutoQueue = BinaryCodec.readBoolean(inStream);
            break;
        case INVALID:
            return false;
        default:
            break;
        }

        return true;
    }

    public final void readFields(final MarkableInputStream inStream, final boolean hasInternalHeader) throws IOException
    {
        // Unless the caller has already consumed a header, an int equal to '*' (42) must precede
        // status. The constructor passes true after checking its byte marker.
        if(hasInternalHeader || (inStream.available() != 0 && BinaryCodec.readInt((InputStream) inStream) == '*'))
        {
            int i = BinaryCodec.readInt((InputStream) inStream);
            this.status = (0 <= i && i < WarQueueStatus.getValues().length) ? WarQueueStatus.getValues()[i] : WarQueueStatus.NOT_QUEUED;
            // Each later field is preceded by an int '*' marker. End of stream or any other value
            // stops reading and leaves the remaining fields as they were; the marker int is
            // consumed even when it does not match.
            if(inStream.available() == 0 || BinaryCodec.readInt((InputStream) inStream) != '*')
                return;
            this.nextMatchTime = BinaryCodec.readLong((InputStream) inStream);
            if(inStream.available() == 0 || BinaryCodec.readInt((InputStream) inStream) != '*')
                return;
            this.enteredQueueTime = BinaryCodec.readLong((InputStream) inStream);
            if(inStream.available() == 0 || BinaryCodec.readInt((InputStream) inStream) != '*')
                return;
            this.warAutoQueue = BinaryCodec.readBoolean(inStream);
        }
    }

    @Override
    public final void writeFields(final LengthPrefixedOutputStream outStream) throws IOException
    {
        // Tag 16 precedes each field, matching the 16 that readFields expects. The order status,
        // nextMatchTime, enteredQueueTime, warAutoQueue must match both readers.
        outStream.write(16);
        BinaryCodec.writeInt(outStream, status.ordinal());
        outStream.write(16);
        BinaryCodec.writeLong(outStream, nextMatchTime);
        outStream.write(16);
        BinaryCodec.writeLong(outStream, enteredQueueTime);
        outStream.write(16);
        BinaryCodec.writeBoolean(outStream, warAutoQueue);
    }

    @Override
    public final void writeTagged(final LengthPrefixedOutputStream outStream) throws IOException
    {
        // Each 42 is '*' as an int, the separator the older reader checks before status and before
        // each later field.
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeInt(outStream, this.status.ordinal());
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeLong(outStream, nextMatchTime);
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeLong(outStream, enteredQueueTime);
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeBoolean(outStream, warAutoQueue);
    }

    @Override
    public String toString()
    {
        String retVal = "";
        String statusLabel = "status=";

        statusLabel = statusLabel + status;

        String nextMatchTimeLabel = ", nextMatchTime=";

        nextMatchTimeLabel = nextMatchTimeLabel + nextMatchTime;

        String enteredQueueTimeLabel = ", enteredQueueTime=";

        enteredQueueTimeLabel = enteredQueueTimeLabel + enteredQueueTime;

        String warAutoQueueLabel = ", warAutoQueue=";

        warAutoQueueLabel = warAutoQueueLabel + warAutoQueue;

        // For a new instance, both times print as 0 and warAutoQueue prints as false inside the
        // brackets.
        retVal = "[" + statusLabel + nextMatchTimeLabel + enteredQueueTimeLabel + warAutoQueueLabel + "]";
        return "WarQueueState " + retVal;
    }
}
