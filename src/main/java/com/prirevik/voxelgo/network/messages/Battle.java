/*
 * Holds one battle as four values: an id, an attacker id, a defender id and a mode. It reads and
 * writes them in the same marker and tagged layouts as the other messages. The stream constructor
 * chooses by the first byte: 42 followed by three zero bytes reads the marker form inline, and 43
 * hands off to readFields. In the marker branch, id is read straight away, then each later field
 * needs remaining bytes and a 42 marker int. writeFields and writeTagged emit the two layouts in
 * that same field order.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;

public final class Battle extends com.prirevik.net.client.Message {
	
	private static final long serialVersionUID = 1;
	private long id;
	private long attackerId;
	private long defenderId;
	/**
	 * Sent as its ordinal; an ordinal read back outside BattleMode.getValues() becomes DEFAULT.
	 */
	private BattleMode gameMode;

	public Battle() {
		super("Battle1");
		this.id = 0;
		this.attackerId = 0;
		this.defenderId = 0;
		this.gameMode = BattleMode.DEFAULT;
	}

	public Battle(com.prirevik.net.client.io.MarkableInputStream markableInputStream) throws IOException {
		super("Battle1", markableInputStream);
		this.id = 0;
		this.attackerId = 0;
		this.defenderId = 0;
		this.gameMode = BattleMode.DEFAULT;
		// An empty stream gives an all-default battle marked V1.
		if (markableInputStream.available() == 0) {
			this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
		} else {
			// 42 starts the legacy layout, 43 the tagged-field layout
			int i = markableInputStream.read();
			if (i == 42) {
				i = markableInputStream.read();
				// Each of the three bytes after 42 must be 0; the first nonzero one ends
				// construction with defaults and no version set.
				if (i != 0) {
					return;
				}

				i = markableInputStream.read();
				if (i != 0) {
					return;
				}

				i = markableInputStream.read();
				if (i != 0) {
					return;
				}

				this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				// id is read right after the header, with no 42 marker and no check on remaining
				// bytes.
				this.id = com.prirevik.net.client.io.BinaryCodec.readLong((InputStream) markableInputStream);
				// Each nested step needs bytes left and a 42 marker before its value; the first
				// failure leaves that field and the ones after it at their defaults. A rejected
				// marker int has still been consumed.
				if (markableInputStream.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) markableInputStream) == 42) {
					this.attackerId = com.prirevik.net.client.io.BinaryCodec.readLong((InputStream) markableInputStream);
					if (markableInputStream.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) markableInputStream) == 42) {
						this.defenderId = com.prirevik.net.client.io.BinaryCodec.readLong((InputStream) markableInputStream);
						if (markableInputStream.available() != 0 && com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) markableInputStream) == 42) {
							i = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) markableInputStream);
							// An ordinal of -1, or one equal to the number of modes, gives
							// DEFAULT.
							this.gameMode = i >= 0 && i < BattleMode.getValues().length ? BattleMode.getValues()[i] : BattleMode.DEFAULT;
						}
					}
				}
			} else if (i == 43) {
				// The boolean result is dropped, so an INVALID status leaves the fields read
				// before it filled and the rest at their defaults.
				this.readFields(markableInputStream, this);
			} else {
				// Any other first byte throws an unchecked RuntimeException.
				throw new RuntimeException("Incompatable grunt version '" + i + "'");
			}
		}
	}

	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream markableInputStream, com.prirevik.net.client.Message message2) throws IOException {
		// There are four blocks in write order. PRESENT reads the value, INVALID returns false,
		// and any other status, or an empty stream, keeps the default.
		if (markableInputStream.available() != 0) {
			switch (message2.readFieldStatus(16, markableInputStream)) {
				case PRESENT: {
					this.id = com.prirevik.net.client.io.BinaryCodec.readLong((InputStream) markableInputStream);
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (markableInputStream.available() != 0) {
			switch (message2.readFieldStatus(16, markableInputStream)) {
				case PRESENT: {
					this.attackerId = com.prirevik.net.client.io.BinaryCodec.readLong((InputStream) markableInputStream);
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (markableInputStream.available() != 0) {
			switch (message2.readFieldStatus(16, markableInputStream)) {
				case PRESENT: {
					this.defenderId = com.prirevik.net.client.io.BinaryCodec.readLong((InputStream) markableInputStream);
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if (markableInputStream.available() != 0) {
			switch (message2.readFieldStatus(16, markableInputStream)) {
				case PRESENT: {
					int i = com.prirevik.net.client.io.BinaryCodec.readInt((InputStream) markableInputStream);
					// Out-of-range ordinals give DEFAULT, the same as in the marker branch of the
					// constructor.
					this.gameMode = ((i >= 0 && i < BattleMode.getValues().length) ? BattleMode.getValues()[i] : BattleMode.DEFAULT);
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		// True also when fields were skipped or the stream ended early.
		return true;
	}

	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
		// Each of the four values follows tag 16, in the order readFields reads them.
		lengthPrefixedOutputStream.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeLong(lengthPrefixedOutputStream, this.id);
		lengthPrefixedOutputStream.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeLong(lengthPrefixedOutputStream, this.attackerId);
		lengthPrefixedOutputStream.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeLong(lengthPrefixedOutputStream, this.defenderId);
		lengthPrefixedOutputStream.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(lengthPrefixedOutputStream, this.gameMode.ordinal());
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream lengthPrefixedOutputStream) throws IOException {
		// An int 42 comes before each of the four values, with the mode sent as its ordinal.
		com.prirevik.net.client.io.BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
		com.prirevik.net.client.io.BinaryCodec.writeLong(lengthPrefixedOutputStream, this.id);
		com.prirevik.net.client.io.BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
		com.prirevik.net.client.io.BinaryCodec.writeLong(lengthPrefixedOutputStream, this.attackerId);
		com.prirevik.net.client.io.BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
		com.prirevik.net.client.io.BinaryCodec.writeLong(lengthPrefixedOutputStream, this.defenderId);
		com.prirevik.net.client.io.BinaryCodec.writeInt(lengthPrefixedOutputStream, 42);
		com.prirevik.net.client.io.BinaryCodec.writeInt(lengthPrefixedOutputStream, this.gameMode.ordinal());
	}

	@Override
	public final String toString() {
		// The labels iD, attackerID and defenderID differ from the field names.
		final String string = "iD=" + this.id;
		final String string2 = ", attackerID=" + this.attackerId;
		final String string3 = ", defenderID=" + this.defenderId;
		final String string4 = ", gameMode=" + this.gameMode;
		return "Battle [" + string + string2 + string3 + string4 + "]";
	}
}
