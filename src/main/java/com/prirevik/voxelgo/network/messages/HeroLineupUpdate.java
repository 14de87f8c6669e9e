/*
 * Carries a lineup type and a lineup, and converts them to and from two wire layouts. The stream
 * constructor reads a marker byte. Marker 42 reads the type inline, then an int tag 42 before the
 * lineup. Marker 43 hands off to readFields, which reads each field after a status check on byte
 * 16. writeTagged and writeFields write the same two fields in the same order for those two
 * readers.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public class HeroLineupUpdate extends Message {
    private static final long serialVersionUID = 1L;

    /** The type of lineup */
    public LineupType type;
    /** The actual lineup */
    public Lineup lineup;

    public HeroLineupUpdate() {
        super("HeroLineupUpdate1");
        this.type = LineupType.DEFAULT;
        this.lineup = new Lineup();
    }

    public HeroLineupUpdate(MarkableInputStream stream) throws IOException {
        super("HeroLineupUpdate1", stream);
        this.type = LineupType.DEFAULT;
        this.lineup = new Lineup();
        // With no bytes at all the message is V1 with type DEFAULT and an empty Lineup.
        if (stream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // Any marker other than 42 or 43, for example 0, throws a RuntimeException.
        int marker = stream.read();
        if (marker == 42) {
            // A non-zero byte in any of the three after 42 ends the read early, leaving the
            // defaults and no version set.
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            int typeCode = BinaryCodec.readInt(stream);
            // Codes outside the enum's range fall back to DEFAULT, for example -1 or a code equal
            // to the number of values.
            this.type = (typeCode >= 0 && typeCode < LineupType.getValues().length) ? LineupType.getValues()[typeCode] : LineupType.DEFAULT;

            // The lineup is optional here: if the stream ends after the type, or the next int is
            // not 42, the fresh empty Lineup stays.
            if (stream.available() != 0) {
                int fieldTag = BinaryCodec.readInt(stream);
                if (fieldTag == 42) { this.lineup = new Lineup(); this.lineup.readSlots(stream, false); }
            }
        } else if (marker == 43) {
            readFields(stream, this);
            return;
        } else
            throw new RuntimeException("Incompatable grunt version \'" + marker + "\'");
    }

    @Override
    protected final boolean readFields(MarkableInputStream stream, Message topMessage) throws IOException {
        if (stream.available() != 0) {
            switch (topMessage.readFieldStatus(16, stream)) {
            case PRESENT:
                int typeCode = BinaryCodec.readInt(stream);
                this.type = (typeCode >= 0 && typeCode < LineupType.getValues().length) ? LineupType.getValues()[typeCode] : LineupType.DEFAULT;
                break;
            case INVALID:
                return false;
            }
        }
        // Fields are matched by position: this second status check is taken as the lineup's, so
        // the field order must stay the same as in writeFields.
        if (stream.available() != 0) {
            switch (topMessage.readFieldStatus(16, stream)) {
            case PRESENT:
                if (!this.lineup.readNested(stream, topMessage)) return false; break;
            case INVALID:
                return false;
            }
        }

        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream stream)
        throws IOException
    {
        stream.write(16);
        BinaryCodec.writeInt(stream, this.type.ordinal());

        stream.write(16);
        this.lineup.writeNested(stream);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream stream)
        throws IOException
    {
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, this.type.ordinal());

        BinaryCodec.writeInt(stream, 42);
        this.lineup.writeTagged(stream);
    }

    @Override
    public String toString() {
        String body;
        body = "type=" + this.type;
        body = body + ", lineup=" + this.lineup;
        return "HeroLineupUpdate [" + body + "]";
    }
}
