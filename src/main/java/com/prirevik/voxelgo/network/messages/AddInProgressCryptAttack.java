package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class AddInProgressCryptAttack extends Message {
	
	private static final long serialVersionUID = 0x1;
	
	public int rank = 0;
	public AddInProgressCryptAttack() { super("AddInProgressCryptAttack1"); }
	
	/** Read constructor */
	public AddInProgressCryptAttack(MarkableInputStream in) throws IOException {
		super("AddInProgressCryptAttack1", in);
		if (in.available() == 0) { setVersion(ProtocolVersion.V1); return; }
		int version = in.read();
		switch (version) {
			case('+'): {
				readFields(in, this); break;
			}
			case('*'): {
				if (in.read() != '\u0000') return;
				if (in.read() != '\u0000') return;
				if (in.read() != '\u0000') return;
				setVersion(ProtocolVersion.V1);
				rank = BinaryCodec.readInt(in); break;
			}
			default: { throw new RuntimeException("Incompatable grunt version \'"+version+"\'"); }
		}
	}
	
	/** Read payload */
	@Override
	protected final boolean readFields(MarkableInputStream in, Message aBefore) throws IOException {
		if (in.available() != 0) {
			switch (aBefore.readFieldStatus(16, in)) {
				case PRESENT: {
					rank = BinaryCodec.readInt(in); break;
				}
				case INVALID: { return false; }
			}
		}
		return true;
	}
	
	/** Binary write of data */
	@Override
	public final void writeFields(LengthPrefixedOutputStream out) throws IOException {
		out.write(16);
		BinaryCodec.writeInt(out, rank);
	}
	
	/** Tagged write */
	@Override
	public final void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 42);
		BinaryCodec.writeInt(out, rank);
	}
	
	/** Generates a human-readable string representation of this data */
	@Override
	public String toString() {
		String interior = "";
		interior += "rank=" + rank;
		return "AddInProgressCryptAttack [" + interior + "]";
	}
}
