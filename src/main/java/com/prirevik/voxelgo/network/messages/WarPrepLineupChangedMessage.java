/*
 * Carries a war-prep slot together with the WarLineupInfo now assigned to it. The slot travels as
 * an ordinal. The lineup info encodes and decodes itself through its own nested or tagged methods,
 * so this class only frames it. Decoding uses the 42 and 43 layouts, and the slot falls back to
 * DEFAULT.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public class WarPrepLineupChangedMessage extends com.prirevik.net.client.Message {
	private static final long serialVersionUID = 1L;

	public WarPrepLineupChangedMessage() {
		super("WarPrepLineupChanged1");
	}

	public WarLineupSlot node;
	public WarLineupInfo info;

	{
		node = WarLineupSlot.DEFAULT;
		// info starts as a real object rather than null, so writeFields, writeTagged and toString
		// work on a message that was never decoded, and readFields can fill it in place.
		info = new WarLineupInfo();
	}

	public WarPrepLineupChangedMessage(com.prirevik.net.client.io.MarkableInputStream input) throws IOException {
		super("WarPrepLineupChanged1", input);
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
			int nodeOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
			if (nodeOrdinal >= 0 && nodeOrdinal < WarLineupSlot.getValues().length) {
				node = WarLineupSlot.getValues()[nodeOrdinal];
			} else {
				node = WarLineupSlot.DEFAULT;
			}
			if (input.available() == 0) {
				return;
			}
			i = com.prirevik.net.client.io.BinaryCodec.readInt(input);
			if (i != 42) {
				return;
			}
			// The tagged path replaces info with a new instance before reading, whereas readFields
			// below fills the instance already present.
			info = new WarLineupInfo();
			info.readOptionalFields(input, false);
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
				int nodeOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
				if (nodeOrdinal >= 0 && nodeOrdinal < WarLineupSlot.getValues().length) {
					node = WarLineupSlot.getValues()[nodeOrdinal];
				} else {
					node = WarLineupSlot.DEFAULT;
				}
				break;
			case INVALID:
				return false;
			default:
				break;
		}
		if (input.available() == 0) {
			// No more content after optional fields.
			return true;
		}
		switch (message2.readFieldStatus(16, input)) {
			case PRESENT:
				// A failed nested read ends decoding with false, just like an INVALID status.
				if (!info.readNested(input, message2)) {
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

	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream output) throws IOException {
		output.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, node.ordinal());
		output.write(16);
		// Uses the nested form, the one readFields reads back through readNested.
		info.writeNested(output);
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream output) throws IOException {
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, node.ordinal());
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
		info.writeTagged(output);
	}

	@Override
	public String toString() {
		String s = "";
		s += "node=" + node;
		s += ", info=" + info;
		return "WarPrepLineupChanged [" + s + "]";
	}
}
