/*
 * Decodes and encodes a message that carries one nested ArenaInfo value. The stream constructor
 * picks a format from the first byte. 0x2a followed by three zero bytes decodes the body through
 * ArenaInfo.decodeBody. 0x2b reads status-prefixed fields through readFields. An empty stream only
 * sets V1. writeFields and writeTagged write the two encodings.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public class ArenaUpdate extends com.prirevik.net.client.Message
{
	private static final long serialVersionUID = 1L;
	public ArenaInfo updateInfo;
	
	public ArenaUpdate(com.prirevik.net.client.io.MarkableInputStream in) throws IOException
	{
		super("ArenaUpdate1", in);
		updateInfo = new ArenaInfo();
		// An empty stream yields a V1 message whose updateInfo is a fresh default ArenaInfo.
		if (in.available() == 0)
		{
			this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			return;
		}
		int version = in.read();
		switch (version)
		{
			case 0x2a:
				// If any of the three bytes after 0x2a is nonzero, the switch exits with nothing
				// decoded and no version set.
				if (in.read() != 0x0) break;
				if (in.read() != 0x0) break;
				if (in.read() != 0x0) break;
				this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				this.updateInfo = new ArenaInfo();
				this.updateInfo.decodeBody(in, false);
				break;
			case 0x2b:
				if (!this.readFields(in, this)) break;
				break;
			default:
				throw new RuntimeException("Incompatable grunt version '" + version + "'");
		}
	}
	
	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message msg) throws IOException
	{
		if (in.available() == 0) return true;
		switch (msg.readFieldStatus(16, in)) {
			case INVALID:
				return false;
			case PRESENT:
				if (!this.updateInfo.readNested(in, msg)) return false;
				break;
		}
		return true;
	}

	public ArenaUpdate()
	{
		super("ArenaUpdate1");
		this.updateInfo = new ArenaInfo();
	}

	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException
	{
		out.write(0x10);
		this.updateInfo.writeNested(out);
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException
	{
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 0x2a);
		this.updateInfo.writeTagged(out);
	}

	@Override
	public String toString()
	{
		StringBuilder ret = new StringBuilder();
		ret.append("updateInfo=").append(this.updateInfo);
		return "ArenaUpdate [" + ret + ']';
	}
}
