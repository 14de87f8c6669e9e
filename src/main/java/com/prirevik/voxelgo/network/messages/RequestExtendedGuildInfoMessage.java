/*
 * Carries a single long guildID and converts it to and from two binary layouts. writeTagged writes
 * a 42 marker followed by the long, and writeFields writes tag byte 16 followed by the long. The
 * stream constructor reads the first byte: 42 with three zero bytes reads the long directly, 43
 * goes through readFields, and any other value throws.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

final public class RequestExtendedGuildInfoMessage extends Message {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 when the body is empty, the header check fails or the field is absent.
	 */
	public long guildID = 0;

	public RequestExtendedGuildInfoMessage() {
		super("RequestExtendedGuildInfo1");
	}

	public RequestExtendedGuildInfoMessage(final MarkableInputStream in) throws IOException {
		super("RequestExtendedGuildInfo1", in);

		if (in.available() == 0) {
			// An empty body counts as version 1 with guildID 0.
			setVersion(ProtocolVersion.V1);
			return;
		}

		final int grunt_magic = in.read();
		if (grunt_magic == 42) {
			int old_framework = in.read();
			if (old_framework != 0)
				return;
			old_framework = in.read();
			if (old_framework != 0)
				return;
			old_framework = in.read();
			if (old_framework != 0)
				return;
			setVersion(ProtocolVersion.V1);
			guildID = BinaryCodec.readLong(in);
		}
		else if (grunt_magic == 43) {
			readFields(in, this);
		}
		else {
			throw new RuntimeException("Incompatable grunt version '" + grunt_magic + "'");
		}
	}

	@Override
	protected final boolean readFields(final MarkableInputStream in, final Message msg) throws IOException {
		if (in.available() != 0) {
			// Statuses other than PRESENT and INVALID leave guildID unchanged and return true.
			switch (msg.readFieldStatus(16, in)) {
				case PRESENT:
					guildID = BinaryCodec.readLong(in);
					break;
				case INVALID:
					return false;
			}
		}
		return true;
	}

	@Override
	public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
		// The tag byte 16 must equal the value passed to readFieldStatus when reading.
		out.write(16);
		BinaryCodec.writeLong(out, guildID);
	}

	@Override
	public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, guildID);
	}

	@Override
	public final String toString() {
		String params = "";
		params += "guildID=" + guildID;
		return "RequestExtendedGuildInfo [" + params + "]";
	}
}
