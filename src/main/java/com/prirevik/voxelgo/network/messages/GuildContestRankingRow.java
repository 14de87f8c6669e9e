/*
 * Bundles a nested GuildRow with a rank, a point total and a rank index as a Message, readable
 * from the same two layouts as the check-in messages. A single row decodes through the
 * constructor, either via readFields with status bytes (the nested row going through readNested)
 * or via readAllFields with tagged markers. readRows decodes many rows at once in column form: it
 * first creates the row objects, then fills one field across all rows before moving on to the next
 * field. writeFields and writeTagged emit the single-row forms of the two layouts.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class GuildContestRankingRow extends Message {
    private static final long serialVersionUID = 1L;

    /**
     * Never null after construction. readFields hands this instance to readNested, while
     * readAllFields replaces it with a new object.
     */
    public GuildRow guildRow = new GuildRow();
    public int rank = 0;
    public long points = 0;
    public int contestRankIndex = 0;


    public GuildContestRankingRow() {
        super("GuildContestRankingRow1");
    }


    public GuildContestRankingRow(MarkableInputStream in) throws IOException {
        super("GuildContestRankingRow1", in);
        // An empty body gives a V1 row whose fields keep their defaults.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int version = in.read();
        if (version == 42) {
            // A non-zero byte among the three after 42 returns with no version set and nothing
            // read.
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            readAllFields(in, true);
            return;
        }
        // Any first byte other than 42 or 43 raises an unchecked exception.
        if (version != 43) {
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }
        readFields(in, this);
    }


    /**
     * Applies the same per-field status rule as the scalar fields. A false from the nested
     * readNested also ends the read with false, so rank, points and contestRankIndex stay unread.
     */
    @Override
    protected final boolean readFields(MarkableInputStream in, Message msg)
            throws IOException {
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                if (!guildRow.readNested(in, msg)) return false;
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                rank = BinaryCodec.readInt(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                points = BinaryCodec.readLong(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                contestRankIndex = BinaryCodec.readInt(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        return true;
    }


    /**
     * Appends bsize new rows, then reads each present column for every row in rrows, in list
     * order. size counts the whole list, so rows already in rrows take part too: with 2 existing
     * rows and bsize 3, each column holds 5 values. A column whose status is neither PRESENT nor
     * INVALID leaves that field at its current value in every row. On a false return, the appended
     * rows stay in the list.
     */
    static boolean readRows(MarkableInputStream in, Message msg,
            ArrayList<GuildContestRankingRow> rrows, int bsize) throws IOException {
        rrows.ensureCapacity(bsize);
        for (int aIndex = 0; aIndex < bsize; ++aIndex) {
            rrows.add(new GuildContestRankingRow());
        }
        int size = rrows.size();
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                {
                    // Collects each row's own guildRow reference, so whatever GuildRow.readRows
                    // reads into these objects is visible through the rows without copying.
                    ArrayList<GuildRow> subrows0 = new ArrayList<GuildRow>(size);
                    for (int cIndex = 0; cIndex < size; ++cIndex) {
                        subrows0.add(rrows.get(cIndex).guildRow);
                    }
                    // If the nested read fails, the whole bulk decode fails. On success, the stream
                    // moves to the end of the nested section before the rank column is read.
                    in.setMark();
                    if (!GuildRow.readRows(in, msg, subrows0)) return false;
                    in.resetToMark();
                }
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                // One int per row in list order; with size 3, the next three ints set rank for
                // rows 0, 1 and 2.
                for (int dIndex = 0; dIndex < size; ++dIndex) {
                    rrows.get(dIndex).rank = BinaryCodec.readInt(in);
                }
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                // Same column form as rank, but each value is a long.
                for (int eIndex = 0; eIndex < size; ++eIndex) {
                    rrows.get(eIndex).points = BinaryCodec.readLong(in);
                }
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                for (int fIndex = 0; fIndex < size; ++fIndex) {
                    rrows.get(fIndex).contestRankIndex = BinaryCodec.readInt(in);
                }
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        return true;
    }


    /**
     * Reads the tagged layout. A missing or different marker between fields stops reading quietly
     * and leaves later fields as they were.
     */
    public final void readAllFields(MarkableInputStream in, boolean skipHeader)
            throws IOException {
        // without a consumed header, expect the field marker first
        if (!skipHeader) {
            if (in.available() == 0) return;
            if (BinaryCodec.readInt(in) != 42) return;
        }
        // GuildRow guildRow
        guildRow = new GuildRow();
        guildRow.readGuildInfo(in, false);
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;

        // int rank
        rank = BinaryCodec.readInt(in);
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;

        // long points
        points = BinaryCodec.readLong(in);
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;

        // int contestRankIndex
        contestRankIndex = BinaryCodec.readInt(in);
    }


    /**
     * The nested row is written with writeNested, whose format readNested in readFields reads back
     * after the 16 status byte.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream out)
            throws IOException {
        // GuildRow guildRow
        out.write(16);
        guildRow.writeNested(out);

        // int rank
        out.write(16);
        BinaryCodec.writeInt(out, rank);

        // long points
        out.write(16);
        BinaryCodec.writeLong(out, points);

        // int contestRankIndex
        out.write(16);
        BinaryCodec.writeInt(out, contestRankIndex);

    }


    /**
     * Writes 42 before each field; the nested row contributes its own tagged form where a plain
     * value would go.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out)
            throws IOException {
        // GuildRow guildRow
        BinaryCodec.writeInt(out, 42);
        guildRow.writeTagged(out);

        // int rank
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, rank);

        // long points
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, points);

        // int contestRankIndex
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, contestRankIndex);

    }


    /**
     * The nested row appears through its own toString.
     */
    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder("GuildContestRankingRow [");
        {
            s.append("guildRow=");
            s.append(guildRow);
        }
        {
            s.append(", rank=");
            s.append(rank);
        }
        {
            s.append(", points=");
            s.append(points);
        }
        {
            s.append(", contestRankIndex=");
            s.append(contestRankIndex);
        }
        s.append("]");
        return s.toString();
    }

}
