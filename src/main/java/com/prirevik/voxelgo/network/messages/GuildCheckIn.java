/*
 * Holds a guild ID and the list of integer rewards claimed today, and reads or writes them in a
 * 42-marked legacy layout or a 43 layout with status bytes. The stream constructor resets both
 * fields, checks the first byte, and passes the rest to parseFrom or readFields. writeTagged and
 * writeFields produce the two layouts.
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

public final class GuildCheckIn extends Message {
	private static final long serialVersionUID = 1L;
	private long guildID;
	/**
	 * This field is public, but readFields casts it to ArrayList, so it must hold an ArrayList
	 * whenever readFields runs.
	 */
	public List<Integer> rewardsClaimedToday;

	public GuildCheckIn() {
		super("GuildCheckIn1");

		guildID = 0;
		rewardsClaimedToday = new ArrayList<Integer>(0);

	}


	public GuildCheckIn(final MarkableInputStream inS) throws IOException {
		super("GuildCheckIn1", inS);

		guildID = 0;
		rewardsClaimedToday = new ArrayList<Integer>(0);

		if (inS.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}

		final int nextVersion = inS.read();
		switch (nextVersion) {
		case 42 :
			// legacy layout: marker 42, three zero bytes, then fields separated by 42
			if (inS.read() != 0) return;
			if (inS.read() != 0) return;
			if (inS.read() != 0) return;
			setVersion(ProtocolVersion.V1);
			// The header has been consumed here, so parseFrom starts at guildID; it does not read
			// its boolean argument.
			parseFrom(inS, true);
			break;
		case 43 :
			readFields(inS);
			break;
		default :
			throw new RuntimeException("Incompatable grunt version '" + nextVersion + "'");
		}
	}

	private boolean readFields(final MarkableInputStream inS) throws IOException {
		return readFields(inS, this);
	}

	@Override
	protected final boolean readFields(final MarkableInputStream inS, final Message outM) throws IOException {
		if (inS.available() != 0) {
			switch (outM.readFieldStatus(16, inS)) {
			 case PRESENT:
				 guildID = BinaryCodec.readLong(inS);
				 break;

			 case INVALID:
				 return false;
			}
		}

		if (inS.available() != 0) {
			switch (outM.readFieldStatus(16, inS)) {
			 case PRESENT:
				 // The count is read first and passed to readIntList, which appends that many ints
				 // to the list created in the constructor.
				 BinaryCodec.readIntList(inS, BinaryCodec.readInt(inS), (ArrayList<Integer>) rewardsClaimedToday);
				 break;

			 case INVALID:
				 return false;
			}
		}
		return true;
	}

	/**
	 * Reads guildID, then, if bytes remain and a 42 separator follows, a count and that many ints.
	 * A missing separator leaves the list empty.
	 */
	private void parseFrom(final MarkableInputStream inS, final boolean isPartOfList) throws IOException {
		this.guildID = BinaryCodec.readLong(inS);
		if (inS.available() == 0) return;
		if (BinaryCodec.readInt(inS) != 42) return;
		int nelems = BinaryCodec.readInt(inS);
		// Capacity is bounded by the bytes left and by zero, so a count of 500 with 12 bytes left
		// reserves 12 slots, while the loop still runs for the full count.
		rewardsClaimedToday = new ArrayList<Integer>(Math.max(0, Math.min(nelems, inS.available())));

		for (int i = 0; i < nelems; i++) {
			Integer elem = BinaryCodec.readInt(inS);
			this.rewardsClaimedToday.add(elem);
		}
	}

	@Override
	public final void writeFields(final LengthPrefixedOutputStream outS) throws IOException {

		outS.write(16);
		BinaryCodec.writeLong(outS, guildID);

		outS.write(16);
		// The list goes out as its size followed by its ints, the form readFields reads back after
		// the 16 byte.
		BinaryCodec.writeInt(outS, rewardsClaimedToday.size()); BinaryCodec.writeIntList(outS, BinaryCodec.toArrayList(rewardsClaimedToday));
	}

	@Override
	public final void writeTagged(final LengthPrefixedOutputStream outS) throws IOException {
		// Legacy form: a 42 before guildID and before the list, and the list written as its size
		// followed by each element.
		BinaryCodec.writeInt(outS, 42);
		BinaryCodec.writeLong(outS, guildID);
		BinaryCodec.writeInt(outS, 42);
		BinaryCodec.writeInt(outS, rewardsClaimedToday.size());
				for (Integer e : rewardsClaimedToday) {
					BinaryCodec.writeInt(outS, e);
				}
	}

	@Override
	public final String toString() {
		StringBuilder sB = new StringBuilder();
		sB.append("guildID").append("=").append(guildID);
		// Example output: GuildCheckIn [guildID=7, rewardsClaimedToday=[3, 5]].
		sB.append(", ").append("rewardsClaimedToday").append("=").append(rewardsClaimedToday);
		return "GuildCheckIn [" + sB.toString() + "]";
	}

}
