/*
 * Debug change listener that moves the selected hero down one level through HeroRosterSync and
 * sends the resulting unit in a DebugEditHeroes request.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;

final class DecreaseOneListener extends ChangeListener {
    private  UnitDetailPanel owner;
    private  DebugHeroEditorScreen context;

    DecreaseOneListener(UnitDetailPanel panel, DebugHeroEditorScreen screen) {
        this.owner = panel;
        this.context = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        UnitData unitData = this.owner.getSelectedUnit();
        // The target level is the current level minus one, e.g. 12 gives 11; unlike the increase
        // buttons, which call setHeroLevel, this path uses levelUpHero and also passes the current
        // user.
        HeroRosterSync.levelUpHero(SupportUtils.game.getUser(), unitData, unitData.getLevel() - 1);
        DebugEditHeroes debugRequest = new DebugEditHeroes();
        debugRequest.heroes.add(MessageConverter.toNetworkUnitData(unitData));
        SupportUtils.sendDebugCommand(debugRequest);
    }
}
