/*
 * Wraps a single int war version as a network message. The stream constructor reads it directly
 * after a 42 header of three zero bytes, or through readFields for format 43. An empty body yields
 * a V1 message with version 0, and any other format byte throws. writeFields puts a tag byte 16
 * before the int, and writeTagged puts an int '*' marker before it.
 */
package com.prirevik.voxelgo.network.messages;

public class WarVersionUpdate extends com.prirevik.net.client.Message {

	private static final long serialVersionUID = 1L;

	public WarVersionUpdate() {
		super("WarVersionUpdate1");
	}

	public WarVersionUpdate(com.prirevik.net.client.io.MarkableInputStream in) throws java.io.IOException {
		super("WarVersionUpdate1", in);
		if(in.available() == 0) {
			this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
		} else {
			int format = in.read();
			// 42: three zero bytes, then the fields separated by '*' markers; 43: tagged fields
			if(format == 42) {
				if(in.read() != 0) {
					return;
				}

				if(in.read() != 0) {
					return;
				}

				if(in.read() != 0) {
					return;
				}

				this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				// Nothing follows this value, so no separator is read after it.
				this.warVersion = com.prirevik.net.client.io.BinaryCodec.readInt(in);
			} else {
				if(format != 43) {
					throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
				}

				this.readFields(in, this);
			}
		}

	}

	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message message) throws java.io.IOException {
		// An exhausted stream leaves warVersion at 0 and still reports success.
		if(in.available() != 0) {
			switch (message.readFieldStatus(16, in)) {
				case PRESENT:
					this.warVersion = com.prirevik.net.client.io.BinaryCodec.readInt(in);
					break;
				case INVALID:
					return false;
			}
		}

		return true;
	}

	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws java.io.IOException {
		// The tag byte 16 written here is the same tag readFrom passes to readFieldStatus, so both
		// must change together.
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.warVersion);
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws java.io.IOException {
		// The '*' marker is written as a full int through BinaryCodec, not as a single byte like
		// the tag in writeFields.
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, '*');
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, this.warVersion);
	}

	@Override
	public String toString() {
		String warVersionText = "warVersion=" + this.warVersion;
		return "WarVersionUpdate [" + warVersionText + "]";
	}

	public int warVersion = 0;
}
