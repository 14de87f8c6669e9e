/*
 * Describes the opening of one reward box: its id, the box type, the reward type chosen, the drop
 * the user selected, and any bonus drops. The stream constructor reads a first byte of 42 plus
 * three zero bytes as the tagged layout handled by readBody, reads a first byte of 43 as the field
 * layout handled by readFields, and rejects any other value. Both layouts keep the five fields in
 * the same order, and enum values travel as ordinals that the readers range-check. writeTagged and
 * writeFields emit the same order that readBody and readFields expect.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OpenRewardBoxMessage extends Message {
	private static final long serialVersionUID = 1L;
	
	public long boxID;
	public RewardBoxType boxType;
	public RewardType boxSelection;
	/**
	 * Starts as a fresh RewardDrop so readFields can call readNested on it directly.
	 */
	public RewardDrop userSelectedDrop;
	public List<RewardDrop> userBonusRewards;
	
	public OpenRewardBoxMessage() {
		super("OpenRewardBox1");
		this.boxID = 0L;
		this.boxType = RewardBoxType.DEFAULT;
		this.boxSelection = RewardType.UNKNOWN;
		this.userSelectedDrop = new RewardDrop();
		this.userBonusRewards = new ArrayList<>(0);
	}
	
	public OpenRewardBoxMessage(MarkableInputStream in) throws IOException {
		super("OpenRewardBox1", in);
		this.boxID = 0L;
		this.boxType = RewardBoxType.DEFAULT;
		this.boxSelection = RewardType.UNKNOWN;
		this.userSelectedDrop = new RewardDrop();
		this.userBonusRewards = new ArrayList<>(0);
		if(in.available() == 0) {
			setVersion(ProtocolVersion.V1);
		} else {
			int version;
			if((version = in.read()) == 42) {
				if(in.read() != 0) {
					return;
				}
				if(in.read() != 0) {
					return;
				}
				if(in.read() != 0) {
					return;
				}
				setVersion(ProtocolVersion.V1);
				this.readBody(in, true);
			} else if(version == 43) {
				this.readFields(in, this);
			} else {
				// For example, a first byte of 44 throws, and the exception message names 44.
				throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
			}
		}
	}
	
	private boolean parseFields(MarkableInputStream in) throws IOException {
		return readFields(in, this);
	}
	
	@Override
	protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
		if(in.available() != 0) {
			FieldStatus result = message.readFieldStatus(16, in);
			if(result == FieldStatus.PRESENT) {
				this.boxID = BinaryCodec.readLong(in);
			} else if(result == FieldStatus.INVALID) {
				return false;
			}
		}
		
		if(in.available() != 0) {
			FieldStatus result = message.readFieldStatus(16, in);
			if(result == FieldStatus.PRESENT) {
				int ordinal = BinaryCodec.readInt(in);
				// An ordinal outside 0 to length minus one, such as -1, falls back to DEFAULT
				// instead of causing an array index exception.
				this.boxType = ordinal >= 0 && ordinal < RewardBoxType.getValues().length ? RewardBoxType.getValues()[ordinal] : RewardBoxType.DEFAULT;
			} else if(result == FieldStatus.INVALID) {
				return false;
			}
		}
		
		if(in.available() != 0) {
			FieldStatus result = message.readFieldStatus(16, in);
			if(result == FieldStatus.PRESENT) {
				int ordinal = BinaryCodec.readInt(in);
				// Out-of-range selections map to UNKNOWN in the same way as the box type above.
				this.boxSelection = ordinal >= 0 && ordinal < RewardType.getValues().length ? RewardType.getValues()[ordinal] : RewardType.UNKNOWN;
			} else if(result == FieldStatus.INVALID) {
				return false;
			}
		}
		
		if(in.available() != 0) {
			FieldStatus result = message.readFieldStatus(16, in);
			if(result == FieldStatus.PRESENT) {
				// readNested is called on the instance created in the constructor rather than on a
				// new RewardDrop; a false result aborts the parse.
				if(!this.userSelectedDrop.readNested(in, message)) {
					return false;
				}
			} else if(result == FieldStatus.INVALID) {
				return false;
			}
		}
		
		if(in.available() != 0) {
			FieldStatus result = message.readFieldStatus(16, in);
			if(result == FieldStatus.PRESENT) {
				// As with the other list field, the mark is set before the count and reset only
				// after mergeNewItems succeeds.
				in.setMark();
				int count = BinaryCodec.readInt(in);
				if(!RewardDrop.mergeNewItems(in, message, (ArrayList)this.userBonusRewards, count)) {
					return false;
				}
				in.resetToMark();
			} else if(result == FieldStatus.INVALID) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Each optional field is nested one level deeper than the one before, so a missing 42 marker
	 * ends the parse: if the int after boxID is 7, then boxType, boxSelection, userSelectedDrop
	 * and userBonusRewards all keep their constructor defaults.
	 */
	private void readBody(MarkableInputStream in, boolean tagged) throws IOException {
		this.boxID = BinaryCodec.readLong(in);
		if(in.available() == 0) {
			return;
		}
		if(BinaryCodec.readInt(in) == 42) {
			int typeOrdinal = BinaryCodec.readInt(in);
			this.boxType = typeOrdinal >= 0 && typeOrdinal < RewardBoxType.getValues().length ? RewardBoxType.getValues()[typeOrdinal] : RewardBoxType.DEFAULT;
			if(in.available() == 0) {
				return;
			}
			if(BinaryCodec.readInt(in) == 42) {
				int selectionOrdinal = BinaryCodec.readInt(in);
				this.boxSelection = selectionOrdinal >= 0 && selectionOrdinal < RewardType.getValues().length ? RewardType.getValues()[selectionOrdinal] : RewardType.UNKNOWN;
				if(in.available() == 0) {
					return;
				}
				if(BinaryCodec.readInt(in) == 42) {
					// A new RewardDrop replaces the constructor's instance before parseTagged
					// reads into it.
					this.userSelectedDrop = new RewardDrop();
					this.userSelectedDrop.parseTagged(in, false);
					if(in.available() == 0) {
						return;
					}
					if(BinaryCodec.readInt(in) == 42) {
						int count = BinaryCodec.readInt(in);
						this.userBonusRewards = new ArrayList<>();
						for(int i = 0; i < count; i++) {
							RewardDrop drop = new RewardDrop();
							drop.parseTagged(in, false);
							this.userBonusRewards.add(drop);
						}
					}
				}
			}
		}
	}
	
	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		BinaryCodec.writeLong(out, this.boxID);
		out.write(16);
		// Enums are written by ordinal, so reordering the RewardBoxType or RewardType constants
		// changes what both readers decode.
		BinaryCodec.writeInt(out, this.boxType.ordinal());
		out.write(16);
		BinaryCodec.writeInt(out, this.boxSelection.ordinal());
		out.write(16);
		this.userSelectedDrop.writeNested(out);
		out.write(16);
		// Only the bonus list is wrapped between beginLengthPrefix and endLengthPrefix, with its
		// count inside the wrapped part.
		out.beginLengthPrefix();
		BinaryCodec.writeInt(out, this.userBonusRewards.size());
		RewardDrop.writeItemFields(out, BinaryCodec.toArrayList(this.userBonusRewards));
		out.endLengthPrefix();
	}
	
	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, this.boxID);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.boxType.ordinal());
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.boxSelection.ordinal());
		BinaryCodec.writeInt(out, 42);
		this.userSelectedDrop.writeTagged(out);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.userBonusRewards.size());
		for(RewardDrop drop : this.userBonusRewards) {
			drop.writeTagged(out);
		}
	}
	
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("boxID=");
		builder.append(this.boxID);
		builder.append(", ");
		builder.append("boxType=");
		builder.append(this.boxType);
		builder.append(", ");
		builder.append("boxSelection=");
		builder.append(this.boxSelection);
		builder.append(", ");
		builder.append("userSelectedDrop=");
		builder.append(this.userSelectedDrop);
		builder.append(", ");
		builder.append("userBonusRewards=");
		builder.append(this.userBonusRewards);
		return "OpenRewardBox [" + builder.toString() + "]";
	}
}
