package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

/**
 * Applies a bleed debuff to each unit found for the caster, then deals damage.
 */
public class HareRaiserSkill1 extends CastingSkill {

    private SkillBuilder bleedBuilder;


    @Override
    public final void refreshChained() {
        super.refreshChained();
        setDamageType(DamageType.PRIMARY);
        bleedBuilder = SkillBuilder.create(this, DamageType.SECONDARY);
    }

    @Override
    protected final void applyEffect(String animationName) {
        // The allies found for the caster are bled here, and the list goes back to the pool
        // afterwards, so it must not be read past the freeArray call.
        Array<BattleUnit> allies = TargetSelector.findEnemiesInBounds(owner);

        for (int i = 0; i < allies.size; i++) {
            // Each ally gets its own bleed instance, with stacks capped at getMaxHits and
            // duration taken from getPowerCost.
            allies.get(i).addBuff(new HareRaiserSkill1$HareRaiserSkill1Bleed(this).setDamageSource(bleedBuilder).setMaxHits(getMaxHits()).setDuration(getPowerCost()),  owner);
        }
        TargetSelector.freeArray(allies);

        // Damage goes to a second list from findEnemiesInBounds, the same enemies that were just
        // bled.
        Array<BattleUnit> targets = TargetSelector.findEnemiesInBounds(owner);
        CombatHelper.doDamage(owner, damageSource, targets);
        TargetSelector.freeArray(targets);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }

}
