/*
 * Encodes and decodes a request carrying a member's user id and a guild role. The stream
 * constructor reads a version byte. With 42 it reads the legacy layout: three zero bytes, the id,
 * then an optional role marked by the int 42. With 43 it hands off to readFields, where a status
 * read through readFieldStatus precedes each field. writeFields and writeTagged write the two
 * layouts, and any role ordinal outside GuildRole decodes as MEMBER.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

/**
 * Asks the server to promote a guild member to officer: the member's user id, then the role the
 * member holds now. Same layout as DemoteFromOfficer.
 */
public final class PromoteToOfficer extends Message {
	/**
	 * Decodes the untagged form inline rather than through readFields; both forms put userToPromote
	 * first, then the role.
	 */
	public PromoteToOfficer(MarkableInputStream inIn) throws IOException {
		super("PromoteToOfficer1", inIn);
		// An empty body keeps the defaults, 0 and MEMBER, under V1.
		if (inIn.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int versionByte = inIn.read();
		if (versionByte == 42) {
			// A nonzero byte here ends decoding with both fields at their defaults and no version
			// set.
			if (inIn.read() != 0) return;
			if (inIn.read() != 0) return;
			if (inIn.read() != 0) return;
			setVersion(ProtocolVersion.V1);
			userToPromote = BinaryCodec.readLong(inIn);
			// The role is read only when bytes remain and the next int is the marker 42.
			if (inIn.available() != 0 && BinaryCodec.readInt(inIn) == 42) {
				int roleSerializedValue = BinaryCodec.readInt(inIn);
				// An ordinal of -1, or one equal to the values length, becomes MEMBER instead of
				// throwing.
				role = roleSerializedValue < 0 || roleSerializedValue >= GuildRole.getCachedValues().length ? GuildRole.MEMBER : GuildRole.getCachedValues()[roleSerializedValue];
			}
		} else if (versionByte == 43) {
			readFields(inIn, this);
		} else {
			throw new RuntimeException("Incompatable grunt version '" + versionByte + "'");
		}
	}
	public PromoteToOfficer() {
		super("PromoteToOfficer1");
	}
	@Override
	protected final boolean readFields(MarkableInputStream inIn, Message msg) throws IOException {
		if (inIn.available() != 0) {
			// INVALID stops reading and reports failure, while any other non-PRESENT status keeps
			// the field's default.
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT:
					userToPromote = BinaryCodec.readLong(inIn);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (inIn.available() != 0) {
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT: {
					int serializedValue = BinaryCodec.readInt(inIn);
					role = serializedValue < 0 || serializedValue >= GuildRole.getCachedValues().length ? GuildRole.MEMBER : GuildRole.getCachedValues()[serializedValue];
					break;
				}
				case INVALID:
					return false;
				default:
					break;
			}
		}
		return true;
	}
	@Override
	public final void writeFields(LengthPrefixedOutputStream paramOut) throws IOException {
		paramOut.write(16);
		BinaryCodec.writeLong(paramOut, userToPromote);
		paramOut.write(16);
		// The role goes out as its ordinal, so reordering GuildRole changes what is sent.
		BinaryCodec.writeInt(paramOut, role.ordinal());
	}
	@Override
	public final void writeTagged(LengthPrefixedOutputStream paramOut) throws IOException {
		BinaryCodec.writeInt(paramOut, 42);
		BinaryCodec.writeLong(paramOut, userToPromote);
		BinaryCodec.writeInt(paramOut, 42);
		BinaryCodec.writeInt(paramOut, role.ordinal());
	}
	@Override
	public final String toString() {
		String fs = "";
		fs += "userToPromote=" + userToPromote;
		fs += ", role=" + role;
		return "PromoteToOfficer [" + fs + "]";
	}
	private static final long serialVersionUID = 1;
	public long userToPromote = 0;
	public GuildRole role = GuildRole.MEMBER;
}
