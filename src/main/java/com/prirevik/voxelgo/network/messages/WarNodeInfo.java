/*
 * Holds one war node's state and converts it to and from a binary stream in three layouts. The
 * field-wise layout (writeFields and readFields) puts tag byte 16 before each of the eleven fields
 * in a fixed order, and the reader stops without error when input runs out. The column layout for
 * lists (writeListFields and readListFields) writes each field once for all nodes and flattens
 * every node's lineups into one list that WarLineupInfo handles. The tagged layout (writeTagged
 * and readFrom) puts the int 42 before each field instead. The stream constructor reads a leading
 * byte and picks the layout from it.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WarNodeInfo extends Message {

    private static final long serialVersionUID = 1l;

    /**
     * Every field starts at zero, false, NONE or an empty list; each decoder returns early when
     * input ends, and fields it has not reached keep these defaults.
     */
    public int level = 0;
    public int bonusLevel = 0;
    public WarBuffType bonus = WarBuffType.NONE;
    /**
     * Must remain an ArrayList, because readFields and readListFields cast it to one before adding
     * decoded lineups.
     */
    public List<WarLineupInfo> lineups = new ArrayList<WarLineupInfo>(0);
    public int totalPower = 0;
    public boolean defeated = false;
    public int maxLineups = 0;
    public boolean marked = false;
    public long lastVictoryTime = 0l;
    public int extraBonusLevel = 0;
    public WarBuffType extraBonus = WarBuffType.NONE;

    /**
     * readListItems uses this constructor to make the placeholder nodes that readListFields then
     * fills column by column.
     */
    public WarNodeInfo() {
        super("WarNodeInfo1");
    }

    public WarNodeInfo(MarkableInputStream is) throws IOException {
        super("WarNodeInfo1", is);
        // An empty stream gives a V1 message with every field at its default.
        if (is.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // The first byte selects the encoding: '+' for field-wise, '*' for the tagged one.
        int version = is.read();
        switch (version) {
        case '+':
            // The boolean from readFromStream is not checked here, so fields decoded before an
            // INVALID tag keep their values.
            readFromStream(is);
            break;
        case '*':
            // '*' is character 42, the marker value readFrom looks for before each field; three
            // zero bytes must follow, and if any is nonzero the constructor returns with all
            // fields at their defaults and no version set.
            if (is.read() != 0) return;
            if (is.read() != 0) return;
            if (is.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            // r is true, so readFrom reads level straight away without first checking for a 42
            // marker; the four bytes consumed above come in that place.
            readFrom(is, true);
            break;
        default:
            // Any other first byte is rejected with an exception that shows its numeric value.
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }
    }

    private boolean readFromStream(MarkableInputStream is) throws IOException {
        // Passes this object as the message, so its readFieldStatus decides each tag.
        return readFields(is, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
        // Test for the end of the stream.
        if (in.available() == 0) return true;

        // The writers put byte 16 before every field, and the same 16 is passed here; PRESENT
        // means a value follows, INVALID aborts the read with false, and any other status leaves
        // the field as it is and goes on.
        FieldStatus fieldTag = message.readFieldStatus(16, in);
        switch (fieldTag) {
            case PRESENT:
                level = BinaryCodec.readInt(in);
                break;

            case INVALID:
                return false;

            default:
                break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        fieldTag = message.readFieldStatus(16, in);
        switch (fieldTag) {
            case PRESENT:
                bonusLevel = BinaryCodec.readInt(in);
                break;

            case INVALID:
                return false;

            default:
                break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        fieldTag = message.readFieldStatus(16, in);
        switch (fieldTag) {
            case PRESENT:
                int enumOrdinal = BinaryCodec.readInt(in);
                WarBuffType [] vals_0 = WarBuffType.getValues();
                // Enums travel as ordinals, so the declaration order of WarBuffType is part of the
                // format; an ordinal outside 0 to length-1, such as -1, decodes as NONE instead of
                // throwing.
                bonus = (enumOrdinal < 0 || enumOrdinal >= vals_0.length) ? WarBuffType.NONE : vals_0[enumOrdinal];
                break;

            case INVALID:
                return false;

            default:
                break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        fieldTag = message.readFieldStatus(16, in);
        switch (fieldTag) {
            case PRESENT:
                // The lineup count and items are read between setMark and resetToMark, mirroring
                // the length prefix that writeFields opens before the count.
                in.setMark();
                int size_0 = BinaryCodec.readInt(in);
                // A negative count, or one above the bytes still available, is rejected before any
                // lineup is read; for example, a count of 500 with 40 bytes left fails.
                if (size_0 < 0 || size_0 > in.available()) return false;
                if (!WarLineupInfo.readListOfSize(in, message, (java.util.ArrayList<WarLineupInfo>)lineups, size_0)) return false;
                in.resetToMark();
                break;

            case INVALID:
                return false;

            default:
                break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        fieldTag = message.readFieldStatus(16, in);
        switch (fieldTag) {
            case PRESENT:
                totalPower = BinaryCodec.readInt(in);
                break;

            case INVALID:
                return false;

            default:
                break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        fieldTag = message.readFieldStatus(16, in);
        switch (fieldTag) {
            case PRESENT:
                defeated = BinaryCodec.readBoolean(in);
                break;

            case INVALID:
                return false;

            default:
                break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        fieldTag = message.readFieldStatus(16, in);
        switch (fieldTag) {
            case PRESENT:
                maxLineups = BinaryCodec.readInt(in);
                break;

            case INVALID:
                return false;

            default:
                break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        fieldTag = message.readFieldStatus(16, in);
        switch (fieldTag) {
            case PRESENT:
                marked = BinaryCodec.readBoolean(in);
                break;

            case INVALID:
                return false;

            default:
                break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        fieldTag = message.readFieldStatus(16, in);
        switch (fieldTag) {
            case PRESENT:
                // lastVictoryTime is the only long field, read with readLong to match writeLong in
                // every writer here.
                lastVictoryTime = BinaryCodec.readLong(in);
                break;

            case INVALID:
                return false;

            default:
                break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        fieldTag = message.readFieldStatus(16, in);
        switch (fieldTag) {
            case PRESENT:
                extraBonusLevel = BinaryCodec.readInt(in);
                break;

            case INVALID:
                return false;

            default:
                break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        fieldTag = message.readFieldStatus(16, in);
        switch (fieldTag) {
            case PRESENT:
                int enumOrdinal = BinaryCodec.readInt(in);
                WarBuffType [] vals_0 = WarBuffType.getValues();
                // Uses the same fallback as bonus: an out-of-range ordinal becomes NONE.
                extraBonus = (enumOrdinal < 0 || enumOrdinal >= vals_0.length) ? WarBuffType.NONE : vals_0[enumOrdinal];
                break;

            case INVALID:
                return false;

            default:
                break;
        }

        // Reaching this point means each of the eleven tags was read; a stream that ends sooner
        // returns true from one of the checks above.
        return true;
    }

    /**
     * Reads size nodes in column layout between setMark and resetToMark, the reading side of
     * writeList's length prefix, and returns false on a bad count or an INVALID tag.
     */
    static boolean readList(MarkableInputStream in, Message message, java.util.ArrayList<WarNodeInfo> list, int size) throws IOException {
        in.setMark();
        if (!readListItems(in, message, list, size)) return false;
        in.resetToMark();
        return true;
    }

    private static boolean readListItems(MarkableInputStream in, Message message, java.util.ArrayList<WarNodeInfo> list, int size) throws IOException {
        // Counts that are negative or above the bytes left are refused, which bounds how many
        // placeholders are made; 3 with 40 bytes left passes, 100 fails.
        if (size < 0 || size > in.available()) return false;
        list.ensureCapacity(size);
        for (int i = 0; i < size; ++i) {
            // All nodes are created first, because readListFields fills one field across every
            // node before it moves to the next field.
            list.add(new WarNodeInfo());
        }
        return readListFields(in, message, list);
    }

    /**
     * Mirrors readFields, except that each tag is followed by one value per item; for example,
     * with two nodes, tag 16, level A, level B, then tag 16, bonusLevel A, bonusLevel B.
     */
    private static boolean readListFields(MarkableInputStream in, Message message, java.util.ArrayList<WarNodeInfo> list) throws IOException {
        // With an empty list each PRESENT loop reads no values, so only the tags are consumed.
        int listSize = list.size();

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        FieldStatus tag = message.readFieldStatus(16, in);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < listSize; ++i) {
                WarNodeInfo it_0 = list.get(i);
                it_0.level = BinaryCodec.readInt(in);
            }
            break;

        case INVALID:
            return false;

        default:
            break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        tag = message.readFieldStatus(16, in);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < listSize; ++i) {
                WarNodeInfo it_0 = list.get(i);
                it_0.bonusLevel = BinaryCodec.readInt(in);
            }
            break;

        case INVALID:
            return false;

        default:
            break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        tag = message.readFieldStatus(16, in);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < listSize; ++i) {
                WarNodeInfo it_0 = list.get(i);
                int ordinal = BinaryCodec.readInt(in);
                WarBuffType [] vals_1 = WarBuffType.getValues();
                it_0.bonus = (ordinal < 0 || ordinal >= vals_1.length) ? WarBuffType.NONE : vals_1[ordinal];
            }
            break;

        case INVALID:
            return false;

        default:
            break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        tag = message.readFieldStatus(16, in);
        switch (tag) {
        case PRESENT:
            // Lineups are read in two steps: each node's count is read and that many empty
            // WarLineupInfo objects are added both to the node and to one flat list; then
            // WarLineupInfo.readList fills the flat list, which fills the nodes' lineups too,
            // since both hold the same objects.
            in.setMark();
            java.util.ArrayList<WarLineupInfo> nestedList_0 = new java.util.ArrayList<WarLineupInfo>();
            for (int i = 0; i < listSize; ++i) {
                WarNodeInfo it_0 = list.get(i);
                int size_1 = BinaryCodec.readInt(in);
                // Subtracting the placeholders already made keeps their running total within the
                // bytes left; with 10 bytes available and 7 lineups already made, this node may
                // claim at most 3.
                if (size_1 < 0 || size_1 > in.available() - nestedList_0.size()) return false;
                java.util.ArrayList<WarLineupInfo> subList_0 = (java.util.ArrayList<WarLineupInfo>)it_0.lineups;
                subList_0.ensureCapacity(size_1);
                nestedList_0.ensureCapacity(nestedList_0.size() + size_1);
                for (int j = 0; j < size_1; ++j) {
                    WarLineupInfo it_1 = new WarLineupInfo();
                    subList_0.add(it_1);
                    // The flat list holds node 0's lineups, then node 1's, and so on, matching
                    // writeListFields; counts 2 and 1 give flat items a0, a1, b0.
                    nestedList_0.add(it_1);
                }
            }
            // A failure in the nested lineups fails this read.
            if (!WarLineupInfo.readList(in, message, nestedList_0)) return false;
            in.resetToMark();
            break;

        case INVALID:
            return false;

        default:
            break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        tag = message.readFieldStatus(16, in);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < listSize; ++i) {
                WarNodeInfo it_0 = list.get(i);
                it_0.totalPower = BinaryCodec.readInt(in);
            }
            break;

        case INVALID:
            return false;

        default:
            break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        tag = message.readFieldStatus(16, in);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < listSize; ++i) {
                WarNodeInfo it_0 = list.get(i);
                it_0.defeated = BinaryCodec.readBoolean(in);
            }
            break;

        case INVALID:
            return false;

        default:
            break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        tag = message.readFieldStatus(16, in);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < listSize; ++i) {
                WarNodeInfo it_0 = list.get(i);
                it_0.maxLineups = BinaryCodec.readInt(in);
            }
            break;

        case INVALID:
            return false;

        default:
            break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        tag = message.readFieldStatus(16, in);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < listSize; ++i) {
                WarNodeInfo it_0 = list.get(i);
                it_0.marked = BinaryCodec.readBoolean(in);
            }
            break;

        case INVALID:
            return false;

        default:
            break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        tag = message.readFieldStatus(16, in);
        switch (tag) {
        case PRESENT:
            // Values are 64-bit, read with readLong to match writeLong in writeListFields.
            for (int i = 0; i < listSize; ++i) {
                WarNodeInfo it_0 = list.get(i);
                it_0.lastVictoryTime = BinaryCodec.readLong(in);
            }
            break;

        case INVALID:
            return false;

        default:
            break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        tag = message.readFieldStatus(16, in);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < listSize; ++i) {
                WarNodeInfo it_0 = list.get(i);
                it_0.extraBonusLevel = BinaryCodec.readInt(in);
            }
            break;

        case INVALID:
            return false;

        default:
            break;
        }

        // Test for the end of the stream.
        if (in.available() == 0) return true;

        tag = message.readFieldStatus(16, in);
        switch (tag) {
        case PRESENT:
            for (int i = 0; i < listSize; ++i) {
                WarNodeInfo it_0 = list.get(i);
                int ordinal = BinaryCodec.readInt(in);
                WarBuffType [] vals_1 = WarBuffType.getValues();
                it_0.extraBonus = (ordinal < 0 || ordinal >= vals_1.length) ? WarBuffType.NONE : vals_1[ordinal];
            }
            break;

        case INVALID:
            return false;

        default:
            break;
        }

        return true;
    }

    /**
     * Tagged decode: each field must be preceded by the int 42, and when input is empty or the
     * marker differs, decoding stops and the remaining fields keep their current values; with r
     * false the marker before level is checked too.
     */
    public final void readFrom(MarkableInputStream in, boolean r) throws java.io.IOException {
        if (!r && (in.available() == 0 || BinaryCodec.readInt(in) != 42)) {
            return;
        }
        level = BinaryCodec.readInt(in);
        if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
            return;
        }
        bonusLevel = BinaryCodec.readInt(in);
        if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
            return;
        }
        int enumOrdinal_1 = BinaryCodec.readInt(in);
        WarBuffType [] vals_1 = WarBuffType.getValues();
        bonus = (enumOrdinal_1 < 0 || enumOrdinal_1 >= vals_1.length) ? WarBuffType.NONE : vals_1[enumOrdinal_1];
        if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
            return;
        }
        int size_1 = BinaryCodec.readInt(in);
        // A negative count, or one above the bytes left, stops decoding here, leaving lineups and
        // every later field unchanged.
        if (size_1 < 0 || size_1 > in.available()) {
            return;
        }
        // lineups is replaced by a new list sized to the count, and the items are read in the
        // order writeTagged wrote them, each by its own readOptionalFields.
        lineups = new java.util.ArrayList<WarLineupInfo>(size_1);
        for (int i = 0; i < size_1; ++i) {
            WarLineupInfo it_1 = new WarLineupInfo();
            it_1.readOptionalFields(in, false);
            lineups.add(it_1);
        }
        if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
            return;
        }
        totalPower = BinaryCodec.readInt(in);
        if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
            return;
        }
        defeated = BinaryCodec.readBoolean(in);
        if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
            return;
        }
        maxLineups = BinaryCodec.readInt(in);
        if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
            return;
        }
        marked = BinaryCodec.readBoolean(in);
        if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
            return;
        }
        lastVictoryTime = BinaryCodec.readLong(in);
        if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
            return;
        }
        extraBonusLevel = BinaryCodec.readInt(in);
        if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
            return;
        }
        int enumOrdinal_7 = BinaryCodec.readInt(in);
        WarBuffType [] vals_7 = WarBuffType.getValues();
        extraBonus = (enumOrdinal_7 < 0 || enumOrdinal_7 >= vals_7.length) ? WarBuffType.NONE : vals_7[enumOrdinal_7];
    }

    /**
     * Writes the nodes in column layout inside one length prefix; readList is the matching reader.
     */
    static void writeList(LengthPrefixedOutputStream out, java.util.ArrayList<WarNodeInfo> list) throws java.io.IOException {
        out.beginLengthPrefix();
        writeListFields(out, list);
        out.endLengthPrefix();
    }

    private static void writeListFields(LengthPrefixedOutputStream out, java.util.ArrayList<WarNodeInfo> list) throws java.io.IOException {
        int curIndex = 0;
        int size_3 = list.size();

        // Each field gets a single 16 tag followed by one value per node in list order; an empty
        // list still writes every tag.
        out.write(16);
        curIndex = 0;
        while (curIndex < size_3) {
            WarNodeInfo it_0 = list.get(curIndex);
            BinaryCodec.writeInt(out, it_0.level);
            ++curIndex;
        }

        out.write(16);
        curIndex = 0;
        while (curIndex < size_3) {
            WarNodeInfo it_0 = list.get(curIndex);
            BinaryCodec.writeInt(out, it_0.bonusLevel);
            ++curIndex;
        }

        out.write(16);
        curIndex = 0;
        while (curIndex < size_3) {
            WarNodeInfo it_0 = list.get(curIndex);
            // ordinal() ties this output to WarBuffType's declaration order, which the readers
            // depend on.
            BinaryCodec.writeInt(out, it_0.bonus.ordinal());
            ++curIndex;
        }

        out.write(16);
        {
            // Within one length prefix, the lineup counts of all nodes come first, then every
            // lineup flattened in node order; readListFields reads this block between setMark and
            // resetToMark.
            out.beginLengthPrefix();
            java.util.ArrayList<WarLineupInfo> nestedList_0 = new java.util.ArrayList<WarLineupInfo>();
            curIndex = 0;
            while (curIndex < size_3) {
                WarNodeInfo it_1 = list.get(curIndex);
                java.util.ArrayList<WarLineupInfo> subList_0 = BinaryCodec.toArrayList(it_1.lineups);
                BinaryCodec.writeInt(out, subList_0.size());
                nestedList_0.addAll(subList_0);
                ++curIndex;
            }
            WarLineupInfo.writeList(out, nestedList_0);
            out.endLengthPrefix();
        }

        out.write(16);
        curIndex = 0;
        while (curIndex < size_3) {
            WarNodeInfo it_0 = list.get(curIndex);
            BinaryCodec.writeInt(out, it_0.totalPower);
            ++curIndex;
        }

        out.write(16);
        curIndex = 0;
        while (curIndex < size_3) {
            WarNodeInfo it_0 = list.get(curIndex);
            BinaryCodec.writeBoolean(out, it_0.defeated);
            ++curIndex;
        }

        out.write(16);
        curIndex = 0;
        while (curIndex < size_3) {
            WarNodeInfo it_0 = list.get(curIndex);
            BinaryCodec.writeInt(out, it_0.maxLineups);
            ++curIndex;
        }

        out.write(16);
        curIndex = 0;
        while (curIndex < size_3) {
            WarNodeInfo it_0 = list.get(curIndex);
            BinaryCodec.writeBoolean(out, it_0.marked);
            ++curIndex;
        }

        out.write(16);
        curIndex = 0;
        while (curIndex < size_3) {
            WarNodeInfo it_0 = list.get(curIndex);
            BinaryCodec.writeLong(out, it_0.lastVictoryTime);
            ++curIndex;
        }

        out.write(16);
        curIndex = 0;
        while (curIndex < size_3) {
            WarNodeInfo it_0 = list.get(curIndex);
            BinaryCodec.writeInt(out, it_0.extraBonusLevel);
            ++curIndex;
        }

        out.write(16);
        curIndex = 0;
        while (curIndex < size_3) {
            WarNodeInfo it_0 = list.get(curIndex);
            BinaryCodec.writeInt(out, it_0.extraBonus.ordinal());
            ++curIndex;
        }
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws java.io.IOException {
        // All eleven fields are written, each after tag 16, in the order readFields expects, so
        // output from this writer has no absent field.
        out.write(16);
        BinaryCodec.writeInt(out, level);

        out.write(16);
        BinaryCodec.writeInt(out, bonusLevel);

        out.write(16);
        BinaryCodec.writeInt(out, bonus.ordinal());

        out.write(16);
        {
            out.beginLengthPrefix();
            // The lineup count is written inside the length prefix, which matches readFields
            // reading the count after setMark.
            BinaryCodec.writeInt(out, lineups.size());
            WarLineupInfo.writeList(out, BinaryCodec.toArrayList(lineups));
            out.endLengthPrefix();
        }

        out.write(16);
        BinaryCodec.writeInt(out, totalPower);

        out.write(16);
        BinaryCodec.writeBoolean(out, defeated);

        out.write(16);
        BinaryCodec.writeInt(out, maxLineups);

        out.write(16);
        BinaryCodec.writeBoolean(out, marked);

        out.write(16);
        BinaryCodec.writeLong(out, lastVictoryTime);

        out.write(16);
        BinaryCodec.writeInt(out, extraBonusLevel);

        out.write(16);
        BinaryCodec.writeInt(out, extraBonus.ordinal());
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws java.io.IOException {
        // Each field follows an int 42 marker, the value readFrom checks; lineups go as a count
        // followed by each lineup's own writeTagged output, with no length prefix.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, level);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, bonusLevel);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, bonus.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, lineups.size());
        for (WarLineupInfo it_11 : lineups ) {
            it_11.writeTagged(out);
        }
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, totalPower);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeBoolean(out, defeated);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, maxLineups);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeBoolean(out, marked);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, lastVictoryTime);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, extraBonusLevel);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, extraBonus.ordinal());
    }

    @Override
    public final String toString() {
        // Builds name=value pairs in wire order; sep is empty before the first pair and ", " after
        // it, so the text never starts with a separator.
        StringBuilder sb = new StringBuilder();
        String sep = "";
        sb.append("WarNodeInfo [");
        sb.append(sep);
        {
            sb.append("level");
            sb.append('=');
            sb.append(level);
            sep = ", ";
        }
        sb.append(sep);
        {
            sb.append("bonusLevel");
            sb.append('=');
            sb.append(bonusLevel);
            sep = ", ";
        }
        sb.append(sep);
        {
            sb.append("bonus");
            sb.append('=');
            sb.append(bonus);
            sep = ", ";
        }
        sb.append(sep);
        {
            sb.append("lineups");
            sb.append('=');
            sb.append(lineups);
            sep = ", ";
        }
        sb.append(sep);
        {
            sb.append("totalPower");
            sb.append('=');
            sb.append(totalPower);
            sep = ", ";
        }
        sb.append(sep);
        {
            sb.append("defeated");
            sb.append('=');
            sb.append(defeated);
            sep = ", ";
        }
        sb.append(sep);
        {
            sb.append("maxLineups");
            sb.append('=');
            sb.append(maxLineups);
            sep = ", ";
        }
        sb.append(sep);
        {
            sb.append("marked");
            sb.append('=');
            sb.append(marked);
            sep = ", ";
        }
        sb.append(sep);
        {
            sb.append("lastVictoryTime");
            sb.append('=');
            sb.append(lastVictoryTime);
            sep = ", ";
        }
        sb.append(sep);
        {
            sb.append("extraBonusLevel");
            sb.append('=');
            sb.append(extraBonusLevel);
            sep = ", ";
        }
        sb.append(sep);
        {
            sb.append("extraBonus");
            sb.append('=');
            sb.append(extraBonus);
        }
        sb.append(']');
        return sb.toString();
    }
}
