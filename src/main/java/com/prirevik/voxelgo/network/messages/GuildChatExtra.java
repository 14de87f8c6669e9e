/*
 * Carries a lineup, two flags, nested chat data, a check-in count, an expiration value and a
 * requested stamina amount, and moves them across the wire in two layouts. The stream constructor
 * resets every field, then reads either the 42-separated legacy sequence inline or the 43 layout
 * through readFields. Nested LineupData and ChatExtraMessage values are read and written by their
 * own methods, and a failed nested read ends readFields with false. writeFields and writeTagged
 * emit the fields in the order the readers expect.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class GuildChatExtra extends Message {
	private static final long serialVersionUID = 1L;
	private LineupData heroes;
	private boolean sticky;
	private boolean mOTD;
	private ChatExtraMessage chatData;
	private int guildCheckinNum;
	private long expiration;
	private int staminaRequested;

	public GuildChatExtra() {
		super("GuildChatExtra1");

		heroes = new LineupData();
		sticky = false;
		mOTD = false;
		chatData = new ChatExtraMessage();
		guildCheckinNum = 0;
		expiration = 0;
		staminaRequested = 0;

	}


	public GuildChatExtra(final MarkableInputStream inS) throws IOException {
		super("GuildChatExtra1", inS);

		// The nested objects are created before reading, so readFields can fill them in place
		// through readNested and toString has objects to print.
		heroes = new LineupData();
		sticky = false;
		mOTD = false;
		chatData = new ChatExtraMessage();
		guildCheckinNum = 0;
		expiration = 0;
		staminaRequested = 0;

		if (inS.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}

		final int nextVersion = inS.read();
		switch (nextVersion) {
		case 42 :
			// legacy layout: marker 42, three zero bytes, then fields separated by 42
			if (inS.read() != 0) return;
			if (inS.read() != 0) return;
			if (inS.read() != 0) return;
			setVersion(ProtocolVersion.V1);

			// The legacy branch replaces heroes and chatData with fresh instances before reading
			// them. Before every later field it checks that bytes remain and that a 42 separator
			// follows; a stream that ends after sticky, for example, leaves mOTD false and the
			// numbers 0.
			heroes = new LineupData();
			heroes.readFrom(inS, false);
			if (inS.available() == 0) return;
			if (BinaryCodec.readInt(inS) != 42) return;
			sticky = BinaryCodec.readBoolean(inS);
			if (inS.available() == 0) return;
			if (BinaryCodec.readInt(inS) != 42) return;
			mOTD = BinaryCodec.readBoolean(inS);
			if (inS.available() == 0) return;
			if (BinaryCodec.readInt(inS) != 42) return;
			chatData = new ChatExtraMessage();
			chatData.readBody(inS, false);
			if (inS.available() == 0) return;
			if (BinaryCodec.readInt(inS) != 42) return;
			guildCheckinNum = BinaryCodec.readInt(inS);
			if (inS.available() == 0) return;
			if (BinaryCodec.readInt(inS) != 42) return;
			expiration = BinaryCodec.readLong(inS);
			if (inS.available() == 0) return;
			if (BinaryCodec.readInt(inS) != 42) return;
			staminaRequested = BinaryCodec.readInt(inS);

			break;
		case 43 :
			readFields(inS, this);
			break;
		default :
			throw new RuntimeException("Incompatable grunt version '" + nextVersion + "'");
		}
	}

	@Override
	protected final boolean readFields(final MarkableInputStream inS, final Message outM) throws IOException {
		if (inS.available() != 0) {
			switch (outM.readFieldStatus(16, inS)) {
			 case PRESENT:
				 // A false result from the nested reader is passed on, which stops the fields
				 // after heroes from being read.
				 if (!heroes.readNested(inS, outM)) return false;
				 break;

			 case INVALID:
				 return false;
			}
		}

		if (inS.available() != 0) {
			switch (outM.readFieldStatus(16, inS)) {
			 case PRESENT:
				 sticky = BinaryCodec.readBoolean(inS);
				 break;

			 case INVALID:
				 return false;
			}
		}

		if (inS.available() != 0) {
			switch (outM.readFieldStatus(16, inS)) {
			 case PRESENT:
				 mOTD = BinaryCodec.readBoolean(inS);
				 break;

			 case INVALID:
				 return false;
			}
		}

		if (inS.available() != 0) {
			switch (outM.readFieldStatus(16, inS)) {
			 case PRESENT:
				 // The same applies to chatData: a nested failure leaves guildCheckinNum,
				 // expiration and staminaRequested at their current values.
				 if (!chatData.readNested(inS, outM)) return false;
				 break;

			 case INVALID:
				 return false;
			}
		}

		if (inS.available() != 0) {
			switch (outM.readFieldStatus(16, inS)) {
			 case PRESENT:
				 guildCheckinNum = BinaryCodec.readInt(inS);
				 break;

			 case INVALID:
				 return false;
			}
		}

		if (inS.available() != 0) {
			switch (outM.readFieldStatus(16, inS)) {
			 case PRESENT:
				 expiration = BinaryCodec.readLong(inS);
				 break;

			 case INVALID:
				 return false;
			}
		}

		if (inS.available() != 0) {
			switch (outM.readFieldStatus(16, inS)) {
			 case PRESENT:
				 staminaRequested = BinaryCodec.readInt(inS);
				 break;

			 case INVALID:
				 return false;
			}
		}
		return true;
	}

	@Override
	public final void writeFields(final LengthPrefixedOutputStream outS) throws IOException {

		// The field order here must match readFields and the legacy branch: heroes, sticky, mOTD,
		// chatData, guildCheckinNum, expiration, staminaRequested, each behind a 16 byte.
		outS.write(16);
		heroes.writeNested(outS);

		outS.write(16);
		BinaryCodec.writeBoolean(outS, sticky);

		outS.write(16);
		BinaryCodec.writeBoolean(outS, mOTD);

		outS.write(16);
		chatData.writeNested(outS);

		outS.write(16);
		BinaryCodec.writeInt(outS, guildCheckinNum);

		outS.write(16);
		BinaryCodec.writeLong(outS, expiration);

		outS.write(16);
		BinaryCodec.writeInt(outS, staminaRequested);
	}

	@Override
	public final void writeTagged(final LengthPrefixedOutputStream outS) throws IOException {
		// Each field, nested ones included, is preceded by a 42 int, and the nested objects write
		// themselves with writeTagged.
		BinaryCodec.writeInt(outS, 42);
		heroes.writeTagged(outS);
		BinaryCodec.writeInt(outS, 42);
		BinaryCodec.writeBoolean(outS, sticky);
		BinaryCodec.writeInt(outS, 42);
		BinaryCodec.writeBoolean(outS, mOTD);
		BinaryCodec.writeInt(outS, 42);
		chatData.writeTagged(outS);
		BinaryCodec.writeInt(outS, 42);
		BinaryCodec.writeInt(outS, guildCheckinNum);
		BinaryCodec.writeInt(outS, 42);
		BinaryCodec.writeLong(outS, expiration);
		BinaryCodec.writeInt(outS, 42);
		BinaryCodec.writeInt(outS, staminaRequested);
	}

	@Override
	public final String toString() {
		StringBuilder sB = new StringBuilder();
		// Nested values are appended through their own toString.
		sB.append("heroes").append("=").append(heroes);
		sB.append(", ").append("sticky").append("=").append(sticky);
		sB.append(", ").append("mOTD").append("=").append(mOTD);
		sB.append(", ").append("chatData").append("=").append(chatData);
		sB.append(", ").append("guildCheckinNum").append("=").append(guildCheckinNum);
		sB.append(", ").append("expiration").append("=").append(expiration);
		sB.append(", ").append("staminaRequested").append("=").append(staminaRequested);
		return "GuildChatExtra [" + sB.toString() + "]";
	}

}
