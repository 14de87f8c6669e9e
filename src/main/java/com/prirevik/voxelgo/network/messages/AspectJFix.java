/*
 * Carries four string-to-string maps and converts them to and from two wire formats. The stream
 * constructor chooses by the first byte: 0x2a plus three zero bytes leads to readMaps, which reads
 * tagged maps as interleaved key and value strings, and 0x2b leads to readFields, which reads
 * status-prefixed maps as a count, then all keys, then all values. writeTagged and writeFields
 * produce those two layouts in the same map order, primary through quaternary. readList decodes a
 * batch of messages in a columnar layout, where each map field holds per-element counts followed
 * by flat key and value lists that are sliced back into each message. initialCapacity bounds every
 * preallocation by the bytes still available.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public final class AspectJFix extends com.prirevik.net.client.Message
{
	private static final long serialVersionUID = 1L;
	/**
	 * Each map starts empty rather than null, so a message whose stream ends early or whose field
	 * is absent still has empty maps for writing and toString.
	 */
	private Map<String,String> primaryFixes = new HashMap<String, String>(0);
	private Map<String,String> secondaryFixes = new HashMap<String, String>(0);
	private Map<String,String> tertiaryFixes = new HashMap<String, String>(0);
	private Map<String,String> quaternaryFixes = new HashMap<String, String>(0);

	public AspectJFix(com.prirevik.net.client.io.MarkableInputStream in) throws IOException
	{
		super("AspectJFix1", in);
		// An empty stream gives a V1 message with all four maps empty.
		if (in.available() == 0)
		{
			this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			return;
		}
		int version = in.read();
		switch (version)
		{
			case 0x2a:
				// Any nonzero byte among the three after 0x2a exits the switch with no maps read
				// and no version set.
				if (in.read() != 0x0) break;
				if (in.read() != 0x0) break;
				if (in.read() != 0x0) break;
				this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				// Passing true means readMaps reads no leading 0x2a int for the first map, since
				// the four leading bytes were already consumed here.
				this.readMaps(in, true);
				break;
			case 0x2b:
				// An INVALID status for any of the four maps surfaces as an IOException instead of
				// a message holding only the maps read so far.
				if (!this.readPayload(in)) throw new IOException("Invalid field status in AspectJFix message");
				break;
			default:
				throw new RuntimeException("Incompatable grunt version '" + version + "'");
		}
	}

	private final boolean readPayload(com.prirevik.net.client.io.MarkableInputStream in) throws IOException
	{
		return this.readFields(in, this);
	}

	/**
	 * Caps a preallocation size by the bytes left in the stream and floors it at zero. A count of
	 * 1,000,000 with 40 bytes available gives 40, and a negative count gives 0. The unclamped
	 * count is still what gets passed to the list readers.
	 */
	private static int initialCapacity(int size, com.prirevik.net.client.io.MarkableInputStream in) throws IOException
	{
		return Math.max(0, Math.min(size, in.available()));
	}

	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message msg) throws IOException
	{
		// The four maps are read in fixed order, each guarded by an end-of-stream check, so a
		// stream that stops after any map leaves the later maps as they were. A status other than
		// INVALID or PRESENT also skips that map.
		if (in.available() == 0) return true;
		switch (msg.readFieldStatus(16, in)) {
			case INVALID:
				return false;
			case PRESENT:
				 {
					// A present map is laid out as an int count, that many key strings, then that
					// many value strings, matching writeFields.
					int size_ = com.prirevik.net.client.io.BinaryCodec.readInt(in);
					ArrayList<String> fixKeys_ = new ArrayList<String>(initialCapacity(size_, in));
					com.prirevik.net.client.io.BinaryCodec.readStringList(in, size_, fixKeys_);
						ArrayList<String> fixValues_ = new ArrayList<String>(initialCapacity(size_, in));
					com.prirevik.net.client.io.BinaryCodec.readStringList(in, size_, fixValues_);
						// The existing primaryFixes map is passed in rather than replaced, unlike
						// readMaps, which assigns a new HashMap. Start 0 and length size_ cover
						// both lists whole.
						com.prirevik.net.client.io.BinaryCodec.<String,String>putAllFromLists(this.primaryFixes, fixKeys_, fixValues_, 0, size_);
				}
				break;
		}
		if (in.available() == 0) return true;
		// The same count, keys and values layout repeats for secondaryFixes and for the two maps
		// after it.
		switch (msg.readFieldStatus(16, in)) {
			case INVALID:
				return false;
			case PRESENT:
				 {
					int size_ = com.prirevik.net.client.io.BinaryCodec.readInt(in);
					ArrayList<String> fixKeys_ = new ArrayList<String>(initialCapacity(size_, in));
					com.prirevik.net.client.io.BinaryCodec.readStringList(in, size_, fixKeys_);
						ArrayList<String> fixValues_ = new ArrayList<String>(initialCapacity(size_, in));
					com.prirevik.net.client.io.BinaryCodec.readStringList(in, size_, fixValues_);
						com.prirevik.net.client.io.BinaryCodec.<String,String>putAllFromLists(this.secondaryFixes, fixKeys_, fixValues_, 0, size_);
				}
				break;
		}
		if (in.available() == 0) return true;
		switch (msg.readFieldStatus(16, in)) {
			case INVALID:
				return false;
			case PRESENT:
				 {
					int size_ = com.prirevik.net.client.io.BinaryCodec.readInt(in);
					ArrayList<String> fixKeys_ = new ArrayList<String>(initialCapacity(size_, in));
					com.prirevik.net.client.io.BinaryCodec.readStringList(in, size_, fixKeys_);
						ArrayList<String> fixValues_ = new ArrayList<String>(initialCapacity(size_, in));
					com.prirevik.net.client.io.BinaryCodec.readStringList(in, size_, fixValues_);
						com.prirevik.net.client.io.BinaryCodec.<String,String>putAllFromLists(this.tertiaryFixes, fixKeys_, fixValues_, 0, size_);
				}
				break;
		}
		if (in.available() == 0) return true;
		switch (msg.readFieldStatus(16, in)) {
			case INVALID:
				return false;
			case PRESENT:
				 {
					int size_ = com.prirevik.net.client.io.BinaryCodec.readInt(in);
					ArrayList<String> fixKeys_ = new ArrayList<String>(initialCapacity(size_, in));
					com.prirevik.net.client.io.BinaryCodec.readStringList(in, size_, fixKeys_);
						ArrayList<String> fixValues_ = new ArrayList<String>(initialCapacity(size_, in));
					com.prirevik.net.client.io.BinaryCodec.readStringList(in, size_, fixValues_);
						com.prirevik.net.client.io.BinaryCodec.<String,String>putAllFromLists(this.quaternaryFixes, fixKeys_, fixValues_, 0, size_);
				}
				break;
		}
		return true;
	}

	/**
	 * Decodes size messages from a columnar batch and appends them to ret. For each map field
	 * present, it reads one count per new element, then the flat keys and values for all of them,
	 * and gives each element its slice. An INVALID status returns false at once, before the final
	 * resetToMark.
	 */
	static boolean readList(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message msg, ArrayList<AspectJFix> ret, int size) throws IOException
	{
		// The mark read here holds the end of the length-prefixed batch, so after a successful read
		// the reset at the end leaves the caller's stream just past the batch.
		in.setMark();
		int first_ = ret.size();
		ret.ensureCapacity(size);
		// Adds size empty messages after any elements already in ret; size_ counts only the new
		// ones, and the per-element size list is read for them alone.
		for (int i = 0; i < size; ++i) ret.add(new AspectJFix());
		int size_ = ret.size() - first_;
		// Each map column is guarded by an end-of-stream check, so a batch that ends early leaves
		// the remaining maps of the new elements empty.
		if (in.available() != 0)
		{
			switch (msg.readFieldStatus(16, in)) {
				case INVALID:
					return false;
				case PRESENT:
					 {
						int size__ = size_;
						ArrayList<Integer> nestedSizes_ = new ArrayList<Integer>(size__);
						// nestedSizes_ receives one count per new element, and the returned total
						// sets how many keys and values are read for the whole column.
						int fullSize_ = com.prirevik.net.client.io.BinaryCodec.readIntListSum(in, size__, nestedSizes_);
						ArrayList<String> fullKeys_ = new ArrayList<String>(initialCapacity(fullSize_, in));
						com.prirevik.net.client.io.BinaryCodec.readStringList(in, fullSize_, fullKeys_);
						ArrayList<String> fullValues_ = new ArrayList<String>(initialCapacity(fullSize_, in));
						com.prirevik.net.client.io.BinaryCodec.readStringList(in, fullSize_, fullValues_);
						// start advances by each element's count, so counts 2, 0 and 3 give
						// (start, count) slices of (0, 2), (2, 0) and (2, 3).
						int start = 0;
						for (int i = 0; i < size__; ++i)
						{
							int nested_ = nestedSizes_.get(i);
							// first_ + i addresses only the elements appended by this call,
							// leaving earlier entries of ret untouched.
							com.prirevik.net.client.io.BinaryCodec.<String,String>putAllFromLists(ret.get(first_ + i).primaryFixes, fullKeys_, fullValues_, start, nested_);
							start += nested_;
						}
					}
					break;
			}
		}
		if (in.available() != 0)
		{
			// The same column layout repeats for secondaryFixes and then for the remaining two
			// maps.
			switch (msg.readFieldStatus(16, in)) {
				case INVALID:
					return false;
				case PRESENT:
					 {
						int size__ = size_;
						ArrayList<Integer> nestedSizes_ = new ArrayList<Integer>(size__);
						int fullSize_ = com.prirevik.net.client.io.BinaryCodec.readIntListSum(in, size__, nestedSizes_);
						ArrayList<String> fullKeys_ = new ArrayList<String>(initialCapacity(fullSize_, in));
						com.prirevik.net.client.io.BinaryCodec.readStringList(in, fullSize_, fullKeys_);
						ArrayList<String> fullValues_ = new ArrayList<String>(initialCapacity(fullSize_, in));
						com.prirevik.net.client.io.BinaryCodec.readStringList(in, fullSize_, fullValues_);
						int start = 0;
						for (int i = 0; i < size__; ++i)
						{
							int nested_ = nestedSizes_.get(i);
							com.prirevik.net.client.io.BinaryCodec.<String,String>putAllFromLists(ret.get(first_ + i).secondaryFixes, fullKeys_, fullValues_, start, nested_);
							start += nested_;
						}
					}
					break;
			}
		}
		if (in.available() != 0)
		{
			switch (msg.readFieldStatus(16, in)) {
				case INVALID:
					return false;
				case PRESENT:
					 {
						int size__ = size_;
						ArrayList<Integer> nestedSizes_ = new ArrayList<Integer>(size__);
						int fullSize_ = com.prirevik.net.client.io.BinaryCodec.readIntListSum(in, size__, nestedSizes_);
						ArrayList<String> fullKeys_ = new ArrayList<String>(initialCapacity(fullSize_, in));
						com.prirevik.net.client.io.BinaryCodec.readStringList(in, fullSize_, fullKeys_);
						ArrayList<String> fullValues_ = new ArrayList<String>(initialCapacity(fullSize_, in));
						com.prirevik.net.client.io.BinaryCodec.readStringList(in, fullSize_, fullValues_);
						int start = 0;
						for (int i = 0; i < size__; ++i)
						{
							int nested_ = nestedSizes_.get(i);
							com.prirevik.net.client.io.BinaryCodec.<String,String>putAllFromLists(ret.get(first_ + i).tertiaryFixes, fullKeys_, fullValues_, start, nested_);
							start += nested_;
						}
					}
					break;
			}
		}
		if (in.available() != 0)
		{
			switch (msg.readFieldStatus(16, in)) {
				case INVALID:
					return false;
				case PRESENT:
					 {
						int size__ = size_;
						ArrayList<Integer> nestedSizes_ = new ArrayList<Integer>(size__);
						int fullSize_ = com.prirevik.net.client.io.BinaryCodec.readIntListSum(in, size__, nestedSizes_);
						ArrayList<String> fullKeys_ = new ArrayList<String>(initialCapacity(fullSize_, in));
						com.prirevik.net.client.io.BinaryCodec.readStringList(in, fullSize_, fullKeys_);
						ArrayList<String> fullValues_ = new ArrayList<String>(initialCapacity(fullSize_, in));
						com.prirevik.net.client.io.BinaryCodec.readStringList(in, fullSize_, fullValues_);
						int start = 0;
						for (int i = 0; i < size__; ++i)
						{
							int nested_ = nestedSizes_.get(i);
							com.prirevik.net.client.io.BinaryCodec.<String,String>putAllFromLists(ret.get(first_ + i).quaternaryFixes, fullKeys_, fullValues_, start, nested_);
							start += nested_;
						}
					}
					break;
			}
		}
		in.resetToMark();
		return true;
	}

	/**
	 * Builds a message with four empty maps; readList uses it for each element it appends.
	 */
	public AspectJFix()
	{
		super("AspectJFix1");
	}

	/**
	 * Reads the tagged layout: for each map an int count followed by that many entries, each a key
	 * string then a value string. With expectMagicNumber false, the first map also needs a leading
	 * 0x2a int, and an empty stream or a different int returns with all maps unchanged. With true,
	 * no leading int is read for the first map. Each later map needs data left and a 0x2a int;
	 * otherwise reading stops and the remaining maps keep their values.
	 */
	public final void readMaps(com.prirevik.net.client.io.MarkableInputStream in, boolean expectMagicNumber) throws IOException
	{
		if (!expectMagicNumber && (in.available() == 0 || com.prirevik.net.client.io.BinaryCodec.readInt(in) != 0x2a)) return;
		int size_ = com.prirevik.net.client.io.BinaryCodec.readInt(in);
		// Each map read here is replaced with a new HashMap, so earlier contents are dropped, and
		// a repeated key keeps the last value read.
		this.primaryFixes = new HashMap<String,String>(initialCapacity(size_, in));
		for (int i = 0; i < size_; ++i)
		{
			String key = com.prirevik.net.client.io.BinaryCodec.readString(in);
			String value = com.prirevik.net.client.io.BinaryCodec.readString(in);
			this.primaryFixes.put(key, value);
		}
		if (in.available() == 0) return;
		if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 0x2a) return;
		int size__ = com.prirevik.net.client.io.BinaryCodec.readInt(in);
		this.secondaryFixes = new HashMap<String,String>(initialCapacity(size__, in));
		for (int i = 0; i < size__; ++i)
		{
			String key = com.prirevik.net.client.io.BinaryCodec.readString(in);
			String value = com.prirevik.net.client.io.BinaryCodec.readString(in);
			this.secondaryFixes.put(key, value);
		}
		if (in.available() == 0) return;
		if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 0x2a) return;
		int size___ = com.prirevik.net.client.io.BinaryCodec.readInt(in);
		this.tertiaryFixes = new HashMap<String,String>(initialCapacity(size___, in));
		for (int i = 0; i < size___; ++i)
		{
			String key = com.prirevik.net.client.io.BinaryCodec.readString(in);
			String value = com.prirevik.net.client.io.BinaryCodec.readString(in);
			this.tertiaryFixes.put(key, value);
		}
		if (in.available() == 0) return;
		if (com.prirevik.net.client.io.BinaryCodec.readInt(in) != 0x2a) return;
		int size____ = com.prirevik.net.client.io.BinaryCodec.readInt(in);
		this.quaternaryFixes = new HashMap<String,String>(initialCapacity(size____, in));
		for (int i = 0; i < size____; ++i)
		{
			String key = com.prirevik.net.client.io.BinaryCodec.readString(in);
			String value = com.prirevik.net.client.io.BinaryCodec.readString(in);
			this.quaternaryFixes.put(key, value);
		}
	}

	/**
	 * Writes the status-prefixed layout that readFields expects: for each map in order, a 0x10
	 * byte, the int size, all keys, then all values. 0x10 is 16, the value readFieldStatus is
	 * given on the read side.
	 */
	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException
	{
		int size_;
		out.write(0x10);
		size_ = this.primaryFixes.size();
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, size_);
		ArrayList<String> keysprimaryFixes_ = new ArrayList<String>(size_);
		ArrayList<String> valuesprimaryFixes_ = new ArrayList<String>(size_);
		// mapToLists splits the map into parallel key and value lists so they can be written as
		// two separate runs.
		com.prirevik.net.client.io.BinaryCodec.<String,String>mapToLists(this.primaryFixes, keysprimaryFixes_, valuesprimaryFixes_);
		com.prirevik.net.client.io.BinaryCodec.writeStringList(out, keysprimaryFixes_);
		com.prirevik.net.client.io.BinaryCodec.writeStringList(out, valuesprimaryFixes_);
		out.write(0x10);
		size_ = this.secondaryFixes.size();
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, size_);
		ArrayList<String> keyssecondaryFixes_ = new ArrayList<String>(size_);
		ArrayList<String> valuessecondaryFixes_ = new ArrayList<String>(size_);
		com.prirevik.net.client.io.BinaryCodec.<String,String>mapToLists(this.secondaryFixes, keyssecondaryFixes_, valuessecondaryFixes_);
		com.prirevik.net.client.io.BinaryCodec.writeStringList(out, keyssecondaryFixes_);
		com.prirevik.net.client.io.BinaryCodec.writeStringList(out, valuessecondaryFixes_);
		out.write(0x10);
		size_ = this.tertiaryFixes.size();
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, size_);
		ArrayList<String> keystertiaryFixes_ = new ArrayList<String>(size_);
		ArrayList<String> valuestertiaryFixes_ = new ArrayList<String>(size_);
		com.prirevik.net.client.io.BinaryCodec.<String,String>mapToLists(this.tertiaryFixes, keystertiaryFixes_, valuestertiaryFixes_);
		com.prirevik.net.client.io.BinaryCodec.writeStringList(out, keystertiaryFixes_);
		com.prirevik.net.client.io.BinaryCodec.writeStringList(out, valuestertiaryFixes_);
		out.write(0x10);
		size_ = this.quaternaryFixes.size();
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, size_);
		ArrayList<String> keysquaternaryFixes_ = new ArrayList<String>(size_);
		ArrayList<String> valuesquaternaryFixes_ = new ArrayList<String>(size_);
		com.prirevik.net.client.io.BinaryCodec.<String,String>mapToLists(this.quaternaryFixes, keysquaternaryFixes_, valuesquaternaryFixes_);
		com.prirevik.net.client.io.BinaryCodec.writeStringList(out, keysquaternaryFixes_);
		com.prirevik.net.client.io.BinaryCodec.writeStringList(out, valuesquaternaryFixes_);
	}

	/**
	 * Writes the layout that readMaps reads: before each map a 0x2a int and the size, then key and
	 * value strings interleaved per entry. The first map's tag is also written, and readMaps
	 * consumes it only when expectMagicNumber is false.
	 */
	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException
	{
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 0x2a);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.primaryFixes.size());
		for (Map.Entry<String,String> map__ : this.primaryFixes.entrySet())
		{
			com.prirevik.net.client.io.BinaryCodec.writeString(out, map__.getKey());
			com.prirevik.net.client.io.BinaryCodec.writeString(out, map__.getValue());
		}
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 0x2a);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.secondaryFixes.size());
		for (Map.Entry<String,String> map__ : this.secondaryFixes.entrySet())
		{
			com.prirevik.net.client.io.BinaryCodec.writeString(out, map__.getKey());
			com.prirevik.net.client.io.BinaryCodec.writeString(out, map__.getValue());
		}
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 0x2a);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.tertiaryFixes.size());
		for (Map.Entry<String,String> map__ : this.tertiaryFixes.entrySet())
		{
			com.prirevik.net.client.io.BinaryCodec.writeString(out, map__.getKey());
			com.prirevik.net.client.io.BinaryCodec.writeString(out, map__.getValue());
		}
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, 0x2a);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.quaternaryFixes.size());
		for (Map.Entry<String,String> map__ : this.quaternaryFixes.entrySet())
		{
			com.prirevik.net.client.io.BinaryCodec.writeString(out, map__.getKey());
			com.prirevik.net.client.io.BinaryCodec.writeString(out, map__.getValue());
		}
	}

	/**
	 * Labels the maps ajFix0 to ajFix3 in field order, primary to quaternary, rather than by field
	 * name.
	 */
	@Override
	public final String toString()
	{
		StringBuilder ret = new StringBuilder();
		ret.append("ajFix0=").append(this.primaryFixes);
		ret.append(", ajFix1=").append(this.secondaryFixes);
		ret.append(", ajFix2=").append(this.tertiaryFixes);
		ret.append(", ajFix3=").append(this.quaternaryFixes);
		return "AspectJFix [" + ret + ']';
	}
}
