/*
 * Encodes and decodes a chat list message: a list of Chat entries plus a lastViewTime long. The
 * stream constructor reads either the 42 marker-tagged layout through readFromStream or the 43
 * field-status layout through readFields. writeTagged and writeFields write those two layouts. The
 * static readChats and writeChats handle many ChatList objects at once in a column-wise layout:
 * each list's chat count, then all chats together, then each view time.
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
import java.util.List;

public class ChatList extends Message {
    public ChatList() {
        super("ChatList1");
        this.chats = new ArrayList<Chat>(0);
        this.lastViewTime = 0;
    }

    public ChatList(final MarkableInputStream stream) throws IOException {
        super("ChatList1", stream);
        this.chats = new ArrayList<Chat>(0);
        this.lastViewTime = 0;
        // An empty remainder leaves no chats and a lastViewTime of 0, marked V1.
        if(stream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }

        int version = stream.read();
        switch(version) {
            case 42: {
                if(stream.read() != 0 || stream.read() != 0 || stream.read() != 0) {
                    return;
                }

                this.setVersion(ProtocolVersion.V1);
                this.readFromStream(stream, true);
                return;
            }
            case 43: {
                this.readFields(stream, this);
                return;
            }
            default: {
                throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }
        }
    }

    @Override  // com.prirevik.net.client.Message
    protected final boolean readFields(final MarkableInputStream stream, final Message message) throws IOException {
        if(stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                case PRESENT: {
                    // This mark pairs with the resetToMark below and brackets the count and chats,
                    // the span that writeFields wraps in a length prefix.
                    stream.setMark();
                    int count = readCount(stream);
                    // A false result from Chat.readChatList is passed up without ending the block.
                    if(!Chat.readChatList(stream, message, ((ArrayList) this.chats), count)) {
                        return false;
                    }

                    stream.resetToMark();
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

        if(stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                case PRESENT: {
                    // If this field is absent, lastViewTime stays 0.
                    this.lastViewTime = BinaryCodec.readLong((InputStream) stream);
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

    // Reads a column-wise block of count chat lists and appends them to list
    static boolean readChats(final MarkableInputStream stream, final Message message, final ArrayList<ChatList> list, int count) throws IOException {
        stream.setMark();
        // Preallocation is capped by the bytes remaining, so a huge count cannot force a huge
        // list.
        list.ensureCapacity(Math.min(count, stream.available()));
        for(int index = 0; index < count; ++index) {
            list.add(new ChatList());
        }

        // size counts every element of list, including any present before the call, so the column
        // loops below also fill fields of those older entries.
        int size = list.size();
        if(stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                case PRESENT: {
                    stream.setMark();
                    ArrayList<Chat> allChats = new ArrayList<Chat>();
                    // All counts are read first. For example, counts of 2 and 1 create three empty
                    // Chats in allChats: the first two belong to list 0 and the third to list 1.
                    for(int index = 0; index < size; ++index) {
                        int chatCount = readCount(stream);
                        int capacity = Math.min(chatCount, stream.available());
                        ArrayList<Chat> chats = (ArrayList<Chat>) list.get(index).chats;
                        chats.ensureCapacity(capacity);
                        allChats.ensureCapacity(allChats.size() + capacity);
                        for(int chatIndex = 0; chatIndex < chatCount; ++chatIndex) {
                            Chat chat = new Chat();
                            chats.add(chat);
                            allChats.add(chat);
                        }
                    }

                    // allChats shares its Chat objects with each list, so filling the flat list
                    // here fills every list's chats in place.
                    Chat.readChatFields(stream, message, allChats);
                    stream.resetToMark();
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

        if(stream.available() != 0) {
            switch (message.readFieldStatus(16, stream)) {
                case PRESENT: {
                    // One long is read per list, in list order, the same order in which writeChats
                    // emits them.
                    for(int index = 0; index < size; ++index) {
                        list.get(index).lastViewTime = BinaryCodec.readLong((InputStream) stream);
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

        stream.resetToMark();
        return true;
    }

    public final void readFromStream(final MarkableInputStream stream, final boolean force) throws IOException {
        // With force true, the leading marker is not read, because the constructor has already
        // consumed the header.
        if(force || stream.available() != 0 && BinaryCodec.readInt((InputStream) stream) == 42) {
            int count = readCount(stream);
            this.chats = new ArrayList<Chat>(Math.min(count, stream.available()));
            int index = 0;
            while(index < count) {
                Chat chat = new Chat();
                chat.readFields(stream, false);
                this.chats.add(chat);
                ++index;
            }

            // lastViewTime is read only if a 42 marker follows; otherwise it stays 0.
            if(stream.available() != 0 && BinaryCodec.readInt((InputStream) stream) == 42) {
                this.lastViewTime = BinaryCodec.readLong((InputStream) stream);
            }
        }
    }

    private static int readCount(final MarkableInputStream stream) throws IOException {
        int count = BinaryCodec.readInt((InputStream) stream);
        if(count < 0) {
            throw new IOException("Invalid element count " + count);
        }

        return count;
    }

    // Writes the chat lists column-wise: all chats first, then all view times
    static void writeChats(final LengthPrefixedOutputStream stream, final ArrayList<ChatList> list) throws IOException {
        // The outer length prefix covers both columns. The inner one, opened after the first tag,
        // covers the counts and the chat data.
        stream.beginLengthPrefix();
        int size = list.size();
        stream.write(16);
        stream.beginLengthPrefix();
        ArrayList allChats = new ArrayList();
        for(int index = 0; index < size; ++index) {
            ArrayList chats = BinaryCodec.toArrayList(list.get(index).chats);
            // Only per-list counts are written. The number of lists itself is not, so readChats
            // gets it from its caller.
            BinaryCodec.writeInt(stream, chats.size());
            allChats.addAll(chats);
        }

        // All chats go out as one flattened list, matching the single readChatFields call in
        // readChats.
        Chat.writeChatList(stream, allChats);
        stream.endLengthPrefix();
        stream.write(16);
        for(int index = 0; index < size; ++index) {
            BinaryCodec.writeLong(stream, list.get(index).lastViewTime);
        }

        stream.endLengthPrefix();
    }

    @Override  // com.prirevik.net.client.Message
    public final void writeFields(final LengthPrefixedOutputStream stream) throws IOException {
        stream.write(16);
        stream.beginLengthPrefix();
        // The count sits inside the length prefix, matching readFields, which reads it after
        // setting the mark.
        BinaryCodec.writeInt(stream, this.chats.size());
        Chat.writeChatList(stream, BinaryCodec.toArrayList(this.chats));
        stream.endLengthPrefix();
        stream.write(16);
        BinaryCodec.writeLong(stream, this.lastViewTime);
    }

    @Override  // com.prirevik.net.client.Message
    public final void writeTagged(final LengthPrefixedOutputStream stream) throws IOException {
        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeInt(stream, this.chats.size());
        for(Chat chat: this.chats) {
            chat.writeTagged(stream);
        }

        BinaryCodec.writeInt(stream, 42);
        BinaryCodec.writeLong(stream, this.lastViewTime);
    }

    @Override  // java.lang.Object
    public String toString() {
        return "ChatList [" + ("chats=" + this.chats) + (", lastViewTime=" + this.lastViewTime) + "]";
    }

    private static final long serialVersionUID = 1L;
    public List<Chat> chats;
    public long lastViewTime;
}

/**
 * Version: 1
 */
