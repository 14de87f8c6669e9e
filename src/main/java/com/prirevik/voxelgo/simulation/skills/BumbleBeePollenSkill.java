/*
 * A cast skill that puts all enemies and all same-side units into one list, then draws up to its
 * fourth stat of them at random with no repeats. Each drawn ally is healed by a share of its
 * current health and, unless energy-blocked, given energy. Each drawn enemy takes the skill's
 * damage. The skill also listens on its own damage source, so enemies it hits are stunned through
 * onHit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

/**
 * Picks random units from enemies and allies: allies are healed and gain energy, enemies are attacked.
 */
public class BumbleBeePollenSkill extends CastingSkill implements HitListener {

    /**
     * Rebuilt for each healed ally, so only the last heal's attack context is kept.
     */
    private AttackContext damage;

    @Override
    public final void refreshChained() {
        super.refreshChained();
        
        // Registers this skill as a listener, so onHit runs for hits from its own damage source.
        damageSource.addListener(this);
    }

    @Override
    protected final void applyEffect(String animationName) {
        final Array<BattleUnit> playerEnemies = TargetSelector.findEnemies(owner);
        // Same-side units are appended to the enemy list, so one list holds both sides for the
        // random draw.
        playerEnemies.addAll(TargetSelector.findAllUnits(owner, TargetSelector.sameSide));

        // The fourth stat is truncated to an int and clamped to the list size. Example: a stat of
        // 5 with 3 units in the list gives 3 draws.
        int count = (int) SkillStats.getStatW(this);
        if (count > playerEnemies.size) {
            count = playerEnemies.size;
        }

        for (; count > 0; --count) {
            // random() can return a unit already drawn, which is why each drawn unit is removed at
            // the end of the loop.
            BattleUnit enemy = playerEnemies.random();
            EventBus.dispatch(EffectFactory.createTimingState(enemy, ParticleEffect2.Bumble_Bee_Skill1_Pollen));
            // The side is decided by querying same-side units again for each draw, not by the
            // unit's position in the list.
            if (TargetSelector.findAllUnits(owner, TargetSelector.sameSide).contains(enemy, true)) {
                // The heal is the second stat as a percent of the unit's current health, not its
                // max HP. Example: a stat of 20 on a unit at 500 health heals 100.
                damage = SkillBuilder.fixedDamage(((SkillStats.getStatY(this) * 0.01f)) * enemy.getHealth()).createAttack();
                CombatHelper.heal(owner, enemy, damage, this);

                if (!enemy.hasBuffOfType(EnergyBlockedBuff.class)) {
                    // The energy given is the third stat.
                    CombatHelper.tryAddEnergy(owner, enemy, SkillStats.getStatZ(this), true, true, true, this);
                }
            } else {
                CombatHelper.doDamage(owner, damageSource, enemy);
            }
            playerEnemies.removeValue(enemy, true);
        }
    }

    @Override
    public final void onHit(GameEntity attacker, GameEntity defender, AttackContext result) {
        // Only defenders on the owner's enemy side get a stun, lasting the power cost at the
        // active level.
        if (((Array) TargetSelector.findEnemies(owner)).contains(defender, true)) {
            defender.addBuff(new SimpleStunBuff().setDuration(getPowerCost()).setIntensity(getActiveLevel()), owner);
        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }



}
