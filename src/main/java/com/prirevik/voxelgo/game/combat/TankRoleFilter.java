/*
 * Keeps heroes whose unit type's passive role is TANK; the 1/0 comparison gives the same result as
 * a direct equality test.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.HeroRole;

final class TankRoleFilter implements Predicate {
    @Override
    public final boolean evaluate(Object x) {
        Hero hero = (Hero)x;
        return (UnitStats.getPassive(hero.getUnitType()) == HeroRole.TANK ? 1 : 0) != 0;
    }
}
