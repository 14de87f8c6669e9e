/*
 * Holds a list of war ranking tiers and moves it to and from a byte stream in two layouts. The
 * stream constructor reads one leading byte and branches on it: an empty stream leaves an empty V1
 * message, 42 plus three zero bytes leads to readTiers, 43 leads to readFields, and any other
 * value throws. writeFields emits the field layout, with one tag 16 column per tier attribute
 * inside a length-prefixed block. writeTagged emits the marker layout, in which each tier writes
 * itself.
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

public final class WarRankingsMessage extends Message {
    private static final long serialVersionUID = 1;
    /**
     * Every assignment in this class stores an ArrayList, which the cast in readFields relies on.
     */
    private List<WarRankingsTier> tiers;
    
    public WarRankingsMessage() {
        super("WarRankings1");
        this.tiers = new ArrayList<WarRankingsTier>(0);
    }
    
    public WarRankingsMessage(final MarkableInputStream inputStream) throws IOException {
        super("WarRankings1", inputStream);
        this.tiers = new ArrayList<WarRankingsTier>(0);
        // An empty body is not an error: the message keeps its empty tier list and is marked V1.
        if (inputStream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        final int read = inputStream.read();
        // 42 starts the marker-separated format, 43 the tag-separated one
        if (read == 42) {
            // Reading stops at the first non-zero byte after 42, and the constructor then returns
            // with no tiers read and no version set.
            if (inputStream.read() == 0 && inputStream.read() == 0 && inputStream.read() == 0) {
                this.setVersion(ProtocolVersion.V1);
                this.readTiers(inputStream, true);
            }
            return;
        }
        if (read != 43) {
            throw new RuntimeException("Incompatable grunt version '" + read + "'");
        }
        this.readFields(inputStream, this);
    }
    
    private boolean readBody(final MarkableInputStream inputStream) throws IOException {
        return this.readFields(inputStream, this);
    }
    
    @Override
    protected final boolean readFields(final MarkableInputStream inputStream, final Message wobject) throws IOException {
        // At most one tag 16 field is read; if the stream is already used up, the tier list is
        // left as it is and the result is still true.
        if (inputStream.available() != 0) {
            switch (wobject.readFieldStatus(16, inputStream)) {
                case PRESENT: {
                    // The position is marked before the tier count and tier data are read and
                    // reset to that mark only on success; on failure the method returns false
                    // without resetting.
                    inputStream.setMark();
                    // The int read here is the tier count, and WarRankingsTier.readRows receives
                    // it together with this.tiers.
                    if (!WarRankingsTier.readRows(inputStream, wobject, (ArrayList<WarRankingsTier>) this.tiers, BinaryCodec.readInt((InputStream) inputStream))) {
                        return false;
                    }
                    inputStream.resetToMark();
                    break;
                }
                // Only INVALID aborts; any other status is skipped and counts as success.
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }
    
    private void readTiers(final MarkableInputStream inputStream, final boolean headerRead) throws IOException {
        // The count comes straight from the stream, so it may be negative or larger than the data
        // that is left.
        final int count = BinaryCodec.readInt((InputStream) inputStream);
        // Initial capacity is clamped between 0 and the bytes available. A count of 1000000 with
        // 12 bytes left reserves room for 12, and a count of -5 reserves 0.
        this.tiers = new ArrayList<WarRankingsTier>(Math.max(0, Math.min(count, inputStream.available())));
        // The loop also stops when the stream runs dry, so a count above the real number of tiers
        // yields a shorter list.
        for (int i = 0; i < count && inputStream.available() != 0; ++i) {
            final WarRankingsTier warRankingsTier = new WarRankingsTier();
            warRankingsTier.parseFields(inputStream, false);
            this.tiers.add(warRankingsTier);
        }
    }
    
    @Override
    public final void writeFields(final LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        // One length-prefixed block, opened here and closed at the end, holds the tier count and
        // then every column.
        lengthPrefixedOutputStream.write(16);
        lengthPrefixedOutputStream.beginLengthPrefix();
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.tiers.size());
        // All columns are written from this copy, each with size entries in the same tier order.
        final List<WarRankingsTier> tierList = BinaryCodec.toArrayList(this.tiers);
        final int size = tierList.size();
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            // Tiers are written as their enum ordinal, so reordering the tier enum changes the
            // value sent.
            BinaryCodec.writeInt(lengthPrefixedOutputStream, tierList.get(i).tier.ordinal());
        }
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(lengthPrefixedOutputStream, tierList.get(i).warVictoryTokens);
        }
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(lengthPrefixedOutputStream, tierList.get(i).seasonEndTokens);
        }
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(lengthPrefixedOutputStream, tierList.get(i).seasonEndDiamonds);
        }
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(lengthPrefixedOutputStream, tierList.get(i).seasonEndWarBoxes);
        }
        lengthPrefixedOutputStream.write(16);
        // Rows get their own nested length prefix: first the row count of each tier, then the rows
        // of all tiers flattened in tier order. For example, tiers with 2 and 3 rows give counts
        // 2, 3 followed by five rows, of which the first two belong to the first tier.
        lengthPrefixedOutputStream.beginLengthPrefix();
        final ArrayList<WarRankingsRow> allRows = new ArrayList<WarRankingsRow>();
        for (int i = 0; i < size; ++i) {
            final List<WarRankingsRow> tierRows = BinaryCodec.toArrayList(tierList.get(i).rows);
            BinaryCodec.writeInt(lengthPrefixedOutputStream, tierRows.size());
            allRows.addAll(tierRows);
        }
        WarRankingsRow.writeRows(lengthPrefixedOutputStream, allRows);
        lengthPrefixedOutputStream.endLengthPrefix();
        lengthPrefixedOutputStream.write(16);
        // Three boolean columns follow the row block, again one value per tier.
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeBoolean(lengthPrefixedOutputStream, tierList.get(i).hiddenRowsAbove);
        }
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeBoolean(lengthPrefixedOutputStream, tierList.get(i).hiddenRowsBeforeLast);
        }
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeBoolean(lengthPrefixedOutputStream, tierList.get(i).hiddenRowsBelow);
        }
        // Closes the block opened right after the first tag.
        lengthPrefixedOutputStream.endLengthPrefix();
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        // Marker layout: 42, the tier count, then each tier in its own marker form, with no length
        // prefix anywhere.
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.tiers.size());
        for (final WarRankingsTier tier : this.tiers) {
            tier.writeTagged(lengthPrefixedOutputStream);
        }
    }
    
    @Override
    public final String toString() {
        final String tiersText = "tiers=" + this.tiers;
        return "WarRankings [" + tiersText + "]";
    }
}
