/*
 * Carries an arena league's member list of longs, two flags, an int count and three long times,
 * and converts them to and from two binary layouts. The stream constructor picks the layout from
 * the first byte, as the other arena messages do. A 42 with three zero bytes goes to decodeBody,
 * which reads fields separated by int 42 markers. A 43 goes to readFields, which reads a status
 * before each field. Every field is private and set only by these decoders, and writeFields and
 * writeTagged emit the same seven fields in the same order.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class ArenaLeagueExtra extends Message {
    private static final long serialVersionUID = 1L;
    /**
     * Must stay an ArrayList, because readFields casts it to one before filling it.
     */
    private List<Long> members = new ArrayList(0);
    private boolean old = false;
    /**
     * Times are kept as the raw longs read from the stream; no unit conversion happens here.
     */
    private long nextPromotionEndTime = 0;
    /**
     * Read as its own int on the wire; it is not derived from members.size().
     */
    private int membersReceived = 0;
    private long nextDemotionEndTime = 0;
    private long oldTime = 0;
    private boolean isCopperRefreshed = false;
    public ArenaLeagueExtra() {
        super("ArenaLeagueExtra1");
    }
    public ArenaLeagueExtra(MarkableInputStream in) throws IOException {
        super("ArenaLeagueExtra1", in);
        // An empty stream gives a V1 message with all fields at their defaults.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // 42 followed by three zero bytes starts the tagged layout, 43 the field-status layout
        int firstByte = in.read();
        // A nonzero byte after 42 returns without setting the version, and all fields stay at
        // their defaults.
        if (42 == firstByte) {
            int ts2 = in.read();
            if (ts2 != 0)
                return;
            int ts3 = in.read();
            if (ts3 != 0)
                return;
            int ts4 = in.read();
            if (ts4 != 0)
                return;
            setVersion(ProtocolVersion.V1);
            // decodeBody ignores its flag and always starts at the member count.
            decodeBody(in, true);
        } else if (43 == firstByte) {
            // The result of decode is not checked, so a stop on INVALID leaves the remaining
            // fields at their defaults.
            decode(in);
        } else
            throw new RuntimeException("Incompatable grunt version '"+firstByte+"'");
    }

    private boolean decode(MarkableInputStream in) throws IOException {
        return readFields(in, this);
    }

    /**
     * Reads the seven fields in writeFields order while bytes remain. INVALID returns false,
     * PRESENT reads the value, and any other status leaves the field as it was.
     */
    @Override
    protected final boolean readFields(MarkableInputStream in, Message msg)
            throws IOException {
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                // The count is read first and passed to readLongList together with the existing
                // members list.
                int lc = BinaryCodec.readInt(in);
                BinaryCodec.readLongList(in, lc, (ArrayList<Long>) members);
                break;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                old = BinaryCodec.readBoolean(in);
                break;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                nextPromotionEndTime = BinaryCodec.readLong(in);
                break;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                membersReceived = BinaryCodec.readInt(in);
                break;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                nextDemotionEndTime = BinaryCodec.readLong(in);
                break;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                oldTime = BinaryCodec.readLong(in);
                break;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case INVALID:
                return false;
            case PRESENT:
                isCopperRefreshed = BinaryCodec.readBoolean(in);
                break;
            default:
                break;
            }
        }
        return true;
    }

    /**
     * Begins at the member count with no leading marker. Each later field needs bytes remaining
     * and an int 42 first, and the first failed check ends decoding with the later fields
     * unchanged. Unlike readFields, this replaces members with a new list.
     */
    private void decodeBody(MarkableInputStream in, boolean tagged) throws IOException {
        int membersSize = BinaryCodec.readInt(in);
        // Capacity is clamped to the bytes left and never goes below zero. For example, a count of
        // 500 with 24 bytes available gives 24, and a negative count gives 0 and skips the loop.
        members = new ArrayList(Math.max(0, Math.min(membersSize, in.available())));
        for (int i = 0; i < membersSize; ++i) {
            members.add(BinaryCodec.readLong(in));
        }
        // The marker int is consumed whether or not it equals 42.
        if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

            old = BinaryCodec.readBoolean(in);
            if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

                this.nextPromotionEndTime = BinaryCodec.readLong(in);
                if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

                    this.membersReceived = BinaryCodec.readInt(in);
                    if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

                        this.nextDemotionEndTime = BinaryCodec.readLong(in);
                        if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

                            this.oldTime = BinaryCodec.readLong(in);
                            if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

                                this.isCopperRefreshed = BinaryCodec.readBoolean(in);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Each field gets a 16 byte first. members goes out as its size followed by writeLongList,
     * with no length-prefix block, unlike ArenaInfo's row lists.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream out)
            throws IOException {
        out.write(16); BinaryCodec.writeInt(out, this.members.size()); BinaryCodec.writeLongList(out, BinaryCodec.toArrayList(this.members));
        out.write(16); BinaryCodec.writeBoolean(out, this.old);
        out.write(16); BinaryCodec.writeLong(out, this.nextPromotionEndTime);
        out.write(16); BinaryCodec.writeInt(out, this.membersReceived);
        out.write(16); BinaryCodec.writeLong(out, this.nextDemotionEndTime);
        out.write(16); BinaryCodec.writeLong(out, this.oldTime);
        out.write(16); BinaryCodec.writeBoolean(out, this.isCopperRefreshed);
    }

    /**
     * Every field, members included, is preceded by an int 42. decodeBody does not read that first
     * marker, because the constructor has already taken the four header bytes.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, members.size());
        for (long inner : members) {
            BinaryCodec.writeLong(out, inner);
        }
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeBoolean(out, old);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, nextPromotionEndTime);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, membersReceived);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, nextDemotionEndTime);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, oldTime);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeBoolean(out, isCopperRefreshed);
    }
    /**
     * Prints members through the list's own toString.
     */
    @Override
    public final String toString() {
        String tMembers = "members="+this.members;
        String tOld = ", old="+this.old;
        String tNextPromotionEndTime = ", nextPromotionEndTime="+this.nextPromotionEndTime;
        String tMembersReceived = ", membersReceived="+this.membersReceived;
        String tNextDemotionEndTime = ", nextDemotionEndTime="+this.nextDemotionEndTime;
        String tOldTime = ", oldTime="+this.oldTime;
        String tIsCopperRefreshed = ", isCopperRefreshed="+this.isCopperRefreshed;
        return "ArenaLeagueExtra ["+tMembers+tOld+tNextPromotionEndTime+tMembersReceived+tNextDemotionEndTime+tOldTime+tIsCopperRefreshed+"]";
    }
}
