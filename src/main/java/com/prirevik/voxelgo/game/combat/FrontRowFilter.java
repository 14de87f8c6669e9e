/*
 * Keeps heroes whose unit class places them in the front battle row, as a libGDX Predicate that
 * casts each element to Hero.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.BattleSide;

final class FrontRowFilter implements Predicate {
    @Override
    public final boolean evaluate(Object x) {
        Hero hero = (Hero)x;
        return UnitStats.getClassInfo(hero.getUnitType()) == BattleSide.FRONT;
    }
}
