/*
 * Reports a phone model and a version string as message "OpenGLVersion1". The stream constructor's
 * first byte selects the layout: 42 reads the legacy fields inline, 43 delegates to readFields,
 * and other values throw. Both layouts and both writers keep the order model then version.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;

public class OpenGLVersion extends Message {
	private static final long serialVersionUID = 1;

	public String phoneModel = "";
	public String versionNumber = "";

	public OpenGLVersion() {
		super("OpenGLVersion1");
	}

	public OpenGLVersion(MarkableInputStream in) throws IOException {
		super("OpenGLVersion1", in);
		if (in.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
			return;
		}

		int baseVersion = in.read();
		// A nonzero byte among the three after 42 makes the constructor return with both strings
		// empty.
		if (baseVersion == 42) {
			// Legacy format: marker followed by three zero bytes
			if (in.read() != 0 || in.read() != 0 || in.read() != 0) return;
			this.setVersion(ProtocolVersion.V1);
		} else if (baseVersion == 43){
			readFields(in, this);
			return;
		} else {
			throw new RuntimeException("Incompatable grunt version '" + baseVersion + "'");
		}
		this.phoneModel = BinaryCodec.readString(in);
		// Read proto legacy fields
		boolean exists = in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42;
		if (!exists) return;

		this.versionNumber = BinaryCodec.readString(in);
	}

	@Override
	protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
		// Each field is read only while bytes remain. An INVALID status returns false, and other
		// statuses that are not PRESENT leave the empty default.
		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				this.phoneModel = BinaryCodec.readString(in);
				break;
			case INVALID:
				return false;
			default:
				break;
			}
		}

		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				this.versionNumber = BinaryCodec.readString(in);
				break;
			case INVALID:
				return false;
			default:
				break;
			}
		}
		return true;
	}

	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		BinaryCodec.writeString(out, this.phoneModel);
		out.write(16);
		BinaryCodec.writeString(out, this.versionNumber);
	}

	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		// Each field is preceded by an int 42, the same marker the legacy reader checks before the
		// version string.
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeString(out, this.phoneModel);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeString(out, this.versionNumber);
	}

	@Override
	public String toString() {
		String phoneModelText = "phoneModel=" + this.phoneModel;
		String versionNumberText = ", versionNumber=" + this.versionNumber;
		return "OpenGLVersion [" + phoneModelText + versionNumberText + "]";
	}
}
