/*
 * On click, while a war map screen is current, collects the unit types equipped on the user's unit
 * in side one of the current match and opens PastWarsScreen with them. With no match, or no unit
 * for the user, the set stays empty and the screen still opens.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.war.PastWarsScreen;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.EnumSet;
import java.util.Set;

final class WarSendHeroesListener extends VisibleClickListener {
    private WarActionBar owner;

	WarSendHeroesListener(WarActionBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (WarMapScreen.getCurrent() == null) {
            return;
        }
        
        // A fresh set is built for each click, so nothing carries over between clicks.
        Set<UnitType> oldHeroes = EnumSet.noneOf(UnitType.class);
        if (app.SupportUtils.game.getCurrentMatch() != null) {
			UnitImpl hero = app.SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(app.SupportUtils.game.getUser().getId());
			if (hero != null) {
				oldHeroes.addAll(hero.getEquipment());
			}
		}
        
        app.SupportUtils.game.getScreenManager().showScreen(new PastWarsScreen(oldHeroes));
    }
}
