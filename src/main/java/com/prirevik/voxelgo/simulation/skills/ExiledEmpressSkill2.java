/*
 * Strikes up to two of the closest enemies in bounds, taken in threat order, and curses each one
 * it hits. A hit on a target that already carried any Cursed buff uses curseValue, set to stat Y,
 * instead of damageSource. refreshChained builds both builders and must run before applyEffect.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class ExiledEmpressSkill2 extends CastingSkill {

    private Array<BattleUnit> targets3;

    /**
     * Compared against an int counter, so 2.0 gives exactly two hits per cast.
     */
    private float maxTargets = 2.0f;

    private SkillBuilder curseValue;

    @Override
    protected final void clearPrimaryTargeting() {

        // Sets the picker and the inBounds filter directly, without calling the superclass
        // version.
        primaryProfile.setPicker(TargeterFactory.closestTargeter);
        primaryProfile.addFilter(TargetSelector.inBounds);

    }

    @Override
    public final void refreshChained() {

        super.refreshChained();
        targets3 = new Array<BattleUnit>();
        damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
        curseValue = SkillBuilder.create(this, DamageType.PRIMARY);
        curseValue.setDamage(SkillStats.getStatY(this));

    }

    @Override
    protected final void applyEffect(String curseLabel) {

        targets.clear();
        // Clears and refills the inherited targets array from the primary profile; with no
        // candidates the cast ends without effect.
        TargetSelector.collectFromQuery(owner, targets, primaryProfile);

        if (targets.size == 0) {

            return;

        }

        // Sorting by threatOrder decides which targets take the first hits.
        targets.sort(threatOrder);

        // Hits wrap around to the first target when there are fewer targets than maxTargets
        int i = 0;
        int index = 0;

        // With one target, both hits land on it: the first finds no curse and uses damageSource,
        // the second sees the curse just added and uses curseValue. With three targets, only the
        // first two in threat order are hit.
        while (i < maxTargets) {

            if (index >= targets.size) {

                LOG.debug("Empress trying to get target " + index + " from targets (length: " + targets.size + ")");
                return;

            }

            BattleUnit target = targets.get(index);
            i++;
            EventBus.send(EffectFactory.createTimingState(target, ParticleEffect2.VoodooPrincess_skill2_impact_ground, -1, true, false, 1.5F));
            // The Cursed check runs before the curse is added, so this hit's own curse does not
            // count towards it.
            boolean wasCursed = target.hasBuffOfType(Cursed.class);
            target.addBuff(new ExiledEmpressSkill2$EmpressSkill2Curse(this).setDuration(getEffectDuration()), owner);

            if (wasCursed) {

                CombatHelper.doDamage(owner, curseValue, target);

            } else {

                CombatHelper.doDamage(owner, damageSource, target);

            }

            // Wraps back to the first target once index passes the end.
            if (++index >= targets.size) {

                index = 0;

            }
        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
