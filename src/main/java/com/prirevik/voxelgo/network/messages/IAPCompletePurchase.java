package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.grunt.translate.GruntMessage;
import com.prirevik.grunt.translate.GruntVersion;
import com.prirevik.grunt.translate.io.GruntInputStream;
import com.prirevik.grunt.translate.io.GruntOutputStream;

import java.io.IOException;

public class IAPCompletePurchase extends GruntMessage {
	public String purchaseData;

	public IAPCompletePurchase() {
		super("IAPCompletePurchase1");
		purchaseData = "";
	}

	public IAPCompletePurchase(GruntInputStream is) throws IOException {
		super("IAPCompletePurchase1", is);

		purchaseData = "";

		if (is.available() == 0) {
			// empty message
			this.setVersion(GruntVersion.V1);
		} else {
			int firstByte = is.read();
			if (firstByte == 42) {
				// V1 message
				if (is.read() == 0 && is.read() == 0 && is.read() == 0) {
					this.setVersion(GruntVersion.V1);
					this.purchaseData = BinaryCodec.readString(is);
					return;
				}
			} else if (firstByte == 43) {
				this.parseFields(is, this);
				return;
			} else {
				throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
			}
		}
	}

	@Override
	public final void writeFields(GruntOutputStream os) throws IOException {
		os.write(16);
		BinaryCodec.writeString(os, this.purchaseData);
	}

	@Override
	public final void writeFieldsLegacy(GruntOutputStream os) throws IOException {
		BinaryCodec.writeInt(os, 42);
		BinaryCodec.writeString(os, this.purchaseData);
	}

	@Override
	protected final boolean parseFields(GruntInputStream is, GruntMessage message) throws IOException {
		while (is.available() != 0) {
			switch (message.resolveFieldAction(16, is)) {
				case READ:
					this.purchaseData = BinaryCodec.readString(is);
					break;
				case RETURN:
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
