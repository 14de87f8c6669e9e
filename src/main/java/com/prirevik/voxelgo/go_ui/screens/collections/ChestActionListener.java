package com.prirevik.voxelgo.go_ui.screens.collections;

import app.GameApp;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import com.prirevik.voxelgo.network.messages.SetPlayerAvatar;

/**
 * Click handler for a card's use button. It asks the server to set the previewed avatar.
 */
final class ChestActionListener extends VisibleClickListener {

    private CosmeticChestCard cardOwner;
    private AvatarMessage message;

    ChestActionListener(CosmeticChestCard cardOwner, AvatarMessage message) {
        this.cardOwner = cardOwner;
        this.message = message;
    }

    @Override
    public void onClick(InputEvent event) {
        SetPlayerAvatar setPlayerAvatar = new SetPlayerAvatar();
        setPlayerAvatar.avatar = message;
        // The request is always sent, even when the frame is not owned.
        GameApp.game.getConnection().send(setPlayerAvatar);
        // Apply locally only when the item is owned
        if (GameApp.game.getPlayer().getOwnedAmount(message.frame) > 0) {
            GameApp.game.getPlayer().setAvatar(setPlayerAvatar.avatar);
        }
        // The active screen is refreshed whether or not the avatar changed locally.
        GameApp.game.getScreenManager().getActiveScreen().refresh();
        GameApp.game.getScreenManager().getActiveScreen().onDataChanged();
    }
}
