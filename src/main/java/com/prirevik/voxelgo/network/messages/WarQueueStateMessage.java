/*
 * Reports a player's war queue state: a status, two long times and an auto-queue flag. The stream
 * constructor and readBody share the 42 layout. In it, status comes first and each later value
 * needs an int 42 ahead of it. readFields and writeFields use the 43 form, with a 16 status before
 * each value. writeTagged emits exactly the sequence readBody reads when called with false, so the
 * two must change together.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public class WarQueueStateMessage extends com.prirevik.net.client.Message {
	private static final long serialVersionUID = 1L;

	public WarQueueStateMessage() {
		super("WarQueueState1");
	}

	public WarQueueStatus status;
	public long nextMatchTime;
	public long enteredQueueTime;
	public boolean warAutoQueue;

	{
		// These defaults mean not queued, both times zero and auto-queue off, which is what a
		// message decoded from an empty stream reports.
		status = WarQueueStatus.NOT_QUEUED;
		nextMatchTime = 0L;
		enteredQueueTime = 0L;
		warAutoQueue = false;
	}

	public WarQueueStateMessage(com.prirevik.net.client.io.MarkableInputStream input) throws IOException {
		super("WarQueueState1", input);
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
			// true skips readBody's leading marker check, since the header bytes were just
			// checked.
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
		// Values come back in the order writeFields writes them: status, nextMatchTime,
		// enteredQueueTime, warAutoQueue.
		switch (message2.readFieldStatus(16, input)) {
			case PRESENT:
				int statusOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
				// Ordinals outside 0..2 fall back to NOT_QUEUED; for example 3, one past AT_WAR,
				// decodes as NOT_QUEUED.
				if (statusOrdinal >= 0 && statusOrdinal < WarQueueStatus.getValues().length) {
					status = WarQueueStatus.getValues()[statusOrdinal];
				} else {
					status = WarQueueStatus.NOT_QUEUED;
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
				nextMatchTime = com.prirevik.net.client.io.BinaryCodec.readLong(input);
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
				enteredQueueTime = com.prirevik.net.client.io.BinaryCodec.readLong(input);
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
				warAutoQueue = com.prirevik.net.client.io.BinaryCodec.readBoolean(input);
				break;
			case INVALID:
				return false;
			default:
				break;
		}
		return true;
	}

	/**
	 * Called with false, it expects the int 42 that writeTagged puts before status; called with
	 * true, it starts reading at status.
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
		int statusOrdinal = com.prirevik.net.client.io.BinaryCodec.readInt(input);
		if (statusOrdinal >= 0 && statusOrdinal < WarQueueStatus.getValues().length) {
			status = WarQueueStatus.getValues()[statusOrdinal];
		} else {
			status = WarQueueStatus.NOT_QUEUED;
		}
		// Each value after status is optional: an exhausted stream or a marker other than 42
		// returns and keeps the values already set. On a fresh message, a stream ending after
		// nextMatchTime leaves enteredQueueTime at 0 and warAutoQueue false.
		if (input.available() == 0) {
			return;
		}
		b = com.prirevik.net.client.io.BinaryCodec.readInt(input);
		if (b != 42) {
			return;
		}
		nextMatchTime = com.prirevik.net.client.io.BinaryCodec.readLong(input);
		if (input.available() == 0) {
			return;
		}
		b = com.prirevik.net.client.io.BinaryCodec.readInt(input);
		if (b != 42) {
			return;
		}
		enteredQueueTime = com.prirevik.net.client.io.BinaryCodec.readLong(input);
		if (input.available() == 0) {
			return;
		}
		b = com.prirevik.net.client.io.BinaryCodec.readInt(input);
		if (b != 42) {
			return;
		}
		warAutoQueue = com.prirevik.net.client.io.BinaryCodec.readBoolean(input);
	}

	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream output) throws IOException {
		output.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, status.ordinal());
		output.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeLong(output, nextMatchTime);
		output.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeLong(output, enteredQueueTime);
		output.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeBoolean(output, warAutoQueue);
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream output) throws IOException {
		// Same order as readBody, with each value behind an int 42.
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, status.ordinal());
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
		com.prirevik.net.client.io.BinaryCodec.writeLong(output, nextMatchTime);
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
		com.prirevik.net.client.io.BinaryCodec.writeLong(output, enteredQueueTime);
		com.prirevik.net.client.io.BinaryCodec.writeInt(output, 42);
		com.prirevik.net.client.io.BinaryCodec.writeBoolean(output, warAutoQueue);
	}

	@Override
	public String toString() {
		String s = "";
		s += "status=" + status;
		s += ", nextMatchTime=" + nextMatchTime;
		s += ", enteredQueueTime=" + enteredQueueTime;
		s += ", warAutoQueue=" + warAutoQueue;
		return "WarQueueState [" + s + "]";
	}
}
