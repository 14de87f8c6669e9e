/*
 * Handles the mega raid button. It asks GameModes for a block reason covering every mountain mode
 * type and the mountain reset item, then either reports that reason or opens the mega raid
 * confirmation dialog. A null reason is the only case in which the dialog appears.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.mountain.MountainStats;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.MegaRaidDialog;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;

final class MegaRaidListener extends VisibleClickListener {

    private MountainCard card;
    private MountainSelectScreen screen;

    MegaRaidListener(MountainCard card, MountainSelectScreen screen) {
        super();
        this.card = card;
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        ActionError error = GameModes.getRaidBlockReason(SupportUtils.game.getUser(), MountainStats.modeTypes, LootItemKind.mountainResetItem, card.screen.playerData);
        if (error != null) {
            if (error == ActionError.VIP_LEVEL_TOO_HIGH) { // Special handler -- show VIP upsell
                // The upsell window gets the level returned by VIPStats.findFirstLevel for the
                // mega raid bonus, plus the required-VIP text.
                new VipUpsellWindow( VIPStats.findFirstLevel(BonusType.MEGA_RAID), UiResources.megaRaidVipRequired).show();
            } else if (error != null) { // Regular handler -- just display error info
                SupportUtils.game.getScreenManager().getNotifier().showError(error);
            }

            // Returning here keeps the confirmation dialog closed after any error, the VIP case
            // included.
            return;
        }
        // no error, show standard confirmation dialog
        new MegaRaidDialog(MountainStats.modeTypes, LootItemKind.mountainResetItem, card.screen.playerData).show();
    }
}
