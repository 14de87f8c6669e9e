/*
 * Carries one list of heroes over the network and converts it to and from two wire layouts. The
 * stream constructor reads a first byte and dispatches on it. 42 leads to readFrom, which reads a
 * hero count and then each hero through HeroData.readTagged. 43 leads to readFields, which reads
 * one field holding a count and the heroes through HeroData.readList. writeTagged and writeFields
 * produce those same two layouts, and the static list methods pack many lineups into one field:
 * every lineup's hero count first, then all heroes as one flat HeroData list.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LineupData extends com.prirevik.net.client.Message {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * readFrom replaces this with a new list, but readFields and readNestedList cast it to
     * ArrayList and fill it in place, so it must stay an ArrayList.
     */
    public List<HeroData> entries;
    
    public LineupData() {
        super ("LineupData1");
        this.entries = new ArrayList<HeroData>(0);
    }

    /**
     * An empty stream yields an empty lineup at ProtocolVersion.V1. A header that is neither 42
     * nor 43 throws. A bad byte after 42 returns with entries still empty and no version set here.
     */
    public LineupData(com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
        super("LineupData1", in);
        this.entries = new ArrayList<HeroData>(0);
        if (in.available() == 0) {
            super.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        // 42 starts the untagged format written by writeTagged, 43 the tagged field format
        int header = in.read();
        switch (header) {
            case 42:
                // The header byte 42 must be followed by three zero bytes; any other byte ends
                // decoding at that point.
                if (in.read() != 0){
                    return;
                }
                if (in.read() != 0){
                    return;
                }
                if (in.read() != 0){
                    return;
                }
                super.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
                this.readFrom(in, true);
                return;
            case 43: {
                this.readSelf(in);
                return;
            }
        }
        throw new RuntimeException("Incompatable grunt version '" + header + "'");
    }
    
    private boolean readSelf(com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
        return readFields(in, this);
    }
    
    /**
     * Reads the lineup's single field, guarded by status 16, the value writeFields writes first. A
     * PRESENT field holds a hero count and then the heroes, which HeroData.readList appends to
     * entries. An absent field or an empty stream leaves entries unchanged and returns true;
     * INVALID or a failed hero read returns false.
     */
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, Message message) throws IOException {
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    // The mark is set before the field body and reset after it, at the same points
                    // where writeFields calls beginLengthPrefix and endLengthPrefix.
                    in.setMark();
                    int count = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)in);
                    boolean ok = HeroData.readList(in, message, (ArrayList<HeroData>) this.entries, count);
                    if (!ok) {
                        return false;
                    }
                    in.resetToMark();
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
     * Appends count empty lineups, then fills all of them through readNestedList. count must equal
     * the number of lineups the writer packed, since readNestedList reads one hero count per list
     * entry.
     */
    static boolean readListItems(com.prirevik.net.client.io.MarkableInputStream in, Message message, ArrayList<LineupData> list, int count) throws IOException {
        // Capacity is capped by the bytes left, so a count of 1000000 with 40 bytes available
        // reserves 40 slots. A negative count reserves nothing and adds no lineups.
        list.ensureCapacity(Math.min(count, in.available()));
        int index = 0;
        do {
            if (index < count) {} else {
                return readNestedList(in, message, list);
            }
            list.add(new LineupData());
            ++index;
        } while (true);
    }
    
    /**
     * Fills lineups the caller has already added to the list. The reset to the mark happens only
     * on success; on failure false is returned with no reset.
     */
    static boolean readList(com.prirevik.net.client.io.MarkableInputStream in, Message message, ArrayList<LineupData> list) throws IOException {
        in.setMark();
        boolean ok = readNestedList(in, message, list);
        if (ok) {} else {
            return false;
        }
        in.resetToMark();
        return true;
    }
    
    /**
     * Only lineups already in the list are filled. An empty list still consumes the field status
     * and, if the field is present, passes an empty hero list to HeroData.readListFields.
     */
    static boolean readNestedList(com.prirevik.net.client.io.MarkableInputStream in, Message message, ArrayList<LineupData> list) throws IOException {
        int size = list.size();
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    in.setMark();
                    int index = 0;
                    // Each hero is created empty and added both to its lineup and to this flat
                    // list, so one HeroData.readListFields call fills them all in the order
                    // writeList wrote them. Counts 3 and 2 give five heroes: the first three land
                    // in lineup 0 and the last two in lineup 1.
                    ArrayList<HeroData> allHeroes = new ArrayList<HeroData>();
                    while (index < size) {
                        int count = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)in);
                        ArrayList<HeroData> heroes = (ArrayList<HeroData>) list.get(index).entries;
                        // The same cap by remaining bytes as in readListItems keeps a large count
                        // from reserving more slots than the stream could hold.
                        int expected = Math.min(count, in.available());
                        heroes.ensureCapacity(expected);
                        allHeroes.ensureCapacity(allHeroes.size() + expected);
                        for (int i = 0; i < count; ++i) {
                            HeroData hero = new HeroData();
                            heroes.add(hero);
                            allHeroes.add(hero);
                        }
                        ++index;
                    }
                    HeroData.readListFields(in, message, allHeroes);
                    in.resetToMark();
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
     * With headerRead false the method first reads an int and stops unless it is 42, the first int
     * writeTagged writes. The constructor passes true because it has already consumed that header.
     */
    public final void readFrom(com.prirevik.net.client.io.MarkableInputStream in, boolean headerRead) throws IOException {
        if (!headerRead && (in.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)in) != 42)) {
            return;
        }
        int count = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)in);
        // A negative count gives capacity 0 and no loop passes. A count of 10 with only 3 bytes
        // left reserves 3 slots, but the loop still reads 10 heroes.
        this.entries = new ArrayList<HeroData>(Math.max(0, Math.min(count, in.available())));
        int index = 0;
        while (index < count) {
            HeroData hero = new HeroData();
            hero.readTagged(in, false);
            this.entries.add(hero);
            ++index;
        }
    }
    
    /**
     * Packs many lineups into one field: status 16, then inside a length prefix every lineup's
     * hero count in list order, then all heroes together through HeroData.writeList. Two lineups
     * of 3 and 2 heroes write 3, 2 and then five heroes, which readNestedList splits back the same
     * way.
     */
    static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream out, ArrayList<LineupData> list) throws IOException {
        int size = list.size();
        out.write(16);
        out.beginLengthPrefix();
        int index = 0;
        ArrayList<HeroData> allHeroes = new ArrayList<HeroData>();
        while (index < size) {
            LineupData lineup = list.get(index);
            ArrayList heroes = com.prirevik.net.client.io.BinaryCodec.toArrayList(lineup.entries);
            com.prirevik.net.client.io.BinaryCodec.writeInt(out, heroes.size());
            allHeroes.addAll(heroes);
            ++index;
        }
        HeroData.writeList(out, allHeroes);
        out.endLengthPrefix();
    }
    
    /**
     * Writes the layout readFields expects: status 16, then inside a length prefix the hero count
     * followed by the heroes.
     */
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        out.beginLengthPrefix();
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.entries.size());
        HeroData.writeList(out, com.prirevik.net.client.io.BinaryCodec.toArrayList(this.entries));
        out.endLengthPrefix();
    }
    
    /**
     * Writes the layout the 42 branch reads: the int 42, the hero count, and each hero in its own
     * tagged form.
     */
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.entries.size());
        Iterator<HeroData> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            HeroData hero = iterator.next();
            hero.writeTagged(out);
        }
    }
    
    @Override
    public final String toString() {
        String lineupText = "lineup=" + this.entries;
        return "LineupData [" + lineupText + "]";
    }
}
