package com.prirevik.voxelgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.GruntConnectionBuilder;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.ServerCipher;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.ChestAcknowledgement;
import com.prirevik.voxelgo.network.messages.IapProducts;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.ResyncData;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * One client's connection to the game server stand-in as ConnectTask builds it, booted with its
 * ClientInfo (its boot, resync, guild, the store's products and the chest acknowledgement taken); what the stand-in sends is queued for the test to take in turn.
 */
final class StandInClient {
   final BlockingQueue<Message> received = new LinkedBlockingQueue<>();
   final Connection connection;
   final ResyncData resync;
   final ChestAcknowledgement chestAcknowledgement;

   StandInClient(final int port) throws Exception {
      this.connection = new GruntConnectionBuilder(MessageFactory.getInstance())
            .setHost("localhost")
            .setPort(port)
            .setConnectTimeout(10000)
            .setCodecClass(ServerCipher.class)
            .build();
      this.connection.register(Message.class, (source, message) -> this.received.add(message));
      this.connection.open();
      this.connection.send(new ClientInfo());
      assertTrue(next() instanceof BootData);
      this.resync = (ResyncData) next();
      assertTrue(next() instanceof GuildInfo);
      // The store's products, which the server pushes to a client that connects.
      assertTrue(next() instanceof IapProducts);
      // The acknowledgement of the chest seeds that the resync carried.
      this.chestAcknowledgement = next(ChestAcknowledgement.class);
   }

   Message ask(final Message request) throws Exception {
      this.connection.send(request);
      Message reply = next();
      assertEquals(request.getClientId(), reply.getClientId());
      return reply;
   }

   /** The next message, which must be of the type. */
   <T extends Message> T next(final Class<T> type) throws InterruptedException {
      Message message = next();
      assertTrue(String.valueOf(message), type.isInstance(message));
      return type.cast(message);
   }

   Message next() throws InterruptedException {
      Message message = this.received.poll(10, TimeUnit.SECONDS);
      assertTrue(message != null);
      return message;
   }

   void close() {
      this.connection.close();
   }
}
