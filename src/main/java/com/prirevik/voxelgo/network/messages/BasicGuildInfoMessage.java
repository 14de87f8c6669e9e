/*
 * Carries a guild's basic details (id, name, emblem, level, last season's war rank tier, a portal
 * lord event id and a war season tier) and converts them to and from binary. The stream
 * constructor uses the first byte to choose between two layouts: the tagged layout puts an int 42
 * before each field, and the field-status layout puts a byte 16 before each field. writeList and
 * readList move many messages at once as columns inside a length-prefixed section, with the
 * per-column work split into writeListFields and readListFields. Enum fields travel as ordinals
 * and decode with a range check that falls back to a default.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Constructor: {@link #BasicGuildInfoMessage()} {@link #BasicGuildInfoMessage(MarkableInputStream)}
 * 
 * Serializer Function: {@link #writeFields(LengthPrefixedOutputStream)} {@link #writeTagged(LengthPrefixedOutputStream)} {@link #readTagged(MarkableInputStream,boolean)} {@link #writeList(LengthPrefixedOutputStream,ArrayList)} {@link #readList(MarkableInputStream,Message,ArrayList)}
 */
public final class BasicGuildInfoMessage extends Message {
    private static final long serialVersionUID = 1L;

    public BasicGuildInfoMessage() {
        super("BasicGuildInfo1");
    }

