/*
 * Reacts to a change on its actor by opening a ChoiceDialog built from the INFO texts and
 * confirming it at once, with an ArenaConfirmListener as its callback.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class InfoDialogListener extends ChangeListener {

    final GuildShopItemWidget widget;

    private CategoryPager categoryPager;

    InfoDialogListener(GuildShopItemWidget guildShopItemBack2, CategoryPager categoryPager) {
        this.widget = guildShopItemBack2;
        this.categoryPager = categoryPager;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        // The dialog's callback receives this listener, so the stored widget and pager travel with
        // it.
        new ChoiceDialog(UiResources.INFO_TITLE).setFirstText(UiResources.INFO_FIRST_TEXT).setSecondText(UiResources.INFO_SECOND_TEXT).setMessage(UiResources.INFO_MESSAGE).setCallback(new ArenaConfirmListener(this)).confirm();
    }
}
