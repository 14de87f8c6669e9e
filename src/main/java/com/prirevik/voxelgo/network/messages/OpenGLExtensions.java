/*
 * Reports a phone model and a list of strings under the "OpenGLExtensions1" message name. The
 * stream constructor's first byte picks the layout: 42 goes to readPhoneModelAndTypes after three
 * zero bytes, 43 goes to readFields, and anything else throws. In both layouts the model string
 * comes before the list, which is written as a count followed by that many strings. Both writers
 * emit fields in that same order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.MarkableInputStream;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OpenGLExtensions extends Message {
	private static final long serialVersionUID = 1;

	public String phoneModel = "";
	public List<String> types = new ArrayList<String>(0);

	public OpenGLExtensions() {
		super("OpenGLExtensions1");
	}

	public OpenGLExtensions(MarkableInputStream in) throws IOException {
		super("OpenGLExtensions1", in);
		if (in.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
			return;
		}

		int baseVersion = in.read();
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

		this.readPhoneModelAndTypes(in, true);
	}

	@Override
	protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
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

		// The list count is read inline and passed to readStringList together with the existing
		// types list, which is reused rather than replaced.
		if (in.available() != 0) {
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				BinaryCodec.readStringList(in, BinaryCodec.readInt((InputStream)in), (ArrayList<String>) (ArrayList) this.types);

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
	 * Throws on a negative count; otherwise returns the smaller of count and available bytes. For
	 * example, 50 and 8 gives 8, so only the initial capacity is bounded, not the number of reads.
	 */
	private static int initialCapacity(int count, MarkableInputStream in) throws IOException {
		if (count < 0) throw new IOException("Invalid list size '" + count + "'");
		return Math.min(count, in.available());
	}

	private void readPhoneModelAndTypes(MarkableInputStream in, boolean legacyVersion) throws IOException {

		this.phoneModel = BinaryCodec.readString(in);

		// Read proto legacy fields
		boolean exists = in.available() != 0 && BinaryCodec.readInt((InputStream)in) == 42;
		if (!exists) return;
		int count = BinaryCodec.readInt((InputStream)in);
		this.types = new ArrayList<String>(initialCapacity(count, in));
		for (int i = 0; i < count; ++i) {
			String value = BinaryCodec.readString(in);
			this.types.add(value);
		}
	}

	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		BinaryCodec.writeString(out, this.phoneModel);
		out.write(16);
		// Here the count and strings are written without a length prefix, unlike the reward lists
		// in the other messages.
		BinaryCodec.writeInt(out, this.types.size());
		BinaryCodec.writeStringList(out, BinaryCodec.toArrayList(this.types));
	}

	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeString(out, this.phoneModel);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, this.types.size());
		for (int i = 0, n = this.types.size(); i < n; ++i) {
			String value = (String)this.types.get(i);
			BinaryCodec.writeString(out, value);
		}
	}

	@Override
	public String toString() {
		String phoneModelText = "phoneModel=" + this.phoneModel;
		String typesText = ", types=" + this.types;
		return "OpenGLExtensions [" + phoneModelText + typesText + "]";
	}
}
