/*
 * Holds the id of the user to demote and the sender's guild role. The stream constructor reads
 * them from the tagged layout on a leading 42 byte or from the status layout on 43. Both writers
 * emit them with the id first and the role second.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final  class DemoteFromOfficer extends Message {
	public DemoteFromOfficer(MarkableInputStream inIn) throws IOException {
		super("DemoteFromOfficer1", inIn);
		if (inIn.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int versionByte = inIn.read();
		// A 42 byte needs three zero bytes after it, else the constructor returns with defaults;
		// the id is then read without a marker and the role only if a 42 marker int follows.
		if (versionByte == 42) {
			if (inIn.read() != 0) return;
			if (inIn.read() != 0) return;
			if (inIn.read() != 0) return;
			setVersion(ProtocolVersion.V1);
			userToDemote = BinaryCodec.readLong(inIn);
			if (inIn.available() != 0 && BinaryCodec.readInt(inIn) == 42) {
				int currentClientRoleSerializedValue = BinaryCodec.readInt(inIn);
				// Role ordinals outside the cached values fall back to MEMBER, so -1, or any index
				// at or past the array length, decodes as MEMBER instead of throwing.
				currentClientRole = currentClientRoleSerializedValue < 0 || currentClientRoleSerializedValue >= GuildRole.getCachedValues().length ? GuildRole.MEMBER : GuildRole.getCachedValues()[currentClientRoleSerializedValue];
			}
		} else if (versionByte == 43) {
			readFields(inIn, this);
		} else {
			throw new RuntimeException("Incompatable grunt version '" + versionByte + "'");
		}
	}
	public DemoteFromOfficer() {
		super("DemoteFromOfficer1");
	}
	@Override
	protected final boolean readFields(MarkableInputStream inIn, Message msg) throws IOException {
		// INVALID status returns false; an absent status or exhausted stream keeps the field's
		// default.
		if (inIn.available() != 0) {
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT:
					userToDemote = BinaryCodec.readLong(inIn);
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
					currentClientRole = serializedValue < 0 || serializedValue >= GuildRole.getCachedValues().length ? GuildRole.MEMBER : GuildRole.getCachedValues()[serializedValue];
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
		BinaryCodec.writeLong(paramOut, userToDemote);
		paramOut.write(16);
		// The role goes out as its ordinal, so reordering GuildRole constants changes what readers
		// decode.
		BinaryCodec.writeInt(paramOut, currentClientRole.ordinal());
	}
	@Override
	public final void writeTagged(LengthPrefixedOutputStream paramOut) throws IOException {
		BinaryCodec.writeInt(paramOut, 42);
		BinaryCodec.writeLong(paramOut, userToDemote);
		BinaryCodec.writeInt(paramOut, 42);
		BinaryCodec.writeInt(paramOut, currentClientRole.ordinal());
	}
	@Override
	public final String toString() {
		String fs = "";
		fs += "userToDemote=" + userToDemote;
		fs += ", currentClientRole=" + currentClientRole;
		return "DemoteFromOfficer [" + fs + "]";
	}
	private static final long serialVersionUID = 1;
	public long userToDemote = 0;
	public GuildRole currentClientRole = GuildRole.MEMBER;
}
