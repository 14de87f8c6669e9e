/*
 * Carries one player name string. The stream constructor reads it from either of two layouts
 * chosen by the first byte. writeFields writes a byte 16 and then the string, and writeTagged
 * writes an int 42 and then the string.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class SetPlayerName extends Message {
	private static final long serialVersionUID = 1L;
	public String name;

	public SetPlayerName() {
		super("SetPlayerName1");
		this.name = "";
	}

	public SetPlayerName(final MarkableInputStream is) throws IOException {
		super("SetPlayerName1", is);
		this.name = "";
		// With no bytes at all, the message is version 1 and the name stays empty.
		if (is.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		final int in0 = is.read();
		// 42 followed by three zero bytes marks the untagged format
		if (in0 == 42) {
			if (is.read() != 0) {
				return;
			}
			if (is.read() != 0) {
				return;
			}
			if (is.read() != 0) {
				return;
			}
			setVersion(ProtocolVersion.V1);
			// Here the name follows the four marker bytes with no field status in between, as
			// writeTagged lays it out.
			this.name = BinaryCodec.readString(is);
			return;
		}
		// 43 marks the tagged format
		if (in0 != 43) {
			throw new RuntimeException("Incompatable grunt version '" + in0 + "'");
		}
		this.readFields(is, this);
	}

	@Override
	protected final boolean readFields(final MarkableInputStream is, final Message fieldParams) throws IOException {
		if (is.available() == 0) {
			return true;
		}
		// Only a PRESENT status reads the name. INVALID returns false, and any other status leaves
		// the empty default.
		switch (fieldParams.readFieldStatus(16, is)) {
		case PRESENT: {
			this.name = BinaryCodec.readString(is);
			break;
		}
		case INVALID: {
			return false;
		}
		}
		return true;
	}

	@Override
	public final void writeFields(final LengthPrefixedOutputStream os) throws IOException {
		// The byte 16 written here is the field marker readFields checks before reading the name.
		os.write(16);
		BinaryCodec.writeString(os, this.name);
	}

	@Override
	public final void writeTagged(final LengthPrefixedOutputStream os) throws IOException {
		BinaryCodec.writeInt(os, 42);
		BinaryCodec.writeString(os, this.name);
	}

	@Override
	public final String toString() {
		final String f0 = "name=" + this.name;
		return new StringBuilder().append("SetPlayerName [").append(f0).append("]").toString();
	}
}
