/*
 * Carries a team lineup as two lists of UnitType, heroes and mercenaries. The stream constructor
 * reads either the legacy layout through readSlots or, on 43, the field-status layout through
 * readFields. In the legacy layout each list is a count followed by that many int ordinals, with
 * an int 42 before the second list. In the status layout each list is a 16 status byte, a count
 * and an enum list read by BinaryCodec. readLineupList and writeLineupList carry many lineups at
 * once, storing every lineup's heroes first and then every lineup's mercenaries. Every read is
 * given UnitType.DEFAULT as the fallback.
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

public final class Lineup
extends Message {
    private static final long serialVersionUID = 1;
    /**
     * readFields casts these to ArrayList, so any list assigned here must be an ArrayList before
     * readFields fills it.
     */
    public List<UnitType> heroes;
    public List<UnitType> mercenaries;

    public Lineup() {
        super("Lineup1");
        this.heroes = new ArrayList<UnitType>(0);
        this.mercenaries = new ArrayList<UnitType>(0);
    }

    /**
     * Empty lists are set before reading, so every early return leaves empty lineups rather than
     * null.
     */
    public Lineup(MarkableInputStream markableInputStream) throws IOException {
        super("Lineup1", markableInputStream);
        this.heroes = new ArrayList<UnitType>(0);
        this.mercenaries = new ArrayList<UnitType>(0);
        if (markableInputStream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        int n = markableInputStream.read();
        if (n == 42) {
            int n2 = markableInputStream.read();
            if (n2 != 0) {
                return;
            }
            int n3 = markableInputStream.read();
            if (n3 != 0) {
                return;
            }
            int n4 = markableInputStream.read();
            if (n4 != 0) {
                return;
            }
            this.setVersion(ProtocolVersion.V1);
            // true because the 42 already arrived as the header byte, so readSlots must not look
            // for another marker first.
            this.readSlots(markableInputStream, true);
            return;
        }
        if (n == 43) {
            // readMessage only forwards to readFields with this message as the status source, and
            // its result is ignored.
            this.readMessage(markableInputStream);
            return;
        }
        throw new RuntimeException("Incompatable grunt version '" + n + "'");
    }

    private boolean readMessage(MarkableInputStream markableInputStream) throws IOException {
        return this.readFields(markableInputStream, this);
    }

    /**
     * Each list is read only while bytes remain. PRESENT reads its count and entries, INVALID
     * returns false, and any other status leaves that list as it was.
     */
    @Override
    protected final boolean readFields(MarkableInputStream markableInputStream, Message message2) throws IOException {
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    int n2 = BinaryCodec.readInt(markableInputStream);
                    // The count precedes the entries. Entries that decode out of range become
                    // UnitType.DEFAULT.
                    BinaryCodec.readEnumList(markableInputStream, n2, (ArrayList)this.heroes, UnitType.getValues(), UnitType.DEFAULT);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    int n3 = BinaryCodec.readInt(markableInputStream);
                    BinaryCodec.readEnumList(markableInputStream, n3, (ArrayList)this.mercenaries, UnitType.getValues(), UnitType.DEFAULT);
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
     * Appends n fresh lineups and fills them column by column between a mark and a reset. An
     * INVALID column returns false without the reset.
     */
    static boolean readLineupList(MarkableInputStream markableInputStream, Message message2, ArrayList<Lineup> arrayList, int n) throws IOException {
        markableInputStream.setMark();
        arrayList.ensureCapacity(n);
        for (int i = 0; i < n; ++i) {
            arrayList.add(new Lineup());
        }
        // The column length is the list's whole size, older entries included, so the caller must
        // pass an empty list for the columns to line up with n. For example, an empty list with n
        // = 3 reads three heroes lists, then three mercenaries lists.
        int n2 = arrayList.size();
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    for (int i = 0; i < n2; ++i) {
                        int n4 = BinaryCodec.readInt(markableInputStream);
                        BinaryCodec.readEnumList(markableInputStream, n4, (ArrayList)arrayList.get(i).heroes, UnitType.getValues(), UnitType.DEFAULT);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    for (int i = 0; i < n2; ++i) {
                        int n6 = BinaryCodec.readInt(markableInputStream);
                        BinaryCodec.readEnumList(markableInputStream, n6, (ArrayList)arrayList.get(i).mercenaries, UnitType.getValues(), UnitType.DEFAULT);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        markableInputStream.resetToMark();
        return true;
    }

    /**
     * bl says the leading 42 was already consumed. When bl is false, the method reads the next int
     * and returns unless it is 42, and it also returns on an empty stream. Both lists are
     * replaced, not appended to.
     */
    public final void readSlots(MarkableInputStream markableInputStream, boolean bl) throws IOException {
        if (!(bl || markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42)) {
            return;
        }
        int n = BinaryCodec.readInt(markableInputStream);
        // The capacity hint is clamped to the bytes left and to zero. A count of 1000 with 40
        // bytes left reserves 40 slots, and a negative count reserves none and runs no loop. The
        // loop itself still runs n times.
        this.heroes = new ArrayList<UnitType>(Math.max(0, Math.min(n, markableInputStream.available())));
        for (int i = 0; i < n; ++i) {
            int n2 = BinaryCodec.readInt(markableInputStream);
            UnitType bossType = n2 < 0 || n2 >= UnitType.getValues().length ? UnitType.DEFAULT : UnitType.getValues()[n2];
            this.heroes.add(bossType);
        }
        // Mercenaries are optional: they are read only if bytes remain and the next int is 42.
        if (markableInputStream.available() == 0) {
            return;
        }
        int n3 = BinaryCodec.readInt(markableInputStream);
        if (n3 != 42) {
            return;
        }
        int n4 = BinaryCodec.readInt(markableInputStream);
        this.mercenaries = new ArrayList<UnitType>(Math.max(0, Math.min(n4, markableInputStream.available())));
        // n is reused as the loop counter because the heroes count is no longer needed.
        for (n = 0; n < n4; ++n) {
            int n5 = BinaryCodec.readInt(markableInputStream);
            UnitType bossType = n5 < 0 || n5 >= UnitType.getValues().length ? UnitType.DEFAULT : UnitType.getValues()[n5];
            this.mercenaries.add(bossType);
        }
    }

    static void writeLineupList(LengthPrefixedOutputStream lengthPrefixedOutputStream, ArrayList<Lineup> arrayList) throws IOException {
        // Everything sits inside one length prefix. For two lineups with 1 and 0 heroes, the first
        // column is 16, then count 1 with its enum list, then count 0 with an empty enum list.
        lengthPrefixedOutputStream.beginLengthPrefix();
        int n = arrayList.size();
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < n; ++i) {
            ArrayList arrayList2 = BinaryCodec.toArrayList(arrayList.get(i).heroes);
            BinaryCodec.writeInt(lengthPrefixedOutputStream, arrayList2.size());
            BinaryCodec.writeEnumList(lengthPrefixedOutputStream, arrayList2);
        }
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < n; ++i) {
            ArrayList arrayList2 = BinaryCodec.toArrayList(arrayList.get(i).mercenaries);
            BinaryCodec.writeInt(lengthPrefixedOutputStream, arrayList2.size());
            BinaryCodec.writeEnumList(lengthPrefixedOutputStream, arrayList2);
        }
        lengthPrefixedOutputStream.endLengthPrefix();
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.heroes.size());
        BinaryCodec.writeEnumList(lengthPrefixedOutputStream, BinaryCodec.toArrayList(this.heroes));
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.mercenaries.size());
        BinaryCodec.writeEnumList(lengthPrefixedOutputStream, BinaryCodec.toArrayList(this.mercenaries));
    }

    /**
     * Legacy layout matching readSlots: an int 42, the count and one int ordinal per hero, then
     * the same for mercenaries. Two heroes give 42, 2, o1, o2.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.heroes.size());
        for (UnitType bossType : this.heroes) {
            BinaryCodec.writeInt(lengthPrefixedOutputStream, bossType.ordinal());
        }
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.mercenaries.size());
        for (UnitType bossType : this.mercenaries) {
            BinaryCodec.writeInt(lengthPrefixedOutputStream, bossType.ordinal());
        }
    }

    @Override
    public final String toString() {
        String string = "heroes=" + this.heroes;
        String string2 = ", mercenaries=" + this.mercenaries;
        return "Lineup [" + string + string2 + "]";
    }
}
