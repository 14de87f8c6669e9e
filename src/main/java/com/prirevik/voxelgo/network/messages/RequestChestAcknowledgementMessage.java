/*
 * Carries a map from LootSource values to long seeds and converts it to and from two binary
 * layouts. The compact layout from writeTagged stores each entry as an int ordinal followed by a
 * long, and readSeeds reads it back. The tagged layout from writeFields stores a byte-16 tag, a
 * count, all keys as an enum list and then all seeds as a long list, and readFields reads it back.
 * The stream constructor picks between them from the first byte and throws on an unknown one.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

final public class RequestChestAcknowledgementMessage extends Message {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty EnumMap. readSeeds swaps in a HashMap, while readFields fills whichever
	 * map is present.
	 */
	public Map<LootSource, Long> seeds = new EnumMap<>(LootSource.class);

	public RequestChestAcknowledgementMessage() {
		super("RequestChestAcknowledgement1");
	}

	public RequestChestAcknowledgementMessage(final MarkableInputStream in) throws IOException {
		super("RequestChestAcknowledgement1", in);

		if (in.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}

		final int grunt_magic = in.read();
		if (grunt_magic == 42) {
			int old_framework = in.read();
			if (old_framework != 0)
				return;
			old_framework = in.read();
			if (old_framework != 0)
				return;
			old_framework = in.read();
			if (old_framework != 0)
				return;
			setVersion(ProtocolVersion.V1);
			readSeeds(in, true);
		}
		else if (grunt_magic == 43) {
			readFieldsFromStream(in);
		}
		else {
			throw new RuntimeException("Incompatable grunt version '" + grunt_magic + "'");
		}
	}

	private boolean readFieldsFromStream(final MarkableInputStream in) throws IOException {
		return readFields(in, this);
	}

	/**
	 * Clamps a count read from the stream into the range zero through the bytes left. For example,
	 * a count of 300 with 20 bytes left gives 20 and a count of -1 gives 0.
	 */
	private static int initialCapacity(final int size, final MarkableInputStream in) throws IOException {
		return Math.max(0, Math.min(size, in.available()));
	}

	@Override
	protected final boolean readFields(final MarkableInputStream in, final Message msg) throws IOException {
		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
				case PRESENT: {
					final int map_size = BinaryCodec.readInt(in);
					final ArrayList<LootSource> k;
					final ArrayList<Long> v;
					k = new ArrayList<>(initialCapacity(map_size, in));
					// readEnumList is given the cached values and LootSource.DEFAULT, the same
					// table and fallback that readSeeds uses for out-of-range ordinals.
					BinaryCodec.readEnumList(in, map_size, k, LootSource.getCachedValues(), LootSource.DEFAULT);
					v = new ArrayList<>(initialCapacity(map_size, in));
					BinaryCodec.readLongList(in, map_size, v);
					BinaryCodec.putAllFromLists(this.seeds, k, v, 0, map_size);
					break;
				}
				case INVALID:
					return false;
			}
		}
		return true;
	}

	// read collections from stream
	private void readSeeds(final MarkableInputStream in, final boolean aligned) throws IOException {
		final int count = BinaryCodec.readInt(in);
		this.seeds = new HashMap<>(initialCapacity(count, in));
		for (int i = 0; i < count; i++) {
			// The key travels as its ordinal, so reordering LootSource constants changes the
			// meaning of stored numbers; ordinal 2 picks getCachedValues()[2]. Several
			// out-of-range ordinals all collapse onto DEFAULT, and the last seed read for it wins.
			final int enum_ordinal = BinaryCodec.readInt(in);
			// unknown ordinals fall back to the default source
			LootSource key = enum_ordinal >= 0 && enum_ordinal < LootSource.getCachedValues().length
					? LootSource.getCachedValues()[enum_ordinal]
					: LootSource.DEFAULT;
			final Long value = BinaryCodec.readLong(in);
			this.seeds.put(key, value);
		}
	}

	@Override
	public final void writeFields(final LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		final int map_size = seeds.size();
		BinaryCodec.writeInt(out, map_size);
		final ArrayList<LootSource> k = new ArrayList<>(map_size);
		final ArrayList<Long> v = new ArrayList<>(map_size);
		BinaryCodec.mapToLists(seeds, k, v);
		BinaryCodec.writeEnumList(out, k);
		BinaryCodec.writeLongList(out, v);
	}

	@Override
	public final void writeTagged(final LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, seeds.size());
		for (Map.Entry<LootSource, Long> entry : seeds.entrySet()) {
			BinaryCodec.writeInt(out, entry.getKey().ordinal());
			BinaryCodec.writeLong(out, entry.getValue());
		}
	}

	@Override
	public final String toString() {
		String params = "";
		params += "seeds=" + seeds;
		return "RequestChestAcknowledgement [" + params + "]";
	}
}
