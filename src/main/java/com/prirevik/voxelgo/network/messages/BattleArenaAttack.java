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
 * Message carrying an attack base, the defending user's ID and a list of heroes, readable from
 * either a plain version 1 body or tagged fields.
 */
public final class BattleArenaAttack extends Message
{

	private static final long serialVersionUID = 1L;
	public AttackBase base = new AttackBase();
	public long defendingUserID = 0L;
	public List<UnitType> heroes = new ArrayList<UnitType>(0);

	/**
	 * Creates a new instance of {@code BattleArenaAttack}.
	 */
	public BattleArenaAttack()
	{
		super("BattleArenaAttack" + 1);
	}

	/**
	 * Creates a new instance of {@code BattleArenaAttack}, reading input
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
	public BattleArenaAttack(MarkableInputStream in) throws IOException
	{
		super("BattleArenaAttack" + 1, in);
		if (in.available() == 0)
		{
			setVersion(ProtocolVersion.V1);
			return;
		}
		int b = in.read();
		switch (b)
		{
		// '*' must be followed by three zero bytes. If any of them is nonzero, the constructor
		// returns early, leaving every field at its default and no version set.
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

			// The version is set before the body is read, so it is in place even if readBody
			// throws partway through.
			setVersion(ProtocolVersion.V1);
			readBody(in, true);
			break;
		// The '+' form goes through readFields, so any field that is absent keeps its default
		// value.
		case '+':
			mergeFrom(in);
			break;
		default:
			// Only '*' and '+' are accepted as the first byte. An empty stream was already handled
			// above as version 1 with all defaults.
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
		// Fields are read in a fixed order (base, defendingUserID, heroes) and each one is guarded
		// by available(). A stream that ends early leaves the remaining fields at their defaults
		// and still returns true.
		if (in.available() != 0)
		{
			// A tag whose mapped value is 0 hits the default case, which consumes no payload for
			// that field.
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				// A false result from the nested base read is passed straight up, so the fields
				// after it are not read.
				if (!base.readNested(in, msg))
				{
					return false;
				}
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
				this.defendingUserID = BinaryCodec.readLong(in);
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
				// The list size is read first and passed to readEnumList, which fills the existing
				// heroes list.
				BinaryCodec.readEnumList(in, BinaryCodec.readInt(in), (ArrayList<UnitType>)this.heroes,
						UnitType.getValues(), UnitType.DEFAULT);
				break;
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
		// A fresh AttackBase replaces the current one, so nothing from a previous base carries
		// over into this read.
		BattleArenaAttack.this.base = new AttackBase();
		BattleArenaAttack.this.base.parseFrom(in, false);

		// Optional
		boolean readingOptional = in.available() != 0;
		// Each optional field is preceded by an int marker. That int is consumed even when it is
		// not '*', and in that case every later optional field is skipped as well.
		if (readingOptional && BinaryCodec.readInt(in) == '*') {
			defendingUserID = (long)BinaryCodec.readLong(in);
		} else {
			readingOptional = false;
		}

		// Optional
		if (readingOptional && in.available() != 0 && (BinaryCodec.readInt(in)) == '*') {
			int n = (int)BinaryCodec.readInt(in);
			// Each entry takes at least one byte, so a count larger than available() cannot be
			// valid. Rejecting it here keeps a bad count from sizing a huge list.
			if (n < 0 || n > in.available()) {
				throw new IOException("Invalid list size " + n);
			}
			BattleArenaAttack.this.heroes = new ArrayList<UnitType>(n);
			for (int i = 0; i < n; i++) {
				UnitType t = UnitType.DEFAULT;
				// An ordinal outside the enum's range falls back to UnitType.DEFAULT rather than
				// failing. For example, with 5 values, offset 7 or -1 gives DEFAULT.
				int offset = (int)BinaryCodec.readInt(in);
				if (offset >= 0 && offset < UnitType.getValues().length)
					t = UnitType.getValues()[offset];

				BattleArenaAttack.this.heroes.add(t);
			}
		}

	}

    @Override
    public final void writeFields(LengthPrefixedOutputStream out) throws IOException
    {
		// The byte 16 before each field is the tag that readFields reads back with readFieldStatus(16,
		// in). The fields must stay in the same order as readFields.
		out.write(16);
			this.base.writeNested(out);
		out.write(16);
		BinaryCodec.writeLong(out, (long)this.defendingUserID);
		out.write(16);
		BinaryCodec.writeInt(out, (int)this.heroes.size());
			BinaryCodec.writeEnumList(out, BinaryCodec.toArrayList(this.heroes));
    }

    @Override
    public final void writeTagged(LengthPrefixedOutputStream out) throws IOException
    {
			// Each field is preceded by a '*' int, the same marker readBody checks before each
			// optional field.
			BinaryCodec.writeInt(out, '*');
			this.base.writeTagged(out);
			BinaryCodec.writeInt(out, '*');
			BinaryCodec.writeLong(out, (long)this.defendingUserID);
			BinaryCodec.writeInt(out, '*');
			BinaryCodec.writeInt(out, (int)this.heroes.size());

			// Heroes are written as ordinals, so reordering the UnitType constants changes what a
			// reader decodes.
			for (UnitType e : this.heroes) {
				BinaryCodec.writeInt(out, e.ordinal());
			}

    }
    @Override
    public final String toString() {
		return "BattleArenaAttack ["
			+ "base=" + this.base
			+ ", defendingUserID=" + this.defendingUserID
			+ ", heroes=" + this.heroes
		+ "]";
	}
}
