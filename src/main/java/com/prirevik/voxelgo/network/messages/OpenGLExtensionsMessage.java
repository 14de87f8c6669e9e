/*
 * Carries a phone model string and a list of extension type strings, readable and writable in two
 * binary layouts. The stream constructor chooses between them by the first byte: 42 followed by
 * three zero bytes goes to readBody, 43 goes to readFields, and anything else throws. In both
 * layouts phoneModel comes first and types second, and writeFields and writeTagged emit the orders
 * that readFields and readBody read.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OpenGLExtensionsMessage extends Message {
	private static final long serialVersionUID = 1L;
	
	public String phoneModel;
	public List<String> types;
	
	public OpenGLExtensionsMessage() {
		super("OpenGLExtensions1");
		this.phoneModel = "";
		this.types = new ArrayList<>(0);
	}
	
	public OpenGLExtensionsMessage(MarkableInputStream in) throws IOException {
		super("OpenGLExtensions1", in);
		this.phoneModel = "";
		this.types = new ArrayList<>(0);
		// With no bytes available the message is taken as V1 with an empty phoneModel and an empty
		// types list.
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
				if(in.read() != 0) {
					return;
				}
				setVersion(ProtocolVersion.V1);
				this.readBody(in, true);
			} else if(version == 43) {
				this.readFields(in, this);
			} else {
				throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
			}
		}
	}
	
	private boolean parseFields(MarkableInputStream in) throws IOException {
		return readFields(in, this);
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
		
		if(in.available() != 0) {
			FieldStatus result = message.readFieldStatus(16, in);
			if(result == FieldStatus.PRESENT) {
				// The count is read first, and the list created in the constructor is passed to
				// readStringList as the target instead of being replaced.
				BinaryCodec.readStringList(in, BinaryCodec.readInt(in), (ArrayList)this.types);
			} else if(result == FieldStatus.INVALID) {
				return false;
			}
		}
		return true;
	}
	
	private void readBody(MarkableInputStream in, boolean tagged) throws IOException {
		this.phoneModel = BinaryCodec.readString(in);
		if(in.available() == 0) {
			return;
		}
		// types is replaced only when bytes remain and the int after phoneModel is 42; any other
		// value keeps the empty list from the constructor.
		if(BinaryCodec.readInt(in) == 42) {
			int count = BinaryCodec.readInt(in);
			this.types = new ArrayList<>();
			
			for(int i = 0; i < count; i++) {
				String type = BinaryCodec.readString(in);
				this.types.add(type);
			}
		}
	}
	
	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		BinaryCodec.writeString(out, this.phoneModel);
		out.write(16);
		// The size is written ahead of the strings, matching readFields, which reads the count
		// before calling readStringList.
		BinaryCodec.writeInt(out, this.types.size());
		BinaryCodec.writeStringList(out, BinaryCodec.toArrayList(this.types));
	}
	
	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeString(out, this.phoneModel);
		BinaryCodec.writeInt(out, 42);
		// The tagged layout writes the count and then each string in list order, which readBody
		// reads back one at a time.
		BinaryCodec.writeInt(out, this.types.size());
		for(String type : this.types) {
			BinaryCodec.writeString(out, type);
		}
	}
	
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("phoneModel=");
		builder.append(this.phoneModel);
		builder.append(", ");
		builder.append("types=");
		builder.append(this.types);
		return "OpenGLExtensions [" + builder.toString() + "]";
	}
}
