/*
 * Byte-array stream keeping a stack of block end positions; available() counts only the bytes
 * before the innermost one.
 */
package com.prirevik.net.client.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class MarkableInputStream extends ByteArrayInputStream {
	private int[] marks = new int[16];
	private int markCount = 0;

	public MarkableInputStream(byte[] bytes) {
		super(bytes);
	}

	public final void setMark() throws IOException {
		int headerSize = BinaryCodec.readSize(this);

		if (markCount >= marks.length) {
			int[] newArray = new int[(markCount << 1)];

			System.arraycopy(marks, 0, newArray, 0, marks.length);
			marks = newArray;
		}
		// readSize has already moved pos past the prefix, so a size of 6 read at pos 10 pushes end
		// 14 + 6 = 20.
		marks[markCount++] = pos + headerSize;
	}

	public final void resetToMark() {
		assert markCount > 0;
		pos = marks[--markCount];
	}

	@Override
	public synchronized int available() {
		if (markCount <= 0) {
			return super.available();
		}
		return Math.max(0, marks[markCount - 1] - pos);
	}
}
