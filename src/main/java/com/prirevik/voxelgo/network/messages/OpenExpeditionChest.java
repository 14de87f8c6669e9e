/*
 * Carries the reward drops and special-event data from opening an expedition chest, as message
 * "OpenExpeditionChest1". The stream constructor reads a leading byte: 42 leads to
 * readRewardsAndEvents for the legacy layout, 43 to readFields for the field-status layout, and
 * other values throw. Both write methods emit the reward list first and the special events second,
 * the order the readers expect. writeFields wraps the list in a length prefix, while writeTagged
 * puts an int 42 before each section.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OpenExpeditionChest extends Message {
	private static final long serialVersionUID = 1;

	/**
	 * readFields passes this existing list to RewardDrop.mergeNewItems rather than creating a new
	 * one, whereas the legacy reader replaces it with a freshly sized list.
	 */
	public List<RewardDrop> rewardDrops = new ArrayList<RewardDrop>(0);
	public SpecialEventsUsed specialEvents = new SpecialEventsUsed();

	public OpenExpeditionChest() {
		super("OpenExpeditionChest1");
	}

	public OpenExpeditionChest(MarkableInputStream in) throws IOException {
		super("OpenExpeditionChest1", in);
		if (in.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
			return;
		}

		int baseVersion = in.read();
		if (baseVersion == 42) {
			// Legacy format: marker followed by three zero bytes
			if (in.read() != 0 || in.read() != 0 || in.read() != 0) return;
			this.setVersion(ProtocolVersion.V1);
		} else if (baseVersion == 43){
			readFields(in, this);
			return;
		} else {
			throw new RuntimeException("Incompatable grunt version '" + baseVersion + "'");
		}

		this.readRewardsAndEvents(in, true);
	}

	@Override
	protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				// The list is read between setMark and resetToMark. A false result from
				// mergeNewItems ends the whole read with false before the reset is reached.
				in.setMark();

				{// Sized list
					int size = BinaryCodec.readInt((InputStream)in);
					if (!RewardDrop.mergeNewItems(in, msg, (ArrayList<RewardDrop>) (ArrayList) this.rewardDrops, size)) return false;
				}

				in.resetToMark();
				break;
			case INVALID:
				return false;
			default:
				break;
			}
		}

		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				if (!this.specialEvents.readNested(in, msg)) return false;
				break;
			case INVALID:
				return false;
			default:
				break;
			}
		}
		return true;
	}

	/**
	 * Rejects a negative count and caps the starting capacity at the bytes still available. A
	 * count of 1000 with 12 bytes left allocates room for 12, and the loop still runs count times.
	 */
	private static int initialCapacity(int count, MarkableInputStream in) throws IOException {
		if (count < 0) throw new IOException("Invalid list size '" + count + "'");
		return Math.min(count, in.available());
	}

	private void readRewardsAndEvents(MarkableInputStream in, boolean legacyVersion) throws IOException {

		// Read rewards
		int count = BinaryCodec.readInt((InputStream)in);
		this.rewardDrops = new ArrayList<RewardDrop>(initialCapacity(count, in));
		for (int i = 0; i < count; ++i) {
			RewardDrop value = new RewardDrop();
			value.parseTagged(in, false);
			this.rewardDrops.add(value);
		}

		// Special events follow only when more bytes remain and the next int is 42. Otherwise the
		// default SpecialEventsUsed is kept.
		boolean exists = in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42;
		if (!exists) return;
		this.specialEvents = new SpecialEventsUsed();
		this.specialEvents.readLegacy(in, false);
	}

	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		// The length prefix spans the count and the item fields, matching the sized-list read in
		// readFields.
		out.beginLengthPrefix();
		{// Write rewards
			ArrayList<RewardDrop> flatRewardDrops = BinaryCodec.toArrayList(this.rewardDrops);
			BinaryCodec.writeInt(out, this.rewardDrops.size());
			RewardDrop.writeItemFields(out, flatRewardDrops);
		}
		out.endLengthPrefix();
		out.write(16);
		this.specialEvents.writeNested(out);
	}

	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.rewardDrops.size());
		for (int i = 0, n = this.rewardDrops.size(); i < n; ++i) {
			RewardDrop value = (RewardDrop)this.rewardDrops.get(i);
			value.writeTagged(out);
		}
		BinaryCodec.writeInt(out, 42);
		this.specialEvents.writeTagged(out);
	}

	@Override
	public String toString() {
		String rewardDropsText = "rewardDrops=" + this.rewardDrops;
		String specialEventsText = ", specialEvents=" + this.specialEvents;
		return "OpenExpeditionChest [" + rewardDropsText + specialEventsText + "]";
	}
}
