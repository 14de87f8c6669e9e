/*
 * Carries one language string. The stream constructor reads it from either of two layouts chosen
 * by the first byte. writeFields writes a byte 16 and then the string, and writeTagged writes an
 * int 42 and then the string.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class SetLanguage extends Message {
	private static final long serialVersionUID = 1L;
	public String language;

	public SetLanguage() {
		super("SetLanguage1");
		this.language = "";
	}

	public SetLanguage(final MarkableInputStream is) throws IOException {
		super("SetLanguage1", is);
		this.language = "";
		// An empty stream gives a version-1 message whose language stays the empty-string default.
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
			// In this layout the string follows the four marker bytes directly, as writeTagged
			// writes it.
			this.language = BinaryCodec.readString(is);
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
		// The string is read only on PRESENT. Any other status that is not INVALID keeps the empty
		// default and still returns true.
		switch (fieldParams.readFieldStatus(16, is)) {
		case PRESENT: {
			this.language = BinaryCodec.readString(is);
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
		os.write(16);
		BinaryCodec.writeString(os, this.language);
	}

	@Override
	public final void writeTagged(final LengthPrefixedOutputStream os) throws IOException {
		BinaryCodec.writeInt(os, 42);
		BinaryCodec.writeString(os, this.language);
	}

	@Override
	public final String toString() {
		final String f0 = "language=" + this.language;
		return new StringBuilder().append("SetLanguage [").append(f0).append("]").toString();
	}
}
