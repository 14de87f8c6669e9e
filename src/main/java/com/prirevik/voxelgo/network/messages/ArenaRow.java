/*
 * Reads and writes one arena standing record: a nested PlayerRow, hero power, a hero lineup,
 * promotion, demotion and freeze times, rank change, two flags, a count-up scalar, lineup
 * summaries and a last attack time. The stream constructor picks the layout from the first byte.
 * 0x2A selects the tagged layout of readFrom and writeTagged, where an int 0x2A comes before each
 * field. 0x2B selects the status layout of readFields and writeFields, where a status byte comes
 * before each field. readRows and writeRows store a list of rows by column: one status per field,
 * then that field for every row. All readers and writers keep the same twelve-field order, since a
 * field is known only by its position.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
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

public final class ArenaRow extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * Created eagerly so readFields and readRowFields can fill it in place without a null check;
     * within this class only readFrom replaces it with a fresh PlayerRow.
     */
    public PlayerRow playerRow = new PlayerRow();

    public int heroPower = 0;

    /**
     * Must stay an ArrayList, because readFields and readRowFields cast it to ArrayList before
     * filling it; assigning another List type makes those reads throw ClassCastException. readFrom
     * replaces it with a new list rather than reusing it.
     */
    public List<HeroSummary> lineup = new ArrayList<>(0);

    public long promotionEndTime = 0L;

    public boolean provisional = false;

    public long demotionEndTime = 0L;

    public int rankDelta = 0;

    public boolean isNew = false;

    public long promotionFreezeTime = 0L;

    /**
     * Defaults to 1.0 rather than 0, and keeps that value whenever a read skips the field or never
     * reaches it.
     */
    public double countUpScalar = 1.0D;

    /**
     * Private, like lastAttackTime, so only the readers in this class set it; the same ArrayList
     * cast rule as lineup applies.
     */
    private List<LineupSummary> lineups = new ArrayList<>(0);

    private long lastAttackTime = 0L;

    // Constructors

    public ArenaRow() {
        super("ArenaRow1");
    }

    /**
     * Reads one row from s, using its first byte to choose a layout; with no bytes available it
     * only sets version V1 and leaves every field at its default.
     */
    public ArenaRow(MarkableInputStream s) throws IOException {
        super("ArenaRow1", s);
        if (s.available() == 0) {
            // Empty stream: keep defaults
            setVersion(ProtocolVersion.V1);
        } else {
            int ver = s.read();
            // Tagged layout: this byte and the next three form a header, and if any of those three
            // is not zero the constructor returns with defaults and no version set.
            if (ver == 0x2A) {
                if (s.read() != 0x00) return;
                if (s.read() != 0x00) return;
                if (s.read() != 0x00) return;
                setVersion(ProtocolVersion.V1);
                // The header has already been consumed here, so qualified is true to make readFrom
                // skip its own leading 0x2A check and start at the first field.
                readFrom(s, true);
            } else if (ver == 0x2B) {
                // Status layout; no version is set on this path.
                readFields(s);
            } else {
                // Any other first byte stops construction with an unchecked exception that names
                // the byte's value.
                throw new RuntimeException("Incompatable grunt version '" + ver + "'");
            }
        }
    }

    // Reader methods

    private boolean readFields(MarkableInputStream s) throws IOException {
        // Passes this row as parent, so each readFieldStatus call for a top-level row goes through
        // this same message.
        return readFields(s, this);
    }

    /**
     * Reads twelve fields in a fixed order, each preceded by a state from readFieldStatus(16, s). A
     * state of 1 means the value follows, 3 aborts the whole read with false, and anything else
     * keeps the default. Running out of input at any field leaves that field and the rest at their
     * defaults.
     */
    @Override
    protected final boolean readFields(MarkableInputStream s, Message parent) throws IOException {
        FieldStatus fieldId;
        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
            // The nested PlayerRow is read into the existing object; if it reports failure, the
            // whole row read returns false and no later field is read.
            if (!this.playerRow.readNested(s, parent)) return false;
            break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
            this.heroPower = BinaryCodec.readInt((InputStream) s);
            break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
                    s.setMark();
                    // The element count comes first and must fit in the bytes still available, or
                    // an IOException ends the read instead of a false result.
                    int listLen = readListLength(s, 0);
                    if (!HeroSummary.readList(s, parent, (ArrayList<HeroSummary>)this.lineup, listLen)) return false;
                    s.resetToMark();
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
                this.promotionEndTime = BinaryCodec.readLong((InputStream) s);
                break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
            this.provisional = BinaryCodec.readBoolean(s);
            break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
            this.demotionEndTime = BinaryCodec.readLong((InputStream) s);
            break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
            this.rankDelta = BinaryCodec.readInt((InputStream) s);
            break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
            this.isNew = BinaryCodec.readBoolean(s);
            break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
            this.promotionFreezeTime = BinaryCodec.readLong((InputStream) s);
            break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
            this.countUpScalar = BinaryCodec.readDouble(s);
            break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
                    s.setMark();
                    int listLen = readListLength(s, 0);
                    if (!LineupSummary.readListItems(s, parent, (ArrayList<LineupSummary>)this.lineups, listLen)) return false;
                    s.resetToMark();
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
            this.lastAttackTime = BinaryCodec.readLong((InputStream) s);
            break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        // Reached when each field was read, skipped, or left at its default because input ran out;
        // for example, a stream that ends right after heroPower still returns true, with the ten
        // later fields untouched.
        return true;
    }


    /**
     * Reads an int count and throws IOException if it is negative or larger than the available
     * bytes minus reserved. With 12 bytes left and reserved 8, the limit is 4, so a count of 5
     * fails. The count is compared with a number of bytes, not with element sizes.
     */
    private static int readListLength(MarkableInputStream s, int reserved) throws IOException {
        int len = BinaryCodec.readInt((InputStream) s);
        if (len < 0 || len > s.available() - reserved) {
            throw new IOException("Invalid list length: " + len);
        }
        return len;
    }

    /**
     * Checks listLen against the available bytes first, so a negative or oversized count throws
     * before any row is made; then it appends listLen default rows to arr and fills them column by
     * column.
     */
    static boolean readRows(MarkableInputStream s, Message parent, ArrayList<ArenaRow> arr, int listLen) throws IOException {
        if (listLen < 0 || listLen > s.available()) {
            throw new IOException("Invalid list length: " + listLen);
        }
        arr.ensureCapacity(listLen);
        int i = 0;
        while (i < listLen) {
            ArenaRow lve = new ArenaRow();
            arr.add(lve);
            ++i;
        }
        // readRowFields works over arr.size(), so any rows already in arr before this call are
        // read along with the new ones.
        return readRowFields(s, parent, arr);
    }

    /**
     * Column-wise counterpart of readFields: each field has one status, and when it is PRESENT the
     * values follow for every row in list order. For two rows, a present heroPower column is one
     * status and then two ints, row 0 first. Running out of input skips the remaining columns for
     * all rows alike, and INVALID returns false with the earlier columns already filled.
     */
    private static boolean readRowFields(MarkableInputStream s, Message parent, ArrayList<ArenaRow> arr) throws IOException {
        int listLen = arr.size();
        FieldStatus fieldId;
        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
                // Collects the rows' own PlayerRow objects rather than new ones, so the column
                // reader is handed the very objects each row holds.
                ArrayList<PlayerRow> arr2 = new ArrayList<>(listLen);
                int i = 0;
                while (i < listLen) {
                    arr2.add(arr.get(i).playerRow);
                    ++i;
                }
                if (!PlayerRow.readRowList(s, parent, arr2)) {
                    return false;
                }
                break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
                int i = 0;
                while (i < listLen) {
                    // Values are positional: the i-th int belongs to arr.get(i), so the rows must
                    // be in the order in which they were written.
                    arr.get(i).heroPower = BinaryCodec.readInt((InputStream) s);
                    ++i;
                }
                break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
            s.setMark();
            // Nested lists are flattened: first a count for each row, then the heroes of all rows
            // as one list. With counts 2 and 1, arr2 gets three new heroes; the first two were
            // also added to row 0's lineup and the third to row 1's.
            ArrayList<HeroSummary> arr2 = new ArrayList<>();
            int i = 0;
            while (i < listLen) {
                // reserved is the number of heroes gathered so far, so each later count must fit
                // in fewer bytes; after 5 heroes with 20 bytes left, the next count may be at most
                // 15.
                int arrLen = readListLength(s, arr2.size());
                ArrayList<HeroSummary> arr3 = (ArrayList<HeroSummary>) arr.get(i).lineup;
                arr3.ensureCapacity(arrLen);
                arr2.ensureCapacity(arr2.size() + arrLen);
                int j = 0;
                while (j < arrLen) {
                    HeroSummary le = new HeroSummary();
                    arr3.add(le);
                    arr2.add(le);
                    ++j;
                }
                ++i;
            }
            // One call receives every row's heroes in row order, matching how writeRows queues
            // them after all the counts.
            HeroSummary.readListFields(s, parent, arr2);
            s.resetToMark();
            break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
                int i = 0;
                while (i < listLen) {
                    arr.get(i).promotionEndTime = BinaryCodec.readLong((InputStream) s);
                    ++i;
                }
                break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
                int i = 0;
                while (i < listLen) {
                    arr.get(i).provisional = BinaryCodec.readBoolean(s);
                    ++i;
                }
                break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
                int i = 0;
                while (i < listLen) {
                    arr.get(i).demotionEndTime = BinaryCodec.readLong((InputStream) s);
                    ++i;
                }
                break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
                int i = 0;
                while (i < listLen) {
                    arr.get(i).rankDelta = BinaryCodec.readInt((InputStream) s);
                    ++i;
                }
                break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
                int i = 0;
                while (i < listLen) {
                    arr.get(i).isNew = BinaryCodec.readBoolean(s);
                    ++i;
                }
                break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
                int i = 0;
                while (i < listLen) {
                    arr.get(i).promotionFreezeTime = BinaryCodec.readLong((InputStream) s);
                    ++i;
                }
                break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
                int i = 0;
                while (i < listLen) {
                    arr.get(i).countUpScalar = BinaryCodec.readDouble(s);
                    ++i;
                }
                break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
            s.setMark();
            // Same flattening as the hero column: a count for each row, then every row's
            // LineupSummary entries passed to one call in row order.
            ArrayList<LineupSummary> arr2 = new ArrayList<>();
            int i = 0;
            while (i < listLen) {
                int arrLen = readListLength(s, arr2.size());
                ArrayList<LineupSummary> arr3 = (ArrayList<LineupSummary>) arr.get(i).lineups;
                arr3.ensureCapacity(arrLen);
                arr2.ensureCapacity(arr2.size() + arrLen);
                int j = 0;
                while (j < arrLen) {
                    LineupSummary le = new LineupSummary();
                    arr3.add(le);
                    arr2.add(le);
                    ++j;
                }
                ++i;
            }
            LineupSummary.readNestedList(s, parent, arr2);
            s.resetToMark();
            break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }

        if (s.available() == 0) {
            // Do nothing, used defaults
        } else {
            fieldId = parent.readFieldStatus(16, s);
            switch (fieldId) {
                case PRESENT:
                int i = 0;
                while (i < listLen) {
                    arr.get(i).lastAttackTime = BinaryCodec.readLong((InputStream) s);
                    ++i;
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
     * Tagged-layout reader: each field is preceded by an int that must equal 0x2A. An empty stream
     * or a wrong tag stops the read at that point and leaves that field and all later ones
     * unchanged. With qualified false the first tag is checked too; with true it is taken as
     * already read.
     */
    public final void readFrom(MarkableInputStream s, boolean qualified) throws IOException {
        if (!qualified                          &&
            (s.available() == 0              ||
             BinaryCodec.readInt((InputStream) s) != 0x2A))   { return; }

        // Unlike readFields, this replaces playerRow with a new object instead of reading into the
        // existing one.
        this.playerRow = new PlayerRow();
        this.playerRow.readFrom(s, false);

        // The tag int is read even when it does not match, so a failed check has already moved the
        // stream past those bytes.
        if ((s.available() == 0)              ||
            (BinaryCodec.readInt((InputStream) s) != 0x2A)) { return; }

        this.heroPower = BinaryCodec.readInt((InputStream) s);

        if ((s.available() == 0)              ||
            (BinaryCodec.readInt((InputStream) s) != 0x2A)) { return; }

        // The count is limited by the bytes left, and a fresh list replaces lineup, so entries it
        // held before are dropped.
        int arrLen = readListLength(s, 0);
        this.lineup = new ArrayList<>(arrLen);

        int i = 0;
        while (i < arrLen) {
            HeroSummary le = new HeroSummary();
            le.readTagged(s, false);
            this.lineup.add(le);
            ++i;
        }

        if ((s.available() == 0)              ||
            (BinaryCodec.readInt((InputStream) s) != 0x2A)) { return; }

        this.promotionEndTime = BinaryCodec.readLong((InputStream) s);

        if ((s.available() == 0)              ||
            (BinaryCodec.readInt((InputStream) s) != 0x2A)) { return; }

        this.provisional = BinaryCodec.readBoolean(s);

        if ((s.available() == 0)              ||
            (BinaryCodec.readInt((InputStream) s) != 0x2A)) { return; }

        this.demotionEndTime = BinaryCodec.readLong((InputStream) s);

        if ((s.available() == 0)              ||
            (BinaryCodec.readInt((InputStream) s) != 0x2A)) { return; }

        this.rankDelta = BinaryCodec.readInt((InputStream) s);

        if ((s.available() == 0)              ||
            (BinaryCodec.readInt((InputStream) s) != 0x2A)) { return; }

        this.isNew = BinaryCodec.readBoolean(s);

        if ((s.available() == 0)              ||
                (BinaryCodec.readInt((InputStream) s) != 0x2A)) { return; }

            this.promotionFreezeTime = BinaryCodec.readLong((InputStream) s);

        if ((s.available() == 0)              ||
                (BinaryCodec.readInt((InputStream) s) != 0x2A)) { return; }

            this.countUpScalar = BinaryCodec.readDouble(s);

        if ((s.available() == 0)              ||
            (BinaryCodec.readInt((InputStream) s) != 0x2A)) { return; }

        // Handled like lineup: a bounded count, then a fresh list of LineupSummary entries, each
        // read with readFrom.
        arrLen = readListLength(s, 0);
        this.lineups = new ArrayList<>(arrLen);

        i = 0;
        while (i < arrLen) {
            LineupSummary le = new LineupSummary();
            le.readFrom(s, false);
            this.lineups.add(le);
            ++i;
        }

        if ((s.available() == 0)              ||
            (BinaryCodec.readInt((InputStream) s) != 0x2A)) { return; }

        // Last field; no tag follows it, so a tagged row ends right after this long.
        this.lastAttackTime = BinaryCodec.readLong((InputStream) s);
    }

    // Writer methods

    static void writeRows(LengthPrefixedOutputStream s, ArrayList<ArenaRow> arr) throws IOException {
        // Column-wise writer matching readRowFields. Before each of the twelve columns it writes
        // the byte 16, the same value the readers pass to readFieldStatus, and then that field for
        // every row in list order. With an empty arr, each column still gets its status byte.
        int listLen = arr.size();
        s.write(16);
        ArrayList<PlayerRow> arr2 = new ArrayList<>(listLen);
        int i = 0;
        while (i < listLen) {
            arr2.add(arr.get(i).playerRow);
            ++i;
        }
        PlayerRow.writeRowList(s, arr2);

        s.write(16);

        i = 0;
        while (i < listLen) {
            BinaryCodec.writeInt(s, arr.get(i).heroPower);
            ++i;
        }

        s.write(16);
        // The hero column is wrapped in a length prefix that covers the per-row counts and the
        // flattened heroes.
        s.beginLengthPrefix();
        ArrayList<HeroSummary> heroes = new ArrayList<>();
        i = 0;
        while (i < listLen) {
            // Writes row i's count now and queues its heroes, so all counts come before all
            // heroes, the order readRowFields expects: counts 2 and 1 are followed by three
            // heroes, row 0's first.
            ArrayList<HeroSummary> arr3 = BinaryCodec.toArrayList(arr.get(i).lineup);
            BinaryCodec.writeInt(s, arr3.size());
            heroes.addAll(arr3);
            ++i;
        }
        HeroSummary.writeList(s, heroes);
        s.endLengthPrefix();

        s.write(16);

        i = 0;
        while (i < listLen) {
            BinaryCodec.writeLong(s, arr.get(i).promotionEndTime);
            ++i;
        }

        s.write(16);

        i = 0;
        while (i < listLen) {
            BinaryCodec.writeBoolean(s, arr.get(i).provisional);
            ++i;
        }

        s.write(16);

        i = 0;
        while (i < listLen) {
            BinaryCodec.writeLong(s, arr.get(i).demotionEndTime);
            ++i;
        }

        s.write(16);

        i = 0;
        while (i < listLen) {
            BinaryCodec.writeInt(s, arr.get(i).rankDelta);
            ++i;
        }

        s.write(16);

        i = 0;
        while (i < listLen) {
            BinaryCodec.writeBoolean(s, arr.get(i).isNew);
            ++i;
        }
        
        s.write(16);

        i = 0;
        while (i < listLen) {
            BinaryCodec.writeLong(s, arr.get(i).promotionFreezeTime);
            ++i;
        }
        
        s.write(16);

        i = 0;
        while (i < listLen) {
            BinaryCodec.writeDouble(s, arr.get(i).countUpScalar);
            ++i;
        }

        s.write(16);
        // Lineup summaries use the same prefix and counts-then-items layout as the hero column.
        s.beginLengthPrefix();
        ArrayList<LineupSummary> lineupSummaries = new ArrayList<>();
        i = 0;
        while (i < listLen) {
            ArrayList<LineupSummary> arr3 = BinaryCodec.toArrayList(arr.get(i).lineups);
            BinaryCodec.writeInt(s, arr3.size());
            lineupSummaries.addAll(arr3);
            ++i;
        }
        LineupSummary.writeNestedList(s, lineupSummaries);
        s.endLengthPrefix();

        s.write(16);

        i = 0;
        while (i < listLen) {
            BinaryCodec.writeLong(s, arr.get(i).lastAttackTime);
            ++i;
        }

    }


    /**
     * Writes one row in the status layout, in readFields order: the byte 16 before each field, the
     * nested PlayerRow through writeNested, and each list inside a length prefix as its size
     * followed by its items.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream s) throws IOException {
        s.write(16);
        this.playerRow.writeNested(s);

        s.write(16);

        BinaryCodec.writeInt(s, this.heroPower);

        s.write(16);
        s.beginLengthPrefix();
        BinaryCodec.writeInt(s, this.lineup.size());
        HeroSummary.writeList(s, BinaryCodec.toArrayList(this.lineup));
        s.endLengthPrefix();

        s.write(16);

        BinaryCodec.writeLong(s, this.promotionEndTime);

        s.write(16);

        BinaryCodec.writeBoolean(s, this.provisional);

        s.write(16);

        BinaryCodec.writeLong(s, this.demotionEndTime);

        s.write(16);

        BinaryCodec.writeInt(s, this.rankDelta);

        s.write(16);

        BinaryCodec.writeBoolean(s, this.isNew);

        s.write(16);

        BinaryCodec.writeLong(s, this.promotionFreezeTime);

        s.write(16);

        BinaryCodec.writeDouble(s, this.countUpScalar);

        s.write(16);
        s.beginLengthPrefix();
        BinaryCodec.writeInt(s, this.lineups.size());
        LineupSummary.writeNestedList(s, BinaryCodec.toArrayList(this.lineups));
        s.endLengthPrefix();

        s.write(16);

        BinaryCodec.writeLong(s, this.lastAttackTime);
    }

    /**
     * Writes the tagged layout that readFrom reads back: an int 0x2A before each of the twelve
     * fields, with each list written as its size followed by each element's own tagged form. The
     * PlayerRow is written in tagged form too, so its bytes sit between the first and second tags.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream s) throws IOException {
        BinaryCodec.writeInt(s, 0x2A);
        this.playerRow.writeTagged(s);

        BinaryCodec.writeInt(s, 0x2A);
        BinaryCodec.writeInt(s, this.heroPower);

        BinaryCodec.writeInt(s, 0x2A);
        // This size is the count that readFrom checks against the bytes left before it reads that
        // many heroes.
        BinaryCodec.writeInt(s, this.lineup.size());
        Iterator<HeroSummary> i = this.lineup.iterator();
        while (i.hasNext()) i.next().writeTagged(s);

        BinaryCodec.writeInt(s, 0x2A);
        BinaryCodec.writeLong(s, this.promotionEndTime);

        BinaryCodec.writeInt(s, 0x2A);
        BinaryCodec.writeBoolean(s, this.provisional);

        BinaryCodec.writeInt(s, 0x2A);
        BinaryCodec.writeLong(s, this.demotionEndTime);

        BinaryCodec.writeInt(s, 0x2A);
        BinaryCodec.writeInt(s, this.rankDelta);

        BinaryCodec.writeInt(s, 0x2A);
        BinaryCodec.writeBoolean(s, this.isNew);

        BinaryCodec.writeInt(s, 0x2A);
        BinaryCodec.writeLong(s, this.promotionFreezeTime);

        BinaryCodec.writeInt(s, 0x2A);
        BinaryCodec.writeDouble(s, this.countUpScalar);

        BinaryCodec.writeInt(s, 0x2A);
        BinaryCodec.writeInt(s, this.lineups.size());
        Iterator<LineupSummary> j = this.lineups.iterator();
        while (j.hasNext()) j.next().writeTagged(s);

        BinaryCodec.writeInt(s, 0x2A);
        BinaryCodec.writeLong(s, this.lastAttackTime);
    }

    // ToString method

    @Override
    public final String toString() {
          // Joins name=value pairs with commas in field order, using the own toString of each list
          // and of PlayerRow, then wraps the result as "ArenaRow [...]".
          StringBuilder sb = new StringBuilder();
          sb.append("playerRow");
          sb.append("=");
          sb.append(this.playerRow);
          sb.append(", ");
          sb.append("heroPower");
          sb.append("=");
          sb.append(this.heroPower);
          sb.append(", ");
          sb.append("lineup");
          sb.append("=");
          sb.append(this.lineup);
          sb.append(", ");
          sb.append("promotionEndTime");
          sb.append("=");
          sb.append(this.promotionEndTime);
          sb.append(", ");
          sb.append("provisional");
          sb.append("=");
          sb.append(this.provisional);
          sb.append(", ");
          sb.append("demotionEndTime");
          sb.append("=");
          sb.append(this.demotionEndTime);
          sb.append(", ");
          sb.append("rankDelta");
          sb.append("=");
          sb.append(this.rankDelta);
          sb.append(", ");
          sb.append("isNew");
          sb.append("=");
          sb.append(this.isNew);
          sb.append(", ");
          sb.append("promotionFreezeTime");
          sb.append("=");
          sb.append(this.promotionFreezeTime);
          sb.append(", ");
          sb.append("countUpScalar");
          sb.append("=");
          sb.append(this.countUpScalar);
          sb.append(", ");
          sb.append("lineups");
          sb.append("=");
          sb.append(this.lineups);
          sb.append(", ");
          sb.append("lastAttackTime");
          sb.append("=");
          sb.append(this.lastAttackTime);
          String s = sb.toString();
          return "ArenaRow [" + s + "]";
    }

}
