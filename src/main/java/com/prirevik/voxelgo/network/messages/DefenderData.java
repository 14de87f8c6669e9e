/*
 * Carries a user record and a lineup of hero entries in two wire layouts. The stream constructor
 * picks the tagged layout on a leading 42 byte; in that layout each field follows a 42 marker int.
 * A leading 43 selects the status layout, where each field follows a status read and may be
 * absent. readDefenderList decodes many entries column by column, and each writer must keep its
 * reader's field order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final  class DefenderData extends Message {
	/**
	 * An empty stream gives a V1 message with defaults. A 42 byte needs three zero bytes after it,
	 * or construction returns with defaults and no version set; any byte other than 42 or 43
	 * throws.
	 */
	public DefenderData(MarkableInputStream inIn) throws IOException {
		super("DefenderData1", inIn);
		if (inIn.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int versionByte = inIn.read();
		if (versionByte == 42) {
			if (inIn.read() != 0) return;
			if (inIn.read() != 0) return;
			if (inIn.read() != 0) return;
			setVersion(ProtocolVersion.V1);
			readFields(inIn, true);
		} else if (versionByte == 43) {
			decodeFields(inIn);
		} else {
			throw new RuntimeException("Incompatable grunt version '" + versionByte + "'");
		}
	}
	public DefenderData() {
		super("DefenderData1");
	}
	private boolean decodeFields(MarkableInputStream inIn) throws IOException {
		return readFields(inIn, this);
	}
	@Override
	protected final boolean readFields(MarkableInputStream inIn, Message msg) throws IOException {
		// Exhausted input or an absent status keeps a field's default; INVALID returns false, with
		// earlier fields already set.
		if (inIn.available() != 0) {
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT:
					if (!user.readNested(inIn, msg)) return false;
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (inIn.available() != 0) {
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT: {
					// writeFields wraps the lineup in a length prefix; its reads sit between
					// setMark and resetToMark, and lineup must be an ArrayList for the cast.
					inIn.setMark();
					int count = checkCount(inIn, BinaryCodec.readInt(inIn));
					if (!HeroData.readList(inIn, msg, (ArrayList<HeroData>) lineup, count)) return false;
					inIn.resetToMark();
					break;
				}
				case INVALID:
					return false;
				default:
					break;
			}
		}
		return true;
	}
	/**
	 * For example, a count of 5 with 3 bytes left throws IOException, so no list is sized past the
	 * remaining input.
	 */
	private static int checkCount(MarkableInputStream inIn, int count) throws IOException {
		if (count < 0 || count > inIn.available()) {
			throw new IOException("Invalid element count " + count);
		}
		return count;
	}
	/**
	 * Entries are appended to inList and count then becomes its full size, so with 2 entries
	 * already present and count 3, both columns cover all 5.
	 */
	static boolean readDefenderList(MarkableInputStream inIn, Message msg, ArrayList<DefenderData> inList, int count) throws IOException {
		checkCount(inIn, count);
		inList.ensureCapacity(count);
		for (int i = 0; i < count; i++) {
			inList.add(new DefenderData());
		}
		count = inList.size();
		if (inIn.available() != 0) {
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT: {
					// Holds the entries' own user objects, not copies, so readList is given the
					// very objects the entries keep.
					ArrayList<BasicUserInfo> user = new ArrayList<BasicUserInfo>(count);
					for (int i = 0; i < count; i++) {
						user.add(inList.get(i).user);
					}
					BasicUserInfo.readList(inIn, msg, user);
					break;
				}
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (inIn.available() != 0) {
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT: {
					inIn.setMark();
					ArrayList<HeroData> allLineup = new ArrayList<HeroData>();
					// Per-entry lineup counts come first; new HeroData objects go into each
					// entry's lineup and into one flat list, which readListFields then reads in
					// entry order.
					for (int i = 0; i < count; i++) {
						int fieldCount = checkCount(inIn, BinaryCodec.readInt(inIn));
						ArrayList<HeroData> lineup = (ArrayList<HeroData>) inList.get(i).lineup;
						lineup.ensureCapacity(fieldCount);
						allLineup.ensureCapacity(allLineup.size() + fieldCount);
						for (int k = 0; k < fieldCount; k++) {
							HeroData data = new HeroData();
							lineup.add(data);
							allLineup.add(data);
						}
					}
					HeroData.readListFields(inIn, msg, allLineup);
					inIn.resetToMark();
					break;
				}
				case INVALID:
					return false;
				default:
					break;
			}
		}
		return true;
	}
	/**
	 * With reading false, the user is parsed only if the next int is 42, the marker writeTagged
	 * puts before it; the lineup needs a second 42.
	 */
	public final void readFields(MarkableInputStream inIn, boolean reading) throws IOException {
		if (reading || (inIn.available() != 0 && BinaryCodec.readInt(inIn) == 42)) {
			user = new BasicUserInfo();
			user.parseFrom(inIn, false);
			if (inIn.available() != 0 && BinaryCodec.readInt(inIn) == 42) {
				int count = checkCount(inIn, BinaryCodec.readInt(inIn));
				lineup = new ArrayList<HeroData>(count);
				for (int i = 0; i < count; i++) {
					HeroData data = new HeroData();
					data.readTagged(inIn, false);
					lineup.add(data);
				}
			}
		}
	}
	@Override
	public final void writeFields(LengthPrefixedOutputStream paramOut) throws IOException {
		paramOut.write(16);
		user.writeNested(paramOut);
		paramOut.write(16);
		paramOut.beginLengthPrefix();
		BinaryCodec.writeInt(paramOut, lineup.size());
		HeroData.writeList(paramOut, BinaryCodec.toArrayList(lineup));
		paramOut.endLengthPrefix();
	}
	@Override
	public final void writeTagged(LengthPrefixedOutputStream paramOut) throws IOException {
		BinaryCodec.writeInt(paramOut, 42);
		user.writeTagged(paramOut);
		BinaryCodec.writeInt(paramOut, 42);
		BinaryCodec.writeInt(paramOut, lineup.size());
		for (HeroData i : lineup) {
			i.writeTagged(paramOut);
		}
	}
	@Override
	public final String toString() {
		String fs = "";
		fs += "user=" + user;
		fs += ", lineup=" + lineup;
		return "DefenderData [" + fs + "]";
	}
	private static final long serialVersionUID = 1;
	public BasicUserInfo user = new BasicUserInfo();
	public List<HeroData> lineup = new ArrayList<HeroData>(0);
}
