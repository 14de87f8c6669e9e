/*
 * Carries a war id, a guild id, a member id and a nested WarMemberInfo, decoded from a body whose
 * first byte picks the layout. On 42, three zero bytes precede the war id, and every later field
 * needs a 42 marker, with the info read by its readBody. On 43, readFields reads each field behind
 * a status keyed by 16 and reads the info with readNested. writeFields and writeTagged write those
 * two forms, with the ids first and the info last.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public class UpdateWarMemberMessage extends Message {
	private static final long serialVersionUID = 1L;
	
	public long warId = 0L;
	public long guildId = 0L;
	public long memberId = 0L;
	/**
	 * Starts as an empty WarMemberInfo, so a new message has an object to write.
	 */
	public WarMemberInfo info = new WarMemberInfo();
	
	public UpdateWarMemberMessage() {
		super("UpdateWarMember1");
	}
	
	public UpdateWarMemberMessage(MarkableInputStream in) throws java.io.IOException {
		super("UpdateWarMember1", in);
		// An empty body keeps all ids at 0 and the info empty, with version V1.
		if (in.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		// 42 starts the untagged layout, 43 the tagged one
		int version = in.read();
		if (version == 42) {
			// The three bytes after 42 must all be zero, or parsing stops with defaults kept and
			// no version set.
			if (in.read() != 0) { return; }
			if (in.read() != 0) { return; }
			if (in.read() != 0) { return; }
			setVersion(ProtocolVersion.V1);
			this.warId = BinaryCodec.readLong(in);
			// Before each later field, an empty stream or a marker other than 42 ends parsing
			// quietly.
			if (in.available() == 0) { return; }
			if (BinaryCodec.readInt(in) != 42) { return; }
			this.guildId = BinaryCodec.readLong(in);
			if (in.available() == 0) { return; }
			if (BinaryCodec.readInt(in) != 42) { return; }
			this.memberId = BinaryCodec.readLong(in);
			if (in.available() == 0) { return; }
			if (BinaryCodec.readInt(in) != 42) { return; }
			// A fresh WarMemberInfo replaces the default one before it is filled.
			this.info = new WarMemberInfo();
			// The 42 path uses readBody with false, not readNested as readFields does, and ignores
			// its result.
			this.info.readBody(in, false);
			return;
		}
		if (version == 43) {
			// readFields' result is dropped, so a rejected field leaves the earlier fields set.
			readFields(in, this);
			return;
		}
		throw new RuntimeException("Incompatable grunt version '" + version + "'");
	}
	  
	@Override
	protected final boolean readFields(MarkableInputStream in, Message bm) throws java.io.IOException {
		// If the body ends before any field, the method returns true and leaves that field and all
		// later ones unchanged.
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
			this.memberId = BinaryCodec.readLong(in);
			break;
		case INVALID: 
			return false;
		}
		if (in.available() == 0) { return true; }
		switch (bm.readFieldStatus(16, in)) {
		case PRESENT: 
			// A failed nested read turns into a rejection of the whole message.
			if (!this.info.readNested(in, bm)) { return false; }
			break;
		case INVALID: 
			return false;
		}
		return true;
	}
	  
	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws java.io.IOException {
		// Writes byte 16 before each of the four values, in the order readFields reads them.
		out.write(16);
		BinaryCodec.writeLong(out, this.warId);
		out.write(16);
		BinaryCodec.writeLong(out, this.guildId);
		out.write(16);
		BinaryCodec.writeLong(out, this.memberId);
		out.write(16);
		// The info writes its own nested encoding right after its status byte.
		this.info.writeNested(out);
	}
	  
	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws java.io.IOException {
		// A 42 marker goes before each value, which the 42 constructor branch checks for, the
		// first marker included.
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, this.warId);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, this.guildId);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, this.memberId);
		BinaryCodec.writeInt(out, 42);
		this.info.writeTagged(out);
	}
	  
	public String toString() {
		String warIdText = "warID=" + this.warId;
		String guildIdText = ", guildID=" + this.guildId;
		String memberIdText = ", memberID=" + this.memberId;
		String infoText = ", info=" + this.info;
		return "UpdateWarMember [" + warIdText + guildIdText + memberIdText + infoText + "]";
	}
}
