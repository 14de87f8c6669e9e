/*
 * Handles taps on arena rank rows. onSelected runs its checks in order and the first match wins:
 * no chances left starts the purchase flow, a passed wait time opens battle setup at once, too low
 * a VIP level shows an upsell, and otherwise a cooldown dialog asks first. onDone moves to the
 * defense screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.PlayerSummary;
import com.prirevik.voxelgo.go_ui.dialogs.ArenaCooldownDialog;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.go_ui.widgets.HeroDetailCallback;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.util.TimeUtil;

final class ArenaChallengeCallback implements HeroDetailCallback {
    private ArenaHomeScreen screen;
    private PlayerSummary stats;

    ArenaChallengeCallback(ArenaHomeScreen screen, PlayerSummary stats) {
        this.screen = screen;
        this.stats = stats;
    }

    @Override
    public final void onSelected(ArenaRow row) {
        EventBonusManager event = EventSchedules.getPrimaryConfig();
        // A count of exactly zero hands off to the reset or upsell flow in showEntryPurchase and
        // opens nothing else.
        if (DailyLimits.getRemainingChances(SupportUtils.game.getUser(), this.stats.title, event) == 0) {
            ArenaHomeScreen.showEntryPurchase(this.screen.arenaType);
        } else if (TimeUtil.serverNow() > SupportUtils.game.getUser().getCurrency(this.stats.rank)) {
            SupportUtils.game.getScreenManager().showScreen(new ArenaBattleSetupScreen(row.playerRow.info.userId, false, row.lineup, row.playerRow.info.name, row, event));
        } else if (SupportUtils.game.getUser().getVipLevel() < VIPStats.findFirstLevel(this.stats.nextVipStats)) {
            VipUpsellWindow upsellWindow = new VipUpsellWindow(VIPStats.findFirstLevel(this.stats.nextVipStats), this.stats.nextFormatter.toString());
            upsellWindow.show();
        } else {
            ArenaCooldownDialog cooldown = new ArenaCooldownDialog(this.screen.arenaType);
            // Setup opens from here only when the dialog reports true, and then with true as its
            // second argument.
            cooldown.setCloseCallback(new ChallengeConfirmCallback(this, row, event)).show();
        }
    }

    @Override
    public final void onDone() {
        SupportUtils.game.getScreenManager().showScreen(new ArenaDefenseScreen());
    }
}
