/*
 * Holds a guild id, a nested GuildShopData and an integer influence, and reads and writes them in
 * two binary layouts. The stream constructor picks the layout from the first byte: 42 followed by
 * three zero bytes selects the legacy layout decoded inline and written by writeTagged, and 43
 * selects the field-status layout of readFields and writeFields. In both layouts the fields come
 * in the order guildID, shopInfo, influence.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class GuildShopBoothUnlocked extends Message {
    private static final long serialVersionUID = 1;

    private long guildID;

    public GuildShopData shopInfo;

    public int influence;

    public GuildShopBoothUnlocked() {
        super("GuildShopBoothUnlocked1");
        this.guildID = 0;
        this.shopInfo = new GuildShopData();
        this.influence = 0;
    }

    /**
     * Fields are reset first, so any early return leaves defaults, and an empty body counts as
     * version V1. The result of readFields is not used, so a tagged body that stops part way keeps
     * the fields decoded before that point.
     */
    public GuildShopBoothUnlocked(MarkableInputStream in) throws IOException {
        super("GuildShopBoothUnlocked1", in);
        this.guildID = 0;
        this.shopInfo = new GuildShopData();
        this.influence = 0;
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int grunt_version = in.read();
        if (grunt_version == 42) {
            // legacy format: 42 followed by three zero bytes
            int int_1 = in.read();
            // A non-zero byte after 42 returns without setting the version or reading any field.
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
            // Each later field follows an int marker of 42; a different value or an exhausted
            // stream stops here with the remaining fields at their defaults.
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
                // A fresh GuildShopData replaces the default and reads its nested legacy form.
                this.shopInfo = new GuildShopData();
                this.shopInfo.readFrom(in, false);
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

            this.influence = BinaryCodec.readInt(in);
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
     * Each field is read only while bytes remain. readFieldStatus gives PRESENT to decode, INVALID
     * to stop with false, or another status to skip. shopInfo decodes in place through readNested,
     * so it must not be null.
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
                    if (!this.shopInfo.readNested(in, _this)) {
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
                    this.influence = BinaryCodec.readInt(in);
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
     * Mirror of readFields: the byte 16 before each field, with shopInfo writing its own nested
     * form.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream out)
            throws IOException {
        out.write(16);
        BinaryCodec.writeLong(out, this.guildID);
        out.write(16);
        this.shopInfo.writeNested(out);
        out.write(16);
        BinaryCodec.writeInt(out, this.influence);
    }

    /**
     * Mirror of the legacy branch of the stream constructor: an int 42 before each field.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out)
            throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.guildID);
        BinaryCodec.writeInt(out, 42);
        this.shopInfo.writeTagged(out);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.influence);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(
                "GuildShopBoothUnlocked [");
        sb.append("guildID=").append(this.guildID);
        sb.append(", shopInfo=").append(this.shopInfo);
        sb.append(", influence=").append(this.influence);
        sb.append("]");
        return sb.toString();
    }
}
