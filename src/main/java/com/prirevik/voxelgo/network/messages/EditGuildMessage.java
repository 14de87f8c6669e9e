/*
 * Carries guild edits: id, motto, join policy, minimum level, emblem and time zone. It converts
 * them between a stream and two layouts. In the tagged layout that follows byte 42 and three zero
 * bytes, guildId is read directly. Each later value there needs an int 42 before it, and each test
 * is nested inside the previous one. So the first missing or wrong tag leaves that value and all
 * later ones at their defaults. Byte 43 selects readFields, which reads the same six values in the
 * same order behind marker 16.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.io.BinaryCodec;
import java.io.IOException;

public final class EditGuildMessage extends com.prirevik.net.client.Message {
	private static final long serialVersionUID = 1L;

	// Simple fields
	public long guildId = 0L;
	public String motto = "";
	/**
	 * PRIVATE is both the default and the value used when a decoded ordinal is out of range.
	 */
	public GuildJoinType newMemberPolicy = GuildJoinType.PRIVATE;
	public int minLevel = 0;
	/**
	 * ARCANE_CODEX is both the default and the fallback for an out-of-range emblem ordinal.
	 */
	public GuildEmblemType emblem = GuildEmblemType.ARCANE_CODEX;
	public String timeZone = "";
	
	// End of declarations
	public EditGuildMessage() { super("EditGuild1"); }
	public EditGuildMessage(com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
		super("EditGuild1", in);
		if (in.available() == 0) { // nothing left to read: treat as protocol version 1
			setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			return;
		}
		int tag = in.read();
		switch (tag) {
			case 42: { // 42-tagged format, preceded by three zero bytes
				// A nonzero byte returns early with no version set and every field at its default.
				if (in.read() != 0) return;
				if (in.read() != 0) return;
				if (in.read() != 0) return;
				setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				this.guildId = BinaryCodec.readLong(in);

				// Optional fields!
				if (in.available() != 0 && BinaryCodec.readInt(in) == 42)
				{
					this.motto = BinaryCodec.readString(in);

					// Optional fields!
					if (in.available() != 0 && BinaryCodec.readInt(in) == 42)
					{
						int enum_ordinal = BinaryCodec.readInt(in);
						// The ordinal is bounds-checked before indexing, so -1 or any value at or
						// past the array length becomes PRIVATE instead of throwing.
						this.newMemberPolicy = enum_ordinal >= 0 && enum_ordinal < GuildJoinType.getCachedValues().length ? GuildJoinType.getCachedValues()[enum_ordinal] : GuildJoinType.PRIVATE;

						// Optional fields!
						if (in.available() != 0 && BinaryCodec.readInt(in) == 42)
						{
							// minLevel is reached only if motto and newMemberPolicy were both
							// tagged, because of the nesting.
							this.minLevel = BinaryCodec.readInt(in);

							// Optional fields!
							if (in.available() != 0 && BinaryCodec.readInt(in) == 42)
							{
								int enum_ordinal2 = BinaryCodec.readInt(in);
								// Bounds are checked against GuildEmblemType.getValues, and
								// anything outside them becomes ARCANE_CODEX.
								this.emblem = enum_ordinal2 >= 0 && enum_ordinal2 < GuildEmblemType.getValues().length ? GuildEmblemType.getValues()[enum_ordinal2] : GuildEmblemType.ARCANE_CODEX;

								// Optional fields!
								if (in.available() != 0 && BinaryCodec.readInt(in) == 42)
								{
									this.timeZone = BinaryCodec.readString(in);
								}
							}
						}
					}
				}
				return;
			}
			case 43: // 16-tagged field format
				readFields(in, this);
				return;
			default:
				// Any other leading byte ends construction with an unchecked exception.
				throw new RuntimeException("Incompatable grunt version '" + tag + "'");
		}
	}

	
	/**
	 * The six values are read in declaration order. A value whose status is absent keeps its
	 * default, and INVALID returns false with earlier values already set.
	 */
	@Override protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message grunt) throws IOException {
		if (in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				this.guildId = BinaryCodec.readLong(in);
				break;
			case INVALID: return false;
			default: break;
			}
		}
		if (in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				this.motto = BinaryCodec.readString(in);
				break;
			case INVALID: return false;
			default: break;
			}
		}
		if (in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				int enum_ordinal = BinaryCodec.readInt(in);
				// The same range check as the tagged path applies, so an out-of-range ordinal
				// gives PRIVATE.
				this.newMemberPolicy = enum_ordinal >= 0 && enum_ordinal < GuildJoinType.getCachedValues().length ? GuildJoinType.getCachedValues()[enum_ordinal] : GuildJoinType.PRIVATE;
				break;
			case INVALID: return false;
			default: break;
			}
		}
		if (in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				this.minLevel = BinaryCodec.readInt(in);
				break;
			case INVALID: return false;
			default: break;
			}
		}
		if (in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				int enum_ordinal2 = BinaryCodec.readInt(in);
				this.emblem = enum_ordinal2 >= 0 && enum_ordinal2 < GuildEmblemType.getValues().length ? GuildEmblemType.getValues()[enum_ordinal2] : GuildEmblemType.ARCANE_CODEX;
				break;
			case INVALID: return false;
			default: break;
			}
		}
		if (in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				this.timeZone = BinaryCodec.readString(in);
				break;
			case INVALID: return false;
			default: break;
			}
		}
		return true;
	}
	
	
	/**
	 * Enums are written as ordinals, so both ends must list their constants in the same order;
	 * inserting a constant shifts every later ordinal.
	 */
	@Override public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		BinaryCodec.writeLong(out, this.guildId);

		out.write(16);
		BinaryCodec.writeString(out, this.motto);

		out.write(16);
		BinaryCodec.writeInt(out, this.newMemberPolicy.ordinal());

		out.write(16);
		BinaryCodec.writeInt(out, this.minLevel);

		out.write(16);
		BinaryCodec.writeInt(out, this.emblem.ordinal());

		out.write(16);
		BinaryCodec.writeString(out, this.timeZone);

	}
	
	/**
	 * Every value gets a leading int 42, including guildId, in the order the constructor's nested
	 * checks expect.
	 */
	@Override public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, this.guildId);

		// Optional field!
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeString(out, this.motto);

		// Optional field!
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.newMemberPolicy.ordinal());

		// Optional field!
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.minLevel);

		// Optional field!
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.emblem.ordinal());

		// Optional field!
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeString(out, this.timeZone);

	}
	
	// To string method
	@Override public final String toString() {
		// The guild id is labelled guildID in the text, and enums print by constant name.
		String data = "";
		data += "guildID=" + this.guildId;
		data += ", motto=" + this.motto;
		data += ", newMemberPolicy=" + this.newMemberPolicy;
		data += ", minLevel=" + this.minLevel;
		data += ", emblem=" + this.emblem;
		data += ", timeZone=" + this.timeZone;
		return "EditGuild [" + data + "]";
	}
}
