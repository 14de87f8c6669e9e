/*
 * Click handler for the raid button when stamina is negative. It opens a stamina resource prompt.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

/** When missing stamina right now */
final class StaminaListener extends ChangeListener {

    /**
     * Package-visible and final because StaminaRunnable reaches the source through callback,
     * listener, bar.
     */
    final RaidButtonBar bar;

    StaminaListener(RaidButtonBar bar) {
        this.bar = bar;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        // When the prompt reports success, StaminaCallback posts StaminaRunnable to the render
        // thread, and that retries onRaidClick through this listener's bar.
        UiNavHelper.showResourcePrompt(ResourceType.STAMINA, "HeroSpawnInfoScreen", UiResources.staminaPromptText.toString(), new StaminaCallback(this));
    }
}
