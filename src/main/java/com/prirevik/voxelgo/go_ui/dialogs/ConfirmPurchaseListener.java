/*
 * When its button is pressed, it opens a two-option choice dialog built from the server-full
 * title, message and option strings. The chosen option goes to a ConfirmResultCallback, which may
 * then select this card's shard.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ConfirmPurchaseListener extends ChangeListener {
    /**
     * Package-visible so the result callback can reach the card and its member's shard ID.
     */
    final TeamMemberCard card;

    ConfirmPurchaseListener(TeamMemberCard card) {
        this.card = card;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        (new ChoiceDialog(UiResources.SERVER_FULL_TITLE.toString(), false)).setMessage(UiResources.SERVER_FULL_MESSAGE).setSecondText(UiResources.SECOND_OPTION).setFirstText(UiResources.FIRST_OPTION).setCallback(new ConfirmResultCallback(this)).confirm();
    }
}
