/*
 * Carries one purchase-data string, which can be decoded from a stream in two layouts. The stream
 * constructor inspects the first byte to choose one. Byte 42 followed by three zero bytes reads
 * the string directly. Byte 43 hands off to readFields. Any other byte throws. writeTagged emits
 * the int 42 and then the string, while writeFields emits field number 16 and then the string.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;

public class IAPCompletePurchase extends Message {
	public String purchaseData;

	public IAPCompletePurchase() {
		super("IAPCompletePurchase1");
		purchaseData = "";
	}

	public IAPCompletePurchase(MarkableInputStream is) throws IOException {
		super("IAPCompletePurchase1", is);

		purchaseData = "";

		// An empty body is accepted as V1 with purchaseData left as the empty string.
		if (is.available() == 0) {
			// empty message
			this.setVersion(ProtocolVersion.V1);
		} else {
			int firstByte = is.read();
			if (firstByte == 42) {
				// V1 message
				if (is.read() == 0 && is.read() == 0 && is.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					this.purchaseData = BinaryCodec.readString(is);
					return;
				}
			} else if (firstByte == 43) {
				this.readFields(is, this);
				return;
			} else {
				throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
			}
		}
	}

	@Override
	public final void writeFields(LengthPrefixedOutputStream os) throws IOException {
		// Field number 16 is the same number readFields passes to readFieldStatus.
		os.write(16);
		BinaryCodec.writeString(os, this.purchaseData);
	}

	@Override
	public final void writeTagged(LengthPrefixedOutputStream os) throws IOException {
		BinaryCodec.writeInt(os, 42);
		BinaryCodec.writeString(os, this.purchaseData);
	}

	@Override
	protected final boolean readFields(MarkableInputStream is, Message message) throws IOException {
		// The trailing break limits this loop to one pass, so only the first field status is
		// examined. Any status other than INVALID still returns true.
		while (is.available() != 0) {
			switch (message.readFieldStatus(16, is)) {
				case PRESENT:
					this.purchaseData = BinaryCodec.readString(is);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
			break;
		}
		return true;
	}

	@Override
	public String toString() {
		String ret = "IAPCompletePurchase";
		String elemStart = " [";
		ret += elemStart;
		elemStart = "";
		String s_purchaseData = elemStart + "purchaseData=" + this.purchaseData;
		ret += s_purchaseData;
		return ret + "]";
	}

	private static final long serialVersionUID = 1L;
}
