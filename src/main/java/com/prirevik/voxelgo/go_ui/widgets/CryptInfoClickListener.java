package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.FortressRewardsDialog;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;

final class CryptInfoClickListener extends VisibleClickListener {
    private CryptCard panel;
    private BannerProgressMessage crypt;

    /**
     * Holds the message so the dialog shows the star level and player entry from when the card was
     * built.
     */
    CryptInfoClickListener(CryptCard panel, BannerProgressMessage crypt) {
        super();
        this.panel = panel;
        this.crypt = crypt;
    }

    @Override
    public void onClick(InputEvent event) {
        // The player entry may be null when the player is not a member.
        FortressRewardsDialog dialog = new FortressRewardsDialog(panel.skin, SupportUtils.game.getUser(), ModeDifficulty.fromLevel(crypt.starLevel), CryptCard.findPlayerEntry(crypt));
        dialog.show();
    }
}
