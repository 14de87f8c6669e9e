/*
 * A pooled target filter that accepts units carrying a buff of a given class, or, with invert set,
 * units lacking one. Both factories take an instance from the pool and set both fields, since a
 * reused instance still holds its old values.
 */
package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Filters by the existence of a particular buff.
 */
public class BuffTargetFilter extends PoolableSelector<TargetFilter> implements TargetFilter {
    private Class<? extends LabeledBuff> buffClass;
    private boolean invert;
    
    BuffTargetFilter() {}
    
    @Override
    public final boolean matches(GameEntity source, BattleUnit target) {
        // XOR with invert flips the test: a unit that has the buff, checked with invert true,
        // gives false.
        return target.hasBuffOfType(buffClass) ^ invert;
    }

    public static BuffTargetFilter hasBuff(Class<? extends LabeledBuff> buffClass) {
        BuffTargetFilter retVal = obtainFromPool(BuffTargetFilter.class);
        retVal.buffClass = buffClass;
        retVal.invert = false;
        return retVal;
    }
    
    public static BuffTargetFilter lacksBuff(Class<? extends LabeledBuff> buffClass) {
        BuffTargetFilter retVal = obtainFromPool(BuffTargetFilter.class);
        retVal.buffClass = buffClass;
        retVal.invert = true;
        return retVal;
    }
}
