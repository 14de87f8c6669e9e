/*
 * Carries a guild id and two crypt settings, and reads or writes them in two layouts. The stream
 * constructor dispatches on the first byte. An empty stream gives V1 with all values at zero. A 42
 * plus three zero bytes selects a tagged layout: guildId is read directly, and each later value
 * needs its own int 42 before it. A 43 selects readFields, where each value sits behind marker 16.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.io.BinaryCodec;
import java.io.IOException;

public final class EditGuildCryptSettingsMessage extends com.prirevik.net.client.Message {
	private static final long serialVersionUID = 1L;

	// Simple fields
	public long guildId = 0L;
	public int cryptDifficulty = 0;
	public int cryptMaxAttacks = 0;
	
	// End of declarations
	public EditGuildCryptSettingsMessage() { super("EditGuildCryptSettings1"); }
	public EditGuildCryptSettingsMessage(com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
		super("EditGuildCryptSettings1", in);
		if (in.available() == 0) { // nothing left to read: treat as protocol version 1
			setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			return;
		}
		int tag = in.read();
		switch (tag) {
			case 42: { // 42-tagged format, preceded by three zero bytes
				// A nonzero byte here returns without setting a version, and every value stays 0.
				if (in.read() != 0) return;
				if (in.read() != 0) return;
				if (in.read() != 0) return;
				setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				this.guildId = BinaryCodec.readLong(in);

				// Optional fields!
				if (in.available() != 0 && BinaryCodec.readInt(in) == 42)
				{
					// The tag int before this line is consumed even when it is not 42, and the
					// nesting means cryptMaxAttacks is read only if cryptDifficulty was.
					this.cryptDifficulty = BinaryCodec.readInt(in);

					// Optional fields!
					if (in.available() != 0 && BinaryCodec.readInt(in) == 42)
					{
						this.cryptMaxAttacks = BinaryCodec.readInt(in);
					}
				}
				return;
			}
			case 43: // 16-tagged field format
				readFields(in, this);
				return;
			default:
				// Any leading byte other than 42 or 43 ends construction with an unchecked
				// exception.
				throw new RuntimeException("Incompatable grunt version '" + tag + "'");
		}
	}

	
	/**
	 * Values come in the fixed order guildId, cryptDifficulty, cryptMaxAttacks. A value is skipped
	 * when the stream is empty or its status is neither PRESENT nor INVALID, and INVALID stops
	 * reading with false.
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
				this.cryptDifficulty = BinaryCodec.readInt(in);
				break;
			case INVALID: return false;
			default: break;
			}
		}
		if (in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				this.cryptMaxAttacks = BinaryCodec.readInt(in);
				break;
			case INVALID: return false;
			default: break;
			}
		}
		return true;
	}
	
	
	/**
	 * All three values are written every time, each after marker 16, in the order readFields
	 * consumes them.
	 */
	@Override public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		BinaryCodec.writeLong(out, this.guildId);

		out.write(16);
		BinaryCodec.writeInt(out, this.cryptDifficulty);

		out.write(16);
		BinaryCodec.writeInt(out, this.cryptMaxAttacks);

	}
	
	/**
	 * Every value, including guildId, gets a leading int 42. The optional-field checks in the
	 * constructor expect this tag before cryptDifficulty and before cryptMaxAttacks.
	 */
	@Override public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, this.guildId);

		// Optional field!
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.cryptDifficulty);

		// Optional field!
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.cryptMaxAttacks);

	}
	
	// To string method
	@Override public final String toString() {
		String data = "";
		data += "guildID=" + this.guildId;
		data += ", cryptDifficulty=" + this.cryptDifficulty;
		data += ", cryptMaxAttacks=" + this.cryptMaxAttacks;
		return "EditGuildCryptSettings [" + data + "]";
	}
}
