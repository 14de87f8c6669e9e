/*
 * Holds an attack record made of a nested base, an opponent id and a list of battles, and reads or
 * writes it in two wire layouts. The stream constructor picks the layout from the first byte. The
 * starred legacy header leads to readBase, which reads fields that each follow an int 42 tag. A
 * first byte of 43 leads to readFields, which checks a status before each field. writeTagged
 * produces the legacy layout, and writeFields produces the field layout, where battles are stored
 * column-wise and decoded by RoyalTournamentBattle.readList.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RoyalTournamentAttack extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * readBase replaces this with a fresh instance; the field layout fills it in place through
     * readNested.
     */
    public AttackBase base = new AttackBase();
    public long opponentId = 0L;
    /**
     * Starts empty. readFields hands this list to RoyalTournamentBattle.readList to be filled,
     * while readBase swaps in a new list sized to the count it reads.
     */
    public List<RoyalTournamentBattle> battles = new ArrayList<RoyalTournamentBattle>(0);

    public RoyalTournamentAttack() {
        super("RoyalTournamentAttack1");
    }

    /**
     * Empty input yields a V1 message with every field at its default. Otherwise the first byte
     * selects the layout, and any byte other than 42 or 43 throws RuntimeException with the byte
     * in the text; for example, 7 gives "Incompatable grunt version '7'".
     */
    public RoyalTournamentAttack(MarkableInputStream in) throws IOException {
        super("RoyalTournamentAttack1", in);
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int format = in.read();
            switch (format) {
                case 42:
                    // legacy format: '*' followed by three zero bytes
                    if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
                        this.setVersion(ProtocolVersion.V1);
                        this.readBase(in, true);
                    }
                    break;
                case 43:
                    // Decoding stops at the first field reported INVALID; that field and the ones
                    // after it keep their defaults, and the constructor still returns normally.
                    this.readFrom(in);
                    break;
                default:
                    throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
            }
        }

    }

    private final boolean readFrom(MarkableInputStream in) throws IOException {
        return this.readFields(in, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    if (!this.base.readNested(in, message)) {
                        return false;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.opponentId = BinaryCodec.readLong(in);
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    in.setMark();
                    // The raw count goes to RoyalTournamentBattle.readList, which throws
                    // IOException for a negative count or one above the remaining bytes before it
                    // decodes any battle column.
                    int count = BinaryCodec.readInt(in);
                    if (!RoyalTournamentBattle.readList(in, message, (ArrayList) this.battles, count)) {
                        return false;
                    }
                    in.resetToMark();
                    break;
                case INVALID:
                    return false;
            }
        }

        return true;
    }

    /**
     * Reads the legacy layout. The base comes first with no tag in front. The opponent id and the
     * battles are each read only if input remains and the next int is 42. The first missing tag
     * ends reading, so later fields keep their defaults. The versionRead flag is not consulted.
     */
    private void readBase(MarkableInputStream in, boolean versionRead) throws IOException {
        this.base = new AttackBase();
        this.base.parseFrom(in, false);
        if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            this.opponentId = BinaryCodec.readLong(in);
            if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                // The count is checked before it sizes the list; for example, a count of 5 with 3
                // bytes left throws IOException before any list is created.
                int count = checkCount(in, BinaryCodec.readInt(in));
                this.battles = new ArrayList<RoyalTournamentBattle>(count);

                for (int i = 0; i < count; ++i) {
                    RoyalTournamentBattle battle = new RoyalTournamentBattle();
                    // Passing false means each battle must start with its own 42 tag, which is
                    // what RoyalTournamentBattle.writeTagged emits.
                    battle.readBattle(in, false);
                    this.battles.add(battle);
                }
            }
        }

    }

    /**
     * Accepts values from 0 up to in.available() inclusive; a negative value or anything above the
     * bytes still available throws IOException. This keeps list capacities bounded by the input
     * size.
     */
    private static int checkCount(MarkableInputStream in, int count) throws IOException {
        if (count < 0 || count > in.available()) {
            throw new IOException("Invalid element count " + count);
        }
        return count;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        this.base.writeNested(out);
        out.write(16);
        BinaryCodec.writeLong(out, this.opponentId);
        out.write(16);
        // This prefix stays open until the final endLengthPrefix, so the battles count and every
        // column share it, while each of the two hero columns gets its own nested prefix.
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, this.battles.size());
        ArrayList battleList = BinaryCodec.toArrayList(this.battles);
        int size = battleList.size();
        // battles are written column by column, one field at a time
        out.write(16);

        int i;
        for (i = 0; i < size; ++i) {
            BinaryCodec.writeInt(out, ((RoyalTournamentBattle) battleList.get(i)).outcome.ordinal());
        }

        out.write(16);

        for (i = 0; i < size; ++i) {
            BinaryCodec.writeInt(out, ((RoyalTournamentBattle) battleList.get(i)).stars);
        }

        out.write(16);
        out.beginLengthPrefix();
        ArrayList allAttackers = new ArrayList();

        // Writes each battle's attacker count first, then all attackers as one flat list. For
        // example, two battles with 2 and 3 attackers give counts 2 and 3 followed by five heroes,
        // which the reader splits back using those counts.
        for (i = 0; i < size; ++i) {
            ArrayList attackers = BinaryCodec.toArrayList(((RoyalTournamentBattle) battleList.get(i)).attackerHeroes);
            BinaryCodec.writeInt(out, attackers.size());
            allAttackers.addAll(attackers);
        }

        HeroData.writeList(out, allAttackers);
        out.endLengthPrefix();
        out.write(16);
        out.beginLengthPrefix();
        ArrayList allDefenders = new ArrayList();

        for (i = 0; i < size; ++i) {
            ArrayList defenders = BinaryCodec.toArrayList(((RoyalTournamentBattle) battleList.get(i)).defenderHeroes);
            BinaryCodec.writeInt(out, defenders.size());
            allDefenders.addAll(defenders);
        }

        HeroData.writeList(out, allDefenders);
        out.endLengthPrefix();
        out.write(16);

        for (i = 0; i < size; ++i) {
            BinaryCodec.writeLong(out, ((RoyalTournamentBattle) battleList.get(i)).duration);
        }

        out.write(16);

        for (i = 0; i < size; ++i) {
            BinaryCodec.writeInt(out, ((RoyalTournamentBattle) battleList.get(i)).score);
        }

        out.endLengthPrefix();
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        // Writes the tagged layout: an int 42 before each field, the base in its own tagged form,
        // and the battles as a count followed by each battle's tagged form.
        BinaryCodec.writeInt(out, 42);
        this.base.writeTagged(out);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.opponentId);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.battles.size());
        Iterator iterator = this.battles.iterator();

        while (iterator.hasNext()) {
            RoyalTournamentBattle battle = (RoyalTournamentBattle) iterator.next();
            battle.writeTagged(out);
        }

    }

    @Override
    public final String toString() {
        String baseText = "base=" + this.base;
        String opponentText = ", opponentID=" + this.opponentId;
        String battlesText = ", battles=" + this.battles;
        return "RoyalTournamentAttack [" + baseText + opponentText + battlesText + "]";
    }
}
