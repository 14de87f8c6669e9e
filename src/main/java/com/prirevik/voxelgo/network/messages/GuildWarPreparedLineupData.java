package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class GuildWarPreparedLineupData extends Message {
	
	private static final long serialVersionUID = 0x1;
	
	private long memberID = 0L;
	private LineupType lineupType = LineupType.DEFAULT;
	private long assignedTime = 0L;
	public GuildWarPreparedLineupData() { super("GuildWarPreparedLineupData1"); }
	
	/** Read constructor */
	public GuildWarPreparedLineupData(MarkableInputStream in) throws IOException {
		super("GuildWarPreparedLineupData1", in);
		if (in.available() == 0) { setVersion(ProtocolVersion.V1); return; }
		int version = in.read();
		switch (version) {
			case('+'): {
				readFields(in, this); break;
			}
			case('*'): {
				if (in.read() != '\u0000') return;
				if (in.read() != '\u0000') return;
				if (in.read() != '\u0000') return;
				setVersion(ProtocolVersion.V1);
				readFields(in, true); break;
			}
			default: { throw new RuntimeException("Incompatable grunt version \'"+version+"\'"); }
		}
	}
	
	/** Read payload */
	@Override
	protected final boolean readFields(MarkableInputStream in, Message aBefore) throws IOException {
		if (in.available() != 0) {
			switch (aBefore.readFieldStatus(16, in)) {
				case PRESENT: {
					memberID = BinaryCodec.readLong(in); break;
				}
				case INVALID: { return false; }
			}
		}
		if (in.available() != 0) {
			switch (aBefore.readFieldStatus(16, in)) {
				case PRESENT: {
					int ordinal = BinaryCodec.readInt(in);
					lineupType = ordinal >= 0 && ordinal < LineupType.getValues().length ? LineupType.getValues()[ordinal] : LineupType.DEFAULT;
					break;
				}
				case INVALID: { return false; }
			}
		}
		if (in.available() != 0) {
			switch (aBefore.readFieldStatus(16, in)) {
				case PRESENT: {
					assignedTime = BinaryCodec.readLong(in); break;
				}
				case INVALID: { return false; }
			}
		}
		return true;
	}
	
	/** Adds count new entries to the list, then reads their fields */
	static boolean readLineupsCounted(MarkableInputStream in, Message before, ArrayList<GuildWarPreparedLineupData> list, int count) throws IOException {
		if (count < 0 || count > in.available()) throw new IOException("Invalid element count " + count);
		list.ensureCapacity(count);
		for (int i=0; i<count; ++i) list.add(new GuildWarPreparedLineupData());
		return readLineups(in, before, list);
	}
	/** Reads the fields of every entry of the list, field by field */
	static boolean readLineups(MarkableInputStream in, Message before, ArrayList<GuildWarPreparedLineupData> list) throws IOException {
		int size = list.size();
		if (in.available() != 0) {
			switch (before.readFieldStatus(16, in)) {
				case PRESENT: {
					for (int i=0; i<size; ++i) list.get(i).memberID = BinaryCodec.readLong(in);
					break;
				}
				case INVALID: { return false; }
			}
		}
		if (in.available() != 0) {
			switch (before.readFieldStatus(16, in)) {
				case PRESENT: {
					for (int i=0; i<size; ++i) {
						int ordinal = BinaryCodec.readInt(in);
						list.get(i).lineupType = ordinal >= 0 && ordinal < LineupType.getValues().length ? LineupType.getValues()[ordinal] : LineupType.DEFAULT;
					}
					break;
				}
				case INVALID: { return false; }
			}
		}
		if (in.available() != 0) {
			switch (before.readFieldStatus(16, in)) {
				case PRESENT: {
					for (int i=0; i<size; ++i) list.get(i).assignedTime = BinaryCodec.readLong(in);
					break;
				}
				case INVALID: { return false; }
			}
		}
		return true;
	}
	
	/** Tagged read */
	public final void readFields(MarkableInputStream in, boolean checkTag) throws IOException {
		if (!checkTag && (in.available() == 0 || BinaryCodec.readInt(in) != 42)) return;
		memberID = BinaryCodec.readLong(in);
		if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
			int ordinal = BinaryCodec.readInt(in);
			lineupType = ordinal >= 0 && ordinal < LineupType.getValues().length ? LineupType.getValues()[ordinal] : LineupType.DEFAULT;
			if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
				assignedTime = BinaryCodec.readLong(in);
			}
		}
	}
	
	/** Writes the fields of every entry of the list, field by field */
	static void writeLineups(LengthPrefixedOutputStream out, ArrayList<GuildWarPreparedLineupData> list) throws IOException {
		int size = list.size();
		out.write(16);
		for (int i=0; i<size; ++i) BinaryCodec.writeLong(out, list.get(i).memberID);
		out.write(16);
		for (int i=0; i<size; ++i) BinaryCodec.writeInt(out, list.get(i).lineupType.ordinal());
		out.write(16);
		for (int i=0; i<size; ++i) BinaryCodec.writeLong(out, list.get(i).assignedTime);
	}
	
	/** Binary write of data */
	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		BinaryCodec.writeLong(out, memberID);
		out.write(16);
		BinaryCodec.writeInt(out, lineupType.ordinal());
		out.write(16);
		BinaryCodec.writeLong(out, assignedTime);
	}
	
	/** Tagged write */
	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, memberID);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, lineupType.ordinal());
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, assignedTime);
	}
	
	/** Generates a human-readable string representation of this data */
	@Override
	public final String toString() {
		String interior = "";
		interior += "memberID=" + memberID;
		interior += ", lineupType=" + lineupType;
		interior += ", assignedTime=" + assignedTime;
		return "GuildWarPreparedLineupData [" + interior + "]";
	}
}
