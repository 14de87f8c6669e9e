/*
 * Holds one arena standings message and converts it to and from two binary layouts. The message
 * carries two league row lists, the reader's own row and placement, the top placement, and an
 * arena type. The stream constructor reads the first byte to choose a decoder. A 42 followed by
 * three zero bytes leads to decodeBody, which reads fields in a fixed order with an int 42 marker
 * between them. A 43 leads to readFields, which reads each field after a status from
 * readFieldStatus. writeTagged and writeFields write those two layouts with the fields in the same
 * order, and enums go out as ordinals that decode back to DEFAULT when out of range.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public class ArenaInfo extends Message {
    private static final long serialVersionUID = 1L;

    /** The arena league data */
    public List<ArenaRow> leagueData = new ArrayList(0);
    /** The challenger league data */
    public List<ArenaRow> challengerLeagueData = new ArrayList(0);

    /** Your arena info */
    public ArenaRow yourInfo = new ArenaRow();
    /** Your rank */
    public int yourRank = 0;
    /** Your arena tier */
    public ArenaTier yourTier = ArenaTier.DEFAULT;
    /** Your arena division */
    public int yourDivision = 0;
    /** The promote positions */
    public int promotePositions = 0;
    /** The top tier of arena */
    public ArenaTier topTier = ArenaTier.DEFAULT;
    /** The top division */
    public int topDivision = 0;
    /** The arena type */
    public ArenaType type = ArenaType.DEFAULT;

    /**
     * Lists start empty, yourInfo starts as a fresh ArenaRow and the enums start at DEFAULT, so a
     * message built here and written right away sends zero counts, zeros and DEFAULT ordinals.
     */
    public ArenaInfo() {
        super("ArenaInfo1");
    }
    public ArenaInfo(MarkableInputStream in) throws IOException {
        super("ArenaInfo1", in);
        // An empty stream still yields a V1 message, with every field at its initial value.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // 42 followed by three zero bytes starts the tagged layout, 43 the field-status layout
        int firstByte = in.read();
        // If any of the three bytes after 42 is not zero, the constructor returns without calling
        // setVersion and leaves every field at its default.
        if (42 == firstByte) {
            int ts2 = in.read();
            if (ts2 != 0)
                return;
            int ts3 = in.read();
            if (ts3 != 0)
                return;
            int ts4 = in.read();
            if (ts4 != 0)
                return;
            setVersion(ProtocolVersion.V1);
            // Passing true makes decodeBody skip its leading 42 check, because the four header
            // bytes have already been read here; decoding starts at the league row count.
            decodeBody(in, true);
        } else if (43 == firstByte) {
            // The boolean from decode is dropped, so when readFields stops early the fields it did
            // not reach simply keep their initial values.
            decode(in);
        } else
            throw new RuntimeException("Incompatable grunt version '"+firstByte+"'");
    }

    private boolean decode(MarkableInputStream in) throws IOException {
        return readFields(in, this);
    }

    /**
     * Reads up to ten fields in the order writeFields writes them. Each block runs only while
     * bytes remain, so a short stream leaves the trailing fields untouched. INVALID ends the read
     * with false, PRESENT reads the value, and any other status reads nothing more for that field
     * and moves on.
     */
    @Override
    protected final boolean readFields(MarkableInputStream in, Message msg)
            throws IOException {
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                // The count and rows are read between setMark and resetToMark. The cast requires
                // leagueData to still be an ArrayList, so assigning another List type to this
                // public field would throw ClassCastException here.
                in.setMark();
                int leaguesize = BinaryCodec.readInt(in);
                // A false from readRows ends the whole read with false, and every later field
                // stays unread.
                if (!ArenaRow.readRows(in, msg, (ArrayList<ArenaRow>) leagueData, leaguesize))
                    return false;
                in.resetToMark();
                break;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                in.setMark();
                int leaguesize = BinaryCodec.readInt(in);
                // Same cast rule as leagueData: challengerLeagueData must remain an ArrayList.
                if (!ArenaRow.readRows(in, msg, (ArrayList<ArenaRow>) challengerLeagueData, leaguesize))
                    return false;
                in.resetToMark();
                break;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                // readNested is given the existing yourInfo object; decodeBody, by contrast,
                // replaces yourInfo with a new ArenaRow.
                if (!yourInfo.readNested(in, msg))
                    return false;
                break;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                yourRank = BinaryCodec.readInt(in);
                break;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                int yot = BinaryCodec.readInt(in);
                // An index outside getTiers() falls back to DEFAULT instead of throwing. For
                // example, with a five-entry array, 4 picks the last tier while 5 or -1 give
                // DEFAULT.
                yourTier = yot < 0 || yot >= ArenaTier.getTiers().length ? ArenaTier.DEFAULT : ArenaTier.getTiers()[yot];
                break;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                yourDivision = BinaryCodec.readInt(in);
                break;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                promotePositions = BinaryCodec.readInt(in);
                break;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                int tot = BinaryCodec.readInt(in);
                // Same bounds rule as yourTier, using the same tier array.
                topTier = tot < 0 || tot >= ArenaTier.getTiers().length ? ArenaTier.DEFAULT : ArenaTier.getTiers()[tot];
                break;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                topDivision = BinaryCodec.readInt(in);
                break;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                int tt = BinaryCodec.readInt(in);
                // The type is checked against ArenaType.getModes() in the same way, with
                // out-of-range values becoming DEFAULT.
                type = tt < 0 || tt >= ArenaType.getModes().length ? ArenaType.DEFAULT : ArenaType.getModes()[tt];
                break;
            default:
                break;
            }
        }
        return true;
    }

    /**
     * With encodeFieldIds false, the body must open with an int 42; an empty stream or any other
     * value returns with nothing decoded. After the league rows, each field is read only if bytes
     * remain and the next int is 42. The first failed check ends decoding, and every field from
     * there on keeps its current value.
     */
    public final void decodeBody(MarkableInputStream in, boolean encodeFieldIds) throws IOException {
        if (!encodeFieldIds && (in.available() == 0 || BinaryCodec.readInt(in) != 42))
            return;
        int leagueDataCount = BinaryCodec.readInt(in);
        // The initial capacity is clamped between zero and the bytes left. For example, a count of
        // 1000 with 40 bytes available gives capacity 40, and -3 gives 0. The loop still runs
        // count times, and a negative count runs it zero times.
        this.leagueData = new ArrayList(Math.max(0, Math.min(leagueDataCount, in.available())));
        for (int i = 0; i < leagueDataCount; ++i) {
            ArenaRow tmp = new ArenaRow();
            // Each row is a new ArenaRow read with false as the flag and appended in stream order.
            tmp.readFrom(in, false);
            this.leagueData.add(tmp);
        }
        // The marker int is consumed even when it is not 42, so a mismatch both stops decoding and
        // leaves the stream past those bytes.
        if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

            int challengerLeagueDataCount = BinaryCodec.readInt(in);
            this.challengerLeagueData = new ArrayList(Math.max(0, Math.min(challengerLeagueDataCount, in.available())));
            for (int i = 0; i < challengerLeagueDataCount; ++i) {
                ArenaRow tmp = new ArenaRow();
                tmp.readFrom(in, false);
                this.challengerLeagueData.add(tmp);
            }
            if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

                // yourInfo is replaced rather than filled, so a caller holding the previous
                // ArenaRow reference no longer sees the message's current row.
                this.yourInfo = new ArenaRow();
                yourInfo.readFrom(in, false);
                if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

                    this.yourRank = BinaryCodec.readInt(in);
                    if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

                        int yot = BinaryCodec.readInt(in);
                        this.yourTier = yot < 0 || yot >= ArenaTier.getTiers().length ? ArenaTier.DEFAULT : ArenaTier.getTiers()[yot];
                        if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

                            this.yourDivision = BinaryCodec.readInt(in);
                            if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

                                this.promotePositions = BinaryCodec.readInt(in);
                                if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

                                    int tot = BinaryCodec.readInt(in);
                                    this.topTier = tot < 0 || tot >= ArenaTier.getTiers().length ? ArenaTier.DEFAULT : ArenaTier.getTiers()[tot];
                                    if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

                                        this.topDivision = BinaryCodec.readInt(in);
                                        if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

                                            int tt = BinaryCodec.readInt(in);
                                            this.type = tt < 0 || tt >= ArenaType.getModes().length ? ArenaType.DEFAULT : ArenaType.getModes()[tt];
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Writes the layout readFields expects, with a 16 byte before each of the ten fields. Order
     * must match readFields exactly, because the reader assigns values by position rather than by
     * any name.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream out)
            throws IOException {
        out.write(16);
        // The row count and the rows go between beginLengthPrefix and endLengthPrefix as one
        // block.
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, leagueData.size());
        ArenaRow.writeRows(out, BinaryCodec.toArrayList(leagueData));
        out.endLengthPrefix();
        out.write(16);
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, challengerLeagueData.size());
        ArenaRow.writeRows(out, BinaryCodec.toArrayList(challengerLeagueData));
        out.endLengthPrefix();
        // yourInfo writes its own fields without a length prefix, which matches readFields on the
        // read side.
        out.write(16); yourInfo.writeNested(out);
        out.write(16); BinaryCodec.writeInt(out, yourRank);
        // The reader turns ordinals back into constants by indexing getTiers() and getModes(). The
        // round trip therefore holds only while those arrays list the constants in ordinal order.
        out.write(16); BinaryCodec.writeInt(out, yourTier.ordinal());
        out.write(16); BinaryCodec.writeInt(out, yourDivision);
        out.write(16); BinaryCodec.writeInt(out, promotePositions);
        out.write(16); BinaryCodec.writeInt(out, topTier.ordinal());
        out.write(16); BinaryCodec.writeInt(out, topDivision);
        out.write(16); BinaryCodec.writeInt(out, type.ordinal());
    }

    /**
     * Writes the layout decodeBody reads: an int 42 before every field, including the first, then
     * row counts followed by each row's own writeTagged output, with enums as ordinals.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, leagueData.size());
        for (ArenaRow inner : leagueData) {
            inner.writeTagged(out);
        }
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, challengerLeagueData.size());
        for (ArenaRow inner : challengerLeagueData) {
            inner.writeTagged(out);
        }
        BinaryCodec.writeInt(out, 42);
        yourInfo.writeTagged(out);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, yourRank);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, yourTier.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, yourDivision);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, promotePositions);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, topTier.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, topDivision);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, type.ordinal());
    }
    /**
     * The list and row parts rely on the toString output of the lists and of ArenaRow.
     */
    @Override
    public String toString() {
        String tLeagueData = "leagueData="+this.leagueData;
        String tChallengerLeagueData = ", challengerLeagueData="+this.challengerLeagueData;
        String tYourInfo = ", yourInfo="+this.yourInfo;
        String tYourRank = ", yourRank="+this.yourRank;
        String tYourTier = ", yourTier="+this.yourTier;
        String tYourDivision = ", yourDivision="+this.yourDivision;
        String tPromotePositions = ", promotePositions="+this.promotePositions;
        String tTopTier = ", topTier="+this.topTier;
        String tTopDivision = ", topDivision="+this.topDivision;
        String tType = ", type="+this.type;
        return "ArenaInfo ["+tLeagueData+tChallengerLeagueData+tYourInfo+tYourRank+tYourTier+tYourDivision+tPromotePositions+tTopTier+tTopDivision+tType+"]";
    }
}
