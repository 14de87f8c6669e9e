/*
 * Holds one battle result: outcome, stars, attacker and defender hero lists, duration and score,
 * in the same two layouts as RoyalTournamentAttack. The stream constructor reads a single battle.
 * readList and readBattleFields decode many battles stored column-wise, as
 * RoyalTournamentAttack.writeFields writes them. readBattle reads the tagged layout that
 * writeTagged produces. Hero lists are handled by HeroData in both layouts, and an outcome ordinal
 * out of range becomes RETREAT wherever one is decoded.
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

public final class RoyalTournamentBattle extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * RETREAT is both the default and the fallback for any ordinal outside
     * CombatOutcome.getValues().
     */
    public CombatOutcome outcome = CombatOutcome.RETREAT;
    public int stars = 0;
    /**
     * The column and field readers fill this list in place, while readBattle replaces it with a
     * new list sized to the count it reads.
     */
    public List<HeroData> attackerHeroes = new ArrayList<HeroData>(0);
    public List<HeroData> defenderHeroes = new ArrayList<HeroData>(0);
    public long duration = 0L;
    public int score = 0;

    public RoyalTournamentBattle() {
        super("RoyalTournamentBattle1");
    }

    /**
     * Same header handling as the attack message. Empty input gives a V1 battle with defaults. A
     * 42 followed by three zero bytes selects readBattle with the tag check skipped, 43 selects
     * readFields, and any other first byte throws RuntimeException.
     */
    public RoyalTournamentBattle(MarkableInputStream in) throws IOException {
        super("RoyalTournamentBattle1", in);
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int format = in.read();
            switch (format) {
                case 42:
                    // legacy format: '*' followed by three zero bytes
                    if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
                        this.setVersion(ProtocolVersion.V1);
                        this.readBattle(in, true);
                    }
                    break;
                case 43:
                    // Here a field reported INVALID becomes an IOException rather than a partly
                    // read object.
                    if (!this.readFrom(in)) {
                        throw new IOException("Invalid field in RoyalTournamentBattle");
                    }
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
            int ordinal;
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    ordinal = BinaryCodec.readInt(in);
                    // Example: if getValues() has four entries, ordinal 3 maps to getValues()[3],
                    // while 4 or -1 becomes RETREAT.
                    this.outcome = ordinal >= 0 && ordinal < CombatOutcome.getValues().length?CombatOutcome.getValues()[ordinal]:CombatOutcome.RETREAT;
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.stars = BinaryCodec.readInt(in);
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    in.setMark();
                    // The count and attackerHeroes go to HeroData.readList, and a false result
                    // aborts the whole read.
                    int attackerCount = BinaryCodec.readInt(in);
                    if (!HeroData.readList(in, message, (ArrayList) this.attackerHeroes, attackerCount)) {
                        return false;
                    }

                    in.resetToMark();
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    in.setMark();
                    int defenderCount = BinaryCodec.readInt(in);
                    if (!HeroData.readList(in, message, (ArrayList) this.defenderHeroes, defenderCount)) {
                        return false;
                    }

                    in.resetToMark();
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.duration = BinaryCodec.readLong(in);
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.score = BinaryCodec.readInt(in);
                    break;
                case INVALID:
                    return false;
            }
        }

        return true;
    }

    /**
     * Decodes a column-stored list of battles. It validates count, appends that many default
     * battles, then lets readBattleFields set every entry column by column. It returns that
     * method's result, so an INVALID column yields false with the battles only partly set.
     */
    static boolean readList(MarkableInputStream in, Message message, ArrayList<RoyalTournamentBattle> battles, int count) throws IOException {
        // Throws IOException before anything is allocated when count is negative or larger than
        // the remaining bytes, so ensureCapacity is bounded by the input size.
        checkCount(in, count);
        battles.ensureCapacity(count);

        for (int i = 0; i < count; i++) {
            battles.add(new RoyalTournamentBattle());
        }

        return readBattleFields(in, message, battles);
    }

    private static int checkCount(MarkableInputStream in, int count) throws IOException {
        if (count < 0 || count > in.available()) {
            throw new IOException("Invalid element count " + count);
        }
        return count;
    }

    // reads the battles column by column, one field for all battles at a time
    private static boolean readBattleFields(MarkableInputStream in, Message message, ArrayList<RoyalTournamentBattle> battles) throws IOException {
        // The list size sets how many values each column holds, one per battle; for example, 3
        // battles means 3 outcome ints, then 3 star ints, and so on.
        int size = battles.size();
        int i;
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for (i = 0; i < size; ++i) {
                        int ordinal = BinaryCodec.readInt(in);
                        ((RoyalTournamentBattle) battles.get(i)).outcome = ordinal >= 0 && ordinal < CombatOutcome.getValues().length?CombatOutcome.getValues()[ordinal]:CombatOutcome.RETREAT;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for (i = 0; i < size; ++i) {
                        ((RoyalTournamentBattle) battles.get(i)).stars = BinaryCodec.readInt(in);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    in.setMark();
                    ArrayList allAttackers = new ArrayList();

                    for (i = 0; i < size; ++i) {
                        // Each battle's hero count is checked against the remaining bytes, then
                        // that many blank HeroData objects go into both the battle's own list and
                        // the flat list. Both lists hold the same objects, so readListFields
                        // filling the flat list also fills each battle's attackers. For example,
                        // counts 2 and 3 give five heroes, and the first two belong to battle 0.
                        int count = checkCount(in, BinaryCodec.readInt(in));
                        ArrayList attackers = (ArrayList) ((RoyalTournamentBattle) battles.get(i)).attackerHeroes;
                        attackers.ensureCapacity(count);
                        allAttackers.ensureCapacity(allAttackers.size() + count);

                        int k;
                        for (k = 0; k < count; ++k) {
                            HeroData hero = new HeroData();
                            attackers.add(hero);
                            allAttackers.add(hero);
                        }
                    }

                    HeroData.readListFields(in, message, allAttackers);
                    in.resetToMark();
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    in.setMark();
                    ArrayList allDefenders = new ArrayList();

                    for (i = 0; i < size; ++i) {
                        // Same shared-object split as the attacker column, applied to
                        // defenderHeroes.
                        int count = checkCount(in, BinaryCodec.readInt(in));
                        ArrayList defenders = (ArrayList) ((RoyalTournamentBattle) battles.get(i)).defenderHeroes;
                        defenders.ensureCapacity(count);
                        allDefenders.ensureCapacity(allDefenders.size() + count);

                        int k;
                        for (k = 0; k < count; ++k) {
                            HeroData hero = new HeroData();
                            defenders.add(hero);
                            allDefenders.add(hero);
                        }
                    }

                    HeroData.readListFields(in, message, allDefenders);
                    in.resetToMark();
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    // One long per battle, in list order, unlike the int columns around it.
                    for (i = 0; i < size; ++i) {
                        ((RoyalTournamentBattle) battles.get(i)).duration = BinaryCodec.readLong(in);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for (i = 0; i < size; ++i) {
                        ((RoyalTournamentBattle) battles.get(i)).score = BinaryCodec.readInt(in);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        return true;
    }

    /**
     * Reads the tagged layout that writeTagged produces. With versionRead true the caller has
     * already consumed the header, so the outcome is read without a tag; otherwise an int 42 must
     * come first. Every later field needs input remaining and a 42 tag, and the first mismatch
     * stops reading, leaving that field and the rest unchanged.
     */
    public final void readBattle(MarkableInputStream in, boolean versionRead) throws IOException {
        if (versionRead || in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            int ordinal = BinaryCodec.readInt(in);
            this.outcome = ordinal >= 0 && ordinal < CombatOutcome.getValues().length ? CombatOutcome.getValues()[ordinal] : CombatOutcome.RETREAT;
            if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                this.stars = BinaryCodec.readInt(in);
                if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                    // Each hero count passes checkCount before the list is sized. Each hero is
                    // then decoded in turn by HeroData.readTagged, so the heroes sit back to back
                    // after their count.
                    int count = checkCount(in, BinaryCodec.readInt(in));
                    this.attackerHeroes = new ArrayList<HeroData>(count);

                    int i;
                    HeroData hero;
                    for (i = 0; i < count; ++i) {
                        hero = new HeroData();
                        hero.readTagged(in, false);
                        this.attackerHeroes.add(hero);
                    }

                    if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                        count = checkCount(in, BinaryCodec.readInt(in));
                        this.defenderHeroes = new ArrayList<HeroData>(count);

                        for (i = 0; i < count; ++i) {
                            hero = new HeroData();
                            hero.readTagged(in, false);
                            this.defenderHeroes.add(hero);
                        }

                        if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                            this.duration = BinaryCodec.readLong(in);
                            if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
                                this.score = BinaryCodec.readInt(in);
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        BinaryCodec.writeInt(out, this.outcome.ordinal());
        out.write(16);
        BinaryCodec.writeInt(out, this.stars);
        out.write(16);
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, this.attackerHeroes.size());
        HeroData.writeList(out, BinaryCodec.toArrayList(this.attackerHeroes));
        out.endLengthPrefix();
        out.write(16);
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, this.defenderHeroes.size());
        HeroData.writeList(out, BinaryCodec.toArrayList(this.defenderHeroes));
        out.endLengthPrefix();
        out.write(16);
        BinaryCodec.writeLong(out, this.duration);
        out.write(16);
        BinaryCodec.writeInt(out, this.score);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.outcome.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.stars);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.attackerHeroes.size());
        Iterator iterator = this.attackerHeroes.iterator();

        HeroData hero;
        while (iterator.hasNext()) {
            hero = (HeroData) iterator.next();
            hero.writeTagged(out);
        }

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.defenderHeroes.size());
        iterator = this.defenderHeroes.iterator();

        while (iterator.hasNext()) {
            hero = (HeroData) iterator.next();
            hero.writeTagged(out);
        }

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.duration);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.score);
    }

    @Override
    public final String toString() {
        String outcomeText = "outcome=" + this.outcome;
        String starsText = ", stars=" + this.stars;
        String attackersText = ", attackerHeroes=" + this.attackerHeroes;
        String defendersText = ", defenderHeroes=" + this.defenderHeroes;
        String durationText = ", duration=" + this.duration;
        String scoreText = ", score=" + this.score;
        return "RoyalTournamentBattle [" + outcomeText + starsText + attackersText + defendersText + durationText + scoreText + "]";
    }
}
