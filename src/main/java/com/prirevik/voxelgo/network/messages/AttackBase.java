/*
 * Holds the result of one attack (outcome, stars, kills, speed and auto flags, attacking and
 * defending lineups, special events and duration) and converts it to and from two binary layouts.
 * The stream constructor reads one leading byte to pick the layout. A 43 hands the rest to
 * readFields, which walks fields tagged with byte 16. A 42 with three zero bytes hands it to
 * parseFrom, which walks fields each preceded by an int marker of 42. writeFields and writeTagged
 * produce those two layouts, each reader and writer pair must list fields in the same order, and
 * lineups are delegated to AttackLineupSummary in both.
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
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("all")
public final class AttackBase extends Message
{
    private static final long serialVersionUID = 1L;
    public CombatOutcome outcome;
    public int stars;
    public int kills;
    public int heroesRemaining;
    public boolean usedAuto;
    public boolean autoEnabled;
    public boolean twoXEnabled;
    public LineupType attackLineupType;
    /**
     * readFields appends to this list in place while parseFrom replaces it, so on the readFields
     * path the list must start empty for the lineup count to match what was written.
     */
    public List<AttackLineupSummary> attackers;
    public List<AttackLineupSummary> defenders;
    /**
     * Both writers call methods on this without a null check, so assigning null makes writeFields
     * and writeTagged throw NullPointerException.
     */
    public SpecialEventsUsedMessage specialEvents;
    public boolean fiveXEnabled;
    /**
     * The battle's length, which the battle count's total duration adds up; appended after
     * fiveXEnabled.
     */
    public long duration;
    
    /**
     * Builds a message with every field at its default and does no reading; the lists start with
     * capacity 0 and grow as entries are added.
     */
    public AttackBase() {
        super("AttackBase1");
        this.outcome = CombatOutcome.RETREAT;
        this.stars = 0;
        this.kills = 0;
        this.heroesRemaining = 0;
        this.usedAuto = false;
        this.autoEnabled = false;
        this.twoXEnabled = false;
        this.attackLineupType = LineupType.DEFAULT;
        this.attackers = new ArrayList<AttackLineupSummary>(0);
        this.defenders = new ArrayList<AttackLineupSummary>(0);
        this.specialEvents = new SpecialEventsUsedMessage();
        this.fiveXEnabled = false;
        this.duration = 0L;
    }
    
    /**
     * Defaults are set before reading because every parser may return early; without them the
     * lists and specialEvents would stay null and the writers would throw. An empty stream yields
     * all defaults with version V1.
     */
    public AttackBase(final MarkableInputStream markableInputStream) throws IOException {
        super("AttackBase1", markableInputStream);
        this.outcome = CombatOutcome.RETREAT;
        this.stars = 0;
        this.kills = 0;
        this.heroesRemaining = 0;
        this.usedAuto = false;
        this.autoEnabled = false;
        this.twoXEnabled = false;
        this.attackLineupType = LineupType.DEFAULT;
        this.attackers = new ArrayList<AttackLineupSummary>(0);
        this.defenders = new ArrayList<AttackLineupSummary>(0);
        this.specialEvents = new SpecialEventsUsedMessage();
        this.fiveXEnabled = false;
        this.duration = 0L;
        // 42 followed by three zero bytes selects the tagged format, 43 the field format
        if (markableInputStream.available() != 0) {
            final int read = markableInputStream.read();
            if (read != 42) {
                if (read != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + read + "'");
                }
                // The boolean from parseStream is not checked, so an INVALID status leaves the
                // fields decoded before it in place and the later ones at their defaults; this
                // branch does not call setVersion.
                this.parseStream(markableInputStream);
            }
            else {
                // If any of the three following bytes is nonzero the constructor returns with all
                // fields at their defaults and without calling setVersion.
                if (markableInputStream.read() != 0) {
                    return;
                }
                if (markableInputStream.read() != 0) {
                    return;
                }
                if (markableInputStream.read() != 0) {
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                // Passing true tells parseFrom the leading marker was already consumed here, so it
                // reads outcome straight away.
                this.parseFrom(markableInputStream, true);
            }
            return;
        }
        this.setVersion(ProtocolVersion.V1);
    }
    
    /**
     * Passes this as the message whose readFieldStatus decodes each tag byte.
     */
    private boolean parseStream(final MarkableInputStream markableInputStream) throws IOException {
        return this.readFields(markableInputStream, this);
    }
    
    /**
     * Rejects a negative count or one larger than the bytes still available, before any list is
     * sized by it; a count of 1,000,000 with 40 bytes left throws IOException here instead of
     * allocating a huge ArrayList.
     */
    private static int checkCount(final MarkableInputStream markableInputStream, final int count) throws IOException {
        if (count < 0 || count > markableInputStream.available()) {
            throw new IOException("Invalid element count '" + count + "'");
        }
        return count;
    }
    
    @Override
    protected final boolean readFields(final MarkableInputStream markableInputStream, final Message message2) throws IOException {
        if (markableInputStream.available() != 0) {
            // readFieldStatus's result is 1-based. The switch map turns it into case 1 for found and case
            // 2 for invalid, and any other result means the field is absent.
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    final int int1 = BinaryCodec.readInt((InputStream)markableInputStream);
                    // An ordinal outside 0 to getValues().length - 1, such as -1, falls back to
                    // RETREAT instead of throwing ArrayIndexOutOfBoundsException.
                    this.outcome = ((int1 >= 0 && int1 < CombatOutcome.getValues().length) ? CombatOutcome.getValues()[int1] : CombatOutcome.RETREAT);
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
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    this.stars = BinaryCodec.readInt((InputStream)markableInputStream);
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
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    this.kills = BinaryCodec.readInt((InputStream)markableInputStream);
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
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    this.heroesRemaining = BinaryCodec.readInt((InputStream)markableInputStream);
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
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    this.usedAuto = BinaryCodec.readBoolean(markableInputStream);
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
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    this.autoEnabled = BinaryCodec.readBoolean(markableInputStream);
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
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    this.twoXEnabled = BinaryCodec.readBoolean(markableInputStream);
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
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    final int int2 = BinaryCodec.readInt((InputStream)markableInputStream);
                    // Same range check as outcome; an out-of-range ordinal becomes DEFAULT.
                    this.attackLineupType = ((int2 >= 0 && int2 < LineupType.getValues().length) ? LineupType.getValues()[int2] : LineupType.DEFAULT);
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
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    markableInputStream.setMark();
                    final int int3 = BinaryCodec.readInt((InputStream)markableInputStream);
                    // readLineups checks int3 against the remaining bytes, appends int3 new
                    // summaries to attackers and fills them column by column; a false result is
                    // passed straight up.
                    if (!AttackLineupSummary.readLineups(markableInputStream, message2, (ArrayList<AttackLineupSummary>)this.attackers, int3)) {
                        return false;
                    }
                    markableInputStream.resetToMark();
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
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    markableInputStream.setMark();
                    final int int4 = BinaryCodec.readInt((InputStream)markableInputStream);
                    if (!AttackLineupSummary.readLineups(markableInputStream, message2, (ArrayList<AttackLineupSummary>)this.defenders, int4)) {
                        return false;
                    }
                    markableInputStream.resetToMark();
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
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    // specialEvents is filled in place by readNested, and a false result aborts
                    // the whole read.
                    if (!this.specialEvents.readNested(markableInputStream, message2)) {
                        return false;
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
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    this.fiveXEnabled = BinaryCodec.readBoolean(markableInputStream);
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
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    // duration is the only long field, so this read width must stay in step with
                    // writeLong in both writers.
                    this.duration = BinaryCodec.readLong(markableInputStream);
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
     * Walks the marker layout, where each field is preceded by an int that must equal 42. If the
     * stream runs out or a marker differs, it returns quietly and every remaining field keeps its
     * current value; a mismatch is never reported. With b false the first marker is read here,
     * while the stream constructor passes true because it has already consumed that marker byte by
     * byte.
     */
    public final void parseFrom(final MarkableInputStream markableInputStream, final boolean b) throws IOException {
        if (!b) {
            if (markableInputStream.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
                return;
            }
        }
        final int int1 = BinaryCodec.readInt((InputStream)markableInputStream);
        this.outcome = ((int1 >= 0 && int1 < CombatOutcome.getValues().length) ? CombatOutcome.getValues()[int1] : CombatOutcome.RETREAT);
        if (markableInputStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        this.stars = BinaryCodec.readInt((InputStream)markableInputStream);
        if (markableInputStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        this.kills = BinaryCodec.readInt((InputStream)markableInputStream);
        if (markableInputStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        this.heroesRemaining = BinaryCodec.readInt((InputStream)markableInputStream);
        if (markableInputStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        this.usedAuto = BinaryCodec.readBoolean(markableInputStream);
        if (markableInputStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        this.autoEnabled = BinaryCodec.readBoolean(markableInputStream);
        if (markableInputStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        this.twoXEnabled = BinaryCodec.readBoolean(markableInputStream);
        if (markableInputStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        final int int2 = BinaryCodec.readInt((InputStream)markableInputStream);
        this.attackLineupType = ((int2 >= 0 && int2 < LineupType.getValues().length) ? LineupType.getValues()[int2] : LineupType.DEFAULT);
        if (markableInputStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        // Counts go through checkCount, so a bad count throws IOException, unlike a bad marker,
        // which only returns.
        final int int3 = checkCount(markableInputStream, BinaryCodec.readInt((InputStream)markableInputStream));
        // The list is replaced rather than appended to, so parseFrom on a used instance drops
        // earlier attackers; each element is parsed with false and so reads its own leading 42
        // marker.
        this.attackers = new ArrayList<AttackLineupSummary>(int3);
        for (int i = 0; i < int3; ++i) {
            final AttackLineupSummary attackLineupSummary = new AttackLineupSummary();
            attackLineupSummary.parseFrom(markableInputStream, false);
            this.attackers.add(attackLineupSummary);
        }
        if (markableInputStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        final int int4 = checkCount(markableInputStream, BinaryCodec.readInt((InputStream)markableInputStream));
        this.defenders = new ArrayList<AttackLineupSummary>(int4);
        for (int j = 0; j < int4; ++j) {
            final AttackLineupSummary attackLineupSummary2 = new AttackLineupSummary();
            attackLineupSummary2.parseFrom(markableInputStream, false);
            this.defenders.add(attackLineupSummary2);
        }
        if (markableInputStream.available() == 0) {
            return;
        }
        // specialEvents is replaced by a fresh instance before it is read, so no earlier event
        // data survives this path.
        if (BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        (this.specialEvents = new SpecialEventsUsedMessage()).readFromStream(markableInputStream, false);
        if (markableInputStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        this.fiveXEnabled = BinaryCodec.readBoolean(markableInputStream);
        if (markableInputStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        this.duration = BinaryCodec.readLong(markableInputStream);
    }
    
    /**
     * Emits tag byte 16 before each of the thirteen fields, in the exact order readFields expects;
     * a new field has to go at the end of both so that streams lacking it still parse. Enums are
     * written by ordinal, so reordering the constants of CombatOutcome or LineupType changes what
     * readers decode.
     */
    @Override
    public final void writeFields(final LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.outcome.ordinal());
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.stars);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.kills);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.heroesRemaining);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.usedAuto);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.autoEnabled);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.twoXEnabled);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.attackLineupType.ordinal());
        lengthPrefixedOutputStream.write(16);
        // The count and the columnar lineup data sit inside a beginLengthPrefix and
        // endLengthPrefix pair; the two calls must stay paired and enclose both the size and the
        // writeLineups output.
        lengthPrefixedOutputStream.beginLengthPrefix();
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.attackers.size());
        // writeLineups takes an ArrayList while the field is declared as List, hence the
        // toArrayList call.
        AttackLineupSummary.writeLineups(lengthPrefixedOutputStream, BinaryCodec.toArrayList(this.attackers));
        lengthPrefixedOutputStream.endLengthPrefix();
        lengthPrefixedOutputStream.write(16);
        lengthPrefixedOutputStream.beginLengthPrefix();
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.defenders.size());
        AttackLineupSummary.writeLineups(lengthPrefixedOutputStream, BinaryCodec.toArrayList(this.defenders));
        lengthPrefixedOutputStream.endLengthPrefix();
        lengthPrefixedOutputStream.write(16);
        this.specialEvents.writeNested(lengthPrefixedOutputStream);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.fiveXEnabled);
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeLong(lengthPrefixedOutputStream, this.duration);
    }
    
    /**
     * Produces the layout parseFrom reads: an int 42 before every field, and each list as a count
     * followed by each element's own writeTagged output. That output begins with its own 42, which
     * parseFrom(stream, false) on the element expects.
     */
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.outcome.ordinal());
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.stars);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.kills);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.heroesRemaining);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.usedAuto);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.autoEnabled);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.twoXEnabled);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.attackLineupType.ordinal());
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.attackers.size());
        // Elements are written in list order, which is the order parseFrom adds them back, so
        // lineup order survives a round trip.
        final Iterator<AttackLineupSummary> iterator = this.attackers.iterator();
        while (iterator.hasNext()) {
            iterator.next().writeTagged(lengthPrefixedOutputStream);
        }
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.defenders.size());
        final Iterator<AttackLineupSummary> iterator2 = this.defenders.iterator();
        while (iterator2.hasNext()) {
            iterator2.next().writeTagged(lengthPrefixedOutputStream);
        }
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        this.specialEvents.writeTagged(lengthPrefixedOutputStream);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeBoolean(lengthPrefixedOutputStream, this.fiveXEnabled);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeLong(lengthPrefixedOutputStream, this.duration);
    }
    
    @Override
    public final String toString() {
        // The lists and specialEvents appear through their own toString, so nested lineups and
        // events are printed inline.
        return "AttackBase [" + "outcome=" + this.outcome + ", stars=" + this.stars + ", kills=" + this.kills + ", heroesRemaining=" + this.heroesRemaining + ", usedAuto=" + this.usedAuto + ", autoEnabled=" + this.autoEnabled + ", twoXEnabled=" + this.twoXEnabled + ", attackLineupType=" + this.attackLineupType + ", attackers=" + this.attackers + ", defenders=" + this.defenders + ", specialEvents=" + this.specialEvents + ", fiveXEnabled=" + this.fiveXEnabled + ", duration=" + this.duration + "]";
    }
}
