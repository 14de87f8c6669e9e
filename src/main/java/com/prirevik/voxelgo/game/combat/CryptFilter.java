/*
 * Keeps heroes whose crypt stat minimum is zero and whose unit type is allowed for the lineup type
 * fixed at construction; each element must be a Hero or the cast throws.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;

final class CryptFilter implements Predicate {
    private LineupType mode;

    CryptFilter(LineupType mode) {
        this.mode = mode;
    }

    @Override
    public final boolean evaluate(Object x) {
        Hero hero = (Hero)x;
        return hero.getStatMin(BattleMode.CRYPT) == 0 && UnitStats.isAvailableFor(this.mode, hero.getUnitType());
    }
}
