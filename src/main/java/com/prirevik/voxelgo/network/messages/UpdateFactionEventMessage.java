/*
 * Carries an event id and a FactionEventData, and converts them to and from two byte layouts
 * picked by a leading version byte. The stream constructor reads that byte: 42 selects an inline
 * path that reads the id and then, after a 42 marker, the nested data; 43 hands off to readFields,
 * which expects the 16-prefixed fields that writeFields emits. writeTagged emits the 42-marker
 * layout, so each writer has a matching reader. The field order, id and then data, must stay the
 * same in all four.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;

public class UpdateFactionEventMessage extends Message {
    private static final long serialVersionUID = 1L;

    public long        eventId   = 0L;

    /**
     * Starts as an empty object, so a message built with the no-argument constructor still has
     * data to write.
     */
    public FactionEventData      eventData = new FactionEventData();

    public UpdateFactionEventMessage() {
        super("UpdateFactionEventData1");
    }

    public UpdateFactionEventMessage(com.prirevik.net.client.io.MarkableInputStream in) throws java.io.IOException {
        super("UpdateFactionEventData1", in);

        // An empty body keeps the defaults (id 0, empty data) and still marks the message as V1.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // 42 starts the untagged layout, 43 the tagged one
        int version = in.read();
        if (version == 42) {
            // The three bytes after 42 must be zero; any other byte returns with the defaults kept
            // and no version set.
            if (in.read() != 0)
                return;

            if (in.read() != 0)
                return;

            if (in.read() != 0)
                return;

            setVersion(ProtocolVersion.V1);
            this.eventId = BinaryCodec.readLong(in);

            // The && short-circuits, so with nothing left readInt is never called and eventData
            // stays at its default.
            if (!(in.available() != 0 && BinaryCodec.readInt(in) == 42))
                return;

            this.eventData = new FactionEventData();

            // The nested read's result is not checked here.
            this.eventData.readNested(in, false);
        } else if (version == 43) {
            // readFields' boolean is dropped, so a rejected field leaves the earlier fields set
            // and the later ones at their defaults.
            readFields(in, this);
        } else {
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }
    }

    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, Message bm) throws java.io.IOException {

        // Each field has its own availability check, so a body that ends after the id returns true
        // with eventData untouched.
        if (in.available() != 0) {
            // readFieldStatus returns a state number from 1 up; subtracting one indexes the switch
            // map. States mapped to 0 match no case and skip the field without reading it.
            switch (bm.readFieldStatus(16, in)) {
                case PRESENT:
                    this.eventId = BinaryCodec.readLong(in);
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (bm.readFieldStatus(16, in)) {
                case PRESENT:
                    // A false from the nested read rejects the whole message.
                    if (!this.eventData.readNested(in, bm))
                        return false;

                    break;
                case INVALID:
                    return false;
            }
        }

        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws java.io.IOException {
        // Byte 16 is the same value readFields hands to readFieldStatus for each field.
        out.write(16);

        BinaryCodec.writeLong(out, this.eventId);

        out.write(16);
        this.eventData.writeNested(out);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws java.io.IOException {

        // The constructor's 42 branch takes this first marker as the byte 42 followed by three
        // zero bytes, and reads each later marker with readInt.
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeLong(out, this.eventId);

        BinaryCodec.writeInt(out, 42);
        this.eventData.writeTagged(out);
    }

    public String toString() {
        return "UpdateFactionEventData [" + ("eventID=" + this.eventId) + (", eventData=" + this.eventData) + "]";
    }
}
