/*
 * Change listener that opens the hero view for the hero stored in the sender's basic info on the
 * card's guild entry, without touching the tutorial layer.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

final class ShowHeroListener extends ChangeListener {
    private MessageCard owner;
    private GuildEntry unitRef;

    ShowHeroListener(MessageCard owner, GuildEntry unitRef) {
        this.owner = owner;
        this.unitRef = unitRef;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The hero value is passed as stored on the message, and a null sender chain throws here.
        UiNavHelper.showHero(unitRef.message.sender.basicInfo.hero);
    }
}
