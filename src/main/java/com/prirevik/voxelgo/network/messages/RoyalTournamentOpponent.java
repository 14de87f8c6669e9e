/*
 * Holds an opponent id, a list of LineupData entries, a rank, an event id and a list of integer
 * cosmetic ids, and moves them to and from two binary layouts. The stream constructor picks the
 * layout by its first byte. A 43 selects readFields, with 16-tagged fields checked by
 * readFieldStatus. A 42 followed by three zero bytes selects readLegacyFields, with int 42 markers
 * between fields. writeFields and writeTagged emit those layouts in the same field order, so a
 * field change must touch a reader and its writer together, and missing fields keep the
 * constructor defaults.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RoyalTournamentOpponent extends Message {
    private static final long serialVersionUID = 1L;
    public long opponentId;
    public List<LineupData> lineups;
    public int yourRank;
    public long guildFactionEventId;
    public List<Integer> completedCosmetics;

    public RoyalTournamentOpponent() {
        super("RoyalTournamentOpponent1");
        this.opponentId = 0;
        this.lineups = new ArrayList<LineupData>(0);
        this.yourRank = 0;
        this.guildFactionEventId = 0;
        this.completedCosmetics = new ArrayList<Integer>(0);
    }

    /**
     * Empty input gives V1 defaults. A 42 header with any nonzero byte in the next three returns
     * with defaults and no version set. Any header besides 42 or 43 throws.
     */
    public RoyalTournamentOpponent(MarkableInputStream in) throws IOException {
        super("RoyalTournamentOpponent1", in);
        this.opponentId = 0;
        this.lineups = new ArrayList<LineupData>(0);
        this.yourRank = 0;
        this.guildFactionEventId = 0;
        this.completedCosmetics = new ArrayList<Integer>(0);
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 starts the legacy format, 43 the tagged format
        final int header = in.read();
        if (header == 42) {
            if (in.read() != 0) {
                return;
            }
            if (in.read() != 0) {
                return;
            }
            if (in.read() != 0) {
                return;
            }
            this.setVersion(ProtocolVersion.V1);
            this.readLegacyFields(in, true);
            return;
        } else {
            if (header != 43) {
                throw new RuntimeException("Incompatable grunt version '" + header + "'");
            }
            // The boolean from readFrom is dropped, so an INVALID field silently leaves the
            // remaining fields at their defaults.
            this.readFrom(in);
            return;
        }
    }

    private boolean readFrom(final MarkableInputStream in) throws IOException {
        return this.readFields(in, this);
    }

    // Field header result 1 means the field follows, 3 aborts reading
    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message message) throws IOException {
        // Five fields in fixed order, each read only while bytes remain. An INVALID status returns
        // false at once; any other status that is not PRESENT leaves the field unchanged.
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.opponentId = BinaryCodec.readLong((InputStream)in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT: {
                    in.setMark();
                    final int size = BinaryCodec.readInt((InputStream)in);
                    // readListItems appends into the existing lineups list; false aborts the whole
                    // read.
                    if (!LineupData.readListItems(in, message, (ArrayList) this.lineups, size)) {
                        return false;
                    }
                    in.resetToMark();
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.yourRank = BinaryCodec.readInt((InputStream)in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.guildFactionEventId = BinaryCodec.readLong((InputStream)in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT: {
                    // The cosmetic ids have no length-prefixed block: the count comes straight
                    // before the ints, as writeFields emits them.
                    final int size = BinaryCodec.readInt((InputStream)in);
                    BinaryCodec.readIntList(in, size, (ArrayList) this.completedCosmetics);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }

    // Legacy format: fields separated by 42 markers, stops at the first missing one
    private void readLegacyFields(final MarkableInputStream in, final boolean legacyFlag) throws IOException {
        // opponentId comes first with no marker. Each later field needs a preceding int 42, and
        // reading stops on empty input or any other marker value, leaving the later fields at
        // their defaults.
        this.opponentId = BinaryCodec.readLong((InputStream)in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream)in) != 42) {
            return;
        }
        final int size = BinaryCodec.readInt((InputStream)in);
        // Capacity is clamped to between 0 and available(): a count of 500 with 40 bytes left
        // gives 40. The loop still runs count times, and not at all for a negative count.
        this.lineups = new ArrayList<LineupData>(Math.min(Math.max(size, 0), in.available()));
        for (int i = 0; i < size; ++i) {
            final LineupData message = new LineupData();
            message.readFrom(in, false);
            this.lineups.add(message);
        }
        // This marker lines up only if every LineupData consumed exactly its own bytes.
        if (in.available() == 0 || BinaryCodec.readInt((InputStream)in) != 42) {
            return;
        }
        this.yourRank = BinaryCodec.readInt((InputStream)in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream)in) != 42) {
            return;
        }
        this.guildFactionEventId = BinaryCodec.readLong((InputStream)in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream)in) != 42) {
            return;
        }
        final int cosmeticCount = BinaryCodec.readInt((InputStream)in);
        // Same clamp as the lineups; each id is boxed as it is added.
        this.completedCosmetics = new ArrayList<Integer>(Math.min(Math.max(cosmeticCount, 0), in.available()));
        for (int i = 0; i < cosmeticCount; ++i) {
            final Integer message2 = BinaryCodec.readInt((InputStream)in);
            this.completedCosmetics.add(message2);
        }
    }

    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
        // Each field gets a one-byte 16 tag, in readFields order. Only the lineups sit inside a
        // length-prefixed block; the cosmetic ids follow their count directly.
        out.write(16);
        BinaryCodec.writeLong(out, this.opponentId);
        out.write(16);
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, this.lineups.size());
        LineupData.writeList(out, BinaryCodec.toArrayList(this.lineups));
        out.endLengthPrefix();
        out.write(16);
        BinaryCodec.writeInt(out, this.yourRank);
        out.write(16);
        BinaryCodec.writeLong(out, this.guildFactionEventId);
        out.write(16);
        BinaryCodec.writeInt(out, this.completedCosmetics.size());
        BinaryCodec.writeIntList(out, BinaryCodec.toArrayList(this.completedCosmetics));
    }

    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        // A 42 marker precedes every field, opponentId included. readLegacyFields expects none
        // before opponentId, because the constructor consumes the header first.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.opponentId);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.lineups.size());
        for (final LineupData message : this.lineups) {
            message.writeTagged(out);
        }
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.yourRank);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.guildFactionEventId);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.completedCosmetics.size());
        for (final Integer value : this.completedCosmetics) {
            // Unboxing throws NullPointerException if the list holds a null element.
            BinaryCodec.writeInt(out, (int)value);
        }
    }

    @Override
    public String toString() {
        // The labels iD and guildFactionEventID differ from the field names, so text searches over
        // this output must use them as written.
        final String firstPart = "iD=" + this.opponentId;
        final String join = firstPart + ", lineups=" + this.lineups;
        final String join2 = join + ", yourRank=" + this.yourRank;
        final String join3 = join2 + ", guildFactionEventID=" + this.guildFactionEventId;
        final String join4 = join3 + ", completedCosmetics=" + this.completedCosmetics;
        return "RoyalTournamentOpponent [" + join4 + "]";
    }
}
