/*
 * Carries one AttackBase and reads it from either the legacy 0x2a layout or the status-prefixed
 * 0x2b layout, chosen by the first byte of the body. It writes the field in either form, each
 * preceded by its marker.
 */
package com.prirevik.voxelgo.network.messages;

public final class SparAttack extends com.prirevik.net.client.Message {
	private static final long serialVersionUID = 1L;
	
	public AttackBase base;
	
	public SparAttack() {
		super("SparAttack1");
		this.base = new AttackBase();
	}
	
	/**
	 * An empty body keeps a fresh AttackBase and sets V1. A bad legacy header returns with that
	 * fresh base and no version set.
	 */
	public SparAttack(com.prirevik.net.client.io.MarkableInputStream _binIn) throws java.io.IOException {
		super("SparAttack1", _binIn);
		this.base = new AttackBase();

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
				// A new AttackBase is made before parseFrom, so the one created above is dropped
				// rather than partly overwritten.
				this.base = new AttackBase();
				this.base.parseFrom(_binIn, false);
			} else if(_codec == 0x2b) {
				// A failed read throws, so no object filled in only in part is given out.
				if(!readFields(_binIn, this)) {
					throw new java.io.IOException("Failed to read SparAttack fields");
				}
			} else {
				throw new RuntimeException("Incompatable grunt version '" + _codec + "'");
			}
		}
	}
	/**
	 * base is read only while bytes remain and its status is PRESENT. INVALID or a failed
	 * readNested gives false, and any other status keeps the constructed base.
	 */
	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream _binIn, com.prirevik.net.client.Message _msg) throws java.io.IOException {
		if(_binIn.available() != 0x0) {
			switch (_msg.readFieldStatus(16, _binIn)) {
				case PRESENT: {
					boolean _err = !this.base.readNested(_binIn, _msg);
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
		return true;
	}
	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream _binOut) throws java.io.IOException {
		_binOut.write(0x10);
			this.base.writeNested(_binOut);
	}
	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream _binOut) throws java.io.IOException {
			com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, 0x2a);
				this.base.writeTagged(_binOut);
	}
	@Override
	public final String toString() {
		String childBase = "base=" + this.base;
		return "SparAttack [" + childBase + "]";
	}
}
