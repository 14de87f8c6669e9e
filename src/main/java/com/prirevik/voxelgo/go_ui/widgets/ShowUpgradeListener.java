/*
 * Despite its name, this listener opens a confirmation dialog asking whether to block the
 * message's sender. The dialog's answer is routed to UpgradeDialogCallback, which reads this
 * listener's entry to carry out the block.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;

final class ShowUpgradeListener extends ChangeListener {
    private MessageCard owner;
    /**
     * Package-visible and final because UpgradeDialogCallback reads it through its parent
     * reference when the dialog answers.
     */
    final GuildEntry unitRef;

    ShowUpgradeListener(MessageCard owner, GuildEntry unitRef) {
        this.owner = owner;
        this.unitRef = unitRef;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        ChoiceDialog dialog = new ChoiceDialog();
        dialog.setTitle(com.prirevik.voxelgo.go_ui.resources.UiResources.blockPlayerTitle);
        dialog.setFirstText(com.prirevik.voxelgo.go_ui.resources.UiResources.blockButtonText);
        dialog.setSecondText(com.prirevik.voxelgo.go_ui.resources.UiResources.cancelButtonText);
        // The prompt is a format template filled with the sender's display name.
        dialog.setMessage(com.prirevik.voxelgo.go_ui.resources.UiResources.blockPlayerPrompt
                .format(unitRef.message.sender.basicInfo.name));
        dialog.setCallback(new UpgradeDialogCallback(this));
        // The block itself happens later in the callback, not in this method.
        dialog.confirm();
    }
}
