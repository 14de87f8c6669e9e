/*
 * Holds one player's account summary (a nested BasicUserInfo plus counts, ranks, a locale string
 * and two long values) and moves it to and from a byte stream in three layouts. The stream
 * constructor chooses the layout from the first byte. A 42 followed by three zero bytes leads to
 * readContents, which reads values each preceded by an int 42, as writeTagged writes them. A 43
 * leads to readFields, which checks a status before each value, as writeFields writes them after a
 * byte 16. The static list pair writes and reads many records column by column, and all layouts
 * share one field order, so a new field must go in the same position in every reader, writer and
 * toString.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Relies on Message for setVersion and readFieldStatus; the overrides below fit this record's
 * field order into that base.
 */
public class UserInfo extends Message {
    private static final long serialVersionUID = 1L;
    /**
     * Both constructors set this to a new BasicUserInfo, and the writers call into it with no null
     * check, so it must stay non-null before any write.
     */
    public BasicUserInfo basicInfo;
    public int diamonds;
    public long lastLoginTime;
    public int totalPower;
    public int teamPower;
    public int totalStars;
    /**
     * The three rank fields are private and have no accessor here; they are set only by the
     * readers in this class, written back by the writers and shown by toString.
     */
    private int totalPowerRank;
    private int teamPowerRank;
    private int totalStarsRank;
    public int shardID;
    public int dungeonDepth;
    // The account's locale code as the login payload gives it; PlayerData keeps it.
    public String locale;
    // Set on the chat's local sender copy from the player; appended after the locale.
    public int vipPoints;
    public int arenaRank;
    public int campaignStage;
    /**
     * accountAge is the last field in every layout, so a stream that ends before it leaves it at
     * 0L.
     */
    public long accountAge;

    /**
     * Builds an empty record with every number zero, an empty locale and a fresh nested record, so
     * the writers get non-null objects from a new instance.
     */
    public UserInfo() {
        super("UserInfo1");
        this.basicInfo = new BasicUserInfo();
        this.diamonds = 0;
        this.lastLoginTime = 0L;
        this.totalPower = 0;
        this.teamPower = 0;
        this.totalStars = 0;
        this.totalPowerRank = 0;
        this.teamPowerRank = 0;
        this.totalStarsRank = 0;
        this.shardID = 0;
        this.dungeonDepth = 0;
        this.locale = "";
        this.vipPoints = 0;
        this.arenaRank = 0;
        this.campaignStage = 0;
        this.accountAge = 0L;
    }

