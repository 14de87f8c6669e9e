/*
 * Carries the isTen flag, a list of recipient user IDs and a SpecialEventsUsedMessage, read from a
 * legacy (42) or tagged (43) body chosen by the first byte. Legacy bodies go through readPayload,
 * where the flag has no marker and each later field sits behind an int-42 marker. Tagged bodies go
 * through readMessage into readFields, with one field status per field. writeTagged produces the
 * marker layout and writeFields the tagged one, both in the order flag, recipients, special
 * events.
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
import java.util.Iterator;
import java.util.List;

public final class GiftGoldChests extends Message {
    private static final long serialVersionUID = 1L;
    
    public boolean isTen;
    public List<Long> recipients;
    public SpecialEventsUsedMessage specialEvents;
    
    public GiftGoldChests() {
        super("GiftGoldChests1");
        isTen = false;
        recipients = new ArrayList<Long>(0);
        specialEvents = new SpecialEventsUsedMessage();
    }
    
    /**
     * The defaults set here are what a short or empty body leaves in place.
     */
    public GiftGoldChests(MarkableInputStream mis) throws IOException {
        super("GiftGoldChests1", mis);
        isTen = false;
        recipients = new ArrayList<Long>(0);
        specialEvents = new SpecialEventsUsedMessage();
        if (mis.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 starts the legacy format, 43 the tagged format
            int version = mis.read();
            if (version == 42) {
                // Three zero bytes must follow 42. A nonzero byte returns with the defaults and no
                // version set.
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
                readPayload(mis, true);
            } else if (version == 43) {
                // readMessage's boolean is dropped, so a failed read keeps the fields read before
                // the failure.
                readMessage(mis);
            } else {
                throw new RuntimeException((new StringBuilder(51)).append("Incompatable grunt version '").append(version).append('\'').toString());
            }
        }
    }
    
    private boolean readMessage(MarkableInputStream mis) throws IOException {
        return readFields(mis, this);
    }
    
    @Override
    protected final boolean readFields(MarkableInputStream mis, Message parentStream) throws IOException {
        // Each field is read only while bytes remain. PRESENT reads it, INVALID returns false, and
        // any other status skips it.
        if (mis.available() != 0) {
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
                case PRESENT: {
                    isTen = BinaryCodec.readBoolean(mis);
                    break;
                }
                
                case INVALID: {
                    return false;
                }
            }
        }
        if (mis.available() != 0) {
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
                case PRESENT: {
                    // recipients must be an ArrayList, or the cast throws ClassCastException. The
                    // count int is read first, matching writeFields.
                    BinaryCodec.readLongList(mis, BinaryCodec.readInt(mis), (ArrayList<Long>) recipients);
                    break;
                }
                
                case INVALID: {
                    return false;
                }
            }
        }
        if (mis.available() != 0) {
            FieldStatus tag = parentStream.readFieldStatus(16, mis);
            switch (tag) {
                case PRESENT: {
                    // A nested failure is passed up as false for the whole message.
                    if (!specialEvents.readNested(mis, parentStream)) {
                        return false;
                    }
                    break;
                }
                
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }
    
    private void readPayload(MarkableInputStream mis, boolean checkTag) throws IOException {
        // The flag has no marker before it, so a legacy body must contain at least its bytes.
        isTen = BinaryCodec.readBoolean(mis);
        if (mis.available() != 0) {
            // If bytes remain but the int is not 42, both recipients and special events keep their
            // defaults. That int is consumed either way.
            int marker = BinaryCodec.readInt(mis);
            if (marker == 42) {
                int size = BinaryCodec.readInt(mis);
                // The capacity is size bounded by available()/8, one slot per eight remaining
                // bytes, and never below 0. For example, size 100 with 40 bytes left starts at 5,
                // and the loop still runs size times.
                recipients = new ArrayList<Long>(Math.max(0, Math.min(size, mis.available() / 8)));
                for (int i = 0; i < size; ++i) {
                    Long value = BinaryCodec.readLong(mis);
                    recipients.add(value);
                }
                if (mis.available() != 0) {
                    marker = BinaryCodec.readInt(mis);
                    if (marker == 42) {
                        // The special events are only looked for after the list, and a fresh
                        // object replaces the default before the legacy read.
                        specialEvents = new SpecialEventsUsedMessage();
                        specialEvents.readFromStream(mis, false);
                    }
                }
            }
        }
    }
    
    @Override
    public final void writeFields(LengthPrefixedOutputStream lpos) throws IOException {
        lpos.write(16);
        BinaryCodec.writeBoolean(lpos, isTen);
        lpos.write(16);
        // The count is written ahead of the values so readFields can pass it to readLongList.
        BinaryCodec.writeInt(lpos, recipients.size());
        BinaryCodec.writeLongList(lpos, BinaryCodec.toArrayList(recipients));
        lpos.write(16);
        specialEvents.writeNested(lpos);
    }
    
    @Override
    public final void writeTagged(LengthPrefixedOutputStream lpos) throws IOException {
        BinaryCodec.writeInt(lpos, 42);
        BinaryCodec.writeBoolean(lpos, isTen);
        BinaryCodec.writeInt(lpos, 42);
        BinaryCodec.writeInt(lpos, recipients.size());
        final Iterator<Long> iterator = recipients.iterator();
        while (iterator.hasNext()) {
            // Unboxing throws NullPointerException on a null element, so recipients must not
            // contain nulls when written.
            final long longValue = (long)iterator.next();
            BinaryCodec.writeLong(lpos, longValue);
        }
        BinaryCodec.writeInt(lpos, 42);
        specialEvents.writeTagged(lpos);
    }
    
    @Override
    public final String toString() {
        String s = (new StringBuilder()).append("").append("isTen=").append(isTen).toString();
        s = (new StringBuilder(2 + String.valueOf(s).length() + String.valueOf(", recipients=").length())).append(s).append(", recipients=").append( recipients).toString();
        s = (new StringBuilder(2 + String.valueOf(s).length() + String.valueOf(", specialEvents=").length())).append(s).append(", specialEvents=")
            .append(specialEvents).toString();
        return (new StringBuilder()).append("GiftGoldChests [").append(s).append("]").toString();
    }
    
}
