package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GuildWarPreparedNodeData extends Message {
	
	private static final long serialVersionUID = 0x1;
	
	private List<GuildWarPreparedLineupData> lineups = new ArrayList<>(0);
	private WarNodeBonusType bonus = WarNodeBonusType.NONE;
	private WarNodeBonusType extraBonus = WarNodeBonusType.NONE;
	public GuildWarPreparedNodeData() { super("GuildWarPreparedNodeData1"); }
	
	/** Read constructor */
	public GuildWarPreparedNodeData(MarkableInputStream in) throws IOException {
		super("GuildWarPreparedNodeData1", in);
		if (in.available() == 0) { setVersion(ProtocolVersion.V1); return; }
		int version = in.read();
		switch (version) {
			case('+'): {
				readPayload(in); break;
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
	private boolean readPayload(MarkableInputStream in) throws IOException { return readFields(in, this); }
	
	/** Read payload */
	@Override
	protected final boolean readFields(MarkableInputStream in, Message aBefore) throws IOException {
		if (in.available() != 0) {
			switch (aBefore.readFieldStatus(16, in)) {
				case PRESENT: {
					in.setMark();
					int count = BinaryCodec.readInt(in);
					if (!GuildWarPreparedLineupData.readLineupsCounted(in, aBefore, (ArrayList<GuildWarPreparedLineupData>) lineups, count)) return false;
					in.resetToMark();
					break;
				}
				case INVALID: { return false; }
			}
		}
		if (in.available() != 0) {
			switch (aBefore.readFieldStatus(16, in)) {
				case PRESENT: {
					int ordinal = BinaryCodec.readInt(in);
					bonus = ordinal >= 0 && ordinal < WarNodeBonusType.getValues().length ? WarNodeBonusType.getValues()[ordinal] : WarNodeBonusType.NONE;
					break;
				}
				case INVALID: { return false; }
			}
		}
		if (in.available() != 0) {
			switch (aBefore.readFieldStatus(32, in)) {
				case PRESENT: {
					// unused 4-byte field
					BinaryCodec.skipBytes(in, 4); break;
				}
				case INVALID: { return false; }
			}
		}
		if (in.available() != 0) {
			switch (aBefore.readFieldStatus(16, in)) {
				case PRESENT: {
					int ordinal = BinaryCodec.readInt(in);
					extraBonus = ordinal >= 0 && ordinal < WarNodeBonusType.getValues().length ? WarNodeBonusType.getValues()[ordinal] : WarNodeBonusType.NONE;
					break;
				}
				case INVALID: { return false; }
			}
		}
		return true;
	}
	
	static boolean readNodesCounted(MarkableInputStream in, Message before, ArrayList<GuildWarPreparedNodeData> list, int count) throws IOException {
		in.setMark();
		if (!addNodes(in, before, list, count)) return false;
		in.resetToMark();
		return true;
	}
	/** Adds count new entries to the list, then reads their fields */
	static private boolean addNodes(MarkableInputStream in, Message before, ArrayList<GuildWarPreparedNodeData> list, int count) throws IOException {
		checkCount(in, count);
		list.ensureCapacity(count);
		for (int i=0; i<count; ++i) list.add(new GuildWarPreparedNodeData());
		return readNodes(in, before, list);
	}
	/** Reads the fields of every entry of the list, field by field */
	static private boolean readNodes(MarkableInputStream in, Message before, ArrayList<GuildWarPreparedNodeData> list) throws IOException {
		int size = list.size();
		if (in.available() != 0) {
			switch (before.readFieldStatus(16, in)) {
				case PRESENT: {
					in.setMark();
					// the lineups of all nodes are read together after their counts
					ArrayList<GuildWarPreparedLineupData> allLineups = new ArrayList<>();
					for (int i=0; i<size; ++i) {
						int count = BinaryCodec.readInt(in);
						if (count < 0 || (long) count + allLineups.size() > in.available()) throw new IOException("Invalid element count " + count);
						ArrayList<GuildWarPreparedLineupData> nodeLineups = (ArrayList<GuildWarPreparedLineupData>) list.get(i).lineups;
						nodeLineups.ensureCapacity(count);
						allLineups.ensureCapacity(allLineups.size() + count);
						for (int j=0; j<count; ++j) {
							GuildWarPreparedLineupData lineup = new GuildWarPreparedLineupData();
							nodeLineups.add(lineup);
							allLineups.add(lineup);
						}
					}
					GuildWarPreparedLineupData.readLineups(in, before, allLineups);
					in.resetToMark();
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
						list.get(i).bonus = ordinal >= 0 && ordinal < WarNodeBonusType.getValues().length ? WarNodeBonusType.getValues()[ordinal] : WarNodeBonusType.NONE;
					}
					break;
				}
				case INVALID: { return false; }
			}
		}
		if (in.available() != 0) {
			switch (before.readFieldStatus(32, in)) {
				case PRESENT: {
					// unused 4-byte field of every node
					BinaryCodec.skipBytes(in, size << 2); break;
				}
				case INVALID: { return false; }
			}
		}
		if (in.available() != 0) {
			switch (before.readFieldStatus(16, in)) {
				case PRESENT: {
					for (int i=0; i<size; ++i) {
						int ordinal = BinaryCodec.readInt(in);
						list.get(i).extraBonus = ordinal >= 0 && ordinal < WarNodeBonusType.getValues().length ? WarNodeBonusType.getValues()[ordinal] : WarNodeBonusType.NONE;
					}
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
		int count = BinaryCodec.readInt(in);
		checkCount(in, count);
		lineups = new ArrayList<>(count);
		for (int i=0; i<count; ++i) {
			GuildWarPreparedLineupData lineup = new GuildWarPreparedLineupData();
			lineup.readFields(in, false);
			lineups.add(lineup);
		}
		if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
			int ordinal = BinaryCodec.readInt(in);
			bonus = ordinal >= 0 && ordinal < WarNodeBonusType.getValues().length ? WarNodeBonusType.getValues()[ordinal] : WarNodeBonusType.NONE;
			if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
				BinaryCodec.readInt(in);
				if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
					int extraOrdinal = BinaryCodec.readInt(in);
					extraBonus = extraOrdinal >= 0 && extraOrdinal < WarNodeBonusType.getValues().length ? WarNodeBonusType.getValues()[extraOrdinal] : WarNodeBonusType.NONE;
				}
			}
		}
	}
	
	/** Rejects an element count that is negative or larger than the remaining input */
	private static void checkCount(MarkableInputStream in, int count) throws IOException {
		if (count < 0 || count > in.available()) throw new IOException("Invalid element count " + count);
	}
	
	/** Writes the fields of every entry of the list, field by field */
	static void writeNodes(LengthPrefixedOutputStream out, ArrayList<GuildWarPreparedNodeData> list) throws IOException {
		int size = list.size();
		out.write(16);
		out.beginLengthPrefix();
		ArrayList<GuildWarPreparedLineupData> allLineups = new ArrayList<>();
		for (int i=0; i<size; ++i) {
			ArrayList<GuildWarPreparedLineupData> nodeLineups = BinaryCodec.toArrayList(list.get(i).lineups);
			BinaryCodec.writeInt(out, nodeLineups.size());
			allLineups.addAll(nodeLineups);
		}
		GuildWarPreparedLineupData.writeLineups(out, allLineups);
		out.endLengthPrefix();
		out.write(16);
		for (int i=0; i<size; ++i) BinaryCodec.writeInt(out, list.get(i).bonus.ordinal());
		out.write(32);
		out.write(16);
		for (int i=0; i<size; ++i) BinaryCodec.writeInt(out, list.get(i).extraBonus.ordinal());
	}
	
	/** Binary write of data */
	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		out.beginLengthPrefix();
		BinaryCodec.writeInt(out, lineups.size());
		GuildWarPreparedLineupData.writeLineups(out, BinaryCodec.toArrayList(lineups));
		out.endLengthPrefix();
		out.write(16);
		BinaryCodec.writeInt(out, bonus.ordinal());
		out.write(32);
		out.write(16);
		BinaryCodec.writeInt(out, extraBonus.ordinal());
	}
	
	/** Tagged write */
	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, lineups.size());
		for (GuildWarPreparedLineupData lineup : lineups) lineup.writeTagged(out);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, bonus.ordinal());
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, 0);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, extraBonus.ordinal());
	}
	
	/** Generates a human-readable string representation of this data */
	@Override
	public final String toString() {
		String interior = "";
		interior += "lineups=" + lineups;
		interior += ", bonus=" + bonus;
		interior += ", extraBonus=" + extraBonus;
		return "GuildWarPreparedNodeData [" + interior + "]";
	}
}
