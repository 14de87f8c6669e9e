/*
 * Handles a click on a cosmetic card's Use button by sending a SetPlayerAvatar message that
 * carries the preview avatar built by CosmeticChestCard, copying that avatar into the local user
 * only when the user owns the border item, and then refreshing the top screen.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import com.prirevik.voxelgo.network.messages.SetPlayerAvatar;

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
        // The message goes to the network before the ownership check, so it is sent even when the
        // local user holds none of the item.
        SupportUtils.game.getNetwork().send(setPlayerAvatar);
        // Apply locally only when the item is owned
        if (SupportUtils.game.getUser().getItemCount(message.borderType) > 0) {
            SupportUtils.game.getUser().setAvatar(setPlayerAvatar.avatar);
        }
        // Both calls run on whatever screen is on top after the change, so the collection screen
        // can redraw from the updated user data.
        SupportUtils.game.getScreenManager().getTopScreen().refresh();
        SupportUtils.game.getScreenManager().getTopScreen().onDataChanged();
    }
}
