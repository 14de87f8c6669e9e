/*
 * Holds a sign-in identifier, a display name and a numeric user ID, and reads and writes them in
 * two binary layouts. The stream constructor reads the 42-marked legacy sequence inline and hands
 * the 43 layout to readFields. writeTagged and writeFields produce the matching byte sequences,
 * with the fields in the same order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public final class GoogleSignInUserInfo extends Message {
	private static final long serialVersionUID = 1L;
	public String googleSignInID;
	public String displayName;
	public long userID;

	public GoogleSignInUserInfo() {
		super("GoogleSignInUserInfo1");

		googleSignInID = "";
		displayName = "";
		userID = 0;

	}


	public GoogleSignInUserInfo(final MarkableInputStream inS) throws IOException {
		super("GoogleSignInUserInfo1", inS);

		// Defaults come first, so fields not reached in either layout read as empty strings and 0.
		googleSignInID = "";
		displayName = "";
		userID = 0;

		if (inS.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}

		final int nextVersion = inS.read();
		switch (nextVersion) {
		case 42 :
			// legacy layout: marker 42, three zero bytes, then fields separated by 42
			if (inS.read() != 0) return;
			if (inS.read() != 0) return;
			if (inS.read() != 0) return;
			setVersion(ProtocolVersion.V1);

			// The first field follows the header directly. Each later field needs bytes remaining
			// and a 42 int before it, otherwise the constructor returns with the rest left at
			// defaults; for example, a stream ending after the ID keeps displayName empty and
			// userID 0.
			googleSignInID = BinaryCodec.readString(inS);
			if (inS.available() == 0) return;
			if (BinaryCodec.readInt(inS) != 42) return;
			displayName = BinaryCodec.readString(inS);
			if (inS.available() == 0) return;
			if (BinaryCodec.readInt(inS) != 42) return;
			userID = BinaryCodec.readLong(inS);

			break;
		case 43 :
			readFields(inS, this);
			break;
		default :
			throw new RuntimeException("Incompatable grunt version '" + nextVersion + "'");
		}
	}

	@Override
	protected final boolean readFields(final MarkableInputStream inS, final Message outM) throws IOException {
		// Fields are read in the same order writeFields writes them. INVALID aborts with false,
		// and fields already read keep their new values.
		if (inS.available() != 0) {
			switch (outM.readFieldStatus(16, inS)) {
			 case PRESENT:
				 googleSignInID = BinaryCodec.readString(inS);
				 break;

			 case INVALID:
				 return false;
			}
		}

		if (inS.available() != 0) {
			switch (outM.readFieldStatus(16, inS)) {
			 case PRESENT:
				 displayName = BinaryCodec.readString(inS);
				 break;

			 case INVALID:
				 return false;
			}
		}

		if (inS.available() != 0) {
			switch (outM.readFieldStatus(16, inS)) {
			 case PRESENT:
				 userID = BinaryCodec.readLong(inS);
				 break;

			 case INVALID:
				 return false;
			}
		}
		return true;
	}

	@Override
	public final void writeFields(final LengthPrefixedOutputStream outS) throws IOException {

		// A 16 is written before each field, the byte readFieldStatus checks in readFields.
		outS.write(16);
		BinaryCodec.writeString(outS, googleSignInID);

		outS.write(16);
		BinaryCodec.writeString(outS, displayName);

		outS.write(16);
		BinaryCodec.writeLong(outS, userID);
	}

	@Override
	public final void writeTagged(final LengthPrefixedOutputStream outS) throws IOException {
		// Writes a 42 int before each of the three fields, then the value in the same order
		// writeFields uses.
		BinaryCodec.writeInt(outS, 42);
		BinaryCodec.writeString(outS, googleSignInID);
		BinaryCodec.writeInt(outS, 42);
		BinaryCodec.writeString(outS, displayName);
		BinaryCodec.writeInt(outS, 42);
		BinaryCodec.writeLong(outS, userID);
	}

	@Override
	public final String toString() {
		StringBuilder sB = new StringBuilder();
		sB.append("googleSignInID").append("=").append(googleSignInID);
		sB.append(", ").append("displayName").append("=").append(displayName);
		sB.append(", ").append("userID").append("=").append(userID);
		return "GoogleSignInUserInfo [" + sB.toString() + "]";
	}

}
