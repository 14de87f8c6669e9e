/*
 * Holds one member's crypt record of eight fields (a long user ID, six ints and one boolean) and
 * converts it to and from bytes in three layouts. The first layout puts a 16 byte before each
 * field, and a list variant of it stores all entries field by field. The second puts an int 42
 * before each field. A reader can stop early and keep the zero defaults for the fields it did not
 * read. The stream constructor reads a leading version byte and picks the layout, and the write
 * methods produce the bytes that the matching read methods expect.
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
 * One record. Every codec method and toString handle the eight fields in the same declared order,
 * so a new field must be added at the same position in each of them.
 */
public final class CryptMemberData extends Message {
    private static final long serialVersionUID = 1L;
    private long userID;
    private int whiteSkulls;
    private int goldSkulls;
    private int enemyPowerDefeated;
    private int attacksDone;
    private boolean leftGuild;
    private int fortressPointsGoal;
    private int raidsUsed;

    public CryptMemberData() {
        // Both constructors pass the same type string to Message, so a default-built instance and
        // a decoded one carry the same identity.
        super("CryptMemberData1");
        // The explicit zeros are the values that remain for any field that a partial read skips.
        this.userID = 0L;
        this.whiteSkulls = 0;
        this.goldSkulls = 0;
        this.enemyPowerDefeated = 0;
        this.attacksDone = 0;
        this.leftGuild = false;
        this.fortressPointsGoal = 0;
        this.raidsUsed = 0;
    }

