/*
 * Encodes and decodes one server entry (shard number, team level cap, open time, account and full
 * flags, icon, rarity cap and a list of language strings) in three binary forms. The stream
 * constructor reads a leading version byte and sends the rest either to readBody, for the
 * marker-delimited legacy layout that writeTagged produces, or to readFields, for the
 * status-prefixed layout that writeFields produces. The static readList and writeList store many
 * entries column by column, one field across all entries before the next, and are called from the
 * Servers message. All forms keep the same field order, which each reader and writer pair must
 * share.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Server extends Message {
    private static final long serialVersionUID = 1L;
    public int shardID = 0;
    public int maxTeamLevel = 0;
    public long openTime = 0L;
    public boolean haveAccount = false;
    public boolean full = false;
    /**
     * Starts at ItemType.DEFAULT, the same value that readers substitute when an index from the
     * wire is out of range.
     */
    public ItemType icon = ItemType.DEFAULT;
    /**
     * Private, unlike the other fields, yet every codec path here and the static list methods read
     * and write it through the Server reference.
     */
    private Rarity maxRarity = Rarity.DEFAULT;
    /**
     * Starts empty; readFields and readList append into this list through an ArrayList cast, while
     * readBody replaces it with a new list sized to the decoded count.
     */
    public List<String> languages = new ArrayList(0);

    /**
     * Builds an entry with every field at its default; readList creates its elements this way
     * before filling in the columns.
     */
    public Server() {
        super("Server1");
    }

    /**
     * An empty remainder only marks the message as V1 and leaves the fields at their defaults.
     * Otherwise the first byte selects the layout, and any byte other than 42 or 43 raises a
     * RuntimeException.
     */
    public Server(MarkableInputStream input) throws IOException {
        super("Server1", input);
        if(input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // 42 plus three zero bytes marks the legacy V1 layout, 43 the tagged layout
            int version = input.read();
            if(version == 42) {
                // The four bytes already consumed take the place of the first 42 marker, so
                // readBody is told not to read one before shardID.
                if(input.read() == 0 && input.read() == 0 && input.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    this.readBody(input, true);
                }
            } else {
                if(version != 43) {
                    throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
                }

                // The boolean result is discarded here, so an INVALID status leaves that field and
                // all later ones at their defaults.
                this.readFields(input, this);
            }
        }

    }

    /**
     * Reads up to eight fields in fixed order. Each field is guarded by a check for remaining
     * bytes and then a status read with 16. PRESENT decodes the value, INVALID returns false with
     * the earlier fields already set, and any other status leaves that field at its default.
     * Running out of input stops reading early but still returns true, so a short message yields a
     * partly filled entry.
     */
    @Override
    protected final boolean readFields(MarkableInputStream input, Message message) throws IOException {
        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                this.shardID = BinaryCodec.readInt(input);
                break;
            case INVALID:
                return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                this.maxTeamLevel = BinaryCodec.readInt(input);
                break;
            case INVALID:
                return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                this.openTime = BinaryCodec.readLong(input);
                break;
            case INVALID:
                return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                this.haveAccount = BinaryCodec.readBoolean(input);
                break;
            case INVALID:
                return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                this.full = BinaryCodec.readBoolean(input);
                break;
            case INVALID:
                return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                int iconIndex = BinaryCodec.readInt(input);
                // Maps the wire ordinal back through getCachedValues. For example, with five
                // cached values an index of 5 or -1 becomes DEFAULT, while 2 picks the value at
                // position 2.
                this.icon = iconIndex < 0 || iconIndex >= ItemType.getCachedValues().length?ItemType.DEFAULT:ItemType.getCachedValues()[iconIndex];
                break;
            case INVALID:
                return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                int rarityIndex = BinaryCodec.readInt(input);
                // Same bounds rule as the icon, checked against Rarity.getValues().
                this.maxRarity = rarityIndex < 0 || rarityIndex >= Rarity.getValues().length?Rarity.DEFAULT:Rarity.getValues()[rarityIndex];
                break;
            case INVALID:
                return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                // The count comes first and is bounds-checked by readCount; the strings are then
                // appended to the existing languages list rather than replacing it.
                BinaryCodec.readStringList(input, readCount(input), (ArrayList)this.languages);
                break;
            case INVALID:
                return false;
            }
        }

        return true;
    }

    /**
     * Reads count entries in columnar form. The count must lie between zero and the number of
     * remaining bytes, or an IOException is thrown. The list is then padded with fresh entries,
     * and each present column supplies one value per element in list order. The method returns
     * false at the first INVALID status, leaving the earlier columns applied.
     */
    static boolean readList(MarkableInputStream input, Message message, ArrayList<Server> list, int count) throws IOException {
        if(count < 0 || count > input.available()) {
            throw new IOException("Invalid element count " + count);
        }

        list.ensureCapacity(count);

        for(int index = 0; index < count; ++index) {
            list.add(new Server());
        }

        // size is taken after padding, so the columns apply to every element of the list,
        // including any elements it held before the call.
        int size = list.size();
        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                for(int index = 0; index < size; ++index) {
                    ((Server)list.get(index)).shardID = BinaryCodec.readInt(input);
                }
                break;
            case INVALID:
                return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                for(int index = 0; index < size; ++index) {
                    ((Server)list.get(index)).maxTeamLevel = BinaryCodec.readInt(input);
                }
                break;
            case INVALID:
                return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                for(int index = 0; index < size; ++index) {
                    ((Server)list.get(index)).openTime = BinaryCodec.readLong(input);
                }
                break;
            case INVALID:
                return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                for(int index = 0; index < size; ++index) {
                    ((Server)list.get(index)).haveAccount = BinaryCodec.readBoolean(input);
                }
                break;
            case INVALID:
                return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                for(int index = 0; index < size; ++index) {
                    ((Server)list.get(index)).full = BinaryCodec.readBoolean(input);
                }
                break;
            case INVALID:
                return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                for(int index = 0; index < size; ++index) {
                    // Each element's index is checked on its own, so one out-of-range value resets
                    // only that element's icon.
                    int iconIndex = BinaryCodec.readInt(input);
                    ((Server)list.get(index)).icon = iconIndex < 0 || iconIndex >= ItemType.getCachedValues().length?ItemType.DEFAULT:ItemType.getCachedValues()[iconIndex];
                }
                break;
            case INVALID:
                return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                for(int index = 0; index < size; ++index) {
                    int rarityIndex = BinaryCodec.readInt(input);
                    ((Server)list.get(index)).maxRarity = rarityIndex < 0 || rarityIndex >= Rarity.getValues().length?Rarity.DEFAULT:Rarity.getValues()[rarityIndex];
                }
                break;
            case INVALID:
                return false;
            }
        }

        if(input.available() != 0) {
            switch (message.readFieldStatus(16, input)) {
            case PRESENT:
                for(int index = 0; index < size; ++index) {
                    // Every element carries its own bounds-checked count followed by its strings,
                    // matching the per-element count that writeList writes.
                    BinaryCodec.readStringList(input, readCount(input), (ArrayList)((Server)list.get(index)).languages);
                }
                break;
            case INVALID:
                return false;
            }
        }

        return true;
    }

    // Legacy layout: every field after the first is preceded by a 42 marker
    public final void readBody(MarkableInputStream input, boolean skipFirstMarker) throws IOException {
        // Each further field is read only if input remains and the next int equals 42. The first
        // failed check ends decoding and leaves that field and all later ones unchanged. With
        // skipFirstMarker false, as Servers.readServerList uses it, the entry must begin with its
        // own marker.
        if(skipFirstMarker || input.available() != 0 && BinaryCodec.readInt(input) == 42) {
            this.shardID = BinaryCodec.readInt(input);
            if(input.available() != 0 && BinaryCodec.readInt(input) == 42) {
                this.maxTeamLevel = BinaryCodec.readInt(input);
                if(input.available() != 0 && BinaryCodec.readInt(input) == 42) {
                    this.openTime = BinaryCodec.readLong(input);
                    if(input.available() != 0 && BinaryCodec.readInt(input) == 42) {
                        this.haveAccount = BinaryCodec.readBoolean(input);
                        if(input.available() != 0 && BinaryCodec.readInt(input) == 42) {
                            this.full = BinaryCodec.readBoolean(input);
                            if(input.available() != 0 && BinaryCodec.readInt(input) == 42) {
                                int iconIndex = BinaryCodec.readInt(input);
                                this.icon = iconIndex < 0 || iconIndex >= ItemType.getCachedValues().length?ItemType.DEFAULT:ItemType.getCachedValues()[iconIndex];
                                if(input.available() != 0 && BinaryCodec.readInt(input) == 42) {
                                    int rarityIndex = BinaryCodec.readInt(input);
                                    this.maxRarity = rarityIndex < 0 || rarityIndex >= Rarity.getValues().length?Rarity.DEFAULT:Rarity.getValues()[rarityIndex];
                                    if(input.available() != 0 && BinaryCodec.readInt(input) == 42) {
                                        int count = readCount(input);
                                        // Unlike the tagged path, this replaces languages with a
                                        // new list sized to the checked count rather than
                                        // appending to it.
                                        this.languages = new ArrayList(count);

                                        for(int index = 0; index < count; ++index) {
                                            String language = BinaryCodec.readString(input);
                                            this.languages.add(language);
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
     * Reads an int count and rejects negative counts and counts above the bytes still available.
     * For example, a count of 10 with 6 bytes left throws an IOException, while 0 is accepted and
     * gives an empty list.
     */
    private static int readCount(MarkableInputStream input) throws IOException {
        int count = BinaryCodec.readInt(input);
        if(count < 0 || count > input.available()) {
            throw new IOException("Invalid element count " + count);
        }
        return count;
    }

    /**
     * Writes the columnar form that readList reads: a 16 byte before each of the eight columns,
     * then that field for every entry in list order. The element count is not written here; the
     * caller writes it first, as Servers.writeFields does.
     */
    static void writeList(LengthPrefixedOutputStream output, ArrayList<Server> list) throws IOException {
        int size = list.size();
        output.write(16);

        int index;
        for(index = 0; index < size; ++index) {
            BinaryCodec.writeInt(output, ((Server)list.get(index)).shardID);
        }

        output.write(16);

        for(index = 0; index < size; ++index) {
            BinaryCodec.writeInt(output, ((Server)list.get(index)).maxTeamLevel);
        }

        output.write(16);

        for(index = 0; index < size; ++index) {
            BinaryCodec.writeLong(output, ((Server)list.get(index)).openTime);
        }

        output.write(16);

        for(index = 0; index < size; ++index) {
            BinaryCodec.writeBoolean(output, ((Server)list.get(index)).haveAccount);
        }

        output.write(16);

        for(index = 0; index < size; ++index) {
            BinaryCodec.writeBoolean(output, ((Server)list.get(index)).full);
        }

        output.write(16);

        for(index = 0; index < size; ++index) {
            // Enums travel as ordinal(), which readers map back with their out-of-range fallback.
            BinaryCodec.writeInt(output, ((Server)list.get(index)).icon.ordinal());
        }

        output.write(16);

        for(index = 0; index < size; ++index) {
            BinaryCodec.writeInt(output, ((Server)list.get(index)).maxRarity.ordinal());
        }

        output.write(16);

        for(index = 0; index < size; ++index) {
            // Each entry's value in the languages column is its string count followed by the
            // strings.
            ArrayList languageList = BinaryCodec.toArrayList(((Server)list.get(index)).languages);
            BinaryCodec.writeInt(output, languageList.size());
            BinaryCodec.writeStringList(output, languageList);
        }

    }

    /**
     * Writes the status-prefixed layout that readFields reads: a 16 byte before each field, always
     * all eight fields, with languages written as a count and then the strings.
     */
    @Override
    public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
        output.write(16);
        BinaryCodec.writeInt(output, this.shardID);
        output.write(16);
        BinaryCodec.writeInt(output, this.maxTeamLevel);
        output.write(16);
        BinaryCodec.writeLong(output, this.openTime);
        output.write(16);
        BinaryCodec.writeBoolean(output, this.haveAccount);
        output.write(16);
        BinaryCodec.writeBoolean(output, this.full);
        output.write(16);
        BinaryCodec.writeInt(output, this.icon.ordinal());
        output.write(16);
        BinaryCodec.writeInt(output, this.maxRarity.ordinal());
        output.write(16);
        BinaryCodec.writeInt(output, this.languages.size());
        BinaryCodec.writeStringList(output, BinaryCodec.toArrayList(this.languages));
    }

    /**
     * Writes the marker layout that readBody parses with skipFirstMarker false: an int 42 before
     * every field, including the first.
     */
    @Override
    public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.shardID);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.maxTeamLevel);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeLong(output, this.openTime);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeBoolean(output, this.haveAccount);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeBoolean(output, this.full);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.icon.ordinal());
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.maxRarity.ordinal());
        BinaryCodec.writeInt(output, 42);
        // The language count comes before the strings, so readBody's readCount can size and bound
        // its loop.
        BinaryCodec.writeInt(output, this.languages.size());
        Iterator iterator = this.languages.iterator();

        while(iterator.hasNext()) {
            String language = (String)iterator.next();
            BinaryCodec.writeString(output, language);
        }

    }

    /**
     * Shows every field in wire order, including the private maxRarity.
     */
    @Override
    public String toString() {
        String shardIdPart = "shardID=" + this.shardID;
        String maxTeamLevelPart = ", maxTeamLevel=" + this.maxTeamLevel;
        String openTimePart = ", openTime=" + this.openTime;
        String haveAccountPart = ", haveAccount=" + this.haveAccount;
        String fullPart = ", full=" + this.full;
        String iconPart = ", icon=" + this.icon;
        String maxRarityPart = ", maxRarity=" + this.maxRarity;
        String languagesPart = ", languages=" + this.languages;
        return "Server [" + shardIdPart + maxTeamLevelPart + openTimePart + haveAccountPart + fullPart + iconPart + maxRarityPart + languagesPart + "]";
    }
}
