/*
 * Converts a guild contest rankings message between objects and two byte layouts: its own guild's
 * ranking row, a list of top guild rows and contest data. The stream constructor chooses the
 * layout from the first byte. An empty stream gives a version 1 message with default fields. A 42
 * followed by three zero bytes selects the tagged layout parsed by readBody. A 43 selects the
 * status-byte layout parsed by readFields. writeFields and writeTagged produce those two layouts
 * from the same three public fields.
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

/**
 * Guild contest rankings: the own guild's row, the top guilds and the contest data.
 */
public class GuildContestRankings extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Builds a message with all three fields at their defaults, ready to be filled and written.
     */
    public GuildContestRankings() {
        super("GuildContestRankings1");
    }

    public GuildContestRankings(MarkableInputStream inStream) throws IOException {
        super("GuildContestRankings1", inStream);
        if (inStream.available() == 0) {
            // an empty stream is read as an empty version 1 message
            setVersion(ProtocolVersion.V1);
        } else {
            // The first byte picks the format: for example 42,0,0,0 leads to readBody, 43 leads to
            // readFields, and a value such as 7 throws.
            int oldMessageVersion = inStream.read();
            if (oldMessageVersion == 42) {
                // tagged format: 42 followed by three zero bytes
                if (inStream.read() != 0) {
                    // A nonzero byte after the 42 stops parsing, with no version set and all
                    // fields left at their defaults.
                    return;
                }
                if (inStream.read() != 0) {
                    return;
                }
                if (inStream.read() != 0) {
                    return;
                }
                setVersion(ProtocolVersion.V1);
                readBody(inStream, true);
            } else if (oldMessageVersion != 43) {
                throw new RuntimeException("Incompatable grunt version '" + oldMessageVersion + "'");
            } else {
                // The 43 byte has already been consumed, so readFields starts at the first field's
                // status byte.
                readFrom(inStream);
            }
        }
    }

    private boolean readFrom(MarkableInputStream inStream) throws IOException {
        return readFields(inStream, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream inStream, Message parent) throws IOException {
        int fixedIntValue;
        // Read Fields
        while (inStream.available() != 0) {
            // 16 is the same status byte that writeFields puts before every root field.
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    if (!yourGuildInfo.readNested(inStream, parent))
                        return false;
                    break;
                case INVALID:
                    return false;
            }
            break;
        }
        while (inStream.available() != 0) {
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    inStream.setMark();
                    fixedIntValue = BinaryCodec.readInt(inStream);
                    // The int just read is the row count, and readRows appends that many rows to
                    // the existing topGuilds list.
                    if (!GuildContestRankingRow.readRows(inStream, parent, (ArrayList)this.topGuilds, fixedIntValue))
                        return false;
                    inStream.resetToMark();
                    break;
                case INVALID:
                    return false;
            }
            break;
        }
        while (inStream.available() != 0) {
            switch (parent.readFieldStatus(16, inStream)) {
                case PRESENT:
                    if (!guildContestData.readNested(inStream, parent))
                        return false;
                    break;
                case INVALID:
                    return false;
            }
            break;
        }
        return true;
    }

    /**
     * Reads one ranking row, then an int tag 42, a row count and that many rows, then another tag
     * 42 and the contest data. Running out of input, or finding a tag other than 42, stops the
     * read and leaves the later fields at their defaults.
     */
    private void readBody(MarkableInputStream inStream, boolean parseEmbedded) throws IOException {
        int tag, fixedIntValue;
        // Read Fields
        this.yourGuildInfo = new GuildContestRankingRow();
        this.yourGuildInfo.readAllFields(inStream, false);
        if (inStream.available() == 0)
            return;
        tag = BinaryCodec.readInt(inStream);
        if (tag != 42)
            return;
        fixedIntValue = BinaryCodec.readInt(inStream);
        // The initial capacity is capped by the bytes still available and floored at zero. For
        // example, a count of 1000000 with 50 bytes left gives capacity 50, and a negative count
        // gives 0 and skips the loop.
        this.topGuilds = new ArrayList(Math.max(0, Math.min(fixedIntValue, inStream.available())));
        for (int i = 0; i < fixedIntValue; i++) {
            GuildContestRankingRow tempVal = new GuildContestRankingRow();
            tempVal.readAllFields(inStream, false);
            this.topGuilds.add(tempVal);
        }
        if (inStream.available() == 0)
            return;
        tag = BinaryCodec.readInt(inStream);
        if (tag != 42)
            return;
        this.guildContestData = new ContestData();
        this.guildContestData.readLegacy(inStream, false);
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream outStream) throws IOException {
        // write root level fields, in field order
        outStream.write(16);
        this.yourGuildInfo.writeNested(outStream);
        outStream.write(16);
        // The length prefix wraps the row count and four column groups: guild rows, ranks, points
        // and rank indexes.
        outStream.beginLengthPrefix();
        BinaryCodec.writeInt(outStream, this.topGuilds.size());
        ArrayList _tempFixedList = BinaryCodec.toArrayList(this.topGuilds);
        // The count is taken once, so every column holds the same number of entries in the same
        // row order. For two guilds this gives count 2, a rows block, two ints, two longs and two
        // ints.
        int _fixedCount = _tempFixedList.size();
        outStream.write(16);
        // Only the guildRow of each ranking row goes into the nested block. The other three values
        // are written as the separate columns below.
        ArrayList<GuildRow> _repeatedRows = new ArrayList(_fixedCount);
        for (int i = 0; i < _fixedCount; i++) {
            _repeatedRows.add(((GuildContestRankingRow) _tempFixedList.get(i)).guildRow);
        }
        outStream.beginLengthPrefix();
        GuildRow.writeRows(outStream, _repeatedRows);
        outStream.endLengthPrefix();
        outStream.write(16);
        for (int i = 0; i < _fixedCount; i++) {
            BinaryCodec.writeInt(outStream, ((GuildContestRankingRow) _tempFixedList.get(i)).rank);
        }
        outStream.write(16);
        for (int i = 0; i < _fixedCount; i++) {
            BinaryCodec.writeLong(outStream, ((GuildContestRankingRow) _tempFixedList.get(i)).points);
        }
        outStream.write(16);
        for (int i = 0; i < _fixedCount; i++) {
            BinaryCodec.writeInt(outStream, ((GuildContestRankingRow) _tempFixedList.get(i)).contestRankIndex);
        }
        outStream.endLengthPrefix();
        outStream.write(16);
        this.guildContestData.writeNested(outStream);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream outStream) throws IOException {
        // write root level fields, in field order
        BinaryCodec.writeInt(outStream, 42);
        this.yourGuildInfo.writeTagged(outStream);
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeInt(outStream, this.topGuilds.size());
        for (GuildContestRankingRow _repeated : this.topGuilds) {
            _repeated.writeTagged(outStream);
        }
        BinaryCodec.writeInt(outStream, 42);
        this.guildContestData.writeTagged(outStream);
    }

    @Override
    public String toString() {
        StringBuffer retval;
        retval = new StringBuffer();
        retval.append("GuildContestRankings").append(" [");
        retval.append("yourGuildInfo").append('=');
        retval.append(this.yourGuildInfo);
        retval.append(", ");
        retval.append("topGuilds").append('=');
        retval.append(this.topGuilds);
        retval.append(", ");
        retval.append("guildContestData").append('=');
        retval.append(this.guildContestData);
        retval.append("]");
        return retval.toString();
    }

    /**
     * The fields start as empty objects, so a newly built message can be written without assigning
     * them first.
     */
    public GuildContestRankingRow yourGuildInfo = new GuildContestRankingRow();
    public List<GuildContestRankingRow> topGuilds = new ArrayList<>(0);
    public ContestData guildContestData = new ContestData();
}
