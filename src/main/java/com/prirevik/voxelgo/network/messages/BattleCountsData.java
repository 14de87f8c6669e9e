package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Battle counters. A single instance can be read and written on its own, and lists of them are
 * read and written column by column.
 */
public final class BattleCountsData extends Message
{

	private static final long serialVersionUID = 1L;
	public int totalBattles = 0;
	public int battlesWon = 0;
	public long kills = 0L;

	/**
	 * Creates a new instance of {@code BattleCountsData}.
	 */
	public BattleCountsData()
	{
		super("BattleCountsData" + 1);
	}

	/**
	 * Creates a new instance of {@code BattleCountsData}, reading input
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
	public BattleCountsData(MarkableInputStream in) throws IOException
	{
		super("BattleCountsData" + 1, in);
		if (in.available() == 0)
		{
			setVersion(ProtocolVersion.V1);
			return;
		}
		int b = in.read();
		switch (b)
		{
		// A nonzero byte in any of the three slots after '*' makes the constructor return, leaving
		// all counters at 0.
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
		// Fields are read in the order totalBattles, battlesWon, kills. A stream that runs out
		// leaves the rest at 0 and still returns true.
		if (in.available() != 0)
		{
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				this.totalBattles = BinaryCodec.readInt(in);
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
				this.battlesWon = BinaryCodec.readInt(in);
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
				this.kills = BinaryCodec.readLong(in);
				break;
			case INVALID:
				return false;
			default:
				break;
			}
		}
		return true;
	}

	// Reads the fields column by column into n new instances appended to the list.
	static boolean readList(MarkableInputStream in, Message msg, ArrayList<BattleCountsData> list, int n) throws IOException
	{
		// The mark is set here and the stream is reset to it before returning true. On a stop tag
		// it returns false without resetting.
		in.setMark();
		// Each value takes at least one byte, so a count above available() is rejected before any
		// allocation.
		if (n > in.available()) {
			throw new IOException("Invalid list size " + n);
		}
		list.ensureCapacity(n);
		for (int i = 0; i < n; i++) {
				BattleCountsData instance = new BattleCountsData();
				list.add(instance);
		}
		// n becomes the full list size. If the list already held entries, they are filled too:
		// with 2 existing entries and n = 3, each column reads 5 values.
		n = list.size();

		if (in.available() != 0)
		{
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				for (int i = 0; i < n; i++)
					list.get(i).totalBattles = BinaryCodec.readInt(in);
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
				for (int i = 0; i < n; i++)
					list.get(i).battlesWon = BinaryCodec.readInt(in);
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
				for (int i = 0; i < n; i++)
					list.get(i).kills = BinaryCodec.readLong(in);
				break;
			case INVALID:
				return false;
			default:
				break;
			}
		}

		in.resetToMark();
		return true;
	}

	/**
	 * Parses the body of the grunt.
	 *
	 * @param in
	 *            the stream to read the body from
	 * @param readVerb
	 *            if false, a leading '*' tag is read and checked before the
	 *            first field
	 * @throws IOException
	 */
	public final void readBody(MarkableInputStream in, boolean readVerb) throws IOException
	{
		// With readVerb true, totalBattles is read directly. Otherwise a leading int is read
		// first, and the whole body is skipped unless that int is '*'.
		if (readVerb || in.available() != 0 && BinaryCodec.readInt(in) == '*')
		{
			this.totalBattles = (int)BinaryCodec.readInt(in);

			// Optional
			boolean readingOptional = in.available() != 0;
			// The marker int is consumed even when it is not '*'. In that case kills is not read
			// either.
			if (readingOptional && BinaryCodec.readInt(in) == '*') {
				this.battlesWon = (int)BinaryCodec.readInt(in);
			} else {
				readingOptional = false;
			}

			// Optional
			if (readingOptional && in.available() != 0 && (BinaryCodec.readInt(in)) == '*') {
				this.kills = (long)BinaryCodec.readLong(in);
			}

		}
	}

	/**
	 * Writes the columnar layout that readList reads, inside a length prefix. Each column starts
	 * with the tag byte 16, and the column order must match readList.
	 */
	static void writeList(LengthPrefixedOutputStream out, ArrayList<BattleCountsData> list) throws IOException
	{
		out.beginLengthPrefix();
		int n = list.size();

		out.write(16);
		for (int i = 0; i < n; i++)
			BinaryCodec.writeInt(out, (int)list.get(i).totalBattles);
		out.write(16);
		for (int i = 0; i < n; i++)
			BinaryCodec.writeInt(out, (int)list.get(i).battlesWon);
		out.write(16);
		for (int i = 0; i < n; i++)
			BinaryCodec.writeLong(out, (long)list.get(i).kills);

		out.endLengthPrefix();
	}

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException
    {
		// Each field is preceded by the tag byte 16 and written in the same order readFields reads
		// them.
		out.write(16);
		BinaryCodec.writeInt(out, (int)this.totalBattles);
		out.write(16);
		BinaryCodec.writeInt(out, (int)this.battlesWon);
		out.write(16);
		BinaryCodec.writeLong(out, (long)this.kills);
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
			// The '*' before each field matches the markers readBody checks.
			BinaryCodec.writeInt(out, '*');
			BinaryCodec.writeInt(out, (int)this.totalBattles);
			BinaryCodec.writeInt(out, '*');
			BinaryCodec.writeInt(out, (int)this.battlesWon);
			BinaryCodec.writeInt(out, '*');
			BinaryCodec.writeLong(out, (long)this.kills);

    }
    @Override
    public final String toString() {
		return "BattleCountsData ["
			+ "totalBattles=" + this.totalBattles
			+ ", battlesWon=" + this.battlesWon
			+ ", kills=" + this.kills
		+ "]";
	}
}
