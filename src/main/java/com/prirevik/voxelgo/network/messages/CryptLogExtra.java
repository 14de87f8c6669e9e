/*
 * Holds one record of ten fields (a result tier, several ints, a long time, a list of hero
 * summaries and a list of int health values) and converts it to and from two binary layouts. The
 * stream constructor picks the layout from a leading byte. With 42 and three zero bytes it calls
 * parseFrom, which walks a chain of fields, each after a 42 int. With 43 it calls readFields,
 * which reads blocks gated by readFieldStatus with marker 16. writeFields and writeTagged emit
 * these two layouts for one record, while writeList and parseList handle many records at once,
 * storing each field for all entries in turn. Readers and writers must keep the same field order,
 * and any field the input stops before keeps its default.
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

public final class CryptLogExtra extends Message {

    private static final long serialVersionUID = 1L;
    /**
     * Defaults to FAILED, the same tier every reader falls back to when an ordinal read from the
     * stream is out of range.
     */
    private ResultTier result = ResultTier.FAILED;
    private int memberIndex = 0;
    /**
     * The only field read and written with readLong and writeLong; every other scalar field uses
     * the int calls.
     */
    private long time = 0;
    private int attackNum = 0;
    /**
     * Starts empty; on the wire it is always a count followed by that many hero summaries.
     */
    private List<HeroSummary> attackers = new ArrayList(0);
    private int defenderIndex = 0;
    private int lineupIndex = 0;
    /**
     * One int per defender entry, preceded on the wire by its count in every layout.
     */
    private List<Integer> defenderHealth = new ArrayList(0);
    private int powerDefeated = 0;
    private int attackerPower = 0;

    /**
     * Builds a record with all defaults; parseList creates its entries this way before filling
     * them field by field.
     */
    public CryptLogExtra() {
        super("CryptLogExtra1");
    }

    public CryptLogExtra(MarkableInputStream in) throws IOException {
        super("CryptLogExtra1", in);
        // An empty stream yields a V1 record with every field at its default; otherwise the first
        // byte selects the layout.
        if(in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // 42 starts the tagged format, 43 the packed format
            int format = in.read();
            if(format == 42) {
                // The tagged layout needs three zero bytes after the 42; any other byte, including
                // -1 at end of stream, returns at once, leaving all defaults and no version set.
                if(in.read() != 0) {
                    return;
                }

                if(in.read() != 0) {
                    return;
                }

                if(in.read() != 0) {
                    return;
                }

                this.setVersion(ProtocolVersion.V1);
                // tagged is passed as true because the constructor has already consumed the
                // opening marker, so parseFrom reads the result ordinal straight away.
                this.parseFrom(in, true);
            } else {
                // Any leading byte other than 42 or 43 ends construction with an unchecked
                // exception that carries that byte's value.
                if(format != 43) {
                    throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
                }

                // The success flag is not checked here, so when a block returns false, earlier
                // fields stay set and later ones keep their defaults.
                this.parseSelf(in);
            }

        }
    }

    /**
     * Reads the packed layout into this same object through readFields.
     */
    private boolean parseSelf(MarkableInputStream in) throws IOException {
        return this.readFields(in, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT: {
                    int resultOrdinal = BinaryCodec.readInt(in);
                    // An ordinal outside the enum's range falls back to FAILED: if the enum has N
                    // constants, 0 to N-1 map directly, while N or -1 give FAILED.
                    this.result = resultOrdinal >= 0 && resultOrdinal < ResultTier.getValues().length ? ResultTier.getValues()[resultOrdinal] : ResultTier.FAILED;
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.memberIndex = BinaryCodec.readInt(in);
                    break;
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.time = BinaryCodec.readLong(in);
                    break;
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.attackNum = BinaryCodec.readInt(in);
                    break;
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT: {
                    in.setMark();
                    int attackerCount = BinaryCodec.readInt(in);
                    // The count is checked against the bytes left before any hero is read; a bad
                    // count or a failed hero read fails the whole record.
                    if(!isValidCount(attackerCount, in) || !HeroSummary.readList(in, message, (ArrayList)this.attackers, attackerCount)) {
                        return false;
                    }

                    in.resetToMark();
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.defenderIndex = BinaryCodec.readInt(in);
                    break;
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.lineupIndex = BinaryCodec.readInt(in);
                    break;
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    // Health values come as a count and then that many ints, and the count must
                    // fit in the remaining bytes.
                    int healthCount = BinaryCodec.readInt(in);
                    if(!isValidCount(healthCount, in)) {
                        return false;
                    }

                    BinaryCodec.readIntList(in, healthCount, (ArrayList)this.defenderHealth);
                    break;
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.powerDefeated = BinaryCodec.readInt(in);
                    break;
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.attackerPower = BinaryCodec.readInt(in);
                    break;
                case INVALID:
                    return false;
            }
        }

        // Reaching here means every block was read, skipped, or left unread because the stream ran
        // out.
        return true;
    }

    // Packed lists store each field for all entries before the next field.
    static boolean parseList(MarkableInputStream in, Message message, ArrayList<CryptLogExtra> list, int count) throws IOException {
        // The count is rejected when it is negative or above the bytes left, before any entry is
        // created.
        if(!isValidCount(count, in)) {
            return false;
        }

        list.ensureCapacity(count);

        // count fresh default entries are appended first, so each block below can fill one field
        // across all of them.
        for(int i = 0; i < count; ++i) {
            list.add(new CryptLogExtra());
        }

        // size covers the whole list, so entries already in it before this call are read into as
        // well; with 2 existing entries and count 3, each block reads 5 values.
        int size = list.size();
        // Each block reads one value per entry in list order; a block that is absent leaves that
        // field at its default for every entry.
        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        int resultOrdinal = BinaryCodec.readInt(in);
                        list.get(i).result = resultOrdinal >= 0 && resultOrdinal < ResultTier.getValues().length ? ResultTier.getValues()[resultOrdinal] : ResultTier.FAILED;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).memberIndex = BinaryCodec.readInt(in);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).time = BinaryCodec.readLong(in);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).attackNum = BinaryCodec.readInt(in);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT: {
                    in.setMark();
                    ArrayList<HeroSummary> allAttackers = new ArrayList<>();

                    // All attacker counts come first, one per entry. Each entry gets that many
                    // empty summaries, and the same objects are also gathered into one flat list
                    // in entry order.
                    for(int i = 0; i < size; ++i) {
                        int attackerCount = BinaryCodec.readInt(in);
                        // Each count is bounded by the bytes left minus the heroes already
                        // allocated: with 10 bytes left and 4 heroes allocated, counts up to 6
                        // pass.
                        if(attackerCount < 0 || attackerCount > in.available() - allAttackers.size()) {
                            return false;
                        }

                        ArrayList<HeroSummary> entryAttackers = (ArrayList<HeroSummary>)list.get(i).attackers;
                        entryAttackers.ensureCapacity(attackerCount);
                        allAttackers.ensureCapacity(allAttackers.size() + attackerCount);

                        for(int j = 0; j < attackerCount; ++j) {
                            HeroSummary attacker = new HeroSummary();
                            entryAttackers.add(attacker);
                            // Because the objects are shared, filling allAttackers below fills
                            // every entry's own list. With counts 2 and 1, heroes 0 and 1 belong
                            // to entry 0 and hero 2 to entry 1.
                            allAttackers.add(attacker);
                        }
                    }

                    // A failed hero parse fails the whole list parse.
                    if(!HeroSummary.readListFields(in, message, allAttackers)) {
                        return false;
                    }
                    in.resetToMark();
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).defenderIndex = BinaryCodec.readInt(in);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).lineupIndex = BinaryCodec.readInt(in);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        // Unlike the scalar blocks, each entry's health list carries its own count
                        // ahead of its values, checked against the bytes left.
                        int healthCount = BinaryCodec.readInt(in);
                        if(!isValidCount(healthCount, in)) {
                            return false;
                        }

                        BinaryCodec.readIntList(in, healthCount, (ArrayList)list.get(i).defenderHealth);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).powerDefeated = BinaryCodec.readInt(in);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).attackerPower = BinaryCodec.readInt(in);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        // As in readFields, true only means no block reported INVALID and no count was rejected.
        return true;
    }

    // Tagged format: every field after the first is preceded by a 42 marker.
    public final void parseFrom(MarkableInputStream in, boolean tagged) throws IOException {
        // When tagged is false, the first 42 marker is read here; parsing stops if the stream is
        // empty or the int read is anything else.
        if(tagged || in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            int resultOrdinal = BinaryCodec.readInt(in);
            this.result = resultOrdinal >= 0 && resultOrdinal < ResultTier.getValues().length ? ResultTier.getValues()[resultOrdinal] : ResultTier.FAILED;
            // Each further field needs bytes left and a 42 before it. An int that does not match
            // is consumed and ends parsing, so later fields keep their current values.
            if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                this.memberIndex = BinaryCodec.readInt(in);
                if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                    this.time = BinaryCodec.readLong(in);
                    if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                        this.attackNum = BinaryCodec.readInt(in);
                        if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                            int attackerCount = BinaryCodec.readInt(in);
                            // A negative or oversized attacker count ends parsing and leaves the
                            // attackers as they were.
                            if(!isValidCount(attackerCount, in)) {
                                return;
                            }

                            // The attacker list is replaced rather than added to, and each hero is
                            // read through readTagged in list order.
                            this.attackers = new ArrayList(attackerCount);

                            for(int i = 0; i < attackerCount; ++i) {
                                HeroSummary attacker = new HeroSummary();
                                attacker.readTagged(in, false);
                                this.attackers.add(attacker);
                            }

                            if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                                this.defenderIndex = BinaryCodec.readInt(in);
                                if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                                    this.lineupIndex = BinaryCodec.readInt(in);
                                    if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                                        int healthCount = BinaryCodec.readInt(in);
                                        if(!isValidCount(healthCount, in)) {
                                            return;
                                        }

                                        // The health list is likewise replaced and filled with
                                        // healthCount ints read one by one.
                                        this.defenderHealth = new ArrayList(healthCount);

                                        for(int i = 0; i < healthCount; ++i) {
                                            Integer health = Integer.valueOf(BinaryCodec.readInt(in));
                                            this.defenderHealth.add(health);
                                        }

                                        if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                                            this.powerDefeated = BinaryCodec.readInt(in);
                                            if(in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                                                this.attackerPower = BinaryCodec.readInt(in);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A count is accepted only from 0 up to the number of bytes left: 5 with 3 bytes available
     * fails, while 0 always passes.
     */
    private static boolean isValidCount(int count, MarkableInputStream in) throws IOException {
        return count >= 0 && count <= in.available();
    }

    /**
     * Writes the packed list layout. Each field block starts with a 16 marker and holds that field
     * for every entry in list order, matching the order parseList reads them. The entry count
     * itself is not written here.
     */
    static void writeList(LengthPrefixedOutputStream out, ArrayList<CryptLogExtra> list) throws IOException {
        int size = list.size();
        out.write(16);

        int i;
        for(i = 0; i < size; ++i) {
            BinaryCodec.writeInt(out, list.get(i).result.ordinal());
        }

        out.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeInt(out, list.get(i).memberIndex);
        }

        out.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeLong(out, list.get(i).time);
        }

        out.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeInt(out, list.get(i).attackNum);
        }

        out.write(16);
        // The attackers block sits inside a length prefix. It holds all per-entry counts, then
        // every hero as one flat list, which parseList splits back using those counts.
        out.beginLengthPrefix();
        ArrayList allAttackers = new ArrayList();

        for(i = 0; i < size; ++i) {
            ArrayList entryAttackers = BinaryCodec.toArrayList(list.get(i).attackers);
            BinaryCodec.writeInt(out, entryAttackers.size());
            allAttackers.addAll(entryAttackers);
        }

        HeroSummary.writeList(out, allAttackers);
        out.endLengthPrefix();
        out.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeInt(out, list.get(i).defenderIndex);
        }

        out.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeInt(out, list.get(i).lineupIndex);
        }

        out.write(16);

        for(i = 0; i < size; ++i) {
            // Each entry writes its own health count followed by its values, matching the
            // per-entry count parseList expects.
            ArrayList health = BinaryCodec.toArrayList(list.get(i).defenderHealth);
            BinaryCodec.writeInt(out, health.size());
            BinaryCodec.writeIntList(out, health);
        }

        out.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeInt(out, list.get(i).powerDefeated);
        }

        out.write(16);

        for(i = 0; i < size; ++i) {
            BinaryCodec.writeInt(out, list.get(i).attackerPower);
        }

    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        BinaryCodec.writeInt(out, this.result.ordinal());
        out.write(16);
        BinaryCodec.writeInt(out, this.memberIndex);
        out.write(16);
        BinaryCodec.writeLong(out, this.time);
        out.write(16);
        BinaryCodec.writeInt(out, this.attackNum);
        out.write(16);
        // The attackers go inside a length prefix as their count followed by the hero list.
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, this.attackers.size());
        HeroSummary.writeList(out, BinaryCodec.toArrayList(this.attackers));
        out.endLengthPrefix();
        out.write(16);
        BinaryCodec.writeInt(out, this.defenderIndex);
        out.write(16);
        BinaryCodec.writeInt(out, this.lineupIndex);
        out.write(16);
        // Health is written as its count and then its values, the pair that readFields checks with
        // isValidCount.
        BinaryCodec.writeInt(out, this.defenderHealth.size());
        BinaryCodec.writeIntList(out, BinaryCodec.toArrayList(this.defenderHealth));
        out.write(16);
        BinaryCodec.writeInt(out, this.powerDefeated);
        out.write(16);
        BinaryCodec.writeInt(out, this.attackerPower);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.result.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.memberIndex);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.time);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.attackNum);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.attackers.size());

        // Each hero writes its own tagged form right after the count that parseFrom uses to know
        // how many follow.
        for(HeroSummary attacker : this.attackers) {
            attacker.writeTagged(out);
        }

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.defenderIndex);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.lineupIndex);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.defenderHealth.size());

        for(Integer health : this.defenderHealth) {
            BinaryCodec.writeInt(out, health.intValue());
        }

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.powerDefeated);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.attackerPower);
    }

    @Override
    public final String toString() {
        String resultPart = "result=" + this.result;
        String memberIndexPart = ", memberIndex=" + this.memberIndex;
        String timePart = ", time=" + this.time;
        String attackNumPart = ", attackNum=" + this.attackNum;
        String attackersPart = ", attackers=" + this.attackers;
        String defenderIndexPart = ", defenderIndex=" + this.defenderIndex;
        String lineupIndexPart = ", lineupIndex=" + this.lineupIndex;
        String defenderHealthPart = ", defenderHealth=" + this.defenderHealth;
        String powerDefeatedPart = ", powerDefeated=" + this.powerDefeated;
        String attackerPowerPart = ", attackerPower=" + this.attackerPower;
        return "CryptLogExtra [" + resultPart + memberIndexPart + timePart + attackNumPart + attackersPart + defenderIndexPart + lineupIndexPart + defenderHealthPart + powerDefeatedPart + attackerPowerPart + "]";
    }
}