    /**
     * Reads a version byte and then decodes by it. An empty stream gives an all-default V1 record.
     * A stream that starts with 42 but lacks three following zero bytes is left at defaults with
     * no version set. Any other leading byte besides 42 and 43 throws.
     */
    public CryptMemberData(final MarkableInputStream in) throws IOException {
        super("CryptMemberData1", in);
        this.userID = 0L;
        this.whiteSkulls = 0;
        this.goldSkulls = 0;
        this.enemyPowerDefeated = 0;
        this.attacksDone = 0;
        this.leftGuild = false;
        this.fortressPointsGoal = 0;
        this.raidsUsed = 0;
        // Checked before the version byte is read, so an empty payload is accepted instead of
        // failing on the read.
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 introduces the compact format (followed by three zero bytes), 43 the tagged format
        final int vers = (int)in.read();
        if (vers == 42) {
            if ((int)in.read() != 0) {
                return;
            }
            if ((int)in.read() != 0) {
                return;
            }
            if ((int)in.read() != 0) {
                return;
            }
            // The version is set before mergeFrom, and readTag is true because the version byte
            // has already consumed the leading 42. Field decoding therefore starts directly at
            // userID.
            this.setVersion(ProtocolVersion.V1);
            this.mergeFrom(in, true);
        }
        else {
            if (vers != 43) {
                // Any byte other than 42 or 43 is rejected here, for example 0 or 44.
                throw new RuntimeException("Incompatable grunt version '" + vers + "'");
            }
            // Decodes fields into this object, but the boolean result is not checked. An INVALID
            // status only stops the read, and whatever was set before it remains.
            readFields(in, this);
        }
    }

    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message msg) throws IOException {
        if (in.available() != 0) {
            // The 16 passed here is the same marker byte that writeFields emits before each field.
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.userID = BinaryCodec.readLong(in);
                    break;
                }
                // Returning false stops at once. Fields after this point are not read, and fields
                // already set stay set.
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.whiteSkulls = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.goldSkulls = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.enemyPowerDefeated = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.attacksDone = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.leftGuild = BinaryCodec.readBoolean(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.fortressPointsGoal = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.raidsUsed = BinaryCodec.readInt(in);
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Adds count default records and then fills them by field. With count 2, for example, the
     * input holds a status and two longs, then a status and two ints for whiteSkulls, and so on
     * for all eight fields.
     */
    static boolean readList(final MarkableInputStream in, final Message msg, final ArrayList<CryptMemberData> target, final int count) throws IOException {
        // Only reserves space. The records are created in the loop below so that readListFields
        // can assign into existing entries.
        target.ensureCapacity(count);
        for (int i = 0; i < count; ++i) {
            target.add(new CryptMemberData());
        }
        return readListFields(in, msg, target);
    }

    private static boolean readListFields(final MarkableInputStream in, final Message msg, final ArrayList<CryptMemberData> target) throws IOException {
        // The loop bound comes from target.size(), not from the count passed to readList. Entries
        // that were already in target before readList are therefore overwritten too, and the
        // stream must hold values for all of them.
        final int count = target.size();
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                // When a field's status is PRESENT, exactly count values of that type follow.
                // Reading fewer or more would shift every later field.
                case PRESENT: {
                    for (int i = 0; i < count; ++i) {
                        (target.get(i)).userID = BinaryCodec.readLong(in);
                    }
                    break;
                }
                // If a later column is INVALID, the earlier columns have already been filled in
                // every entry.
                case INVALID: {
                    return false;
                }
                // A skipped column leaves that field at zero or false in every entry, because the
                // entries were just created with defaults.
                default: {
                    break;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: {
                    for (int i = 0; i < count; ++i) {
                        (target.get(i)).whiteSkulls = BinaryCodec.readInt(in);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: {
                    for (int i = 0; i < count; ++i) {
                        (target.get(i)).goldSkulls = BinaryCodec.readInt(in);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: {
                    for (int i = 0; i < count; ++i) {
                        (target.get(i)).enemyPowerDefeated = BinaryCodec.readInt(in);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: {
                    for (int i = 0; i < count; ++i) {
                        (target.get(i)).attacksDone = BinaryCodec.readInt(in);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: {
                    // This column is read with readBoolean, unlike the int columns around it.
                    // writeList uses writeBoolean for the same column.
                    for (int i = 0; i < count; ++i) {
                        (target.get(i)).leftGuild = BinaryCodec.readBoolean(in);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: {
                    for (int i = 0; i < count; ++i) {
                        (target.get(i)).fortressPointsGoal = BinaryCodec.readInt(in);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT: {
                    for (int i = 0; i < count; ++i) {
                        (target.get(i)).raidsUsed = BinaryCodec.readInt(in);
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        return true;
    }

    // Compact format: each field is preceded by a 42 marker; reading stops at the first missing marker.
    public final void mergeFrom(final MarkableInputStream in, final boolean readTag) throws IOException {
        // When readTag is false, the first int must be 42 or nothing is changed. When it is true,
        // the caller has already consumed that marker. Each check reads a full int, so a non-42
        // value is consumed before the method returns.
        if (!readTag && (in.available() == 0 || BinaryCodec.readInt(in) != 42)) {
            return;
        }
        // Unlike the later fields, userID is read without an available() check, so a readTag call
        // on an empty stream depends on how readLong handles end of input.
        this.userID = BinaryCodec.readLong(in);
        // A stream that ends after any field is a normal stop. For example, input holding only the
        // marker and userID sets userID and leaves the remaining seven fields unchanged.
        if (in.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(in) != 42) {
            return;
        }
        this.whiteSkulls = BinaryCodec.readInt(in);
        if (in.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(in) != 42) {
            return;
        }
        this.goldSkulls = BinaryCodec.readInt(in);
        if (in.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(in) != 42) {
            return;
        }
        this.enemyPowerDefeated = BinaryCodec.readInt(in);
        if (in.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(in) != 42) {
            return;
        }
        this.attacksDone = BinaryCodec.readInt(in);
        if (in.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(in) != 42) {
            return;
        }
        // leftGuild is read with readBoolean, unlike the int fields around it, and writeTagged
        // must use writeBoolean to match.
        this.leftGuild = BinaryCodec.readBoolean(in);
        if (in.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(in) != 42) {
            return;
        }
        this.fortressPointsGoal = BinaryCodec.readInt(in);
        if (in.available() == 0) {
            return;
        }
        if (BinaryCodec.readInt(in) != 42) {
            return;
        }
        // The last field has no trailing marker check, so any bytes after raidsUsed are left
        // unread in the stream.
        this.raidsUsed = BinaryCodec.readInt(in);
    }

    /**
     * Writes the column layout that readList expects. All eight columns are always written, each
     * with its 16 byte first and then one value per entry. An empty list writes just the eight
     * marker bytes.
     */
    static void writeList(final LengthPrefixedOutputStream out, final ArrayList<CryptMemberData> source) throws IOException {
        final int count = source.size();
        // out.write(16) writes the single marker byte. The values that follow go through
        // BinaryCodec, which sets their own widths.
        out.write(16);
        for (int i = 0; i < count; ++i) {
            BinaryCodec.writeLong(out, (source.get(i)).userID);
        }
        out.write(16);
        for (int i = 0; i < count; ++i) {
            BinaryCodec.writeInt(out, (source.get(i)).whiteSkulls);
        }
        out.write(16);
        for (int i = 0; i < count; ++i) {
            BinaryCodec.writeInt(out, (source.get(i)).goldSkulls);
        }
        out.write(16);
        for (int i = 0; i < count; ++i) {
            BinaryCodec.writeInt(out, (source.get(i)).enemyPowerDefeated);
        }
        out.write(16);
        for (int i = 0; i < count; ++i) {
            BinaryCodec.writeInt(out, (source.get(i)).attacksDone);
        }
        out.write(16);
        for (int i = 0; i < count; ++i) {
            BinaryCodec.writeBoolean(out, (source.get(i)).leftGuild);
        }
        out.write(16);
        for (int i = 0; i < count; ++i) {
            BinaryCodec.writeInt(out, (source.get(i)).fortressPointsGoal);
        }
        out.write(16);
        for (int i = 0; i < count; ++i) {
            BinaryCodec.writeInt(out, (source.get(i)).raidsUsed);
        }
    }

    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
        // Every field is always written with its marker, so readFields sees PRESENT for all eight
        // and never relies on defaults when reading this output.
        out.write(16);
        BinaryCodec.writeLong(out, this.userID);
        out.write(16);
        BinaryCodec.writeInt(out, this.whiteSkulls);
        out.write(16);
        BinaryCodec.writeInt(out, this.goldSkulls);
        out.write(16);
        BinaryCodec.writeInt(out, this.enemyPowerDefeated);
        out.write(16);
        BinaryCodec.writeInt(out, this.attacksDone);
        out.write(16);
        BinaryCodec.writeBoolean(out, this.leftGuild);
        out.write(16);
        BinaryCodec.writeInt(out, this.fortressPointsGoal);
        out.write(16);
        BinaryCodec.writeInt(out, this.raidsUsed);
    }

    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        // The int 42 before each field is the check that mergeFrom performs. This output starts
        // with that marker, which matches mergeFrom with readTag false, not the stream
        // constructor's single version byte.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.userID);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.whiteSkulls);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.goldSkulls);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.enemyPowerDefeated);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.attacksDone);
        BinaryCodec.writeInt(out, 42);
        // This must stay writeBoolean to match the readBoolean in mergeFrom. Writing an int here
        // would misalign every later marker check.
        BinaryCodec.writeBoolean(out, this.leftGuild);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.fortressPointsGoal);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.raidsUsed);
    }

    @Override
    public final String toString() {
        // 128 is only an initial capacity. The builder grows if the numbers are long.
        final StringBuilder sb = new StringBuilder(128);
        // Fields are appended in the same order the codecs use, which makes it easy to compare
        // printed output with decoded bytes.
        sb.append("CryptMemberData [");
        sb.append("userID=");
        sb.append(this.userID);
        sb.append(", whiteSkulls=");
        sb.append(this.whiteSkulls);
        sb.append(", goldSkulls=");
        sb.append(this.goldSkulls);
        sb.append(", enemyPowerDefeated=");
        sb.append(this.enemyPowerDefeated);
        sb.append(", attacksDone=");
        sb.append(this.attacksDone);
        sb.append(", leftGuild=");
        sb.append(this.leftGuild);
        sb.append(", fortressPointsGoal=");
        sb.append(this.fortressPointsGoal);
        sb.append(", raidsUsed=");
        sb.append(this.raidsUsed);
        sb.append("]");
        return sb.toString();
    }
}
