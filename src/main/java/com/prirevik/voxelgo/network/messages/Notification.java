/*
 * Carries a single display string as a network message named "Notification1". The stream
 * constructor inspects the first byte: 42 selects the legacy layout, where the string is read
 * directly after three zero bytes; 43 hands off to readFields for the field-status layout; any
 * other value throws. writeFields emits the field-status layout, with marker 16 before the string,
 * while writeTagged emits an int 42 followed by the string.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

public class Notification extends Message {
	private static final long serialVersionUID = 1;

	public String displayString = "";

	public Notification() {
		super("Notification1");
	}

	public Notification(MarkableInputStream in) throws IOException {
		super("Notification1", in);
		if (in.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
			return;
		}

		// A leading 42 means the legacy layout. If any of the next three bytes is nonzero, the
		// constructor returns with displayString still empty and no version set.
		int baseVersion = in.read();
		if (baseVersion == 42) {
			// Legacy format: marker followed by three zero bytes
			if (in.read() != 0 || in.read() != 0 || in.read() != 0) return;
			this.setVersion(ProtocolVersion.V1);
		} else if (baseVersion == 43){
			readFields(in, this);
			return;
		} else {
			throw new RuntimeException("Incompatable grunt version '" + baseVersion + "'");
		}

		this.displayString = BinaryCodec.readString(in);
	}

	@Override
	protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
		// At end of stream the field keeps its default. An INVALID status returns false, and any
		// other status that is not PRESENT skips the field.
		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				this.displayString = BinaryCodec.readString(in);
				break;
			case INVALID:
				return false;
			default:
				break;
			}
		}
		return true;
	}

	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		BinaryCodec.writeString(out, this.displayString);
	}

	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeString(out, this.displayString);
	}

	@Override
	public String toString() {
		String displayStringText = "displayString=" + this.displayString;
		return "Notification [" + displayStringText + "]";
	}
}
