/*
 * Holds an arena promotion that has not yet been claimed: its tier, its division and the arena
 * type. It converts them to and from two binary layouts. The stream constructor decodes the
 * marker-separated layout inline, reading the tier, then each later field only after an int 42.
 * The field-status layout is read by readFields. writeTagged and writeFields emit the same three
 * fields in that order, with enums as ordinals that decode to DEFAULT when out of range.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public class ArenaPromotion extends Message {
    private static final long serialVersionUID = 1L;

    /** The unclaimed arena promotion tier */
    public ArenaTier unclaimedArenaPromotionTier = ArenaTier.DEFAULT;
    /** The unclaimed arena promotion division */
    public int unclaimedArenaPromotionDivision = 0;
    /** The arena type */
    public ArenaType type = ArenaType.DEFAULT;

    public ArenaPromotion() {
        super("ArenaPromotion1");
    }
    public ArenaPromotion(MarkableInputStream in) throws IOException {
        super("ArenaPromotion1", in);
        // An empty stream yields a V1 message at its defaults.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // 42 followed by three zero bytes starts the tagged layout, 43 the field-status layout
        int firstByte = in.read();
        // Any nonzero byte after 42 returns before the version is set, and all three fields keep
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
            // The tier is read directly after the header with no marker; division and type each
            // need bytes remaining and an int 42 first. A missing or different marker stops
            // decoding.
            int uaspt = BinaryCodec.readInt(in);
            // An out-of-range index becomes DEFAULT. For example, with four tiers, 3 picks the
            // last tier and 4 or -1 give DEFAULT.
            unclaimedArenaPromotionTier = uaspt < 0 || uaspt >= ArenaTier.getTiers().length ? ArenaTier.DEFAULT : ArenaTier.getTiers()[uaspt];
            if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

                this.unclaimedArenaPromotionDivision = BinaryCodec.readInt(in);
                if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {

                    int tt = BinaryCodec.readInt(in);
                    type = tt < 0 || tt >= ArenaType.getModes().length ? ArenaType.DEFAULT : ArenaType.getModes()[tt];
                }
            }
        } else if (43 == firstByte) {
            // The boolean result is ignored, so an INVALID status leaves the later fields at their
            // defaults.
            readFields(in, this);
        } else
            throw new RuntimeException("Incompatable grunt version '"+firstByte+"'");
    }

    /**
     * Reads the three fields in writeFields order while bytes remain. INVALID returns false,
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
                int ptier = BinaryCodec.readInt(in);
                unclaimedArenaPromotionTier = ptier < 0 || ptier >= ArenaTier.getTiers().length ? ArenaTier.DEFAULT : ArenaTier.getTiers()[ptier];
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
                unclaimedArenaPromotionDivision = BinaryCodec.readInt(in);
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
                int ttt = BinaryCodec.readInt(in);
                type = ttt < 0 || ttt >= ArenaType.getModes().length ? ArenaType.DEFAULT : ArenaType.getModes()[ttt];
                break;
            default:
                break;
            }
        }
        return true;
    }
    /**
     * Each value follows a 16 byte, in the order readFields reads them back.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream out)
            throws IOException {
        out.write(16);
        BinaryCodec.writeInt(out, this.unclaimedArenaPromotionTier.ordinal());
        out.write(16);
        BinaryCodec.writeInt(out, this.unclaimedArenaPromotionDivision);
        out.write(16);
        BinaryCodec.writeInt(out, this.type.ordinal());
    }

    /**
     * Starts with a 42 marker that the stream constructor does not read as an int, since it has
     * already taken the four header bytes.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, unclaimedArenaPromotionTier.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, unclaimedArenaPromotionDivision);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, type.ordinal());
    }
    @Override
    public String toString() {
        String tUnclaimedArenaPromotionTier = "unclaimedArenaPromotionTier="+this.unclaimedArenaPromotionTier;
        String tUnclaimedArenaPromotionDivision = ", unclaimedArenaPromotionDivision="+this.unclaimedArenaPromotionDivision;
        String tType = ", type="+this.type;
        return "ArenaPromotion ["+tUnclaimedArenaPromotionTier+tUnclaimedArenaPromotionDivision+tType+"]";
    }
}
