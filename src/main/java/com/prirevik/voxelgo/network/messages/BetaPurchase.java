package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

/**
 * Purchase request with a product ID, an entry point and a purchase ID. All three are strings that
 * default to empty.
 */
public final class BetaPurchase extends Message
{

	private static final long serialVersionUID = 1L;
	private String productId = "";
	private String entryPoint = "";
	private String purchaseID = "";

	/**
	 * Creates a new instance of {@code BetaPurchase}.
	 */
	public BetaPurchase()
	{
		super("BetaPurchase" + 1);
	}

	/**
	 * Creates a new instance of {@code BetaPurchase}, reading input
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
	public BetaPurchase(MarkableInputStream in) throws IOException
	{
		super("BetaPurchase" + 1, in);
		if (in.available() == 0)
		{
			setVersion(ProtocolVersion.V1);
			return;
		}
		int b = in.read();
		switch (b)
		{
		// If any of the three bytes after '*' is nonzero, the constructor returns with all strings
		// still empty.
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
			// productId is required in the '*' form. entryPoint and purchaseID are optional and
			// are read only in this order.
			this.productId = BinaryCodec.readString(in);

			// Optional
			boolean readingOptional = in.available() != 0;
			// A non-'*' marker is still consumed, and it also causes purchaseID to be skipped.
			if (readingOptional && BinaryCodec.readInt(in) == '*') {
				this.entryPoint = BinaryCodec.readString(in);
			} else {
				readingOptional = false;
			}

			// Optional
			if (readingOptional && in.available() != 0 && (BinaryCodec.readInt(in)) == '*') {
				this.purchaseID = BinaryCodec.readString(in);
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
		// Strings are read in the order productId, entryPoint, purchaseID. Any string missing at
		// the end of the stream stays empty.
		if (in.available() != 0)
		{
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				this.productId = BinaryCodec.readString(in);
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
				this.entryPoint = BinaryCodec.readString(in);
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
				this.purchaseID = BinaryCodec.readString(in);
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
		// The tag byte 16 precedes each string, in the same order readFields reads them.
		out.write(16);
		BinaryCodec.writeString(out, (String)this.productId);
		out.write(16);
		BinaryCodec.writeString(out, (String)this.entryPoint);
		out.write(16);
		BinaryCodec.writeString(out, (String)this.purchaseID);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
			// A '*' marker precedes each string.
			BinaryCodec.writeInt(out, '*');
			BinaryCodec.writeString(out, (String)this.productId);
			BinaryCodec.writeInt(out, '*');
			BinaryCodec.writeString(out, (String)this.entryPoint);
			BinaryCodec.writeInt(out, '*');
			BinaryCodec.writeString(out, (String)this.purchaseID);

    }
    @Override
    public final String toString() {
		return "BetaPurchase ["
			+ "productId=" + this.productId
			+ ", entryPoint=" + this.entryPoint
			+ ", purchaseID=" + this.purchaseID
		+ "]";
	}
}
