/*
 * Holds the caller's own ranking row (yourInfo) and a list of top rows, and converts them to and
 * from the same two layouts ContestRankingRow uses. The stream constructor picks the tagged path
 * (0x2A plus three zero bytes) or the field-status path (0x2B) from the first byte. In the tagged
 * layout each top row is written whole after a count. In the field-status layout the list is
 * written as columns through PlayerRow.writeRowList and per-field loops, and read back with
 * ContestRankingRow.readRepeatedRows.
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

public class ContestRankings extends Message {
	public ContestRankingRow yourInfo = new ContestRankingRow();
	/**
	 * Starts empty. The tagged parse replaces this list, while the field-status parse appends to
	 * it after casting it to ArrayList, so any list assigned here must be an ArrayList.
	 */
	public List<ContestRankingRow> topPlayers = new ArrayList(0);

	public ContestRankings() {
		super("ContestRankings1");
	}

	public ContestRankings(MarkableInputStream in) throws IOException {
		super("ContestRankings1", in);

		if (in.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}

		int version = in.read();
		if (version == 0x2A) {
			if (in.read() != 0) {
				return;
			}

			if (in.read() != 0) {
				return;
			}

			if (in.read() != 0) {
				return;
			}

			setVersion(ProtocolVersion.V1);
			parseFrom(in, true);
		} else if (version == 0x2B) {
			parseFrom(in);
		} else {
			throw new RuntimeException("Incompatable grunt version '" + version + "'");
		}
	}

	private boolean parseFrom(MarkableInputStream in) throws IOException {
		return readFields(in, this);
	}

	/**
	 * yourInfo is read as a nested message. The list follows behind a single status check, as an
	 * int count followed by the column data that readRepeatedRows consumes.
	 */
	@Override
	protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
		// tag result 1 reads the field, 3 aborts the parse, anything else skips it
		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT: {
				if (!yourInfo.readNested(in, msg)) {
					return false;
				}

				break;
			}

			case INVALID: {
				return false;
			}
			}
		}

		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT: {
				in.setMark();
				int numRepeatedFields = BinaryCodec.readInt(in);
				if (!ContestRankingRow.readRepeatedRows(in, msg, (ArrayList)topPlayers, numRepeatedFields)) {
					return false;
				}

				in.resetToMark();
				break;
			}

			case INVALID: {
				return false;
			}
			}
		}

		return true;
	}

	/**
	 * Tagged read: yourInfo checks its own leading 0x2A marker, then come a 0x2A marker, a count
	 * and that many rows, each checking its own marker. A count that is negative or above the
	 * bytes available leaves topPlayers as it was.
	 */
	private void parseFrom(MarkableInputStream in, boolean topLevel) throws IOException {
		yourInfo = new ContestRankingRow();
		yourInfo.readDelimitedFrom(in, false);

		if (in.available() == 0) {
			return;
		}

		if (BinaryCodec.readInt(in) != 0x2A) {
			return;
		}

		int numRepeatedFields = BinaryCodec.readInt(in);
		if (numRepeatedFields < 0 || numRepeatedFields > in.available()) {
			return;
		}

		topPlayers = new ArrayList(numRepeatedFields);

		for (int i = 0; i < numRepeatedFields; i++) {
			ContestRankingRow row = new ContestRankingRow();
			row.readDelimitedFrom(in, false);
			topPlayers.add(row);
		}
	}

	/**
	 * Writes the list as one length-prefixed block: the count, then the PlayerRow column, ranks,
	 * points and contestRankIndex. Each column comes after a tag byte 16 and is in list order,
	 * which is the order readRepeatedRows expects.
	 */
	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		yourInfo.writeNested(out);

		out.write(16);
		out.beginLengthPrefix();
		BinaryCodec.writeInt(out, topPlayers.size());
		ArrayList<ContestRankingRow> __RepeatedFields__ = BinaryCodec.toArrayList(topPlayers);
		int __NumRepeatedFields__ = __RepeatedFields__.size();
		out.write(16);

		// Gathers each row's PlayerRow so that writeRowList can emit them as one column.
		ArrayList<PlayerRow> PlayerRowArray = new ArrayList(__NumRepeatedFields__);
		for (int i = 0; i < __NumRepeatedFields__; i++) {
			ContestRankingRow row = __RepeatedFields__.get(i);
			PlayerRowArray.add(row.playerRow);
		}

		PlayerRow.writeRowList(out, PlayerRowArray);
		out.write(16);

		for (int i = 0; i < __NumRepeatedFields__; i++) {
			ContestRankingRow row = __RepeatedFields__.get(i);
			BinaryCodec.writeInt(out, row.rank);
		}

		out.write(16);

		for (int i = 0; i < __NumRepeatedFields__; i++) {
			ContestRankingRow row = __RepeatedFields__.get(i);
			BinaryCodec.writeLong(out, row.points);
		}

		out.write(16);

		for (int i = 0; i < __NumRepeatedFields__; i++) {
			ContestRankingRow row = __RepeatedFields__.get(i);
			BinaryCodec.writeInt(out, row.contestRankIndex);
		}

		out.endLengthPrefix();
	}

	/**
	 * Each row goes through its own writeTagged and so begins with its own 0x2A marker, matching
	 * the readDelimitedFrom(in, false) calls in parseFrom.
	 */
	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 0x2A);
		yourInfo.writeTagged(out);

		BinaryCodec.writeInt(out, 0x2A);
		BinaryCodec.writeInt(out, topPlayers.size());
		for (ContestRankingRow row : topPlayers) {
			row.writeTagged(out);
		}
	}

	@Override
	public String toString() {
		String sYourInfo = "yourInfo=" + yourInfo;
		String sTopPlayers = ", topPlayers=" + topPlayers;

		return "ContestRankings [" + sYourInfo + sTopPlayers + "]";
	}

	private static final long serialVersionUID = 1L;
}
