/*
 * Holds seven download-report values (device id, content, size, duration, success flag, connection
 * type, reason) and converts them to and from two wire layouts. The stream constructor reads one
 * leading byte. A 42 selects the older layout, which is parsed inline with an int 42 before each
 * value after the first. A 43 selects the tag-per-field layout handled by readFields. writeFields
 * and writeTagged produce those two layouts, so every reader and writer must keep the same field
 * order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class DownloadTime extends Message {
	private static final long serialVersionUID = 1;
	/**
	 * Both constructors start these public fields at empty strings, zero and false, so a parse
	 * that stops early leaves every unread field at these values.
	 */
	public String deviceId;
	public String content;
	public long contentSize;
	public long duration;
	public boolean successful;
	public String connectionType;
	public String reason;

	public DownloadTime() {
		super("DownloadTime1");
		this.deviceId = "";
		this.content = "";
		this.contentSize = 0L;
		this.duration = 0L;
		this.successful = false;
		this.connectionType = "";
		this.reason = "";
	}

	/**
	 * An empty body yields a V1 message with all defaults, and any leading byte other than 42 or
	 * 43 throws RuntimeException.
	 */
	public DownloadTime(MarkableInputStream mis) throws IOException {
		super("DownloadTime1", mis);
		this.deviceId = "";
		this.content = "";
		this.contentSize = 0L;
		this.duration = 0L;
		this.successful = false;
		this.connectionType = "";
		this.reason = "";
		if(mis.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			int owner = mis.read();
			if(owner == 42) {
				// Version 1 layout: marker 42 followed by three zero bytes, then 42-separated values
				if(mis.read() != 0) {
					// A nonzero byte ends parsing before setVersion is called, leaving every field
					// at its default.
					return;
				}

				if(mis.read() != 0) {
					return;
				}

				if(mis.read() != 0) {
					return;
				}

				this.setVersion(ProtocolVersion.V1);
				this.deviceId = BinaryCodec.readString(mis);
				// Each later value is read only if bytes remain and the next int is the 42
				// separator; otherwise the constructor stops. For example, a body ending right
				// after contentSize leaves duration 0, successful false and both remaining strings
				// empty.
				if(mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
					return;
				}

				this.content = BinaryCodec.readString(mis);
				if(mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
					return;
				}

				this.contentSize = BinaryCodec.readLong(mis);
				if(mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
					return;
				}

				this.duration = BinaryCodec.readLong(mis);
				if(mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
					return;
				}

				this.successful = BinaryCodec.readBoolean(mis);
				if(mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
					return;
				}

				this.connectionType = BinaryCodec.readString(mis);
				if(mis.available() == 0 || BinaryCodec.readInt(mis) != 42) {
					return;
				}

				this.reason = BinaryCodec.readString(mis);
			} else {
				if(owner != 43) {
					throw new RuntimeException("Incompatable grunt version \'" + owner + "\'");
				}

				// The boolean result is not checked, so an INVALID field status just stops reading
				// without failing construction.
				this.readFields(mis, this);
			}

		}
	}

	@Override
	protected final boolean readFields(MarkableInputStream mis, Message owner) throws IOException {
		if(mis.available() != 0) {
			switch (owner.readFieldStatus(16, mis)) {
				case PRESENT:
					this.deviceId = BinaryCodec.readString(mis);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if(mis.available() != 0) {
			switch (owner.readFieldStatus(16, mis)) {
				case PRESENT:
					this.content = BinaryCodec.readString(mis);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if(mis.available() != 0) {
			switch (owner.readFieldStatus(16, mis)) {
				case PRESENT:
					this.contentSize = BinaryCodec.readLong(mis);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if(mis.available() != 0) {
			switch (owner.readFieldStatus(16, mis)) {
				case PRESENT:
					this.duration = BinaryCodec.readLong(mis);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if(mis.available() != 0) {
			switch (owner.readFieldStatus(16, mis)) {
				case PRESENT:
					this.successful = BinaryCodec.readBoolean(mis);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if(mis.available() != 0) {
			switch (owner.readFieldStatus(16, mis)) {
				case PRESENT:
					this.connectionType = BinaryCodec.readString(mis);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}

		if(mis.available() != 0) {
			switch (owner.readFieldStatus(16, mis)) {
				case PRESENT:
					this.reason = BinaryCodec.readString(mis);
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
		BinaryCodec.writeString(out, this.deviceId);
		out.write(16);
		BinaryCodec.writeString(out, this.content);
		out.write(16);
		BinaryCodec.writeLong(out, this.contentSize);
		out.write(16);
		BinaryCodec.writeLong(out, this.duration);
		out.write(16);
		BinaryCodec.writeBoolean(out, this.successful);
		out.write(16);
		BinaryCodec.writeString(out, this.connectionType);
		out.write(16);
		BinaryCodec.writeString(out, this.reason);
	}

	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeString(out, this.deviceId);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeString(out, this.content);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, this.contentSize);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeLong(out, this.duration);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeBoolean(out, this.successful);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeString(out, this.connectionType);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeString(out, this.reason);
	}

	@Override
	public final String toString() {
		String deviceIdStr = "deviceID=" + this.deviceId;
		String contentStr = ", content=" + this.content;
		String contentSizeStr = ", contentSize=" + this.contentSize;
		String durationStr = ", duration=" + this.duration;
		String successfulStr = ", successful=" + this.successful;
		String connectionTypeStr = ", connectionType=" + this.connectionType;
		String reasonStr = ", reason=" + this.reason;
		return "DownloadTime [" + deviceIdStr + contentStr + contentSizeStr + durationStr + successfulStr + connectionTypeStr + reasonStr + "]";
	}
}
