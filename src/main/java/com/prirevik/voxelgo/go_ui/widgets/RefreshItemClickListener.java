/*
 * Click handler that sends a request to use a refresh item and passes a RefreshCallback, so the
 * top screen redraws once the server answers, whatever the outcome.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class RefreshItemClickListener extends VisibleClickListener {
    private HeroDetailTable owner;

    RefreshItemClickListener(HeroDetailTable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        ServerRequests.useItem(LootItemKind.REFRESH_ITEM, new RefreshCallback(this));
    }
}