    /**
     * Decodes from what the base constructor leaves. Nothing left means V1 with defaults. A first
     * byte of 42 followed by three zero bytes means the tagged layout, 43 means the field-status
     * layout, and any other byte throws a RuntimeException naming it.
     */
    public BasicGuildInfoMessage(MarkableInputStream inStream) throws IOException {
        super("BasicGuildInfo1", inStream);
        if (inStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        final int firstByte = inStream.read();
        // If any of the three bytes after 42 is nonzero, construction ends with default fields and
        // no version set.
        if (firstByte == 42) {
            if (inStream.read() != 0)
                return;
            if (inStream.read() != 0)
                return;
            if (inStream.read() != 0)
                return;

            setVersion(ProtocolVersion.V1);
            readTagged(inStream, true);
        } else if (firstByte == 43) {
            // No version is set in this branch and the readFields result is not checked.
            readFields(inStream, this);
        } else {
            throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
        }

    }

    /**
     * Reads the seven fields in writeFields order, skipping every block once the stream is empty
     * so that missing trailing fields keep their defaults. For each field, the status read through
     * msg2 decides the outcome: PRESENT reads the value into this instance, INVALID returns false
     * immediately, and any other status leaves the field and continues. Long fields use readLong
     * and the name uses readString, so their widths must match the writer's.
     */
    @Override
    protected final boolean readFields(MarkableInputStream inStream, Message msg2) throws IOException {
        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    guildID = BinaryCodec.readLong(inStream);
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    name = BinaryCodec.readString(inStream);
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    final int idx = BinaryCodec.readInt(inStream);
                    // An out-of-range emblem index, such as -1, falls back to ARCANE_CODEX, the
                    // field's initial value.
                    emblem = idx < 0 || idx >= GuildEmblemType.getValues().length ? GuildEmblemType.ARCANE_CODEX
                            : GuildEmblemType.getValues()[idx];
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    // level is a plain int and is stored as read, with no range check.
                    level = BinaryCodec.readInt(inStream);
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    final int idx = BinaryCodec.readInt(inStream);
                    warRankTierLastSeason = idx < 0 || idx >= WarRankTier.getValues().length
                            ? WarRankTier.UNRANKED
                            : WarRankTier.getValues()[idx];
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    portalLordEventID = BinaryCodec.readLong(inStream);
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    // warSeasonTier is an int separate from the enum warRankTierLastSeason and,
                    // like level, is stored without a range check.
                    warSeasonTier = BinaryCodec.readInt(inStream);
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        return true;
    }

    /**
     * Marks the stream, fills the list through readListFields, and moves to the mark only on
     * success. On failure it returns false, leaving the stream where reading stopped and keeping
     * any columns already assigned.
     */
    static boolean readList(final MarkableInputStream inStream, final Message msg2, final java.util.ArrayList<BasicGuildInfoMessage> list)
            throws IOException {
        inStream.setMark();

        if (!readListFields(inStream, msg2, list)) {
            return false;
        }

        inStream.resetToMark();

        return true;
    }

    /**
     * Reads seven columns in the order writeListFields writes them. Each column is a status byte
     * followed by one value per element of list, which must already hold non-null messages.
     * Example: with two elements, a PRESENT guildID column holds two longs, assigned to elements 0
     * and 1. The first INVALID status returns false, so later columns are not read; an empty
     * stream skips the remaining columns and returns true.
     */
    private static boolean readListFields(final MarkableInputStream inStream, final Message msg2,
            final java.util.ArrayList<BasicGuildInfoMessage> list) throws IOException {
        final int argSize = list.size();

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    // With an empty list the column status is read but no values follow it.
                    for (int pt = 0; pt < argSize; ++pt) {
                        list.get(pt).guildID = BinaryCodec.readLong(inStream);
                    }
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    for (int pt = 0; pt < argSize; ++pt) {
                        list.get(pt).name = BinaryCodec.readString(inStream);
                    }
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    for (int pt = 0; pt < argSize; ++pt) {
                        final int idx = BinaryCodec.readInt(inStream);
                        list.get(pt).emblem = idx < 0 || idx >= GuildEmblemType.getValues().length ? GuildEmblemType.ARCANE_CODEX
                                : GuildEmblemType.getValues()[idx];
                    }
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    for (int pt = 0; pt < argSize; ++pt) {
                        list.get(pt).level = BinaryCodec.readInt(inStream);
                    }
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    for (int pt = 0; pt < argSize; ++pt) {
                        final int idx = BinaryCodec.readInt(inStream);
                        list.get(pt).warRankTierLastSeason = idx < 0 || idx >= WarRankTier.getValues().length ? WarRankTier.UNRANKED
                                : WarRankTier.getValues()[idx];
                    }
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    for (int pt = 0; pt < argSize; ++pt) {
                        list.get(pt).portalLordEventID = BinaryCodec.readLong(inStream);
                    }
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        if (inStream.available() != 0) {
            switch (msg2.readFieldStatus(16, inStream)) {
                case PRESENT: {
                    for (int pt = 0; pt < argSize; ++pt) {
                        list.get(pt).warSeasonTier = BinaryCodec.readInt(inStream);
                    }
                    break;
                }
                case INVALID:
                    return false;
            }
        }

        return true;
    }

    /**
     * Reads fields in writeTagged order. With firstRead true the leading marker was already
     * consumed by the constructor; otherwise an int is read and must equal 42. Between fields, an
     * empty stream or a marker other than 42 ends the read and the remaining fields keep their
     * values; a mismatched int has already been consumed.
     */
    public final void readTagged(final MarkableInputStream inStream, final boolean firstRead) throws IOException {
        final boolean isTagged = firstRead || inStream.available() != 0 && BinaryCodec.readInt(inStream) == 42;

        if (!isTagged)
            return;

        guildID = BinaryCodec.readLong(inStream);

        // For example, if the stream ends right after guildID, name and every later field keep
        // their prior values.
        if (inStream.available() == 0 || BinaryCodec.readInt(inStream) != 42)
            return;

        name = BinaryCodec.readString(inStream);

        if (inStream.available() == 0 || BinaryCodec.readInt(inStream) != 42)
            return;

        final int idx = BinaryCodec.readInt(inStream);
        emblem = idx < 0 || idx >= GuildEmblemType.getValues().length ? GuildEmblemType.ARCANE_CODEX : GuildEmblemType.getValues()[idx];

        if (inStream.available() == 0 || BinaryCodec.readInt(inStream) != 42)
            return;

        level = BinaryCodec.readInt(inStream);

        if (inStream.available() == 0 || BinaryCodec.readInt(inStream) != 42)
            return;

        final int idx1 = BinaryCodec.readInt(inStream);
        warRankTierLastSeason = idx1 < 0 || idx1 >= WarRankTier.getValues().length ? WarRankTier.UNRANKED
                : WarRankTier.getValues()[idx1];

        if (inStream.available() == 0 || BinaryCodec.readInt(inStream) != 42)
            return;

        portalLordEventID = BinaryCodec.readLong(inStream);

        if (inStream.available() == 0 || BinaryCodec.readInt(inStream) != 42)
            return;

        warSeasonTier = BinaryCodec.readInt(inStream);
    }

    /**
     * Wraps the columns written by writeListFields in one length prefix. The begin and end calls
     * must stay paired around them for the prefix to cover all seven columns.
     */
    static void writeList(final LengthPrefixedOutputStream outStream, final java.util.ArrayList<BasicGuildInfoMessage> list)
            throws IOException {
        outStream.beginLengthPrefix();

        writeListFields(outStream, list);
        outStream.endLengthPrefix();
    }

    /**
     * Writes seven columns, each a byte 16 followed by that field for every element in list order,
     * matching readListFields. An empty list writes only the seven status bytes. Enum fields are
     * written via ordinal(), so emblem and warRankTierLastSeason must be non-null on every
     * element.
     */
    private static void writeListFields(final LengthPrefixedOutputStream outStream, final java.util.ArrayList<BasicGuildInfoMessage> list)
            throws IOException {
        final int argSize = list.size();
        outStream.write(16);
        for (int pt = 0; pt < argSize; ++pt) {
            BinaryCodec.writeLong(outStream, list.get(pt).guildID);
        }
        outStream.write(16);
        for (int pt2 = 0; pt2 < argSize; ++pt2) {
            BinaryCodec.writeString(outStream, list.get(pt2).name);
        }
        outStream.write(16);
        for (int pt3 = 0; pt3 < argSize; ++pt3) {
            BinaryCodec.writeInt(outStream, list.get(pt3).emblem.ordinal());
        }
        outStream.write(16);
        for (int pt4 = 0; pt4 < argSize; ++pt4) {
            BinaryCodec.writeInt(outStream, list.get(pt4).level);
        }
        outStream.write(16);
        for (int pt5 = 0; pt5 < argSize; ++pt5) {
            BinaryCodec.writeInt(outStream, list.get(pt5).warRankTierLastSeason.ordinal());
        }
        outStream.write(16);
        for (int pt6 = 0; pt6 < argSize; ++pt6) {
            BinaryCodec.writeLong(outStream, list.get(pt6).portalLordEventID);
        }
        outStream.write(16);
        for (int pt7 = 0; pt7 < argSize; ++pt7) {
            BinaryCodec.writeInt(outStream, list.get(pt7).warSeasonTier);
        }
    }

    /**
     * Emits byte 16 before each value, in the order readFields reads them. The long, string and
     * int writers must line up with readLong, readString and readInt on the reading side, or every
     * later field shifts.
     */
    @Override
    public final void writeFields(final LengthPrefixedOutputStream outStream) throws IOException {
        outStream.write(16);
        BinaryCodec.writeLong(outStream, guildID);
        outStream.write(16);
        BinaryCodec.writeString(outStream, name);
        outStream.write(16);
        BinaryCodec.writeInt(outStream, emblem.ordinal());
        outStream.write(16);
        BinaryCodec.writeInt(outStream, level);
        outStream.write(16);
        BinaryCodec.writeInt(outStream, warRankTierLastSeason.ordinal());
        outStream.write(16);
        BinaryCodec.writeLong(outStream, portalLordEventID);
        outStream.write(16);
        BinaryCodec.writeInt(outStream, warSeasonTier);
    }

    /**
     * Emits int 42 before every field, including the first. readTagged checks each marker after
     * the first, which the stream constructor consumes on its own.
     */
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream outStream) throws IOException {
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeLong(outStream, guildID);
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeString(outStream, name);
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeInt(outStream, emblem.ordinal());
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeInt(outStream, level);
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeInt(outStream, warRankTierLastSeason.ordinal());
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeLong(outStream, portalLordEventID);
        BinaryCodec.writeInt(outStream, 42);
        BinaryCodec.writeInt(outStream, warSeasonTier);
    }

