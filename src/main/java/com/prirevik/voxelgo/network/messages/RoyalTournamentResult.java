/*
 * Carries a result made of a RankChange status, an ArenaTier, two ints, a list of RewardDrop items
 * and a long cohortID, and converts it to and from two wire encodings. The parsing constructor
 * picks the encoding from the first byte. The tagged form goes through readNested, where each
 * value follows a 42 marker, and the field form goes through readFields, where each value follows
 * a status checked against 16. writeTagged and writeFields produce those same layouts, so each
 * writer's field order must match its reader. readList and writeList handle a whole list column by
 * column, writing every entry's value for one field before moving to the next field.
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

public class RoyalTournamentResult extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Decoders map any out-of-range wire ordinal to UNKNOWN, so this default is also what an
     * unrecognized value turns into.
     */
    public RankChange status = RankChange.UNKNOWN;

    public ArenaTier tier = ArenaTier.DEFAULT;

    public int division = 0;

    public int finalScore = 0;

    /**
     * Must stay an ArrayList: readFields and readList cast it to ArrayList, so assigning another
     * List type makes that cast throw ClassCastException.
     */
    public List<RewardDrop> rewards = new ArrayList<RewardDrop>(0);

    public long cohortID = 0L;

    public RoyalTournamentResult() {
        super("RoyalTournamentResult1");
    }

    public RoyalTournamentResult(MarkableInputStream in) throws IOException {
        super("RoyalTournamentResult1", in);
        // An empty stream yields a V1 result with every field at its default.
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
                // Passing true makes readNested skip its own leading marker check, because the
                // constructor has already consumed the header bytes.
                readNested(in, true);
            } else if (firstByte == 43) {
                readFields(in);
            } else {
                throw new RuntimeException("Incompatable grunt version \'" + firstByte + '\'');
            }
        }
    }

    private final boolean readFields(MarkableInputStream __in) throws IOException {
        return readFields(__in, this);
    }

    /**
     * Every field is optional from here on. Running out of input returns true and leaves the
     * remaining fields unchanged, INVALID fails the whole read, and any status other than INVALID
     * or PRESENT skips that field.
     */
    @Override
    protected final boolean readFields(MarkableInputStream __in, Message msg) throws IOException {
        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                final int __e = BinaryCodec.readInt(__in);
                // Ordinals outside the constant table fall back to UNKNOWN; with the four
                // RankChange constants, 1 gives PROMOTED, while 4 or -1 give UNKNOWN.
                status = __e >= 0 && __e < RankChange.getValues().length ? RankChange.getValues()[__e] : RankChange.UNKNOWN;
                break;
        }

        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                final int __e = BinaryCodec.readInt(__in);
                tier = __e >= 0 && __e < ArenaTier.getTiers().length ? ArenaTier.getTiers()[__e] : ArenaTier.DEFAULT;
                break;
        }

        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                division = BinaryCodec.readInt(__in);
                break;
        }

        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                finalScore = BinaryCodec.readInt(__in);
                break;
        }

        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT: {
                __in.setMark();
                // This count tells mergeNewItems how many RewardDrop entries to read alongside the
                // rewards list; a false result from it aborts the whole read before resetToMark
                // runs.
                final int size = BinaryCodec.readInt(__in);
                if (!RewardDrop.mergeNewItems(__in, msg, (ArrayList<RewardDrop>) rewards, size)) return false;
                __in.resetToMark();
                break;
            }
        }

        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                cohortID = BinaryCodec.readLong(__in);
                break;
        }

        return true;
    }

    /**
     * Appends posToSet new results to list, then reads each PRESENT column as one value per entry.
     * For example, an empty list with posToSet 3 ends with three results, and each column reads
     * three values.
     */
    static boolean readList(MarkableInputStream __in, Message msg, ArrayList<RoyalTournamentResult> list, int posToSet) throws IOException {
        list.ensureCapacity(posToSet);
        for (int i = 0; i < posToSet; i++) {
            list.add(new RoyalTournamentResult());
        }
        // len is taken after the appends, so any entries already in list also receive values from
        // every column.
        final int len = list.size();
        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                for (int i = 0; i < len; i++) {
                    final int __e = BinaryCodec.readInt(__in);
                    list.get(i).status = __e >= 0 && __e < RankChange.getValues().length ? RankChange.getValues()[__e] : RankChange.UNKNOWN;
                }
                break;
        }
        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                for (int i = 0; i < len; i++) {
                    final int __e = BinaryCodec.readInt(__in);
                    list.get(i).tier = __e >= 0 && __e < ArenaTier.getTiers().length ? ArenaTier.getTiers()[__e] : ArenaTier.DEFAULT;
                }
                break;
        }
        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                for (int i = 0; i < len; i++) {
                    list.get(i).division = BinaryCodec.readInt(__in);
                }
                break;
        }
        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                for (int i = 0; i < len; i++) {
                    list.get(i).finalScore = BinaryCodec.readInt(__in);
                }
                break;
        }
        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT: {
                __in.setMark();
                final ArrayList<RewardDrop> allItems = new ArrayList<RewardDrop>();
                for (int i = 0; i < len; i++) {
                    final int size = BinaryCodec.readInt(__in);
                    // Rejects a negative count, or one larger than the bytes left, before anything
                    // is allocated, so a corrupt count cannot create a huge list.
                    if (size < 0 || size > __in.available()) return false;
                    final ArrayList<RewardDrop> items = (ArrayList<RewardDrop>) list.get(i).rewards;
                    items.ensureCapacity(size);
                    allItems.ensureCapacity(allItems.size() + size);
                    // Each new item goes into its entry's rewards and also into allItems, in entry
                    // order. With counts 2 and 1, allItems holds three items: the first two belong
                    // to entry 0 and the third to entry 1, so one mergeItemFields call fills all
                    // entries.
                    for (int j = 0; j < size; j++) {
                        final RewardDrop item = new RewardDrop();
                        items.add(item);
                        allItems.add(item);
                    }
                }
                if (!RewardDrop.mergeItemFields(__in, msg, allItems)) return false;
                __in.resetToMark();
                break;
            }
        }
        if (__in.available() == 0) return true;
        switch (msg.readFieldStatus(16, __in)) {
            case INVALID:
                return false;
            case PRESENT:
                for (int i = 0; i < len; i++) {
                    list.get(i).cohortID = BinaryCodec.readLong(__in);
                }
                break;
        }
        return true;
    } 

    /**
     * Reads the layout that writeTagged produces. With the flag false, it first reads a marker
     * itself and returns unchanged if the stream is empty or the marker is not 42. After the first
     * value, each field needs both remaining input and a 42 marker; if either is missing, the read
     * stops and leaves that field and all later ones at their current values.
     */
    public final void readNested(MarkableInputStream in, boolean callerSuppliesMisMessageByte) throws IOException {
        // every field is preceded by the marker 42
        if (!callerSuppliesMisMessageByte) {
            if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
                return;
            }
        }
        final int status__enum = BinaryCodec.readInt(in);
        this.status = status__enum >= 0 && status__enum < RankChange.getValues().length ?
                RankChange.getValues()[status__enum]
                : RankChange.UNKNOWN;
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;
        final int tier__enum = BinaryCodec.readInt(in);
        this.tier = tier__enum >= 0 && tier__enum < ArenaTier.getTiers().length ?
                ArenaTier.getTiers()[tier__enum]
                : ArenaTier.DEFAULT;
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;
        this.division = BinaryCodec.readInt(in);
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;
        this.finalScore = BinaryCodec.readInt(in);
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;
        final int rewards__len = BinaryCodec.readInt(in);
        // Initial capacity is capped by the bytes left and floored at zero. A length of 1000000
        // with 20 bytes available reserves 20 slots, and a negative length reserves none and skips
        // the loop.
        rewards = new ArrayList<RewardDrop>(Math.max(0, Math.min(rewards__len, in.available())));
        for (int i = 0; i < rewards__len; i++) {
            // This local shadows the rewards field, which is why the add below has to go through
            // this.rewards.
            final RewardDrop rewards = new RewardDrop();
            rewards.parseTagged(in, false);
            this.rewards.add(rewards);
        }
        if (in.available() == 0) return;
        if (BinaryCodec.readInt(in) != 42) return;
        this.cohortID = BinaryCodec.readLong(in);
    } 

    /**
     * Writes list in the column order readList expects. Each column starts with a 16 byte,
     * followed by one value per entry.
     */
    static void writeList(LengthPrefixedOutputStream __out, ArrayList<RoyalTournamentResult> list) throws IOException {
        final int len = list.size();
        __out.write(16);
        for (int i = 0; i < len; i++) {
            BinaryCodec.writeInt(__out, list.get(i).status.ordinal());
        }
        __out.write(16);
        for (int i = 0; i < len; i++) {
            BinaryCodec.writeInt(__out, list.get(i).tier.ordinal());
        }
        __out.write(16);
        for (int i = 0; i < len; i++) {
            BinaryCodec.writeInt(__out, list.get(i).division);
        }
        __out.write(16);
        for (int i = 0; i < len; i++) {
            BinaryCodec.writeInt(__out, list.get(i).finalScore);
        }
        __out.write(16);
        // The reward column sits inside a length prefix. It holds every entry's reward count
        // first, then the fields of all rewards concatenated in entry order, which is how readList
        // splits allItems back out by count.
        __out.beginLengthPrefix();
        final ArrayList<RewardDrop> allItems = new ArrayList<RewardDrop>();
        for (int i = 0; i < len; i++) {
            final ArrayList<RewardDrop> items = BinaryCodec.toArrayList(list.get(i).rewards);
            BinaryCodec.writeInt(__out, items.size());
            allItems.addAll(items);
        }
        RewardDrop.writeItemFields(__out, allItems);
        __out.endLengthPrefix();
        __out.write(16);
        for (int i = 0; i < len; i++) {
            BinaryCodec.writeLong(__out, list.get(i).cohortID);
        }
    } 

    /**
     * Writes each field after a 16 byte, in the order readFields reads them. The rewards are
     * length-prefixed, with the count ahead of the item fields, which is the count readFields
     * hands to mergeNewItems.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream __out) throws IOException {
        __out.write(16);
        BinaryCodec.writeInt(__out, status.ordinal());
        __out.write(16);
        BinaryCodec.writeInt(__out, tier.ordinal());
        __out.write(16);
        BinaryCodec.writeInt(__out, division);
        __out.write(16);
        BinaryCodec.writeInt(__out, finalScore);
        __out.write(16);
        __out.beginLengthPrefix();
        BinaryCodec.writeInt(__out, rewards.size());
        RewardDrop.writeItemFields(__out, BinaryCodec.toArrayList(rewards));
        __out.endLengthPrefix();
        __out.write(16);
        BinaryCodec.writeLong(__out, cohortID);
    } 

    /**
     * Puts a 42 marker before every field so readNested can stop at any missing marker. Rewards
     * are written as a count followed by each item's own tagged form, which readNested reads back
     * with parseTagged.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream __out) throws IOException {
        BinaryCodec.writeInt(__out, 42);
        BinaryCodec.writeInt(__out, status.ordinal());
        BinaryCodec.writeInt(__out, 42);
        BinaryCodec.writeInt(__out, tier.ordinal());
        BinaryCodec.writeInt(__out, 42);
        BinaryCodec.writeInt(__out, division);
        BinaryCodec.writeInt(__out, 42);
        BinaryCodec.writeInt(__out, finalScore);
        BinaryCodec.writeInt(__out, 42);
        BinaryCodec.writeInt(__out, rewards.size());
        for (final RewardDrop reward : rewards) {
            reward.writeTagged(__out);
        }
        BinaryCodec.writeInt(__out, 42);
        BinaryCodec.writeLong(__out, cohortID);
    } 

    /**
     * The rewards list is printed through its own toString.
     */
    public String toString() {
        final StringBuilder __result = new StringBuilder();
        __result.append("RoyalTournamentResult [");
        __result.append("status=").append(status);
        __result.append(", tier=").append(tier);
        __result.append(", division=").append(division);
        __result.append(", finalScore=").append(finalScore);
        __result.append(", rewards=").append(rewards);
        __result.append(", cohortID=").append(cohortID);
        __result.append(']');
        return __result.toString();
    } 
}
