/*
 * Holds one mail item and converts it to and from three binary layouts. In the field-status form,
 * each field follows a status byte (readFields/writeFields). In the columnar list form, a whole
 * list is sent one field at a time across all items (readList/writeList). In the tagged form, each
 * field follows an int 42 marker (readTagged/writeTagged). The stream constructor inspects the
 * first byte to pick the tagged or field-status reader, and all three forms use the same field
 * order, so each reader must consume fields exactly as its writer emits them, with the nested
 * extra delegated to MailExtra in the matching form.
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

/**
 * A single mail item.
 */
public class MailMessage extends Message {

    /**
     * Creates a message with every field at its default; readList and MailMessageUpdate use it to
     * make items before filling them.
     */
    public MailMessage() {
        super("MailMessage1");
    }

    public MailMessage(MarkableInputStream in) throws IOException {
        super("MailMessage1", in);
        // An empty body is accepted as a V1 message whose fields all keep their defaults.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            int first = in.read();
            // A '*' must be followed by exactly three zero bytes before the tagged fields; each
            // check below returns early, with every field still at its default, when a byte is
            // nonzero.
            if (first == '*') {
                int second = in.read();
                if (second != 0) {
                    return;
                }
                second = in.read();
                if (second != 0) {
                    return;
                }
                second = in.read();
                if (second != 0) {
                    return;
                }
                setVersion(ProtocolVersion.V1);
                // The opening bytes are consumed above, so readTagged is called with hasCodeTag
                // true and reads mailId without first checking for a 42 marker.
                readTagged(in, true);
            } else if (first == '+') {
                readFields(in, this);
            } else {
                // Any other leading byte is rejected with an unchecked RuntimeException, so
                // callers that catch only IOException will not see it.
                throw new RuntimeException("Incompatable grunt version '" + first + "'");
            }
        }
    }

    /**
     * Reads the ten fields in fixed order, each behind a status read with readFieldStatus(16, in).
     * PRESENT reads the value, INVALID stops with false, and any other status skips the field and
     * keeps its current value. Each block is also skipped once the stream has no bytes available,
     * so a body that ends early still returns true with the remaining fields untouched.
     */
    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message root) throws IOException {
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    mailId = (long) BinaryCodec.readLong((InputStream) in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    int val = BinaryCodec.readInt((InputStream) in);
                    // The wire carries the enum ordinal; values outside 0..length-1 fall back to
                    // DEFAULT instead of throwing, e.g. 1 gives GLOBAL while -1 or 39 give
                    // DEFAULT.
                    type = val >= 0 && val < MailType.getValues().length ? MailType.getValues()[val] : MailType.DEFAULT;
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    subject = BinaryCodec.readString(in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    fromSender = BinaryCodec.readString(in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    sentDate = BinaryCodec.readLong((InputStream) in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    message = BinaryCodec.readString(in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    opened = (boolean) BinaryCodec.readBoolean(in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    expiration = (long) BinaryCodec.readLong((InputStream) in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    persistent = (boolean) BinaryCodec.readBoolean(in);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    // The nested MailExtra is filled in place on the existing extra object, and
                    // its failure is passed up as false for the whole message.
                    if (!extra.readNested(in, root)) {
                        return false;
                    }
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
     * Reads numItems messages into the list, stored field by field across all items.
     */
    static boolean readList(MarkableInputStream in, Message root, ArrayList<MailMessage> list, int numItems) throws IOException {
        // A negative count, or one larger than the bytes still available, is rejected before
        // anything is added; e.g. numItems 100 with 40 bytes left returns false with the list
        // unchanged.
        if (numItems < 0 || numItems > in.available()) {
            return false;
        }
        list.ensureCapacity(numItems);
        // Items are created with defaults first so each column loop below can assign one field on
        // every item.
        for (int i = 0; i < numItems; ++i) {
            list.add(new MailMessage());
        }
        // listSize is the list's full size, so items already present before the call are included
        // in every column loop along with the new ones.
        int listSize = list.size();
        // Columns follow the order of writeList: one status, then that field for all items in list
        // order; for two items with ids 7 and 9 the first column is a status followed by 7 and 9.
        // A column whose status is neither PRESENT nor INVALID is skipped, leaving that field at
        // its default on every item.
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < listSize; ++i) {
                        list.get(i).mailId = (long) BinaryCodec.readLong((InputStream) in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < listSize; ++i) {
                        int val = BinaryCodec.readInt((InputStream) in);
                        // Same ordinal decoding as readFields, applied per item, with out-of-range
                        // values mapped to DEFAULT.
                        list.get(i).type = val >= 0 && val < MailType.getValues().length ? MailType.getValues()[val] : MailType.DEFAULT;
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < listSize; ++i) {
                        list.get(i).subject = BinaryCodec.readString(in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < listSize; ++i) {
                        list.get(i).fromSender = BinaryCodec.readString(in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < listSize; ++i) {
                        list.get(i).sentDate = (long) BinaryCodec.readLong((InputStream) in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < listSize; ++i) {
                        list.get(i).message = BinaryCodec.readString(in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < listSize; ++i) {
                        list.get(i).opened = (boolean) BinaryCodec.readBoolean(in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < listSize; ++i) {
                        list.get(i).expiration = (long) BinaryCodec.readLong((InputStream) in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    for (int i = 0; i < listSize; ++i) {
                        list.get(i).persistent = (boolean) BinaryCodec.readBoolean(in);
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    // The extras are collected by reference, so MailExtra.readList fills the extra
                    // objects that the list items already own. A failed read fails the whole
                    // list.
                    ArrayList<MailExtra> inList12 = new ArrayList<MailExtra>(listSize);
                    for (int i = 0; i < listSize; ++i) {
                        inList12.add(list.get(i).extra);
                    }
                    if (!MailExtra.readList(in, root, inList12)) {
                        return false;
                    }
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
     * Reads this message in the tagged format, where each field is preceded by a 42 marker.
     */
    public final void readTagged(final MarkableInputStream in, final boolean hasCodeTag) throws IOException {
        // Without a code tag, the message must start with a 42 marker; an empty stream or a
        // different int returns before anything is assigned.
        if (!hasCodeTag) {
            if (in.available() == 0 || BinaryCodec.readInt((InputStream) in) != 42) {
                return;
            }
        }
        mailId = (long) BinaryCodec.readLong((InputStream) in);
        // Before each later field a 42 marker is read; a missing marker or an exhausted stream
        // ends the read, and the int read for the check is consumed either way, so fields from
        // that point keep whatever values they had.
        if (in.available() == 0 || BinaryCodec.readInt((InputStream) in) != 42) {
            return;
        }
        int val = BinaryCodec.readInt((InputStream) in);
        type = val >= 0 && val < MailType.getValues().length ? MailType.getValues()[val] : MailType.DEFAULT;
        if (in.available() == 0 || BinaryCodec.readInt((InputStream) in) != 42) {
            return;
        }
        subject = BinaryCodec.readString(in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream) in) != 42) {
            return;
        }
        fromSender = BinaryCodec.readString(in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream) in) != 42) {
            return;
        }
        sentDate = (long) BinaryCodec.readLong((InputStream) in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream) in) != 42) {
            return;
        }
        message = BinaryCodec.readString(in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream) in) != 42) {
            return;
        }
        opened = (boolean) BinaryCodec.readBoolean(in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream) in) != 42) {
            return;
        }
        expiration = (long) BinaryCodec.readLong((InputStream) in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream) in) != 42) {
            return;
        }
        persistent = (boolean) BinaryCodec.readBoolean(in);
        if (in.available() == 0 || BinaryCodec.readInt((InputStream) in) != 42) {
            return;
        }
        // Unlike readFields, the tagged path replaces extra with a fresh MailExtra before reading,
        // so the previous extra object is no longer referenced.
        extra = new MailExtra();
        extra.readPayload(in, false);
    }

    /**
     * Writes all messages of the list, field by field across all items.
     * @see #writeFields
     */
    static void writeList(final LengthPrefixedOutputStream out, final ArrayList<MailMessage> outList) throws IOException {
        int listSize = outList.size();
        // Each column starts with a 16 byte and then holds that field for every item in list
        // order; readList must consume columns in exactly this order.
        out.write(16);
        for (int i = 0; i < listSize; ++i) {
            BinaryCodec.writeLong(out, (long) outList.get(i).mailId);
        }
        out.write(16);
        for (int i = 0; i < listSize; ++i) {
            // The type is sent as its ordinal, so every item's type must be non-null or ordinal()
            // throws.
            BinaryCodec.writeInt(out, (int) outList.get(i).type.ordinal());
        }
        out.write(16);
        for (int i = 0; i < listSize; ++i) {
            BinaryCodec.writeString(out, outList.get(i).subject);
        }
        out.write(16);
        for (int i = 0; i < listSize; ++i) {
            BinaryCodec.writeString(out, outList.get(i).fromSender);
        }
        out.write(16);
        for (int i = 0; i < listSize; ++i) {
            BinaryCodec.writeLong(out, (long) outList.get(i).sentDate);
        }
        out.write(16);
        for (int i = 0; i < listSize; ++i) {
            BinaryCodec.writeString(out, outList.get(i).message);
        }
        out.write(16);
        for (int i = 0; i < listSize; ++i) {
            BinaryCodec.writeBoolean(out, (boolean) outList.get(i).opened);
        }
        out.write(16);
        for (int i = 0; i < listSize; ++i) {
            BinaryCodec.writeLong(out, (long) outList.get(i).expiration);
        }
        out.write(16);
        for (int i = 0; i < listSize; ++i) {
            BinaryCodec.writeBoolean(out, (boolean) outList.get(i).persistent);
        }
        out.write(16);
        // Extras are gathered by reference into a parallel list so MailExtra.writeList can emit
        // them as its own columns.
        ArrayList<MailExtra> outList12 = new ArrayList<MailExtra>(listSize);
        for (int i = 0; i < listSize; ++i) {
            outList12.add(outList.get(i).extra);
        }
        MailExtra.writeList(out, outList12);
    }

    /**
     * Writes the same ten fields as readFields, each after a 16 byte and in the same order; type
     * and extra must be non-null because ordinal() and writeNested are called on them.
     */
    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        BinaryCodec.writeLong(out, (long) mailId);
        out.write(16);
        BinaryCodec.writeInt(out, (int) type.ordinal());
        out.write(16);
        BinaryCodec.writeString(out, subject);
        out.write(16);
        BinaryCodec.writeString(out, fromSender);
        out.write(16);
        BinaryCodec.writeLong(out, (long) sentDate);
        out.write(16);
        BinaryCodec.writeString(out, message);
        out.write(16);
        BinaryCodec.writeBoolean(out, (boolean) opened);
        out.write(16);
        BinaryCodec.writeLong(out, (long) expiration);
        out.write(16);
        BinaryCodec.writeBoolean(out, (boolean) persistent);
        out.write(16);
        extra.writeNested(out);
    }

    /**
     * Writes an int 42 before every field, including the first and the extra, matching the markers
     * readTagged with hasCodeTag false checks before each field; the extra is then written by
     * MailExtra's own tagged writer.
     */
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, (long) mailId);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, (int) type.ordinal());
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, subject);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, fromSender);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, (long) sentDate);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeString(out, message);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeBoolean(out, (boolean) opened);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, (long) expiration);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeBoolean(out, (boolean) persistent);
        BinaryCodec.writeInt(out, 42);
        extra.writeTagged(out);
    }

    /**
     * Concatenates every field into a bracketed list; mailId is labelled iD, null strings print as
     * null, and extra appears through its own toString.
     */
    @Override
    public String toString() {
        String iDStr = "iD=" + mailId;
        String typeStr = ", type=" + type;
        String subjectStr = ", subject=" + subject;
        String fromSenderStr = ", fromSender=" + fromSender;
        String sentDateStr = ", sentDate=" + sentDate;
        String messageStr = ", message=" + message;
        String openedStr = ", opened=" + opened;
        String expirationStr = ", expiration=" + expiration;
        String persistentStr = ", persistent=" + persistent;
        String extraStr = ", extra=" + extra;
        return "MailMessage" + " [" + iDStr + typeStr + subjectStr + fromSenderStr + sentDateStr + messageStr + openedStr + expirationStr + persistentStr + extraStr + "]";
    }

    private static final long serialVersionUID = 1L;

    /**
     * Each default below is what remains when a reader skips that field or stops before reaching
     * it.
     */
    public long mailId = 0L;

    /**
     * Encoded as its ordinal on every path; readers map unknown ordinals back to DEFAULT.
     */
    public MailType type = MailType.DEFAULT;

    public String subject = "";

    public String fromSender = "";

    public long sentDate = 0L;

    public String message = "";

    public boolean opened = false;

    public long expiration = 0L;

    public boolean persistent = false;

    /**
     * Starts non-null because readFields and writeFields call into it directly; readTagged
     * replaces it with a new instance.
     */
    public MailExtra extra = new MailExtra();

}
