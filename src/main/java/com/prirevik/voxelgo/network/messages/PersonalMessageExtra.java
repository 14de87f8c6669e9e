/*
 * Personal chat message that carries nested chat data, a ChatMessageType and a friend receiver ID.
 * The stream constructor reads one of two layouts. A first byte of 42 followed by three zero bytes
 * starts a legacy layout, with int markers of 42 between the fields. A first byte of 43 starts a
 * status-tagged layout, which readFields decodes. writeTagged and writeFields write these layouts
 * with the fields in the order the readers expect.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import java.io.IOException;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.BinaryCodec;

public final class PersonalMessageExtra extends Message {
    private static final long serialVersionUID = 1L;

    public PersonalMessageExtra() {
        super("PersonalMessageExtra1");
    }

    public PersonalMessageExtra(MarkableInputStream in) throws IOException {
        super("PersonalMessageExtra1", in);

        // If there is no payload after the header, the defaults are kept and the message is marked
        // V1.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        int gruntVersion = in.read();
        if (gruntVersion == 42) {
            // If any of the three bytes after 42 is nonzero, decoding stops with the defaults in
            // place and no version set.
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            if (in.read() != 0)
                return;
            setVersion(ProtocolVersion.V1);

            this.chatData = new ChatExtraMessage();
            this.chatData.readBody(in, false);
            // A missing or different marker ends decoding early, so the later fields keep their
            // defaults.
            if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
                return;
            }

            int tmp = BinaryCodec.readInt(in);
            // An ordinal outside the enum's range falls back to NORMAL. For example, -1, or a
            // value equal to the number of constants, gives NORMAL.
            this.type = tmp >= 0 && tmp < ChatMessageType.getValues().length ? ChatMessageType.getValues()[tmp] : ChatMessageType.NORMAL;
            if (in.available() == 0 || BinaryCodec.readInt(in) != 42) {
                return;
            }

            this.friendReceiverID = BinaryCodec.readLong(in);
        } else if (gruntVersion == 43) {
            readFields(in, this);
        } else {
            // Any other leading byte, such as 0, aborts construction with an unchecked exception.
            throw new RuntimeException("Incompatable grunt version '" + gruntVersion + "'");
        }
    }

    @Override
    protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
        // Reads three fields in a fixed order, each preceded by a status read with tag 16. PRESENT
        // reads the value, INVALID returns false at once, and any other status keeps the default.
        // If the input runs out, the remaining fields are skipped and the method still returns
        // true.
        int tmp;

        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                    // A failure inside the nested chat data is passed up as false.
                    if (!this.chatData.readNested(in, msg)) {
                        return false;
                    }
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                    tmp = BinaryCodec.readInt(in);
                    this.type = tmp >= 0 && tmp < ChatMessageType.getValues().length ? ChatMessageType.getValues()[tmp] : ChatMessageType.NORMAL;
                    break;
                case INVALID:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (msg.readFieldStatus(16, in)) {
                case PRESENT:
                    this.friendReceiverID = BinaryCodec.readLong(in);
                    break;
                case INVALID:
                    return false;
            }
        }
        return true;
    }

    @Override
    public final void writeFields(LengthPrefixedOutputStream os) throws IOException {
        // Each field is preceded by byte 16, the tag that readFields passes to readFieldStatus, in
        // the same order that readFields reads them.
        os.write(16);
        this.chatData.writeNested(os);

        os.write(16);
        BinaryCodec.writeInt(os, this.type.ordinal());

        os.write(16);
        BinaryCodec.writeLong(os, this.friendReceiverID);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
        // Every field, including the first, is preceded by the int marker 42 that the legacy
        // constructor checks.
        BinaryCodec.writeInt(out, 42);
        this.chatData.writeTagged(out);

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.type.ordinal());

        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.friendReceiverID);
    }

    @Override
    public final String toString() {
        String chatDataPart = "chatData=" + this.chatData;
        String typePart = ", type=" + this.type;
        String receiverPart = ", friendReceiverID=" + this.friendReceiverID;
        return "PersonalMessageExtra [" + chatDataPart + typePart + receiverPart + "]";
    }

    /**
     * Field initializers run after the super call but before the rest of the constructor, so
     * chatData is non-null when readFields calls readNested on it.
     */
    private ChatExtraMessage chatData = new ChatExtraMessage();
    private ChatMessageType type = ChatMessageType.NORMAL;
    private long friendReceiverID = 0L;
}
