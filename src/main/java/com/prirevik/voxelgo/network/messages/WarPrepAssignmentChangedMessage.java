/*
 * Carries one change to a war-prep lineup: a member id, a lineup type, and the slot the member
 * moved from and to. A message is either filled by hand before writeFields or writeTagged, or
 * decoded by the stream constructor. The constructor picks a layout from the first byte. After 42,
 * a fixed sequence follows in which an int 42 precedes each later value. After 43, decoding passes
 * to readFields, where each value sits behind a status checked against 16. Enum values travel as
 * ordinals, and an ordinal outside the enum's range decodes to DEFAULT.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public class WarPrepAssignmentChangedMessage extends com.prirevik.net.client.Message {
	private static final long serialVersionUID = 1L;

	public WarPrepAssignmentChangedMessage() {
		super("WarPrepAssignmentChanged1");
	}

	public long memberId;
	public LineupType lineupType;
	public WarLineupSlot oldNode;
	public WarLineupSlot newNode;

	{
		// These assignments run before either constructor body, so any field the stream never
		// reaches keeps these values.
		memberId = 0L;
		lineupType = LineupType.DEFAULT;
		oldNode = WarLineupSlot.DEFAULT;
		newNode = WarLineupSlot.DEFAULT;
	}

	/**
	 * Decodes the whole message at once: an empty body gives a V1 message with all defaults, and a
	 * first byte other than 42 or 43 throws.
	 */
	public WarPrepAssignmentChangedMessage(com.prirevik.net.client.io.MarkableInputStream input) throws IOException {
		super("WarPrepAssignmentChanged1", input);
		if (input.available() == 0) {
			setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			return;
		}
		int i = input.read();
		if (i == 42) {
			// The three bytes after 42 must each be zero; otherwise decoding stops here with every
			// field at its default and no version set.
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
			memberId = com.prirevik.net.client.io.BinaryCodec.readLong(input);
			// Every value after memberId is optional: an exhausted stream or a marker other than
			// 42 ends decoding and keeps the remaining defaults. For example, a stream that stops
			// right after memberId leaves lineupType, oldNode and newNode at DEFAULT.
			if (input.available() == 0) {
				return;
			}
			i = com.prirevik.net.client.io.BinaryCodec.readInt(input);
			if (i != 42) {
				return;
			}
			int lineupTypeOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
			// The bounds check stops a bad or unknown ordinal from indexing past the array; -1,
			// for instance, falls to DEFAULT instead of throwing.
			if (lineupTypeOrdinal >= 0 && lineupTypeOrdinal < LineupType.getValues().length) {
				lineupType = LineupType.getValues()[lineupTypeOrdinal];
			} else {
				lineupType = LineupType.DEFAULT;
			}
			if (input.available() == 0) {
				return;
			}
			i = com.prirevik.net.client.io.BinaryCodec.readInt(input);
			if (i != 42) {
				return;
			}
			int oldNodeOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
			if (oldNodeOrdinal >= 0 && oldNodeOrdinal < WarLineupSlot.getValues().length) {
				oldNode = WarLineupSlot.getValues()[oldNodeOrdinal];
			} else {
				oldNode = WarLineupSlot.DEFAULT;
			}
			if (input.available() == 0) {
				return;
			}
			i = com.prirevik.net.client.io.BinaryCodec.readInt(input);
			if (i != 42) {
				return;
			}
			int newNodeOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
			if (newNodeOrdinal >= 0 && newNodeOrdinal < WarLineupSlot.getValues().length) {
				newNode = WarLineupSlot.getValues()[newNodeOrdinal];
			} else {
				newNode = WarLineupSlot.DEFAULT;
			}
			return;
		}
		if (i == 43) {
			// When readFields returns false, fields read so far stay set and the rest keep their
			// defaults.
			readFields(input, this);
			return;
		}
		throw new RuntimeException("Incompatable grunt version '" + i + "'");
	}

	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream input, com.prirevik.net.client.Message message2) throws IOException {
		// Each value is guarded twice: first by a stream-length check, then by readFieldStatus
		// against 16, the byte writeFields puts before every value. PRESENT reads the value,
		// INVALID returns false at once, and any other status keeps the current value and moves
		// on.
		if (input.available() == 0) {
			// No more content after optional fields.
			return true;
		}
		switch (message2.readFieldStatus(16, input)) {
			case PRESENT:
				memberId = com.prirevik.net.client.io.BinaryCodec.readLong(input);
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
				int lineupTypeOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
				if (lineupTypeOrdinal >= 0 && lineupTypeOrdinal < LineupType.getValues().length) {
					lineupType = LineupType.getValues()[lineupTypeOrdinal];
				} else {
					lineupType = LineupType.DEFAULT;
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
				int oldNodeOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
				if (oldNodeOrdinal >= 0 && oldNodeOrdinal < WarLineupSlot.getValues().length) {
					oldNode = WarLineupSlot.getValues()[oldNodeOrdinal];
				} else {
					oldNode = WarLineupSlot.DEFAULT;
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
				int newNodeOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
				if (newNodeOrdinal >= 0 && newNodeOrdinal < WarLineupSlot.getValues().length) {
					newNode = WarLineupSlot.getValues()[newNodeOrdinal];
				} else {
					newNode = WarLineupSlot.DEFAULT;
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
		// The order here must match readFields: memberId, lineupType, oldNode, newNode, each
		// preceded by a 16.
		output.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeLong(output, memberId);
		output.write(16);
		// Enums go out as ordinals, so reordering LineupType or WarLineupSlot constants changes the
		// meaning of messages already on the wire.
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, lineupType.ordinal());
		output.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, oldNode.ordinal());
		output.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, newNode.ordinal());
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream output) throws IOException {
		// Follows the same order as the 42 branch of the stream constructor, with an int 42 ahead
		// of every value; no per-field status byte is written in this form.
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
		com.prirevik.net.client.io.BinaryCodec.writeLong(output, memberId);
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, lineupType.ordinal());
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, oldNode.ordinal());
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, newNode.ordinal());
	}

	@Override
	public String toString() {
		String s = "";
		s += "memberID=" + memberId;
		s += ", lineupType=" + lineupType;
		s += ", oldNode=" + oldNode;
		s += ", newNode=" + newNode;
		return "WarPrepAssignmentChanged [" + s + "]";
	}
}
