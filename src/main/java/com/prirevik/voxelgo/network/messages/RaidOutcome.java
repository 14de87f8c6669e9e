/*
 * Holds experience, gold, a list of RewardDrop items and a list of UserLootMemoryChange entries,
 * and converts them to and from two wire layouts. The stream constructor reads one leading byte. A
 * 43 byte selects the field-status layout, which readFields(stream, message) reads and writeFields
 * writes. A 42 byte followed by three zero bytes selects the marker layout, which
 * readFields(stream, boolean) reads and writeTagged writes. For lists of outcomes, writeList,
 * readList and readListFields store each field as one column across all outcomes, and every reader
 * must take fields in the same order its writer emits them.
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

public final class RaidOutcome extends Message {

    private static final long serialVersionUID = 1L;

    public int expEarned = 0;

    public int goldEarned = 0;

    /**
     * This must be an ArrayList, because the field-status readers cast it to ArrayList before
     * adding to it, so assigning another List type makes those reads throw ClassCastException. The
     * marker-layout reader replaces it with a new list instead.
     */
    public List<RewardDrop> loot = new ArrayList(0);

    /**
     * The same ArrayList requirement as loot applies here, and every reader and writer handles
     * this field after loot.
     */
    public List<UserLootMemoryChange> memoryChanges = new ArrayList(0);

    public RaidOutcome() {
        super("RaidOutcome1");
    }

    /**
     * An empty stream yields a V1 message with all defaults. A 43 byte goes to the field-status
     * reader without setting a version. A 42 byte must be followed by three zero bytes, otherwise
     * the constructor returns with defaults and no version. Any other first byte throws
     * RuntimeException.
     */
    public RaidOutcome(MarkableInputStream markableInputStream) throws IOException {
        super("RaidOutcome1", markableInputStream);
        if (markableInputStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int version = markableInputStream.read();
        if (version != 42) {
            if (version != 43) {
                throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }
            readFields(markableInputStream);
            return;
        }
        // The || chain stops at the first non-zero byte, so one to three bytes are consumed before
        // giving up.
        if (markableInputStream.read() != 0 || markableInputStream.read() != 0 || markableInputStream.read() != 0) {
            return;
        }
        setVersion(ProtocolVersion.V1);
        // Passing true skips the first marker check, because the four bytes just read sit in the
        // first marker's position, directly before expEarned.
        readFields(markableInputStream, true);
    }

    private boolean readFields(MarkableInputStream markableInputStream) throws IOException {
        return readFields(markableInputStream, this);
    }

    /**
     * Reads expEarned, goldEarned, loot and memoryChanges in that order. For each field that still
     * has bytes behind it, message2.readFieldStatus decides what happens: PRESENT reads the value,
     * INVALID returns false, and any other status keeps the field's current value. When the bytes
     * run out, reading ends early with true, so a stream that holds only expEarned still succeeds.
     */
    @Override
    protected final boolean readFields(MarkableInputStream markableInputStream, Message message2) throws IOException {
        FieldStatus tag;
        if (markableInputStream.available() != 0 && ((tag = message2.readFieldStatus(16, markableInputStream)) == FieldStatus.PRESENT || tag == FieldStatus.INVALID)) {
            if (tag == FieldStatus.PRESENT) {
                this.expEarned = BinaryCodec.readInt(markableInputStream);
            } else {
                return false;
            }
        }
        if (markableInputStream.available() != 0 && ((tag = message2.readFieldStatus(16, markableInputStream)) == FieldStatus.PRESENT || tag == FieldStatus.INVALID)) {
            if (tag == FieldStatus.PRESENT) {
                this.goldEarned = BinaryCodec.readInt(markableInputStream);
            } else {
                return false;
            }
        }
        if (markableInputStream.available() != 0 && ((tag = message2.readFieldStatus(16, markableInputStream)) == FieldStatus.PRESENT || tag == FieldStatus.INVALID)) {
            if (tag == FieldStatus.PRESENT) {
                // setMark and resetToMark bracket the whole list, count included. isValidCount
                // turns a negative or oversized count into false before mergeNewItems is called.
                markableInputStream.setMark();
                int count = BinaryCodec.readInt(markableInputStream);
                if (!isValidCount(markableInputStream, count, 0) || !RewardDrop.mergeNewItems(markableInputStream, message2, (ArrayList) this.loot, count)) {
                    return false;
                }
                markableInputStream.resetToMark();
            } else {
                return false;
            }
        }
        if (markableInputStream.available() != 0) {
            FieldStatus lastTag = message2.readFieldStatus(16, markableInputStream);
            if (lastTag == FieldStatus.PRESENT || lastTag == FieldStatus.INVALID) {
                if (lastTag == FieldStatus.PRESENT) {
                    markableInputStream.setMark();
                    int count = BinaryCodec.readInt(markableInputStream);
                    if (!isValidCount(markableInputStream, count, 0) || !UserLootMemoryChange.parseList(markableInputStream, message2, (ArrayList) this.memoryChanges, count)) {
                        return false;
                    }
                    markableInputStream.resetToMark();
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when count is non-negative and alreadyRead + count does not exceed the bytes
     * still available, which allows at least one byte per element. The sum is widened to long so a
     * huge count cannot wrap to a small int. For example, alreadyRead 3, count 5 and 7 bytes
     * available gives 8 > 7, so the result is false.
     */
    private static boolean isValidCount(MarkableInputStream markableInputStream, int count, int alreadyRead) throws IOException {
        return count >= 0 && (long) alreadyRead + count <= markableInputStream.available();
    }

    /**
     * Appends count blank outcomes and fills them through readListFields. A negative count, or one
     * larger than the remaining bytes, returns false before anything is added. readListFields
     * fills every element of arrayList by index, so any elements already in the list are read into
     * as well.
     */
    static boolean readList(MarkableInputStream markableInputStream, Message message2, ArrayList<RaidOutcome> arrayList, int count) throws IOException {
        if (!isValidCount(markableInputStream, count, 0)) {
            return false;
        }
        arrayList.ensureCapacity(count);
        for (int i = 0; i < count; i++) {
            arrayList.add(new RaidOutcome());
        }
        return readListFields(markableInputStream, message2, arrayList);
    }

    /**
     * Reads column by column: every expEarned, then every goldEarned, then the loot column, then
     * the memory-change column, each behind a field status as in readFields. With two outcomes,
     * the exp column is two ints, for index 0 and then index 1. A failure returns false after
     * earlier columns have already been stored, and an empty list reads the statuses but no
     * values.
     */
    static boolean readListFields(MarkableInputStream markableInputStream, Message message2, ArrayList<RaidOutcome> arrayList) throws IOException {
        int size = arrayList.size();
        FieldStatus tag;
        if (markableInputStream.available() != 0 && ((tag = message2.readFieldStatus(16, markableInputStream)) == FieldStatus.PRESENT || tag == FieldStatus.INVALID)) {
            if (tag == FieldStatus.PRESENT) {
                for (int i = 0; i < size; i++) {
                    arrayList.get(i).expEarned = BinaryCodec.readInt(markableInputStream);
                }
            } else {
                return false;
            }
        }
        if (markableInputStream.available() != 0 && ((tag = message2.readFieldStatus(16, markableInputStream)) == FieldStatus.PRESENT || tag == FieldStatus.INVALID)) {
            if (tag == FieldStatus.PRESENT) {
                for (int i = 0; i < size; i++) {
                    arrayList.get(i).goldEarned = BinaryCodec.readInt(markableInputStream);
                }
            } else {
                return false;
            }
        }
        if (markableInputStream.available() != 0 && ((tag = message2.readFieldStatus(16, markableInputStream)) == FieldStatus.PRESENT || tag == FieldStatus.INVALID)) {
            if (tag == FieldStatus.PRESENT) {
                markableInputStream.setMark();
                // one count per outcome, then the drops of all outcomes are read as one batch
                ArrayList<RewardDrop> allDrops = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    int count = BinaryCodec.readInt(markableInputStream);
                    // allDrops.size() counts the drops already reserved for earlier outcomes, so
                    // the check bounds the running total. For example, counts 3 and then 4 pass
                    // only if 3 + 4 = 7 does not exceed the bytes available after the second
                    // count.
                    if (!isValidCount(markableInputStream, count, allDrops.size())) {
                        return false;
                    }
                    ArrayList<RewardDrop> drops = (ArrayList) arrayList.get(i).loot;
                    drops.ensureCapacity(count);
                    allDrops.ensureCapacity(allDrops.size() + count);
                    for (int j = 0; j < count; j++) {
                        // The same RewardDrop object goes into both the outcome's list and
                        // allDrops, so filling allDrops in one batch fills each outcome's loot
                        // too.
                        RewardDrop rewardDrop = new RewardDrop();
                        drops.add(rewardDrop);
                        allDrops.add(rewardDrop);
                    }
                }
                // A failed drop merge makes this method return false.
                if (!RewardDrop.mergeItemFields(markableInputStream, message2, allDrops)) {
                    return false;
                }
                markableInputStream.resetToMark();
            } else {
                return false;
            }
        }
        if (markableInputStream.available() != 0 && ((tag = message2.readFieldStatus(16, markableInputStream)) == FieldStatus.PRESENT || tag == FieldStatus.INVALID)) {
            if (tag == FieldStatus.PRESENT) {
                markableInputStream.setMark();
                // Works like the loot column: each count is checked against the running total,
                // every object is shared between its outcome's list and allChanges, and one batch
                // read fills them all.
                ArrayList<UserLootMemoryChange> allChanges = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    int count = BinaryCodec.readInt(markableInputStream);
                    if (!isValidCount(markableInputStream, count, allChanges.size())) {
                        return false;
                    }
                    ArrayList<UserLootMemoryChange> changes = (ArrayList) arrayList.get(i).memoryChanges;
                    changes.ensureCapacity(count);
                    allChanges.ensureCapacity(allChanges.size() + count);
                    for (int j = 0; j < count; j++) {
                        UserLootMemoryChange userLootMemoryChange = new UserLootMemoryChange();
                        changes.add(userLootMemoryChange);
                        allChanges.add(userLootMemoryChange);
                    }
                }
                // As with the drops, a failed parseListFields makes this method return false.
                if (!UserLootMemoryChange.parseListFields(markableInputStream, message2, allChanges)) {
                    return false;
                }
                markableInputStream.resetToMark();
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the marker layout, where each field follows an int 42 marker. A missing marker or an
     * empty stream stops reading and leaves the remaining fields unchanged, and markerRead true
     * skips only the first marker check. Unlike the field-status reader, a bad list count here
     * throws IOException, and both lists are replaced by new ones rather than added to.
     */
    public final void readFields(MarkableInputStream markableInputStream, boolean markerRead) throws IOException {
        if (!markerRead && (markableInputStream.available() == 0 || BinaryCodec.readInt(markableInputStream) != 42)) {
            return;
        }
        this.expEarned = BinaryCodec.readInt(markableInputStream);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt(markableInputStream) != 42) {
            return;
        }
        this.goldEarned = BinaryCodec.readInt(markableInputStream);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt(markableInputStream) != 42) {
            return;
        }
        int dropCount = BinaryCodec.readInt(markableInputStream);
        if (!isValidCount(markableInputStream, dropCount, 0)) {
            throw new IOException("Invalid list length " + dropCount);
        }
        this.loot = new ArrayList(dropCount);
        for (int i = 0; i < dropCount; i++) {
            RewardDrop rewardDrop = new RewardDrop();
            rewardDrop.parseTagged(markableInputStream, false);
            this.loot.add(rewardDrop);
        }
        if (markableInputStream.available() == 0 || BinaryCodec.readInt(markableInputStream) != 42) {
            return;
        }
        int changeCount = BinaryCodec.readInt(markableInputStream);
        if (!isValidCount(markableInputStream, changeCount, 0)) {
            throw new IOException("Invalid list length " + changeCount);
        }
        this.memoryChanges = new ArrayList(changeCount);
        for (int i = 0; i < changeCount; i++) {
            UserLootMemoryChange userLootMemoryChange = new UserLootMemoryChange();
            userLootMemoryChange.parseLegacyFields(markableInputStream, false);
            this.memoryChanges.add(userLootMemoryChange);
        }
    }

    /**
     * Writes outcomes as columns, in the order readListFields reads them, with a 16 byte before
     * each column. Each list column sits in one length prefix that holds every outcome's count
     * first and then all items together. For example, outcomes with 2 and 0 drops write counts 2
     * and 0, then the fields of those 2 drops in one writeItemFields call. The number of outcomes
     * is not written, and readList takes it as an argument.
     */
    static void writeList(LengthPrefixedOutputStream lengthPrefixedOutputStream, ArrayList<RaidOutcome> arrayList) throws IOException {
        int size = arrayList.size();
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(lengthPrefixedOutputStream, arrayList.get(i).expEarned);
        }
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(lengthPrefixedOutputStream, arrayList.get(i).goldEarned);
        }
        lengthPrefixedOutputStream.write(16);
        lengthPrefixedOutputStream.beginLengthPrefix();
        ArrayList allDrops = new ArrayList();
        for (int i = 0; i < size; i++) {
            ArrayList<RewardDrop> drops = BinaryCodec.toArrayList(arrayList.get(i).loot);
            BinaryCodec.writeInt(lengthPrefixedOutputStream, drops.size());
            allDrops.addAll(drops);
        }
        RewardDrop.writeItemFields(lengthPrefixedOutputStream, allDrops);
        lengthPrefixedOutputStream.endLengthPrefix();
        lengthPrefixedOutputStream.write(16);
        lengthPrefixedOutputStream.beginLengthPrefix();
        ArrayList allChanges = new ArrayList();
        for (int i = 0; i < size; i++) {
            ArrayList<UserLootMemoryChange> changes = BinaryCodec.toArrayList(arrayList.get(i).memoryChanges);
            BinaryCodec.writeInt(lengthPrefixedOutputStream, changes.size());
            allChanges.addAll(changes);
        }
        UserLootMemoryChange.writeList(lengthPrefixedOutputStream, allChanges);
        lengthPrefixedOutputStream.endLengthPrefix();
    }

    /**
     * Writes the field-status layout that readFields(stream, message) reads: a 16 byte before each
     * field, and each list inside its own length prefix as its size followed by its items' fields.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.expEarned);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.goldEarned);
        lengthPrefixedOutputStream.write(16);
        lengthPrefixedOutputStream.beginLengthPrefix();
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.loot.size());
        RewardDrop.writeItemFields(lengthPrefixedOutputStream, BinaryCodec.toArrayList(this.loot));
        lengthPrefixedOutputStream.endLengthPrefix();
        lengthPrefixedOutputStream.write(16);
        lengthPrefixedOutputStream.beginLengthPrefix();
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.memoryChanges.size());
        UserLootMemoryChange.writeList(lengthPrefixedOutputStream, BinaryCodec.toArrayList(this.memoryChanges));
        lengthPrefixedOutputStream.endLengthPrefix();
    }

    /**
     * Writes the layout that readFields(stream, boolean) reads: an int 42 before each field, and
     * each list as its size followed by every element's own writeTagged output.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.expEarned);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.goldEarned);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.loot.size());
        for (RewardDrop rewardDrop : this.loot) {
            rewardDrop.writeTagged(lengthPrefixedOutputStream);
        }
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.memoryChanges.size());
        for (UserLootMemoryChange userLootMemoryChange : this.memoryChanges) {
            userLootMemoryChange.writeTagged(lengthPrefixedOutputStream);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RaidOutcome [");
        sb.append("expEarned=" + this.expEarned);
        sb.append(", goldEarned=" + this.goldEarned);
        sb.append(", loot=" + this.loot);
        sb.append(", memoryChanges=" + this.memoryChanges);
        sb.append("]");
        return sb.toString();
    }
}
