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

	final Connection3 connection;

	ReceiveThread(Connection3 connection2) {
		connection = connection2;
	}

	@Override
	public final void run() {
		try {
			while (connection.running.get()) {
				int size;

				// Each frame is prefixed with its length.
				try {
					size = BinaryCodec.readInt(connection.input);
				} catch (EOFException ignored) {
					Connection3.LOG.trace("End of Stream reached in expected location.");
					connection.running.set(false);
					break;
				}

				if (size < 0) {
					throw new IOException("Invalid frame length " + size);
				}

				// The buffer grows as the frame's bytes actually arrive.
				byte[] encoded = new byte[Math.min(size, INITIAL_FRAME_CAPACITY)];
				int count = 0;

				while (count < size) {
					if (count == encoded.length) {
						encoded = Arrays.copyOf(encoded, (int) Math.min((long) size, (long) encoded.length << 1));
					}
					int bytesRead = connection.input.read(encoded, count, encoded.length - count);
					if (bytesRead < 0) {
						break;
					} else {
						count += bytesRead;
					}
				}

				if (count < size) {
					Connection3.LOG.trace("End of Stream reached inside a frame.");
					connection.running.set(false);
					break;
				}

				byte[] main = connection.codec.decode(encoded);

				Message decoded = connection.messageFactory.decode(new MarkableInputStream(main));

				if (decoded != null) {
					int messageType = decoded.getType();
					if (messageType == 0) {
						connection.executor.execute(new RouteMessageTask(this, decoded));
					} else {
						MessageHandler handler = connection.handlers.get(messageType);
						connection.executor.execute(new RouteListenerTask(this, handler, decoded));
					}
				}
			}
		} catch (SocketException e) {
			if (!connection.running.get() && e.getMessage().equalsIgnoreCase("socket closed")) {
			} else {
				Connection3.LOG.error("Problem in recieve thread.", e);
			}
		} catch (IOException e2) {
			if (!connection.running.get() && e2.getMessage().equalsIgnoreCase("stream closed")) {
			} else {
				Connection3.LOG.error("Problem in recieve thread.", e2);
			}
		} catch (RejectedExecutionException ex) {
			Connection3.LOG.warn("Rejected Execution", ex);
		} catch (NullPointerException ex) {
			Connection3.LOG.error("Problem in receive thread.", ex);
		} finally {
			connection.codec.reset();
			connection.codec.finish();
			try {
				connection.socket.close();
			} catch (IOException e5) {
				Connection3.LOG.error("Problem closing socket.", e5);
			}
			try {
				connection.executor.execute(new CloseNotifyTask(this));
			} catch (RejectedExecutionException e6) {
				if (connection.running.get()) {
					Connection3.LOG.warn("Failed to invoke onClose callback", e6);
				}
			}
			connection.closed.set(true);
		}
	}
}
