/*
 * Carries a TimestampKey and a long time, parsed from a body whose first byte chooses the layout.
 * Byte 42, then three zero bytes, introduces an inline form: the key index, then a 42 marker and
 * the time. Byte 43 sends parsing through readFields, which takes each field behind a status keyed
 * by 16. writeFields and writeTagged produce those two forms, key first and time second.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;

public final class UpdateUserTimeMessage extends Message {
	private static final long serialVersionUID = 1L;

	/**
	 * Private with no accessor in this class, so it is set only by parsing; it starts at DEFAULT.
	 */
	private TimestampKey type = TimestampKey.DEFAULT;
	private long time = 0L;

	public UpdateUserTimeMessage() {
		super("UpdateUserTime1");
	}

	public UpdateUserTimeMessage(com.prirevik.net.client.io.MarkableInputStream in) throws java.io.IOException {
		super("UpdateUserTime1", in);
		// An empty body leaves type DEFAULT and time 0, marked V1.
		if (in.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		// 42 starts the untagged layout, 43 the tagged one
		int version = in.read();
		if (version == 42) {
			// Any non-zero byte here aborts parsing with defaults kept and no version set.
			if (in.read() != 0) { return; }
			if (in.read() != 0) { return; }
			if (in.read() != 0) { return; }
			setVersion(ProtocolVersion.V1);
			// The key index follows the zero bytes directly, with no marker before it.
			int typeIndex = BinaryCodec.readInt(in);
			// An index outside 0 to length minus 1, such as -1, becomes DEFAULT instead of
			// failing.
			this.type = (typeIndex >= 0 && typeIndex < TimestampKey.getValues().length ? TimestampKey.getValues()[typeIndex] : TimestampKey.DEFAULT);
			if (in.available() == 0) { return; }
			if (BinaryCodec.readInt(in) != 42) { return; }
			this.time = BinaryCodec.readLong(in);
			return;
		}
		if (version == 43) {
			// A false return from readFields is ignored.
			readFields(in, this);
			return;
		}
		throw new RuntimeException("Incompatable grunt version '" + version + "'");
	}

	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, Message bm) throws java.io.IOException {
		// A body that ends before a field returns true and leaves that field as it was.
		if (in.available() == 0) { return true; }
		switch (bm.readFieldStatus(16, in)) {
		case PRESENT: 
			int typeIndex = BinaryCodec.readInt(in);
			this.type = (typeIndex >= 0 && typeIndex < TimestampKey.getValues().length ? TimestampKey.getValues()[typeIndex] : TimestampKey.DEFAULT);
			break;
		case INVALID: 
			return false;
		}
		if (in.available() == 0) { return true; }
		switch (bm.readFieldStatus(16, in)) {
		case PRESENT: 
			this.time = BinaryCodec.readLong(in);
			break;
		case INVALID: 
			return false;
		}
		return true;
	}

	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws java.io.IOException {
		out.write(16);
		// The key is written as its ordinal, which readers map back through getValues().
		BinaryCodec.writeInt(out, this.type.ordinal());
		out.write(16);
		BinaryCodec.writeLong(out, this.time);
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws java.io.IOException {
		// Both values are preceded by a 42 marker, as the 42 constructor branch reads them.
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.type.ordinal());
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, this.time);
	}

	public final String toString() {
		String typeText = "type=" + this.type;
		String timeText = ", time=" + this.time;
		return "UpdateUserTime [" + typeText + timeText + "]";
	}
}
