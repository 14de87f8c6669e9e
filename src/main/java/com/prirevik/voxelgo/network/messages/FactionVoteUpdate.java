/*
 * Carries a user ID and an event ID as one network message, in two wire layouts. The stream
 * constructor picks the layout from a leading version byte. Byte 43 hands off to readFields, which
 * reads each field behind a status marker. Byte 42 followed by three zero bytes selects raw
 * values, with later values guarded by 0x2a int tags. writeFields produces the marker layout and
 * writeTagged the tag layout, both in the userID-then-eventID order the readers expect.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FactionVoteUpdate extends Message
{
	private static final long serialVersionUID = 1L;
	// Fields
	public long userID = 0L;
	public long eventID = 0L;

	public FactionVoteUpdate() {
		super("FactionVoteUpdate1");
	}

	public FactionVoteUpdate(MarkableInputStream in) throws IOException {
		super("FactionVoteUpdate1", in);
		// An empty body is not an error: both IDs keep their 0 defaults and the version becomes
		// V1.
		if(in.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int version = in.read();
		switch(version) {
		case 43:
			if(!readFields(in, this)) {
				throw new IOException("Invalid field in grunt 'FactionVoteUpdate1'");
			}
			break;
		case 42:
			// A nonzero byte among the three after 42 stops decoding without setting a version,
			// leaving both IDs at 0.
			if(in.read() != 0) {
				break;
			}
			if(in.read() != 0) {
				break;
			}
			if(in.read() != 0) {
				break;
			}
			setVersion(ProtocolVersion.V1);
			userID = BinaryCodec.readLong((InputStream) in);
			// eventID is optional here: it is read only if bytes remain and the next int equals
			// 42, the 0x2a tag that writeTagged emits.
			if(in.available() != 0) {
				switch(BinaryCodec.readInt((InputStream) in)) {
				case 42:
					eventID = BinaryCodec.readLong((InputStream) in);
					break;
				}
			}
			break;
		default:
			throw new RuntimeException("Incompatable grunt version '" + version + "'");
		}
	}

	@Override
	final protected boolean readFields(MarkableInputStream in, Message grunt) throws IOException {
		boolean ret;
		// A field is read only while bytes remain, so a body that ends early keeps the later
		// defaults. An INVALID status aborts with false, and any other non-PRESENT status skips
		// the field.
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				userID = BinaryCodec.readLong((InputStream) in);
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				eventID = BinaryCodec.readLong((InputStream) in);
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		return true;
	}

	@Override
	final public void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		BinaryCodec.writeLong(out, userID);
		out.write(16);
		BinaryCodec.writeLong(out, eventID);
	}

	@Override
	final public void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 0x2a);
		BinaryCodec.writeLong(out, userID);
		BinaryCodec.writeInt(out, 0x2a);
		BinaryCodec.writeLong(out, eventID);
	}

	@Override
	public String toString() {
		StringBuilder r = new StringBuilder();
		r.append("FactionVoteUpdate").append(" [");
		r.append("userID").append('=').append(userID); r.append(", ");
		r.append("eventID").append('=').append(eventID);
		r.append(']');
		return r.toString();
	}
}
