/*
 * Runnable that, when run, asks the server to use a given amount of one loot item kind, passing a
 * CountedRequestCallback that refers back to this request.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class CountedRequest implements Runnable {

    private PlayerData owner;
    private LootItemKind key;
    private int amount;

    CountedRequest(PlayerData owner, LootItemKind key, int amount) {
        this.owner = owner;
        this.key = key;
        this.amount = amount;
    }

    @Override
    public final void run() {
        ServerRequests.useItem(this.key, this.amount, new CountedRequestCallback(this));
    }
}
