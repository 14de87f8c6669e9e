/*
 * Carries a list of war summaries and decodes or encodes it in two layouts, chosen by the first
 * byte the deserializing constructor reads. Byte 42 followed by three zero bytes selects version
 * 1, which readWars decodes as a count followed by each summary's marked form from
 * WarSummaryMessage.writeTagged. Byte 43 selects the field layout: writeFields puts tag 16 and
 * then a length-prefixed block holding the count and the summaries written column by column, which
 * readFields reads back through WarSummaryMessage.readListWithCount.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WarSummariesMessage extends Message {
    private static final long serialVersionUID = 1L;
    /**
     * readFields casts this field to ArrayList, so it must hold one; the initializer and readWars
     * both assign one.
     */
    public List<WarSummaryMessage> wars = new ArrayList<WarSummaryMessage>(0);

    /**
     * Creates an empty message.
     */
    public WarSummariesMessage() {
        super("WarSummaries1");
    }

    /**
     * Constructor for deserialization.
     */
    public WarSummariesMessage(MarkableInputStream inStream) throws IOException {
        super("WarSummaries1", inStream);
        // An empty body is accepted as version 1 with an empty list.
        if (inStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int grunt = inStream.read();
        switch (grunt) {
        case 42:
            // A nonzero byte after 42 stops decoding, leaving the list empty and no version set.
            if (inStream.read() != 0)
                break;
            if (inStream.read() != 0)
                break;
            if (inStream.read() != 0)
                break;
            setVersion(ProtocolVersion.V1);
            readWars(inStream, true);
            break;
        case 43:
            readFieldsDirect(inStream);
            break;
        default:
            throw new RuntimeException("Incompatable grunt version '" + grunt + "'");
        }
    }

    private boolean readFieldsDirect(MarkableInputStream inStream) throws IOException {
        return this.readFields(inStream, this);
    }

    /**
     * Deserialization.
     */
    @Override
    protected final boolean readFields(MarkableInputStream inStream, Message msg) throws IOException {
        ArrayList<WarSummaryMessage> warsList;
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                // setMark reads the field's length prefix; resetToMark after the columns moves the
                // stream to the end of that block.
                inStream.setMark();
                // The count sits inside the block, ahead of the columns.
                int warsLength = BinaryCodec.readInt(inStream);
                warsList = (ArrayList<WarSummaryMessage>) this.wars;
                // readListWithCount appends count fresh summaries to wars and then fills the whole
                // list, so summaries already held are read over too; a count below zero or above
                // the bytes left returns false.
                if (!WarSummaryMessage.readListWithCount(inStream, msg, warsList, warsLength))
                    return false;
                inStream.resetToMark();
                break;
            case INVALID:
                return false;
            }
        }
        return true;
    }

    private void readWars(MarkableInputStream inStream, boolean verify) throws IOException {
        int warsLength;
        warsLength = BinaryCodec.readInt(inStream);
        // A count such as 1000 with only 20 bytes left, or any negative count, throws before any
        // list is allocated.
        if (warsLength < 0 || warsLength > inStream.available()) {
            throw new IOException("Invalid wars length " + warsLength);
        }
        // Replaces any previous list, whereas readFields appends to the current one.
        this.wars = new ArrayList<WarSummaryMessage>(warsLength);
        WarSummariesMessage tmpWarSummaries = this;
        for (int i = 0; i < warsLength; ++i) {
            WarSummaryMessage elem = new WarSummaryMessage();
            // Passing false makes each element check its own leading 42 marker, matching
            // writeTagged, which writes one per element.
            elem.readPayload(inStream, false);
            tmpWarSummaries.wars.add(elem);
        }
    }

    /**
     * Serialization.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream outStream) throws IOException {
        outStream.write(16);
        outStream.beginLengthPrefix();
        // Count first, then WarSummaryMessage.writeColumns writes one field for every summary
        // before moving to the next field.
        BinaryCodec.writeInt(outStream, wars.size());
        WarSummaryMessage.writeColumns(outStream, BinaryCodec.toArrayList(this.wars));
        outStream.endLengthPrefix();
    }

    /**
     * Serialization version 1.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream outStream) throws IOException {
        BinaryCodec.writeInt(outStream, 42);
        // No marker follows the count; each summary's writeTagged begins with its own 42 marker.
        BinaryCodec.writeInt(outStream, wars.size());
        Iterator<WarSummaryMessage> warsIterator = this.wars.iterator();
        while (warsIterator.hasNext()) {
            WarSummaryMessage tmpEmbed = warsIterator.next();
            tmpEmbed.writeTagged(outStream);
        }
    }

    @Override
    public String toString() {
        String result = "";
        result += "wars=" + wars;
        return "WarSummaries [" + result + "]";
    }
}
