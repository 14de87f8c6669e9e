/*
 * Click handler for one hero portrait in WarAttackPanel that toggles the hero's unit type in the
 * panel's shared selectedHeroes set. Adding is capped by the guild's refresh limit. After any
 * accepted change it rebuilds the attack button so its style matches the new selection.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.UnitType;

final class HeroToggleListener extends VisibleClickListener {
    private WarAttackPanel owner;
    private HeroPortrait heroButton;
    
    HeroToggleListener(WarAttackPanel owner, HeroPortrait heroButton) {
        this.owner = owner;
        this.heroButton = heroButton;
    }

    @Override
    public final void onClick(InputEvent event) {
        UnitType ut = heroButton.getHero().getUnitType();
        if (owner.selectedHeroes.contains(ut)) {
            owner.selectedHeroes.remove(ut);
            // Re-enabling the portrait's children undoes the disabled look that marks a selected
            // hero.
            heroButton.setChildrenEnabled(true);
        } else {
        	// With a limit of 3 and 3 heroes already chosen, a fourth click shows the error and
        	// returns before either the set or the button changes.
        	if (owner.selectedHeroes.size() >= WarStats.getMaxHeroesRefresh(app.SupportUtils.game.getGuild())) {
        		app.SupportUtils.game.getScreenManager().getNotifier().showError(new ClientErrorException(ActionError.TOO_MANY_HEROES_FOR_REFRESH, WarStats.getMaxHeroesRefresh(app.SupportUtils.game.getGuild())));
                return;
            }
            owner.selectedHeroes.add(ut);
            heroButton.setChildrenEnabled(false);
        }
        
        // The button must be replaced because createAttackButton chooses gray or green only at the
        // moment it builds the button.
        owner.buttonHolder.setActor(owner.createAttackButton());
    }
}
