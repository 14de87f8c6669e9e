/*
 * Holds the hero type a wall belongs to and its list of chat posts, and converts them to and from
 * two wire layouts. The stream constructor reads a marker byte. Marker 42 leads to readData, which
 * reads the type, then an int tag 42, a post count and that many posts. Marker 43 leads to
 * readFields through readMessage. writeTagged emits the readData layout and writeFields the
 * readFields one, where the posts sit inside a length-prefixed block after their count.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public class HeroWall extends Message {
    private static final long serialVersionUID = 1L;

    /** The hero the wall is for */
    private UnitType heroType;
    /** The posts for this wall */
    public List<ChatMessage> posts;

    public HeroWall() {
        super("HeroWall1");
        this.heroType = UnitType.DEFAULT;
        this.posts = new ArrayList<ChatMessage>(0);
    }

    public HeroWall(MarkableInputStream stream) throws IOException {
        super("HeroWall1", stream);
        this.heroType = UnitType.DEFAULT;
        this.posts = new ArrayList<ChatMessage>(0);
        // An empty stream yields a V1 wall with type DEFAULT and no posts.
        if (stream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // Markers other than 42 and 43, such as 44, throw a RuntimeException.
        int marker = stream.read();
        if (marker == 42) {
            // A non-zero byte among the three after 42 returns early with the defaults and no
            // version set.
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            readData(stream, true);
        } else if (marker == 43) {
            readMessage(stream);
            return;
        } else
            throw new RuntimeException("Incompatable grunt version \'" + marker + "\'");
    }

    @Override
    protected final boolean readFields(MarkableInputStream stream, Message topMessage) throws IOException {
        if (stream.available() != 0) {
            switch (topMessage.readFieldStatus(16, stream)) {
            case PRESENT:
                int typeCode = BinaryCodec.readInt(stream);
                // Out-of-range codes, such as a negative one, become DEFAULT rather than throwing.
                this.heroType = (typeCode >= 0 && typeCode < UnitType.getValues().length) ? UnitType.getValues()[typeCode] : UnitType.DEFAULT;
                break;
            case INVALID: return false;}
        }

        if (stream.available() != 0) {
            switch (topMessage.readFieldStatus(16, stream)) {
            case PRESENT:
                // The posts field starts with an int count, which is passed to
                // ChatMessage.readListSized together with the existing list.
                stream.setMark();
                int listLength = BinaryCodec.readInt(stream);
                if (!ChatMessage.readListSized(stream, topMessage, (ArrayList<ChatMessage>)this.posts, listLength)) return false;

                stream.resetToMark();
                break;
            case INVALID: return false;
        }
    }

    return true;
}

private boolean readMessage(MarkableInputStream stream) throws IOException {
    return readFields(stream, this);
}

private void readData(MarkableInputStream stream, boolean nested) throws IOException {
    int typeCode = BinaryCodec.readInt(stream);
    this.heroType = (typeCode >= 0 && typeCode < UnitType.getValues().length) ? UnitType.getValues()[typeCode] : UnitType.DEFAULT;

    // If the stream ends after the hero type, or the next int is not 42, posts stays the empty
    // list.
    if (stream.available() != 0) {
        int fieldTag = BinaryCodec.readInt(stream);
        if (fieldTag == 42) {
            int listLength = BinaryCodec.readInt(stream);
            // The initial capacity is clamped to the bytes still available and to zero. A count of
            // 1000 with 40 bytes left reserves 40 slots, and a count of -3 reserves none. The loop
            // itself uses the raw count.
            this.posts = new ArrayList<ChatMessage>(Math.max(0, Math.min(listLength, stream.available())));
            for (int i = 0; i < listLength; i++) {
                ChatMessage nestObj = new ChatMessage();
                nestObj.readFromStream(stream, false);
                this.posts.add(nestObj);
            }
        }
    }
}

@Override
public final void writeFields(LengthPrefixedOutputStream stream)
    throws IOException
{
    stream.write(16);
    BinaryCodec.writeInt(stream, this.heroType.ordinal());

    stream.write(16);
    // The count and the posts written between beginLengthPrefix and endLengthPrefix form the block
    // that readFields reads after the 16 status byte.
    stream.beginLengthPrefix();
    BinaryCodec.writeInt(stream, this.posts.size());
    ChatMessage.writeList(stream, BinaryCodec.toArrayList(this.posts));
    stream.endLengthPrefix();
}

@Override
public final void writeTagged(LengthPrefixedOutputStream stream)
    throws IOException
{
    BinaryCodec.writeInt(stream, 42);
    BinaryCodec.writeInt(stream, this.heroType.ordinal());

    BinaryCodec.writeInt(stream, 42);

    BinaryCodec.writeInt(stream, this.posts.size());
    for (int i = 0; i < this.posts.size(); i++) {
        ChatMessage post = (ChatMessage)this.posts.get(i);;
        post.writeTagged(stream);
    }
}

@Override
public String toString() {
    String body;
    body = "heroType=" + this.heroType;
    body = body + ", posts=" + this.posts;
    return "HeroWall [" + body + "]";
}
}
