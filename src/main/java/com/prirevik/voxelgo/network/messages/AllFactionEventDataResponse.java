/*
 * Carries faction event results and converts them to and from bytes in two layouts: a
 * faction-to-score map, three reward box lists, a list of guild entries, one guild entry of its
 * own and a boolean. The stream constructor picks the layout from the first byte. 42 followed by
 * three zero bytes sends the rest through readFactionData, 43 sends it through readFields, and any
 * other byte throws. writeTagged lays sections out in the order readFactionData reads them, each
 * after an int 42. writeFields emits each field after a byte 16, in the order readFields checks
 * for them. Both readers stop once the stream runs out, leaving later fields at the constructors'
 * defaults.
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
import java.util.List;
import java.util.Map;

public class AllFactionEventDataResponse extends Message {
	private static final long serialVersionUID = 1L;
	public Map<Long, Long> factionScores;
	public List<RewardBox> rankTierBoxes;
	public List<GuildFactionEventData> topGuildsInfo;
	public GuildFactionEventData yourGuildFactionEventData;
	public List<RewardBox> benchmarkRewardBoxes;
	public List<RewardBox> factionWinRewardBoxes;
	/**
	 * Only the readers assign this; it starts false and stays false when the stream ends before
	 * its field.
	 */
	private boolean processingRewards;

	public AllFactionEventDataResponse() {
		super("AllFactionEventDataResponse1");
		this.factionScores = new HashMap<>(0);
		this.rankTierBoxes = new ArrayList<>(0);
		this.topGuildsInfo = new ArrayList<>(0);
		this.yourGuildFactionEventData = new GuildFactionEventData();
		this.benchmarkRewardBoxes = new ArrayList<>(0);
		this.factionWinRewardBoxes = new ArrayList<>(0);
		this.processingRewards = false;
	}

	public AllFactionEventDataResponse(final MarkableInputStream is) throws IOException {
		super("AllFactionEventDataResponse1", is);
		// Every field gets an empty default before any byte is read, so an early return still
		// leaves non-null collections and a non-null guild entry.
		this.factionScores = new HashMap<>(0);
		this.rankTierBoxes = new ArrayList<>(0);
		this.topGuildsInfo = new ArrayList<>(0);
		this.yourGuildFactionEventData = new GuildFactionEventData();
		this.benchmarkRewardBoxes = new ArrayList<>(0);
		this.factionWinRewardBoxes = new ArrayList<>(0);
		this.processingRewards = false;
		// An empty stream counts as a complete version-1 message with every field at its default.
		if (is.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		final int in0 = is.read();
		// 42 followed by three zero bytes marks the untagged format
		if (in0 == 42) {
			// If any of the three bytes after 42 is non-zero, the constructor returns with the
			// defaults and sets no version.
			if (is.read() != 0) {
				return;
			}
			if (is.read() != 0) {
				return;
			}
			if (is.read() != 0) {
				return;
			}
			setVersion(ProtocolVersion.V1);
			this.readFactionData(is, true);
			return;
		}
		// 43 marks the tagged format
		if (in0 != 43) {
			throw new RuntimeException("Incompatable grunt version '" + in0 + "'");
		}
		this.readMessage(is);
	}

	private boolean readMessage(final MarkableInputStream is) throws IOException {
		return this.readFields(is, this);
	}

	@Override
	protected final boolean readFields(final MarkableInputStream is, final Message fieldParams) throws IOException {
		int counts = 0;
		// Each field is read only while bytes remain, so a message that ends after any field is
		// accepted with the rest at their defaults. A status other than PRESENT or INVALID skips
		// the field without reading it.
		if (is.available() == 0) {
			return true;
		}
		switch (fieldParams.readFieldStatus(16, is)) {
		case PRESENT: {
			// Keys and values arrive as two parallel long lists sharing one count. For a count of
			// 2 the stream holds k0, k1 and then v0, v1, and the map receives k0→v0 and k1→v1.
			counts = BinaryCodec.readInt(is);
			final int capacityFactionScores = boundedCapacity(counts, is);
			final ArrayList<Long> listfactionScoresKeys = new ArrayList<>(capacityFactionScores);
			BinaryCodec.readLongList(is, counts, listfactionScoresKeys);
			final ArrayList<Long> listfactionScoresValues = new ArrayList<>(capacityFactionScores);
			BinaryCodec.readLongList(is, counts, listfactionScoresValues);
			BinaryCodec.putAllFromLists(this.factionScores, listfactionScoresKeys, listfactionScoresValues, 0, counts);
			break;
		}
		case INVALID: {
			return false;
		}
		}
		if (is.available() == 0) {
			return true;
		}
		switch (fieldParams.readFieldStatus(16, is)) {
		case PRESENT: {
			// The mark set before the count holds this field's end, so the reset skips past the
			// length-prefixed list once it has been read.
			is.setMark();
			counts = BinaryCodec.readInt(is);
			// The cast needs rankTierBoxes to still hold the ArrayList the constructors create. A
			// different List assigned to this public field would throw ClassCastException here,
			// and the same holds for the other list casts below.
			if (!RewardBox.readList(is, fieldParams, (ArrayList<RewardBox>) this.rankTierBoxes, counts)) {
				return false;
			}
			is.resetToMark();
			break;
		}
		case INVALID: {
			return false;
		}
		}
		if (is.available() == 0) {
			return true;
		}
		switch (fieldParams.readFieldStatus(16, is)) {
		case PRESENT: {
			is.setMark();
			counts = BinaryCodec.readInt(is);
			if (!GuildFactionEventData.readList(is, fieldParams, (ArrayList<GuildFactionEventData>) this.topGuildsInfo, counts)) {
				return false;
			}
			is.resetToMark();
			break;
		}
		case INVALID: {
			return false;
		}
		}
		if (is.available() == 0) {
			return true;
		}
		switch (fieldParams.readFieldStatus(16, is)) {
		case PRESENT: {
			// Unlike the lists, the single guild entry is filled in place, into the object the
			// constructor created, with no mark and reset around it.
			if (!this.yourGuildFactionEventData.readNested(is, fieldParams)) {
				return false;
			}
			break;
		}
		case INVALID: {
			return false;
		}
		}
		if (is.available() == 0) {
			return true;
		}
		switch (fieldParams.readFieldStatus(16, is)) {
		case PRESENT: {
			is.setMark();
			counts = BinaryCodec.readInt(is);
			if (!RewardBox.readList(is, fieldParams, (ArrayList<RewardBox>) this.benchmarkRewardBoxes, counts)) {
				return false;
			}
			is.resetToMark();
			break;
		}
		case INVALID: {
			return false;
		}
		}
		if (is.available() == 0) {
			return true;
		}
		switch (fieldParams.readFieldStatus(16, is)) {
		case PRESENT: {
			is.setMark();
			counts = BinaryCodec.readInt(is);
			if (!RewardBox.readList(is, fieldParams, (ArrayList<RewardBox>) this.factionWinRewardBoxes, counts)) {
				return false;
			}
			is.resetToMark();
			break;
		}
		case INVALID: {
			return false;
		}
		}
		if (is.available() == 0) {
			return true;
		}
		switch (fieldParams.readFieldStatus(16, is)) {
		case PRESENT: {
			this.processingRewards = BinaryCodec.readBoolean(is);
			break;
		}
		case INVALID: {
			return false;
		}
		}
		// Reaching here means every field was read or skipped; no bytes left after the boolean are
		// consumed.
		return true;
	}

	private void readFactionData(final MarkableInputStream is, final boolean tagged) throws IOException {
		// The score map comes first with no separator. Each later section is read only if bytes
		// remain and an int 42 precedes it; otherwise the method returns quietly, leaving the
		// remaining fields at their defaults.
		final int countFactionData = BinaryCodec.readInt(is);
		this.factionScores = new HashMap<>(boundedCapacity(countFactionData, is));
		for (int i = 0; i < countFactionData; ++i) {
			final Long key = BinaryCodec.readLong(is);
			final Long value = BinaryCodec.readLong(is);
			// A repeated key overwrites the earlier value, so the map can end up with fewer
			// entries than countFactionData.
			this.factionScores.put(key, value);
		}
		if (is.available() == 0) {
			return;
		}
		final int in0 = BinaryCodec.readInt(is);
		if (in0 != 42) {
			return;
		}
		final int countRankTierBoxes = BinaryCodec.readInt(is);
		this.rankTierBoxes = new ArrayList<>(boundedCapacity(countRankTierBoxes, is));
		for (int j = 0; j < countRankTierBoxes; ++j) {
			final RewardBox val = new RewardBox();
			val.parseFields(is, false);
			this.rankTierBoxes.add(val);
		}
		if (is.available() == 0) {
			return;
		}
		final int in2 = BinaryCodec.readInt(is);
		if (in2 != 42) {
			return;
		}
		final int countTopGuildsInfo = BinaryCodec.readInt(is);
		this.topGuildsInfo = new ArrayList<>(boundedCapacity(countTopGuildsInfo, is));
		for (int k = 0; k < countTopGuildsInfo; ++k) {
			final GuildFactionEventData val2 = new GuildFactionEventData();
			val2.readBody(is, false);
			this.topGuildsInfo.add(val2);
		}
		if (is.available() == 0) {
			return;
		}
		final int in3 = BinaryCodec.readInt(is);
		if (in3 != 42) {
			return;
		}
		// A fresh entry replaces the default before reading, whereas readFields fills the existing
		// one.
		this.yourGuildFactionEventData = new GuildFactionEventData();
		this.yourGuildFactionEventData.readBody(is, false);
		if (is.available() == 0) {
			return;
		}
		final int in4 = BinaryCodec.readInt(is);
		if (in4 != 42) {
			return;
		}
		final int countBenchmarkRewardBoxes = BinaryCodec.readInt(is);
		this.benchmarkRewardBoxes = new ArrayList<>(boundedCapacity(countBenchmarkRewardBoxes, is));
		for (int l = 0; l < countBenchmarkRewardBoxes; ++l) {
			final RewardBox val3 = new RewardBox();
			val3.parseFields(is, false);
			this.benchmarkRewardBoxes.add(val3);
		}
		if (is.available() == 0) {
			return;
		}
		final int in5 = BinaryCodec.readInt(is);
		if (in5 != 42) {
			return;
		}
		final int countFactionWinRewardBoxes = BinaryCodec.readInt(is);
		this.factionWinRewardBoxes = new ArrayList<>(boundedCapacity(countFactionWinRewardBoxes, is));
		for (int i2 = 0; i2 < countFactionWinRewardBoxes; ++i2) {
			final RewardBox val2 = new RewardBox();
			val2.parseFields(is, false);
			this.factionWinRewardBoxes.add(val2);
		}
		if (is.available() == 0) {
			return;
		}
		final int in6 = BinaryCodec.readInt(is);
		if (in6 != 42) {
			return;
		}
		this.processingRewards = BinaryCodec.readBoolean(is);
	}

	/**
	 * Turns a count read off the stream into an initial capacity. A negative count throws
	 * IOException; otherwise the count is capped at the bytes still available. A count of
	 * 1,000,000 with 40 bytes left gives 40, and a count of 5 with 200 bytes left gives 5. The cap
	 * only limits the first allocation, because the read loops still run the full count and the
	 * collections grow as needed.
	 */
	private static int boundedCapacity(final int count, final MarkableInputStream is) throws IOException {
		if (count < 0) {
			throw new IOException("Invalid element count " + count);
		}
		return Math.min(count, Math.max(0, is.available()));
	}

	@Override
	public final void writeFields(final LengthPrefixedOutputStream os) throws IOException {
		// Every field is written unconditionally, each behind a byte 16, in the same order
		// readFields tests them.
		os.write(16);
		final int sizeFactionScores = this.factionScores.size();
		BinaryCodec.writeInt(os, sizeFactionScores);
		// The map is split into a key list and a value list of equal size, written one after the
		// other, which is the layout readFields reads back as two lists under one count.
		final ArrayList<Long> listfactionScoresKeys = new ArrayList<>(sizeFactionScores);
		final ArrayList<Long> listfactionScoresValues = new ArrayList<>(sizeFactionScores);
		BinaryCodec.mapToLists(this.factionScores, listfactionScoresKeys, listfactionScoresValues);
		BinaryCodec.writeLongList(os, listfactionScoresKeys);
		BinaryCodec.writeLongList(os, listfactionScoresValues);
		os.write(16);
		// List fields sit inside a length prefix, which the mark and reset in readFields depend on
		// to land past the list.
		os.beginLengthPrefix();
		BinaryCodec.writeInt(os, this.rankTierBoxes.size());
		RewardBox.writeList(os, BinaryCodec.toArrayList(this.rankTierBoxes));
		os.endLengthPrefix();
		os.write(16);
		os.beginLengthPrefix();
		BinaryCodec.writeInt(os, this.topGuildsInfo.size());
		GuildFactionEventData.writeList(os, BinaryCodec.toArrayList(this.topGuildsInfo));
		os.endLengthPrefix();
		os.write(16);
		// The single guild entry goes through writeNested with no length prefix, matching
		// readNested on the reading side.
		this.yourGuildFactionEventData.writeNested(os);
		os.write(16);
		os.beginLengthPrefix();
		BinaryCodec.writeInt(os, this.benchmarkRewardBoxes.size());
		RewardBox.writeList(os, BinaryCodec.toArrayList(this.benchmarkRewardBoxes));
		os.endLengthPrefix();
		os.write(16);
		os.beginLengthPrefix();
		BinaryCodec.writeInt(os, this.factionWinRewardBoxes.size());
		RewardBox.writeList(os, BinaryCodec.toArrayList(this.factionWinRewardBoxes));
		os.endLengthPrefix();
		os.write(16);
		BinaryCodec.writeBoolean(os, this.processingRewards);
	}

	@Override
	public final void writeTagged(final LengthPrefixedOutputStream os) throws IOException {
		// The constructor checks this leading int 42 before calling readFactionData. Each later
		// int 42 is the separator readFactionData checks before the next section.
		BinaryCodec.writeInt(os, 42);
		BinaryCodec.writeInt(os, this.factionScores.size());
		// Each entry is written key then value, the pairing readFactionData reads back.
		for (final Map.Entry<Long, Long> e : this.factionScores.entrySet()) {
			BinaryCodec.writeLong(os, e.getKey());
			BinaryCodec.writeLong(os, e.getValue());
		}
		BinaryCodec.writeInt(os, 42);
		BinaryCodec.writeInt(os, this.rankTierBoxes.size());
		for (final RewardBox val : this.rankTierBoxes) {
			val.writeTagged(os);
		}
		BinaryCodec.writeInt(os, 42);
		BinaryCodec.writeInt(os, this.topGuildsInfo.size());
		for (final GuildFactionEventData val2 : this.topGuildsInfo) {
			val2.writeTagged(os);
		}
		BinaryCodec.writeInt(os, 42);
		this.yourGuildFactionEventData.writeTagged(os);
		BinaryCodec.writeInt(os, 42);
		BinaryCodec.writeInt(os, this.benchmarkRewardBoxes.size());
		for (final RewardBox val3 : this.benchmarkRewardBoxes) {
			val3.writeTagged(os);
		}
		BinaryCodec.writeInt(os, 42);
		BinaryCodec.writeInt(os, this.factionWinRewardBoxes.size());
		for (final RewardBox val4 : this.factionWinRewardBoxes) {
			val4.writeTagged(os);
		}
		BinaryCodec.writeInt(os, 42);
		BinaryCodec.writeBoolean(os, this.processingRewards);
	}

	@Override
	public String toString() {
		// Lists every field by name, relying on each element's own toString for the collections
		// and the guild entry.
		final String f0 = "factionScores=" + this.factionScores;
		final String f2 = ", rankTierBoxes=" + this.rankTierBoxes;
		final String f3 = ", topGuildsInfo=" + this.topGuildsInfo;
		final String f4 = ", yourGuildFactionEventData=" + this.yourGuildFactionEventData;
		final String f5 = ", benchmarkRewardBoxes=" + this.benchmarkRewardBoxes;
		final String f6 = ", factionWinRewardBoxes=" + this.factionWinRewardBoxes;
		final String f7 = ", processingRewards=" + this.processingRewards;
		return new StringBuilder().append("AllFactionEventDataResponse [").append(f0).append(f2).append(f3).append(f4).append(f5).append(f6).append(f7).append("]").toString();
	}
}
