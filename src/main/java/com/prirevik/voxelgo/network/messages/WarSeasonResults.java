/*
 * Holds a list of UnclaimedSeasonReward entries and encodes it in two layouts. The stream
 * constructor reads a first byte. 42 with three zero bytes leads to readSeasons, which reads a
 * count and then that many entries through readLegacy. 43 leads to readFields, and any other value
 * throws. writeFields wraps the count and UnclaimedSeasonReward.writeList's output in one length
 * prefix. writeTagged writes a 42 marker, the count and each entry's own tagged form.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class WarSeasonResults extends Message {
	private static final long serialVersionUID = 1L;
	/**
	 * Every assignment in this class stores an ArrayList, which keeps the ArrayList cast in
	 * readFields from failing.
	 */
	private List<UnclaimedSeasonReward> seasons;

	public WarSeasonResults() {
		super("WarSeasonResults1");
		this.seasons = new ArrayList<UnclaimedSeasonReward>(0);
	}

	public WarSeasonResults(final MarkableInputStream markableInputStream) throws IOException {
		super("WarSeasonResults1", markableInputStream);
		this.seasons = new ArrayList<UnclaimedSeasonReward>(0);
		// An empty payload is accepted as V1 with an empty list.
		if (markableInputStream.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
			return;
		}
		final int read = markableInputStream.read();
		if (read == 42) {
			if (markableInputStream.read() != 0) {
				return;
			}
			if (markableInputStream.read() != 0) {
				return;
			}
			if (markableInputStream.read() != 0) {
				return;
			}
			this.setVersion(ProtocolVersion.V1);
			// readSeasons starts right after the four header bytes, so the count is the next int.
			this.readSeasons(markableInputStream, true);
		} else {
			if (read != 43) {
				throw new RuntimeException("Incompatable grunt version '" + read + "'");
			}
			this.readFrom(markableInputStream);
		}
	}

	private boolean readFrom(final MarkableInputStream markableInputStream) throws IOException {
		return this.readFields(markableInputStream, this);
	}

	@Override
	protected final boolean readFields(final MarkableInputStream markableInputStream, final Message message) throws IOException {
		if (markableInputStream.available() != 0) {
			switch (message.readFieldStatus(16, markableInputStream)) {
			case PRESENT: {
				// The mark taken before the count and the reset after the list cover the span that
				// writeFields wraps in beginLengthPrefix and endLengthPrefix.
				markableInputStream.setMark();
				final int count = BinaryCodec.readInt(markableInputStream);
				// A negative count fails before any entry is read; readList is given the list
				// created by the constructor.
				if (count < 0) {
					return false;
				}
				if (!UnclaimedSeasonReward.readList(markableInputStream, message, (ArrayList<UnclaimedSeasonReward>) this.seasons, count)) {
					return false;
				}
				markableInputStream.resetToMark();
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

	private void readSeasons(final MarkableInputStream markableInputStream, final boolean ignoreHeader) throws IOException {
		final int count = BinaryCodec.readInt(markableInputStream);
		// The capacity is clamped to 0..available, so a negative count gives an empty list and the
		// loop runs zero times. A huge count cannot overallocate.
		this.seasons = new ArrayList<UnclaimedSeasonReward>(Math.max(0, Math.min(count, markableInputStream.available())));
		for (int i = 0; i < count; ++i) {
			final UnclaimedSeasonReward unclaimedSeasonReward = new UnclaimedSeasonReward();
			unclaimedSeasonReward.readLegacy(markableInputStream, false);
			this.seasons.add(unclaimedSeasonReward);
		}
	}

	@Override
	public final void writeFields(final LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
		lengthPrefixedOutputStream.write(16);
		// The count and every entry share one length-prefixed span, with the count first so
		// readFields can check it before the list.
		lengthPrefixedOutputStream.beginLengthPrefix();
		BinaryCodec.writeInt(lengthPrefixedOutputStream, this.seasons.size());
		UnclaimedSeasonReward.writeList(lengthPrefixedOutputStream, (ArrayList<UnclaimedSeasonReward>) BinaryCodec.<UnclaimedSeasonReward>toArrayList(this.seasons));
		lengthPrefixedOutputStream.endLengthPrefix();
	}

	@Override
	public final void writeTagged(final LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
		// The marker 42 comes first, then the count, then each entry's tagged form in list order.
		BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
		BinaryCodec.writeInt(lengthPrefixedOutputStream, this.seasons.size());
		for (final UnclaimedSeasonReward unclaimedSeasonReward : this.seasons) {
			unclaimedSeasonReward.writeTagged(lengthPrefixedOutputStream);
		}
	}

	@Override
	public final String toString() {
		return "WarSeasonResults [" + "seasons=" + this.seasons + "]";
	}
}
