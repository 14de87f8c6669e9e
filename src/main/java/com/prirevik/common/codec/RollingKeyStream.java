package com.prirevik.common.codec;

/**
 * Implementation of a rolling key stream
 *
 */
public final class RollingKeyStream {

	private byte[] key;
	private int position;

	public RollingKeyStream(byte[] key) {
		this.key = new byte[key.length];
		System.arraycopy(key, 0, this.key, 0, key.length);
	}

	public final byte transformByte(byte b) {
		//mixup key
		this.key[this.position] = (byte)(this.key[this.position] ^ this.key[(this.position + 1) % this.key.length]);

		//Just for extra mix a bit left shift the key value with a carry
		if ((this.key[this.position] & 0x80) == 0x80) {
			this.key[this.position] = (byte) ((this.key[this.position] << 1) | 1);
		} else {
			this.key[this.position] = (byte) (this.key[this.position] << 1);
		}

		//step position back, wrapping around
		this.position = (this.position + this.key.length - 1) % this.key.length;

		//cipher byte
		return (byte) (b ^ this.key[this.position]);
	}
}
