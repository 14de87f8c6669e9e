package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

/**
 * Message with a single userID field.
 */
public final class BlockUser extends Message
{

	private static final long serialVersionUID = 1L;
	public long userID = 0L;

	/**
	 * Creates a new instance of {@code BlockUser}.
	 */
	public BlockUser()
	{
		super("BlockUser" + 1);
	}

	/**
	 * Creates a new instance of {@code BlockUser}, reading input
	 * from the {@code in} param.
	 *
	 * <p>
	 * A stream starting with '*' followed by three zero bytes holds the plain
	 * version 1 body; one starting with '+' holds tagged fields. Any other
	 * first byte is rejected with a RuntimeException.
	 * </p>
	 *
	 * @param in
	 *            the data input stream that provides binary data to be read.
	 * @throws IOException
	 *             if there was a problem reading from the stream
	 */
	public BlockUser(MarkableInputStream in) throws IOException
	{
		super("BlockUser" + 1, in);
		if (in.available() == 0)
		{
			setVersion(ProtocolVersion.V1);
			return;
		}
		int b = in.read();
		switch (b)
		{
		// If any of the three bytes after '*' is nonzero, the constructor returns early and userID
		// stays 0.
		case '*':
			if (in.read() != 0)
			{
				return;
			}

			if (in.read() != 0)
			{
				return;
			}

			if (in.read() != 0)
			{
				return;
			}

			setVersion(ProtocolVersion.V1);
			// The '*' form holds only userID, with no marker in front of it.
			this.userID = (long)BinaryCodec.readLong(in);
			break;
		case '+':
			readFields(in, this);
			break;
		default:
			throw new RuntimeException("Incompatable grunt version '" + b + "'");
		}
	}

	// Field map values: 1 = the field follows, 2 = stop reading
	@Override
	protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException
	{
		// An empty remainder leaves userID at 0, and the method still returns true.
		if (in.available() != 0)
		{
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				this.userID = BinaryCodec.readLong(in);
				break;
			case INVALID:
				return false;
			default:
				break;
			}
		}
		return true;
	}

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException
    {
		// The tag byte 16 comes before userID, matching readFields.
		out.write(16);
		BinaryCodec.writeLong(out, (long)this.userID);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
			// The '*' marker is written before userID here, although the '*' body read by the
			// constructor has no marker before userID.
			BinaryCodec.writeInt(out, '*');
			BinaryCodec.writeLong(out, (long)this.userID);

    }
    @Override
    public final String toString() {
		return "BlockUser ["
			+ "userID=" + this.userID
		+ "]";
	}
}
