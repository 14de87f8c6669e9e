/*
 * Handles a tap on the mega raid button. It runs the raid check again with the same arguments the
 * card used. A VIP_LEVEL_TOO_HIGH result opens a VIP upsell window, any other error goes to the
 * screen notifier, and no error opens MegaRaidDialog.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.MegaRaidDialog;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

final class ChallengeStartListener extends VisibleClickListener {
    private  ChallengeChooser chooser;

    ChallengeStartListener(ChallengeChooser challengeChooser) {
        super();
        this.chooser = challengeChooser;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {

        // Checked again at tap time, so the outcome reflects the current user state rather than
        // the state when the button was styled.
        ActionError actionError = GameModes.getRaidBlockReason(SupportUtils.game.getUser(), ChallengesStats.allTypes, LootItemKind.MEGA_RAID, this.chooser.ownTeam);
        if (actionError != null) {
            if (actionError == ActionError.VIP_LEVEL_TOO_HIGH) {
                // The upsell window is given the first VIP level that grants the MEGA_RAID bonus.
                new VipUpsellWindow(VIPStats.findFirstLevel(BonusType.MEGA_RAID), UiResources.megaRaidVipRequired).show();
                return;
            }
            SupportUtils.game.getScreenManager().getNotifier().showError(actionError);
            return;
        }

        // Opens with the same type list, item kind and event config as the check above.
        new MegaRaidDialog(ChallengesStats.allTypes, LootItemKind.MEGA_RAID, this.chooser.ownTeam).show();
    }

}
