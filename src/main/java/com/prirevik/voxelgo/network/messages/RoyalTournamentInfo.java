/*
 * Holds tournament standing values and a list of RoyalTournamentRow entries, and moves them to and
 * from two binary layouts. The stream constructor looks at the first byte. A 43 selects
 * readFields, where each field carries a 16 tag and is checked through readFieldStatus. A 42
 * followed by three zero bytes selects readLegacyFields, where int 42 markers separate the fields.
 * writeFields and writeTagged emit those two layouts in the order their readers expect, so adding
 * or reordering a field means changing a reader and its writer together. Fields absent from the
 * input keep the defaults set by the constructors.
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

public class RoyalTournamentInfo extends Message {
    private static final long serialVersionUID = 1L;
    /**
     * Neither constructor leaves this null: it defaults to UNKNOWN, and both readers map
     * out-of-range ordinals back to UNKNOWN. Both writers call ordinal() on it.
     */
    public TournamentPhase status;
    public long tournamentTime;
    /**
     * Same null rule as status, with DEFAULT as the fallback value.
     */
    public ArenaTier tier;
    public int division;
    public int yourRank;
    public int yourScore;
    public int promotionSlots;
    public int demotionSlots;
    /**
     * Starts empty in both constructors; both writers put its size first and its rows after it.
     */
    public List<RoyalTournamentRow> members;

    /**
     * Every field starts at its default, ready to be filled in before writing.
     */
    public RoyalTournamentInfo() {
        super("RoyalTournamentInfo1");
        this.status = TournamentPhase.UNKNOWN;
        this.tournamentTime = 0;
        this.tier = ArenaTier.DEFAULT;
        this.division = 0;
        this.yourRank = 0;
        this.yourScore = 0;
        this.promotionSlots = 0;
        this.demotionSlots = 0;
        this.members = new ArrayList<RoyalTournamentRow>(0);
    }

    /**
     * Parses from the stream. Empty input gives the defaults marked V1. A 42 header whose next
     * three bytes are not all zero returns with defaults and no version set, those bytes already
     * consumed.
     */
    public RoyalTournamentInfo(MarkableInputStream in) throws IOException {
        super("RoyalTournamentInfo1", in);
        this.status = TournamentPhase.UNKNOWN;
        this.tournamentTime = 0;
        this.tier = ArenaTier.DEFAULT;
        this.division = 0;
        this.yourRank = 0;
        this.yourScore = 0;
        this.promotionSlots = 0;
        this.demotionSlots = 0;
        this.members = new ArrayList<RoyalTournamentRow>(0);
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 starts the legacy format, 43 the tagged format
        final int header = in.read();
        if (header == 42) {
            // Any nonzero byte among these three stops parsing here.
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
            // Any header other than 42 or 43 throws an unchecked exception whose text includes the
            // byte read.
            if (header != 43) {
                throw new RuntimeException("Incompatable grunt version '" + header + "'");
            }
            // The boolean from readFrom is dropped, so an INVALID field just leaves the later
            // fields at their defaults and raises no error.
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
        // Reads nine fields in fixed order, each only while bytes remain. An INVALID status from
        // readFieldStatus returns false at once. Any status other than PRESENT or INVALID skips
        // reading that value and keeps the field as it is.
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT: {
                    final int ordinal = BinaryCodec.readInt((InputStream)in);
                    // Bounds-checked lookup: if getValues() has 4 entries, ordinal 3 gives the
                    // last one, while 4 or -1 gives UNKNOWN instead of throwing.
                    this.status = ((ordinal >= 0 && ordinal < TournamentPhase.getValues().length) ? TournamentPhase.getValues()[ordinal] : TournamentPhase.UNKNOWN);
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
                    this.tournamentTime = BinaryCodec.readLong((InputStream)in);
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
                    final int ordinal = BinaryCodec.readInt((InputStream)in);
                    // Same bounds check as status, falling back to DEFAULT.
                    this.tier = ((ordinal >= 0 && ordinal < ArenaTier.getTiers().length) ? ArenaTier.getTiers()[ordinal] : ArenaTier.DEFAULT);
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
                    this.division = BinaryCodec.readInt((InputStream)in);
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
                    this.yourScore = BinaryCodec.readInt((InputStream)in);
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
                    this.promotionSlots = BinaryCodec.readInt((InputStream)in);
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
                    this.demotionSlots = BinaryCodec.readInt((InputStream)in);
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
                    // readList fills the existing members list; a false result ends parsing and is
                    // passed up as failure.
                    if (!RoyalTournamentRow.readList(in, message, (ArrayList) this.members, size)) {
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
        // Running out of input before a field still counts as success; unread fields keep their
        // defaults.
        return true;
    }

    // Legacy format: fields separated by 42 markers, stops at the first missing one
    private void readLegacyFields(final MarkableInputStream in, final boolean legacyFlag) throws IOException {
        // The status comes first with no marker before it. Every later field needs a preceding int
        // 42. Empty input or any other marker value returns early, leaving that field and all
        // after it at their defaults. The marker int is consumed even when it does not match.
        final int ordinal = BinaryCodec.readInt((InputStream)in);
        this.status = ((ordinal >= 0 && ordinal < TournamentPhase.getValues().length) ? TournamentPhase.getValues()[ordinal] : TournamentPhase.UNKNOWN);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream)in) != 42) {
            return;
        }
        this.tournamentTime = BinaryCodec.readLong((InputStream)in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream)in) != 42) {
            return;
        }
        final int ordinal2 = BinaryCodec.readInt((InputStream)in);
        this.tier = ((ordinal2 >= 0 && ordinal2 < ArenaTier.getTiers().length) ? ArenaTier.getTiers()[ordinal2] : ArenaTier.DEFAULT);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream)in) != 42) {
            return;
        }
        this.division = BinaryCodec.readInt((InputStream)in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream)in) != 42) {
            return;
        }
        this.yourRank = BinaryCodec.readInt((InputStream)in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream)in) != 42) {
            return;
        }
        this.yourScore = BinaryCodec.readInt((InputStream)in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream)in) != 42) {
            return;
        }
        this.promotionSlots = BinaryCodec.readInt((InputStream)in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream)in) != 42) {
            return;
        }
        this.demotionSlots = BinaryCodec.readInt((InputStream)in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream)in) != 42) {
            return;
        }
        final int size = BinaryCodec.readInt((InputStream)in);
        // Capacity is clamped to between 0 and available(). A count of 1000 with 20 bytes left
        // gives capacity 20, and -5 gives 0, so the count cannot force a huge allocation. The loop
        // still runs size times, and not at all for a negative count.
        this.members = new ArrayList<RoyalTournamentRow>(Math.min(Math.max(size, 0), in.available()));
        for (int i = 0; i < size; ++i) {
            final RoyalTournamentRow message = new RoyalTournamentRow();
            // Rows follow each other with no marker between them, matching the loop in
            // writeTagged.
            message.readNested(in, false);
            this.members.add(message);
        }
    }

    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
        // Writes all nine fields, each after a one-byte 16 tag, in the order readFields reads
        // them; no field is skipped on output. A null status, tier or members throws
        // NullPointerException here.
        out.write(16);
        BinaryCodec.writeInt(out, this.status.ordinal());
        out.write(16);
        BinaryCodec.writeLong(out, this.tournamentTime);
        out.write(16);
        BinaryCodec.writeInt(out, this.tier.ordinal());
        out.write(16);
        BinaryCodec.writeInt(out, this.division);
        out.write(16);
        BinaryCodec.writeInt(out, this.yourRank);
        out.write(16);
        BinaryCodec.writeInt(out, this.yourScore);
        out.write(16);
        BinaryCodec.writeInt(out, this.promotionSlots);
        out.write(16);
        BinaryCodec.writeInt(out, this.demotionSlots);
        out.write(16);
        // The count and rows go inside one length-prefixed block; the begin and end calls must
        // stay paired around them.
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, this.members.size());
        RoyalTournamentRow.writeList(out, BinaryCodec.toArrayList(this.members));
        out.endLengthPrefix();
    }

    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        // A 42 marker precedes every field, the status included. readLegacyFields reads the status
        // with no marker before it, because the stream constructor has already consumed the
        // header.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.status.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.tournamentTime);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.tier.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.division);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.yourRank);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.yourScore);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.promotionSlots);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.demotionSlots);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.members.size());
        // Each row writes itself in its own writeTagged layout directly after the count.
        for (final RoyalTournamentRow message : this.members) {
            message.writeTagged(out);
        }
    }

    @Override
    public String toString() {
        // Builds the text field by field; members shows through the list's toString, which calls
        // each row's toString.
        final String firstPart = "status=" + this.status;
        final String join = firstPart + ", tournamentTime=" + this.tournamentTime;
        final String join2 = join + ", tier=" + this.tier;
        final String join3 = join2 + ", division=" + this.division;
        final String join4 = join3 + ", yourRank=" + this.yourRank;
        final String join5 = join4 + ", yourScore=" + this.yourScore;
        final String join6 = join5 + ", promotionSlots=" + this.promotionSlots;
        final String join7 = join6 + ", demotionSlots=" + this.demotionSlots;
        final String join8 = join7 + ", members=" + this.members;
        return "RoyalTournamentInfo [" + join8 + "]";
    }
}
