/*
 * Holds a guild id, a nested GuildShopBoothData and a ShopCategory, and reads and writes them in
 * two binary layouts. The first byte of a stream body picks the layout: 42 with three zero bytes
 * for the legacy layout written by writeTagged, and 43 for the field-status layout of readFields
 * and writeFields. In both layouts the category travels as its enum ordinal, and a stored ordinal
 * outside the current constants is read back as DEFAULT.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class GuildShopBoothUpdate extends Message {
    private static final long serialVersionUID = 1;

    private long guildID;

    public GuildShopBoothData boothData;

    public ShopCategory boothType;

    public GuildShopBoothUpdate() {
        super("GuildShopBoothUpdate1");
        this.guildID = 0;
        this.boothData = new GuildShopBoothData();
        this.boothType = ShopCategory.DEFAULT;
    }

    /**
     * Defaults are set before reading, so an early return leaves a complete object. An empty body
     * is version V1, any first byte other than 42 or 43 throws, and the result of readFields is
     * not used.
     */
    public GuildShopBoothUpdate(MarkableInputStream in) throws IOException {
        super("GuildShopBoothUpdate1", in);
        this.guildID = 0;
        this.boothData = new GuildShopBoothData();
        this.boothType = ShopCategory.DEFAULT;
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int grunt_version = in.read();
        if (grunt_version == 42) {
            // legacy format: 42 followed by three zero bytes
            int int_1 = in.read();
            if (int_1 != 0)
                return;
            int int_2 = in.read();
            if (int_2 != 0)
                return;
            int int_3 = in.read();
            if (int_3 != 0)
                return;
            setVersion(ProtocolVersion.V1);
            this.guildID = BinaryCodec.readLong(in);
            // Every later field follows an int marker of 42; any other value or an exhausted
            // stream stops here, leaving the rest at their defaults.
            if (in.available() != 0) {
                int fingerprint = BinaryCodec.readInt(in);
                if (fingerprint != 42) {
                    return;
                }

            }
            else {
                return;
            }

            {
                this.boothData = new GuildShopBoothData();
                // readData is called with topcall false, so it expects its own 42 marker before
                // lastAutoRefresh. writeTagged therefore produces two consecutive 42 markers at
                // this point, one from this message and one from GuildShopBoothData.writeTagged.
                this.boothData.readData(in, false);
            }
            if (in.available() != 0) {
                int fingerprint = BinaryCodec.readInt(in);
                if (fingerprint != 42) {
                    return;
                }

            }
            else {
                return;
            }

            {
                // The category is stored as an ordinal; -1, or any value at or beyond
                // values().length, becomes DEFAULT.
                int enval = BinaryCodec.readInt(in);
                if (enval < 0
                        || enval >= ShopCategory.values().length) {
                    this.boothType = ShopCategory.DEFAULT;
                }
                else {
                    this.boothType = ShopCategory.values()[enval];
                }
            }
        }
        else if (grunt_version == 43) {
            readFields(in, this);
        }
        else {
            throw new RuntimeException("Incompatable grunt version '"
                    + grunt_version + "'");
        }
    }

    /**
     * Reads the three fields in order while bytes remain. An INVALID status returns false, and any
     * other status besides PRESENT skips the field. boothData is filled in place through
     * readNested, and the category uses the same ordinal fallback as the legacy branch.
     */
    @Override
    protected final boolean readFields(MarkableInputStream in,
            Message _this) throws IOException {
        if (in.available() != 0) {
            switch (_this.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.guildID = BinaryCodec.readLong(in);
                    break;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (_this.readFieldStatus(16, in)) {
                case PRESENT: {
                    if (!this.boothData.readNested(in, _this)) {
                        return false;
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
            switch (_this.readFieldStatus(16, in)) {
                case PRESENT: {
                    int enval = BinaryCodec.readInt(in);
                    if (enval < 0
                            || enval >= ShopCategory.values().length) {
                        this.boothType = ShopCategory.DEFAULT;
                    }
                    else {
                        this.boothType = ShopCategory.values()[enval];
                    }
                    break;
                }
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Mirror of readFields: the byte 16 before each field, boothData in its nested form and the
     * category as its ordinal.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream out)
            throws IOException {
        out.write(16);
        BinaryCodec.writeLong(out, this.guildID);
        out.write(16);
        this.boothData.writeNested(out);
        out.write(16);
        BinaryCodec.writeInt(out, (this.boothType).ordinal());
    }

    /**
     * Legacy writer read back by the constructor's 42 branch; reordering ShopCategory constants
     * changes which category a stored ordinal decodes to.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out)
            throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.guildID);
        BinaryCodec.writeInt(out, 42);
        this.boothData.writeTagged(out);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, (this.boothType).ordinal());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(
                "GuildShopBoothUpdate [");
        sb.append("guildID=").append(this.guildID);
        sb.append(", boothData=").append(this.boothData);
        sb.append(", boothType=").append(this.boothType);
        sb.append("]");
        return sb.toString();
    }
}
