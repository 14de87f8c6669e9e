/*
 * Timed skill that, on init, builds an attack-damage SkillBuilder and puts a
 * SpellwardActiveCheckStatus on every enemy present at that moment, with itself as the damage
 * source. Its primary targeting also requires targets to pass TargetSelector.inBounds.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.util.GdxPools;

public class ClassSpellwardSkill extends TimedSkill {
    protected SkillBuilder helper;

    @Override
    protected final void onInit() {
        super.onInit();
        // helper must exist before the statuses are added, because their activation handler builds
        // its attack from it.
        this.helper = SkillBuilder.create(this, DamageType.ATTACK_DAMAGE);
        Array<BattleUnit> units = TargetSelector.findEnemies(this.owner);

        for(int i = 0; i < units.size; ++i) {
            ((BattleUnit)units.get(i)).addBuff((new ClassSpellwardSkill$SpellwardActiveCheckStatus(this)).initWithSource(this), this.owner);
        }

        GdxPools.freeArray(units);
    }

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        // super runs first, so the bounds filter is added on top of the profile the base class
        // sets up.
        this.primaryProfile.addFilter(TargetSelector.inBounds);
    }
}
