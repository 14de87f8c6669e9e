/*
 * Holds one player's ranking row: nested user and guild info, power and star figures with their
 * ranks, dungeon, cosmetic, stamp and ascension figures each with its rank, and after those a
 * title, five more int figures, a detail text and a value. Three wire layouts are handled: the
 * single-row tagged layout (writeFields and readFields) puts a 16 tag before each field, the
 * column layout (writeRowFields and readRowFields, wrapped by readRows, readRowList and
 * writeRowList) writes one field for every row before the next field, and the marker layout
 * (writeTagged and readFrom) separates fields with 42. The stream constructor picks a single-row
 * reader from the first byte, and PlayerRankings uses readRows and readFrom for its lists. Each
 * reader stops at the end of the stream and leaves later fields untouched, so every reader must
 * keep its writer's field order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;

public class PlayerRow extends Message {

    private static final long serialVersionUID = 1L;
    /**
     * Never null: the constructors create it, readFields and readRowFields decode into this
     * existing object, and readFrom replaces it with a new one before parsing.
     */
    public BasicUserInfo info;
    /**
     * The three figures totalPower, teamPower and totalStars come first on the wire, followed by
     * their three ranks in the same order.
     */
    public int totalPower;
    public int teamPower;
    public int totalStars;
    public int totalPowerRank;
    public int teamPowerRank;
    public int totalStarsRank;
    /**
     * Like info, created by the constructors and decoded in place by readFields and readRowFields;
     * readFrom swaps in a new instance before reading it.
     */
    public BasicGuildInfoMessage guildInfo;
    /**
     * From dungeonDepth on, each figure is directly followed by its own rank in every layout.
     */
    public int dungeonDepth;
    public int dungeonDepthRank;
    public int cosmeticPoints;
    public int cosmeticPointsRank;
    public int heroStamps;
    public int heroStampsRank;
    public int heroesAscended;
    public int heroesAscendedRank;
    // The pinned row's title and cosmetic figures, and the line shown under a blocked user's name;
    // appended after heroesAscendedRank.
    public String title;
    /**
     * badge, banner, dungeonFloor, cosmeticTier and stampTier are ints that follow title in
     * declaration order in every layout.
     */
    public int badge;
    public int banner;
    public int dungeonFloor;
    public int cosmeticTier;
    public int stampTier;
    /**
     * Only detail.text goes on the wire, and every reader assigns into the existing Detail instead
     * of replacing it, so this field must not be null when a row is read or written.
     */
    public Detail detail;
    // The member's value that the guild's member list sorts by; appended after detail.
    public int value;

    /**
     * Every reference field starts non-null so that readers can decode into info, guildInfo and
     * detail in place and writers can reach detail.text; the ints start at zero.
     */
    public PlayerRow() {
        super("PlayerRow1");
        this.info = new BasicUserInfo();
        this.totalPower = 0;
        this.teamPower = 0;
        this.totalStars = 0;
        this.totalPowerRank = 0;
        this.teamPowerRank = 0;
        this.totalStarsRank = 0;
        this.guildInfo = new BasicGuildInfoMessage();
        this.dungeonDepth = 0;
        this.dungeonDepthRank = 0;
        this.cosmeticPoints = 0;
        this.cosmeticPointsRank = 0;
        this.heroStamps = 0;
        this.heroStampsRank = 0;
        this.heroesAscended = 0;
        this.heroesAscendedRank = 0;
        // title starts as a string rather than null; all three writers pass it straight to
        // writeString.
        this.title = "";
        this.badge = 0;
        this.banner = 0;
        this.dungeonFloor = 0;
        this.cosmeticTier = 0;
        this.stampTier = 0;
        // detail gets a fresh Detail whose text is already initialised, so detail.text is readable
        // before any decode.
        this.detail = new Detail();
        this.value = 0;
    }

    /**
     * Applies the same defaults as the no-argument constructor, then dispatches on the header
     * exactly as PlayerRankings does: an empty stream leaves a V1 row at its defaults, 43 runs
     * readFields, 42 followed by three zero bytes runs readFrom with the heading already consumed,
     * and any other first byte throws a RuntimeException naming that byte.
     */
    public PlayerRow(MarkableInputStream in) throws IOException {
        super("PlayerRow1", in);
        this.info = new BasicUserInfo();
        this.totalPower = 0;
        this.teamPower = 0;
        this.totalStars = 0;
        this.totalPowerRank = 0;
        this.teamPowerRank = 0;
        this.totalStarsRank = 0;
        this.guildInfo = new BasicGuildInfoMessage();
        this.dungeonDepth = 0;
        this.dungeonDepthRank = 0;
        this.cosmeticPoints = 0;
        this.cosmeticPointsRank = 0;
        this.heroStamps = 0;
        this.heroStampsRank = 0;
        this.heroesAscended = 0;
        this.heroesAscendedRank = 0;
        this.title = "";
        this.badge = 0;
        this.banner = 0;
        this.dungeonFloor = 0;
        this.cosmeticTier = 0;
        this.stampTier = 0;
        this.detail = new Detail();
        this.value = 0;

        // Defaults are already set, so an empty stream yields a V1 row with every field at its
        // default, and any part a reader skips keeps these values.
        if(in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // The first byte chooses the layout: 42 for the marker-separated one read by readFrom,
            // 43 for the tagged one read by readFields.
            int header = in.read();
            if(header == 42) {
                int size = in.read();
                // The bytes after 42 are read only while each is zero; a nonzero one ends the
                // constructor with the defaults kept and no version set here.
                if(size == 0 && in.read() == 0 && in.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    this.readFrom(in, true);
                }
            } else {
                // For example a first byte of 7 throws, with 7 quoted in the exception message.
                if(header != 43) {
                    throw new RuntimeException("Incompatable grunt version \'" + header + '\'');
                }
                // A false result from readFields leaves the fields decoded before it in place.
                readFields(in, this);
            }
        }

    }
    
    /**
     * Field order: info, totalPower, teamPower, totalStars, totalPowerRank, teamPowerRank,
     * totalStarsRank, guildInfo, dungeonDepth, dungeonDepthRank, then the cosmetic points, hero stamps and heroes ascended with
     * their ranks. The order must match writeFields.
     * Reading stops at the end of the stream with the later fields at their defaults. It returns
     * false on RETURN or on a failed nested read.
     */
    @Override
    protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
        // Every block below has one shape: skip it once the stream is exhausted, read the status
        // of a 16 tag, decode on PRESENT, return false on INVALID, and leave the field unchanged
        // for any other status.
        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    // info decodes itself through readNested, the counterpart of writeNested in
                    // writeFields; a false from it ends the whole read with the later fields
                    // untouched.
                    if(!this.info.readNested(in, msg)) {
                        return false;
                    }
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    // The first three figures are read back to back; their ranks follow only after
                    // all three.
                    this.totalPower = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.teamPower = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.totalStars = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.totalPowerRank = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.teamPowerRank = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.totalStarsRank = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    // guildInfo is the second nested message and sits between totalStarsRank and
                    // dungeonDepth; a failed readNested here also ends the read.
                    if(!this.guildInfo.readNested(in, msg)) {
                        return false;
                    }
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.dungeonDepth = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    // dungeonDepthRank directly follows dungeonDepth; the same value-then-rank
                    // pairing holds for the cosmetic points, hero stamps and heroes ascended
                    // below.
                    this.dungeonDepthRank = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.cosmeticPoints = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.cosmeticPointsRank = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.heroStamps = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.heroStampsRank = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.heroesAscended = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.heroesAscendedRank = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        // After heroesAscendedRank the order continues with title, badge, banner, dungeonFloor,
        // cosmeticTier, stampTier, detail text and value, the same order writeFields uses.
        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    // title and the detail text are the only string fields; they use readString,
                    // matching writeString in every writer.
                    this.title = BinaryCodec.readString(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    // badge through stampTier are five consecutive ints after title.
                    this.badge = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.banner = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.dungeonFloor = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.cosmeticTier = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    this.stampTier = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    // The text is stored into the Detail object the constructor created; the
                    // object itself is never replaced here.
                    this.detail.text = BinaryCodec.readString(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        if(in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                {
                    // value is the last field read; a stream that ends before it leaves it at its
                    // current value.
                    this.value = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID:
                {
                    return false;
                }
                default:
                    break;
            }
        }

        // true is returned both when every field was present and when the stream ended early, so
        // the result alone does not show whether a row is complete.
        return true;
    }

    /**
     * Appends listSize new default rows to target and lets readRowFields fill them column by
     * column. The bound compares the count with the bytes left, so listSize 3 with 2 bytes
     * available throws IOException before anything is added. readRowFields takes its row count
     * from target.size(), so target has to start empty for the column lengths to equal listSize. A
     * listSize of 0 adds no rows, yet each present column tag is still read, with loops that read
     * no values.
     */
    static boolean readRows(MarkableInputStream in, Message message, ArrayList<PlayerRow> target, int listSize) throws IOException {
        if (listSize < 0 || listSize > in.available()) {
            throw new IOException("Invalid list size " + listSize);
        }
        // ensureCapacity sizes the backing array once for the rows appended below.
        target.ensureCapacity(listSize);

        for (int i = 0; i < listSize; i++) {
            // Each new row brings its own default info, guildInfo and Detail objects for the
            // column reader to decode into.
            target.add(new PlayerRow());
        }

        return readRowFields(in, message, target);
    }

    /**
     * Like readRows, but the rows must already be in target and the section has no leading count.
     * resetToMark runs only when every column was read.
     */
    static boolean readRowList(MarkableInputStream in, Message message, ArrayList<PlayerRow> target) throws IOException {
        // writeRowList writes this layout, the columns inside a length-prefixed section with no
        // count, so the caller decides how many rows target holds before calling.
        in.setMark();
        if (readRowFields(in, message, target)) {
            in.resetToMark();
            return true;
        }
        return false;
    }

    // Column layout: each field is read for every row before moving to the next field.
    private static boolean readRowFields(MarkableInputStream in, Message message, ArrayList<PlayerRow> target) throws IOException {
        // size fixes how many values each column holds. Example with two rows: the totalPower
        // column is one 16 tag followed by row 0's int and then row 1's int, and only then comes
        // the teamPower tag. The column order must stay identical to writeRowFields, and a stream
        // that ends between columns leaves the later columns at their current values in every row.
        int size = target.size();
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    // tempList holds each row's existing info object in row order, for
                    // BasicUserInfo.readList to decode into.
                    ArrayList<BasicUserInfo> tempList = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        tempList.add(target.get(i).info);
                    }
                    // A false from the nested list read aborts the decode; columns read so far
                    // keep their values in every row.
                    if (!BasicUserInfo.readList(in, message, tempList)) {
                        return false;
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        // A column whose status is neither PRESENT nor INVALID is skipped, leaving that field at
        // its current value in every row.
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < size; i++) {
                        // available() is checked only before each column's tag, not between the
                        // values inside a column, so a present column always reads size ints.
                        target.get(i).totalPower = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).teamPower = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).totalStars = BinaryCodec.readInt(in);
                    }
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
                    // The three rank columns come only after the three figure columns, mirroring
                    // the single-row order.
                    for (int i = 0; i < size; i++) {
                        target.get(i).totalPowerRank = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).teamPowerRank = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).totalStarsRank = BinaryCodec.readInt(in);
                    }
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
                    // The guild column is gathered the same way as the info column, from each
                    // row's existing guildInfo object.
                    ArrayList<BasicGuildInfoMessage> tempList = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        tempList.add(target.get(i).guildInfo);
                    }
                    if (!BasicGuildInfoMessage.readList(in, message, tempList)) {
                        return false;
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        // From dungeonDepth on, each figure column is followed directly by its rank column.
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < size; i++) {
                        target.get(i).dungeonDepth = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).dungeonDepthRank = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).cosmeticPoints = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).cosmeticPointsRank = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).heroStamps = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).heroStampsRank = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).heroesAscended = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).heroesAscendedRank = BinaryCodec.readInt(in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        // title and, later, detail.text are the string columns; every other plain column is read
        // as ints.
        if (in.available() != 0) {
            switch (message.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < size; i++) {
                        target.get(i).title = BinaryCodec.readString(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).badge = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).banner = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).dungeonFloor = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).cosmeticTier = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        target.get(i).stampTier = BinaryCodec.readInt(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        // Each row's text goes into its existing Detail object, which the row's
                        // constructor created.
                        target.get(i).detail.text = BinaryCodec.readString(in);
                    }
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
                    for (int i = 0; i < size; i++) {
                        // value is the last column; a section that ends before its tag leaves
                        // value at its current value in every row.
                        target.get(i).value = BinaryCodec.readInt(in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        // Callers that set a mark, readRowList and PlayerRankings.readFields, call resetToMark
        // only after this returns true.
        return true;
    }

    /**
     * Decodes the 42-separated layout that writeTagged produces. With hasHeading true the caller
     * has already consumed the leading marker, as the stream constructor does; with false one int
     * is read and decoding starts only if it is 42, otherwise every field keeps its value. After
     * that each field must follow a 42 marker, and the end of the stream or any other int stops
     * the read with the rest untouched.
     */
    public final void readFrom(MarkableInputStream in, boolean hasHeading) throws IOException {
        // Short-circuit order matters: with hasHeading true no int is read here, and with an empty
        // stream the marker is not read either.
        if (hasHeading || (in.available() != 0 && BinaryCodec.readInt(in) == 42)) {
            // info and guildInfo are replaced with new objects before they are parsed, while
            // detail keeps its object and only its text changes.
            this.info = new BasicUserInfo();
            this.info.parseFrom(in, false);
            if (in.available() == 0) {
                return;
            }
            // A mismatched marker has still been consumed, so the stream is left just past it.
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            // Example: a stream that ends right after info leaves totalPower and every later field
            // at the values they already had.
            this.totalPower = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.teamPower = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.totalStars = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.totalPowerRank = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.teamPowerRank = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.totalStarsRank = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.guildInfo = new BasicGuildInfoMessage();
            // The nested guild info is read at the same point where writeTagged writes it, between
            // totalStarsRank and dungeonDepth.
            this.guildInfo.readTagged(in, false);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            // From dungeonDepth on, each figure is followed by its rank, every pair separated by
            // markers.
            this.dungeonDepth = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.dungeonDepthRank = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.cosmeticPoints = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.cosmeticPointsRank = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.heroStamps = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.heroStampsRank = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.heroesAscended = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.heroesAscendedRank = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            // title is read as a string here, and detail text further down; all the other plain
            // fields in this layout are ints.
            this.title = BinaryCodec.readString(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.badge = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.banner = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.dungeonFloor = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.cosmeticTier = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.stampTier = BinaryCodec.readInt(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            // The text is stored into the existing Detail rather than a new one.
            this.detail.text = BinaryCodec.readString(in);
            if (in.available() == 0) {
                return;
            }
            if (BinaryCodec.readInt(in) != 42) {
                return;
            }

            // value is the last field and has no marker after it, so reading ends here.
            this.value = BinaryCodec.readInt(in);
        }
    }

    /**
     * Wraps the columns in one length-prefixed section with no row count, the layout readRowList
     * reads; PlayerRankings instead opens its own section, writes the count and calls
     * writeRowFields directly.
     */
    static void writeRowList(LengthPrefixedOutputStream out, ArrayList<PlayerRow> list) throws IOException {
        out.beginLengthPrefix();
        writeRowFields(out, list);
        out.endLengthPrefix();
    }

    /**
     * Writes all 24 columns, each behind a 16 tag, finishing one field for every row before
     * starting the next. Example: two rows with totalPower 5 and 7 give the tag, then 5, then 7
     * for that column. For an empty list only the tags and whatever the two nested writeList calls
     * emit for empty lists are written.
     */
    static void writeRowFields(LengthPrefixedOutputStream out, ArrayList<PlayerRow> list) throws IOException {
        int size = list.size();
        out.write(16);
        // The info column is built from each row's info object in row order and handed to
        // BasicUserInfo.writeList, which readRowFields pairs with BasicUserInfo.readList.
        ArrayList<BasicUserInfo> tempList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            tempList.add(list.get(i).info);
        }
        BasicUserInfo.writeList(out, tempList);
        // Each int column is the tag followed by exactly one writeInt per row, in list order.
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).totalPower);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).teamPower);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).totalStars);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).totalPowerRank);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).teamPowerRank);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).totalStarsRank);
        }
        out.write(16);
        // Same approach for the guild column, paired with BasicGuildInfoMessage.readList on the
        // reading side.
        ArrayList<BasicGuildInfoMessage> guildList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            guildList.add(list.get(i).guildInfo);
        }
        BasicGuildInfoMessage.writeList(out, guildList);
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).dungeonDepth);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).dungeonDepthRank);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).cosmeticPoints);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).cosmeticPointsRank);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).heroStamps);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).heroStampsRank);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).heroesAscended);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).heroesAscendedRank);
        }
        // title and detail.text go out through writeString; every other plain column is written
        // with writeInt.
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeString(out, list.get(i).title);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).badge);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).banner);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).dungeonFloor);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).cosmeticTier);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).stampTier);
        }
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeString(out, list.get(i).detail.text);
        }
        // value closes the column list; nothing follows it inside the section writeRowList opens.
        out.write(16);
        for (int i = 0; i < size; i++) {
            BinaryCodec.writeInt(out, list.get(i).value);
        }
    }

    /**
     * Single-row tagged layout: tag 16 before each field, in parseFields order.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
        // Adding a field means putting it at the same position here and in readFields,
        // writeRowFields, readRowFields, writeTagged, readFrom, the constructors and toString.
        // Appending at the end keeps shorter streams readable, since every reader stops at the end
        // of the stream and leaves later fields at their defaults.
        out.write(16);
        // Nested messages are written with writeNested, which readFields reads back with
        // readNested.
        this.info.writeNested(out);
        out.write(16);
        BinaryCodec.writeInt(out, this.totalPower);
        out.write(16);
        BinaryCodec.writeInt(out, this.teamPower);
        out.write(16);
        BinaryCodec.writeInt(out, this.totalStars);
        out.write(16);
        BinaryCodec.writeInt(out, this.totalPowerRank);
        out.write(16);
        BinaryCodec.writeInt(out, this.teamPowerRank);
        out.write(16);
        BinaryCodec.writeInt(out, this.totalStarsRank);
        out.write(16);
        // guildInfo comes after totalStarsRank, the same slot it takes in every layout.
        this.guildInfo.writeNested(out);
        out.write(16);
        BinaryCodec.writeInt(out, this.dungeonDepth);
        out.write(16);
        BinaryCodec.writeInt(out, this.dungeonDepthRank);
        out.write(16);
        BinaryCodec.writeInt(out, this.cosmeticPoints);
        out.write(16);
        BinaryCodec.writeInt(out, this.cosmeticPointsRank);
        out.write(16);
        BinaryCodec.writeInt(out, this.heroStamps);
        out.write(16);
        BinaryCodec.writeInt(out, this.heroStampsRank);
        out.write(16);
        BinaryCodec.writeInt(out, this.heroesAscended);
        out.write(16);
        BinaryCodec.writeInt(out, this.heroesAscendedRank);
        out.write(16);
        // title and detail.text are the only strings in this layout.
        BinaryCodec.writeString(out, this.title);
        out.write(16);
        BinaryCodec.writeInt(out, this.badge);
        out.write(16);
        BinaryCodec.writeInt(out, this.banner);
        out.write(16);
        BinaryCodec.writeInt(out, this.dungeonFloor);
        out.write(16);
        BinaryCodec.writeInt(out, this.cosmeticTier);
        out.write(16);
        BinaryCodec.writeInt(out, this.stampTier);
        out.write(16);
        BinaryCodec.writeString(out, this.detail.text);
        out.write(16);
        // value is written last, matching the last block of readFields.
        BinaryCodec.writeInt(out, this.value);
    }

    /**
     * Older layout: 42 before the info and between every pair of fields, with no trailing 42.
     * readFrom stops at the end of the stream after value.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        // readFrom called with hasHeading false reads this first int and requires it to be 42.
        BinaryCodec.writeInt(out, 42);
        this.info.writeTagged(out);
        BinaryCodec.writeInt(out, 42);
        // size simply holds totalPower here; it is written as that field's value.
        int size = this.totalPower;
        BinaryCodec.writeInt(out, size);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.teamPower);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.totalStars);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.totalPowerRank);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.teamPowerRank);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.totalStarsRank);
        BinaryCodec.writeInt(out, 42);

        // guildInfo writes itself straight after the marker that follows totalStarsRank; readFrom
        // reads it at that point with readTagged.
        this.guildInfo.writeTagged(out);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.dungeonDepth);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.dungeonDepthRank);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.cosmeticPoints);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.cosmeticPointsRank);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.heroStamps);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.heroStampsRank);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.heroesAscended);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.heroesAscendedRank);
        BinaryCodec.writeInt(out, 42);

        // title is written as a string between the marker after heroesAscendedRank and the one
        // before badge.
        BinaryCodec.writeString(out, this.title);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.badge);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.banner);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.dungeonFloor);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.cosmeticTier);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.stampTier);
        BinaryCodec.writeInt(out, 42);

        // detail goes out as its text only, which readFrom stores into the row's existing Detail.
        BinaryCodec.writeString(out, this.detail.text);
        BinaryCodec.writeInt(out, 42);

        BinaryCodec.writeInt(out, this.value);
    }

    @Override
    public String toString() {
        // Lists every field in wire order; detail is printed through its text because Detail
        // defines no toString of its own.
        StringBuilder buffer = new StringBuilder("PlayerRow [");
        // info and guildInfo are appended through String.valueOf, so they print by their own
        // toString.
        buffer.append(new StringBuilder().append("info").append('=').append(this.info).toString());
        buffer.append(new StringBuilder().append(", totalPower").append('=').append(this.totalPower).toString());
        buffer.append(new StringBuilder().append(", teamPower").append('=').append(this.teamPower).toString());
        buffer.append(new StringBuilder().append(", totalStars").append('=').append(this.totalStars).toString());
        buffer.append(new StringBuilder().append(", totalPowerRank").append('=').append(this.totalPowerRank).toString());
        buffer.append(new StringBuilder().append(", teamPowerRank").append('=').append(this.teamPowerRank).toString());
        buffer.append(new StringBuilder().append(", totalStarsRank").append('=').append(this.totalStarsRank).toString());
        buffer.append(new StringBuilder().append(", guildInfo").append('=').append(this.guildInfo).toString());
        buffer.append(new StringBuilder().append(", dungeonDepth").append('=').append(this.dungeonDepth).toString());
        buffer.append(new StringBuilder().append(", dungeonDepthRank").append('=').append(this.dungeonDepthRank).toString());
        buffer.append(new StringBuilder().append(", cosmeticPoints").append('=').append(this.cosmeticPoints).toString());
        buffer.append(new StringBuilder().append(", cosmeticPointsRank").append('=').append(this.cosmeticPointsRank).toString());
        buffer.append(new StringBuilder().append(", heroStamps").append('=').append(this.heroStamps).toString());
        buffer.append(new StringBuilder().append(", heroStampsRank").append('=').append(this.heroStampsRank).toString());
        buffer.append(new StringBuilder().append(", heroesAscended").append('=').append(this.heroesAscended).toString());
        buffer.append(new StringBuilder().append(", heroesAscendedRank").append('=').append(this.heroesAscendedRank).toString());
        buffer.append(new StringBuilder().append(", title").append('=').append(this.title).toString());
        buffer.append(new StringBuilder().append(", badge").append('=').append(this.badge).toString());
        buffer.append(new StringBuilder().append(", banner").append('=').append(this.banner).toString());
        buffer.append(new StringBuilder().append(", dungeonFloor").append('=').append(this.dungeonFloor).toString());
        buffer.append(new StringBuilder().append(", cosmeticTier").append('=').append(this.cosmeticTier).toString());
        buffer.append(new StringBuilder().append(", stampTier").append('=').append(this.stampTier).toString());
        buffer.append(new StringBuilder().append(", detail").append('=').append(this.detail.text).toString());
        buffer.append(new StringBuilder().append(", value").append('=').append(this.value).toString());
        buffer.append(']');
        return buffer.toString();
    }

    /**
     * The line a blocked user's row shows under the name; on the wire it is its text.
     */
    public static final class Detail implements java.io.Serializable {
        /**
         * Detail is Serializable so Java serialization of a row can include it; this pins the
         * version identifier of its serial form.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Starts as a string rather than null; every reader assigns into it and every writer
         * passes it to writeString.
         */
        public String text = "";
    }
}
