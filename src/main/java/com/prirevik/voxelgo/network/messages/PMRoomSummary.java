/*
 * Holds one private-message room summary (the other user's info, an unread count and the newest
 * message time) and moves it to and from two wire layouts. The stream constructor picks the layout
 * from the first byte. 43 leads to readFields(stream, Message), which reads each field after a 16
 * tag and mirrors writeFields. 42 followed by three zero bytes leads to readFields(stream,
 * boolean), which expects an int 42 before each field, as writeTagged writes them. readList and
 * writeList handle many summaries at once, column by column.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class PMRoomSummary extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * The int-42 reader replaces this with a fresh instance, while the 16-tag reader fills the
     * existing one in place through readNested.
     */
    public BasicUserInfo userInfo = new BasicUserInfo();

    public int unreadCount = 0;

    public long newestMessageTime = 0;

    public PMRoomSummary(MarkableInputStream markableInputStream) throws IOException {
        super("PMRoomSummary1", markableInputStream);
        // An empty body is accepted as version V1, with every field left at its default.
        if (markableInputStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 starts the untagged format, 43 the tagged one
        int read = markableInputStream.read();
        if (read == 42) {
            // If any of the three header bytes is not zero, construction ends quietly with
            // defaults and no version set here.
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
            // The 42 header just read serves as the first field's marker, so markerConsumed is
            // passed as true.
            readFields(markableInputStream, true);
        } else if (read != 43) {
            // Any lead byte other than 42 or 43 is rejected with an unchecked exception rather
            // than an IOException.
            throw new RuntimeException("Incompatable grunt version '" + read + "'");
        } else {
            readFields(markableInputStream, this);
        }
    }

    public PMRoomSummary() {
        super("PMRoomSummary1");
    }

    /**
     * Appends i new summaries, then reads three columns: every userInfo, then every unreadCount,
     * then every newestMessageTime, each column behind its own 16 tag. size is taken after the
     * appends, so entries already in list before the call are filled too. Returns false on an
     * INVALID tag. A column whose tag has any other status, or that comes after the stream is
     * exhausted, keeps its current values.
     */
    static boolean readList(MarkableInputStream markableInputStream, Message message, ArrayList<PMRoomSummary> list, int i) throws IOException {
        list.ensureCapacity(i);
        for (int i2 = 0; i2 < i; i2++) {
            list.add(new PMRoomSummary());
        }
        int size = list.size();
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    // The userInfo objects are gathered so that BasicUserInfo.readList fills them
                    // in place inside each summary.
                    ArrayList<BasicUserInfo> arrayList = new ArrayList<>(size);
                    for (int i3 = 0; i3 < size; i3++) {
                        arrayList.add(list.get(i3).userInfo);
                    }
                    BasicUserInfo.readList(markableInputStream, message, arrayList);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    for (int i4 = 0; i4 < size; i4++) {
                        list.get(i4).unreadCount = BinaryCodec.readInt(markableInputStream);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    for (int i5 = 0; i5 < size; i5++) {
                        list.get(i5).newestMessageTime = BinaryCodec.readLong(markableInputStream);
                    }
                    break;
                case INVALID:
                    return false;
            }
        }
        return true;
    }

    /**
     * Writes the column layout that readList reads, always emitting all three tags. For two rooms:
     * 16, both userInfo entries through BasicUserInfo.writeList, 16, two ints, 16, two longs. No
     * count is written, so the reader must get it separately as readList's i.
     */
    static void writeList(LengthPrefixedOutputStream output, ArrayList<PMRoomSummary> list) throws IOException {
        int size = list.size();
        output.write(16);
        ArrayList<BasicUserInfo> arrayList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            arrayList.add(list.get(i).userInfo);
        }
        BasicUserInfo.writeList(output, arrayList);
        output.write(16);
        for (int i2 = 0; i2 < size; i2++) {
            BinaryCodec.writeInt(output, list.get(i2).unreadCount);
        }
        output.write(16);
        for (int i3 = 0; i3 < size; i3++) {
            BinaryCodec.writeLong(output, list.get(i3).newestMessageTime);
        }
    }

    @Override
    protected final boolean readFields(MarkableInputStream markableInputStream, Message message) throws IOException {
        // Fields are read in the order writeFields writes them. Once the stream is empty, the
        // remaining fields keep their values, so a shorter payload still parses.
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    if (!this.userInfo.readNested(markableInputStream, message)) {
                        return false;
                    }
                    break;
                case INVALID:
                    // INVALID stops reading at once; fields already read stay set.
                    return false;
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.unreadCount = BinaryCodec.readInt(markableInputStream);
                    break;
                case INVALID:
                    return false;
            }
        }
        if (markableInputStream.available() != 0) {
            switch (message.readFieldStatus(16, markableInputStream)) {
                case PRESENT:
                    this.newestMessageTime = BinaryCodec.readLong(markableInputStream);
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
        this.userInfo.writeNested(output);
        output.write(16);
        BinaryCodec.writeInt(output, this.unreadCount);
        output.write(16);
        BinaryCodec.writeLong(output, this.newestMessageTime);
    }

    /**
     * Each later field is read only if the stream still has data and the next int is 42. The first
     * absent or different marker leaves that field and all after it unchanged. The checked int is
     * consumed even when it is not 42.
     */
    public final void readFields(MarkableInputStream markableInputStream, boolean markerConsumed) throws IOException {
        if (markerConsumed || (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42)) {
            this.userInfo = new BasicUserInfo();
            this.userInfo.parseFrom(markableInputStream, false);
            if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                this.unreadCount = BinaryCodec.readInt(markableInputStream);
                if (markableInputStream.available() != 0 && BinaryCodec.readInt(markableInputStream) == 42) {
                    this.newestMessageTime = BinaryCodec.readLong(markableInputStream);
                }
            }
        }
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream output) throws IOException {
        // Each value follows an int 42, which readFields(stream, boolean) checks in the same
        // order.
        BinaryCodec.writeInt(output, 42);
        this.userInfo.writeTagged(output);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeInt(output, this.unreadCount);
        BinaryCodec.writeInt(output, 42);
        BinaryCodec.writeLong(output, this.newestMessageTime);
    }

    @Override
    public final String toString() {
        // Yields e.g. PMRoomSummary [userInfo=..., unreadCount=3, newestMessageTime=0], with
        // userInfo printed by its own toString.
        String str = "userInfo=" + this.userInfo;
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(", unreadCount=").append(this.unreadCount);
        StringBuilder sb2 = new StringBuilder(sb.toString());
        sb2.append(", newestMessageTime=").append(this.newestMessageTime);
        return "PMRoomSummary [" + sb2.toString() + "]";
    }
}
