/*
 * Acknowledgement message with no fields: both write methods emit nothing and readFields always
 * returns true. The stream constructor only checks the header. An empty body, or 42 followed by
 * three zero bytes, sets version 1. A leading 43 is accepted without reading anything further, and
 * any other first byte throws.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

public class ReportPlayerAckMessage extends Message {
	private static final long serialVersionUID = 1L;

	public ReportPlayerAckMessage() {
		super("ReportPlayerAck1");
	}

	public ReportPlayerAckMessage(final MarkableInputStream in) throws IOException {
		super("ReportPlayerAck1", in);

		if (in.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}

		final int grunt_magic = in.read();
		if (grunt_magic == 42) {
			// A nonzero byte here returns without setting the version.
			int old_framework = in.read();
			if (old_framework != 0)
				return;
			old_framework = in.read();
			if (old_framework != 0)
				return;
			old_framework = in.read();
			if (old_framework != 0)
				return;
			setVersion(ProtocolVersion.V1);
		}
		else if (grunt_magic == 43) {

		}
		else {
			throw new RuntimeException("Incompatable grunt version '" + grunt_magic + "'");
		}
	}

	@Override
	public String toString() {
		String params = "";
		return "ReportPlayerAck [" + params + "]";
	}

	@Override
	protected final boolean readFields(final MarkableInputStream in, final Message msg) {
		return true;
	}

	@Override
	public final void writeFields(final LengthPrefixedOutputStream out) {
	}

	@Override
	public final void writeTagged(final LengthPrefixedOutputStream out) {
	}
}
