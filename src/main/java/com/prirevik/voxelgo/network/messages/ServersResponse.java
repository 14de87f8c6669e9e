/*
 * Carries a list of server entries and converts it to and from bytes in two layouts, chosen by the
 * stream constructor's first byte. 42 plus three zero bytes leads to readServers, 43 leads to
 * readFields, an empty stream gives an empty version-1 message, and any other byte throws.
 * writeTagged emits an int 42, the count and then each entry in turn, the order readServers reads
 * them. writeFields emits one length-prefixed field that holds the count and then each entry
 * attribute as a column across all servers.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ServersResponse extends Message {
	private static final long serialVersionUID = 1L;
	public List<ServerMessage> servers;

	public ServersResponse() {
		super("Servers1");
		this.servers = new ArrayList<>(0);
	}

	public ServersResponse(MarkableInputStream is) throws IOException {
		super("Servers1", is);
		this.servers = new ArrayList<>(0);
		if (is.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		final int in0 = is.read();
		// 42 followed by three zero bytes marks the untagged format
		if (in0 == 42) {
			// A non-zero byte among these three ends construction with an empty list and no
			// version set.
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
			this.readServers(is, true);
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
		if (is.available() == 0) {
			return true;
		}
		switch (fieldParams.readFieldStatus(16, is)) {
		case PRESENT: {
			// The list is read between a mark and a reset, the pattern used for length-prefixed
			// lists. The cast requires servers to still be the ArrayList the constructor made.
			is.setMark();
			counts = BinaryCodec.readInt(is);
			if (!ServerMessage.parseList(is, fieldParams, (ArrayList<ServerMessage>) this.servers, counts)) {
				return false;
			}
			is.resetToMark();
			break;
		}
		case INVALID: {
			return false;
		}
		}
		return true;
	}

	private void readServers(final MarkableInputStream is, final boolean tagged) throws IOException {
		final int countServers = BinaryCodec.readInt(is);
		// boundedCapacity only caps the initial size; the loop still reads countServers entries.
		this.servers = new ArrayList<>(boundedCapacity(countServers, is));
		for (int i = 0; i < countServers; ++i) {
			final ServerMessage val = new ServerMessage();
			val.readFrom(is, false);
			this.servers.add(val);
		}
	}

	/**
	 * A negative count throws IOException; otherwise the count is capped at the bytes left. A
	 * count of 1,000 with 64 bytes left starts the list at capacity 64.
	 */
	private static int boundedCapacity(final int count, final MarkableInputStream is) throws IOException {
		if (count < 0) {
			throw new IOException("Invalid element count " + count);
		}
		return Math.min(count, Math.max(0, is.available()));
	}

	@Override
	public final void writeFields(final LengthPrefixedOutputStream os) throws IOException {
		os.write(16);
		os.beginLengthPrefix();
		BinaryCodec.writeInt(os, this.servers.size());
		final ArrayList<ServerMessage> listServers = BinaryCodec.toArrayList(this.servers);
		final int countServers = listServers.size();
		// After the count, each attribute is written as its own column behind a byte 16. For two
		// servers, both shardIDs come first, then both maxTeamLevels, and so on.
		os.write(16);
		for (int i = 0; i < countServers; ++i) {
			BinaryCodec.writeInt(os, listServers.get(i).shardID);
		}
		os.write(16);
		for (int i = 0; i < countServers; ++i) {
			BinaryCodec.writeInt(os, listServers.get(i).maxTeamLevel);
		}
		os.write(16);
		for (int i = 0; i < countServers; ++i) {
			BinaryCodec.writeLong(os, listServers.get(i).openTime);
		}
		os.write(16);
		for (int i = 0; i < countServers; ++i) {
			BinaryCodec.writeBoolean(os, listServers.get(i).haveAccount);
		}
		os.write(16);
		for (int i = 0; i < countServers; ++i) {
			BinaryCodec.writeBoolean(os, listServers.get(i).full);
		}
		os.write(16);
		for (int i = 0; i < countServers; ++i) {
			// Enums go out as ordinals, so reordering either enum's constants changes the numbers
			// written. A null icon or maxRarity throws NullPointerException.
			BinaryCodec.writeInt(os, listServers.get(i).icon.ordinal());
		}
		os.write(16);
		for (int i = 0; i < countServers; ++i) {
			BinaryCodec.writeInt(os, listServers.get(i).maxRarity.ordinal());
		}
		os.write(16);
		for (int i = 0; i < countServers; ++i) {
			// Each server's languages are written as their own count followed by the strings.
			final ArrayList<String> list6 = BinaryCodec.toArrayList(listServers.get(i).languages);
			BinaryCodec.writeInt(os, list6.size());
			BinaryCodec.writeStringList(os, list6);
		}
		os.endLengthPrefix();
	}

	@Override
	public final void writeTagged(final LengthPrefixedOutputStream os) throws IOException {
		BinaryCodec.writeInt(os, 42);
		BinaryCodec.writeInt(os, this.servers.size());
		for (final ServerMessage val : this.servers) {
			val.writeTagged(os);
		}
	}

	@Override
	public String toString() {
		final String f0 = "servers=" + this.servers;
		return new StringBuilder().append("Servers [").append(f0).append("]").toString();
	}
}
