/*
 * Carries a guild ID, today's and yesterday's check-in counts and a reset time as a Message, and
 * converts them to and from two byte layouts. The stream constructor chooses the layout from the
 * first byte. The value 42 followed by three zero bytes selects the tagged layout, which is read
 * inline with a 42 marker between fields. The value 43 selects the status-byte layout, which
 * readFields decodes. writeTagged and writeFields emit these layouts in the same field order, so
 * adding or reordering a field means changing the reader and the writer of both layouts together.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public class GuildCheckinInfo extends Message {
    private static final long serialVersionUID = 1L;

    /**
     * Read first on both decode paths and written first by both writers; outside this class it
     * shows up only through toString.
     */
    private long guildID = 0;
    public int totalCheckinsToday = 0;
    public int totalCheckinsYesterday = 0;
    public long nextDailyResetTime = 0;


    public GuildCheckinInfo() {
        super("GuildCheckinInfo1");
    }


    public GuildCheckinInfo(MarkableInputStream in) throws IOException {
        super("GuildCheckinInfo1", in);

        // An empty body is accepted: the message becomes V1 with every field still at zero.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int version = in.read();
        if (version == 42) {
            // If any of the three bytes after 42 is non-zero, the constructor returns with no
            // version set and no field read; for example, 42,0,0,0 continues, while 42,0,1 stops
            // at the third byte.
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            setVersion(ProtocolVersion.V1);

            // long guildID
            guildID = BinaryCodec.readLong(in);
            // Between fields, end of input or a marker other than 42 ends decoding quietly, so
            // later fields keep their zero defaults; a stream that ends right after guildID leaves
            // both counts and the reset time at 0.
            if (in.available() == 0) return;
            if (BinaryCodec.readInt(in) != 42) return;

            // int totalCheckinsToday
            totalCheckinsToday = BinaryCodec.readInt(in);
            if (in.available() == 0) return;
            if (BinaryCodec.readInt(in) != 42) return;

            // int totalCheckinsYesterday
            totalCheckinsYesterday = BinaryCodec.readInt(in);
            if (in.available() == 0) return;
            if (BinaryCodec.readInt(in) != 42) return;

            // long nextDailyResetTime
            nextDailyResetTime = BinaryCodec.readLong(in);
            return;
        }
        // Any first byte other than 42 or 43 is rejected with an unchecked exception, not an
        // IOException.
        if (version != 43) {
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }
        readFields(in, this);
    }


    /**
     * Each field is read only while bytes remain, and readFieldStatus(16, in) decides its fate:
     * PRESENT reads the value, INVALID returns false at once, and any other status skips the field
     * without consuming a value. Running out of input returns true and leaves the unread fields
     * unchanged.
     */
    @Override
    protected final boolean readFields(MarkableInputStream in, Message msg)
            throws IOException {
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                guildID = BinaryCodec.readLong(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                totalCheckinsToday = BinaryCodec.readInt(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                totalCheckinsYesterday = BinaryCodec.readInt(in);
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
            case PRESENT:
                nextDailyResetTime = BinaryCodec.readLong(in);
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
     * Field order and widths must match readFields. Each value is preceded by the same status
     * byte 16 that readFields passes to readFieldStatus.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream out)
            throws IOException {
        // long guildID
        out.write(16);
        BinaryCodec.writeLong(out, guildID);

        // int totalCheckinsToday
        out.write(16);
        BinaryCodec.writeInt(out, totalCheckinsToday);

        // int totalCheckinsYesterday
        out.write(16);
        BinaryCodec.writeInt(out, totalCheckinsYesterday);

        // long nextDailyResetTime
        out.write(16);
        BinaryCodec.writeLong(out, nextDailyResetTime);

    }


    /**
     * Writes the int 42 before every value, including the first, in the field order the tagged
     * constructor path reads.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out)
            throws IOException {
        // long guildID
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, guildID);

        // int totalCheckinsToday
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, totalCheckinsToday);

        // int totalCheckinsYesterday
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, totalCheckinsYesterday);

        // long nextDailyResetTime
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, nextDailyResetTime);

    }


    /**
     * For a fresh instance this yields GuildCheckinInfo [guildID=0, totalCheckinsToday=0,
     * totalCheckinsYesterday=0, nextDailyResetTime=0].
     */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("GuildCheckinInfo [");
        {
            s.append("guildID=");
            s.append(guildID);
        }
        {
            s.append(", totalCheckinsToday=");
            s.append(totalCheckinsToday);
        }
        {
            s.append(", totalCheckinsYesterday=");
            s.append(totalCheckinsYesterday);
        }
        {
            s.append(", nextDailyResetTime=");
            s.append(nextDailyResetTime);
        }
        s.append("]");
        return s.toString();
    }

}
