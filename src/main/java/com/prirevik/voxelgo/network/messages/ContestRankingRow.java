/*
 * Holds one contest ranking entry (a nested PlayerRow plus rank, points and contestRankIndex) and
 * converts it to and from two wire layouts. The stream constructor reads a leading version byte.
 * 0x2A followed by three zero bytes selects the tagged layout read by readDelimitedFrom. 0x2B
 * selects the field-status layout read by readFields. writeTagged and writeFields produce those
 * same two layouts in the same field order. readRepeatedRows decodes a whole list column by
 * column, and ContestRankings relies on it for its topPlayers list.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class ContestRankingRow extends Message {
	public PlayerRow playerRow = new PlayerRow();
	public int rank = 0;
	public long points = 0L;
	public int contestRankIndex = 0;

	public ContestRankingRow() {
		super("ContestRankingRow1");
	}

	public ContestRankingRow(MarkableInputStream in) throws IOException {
		super("ContestRankingRow1", in);

		// An empty stream yields a V1 message with every field left at its default.
		if (in.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}

		int version = in.read();
		if (version == 0x2A) {
			// A nonzero byte among the three after 0x2A stops parsing with all defaults kept and
			// no version set.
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
			readDelimitedFrom(in, true);
		} else if (version == 0x2B) {
			readFields(in, this);
		} else {
			// Any other version byte throws an unchecked exception instead of returning a partly
			// read message.
			throw new RuntimeException("Incompatable grunt version '" + version + "'");
		}
	}

	/**
	 * Reads the four fields in fixed order, each behind its own status check. Once the stream runs
	 * out, the remaining fields keep their current values. Returns false as soon as a status is
	 * INVALID or the nested PlayerRow fails, with the fields read so far already assigned.
	 */
	@Override
	protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
		// tag result 1 reads the field, 3 aborts the parse, anything else skips it
		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT: {
				if (!playerRow.readNested(in, msg)) {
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
				rank = BinaryCodec.readInt(in);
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
				points = BinaryCodec.readLong(in);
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
				contestRankIndex = BinaryCodec.readInt(in);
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
	 * Decodes rows stored as columns, each column behind its own status check: first every
	 * PlayerRow, then every rank, then every points, then every contestRankIndex. The count new
	 * rows are appended before any column is read, so on a false return the list already holds
	 * them, partly filled. The column loops run over rows.size(), so rows already in the list
	 * before the call are overwritten too. Example: count 3 on an empty list appends three default
	 * rows, then the rank column reads three ints, one per row in list order.
	 */
	static boolean readRepeatedRows(MarkableInputStream in, Message msg, ArrayList<ContestRankingRow> rows, int count) throws IOException {
		// A negative count, or one larger than the bytes still available, is rejected before any
		// row is created, which keeps the allocation bounded by the remaining input.
		if (count < 0 || count > in.available()) {
			return false;
		}

		rows.ensureCapacity(count);

		for (int i = 0; i < count; i++) {
			ContestRankingRow row = new ContestRankingRow();
			rows.add(row);
		}

		int size = rows.size();
		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT: {
				// Passes the rows' own PlayerRow objects, so PlayerRow.readRowList fills them in place.
				ArrayList<PlayerRow> PlayerRowArray = new ArrayList(size);
				for (int i = 0; i < size; i++) {
					ContestRankingRow row = rows.get(i);
					PlayerRowArray.add(row.playerRow);
				}

				if (!PlayerRow.readRowList(in, msg, PlayerRowArray)) {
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
				for (int i = 0; i < size; i++) {
					ContestRankingRow row = rows.get(i);
					row.rank = BinaryCodec.readInt(in);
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
				for (int i = 0; i < size; i++) {
					ContestRankingRow row = rows.get(i);
					row.points = BinaryCodec.readLong(in);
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
				for (int i = 0; i < size; i++) {
					ContestRankingRow row = rows.get(i);
					row.contestRankIndex = BinaryCodec.readInt(in);
				}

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
	 * Reads the tagged layout, where each field is preceded by an int marker 0x2A. A missing
	 * marker or an exhausted stream stops reading, and later fields are left as they are. With
	 * topLevel true the first marker check is skipped, which is how the constructor calls it after
	 * its header bytes. Nested callers pass false so the row's own leading marker is checked.
	 */
	public final void readDelimitedFrom(MarkableInputStream in, boolean topLevel) throws IOException {
		if (!topLevel) {
			if (in.available() == 0) {
				return;
			}

			if (BinaryCodec.readInt(in) != 0x2A) {
				return;
			}
		}

		// A fresh PlayerRow replaces the old one before reading, so values from an earlier parse
		// are not carried over.
		playerRow = new PlayerRow();
		playerRow.readFrom(in, false);

		if (in.available() == 0) {
			return;
		}

		if (BinaryCodec.readInt(in) != 0x2A) {
			return;
		}

		rank = BinaryCodec.readInt(in);

		if (in.available() == 0) {
			return;
		}

		if (BinaryCodec.readInt(in) != 0x2A) {
			return;
		}

		points = BinaryCodec.readLong(in);

		if (in.available() == 0) {
			return;
		}

		if (BinaryCodec.readInt(in) != 0x2A) {
			return;
		}

		contestRankIndex = BinaryCodec.readInt(in);
	}

	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		// Each field is preceded by tag byte 16, matching the readFieldStatus(16, ...) calls in
		// readFields.
		out.write(16);
		playerRow.writeNested(out);

		out.write(16);
		BinaryCodec.writeInt(out, rank);

		out.write(16);
		BinaryCodec.writeLong(out, points);

		out.write(16);
		BinaryCodec.writeInt(out, contestRankIndex);
	}

	/**
	 * Writes the layout that readDelimitedFrom reads with topLevel false: an int 0x2A marker
	 * before every field, the first one included, and no version header.
	 */
	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 0x2A);
		playerRow.writeTagged(out);

		BinaryCodec.writeInt(out, 0x2A);
		BinaryCodec.writeInt(out, rank);

		BinaryCodec.writeInt(out, 0x2A);
		BinaryCodec.writeLong(out, points);

		BinaryCodec.writeInt(out, 0x2A);
		BinaryCodec.writeInt(out, contestRankIndex);
	}

	@Override
	public final String toString() {
		String sPlayerRow = "playerRow=" + playerRow;
		String sRank = ", rank=" + rank;
		String sPoints = ", points=" + points;
		String sContestRankIndex = ", contestRankIndex=" + contestRankIndex;

		return "ContestRankingRow [" + sPlayerRow + sRank + sPoints + sContestRankIndex + "]";
	}

	private static final long serialVersionUID = 1L;
}