    /**
     * The same defaults are set before anything is read, so any field the stream leaves out keeps
     * them; the reads below only overwrite fields they actually find.
     */
    public UserInfo(MarkableInputStream in) throws IOException {
        super("UserInfo1", in);
        this.basicInfo = new BasicUserInfo();
        this.diamonds = 0;
        this.lastLoginTime = 0L;
        this.totalPower = 0;
        this.teamPower = 0;
        this.totalStars = 0;
        this.totalPowerRank = 0;
        this.teamPowerRank = 0;
        this.totalStarsRank = 0;
        this.shardID = 0;
        this.dungeonDepth = 0;
        this.locale = "";
        this.vipPoints = 0;
        this.arenaRank = 0;
        this.campaignStage = 0;
        this.accountAge = 0L;
        // An empty stream is accepted as a version 1 record with all defaults and nothing read.
        if(in.available() == 0) {
            // V1 is also the version the 42 path sets; the 43 path makes no setVersion call of its
            // own.
            this.setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes marks the legacy format, 43 the tagged format
            int versionByte = in.read();
            // Example: bytes 42,0,0,0 followed by field data set V1 and parse the marker layout.
            // With bytes 42,0,5 the && chain stops after reading the 5, so neither the version nor
            // any field is set and the remaining bytes stay in the stream.
            if(versionByte == 42) {
                if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    // flat is true because the four reads above have already consumed the leading
                    // marker, so readContents must not read another one before the nested record.
                    this.readContents(in, true);
                }
            } else {
                if(versionByte != 43) {
                    // Any first byte other than 42 or 43 ends construction with an unchecked
                    // RuntimeException naming that byte; a first byte of 7, for example, puts '7'
                    // in the message.
                    throw new RuntimeException("Incompatable grunt version \'" + versionByte + "\'");
                }

                // The object passes itself as parent, so readFieldStatus is called on this message
                // while it reads its own fields.
                this.readFields(in, this);
            }
        }

    }

    /**
     * Reads the writeFields layout in a fixed order. While bytes remain, it asks the parent for
     * the next field's status, passing 16, the byte writeFields puts before each value. PRESENT
     * reads the value, INVALID stops with false, and any other status skips the field without
     * reading a value. Once the stream runs out, the remaining checks are skipped and those fields
     * keep their values, so a short stream still returns true.
     */
    @Override
    protected final boolean readFields(MarkableInputStream in, Message parent) throws IOException {
        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            // PRESENT has no break of its own; it falls into default, whose break only leaves the
            // switch.
            case PRESENT:
                // A failed nested read stops the whole parse with false, just like an INVALID
                // status.
                if(!this.basicInfo.readNested(in, parent)) {
                    return false;
                }
            default:
                break;
            // Returning here leaves the record partly filled: fields read before this point hold
            // the stream's values and the rest keep what they had.
            case INVALID:
                return false;
            }
        }

        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
                this.diamonds = BinaryCodec.readInt((InputStream) in);
            default:
                break;
            case INVALID:
                return false;
            }
        }

        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
                this.lastLoginTime = BinaryCodec.readLong((InputStream) in);
            default:
                break;
            case INVALID:
                return false;
            }
        }

        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
                this.totalPower = BinaryCodec.readInt((InputStream) in);
            default:
                break;
            case INVALID:
                return false;
            }
        }

        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
                this.teamPower = BinaryCodec.readInt((InputStream) in);
            default:
                break;
            case INVALID:
                return false;
            }
        }

        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
                this.totalStars = BinaryCodec.readInt((InputStream) in);
            default:
                break;
            case INVALID:
                return false;
            }
        }

        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
                this.totalPowerRank = BinaryCodec.readInt((InputStream) in);
            default:
                break;
            case INVALID:
                return false;
            }
        }

        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
                this.teamPowerRank = BinaryCodec.readInt((InputStream) in);
            default:
                break;
            case INVALID:
                return false;
            }
        }

        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
                this.totalStarsRank = BinaryCodec.readInt((InputStream) in);
            default:
                break;
            case INVALID:
                return false;
            }
        }

        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
                this.shardID = BinaryCodec.readInt((InputStream) in);
            default:
                break;
            case INVALID:
                return false;
            }
        }

        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
                this.dungeonDepth = BinaryCodec.readInt((InputStream) in);
            default:
                break;
            case INVALID:
                return false;
            }
        }

        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
                // locale is the only string field; it is read with readString instead of a fixed
                // numeric read.
                this.locale = BinaryCodec.readString(in);
            default:
                break;
            case INVALID:
                return false;
            }
        }

        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
                this.vipPoints = BinaryCodec.readInt((InputStream) in);
            default:
                break;
            case INVALID:
                return false;
            }
        }

        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
                this.arenaRank = BinaryCodec.readInt((InputStream) in);
            default:
                break;
            case INVALID:
                return false;
            }
        }

        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
                this.campaignStage = BinaryCodec.readInt((InputStream) in);
            default:
                break;
            case INVALID:
                return false;
            }
        }

        if(in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
            case PRESENT:
                this.accountAge = BinaryCodec.readLong((InputStream) in);
            default:
                break;
            case INVALID:
                return false;
            }
        }

        // true means no INVALID status and no failed nested read was met, not that every field was
        // present.
        return true;
    }

    /**
     * Reads the column layout that writeUserInfoList writes into records the caller has already
     * created. The element count comes from messages.size(), so the list must hold that many
     * UserInfo objects before the call. An empty list reads only the status checks and no values.
     * Each block checks one field's status and, on PRESENT, reads that field for every element in
     * list order before moving to the next field.
     */
    static boolean readUserInfoList(MarkableInputStream input, Message parent, ArrayList<UserInfo> messages) throws IOException {
        input.setMark();
        int length = messages.size();
        boolean ok = true;
        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                // The existing nested objects are gathered in element order, so
                // BasicUserInfo.readList works on the same instances the records hold, not on new
                // ones.
                ArrayList<BasicUserInfo> infos = new ArrayList<BasicUserInfo>(length);

                for(int i = 0; i < length; ++i) {
                    infos.add(messages.get(i).basicInfo);
                }

                BasicUserInfo.readList(input, parent, infos);
                break;
            case INVALID:
                // Once ok is false every later block is skipped and resetToMark is never called,
                // leaving the list open on the stream.
                ok = false;
            }
        }

        // From here on each block is guarded by ok. A status that is neither PRESENT nor INVALID
        // matches no case, so that column is skipped without reading values. Example with three
        // records and PRESENT: three ints are read and assigned to elements 0, 1 and 2 in turn.
        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                for(int i = 0; i < length; ++i) {
                    messages.get(i).diamonds = BinaryCodec.readInt((InputStream) input);
                }
                break;
            case INVALID:
                ok = false;
            }
        }

        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                for(int i = 0; i < length; ++i) {
                    messages.get(i).lastLoginTime = BinaryCodec.readLong((InputStream) input);
                }
                break;
            case INVALID:
                ok = false;
            }
        }

        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                for(int i = 0; i < length; ++i) {
                    messages.get(i).totalPower = BinaryCodec.readInt((InputStream) input);
                }
                break;
            case INVALID:
                ok = false;
            }
        }

        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                for(int i = 0; i < length; ++i) {
                    messages.get(i).teamPower = BinaryCodec.readInt((InputStream) input);
                }
                break;
            case INVALID:
                ok = false;
            }
        }

        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                for(int i = 0; i < length; ++i) {
                    messages.get(i).totalStars = BinaryCodec.readInt((InputStream) input);
                }
                break;
            case INVALID:
                ok = false;
            }
        }

        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                for(int i = 0; i < length; ++i) {
                    messages.get(i).totalPowerRank = BinaryCodec.readInt((InputStream) input);
                }
                break;
            case INVALID:
                ok = false;
            }
        }

        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                for(int i = 0; i < length; ++i) {
                    messages.get(i).teamPowerRank = BinaryCodec.readInt((InputStream) input);
                }
                break;
            case INVALID:
                ok = false;
            }
        }

        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                for(int i = 0; i < length; ++i) {
                    messages.get(i).totalStarsRank = BinaryCodec.readInt((InputStream) input);
                }
                break;
            case INVALID:
                ok = false;
            }
        }

        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                for(int i = 0; i < length; ++i) {
                    messages.get(i).shardID = BinaryCodec.readInt((InputStream) input);
                }
                break;
            case INVALID:
                ok = false;
            }
        }

        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                for(int i = 0; i < length; ++i) {
                    messages.get(i).dungeonDepth = BinaryCodec.readInt((InputStream) input);
                }
                break;
            case INVALID:
                ok = false;
            }
        }

        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                for(int i = 0; i < length; ++i) {
                    // Strings are read one per element in list order, just like the numeric
                    // columns.
                    messages.get(i).locale = BinaryCodec.readString(input);
                }
                break;
            case INVALID:
                ok = false;
            }
        }

        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                for(int i = 0; i < length; ++i) {
                    messages.get(i).vipPoints = BinaryCodec.readInt((InputStream) input);
                }
                break;
            case INVALID:
                ok = false;
            }
        }

        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                for(int i = 0; i < length; ++i) {
                    messages.get(i).arenaRank = BinaryCodec.readInt((InputStream) input);
                }
                break;
            case INVALID:
                ok = false;
            }
        }

        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                for(int i = 0; i < length; ++i) {
                    messages.get(i).campaignStage = BinaryCodec.readInt((InputStream) input);
                }
                break;
            case INVALID:
                ok = false;
            }
        }

        if(ok && input.available() != 0) {
            switch (parent.readFieldStatus(16, input)) {
            case PRESENT:
                for(int i = 0; i < length; ++i) {
                    // The last column; after it this method reads nothing more from the stream.
                    messages.get(i).accountAge = BinaryCodec.readLong((InputStream) input);
                }
                break;
            case INVALID:
                ok = false;
            }
        }

        // resetToMark is only reached when every block was read or skipped without a RETURN.
        if(!ok) {
            return false;
        } else {
            input.resetToMark();
            return true;
        }
    }

    // Legacy format: every field after the first is preceded by the marker 42
    public final void readContents(MarkableInputStream in, boolean flat) throws IOException {
        // Reads the layout writeTagged produces. With flat true it starts straight at the nested
        // record; with flat false it first needs bytes and a leading int equal to 42. Each later
        // field is read only if bytes remain and the next int is 42. Because the checks are
        // nested, the first missing or different marker ends the parse. Example: if the int before
        // totalPower is 7, diamonds and lastLoginTime are set, the 7 is consumed, and totalPower
        // and all later fields keep their earlier values.
        if(flat || in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
            // basicInfo is replaced, not reused, so a reference to the old nested object held
            // elsewhere no longer follows this record.
            this.basicInfo = new BasicUserInfo();
            this.basicInfo.parseFrom(in, false);
            // Each marker check reads a whole int, so a value other than 42 is still taken off the
            // stream before the parse stops.
            if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                this.diamonds = BinaryCodec.readInt((InputStream) in);
                if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                    this.lastLoginTime = BinaryCodec.readLong((InputStream) in);
                    if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                        this.totalPower = BinaryCodec.readInt((InputStream) in);
                        if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                            this.teamPower = BinaryCodec.readInt((InputStream) in);
                            if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                this.totalStars = BinaryCodec.readInt((InputStream) in);
                                if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                    this.totalPowerRank = BinaryCodec.readInt((InputStream) in);
                                    if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                        this.teamPowerRank = BinaryCodec.readInt((InputStream) in);
                                        if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                            this.totalStarsRank = BinaryCodec.readInt((InputStream) in);
                                            if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                this.shardID = BinaryCodec.readInt((InputStream) in);
                                                if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                    this.dungeonDepth = BinaryCodec.readInt((InputStream) in);
                                                    if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                        this.locale = BinaryCodec.readString(in);
                                                        if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                            this.vipPoints = BinaryCodec.readInt((InputStream) in);
                                                            if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                                this.arenaRank = BinaryCodec.readInt((InputStream) in);
                                                                if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                                    this.campaignStage = BinaryCodec.readInt((InputStream) in);
                                                                    if(in.available() != 0 && BinaryCodec.readInt((InputStream) in) == 42) {
                                                                        // No marker or data after accountAge is read.
                                                                        this.accountAge = BinaryCodec.readLong((InputStream) in);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Writes many records as one length-prefixed block in column order: for each field a byte 16,
     * then that field for every element. Example with two records: 16, the nested list, 16, the
     * diamonds of elements 0 and 1, 16, both lastLoginTime longs, and so on through accountAge.
     * Every column is always written, even for an empty list, where only the sixteen 16 bytes and
     * the nested list call go out.
     */
    static void writeUserInfoList(LengthPrefixedOutputStream out, ArrayList<UserInfo> value) throws IOException {
        // Matched by endLengthPrefix at the end of the method; all columns written in between
        // belong to the prefixed block.
        out.beginLengthPrefix();
        int elemCount = value.size();
        out.write(16);
        // The nested objects are gathered in element order so BasicUserInfo.writeList sends them
        // as one column, the same list shape readUserInfoList hands to readList.
        ArrayList<BasicUserInfo> fields = new ArrayList<BasicUserInfo>(elemCount);

        int idx;
        for(idx = 0; idx < elemCount; ++idx) {
            fields.add(value.get(idx).basicInfo);
        }

        BasicUserInfo.writeList(out, fields);
        out.write(16);

        for(idx = 0; idx < elemCount; ++idx) {
            BinaryCodec.writeInt(out, value.get(idx).diamonds);
        }

        out.write(16);

        for(idx = 0; idx < elemCount; ++idx) {
            BinaryCodec.writeLong(out, value.get(idx).lastLoginTime);
        }

        out.write(16);

        for(idx = 0; idx < elemCount; ++idx) {
            BinaryCodec.writeInt(out, value.get(idx).totalPower);
        }

        out.write(16);

        for(idx = 0; idx < elemCount; ++idx) {
            BinaryCodec.writeInt(out, value.get(idx).teamPower);
        }

        out.write(16);

        for(idx = 0; idx < elemCount; ++idx) {
            BinaryCodec.writeInt(out, value.get(idx).totalStars);
        }

        out.write(16);

        for(idx = 0; idx < elemCount; ++idx) {
            BinaryCodec.writeInt(out, value.get(idx).totalPowerRank);
        }

        out.write(16);

        for(idx = 0; idx < elemCount; ++idx) {
            BinaryCodec.writeInt(out, value.get(idx).teamPowerRank);
        }

        out.write(16);

        for(idx = 0; idx < elemCount; ++idx) {
            BinaryCodec.writeInt(out, value.get(idx).totalStarsRank);
        }

        out.write(16);

        for(idx = 0; idx < elemCount; ++idx) {
            BinaryCodec.writeInt(out, value.get(idx).shardID);
        }

        out.write(16);

        for(idx = 0; idx < elemCount; ++idx) {
            BinaryCodec.writeInt(out, value.get(idx).dungeonDepth);
        }

        out.write(16);

        for(idx = 0; idx < elemCount; ++idx) {
            // Strings are written one per element in list order, the same order readUserInfoList
            // assigns them back.
            BinaryCodec.writeString(out, value.get(idx).locale);
        }

        out.write(16);

        for(idx = 0; idx < elemCount; ++idx) {
            BinaryCodec.writeInt(out, value.get(idx).vipPoints);
        }

        out.write(16);

        for(idx = 0; idx < elemCount; ++idx) {
            BinaryCodec.writeInt(out, value.get(idx).arenaRank);
        }

        out.write(16);

        for(idx = 0; idx < elemCount; ++idx) {
            BinaryCodec.writeInt(out, value.get(idx).campaignStage);
        }

        out.write(16);

        for(idx = 0; idx < elemCount; ++idx) {
            BinaryCodec.writeLong(out, value.get(idx).accountAge);
        }

        out.endLengthPrefix();
    }

    /**
     * Writes all sixteen values with no condition, each preceded by the byte 16, in the order
     * readFields expects, so readFields meets a status before every value.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
        output.write(16);
        // The nested record writes its own layout through writeNested, and readFields reads it
        // back with readNested.
        this.basicInfo.writeNested(output);
        output.write(16);
        BinaryCodec.writeInt(output, this.diamonds);
        output.write(16);
        BinaryCodec.writeLong(output, this.lastLoginTime);
        output.write(16);
        BinaryCodec.writeInt(output, this.totalPower);
        output.write(16);
        BinaryCodec.writeInt(output, this.teamPower);
        output.write(16);
        BinaryCodec.writeInt(output, this.totalStars);
        output.write(16);
        BinaryCodec.writeInt(output, this.totalPowerRank);
        output.write(16);
        BinaryCodec.writeInt(output, this.teamPowerRank);
        output.write(16);
        BinaryCodec.writeInt(output, this.totalStarsRank);
        output.write(16);
        BinaryCodec.writeInt(output, this.shardID);
        output.write(16);
        BinaryCodec.writeInt(output, this.dungeonDepth);
        output.write(16);
        // locale goes through writeString, the counterpart of the readString call in readFields.
        BinaryCodec.writeString(output, this.locale);
        output.write(16);
        BinaryCodec.writeInt(output, this.vipPoints);
        output.write(16);
        BinaryCodec.writeInt(output, this.arenaRank);
        output.write(16);
        BinaryCodec.writeInt(output, this.campaignStage);
        output.write(16);
        BinaryCodec.writeLong(output, this.accountAge);
    }

    /**
     * Writes the marker layout that readContents parses: an int 42 before each of the sixteen
     * values, including one before the nested record. readContents checks that first marker only
     * when flat is false.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        // The nested part is written by BasicUserInfo's own writeTagged, and readContents reads it
        // back through parseFrom.
        this.basicInfo.writeTagged(out);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.diamonds);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.lastLoginTime);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.totalPower);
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
        BinaryCodec.writeInt(out, this.shardID);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.dungeonDepth);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, this.locale);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.vipPoints);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.arenaRank);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.campaignStage);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.accountAge);
    }

    /**
     * Lists the fields in serialization order inside "UserInfo [...]", with the nested record
     * shown through string concatenation, so a null basicInfo prints as null instead of throwing.
     */
    @Override
    public String toString() {
        String basicInfoText = "basicInfo=" + this.basicInfo;
        String diamondsText = ", diamonds=" + this.diamonds;
        String lastLoginTimeText = ", lastLoginTime=" + this.lastLoginTime;
        String totalPowerText = ", totalPower=" + this.totalPower;
        String teamPowerText = ", teamPower=" + this.teamPower;
        String totalStarsText = ", totalStars=" + this.totalStars;
        String totalPowerRankText = ", totalPowerRank=" + this.totalPowerRank;
        String teamPowerRankText = ", teamPowerRank=" + this.teamPowerRank;
        String totalStarsRankText = ", totalStarsRank=" + this.totalStarsRank;
        String shardIDText = ", shardID=" + this.shardID;
        String dungeonDepthText = ", dungeonDepth=" + this.dungeonDepth;
        // The last five fields are joined in one expression; the resulting text is the same as if
        // each had its own variable.
        String localeText = ", locale=" + this.locale + ", vipPoints=" + this.vipPoints + ", arenaRank=" + this.arenaRank + ", campaignStage=" + this.campaignStage + ", accountAge=" + this.accountAge;
        return "UserInfo [" + basicInfoText + diamondsText + lastLoginTimeText + totalPowerText + teamPowerText + totalStarsText + totalPowerRankText + teamPowerRankText + totalStarsRankText + shardIDText + dungeonDepthText + localeText + "]";
    }
}
