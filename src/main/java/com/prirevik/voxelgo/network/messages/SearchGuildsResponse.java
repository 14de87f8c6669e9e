/*
 * Carries a list of guild rows and converts it between objects and bytes in two layouts. The
 * constructor sends a 42-plus-three-zeros prefix to readBody, which decodes rows with
 * readGuildInfo, and a 43 to readFields, which uses GuildRow.readRowsSized. writeFields writes
 * byte 16, then the count and rows inside a length prefix. writeTagged writes an int 42, the count
 * and each row's tagged form.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchGuildsResponse extends Message {

    private static final long serialVersionUID = 1L;

    /*
     * Properties
     */
    public List<GuildRow> guilds = new ArrayList<GuildRow>(0);

    /*
     * Version 1
     */
    public SearchGuildsResponse() {
        super("SearchGuildsResponse1");
    }

    public SearchGuildsResponse(MarkableInputStream inputStream) throws IOException {
        super("SearchGuildsResponse1", inputStream);

        // No bytes means version V1 and an empty guild list.
        if (inputStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 followed by three zero bytes marks the untagged layout, 43 the tagged one
        int b = inputStream.read();
        if (b == 42) {
            // A nonzero byte after the 42 stops construction with the list empty and no version
            // set.
            if (inputStream.read() != 0) return;
            if (inputStream.read() != 0) return;
            if (inputStream.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            readBody(inputStream, true);
            return;
        }
        // A first byte other than 42 or 43, such as 44, throws a RuntimeException that quotes the
        // byte.
        if (b != 43) {
            throw new RuntimeException("Incompatable grunt version '" + b + "'");
        }
        readFields(inputStream);
    }

    private boolean readFields(MarkableInputStream inputStream) throws IOException {
        if (!readFields(inputStream, this)) {
            return false;
        }
        return true;
    }

    @Override
    protected final boolean readFields(MarkableInputStream inputStream, Message erm) throws IOException {
        // The list is the only field, so an empty stream or a status other than PRESENT or INVALID
        // returns true with the list untouched, while INVALID or a failed row read returns false.
        if (inputStream.available() != 0) {
            switch (erm.readFieldStatus(16, inputStream)) {
                case PRESENT:
                    // The mark is set before the count and popped after the rows are read, so
                    // the stream moves on to the end of the length-prefixed block.
                    inputStream.setMark();
                    int len = BinaryCodec.readInt(inputStream);
                    // The cast needs guilds to be an ArrayList, which the field initializer and
                    // readBody both create.
                    if (!GuildRow.readRowsSized(inputStream, erm, (ArrayList<GuildRow>) this.guilds, len)) {
                        return false;
                    }
                    inputStream.resetToMark();
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    private void readBody(MarkableInputStream inputStream, boolean forStorage) throws IOException {
        // The count follows the prefix directly; with one field there is no later 42 marker to
        // check.
        int len = BinaryCodec.readInt(inputStream);
        // Capacity is clamped between zero and the remaining bytes, so a count of -3 reserves
        // nothing and the loop below is skipped.
        guilds = new ArrayList<GuildRow>(Math.min(Math.max(len, 0), inputStream.available()));
        for (int i = 0; i < len; i++) {
            GuildRow o = new GuildRow();
            o.readGuildInfo(inputStream, false);
            guilds.add(o);
        }
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream outputStream) throws IOException {
        outputStream.write(16);
        outputStream.beginLengthPrefix();
        BinaryCodec.writeInt(outputStream, guilds.size());
        GuildRow.writeRows(outputStream, BinaryCodec.toArrayList(guilds));
        outputStream.endLengthPrefix();
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream outputStream) throws IOException {
        BinaryCodec.writeInt(outputStream, 42);
        BinaryCodec.writeInt(outputStream, guilds.size());
        for (GuildRow nested : guilds) {
            nested.writeTagged(outputStream);
        }
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append("SearchGuildsResponse [");
        buffer.append("guilds=").append(guilds);
        buffer.append("]");
        return buffer.toString();
    }
}
