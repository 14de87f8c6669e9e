/*
 * Carries a PlayerRow plus three int scores and a private long, and converts them to and from the
 * same two wire encodings that RoyalTournamentResult uses. The parsing constructor reads a header
 * byte and dispatches to readNested for the tagged form or readFields for the field form.
 * writeTagged and writeFields write those layouts in the same field order. readList and writeList
 * treat a list of rows as columns: the PlayerRow column goes to PlayerRow.readRowList and
 * writeRowList, and the remaining fields are written one column at a time.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class RoyalTournamentRow extends Message {

    private static final long serialVersionUID = 1L;

    public PlayerRow playerRow = new PlayerRow();

    public int theirScore = 0;

    public int totalPower = 0;

    public int yourHighScore = 0;

    /**
     * Private, yet every reader and writer still carries it. The static list helpers can set it on
     * other rows because they belong to this class.
     */
    private long inverseScoreTime = 0L;

    public RoyalTournamentRow() {
        super("RoyalTournamentRow1");
    }

    public RoyalTournamentRow(MarkableInputStream in) throws IOException {
        super("RoyalTournamentRow1", in);
        // Empty input yields a V1 row with every field at its default.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            int firstByte = in.read();
            // 42 followed by three zero bytes selects the tagged format, 43 the field format
            if (firstByte == 42) {
                // A nonzero byte among the three returns with defaults and no version set, without
                // throwing.
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                if (in.read() != 0) return;
                setVersion(ProtocolVersion.V1);
                // Passing true makes readNested skip its own first marker check, because the
                // header bytes were already read here.
                readNested(in, true);
            } else if (firstByte == 43) {
                readFields(in, this);
            } else {
                throw new RuntimeException("Incompatable grunt version \'" + firstByte + '\'');
            }
        }
    }

    /**
     * Empty input ends the read successfully and leaves later fields unchanged. INVALID fails the
     * read, and any other status that is not PRESENT skips the field.
     */
    @Override
    protected final boolean readFields(MarkableInputStream __in, Message msg) throws IOException {
        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                // The nested value is read through the row's current playerRow object, and a false
                // result fails the whole row.
                if (!playerRow.readNested(__in, msg)) return false;
                break;
        }

        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                theirScore = BinaryCodec.readInt(__in);
                break;
        }

        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                totalPower = BinaryCodec.readInt(__in);
                break;
        }

        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                yourHighScore = BinaryCodec.readInt(__in);
                break;
        }

        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                inverseScoreTime = BinaryCodec.readLong(__in);
                break;
        }

        return true;
    }

    /**
     * Appends posToSet fresh rows, then fills them through readListFields. For example, an empty
     * list with posToSet 2 ends with two rows, and every PRESENT column is read twice.
     */
    static boolean readList(MarkableInputStream __in, Message msg, ArrayList<RoyalTournamentRow> list, int posToSet) throws IOException {
        list.ensureCapacity(posToSet);
        for (int i = 0; i < posToSet; i++) {
            list.add(new RoyalTournamentRow());
        }
        return readListFields(__in, msg, list);
    }

    private static boolean readListFields(MarkableInputStream __in, Message msg, ArrayList<RoyalTournamentRow> list) throws IOException {
        // The length comes from list.size(), so rows that were already in list also receive values
        // from every column.
        final int len = list.size();
        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT: {
                // The sublist holds each row's own PlayerRow object in row order, not copies, so
                // whatever readRowList sets on those objects shows up in the rows.
                final ArrayList<PlayerRow> sublist = new ArrayList<PlayerRow>(len);
                for (int i = 0; i < len; i++) {
                    sublist.add(list.get(i).playerRow);
                }
                // A failure here stops the remaining columns from being read.
                if (!PlayerRow.readRowList(__in, msg, sublist)) return false;
                break;
            }
        }
        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                // Reads one int per row in list order, matching the order writeList emits.
                for (int i = 0; i < len; i++) {
                    list.get(i).theirScore = BinaryCodec.readInt(__in);
                }
                break;
        }
        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                for (int i = 0; i < len; i++) {
                    list.get(i).totalPower = BinaryCodec.readInt(__in);
                }
                break;
        }
        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                for (int i = 0; i < len; i++) {
                    list.get(i).yourHighScore = BinaryCodec.readInt(__in);
                }
                break;
        }
        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                for (int i = 0; i < len; i++) {
                    list.get(i).inverseScoreTime = BinaryCodec.readLong(__in);
                }
                break;
        }
        return true;
    } 

    /**
     * Reads the layout that writeTagged produces. With the flag false, it first requires a 42
     * marker and returns untouched without one. Once past that check it replaces playerRow with a
     * new object before reading it. After that, each field needs both remaining input and a 42
     * marker, or the read stops and leaves later fields as they were.
     */
    public final void readNested(MarkableInputStream in, boolean callerSuppliesMisMessageByte) throws IOException {
        // every field is preceded by the marker 42
        if (!callerSuppliesMisMessageByte) {
            if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
                return;
            }
        }
        this.playerRow = new PlayerRow();
        this.playerRow.readFrom(in, false);
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;
        this.theirScore = BinaryCodec.readInt(in);
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;
        this.totalPower = BinaryCodec.readInt(in);
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;
        this.yourHighScore = BinaryCodec.readInt(in);
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;
        this.inverseScoreTime = BinaryCodec.readLong(in);
    } 

    /**
     * Writes the column layout that readListFields expects. A 16 byte comes before each column,
     * the PlayerRow column is written by PlayerRow.writeRowList over each row's own PlayerRow, and
     * every remaining field gets one value per row.
     */
    static void writeList(LengthPrefixedOutputStream __out, ArrayList<RoyalTournamentRow> list) throws IOException {
        final int len = list.size();
        __out.write(16);
        final ArrayList<PlayerRow> sublist = new ArrayList<PlayerRow>(len);
        for (int i = 0; i < len; i++) {
            sublist.add(list.get(i).playerRow);
        }
        PlayerRow.writeRowList(__out, sublist);
        __out.write(16);
        for (int i = 0; i < len; i++) {
            BinaryCodec.writeInt(__out, list.get(i).theirScore);
        }
        __out.write(16);
        for (int i = 0; i < len; i++) {
            BinaryCodec.writeInt(__out, list.get(i).totalPower);
        }
        __out.write(16);
        for (int i = 0; i < len; i++) {
            BinaryCodec.writeInt(__out, list.get(i).yourHighScore);
        }
        __out.write(16);
        for (int i = 0; i < len; i++) {
            BinaryCodec.writeLong(__out, list.get(i).inverseScoreTime);
        }
    } 

    /**
     * Field order must stay aligned with readFields. The PlayerRow goes through writeNested, which
     * readFields reads back through the PlayerRow's readNested.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream __out) throws IOException {
        __out.write(16);
        playerRow.writeNested(__out);
        __out.write(16);
        BinaryCodec.writeInt(__out, theirScore);
        __out.write(16);
        BinaryCodec.writeInt(__out, totalPower);
        __out.write(16);
        BinaryCodec.writeInt(__out, yourHighScore);
        __out.write(16);
        BinaryCodec.writeLong(__out, inverseScoreTime);
    } 

    /**
     * Each field follows a 42 marker so readNested can check it. The PlayerRow writes its own
     * tagged form, which readNested hands to PlayerRow.readFrom.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream __out) throws IOException {
        BinaryCodec.writeInt(__out, 42);
        playerRow.writeTagged(__out);
        BinaryCodec.writeInt(__out, 42);
        BinaryCodec.writeInt(__out, theirScore);
        BinaryCodec.writeInt(__out, 42);
        BinaryCodec.writeInt(__out, totalPower);
        BinaryCodec.writeInt(__out, 42);
        BinaryCodec.writeInt(__out, yourHighScore);
        BinaryCodec.writeInt(__out, 42);
        BinaryCodec.writeLong(__out, inverseScoreTime);
    } 

    /**
     * The private inverseScoreTime is included alongside the public fields.
     */
    @Override
    public final String toString() {
        final StringBuilder __result = new StringBuilder();
        __result.append("RoyalTournamentRow [");
        __result.append("playerRow=").append(playerRow);
        __result.append(", theirScore=").append(theirScore);
        __result.append(", totalPower=").append(totalPower);
        __result.append(", yourHighScore=").append(yourHighScore);
        __result.append(", inverseScoreTime=").append(inverseScoreTime);
        __result.append(']');
        return __result.toString();
    } 
}
