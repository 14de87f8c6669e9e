/*
 * Carries a nested login-info object and a list of email strings. Both are read or written in the
 * legacy tagged layout or the field-status layout, picked by the first byte. Login info is handled
 * by PrivateLoginInfo's own read and write methods. The emails go as an int count followed by that
 * many strings. Every reader and writer handles login info before the emails.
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

public final class GetExistingUsers extends Message
{
    private static final long serialVersionUID = 1L;
    public PrivateLoginInfo privateLoginInfo;
    public List<String> emails;
    
    public GetExistingUsers() {
        super("GetExistingUsers1");
        this.privateLoginInfo = new PrivateLoginInfo();
        this.emails = new ArrayList<String>(0);
    }
    
    /**
     * Fields start as a fresh PrivateLoginInfo and an empty list, so a stream without them still
     * gives usable values.
     */
    public GetExistingUsers(final MarkableInputStream markableInputStream) throws IOException {
        super("GetExistingUsers1", markableInputStream);
        this.privateLoginInfo = new PrivateLoginInfo();
        this.emails = new ArrayList<String>(0);
        if (markableInputStream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        final int read = markableInputStream.read();
        switch (read) {
            case 42: {
                // legacy format: the marker is followed by three zero bytes
                if (markableInputStream.read() != 0) {
                    return;
                }
                if (markableInputStream.read() != 0) {
                    return;
                }
                if (markableInputStream.read() != 0) {
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                this.readLoginAndEmails(markableInputStream, true);
                break;
            }
            case 43: {
                this.readFields(markableInputStream, this);
                break;
            }
            default: {
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }
        }
    }
    
    /**
     * Reads the field-status layout, using this message as the status source.
     */
    private boolean readBody(final MarkableInputStream in) throws IOException {
        return this.readFields(in, this);
    }
    
    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message typeMapSource) throws IOException {
        if (in.available() != 0) {
            switch (typeMapSource.readFieldStatus(16, in)) {
                case PRESENT:
                    // A failure inside the nested read ends parsing with false, the same as an
                    // INVALID status.
                    if (!this.privateLoginInfo.readNested(in, typeMapSource)) {
                        return false;
                    }
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (typeMapSource.readFieldStatus(16, in)) {
                case PRESENT:
                    // The count is read first and passed along with the current emails list. The
                    // cast requires emails to still be an ArrayList, so assigning another List
                    // type to the public field makes this throw ClassCastException.
                    BinaryCodec.readStringList(in, BinaryCodec.readInt(in), (ArrayList<String>)this.emails);
                    break;
                case INVALID:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }
    
    private void readLoginAndEmails(final MarkableInputStream in, final boolean throwOnOlderVer) throws IOException {
        // The login info is replaced with a new object before the legacy read, so nothing from an
        // earlier value carries over.
        this.privateLoginInfo = new PrivateLoginInfo();
        this.privateLoginInfo.readLegacy(in, false);
        if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
            final int length = BinaryCodec.readInt(in);
            // Initial capacity is clamped to the bytes still available. A count of 1000 with 20
            // bytes left reserves 20 slots, and a negative count reserves none and skips the loop.
            this.emails = new ArrayList<String>(Math.max(0, Math.min(length, in.available())));
            for (int n = 0; n < length; ++n) {
                final String item = BinaryCodec.readString(in);
                this.emails.add(item);
            }
        }
    }
    
    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
        out.write(16);
        this.privateLoginInfo.writeNested(out);
        out.write(16);
        // The count precedes the strings, matching the readInt done before readStringList in
        // readFields.
        BinaryCodec.writeInt(out, this.emails.size());
        BinaryCodec.writeStringList(out, BinaryCodec.toArrayList(this.emails));
    }
    
    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        BinaryCodec.writeInt(out, 42);
        this.privateLoginInfo.writeTagged(out);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeInt(out, this.emails.size());
        for (final String email : this.emails) {
            BinaryCodec.writeString(out, email);
        }
    }
    
    @Override
    public final String toString() {
        final String message = "privateLoginInfo=" + this.privateLoginInfo;
        final String message2 = ", emails=" + this.emails;
        return "GetExistingUsers [" + message + message2 + "]";
    }
}
