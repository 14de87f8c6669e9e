/*
 * Holds one shard record: an account level snapshot and a shard type. It converts the record to
 * and from a stream. The stream constructor dispatches on its first byte as the other messages do,
 * but the tagged path calls readShard with optional set to true. readShardList and writeShardList
 * handle many records in columns. Each column begins with marker 16 and carries every snapshot, or
 * every type ordinal, one after another, all inside one length prefix.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.io.BinaryCodec;
import java.io.IOException;
import java.util.ArrayList;

public final class EmberShardDataMessage extends com.prirevik.net.client.Message {
	private static final long serialVersionUID = 1L;

	// Simple fields
	public int accountLevelSnapshot = 0;
	public EmberShardType type = EmberShardType.DEFAULT;
	
	// End of declarations
	public EmberShardDataMessage() { super("EmberShardData1"); }
	public EmberShardDataMessage(com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
		super("EmberShardData1", in);
		if (in.available() == 0) { // nothing left to read: treat as protocol version 1
			setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			return;
		}
		int tag = in.read();
		switch (tag) {
			case 42: { // 42-tagged format, preceded by three zero bytes
				if (in.read() != 0) return;
				if (in.read() != 0) return;
				if (in.read() != 0) return;
				setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				// The tag bytes have already been consumed here, so passing true makes readShard
				// read the snapshot immediately with no leading int 42.
				readShard( in , true);
				return;
			}
			case 43: // 16-tagged field format
				readFields(in, this);
				return;
			default:
				throw new RuntimeException("Incompatable grunt version '" + tag + "'");
		}
	}

	
	@Override protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message grunt) throws IOException {
		if (in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				this.accountLevelSnapshot = BinaryCodec.readInt(in);
				break;
			case INVALID: return false;
			default: break;
			}
		}
		if (in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				int enum_ordinal = BinaryCodec.readInt(in);
				this.type = enum_ordinal >= 0 && enum_ordinal < EmberShardType.getAllValues().length ? EmberShardType.getAllValues()[enum_ordinal] : EmberShardType.DEFAULT;
				break;
			case INVALID: return false;
			default: break;
			}
		}
		return true;
	}
	
	/**
	 * msgList must already hold the entries to fill, because values are written into existing
	 * elements and never added. With 3 entries, it reads 3 snapshot ints and then 3 type ordinals.
	 * An empty list still consumes the markers but reads no values.
	 */
	static boolean readShardList(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message grunt, ArrayList<EmberShardDataMessage> msgList) throws IOException {
		in.setMark();
		int listSize = msgList.size();
		label_num_outer: { label_enum_outer: {
		if (in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				for (int i = 0; i < listSize; i++) {
					msgList.get(i).accountLevelSnapshot = BinaryCodec.readInt(in);
				}
				break;
			// INVALID jumps to the return false below, which skips resetToMark.
			case INVALID: break label_enum_outer;
			default: break;
			}
		}
		if (in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				for (int i = 0; i < listSize; i++) {
					int enum_ordinal = BinaryCodec.readInt(in);
					// An out-of-range ordinal becomes DEFAULT.
					msgList.get(i).type = enum_ordinal >= 0 && enum_ordinal < EmberShardType.getAllValues().length ? EmberShardType.getAllValues()[enum_ordinal] : EmberShardType.DEFAULT;
				}
				break;
			case INVALID: break label_enum_outer;
			default: break;
			}
		}
		// The normal path breaks past return false to reach resetToMark and return true.
		break label_num_outer; }
		return false;
		}
		in.resetToMark();
		return true;
	}
	
	/**
	 * When optional is false, an int 42 must come first; if the stream is empty or the int
	 * differs, the fields keep their current values. The snapshot is then read directly, and the
	 * type only after a further 42.
	 */
	public final void readShard(com.prirevik.net.client.io.MarkableInputStream in, boolean optional) throws IOException {
		
		
	// Handling of top level optional
		if((!optional && (in.available() == 0 || BinaryCodec.readInt(in) != 42 )) )
			return;
		this.accountLevelSnapshot = BinaryCodec.readInt(in);

		// Optional fields!
		if (in.available() != 0 && BinaryCodec.readInt(in) == 42)
		{
			int enum_ordinal = BinaryCodec.readInt(in);
			this.type = enum_ordinal >= 0 && enum_ordinal < EmberShardType.getAllValues().length ? EmberShardType.getAllValues()[enum_ordinal] : EmberShardType.DEFAULT;
		}
	}
	
	/**
	 * For (5, BRONZE) and (7, SILVER), the body is 16, 5, 7, 16, 1, 2, which is the column order
	 * readShardList reads back.
	 */
	static void writeShardList(com.prirevik.net.client.io.LengthPrefixedOutputStream out, ArrayList<EmberShardDataMessage> msgList) throws IOException {
		out.beginLengthPrefix();
		int listSize = msgList.size();
		out.write(16);
		for (int i = 0; i < listSize; i++) {
			BinaryCodec.writeInt(out, msgList.get(i).accountLevelSnapshot);
		}
		out.write(16);
		for (int i = 0; i < listSize; i++) {
			BinaryCodec.writeInt(out, msgList.get(i).type.ordinal());
		}
		out.endLengthPrefix();
	}
	
	@Override public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		BinaryCodec.writeInt(out, this.accountLevelSnapshot);

		out.write(16);
		BinaryCodec.writeInt(out, this.type.ordinal());

	}
	
	/**
	 * The leading 42 is the tag that readShard checks when optional is false.
	 */
	@Override public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.accountLevelSnapshot);

		// Optional field!
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.type.ordinal());

	}
	
	// To string method
	@Override public final String toString() {
		String data = "";
		data += "accountLevelSnapshot=" + this.accountLevelSnapshot;
		data += ", type=" + this.type;
		return "EmberShardData [" + data + "]";
	}
}
