/*
 * Holds two maps keyed by box id, one giving the chosen reward tier and one giving the resulting
 * drop, and moves them through two binary layouts. The stream constructor routes a first byte of
 * 42 with three zero bytes to readBody and a first byte of 43 to readFields, and throws on other
 * values. In the field layout each map is sent as a count, then all keys, then all values. In the
 * tagged layout each entry is sent as a key followed at once by its value. Both maps are HashMaps,
 * so entries are written in whatever order iteration gives.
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
import java.util.HashMap;
import java.util.Map;

public final class OpenWarBoxesMessage extends Message {
	private static final long serialVersionUID = 1L;
	
	/**
	 * In readBody, tiers read from out-of-range ordinals are stored as RewardTier.UNKNOWN.
	 */
	public Map<Long, RewardTier> selections;
	public Map<Long, RewardDrop> drops;
	
	public OpenWarBoxesMessage() {
		super("OpenWarBoxes1");
		this.selections = new HashMap<>(0);
		this.drops = new HashMap<>(0);
	}
	
	public OpenWarBoxesMessage(MarkableInputStream in) throws IOException {
		super("OpenWarBoxes1", in);
		this.selections = new HashMap<>(0);
		this.drops = new HashMap<>(0);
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
				int count = BinaryCodec.readInt(in);
				// The same count sizes both the key list and the value list, and putAllFromLists
				// is given the range 0 to count.
				ArrayList keys = new ArrayList<>();
				BinaryCodec.readLongList(in, count, keys);
				ArrayList values = new ArrayList<>();
				BinaryCodec.readEnumList(in, count, values, RewardTier.getValues(), RewardTier.UNKNOWN);
				BinaryCodec.putAllFromLists(this.selections, keys, values, 0, count);
			} else if(result == FieldStatus.INVALID) {
				return false;
			}
		}
		
		if(in.available() != 0) {
			FieldStatus result = message.readFieldStatus(16, in);
			if(result == FieldStatus.PRESENT) {
				int count = BinaryCodec.readInt(in);
				ArrayList keys = new ArrayList<>();
				BinaryCodec.readLongList(in, count, keys);
				ArrayList values = new ArrayList<>();
				// If the drops cannot be read, the method returns false before drops is touched,
				// so the map keeps its earlier entries.
				if(!RewardDrop.mergeCountedList(in, message, values, count)) {
					return false;
				}
				BinaryCodec.putAllFromLists(this.drops, keys, values, 0, count);
			} else if(result == FieldStatus.INVALID) {
				return false;
			}
		}
		return true;
	}
	
	private void readBody(MarkableInputStream in, boolean tagged) throws IOException {
		int count = BinaryCodec.readInt(in);
		this.selections = new HashMap<>();
		// put overwrites on a repeated box id, so with two entries for id 5 the later tier wins
		// and selections ends up with one entry fewer than count.
		for(int i = 0; i < count; i++) {
			Long boxId = BinaryCodec.readLong(in);
			int ordinal = BinaryCodec.readInt(in);
			RewardTier tier = ordinal >= 0 && ordinal < RewardTier.getValues().length ? RewardTier.getValues()[ordinal] : RewardTier.UNKNOWN;
			this.selections.put(boxId, tier);
		}
		
		if(in.available() == 0) {
			return;
		}
		
		// drops is read only if bytes remain after selections and the next int is 42; otherwise it
		// stays the empty map from the constructor.
		if(BinaryCodec.readInt(in) == 42) {
			int dropCount = BinaryCodec.readInt(in);
			this.drops = new HashMap<>();
			for(int i = 0; i < dropCount; i++) {
				Long boxId = BinaryCodec.readLong(in);
				RewardDrop drop = new RewardDrop();
				drop.parseTagged(in, false);
				this.drops.put(boxId, drop);
			}
		}
	}
	
	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		int size = this.selections.size();
		BinaryCodec.writeInt(out, size);
		ArrayList keys = new ArrayList<>(size);
		ArrayList values = new ArrayList<>(size);
		// mapToLists splits the map into a keys list and a values list, which are written as the
		// keys block and then the values block, the order readFields expects.
		BinaryCodec.mapToLists(this.selections, keys, values);
		BinaryCodec.writeLongList(out, keys);
		BinaryCodec.writeEnumList(out, values);
		out.write(16);
		int dropCount = this.drops.size();
		BinaryCodec.writeInt(out, dropCount);
		ArrayList dropKeys = new ArrayList<>(dropCount);
		ArrayList dropValues = new ArrayList<>(dropCount);
		BinaryCodec.mapToLists(this.drops, dropKeys, dropValues);
		BinaryCodec.writeLongList(out, dropKeys);
		RewardDrop.writeList(out, dropValues);
	}
	
	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.selections.size());
		// Each entry is written as its long key followed by the tier ordinal, matching the
		// per-entry reads in readBody.
		for(Map.Entry<Long, RewardTier> entry : this.selections.entrySet()) {
			BinaryCodec.writeLong(out, entry.getKey().longValue());
			BinaryCodec.writeInt(out, entry.getValue().ordinal());
		}
		
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.drops.size());
		for(Map.Entry<Long, RewardDrop> entry : this.drops.entrySet()) {
			BinaryCodec.writeLong(out, entry.getKey().longValue());
			entry.getValue().writeTagged(out);
		}
	}
	
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("selections=");
		builder.append(this.selections);
		builder.append(", ");
		builder.append("drops=");
		builder.append(this.drops);
		return "OpenWarBoxes [" + builder.toString() + "]";
	}
}
