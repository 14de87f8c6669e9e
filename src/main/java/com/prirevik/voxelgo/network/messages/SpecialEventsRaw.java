/*
 * Bundles a SigninRewards, a list of SpecialEventRaw and a changed flag, and moves them to and
 * from a byte stream. The codec byte read by the stream constructor picks the layout: 0x2a for the
 * legacy layout read by readFields(_binIn, true), 0x2b for the status layout read through readAll.
 * writeFields and writeTagged emit the two layouts in the field order the readers expect. The
 * events list relies on SpecialEventRaw's column-wise readList and writeList.
 */
package com.prirevik.voxelgo.network.messages;

import java.util.List;

public class SpecialEventsRaw extends com.prirevik.net.client.Message {
	private static final long serialVersionUID = 1L;
	
	public SigninRewards signinRewards;
	public List<SpecialEventRaw> events;
	public boolean changed;
	
	public SpecialEventsRaw() {
		super("SpecialEventsRaw1");
		this.signinRewards = new SigninRewards();
		this.events = new java.util.ArrayList<SpecialEventRaw>(0);
		this.changed = false;
	}
	
	/**
	 * A legacy header whose three trailing bytes are not all zero returns before any version is
	 * set, leaving the defaults.
	 */
	public SpecialEventsRaw(com.prirevik.net.client.io.MarkableInputStream _binIn) throws java.io.IOException {
		super("SpecialEventsRaw1", _binIn);
		this.signinRewards = new SigninRewards();
		this.events = new java.util.ArrayList<SpecialEventRaw>(0);
		this.changed = false;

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
				readAll(_binIn);
			} else {
				throw new RuntimeException("Incompatable grunt version '" + _codec + "'");
			}
		}
	}
	private boolean readAll(com.prirevik.net.client.io.MarkableInputStream _binIn) throws java.io.IOException {
			return readFields(_binIn, this);
		
	}
	/**
	 * Each of the three fields is read only while bytes remain: PRESENT reads it, INVALID returns
	 * false at once, and any other status skips it. A short body therefore leaves later fields at
	 * their defaults.
	 */
	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream _binIn, com.prirevik.net.client.Message _msg) throws java.io.IOException {
		if(_binIn.available() != 0x0) {
			switch (_msg.readFieldStatus(16, _binIn)) {
				case PRESENT: {
					boolean _err = !this.signinRewards.readNested(_binIn, _msg);
					if(_err) {
						return false;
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
					// setMark before the count and resetToMark after a successful readList bracket
					// the list, which writeFields wraps in a length prefix.
					_binIn.setMark();
					int _msgCount = com.prirevik.net.client.io.BinaryCodec.readInt(_binIn);
					// The cast needs events to hold an ArrayList; each constructor path assigns
					// one.
					boolean _err = !SpecialEventRaw.readList(_binIn, _msg, (java.util.ArrayList<SpecialEventRaw>)this.events, _msgCount);
					if(_err) {
						return false;
					}

					_binIn.resetToMark();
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
					this.changed = com.prirevik.net.client.io.BinaryCodec.readBoolean(_binIn);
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
	 * The legacy layout has signinRewards first via readLegacyBody, then the events count and
	 * elements after a 0x2a tag, then changed after another 0x2a tag. A missing or different tag
	 * stops the read, leaving later fields at their defaults. With _tagCheck false, a leading 0x2a
	 * is required before signinRewards too.
	 */
	public final void readFields(com.prirevik.net.client.io.MarkableInputStream _binIn, boolean _tagCheck) throws java.io.IOException {
		if(!(!_tagCheck && (_binIn.available() == 0x0 || com.prirevik.net.client.io.BinaryCodec.readInt(_binIn) != 0x2a))) {
			this.signinRewards = new SigninRewards();
			this.signinRewards.readLegacyBody(_binIn, false);
			if(_binIn.available() != 0x0) {
				int _tag2 = com.prirevik.net.client.io.BinaryCodec.readInt(_binIn);
				if(_tag2 == 0x2a) {
					int _count = com.prirevik.net.client.io.BinaryCodec.readInt(_binIn);
					// A count of zero gives an empty list, and the reader goes straight on to the
					// tag for changed.
					this.events = new java.util.ArrayList<SpecialEventRaw>(_count);
					for(int _msgIndex = 0x0; _msgIndex < _count; _msgIndex++) {
						SpecialEventRaw _msgFieldHolder2 = new SpecialEventRaw();
						// Each element is read with _tagCheck false, so it needs its own leading
						// 0x2a tag, which writeTagged writes first.
						_msgFieldHolder2.readFields(_binIn, false);
						this.events.add(_msgFieldHolder2);
					}
					if(_binIn.available() != 0x0) {
						_tag2 = com.prirevik.net.client.io.BinaryCodec.readInt(_binIn);
						if(_tag2 == 0x2a) {
							this.changed = com.prirevik.net.client.io.BinaryCodec.readBoolean(_binIn);
						}
					}
				}
			}
		}
	}
	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream _binOut) throws java.io.IOException {
		_binOut.write(0x10);
			this.signinRewards.writeNested(_binOut);
		_binOut.write(0x10);
			// The events count sits inside the length prefix, ahead of the two columns from
			// SpecialEventRaw.writeList. For three events this is count 3, 0x10, three strings,
			// 0x10, three longs.
			_binOut.beginLengthPrefix();
			int _listSize2 = this.events.size();
			com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, _listSize2);
			SpecialEventRaw.writeList(_binOut, com.prirevik.net.client.io.BinaryCodec.toArrayList(this.events));
			_binOut.endLengthPrefix();
		_binOut.write(0x10);
			com.prirevik.net.client.io.BinaryCodec.writeBoolean(_binOut, this.changed);
	}
	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream _binOut) throws java.io.IOException {
			// Each field is preceded by 0x2a, and each event's own tagged form also begins with
			// 0x2a. That leading tag is what the per-element readFields(_binIn, false) checks for.
			com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, 0x2a);
				this.signinRewards.writeTagged(_binOut);
			com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, 0x2a);
			 	com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, this.events.size());
			 	for(SpecialEventRaw _elem : this.events) {
			 		_elem.writeTagged(_binOut);
			 	}
			com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, 0x2a);
				com.prirevik.net.client.io.BinaryCodec.writeBoolean(_binOut, this.changed);
	}
	@Override
	public String toString() {
		String childSigninRewards = "signinRewards=" + this.signinRewards;
		String childEvents = ", events=" + this.events;
		String childChanged = ", changed=" + this.changed;
		return "SpecialEventsRaw [" + childSigninRewards + childEvents + childChanged + "]";
	}
}
