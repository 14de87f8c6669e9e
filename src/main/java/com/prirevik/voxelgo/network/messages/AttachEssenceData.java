/*
 * Carries an essence ID, a Tier and an EssenceTier slot, and converts them to and from a tagged
 * layout, a status-prefixed layout and a columnar batch layout. The stream constructor picks by
 * the first byte: 0x2a with three zero bytes reads the tagged form through readFields(in, true),
 * and 0x2b reads status-prefixed fields. readList and writeList handle batches, writing each field
 * as one 0x10 marker followed by that field for every element.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;

public final class AttachEssenceData extends com.prirevik.net.client.Message
{
	private static final long serialVersionUID = 1L;
	/**
	 * These defaults stay in place when a field is absent, the stream ends early, or an enum
	 * ordinal is out of range.
	 */
	public long essenceID = 0l;
	public Tier tier = Tier.TIER_1;
	public EssenceTier slot = EssenceTier.ONE;

	public AttachEssenceData(com.prirevik.net.client.io.MarkableInputStream in) throws IOException
	{
		super("AttachEssenceData1", in);
		if (in.available() == 0)
		{
			this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			return;
		}
		int version = in.read();
		switch (version)
		{
			case 0x2a:
				if (in.read() != 0x0) break;
				if (in.read() != 0x0) break;
				if (in.read() != 0x0) break;
				this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				this.readFields(in, true);
				break;
			// A false result from readFields is ignored, and fields read before the INVALID status
			// keep their values.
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
				 {
					this.essenceID = com.prirevik.net.client.io.BinaryCodec.readLong(in);
				}
				break;
		}
		if (in.available() == 0) return true;
		switch (msg.readFieldStatus(16, in)) {
			case INVALID:
				return false;
			case PRESENT:
				 {
					 {
						int ord_ = com.prirevik.net.client.io.BinaryCodec.readInt(in);
						// Ordinals are checked against the array from Tier.getValues(). An ordinal
						// of -1, or one equal to the array length, falls back to TIER_1 instead of
						// throwing.
						this.tier = (ord_ >= 0 && ord_ < Tier.getValues().length) ? Tier.getValues()[ord_] : Tier.TIER_1;
					}
				}
				break;
		}
		if (in.available() == 0) return true;
		switch (msg.readFieldStatus(16, in)) {
			case INVALID:
				return false;
			case PRESENT:
				 {
					 {
						int ord_ = com.prirevik.net.client.io.BinaryCodec.readInt(in);
						this.slot = (ord_ >= 0 && ord_ < EssenceTier.getConstants().length) ? EssenceTier.getConstants()[ord_] : EssenceTier.ONE;
					}
				}
				break;
		}
		return true;
	}

	/**
	 * Fills ret in columns: after appending size new messages, each present field is read once per
	 * element of ret. size_ is the full size of ret, so the loops start at index 0 and also
	 * overwrite any elements ret held before the call.
	 */
	static boolean readList(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message msg, ArrayList<AttachEssenceData> ret, int size) throws IOException
	{
		ret.ensureCapacity(size);
		for (int i = 0; i < size; ++i) ret.add(new AttachEssenceData());
		int size_ = ret.size();
		if (in.available() == 0) return true;
		switch (msg.readFieldStatus(16, in)) {
			case INVALID:
				return false;
			case PRESENT:
				// For two elements, the essenceID column is two consecutive longs after the
				// status, as writeList produces.
				for (int i = 0; i < size_; ++i)
				{
					ret.get(i).essenceID = com.prirevik.net.client.io.BinaryCodec.readLong(in);
				}
				break;
		}
		if (in.available() == 0) return true;
		switch (msg.readFieldStatus(16, in)) {
			case INVALID:
				return false;
			case PRESENT:
				for (int i = 0; i < size_; ++i)
				{
					int ord_ = com.prirevik.net.client.io.BinaryCodec.readInt(in);
					ret.get(i).tier = (ord_ >= 0 && ord_ < Tier.getValues().length) ? Tier.getValues()[ord_] : Tier.TIER_1;
				}
				break;
		}
		if (in.available() == 0) return true;
		switch (msg.readFieldStatus(16, in)) {
			case INVALID:
				return false;
			case PRESENT:
				for (int i = 0; i < size_; ++i)
				{
					int ord_ = com.prirevik.net.client.io.BinaryCodec.readInt(in);
					ret.get(i).slot = (ord_ >= 0 && ord_ < EssenceTier.getConstants().length) ? EssenceTier.getConstants()[ord_] : EssenceTier.ONE;
				}
				break;
		}
		return true;
	}

	public AttachEssenceData()
	{
		super("AttachEssenceData1");
	}

	/**
	 * Reads the tagged layout. With expectMagicNumber true, essenceID is read at once, since the
	 * constructor has already consumed the leading bytes. With false, it first needs a 0x2a int
	 * and otherwise returns with nothing changed. tier and slot each need data left and a 0x2a
	 * int; otherwise reading stops, leaving that field and the later ones at their current values.
	 */
	public final void readFields(com.prirevik.net.client.io.MarkableInputStream in, boolean expectMagicNumber) throws IOException
	{
		if (!expectMagicNumber && (in.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(in) != 0x2a)) return;
		this.essenceID = com.prirevik.net.client.io.BinaryCodec.readLong(in);
		if (in.available() == 0) return;
		if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 0x2a) return;
		int ord_ = com.prirevik.net.client.io.BinaryCodec.readInt(in);
		this.tier = (ord_ >= 0 && ord_ < Tier.getValues().length) ? Tier.getValues()[ord_] : Tier.TIER_1;
		if (in.available() == 0) return;
		if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 0x2a) return;
		ord_ = com.prirevik.net.client.io.BinaryCodec.readInt(in);
		this.slot = (ord_ >= 0 && ord_ < EssenceTier.getConstants().length) ? EssenceTier.getConstants()[ord_] : EssenceTier.ONE;
	}

	/**
	 * Writes the columnar batch layout that readList reads. For two elements that is 0x10, two
	 * longs, 0x10, two tier ordinals, 0x10, two slot ordinals.
	 */
	static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream out, ArrayList<AttachEssenceData> seq) throws IOException
	{
		int size_ = seq.size();
		out.write(0x10);
		for (int i_ = 0; i_ < size_; ++i_)
		{
			com.prirevik.net.client.io.BinaryCodec.writeLong(out, seq.get(i_).essenceID);
		}
		out.write(0x10);
		for (int i_ = 0; i_ < size_; ++i_)
		{
			com.prirevik.net.client.io.BinaryCodec.writeInt(out, seq.get(i_).tier.ordinal());
		}
		out.write(0x10);
		for (int i_ = 0; i_ < size_; ++i_)
		{
			com.prirevik.net.client.io.BinaryCodec.writeInt(out, seq.get(i_).slot.ordinal());
		}
	}

	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException
	{
		// 0x10 is 16, matching the value passed to readFieldStatus for each of the three fields.
		out.write(0x10);
		com.prirevik.net.client.io.BinaryCodec.writeLong(out, this.essenceID);
		out.write(0x10);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.tier.ordinal());
		out.write(0x10);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.slot.ordinal());
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException
	{
		// Each field, the first included, gets a 0x2a int tag before it, which is what
		// readFields(in, false) checks.
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 0x2a);
		com.prirevik.net.client.io.BinaryCodec.writeLong(out, this.essenceID);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 0x2a);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.tier.ordinal());
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 0x2a);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.slot.ordinal());
	}

	@Override
	public final String toString()
	{
		StringBuilder ret = new StringBuilder();
		ret.append("essenceID=").append(this.essenceID);
		ret.append(", tier=").append(this.tier);
		ret.append(", slot=").append(this.slot);
		return "AttachEssenceData [" + ret + ']';
	}
}
