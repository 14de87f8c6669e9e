/*
 * Message carrying one LootItemKind, sent as its ordinal in either the tagged layout (0x2A header)
 * or the field-status layout (0x2B header). On reading, an ordinal outside the enum's range falls
 * back to LootItemKind.DEFAULT instead of failing.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class CraftItem extends Message {
	public LootItemKind itemType = LootItemKind.DEFAULT;

	public CraftItem() {
		super("CraftItem1");
	}

	public CraftItem(MarkableInputStream in) throws IOException {
		super("CraftItem1", in);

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

			int value0 = BinaryCodec.readInt(in);
			// Example: a value of -1, or one equal to the number of kinds, maps to DEFAULT, while
			// an in-range value picks the constant with that ordinal.
			itemType = value0 >= 0 && value0 < LootItemKind.cachedValues().length ? LootItemKind.cachedValues()[value0] : LootItemKind.DEFAULT;
		} else if (version == 0x2B) {
			readFields(in, this);
		} else {
			throw new RuntimeException("Incompatable grunt version '" + version + "'");
		}
	}

	/**
	 * Only one field exists, so a false return can come only from an INVALID status. The
	 * constructor ignores that result and keeps DEFAULT.
	 */
	@Override
	protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
		// tag result 1 reads the field, 3 aborts the parse, anything else skips it
		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT: {
				int value0 = BinaryCodec.readInt(in);
				itemType = value0 >= 0 && value0 < LootItemKind.cachedValues().length ? LootItemKind.cachedValues()[value0] : LootItemKind.DEFAULT;
				break;
			}

			case INVALID: {
				return false;
			}
			}
		}

		return true;
	}

	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		// The ordinal is the wire value, so reordering LootItemKind constants changes what a given
		// number decodes to.
		BinaryCodec.writeInt(out, itemType.ordinal());
	}

	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		// Writes the tagged form, an int 0x2A marker followed by the ordinal, with no version
		// header.
		BinaryCodec.writeInt(out, 0x2A);
		BinaryCodec.writeInt(out, itemType.ordinal());
	}

	@Override
	public final String toString() {
		String sItemType = "itemType=" + itemType;

		return "CraftItem [" + sItemType + "]";
	}

	private static final long serialVersionUID = 1L;
}
