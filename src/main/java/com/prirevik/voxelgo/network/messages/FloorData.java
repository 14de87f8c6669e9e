/*
 * Holds one dungeon floor (seed, grid width and height, cell bytes, an object list and two flags)
 * and converts it to and from two binary layouts. The stream constructor reads the first byte and
 * picks a reader: 42 followed by three zero bytes selects the legacy reader readFrom, 43 selects
 * readFields, and any other value throws. writeFields produces the layout readFields expects, with
 * a 16 status byte before each field; writeTagged produces the legacy layout, with an int 42
 * before each field. Both readers stop early at end of stream and keep defaults for unread fields,
 * so fields must be written and read in this same fixed order.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

public final class FloorData extends Message {
	private static final long serialVersionUID = 1L;
	private long		seed		= 0;
	private int			width		= 0;
	private int			height		= 0;
	/**
	 * Starts as EMPTY_BYTES, so both writers can take cells.length on a freshly built instance.
	 */
	private byte[]		cells		= EMPTY_BYTES;
	/**
	 * readFields casts this to ArrayList, so it must stay an ArrayList; readFrom replaces it with
	 * a new list.
	 */
	private List<DungeonObjectData>		objects			= new ArrayList<DungeonObjectData>(0);
	private boolean		bossFloor	= false;
	private boolean		tutorialFloor	= false;


	public FloorData() {
		super("DungeonFloorData1");
	}


	public FloorData(final MarkableInputStream stream) throws IOException {
		super("DungeonFloorData1", stream);

		// An empty stream gives a V1 message with every field at its default.
		if (stream.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}

		final int v = stream.read();

		// 42 followed by three zero bytes marks the legacy (v1) format
		if (v == 42) {
			// If any of the three bytes after 42 is nonzero, the constructor returns with defaults
			// and sets no version here.
			if (stream.read() != 0) {
				return;
			}
			if (stream.read() != 0) {
				return;
			}
			if (stream.read() != 0) {
				return;
			}

			setVersion(ProtocolVersion.V1);
			readFrom(stream, true);
			return;
		}

		// Only 43 reaches the field-status reader.
		if (v != 43) {
			throw new RuntimeException("Incompatable grunt version '" + v + "'");
		}

		parseFields(stream);
	}


	private boolean parseFields(MarkableInputStream stream) throws IOException {
		return readFields(stream, this);
	}


	@Override
	protected final boolean readFields(final MarkableInputStream stream, final Message message) throws IOException {
		if (stream.available() != 0) {
			// Each field follows the same pattern: PRESENT reads the value, INVALID aborts with
			// false and keeps fields already read, and any other status keeps the default.
			switch (message.readFieldStatus(16, stream)) {
				case PRESENT:
					seed = BinaryCodec.readLong(stream);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (stream.available() != 0) {
			switch (message.readFieldStatus(16, stream)) {
				case PRESENT:
					width = BinaryCodec.readInt(stream);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (stream.available() != 0) {
			switch (message.readFieldStatus(16, stream)) {
				case PRESENT:
					height = BinaryCodec.readInt(stream);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (stream.available() != 0) {
			switch (message.readFieldStatus(16, stream)) {
				case PRESENT:
					cells = BinaryCodec.readBytes(stream);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (stream.available() != 0) {
			switch (message.readFieldStatus(16, stream)) {
				case PRESENT:
					// The mark is set before the count and restored only after readList succeeds;
					// on failure the method returns without resetting.
					stream.setMark();
					int countObjects = BinaryCodec.readInt(stream);
					if (!DungeonObjectData.readList(stream, message, (ArrayList<DungeonObjectData>) objects, countObjects)) {
						return false;
					}
					stream.resetToMark();
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (stream.available() != 0) {
			switch (message.readFieldStatus(16, stream)) {
				case PRESENT:
					bossFloor = BinaryCodec.readBoolean(stream);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (stream.available() != 0) {
			switch (message.readFieldStatus(16, stream)) {
				case PRESENT:
					tutorialFloor = BinaryCodec.readBoolean(stream);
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
	 * Pass true when the caller has already consumed the leading marker, as the constructor does;
	 * with false an int 42 is read first. Every later field is preceded by an int 42, and a
	 * mismatch or end of stream stops parsing, keeping what was read.
	 */
	public final void readFrom(final MarkableInputStream inputStream, final boolean needsReadMarker) throws IOException {
		int v = -1;
		if (!needsReadMarker) {
			if (inputStream.available() == 0) {
				return;
			}
			v = BinaryCodec.readInt(inputStream);
			if (v != 42) {
				return;
			}
		}
		seed = BinaryCodec.readLong(inputStream);
		if (inputStream.available() == 0) {
			return;
		}
		v = BinaryCodec.readInt(inputStream);
		if (v != 42) {
			return;
		}
		width = BinaryCodec.readInt(inputStream);
		if (inputStream.available() == 0) {
			return;
		}
		v = BinaryCodec.readInt(inputStream);
		if (v != 42) {
			return;
		}
		height = BinaryCodec.readInt(inputStream);
		if (inputStream.available() == 0) {
			return;
		}
		v = BinaryCodec.readInt(inputStream);
		if (v != 42) {
			return;
		}
		cells = BinaryCodec.readBytes(inputStream);
		if (inputStream.available() == 0) {
			return;
		}
		v = BinaryCodec.readInt(inputStream);
		if (v != 42) {
			return;
		}
		final int countObjects = BinaryCodec.readInt(inputStream);
		if (countObjects < 0) {
			return;
		}
		// Capacity is capped by the bytes available, so a count of 1,000,000 with 50 bytes left
		// allocates room for 50; the loop also stops once the stream is empty.
		objects = new ArrayList<DungeonObjectData>(Math.min(countObjects, inputStream.available()));
		for (int i = 0; i < countObjects; i++) {
			if (inputStream.available() == 0) {
				return;
			}
			final DungeonObjectData m = new DungeonObjectData();
			// Each object is parsed by DungeonObjectData's legacy reader before being added.
			m.readLegacyFields(inputStream, false);
			objects.add(m);
		}
		if (inputStream.available() == 0) {
			return;
		}
		v = BinaryCodec.readInt(inputStream);
		if (v != 42) {
			return;
		}
		bossFloor = BinaryCodec.readBoolean(inputStream);
		if (inputStream.available() == 0) {
			return;
		}
		v = BinaryCodec.readInt(inputStream);
		if (v != 42) {
			return;
		}
		tutorialFloor = BinaryCodec.readBoolean(inputStream);
	}



	@Override
	public final void writeFields(final LengthPrefixedOutputStream outputStream) throws IOException {
		// The 16 before each field is the status byte readFields passes to readFieldStatus.
		outputStream.write(16);
		BinaryCodec.writeLong(outputStream, seed);
		outputStream.write(16);
		BinaryCodec.writeInt(outputStream, width);
		outputStream.write(16);
		BinaryCodec.writeInt(outputStream, height);
		outputStream.write(16);
		// Cells go out as an int length and then the raw bytes; readFields reads them back with
		// BinaryCodec.readBytes.
		BinaryCodec.writeInt(outputStream, cells.length);
		outputStream.write(cells);
		outputStream.write(16);
		// The object count and list are wrapped in a length prefix, matching the single PRESENT
		// block in readFields.
		outputStream.beginLengthPrefix();
		BinaryCodec.writeInt(outputStream, objects.size());
		DungeonObjectData.writeList(outputStream, BinaryCodec.toArrayList(objects));
		outputStream.endLengthPrefix();
		outputStream.write(16);
		BinaryCodec.writeBoolean(outputStream, bossFloor);
		outputStream.write(16);
		BinaryCodec.writeBoolean(outputStream, tutorialFloor);
	}


	@Override
	public final void writeTagged(final LengthPrefixedOutputStream outputStream) throws IOException {
		// Mirrors readFrom with needsReadMarker false: an int 42 before each field, in the same
		// order.
		BinaryCodec.writeInt(outputStream, 42);
		BinaryCodec.writeLong(outputStream, seed);
		BinaryCodec.writeInt(outputStream, 42);
		BinaryCodec.writeInt(outputStream, width);
		BinaryCodec.writeInt(outputStream, 42);
		BinaryCodec.writeInt(outputStream, height);
		BinaryCodec.writeInt(outputStream, 42);
		BinaryCodec.writeInt(outputStream, cells.length);
		outputStream.write(cells);
		BinaryCodec.writeInt(outputStream, 42);
		BinaryCodec.writeInt(outputStream, objects.size());
		// Objects are written one after another with their own tagged form, after the count
		// readFrom uses to loop.
		for (final DungeonObjectData message : objects) {
			message.writeTagged(outputStream);
		}
		BinaryCodec.writeInt(outputStream, 42);
		BinaryCodec.writeBoolean(outputStream, bossFloor);
		BinaryCodec.writeInt(outputStream, 42);
		BinaryCodec.writeBoolean(outputStream, tutorialFloor);
	}


	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("DungeonFloorData [");
		sb.append("seed=" + seed);
		sb.append(", width=" + width);
		sb.append(", height=" + height);
		// Prints the whole cells array, so the output grows with width times height.
		sb.append(", cells=" + Arrays.toString(cells));
		sb.append(", objects=" + objects);
		sb.append(", bossFloor=" + bossFloor);
		sb.append(", tutorialFloor=" + tutorialFloor);
		sb.append("]");
		return sb.toString();
	}
}
