/*
 * Describes opening a reward box: its id, box type, selection, the drop the user chose and any
 * bonus drops, sent as message "OpenRewardBox1". The stream constructor's first byte selects the
 * layout: 42 hands off to readBoxData, 43 to readFields, and other values throw. Both layouts and
 * both writers keep the same five-field order, so adding a field means changing all four paths
 * together. Enums travel as their ordinals and are mapped back with range checks.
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

public class OpenRewardBox extends Message {
	private static final long serialVersionUID = 1;

	public long boxId = 0L;
	/**
	 * DEFAULT and UNKNOWN also serve as the fallbacks when a decoded ordinal is out of range.
	 */
	public RewardBoxType boxType = RewardBoxType.DEFAULT;
	public RewardType boxSelection = RewardType.UNKNOWN;
	public RewardDrop userSelectedDrop = new RewardDrop();
	public List<RewardDrop> userBonusRewards = new ArrayList<RewardDrop>(0);

	public OpenRewardBox() {
		super("OpenRewardBox1");
	}

	public OpenRewardBox(MarkableInputStream in) throws IOException {
		super("OpenRewardBox1", in);
		// An empty body keeps every field at its default and sets version V1.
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

		this.readBoxData(in, true);
	}

	@Override
	protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				this.boxId = BinaryCodec.readLong((InputStream)in);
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
				int value = BinaryCodec.readInt((InputStream)in);
				// Ordinal decoding works like this: with a values array of length 3, an int of 2
				// maps to index 2, while 3 or -1 falls back to DEFAULT.
				this.boxType = (value >= 0 && value < RewardBoxType.getValues().length) ? RewardBoxType.getValues()[value] : RewardBoxType.DEFAULT;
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
				int value2 = BinaryCodec.readInt((InputStream)in);
				this.boxSelection = (value2 >= 0 && value2 < RewardType.getValues().length) ? RewardType.getValues()[value2] : RewardType.UNKNOWN;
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
				// The chosen drop is read into the existing userSelectedDrop object. A false
				// result aborts the whole read.
				if (!this.userSelectedDrop.readNested(in, msg)) return false;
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
				// The count and items are read between setMark and resetToMark, and the existing
				// userBonusRewards list is passed to mergeNewItems.
				in.setMark();

				{// Sized list
					int size = BinaryCodec.readInt((InputStream)in);
					if (!RewardDrop.mergeNewItems(in, msg, (ArrayList<RewardDrop>) (ArrayList) this.userBonusRewards, size)) return false;
				}

				in.resetToMark();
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
	 * Throws IOException for a negative count; otherwise it bounds only the initial capacity, by
	 * the bytes available.
	 */
	private static int initialCapacity(int count, MarkableInputStream in) throws IOException {
		if (count < 0) throw new IOException("Invalid list size '" + count + "'");
		return Math.min(count, in.available());
	}

	private void readBoxData(MarkableInputStream in, boolean legacyVersion) throws IOException {

		this.boxId = BinaryCodec.readLong((InputStream)in);

		// Read proto legacy fields
		boolean exists = in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42;
		if (!exists) return;

		int boxTypeValue = BinaryCodec.readInt((InputStream)in);
		this.boxType = (boxTypeValue >= 0 && boxTypeValue < RewardBoxType.getValues().length) ? RewardBoxType.getValues()[boxTypeValue] : RewardBoxType.DEFAULT;

		// Read proto legacy fields
		exists = in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42;
		if (!exists) return;

		int boxSelectionValue = BinaryCodec.readInt((InputStream)in);
		this.boxSelection = (boxSelectionValue >= 0 && boxSelectionValue < RewardType.getValues().length) ? RewardType.getValues()[boxSelectionValue] : RewardType.UNKNOWN;

		// Read proto legacy fields
		exists = in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42;
		if (!exists) return;

		// A fresh RewardDrop is parsed here, replacing the default instance rather than filling it
		// in.
		this.userSelectedDrop = new RewardDrop();
		this.userSelectedDrop.parseTagged(in, false);

		// Read proto legacy fields
		exists = in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42;
		if (!exists) return;
		int rewards = BinaryCodec.readInt((InputStream)in);
		this.userBonusRewards = new ArrayList<RewardDrop>(initialCapacity(rewards, in));
		for (int i = 0; i < rewards; ++i) {
			RewardDrop reward = new RewardDrop();
			reward.parseTagged(in, false);
			this.userBonusRewards.add(reward);
		}
	}

	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		BinaryCodec.writeLong(out, this.boxId);
		out.write(16);
		// The ordinal is written so the index check in the readers can map it back. Reordering the
		// enum constants therefore changes the wire value.
		BinaryCodec.writeInt(out, this.boxType.ordinal());
		out.write(16);
		BinaryCodec.writeInt(out, this.boxSelection.ordinal());
		out.write(16);
		this.userSelectedDrop.writeNested(out);
		out.write(16);
		// The bonus list, count included, is wrapped in a length prefix, while the single selected
		// drop before it is written with writeNested.
		out.beginLengthPrefix();
		{
			ArrayList<RewardDrop> flatUserBonusRewards = BinaryCodec.toArrayList(this.userBonusRewards);
			BinaryCodec.writeInt(out, this.userBonusRewards.size());
			RewardDrop.writeItemFields(out, flatUserBonusRewards);
		}
		out.endLengthPrefix();
	}

	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		// Mirrors readBoxData: an int 42 before each field, and a count before the bonus drops.
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, this.boxId);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.boxType.ordinal());
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.boxSelection.ordinal());
		BinaryCodec.writeInt(out, 42);
		this.userSelectedDrop.writeTagged(out);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.userBonusRewards.size());
		for (int i = 0, n = this.userBonusRewards.size(); i < n; ++i) {
			RewardDrop value = (RewardDrop)this.userBonusRewards.get(i);
			value.writeTagged(out);
		}
	}

	@Override
	public String toString() {
		String boxIdText = "boxID=" + this.boxId;
		String boxTypeText = ", boxType=" + this.boxType;
		String boxSelectionText = ", boxSelection=" + this.boxSelection;
		String userSelectedDropText = ", userSelectedDrop=" + this.userSelectedDrop;
		String userBonusRewardsText = ", userBonusRewards=" + this.userBonusRewards;
		return "OpenRewardBox [" + boxIdText + boxTypeText + boxSelectionText + userSelectedDropText + userBonusRewardsText + "]";
	}
}
