/*
 * Click handler for a card's set-avatar button. It sends a SetPlayerAvatar request carrying the
 * previewed avatar, and sets that avatar locally only when the user holds at least one of its
 * borderColor item. It then asks the top screen to handle the avatar change and redraw.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import com.prirevik.voxelgo.network.messages.SetPlayerAvatar;

final class ChestClaimListener extends VisibleClickListener {
    private ChestRewardCard card;
    private AvatarMessage chest;

    ChestClaimListener(ChestRewardCard card, AvatarMessage chest) {
        this.card = card;
        this.chest = chest;
    }

    @Override
    public void onClick(InputEvent event) {
        SetPlayerAvatar request = new SetPlayerAvatar();
        request.avatar = this.chest;
        SupportUtils.game.getNetwork().send(request);
        // The request is sent before this check, so an unowned border still reaches the network
        // while the local user is left as it was.
        if (SupportUtils.game.getUser().getItemCount(this.chest.borderColor) > 0) {
            SupportUtils.game.getUser().setAvatar(request.avatar);
        }

        // Runs whether or not the local avatar changed.
        SupportUtils.game.getScreenManager().getTopScreen().onAvatarChanged();
        SupportUtils.game.getScreenManager().getTopScreen().refresh();
    }
}
