/*
 * Casts three support effects on units from the caster's own side, other than the caster, that
 * pass rangedOrFlagged. The unit with the highest attack damage gets an attack buff, the one
 * missing the most health gets a heal over time, and the one with the most energy gets an energy
 * change of stat Z. The three picks are made separately, so one unit can receive all of them.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class FACELESS_ONE_Skill2 extends CastingSkill {

    @Override
    public final void refreshChained() {

        super.refreshChained();

    }

    @Override
    protected final void applyEffect(String buffLabel) {

        Array<BattleUnit> enemies = TargetSelector.findOwnSide(owner, TargetPredicates.notSelf, TargetPredicates.rangedOrFlagged);

        // Returning here keeps get(0) below from running on an empty result.
        if (enemies.isEmpty()) {

            return;

        }

        BattleUnit closest = enemies.get(0);
        BattleUnit mostHealth = enemies.get(0);
        BattleUnit mostEnergy = enemies.get(0);

        // closest ends up as the unit with the highest attack damage; the strict comparison keeps
        // the earliest unit on ties.
        for (BattleUnit enemy : enemies) {

            if (enemy.getStat(ItemStat.ATTACK_DAMAGE) > closest.getStat(ItemStat.ATTACK_DAMAGE)) {

                closest = enemy;

            }
        }

        // And apply the effect
        closest.addBuff(new FACELESS_ONE_Skill2$FacelessOneAttackBuff(this).applyTo(closest, this), owner);

        // Find the most damaged enemy, and make our heal calc
        for (BattleUnit enemy : enemies) {

            // Missing health is max HP minus current health.
            if (enemy.getMaxHP() - enemy.getHealth() > mostHealth.getMaxHP() - mostHealth.getHealth()) {

                mostHealth = enemy;

            }
        }

        // The heal total is fixed at cast time as stat Y times 0.01 of the chosen unit's max HP,
        // so stat Y 10 on 3000 max HP gives 300.
        SkillBuilder skillBuilder = SkillBuilder.fixedDamage(SkillStats.getStatY(this) * 0.01f * mostHealth.getMaxHP());
        // Intensity is the active skill level; tick interval and duration come from the skill.
        mostHealth.addBuff(new SimpleHealOverTime().setAttacker(skillBuilder).setInterval(getTickInterval()).setIntensity((float) getActiveLevel()).setDuration(getEffectDuration()), owner);

        // Find our best mana draining target
        for (BattleUnit enemy : enemies) {

            if (enemy.getEnergy() > mostEnergy.getEnergy()) {

                mostEnergy = enemy;

            }
        }

        // Drain mana
        CombatHelper.tryAddEnergy(owner, mostEnergy, SkillStats.getStatZ(this), true, true, true, this);
        // Each of the three picks gets its own colored smoke effect.
        EventBus.send(EffectFactory.createTimingState(mostEnergy, ParticleEffect2.jinn_skill2_ally_yellow_smoke, -1, true, false, 1.5F, false));
        EventBus.send(EffectFactory.createTimingState(closest, ParticleEffect2.jinn_skill2_ally_red_smoke, -1, true, false, 1.5F, false));
        EventBus.send(EffectFactory.createTimingState(mostHealth, ParticleEffect2.jinn_skill2_ally_green_smoke, -1, true, false, 1.5F, false));

    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

}
