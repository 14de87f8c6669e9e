/*
 * Describes one lineup, a RowLayout formation plus units keyed by int, and converts it to and from
 * the same two layouts AttackBase uses: byte-16 tagged fields through readFields and writeFields,
 * and int-42 markers through parseFrom and writeTagged. The stream constructor picks the layout
 * from its first byte just as AttackBase does. Lists of lineups inside a tagged AttackBase stream
 * use a columnar form through writeLineups and readLineups instead. That form writes all
 * formations first, then one unit count per lineup, then every key and every unit flattened across
 * lineups. Element counts are checked against the remaining bytes before any list is sized.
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
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public final class AttackLineupSummary extends Message
{
    private static final long serialVersionUID = 1L;
    public RowLayout formation;
    /**
     * Writers take keys and values together in the map's iteration order, so each key stays paired
     * with its unit even though that order is not fixed.
     */
    public Map<Integer, AttackUnitSummary> units;
    
    public AttackLineupSummary() {
        super("AttackLineupSummary1");
        this.formation = RowLayout.DEFAULT;
        this.units = new HashMap<Integer, AttackUnitSummary>(0);
    }
    
    /**
     * Selects the layout the same way AttackBase does: defaults first, 43 for tagged fields, 42
     * followed by three zero bytes for markers, and any other first byte throws.
     */
    public AttackLineupSummary(final MarkableInputStream markableInputStream) throws IOException {
        super("AttackLineupSummary1", markableInputStream);
        this.formation = RowLayout.DEFAULT;
        this.units = new HashMap<Integer, AttackUnitSummary>(0);
        if (markableInputStream.available() != 0) {
            final int read = markableInputStream.read();
            if (read != 42) {
                if (read != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + read + "'");
                }
                this.parseStream(markableInputStream);
            }
            else {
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
                this.parseFrom(markableInputStream, true);
            }
            return;
        }
        this.setVersion(ProtocolVersion.V1);
    }
    
    private boolean parseStream(final MarkableInputStream markableInputStream) throws IOException {
        return this.readFields(markableInputStream, this);
    }
    
    /**
     * Boolean form of the count bound: rejects a negative count or one above the remaining bytes,
     * such as 10 with 6 bytes left; callers turn false into a failed read or an IOException.
     */
    private static boolean isValidCount(final MarkableInputStream markableInputStream, final int count) throws IOException {
        return count >= 0 && count <= markableInputStream.available();
    }
    
    @Override
    protected final boolean readFields(final MarkableInputStream markableInputStream, final Message message2) throws IOException {
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    final int int1 = BinaryCodec.readInt((InputStream)markableInputStream);
                    this.formation = ((int1 >= 0 && int1 < RowLayout.getValues().length) ? RowLayout.getValues()[int1] : RowLayout.DEFAULT);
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
                    if (!isValidCount(markableInputStream, int2)) {
                        return false;
                    }
                    final ArrayList<Integer> list = new ArrayList<Integer>(int2);
                    BinaryCodec.readIntList(markableInputStream, int2, list);
                    final ArrayList<AttackUnitSummary> list2 = new ArrayList<AttackUnitSummary>(int2);
                    if (!AttackUnitSummary.readList(markableInputStream, message2, list2, int2)) {
                        return false;
                    }
                    BinaryCodec.putAllFromLists(this.units, list, list2, 0, int2);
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
     * An invalid size returns false before anything is added. Otherwise size empty summaries are
     * appended so readLineupList can fill each column by index. readLineupList works over
     * list.size(), so the list must be empty on entry for its counts to line up with what
     * writeLineups wrote.
     */
    static boolean readLineups(final MarkableInputStream markableInputStream, final Message message2, final ArrayList<AttackLineupSummary> list, final int size) throws IOException {
        if (!isValidCount(markableInputStream, size)) {
            return false;
        }
        list.ensureCapacity(size);
        for (int i = 0; i < size; ++i) {
            list.add(new AttackLineupSummary());
        }
        return readLineupList(markableInputStream, message2, list);
    }
    
    /**
     * Reads the two columns writeLineups emits, each behind tag 16: first one formation per
     * lineup, then one unit count per lineup followed by the keys and the units of every lineup in
     * a row.
     */
    private static boolean readLineupList(final MarkableInputStream markableInputStream, final Message message2, final ArrayList<AttackLineupSummary> list) throws IOException {
        final int size = list.size();
        if (markableInputStream.available() != 0) {
            switch (message2.readFieldStatus(16, markableInputStream)) {
                case PRESENT: {
                    for (int i = 0; i < size; ++i) {
                        final int int1 = BinaryCodec.readInt((InputStream)markableInputStream);
                        list.get(i).formation = ((int1 >= 0 && int1 < RowLayout.getValues().length) ? RowLayout.getValues()[int1] : RowLayout.DEFAULT);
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
                    final ArrayList<Integer> list2 = new ArrayList<Integer>(size);
                    // readIntListSum fills list2 with size per-lineup counts and returns their
                    // total, which sizes the flat key and unit lists and is itself checked against
                    // the remaining bytes.
                    final int readIntListSum = BinaryCodec.readIntListSum(markableInputStream, size, list2);
                    if (!isValidCount(markableInputStream, readIntListSum)) {
                        return false;
                    }
                    final ArrayList<Integer> list3 = new ArrayList<Integer>(readIntListSum);
                    BinaryCodec.readIntList(markableInputStream, readIntListSum, list3);
                    final ArrayList<AttackUnitSummary> list4 = new ArrayList<AttackUnitSummary>(readIntListSum);
                    if (!AttackUnitSummary.readList(markableInputStream, message2, list4, readIntListSum)) {
                        return false;
                    }
                    // Slices the flat lists back into lineups using the running offset n. With
                    // counts [2, 3] the total is 5, so lineup 0 takes entries 0 and 1 and lineup 1
                    // takes entries 2 to 4. A count below zero or beyond what is left fails:
                    // counts [6, -1] also total 5, and 6 > 5 - 0 returns false.
                    int n = 0;
                    for (int j = 0; j < size; ++j) {
                        final int intValue = list2.get(j);
                        if (intValue < 0 || intValue > readIntListSum - n) {
                            return false;
                        }
                        BinaryCodec.putAllFromLists(list.get(j).units, list3, list4, n, intValue);
                        n += intValue;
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
        return true;
    }
    
    /**
     * Marker layout for one lineup: the formation, then a count and that many pairs, each an int
     * key followed by a unit read with readDelimited(stream, false). A bad count throws
     * IOException, while a missing or wrong marker only returns. The map is replaced, and a
     * repeated key keeps the last unit read, so the map can end up smaller than the count.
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
        this.formation = ((int1 >= 0 && int1 < RowLayout.getValues().length) ? RowLayout.getValues()[int1] : RowLayout.DEFAULT);
        if (markableInputStream.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt((InputStream)markableInputStream) != 42) {
            return;
        }
        final int int2 = BinaryCodec.readInt((InputStream)markableInputStream);
        if (!isValidCount(markableInputStream, int2)) {
            throw new IOException("Invalid element count '" + int2 + "'");
        }
        this.units = new HashMap<Integer, AttackUnitSummary>(int2);
        for (int i = 0; i < int2; ++i) {
            final Integer value = BinaryCodec.readInt((InputStream)markableInputStream);
            final AttackUnitSummary attackUnitSummary = new AttackUnitSummary();
            attackUnitSummary.readDelimited(markableInputStream, false);
            this.units.put(value, attackUnitSummary);
        }
    }
    
    /**
     * Columnar writer matched by readLineupList: tag 16 and every formation, then tag 16, every
     * unit count, all keys and all units. The counts loop and the mapToLists loop must visit
     * lineups in the same order, because the reader slices the flat lists by those counts. For
     * example, maps of sizes 2 and 3 write counts 2 and 3, then five keys and five units.
     */
    static void writeLineups(final LengthPrefixedOutputStream lengthPrefixedOutputStream, final ArrayList<AttackLineupSummary> list) throws IOException {
        final int size = list.size();
        int n = 0;
        lengthPrefixedOutputStream.write(16);
        for (int i = 0; i < size; ++i) {
            BinaryCodec.writeInt(lengthPrefixedOutputStream, list.get(i).formation.ordinal());
        }
        lengthPrefixedOutputStream.write(16);
        int n2 = 0;
        for (int j = 0; j < size; ++j) {
            final int size2 = list.get(j).units.size();
            n2 += size2;
            BinaryCodec.writeInt(lengthPrefixedOutputStream, size2);
        }
        final ArrayList<Integer> list2 = new ArrayList<Integer>(n2);
        final ArrayList<AttackUnitSummary> list3 = new ArrayList<AttackUnitSummary>(n2);
        while (n < size) {
            BinaryCodec.mapToLists(list.get(n).units, list2, list3);
            ++n;
        }
        BinaryCodec.writeIntList(lengthPrefixedOutputStream, list2);
        AttackUnitSummary.writeList(lengthPrefixedOutputStream, list3);
    }
    
    @Override
    public final void writeFields(final LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        lengthPrefixedOutputStream.write(16);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.formation.ordinal());
        lengthPrefixedOutputStream.write(16);
        final int size = this.units.size();
        BinaryCodec.writeInt(lengthPrefixedOutputStream, size);
        final ArrayList<Integer> list = new ArrayList<Integer>(size);
        final ArrayList<AttackUnitSummary> list2 = new ArrayList<AttackUnitSummary>(size);
        BinaryCodec.mapToLists(this.units, list, list2);
        BinaryCodec.writeIntList(lengthPrefixedOutputStream, list);
        AttackUnitSummary.writeList(lengthPrefixedOutputStream, list2);
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.formation.ordinal());
        BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
        BinaryCodec.writeInt(lengthPrefixedOutputStream, this.units.size());
        for (final Map.Entry<Integer, AttackUnitSummary> entry : this.units.entrySet()) {
            BinaryCodec.writeInt(lengthPrefixedOutputStream, (int)entry.getKey());
            entry.getValue().writeTagged(lengthPrefixedOutputStream);
        }
    }
    
    @Override
    public final String toString() {
        return "AttackLineupSummary [" + "formation=" + this.formation + ", units=" + this.units + "]";
    }
}
