package com.prirevik.net.client.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class LengthPrefixedOutputStream extends ByteArrayOutputStream {
	private static final byte[] LENGTH_PLACEHOLDER = {0, 0, 0, 0};

	private int[] marks = new int[16];
	private int markCount = 0;

	/**
	 * Opens a new length prefix block.
	 * The length of the block will be filled slightly later.
	 */
	public final void beginLengthPrefix() throws IOException {
		if (markCount >= marks.length) {
			int[] newArray = new int[(markCount << 1)];
			System.arraycopy(marks, 0, newArray, 0, marks.length);
			marks = newArray;
		}
		marks[markCount++] = count;
		write(LENGTH_PLACEHOLDER);
	}

	/**
	 * Calculates the size of the block since {@link #beginLengthPrefix}
	 * was called, and writes the size at the beginning of the block.
	 */
	public final void endLengthPrefix() {
		assert markCount > 0;
		int mark = marks[--markCount];
		int size = count - mark - 4;
		buf[mark] = (byte) size;
		buf[mark + 1] = (byte) (size >> 8);
		buf[mark + 2] = (byte) (size >> 16);
		buf[mark + 3] = (byte) (size >> 24);
	}
}
