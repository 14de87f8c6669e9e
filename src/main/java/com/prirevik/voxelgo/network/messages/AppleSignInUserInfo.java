/*
 * Carries an Apple sign-in user ID, a token string and a numeric account ID as a network message.
 * The stream constructor picks a decoder from the first byte. An empty stream gives a V1 message
 * with defaults, 42 selects the positional layout read inline, 43 hands off to readFields, and any
 * other value throws. writeFields emits each field behind tag byte 16, which readFields expects in
 * the same order, while writeTagged puts an int '*' marker before each field.
 */
package com.prirevik.voxelgo.network.messages;

public final class AppleSignInUserInfo extends com.prirevik.net.client.Message {

	private static final long serialVersionUID = 1L;

	public AppleSignInUserInfo() {
		super("AppleSignInUserInfo1");
	}

	public AppleSignInUserInfo(com.prirevik.net.client.io.MarkableInputStream in) throws java.io.IOException {
		super("AppleSignInUserInfo1", in);
		// A body with no bytes is accepted as a V1 message whose fields keep their declared
		// defaults: empty strings and 0.
		if(in.available() == 0) {
			this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
		} else {
			int format = in.read();
			// 42: three zero bytes, then the fields separated by '*' markers; 43: tagged fields
			if(format == 42) {
				// A nonzero header byte stops decoding with the version unset and every field
				// still at its default.
				if(in.read() != 0) {
					return;
				}

				if(in.read() != 0) {
					return;
				}

				if(in.read() != 0) {
					return;
				}

				this.setVersion(com.prirevik.net.client.ProtocolVersion.V1);
				this.appleSignInUserID = com.prirevik.net.client.io.BinaryCodec.readString(in);
				// Each later field is optional. A stream that ends after a field leaves the rest
				// at their defaults, and a separator other than '*' stops reading there.
				if(in.available() == 0) {
					return;
				}

				if(com.prirevik.net.client.io.BinaryCodec.readInt(in) != '*') {
					return;
				}

				this.appleSignInToken = com.prirevik.net.client.io.BinaryCodec.readString(in);
				if(in.available() == 0) {
					return;
				}

				if(com.prirevik.net.client.io.BinaryCodec.readInt(in) != '*') {
					return;
				}

				this.userID = com.prirevik.net.client.io.BinaryCodec.readLong(in);
			} else {
				if(format != 43) {
					throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
				}

				// The boolean result is not checked here, so a field marked INVALID leaves it and
				// all later fields at their defaults.
				this.readFields(in, this);
			}
		}

	}

	@Override
	protected final boolean readFields(com.prirevik.net.client.io.MarkableInputStream in, com.prirevik.net.client.Message message) throws java.io.IOException {
		if(in.available() != 0) {
			// Statuses other than PRESENT and INVALID fall through the switch, so the field keeps
			// its current value and the next one is tried.
			switch (message.readFieldStatus(16, in)) {
				case PRESENT:
					this.appleSignInUserID = com.prirevik.net.client.io.BinaryCodec.readString(in);
					break;
				case INVALID:
					return false;
			}
		}

		if(in.available() != 0) {
			switch (message.readFieldStatus(16, in)) {
				case PRESENT:
					this.appleSignInToken = com.prirevik.net.client.io.BinaryCodec.readString(in);
					break;
				case INVALID:
					return false;
			}
		}

		if(in.available() != 0) {
			switch (message.readFieldStatus(16, in)) {
				case PRESENT:
					this.userID = com.prirevik.net.client.io.BinaryCodec.readLong(in);
					break;
				case INVALID:
					return false;
			}
		}

		return true;
	}

	@Override
	public final void writeFields(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws java.io.IOException {
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeString(out, this.appleSignInUserID);
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeString(out, this.appleSignInToken);
		out.write(16);
		com.prirevik.net.client.io.BinaryCodec.writeLong(out, this.userID);
	}

	@Override
	public final void writeTagged(com.prirevik.net.client.io.LengthPrefixedOutputStream out) throws java.io.IOException {
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, '*');
		com.prirevik.net.client.io.BinaryCodec.writeString(out, this.appleSignInUserID);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, '*');
		com.prirevik.net.client.io.BinaryCodec.writeString(out, this.appleSignInToken);
		com.prirevik.net.client.io.BinaryCodec.writeInt(out, '*');
		com.prirevik.net.client.io.BinaryCodec.writeLong(out, this.userID);
	}

	@Override
	public final String toString() {
		String userIdText = "appleSignInUserID=" + this.appleSignInUserID;
		String tokenText = ", appleSignInToken=" + this.appleSignInToken;
		String accountText = ", userID=" + this.userID;
		return "AppleSignInUserInfo [" + userIdText + tokenText + accountText + "]";
	}

	public String appleSignInUserID = "";
	private String appleSignInToken = "";
	public long userID = 0L;
}
