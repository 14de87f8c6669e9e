/*
 * Click handler for the green fight button: it either forwards the click to the raid source or
 * shows a notice when a tutorial blocks fighting.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class FightListener extends ChangeListener {
    
    private RaidSource source;

    FightListener(RaidSource source) {
        this.source = source;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        // While the tutorial's FIGHT action is active, the click only shows the unavailable
        // message, and onFightClick is not called.
        if (TutorialManager.isActive(ActionType.FIGHT)) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.unavailableMessage);
        } else {
            this.source.onFightClick();
        }
    }
}
