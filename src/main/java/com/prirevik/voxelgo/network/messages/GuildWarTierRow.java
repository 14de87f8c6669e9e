/*
 * Holds one guild's row in a war tier table: nested guild info plus season victories, defeats,
 * crowns, tier, tier rank and a tiebreak time. A single row is decoded from either the tagged
 * layout, where int markers equal to 42 separate the fields, or the status-prefixed layout, where
 * each field follows a header read with tag 16. writeTagged and writeFields emit these layouts in
 * the same field order. readList and writeList handle many rows at once in a column layout: one
 * header per field, then that field's value for every row. The nested guild info is handled by
 * BasicGuildInfoMessage through the matching nested, tagged or list call.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class GuildWarTierRow extends
        Message {
    private static final long serialVersionUID = 1L;
    /**
     * readOptionalFields replaces this with a new instance before reading, while readFields and
     * readList fill the instance already held.
     */
    public BasicGuildInfoMessage guildInfo = new BasicGuildInfoMessage();
    public int seasonVictories = 0;
    public int seasonDefeats = 0;
    public int crowns = 0;
    public int tier = 0;
    public int tierRank = 0;
    public long crownTiebreakTime = 0L;

    public GuildWarTierRow() {
        super("GuildWarTierRow1");
    }

    /**
     * Chooses a decoder from the first byte. For 42, three zero bytes must follow (checked with
     * short-circuit reads); otherwise the row returns with defaults and no version set. For 43,
     * readFields is used. Any other value throws a RuntimeException that includes it. An empty
     * stream yields a V1 row with defaults. After the four-byte check, readOptionalFields is told
     * the leading marker has already been consumed.
     */
    public GuildWarTierRow(final MarkableInputStream markableInputStream) throws IOException {
        super("GuildWarTierRow1", markableInputStream);
        if (markableInputStream.available() != 0) {
            final int grunt_version = markableInputStream.read();
            if (grunt_version == 42) {
                if (markableInputStream.read() != 0 || markableInputStream.read() != 0 || markableInputStream.read() != 0) {
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                this.readOptionalFields(markableInputStream, true);
            }
            else if (grunt_version == 43) {
                // A false result means the field data could not be decoded, so the row is rejected.
                if (!this.readFields(markableInputStream, this)) {
                    throw new IOException("Invalid field data in GuildWarTierRow");
                }
            }
            else {
                throw new RuntimeException(
                        "Incompatable grunt version '" + grunt_version + "'");
            }
        }
        else {
            this.setVersion(ProtocolVersion.V1);
        }
    }

    /**
     * Reads seven fields in order, each after a header read with tag 16. guildInfo is decoded by
     * readNested with the same message, and a false result from it fails the whole row. Running
     * out of bytes ends the read successfully, with later fields unchanged. INVALID returns false,
     * and any other status moves on without reading a value.
     */
    @Override
    protected final boolean readFields(
            final MarkableInputStream markableInputStream,
            final Message message) throws IOException {
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                if (!this.guildInfo.readNested(markableInputStream, message)) {
                    return false;
                }
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                this.seasonVictories = BinaryCodec
                        .readInt((InputStream) markableInputStream);
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                this.seasonDefeats = BinaryCodec
                        .readInt((InputStream) markableInputStream);
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                this.crowns = BinaryCodec
                        .readInt((InputStream) markableInputStream);
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                this.tier = BinaryCodec
                        .readInt((InputStream) markableInputStream);
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                this.tierRank = BinaryCodec
                        .readInt((InputStream) markableInputStream);
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                this.crownTiebreakTime = BinaryCodec
                        .readLong((InputStream) markableInputStream);
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        return true;
    }

    /**
     * Appends count fresh rows and then reads column by column. size is taken after appending, so
     * rows already in the list before the call are also assigned values. For example, an empty
     * list and a count of 3 give three rows, and a PRESENT seasonVictories column then consumes
     * three ints, one per row in list order. INVALID returns false, and the rows already added
     * stay in the list.
     */
    static boolean readList(
            final MarkableInputStream markableInputStream,
            final Message message,
            final ArrayList<GuildWarTierRow> list,
            final int count) throws IOException {
        list.ensureCapacity(count);
        for (int i = 0; i < count; ++i) {
            list.add(new GuildWarTierRow());
        }
        final int size = list.size();
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                // Passes the rows' own guildInfo objects, so whatever
                // BasicGuildInfoMessage.readList stores in them is held by the rows.
                final ArrayList<BasicGuildInfoMessage> guildInfos = new ArrayList<BasicGuildInfoMessage>(
                        size);
                for (int i = 0; i < size; ++i) {
                    guildInfos.add(list.get(i).guildInfo);
                }
                BasicGuildInfoMessage.readList(markableInputStream, message,
                        guildInfos);
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                // Values arrive one per row in list order, the same order writeList emits them.
                for (int i = 0; i < size; ++i) {
                    list.get(i).seasonVictories = BinaryCodec
                            .readInt((InputStream) markableInputStream);
                }
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                for (int i = 0; i < size; ++i) {
                    list.get(i).seasonDefeats = BinaryCodec
                            .readInt((InputStream) markableInputStream);
                }
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                for (int i = 0; i < size; ++i) {
                    list.get(i).crowns = BinaryCodec
                            .readInt((InputStream) markableInputStream);
                }
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                for (int i = 0; i < size; ++i) {
                    list.get(i).tier = BinaryCodec
                            .readInt((InputStream) markableInputStream);
                }
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                for (int i = 0; i < size; ++i) {
                    list.get(i).tierRank = BinaryCodec
                            .readInt((InputStream) markableInputStream);
                }
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                for (int i = 0; i < size; ++i) {
                    list.get(i).crownTiebreakTime = BinaryCodec
                            .readLong((InputStream) markableInputStream);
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

    /**
     * With alreadyTagged false, the leading marker is read first and must be 42; true means the
     * caller has already consumed it, as the constructor does. Each later field is preceded by a
     * 42 marker, and a missing or different marker stops reading without error, leaving the
     * remaining fields as they were. Because guildInfo is replaced by a new instance before its
     * tagged read, no previous nested values survive the call.
     */
    public final void readOptionalFields(
            final MarkableInputStream markableInputStream,
            final boolean alreadyTagged) throws IOException {
        if (!alreadyTagged) {
            if (markableInputStream.available() == 0
                    || BinaryCodec.readInt((InputStream) markableInputStream) != 42) {
                return;
            }
        }
        this.guildInfo = new BasicGuildInfoMessage();
        this.guildInfo.readTagged(markableInputStream, false);
        if (markableInputStream.available() == 0
                || BinaryCodec.readInt((InputStream) markableInputStream) != 42) {
            return;
        }
        this.seasonVictories = BinaryCodec
                .readInt((InputStream) markableInputStream);
        if (markableInputStream.available() == 0
                || BinaryCodec.readInt((InputStream) markableInputStream) != 42) {
            return;
        }
        this.seasonDefeats = BinaryCodec
                .readInt((InputStream) markableInputStream);
        if (markableInputStream.available() == 0
                || BinaryCodec.readInt((InputStream) markableInputStream) != 42) {
            return;
        }
        this.crowns = BinaryCodec.readInt((InputStream) markableInputStream);
        if (markableInputStream.available() == 0
                || BinaryCodec.readInt((InputStream) markableInputStream) != 42) {
            return;
        }
        this.tier = BinaryCodec.readInt((InputStream) markableInputStream);
        if (markableInputStream.available() == 0
                || BinaryCodec.readInt((InputStream) markableInputStream) != 42) {
            return;
        }
        this.tierRank = BinaryCodec.readInt((InputStream) markableInputStream);
        if (markableInputStream.available() == 0
                || BinaryCodec.readInt((InputStream) markableInputStream) != 42) {
            return;
        }
        this.crownTiebreakTime = BinaryCodec
                .readLong((InputStream) markableInputStream);
    }

    /**
     * Writes header byte 16 before each field, in readFields' order. guildInfo is written in its
     * nested form, which readNested consumes.
     */
    @Override
    public final void writeFields(
            final LengthPrefixedOutputStream lengthPrefixedOutputStream)
            throws IOException {
        lengthPrefixedOutputStream.write(16);
        this.guildInfo.writeNested(lengthPrefixedOutputStream);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(
                lengthPrefixedOutputStream,
                this.seasonVictories);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(
                lengthPrefixedOutputStream,
                this.seasonDefeats);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream,
                this.crowns);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream,
                this.tier);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(
                lengthPrefixedOutputStream,
                this.tierRank);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeLong(
                lengthPrefixedOutputStream,
                this.crownTiebreakTime);
    }

    /**
     * Writes the column layout that readList reads: for each of the seven fields, one header byte
     * 16, then that field's value for every row in list order. No row count is written; readList
     * receives it as a parameter. With two rows, for example, the tier column is byte 16 followed
     * by two ints.
     */
    static void writeList(
            final LengthPrefixedOutputStream lengthPrefixedOutputStream,
            final ArrayList<GuildWarTierRow> list) throws IOException {
        final int size = list.size();
        lengthPrefixedOutputStream.write(16);
        // Gathers the rows' guildInfo objects so BasicGuildInfoMessage writes the whole nested
        // column in one call, in the same row order as the other columns.
        final ArrayList<BasicGuildInfoMessage> guildInfos = new ArrayList<BasicGuildInfoMessage>(size);
        for (int i = 0; i < size; ++i) {
            guildInfos.add(list.get(i).guildInfo);
        }
        BasicGuildInfoMessage.writeList(lengthPrefixedOutputStream, guildInfos);
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(
                    lengthPrefixedOutputStream,
                    list.get(i).seasonVictories);
        }
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(
                    lengthPrefixedOutputStream,
                    list.get(i).seasonDefeats);
        }
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(
                    lengthPrefixedOutputStream,
                    list.get(i).crowns);
        }
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(lengthPrefixedOutputStream,
                    list.get(i).tier);
        }
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(
                    lengthPrefixedOutputStream,
                    list.get(i).tierRank);
        }
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeLong(
                    lengthPrefixedOutputStream,
                    list.get(i).crownTiebreakTime);
        }
    }

    /**
     * Puts marker 42 before every field, including the nested guildInfo, which writes its own
     * tagged form. This is the sequence readOptionalFields consumes, and the first marker is the
     * one its alreadyTagged flag refers to.
     */
    @Override
    public final void writeTagged(
            final LengthPrefixedOutputStream lengthPrefixedOutputStream)
            throws IOException {
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        this.guildInfo.writeTagged(lengthPrefixedOutputStream);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(
                lengthPrefixedOutputStream,
                this.seasonVictories);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(
                lengthPrefixedOutputStream,
                this.seasonDefeats);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream,
                this.crowns);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream,
                this.tier);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(
                lengthPrefixedOutputStream,
                this.tierRank);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeLong(
                lengthPrefixedOutputStream,
                this.crownTiebreakTime);
    }

    /**
     * Joins all seven fields in declaration order into one bracketed line, with guildInfo shown
     * through its own toString.
     */
    @Override
    public final String toString() {
        final String guildInfoText = "guildInfo=" + this.guildInfo;
        final String victoriesText = ", seasonVictories=" + this.seasonVictories;
        final String defeatsText = ", seasonDefeats=" + this.seasonDefeats;
        final String crownsText = ", crowns=" + this.crowns;
        final String tierText = ", tier=" + this.tier;
        final String tierRankText = ", tierRank=" + this.tierRank;
        final String tiebreakText = ", crownTiebreakTime=" + this.crownTiebreakTime;
        return "GuildWarTierRow [" + guildInfoText + victoriesText + defeatsText + crownsText
                + tierText + tierRankText + tiebreakText + "]";
    }
}
