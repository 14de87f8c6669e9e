/*
 * Carries the queue state and the war result sent when a war ends, and converts them to and from
 * the same two layouts WarCastleInfo uses. The constructor picks a layout from the first byte: 42
 * followed by three zero bytes selects the tagged form, 43 selects the field-status form read by
 * readFields, and any other value throws. writeTagged and writeFields produce those two forms,
 * each writing queue first and then result.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;

// FIELDS
//   0: WarQueueStateMessage   queue
//   1: WarResult              result

public class WarEnded extends Message {
	private static final long serialVersionUID = 1L;

	public WarQueueStateMessage queue = new WarQueueStateMessage();
	public WarResult result = new WarResult();

	public WarEnded() {
		super("WarEnded1");
	}

	/**
	 * An empty stream yields version V1 with both fields at their defaults.
	 */
	public WarEnded( MarkableInputStream in ) throws IOException {
		super("WarEnded1", in);
		if ( in.available() == 0 ) {
			setVersion( ProtocolVersion.V1 );
			return;
		}
		final int firstByte = in.read();
		if ( firstByte == 42 ) {
			// three zero bytes must follow the marker
			if ( in.read() != 0 ) return;
			if ( in.read() != 0 ) return;
			if ( in.read() != 0 ) return;
			setVersion( ProtocolVersion.V1 );
			// Field 0: queue
			this.queue = new WarQueueStateMessage();
			this.queue.readBody( in, false );
			// The result is read only when a further 42 marker follows the queue; otherwise it
			// keeps its default.
			if ( in.available() != 0 && BinaryCodec.readInt( in ) == 42 ) {
				// Field 1: result
				this.result = new WarResult();
				this.result.readFromStream( in, false );
			}
		} else if ( firstByte == 43 ) {
			readFields( in, this );
		} else
			throw new RuntimeException( "Incompatable grunt version '" + firstByte + "'" );
	}

	/**
	 * Reads queue and then result as nested messages; each is read only while bytes remain, and an
	 * INVALID status or a failed nested read returns false.
	 */
	@Override
	protected final boolean readFields( MarkableInputStream in, Message m ) throws IOException {
		if ( in.available() != 0 ) {
				switch (m.readFieldStatus(16, in)) {
				case PRESENT:
							if ( !this.queue.readNested( in, m ) ) return false;
						break;
					case INVALID:
						return false;
					default:break;
			}
		}
		if ( in.available() != 0 ) {
				switch (m.readFieldStatus(16, in)) {
				case PRESENT:
							if ( !this.result.readNested( in, m ) ) return false;
						break;
					case INVALID:
						return false;
					default:break;
			}
		}
		return true;
	}

	@Override
	public final void writeFields( LengthPrefixedOutputStream out ) throws IOException {
		// Field 0: queue
		out.write( 16 );
		// Each field is preceded by the byte 16 and written as a nested message, the form
		// readFields expects.
		queue.writeNested( out );
		// Field 1: result
		out.write( 16 );
		result.writeNested( out );
	}

	@Override
	public final void writeTagged( LengthPrefixedOutputStream out ) throws IOException {
		// Field 0: queue
		BinaryCodec.writeInt( out, 42 );
		queue.writeTagged( out );
		// Field 1: result
		BinaryCodec.writeInt( out, 42 );
		result.writeTagged( out );
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder( "WarEnded [" );
		sb.append( "queue=" );
		sb.append( this.queue );
		sb.append( ", result=" );
		sb.append( this.result );
		sb.append( ']' );
		return sb.toString();
	}
}
