/*
 * Holds one dungeon floor's tallies (completion percent, enemies, bosses, objects, traps, chests
 * and reward drops) and moves them to and from a binary stream in three layouts. The stream
 * constructor picks the layout from a leading marker byte. In the tagged layout each value follows
 * an int 42; it is read by readLegacyFields and written by writeTagged. In the field layout each
 * value follows a status byte 16; it is read by readFields and written by writeFields.
 * readFloorList and writeFloorList carry many records column by column, filling one field for
 * every record before moving to the next field, and RewardDrop reads and writes the drops. Every
 * reader walks the fields in the same fixed order as its writer, and a field that is absent keeps
 * its default.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DungeonFloorLogData extends Message {
    private static final long serialVersionUID = 1L;
    public int floorNumber;
    public int percentCompletion;
    public int enemiesDefeated;
    public int bossesDefeated;
    public int objectsFound;
    /**
     * readFields and readFloorList cast this list to ArrayList, so assigning another List type
     * makes those reads throw ClassCastException.
     */
    public List<RewardDrop> collectedItems;
    public int trapsFound;
    public int chestsFound;
    public int totalChests;


    /**
     * Builds a record with every count at zero and no drops, which readFloorList uses as the
     * starting point for each entry it fills.
     */
    public DungeonFloorLogData() {
        super("DungeonFloorLogData1");
        this.floorNumber = 0;
        this.percentCompletion = 0;
        this.enemiesDefeated = 0;
        this.bossesDefeated = 0;
        this.objectsFound = 0;
        this.collectedItems = new ArrayList(0);
        this.trapsFound = 0;
        this.chestsFound = 0;
        this.totalChests = 0;
    }

    /**
     * Sets the same defaults as the no-argument constructor before reading, so any field the
     * stream leaves out reads as zero or as an empty list.
     */
    public DungeonFloorLogData(MarkableInputStream in) throws IOException {
        super("DungeonFloorLogData1", in);
        this.floorNumber = 0;
        this.percentCompletion = 0;
        this.enemiesDefeated = 0;
        this.bossesDefeated = 0;
        this.objectsFound = 0;
        this.collectedItems = new ArrayList(0);
        this.trapsFound = 0;
        this.chestsFound = 0;
        this.totalChests = 0;
        // An exhausted stream yields a default record set to version V1 without reading anything.
        if(in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // The first byte selects the layout: 42 means tagged and 43 means field layout, and
            // any other value throws a RuntimeException quoting that byte, so a marker of 7
            // produces a message containing '7'.
            int marker = in.read();
            if(marker == 42) {
                // The byte 42 and the three zero bytes after it take the place of the first
                // four-byte tag, so readLegacyFields is passed true to skip that tag; if any of
                // the three bytes is not zero, nothing more is read and the fields keep their
                // defaults.
                if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    this.readLegacyFields(in, true);
                }
            } else {
                if(marker != 43) {
                    throw new RuntimeException("Incompatable grunt version \'" + marker + "\'");
                }

                // The boolean result of readFields is not checked here, so an INVALID status just
                // leaves the remaining fields at their defaults.
                readFields(in, this);
            }

        }
    }

    /**
     * Reads the nine fields in declared order, each preceded by a status that
     * message.readFieldStatus reads with 16. PRESENT reads the value, INVALID stops with false,
     * and any other status keeps the current value. Each field is tried only while bytes remain,
     * so a stream that ends after three fields leaves the last six untouched and still returns
     * true.
     */
    @Override
    protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.floorNumber = BinaryCodec.readInt((InputStream) in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.percentCompletion = BinaryCodec.readInt((InputStream) in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.enemiesDefeated = BinaryCodec.readInt((InputStream) in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.bossesDefeated = BinaryCodec.readInt((InputStream) in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.objectsFound = BinaryCodec.readInt((InputStream) in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT: {
                    // The drop count is checked against the remaining bytes before the list and
                    // count go to RewardDrop.mergeNewItems. The mark set here is restored only
                    // after a successful merge; a failed merge returns false without restoring it.
                    in.setMark();
                    int count = BinaryCodec.readInt((InputStream) in);
                    // For example, a count of 10 with only 6 bytes left throws IOException before
                    // any drop is read.
                    requireAvailable(in, count);
                    if(!RewardDrop.mergeNewItems(in, message, (ArrayList<RewardDrop>) this.collectedItems, count)) {
                        return false;
                    }

                    in.resetToMark();
                    break;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.trapsFound = BinaryCodec.readInt((InputStream) in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.chestsFound = BinaryCodec.readInt((InputStream) in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.totalChests = BinaryCodec.readInt((InputStream) in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        return true;
    }

    // Reads a list of floors column by column: each field of every entry in turn.
    static boolean readFloorList(MarkableInputStream in, Message message, ArrayList<DungeonFloorLogData> list, int listSize) throws IOException {
        // At least one remaining byte is required per entry, and then listSize default records are
        // appended for the columns below to fill.
        requireAvailable(in, listSize);
        list.ensureCapacity(listSize);

        for(int i = 0; i < listSize; ++i) {
            list.add(new DungeonFloorLogData());
        }

        // size counts every entry in the list, including any that were there before this call, and
        // each column reads one int for each of them. For two new entries on an empty list, the
        // floorNumber column reads two ints, and the first goes to entry 0.
        int size = list.size();
        // Each column carries a single status. PRESENT fills that field for every entry, INVALID
        // ends the read with false, and any other status or an exhausted stream leaves the field
        // at zero for all entries.
        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).floorNumber = BinaryCodec.readInt((InputStream) in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).percentCompletion = BinaryCodec.readInt((InputStream) in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).enemiesDefeated = BinaryCodec.readInt((InputStream) in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).bossesDefeated = BinaryCodec.readInt((InputStream) in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).objectsFound = BinaryCodec.readInt((InputStream) in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT: {
                    in.setMark();
                    // The drops of all entries are gathered into one flat list in entry order and
                    // passed to a single mergeItemFields call. With counts 2 and 1, allDrops holds
                    // three drops: the first two belong to entry 0 and the third to entry 1.
                    ArrayList<RewardDrop> allDrops = new ArrayList<>();

                    for(int i = 0; i < size; ++i) {
                        int count = BinaryCodec.readInt((InputStream) in);
                        // The running check covers the drops gathered so far plus this entry's
                        // count. A count of zero or less skips the check and adds no drops,
                        // because the inner loop does not run.
                        if(count > 0) {
                            requireAvailable(in, allDrops.size() + count);
                        }
                        ArrayList<RewardDrop> drops = (ArrayList<RewardDrop>) list.get(i).collectedItems;
                        drops.ensureCapacity(count);
                        allDrops.ensureCapacity(allDrops.size() + count);

                        // Each drop object is shared by the entry's own list and by allDrops, so
                        // whatever mergeItemFields sets through allDrops is seen by the entry.
                        for(int j = 0; j < count; ++j) {
                            RewardDrop drop = new RewardDrop();
                            drops.add(drop);
                            allDrops.add(drop);
                        }
                    }

                    // As in readFields, a failed merge returns false without restoring the mark.
                    if (!RewardDrop.mergeItemFields(in, message, allDrops)) return false;
                    in.resetToMark();
                    break;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).trapsFound = BinaryCodec.readInt((InputStream) in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).chestsFound = BinaryCodec.readInt((InputStream) in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for(int i = 0; i < size; ++i) {
                        list.get(i).totalChests = BinaryCodec.readInt((InputStream) in);
                    }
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
     * Reads the tagged layout that writeTagged produces. A field is read only when bytes remain
     * and the int before it equals 42, and the first missing or different tag stops the read,
     * leaving that field and all later ones unchanged. token true means the caller has already
     * consumed the first tag. A tag that is read but is not 42 is not put back.
     */
    public final void readLegacyFields(MarkableInputStream in, boolean token) throws IOException {
        if(token || in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
            this.floorNumber = BinaryCodec.readInt((InputStream) in);
            if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                this.percentCompletion = BinaryCodec.readInt((InputStream) in);
                if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                    this.enemiesDefeated = BinaryCodec.readInt((InputStream) in);
                    if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                        this.bossesDefeated = BinaryCodec.readInt((InputStream) in);
                        if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                            this.objectsFound = BinaryCodec.readInt((InputStream) in);
                            if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                // A negative count throws IOException. The initial capacity is
                                // capped at the remaining byte count, so a count of one million
                                // with 200 bytes left reserves room for 200, while the loop still
                                // parses all one million drops through parseTagged.
                                int count = BinaryCodec.readInt((InputStream) in);
                                if(count < 0) {
                                    throw new IOException("List size " + count + " is negative");
                                }
                                // This replaces the existing drop list rather than adding to it.
                                this.collectedItems = new ArrayList(Math.min(count, in.available()));

                                for(int i = 0; i < count; ++i) {
                                    RewardDrop drop = new RewardDrop();
                                    drop.parseTagged(in, false);
                                    this.collectedItems.add(drop);
                                }

                                if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                    this.trapsFound = BinaryCodec.readInt((InputStream) in);
                                    if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                        this.chestsFound = BinaryCodec.readInt((InputStream) in);
                                        if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                            this.totalChests = BinaryCodec.readInt((InputStream) in);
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

    // Every list entry takes at least one byte of the remaining stream.
    private static void requireAvailable(MarkableInputStream in, int count) throws IOException {
        // Negative sizes are rejected as well; 4 entries with 3 bytes left throw, while 3 entries
        // with 3 bytes left pass.
        if(count < 0 || count > in.available()) {
            throw new IOException("List size " + count + " exceeds remaining data");
        }
    }

    /**
     * Writes the records column by column, in the order readFloorList reads them, and opens each
     * column with a byte 16. The list size itself is not written, which is why readFloorList takes
     * it as a parameter. An empty list still writes all nine column bytes.
     */
    static void writeFloorList(LengthPrefixedOutputStream out, ArrayList<DungeonFloorLogData> list) throws IOException {
        int listSize = list.size();
        out.write(16);

        for(int i = 0; i < listSize; ++i) {
            BinaryCodec.writeInt(out, list.get(i).floorNumber);
        }

        out.write(16);

        for(int i = 0; i < listSize; ++i) {
            BinaryCodec.writeInt(out, list.get(i).percentCompletion);
        }

        out.write(16);

        for(int i = 0; i < listSize; ++i) {
            BinaryCodec.writeInt(out, list.get(i).enemiesDefeated);
        }

        out.write(16);

        for(int i = 0; i < listSize; ++i) {
            BinaryCodec.writeInt(out, list.get(i).bossesDefeated);
        }

        out.write(16);

        for(int i = 0; i < listSize; ++i) {
            BinaryCodec.writeInt(out, list.get(i).objectsFound);
        }

        out.write(16);
        // The drop column sits inside a length prefix. It holds every record's drop count first,
        // then the fields of all drops flattened in record order, matching the flat list that
        // readFloorList builds.
        out.beginLengthPrefix();
        ArrayList allDrops = new ArrayList();

        for(int i = 0; i < listSize; ++i) {
            ArrayList drops = BinaryCodec.toArrayList(list.get(i).collectedItems);
            BinaryCodec.writeInt(out, drops.size());
            allDrops.addAll(drops);
        }

        RewardDrop.writeItemFields(out, allDrops);
        out.endLengthPrefix();
        out.write(16);

        for(int i = 0; i < listSize; ++i) {
            BinaryCodec.writeInt(out, list.get(i).trapsFound);
        }

        out.write(16);

        for(int i = 0; i < listSize; ++i) {
            BinaryCodec.writeInt(out, list.get(i).chestsFound);
        }

        out.write(16);

        for(int i = 0; i < listSize; ++i) {
            BinaryCodec.writeInt(out, list.get(i).totalChests);
        }

    }

    /**
     * Writes the nine fields in the order readFields reads them, each after a byte 16. The drops
     * are written as their count followed by RewardDrop.writeItemFields, all inside a length
     * prefix.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        BinaryCodec.writeInt(out, this.floorNumber);
        out.write(16);
        BinaryCodec.writeInt(out, this.percentCompletion);
        out.write(16);
        BinaryCodec.writeInt(out, this.enemiesDefeated);
        out.write(16);
        BinaryCodec.writeInt(out, this.bossesDefeated);
        out.write(16);
        BinaryCodec.writeInt(out, this.objectsFound);
        out.write(16);
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, this.collectedItems.size());
        RewardDrop.writeItemFields(out, BinaryCodec.toArrayList(this.collectedItems));
        out.endLengthPrefix();
        out.write(16);
        BinaryCodec.writeInt(out, this.trapsFound);
        out.write(16);
        BinaryCodec.writeInt(out, this.chestsFound);
        out.write(16);
        BinaryCodec.writeInt(out, this.totalChests);
    }

    /**
     * Writes the tagged layout that readLegacyFields reads, with an int 42 before every field. The
     * drops are written as their count followed by each drop's own writeTagged output in list
     * order, so an empty list writes only the tag and a zero count.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.floorNumber);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.percentCompletion);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.enemiesDefeated);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.bossesDefeated);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.objectsFound);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.collectedItems.size());
        Iterator<RewardDrop> iterator = this.collectedItems.iterator();

        while(iterator.hasNext()) {
            RewardDrop drop = iterator.next();
            drop.writeTagged(out);
        }

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.trapsFound);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.chestsFound);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.totalChests);
    }

    /**
     * Lists every field as name=value in declared order, shows the drops through the list's own
     * toString, and wraps the result as DungeonFloorLogData [floorNumber=3, percentCompletion=50,
     * ...].
     */
    @Override
    public String toString() {
        String fields = "floorNumber=" + this.floorNumber;
        fields = fields + ", percentCompletion=" + this.percentCompletion;
        fields = fields + ", enemiesDefeated=" + this.enemiesDefeated;
        fields = fields + ", bossesDefeated=" + this.bossesDefeated;
        fields = fields + ", objectsFound=" + this.objectsFound;
        fields = fields + ", collectedItems=" + this.collectedItems;
        fields = fields + ", trapsFound=" + this.trapsFound;
        fields = fields + ", chestsFound=" + this.chestsFound;
        fields = fields + ", totalChests=" + this.totalChests;
        return "DungeonFloorLogData [" + fields + "]";
    }
}
