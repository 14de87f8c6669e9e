/*
 * Click handler for a convert button in HeroXpConversionDialog. It asks ServerRequests to use the
 * given item kind and passes a RefreshOnResultListener, so the dialog rebuilds itself only after a
 * successful result.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class ConvertHeroXpListener extends VisibleClickListener {

    private HeroXpConversionDialog dialog;

    private LootItemKind itemKind;

    ConvertHeroXpListener(HeroXpConversionDialog heroXpConversionDialog, LootItemKind lootItemKind) {
        this.dialog = heroXpConversionDialog;
        this.itemKind = lootItemKind;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        ServerRequests.useItem(this.itemKind, new RefreshOnResultListener(this.dialog));
    }
}
