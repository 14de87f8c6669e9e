/*
 * Carries a nested BasicUserInfo, an AuthProvider value, an int level, nested PrivateLoginInfo and
 * BasicGuildInfoMessage records, and an int shard id, and converts them to and from binary. The
 * stream constructor reads one leading byte to choose the layout: the legacy layout goes to
 * parseLegacyFields, the tagged layout goes to readFields, and an empty stream keeps the defaults.
 * writeFields produces the layout readFields expects, with a byte 16 before each field in a fixed
 * order. writeTagged produces the layout parseLegacyFields expects, with an int 42 before each
 * field. writeList and parseList store a list column by column, so every entry's value for one
 * field sits together behind a single tag.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;

public class UserInfoResponse extends com.prirevik.net.client.Message {
    private static final long serialVersionUID = 1;
    
    /**
     * Public and reassignable from outside; writeFields, writeTagged and writeList call methods on
     * it directly, so it must be non-null whenever the message is written.
     */
    public BasicUserInfo userInfo;
    
    /**
     * What method do we use to authenticate
     */
    public AuthProvider authType;

    /**
     * Player's level
     */
    private int level;

    /**
     * The player's private login info
     */
    public PrivateLoginInfo privateLoginInfo;
    
    /**
     * The user's guild
     */
    public BasicGuildInfoMessage guildInfo;
    
    /**
     * the shard ID
     */
    public int shardId;
    
    
    /**
     * For use in deserialization
     */
    public UserInfoResponse(com.prirevik.net.client.io.MarkableInputStream __is) throws IOException {
        super("UserInfoResponse1", __is);
        // Every field gets its default before any byte is read, so each early return below still
        // leaves a complete message holding those defaults.
        userInfo = new BasicUserInfo();
        authType = AuthProvider.EMAIL;
        level = 0;
        privateLoginInfo = new PrivateLoginInfo();
        guildInfo = new BasicGuildInfoMessage();
        shardId = 0;
        // An empty stream is accepted as a V1 message carrying only the defaults.
        if (__is.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        // Exactly one byte is consumed to pick the layout; the remaining bytes are left for the
        // chosen parser.
        int read = __is.read();
        // legacy format: 42 followed by three zero bytes
        if (read == 42) {
            // If any of the next three bytes is non-zero, construction ends here with the defaults
            // and no version set, and the bytes already read stay consumed.
            if (__is.read() != 0) {
                return;
            }
            if (__is.read() != 0) {
                return;
            }
            if (__is.read() != 0) {
                return;
            }
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            // The header has already consumed the first tag, so checkFirstTag is true and
            // parseLegacyFields starts straight at the user record.
            parseLegacyFields(__is, true);
            return;
        }
        // 43 marks the tagged format
        if (read != 43) {
            // Any other leading byte, for example 44, throws a RuntimeException that includes that
            // value.
            throw new RuntimeException("Incompatable grunt version '" + read + "'");
        }
        // The message is passed as its own owning message, so readFieldStatus runs on this
        // instance for every field.
        readFields(__is, this);
    }
    
    /**
     * Reads nothing and sets no version; it gives the same defaults as the stream constructor, and
     * parseList uses it to pre-create list entries.
     */
    public UserInfoResponse() {
        super("UserInfoResponse1");
        userInfo = new BasicUserInfo();
        authType = AuthProvider.EMAIL;
        level = 0;
        privateLoginInfo = new PrivateLoginInfo();
        guildInfo = new BasicGuildInfoMessage();
        shardId = 0;
    }
    
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream __is, com.prirevik.net.client.Message __owningMessage) throws IOException {
        // Fields are tried in the same fixed order writeFields emits them, each only while bytes
        // remain, so a stream that ends early leaves the later fields at their current values.
        if (__is.available() != 0) {
            // readFieldStatus is given the tag 16 that writeFields writes. PRESENT reads the
            // value, INVALID ends the read with false, and any other status leaves the field as it
            // was. Putting default before INVALID changes nothing, because Java still matches
            // INVALID by its own label.
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    // readNested fills the object already held in userInfo; if it returns false,
                    // the whole read aborts and keeps whatever earlier fields were assigned.
                    if (!userInfo.readNested(__is, __owningMessage)) {
                        return false;
                    }
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    final int ret = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is);
                    // Out-of-range values such as -1 or getValues().length fall back to EMAIL.
                    // In-range values index getValues() directly, so a value round-trips with the
                    // ordinal() written by writeFields only when that array is in ordinal order.
                    authType = (ret < 0 || ret >= AuthProvider.getValues().length) ? AuthProvider.EMAIL : AuthProvider.getValues()[ret];
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    level = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is);
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    if (!privateLoginInfo.readNested(__is, __owningMessage)) {
                        return false;
                    }
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    if (!guildInfo.readNested(__is, __owningMessage)) {
                        return false;
                    }
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    shardId = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is);
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        // True only means no INVALID status or nested failure was met, not that every field was
        // present.
        return true;
    }
    
    /* package */ static boolean parseList(com.prirevik.net.client.io.MarkableInputStream __is, com.prirevik.net.client.Message __owningMessage, java.util.ArrayList<UserInfoResponse> __output, int len) throws IOException {
        // Creates len default entries first, so any column absent from the stream leaves defaults
        // in those entries; they are appended after anything __output already holds.
        __output.ensureCapacity(len);
        for (int i = 0; i < len; i++) {
            final UserInfoResponse entry = new UserInfoResponse();
            __output.add(entry);
        }
        // sz counts every entry in __output, including any present before this call, and each
        // column below is read for all sz of them.
        final int sz = __output.size();
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    // The temporary list holds references to the entries' own BasicUserInfo
                    // objects, so BasicUserInfo.readList fills them in place.
                    final java.util.ArrayList<BasicUserInfo> tempCollection = new java.util.ArrayList<BasicUserInfo>(sz);
                    for (int i = 0; i < sz; i++) {
                        tempCollection.add(__output.get(i).userInfo);
                    }
                    BasicUserInfo.readList(__is, __owningMessage, tempCollection);
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    // A column holds one int per entry in list order; with two entries, the tag is
                    // followed by two ints, the first for entry 0 and the second for entry 1.
                    for (int i = 0; i < sz; i++) {
                        final int ret = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is);
                        final UserInfoResponse tempEntry = __output.get(i);
                        tempEntry.authType = (ret < 0 || ret >= AuthProvider.getValues().length) ? AuthProvider.EMAIL : AuthProvider.getValues()[ret];
                    }
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    for (int i = 0; i < sz; i++) {
                        final UserInfoResponse tempEntry = __output.get(i);
                        tempEntry.level = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is);
                    }
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    final java.util.ArrayList<PrivateLoginInfo> tempCollection = new java.util.ArrayList<PrivateLoginInfo>(sz);
                    for (int i = 0; i < sz; i++) {
                        tempCollection.add(__output.get(i).privateLoginInfo);
                    }
                    PrivateLoginInfo.readList(__is, __owningMessage, tempCollection);
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    final java.util.ArrayList<BasicGuildInfoMessage> tempCollection = new java.util.ArrayList<BasicGuildInfoMessage>(sz);
                    for (int i = 0; i < sz; i++) {
                        tempCollection.add(__output.get(i).guildInfo);
                    }
                    BasicGuildInfoMessage.readList(__is, __owningMessage, tempCollection);
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    for (int i = 0; i < sz; i++) {
                        final UserInfoResponse tempEntry = __output.get(i);
                        tempEntry.shardId = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is);
                    }
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        return true;
    }
    
    /**
     * With checkFirstTag false, an int tag is read first, and an empty stream or any value other
     * than 42 returns with every field untouched. Each later field is read only if bytes remain
     * and the next int is 42. The first miss stops the chain and leaves the rest at their prior
     * values, and the int tested as a tag stays consumed even when it is not 42.
     */
    public final void parseLegacyFields(com.prirevik.net.client.io.MarkableInputStream __is, boolean checkFirstTag) throws IOException {
        if (!checkFirstTag && (__is.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is) != 42))
            return;
        // A new object replaces the current userInfo before parsing, instead of parsing into the
        // existing one; privateLoginInfo and guildInfo are handled the same way below.
        userInfo = new BasicUserInfo();
        userInfo.parseFrom(__is, false);
        if (__is.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is) == 42) {
            final int ret = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is);
            authType = (ret < 0 || ret >= AuthProvider.getValues().length) ? AuthProvider.EMAIL : AuthProvider.getValues()[ret];
            if (__is.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is) == 42) {
                level = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is);
                if (__is.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is) == 42) {
                    privateLoginInfo = new PrivateLoginInfo();
                    privateLoginInfo.readLegacy(__is, false);
                    if (__is.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is) == 42) {
                        guildInfo = new BasicGuildInfoMessage();
                        guildInfo.readTagged(__is, false);
                        if (__is.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is) == 42) {
                            shardId = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is);
                        }
                    }
                }
            }
        }
    }
    
    /* package */ static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream os, java.util.ArrayList<UserInfoResponse> __list) throws IOException {
        // Writes the column layout parseList reads: for each field in readFields order, a byte 16
        // and then that field's value for every entry, so six tag bytes are written even for an
        // empty list.
        final int sz = __list.size();
        os.write(16);
        {
            final java.util.ArrayList<BasicUserInfo> tempCollection = new java.util.ArrayList<BasicUserInfo>(sz);
            for (int i = 0; i < sz; i++) {
                final UserInfoResponse entry = __list.get(i);
                tempCollection.add(entry.userInfo);
            }
            BasicUserInfo.writeList(os, tempCollection);
        }
        os.write(16);
        for (int i = 0; i < sz; i++) {
            final UserInfoResponse entry = __list.get(i);
            // ordinal() throws NullPointerException if any entry's authType has been set to null,
            // after the earlier columns have already been written.
            com.prirevik.net.client.io.BinaryCodec.writeInt(os, entry.authType.ordinal());
        }
        os.write(16);
        for (int i = 0; i < sz; i++) {
            final UserInfoResponse entry = __list.get(i);
            com.prirevik.net.client.io.BinaryCodec.writeInt(os, entry.level);
        }
        os.write(16);
        {
            final java.util.ArrayList<PrivateLoginInfo> tempCollection = new java.util.ArrayList<PrivateLoginInfo>(sz);
            for (int i = 0; i < sz; i++) {
                final UserInfoResponse entry = __list.get(i);
                tempCollection.add(entry.privateLoginInfo);
            }
            PrivateLoginInfo.writeList(os, tempCollection);
        }
        os.write(16);
        {
            final java.util.ArrayList<BasicGuildInfoMessage> tempCollection = new java.util.ArrayList<BasicGuildInfoMessage>(sz);
            for (int i = 0; i < sz; i++) {
                final UserInfoResponse entry = __list.get(i);
                tempCollection.add(entry.guildInfo);
            }
            BasicGuildInfoMessage.writeList(os, tempCollection);
        }
        os.write(16);
        for (int i = 0; i < sz; i++) {
            final UserInfoResponse entry = __list.get(i);
            com.prirevik.net.client.io.BinaryCodec.writeInt(os, entry.shardId);
        }
    }
    
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream os) throws IOException {
        // Mirrors readFields with a byte 16 before each of the six values, in the same order. No
        // leading 43 is written here, although the stream constructor requires one before these
        // fields.
        os.write(16);
        userInfo.writeNested(os);
        os.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, authType.ordinal());
        os.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, level);
        os.write(16);
        privateLoginInfo.writeNested(os);
        os.write(16);
        guildInfo.writeNested(os);
        os.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, shardId);
    }
    
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream os) throws IOException {
        // Produces the layout parseLegacyFields reads, with an int 42 ahead of every field
        // including the first; a reader that has already consumed that first tag calls
        // parseLegacyFields with checkFirstTag true.
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, 42);
        userInfo.writeTagged(os);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, authType.ordinal());
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, level);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, 42);
        privateLoginInfo.writeTagged(os);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, 42);
        guildInfo.writeTagged(os);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, shardId);
    }
    
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("UserInfoResponse").append(" [");
        // The output labels the user record as info= and the shard as shardID=, not by their field
        // names.
        s.append("info=").append(userInfo);
        s.append(", ").append("authType=").append(authType);
        s.append(", ").append("level=").append(level);
        s.append(", ").append("privateLoginInfo=").append(privateLoginInfo);
        s.append(", ").append("guildInfo=").append(guildInfo);
        s.append(", ").append("shardID=").append(shardId);
        s.append("]");
        return s.toString();
    }
}
