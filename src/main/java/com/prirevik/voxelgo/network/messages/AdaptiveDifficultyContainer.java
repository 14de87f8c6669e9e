/*
 * Holds a level and a list of earlier integer results, and converts them to and from two binary
 * layouts. The stream constructor picks the layout from the first byte. A 42 followed by three
 * zero bytes leads to parseFrom, which reads level and the list separated by 42 markers. A 43
 * leads to readFields, which reads each field behind a status byte checked by readFieldStatus.
 * writeTagged and writeFields emit those layouts, and readList and writeList handle a whole list
 * of instances column by column.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AdaptiveDifficultyContainer extends Message {
	private static final long serialVersionUID = 1L;
	private int level;
	/**
	 * Every assignment in this class keeps this an ArrayList, because readFields and readList cast
	 * it to ArrayList to fill it in place.
	 */
	private List<Integer> previousResults;

	public AdaptiveDifficultyContainer() {
		super("AdaptiveDifficultyContainer1");

		level = 0;
		previousResults = new ArrayList<Integer>(0);

	}


	public AdaptiveDifficultyContainer(final MarkableInputStream inS) throws IOException {
		super("AdaptiveDifficultyContainer1", inS);

		// Defaults are set before parsing, so a stream that ends early, or a field reported as
		// absent, leaves level 0 and an empty list.
		level = 0;
		previousResults = new ArrayList<Integer>(0);

		// An empty body is accepted as version 1 with all defaults, and no version byte is read.
		if (inS.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}

		final int nextVersion = inS.read();
		switch (nextVersion) {
		case 42 :
			// legacy layout: marker 42, three zero bytes, then fields separated by 42
			if (inS.read() != 0) return;
			if (inS.read() != 0) return;
			if (inS.read() != 0) return;
			setVersion(ProtocolVersion.V1);
			// The leading marker was already consumed above, so passing true makes parseFrom skip
			// its own marker check and start at level.
			parseFrom(inS, true);
			break;
		case 43 :
			readFields(inS);
			break;
		// Any first byte other than 42 or 43 stops construction with an unchecked exception.
		default :
			throw new RuntimeException("Incompatable grunt version '" + nextVersion + "'");
		}
	}

	private boolean readFields(final MarkableInputStream inS) throws IOException {
		return readFields(inS, this);
	}

	@Override
	protected final boolean readFields(final MarkableInputStream inS, final Message outM) throws IOException {
		// Each field is guarded by available(), so a body that ends early keeps the defaults. A
		// status other than PRESENT or INVALID also leaves the field untouched and moves on to the
		// next one.
		if (inS.available() != 0) {
			switch (outM.readFieldStatus(16, inS)) {
			 case PRESENT:
				 level = BinaryCodec.readInt(inS);
				 break;

			 case INVALID:
				 return false;
			}
		}

		if (inS.available() != 0) {
			switch (outM.readFieldStatus(16, inS)) {
			 case PRESENT:
				 // The inner readInt supplies the element count, and readIntList uses it to append
				 // that many ints to the existing list.
				 BinaryCodec.readIntList(inS, BinaryCodec.readInt(inS), (ArrayList<Integer>) previousResults);
				 break;

			 case INVALID:
				 return false;
			}
		}
		return true;
	}

	// reads a column-wise encoded list: each field is stored for all elements in turn
	static boolean readList(final MarkableInputStream inS, final Message outM, final ArrayList<AdaptiveDifficultyContainer> list, final int listSize) throws IOException {
		inS.setMark();
		boolean ret = true;
		// Every slot is filled with a default instance first, so the column loops below can assign
		// into list.get(i). For listSize 3 the stream holds three levels, then three
		// count-prefixed int lists.
		list.ensureCapacity(listSize);

		for (int __ = 0; __ < listSize; __++) {
			list.add(new AdaptiveDifficultyContainer());
		}

		final int length = list.size();

		if (inS.available() != 0) {

			switch (outM.readFieldStatus(16, inS)) {
			case PRESENT:
				for (int i = 0; i < length; i++) {
					AdaptiveDifficultyContainer item_t = list.get(i);
					item_t.level = BinaryCodec.readInt(inS);
				}
				break;
			case INVALID:
				// INVALID stops reading further columns: the second column is skipped, the method
				// returns false, and the default instances stay in the list.
				ret = false;
				break;
			}
		}

		if (ret && inS.available() != 0) {

			switch (outM.readFieldStatus(16, inS)) {
			case PRESENT:
				for (int i = 0; i < length; i++) {
					AdaptiveDifficultyContainer item_t = list.get(i);
					BinaryCodec.readIntList(inS, BinaryCodec.readInt(inS), (ArrayList<Integer>) item_t.previousResults);
				}
				break;
			case INVALID:
				ret = false;
				break;
			}
		}

		if (ret) inS.resetToMark(); return ret;
	}

	public final void parseFrom(final MarkableInputStream inS, final boolean isPartOfList) throws IOException {

		// When called on its own, the body must start with a 42 marker; if the stream is empty or
		// holds another value, it returns with level unchanged.
		if (!isPartOfList && (inS.available() == 0 || BinaryCodec.readInt(inS) != 42)) return;
		this.level = BinaryCodec.readInt(inS);
		if (inS.available() == 0) return;
		if (BinaryCodec.readInt(inS) != 42) return;
		int nelems = BinaryCodec.readInt(inS);
		// Capacity is clamped to the bytes left and to zero. With nelems 1000000 and 40 bytes
		// available it reserves 40 slots, and with a negative count it reserves none and the loop
		// below adds nothing.
		previousResults = new ArrayList<Integer>(Math.max(0, Math.min(nelems, inS.available())));

		for (int i = 0; i < nelems; i++) {
			Integer elem = BinaryCodec.readInt(inS);
			this.previousResults.add(elem);
		}
	}

	static void writeList(final LengthPrefixedOutputStream outS, final ArrayList<AdaptiveDifficultyContainer> list) throws IOException {
		outS.beginLengthPrefix();
		int length = list.size();

		// This is the column layout readList reads: a 16 byte, every item's level, another 16
		// byte, then every item's count followed by its ints, all inside one length prefix.
		outS.write(16);

		for (int i = 0; i < length; i++) {
			AdaptiveDifficultyContainer item_t = list.get(i);
			BinaryCodec.writeInt(outS, item_t.level);
		}
		outS.write(16);

		for (int i = 0; i < length; i++) {
			AdaptiveDifficultyContainer item_t = list.get(i);
			ArrayList<Integer> array_t = BinaryCodec.toArrayList(item_t.previousResults);
			BinaryCodec.writeInt(outS, array_t.size()); BinaryCodec.writeIntList(outS, array_t);
		}
		outS.endLengthPrefix();
	}

	@Override
	public final void writeFields(final LengthPrefixedOutputStream outS) throws IOException {

		// Each field goes behind a 16 byte, the value readFieldStatus consumes before each field
		// in readFields. The list is written as its size followed by its ints.
		outS.write(16);
		BinaryCodec.writeInt(outS, level);

		outS.write(16);
		BinaryCodec.writeInt(outS, previousResults.size()); BinaryCodec.writeIntList(outS, BinaryCodec.toArrayList(previousResults));
	}

	@Override
	public final void writeTagged(final LengthPrefixedOutputStream outS) throws IOException {
		// Legacy layout: a 42 before each field, and the list written as its size followed by each
		// element, the sequence parseFrom reads when isPartOfList is false.
		BinaryCodec.writeInt(outS, 42);
		BinaryCodec.writeInt(outS, level);
		BinaryCodec.writeInt(outS, 42);
		BinaryCodec.writeInt(outS, previousResults.size());
				for (Integer e : previousResults) {
					BinaryCodec.writeInt(outS, e);
				}
	}

	@Override
	public final String toString() {
		StringBuilder sB = new StringBuilder();
		sB.append("level").append("=").append(level);
		sB.append(", ").append("previousResults").append("=").append(previousResults);
		// Example output: AdaptiveDifficultyContainer [level=2, previousResults=[1, 0]].
		return "AdaptiveDifficultyContainer [" + sB.toString() + "]";
	}

}
