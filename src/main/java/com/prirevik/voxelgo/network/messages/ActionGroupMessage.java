/*
 * Holds two lists of ActionMessage entries, actions and upsellActions, and converts them to and
 * from two wire layouts. The stream constructor looks at one leading byte. An empty stream keeps
 * both lists empty and sets version V1. A 42 followed by three zero bytes goes to readActions. A
 * 43 goes to readFields. Any other byte throws. writeTagged and writeFields each write both lists,
 * in the order their matching readers expect.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.io.BinaryCodec;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ActionGroupMessage extends com.prirevik.net.client.Message {
	private static final long serialVersionUID = 1L;

	// Lists
	public List<ActionMessage> actions = new ArrayList<ActionMessage>(0);
	public List<ActionMessage> upsellActions = new ArrayList<ActionMessage>(0);
	
	// End of declarations
	public ActionGroupMessage() { super("ActionGroup1"); }
	public ActionGroupMessage(com.prirevik.net.client.io.MarkableInputStream in) throws IOException {
		super("ActionGroup1", in);
		// With no bytes left, both lists stay as the empty lists created at declaration.
		if (in.available() == 0) { // nothing left to read: treat as protocol version 1
			setVersion(com.prirevik.net.client.ProtocolVersion.V1);
			return;
		}
		int tag = in.read();
		switch (tag) {
			case 42: { // 42-tagged format, preceded by three zero bytes
				// If any of the three bytes is nonzero, the constructor returns without setting a
				// version, and both lists stay empty.
				if (in.read() != 0) return;
				if (in.read() != 0) return;
				if (in.read() != 0) return;
				setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				readActions(in, true);
				return;
			}
			case 43: // 16-tagged field format
				readFields(in, this);
				return;
			default:
				// The unknown tag is put into the message of an unchecked exception, so callers
				// get no IOException for it.
				throw new RuntimeException("Incompatable grunt version '" + tag + "'");
		}
	}

	
	/**
	 * Reads actions first and then upsellActions, each behind a field-status marker 16. A list
	 * whose marker is absent keeps its current contents. INVALID returns false at once, and a list
	 * read before that point stays filled; the constructor ignores this return value.
	 */
	@Override protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message grunt) throws IOException {
		if (in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				in.setMark();
				int size = BinaryCodec.readInt(in);
				// The cast works only while the public field still holds an ArrayList; if a caller
				// has assigned another List type, this throws ClassCastException.
				ArrayList<ActionMessage> dataList = (ArrayList<ActionMessage>)actions;
				if (!ActionMessage.readList(in, grunt, dataList, size)) return false;
				in.resetToMark();
				break;
			case INVALID: return false;
			default: break;
			}
		}
		if (in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				in.setMark();
				int size = BinaryCodec.readInt(in);
				ArrayList<ActionMessage> dataList = (ArrayList<ActionMessage>)upsellActions;
				if (!ActionMessage.readList(in, grunt, dataList, size)) return false;
				in.resetToMark();
				break;
			case INVALID: return false;
			default: break;
			}
		}
		return true;
	}
	
	/**
	 * Reads a count and then up to that many entries, stopping early when the stream runs out, so
	 * a short stream yields a shorter list instead of an error.
	 */
	private void readActions(com.prirevik.net.client.io.MarkableInputStream in, boolean optional) throws IOException {
		int size = BinaryCodec.readInt(in);
		ArrayList<ActionMessage> msgList = new ArrayList<ActionMessage>(initialCapacity(in, size));
		actions = msgList;
		for (int i = 0; i < size && in.available() != 0; i++) {
			ActionMessage msg = new ActionMessage();
			msg.readOptional(in, false);
			msgList.add(msg);
		}
		// After actions, an int of 42 introduces upsellActions; any other int is consumed and
		// dropped, which leaves upsellActions empty.
		if ( in.available() != 0 ) {
			int nextTag = BinaryCodec.readInt(in);
			if(nextTag == 42) { // Check if next optional field is tagged correctly
				size = BinaryCodec.readInt(in);
				msgList = new ArrayList<ActionMessage>(initialCapacity(in, size));
				upsellActions = msgList;
				for (int i = 0; i < size && in.available() != 0; i++) {
					ActionMessage msg = new ActionMessage();
					msg.readOptional(in, false);
					msgList.add(msg);
				}
			}
		}
	}
	
	/**
	 * Caps the initial capacity at the bytes still available so a bogus count cannot force a huge
	 * allocation: size 1000000 with 20 bytes left gives 20, and size -3 gives 0.
	 */
	private static int initialCapacity(com.prirevik.net.client.io.MarkableInputStream in, int size) throws IOException {
		if (size <= 0) return 0;
		return Math.min(size, Math.max(in.available(), 0));
	}
	
	/**
	 * Each list is written as marker 16 and then a length-prefixed block holding its count
	 * followed by its entries.
	 */
	@Override public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		out.beginLengthPrefix();
		
		BinaryCodec.writeInt(out, actions.size());
		ActionMessage.writeList(out, BinaryCodec.toArrayList(actions));
		
		out.endLengthPrefix();

		out.write(16);
		out.beginLengthPrefix();

		BinaryCodec.writeInt(out, upsellActions.size());
		ActionMessage.writeList(out, BinaryCodec.toArrayList(upsellActions));

		out.endLengthPrefix();

	}
	
	/**
	 * Both lists are preceded by an int 42, matching the tag check that readActions makes before
	 * upsellActions.
	 */
	@Override public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, actions.size());
		for(ActionMessage sub : actions) sub.writeTagged(out);

		
		// Optional field!
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, upsellActions.size() );
		for(ActionMessage sub : upsellActions ) sub.writeTagged(out);

	}
	
	// To string method
	@Override public final String toString() {
		// List contents are shown through each ActionMessage's own toString.
		String data = "";
		data += "actions=" + actions;
		data += ", upsellActions=" + upsellActions;
		return "ActionGroup [" + data + "]";
	}
}
