/*
 * Wire message holding a list of LoginEventStateData entries. The reading constructor switches on
 * the first byte. A 42 followed by three zero bytes reads a count and that many entries through
 * readEvents. A 43 parses the field layout and throws IOException if that parse reports failure.
 * An empty stream gives an empty V1 message, and any other byte throws. writeFields nests length
 * prefixes and splits the entries into a column of event ids followed by a column of extra data.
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

public final class AllLoginEventData extends Message {
    private static final long serialVersionUID = 1L;
    public List<LoginEventStateData> events;

    public AllLoginEventData() {
        super("AllLoginEventData1");
        this.events = new ArrayList(0);
    }

    public AllLoginEventData(MarkableInputStream input) throws IOException {
        super("AllLoginEventData1", input);
        this.events = new ArrayList(0);
        if (input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int control = input.read();
            switch (control) {
                case 42:
                    if (input.read() != 0) {
                        return;
                    }

                    if (input.read() != 0) {
                        return;
                    }

                    if (input.read() != 0) {
                        return;
                    }

                    this.setVersion(ProtocolVersion.V1);
                    readEvents(input, true);
                    break;
                case 43:
                    // Unlike the other messages in this package, a false result from the field
                    // reader becomes an IOException instead of a partly filled message.
                    if (!parseFields(input)) {
                        throw new IOException("Unable to read AllLoginEventData fields");
                    }
                    break;
                default:
                    throw new RuntimeException("Incompatable grunt version '" + control + "'");
            }
        }

    }

    private boolean parseFields(MarkableInputStream input) throws IOException {
        return readFields(input, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream input, Message m2) throws IOException {
        if (input.available() == 0) {
            return true;
        } else {
            FieldStatus wireType = m2.readFieldStatus(16, input);
            switch (wireType) {
                case PRESENT:
                    // Pairs with resetToMark below, which runs only when readStateDataList
                    // succeeds; on failure the method returns false without reaching it.
                    input.setMark();
                    int listSize = BinaryCodec.readInt(input);
                    // The cast requires events to be an ArrayList at this point; the constructors
                    // create one, but a list of another type assigned to the public field would
                    // fail here.
                    if (!LoginEventStateData.readStateDataList(input, m2, (ArrayList)this.events, listSize)) {
                        return false;
                    }

                    input.resetToMark();
                    return true;
                case INVALID:
                    return false;
                default:
                    return true;
            }
        }
    }

    // When the field tag has not been consumed yet, it must be present and equal to 42.
    public final void readEvents(MarkableInputStream input, boolean skipFieldTag) throws IOException {
        // With skipFieldTag true, as the constructor passes it, no tag is read and the count comes
        // next; with false, an empty stream or a tag other than 42 returns and leaves events
        // unchanged.
        if (!skipFieldTag && (input.available() == 0 || BinaryCodec.readInt(input) != 42)) {
            return;
        }
        int size = BinaryCodec.readInt(input);
        // The capacity is clamped, for example size 5 with 2 bytes left gives capacity 2, but the
        // loop still reads all 5 entries.
        this.events = new ArrayList(Math.max(0, Math.min(size, input.available())));

        for (int i = 0; i < size; ++i) {
            LoginEventStateData item = new LoginEventStateData();
            // Each entry is a fresh LoginEventStateData that decodes itself from the stream, so
            // entries are added in stream order.
            item.readStateData(input, false);
            this.events.add(item);
        }
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
        // Layout: marker 16, then an outer length-prefixed block holding the count, marker 16 with
        // every eventId as a long, and marker 16 with an inner length-prefixed block of extras;
        // the begin and end calls must stay paired and nested in this order.
        output.write(16);
        output.beginLengthPrefix();
        BinaryCodec.writeInt(output, this.events.size());
        ArrayList states = BinaryCodec.toArrayList(this.events);
        int count = states.size();
        output.write(16);

        int i;
        for (i = 0; i < count; ++i) {
            LoginEventStateData state = (LoginEventStateData)states.get(i);
            BinaryCodec.writeLong(output, state.eventId);
        }

        output.write(16);
        // Extras are collected in the same index order as the ids above, so the i-th extra belongs
        // to the i-th event id.
        ArrayList<LoginEventExtraData> extras = new ArrayList<>(count);

        for (i = 0; i < count; ++i) {
            extras.add(((LoginEventStateData) states.get(i)).extra);
        }

        output.beginLengthPrefix();
        LoginEventExtraData.writeExtraDataList(output, extras);
        output.endLengthPrefix();
        output.endLengthPrefix();
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
        // Tagged form: an int 42, the count, then each entry writing its own tagged form in list
        // order.
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.events.size());
        Iterator it = this.events.iterator();

        while (it.hasNext()) {
            LoginEventStateData state = (LoginEventStateData)it.next();
            state.writeTagged(output);
        }

    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("events").append('=').append(this.events);
        return "AllLoginEventData [" + sb.toString() + "]";
    }
}
