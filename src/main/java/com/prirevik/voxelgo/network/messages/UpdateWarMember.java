/*
 * Carries war, guild and member ids plus a nested WarMemberInfo as a message with two wire
 * layouts. The stream constructor reads a tag byte and either decodes the legacy layout inline or
 * delegates to readFields, which asks the parent message for each field's status. writeTagged and
 * writeFields write the layouts those two readers expect. The nested info has its own codec:
 * readBody on the legacy path, readNested on the tagged path, and writeTagged or writeNested when
 * writing. Field order warID, guildID, memberID, info must match across all of them.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;

public class UpdateWarMember extends Message {
    private static final long serialVersionUID = 1L;
    public long warID;
    public long guildID;
    public long memberID;
    /**
     * Never null after construction: both constructors create an empty instance, and the legacy
     * branch replaces it only just before filling it.
     */
    public WarMemberInfo info;

    public UpdateWarMember() {
        super("UpdateWarMember1");
        this.warID = 0L;
        this.guildID = 0L;
        this.memberID = 0L;
        this.info = new WarMemberInfo();
    }

    /**
     * Defaults are assigned first, so each early return leaves the later ids at 0 and info empty.
     */
    public UpdateWarMember(final MarkableInputStream in) throws IOException {
        super("UpdateWarMember1", in);
        this.warID = 0L;
        this.guildID = 0L;
        this.memberID = 0L;
        this.info = new WarMemberInfo();
        // An empty body decodes as version 1 with every field at its default.
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        }
        else {
            // 42: legacy layout (tag followed by three zero bytes), 43: tagged fields
            final int tag = in.read();
            switch (tag) {
                case 42: {
                    // The first non-zero padding byte ends the check, since || short-circuits, and
                    // the constructor returns with no version set and all defaults.
                    if (in.read() != 0 || in.read() != 0 || in.read() != 0) {
                        return;
                    }
                    this.setVersion(ProtocolVersion.V1);
                    this.warID = BinaryCodec.readLong((InputStream)in);
                    if (in.available() == 0) {
                        return;
                    }
                    // Each field after warID requires a preceding int of 42. Example: warID, 42,
                    // guildID, 42, memberID, then 0 keeps all three ids and leaves info empty.
                    if (BinaryCodec.readInt((InputStream)in) != 42) {
                        return;
                    }
                    this.guildID = BinaryCodec.readLong((InputStream)in);
                    if (in.available() == 0) {
                        return;
                    }
                    if (BinaryCodec.readInt((InputStream)in) != 42) {
                        return;
                    }
                    this.memberID = BinaryCodec.readLong((InputStream)in);
                    if (in.available() == 0) {
                        return;
                    }
                    // When the marker matches, a fresh WarMemberInfo replaces the constructor's
                    // instance and reads its body from the stream.
                    if (BinaryCodec.readInt((InputStream)in) == 42) {
                        this.info = new WarMemberInfo();
                        this.info.readBody(in, false);
                        break;
                    }
                    break;
                }
                case 43: {
                    this.readFields(in, this);
                    break;
                }
                default: {
                    throw new RuntimeException("Incompatable grunt version '" + tag + "'");
                }
            }
        }
    }

    @Override
    protected final boolean readFields(final MarkableInputStream in, final Message parent) throws IOException {
        // Each field is decoded only while bytes remain. PRESENT reads it, INVALID returns false,
        // and any other status leaves the default in place.
        if (in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.warID = BinaryCodec.readLong((InputStream)in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.guildID = BinaryCodec.readLong((InputStream)in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    this.memberID = BinaryCodec.readLong((InputStream)in);
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (parent.readFieldStatus(16, in)) {
                case PRESENT: {
                    // A false result from the nested info fails the whole message, as INVALID does
                    // for the scalar fields.
                    if (!this.info.readNested(in, parent)) {
                        return false;
                    }
                    break;
                }
                case INVALID: {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
        // Writes 16 ahead of each field, the value readFields checks through readFieldStatus, in
        // the same field order.
        out.write(16);
        BinaryCodec.writeLong(out, this.warID);
        out.write(16);
        BinaryCodec.writeLong(out, this.guildID);
        out.write(16);
        BinaryCodec.writeLong(out, this.memberID);
        out.write(16);
        // The nested info writes its own encoding after its 16, and readNested reads it back.
        this.info.writeNested(out);
    }

    @Override
    public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
        // Writes the legacy layout with an int 42 before each field; the nested info follows
        // through its own writeTagged and is read back by readBody.
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.warID);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.guildID);
        BinaryCodec.writeInt(out, 42);
        BinaryCodec.writeLong(out, this.memberID);
        BinaryCodec.writeInt(out, 42);
        this.info.writeTagged(out);
    }

    @Override
    public String toString() {
        final String _warID = "warID=" + this.warID;
        final String _guildID = ", guildID=" + this.guildID;
        final String _memberID = ", memberID=" + this.memberID;
        // info is printed through its own toString.
        final String _info = ", info=" + this.info;
        return "UpdateWarMember [" + _warID + _guildID + _memberID + _info + "]";
    }
}
