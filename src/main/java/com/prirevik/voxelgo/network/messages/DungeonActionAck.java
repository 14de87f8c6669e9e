/*
 * Represents a message with no payload. The stream constructor only checks the header, accepting
 * 42 followed by three zero bytes (marked V1) or 43, and throwing RuntimeException on any other
 * byte. readFields reads nothing and returns true, and both write methods emit nothing.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class DungeonActionAck extends Message {
	private static final long serialVersionUID = 1;

	public DungeonActionAck() {
		super("DungeonActionAck1");
	}

	public DungeonActionAck(MarkableInputStream mis) throws IOException {
		super("DungeonActionAck1", mis);
		if(mis.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			int owner = mis.read();
			// If any of the three following bytes is nonzero, the constructor returns without
			// setting a version.
			if(owner == 42) {
				if(mis.read() != 0) {
					return;
				}

				if(mis.read() != 0) {
					return;
				}

				if(mis.read() != 0) {
					return;
				}

				this.setVersion(ProtocolVersion.V1);
			} else if(owner != 43) {
				throw new RuntimeException("Incompatable grunt version \'" + owner + "\'");
			}

		}
	}

	@Override
	public String toString() {
		return new StringBuilder("DungeonActionAck [").append("]").toString();
	}

	@Override
	protected final boolean readFields(MarkableInputStream mis, Message owner) {
		return true;
	}

	@Override
	public final void writeFields(LengthPrefixedOutputStream out) {
	}

	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) {
	}
}
