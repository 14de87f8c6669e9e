/*
 * Carries a war id, a guild id, a lineup slot and a marked flag, decoded from one of two layouts
 * picked by the first body byte. Byte 42 is followed by three zero bytes and the fields inline,
 * each after the first guarded by a 42 marker; byte 43 passes to readFields, which reads each
 * field behind a status keyed by 16. writeTagged and writeFields write those two forms. The slot
 * goes out as its ordinal and comes back as an index into WarLineupSlot.getValues(), with
 * out-of-range indexes mapped to DEFAULT.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public class UpdateMarkedWarNodeMessage extends Message {
	private static final long serialVersionUID = 1L;
	
	public long warId = 0L;
	public long guildId = 0L;
	/**
	 * Defaults to WarLineupSlot.DEFAULT, which is also the fallback for a bad index on read.
	 */
	public WarLineupSlot node = WarLineupSlot.DEFAULT;
	public boolean marked = false;
	
	public UpdateMarkedWarNodeMessage() {
		super("UpdateMarkedWarNode1");
	}
	
	public UpdateMarkedWarNodeMessage(MarkableInputStream in) throws java.io.IOException {
		super("UpdateMarkedWarNode1", in);
		// An empty body leaves all four fields at their defaults and sets version V1.
		if (in.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		// 42 starts the untagged layout, 43 the tagged one
		int version = in.read();
		if (version == 42) {
			// These three bytes must be zero; otherwise the constructor returns with defaults and
			// no version set.
			if (in.read() != 0) { return; }
			if (in.read() != 0) { return; }
			if (in.read() != 0) { return; }
			setVersion(ProtocolVersion.V1);
			this.warId = BinaryCodec.readLong(in);
			// Every later field needs bytes left and a 42 marker, or parsing stops and the rest
			// keep their defaults.
			if (in.available() == 0) { return; }
			if (BinaryCodec.readInt(in) != 42) { return; }
			this.guildId = BinaryCodec.readLong(in);
			if (in.available() == 0) { return; }
			if (BinaryCodec.readInt(in) != 42) { return; } 
			int nodeIndex = BinaryCodec.readInt(in);
	        // Any index outside 0 to length minus 1 falls back to DEFAULT: with three values, 2
	        // selects the last one, while 3 or -1 give DEFAULT.
	        if ((nodeIndex >= 0) && (nodeIndex < WarLineupSlot.getValues().length)) {
	          this.node = WarLineupSlot.getValues()[nodeIndex];
	        } 
			else {
				this.node = WarLineupSlot.DEFAULT;
			}
			if (in.available() == 0) { return; }
			if (BinaryCodec.readInt(in) != 42) { return; } 
			boolean markedValue = BinaryCodec.readBoolean(in);
			this.marked = markedValue;
			return;
		}
		if (version == 43) {
			// Any false from readFields is ignored; the fields read before the rejection keep
			// their values.
			readFields(in, this);
			return;
		}
		throw new RuntimeException("Incompatable grunt version '" + version + "'");
	}
	
	@Override
	protected final boolean readFields(MarkableInputStream in, Message bm) throws java.io.IOException {
		// Running out of bytes before any field returns true with that field and all later ones
		// unchanged.
		if (in.available() == 0) { return true; }
		switch (bm.readFieldStatus(16, in)) {
		case PRESENT: 
			this.warId = BinaryCodec.readLong(in);
			break;
		case INVALID: 
			return false;
		}
		if (in.available() == 0) { return true; }
		switch (bm.readFieldStatus(16, in)) {
		case PRESENT: 
			this.guildId = BinaryCodec.readLong(in);
			break;
		case INVALID: 
			return false;
		}
		if (in.available() == 0) { return true; }
		switch (bm.readFieldStatus(16, in)) {
		case PRESENT: 
			// Uses the same bounds check as the 42 branch, so an unknown index gives DEFAULT
			// rather than an exception.
			int nodeIndex = BinaryCodec.readInt(in);
	        if ((nodeIndex >= 0) && (nodeIndex < WarLineupSlot.getValues().length)) {
	          this.node = WarLineupSlot.getValues()[nodeIndex];
	        } 
			else {
				this.node = WarLineupSlot.DEFAULT;
			}
			break;
		case INVALID: 
			return false;
		}
		if (in.available() == 0) { return true; }
		switch (bm.readFieldStatus(16, in)) {
		case PRESENT: 
			this.marked = BinaryCodec.readBoolean(in);
			break;
		case INVALID: 
			return false;
		}
		return true;
	}
	
	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws java.io.IOException {
		// Writes the status byte 16 before each of the four values, in the order readFields
		// expects.
		out.write(16);
		BinaryCodec.writeLong(out, this.warId);
		out.write(16);
		BinaryCodec.writeLong(out, this.guildId);
		out.write(16);
		// The slot is sent as its ordinal, which readers map back through getValues().
		BinaryCodec.writeInt(out, this.node.ordinal());
		out.write(16);
		BinaryCodec.writeBoolean(out, this.marked);
	}
	
	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws java.io.IOException {
		// Writes a 42 marker before every value, the first included, in the order the 42
		// constructor branch reads them.
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, this.warId);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, this.guildId);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.node.ordinal());
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeBoolean(out, this.marked);
	}
	
	public String toString() {
		String warIdText = "warID=" + this.warId;
		String guildIdText = ", guildID=" + this.guildId;
		String nodeText = ", node=" + this.node;
		String markedText = ", marked=" + this.marked;
		return "UpdateMarkedWarNode [" + warIdText + guildIdText + nodeText + markedText + "]";
	}
}
