/*
 * Carries a list of ActiveWarSummaryData entries plus an int tier as a network message. Format
 * byte 42 reads a count, then that many entries via each entry's readFields, then an optional '*'
 * and the tier. Format 43 goes through readFields, where the war list sits in a length-prefixed
 * block decoded by ActiveWarSummaryData.readList. writeFields builds that block column by column
 * rather than entry by entry. writeTagged writes a count followed by each entry's own tagged form.
 */
package com.prirevik.voxelgo.network.messages;

import java.util.ArrayList;
import java.util.List;

public class WarsInTierResponse extends com.prirevik.net.client.Message {

	private static final long serialVersionUID = 1L;

	public WarsInTierResponse() {
		super("WarsInTierResponse1");
	}

	public WarsInTierResponse(com.prirevik.net.client.io.MarkableInputStream in) throws java.io.IOException {
		super("WarsInTierResponse1", in);
		if(in.available() == 0) {
			this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
		} else {
			int format = in.read();
			// 42: three zero bytes, then the fields separated by '*' markers; 43: tagged fields
			if(format == 42) {
				if(in.read() != 0) {
					return;
				}

				if(in.read() != 0) {
					return;
				}

				if(in.read() != 0) {
					return;
				}

				this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				this.readWarList(in, true);
			} else {
				if(format != 43) {
					throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
				}

				this.readFields(in);
			}
		}

	}

	/**
	 * Decodes into this message itself; the constructor ignores the result.
	 */
	private boolean readFields(com.prirevik.net.client.io.MarkableInputStream in) throws java.io.IOException {
		return this.readFields(in, this);
	}

	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message message) throws java.io.IOException {
		if(in.available() != 0) {
			switch (message.readFieldStatus(16, in)) {
				case PRESENT:
					// setMark reads the length prefix before the count; resetToMark after the list
					// moves the stream to the end of that block, where the tier field begins.
					in.setMark();
					int count = com.prirevik.net.client.io.BinaryCodec.readInt(in);
					// readList receives this.wars and the count; a false return stops decoding
					// here, so the tier stays at its default.
					if(!ActiveWarSummaryData.readList(in, message, (ArrayList) this.wars, count)) {
						return false;
					}

					in.resetToMark();
					break;
				case INVALID:
					return false;
			}
		}

		if(in.available() != 0) {
			switch (message.readFieldStatus(16, in)) {
				case PRESENT:
					this.tier = com.prirevik.net.client.io.BinaryCodec.readInt(in);
					break;
				case INVALID:
					return false;
			}
		}

		return true;
	}

	private void readWarList(com.prirevik.net.client.io.MarkableInputStream in, boolean untagged) throws java.io.IOException {
		int count = com.prirevik.net.client.io.BinaryCodec.readInt(in);
		// Initial capacity is clamped between 0 and the bytes available, so a huge or negative
		// count cannot force a large allocation. With count 1,000,000 and 40 bytes left it
		// reserves 40 slots; with count -3 it reserves 0 and the loop never runs.
		this.wars = new java.util.ArrayList(Math.max(0, Math.min(count, in.available())));

		for(int i = 0; i < count; ++i) {
			ActiveWarSummaryData war = new ActiveWarSummaryData();
			war.readFields(in, false);
			this.wars.add(war);
		}

		// The tier is optional: with no bytes left it stays 0, and a separator other than '*'
		// leaves it unread.
		if(in.available() != 0) {
			if(com.prirevik.net.client.io.BinaryCodec.readInt(in) != '*') {
				return;
			}

			this.tier = com.prirevik.net.client.io.BinaryCodec.readInt(in);
		}

	}

	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws java.io.IOException {
		out.write(16);
		// Everything up to endLengthPrefix forms one length-prefixed block holding the war count
		// and six tagged columns.
		out.beginLengthPrefix();
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.wars.size());
		java.util.ArrayList entries = com.prirevik.net.client.io.BinaryCodec.toArrayList(this.wars);
		// count comes from this list and drives every column loop below.
		int count = entries.size();
		// Columns go out in this order, each behind tag 16: guild A infos, guild B infos, guild A
		// crowns, guild B crowns, guild A scores, guild B scores. With two wars, the guild A
		// crowns column is entry 0's crownsGuildA followed by entry 1's.
		out.write(16);
		java.util.ArrayList guilds = new java.util.ArrayList(count);

		int i;
		for(i = 0; i < count; ++i) {
			guilds.add(((com.prirevik.voxelgo.network.messages.ActiveWarSummaryData)entries.get(i)).guildInfoA);
		}

		com.prirevik.voxelgo.network.messages.BasicGuildInfoMessage.writeList(out, guilds);
		out.write(16);
		guilds = new java.util.ArrayList(count);

		for(i = 0; i < count; ++i) {
			guilds.add(((com.prirevik.voxelgo.network.messages.ActiveWarSummaryData)entries.get(i)).guildInfoB);
		}

		com.prirevik.voxelgo.network.messages.BasicGuildInfoMessage.writeList(out, guilds);
		out.write(16);

		for(i = 0; i < count; ++i) {
			com.prirevik.net.client.io.BinaryCodec.writeInt(out, ((com.prirevik.voxelgo.network.messages.ActiveWarSummaryData)entries.get(i)).crownsGuildA);
		}

		out.write(16);

		for(i = 0; i < count; ++i) {
			com.prirevik.net.client.io.BinaryCodec.writeInt(out, ((com.prirevik.voxelgo.network.messages.ActiveWarSummaryData)entries.get(i)).crownsGuildB);
		}

		out.write(16);

		for(i = 0; i < count; ++i) {
			com.prirevik.net.client.io.BinaryCodec.writeInt(out, ((com.prirevik.voxelgo.network.messages.ActiveWarSummaryData)entries.get(i)).scoreGuildA);
		}

		out.write(16);

		for(i = 0; i < count; ++i) {
			com.prirevik.net.client.io.BinaryCodec.writeInt(out, ((com.prirevik.voxelgo.network.messages.ActiveWarSummaryData)entries.get(i)).scoreGuildB);
		}

		out.endLengthPrefix();
		// The tier sits outside the length-prefixed block as its own tag-16 field.
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.tier);
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws java.io.IOException {
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, '*');
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.wars.size());
		java.util.Iterator iterator = this.wars.iterator();

		while(iterator.hasNext()) {
			com.prirevik.voxelgo.network.messages.ActiveWarSummaryData war = (com.prirevik.voxelgo.network.messages.ActiveWarSummaryData)iterator.next();
			// Each entry writes its own tagged form, so unlike writeFields the data stays grouped
			// per war.
			war.writeTagged(out);
		}

		com.prirevik.net.client.io.BinaryCodec.writeInt(out, '*');
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.tier);
	}

	@Override
	public String toString() {
		String warsText = "activeWars=" + this.wars;
		String tierText = ", tier=" + this.tier;
		return "WarsInTierResponse [" + warsText + tierText + "]";
	}

	public List<ActiveWarSummaryData> wars = new ArrayList(0);
	public int tier = 0;
}
