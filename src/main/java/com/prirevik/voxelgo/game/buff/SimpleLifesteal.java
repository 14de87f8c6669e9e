/*
 * A timed buff that grants a fixed lifesteal rate. Every SimpleLifesteal counts as the same buff
 * and merges with the existing one.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SimpleLifesteal extends SimpleDurationBuff implements ILifeSteal {

    private float lifestealScale = 1.0F;
    private float lifestealRate = 0.0F;
    private SkillInstance lifestealSource;

    public SimpleLifesteal(SkillInstance lifestealSource, float lifestealRate) {
        this.lifestealSource = lifestealSource;
        this.lifestealRate = lifestealRate;
    }

    @Override
    public final float getLifeStealRate(GameEntity entity) {
        // lifestealScale stays at 1.0 in this class, so the rate comes back as given, e.g. 0.25.
        return this.lifestealRate * this.lifestealScale;
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff buff, GameEntity source) {
        return buff instanceof SimpleLifesteal;
    }

    @Override
    protected final int getStackRule(LabeledBuff buff, GameEntity source) {
        if (buff instanceof SimpleLifesteal) {
            // Choosing the rule also extends this buff's time left to the incoming buff's full
            // duration when that is longer, e.g. 800 ms left against 3000 ms becomes 3000 ms.
            this.remainingMillis = Math.max(this.remainingMillis, ((SimpleLifesteal) buff).durationMillis);
            return BuffResult2.MERGE;
        } else {
            return BuffResult2.INDEPENDENT;
        }
    }
}
