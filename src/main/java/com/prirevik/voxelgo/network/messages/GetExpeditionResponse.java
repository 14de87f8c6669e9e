/*
 * Carries an expedition ID and a nested ExpeditionRunData, read from one of two body layouts
 * chosen by the first byte. The legacy layout (42) has the ID right after the header, then the run
 * data behind an optional int-42 marker. writeTagged emits that same marker int before each field.
 * The tagged layout (43) goes through readFields: a field status read with tag 16, then the value,
 * in the shape writeFields writes. Any field a short body leaves out keeps the default set in the
 * constructor.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class GetExpeditionResponse extends Message {
    private static final long serialVersionUID = 1L;

    public long expeditionID;
    public ExpeditionRunData currentExpedition;

    /**
     * Defaults are ID 0 and an empty run data, and the writers send them as they are if nothing is
     * assigned.
     */
    public GetExpeditionResponse() {
        super("GetExpeditionResponse1");
        expeditionID = 0;
        currentExpedition = new ExpeditionRunData();
    }

    public GetExpeditionResponse(MarkableInputStream mis) throws IOException {
        super("GetExpeditionResponse1", mis);
        expeditionID = 0;
        currentExpedition = new ExpeditionRunData();
        // An empty body is accepted as V1 with both defaults kept.
        if (mis.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 starts the legacy format, 43 the tagged format
            int version = mis.read();
            if (version == 42) {
                // Three zero bytes must follow the 42. A nonzero byte returns early with the
                // defaults and no version set.
                if (mis.read() != 0) {
                    return;
                }
                if (mis.read() != 0) {
                    return;
                }
                if (mis.read() != 0) {
                    return;
                }
                setVersion(ProtocolVersion.V1);
                expeditionID = BinaryCodec.readLong(mis);
                // The run data is optional. It is read only when bytes remain and the next int is
                // the 42 marker; otherwise the default object from above stays. A mismatched int
                // is still consumed.
                if (mis.available() != 0 && BinaryCodec.readInt(mis) == 42) {
                    currentExpedition = new ExpeditionRunData();
                    currentExpedition.readBody(mis, false);
                }
            } else if (version == 43) {
                // The boolean result is dropped, so a failed tagged read keeps whatever fields
                // were set before the failure.
                readFields(mis, this);
            } else {
                throw new RuntimeException("Incompatable grunt version '" + version + '\'');
            }
        }
    }

    @Override
    protected final boolean readFields(MarkableInputStream mis, Message parentStream) throws IOException {
        // Each field is guarded by available(), so a body that ends early leaves the later fields
        // at their defaults. PRESENT reads the value, INVALID aborts with false, and any other
        // status leaves the field unchanged and moves on.
        if (mis.available() != 0) {
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
                case PRESENT:
                    expeditionID = BinaryCodec.readLong(mis);
                    break;

                case INVALID:
                    return false;
            }
        }
        if (mis.available() != 0) {
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
                case PRESENT:
                    // A false from the nested read is passed up, so the caller sees the whole
                    // message as failed.
                    if (!currentExpedition.readNested(mis, parentStream)) {
                        return false;
                    }
                    break;

                case INVALID:
                    return false;
            }
        }
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream lpos) throws IOException {
        // The byte 16 is the tag readFields hands to readFieldStatus. The write order, ID then run
        // data, must match the read order.
        lpos.write(16);
        BinaryCodec.writeLong(lpos, expeditionID);
        lpos.write(16);
        currentExpedition.writeNested(lpos);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream lpos) throws IOException {
        BinaryCodec.writeInt(lpos, 42);
        BinaryCodec.writeLong(lpos, expeditionID);
        BinaryCodec.writeInt(lpos, 42);
        currentExpedition.writeTagged(lpos);
    }

    @Override
    public String toString() {
        String s = (new StringBuilder()).append("").append("expeditionID=").append(expeditionID).toString();
        s = (new StringBuilder(2 + String.valueOf(s).length() + String.valueOf(", currentExpedition=").length())).append(s).append(", currentExpedition=").append( currentExpedition).toString();
        return (new StringBuilder()).append("GetExpeditionResponse [").append(s).append("]").toString();
    }
}
