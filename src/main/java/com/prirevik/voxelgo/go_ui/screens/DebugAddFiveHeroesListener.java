/*
 * Builds five sample battle units and shows a VictoryScreen with them. This previews the
 * post-battle screen without playing a battle.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.display.ScalingType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;

final class DebugAddFiveHeroesListener extends ChangeListener {

    private DebugScreen screen;

    DebugAddFiveHeroesListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // Each pass makes its own UnitData, so the five units keep distinct levels instead of
        // sharing one object.
        Array array = new Array();
        for (int i = 0; i < 5; i++) {
            BattleUnit battleUnit = new BattleUnit();
            UnitData unitData = new UnitData();
            unitData.setUnitType(UnitType.DARK_MAGICAL_GIRL);
            // Levels run from i + 1: the first pass (i = 0) gives level 1 and the last (i = 4)
            // gives level 5, all at 2 stars.
            unitData.setLevel(i + 1);
            unitData.setStars(2);
            battleUnit.setUnitInfo(unitData, ScalingType.BASELINE);
            array.add(battleUnit);
        }
        // Passes an empty list, the values 100 and 3, the five units and a null final argument.
        new VictoryScreen(new ArrayList(), 100, array, 3, null).show();
    }
}
