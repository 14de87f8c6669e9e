/*
 * Decodes and encodes a chat update whose only payload is one ChatMessage. Decoding branches on
 * the first byte left in the stream: 0x2a starts the legacy layout, read straight into a fresh
 * ChatMessage, and 0x2b hands off to readFields, which parses a field status before reading the
 * nested chat. Encoding has two forms: writeFields emits tag 0x10 and then the nested chat, while
 * writeTagged emits the 0x2a marker and then the chat's tagged form.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

import java.io.IOException;

public class UpdateChatMessage extends Message {
	private static final long serialVersionUID = 1L;
	
	public UpdateChatMessage() {
		super("UpdateChat1");
	}
	
	public UpdateChatMessage(MarkableInputStream in) throws IOException {
		super("UpdateChat1", in);
		// An empty remainder is accepted as a version-1 message that keeps the field-initialised,
		// empty chat.
		if (in.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int firstByte = in.read();
		switch (firstByte) {
		case 0x2a:
			// legacy format: marker followed by three zero bytes
			if (in.read() != 0x00)
				return;
			if (in.read() != 0x00)
				return;
			if (in.read() != 0x00)
				return;
			setVersion(ProtocolVersion.V1);
			chat = new ChatMessage();
			chat.readFromStream(in, false);
			return;
		case 0x2b:
			readFields(in, this);
			return;
		}
		// Any other first byte, including -1 at end of stream, ends construction with an unchecked
		// exception.
		throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
	}

	@Override
	protected final boolean readFields(MarkableInputStream in, Message msg) throws IOException {
		if (in.available() != 0) {
			// Field 16 matches the 0x10 tag that writeFields emits. An absent field leaves chat
			// untouched and still reports success.
			switch (msg.readFieldStatus(16, in)) {
			case PRESENT:
				if (!chat.readNested(in, msg)) return false;
				break;
			case INVALID:
				return false;
			}
		}
		return true;
	}

	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(0x10);
		chat.writeNested(out);
	}
	
	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 0x2a);
		chat.writeTagged(out);
	}
	
	@Override
	public String toString() {
		final String s0 = "chat=" + chat;
		return "UpdateChat [" + s0 + "]"; 
	}

	public ChatMessage chat = new ChatMessage();
}
