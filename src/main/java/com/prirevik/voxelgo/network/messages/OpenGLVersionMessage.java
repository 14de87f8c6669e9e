/*
 * Carries a phone model and a version number string, with readers and writers for two binary
 * layouts. The stream constructor parses the 42-prefixed layout inline, with no separate readBody,
 * and hands a first byte of 43 to readFields. writeTagged emits the 42-prefixed layout, and
 * writeFields emits the layout with the byte 16 before each field.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class OpenGLVersionMessage extends Message {
	private static final long serialVersionUID = 1L;
	
	public String phoneModel;
	public String versionNumber;
	
	public OpenGLVersionMessage() {
		super("OpenGLVersion1");
		this.phoneModel = "";
		this.versionNumber = "";
	}
	
	public OpenGLVersionMessage(MarkableInputStream in) throws IOException {
		super("OpenGLVersion1", in);
		this.phoneModel = "";
		this.versionNumber = "";
		if(in.available() == 0) {
			setVersion(ProtocolVersion.V1);
		} else {
			int version;
			if((version = in.read()) == 42) {
				if(in.read() != 0) {
					return;
				}
				if(in.read() != 0) {
					return;
				}
				// A non-zero byte in any of the three positions after 42 ends construction with
				// both strings still empty and no version set.
				if(in.read() != 0) {
					return;
				}
				setVersion(ProtocolVersion.V1);
				this.phoneModel = BinaryCodec.readString(in);
				if(in.available() == 0) {
					return;
				}
				// versionNumber is read only when more bytes remain and the next int is 42;
				// otherwise it stays empty.
				if(BinaryCodec.readInt(in) == 42) {
					this.versionNumber = BinaryCodec.readString(in);
				}
			} else if(version == 43) {
				this.readFields(in, this);
			} else {
				throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
			}
		}
	}
	
	@Override
	protected final boolean readFields(MarkableInputStream in, Message message) throws IOException {
		if(in.available() != 0) {
			FieldStatus result = message.readFieldStatus(16, in);
			if(result == FieldStatus.PRESENT) {
				this.phoneModel = BinaryCodec.readString(in);
			} else if(result == FieldStatus.INVALID) {
				return false;
			}
		}
		
		// An INVALID status on the second field returns false, but a phoneModel already read stays
		// set.
		if(in.available() != 0) {
			FieldStatus result = message.readFieldStatus(16, in);
			if(result == FieldStatus.PRESENT) {
				this.versionNumber = BinaryCodec.readString(in);
			} else if(result == FieldStatus.INVALID) {
				return false;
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
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeString(out, this.phoneModel);
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeString(out, this.versionNumber);
	}
	
	@Override
	public final String toString() {
		// Produces text such as OpenGLVersion [phoneModel=X, versionNumber=Y].
		StringBuilder builder = new StringBuilder();
		builder.append("phoneModel=");
		builder.append(this.phoneModel);
		builder.append(", ");
		builder.append("versionNumber=");
		builder.append(this.versionNumber);
		return "OpenGLVersion [" + builder.toString() + "]";
	}
}
