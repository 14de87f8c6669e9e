package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

/**
 * Message naming a user and a chat ID, with a flag saying whether the user is accepted.
 */
public final class AcceptGuildMember extends Message
{

	private static final long serialVersionUID = 1L;
	public long userID = 0L;
	public long chatID = 0L;
	public boolean isAccept = false;

	/**
	 * Creates a new instance of {@code AcceptGuildMember}.
	 */
	public AcceptGuildMember()
	{
		super("AcceptGuildMember" + 1);
	}

	/**
	 * Creates a new instance of {@code AcceptGuildMember}, reading input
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
	public AcceptGuildMember(MarkableInputStream in) throws IOException
	{
		super("AcceptGuildMember" + 1, in);
		if (in.available() == 0)
		{
			setVersion(ProtocolVersion.V1);
			return;
		}
		int b = in.read();
		switch (b)
		{
		// If any of the three bytes after '*' is nonzero, the constructor returns early and all
		// fields keep their defaults.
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
			// userID is always present in the '*' form. chatID and isAccept are optional and are
			// read only in that order.
			this.userID = (long)BinaryCodec.readLong(in);

			// Optional
			boolean readingOptional = in.available() != 0;
			// The marker int is consumed even when it is not '*', and a missing chatID marker also
			// skips isAccept.
			if (readingOptional && BinaryCodec.readInt(in) == '*') {
				this.chatID = (long)BinaryCodec.readLong(in);
			} else {
				readingOptional = false;
			}

			// Optional
			if (readingOptional && in.available() != 0 && (BinaryCodec.readInt(in)) == '*') {
				this.isAccept = BinaryCodec.readBoolean(in);
			}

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
		// Fields are read in the order userID, chatID, isAccept. Any field missing at the end of
		// the stream keeps its default, and the method still returns true.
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
		if (in.available() != 0)
		{
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				this.chatID = BinaryCodec.readLong(in);
				break;
			case INVALID:
				return false;
			default:
				break;
			}
		}
		if (in.available() != 0)
		{
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				this.isAccept = BinaryCodec.readBoolean(in);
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
		// The tag byte 16 precedes each field. The order here must match readFields.
		out.write(16);
		BinaryCodec.writeLong(out, (long)this.userID);
		out.write(16);
		BinaryCodec.writeLong(out, (long)this.chatID);
		out.write(16);
		BinaryCodec.writeBoolean(out, (boolean)this.isAccept);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
			// A '*' marker precedes every field, including userID.
			BinaryCodec.writeInt(out, '*');
			BinaryCodec.writeLong(out, (long)this.userID);
			BinaryCodec.writeInt(out, '*');
			BinaryCodec.writeLong(out, (long)this.chatID);
			BinaryCodec.writeInt(out, '*');
			BinaryCodec.writeBoolean(out, (boolean)this.isAccept);

    }
    @Override
    public final String toString() {
		return "AcceptGuildMember ["
			+ "userID=" + this.userID
			+ ", chatID=" + this.chatID
			+ ", isAccept=" + this.isAccept
		+ "]";
	}
}
