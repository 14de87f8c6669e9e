/*
 * Runnable that asks the server to use an amount of one loot item kind; key and amount are
 * package-visible so PerkRewardCallback can build its dialog.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class PerkRewardRequest implements Runnable {

    private PlayerData owner;
    final LootItemKind key;
    final int amount;

    PerkRewardRequest(PlayerData owner, LootItemKind key, int amount) {
        this.owner = owner;
        this.key = key;
        this.amount = amount;
    }

    @Override
    public final void run() {
        ServerRequests.useItem(this.key, this.amount, new PerkRewardCallback(this));
    }
}
