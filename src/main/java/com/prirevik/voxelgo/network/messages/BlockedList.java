package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Message holding a list of PlayerRow entries.
 */
public class BlockedList extends Message
{

	private static final long serialVersionUID = 1L;
	public List<PlayerRow> users = new ArrayList<PlayerRow>(0);

	/**
	 * Creates a new instance of {@code BlockedList}.
	 */
	public BlockedList()
	{
		super("BlockedList" + 1);
	}

	/**
	 * Creates a new instance of {@code BlockedList}, reading input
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
	public BlockedList(MarkableInputStream in) throws IOException
	{
		super("BlockedList" + 1, in);
		if (in.available() == 0)
		{
			setVersion(ProtocolVersion.V1);
			return;
		}
		int b = in.read();
		switch (b)
		{
		// If any of the three bytes after '*' is nonzero, the constructor returns early and users
		// stays empty.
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
			readBody(in, true);
			break;
		case '+':
			mergeFrom(in);
			break;
		default:
			throw new RuntimeException("Incompatable grunt version '" + b + "'");
		}
	}

	/**
	 * Parses a stream, merging the data with the contents of this message.
	 *
	 * @param in the stream containing the new message data
	 * @return whether all the fields were read
	 *
	 * @throws IOException if there is a problem with the stream
	 */
	private boolean mergeFrom(MarkableInputStream in) throws IOException
	{
		return readFields(in, this);
	}

	// Field map values: 1 = the field follows, 2 = stop reading
	@Override
	protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException
	{
		if (in.available() != 0)
		{
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				{
					// The mark, read before the count, holds the section's end. When readList
					// returns true, the stream skips to that end. When readList returns false, that
					// result is returned without a reset.
					in.setMark();
					int n = (int)BinaryCodec.readInt(in);
					// readList appends to the existing users list rather than replacing it.
					if (!PlayerRow.readRows(in, msg, (ArrayList<PlayerRow>)this.users, n)) {
						return false;
					}
					in.resetToMark();
					break;
				}
			case INVALID:
				return false;
			default:
				break;
			}
		}
		return true;
	}

	/**
	 * Parses the body of the grunt.
	 *
	 * @param in
	 *            the stream to read the body from
	 * @param readVerb
	 *            not used by this message
	 * @throws IOException
	 */
	private void readBody(MarkableInputStream in, boolean readVerb) throws IOException
	{
		// The count comes first. A negative count, or one larger than the bytes left, is rejected
		// because each row needs at least one byte.
		int n = (int)BinaryCodec.readInt(in);
		if (n < 0 || n > in.available()) {
			throw new IOException("Invalid list size " + n);
		}
		// The users list is replaced, not merged, so rows from an earlier read are dropped.
		BlockedList.this.users = new ArrayList<PlayerRow>(n);
		for (int i = 0; i < n; i++) {
			PlayerRow instance = new PlayerRow();
			// The false argument makes each row read and check its own leading '*' marker.
			instance.readFrom(in, false);
			BlockedList.this.users.add(instance);
		}
	}

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException
    {
		// The count and the columnar row data share one length prefix, written after the tag byte
		// 16.
		out.write(16);
		out.beginLengthPrefix();
		BinaryCodec.writeInt(out, (int)this.users.size());
			PlayerRow.writeRowFields(out, BinaryCodec.toArrayList(this.users));
		out.endLengthPrefix();
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
			// The count is written after the marker, then each row in tagged form, so that each
			// row starts with its own '*'.
			BinaryCodec.writeInt(out, '*');
			BinaryCodec.writeInt(out, (int)this.users.size());

			for (PlayerRow e : this.users) {
				e.writeTagged(out);
			}

    }
    @Override
    public String toString() {
		return "BlockedList ["
			+ "users=" + this.users
		+ "]";
	}
}
