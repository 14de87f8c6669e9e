/*
 * Carries a list of chat messages and a last-view timestamp. The stream constructor decodes either
 * the legacy layout through readBody, where sections follow an int marker 42, or the tagged layout
 * through readFields, where each field follows status code 16. writeTagged and writeFields produce
 * the matching outputs. The static pair writeChatList and readChatEntries handle many of these
 * messages at once in columns: first all chat lists, then all timestamps. The chats of every entry
 * are flattened into one list handed to ChatMessage. Fields missing at the end of a stream keep
 * their defaults.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ChatListMessage extends Message {
    private static final long serialVersionUID = 1L;
    public List<ChatMessage> chats = new ArrayList<>(0);
    public long lastViewTime = 0L;

    public ChatListMessage() {
        super("ChatList1");
    }

    public ChatListMessage(MarkableInputStream stream) throws IOException {
        super("ChatList1", stream);
        if (stream.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes: legacy layout; 43: tagged field layout
            int read = stream.read();
            switch(read) {
            case 42:
                if (stream.read() != 0) {
                    return;
                }

                if (stream.read() != 0) {
                    return;
                }

                if (stream.read() != 0) {
                    return;
                }

                setVersion(ProtocolVersion.V1);
                readBody(stream, true);
                break;
            case 43:
                if (!readFields(stream)) {
                    return;
                }
                break;
            default:
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }

        }
    }

    private boolean readFields(MarkableInputStream stream) throws IOException {
        return readFields(stream, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream stream, Message obsoleteCodes) throws IOException {
        // A status of INVALID aborts the read with false. A stream that ends before a field leaves
        // that field and all later ones at their defaults.
        if (stream.available() != 0) {
            switch (obsoleteCodes.readFieldStatus(16, stream)) {
            case PRESENT: {
                // The chat list is bracketed by setMark and resetToMark, matching the length
                // prefix that writeFields wraps around the count and chats. The count, read first,
                // tells readListSized how many chats to decode.
                stream.setMark();
                int length = BinaryCodec.readInt((InputStream)stream);
                if (!ChatMessage.readListSized(stream, obsoleteCodes, (ArrayList)this.chats, length)) {
                    return false;
                }

                stream.resetToMark();
                break;
            }
            case INVALID:
                return false;
            default:
                break;
            }
        }

        if (stream.available() != 0) {
            switch (obsoleteCodes.readFieldStatus(16, stream)) {
            case PRESENT:
                this.lastViewTime = BinaryCodec.readLong((InputStream)stream);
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
     * Decodes count messages written by writeChatList and appends them to entries. Length is taken
     * from entries.size() after the blank messages are added, so any entries already in the list
     * are also filled by both columns below.
     */
    static boolean readChatEntries(MarkableInputStream stream, Message obsoleteCodes, ArrayList<ChatListMessage> entries, int count) throws IOException {
        stream.setMark();
        entries.ensureCapacity(count);

        for (int i = 0; i < count; ++i) {
            entries.add(new ChatListMessage());
        }

        int length = entries.size();

        if (stream.available() != 0) {
            switch (obsoleteCodes.readFieldStatus(16, stream)) {
            case PRESENT: {
                stream.setMark();
                ArrayList<ChatMessage> list = new ArrayList<>();

                // Blank ChatMessage objects go into each entry's own chats list and into one flat
                // list, so readList fills every entry's chats in a single pass. For example, with
                // 2 entries and sub-counts 3 and 1, the flat list holds 4 messages: the first 3
                // belong to entry 0 and the last to entry 1.
                for (int i = 0; i < length; ++i) {
                    int subLength = BinaryCodec.readInt((InputStream)stream);
                    ArrayList<ChatMessage> subList = (ArrayList)entries.get(i).chats;

                    for (int j = 0; j < subLength; ++j) {
                        ChatMessage chat = new ChatMessage();
                        subList.add(chat);
                        list.add(chat);
                    }
                }

                ChatMessage.readList(stream, obsoleteCodes, list);
                stream.resetToMark();
                break;
            }
            case INVALID:
                return false;
            default:
                break;
            }
        }

        if (stream.available() != 0) {
            switch (obsoleteCodes.readFieldStatus(16, stream)) {
            case PRESENT:
                // One long per entry, in entry order, as writeChatList writes them.
                for (int i = 0; i < length; ++i) {
                    entries.get(i).lastViewTime = BinaryCodec.readLong((InputStream)stream);
                }
                break;
            case INVALID:
                return false;
            default:
                break;
            }
        }

        stream.resetToMark();
        return true;
    }

    public final void readBody(MarkableInputStream stream, boolean tag) throws IOException {
        // When tag is true, the caller has already consumed the legacy header; otherwise an int 42
        // must come first. The chat list is replaced rather than appended to, and the timestamp is
        // read only if a second marker 42 follows.
        if (tag || stream.available() != 0 && BinaryCodec.readInt((InputStream)stream) == 42) {
            int length = BinaryCodec.readInt((InputStream)stream);
            this.chats = new ArrayList<>();

            for (int i = 0; i < length; ++i) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.readFromStream(stream, false);
                this.chats.add(chatMessage);
            }

            if (stream.available() != 0 && BinaryCodec.readInt((InputStream)stream) == 42) {
                this.lastViewTime = BinaryCodec.readLong((InputStream)stream);
            }
        }
    }

    /**
     * Writes entries in column form for readChatEntries. The whole block and the chat column each
     * sit inside a length prefix. The chat column holds one count per entry, followed by every
     * entry's chats concatenated in one writeList call, and the timestamps come after a second 16
     * code.
     */
    static void writeChatList(LengthPrefixedOutputStream stream, ArrayList<ChatListMessage> objs) throws IOException {
        stream.beginLengthPrefix();
        int length = objs.size();
        stream.write(16);
        stream.beginLengthPrefix();
        ArrayList list = new ArrayList();

        int i;
        for (i = 0; i < length; ++i) {
            ArrayList<ChatMessage> subList = BinaryCodec.toArrayList(objs.get(i).chats);
            BinaryCodec.writeInt(stream, subList.size());
            list.addAll(subList);
        }

        ChatMessage.writeList(stream, list);
        stream.endLengthPrefix();
        stream.write(16);

        for (i = 0; i < length; ++i) {
            BinaryCodec.writeLong(stream, objs.get(i).lastViewTime);
        }

        stream.endLengthPrefix();
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream stream) throws IOException {
        stream.write(16);
        stream.beginLengthPrefix();
        // The count goes inside the length prefix, before the chats, which is the order readFields
        // reads them.
        BinaryCodec.writeInt(stream, this.chats.size());
        ChatMessage.writeList(stream, BinaryCodec.toArrayList(this.chats));
        stream.endLengthPrefix();
        stream.write(16);
        BinaryCodec.writeLong(stream, this.lastViewTime);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream stream) throws IOException {
        // Each section is preceded by int 42, and every chat writes its own tagged form, mirroring
        // the per-chat readFromStream in readBody.
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, this.chats.size());

        for (ChatMessage chatMessage : this.chats) {
            chatMessage.writeTagged(stream);
        }

        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeLong(stream, this.lastViewTime);
    }

    @Override
    public final String toString() {
        String fields = "chats=" + this.chats;
        fields += ", lastViewTime=" + this.lastViewTime;
        return "ChatList [" + fields + "]";
    }
}
