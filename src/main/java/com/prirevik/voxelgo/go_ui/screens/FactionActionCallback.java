/*
 * Handles the server's reply to a faction choice sent through ChooseFactionScreen.requestFaction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.objects.PortalLordsLineup;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

final class FactionActionCallback implements GameCallback {

    private ChooseFactionScreen screen;
    private PortalLordsLineup faction;

    FactionActionCallback(ChooseFactionScreen screen, PortalLordsLineup faction) {
        this.screen = screen;
        this.faction = faction;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        // On success it moves on only if an active faction event with this id exists on the user's
        // shard: the screen stack is popped back to MainMenuScreen and a new FactionScreen is
        // shown on top. On failure the error message appears only when GuildPermissions does not
        // allow a rejoin for this event; otherwise the failure passes silently.
        if (success) {
            SpecialEvent<EventType> event = EventSchedules.findActiveFactionEvent(faction.eventId, SupportUtils.game.getUser().getShardId());
            if (event != null) {
                SupportUtils.game.getScreenManager().popToScreen(MainMenuScreen.class);
                SupportUtils.game.getScreenManager().showScreen(new FactionScreen());
            }
        } else if (!GuildPermissions.isRejoinAllowed(SupportUtils.game.getUser(), faction.eventId)) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.FACTION_CHOICE_FAILED);
        }
    }
}
