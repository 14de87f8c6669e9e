/*
 * Carries the WarCastleInfo for the receiving side during war preparation. Both layouts hand the
 * castle to WarCastleInfo. The 43 form goes through readNested and writeNested. The 42 form goes
 * through readBody and writeTagged, with an int 42 written ahead of the castle's own data.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public class WarPreparationInfoMessage extends com.prirevik.net.client.Message {
	private static final long serialVersionUID = 1L;

	public WarPreparationInfoMessage() {
		super("WarPreparationInfo1");
	}

	public WarCastleInfo yourCastle;

	{
		yourCastle = new WarCastleInfo();
	}

	public WarPreparationInfoMessage(com.prirevik.net.client.io.MarkableInputStream input) throws IOException {
		super("WarPreparationInfo1", input);
		if (input.available() == 0) {
			setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			return;
		}
		int i = input.read();
		if (i == 42) {
			if (input.read() != 0) {
				return;
			}
			if (input.read() != 0) {
				return;
			}
			if (input.read() != 0) {
				return;
			}
			setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			// Passing true makes readBody skip its own marker check, since the header bytes were
			// just checked.
			readBody(input, true);
			return;
		}
		if (i == 43) {
			readFields(input, this);
			return;
		}
		throw new RuntimeException("Incompatable grunt version '" + i + "'");
	}

	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream input, com.prirevik.net.client.Message message2) throws IOException {
		if (input.available() == 0) {
			// No more content after optional fields.
			return true;
		}
		switch (message2.readFieldStatus(16, input)) {
			case PRESENT:
				if (!yourCastle.readNested(input, message2)) {
					return false;
				}
				break;
			case INVALID:
				return false;
			default:
				break;
		}
		return true;
	}

	/**
	 * With fullRead false it first requires an int 42, and returns with the current castle if the
	 * stream is empty or the marker differs; with true it goes straight to the castle.
	 */
	public final void readBody(com.prirevik.net.client.io.MarkableInputStream input, boolean fullRead) throws IOException {
		int b;
		if (!fullRead) {
			if (input.available() == 0) {
				return;
			}
			b = com.prirevik.net.client.io.BinaryCodec.readInt(input);
			if (b != 42) {
				return;
			}
		}
		// A new castle replaces the old one before reading, so no values carry over from an
		// earlier decode.
		yourCastle = new WarCastleInfo();
		yourCastle.readBody(input, false);
	}

	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream output) throws IOException {
		output.write(16);
		yourCastle.writeNested(output);
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream output) throws IOException {
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
		yourCastle.writeTagged(output);
	}

	@Override
	public String toString() {
		String s = "";
		s += "yourCastle=" + yourCastle;
		return "WarPreparationInfo [" + s + "]";
	}
}
