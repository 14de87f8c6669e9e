/*
 * Carries a season number, season start and end times, two nested messages, four lists and two
 * trailing ints, and converts them to and from two binary layouts. The stream constructor picks
 * the layout from the first byte. A 42,0,0,0 header leads to readLegacy, which reads fields in a
 * fixed order, each after the first behind an int marker 42. Byte 43 leads to readFields, which
 * reads each field only when readFieldStatus reports it present. writeTagged emits the marker-42
 * layout and writeFields the byte-16 layout. Both readers fill fields in declaration order and
 * leave unread fields at the constructor defaults.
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

public class GuildWarInfo extends Message {
    private static final long serialVersionUID = 1L;

    private int season;

    private long seasonStartTime;

    public long seasonEndTime;

    public WarQueueStateMessage queue;

    public WarPreparationInfoMessage preparations;

    public List<WarInfo> wars;

    public List<WarResult> unclaimedRewards;

    public List<UnclaimedSeasonReward> unclaimedSeasonRewards;

    public List<WarBox> unclaimedWarBoxes;

    public int warVersion;

    public int seasonTier;

    /**
     * All collections start empty and nested messages start as fresh instances, so writeFields and
     * writeTagged can call size() and the nested writers without null checks.
     */
    public GuildWarInfo() {
        super("GuildWarInfo1");
        this.season = 0;
        this.seasonStartTime = 0L;
        this.seasonEndTime = 0L;
        this.queue = new WarQueueStateMessage();
        this.preparations = new WarPreparationInfoMessage();
        this.wars = new ArrayList<WarInfo>(0);
        this.unclaimedRewards = new ArrayList<WarResult>(0);
        this.unclaimedSeasonRewards = new ArrayList<UnclaimedSeasonReward>(0);
        this.unclaimedWarBoxes = new ArrayList<WarBox>(0);
        this.warVersion = 0;
        this.seasonTier = 0;
    }

    /**
     * Reads a message from input. An empty stream leaves every field at its default and marks the
     * object V1. The defaults are assigned before any byte is read, so every field has a value
     * whichever branch returns early.
     */
    public GuildWarInfo(MarkableInputStream input) throws IOException {
        super("GuildWarInfo1", input);
        this.season = 0;
        this.seasonStartTime = 0L;
        this.seasonEndTime = 0L;
        this.queue = new WarQueueStateMessage();
        this.preparations = new WarPreparationInfoMessage();
        this.wars = new ArrayList<WarInfo>(0);
        this.unclaimedRewards = new ArrayList<WarResult>(0);
        this.unclaimedSeasonRewards = new ArrayList<UnclaimedSeasonReward>(0);
        this.unclaimedWarBoxes = new ArrayList<WarBox>(0);
        this.warVersion = 0;
        this.seasonTier = 0;
        if (input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }

        // The first byte selects the layout: 42 means legacy, 43 means tagged fields, and any
        // other value, including -1 from read() at end of stream, throws.
        int grunt = input.read();
        // legacy format: marker 42 followed by three zero bytes
        if (grunt == 42) {
            // A nonzero byte in any of these three positions stops reading: no version is set and
            // every field keeps its default.
            if (input.read() != 0) {
                return;
            }

            if (input.read() != 0) {
                return;
            }

            if (input.read() != 0) {
                return;
            }

            // The version is set to V1 only after the full four-byte header has matched, and
            // readLegacy then starts directly at season.
            this.setVersion(ProtocolVersion.V1);
            this.readLegacy(input, true);
        }

        else if (grunt == 43) {
            // The boolean from readFrom is discarded. A stream that readFields rejects part way
            // still gives an object holding the fields read before the rejection.
            this.readFrom(input);
        }
        
        else {
            throw new RuntimeException("Incompatable grunt version '" + grunt + "'");
        }
    }

    private boolean readFrom(MarkableInputStream input) throws IOException {
        return this.readFields(input, this);
    }

    /**
     * Clamps a count read from the stream to between zero and the bytes still available, and is
     * used only to size ArrayLists. A count of 1000000 with 40 bytes left gives capacity 40. A
     * count of -5 gives 0 instead of the IllegalArgumentException that ArrayList throws for a
     * negative capacity. The reading loops still run for the unclamped count.
     */
    private static int initialCapacity(int size, MarkableInputStream input) throws IOException {
        return Math.max(0, Math.min(size, input.available()));
    }

    /**
     * Reads up to eleven fields in declaration order, each behind a status read with tag 16, the
     * byte writeFields writes before every field. A field keeps its current value when the stream
     * is already empty or the status is neither PRESENT nor INVALID. INVALID, or a nested or list
     * reader returning false, ends reading with false, and fields read before that point stay
     * assigned. Getting past all eleven returns true.
     */
    @Override
    protected final boolean readFields(MarkableInputStream input, Message __message) throws IOException {
        if (input.available() != 0) {
            switch (__message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.season = BinaryCodec.readInt(input);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (input.available() != 0) {
            switch (__message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.seasonStartTime = BinaryCodec.readLong(input);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (input.available() != 0) {
            switch (__message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.seasonEndTime = BinaryCodec.readLong(input);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (input.available() != 0) {
            switch (__message.readFieldStatus(16, input)) {
                case PRESENT:
                    // queue is filled in place from the same stream, and a false result from its
                    // reader makes the whole read return false.
                    if (this.queue.readNested(input, __message)) {
                        break;
                    }

                    return false;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (input.available() != 0) {
            switch (__message.readFieldStatus(16, input)) {
                case PRESENT:
                    if (this.preparations.readNested(input, __message)) {
                        break;
                    }

                    return false;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (input.available() != 0) {
            switch (__message.readFieldStatus(16, input)) {
                case PRESENT: {
                    // An int element count comes first and is handed with the stream to
                    // WarInfo.readList, which fills wars. The cast requires wars to still be an
                    // ArrayList. Both constructors assign one, but the field is public.
                    input.setMark();
                    int __size = BinaryCodec.readInt(input);
                    boolean completedList = WarInfo.readList(input, __message, (ArrayList<WarInfo>) this.wars, __size);
                    if (completedList) {
                        input.resetToMark();
                        break;
                    }

                    return false;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        // Same count-then-elements pattern as wars, applied to unclaimedRewards. The next two
        // blocks repeat it with their own element readers.
        if (input.available() != 0) {
            switch (__message.readFieldStatus(16, input)) {
                case PRESENT: {
                    input.setMark();
                    int __size = BinaryCodec.readInt(input);
                    boolean completedList = WarResult.readList(input, __message, (ArrayList<WarResult>) this.unclaimedRewards, __size);
                    if (completedList) {
                        input.resetToMark();
                        break;
                    }

                    return false;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (input.available() != 0) {
            switch (__message.readFieldStatus(16, input)) {
                case PRESENT: {
                    input.setMark();
                    int __size = BinaryCodec.readInt(input);
                    boolean completedList = UnclaimedSeasonReward.readList(input, __message, (ArrayList<UnclaimedSeasonReward>) this.unclaimedSeasonRewards, __size);
                    if (completedList) {
                        input.resetToMark();
                        break;
                    }

                    return false;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (input.available() != 0) {
            switch (__message.readFieldStatus(16, input)) {
                case PRESENT: {
                    input.setMark();
                    int __size = BinaryCodec.readInt(input);
                    boolean completedList = WarBox.readList(input, __message, (ArrayList<WarBox>) this.unclaimedWarBoxes, __size);
                    if (completedList) {
                        input.resetToMark();
                        break;
                    }

                    return false;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        // warVersion and seasonTier come last, so a tagged stream that ends after the lists leaves
        // both at 0.
        if (input.available() != 0) {
            switch (__message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.warVersion = BinaryCodec.readInt(input);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (input.available() != 0) {
            switch (__message.readFieldStatus(16, input)) {
                case PRESENT:
                    this.seasonTier = BinaryCodec.readInt(input);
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
     * Reads season with no marker, then each later field behind an int that must equal 42. Reading
     * stops quietly at the first point where the stream is empty or the marker differs. A short
     * legacy message therefore fills only a leading run of the fields and leaves the rest at their
     * defaults.
     */
    private void readLegacy(MarkableInputStream input, boolean isCompleteMessage) throws IOException {
        this.season = BinaryCodec.readInt(input);
        if (input.available() == 0) {
            return;
        }

        int __type = BinaryCodec.readInt(input);
        if (__type != 42) {
            return;
        }

        this.seasonStartTime = BinaryCodec.readLong(input);
        if (input.available() == 0) {
            return;
        }

        __type = BinaryCodec.readInt(input);
        if (__type != 42) {
            return;
        }

        this.seasonEndTime = BinaryCodec.readLong(input);
        if (input.available() == 0) {
            return;
        }

        __type = BinaryCodec.readInt(input);
        if (__type != 42) {
            return;
        }

        // queue and preparations are replaced by fresh instances before their bodies are read, so
        // none of the constructor's instances carry over.
        this.queue = new WarQueueStateMessage();
        this.queue.readBody(input, false);
        if (input.available() == 0) {
            return;
        }

        __type = BinaryCodec.readInt(input);
        if (__type != 42) {
            return;
        }

        this.preparations = new WarPreparationInfoMessage();
        this.preparations.readBody(input, false);
        if (input.available() == 0) {
            return;
        }

        __type = BinaryCodec.readInt(input);
        if (__type != 42) {
            return;
        }

        // Each list is an int count followed by that many element bodies with no marker between
        // elements. Each element type uses its own reader: readFields, readFromStream, readLegacy
        // or parseBody. A count of 0 or below reads no elements and leaves an empty list.
        int list1Size = BinaryCodec.readInt(input);
        this.wars = new ArrayList<WarInfo>(initialCapacity(list1Size, input));
        int warIndex = 0;
        while (warIndex < list1Size) {
            WarInfo war = new WarInfo();
            war.readFields(input, false);
            this.wars.add(war);
            warIndex += 1;
        }

        if (input.available() == 0) {
            return;
        }

        __type = BinaryCodec.readInt(input);
        if (__type != 42) {
            return;
        }

        int list2Size = BinaryCodec.readInt(input);
        this.unclaimedRewards = new ArrayList<WarResult>(initialCapacity(list2Size, input));
        int rewardIndex = 0;
        while (rewardIndex < list2Size) {
            WarResult reward = new WarResult();
            reward.readFromStream(input, false);
            this.unclaimedRewards.add(reward);
            rewardIndex += 1;
        }

        if (input.available() == 0) {
            return;
        }

        __type = BinaryCodec.readInt(input);
        if (__type != 42) {
            return;
        }

        int list3Size = BinaryCodec.readInt(input);
        this.unclaimedSeasonRewards = new ArrayList<UnclaimedSeasonReward>(initialCapacity(list3Size, input));
        int seasonRewardIndex = 0;
        while (seasonRewardIndex < list3Size) {
            UnclaimedSeasonReward seasonReward = new UnclaimedSeasonReward();
            seasonReward.readLegacy(input, false);
            this.unclaimedSeasonRewards.add(seasonReward);
            seasonRewardIndex += 1;
        }

        if (input.available() == 0) {
            return;
        }

        __type = BinaryCodec.readInt(input);
        if (__type != 42) {
            return;
        }

        int list4Size = BinaryCodec.readInt(input);
        this.unclaimedWarBoxes = new ArrayList<WarBox>(initialCapacity(list4Size, input));
        int boxIndex = 0;
        while (boxIndex < list4Size) {
            WarBox box = new WarBox();
            box.parseBody(input, false);
            this.unclaimedWarBoxes.add(box);
            boxIndex += 1;
        }

        if (input.available() == 0) {
            return;
        }

        __type = BinaryCodec.readInt(input);
        if (__type != 42) {
            return;
        }

        this.warVersion = BinaryCodec.readInt(input);
        if (input.available() == 0) {
            return;
        }

        __type = BinaryCodec.readInt(input);
        if (__type != 42) {
            return;
        }

        this.seasonTier = BinaryCodec.readInt(input);
    }

    /**
     * Writes the byte-16 layout that readFields reads: a 16 byte before every one of the eleven
     * fields, nested messages through writeNested, and each list inside a length prefix holding an
     * int count and then its elements. Every field is written regardless of its value.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
        output.write(16);

        BinaryCodec.writeInt(output, this.season);

        output.write(16);

        BinaryCodec.writeLong(output, this.seasonStartTime);

        output.write(16);

        BinaryCodec.writeLong(output, this.seasonEndTime);

        output.write(16);

        this.queue.writeNested(output);

        output.write(16);

        this.preparations.writeNested(output);

        output.write(16);

        // The whole wars block, from its count through both castle lists, sits inside one length
        // prefix.
        output.beginLengthPrefix();
        WarInfo warEntry;
        BinaryCodec.writeInt(output, this.wars.size());

        // numValues fixes how many entries every column below writes, so all columns have equal
        // length and line up by index. With two wars, the two warIds are written, then the two
        // type ordinals, then the two start times, and so on.
        ArrayList<WarInfo> list = BinaryCodec.toArrayList(this.wars);
        ArrayList<WarInfo> primitiveList = (ArrayList) list;
        int numValues = primitiveList.size();

        output.write(16);

        // the wars are written one field at a time across all entries
        WarInfo warInfo;
        int i;
        for (i = 0; i < numValues; i += 1) {
            warInfo = (WarInfo) primitiveList.get(i);
            BinaryCodec.writeLong(output, warInfo.warId);
        }

        output.write(16);

        for (i = 0; i < numValues; i += 1) {
            warInfo = (WarInfo) primitiveList.get(i);
            // type is written as its enum ordinal, so reordering that enum's constants changes the
            // values on the wire.
            BinaryCodec.writeInt(output, warInfo.type.ordinal());
        }

        output.write(16);

        for (i = 0; i < numValues; i += 1) {
            warInfo = (WarInfo) primitiveList.get(i);
            BinaryCodec.writeLong(output, warInfo.startTime);
        }

        output.write(16);

        for (i = 0; i < numValues; i += 1) {
            warInfo = (WarInfo) primitiveList.get(i);
            BinaryCodec.writeLong(output, warInfo.endTime);
        }

        output.write(16);

        for (i = 0; i < numValues; i += 1) {
            warInfo = (WarInfo) primitiveList.get(i);
            BinaryCodec.writeInt(output, warInfo.season);
        }

        output.write(16);

        for (i = 0; i < numValues; i += 1) {
            warInfo = (WarInfo) primitiveList.get(i);
            BinaryCodec.writeBoolean(output, warInfo.ended);
        }

        output.write(16);

        // The enemyCastle of every war is gathered in war order and written as one list by
        // WarCastleInfo.writeList. yourCastle gets the same treatment next, so each castle kind
        // forms its own column after the scalar columns.
        ArrayList<WarCastleInfo> nestedList = new ArrayList<WarCastleInfo>(numValues);
        for (i = 0; i < numValues; i += 1) {
            warEntry = (WarInfo) primitiveList.get(i);
            nestedList.add(warEntry.enemyCastle);
        }

        WarCastleInfo.writeList(output, nestedList);

        output.write(16);

        ArrayList<WarCastleInfo> nestedList_2 = new ArrayList<WarCastleInfo>(numValues);
        for (i = 0; i < numValues; i += 1) {
            warEntry = (WarInfo) primitiveList.get(i);
            nestedList_2.add(warEntry.yourCastle);
        }

        WarCastleInfo.writeList(output, nestedList_2);

        output.endLengthPrefix();

        output.write(16);

        // This list and the two after it are written whole by their element type's writeList, each
        // after an int count and inside its own length prefix.
        output.beginLengthPrefix();
        BinaryCodec.writeInt(output, this.unclaimedRewards.size());

        WarResult.writeList(output, BinaryCodec.toArrayList(this.unclaimedRewards));

        output.endLengthPrefix();

        output.write(16);

        output.beginLengthPrefix();
        BinaryCodec.writeInt(output, this.unclaimedSeasonRewards.size());

        UnclaimedSeasonReward.writeList(output, BinaryCodec.toArrayList(this.unclaimedSeasonRewards));

        output.endLengthPrefix();

        output.write(16);

        output.beginLengthPrefix();
        BinaryCodec.writeInt(output, this.unclaimedWarBoxes.size());

        WarBox.writeList(output, BinaryCodec.toArrayList(this.unclaimedWarBoxes));

        output.endLengthPrefix();

        output.write(16);

        BinaryCodec.writeInt(output, this.warVersion);

        output.write(16);

        BinaryCodec.writeInt(output, this.seasonTier);
    }

    /**
     * Writes the marker layout: an int 42 before every field, nested messages and list elements
     * through their own writeTagged, and each list as an int count followed by its elements with
     * no marker between them. Unlike writeFields, lists carry no length prefix and wars are
     * written entry by entry rather than field by field.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
        BinaryCodec.writeInt(output, 42);

        BinaryCodec.writeInt(output, this.season);

        BinaryCodec.writeInt(output, 42);

        BinaryCodec.writeLong(output, this.seasonStartTime);

        BinaryCodec.writeInt(output, 42);

        BinaryCodec.writeLong(output, this.seasonEndTime);

        BinaryCodec.writeInt(output, 42);

        this.queue.writeTagged(output);

        BinaryCodec.writeInt(output, 42);

        this.preparations.writeTagged(output);

        BinaryCodec.writeInt(output, 42);

        BinaryCodec.writeInt(output, this.wars.size());

        for (WarInfo war : this.wars) {
            war.writeTagged(output);
        }

        BinaryCodec.writeInt(output, 42);

        BinaryCodec.writeInt(output, this.unclaimedRewards.size());

        for (WarResult reward : this.unclaimedRewards) {
            reward.writeTagged(output);
        }

        BinaryCodec.writeInt(output, 42);

        BinaryCodec.writeInt(output, this.unclaimedSeasonRewards.size());

        for (UnclaimedSeasonReward seasonReward : this.unclaimedSeasonRewards) {
            seasonReward.writeTagged(output);
        }

        BinaryCodec.writeInt(output, 42);

        BinaryCodec.writeInt(output, this.unclaimedWarBoxes.size());

        for (WarBox box : this.unclaimedWarBoxes) {
            box.writeTagged(output);
        }

        BinaryCodec.writeInt(output, 42);

        BinaryCodec.writeInt(output, this.warVersion);

        BinaryCodec.writeInt(output, 42);

        BinaryCodec.writeInt(output, this.seasonTier);
    }

    @Override
    public String toString() {
        // Nested messages and lists appear through their own toString output.
        String result = "season=" + this.season + ", seasonStartTime=" + this.seasonStartTime + ", seasonEndTime" + "=" + this.seasonEndTime + ", queue=" + this.queue + ", preparations=" + this.preparations + ", wars" + "=" + this.wars + ", unclaimedRewards=" + this.unclaimedRewards + ", unclaimedSeasonRewards=" +
                this.unclaimedSeasonRewards + ", unclaimedWarBoxes=" + this.unclaimedWarBoxes + ", warVersion=" + this.warVersion + ", seasonTier=" + this.seasonTier;
        return "GuildWarInfo [" + result + "]";
    }
}
