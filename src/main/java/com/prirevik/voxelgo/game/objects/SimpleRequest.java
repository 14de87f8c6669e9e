/*
 * Runnable that asks the server to use one loot item kind through the overload without an amount,
 * reporting to a SimpleRequestCallback.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class SimpleRequest implements Runnable {
    private PlayerData owner;
    private LootItemKind key;

    SimpleRequest(PlayerData owner, LootItemKind key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void run() {
        ServerRequests.useItem(this.key, new SimpleRequestCallback(this));
    }
}
