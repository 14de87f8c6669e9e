/*
 * Carries one avatar entry and moves it to and from bytes in two layouts. The first stream byte
 * chooses the layout: the 42 branch reads the entry through readTagged, and the 43 branch reads it
 * through readFields and readNested. writeTagged and writeFields produce these two layouts in
 * turn.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.BinaryCodec;
import java.io.IOException;

public final class SetPlayerAvatar extends Message {
	private static final long serialVersionUID = 1L;
	public AvatarMessage avatar;

	public SetPlayerAvatar() {
		super("SetPlayerAvatar1");
		this.avatar = new AvatarMessage();
	}

	public SetPlayerAvatar(final MarkableInputStream is) throws IOException {
		super("SetPlayerAvatar1", is);
		this.avatar = new AvatarMessage();
		// An empty stream yields version 1 with the default avatar the line above created.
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
			// This branch swaps in a fresh avatar before reading, whereas readFields fills the one
			// the constructor created.
			this.avatar = new AvatarMessage();
			this.avatar.readTagged(is, false);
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
		switch (fieldParams.readFieldStatus(16, is)) {
		case PRESENT: {
			// A false result from the nested read is passed up as a failed read of the whole
			// message.
			if (!this.avatar.readNested(is, fieldParams)) {
				return false;
			}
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
		// writeNested pairs with readNested in readFields, and writeTagged pairs with the
		// readTagged call in the constructor. Each pair has to change together.
		os.write(16);
		this.avatar.writeNested(os);
	}

	@Override
	public final void writeTagged(final LengthPrefixedOutputStream os) throws IOException {
		BinaryCodec.writeInt(os, 42);
		this.avatar.writeTagged(os);
	}

	@Override
	public final String toString() {
		final String f0 = "avatar=" + this.avatar;
		return new StringBuilder().append("SetPlayerAvatar [").append(f0).append("]").toString();
	}
}
