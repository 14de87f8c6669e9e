/*
 * Carries a redirect string and an auth token. The stream constructor decodes them from the tagged
 * layout on a leading 42 byte or from the status layout on 43. Both writers emit them with the
 * redirect before the token.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class  DiscourseAuthToken extends Message {
	public DiscourseAuthToken(MarkableInputStream inIn) throws IOException {
		super("DiscourseAuthToken1", inIn);
		if (inIn.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int versionByte = inIn.read();
		// A 42 byte needs three zero bytes after it, else construction returns with empty strings;
		// the redirect is read unmarked and the token only after a 42 marker int.
		if (versionByte == 42) {
			if (inIn.read() != 0) return;
			if (inIn.read() != 0) return;
			if (inIn.read() != 0) return;
			setVersion(ProtocolVersion.V1);
			redirect = BinaryCodec.readString(inIn);
			if (inIn.available() != 0 && BinaryCodec.readInt(inIn) == 42) {
				authToken = BinaryCodec.readString(inIn);
			}
		} else if (versionByte == 43) {
			readFields(inIn, this);
		} else {
			throw new RuntimeException("Incompatable grunt version '" + versionByte + "'");
		}
	}
	public DiscourseAuthToken() {
		super("DiscourseAuthToken1");
	}
	@Override
	protected final boolean readFields(MarkableInputStream inIn, Message msg) throws IOException {
		// INVALID returns false; an absent status or exhausted stream leaves the field at its
		// empty default.
		if (inIn.available() != 0) {
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT:
					redirect = BinaryCodec.readString(inIn);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		if (inIn.available() != 0) {
			switch (msg.readFieldStatus(16, inIn)) {
				case PRESENT:
					authToken = BinaryCodec.readString(inIn);
					break;
				case INVALID:
					return false;
				default:
					break;
			}
		}
		return true;
	}
	@Override
	public final void writeFields(LengthPrefixedOutputStream paramOut) throws IOException {
		paramOut.write(16);
		BinaryCodec.writeString(paramOut, redirect);
		paramOut.write(16);
		BinaryCodec.writeString(paramOut, authToken);
	}
	/**
	 * Mirrors the constructor's tagged read: a 42 marker int precedes each string, redirect first.
	 */
	@Override
	public final void writeTagged(LengthPrefixedOutputStream paramOut) throws IOException {
		BinaryCodec.writeInt(paramOut, 42);
		BinaryCodec.writeString(paramOut, redirect);
		BinaryCodec.writeInt(paramOut, 42);
		BinaryCodec.writeString(paramOut, authToken);
	}
	@Override
	public String toString() {
		String fs = "";
		fs += "redirect=" + redirect;
		// The auth token is masked in this string, so only its presence shows wherever the message
		// is logged.
		fs += ", authToken=" + (authToken == null || authToken.isEmpty() ? "" : "***");
		return "DiscourseAuthToken [" + fs + "]";
	}
	private static final long serialVersionUID = 1;
	/**
	 * Both strings default to empty, which toString shows as an empty token.
	 */
	public String redirect = "";
	public String authToken = "";
}
