/*
 * Holds one tier of war rankings (a tier, four int counts, a list of WarRankingsRow and three
 * boolean flags) and converts it to and from two binary layouts. The stream constructor chooses
 * the layout from the first byte. A 42 followed by three zero bytes selects the tagged form, read
 * by parseFields and written by writeTagged, where an int 42 precedes each field. A 43 selects the
 * field-status form, read by readFields and written by writeFields, where a status byte of 16
 * precedes each field. readRows, readRowFields and writeTierList move whole lists of tiers column
 * by column, in the same field order.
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
import java.util.List;

public final class WarRankingsTier extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Travels as its ordinal. Any ordinal outside WarRankTier.getValues() decodes to UNRANKED.
     */
    public WarRankTier tier;

    public int warVictoryTokens;

    public int seasonEndTokens;

    public int seasonEndDiamonds;

    public int seasonEndWarBoxes;

    /**
     * Every reader here casts this to ArrayList, so it must stay an ArrayList. parseFields
     * replaces the list, while readFields and readRowFields append to the existing one.
     */
    public List<WarRankingsRow> rows;

    /**
     * The three flags are read and written as booleans, always after the rows and in this order:
     * above, before last, below.
     */
    public boolean hiddenRowsAbove;

    public boolean hiddenRowsBeforeLast;

    public boolean hiddenRowsBelow;

    /**
     * Sets the defaults that any field the stream leaves out keeps. rows starts empty rather than
     * null, so writers and toString can use it without a check.
     */
    public WarRankingsTier() {
        super("WarRankingsTier1");
        this.tier = WarRankTier.UNRANKED;
        this.warVictoryTokens = 0;
        this.seasonEndTokens = 0;
        this.seasonEndDiamonds = 0;
        this.seasonEndWarBoxes = 0;
        this.rows = new ArrayList(0);
        this.hiddenRowsAbove = false;
        this.hiddenRowsBeforeLast = false;
        this.hiddenRowsBelow = false;
    }

    /**
     * The defaults are assigned before any byte is read. Parsing that stops early therefore leaves
     * the remaining fields at UNRANKED, 0, an empty list or false.
     */
    public WarRankingsTier(MarkableInputStream markableInputStream) throws IOException {
        super("WarRankingsTier1", markableInputStream);
        this.tier = WarRankTier.UNRANKED;
        this.warVictoryTokens = 0;
        this.seasonEndTokens = 0;
        this.seasonEndDiamonds = 0;
        this.seasonEndWarBoxes = 0;
        this.rows = new ArrayList(0);
        this.hiddenRowsAbove = false;
        this.hiddenRowsBeforeLast = false;
        this.hiddenRowsBelow = false;
        // An empty stream is taken as a V1 message with every field at its default.
        if (markableInputStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // This byte only selects the layout. The field readers below start after it.
        int read = markableInputStream.read();
        if (read == 42) {
            // Once a 42 has been read, the next three bytes must all be zero. If any is nonzero,
            // the constructor returns with the defaults and without setting a version. The ||
            // short-circuits, so reading stops at the first nonzero byte.
            if (markableInputStream.read() != 0 || markableInputStream.read() != 0 || markableInputStream.read() != 0) {
                return;
            }
            setVersion(ProtocolVersion.V1);
            // Passing true tells parseFields that the opening 42 marker has already been consumed.
            parseFields(markableInputStream, true);
            return;
        }
        // Any first byte other than 42 or 43 aborts construction with an unchecked exception
        // rather than an IOException.
        if (read != 43) {
            throw new RuntimeException("Incompatable grunt version '" + read + "'");
        }
        readFrom(markableInputStream);
    }

    /**
     * The boolean result of readFields is discarded here, so an INVALID status during construction
     * simply leaves the later fields at their defaults.
     */
    private boolean readFrom(MarkableInputStream markableInputStream) throws IOException {
        return readFields(markableInputStream, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream s, Message message) throws IOException {
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    final int int1 = BinaryCodec.readInt((InputStream) s);
                    // The range check maps bad ordinals to UNRANKED instead of throwing. For
                    // example, -1, or getValues().length itself, both give UNRANKED.
                    this.tier = (int1 >= 0 && int1 < WarRankTier.getValues().length) ? WarRankTier.getValues()[int1] : WarRankTier.UNRANKED;
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    this.warVictoryTokens = BinaryCodec.readInt((InputStream) s);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    this.seasonEndTokens = BinaryCodec.readInt((InputStream) s);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    this.seasonEndDiamonds = BinaryCodec.readInt((InputStream) s);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    this.seasonEndWarBoxes = BinaryCodec.readInt((InputStream) s);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    // A mark is set before the row count, and the stream is returned to it after
                    // the rows are read. This keeps the whole row block inside the mark and reset
                    // pair.
                    s.setMark();
                    final int rowCount = BinaryCodec.readInt((InputStream) s);
                    // The count is validated before readRows sizes anything. A negative count, or
                    // one above the bytes still available, throws IOException.
                    checkCount(s, rowCount);
                    if (!WarRankingsRow.readRows(s, message, (ArrayList<WarRankingsRow>) this.rows, rowCount)) {
                        return false;
                    }
                    s.resetToMark();
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        // The three boolean flags use the same status pattern as the int fields, each read with
        // BinaryCodec.readBoolean.
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    this.hiddenRowsAbove = BinaryCodec.readBoolean(s);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    this.hiddenRowsBeforeLast = BinaryCodec.readBoolean(s);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    this.hiddenRowsBelow = BinaryCodec.readBoolean(s);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Bounds an element count by the bytes still available, before any list is sized from it. For
     * example, a count of 10 with 4 bytes left throws, and so does -1. A count of 0 always passes.
     */
    private static void checkCount(MarkableInputStream s, int count) throws IOException {
        if (count < 0 || count > s.available()) {
            throw new IOException("Invalid element count " + count);
        }
    }

    /**
     * Builds n empty tiers and then fills them column by column through readRowFields. The new
     * tiers use the no-argument constructor, so any column the stream lacks keeps its defaults.
     * The count is checked before ensureCapacity so that a corrupt n cannot force a large
     * allocation.
     */
    static boolean readRows(MarkableInputStream markableInputStream, Message message2, ArrayList<WarRankingsTier> list, int n) throws IOException {
        checkCount(markableInputStream, n);
        list.ensureCapacity(n);
        for (int i = 0; i < n; ++i) {
            list.add(new WarRankingsTier());
        }
        return readRowFields(markableInputStream, message2, list);
    }

    /**
     * Column-wise write in the order readRowFields reads: one 16 and every tier's value per field.
     * The rows column sits in a length prefix: each tier's row count, then all rows as one flat
     * list of columns.
     */
    static void writeTierList(LengthPrefixedOutputStream out, ArrayList<WarRankingsTier> list) throws IOException {
        // Every loop runs over the same size, and the reader relies on this. readRowFields reads
        // exactly list.size() values per field, so each column must hold one entry per tier in
        // list order.
        final int size = list.size();
        out.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(out, list.get(i).tier.ordinal());
        }
        out.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(out, list.get(i).warVictoryTokens);
        }
        out.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(out, list.get(i).seasonEndTokens);
        }
        out.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(out, list.get(i).seasonEndDiamonds);
        }
        out.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(out, list.get(i).seasonEndWarBoxes);
        }
        out.write(16);
        out.beginLengthPrefix();
        final ArrayList<WarRankingsRow> allRows = new ArrayList<WarRankingsRow>();
        for (int i = 0; i < size; ++i) {
            // The per-tier counts are written first and in list order. The reader uses them to
            // split the flat row list back into tiers. For example, counts 2 and 1 mean that rows
            // 0 and 1 belong to the first tier and row 2 to the second.
            BinaryCodec.writeInt(out, list.get(i).rows.size());
            allRows.addAll(list.get(i).rows);
        }
        // All rows of all tiers go through one writeRows call, so the rows are themselves written
        // column by column as a single list.
        WarRankingsRow.writeRows(out, allRows);
        out.endLengthPrefix();
        out.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeBoolean(out, list.get(i).hiddenRowsAbove);
        }
        out.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeBoolean(out, list.get(i).hiddenRowsBeforeLast);
        }
        out.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeBoolean(out, list.get(i).hiddenRowsBelow);
        }
    }

    /**
     * The column-wise counterpart of readFields. Each field has one status. If the status is
     * PRESENT, exactly list.size() values follow, assigned to the tiers in order. The
     * end-of-stream, INVALID and other-status rules are the same as in readFields. The list must
     * already hold its tiers, which readRows supplies.
     */
    private static boolean readRowFields(MarkableInputStream s, Message message, ArrayList<WarRankingsTier> list) throws IOException {
        final int size = list.size();
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    int i = 0;
                    while (i < size) {
                        final int int1 = BinaryCodec.readInt((InputStream) s);
                        // This uses the same ordinal guard as the single-tier reader. An
                        // out-of-range value gives that tier UNRANKED.
                        list.get(i).tier = ((int1 >= 0 && int1 < WarRankTier.getValues().length) ? WarRankTier.getValues()[int1] : WarRankTier.UNRANKED);
                        ++i;
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    for (int j = 0; j < size; ++j) {
                        list.get(j).warVictoryTokens = BinaryCodec.readInt((InputStream) s);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    for (int k = 0; k < size; ++k) {
                        list.get(k).seasonEndTokens = BinaryCodec.readInt((InputStream) s);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    for (int l = 0; l < size; ++l) {
                        list.get(l).seasonEndDiamonds = BinaryCodec.readInt((InputStream) s);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    for (int n = 0; n < size; ++n) {
                        list.get(n).seasonEndWarBoxes = BinaryCodec.readInt((InputStream) s);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    // The mark is taken before the per-tier counts and restored after readRowList,
                    // which brackets the whole row column.
                    s.setMark();
                    final ArrayList<WarRankingsRow> list2 = new ArrayList<WarRankingsRow>();
                    for (int n2 = 0; n2 < size; ++n2) {
                        final int int1 = BinaryCodec.readInt((InputStream) s);
                        // The first check bounds this tier's own count. The second bounds the
                        // running total for all tiers. For example, if 5 bytes remain when the
                        // second tier's count is checked, counts of 3 and then 4 give 3 + 4 = 7,
                        // which throws.
                        checkCount(s, int1);
                        checkCount(s, list2.size() + int1);
                        final ArrayList<WarRankingsRow> rows = (ArrayList<WarRankingsRow>) list.get(n2).rows;
                        rows.ensureCapacity(int1);
                        list2.ensureCapacity(list2.size() + int1);
                        // Each placeholder row goes into both the tier's own list and the flat
                        // list2. readRowList then fills these shared objects in one pass, and the
                        // tiers see the filled rows without any copying.
                        for (int n3 = 0; n3 < int1; ++n3) {
                            final WarRankingsRow e = new WarRankingsRow();
                            rows.add(e);
                            list2.add(e);
                        }
                    }
                    WarRankingsRow.readRowList(s, message, list2);
                    s.resetToMark();
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        // The flag columns follow the rows column, matching the order in writeTierList.
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    for (int n4 = 0; n4 < size; ++n4) {
                        list.get(n4).hiddenRowsAbove = BinaryCodec.readBoolean(s);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    for (int n5 = 0; n5 < size; ++n5) {
                        list.get(n5).hiddenRowsBeforeLast = BinaryCodec.readBoolean(s);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (s.available() != 0) {
            switch (message.readFieldStatus(16, s)) {
                case PRESENT: {
                    for (int n6 = 0; n6 < size; ++n6) {
                        list.get(n6).hiddenRowsBelow = BinaryCodec.readBoolean(s);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Reads the tagged form, in which an int 42 precedes each field. When b is false, the first
     * marker is read here. When it is true, the caller has already consumed it. At each marker, an
     * empty stream or a value other than 42 ends parsing quietly, and the fields not yet read keep
     * their current values.
     */
    public final void parseFields(MarkableInputStream markableInputStream, boolean b) throws IOException {
        if (!b && (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream) markableInputStream) != 42)) {
            return;
        }
        final int int1 = BinaryCodec.readInt((InputStream) markableInputStream);
        // The tier marker is the one that b can skip. Ordinals out of range fall back to UNRANKED,
        // as in the other readers.
        this.tier = ((int1 >= 0 && int1 < WarRankTier.getValues().length) ? WarRankTier.getValues()[int1] : WarRankTier.UNRANKED);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream) markableInputStream) != 42) {
            return;
        }
        this.warVictoryTokens = BinaryCodec.readInt((InputStream) markableInputStream);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream) markableInputStream) != 42) {
            return;
        }
        this.seasonEndTokens = BinaryCodec.readInt((InputStream) markableInputStream);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream) markableInputStream) != 42) {
            return;
        }
        this.seasonEndDiamonds = BinaryCodec.readInt((InputStream) markableInputStream);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream) markableInputStream) != 42) {
            return;
        }
        this.seasonEndWarBoxes = BinaryCodec.readInt((InputStream) markableInputStream);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream) markableInputStream) != 42) {
            return;
        }
        final int int2 = BinaryCodec.readInt((InputStream) markableInputStream);
        // The row count is validated before the new list is sized from it, so a negative or
        // oversized count throws IOException instead of allocating.
        checkCount(markableInputStream, int2);
        this.rows = new ArrayList(int2);
        for (int i = 0; i < int2; ++i) {
            final WarRankingsRow warRankingsRow = new WarRankingsRow();
            // Each row is read with false, so every row reads its own leading marker. This matches
            // writeTagged, where each row writes its own tagged form.
            warRankingsRow.readFields(markableInputStream, false);
            this.rows.add(warRankingsRow);
        }
        if (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream) markableInputStream) != 42) {
            return;
        }
        this.hiddenRowsAbove = BinaryCodec.readBoolean(markableInputStream);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream) markableInputStream) != 42) {
            return;
        }
        this.hiddenRowsBeforeLast = BinaryCodec.readBoolean(markableInputStream);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream) markableInputStream) != 42) {
            return;
        }
        this.hiddenRowsBelow = BinaryCodec.readBoolean(markableInputStream);
    }

    @Override
    public final void writeFields(final LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        // 2 << 3 is 16, the status byte that readFields passes to readFieldStatus for every field.
        // Changing it here would break the readers.
        lengthPrefixedOutputStream.write(2 << 3);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.tier.ordinal());
        lengthPrefixedOutputStream.write(2 << 3);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.warVictoryTokens);
        lengthPrefixedOutputStream.write(2 << 3);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.seasonEndTokens);
        lengthPrefixedOutputStream.write(2 << 3);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.seasonEndDiamonds);
        lengthPrefixedOutputStream.write(2 << 3);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.seasonEndWarBoxes);
        lengthPrefixedOutputStream.write(2 << 3);
        // The row count and the rows sit inside one length prefix. readFields expects the count
        // first, followed by the rows handed to WarRankingsRow.writeRows as an ArrayList.
        lengthPrefixedOutputStream.beginLengthPrefix();
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.rows.size());
        WarRankingsRow.writeRows(lengthPrefixedOutputStream, BinaryCodec.toArrayList(this.rows));
        lengthPrefixedOutputStream.endLengthPrefix();
        lengthPrefixedOutputStream.write(2 << 3);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.hiddenRowsAbove);
        lengthPrefixedOutputStream.write(2 << 3);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.hiddenRowsBeforeLast);
        lengthPrefixedOutputStream.write(2 << 3);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.hiddenRowsBelow);
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.tier.ordinal());
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.warVictoryTokens);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.seasonEndTokens);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.seasonEndDiamonds);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.seasonEndWarBoxes);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.rows.size());
        for (final WarRankingsRow warRankingsRow : this.rows) {
            warRankingsRow.writeTagged(lengthPrefixedOutputStream);
        }
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.hiddenRowsAbove);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.hiddenRowsBeforeLast);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.hiddenRowsBelow);
    }

    @Override
    public final String toString() {
        final String str = "tier=";
        final String value = String.valueOf(this.tier);
        final String str2 = ", warVictoryTokens=";
        final String value2 = String.valueOf(this.warVictoryTokens);
        final String str3 = ", seasonEndTokens=";
        final String value3 = String.valueOf(this.seasonEndTokens);
        final String str4 = ", seasonEndDiamonds=";
        final String value4 = String.valueOf(this.seasonEndDiamonds);
        final String str5 = ", seasonEndWarBoxes=";
        final String value5 = String.valueOf(this.seasonEndWarBoxes);
        final String str6 = ", rows=";
        final String value6 = String.valueOf(this.rows);
        final String str7 = ", hiddenRowsAbove=";
        final String value7 = String.valueOf(this.hiddenRowsAbove);
        final String str8 = ", hiddenRowsBeforeLast=";
        final String value8 = String.valueOf(this.hiddenRowsBeforeLast);
        final String str9 = ", hiddenRowsBelow=";
        final String value9 = String.valueOf(this.hiddenRowsBelow);
        return new StringBuilder(19 + str.length() + value.length() + str2.length() + value2.length() + str3.length() + value3.length() + str4.length() + value4.length() + str5.length() + value5.length() + str6.length() + value6.length() + str7.length() + value7.length() + str8.length() + value8.length() + str9.length() + value9.length()).append("WarRankingsTier [").append(str).append(value).append(str2).append(value2).append(str3).append(value3).append(str4).append(value4).append(str5).append(value5).append(str6).append(value6).append(str7).append(value7).append(str8).append(value8).append(str9).append(value9).append("]").toString();
    }
}
