package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

/**
 * Popup to prompt players to give the game a review.
 */
public final class RateAppDialog extends ChoiceDialog {

    /**
     * Builds a dialog asking for a review.
     */
    public RateAppDialog() {
        super(UiResources.rateAppTitle);
        setFirstText(UiResources.spriteSlot368);
        setSecondText(UiResources.handle318);
        setMessage(UiResources.rateAppMessage);
        setCallback(new ReviewChoiceListener(this));
    }

    /**
     * Shows the dialog once no battle or narrator is on screen.
     */
    public final void showWhenIdle() {
        Gdx.app.postRunnable(new ReviewPromptTask(this));
    }

}
