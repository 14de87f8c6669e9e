/*
 * Carries a list of MailMessage items and reads or writes it in one of two forms. In the
 * field-status form, the list is a length-prefixed block holding a count and then MailMessage's
 * columnar list. In the tagged form, a count is followed by each item's own tagged encoding. The
 * stream constructor picks the form from the first byte, as MailMessage does, but turns a failed
 * field-status read into an IOException.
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

public class MailMessageUpdate extends Message {

    public MailMessageUpdate() {
        super("MailMessageUpdate1");
    }

    public MailMessageUpdate(MarkableInputStream in) throws IOException {
        super("MailMessageUpdate1", in);
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            int first = in.read();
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
                // The opening bytes are consumed above, so the count is read straight away.
                readMailMessages(in, true);
            } else if (first == '+') {
                if (!readMessage(in)) {
                    throw new IOException("Invalid MailMessageUpdate fields");
                }
            } else {
                throw new RuntimeException("Incompatable grunt version '" + first + "'");
            }
        }
    }

    private boolean readMessage(MarkableInputStream in) throws IOException {
        return readFields(in, this);
    }

    /**
     * Only one field exists: after its status, a count and then the columnar list are read. The
     * stream is marked before the count and returned to that mark once readList succeeds. The cast
     * needs mailMessages to be an ArrayList, which the initializer provides.
     */
    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message root) throws IOException {
        if (in.available() != 0) {
            switch (root.readFieldStatus(16, in)) {
                case PRESENT:
                    in.setMark();
                    int length = BinaryCodec.readInt((InputStream) in);
                    if (!MailMessage.readList(in, root, (ArrayList<MailMessage>) mailMessages, (int) length)) {
                        return false;
                    }
                    in.resetToMark();
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    private void readMailMessages(final MarkableInputStream in, final boolean hasCodeTag) throws IOException {
        int length = BinaryCodec.readInt((InputStream) in);
        // A negative count, or one above the bytes left, throws before allocating; e.g. a count of
        // 5 with 3 bytes available fails.
        if (length < 0 || length > in.available()) {
            throw new IOException("Invalid mail message count " + length);
        }
        mailMessages = new ArrayList<MailMessage>(length);
        for (int i = 0; i < length; ++i) {
            MailMessage instance = new MailMessage();
            // Each item is read with its leading 42 marker checked, matching writeTagged, which
            // emits that marker at the start of every item.
            instance.readTagged(in, false);
            mailMessages.add(instance);
        }
    }

    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        // The count and the columns are written inside one length-prefixed block, so both must
        // stay between beginLengthPrefix and endLengthPrefix.
        out.beginLengthPrefix();
        BinaryCodec.writeInt(out, mailMessages.size());
        MailMessage.writeList(out, BinaryCodec.toArrayList(mailMessages));
        out.endLengthPrefix();
    }

    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        // A 42 marker and the count precede the items; each item then writes its own markers.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, mailMessages.size());
        for (MailMessage instance : mailMessages) {
            instance.writeTagged(out);
        }
    }

    @Override
    public String toString() {
        String mailMessagesStr = "mailMessages=" + mailMessages;
        return "MailMessageUpdate" + " [" + mailMessagesStr + "]";
    }

    private static final long serialVersionUID = 1L;

    /**
     * Declared as List but must stay an ArrayList, since readFields casts it.
     */
    public List<MailMessage> mailMessages = new ArrayList<MailMessage>(0);

}
