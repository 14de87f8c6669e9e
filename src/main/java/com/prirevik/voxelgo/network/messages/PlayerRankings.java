/*
 * Carries one ranking result: the category, the receiving player's own rank and value, and a list
 * of PlayerRow entries. The stream constructor picks the decoder from the first byte: 43 runs
 * readFields, where a 16 tag precedes each field and the rows arrive column by column through
 * PlayerRow.readRows, while 42 followed by three zero bytes runs readFrom, where 42 markers
 * separate the fields and each row decodes itself with PlayerRow.readFrom. writeFields and
 * writeTagged write the same field orders, so a field added to one reader needs the matching
 * writer change.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayerRankings extends Message {

    private static final long serialVersionUID = 1L;
    /**
     * Sent as the enum ordinal; both readers map an ordinal outside getCachedValues() to DEFAULT
     * instead of failing.
     */
    public RankingCategory rankType;
    public int yourRank;
    /**
     * Starts empty; readFields appends the decoded rows to this list, while readFrom replaces it
     * with a new list sized from the stream.
     */
    public List<PlayerRow> topPlayers;
    // The player's own value in this ranking (its power or stars), beside its rank.
    public int yourPlayerValue;

    public PlayerRankings() {
        super("PlayerRankings1");
        this.rankType = RankingCategory.DEFAULT;
        this.yourRank = 0;
        this.topPlayers = new ArrayList<>(0);
        this.yourPlayerValue = 0;
    }

    public PlayerRankings(MarkableInputStream in) throws IOException {
        super("PlayerRankings1", in);
        this.rankType = RankingCategory.DEFAULT;
        this.yourRank = 0;
        this.topPlayers = new ArrayList<>(0);
        this.yourPlayerValue = 0;

        if(in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int header = in.read();
            if(header == 42) {
                int size = in.read();
                // The && chain reads further bytes only while each one is zero, so a nonzero byte
                // stops the check early and leaves the message at its defaults with no version set
                // here.
                if(size == 0 && in.read() == 0 && in.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    this.readFrom(in, true);
                }
            } else {
                if(header != 43) {
                    throw new RuntimeException("Incompatable grunt version \'" + header + '\'');
                }
                // Fields decoded before readFields returns false keep their values.
                readFields(in, this);
            }
        }

    }
    
    @Override
    protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
        int index;
        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    index = BinaryCodec.readInt(in);
                    // Example: with five cached values, index 4 picks the fifth and index 5 or -1
                    // gives DEFAULT.
                    if(index >= 0 && index < RankingCategory.getCachedValues().length) {
                        this.rankType = RankingCategory.getCachedValues()[index];
                    } else {
                        this.rankType = RankingCategory.DEFAULT;
                    }
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.yourRank = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    // The list sits inside a nested section that starts with its element count.
                    // resetToMark is skipped when the row read returns false.
                    in.setMark();
                    index = BinaryCodec.readInt(in);
                    // readRows throws IOException for a negative count or one above the bytes
                    // left, then reads the row columns into new default rows.
                    if(!PlayerRow.readRows(in, msg, (ArrayList)this.topPlayers, index)) {
                        return false;
                    }
                    in.resetToMark();
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.yourPlayerValue = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        return true;
    }
    
    /**
     * The constructor has already consumed the header bytes, so this starts at the rankType
     * ordinal. Every later field must follow a 42 marker; the end of the stream, or any other int
     * (already consumed), stops the read with the remaining fields at their defaults.
     */
    private void readFrom(MarkableInputStream in, boolean hasHeading) throws IOException {
        int size = BinaryCodec.readInt(in);
        this.rankType = ((size >= 0) && (size < RankingCategory.getCachedValues().length)) ? RankingCategory.getCachedValues()[size] : RankingCategory.DEFAULT;
        if (in.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(in) != 42) {
            return;
        }

        this.yourRank = BinaryCodec.readInt(in);
        if (in.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(in) != 42) {
            return;
        }

        size = BinaryCodec.readInt(in);
        // Example: a count of 10 with 6 bytes left throws before any row is built.
        if (size < 0 || size > in.available()) {
            throw new IOException("Invalid list size " + size);
        }
        this.topPlayers = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            PlayerRow row = new PlayerRow();
            // With false, each row reads and checks its own leading 42, which
            // PlayerRow.writeTagged writes before each entry.
            row.readFrom(in, false);
            this.topPlayers.add(row);
        }
        if (in.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(in) != 42) {
            return;
        }

        this.yourPlayerValue = BinaryCodec.readInt(in);
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        BinaryCodec.writeInt(out, this.rankType.ordinal());
        out.write(16);
        BinaryCodec.writeInt(out, this.yourRank);
        out.write(16);
        // The count and the row columns share one length-prefixed section; readFields reads the
        // count and passes it to PlayerRow.readRows.
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, this.topPlayers.size());
        PlayerRow.writeRowFields(out, BinaryCodec.toArrayList(this.topPlayers));
        out.endLengthPrefix();
        out.write(16);
        BinaryCodec.writeInt(out, this.yourPlayerValue);
    }
    
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        int size = this.rankType.ordinal();
        BinaryCodec.writeInt(out, size);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.yourRank);
        // readFrom checks this marker before reading the row count.
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.topPlayers.size());
        for (PlayerRow entry : this.topPlayers) {
            entry.writeTagged(out);
        }
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.yourPlayerValue);
    }

    @Override
    public String toString() {
        // Prints the fields in wire order; topPlayers appears through the list's toString, which
        // prints each row through PlayerRow.toString.
        StringBuilder buffer = new StringBuilder("PlayerRankings [");
        buffer.append(new StringBuilder().append("rankType").append('=').append(this.rankType).toString());
        buffer.append(new StringBuilder().append(", yourRank").append('=').append(this.yourRank).toString());
        buffer.append(new StringBuilder().append(", topPlayers").append('=').append(this.topPlayers).toString());
        buffer.append(new StringBuilder().append(", yourPlayerValue").append('=').append(this.yourPlayerValue).toString());
        buffer.append(']');
        return buffer.toString();
    }
}
