/*
 * Reads and writes a short royal info record: an avatar, a name, a guild id, a defensive power, a
 * map from long keys to int scores, a highest-bracket string and a top-15 power. Like the other
 * messages, it supports a field-status format (a 16 before each field) and a tagged format (a 42
 * before each field), chosen from the first byte of the stream. All fields are private, so a
 * parsed instance gets its data only through the stream constructor, and the readers and writers
 * must keep the same field order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RoyalShortInfoExtra extends Message {

	private static final long serialVersionUID = 1L;

	private AvatarMessage avatar = new AvatarMessage();

	private String name = "";

	private long guildID = 0;

	private int totalDefensivePower = 0;

	private Map<Long, Integer> scores = new HashMap<>(0);

	private String highestBracketReached = "";

	private int top15Power = 0;

	public RoyalShortInfoExtra() {
		super("RoyalShortInfoExtra1");
	}


	public RoyalShortInfoExtra(MarkableInputStream fin) throws IOException {
		super("RoyalShortInfoExtra1", fin);
		// A leading 42 followed by three zero bytes selects the tagged format, 43 the field-type format.
		if (fin.available() == 0) {
			// An empty stream gives V1 with all defaults.
			setVersion(ProtocolVersion.V1);
		} else {
			int leadByte = fin.read();
			if (leadByte == 42) {
				// A nonzero byte among the three after 42 makes the constructor return without
				// reading any field.
				if (fin.read() != 0) {
					return;
				}
				if (fin.read() != 0) {
					return;
				}
				if (fin.read() != 0) {
					return;
				}
				setVersion(ProtocolVersion.V1);
				parseTagged(fin, true);
			} else if (leadByte != 43) {
				throw new RuntimeException("Incompatable grunt version '" + leadByte + "'");
			} else {
				// The result is ignored, so an INVALID status leaves the fields read up to that
				// point.
				mergeFromStream(fin);
			}
		}
	}

	private boolean mergeFromStream(MarkableInputStream in) throws IOException {
		return readFields(in, this);
	}

	@Override
	protected final boolean readFields(MarkableInputStream in, Message ver) throws IOException {
		if (in.available() != 0) {
			switch (ver.readFieldStatus(16, in)) {
				case PRESENT:
					if (!this.avatar.readNested(in, ver)) {
						return false;
					}
					break;
				case INVALID:
					return false;
			}
		}
		if (in.available() != 0) {
			switch (ver.readFieldStatus(16, in)) {
				case PRESENT:
					this.name = BinaryCodec.readString(in);
					break;
				case INVALID:
					return false;
			}
		}
		if (in.available() != 0) {
			switch (ver.readFieldStatus(16, in)) {
				case PRESENT:
					this.guildID = BinaryCodec.readLong(in);
					break;
				case INVALID:
					return false;
			}
		}
		if (in.available() != 0) {
			switch (ver.readFieldStatus(16, in)) {
				case PRESENT:
					this.totalDefensivePower = BinaryCodec.readInt(in);
					break;
				case INVALID:
					return false;
			}
		}
		if (in.available() != 0) {
			switch (ver.readFieldStatus(16, in)) {
				case PRESENT:
					// A negative length fails the read. The count is written first, then all keys,
					// then all values, and keys and values are paired by index.
					int len = BinaryCodec.readInt(in);
					if (len < 0) {
						return false;
					}
					// Capping the capacity by the bytes available stops a large declared length
					// from preallocating a huge list.
					int capacity = Math.min(len, in.available());
					ArrayList<Long> keys = new ArrayList<>(capacity);
					BinaryCodec.readLongList(in, len, keys);
					ArrayList<Integer> vals = new ArrayList<>(capacity);
					BinaryCodec.readIntList(in, len, vals);
					// Entries are added to the current map, not a fresh one, so earlier entries
					// with other keys remain.
					BinaryCodec.putAllFromLists(this.scores, keys, vals, 0, len);
					break;
				case INVALID:
					return false;
			}
		}
		if (in.available() != 0) {
			switch (ver.readFieldStatus(16, in)) {
				case PRESENT:
					this.highestBracketReached = BinaryCodec.readString(in);
					break;
				case INVALID:
					return false;
			}
		}
		if (in.available() != 0) {
			switch (ver.readFieldStatus(16, in)) {
				case PRESENT:
					this.top15Power = BinaryCodec.readInt(in);
					break;
				case INVALID:
					return false;
			}
		}
		return true;
	}

	// Tagged format: every field after the avatar is preceded by a 42 marker.
	private void parseTagged(MarkableInputStream in, boolean tagged) throws IOException {
		// The avatar is read straight away with no marker check, because the constructor has
		// already consumed the bytes before it.
		this.avatar = new AvatarMessage();
		this.avatar.readTagged(in, false);
		if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
			this.name = BinaryCodec.readString(in);
			if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
				this.guildID = BinaryCodec.readLong(in);
				if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
					this.totalDefensivePower = BinaryCodec.readInt(in);
					if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
						int count = BinaryCodec.readInt(in);
						// Builds a new map, unlike readFields, which merges. The capacity is
						// clamped between 0 and the bytes available. A negative count skips the
						// loop and leaves the map empty.
						this.scores = new HashMap<>(Math.max(0, Math.min(count, in.available())));
						for (int i = 0; i < count; i++) {
							// In this format the entries come as interleaved key and value pairs,
							// not as two columns.
							Long key = BinaryCodec.readLong(in);
							Integer value = BinaryCodec.readInt(in);
							this.scores.put(key, value);
						}
						if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
							this.highestBracketReached = BinaryCodec.readString(in);
							if (in.available() != 0 && BinaryCodec.readInt(in) == 42) {
								this.top15Power = BinaryCodec.readInt(in);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public final void writeFields(LengthPrefixedOutputStream fout) throws IOException {
		fout.write(16);
		this.avatar.writeNested(fout);
		fout.write(16);
		BinaryCodec.writeString(fout, this.name);
		fout.write(16);
		BinaryCodec.writeLong(fout, this.guildID);
		fout.write(16);
		BinaryCodec.writeInt(fout, this.totalDefensivePower);
		fout.write(16);
		// readFields pairs keys with values by index, so the key and value lists must come out in
		// matching order.
		int len = this.scores.size();
		BinaryCodec.writeInt(fout, len);
		ArrayList<Long> keys = new ArrayList<>(len);
		ArrayList<Integer> vals = new ArrayList<>(len);
		BinaryCodec.mapToLists(this.scores, keys, vals);
		BinaryCodec.writeLongList(fout, keys);
		BinaryCodec.writeIntList(fout, vals);
		fout.write(16);
		BinaryCodec.writeString(fout, this.highestBracketReached);
		fout.write(16);
		BinaryCodec.writeInt(fout, this.top15Power);
	}

	@Override
	public final void writeTagged(LengthPrefixedOutputStream fout) throws IOException {
		BinaryCodec.writeInt(fout, 42);
		this.avatar.writeTagged(fout);
		BinaryCodec.writeInt(fout, 42);
		BinaryCodec.writeString(fout, this.name);
		BinaryCodec.writeInt(fout, 42);
		BinaryCodec.writeLong(fout, this.guildID);
		BinaryCodec.writeInt(fout, 42);
		BinaryCodec.writeInt(fout, this.totalDefensivePower);
		BinaryCodec.writeInt(fout, 42);
		BinaryCodec.writeInt(fout, this.scores.size());
		// Entries are written in the map's iteration order as key, value pairs, matching the loop
		// in parseTagged.
		for (Map.Entry<Long, Integer> e : this.scores.entrySet()) {
			BinaryCodec.writeLong(fout, e.getKey());
			BinaryCodec.writeInt(fout, e.getValue());
		}
		BinaryCodec.writeInt(fout, 42);
		BinaryCodec.writeString(fout, this.highestBracketReached);
		BinaryCodec.writeInt(fout, 42);
		BinaryCodec.writeInt(fout, this.top15Power);
	}

	@Override
	public final String toString() {
		// The map prints through its own toString.
		String val = "avatar=" + this.avatar;
		val += ", name=" + this.name;
		val += ", guildID=" + this.guildID;
		val += ", totalDefensivePower=" + this.totalDefensivePower;
		val += ", scores=" + this.scores;
		val += ", highestBracketReached=" + this.highestBracketReached;
		val += ", top15Power=" + this.top15Power;
		return "RoyalShortInfoExtra [" + val + "]";
	}

}
