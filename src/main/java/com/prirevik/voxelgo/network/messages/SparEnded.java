package com.prirevik.voxelgo.network.messages;

/**
 * A message carrying a single war ID as a long; it stays 0 when the body is empty or the field is
 * absent.
 */
public class SparEnded extends com.prirevik.net.client.Message {
	private static final long serialVersionUID = 1L;
	
	public long warID;
	
	public SparEnded() {
		super("SparEnded1");
		this.warID = 0L;
	}
	
	public SparEnded(com.prirevik.net.client.io.MarkableInputStream _binIn) throws java.io.IOException {
		super("SparEnded1", _binIn);
		this.warID = 0L;

		if(_binIn.available() == 0x0) {
			setVersion(com.prirevik.net.client.ProtocolVersion.V1);
		} else {
			int _codec = _binIn.read();
			if(_codec == 0x2a) {
				// the legacy codec byte is followed by three zero bytes
				if(_binIn.read() != 0x0 || _binIn.read() != 0x0 || _binIn.read() != 0x0) {
					// A bad pad byte returns with warID still 0 and the version not set.
					return;
				}
				setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				// The legacy body here is just the raw long, with no 0x2a field tag in front of
				// it, whereas writeTagged writes a tag first.
				this.warID = com.prirevik.net.client.io.BinaryCodec.readLong(_binIn);
			} else if(_codec == 0x2b) {
				// The boolean result of readFields is ignored, so an INVALID status just leaves
				// warID at 0.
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
					this.warID = com.prirevik.net.client.io.BinaryCodec.readLong(_binIn);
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
			com.prirevik.net.client.io.BinaryCodec.writeLong(_binOut, this.warID);
	}
	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream _binOut) throws java.io.IOException {
			com.prirevik.net.client.io.BinaryCodec.writeInt(_binOut, 0x2a);
				com.prirevik.net.client.io.BinaryCodec.writeLong(_binOut, this.warID);
	}
	@Override
	public String toString() {
		String childWarID = "warID=" + this.warID;
		return "SparEnded [" + childWarID + "]";
	}
}
