/*
 * Carries a lineup's power value and its list of extended hero summaries, and converts them to and
 * from two wire layouts. The stream constructor reads a first byte and dispatches on it. 42 leads
 * to readFrom, which reads power, a second 42 marker, a hero count and each hero through
 * readNested. 43 leads to readFields, which reads a power field and then a lineup field.
 * writeTagged and writeFields write those same layouts, while the static list methods pack many
 * summaries column by column: one field with every power, then one field with every hero count
 * followed by all heroes as a flat list.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LineupSummary extends com.prirevik.net.client.Message {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Starts at 0 and stays 0 when its field is absent or the stream ends before it.
     */
    public int power;
    /**
     * readFields and readNestedList cast this to ArrayList and fill it in place, so it must stay
     * an ArrayList; readFrom swaps in a new list.
     */
    public List<ExtendedHeroSummary> lineup;
    
    public LineupSummary() {
        super("LineupSummary1");
        this.power = 0;
        this.lineup = new ArrayList<ExtendedHeroSummary>(0);
    }
    
    /**
     * An empty stream gives power 0, an empty lineup and ProtocolVersion.V1; any header byte other
     * than 42 or 43 throws.
     */
    public LineupSummary(com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
        super("LineupSummary1", in);
        this.power = 0;
        this.lineup = new ArrayList<ExtendedHeroSummary>(0);
        if (in.available() == 0) {
            super.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        // 42 starts the untagged format written by writeTagged, 43 the tagged field format
        int header = in.read();
        switch (header) {
            case 42:
                // After 42, three zero bytes must follow; otherwise decoding stops with default
                // fields and no version set here.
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
     * Reads two fields in order, each guarded by status 16 as written by writeFields. The power
     * field is a bare int, while the lineup field holds a count and the heroes, read through
     * ExtendedHeroSummary.readSummaryList. A missing field, or a stream that runs out, keeps its
     * default. INVALID returns false at once, so a bad power field skips the lineup.
     */
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, Message message) throws IOException {
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    this.power = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    // The mark and reset bracket only the lineup field, the one field that
                    // writeFields wraps in a length prefix.
                    in.setMark();
                    int count = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)in);
                    boolean ok = ExtendedHeroSummary.readSummaryList(in, message, (ArrayList<ExtendedHeroSummary>) this.lineup, count);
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
     * Appends count empty summaries, with capacity capped at the bytes left, and fills them from
     * the packed fields through readNestedList; a negative count adds none.
     */
    static boolean readListItems(com.prirevik.net.client.io.MarkableInputStream in, Message message, ArrayList<LineupSummary> list, int count) throws IOException {
        list.ensureCapacity(Math.min(count, in.available()));
        int index = 0;
        do {
            if (index < count) {} else {
                return readNestedList(in, message, list);
            }
            list.add(new LineupSummary());
            ++index;
        } while (true);
    }
    
    /**
     * Like readListItems, but fills summaries the caller already added, with the reads placed
     * between a mark and a reset; a failure returns false before the reset.
     */
    static boolean readList(com.prirevik.net.client.io.MarkableInputStream in, Message message, ArrayList<LineupSummary> list) throws IOException {
        in.setMark();
        boolean ok = readNestedList(in, message, list);
        if (ok) {} else {
            return false;
        }
        in.resetToMark();
        return true;
    }
    
    /**
     * Reads column by column to match writeNestedList: first one power int per summary, then the
     * per-summary hero counts and all heroes in one pass. With three summaries, the power field
     * holds exactly three ints, read into list entries 0, 1 and 2.
     */
    static boolean readNestedList(com.prirevik.net.client.io.MarkableInputStream in, Message message, ArrayList<LineupSummary> list) throws IOException {
        int size = list.size();
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT: {
                    int index = 0;
                    while (index < size) {
                        LineupSummary summary = list.get(index);
                        // The power field carries no count of its own, so only the list size
                        // decides how many ints are read.
                        summary.power = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)in);
                        ++index;
                    }
                    break;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    in.setMark();
                    int index = 0;
                    // Each new hero goes into both its summary and this flat list, and
                    // readSummaryFields then fills every hero in stream order. Counts 2 and 4 put
                    // the first two heroes in summary 0 and the next four in summary 1.
                    ArrayList<ExtendedHeroSummary> allHeroes = new ArrayList<ExtendedHeroSummary>();
                    while (index < size) {
                        int count = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)in);
                        ArrayList<ExtendedHeroSummary> heroes = (ArrayList<ExtendedHeroSummary>) list.get(index).lineup;
                        // Capping by remaining bytes keeps a huge count from over-reserving; the
                        // loop below still creates count heroes.
                        int expected = Math.min(count, in.available());
                        heroes.ensureCapacity(expected);
                        allHeroes.ensureCapacity(allHeroes.size() + expected);
                        for (int i = 0; i < count; ++i) {
                            ExtendedHeroSummary hero = new ExtendedHeroSummary();
                            heroes.add(hero);
                            allHeroes.add(hero);
                        }
                        ++index;
                    }
                    ExtendedHeroSummary.readSummaryFields(in, message, allHeroes);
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
     * Mirrors writeTagged: a leading 42 (checked only when headerRead is false), then power, then
     * a second 42 before the hero count. If the stream ends after power, or the second int is not
     * 42, the method returns with lineup untouched.
     */
    public final void readFrom(com.prirevik.net.client.io.MarkableInputStream in, boolean headerRead) throws IOException {
        if (!headerRead && (in.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)in) != 42)) {
            return;
        }
        this.power = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)in);
        if (in.available() == 0) {
            return;
        }
        if (com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)in) != 42) {
            return;
        }
        int count = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)in);
        // A negative count gives capacity 0 and no heroes; a count larger than the bytes left only
        // limits the initial capacity.
        this.lineup = new ArrayList<ExtendedHeroSummary>(Math.max(0, Math.min(count, in.available())));
        int index = 0;
        while (index < count) {
            ExtendedHeroSummary hero = new ExtendedHeroSummary();
            hero.readNested(in, false);
            this.lineup.add(hero);
            ++index;
        }
    }
    
    /**
     * Wraps the two packed fields of writeNestedList in one extra length prefix.
     */
    static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream out, ArrayList<LineupSummary> list) throws IOException {
        out.beginLengthPrefix();
        writeNestedList(out, list);
        out.endLengthPrefix();
    }
    
    /**
     * Writes status 16 and every power with no length prefix. Then it writes status 16 and, inside
     * a length prefix, each summary's hero count followed by all heroes through writeSummaryList.
     * Two summaries with powers 500 and 700 and with 1 and 3 heroes write 500, 700, then 1, 3 and
     * four heroes.
     */
    static void writeNestedList(com.prirevik.net.client.io.LengthPrefixedOutputStream out, ArrayList<LineupSummary> list) throws IOException {
        int size = list.size();
        out.write(16);
        int index = 0;
        while (index < size) {
            LineupSummary summary = list.get(index);
            com.prirevik.net.client.io.BinaryCodec.writeInt(out, summary.power);
            ++index;
        }
        out.write(16);
        out.beginLengthPrefix();
        int lineupIndex = 0;
        ArrayList<ExtendedHeroSummary> allHeroes = new ArrayList<ExtendedHeroSummary>();
        while (lineupIndex < size) {
            LineupSummary summary = list.get(lineupIndex);
            ArrayList heroes = com.prirevik.net.client.io.BinaryCodec.toArrayList(summary.lineup);
            com.prirevik.net.client.io.BinaryCodec.writeInt(out, heroes.size());
            allHeroes.addAll(heroes);
            ++lineupIndex;
        }
        ExtendedHeroSummary.writeSummaryList(out, allHeroes);
        out.endLengthPrefix();
    }
    
    /**
     * Power is written as a bare int after its status, while the lineup field gets a length prefix
     * around its count and heroes.
     */
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.power);
        out.write(16);
        out.beginLengthPrefix();
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.lineup.size());
        ExtendedHeroSummary.writeSummaryList(out, com.prirevik.net.client.io.BinaryCodec.toArrayList(this.lineup));
        out.endLengthPrefix();
    }
    
    /**
     * Writes the layout readFrom decodes: 42, power, 42 again, the hero count and each hero in
     * tagged form.
     */
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.power);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.lineup.size());
        Iterator<ExtendedHeroSummary> iterator = this.lineup.iterator();
        while (iterator.hasNext()) {
            ExtendedHeroSummary hero = iterator.next();
            hero.writeTagged(out);
        }
    }
    
    @Override
    public final String toString() {
        String powerText = "power=" + this.power;
        String lineupText = ", lineup=" + this.lineup;
        return "LineupSummary [" + powerText + lineupText + "]";
    }
}
