package com.prirevik.voxelgo.network;

import com.prirevik.net.client.Connection;

/** Test access to GameConnection: the socket that ConnectTask would open, given. */
public final class GameConnections {
   private GameConnections() {
   }

   /** The game's connection sends through the given one from now on, as after ConnectTask. */
   public static void connect(final GameConnection network, final Connection connection) {
      network.connection = connection;
   }
}
