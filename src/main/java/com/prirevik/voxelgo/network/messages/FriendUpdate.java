/*
 * Wraps a single Friend record as its own message. Version byte 43 decodes it through readFields,
 * which expects one 16 marker and then the Friend's nested form. Byte 42 plus three zero bytes
 * decodes it with Friend.readFrom in its tag-reading mode. writeFields and writeTagged produce
 * those two forms by wrapping Friend's own writers.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class FriendUpdate extends Message
{
	private static final long serialVersionUID = 1L;
	// Fields
	public Friend friend;

	public FriendUpdate() {
		super("FriendUpdate1");
		this.friend = new Friend();
	}

	public FriendUpdate(MarkableInputStream in) throws IOException {
		super("FriendUpdate1", in);
		// A fresh Friend is created before reading, so an empty body or a rejected header leaves
		// an empty record instead of null.
		this.friend = new Friend();
		if(in.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int version = in.read();
		switch(version) {
		case 43:
			readFields(in, this);
			break;
		case 42:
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
			this.friend = new Friend();
			// Passing false makes readFrom consume a leading 0x2a int itself, so the friend's
			// fields are read only if that tag is present.
			this.friend.readFrom(in, false);
			break;
		default:
			throw new RuntimeException("Incompatable grunt version '" + version + "'");
		}
	}

	@Override
	final protected boolean readFields(MarkableInputStream in, Message grunt) throws IOException {
		boolean ret;
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				// A failed nested read is reported as false, the same as an INVALID status.
				if(!friend.readNested(in, grunt)) {
					ret = false;
					return ret;
				}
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
		friend.writeNested(out);
	}

	@Override
	final public void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		// The outer 0x2a is written before Friend.writeTagged, which adds its own 0x2a before
		// friendID, so two tags precede the first value.
		BinaryCodec.writeInt(out, 0x2a);
		this.friend.writeTagged(out);
	}

	@Override
	public String toString() {
		StringBuilder r = new StringBuilder();
		r.append("FriendUpdate").append(" [");
		r.append("friend").append('=').append(this.friend);
		r.append(']');
		return r.toString();
	}
}
