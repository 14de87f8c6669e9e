/*
 * Carries a war-prep slot and the bonus now set on it. Encoding and decoding use two layouts: a
 * 42-led fixed sequence, and a 43-led form with a 16 status before each value. The slot falls back
 * to WarLineupSlot.DEFAULT and the bonus to WarNodeBonusType.NONE when a value is absent or its
 * ordinal is out of range.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public class WarPrepBonusChangedMessage extends com.prirevik.net.client.Message {
	private static final long serialVersionUID = 1L;

	public WarPrepBonusChangedMessage() {
		super("WarPrepBonusChanged1");
	}

	public WarLineupSlot node;
	public WarNodeBonusType bonus;

	{
		// These are the values for anything the stream omits; the decoding branches reuse the same
		// fallbacks for bad ordinals.
		node = WarLineupSlot.DEFAULT;
		bonus = WarNodeBonusType.NONE;
	}

	public WarPrepBonusChangedMessage(com.prirevik.net.client.io.MarkableInputStream input) throws IOException {
		super("WarPrepBonusChanged1", input);
		if (input.available() == 0) {
			setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			return;
		}
		// The first byte selects the layout; an empty stream was already handled above as V1 with
		// defaults.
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
			// After the header the node is always read, but the bonus is optional: reading stops
			// if the stream ends or the next int is not 42.
			if (input.available() == 0) {
				return;
			}
			i = com.prirevik.net.client.io.BinaryCodec.readInt(input);
			if (i != 42) {
				return;
			}
			int bonusOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
			// A negative ordinal, or one equal to or above getValues().length, gives NONE instead
			// of an out-of-bounds error.
			if (bonusOrdinal >= 0 && bonusOrdinal < WarNodeBonusType.getValues().length) {
				bonus = WarNodeBonusType.getValues()[bonusOrdinal];
			} else {
				bonus = WarNodeBonusType.NONE;
			}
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
		// PRESENT reads an ordinal, INVALID returns false, and any other status keeps the node
		// already held.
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
				int bonusOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
				if (bonusOrdinal >= 0 && bonusOrdinal < WarNodeBonusType.getValues().length) {
					bonus = WarNodeBonusType.getValues()[bonusOrdinal];
				} else {
					bonus = WarNodeBonusType.NONE;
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
		// Writes node first and bonus second, the order readFields reads them back.
		output.write(16);
		// Bonus is written as an ordinal, so WarNodeBonusType constants must keep their order.
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, node.ordinal());
		output.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, bonus.ordinal());
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream output) throws IOException {
		// Mirrors the 42 branch of the stream constructor: int 42, node ordinal, int 42, bonus
		// ordinal.
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, node.ordinal());
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, bonus.ordinal());
	}

	@Override
	public String toString() {
		String s = "";
		s += "node=" + node;
		s += ", bonus=" + bonus;
		return "WarPrepBonusChanged [" + s + "]";
	}
}
