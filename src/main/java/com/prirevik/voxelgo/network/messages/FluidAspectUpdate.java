/*
 * Carries one PowerType value, sent as its enum ordinal, in two wire layouts chosen by the version
 * byte. Byte 43 reads a status-marked field through readFields, and 42 plus three zero bytes reads
 * a bare int. Both decoders map the int back through PowerType.getValues() and fall back to NONE
 * when it is out of range. Both writers send ordinal(), so the encoding depends on PowerType's
 * constant order staying fixed.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FluidAspectUpdate extends Message
{
	private static final long serialVersionUID = 1L;
	// Fields
	public PowerType fluidAspect;

	public FluidAspectUpdate() {
		super("FluidAspectUpdate1");
		this.fluidAspect = PowerType.NONE;
	}

	public FluidAspectUpdate(MarkableInputStream in) throws IOException {
		super("FluidAspectUpdate1", in);
		// Set before any reading, so an empty body or a rejected 42 header still leaves NONE
		// rather than null.
		this.fluidAspect = PowerType.NONE;
		if(in.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int version = in.read();
		switch(version) {
		case 43:
			readFields(in, this);
			break;
		case 42:
			if(in.read() != 0) {
				break;
			}
			if(in.read() != 0) {
				break;
			}
			if(in.read() != 0) {
				break;
			}
			setVersion(ProtocolVersion.V1);
			int v = BinaryCodec.readInt((InputStream) in);
			// The range check turns a bad ordinal into NONE instead of an
			// ArrayIndexOutOfBoundsException: v = -1 gives NONE, and so does any v equal to the
			// array length.
			this.fluidAspect = v >= 0 && v < PowerType.getValues().length ? PowerType.getValues()[v] : PowerType.NONE;
			break;
		default:
			throw new RuntimeException("Incompatable grunt version '" + version + "'");
		}
	}

	@Override
	final protected boolean readFields(MarkableInputStream in, Message grunt) throws IOException {
		boolean ret;
		if(in.available() != 0) {
			switch (grunt.readFieldStatus(16, in)) {
			case PRESENT:
				int v = BinaryCodec.readInt((InputStream) in);
				this.fluidAspect = v >= 0 && v < PowerType.getValues().length ? PowerType.getValues()[v] : PowerType.NONE;
				break;
			case INVALID:
				ret = false;
				return ret;
			default:
				break;
			}
		}
		return true;
	}

	@Override
	final public void writeFields(LengthPrefixedOutputStream out) throws IOException {
		// The byte 16 written before the value is the marker that readFields checks with
		// readFieldStatus(16, in).
		out.write(16);
		BinaryCodec.writeInt(out, this.fluidAspect.ordinal());
	}

	@Override
	final public void writeTagged(LengthPrefixedOutputStream out) throws IOException {
		BinaryCodec.writeInt(out, 0x2a);
		BinaryCodec.writeInt(out, this.fluidAspect.ordinal());
	}

	@Override
	public String toString() {
		StringBuilder r = new StringBuilder();
		r.append("FluidAspectUpdate").append(" [");
		r.append("fluidAspect").append('=').append(this.fluidAspect);
		r.append(']');
		return r.toString();
	}
}
