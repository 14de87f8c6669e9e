/*
 * Reads length-prefixed frames from the connection's stream until the connection is marked
 * disconnected or the stream ends. Each frame is decoded with the connection codec, parsed into a
 * Message and handed to the executor. A reply goes to the handler registered for its client id,
 * and a message the server sent on its own goes to the registry. Whatever ends the loop, the
 * finally block ends the codec, closes the socket, schedules the close notification and sets the
 * closed flag.
 */
package com.prirevik.net.client;

import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;
import java.util.Arrays;
import java.util.concurrent.RejectedExecutionException;

final class ReceiveThread extends Thread {
	private static final int INITIAL_FRAME_CAPACITY = 8192;

	final SocketConnection connection;

	ReceiveThread(SocketConnection connection, byte unused) {
		super("Grunt Receive Thread");
		this.connection = connection;
	}

	@Override
	public final void run() {
		try {
			while (connection.connected.get()) {
				int size;

				// Each frame is prefixed with its length.
				try {
					size = BinaryCodec.readInt(connection.inputStream);
				} catch (EOFException ignored) {
					SocketConnection.log.trace("End of Stream reached in expected location.");
					connection.connected.set(false);
					break;
				}

				// A negative length reaches the IOException handler, which logs it, and the
				// finally block then closes the connection.
				if (size < 0) {
					throw new IOException("Invalid frame length " + size);
				}

				// The buffer grows as the frame's bytes actually arrive.
				byte[] encoded = new byte[Math.min(size, INITIAL_FRAME_CAPACITY)];
				int count = 0;

				while (count < size) {
					if (count == encoded.length) {
						// Doubling capped at size keeps a large declared length from allocating
						// before data arrives; for size 20000 the buffer goes 8192, 16384, 20000.
						// Widening to long keeps the doubling from overflowing int.
						encoded = Arrays.copyOf(encoded, (int) Math.min((long) size, (long) encoded.length << 1));
					}
					int bytesRead = connection.inputStream.read(encoded, count, encoded.length - count);
					if (bytesRead < 0) {
						break;
					} else {
						count += bytesRead;
					}
				}

				// Fewer bytes than declared means the stream ended inside the frame; the partial
				// frame is dropped.
				if (count < size) {
					SocketConnection.log.trace("End of Stream reached inside a frame.");
					connection.connected.set(false);
					break;
				}

				byte[] frame = connection.codec.decode(encoded);

				Message decoded = connection.messageReader.readMessage(new MarkableInputStream(frame));

				if (decoded != null) {
					// A reply carries the client id of the message it answers; that message's own
					// dispatcher gets it first. Id 0 is a message the server sent on its own.
					int clientId = decoded.getClientId();
					if (clientId == 0) {
						connection.executor.execute(new RouteMessageTask(this, decoded));
					} else {
						// A missing handler is passed on as null, and RouteListenerTask then falls
						// back to the registry.
						MessageHandler handler = connection.pendingResponses.get(clientId);
						connection.executor.execute(new RouteListenerTask(this, handler, decoded));
					}
				}
			}
		} catch (SocketException e) {
			// A socket-closed error after disconnecting is the expected result of a local close,
			// so it is not logged.
			if (!connection.connected.get() && e.getMessage().equalsIgnoreCase("socket closed")) {
			} else {
				SocketConnection.log.error("Problem in recieve thread.", e);
			}
		} catch (IOException e2) {
			if (!connection.connected.get() && e2.getMessage().equalsIgnoreCase("stream closed")) {
			} else {
				SocketConnection.log.error("Problem in recieve thread.", e2);
			}
		} catch (RejectedExecutionException ex) {
			SocketConnection.log.warn("Rejected Execution", ex);
		} catch (NullPointerException ex) {
			SocketConnection.log.error("Problem in receive thread.", ex);
		} finally {
			connection.codec.endDecode();
			connection.codec.endEncode();
			try {
				connection.socket.close();
			} catch (IOException e5) {
				SocketConnection.log.error("Problem closing socket.", e5);
			}
			try {
				connection.executor.execute(new CloseNotifyTask(this));
			} catch (RejectedExecutionException e6) {
				if (connection.connected.get()) {
					SocketConnection.log.warn("Failed to invoke onClose callback", e6);
				}
			}
			connection.closed.set(true);
		}
	}
}
