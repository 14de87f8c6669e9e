/*
 * Holds one guild's war ranking entry: guild info, crowns, crown rank and rank tier. It reads and
 * writes that entry in the same two layouts as WarRankingsMessage. A single row uses
 * readFields(stream, message) and writeFields for the tag 16 layout, or readFields(stream,
 * boolean) and writeTagged for the 42-marker layout. The static readRows, readRowList and
 * writeRows handle many rows column by column: one tag 16 block holds the guild of every row, the
 * next the crowns of every row, and so on. WarRankingsMessage writes its flattened row list this
 * way.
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

public final class WarRankingsRow extends Message {
    private static final long serialVersionUID = 1;
    public BasicGuildInfoMessage guild;
    private int crowns;
    public int crownRank;
    /**
     * Starts as UNRANKED, and any tier index read from the stream that is out of range also
     * becomes UNRANKED.
     */
    private WarRankTier crownRankTier;
    
    public WarRankingsRow() {
        super("WarRankingsRow1");
        this.guild = new BasicGuildInfoMessage();
        this.crowns = 0;
        this.crownRank = 0;
        this.crownRankTier = WarRankTier.UNRANKED;
    }
    
    public WarRankingsRow(final MarkableInputStream inputStream) throws IOException {
        super("WarRankingsRow1", inputStream);
        this.guild = new BasicGuildInfoMessage();
        this.crowns = 0;
        this.crownRank = 0;
        this.crownRankTier = WarRankTier.UNRANKED;
        // An empty body keeps all defaults and marks the row V1.
        if (inputStream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        final int read = inputStream.read();
        // 42 starts the marker-separated format, 43 the tag-separated one
        if (read == 42) {
            // The 42 and the three zero bytes are already consumed, so the marker read is told to
            // skip the header check.
            if (inputStream.read() == 0 && inputStream.read() == 0 && inputStream.read() == 0) {
                this.setVersion(ProtocolVersion.V1);
                this.readFields(inputStream, true);
            }
            return;
        }
        if (read != 43) {
            throw new RuntimeException("Incompatable grunt version '" + read + "'");
        }
        this.readFields(inputStream, this);
    }
    
    @Override
    protected final boolean readFields(final MarkableInputStream inputStream, final Message wobject) throws IOException {
        // Fields are read in the fixed order guild, crowns, crownRank, crownRankTier. Once the
        // stream is used up, the remaining fields keep their values and the result is still true.
        if (inputStream.available() != 0) {
            switch (wobject.readFieldStatus(16, inputStream)) {
                case PRESENT: {
                    // A failed nested guild read makes the whole row read fail.
                    if (!this.guild.readNested(inputStream, wobject)) {
                        return false;
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (inputStream.available() != 0) {
            switch (wobject.readFieldStatus(16, inputStream)) {
                case PRESENT: {
                    this.crowns = BinaryCodec.readInt((InputStream) inputStream);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (inputStream.available() != 0) {
            switch (wobject.readFieldStatus(16, inputStream)) {
                case PRESENT: {
                    this.crownRank = BinaryCodec.readInt((InputStream) inputStream);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (inputStream.available() != 0) {
            switch (wobject.readFieldStatus(16, inputStream)) {
                case PRESENT: {
                    final int tierIndex = BinaryCodec.readInt((InputStream) inputStream);
                    // An index such as -1, or one equal to the number of tiers, maps to UNRANKED
                    // instead of throwing.
                    this.crownRankTier = ((tierIndex >= 0 && tierIndex < WarRankTier.getValues().length) ? WarRankTier.getValues()[tierIndex] : WarRankTier.UNRANKED);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }
    
    static boolean readRows(final MarkableInputStream inputStream, final Message wobject, final ArrayList<WarRankingsRow> list, final int n) throws IOException {
        // n is the row count taken from the stream. A negative count, or one larger than the bytes
        // left, fails before anything is allocated; for example, n = 50 with 20 bytes available
        // returns false.
        if (n < 0 || n > inputStream.available()) {
            return false;
        }
        list.ensureCapacity(n);
        for (int i = 0; i < n; ++i) {
            // Rows are created with default values first so each column can be filled into them in
            // place; fields whose column is absent keep those defaults.
            list.add(new WarRankingsRow());
        }
        return readRowList(inputStream, wobject, list);
    }
    
    static boolean readRowList(final MarkableInputStream inputStream, final Message wobject, final ArrayList<WarRankingsRow> list) throws IOException {
        // Every column holds exactly size values, one per row in list order, and size comes from
        // the list, not from the stream.
        final int size = list.size();
        if (inputStream.available() != 0) {
            switch (wobject.readFieldStatus(16, inputStream)) {
                case PRESENT: {
                    // The guild column is handled by collecting the rows' guild objects in row
                    // order and passing them to BasicGuildInfoMessage.readList.
                    final ArrayList<BasicGuildInfoMessage> guilds = new ArrayList<BasicGuildInfoMessage>(size);
                    for (int i = 0; i < size; ++i) {
                        guilds.add(list.get(i).guild);
                    }
                    BasicGuildInfoMessage.readList(inputStream, wobject, guilds);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (inputStream.available() != 0) {
            switch (wobject.readFieldStatus(16, inputStream)) {
                case PRESENT: {
                    for (int j = 0; j < size; ++j) {
                        list.get(j).crowns = BinaryCodec.readInt((InputStream) inputStream);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (inputStream.available() != 0) {
            switch (wobject.readFieldStatus(16, inputStream)) {
                case PRESENT: {
                    for (int k = 0; k < size; ++k) {
                        list.get(k).crownRank = BinaryCodec.readInt((InputStream) inputStream);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (inputStream.available() != 0) {
            switch (wobject.readFieldStatus(16, inputStream)) {
                case PRESENT: {
                    for (int l = 0; l < size; ++l) {
                        final int tierIndex = BinaryCodec.readInt((InputStream) inputStream);
                        list.get(l).crownRankTier = ((tierIndex >= 0 && tierIndex < WarRankTier.getValues().length) ? WarRankTier.getValues()[tierIndex] : WarRankTier.UNRANKED);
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
    
    public final void readFields(final MarkableInputStream inputStream, final boolean headerRead) throws IOException {
        // With headerRead false, a leading int 42 must be read first; an empty stream or any other
        // value returns and leaves the row unchanged.
        if (!headerRead && (inputStream.available() == 0 || BinaryCodec.readInt((InputStream) inputStream) != 42)) {
            return;
        }
        // The guild is always replaced and read, while each later field needs its own 42 marker.
        // The first missing or wrong marker stops the read, and that field and all later ones keep
        // their current values.
        this.guild = new BasicGuildInfoMessage();
        this.guild.readTagged(inputStream, false);
        if (inputStream.available() != 0 && BinaryCodec.readInt((InputStream) inputStream) == 42) {
            this.crowns = BinaryCodec.readInt((InputStream) inputStream);
            if (inputStream.available() != 0 && BinaryCodec.readInt((InputStream) inputStream) == 42) {
                this.crownRank = BinaryCodec.readInt((InputStream) inputStream);
                if (inputStream.available() != 0 && BinaryCodec.readInt((InputStream) inputStream) == 42) {
                    final int tierIndex = BinaryCodec.readInt((InputStream) inputStream);
                    this.crownRankTier = ((tierIndex >= 0 && tierIndex < WarRankTier.getValues().length) ? WarRankTier.getValues()[tierIndex] : WarRankTier.UNRANKED);
                }
            }
        }
    }
    
    /**
     * Writes the column layout that readRowList reads: tag 16 before the guild list, then the
     * crowns, crown ranks and tier ordinals of every row. No row count is written here, because
     * WarRankingsMessage writes the per-tier counts before calling this method.
     */
    static void writeRows(final LengthPrefixedOutputStream lengthPrefixedOutputStream, final ArrayList<WarRankingsRow> list) throws IOException {
        final int size = list.size();
        lengthPrefixedOutputStream.write(16);
        final ArrayList<BasicGuildInfoMessage> guilds = new ArrayList<BasicGuildInfoMessage>(size);
        for (int i = 0; i < size; ++i) {
            guilds.add(list.get(i).guild);
        }
        BasicGuildInfoMessage.writeList(lengthPrefixedOutputStream, guilds);
        lengthPrefixedOutputStream.write(16);
        for (int j = 0; j < size; ++j) {
            BinaryCodec.writeInt(lengthPrefixedOutputStream, list.get(j).crowns);
        }
        lengthPrefixedOutputStream.write(16);
        for (int k = 0; k < size; ++k) {
            BinaryCodec.writeInt(lengthPrefixedOutputStream, list.get(k).crownRank);
        }
        lengthPrefixedOutputStream.write(16);
        for (int l = 0; l < size; ++l) {
            // Tiers are written as ordinals, the same index the readers map back through
            // WarRankTier.getValues().
            BinaryCodec.writeInt(lengthPrefixedOutputStream, list.get(l).crownRankTier.ordinal());
        }
    }
    
    @Override
    public final void writeFields(final LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        // Single-row field form: each field follows tag 16, in the same order readFields
        // reads them.
        lengthPrefixedOutputStream.write(16);
        this.guild.writeNested(lengthPrefixedOutputStream);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.crowns);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.crownRank);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.crownRankTier.ordinal());
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        // An int 42 comes before each field, matching readFields(stream, false), which checks for
        // 42 before the guild and before each later field.
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        this.guild.writeTagged(lengthPrefixedOutputStream);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.crowns);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.crownRank);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.crownRankTier.ordinal());
    }
    
    @Override
    public final String toString() {
        final String guildText = "guild=" + this.guild;
        final String crownsText = ", crowns=" + this.crowns;
        final String crownRankText = ", crownRank=" + this.crownRank;
        final String tierText = ", crownRankTier=" + this.crownRankTier;
        return "WarRankingsRow [" + guildText + crownsText + crownRankText + tierText + "]";
    }
}
