/*
 * Holds a guild's season war statistics and reads or writes them in either of two wire layouts.
 * The stream constructor picks the layout from a leading version byte. Byte 42 selects the
 * marker-separated layout read by readOptionalFields. Byte 43 selects the status-prefixed layout
 * read by readFields through readFrom. An empty stream leaves every field at its default.
 * writeTagged and writeFields emit the sequences those readers consume, in one fixed field order,
 * so adding or moving a field means changing all four methods together.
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

public final class GuildWarStateExtra extends Message {
    private static final long serialVersionUID = 1L;
    private int seasonWarsWon = 0;
    private int seasonWarsLost = 0;
    private long lastWarEndedTime = 0L;
    private boolean wonLastWar = false;
    private float equalizingHistory = 0.0F;
    /**
     * Starts empty; the tagged reader replaces it with a new list sized to the decoded count,
     * while the status-prefixed reader passes this existing list to BinaryCodec.readLongList.
     */
    private List<Long> recentWarOpponents = new ArrayList<Long>(0);
    private int seasonWarsTotal = 0;
    private int lastSeasonEnded = 0;

    /**
     * Creates a message with every field at its default, ready to be filled in and written.
     */
    public GuildWarStateExtra() {
        super("GuildWarStateExtra1");
    }

    /**
     * Reads the version byte and chooses a decoder. Any value other than 42 or 43 raises a
     * RuntimeException that names it; for example, 44 gives the text "Incompatable grunt version
     * '44'". With 42, the version is set to V1 only after the three following bytes are checked.
     */
    public GuildWarStateExtra(final MarkableInputStream markableInputStream) throws IOException {
        super("GuildWarStateExtra1", markableInputStream);
        if (markableInputStream.available() != 0) {
            final int version = markableInputStream.read();
            // 42 followed by three zero bytes: tagged format; 43: field-header format
            if (version == 42) {
                // The || stops at the first nonzero byte, so as few as one of the three bytes may
                // be consumed before the early return, which leaves all fields at their defaults
                // and sets no version.
                if (markableInputStream.read() != 0 || markableInputStream.read() != 0 || markableInputStream.read() != 0) {
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                this.readOptionalFields(markableInputStream, true);
            }
            else {
                if (version == 43) {
                    // A false result means some field header had INVALID status; turning it into
                    // an IOException means no partly decoded message reaches the caller.
                    if (!this.readFrom(markableInputStream)) {
                        throw new IOException("Invalid field data in GuildWarStateExtra");
                    }
                    return;
                }
                throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }
        }
        else {
            // An empty body is accepted as a V1 message with every field at its default.
            this.setVersion(ProtocolVersion.V1);
        }
    }

    /**
     * Passes this object as the message whose readFieldStatus interprets each field header.
     */
    private boolean readFrom(final MarkableInputStream markableInputStream) throws IOException {
        return this.readFields(markableInputStream, this);
    }

    /**
     * Reads an int count and rejects it unless it fits in the bytes still available, treating each
     * element as elementSize bytes. With 40 bytes available and elementSize 8, the limit is 40 / 8
     * = 5. A count of 6, or any negative count, then throws IOException before any list is built.
     */
    private static int readListCount(final MarkableInputStream markableInputStream, final int elementSize) throws IOException {
        final int count = BinaryCodec.readInt((InputStream)markableInputStream);
        if (count < 0 || count > markableInputStream.available() / elementSize) {
            throw new IOException("Invalid list length " + count);
        }
        return count;
    }

    /**
     * Reads eight fields in fixed order, each after a header whose status is read with tag 16. The
     * available() checks let a shorter body end early: every field after the last one sent keeps
     * its current value, and the result is still true. PRESENT decodes the value, INVALID returns
     * false at once, and any other status moves to the next header without reading a value.
     */
    @Override
    protected final boolean readFields(final MarkableInputStream markableInputStream, final Message message) throws IOException {
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                this.seasonWarsWon = BinaryCodec.readInt((InputStream)markableInputStream);
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                this.seasonWarsLost = BinaryCodec.readInt((InputStream)markableInputStream);
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                this.lastWarEndedTime = BinaryCodec.readLong((InputStream)markableInputStream);
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                this.wonLastWar = BinaryCodec.readBoolean(markableInputStream);
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                this.equalizingHistory = BinaryCodec.readFloat((InputStream)markableInputStream);
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                // The count is checked here with element size 1, and the decoded longs go into the
                // existing list object.
                BinaryCodec.readLongList(markableInputStream, readListCount(markableInputStream, 1), (ArrayList<Long>)this.recentWarOpponents);
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                this.seasonWarsTotal = BinaryCodec.readInt((InputStream)markableInputStream);
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
            case PRESENT: {
                this.lastSeasonEnded = BinaryCodec.readInt((InputStream)markableInputStream);
                break;
            }
            case INVALID: {
                return false;
            }
            }
        }
        return true;
    }

    /**
     * Reads the first field with no marker before it. Each later field must be preceded by an int
     * equal to 42. If the stream is exhausted or a marker differs, reading stops without error and
     * the remaining fields keep their values. For example, a body holding only seasonWarsWon, a 42
     * and seasonWarsLost sets those two fields and leaves the rest at their defaults.
     */
    private void readOptionalFields(final MarkableInputStream markableInputStream, final boolean alreadyTagged) throws IOException {
        this.seasonWarsWon = BinaryCodec.readInt((InputStream)markableInputStream);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        this.seasonWarsLost = BinaryCodec.readInt((InputStream)markableInputStream);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        this.lastWarEndedTime = BinaryCodec.readLong((InputStream)markableInputStream);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        this.wonLastWar = BinaryCodec.readBoolean(markableInputStream);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        this.equalizingHistory = BinaryCodec.readFloat((InputStream)markableInputStream);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        // Here the count is checked against eight bytes per long. The list is then replaced rather
        // than appended to.
        final int count = readListCount(markableInputStream, 8);
        this.recentWarOpponents = new ArrayList<Long>(count);
        for (int i = 0; i < count; ++i) {
            final Long value = BinaryCodec.readLong((InputStream)markableInputStream);
            this.recentWarOpponents.add(value);
        }
        if (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        this.seasonWarsTotal = BinaryCodec.readInt((InputStream)markableInputStream);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        this.lastSeasonEnded = BinaryCodec.readInt((InputStream)markableInputStream);
    }

    /**
     * Writes header byte 16 before each value, in the order readFields expects. The opponents list
     * goes out as an int size followed by its elements.
     */
    @Override
    public final void writeFields(final LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.seasonWarsWon);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.seasonWarsLost);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeLong(lengthPrefixedOutputStream, this.lastWarEndedTime);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.wonLastWar);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeFloat(lengthPrefixedOutputStream, this.equalizingHistory);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.recentWarOpponents.size());
        BinaryCodec.writeLongList(lengthPrefixedOutputStream, BinaryCodec.toArrayList(this.recentWarOpponents));
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.seasonWarsTotal);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.lastSeasonEnded);
    }

    /**
     * Writes marker 42 before every field, including the first, whereas readOptionalFields reads a
     * marker only between fields. The list is written as its size, then each long in list order,
     * matching the loop in readOptionalFields.
     */
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.seasonWarsWon);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.seasonWarsLost);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeLong(lengthPrefixedOutputStream, this.lastWarEndedTime);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.wonLastWar);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeFloat(lengthPrefixedOutputStream, this.equalizingHistory);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.recentWarOpponents.size());
        for (final Long value : this.recentWarOpponents) {
            BinaryCodec.writeLong(lengthPrefixedOutputStream, value.longValue());
        }
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.seasonWarsTotal);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.lastSeasonEnded);
    }

    /**
     * Joins every field in declaration order into one bracketed line, showing recentWarOpponents
     * through List.toString.
     */
    @Override
    public final String toString() {
        final String wonText = "seasonWarsWon=" + this.seasonWarsWon;
        final String lostText = ", seasonWarsLost=" + this.seasonWarsLost;
        final String endedTimeText = ", lastWarEndedTime=" + this.lastWarEndedTime;
        final String wonLastText = ", wonLastWar=" + this.wonLastWar;
        final String equalizingText = ", equalizingHistory=" + this.equalizingHistory;
        final String opponentsText = ", recentWarOpponents=" + this.recentWarOpponents;
        final String totalText = ", seasonWarsTotal=" + this.seasonWarsTotal;
        final String seasonEndedText = ", lastSeasonEnded=" + this.lastSeasonEnded;
        return "GuildWarStateExtra [" + wonText + lostText + endedTimeText + wonLastText + equalizingText + opponentsText + totalText + seasonEndedText + "]";
    }
}
