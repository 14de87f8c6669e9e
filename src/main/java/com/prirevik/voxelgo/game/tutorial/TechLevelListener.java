package com.prirevik.voxelgo.game.tutorial;

import app.GameApp;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.network.messages.TierLevel;

final class TechLevelListener implements EventListener2 {

    @Override
    public final void onEvent(PooledEvent in) {
        SlotState event = (SlotState) in;

        if (ModeHolder.isNotModeFour()) {
            if (event.getCount() == BattleFeature.TEAM_LEVEL) {
                final int oldLimit = event.getLimit();
                final int playerLevel = GameApp.game.getPlayerData().getTeamLevel();
                if (oldLimit < 5 && playerLevel >= 5) {
                    GameApp.game.trackEvent(TierLevel.TL5.name());
                }
                if (oldLimit < 7 && playerLevel >= 7) {
                    GameApp.game.trackEvent(TierLevel.TL7.name());
                }
                if (oldLimit < 10 && playerLevel >= 10) {
                    GameApp.game.trackEvent(TierLevel.TL10.name());
                }
                if (oldLimit < 15 && playerLevel >= 15) {
                    GameApp.game.trackEvent(TierLevel.TL15.name());
                }
                if (oldLimit < 20 && playerLevel >= 20) {
                    GameApp.game.trackEvent(TierLevel.TL20.name());
                }
                if (oldLimit < 25 && playerLevel >= 25) {
                    GameApp.game.trackEvent(TierLevel.TL25.name());
                }
            }
        }
    }
}
