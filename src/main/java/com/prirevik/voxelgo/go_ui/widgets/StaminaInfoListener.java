/*
 * Click handler for the gray stamina fight button. It navigates to the stamina resource through
 * UiNavHelper and holds no state.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class StaminaInfoListener extends ChangeListener {

    StaminaInfoListener() {
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        UiNavHelper.navigateToResource(ResourceType.STAMINA);
    }
}
