/*
 * Keeps heroes that the wrapped ValueFilter does not accept and whose unit type is allowed for the
 * given lineup type, so the blocker works as an exclusion list.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.LineupType;

final class ExcludedUnitFilter implements Predicate {
    private ValueFilter blocker;
    private LineupType mode;

    ExcludedUnitFilter(ValueFilter blocker, LineupType mode) {
        this.blocker = blocker;
        this.mode = mode;
    }

    @Override
    public final boolean evaluate(Object o) {
        Hero hero = (Hero)o;
        // A blocked hero short-circuits out before the availability lookup runs.
        return !this.blocker.accepts(hero) && UnitStats.isAvailableFor(this.mode, hero.getUnitType());
    }
}
