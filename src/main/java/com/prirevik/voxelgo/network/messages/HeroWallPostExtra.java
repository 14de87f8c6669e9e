/*
 * Pairs a lineup snapshot with chat extra data for a hero wall post, and converts both to and from
 * two wire layouts. In the stream constructor, marker 42 reads the lineup directly and then reads
 * the chat data if an int tag 42 follows. Marker 43 reads both through readFields as nested
 * fields. Both write methods emit the pair in the same order, lineup first.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class HeroWallPostExtra extends Message {
    private static final long serialVersionUID = 1L;

    private LineupData heroes;
    private ChatExtraMessage chatData;

    public HeroWallPostExtra() {
        super("HeroWallPostExtra1");
        this.heroes = new LineupData();
        this.chatData = new ChatExtraMessage();
    }

    public HeroWallPostExtra(MarkableInputStream stream) throws IOException {
        super("HeroWallPostExtra1", stream);
        this.heroes = new LineupData();
        this.chatData = new ChatExtraMessage();
        // An empty stream gives V1 with empty LineupData and ChatExtraMessage objects.
        if (stream.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // Markers other than 42 and 43 throw a RuntimeException.
        int marker = stream.read();
        if (marker == 42) {
            // A non-zero byte among the three after 42 ends reading with the defaults and no
            // version set.
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            if (stream.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            this.heroes = new LineupData();
            this.heroes.readFrom(stream, false);
            // The chat data is optional: the end of the stream, or a tag other than 42, leaves the
            // empty ChatExtraMessage created at the top of the constructor.
            if (stream.available() != 0) {
                int fieldTag = BinaryCodec.readInt(stream);
                if (fieldTag == 42) {
                    this.chatData = new ChatExtraMessage();
                    this.chatData.readBody(stream, false);
                }
            }
        } else if (marker == 43) {
            readFields(stream, this);
            return;
        } else
            throw new RuntimeException("Incompatable grunt version \'" + marker + "\'");
    }

    @Override
    protected final boolean readFields(MarkableInputStream stream, Message topMessage) throws IOException {
        // topMessage is passed on to each nested read. A false from either nested read, or an
        // INVALID status, makes readFields return false.
        if (stream.available() != 0) {
            switch (topMessage.readFieldStatus(16, stream)) {
            case PRESENT:
                if (!this.heroes.readNested(stream, topMessage)) return false; break;
            case INVALID:
                return false;
            }
        }
        // This second status check is taken as the chat data's, so the lineup must come first on
        // the wire.
        if (stream.available() != 0) {
            switch (topMessage.readFieldStatus(16, stream)) {
            case PRESENT:
                if (!this.chatData.readNested(stream, topMessage)) return false; break;
            case INVALID:
                return false;
            }
        }

        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream stream)
        throws IOException
    {
        // Each nested field is preceded by byte 16, which readFieldStatus(16, ...) expects.
        stream.write(16);
        this.heroes.writeNested(stream);

        stream.write(16);
        this.chatData.writeNested(stream);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream stream)
        throws IOException
    {
        // The reading constructor handles the first field's 42 through its marker-byte check and
        // the second one as an int tag.
        BinaryCodec.writeInt(stream, 42);
        this.heroes.writeTagged(stream);

        BinaryCodec.writeInt(stream, 42);
        this.chatData.writeTagged(stream);
    }

    @Override
    public final String toString() {
        String body;
        body = "heroes=" + this.heroes;
        body = body + ", chatData=" + this.chatData;
        return "HeroWallPostExtra [" + body + "]";
    }
}
