package com.prirevik.net.client.io;

import com.prirevik.common.collect.EnumLike;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BinaryCodec {
	/**
	 * Whether the item grants that shared game code hands to this codec are on; PortalLordsHelper
	 * picks its enabled provider at class load when they are. This client runs its grants itself,
	 * so they are on.
	 */
	private static boolean enabled = true;

	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * Writes a long in BinaryCodec's form to the stream.
	 *
	 * @param stream the stream to write to.
	 * @param l the long to write to the stream.
	 */
	public static void writeLong(OutputStream stream, long l) throws IOException {
		stream.write((int) l);
		stream.write((int) (l >> 8));
		stream.write((int) (l >> 16));
		stream.write((int) (l >> 24));
		stream.write((int) (l >> 32));
		stream.write((int) (l >> 40));
		stream.write((int) (l >> 48));
		stream.write((int) (l >> 56));
	}

	/**
	 * Reads a little-endian long from the stream, as written by writeLong().
	 * <p>
	 * Note: only the last byte is checked for the end of the stream.
	 */
	public static long readLong(InputStream stream) throws IOException {
		return stream.read() +
				((long) stream.read()  << 8) +
				((long) stream.read()  << 16) +
				((long) stream.read()  << 24) +
				((long) stream.read()  << 32) +
				((long) stream.read()  << 40) +
				((long) stream.read()  << 48) +
				((long) checkNotEof(stream.read()) << 56);
	}

	/**
	 * Writes an int in BinaryCodec's form to the stream.
	 *
	 * @param stream the stream to write to.
	 * @param i the int to write to the stream.
	 */
	public static void writeInt(OutputStream stream, int i) throws IOException {
		stream.write(i);
		stream.write(i >> 8);
		stream.write(i >> 16);
		stream.write(i >> 24);
	}

	/**
	 * Reads a little-endian int from the stream, as written by writeInt().
	 * <p>
	 * Note: only the last byte is checked for the end of the stream.
	 */
	public static int readInt(InputStream stream) throws IOException {
		return stream.read() +
				(stream.read()  << 8) +
				(stream.read()  << 16) +
				(checkNotEof(stream.read()) << 24);
	}

    /**
     * Reads the size of an array or string from the stream.
     * <p>
     * This includes an ensuring that there are indeed that many available bytes.
     */
    public static int readSize(MarkableInputStream stream) throws IOException {
        int size = readInt(stream);
        if (size > stream.available()) {
            throw new IOException("Size of " + size + "is greater than available bytes " + stream.available());
        }
        return size;
    }

	public static void writeFloat(OutputStream stream, float f) throws IOException {
		writeInt(stream, Float.floatToIntBits(f));
	}

	public static float readFloat(InputStream stream) throws IOException {
		return Float.intBitsToFloat(readInt(stream));
	}

	public static void writeDouble(OutputStream stream, double d) throws IOException {
		writeLong(stream, Double.doubleToLongBits(d));
	}

	public static double readDouble(InputStream stream) throws IOException {
		return Double.longBitsToDouble(readLong(stream));
	}

	public static void writeString(OutputStream stream, String value) throws IOException {
		if (value == null) {
			throw new IOException("the parameter 'value' is null");
		}

		byte[] bytes = value.getBytes("UTF-8");

		writeInt(stream, bytes.length);

		stream.write(bytes);
	}

	public static String readString(MarkableInputStream stream) throws IOException {
		int size = readSize(stream);

		byte[] bytes = new byte[size];

		stream.read(bytes);

		return new String(bytes, "UTF-8");
	}

    /**
     * Returns a byte[] read from the stream with a prefixed size for exactly how many bytes are contained.
     */
    public static byte[] readBytes(MarkableInputStream stream) throws IOException {
        int size = readSize(stream);

        byte[] bytes = new byte[size];

        stream.read(bytes);

        return bytes;
    }

    /**
	 * Reads a size limited string from the stream.
	 * <p>
	 * If the encoded size is larger than sizeLimit, an IOException will be thrown.
	 */
	public static String readLimitedString(InputStream stream, int sizeLimit) throws IOException {
		int size = readInt(stream);

		if (size > sizeLimit) {
			throw new IOException("String size of " + size + " excedes the max size " + sizeLimit + " for this field");
		}

		byte[] bytes = new byte[size];

		stream.read(bytes);

		return new String(bytes, "UTF-8");
	}

	public static void writeBoolean(OutputStream stream, boolean b) throws IOException {
		stream.write(b ? 1 : 0);
	}

	public static boolean readBoolean(InputStream stream) throws IOException {
		return checkNotEof(stream.read()) == 1;
	}

	private static int checkNotEof(int i) throws EOFException {
		if (i == -1) {
			throw new EOFException();
		}
		return i;
	}

	/**
	 * The constant of enumType at the given ordinal, or defaultValue when the ordinal is out of
	 * range (as the list readers do for an unknown index).
	 */
	public static <E extends Enum<E>> E fromOrdinal(Class<E> enumType, int ordinal, E defaultValue) {
		E[] values = enumType.getEnumConstants();
		if (ordinal >= 0 && ordinal < values.length) {
			return values[ordinal];
		}
		return defaultValue;
	}

	/**
	 * The constant of enumType with the given name, or defaultValue when there is none.
	 */
	public static <E extends Enum<E>> E getEnum(Class<E> enumType, String name, E defaultValue) {
		if (name == null) {
			return defaultValue;
		}
		try {
			return Enum.valueOf(enumType, name);
		} catch (IllegalArgumentException e) {
			return defaultValue;
		}
	}

	// Collection utilities.
	public static <E extends Enum<E>> void readEnumList(MarkableInputStream stream, int size, List<E> list, E[] values, E defaultValue) throws IOException {
		if (list instanceof ArrayList<?>) {
			((ArrayList<?>) list).ensureCapacity(size);
		}
		for (int i = 0; i < size; i++) {
			int index = readInt(stream);
			if (index >= 0 && index < values.length) {
				list.add(values[index]);
			} else {
				list.add(defaultValue);
			}
		}
	}

	public static <E extends EnumLike<E>> void readIdEnumList(MarkableInputStream stream, int size, List<E> list, E[] values, E defaultValue) throws IOException {
		if (list instanceof ArrayList<?>) {
			((ArrayList<?>) list).ensureCapacity(size);
		}
		for (int i = 0; i < size; i++) {
			int id = readInt(stream);
			if (id >= 0 && id < values.length) {
				list.add(values[id]);
			} else {
				list.add(defaultValue);
			}
		}
	}

	public static void readIntList(MarkableInputStream stream, int size, List<Integer> list) throws IOException {
		if (list instanceof ArrayList<?>) {
			((ArrayList<?>) list).ensureCapacity(size);
		}
		for (int i = 0; i < size; i++) {
			list.add(readInt(stream));
		}
	}

	public static void readLongList(MarkableInputStream stream, int size, List<Long> list) throws IOException {
		if (list instanceof ArrayList<?>) {
			((ArrayList<?>) list).ensureCapacity(size);
		}
		for (int i = 0; i < size; i++) {
			list.add(readLong(stream));
		}
	}

	public static void readFloatList(MarkableInputStream stream, int size, List<Float> list) throws IOException {
		if (list instanceof ArrayList<?>) {
			((ArrayList<?>) list).ensureCapacity(size);
		}
		for (int i = 0; i < size; i++) {
			list.add(Float.intBitsToFloat(readInt(stream)));
		}
	}

	public static void readBooleanList(MarkableInputStream stream, int size, List<Boolean> list) throws IOException {
		if (list instanceof ArrayList<?>) {
			((ArrayList<?>) list).ensureCapacity(size);
		}
		for (int i = 0; i < size; i++) {
			list.add(readBoolean(stream));
		}
	}

	public static int readIntListSum(MarkableInputStream stream, int size, List<Integer> list) throws IOException {
		int sum = 0;
		if (list instanceof ArrayList<?>) {
			((ArrayList<?>) list).ensureCapacity(size);
		}
		for (int i = 0; i < size; i++) {
			int val = readInt(stream);
			sum += val;
			list.add(val);
		}
		return sum;
	}

	public static void readStringList(MarkableInputStream stream, int size, List<String> list) throws IOException {
		if (list instanceof ArrayList<?>) {
			((ArrayList<?>) list).ensureCapacity(size);
		}
		for (int i = 0; i < size; i++) {
			list.add(readString(stream));
		}
	}

	public static <K,V> void putAllFromLists(Map<K,V> map, List<K> keys, List<V> values, int startPos, int length) {
		int end = startPos + length;
		for (int i = startPos; i < end; i++) {
			map.put(keys.get(i), values.get(i));
		}
	}

	public static <K,V> void mapToLists(Map<K,V> map, List<K> keys, List<V> values) {
		for (Map.Entry<K, V> entry : map.entrySet()) {
			keys.add(entry.getKey());
			values.add(entry.getValue());
		}
	}

	public static void skipBytes(MarkableInputStream stream, int bytes) throws IOException {
		long skipped = stream.skip(bytes);
		if(skipped != bytes) {
			throw new IOException("Unexpected EOF in skip");
		}
	}

	public static void skipLongs(MarkableInputStream stream, int count) throws IOException {
		skipBytes(stream, count << 3);
	}

	public static void writeBooleanList(LengthPrefixedOutputStream stream, List<Boolean> list) throws IOException {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			writeBoolean(stream, list.get(i));
		}
	}

	public static <E extends Enum<E>> void writeEnumList(LengthPrefixedOutputStream stream, List<E> list) throws IOException {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			writeInt(stream, list.get(i).ordinal());
		}
	}

	public static <E extends EnumLike<E>> void writeIdEnumList(LengthPrefixedOutputStream stream, List<E> list) throws IOException {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			writeInt(stream, list.get(i).ordinal());
		}
	}

	public static void writeFloatList(LengthPrefixedOutputStream stream, List<Float> list) throws IOException {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			writeFloat(stream, list.get(i));
		}
	}

	public static void writeIntList(LengthPrefixedOutputStream stream, List<Integer> list) throws IOException {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			writeInt(stream, list.get(i));
		}
	}

	public static void writeLongList(LengthPrefixedOutputStream stream, List<Long> list) throws IOException {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			writeLong(stream, list.get(i));
		}
	}

	public static void writeStringList(LengthPrefixedOutputStream stream, List<String> list) throws IOException {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			writeString(stream, list.get(i));
		}
	}

	public static <T> ArrayList<T> toArrayList(List<T> list) {
		if (list instanceof ArrayList<?>) {
			return (ArrayList<T>) list;
		}
		return new ArrayList<T>(list);
	}
}
