/*
 * Click handler for a raid-all button that uses a reward group and the player's VIP level and
 * resources to decide whether to open the sweep results screen or explain why it can't. Checks run
 * in a fixed order: a non-empty entry list and a non-zero index, then the VIP level for
 * multi-raid, then stamina against the group total, then raid tickets against the index unless a
 * guild perk or VIP free raids waive them.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.RewardGroup;
import com.prirevik.voxelgo.game.combat.VipBenefits;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.SweepResultsScreen;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class RaidAllListener extends VisibleClickListener {
    private HeroDetailTable owner;
    private RewardGroup list;
    private boolean elite;

    RaidAllListener(HeroDetailTable owner, RewardGroup list, boolean elite) {
        this.owner = owner;
        this.list = list;
        this.elite = elite;
    }

    @Override
    public final void onClick(InputEvent event) {
        // An empty entry list skips every resource check and goes to the elite branch or the
        // no-raids error.
        if (this.list.entries.size() > 0) {
            if (this.list.index != 0) {
                if (this.owner.player.getVipLevel() < VIPStats.findFirstLevel(BonusType.MULTI_RAID)) {
                    (new VipUpsellWindow(VIPStats.findFirstLevel(BonusType.MULTI_RAID), UiResources.multiRaidVipRequired)).show();
                } else if (this.owner.player.getResource(ResourceType.STAMINA) < this.list.total) {
                    // Ticket shortage counts only when the guild has no raid ticket perk and
                    // free raids aren't unlocked by VIP.
                    UiNavHelper.showResourcePrompt(ResourceType.STAMINA, "RaidAllButton", UiResources.raidAllStaminaPrompt.toString(), null);
                } else if (!SupportUtils.hasRaidTicketPerk(SupportUtils.game.getGuild()) && !VipBenefits.isVipUnlocked(this.owner.player, BonusType.FREE_RAIDS) && this.owner.player.getResource(ResourceType.RAID_TICKETS) < this.list.index) {
                    // Example: index 3, total 18, and a player with 20 stamina, 1 raid ticket, no
                    // guild perk and no free-raid VIP passes the stamina check but stops here
                    // instead of reaching the sweep.
                    UiNavHelper.showStatusMessage();
                } else {
                    (new SweepResultsScreen(this.list, EventSchedules.getPrimaryConfig())).show();
                }
            } else {
                SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.noRaidsMessage);
            }
        } else if (this.elite) {
            // With no entries, elite raids show a VIP upsell below the elite-reset level and
            // otherwise show the elite raid message.
            if (this.owner.player.getVipLevel() < VIPStats.findFirstLevel(BonusType.ELITE_RESET)) {
                (new VipUpsellWindow(VIPStats.findFirstLevel(BonusType.ELITE_RESET), UiResources.eliteResetIcon)).show();
            } else {
                SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.eliteRaidMessage);
            }
        } else {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.noRaidsMessage);
        }

    }
}
