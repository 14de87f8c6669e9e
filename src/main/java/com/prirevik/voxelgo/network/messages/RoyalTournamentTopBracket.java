/*
 * Carries a bracket's tier, division and member rows and converts them to and from two binary
 * layouts. The stream constructor picks the layout from the first byte: 42 plus three zero bytes
 * sends decoding to readBody, 43 sends it to readFields, and anything else throws. writeFields
 * writes the status-byte form that readFields parses, and writeTagged puts an int 42 before each
 * field, which readBody checks from the second field on. All four paths take tier, division and
 * members in that order, so reordering one breaks its counterpart.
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

public class RoyalTournamentTopBracket extends Message {

    private static final long serialVersionUID = 1L;

    /*
     * Properties
     */
    private ArenaTier tier = ArenaTier.DEFAULT;
    private int division = 0;
    /**
     * readFields casts this list to ArrayList before passing it to RoyalTournamentRow.readList, so
     * it must stay an ArrayList; readBody replaces it with a fresh one.
     */
    private List<RoyalTournamentRow> members = new ArrayList<RoyalTournamentRow>(0);

    /*
     * Version 1
     */
    public RoyalTournamentTopBracket() {
        super("RoyalTournamentTopBracket1");
    }

    public RoyalTournamentTopBracket(MarkableInputStream inputStream) throws IOException {
        super("RoyalTournamentTopBracket1", inputStream);

        // An empty stream yields version V1 with every field at its default.
        if (inputStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 followed by three zero bytes marks the untagged layout, 43 the tagged one
        int b = inputStream.read();
        if (b == 42) {
            // If any of the three bytes after 42 is nonzero, construction ends with no version set
            // and no fields read.
            if (inputStream.read() != 0) return;
            if (inputStream.read() != 0) return;
            if (inputStream.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            readBody(inputStream, true);
            return;
        }
        // Any first byte other than 42 or 43 is rejected; a first byte of 7, for example, throws
        // with 7 in the message.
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

    /**
     * Each field is read only while bytes remain, and readFieldStatus(16, ...) decides its fate:
     * PRESENT reads the value, INVALID returns false at once, and any other status leaves the
     * field as it was. A stream that ends after division therefore leaves members unchanged and
     * still returns true.
     */
    @Override
    protected final boolean readFields(MarkableInputStream inputStream, Message erm) throws IOException {
        if (inputStream.available() != 0) {
            switch (erm.readFieldStatus(16, inputStream)) {
                case PRESENT:
                    int v = BinaryCodec.readInt(inputStream);
                    // Ordinals outside the tier table fall back to DEFAULT; with four tiers, for
                    // instance, -1 and 4 both decode as DEFAULT while 0 to 3 map directly.
                    this.tier = (v >= 0 && v < ArenaTier.getTiers().length) ? ArenaTier.getTiers()[v] : ArenaTier.DEFAULT;
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (inputStream.available() != 0) {
            switch (erm.readFieldStatus(16, inputStream)) {
                case PRESENT:
                    this.division = BinaryCodec.readInt(inputStream);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (inputStream.available() != 0) {
            switch (erm.readFieldStatus(16, inputStream)) {
                case PRESENT:
                    inputStream.setMark();
                    int len = BinaryCodec.readInt(inputStream);
                    if (!RoyalTournamentRow.readList(inputStream, erm, (ArrayList<RoyalTournamentRow>) this.members, len)) {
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

    /**
     * No marker is read before the tier because the constructor has already consumed the 42 and
     * three zero bytes. After that, a field is read only if bytes remain and the next int equals
     * 42, so a missing or different marker stops decoding and leaves later fields at their
     * defaults.
     */
    private void readBody(MarkableInputStream inputStream, boolean forStorage) throws IOException {
        int v = BinaryCodec.readInt(inputStream);
        this.tier = (v >= 0 && v < ArenaTier.getTiers().length) ? ArenaTier.getTiers()[v] : ArenaTier.DEFAULT;
        if (inputStream.available() == 0) return;

        if (BinaryCodec.readInt(inputStream) != 42) {
            return;
        }
        this.division = BinaryCodec.readInt(inputStream);
        if (inputStream.available() == 0) return;

        if (BinaryCodec.readInt(inputStream) != 42) {
            return;
        }
        int len = BinaryCodec.readInt(inputStream);
        // Capacity is clamped between zero and the remaining byte count: a count of 1000 with 12
        // bytes left reserves 12 slots, and a negative count reserves none and skips the loop.
        members = new ArrayList<RoyalTournamentRow>(Math.min(Math.max(len, 0), inputStream.available()));
        for (int i = 0; i < len; i++) {
            RoyalTournamentRow o = new RoyalTournamentRow();
            o.readNested(inputStream, false);
            members.add(o);
        }
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream outputStream) throws IOException {
        outputStream.write(16);
        BinaryCodec.writeInt(outputStream, tier.ordinal());
        outputStream.write(16);
        BinaryCodec.writeInt(outputStream, division);
        outputStream.write(16);
        outputStream.beginLengthPrefix();
        BinaryCodec.writeInt(outputStream, members.size());
        RoyalTournamentRow.writeList(outputStream, BinaryCodec.toArrayList(members));
        outputStream.endLengthPrefix();
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream outputStream) throws IOException {
        BinaryCodec.writeInt(outputStream, 42);
        BinaryCodec.writeInt(outputStream, tier.ordinal());
        BinaryCodec.writeInt(outputStream, 42);
        BinaryCodec.writeInt(outputStream, division);
        BinaryCodec.writeInt(outputStream, 42);
        BinaryCodec.writeInt(outputStream, members.size());
        for (RoyalTournamentRow nested : members) {
            nested.writeTagged(outputStream);
        }
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append("RoyalTournamentTopBracket [");
        buffer.append("tier=").append(tier);
        buffer.append(", division=").append(division);
        buffer.append(", members=").append(members);
        buffer.append("]");
        return buffer.toString();
    }
}
