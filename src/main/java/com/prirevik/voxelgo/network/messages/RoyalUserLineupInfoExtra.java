/*
 * Holds two power totals, a hero list, a lineup type and a team level, and reads and writes them
 * in two layouts. The stream constructor sends a 42-plus-three-zeros prefix to readBody and a 43
 * to readFields. writeFields puts a status byte 16 before each field and writeTagged an int 42.
 * All four paths follow one order: totalPowerEpic, totalPowerNonEpic, lineup, lineupType,
 * teamLevel.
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

public final class RoyalUserLineupInfoExtra extends Message {

    private static final long serialVersionUID = 1L;

    /*
     * Properties
     */
    private int totalPowerEpic = 0;
    private int totalPowerNonEpic = 0;
    /**
     * Must stay an ArrayList: readFields casts it before handing it to HeroSummary.readList, while
     * readBody swaps in a new ArrayList.
     */
    private List<HeroSummary> lineup = new ArrayList<HeroSummary>(0);
    /**
     * DEFAULT is also what any out-of-range ordinal decodes to.
     */
    private LineupType lineupType = LineupType.DEFAULT;
    private int teamLevel = 0;

    /*
     * Version 1
     */
    public RoyalUserLineupInfoExtra() {
        super("RoyalUserLineupInfoExtra1");
    }

    public RoyalUserLineupInfoExtra(MarkableInputStream inputStream) throws IOException {
        super("RoyalUserLineupInfoExtra1", inputStream);

        // With nothing to read, the message takes version V1 and keeps all five defaults.
        if (inputStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 followed by three zero bytes marks the untagged layout, 43 the tagged one
        int b = inputStream.read();
        if (b == 42) {
            // A 42 not followed by three zero bytes stops construction here, with no version set
            // and defaults kept.
            if (inputStream.read() != 0) return;
            if (inputStream.read() != 0) return;
            if (inputStream.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            readBody(inputStream, true);
            return;
        }
        // Only 42 and 43 are accepted as the first byte; any other value, such as 0, throws a
        // RuntimeException naming it.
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
     * Each of the five fields is tried only while bytes remain. INVALID makes the whole read
     * return false at once, keeping fields already read; for example, INVALID on the lineupType
     * status keeps both totals and the lineup but never reaches teamLevel.
     */
    @Override
    protected final boolean readFields(MarkableInputStream inputStream, Message erm) throws IOException {
        if (inputStream.available() != 0) {
            switch (erm.readFieldStatus(16, inputStream)) {
                case PRESENT:
                    this.totalPowerEpic = BinaryCodec.readInt(inputStream);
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
                    this.totalPowerNonEpic = BinaryCodec.readInt(inputStream);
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
                    if (!HeroSummary.readList(inputStream, erm, (ArrayList<HeroSummary>) this.lineup, len)) {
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
        if (inputStream.available() != 0) {
            switch (erm.readFieldStatus(16, inputStream)) {
                case PRESENT:
                    int v = BinaryCodec.readInt(inputStream);
                    // An ordinal is used only if it indexes into LineupType.getValues(); -1, or
                    // any value at or past its length, becomes DEFAULT.
                    this.lineupType = (v >= 0 && v < LineupType.getValues().length) ? LineupType.getValues()[v] : LineupType.DEFAULT;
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
                    this.teamLevel = BinaryCodec.readInt(inputStream);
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
     * No marker precedes totalPowerEpic here because the constructor has already read the 42 and
     * three zero bytes. Before each later field it returns if the stream is empty or the next int
     * is not 42. A stream holding only the two totals stops after totalPowerNonEpic, leaving
     * lineup, lineupType and teamLevel at their defaults.
     */
    private void readBody(MarkableInputStream inputStream, boolean forStorage) throws IOException {
        this.totalPowerEpic = BinaryCodec.readInt(inputStream);
        if (inputStream.available() == 0) return;

        if (BinaryCodec.readInt(inputStream) != 42) {
            return;
        }
        this.totalPowerNonEpic = BinaryCodec.readInt(inputStream);
        if (inputStream.available() == 0) return;

        if (BinaryCodec.readInt(inputStream) != 42) {
            return;
        }
        int len = BinaryCodec.readInt(inputStream);
        // Capacity is the count clamped to the range from zero to the bytes remaining, so a count
        // of 5 with 200 bytes left reserves 5; each hero is then decoded with readTagged.
        lineup = new ArrayList<HeroSummary>(Math.min(Math.max(len, 0), inputStream.available()));
        for (int i = 0; i < len; i++) {
            HeroSummary o = new HeroSummary();
            o.readTagged(inputStream, false);
            lineup.add(o);
        }
        if (inputStream.available() == 0) return;

        if (BinaryCodec.readInt(inputStream) != 42) {
            return;
        }
        int v = BinaryCodec.readInt(inputStream);
        this.lineupType = (v >= 0 && v < LineupType.getValues().length) ? LineupType.getValues()[v] : LineupType.DEFAULT;
        if (inputStream.available() == 0) return;

        if (BinaryCodec.readInt(inputStream) != 42) {
            return;
        }
        this.teamLevel = BinaryCodec.readInt(inputStream);
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream outputStream) throws IOException {
        // The 16 before each value is the status readFieldStatus(16, ...) expects, and the lineup
        // count and rows sit inside a length prefix so readFields can mark and reset around them.
        outputStream.write(16);
        BinaryCodec.writeInt(outputStream, totalPowerEpic);
        outputStream.write(16);
        BinaryCodec.writeInt(outputStream, totalPowerNonEpic);
        outputStream.write(16);
        outputStream.beginLengthPrefix();
        BinaryCodec.writeInt(outputStream, lineup.size());
        HeroSummary.writeList(outputStream, BinaryCodec.toArrayList(lineup));
        outputStream.endLengthPrefix();
        outputStream.write(16);
        BinaryCodec.writeInt(outputStream, lineupType.ordinal());
        outputStream.write(16);
        BinaryCodec.writeInt(outputStream, teamLevel);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream outputStream) throws IOException {
        // Each int 42 here is the marker readBody compares against before every field after the
        // first.
        BinaryCodec.writeInt(outputStream, 42);
        BinaryCodec.writeInt(outputStream, totalPowerEpic);
        BinaryCodec.writeInt(outputStream, 42);
        BinaryCodec.writeInt(outputStream, totalPowerNonEpic);
        BinaryCodec.writeInt(outputStream, 42);
        BinaryCodec.writeInt(outputStream, lineup.size());
        for (HeroSummary nested : lineup) {
            nested.writeTagged(outputStream);
        }
        BinaryCodec.writeInt(outputStream, 42);
        BinaryCodec.writeInt(outputStream, lineupType.ordinal());
        BinaryCodec.writeInt(outputStream, 42);
        BinaryCodec.writeInt(outputStream, teamLevel);
    }

    @Override
    public final String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append("RoyalUserLineupInfoExtra [");
        buffer.append("totalPowerEpic=").append(totalPowerEpic);
        buffer.append(", totalPowerNonEpic=").append(totalPowerNonEpic);
        buffer.append(", lineup=").append(lineup);
        buffer.append(", lineupType=").append(lineupType);
        buffer.append(", teamLevel=").append(teamLevel);
        buffer.append("]");
        return buffer.toString();
    }
}
