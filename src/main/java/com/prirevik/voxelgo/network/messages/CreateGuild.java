/*
 * Carries the settings for a new guild (name, motto, join policy, minimum level, emblem, country
 * and time zone) and converts them to and from two layouts. The stream constructor reads the
 * tagged layout inline when the first bytes are 0x2A and three zeros, and delegates to readFields
 * when the first byte is 0x2B. Both readers and both writers use the same seven-field order. Enum
 * fields travel as ordinals, and out-of-range values become PRIVATE or ARCANE_CODEX.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class CreateGuild extends Message {
	public String name = "";
	public String motto = "";
	public GuildJoinType newMemberPolicy = GuildJoinType.PRIVATE;
	public int minLevel = 0;
	public GuildEmblemType emblem = GuildEmblemType.ARCANE_CODEX;
	/**
	 * Within this class, country is set only by parsing and read only by the two writers and
	 * toString.
	 */
	private String country = "";
	public String timeZone = "";

	public CreateGuild() {
		super("CreateGuild1");
	}

	public CreateGuild(MarkableInputStream in) throws IOException {
		super("CreateGuild1", in);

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
			// The first field is read straight after the header bytes, with no separate marker
			// check. Every later field needs an int 0x2A marker first, and an exhausted stream or
			// a wrong marker ends the read with the remaining fields at their defaults.
			name = BinaryCodec.readString(in);

			if (in.available() == 0) {
				return;
			}

			if (BinaryCodec.readInt(in) != 0x2A) {
				return;
			}

			motto = BinaryCodec.readString(in);

			if (in.available() == 0) {
				return;
			}

			if (BinaryCodec.readInt(in) != 0x2A) {
				return;
			}

			int value0 = BinaryCodec.readInt(in);
			// Example: 0 selects the first GuildJoinType constant, while a negative value or one
			// at or above the constant count gives PRIVATE.
			newMemberPolicy = value0 >= 0 && value0 < GuildJoinType.getCachedValues().length ? GuildJoinType.getCachedValues()[value0] : GuildJoinType.PRIVATE;

			if (in.available() == 0) {
				return;
			}

			if (BinaryCodec.readInt(in) != 0x2A) {
				return;
			}

			minLevel = BinaryCodec.readInt(in);

			if (in.available() == 0) {
				return;
			}

			if (BinaryCodec.readInt(in) != 0x2A) {
				return;
			}

			int value1 = BinaryCodec.readInt(in);
			// Same bounds check as the join policy, with ARCANE_CODEX as the fallback for an
			// out-of-range emblem index.
			emblem = value1 >= 0 && value1 < GuildEmblemType.getValues().length ? GuildEmblemType.getValues()[value1] : GuildEmblemType.ARCANE_CODEX;

			if (in.available() == 0) {
				return;
			}

			if (BinaryCodec.readInt(in) != 0x2A) {
				return;
			}

			country = BinaryCodec.readString(in);

			if (in.available() == 0) {
				return;
			}

			if (BinaryCodec.readInt(in) != 0x2A) {
				return;
			}

			timeZone = BinaryCodec.readString(in);
		} else if (version == 0x2B) {
			readFields(in, this);
		} else {
			throw new RuntimeException("Incompatable grunt version '" + version + "'");
		}
	}

	/**
	 * Reads the seven fields in declaration order, each behind its own status check. On INVALID it
	 * returns false with the earlier fields already assigned. The constructor discards that
	 * boolean, so a stream cut off partway still yields a message holding the fields read so far.
	 */
	@Override
	protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
		// tag result 1 reads the field, 3 aborts the parse, anything else skips it
		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT: {
				name = BinaryCodec.readString(in);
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
				motto = BinaryCodec.readString(in);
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
				int value0 = BinaryCodec.readInt(in);
				newMemberPolicy = value0 >= 0 && value0 < GuildJoinType.getCachedValues().length ? GuildJoinType.getCachedValues()[value0] : GuildJoinType.PRIVATE;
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
				minLevel = BinaryCodec.readInt(in);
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
				int value1 = BinaryCodec.readInt(in);
				emblem = value1 >= 0 && value1 < GuildEmblemType.getValues().length ? GuildEmblemType.getValues()[value1] : GuildEmblemType.ARCANE_CODEX;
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
				country = BinaryCodec.readString(in);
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
				timeZone = BinaryCodec.readString(in);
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
	 * Writes all seven fields unconditionally, each after tag byte 16, in the order readFields
	 * expects. Empty strings and zero values are written too, not omitted.
	 */
	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		BinaryCodec.writeString(out, name);

		out.write(16);
		BinaryCodec.writeString(out, motto);

		out.write(16);
		// Enums are written by ordinal and read back by index, so reordering GuildJoinType or
		// GuildEmblemType changes what existing data decodes to.
		BinaryCodec.writeInt(out, newMemberPolicy.ordinal());

		out.write(16);
		BinaryCodec.writeInt(out, minLevel);

		out.write(16);
		BinaryCodec.writeInt(out, emblem.ordinal());

		out.write(16);
		BinaryCodec.writeString(out, country);

		out.write(16);
		BinaryCodec.writeString(out, timeZone);
	}

	/**
	 * Produces the layout the constructor's tagged branch parses: an int 0x2A marker before each
	 * of the seven fields and no separate version header.
	 */
	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 0x2A);
		BinaryCodec.writeString(out, name);

		BinaryCodec.writeInt(out, 0x2A);
		BinaryCodec.writeString(out, motto);

		BinaryCodec.writeInt(out, 0x2A);
		BinaryCodec.writeInt(out, newMemberPolicy.ordinal());

		BinaryCodec.writeInt(out, 0x2A);
		BinaryCodec.writeInt(out, minLevel);

		BinaryCodec.writeInt(out, 0x2A);
		BinaryCodec.writeInt(out, emblem.ordinal());

		BinaryCodec.writeInt(out, 0x2A);
		BinaryCodec.writeString(out, country);

		BinaryCodec.writeInt(out, 0x2A);
		BinaryCodec.writeString(out, timeZone);
	}

	@Override
	public final String toString() {
		String sName = "name=" + name;
		String sMotto = ", motto=" + motto;
		String sNewMemberPolicy = ", newMemberPolicy=" + newMemberPolicy;
		String sMinLevel = ", minLevel=" + minLevel;
		String sEmblem = ", emblem=" + emblem;
		String sCountry = ", country=" + country;
		String sTimeZone = ", timeZone=" + timeZone;

		return "CreateGuild [" + sName + sMotto + sNewMemberPolicy + sMinLevel + sEmblem + sCountry + sTimeZone + "]";
	}

	private static final long serialVersionUID = 1L;
}
