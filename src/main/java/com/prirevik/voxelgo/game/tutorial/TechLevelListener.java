/*
 * Reports team-level milestones to analytics when a SlotState event for the team-level feature
 * arrives outside mode four. Each milestone of 5, 7, 10, 15, 20 and 25 is reported when it lies
 * above the event's limit and at or below the user's raw team level, so one jump can report
 * several milestones at once.
 */
package com.prirevik.voxelgo.game.tutorial;

import app.SupportUtils;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.network.messages.TierLevel;

final class TechLevelListener implements EventListener2 {

    @Override
    public final void onEvent(PooledEvent in) {
        // The cast relies on registerListeners registering this listener for SlotState events.
        SlotState event = (SlotState) in;

        if (ModeHolder.isNotModeFour()) {
            if (event.getCount() == BattleFeature.TEAM_LEVEL) {
                final int oldLimit = event.getLimit();
                final int playerLevel = SupportUtils.game.getUser().getTeamLevelRaw();
                // Example: a limit of 4 and a player level of 12 report TL5, TL7 and TL10, while a
                // limit of 12 with level 12 reports nothing, because every check needs the limit
                // below the milestone.
                if (oldLimit < 5 && playerLevel >= 5) {
                    SupportUtils.game.getAnalytics().eventOccurred(TierLevel.TL5.name());
                }
                if (oldLimit < 7 && playerLevel >= 7) {
                    SupportUtils.game.getAnalytics().eventOccurred(TierLevel.TL7.name());
                }
                if (oldLimit < 10 && playerLevel >= 10) {
                    SupportUtils.game.getAnalytics().eventOccurred(TierLevel.TL10.name());
                }
                if (oldLimit < 15 && playerLevel >= 15) {
                    SupportUtils.game.getAnalytics().eventOccurred(TierLevel.TL15.name());
                }
                if (oldLimit < 20 && playerLevel >= 20) {
                    SupportUtils.game.getAnalytics().eventOccurred(TierLevel.TL20.name());
                }
                if (oldLimit < 25 && playerLevel >= 25) {
                    SupportUtils.game.getAnalytics().eventOccurred(TierLevel.TL25.name());
                }
            }
        }
    }
}
