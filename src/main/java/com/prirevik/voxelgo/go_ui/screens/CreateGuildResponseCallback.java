/*
 * Receives the result of the create-guild command and, on success, builds the CreateGuild network
 * message. The message takes the screen's current emblem, minimum level, access mode and time-zone
 * id, plus the name and motto captured at submit time; the motto is the description field's text.
 * Before sending, it swaps the create button for a disabled placeholder, turns on the loading
 * state and records the message as the screen's pending request. That lets the screen's
 * handleInput match a later error response by client id and restore the button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.CreateGuild;
import com.prirevik.voxelgo.network.messages.GuildEmblemType;
import app.SupportUtils;

final class CreateGuildResponseCallback implements GameCallback
{
    private CreateGuildScreen screen;
    private String motto;
    private String name;

    CreateGuildResponseCallback(final CreateGuildScreen screen, final String motto, final String name) {
        this.screen = screen;
        this.motto = motto;
        this.name = name;
    }

    @Override
    public final void onResult(final boolean success, final Object result) {
        // On failure nothing changes, and the create button stays in place and active.
        if (success) {
            final CreateGuild msg = new CreateGuild();
            msg.emblem = GuildEmblemType.fromItemType(this.screen.emblem);
            msg.minLevel = this.screen.levelStepper.getLevel();
            msg.motto = this.motto;
            msg.name = this.name;
            msg.newMemberPolicy = this.screen.accessMode;
            msg.timeZone = this.screen.timeZone.getID();
            final Button clone = WidgetFactory.pillButtonStyled(this.screen.skin,
                                                                UiResources.creatingGuildText,
                                                                StandardButtonStyle.GREEN);
            clone.setDisabled(true);
            this.screen.buttonContainer.setActor(clone);
            SupportUtils.game.setLoading(true);
            // This must be set before sending, so that an error reply arriving quickly can still
            // be matched.
            this.screen.pendingRequest = msg;
            this.screen.gameContext.getNetwork().send(msg);
        }
    }

}
