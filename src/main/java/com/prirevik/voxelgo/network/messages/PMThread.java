/*
 * Carries a private-message thread: the other user's info, that user's guild info and a list of
 * chat messages. It uses the same two layouts, chosen by the constructor's lead byte: 43 reads
 * 16-tagged fields through readPayload, and 42 with three zero bytes reads int-42 markers. In
 * writeFields and the 16-tag reader, the chat list sits in a length-prefixed block led by its
 * count. In writeTagged and the marker reader, it is a bare count followed by each chat.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PMThread extends Message {

    private static final long serialVersionUID = 1L;

    public BasicUserInfo otherUserInfo = new BasicUserInfo();

    public BasicGuildInfoMessage otherUserGuildInfo = new BasicGuildInfoMessage();

    /**
     * The marker reader replaces this list. The 16-tag reader casts it to ArrayList for
     * ChatMessage.readListSized, so it must stay an ArrayList.
     */
    public List<ChatMessage> chats = new ArrayList<>(0);

    public PMThread(MarkableInputStream markableInputStream) throws IOException {
        super("PMThread1", markableInputStream);
        if (markableInputStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 starts the untagged format, 43 the tagged one
        int read = markableInputStream.read();
        if (read == 42) {
            if (markableInputStream.read() != 0) {
                return;
            }
            if (markableInputStream.read() != 0) {
                return;
            }
            if (markableInputStream.read() != 0) {
                return;
            }
            setVersion(ProtocolVersion.V1);
            readFields(markableInputStream, true);
        } else if (read != 43) {
            throw new RuntimeException("Incompatable grunt version '" + read + "'");
        } else {
            readPayload(markableInputStream);
        }
    }

    public PMThread() {
        super("PMThread1");
    }

    /**
     * Passes this as the message. The constructor ignores the boolean result, so a failed read
     * leaves the fields partly filled without raising an error.
     */
    private boolean readPayload(MarkableInputStream markableInputStream) throws IOException {
        return readFields(markableInputStream, this);
    }

    @Override
    protected final boolean readFields(MarkableInputStream markableInputStream, Message message) throws IOException {
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    // A failed nested read aborts the whole read, the same way an INVALID tag
                    // does.
                    if (!this.otherUserInfo.readNested(markableInputStream, message)) {
                        return false;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    if (!this.otherUserGuildInfo.readNested(markableInputStream, message)) {
                        return false;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    markableInputStream.setMark();
                    // This count is the first value inside the block that writeFields wraps with
                    // beginLengthPrefix. It tells ChatMessage.readListSized how many chats to
                    // read.
                    int readInt = BinaryCodec.readInt(markableInputStream);
                    if (!ChatMessage.readListSized(markableInputStream, message, (ArrayList) this.chats, readInt)) {
                        return false;
                    }
                    markableInputStream.resetToMark();
                    break;
                case INVALID:
                    return false;
            }
        }
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream output) throws IOException {
        output.write(16);
        this.otherUserInfo.writeNested(output);
        output.write(16);
        this.otherUserGuildInfo.writeNested(output);
        output.write(16);
        output.beginLengthPrefix();
        BinaryCodec.writeInt(output, this.chats.size());
        ChatMessage.writeList(output, BinaryCodec.toArrayList(this.chats));
        output.endLengthPrefix();
    }

    private void readFields(MarkableInputStream markableInputStream, boolean markerConsumed) throws IOException {
        // Reads otherUserInfo at once, with no marker check, whatever markerConsumed is. The guild
        // info and the chats each need a preceding int 42.
        this.otherUserInfo = new BasicUserInfo();
        this.otherUserInfo.parseFrom(markableInputStream, false);
        if (markableInputStream.available() == 0 || BinaryCodec.readInt(markableInputStream) != 42) {
            return;
        }
        this.otherUserGuildInfo = new BasicGuildInfoMessage();
        this.otherUserGuildInfo.readTagged(markableInputStream, false);
        if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
            int readInt = BinaryCodec.readInt(markableInputStream);
            // Capacity is capped by the bytes still available, so a large count cannot force a
            // large allocation. The loop also stops when the stream empties: a count of 5 with the
            // stream ending after two chats leaves two entries.
            this.chats = new ArrayList<>(Math.min(readInt, markableInputStream.available()));
            for (int i = 0; i < readInt && markableInputStream.available() != 0; i++) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.readFromStream(markableInputStream, false);
                this.chats.add(chatMessage);
            }
        }
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
        // Unlike writeFields, the chat count here is a bare int with no length prefix, and the
        // chats follow one another with no marker between them, as the marker reader's loop
        // expects.
        BinaryCodec.writeInt(output, 42);
        this.otherUserInfo.writeTagged(output);
        BinaryCodec.writeInt(output, 42);
        this.otherUserGuildInfo.writeTagged(output);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.chats.size());
        for (ChatMessage chat : this.chats) {
            chat.writeTagged(output);
        }
    }

    @Override
    public String toString() {
        // Chats are printed through List.toString, as chats=[...].
        String str = "otherUserInfo=" + this.otherUserInfo;
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(", otherUserGuildInfo=").append(this.otherUserGuildInfo);
        StringBuilder sb2 = new StringBuilder(sb.toString());
        sb2.append(", chats=").append(this.chats);
        return "PMThread [" + sb2.toString() + "]";
    }
}
