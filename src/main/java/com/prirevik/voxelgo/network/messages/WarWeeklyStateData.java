/*
 * Holds a weekly war state: a shard ID, two WarBuffType bonuses and a selection time stored as a
 * long. Decoding chooses a layout from the first byte. Format 42 is positional: it reads fields
 * separated by int '*' markers and may stop after any of them. Format 43 reads tagged fields via
 * readFields. An empty body yields V1 defaults, and any other byte throws. Bonuses are sent as
 * ordinals and mapped back through WarBuffType.getValues().
 */
package com.prirevik.voxelgo.network.messages;

public final class WarWeeklyStateData extends com.prirevik.net.client.Message {

	private static final long serialVersionUID = 1L;

	public WarWeeklyStateData() {
		super("WarWeeklyStateData1");
	}

	public WarWeeklyStateData(com.prirevik.net.client.io.MarkableInputStream in) throws java.io.IOException {
		super("WarWeeklyStateData1", in);
		if(in.available() == 0) {
			this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
		} else {
			int format = in.read();
			// 42: three zero bytes, then the fields separated by '*' markers; 43: tagged fields
			if(format == 42) {
				if(in.read() != 0) {
					return;
				}

				if(in.read() != 0) {
					return;
				}

				if(in.read() != 0) {
					return;
				}

				// The version is set only after all three header bytes are zero; an early return
				// above leaves it unset.
				this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				this.shardId = com.prirevik.net.client.io.BinaryCodec.readInt(in);
				if(in.available() == 0) {
					return;
				}

				if(com.prirevik.net.client.io.BinaryCodec.readInt(in) != '*') {
					return;
				}

				int bonusIndex = com.prirevik.net.client.io.BinaryCodec.readInt(in);
				// An ordinal outside getValues() maps to WarBuffType.NONE; with four buff types,
				// both 4 and -1 decode as NONE rather than throwing.
				this.middleMageBonus = bonusIndex >= 0 && bonusIndex < WarBuffType.getValues().length?WarBuffType.getValues()[bonusIndex]:WarBuffType.NONE;
				if(in.available() == 0) {
					return;
				}

				if(com.prirevik.net.client.io.BinaryCodec.readInt(in) != '*') {
					return;
				}

				int extraBonusIndex = com.prirevik.net.client.io.BinaryCodec.readInt(in);
				// The extra bonus uses the same fallback, so an out-of-range value still leaves
				// this field set to an enum constant.
				this.middleMageExtraBonus = extraBonusIndex >= 0 && extraBonusIndex < WarBuffType.getValues().length?WarBuffType.getValues()[extraBonusIndex]:WarBuffType.NONE;
				if(in.available() == 0) {
					return;
				}

				if(com.prirevik.net.client.io.BinaryCodec.readInt(in) != '*') {
					return;
				}

				// This is the last field, and both writers emit it with writeLong, so it must be
				// read with readLong to stay aligned.
				this.middleBonusSelectionTime = com.prirevik.net.client.io.BinaryCodec.readLong(in);
			} else {
				if(format != 43) {
					throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
				}

				// The result of readFields is ignored, and unlike format 42 this path does not
				// call setVersion here.
				this.readFields(in, this);
			}
		}

	}

	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message message) throws java.io.IOException {
		// Fields are read in the order writeFields emits them. A field whose status is neither
		// PRESENT nor INVALID keeps its value, while INVALID returns false and leaves later fields
		// untouched.
		if(in.available() != 0) {
			switch (message.readFieldStatus(16, in)) {
				case PRESENT:
					this.shardId = com.prirevik.net.client.io.BinaryCodec.readInt(in);
					break;
				case INVALID:
					return false;
			}
		}

		if(in.available() != 0) {
			switch (message.readFieldStatus(16, in)) {
				case PRESENT:
					int bonusIndex = com.prirevik.net.client.io.BinaryCodec.readInt(in);
					this.middleMageBonus = bonusIndex >= 0 && bonusIndex < WarBuffType.getValues().length?WarBuffType.getValues()[bonusIndex]:WarBuffType.NONE;
					break;
				case INVALID:
					return false;
			}
		}

		if(in.available() != 0) {
			switch (message.readFieldStatus(16, in)) {
				case PRESENT:
					int extraBonusIndex = com.prirevik.net.client.io.BinaryCodec.readInt(in);
					this.middleMageExtraBonus = extraBonusIndex >= 0 && extraBonusIndex < WarBuffType.getValues().length?WarBuffType.getValues()[extraBonusIndex]:WarBuffType.NONE;
					break;
				case INVALID:
					return false;
			}
		}

		if(in.available() != 0) {
			switch (message.readFieldStatus(16, in)) {
				case PRESENT:
					this.middleBonusSelectionTime = com.prirevik.net.client.io.BinaryCodec.readLong(in);
					break;
				case INVALID:
					return false;
			}
		}

		return true;
	}

	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws java.io.IOException {
		// Four tag-16 entries go out in fixed order: shard, bonus ordinal, extra bonus ordinal,
		// then selection time.
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.shardId);
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.middleMageBonus.ordinal());
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.middleMageExtraBonus.ordinal());
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeLong(out, this.middleBonusSelectionTime);
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws java.io.IOException {
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, '*');
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.shardId);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, '*');
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.middleMageBonus.ordinal());
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, '*');
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.middleMageExtraBonus.ordinal());
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, '*');
		com.prirevik.net.client.io.BinaryCodec.writeLong(out, this.middleBonusSelectionTime);
	}

	@Override
	public final String toString() {
		String shardText = "shardID=" + this.shardId;
		String bonusText = ", middleMageBonus=" + this.middleMageBonus;
		String extraBonusText = ", middleMageExtraBonus=" + this.middleMageExtraBonus;
		String selectionTimeText = ", middleBonusSelectionTime=" + this.middleBonusSelectionTime;
		return "WarWeeklyStateData [" + shardText + bonusText + extraBonusText + selectionTimeText + "]";
	}

	private int shardId = 0;
	private WarBuffType middleMageBonus = WarBuffType.NONE;
	private WarBuffType middleMageExtraBonus = WarBuffType.NONE;
	private long middleBonusSelectionTime = 0L;
}
