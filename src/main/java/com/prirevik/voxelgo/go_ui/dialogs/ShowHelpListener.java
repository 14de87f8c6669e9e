/*
 * Click handler that shows the epic gear help text through the screen manager's notifier, the same
 * path the panel's other listeners use for messages.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ShowHelpListener extends VisibleClickListener {

        private EpicGearPanel owner;

        ShowHelpListener(EpicGearPanel inOwner) {
            this.owner = inOwner;
        }

        @Override
        public final void onClick(InputEvent event) {
            app.SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.epicGearHelp);
        }
    }