    /**
     * Summarises all seven fields on one line, with guildID shown under the label iD.
     */
    @Override
    public final String toString() {
        final StringBuilder msgStrBld = new StringBuilder();
        msgStrBld.append("BasicGuildInfo").append(" [");

        msgStrBld.append("iD=");
        msgStrBld.append(guildID);

        msgStrBld.append(", name=");
        msgStrBld.append(name);

        msgStrBld.append(", emblem=");
        msgStrBld.append(emblem);

        msgStrBld.append(", level=");
        msgStrBld.append(level);

        msgStrBld.append(", warRankTierLastSeason=");
        msgStrBld.append(warRankTierLastSeason);

        msgStrBld.append(", portalLordEventID=");
        msgStrBld.append(portalLordEventID);

        msgStrBld.append(", warSeasonTier=");
        msgStrBld.append(warSeasonTier);

        msgStrBld.append("]");
        return msgStrBld.toString();
    }

    /**
     * These initial values are also what decoding leaves in place when a field is absent, skipped
     * or cut off.
     */
    public long guildID = 0L;
    public String name = "";
    /**
     * ARCANE_CODEX is also the fallback the readers use for an out-of-range emblem index.
     */
    public GuildEmblemType emblem = GuildEmblemType.ARCANE_CODEX;
    public int level = 0;
    public WarRankTier warRankTierLastSeason = WarRankTier.UNRANKED;
    public long portalLordEventID = 0L;
    public int warSeasonTier = 0;
}
