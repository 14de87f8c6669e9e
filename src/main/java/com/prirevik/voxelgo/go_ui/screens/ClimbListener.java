/*
 * Handles a tap on a mountain card's climb button. It runs three checks in order: mode
 * availability, remaining chances, then cooldown. It opens the mountain battle screen only when
 * all three pass. Each failed check shows its own message and returns, so the first failing check
 * decides the one message shown.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

final class ClimbListener extends VisibleClickListener {

    private MountainCard card;
    private MountainSelectScreen screen;
    /**
     * The mode this listener guards; it selects the play-counter and cooldown keys used by the
     * checks below.
     */
    private BattleMode mountainType;

    ClimbListener(MountainCard card, MountainSelectScreen screen, BattleMode mountainType) {
        super();
        this.card = card;
        this.screen = screen;
        this.mountainType = mountainType;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (!GameModes.isAvailable(mountainType, card.screen.player, card.playerData)) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.mountainLockedMessage, false);
            return;
        }
        // Blocks when chances are used up, whether or not daily uses remain.
        if (DailyLimits.getRemainingChances(SupportUtils.game.getUser(), GameModes.getPlayCounterKey(mountainType), card.playerData) <= 0 &&
                DailyLimits.getDailyUsesLeft(   card.screen.player, GameModes.getPlayCounterKey(mountainType), card.playerData) >= 0) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.noAttemptsLeftMessage, false);
            return;
        }
        // The cooldown value is an end time on the server clock; e.g. an end of 1000 with now 900
        // refuses the climb, while now 1000 lets it through.
        if (SupportUtils.game.getUser().getCurrency(GameModes.getCooldownKey(mountainType)) > TimeUtil.serverNow()) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.mountainCooldownMessage, false);
            return;
        }
        // The new screen gets the same event config the card used for its checks.
        SupportUtils.game.getScreenManager().showScreen(new MountainScreen(mountainType, card.playerData));
    }
}
