/*
 * Carries an arena demotion as a tier, a division number and an arena type, serialized as a
 * network message. Enum fields travel as int ordinals: writers send ordinal(), and readers look
 * the number up in ArenaTier.getTiers() or ArenaType.getModes(). The stream constructor chooses
 * between the positional layout (format byte 42) and tagged fields (43). An empty body gives a V1
 * message of defaults, and any other format byte throws.
 */
package com.prirevik.voxelgo.network.messages;

public class ArenaDemotion extends com.prirevik.net.client.Message {

	private static final long serialVersionUID = 1L;

	public ArenaDemotion() {
		super("ArenaDemotion1");
	}

	public ArenaDemotion(com.prirevik.net.client.io.MarkableInputStream in) throws java.io.IOException {
		super("ArenaDemotion1", in);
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

				this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				int tierIndex = com.prirevik.net.client.io.BinaryCodec.readInt(in);
				// An index outside the tier array falls back to ArenaTier.DEFAULT instead of
				// throwing; if getTiers() has length 5, both -1 and 5 give DEFAULT.
				this.unclaimedArenaDemotionTier = tierIndex >= 0 && tierIndex < ArenaTier.getTiers().length?ArenaTier.getTiers()[tierIndex]:ArenaTier.DEFAULT;
				if(in.available() == 0) {
					return;
				}

				// The stream may end after any field, leaving the rest at their defaults, and a
				// separator that is not '*' also ends decoding early.
				if(com.prirevik.net.client.io.BinaryCodec.readInt(in) != '*') {
					return;
				}

				this.unclaimedArenaDemotionDivision = com.prirevik.net.client.io.BinaryCodec.readInt(in);
				if(in.available() == 0) {
					return;
				}

				if(com.prirevik.net.client.io.BinaryCodec.readInt(in) != '*') {
					return;
				}

				int typeIndex = com.prirevik.net.client.io.BinaryCodec.readInt(in);
				// Bounds-checked like the tier, so any number outside getModes() decodes as
				// ArenaType.DEFAULT.
				this.type = typeIndex >= 0 && typeIndex < ArenaType.getModes().length?ArenaType.getModes()[typeIndex]:ArenaType.DEFAULT;
			} else {
				if(format != 43) {
					throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
				}

				this.readFields(in, this);
			}
		}

	}

	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message message) throws java.io.IOException {
		if(in.available() != 0) {
			switch (message.readFieldStatus(16, in)) {
				case PRESENT:
					// Same bounds check as the positional path, so both layouts map an
					// out-of-range tier to DEFAULT.
					int tierIndex = com.prirevik.net.client.io.BinaryCodec.readInt(in);
					this.unclaimedArenaDemotionTier = tierIndex >= 0 && tierIndex < ArenaTier.getTiers().length?ArenaTier.getTiers()[tierIndex]:ArenaTier.DEFAULT;
					break;
				case INVALID:
					return false;
			}
		}

		if(in.available() != 0) {
			switch (message.readFieldStatus(16, in)) {
				case PRESENT:
					this.unclaimedArenaDemotionDivision = com.prirevik.net.client.io.BinaryCodec.readInt(in);
					break;
				case INVALID:
					return false;
			}
		}

		if(in.available() != 0) {
			switch (message.readFieldStatus(16, in)) {
				case PRESENT:
					int typeIndex = com.prirevik.net.client.io.BinaryCodec.readInt(in);
					this.type = typeIndex >= 0 && typeIndex < ArenaType.getModes().length?ArenaType.getModes()[typeIndex]:ArenaType.DEFAULT;
					break;
				case INVALID:
					return false;
			}
		}

		return true;
	}

	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws java.io.IOException {
		out.write(16);
		// Writes the tier as its ordinal, and the reader turns the number back into a tier by
		// indexing getTiers(), so the wire value depends on the order of the constants.
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.unclaimedArenaDemotionTier.ordinal());
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.unclaimedArenaDemotionDivision);
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.type.ordinal());
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws java.io.IOException {
		// Every field, including the first, is preceded by an int '*' marker.
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, '*');
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.unclaimedArenaDemotionTier.ordinal());
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, '*');
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.unclaimedArenaDemotionDivision);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, '*');
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.type.ordinal());
	}

	@Override
	public String toString() {
		String tierText = "unclaimedArenaDemotionTier=" + this.unclaimedArenaDemotionTier;
		String divisionText = ", unclaimedArenaDemotionDivision=" + this.unclaimedArenaDemotionDivision;
		String typeText = ", type=" + this.type;
		return "ArenaDemotion [" + tierText + divisionText + typeText + "]";
	}

	public ArenaTier unclaimedArenaDemotionTier = ArenaTier.DEFAULT;
	public int unclaimedArenaDemotionDivision = 0;
	public ArenaType type = ArenaType.DEFAULT;
}
