/*
 * Holds one war summary and moves it to and from bytes in three layouts that share one field
 * order. writeFields and readFields put the tag byte 16 before each field; writeTagged and
 * readPayload put an int 42 marker before each field; writeColumns and readColumns encode a whole
 * list by writing one field for every summary before the next field, the form WarSummariesMessage
 * uses. The deserializing constructor picks between the first two from its leading byte. Readers
 * stop at the end of the input and keep the remaining fields as they are, so an input that stops
 * early still decodes with its trailing fields defaulted.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class WarSummaryMessage extends Message {
    private static final long serialVersionUID = 1L;
    /**
     * Private, yet read and written by every layout; outside this class it shows only through
     * toString, labelled iD.
     */
    private long summaryId = 0L;
    public long warId = 0L;
    private int shardId = 0;
    private int season = 0;
    /**
     * Sent as its ordinal; readers map an ordinal outside WarType's range back to UNKNOWN.
     */
    public WarType type = WarType.UNKNOWN;
    /**
     * Sent as a long; no unit and no order between startTime and endTime is checked here.
     */
    public long startTime = 0L;
    public long endTime = 0L;
    public boolean ended = false;
    /**
     * readFields reads into the existing object through readNested, while readPayload replaces it
     * with a new one first.
     */
    public WarGuildSummary yourGuild = new WarGuildSummary();
    public WarGuildSummary enemyGuild = new WarGuildSummary();
    // The war's attack and defense scores, which make the castle's score when the war ends;
    // appended after enemyGuild.
    public Scores scores = new Scores();

    /**
     * Creates an empty message.
     */
    public WarSummaryMessage() {
        super("WarSummary1");
    }

    /**
     * Constructor for deserialization.
     */
    public WarSummaryMessage(MarkableInputStream inStream) throws IOException {
        super("WarSummary1", inStream);
        // An empty body is accepted as version 1 and leaves every field at its default.
        if (inStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 followed by three zero bytes is version 1, 43 is the tagged field layout, and any
        // other byte throws.
        int grunt = inStream.read();
        switch (grunt) {
        case 42:
            // A nonzero byte here stops decoding, keeping the defaults and setting no version.
            if (inStream.read() != 0)
                break;
            if (inStream.read() != 0)
                break;
            if (inStream.read() != 0)
                break;
            setVersion(ProtocolVersion.V1);
            // true makes readPayload skip its first 42 marker and start straight at summaryId,
            // after the four bytes read above.
            readPayload(inStream, true);
            break;
        case 43:
            // A false result, from an INVALID status or a failing guild read, becomes an
            // IOException here.
            if (!readFields(inStream, this))
                throw new IOException("Invalid field in WarSummary1");
            break;
        default:
            throw new RuntimeException("Incompatable grunt version '" + grunt + "'");
        }
    }

    /**
     * Deserialization.
     */
    @Override
    protected final boolean readFields(MarkableInputStream inStream, Message msg) throws IOException {
        int tmpEnumIndex;
        // Each block reads the tag through readFieldStatus: PRESENT reads the value, INVALID
        // returns false, and any other status keeps the current value; once the input is exhausted
        // the block is skipped, so later fields stay as they are.
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                this.summaryId = BinaryCodec.readLong(inStream);
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                this.warId = BinaryCodec.readLong(inStream);
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                this.shardId = BinaryCodec.readInt(inStream);
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                this.season = BinaryCodec.readInt(inStream);
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                tmpEnumIndex = BinaryCodec.readInt(inStream);
                // Out-of-range indices map to UNKNOWN instead of throwing: with three constants, 2
                // gives SPAR while 3 or -1 give UNKNOWN.
                this.type = tmpEnumIndex < 0 || tmpEnumIndex >= WarType.getAllValues().length ? WarType.UNKNOWN : WarType.getAllValues()[tmpEnumIndex];
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                this.startTime = BinaryCodec.readLong(inStream);
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                this.endTime = BinaryCodec.readLong(inStream);
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                this.ended = BinaryCodec.readBoolean(inStream);
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                // A false result from the nested guild read aborts the whole read with false.
                if (!this.yourGuild.readNested(inStream, msg))
                    return false;
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                if (!this.enemyGuild.readNested(inStream, msg))
                    return false;
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                // Both scores share one tag, attack first, matching writeFields.
                this.scores.attackScore = BinaryCodec.readInt(inStream);
                this.scores.defenseScore = BinaryCodec.readInt(inStream);
                break;
            case INVALID:
                return false;
            }
        }
        return true;
    }

    /**
     * Appends length empty summaries to list and decodes the columns into the whole list;
     * WarSummariesMessage.readFields passes the count it read from the stream.
     */
    static boolean readListWithCount(MarkableInputStream inStream, Message msg, ArrayList<WarSummaryMessage> list, int length) throws IOException {
        // A negative count, or one such as 50 with 30 bytes available, returns false before any
        // element is created.
        if (length < 0 || length > inStream.available()) {
            return false;
        }
        // The new summaries are appended, so readColumns, which works on the full list, also
        // decodes into any elements that were already there.
        list.ensureCapacity(length);
        int i = 0;
        while (i < length) {
            list.add(new WarSummaryMessage());
            ++i;
        }
        return WarSummaryMessage.readColumns(inStream, msg, list);
    }

    /**
     * setMark reads the block's length prefix before the columns, and resetToMark moves the
     * caller's position to the end of the block once the read succeeds; on failure it is left
     * mid-read.
     */
    static boolean readListDelimited(MarkableInputStream inStream, Message msg, ArrayList<WarSummaryMessage> list) throws IOException {
        inStream.setMark();
        if (!WarSummaryMessage.readColumns(inStream, msg, list)) {
            return false;
        }
        inStream.resetToMark();
        return true;
    }

    /**
     * Decodes a list written by writeColumns; the list must already hold one summary per element,
     * since its size is taken as the element count, and each tagged column holds one value per
     * summary in list order. For two summaries the input runs tag, id0, id1, tag, warId0, warId1
     * and so on. Columns missing at the end of the input leave those fields unchanged; an INVALID
     * status or a failing guild list returns false with earlier columns already stored in the
     * summaries.
     */
    private static boolean readColumns(MarkableInputStream inStream, Message msg, ArrayList<WarSummaryMessage> list) throws IOException {
        ArrayList<WarGuildSummary> tmpWarGuildInfoList;
        int numSubMessages = list.size();
        int tmpEnumIndex;
        int index;
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                for (index = 0; index < numSubMessages; ++index) {
                    WarSummaryMessage tmp = list.get(index);
                    tmp.summaryId = BinaryCodec.readLong(inStream);
                }
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                for (index = 0; index < numSubMessages; ++index) {
                    WarSummaryMessage tmp = list.get(index);
                    tmp.warId = BinaryCodec.readLong(inStream);
                }
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                for (index = 0; index < numSubMessages; ++index) {
                    WarSummaryMessage tmp = list.get(index);
                    tmp.shardId = BinaryCodec.readInt(inStream);
                }
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                for (index = 0; index < numSubMessages; ++index) {
                    WarSummaryMessage tmp = list.get(index);
                    tmp.season = BinaryCodec.readInt(inStream);
                }
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                for (index = 0; index < numSubMessages; ++index) {
                    WarSummaryMessage tmp = list.get(index);
                    tmpEnumIndex = BinaryCodec.readInt(inStream);
                    // The same range check as readFields, applied to each summary in turn.
                    tmp.type = tmpEnumIndex < 0 || tmpEnumIndex >= WarType.getAllValues().length ? WarType.UNKNOWN : WarType.getAllValues()[tmpEnumIndex];
                }
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                for (index = 0; index < numSubMessages; ++index) {
                    WarSummaryMessage tmp = list.get(index);
                    tmp.startTime = BinaryCodec.readLong(inStream);
                }
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                for (index = 0; index < numSubMessages; ++index) {
                    WarSummaryMessage tmp = list.get(index);
                    tmp.endTime = BinaryCodec.readLong(inStream);
                }
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                for (index = 0; index < numSubMessages; ++index) {
                    WarSummaryMessage tmp = list.get(index);
                    tmp.ended = BinaryCodec.readBoolean(inStream);
                }
                break;
            case INVALID:
                return false;
            }
        }
        if (inStream.available() != 0) {
            switch (msg.readFieldStatus(16, inStream)) {
            case PRESENT:
                // Gathers every summary's yourGuild, in list order, so WarGuildSummary.readList
                // decodes the whole guild column against those objects.
                tmpWarGuildInfoList = new ArrayList<WarGuildSummary>(numSubMessages);
                for (int guildIndex = 0; guildIndex < numSubMessages; ++guildIndex) {
                    WarSummaryMessage tmp = list.get(guildIndex);
                    tmpWarGuildInfoList.add(tmp.yourGuild);
                }
                // A failure inside the guild list makes this method return false.
                if (!WarGuildSummary.readList(inStream, msg, tmpWarGuildInfoList))
                    return false;
                break;
            case INVALID:
                return false;
            }
        }
        // The same end-of-input rule as the guarded blocks above, written as an early return.
        if (inStream.available() == 0) return true;
        switch (msg.readFieldStatus(16, inStream)) {
        case PRESENT:
            tmpWarGuildInfoList = new ArrayList<WarGuildSummary>(numSubMessages);
            for (index = 0; index < numSubMessages; ++index) {
                WarSummaryMessage tmp = list.get(index);
                tmpWarGuildInfoList.add(tmp.enemyGuild);
            }
            if (!WarGuildSummary.readList(inStream, msg, tmpWarGuildInfoList))
                return false;
            break;
        case INVALID:
            return false;
        }
        if (inStream.available() == 0) return true;
        switch (msg.readFieldStatus(16, inStream)) {
        case PRESENT:
            // Each summary takes two ints, attack then defense, so this column holds twice as many
            // ints as there are summaries.
            for (index = 0; index < numSubMessages; ++index) {
                WarSummaryMessage tmp = list.get(index);
                tmp.scores.attackScore = BinaryCodec.readInt(inStream);
                tmp.scores.defenseScore = BinaryCodec.readInt(inStream);
            }
            break;
        case INVALID:
            return false;
        }
        return true;
    }

    /**
     * Reads the version 1 payload; when verify is false, a leading 42 marker is read and checked first.
     */
    public final void readPayload(MarkableInputStream inStream, boolean verify) throws IOException {
        int tmpEnumIndex;
        // With verify false the leading 42 marker is read and checked here; true is for callers
        // that have already consumed it.
        if (!verify) {
            if (inStream.available() == 0) {
                return;
            }
            // A wrong marker here or further on returns quietly, keeping the fields not yet read
            // at their current values.
            if (BinaryCodec.readInt(inStream) != 42) {
                return;
            }
        }
        this.summaryId = BinaryCodec.readLong(inStream);
        if (inStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(inStream) != 42) {
            return;
        }
        this.warId = BinaryCodec.readLong(inStream);
        if (inStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(inStream) != 42) {
            return;
        }
        this.shardId = BinaryCodec.readInt(inStream);
        if (inStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(inStream) != 42) {
            return;
        }
        this.season = BinaryCodec.readInt(inStream);
        if (inStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(inStream) != 42) {
            return;
        }
        tmpEnumIndex = BinaryCodec.readInt(inStream);
        this.type = tmpEnumIndex < 0 || tmpEnumIndex >= WarType.getAllValues().length ? WarType.UNKNOWN : WarType.getAllValues()[tmpEnumIndex];
        if (inStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(inStream) != 42) {
            return;
        }
        this.startTime = BinaryCodec.readLong(inStream);
        if (inStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(inStream) != 42) {
            return;
        }
        this.endTime = BinaryCodec.readLong(inStream);
        if (inStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(inStream) != 42) {
            return;
        }
        this.ended = BinaryCodec.readBoolean(inStream);
        if (inStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(inStream) != 42) {
            return;
        }
        // New guild and score objects are created before reading, so references taken earlier to
        // the old ones keep the old values.
        this.yourGuild = new WarGuildSummary();
        this.yourGuild.readBody(inStream, false);
        if (inStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(inStream) != 42) {
            return;
        }
        this.enemyGuild = new WarGuildSummary();
        this.enemyGuild.readBody(inStream, false);
        if (inStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(inStream) != 42) {
            return;
        }
        this.scores = new Scores();
        this.scores.attackScore = BinaryCodec.readInt(inStream);
        this.scores.defenseScore = BinaryCodec.readInt(inStream);
    }

    /**
     * Wraps the columns in one length prefix and writes no count, so a reader must size the list
     * beforehand, as readListDelimited expects.
     */
    static void writeList(LengthPrefixedOutputStream outStream, ArrayList<WarSummaryMessage> list) throws IOException {
        outStream.beginLengthPrefix();
        WarSummaryMessage.writeColumns(outStream, list);
        outStream.endLengthPrefix();
    }

    /**
     * Writes the eleven fields as columns: tag 16, then that field for every summary in list
     * order; column order and tags must match readColumns. No count is written, and an empty list
     * still yields the eleven tags with nothing between them.
     */
    static void writeColumns(LengthPrefixedOutputStream outStream, ArrayList<WarSummaryMessage> list) throws IOException {
        int numSubMessages = list.size();
        outStream.write(16);
        int index = 0;
        while (index < numSubMessages) {
            WarSummaryMessage tmp = list.get(index);
            BinaryCodec.writeLong(outStream, tmp.summaryId);
            ++index;
        }
        outStream.write(16);
        index = 0;
        while (index < numSubMessages) {
            WarSummaryMessage tmp = list.get(index);
            BinaryCodec.writeLong(outStream, tmp.warId);
            ++index;
        }
        outStream.write(16);
        index = 0;
        while (index < numSubMessages) {
            WarSummaryMessage tmp = list.get(index);
            BinaryCodec.writeInt(outStream, tmp.shardId);
            ++index;
        }
        outStream.write(16);
        index = 0;
        while (index < numSubMessages) {
            WarSummaryMessage tmp = list.get(index);
            BinaryCodec.writeInt(outStream, tmp.season);
            ++index;
        }
        outStream.write(16);
        index = 0;
        while (index < numSubMessages) {
            WarSummaryMessage tmp = list.get(index);
            BinaryCodec.writeInt(outStream, tmp.type.ordinal());
            ++index;
        }
        outStream.write(16);
        index = 0;
        while (index < numSubMessages) {
            WarSummaryMessage tmp = list.get(index);
            BinaryCodec.writeLong(outStream, tmp.startTime);
            ++index;
        }
        outStream.write(16);
        index = 0;
        while (index < numSubMessages) {
            WarSummaryMessage tmp = list.get(index);
            BinaryCodec.writeLong(outStream, tmp.endTime);
            ++index;
        }
        outStream.write(16);
        index = 0;
        while (index < numSubMessages) {
            WarSummaryMessage tmp = list.get(index);
            BinaryCodec.writeBoolean(outStream, tmp.ended);
            ++index;
        }
        outStream.write(16);
        // The guilds are gathered in list order so WarGuildSummary.writeList encodes the whole
        // yourGuild column in one call.
        ArrayList<WarGuildSummary> tmpWarGuildInfoList = new ArrayList<WarGuildSummary>(numSubMessages);
        int guildIndex;
        for (guildIndex = 0; guildIndex < numSubMessages; ++guildIndex) {
            WarSummaryMessage tmp = list.get(guildIndex);
            tmpWarGuildInfoList.add(tmp.yourGuild);
        }
        WarGuildSummary.writeList(outStream, tmpWarGuildInfoList);
        outStream.write(16);
        tmpWarGuildInfoList = new ArrayList<WarGuildSummary>(numSubMessages);
        guildIndex = 0;
        while (guildIndex < numSubMessages) {
            WarSummaryMessage tmp = list.get(guildIndex);
            tmpWarGuildInfoList.add(tmp.enemyGuild);
            ++guildIndex;
        }
        WarGuildSummary.writeList(outStream, tmpWarGuildInfoList);
        outStream.write(16);
        index = 0;
        while (index < numSubMessages) {
            WarSummaryMessage tmp = list.get(index);
            // Two ints per summary, attack before defense, as readColumns reads them.
            BinaryCodec.writeInt(outStream, tmp.scores.attackScore);
            BinaryCodec.writeInt(outStream, tmp.scores.defenseScore);
            ++index;
        }
    }

    /**
     * Serialization.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream outStream) throws IOException {
        // Tag 16 goes before every field, in the order readFields checks them; the two scores
        // share the last tag.
        outStream.write(16);
        BinaryCodec.writeLong(outStream, this.summaryId);
        outStream.write(16);
        BinaryCodec.writeLong(outStream, this.warId);
        outStream.write(16);
        BinaryCodec.writeInt(outStream, this.shardId);
        outStream.write(16);
        BinaryCodec.writeInt(outStream, this.season);
        outStream.write(16);
        // The ordinal is what is sent, so reordering the WarType constants changes the wire
        // values.
        BinaryCodec.writeInt(outStream, this.type.ordinal());
        outStream.write(16);
        BinaryCodec.writeLong(outStream, this.startTime);
        outStream.write(16);
        BinaryCodec.writeLong(outStream, this.endTime);
        outStream.write(16);
        BinaryCodec.writeBoolean(outStream, this.ended);
        outStream.write(16);
        this.yourGuild.writeNested(outStream);
        outStream.write(16);
        this.enemyGuild.writeNested(outStream);
        outStream.write(16);
        BinaryCodec.writeInt(outStream, this.scores.attackScore);
        BinaryCodec.writeInt(outStream, this.scores.defenseScore);
    }

    /**
     * Serialization version 1.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream outStream) throws IOException {
        // An int 42 goes before every field, in the order readPayload checks the markers.
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeLong(outStream, this.summaryId);
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeLong(outStream, this.warId);
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeInt(outStream, this.shardId);
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeInt(outStream, this.season);
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeInt(outStream, this.type.ordinal());
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeLong(outStream, this.startTime);
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeLong(outStream, this.endTime);
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeBoolean(outStream, this.ended);
        BinaryCodec.writeInt(outStream, 42);
        this.yourGuild.writeTagged(outStream);
        BinaryCodec.writeInt(outStream, 42);
        this.enemyGuild.writeTagged(outStream);
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeInt(outStream, this.scores.attackScore);
        BinaryCodec.writeInt(outStream, this.scores.defenseScore);
    }

    @Override
    public String toString() {
        // Gives text such as WarSummary [iD=5, warID=9, ..., scores=120/80], with the scores shown
        // as attack/defense.
        String result = "";
        result += "iD=" + this.summaryId;
        result += ", warID=" + this.warId;
        result += ", shardID=" + this.shardId;
        result += ", season=" + this.season;
        result += ", type=" + this.type;
        result += ", startTime=" + this.startTime;
        result += ", endTime=" + this.endTime;
        result += ", ended=" + this.ended;
        result += ", yourGuild=" + this.yourGuild;
        result += ", enemyGuild=" + this.enemyGuild;
        result += ", scores=" + this.scores.attackScore + "/" + this.scores.defenseScore;
        return "WarSummary [" + result + "]";
    }

    /**
     * The war's attack and defense scores; on the wire the two ints in that order.
     */
    public static final class Scores implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Written and read before defenseScore in every layout.
         */
        public int attackScore = 0;
        public int defenseScore = 0;
    }
}
