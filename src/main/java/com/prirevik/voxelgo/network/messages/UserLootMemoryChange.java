/*
 * Carries a LootItemKind and two floats named startingMemory and endingMemory, and converts them
 * to and from binary. The stream constructor reads the leading byte to choose the layout: the
 * legacy layout goes to parseLegacyFields, the tagged layout goes to readFields, and an empty
 * stream leaves the defaults. writeTagged and writeFields produce those two layouts, while
 * writeList pairs with parseList and parseListFields for lists stored one field column at a time.
 * parseListFields is separate from the step that creates entries, so it fills whatever entries the
 * list already holds.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;

public final class UserLootMemoryChange extends com.prirevik.net.client.Message {
    private static final long serialVersionUID = 1;
    
    public LootItemKind itemType;
    public float startingMemory;
    public float endingMemory;
    
    /**
     * For use in deserialization
     */
    public UserLootMemoryChange(com.prirevik.net.client.io.MarkableInputStream __is) throws IOException {
        super("UserLootMemoryChange1", __is);
        // Defaults are set before reading, so an empty stream or an early return leaves a message
        // with DEFAULT and two zero values.
        itemType = LootItemKind.DEFAULT;
        startingMemory = 0;
        endingMemory = 0;
        if (__is.available() == 0) {
            setVersion(com.prirevik.net.client.ProtocolVersion.V1);
            return;
        }
        int read = __is.read();
        // legacy format: 42 followed by three zero bytes
        if (read == 42) {
            // A non-zero byte in any of the three header positions ends construction with the
            // defaults and no version set.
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
            // The header already consumed the first tag, so checkFirstTag is true and parsing
            // starts at the item kind.
            parseLegacyFields(__is, true);
            return;
        }
        // 43 marks the tagged format
        if (read != 43) {
            // Any leading byte other than 42 or 43, for example 44, throws with that value in the
            // message.
            throw new RuntimeException("Incompatable grunt version '" + read + "'");
        }
        // The message acts as its own owning message for readFieldStatus.
        readFields(__is, this);
    }
    
    /**
     * Reads nothing and sets no version; parseList uses it to pre-create entries with the same
     * defaults.
     */
    public UserLootMemoryChange() {
        super("UserLootMemoryChange1");
        itemType = LootItemKind.DEFAULT;
        startingMemory = 0;
        endingMemory = 0;
    }
    
    @Override
    protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream __is, com.prirevik.net.client.Message __owningMessage) throws IOException {
        // Each field is tried in the order writeFields emits it, and only while bytes remain.
        // PRESENT reads it, INVALID returns false at once, and any other status leaves it
        // unchanged.
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    final int ret = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is);
                    // Wire values outside the cachedValues range fall back to DEFAULT. The read
                    // indexes cachedValues by the raw int, while writes use ordinal(); a kind
                    // only round-trips when those two agree.
                    itemType = (ret < 0 || ret >= LootItemKind.cachedValues().length) ? LootItemKind.DEFAULT : LootItemKind.cachedValues()[ret];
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
                    startingMemory = com.prirevik.net.client.io.BinaryCodec.readFloat((InputStream)__is);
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
                    endingMemory = com.prirevik.net.client.io.BinaryCodec.readFloat((InputStream)__is);
                    break;
                default:
                    break;
                case INVALID:
                    return false;
            }
        }
        // True means no INVALID status was met, not that all three fields arrived.
        return true;
    }
    
    /* package */ static boolean parseList(com.prirevik.net.client.io.MarkableInputStream __is, com.prirevik.net.client.Message __owningMessage, java.util.ArrayList<UserLootMemoryChange> __output, int len) throws IOException {
        // Appends len default entries, then lets parseListFields fill the columns; entries whose
        // columns are missing keep their defaults.
        __output.ensureCapacity(len);
        for (int i = 0; i < len; i++) {
            final UserLootMemoryChange entry = new UserLootMemoryChange();
            __output.add(entry);
        }
        return parseListFields(__is, __owningMessage, __output);
    }
    
    /* package */ static boolean parseListFields(com.prirevik.net.client.io.MarkableInputStream __is, com.prirevik.net.client.Message __owningMessage, java.util.ArrayList<UserLootMemoryChange> __output) throws IOException {
        // sz is the list's full size, so entries already in __output before parseList appended its
        // own are read as well; calling parseListFields alone fills whatever the list holds.
        final int sz = __output.size();
        if (__is.available() != 0) {
            switch (__owningMessage.readFieldStatus(16, __is)) {
                case PRESENT:
                    // One int per entry in list order follows the tag; for three entries that is
                    // three ints, the first for index 0.
                    for (int i = 0; i < sz; i++) {
                        final int ret = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is);
                        final UserLootMemoryChange tempEntry = __output.get(i);
                        // Out-of-range values, for example -1, fall back to DEFAULT for that entry
                        // alone, as in readFields.
                        tempEntry.itemType = (ret < 0 || ret >= LootItemKind.cachedValues().length) ? LootItemKind.DEFAULT : LootItemKind.cachedValues()[ret];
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
                        final UserLootMemoryChange tempEntry = __output.get(i);
                        tempEntry.startingMemory = com.prirevik.net.client.io.BinaryCodec.readFloat((InputStream)__is);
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
                        final UserLootMemoryChange tempEntry = __output.get(i);
                        tempEntry.endingMemory = com.prirevik.net.client.io.BinaryCodec.readFloat((InputStream)__is);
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
    
    public final void parseLegacyFields(com.prirevik.net.client.io.MarkableInputStream __is, boolean checkFirstTag) throws IOException {
        // With checkFirstTag false, a missing or non-42 first tag returns and leaves every field
        // as it was.
        if (!checkFirstTag && (__is.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is) != 42))
            return;
        // Unlike the later fields, the item kind is read without first checking available().
        final int ret = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is);
        itemType = (ret < 0 || ret >= LootItemKind.cachedValues().length) ? LootItemKind.DEFAULT : LootItemKind.cachedValues()[ret];
        // Each further field needs bytes left and another int 42; the first miss stops parsing,
        // and the int tested stays consumed even when it is not 42.
        if (__is.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is) == 42) {
            startingMemory = com.prirevik.net.client.io.BinaryCodec.readFloat((InputStream)__is);
            if (__is.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream)__is) == 42) {
                endingMemory = com.prirevik.net.client.io.BinaryCodec.readFloat((InputStream)__is);
            }
        }
    }
    
    /* package */ static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream os, java.util.ArrayList<UserLootMemoryChange> __list) throws IOException {
        // Writes the column layout parseListFields reads: a byte 16, then one value per entry, for
        // each of the three fields in turn, so three tag bytes appear even for an empty list.
        final int sz = __list.size();
        os.write(16);
        for (int i = 0; i < sz; i++) {
            final UserLootMemoryChange entry = __list.get(i);
            // ordinal() throws NullPointerException for an entry whose itemType was set to null.
            com.prirevik.net.client.io.BinaryCodec.writeInt(os, entry.itemType.ordinal());
        }
        os.write(16);
        for (int i = 0; i < sz; i++) {
            final UserLootMemoryChange entry = __list.get(i);
            com.prirevik.net.client.io.BinaryCodec.writeFloat(os, entry.startingMemory);
        }
        os.write(16);
        for (int i = 0; i < sz; i++) {
            final UserLootMemoryChange entry = __list.get(i);
            com.prirevik.net.client.io.BinaryCodec.writeFloat(os, entry.endingMemory);
        }
    }
    
    @Override
    public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream os) throws IOException {
        // Mirrors readFields with a byte 16 before each of the three values; the leading 43 the
        // stream constructor requires is not written here.
        os.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, itemType.ordinal());
        os.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeFloat(os, startingMemory);
        os.write(16);
        com.prirevik.net.client.io.BinaryCodec.writeFloat(os, endingMemory);
    }
    
    @Override
    public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream os) throws IOException {
        // Produces the layout parseLegacyFields reads, with an int 42 before every value including
        // the first.
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, 42);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, itemType.ordinal());
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, 42);
        com.prirevik.net.client.io.BinaryCodec.writeFloat(os, startingMemory);
        com.prirevik.net.client.io.BinaryCodec.writeInt(os, 42);
        com.prirevik.net.client.io.BinaryCodec.writeFloat(os, endingMemory);
    }
    
    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder();
        s.append("UserLootMemoryChange").append(" [");
        s.append("itemType=").append(itemType);
        s.append(", ").append("startingMemory=").append(startingMemory);
        s.append(", ").append("endingMemory=").append(endingMemory);
        s.append("]");
        return s.toString();
    }
}
