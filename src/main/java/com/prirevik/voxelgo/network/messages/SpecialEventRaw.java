/*
 * Holds a string and a long ID and moves them to and from a byte stream, either as one message or
 * as a list. Single messages go through the stream constructor, writeFields and writeTagged. Lists
 * go through readList and writeList, which are column-wise: every element's jsonString is written
 * together, then every eventID. Because of that, readList creates all the placeholder elements
 * before reading either column.
 */
package com.prirevik.voxelgo.network.messages;

public class SpecialEventRaw extends com.prirevik.net.client.Message {
	private static final long serialVersionUID = 1L;
	
	public String jsonString;
	public long eventID;
	
	public SpecialEventRaw() {
		super("SpecialEventRaw1");
		this.jsonString = "";
		this.eventID = 0L;
	}
	
	/**
	 * The first byte picks the layout: 0x2a followed by three zero bytes is the legacy layout, and
	 * 0x2b is the status layout. An empty body only sets V1.
	 */
	public SpecialEventRaw(com.prirevik.net.client.io.MarkableInputStream _binIn) throws java.io.IOException {
		super("SpecialEventRaw1", _binIn);
		this.jsonString = "";
		this.eventID = 0L;

		if(_binIn.available() == 0x0) {
			setVersion(com.prirevik.net.client.ProtocolVersion.V1);
		} else {
			int _codec = _binIn.read();
			if(_codec == 0x2a) {
				// the legacy codec byte is followed by three zero bytes
				if(_binIn.read() != 0x0 || _binIn.read() != 0x0 || _binIn.read() != 0x0) {
					return;
				}
				setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				readFields(_binIn, true);
			} else if(_codec == 0x2b) {
				readFields(_binIn, this);
			} else {
				throw new RuntimeException("Incompatable grunt version '" + _codec + "'");
			}
		}
	}
	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream _binIn, com.prirevik.net.client.Message _msg) throws java.io.IOException {
		if(_binIn.available() != 0x0) {
			switch (_msg.readFieldStatus(16, _binIn)) {
				case PRESENT: {
					this.jsonString = com.prirevik.net.client.io.BinaryCodec.readString(_binIn);
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if(_binIn.available() != 0x0) {
			switch (_msg.readFieldStatus(16, _binIn)) {
				case PRESENT: {
					this.eventID = com.prirevik.net.client.io.BinaryCodec.readLong(_binIn);
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Appends _count default elements, then reads two columns into them; for two events the stream
	 * holds a status, string0, string1, a status, id0, id1. Each column is read only while bytes
	 * remain. INVALID returns false, and other statuses leave the defaults in place.
	 */
	static boolean readList(com.prirevik.net.client.io.MarkableInputStream _binIn, com.prirevik.net.client.Message _msg, java.util.ArrayList<SpecialEventRaw> _msgList, int _count) throws java.io.IOException {
		_msgList.ensureCapacity(_count);
		for(int _temp = 0x0; _temp < _count; _temp++) {
			_msgList.add(new SpecialEventRaw());
		}

		// The loop bound is the list's whole size after appending, so it also covers elements the
		// list already held.
		int _listSize = _msgList.size();
		if(_binIn.available() != 0x0) {
			switch (_msg.readFieldStatus(16, _binIn)) {
				case PRESENT: {
					for(int _listIndex = 0x0; _listIndex < _listSize; _listIndex++) {
						_msgList.get(_listIndex).jsonString = com.prirevik.net.client.io.BinaryCodec.readString(_binIn);
					}
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		if(_binIn.available() != 0x0) {
			switch (_msg.readFieldStatus(16, _binIn)) {
				case PRESENT: {
					for(int _listIndex2 = 0x0; _listIndex2 < _listSize; _listIndex2++) {
						_msgList.get(_listIndex2).eventID = com.prirevik.net.client.io.BinaryCodec.readLong(_binIn);
					}
					break;
				}
				case INVALID: {
					return false;
				}
			}
		}
		return true;
	}
	public final void readFields(com.prirevik.net.client.io.MarkableInputStream _binIn, boolean _tagCheck) throws java.io.IOException {
		// With _tagCheck true the body is read at once. With it false, the body is read only when
		// bytes remain and the next int, which is consumed, equals 0x2a; otherwise nothing
		// changes. For example, false on an empty stream keeps "" and 0.
		if(!(!_tagCheck && (_binIn.available() == 0x0 || com.prirevik.net.client.io.BinaryCodec.readInt(_binIn) != 0x2a))) {
			this.jsonString = com.prirevik.net.client.io.BinaryCodec.readString(_binIn);
			// eventID needs its own 0x2a tag; without one it stays 0.
			if(_binIn.available() != 0x0) {
				int _tag3 = com.prirevik.net.client.io.BinaryCodec.readInt(_binIn);
				if(_tag3 == 0x2a) {
					this.eventID = com.prirevik.net.client.io.BinaryCodec.readLong(_binIn);
				}
			}
		}
	}
	/**
	 * Writes the same 0x10 marker before each column that writeFields writes before each single
	 * field.
	 */
	static void writeList(com.prirevik.net.client.io.LengthPrefixedOutputStream _binOut, java.util.ArrayList<SpecialEventRaw> _msgList) throws java.io.IOException {
		int _listSize = _msgList.size();
		_binOut.write(0x10);
			for(int _listIndex = 0x0; _listIndex < _listSize; _listIndex++) {
				com.prirevik.net.client.io.BinaryCodec.writeString(_binOut, _msgList.get(_listIndex).jsonString);
			}
		_binOut.write(0x10);
			for(int _listIndex2 = 0x0; _listIndex2 < _listSize; _listIndex2++) {
				com.prirevik.net.client.io.BinaryCodec.writeLong(_binOut, _msgList.get(_listIndex2).eventID);
			}
	}
	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream _binOut) throws java.io.IOException {
		_binOut.write(0x10);
			com.prirevik.net.client.io.BinaryCodec.writeString(_binOut, this.jsonString);
		_binOut.write(0x10);
			com.prirevik.net.client.io.BinaryCodec.writeLong(_binOut, this.eventID);
	}
	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream _binOut) throws java.io.IOException {
			com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, 0x2a);
				com.prirevik.net.client.io.BinaryCodec.writeString(_binOut, this.jsonString);
			com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, 0x2a);
				com.prirevik.net.client.io.BinaryCodec.writeLong(_binOut, this.eventID);
	}
	@Override
	public String toString() {
		String childJsonString = "jsonString=" + this.jsonString;
		String childEventID = ", eventID=" + this.eventID;
		return "SpecialEventRaw [" + childJsonString + childEventID + "]";
	}
}
